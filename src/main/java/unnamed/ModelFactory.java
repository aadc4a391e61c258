// Holder of a component script op body under the name ConfigUpdate's current-component op calls it by; written from its callers.
package unnamed;

/**
 * ConfigUpdate.invokeCallback (current component) calls applyStringArg; no body stands under
 * that name. It is PlayerSpawnState.storeObjectsL (s.mb), the string-listener op body that no op
 * calls, as UpdateTask.applyStringArg (the popped-component form) also takes it.
 */
public class ModelFactory {

	static final void applyStringArg(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// The call is passed through unchanged. UpdateTask.applyStringArg takes the same body, so
		// a change to storeObjectsL reaches both forms.
		PlayerSpawnState.storeObjectsL(component, context, frame, dummy);
	}

	ModelFactory() {
	}


	/**
	 * The op ClientState.releaseSlot runs on a popped item id: the item definition lookup
	 * (ObjectDefinition2.select) that makes the loader read it.
	 */
	static void requestItemSync(int id, byte dummy) {
		// The returned definition is dropped; the call is made only so the lookup loads it.
		ObjectDefinition2.select(id, dummy);
	}
}
