/*
 * Models one placed scene object whose look comes from an EffectDefinition fetched from locSource
 * by its stored id. The constructor asks createModelWithLayers for a Pair. It keeps the first
 * element as the animated model and the second as pendingModel, a marker that the
 * applyPendingModel* methods later place on or remove from the plane's layers at the object's x
 * and z. Render methods draw model through a Matrix built from the transform plus offsetX and
 * offsetY, and hit tests probe either the definition's customShape or a model matched by flags.
 * pendingModel is handed out once and then cleared; after that a marker is rebuilt only when
 * deferredLoad is set.
 */
package unnamed;

public class SceneLocation4 extends AbstractTile implements Interactable {

	/**
	 * Narrowed from the constructor's width argument by a byte cast, so only values from -128 to
	 * 127 survive unchanged; getWidth, getMaxWidth, getFootprintWidth and getSizeWidth all return
	 * it.
	 */
	final byte footprintWidth;

	/**
	 * Narrowed from the constructor's height argument the same way; read by getHeight,
	 * getFootprintHeight and getSpanHeight, and passed to buildModel ahead of the width.
	 */
	final byte footprintHeight;

	// Stored multiplied by a constant; multiply again to read the plain id.
	final int definitionId;

	/**
	 * True when the definition's interactType, read through its multiplier, is nonzero and the
	 * object is not flipped; each render path passes it to Result.acquire.
	 */
	boolean lit;

	/**
	 * The decoded id is looked up here on every build, render and hit test, so the definition is
	 * fetched again each time rather than kept from the constructor.
	 */
	CacheOwner   locSource;
	/**
	 * When models are built, selects overlayLayers for the lower layer and baseLayers[0] for the
	 * upper one; it also forces lit and deferredLoad to false.
	 */
	final boolean  flipped;
	/**
	 * Assigned in the constructor only when the renderer and the definition both support
	 * streaming, the object is not flipped and the scene option value is nonzero; it lets the
	 * applyPendingModel* methods build a new marker once pendingModel has been used.
	 */
	boolean        deferredLoad;

	/**
	 * Second element of the constructor's Pair; the first applyPendingModel* call takes it and
	 * sets this field to null, so a stored marker is handed out at most once.
	 */
	AbstractMarker   pendingModel;
	/**
	 * First element of the constructor's Pair, or null when no Pair came back; every animation and
	 * frame query treats null as idle with frame 0.
	 */
	FrameSequence      model;
	/**
	 * Snapshot built on the first request and then returned as is; getCachedModel and the three
	 * cachedModel* methods share it.
	 */
	Sprite2     cachedModel;

	/**
	 * Height comes before width in the arguments, the reverse of the field order.
	 */
	public SceneLocation4(Context2 args, BaseRenderer renderTarget, CacheOwner locSource, EffectDefinition definition, int plane, int level, int x, int y, int z, boolean flipped, int offsetX, int offsetY, int height, int width) {
		super(args, x, y, z, plane, level, offsetX, offsetY);
		try {
			this.locSource = locSource;
			this.definitionId = definition.id * 1036046245;
			this.flipped = flipped;
			this.footprintWidth = (byte) width;
			this.footprintHeight = (byte) height;
			this.lit = 0 != 1596086597 * definition.interactType && !flipped;
			// All four conditions must hold; for example, a streaming definition on a renderer
			// without streaming support stays eager, and its marker is then available only through
			// pendingModel.
			this.deferredLoad = renderTarget.supportsStreaming() && definition.supportsStreaming && !this.flipped && Display.uiState.sceneOption.getValue(-1420239301) != 0;
			// Base build flags; a tinted definition adds the 524288 bit, giving 526336 in total.
			int flags = 2048;
			if (definition.tinted) {
				flags |= 524288;
			}

			// A null Pair leaves model and pendingModel null, and every later query then takes its
			// no-model branch.
			Pair entry = this.createModelWithLayers(renderTarget, flags, this.deferredLoad, (byte) 75);
			if (entry != null) {
				this.model = (FrameSequence) entry.first;
				this.pendingModel = (AbstractMarker) entry.second;
				if (definition.tinted) {
					// The tint goes onto the object returned by copy, made with the same flags,
					// not onto the instance buildModel returned.
					this.model = this.model.copy((byte) 0, flags, false);
					if (definition.tinted) {
						// Four tint seeds come from the world's flag data, each read through its
						// own multiplier.
						ComponentFactory factory = client.world.getFlagData(1737640172);
						this.model.applyTint(909152789 * factory.seedA, factory.seedB * -1553961671, 1423804361 * factory.seedC, 675835911 * factory.seedD);
					}
				}
			}

			this.ensureModels(1, 1231477462);
		} catch (RuntimeException ex) {
			// Any RuntimeException goes to ErrorWrapper.wrapException with a tag for this
			// constructor, and the returned exception is thrown; the other wrapped methods follow
			// the same pattern.
			throw ErrorWrapper.wrapException(ex, "ahh.<init>(" + ')');
		}
	}

