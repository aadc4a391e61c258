// The login screen's stage holder, set through LocationLookup.setStage.
package unnamed;

/** The stage the login screen is in; SceneLoader's logout-message packet sets 1 after showing the message. */
final class LoginStage {

	/** The current login screen stage (0 at start). */
	static int stage;

	/**
	 * Static holder only.
	 */
	private LoginStage() {
	}
}
