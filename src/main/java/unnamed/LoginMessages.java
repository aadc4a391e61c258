// Shows the reason a server gives when it ends the session (SceneLoader's logout message) on the login screen.
package unnamed;

public final class LoginMessages {

	/** The reason code of the last logout message. */
	static int lastCode = -1;

	/** Keeps the code and shows the message as the login screen's status text. */
	static void show(int code, String message, int dummy) {
		// The code is stored before the status text is shown.
		lastCode = code;
		ObjectArrayIterator.setStatusText(message, dummy);
	}

	private LoginMessages() {
	}
}
