/*
 * Converts between Java chars and UTF-8 bytes. The sizing methods count 1, 2 or 3 bytes per char,
 * exactly what encodeUtf8Into writes, so a caller can size the target array first. The four decode
 * methods share one body, which turns malformed, overlong, truncated or NUL input into U+FFFD
 * (65533) instead of throwing. The class cannot be instantiated. Its other members are handlers
 * that read operands from a ScriptFrame's stacks, plus a number formatter with selectable
 * separators.
 */
package unnamed;

public final class Utf8 {
	/**
	 * Writes from bytes[i] onward and returns the count written, so the array needs room for
	 * utf8Length(charsequence) bytes. Each char is encoded on its own, so a surrogate pair becomes
	 * two 3-byte sequences. Example: 'é' (0xE9) gives 0xC3 0xA9, and '€' (0x20AC) gives 0xE2 0x82
	 * 0xAC.
	 */
	public static int encodeUtf8Into(byte[] bytes, int i,
			CharSequence charsequence) {
		int length = charsequence.length();
		int pos = i;
		for (int index = 0; index < length; index++) {
			char c = charsequence.charAt(index);
			if (c <= '\u007f')
				bytes[pos++] = (byte) c;
			else if (c <= '\u07ff') {
				bytes[pos++] = (byte) (0xc0 | c >> 6);
				bytes[pos++] = (byte) (0x80 | c & 0x3f);
			} else {
				bytes[pos++] = (byte) (0xe0 | c >> 12);
				bytes[pos++] = (byte) (0x80 | c >> 6 & 0x3f);
				bytes[pos++] = (byte) (0x80 | c & 0x3f);
			}
		}
		return pos - i;
	}

	/** Same as utf8Length (the form ByteReader calls with its check argument). */
	public static int utf8Length(CharSequence text, int dummy) {
		return utf8Length(text);
	}

	/**
	 * Example: "aé€" counts 1 + 2 + 3 = 6.
	 */
	public static int utf8Length(CharSequence charsequence) {
		int i = charsequence.length();
		int size = 0;
		for (int index = 0; index < i; index++) {
			char c = charsequence.charAt(index);
			if (c <= '\u007f')
				size++;
			else if (c <= '\u07ff')
				size += 2;
			else
				size += 3;
		}
		return size;
	}

	/**
	 * Each input byte yields at most one char, so a char array of size length is always large
	 * enough, and count trims it. Example: C3 A9 decodes to 233 ('é'), while C0 80 decodes to 0,
	 * which is below 128 and so becomes 65533.
	 */
	public static String decodeUtf8(byte[] bytes, int i, int length) {
		char[] chars = new char[length];
		int count = 0;
		int pos = i;
		int end = length + i;
		while (pos < end) {
			int b = bytes[pos++] & 0xff;
			int ch;
			if (b < 128) {
				// A zero byte is replaced rather than passed through.
				if (0 == b)
					ch = 65533;
				else
					ch = b;
			} else if (b < 192)
				ch = 65533;
			else if (b < 224) {
				// A lead byte whose continuation bytes are missing or not of the form 10xxxxxx
				// gives one 65533 and consumes only itself. The bytes after it are then read
				// afresh as new lead bytes.
				if (pos < end && (bytes[pos] & 0xc0) == 128) {
					ch = ((b & 0x1f) << 6 | bytes[pos++] & 0x3f);
					if (ch < 128)
						ch = 65533;
				} else
					ch = 65533;
			} else if (b < 240) {
				if (pos + 1 < end && 128 == (bytes[pos] & 0xc0)
						&& 128 == (bytes[1 + pos] & 0xc0)) {
					ch = ((b & 0xf) << 12 | (bytes[pos++] & 0x3f) << 6
							| bytes[pos++] & 0x3f);
					// Values below 2048 fit in two bytes, so this overlong three-byte form is
					// rejected.
					if (ch < 2048)
						ch = 65533;
				} else
					ch = 65533;
			} else if (b < 248) {
				if (!(pos + 2 < end && (bytes[pos] & 0xc0) == 128
						&& (bytes[pos + 1] & 0xc0) == 128
						&& 128 == (bytes[pos + 2] & 0xc0)))
					ch = 65533;
				else {
					int codePoint = ((b & 0x7) << 18
							| (bytes[pos++] & 0x3f) << 12
							| (bytes[pos++] & 0x3f) << 6
							| bytes[pos++] & 0x3f);
					// A four-byte sequence consumes all four bytes but gives 65533 on both
					// branches, so each one becomes a single replacement char.
					if (codePoint < 65536 || codePoint > 1114111)
						ch = 65533;
					else
						ch = 65533;
				}
			} else
				ch = 65533;
			chars[count++] = (char) ch;
		}
		return new String(chars, 0, count);
	}

