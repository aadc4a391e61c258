// A small cache of objects by key, least recently used first out (LookupTables' per-seed byte tables).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectCache {
	/** The entries in access order; past capacity the least recently used one is dropped. */
	final LinkedHashMap entries;

	/** The reference mode (Counters.defaultMode): the plain mode, which holds its values strongly, is the only one. */
	final int mode;

	ObjectCache(final int capacity, int mode) {
		this.mode = mode;
		// The true argument orders by access, so get refreshes an entry. Once size exceeds
		// capacity, the least recently used entry is dropped.
		this.entries = new LinkedHashMap(capacity, 0.75F, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry eldest) {
				return size() > capacity;
			}
		};
	}

	/** The value stored under key, or null. */
	Object get(Object key, int dummy) {
		// Locked on entries because, in access order, even get reorders the map.
		synchronized (entries) {
			return entries.get(key);
		}
	}

	/** Stores value under key. */
	void put(Object key, Object value, short dummy) {
		synchronized (entries) {
			entries.put(key, value);
		}
	}
}
