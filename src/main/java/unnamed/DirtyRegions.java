// The redraw request of the screen rectangle the status-bar text took (LookupTables); the same request as ModelFaceTable.invalidateRegion.
package unnamed;

/**
 * Marks a screen rectangle for redraw: hands on to ModelFaceTable.invalidateRegion, which raises
 * the root redraw flags (the tree keeps no rectangle per root component).
 */
public class DirtyRegions {

	/**
	 * The arguments pass straight through; this class stores no rectangle.
	 */
	static void invalidate(int x, int y, int width, int height, int dummy) {
		ModelFaceTable.invalidateRegion(x, y, width, height, dummy);
	}
}
