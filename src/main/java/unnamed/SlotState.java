package unnamed;

/**
 * One of an actor's five spot-animation slots (Actor.slots): the graphic id, its attach point, height and rotation, and
 * the animator playing the graphic's sequence.
 */
public class SlotState {

	/** Graphic id, -1 when the slot is free (as it starts); read as {@code modelId * -1096543707}. */
	int modelId = -1057470893;

	/** Attach point index, read as {@code attachPoint * 722448357}. */
	int attachPoint;

	/** Height offset, read as {@code height * -163995671}. */
	int height;

	/** Rotation, read as {@code rotation * 730446991}. */
	int rotation;

	/** Plays the graphic's sequence for the owning actor. */
	Animator animation;

	/** A slot of no actor, with no animator (the six client.slotStates ClientReset2 renews). */
	SlotState() {
	}

	/**
	 * Each actor's slots get their own controller bound to that actor; the no-argument constructor
	 * leaves animation null.
	 */
	SlotState(Actor actor) {
		this.animation = new AnimationController(actor, false);
	}
}
