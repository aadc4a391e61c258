package unnamed;

/**
 * The bzip2 decoder PackedConfig.unpackBytes hands a PACKED container to: the compressed stream starts at the given
 * offset of the container (after its 9-byte header) and carries no "BZh" stream header, so it begins with the first
 * block's magic. Blocks are decoded in turn (Huffman-coded move-to-front symbols, the inverse Burrows-Wheeler
 * transform, then the run-length step) until the end-of-stream magic, and the bytes are written to the output array.
 * Block checksums are not verified.
 */
public class Decompressor {

	/** The largest block a stream may hold (level 9: 900000 bytes). */
	static final int MAX_BLOCK = 900000;

	/** Huffman groups change every 50 symbols. */
	static final int GROUP_SIZE = 50;

	/** The longest Huffman code bzip2 writes is 20 bits; the tables leave room above it. */
	static final int MAX_CODE_LENGTH = 23;

	/** The block magic (the digits of pi) and the end-of-stream magic (the digits of sqrt(pi)). */
	static final long BLOCK_MAGIC = 0x314159265359L;
	static final long END_MAGIC = 0x177245385090L;

	final byte[] input;
	final int inputEnd;
	int inputPosition;
	int bitBuffer;
	int bitCount;

	int[] tt;

	Decompressor(byte[] input, int offset, int length) {
		this.input = input;
		this.inputPosition = offset;
		this.inputEnd = offset + length;
	}

	/**
	 * Decodes the bzip2 stream of compressedLength bytes at offset of data into output, writing at most outputLength
	 * bytes, and returns the number of bytes written.
	 */
	static int decompress(byte[] output, int outputLength, byte[] data, int compressedLength, int offset) {
		Decompressor decoder = new Decompressor(data, offset, compressedLength);
		return decoder.decodeStream(output, outputLength);
	}

	int readBits(int count) {
		while (this.bitCount < count) {
			if (this.inputPosition >= this.inputEnd) {
				throw new RuntimeException();
			}
			this.bitBuffer = this.bitBuffer << 8 | this.input[this.inputPosition++] & 0xff;
			this.bitCount += 8;
		}
		this.bitCount -= count;
		return this.bitBuffer >>> this.bitCount & (1 << count) - 1;
	}

	int readBit() {
		return readBits(1);
	}

	long readMagic() {
		long high = readBits(24);
		long low = readBits(24);
		return high << 24 | low;
	}

	int decodeStream(byte[] output, int outputLength) {
		int written = 0;
		while (true) {
			long magic = readMagic();
			if (magic == END_MAGIC) {
				readBits(16);
				readBits(16);
				return written;
			}
			if (magic != BLOCK_MAGIC) {
				throw new RuntimeException();
			}
			written = decodeBlock(output, outputLength, written);
		}
	}

