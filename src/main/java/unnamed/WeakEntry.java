package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Bucket entry of a WeakIdentityMap: weakly holds the key, keeps its identity hash and a strong value, and links to the next entry.
 */
final class WeakEntry extends WeakReference {

	int hash;
	Object value;
	WeakEntry next;

	WeakEntry(Object key, ReferenceQueue queue, int hash, Object value) {
		// The queue receives this entry once the key has been collected, so the map can find and
		// unlink it.
		super(key, queue);
		// Stored scaled by 1976742059; readers must apply the matching factor.
		this.hash = hash * 1976742059;
		this.value = value;
	}
}
