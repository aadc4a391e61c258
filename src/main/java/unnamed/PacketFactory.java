package unnamed;

/**
 * One of the ten fixed kinds that ListItemRemover.getDefaultKinds lists; each constant carries the id its name gives.
 */
public class PacketFactory {

	/** The kind's id, as its constant's name spells it. */
	final int id;

	/**
	 * The ids are fixed per constant, include negatives and do not follow declaration order;
	 * changing one changes the id that kind carries.
	 */
	static final PacketFactory TYPE_TWO = new PacketFactory(2);
	static final PacketFactory TYPE_MINUS_FIVE = new PacketFactory(-5);
	static final PacketFactory TYPE_MINUS_THREE = new PacketFactory(-3);
	static final PacketFactory TYPE_THIRTY_SEVEN = new PacketFactory(37);
	static final PacketFactory TYPE_SEVEN = new PacketFactory(7);
	static final PacketFactory TYPE_MINUS_ONE = new PacketFactory(-1);
	static final PacketFactory TYPE_THREE = new PacketFactory(3);
	static final PacketFactory TYPE_MINUS_TWO = new PacketFactory(-2);
	static final PacketFactory TYPE_NINE = new PacketFactory(9);
	static final PacketFactory TYPE_MINUS_FOUR = new PacketFactory(-4);

	PacketFactory(int id) {
		this.id = id;
	}

	/** PacketBuilder.createCache under the name the script ops and the report sender call it by: a packet of that kind on that cipher. */
	static PacketBuilder createCache(PacketType type, KeyStream cipher, int dummy) {
		// All three arguments go through unchanged, so this and PacketBuilder.createCache always
		// give the same packet.
		return PacketBuilder.createCache(type, cipher, dummy);
	}
}
