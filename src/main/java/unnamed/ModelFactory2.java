/*
 * Keeps Node2 entries under long keys in a fixed number of buckets, each a circular doubly linked
 * chain behind its own sentinel node. A lookup picks the bucket by masking the key, returns the
 * first match, and leaves hashKey and current set so the match-polling methods can hand out later
 * nodes with the same key. A separate walk over every entry uses bucketIndex and nextNode: a reset
 * zeroes the index, then each advance returns the next node bucket by bucket. Most other public
 * methods forward to these under other names, and clearing unlinks every node and drops both
 * cursors.
 */
package unnamed;

import java.util.Iterator;

// Chained hash table; counts, indices and keys are stored scaled by constant multipliers.
public final class ModelFactory2 implements Iterable {

	/**
	 * Number of buckets, kept scaled; a key's bucket is key & (count - 1), so keys spread over
	 * every bucket only when the count is a power of two.
	 */
	int bucketCount;

	Node2[]					buckets;

	Node2 nextNode;

	/**
	 * Scaled copy of the key given to the last lookup, read back by the match-polling methods.
	 */
	long hashKey;

	/**
	 * Scaled and one past the bucket being walked, so buckets[index - 1] is that bucket's
	 * sentinel; 0 means no bucket has been entered yet.
	 */
	int bucketIndex;

	/**
	 * Next candidate in the looked-up key's bucket; null once that bucket is exhausted or the
	 * lookup missed.
	 */
	Node2 current;

	static int sharedCount;

