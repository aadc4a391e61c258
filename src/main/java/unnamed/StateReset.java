// The toolkit reset's step for the loading states 9 and 11 (ResourceCache.resetClientState).
package unnamed;

/** Tie: the loading screen's tracks are reset (GameLoader.disposeTasks, no caller yet: setIndex on each track). */
public final class StateReset {

	private StateReset() {
	}

	static void run(byte dummy) {
		// dummy is dropped, as disposeTasks takes no arguments.
		GameLoader.disposeTasks();
	}
}
