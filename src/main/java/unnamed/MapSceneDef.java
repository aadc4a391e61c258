// The first step of the toolkit reset (ResourceCache.resetClientState): drop what the old toolkit built.
package unnamed;

/** Hands on to ColorTable.resetAllCaches (the component model, texture, shape and graphic LRUs, no caller yet). */
public final class MapSceneDef {

	private MapSceneDef() {
	}

	static void clear(int dummy) {
		// This runs first in the reset, before anything is rebuilt on the new toolkit.
		ColorTable.resetAllCaches();
	}
}
