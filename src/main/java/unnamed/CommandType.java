/*
 * Runs script ops and holds several script stack ops plus a set of CommandType instances.
 * runScriptLoop resets a ScriptFrame and fills its property maps from global state. It then steps
 * through the script's op list, handing each op to SceneCache.execute, until a RETURN at call
 * depth 0 or until steps passes the instruction limit. Ops such as applyToSelectedComponent read
 * the useSecondary flag that the loop sets from each op's int operand, and the other ops pop from
 * and push to the frame's int stack.
 */
package unnamed;

import com.jagex.twitchtv.TwitchEvent;
import com.jagex.twitchtv.TwitchEventResult;

public class CommandType extends EventDispatcher {

	/**
	 * The number of ops the current script run has executed (runScriptLoop counts it up, written * 916108711, read
	 * * 1986699799, and ends a run that passes its limit); ClientFlags.pushFlagConstant pushes it.
	 */
	static int steps;

	/** When set, runScriptLoop prints each op of the scripts whose name contains traceFilter (all when it is null). */
	static boolean traceEnabled;

	static String traceFilter;

	/**
	 * Uses the secondary block when the current op's operand was 1, as set in runScriptLoop, and
	 * the primary block otherwise.
	 */
	static final void applyToSelectedComponent(ScriptFrame stack, int i) {
		try {
			ComponentSlot pair = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			ComponentOps.apply(pair.currentFile, pair.currentGroup, stack, -1634959996);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ey.dx(" + ')');
		}
	}

	/**
	 * Leaves by one of three paths, each calling Utf8.adjustCounter with its own value: a normal
	 * finish returns, a caught Exception ends quietly after logging, and a Throwable is rethrown.
	 */
	static void runScriptLoop(ScriptDecoder script, int maxInstructions, ScriptFrame stack, int b) {
		try {
			stack.intStackSize = 0;
			stack.objSp = 0;
			stack.pc = 227138491;
			stack.script = script;
			stack.ops = script.types;
			stack.intOperands = script.ints;
			OperandType type = null;
			stack.depth = 0;
			// Both maps are cleared before filling, so no entry from a previous run survives. The
			// context, NPC, player and store entries are added only when their source is present.
			stack.properties.clear();
			stack.playerProps.clear();
			stack.properties.put(Constants2.DEFAULT, PacketSink.shared.tracker);
			stack.properties.put(Constants2.KEY_MODEL, DefinitionBase.modelRef);
			stack.properties.put(Constants2.KEY_DEFINITION, DefinitionBase.cgRef);
			if (stack.contextObject != null)
				stack.properties.put(Constants2.KEY_CONTEXT, BaseBuffer.createWrapper(stack.contextObject, (byte) -120));
			if (stack.activeObject instanceof NpcEntity)
				stack.properties.put(Constants2.KEY_NPC, stack.activeObject.index);
			if (stack.activeObject instanceof PlayerInfo)
				stack.playerProps.put(Constants2.DEFAULT, stack.activeObject.index);
			if (Registry.stateHolder != null)
				stack.properties.put(Constants2.defaultStore, Registry.stateHolder.newCacheAt(493667387));
			failed: {
				finished: {
					try {
						try {
							CommandType.steps = 0;
							while (true) {
								CommandType.steps += 916108711;
								// Exceeding maxInstructions throws a RuntimeException that the
								// catch below handles like any other script error: it is logged
								// with tag S and the run ends without rethrowing.
								if (1986699799 * CommandType.steps > maxInstructions)
									throw new RuntimeException("");
								type = stack.ops[(stack.pc -= 227138491) * 2062372493];
								if (CommandType.traceEnabled && (CommandType.traceFilter == null || null != script.name && script.name.indexOf(CommandType.traceFilter) != -1))
									System.out.println(script.name + ": " + type);
								// The int operand at the same index as the op selects the block: 1
								// picks the secondary block for this op, and any other value the
								// primary.
								if (1 == stack.intOperands[(stack.pc * 2062372493)])
									stack.useSecondary = true;
								else
									stack.useSecondary = false;
								// RETURN ends the run only at depth 0; at greater depth it goes to
								// SceneCache.execute like any other op.
								if (OperandType.RETURN == type && stack.depth * 599190267 == 0)
									break finished;
								SceneCache.execute(type, stack, (byte) -1);
							}
						} catch (Exception exception) {
							MoveCallback.logScriptError(stack, type, exception, "S", -583062753);
							break failed;
						}
					} catch (Throwable throwable) {
						Utf8.adjustCounter((short) 19990);
						throw throwable;
					}
				}
				Utf8.adjustCounter((short) 17564);
				return;
			}
			Utf8.adjustCounter((short) 15934);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ey.y(" + ')');
		}
	}

	/**
	 * Pops a definition id whose upper 16 bits pick the ColorTable section; for example, id
	 * 0x00050003 uses sections[5].
	 */
	static final void callScriptFunction(ScriptFrame stack, short s) {
		try {
			int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			ColorTable set = BitMask.findCachedDefinition(id, 859051301);
			ScriptOps3.setWidgetStringFromStack(set, ColorTable.sections[id >> 16], stack, -1503109177);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ey.lj(" + ')');
		}
	}

	/**
	 * Dispatches only when the event's i() yields a kind; otherwise the event is dropped.
	 */
	static void dispatchTwitchEvent(int arg0, int arg1, int a) {
		try {
			TwitchEvent event = new TwitchEventResult(arg0, arg1);
			ItemKind2 itemKind = event.i();
			if (null != itemKind)
				CoordinateMapper.dispatch(itemKind.getId((byte) -39), event, 521668414);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ey.aq(" + ')');
		}
	}

	/**
	 * Reads the two values at the new top, the deeper one as first, then writes the countMatching
	 * result back in their place, leaving one value where there were two.
	 */
	static final void pushCompareResult(ScriptFrame stack, byte b) {
		try {
			stack.intStackSize -= -1210124010;
			int first = stack.intStack[stack.intStackSize * -524809437];
			int second = stack.intStack[1 + stack.intStackSize * -524809437];
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = BufferedInputPump.countMatching(first, second, false, 1319980079);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ey.uz(" + ')');
		}
	}
	/**
	 * Each constant is a distinct instance; the constructor sets no state, so the constants differ
	 * only by identity.
	 */
	public static final CommandType stateSelect;
	public static final CommandType stateLink;
	static final CommandType stateDrop;
	static final CommandType stateFocus;
	static final CommandType stateGrab;
	static final CommandType stateWait;
	static final CommandType stateMove;
	static final CommandType stateJump;
	static final CommandType stateTurn;
	static final CommandType stateClose;
	static final CommandType stateOpen;
	static final CommandType stateNone = new CommandType();
	static final CommandType stateIdle = new CommandType();
	static ColorTable[] pendingVars;

	static {
		stateTurn = new CommandType();
		stateJump = new CommandType();
		stateFocus = new CommandType();
		stateGrab = new CommandType();
		stateWait = new CommandType();
		stateMove = new CommandType();
		stateLink = new CommandType();
		stateSelect = new CommandType();
		stateDrop = new CommandType();
		stateClose = new CommandType();
		stateOpen = new CommandType();
	}

	CommandType() {
		try {
			/* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ey.<init>(" + ')');
		}
	}
}
