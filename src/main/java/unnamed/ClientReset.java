/*
 * Provides static helpers around client state: a colour tag picked from the difference of two
 * ints, two script operations on a ScriptFrame's int stack, and a reset of GameRegistry's loaded
 * data. The script operations take one argument from frame.intStack and write one result back, so
 * the stack depth ends where it began. Each static method rethrows a RuntimeException through
 * ExceptionWrapper.wrap with a tag naming the method.
 */
package unnamed;

public class ClientReset extends LinkedNode {

    public static Buffer sharedOp;

    /** The archive GameLoader opens for the mode widgets (ScriptRunner.variant18). */
    public static Buffer archive;
    String label;
    int tier;
    int maxX;
    int minY;
    int maxY;
    int minX;
    int extent;

    ClientReset() {
    }

    // Colour tag running from red (far below) through yellow (equal) to green (far above).
    static String colourForDelta(int start, int end, short index) {
        try {
            // Negative deltas fall into four bands (-10 and below, -9 to -7, -6 to -4, -3 to -1),
            // positive ones into four more, and only zero reaches the final tag; example: start
            // 12, end 7 gives -5, which fails the first two tests and passes delta < -3.
            int delta = end - start;
            if (delta < -9) {
                return TextColorTag.colorTag(16711680, 928698164);
            } else if (delta < -6) {
                return TextColorTag.colorTag(16723968, 838426973);
            } else if (delta < -3) {
                return TextColorTag.colorTag(16740352, 1884725600);
            } else if (delta < 0) {
                return TextColorTag.colorTag(16756736, 1747596050);
            } else if (delta > 9) {
                return TextColorTag.colorTag(65280, 1179495421);
            } else if (delta > 6) {
                return TextColorTag.colorTag(4259584, 156662426);
            } else if (delta > 3) {
                return TextColorTag.colorTag(8453888, 1271977706);
            } else {
                return delta > 0 ? TextColorTag.colorTag(12648192, 797295726) : TextColorTag.colorTag(16776960, 417599143);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahr.bs(").append(')').toString());
        }
    }

    static final void pushOpResult(ScriptFrame frame, int i) {
        try {
            // intStackSize is lowered to read the setting id, and whichever branch runs raises it
            // by the same amount before writing the result.
            int settingId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // While the renderer is not ready the setting is never read, and 3 goes on the stack
            // instead.
            if (!client.renderer.isReady()) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 3;
            } else {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.store.readSetting(settingId, -953014431);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahr.auf(").append(')').toString());
        }
    }

    public static void resetState(byte flag) {
        try {
            // The cache and node list are emptied and the five tables are dropped, so code that
            // reads those tables afterwards sees null.
            GameRegistry.cache.flush((byte) -98);
            GameRegistry.nodeList.clearNodes((byte) 56);
            GameRegistry.layerTypes = null;
            GameRegistry.sceneObjects = null;
            GameRegistry.widgets = null;
            GameRegistry.frameSets = null;
            GameRegistry.listeners = null;
            GameRegistry.savedMode = 1734088591;
            GameRegistry.savedHeight = 0;
            GameRegistry.savedWidth = 0;
            Constants2.loadState = null;
            GameRegistry.savedTimer = -1108474539;
            GameRegistry.savedDisplayMode = -781503025;
            // The view and render sizes come back only when settingsSaved is set, and the flag is
            // cleared here, so a second reset in a row leaves the current sizes alone.
            if (GameRegistry.settingsSaved) {
                client.viewWidth = GameRegistry.savedViewWidth;
                client.viewHeight = GameRegistry.savedViewHeight;
                client.renderWidth = ExceptionWrapper.sequenceId;
                client.renderHeight = FrameInterpolator.sharedShort;
                GameRegistry.settingsSaved = false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahr.t(").append(')').toString());
        }
    }

    static final void readVisibleFlag(ScriptFrame frame, byte flag) {
        try {
            // The widget index comes off the stack and its visibility goes back as 1 or 0; an
            // index outside client.visibleWidgets throws ArrayIndexOutOfBoundsException, which the
            // catch wraps.
            int actionParam = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = client.visibleWidgets[actionParam].visible ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahr.zo(").append(')').toString());
        }
    }
}
