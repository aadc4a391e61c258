/*
 * Defines three modes, NONE, HALF and FULL, compared by identity, that turn a display size and a
 * layout size into a placement offset, after first raising the layout to ScreenSettings.pingStatus
 * when that is larger. values and copyValues list the modes in NONE, HALF, FULL order, which is
 * the order a stored byte indexes in MapSpawn.readFrom. The remaining static methods are script
 * handlers that pop a string or an int from a ScriptFrame into a ColorTable, or push a value taken
 * from one.
 */
package unnamed;

public class Scaling {

	public int computeOffset(int displaySize, int layoutSize, int check) {
		try {
			// the layout never shrinks below the configured minimum
			int span = ScreenSettings.pingStatus * 893721729 > layoutSize ? ScreenSettings.pingStatus * 893721729
					: layoutSize;
			// span is computed before the mode test even though NONE ignores it. With span 765 and
			// displaySize 500, NONE gives 0, FULL gives 265 and HALF gives 132, since integer
			// division truncates 265 / 2. With displaySize 800, FULL gives -35 and HALF gives -17,
			// as truncation is toward zero.
			if (NONE == this)
				return 0;
			if (this == FULL)
				return span - displaySize;
			if (this == Scaling.HALF)
				return (span - displaySize) / 2;
			// Any Scaling other than the three constants falls through to 0; the constructor is
			// package-private, so only this package can make one.
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mg.i(" + ')');
		}
	}

	/** Same as computeOffset (the name the widget layout updaters call it by). */
	public int resolve(int displaySize, int layoutSize, int check) {
		return computeOffset(displaySize, layoutSize, check);
	}

	/** Same as computeOffset (the name the skinned text box placement calls it by, TextRenderer.drawTextBox). */
	public int position(int displaySize, int layoutSize, int check) {
		return computeOffset(displaySize, layoutSize, check);
	}

	/**
	 * Repeats computeOffset's calculation without the exception wrapping and without the third
	 * argument.
	 */
	public int computeSpan(int displaySize, int layoutSize) {
		int span = ScreenSettings.pingStatus * 893721729 > layoutSize ? ScreenSettings.pingStatus * 893721729
				: layoutSize;
		if (NONE == this)
			return 0;
		if (this == FULL)
			return span - displaySize;
		if (this == Scaling.HALF)
			return (span - displaySize) / 2;
		return 0;
	}

	public static Scaling[] copyValues() {
		// Same contents and order as values, in a new array.
		return new Scaling[] { NONE, HALF, FULL };
	}

	Scaling() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mg.<init>(" + ')');
		}
	}

	public static Scaling[] values() {
		// A fresh array on each call, so callers may change it; MapSpawn.readFrom relies on the
		// NONE, HALF, FULL index order.
		return new Scaling[] { NONE, HALF, FULL };
	}

	static final void setSceneExtraFromStack(ColorTable table, ScriptContext context,
			ScriptFrame frame, int i) {
		try {
			String string = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			// a trailing marker character is dropped before the arguments are read
			if (ScriptLookup.readIntArrayIfY(string, frame, 212298313) != null)
				string = string.substring(0, string.length() - 1);
			// The parsed arguments replace sceneExtraQ, and dataReady is set only afterwards, so
			// it is true only once the new arguments are in place.
			table.sceneExtraQ = StringUtils.parseArguments(string, frame, (byte) -107);
			table.dataReady = true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mg.nw(" + ')');
		}
	}

	static final void pushLoaderKey(ScriptFrame frame, int i) {
		try {
			// Takes the current file of whichever block the frame uses (secondaryBlock when
			// useSecondary is set, primaryBlock otherwise) and pushes its fontId.
			ColorTable table = (frame.useSecondary ? frame.secondaryBlock
					: frame.primaryBlock)
					.currentFile;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = table.fontId * 1513288125;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mg.qj(" + ')');
		}
	}

	static final void nopHandler(ScriptFrame frame, byte i) {
		try {
			// Though called like a script op, it touches neither stack; it only clears the handler
			// caches.
			ScriptHandlerFactory.clearCaches(490378088);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mg.awd(" + ')');
		}
	}

	static final void setNameFromStack(ColorTable table,
			ScriptContext context, ScriptFrame frame, int i) {
		try {
			table.tooltip = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mg.jw(" + ')');
		}
	}

	static final void setFlagFromStack(ColorTable table,
			ScriptContext context, ScriptFrame frame, int i) {
		try {
			// Only a popped value of exactly 1 turns lighting on; 0, 2 or any other value turns it
			// off.
			table.hasLighting = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1;
			TaskWrapper.markVisible(table, (byte) 40);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mg.fm(" + ')');
		}
	}

	/**
	 * Each mode exists once and is compared with ==, so these three instances must not be
	 * duplicated.
	 */
	static final Scaling NONE = new Scaling();

	static final Scaling HALF = new Scaling();

	static final Scaling FULL = new Scaling();

	static int tally;

	/** setSceneExtraFromStack under the name ScriptOps3 and SceneLoc call it (the only member of this signature). */
	static final void execSetString(ColorTable table, ScriptContext context, ScriptFrame frame, int i) {
		setSceneExtraFromStack(table, context, frame, i);
	}

}
