/*
 * Defines fifteen fixed ItemKind constants, each holding an index and an id stored multiplied by
 * constants, and exposes the id through three OrdinalProvider accessors. It also hosts static
 * script handlers that push time values, apply the active block's model, and end or restart the
 * client. The constants are built once during class initialisation, and the two array factories
 * return fresh arrays in one fixed order.
 */
package unnamed;

public class ItemKind
implements OrdinalProvider {

    /** The archive opened for variant24 at load (GameLoader); the NPC loader (PlaybackController) reads it. */
    public static Buffer archive;

	static final ItemKind kindEight;
	static final ItemKind kindTwo;
	static final ItemKind kindThree;
	static final ItemKind kindThirteen;
	static final ItemKind kindFour;
	static final ItemKind kindSix;
	static final ItemKind kindSeven;
	static final ItemKind kindTwelve;
	static final ItemKind kindNine;
	static final ItemKind kindTen;
	static final ItemKind kindEleven;
	static final ItemKind kindFive;
	final int	id;
	static final ItemKind kindFourteen;
	static final ItemKind kindFifteen;
	final int	index;
	/**
	 * kindOne is built by its own initializer, which runs before the static block below because
	 * static initialisation follows source order; the block assigns the other fourteen. Across all
	 * fifteen, indices 0 to 14 and ids 1 to 15 each occur exactly once.
	 */
	static final ItemKind kindOne = new ItemKind(10, 1);
	public static Buffer sharedOp;
	static int		instanceCount;

	static {
		kindTwo = new ItemKind(3, 2);
		kindThree = new ItemKind(14, 3);
		kindFour = new ItemKind(5, 4);
		kindFive = new ItemKind(7, 5);
		kindSix = new ItemKind(12, 6);
		kindSeven = new ItemKind(1, 7);
		kindEight = new ItemKind(6, 8);
		kindNine = new ItemKind(0, 9);
		kindTen = new ItemKind(11, 10);
		kindEleven = new ItemKind(4, 11);
		kindTwelve = new ItemKind(8, 12);
		kindThirteen = new ItemKind(9, 13);
		kindFourteen = new ItemKind(2, 14);
		kindFifteen = new ItemKind(13, 15);
	}

	@Override
	public int getValueAt(byte dummy) {
		try {
			// getSlotId and getItemId repeat this same multiplication, so the three accessors
			// always agree; a change to how the constructor stores id has to be matched in all
			// three.
			return 1891992813 * id;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jn.i(" + ')');
		}
	}

	@Override
	public int getSlotId() {
		return 1891992813 * id;
	}

	/**
	 * The order follows neither index nor id (it starts with kindTen, index 11), so callers must
	 * not treat an array position as a kind's index. A new array is built on every call, and
	 * allValuesCopy returns the same order.
	 */
	static ItemKind[] allValues() {
		return (new ItemKind[] { kindTen, kindThree, kindEight, kindTwelve, kindFifteen, kindEleven, kindFive, kindTwo, kindFour, kindOne, kindNine,
				kindFourteen, kindThirteen, kindSix, kindSeven });
	}

	@Override
	public int getItemId() {
		return 1891992813 * id;
	}

	ItemKind(int index, int id) {
		try {
			this.index = 1702537385 * index;
			this.id = 98924773 * id;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jn.<init>(" + ')');
		}
	}

	static ItemKind[] allValuesCopy() {
		return (new ItemKind[] { kindTen, kindThree, kindEight, kindTwelve, kindFifteen, kindEleven, kindFive, kindTwo, kindFour, kindOne, kindNine,
				kindFourteen, kindThirteen, kindSix, kindSeven });
	}

	static final void checkShutdown(ScriptFrame stack, int dummy) {
		try {
			// This step runs before the exit-or-restart choice, so it happens on both paths.
			if (client.fullscreen && AbstractClientWindow.frame != null)
				PlayerSync.resetConnection(Display.uiState.settings.get((byte) 103), -1, -1, false, (byte) -14);
			if (Sender.getState(2011036797) == ExitCode.NORMAL) {
				Platform.terminate((short) 1057);
				System.exit(0);
			} else
				Restarter.restart(-1894090923);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jn.ajk(" + ')');
		}
	}

	static final void pushTimeValues(ScriptFrame stack, byte dummy) {
		try {
			// Three values are pushed in this order: the first long expression divided by 60000,
			// then the difference expression divided by 60000, then Category.enabled as 1 or 0.
			// Integer division truncates toward zero, so 150000 gives 2 and -150000 gives -2.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = (int) (226361350517815765L * StreamLoader.serverTime / 60000L);
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = (int) ((StreamLoader.serverTime * 226361350517815765L - client.currentTime(166761207)
					- 4941017242925874135L * StreamLoader.sessionTime) / 60000L);
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Category.enabled ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jn.ass(" + ')');
		}
	}

	static final void drawLayer(ScriptFrame stack, int dummy) {
		try {
			// useSecondary decides whose currentFile and currentGroup are handed to
			// applyWidgetModel.
			ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			ScriptOps3.applyWidgetModel(block.currentFile, block.currentGroup, true, 0, stack, (short) -14893);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jn.hh(" + ')');
		}
	}
}
