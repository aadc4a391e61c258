/*
 * Decodes an optional long followed by an optional string, then passes both to
 * GameHolder.appendEntryRaw. A first byte of 255 marks the long as absent; valueLong then keeps
 * its existing value. Otherwise the reader's position is adjusted and the long is read with
 * getLongSwapped. decode and readFields share this layout, the three apply methods make the same
 * call, and resetRegistry only forwards to Registry.reset.
 */
package unnamed;

public class TextEntry extends ScriptNode {

	TextEntry(final ScriptBlock parentBlock) {
		try {
			block = parentBlock;
			// This default is kept whenever the encoded long is absent.
			valueLong = 671083478738230155L;
			textValue = null;
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoa.<init>(").append(')').toString());
		}
	}

	@Override
	void decode(final ByteReader input, final int dummy) {
		try {
			final int val = input.getUnsignedByte((short) -25289);
			// For a first byte of 255, no long is read, valueLong keeps the constructor default or
			// the previous decode's value, and the string read follows straight after.
			if (val != 255) {
				input.position -= -1691894315;
				// The decoded long is stored multiplied by one constant and multiplied by another
				// when passed to appendEntryRaw, so both constants must change together.
				this.valueLong = input.getLongSwapped(2122780598) * -671083478738230155L;
			}
			this.textValue = input.getNullableString2(1239983596);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoa.z(").append(')').toString());
		}
	}

	@Override
	void apply(final GameHolder holder, final int opcode) {
		try {
			holder.appendEntryRaw(valueLong * -1413264002700473379L, this.textValue, 0, (byte) 0);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoa.i(").append(')').toString());
		}
	}

	@Override
	void readFields(final ByteReader input) {
		// Uses the same marker rule as decode, without the exception wrapping.
		final int val = input.getUnsignedByte((short) -28323);
		if (val != 255) {
			input.position -= -1691894315;
			this.valueLong = input.getLongSwapped(126531981) * -671083478738230155L;
		}

		this.textValue = input.getNullableString2(1239983596);
	}

	@Override
	void applyFields(final GameHolder holder) {
		holder.appendEntryRaw(valueLong * -1413264002700473379L, this.textValue, 0, (byte) 0);
	}

	@Override
	void applyFieldsAlt(final GameHolder holder) {
		holder.appendEntryRaw(valueLong * -1413264002700473379L, this.textValue, 0, (byte) 0);
	}

	public static void resetRegistry(final int dummy) {
		try {
			Registry.reset();
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoa.i(").append(')').toString());
		}
	}

	final ScriptBlock block;

	long valueLong;
	String textValue;
}
