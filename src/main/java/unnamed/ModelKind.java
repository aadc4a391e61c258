/*
 * Defines eighteen model kinds. Each pairs a distinct index from 0 to 17 with a distinct value
 * from 100 to 117. The class also has static helpers that decode a kind record from bytes, set the
 * shared context once, and run script instructions. Those instructions take operands from a
 * ScriptFrame's int or string stack and then push a result, queue a packet or move the program
 * counter.
 */
package unnamed;

public class ModelKind implements OrdinalProvider {


	static final ModelKind KIND_12;

	final int value;

	static final ModelKind KIND_14;

	static final ModelKind KIND_9;

	static final ModelKind KIND_5;

	static final ModelKind KIND_1;

	static final ModelKind KIND_16;

	static final ModelKind KIND_2;

	static final ModelKind KIND_0;

	/**
	 * index and value are stored as products with different constants; all three getters return
	 * the product of value, never index.
	 */
	final int index;

	static final ModelKind KIND_10;

	static final ModelKind KIND_3;

	static final ModelKind KIND_6;

	static final ModelKind KIND_11;

	static final ModelKind KIND_4;

	static final ModelKind KIND_15;

	static final ModelKind KIND_7;

	static final ModelKind KIND_8;

	static final ModelKind KIND_13;

	static final ModelKind KIND_17;

	static {
		// Kinds de 0 -> 9
		KIND_0 = new ModelKind(0, 108);
		KIND_1 = new ModelKind(1, 116);
		KIND_2 = new ModelKind(2, 115);
		KIND_3 = new ModelKind(3, 113);
		KIND_4 = new ModelKind(4, 109);
		KIND_5 = new ModelKind(5, 111);
		KIND_6 = new ModelKind(6, 105);
		KIND_7 = new ModelKind(7, 102);
		KIND_8 = new ModelKind(8, 107);
		KIND_9 = new ModelKind(9, 110);
		// Kinds de 10 -> 14
		KIND_10 = new ModelKind(10, 103);
		KIND_11 = new ModelKind(11, 112);
		KIND_12 = new ModelKind(12, 101);
		KIND_13 = new ModelKind(13, 117);
		KIND_14 = new ModelKind(14, 114);
		// Kinds de 15 -> 17
		KIND_15 = new ModelKind(15, 104);
		KIND_16 = new ModelKind(16, 106);
		KIND_17 = new ModelKind(17, 100);
	}

