package unnamed;

/**
 * ready is volatile, so a change made on one thread is seen by others; it starts true while closed
 * and dirty start false.
 */
public abstract class ByteSource extends BaseNode {

	boolean closed;

	volatile boolean ready = true;

	boolean dirty;

	abstract byte[] toByteArray();

	abstract int byteAt(int i);

	abstract byte[] encodeWith(byte i);

	abstract byte[] readBytes();

	abstract byte[] copyData();

	abstract int size();

	abstract int capacity();

	/** The downloaded bytes once complete; the same as encodeWith (the tagged data getter). */
	byte[] getBytes(byte dummy) {
		return this.encodeWith(dummy);
	}

	ByteSource() {
		try {
			/* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apt.<init>(" + ')');
		}
	}

}
