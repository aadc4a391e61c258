/*
 * Holds static script operations, each taking its arguments from a ScriptFrame's stacks or views
 * and handing them to another subsystem, plus the integer constants code0 to code19. Each
 * operation catches RuntimeException and throws what ExceptionWrapper.wrapException returns, with
 * a label naming the operation. None of the three reads its int parameter named unused.
 */
package unnamed;

public class ScriptOps8 {
	public static final int code3 = 3;
	public static final int code11 = 11;
	public static final int code9 = 9;
	public static final int code16 = 16;
	public static final int code13 = 13;
	public static final int code8 = 8;
	public static final int code10 = 10;
	public static final int code19 = 19;
	public static final int code18 = 18;
	public static final int code2 = 2;
	public static final int code17 = 17;
	public static final int code12 = 12;
	public static final int code5 = 5;
	public static final int code4 = 4;
	public static final int code7 = 7;
	public static final int code1 = 1;
	public static final int code6 = 6;
	public static final int code15 = 15;
	public static final int code14 = 14;
	public static final int code0 = 0;

	/**
	 * Constructing always throws an Error, which the RuntimeException catch does not intercept.
	 */
	ScriptOps8() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ov.<init>(" + ')');
		}
	}

	/**
	 * Moves the int and string stack positions first. It then reads the int at the new int
	 * position, the string at the new string position and the following int, turned into a boolean
	 * by comparing it with 1, and passes them to GameSession.setCurrentSession.
	 */
	static final void invokeStringCommand(ScriptFrame frame, int unused) {
		try {
			frame.intStackSize -= -1210124010;
			GameSession.setCurrentSession(frame.intStack[-524809437 * frame.intStackSize], (String)frame.stringStack[(frame.objSp -= -1703722911) * 201286561], frame.intStack[frame.intStackSize * -524809437 + 1] == 1, -99658819);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ov.anb(" + ')');
		}
	}

	static final void applyActiveView(ScriptFrame frame, int unused) {
		try {
			// useSecondary picks secondaryBlock over primaryBlock; the chosen view's currentFile
			// and currentGroup go to WidgetMode.setStringResult along with the frame.
			ComponentSlot view = frame.useSecondary?frame.secondaryBlock:frame.primaryBlock;
			WidgetMode.setStringResult(view.currentFile, view.currentGroup, frame, -482830048);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ov.op(" + ')');
		}
	}

	static final void clearTopSlot(ScriptFrame frame, int unused) {
		try {
			// Moves the int stack position first, then passes the int at the new position to
			// fallbackProvider.invokeWithValue.
			StackOpcodes.fallbackProvider.invokeWithValue(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -1278149739);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ov.uy(" + ')');
		}
	}
}
