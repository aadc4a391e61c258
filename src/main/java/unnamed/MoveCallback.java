/*
 * Adapts a MoveController to BufferProvider: every data-fetch method passes its index to
 * owner.target.fetch and returns that byte array. Only getBlock wraps failures. The static helpers
 * do not use an instance. They are a two-colour blend, an edit distance, a script error report
 * listing the keys of the running frames, and a script operation that sends a string over
 * client.connection.
 */
package unnamed;

class MoveCallback implements BufferProvider {
    public static int counter;
    final MoveController owner;

    @Override
    public byte[] getSectorData(int index) {
       return owner.target.fetch(index, 457926624);
    }

    @Override
    public byte[] getFileData(int index) {
       return owner.target.fetch(index, 457926624);
    }

    @Override
    public byte[] getIndexData(int index) {
       return owner.target.fetch(index, 457926624);
    }

    MoveCallback(MoveController effectentity) {
       owner = effectentity;
    }

    @Override
    public byte[] getChunkData(int index) {
       return owner.target.fetch(index, 457926624);
    }

    @Override
    public byte[] getBlock(int index, int unused) {
        try {
            return owner.target.fetch(index, 457926624);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qc.z(" + ')');
        }
    }

    // Mixes two packed RGB colours; alpha weights the second one.
    public static int blendColors(int color1, int color2, int alpha, byte unused) {
        try {
            int inv = 255 - alpha;
            // The mask 16711935 (0x00FF00FF) keeps red and blue, so both multiply in one int
            // without their products overlapping. Masking with 0xFF00FF00 and shifting right 8
            // then divides each by 256, and green (65280) is handled alone. Dividing by 256 rather
            // than 255 loses a little: color1 0xFF0000 with color2 0x0000FF at alpha 255 gives
            // 0x0000FE. An alpha outside 0..255 lets products spill into neighbouring channels.
            int hi = (((color1 & 16711935) * inv & -16711936) >>> 8) + (((color2 & 16711935) * alpha & -16711936) >>> 8);
            int lo = (((color1 & 65280) * inv & 16711680) >>> 8) + (((color2 & 65280) * alpha & 16711680) >>> 8);
            return lo + hi;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qc.m(" + ')');
        }
    }

    // Levenshtein distance using two rolling rows.
    public static int editDistance(CharSequence s1, CharSequence s2, int unused) {
        try {
            int len1 = s1.length();
            int len2 = s2.length();
            if (len1 == 0) return len2;
            if (len2 == 0) return len1;

            // Rows are indexed by position in s1, so memory grows with s1's length only. After
            // each column the rows swap, so prev holds the latest row and prev[len1] is the
            // answer, for example 3 for kitten and sitting.
            int[] prev = new int[len1 + 1];
            int[] curr = new int[len1 + 1];

            for (int i = 0; i <= len1; i++) prev[i] = i;
            for (int j = 1; j <= len2; j++) {
                curr[0] = j;
                char c2 = s2.charAt(j - 1);
                for (int i = 1; i <= len1; i++) {
                    char c1 = s1.charAt(i - 1);
                    int cost = (c1 == c2) ? 0 : 1;
                    curr[i] = Math.min(
                            Math.min(curr[i - 1] + 1, prev[i] + 1),
                            prev[i - 1] + cost);
                }
                int[] swap = prev;
                prev = curr;
                curr = swap;
            }
            return prev[len1];
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qc.o(" + ')');
        }
    }

    static void logScriptError(ScriptFrame stack, OperandType operand, Exception exception, String message, int unused) {
        try {
            StringBuilder stringbuilder = new StringBuilder(30);
            stringbuilder.append(message + " ").append(2432536641669018133L * stack.script.key).append(" ");
            // Frames are listed from the highest index down to 0, each by its bufferRef key. They
            // come after the current script's key and before the operand code.
            for (int frame = -1 + 599190267 * stack.depth; frame >= 0; frame--)
                stringbuilder.append("").append(2432536641669018133L * stack.frames[frame].bufferRef.key).append(" ");
            stringbuilder.append("").append(Integer.valueOf(operand.operandCode * 722003885));
            ExceptionWrapper.reportError(stringbuilder.toString(), exception, -392268947);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qc.r(" + ')');
        }
    }

    static final void sendStringPacket(ScriptFrame stack, byte unused) {
        try {
            String string = (String) stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
            PacketBuilder packet = PacketBuilder.createCache(PacketType.SEND_STRING, client.connection.cipher, 2144597283);
            // The length byte from BitmapFont.terminatedLength is written before the terminated
            // string itself.
            packet.buffer.putByte(BitmapFont.terminatedLength(string, (byte) 1), -1503071069);
            packet.buffer.putCStringUnchecked(string, -1046489812);
            client.connection.send(packet, -1797718470);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qc.xy(" + ')');
        }
    }
}
