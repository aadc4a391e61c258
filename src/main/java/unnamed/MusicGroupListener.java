package unnamed;

/**
 * Listener of the music sound group, registered with its volume under the root group by
 * EffectManager.registerSprites; it keeps the manager that created it.
 */
public class MusicGroupListener {

	/** The effect manager that registered this group. */
	final EffectManager manager;

	MusicGroupListener(EffectManager manager) {
		// Kept so the listener can reach the manager that registered it.
		this.manager = manager;
	}
}
