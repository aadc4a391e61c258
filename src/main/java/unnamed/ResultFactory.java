package unnamed;

/**
 * A location filter that accepts one entity only: PathRoute takes each of its placed entities out
 * of the scene with it (Context2.takeLocation). It also holds updateSnapshot, the refresh of a
 * cached pick volume that PlaybackTask.createSnapshot builds.
 */
final class ResultFactory implements ActionFilter {

	/** The only entity the filter accepts. */
	final TileSelector target;

	ResultFactory(TileSelector target) {
		this.target = target;
	}

	@Override
	public boolean isValidFor(TileSelector entity, int dummy) {
		// An identity test, so an equal but distinct entity is rejected. All three checks give the
		// same answer.
		return entity == target;
	}

	@Override
	public boolean isValid(TileSelector entity) {
		return entity == target;
	}

	@Override
	public boolean isReady(TileSelector entity) {
		return entity == target;
	}

	/**
	 * Refreshes a volume made by PlaybackTask.createSnapshot for the entity at (x, y, z) from the
	 * frame's current bounds, the same values createSnapshot reads. A null frame leaves it as is.
	 */
	static void updateSnapshot(Sprite2 snapshot, int x, int y, int z, FrameSequence frame, int unused) {
		if (frame == null) {
			return;
		}
		// The frame values go in resetBounds' parameter order: x, y, z, pitch, yaw, roll, scale.
		snapshot.resetBounds(x, y, z, frame.getX(), frame.getY(), frame.getZ(), frame.getPitch(), frame.getYaw(), frame.getRoll(), frame.getScale());
	}

	/**
	 * Keeps the actor's attach points in step with its heading after a move (ScriptOps2.walkActor):
	 * each point turned away from the heading steps back toward it (Actor.rotateSlotTowards with -1).
	 */
	static void syncPosition(Actor actor, int dummy) {
		// An actor without attach points is left unchanged.
		if (actor.slotTargets == null) {
			return;
		}
		for (int slot = 0; slot < actor.slotTargets.length && actor.slotTargets != null; slot++) {
			actor.rotateSlotTowards(slot, -1, dummy);
		}
	}

	/** updateSnapshot under the name ModelEntity2 calls it (same dummy value). */
	static void updateModel(Sprite2 snapshot, int x, int y, int z, FrameSequence frame, int unused) {
		updateSnapshot(snapshot, x, y, z, frame, unused);
	}
}
