package unnamed;

/**
 * Reads the header of a packed cache container for PackedConfig.unpackBytes: the compression type byte, then the
 * length of the stored data as an int, then, for a compressed type, the unpacked length as a second int. This is the
 * 5- or 9-byte header that Buffer and ServerConnection measure (type byte and length int, and four more bytes when the
 * type is not NONE).
 */
public class ContainerHeader {

	/** The container being read; the header fields are taken from its current position on. */
	final ByteReader reader;

	ContainerHeader(ByteReader reader) {
		this.reader = reader;
	}

	/**
	 * Reads the type byte and returns the FeatureFlags kind whose id it is, or null when no kind has that id; a null
	 * kind is neither RAW nor PACKED, so PackedConfig sends it to the shared gzip decoder.
	 */
	FeatureFlags readFlags(int dummy) {
		// Each call consumes bytes from the reader's position, so they must run in this order:
		// readFlags, readSize, then readCompressedSize.
		int id = this.reader.getUnsignedByte((short) -26389);
		FeatureFlags[] kinds = { FeatureFlags.NONE, FeatureFlags.RAW, FeatureFlags.PACKED };
		for (int i = 0; i < kinds.length; i++) {
			// A null kind is skipped rather than dereferenced, so it never matches.
			if (kinds[i] != null && kinds[i].getId((byte) 0) == id) {
				return kinds[i];
			}
		}
		return null;
	}

	/** Reads the length of the stored data (the int after the type byte). */
	int readSize(int dummy) {
		return this.reader.getIntBigEndian(492119956);
	}

	/** Reads the unpacked length, which only a compressed container carries (the int after the stored length). */
	int readCompressedSize(int dummy) {
		// Call this only when the type is not NONE; otherwise these four bytes are not part of the
		// header.
		return this.reader.getIntBigEndian(1568307327);
	}
}
