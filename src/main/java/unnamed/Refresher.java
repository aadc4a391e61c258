// Marks the varps changed after the login clears them (SessionManager), as the server's varp reset does (SceneLoader, RESET_VARPS).
package unnamed;

public class Refresher {
	/** Counts one varp reset (client.varpResetCount), so whatever was drawn from the old values is redrawn. */
	static void refresh(int dummy) {
		// Adds one step at the counter's stored scale rather than 1. Int overflow wraps.
		client.varpResetCount += 1524907584;
	}
}
