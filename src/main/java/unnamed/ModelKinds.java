// Holder of the archive EffectManager streams its larger sounds from; written from its callers.
package unnamed;

/**
 * The sound archive EffectManager.loadModel hands to Lookup.createJob when small is unset (the
 * streamed CachedResource target). It is the optional archive GameLoader opens with
 * ScriptRunner.variant40 (RenderableEntity.archive), which, like the sound manager itself, is left
 * out while NpcUpdater.initialized is set.
 */
public class ModelKinds {

    /**
     * Stays null unless GameLoader opens the optional archive. Only loadModel's non-small path
     * reads it.
     */
    static Buffer mainSource;
}
