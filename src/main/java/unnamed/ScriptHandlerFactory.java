/*
 * A SyncedEntryCache in which all five creation hooks build a CameraY for the requested id, with
 * this factory as its owner, and all three type queries return CameraY.class. The hooks ignore the
 * passed CacheOwner. The class also carries static script ops: one applies an operation to a
 * definition found by a popped id, one pushes a player's spoken name, one hides a widget in the
 * selected block, and one stores a popped int into a local. A last helper clears two shared entry
 * caches.
 */
package unnamed;

public class ScriptHandlerFactory extends SyncedEntryCache {
	@Override
	public EventListener createEntry(int i, CacheOwner owner) {
		return new CameraY(i, this);
	}

	@Override
	public EventListener createEntryFlagged(int i, CacheOwner owner, byte check) {
		try {
			return new CameraY(i, this);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aej.o(" + ')');
		}
	}

	@Override
	public Class getType(byte i) {
		try {
			return CameraY.class;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aej.y(" + ')');
		}
	}

	@Override
	public EventListener createEntryAlt(int i, CacheOwner owner) {
		return new CameraY(i, this);
	}

	ScriptHandlerFactory(CacheOwner owner, Buffer cacheReader, Buffer dataBuffer) {
		super(owner, cacheReader, dataBuffer);
	}

	@Override
	public EventListener createEntryOther(int i, CacheOwner owner) {
		return new CameraY(i, this);
	}

	@Override
	public EventListener createEntryB(int i, CacheOwner owner) {
		return new CameraY(i, this);
	}

	@Override
	public Class getTypeClass() {
		return CameraY.class;
	}

	@Override
	public Class getTypeClassAlt() {
		return CameraY.class;
	}

	static final void pushLocalValue(ScriptFrame frame, byte i) {
		try {
			// The popped id locates the cached definition, which is then handed with the frame to
			// the operation.
			int packedId = frame.intStack[(frame.intStackSize -= (1542421643)) * -524809437];
			ModelData.applyOp10(BitMask.findCachedDefinition(packedId, 437586311), frame, (byte) 77);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aej.kq(" + ')');
		}
	}

	public static void clearCaches(int i) {
		try {
			// Primary is cleared before secondary. If the first clear throws, the second is
			// skipped and the failure is wrapped.
			EntryCache2.primary.clear();
			EntryCache2.secondary.clear();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aej.en(" + ')');
		}
	}

	static final void pushVarpValue(ScriptFrame frame, int i) {
		try {
			// The object stack pointer is advanced first, and the name is written to the slot just
			// below it, which is the new top. activeObject must be a PlayerInfo, or the cast
			// throws.
			frame.stringStack[(frame.objSp += (-1703722911)) * 201286561 - 1] = ((PlayerInfo) frame.activeObject).getSpokenName(true, 65280);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aej.avl(" + ')');
		}
	}

	static final void pushStructValue(ScriptFrame frame, byte i) {
		try {
			// useSecondary chooses which block's current file and group are handed on to be
			// hidden.
			ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			Context2.setWidgetHidden(target.currentFile, target.currentGroup, frame, (byte) 101);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aej.cn(" + ')');
		}
	}

	static final void storeLocalValue(ScriptFrame frame, int i) {
		try {
			// The operand at the current pc names the local slot, and the popped int is written
			// there. A slot outside intLocals throws, and the failure is wrapped.
			frame.intLocals[frame.intOperands[(frame.pc * 2062372493)]] = frame.intStack[(frame.intStackSize -= (1542421643)) * -524809437];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aej.aw(" + ')');
		}
	}
}
