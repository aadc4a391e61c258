/*
 * Puts one model-backed object on the tile grid, with geometry, keys, visibility and resource
 * handling delegated to a RenderableEntity built in the constructor. Rendering builds a frame
 * sequence from the model, draws and submits it, commits any effect slots, recomputes the dirty
 * flag, and creates or refreshes a cached Sprite2 at the entity's position. Hit tests use the
 * definition's custom shape when present, otherwise the built geometry. Merge and split operations
 * always fail. Many methods are aliases or checked twins that rethrow RuntimeExceptions through
 * ExceptionWrapper with a tag, and two static helpers fill a script stack and load fonts.
 */
package unnamed;

public class SceneEntity extends TileSelector implements Interactable {
	/**
	 * Built once in the constructor; the size, offset, key, height and visibility queries all read
	 * from it.
	 */
	public RenderableEntity model;
	/**
	 * Fixed at construction and handed to Result.acquire on each render.
	 */
	boolean isInteractive;
	/**
	 * Null until the first successful render, which creates it; later renders update it in place,
	 * so the getters may return null.
	 */
	Sprite2 sprite;
	/**
	 * Starts true; each render then sets it from whether the geometry is dynamic or an effect is
	 * attached.
	 */
	boolean dirty;
	final boolean isPersistent;

	@Override
	public int getHeight() {
		// getHeight, getHeightOffset and computeHeight all return the model's last height.
		return model.getLastHeight((byte) 0);
	}

