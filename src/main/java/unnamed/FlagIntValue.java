/*
 * Decodes an unsigned big-endian short and a one-byte flag, then hands both to
 * GameHolder.setBoolValue. decode and readFields read the same layout. apply, applyFields and
 * applyFieldsAlt make the same call and differ only in the last argument they pass.
 */
package unnamed;

public class FlagIntValue extends ScriptNode {

	FlagIntValue(final ScriptBlock parentBlock) {
		try {
			block = parentBlock;
			intValue = 317346033;
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aob.<init>(").append(')').toString());
		}
	}

	@Override
	void decode(final ByteReader input, final int dummy) {
		try {
			this.intValue = input.getUnsignedShortBE(1780791789) * -317346033;
			// The flag is true only when the byte is exactly 1; 0 and any other value, such as 2
			// or 255, read as false.
			this.flagValue = input.getUnsignedByte((short) -19438) == 1;
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aob.z(").append(')').toString());
		}
	}

	@Override
	void apply(final GameHolder holder, final int dummy) {
		try {
			// intValue is multiplied by a second constant before use, matching the constant
			// applied when it was decoded.
			holder.setBoolValue(this.intValue * -1232773137, this.flagValue, -1307187953);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aob.i(").append(')').toString());
		}
	}

	@Override
	void readFields(final ByteReader input) {
		this.intValue = input.getUnsignedShortBE(1780791789) * -317346033;
		this.flagValue = input.getUnsignedByte((short) 8181) == 1;
	}

	@Override
	void applyFields(final GameHolder holder) {
		holder.setBoolValue(this.intValue * -1232773137, this.flagValue, -1233732663);
	}

	@Override
	void applyFieldsAlt(final GameHolder holder) {
		holder.setBoolValue(this.intValue * -1232773137, this.flagValue, -1372916616);
	}

	final ScriptBlock block;

	int intValue;
	boolean flagValue;
}