	int decodeBlock(byte[] output, int outputLength, int written) {
		// The block checksum is read and not checked.
		readBits(16);
		readBits(16);
		if (readBit() != 0) {
			// Randomised blocks are an obsolete form that no current writer produces.
			throw new RuntimeException();
		}
		int origPtr = readBits(24);

		boolean[] inUse = new boolean[256];
		int inUse16 = readBits(16);
		for (int i = 0; i < 16; i++) {
			if ((inUse16 & 0x8000 >>> i) != 0) {
				int bits = readBits(16);
				for (int j = 0; j < 16; j++) {
					if ((bits & 0x8000 >>> j) != 0) {
						inUse[i * 16 + j] = true;
					}
				}
			}
		}
		byte[] seqToUnseq = new byte[256];
		int inUseCount = 0;
		for (int i = 0; i < 256; i++) {
			if (inUse[i]) {
				seqToUnseq[inUseCount++] = (byte) i;
			}
		}
		if (inUseCount == 0) {
			throw new RuntimeException();
		}
		int alphaSize = inUseCount + 2;

		int groupCount = readBits(3);
		if (groupCount < 2 || groupCount > 6) {
			throw new RuntimeException();
		}
		int selectorCount = readBits(15);
		if (selectorCount < 1) {
			throw new RuntimeException();
		}
		byte[] selectorMtf = new byte[selectorCount];
		for (int i = 0; i < selectorCount; i++) {
			int j = 0;
			while (readBit() != 0) {
				j++;
				if (j >= groupCount) {
					throw new RuntimeException();
				}
			}
			selectorMtf[i] = (byte) j;
		}
		byte[] selectors = new byte[selectorCount];
		byte[] groupOrder = new byte[groupCount];
		for (int i = 0; i < groupCount; i++) {
			groupOrder[i] = (byte) i;
		}
		for (int i = 0; i < selectorCount; i++) {
			int v = selectorMtf[i];
			byte group = groupOrder[v];
			for (; v > 0; v--) {
				groupOrder[v] = groupOrder[v - 1];
			}
			groupOrder[0] = group;
			selectors[i] = group;
		}

		int[][] limit = new int[groupCount][MAX_CODE_LENGTH + 1];
		int[][] base = new int[groupCount][MAX_CODE_LENGTH + 1];
		int[][] perm = new int[groupCount][alphaSize];
		int[] minLengths = new int[groupCount];
		for (int t = 0; t < groupCount; t++) {
			int[] lengths = new int[alphaSize];
			int current = readBits(5);
			for (int i = 0; i < alphaSize; i++) {
				while (true) {
					if (current < 1 || current > 20) {
						throw new RuntimeException();
					}
					if (readBit() == 0) {
						break;
					}
					if (readBit() == 0) {
						current++;
					} else {
						current--;
					}
				}
				lengths[i] = current;
			}
			int minLength = 32;
			int maxLength = 0;
			for (int i = 0; i < alphaSize; i++) {
				if (lengths[i] > maxLength) {
					maxLength = lengths[i];
				}
				if (lengths[i] < minLength) {
					minLength = lengths[i];
				}
			}
			createDecodeTables(limit[t], base[t], perm[t], lengths, minLength, maxLength, alphaSize);
			minLengths[t] = minLength;
		}

		if (this.tt == null) {
			this.tt = new int[MAX_BLOCK];
		}
		int[] tt = this.tt;
		int[] counts = new int[256];
		int[] mtf = new int[256];
		for (int i = 0; i < 256; i++) {
			mtf[i] = i;
		}
		int endOfBlock = inUseCount + 1;
		int blockLength = 0;
		int groupIndex = -1;
		int groupRemaining = 0;
		int[] groupLimit = null;
		int[] groupBase = null;
		int[] groupPerm = null;
		int groupMinLength = 0;
		int runLength = -1;
		int runWeight = 1;
		while (true) {
			if (groupRemaining == 0) {
				groupIndex++;
				if (groupIndex >= selectorCount) {
					throw new RuntimeException();
				}
				groupRemaining = GROUP_SIZE;
				int group = selectors[groupIndex];
				groupLimit = limit[group];
				groupBase = base[group];
				groupPerm = perm[group];
				groupMinLength = minLengths[group];
			}
			groupRemaining--;
			int length = groupMinLength;
			int code = readBits(length);
			while (length <= 20 && code > groupLimit[length]) {
				length++;
				code = code << 1 | readBit();
			}
			if (length > 20) {
				throw new RuntimeException();
			}
			int symbol = groupPerm[code - groupBase[length]];

			if (symbol == 0 || symbol == 1) {
				// RUNA adds the current weight, RUNB twice it; the weight doubles with each symbol of the run.
				if (runLength < 0) {
					runLength = 0;
					runWeight = 1;
				}
				runLength += (symbol + 1) * runWeight;
				runWeight <<= 1;
				continue;
			}
			if (runLength >= 0) {
				int value = seqToUnseq[mtf[0]] & 0xff;
				counts[value] += runLength;
				if (blockLength + runLength > MAX_BLOCK) {
					throw new RuntimeException();
				}
				for (int i = 0; i < runLength; i++) {
					tt[blockLength++] = value;
				}
				runLength = -1;
			}
			if (symbol == endOfBlock) {
				break;
			}
			int index = symbol - 1;
			int moved = mtf[index];
			for (int i = index; i > 0; i--) {
				mtf[i] = mtf[i - 1];
			}
			mtf[0] = moved;
			int value = seqToUnseq[moved] & 0xff;
			counts[value]++;
			if (blockLength >= MAX_BLOCK) {
				throw new RuntimeException();
			}
			tt[blockLength++] = value;
		}
		if (origPtr < 0 || origPtr >= blockLength) {
			throw new RuntimeException();
		}

		// Inverse Burrows-Wheeler transform: each entry keeps its byte in the low 8 bits and the index of the next
		// entry above them.
		int[] start = new int[256];
		for (int i = 1; i < 256; i++) {
			start[i] = start[i - 1] + counts[i - 1];
		}
		for (int i = 0; i < blockLength; i++) {
			int value = tt[i] & 0xff;
			tt[start[value]++] |= i << 8;
		}
		int position = tt[origPtr] >>> 8;

		// Run-length step: four equal bytes are followed by a count of further copies.
		int last = -1;
		int same = 0;
		for (int i = 0; i < blockLength; i++) {
			position = tt[position];
			int value = position & 0xff;
			position >>>= 8;
			if (same == 4) {
				for (int r = 0; r < value; r++) {
					if (written >= outputLength) {
						throw new RuntimeException();
					}
					output[written++] = (byte) last;
				}
				same = 0;
				continue;
			}
			if (value == last) {
				same++;
			} else {
				last = value;
				same = 1;
			}
			if (written >= outputLength) {
				throw new RuntimeException();
			}
			output[written++] = (byte) value;
		}
		return written;
	}

	/** Builds the canonical Huffman decoding tables (limit, base and the symbol permutation) of one group. */
	static void createDecodeTables(int[] limit, int[] base, int[] perm, int[] lengths, int minLength, int maxLength,
			int alphaSize) {
		int p = 0;
		for (int i = minLength; i <= maxLength; i++) {
			for (int j = 0; j < alphaSize; j++) {
				if (lengths[j] == i) {
					perm[p++] = j;
				}
			}
		}
		int[] countBelow = new int[MAX_CODE_LENGTH + 2];
		for (int i = 0; i < alphaSize; i++) {
			countBelow[lengths[i] + 1]++;
		}
		for (int i = 1; i < countBelow.length; i++) {
			countBelow[i] += countBelow[i - 1];
		}
		for (int i = 0; i <= MAX_CODE_LENGTH; i++) {
			limit[i] = -1;
		}
		int code = 0;
		for (int i = minLength; i <= maxLength; i++) {
			code += countBelow[i + 1] - countBelow[i];
			limit[i] = code - 1;
			code <<= 1;
		}
		for (int i = 0; i <= MAX_CODE_LENGTH; i++) {
			base[i] = countBelow[i];
		}
		for (int i = minLength + 1; i <= maxLength; i++) {
			base[i] = (limit[i - 1] + 1 << 1) - countBelow[i];
		}
	}
}
