package unnamed;

/**
 * Listener of the ambient sound group, registered with its volume under the root group by
 * EffectManager.registerSprites; it keeps the manager that created it.
 */
public class AmbientGroupListener {

	/** The effect manager that registered this group. */
	final EffectManager manager;

	/**
	 * The manager is fixed for the listener's life; it is never replaced.
	 */
	AmbientGroupListener(EffectManager manager) {
		this.manager = manager;
	}
}