	@Override
	boolean castsShadowChecked(int dummy) {
		try {
			// Always false, like castsShadow; the try block only gives the same wrapper as the
			// other checked methods.
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.bp(" + ')'));
		}
	}

	@Override
	boolean needsRedrawChecked(int dummy) {
		try {
			return dirty;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.bs(" + ')'));
		}
	}

	@Override
	public int getHeightOffset(int dummy) {
		try {
			return model.getLastHeight((byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.bk(" + ')'));
		}
	}

	@Override
	public void releaseResources(BaseRenderer renderer, byte dummy) {
		try {
			// release, dispose, freeModel and this method all forward to model.releaseModel with
			// the given renderer.
			model.releaseModel(renderer, 579119791);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.m(" + ')'));
		}
	}

	@Override
	public int queryNegatedHeight(int dummy) {
		try {
			return model.getNegatedHeightChecked((byte) 15);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.br(" + ')'));
		}
	}

	/**
	 * Has nothing to clear; the model and the dirty flag are left as they are.
	 */
	@Override
	public void reset() {
	}

	@Override
	void refreshBounds(BaseRenderer renderer, byte dummy) {
		try {
			// Builds with request value 262144 rather than render's 2048 and draws with the final
			// flag false. It submits nothing, leaves dirty alone and makes no snapshot;
			// renderStatic has the same body.
			FrameSequence frameSequence = model.buildModel(renderer, 262144, true, true, -529509006);
			if (frameSequence != null)
				model.drawModel
						(renderer, frameSequence, getMatrix(), minX, maxX, minY, maxY, false, 1256389698);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.eg(" + ')'));
		}
	}

	public void applyUpdateA(ModelHelper helper, int dummy) {
		try {
			// All applyUpdate variants and setCommand reach model.setViewportChecked with the same
			// helper; only the trailing int differs.
			model.setViewportChecked(helper, 1556726231);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.bf(" + ')'));
		}
	}

	@Override
	public int getNegatedHeight() {
		// getNegatedHeight and queryNegatedHeight call the model's checked getter directly;
		// getShift(int) forwards here.
		return model.getNegatedHeightChecked((byte) 15);
	}

	@Override
	public boolean checkVisible(int dummy) {
		try {
			return model.isVisibleChecked(1071634974);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.f(" + ')'));
		}
	}

	@Override
	final void addWallDecor(BaseRenderer renderer, final RenderTarget target, int x, int y,
			int offset, boolean flag, int dummy) {
		try {
			// Combining operations are unsupported: this, splitChecked, merge, mergeWith, join,
			// joinWith, split, unmerge and clearMerge always fail, and isMerged reports false. The
			// checked forms pass the IllegalStateException through ExceptionWrapper.
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.fb(" + ')'));
		}
	}

	@Override
	final void splitChecked(int dummy) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.fr(" + ')'));
		}
	}

	@Override
	public Sprite2 getSprite(BaseRenderer renderer) {
		// The renderer is ignored; getSnapshot, fetchSprite and getCachedSprite return the same
		// cached sprite, which is null before the first render.
		return sprite;
	}

	@Override
	public int querySize(int dummy) {
		try {
			// Same value as getSize and getSizeIndex; queryOffset likewise matches getOffset,
			// currentOffset and getModelOffset.
			return 1699221677 * model.sizeIndex;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.i(" + ')'));
		}
	}

	@Override
	public int queryOffset(byte dummy) {
		try {
			return -127454561 * model.offset;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.t(" + ')'));
		}
	}

	@Override
	public void invalidate(int dummy) {
		// The body is empty, so invalidate changes nothing, and reset(int) reaches it.
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.j(" + ')'));
		}
	}

	@Override
	public Sprite2 getSnapshot(BaseRenderer renderer) {
		return sprite;
	}

	@Override
	public void rebuild(BaseRenderer renderer) {
		// rebuild, rebuildModel, refreshModel, reload and rebuildChecked all call model.rebuild
		// with the same argument.
		model.rebuild(renderer, (byte) -1);
	}

	@Override
	public Sprite2 fetchSprite(BaseRenderer renderer, int dummy) {
		try {
			return sprite;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.eq(" + ')'));
		}
	}

	@Override
	void renderStatic(BaseRenderer renderer) {
		FrameSequence frameSequence = model.buildModel(renderer, 262144, true, true, -1020282901);
		if (frameSequence != null)
			model.drawModel
					(renderer, frameSequence, getMatrix(), minX, maxX, minY, maxY, false, 1669570821);
	}

	@Override
	public int getConfigKey() {
		// getConfigKey, getKey and queryConfigKey return the model's scaled configKey; getId(byte)
		// reaches it too.
		return 1832964949 * model.configKey;
	}

	@Override
	public int getKey() {
		return 1832964949 * model.configKey;
	}

	public SceneEntity(Context2 context, BaseRenderer renderer,
			ModeWidget modeWidget, EffectDefinition definition,
			int level, int height, int x, int y, int z,
			boolean hidden, int left, int right, int top, int bottom,
			int shapeType, int rotation, int variant, int flags, boolean persistent) {
		// getPassType is static because no instance method may run before super(); the clip flag
		// is true only when the scaled clipMode equals 1.
		super(context, level, height, x, y, z, left, right, top,
				bottom, (1 == definition.clipMode * 1288735311),
				getPassType(shapeType, rotation));
		try {
			dirty = true;
			model = new RenderableEntity
					(renderer, modeWidget, definition, shapeType, rotation, height, this, hidden,
							variant, flags);
			// An entity is interactive only when the definition's scaled interactType is nonzero
			// and hidden is false.
			isInteractive
					= 0 != definition.interactType * 1596086597 && !hidden;
			isPersistent = persistent;
			// Runs after model is set; the render paths later submit into super.modelBuffers[0].
			ensureModels(1, -924557972);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.<init>(" + ')'));
		}
	}

	@Override
	public int getSize() {
		return 1699221677 * model.sizeIndex;
	}

	@Override
	public int getOffset() {
		return -127454561 * model.offset;
	}

	public void applyUpdate(ModelHelper helper) {
		model.setViewportChecked(helper, 828645305);
	}

	@Override
	public int currentOffset() {
		return -127454561 * model.offset;
	}

	@Override
	public void clear() {
	}

	@Override
	boolean castsShadow() {
		return false;
	}

	@Override
	final boolean isSolidChecked(int dummy) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.fc(" + ')'));
		}
	}

	@Override
	public boolean isVisible() {
		// isVisible, isShown, isDisplayed and checkVisible all report model.isVisibleChecked.
		return model.isVisibleChecked(1071634974);
	}

	@Override
	public boolean isShown() {
		return model.isVisibleChecked(1071634974);
	}

	@Override
	public boolean persists() {
		// persists, isStatic and checkPersistent all return the constructor's persistent flag.
		return isPersistent;
	}

	@Override
	public boolean isStatic() {
		return isPersistent;
	}

	@Override
	public void rebuildModel(BaseRenderer renderer) {
		model.rebuild(renderer, (byte) -1);
	}

	@Override
	final void merge(BaseRenderer renderer, RenderTarget target, int x, int y,
			int offset, boolean flag) {
		throw new IllegalStateException();
	}

	public void applyUpdateB(ModelHelper helper) {
		model.setViewportChecked(helper, 1878426701);
	}

	@Override
	public void refreshModel(BaseRenderer renderer) {
		model.rebuild(renderer, (byte) -1);
	}

	@Override
	public void release(BaseRenderer renderer) {
		model.releaseModel(renderer, -2068194569);
	}

	@Override
	public void dispose(BaseRenderer renderer) {
		model.releaseModel(renderer, -250183662);
	}

	@Override
	boolean needsRedraw() {
		return dirty;
	}

	@Override
	boolean hitTest(BaseRenderer renderer, int x, int y) {
		// A definition with a custom shape is tested on the canvas only, and the model geometry is
		// not built for it.
		EffectDefinition definition = model.getConfig((byte) 81);
		if (definition.customShape != null)
			return renderer.testCanvasWithFlag
					(x, y, getTransform(), definition.customShape, 16777215);
		// Geometry is built with request value 131072 and both booleans false, unlike the drawing
		// requests; a null build counts as a miss.
		FrameSequence frameSequence = model.buildModel(renderer, 131072, false, false, -917708066);
		if (null == frameSequence)
			return false;
		return frameSequence.containsPoint(x, y, getMatrix(), false, 0);
	}

	@Override
	boolean isSolid() {
		return false;
	}

	@Override
	public boolean isDisplayed() {
		return model.isVisibleChecked(1071634974);
	}

	@Override
	boolean isFlat() {
		return false;
	}

	@Override
	public int queryConfigKey(byte dummy) {
		try {
			return 1832964949 * model.configKey;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.z(" + ')'));
		}
	}

	@Override
	Result prepareRender(BaseRenderer renderer, byte dummy) {
		try {
			// A null build means nothing to draw, and the method then returns null instead of a
			// Result, so callers must handle null.
			FrameSequence frameSequence
					= model.buildModel(renderer, 2048, false, true, -1128115688);
			if (null == frameSequence)
				return null;
			final Matrix transform = getMatrix();
			Result result
					= Result.acquire(isInteractive, (byte) -52);
			model.drawModel
					(renderer, frameSequence, transform, minX, maxX, minY, maxY, true,
							1776121537);
			EffectDefinition definition = model.getConfig((byte) 126);
			if (definition.customShape != null) {
				// With a custom shape the geometry is submitted without a buffer, and the renderer
				// draws the shape into modelBuffers[0] instead.
				frameSequence.submit(transform, null, 0);
				renderer.drawCustomShape(transform, super.modelBuffers[0], definition.customShape);
			} else
				frameSequence.submit(transform, super.modelBuffers[0], 0);
			// Effect slots are committed to the renderer only when the model has an effect.
			if (null != model.effect)
				renderer.setContext(model.effect.commitSlots());
			// A non-dynamic model without an effect clears dirty, so needsRedraw and isDirty then
			// report false.
			dirty = (frameSequence.isDynamic() || null != model.effect);
			SceneState location = getTransform();
			// Position components are cast to int, truncating toward zero; the first render
			// creates the snapshot and later ones update the same object.
			if (sprite == null)
				sprite = PlaybackTask.createSnapshot
						((int) location.position.x, (int) location.position.y,
								(int) location.position.z, frameSequence, -174820160);
			else
				ResultFactory.updateSnapshot(sprite, (int) location.position.x,
						(int) location.position.y, (int) location.position.z, frameSequence,
						127279109);
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.er(" + ')'));
		}
	}

	@Override
	public int computeHeight() {
		return model.getLastHeight((byte) 0);
	}

	@Override
	public int getModelOffset() {
		return -127454561 * model.offset;
	}

	@Override
	public void rebuildChecked(BaseRenderer renderer, int dummy) {
		try {
			model.rebuild(renderer, (byte) -1);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.w(" + ')'));
		}
	}

	@Override
	public int getSizeIndex() {
		return 1699221677 * model.sizeIndex;
	}

	@Override
	public Sprite2 getCachedSprite(BaseRenderer renderer) {
		return sprite;
	}

	/**
	 * Kinds other than SlotKind.SEVEN's scaled code give 0. For that kind, the low bit of flags
	 * picks 1 when clear and 2 when set. The constructor passes rotation as flags, so rotation 3
	 * gives 2 and rotation 2 gives 1.
	 */
	static byte getPassType(int kind, int flags) {
		if (kind != 1048069175 * SlotKind.SEVEN.code)
			return (byte) 0;
		if (0 == (flags & 0x1))
			return (byte) 1;
		return (byte) 2;
	}

	@Override
	Result render(BaseRenderer renderer) {
		// render and renderEntity repeat prepareRender's steps without the exception wrapper, so a
		// change to one of the three needs the same change in the others.
		FrameSequence frameSequence = model.buildModel(renderer, 2048, false, true, -1698140996);
		if (null == frameSequence)
			return null;
		final Matrix transform = getMatrix();
		Result result
				= Result.acquire(isInteractive, (byte) -41);
		model.drawModel
				(renderer, frameSequence, transform, minX, maxX, minY, maxY, true,
						1532525610);
		EffectDefinition definition = model.getConfig((byte) 54);
		if (definition.customShape != null) {
			frameSequence.submit(transform, null, 0);
			renderer.drawCustomShape(transform, super.modelBuffers[0], definition.customShape);
		} else
			frameSequence.submit(transform, super.modelBuffers[0], 0);
		if (null != model.effect)
			renderer.setContext(model.effect.commitSlots());
		dirty = (frameSequence.isDynamic() || null != model.effect);
		SceneState location = getTransform();
		if (sprite == null)
			sprite = PlaybackTask.createSnapshot((int) location.position.x,
					(int) location.position.y, (int) location.position.z, frameSequence,
					-346724490);
		else
			ResultFactory.updateSnapshot(sprite, (int) location.position.x,
					(int) location.position.y, (int) location.position.z, frameSequence,
					127279109);
		return result;
	}

	@Override
	Result renderEntity(BaseRenderer renderer) {
		FrameSequence frameSequence = model.buildModel(renderer, 2048, false, true, -1668691652);
		if (null == frameSequence)
			return null;
		final Matrix transform = getMatrix();
		Result result
				= Result.acquire(isInteractive, (byte) -82);
		model.drawModel
				(renderer, frameSequence, transform, minX, maxX, minY, maxY, true,
						1617139626);
		EffectDefinition definition = model.getConfig((byte) 40);
		if (definition.customShape != null) {
			frameSequence.submit(transform, null, 0);
			renderer.drawCustomShape(transform, super.modelBuffers[0], definition.customShape);
		} else
			frameSequence.submit(transform, super.modelBuffers[0], 0);
		if (null != model.effect)
			renderer.setContext(model.effect.commitSlots());
		dirty = (frameSequence.isDynamic() || null != model.effect);
		SceneState location = getTransform();
		if (sprite == null)
			sprite = PlaybackTask.createSnapshot((int) location.position.x,
					(int) location.position.y, (int) location.position.z, frameSequence,
					-1267421931);
		else
			ResultFactory.updateSnapshot(sprite, (int) location.position.x,
					(int) location.position.y, (int) location.position.z, frameSequence,
					127279109);
		return result;
	}

	@Override
	boolean hitTestChecked(BaseRenderer renderer, int x, int y, int dummy) {
		try {
			// Same logic as hitTest, with RuntimeExceptions wrapped.
			EffectDefinition definition = model.getConfig((byte) 81);
			if (definition.customShape != null)
				return renderer.testCanvasWithFlag
						(x, y, getTransform(), definition.customShape, 16777215);
			FrameSequence frameSequence
					= model.buildModel(renderer, 131072, false, false, -1576051910);
			if (null == frameSequence)
				return false;
			return frameSequence.containsPoint(x, y, getMatrix(), false, 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.fl(" + ')'));
		}
	}

	@Override
	final void split() {
		throw new IllegalStateException();
	}

	public void applyUpdateC(ModelHelper helper) {
		model.setViewportChecked(helper, 2042305335);
	}

	@Override
	boolean isHidden() {
		return false;
	}

	public void applyUpdateD(ModelHelper helper) {
		model.setViewportChecked(helper, 920549590);
	}

	public void applyUpdateE(ModelHelper helper) {
		model.setViewportChecked(helper, 2041620333);
	}

	@Override
	public void freeModel(BaseRenderer renderer) {
		model.releaseModel(renderer, -1857238028);
	}

	@Override
	final boolean isMerged() {
		return false;
	}

	@Override
	final void mergeWith(BaseRenderer renderer, RenderTarget target, int x, int y,
			int offset, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void join(BaseRenderer renderer, RenderTarget target, int x, int y,
			int offset, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void joinWith(BaseRenderer renderer, RenderTarget target, int x, int y,
			int offset, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	boolean isLarge() {
		return false;
	}

	@Override
	public void reload(BaseRenderer renderer) {
		model.rebuild(renderer, (byte) -1);
	}

	@Override
	final void unmerge() {
		throw new IllegalStateException();
	}

	@Override
	public boolean checkPersistent(int dummy) {
		try {
			return isPersistent;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.g(" + ')'));
		}
	}

	@Override
	boolean isDirty() {
		return dirty;
	}

	@Override
	final void clearMerge() {
		throw new IllegalStateException();
	}

	final static void pushItemInfo(ScriptFrame stack, int dummy) {
		try {
			// Both branches push five ints and three strings in the same interleaved order, so a
			// script reads a fixed layout whether or not a record exists.
			Descriptor record
					= BitFlag.lookupRecord(-1683261121);
			if (null != record) {
				stack.intStack
						[((stack.intStackSize += 1542421643) * -524809437) - 1]
						= 1673311467 * record.sequence;
				stack.intStack
						[((stack.intStackSize += 1542421643) * -524809437) - 1]
						= record.flags * -1913979097;
				stack.stringStack
						[((stack.objSp -= 1703722911) * 201286561) - 1]
						= record.title;
				stack.intStack
						[((stack.intStackSize += 1542421643) * -524809437) - 1]
						= record.getId((byte) 1);
				stack.stringStack
						[((stack.objSp -= 1703722911) * 201286561) - 1]
						= record.getLabel((byte) -41);
				stack.intStack
						[((stack.intStackSize += 1542421643) * -524809437) - 1]
						= 630496733 * record.state;
				stack.intStack
						[((stack.intStackSize += 1542421643) * -524809437) - 1]
						= record.priority * -559621557;
				stack.stringStack
						[((stack.objSp -= 1703722911) * 201286561) - 1]
						= record.category;
			} else {
				// Without a record the first int is -1, and the rest are 0 or empty strings.
				stack.intStack
						[((stack.intStackSize += 1542421643) * -524809437) - 1]
						= -1;
				stack.intStack
						[((stack.intStackSize += 1542421643) * -524809437) - 1]
						= 0;
				stack.stringStack
						[((stack.objSp -= 1703722911) * 201286561) - 1]
						= "";
				stack.intStack
						[((stack.intStackSize += 1542421643) * -524809437) - 1]
						= 0;
				stack.stringStack
						[((stack.objSp -= 1703722911) * 201286561) - 1]
						= "";
				stack.intStack
						[((stack.intStackSize += 1542421643) * -524809437) - 1]
						= 0;
				stack.intStack
						[((stack.intStackSize += 1542421643) * -524809437) - 1]
						= 0;
				stack.stringStack
						[((stack.objSp -= 1703722911) * 201286561) - 1]
						= "";
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.arn(" + ')'));
		}
	}

	/**
	 * The metrics of the "p11_full" font (its drawing font is ResourceSource.sharedLoader), as
	 * loadCacheSprites reads them from the same archive file.
	 */
	static BitmapFont p11Metrics;

	/**
	 * The "p12_full" drawing font and its metrics (loadCacheSprites). The b12 pair is
	 * Node.textRenderer and CacheValueAccessor.defaultHandler.
	 */
	static WidgetDrawer p12Font;

	static BitmapFont p12Metrics;

	public static void loadCacheSprites(BaseRenderer renderer, int dummy) {
		try {
			// Each font is fetched twice with the same id and client.graphicsRate: once via
			// getValue, cast to WidgetDrawer, and once via getModel for its metrics. A cached
			// value of another type makes the cast fail, and that ClassCastException is wrapped
			// like any other RuntimeException.
			ResourceSource.sharedLoader = (WidgetDrawer) GameLoader.resourceCache.getValue
					(client.graphicsRate, FontHolder.p11Full * -1940262433, true, true,
							471109127);
			p11Metrics = GameLoader.resourceCache.getModel
					(client.graphicsRate, FontHolder.p11Full * -1940262433, (byte) -93);
			p12Font = (WidgetDrawer) GameLoader.resourceCache.getValue
					(client.graphicsRate, FontHolder.p12Full * -1055114191, true, true,
							471109127);
			p12Metrics = GameLoader.resourceCache.getModel
					(client.graphicsRate, -1055114191 * FontHolder.p12Full, (byte) -68);
			Node.textRenderer = (WidgetDrawer) GameLoader.resourceCache.getValue
					(client.graphicsRate, FontHolder.b12Full * 392149181, true, true,
							471109127);
			CacheValueAccessor.defaultHandler = (GameLoader.resourceCache.getModel
					(client.graphicsRate, 392149181 * FontHolder.b12Full, (byte) -4));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("agt.j(" + ')'));
		}
	}

	/**
	 * The form SceneLocation2 calls: applies a server override to the model (see applyUpdateA).
	 */
	public void setCommand(ModelHelper helper, int dummy) {
		applyUpdateA(helper, dummy);
	}

	// RenderTarget slots (bp/bs/br/eq/fc/fl/fr), served by this class's own methods of the same tags.
	@Override
	boolean isFlagged(int unused) { return castsShadowChecked(unused); }

	@Override
	boolean hasStage(int unused) { return needsRedrawChecked(unused); }

	@Override
	int getShift(int unused) { return queryNegatedHeight(unused); }

	@Override
	Sprite2 getSprite(BaseRenderer renderer, int unused) { return fetchSprite(renderer, unused); }

	@Override
	boolean isBlocked(int unused) { return isSolidChecked(unused); }

	@Override
	boolean acceptsHit(BaseRenderer renderer, int x, int y, int unused) { return hitTestChecked(renderer, x, y, unused); }

	/**
	 * Always fails, since splitChecked throws.
	 */
	@Override
	void validateRange(int unused) { splitChecked(unused); }

	// Interactable slots (z/i/t/f/g/j/w/m), served by this class's own methods of the same tags.
	@Override
	public int getId(byte unused) { return queryConfigKey(unused); }

	@Override
	public int getShape(int unused) { return querySize(unused); }

	@Override
	public int getRotation(byte unused) { return queryOffset(unused); }

	/**
	 * hasParticles reports model visibility and isRenderable reports the persistent flag, through
	 * checkVisible and checkPersistent.
	 */
	@Override
	public boolean hasParticles(int unused) { return checkVisible(unused); }

	@Override
	public boolean isRenderable(int unused) { return checkPersistent(unused); }

	/**
	 * A no-op, as invalidate has an empty body.
	 */
	@Override
	public void reset(int unused) { invalidate(unused); }

	/**
	 * addParticles rebuilds the model and removeParticles releases it.
	 */
	@Override
	public void addParticles(BaseRenderer renderer, int unused) { rebuildChecked(renderer, unused); }

	@Override
	public void removeParticles(BaseRenderer renderer, byte unused) { releaseResources(renderer, unused); }
}
