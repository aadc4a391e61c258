// The game-state test the script op Rotation.pushStateActive asks (StateCheck.isActive).
package unnamed;

/** Whether a game state is an active (logged-in) one. */
public class StateCheck {

	/** SoundMixer.isSupportedFormat under this name: true for game states 3, 4 and 5. */
	static boolean isActive(int gameState, int dummy) {
		// Every other state, negatives included, reads as not active.
		return SoundMixer.isSupportedFormat(gameState, dummy);
	}
}
