/*
 * Reads a string followed by a big-endian int, keeps only the string, and assigns it to
 * GameHolder.name in apply, applyFields or applyFieldsAlt. decode and readFields consume the same
 * layout, so the next record starts right after the int.
 */
package unnamed;

public class StringValue extends ScriptNode {

	StringValue(final ScriptBlock parentBlock) {
		try {
			block = parentBlock;
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoh.<init>(").append(')').toString());
		}
	}

	@Override
	void decode(final ByteReader input, final int dummy) {
		try {
			this.textValue = input.getCString5((byte) 13);
			// The int is read only to move past it; its value is discarded, and dropping this read
			// would misalign every later field.
			input.getIntBigEndian(1763939006);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoh.z(").append(')').toString());
		}
	}

	@Override
	void apply(final GameHolder holder, final int opcode) {
		try {
			// The name is assigned as it is, so a null or empty decoded string replaces the
			// holder's previous name.
			holder.name = this.textValue;
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("aoh.i(").append(')').toString());
		}
	}

	@Override
	void readFields(final ByteReader input) {
		this.textValue = input.getCString5((byte) 101);
		input.getIntBigEndian(1969512341);
	}

	@Override
	void applyFields(final GameHolder holder) {
		holder.name = this.textValue;
	}

	@Override
	void applyFieldsAlt(final GameHolder holder) {
		holder.name = this.textValue;
	}

	final ScriptBlock block;
	String textValue;
}