	public int copyNodes(Node2[] out, byte flag) {
		try {
			int count = 0;
			// out must have room for every entry (see size), or the write fails with an index
			// error that is wrapped like other failures; entries come out bucket by bucket, in
			// insertion order within each bucket.
			for (int i = 0; bucketCount * -427542207 > i; ++i) {
				Node2 head = buckets[i];
				for (Node2 node = head.next; head != node; node = node.next)
					out[count++] = node;
			}
			return count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.t(" + ')');
		}
	}

	public Node2 advanceNode() {
		if (-849963773 * bucketIndex > 0 && nextNode != buckets[-849963773 * bucketIndex - 1]) {
			Node2 node = nextNode;
			nextNode = node.next;
			return node;
		}
		do {
			if (-849963773 * bucketIndex >= bucketCount * -427542207)
				return null;
			bucketIndex += 1031306667;
			Node2 firstNodeInNextBucket = buckets[-849963773 * bucketIndex - 1].next;
			if (buckets[bucketIndex * -849963773 - 1] != firstNodeInNextBucket) {
				nextNode = firstNodeInNextBucket.next;
				return firstNodeInNextBucket;
			}
		} while (true);
	}

	/** The next node with the key of the last get/lookupKey; delegates to pollMatchingFromBucket. */
	public Node2 nextMatch(byte flag) {
		return pollMatchingFromBucket(flag);
	}

	public Node2 pollMatchingFromBucket(byte flag) {
		try {
			if (current == null)
				return null;
			// Unscales the last lookup's key and keeps walking from current to that bucket's
			// sentinel; putNode never checks for an existing key, so one key can own several
			// nodes, and repeated calls return them one by one, then null with current cleared.
			long targetHash = hashKey * -8764475822366705343L;
			Node2 sentinel = buckets[(int) (targetHash & bucketCount * -427542207 - 1)];
			while (sentinel != current) {
				if (current.key * 2432536641669018133L == targetHash) {
					Node2 found = current;
					current = current.next;
					return found;
				}
				current = current.next;
			}
			current = null;
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.i(" + ')');
		}
	}

	public Node2 firstEntryReset(int dummy) {
		try {
			bucketIndex = 0;
			return this.advanceEntry(849825104);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.w(" + ')');
		}
	}

	@Override
	public Iterator iterator() {
		try {
			return new NodeTableIterator(this);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.iterator(" + ')');
		}
	}

	public void putNode(Node2 entry, long key) {
		try {
			// A node still linked elsewhere is detached first, so it never sits in two chains at
			// once.
			if (null != entry.prev)
				entry.unlink((byte) 8);
			Node2 target = buckets[(int) (key & -427542207 * bucketCount - 1)];
			// Linking in before the sentinel appends at the bucket's tail; for example, with 16
			// buckets, key 35 goes to the end of bucket 35 & 15 = 3.
			entry.prev = target.prev;
			entry.next = target;
			entry.prev.next = entry;
			entry.next.prev = entry;
			entry.key = key * -7863707598799008451L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.f(" + ')');
		}
	}

	/**
	 * Same walk as pollMatchingFromBucket without the exception wrapping, and the returned node
	 * stays linked; removeNextEntry is identical.
	 */
	public Node2 removeCurrentEntry() {
		if (current == null)
			return null;
		while (buckets[(int) (hashKey * -8764475822366705343L & -427542207 * bucketCount - 1)] != current) {
			if (current.key * 2432536641669018133L == hashKey * -8764475822366705343L) {
				Node2 found = current;
				current = current.next;
				return found;
			}
			current = current.next;
		}
		current = null;
		return null;
	}

	public int countNodesWith(int dummy) {
		try {
			int count = 0;
			for (int i = 0; bucketCount * -427542207 > i; ++i) {
				Node2 head = buckets[i];
				for (Node2 node = head.next; head != node; node = node.next)
					++count;
			}
			return count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.j(" + ')');
		}
	}

	public Node2 advanceEntry(int dummy) {
		try {
			// With two buckets, bucket 0 empty and bucket 1 holding A then B: from a reset, bucket
			// 0 is skipped and A is returned with nextNode = B; the next call returns B and moves
			// nextNode to bucket 1's sentinel; the call after that finds no bucket left and
			// returns null.
			if (-849963773 * bucketIndex > 0 && nextNode != buckets[bucketIndex * -849963773 - 1]) {
				Node2 node = nextNode;
				nextNode = node.next;
				return node;
			}
			do {
				// Past the last bucket the walk ends; with zero buckets the first call already
				// returns null.
				if (-849963773 * bucketIndex >= -427542207 * bucketCount)
					return null;
				bucketIndex += 1031306667;
				Node2 target = buckets[-849963773 * bucketIndex - 1].next;
				if (buckets[bucketIndex * -849963773 - 1] != target) {
					nextNode = target.next;
					return target;
				}
			} while (true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.m(" + ')');
		}
	}

	public int size() {
		int count = 0;
		for (int i = 0; bucketCount * -427542207 > i; ++i) {
			Node2 head = buckets[i];
			for (Node2 node = head.next; head != node; node = node.next)
				++count;
		}
		return count;
	}

	public Iterator newIterator() {
		return new NodeTableIterator(this);
	}

	public Node2 lookupKey(long key) {
		// Saves the key for the polling methods and leaves current just past the match, or null on
		// a miss so follow-up polls also return null; masking keeps the index in range even for a
		// negative key.
		hashKey = key * -602428924034263359L;
		Node2 head = buckets[(int) (key & bucketCount * -427542207 - 1)];
		current = head.next;
		while (current != head) {
			if (2432536641669018133L * current.key == key) {
				Node2 found = current;
				current = current.next;
				return found;
			}
			current = current.next;
		}
		current = null;
		return null;
	}

	public Node2 lookupKeyAlt(long key) {
		hashKey = key * -602428924034263359L;
		Node2 head = buckets[(int) (key & -427542207 * bucketCount - 1)];
		current = head.next;
		while (current != head) {
			if (current.key * 2432536641669018133L == key) {
				Node2 found = current;
				current = current.next;
				return found;
			}
			current = current.next;
		}
		current = null;
		return null;
	}

	public Node2 removeNextEntry() {
		if (current == null)
			return null;
		while (buckets[(int) (-8764475822366705343L * hashKey & -427542207 * bucketCount - 1)] != current) {
			if (current.key * 2432536641669018133L == hashKey * -8764475822366705343L) {
				Node2 found = current;
				current = current.next;
				return found;
			}
			current = current.next;
		}
		current = null;
		return null;
	}

	public Node2 lookupKeyChecked(long key) {
		try {
			hashKey = key * -602428924034263359L;
			Node2 head = buckets[(int) (key & -427542207 * bucketCount - 1)];
			current = head.next;
			while (current != head) {
				if (key == current.key * 2432536641669018133L) {
					Node2 found = current;
					current = current.next;
					return found;
				}
				current = current.next;
			}
			current = null;
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.z(" + ')');
		}
	}

	public int fillArray(Node2[] out) {
		int index = 0;
		for (int idx = 0; bucketCount * -427542207 > idx; ++idx) {
			Node2 head = buckets[idx];
			for (Node2 node = head.next; head != node; node = node.next)
				out[index++] = node;
		}
		return index;
	}

	public int fillArrayCopy(Node2[] out) {
		int count = 0;
		for (int i = 0; bucketCount * -427542207 > i; ++i) {
			Node2 head = buckets[i];
			for (Node2 node = head.next; head != node; node = node.next)
				out[count++] = node;
		}
		return count;
	}

	public int countEntries() {
		int cnt = 0;
		for (int i = 0; bucketCount * -427542207 > i; ++i) {
			Node2 head = buckets[i];
			for (Node2 node = head.next; head != node; node = node.next)
				++cnt;
		}
		return cnt;
	}

	public Node2 resetFirst() {
		bucketIndex = 0;
		return this.advanceEntry(849825104);
	}

	public int entryCount() {
		int c = 0;
		for (int i = 0; i < -427542207 * bucketCount; ++i) {
			Node2 head = buckets[i];
			for (Node2 node = head.next; head != node; node = node.next)
				++c;
		}
		return c;
	}

	public void clear() {
		for (int i = 0; bucketCount * -427542207 > i; ++i) {
			Node2 head = buckets[i];
			// Each unlink moves head.next on to the following node, so the loop empties the
			// bucket; both cursors are then dropped so no removed node is handed out, and a new
			// walk should start with a reset such as firstEntryReset.
			while (head != head.next)
				head.next.unlink((byte) 8);
		}
		current = null;
		nextNode = null;
	}

	/** clearAll with the caller's dummy (WorldMapView). */
	public void clearAll(byte dummy) {
		clearAll();
	}

	public void clearAll() {
		for (int i = 0; bucketCount * -427542207 > i; ++i) {
			Node2 head = buckets[i];
			while (head != head.next)
				head.next.unlink((byte) 8);
		}
		current = null;
		nextNode = null;
	}

	public Node2 startIterating() {
		bucketIndex = 0;
		return this.advanceEntry(849825104);
	}

	public Node2 rewind() {
		bucketIndex = 0;
		return this.advanceEntry(849825104);
	}

	public void clearWithHandler(byte flag){
		try {
			for (int i = 0; -427542207 * bucketCount > i; ++i) {
				Node2 head = buckets[i];
				while (head != head.next)
					head.next.unlink((byte) 8);
			}
			current = null;
			nextNode = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.g(" + ')');
		}
	}

	public Node2 advanceNextEntry() {
		if (-849963773 * bucketIndex > 0 && nextNode != buckets[bucketIndex * -849963773 - 1]) {
			Node2 node = nextNode;
			nextNode = node.next;
			return node;
		}
		do {
			if (-849963773 * bucketIndex >= bucketCount * -427542207)
				return null;
			bucketIndex += 1031306667;
			Node2 firstNode = buckets[-849963773
					* bucketIndex - 1].next;
			if (buckets[bucketIndex * -849963773 - 1] != firstNode) {
				nextNode = firstNode.next;
				return firstNode;
			}
		} while (true);
	}

	public ModelFactory2(int bucketCount) {
		try {
			bucketIndex = 0;
			this.bucketCount = 685070017 * bucketCount;
			// The array uses the plain count while the field holds it scaled; with a count of 0
			// the walks return nothing, but lookups and puts index by the raw key and fail.
			buckets = new Node2[bucketCount];
			for (int bucketIndex = 0; bucketCount > bucketIndex; ++bucketIndex) {
				// Each bucket gets its own sentinel pointing at itself, which is the empty state
				// every loop here tests for.
				Node2 head = buckets[bucketIndex] = new Node2();
				head.next = head;
				head.prev = head;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.<init>(" + ')');
		}
	}

	static final void pushFlag(ScriptFrame frame, byte flag) {
		try {
			frame.intStackSize -= 1542421643;
			// Pops one code and pushes 1 or 0 for a WorldMapView flag: 0 reads disableFlagC, 1
			// reads disableFlagB and 2 reads disableFlagA, while any other code throws; adding the
			// same constant back means the flag takes the popped code's slot.
			int code = frame.intStack[-524809437 * frame.intStackSize];
			if (0 == code)
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = WorldMapView.disableFlagC ? 1 : 0;
			else if (code == 1)
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = WorldMapView.disableFlagB ? 1 : 0;
			else {
				if (2 != code)
					throw new RuntimeException();
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = WorldMapView.disableFlagA ? 1 : 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.aiv(" + ')');
		}
	}

	static boolean checkStateFlag(byte flag) {
		try {
			boolean result = true;
			// Returns false exactly when Widget.isCursorType accepts the unscaled game state, and
			// true otherwise.
			if (Widget.isCursorType(client.gameState * -1805158297, (byte) 42))
				result = false;
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.z(" + ')');
		}
	}

	public static BitmapFont loadArchive(Buffer interfaceIndex, int childIndex, int dummy) {
		try {
			byte[] data = interfaceIndex.readGroup(childIndex, (byte) -98);
			// A missing group gives null rather than an empty font.
			return null == data ? null : new BitmapFont(data);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yg.i(" + ')');
		}
	}

	/** Other names of the lookup, the insert and the iteration, as callers use them. */
	/** Delegating forms the client tables' callers use: size, get, first, next and clear under other names. */
	public int size(int dummy) {
		return size();
	}

	public Node2 find(long key) {
		// find, get, getEntry, lookup and getNode all end in lookupKeyChecked, so each also resets
		// the cursor that nextMatch reads.
		return get(key);
	}

	public Node2 getFirst(int dummy) {
		return first(dummy);
	}

	public Node2 getNext(int dummy) {
		return next(dummy);
	}

	public void removeAll(byte dummy) {
		clear(dummy);
	}

	public Node2 get(long key) {
		return lookupKeyChecked(key);
	}

	public Node2 getEntry(long key) {
		return lookupKeyChecked(key);
	}

	public Node2 lookup(long key) {
		return lookupKeyChecked(key);
	}

	public Node2 getNode(long key) {
		return lookupKeyChecked(key);
	}

	public void put(Node2 entry, long key) {
		putNode(entry, key);
	}

	public Node2 first(int dummy) {
		// Restarts the bucket walk that next continues; both share bucketIndex and nextNode with
		// every other walk on this table.
		return firstEntryReset(dummy);
	}

	public Node2 next(int dummy) {
		return advanceEntry(dummy);
	}

	public void flush(byte dummy) {
		clear();
	}

	/** The font load as OverlayLabel calls it: loadArchive. */
	public static BitmapFont create(Buffer interfaceIndex, int childIndex, int dummy) {
		return loadArchive(interfaceIndex, childIndex, dummy);
	}


	/** clear with the dummy argument, as Mode2 calls it. */
	public void clear(byte dummy) {
		clear();
	}

	/** Starts the walk over the buckets: firstEntryReset. */
	public Node2 pollFirst(int dummy) {
		return firstEntryReset(dummy);
	}

	/** The next entry of the walk: advanceEntry. */
	public Node2 nextNode(int dummy) {
		return advanceEntry(dummy);
	}
}
