/*
 * Defines a fixed set of 23 SlotKind constants, each holding a code and a group, both kept as
 * encoded ints. Its accessors return the code read back through a single multiplier, its range
 * tests compare an int against the codes of chosen constants, and several methods return every
 * constant in the same fixed order. The static helpers at the end act on script frames and the
 * cache flusher rather than on SlotKind instances. Constant names do not follow their constructor
 * arguments; NONE, for example, is built from 1 and SEVEN from 9.
 */
package unnamed;

public class SlotKind implements OrdinalProvider {
	/**
	 * Constructor arguments are code then group; group is 0, 1, 2 or 3 among these constants.
	 */
	public static final SlotKind NONE = new SlotKind(1, 0);
	public static final SlotKind ONE = new SlotKind(2, 0);
	public static final SlotKind TWO = new SlotKind(3, 0);
	public static final SlotKind SEVEN = new SlotKind(9, 2);
	public static final SlotKind FIVE = new SlotKind(4, 1);
	public static final SlotKind THREE = new SlotKind(5, 1);
	public static final SlotKind SIX = new SlotKind(6, 1);
	public static final SlotKind FOUR = new SlotKind(7, 1);
	public static final SlotKind EIGHT = new SlotKind(8, 1);
	static final SlotKind TWELVE = new SlotKind(12, 2);
	public static final SlotKind THIRTEEN = new SlotKind(13, 2);
	static final SlotKind FOURTEEN = new SlotKind(14, 2);
	static final SlotKind FIFTEEN = new SlotKind(15, 2);
	static final SlotKind SIXTEEN = new SlotKind(16, 2);
	static final SlotKind SEVENTEEN = new SlotKind(17, 2);
	static final SlotKind EIGHTEEN = new SlotKind(18, 2);
	static final SlotKind NINETEEN = new SlotKind(19, 2);
	static final SlotKind TWENTY = new SlotKind(20, 2);
	static final SlotKind TWENTY_ONE = new SlotKind(21, 2);
	public static final SlotKind TEN = new SlotKind(10, 2);
	public static final SlotKind ELEVEN = new SlotKind(11, 2);
	public static final SlotKind TWENTY_TWO = new SlotKind(22, 3);
	public static final SlotKind ZERO = new SlotKind(0, 0);
	public final int code;
	public final int group;
	public static SlotLookup lookupTable;


	/**
	 * True when value lies, inclusive, between the codes of TWELVE and SEVENTEEN, which are built
	 * from 12 and 17.
	 */
	public static boolean isSevenOrLessInRange(int value) {
		return value >= 1048069175 * TWELVE.code && value <= SEVENTEEN.code * 1048069175;
	}

