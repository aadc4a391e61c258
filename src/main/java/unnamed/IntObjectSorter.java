// One loading stage of LibraryLoader.getLoadProgress: a progress source and the weight its progress counts with.
package unnamed;

/**
 * A loading stage: LibraryLoader gives each stage its source (a native library, an archive probe,
 * the huffman table, ...) and sums the sources' progress, each multiplied by the stage's weight, into
 * the loading percentage. The tree holds no weights for the stages; each is given the same weight
 * 4, so the 25 stages sum to 100.
 */
public class IntObjectSorter {

	/** The share this stage's progress has in the total. */
	final int weight;

	/** Where this stage's progress is read from; set by LibraryLoader before the progress is summed. */
	LimitProvider source;

	/**
	 * Fixed at construction; every stage declared here passes 4.
	 */
	IntObjectSorter(int weight) {
		this.weight = weight;
	}

	/** jaclib, the native library loaded first (stage 0 of LibraryLoader). */
	static final IntObjectSorter sorterI = new IntObjectSorter(4);

	/**
	 * Stage 1 of the order createSorters gives.
	 */
	static final IntObjectSorter sorterZ2 = new IntObjectSorter(4);

	/** jaggl. */
	static final IntObjectSorter sorterT = new IntObjectSorter(4);

	/** jagdx. */
	static final IntObjectSorter sorterJ = new IntObjectSorter(4);

	/** sw3d. */
	static final IntObjectSorter sorterF = new IntObjectSorter(4);

	/** hw3d. */
	static final IntObjectSorter sorterG = new IntObjectSorter(4);

	static final IntObjectSorter sorterW = new IntObjectSorter(4);

	static final IntObjectSorter sorterM = new IntObjectSorter(4);

	static final IntObjectSorter sorterX = new IntObjectSorter(4);

	static final IntObjectSorter sorterS = new IntObjectSorter(4);

	static final IntObjectSorter sorterD = new IntObjectSorter(4);

	static final IntObjectSorter sorterC = new IntObjectSorter(4);

	static final IntObjectSorter sorterO = new IntObjectSorter(4);

	static final IntObjectSorter sorterY = new IntObjectSorter(4);

	static final IntObjectSorter sorterR = new IntObjectSorter(4);

	static final IntObjectSorter sorterQ = new IntObjectSorter(4);

	static final IntObjectSorter sorterB = new IntObjectSorter(4);

	static final IntObjectSorter sorterE = new IntObjectSorter(4);

	static final IntObjectSorter sorterP = new IntObjectSorter(4);

	static final IntObjectSorter sorterV = new IntObjectSorter(4);

	/** The huffman table. */
	static final IntObjectSorter sorterK = new IntObjectSorter(4);

	static final IntObjectSorter sorterH = new IntObjectSorter(4);

	static final IntObjectSorter sorterL = new IntObjectSorter(4);

	static final IntObjectSorter sorterN = new IntObjectSorter(4);

	static final IntObjectSorter sorterA = new IntObjectSorter(4);

	/** Sets the source this stage's progress is read from. */
	void setSource(LimitProvider source, int dummy) {
		// Replaces any earlier source; a null set here is what getSource returns.
		this.source = source;
	}

	/** The source set by setSource, or null before it. */
	LimitProvider getSource(byte dummy) {
		return this.source;
	}

	/**
	 * The multiplier of this stage's progress in the total: 25 stages of 4 sum to 100.
	 */
	int getWeight(int dummy) {
		return this.weight;
	}

	/** Every stage, in the order LibraryLoader gives them their sources; a new array on every call. */
	static IntObjectSorter[] createSorters(int dummy) {
		// Order matters, because LibraryLoader gives the stages their sources in this order and
		// inserting one shifts every later stage. A fresh array, so a caller that clears it leaves
		// the statics as they were.
		return new IntObjectSorter[] { sorterI, sorterZ2, sorterT, sorterJ, sorterF, sorterG, sorterW, sorterM, sorterX,
				sorterS, sorterD, sorterC, sorterO, sorterY, sorterR, sorterQ, sorterB, sorterE, sorterP, sorterV, sorterK,
				sorterH, sorterL, sorterN, sorterA };
	}
}
