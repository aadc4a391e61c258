package unnamed;

/**
 * A definition factory (the loader of a WorldState such as PlaybackController): SyncedListenerPair
 * ("ia", the model archive, the two model caches, the model detail and the default actions) with the
 * factory methods under the names its subclasses (ItemFactory) override. The Tickable methods the
 * cache calls are those same factory methods.
 */
public abstract class GameContext extends SyncedListenerPair {

	GameContext(boolean extraActionsEnabled, Buffer modelArchive, Archive language, Context3 mode) {
		super(extraActionsEnabled, modelArchive, language, mode);
	}

	/**
	 * Subclasses supply only these; the overrides below forward to them, so one override serves
	 * both the cache's name and the factory name.
	 */
	public abstract EventListener createNode(int id, CacheOwner owner, byte unused);

	public abstract EventListener createNodeLinked(int id, CacheOwner owner);

	public abstract EventListener createNodeSimple(int id, CacheOwner owner);

	public abstract EventListener createNodeCached(int id, CacheOwner owner);

	public abstract EventListener createNodeWithRef(int id, CacheOwner owner);

	public abstract Class getRecordClass();

	public abstract Class getNodeClass();

	public abstract Class resolveNodeClass(byte unused);

	/**
	 * Flagged goes to createNode, plain to createNodeSimple, alt to createNodeLinked, other to
	 * createNodeCached and B to createNodeWithRef.
	 */
	@Override
	public EventListener createEntryFlagged(int index, CacheOwner owner, byte flag) {
		return createNode(index, owner, flag);
	}

	@Override
	public EventListener createEntry(int index, CacheOwner owner) {
		return createNodeSimple(index, owner);
	}

	@Override
	public EventListener createEntryAlt(int index, CacheOwner owner) {
		return createNodeLinked(index, owner);
	}

	@Override
	public EventListener createEntryOther(int index, CacheOwner owner) {
		return createNodeCached(index, owner);
	}

	@Override
	public EventListener createEntryB(int index, CacheOwner owner) {
		return createNodeWithRef(index, owner);
	}

	/**
	 * getType passes its flag to resolveNodeClass; getTypeClass answers the record class and
	 * getTypeClassAlt the node class.
	 */
	@Override
	public Class getType(byte flag) {
		return resolveNodeClass(flag);
	}

	@Override
	public Class getTypeClass() {
		return getRecordClass();
	}

	@Override
	public Class getTypeClassAlt() {
		return getNodeClass();
	}

	/** The entry the cache builds for id (WorldState.loadEntry calls it under this name). */
	public EventListener newEntry(int id, CacheOwner owner, byte flag) {
		return createNode(id, owner, flag);
	}
}
