/*
 * Static character tests, hashes, counting, splitting, joining, number formatting and edit
 * distance over CharSequences, plus two helpers that read or write a ScriptFrame's stacks. Most
 * methods stand alone: split relies on countChar to size its result, toRadixString relies on
 * formatRadix, and the parse and check methods pass fixed arguments to OpcodeMode.parseRadixInt
 * and LocationCache.isValidInt. Several methods share an identical body with another, such as
 * isDigit, isDigitCh and isNumeral, so a change to one leaves its twins as they were.
 */
package unnamed;

public final class StringUtils {

	/**
	 * Every construction fails: Error is not a RuntimeException, so the catch never fires and the
	 * Error reaches the caller.
	 */
	StringUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xp.<init>(" + ')');
		}
	}

	/**
	 * True for printable ASCII 32 to 126, for 160 to 255, and for the five characters in the
	 * switch. Tabs, newlines and other control characters give false. isPrintableAlt makes the
	 * same test.
	 */
	public static boolean isPrintable(char c) {
		if(c >= 32 && c <= 126) {
			return true;
		} else if(c >= 160 && c <= 255) {
			return true;
		} else {
			switch(c) {
				case '€':
				case 'Œ':
				case 'œ':
				case 'Ÿ':
				case '—':
					return true;
				default:
					return false;
			}
		}
	}

	public static boolean isPrintableAlt(char c) {
		if(c >= 32 && c <= 126) {
			return true;
		} else if(c >= 160 && c <= 255) {
			return true;
		} else {
			switch(c) {
				case '€':
				case 'Œ':
				case 'œ':
				case 'Ÿ':
				case '—':
					return true;
				default:
					return false;
			}
		}
	}

	/**
	 * Accepts ASCII '0' to '9' only, so other Unicode digits give false; isDigitCh and isNumeral
	 * make the same test.
	 */
	public static boolean isDigit(char c) {
		return c >= 48 && c <= 57;
	}

	public static boolean isDigitCh(char c) {
		return c >= 48 && c <= 57;
	}

	public static boolean isNumeral(char c) {
		return c >= 48 && c <= 57;
	}

	/**
	 * Accepts ASCII A to Z and a to z only, so accented letters in 160 to 255 give false even
	 * though isPrintable accepts them.
	 */
	public static boolean isAsciiLetter(char c) {
		return 65 <= c && c <= 90 || c >= 97 && c <= 122;
	}

	/**
	 * Accepts ASCII digits and letters only; the Alt, B and C forms make the same test.
	 */
	public static boolean isAlphanumeric(char c) {
		return c >= 48 && c <= 57 || c >= 65 && c <= 90 || c >= 97 && c <= 122;
	}

	public static boolean isAlphanumericAlt(char c) {
		return c >= 48 && c <= 57 || c >= 65 && c <= 90 || c >= 97 && c <= 122;
	}

	public static boolean isAlphanumericB(char c) {
		return c >= 48 && c <= 57 || c >= 65 && c <= 90 || c >= 97 && c <= 122;
	}

	public static boolean isAlphanumericC(char c) {
		return c >= 48 && c <= 57 || c >= 65 && c <= 90 || c >= 97 && c <= 122;
	}

	/**
	 * Folds hash = 31 * hash + c over the chars, since (hash << 5) - hash is 31 * hash; this is
	 * String.hashCode's recurrence, with int overflow wrapping. For example, "ab" gives 97 * 31 +
	 * 98 = 3105. hashSequence computes the same value.
	 */
	public static int javaHash(CharSequence value) {
		int hash = 0;
		int length = value.length();

		for(int i = 0; i < length; ++i) {
			hash = (hash << 5) - hash + value.charAt(i);
		}

		return hash;
	}

	/**
	 * Uses the same recurrence, but each char first goes through ObjectSpawn2.toCp1252Byte, so the
	 * result can differ from javaHash for chars that this call changes.
	 */
	public static int charHash(CharSequence s) {
		int hash = 0;

		for(int i = 0; i < s.length(); ++i) {
			hash = (hash << 5) - hash + ObjectSpawn2.toCp1252Byte(s.charAt(i), (byte) -101);
		}

		return hash;
	}


	public static int hashSequence(CharSequence s) {
		int length = s.length();
		int hash = 0;

		for (int i = 0; i < length; i++) {
			hash = (hash << 5) - hash + s.charAt(i);
		}

		return hash;
	}

	/**
	 * Counts exact matches of separator, and an empty input gives 0; countCharInSeq and
	 * countCharOf run the same loop.
	 */
	static int countChar(CharSequence input, char separator) {
		int count = 0;
		int index = 0;

		for (int length = input.length(); index < length; ++index) {
			if (input.charAt(index) == separator) {
				++count;
			}
		}

		return count;
	}

	static int countCharInSeq(CharSequence input, char separator) {
		int count = 0;
		int index = 0;

		for(int length = input.length(); index < length; ++index) {
			if (input.charAt(index) == separator) {
				++count;
			}
		}

		return count;
	}

	static int countCharOf(CharSequence text, char separator) {
		int count = 0;

		for (int i = 0, length = text.length(); i < length; ++i) {
			if (text.charAt(i) == separator) {
				++count;
			}
		}

		return count;
	}

	/**
	 * Runs the same recurrence in long arithmetic, so it matches javaHash only while the int
	 * result has not overflowed; longHashAlt is identical.
	 */
	public static long longHash(CharSequence s) {
		int n = s.length();
		long hash = 0L;

		for (int i = 0; i < n; ++i) {
			hash = (hash << 5) - hash + s.charAt(i);
		}

		return hash;
	}

	public static long longHashAlt(CharSequence s) {
		int n = s.length();
		long hash = 0L;

		for (int i = 0; i < n; ++i) {
			hash = (hash << 5) - hash + s.charAt(i);
		}

		return hash;
	}

	/**
	 * Both parse forms pass radix 10 and true to OpcodeMode.parseRadixInt, which decides what bad
	 * input returns or throws.
	 */
	public static int parseIntDefault(CharSequence s) {
		return OpcodeMode.parseRadixInt(s, 10, true, -374265806);
	}

	public static int parseInt(CharSequence s) {
		return OpcodeMode.parseRadixInt(s, 10, true, -1098987278);
	}

	/**
	 * Checks rather than parses, with the same radix 10 and true flag as parseInt.
	 */
	public static boolean isInteger(CharSequence s) {
		return LocationCache.isValidInt(s, 10, true, (short) -3660);
	}

	public static int parseIntRadix(CharSequence s, int radix) {
		return OpcodeMode.parseRadixInt(s, radix, true, 620301312);
	}

	/**
	 * Pushes GameLoader.getCycleCount onto the int stack. The counter is raised by one step first,
	 * so index minus 1 is the newly taken top slot.
	 */
	static void pushValue(ScriptFrame frame, byte dummy) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = GameLoader.getCycleCount(-1295588685);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xp.i(" + ')');
		}
	}

	/**
	 * Sizes the array with countChar first, then cuts at each delimiter, and the last part takes
	 * everything after the final delimiter. "a,,b" split on ',' gives ["a", "", "b"], "a," gives
	 * ["a", ""], and input without the delimiter gives a one-element array holding it.
	 */
	public static String[] split(String input, char delimiter) {
		int numParts = countChar(input, delimiter) + 1;
		String[] result = new String[numParts];
		int start = 0;
		int partIndex = 0;

		for (int i = 0; i < numParts - 1; i++) {
			int end = start;
			// Cannot run past the end: numParts - 1 delimiters were counted, so each of these
			// searches finds one.
			while (input.charAt(end) != delimiter) {
				end++;
			}
			result[partIndex++] = input.substring(start, end);
			start = end + 1;
		}

		result[partIndex] = input.substring(start);
		return result;
	}

	/**
	 * Joins parts[start] to parts[start + count - 1]. Each part must be a CharSequence or null,
	 * and null is written as "null"; any other type throws ClassCastException. joinObjectsAlt is
	 * the same.
	 */
	public static String joinObjects(Object[] parts, int start, int count) {
		if (count == 0) {
			return "";
		} else if (count == 1) {
			CharSequence cs = (CharSequence) parts[start];
			return null == cs ? "null" : cs.toString();
		} else {
			int end = start + count;
			// The first pass sums the lengths, adding 4 for each null, so the builder is sized
			// once and never grows.
			int length = 0;

			for (int i = start; i < end; i++) {
				CharSequence cs = (CharSequence) parts[i];
				if (null == cs) {
					length += 4;
				} else {
					length += cs.length();
				}
			}

			StringBuilder sb = new StringBuilder(length);

			for (int i = start; i < end; i++) {
				CharSequence cs = (CharSequence) parts[i];
				if (null == cs) {
					sb.append("null");
				} else {
					sb.append(cs);
				}
			}

			return sb.toString();
		}
	}

	/** joinObjects with the dummy argument, as the script string-join op (NameEncoder.joinStrings) calls it. */
	public static String joinObjects(Object[] parts, int start, int count, int dummy) {
		return joinObjects(parts, start, count);
	}

	public static String joinObjectsAlt(Object[] parts, int start, int count) {
		if (count == 0) {
			return "";
		} else if (count == 1) {
			CharSequence cs = (CharSequence) parts[start];
			return null == cs ? "null" : cs.toString();
		} else {
			int end = start + count;
			int length = 0;

			for (int i = start; i < end; i++) {
				CharSequence cs = (CharSequence) parts[i];
				if (null == cs) {
					length += 4;
				} else {
					length += cs.length();
				}
			}

			StringBuilder sb = new StringBuilder(length);

			for (int i = start; i < end; i++) {
				CharSequence cs = (CharSequence) parts[i];
				if (null == cs) {
					sb.append("null");
				} else {
					sb.append(cs);
				}
			}

			return sb.toString();
		}
	}

	/**
	 * value in the given radix (2..36, else IllegalArgumentException), with a leading '+' when plus is set and value is
	 * not negative: the writer side of LocationCache.isValidInt's allowPlus.
	 */
	static String formatRadix(int value, int radix, boolean plus, int dummy) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("" + radix);
		}
		String digits = Integer.toString(value, radix);
		return plus && value >= 0 ? "+" + digits : digits;
	}

	/**
	 * With unsigned set and a non-negative value, the result carries a '+' from formatRadix. (5,
	 * true) gives "+5", (-5, true) gives "-5" and (5, false) gives "5". toRadixStringAlt is the
	 * same.
	 */
	public static String toRadixString(int value, boolean unsigned) {
		return unsigned && value >= 0 ?
				formatRadix(value, 10, unsigned, 1280249231) :
				Integer.toString(value);
	}


	public static String toRadixStringAlt(int value, boolean unsigned) {
		return unsigned && value >= 0 ?
				formatRadix(value, 10, unsigned, 1280249231) :
				Integer.toString(value);
	}

	/**
	 * Levenshtein distance with unit costs, kept in two rows of lenA + 1 ints rather than a full
	 * table; "kitten" and "sitting" give 3. An empty side returns the other's length, and
	 * editDistanceAlt is identical.
	 */
	public static int editDistance(CharSequence a, CharSequence b) {
		int lenA = a.length();
		int lenB = b.length();
		if (lenA == 0) {
			return lenB;
		} else if (lenB == 0) {
			return lenA;
		} else {
			int[] prev = new int[lenA + 1];
			int[] curr = new int[lenA + 1];

			for(int i = 0; i <= lenA; ++i) {
				prev[i] = i;
			}

			for(int i = 1; i <= lenB; ++i) {
				curr[0] = i;
				char ch2 = b.charAt(i - 1);

				for(int j = 1; j <= lenA; ++j) {
					int cost = a.charAt(j - 1) == ch2 ? 0 : 1;
					// The three terms are the cell to the left plus one, the cell above plus one,
					// and the diagonal plus 0 on a match or 1 otherwise.
					curr[j] = Math.min(Math.min(curr[j - 1] + 1, prev[j] + 1), prev[j - 1] + cost);
				}

				// Swapping makes the finished row prev for the next pass and reuses the old row as
				// scratch, which is why the answer is read from prev after the loop.
				int[] temp = prev;
				prev = curr;
				curr = temp;
			}

			return prev[lenA];
		}
	}

	public static int editDistanceAlt(CharSequence a, CharSequence b) {
		int lenA = a.length();
		int lenB = b.length();
		if (lenA == 0) {
			return lenB;
		} else if (lenB == 0) {
			return lenA;
		} else {
			int[] prev = new int[lenA + 1];
			int[] curr = new int[lenA + 1];

			for(int i = 0; i <= lenA; ++i) {
				prev[i] = i;
			}

			for(int i = 1; i <= lenB; ++i) {
				curr[0] = i;
				char ch2 = b.charAt(i - 1);

				for(int j = 1; j <= lenA; ++j) {
					int cost = a.charAt(j - 1) == ch2 ? 0 : 1;
					curr[j] = Math.min(Math.min(curr[j - 1] + 1, prev[j] + 1), prev[j - 1] + cost);
				}

				int[] temp = prev;
				prev = curr;
				curr = temp;
			}

			return prev[lenA];
		}
	}

	/**
	 * Pops a script listener off the script stacks: the signature names one argument a character
	 * ('s' a string, any other character an int), popped last first; the script id below them is
	 * popped last and stored at [0]. The result has the layout of the listener arrays a component
	 * decodes (ColorTable.readListener) and of the server RUN_SCRIPT arguments: [script id, args...].
	 * A trailing 'Y' (the trigger list) must already be cut off by the caller (see
	 * ScriptLookup.readIntArrayIfY).
	 */
	static Object[] parseArguments(String signature, ScriptFrame frame, byte dummy) {
		// One slot per signature character, plus slot 0 for the script id. For "is", the string
		// lands in [2], the int in [1], then the id in [0].
		Object[] args = new Object[signature.length() + 1];
		for (int i = signature.length() - 1; i >= 0; i--) {
			if (signature.charAt(i) == 's') {
				args[i + 1] = frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			} else {
				args[i + 1] = new Integer(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437]);
			}
		}
		args[0] = new Integer(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437]);
		return args;
	}

	/** Returns text with every target character replaced by replacement (an empty replacement drops them), e.g. the carriage returns of a console script file. */
	public static String replace(String text, char target, String replacement, byte dummy) {
		// Starts at the input length, which fits exactly when replacement has one char; a longer
		// replacement lets the builder grow.
		StringBuilder out = new StringBuilder(text.length());
		for (int index = 0; index < text.length(); ++index) {
			char c = text.charAt(index);
			if (c == target) {
				out.append(replacement);
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
