/*
 * Resolves one scene object on the tile given by anchor and checks it against an expected id. The
 * anchor is converted to coordinates relative to client.world's base and bounds-checked against
 * the world size. The value in client.varValues at slotIndex then selects which kind of object to
 * fetch from the world tiles. findMatchingObject and getMatchingObject keep the result only when
 * its getId equals expectedId. The class also carries static helpers that act on client state and
 * script stacks.
 */
package unnamed;

public class TileProbe {

	public static int bindingEpoch;

	/**
	 * Index into client.varValues; the value stored there is read on every resolve and decides the
	 * object kind, so changing that var changes what later calls find.
	 */
	final int slotIndex;
	final LocationInfo anchor;
	/**
	 * Id the resolved object must report; otherwise the matching methods return null.
	 */
	final int expectedId;


	/**
	 * Returns null both when the tile holds no object and when the object found has a different
	 * id, so callers cannot tell these cases apart.
	 */
	public Interactable findMatchingObject(byte dummy) {
		try {
			Interactable resolved = resolveObjectAt(1823294552);
			if (resolved == null) {
				return null;
			} else {
				return resolved.getId((byte) 0) != -218218317 * expectedId ? null : resolved;
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xb.i(").append(')').toString());
		}
	}


	/**
	 * getCurrentSlot, getSlotIndex, getPrimarySlot and getSecondarySlot all return the same
	 * varValues entry.
	 */
	int getCurrentSlot(byte dummy) {
		try {
			return client.varValues[slotIndex * -792261679];
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xb.z(").append(')').toString());
		}
	}


	int getSlotIndex() {
		return client.varValues[slotIndex * -792261679];
	}

	/**
	 * Subtracts the world base from the anchor to get tile coordinates inside the loaded area. A
	 * negative coordinate, one at or past getSizeX/getSizeY, or a world with no tiles yields null
	 * before the tiles are touched. Var value 0 selects a wall object, 1 a wall decoration, 2 a
	 * game object filtered by client.objectSelector, 3 a ground decoration, and any other value
	 * gives null.
	 */
	Interactable resolveObjectAt(int dummy) {
		try {
			int planeIndex = 846365825 * anchor.plane;
			LocationInfo base = client.world.getBase(-406413714);
			// E.g. an anchor 5 tiles east of the base gives relativeX 5; an anchor west of it
			// gives a negative value and so null.
			int relativeX = anchor.baseX * -304916251 - base.baseX * -304916251;
			int relativeY = -487893351 * anchor.baseY - -487893351 * base.baseY;
			if (relativeX < 0 || relativeY < 0 || relativeX >= client.world.getSizeX(776173577)
					|| relativeY >= client.world.getSizeY(2114374998)
					|| client.world.getTiles((byte) -12) == null) {
				return null;
			}
			switch (getCurrentSlot((byte) -53)) {
				case 0:
					return (Interactable) client.world.getTiles((byte) -18).getWallObject(planeIndex, relativeX, relativeY,
							-1209885615);
				case 1:
					return (Interactable) client.world.getTiles((byte) 15).getWallDecoration(planeIndex, relativeX, relativeY,
							25268954);
				case 2:
					return (Interactable) client.world.getTiles((byte) 19).getGameObject(planeIndex, relativeX, relativeY,
							client.objectSelector, -1436154388);
				case 3:
					return (Interactable) client.world.getTiles((byte) -58).getGroundDecoration(planeIndex, relativeX, relativeY,
							340525529);
				default:
					return null;
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xb.t(").append(')').toString());
		}
	}

	/**
	 * Repeats resolveObjectAt step for step, as do resolveObjectNear and resolveObjectBase.
	 */
	Interactable resolveObjectHere() {
		int planeIndex = 846365825 * anchor.plane;
		LocationInfo base = client.world.getBase(235848873);
		int relativeX = anchor.baseX * -304916251 - base.baseX * -304916251;
		int relativeY = -487893351 * anchor.baseY - -487893351 * base.baseY;
		if (relativeX < 0 || relativeY < 0 || relativeX >= client.world.getSizeX(1168777611)
				|| relativeY >= client.world.getSizeY(2131954476)
				|| client.world.getTiles((byte) -42) == null) {
			return null;
		}
		switch (getCurrentSlot((byte) -102)) {
			case 0:
				return (Interactable) client.world.getTiles((byte) 9).getWallObject(planeIndex, relativeX, relativeY,
						-623676968);
			case 1:
				return (Interactable) client.world.getTiles((byte) 93).getWallDecoration(planeIndex, relativeX, relativeY,
						25268954);
			case 2:
				return (Interactable) client.world.getTiles((byte) 6).getGameObject(planeIndex, relativeX, relativeY,
						client.objectSelector, -2025695622);
			case 3:
				return (Interactable) client.world.getTiles((byte) -3).getGroundDecoration(planeIndex, relativeX, relativeY,
						-260821131);
			default:
				return null;
		}
	}

	int getPrimarySlot() {
		return client.varValues[slotIndex * -792261679];
	}

	int getSecondarySlot() {
		return client.varValues[slotIndex * -792261679];
	}

	/**
	 * Fixes the probe's tile, var slot and expected id for its lifetime; all three fields are
	 * final.
	 */
	public TileProbe(LocationInfo info, int value1, int value2, int value3) {
		try {
			anchor = info;
			slotIndex = value1 * -1956434639;
			expectedId = value3 * 1355705979;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xb.<init>(").append(')').toString());
		}
	}


	Interactable resolveObjectNear() {
		int planeIndex = 846365825 * anchor.plane;
		LocationInfo base = client.world.getBase(721179886);
		int relativeX = anchor.baseX * -304916251 - base.baseX * -304916251;
		int relativeY = -487893351 * anchor.baseY - -487893351 * base.baseY;
		if (relativeX < 0 || relativeY < 0 || relativeX >= client.world.getSizeX(2012237223)
				|| relativeY >= client.world.getSizeY(2134882207)
				|| client.world.getTiles((byte) 29) == null) {
			return null;
		}
		switch (getCurrentSlot((byte) -34)) {
			case 0:
				return (Interactable) client.world.getTiles((byte) -17).getWallObject(planeIndex, relativeX, relativeY,
						-669259753);
			case 1:
				return (Interactable) client.world.getTiles((byte) 73).getWallDecoration(planeIndex, relativeX, relativeY,
						25268954);
			case 2:
				return (Interactable) client.world.getTiles((byte) -37).getGameObject(planeIndex, relativeX, relativeY,
						client.objectSelector, -1668085864);
			case 3:
				return (Interactable) client.world.getTiles((byte) -7).getGroundDecoration(planeIndex, relativeX, relativeY,
						-881199695);
			default:
				return null;
		}
	}

	/**
	 * Same check as findMatchingObject; both build on resolveObjectAt.
	 */
	public Interactable getMatchingObject() {
		Interactable resolved = resolveObjectAt(2095393752);
		if (resolved == null) {
			return null;
		} else {
			return resolved.getId((byte) 0) != -218218317 * expectedId ? null : resolved;
		}
	}


	Interactable resolveObjectBase() {
		int planeIndex = 846365825 * anchor.plane;
		LocationInfo base = client.world.getBase(6129384);
		int relativeX = anchor.baseX * -304916251 - base.baseX * -304916251;
		int relativeY = -487893351 * anchor.baseY - -487893351 * base.baseY;
		if (relativeX < 0 || relativeY < 0 || relativeX >= client.world.getSizeX(1233991557)
				|| relativeY >= client.world.getSizeY(2114540669)
				|| client.world.getTiles((byte) 13) == null) {
			return null;
		}
		switch (getCurrentSlot((byte) -19)) {
			case 0:
				return (Interactable) client.world.getTiles((byte) -12).getWallObject(planeIndex, relativeX, relativeY,
						-2018833274);
			case 1:
				return (Interactable) client.world.getTiles((byte) 30).getWallDecoration(planeIndex, relativeX, relativeY,
						25268954);
			case 2:
				return (Interactable) client.world.getTiles((byte) -53).getGameObject(planeIndex, relativeX, relativeY,
						client.objectSelector, -1280694454);
			case 3:
				return (Interactable) client.world.getTiles((byte) 46).getGroundDecoration(planeIndex, relativeX, relativeY,
						-1901612280);
			default:
				return null;
		}
	}


	/**
	 * Acts only when a menu group is open: it clears client.menuOpenGroup, then calls
	 * ModelFaceTable.refreshArea with four stored values. The early return skips the refresh when
	 * nothing was open.
	 */
	static void clearPendingState(int dummy) {
		try {
			if (client.menuOpenGroup == null) {
				return;
			}
			client.menuOpenGroup = null;
			ModelFaceTable.refreshArea(-375528479 * PacketWorker.instanceCount,
					client.subMenuY * -1223846191, TaskWrapper.instanceCount * -577229045,
					-229924375 * SlotInfo.instanceCount, -815327720);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xb.y(").append(')').toString());
		}
	}


	/**
	 * Updates LocationCache.counter before reading it, so the returned value (the read-back
	 * counter minus one) already reflects this call.
	 */
	static int advanceCounter(int dummy) {
		try {
			LocationCache.counter -= 829105557;
			return LocationCache.counter * 1367474755 - 1;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xb.z(").append(')').toString());
		}
	}


	/**
	 * Pops the top int (the size drops before the read, so the slot at the new size is taken) and
	 * splits it into two 14-bit halves for ModelDef.setViewOffset; e.g. 0x8005 gives 2 and 5, the
	 * same packing findClosestMarker returns.
	 */
	static final void popPackedPosition(ScriptFrame stack, int dummy) {
		try {
			int bytePositions = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			// Packed as x << 14 | y, 14 bits each
			ModelDef.setViewOffset(bytePositions >> 14 & 0x3fff, bytePositions & 0x3fff, 956558024);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xb.ahk(").append(')').toString());
		}
	}


	/**
	 * Stores value into LinkedNode.chainCount, resets both WorldMapView camera targets to fixed
	 * values, then calls ClientState.clampScrollValues after all three writes.
	 */
	static void resetStateCounters(int value, int dummy) {
		try {
			LinkedNode.chainCount = value * 262349895;
			WorldMapView.targetCameraX = -1464093809;
			WorldMapView.targetCameraY = 243937063;
			ClientState.clampScrollValues(-1173152037);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xb.el(").append(')').toString());
		}
	}


	/**
	 * Picks secondaryBlock when the frame's useSecondary flag is set, otherwise primaryBlock, and
	 * passes that block's currentFile with the frame to EffectManager.storeTileValue.
	 */
	static final void runPendingHandler(ScriptFrame stack, short dummy) {
		try {
			EffectManager.storeTileValue((stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock).currentFile, stack, (byte) -36);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xb.ri(").append(')').toString());
		}
	}

}
