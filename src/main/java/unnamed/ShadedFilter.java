/*
 * Turns single-byte samples into a buffer with two bytes per sample, holding dark values and
 * writing each result to both bytes of the sample's slot. The three write overrides share one
 * formula.
 */
package unnamed;

public class ShadedFilter extends EnvelopeFilter {

	byte[] pixelBuffer;

	@Override
	void writeSample(int dest, byte byteVal) {
		int index = dest * 2;
		int level = byteVal & 255;
		// Multiplication binds tighter than the shift, so this is (3*level)>>5. 255 gives 765>>5 =
		// 23 and 10 gives 0, keeping the output in 0 to 23.
		int shadedVal = 3 * level >> 5;
		this.pixelBuffer[index++] = (byte) shadedVal;
		this.pixelBuffer[index] = (byte) shadedVal;
	}

	@Override
	void writeByte(int index, byte byteRef) {
		int pixelOffset = index * 2;
		int intensity = byteRef & 0xFF;
		int brightness = (intensity * 3) >> 5;
		pixelBuffer[pixelOffset++] = (byte) brightness;
		pixelBuffer[pixelOffset] = (byte) brightness;
	}

	byte[] allocateBuffer(int width, int height, int depth) {
		// two bytes per sample
		int size = width * height * depth * 2;
		pixelBuffer = new byte[size];
		super.generate(width, height, depth);
		return pixelBuffer;
	}

	@Override
	void writeCopy(int dest, byte byteVal) {
		int index = dest * 2;
		int level = byteVal & 255;
		int shadedVal = 3 * level >> 5;
		this.pixelBuffer[index++] = (byte) shadedVal;
		this.pixelBuffer[index] = (byte) shadedVal;
	}

	ShadedFilter() {
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}
}
