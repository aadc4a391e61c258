/*
 * Static handlers that mostly work on a ScriptFrame's int stack. They pop arguments by lowering
 * intStackSize and reading at the new top, and push results by raising it and writing one slot
 * below. Besides the stack they call into shared caches and client state, and every method
 * rethrows a RuntimeException through ExceptionWrapper.wrapException with a short label.
 */
package unnamed;

public class ScriptOpcodes {

	public static final int SCRIPT_OP_23 = 23;
	public static final int SCRIPT_OP_NEG3 = -3;
	public static final int SCRIPT_OP_NEG2 = -2;
	public static final int SCRIPT_OP_NEG5 = -5;
	public static final int SCRIPT_OP_1 = 1;
	public static final int SCRIPT_OP_2 = 2;
	public static final int SCRIPT_OP_3 = 3;
	public static final int SCRIPT_OP_6 = 6;
	public static final int SCRIPT_OP_7 = 7;
	public static final int SCRIPT_OP_35 = 35;
	public static final int SCRIPT_OP_53 = 53;
	public static final int SCRIPT_OP_21 = 21;
	public static final int SCRIPT_OP_NEG4 = -4;
	public static final int SCRIPT_OP_29 = 29;
	public static final int SCRIPT_OP_15 = 15;
	public static final int SCRIPT_OP_42 = 42;
	public static final int SCRIPT_OP_45 = 45;
	public static final int SCRIPT_OP_49 = 49;
	public static final int SCRIPT_OP_9 = 9;
	public static final int SCRIPT_OP_52 = 52;
	public static final int SCRIPT_OP_48 = 48;

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so no instance
	 * can ever be created.
	 */
	ScriptOpcodes() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rs.<init>(" + ')');
		}
	}

	static int scriptDepth = 0;

	static void getArrayLength(ScriptFrame frame, short s) {
		try {
			// Pops one id and looks its definition up in the shared cache, casting the result
			// straight to ConfigDefinition.
			ConfigDefinition definition = (ConfigDefinition) TextRenderer.sharedCache
					.get(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -795835549);
			// Pushes the length of levelRequirements, or 0 when that array is null, so the pop and
			// this push leave the stack size as it was.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = null == definition.levelRequirements ? 0
					: definition.levelRequirements.length;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rs.c(" + ')');
		}
	}

	static final void pushSize(ScriptFrame frame, byte mode) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ScriptEngine.defaultSize.size((byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rs.wv(" + ')');
		}
	}

	static final void setMusicVolume(ScriptFrame frame, int seed) throws LoadException {
		try {
			frame.intStackSize -= -1210124010;
			int id = frame.intStack[-524809437 * frame.intStackSize];
			// The stored integer is divided by 1000, so 500 becomes a volume of 0.5F and 1000
			// becomes 1.0F.
			float volume = (float) frame.intStack[1 + -524809437 * frame.intStackSize] / 1000.0F;
			ItemLookup.sceneRenderer.setVolume(id, volume, (byte) -5);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rs.alq(" + ')');
		}
	}

	static final void resetClientFlag(ScriptFrame frame, int seed) {
		try {
			Display.uiState.write(Display.uiState.SLOT_PREFERENCE,
					frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -1703059370);
			Widget.resetWidgets(999655690);
			// The flag is cleared only after the preference has been written and the widgets
			// reset.
			client.clientDirty = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rs.aox(" + ')');
		}
	}

	static boolean isMember(int seed) {
		try {
			return StringReader.isMatch(FillBuffer.sharedStyle.membersFlag, 1104333914);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rs.t(" + ')');
		}
	}
}
