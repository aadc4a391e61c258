/*
 * Defines a fixed set of item kinds, each pairing an ordinal with a list of RecordField entries,
 * and also holds static script handlers that pop operands from a ScriptFrame's int stack and apply
 * them to client state. The three OrdinalProvider getters return the same value for a kind, so any
 * of them identifies it. The handlers keep no state of their own: they read and write fields of
 * client, Display, ConfigHolder and the frame they are given.
 */
package unnamed;

public class ItemKind2 implements OrdinalProvider, Tagged {
	static final ItemKind2 UNUSED = new ItemKind2(3, "", new RecordField[] { RecordField.INTEGER, RecordField.INTEGER, RecordField.STRING });
	public static final ItemKind2 KIND_ONE = new ItemKind2(1, "", new RecordField[] { RecordField.INTEGER, RecordField.INTEGER });
	public static final ItemKind2 KIND_TWO = new ItemKind2(2, "", new RecordField[] { RecordField.STRING, RecordField.STRING });
	/**
	 * Field layout of this kind; the constructor keeps a reference to the array it was passed.
	 */
	final RecordField[] permissions;
	final int ordinal;
	public static final ItemKind2 KIND_ZERO = new ItemKind2(0, "", new RecordField[] { RecordField.INTEGER, RecordField.STRING });

	@Override
	public int getId() {
		// The constructor stored the ordinal multiplied by one constant, and every getter
		// multiplies it by this second one, so getId, getIndex and getValueAt always agree for a
		// given kind.
		return 1602862015 * this.ordinal;
	}

	@Override
	public int getIndex() {
		return 1602862015 * this.ordinal;
	}

	@Override
	public int getValueAt(byte operand) {
		return 1602862015 * this.ordinal;
	}

	ItemKind2(int ordinal, String name, RecordField[] permissions) {
		this.ordinal = ordinal * -1693961153;
		this.permissions = permissions;
		for (RecordField type : permissions) {
			switch (1445354455 * type.baseType.id) {
			}
		}
	}

	static final void pushSpawnState(ColorTable table, ScriptContext context, ScriptFrame instruction, int var) {
		// Pops two ints at once: the width is read from the new top index and the height from the
		// slot just above it.
		instruction.intStackSize -= -1210124010;
		table.scrollWidth = -1131910703 * instruction.intStack[instruction.intStackSize * -524809437];
		table.scrollHeight = 331069695 * instruction.intStack[instruction.intStackSize * -524809437 + 1];
		// The table is marked visible after its scroll size changes, and only a table whose type
		// is 0 also gets the action run.
		TaskWrapper.markVisible(table, (byte) 87);
		if (1150035485 * table.type == 0)
			SpriteMatch.invokeAction(context, table, false, -1079414289);
	}

	static final void sendLogin(ScriptFrame instruction, int var) {
		// The LOGIN packet is built with the connection's cipher and then queued on the
		// connection.
		PacketBuilder packetBuffer = NetTask.createCache(PacketType.LOGIN, client.connection.cipher, 1734731145);
		client.connection.queuePacket(packetBuffer, -1797718470);
	}

	static final void flushStream(ScriptFrame instruction, byte var) {
		ServiceCall.defaultCall.invokeQuietly(-1022653742);
	}

	static final void setFlagFromStack(ScriptFrame instruction, byte var) {
		// Acts only in game state 19. In any other state the int stack is left as it is, so the
		// operand is not consumed.
		if (19 != -1805158297 * client.gameState)
			return;
		// Pops one int, and the flag becomes true only when it equals 1, so 0 or 2 both clear it.
		ConfigHolder.ready = instruction.intStack[(instruction.intStackSize -= 1542421643) * -524809437] == 1;
	}

	static final void syncUiState(ScriptFrame instruction, int var) {
		int newState = instruction.intStack[(instruction.intStackSize -= 1542421643) * -524809437];
		// Nothing happens when the popped value already matches the current UI state, so repeating
		// the same value causes no redraw.
		if (newState != Display.uiState.current.getValue((byte) 51)) {
			Display.uiState.update(Display.uiState.current, newState, -1970888220);
			// Runs after the state update so the drawing sees the new state, and stateChanged is
			// cleared after the drawing.
			Widget.drawStep(461907490);
			client.stateChanged = false;
		}
	}


	/** Tagged is an annotation type, so an implementing class names it as its annotation type. */
	@Override
	public Class<? extends java.lang.annotation.Annotation> annotationType() {
		return Tagged.class;
	}
}
