package unnamed;

/**
 * getCount, getValueAt and getSize all return the same value, taken from rank.
 */
public class Category implements OrdinalProvider {

	final int rank;
	/** The sixth definition page cache (CacheGroup.senary), built by GameLoader and cleared with the others on a reset. */
	static PageCache senaryCache;

	/** The shared cache DefaultProvider hands out for its second, seventh and tenth slots. */
	static AbstractCache dataStore;

	static final Category Category1;
	final String label;
	static final Category Category2;
	public static final Category Category7;
	public static final Category Category4;
	public static final Category Category6;
	/**
	 * This is set in its declaration, which runs before the static block, so Category6's array can
	 * refer to it.
	 */
	public static final Category Category5 = new Category(5, 0, "", "");

	final int code;
	public static final Category Category0;
	static final Category Category3;
	public static boolean enabled;

	/**
	 * The nine values NodeDeque.orderedStates lists, by code: the eight above and a ninth the tree lacks, given code 8
	 * and rank 7, which no sibling has.
	 */
	static final Category FIRST;
	static final Category SECOND;
	static final Category THIRD;
	static final Category FOURTH;
	static final Category FIFTH;
	static final Category SIXTH;
	static final Category SEVENTH;
	static final Category EIGHTH;
	static final Category NINTH;

	/**
	 * The result SessionManager reports before any request (resetAllState): Category6, the one value whose rank (the
	 * key getValueAt returns) is -1.
	 */
	static final Category NONE;

	/**
	 * The result SessionManager holds while a request it sent is unanswered: the ninth value, which no other name
	 * took. SceneCleaner's copy of the request sender names it waiting.
	 */
	static final Category SET;

	static final Category waiting;

	static {
		Category1 = new Category(1, 1, "", "");
		Category3 = new Category(3, 2, "", "");
		Category4 = new Category(4, 3, "", "");
		Category2 = new Category(2, 4, "", "");
		Category7 = new Category(7, 5, "", "");
		Category0 = new Category(0, 6, "", "");
		// All five members of the array must already be built above. Category6 alone has rank -1.
		Category6 = new Category(6, -1, "", "", true, new Category[]{Category5, Category1, Category3, Category2, Category4});
		FIRST = Category0;
		SECOND = Category1;
		THIRD = Category2;
		FOURTH = Category3;
		FIFTH = Category4;
		SIXTH = Category5;
		SEVENTH = Category6;
		EIGHTH = Category7;
		NINTH = new Category(8, 7, "", "");
		NONE = Category6;
		SET = NINTH;
		waiting = SET;
	}

	@Override
	public int getCount() {
		return this.rank * 508553255;
	}

	/**
	 * The flag and the array are accepted but not stored.
	 */
	Category(int code, int rank, String unused, String label, boolean unusedFlag, Category[] unusedArray) {
        try {
            this.code = code * -1233837807;
            this.rank = rank * -361560169;
            this.label = label;
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abg.<init>(" + ')');
        }
    }

	@Override
	public int getValueAt(byte unused) {
        try {
            return this.rank * 508553255;
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abg.i(" + ')');
        }
    }

	Category(int code, int rank, String unused, String label) {
        try {
            this.code = -1233837807 * code;
            this.rank = rank * -361560169;
            this.label = label;
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abg.<init>(" + ')');
        }
    }

	@Override
	public int getSize() {
		return this.rank * 508553255;
	}

	public String getLabel() {
		return this.label;
	}

	@Override
	public String toString() {
        try {
            return this.label;
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abg.toString(" + ')');
        }
    }

	static final void pushIsFlagSet(ScriptFrame frame, byte unused) {
        try {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.flagOption.getState((byte) 8) == 1 ? 1 : 0;
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abg.apv(" + ')');
        }
	}

    /**
     * Rounds up to a power of two: 5 gives 8, 8 stays 8, 1 stays 1. Zero and negative inputs give
     * 0. Inputs above 2^30 wrap to Integer.MIN_VALUE.
     */
    public static int roundUpPow2(int n, short unused) {
        try {
            n -= 1;
            n |= n >>> 1;
            n |= n >>> 2;
            n |= n >>> 4;
            n |= n >>> 8;
            return (n |= n >>> 16) + 1;
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abg.z(" + ')');
        }
    }

	static final void popAndProcess(ScriptFrame frame, int unused) {
        try {
            frame.intStackSize -= 1542421643;
            int value = frame.intStack[frame.intStackSize * -524809437];
            ScreenSettings.notifyMapChange(value, -1, -1, false, 965326910);
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abg.ahd(" + ')');
        }
    }

	static final void popAndSelect(ScriptFrame frame, int unused) {
        try {
            frame.intStackSize -= 1542421643;
            // Only a popped value of exactly 1 selects mode 3. Any other value selects mode 2.
            int i = frame.intStack[frame.intStackSize * -524809437] == 1 ? 1 : 0;
            if (i != 0) {
                TimeSource.setMode(3, 1163130028);
            } else {
                TimeSource.setMode(2, 1163130028);
            }
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abg.amj(" + ')');
        }
	}
}
