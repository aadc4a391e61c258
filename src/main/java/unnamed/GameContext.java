package unnamed;

/**
 * Base of the NPC type factory: builds the NPC definitions for the cache and keeps what they share (model archive, model caches, model detail, default actions).
 */
public abstract class GameContext {

	Buffer modelArchive;

	LruCache modelCache;

	LruCache simpleModelCache;

	int modelDetail;

	String[] defaultActions;

	boolean extraActionsEnabled;

	ClientFlags mode;

	GameContext(boolean extraActionsEnabled, Buffer buffer, Archive loader, ClientFlags mode) {
		this.extraActionsEnabled = extraActionsEnabled;
		this.mode = mode;
	}

	public abstract EventListener createNode(int id, CacheOwner owner, byte unused);

	public abstract EventListener createNodeLinked(int id, CacheOwner owner);

	public abstract EventListener createNodeSimple(int id, CacheOwner owner);

	public abstract EventListener createNodeCached(int id, CacheOwner owner);

	public abstract EventListener createNodeWithRef(int id, CacheOwner owner);

	public abstract Class getRecordClass();

	public abstract Class getNodeClass();

	public abstract Class resolveNodeClass(byte unused);
}
