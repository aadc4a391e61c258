package unnamed;

/**
 * A kind with seven instances (MapSpawn.modeTypeValues lists them in this order), compared by
 * identity. It also holds a tick counter the client reset zeroes (ClientReset2.resetClientState).
 */
public class ModeType {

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
	}
}
