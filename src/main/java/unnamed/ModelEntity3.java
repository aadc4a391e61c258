/*
 * Places a model-driven object in the scene and renders it, optionally animated. Each render pass
 * looks up the ModelDef for the stored model id and builds a FrameSequence at the entity's
 * position, using the current level's base layer and, below plane 3, the one above. It then
 * applies the entity's matrix, keeps an ObjectPostLoader model prepared with that geometry,
 * renders into the first model buffer and submits the model's context. The three render entry
 * points share this path and leave completion and frame count in fields that later queries read.
 * Picking, hit and overlay hooks return false or null; wall-decor hooks throw
 * IllegalStateException.
 */
package unnamed;

public class ModelEntity3 extends TileSelector {

	/**
	 * Held in scaled form: written multiplied by one constant and read back through another, as in
	 * the registry lookups.
	 */
	int					modelId;
	/**
	 * Scaled like modelId; render paths test one reading of it for nonzero, and buildFrames passes
	 * another scaled reading to ModelDef.build.
	 */
	int					flags;
	Animator			animator;
	/**
	 * Frame count of the last rendered FrameSequence, scaled on write; getFrameCount, getCount and
	 * getHeightOffset read it back.
	 */
	int					lastResultCount;
	/**
	 * Whether the last rendered sequence reported complete; the constructor sets it true, so
	 * hasStage, isPlaying and isReady are true before any render.
	 */
	boolean				hasRendered;
	/**
	 * Created lazily by refreshFrames and replaced when dirty; its context is submitted to the
	 * renderer after each render.
	 */
	ObjectPostLoader		model;
	/**
	 * Scaled copy of the constructor's state2; every state getter returns the same read-back
	 * value.
	 */
	int					state;

	/**
	 * True while an animator exists and has not finished; the other animator-state getters differ
	 * only in the argument passed to isFinished.
	 */
	public final boolean isAnimating() {
		return null != animator && !animator.isFinished(1288832818);
	}

