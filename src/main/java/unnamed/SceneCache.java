// Holder of a component script op body under the names its two op wrappers call it by; written from its callers.
package unnamed;

/**
 * The op body that the current-component op (AnimationFrameSet, et.es) calls as dispatchScript and
 * the popped-component op (ToggleSetting) calls as apply. Neither name has a body in the tree; the
 * body they share is SpatialAudioEffect.setModel (es.ht), the one component op body no op calls.
 */
public class SceneCache {

    static final void apply(ColorTable component, ScriptContext context, ScriptFrame frame, byte dummy) {
        SpatialAudioEffect.setModel(component, context, frame, dummy);
    }

    /**
     * The cache flush MapRegion makes before it drops the scene (after keeping the scene's object
     * cache): the purge of the model, texture, shape and graphic caches, ColorTable.flushCaches.
     */
    static void flush(int dummy) {
        ColorTable.flushCaches();
    }

    static final void dispatchScript(ColorTable component, ScriptContext context, ScriptFrame frame, byte dummy) {
        SpatialAudioEffect.setModel(component, context, frame, dummy);
    }
}
