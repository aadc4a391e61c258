package unnamed;

/**
 * A record decoded by ModelKind.readDefinition: an id, a Scaling and a CacheHolderC picked by
 * index, two signed and two unsigned shorts, three ints and an enabled flag.
 */
public class KindRecord {

	final int id;
	final Scaling scaling;
	final LevelKind holder;
	final int firstSigned;
	final int secondSigned;
	final int firstUnsigned;
	final int secondUnsigned;
	final int firstInt;
	final int secondInt;
	final int thirdInt;
	final boolean enabled;

	/**
	 * Unlike LabelConfig's fields these values are stored unscaled, in the order readDefinition
	 * reads them, so readers use them directly.
	 */
	KindRecord(int id, Scaling scaling, LevelKind holder, int firstSigned, int secondSigned, int firstUnsigned,
			int secondUnsigned, int firstInt, int secondInt, int thirdInt, boolean enabled) {
		this.id = id;
		this.scaling = scaling;
		this.holder = holder;
		this.firstSigned = firstSigned;
		this.secondSigned = secondSigned;
		this.firstUnsigned = firstUnsigned;
		this.secondUnsigned = secondUnsigned;
		this.firstInt = firstInt;
		this.secondInt = secondInt;
		this.thirdInt = thirdInt;
		this.enabled = enabled;
	}
}
