package unnamed;

public class TextTags {

    public static Buffer archive;
    public static String separatorComma = ",";
    static String columnCloseTag = "</col>";
    public static String lineBreakTag = "<br>";
    static String localHostAddress = "127.0.0.1";
    static String arrowSeparator = "->";
    static String closeParen = ")";
    static String openParen = " (";
    static String trueString = "true";

    /**
     * The icon tags appended after a menu entry's name: one {@link #imageTag} per id, in order, with
     * nothing between them: {1, 2} gives "<img=1><img=2>", an empty array "". Its callers name it so:
     * LabelRenderer.drawHoverLabel and ScreenFader.computeNameHash (first commit StanceType.buildImageTags,
     * "Icon tags are appended after the name") draw and measure the label with the icon sprites, and
     * LookupTables and ModeSelector2.formatIntArray append the same ids to the hover text.
     */
    static String joinInts(int[] values, int dummy) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            text.append(imageTag(values[i]));
        }
        return text.toString();
    }

    /**
     * Hex digits are not padded: 0xff00 gives "<col=ff00>", not "<col=00ff00>". The two
     * colorTagHex variants build the same string.
     */
    public static String colorTag(int rgb) {
        return "<col=" + Integer.toHexString(rgb) + ">";
    }

    // Static holder only; construction always fails.
    TextTags() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "i.<init>(" + ')');
        }
    }

    /**
     * For example, 3 gives "<img=3>". The two Alt variants produce identical output.
     */
    public static String imageTag(int imageId) {
        return "<img=" + imageId + ">";
    }

    public static String colorTagHex(int rgb) {
        return "<col=" + Integer.toHexString(rgb) + ">";
    }

    public static String colorTagHexAlt(int rgb) {
        return "<col=" + Integer.toHexString(rgb) + ">";
    }

    public static String imageTagAlt(int imageId) {
        return "<img=" + imageId + ">";
    }

    public static String imageTagAltTwo(int imageId) {
        return "<img=" + imageId + ">";
    }

    static final void jump(ScriptFrame frame, byte dummy) {
        try {
            // Jumps: advances pc by the operand of the current op (scaled as the branch ops do).
            frame.pc += -227138491 * frame.intOperands[frame.pc * 2062372493];
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, new StringBuilder().append("i.u(").append(')').toString());
        }
    }

    static final void runInterfaceOpcode(ScriptFrame frame, int dummy) {
        try {
            // Same packing as the script opcode: the bits above 16 pick the section, and the whole
            // value finds the definition.
            int packed = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];

            SampleFormat.setTrimmedText(
                    BitMask.findCachedDefinition(packed, 113281766),
                    ColorTable.sections[packed >> 16],
                    frame,
                    748595601
            );

        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, new StringBuilder().append("i.ol(").append(')').toString());
        }
    }

    static final void runSendTextOpcode(ScriptFrame frame, byte dummy) {
        try {
            // Pops two values at once. The decrement is exactly twice the single-pop constant
            // modulo 2^32, and the lower slot is read before the one above it.
            frame.intStackSize -= -1210124010;
            ValueCounter.sendPlayerAction(7, (frame.intStack[-524809437 * frame.intStackSize]), (frame.intStack[frame.intStackSize * -524809437 + 1]), "", -234625611);
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, new StringBuilder().append("i.asy(").append(')').toString());
        }
    }

    static final void runWidgetOpcode(ColorTable section, ScriptFrame frame, int dummy) {
        try {
            // Java evaluates arguments left to right, so the top of the stack is popped first and
            // passed before the value beneath it. Reordering these arguments swaps them.
            PageFetcher.setEntry(
                    section,
                    10,
                    frame.intStack[(frame.intStackSize -= 1542421643) * -524809437],
                    (frame.intStack[(frame.intStackSize -= 1542421643) * -524809437]),
                    frame,
                    -1096007312
            );
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, new StringBuilder().append("i.kk(").append(')').toString());
        }
    }

    public static void setActiveWidget(int widgetId, int dummy) {
        try {
            // Flushes the CacheFlusher entry at 22/widgetId. The second parameter is unused.
            CacheFlusher.getCachedEntry(22, widgetId).flush((byte) -25);
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, new StringBuilder().append("i.as(").append(')').toString());
        }
    }
}
