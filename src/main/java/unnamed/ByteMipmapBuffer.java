/*
 * Builds a byte array with two bytes for each cell of a width × height × slices grid and fills it
 * through the inherited generate pass. The three storeSample overrides of DecayEncoder each write
 * one cell's pair. createBuffer, allocate and createBufferCopy do identical work, and each
 * replaces the buffer field with a new array.
 */
package unnamed;

public class ByteMipmapBuffer extends DecayEncoder {

	byte[] buffer;

	ByteMipmapBuffer() {
		super(12, 5, 16, 2, 2, 0.45F);
	}

	byte[] createBuffer(int width, int height, int slices) {
		// The field is assigned before generate runs, so any store call made during generate
		// writes into this new array.
		this.buffer = new byte[width * height * slices * 2];
		generate(width, height, slices);
		return this.buffer;
	}

	@Override
	void storeSampleA(int index, byte sample) {
		// Cell index owns bytes 2·index and 2·index+1. The sample is read unsigned and halved,
		// then 127 is added. Sample 0 stores 127, while sample -1 (255) gives 127 + 127 = 254,
		// which wraps to byte -2.
		int offset = index * 2;
		byte value = (byte) ((sample & 255) >> 1);
		this.buffer[offset++] = (byte) (127 + value);
		this.buffer[offset] = (byte) (value + 127);
	}
	
	@Override
	void storeSampleC(int index, byte sample) {
		int offset = index * 2;
		byte value = (byte) ((sample & 255) >> 1);
		this.buffer[offset++] = (byte) (value + 127);
		this.buffer[offset] = (byte) (127 + value);
	}

	@Override
	void storeSampleB(int index, byte sample) {
		int offset = index * 2;
		byte value = (byte) ((sample & 255) >> 1);
		this.buffer[offset++] = (byte) (value + 127);
		this.buffer[offset] = (byte) (value + 127);
	}

	byte[] allocate(int width, int height, int slices) {
		this.buffer = new byte[width * height * slices * 2];
		generate(width, height, slices);
		return this.buffer;
	}

	byte[] createBufferCopy(int width, int height, int slices) {
		this.buffer = new byte[width * height * slices * 2];
		generate(width, height, slices);
		return this.buffer;
	}
}
