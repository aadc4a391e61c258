// The sound categories SceneLoader's sound packets play under, by the names they read them with; each is an Opcode category of EffectManager's mixer.
package unnamed;

/**
 * Both fields are the same Opcode instances EffectManager uses, so == against either name matches.
 */
public final class AudioSettings {

	/** The general effects category (Opcode.GENERAL_EFFECTS), where the script sound ops also play. */
	static final Opcode effectsVolume = Opcode.GENERAL_EFFECTS;

	/** The ambient category (Opcode.AMBIENT). */
	static final Opcode ambientVolume = Opcode.AMBIENT;

	private AudioSettings() {
	}
}
