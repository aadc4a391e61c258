// The definitions a renderer resolves descriptor ids against (SceneLocation2.resolveLocationId), by id.
package unnamed;

import java.util.HashMap;

/**
 * Definitions by id. Nothing in the tree fills it, so every id answers the switched-off
 * definition, and resolveLocationId falls back to the descriptor's default value as it does for a
 * disabled one.
 */
final class DefinitionStore {

	/** The one store every renderer holds (BaseRenderer.definitions). */
	static final DefinitionStore shared = new DefinitionStore();

	/** The answer for an id the store does not hold: switched off. */
	private static final Definition missing = new Definition();

	static {
		// Set once in the static initialiser, so the fallback answer is always switched off.
		missing.disabled = true;
	}

	private final HashMap<Integer, Definition> byId = new HashMap<Integer, Definition>();

	/** The definition with this id, or the switched-off one when there is none. */
	Definition lookup(int id, int dummy) {
		// An id with no entry answers missing, never null, so callers need no null check.
		Definition definition = byId.get(Integer.valueOf(id));
		return definition != null ? definition : missing;
	}
}
