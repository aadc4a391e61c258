/*
 * Static script helpers with no instances, since the constructor always throws: printing a string
 * taken from the frame and turning a base-37 long back into a display name.
 */
package unnamed;

public class ScriptUtil {

	ScriptUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sf.<init>(" + ')');
		}
	}

	static final void logString(ScriptFrame frame, int check) {
		try {
			SwitchNodeA.printError((String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561], 432083962);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sf.xm(" + ')');
		}
	}

	/**
	 * Only values above 0 and below the upper bound are decoded. A multiple of 37 would make
	 * ALPHABET[0] the last character, so it gives null. Digits come out lowest first, so the
	 * builder is reversed at the end: 79 = 2 * 37 + 5 appends ALPHABET[5] then ALPHABET[2], and
	 * returns ALPHABET[2] uppercased followed by ALPHABET[5].
	 */
	static String decodeBase37Name(long encoded) {
		try {
			if (encoded > 0L && encoded < 6582952005840035281L) {
				if (encoded % 37L == 0L) {
					return null;
				}

				int length = 0;

				// Counts the base-37 digits to size the builder.
				for (long temp = encoded; 0L != temp; temp /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while (encoded != 0L) {
					long prev = encoded;
					encoded /= 37L;
					char ch = NameEncoder.ALPHABET[(int) (prev - 37L * encoded)];
					// an underscore capitalizes the previous character and becomes a non-breaking space
					if ('_' == ch) {
						// Characters are appended in reverse, so the one capitalized here ends up
						// right after the space in the finished name.
						int idx = builder.length() - 1;
						builder.setCharAt(idx, Character.toUpperCase(builder.charAt(idx)));
						ch = 160;
					}

					builder.append(ch);
				}

				builder.reverse();
				builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
				return builder.toString();
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sf.i(" + ')');
		}
	}


	/** The icon ids of a menu entry (MenuEntryInfo.getLocation), under the name ModeSelector2.formatIntArray reads them by. */
	static int[] getIntArray(QueueEntry entry, byte dummy) {
		return MenuEntryInfo.getLocation(entry, dummy);
	}
}
