package unnamed;

/**
 * Compression type of a packed cache container, read from its header byte (PackedConfig.unpackBytes): RAW data is
 * stored as is, PACKED is bzip2-decompressed, any other type goes through the shared gzip-style decoder; an NONE
 * header is 5 bytes long, any other 9.
 */
public class FeatureFlags {

	/** Uncompressed type whose id selects the short header in Buffer; its id is not known from the callers. */
	static FeatureFlags NONE;

	/** Stored type, copied out as is; its id is not known from the callers. */
	static FeatureFlags RAW;

	/** bzip2 type; its id is not known from the callers. */
	static FeatureFlags PACKED;

	/** The header byte of this type. */
	int id;

	int getId(byte unused) {
		return this.id;
	}
}
