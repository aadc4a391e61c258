package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The background event service started by BaseBuffer.startBackgroundThread and kept in
 * AccessChecker.sharedLock: the FrameSink listeners registered through ScriptHelper.addPending
 * (ActionRecorder among them) are the sinks its background thread reports to.
 */
public class NetworkPingService {

	/** The registered sinks, in registration order. */
	final List listeners = new ArrayList();

	NetworkPingService() {
	}

	/**
	 * Whether the service can run in this client. Nothing in the client disables it, so it is
	 * always available; a failure while asking counts as unavailable at the caller.
	 */
	static boolean available() {
		// Fixed to true, so the caller's unavailable branch is never taken from here.
		return true;
	}

	/** Set by quit; the background thread that BaseBuffer.startBackgroundThread starts for this service stops once it is set. */
	volatile boolean stopped;

	/**
	 * Stops the service: the stop half of BaseBuffer.startBackgroundThread, called by
	 * ConfigDefinition.shutdownPlayerThread before it clears AccessChecker.sharedLock.
	 */
	void quit() {
		// The field is volatile, so the background thread sees this write. The thread stops at its
		// next check rather than at once, and listeners is not cleared.
		this.stopped = true;
	}
}
