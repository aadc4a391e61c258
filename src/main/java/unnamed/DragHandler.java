package unnamed;

/**
 * Camera position controller of ModeState.DOUBLE: moves along its keyframe segments at one constant speed per keyframe,
 * read as one float after the keyframes.
 */
public class DragHandler extends AnimationTrack {

	/** Distance per second of each keyframe, parallel to keyframes. */
	float[] speeds;

	/** Index of the keyframe whose speed is in use. */
	int speedIndex;

	public DragHandler(ActorBase context) {
		super(context);
		speedIndex = 0;
	}

	@Override
	void onKeyframesLoaded(ByteReader reader, int count, byte variant) {
		// Reloading replaces the speeds and restarts from the first keyframe's speed.
		speeds = new float[count];
		speedIndex = 0;
		for (int i = 0; i < count; ++i) {
			speeds[i] = reader.getFloat(-808090585);
		}
	}

	@Override
	void advanceKeyframe(byte mode) {
		// There is no bound check, so callers must advance at most count - 1 times or computeStep
		// indexes past speeds.
		++speedIndex;
	}

	/** The distance covered in one substep of step seconds; the previous value plays no part. */
	@Override
	float computeStep(float duration, float speed, float step, int unused) {
		// For example, a speed of 4 with a step of 0.25 covers 1.
		return speeds[speedIndex] * step;
	}
}
