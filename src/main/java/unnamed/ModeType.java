package unnamed;

/**
 * A kind with seven instances (MapSpawn.modeTypeValues lists them in this order), compared by
 * identity: the property codes of ObjectKey, codes 1 to 7 in declaration order, decoded into slots
 * 0 to 6. It also holds a tick counter the client reset zeroes (ClientReset2.resetClientState).
 */
public class ModeType implements OrdinalProvider {

	/** How many types are declared so far; numbers the codes in declaration order. */
	private static int declared;

	/** The property code ObjectKey's decoders look the type up by (Lookup.findByKey). */
	final int code;

	/** The decoder slot, code - 1; read as {@code -1150096749 * slot}. */
	int slot;

	public static final ModeType TYPE_A = new ModeType();

	public static final ModeType TYPE_B = new ModeType();

	public static final ModeType TYPE_C = new ModeType();

	public static final ModeType TYPE_D = new ModeType();

	public static final ModeType TYPE_E = new ModeType();

	public static final ModeType TYPE_F = new ModeType();

	public static final ModeType TYPE_G = new ModeType();

	/** Zeroed with the other per-session counters on a client reset. */
	static int tickCounter;

	ModeType() {
		// Codes follow declaration order from 1, so reordering the constants renumbers every code.
		this.code = ++declared;
		// The slot is code - 1, stored scaled: TYPE_A gets slot 0 and TYPE_G gets slot 6.
		this.slot = (this.code - 1) * 1426768795;
	}

	@Override
	public int getValueAt(byte dummy) {
		// The ordinal is the 1-based code, not the 0-based slot.
		return this.code;
	}
}
