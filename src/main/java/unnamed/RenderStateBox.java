package unnamed;

import java.util.ArrayList;

/**
 * The particle slots a ScriptOps4 context draws this frame (ScriptOps4.renderState):
 * ObjectPostLoader.commitSlots clears it and adds every slot that has a handle.
 */
public class RenderStateBox {

	/** The slots added since the last clear, in the order they were added. */
	final ArrayList<ObjectSlot> slots = new ArrayList<ObjectSlot>();

	/** Drops every slot. */
	void clear(int unused) {
		// ArrayList.clear keeps the backing capacity, so refilling each frame does not allocate
		// again.
		slots.clear();
	}

	/** Adds a slot to draw. */
	void addSlot(ObjectSlot slot, int unused) {
		// No duplicate check is made: a slot added twice is held, and drawn, twice.
		slots.add(slot);
	}
}
