package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Execution state of the client script interpreter (pooled in ScriptEngine.framePool): the int, object and long stacks with their pointers, the running script with its program counter and locals, the saved call frames (InterfaceStream) and the selected component pair.
 */
public class ScriptFrame {

	/** The int stack; its pointer is intStackSize. */
	int[] intStack = new int[1000];

	/** Int stack pointer, read as {@code intStackSize * -524809437}, pushed with {@code intStackSize += 1542421643}. */
	int intStackSize;

	/** The object (string) stack; its pointer is objSp. */
	Object[] stringStack = new Object[1000];

	/** Object stack pointer, read as {@code objSp * 201286561}, pushed with {@code objSp -= 1703722911}. */
	int objSp;

	/** The long stack; its pointer is altStackSize. */
	long[] longStack = new long[1000];

	/** Long stack pointer, read as {@code altStackSize * -83841275}, pushed with {@code altStackSize += 465683917}. */
	int altStackSize;

	/** The running script. */
	ScriptDecoder script;

	/** The running script's op types (script.types). */
	OperandType[] ops;

	/** The running script's int operands (script.ints); the jump offset of a branch op. */
	int[] intOperands;

	/** Program counter into ops and intOperands, read as {@code pc * 2062372493}. */
	int pc;

	/** Int locals of the running script. */
	int[] intLocals;

	/** Object (string) locals of the running script. */
	Object[] objectLocals;

	/** Long locals of the running script. */
	long[] longLocals;

	/** Saved call frames of the calling scripts. */
	InterfaceStream[] frames = new InterfaceStream[50];

	/** Number of saved call frames, read as {@code depth * 599190267}. */
	int depth;

	/** Set per instruction from its int operand: selects secondary instead of primary. */
	boolean useSecondary;

	/** The primary selected component pair (the component a listener script runs for, ScriptHelper.initScriptState). */
	ComponentSlot primaryBlock = new ComponentSlot();

	/** The secondary selected component pair. */
	ComponentSlot secondaryBlock = new ComponentSlot();

	/** The trigger-queue block the frame keeps until it runs (copied from CameraX.tqueue when one exists). */
	ComponentSlot pendingTqueue;

	/** Values the script run starts with, reseeded before each run. */
	Map properties = new HashMap();

	/** The second value map (player-scoped values), chosen over properties when an operand's flag is not 0. */
	Map playerProps = new HashMap();

	/** The actor the script runs for. */
	Actor activeObject;

	/** Flag given with activeObject, read as {@code actorFlag * -108677123}. */
	int actorFlag;

	/** Holder whose values the script run starts with. */
	GameHolder contextObject;

	/** Handler attached for the duration of one run. */
	ModelSetEntity handler;

	/** State built by the script ops from a table id. */
	ScriptState state;

	/** Base value set for the duration of one run. */
	int localBase;

	/** The size of each script int array (define_array, DisplayManager.defineArray: 0..5000); LevelKind2 bounds reads by it. */
	int[] arrayLengths = new int[5];

	/** The script int arrays by the array id in intOperands[pc]; each holds up to 5000 slots. */
	int[][] arrays = new int[5][5000];

	/**
	 * The clan channel member list the channel ops read (EntryTable.pushComponentField pushes
	 * widgets.entries[index].id, read * 1557490269 as EntryList's Element.id); the op that selects it
	 * is not in this tree.
	 */
	EntryList widgets;

	/** The event the running script was started for (BaseRenderer.runScript sets it for the run and clears it after). */
	ScriptEvent event;

	/** The input mode the run was started in; NewsLoader and ScriptCallOps pick MODE_THREE when it is LabelContext.kind / PathConfig.primaryMode. */
	InputMode mode;

	/** The camera target context of the run (Setting's layer op tests CameraTargetState.ACTIVE). */
	CameraTargetState context = CameraTargetState.INACTIVE;

	/** Where the running script was called from; RenderThread's op pushes its pc. */
	CallSite callSite = new CallSite();

	/** The active frame's value holder; ModelCache4's op pushes its value. */
	FrameValue activeFrame = new FrameValue();

	/** The local object's position; ObjectUtil's op pushes its x. */
	ObjectPosition localObject = new ObjectPosition();

	/** The source of the run; TaskWrapper's op pushes its id. */
	ScriptSource source = new ScriptSource();
}
