// Holder of a component script op body under the name RenderableEntity's op wrapper calls it by; written from its callers.
package unnamed;

/**
 * The popped-component op RenderableEntity.executeOpNr (ry.nr) calls dispatch; the body is
 * ModelCache.handleStringOp, a byte-dummy op body that only a current-component op
 * (ResourceSource) calls.
 */
public class ModeSwitch {

    static final void dispatch(ColorTable component, ScriptContext context, ScriptFrame frame, byte dummy) {
        // Passes every argument through unchanged, the byte dummy included, so both names behave
        // alike.
        ModelCache.handleStringOp(component, context, frame, dummy);
    }
}