	@Override
	boolean isFlagged(int i) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.bp(" + ')');
		}
	}

	@Override
	boolean hasStage(int i) {
		try {
			return hasRendered;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.bs(" + ')');
		}
	}

	public int getStateIndex() {
		return state * -1114875929;
	}

	@Override
	public Sprite2 getTransform(BaseRenderer base) {
		return null;
	}

	@Override
	public Sprite2 getSprite(BaseRenderer base, int i) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.eq(" + ')');
		}
	}

	public final void applyOffset(int arg, int i) {
		try {
			// Seeking is ignored when there is no animator or it has finished.
			if (null != animator && !animator.isFinished((byte) 0)) {
				animator.seek(arg, -429566003);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.i(" + ')');
		}
	}

	public final boolean isAnimatingAt(byte i) {
		try {
			return null != animator && !animator.isFinished(513871810);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.t(" + ')');
		}
	}

	public final boolean isIdle(int i) {
		try {
			// True when there is no animator at all, so a model without animation counts as idle.
			return null == animator || animator.isFinished((byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.j(" + ')');
		}
	}

	FrameSequence buildFrames(BaseRenderer base, int renderFlags, int flags, int i) {
		try {
			// The flags parameter is the model id to look up, not this.flags; callers pass the
			// read-back modelId.
			ModelDef modeldef = (ModelDef) Registry2.modelDefs.get(flags, -1421547983);
			Rotation rotation = this.context.baseLayers[this.level];
			// At plane 3 or above no next layer is passed, so tiltRotation is null.
			Rotation tiltRotation = this.plane < 3 ? this.context.baseLayers[this.plane + 1] : null;
			Handler position = getTransform().position;
			// A running animator is handed to build; otherwise the same build call gets null in
			// its place.
			return (null != animator && !animator.isFinished((byte) 0) ? modeldef.build(base, renderFlags, 545626112 * this.flags,
					rotation, tiltRotation, (int) position.x, (int) position.y, (int) position.z, animator, (byte) 2, 1765807180)
					: modeldef.build(base, renderFlags, 545626112 * this.flags, rotation, tiltRotation, (int) position.x,
							(int) position.y, (int) position.z, null, (byte) 2, 2112863297));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.f(" + ')');
		}
	}

	@Override
	Result prepareRender(BaseRenderer base, byte i) {
		try {
			// Render flags are 2048, or 2048|5 = 2053 when flags reads back nonzero.
			FrameSequence framesequence = buildFrames(base,
					2048 | (flags * -1908141901 != 0 ? 5 : 0), -941503721 * modelId, 154079468);
			// With no sequence the method returns null before touching the model or the fields set
			// below.
			if (null == framesequence) return null;
			Matrix matrix = newMatrix();
			// Runs before render so the model gets this pass's faces, vertices and bounds.
			refreshFrames(base, framesequence, matrix, 1254385585);
			Result result = Result.acquire(false, (byte) -46);
			framesequence.render(matrix, modelBuffers[0], 0);
			if (null != model) base.submit(model.getContext());
			hasRendered = framesequence.isComplete();
			lastResultCount = -2012107131 * framesequence.getFrameCount();
			// Reset comes only after completeness and frame count have been read from the
			// sequence.
			framesequence.reset();
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.er(" + ')');
		}
	}

	@Override
	void refreshBounds(BaseRenderer base, byte i) {
		try {
			// Refresh-only path: build flags 0, with no render, submission or field updates.
			FrameSequence framesequence = buildFrames(base, 0, -941503721 * modelId, -1990401604);
			if (null != framesequence) {
				Matrix matrix = newMatrix();
				refreshFrames(base, framesequence, matrix, 1200957094);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.eg(" + ')');
		}
	}

	@Override
	boolean canRender() {
		return false;
	}

	public void resetAnimator(int i) {
		try {
			// No-op until refreshFrames has created a model.
			if (null != model) model.reset();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.w(" + ')');
		}
	}

	@Override
	boolean acceptsHit(BaseRenderer base, int i, int j, int k) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.fl(" + ')');
		}
	}

	@Override
	public Sprite2 getOverlay(BaseRenderer base) {
		return null;
	}

	public int getStateValue(int i) {
		try {
			return state * -1114875929;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.z(" + ')');
		}
	}

	@Override
	final void validateRange(int i) {
		try {
			// Always throws; the catch below rethrows it through ExceptionWrapper.wrap with this
			// method's tag.
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.fr(" + ')');
		}
	}

	@Override
	boolean isInteractive() {
		return false;
	}

	@Override
	boolean hasPendingSound() {
		return false;
	}

	@Override
	public int getHeightOffset(int i) {
		try {
			// Same value as getFrameCount: the frame count of the last render.
			return lastResultCount * 967907917;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.bk(" + ')');
		}
	}

	@Override
	public int getFrameCount() {
		return 967907917 * lastResultCount;
	}

	@Override
	boolean canRotate() {
		return false;
	}

	@Override
	final void throwUnsupportedFf(BaseRenderer base, RenderTarget target, int i, int j, int k, boolean bool) {
		throw new IllegalStateException();
	}

	public final boolean isAnimatorDone() {
		return null == animator || animator.isFinished((byte) 0);
	}

	@Override
	public Sprite2 getHighlight(BaseRenderer base) {
		return null;
	}

	public int getStateCount() {
		return state * -1114875929;
	}

	void refreshFrames(BaseRenderer base, FrameSequence framesequence, Matrix matrix, int i) {
		try {
			framesequence.applyMatrix(matrix);
			ModelFace[] faces = framesequence.getFaces();
			SceneVertex[] vertices = framesequence.getVertices();
			// A new model is made only when none exists or the old one is dirty, and only if the
			// sequence has faces or vertices; with no geometry a dirty model is kept as is.
			if ((null == model || model.dirty) && (null != faces || null != vertices))
				model = ObjectPostLoader.create(client.tick, true);
			if (null != model) {
				// Prepared each pass with the current client tick; bounds use this entity's level
				// and min/max extents.
				model.prepare(base, client.tick, faces, vertices, false);
				model.setBounds(this.level, minX, maxX, minY, maxY);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.g(" + ')');
		}
	}

	@Override
	Result runTransform(BaseRenderer base) {
		// Same path as prepareRender, without the exception wrapping.
		FrameSequence framesequence = buildFrames(base,
				2048 | (flags * -1908141901 != 0 ? 5 : 0), -941503721 * modelId, 931104491);
		if (null == framesequence) return null;
		Matrix matrix = newMatrix();
		refreshFrames(base, framesequence, matrix, 20885278);
		Result result = Result.acquire(false, (byte) -107);
		framesequence.render(matrix, modelBuffers[0], 0);
		if (null != model) base.submit(model.getContext());
		hasRendered = framesequence.isComplete();
		lastResultCount = -2012107131 * framesequence.getFrameCount();
		framesequence.reset();
		return result;
	}

	@Override
	final boolean isBlocked(int i) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.fc(" + ')');
		}
	}

	@Override
	final void addWallDecor(BaseRenderer base, RenderTarget target, int i, int j, int k, boolean bool,
			int l) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.fb(" + ')');
		}
	}

	/**
	 * Same read-back state value as getStateIndex, getStateValue, getStateCount and getTotal.
	 */
	public int getSize() {
		return -1114875929 * state;
	}

	@Override
	final boolean isHidden() {
		return false;
	}

	@Override
	final void throwUnsupportedFd(BaseRenderer base, RenderTarget target, int i, int j, int k, boolean bool) {
		throw new IllegalStateException();
	}

	@Override
	final void throwUnsupportedFo(BaseRenderer base, RenderTarget target, int i, int j, int k, boolean bool) {
		throw new IllegalStateException();
	}

	public int getTotal() {
		return -1114875929 * state;
	}

	@Override
	final void throwUnsupportedFq(BaseRenderer base, RenderTarget target, int i, int j, int k, boolean bool) {
		throw new IllegalStateException();
	}

	@Override
	final void throwUnsupportedFn() {
		throw new IllegalStateException();
	}

	@Override
	final void throwUnsupportedFk() {
		throw new IllegalStateException();
	}

	@Override
	final void throwUnsupportedFx() {
		throw new IllegalStateException();
	}

	@Override
	boolean isPlaying() {
		return hasRendered;
	}

	@Override
	boolean isReady() {
		return hasRendered;
	}

	@Override
	boolean isClickable(BaseRenderer base, int i, int j) {
		return false;
	}

	@Override
	boolean isSelectable() {
		return false;
	}

	@Override
	public int getCount() {
		return 967907917 * lastResultCount;
	}

	@Override
	Result runAnimationStep(BaseRenderer base) {
		// Same path as runTransform, differing only in the argument passed to Result.acquire.
		FrameSequence framesequence = buildFrames(base,
				2048 | (flags * -1908141901 != 0 ? 5 : 0), -941503721 * modelId, -616157237);
		if (null == framesequence) return null;
		Matrix matrix = newMatrix();
		refreshFrames(base, framesequence, matrix, 682129200);
		Result result = Result.acquire(false, (byte) -115);
		framesequence.render(matrix, modelBuffers[0], 0);
		if (null != model) base.submit(model.getContext());
		hasRendered = framesequence.isComplete();
		lastResultCount = -2012107131 * framesequence.getFrameCount();
		framesequence.reset();
		return result;
	}

	/** The entity's world matrix, as ModelEntity reads it (RenderTarget.getMatrix). */
	Matrix newMatrix() {
		return getMatrix();
	}

	public ModelEntity3(Context2 ctx, int modelId, int a, int b, int c, int d, int e, int f, int g, int h, int i, int j,
			int flags, boolean smallFlag, int state2) {
		// Arguments b through j go to the superclass; a is used only as the animator's start
		// argument.
		super(ctx, b, c, d, e, f, g, h, i, j, false, (byte) 0);
		try {
			// Defaults first; modelId, flags and state are then overwritten with scaled copies of
			// the arguments.
			this.flags = 0;
			lastResultCount = 0;
			hasRendered = true;
			state = 0;
			this.modelId = 422714535 * modelId;
			this.flags = -2066932101 * flags;
			state = 1231211479 * state2;
			ModelDef modeldef = (ModelDef) Registry2.modelDefs.get(this.modelId * -941503721, -1513422381);
			int animationId = modeldef.sequenceId * 67067601;
			// A sequence id of -1 means no animator is created, so every animator check later sees
			// null.
			if (animationId != -1) {
				animator = new AnimationController(this, false);
				// Mode is 0 for a hidden def, else 2, and smallFlag forces 1 over both; for
				// example, a hidden def with smallFlag set gives 1.
				int mode = modeldef.hidden ? 0 : 2;
				if (smallFlag) mode = 1;
				animator.start(animationId, a, mode, false, (byte) 113);
			}
			// Runs after the animator, if any, has been started.
			ensureModels(1, 1427356453);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arj.<init>(" + ')');
		}
	}

	/**
	 * Same as applyOffset without the exception wrapping; setFrameOffset and setFrame repeat it.
	 */
	public final void seekOffset(int offset) {
		if (null != animator && !animator.isFinished((byte) 0)) animator.seek(offset, -429566003);
	}

	public final void setFrameOffset(int offset) {
		if (null != animator && !animator.isFinished((byte) 0)) animator.seek(offset, -429566003);
	}

	public final boolean hasOverlay() {
		return null != animator && !animator.isFinished(1803290055);
	}

	public final boolean hasAnimator() {
		return null != animator && !animator.isFinished(-1676090219);
	}

	public final boolean hasModel() {
		return null != animator && !animator.isFinished(-1205124283);
	}

	public final void setFrame(int frame) {
		if (null != animator && !animator.isFinished((byte) 0)) animator.seek(frame, -429566003);
	}

	public final boolean hasSound() {
		return null != animator && !animator.isFinished(-552473947);
	}

	/**
	 * Same steps as refreshFrames without the wrapping; refreshFramesAt and updateFrames repeat
	 * them too.
	 */
	void refreshFramesFrom(BaseRenderer base, FrameSequence framesequence, Matrix matrix) {
		framesequence.applyMatrix(matrix);
		ModelFace[] faces = framesequence.getFaces();
		SceneVertex[] vertices = framesequence.getVertices();
		if ((null == model || model.dirty) && (null != faces || null != vertices))
			model = ObjectPostLoader.create(client.tick, true);
		if (null != model) {
			model.prepare(base, client.tick, faces, vertices, false);
			model.setBounds(this.level, minX, maxX, minY, maxY);
		}
	}

	public final boolean isIdleAlt() {
		return null == animator || animator.isFinished((byte) 0);
	}

	/**
	 * Same as buildFrames without the wrapping; buildFrameAlt differs only in the constants passed
	 * along.
	 */
	FrameSequence buildFrameAt(BaseRenderer base, int renderFlags, int flags) {
		ModelDef modeldef = (ModelDef) Registry2.modelDefs.get(flags, -1496532338);
		Rotation rotation = this.context.baseLayers[this.level];
		Rotation tiltRotation = this.plane < 3 ? this.context.baseLayers[this.plane + 1] : null;
		Handler position = getTransform().position;
		return null != animator && !animator.isFinished((byte) 0)
				? modeldef.build(base, renderFlags, 545626112 * this.flags, rotation, tiltRotation, (int) position.x,
						(int) position.y, (int) position.z, animator, (byte) 2, 1977114781)
				: modeldef.build(base, renderFlags, 545626112 * this.flags, rotation, tiltRotation, (int) position.x,
						(int) position.y, (int) position.z, null, (byte) 2, 1939319402);
	}

	FrameSequence buildFrameAlt(BaseRenderer base, int renderFlags, int flags) {
		ModelDef modeldef = (ModelDef) Registry2.modelDefs.get(flags, -566956904);
		Rotation rotation = this.context.baseLayers[this.level];
		Rotation tiltRotation = this.plane < 3 ? this.context.baseLayers[this.plane + 1] : null;
		Handler position = getTransform().position;
		return null != animator && !animator.isFinished((byte) 0)
				? modeldef.build(base, renderFlags, 545626112 * this.flags, rotation, tiltRotation, (int) position.x,
						(int) position.y, (int) position.z, animator, (byte) 2, 1549270240)
				: modeldef.build(base, renderFlags, 545626112 * this.flags, rotation, tiltRotation, (int) position.x,
						(int) position.y, (int) position.z, null, (byte) 2, 1657617931);
	}

	@Override
	void stepFrames(BaseRenderer base) {
		// Like refreshBounds: builds with flags 0 and only refreshes the model, without rendering.
		FrameSequence framesequence = buildFrames(base, 0, -941503721 * modelId, -1656121821);
		if (null != framesequence) {
			Matrix matrix = newMatrix();
			refreshFrames(base, framesequence, matrix, 1732871954);
		}
	}

	void refreshFramesAt(BaseRenderer base, FrameSequence framesequence, Matrix matrix) {
		framesequence.applyMatrix(matrix);
		ModelFace[] faces = framesequence.getFaces();
		SceneVertex[] vertices = framesequence.getVertices();
		if ((null == model || model.dirty) && (null != faces || null != vertices))
			model = ObjectPostLoader.create(client.tick, true);
		if (null != model) {
			model.prepare(base, client.tick, faces, vertices, false);
			model.setBounds(this.level, minX, maxX, minY, maxY);
		}
	}

	void updateFrames(BaseRenderer base, FrameSequence framesequence, Matrix matrix) {
		framesequence.applyMatrix(matrix);
		ModelFace[] faces = framesequence.getFaces();
		SceneVertex[] vertices = framesequence.getVertices();
		if ((null == model || model.dirty) && (null != faces || null != vertices))
			model = ObjectPostLoader.create(client.tick, true);
		if (null != model) {
			model.prepare(base, client.tick, faces, vertices, false);
			model.setBounds(this.level, minX, maxX, minY, maxY);
		}
	}

	public void resetModel() {
		if (null != model) model.reset();
	}

	/**
	 * Removes the graphic from the scene graph it was built in: it is unlinked from every tile of
	 * its footprint and dropped from the render lists.
	 */
	public void destroy(int dummy) {
		this.context.unlinkLocation(this, false);
	}
}
