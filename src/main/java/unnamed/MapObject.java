/*
 * Holds one placed map element read from a ByteReader. It has a flags byte whose low three bits
 * and bit 0x8 are exposed through several identical getters, plus position, size and priority ints
 * kept multiplied by factors. Static helpers decode type-grouped entry lists into an EntryMap, pop
 * or push ScriptFrame values, test an opcode set and blend four noise samples bilinearly.
 */
package unnamed;

public class MapObject {
	byte flags;
	public int x;
	public int priority;
	public int y;
	public int width;
	public int height;

	/**
	 * The stream is a list of groups, each opening with a type byte and ending at a 255 byte; a
	 * 255 in the type position ends the whole list. Within a group, entries repeat until a 255
	 * byte, and a null decode result is skipped rather than stored.
	 */
	static EntryMap parseEntries(ByteReader reader, AbstractCache cache) {
        EntryMap map = new EntryMap(cache);

        while (true) {
            int typeId = reader.readUnsignedByte((short) -4645);
            if (typeId == 255) {
                return map;
            }

			ValueType type = (ValueType) Lookup.findByKey(ValueType.values(), typeId, 436592455);

			while (reader.readUnsignedByte((short) -23874) != 255) {
                // Moves the position back over the byte just tested, so decode starts on that
                // byte.
                reader.position -= -1691894315;
                SceneCleaner entry = cache.decode(reader, type, -2045957210);
                if (null != entry) {
                    map.put(1234861813 * entry.hash, entry.value, (byte) 7);
				}
			}
		}
	}

	/**
	 * The low three bits of flags give 0..7 and higher bits are ignored; for example, flags 0x0D
	 * yields 5.
	 */
	public int getRotation() {
		return this.flags & 7;
	}

	public MapObject() {
	}

	public int isFlagSetWith(int guard) {
		try {
			// Returns 1 when bit 0x8 is set and 0 otherwise. flags is a signed byte, but the mask
			// makes a negative byte test the same way.
			return 8 == (this.flags & 8) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qa.t(" + ')');
		}
	}

	static EntryMap parseEntriesV2(ByteReader reader, AbstractCache cache) {
        EntryMap map = new EntryMap(cache);

        while (true) {
            int typeId = reader.readUnsignedByte((short) -2092);
            if (typeId == 255) {
                return map;
            }

			ValueType type = (ValueType) Lookup.findByKey(ValueType.values(), typeId, 2061304786);

			while (reader.readUnsignedByte((short) -19134) != 255) {
                reader.position -= -1691894315;
                SceneCleaner entry = cache.decode(reader, type, -1852546474);
                if (null != entry) {
                    map.put(1234861813 * entry.hash, entry.value, (byte) 7);
				}
			}
		}
	}

	public int isOverlay() {
		return 8 == (this.flags & 8) ? 1 : 0;
	}

	static EntryMap parseEntriesV3(ByteReader reader, AbstractCache cache) {
        EntryMap map = new EntryMap(cache);

        while (true) {
            int typeId = reader.readUnsignedByte((short) -20352);
            if (typeId == 255) {
                return map;
            }

			ValueType type = (ValueType) Lookup.findByKey(ValueType.values(), typeId, 1512246462);

			while (reader.readUnsignedByte((short) -15093) != 255) {
                reader.position -= -1691894315;
                SceneCleaner entry = cache.decode(reader, type, -1798191263);
                if (null != entry) {
                    map.put(1234861813 * entry.hash, entry.value, (byte) 77);
				}
			}
		}
	}

	public int getShape() {
		return this.flags & 7;
	}

	public int getOrientation() {
		return this.flags & 7;
	}

	/**
	 * Fields are read in a fixed order: flags, x as an unsigned short, then y, width, height and
	 * priority as ints. Param data follows only when cache is non-null.
	 */
	public MapObject(ByteReader reader, AbstractCache cache) {
		try {
			this.flags = reader.readByte((short) 256);
			this.x = reader.getUnsignedShortBE(1780791789) * 1518483265;
			this.y = reader.getIntBigEndian(431127560) * 1859373127;
			this.width = reader.getIntBigEndian(1745669106) * -577565677;
			this.height = reader.getIntBigEndian(2092991983) * 45887641;
			this.priority = reader.getIntBigEndian(1546253944) * 777288191;
			// With a null cache no entries are parsed, so the reader stops right after priority.
			if (null != cache) {
                MapObject.parseEntries(reader, cache);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qa.<init>(" + ')');
		}
	}

	public int getPlane() {
        return this.flags & 7;
	}

	public int hasFlag() {
        return 8 == (this.flags & 8) ? 1 : 0;
	}

	public int getRotationArg(int guard) {
		try {
            return this.flags & 7;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qa.i(" + ')');
		}
	}

	static final void randomInt(ScriptFrame frame, int guard) {
		try {
            int max = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // Math.random() falls in [0, 1), so the pushed value is 0..max inclusive. For example,
            // max 3 gives 0 to 3, and max -1 always gives 0.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int) (Math.random() * (max + 1));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qa.abd(" + ')');
		}
	}

	static final void pushEntryValue(ScriptFrame frame, int guard) {
		try {
            int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // Pops an index into client.hintIcons and pushes that entry's height, read through its
            // factor; a bad index throws and is wrapped.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -529062999 * client.hintIcons[index].height;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qa.abs(" + ')');
		}
	}

	static boolean isSpecialOpcode(int opcode, int guard) {
		try {
			// True only for opcodes 0, 5, 12, 13 and 18.
			return opcode == 12 || opcode == 18 || opcode == 5 || opcode == 13 || opcode == 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qa.em(" + ')');
		}
	}

	static final int bilinearInterpolate(int x, int y, int scale, int guard) {
		try {
            // x / scale gives the cell and x & (scale - 1) the offset inside it; the two agree
            // only when scale is a power of two. Example: scale 8 and x 19 give cell 2 and offset
            // 3.
            int topLeftX = x / scale;
            int topLeftY = x & scale - 1;
            int bottomLeftX = y / scale;
            int bottomLeftY = y & scale - 1;
            int topLeft = RegionBase.noise(topLeftX, bottomLeftX);
            int bottomLeft = RegionBase.noise(1 + topLeftX, bottomLeftX);
            int topRight = RegionBase.noise(topLeftX, 1 + bottomLeftX);
            int bottomRight = RegionBase.noise(1 + topLeftX, 1 + bottomLeftX);
            // The first two blends mix horizontally neighbouring corners by the x offset, on rows
            // bottomLeftX and bottomLeftX + 1. The last blend mixes those two rows by the y
            // offset.
            int top = LookupTables.interpolate(topLeft, bottomLeft, topLeftY, scale, 73286295);
            int bottom = LookupTables.interpolate(topRight, bottomRight, topLeftY, scale, 277871999);
            return LookupTables.interpolate(top, bottom, bottomLeftY, scale, 1792979886);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qa.l(" + ')');
        }
	}
}
