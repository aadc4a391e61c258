// The display session of the game window: valid while the game canvas can be drawn on.
package unnamed;

public class Session {
	/** The session of the running window. */
	static final Session current = new Session();

	/** Whether the game canvas exists and is displayable; a window mode switch is forced when it is not. */
	boolean isValid() {
		return GameShell.canvas != null && GameShell.canvas.isDisplayable();
	}

	/**
	 * Drops the game connection (the server's logout and reconnect packets, and an unknown packet); reconnect tells
	 * whether the login that follows is a reconnection (StreamLoader.reconnecting).
	 */
	static void disconnect(boolean reconnect, int dummy) {
		StreamLoader.reconnecting = reconnect;
		if (client.connection != null) {
			client.connection.disconnect();
		}
	}
	/** The session's setting, as the script op Display.pushSetting pushes it: the window mode (1 fixed, 2 resizable, 3 full screen; AbstractCache.getDetailLevel). */
	int read(int dummy) {
		return AbstractCache.getDetailLevel(dummy);
	}
}
