// The background thread body of the event service BaseBuffer.startBackgroundThread starts (AccessChecker.sharedLock).
package unnamed;

/**
 * Runs the background event service until it is stopped (NetworkPingService.quit) or cleared.
 * The service's event source is not in the tree, so the thread reports nothing to the registered
 * sinks: it waits, checking the stop flag, and ends.
 */
public class TaskRunner implements Runnable {

	/** How long the thread sleeps between checks of the stop flag, in milliseconds. */
	static final long POLL_MILLIS = 50L;

	@Override
	public void run() {
		NetworkPingService service = AccessChecker.sharedLock;
		// The thread ends once the service is stopped, or AccessChecker.sharedLock is cleared or
		// replaced. A replaced service's old thread therefore exits on its own. A stop takes
		// effect within one POLL_MILLIS wait.
		while (service != null && !service.stopped && AccessChecker.sharedLock == service) {
			try {
				Thread.sleep(POLL_MILLIS);
			} catch (InterruptedException e) {
				// An interrupt ends the thread at once, without waiting for the stop flag.
				return;
			}
		}
	}
}
