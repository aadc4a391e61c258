package unnamed;

/**
 * The spot animation definition cache (Registry2.modelDefs): ModelDef entries of config group 13
 * (BitLayout.Type13), built by a BufferFactory over the model archive.
 */
public class ButtonWidget extends WorldState {

	/**
	 * game and language as for the other definition caches; configArchive holds the definitions,
	 * modelArchive the models the factory reads.
	 */
	public ButtonWidget(Context3 game, Archive language, Buffer configArchive, Buffer modelArchive) {
		// Definitions of config group 13, with 64 handed to WorldState. The factory wraps the
		// model archive that the definitions build their models from.
		super(game, language, configArchive, BitLayout.Type13, 64, new BufferFactory(modelArchive));
	}

	/** Same as get (the names the spot animation code calls it by). */
	public EventListener getPooledObject(int id, int extra) {
		return get(id, extra);
	}

	public EventListener lookup(int id, int extra) {
		return get(id, extra);
	}
	/**
	 * The display-flag setter of this store (the "az" hook PriorityLevel.applyDisplayFlags calls on
	 * each model-building store): the factory keeps the flags as the detail level ModelDef passes to
	 * createModel, and the built models are dropped so they are built again with it, as the item
	 * loader's CachedLoader.updateSequence does with its sequence field.
	 */
	public void applyFlags(int flags, int dummy) {
		// The cast needs this store's loader to be the CacheContext2 that the constructor's
		// BufferFactory provides.
		CacheContext2 context = (CacheContext2) this.loader;
		context.detailLevel = flags * 1098360413;
		// Locks on the cache itself. The clear is atomic only against other users of modelCache
		// that lock the same object.
		synchronized (context.modelCache) {
			context.modelCache.resetSize(410562012);
		}
	}

	/** PriorityLevel.friendIndexOf under the name PriorityLevel's op calls: the slot of name in the friends list, -1 when absent. */
	static int findClientIndex(String name, int dummy) {
		return PriorityLevel.friendIndexOf(name, dummy);
	}
}
