// The window mode switch behind PlayerSync.resetConnection: fixed (1), resizable (2) or full screen (3).
package unnamed;

public class Connector {
	/**
	 * Switches from window mode oldMode to newMode (width and height -1: keep the size). Nothing
	 * changes when the mode stays the same unless force is set; every mode but the fixed one (1)
	 * lets the canvas follow the window's size, which AbstractCache.getDetailLevel reads back.
	 */
	static void connect(int oldMode, int newMode, int width, int height, boolean force, int dummy) {
		// Same mode without force returns at once, so the resizable flag keeps its value.
		if (oldMode == newMode && !force) {
			return;
		}
		// Only mode 1 is fixed; 2, 3 or any other value lets the canvas follow the window.
		client.resizable = newMode != 1;
	}
}
