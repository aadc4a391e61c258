/*
 * Implements HashedNameLookup by passing both hashing methods through to SampleFormat.hash. It
 * also holds static script instructions that move values between a ScriptFrame's stacks, queue
 * packets or change the program counter.
 */
package unnamed;

final class ScriptOps5 implements HashedNameLookup {

	@Override
	public long hashNameWithSeed(String name, int unused) {
		try {
			return SampleFormat.hash(name, -2070291704);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gt.z(" + ')');
		}
	}

	@Override
	public long hashName(String name) {
		return SampleFormat.hash(name, -2060825358);
	}

	static final void execRandomInt(ScriptFrame scriptFrame, int unused) {
		try {
			int value = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
            scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = ClientUpdater.countEmptySlots(value, false);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gt.wb(" + ')');
		}
	}

	static final void execAppendString(ScriptFrame scriptFrame, int unused) {
		try {
			String prefix = (String)scriptFrame.stringStack[(scriptFrame.objSp -= -1703722911) * 201286561];
            int number = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
            // The string and int taken above are replaced by one pushed string: the prefix
            // followed by number as formatted by StringUtils.toRadixString.
            scriptFrame.stringStack[(scriptFrame.objSp -= 1703722911) * 201286561 - 1] = prefix + StringUtils.toRadixString(number, true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gt.ack(" + ')');
		}
	}

	static final void execCheckClientType(ScriptFrame scriptFrame, byte unused) {
		try {
			// Outside game state 8 nothing is queued; the packet carries only its type, with no
			// body written.
			if (-1805158297 * client.gameState != 8)
				return;

			PacketBuilder packet = NetTask.createCache(PacketType.CLIENT_TYPE, client.gameConnection.cipher, 1663639871);
			client.gameConnection.queuePacket(packet, -1797718470);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gt.anw(" + ')');
		}
	}

	static final void execJumpTable(ScriptFrame scriptFrame, int unused) {
		try {
			// The operand at pc selects which of the script's label tables to search, and the
			// value taken from the stack is the key. A missing key leaves pc unchanged, so
			// execution falls through.
			IntNode entry = (IntNode) scriptFrame.script.labels[scriptFrame.intOperands[2062372493 * scriptFrame.pc]].get(scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437]);
			if (null != entry)
				scriptFrame.pc += -954668789 * entry.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gt.ae(" + ')');
		}
	}

	/**
	 * Actualiza el contador de cliente que corresponde al tipo (5 o 6) de la entrada {@code key}.
	 */
	static final void updateClientCounters(int key, int unused) {
		try {
			ClientUtil.flushPendingNodes(135196189);
			// A type of 0 returns before any stream read. Types other than 0, 5 and 6 still read
			// the value but store it nowhere.
			int tab = ((PageEntry)BitmapFont.defaultStyle.get(key, -1543451098)).type * 1641924217;
			if(0 == tab) {
				return;
			}

			int val = PacketSink.shared.readIntFromStream((ObjectKey)BitmapFont.defaultStyle.get(key, -964160057), 1470458332);
			if (tab == 5) {
				client.tabFiveCounter = 1795049585 * val;
			}

			if (tab == 6) {
				client.tabSixCounter = val * -1812377639;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gt.lt(" + ')');
		}
	}
}
