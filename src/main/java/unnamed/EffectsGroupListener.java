package unnamed;

/**
 * Listener of the sound effects group, registered with its volume under the root group by
 * EffectManager.registerSprites; it keeps the manager that created it.
 */
public class EffectsGroupListener {

	/** The effect manager that registered this group. */
	final EffectManager manager;

	/**
	 * Exactly one manager is fixed at construction and never replaced.
	 */
	EffectsGroupListener(EffectManager manager) {
		this.manager = manager;
	}
}