	/**
	 * Error is not a RuntimeException, so the catch never wraps it, and construction always fails
	 * with that Error.
	 */
	Utf8() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "wb.<init>("
					+ ')');
		}
	}

	public static String decodeUtf8Lenient(byte[] bytes, int i, int length) {
		char[] chars = new char[length];
		int count = 0;
		int pos = i;
		int end = length + i;
		while (pos < end) {
			int b = bytes[pos++] & 0xff;
			int ch;
			if (b < 128) {
				if (0 == b)
					ch = 65533;
				else
					ch = b;
			} else if (b < 192)
				ch = 65533;
			else if (b < 224) {
				if (pos < end && (bytes[pos] & 0xc0) == 128) {
					ch = ((b & 0x1f) << 6 | bytes[pos++] & 0x3f);
					if (ch < 128)
						ch = 65533;
				} else
					ch = 65533;
			} else if (b < 240) {
				if (pos + 1 < end && 128 == (bytes[pos] & 0xc0)
						&& 128 == (bytes[1 + pos] & 0xc0)) {
					ch = ((b & 0xf) << 12 | (bytes[pos++] & 0x3f) << 6
							| bytes[pos++] & 0x3f);
					if (ch < 2048)
						ch = 65533;
				} else
					ch = 65533;
			} else if (b < 248) {
				if (!(pos + 2 < end && (bytes[pos] & 0xc0) == 128
						&& (bytes[pos + 1] & 0xc0) == 128
						&& 128 == (bytes[pos + 2] & 0xc0)))
					ch = 65533;
				else {
					int codePoint = ((b & 0x7) << 18
							| (bytes[pos++] & 0x3f) << 12
							| (bytes[pos++] & 0x3f) << 6
							| bytes[pos++] & 0x3f);
					if (codePoint < 65536 || codePoint > 1114111)
						ch = 65533;
					else
						ch = 65533;
				}
			} else
				ch = 65533;
			chars[count++] = (char) ch;
		}
		return new String(chars, 0, count);
	}

	public static String decodeUtf8Strict(byte[] bytes, int i, int length) {
		char[] chars = new char[length];
		int count = 0;
		int pos = i;
		int end = length + i;
		while (pos < end) {
			int b = bytes[pos++] & 0xff;
			int ch;
			if (b < 128) {
				if (0 == b)
					ch = 65533;
				else
					ch = b;
			} else if (b < 192)
				ch = 65533;
			else if (b < 224) {
				if (pos < end && (bytes[pos] & 0xc0) == 128) {
					ch = ((b & 0x1f) << 6 | bytes[pos++] & 0x3f);
					if (ch < 128)
						ch = 65533;
				} else
					ch = 65533;
			} else if (b < 240) {
				if (pos + 1 < end && 128 == (bytes[pos] & 0xc0)
						&& 128 == (bytes[1 + pos] & 0xc0)) {
					ch = ((b & 0xf) << 12 | (bytes[pos++] & 0x3f) << 6
							| bytes[pos++] & 0x3f);
					if (ch < 2048)
						ch = 65533;
				} else
					ch = 65533;
			} else if (b < 248) {
				if (!(pos + 2 < end && (bytes[pos] & 0xc0) == 128
						&& (bytes[pos + 1] & 0xc0) == 128
						&& 128 == (bytes[pos + 2] & 0xc0)))
					ch = 65533;
				else {
					int codePoint = ((b & 0x7) << 18
							| (bytes[pos++] & 0x3f) << 12
							| (bytes[pos++] & 0x3f) << 6
							| bytes[pos++] & 0x3f);
					if (codePoint < 65536 || codePoint > 1114111)
						ch = 65533;
					else
						ch = 65533;
				}
			} else
				ch = 65533;
			chars[count++] = (char) ch;
		}
		return new String(chars, 0, count);
	}

	public static String decodeUtf8Checked(byte[] bytes, int i, int length) {
		char[] chars = new char[length];
		int count = 0;
		int pos = i;
		int end = length + i;
		while (pos < end) {
			int b = bytes[pos++] & 0xff;
			int ch;
			if (b < 128) {
				if (0 == b)
					ch = 65533;
				else
					ch = b;
			} else if (b < 192)
				ch = 65533;
			else if (b < 224) {
				if (pos < end && (bytes[pos] & 0xc0) == 128) {
					ch = ((b & 0x1f) << 6 | bytes[pos++] & 0x3f);
					if (ch < 128)
						ch = 65533;
				} else
					ch = 65533;
			} else if (b < 240) {
				if (pos + 1 < end && 128 == (bytes[pos] & 0xc0)
						&& 128 == (bytes[1 + pos] & 0xc0)) {
					ch = ((b & 0xf) << 12 | (bytes[pos++] & 0x3f) << 6
							| bytes[pos++] & 0x3f);
					if (ch < 2048)
						ch = 65533;
				} else
					ch = 65533;
			} else if (b < 248) {
				if (!(pos + 2 < end && (bytes[pos] & 0xc0) == 128
						&& (bytes[pos + 1] & 0xc0) == 128
						&& 128 == (bytes[pos + 2] & 0xc0)))
					ch = 65533;
				else {
					int codePoint = ((b & 0x7) << 18
							| (bytes[pos++] & 0x3f) << 12
							| (bytes[pos++] & 0x3f) << 6
							| bytes[pos++] & 0x3f);
					if (codePoint < 65536 || codePoint > 1114111)
						ch = 65533;
					else
						ch = 65533;
				}
			} else
				ch = 65533;
			chars[count++] = (char) ch;
		}
		return new String(chars, 0, count);
	}

	/**
	 * Same count as utf8Length(CharSequence).
	 */
	public static int utf8Size(CharSequence charsequence) {
		int i = charsequence.length();
		int size = 0;
		for (int index = 0; index < i; index++) {
			char c = charsequence.charAt(index);
			if (c <= '\u007f')
				size++;
			else if (c <= '\u07ff')
				size += 2;
			else
				size += 3;
		}
		return size;
	}

	/**
	 * Subtracts a fixed step from ObjectUtil.framePoolSize on every call.
	 */
	static final void adjustCounter(short i) {
		try {
			ObjectUtil.framePoolSize -= 1294837169;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "wb.i("
					+ ')');
		}
	}

	/**
	 * Reads an id from intStack after moving intStackSize, resolves it through
	 * BitMask.findCachedDefinition, and passes the result with this frame to CameraX.openDialog.
	 */
	static final void runScriptOp(ScriptFrame scriptframe, int i) {
		try {
			CameraX.openDialog(
					BitMask.findCachedDefinition(
							scriptframe.intStack[((scriptframe.intStackSize -= 1542421643) * -524809437)],
							1910808511),
					scriptframe, (byte) 11);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "wb.bp("
					+ ')');
		}
	}

	/**
	 * The frame's useSecondary flag selects which block's currentFile is read. A null defaultName
	 * is stored as "", so the string stack never receives null here.
	 */
	static final void getExamineText(ScriptFrame scriptframe, int i) {
		try {
			ColorTable variablesection = ((scriptframe.useSecondary
					? scriptframe.secondaryBlock
					: scriptframe.primaryBlock).currentFile);
			if (variablesection.defaultName == null)
				scriptframe.stringStack[(scriptframe.objSp -= 1703722911) * 201286561 - 1] = "";
			else
				scriptframe.stringStack[((scriptframe.objSp -= 1703722911)
						* 201286561 - 1)] = (variablesection.defaultName);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "wb.rn("
					+ ')');
		}
	}

	static final void fetchArrayValue(ScriptFrame scriptframe, short i) {
		try {
			scriptframe.intStackSize -= -877826377;
			// The five operands sit in consecutive intStack slots from the adjusted base:
			// secondary key, primary key, record id, array id, then array index.
			int secondaryKey = scriptframe.intStack[-524809437 * scriptframe.intStackSize];
			int primaryKey = scriptframe.intStack[(1 + scriptframe.intStackSize
					* -524809437)];
			int recordId = scriptframe.intStack[(2 + scriptframe.intStackSize
					* -524809437)];
			int arrayId = scriptframe.intStack[(3 + scriptframe.intStackSize
					* -524809437)];
			int arrayIndex = scriptframe.intStack[(4 + scriptframe.intStackSize
					* -524809437)];
			// Each failed check throws an empty RuntimeException, which is then wrapped with this
			// method's tag. The checks reject record id -1, key or value type ids that differ from
			// the record's, and an array that is null or too short for arrayIndex.
			if (-1 == recordId)
				throw new RuntimeException();
			RecordOp recordop = ((RecordOp) (ComponentRegistry.musicPlayer
					.lookup(recordId, -1811176832)));
			if (recordop.keyType.getId((byte) -57) != primaryKey)
				throw new RuntimeException();
			if (recordop.valueType.getId((byte) -33) != secondaryKey)
				throw new RuntimeException();
			int[] values = recordop.fetchArray(arrayId, (byte) 102);
			if (arrayIndex < 0 || values == null || values.length <= arrayIndex)
				throw new RuntimeException();
			// The fetched element is written back to intStack as the handler's only result.
			scriptframe.intStack[((scriptframe.intStackSize += 1542421643)
					* -524809437 - 1)] = values[arrayIndex];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "wb.xc("
					+ ')');
		}
	}

	/**
	 * The looked-up id is replaced on the stack with 1 when the definition's hasBlend is set, and
	 * with 0 otherwise.
	 */
	static final void pushBoolFlag(ScriptFrame scriptframe, int i) {
		try {
			int id = (scriptframe.intStack[(scriptframe.intStackSize -= 1542421643)
					* -524809437]);
			ObjectDefinition2 namedentry = ((ObjectDefinition2) (BoostableStat.definitionCache
					.lookup(id, -1819929087)));
			scriptframe.intStack[((scriptframe.intStackSize += 1542421643)
					* -524809437 - 1)] = (namedentry.hasBlend ? 1 : 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "wb.aei("
					+ ')');
		}
	}

	static final void processAll(ScriptFrame scriptframe, int i) {
		try {
			ResourceIndex.popAndNotify(scriptframe, (scriptframe.activeObject),
					(byte) 94);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "wb.all("
					+ ')');
		}
	}

	static final void drawString(ScriptFrame scriptframe, int i) {
		try {
			scriptframe.intStackSize -= 1874719276;
			// Four ints from consecutive slots supply x, y, color and width; every other render
			// argument is fixed.
			int x = (scriptframe.intStack[scriptframe.intStackSize * -524809437]);
			int y = (scriptframe.intStack[(1 + scriptframe.intStackSize
					* -524809437)]);
			int color = (scriptframe.intStack[(2 + scriptframe.intStackSize
					* -524809437)]);
			int width = (scriptframe.intStack[(3 + scriptframe.intStackSize
					* -524809437)]);
			StackOpcodes.fallbackProvider.render(CommandType.stateLink,
					x, y, width, (Opcode.NONE_TYPE.getKeyFor(-2122168075)),
					GameStateReset.STATE_QUINARY, 0.0F, 0.0F, null, 0, 256,
					color, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"wb.ul(" + ')');
		}
	}

	/**
	 * Builds the text backwards: i low-order digits form the fraction, then the decimal separator,
	 * then integer digits with a group separator after every third when grouping is on, then '-',
	 * and finally reverses. Defaults are 44 (',') for decimals and 46 ('.') for groups; DOT_GROUP
	 * swaps them, and NBSP_GROUP sets groups to 160, a no-break space. Example: 1234567 with i =
	 * 2, grouping on and the default archive gives "12.345,67".
	 */
	public static String formatNumber(long l, int i, boolean grouping,
			Archive archive, int unused) {
		try {
			int decimalSeparator = 44;
			int groupSeparator = 46;
			if (Archive.DOT_GROUP == archive) {
				decimalSeparator = 46;
				groupSeparator = 44;
			}
			if (archive == Archive.NBSP_GROUP)
				groupSeparator = 160;
			int negative = 0;
			if (l < 0L) {
				negative = 1;
				l = -l;
			}
			StringBuilder stringbuilder = new StringBuilder(26);
			if (i > 0) {
				for (int digit = 0; digit < i; digit++) {
					// The int casts wrap on large values, but (int) l minus ten times the int of
					// the quotient still equals l mod 10, because both sides wrap by the same
					// modulus.
					int previous = (int) l;
					l /= 10L;
					stringbuilder.append((char) (previous + 48 - (int) l * 10));
				}
				stringbuilder.append((char) decimalSeparator);
			}
			int groupCount = 0;
			// The loop tests for zero only after appending, so at least one integer digit is
			// always emitted. So 0 prints as "0", and 5 with i = 2 prints as "0,05".
			for (;;) {
				int previous = (int) l;
				l /= 10L;
				stringbuilder.append((char) (previous + 48 - (int) l * 10));
				if (l == 0L)
					break;
				if (grouping) {
					groupCount++;
					if (0 == groupCount % 3)
						stringbuilder.append((char) groupSeparator);
				}
			}
			if (negative != 0)
				stringbuilder.append('-');
			return stringbuilder.reverse().toString();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"wb.f(" + ')');
		}
	}
}
