/*
 * Reads one slot index and, on update, release or draw, refreshes the scene object at that slot in
 * GameRegistry.sceneObjects. Two static helpers also live here. One is a script op that pops an
 * int and pushes the matching entry of the frame script's values onto the string stack. The other
 * builds a PlainSocketConnector with host and port set.
 */
package unnamed;

public class LabelTask extends Component2 {
	final int slotIndex;

	@Override
	public void update() {
		GameRegistry.sceneObjects[slotIndex * 329561629].refresh(220401904);
	}

	@Override
	public void release() {
		GameRegistry.sceneObjects[329561629 * slotIndex].refresh(-1286419086);
	}

	@Override
	public void draw(byte i) {
		try {
			GameRegistry.sceneObjects[329561629 * slotIndex].refresh(1571805964);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeb.i(" + ')');
		}
	}

	LabelTask(ByteReader bytereader) {
		super(bytereader);
		try {
			// Read as an unsigned short, so the slot lies in 0..65535. A slot beyond the array's
			// length fails only when a refresh runs.
			slotIndex = bytereader.readUnsignedShort(1780791789) * -1317159883;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeb.<init>(" + ')');
		}
	}

	static final void pushStackValue(ScriptFrame frame, int i) {
		try {
			// The int stack is popped first, and that value indexes the script's values. An index
			// out of range throws, and the failure is wrapped.
			int index = frame.intStack[(frame.intStackSize -= (1542421643)) * -524809437];
			frame.stringStack[(frame.objSp += (-1703722911)) * 201286561 - 1] = frame.script.values[index];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeb.abc(" + ')');
		}
	}

	public static SocketConnector createLabel(String string, int i, int check) {
		try {
			SocketConnector label = new PlainSocketConnector();
			label.host = string;
			label.port = i * -1342717105;
			return label;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeb.z(" + ')');
		}
	}
}
