/*
 * Draws a horizontally tiled fill bar whose start point shifts with a scroll-speed setting. The
 * three drawing entry points share this one computation. Each computes an offset within one tile
 * width and starts drawing one tile to the left, so the tiled strip always covers the requested
 * rectangle. execStringBoolOp is a separate script operation that works on a ScriptFrame's stacks.
 */
package unnamed;

public class ScaledWidgetLayout extends CacheFlusher {

    ScaledWidgetLayout(final Buffer cursorSprite, final Buffer spriteScalers, final LayoutSettings layoutSettings) {
        super(cursorSprite, spriteScalers, layoutSettings);
    }

    @Override
    void drawFillAt(final int x, final int y, final int width, final int height) {
        // fillBar must be at least one pixel wide, because a width of 0 makes the % below throw
        // ArithmeticException.
        final int tileWidth = fillBar.getWidth();
        // horizontal offset within one tile
        final int offset = ((LayoutSettings) definition).scrollSpeed * -317429411 * ModelBuffer.getDefaultSetting((byte) 1) / 10 % tileWidth;
        // Starting tileWidth - offset pixels left of x, and widening by the same amount, keeps the
        // right edge at x + width. For example, tileWidth 32, offset 10, x 100 and width 50 give a
        // start of 78 and a width of 72, ending at 150. A negative offset, since Java's % keeps
        // the sign, moves the start further left but still ends at x + width.
        fillBar.drawTiled(x - tileWidth + offset, y, tileWidth + width - offset, height);
    }

    @Override
    void drawFill(final int x, final int y, final int width, final int height) {
        final int tileWidth = fillBar.getWidth();
        // Uses the same offset and span as drawFillAt.
        final int offset = ((LayoutSettings) definition).scrollSpeed * -317429411 * ModelBuffer.getDefaultSetting((byte) 1) / 10 % tileWidth;
        fillBar.drawTiled(x - tileWidth + offset, y, tileWidth + width - offset, height);
    }

    static int[] scratchBuffer;

    @Override
    void drawHandle(int x, int y, int width, int height, int depth) {
        try {
            int tileWidth = fillBar.getWidth();
            // The division by 10 is applied before %, so the product is truncated first and then
            // wrapped into one tile.
            int offset = ((LayoutSettings) definition).scrollSpeed * -317429411
                             * ModelBuffer.getDefaultSetting((byte) 1) / 10
                             % tileWidth;
            fillBar.drawTiled(x - tileWidth + offset, y,
                      tileWidth + width - offset, height);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("anz.k(").append(')').toString());
        }
    }

    static final void execStringBoolOp(ScriptFrame frame, int opcode) {
        try {
            // The string stack is popped first, then the int stack; an int of exactly 1 is passed
            // as true and any other value as false.
            Object object = frame.stringStack[(frame.objSp -= (-1703722911)) * 201286561];
            Actor.filterNames((String) object, frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)] == 1, (short) 4824);
            // The pushed value lands in the slot the popped int occupied, so the int stack depth
            // ends unchanged.
            frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = ScriptSystemOps.webcamIndex * 1624094259;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("anz.aen(").append(')').toString());
        }
    }
}
