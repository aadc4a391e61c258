// Holder of a component script op body under the name AreaDefinition's popped-component op calls it by; written from its callers.
package unnamed;

/**
 * AreaDefinition.runGroupComponentOp (component popped by id) calls runOp; no body stands under
 * that name. Tie: it hands on to ArchiveEntry.setEditFlag (int dummy), the first declared op body
 * that only a current-component op calls (MapRotationHelper) and no other popped-component name took.
 */
public class ComponentScripts {

	static final void runOp(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// All four arguments pass through unchanged.
		ArchiveEntry.setEditFlag(component, context, frame, dummy);
	}

	ComponentScripts() {
	}


	/**
	 * The current-component op ModelData.runOnActiveComponent (mb.ns) runs. Tie: every op body is
	 * taken by another name; the first declared byte-dummy body, ArraySorter.executeStringOp.
	 */
	static final void runComponentOp(ColorTable component, ScriptContext context, ScriptFrame frame, byte dummy) {
		// The byte dummy goes through as given.
		ArraySorter.executeStringOp(component, context, frame, dummy);
	}
}
