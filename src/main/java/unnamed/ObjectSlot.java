package unnamed;

/**
 * One particle slot of a particle system (ObjectPostLoader.slots): a slot whose handle is set is
 * live and is handed to the render state; release frees it.
 */
public class ObjectSlot {

	/** The live particle, or null for a free slot. */
	Object handle;

	/** Frees the slot. */
	void release() {
		// A null handle is what marks the slot free.
		this.handle = null;
	}
}
