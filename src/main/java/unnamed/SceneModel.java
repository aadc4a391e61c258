// The holder of the struct definition loader (SceneModel.accessors) the struct param script ops read.
package unnamed;

/**
 * Holds the struct definitions: each id decodes into an Accessor (a table of int and string
 * params), 64 kept at a time, from the config archive (GameLoader builds it with the other
 * definition loaders).
 */
public class SceneModel {

	/** The struct definitions, Accessor entries by struct id. */
	static WorldState accessors;

	/**
	 * The per-tick struct cache upkeep of Mode2 (added by R8): true empties the cache, false expires
	 * the entries older than 5 (the age ExpiringIntStore.initCaches gives every definition loader).
	 */
	static void update(boolean clear, int dummy) {
		// Before GameLoader builds the loader there is no cache to empty or expire.
		if (accessors == null) {
			return;
		}
		if (clear) {
			accessors.clearCache(dummy);
		} else {
			// The age 5 matches ExpiringIntStore.initCaches, so structs expire like the other
			// definitions.
			accessors.putRecord(5, dummy);
		}
	}
}
