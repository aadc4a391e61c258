package unnamed;

/**
 * keys and values are parallel arrays, and only the first size slots hold loaded pairs.
 */
public class ChunkLoader {

	public int[] values;
	public int size;
	public int[] keys;

	public ChunkLoader(int arg0) {
		try {
			this.size = -2127379167 * arg0;
			this.keys = new int[this.size * -276103455];
			this.values = new int[this.size * -276103455];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sz.<init>(" + ')');
		}
	}

	/**
	 * Loads id/key pairs, skipping entries whose control flag is 1 unless include is set.
	 *
	 * @param fileStore File store.
	 * @param name      File name.
	 * @param include   When true, include control flag 1.
	 * @return Loaded pair list.
	 */
	public static ChunkLoader loadPairsA(Buffer fileStore, String name, boolean include) {
		// A missing file or absent data yields an empty list, never null.
		int fileId = fileStore.findFileIndex(name, -539619689);
		if (-1 == fileId) {
			return new ChunkLoader(0);
		}

		byte[] data = fileStore.readEntryDirect(fileId, 1, (byte) 9);
		if (null == data) {
			return new ChunkLoader(0);
		}

		ByteReader reader = new ByteReader(data);
		// The count is an unsigned 16-bit value, up to 65535. Each record is a 4-byte int, a
		// 2-byte unsigned short and a 1-byte control.
		int count = reader.getUnsignedShortBE(1780791789);
		ChunkLoader list = new ChunkLoader(count);
		int i = 0;
		while (i < -276103455 * list.size) {
			int entityId = reader.getIntBigEndian(712970477);
			int key = reader.getUnsignedShortBE(1780791789);
			int control = reader.getUnsignedByte((short) -27183);
			// A skipped record lowers size instead of advancing i. The loop still reads every
			// record, and kept pairs stay packed at the front. For count 3 with the middle record
			// skipped, size becomes 2 while the arrays keep length 3.
			if (!include && 1 == control) {
				list.size -= -2127379167;
				continue;
			}
			list.keys[i] = entityId;
			list.values[i] = key;
			i++;
		}

		return list;
	}

	/**
	 * Loads id/key pairs, skipping entries whose control flag is 1 unless include is set.
	 *
	 * @param fileStore File store.
	 * @param name      File name.
	 * @param include   When true, include control flag 1.
	 * @return Loaded pair list.
	 */
	public static ChunkLoader loadPairsB(Buffer fileStore, String name, boolean include) {
		// Same format and skip rule as loadPairsA.
		int fileId = fileStore.findFileIndex(name, -566577121);
		if (-1 == fileId) {
			return new ChunkLoader(0);
		}

		byte[] data = fileStore.readEntryDirect(fileId, 1, (byte) 67);
		if (null == data) {
			return new ChunkLoader(0);
		}

		ByteReader reader = new ByteReader(data);
		int count = reader.getUnsignedShortBE(1780791789);
		ChunkLoader list = new ChunkLoader(count);
		int i = 0;
		while (i < -276103455 * list.size) {
			int entityId = reader.getIntBigEndian(680463217);
			int key = reader.getUnsignedShortBE(1780791789);
			int control = reader.getUnsignedByte((short) -24958);
			if (!include && 1 == control) {
				list.size -= -2127379167;
				continue;
			}
			list.keys[i] = entityId;
			list.values[i] = key;
			i++;
		}

		return list;
	}

	/**
	 * Loads id/key pairs, skipping entries whose control flag is 1 unless include is set.
	 *
	 * @param fileStore File store.
	 * @param name      File name.
	 * @param include   When true, include control flag 1.
	 * @return Loaded pair list.
	 */
	public static ChunkLoader loadPairsC(Buffer fileStore, String name, boolean include) {
		// Same format and skip rule as loadPairsA.
		int fileId = fileStore.findFileIndex(name, -1016751668);
		if (-1 == fileId) {
			return new ChunkLoader(0);
		}

		byte[] data = fileStore.readEntryDirect(fileId, 1, (byte) 91);
		if (null == data) {
			return new ChunkLoader(0);
		}

		ByteReader reader = new ByteReader(data);
		int count = reader.getUnsignedShortBE(1780791789);
		ChunkLoader list = new ChunkLoader(count);
		int i = 0;
		while (i < -276103455 * list.size) {
			int entityId = reader.getIntBigEndian(1785302277);
			int key = reader.getUnsignedShortBE(1780791789);
			int control = reader.getUnsignedByte((short) -16218);
			if (!include && 1 == control) {
				list.size -= -2127379167;
				continue;
			}
			list.keys[i] = entityId;
			list.values[i] = key;
			i++;
		}

		return list;
	}

	static final void toLowerChar(ScriptFrame stack, int dummy) {
		try {
			int c = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			// The int is cast to char first, so only its low 16 bits are lowercased.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Character.toLowerCase((char) c);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sz.adg(" + ')');
		}
	}

	public static final void refreshIconStyle(byte dummy) {
		try {
			ClientHandle handle = PacketPool.selectActiveSlot(774669994);
			PacketBuilder packet = PacketBuilder.createCache(PacketType.ICON_STYLE_REFRESH, handle.cipher, 1865311313);
			// The packet body is a single zero byte.
			packet.buffer.writeByte(0, -2098479203);
			handle.queuePacket(packet, -1797718470);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sz.lr(" + ')');
		}
	}

	static final void openInterface(ScriptFrame stack, short dummy) {
		try {
			MutableIndex.pushScriptResults(Transform.getDefaultRenderer(-879799030), stack, -1133246532);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sz.wx(" + ')');
		}
	}
}