	/**
	 * getValueAt, getSize and getCount all return the same decoded code, so they are
	 * interchangeable.
	 */
	@Override
	public int getValueAt(byte b) {
		try {
			return 1048069175 * code;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "up.i(" + ')');
		}
	}

	/**
	 * Inclusive test against the codes of EIGHTEEN and TWENTY_ONE, which are built from 18 and 21;
	 * isValueInRangeHighAlt repeats it exactly.
	 */
	public static boolean isValueInRangeHigh(int value) {
		return value >= EIGHTEEN.code * 1048069175 && value <= 1048069175 * TWENTY_ONE.code;
	}

	@Override
	public int getSize() {
		return 1048069175 * code;
	}

	@Override
	public int getCount() {
		return 1048069175 * code;
	}

	/**
	 * Each call builds a fresh array, so callers may modify it. Every listing method uses this
	 * same order, which is neither by code nor by declaration.
	 */
	public static SlotKind[] values() {
		return new SlotKind[] { THREE, TWENTY_TWO, SEVEN, SIX, FIFTEEN, EIGHTEEN, FOURTEEN, TWELVE, TEN, TWO, NONE, THIRTEEN, NINETEEN, FOUR, ZERO, TWENTY_ONE, TWENTY, EIGHT, ONE, ELEVEN, FIVE, SIXTEEN, SEVENTEEN };
	}

	public static SlotKind[] valuesCopy() {
		return new SlotKind[] { THREE, TWENTY_TWO, SEVEN, SIX, FIFTEEN, EIGHTEEN, FOURTEEN, TWELVE, TEN, TWO, NONE, THIRTEEN, NINETEEN, FOUR, ZERO, TWENTY_ONE, TWENTY, EIGHT, ONE, ELEVEN, FIVE, SIXTEEN, SEVENTEEN };
	}

	public static SlotKind[] allKinds() {
		return new SlotKind[] { THREE, TWENTY_TWO, SEVEN, SIX, FIFTEEN, EIGHTEEN, FOURTEEN, TWELVE, TEN, TWO, NONE, THIRTEEN, NINETEEN, FOUR, ZERO, TWENTY_ONE, TWENTY, EIGHT, ONE, ELEVEN, FIVE, SIXTEEN, SEVENTEEN };
	}

	public static SlotKind[] kindList() {
		return new SlotKind[] { THREE, TWENTY_TWO, SEVEN, SIX, FIFTEEN, EIGHTEEN, FOURTEEN, TWELVE, TEN, TWO, NONE, THIRTEEN, NINETEEN, FOUR, ZERO, TWENTY_ONE, TWENTY, EIGHT, ONE, ELEVEN, FIVE, SIXTEEN, SEVENTEEN };
	}

	/**
	 * Bounds come from FIVE and EIGHT, which are built from 4 and 8; the kinds built from 4
	 * through 8 are exactly the ones given group 1.
	 */
	static boolean isValueInRangeFive(int value) {
		return value >= FIVE.code * 1048069175 && value <= 1048069175 * EIGHT.code;
	}

	static boolean isValueInRangeFiveAlt(int value) {
		return value >= FIVE.code * 1048069175 && value <= 1048069175 * EIGHT.code;
	}

	public static SlotKind[] kindArray() {
		return new SlotKind[] { THREE, TWENTY_TWO, SEVEN, SIX, FIFTEEN, EIGHTEEN, FOURTEEN, TWELVE, TEN, TWO, NONE, THIRTEEN, NINETEEN, FOUR, ZERO, TWENTY_ONE, TWENTY, EIGHT, ONE, ELEVEN, FIVE, SIXTEEN, SEVENTEEN };
	}

	public static boolean isValueInRangeHighAlt(int value) {
		return value >= EIGHTEEN.code * 1048069175 && value <= 1048069175 * TWENTY_ONE.code;
	}

	/**
	 * Both fields are stored multiplied by fixed constants, and code is read back only through the
	 * multiplier used in the accessors.
	 */
	SlotKind(int code, int group) {
		try {
			this.code = code * 1390850439;
			this.group = group * -806344025;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "up.<init>(" + ')');
		}
	}

	/**
	 * Resets the timer before pushing the stream info onto the frame.
	 */
	static void reset(ScriptFrame frame, int value) {
		try {
			StateKind.resetTimer(772717021);
			RenderUtil.pushStreamInfo(frame, (byte) -24);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "up.al(" + ')');
		}
	}

	/**
	 * Reads the operand at pc, uses it to index intLocals, and pushes that value onto the long
	 * stack after growing altStackSize.
	 */
	final static void copyFrameSlot(ScriptFrame frame, int value) {
		try {
			frame.longStack[(frame.altStackSize += 465683917) * -83841275 - 1] = frame.intLocals[frame.intOperands[frame.pc * 2062372493]];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "up.ao(" + ')');
		}
	}

	final static void runFrame(ScriptFrame frame, int value) {
		try {
			// useSecondary picks which block supplies the file and group passed on as the display
			// name.
			ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;

			ExceptionWrapper.setDisplayName(block.currentFile, block.currentGroup, frame, (byte) 29);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "up.ox(" + ')');
		}
	}

	/**
	 * Flushes cached entry 3 for the given code; group is not used.
	 */
	public static void dispatch(int code, int group) {
		try {
			CacheFlusher.getCachedEntry(3, code).flush((byte) 14);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "up.g(" + ')');
		}
	}
}
