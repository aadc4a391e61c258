package unnamed;

public class ProgressState implements OrdinalProvider {

	/**
	 * Only these three instances exist outside this file, since the constructor is
	 * package-private.
	 */
	public static final ProgressState NONE;

	public static final ProgressState HALF;

	public static final ProgressState FULL;

	final int value;

	static {
		NONE = new ProgressState(0);
		// The codes do not follow declaration order: HALF is 2 and FULL is 1.
		HALF = new ProgressState(2);
		FULL = new ProgressState(1);
	}

	public static ProgressState[] valuesReversed() {
		// Each call returns a fresh array, so a caller may change it without affecting others. The
		// order HALF, NONE, FULL is the same in all three factories and is not sorted by code.
		return new ProgressState[] { HALF, NONE, FULL };
	}

	@Override
	public int getValueAt(byte unused) {
		try {
			// getValueAt, getSize and getCount all return the same code.
			return value * -334658973;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ub.i(" + ')');
		}
	}

	@Override
	public int getSize() {
		return value * -334658973;
	}

	public static ProgressState[] valuesAll() {
		return new ProgressState[] { HALF, NONE, FULL };
	}

	@Override
	public int getCount() {
		return value * -334658973;
	}

	ProgressState(int code) {
		try {
			value = -164819125 * code;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ub.<init>(" + ')');
		}
	}

	public static ProgressState[] valuesCopy() {
		return new ProgressState[] { HALF, NONE, FULL };
	}

	/**
	 * Dispatch a script event for the current stack. Selects the secondary or
	 * the primary block depending on `useSecondary` and forwards its `entry`
	 * and `group` fields to `NewsLoader.setNameFromStack`.
	 */
	static final void dispatchIfEvent(ScriptFrame stack, int unused) {
		try {
			ComponentSlot block = stack.useSecondary ? stack.secondaryBlock
					: stack.primaryBlock;
			NewsLoader.setNameFromStack(block.currentFile, block.currentGroup, stack, (byte) 28);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ub.lm("
					+ ')');
		}
	}

	/**
	 * Takes the entry of the secondary or the primary block and pushes its
	 * decoded `ambientRed` onto the `ScriptStack`.
	 */
	static final void pushWidgetVersion(ScriptFrame stack, int unused) {
		try {
			ColorTable entry = (stack.useSecondary ? stack.secondaryBlock
					: stack.primaryBlock).currentFile;
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -1270313167
					* entry.scrollWidth;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ub.qz("
					+ ')');
		}
	}

	/**
	 * Pops an integer and passes it, divided by 1000.0, to
	 * `ItemLookup.sceneRenderer.setLevel(...)`.
	 */
	static final void setMusicVolume(ScriptFrame stack, int unused)
			throws LoadException {
		try {
			// Dividing by the float 1000.0F keeps the fraction: 500 becomes 0.5F and 1500 becomes
			// 1.5F.
			ItemLookup.sceneRenderer
					.setLevel(
							stack.intStack[(stack.intStackSize -= 1542421643)
									* -524809437] / 1000.0F,
							-1914734389);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ub.amm(" + ')');
		}
	}

	/**
	 * Pops an int and sets the toggle option to 2 when it is 1, otherwise 0;
	 * then applies the options, calls `Widget.refreshAll(-2129593287)` and
	 * clears `client.optionsChanged`.
	 */
	static final void resetGameState(ScriptFrame stack, byte unused) {
		try {
			// Only a popped 1 maps to 2; any other value, including 2, stores 0.
			Display.uiState
					.setOption(Display.uiState.toggleOption,
									stack.intStack[(stack.intStackSize -= 1542421643)
											* -524809437] == 1 ? 2 : 0,
							-1895352029);
			client.world.copyLocalRegion((byte) 70);
			Widget.refreshAll(-2129593287);
			// The flag is cleared last, after the options are applied and widgets refreshed.
			client.optionsChanged = false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ub.aoa("
					+ ')');
		}
	}
}
