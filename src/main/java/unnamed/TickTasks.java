// The tasks queued to run once at the end of a client tick's interface handling (Mode2 runs them).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TickTasks {

	/** The tasks waiting for the next tick. */
	static final List<Runnable> pending = new ArrayList<Runnable>();

	/** Runs every queued task once and empties the queue. */
	static void run(int dummy) {
		if (pending.isEmpty()) {
			return;
		}
		// The queue is copied, then cleared. Tasks queued while these run wait for the next call,
		// and a task that throws drops those after it.
		List<Runnable> tasks = new ArrayList<Runnable>(pending);
		pending.clear();
		for (Runnable task : tasks) {
			task.run();
		}
	}
}
