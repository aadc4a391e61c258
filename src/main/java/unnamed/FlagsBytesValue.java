/*
 * Reads a flag byte followed by four signed bytes and copies them unchanged onto GameHolder's
 * enabled, rangeMin, rangeMax, weight and shift fields. decode and readFields consume the same
 * five bytes in the same order. The three apply methods write the same five fields, overwriting
 * whatever the holder held before.
 */
package unnamed;

public class FlagsBytesValue extends ScriptNode {

	FlagsBytesValue(final ScriptBlock parentBlock) {
		try {
			block = parentBlock;
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aog.<init>(").append(')').toString());
		}
	}

	@Override
	void decode(final ByteReader input, final int dummy) {
		try {
			// As with the other flags, only a byte of exactly 1 gives true. The four bytes after
			// it are read in field order byteOne to byteFour, and that order must match the
			// encoder.
			this.boolValue = input.getUnsignedByte((short) -20563) == 1;

			this.byteOne = input.getByte((short) 256);
			this.byteTwo = input.getByte((short) 256);
			this.byteThree = input.getByte((short) 256);
			this.byteFour = input.getByte((short) 256);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aog.z(").append(')').toString());
		}
	}

	@Override
	void apply(final GameHolder holder, final int dummy) {
		try {
			// The bytes are copied without any range check or conversion, so a stored 0xFF reaches
			// the holder as -1.
			holder.enabled = this.boolValue;
			holder.rangeMin = this.byteOne;
			holder.rangeMax = this.byteTwo;
			holder.weight = this.byteThree;
			holder.shift = this.byteFour;
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aog.i(").append(')').toString());
		}
	}

	@Override
	void readFields(final ByteReader input) {
		this.boolValue = input.getUnsignedByte((short) -20352) == 1;

		this.byteOne = input.getByte((short) 256);
		this.byteTwo = input.getByte((short) 256);
		this.byteThree = input.getByte((short) 256);
		this.byteFour = input.getByte((short) 256);
	}

	@Override
	void applyFieldsAlt(final GameHolder holder) {
		holder.enabled = this.boolValue;
		holder.rangeMin = this.byteOne;
		holder.rangeMax = this.byteTwo;
		holder.weight = this.byteThree;
		holder.shift = this.byteFour;
	}

	@Override
	void applyFields(final GameHolder holder) {
		holder.enabled = this.boolValue;
		holder.rangeMin = this.byteOne;
		holder.rangeMax = this.byteTwo;
		holder.weight = this.byteThree;
		holder.shift = this.byteFour;
	}

	boolean boolValue;
	byte byteOne;
	byte byteTwo;
	byte byteThree;
	byte byteFour;

	final ScriptBlock block;
}
