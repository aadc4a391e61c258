/*
 * Defines fifteen shared ModeType2 constants, built once in the static initializer, and three
 * methods that each return all of them in one fixed order. The constructor keeps nothing from its
 * argument, so constants are told apart only by identity. NARROW and MEDIUM, both built with 5,
 * are still distinct objects, as are UNSET and UNKNOWN, both built with -1. A string concatenation
 * script handler also lives here.
 */
package unnamed;

public class ModeType2 {

	public static final ModeType2 WIDE;

	public static final ModeType2 LARGE;

	public static final ModeType2 NARROW;

	public static final ModeType2 TALL;

	public static final ModeType2 SHORT;

	public static final ModeType2 MEDIUM;

	public static final ModeType2 BRIEF;

	public static final ModeType2 HEAVY;

	public static final ModeType2 SMALL;

	public static final ModeType2 UNSET;

	public static final ModeType2 HUGE;

	public static final ModeType2 MINOR;

	public static final ModeType2 UNKNOWN;

	public static final ModeType2 TINY;

	static {
		// STANDARD is assigned here although it is declared further down; Java allows a simple
		// assignment to a blank static final field in an earlier static initializer.
		STANDARD = new ModeType2(7);
		WIDE = new ModeType2(21);

		NARROW = new ModeType2(5);

		TALL = new ModeType2(9);
		SHORT = new ModeType2(3);
		MEDIUM = new ModeType2(5);
		HEAVY = new ModeType2(8);
		LARGE = new ModeType2(10);
		SMALL = new ModeType2(7);
		UNSET = new ModeType2(-1);
		HUGE = new ModeType2(18);
		MINOR = new ModeType2(7);
		UNKNOWN = new ModeType2(-1);
		TINY = new ModeType2(2);
		BRIEF = new ModeType2(6);
	}

	/**
	 * Each call builds a new array, so a caller may change it without affecting other callers.
	 * valuesAlt and valuesList return the same constants in the same order.
	 */
	public static ModeType2[] valuesCopy() {
		return new ModeType2[] { STANDARD, WIDE, NARROW, TALL, SHORT, MEDIUM, HEAVY, LARGE, SMALL, UNSET, HUGE, MINOR, UNKNOWN, TINY, BRIEF };
	}

	public static ModeType2[] valuesAlt() {
		return new ModeType2[] { STANDARD, WIDE, NARROW, TALL, SHORT, MEDIUM, HEAVY, LARGE, SMALL, UNSET, HUGE, MINOR, UNKNOWN, TINY, BRIEF };
	}

	public static ModeType2[] valuesList() {
		return new ModeType2[] { STANDARD, WIDE, NARROW, TALL, SHORT, MEDIUM, HEAVY, LARGE, SMALL, UNSET, HUGE, MINOR, UNKNOWN, TINY, BRIEF };
	}

	public final static ModeType2 STANDARD;

	ModeType2(int value) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mu.<init>(" + ')');
		}
	}

	/**
	 * Takes one string and one int operand from the two stacks and writes their concatenation back
	 * with the int in decimal; for example "x" and -3 give "x-3".
	 */
	static final void concatString(ScriptFrame frame, int i) {
		try {
			String text = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = text + value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mu.acx(" + ')');
		}
	}

}
