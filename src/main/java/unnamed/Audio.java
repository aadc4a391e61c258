// The category volumes SceneLoader's volume packets set, handed to the sound mixer (StackOpcodes.fallbackProvider, an EffectManager).
package unnamed;

/**
 * The packets carry an unsigned short, the mixer's 1/65536 volume unit (EffectManager.setCategoryVolume):
 * music is the TYPE_SEVEN category (EffectManager plays music under it), effects the general
 * effects category, the ambient level the ambient category (see AudioSettings).
 */
public final class Audio {

	/** The one facade SceneLoader calls through. */
	static final Audio system = new Audio();

	/**
	 * The mixer keys each category through Opcode.getKeyFor. Music goes under TYPE_SEVEN because
	 * EffectManager plays music there, so a different category would leave the playing music at
	 * its old level.
	 */
	void setMusicVolume(int volume, int dummy) {
		StackOpcodes.fallbackProvider.setCategoryVolume(Opcode.TYPE_SEVEN.getKeyFor(dummy), volume, dummy);
	}

	void setEffectsVolume(int volume, byte dummy) {
		StackOpcodes.fallbackProvider.setCategoryVolume(Opcode.GENERAL_EFFECTS.getKeyFor(dummy), volume, dummy);
	}

	void setAmbientLevel(int level, byte dummy) {
		StackOpcodes.fallbackProvider.setCategoryVolume(Opcode.AMBIENT.getKeyFor(dummy), level, dummy);
	}

	/** Plays a jingle (the music pauses while it plays and resumes after): EffectManager's jingle start. */
	void playJingle(int jingleId, int volume, int dummy) {
		// The mixer's jingle start. dummy is narrowed to a byte, so only its low eight bits reach
		// tick.
		StackOpcodes.fallbackProvider.tick(jingleId, volume, (byte) dummy);
	}

	/**
	 * Private, so system stays the only instance.
	 */
	private Audio() {
	}
}
