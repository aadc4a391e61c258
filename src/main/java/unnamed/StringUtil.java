package unnamed;

/**
 * Holder of two counters that resets zero: counter (ClientReset2.resetClientState) and textState
 * (TimeSource.resetGlobals); nothing in the tree reads them.
 */
public class StringUtil {

	/** Zeroed with the other per-session counters on a client reset. */
	static int counter;

	/** Zeroed with the camera state by TimeSource.resetGlobals. */
	static int textState;
}
