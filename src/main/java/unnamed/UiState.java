/*
 * Holds a few descriptive UI fields and the candidate directory roots, and provides script-stack
 * handlers that pop ids and update interface, menu and login-input state kept in other classes'
 * statics. All methods except reset catch RuntimeException and rethrow it through
 * ExceptionWrapper.wrapException with their own tag.
 */
package unnamed;

public class UiState {

    public String name;

    public String description;

    public String value;

    public boolean selected;

    static String[] cachedNames;

    /* The roots CameraY.initRandomStore searches for an older random.dat (each ends with a separator): the user's home and the temporary directory (R8's data choice). */
    static {
        // A missing property falls back to ".", so that entry becomes the current directory plus a
        // separator.
        cachedNames = new String[] {System.getProperty("user.home", ".") + java.io.File.separator, System.getProperty("java.io.tmpdir", ".") + java.io.File.separator};
    }

    public static Buffer loader;


    UiState() {
        try {
        } catch (RuntimeException e1) {
            throw ExceptionWrapper.wrapException(e1, "e.<init>(" + ')');
        }
    }


    static final void pushSpriteCount(ScriptFrame frame, int extra) {
        try {
            // Pops a table id, and a missing table throws and is rethrown wrapped. The count is
            // pushed into the freed slot, and it is 0 when entries is null.
            int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            final TextTable table = SlotKind.lookupTable.get(id, -845247203);
            if (null == table.entries) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
            } else {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = table.entries.length;
            }
        } catch (RuntimeException e1) {
            throw ExceptionWrapper.wrapException(e1, "e.afw(" + ')');
        }
    }


    static final void resetMenu(ScriptFrame frame, int extra) {
        try {
            TimeSource.setMode(StoreAdapter.pickBufferSize(-134188917), 1163130028);
        } catch (RuntimeException e1) {
            throw ExceptionWrapper.wrapException(e1, "e.ajm(" + ')');
        }
    }


    public static void setUsername(String username, int extra) {
        try {
            // input is set before cursorPosition, which is derived from its length; a null
            // username throws on length() and is rethrown wrapped.
            RecordDef.input = username;
            RecordDef.cursorPosition = RecordDef.input.length() * 2065266075;
        } catch (RuntimeException e1) {
            throw ExceptionWrapper.wrapException(e1, "e.s(" + ')');
        }
    }


    static final void toggleInterfacePanel(ScriptFrame frame, int extra) {
        try {
            int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // -1 selects the fallback value
            if (id == -1) {
                // The fallback is modelA's current status, copied into modelB's slot.
                Display.uiState.setSlot(Display.uiState.modelB, Display.uiState.modelA.getStatus((byte) 108), -1950483514);
            } else {
                Display.uiState.setSlot(Display.uiState.modelB, id, -1781866848);
            }
            // Client state is refreshed after either branch.
            ObjectDefinition2.updateClientState((byte) 102);
        } catch (RuntimeException e1) {
            throw ExceptionWrapper.wrapException(e1, "e.aok(" + ')');
        }
    }


    static final void setInterfaceHidden(ScriptFrame frame, byte flag) {
        try {
            int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // Stores the id in modelA's slot and refreshes widgets before the panel is hidden.
            Display.uiState.setSlot(Display.uiState.modelA, id, -1671526913);
            Widget.refresh(-1351050212);
            client.panelVisible = false;
        } catch (RuntimeException e1) {
            throw ExceptionWrapper.wrapException(e1, "e.aoh(" + ')');
        }
    }

    /** The interface reset after a toolkit switch (ResourceCache.resetClientState): every root component is marked for redraw. */
    static void reset(byte dummy) {
        for (int i = 0; i < client.dirtyFlags.length; i++) {
            client.dirtyFlags[i] = true;
        }
    }
}
