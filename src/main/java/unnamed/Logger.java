// The client's debug log: SlotType.logDebugState reports a state line into it, the flush-log script op writes it out.
package unnamed;

/**
 * report appends one line (the values joined by spaces); flush writes the pending lines to the
 * standard output and empties the log. reporter and output are the same log.
 */
public final class Logger {

	static final Logger reporter = new Logger();

	/**
	 * This is the same object as reporter, so both names share one pending buffer and one lock.
	 */
	static final Logger output = reporter;

	private final StringBuilder pending = new StringBuilder();

	private Logger() {
	}

	synchronized void report(Object[] values, byte dummy) {
		// An empty array adds just a newline, and a null value is appended as "null".
		for (int index = 0; index < values.length; index++) {
			if (index > 0) {
				pending.append(' ');
			}
			pending.append(values[index]);
		}
		pending.append('\n');
	}

	synchronized void flush(int dummy) {
		// Being synchronized, no report can slip in between the print and the clear and be lost.
		System.out.print(pending);
		System.out.flush();
		pending.setLength(0);
	}
}
