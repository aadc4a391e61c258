/*
 * Pairs a piece array with a flag saying whether LocationTable may shuffle it. Static helpers push
 * a hint-icon test onto a script stack, change a world setting, read a style flag and set widget
 * bounds.
 */
package unnamed;

public class ShapeGroup {

    final boolean shuffleable;
    final Piece[] pieces;

    ShapeGroup(boolean shuffleable, Piece[] pieces) {
        try {
            this.shuffleable = shuffleable;
            this.pieces = pieces;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abk.<init>(" + ')');
        }
    }

    /**
     * Takes an index from the int stack, then pushes 1 when that hint icon's getRotationArg
     * returns 2, else 0. An index outside hintIcons throws and is wrapped.
     */
    static final void pushIsTypeTwo(ScriptFrame stack, int useful) {
        try {
            int index = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            int type = client.hintIcons[index].getRotationArg(829112896);
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = type == 2 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abk.abl(" + ')');
        }
    }

    static void setWorldIndex(int worldIndex, int unused) {
        try {
            // The setting is stored multiplied by a fixed constant, and the result cache is
            // cleared on every call.
            ClientUpdater.modelSetting = worldIndex * -1207107501;
            ClientUpdater.resultCache.clear(-299937363);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abk.y(" + ')');
        }
    }

    static boolean isFlagEnabled(int unused) {
        try {
            return StringReader.isMatch(FillBuffer.sharedStyle.flag, 833838933);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abk.i(" + ')');
        }
    }

    static void setWidgetBounds(int widgetId, int maxWidth, int maxHeight, int spacing, int useful) {
        try {
            // Fetches cached entry (10, widgetId) and calls touch on it, then stores the three
            // values, each multiplied by its own constant.
            Packet widget = CacheFlusher.getCachedEntry(10, widgetId);
            widget.touch(1602823922);
            widget.value = maxWidth * -1160527675;
            widget.extraA = maxHeight * -746695815;
            widget.extraB = spacing * 153536719;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abk.am(" + ')');
        }
    }
}
