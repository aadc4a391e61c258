package unnamed;

/**
 * Camera look-at behavior of ModeFlag2.GAMMA: moves its look-at point along the segments with three floats per segment,
 * read after the segments: the acceleration, the top speed and the deceleration that brings it to rest at the segment's end.
 */
public class GammaBehavior extends Curve {

	/** Speed gained per second squared, per segment. */
	float[] accelerations;

	/** Highest speed, per segment. */
	float[] topSpeeds;

	/** Speed lost per second squared when nearing the segment's end, per segment. */
	float[] decelerations;

	/** Index of the segment whose values are in use. */
	int valueIndex;

	public GammaBehavior(ActorBase context) {
		super(context);
		valueIndex = 0;
	}

	void readSegments(ByteReader reader, int count, int check) {
		// The three arrays are replaced together and valueIndex goes back to 0, so the index
		// refers to the new segments.
		accelerations = new float[count];
		topSpeeds = new float[count];
		decelerations = new float[count];
		valueIndex = 0;
		for (int i = 0; i < count; ++i) {
			accelerations[i] = reader.getFloat(-808090585);
			topSpeeds[i] = reader.getFloat(-808090585);
			decelerations[i] = reader.getFloat(-808090585);
		}
	}

	void onSegmentAdvanced(int check) {
		++valueIndex;
	}

	/**
	 * speed is the distance of the previous substep. It grows by the acceleration up to the top speed, and shrinks by the
	 * deceleration once the distance left is no more than the braking distance; it never drops to zero before the end.
	 */
	float computeSpeed(float length, float speed, float step, byte check) {
		// A zero step gives zero velocity instead of dividing by zero.
		float velocity = step > 0.0F ? speed / step : 0.0F;
		float left = length - elapsed;
		float deceleration = decelerations[valueIndex];
		// Braking starts once the distance left is within v²/(2d). At velocity 4 and deceleration
		// 2 that is 4 units from the end.
		if (deceleration > 0.0F && left <= velocity * velocity / (2.0F * deceleration)) {
			// The floor of deceleration * step keeps each substep above zero while braking, so the
			// point keeps moving until the end.
			velocity = Math.max(velocity - deceleration * step, deceleration * step);
		} else {
			velocity = Math.min(velocity + accelerations[valueIndex] * step, topSpeeds[valueIndex]);
		}
		return velocity * step;
	}

	/**
	 * All four reading names do the same read.
	 */
	void loadSegmentData(ByteReader reader, int count) { readSegments(reader, count, 0); }

	void writeSegment(ByteReader reader, int count) { readSegments(reader, count, 0); }

	void writeState(ByteReader reader, int count) { readSegments(reader, count, 0); }

	void decodeSegment(ByteReader reader, int count) { readSegments(reader, count, 0); }

	/**
	 * All four event hooks move on to the next segment's values.
	 */
	void onReset() { onSegmentAdvanced(0); }

	void onStart() { onSegmentAdvanced(0); }

	void onUpdate() { onSegmentAdvanced(0); }

	void onFinish() { onSegmentAdvanced(0); }

	float computeAcceleration(float length, float speed, float step) { return computeSpeed(length, speed, step, (byte) 0); }
}
