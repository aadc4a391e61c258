// The reset of the hint arrows (client.hintArrows) when the game state is reset.
package unnamed;

/** Drops every hint arrow (the eight slots the hint-arrow packet fills), as the game-state reset needs. */
final class HintState {

	static void clear(int dummy) {
		// The array's slots are cleared rather than the array replaced, so every holder of
		// client.hintArrows sees the empty slots.
		for (int slot = 0; slot < client.hintArrows.length; slot++) {
			client.hintArrows[slot] = null;
		}
	}

	private HintState() {
	}
}
