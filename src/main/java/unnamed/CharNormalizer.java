// The form a name character is compared in (PlayerTask.sanitizeName).
package unnamed;

/** Maps one allowed name character to the form names are compared in. */
public class CharNormalizer {

	/**
	 * Every separator (BitLayout.isSeparatorChar) becomes '_', letters become lower case, and every
	 * other character stays as it is. Nothing maps to 0, so sanitizeName drops nothing here.
	 */
	static char normalize(char c, int dummy) {
		// Separators are tested first, so a separator that is also a letter still becomes '_'.
		if (BitLayout.isSeparatorChar(c, dummy)) {
			return '_';
		}
		return Character.toLowerCase(c);
	}
}
