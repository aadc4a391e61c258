/*
 * Reads an unsigned big-endian short and a signed byte into intValue and byteValue, then passes
 * both to GameHolder.applyLevel. decode and readFields read the same two values in the same order.
 * apply, applyFields and applyFieldsAlt each make the same applyLevel call, so any of them can
 * follow either read.
 */
package unnamed;

public class ByteIntValue extends ScriptNode {

	@Override
	void decode(final ByteReader input, final int dummy) {
		try {
			// The short must come before the byte in the stream. intValue is stored multiplied by
			// one constant and multiplied by another wherever it is used, so the two constants
			// must change together.
			this.intValue = input.getUnsignedShortBE(1780791789) * -485050373;
			this.byteValue = input.getByte((short) 256);
		} catch (final RuntimeException runtimeexception) {
			// Any RuntimeException is rethrown through ExceptionWrapper with a fixed context
			// string. readFields and applyFields do the same work without this wrapping.
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoc.z(").append(')').toString());
		}
	}

	@Override
	void apply(final GameHolder holder, final int dummy) {
		try {
			holder.applyLevel(this.intValue * -1188054221, this.byteValue, -626657075);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoc.i(").append(')').toString());
		}
	}

	@Override
	void readFields(final ByteReader input) {
		this.intValue = input.getUnsignedShortBE(1780791789) * -485050373;
		this.byteValue = input.getByte((short) 256);
    }

	@Override
	void applyFields(final GameHolder holder) {
		holder.applyLevel(this.intValue * -1188054221, this.byteValue, -626657075);
	}

	@Override
	void applyFieldsAlt(final GameHolder holder) {
		holder.applyLevel(this.intValue * -1188054221, this.byteValue, -626657075);
	}

	ByteIntValue(final ScriptBlock parentBlock) {
		try {
			block = parentBlock;
			intValue = 485050373;
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoc.<init>(").append(')').toString());
		}
	}

	final ScriptBlock block;

	int intValue;
	byte byteValue;
}
