/*
 * Reads length-prefixed strings and 16-bit values from a byte array with a moving cursor, and
 * holds static helpers for script ops and the player update decoder. The string readers each take
 * a little-endian 16-bit length from readShort, return null for -1, reject lengths above 256, then
 * take that many bytes and move the cursor past them. decodeUpdate walks one player's update block
 * by testing mask bits in a fixed order, and each set bit consumes its own fields from the packet
 * buffer before the next bit is tested.
 */
package unnamed;

import java.util.Date;

public class ByteReader2 {

	/**
	 * Cursor into data, stored scaled: every read adds a fixed constant to it and multiplies by a
	 * second constant to get the array index, so it must only change through those expressions or
	 * be set to 0.
	 */
	int position;

	byte[] data;

	/**
	 * Reads a 16-bit length, then that many bytes as a string. A length of -1 gives null, and a
	 * length over 256 throws PoolException. Any other negative length reaches the String
	 * constructor, which throws for a negative count. Example: bytes 03 00 'a' 'b' 'c' give "abc"
	 * and consume five bytes.
	 */
	String readString() {
		int length = readShort(475388842);
		if (-1 == length) {
			return null;
		} else if (length > 256) {
			throw new PoolException();
		} else {
			// Bytes are decoded with the platform default charset, as the three-argument String
			// constructor does, starting at the cursor's current index.
			String text = new String(this.data, -951026865 * position, length);
			// Moves the cursor past the string so the next read starts after it.
			position += length * 1296546735;
			return text;
		}
	}

	/**
	 * Reads two bytes, the first as the low byte. Example: 34 12 gives 0x1234, which is 4660.
	 * Because the sum is kept in a short, FF 7F gives 32767 but 00 80 gives -32768.
	 */
	int readShort(int unused) {
		try {
			// accumulated as a short so that 0xFFFF reads back as -1
			short value = 0;
			for (int i = 0; i < 2; i++) {
				// Each pass moves the cursor forward first, then reads the byte just passed. The
				// byte is masked to 0..255 so sign extension can't set higher bits before the
				// shift.
				value |= (data[(position += 1296546735) * -951026865 - 1] & 0xFF) << 8 * i;
			}
			return value;
		} catch (RuntimeException e) {
			// Any RuntimeException, such as reading past the end of data, is wrapped with this
			// method's tag and rethrown. The cursor has already moved forward for the failed read
			// by then.
			throw ErrorHandler.wrap(e, new StringBuilder().append("hb.z(").append(')').toString());
		}
	}

