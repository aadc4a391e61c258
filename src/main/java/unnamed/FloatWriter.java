/*
 * ByteReader subtype that stores a float into data as the four bytes of the int
 * Stream.floatToRawIntBits returns for it. writeFloat, putFloat, writeFloatBE, putFloatBE and
 * appendFloat write the most significant byte first. writeFloatLE and putFloatLE write the least
 * significant byte first.
 */
package unnamed;

import jaclib.memory.Stream;

public class FloatWriter extends ByteReader {

	void writeFloat(float f) {
		// Each store updates position and then indexes with the new value, so the four lines must
		// stay in this order; for bits 0x3F800000 they write 0x3F, 0x80, 0x00, 0x00.
		int i = Stream.floatToRawIntBits(f);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 24);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 16);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 8);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) i;
	}

	void putFloat(float f) {
		int i = Stream.floatToRawIntBits(f);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 24);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 16);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 8);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) i;
	}

	void writeFloatLE(float f) {
		int i = Stream.floatToRawIntBits(f);
		// Reverse order: bits 0x3F800000 go out as 0x00, 0x00, 0x80, 0x3F.
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) i;
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 8);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 16);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 24);
	}

	void writeFloatBE(float f) {
		int i = Stream.floatToRawIntBits(f);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 24);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 16);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 8);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) i;
	}

	void putFloatBE(float f) {
		int i = Stream.floatToRawIntBits(f);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 24);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 16);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 8);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) i;
	}

	FloatWriter(int i) {
		// The writers check no bounds; an index past data throws ArrayIndexOutOfBoundsException,
		// so the caller must leave room for four bytes.
		super(i);
	}

	void appendFloat(float f) {
		int i = Stream.floatToRawIntBits(f);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 24);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 16);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 8);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) i;
	}

	void putFloatLE(float f) {
		int i = Stream.floatToRawIntBits(f);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) i;
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 8);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 16);
		data[(position -= 1691894315) * 1035703165 - 1] = (byte) (i >> 24);
	}

}
