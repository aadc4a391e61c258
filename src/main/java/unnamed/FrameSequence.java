package unnamed;

/**
 * A 3D model as built by one renderer (the toolkit model): copied with a function mask, transformed, lit, recoloured, animated, drawn and hit-tested; each renderer supplies its own kind.
 */
public abstract class FrameSequence {

	/**
	 * Cleared by Actor once the model was changed in place, so the cached copy is not handed out again.
	 */
	boolean reusable;

	boolean pickable;

	public abstract FrameSequence copy(byte mode, int flags, boolean shareData);

	public abstract FrameSequence copyWith(byte mode, int flags, boolean shareData);

	public abstract FrameSequence copyWithFlags(byte mode, int flags, boolean shareData);

	public abstract FrameSequence derive(byte mode, int flags, boolean shareData);

	public abstract int getFlags();

	public abstract void setFlags(int flags);

	public abstract void updateFlags(int flags);

	public abstract void finalizeModel();

	public abstract void release();

	public abstract void reset();

	public abstract void resetState();

	public abstract void refresh();

	public abstract void computeBounds();

	public abstract void translate(int x, int y, int z);

	public abstract void offset(int x, int y, int z);

	public abstract void setOffset(int x, int y, int z, int w);

	public abstract void scale(int factor);

	public abstract void scale(int x, int y, int z);

	public abstract void rotate(int angle);

	public abstract void rotateX(int angle);

	public abstract void rotateY(int angle);

	public abstract void rotateZ(int angle);

	public abstract void applyRotation(int x, int y, int z);

	public abstract void applyTransform(Matrix matrix);

	public abstract void applyTransform(Matrix matrix, int mask, boolean skin);

	public abstract void applyMatrix(Matrix matrix);

	public abstract void transform(Matrix matrix);

	public abstract void applyEffect(byte mode, int shadowOpacity, Rotation lower, Rotation upper, int x, int y, int z);

	public abstract void recolor(short from, short to);

	public abstract void applyRecolor(short from, short to);

	public abstract void retexture(short from, short to);

	public abstract void applyRetexture(short from, short to);

	public abstract void setFrameValue(short from, short to);

	public abstract void tint(int hue, int saturation, int lightness, int amount);

	public abstract void applyTint(int tint);

	public abstract void applyTint(int x, int y, int z, int angle);

	public abstract void applyShade(int shade);

	public abstract void applyAlpha(int alpha);

	public abstract byte[] getAlphas();

	public abstract void setAlpha(byte alpha, byte[] alphas);

	public abstract void setTransparency(byte alpha, byte[] alphas);

	public abstract void setLight(byte x, byte y, byte z, int falloff);

	public abstract void setLightOffset(int x, int y, int z);

	public abstract void setLightX(int x);

	public abstract void setLightY(int y);

	/**
	 * The frames/frameId and nextFrames/nextFrameId pairs are the ones a FrameSlot prepares.
	 * nextFrames is null when there is no next frame.
	 */
	public abstract void applyFrame(Object frames, int frameId, Object nextFrames, int nextFrameId, int subFrame, int frameLength, int mode, boolean skipLabels);

	public abstract void applyFrameAt(Object frames, int frameId, Object nextFrames, int nextFrameId, int subFrame, int frameLength, int first, int second, boolean skipLabels, Object mask);

	public abstract void applyBaseFrame(Object frames, int frameId);

	/**
	 * Takes the frame pairs of two tracks, as an Animator's primary and secondary FrameSlot hold
	 * them.
	 */
	public abstract void blendFrames(Object frames, int frameId, Object nextFrames, int nextFrameId, int subFrame, int frameLength, Object otherFrames, int otherFrameId, Object otherNextFrames, int otherNextFrameId, int otherSubFrame, int otherFrameLength, Object mask, boolean skipLabels);

	public abstract void linkTo(FrameSequence other, int x, int y, int z, boolean translucent);

	public abstract void mergeWith(FrameSequence other, int x, int y, int z, boolean translucent);

	public abstract void attach(Matrix attachment);

	public abstract AbstractMarker snapshot(AbstractMarker previous);

	public abstract void draw(Matrix matrix, Object bounds, int mode);

	public abstract void render(Matrix matrix, Object bounds, int mode);

	public abstract void submit(Matrix matrix, Object bounds, int mode);

	public abstract void attachModel(Matrix matrix, Object bounds, int mode);

