package unnamed;

import java.util.zip.Inflater;

/**
 * Unpacks the gzip-compressed groups (PackedConfig's non-bzip2 branch): checks the gzip magic at the
 * reader's position, skips the 10-byte header and inflates the deflate body into the output array.
 * One instance is shared (Buffer.lock), so callers synchronize on it.
 */
public class GzipDecoder {

	/** The raw inflater, made on first use and reset after every group. */
	Inflater inflater;

	GzipDecoder() {
	}

	/**
	 * Inflates the gzip member that starts at source's position into out, which the caller sized
	 * from the group's stored length. A missing magic or a corrupt body throws.
	 */
	void readInto(ByteReader source, byte[] out, int dummy) {
		int start = source.position * 1035703165;
		// 31 and -117 are the gzip magic bytes 0x1f 0x8b read as signed bytes.
		if (source.data[start] != 31 || source.data[start + 1] != -117) {
			throw new RuntimeException("");
		}
		if (this.inflater == null) {
			// true makes the inflater expect raw deflate data, because the gzip header is skipped
			// by hand.
			this.inflater = new Inflater(true);
		}
		try {
			// The 10-byte header is skipped; the 8-byte trailer (crc and size) is not inflated.
			this.inflater.setInput(source.data, start + 10, source.data.length - (start + 18));
			this.inflater.inflate(out);
		} catch (Exception e) {
			// The inflater is reset before rethrowing, so the shared instance is usable for the
			// next group.
			this.inflater.reset();
			throw new RuntimeException("");
		}
		this.inflater.reset();
	}
}
