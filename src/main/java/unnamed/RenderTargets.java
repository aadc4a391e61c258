// The end of a session under the names its callers use (a lost or failed connection, an unhandled packet, a client reset): Session.disconnect.
package unnamed;

/**
 * Every name takes (boolean, dummy) and is called where the session ends: StreamLoader when a
 * login fails in a lobby state, LoadingTask when the connection is lost where it cannot be
 * resumed, ScriptHelper on an unhandled map update, Transform on a packet failure, ClientFlags in
 * the client reset. Tie: they are the one method Session.disconnect is (same shape, same use as
 * the server's logout packet); the flag is its reconnect flag.
 */
public final class RenderTargets {

	static void setFlag(boolean reconnect, int dummy) {
		// Every name here hands the flag and the dummy to Session.disconnect unchanged.
		Session.disconnect(reconnect, dummy);
	}

	static void applyWindowMode(boolean reconnect, int dummy) {
		Session.disconnect(reconnect, dummy);
	}

	static void refresh(boolean reconnect, int dummy) {
		Session.disconnect(reconnect, dummy);
	}

	static void reset(boolean reconnect, int dummy) {
		Session.disconnect(reconnect, dummy);
	}

	static void resetSession(boolean reconnect, int dummy) {
		Session.disconnect(reconnect, dummy);
	}

	/**
	 * The class only holds these static entry points.
	 */
	private RenderTargets() {
	}
}
