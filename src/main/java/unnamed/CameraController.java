/*
 * Keeps a camera orientation and turns it using pending yaw, pitch and offset values that callers
 * stash in static fields. The update method and the three updateCamera methods run one sequence.
 * First they turn the orientation by any pending pitch and yaw, store it through applyCameraMatrix
 * and zero both turns. Then, only when the world mover type is NONE, they move the active
 * PathingActor along the camera's axes by the pending offsets, clamp it to the movement bounds and
 * zero the offsets. Because the pending values and bounds are static, every instance reads and
 * consumes the same ones.
 */
package unnamed;

public class CameraController extends ActorBehavior {

	// Static fields
	static int yawDelta = 0;
	/**
	 * Each pending value is stored as its argument times one constant and read back by multiplying
	 * by a second: yaw 1168196057 and 333393513, pitch 979383225 and 1060364937, offsetZ
	 * -524199811 and -87760683, offsetX -1372209197 and 1247146075. New code must use the same
	 * pair, and the int products wrap on overflow as Java int arithmetic does.
	 */
	static int pitchDelta = 0;
	static int offsetZ = 0;
	static int offsetX = 0;

	// Movement bounds
	static float maxX = -1.0F;
	/**
	 * -1.0F marks a side as unbounded, and clampToBounds skips any bound equal to -1.0F, so a
	 * bound computed to exactly -1.0 also counts as unset.
	 */
	static float minX = -1.0F;
	static float maxY = -1.0F;
	static float minY = -1.0F;
	static float maxZ = -1.0F;
	static float minZ = -1.0F;

	// Instance fields
	final Quaternion viewMatrix; // last orientation passed to applyCameraMatrix, NaN until then
	final Quaternion baseMatrix; // current camera orientation

	// --- Initialization ---

