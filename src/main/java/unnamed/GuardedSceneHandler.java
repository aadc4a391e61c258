/*
 * An Animator tied to an owning Actor that passes sequence changes and frame events on to
 * StackOpcodes.fallbackProvider with that owner, unless an override is in force.
 */
package unnamed;

public class GuardedSceneHandler extends Animator {

	public boolean overridesMovement;
	Actor owner;

	@Override
	void onSequenceChanged(CameraY spell, int index) {
		// Forwarding is skipped only when overridesMovement is true, the owner's animator passes
		// hasSequenceCheck and it has no remaining delay; the constructor sets the flag false, so
		// every event is forwarded until the flag is set.
		if (!this.overridesMovement || !this.owner.animator.hasSequenceCheck((byte) 12)
				|| this.owner.animator.hasRemainingDelay(1145374927)) {
			StackOpcodes.fallbackProvider.dispatchSequence(spell, index, this.owner, 172031886);
		}

	}

	GuardedSceneHandler(Actor owner, boolean enabled) {
		super(enabled);
		try {
			this.overridesMovement = false;
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "als.<init>(" + ')');
		}
	}

	@Override
	void onFrameEvent(CameraY spell, int index, int unused) {
		try {
			if (!this.overridesMovement || !this.owner.animator.hasSequenceCheck((byte) 12)
					|| this.owner.animator.hasRemainingDelay(316236917)) {
				StackOpcodes.fallbackProvider.dispatchSequence(spell, index, this.owner, 172031886);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "als.u(" + ')');
		}
	}

	/** The running movement sequence id (Animator.getSequenceId, -1 for none), as the NPC effect classifier reads it. */
	int getPathState(int unused) {
		return getSequenceId(unused);
	}
}
