/*
 * Removes from the EffectManager's entries every MoveController whose target is the given Target,
 * calling finish on each before removal. The Sink methods remove, put, replace and clear all route
 * to removeEntryOrThrow, so each of them ends a target's controllers in the same way. Static
 * helpers for a script op, a fixed PacketFactory list, hint-marker drawing and StreamLoader field
 * resets share the class.
 */
package unnamed;

import java.util.Iterator;

class ListItemRemover implements Sink {
	final EffectManager manager;

	/**
	 * Compares targets by reference, so a distinct but equal Target matches nothing. Every
	 * matching entry is removed, not just the first; removeEntryQuiet does the same.
	 */
	void removeEntry(Target target) {
		Iterator iterator = manager.getEntries((byte) 2).iterator();
		while (iterator.hasNext()) {
			MoveController controller = (MoveController) iterator.next();
			if (controller.getTargetCopy(-546448423) == target) {
				controller.finish(1912808549);
				// Removing through the iterator is how Java collections permit removal during a
				// walk; finish runs before the entry leaves the list.
				iterator.remove();
			}
		}
	}

	/**
	 * Same walk as removeEntry, with RuntimeExceptions wrapped; incrmentor is not read.
	 */
	void removeEntryOrThrow(Target target, int incrmentor) {
		try {
			Iterator iterator = manager.getEntries((byte) 2).iterator();
			while (iterator.hasNext()) {
				MoveController controller = (MoveController) iterator.next();
				if (controller.getTargetCopy(-202798138) == target) {
					controller.finish(-1762273326);
					iterator.remove();
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ev.f(" + ')');
		}
	}

	@Override
	public void remove(Object object) {
		removeEntryOrThrow((Target) object, 158309527);
	}

	/**
	 * put adds nothing: like remove, it ends and removes the target's controllers.
	 */
	@Override
	public void put(Object object, int i) {
		try {
			removeEntryOrThrow((Target) object, 907730252);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ev.z(" + ')');
		}
	}

	void removeEntryQuiet(Target target) {
		Iterator iterator = manager.getEntries((byte) 2).iterator();
		while (iterator.hasNext()) {
			MoveController controller = (MoveController) iterator.next();
			if (controller.getTargetCopy(-1196266729) == target) {
				controller.finish(-892090853);
				iterator.remove();
			}
		}
	}

	ListItemRemover(EffectManager manager) {
		this.manager = manager;
	}

	@Override
	public void replace(Object object) {
		removeEntryOrThrow((Target) object, 983953473);
	}

	@Override
	public void clear(Object object) {
		removeEntryOrThrow((Target) object, -500313137);
	}

	/**
	 * Pops a definition id; id >> 16 picks the section that is passed on with the definition.
	 */
	static final void executeOpcodeCall(ScriptFrame stack, int arg1) {
		try {
			int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			ColorTable set = BitMask.findCachedDefinition(id, 2050543410);
			Output.readFrameSettings(set, ColorTable.sections[id >> 16], stack, (byte) 69);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ev.dm(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, in the fixed order listed.
	 */
	public static PacketFactory[] getDefaultKinds(byte b) {
		try {
			return (new PacketFactory[] {
					PacketFactory.TYPE_TWO, PacketFactory.TYPE_MINUS_FIVE, PacketFactory.TYPE_MINUS_THREE, PacketFactory.TYPE_THIRTY_SEVEN, PacketFactory.TYPE_SEVEN, PacketFactory.TYPE_MINUS_ONE, PacketFactory.TYPE_THREE, PacketFactory.TYPE_MINUS_TWO, PacketFactory.TYPE_NINE,
					PacketFactory.TYPE_MINUS_FOUR });
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ev.z(" + ')');
		}
	}

	/**
	 * For each hint arrow passing the type check against 2, applies the camera translation for the
	 * arrow's position. It then draws the arrow's head icon at client.mousePos shifted by width
	 * and height and by -12 and -28. The tick test draws it for 10 of every 20 ticks, so the icon
	 * blinks.
	 */
	static final void drawMarkers(int width, int height, int depth, int d, int e, int f, int g) {
		try {
			HintArrow[] markers = client.hintArrows;
			for (int index = 0; index < markers.length; index++) {
				HintArrow marker = markers[index];
				if (null != marker && marker.type * -313138325 == 2) {
					ObjectType.applyCameraTranslation(-885668935 * marker.plane, marker.targetX * 1152489987, 1033671211 * marker.targetZ, 0, marker.height * 1225518314, false, false, 2065792293);
					// The icon is skipped while client.mousePos[0] is -1 or less.
					if (client.mousePos[0] > -1.0F && client.tickCounter % 20 < 10)
						ResourceLoader3.hintHeadIcons[470361235 * marker.iconIndex].drawAt((int) (width + client.mousePos[0] - 12.0F), (int) (client.mousePos[1] + height - 28.0F));
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ev.it(" + ')');
		}
	}

	/**
	 * Sets three StreamLoader fields to fixed values; i is not read.
	 */
	public static final void resetTimers(int i) {
		try {
			StreamLoader.state = -2000080824;
			StreamLoader.lastErrorCode = -1078575266;
			StreamLoader.lastResponse = 1323098518;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ev.t(" + ')');
		}
	}
}
