package unnamed;

/**
 * The machine details gathered at start-up (client.getMachineInfo, GameLoader): the most memory the Java heap may
 * take, in megabytes, which picks the window size (Cache, above 256), the default toolkit (GameLoader, below 512)
 * and the detail presets (RangeSetting, below 245).
 */
public class SystemInfo {

	/**
	 * The heap's maximum size in megabytes, 0 when the runtime does not tell it; read as {@code memory * 1246478535}.
	 */
	int memory;

	/**
	 * Reads the machine details. The flag is the one GameLoader passes (true); nothing in this tree reads it back.
	 */
	SystemInfo(boolean gather) {
		long max = Runtime.getRuntime().maxMemory();
		// Long.MAX_VALUE means the runtime sets no limit, which callers see as "unknown" (0).
		int megabytes = max == Long.MAX_VALUE ? 0 : (int) (max / 1048576L);
		// A 512 MiB limit (536870912 bytes) gives 512 before scaling. Every read multiplies by
		// 1246478535, as getCapacity does.
		this.memory = megabytes * 282001655;
	}

	/** The heap's maximum size in megabytes (RangeSetting compares it with 245), 0 when unknown. */
	int getCapacity(int dummy) {
		return this.memory * 1246478535;
	}

	/** The size of the machine-info block: the heap size in megabytes, one int. */
	int capacityFor(int dummy) {
		// Must match fillInto, which writes one 4-byte int; a change to that block changes this
		// size.
		return 4;
	}

	/** Writes the machine-info block (the heap size in megabytes, big-endian int) into block. */
	void fillInto(ByteReader block, int dummy) {
		block.putIntBigEndian(this.memory * 1246478535);
	}

	/** Writes the machine-info block into a login packet (SessionManager's login blocks), as fillInto lays it out. */
	void writeCache(PacketBuffer buffer, int dummy) {
		// PacketBuffer is a ByteReader, so a login block gets the same 4 bytes fillInto writes.
		fillInto(buffer, dummy);
	}

	/** The machine's platform code, one byte of the login block (StreamLoader): CameraOffsets.platformInfo's code. */
	int getCode(byte dummy) {
		return CameraOffsets.platformInfo.encode(dummy);
	}
}
