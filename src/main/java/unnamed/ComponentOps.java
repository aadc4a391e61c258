// Holder of a component script op body under the name CommandType's current-component op calls it by; written from its callers.
package unnamed;

/**
 * CommandType.applyToSelectedComponent (current component) calls apply; no body stands under that
 * name. Tie: it hands on to ResourceIndex.setFontName (int dummy), the first declared op body that
 * only a popped-component op calls (CacheStore) and no other current-component name took.
 */
public class ComponentOps {

	static final void apply(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// All four arguments pass through unchanged.
		ResourceIndex.setFontName(component, context, frame, dummy);
	}

	ComponentOps() {
	}
}
