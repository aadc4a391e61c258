package unnamed;

/**
 * Holder of the two value arrays and their count that CharValidator.clearCaches zeroes after a
 * long load (the world-map stages of Registry and MapRegion's region switch call it); nothing in
 * the tree reads them. clearCaches clears the first 32 slots of each array, so each holds 32.
 * The object clearCaches resets first is the frame timer (GameRegistry.timer).
 */
public class Settings2 {

	/** The first value array, cleared slot by slot by CharValidator.clearCaches. */
	static long[] valuesA = new long[32];

	/** The second value array, cleared the same way. */
	static long[] valuesB = new long[32];

	/** The count of the two arrays, zeroed after them. */
	static int valueCount;

	/** The client's cookie mode (ModelBounds.getSharedConfig); it starts ENABLED, as Constants4 records. */
	static Constants4 sharedConfig = Constants4.ENABLED;
}
