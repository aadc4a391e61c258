/*
 * Keeps a byte ring buffer for a SoundMixer. Bytes arrive two at a time through the copyPairs
 * methods, which write at position, move and wrap it with a modulo on data.length, and subtract a
 * fixed step from remaining for each pair. Fields such as position, remaining, sizeInBits and
 * version are stored multiplied by constants, and position and remaining are read back by
 * multiplying again, so every access must use the same constant pairs as the code here.
 * getBufferedLength and write expose this under the names SoundMixer calls. The static methods are
 * separate script and cache operations.
 */
package unnamed;

public class Stream {
    final int version;
    Output sink;
    final SoundMixer owner;
    int counter;
    final int sizeInBits;
    int remaining;
    int mark;
    final float scale;
    byte[] bitmap;
    int position;
    byte[] data;

    Stream(SoundMixer sm, Output out, int dataSize, float scale, int streamSize, int ver, boolean useCompression, boolean skipBitmap) {
        try {
            this.owner = sm;
            this.sink = out;
            this.data = new byte[dataSize];
            // One bitmap byte covers eight units of streamSize, so 1024 gives 128 bytes and any
            // value under 8 gives an empty array.
            this.bitmap = new byte[streamSize / 8];
            this.remaining = this.data.length * -1594525003;
            this.scale = scale;
            this.sizeInBits = streamSize * -2099639343;
            this.version = 1879003833 * ver;
            // Zero is still zero in the scaled form, so these starting values need no multiplier.
            this.position = 0;
            this.counter = 0;
            this.mark = 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sp.<init>(" + ')');
        }
    }

    int remainingAfter(int bytesToConsume) {
        try {
            // Reads remaining back through the same multiplier that getRemaining and
            // getRemainingBytes use, so all three report the same count.
            return this.remaining * -2045172835;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sp.i(" + ')');
        }
    }

    int getRemaining() {
        return this.remaining * -2045172835;
    }

    void copyPairs(byte[] data, int pairCount, int startOffset) {
        // Copies byte pairs into the ring buffer, wrapping the write position
        for (int i = pairCount; i < startOffset + pairCount; i += 2) {
            this.data[this.position * 724570887] = data[i];
            this.data[724570887 * this.position + 1] = data[i + 1];

            this.position -= 492448402;
            // Position is read back, wrapped by the ring length and stored scaled again, so
            // writing continues at the start of data once it passes the end.
            this.position = this.position * 724570887 % this.data.length * 1901259447;
            this.remaining -= 1105917290;
        }
    }

    void copyPairsChecked(byte[] data, int pairCount, int startOffset, int checksum) {
        try {
            for (int i = pairCount; i < startOffset + pairCount; i += 2) {
                this.data[this.position * 724570887] = data[i];
                this.data[724570887 * this.position + 1] = data[i + 1];

                this.position -= 492448402;
                this.position = this.position * 724570887 % this.data.length * 1901259447;
                this.remaining -= 1105917290;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sp.z(" + ')');
        }
    }

    void copyPairsFast(byte[] data, int pairCount, int startOffset) {
        for (int i = pairCount; i < startOffset + pairCount; i += 2) {
            this.data[this.position * 724570887] = data[i];
            this.data[724570887 * this.position + 1] = data[i + 1];

            this.position -= 492448402;
            this.position = this.position * 724570887 % this.data.length * 1901259447;
            this.remaining -= 1105917290;
        }
    }

    void copyPairsInto(byte[] data, int pairCount, int startOffset) {
        for (int i = pairCount; i < startOffset + pairCount; i += 2) {
            this.data[this.position * 724570887] = data[i];
            this.data[724570887 * this.position + 1] = data[i + 1];

            this.position -= 492448402;
            this.position = this.position * 724570887 % this.data.length * 1901259447;
            this.remaining -= 1105917290;
        }
    }

    void copyPairsTo(byte[] data, int pairCount, int startOffset) {
        for (int i = pairCount; i < startOffset + pairCount; i += 2) {
            this.data[this.position * 724570887] = data[i];
            this.data[724570887 * this.position + 1] = data[i + 1];

            this.position -= 492448402;
            this.position = this.position * 724570887 % this.data.length * 1901259447;
            this.remaining -= 1105917290;
        }
    }

    int getRemainingBytes() {
        return this.remaining * -2045172835;
    }

    public static void executeWithView(WidgetType widget, int arg, int arg2, Actor actor, int flag, int dummy) {
        try {
            ScriptFrame frame = ObjectUtil.nextScriptState(1080333576);
            frame.activeObject = actor;
            // The actor and flag are placed on the frame only for this run and are reset after it
            // returns.
            frame.actorFlag = flag * -1849729707;
            ScriptRunner.run(widget, arg, arg2, frame, -1301162525);
            frame.activeObject = null;
            frame.actorFlag = 1849729707;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sp.w(" + ')');
        }
    }

    static final void invokeLookupOp(ScriptFrame frame, byte dummy) {
        try {
            int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // As in the other id operations, the top 16 bits of the popped id pick the section and
            // the whole id names the definition.
            SceneLocation3.opSetText(BitMask.findCachedDefinition(id, 815606603), ColorTable.sections[id >> 16], frame, (short) 16383);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sp.mp(" + ')');
        }
    }

    static final void pushZero(ScriptFrame frame, int dummy) {
        try {
            // Pushes without popping, so the stack grows by one.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sp.aqt(" + ')');
        }
    }

    static void configureSlot(int id, int value, byte dummy) {
        try {
            Packet entry = CacheFlusher.getCachedEntry(5, id);
            entry.touch(1487876313);
            // Fetches the type 5 entry and calls touch before the new value is stored, in the same
            // order applyStringValue uses for type 3.
            entry.value = value * -1160527675;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sp.ap(" + ')');
        }
    }

    /** The buffered length: remainingAfter under the name SoundMixer calls. */
    int getBufferedLength(int dummy) {
        return remainingAfter(dummy);
    }

    /** Copies the caller's bytes into the ring: copyPairsChecked (data, offset, length) under the name SoundMixer calls. */
    void write(byte[] data, int offset, int length, int dummy) {
        copyPairsChecked(data, offset, length, dummy);
    }
}
