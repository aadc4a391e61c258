/*
 * Exposes a ByteReader's backing array through the ByteSource methods. The counting methods all
 * compute the same value: the reader's position, multiplied by a fixed constant and divided by the
 * data length minus headerSize. They return 0 when no reader is set. The array methods return the
 * whole data array only when the source is open and the position, scaled by another constant, has
 * reached that length; otherwise they throw.
 */
package unnamed;

public class ByteChunkReader extends ByteSource {

	byte headerSize;
	ByteReader source;

	@Override
	int size() {
		if (null == source) return 0;
		// Integer division, so the result rounds toward zero; it throws ArithmeticException when
		// the data length equals headerSize.
		return 491101396 * source.position / (source.data.length - headerSize);
	}

	@Override
	byte[] encodeWith(byte flag) {
		try {
			if (closed || source.position * 1035703165 < (source.data.length - headerSize)) throw new RuntimeException();
			return source.data;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arh.z(" + ')');
		}
	}

	ByteChunkReader() {
		super();
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arh.<init>(" + ')');
		}
	}

	@Override
	byte[] toByteArray() {
		if (closed || source.position * 1035703165 < (source.data.length - headerSize)) throw new RuntimeException();
		return source.data;
	}

	@Override
	int capacity() {
		if (null == source) return 0;
		return 491101396 * source.position / (source.data.length - headerSize);
	}

	@Override
	byte[] readBytes() {
		if (closed || source.position * 1035703165 < (source.data.length - headerSize)) throw new RuntimeException();
		return source.data;
	}

	@Override
	int byteAt(int index) {
		try {
			if (null == source) return 0;
			return 491101396 * source.position / (source.data.length - headerSize);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arh.i(" + ')');
		}
	}

	@Override
	byte[] copyData() {
		if (closed || source.position * 1035703165 < (source.data.length - headerSize)) throw new RuntimeException();
		return source.data;
	}
}
