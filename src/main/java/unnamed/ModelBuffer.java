/*
 * Holds a float grid sized from column and row counts and reports those sizes through the
 * EventSource getters, which use the constructor's multipliers; the lifecycle hooks are empty.
 * Static helpers read and write a script frame's int stack, flush widgets, classify type codes and
 * read a render-thread counter. Each rethrows runtime errors through ExceptionWrapper with a short
 * tag.
 */
package unnamed;

public class ModelBuffer implements EventSource {

    /**
     * Its length is the product of the two scaled sizes computed in the constructor.
     */
    float[] vertices;

    @Override
    public void start() {
        /* empty */
    }

    @Override
    public void stop() {
        /* empty */
    }

    @Override
    public void finish() {
        /* empty */
    }

    @Override
    public int getDepth() {
        // getDepth, getHeight, getZone and getTag all return height through this same multiplier;
        // getX, getY and getWidth do the same with width.
        return height * 1708679813;
    }

    @Override
    public int getX() {
        return width * 1143625889;
    }

    @Override
    public int getWidth() {
        try {
            return width * 1143625889;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, ("bt.z(" + ')'));
        }
    }

    @Override
    public int getHeight() {
        try {
            return height * 1708679813;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, ("bt.i(" + ')'));
        }
    }

    @Override
    public int getZone() {
        return height * 1708679813;
    }

    @Override
    public int getTag() {
        return height * 1708679813;
    }

    @Override
    public void reset() {
        try {
            /* empty */
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, ("bt.t(" + ')'));
        }
    }

    @Override
    public int getY() {
        return width * 1143625889;
    }

    static final void pushLookupResult(ScriptFrame scriptFrame, int i) {
        try {
            // Moves intStackSize by a fixed step and reads typeId and memberId from two adjacent
            // scaled slots. It then moves intStackSize again and stores the looked-up flag at the
            // slot just below the new scaled index.
            scriptFrame.intStackSize -= -1210124010;
            int typeId = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize];
            int memberId = scriptFrame.intStack[1 + -524809437 * scriptFrame.intStackSize];
            scriptFrame
                    .intStack[(scriptFrame.intStackSize += 1542421643)
                    * -524809437 - 1]
                    = Context2.debugLog.getEntryWithFlags(typeId, -1570126791).flags[memberId];
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception,
                    ("bt.afc(" + ')'));
        }
    }

    static final void playEffect(ScriptFrame scriptframe, byte b) {
        try {
            WidgetTask.flushWidgets((byte) -25);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception,
                    ("bt.arp(" + ')'));
        }
    }

    ModelBuffer(int columns, int rows) {
        try {
            width = 79006561 * columns;
            height = rows * -1322105267;
            vertices = new float[height * 1708679813 * (width * 1143625889)];
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, ("bt.<init>(" + ')'));
        }
    }

    int width;

    int height;

    public static PageCache2 currentContext = null;

    public static boolean isSpecialType(int i, int dummy) {
        try {
            // True only for 0, 8, 10, 12, 14, 15 and 16; for example, 12 gives true and 11 gives
            // false.
            return (16 == i || 12 == i || i == 8 || 10 == i || 14 == i
                    || 15 == i || i == 0);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception,
                    ("bt.eu(" + ')'));
        }
    }

    public static int instanceCount = 0;

    public static int getDefaultSetting(byte i) {
        try {
            return GameLoader.renderThread.getCounterAt(-1336840335);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, ("bt.g(" + ')'));
        }
    }
}
