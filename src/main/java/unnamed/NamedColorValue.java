/*
 * Reads an optional string and, when it is present, two signed bytes, then copies them to an
 * EntryList's label, majorVersion and minorVersion. readPayload, readHeader and readBody consume
 * the same layout. process, writeTo, finish, encode and applyTo make the same copy, and each
 * assigns label even when it is null.
 */
package unnamed;

public class NamedColorValue extends EntryProcessor {

	@Override
	void process(final EntryList list, final byte dummy) {
		try {
			list.label = this.textValue;
			// A null text clears label but leaves the version fields untouched; for example, a
			// list holding 3 and 1 keeps 3 and 1.
			if (null != this.textValue) {
				list.majorVersion = this.firstByte;
				list.minorVersion = this.secondByte;
			}
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoe.i(").append(')').toString());
		}
	}

	@Override
	void readPayload(final ByteReader input, final int dummy) {
		try {
			// A null string means the rest of the record is absent. No further bytes are read, so
			// the next read starts right after the string.
			this.textValue = input.getNullableString2(1239983596);
			if (this.textValue != null) {
				// One byte between the string and the two version bytes is read and discarded.
				// Dropping this read would shift both version bytes by one position.
				input.getUnsignedByte((short) -32366);
				this.firstByte = input.getByte((short) 256);
				this.secondByte = input.getByte((short) 256);
			}
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoe.z(").append(')').toString());
		}
	}

	@Override
	void readHeader(final ByteReader input) {
		// Reads the same layout as readPayload, without the exception wrapping. When the string is
		// null, firstByte and secondByte keep their earlier values, but they are copied only when
		// the text is non-null.
		this.textValue = input.getNullableString2(1239983596);
		if (this.textValue != null) {
			input.getUnsignedByte((short) 7522);
			this.firstByte = input.getByte((short) 256);
			this.secondByte = input.getByte((short) 256);
		}
    }

	@Override
	void readBody(final ByteReader input) {
		this.textValue = input.getNullableString2(1239983596);
		if (this.textValue != null) {
			input.getUnsignedByte((short) -6778); // skip unused byte
			this.firstByte = input.getByte((short) 256);
			this.secondByte = input.getByte((short) 256);
		}
	}

	@Override
	void writeTo(final EntryList list) {
		list.label = this.textValue;
		if (null != this.textValue) {
			list.majorVersion = this.firstByte;
			list.minorVersion = this.secondByte;
		}
	}

	@Override
	void finish(final EntryList list) {
		list.label = this.textValue;
		if (null != this.textValue) {
			list.majorVersion = this.firstByte;
			list.minorVersion = this.secondByte;
		}
	}

	@Override
	void encode(final EntryList list) {
		list.label = this.textValue;
		if (null != this.textValue) {
			list.majorVersion = this.firstByte;
			list.minorVersion = this.secondByte;
		}
	}

	@Override
	void applyTo(final EntryList list) {
		list.label = this.textValue;
		if (null != this.textValue) {
			list.majorVersion = this.firstByte;
			list.minorVersion = this.secondByte;
		}
	}

	NamedColorValue(LibraryLoader parentLoader) {
		try {
			loader = parentLoader;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoe.<init>(").append(')').toString());
		}
	}

	final LibraryLoader loader;

	String textValue;
	byte firstByte;
	byte secondByte;
}
