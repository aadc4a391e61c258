package unnamed;

/**
 * The values of one var domain over its var-type loader: the clan var store ClanVars holds, made
 * by {@code new VarStore(ClanVarTypes.loader)} (SceneLoader). The values are kept the way the
 * per-actor var store is (Actor.varStore = new PacketPool(cache)): keyed by the var id the loader
 * decodes (SceneCleaner.hash), with the loader answering for vars that were never set.
 */
public class VarStore {

	final PacketPool values;

	VarStore(Lookup2 types) {
		// Each store gets its own pool over the given types loader, so set values stay per store
		// while unset vars are answered by the loader.
		this.values = new PacketPool(types);
	}

	/** StateProvider.current under the name SceneLoader's game-state reset calls it (same dummy, same use: the camera mode a reset returns to). */
	static int currentDisplayMode(int dummy) {
		// Returns StateProvider.current's value with the same dummy.
		return StateProvider.current(dummy);
	}
}
