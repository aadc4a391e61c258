/*
 * Represents a placed scene object whose model and state live in a RenderableEntity created in the
 * constructor and kept in renderState; most accessors and lifecycle hooks forward to it. The
 * prepare passes each build the model, place it on its tile, transform or mask-draw it, record
 * visibility and create or refresh cachedSprite, which the sprite getters return. Hit tests use
 * the definition's custom shape when present, else the built model. The base draw and lock hooks
 * throw IllegalStateException, and the closing bridge methods map interface slots onto these
 * implementations.
 */
package unnamed;

public class SceneLoc extends Animator2 implements Interactable {
	/**
	 * Each stepTable entry equals the sizeTable entry at the same index divided by 16.
	 */
	static final int[] sizeTable = new int[] { 16, 32, 64, 128 };
	static final int[] stepTable = new int[] { 1, 2, 4, 8 };
	/**
	 * Created on the first successful prepare pass and afterwards updated in place with the
	 * current position and model. Every getSprite* method returns this same object, or null before
	 * any prepare pass succeeded.
	 */
	Sprite2 cachedSprite;
	/**
	 * Starts true so the entity counts as drawn before its first prepare pass. Each successful
	 * pass then sets it to whether the model has transparency or renderState carries an effect.
	 */
	boolean visible;
	/**
	 * Set once in the constructor and passed to Result.acquire on every prepare pass.
	 */
	boolean hasOverlay;
	public RenderableEntity renderState;

	/**
	 * Throws IllegalStateException, as do the other final draw, lock, static and priority hooks
	 * here, so callers must not invoke them on this entity.
	 */
	@Override
	final void markStatic() {
		throw new IllegalStateException();
	}

	@Override
	boolean isTransparent(int unused) {
		return false;
	}

	@Override
	boolean isVisibleAt(int unused) {
		return this.visible;
	}

	@Override
	public Sprite2 getSpriteAt(BaseRenderer renderer, int unused) {
		return this.cachedSprite;
	}

	@Override
	boolean isAnimated() {
		return false;
	}

	@Override
	public boolean isSolid() {
		return true;
	}

	/**
	 * setCommand, renderTo, renderShadow and renderHighlight all end in the same
	 * renderState.setViewportChecked call and differ only in the constant passed.
	 */
	public void renderOverlay(ModelHelper command, byte unused) {
		this.renderState.setViewportChecked(command, 1660714489);
	}

	/**
	 * getRotation, getOrientation, getY and getZ all return the same product of
	 * renderState.offset.
	 */
	@Override
	public int getRotation() {
		return this.renderState.offset * -127454561;
	}

	/**
	 * Returns null, leaving visible and cachedSprite unchanged, when renderState cannot build the
	 * model. Otherwise the tile is the truncated world position shifted right by 9, so x = 1536
	 * gives tile 3. That single tile is passed as both bounds of drawModel.
	 */
	@Override
	Result prepareFrame(BaseRenderer renderer) {
		FrameSequence model = this.renderState.buildModel(renderer, 2048, false, true, -1116458096);
		if (null == model) {
			return null;
		} else {
			Matrix matrix = this.getMatrix();
			SceneState location = this.getTransform();
			Result result = Result.acquire(this.hasOverlay, (byte) -122);
			int tileX = (int) location.position.x >> 9;
			int tileZ = (int) location.position.z >> 9;
			this.renderState.drawModel(renderer, model, matrix, tileX, tileX, tileZ, tileZ, true, 1290799946);
			EffectDefinition definition = this.renderState.getConfig((byte) 47);
			// With a custom shape, the model gets a null buffer and the renderer draws
			// modelBuffers[0] through the shape mask. Otherwise the model writes into
			// modelBuffers[0] directly.
			if (definition.customShape != null) {
				model.setTransform(matrix, null, 0);
				renderer.drawWithMask(matrix, modelBuffers[0], definition.customShape);
			} else {
				model.setTransform(matrix, modelBuffers[0], 0);
			}

			// The renderer's context changes only when renderState has an effect.
			if (this.renderState.effect != null) {
				renderer.setContext(this.renderState.effect.commitSlots());
			}

			this.visible = model.hasTransparency() || this.renderState.effect != null;
			if (this.cachedSprite == null) {
				this.cachedSprite = PlaybackTask.createSnapshot((int) location.position.x, (int) location.position.y, (int) location.position.z, model, -499101319);
			} else {
				ResultFactory.updateSnapshot(this.cachedSprite, (int) location.position.x, (int) location.position.y, (int) location.position.z, model, 127279109);
			}

			return result;
		}
	}

