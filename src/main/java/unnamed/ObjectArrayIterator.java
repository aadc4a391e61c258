/*
 * Walks a ViewportRenderer array front to back as a java.util.Iterator, keeping a scaled cursor
 * that starts at 0. Several extra methods repeat next and hasNext without the exception wrapping.
 * The class also holds unrelated static helpers. One sets the session status text, and one sets
 * port values on the pending and selected config entries according to the current mode. The last
 * pushes a character's position, taken from a font, onto a script stack.
 */
package unnamed;

import java.awt.Point;
import java.util.Iterator;

public class ObjectArrayIterator implements Iterator {

    /**
     * hasNext treats 1234492079 × cursor as the index of the next item, and each advance adds
     * 1795734607 to the stored value.
     */
    int cursor;

    /**
     * Kept by reference from the constructor, so writes to the caller's array show up during
     * iteration.
     */
    ViewportRenderer[] items;

    ObjectArrayIterator(ViewportRenderer[] arr) {
        try {
            this.items = arr;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vk.<init>(" + ')');
        }
    }

    /**
     * Advances the cursor and returns the element just passed, like next but without wrapping, so
     * running past the end throws ArrayIndexOutOfBoundsException directly.
     */
    public Object nextCursorItem() {
        return this.items[(this.cursor += 1795734607) * 1234492079 - 1];
    }

    @Override
    public boolean hasNext() {
        try {
            return 1234492079 * this.cursor < this.items.length;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vk.hasNext(" + ')');
        }
    }

    /**
     * UnsupportedOperationException is itself a RuntimeException, so it leaves through
     * ErrorWrapper rather than as thrown.
     */
    @Override
    public void remove() {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vk.remove(" + ')');
        }
    }

    /**
     * Another unwrapped copy of next.
     */
    public Object nextFromItems() {
        return this.items[(this.cursor += 1795734607) * 1234492079 - 1];
    }

    /**
     * Unwrapped copy of hasNext, true while items remain.
     */
    public boolean hasMoreItems() {
        return 1234492079 * this.cursor < this.items.length;
    }

    public void removeUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * Advances first and then reads one below the new cursor, so the first call returns items[0].
     * A call after the last item throws, and the exception is rethrown through ErrorWrapper.
     */
    @Override
    public Object next() {
        try {
            return this.items[(this.cursor += 1795734607) * 1234492079 - 1];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vk.next(" + ')');
        }
    }

    public boolean hasPendingItems() {
        return 1234492079 * this.cursor < this.items.length;
    }

    /**
     * Sets the static auth stage to NONE and stores the text as the static status message, so
     * every reader of SessionManager sees both changes.
     */
    static void setStatusText(String text, int dummy) {
        try {
            SessionManager.authStage = AuthStage.NONE;
            SessionManager.statusMessage = text;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vk.p(" + ')');
        }
    }

    public boolean hasItemsLeft() {
        return 1234492079 * this.cursor < this.items.length;
    }

    /**
     * Only the first matching mode applies. The ground mode sets fixed values on the selected
     * entry alone. A mode that passes the DEFAULT flag check, or mode none, sets port and altPort
     * on both the pending and selected entries from each entry's worldIndex. In that case the
     * selected entry's altPort offset depends on membersOnly. In any other mode nothing changes.
     */
    static void updateLayoutState(int dummy) {
        try {
            if (GameMode.ground == Mode.current) {
                ConfigHolder.selectedEntry.port = 411073503;
                ConfigHolder.selectedEntry.altPort = -1605370448;
            } else if (Mode.current.checkFlag(SceneReset.DEFAULT, 731743288)) {
                ConfigHolder.pendingEntry.port = ConfigHolder.pendingEntry.worldIndex * 1764917361 + 1264449344;
                ConfigHolder.pendingEntry.altPort = ConfigHolder.pendingEntry.worldIndex * -616701941 + 1665817264;
                ConfigHolder.selectedEntry.port = ConfigHolder.selectedEntry.worldIndex * 1764917361 + 1264449344;
                if (ConfigHolder.selectedEntry.membersOnly) {
                    ConfigHolder.selectedEntry.altPort = ConfigHolder.selectedEntry.worldIndex * -616701941 - 287398624;
                } else {
                    ConfigHolder.selectedEntry.altPort = ConfigHolder.selectedEntry.worldIndex * -616701941 + 1264006568;
                }
            } else if (GameMode.none == Mode.current) {
                ConfigHolder.pendingEntry.port = ConfigHolder.pendingEntry.worldIndex * 1764917361 + 1264449344;
                ConfigHolder.pendingEntry.altPort = ConfigHolder.pendingEntry.worldIndex * -616701941 + 1665817264;
                ConfigHolder.selectedEntry.port = ConfigHolder.selectedEntry.worldIndex * 1764917361 + 1264449344;
                if (ConfigHolder.selectedEntry.membersOnly) {
                    ConfigHolder.selectedEntry.altPort = ConfigHolder.selectedEntry.worldIndex * -616701941 - 287398624;
                } else {
                    ConfigHolder.selectedEntry.altPort = ConfigHolder.selectedEntry.worldIndex * -616701941 + 1264006568;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vk.ed(" + ')');
        }
    }

    /**
     * Pops a character index and asks the table's font for that character's position within
     * table.text, laid out at the table's width and line height. It then pushes x and then y,
     * leaving y on top, so the depth grows by one.
     */
    static final void pushComponentLocation(ColorTable table, ScriptFrame stack, int unused) {
        try {
            BitmapFont font = table.getFontMetrics(GameLoader.resourceCache, client.graphicsRate, 1301684638);
            int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            Point pos = font.charPosition(table.text, 
                    table.width * 471256771, table.lineHeight * 1033462959, 
                    id, IndexedMapCache.pool, (byte) 122);
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = pos.x;
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = pos.y;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vk.re(" + ')');
        }
    }
}
