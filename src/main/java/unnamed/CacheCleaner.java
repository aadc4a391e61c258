// The extra cache clearing dev console command 4 runs between its two memory readings.
package unnamed;

/** The full cache reset of dev console command 7 (Axis.applyPanelReset with the caches included). */
public final class CacheCleaner {

	private CacheCleaner() {
	}

	static void clearAll(int dummy) {
		Axis.applyPanelReset(false, (byte) dummy);
	}
}
