package unnamed;

/**
 * The component a script runs on, paired with the interface that holds it (the frame's primary and
 * secondary blocks).
 */
public class ComponentSlot {
	/** The component (written component, owner elsewhere). */
	ColorTable currentFile;

	/** The interface that holds the component (written context, container elsewhere). */
	ScriptContext currentGroup;

	/** The component's parent (the layer holding it), found by its parentId as Mode2's event checks do; ServiceCall's cc_delete clears the child slot there. */
	ColorTable getFileAt(int dummy) {
		// currentFile must be set; a fresh slot throws here.
		return BitMask.findCachedDefinition(currentFile.parentId * -1299563319, dummy);
	}

	/**
	 * Points this slot at component {@code id} (its child {@code child}, or the component itself for -1) together
	 * with the interface holding it, and reports whether it exists; the slot is left as it was when it does not
	 * (the find op of SpriteLoader2 and LabelRenderer, whose results they push as 1 or 0).
	 */
	boolean tryLoadGroup(int id, int child, int dummy) {
		// Nothing is written until the lookup succeeds, so a miss leaves the slot whole.
		ColorTable component = WidgetHandle.getChildWidget(id, child, dummy);
		if (component == null) {
			return false;
		}
		// The top 16 bits of id pick the interface: id 0x00050003 gives section 5.
		this.currentGroup = ColorTable.sections[id >>> 16];
		this.currentFile = component;
		return true;
	}

	/**
	 * The NPC half of the actor update Mode2 makes while the scene loads (loadState 1), after
	 * CheckResult.updateNearbyPlayers: each active NPC (client.npcArray, npcListSize entries) walks on.
	 */
	static void flushPendingMessages(int dummy) {
		// The count is read once, before the loop.
		int count = client.npcListSize * -835969143;
		for (int index = 0; index < count; index++) {
			CacheEntry3 entry = client.npcArray[index];
			// Empty slots and non-actor entries are skipped.
			if (entry != null && entry.value instanceof Actor) {
				ScriptOps2.walkActor((Actor) entry.value, false, (byte) -123);
			}
		}
	}
}