	/**
	 * A custom shape decides the hit on its own. Otherwise the model is built with different flags
	 * from the draw passes, and a model that cannot be built counts as a miss.
	 */
	@Override
	boolean hitTest(BaseRenderer renderer, int x, int y, int unused) {
		EffectDefinition definition = this.renderState.getConfig((byte) 55);
		if (null != definition.customShape) {
			return renderer.testCanvasWithFlag(x, y, this.getMatrix(), definition.customShape, 16777215);
		} else {
			FrameSequence model = this.renderState.buildModel(renderer, 131072, false, false, -1930961548);
			if (model == null) {
				return false;
			} else {
				return model.containsPoint(x, y, this.getMatrix(), false, 0);
			}
		}
	}

	/**
	 * The base class gets a sprite table chosen from shape and rotation. renderState receives this
	 * entity, and ensureModels runs only after renderState and hasOverlay are set. hasOverlay is
	 * true when the definition's scaled interactType is nonzero and suppressOverlay is false.
	 */
	public SceneLoc(Context2 context, BaseRenderer renderer, ModeWidget widget, EffectDefinition definition, int level, int plane, int x, int y, int z, boolean suppressOverlay, int shape, int rotation, int animationId, int animationStart) {
		super(context, x, y, z, level, plane, SpriteBlock.selectTable(shape, rotation, (byte) -100));
		this.visible = true;
		this.renderState = new RenderableEntity(renderer, widget, definition, shape, rotation, plane, this, suppressOverlay, animationId, animationStart);
		this.hasOverlay = 0 != definition.interactType * 1596086597 && !suppressOverlay;
		this.ensureModels(1, -455679735);
	}

	@Override
	final void addWallDecor(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag, int unused) {
		throw new IllegalStateException();
	}

	/**
	 * getWidth, getX and getSize all return the same product of renderState.configKey.
	 */
	@Override
	public int getWidth() {
		return 1832964949 * this.renderState.configKey;
	}

	/**
	 * updateState, applyTint, applyShade and applyGlow all call renderState.releaseModel and
	 * differ only in the constant passed.
	 */
	@Override
	public void updateState(BaseRenderer renderer, byte unused) {
		this.renderState.releaseModel(renderer, -1535727468);
	}

	/**
	 * getPlane, getIndex and getModelIndex all return the same product of renderState.sizeIndex.
	 */
	@Override
	public int getPlane(int unused) {
		return 1699221677 * this.renderState.sizeIndex;
	}

	@Override
	public int getOrientation(byte unused) {
		return this.renderState.offset * -127454561;
	}

	/**
	 * Empty, so reset(int), which forwards here, does nothing.
	 */
	@Override
	public void setHeight(int unused) {
	}

	@Override
	public boolean isInteractive(int unused) {
		return true;
	}

	/**
	 * hasModel, isEnabled, hasAnimation and isAttached all report renderState.isVisibleChecked.
	 */
	@Override
	public boolean hasModel(int unused) {
		return this.renderState.isVisibleChecked(1071634974);
	}

	/**
	 * resetState, clearState, refreshState, reset(BaseRenderer) and detach all call
	 * renderState.rebuild.
	 */
	@Override
	public void resetState(BaseRenderer renderer, int unused) {
		this.renderState.rebuild(renderer, (byte) -1);
	}

	@Override
	public Sprite2 getSprite(BaseRenderer renderer) {
		return this.cachedSprite;
	}

	@Override
	public int getX() {
		return 1832964949 * this.renderState.configKey;
	}

	/**
	 * getLevel, getDepth and getBaseLevel all return renderState.getLastHeight.
	 */
	@Override
	public int getLevel() {
		return this.renderState.getLastHeight((byte) 0);
	}

