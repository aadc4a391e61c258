// Marks a screen rectangle for redraw after an overlay (tooltip box, menu, menu side list) was drawn or closed over it; written from its callers.
package unnamed;

/**
 * The redraw request of a screen rectangle, under the three names its callers use: TextRenderer
 * after drawing a tooltip box (invalidateRegion), TileProbe after closing the menu's side list
 * (refreshArea) and RsaArchive after closing the menu (resetFaces). The tree keeps no screen
 * rectangle per root component, only the 112 root redraw flags (client.dirtyFlags), so the
 * rectangle is covered by raising all of them (DefaultProvider.enableAllFlags).
 */
public class ModelFaceTable {

    static void invalidateRegion(int x, int y, int width, int height, int dummy) {
        // The rectangle is ignored. With no per-root rectangle kept, raising every root flag is
        // the only way to cover it, so the whole tree is redrawn.
        DefaultProvider.enableAllFlags((byte) 0);
    }

    static void refreshArea(int x, int y, int width, int height, int dummy) {
        // All three names run the same body, so a change here affects every caller.
        invalidateRegion(x, y, width, height, dummy);
    }

    static void resetFaces(int x, int y, int width, int height, int dummy) {
        invalidateRegion(x, y, width, height, dummy);
    }
}
