package unnamed;

/**
 * The per-frame call into the sound backend that EffectManager.update makes before it moves the
 * anchor and the targets.
 */
public class AudioThread {

	AudioThread() {
	}

	/**
	 * Runs the sound backend's per-frame pass (Lookup.resetBackend: the backend re-sorts its
	 * channels by gain and restarts or stops them); does nothing while no backend is set.
	 */
	public static void sync(int dummy) {
		// Runs every frame, before EffectManager moves the anchor and targets. With no backend
		// set, it returns at once.
		Lookup.resetBackend();
	}
}
