package unnamed;

/**
 * Compression type of a packed cache container, read from its header byte (PackedConfig.unpackBytes): RAW data is
 * stored as is, PACKED is bzip2-decompressed, any other type goes through the shared gzip-style decoder; an NONE
 * header is 5 bytes long, any other 9.
 */
public class FeatureFlags {

	/** Uncompressed type whose id selects the short header in Buffer (id 0, as the stand-in archive server writes it). */
	static FeatureFlags NONE = new FeatureFlags(0);

	/** Stored type, copied out as is: the uncompressed type NONE under the name PackedConfig reads it by. */
	static FeatureFlags RAW = NONE;

	/** bzip2 type (id 1); any other id (2, gzip) goes to the shared gzip decoder. */
	static FeatureFlags PACKED = new FeatureFlags(1);

	/** The header byte of this type. */
	int id;

	FeatureFlags(int id) {
		this.id = id;
	}

	int getId(byte unused) {
		return this.id;
	}

	/**
	 * Whether a cutscene is playing: load state 3, the state in which the var lookups read the cutscene's
	 * overrides (GameRegistry.nullSink) and Mode2 steps the cutscene's actions.
	 */
	static boolean isCutscene(byte dummy) {
		// loadState is stored scaled, and the multiplier undoes that. Compare only the decoded
		// value, never the raw field.
		return client.loadState * -491296363 == 3;
	}

	/** isCutscene under the name Mode2's camera update tests it by (the same test before camera mode 3). */
	static boolean isSet(byte dummy) {
		// The same test as isCutscene, with the dummy passed along unchanged.
		return isCutscene(dummy);
	}
}
