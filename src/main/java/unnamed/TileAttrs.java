// Holder of a component script op body under the name CameraX's op wrapper calls it by; written from its callers.
package unnamed;

/**
 * The current-component op CameraX.dispatchProcess (mw.nz) calls process; the body is
 * ItemDescriptor.storeStringField (ao.jb), a byte-dummy op body that only a popped-component op
 * (BaseWidget.dispatchArrayCall) calls.
 */
public class TileAttrs {

    static final void process(ColorTable component, ScriptContext context, ScriptFrame frame, byte dummy) {
        // A pure forward with the same arguments; the op's behaviour lives entirely in
        // storeStringField.
        ItemDescriptor.storeStringField(component, context, frame, dummy);
    }
}