	/**
	 * Runs the same steps as prepareFrame, including the null return and the updates to visible
	 * and cachedSprite, with only the helper constants differing.
	 */
	@Override
	Result prepareRender(BaseRenderer renderer, byte unused) {
		FrameSequence model = this.renderState.buildModel(renderer, 2048, false, true, -1269119203);
		if (null == model) {
			return null;
		} else {
			Matrix matrix = this.getMatrix();
			SceneState location = this.getTransform();
			Result result = Result.acquire(this.hasOverlay, (byte) -35);
			int tileX = (int) location.position.x >> 9;
			int tileZ = (int) location.position.z >> 9;
			this.renderState.drawModel(renderer, model, matrix, tileX, tileX, tileZ, tileZ, true, 1580594880);
			EffectDefinition definition = this.renderState.getConfig((byte) 87);
			if (definition.customShape != null) {
				model.setTransform(matrix, null, 0);
				renderer.drawWithMask(matrix, this.modelBuffers[0], definition.customShape);
			} else {
				model.setTransform(matrix, this.modelBuffers[0], 0);
			}

			if (this.renderState.effect != null) {
				renderer.setContext(this.renderState.effect.commitSlots());
			}

			this.visible = model.hasTransparency() || this.renderState.effect != null;
			if (this.cachedSprite == null) {
				this.cachedSprite = PlaybackTask.createSnapshot((int) location.position.x, (int) location.position.y, (int) location.position.z, model, 340623370);
			} else {
				ResultFactory.updateSnapshot(this.cachedSprite, (int) location.position.x, (int) location.position.y, (int) location.position.z, model, 127279109);
			}

			return result;
		}
	}

