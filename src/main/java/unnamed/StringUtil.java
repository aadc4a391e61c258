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
		// The three parse names all forward the same way, so a change to argument parsing belongs
		// in StringUtils.parseArguments.
		return StringUtils.parseArguments(signature, frame, dummy);
	}

	/** StringUtils.parseArguments under the name NewsLoader calls. */
	static Object[] parse(String signature, ScriptFrame frame, byte dummy) {
		return StringUtils.parseArguments(signature, frame, dummy);
	}

	/** IntUtil.readSkipCount (the skip-run length of the player sync passes) under the name LocationKey calls. */
	static int readSkipCount(PacketBuffer buffer, byte dummy) {
		return IntUtil.readSkipCount(buffer, dummy);
	}

	/**
	 * The letter a character sorts as when names are compared (PathRoute): an accented letter as its
	 * base letter (the first char of its canonical decomposition), and the ligatures that
	 * NodeIterator.stripLigature splits as their first letter (its second letter comes from there).
	 * The language is not consulted: no per-language accent table is in the tree.
	 */
	static char normalizeChar(char c, Archive language, short dummy) {
		// Handled before NFD because Æ, æ, ß, Œ and œ have no canonical decomposition, so NFD
		// would return them unchanged.
		if (c == '\u00c6') {
			return 'A';
		} else if (c == '\u00e6') {
			return 'a';
		} else if (c == '\u00df') {
			return 's';
		} else if (c == '\u0152') {
			return 'O';
		} else if (c == '\u0153') {
			return 'o';
		}
		// NFD puts the base letter first: é becomes e plus a combining acute, so charAt(0) is e. A
		// char with no decomposition comes back as itself.
		return java.text.Normalizer.normalize(String.valueOf(c), java.text.Normalizer.Form.NFD).charAt(0);
	}

	/** StringUtils.parseArguments under the name RankKind calls. */
	static Object[] parseValue(String signature, ScriptFrame frame, byte dummy) {
		return StringUtils.parseArguments(signature, frame, dummy);
	}
}
