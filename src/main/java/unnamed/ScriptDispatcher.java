// Holder of a component script op body under the name SceneVertex's op wrapper calls it by; written from its callers.
package unnamed;

/**
 * The current-component op SceneVertex.dispatchFromBlock (cs.ck) calls dispatch; the body is
 * ScriptOperation.applyScriptString, an int-dummy op body that only a popped-component op
 * (DefinitionArchive) calls.
 */
public class ScriptDispatcher {

    static final void dispatch(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
        // Every argument passes through unchanged, so behaviour and exceptions are exactly those
        // of ScriptOperation.applyScriptString.
        ScriptOperation.applyScriptString(component, context, frame, dummy);
    }
}
