/*
 * Fixed set of seven id-and-flag constants, looked up by id, with several accessors that all
 * return the same flag. A script handler finishes a pending selection.
 */
package unnamed;

public class ModeFlag2 {

	public final int id;

	final boolean flag;

	public static final ModeFlag2 ZERO = new ModeFlag2(0, false);

	public static final ModeFlag2 NONE = new ModeFlag2(1, false);

	static final ModeFlag2 BETA = new ModeFlag2(2, true);

	public static final ModeFlag2 ALPHA = new ModeFlag2(3, false);

	static final ModeFlag2 GAMMA = new ModeFlag2(4, true);

	static final ModeFlag2 DELTA = new ModeFlag2(5, true);

	static final ModeFlag2 EPSILON = new ModeFlag2(6, true);

	ModeFlag2(int id, boolean flag) {
		try {
			this.id = id * 365084093;
			this.flag = flag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iu.<init>(" + ')');
		}
	}

	/**
	 * Checks the constants in declaration order against their scaled ids, and an unmatched value
	 * returns null. Ids 2, 4, 5 and 6 are created with flag true; the others are false.
	 */
	public static ModeFlag2 byId(int value) {
		if (value == ZERO.id * 1924949397) {
			return ZERO;
		} else if (value == NONE.id * 1924949397) {
			return NONE;
		} else if (value == BETA.id * 1924949397) {
			return BETA;
		} else if (ALPHA.id * 1924949397 == value) {
			return ALPHA;
		} else if (value == GAMMA.id * 1924949397) {
			return GAMMA;
		} else if (DELTA.id * 1924949397 == value) {
			return DELTA;
		} else if (EPSILON.id * 1924949397 == value) {
			return EPSILON;
		} else {
			return null;
		}
	}

	public boolean getFlag() {
		return this.flag;
	}

	public boolean isEnabled() {
		return this.flag;
	}

	/**
	 * Only this accessor wraps a RuntimeException; the others return the field directly.
	 */
	public boolean testFlag(byte dummy) {
		try {
			return this.flag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iu.i(" + ')');
		}
	}

	public boolean checkFlag() {
		return this.flag;
	}

	public boolean hasFlag() {
		return this.flag;
	}

	static final void resetLayout(ScriptFrame frame, int dummy) {
        try {
            LoopMode.finishPendingSelection(-804525830);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iu.asi(" + ')');
        }
    }
}
