// The memory step the player model builders run on a small heap (PlayerInfo: below 96 MB, reading above 50).
package unnamed;

public class QualityControl {

	/** Asks the VM to collect garbage, so the model caches of a small heap are compacted early. */
	static void adjust(int dummy) {
		// Only a request that the VM may ignore. The argument is not used.
		System.gc();
	}
}
