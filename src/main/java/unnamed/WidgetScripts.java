// Holder of a component script op body under the name ViewportRenderer's op wrapper calls it by; written from its callers.
package unnamed;

/**
 * The current-component op ViewportRenderer.drawLayer (vy.dv) calls runComponentScript; the body is
 * StateSwitch.resetInterface (is.ex), an int-dummy op body that only a popped-component op
 * (DefaultLookup) calls.
 */
public class WidgetScripts {

    static final void runComponentScript(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
        StateSwitch.resetInterface(component, context, frame, dummy);
    }
}
