/*
 * Defines fixed single-bit flags with values 1 through 16384. Each flag stores its bit multiplied
 * by a constant, and alias names point at the same instances, so an alias and its FLAG_n compare
 * equal with ==. The rest of the class is script-stack operations. These read ints from
 * ScriptFrame, hand them to the scene renderer or to UI-state tables, and push results back,
 * wrapping any RuntimeException through ExceptionWrapper.
 */
package unnamed;

public class BitFlag {
    public static final BitFlag FLAG_1 = new BitFlag(1);
    public static final BitFlag FLAG_2 = new BitFlag(2);
    public static final BitFlag FLAG_4 = new BitFlag(4);
    public static final BitFlag FLAG_8 = new BitFlag(8);
	public static final BitFlag FLAG_16 = new BitFlag(16);
	public static final BitFlag FLAG_32 = new BitFlag(32);
    public static final BitFlag FLAG_64 = new BitFlag(64);
    public static final BitFlag FLAG_128 = new BitFlag(128);
    static final BitFlag FLAG_256 = new BitFlag(256);
    static final BitFlag FLAG_512 = new BitFlag(512);
    static final BitFlag FLAG_1024 = new BitFlag(1024);
    static final BitFlag FLAG_2048 = new BitFlag(2048);
    static final BitFlag FLAG_4096 = new BitFlag(4096);
    static final BitFlag FLAG_8192 = new BitFlag(8192);
    static final BitFlag FLAG_16384 = new BitFlag(16384);

    /** The bits of an entity update record, in wire order, under the names EntityState reads them by. */
    static final BitFlag PRIVATE_DECL = FLAG_1, START_X = FLAG_2, END_X = FLAG_4, START_Y = FLAG_8, TARGET = FLAG_16,
            INTERFACE_DECL = FLAG_32, COUNT = FLAG_64, DURATION = FLAG_128, SCALE = FLAG_256, ALPHA = FLAG_512,
            SPEED = FLAG_1024, COLOR = FLAG_2048, ID_0 = FLAG_4096, ID_1 = FLAG_8192, ID_2 = FLAG_16384;
    /**
     * mask is value times a fixed multiplier in wrapping int arithmetic, so a test against a
     * literal power of two does not match it.
     */
    public final int mask;

	/**
	 * @param value The value for this BitFlag
	 */
	BitFlag(int value) {
		try {
			this.mask = 1287617515 * value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, ("wt.<init>(" + ')'));
		}
	}

    /**
     * Converts each popped int to radians as value * 2π / 16384, so 16384 is a full turn and 4096
     * gives π/2, about 1.5708. Both angles go to ItemLookup.sceneRenderer.setVelocity.
     */
    static final void applyCameraRotation(ScriptFrame frame, int unused) throws LoadException {
		try {
			frame.intStackSize -= -1210124010;
			int angleX = frame.intStack[frame.intStackSize * -524809437];
			int angleY = frame.intStack[frame.intStackSize * -524809437 + 1];
			ItemLookup.sceneRenderer.setVelocity((float) (angleX * 3.141592653589793 * 2.0 / 16384.0), (float) (angleY * 3.141592653589793 * 2.0 / 16384.0), (byte) -63);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, ("wt.ako(" + ')'));
		}
	}

    static final void pushDeviceFlag(ScriptFrame frame, int unused) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.deviceOption.currentValue(-2117399646);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, ("wt.aqq(" + ')'));
		}
	}

    static final void pushTransformedInt(ScriptFrame frame, byte unused) {
		try {
			int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// The popped value is replaced by transformTable's result under the same step, so the
			// stack depth is unchanged.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.transformTable.apply(value, -953014431);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, ("wt.auh(" + ')'));
		}
	}

    static final void pushLookupValue(ScriptFrame frame, byte unused) {
		try {
			int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// Works like pushTransformedInt, but looks the value up through lookupTable instead.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.lookupTable.apply(value, -953014431);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, ("wt.aug(" + ')'));
		}
	}

    public static Descriptor lookupRecord(int unused) {
		try {
			// entryIndex is zeroed before nextBuffer runs, so that call sees it at 0 on every
			// lookupRecord.
			ConfigHolder.entryIndex = 0;
			return SwitchFlagState.nextBuffer((short) 1096);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, ("wt.w(" + ')'));
		}
	}
}
