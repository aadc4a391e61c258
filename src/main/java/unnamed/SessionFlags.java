// The two request states of the archive session (client.js5Session) that the stalled-region report carries.
package unnamed;

/**
 * getNextToken: no urgent request may be queued now (SessionManager.isQueueFull); getNextKey: no
 * background request may be queued now (isSuspended). Tie: the session's two boolean states, in
 * declaration order.
 */
public final class SessionFlags {

	boolean getNextToken(int dummy) {
		// Read at each call, so a replaced client.js5Session is seen. The dummy is passed on
		// unchanged.
		return client.js5Session.isQueueFull(dummy);
	}

	boolean getNextKey(int dummy) {
		return client.js5Session.isSuspended(dummy);
	}
}
