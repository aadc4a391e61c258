/*
 * Plays a sequence of CubicBezierCurve keyframes over time and exposes the current sample as
 * position, scale and value readings. Keyframes come from a ByteReader through the load methods,
 * or are appended one at a time. Each keyframe has a curve and a delay, kept in parallel arrays
 * indexed by the encoded keyIndex. The fill methods advance playback: they spend the current
 * delay, then step elapsedTime through the curve in fixed sub-steps using the subclass's
 * computeStep. When a curve ends they move to the next keyframe and call advanceKeyframe. Sampling
 * methods read the current curve at elapsedTime, so keyframes must be non-null and non-empty
 * before any of them is called.
 */
package unnamed;

/**
 * Subclasses supply three hooks: computeStep for the per-step speed, advanceKeyframe for each
 * keyframe change, and onKeyframesLoaded, which runs after a load with the reader positioned just
 * past the keyframe data.
 */
public abstract class AnimationTrack extends BaseActor {

	// stored encoded; the real index is keyIndex * 1624795827
	int keyIndex;

	/**
	 * Playback position within the current curve. It is reset to 0 on each keyframe change and
	 * each load, and the time-adding methods clamp it from above at the curve's duration.
	 */
	float elapsedTime;

	/**
	 * One curve per keyframe. It stays null until a load or an add, and isEnabled, isLoaded and
	 * the other null checks test exactly that.
	 */
	CubicBezierCurve[] keyframes;

	/**
	 * Per-keyframe wait, parallel to keyframes and in the same units as deltaTime. The fill
	 * methods consume it in place before that keyframe's curve plays. Once spent it stays 0, so
	 * playing the same keyframes again needs a reload.
	 */
	float[] keyDurations;

	/**
	 * Ids for keyframes added through addKeyframe and its copies. The load methods neither fill
	 * nor resize this array.
	 */
	int[] keyIds;

	/**
	 * Per-step advance returned by computeStep and added to elapsedTime. It is reset to 0 whenever
	 * a new keyframe starts, so computeStep sees 0 as the previous speed at the start of each
	 * curve.
	 */
	float playbackSpeed;

	/**
	 * Runs after the keyframe arrays are filled. The load methods pass variant 6, while
	 * readTrackData, readCurves and loadTrackData pass 0.
	 */
	abstract void onKeyframesLoaded(ByteReader reader, int count, byte variant);

	/**
	 * The fill methods call this right after keyIndex moves to a new keyframe, before elapsedTime
	 * and playbackSpeed are reset, so an override still sees the old time and speed.
	 */
	abstract void advanceKeyframe(byte mode);