	@Override
	final void drawOutline(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	public Sprite2 getSpriteAlt(BaseRenderer renderer) {
		return this.cachedSprite;
	}

	@Override
	public int getY() {
		return this.renderState.offset * -127454561;
	}

	@Override
	public int getZ() {
		return this.renderState.offset * -127454561;
	}

	@Override
	public void onEnter() {
	}

	@Override
	public void onExit() {
	}

	@Override
	public boolean isEnabled() {
		return this.renderState.isVisibleChecked(1071634974);
	}

	@Override
	final boolean canMerge(int unused) {
		return false;
	}

	@Override
	public boolean hasAnimation() {
		return this.renderState.isVisibleChecked(1071634974);
	}

	@Override
	public boolean isPickable() {
		return true;
	}

	@Override
	public int getDepth(int unused) {
		return this.renderState.getLastHeight((byte) 0);
	}

	@Override
	public void clearState(BaseRenderer renderer) {
		this.renderState.rebuild(renderer, (byte) -1);
	}

	@Override
	public void refreshState(BaseRenderer renderer) {
		this.renderState.rebuild(renderer, (byte) -1);
	}

	@Override
	public void reset(BaseRenderer renderer) {
		this.renderState.rebuild(renderer, (byte) -1);
	}

	public void renderTo(ModelHelper command) {
		this.renderState.setViewportChecked(command, 1312702175);
	}

	@Override
	public void applyTint(BaseRenderer renderer) {
		this.renderState.releaseModel(renderer, -1159963046);
	}

	@Override
	public void applyShade(BaseRenderer renderer) {
		this.renderState.releaseModel(renderer, 16637754);
	}

	@Override
	public void applyGlow(BaseRenderer renderer) {
		this.renderState.releaseModel(renderer, 1532237887);
	}

	@Override
	boolean isHidden() {
		return false;
	}

	@Override
	boolean isBlocking() {
		return false;
	}

	public void renderShadow(ModelHelper command) {
		this.renderState.setViewportChecked(command, 758811418);
	}

	@Override
	public void detach(BaseRenderer renderer) {
		this.renderState.rebuild(renderer, (byte) -1);
	}

	@Override
	boolean isDynamic() {
		return false;
	}

	public void renderHighlight(ModelHelper command) {
		this.renderState.setViewportChecked(command, 455306169);
	}

	@Override
	public int getSize(byte unused) {
		return 1832964949 * this.renderState.configKey;
	}

	/**
	 * getFrame and getHeightOffset both return renderState.getNegatedHeightChecked.
	 */
	@Override
	public int getFrame(int unused) {
		return this.renderState.getNegatedHeightChecked((byte) 114);
	}

	@Override
	boolean isLocked() {
		return false;
	}

	@Override
	public int getBaseLevel() {
		return this.renderState.getLastHeight((byte) 0);
	}

	@Override
	public int getHeightOffset() {
		return this.renderState.getNegatedHeightChecked((byte) 106);
	}

	/**
	 * Runs the same steps as prepareFrame and prepareRender.
	 */
	@Override
	Result prepareStaticFrame(BaseRenderer renderer) {
		FrameSequence model = this.renderState.buildModel(renderer, 2048, false, true, -777732122);
		if (null == model) {
			return null;
		} else {
			Matrix matrix = this.getMatrix();
			SceneState location = this.getTransform();
			Result result = Result.acquire(this.hasOverlay, (byte) -76);
			int tileX = (int) location.position.x >> 9;
			int tileZ = (int) location.position.z >> 9;
			this.renderState.drawModel(renderer, model, matrix, tileX, tileX, tileZ, tileZ, true, 1689932304);
			EffectDefinition definition = this.renderState.getConfig((byte) 103);
			if (definition.customShape != null) {
				model.setTransform(matrix, null, 0);
				renderer.drawWithMask(matrix, modelBuffers[0], definition.customShape);
			} else {
				model.setTransform(matrix, modelBuffers[0], 0);
			}

			if (this.renderState.effect != null) {
				renderer.setContext(this.renderState.effect.commitSlots());
			}

			this.visible = model.hasTransparency() || this.renderState.effect != null;
			if (this.cachedSprite == null) {
				this.cachedSprite = PlaybackTask.createSnapshot((int) location.position.x, (int) location.position.y, (int) location.position.z, model, -633975811);
			} else {
				ResultFactory.updateSnapshot(this.cachedSprite, (int) location.position.x, (int) location.position.y, (int) location.position.z, model, 127279109);
			}

			return result;
		}
	}

	@Override
	public int getIndex() {
		return 1699221677 * this.renderState.sizeIndex;
	}

	/**
	 * Builds the model with flags different from the prepare passes and only places it on its
	 * tile, passing false as drawModel's last flag. It sets no transform, sprite or visibility,
	 * and does nothing when the model cannot be built.
	 */
	@Override
	void refreshOverlay(BaseRenderer renderer) {
		FrameSequence model = this.renderState.buildModel(renderer, 262144, true, true, -1307766279);
		if (model != null) {
			Matrix matrix = this.getMatrix();
			SceneState location = this.getTransform();
			int tileX = (int) location.position.x >> 9;
			int tileZ = (int) location.position.z >> 9;
			this.renderState.drawModel(renderer, model, matrix, tileX, tileX, tileZ, tileZ, false, 899440928);
		}
	}

	/**
	 * Runs the same test as hitTest.
	 */
	@Override
	boolean checkBounds(BaseRenderer renderer, int x, int y) {
		EffectDefinition definition = this.renderState.getConfig((byte) 32);
		if (null != definition.customShape) {
			return renderer.testCanvasWithFlag(x, y, this.getMatrix(), definition.customShape, 16777215);
		} else {
			FrameSequence model = this.renderState.buildModel(renderer, 131072, false, false, -893635976);
			if (model == null) {
				return false;
			} else {
				return model.containsPoint(x, y, this.getMatrix(), false, 0);
			}
		}
	}

	@Override
	final boolean isFixed() {
		return false;
	}

	@Override
	final void drawTransparent(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void lockModel() {
		throw new IllegalStateException();
	}

	@Override
	final void drawHighlighted(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void drawShadowed(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void unlockModel() {
		throw new IllegalStateException();
	}

	@Override
	public int getModelIndex() {
		return 1699221677 * this.renderState.sizeIndex;
	}

	@Override
	public Sprite2 getSpriteSecondary(BaseRenderer renderer) {
		return this.cachedSprite;
	}

	@Override
	final void setPriority(int unused) {
		throw new IllegalStateException();
	}

	@Override
	boolean isDrawn() {
		return this.visible;
	}

	@Override
	public boolean isAttached() {
		return this.renderState.isVisibleChecked(1071634974);
	}

	/**
	 * Runs the same steps as refreshOverlay.
	 */
	@Override
	void refreshBounds(BaseRenderer renderer, byte unused) {
		FrameSequence model = this.renderState.buildModel(renderer, 262144, true, true, -432433258);
		if (model != null) {
			Matrix matrix = this.getMatrix();
			SceneState location = this.getTransform();
			int tileX = (int) location.position.x >> 9;
			int tileZ = (int) location.position.z >> 9;
			this.renderState.drawModel(renderer, model, matrix, tileX, tileX, tileZ, tileZ, false, 1480493914);
		}

	}

	@Override
	boolean wasDrawn() {
		return this.visible;
	}

	/**
	 * Reuses a pooled object when one is available and lowers poolSize by the same constant
	 * releasePooled adds, so the counter stays balanced over a take and a release. An empty pool
	 * yields a new object that was never counted.
	 */
	static PooledObject createPooled(int unused) {
		PooledObject pooled = (PooledObject) PooledObject.pool.removeFirst(-2012452687);
		if (null != pooled) {
			PooledObject.poolSize -= 186845433;
			return pooled;
		} else {
			return new PooledObject();
		}
	}

	/**
	 * Returns a pooled object to the pool createPooled takes from (the hit regions of the last frame,
	 * drained from client.slotRegions before the next one is drawn); it drops its actor first.
	 */
	static void releasePooled(PooledObject pooled, int dummy) {
		pooled.scriptRef = null;
		PooledObject.pool.add(pooled, dummy);
		PooledObject.poolSize += 186845433;
	}

	/**
	 * Pops the top int off the script stack as the key. The full key selects a cached definition
	 * and key >> 16 selects a section, so key 327683 picks section 5.
	 */
	static final void handleCommand(ScriptFrame stack, int unused) {
		int key = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
		Scaling.execSetString(BitMask.findCachedDefinition(key, -1869859564), ColorTable.sections[key >> 16], stack, -1964046237);
	}

	/**
	 * Looks up or lazily creates the Mode for this type, so repeated calls for one type add to the
	 * same Mode.
	 */
	public static void register(int type, int flags, String firstText, String secondText, String thirdText, String fourthText, String fifthText, int value, OpcodeType opcodeType, int unused) {
		Mode mode = (Mode) LocationCache.entries.get(type);
		if (null == mode) {
			mode = new Mode();
			LocationCache.entries.put(type, mode);
		}

		// The new record goes into objCache under a value derived from its lastUpdate and onto the
		// end of nodeList. refreshCount is then set from queuedRequests.
		RecordNode record = mode.pushAppTier(type, flags, firstText, secondText, thirdText, fourthText, fifthText, value, opcodeType, -1715163962);
		LocationCache.objCache.put(record, record.lastUpdate * 1990167535);
		LocationCache.nodeList.pushBack(record, 718291471);
		client.refreshCount = -1467600167 * client.queuedRequests;
	}

	/**
	 * The form SceneLocation2 calls: applies a server override to the model (see renderOverlay).
	 */
	public void setCommand(ModelHelper command, byte dummy) {
		renderOverlay(command, dummy);
	}

	// RenderTarget slots (bp/bs/br/eq/fc/fl/fr), served by this class's own methods of the same tags.
	@Override
	int getHeightOffset(int unused) { return getDepth(unused); }

	/**
	 * Always returns false, because isTransparent does.
	 */
	@Override
	boolean isFlagged(int unused) { return isTransparent(unused); }

	@Override
	boolean hasStage(int unused) { return isVisibleAt(unused); }

	@Override
	int getShift(int unused) { return getFrame(unused); }

	@Override
	Sprite2 getSprite(BaseRenderer renderer, int unused) { return getSpriteAt(renderer, unused); }

	/**
	 * Always returns false, because canMerge does.
	 */
	@Override
	boolean isBlocked(int unused) { return canMerge(unused); }

	@Override
	boolean acceptsHit(BaseRenderer renderer, int x, int y, int unused) { return hitTest(renderer, x, y, unused); }

	/**
	 * Always throws IllegalStateException, because setPriority does.
	 */
	@Override
	void validateRange(int unused) { setPriority(unused); }

	// Interactable slots (z/i/t/f/g/j/w/m), served by this class's own methods of the same tags.
	@Override
	public int getId(byte unused) { return getSize(unused); }

	@Override
	public int getShape(int unused) { return getPlane(unused); }

	@Override
	public int getRotation(byte unused) { return getOrientation(unused); }

	@Override
	public boolean hasParticles(int unused) { return hasModel(unused); }

	@Override
	public boolean isRenderable(int unused) { return isInteractive(unused); }

	/**
	 * Does nothing, because setHeight is empty.
	 */
	@Override
	public void reset(int unused) { setHeight(unused); }

	/**
	 * Rebuilds renderState through resetState.
	 */
	@Override
	public void addParticles(BaseRenderer renderer, int unused) { resetState(renderer, unused); }

	/**
	 * Releases the model through updateState.
	 */
	@Override
	public void removeParticles(BaseRenderer renderer, byte unused) { updateState(renderer, unused); }

	/** The world matrix of this entity (SceneNode3.getShade, rebuilt from the world transform when it moved). */
	Matrix getMatrix() {
		return getShade();
	}
}
