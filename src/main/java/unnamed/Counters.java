// Holder of the reference mode the object caches are built with (ObjectCache).
package unnamed;

public class Counters {
	/** The plain mode: values are held strongly. */
	static final int defaultMode = 0;

	/** Opens url in the browser by mode (BrowserControl.open), as Helper.openUrl does on macOS. */
	static boolean open(String url, int mode, String target, byte dummy) {
		return BrowserControl.open(url, mode, target, dummy);
	}

	/** Whether string holds prefix at start. */
	static boolean matches(String string, int start, String prefix, byte dummy) {
		// A start below 0, or past where prefix could still fit, gives false rather than an
		// exception.
		return string.startsWith(prefix, start);
	}
}
