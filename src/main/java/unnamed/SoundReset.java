// Stops every playing sound when a cutscene starts (SceneLoader's cutscene packet): the mixer's clear.
package unnamed;

public final class SoundReset {

	/** StackOpcodes.fallbackProvider.clear, as the stop-all-sounds packet calls it. */
	static void clear(int dummy) {
		// dummy is passed on unchanged.
		StackOpcodes.fallbackProvider.clear(dummy);
	}

	private SoundReset() {
	}
}
