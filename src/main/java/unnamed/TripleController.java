package unnamed;

/**
 * Camera position controller of ModeState.TRIPLE: moves along its keyframe segments with three floats per keyframe, read
 * after the keyframes: the acceleration, the top speed and the deceleration that brings it to rest at the segment's end.
 */
public class TripleController extends AnimationTrack {

	/** Speed gained per second squared, per keyframe. */
	float[] accelerations;

	/** Highest speed, per keyframe. */
	float[] topSpeeds;

	/** Speed lost per second squared when nearing the segment's end, per keyframe. */
	float[] decelerations;

	/** Index of the keyframe whose values are in use. */
	int valueIndex;

	public TripleController(ActorBase context) {
		super(context);
		valueIndex = 0;
	}

	@Override
	void onKeyframesLoaded(ByteReader reader, int count, byte variant) {
		accelerations = new float[count];
		topSpeeds = new float[count];
		decelerations = new float[count];
		// Reset so that a reload starts from the first keyframe's values.
		valueIndex = 0;
		for (int i = 0; i < count; ++i) {
			accelerations[i] = reader.getFloat(-808090585);
			topSpeeds[i] = reader.getFloat(-808090585);
			decelerations[i] = reader.getFloat(-808090585);
		}
	}

	@Override
	void advanceKeyframe(byte mode) {
		// Moves on to the next keyframe's three values.
		++valueIndex;
	}

	/**
	 * speed is the distance of the previous substep. It grows by the acceleration up to the top speed, and shrinks by the
	 * deceleration once the distance left is no more than the braking distance; it never drops to zero before the end.
	 */
	@Override
	float computeStep(float duration, float speed, float step, int unused) {
		// speed is the distance of the last substep, so dividing by step gives the velocity; a
		// zero step counts as at rest.
		float velocity = step > 0.0F ? speed / step : 0.0F;
		float left = duration - elapsedTime;
		float deceleration = decelerations[valueIndex];
		// Braking distance is v²/(2d): with v 4 and d 2 it is 4, so braking starts with 4 or less
		// left. A deceleration of zero never brakes.
		if (deceleration > 0.0F && left <= velocity * velocity / (2.0F * deceleration)) {
			// The floor of deceleration * step keeps it moving until the end is reached.
			velocity = Math.max(velocity - deceleration * step, deceleration * step);
		} else {
			velocity = Math.min(velocity + accelerations[valueIndex] * step, topSpeeds[valueIndex]);
		}
		return velocity * step;
	}
}
