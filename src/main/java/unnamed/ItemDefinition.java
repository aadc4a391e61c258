// The change count of the walk destination flag (GameOverlay.offsetX/offsetY), as its setters report it.
package unnamed;

/**
 * Counts changes of the walk destination flag: ScriptOps.resetCameraPosition reports a new flag
 * (refresh), Opcode.renderScene its clearing once the local player stands on it (resetFlag).
 */
final class ItemDefinition {

	/** How many times the destination flag was set or cleared. */
	static int flagChanges;

	/** The flag was set to a new tile. */
	static void refresh(int dummy) {
		flagChanges++;
	}

	/** The flag was cleared. */
	static void resetFlag(int dummy) {
		// Setting and clearing bump the same counter, so a reader learns only that the flag
		// changed, not which way.
		flagChanges++;
	}

	private ItemDefinition() {
	}
}
