// The holder of the default sprite InputMode.getDefaultCache hands out (nothing in the tree sets it: null until then).
package unnamed;

/**
 * Callers must handle a null defaultCache until something assigns it.
 */
public class Mixer {

	/** The default sprite. */
	static Sprite defaultCache;
}
