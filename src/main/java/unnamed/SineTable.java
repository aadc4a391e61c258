package unnamed;

import java.util.Random;

/**
 * Fractal gradient noise that procedural textures are built from (DecayEncoder, EnvelopeFilter and
 * their subclasses). generate walks every pixel of a width x height x depth volume, row by row: for
 * each pixel it hands the subclass one value per octave (addOctave, 4.12 fixed point, about -4096 to
 * 4096) and then lets it store the pixel (finishPixel). Octave o has frequency << o cells across the
 * texture, so the noise tiles. The cell counts of the two axes are in the ratio widthScale :
 * heightScale. The permutation comes from the seed, so one seed always gives the same texture.
 */
public abstract class SineTable {

	final int seed;

	final int octaveCount;

	final int frequency;

	final int widthScale;

	final int heightScale;

	/** Permutation of 0..255, repeated once so an index plus 255 stays in range. */
	final int[] permutation = new int[512];

	SineTable(int seed, int octaves, int frequency, int widthScale, int heightScale) {
		this.seed = seed;
		this.octaveCount = octaves;
		this.frequency = frequency;
		// Scales below 1 become 1, so sample never divides by a zero heightScale.
		this.widthScale = widthScale < 1 ? 1 : widthScale;
		this.heightScale = heightScale < 1 ? 1 : heightScale;
		int[] values = new int[256];
		for (int i = 0; i < 256; i++) {
			values[i] = i;
		}
		// java.util.Random's sequence for a given seed is fixed by its specification, so the
		// shuffle and the texture repeat for a seed.
		Random random = new Random(seed);
		// Fisher-Yates shuffle: i runs down to 1 and j is drawn from 0..i.
		for (int i = 255; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int swap = values[i];
			values[i] = values[j];
			values[j] = swap;
		}
		for (int i = 0; i < 512; i++) {
			// Doubled so that (x & 255) + slice, up to 510, and the outer index, up to 510, both
			// stay below 512.
			permutation[i] = values[i & 255];
		}
	}

	/** Fills a width x height x depth volume, one pixel at a time, through the subclass hooks. */
	void generate(int width, int height, int depth) {
		// generate calls only reset, addOctave and finishPixel. beginRow, accumulateOctave,
		// endPixel and flushPixel are not called by it.
		reset();
		for (int z = 0; z < depth; z++) {
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					for (int octave = 0; octave < octaveCount; octave++) {
						addOctave(octave, sample(x, y, z, octave, width, height));
					}
					finishPixel();
				}
			}
		}
	}

	/** The same fill, under the name TextureBuffer calls it by. */
	void setDimensions(int width, int height, int depth) {
		generate(width, height, depth);
	}

	/** Noise of one octave at a pixel, in 4.12 fixed point. */
	int sample(int x, int y, int z, int octave, int width, int height) {
		// Example: frequency 4, octave 1, widthScale 2 and heightScale 1 give 16 cells across and
		// 8 down. A ratio below 1 can round cellsX to 0, hence the clamp.
		int cellsX = (frequency << octave) * widthScale / heightScale;
		int cellsY = frequency << octave;
		if (cellsX < 1) {
			cellsX = 1;
		}
		// Pixel position in 4.12 cell units.
		int fx = (int) ((long) x * cellsX * 4096 / (width < 1 ? 1 : width));
		int fy = (int) ((long) y * cellsY * 4096 / (height < 1 ? 1 : height));
		int cellX = fx >> 12;
		int cellY = fy >> 12;
		int tx = fx & 4095;
		int ty = fy & 4095;
		int u = fade(tx);
		int v = fade(ty);
		// Modulo the cell count, so the last cell's right and lower neighbours are cell 0 and the
		// texture tiles.
		int x0 = cellX % cellsX;
		int x1 = (cellX + 1) % cellsX;
		int y0 = cellY % cellsY;
		int y1 = (cellY + 1) % cellsY;
		// The slice differs by depth and octave, so each layer and octave hashes differently.
		int slice = permutation[(z + octave) & 255];
		int g00 = gradient(hash(x0, y0, slice), tx, ty);
		int g10 = gradient(hash(x1, y0, slice), tx - 4096, ty);
		int g01 = gradient(hash(x0, y1, slice), tx, ty - 4096);
		int g11 = gradient(hash(x1, y1, slice), tx - 4096, ty - 4096);
		// Linear blend in 4.12: u of 0 keeps g00, u of 4096 gives g10.
		int top = g00 + ((g10 - g00) * u >> 12);
		int bottom = g01 + ((g11 - g01) * u >> 12);
		return top + ((bottom - top) * v >> 12);
	}

	int hash(int x, int y, int slice) {
		return permutation[permutation[(x & 255) + slice] + (y & 255)];
	}

	/** Dot product of one of eight gradients with the offset (dx, dy), both 4.12. */
	static int gradient(int hash, int dx, int dy) {
		// Only the low 3 bits count; they pick one of four diagonal and four axis gradients.
		switch (hash & 7) {
		case 0:
			return dx + dy;
		case 1:
			return -dx + dy;
		case 2:
			return dx - dy;
		case 3:
			return -dx - dy;
		case 4:
			return dx;
		case 5:
			return -dx;
		case 6:
			return dy;
		default:
			return -dy;
		}
	}

	/** fade over one cell, by the fraction 0..4095 (4.12 fixed point); the noise of WavetableSynth reads it per sample. */
	static final int[] sineValues = new int[4096];

	static {
		for (int t = 0; t < sineValues.length; t++) {
			sineValues[t] = fade(t);
		}
	}

	/** 6t^5 - 15t^4 + 10t^3 for t in 4.12 fixed point. */
	static int fade(int t) {
		// Example: fade(0) = 0, fade(2048) = 2048 and fade(4096) = 4096. The ends and the middle
		// stay put, and the slope is 0 at both ends.
		long t3 = (long) t * t >> 12;
		t3 = t3 * t >> 12;
		long inner = ((long) t * (t * 6L - 15L * 4096L) >> 12) + 10L * 4096L;
		return (int) (t3 * inner >> 12);
	}

	/** Starts a volume. */
	abstract void reset();

	/** The same step as reset, under another name: both subclasses start the output over in it. */
	abstract void beginRow();

	/** Adds the value of one octave to the current pixel; octave 0 comes first. */
	abstract void addOctave(int octave, int value);

	/** The same step as addOctave, under another name. */
	abstract void accumulateOctave(int octave, int value);

	/** Stores the current pixel once all octaves are in. */
	abstract void finishPixel();

	/** The same step as finishPixel, under another name. */
	abstract void endPixel();

	/** The same step as finishPixel, under another name. */
	abstract void flushPixel();
}
