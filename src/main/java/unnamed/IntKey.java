/*
 * Wraps one int decoded from a ByteReader and reports WidgetMode.THETA as both its model and its
 * default model, whatever argument is passed. It also holds an NPC script handler and a game-state
 * step.
 */
package unnamed;

public class IntKey implements ModelSource {

	public final int index;

	IntKey(int value) {
		try {
			index = 1892932713 * value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ms.<init>(" + ')');
		}
	}

	/**
	 * decodeShort and decodeByte read the same way through getSmartOrMinusOne; they differ only in
	 * the constant passed.
	 */
	public static IntKey decodeShort(ByteReader instream) {
		int index = instream.getSmartOrMinusOne((byte) 45);
		return new IntKey(index);
	}

	@Override
	public WidgetMode getModel(int i) {
		try {
			return WidgetMode.THETA;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ms.i(" + ')');
		}
	}

	@Override
	public WidgetMode getDefaultModel() {
		return WidgetMode.THETA;
	}

	public static IntKey decodeByte(ByteReader instream) {
		int index = instream.getSmartOrMinusOne((byte) -42);
		return new IntKey(index);
	}

	static final void pushVersion(ScriptFrame frame, int i) {
		try {
			// The cast throws a ClassCastException, rethrown wrapped, when activeObject is not an
			// NpcEntity. The npc's sizeScale goes into the slot below the advanced intStackSize.
			NpcEntity npc = (NpcEntity) frame.activeObject;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -924826207 * npc.sizeScale;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ms.avf(" + ')');
		}
	}

	static void updateStatus(short unused) {
		try {
			// A state that passes isEnterOrReturnKey moves to 19 when a widget is found and to 8
			// otherwise. Otherwise states 8, 10 and 4 each move to 16, and every other state is
			// left unchanged.
			if (GraphicsBase.isEnterOrReturnKey(client.gameState * -1805158297, 264856933)) {
				if (client.widgets.find(899138600) == null) {
					client.setGameState(8, -1429218177);
				} else {
					client.setGameState(19, -1975594612);
				}
			} else if (8 != -1805158297 * client.gameState && -1805158297 * client.gameState != 10) {
				if (-1805158297 * client.gameState == 4) {
					client.setGameState(16, -1290004920);
				}
			} else {
				client.setGameState(16, 923178785);
			}
		} catch (RuntimeException err) {
			throw ExceptionWrapper.wrapException(err, "ms.as(" + ')');
		}
	}
}
