package unnamed;

/**
 * Huffman coder of chat text, built from the per-symbol code lengths of the "huffman" file: compress
 * packs bytes into codes, decode unpacks a number of symbols. Set as StringReader.decoder.
 */
public class Huffman {

	/** The code of each of the 256 symbols, left aligned in an int. */
	final int[] masks;

	/** The code length in bits of each symbol, 0 for a symbol with no code. */
	final byte[] bits;

	/** The decoding tree: at a node index, the next index for a 0 bit (or ~symbol at a leaf). */
	int[] keys;

	public Huffman(byte[] sizes) {
			int count = sizes.length;
			this.masks = new int[count];
			this.bits = sizes;
			int[] nextCode = new int[33];
			this.keys = new int[8];
			int nextNode = 0;
			for (int symbol = 0; symbol < count; symbol++) {
				int length = sizes[symbol];
				if (length == 0) {
					continue;
				}
				// bit is the last bit of a left-aligned code of this length; for length 3 it is 1
				// << 29.
				int bit = 1 << 32 - length;
				int code = nextCode[length];
				this.masks[symbol] = code;
				int next;
				// If this code's last bit is already set, the next free code of this length comes
				// from the next shorter length.
				if ((code & bit) != 0) {
					next = nextCode[length - 1];
				} else {
					next = code | bit;
					// Shorter lengths whose next code was this same prefix move past it, so no
					// shorter code becomes a prefix of this one.
					for (int shorter = length - 1; shorter >= 1; shorter--) {
						int prev = nextCode[shorter];
						if (prev != code) {
							break;
						}
						int shorterBit = 1 << 32 - shorter;
						if ((prev & shorterBit) != 0) {
							nextCode[shorter] = nextCode[shorter - 1];
							break;
						}
						nextCode[shorter] = prev | shorterBit;
					}
				}
				nextCode[length] = next;
				// Longer lengths that would begin with this code move on to next, keeping the code
				// set prefix-free.
				for (int longer = length + 1; longer <= 32; longer++) {
					if (nextCode[longer] == code) {
						nextCode[longer] = next;
					}
				}
				int node = 0;
				// A 0 bit goes to node + 1 and a 1 bit follows keys[node], which is created at
				// nextNode the first time it is needed.
				for (int depth = 0; depth < length; depth++) {
					int flag = Integer.MIN_VALUE >>> depth;
					if ((code & flag) != 0) {
						if (this.keys[node] == 0) {
							this.keys[node] = nextNode;
						}
						node = this.keys[node];
					} else {
						node++;
					}
					// The tree array doubles when the walk runs past its end.
					if (node >= this.keys.length) {
						int[] grown = new int[this.keys.length * 2];
						System.arraycopy(this.keys, 0, grown, 0, this.keys.length);
						this.keys = grown;
					}
					flag >>>= 1;
				}
				// A leaf stores ~symbol, which is negative, so decode can tell it from a branch
				// index.
				this.keys[node] = ~symbol;
				if (node >= nextNode) {
					nextNode = node + 1;
				}
			}
	}

	/**
	 * Packs length bytes of src from srcOffset into dst at dstOffset; returns the bytes written.
	 */
	public int compress(byte[] src, int srcOffset, int length, byte[] dst, int dstOffset, int dummy) {
			int acc = 0;
			int bitPos = dstOffset << 3;
			length += srcOffset;
			for (; srcOffset < length; srcOffset++) {
				int symbol = src[srcOffset] & 0xff;
				int code = this.masks[symbol];
				int size = this.bits[symbol];
				// A symbol with no code cannot be packed; the exception message is its byte value.
				if (size == 0) {
					throw new RuntimeException("" + symbol);
				}
				int bytePos = bitPos >> 3;
				int shift = bitPos & 7;
				// The partial byte in acc is kept only when the write starts mid-byte. At shift 0
				// the mask is 0 and acc is cleared.
				acc &= -shift >> 31;
				// end is the last byte the code touches: at shift 5 a 7-bit code spans bytePos and
				// bytePos + 1.
				int end = bytePos + (shift + size - 1 >> 3);
				shift += 24;
				dst[bytePos] = (byte) (acc |= code >>> shift);
				if (bytePos < end) {
					bytePos++;
					shift -= 8;
					dst[bytePos] = (byte) (acc = code >>> shift);
					if (bytePos < end) {
						bytePos++;
						shift -= 8;
						dst[bytePos] = (byte) (acc = code >>> shift);
						if (bytePos < end) {
							bytePos++;
							shift -= 8;
							dst[bytePos] = (byte) (acc = code >>> shift);
							if (bytePos < end) {
								bytePos++;
								shift -= 8;
								// A code of up to 32 bits starting at shift 7 reaches a fifth
								// byte. Its low bits come from a left shift.
								dst[bytePos] = (byte) (acc = code << -shift);
							}
						}
					}
				}
				bitPos += size;
			}
			// The bit count is rounded up to whole bytes.
			return (bitPos + 7 >> 3) - dstOffset;
	}

	/**
	 * Unpacks length symbols from src at srcOffset into dst at dstOffset; returns the bytes of src
	 * read.
	 */
	public int decode(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length, int dummy) {
			// Zero symbols reads nothing, even from an empty src.
			if (length == 0) {
				return 0;
			}
			int node = 0;
			length += dstOffset;
			int pos = srcOffset;
			while (true) {
				byte value = src[pos];
				for (int bit = 0x80; bit != 0; bit >>= 1) {
					if ((value & bit) != 0) {
						node = this.keys[node];
					} else {
						node++;
					}
					int key = this.keys[node];
					if (key < 0) {
						dst[dstOffset++] = (byte) ~key;
						if (dstOffset >= length) {
							// The current byte counts as read even when its remaining bits go
							// unused.
							return pos + 1 - srcOffset;
						}
						node = 0;
					}
				}
				pos++;
			}
	}

	/** The layout at detail levels other than 1: the canvas fills the window (requested by H8; TextResolver's other branch centres it). */
	static void resetLayout(byte dummy) {
		ScreenSettings.pingStatus = 231154561 * (VarpAction.lastVarp * -1855965769); // the window's width, stored for the read * 893721729
		client.clientHeight = -1882480623 * (LayoutUpdater.height * 1288528401); // its height, for the read * 599347441
		client.clientX = 0;
		client.clientY = 0;
	}
}
