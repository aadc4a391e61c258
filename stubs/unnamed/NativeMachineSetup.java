// Stand-in for the native machine setup jaclib provides once it has loaded (ClientLock.instance), which the tree does not hold.
package unnamed;

/**
 * Stand-in, not the real native setup: LibraryLoader initializes it after jaclib loads, the login
 * screen reset releases what it holds on the canvas, and RenderThread appends its description of
 * the machine to a renderer failure report. The stand-in holds nothing and describes nothing, so
 * the report keeps the renderer's own message.
 */
public final class NativeMachineSetup {

	/** Whether initialize has run. */
	boolean initialized;

	/**
	 * Sets the native side up; the stand-in only records that it ran. A real setup reports its
	 * failures as a CodedException (LibraryLoader reports the message and code); the stand-in
	 * throws none.
	 */
	void initialize(int dummy) throws CodedException {
		initialized = true;
	}

	/** Releases what the setup holds on the canvas before new input handlers are created; the stand-in holds nothing. */
	void release(int dummy) {
	}

	/** The machine description added to a renderer failure report; empty for the stand-in. */
	String describe(byte dummy) {
		return "";
	}
}
