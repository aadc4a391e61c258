// The camera mode a game-state reset returns to (Lookup, UiState, MapSpawn, MapRegion, SceneLoader).
package unnamed;

/**
 * The camera mode (LayoutConfig.sentCount) the resets hand to TimeSource: the same as the mode a
 * script or the server selects with any value other than 1 (Category.popAndSelect, the
 * SET_GAME_STATE packet), mode 2; mode 3 is only ever selected explicitly.
 */
public class StateProvider {

	/** The camera mode a reset restores. */
	static final int DEFAULT_CAMERA_MODE = 2;

	static int current(int dummy) {
		// The current mode is never read, so a reset from mode 3 also lands on mode 2.
		return DEFAULT_CAMERA_MODE;
	}
}
