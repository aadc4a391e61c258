/*
 * Curve that interpolates, per segment, between a minimum and a maximum by how far elapsed has run
 * through a given length, then scales the result by length over that segment's scale. Every reader
 * method fills three parallel arrays from a ByteReader, one min, max, scale triple per segment,
 * and resets index to 0. Each lifecycle hook then moves index by the same fixed step. Both compute
 * methods read the entry that index selects.
 */
package unnamed;

public class CurveEnvelope extends Curve {

	/**
	 * Lower bound per segment and the first float of each triple; it is the result's base when
	 * elapsed is at or before zero.
	 */
	float[] minValues;
	/**
	 * Upper bound per segment, reached once elapsed covers the full length.
	 */
	float[] maxValues;
	/**
	 * Divisor for length; a zero entry makes the float result infinite or NaN rather than
	 * throwing.
	 */
	float[] scales;
	/**
	 * Selects the segment used by the compute methods; the readers set it to 0 and each hook steps
	 * it.
	 */
	int index;

	/**
	 * Clamps elapsed / length into 0..1 and interpolates. Example: elapsed 5, length 10, min 2,
	 * max 6, scale 5 gives t 0.5, so 4, then times 10 / 5 gives 8. unusedA and unusedB are not
	 * read.
	 */
	@Override
	float computeAcceleration(final float length, final float unusedA, final float unusedB) {
		float t = this.elapsed / length;
		if (t < 0.0F) {
			t = 0.0F;
		}
		if (t > 1.0F) {
			t = 1.0F;
		}
		return (t * (this.maxValues[this.index * 942181739] - this.minValues[this.index * 942181739]) + this.minValues[this.index * 942181739]) * (length / this.scales[942181739 * this.index]);
	}

	@Override
	void onSegmentAdvanced(final int dt) {
		try {
			this.index -= 1136445629;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aqy.as(" + ')');
		}
	}

	/**
	 * Same formula as computeAcceleration with t as the length; a, b and marker are not read, and
	 * runtime failures come back wrapped.
	 */
	@Override
	float computeSpeed(final float t, final float a, final float b, final byte marker) {
		try {
			float t2 = this.elapsed / t;
			if (t2 < 0.0F) {
				t2 = 0.0F;
			}
			if (t2 > 1.0F) {
				t2 = 1.0F;
			}
			return (t2 * (this.maxValues[this.index * 942181739] - this.minValues[this.index * 942181739]) + this.minValues[this.index * 942181739]) * (t / this.scales[942181739 * this.index]);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aqy.al(" + ')');
		}
	}

	/**
	 * Reads count triples in min, max, scale order; the other four readers repeat this body
	 * without the wrapping. A count of 0 leaves empty arrays, so a later compute call fails on the
	 * index.
	 */
	@Override
	void readSegments(final ByteReader reader, final int count, final int unused) {
		try {
			this.minValues = new float[count];
			this.maxValues = new float[count];
			this.scales = new float[count];
			this.index = 0;
			for (int i = 0; i < count; ++i) {
				this.minValues[i] = reader.readFloat(-808090585);
				this.maxValues[i] = reader.readFloat(-808090585);
				this.scales[i] = reader.readFloat(-808090585);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aqy.at(" + ')');
		}
	}
	
	@Override
	void loadSegmentData(final ByteReader reader, final int count) {
		this.minValues = new float[count];
		this.maxValues = new float[count];
		this.scales = new float[count];
		this.index = 0;
		for (int i = 0; i < count; ++i) {
			this.minValues[i] = reader.readFloat(-808090585);
			this.maxValues[i] = reader.readFloat(-808090585);
			this.scales[i] = reader.readFloat(-808090585);
		}
	}
	
	@Override
	void writeSegment(final ByteReader reader, final int count) {
		this.minValues = new float[count];
		this.maxValues = new float[count];
		this.scales = new float[count];
		this.index = 0;
		for (int i = 0; i < count; ++i) {
			this.minValues[i] = reader.readFloat(-808090585);
			this.maxValues[i] = reader.readFloat(-808090585);
			this.scales[i] = reader.readFloat(-808090585);
		}
	}
	
	@Override
	void onReset() {
		this.index -= 1136445629;
	}
	
	@Override
	void onStart() {
		this.index -= 1136445629;
	}
	
	@Override
	void onUpdate() {
		this.index -= 1136445629;
	}
	
	public CurveEnvelope(final ActorBase c) {
		super(c);
		this.index = 0;
	}
	
	@Override
	void onFinish() {
		this.index -= 1136445629;
	}
	
	@Override
	void writeState(final ByteReader reader, final int count) {
		this.minValues = new float[count];
		this.maxValues = new float[count];
		this.scales = new float[count];
		this.index = 0;
		for (int i = 0; i < count; ++i) {
			this.minValues[i] = reader.readFloat(-808090585);
			this.maxValues[i] = reader.readFloat(-808090585);
			this.scales[i] = reader.readFloat(-808090585);
		}
	}
	
	@Override
	void decodeSegment(final ByteReader reader, final int count) {
		this.minValues = new float[count];
		this.maxValues = new float[count];
		this.scales = new float[count];
		this.index = 0;
		for (int i = 0; i < count; ++i) {
			this.minValues[i] = reader.readFloat(-808090585);
			this.maxValues[i] = reader.readFloat(-808090585);
			this.scales[i] = reader.readFloat(-808090585);
		}
	}
}
