package unnamed;

/**
 * Camera look-at behavior of ModeFlag2.BETA: moves its look-at point along the segments at one constant speed per
 * segment, read as one float after the segments.
 */
public class BetaBehavior extends Curve {

	/** Distance per second of each segment, parallel to segments. */
	float[] speeds;

	/** Index of the segment whose speed is in use. */
	int speedIndex;

	public BetaBehavior(ActorBase context) {
		super(context);
		speedIndex = 0;
	}

	void readSegments(ByteReader reader, int count, int check) {
		// Each read makes a fresh array sized to the segment count and sends the index back to the
		// first segment.
		speeds = new float[count];
		speedIndex = 0;
		for (int i = 0; i < count; ++i) {
			speeds[i] = reader.getFloat(-808090585);
		}
	}

	void onSegmentAdvanced(int check) {
		// Callers must advance at most count - 1 times before computeSpeed runs, or
		// speeds[speedIndex] throws ArrayIndexOutOfBoundsException.
		++speedIndex;
	}

	/** The distance covered in one substep of step seconds; the previous value plays no part. */
	float computeSpeed(float length, float speed, float step, byte check) {
		// For example, a speed of 4 over a step of 0.25 seconds covers 1 unit. length and speed
		// are not used.
		return speeds[speedIndex] * step;
	}

	void loadSegmentData(ByteReader reader, int count) { readSegments(reader, count, 0); }

	void writeSegment(ByteReader reader, int count) { readSegments(reader, count, 0); }

	void writeState(ByteReader reader, int count) { readSegments(reader, count, 0); }

	void decodeSegment(ByteReader reader, int count) { readSegments(reader, count, 0); }

	/**
	 * All four hooks move on to the next segment's speed.
	 */
	void onReset() { onSegmentAdvanced(0); }

	void onStart() { onSegmentAdvanced(0); }

	void onUpdate() { onSegmentAdvanced(0); }

	void onFinish() { onSegmentAdvanced(0); }

	float computeAcceleration(float length, float speed, float step) { return computeSpeed(length, speed, step, (byte) 0); }
}
