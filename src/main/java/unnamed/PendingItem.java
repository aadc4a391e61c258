package unnamed;

/**
 * One effector of a particle system (ObjectPostLoader.items), made for a model vertex whose
 * resolved definition (info) pulls or pushes the particles. An effector of kind 1 is also kept in
 * the global table ViewManager.slotCache under the vertex key while there is room.
 */
public class PendingItem extends Node2 {

	/** The model vertex the effector was made for; a later pass matches it by identity. */
	final SceneVertex source;

	/** The particle system that owns the effector. */
	final ObjectPostLoader owner;

	/** The effector definition resolved from the vertex key. */
	ModelData info;

	/** Set when a pass found the vertex again, so the effector stays. */
	boolean stale;

	PendingItem(SceneVertex source, ObjectPostLoader owner) {
		this.source = source;
		this.owner = owner;
		// The definition is resolved once, here; a later change to the vertex does not reach info.
		this.info = source.resolveFromKey(UiHelper.sessionState, 1575731800);
	}

	/** Marks the effector as seen again by the current pass. */
	void markStale(byte dummy) {
		this.stale = true;
	}

	/** Takes the effector out of the table it is linked in. */
	void dispose(byte dummy) {
		this.unlink(dummy);
	}

	/** True while the effector is still linked in a table. */
	boolean isPending(int dummy) {
		// An effector that was never linked also has next null and so reads as not pending.
		return this.next != null;
	}
}
