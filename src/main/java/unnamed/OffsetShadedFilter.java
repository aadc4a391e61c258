/*
 * Turns single-byte samples into a buffer with two bytes per sample, mapping each unsigned byte
 * into the upper half of the byte range and writing it to both bytes of its slot. The three
 * allocate methods are identical: each replaces pixelBuffer with a zeroed array sized for the
 * volume, runs generate and returns that array.
 */
package unnamed;

public class OffsetShadedFilter extends DecayEncoder {

	byte[] pixelBuffer;

	@Override
	void storeSampleA(int index, byte colorByte) {
		int pixelPos = index * 2;
		// Sample index i owns bytes 2i and 2i+1, so index must stay below width*height*depth of
		// the last allocation. Halving and adding 127 maps 0 to 127 and 255 to 254. Stored as a
		// byte, 254 reads back as -2 but keeps its bits.
		int brightness = 127 + ((colorByte & 0xFF) >> 1);
		pixelBuffer[pixelPos++] = (byte) brightness;
		pixelBuffer[pixelPos] = (byte) brightness;
	}

	byte[] allocateBufferC(int width, int height, int depth) {
		// Two bytes per sample, so a 4 by 4 by 2 volume allocates 64 bytes.
		int size = width * height * depth * 2;
		pixelBuffer = new byte[size];
		super.generate(width, height, depth);
		return pixelBuffer;
	}

	byte[] allocateBufferB(int width, int height, int depth) {
		int size = width * height * depth * 2;
		pixelBuffer = new byte[size];
		super.generate(width, height, depth);
		return pixelBuffer;
	}

	@Override
	void storeSampleB(int index, byte colorByte) {
		int pixelPos = index * 2;
		int brightness = 127 + ((colorByte & 0xFF) >> 1);
		pixelBuffer[pixelPos++] = (byte) brightness;
		pixelBuffer[pixelPos] = (byte) brightness;
	}

	@Override
	void storeSampleC(int index, byte colorByte) {
		int pixelPos = index * 2;
		int brightness = 127 + ((colorByte & 0xFF) >> 1);
		pixelBuffer[pixelPos++] = (byte) brightness;
		pixelBuffer[pixelPos] = (byte) brightness;
	}

	OffsetShadedFilter() {
		super(12, 5, 16, 2, 2, 0.45F);
	}

	byte[] allocateBufferA(int width, int height, int depth) {
		int size = width * height * depth * 2;
		pixelBuffer = new byte[size];
		super.generate(width, height, depth);
		return pixelBuffer;
	}
}
