/*
 * Pairs a stored int hash with an optional value object, and also carries several script-opcode
 * and scene helpers. Two objects are equal when their stored hashes match and their values are
 * either both null or equal. equals, matchesKey, matchesPair, isSameKey, equalsKey and compareKey
 * all test exactly this, and hashCode returns the stored hash, so equal objects hash alike. The
 * static methods pop operands off a ScriptFrame, send a chat packet when the game state allows,
 * and drain the queued slot regions before drawing scene levels.
 */
package unnamed;

public class SceneCleaner {

	/**
	 * Stored as the constructor argument times -445530787. value can still be changed later, which
	 * alters equality but not the hash.
	 */
	public final int hash;
	public Object value;

	public boolean matchesKey(Object other) {
		if (!(other instanceof SceneCleaner)) {
			return false;
		}
		SceneCleaner that = (SceneCleaner) other;
		if (null == that.value && null != this.value) {
			return false;
		}
		if (this.value == null && that.value != null) {
			return false;
		}
		// 1234861813 is odd, so multiplying by it is one-to-one modulo 2^32, and this comparison
		// is the same as comparing the stored hashes directly. After the two null checks,
		// that.value is null only when this.value is too.
		return 1234861813 * this.hash == 1234861813 * that.hash
				&& (that.value == null || that.value.equals(this.value));
	}

