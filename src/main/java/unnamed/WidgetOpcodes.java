/*
 * Holds a table of opcode constants and three script-facing helpers. One pushes client.clientFlag
 * as 1 or 0, one draws the animated click marker at the stored cross position, and one pops a
 * widget id and forwards the widget and its section to ZoneUpdate.applyScriptState.
 */
package unnamed;

public class WidgetOpcodes {
	static ColorTable cachedWidget;
	static int callCounter = 0;
	/**
	 * The 42 constants are distinct and cover 0x01 through 0x2B except 0x13. Names ending in a
	 * number give its decimal value, so OPCODE_41 is 0x29. OPCODE_3 alone is package-private.
	 */
	public static final int OPCODE_SET_FLAG = 0x1D;
	public static final int OPCODE_EXEC = 0x10;
	public static final int OPCODE_PUSH = 0xA;
	public static final int OPCODE_GET = 0x1F;
	public static final int OPCODE_LOAD = 0xC;
	public static final int OPCODE_CMP = 0x11;
	public static final int OPCODE_NOT = 0x12;
	public static final int OPCODE_ALLOC = 0x8;
	public static final int OPCODE_YIELD = 0x2A;
	public static final int OPCODE_BRANCH = 0x2;
	public static final int OPCODE_22 = 0x16;
	public static final int OPCODE_HALT = 0x1;
	public static final int OPCODE_33 = 0x21;
	static final int OPCODE_3 = 0x3;
	public static final int OPCODE_CALL = 0xF;
	public static final int OPCODE_RET = 0x1A;
	public static final int OPCODE_41 = 0x29;
	public static final int OPCODE_FIELD = 0x1E;
	public static final int OPCODE_JUMP = 0x18;
	public static final int OPCODE_20 = 0x14;
	public static final int OPCODE_UNPACK = 0x17;
	public static final int OPCODE_13 = 0xD;
	public static final int OPCODE_MOVE = 0x4;
	public static final int OPCODE_ADD = 0xE;
	public static final int OPCODE_VALUE = 0x2B;
	public static final int OPCODE_9 = 0x9;
	public static final int OPCODE_25 = 0x19;
	public static final int OPCODE_21 = 0x15;
	public static final int OPCODE_OR = 0x7;
	public static final int OPCODE_WRITE = 0x6;
	public static final int OPCODE_QUERY = 0x24;
	public static final int OPCODE_XOR = 0x1B;
	public static final int OPCODE_KEY = 0x5;
	public static final int OPCODE_TEST = 0x25;
	public static final int OPCODE_DIV = 0x20;
	public static final int OPCODE_ASSIGN = 0x26;
	public static final int OPCODE_34 = 0x22;
	public static final int OPCODE_35 = 0x23;
	public static final int OPCODE_SHIFT = 0x27;
	public static final int OPCODE_APPLY = 0x28;
	public static final int OPCODE_AND = 0xB;
	public static final int OPCODE_ZERO = 0x1C;

	WidgetOpcodes() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ml.<init>(" + ')');
		}
	}

	static final void pushClientFlag(ScriptFrame frame, int unused) {
		try {
			// Pushes 1 when client.clientFlag is set and 0 otherwise.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = client.clientFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ml.ann(" + ')');
		}
	}

	/**
	 * Any cross type other than 1 or 2 draws nothing. The sprite is drawn 8 pixels up and left of
	 * the stored cross point.
	 */
	static final void drawClickMarker(int x, int y, int width, int height, int check) {
		try {
			int markerX = client.crossX * 1680687195;
			int markerY = client.crossY * 1993945347;
			// state 1 uses the first group of marker frames, state 2 the group starting at index 4
			if (1 == client.crossType * -1280224323) {
				// The frame index is the crossCycle expression divided by 100 with integer
				// division, so a value of 250 picks frame 2 here and frame 6 for type 2.
				SpriteNodeFactory.spriteTemplates[1392277821 * client.crossCycle / 100].drawAt(markerX - 8, markerY - 8);
			}

			if (2 == client.crossType * -1280224323) {
				SpriteNodeFactory.spriteTemplates[4 + 1392277821 * client.crossCycle / 100].drawAt(markerX - 8, markerY - 8);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ml.iy(" + ')');
		}
	}

	static final void dispatchStackCall(ScriptFrame frame, byte unused) {
		try {
			// Pops the widget id; its upper 16 bits select the ColorTable.sections entry passed
			// along with the widget.
			int widgetId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ColorTable widget = BitMask.findCachedDefinition(widgetId, 1079900883);
			ZoneUpdate.applyScriptState(widget, ColorTable.sections[widgetId >> 16], frame, -1215873809);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ml.dn(" + ')');
		}
	}
}