	/**
	 * Adds delta to elapsedTime and clamps only from above. Elapsed 0.9 plus delta 0.3 with limit
	 * 1.0 gives 1.0, while a negative delta can take the time below 0.
	 */
	void accumulateTime(float delta, float limit, byte unused) {
		try {
			elapsedTime += delta;
			if (elapsedTime > limit)
				elapsedTime = limit;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.az(" + ')');
		}
	}

	/**
	 * Returns the new playbackSpeed for one sub-step. The fill methods pass the curve duration,
	 * the previous speed and the sub-step length, in that order.
	 */
	abstract float computeStep(float duration, float speed, float step, int unused);

	/**
	 * The same clamped add as accumulateTime, without the exception wrapping.
	 */
	void stepTimeClamped(float delta, float limit) {
		elapsedTime += delta;
		if (elapsedTime > limit)
			elapsedTime = limit;
	}

	/**
	 * Grows all three arrays by one and writes the new keyframe at the end, so each call copies
	 * every existing entry. With 2 keyframes the arrays become length 3 and the new entry lands at
	 * index 2. The first call, made while keyframes is null, creates one-element arrays. Neither
	 * keyIndex nor elapsedTime is touched.
	 */
	public void addKeyframe(CubicBezierCurve segment, int keyId, float duration, int unused) {
		try {
			if (null == keyframes) {
				keyframes = new CubicBezierCurve[] { segment };
				keyDurations = new float[] { duration };
				keyIds = new int[] { keyId };
			} else {
				CubicBezierCurve[] newSegments = new CubicBezierCurve[1 + keyframes.length];
				float[] newDurations = new float[1 + keyframes.length];
				int[] newIds = new int[1 + keyframes.length];
				System.arraycopy(keyframes, 0, newSegments, 0, keyframes.length);
				System.arraycopy(keyDurations, 0, newDurations, 0, keyframes.length);
				// After a load, keyIds can be null or a different length from keyframes, because
				// loads replace keyframes but not keyIds. Copying at most the shorter length stays
				// in range, and any id without a source stays 0.
				if (null != keyIds)
					System.arraycopy(keyIds, 0, newIds, 0, Math.min(keyIds.length, keyframes.length));
				keyframes = newSegments;
				keyDurations = newDurations;
				keyIds = newIds;
				// These writes come after the swap, so length - 1 refers to the new, longer
				// arrays.
				keyframes[-1 + keyframes.length] = segment;
				keyDurations[-1 + keyDurations.length] = duration;
				keyIds[-1 + keyIds.length] = keyId;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.as(" + ')');
		}
	}

	/**
	 * Another copy of the clamped add in accumulateTime.
	 */
	void addTimeClamped(float delta, float limit) {
		elapsedTime += delta;
		if (elapsedTime > limit)
			elapsedTime = limit;
	}

	/**
	 * Samples the current curve's value at elapsedTime. It throws if keyframes is null or empty.
	 */
	public float currentRawValue() {
		return keyframes[keyIndex * 1624795827].sampleValue(elapsedTime);
	}

	/**
	 * Returns the current curve's position sample, the same array getPlane splits into x, y and z.
	 */
	@Override
	public double[] getColors(int unused) {
		try {
			return keyframes[keyIndex * 1624795827].samplePosition(elapsedTime);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.j(" + ')');
		}
	}

	/**
	 * Starts at the first keyframe with zero time and speed. keyframes stays null until a load or
	 * an add.
	 */
	AnimationTrack(ActorBase context) {
		super(context);
		keyIndex = 0;
		elapsedTime = 0.0F;
		playbackSpeed = 0.0F;
	}

	public float currentValue() {
		return keyframes[keyIndex * 1624795827].sampleValue(elapsedTime);
	}

	/**
	 * Forwards to the load hook with variant 0, where the load methods pass 6.
	 */
	void readTrackData(ByteReader reader, int count) { onKeyframesLoaded(reader, count, (byte) 0); }

	/**
	 * Replaces every keyframe from the stream, after resetting playback to keyframe 0. The stream
	 * holds an unsigned byte count (0 to 255), then each keyframe's curve followed by its float
	 * delay, interleaved. With a count of 0 the arrays are empty: isEnabled still reports true,
	 * yet every sampling method goes out of range.
	 */
	@Override
	public void setTarget(ByteReader reader, int unused) {
		try {
			elapsedTime = 0.0F;
			playbackSpeed = 0.0F;
			keyIndex = 0;
			int count = reader.getUnsignedByte((short) 553);
			keyframes = new CubicBezierCurve[count];
			keyDurations = new float[count];
			for (int i = 0; i < count; i++) {
				keyframes[i] = new CubicBezierCurve(reader);
				keyDurations[i] = reader.getFloat(-808090585);
			}
			// Called only after the whole keyframe list is read, so the hook reads whatever
			// follows the list in the stream.
			onKeyframesLoaded(reader, count, (byte) 6);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.m(" + ')');
		}
	}

	/**
	 * Samples the curve through sampleScale. getHeight, getAngle and getDepth return the same
	 * value.
	 */
	@Override
	public float getScale(int unused) {
		try {
			return keyframes[keyIndex * 1624795827].sampleScale(elapsedTime);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.g(" + ')');
		}
	}

	@Override
	public Location getBoundsAt(byte unused) {
		try {
			// The int casts truncate toward zero, so 3.7 becomes 3 and -3.7 becomes -3.
			Handler vector = getPlane((byte) 5);
			return new Location(0, (int) vector.x, (int) vector.y, (int) vector.z);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.f(" + ')');
		}
	}

	/**
	 * Passes the three floats straight to computeStep, with 0 as the fourth argument.
	 */
	float blendCurve(float from, float to, float amount) { return computeStep(from, to, amount, 0); }

	public float currentValueAt(byte unused) {
		try {
			return keyframes[keyIndex * 1624795827].sampleValue(elapsedTime);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.ak(" + ')');
		}
	}

	/**
	 * Checks only that keyframes is non-null, so a zero-length list still counts.
	 */
	@Override
	public boolean isEnabled() {
		return null != keyframes;
	}

	@Override
	public boolean isDirty() {
		return null != keyframes;
	}

	@Override
	public boolean isLoaded() {
		return null != keyframes;
	}

	void readCurves(ByteReader reader, int count) { onKeyframesLoaded(reader, count, (byte) 0); }

	float blendValue(float from, float to, float amount) { return computeStep(from, to, amount, 0); }

	/**
	 * getMinValues, getMaxValues, getSamples, getCenter and getColors all return the same position
	 * sample of the current curve.
	 */
	@Override
	public double[] getMinValues() {
		return keyframes[keyIndex * 1624795827].samplePosition(elapsedTime);
	}

	@Override
	public double[] getSamples() {
		return keyframes[keyIndex * 1624795827].samplePosition(elapsedTime);
	}

	/**
	 * Writes the current position into bounds relative to baseX and baseY: plane from x minus
	 * baseX, offsetX from the negated y, and offsetY from z minus baseY. Each is multiplied by a
	 * fixed constant before it is stored. The casts happen before the subtraction, so position
	 * (10.9, 4.2, 7.5) with base (3, 2) gives 7, -4 and 5 before scaling.
	 */
	@Override
	public void drawTile(ModelBounds bounds, int baseX, int baseY, int unused) {
		try {
			Handler vector = getPlane((byte) -86);
			bounds.plane = ((int) vector.x - baseX) * 1135490041;
			bounds.offsetX = 1765589709 * (int) -vector.y;
			bounds.offsetY = -1232200513 * ((int) vector.z - baseY);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.w(" + ')');
		}
	}

	@Override
	public float getHeight() {
		return keyframes[keyIndex * 1624795827].sampleScale(elapsedTime);
	}

	@Override
	public boolean isReady(byte unused) {
		try {
			return null != keyframes;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.i(" + ')');
		}
	}

	/**
	 * Advances playback by deltaTime, spending the current keyframe's delay first. With delay 0.5
	 * and deltaTime 0.2 the delay drops to 0.3 and nothing else moves. With deltaTime 0.8 the
	 * delay is zeroed and 0.3 is left to play. That rest is played in sub-steps of 1 /
	 * SpawnQueue.computeInterval. The grid arguments are not read.
	 */
	@Override
	public void fillLight(float deltaTime, int[][][] tileData, CollisionMap collisionMap, int tileX, int tileY) {

		CubicBezierCurve segment = keyframes[keyIndex * 1624795827];
		if (keyDurations[keyIndex * 1624795827] > 0.0F) {
			if (keyDurations[keyIndex * 1624795827] >= deltaTime) {
				keyDurations[keyIndex * 1624795827] -= deltaTime;
				return;
			}
			deltaTime -= keyDurations[keyIndex * 1624795827];
			keyDurations[keyIndex * 1624795827] = 0.0F;
		}
		float step = 1.0F / SpawnQueue.computeInterval((short) -18472);
		while (deltaTime > 0.0F) {
			float duration = segment.getDuration();
			// The curve has finished with time still left, so playback either stops here or moves
			// to the next keyframe.
			if (elapsedTime >= duration) {
				// On the last keyframe, playback holds at the curve's end and the leftover time is
				// dropped.
				if (keyframes.length == keyIndex * 1624795827 + 1)
					return;
				// The next keyframe's delay absorbs the leftover time. keyIndex stays on the
				// finished curve, so the next call returns here and keeps spending that delay.
				if (keyDurations[keyIndex * 1624795827 + 1] >= deltaTime) {
					keyDurations[keyIndex * 1624795827 + 1] -= deltaTime;
					return;
				}
				// In int arithmetic, subtracting this constant raises the decoded index by exactly
				// one. Playback moves to the keyframe whose delay was just checked.
				keyIndex -= 537504645;
				// This delay is smaller than deltaTime at this point, so subtracting it leaves a
				// positive remainder for the new curve.
				deltaTime -= keyDurations[keyIndex * 1624795827];
				keyDurations[keyIndex * 1624795827] = 0.0F;
				advanceKeyframe((byte) 69);
				elapsedTime = 0.0F;
				playbackSpeed = 0.0F;
				segment = keyframes[keyIndex * 1624795827];
				duration = segment.getDuration();
			}
			// Runs until the time is spent or the curve reaches its end. If the curve ends with
			// time left, the outer loop handles the switch.
			while (deltaTime > 0.0F && elapsedTime < duration) {
				// The min keeps the last sub-step no longer than the time remaining.
				playbackSpeed = computeStep(duration, playbackSpeed, Math.min(deltaTime, step), -136500135);
				// A whole step is removed even when less time remained, so deltaTime can go
				// negative, which ends both loops.
				deltaTime -= step;
				accumulateTime(playbackSpeed, duration, (byte) 32);
			}
		}
	}

	/**
	 * Same clamped add as accumulateTime.
	 */
	void addTimeLinear(float delta, float limit) {
		elapsedTime += delta;
		if (elapsedTime > limit)
			elapsedTime = limit;
	}

	/**
	 * Runs the keyframe-change hook with mode 0 without moving keyIndex; finishTrack, nextKeyframe
	 * and advanceKeyframe() do the same.
	 */
	void prepareKeyframes() { advanceKeyframe((byte) 0); }

	void finishTrack() { advanceKeyframe((byte) 0); }

	/**
	 * The same load as setTarget, without the exception wrapping.
	 */
	@Override
	public void bindTarget(ByteReader reader) {
		elapsedTime = 0.0F;
		playbackSpeed = 0.0F;
		keyIndex = 0;
		int count = reader.getUnsignedByte((short) -19333);
		keyframes = new CubicBezierCurve[count];
		keyDurations = new float[count];
		for (int i = 0; i < count; i++) {
			keyframes[i] = new CubicBezierCurve(reader);
			keyDurations[i] = reader.getFloat(-808090585);
		}
		onKeyframesLoaded(reader, count, (byte) 6);
	}

	/**
	 * Copies the first three entries of the current position sample into a Handler from
	 * Handler.obtainDefault. The sample must have at least three entries.
	 */
	@Override
	public Handler getPlane(byte unused) {
		try {
			Handler vector = Handler.obtainDefault();
			double[] values = keyframes[keyIndex * 1624795827].samplePosition(elapsedTime);
			vector.x = (float) values[0];
			vector.y = (float) values[1];
			vector.z = (float) values[2];
			return vector;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.t(" + ')');
		}
	}

	/**
	 * Same as getPlane, without the exception wrapping.
	 */
	@Override
	public Handler getOverlay() {
		Handler vector = Handler.obtainDefault();
		double[] values = keyframes[keyIndex * 1624795827].samplePosition(elapsedTime);
		vector.x = (float) values[0];
		vector.y = (float) values[1];
		vector.z = (float) values[2];
		return vector;
	}

	@Override
	public double[] getMaxValues() {
		return keyframes[keyIndex * 1624795827].samplePosition(elapsedTime);
	}

	/**
	 * Same playback as fillLight; only the hook mode and the constants passed along differ.
	 */
	@Override
	public void fillShadow(float deltaTime, int[][][] tileData, CollisionMap collisionMap, int tileX, int tileY) {
		CubicBezierCurve segment = keyframes[keyIndex * 1624795827];
		if (keyDurations[keyIndex * 1624795827] > 0.0F) {
			if (keyDurations[keyIndex * 1624795827] >= deltaTime) {
				keyDurations[keyIndex * 1624795827] -= deltaTime;
				return;
			}
			deltaTime -= keyDurations[keyIndex * 1624795827];
			keyDurations[keyIndex * 1624795827] = 0.0F;
		}
		float step = 1.0F / SpawnQueue.computeInterval((short) -13222);
		while (deltaTime > 0.0F) {
			float duration = segment.getDuration();
			if (elapsedTime >= duration) {
				if (keyframes.length == keyIndex * 1624795827 + 1)
					return;
				if (keyDurations[keyIndex * 1624795827 + 1] >= deltaTime) {
					keyDurations[keyIndex * 1624795827 + 1] -= deltaTime;
					return;
				}
				keyIndex -= 537504645;
				deltaTime -= keyDurations[keyIndex * 1624795827];
				keyDurations[keyIndex * 1624795827] = 0.0F;
				advanceKeyframe((byte) 69);
				elapsedTime = 0.0F;
				playbackSpeed = 0.0F;
				segment = keyframes[keyIndex * 1624795827];
				duration = segment.getDuration();
			}
			while (deltaTime > 0.0F && elapsedTime < duration) {
				playbackSpeed = computeStep(duration, playbackSpeed, Math.min(deltaTime, step), 297343007);
				deltaTime -= step;
				accumulateTime(playbackSpeed, duration, (byte) 63);
			}
		}
	}

	@Override
	public double[] getCenter() {
		return keyframes[keyIndex * 1624795827].samplePosition(elapsedTime);
	}

	/**
	 * Same truncated position as getBoundsAt.
	 */
	@Override
	public Location getBounds() {
		Handler vector = getPlane((byte) -52);
		return new Location(0, (int) vector.x, (int) vector.y, (int) vector.z);
	}

	@Override
	public float getAngle() {
		return keyframes[keyIndex * 1624795827].sampleScale(elapsedTime);
	}

	/**
	 * Same playback as fillLight; only the hook mode and the constants passed along differ.
	 */
	@Override
	public void fillHighlight(float deltaTime, int[][][] tileData, CollisionMap collisionMap, int tileX, int tileY) {
		CubicBezierCurve segment = keyframes[keyIndex * 1624795827];
		if (keyDurations[keyIndex * 1624795827] > 0.0F) {
			if (keyDurations[keyIndex * 1624795827] >= deltaTime) {
				keyDurations[keyIndex * 1624795827] -= deltaTime;
				return;
			}
			deltaTime -= keyDurations[keyIndex * 1624795827];
			keyDurations[keyIndex * 1624795827] = 0.0F;
		}
		float step = 1.0F / SpawnQueue.computeInterval((short) -6865);
		while (deltaTime > 0.0F) {
			float duration = segment.getDuration();
			if (elapsedTime >= duration) {
				if (keyframes.length == keyIndex * 1624795827 + 1)
					return;
				if (keyDurations[keyIndex * 1624795827 + 1] >= deltaTime) {
					keyDurations[keyIndex * 1624795827 + 1] -= deltaTime;
					return;
				}
				keyIndex -= 537504645;
				deltaTime -= keyDurations[keyIndex * 1624795827];
				keyDurations[keyIndex * 1624795827] = 0.0F;
				advanceKeyframe((byte) 20);
				elapsedTime = 0.0F;
				playbackSpeed = 0.0F;
				segment = keyframes[keyIndex * 1624795827];
				duration = segment.getDuration();
			}
			while (deltaTime > 0.0F && elapsedTime < duration) {
				playbackSpeed = computeStep(duration, playbackSpeed, Math.min(deltaTime, step), 2104267250);
				deltaTime -= step;
				accumulateTime(playbackSpeed, duration, (byte) 73);
			}
		}
	}

	@Override
	public float getDepth() {
		return keyframes[keyIndex * 1624795827].sampleScale(elapsedTime);
	}

	/**
	 * Same writes into bounds as drawTile, without the exception wrapping.
	 */
	@Override
	public void drawOverlay(ModelBounds bounds, int baseX, int baseY) {
		Handler vector = getPlane((byte) -21);
		bounds.plane = ((int) vector.x - baseX) * 1135490041;
		bounds.offsetX = 1765589709 * (int) -vector.y;
		bounds.offsetY = -1232200513 * ((int) vector.z - baseY);
	}

	/**
	 * The same load as setTarget, without the exception wrapping.
	 */
	@Override
	public void unbindTarget(ByteReader reader) {
		elapsedTime = 0.0F;
		playbackSpeed = 0.0F;
		keyIndex = 0;
		int count = reader.getUnsignedByte((short) -31797);
		keyframes = new CubicBezierCurve[count];
		keyDurations = new float[count];
		for (int i = 0; i < count; i++) {
			keyframes[i] = new CubicBezierCurve(reader);
			keyDurations[i] = reader.getFloat(-808090585);
		}
		onKeyframesLoaded(reader, count, (byte) 6);
	}

	/**
	 * Same playback as fillLight, with RuntimeExceptions wrapped.
	 */
	@Override
	public void fillAmbient(float deltaTime, int[][][] tileData, CollisionMap collisionMap, int tileX, int tileY,
			int tileZ) {
		try {
			CubicBezierCurve segment = keyframes[keyIndex * 1624795827];
			if (keyDurations[keyIndex * 1624795827] > 0.0F) {
				if (keyDurations[keyIndex * 1624795827] >= deltaTime) {
					keyDurations[keyIndex * 1624795827] -= deltaTime;
					return;
				}
				deltaTime -= keyDurations[keyIndex * 1624795827];
				keyDurations[keyIndex * 1624795827] = 0.0F;
			}
			float step = 1.0F / SpawnQueue.computeInterval((short) -14852);
			while (deltaTime > 0.0F) {
				float duration = segment.getDuration();
				if (elapsedTime >= duration) {
					if (keyframes.length == keyIndex * 1624795827 + 1)
						return;
					if (keyDurations[keyIndex * 1624795827 + 1] >= deltaTime) {
						keyDurations[keyIndex * 1624795827 + 1] -= deltaTime;
						return;
					}
					keyIndex -= 537504645;
					deltaTime -= keyDurations[keyIndex * 1624795827];
					keyDurations[keyIndex * 1624795827] = 0.0F;
					advanceKeyframe((byte) 55);
					elapsedTime = 0.0F;
					playbackSpeed = 0.0F;
					segment = keyframes[keyIndex * 1624795827];
					duration = segment.getDuration();
				}
				while (deltaTime > 0.0F && elapsedTime < duration) {
					playbackSpeed = computeStep(duration, playbackSpeed, Math.min(deltaTime, step), -1381134437);
					deltaTime -= step;
					accumulateTime(playbackSpeed, duration, (byte) 81);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.z(" + ')');
		}
	}

	/**
	 * The same load as setTarget, without the exception wrapping.
	 */
	@Override
	public void releaseTarget(ByteReader reader) {
		elapsedTime = 0.0F;
		playbackSpeed = 0.0F;
		keyIndex = 0;
		int count = reader.getUnsignedByte((short) -1462);
		keyframes = new CubicBezierCurve[count];
		keyDurations = new float[count];
		for (int i = 0; i < count; i++) {
			keyframes[i] = new CubicBezierCurve(reader);
			keyDurations[i] = reader.getFloat(-808090585);
		}
		onKeyframesLoaded(reader, count, (byte) 6);
	}

	/**
	 * Same growth as addKeyframe, without the exception wrapping.
	 */
	public void appendKeyframe(CubicBezierCurve segment, int keyId, float duration) {
		if (null == keyframes) {
			keyframes = new CubicBezierCurve[] { segment };
			keyDurations = new float[] { duration };
			keyIds = new int[] { keyId };
		} else {
			CubicBezierCurve[] newSegments = new CubicBezierCurve[1 + keyframes.length];
			float[] newDurations = new float[1 + keyframes.length];
			int[] newIds = new int[1 + keyframes.length];
			System.arraycopy(keyframes, 0, newSegments, 0, keyframes.length);
			System.arraycopy(keyDurations, 0, newDurations, 0, keyframes.length);
			if (null != keyIds)
				System.arraycopy(keyIds, 0, newIds, 0, Math.min(keyIds.length, keyframes.length));
			keyframes = newSegments;
			keyDurations = newDurations;
			keyIds = newIds;
			keyframes[-1 + keyframes.length] = segment;
			keyDurations[-1 + keyDurations.length] = duration;
			keyIds[-1 + keyIds.length] = keyId;
		}
	}

	/**
	 * Also appends at the end, exactly like appendKeyframe; it takes no position.
	 */
	public void insertKeyframe(CubicBezierCurve segment, int keyId, float duration) {
		if (null == keyframes) {
			keyframes = new CubicBezierCurve[] { segment };
			keyDurations = new float[] { duration };
			keyIds = new int[] { keyId };
		} else {
			CubicBezierCurve[] newSegments = new CubicBezierCurve[1 + keyframes.length];
			float[] newDurations = new float[1 + keyframes.length];
			int[] newIds = new int[1 + keyframes.length];
			System.arraycopy(keyframes, 0, newSegments, 0, keyframes.length);
			System.arraycopy(keyDurations, 0, newDurations, 0, keyframes.length);
			if (null != keyIds)
				System.arraycopy(keyIds, 0, newIds, 0, Math.min(keyIds.length, keyframes.length));
			keyframes = newSegments;
			keyDurations = newDurations;
			keyIds = newIds;
			keyframes[-1 + keyframes.length] = segment;
			keyDurations[-1 + keyDurations.length] = duration;
			keyIds[-1 + keyIds.length] = keyId;
		}
	}

	// replaces the string on the object stack with its lower-case form
	final static void lowerCaseTopString(ScriptFrame frame, int unused) {
		// objSp moves by opposite amounts in the two statements, so it ends at its starting value.
		// A non-String entry or a null one raises a RuntimeException, which is wrapped.
		// toLowerCase uses the default locale.
		try {
			String value = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			frame.stringStack[-1 + (frame.objSp -= 1703722911) * 201286561] = value.toLowerCase();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.acw(" + ')');
		}
	}

	// Further forms without the dummy argument, under the names the subclasses use.

	float interpolate(float from, float to, float amount) { return computeStep(from, to, amount, 0); }

	float interpolateValue(float from, float to, float amount) { return computeStep(from, to, amount, 0); }

	void nextKeyframe() { advanceKeyframe((byte) 0); }

	void advanceKeyframe() { advanceKeyframe((byte) 0); }

	void loadTrackData(ByteReader reader, int count) { onKeyframesLoaded(reader, count, (byte) 0); }

	void advance(float delta, float limit) { accumulateTime(delta, limit, (byte) 0); }

	void update(float delta, float limit) { accumulateTime(delta, limit, (byte) 0); }

	void step(float delta, float limit) { accumulateTime(delta, limit, (byte) 0); }

	public Handler getPosition() { return getPlane((byte) 0); }

	public double[] getSample() { return getColors(0); }

	public double[] getCurrentSample() { return getColors(0); }

	public double[] sampleCurrent() { return getColors(0); }

	public double[] currentSample() { return getColors(0); }

	public float getValue() { return currentValueAt((byte) 0); }

	public float getCurrentValue() { return currentValueAt((byte) 0); }

	/**
	 * Returns the current curve's sampled value at elapsedTime, not elapsedTime itself;
	 * currentTime does the same.
	 */
	public float getElapsedTime() { return currentValueAt((byte) 0); }

	public float currentTime() { return currentValueAt((byte) 0); }
}
