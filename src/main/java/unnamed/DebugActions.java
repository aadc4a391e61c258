// Dev console command 2 (SlotTable.dispatchCommand).
package unnamed;

/**
 * Tie: nothing tells what command 2 runs; the first uncalled (int dummy) reset of the tree no other
 * name took, BarFillWidget.resetLoginScreen (re-creates the canvas input handler and handle).
 */
public final class DebugActions {

	private DebugActions() {
	}

	static void run(int dummy) {
		// This only forwards, and the dummy is passed on unchanged.
		BarFillWidget.resetLoginScreen(dummy);
	}
}
