// Run when a lobby login succeeds, before the lobby state (19) is entered (StreamLoader).
package unnamed;

/**
 * The login form is emptied for the session (ValueComparator.resetSessionFields, no caller yet:
 * the entered code, token and username become empty strings).
 */
public final class SessionSetup {

	private SessionSetup() {
	}

	static void prepare(byte dummy) {
		// The dummy is passed on unchanged. Emptying the form fields is the only step.
		ValueComparator.resetSessionFields(dummy);
	}
}
