// The idle tracker Mode2 tests each tick (ModelDecoder.activityTracker): the time of the last key or mouse input.
package unnamed;

public class ActivityTracker {

	/** Whether idle time is tracked. */
	boolean enabled = true;

	/** The time of the last input, read as {@code lastActivityTime * -1080350338053801759L}. */
	long lastActivityTime = client.currentTime(0) * -7245092270624290015L;

	/** Records the current time when key events (client.pendingEventCount) or mouse events (the tick's front buffer: presses, releases, moves) came in this tick. */
	void update(int dummy) {
		// Any key or mouse event this tick counts as activity; with none, the old time stays and
		// idle time keeps growing.
		if (client.pendingEventCount * -587029069 > 0 || !((MouseInput) client.canvasHandle).frontBuffer.isEmpty()) {
			this.lastActivityTime = client.currentTime(0) * -7245092270624290015L;
		}
	}
}
