// The message the server sets for the world list (SceneLoader's world-message packet), kept for whatever shows it.
package unnamed;

public final class WorldList {

	/** The last world message the server sent, or null. */
	static String message;

	static void setMessage(String text, int dummy) {
		// A null text clears the message. The dummy is ignored.
		message = text;
	}

	private WorldList() {
	}
}
