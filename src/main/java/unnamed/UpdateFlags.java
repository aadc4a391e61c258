package unnamed;

/**
 * The optional blocks of a camera update record (ActorUpdate.readUpdateMaskChecked): each names the bit of the record's
 * field mask that says whether its block follows. The blocks are written in this order, so the bits are numbered in it.
 */
public class UpdateFlags {

	/**
	 * Bit numbers follow the order in which the blocks are written, so inserting a block renumbers
	 * every block after it.
	 */
	static final UpdateFlags APPEARANCE = new UpdateFlags(0);

	static final UpdateFlags MOVEMENT = new UpdateFlags(1);

	static final UpdateFlags CHAT = new UpdateFlags(2);

	static final UpdateFlags FACE = new UpdateFlags(3);

	static final UpdateFlags CAMERA = new UpdateFlags(4);

	static final UpdateFlags CONFIG = new UpdateFlags(5);

	static final UpdateFlags RESOURCES = new UpdateFlags(6);

	static final UpdateFlags CYCLE = new UpdateFlags(7);

	static final UpdateFlags FLAGS = new UpdateFlags(8);

	static final UpdateFlags EFFECTS = new UpdateFlags(9);

	static final UpdateFlags TIMER = new UpdateFlags(10);

	static final UpdateFlags NAME = new UpdateFlags(11);

	static final UpdateFlags LABELS = new UpdateFlags(12);

	static final UpdateFlags OTHER = new UpdateFlags(13);

	static final UpdateFlags SESSION = new UpdateFlags(14);

	/** The bit index in the field mask, read as {@code bit * -390764717}. */
	final int bit;

	UpdateFlags(int bit) {
		// Stored multiplied by -1457163045 and read back by multiplying by -390764717, so the two
		// factors must change together.
		this.bit = bit * -1457163045;
	}
}
