/*
 * Three-valued kind type with three identical id lookups, plus three script handlers: a screen
 * clear, a two-operand sequence query, and one that parses a string from the frame into a widget's
 * drag data.
 */
package unnamed;

public class RankKind {

	int id;

	static final RankKind NONE = new RankKind(0);

	static final RankKind ACTIVE = new RankKind(1);

	static final RankKind UNKNOWN = new RankKind(2);

	/**
	 * byIdT, byIdI and byIdJ share one body. Any value other than the three scaled ids yields
	 * null.
	 */
	static RankKind byIdT(int value) {
		if (value == -596950899 * NONE.id) {
			return NONE;
		} else if (-596950899 * ACTIVE.id == value) {
			return ACTIVE;
		} else if (UNKNOWN.id * -596950899 == value) {
			return UNKNOWN;
		} else {
			return null;
		}
	}

	static RankKind byIdI(int value) {
		if (value == -596950899 * NONE.id) {
			return NONE;
		} else if (-596950899 * ACTIVE.id == value) {
			return ACTIVE;
		} else if (UNKNOWN.id * -596950899 == value) {
			return UNKNOWN;
		} else {
			return null;
		}
	}

	static RankKind byIdJ(int value) {
		if (value == -596950899 * NONE.id) {
			return NONE;
		} else if (-596950899 * ACTIVE.id == value) {
			return ACTIVE;
		} else if (UNKNOWN.id * -596950899 == value) {
			return UNKNOWN;
		} else {
			return null;
		}
	}

	RankKind(int id) {
		try {
			this.id = 1435533893 * id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iw.<init>(" + ')');
		}
	}

	static final void clearScreen(ScriptFrame frame, byte dummy) {
        try {
            ModelHelper.clearBuffers(-16777216);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iw.akb(" + ')');
        }
    }

	static final void pushHashCheck(ScriptFrame frame, byte dummy) {
		try {
			// Same stack pattern as BaseWidget.pushHashResult, but the pair goes to
			// LabelUtil.getSequenceValue.
			frame.intStackSize -= -1210124010;
			int first = frame.intStack[frame.intStackSize * -524809437];
			int second = frame.intStack[frame.intStackSize * -524809437 + 1];
			int result = LabelUtil.getSequenceValue(first, second, false, 756085399);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iw.uw(" + ')');
		}
	}

	static final void applyTextValue(ColorTable widget, ScriptContext context, ScriptFrame frame, int dummy) {
		try {
			frame.objSp -= -1703722911;
			String text = (String)frame.stringStack[frame.objSp * 201286561];
			// When readIntArrayIfY returns an array, the last character is cut from text before
			// parsing, e.g. "abc" becomes "ab". The array itself is not kept.
			int[] values = ScriptLookup.readIntArrayIfY(text, frame, 212298313);
			if (values != null) {
				text = text.substring(0, text.length() - 1);
			}

			Object[] parsed = StringUtil.parseValue(text, frame, (byte)-9);
			// dataReady is set after onDrag is assigned, so it becomes true only once the parsed
			// array is in place.
			widget.onDrag = parsed;
			widget.dataReady = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iw.le(" + ')');
		}
	}
}
