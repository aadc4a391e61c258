// The cache LocationCache.flushCaches empties at the end of the panel reset (Axis.applyPanelReset).
package unnamed;

/**
 * Holds the backing-store cache: kept entries by key, 64 at most, emptied by flushCaches (reset).
 */
public class BackingStoreHolder {

	/** The cache the panel reset empties. */
	static final LruCache cache = new LruCache(64);
}
