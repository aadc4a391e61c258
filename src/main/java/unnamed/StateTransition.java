// The toolkit reset's step for game state 5: the reset back to the lobby side (RegionMatcher.logoutToLobby).
package unnamed;

/** Tie: the (boolean, dummy) state reset of the tree; the caller passes false, so the interface sweep is skipped. */
public final class StateTransition {

	private StateTransition() {
	}

	static void begin(boolean reset, byte dummy) {
		// Both arguments pass on unchanged; the caller's flag alone decides whether the interface
		// sweep runs.
		RegionMatcher.logoutToLobby(reset, dummy);
	}
}
