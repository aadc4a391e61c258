/*
 * Maps x/y pairs through quarter-turn rotations on either a 0–4095 range or a 0–7 range. Some
 * variants return the other axis, and some shift the result by an object's footprint. Every
 * rotation method first masks rotation with & 3, so 4 acts as 0 and -1 acts as 3. The remaining
 * statics are script handlers that take arguments from ScriptFrame.intStack and pass them to
 * client objects, plus a scan of client.menuEntries. The handlers and the scan rethrow any
 * RuntimeException through ExceptionWrapper.wrapException with a fixed tag.
 */
package unnamed;

public class MapRotationHelper {
	static long cacheStamp;

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so construction
	 * never completes.
	 */
	MapRotationHelper() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pq.<init>(" + ')');
		}
	}

	/**
	 * For rotations 0 to 3 returns x, y, 4095 - x or 4095 - y; for example, x 100, y 200, rotation
	 * 2 gives 3995. rotateZoneY, rotateTileX, rotateTileY and rotateBlockX run the same steps and
	 * give the same results.
	 */
	public static int rotateZoneX(int x, int y, int rotation) {
		rotation &= 3;
		if (0 == rotation) {
			return x;
		} else if (rotation == 1) {
			return y;
		} else {
			return rotation == 2 ? 4095 - x : 4095 - y;
		}
	}

	/**
	 * Same pattern on a 0–7 range: rotation 3 with y 2 gives 7 - 2 = 5. rotateChunkY and
	 * rotateChunkLocalX give identical results.
	 */
	public static int rotateChunkX(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0) {
			return x;
		} else if (rotation == 1) {
			return y;
		} else {
			return rotation == 2 ? 7 - x : 7 - y;
		}
	}

	public static int rotateChunkY(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0) {
			return x;
		} else if (rotation == 1) {
			return y;
		} else {
			return rotation == 2 ? 7 - x : 7 - y;
		}
	}

	/**
	 * Unlike rotateChunkX, rotation 0 returns y and rotation 3 returns x, so the four results in
	 * turn are y, 7 - x, 7 - y and x; for example, x 1, y 6, rotation 1 gives 6.
	 */
	public static int rotateSwapped(int x, int y, int rotation) {
		rotation &= 3;
		if (0 == rotation) {
			return y;
		} else if (rotation == 1) {
			return 7 - x;
		} else {
			return rotation == 2 ? 7 - y : x;
		}
	}

	public static int rotateZoneY(int x, int y, int rotation) {
		rotation &= 3;
		if (0 == rotation) {
			return x;
		} else if (rotation == 1) {
			return y;
		} else {
			return rotation == 2 ? 4095 - x : 4095 - y;
		}
	}

	public static int rotateTileX(int x, int y, int rotation) {
		rotation &= 3;
		if (0 == rotation) {
			return x;
		} else if (rotation == 1) {
			return y;
		} else {
			return rotation == 2 ? 4095 - x : 4095 - y;
		}
	}

	public static int rotateTileY(int x, int y, int rotation) {
		rotation &= 3;
		if (0 == rotation) {
			return x;
		} else if (rotation == 1) {
			return y;
		} else {
			return rotation == 2 ? 4095 - x : 4095 - y;
		}
	}

	public static int rotateChunkLocalX(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0) {
			return x;
		} else if (rotation == 1) {
			return y;
		} else {
			return rotation == 2 ? 7 - x : 7 - y;
		}
	}

	public static int rotateBlockX(int x, int y, int rotation) {
		rotation &= 3;
		if (0 == rotation) {
			return x;
		} else if (rotation == 1) {
			return y;
		} else {
			return rotation == 2 ? 4095 - x : 4095 - y;
		}
	}

	/**
	 * Works like rotateChunkX, but the mirrored cases also subtract the footprint minus one, so
	 * the result is the object's low corner: x 2, sizeX 3, rotation 2 gives 7 - 2 - 2 = 3. When
	 * flag bit 0 is set, sizeX and sizeZ are swapped first, so a 3-by-1 object then uses sizeX 1.
	 */
	public static int rotateObjectBounds(int x, int y, int rotation, int sizeX, int sizeZ, int flag) {
		if (1 == (flag & 1)) {
			int swap = sizeX;
			sizeX = sizeZ;
			sizeZ = swap;
		}

		rotation &= 3;
		if (0 == rotation) {
			return x;
		} else if (rotation == 1) {
			return y;
		} else {
			return rotation == 2 ? 7 - x - (sizeX - 1) : 7 - y - (sizeZ - 1);
		}
	}

	/**
	 * The other-axis partner of rotateObjectBounds. After the same bit-0 size swap, rotations 0 to
	 * 3 give y, 7 - x - (sizeX - 1), 7 - y - (sizeZ - 1) and x.
	 */
	public static int rotateObjectBoundsAlt(int x, int y, int rotation, int sizeX, int sizeZ, int flag) {
		if ((flag & 1) == 1) {
			int swap = sizeX;
			sizeX = sizeZ;
			sizeZ = swap;
		}

		rotation &= 3;
		if (0 == rotation) {
			return y;
		} else if (rotation == 1) {
			return 7 - x - (sizeX - 1);
		} else {
			return rotation == 2 ? 7 - y - (sizeZ - 1) : x;
		}
	}

	/**
	 * After the pop, reads three consecutive stack values: an index and two values narrowed to
	 * short, so 70000 becomes 70000 - 65536 = 4464. Only indexes 0 to 4 are applied; any other
	 * index is popped and ignored. An applied index sets the offsets and marks the table visible
	 * before the baseY and context.shared test decides whether to queue an event.
	 */
	static final void processMenuAction(ColorTable colorTable, ScriptContext context, ScriptFrame stack, int unused) {
		try {
			stack.intStackSize -= 332297633;
			int index = stack.intStack[stack.intStackSize * -524809437];
			short first = (short) stack.intStack[stack.intStackSize * -524809437 + 1];
			short second = (short) stack.intStack[-524809437 * stack.intStackSize + 2];
			if (index >= 0 && index < 5) {
				colorTable.setVertexOffsetsB(index, first, second, -1272949081);
				TaskWrapper.markVisible(colorTable, (byte)32);
				if (1416782733 * colorTable.baseY == -1 && !context.shared) {
					Packet.queueEvent20(colorTable.baseX * 1191272663, index);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pq.gj(" + ')');
		}
	}

	/**
	 * Uses the secondary block when stack.useSecondary is set and the primary block otherwise.
	 * Passes that block's current file and group, with the frame, to ArchiveEntry.setEditFlag;
	 * redrawWidget makes the same choice for MapRegion.setComponentHandler.
	 */
	static final void drawWidget(ScriptFrame stack, int unused) {
		try {
			ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
            ArchiveEntry.setEditFlag(block.currentFile, block.currentGroup, stack, 2136828712);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pq.jl(" + ')');
		}
	}

	static final void redrawWidget(ScriptFrame stack, byte unused) {
		try {
        	ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
            MapRegion.setComponentHandler(block.currentFile, block.currentGroup, stack, -1651655653);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pq.ot(" + ')');
        }
	}

	static final void pushConvertedInt(ScriptFrame stack, int unused) {
		try {
			stack.intStackSize -= 1542421643;
			int value = stack.intStack[stack.intStackSize * -524809437];
			// Pushing back at the popped slot replaces the top value in place, so stack depth is
			// unchanged.
			// ResultHandlerC.resolveValue is the chat history's previous-message link (the uid of the message
			// before the popped uid, -1 at the start), which stands only as LocationCache.getParentIdA/B/C: the
			// af* ops are the chat and quick-chat ops, and the other int-to-int chat functions (next uid
			// ModelDrawTask.getModelPriority adz.d, history length PageCache2.getTypeValue p.m) take an int dummy,
			// not this op's byte.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = LocationCache.getParentIdA(value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pq.afp(" + ')');
		}
	}

	/**
	 * Walks client.menuEntries from first() through getNext(). Returns true at the first entry
	 * whose slot passes Display.isSpecialCode and whose timestamp product equals id; id is widened
	 * to long for that compare. An empty list or no match gives false.
	 */
	public static boolean containsEntryId(int id, short unused) {
		try {
			for (QueueEntry entry = (QueueEntry)client.menuEntries.first(-1307555937); null != entry; entry = (QueueEntry)client.menuEntries.getNext((byte)39)) {
				if (Display.isSpecialCode(entry.slot * -341418693, (byte)-25) && id == entry.timestamp * -8150012408487475807L) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pq.a(" + ')');
		}
	}

	/**
	 * Reads the two values at the popped position and passes them as the second and third
	 * arguments of ValueCounter.sendPlayerAction, with 1 as the first argument.
	 */
	static final void sendStringCommand(ScriptFrame stack, int unused) {
		try {
			stack.intStackSize -= -1210124010;
			ValueCounter.sendPlayerAction(1, stack.intStack[-524809437 * stack.intStackSize], stack.intStack[1 + -524809437 * stack.intStackSize], "", -1632649734);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pq.asd(" + ')');
		}
	}
}
