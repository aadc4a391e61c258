package unnamed;

/**
 * An ISAAC keystream seeded from up to 256 ints; each packet byte is offset by the next value.
 */
public class KeyStream {
	final int[] results = new int[256];

	final int[] memory = new int[256];

	int accumulator;

	int lastResult;

	int counter;

	/** Values of results not yet handed out; the next one is results[remaining - 1]. */
	int remaining;

	public KeyStream(int[] seed) {
		// Seed values past 256 are dropped, and a shorter seed leaves the remaining results
		// entries at 0 before mixing.
		for (int i = 0; i < seed.length && i < 256; i++) {
			results[i] = seed[i];
		}
		init();
	}

	/**
	 * Returns the next value and advances.
	 */
	public int nextKey(int unused) {
		if (remaining == 0) {
			generate();
			remaining = 256;
		}
		// Values go out from index 255 down to 0, and then a new block of 256 is generated.
		return results[--remaining];
	}

	/**
	 * Returns the value nextKey would return, without advancing.
	 */
	public int peekKey(int unused) {
		if (remaining == 0) {
			generate();
			remaining = 256;
		}
		// On an empty buffer this still generates the next block, so the following nextKey returns
		// this same value.
		return results[remaining - 1];
	}

	void generate() {
		// counter rises once per block, which changes the starting lastResult of each new block.
		lastResult += ++counter;
		for (int i = 0; i < 256; i++) {
			int x = memory[i];
			switch (i & 3) {
			case 0:
				accumulator ^= accumulator << 13;
				break;
			case 1:
				accumulator ^= accumulator >>> 6;
				break;
			case 2:
				accumulator ^= accumulator << 2;
				break;
			default:
				accumulator ^= accumulator >>> 16;
				break;
			}
			accumulator += memory[(i + 128) & 0xff];
			int y = memory[(x >> 2) & 0xff] + accumulator + lastResult;
			memory[i] = y;
			lastResult = memory[(y >> 10) & 0xff] + x;
			results[i] = lastResult;
		}
	}

	void init() {
		// ISAAC's standard initial value for all eight mixing words. The four rounds below only
		// scramble them together.
		int a = 0x9e3779b9;
		int b = a;
		int c = a;
		int d = a;
		int e = a;
		int f = a;
		int g = a;
		int h = a;
		for (int i = 0; i < 4; i++) {
			a ^= b << 11; d += a; b += c;
			b ^= c >>> 2; e += b; c += d;
			c ^= d << 8; f += c; d += e;
			d ^= e >>> 16; g += d; e += f;
			e ^= f << 10; h += e; f += g;
			f ^= g >>> 4; a += f; g += h;
			g ^= h << 8; b += g; h += a;
			h ^= a >>> 9; c += h; a += b;
		}
		// The first pass mixes in the seed held in results. The second mixes memory again so every
		// seed word reaches every memory word.
		for (int pass = 0; pass < 2; pass++) {
			int[] source = pass == 0 ? results : memory;
			for (int i = 0; i < 256; i += 8) {
				a += source[i]; b += source[i + 1]; c += source[i + 2]; d += source[i + 3];
				e += source[i + 4]; f += source[i + 5]; g += source[i + 6]; h += source[i + 7];
				a ^= b << 11; d += a; b += c;
				b ^= c >>> 2; e += b; c += d;
				c ^= d << 8; f += c; d += e;
				d ^= e >>> 16; g += d; e += f;
				e ^= f << 10; h += e; f += g;
				f ^= g >>> 4; a += f; g += h;
				g ^= h << 8; b += g; h += a;
				h ^= a >>> 9; c += h; a += b;
				memory[i] = a; memory[i + 1] = b; memory[i + 2] = c; memory[i + 3] = d;
				memory[i + 4] = e; memory[i + 5] = f; memory[i + 6] = g; memory[i + 7] = h;
			}
		}
		// The first block is generated at once, so results holds output from here on and no longer
		// the seed.
		generate();
		remaining = 256;
	}

	/** MapEvents.fireOption under the name SceneRegion calls it by: the world-map element menu options. */
	static void handleComponentOp(int opcode, int elementId, int category, int dummy) {
		MapEvents.fireOption(opcode, elementId, category, dummy);
	}
}
