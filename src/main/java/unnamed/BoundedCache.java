/*
 * Least-recently-used store of BaseNode values keyed by long. The cache field is the table used
 * for lookups, and bufferPool is a queue in order of use whose front is evicted first; every hit
 * or insert pushes the node to its back. frameCounter counts the free slots left, and once it
 * reaches zero each insert first evicts the front node. The clear methods reset the queue, the
 * table and the counter together. The static methods at the end are script and lookup helpers that
 * do not use the cache state.
 */
package unnamed;

public final class BoundedCache {


	/**
	 * Replaced by a fresh node on every clear. If an eviction polls this node, it is passed over
	 * and the next front node is evicted in its place.
	 */
	BaseNode currentBuffer;

	/**
	 * Same steps as putWithEviction, with RuntimeExceptions wrapped by ExceptionWrapper.
	 */
	public void storeAndRefresh(BaseNode cachedObj, long uid) {
		try {
			if (frameCounter * -314319761 == 0) {
				BaseNode bufferEntry = this.bufferPool.pollFirst((byte) 11);
				bufferEntry.unlink((byte) 8);
				bufferEntry.detach((byte) 97);
				if (currentBuffer == bufferEntry) {
					bufferEntry = this.bufferPool.pollFirst((byte) 22);
					bufferEntry.unlink((byte) 8);
					bufferEntry.detach((byte) 6);
				}
			} else {
				frameCounter -= 1947271823;
			}

			this.cache.putNode(cachedObj, uid);
			this.bufferPool.pushBack(cachedObj, 718291471);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "eu.i(" + ')');
		}
	}

	/**
	 * Empties the queue and the table, replaces currentBuffer and restores frameCounter from
	 * capacity; clearWithCapacity, clearCursor, clearRecent and clearFast do exactly the same.
	 */
	public void clearAll() {
		this.bufferPool.clearAll(1674119659);
		this.cache.clearWithHandler((byte) -12);
		this.currentBuffer = new BaseNode();
		this.frameCounter = this.capacity * -380039849;
	}


	public void clearWithCapacity(int unused) {
		try {
			this.bufferPool.clearAll(1917970095);
			this.cache.clearWithHandler((byte) -104);
			this.currentBuffer = new BaseNode();
			this.frameCounter = this.capacity * -380039849;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "eu.t(" + ')');
		}
	}

	public void clearCursor() {
		this.bufferPool.clearAll(1898768919);
		this.cache.clearWithHandler((byte) 14);
		this.currentBuffer = new BaseNode();
		this.frameCounter = this.capacity * -380039849;
	}

	/**
	 * A hit is moved to the back of bufferPool so that it is evicted last; a miss returns null and
	 * changes nothing.
	 */
	public BaseNode getCachedOrNull(long key) {
		BaseNode baseNode = (BaseNode) this.cache.lookupKeyChecked(key);
		if (baseNode != null) {
			this.bufferPool.pushBack(baseNode, 718291471);
		}
		return baseNode;
	}


	/**
	 * While free slots remain (frameCounter nonzero), the counter is just decremented. With none
	 * left, the front node of bufferPool is first removed through unlink and detach. The new node
	 * then goes into the table and to the back of the queue.
	 */
	public void putWithEviction(BaseNode node, long key) {
		if (this.frameCounter * -314319761 == 0) {
			BaseNode evicted = this.bufferPool.pollFirst((byte) 105);
			evicted.unlink((byte) 8);
			evicted.detach((byte) 69);
			if (this.currentBuffer == evicted) {
				evicted = this.bufferPool.pollFirst((byte) 71);
				evicted.unlink((byte) 8);
				evicted.detach((byte) 55);
			}
		} else {
			this.frameCounter -= 1947271823;
		}

		this.cache.putNode(node, key);
		this.bufferPool.pushBack(node, 718291471);
	}

	/** The node under key, or null; a hit becomes most recently used (= getCachedOrNull). */
	public BaseNode get(long key) {
		return this.getCachedOrNull(key);
	}

	/** Stores node under key, evicting the least recently used node when full (= putWithEviction). */
	public void put(BaseNode node, long key) {
		this.putWithEviction(node, key);
	}

	public void clearRecent() {
		this.bufferPool.clearAll(1384205241);
		this.cache.clearWithHandler((byte) -7);
		this.currentBuffer = new BaseNode();
		this.frameCounter = this.capacity * -380039849;
	}

	/**
	 * Same as getCachedOrNull, with RuntimeExceptions wrapped.
	 */
	public BaseNode getCached(long key) {
		try {
			BaseNode cached = (BaseNode) this.cache.lookupKeyChecked(key);

			if (cached != null) {
				this.bufferPool.pushBack(cached, 718291471);

			}
			return cached;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "eu.z(" + ')');
		}
	}


	ModeHandlerA bufferPool;

	/**
	 * Free slots left before inserts start evicting. It is set from capacity at construction and
	 * on every clear, and each insert that does not evict decrements it.
	 */
	int frameCounter;

	ModelFactory2 cache;

	int capacity;

	/**
	 * size doubles while twice its value stays below capacity and is then passed to ModelFactory2;
	 * capacity 100 gives 64, capacity 3 gives 2, and capacity 1 or 2 gives 1.
	 */
	public BoundedCache(int capacity) {
		try {
			currentBuffer = new BaseNode();
			bufferPool = new ModeHandlerA();

			this.capacity = capacity * 1027848585;
			frameCounter = 1947271823 * capacity;
			int size;
			for (size = 1; size + size < capacity; size += size) {
			}

			cache = new ModelFactory2(size);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "eu.<init>(" + ')');
		}
	}


	public void clearFast() {
		this.bufferPool.clearAll(1928944129);
		this.cache.clearWithHandler((byte) -29);
		this.currentBuffer = new BaseNode();
		this.frameCounter = this.capacity * -380039849;
	}

	/**
	 * Fetches entry id from LocationCache.objCache and casts it to RecordNode.
	 */
	public static RecordNode getAppById(int id, byte unused) {
		try {
			return (RecordNode) LocationCache.objCache.getEntry(id);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "eu.w(" + ')');
		}
	}

	/**
	 * Pops an id and pushes the value PacketSink.shared.lookup returns for it.
	 */
	static final void pushItemField(ScriptFrame frame, int unused) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = PacketSink.shared.lookup(id, (byte) -58);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "eu.vi(" + ')');
		}
	}

	/**
	 * Pops a component id, resolves it through BitMask.findCachedDefinition and queues a script
	 * event for that component.
	 */
	static final void sendSocialResponse(ScriptFrame frame, int unused) {
		try {
			ColorTable component = BitMask.findCachedDefinition(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -1687193811);
			ZoneUpdate.queueScriptEvent(component, frame, -1662874840);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "eu.rf(" + ')');
		}
	}

	/**
	 * True only for the seven style values 2, 8, 15, 16, 17, 58 and 59.
	 */
	static boolean isValidStyle(int style, int unused) {
		try {
			return style == 59 || 2 == style || 8 == style || 17 == style || style == 15 || 16 == style || 58 == style;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "eu.bf(" + ')');
		}
	}
}
