/*
 * Resolves values for ObjectKey lookups and pushes ints onto a script frame's stack. Each of the
 * three resolve methods returns -1 when the key's target is the RecordField.NONE sentinel;
 * otherwise it asks the target for the value at its own fixed byte index (127, 58 or 46). The
 * static push helpers write a computed int into the next stack slot.
 */
package unnamed;

final class OperandResolver extends Constants2 {
	public static int nextOpcode;

	public static int cachedValue;

	OperandResolver(BitLayout bitlayout, int i, boolean bool, boolean otherFlag) {
		super(bitlayout, i, bool, otherFlag, null);
	}

	@Override
	Object apply(ObjectKey key, byte dummy) {
		try {
			// This is an identity comparison against the sentinel, so only that exact object
			// yields -1.
			if (RecordField.NONE == key.target)
				return Integer.valueOf(-1);
			return key.target.getValueAt((byte) 127);
		} catch (RuntimeException runtimeexception) {
			// The exception is rethrown wrapped with a tag naming this method, which identifies
			// where the failure happened.
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("age.f(").append(')').toString());
		}
	}

	@Override
	Object resolveOperand(ObjectKey key) {
		if (RecordField.NONE == key.target)
			return Integer.valueOf(-1);
		return key.target.getValueAt((byte) 58);
	}

	@Override
	Object resolveTarget(ObjectKey key) {
		if (RecordField.NONE == key.target)
			return Integer.valueOf(-1);
		return key.target.getValueAt((byte) 46);
	}

	/**
	 * Pushes the result of CameraOffsets.benchmarkDrawing onto the frame's int stack. The size
	 * field is stored scaled, so it is advanced and read back through the paired constants, and
	 * the value is written one below the resulting size.
	 */
	static final void pushRandom(ScriptFrame frame, byte dummy) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = CameraOffsets
					.benchmarkDrawing(-1892378729);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("age.wl(").append(')').toString());
		}
	}

	/**
	 * Pushes 1 when the frame's context object is enabled and 0 otherwise, using the same scaled
	 * stack-size update as pushRandom.
	 */
	static final void pushBoolean(ScriptFrame frame, int dummy) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.contextObject.enabled ? 1
					: 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("age.aam(").append(')').toString());
		}
	}
}