	@Override
	public int sequenceType() {
		// Returns the plain definition id, the same value that getDefinitionId and getLocKey
		// return.
		return 355787533 * this.definitionId;
	}

	@Override
	boolean isAnimationFinished() {
		// With no model there is nothing to play, so the animation counts as finished.
		return null != this.model ? !this.model.isAnimating() : true;
	}

	@Override
	boolean isAnimationBusy(int unused) {
		try {
			return null != this.model ? this.model.isBusy() : false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.bs(" + ')');
		}
	}

	@Override
	public int getHeightOffset(int unused) {
		try {
			// Reports the model's current frame, or 0 with no model; getCurrentFrame and
			// frameIndex return the same.
			return this.model != null ? this.model.getFrame() : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.bk(" + ')');
		}
	}

	@Override
	public int getHeight() {
		return this.footprintHeight;
	}

	/**
	 * Builds a fresh Pair for the current definition, choosing a lower and an upper Rotation layer
	 * from context by plane. For example, plane 1 unflipped uses baseLayers[1] and baseLayers[2],
	 * plane 3 gets no upper layer, and a flipped object on plane 2 uses overlayLayers[2] with
	 * baseLayers[0]. Nothing is stored here; callers decide what to keep.
	 */
	Pair createModelWithLayers(BaseRenderer renderTarget, int flags, boolean deferred, byte unused) {
		try {
			EffectDefinition definition = (EffectDefinition) this.locSource.get(355787533 * this.definitionId, -1152145039);
			Rotation lower;
			Rotation upper;
			if (this.flipped) {
				lower = context.overlayLayers[this.plane];
				upper = context.baseLayers[0];
			} else {
				lower = context.baseLayers[this.plane];
				if (this.plane < 3) {
					upper = context.baseLayers[this.plane + 1];
				} else {
					upper = null;
				}
			}

			// Position components are cast to int, dropping any fractional part, before buildModel
			// receives them.
			Handler position = this.getTransform().position;
			return definition.buildModel(renderTarget, flags, this.footprintHeight, this.footprintWidth, lower, upper, (int) position.x, (int) position.y, (int) position.z, deferred, null, 1802470981);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.bd(" + ')');
		}
	}

	@Override
	public Sprite2 getCachedModel(BaseRenderer renderTarget, int unused) {
		try {
			Handler position = this.getTransform().position;
			// Built once from findModel with flags 0, which yields either the stored model or one
			// built just for this call; later calls ignore renderTarget and return the same
			// snapshot.
			if (this.cachedModel == null) {
				this.cachedModel = PlaybackTask.createSnapshot((int) position.x, (int) position.y, (int) position.z, this.findModel(renderTarget, 0, 1994790490), -790954022);
			}

			return this.cachedModel;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.eq(" + ')');
		}
	}

	@Override
	Result prepareRender(BaseRenderer renderTarget, byte unused) {
		try {
			// With no model there is nothing to draw, so callers get null instead of a Result.
			if (null == this.model) {
				return null;
			} else {
				// The attachment takes the object's transform first, then moves by offsetX and
				// offsetY in the first and third axes, leaving the middle axis at 0.
				Matrix attachment = renderTarget.createAttachment();
				attachment.setTransform(this.getTransform());
				attachment.translate(this.offsetX, 0.0F, this.offsetY);
				Result holder = Result.acquire(this.lit, (byte) -1);
				// The definition is fetched again to check customShape; when it is present, the
				// model renders with no buffer and the renderer draws the particle effect into
				// modelBuffers[0] instead.
				BoundingBox effect = ((EffectDefinition) this.locSource.get(355787533 * this.definitionId, -1720647997)).customShape;
				if (null != effect) {
					this.model.render(attachment, null, 0);
					renderTarget.renderParticleEffect(attachment, this.modelBuffers[0], effect);
				} else {
					this.model.render(attachment, this.modelBuffers[0], 0);
				}

				return holder;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.er(" + ')');
		}
	}

	@Override
	void refreshBounds(BaseRenderer renderTarget, byte unused) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.eg(" + ')');
		}
	}

	/**
	 * Hands a marker to context for placement on this plane at x and z. A stored pendingModel is
	 * taken and cleared. Only when none is stored and deferredLoad is set is a new deferred Pair
	 * built with flags 262144; its second element is used and its model is dropped. With neither,
	 * nothing is placed.
	 */
	@Override
	public void applyPendingModelImmediate(BaseRenderer renderTarget) {
		AbstractMarker overlay = null;
		if (this.pendingModel == null && this.deferredLoad) {
			Pair entry = this.createModelWithLayers(renderTarget, 262144, true, (byte) 62);
			overlay = (AbstractMarker) (null != entry ? entry.second : null);
		} else {
			overlay = this.pendingModel;
			this.pendingModel = null;
		}

		Handler position = this.getTransform().position;
		if (null != overlay) {
			context.placeObjectOnLayers(overlay, this.plane, (int) position.x, (int) position.z, null, (byte) -10);
		}

	}

	/**
	 * Same marker selection as applyPendingModelImmediate, followed by placement on the layers.
	 */
	@Override
	public void applyPendingModelDefault(BaseRenderer renderTarget) {
		AbstractMarker overlay = null;
		if (this.pendingModel == null && this.deferredLoad) {
			Pair entry = this.createModelWithLayers(renderTarget, 262144, true, (byte) 9);
			overlay = (AbstractMarker) (null != entry ? entry.second : null);
		} else {
			overlay = this.pendingModel;
			this.pendingModel = null;
		}

		Handler position = this.getTransform().position;
		if (null != overlay) {
			context.placeObjectOnLayers(overlay, this.plane, (int) position.x, (int) position.z, null, (byte) -114);
		}

	}

	@Override
	public int getDefinitionId(byte unused) {
		try {
			return 355787533 * this.definitionId;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.z(" + ')');
		}
	}

	@Override
	public int getFootprintHeight(int unused) {
		try {
			return this.footprintHeight;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.i(" + ')');
		}
	}

	@Override
	public int getWidth(byte unused) {
		try {
			return this.footprintWidth;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.t(" + ')');
		}
	}

	@Override
	public void updateAnimation(int unused) {
		try {
			if (null != this.model) {
				this.model.release();
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.j(" + ')');
		}
	}

	@Override
	public boolean isDeferred() {
		return this.deferredLoad;
	}

	@Override
	public boolean isDeferredLoad(int unused) {
		try {
			return this.deferredLoad;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.f(" + ')');
		}
	}

	/**
	 * Same selection again, with placement; addParticles calls this.
	 */
	@Override
	public void applyPendingModelWithFlag(BaseRenderer renderTarget, int unused) {
		try {
			AbstractMarker overlay = null;
			if (this.pendingModel == null && this.deferredLoad) {
				Pair entry = this.createModelWithLayers(renderTarget, 262144, true, (byte) -2);
				overlay = (AbstractMarker) (null != entry ? entry.second : null);
			} else {
				overlay = this.pendingModel;
				this.pendingModel = null;
			}

			Handler position = this.getTransform().position;
			if (null != overlay) {
				context.placeObjectOnLayers(overlay, this.plane, (int) position.x, (int) position.z, null, (byte) -42);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.w(" + ')');
		}
	}

	/**
	 * Takes a marker the same way but removes it from the plane's layers at x and z;
	 * removeParticles calls this. A stored pendingModel is cleared here too, so a later placing
	 * call finds it gone.
	 */
	@Override
	public void applyPendingModelAlt(BaseRenderer renderTarget, byte unused) {
		try {
			AbstractMarker overlay = null;
			if (this.pendingModel == null && this.deferredLoad) {
				Pair entry = this.createModelWithLayers(renderTarget, 262144, true, (byte) -36);
				overlay = (AbstractMarker) (entry != null ? entry.second : null);
			} else {
				overlay = this.pendingModel;
				this.pendingModel = null;
			}

			Handler position = this.getTransform().position;
			if (null != overlay) {
				context.removeObjectFromLayers(overlay, this.plane, (int) position.x, (int) position.z, null, -2138873879);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.m(" + ')');
		}
	}

	@Override
	public boolean isInteractive() {
		return true;
	}

	/**
	 * Removing variant with the same marker selection as applyPendingModelAlt.
	 */
	@Override
	public void applyPendingModelShifted(BaseRenderer renderTarget) {
		AbstractMarker overlay = null;
		if (this.pendingModel == null && this.deferredLoad) {
			Pair entry = this.createModelWithLayers(renderTarget, 262144, true, (byte) 3);
			overlay = (AbstractMarker) (entry != null ? entry.second : null);
		} else {
			overlay = this.pendingModel;
			this.pendingModel = null;
		}

		Handler position = this.getTransform().position;
		if (null != overlay) {
			context.removeObjectFromLayers(overlay, this.plane, (int) position.x, (int) position.z, null, -1648665537);
		}

	}

	/**
	 * Busy state of the model, or false with no model; matches isAnimationBusy and
	 * hasActiveFrames.
	 */
	@Override
	boolean hasActiveAnimation() {
		if (null != this.model) {
			return this.model.isBusy();
		} else {
			return false;
		}
	}

	@Override
	public int getSpanHeight() {
		return this.footprintHeight;
	}

	@Override
	public int getFootprintWidth() {
		return this.footprintWidth;
	}

	@Override
	boolean isAnimationDone() {
		if (null != this.model) {
			return !this.model.isAnimating();
		} else {
			return true;
		}
	}

	@Override
	public int getMaxWidth() {
		return this.footprintWidth;
	}

	/**
	 * Releases the model but keeps the field set, so later queries still reach the released
	 * object; stopAnimation and updateAnimation do the same.
	 */
	@Override
	public void advanceAnimation() {
		if (null != this.model) {
			this.model.release();
		}

	}

	@Override
	boolean isAnimationStopped() {
		if (null != this.model) {
			return !this.model.isAnimating();
		} else {
			return true;
		}
	}

	@Override
	public void stopAnimation() {
		if (null != this.model) {
			this.model.release();
		}

	}

	@Override
	public boolean needsDeferredLoad() {
		return this.deferredLoad;
	}

	@Override
	public int getCurrentFrame() {
		return this.model != null ? this.model.getFrame() : 0;
	}

	/**
	 * Returns the stored model when compareFlags reports 0 for its flags against the requested
	 * ones. Otherwise it builds a non-deferred Pair and returns that model without storing it, so
	 * each mismatching call builds anew and the Pair's marker is dropped.
	 */
	FrameSequence getModelOrCreate(BaseRenderer renderTarget, int flags) {
		if (this.model != null && renderTarget.compareFlags(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			Pair entry = this.createModelWithLayers(renderTarget, flags, false, (byte) 82);
			return entry != null ? (FrameSequence) entry.first : null;
		}
	}

	@Override
	public boolean isVisible(int unused) {
		try {
			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.g(" + ')');
		}
	}

	@Override
	void onRelease(BaseRenderer renderTarget) {
	}

	/**
	 * Objects with a customShape are hit-tested through the renderer, using the matrix and the
	 * value 16777215. Others use a model matched to flags 131072, and a missing model means no
	 * hit.
	 */
	@Override
	boolean hitTest(BaseRenderer renderTarget, int x, int y) {
		BoundingBox effect = ((EffectDefinition) this.locSource.get(355787533 * this.definitionId, -856456052)).customShape;
		if (null != effect) {
			return renderTarget.hitTestParticleEffect(x, y, this.getMatrix(), effect, 16777215);
		} else {
			FrameSequence found = this.findModel(renderTarget, 131072, 1327359949);
			return null != found ? found.hitTest(x, y, this.getMatrix(), false, 0) : false;
		}
	}

	/**
	 * Placing variant with the same marker selection.
	 */
	@Override
	public void applyPendingModelOffset(BaseRenderer renderTarget) {
		AbstractMarker overlay = null;
		if (this.pendingModel == null && this.deferredLoad) {
			Pair entry = this.createModelWithLayers(renderTarget, 262144, true, (byte) -29);
			overlay = (AbstractMarker) (null != entry ? entry.second : null);
		} else {
			overlay = this.pendingModel;
			this.pendingModel = null;
		}

		Handler position = this.getTransform().position;
		if (null != overlay) {
			context.placeObjectOnLayers(overlay, this.plane, (int) position.x, (int) position.z, null, (byte) -126);
		}

	}

	/**
	 * Removing variant with the same marker selection.
	 */
	@Override
	public void applyPendingModelLate(BaseRenderer renderTarget) {
		AbstractMarker overlay = null;
		if (this.pendingModel == null && this.deferredLoad) {
			Pair entry = this.createModelWithLayers(renderTarget, 262144, true, (byte) 66);
			overlay = (AbstractMarker) (entry != null ? entry.second : null);
		} else {
			overlay = this.pendingModel;
			this.pendingModel = null;
		}

		Handler position = this.getTransform().position;
		if (null != overlay) {
			context.removeObjectFromLayers(overlay, this.plane, (int) position.x, (int) position.z, null, -1805134071);
		}

	}

	/**
	 * Removing variant with the same marker selection.
	 */
	@Override
	public void applyPendingModelEarly(BaseRenderer renderTarget) {
		AbstractMarker overlay = null;
		if (this.pendingModel == null && this.deferredLoad) {
			Pair entry = this.createModelWithLayers(renderTarget, 262144, true, (byte) 77);
			overlay = (AbstractMarker) (entry != null ? entry.second : null);
		} else {
			overlay = this.pendingModel;
			this.pendingModel = null;
		}

		Handler position = this.getTransform().position;
		if (null != overlay) {
			context.removeObjectFromLayers(overlay, this.plane, (int) position.x, (int) position.z, null, -1640688333);
		}

	}

	@Override
	boolean isAnimationComplete() {
		if (null != this.model) {
			return !this.model.isAnimating();
		} else {
			return true;
		}
	}

	@Override
	public int getLocKey() {
		return 355787533 * this.definitionId;
	}

	@Override
	boolean isAnimationEnded() {
		if (null != this.model) {
			return !this.model.isAnimating();
		} else {
			return true;
		}
	}

	@Override
	public boolean isLazy() {
		return this.deferredLoad;
	}

	/**
	 * Repeats prepareRender's steps: null without a model, otherwise the same attachment setup and
	 * customShape split.
	 */
	@Override
	Result computeRenderState(BaseRenderer renderTarget) {
		if (null == this.model) {
			return null;
		} else {
			Matrix attachment = renderTarget.createAttachment();
			attachment.setTransform(this.getTransform());
			attachment.translate(this.offsetX, 0.0F, this.offsetY);
			Result holder = Result.acquire(this.lit, (byte) -19);
			BoundingBox effect = ((EffectDefinition) this.locSource.get(355787533 * this.definitionId, -2067593842)).customShape;
			if (null != effect) {
				this.model.render(attachment, null, 0);
				renderTarget.renderParticleEffect(attachment, this.modelBuffers[0], effect);
			} else {
				this.model.render(attachment, this.modelBuffers[0], 0);
			}

			return holder;
		}
	}

	@Override
	public int frameIndex() {
		return this.model != null ? this.model.getFrame() : 0;
	}

	/**
	 * Placing variant with the same marker selection.
	 */
	@Override
	public void applyPendingModel(BaseRenderer renderTarget) {
		AbstractMarker overlay = null;
		if (this.pendingModel == null && this.deferredLoad) {
			Pair entry = this.createModelWithLayers(renderTarget, 262144, true, (byte) -3);
			overlay = (AbstractMarker) (null != entry ? entry.second : null);
		} else {
			overlay = this.pendingModel;
			this.pendingModel = null;
		}

		Handler position = this.getTransform().position;
		if (null != overlay) {
			context.placeObjectOnLayers(overlay, this.plane, (int) position.x, (int) position.z, null, (byte) -87);
		}

	}

	/**
	 * Shares cachedModel with getCachedModel, so whichever of the four snapshot methods runs first
	 * fixes the snapshot.
	 */
	@Override
	public Sprite2 cachedModelLow(BaseRenderer renderTarget) {
		Handler position = this.getTransform().position;
		if (this.cachedModel == null) {
			this.cachedModel = PlaybackTask.createSnapshot((int) position.x, (int) position.y, (int) position.z, this.findModel(renderTarget, 0, 1690098731), -545065317);
		}

		return this.cachedModel;
	}

	@Override
	public Sprite2 cachedModelMid(BaseRenderer renderTarget) {
		Handler position = this.getTransform().position;
		if (this.cachedModel == null) {
			this.cachedModel = PlaybackTask.createSnapshot((int) position.x, (int) position.y, (int) position.z, this.findModel(renderTarget, 0, 1342003632), 1690471640);
		}

		return this.cachedModel;
	}

	@Override
	public Sprite2 cachedModelHigh(BaseRenderer renderTarget) {
		Handler position = this.getTransform().position;
		if (this.cachedModel == null) {
			this.cachedModel = PlaybackTask.createSnapshot((int) position.x, (int) position.y, (int) position.z, this.findModel(renderTarget, 0, 1263480304), -477971650);
		}

		return this.cachedModel;
	}

	/**
	 * Repeats prepareRender's steps: null without a model, otherwise the same attachment setup and
	 * customShape split.
	 */
	@Override
	Result stackHolder(BaseRenderer renderTarget) {
		if (null == this.model) {
			return null;
		} else {
			Matrix attachment = renderTarget.createAttachment();
			attachment.setTransform(this.getTransform());
			attachment.translate(this.offsetX, 0.0F, this.offsetY);
			Result holder = Result.acquire(this.lit, (byte) -19);
			BoundingBox effect = ((EffectDefinition) this.locSource.get(355787533 * this.definitionId, -121159343)).customShape;
			if (null != effect) {
				this.model.render(attachment, null, 0);
				renderTarget.renderParticleEffect(attachment, this.modelBuffers[0], effect);
			} else {
				this.model.render(attachment, this.modelBuffers[0], 0);
			}

			return holder;
		}
	}

	/**
	 * Flag-matched lookup used by the snapshot and hit-test paths, with the same reuse rule as
	 * getModelOrCreate.
	 */
	FrameSequence findModel(BaseRenderer renderTarget, int flags, int unused) {
		try {
			if (this.model != null && renderTarget.compareFlags(this.model.getFlags(), flags) == 0) {
				return this.model;
			} else {
				Pair entry = this.createModelWithLayers(renderTarget, flags, false, (byte) 76);
				return entry != null ? (FrameSequence) entry.first : null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.bi(" + ')');
		}
	}

	/**
	 * Builds a Pair with the same layer choice and arguments as createModelWithLayers.
	 */
	Pair createModelLayers(BaseRenderer renderTarget, int flags, boolean deferred) {
		EffectDefinition definition = (EffectDefinition) this.locSource.get(355787533 * this.definitionId, -67353665);
		Rotation lower;
		Rotation upper;
		if (this.flipped) {
			lower = context.overlayLayers[this.plane];
			upper = context.baseLayers[0];
		} else {
			lower = context.baseLayers[this.plane];
			if (this.plane < 3) {
				upper = context.baseLayers[this.plane + 1];
			} else {
				upper = null;
			}
		}

		Handler position = this.getTransform().position;
		return definition.buildModel(renderTarget, flags, this.footprintHeight, this.footprintWidth, lower, upper, (int) position.x, (int) position.y, (int) position.z, deferred, null, 1841051504);
	}

	@Override
	boolean isModelIdle(int unused) {
		try {
			return null != this.model ? !this.model.isAnimating() : true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.bp(" + ')');
		}
	}

	@Override
	boolean hasActiveFrames() {
		if (null != this.model) {
			return this.model.isBusy();
		} else {
			return false;
		}
	}

	@Override
	public boolean isClickable() {
		return true;
	}

	/**
	 * Same reuse rule as getModelOrCreate.
	 */
	FrameSequence findModelAt(BaseRenderer renderTarget, int flags) {
		if (this.model != null && renderTarget.compareFlags(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			Pair entry = this.createModelWithLayers(renderTarget, flags, false, (byte) 6);
			return entry != null ? (FrameSequence) entry.first : null;
		}
	}

	/**
	 * Same reuse rule as getModelOrCreate.
	 */
	FrameSequence findModelTwo(BaseRenderer renderTarget, int flags) {
		if (this.model != null && renderTarget.compareFlags(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			Pair entry = this.createModelWithLayers(renderTarget, flags, false, (byte) 49);
			return entry != null ? (FrameSequence) entry.first : null;
		}
	}

	@Override
	public int getSizeWidth() {
		return this.footprintWidth;
	}

	/**
	 * Builds a Pair with the same layer choice and arguments as createModelWithLayers.
	 */
	Pair createModelTwo(BaseRenderer renderTarget, int flags, boolean deferred) {
		EffectDefinition definition = (EffectDefinition) this.locSource.get(355787533 * this.definitionId, -127217740);
		Rotation lower;
		Rotation upper;
		if (this.flipped) {
			lower = context.overlayLayers[this.plane];
			upper = context.baseLayers[0];
		} else {
			lower = context.baseLayers[this.plane];
			if (this.plane < 3) {
				upper = context.baseLayers[this.plane + 1];
			} else {
				upper = null;
			}
		}

		Handler position = this.getTransform().position;
		return definition.buildModel(renderTarget, flags, this.footprintHeight, this.footprintWidth, lower, upper, (int) position.x, (int) position.y, (int) position.z, deferred, null, 745277148);
	}

	/**
	 * Same decision as hitTest, with failures wrapped; acceptsHit calls this.
	 */
	@Override
	boolean hasActiveLayers(BaseRenderer renderTarget, int x, int y, int unused) {
		try {
			BoundingBox effect = ((EffectDefinition) this.locSource.get(355787533 * this.definitionId, -741233712)).customShape;
			if (null != effect) {
				return renderTarget.hitTestParticleEffect(x, y, this.getMatrix(), effect, 16777215);
			} else {
				FrameSequence found = this.findModel(renderTarget, 131072, 1587687014);
				return null != found ? found.hitTest(x, y, this.getMatrix(), false, 0) : false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.fl(" + ')');
		}
	}

	/**
	 * Builds a Pair with the same layer choice and arguments as createModelWithLayers.
	 */
	Pair createModelThree(BaseRenderer renderTarget, int flags, boolean deferred) {
		EffectDefinition definition = (EffectDefinition) this.locSource.get(355787533 * this.definitionId, 273905197);
		Rotation lower;
		Rotation upper;
		if (this.flipped) {
			lower = context.overlayLayers[this.plane];
			upper = context.baseLayers[0];
		} else {
			lower = context.baseLayers[this.plane];
			if (this.plane < 3) {
				upper = context.baseLayers[this.plane + 1];
			} else {
				upper = null;
			}
		}

		Handler position = this.getTransform().position;
		return definition.buildModel(renderTarget, flags, this.footprintHeight, this.footprintWidth, lower, upper, (int) position.x, (int) position.y, (int) position.z, deferred, null, 1954736301);
	}

	/**
	 * Pops one int from the script frame's int stack and stores it, through its multiplier, as the
	 * entry's modelId with a fixed modelType. The size counter is lowered first, and the new size,
	 * read through its own multiplier, indexes the value, so the top entry is the one read. When
	 * baseY reads as -1 and the loader is not shared, an event is queued with the decoded baseX.
	 */
	static final void updateMouseDragState(ColorTable entry, ScriptContext loader, ScriptFrame stack, int unused) {
		try {
			entry.modelType = -620235321;
			entry.modelId = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] * -533052249;
			if (-1 == entry.baseY * 1416782733 && !loader.shared) {
				Packet.queueEvent4(entry.baseX * 1191272663);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahh.ho(" + ')');
		}
	}

	// RenderTarget slots (bp/bs/br/eq/fc/fl/fr), served by this class's own methods of the same tags.
	@Override
	boolean isFlagged(int unused) { return isModelIdle(unused); }

	@Override
	boolean hasStage(int unused) { return isAnimationBusy(unused); }

	@Override
	Sprite2 getSprite(BaseRenderer renderer, int unused) { return getCachedModel(renderer, unused); }

	@Override
	boolean acceptsHit(BaseRenderer renderer, int x, int y, int unused) { return hasActiveLayers(renderer, x, y, unused); }

	// Interactable slots (z/i/t/f/g/j/w/m), served by this class's own methods of the same tags.
	@Override
	public int getId(byte unused) { return getDefinitionId(unused); }

	@Override
	public int getShape(int unused) { return getFootprintHeight(unused); }

	@Override
	public int getRotation(byte unused) { return getWidth(unused); }

	/**
	 * Reports deferredLoad, like isDeferred, needsDeferredLoad and isLazy.
	 */
	@Override
	public boolean hasParticles(int unused) { return isDeferredLoad(unused); }

	@Override
	public boolean isRenderable(int unused) { return isVisible(unused); }

	/**
	 * Releases the model through updateAnimation.
	 */
	@Override
	public void reset(int unused) { updateAnimation(unused); }

	@Override
	public void addParticles(BaseRenderer renderer, int unused) { applyPendingModelWithFlag(renderer, unused); }

	@Override
	public void removeParticles(BaseRenderer renderer, byte unused) { applyPendingModelAlt(renderer, unused); }
}
