// Whether a game state is one of the loaded in-game states (3, 16, 17, 19) in which SceneLoader scales the system-update countdown by 2.5.
package unnamed;

public final class TickModes {

	/** LevelKind.isTypeInList, the state test that no caller used: true for states 3, 16, 17 and 19. */
	static boolean isHalfTick(int gameState, int dummy) {
		// Forwards unchanged; the list of states lives in LevelKind.isTypeInList.
		return LevelKind.isTypeInList(gameState, dummy);
	}

	private TickModes() {
	}
}
