package unnamed;

/**
 * Holder of statics the first commit names under IntFormat and declares nowhere else: the two
 * counters OverlayLabel.resetCounters zeroes on a client reset (ClientFlags); nothing in the tree
 * reads them; and LibraryLoader's loading stages, IntFormat.sorters.
 */
public class IntFormat {

	/** Zeroed by OverlayLabel.resetCounters; read nowhere in the tree. */
	static int formatA;

	/** Zeroed by OverlayLabel.resetCounters; read nowhere in the tree. */
	static int formatB;

	/** The loading stages LibraryLoader creates (IntObjectSorter.createSorters), checks and clears. */
	static IntObjectSorter[] sorters;
}
