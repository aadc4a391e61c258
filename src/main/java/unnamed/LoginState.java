// Whether a login is in progress on the login screen; the game-state reset clears it.
package unnamed;

/** The login screen's state: RegionMatcher's reset to the login screen sets active to false. */
final class LoginState {

	/** Whether a login attempt is running. */
	static boolean active;

	/**
	 * Static holder only.
	 */
	private LoginState() {
	}
}
