package unnamed;

/**
 * One archive record of the signed master index (RsaArchive.entries): the archive's checksum,
 * version, file count and size, and its 64-byte digest.
 */
public class ModelStoreHolder {

	/** Checksum of the archive's index, read as {@code checksum * 1590214183}. */
	int checksum;

	/** Version of the archive's index, read as {@code version * 79783209}. */
	int version;

	/** Third int of the record. */
	int fileCount;

	/** Size of the archive, read as {@code size * 348696207}. */
	int size;

	/** 64-byte digest of the archive's index. */
	byte[] digest;

	/**
	 * RsaArchive passes the record's ints in the order first, third, second, fourth.
	 */
	ModelStoreHolder(int checksum, int fileCount, int version, int size, byte[] digest) {
		// Each scaled field is stored with its own factor and read back with the factor in its
		// field comment, so the two must change together. fileCount alone is kept plain.
		this.checksum = checksum * 1528222103;
		this.fileCount = fileCount;
		this.version = version * -1632565479;
		this.size = size * 140947567;
		this.digest = digest;
	}
}
