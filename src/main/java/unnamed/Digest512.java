package unnamed;

/**
 * The 512-bit message digest ParticleEmitter.digest checks archive data with (a 64-byte result; the data is
 * fed as a bit count, as in the ISO/IEC 10118-3 Whirlpool reference interface): reset, update, finish.
 * Whole bytes only: update hashes sourceBits / 8 bytes.
 */
public class Digest512 {

	/** Number of rounds of the block cipher. */
	static final int ROUNDS = 10;

	/** The substitution box, built from the E and R mini-boxes of the specification. */
	static final int[] SBOX = new int[256];

	/** The eight rotated lookup tables: substitution followed by the circulant MDS matrix (1, 1, 4, 1, 8, 5, 2, 9). */
	static final long[][] TABLES = new long[8][256];

	/** The round constants. */
	static final long[] ROUND_CONSTANTS = new long[ROUNDS + 1];

	static {
		int[] e = {0x1, 0xB, 0x9, 0xC, 0xD, 0x6, 0xF, 0x3, 0xE, 0x8, 0x7, 0x4, 0xA, 0x2, 0x5, 0x0};
		int[] r = {0x7, 0xC, 0xB, 0xD, 0xE, 0x4, 0x9, 0xF, 0x6, 0x3, 0x8, 0xA, 0x2, 0x5, 0x1, 0x0};
		int[] eInverse = new int[16];
		for (int index = 0; index < 16; index++) {
			eInverse[e[index]] = index;
		}
		for (int input = 0; input < 256; input++) {
			int left = e[input >> 4];
			int right = eInverse[input & 15];
			int mixed = r[left ^ right];
			SBOX[input] = e[left ^ mixed] << 4 | eInverse[right ^ mixed];
		}
		for (int input = 0; input < 256; input++) {
			long v1 = SBOX[input];
			long v2 = times2(v1);
			long v4 = times2(v2);
			long v5 = v4 ^ v1;
			long v8 = times2(v4);
			long v9 = v8 ^ v1;
			TABLES[0][input] = v1 << 56 | v1 << 48 | v4 << 40 | v1 << 32 | v8 << 24 | v5 << 16 | v2 << 8 | v9;
			for (int table = 1; table < 8; table++) {
				TABLES[table][input] = TABLES[table - 1][input] >>> 8 | TABLES[table - 1][input] << 56;
			}
		}
		for (int round = 1; round <= ROUNDS; round++) {
			int base = 8 * (round - 1);
			ROUND_CONSTANTS[round] = (TABLES[0][base] & 0xff00000000000000L) ^ (TABLES[1][base + 1] & 0x00ff000000000000L)
					^ (TABLES[2][base + 2] & 0x0000ff0000000000L) ^ (TABLES[3][base + 3] & 0x000000ff00000000L)
					^ (TABLES[4][base + 4] & 0x00000000ff000000L) ^ (TABLES[5][base + 5] & 0x0000000000ff0000L)
					^ (TABLES[6][base + 6] & 0x000000000000ff00L) ^ (TABLES[7][base + 7] & 0x00000000000000ffL);
		}
	}

	/** Doubling in GF(2^8) modulo x^8 + x^4 + x^3 + x^2 + 1. */
	static long times2(long value) {
		value <<= 1;
		if (value >= 0x100L) {
			value ^= 0x11dL;
		}
		return value;
	}

	/** The chaining value. */
	final long[] hash = new long[8];

	/** The block being filled. */
	final byte[] buffer = new byte[64];

	/** Bytes in buffer. */
	int bufferLength;

	/** Bits hashed so far (the length appended when finishing). */
	long bitLength;

	/** Starts a new digest. */
	public void reset(int dummy) {
		for (int index = 0; index < 8; index++) {
			hash[index] = 0L;
		}
		for (int index = 0; index < 64; index++) {
			buffer[index] = 0;
		}
		bufferLength = 0;
		bitLength = 0L;
	}

	/** Hashes the first sourceBits / 8 bytes of source. */
	public void update(byte[] source, long sourceBits) {
		int count = (int) (sourceBits >>> 3);
		for (int index = 0; index < count; index++) {
			buffer[bufferLength++] = source[index];
			if (bufferLength == 64) {
				processBlock();
				bufferLength = 0;
			}
		}
		bitLength += (long) count << 3;
	}

	/** Pads, hashes the length, and writes the 64-byte digest at offset. */
	public void finish(byte[] digest, int offset, int dummy) {
		long totalBits = bitLength;
		buffer[bufferLength++] = (byte) 0x80;
		if (bufferLength > 32) {
			while (bufferLength < 64) {
				buffer[bufferLength++] = 0;
			}
			processBlock();
			bufferLength = 0;
		}
		while (bufferLength < 56) {
			buffer[bufferLength++] = 0;
		}
		for (int shift = 56; shift >= 0; shift -= 8) {
			buffer[bufferLength++] = (byte) (totalBits >>> shift);
		}
		processBlock();
		bufferLength = 0;
		for (int index = 0; index < 8; index++) {
			long value = hash[index];
			for (int part = 0; part < 8; part++) {
				digest[offset + 8 * index + part] = (byte) (value >>> (56 - 8 * part));
			}
		}
	}

	/** One compression: the W block cipher keyed by the chaining value, in Miyaguchi-Preneel mode. */
	void processBlock() {
		long[] block = new long[8];
		long[] key = new long[8];
		long[] state = new long[8];
		long[] next = new long[8];
		for (int index = 0; index < 8; index++) {
			long value = 0L;
			for (int part = 0; part < 8; part++) {
				value = value << 8 | (buffer[8 * index + part] & 0xffL);
			}
			block[index] = value;
			key[index] = hash[index];
			state[index] = value ^ key[index];
		}
		for (int round = 1; round <= ROUNDS; round++) {
			for (int index = 0; index < 8; index++) {
				next[index] = 0L;
				for (int table = 0; table < 8; table++) {
					next[index] ^= TABLES[table][(int) (key[(index - table) & 7] >>> (56 - 8 * table)) & 0xff];
				}
			}
			next[0] ^= ROUND_CONSTANTS[round];
			System.arraycopy(next, 0, key, 0, 8);
			for (int index = 0; index < 8; index++) {
				next[index] = key[index];
				for (int table = 0; table < 8; table++) {
					next[index] ^= TABLES[table][(int) (state[(index - table) & 7] >>> (56 - 8 * table)) & 0xff];
				}
			}
			System.arraycopy(next, 0, state, 0, 8);
		}
		for (int index = 0; index < 8; index++) {
			hash[index] ^= state[index] ^ block[index];
		}
	}
}
