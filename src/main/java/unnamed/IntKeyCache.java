package unnamed;

/**
 * An LRU cache of values under object keys (CacheHost: a 64-bit hash and an equality test), kept the
 * way LruCache keeps its long-keyed values: size is the free budget, a hit moves the entry to the
 * tail, entries idle for more aging passes than the limit are held only softly, and the softly held
 * ones can be dropped at once. CachedLoader keeps its rendered item icons here under CrcKey keys.
 */
public final class IntKeyCache {

	/** The budget of the cache. */
	final int capacity;

	/** The free budget: the capacity less the weight of the entries held. */
	int size;

	/** The entries, least recently used first. */
	final ModeHandlerA list = new ModeHandlerA();

	/** The entries by the hash of their key. */
	final ModelFactory2 table;

	IntKeyCache(int capacity) {
		this.capacity = capacity;
		this.size = capacity;
		int tableSize;
		// Stops at the first power of two whose double reaches the capacity: a capacity of 100
		// gives 64, a capacity of 1 gives 1.
		for (tableSize = 1; tableSize + tableSize < capacity; tableSize += tableSize) {
		}
		this.table = new ModelFactory2(tableSize);
	}

	/** The node held under a key equal to key, or null. */
	CacheNode findNode(CacheHost key) {
		// Different keys can share a hash, so the bucket is walked and equalsKey settles the
		// match.
		for (CacheNode node = (CacheNode) this.table.lookupKeyChecked(key.computeCrc()); node != null; node = (CacheNode) this.table.pollMatchingFromBucket((byte) 0)) {
			if (node.owner.equalsKey(key)) {
				return node;
			}
		}
		return null;
	}

	/** Takes a node out of the table and the list and gives its weight back. */
	void unlinkNode(CacheNode node) {
		if (node != null) {
			node.unlink((byte) 8);
			node.unlinkDual((byte) 0);
			this.size += node.priority;
		}
	}

	/**
	 * The value under a key equal to key, or null. A hit moves the entry to the tail; a softly held
	 * entry is held strongly again, and one whose value was collected is dropped.
	 */
	Object get(CacheHost key) {
		CacheNode node = this.findNode(key);
		if (node == null) {
			return null;
		}
		Object value = node.take();
		// A null value means the entry has nothing left; it is dropped and the call counts as a
		// miss.
		if (value == null) {
			this.unlinkNode(node);
			return null;
		}
		if (node.isDone()) {
			// A soft hit is promoted: a strong node takes over the same hash and weight at the
			// tail, and only then is the soft one unlinked.
			CacheNode strong = new StrongRef(node.owner, value, node.priority);
			this.table.putNode(strong, node.owner.computeCrc());
			this.list.pushBack(strong, 718291471);
			// key counts the aging passes the entry has sat idle; a hit restarts that count at
			// zero.
			strong.key = 0L;
			node.unlink((byte) 8);
			node.unlinkDual((byte) 0);
		} else {
			this.list.pushBack(node, 718291471);
			node.key = 0L;
		}
		return value;
	}

	/** Stores value under key with a weight of 1, dropping an entry under an equal key first. */
	void put(Object value, CacheHost key) {
		this.unlinkNode(this.findNode(key));
		// Every put weighs 1; entries leave from the head, least recently used first, until the
		// budget is no longer negative.
		this.size -= 1;
		while (this.size < 0) {
			CacheNode evicted = (CacheNode) this.list.pollFirst((byte) 0);
			if (evicted == null) {
				// Reached only when the capacity is below 1, with nothing left to evict.
				throw new RuntimeException("");
			}
			this.unlinkNode(evicted);
		}
		CacheNode node = new StrongRef(key, value, 1);
		this.table.putNode(node, key.computeCrc());
		this.list.pushBack(node, 718291471);
		node.key = 0L;
	}

	/** Empties the cache and restores the full budget. */
	void clear() {
		this.list.clearAll(0);
		this.table.clearWithHandler((byte) 0);
		this.size = this.capacity;
	}

	/**
	 * One aging pass: softly held entries whose value was collected are dropped, every other entry
	 * gains a pass and is held only softly once idle for more than limit passes.
	 */
	void expireOlder(int limit) {
		for (CacheNode node = (CacheNode) this.list.startCursor((byte) 0); node != null; node = (CacheNode) this.list.nextCursor(0)) {
			if (node.isDone()) {
				if (node.take() == null) {
					this.unlinkNode(node);
				}
			} else {
				// The idle count is kept scaled; the next line reads it back as a plain count to
				// compare with limit.
				node.key += 8638072720721852147L;
				if (node.key * -4293994920786341317L > (long) limit) {
					// The soft replacement takes over the node's table slot and list position, so
					// the LRU order is kept.
					CacheNode soft = new SoftCacheNode(node.owner, node.take(), node.priority);
					this.table.putNode(soft, node.owner.computeCrc());
					ModeHandlerA.insertBefore(soft, node);
					node.unlink((byte) 8);
					node.unlinkDual((byte) 0);
				}
			}
		}
	}

	/** Drops every softly held entry. */
	void expireIdle() {
		for (CacheNode node = (CacheNode) this.list.startCursor((byte) 0); node != null; node = (CacheNode) this.list.nextCursor(0)) {
			if (node.isDone()) {
				this.unlinkNode(node);
			}
		}
	}
}
