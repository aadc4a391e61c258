/*
 * Ten MoveState constants, each built from a code from 0 to 9, and three script operations that
 * look up a cached ColorTable from a ScriptFrame value. loadSlot and popLookup replace a popped
 * key with a looked-up value. readStateFromStack pops six ints into a table's offset, rotation and
 * zoom fields and may send a request for the table.
 */
package unnamed;

public class MoveState {

	// The states of a MoveController's track, in the order their ranks compare: IDLE, SET, REQUESTED, QUEUED, DELAYED,
	// ACTIVE, PAUSED, STOPPED, and the two final states DONE and FAILED.

	public static final MoveState STOPPED = new MoveState(7);

	public static final MoveState SET = new MoveState(1);

	public static final MoveState REQUESTED = new MoveState(2);

	static final MoveState IDLE = new MoveState(0);

	public static final MoveState DELAYED = new MoveState(4);

	public static final MoveState ACTIVE = new MoveState(5);

	public static final MoveState QUEUED = new MoveState(3);

	public static final MoveState PAUSED = new MoveState(6);

	static final MoveState DONE;

	public static final MoveState FAILED;

	/**
	 * Holds the constructor's code multiplied by a fixed constant, not the raw code.
	 */
	public final int rank;

	public static Buffer currentOp;

	static {
		// DONE and FAILED are assigned here, after every field initializer above has
		// already run.
		DONE = new MoveState(8);
		FAILED = new MoveState(9);
	}

	MoveState(int code) {
		try {
			this.rank = code * 657604581;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qq.<init>(" + ')');
		}
	}

	static final void loadSlot(ScriptFrame frame, int dummy) {
		try {
			int[] slots = frame.intStack;
			int sp = (frame.intStackSize -= 1542421643) * -524809437;
			ColorTable table = BitMask.findCachedDefinition(slots[sp], 1503562602);
			// The table's scrollWidth replaces the popped definition id on the int stack.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = table.scrollWidth * -1270313167;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qq.sb(" + ')');
		}
	}

	static final void popLookup(ScriptFrame frame, int dummy) {
		try {
			int[] stack = frame.intStack;
			int sp = (frame.intStackSize -= 1542421643) * -524809437;
			int key = stack[sp];
			DefinitionCache cache = Context2.debugLog;
			Object[] values = frame.stringStack;
			// The key comes off the int stack, and the dotted text of the looked-up entry is
			// written to slot objSp - 1 of the string stack.
			int objSp = (frame.objSp -= 1703722911) * 201286561;
			Object[] target = values;
			HashTable entry = cache.getEntryWithFlags(key, 232051067);
			int callKey = 1208649539;
			target[objSp - 1] = entry.formatDotted(callKey);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qq.afg(" + ')');
		}
	}

	static final void readStateFromStack(ColorTable table, ScriptContext ctx, ScriptFrame frame, int dummy) {
		try {
			int[] intStack = frame.intStack;
			// Pops six ints in one step, read from base upward as offsetX, offsetY, the three
			// model rotations and then modelZoom.
			int base = (frame.intStackSize -= 664595266) * -524809437;
			table.offsetX = intStack[base] * -2083488823;
			table.offsetY = 1660196801 * frame.intStack[base + 1];
			table.modelRotationX = frame.intStack[base + 2] * -1255134107;
			table.modelRotationY = frame.intStack[3 + base] * -1245631211;
			table.modelRotationZ = frame.intStack[4 + base] * 1632469361;
			table.modelZoom = -1323650329 * frame.intStack[base + 5];
			TaskWrapper.markVisible(table, (byte)127);
			// When baseY is -1 and the context is not shared, a packet and an action request are
			// sent for baseX, after the table has been marked visible.
			if (-1 == table.baseY * 1416782733 && !ctx.shared) {
				ClientActions.sendPacket(1191272663 * table.baseX, 578270481);
				PlayerTask.requestAction(1191272663 * table.baseX, -1788090522);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qq.ds(" + ')');
		}
	}

	/** The component form of readStateFromStack, as BorderStyle's script op calls it. */
	static final void handle(ColorTable table, ScriptContext ctx, ScriptFrame frame, int dummy) {
		readStateFromStack(table, ctx, frame, dummy);
	}

}
