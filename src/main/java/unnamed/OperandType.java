package unnamed;

/**
 * One instruction kind of the client script interpreter. A script's code is a list of these
 * (ScriptDecoder.types) with one operand each: wide kinds carry a four-byte int operand, the others
 * one byte; the var and varbit kinds (MODEL..SPRITE_VARIANT) and DYNAMIC carry an object operand
 * instead (see ScriptDecoder.readOperand).
 */
public class OperandType {

	/** Leaves the running script and returns to its caller. */
	static final OperandType RETURN = new OperandType(0, false);

	/** Pushes the int operand. */
	static final OperandType INTEGER = new OperandType(1, true);

	/** Pushes the long operand. */
	static final OperandType LONG = new OperandType(2, false);

	/** Pushes the string operand; decoding turns it into INTEGER or LONG for number operands. */
	static final OperandType DYNAMIC = new OperandType(3, false);

	/** Pushes the value of a var (operand: the var definition, SceneMap.getModelWithFlags, and a flag choosing the value map). */
	static final OperandType MODEL = new OperandType(4, false);

	/** Pops a value into a var (operand as MODEL's). */
	static final OperandType MODEL_VARIANT = new OperandType(5, false);

	/** Pushes the value of a varbit (operand: the varbit, SceneMap.getScaledSprite, and a map flag). */
	static final OperandType SPRITE = new OperandType(6, false);

	/** Pops a value into a varbit (operand as SPRITE's). */
	static final OperandType SPRITE_VARIANT = new OperandType(7, false);

	/** The kind the varbit store (ScriptUtil3.runComponentScript) reports its failures as: SPRITE_VARIANT, the op it runs for, under a second name. */
	static final OperandType VALUE_OP = SPRITE_VARIANT;

	/** Every kind, indexed by code: the table script code refers to. */
	static final OperandType[] ALL = {RETURN, INTEGER, LONG, DYNAMIC, MODEL, MODEL_VARIANT, SPRITE, SPRITE_VARIANT};

	/** The kind's code, read as {@code operandCode * 722003885}. */
	final int operandCode;

	/** True when the operand is a four-byte int rather than one byte. */
	final boolean wide;

	/**
	 * The code must equal the constant's place in ALL, since ALL is indexed by code.
	 */
	OperandType(int code, boolean wide) {
		// Stored scaled and read back with the factor in the field comment. Comparing it against a
		// plain code will not match.
		this.operandCode = code * 1672549413;
		this.wide = wide;
	}

	/** The table of every kind, indexed by code: these eight and the rest (InstructionTable.KINDS). */
	static OperandType[] getAll(byte dummy) {
		// This returns InstructionTable.KINDS, not ALL, which holds only these eight kinds.
		return InstructionTable.KINDS;
	}
	/** Returns a hit region of the last frame to its pool: SceneLoc.releasePooled (R7 request). */
	static void process(PooledObject region, int dummy) {
		// The region and dummy pass straight to SceneLoc.releasePooled.
		SceneLoc.releasePooled(region, dummy);
	}
}
