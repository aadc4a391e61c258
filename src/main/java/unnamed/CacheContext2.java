package unnamed;

/**
 * Base of the spot animation type factory: builds the spot animation definitions for the cache and keeps what they share (model archive, model cache, detail level).
 */
public abstract class CacheContext2 {

	Buffer modelArchive;

	LruCache modelCache;

	int detailLevel;

	CacheContext2(Buffer buffer) {
	}

	public abstract Class getHandlerClass(byte unused);

	public abstract Class getSlotClass();

	public abstract Class getCursorClass();

	public abstract EventListener createLink(int index, CacheOwner owner);

	public abstract EventListener createSlot(int index, CacheOwner owner);

	public abstract EventListener createOverlay(int index, CacheOwner owner);

	public abstract EventListener createCursor(int index, CacheOwner owner);

	public abstract EventListener createHandler(int index, CacheOwner owner, byte unused);
}
