package unnamed;

import java.util.LinkedList;

public class CacheInit {

	final int startTick;

	final int lifetime;

	final int endTick;

	/**
	 * The list is stored as passed, not copied, so later changes by the caller are visible here.
	 */
	final LinkedList events;

	final float scale;

	CacheInit(int start, LinkedList eventList, int end, int life, float scaleValue) {
		try {
			startTick = -834086621 * start;
			events = eventList;
			endTick = -985005313 * end;
			lifetime = life * 1706594401;
			scale = scaleValue;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ua.<init>(" + ')');
		}
	}

	/**
	 * Dispatch a component handler for an entry. Pops an id from the `ScriptStack`,
	 * resolves the corresponding `ColorTable`, and delegates to
	 * `Rotation.unlinkWidget` when `useRotation` is true; otherwise delegates to
	 * `NewsLoader.unlinkNode`.
	 */
	static final void dispatchComponent(boolean useRotation, ScriptFrame stack,
			int unused) {
		try {
			int id = stack.intStack[(stack.intStackSize -= 1542421643)
					* -524809437];
			ColorTable entry = BitMask.findCachedDefinition(
					id, -1563229628);
			// The section index is the id's upper 16 bits, while the full id goes to the lookup.
			// For example, id 0x00050003 uses section 5.
			ScriptContext section = ColorTable.sections[id >> 16];
			if (useRotation) {
				Rotation.unlinkWidget(section, entry, (byte) 95);
			} else {
				NewsLoader.unlinkNode(section, entry, -1210259336);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ua.bq(" + ')');
		}
	}

	/**
	 * Pops an index; if `client.listState * -1951385619` equals 2 and the index
	 * is less than `client.friendCount * 1066744367`, pushes `1` when
	 * `client.friends[index].isReferred` is true (otherwise `0`). If the first
	 * condition fails, pushes `0`.
	 */
	static final void pushVisibility(ScriptFrame stack, int unused) {
		try {
			int index = stack.intStack[(stack.intStackSize -= 1542421643)
					* -524809437];
			// Both checks must pass; otherwise 0 is pushed, so one value is always pushed.
			if (2 == client.listState * -1951385619
					&& index < 1066744367 * client.friendCount) {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.friends[index].isReferred ? 1
						: 0;
			} else {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ua.zz(" + ')');
		}
	}

	/**
	 * Pops a string and two integers, loads the font for the second integer,
	 * and pushes the maximum line width of the string for the first.
	 */
	static final void pushStringLookup(ScriptFrame stack, byte unused) {
		try {
			String text = (String) stack.stringStack[(stack.objSp -= -1703722911)
					* 201286561];
			stack.intStackSize -= -1210124010;
			// The two int operands sit at the lowered size and the slot after it, so the width
			// must have been pushed before the font id.
			int width = stack.intStack[-524809437 * stack.intStackSize];
			int fontId = stack.intStack[1 + -524809437 * stack.intStackSize];
			BitmapFont font = ArchiveEntry.loadArchive(
					ArchiveEntry.sourceStore, fontId, 0, -356804845);
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = font
					.maxLineWidth(
									text, width, IndexedMapCache.pool, 1615793281);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ua.acc("
					+ ')');
		}
	}

	/**
	 * Requires the `ItemLookup.sceneRenderer` mode to be `ModeFlag2.ALPHA`,
	 * otherwise throws; then pops an id and applies it to the renderer's
	 * `CameraController`.
	 */
	static final void invokeInterfaceAction(ScriptFrame stack, int unused) {
		try {
			// The mode is checked before the pop, so in any other mode the operand is left on the
			// stack. The cast relies on the ALPHA-mode controller being a CameraController.
			if (ItemLookup.sceneRenderer
					.getMode((byte) -47) != ModeFlag2.ALPHA) {
				throw new RuntimeException();
			}
			((CameraController) ItemLookup.sceneRenderer
					.getAnimationDirector(-488526758)).apply(
					stack.intStack[(stack.intStackSize -= 1542421643) * -524809437],
					-1083500333);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ua.amk(" + ')');
		}
	}

	/**
	 * Creates the shared buffer via RenderMode2.createPixelBuffer and stores it
	 * in TileType.sineTable; the short parameter is ignored.
	 */
	static void initBuffers(short unused) {
		try {
			TileType.sineTable = RenderMode2.createPixelBuffer(2048, 35,
					8, 8, 4, 0.4F, true, -458477004);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ua.f(" + ')');
		}
	}

	public static void setPrimaryBuffers(Buffer primary, Buffer secondary, int unused, int unused2) {
		try {
			// Only stores the two references; nothing is read from either store.
			CharValidator.pendingOp = primary;
			CacheEntry.store = secondary;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ua.z(" + ')');
		}
	}
}
