/*
 * Builds an index-addressed table of ViewportRenderer records from an opcode-coded byte stream.
 * The stream is read from group KIND_NINE of a Buffer at construction, or replaced later from raw
 * bytes. Each load first clears entries, then installs an empty array for null input or parses the
 * stream, where opcode 0 ends it and opcode 1 carries a block of records placed in an array sized
 * by the largest index seen. Several accessors are alternate names for indexing, length and
 * iteration over that array, several methods null it out, and the trailing static methods are
 * script ops on a ScriptFrame.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EntryTable implements Iterable {
    ViewportRenderer[] entries;

    void loadFrom(byte[] bytes, byte unused) {
        try {
            // Clearing first means a stream without an opcode 1 block leaves entries null rather
            // than keeping the previous table. Null input instead gives a zero-length array, so
            // size and iteration still work.
            this.clearEntries(-1009684235);
            if (null == bytes) {
                this.entries = new ViewportRenderer[0];
            } else {
                ByteReader reader = new ByteReader(bytes);
                this.readEntries(reader, (byte) -127);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.i(" + ')');
        }
    }

    void clearEntries(int unused) {
        try {
            this.entries = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.z(" + ')');
        }
    }

    public ViewportRenderer entryAt(int index) {
        return this.entries[index];
    }

    /**
     * Reads opcodes until a 0 byte. Any opcode other than 0 and 1 consumes nothing further, so the
     * next byte is read as an opcode. A second opcode 1 block replaces the table built from the
     * first.
     */
    void readEntries(ByteReader reader, byte unused) {
        try {
            while (true) {
                int opcode = reader.getUnsignedByte((short) -28459);
                if (0 == opcode) {
                    return;
                }

                if (opcode == 1) {
                    // Record layout: index (1 byte), value (2 bytes big-endian), a flag byte, an
                    // extra byte only if flag bit 2 is set, then a byte that is 1 for secondFlag.
                    // For example, flag byte 3 sets firstFlag and reads an extra byte, while flag
                    // byte 1 sets firstFlag only.
                    int count = reader.getUnsignedByte((short) -5159);
                    int maxIndex = 0;
                    List parsed = new LinkedList();

                    for (int n = 0; n < count; ++n) {
                        int index = reader.getUnsignedByte((short) -7539);
                        int value = reader.getUnsignedShortBE(1780791789);
                        int flagBits = reader.getUnsignedByte((short) -22367);
                        boolean firstFlag = 0 != (flagBits & 1);
                        int extra = 0;
                        if ((flagBits & 2) != 0) {
                            extra = reader.getUnsignedByte((short) -27098);
                        }

                        boolean secondFlag = 1 == reader.getUnsignedByte((short) -6296);
                        parsed.add(new ViewportRenderer(index, value, firstFlag, secondFlag, extra));
                        if (index > maxIndex) {
                            maxIndex = index;
                        }
                    }

                    // Sized maxIndex + 1 with gaps left null: indices 3 and 7 give length 8 with
                    // six null slots, and a block with count 0 still gives length 1. When two
                    // records land on one slot, the later one stays.
                    this.entries = new ViewportRenderer[maxIndex + 1];
                    ViewportRenderer[] table = this.entries;
                    Iterator it = parsed.iterator();

                    while (it.hasNext()) {
                        ViewportRenderer entry = (ViewportRenderer) it.next();
                        table[entry.getBaseIndex((byte) 92)] = entry;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.t(" + ')');
        }
    }

    /**
     * Throws NullPointerException while entries is null: after clearEntries, release, discard or
     * unload, or after a stream with no opcode 1 block. size and count behave the same way.
     */
    public int getEntryCount(int unused) {
        try {
            return this.entries.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.j(" + ')');
        }
    }

    /**
     * No bounds check: an index past the largest parsed one throws, and a gap slot returns null.
     */
    public ViewportRenderer getEntryAtPair(int index, int unused) {
        try {
            return this.entries[index];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.f(" + ')');
        }
    }

    @Override
    public Iterator iterator() {
        try {
            // Iterates the array held at call time; reassigning entries later leaves an iterator
            // already returned on the old array.
            return new ObjectArrayIterator(this.entries);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.iterator(" + ')');
        }
    }

    public Iterator entryIterator() {
        return new ObjectArrayIterator(this.entries);
    }

    /**
     * The same parse as readEntries, without the exception wrapping.
     */
    void readEntryBlock(ByteReader reader) {
        while (true) {
            int opcode = reader.getUnsignedByte((short) -22673);
            if (0 == opcode) {
                return;
            }

            if (opcode == 1) {
                int count = reader.getUnsignedByte((short) -23127);
                int maxIndex = 0;
                List parsed = new LinkedList();

                for (int n = 0; n < count; ++n) {
                    int index = reader.getUnsignedByte((short) -27752);
                    int value = reader.getUnsignedShortBE(1780791789);
                    int flagBits = reader.getUnsignedByte((short) -19383);
                    boolean firstFlag = 0 != (flagBits & 1);
                    int extra = 0;
                    if ((flagBits & 2) != 0) {
                        extra = reader.getUnsignedByte((short) -26592);
                    }

                    boolean secondFlag = 1 == reader.getUnsignedByte((short) -25248);
                    parsed.add(new ViewportRenderer(index, value, firstFlag, secondFlag, extra));
                    if (index > maxIndex) {
                        maxIndex = index;
                    }
                }

                this.entries = new ViewportRenderer[maxIndex + 1];
                ViewportRenderer[] table = this.entries;
                Iterator it = parsed.iterator();

                while (it.hasNext()) {
                    ViewportRenderer entry = (ViewportRenderer) it.next();
                    table[entry.getBaseIndex((byte) 106)] = entry;
                }
            }
        }
    }

    public EntryTable(Buffer buffer) {
        try {
            // If readGroup returns null, loadFrom leaves an empty table rather than a null one.
            byte[] group = buffer.readGroup(ConfigCounter.KIND_NINE.value * -1474926201, (byte) -40);
            this.loadFrom(group, (byte) 88);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.<init>(" + ')');
        }
    }

    void release() {
        entries = null;
    }

    void setFromBytes(byte[] theBytes) {
        // setFromBytes and replaceFromBytes repeat loadFrom's steps without its exception
        // wrapping.
        this.clearEntries(-1304295102);
        if (null == theBytes) {
            this.entries = new ViewportRenderer[0];
        } else {
            ByteReader reader = new ByteReader(theBytes);
            this.readEntries(reader, (byte) -26);
        }
    }

    public ViewportRenderer entryForIndex(int idx) {
        return this.entries[idx];
    }

    void replaceFromBytes(byte[] theBytes) {
        clearEntries(-1666933307);
        if (null == theBytes) {
            this.entries = new ViewportRenderer[0];
        } else {
            ByteReader reader = new ByteReader(theBytes);
            this.readEntries(reader, (byte) -39);
        }
    }

    public int size() {
        return this.entries.length;
    }

    void discard() {
        this.entries = null;
    }

    public ViewportRenderer entryForId(int id) {
        return this.entries[id];
    }

    public int count() {
        return this.entries.length;
    }

    void unload() {
        this.entries = null;
    }

    static final void dispatchPair(ScriptFrame frame, int unused) {
        try {
            // Both arguments are popped before the null check, so the stack stays balanced even
            // when no pairHandler is installed. first is the value pushed earlier.
            frame.intStackSize -= -1210124010;
            int first = frame.intStack[frame.intStackSize * -524809437];
            int second = frame.intStack[1 + -524809437 * frame.intStackSize];
            if (null == PacketBufferNode.manager.pairHandler) {
                return;
            }

            PacketBufferNode.manager.pairHandler.handle(first, second, 336360262);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.bd(" + ')');
        }
    }

    static final void dispatchGroupEvent(ScriptFrame frame, byte unused) {
        try {
            // Makes the same block choice as ConfigCounter.dispatchEvent and passes the file and
            // group to applyWidgetModel with the fixed arguments false and 2.
            ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
            ScriptOps3.applyWidgetModel(block.currentFile, block.currentGroup, false, 2, frame, (short) -21376);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.gp(" + ')');
        }
    }

    static final void pushMaxOfTwo(ScriptFrame frame, int unused) {
        try {
            frame.intStackSize -= -1210124010;
            int first = frame.intStack[frame.intStackSize * -524809437];
            int second = frame.intStack[-524809437 * frame.intStackSize + 1];
            // Pushes the larger of the two popped values: 3 and 9 push 9, and equal values push
            // that value.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = first > second ? first : second;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.acf(" + ')');
        }
    }

    static final void pushFormattedName(ScriptFrame frame, int unused) {
        try {
            // Pops a day count, converts it to milliseconds, formats it with the client language's
            // format option and pushes the text.
            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = DateUtil.formatDate(MapTile.daysToMillis(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], (byte) 0), client.language.getFormatOption((byte) -25), (short) 17616);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.acv(" + ')');
        }
    }

    static final void pushComponentField(ScriptFrame frame, byte unused) {
        try {
            int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // Pops an index into frame.widgets.entries and pushes that entry's id; the index is
            // not range-checked.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1557490269 * frame.widgets.entries[index].id;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vh.abh(" + ')');
        }
    }
}
