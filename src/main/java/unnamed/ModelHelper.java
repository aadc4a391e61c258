package unnamed;

/**
 * A server-sent override for one placed location (read in ScriptHelper): a unique key and three
 * optional lists, one of ints and two of shorts (each null when its flag bit is clear). Locations
 * keep it and hand it to the model builders.
 */
public class ModelHelper {
	/**
	 * Unique per location. Each of the three lists may be null, so readers must check it first.
	 */
	final long key;

	final int[] ints;

	final short[] firstShorts;

	final short[] secondShorts;

	/** Clears the screen (colour and depth buffers) to the given ARGB colour: the script op RankKind.clearScreen (0xff000000, black). */
	static void clearBuffers(int colour) {
		client.toolkit.clearBuffers(3, colour);
	}

	/**
	 * The arrays are stored as given, not copied, so a later change to them changes this override.
	 */
	ModelHelper(long key, int[] ints, short[] firstShorts, short[] secondShorts) {
		this.key = key;
		this.ints = ints;
		this.firstShorts = firstShorts;
		this.secondShorts = secondShorts;
	}
}
