package unnamed;

/**
 * Listener of the interface sound group, registered with its volume under the root group by
 * EffectManager.registerSprites; it keeps the manager that created it.
 */
public class InterfaceGroupListener {

	/** The effect manager that registered this group. */
	final EffectManager manager;

	InterfaceGroupListener(EffectManager manager) {
		// Final: the listener always reports to the manager that created it.
		this.manager = manager;
	}
}
