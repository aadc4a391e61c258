// Holder of a component script op body under the name ViewportRenderer's op wrapper calls it by; written from its callers.
package unnamed;

/**
 * The current-component op ViewportRenderer.drawLayer (vy.dv) calls runComponentScript; the body is
 * StateSwitch.resetInterface (is.ex), an int-dummy op body that only a popped-component op
 * (DefaultLookup) calls.
 */
public class WidgetScripts {

    static final void runComponentScript(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
        // Passes the dummy through unchanged; the op body receives exactly what ViewportRenderer
        // hands in.
        StateSwitch.resetInterface(component, context, frame, dummy);
    }

    /**
     * The current-component op ClientReset2.executeScript (nv.rk) runs on its selected component:
     * TileType.runScriptOp, the one int-dummy (ColorTable, ScriptFrame) op body that only a
     * popped-component op (ScriptHelpers.runSpecialOp) reaches (CollisionMap.dispatchInstruction has
     * both ops, Transform's and PooledObject's).
     */
    static final void run(ColorTable component, ScriptFrame frame, int dummy) {
        // No frame context is passed here, unlike runComponentScript; only the component and the
        // frame reach the op body.
        TileType.runScriptOp(component, frame, dummy);
    }
}