	public CameraController(final ActorBase actorContext) {
		super(actorContext);
		this.baseMatrix = new Quaternion();
		// The getters that read viewMatrix (getTarget, getTargetPosition, getLookPosition,
		// getRightPosition, getUpPosition) work from these NaNs until applyCameraMatrix or a sync
		// method has run.
		this.viewMatrix = new Quaternion(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
	}

	// --- Public API ---

	public Quaternion copyBaseMatrix() {
		return new Quaternion(this.baseMatrix);
	}
	
	public Quaternion cloneBaseMatrix() {
		return new Quaternion(this.baseMatrix);
	}
	
	public Quaternion createBaseMatrix(final short unused) {
		try {
			// The short argument is ignored; each call builds a new Quaternion object, so the
			// update methods can change the result without changing the baseMatrix object itself.
			return new Quaternion(this.baseMatrix);
		} catch (RuntimeException exception) {
			// Any RuntimeException is rethrown as whatever ExceptionWrapper.wrapException returns,
			// tagged with this method's label; every other wrapped method here follows the same
			// pattern.
			throw ExceptionWrapper.wrapException(exception, "alk.av(" + ')');
		}
	}

	public void setYawDeltaWithFlag(final int yaw, final int flag) {
		try {
			// flag is ignored and the four yaw setters store the same value. The next update reads
			// it back with 333393513, turns the camera by that many 16384ths of a full turn and
			// then zeroes it. Setters overwrite a pending value rather than adding to it.
			yawDelta = 1168196057 * yaw;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.al(" + ')');
		}
	}
	
	public void setYawDeltaRaw(final int yaw) {
		yawDelta = 1168196057 * yaw;
	}

	public void setYawDeltaSilent(final int yaw) {
		yawDelta = 1168196057 * yaw;
	}

	public void setYawDelta(final int yaw) {
		yawDelta = 1168196057 * yaw;
	}
	
	public void setPitchDelta(final int pitch, final int flag) {
		try {
			// flag is ignored; pitch is read back with 1060364937 in the next update and zeroed
			// once it has been applied.
			CameraController.pitchDelta = 979383225 * pitch;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.u(" + ')');
		}
	}

	public void setOffsetZ(final int offsetZ) {
		// The forward offset moves nothing until an update runs with mover type NONE; until then
		// it stays pending, and later calls replace it.
		CameraController.offsetZ = -524199811 * offsetZ;
	}
	
	public void setOffsetZRaw(final int offsetZ) {
		CameraController.offsetZ = -524199811 * offsetZ;
	}
	
	public void setOffsetXRaw(final int offsetX) {
		CameraController.offsetX = -1372209197 * offsetX;
	}

	public void setOffsetX(final int offsetX, final int flag) {
		try {
			CameraController.offsetX = -1372209197 * offsetX;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.as(" + ')');
		}
	}
	
	public void setOffsetZWithFlag(final int offsetX, final int flag) {
		try {
			// Writes offsetZ even though its parameter is named offsetX.
			CameraController.offsetZ = offsetX * -524199811;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.az(" + ')');
		}
	}
	
	public void setOffsetZValue(final int offsetX) {
		CameraController.offsetZ = offsetX * -524199811;
	}

	/**
	 * The camera op CacheInit.invokeInterfaceAction runs with one popped int: setOffsetX (tie with
	 * setOffsetZWithFlag, the other offset op no script op calls; the yaw and pitch ops are taken).
	 */
	public void apply(final int offset, final int flag) {
		// Nothing moves here; the offset waits for the next update that finds mover type NONE.
		setOffsetX(offset, flag);
	}
	
	// --- Matrix operations ---

	public void applyCameraMatrix(Quaternion rotation, final int unused) {
		try {
			// The components are copied into viewMatrix one by one, so later changes to rotation
			// do not reach the camera. baseMatrix is then set from viewMatrix, not from rotation.
			// The int argument is ignored.
			this.viewMatrix.x = rotation.x;
			this.viewMatrix.y = rotation.y;
			this.viewMatrix.z = rotation.z;
			this.viewMatrix.w = rotation.w;
			this.baseMatrix.set(this.viewMatrix);
			return;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.a(" + ')');
		}
	}

	public void applyViewTransform(final int x, final int y,
			final int z, final int unused) {
		try {
			final Matrix translation = new Matrix();
			// y enters negated, matching the y flips in the getters and render methods.
			translation.setFromParts(0.0D, 0.0D, 0.0D, x, -y, z, 0.0F, 1.0F, 0.0F);

			// Extract rotation, convert to quaternion, negate for view space
			final RotationMatrix rotation = new RotationMatrix();
			// The matrix writes its rotation into rotation.elements, which toQuaternion then
			// reads. Unlike applyCameraMatrix, only baseMatrix is updated, so viewMatrix keeps its
			// previous value.
			translation.setRotation(rotation.elements);

			final Quaternion orientation = rotation.toQuaternion();
			orientation.negateImag();
			this.baseMatrix.set(orientation);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.at(" + ')');
		}
	}

	public void syncCameraMatrix(Quaternion rotation) {
		// syncCameraMatrix, syncCameraMatrixA and syncCameraMatrixB do exactly what
		// applyCameraMatrix does, without the exception wrapping.
		this.viewMatrix.x = rotation.x;
		this.viewMatrix.y = rotation.y;
		this.viewMatrix.z = rotation.z;
		this.viewMatrix.w = rotation.w;
		this.baseMatrix.set(this.viewMatrix);
	}
	
	public void syncCameraMatrixA(Quaternion rotation) {
		this.viewMatrix.x = rotation.x;
		this.viewMatrix.y = rotation.y;
		this.viewMatrix.z = rotation.z;
		this.viewMatrix.w = rotation.w;
		this.baseMatrix.set(this.viewMatrix);
	}
	
	public void syncCameraMatrixB(Quaternion rotation) {
		this.viewMatrix.x = rotation.x;
		this.viewMatrix.y = rotation.y;
		this.viewMatrix.z = rotation.z;
		this.viewMatrix.w = rotation.w;
		this.baseMatrix.set(this.viewMatrix);
	}

	// --- Movement bounds ---

	public void setMovementBounds(Handler pos, int east, int west, int south, int north, int above, int below, byte flags) {
		try {
			// Each bound is the position plus or minus a count of 512-unit steps, or -1.0F when
			// the count is -1. For pos.x = 2000 and east = 2, minX = 2000 - 1024 = 976; for pos.x
			// = 511 and east = 1 it is -1.0, which then reads as unbounded. The count times 512 is
			// int arithmetic, converted to float only afterwards. flags is ignored.
			CameraController.minX = (east == -1) ? -1.0F : pos.x - east * 512;
			CameraController.maxX = (west == -1) ? -1.0F : pos.x + west * 512;
			CameraController.minZ = (south == -1) ? -1.0F : pos.z - south * 512;
			CameraController.maxZ = (north == -1) ? -1.0F : pos.z + north * 512;
			// The Y bounds are built around -pos.y, not pos.y; for pos.y = -300 and above = 1,
			// minY = 300 - 512 = -212.
			CameraController.minY = (-1 == above) ? -1.0F : -pos.y - above * 512;
			CameraController.maxY = (-1 == below) ? -1.0F : -pos.y + below * 512;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.ak(" + ')');
		}
	}
	
	public void setMovementBoundsUnchecked(Handler pos, int east, int west, int south, int north, int above, int below) {
		// Same computation as setMovementBounds without the exception wrapping;
		// setMovementBoundsNoCheck is identical.
		CameraController.minX = (east == -1) ? -1.0F : pos.x - east * 512;
		CameraController.maxX = (west == -1) ? -1.0F : pos.x + west * 512;
		CameraController.minZ = (south == -1) ? -1.0F : pos.z - south * 512;
		CameraController.maxZ = (north == -1) ? -1.0F : pos.z + north * 512;
		CameraController.minY = (-1 == above) ? -1.0F : -pos.y - above * 512;
		CameraController.maxY = (-1 == below) ? -1.0F : -pos.y + below * 512;
	}
	
	public void setMovementBoundsNoCheck(Handler pos, int east, int west, int south, int north, int above, int below) {
		CameraController.minX = (east == -1) ? -1.0F : pos.x - east * 512;
		CameraController.maxX = (west == -1) ? -1.0F : pos.x + west * 512;
		CameraController.minZ = (south == -1) ? -1.0F : pos.z - south * 512;
		CameraController.maxZ = (north == -1) ? -1.0F : pos.z + north * 512;
		CameraController.minY = (-1 == above) ? -1.0F : -pos.y - above * 512;
		CameraController.maxY = (-1 == below) ? -1.0F : -pos.y + below * 512;
	}
	
	void clampToBounds(Handler pos, int flags) {
		try {
			// Each axis is checked against its minimum and then its maximum, so if a minimum ends
			// up above its maximum, the maximum wins. pos is changed in place and flags is
			// ignored. Example: with minX = 976 and maxX = 3024, pos.x = 500 becomes 976.
			if (CameraController.minX != -1.0F && pos.x < CameraController.minX) {
				pos.x = CameraController.minX;
			}

			if (CameraController.maxX != -1.0F && pos.x > CameraController.maxX) {
				pos.x = CameraController.maxX;
			}

			// pos.y is compared directly with bounds that setMovementBounds built from the negated
			// y of its position.
			if (minY != -1.0F && pos.y < CameraController.minY) {
				pos.y = CameraController.minY;
			}

			if (maxY != -1.0F && pos.y > CameraController.maxY) {
				pos.y = CameraController.maxY;
			}

			if (minZ != -1.0F && pos.z < CameraController.minZ) {
				pos.z = CameraController.minZ;
			}

			if (maxZ != -1.0F && pos.z > CameraController.maxZ) {
				pos.z = CameraController.maxZ;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.aq(" + ')');
		}
	}
	
	void clampToBoundsA(final Handler pos) {

		// clampToBoundsA and clampToBoundsB repeat clampToBounds without the exception wrapping.
		if (minX != -1.0F && pos.x < minX) {
			pos.x = minX;
		}

		if (maxX != -1.0F && pos.x > maxX) {
			pos.x = maxX;
		}

		if (minY != -1.0F && pos.y < minY) {
			pos.y = minY;
		}

		if (maxY != -1.0F && pos.y > maxY) {
			pos.y = maxY;
		}

		if (minZ != -1.0F && pos.z < minZ) {
			pos.z = minZ;
		}

		if (maxZ != -1.0F && pos.z > maxZ) {
			pos.z = maxZ;
		}
	}

	void clampToBoundsB(final Handler pos) {

		if (minX != -1.0F && pos.x < minX) {
			pos.x = minX;
		}
		if (maxX != -1.0F && pos.x > maxX) {
			pos.x = maxX;
		}
		if (minY != -1.0F && pos.y < minY) {
			pos.y = minY;
		}
		if (maxY != -1.0F && pos.y > maxY) {
			pos.y = maxY;
		}
		if (minZ != -1.0F && pos.z < minZ) {
				pos.z = minZ;
		}
		
		if (maxZ != -1.0F && pos.z > maxZ) {
			pos.z = maxZ;
		}
	}

	// --- Frame update ---

	@Override
	public void updateCameraFrame(final float deltaTime) {
		// Same steps as update, without the exception wrapping; the short argument to
		// createBaseMatrix is ignored.
		final Quaternion cameraMatrix = createBaseMatrix((short) 19397);

		// Apply view changes
		if (0 != pitchDelta * 1060364937 || 0 != 333393513 * CameraController.yawDelta) {
			final Quaternion pitchRotation = Quaternion.obtain();
			pitchRotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) ((3.141592653589793D * (1060364937 * pitchDelta)) * 2.0D) / 16384.0F);
			cameraMatrix.multiply(pitchRotation);
			final Handler upVector = Handler.obtain(0.0F, 1.0F, 0.0F);
			upVector.rotateCopy(cameraMatrix);
			final Quaternion yawRotation = Quaternion.obtain();
			upVector.normalize();
			yawRotation.setFromVector(upVector, (float) ((3.141592653589793D * (333393513 * CameraController.yawDelta)) * 2.0D) / 16384.0F);
			cameraMatrix.multiply(yawRotation);
			this.applyCameraMatrix(cameraMatrix, 619302227);
			pitchDelta = 0;
			CameraController.yawDelta = 0;
		}

		// Apply PathingActor offset (when world mode is NONE)
		if (this.worldInfo.getMoverType(1125544685) == ModeState.NONE
				&& (0 != offsetX * 1247146075 || 0 != offsetZ * -87760683)) {
			cameraMatrix.negateImag();
			final PathingActor someActor = (PathingActor) this.worldInfo.getActiveController(-80245532);
			final Location snapshot = someActor.getBoundsAt((byte) 1);
			final Handler actorPos = snapshot.toCoords((byte) 39);
			final Handler forwardOffset = Handler.obtain(0.0F, 0.0F, offsetZ * -87760683);
			forwardOffset.rotateCopy(cameraMatrix);
			forwardOffset.y *= -1.0F;
			actorPos.add(forwardOffset);
			final Handler rightOffset = Handler.obtain(offsetX * 1247146075, 0.0F, 0.0F);
			rightOffset.rotateCopy(cameraMatrix);
			rightOffset.y *= -1.0F;
			actorPos.add(rightOffset);
			this.clampToBounds(actorPos, -1935606307);
			someActor.applyLocationTimed(
					new Location(2074858379 * snapshot.level, (int) actorPos.x, (int) actorPos.y, (int) actorPos.z), 1239455618);
			offsetX = 0;
			offsetZ = 0;
		}
	}

	@Override
	public void updateCameraLate(final float deltaTime) {
		// Same steps as update, without the exception wrapping.
		final Quaternion cameraMatrix = createBaseMatrix((short) 26375);

		// Apply view changes
		if (0 != pitchDelta * 1060364937 || 0 != 333393513 * CameraController.yawDelta) {
			final Quaternion pitchRotation = Quaternion.obtain();
			pitchRotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) ((3.141592653589793D * (1060364937 * pitchDelta)) * 2.0D) / 16384.0F);
			cameraMatrix.multiply(pitchRotation);
			final Handler upVector = Handler.obtain(0.0F, 1.0F, 0.0F);
			upVector.rotateCopy(cameraMatrix);
			final Quaternion yawRotation = Quaternion.obtain();
			upVector.normalize();
			yawRotation.setFromVector(upVector, (float) ((3.141592653589793D * (333393513 * CameraController.yawDelta)) * 2.0D) / 16384.0F);
			cameraMatrix.multiply(yawRotation);
			this.applyCameraMatrix(cameraMatrix, -867051024);
			pitchDelta = 0;
			CameraController.yawDelta = 0;
		}

		// Apply PathingActor offset (when world mode is NONE)
		if (this.worldInfo.getMoverType(-1740384919) == ModeState.NONE
				&& (0 != offsetX * 1247146075 || 0 != offsetZ * -87760683)) {
			cameraMatrix.negateImag();
			final PathingActor someActor = (PathingActor) this.worldInfo.getActiveController(-770353403);
			final Location snapshot = someActor.getBoundsAt((byte) 1);
			final Handler actorPos = snapshot.toCoords((byte) 61);
			final Handler forwardOffset = Handler.obtain(0.0F, 0.0F, offsetZ * -87760683);
			forwardOffset.rotateCopy(cameraMatrix);
			forwardOffset.y *= -1.0F;
			actorPos.add(forwardOffset);
			final Handler rightOffset = Handler.obtain(offsetX * 1247146075, 0.0F, 0.0F);
			rightOffset.rotateCopy(cameraMatrix);
			rightOffset.y *= -1.0F;
			actorPos.add(rightOffset);
			this.clampToBounds(actorPos, 1187115352);
			someActor.applyLocationTimed(
					new Location(2074858379 * snapshot.level, (int) actorPos.x, (int) actorPos.y, (int) actorPos.z), -2123327131);
			offsetX = 0;
			offsetZ = 0;
		}
	}

	@Override
	public void updateCameraPost(final float deltaTime) {
		// Same steps as update, without the exception wrapping.
		final Quaternion cameraMatrix = createBaseMatrix((short) 17414);

		// Apply view changes
		if (0 != pitchDelta * 1060364937 || 0 != 333393513 * CameraController.yawDelta) {
			final Quaternion pitchRotation = Quaternion.obtain();
			pitchRotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) ((3.141592653589793D * (1060364937 * pitchDelta)) * 2.0D) / 16384.0F);
			cameraMatrix.multiply(pitchRotation);
			final Handler upVector = Handler.obtain(0.0F, 1.0F, 0.0F);
			upVector.rotateCopy(cameraMatrix);
			final Quaternion yawRotation = Quaternion.obtain();
			upVector.normalize();
			yawRotation.setFromVector(upVector, (float) ((3.141592653589793D * (333393513 * CameraController.yawDelta)) * 2.0D) / 16384.0F);
			cameraMatrix.multiply(yawRotation);
			this.applyCameraMatrix(cameraMatrix, 604532202);
			pitchDelta = 0;
			CameraController.yawDelta = 0;
		}

		// Apply PathingActor offset (when world mode is NONE)
		if (this.worldInfo.getMoverType(-601738715) == ModeState.NONE
				&& (0 != offsetX * 1247146075 || 0 != offsetZ * -87760683)) {
			cameraMatrix.negateImag();
			final PathingActor someActor = (PathingActor) this.worldInfo.getActiveController(412980870);
			final Location snapshot = someActor.getBoundsAt((byte) 1);
			final Handler actorPos = snapshot.toCoords((byte) -2);
			final Handler forwardOffset = Handler.obtain(0.0F, 0.0F, offsetZ * -87760683);
			forwardOffset.rotateCopy(cameraMatrix);
			forwardOffset.y *= -1.0F;
			actorPos.add(forwardOffset);
			final Handler rightOffset = Handler.obtain(offsetX * 1247146075, 0.0F, 0.0F);
			rightOffset.rotateCopy(cameraMatrix);
			rightOffset.y *= -1.0F;
			actorPos.add(rightOffset);
			this.clampToBounds(actorPos, 1463545126);
			someActor.applyLocationTimed(
					new Location(2074858379 * snapshot.level, (int) actorPos.x, (int) actorPos.y, (int) actorPos.z), 1635509811);
			offsetX = 0;
			offsetZ = 0;
		}
	}

	@Override
	public void update(final float deltaTime, final int layerMask2) {
		try {
			// cameraMatrix is a new copy of the orientation; it takes both turns here and is later
			// reused, negated, for the offset step.
			final Quaternion cameraMatrix = createBaseMatrix((short) 15593);

			// Apply view changes
			if (0 != pitchDelta * 1060364937 || 0 != 333393513 * CameraController.yawDelta) {
				final Quaternion pitchRotation = Quaternion.obtain();
				// Pitch is applied first, about the X axis. The up vector (0, 1, 0) then goes
				// through rotateCopy with the pitched orientation and is normalized before it
				// becomes the yaw axis, so the yaw axis depends on the pitch just applied.
				pitchRotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) ((3.141592653589793D * (1060364937 * pitchDelta)) * 2.0D) / 16384.0F);
				cameraMatrix.multiply(pitchRotation);
				final Handler upVector = Handler.obtain(0.0F, 1.0F, 0.0F);
				upVector.rotateCopy(cameraMatrix);
				final Quaternion yawRotation = Quaternion.obtain();
				upVector.normalize();
				yawRotation.setFromVector(upVector, (float) ((3.141592653589793D * (333393513 * CameraController.yawDelta)) * 2.0D) / 16384.0F);
				cameraMatrix.multiply(yawRotation);
				this.applyCameraMatrix(cameraMatrix, -1736801196);
				// Both deltas are zeroed together once stored, so each pending turn is applied
				// only once, even when only one of them was nonzero.
				pitchDelta = 0;
				CameraController.yawDelta = 0;
			}

			// Apply PathingActor offset (when world mode is NONE)
			if (this.worldInfo.getMoverType(1181205406) == ModeState.NONE
					&& (0 != offsetX * 1247146075 || 0 != offsetZ * -87760683)) {
				// cameraMatrix is a separate object, so negating it leaves baseMatrix and
				// viewMatrix unchanged; it runs after applyCameraMatrix, so the stored orientation
				// is the un-negated one.
				cameraMatrix.negateImag();
				// If the active controller is not a PathingActor, the cast throws
				// ClassCastException, which is wrapped below.
				final PathingActor someActor = (PathingActor) this.worldInfo.getActiveController(318833788);
				final Location snapshot = someActor.getBoundsAt((byte) 1);
				final Handler actorPos = snapshot.toCoords((byte) -16);
				// The forward offset lies along local Z and the side offset along local X. Each is
				// rotated, has its y flipped and is added to the actor's position before clamping.
				final Handler forwardOffset = Handler.obtain(0.0F, 0.0F, offsetZ * -87760683);
				forwardOffset.rotateCopy(cameraMatrix);
				forwardOffset.y *= -1.0F;
				actorPos.add(forwardOffset);
				final Handler rightOffset = Handler.obtain(offsetX * 1247146075, 0.0F, 0.0F);
				rightOffset.rotateCopy(cameraMatrix);
				rightOffset.y *= -1.0F;
				actorPos.add(rightOffset);
				this.clampToBounds(actorPos, 57740691);
				// The coordinates are cast to int, which truncates toward zero (12.7 becomes 12,
				// -12.7 becomes -12). The level is read back from snapshot.level with 2074858379
				// and kept unchanged.
				someActor.applyLocationTimed(
						new Location(2074858379 * snapshot.level, (int) actorPos.x, (int) actorPos.y, (int) actorPos.z), -1904859917);
				// The offsets are cleared only after the actor has been moved, so an exception
				// above leaves them pending.
				offsetX = 0;
				offsetZ = 0;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.z(" + ')');
		}
	}

	// --- Input handling ---

	@Override
	public void onInput(final ByteReader bufferB) {
		// Overwrites baseMatrix from the buffer but not viewMatrix, so the viewMatrix-based
		// getters keep the previous orientation until applyCameraMatrix or a sync runs. The other
		// four buffer handlers do the same.
		this.baseMatrix.readQuaternion(bufferB);
	}

	@Override
	public void onInputAlt(final ByteReader bufferB) {
		this.baseMatrix.readQuaternion(bufferB);
	}

	@Override
	public void read(final ByteReader bufferB, final int unused) {
		try {
			this.baseMatrix.readQuaternion(bufferB);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.g(" + ')');
		}
	}

	@Override
	public void onKeyInput(final ByteReader bufferB) {
		this.baseMatrix.readQuaternion(bufferB);
	}

	@Override
	public void onMouseInput(final ByteReader bufferB) {
		this.baseMatrix.readQuaternion(bufferB);
	}

	// --- Camera properties ---

	@Override
	public boolean isReady(final int unused) {
		try {
			// Ready only when baseMatrix.x is a number and worldInfo has a forward vector; only
			// the x component is tested for NaN. The four has/is methods below return the same
			// test without the wrapping.
			return !Float.isNaN(this.baseMatrix.x) && this.worldInfo.getForwardVector(1941204447) != null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.i(" + ')');
		}
	}
	
	@Override
	public boolean isTargetValid() {
		return !Float.isNaN(this.baseMatrix.x) && this.worldInfo.getForwardVector(421026371) != null;
	}
	
	@Override
	public boolean hasTargetPosition() {
		return !Float.isNaN(this.baseMatrix.x) && this.worldInfo.getForwardVector(-741892261) != null;
	}

	@Override
	public boolean hasTargetOrientation() {
		return !Float.isNaN(this.baseMatrix.x) && this.worldInfo.getForwardVector(1673854462) != null;
	}

	@Override
	public boolean hasTargetBounds() {
		return !Float.isNaN(this.baseMatrix.x) && this.worldInfo.getForwardVector(2116738184) != null;
	}

	@Override
	public Handler getCameraPosition() {
		// Places a point 1000 units along local +Z, rotates it by Quaternion.copyNegatedVector of
		// baseMatrix, flips its y and adds worldInfo's forward vector. getPosition computes this
		// from baseMatrix, while getTarget and the remaining getters use viewMatrix, so the two
		// groups differ after a buffer read changes only baseMatrix.
		Handler vec = new Handler(0.0F, 0.0F, 1000.0F);
		vec.rotateCopy(Quaternion.copyNegatedVector(this.baseMatrix));
		vec.y *= -1.0F;
		vec.add(this.worldInfo.getForwardVector(-1202737826));
		return vec;
	}
	
	@Override
	public Handler getTarget(final int unused) {
		try {
			Handler vec = new Handler(0.0F, 0.0F, 1000.0F);
			vec.rotateCopy(Quaternion.copyNegatedVector(this.viewMatrix));
			vec.y *= -1.0F;
			vec.add(this.worldInfo.getForwardVector(-475459353));
			return vec;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.j(" + ')');
		}
	}
	
	@Override
	public Handler getPosition(int unused) {
		try {
			Handler vec = new Handler(0.0F, 0.0F, 1000.0F);
			vec.rotateCopy(Quaternion.copyNegatedVector(this.baseMatrix));
			vec.y *= -1.0F;
			vec.add(this.worldInfo.getForwardVector(2143275459));
			return vec;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.t(" + ')');
		}
	}
	
	@Override
	public Handler getTargetPosition() {
		Handler vec = new Handler(0.0F, 0.0F, 1000.0F);
		vec.rotateCopy(Quaternion.copyNegatedVector(this.viewMatrix));
		vec.y *= -1.0F;
		vec.add(this.worldInfo.getForwardVector(-80566324));
		return vec;
	}

	@Override
	public Handler getLookPosition() {
		Handler vec = new Handler(0.0F, 0.0F, 1000.0F);
		vec.rotateCopy(Quaternion.copyNegatedVector(this.viewMatrix));
		vec.y *= -1.0F;
		vec.add(this.worldInfo.getForwardVector(-1779426607));
		return vec;
	}

	@Override
	public Handler getRightPosition() {
		Handler vec = new Handler(0.0F, 0.0F, 1000.0F);
		vec.rotateCopy(Quaternion.copyNegatedVector(this.viewMatrix));
		vec.y *= -1.0F;
		vec.add(this.worldInfo.getForwardVector(-1612579527));
		return vec;
	}

	@Override
	public Handler getUpPosition() {
		Handler vec = new Handler(0.0F, 0.0F, 1000.0F);
		vec.rotateCopy(Quaternion.copyNegatedVector(this.viewMatrix));
		vec.y *= -1.0F;
		vec.add(this.worldInfo.getForwardVector(868502569));
		return vec;
	}
	
	// --- Rendering ---
	
	@Override
	public void render(final ModelBounds bounds, final Matrix matrix, final int worldOffsetX,
			final int worldOffsetY, final float deltaTime, final int unused) {
		try {
			// The pooled copy of the forward vector is shifted by the world offsets in x and z and
			// has its y flipped. The matrix takes the rotation first, then the translation, then
			// commit, and the copy is released only after commit. bounds and deltaTime are
			// ignored; renderOverlayA and renderOverlayB do the same without wrapping.
			final Handler offset = Handler.obtainCopyPooled(this.worldInfo.getForwardVector(-387936507));
			offset.x -= worldOffsetX;
			offset.z -= worldOffsetY;
			offset.y *= -1.0F;
			matrix.multiplyRotation(Quaternion.copyNegatedVector(this.baseMatrix));
			matrix.multiplyTranslation(offset);
			matrix.commit();
			offset.release2();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.f(" + ')');
		}
	}

	@Override
	public void renderOverlayA(final ModelBounds bounds, final Matrix matrix, final int worldOffsetX,
			final int worldOffsetY, final float deltaTime) {
		final Handler offset = Handler.obtainCopyPooled(this.worldInfo.getForwardVector(-532890401));
		offset.x -= worldOffsetX;
		offset.z -= worldOffsetY;
		offset.y *= -1.0F;
		matrix.multiplyRotation(Quaternion.copyNegatedVector(this.baseMatrix));
		matrix.multiplyTranslation(offset);
		matrix.commit();
		offset.release2();
	}

	@Override
	public void renderOverlayB(final ModelBounds bounds, final Matrix matrix, final int worldOffsetX,
			final int worldOffsetY, final float deltaTime) {
		final Handler offset = Handler.obtainCopyPooled(this.worldInfo.getForwardVector(1923118825));
		offset.x -= worldOffsetX;
		offset.z -= worldOffsetY;
		offset.y *= -1.0F;
		matrix.multiplyRotation(Quaternion.copyNegatedVector(this.baseMatrix));
		matrix.multiplyTranslation(offset);
		matrix.commit();
		offset.release2();
	}

	// --- Script handlers ---

	static final void executeCameraScript(final ScriptFrame frame, final int i) throws LoadException {
		try {
			// Pops two ints from the script stack
			frame.intStackSize -= -1210124010;
			// first is the lower of the two popped slots and second the slot above it; both go
			// unchanged to sceneRenderer.setLimits, and i is ignored.
			final int first = frame.intStack[frame.intStackSize * -524809437];
			final int second = frame.intStack[1 + -524809437 * frame.intStackSize];
			ItemLookup.sceneRenderer.setLimits(first, second, (byte)1);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alk.akg(" + ')');
		}
	}

	/** A copy of the current orientation: createBaseMatrix. */
	public Quaternion getOrientation(short dummy) {
		return this.createBaseMatrix(dummy);
	}

	/** Sets the orientation: applyCameraMatrix. */
	public void setOrientation(Quaternion rotation, int dummy) {
		this.applyCameraMatrix(rotation, dummy);
	}
}