	@Override
	public int getValueAt(byte unused) {
		try {
			return this.value * -1941050177;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "go.i(" + ')');
		}
	}

	@Override
	public int getCount() {
		return this.value * -1941050177;
	}

	@Override
	public int getSize() {
		return this.value * -1941050177;
	}

	static ModelKind[] getAllKinds() {
		// A new array is built on each call, in one fixed order that follows neither index nor
		// value. KIND_6 comes first and KIND_13 last.
		return new ModelKind[]{KIND_6,KIND_15,KIND_1,KIND_3,KIND_10,KIND_12,KIND_8,KIND_4,KIND_11,KIND_2,KIND_17,KIND_5,KIND_14,KIND_0,KIND_7,KIND_9,KIND_16,KIND_13};
	}

	static ModelKind[] getKinds() {
		return new ModelKind[]{KIND_6,KIND_15,KIND_1,KIND_3,KIND_10,KIND_12,KIND_8,KIND_4,KIND_11,KIND_2,KIND_17,KIND_5,KIND_14,KIND_0,KIND_7,KIND_9,KIND_16,KIND_13};
	}

	ModelKind(int index, int value) {
		try {
			// Ambos enteros se guardan multiplicados por una constante
			this.index = -432352335 * index;
			this.value = value * 429097791;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "go.<init>(" + ')');
		}
	}

	static ModelKind[] getKindList() {
		return new ModelKind[]{KIND_6,KIND_15,KIND_1,KIND_3,KIND_10,KIND_12,KIND_8,KIND_4,KIND_11,KIND_2,KIND_17,KIND_5,KIND_14,KIND_0,KIND_7,KIND_9,KIND_16,KIND_13};
	}

	public static KindRecord readDefinition(ByteReader reader, int unused) {
		try {
			// Fields are read in a fixed order: an id byte, a Scaling ordinal byte and a LevelKind
			// ordinal byte, then two signed-short reads, two unsigned-short reads, three int reads
			// and a flag byte. An ordinal past the end of its values array throws
			// ArrayIndexOutOfBoundsException, which the catch wraps.
			int id = reader.getUnsignedByte((short)4353);
			Scaling scaling = Scaling.values()[reader.getUnsignedByte((short)-23976)];
			LevelKind holder = LevelKind.getValues(2136960357)[reader.getUnsignedByte((short)4063)];
			int firstSigned = reader.getShortSignedB(892091842);
			int secondSigned = reader.getShortSignedB(892091842);
			int firstUnsigned = reader.getUnsignedShortBE(1780791789);
			int secondUnsigned = reader.getUnsignedShortBE(1780791789);
			int firstInt = reader.getIntBigEndian(469823805);
			int secondInt = reader.getIntBigEndian(415421238);
			int thirdInt = reader.getIntBigEndian(1580738900);
			// Only a byte of exactly 1 enables the record; 0 or any other value leaves it
			// disabled.
			boolean enabled = reader.getUnsignedByte((short) -19457) == 1;
			return new KindRecord(id, scaling, holder, firstSigned, secondSigned, firstUnsigned, secondUnsigned, firstInt, secondInt, thirdInt, enabled);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "go.z(" + ')');
		}
	}

	static final void execOpA(ScriptFrame scriptFrame, byte unused) {
		try {
			int id = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
			ColorTable definition = BitMask.findCachedDefinition(id, 434208322);
			// The upper bits of id pick the section. For example, id 0x00050003 shifted right by
			// 16 selects sections[5].
			ObjectKey.setLabelFromStack(definition, ColorTable.sections[id >> 16], scriptFrame, -287185163);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "go.oj(" + ')');
		}
	}

	static final void sendStringPair(ScriptFrame scriptFrame, int unused) {
		try {
			// The first string taken is the one on top of the stack, so it was pushed after
			// second. Both are written to the packet in this same order.
			String first = (String)scriptFrame.stringStack[(scriptFrame.objSp -= -1703722911) * 201286561];
            String second = (String)scriptFrame.stringStack[(scriptFrame.objSp -= -1703722911) * 201286561];
            PacketBuilder packet = NetTask.createCache(PacketType.STRING_PAIR, client.gameConnection.cipher, 1868179266);
            // The length prefix is the sum of terminatedLength for the two strings, which are
            // written right after it.
            packet.buffer.putShortBigEndian(BitmapFont.terminatedLength(first, (byte)1) + BitmapFont.terminatedLength(second, (byte)1), (short)-3242);
            packet.buffer.putCStringUnchecked(first, -1111070435);
            packet.buffer.putCStringUnchecked(second, -1193681222);
            client.gameConnection.queuePacket(packet, -1797718470);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "go.xh(" + ')');
		}
	}

	static final void execCompareJump(ScriptFrame scriptFrame, int unused) {
		try {
			scriptFrame.intStackSize -= -1210124010;
            // The branch is taken when the lower slot is less than or equal to the one above it.
            // The jump offset comes from the operand at the current pc; if the test fails,
            // execution falls through.
            if(scriptFrame.intStack[scriptFrame.intStackSize * -524809437] <= scriptFrame.intStack[1 + scriptFrame.intStackSize * -524809437]) {
                scriptFrame.pc += -227138491 * scriptFrame.intOperands[2062372493 * scriptFrame.pc];
            }
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "go.aj(" + ')');
		}
	}

	/**
	 * Establece el {@code handler} global. Falla si ya había uno.
	 * 
	 * @param handler			el {@code handler} que se guarda.
	 * 
	 * @see Handler
	 */
	/**
	 * Sets the native library loader once (first commit: RenderTargets.handler here and
	 * RenderTargets.current in ModelTransform.sharedState, one global of one holder: set once here,
	 * refused while unset there). GameLoader's TYPE_8 step hands it the loader it builds.
	 */
	public static void setHandler(SharedContext handler, int unused) {
		try {
			// A call made while current is already set throws IllegalStateException, which the
			// catch wraps. A null handler is accepted and leaves the slot open for a later call.
			if (SharedContext.current != null)
				throw new IllegalStateException("");

			SharedContext.current = handler;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "go.z(" + ')');
		}
	}

	static final void execTestBoolean(ScriptFrame scriptFrame, byte unused) {
		try {
			int id = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
			// Pushes 1 when the entry for the id reports isVisibleChecked as true, otherwise 0.
			scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.findEntry(id, 792945643).isVisibleChecked((byte) 51) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "go.zv(" + ')');
		}
	}
}
