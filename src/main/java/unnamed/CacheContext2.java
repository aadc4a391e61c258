package unnamed;

/**
 * Base of the spot animation type factory: builds the spot animation definitions for the cache and keeps what they share (model archive, model cache, detail level).
 */
public abstract class CacheContext2 implements Tickable {

	Buffer modelArchive;

	/**
	 * Shared by every definition of the store. applyFlags empties it so that models are built
	 * again at the new detail level.
	 */
	LruCache modelCache;

	/**
	 * Set by ButtonWidget.applyFlags. Models already cached keep the level they were built with
	 * until the cache is emptied.
	 */
	int detailLevel;

	CacheContext2(Buffer buffer) {
		this.modelArchive = buffer;
		this.modelCache = new LruCache(50); // the size of the other definition stores' model caches (CachedLoader, SyncedListenerPair)
	}

	public abstract Class getHandlerClass(byte unused);

	public abstract Class getSlotClass();

	public abstract Class getCursorClass();

	public abstract EventListener createLink(int index, CacheOwner owner);

	public abstract EventListener createSlot(int index, CacheOwner owner);

	public abstract EventListener createOverlay(int index, CacheOwner owner);

	public abstract EventListener createCursor(int index, CacheOwner owner);

	public abstract EventListener createHandler(int index, CacheOwner owner, byte unused);

	/*
	 * The Tickable factory methods a WorldState calls, each the factory method of this class that Tickable pairs
	 * it with (createHandler = createEntryFlagged, createLink = createEntry, ...).
	 */
	@Override
	public EventListener createEntryFlagged(int index, CacheOwner owner, byte flag) {
		// Each Tickable method only forwards, so override the abstract names here. The pairs cross
		// over: createEntryAlt builds a cursor and createEntryOther a slot, and getTypeClass and
		// getTypeClassAlt report the cursor and slot classes. Keep each create method matched to
		// its class method.
		return createHandler(index, owner, flag);
	}

	@Override
	public EventListener createEntry(int index, CacheOwner owner) {
		return createLink(index, owner);
	}

	@Override
	public EventListener createEntryAlt(int index, CacheOwner owner) {
		return createCursor(index, owner);
	}

	@Override
	public EventListener createEntryOther(int index, CacheOwner owner) {
		return createSlot(index, owner);
	}

	@Override
	public EventListener createEntryB(int index, CacheOwner owner) {
		return createOverlay(index, owner);
	}

	@Override
	public Class getType(byte flag) {
		return getHandlerClass(flag);
	}

	@Override
	public Class getTypeClass() {
		return getCursorClass();
	}

	@Override
	public Class getTypeClassAlt() {
		return getSlotClass();
	}
}
