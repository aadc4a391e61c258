// The cache release dev console commands 4 and 10 run before they measure the memory in use.
package unnamed;

/** Drops the unused entries of the component model, texture, shape and graphic LRUs (ColorTable.purgeCaches, no caller yet). */
public final class MemoryUtil {

	private MemoryUtil() {
	}

	static void releaseCaches(int dummy) {
		// Only unused entries go, and this runs before memory is measured.
		ColorTable.purgeCaches();
	}
}
