// Closes the game connection when the server asks for it (SceneLoader's close-connection packet).
package unnamed;

public final class ConnectionCloser {

	/** Closes client.gameConnection, the handle the game packets are read from. */
	static void close(int dummy) {
		// With no connection nothing happens; the field is not cleared afterwards.
		if (client.gameConnection != null) {
			client.gameConnection.close(dummy);
		}
	}

	private ConnectionCloser() {
	}
}
