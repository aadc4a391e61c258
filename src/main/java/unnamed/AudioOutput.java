package unnamed;

/**
 * The call that shuts the sound backend down, made by EffectManager's audio shutdown (tickB).
 */
public class AudioOutput {

	AudioOutput() {
	}

	/**
	 * Stops every channel of the sound backend, waits until they are idle and drops the backend
	 * (Lookup.shutdown); a second call does nothing.
	 */
	public static void flush(int dummy) {
		// Calling this again does no harm: a second shutdown finds no backend and does nothing.
		Lookup.shutdown();
	}
}