	public abstract void setTransform(Matrix matrix, Object bounds, int mode);

	public abstract boolean hitTest(int x, int y, Matrix matrix, boolean exact, int mode);

	public abstract boolean contains(int x, int y, Matrix matrix, boolean exact, int mode);

	public abstract boolean containsPoint(int x, int y, Matrix matrix, boolean exact, int mode);

	public abstract boolean intersects(int x, int y, Matrix matrix, boolean exact, int mode);

	public abstract ModelFace[] getFaces();

	public abstract SceneVertex[] getVertices();

	/**
	 * The emitting faces; ColorTable.updateParticles reaches them through getEmitters.
	 */
	public abstract ModelFace[] getPartsA();

	/**
	 * The effectors; ColorTable.updateParticles reaches them through getEffectors.
	 */
	public abstract SceneVertex[] getPartsB();

	public abstract int getHeight();

	public abstract int getRadius();

	public abstract int getSize();

	public abstract int getMinX();

	public abstract int getMaxX();

	public abstract int getMinZ();

	public abstract int getMaxZ();

	public abstract int getX();

	public abstract int getY();

	public abstract int getZ();

	public abstract int getPitch();

	public abstract int getYaw();

	public abstract int getRoll();

	public abstract int getScale();

	public abstract int getFrame();

	public abstract int getFrameIndex();

	public abstract int getFrameCount();

	public abstract int getDuration();

	public abstract int getLength();

	public abstract boolean hasLoaded();

	public abstract boolean hasTransparency();

	public abstract boolean hasActiveEffects();

	public abstract boolean hasPendingWork();

	public abstract boolean isAnimating();

	public abstract boolean isComplete();

	public abstract boolean isDone();

	public abstract boolean isDynamic();

	public abstract boolean isReady();

	public abstract boolean isRunning();

	public abstract boolean isTranslucent();

	/**
	 * isAnimating under the name SceneLocation3 calls (its isModelIdle returns !model.isActive(), where SceneLocation4's
	 * returns !model.isAnimating()).
	 */
	public boolean isActive() {
		// Delegates rather than repeating the check, so a renderer that overrides isAnimating
		// changes both names at once.
		return isAnimating();
	}

	/**
	 * isRunning under the names SceneLocation3 (isFinished) and SceneLocation4 (isBusy) call: the check that is false
	 * without a model (hasFinishedModel, isAnimationBusy/hasStage), which ModelEntity makes with model.isRunning().
	 */
	public boolean isFinished() {
		// The same check as isBusy. Both names end in isRunning, so SceneLocation3 and
		// SceneLocation4 always agree.
		return isRunning();
	}

	public boolean isBusy() {
		// Must stay equal to isFinished; both forward to isRunning.
		return isRunning();
	}

	/** Whether any face is translucent; the name PlayerInfo calls isTranslucent by. */
	public boolean hasTranslucency() {
		// Forwards so that each renderer defines translucency in one place only.
		return isTranslucent();
	}

	/** Tilts the model by the terrain slope yaw: the X rotation (NpcEntity applies slopeYaw through rotateX). */
	public void applyYaw(int angle) {
		// Slope yaw goes through rotateX, not rotateY. Routing it elsewhere would tilt NPCs on
		// another axis.
		rotateX(angle);
	}

	/** Tilts the model by the terrain slope pitch: the Z rotation (NpcEntity applies slopePitch through rotateZ). */
	public void applyPitch(int angle) {
		// Slope pitch goes through rotateZ, matching how NpcEntity applies slopePitch.
		rotateZ(angle);
	}

	/** The function mask the model was built with: getFlags under the name the component model code uses. */
	public int getFunctionMask() {
		// The same value as getFlags, so masks the component code compares match the renderer's
		// own.
		return getFlags();
	}

	/** Narrows the model to the requested functions once it is built: updateFlags under the component code's name. */
	public void updateFunctions(int functions) {
		// Forwards to updateFlags, so the component code and the renderer narrow the same mask.
		updateFlags(functions);
	}

	/** The particle emitters of this model, as ColorTable.updateParticles names getPartsA (the faces that emit). */
	public ModelFace[] getEmitters() {
		// Same array as getPartsA; callers of either name see the same emitters.
		return getPartsA();
	}

	/** The particle effectors of this model, as ColorTable.updateParticles names getPartsB. */
	public SceneVertex[] getEffectors() {
		// Same array as getPartsB.
		return getPartsB();
	}
}
