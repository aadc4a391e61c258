package unnamed;

/**
 * Holder of two counters that resets zero: counter (ClientReset2.resetClientState) and textState
 * (TimeSource.resetGlobals); nothing in the tree reads them. The parse names are the listener
 * argument parser StringUtils.parseArguments, which the other component-listener ops call the same
 * way (the popped signature, its last character dropped when ScriptLookup.readIntArrayIfY reads
 * it, then parsed against the frame).
 */
public class StringUtil {

	/** Zeroed with the other per-session counters on a client reset. */
	static int counter;

	/** Zeroed with the camera state by TimeSource.resetGlobals. */
	static int textState;

	/** StringUtils.parseArguments under the name ComponentInput calls. */
	static Object[] parseHandler(String signature, ScriptFrame frame, byte dummy) {
		return StringUtils.parseArguments(signature, frame, dummy);
	}

	/** StringUtils.parseArguments under the name NewsLoader calls. */
	static Object[] parse(String signature, ScriptFrame frame, byte dummy) {
		return StringUtils.parseArguments(signature, frame, dummy);
	}

	/** StringUtils.parseArguments under the name RankKind calls. */
	static Object[] parseValue(String signature, ScriptFrame frame, byte dummy) {
		return StringUtils.parseArguments(signature, frame, dummy);
	}
}
