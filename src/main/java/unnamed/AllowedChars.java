// The characters a name may hold besides letters and digits (LoopMode.isAllowedChar).
package unnamed;

/**
 * The extra characters a player name keeps when it is sanitized (PlayerTask.sanitizeName):
 * the accented Latin-1 letters, and the separators BitLayout.isSeparatorChar trims from the ends.
 */
public class AllowedChars {

	/** The Latin-1 letters U+00C0 to U+00FF, without the multiplication and division signs. */
	static final char[] letters = latinLetters();

	/** The separators: no-break space, space, underscore and hyphen. */
	static final char[] punctuation = { '\u00a0', ' ', '_', '-' };

	private static char[] latinLetters() {
		StringBuilder builder = new StringBuilder();
		for (char c = '\u00c0'; c <= '\u00ff'; c++) {
			// U+00D7 and U+00F7 are the only non-letters in U+00C0 to U+00FF, so 62 letters remain
			// of the 64.
			if (c != '\u00d7' && c != '\u00f7') {
				builder.append(c);
			}
		}
		return builder.toString().toCharArray();
	}
}
