/*
 * Each SampleFormat instance carries only a bit depth, so equal depths are told apart by identity
 * alone. The class also holds a polynomial hash over characters and two script handlers that read
 * a ScriptFrame.
 */
package unnamed;

public class SampleFormat {

    public final int sampleSize;

    public static final SampleFormat DEPTH_8 = new SampleFormat(8);
    public static final SampleFormat DEPTH_16 = new SampleFormat(16);
    /**
     * SIGNED_16 and SIGNED_8 share bit depths with DEPTH_16 and DEPTH_8 but are separate
     * instances, so only reference comparison tells them apart.
     */
    public static final SampleFormat SIGNED_16 = new SampleFormat(16);

    public static final SampleFormat SIGNED_8 = new SampleFormat(8);
    static final SampleFormat DEPTH_32 = new SampleFormat(32);


    SampleFormat(int bits) {
        // The bit count is stored multiplied by a constant, so reading sampleSize raw does not
        // give 8, 16 or 32.
        this.sampleSize = bits * 749412517;
    }

    /**
     * Reads two ints above the lowered stack size and passes them to sendPlayerAction with action
     * 4 and an empty string.
     */
    static final void showMessage(ScriptFrame scriptStack, int unused) {
        scriptStack.intStackSize -= -1210124010;
        int first = scriptStack.intStack[-524809437 * scriptStack.intStackSize];
        int second = scriptStack.intStack[-524809437 * scriptStack.intStackSize + 1];
        ValueCounter.sendPlayerAction(4, first, second, "", -568105682);
    }


    /**
     * (hash << 5) - hash equals hash * 31, so each step computes hash * 31 + char in long
     * arithmetic and wraps on overflow. For "ab" this gives 97 * 31 + 98 = 3105, and an empty
     * sequence gives 0.
     */
    public static long hash(CharSequence sequence, int unused) {
        int length = sequence.length();
        long hash = 0L;

        for (int index = 0; index < length; ++index) {
            hash = (hash << 5) - hash + sequence.charAt(index);
        }

        return hash;
    }

    /**
     * Pops a string and drops its last character when readIntArrayIfY returns non-null. The result
     * is parsed into onResize, and dataReady is set afterwards.
     */
    static final void setTrimmedText(ColorTable entry, ScriptContext ctx, ScriptFrame scriptStack, int unused) {
        String text = (String) scriptStack.stringStack[(scriptStack.objSp -= -1703722911) * 201286561];
        if(ScriptLookup.readIntArrayIfY(text, scriptStack, 212298313) != null) {
            text = text.substring(0, text.length() - 1);
        }
        entry.onResize = StringUtils.parseArguments(text, scriptStack, (byte) -11);
        entry.dataReady = true;
    }
}