	/**
	 * Same read as readString, but any RuntimeException raised inside it is wrapped with this
	 * method's tag before it propagates.
	 */
	String readStringSafe(int unused) {
		try {
			int length = readShort(2000591873);
			if (-1 == length) {
				return null;
			} else if (length > 256) {
				throw new PoolException();
			} else {
				String text = new String(this.data, -951026865 * position, length);
				position += length * 1296546735;
				return text;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hb.i(").append(')').toString());
		}
	}

	/**
	 * Same two-byte read as readShort, without the exception wrapping; the result is signed, so
	 * 0xFFFF gives -1.
	 */
	int readSmallInt() {
		short value = 0;
		for (int i = 0; i < 2; i++) {
			value |= (data[(position += 1296546735) * -951026865 - 1] & 0xFF) << 8 * i;
		}
		return value;
	}

	/**
	 * Starts the cursor at the first byte. The field holds the given array itself, so later
	 * changes to that array are visible to reads.
	 */
	ByteReader2(byte[] data) {
		try {
			this.data = data;
			position = 0;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hb.<init>(").append(')').toString());
		}
	}

	/**
	 * Identical to readString: null for -1, PoolException above 256.
	 */
	String readStringOrNull() {
		int length = readShort(-1011089459);
		if (-1 == length) {
			return null;
		} else if (length > 256) {
			throw new PoolException();
		} else {
			String text = new String(this.data, -951026865 * position, length);
			position += length * 1296546735;
			return text;
		}
	}

	/**
	 * Despite the name, the result is signed like readShort's: a value of 0x8000 or more comes
	 * back negative.
	 */
	int readUShort() {
		short value = 0;
		for (int i = 0; i < 2; i++) {
			value |= (data[(position += 1296546735) * -951026865 - 1] & 0xFF) << 8 * i;
		}
		return value;
	}

	/**
	 * Identical to readString: null for -1, PoolException above 256.
	 */
	String readPrefixedString() {
		int length = readShort(-57242355);
		if (-1 == length) {
			return null;
		} else if (length > 256) {
			throw new PoolException();
		} else {
			String text = new String(this.data, -951026865 * position, length);
			position += length * 1296546735;
			return text;
		}
	}

	/**
	 * Reads a length prefix like readString rather than scanning for a terminator byte.
	 */
	String readTerminatedString() {
		int length = readShort(-1051914975);
		if (-1 == length) {
			return null;
		} else if (length > 256) {
			throw new PoolException();
		} else {
			String text = new String(this.data, -951026865 * position, length);
			position += length * 1296546735;
			return text;
		}
	}

	/**
	 * Picks the section by the upper 16 bits of the id alone and ignores the lower half. Example:
	 * 0x00030005 gives ColorTable.sections[3]. A negative id shifts to a negative index, so the
	 * array access throws and the exception is wrapped.
	 */
	public static ScriptContext lookupTemplate(int contextId, byte unused) {
		try {
			return ColorTable.sections[contextId >> 16];
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hb.t(").append(')').toString());
		}
	}

	/**
	 * Pushes one int onto the frame's int stack: the length of the array
	 * DisplayManager.getDisplayModes returns when client.fullscreen is set, otherwise 0.
	 */
	static final void pushNpcCount(ScriptFrame frame, byte unused) {
		try {
			if (client.fullscreen) {
				PoolState[] entries = DisplayManager.getDisplayModes((byte) -31);
				// The stack size grows before the write, and the slot written is the one just
				// below the new top.
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = entries.length;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hb.ais(").append(')').toString());
		}
	}

	/**
	 * Sets the shared calendar to the given instant, in milliseconds since the epoch as
	 * java.util.Date reads it. Later reads of that calendar see this time.
	 */
	static void setClockTime(long time) {
		try {
			CalendarData.clockCalendar.setTime(new Date(time));
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hb.g(").append(')').toString());
		}
	}

	/**
	 * Each mask bit adds a block of fields, and the blocks sit in the buffer in the order tested
	 * here, which differs from bit order. Reordering or skipping a test misaligns every later
	 * read. index selects this player's slot in the PlayerSync buffer arrays.
	 */
	static final void decodeUpdate(PacketBuffer buffer, int index, PlayerInfo player, int mask, int unused) {
		try {
			// Spot animation for slot 4. The five spot blocks (0x40000, 0x4000, 0x100, 0x80000,
			// 0x40) share one layout but use different read variants, each of which must match the
			// sender.
			if ((mask & 0x40000) != 0) {
				int rawIndex = buffer.getShortLE(-2132040427);
				int offset = buffer.readIntLE((byte) 12);
				// 65535 in the id field means none and becomes -1.
				if (65535 == rawIndex) {
					rawIndex = -1;
				}
				// One packed byte: bits 0-2 give fill, bits 3-6 give front (15 means -1), and bit
				// 7 is the boolean flag. Example: 0xBA gives fill 2, front 7 and flag true.
				int speed = buffer.readUnsignedByte((short) -21629);
				int fill = speed & 7;
				int front = speed >> 3 & 0xF;
				if (15 == front) {
					front = -1;
				}
				player.setSpotAnimation(rawIndex, offset, fill, front, 1 == (speed >> 7 & 1), 4, -1289626436);
			}
			// Colour tint: three signed components, an amount, and start and end times read as
			// offsets from client.cycle.
			if (0 != (mask & 0x200000)) {
				player.tintHue = buffer.readByteA((byte) -91);
				player.tintSaturation = buffer.readByteC((short) 256);
				player.tintLightness = buffer.readByteA((byte) 25);
				player.tintAmount = (byte) buffer.readUnsignedByteA((byte) -38);
				player.tintStart = (client.cycle + buffer.readUnsignedShortLE(-765064972)) * 59014655;
				player.tintEnd = (client.cycle + buffer.readUnsignedShortA((byte) 1)) * -2119790883;
			}
			// Appearance: a length byte, then that many bytes copied into a fresh array. The array
			// is kept in PlayerSync.primaryBuffers for this index and decoded into the player; a
			// length of 0 gives an empty array.
			if ((mask & 0x1) != 0) {
				int slotMask = buffer.readUnsignedByteC(-1635396012);
				byte[] slots = new byte[slotMask];
				ByteReader buf = new ByteReader(slots);
				buffer.readBytes(slots, 0, slotMask, (byte) 1);
				PlayerSync.primaryBuffers[index] = buf;
				player.decodeAppearance(buf, (byte) 61);
			}
			// Forced movement: start and end positions are read as offsets, then rebased on the
			// player's first path tile, and pathStep is reset to 0.
			if ((mask & 0x80) != 0) {
				player.forceMoveStartX = buffer.readByte(2029812746) * -91215963;
				player.forceMoveStartY = buffer.readByte(1020160275) * -1942583613;
				player.forceMoveEndX = buffer.readByteC((short) 256) * 1549785713;
				player.forceMoveEndY = buffer.readByteS((byte) 23) * 2006789753;
				player.forceMoveStartCycle = (buffer.readUnsignedShortA((byte) 1) + client.cycle) * 891135449;
				player.forceMoveEndCycle = (buffer.readUnsignedShortLEA(1780791789) + client.cycle) * -1620721375;
				player.forceMoveDirection = buffer.readUnsignedShortLEA(1780791789) * 2050512843;
				// Turns the read offsets into absolute coordinates by adding pathX[0] and
				// pathY[0].
				player.forceMoveStartX += player.pathX[0] * -91215963;
				player.forceMoveStartY += player.pathY[0] * -1942583613;
				player.forceMoveEndX += player.pathX[0] * 1549785713;
				player.forceMoveEndY += 2006789753 * player.pathY[0];
				player.animCounter = -1382396231;
				player.pathStep = 0;
			}
			// Hits, then health bars, each with its own count. Both counts are read whenever this
			// bit is set, even if the first is 0.
			if (0 != (mask & 0x10)) {
				int segments = buffer.readUnsignedByte((short) -11444);
				if (segments > 0) {
					for (int i = 0; i < segments; i++) {
						int cyclOfTurn = -1;
						int turn1 = -1;
						int turn2 = -1;
						int speedChange = buffer.readSmart(-1343788640);
						int turn;
						// 32767 escapes to a long form of four more smarts. 32766 marks a hit
						// whose speedChange becomes -1 and whose second value is a single unsigned
						// byte. Any other value is kept and followed by one smart.
						if (speedChange == 32767) {
							speedChange = buffer.readSmart(-1343788640);
							turn = buffer.readSmart(-1343788640);
							cyclOfTurn = buffer.readSmart(-1343788640);
							turn2 = buffer.readSmart(-1343788640);
						} else if (speedChange == 32766) {
							speedChange = -1;
							turn = buffer.readUnsignedByte((short) -20273);
						} else {
							turn = buffer.readSmart(-1343788640);
						}
						// Every entry ends with one more smart, and every hit is stamped with the
						// current client.cycle.
						int localSpeed = buffer.readSmart(-1343788640);
						player.addHit(speedChange, turn, cyclOfTurn, turn2, client.cycle, localSpeed, -1141339007);
					}
				}
				int extraSegments = buffer.readUnsignedByteA((byte) -119);
				if (extraSegments > 0) {
					for (int i = 0; i < extraSegments; i++) {
						int changeCycl = buffer.readSmart(-1343788640);
						int speedChange = buffer.readSmart(-1343788640);
						// 32767 in the second field removes the bar with that key instead of
						// updating it.
						if (32767 != speedChange) {
							int speed = buffer.readSmart(-1343788640);
							int length = buffer.readUnsignedByteC(-1635396012);
							// The last byte is present only when the second field is positive;
							// otherwise length is reused in its place.
							int clipSpeed = speedChange > 0 ? buffer.readUnsignedByteA((byte) -16) : length;
							player.updateHealthBar(changeCycl, client.cycle, speedChange, speed, length, clipSpeed, 1365233974);
						} else {
							player.removeHealthBar(changeCycl, 1823606792);
						}
					}
				}
			}
			// Keyed values: varStore is cleared first, so this block replaces the player's
			// previous values.
			if (0 != (mask & 0x10000)) {
				player.varStore.clearAll(856737263);
				buffer.position += 911178666;
				// The entry count is one unsigned byte taken directly from buffer.data rather than
				// through a read method.
				int count = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xFF;
				for (int i = 0; i < count; i++) {
					int typeId = buffer.readUnsignedByteA((byte) -127);
					// Each entry names its ValueType by an unsigned byte, and the decoded value's
					// hash becomes its key in varStore.
					ValueType type = (ValueType) Lookup.findByKey(ValueType.valuesFor(246093695), typeId, -1372274639);
					SceneCleaner store = BitmapFont.defaultStyle.decode(buffer, type, -1858984686);
					player.varStore.putObjectKeyed(1234861813 * store.hash, store.value, (byte) 81);
				}
			}
			// Target index; 65535 becomes -1, meaning no target.
			if (0 != (mask & 0x4)) {
				int mob = buffer.readUnsignedShortA((byte) 1);
				if (mob == 65535) {
					mob = -1;
				}
				player.targetIndex = -2103367937 * mob;
			}
			// Public chat: when bit 0 of the flag byte is set, the message also goes to the chat
			// box as type 2. The overhead text is set either way.
			if (0 != (mask & 0x20000)) {
				String message = buffer.readString((byte) -66);
				int rights = buffer.readUnsignedByte((short) -12779);
				if ((rights & 1) != 0) {
					WeakIdentityMap.sendMessage(2, rights, player.getName(true, 65280), player.getChatName(false, 1944259977), player.name, message, null, -1489312070);
				}
				player.setOverheadText(message, 0, 0, 1766495959);
			}
			// Variable list: a count byte, then id and value pairs, passed together to
			// setVariables.
			if (0 != (mask & 0x800000)) {
				int configs = buffer.readUnsignedByte((short) -15798);
				int[] ids = new int[configs];
				int[] values = new int[configs];
				for (int i = 0; i < configs; i++) {
					int rawId = buffer.getShortLE(-2132040427);
					// When the top two bits of the first 16-bit read are both set, a second 16-bit
					// read completes a 32-bit id. Example: 0xC012 then 0x3456 gives 0xC0123456,
					// while 0x4012 alone stays 0x4012.
					if ((rawId & 0xC000) == 49152) {
						ids[i] = rawId << 16 | buffer.getShortLE(-2132040427);
					} else {
						ids[i] = rawId;
					}
					values[i] = buffer.readUnsignedShortLEA(1780791789);
				}
				player.setVariables(ids, values, -1697968995);
			}
			// A chat line, echoed to the chat box only when this player is GameHolder.manager; the
			// overhead text is set for any player.
			if ((mask & 0x800) != 0) {
				String chatMessage = buffer.readString((byte) -106);
				if (player == GameHolder.manager) {
					WeakIdentityMap.sendMessage(2, 0, player.getName(true, 65280), player.getChatName(false, 920998178), player.name, chatMessage, null, -1861488196);
				}
				player.setOverheadText(chatMessage, 0, 0, 1766495959);
			}
			if (0 != (mask & 0x4000)) {
				int rawIndex = buffer.getShortLE(-2132040427);
				int offset = buffer.readIntME((byte) 0);
				if (65535 == rawIndex) {
					rawIndex = -1;
				}
				int speed = buffer.readUnsignedByte((short) -1319);
				int fill = speed & 7;
				int front = speed >> 3 & 0xF;
				if (15 == front) {
					front = -1;
				}
				player.setSpotAnimation(rawIndex, offset, fill, front, 1 == (speed >> 7 & 1), 2, -1870757779);
			}
			if (0 != (mask & 0x100)) {
				int rawIndex = buffer.readUnsignedShortA((byte) 1);
				int offset = buffer.readIntLE((byte) 12);
				if (65535 == rawIndex) {
					rawIndex = -1;
				}
				int speed = buffer.readUnsignedByteA((byte) -40);
				int fill = speed & 7;
				int front = speed >> 3 & 0xF;
				if (15 == front) {
					front = -1;
				}
				player.setSpotAnimation(rawIndex, offset, fill, front, (speed >> 7 & 1) == 1, 1, -1884015293);
			}
			// Extra data, read with readBytesReverse into its own array, kept in
			// PlayerSync.secondaryBuffers and decoded by decodeExtraData.
			if (0 != (mask & 0x8000)) {
				int contextLen = buffer.readUnsignedByte((short) -24359);
				byte[] slotData = new byte[contextLen];
				ByteReader slotBuf = new ByteReader(slotData);
				buffer.readBytesReverse(slotData, 0, contextLen, -1231103660);
				PlayerSync.secondaryBuffers[index] = slotBuf;
				player.decodeExtraData(slotBuf, -372856572);
			}
			// Orientation is stored as pending. It is applied at once only when the counter the
			// force-move block sets reads zero, after which the pending field is reset; otherwise
			// it stays pending.
			if (0 != (mask & 0x20)) {
				player.pendingOrientation = buffer.getShortLE(-2132040427) * -1247667047;
				if (player.animCounter * -679258231 == 0) {
					player.setFacing(player.pendingOrientation * 1613789097, (short) 27110);
					player.pendingOrientation = 1247667047;
				}
			}
			if ((mask & 0x80000) != 0) {
				int effectIndex = buffer.readUnsignedShortA((byte) 1);
				int midPriority = buffer.readIntIME(2085984446);
				if (effectIndex == 65535) {
					effectIndex = -1;
				}
				int offset = buffer.readUnsignedByteS((byte) 1);
				int fill = offset & 7;
				int front = offset >> 3 & 0xF;
				if (front == 15) {
					front = -1;
				}
				player.setSpotAnimation(effectIndex, midPriority, fill, front, (offset >> 7 & 1) == 1, 3, -665825476);
			}
			// Same keyed-value layout as the 0x10000 block, but varStore is not cleared first.
			if ((mask & 0x100000) != 0) {
				buffer.position += 911178666;
				int typeCount = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xFF;
				for (int i = 0; i < typeCount; i++) {
					int spriteId = buffer.readUnsignedByteA((byte) -13);
					ValueType type = (ValueType) Lookup.findByKey(ValueType.valuesFor(652280469), spriteId, 496482662);
					SceneCleaner store = BitmapFont.defaultStyle.decode(buffer, type, -2044318111);
					player.varStore.putObjectKeyed(1234861813 * store.hash, store.value, (byte) 79);
				}
			}
			// The player is hidden only when the byte is exactly 1.
			if ((mask & 0x400000) != 0) {
				player.hidden = buffer.readUnsignedByteC(-1635396012) == 1;
			}
			if ((mask & 0x400) != 0) {
				player.faceDirection = (Mode2) Lookup.findByKey(Mode2.allCopy((byte) 91), buffer.readUnsignedByteC(-1635396012), 993019833);
				// An unknown key leaves null, which falls back to Mode2.MEDIUM.
				if (player.faceDirection == null) {
					player.faceDirection = Mode2.MEDIUM;
				}
			}
			// Four signed 16-bit values followed by a count byte, handed to Tier.applyWidgetMask.
			if ((mask & 0x8) != 0) {
				int[] headbarIcons = new int[4];
				for (int i = 0; i < 4; i++) {
					headbarIcons[i] = buffer.readShortA((byte) 31);
				}
				int numItems = buffer.readUnsignedByteC(-1635396012);
				Tier.applyWidgetMask(player, headbarIcons, numItems, false, (byte) 77);
			}
			if ((mask & 0x40) != 0) {
				int rawIndex = buffer.getShortLE(-2132040427);
				int offset = buffer.readIntME((byte) 0);
				if (rawIndex == 65535) {
					rawIndex = -1;
				}
				int speed = buffer.readUnsignedByte((short) -22310);
				int fill = speed & 7;
				int front = speed >> 3 & 0xF;
				if (15 == front) {
					front = -1;
				}
				player.setSpotAnimation(rawIndex, offset, fill, front, (speed >> 7 & 1) == 1, 0, -1429687377);
			}
			// A count byte, then per entry a 16-bit value, a byte and another 16-bit value. These
			// are collected into three parallel arrays before SpotAnimHandler.apply sees any of
			// them.
			if (0 != (mask & 0x1000)) {
				int count = buffer.readUnsignedByte((short) -930);
				int[] keys = new int[count];
				int[] prays = new int[count];
				int[] durations = new int[count];
				for (int i = 0; i < count; i++) {
					keys[i] = buffer.readShortA((byte) 29);
					prays[i] = buffer.readUnsignedByteS((byte) 1);
					durations[i] = buffer.getShortLE(-2132040427);
				}
				SpotAnimHandler.apply(player, keys, prays, durations, (byte) 2);
			}
		} catch (RuntimeException e) {
			// Fields already applied by earlier blocks stay on the player when a later read fails.
			throw ErrorHandler.wrap(e, new StringBuilder().append("hb.m(").append(')').toString());
		}
	}
}
