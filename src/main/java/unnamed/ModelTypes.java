// Holder of the archive EffectManager loads its small (whole-file) sounds from; written from its callers.
package unnamed;

/**
 * The sound archive EffectManager.loadModel hands to Lookup.createJob when small is set (the
 * direct, whole-file Cache target). It is the optional archive GameLoader opens with
 * ScriptRunner.variant14 (GameLoader.optionalArchive), which, like the sound manager itself, is
 * left out while NpcUpdater.initialized is set.
 */
public class ModelTypes {

    /**
     * Stays null unless GameLoader opens the optional archive. loadModel reads it only for small
     * sounds.
     */
    static Buffer smallSource;
}
