package unnamed;

/**
 * Holder of a counter the client reset zeroes (ClientReset2.resetClientState); nothing else in the
 * tree reads or writes it.
 */
public class SceneController {

	/** Zeroed with the other per-session counters on a client reset. */
	static int counter;
}