	/**
	 * Leaves value null, so this object equals only objects with the same hash and no value.
	 */
	public SceneCleaner(int hash) {
		try {
			this.hash = hash * -445530787;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ny.<init>(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (!(other instanceof SceneCleaner)) {
				return false;
			}
			SceneCleaner that = (SceneCleaner) other;
			if (null == that.value && null != this.value) {
				return false;
			}
			if (this.value == null && that.value != null) {
				return false;
			}
			return 1234861813 * this.hash == 1234861813 * that.hash
					&& (that.value == null || that.value.equals(this.value));
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ny.equals(" + ')');
		}
	}

	@Override
	public int hashCode() {
		return hash;
	}

	public boolean matchesPair(Object other) {
		if (!(other instanceof SceneCleaner)) {
			return false;
		}
		SceneCleaner that = (SceneCleaner) other;
		if (null == that.value && null != this.value) {
			return false;
		}
		if (this.value == null && that.value != null) {
			return false;
		}
		return 1234861813 * this.hash == 1234861813 * that.hash
				&& (that.value == null || that.value.equals(this.value));
	}

	public boolean isSameKey(Object other) {
		if (!(other instanceof SceneCleaner)) {
			return false;
		}
		SceneCleaner that = (SceneCleaner) other;
		if (null == that.value && null != this.value) {
			return false;
		}
		if (this.value == null && that.value != null) {
			return false;
		}
		return 1234861813 * this.hash == 1234861813 * that.hash
				&& (that.value == null || that.value.equals(this.value));
	}

	public SceneCleaner(int hash, Object value) {
		try {
			this.hash = -445530787 * hash;
			this.value = value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ny.<init>(" + ')');
		}
	}

	public boolean equalsKey(Object other) {
		if (!(other instanceof SceneCleaner)) {
			return false;
		}
		SceneCleaner that = (SceneCleaner) other;
		if (null == that.value && null != this.value) {
			return false;
		}
		if (this.value == null && that.value != null) {
			return false;
		}
		return 1234861813 * this.hash == 1234861813 * that.hash
				&& (that.value == null || that.value.equals(this.value));
	}

	public boolean compareKey(Object other) {
		if (!(other instanceof SceneCleaner)) {
			return false;
		}
		SceneCleaner that = (SceneCleaner) other;
		if (null == that.value && null != this.value) {
			return false;
		}
		if (this.value == null && that.value != null) {
			return false;
		}
		return 1234861813 * this.hash == 1234861813 * that.hash
				&& (that.value == null || that.value.equals(this.value));
	}

	static final void branchIfLess(ScriptFrame frame, int i) {
		try {
			// Drops two longs from the alternate stack and branches by the operand at pc when the
			// lower of the two is smaller than the one above it.
			frame.altStackSize -= 931367834;
			if (frame.longStack[-83841275 * frame.altStackSize] < frame.longStack[
					-83841275 * frame.altStackSize + 1]) {
				frame.pc += -227138491 * frame.intOperands[2062372493 * frame.pc];
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ny.bb(" + ')');
		}
	}

	static final void pushGroupName(ScriptFrame frame, int i) {
		try {
			// The definition id is popped first and then a 1-based index, so an index of 1 reads
			// entry 0. A null array, an index past the end or a null entry pushes an empty string.
			ColorTable definition = BitMask.findCachedDefinition(frame.intStack[(
					frame.intStackSize -= 1542421643
			) * -524809437], 1920961204);
			int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			--index;
			if (null != definition.stringParamsAlt && index < definition.stringParamsAlt.length && null != definition.stringParamsAlt[index]) {
				frame.stringStack[201286561 * (frame.objSp -= 1703722911) - 1] = definition.stringParamsAlt[index];
			} else {
				frame.stringStack[201286561 * (frame.objSp -= 1703722911) - 1] = "";
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ny.tc(" + ')');
		}
	}

	public static Variant[] getValues(short i) {
		try {
			// Builds a new array on each call, so a caller can change it without affecting other
			// callers.
			return new Variant[]{Variant.FIRST, Variant.SECOND, Variant.THIRD, Variant.FOURTH, Variant.FIFTH};
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ny.z(" + ')');
		}
	}

	static final void flushQueuedWidgets(byte i) {
		try {
			// The queue is drained fully before any level is drawn.
			// (widgetQueue in the first commit: the hit regions EnumCode.drawSlots adds to client.slotRegions,
			// the only PooledObject queue; removeFirst takes the head off, so the loop ends.)
			for (PooledObject queued = (PooledObject) client.slotRegions.removeFirst(438835708); null != queued; queued = (PooledObject) client.slotRegions.removeFirst(
					-211677284)) {
				OperandType.process(queued, 1417533069);
			}

			// When loadState decodes to 3, the four levels 0 to 3 are drawn directly. In any other
			// state they are bracketed by beginLevels and endLevels, with each level reset and
			// prepared before it is drawn. flushLevels runs last in both cases.
			if (3 == -491296363 * client.loadState) {
				for (int level = 0; level <= 3; ++level) {
					client.drawLevel(level);
				}

				client.flushLevels();
			} else {
				int level;
				client.beginLevels();

				for (level = 0; level <= 3; ++level) {
					client.resetLevelState();
					client.prepareLevel(level);
					client.drawLevel(level);
				}

				client.endLevels();
				client.flushLevels();
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ny.im(" + ')');
		}
	}

	static final void queueSound(ScriptFrame frame, int i) throws LoadException {
		try {
			int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// The popped value is converted by ScriptContext.getViewMode and passed to
			// createMoverWithFlag with the flag set, after which layoutDirty is raised.
			ItemLookup.sceneRenderer.createMoverWithFlag(ScriptContext.getViewMode(
					value, 1518501624), true, 360299104
			);
			client.layoutDirty = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(
					ex, "ny.aky(" + ')'
			);
		}
	}

	public static void sendChatMessage(String message, byte i) {
		try {
			// Only state 14 sends; in any other state the call does nothing and pendingResult is
			// left unchanged.
			if (14 != -1805158297 * client.gameState) {
				;
			} else {
				PacketBuilder packet = NetTask.createCache(
						PacketType.chatMessage, client.connection.cipher,
						2109585393
				);
				// After a leading 0 byte, start marks where the string begins, so only the span
				// from start onward is encrypted with SessionManager.seedKeys and counted in the
				// size.
				packet.buffer.putByte(0, -2079316644);
				int start = packet.buffer.position * 1035703165;
				packet.buffer.putString(message, -1956040942);
				packet.buffer.position
						+= 1041641683;
				packet.buffer.encrypt(SessionManager.seedKeys,
						start, packet.buffer.position * 1035703165,
						339395553
				);
				// the payload size is written after the encrypted body
				packet.buffer.writeSize(
						packet.buffer.position * 1035703165 - start,
						-315767892
				);
				client.connection.send(packet, -1797718470);
				// pendingResult becomes waiting only after the packet has been handed to the
				// connection.
				SessionManager.pendingResult = Category.waiting;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ny.f(" + ')');
		}
	}

	/**
	 * The scene-draw step as Opcode.renderScene calls it: drains the widget queue and draws the
	 * levels. SceneCleaner's only static (byte) method is flushQueuedWidgets.
	 */
	static final void clean(byte i) {
		flushQueuedWidgets(i);
	}

}
