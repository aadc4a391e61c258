package unnamed;

/**
 * Holder of statics the first commit names under IntFormat and declares nowhere else: the two
 * counters OverlayLabel.resetCounters zeroes on a client reset (ClientFlags); nothing in the tree
 * reads them. (LibraryLoader also keeps its native-library sorters here, IntFormat.sorters, whose
 * class IntObjectSorter stands nowhere yet.)
 */
public class IntFormat {

	/** Zeroed by OverlayLabel.resetCounters; read nowhere in the tree. */
	static int formatA;

	/** Zeroed by OverlayLabel.resetCounters; read nowhere in the tree. */
	static int formatB;
}
