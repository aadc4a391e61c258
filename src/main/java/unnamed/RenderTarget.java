package unnamed;

/**
 * Base of everything placed in a scene (Context2): kept in the scene's per-level draw lists through nextInList and sorted by sortKey.
 * It is a scene-graph node (SceneNode3): getTransform().position is its place in the world.
 *
 * The slots every entity fills, by the original slot tag: bi init, bk getHeightOffset, bp isFlagged, bs hasStage,
 * br getShift, eq getSprite, fc isBlocked, fl acceptsHit, fr validateRange, eg refreshBounds, er prepareRender,
 * fb addWallDecor, fe collectDecor, fu canPlaceTile, fw isWalkable. The untagged twins below them are copies that
 * some subclasses override under other names; each defaults to its slot or to a neutral value.
 */
public abstract class RenderTarget extends SceneNode3 {

	/**
	 * The context is null while the entity is held by no scene; isRenderable reads it that way.
	 */
	Context2 context;

	/**
	 * This is the single forward link of the scene's draw list, so the entity can sit in only one
	 * list at a time.
	 */
	RenderTarget nextInList;

	int sortKey;

	byte plane;

	byte level;

	byte planeLimit;

	boolean dirty;

	/** Picking bounds, one per model part, tested by Result.findHit after scaling by getShift. */
	ClickRegion[] modelBuffers;

	RenderTarget(Context2 context) {
		// The context is set here; clearLinks leaves it as it is.
		this.context = context;
	}

	/** Drops the entity's link in the scene's draw lists (Context2 runs it on removal). */
	void clearLinks() {
		// Only the list link is dropped; the context stays, so isRenderable keeps answering true.
		nextInList = null;
	}

	/** [bp] True when the animated entity goes to the scene's fast list (Context2.placeEntityPair). */
	abstract boolean isFlagged(int unused);

	/** [bk] */
	abstract int getHeightOffset(int unused);

	/** [fw] */
	abstract boolean isWalkable(byte unused);

	/** [fu] */
	abstract boolean canPlaceTile(BaseRenderer renderer, int unused);

	/** [eg] */
	abstract void refreshBounds(BaseRenderer renderer, byte unused);

	/** [fe] */
	abstract int collectDecor(Tile[] tiles, byte unused);

	/** [er] */
	abstract Result prepareRender(BaseRenderer renderer, byte unused);

	/** [fb] */
	abstract void addWallDecor(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs, int dir);

	/** [bi] Called when the entity enters the scene at a plane. */
	void init(int plane) {
	}

	/** [bs] True when the entity is animated (it goes to the main or fast list, not the slow one). */
	boolean hasStage(int unused) {
		// By default an entity is not animated, so it goes to the slow list.
		return false;
	}

	/** [br] Shift applied to the picking bounds. */
	int getShift(int unused) {
		// With a shift of 0, the picking bounds are used unscaled.
		return 0;
	}

	/** [eq] Sprite drawn for the entity, or null. */
	Sprite2 getSprite(BaseRenderer renderer, int unused) {
		// Null means there is no sprite to draw.
		return null;
	}

	/** [fc] */
	boolean isBlocked(int unused) {
		return false;
	}

	/** [fl] True when a pick at (x, y) hits the entity; asked after its bounds contain the point. */
	boolean acceptsHit(BaseRenderer renderer, int x, int y, int unused) {
		// The default accepts every point that has already passed the bounds test.
		return true;
	}

	/** [fr] */
	void validateRange(int unused) {
	}

	/** Moves the entity: sets the translation of its transform. */
	void setPosition(Handler position) {
		// Only the translation moves; rotation and scale are left as they were.
		setPoint(position);
	}

	/**
	 * The distinct tiles of one cell: the tile type ids packed in context.tileSpriteKeys (up to four
	 * 16-bit ids, lowest first, 0 ends; id 1 is context.sprites[0]) written to out. Returns the count.
	 */
	final int collectTilesAt(int x, int z, Tile[] out, int unused) {
		int count = 0;
		// The plane, x and z must be inside the context's tile arrays, or this throws before the
		// loop begins.
		long mask = context.tileSpriteKeys[plane][x][z];
		// The loop reads up to four 16-bit fields at shifts 0, 16, 32 and 48, and stops once out
		// is full; an empty out returns 0.
		for (long shift = 0L; shift <= 48L && count < out.length; shift += 16L) {
			// The unsigned shift keeps the top field from being sign-extended, and the mask keeps
			// one id. For example, mask 0x0000000300020002 gives ids 2, 2, 3.
			int id = (int) (mask >>> (int) shift & 0xFFFFL);
			// After masking, only 0 can reach this test, and the first 0 ends the list, so later
			// fields are ignored.
			if (id <= 0) {
				break;
			}
			// Ids are 1-based: id 1 is sprites[0], and an id past the array's end throws.
			Tile tile = context.sprites[id - 1].model;
			boolean found = false;
			// Duplicates are judged by the tile object, not by id, so two ids that share one model
			// count once. Four entries at most keep the linear scan cheap.
			for (int k = 0; k < count; k++) {
				if (out[k] == tile) {
					found = true;
					break;
				}
			}
			if (!found) {
				out[count++] = tile;
			}
		}
		// The count is at most min(4, out.length). For ids 2, 2, 3 it is 2 when their models
		// differ.
		return count;
	}

	// Untagged twins of the slots, as the subclasses name them.

	boolean isWalkable() { return isWalkable((byte) 0); }
	/**
	 * Every twin calls its slot with 0, or null for the renderer. Overriding a slot changes all of
	 * its twins, and slot bodies must accept those nulls and zeros.
	 */
	boolean isWalkableAlt() { return isWalkable((byte) 0); }
	boolean isWalkableB() { return isWalkable((byte) 0); }
	boolean isWalkableC() { return isWalkable((byte) 0); }
	/**
	 * The renderer here is null.
	 */
	boolean isReachableFallback() { return canPlaceTile(null, 0); }
	int fillPath(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	int fillPathB(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	int fillPathC(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	int fillPathD(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	boolean contains(BaseRenderer renderer) { return canPlaceTile(renderer, 0); }
	int gatherTiles(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	int collectTiles(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	int listTiles(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	boolean hasBlockedTile() { return isWalkable((byte) 0); }
	boolean hasBlockedCell() { return isWalkable((byte) 0); }
	int fetchTiles(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	boolean hasBlockedTile_() { return isWalkable((byte) 0); }
	boolean isBlocked() { return isBlocked(0); }
	void clearTileCache() { validateRange(0); }
	void clearRoof() { validateRange(0); }
	boolean hasShadow() { return isFlagged(0); }
	boolean canDrawDecor(BaseRenderer renderer) { return canPlaceTile(renderer, 0); }
	/**
	 * The z argument becomes the slot's mode, and the direction is always 0.
	 */
	void drawWall(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void drawFloor(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void drawRoof(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void drawDecor(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	/**
	 * The renderer here is null.
	 */
	void resetBounds() { refreshBounds(null, (byte) 0); }
	int collectWalls(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	int collectFloors(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	int collectObjects(Tile[] tiles) { return collectDecor(tiles, (byte) 0); }
	boolean isPassable() { return isWalkable((byte) 0); }
	boolean isSolid() { return isBlocked(0); }
	/**
	 * These two are always false and never consult a slot.
	 */
	boolean isBridge() { return false; }
	boolean isWater() { return false; }
	boolean isFrozen() { return hasStage(0); }
	boolean isHidden() { return hasStage(0); }
	boolean isMoving() { return isFlagged(0); }
	boolean isDying() { return isFlagged(0); }
	boolean isInteracting() { return isFlagged(0); }
	boolean isAttackable() { return isFlagged(0); }
	boolean isSpawned() { return isFlagged(0); }
	int getMaxHealth() { return getHeightOffset(0); }
	int getCurrentHealth() { return getHeightOffset(0); }
	int getHeightWithOffset() { return getShift(0); }
	/**
	 * Enter and exit both run init at plane 0.
	 */
	void onEnter() { init(0); }
	void onExit() { init(0); }
	int getModelSize() { return getHeightOffset(0); }
	int modelSize() { return getHeightOffset(0); }
	boolean isStatic() { return isFlagged(0); }
	boolean isVisible() { return isFlagged(0); }
	boolean isStationary() { return isFlagged(0); }
	boolean isFlat() { return isFlagged(0); }
	/**
	 * These pass a null renderer and the point (0, 0).
	 */
	boolean isDynamic() { return acceptsHit(null, 0, 0, 0); }
	boolean isTransparent() { return acceptsHit(null, 0, 0, 0); }
	boolean contains(BaseRenderer r, int x, int y) { return acceptsHit(r, x, y, 0); }
	Sprite2 getIcon(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 getShadow(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 getOverlay(BaseRenderer r) { return getSprite(r, 0); }
	Result renderModel(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	Result paintModel(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	void update(BaseRenderer r) { refreshBounds(r, (byte) 0); }
	void clear() { validateRange(0); }
	void onAdded() { validateRange(0); }
	void onRemoved() { validateRange(0); }
	void unlinkTarget(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void releaseTarget(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void linkTarget(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void bindTarget(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	// Twins that ArtSource overrides.
	boolean checkVisible(BaseRenderer r, int x, int y) { return acceptsHit(r, x, y, 0); }
	boolean isEmpty() { return isFlagged(0); }
	boolean isDead() { return isFlagged(0); }
	boolean isHiddenA() { return isBlocked(0); }
	boolean isReady() { return hasStage(0); }
	boolean isReadyB() { return hasStage(0); }
	boolean isLocked() { return isFlagged(0); }
	boolean isSolidA() { return isBlocked(0); }
	boolean isAnimating() { return hasStage(0); }
	boolean isValidAlt() { return isFlagged(0); }
	Sprite2 getModelA(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 getModelB(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 getModelC(BaseRenderer r) { return getSprite(r, 0); }
	int getHeightCached() { return getHeightOffset(0); }
	int getCachedHeightB() { return getHeightOffset(0); }
	Result createResultB(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	Result createResultC(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	void rebuildB(BaseRenderer r) { refreshBounds(r, (byte) 0); }
	void addEntity(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void addLocation(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void addObject(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void placeEntity(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void clearScene() { validateRange(0); }
	void flush() { validateRange(0); }
	void resetLayer() { validateRange(0); }

	/** The entity's world matrix (the scene node's shade, rebuilt from its world transform). */
	Matrix getMatrix() {
		// The shade is rebuilt from the world transform, so a position change shows up on the next
		// call.
		return getShade();
	}

	// Twins that ModelEntity, ModelEntity2, ModelEntity3 and ModelSetEntity override.
	boolean isPending() { return isFlagged(0); }
	boolean isBusy() { return isFlagged(0); }
	boolean isPlaying() { return isFlagged(0); }
	boolean isUnfinished() { return isFlagged(0); }
	boolean isActive() { return isFlagged(0); }
	boolean isFlipped() { return isFlagged(0); }
	boolean isSelectable() { return isFlagged(0); }
	boolean isPickable() { return isFlagged(0); }
	boolean canRender() { return isFlagged(0); }
	boolean isInteractive() { return isFlagged(0); }
	boolean canInteract() { return isFlagged(0); }
	boolean shuffleDimensions() { return isFlagged(0); }
	boolean running() { return hasStage(0); }
	boolean isActiveAlt() { return hasStage(0); }
	boolean isLoaded() { return hasStage(0); }
	boolean isFinished() { return hasStage(0); }
	boolean isAnimationRunning() { return hasStage(0); }
	boolean hasPendingSound() { return hasStage(0); }
	boolean animating() { return isBlocked(0); }
	boolean canRotate() { return isBlocked(0); }
	int frame() { return getHeightOffset(0); }
	int currentFrame() { return getHeightOffset(0); }
	int getOffsetX() { return getHeightOffset(0); }
	int getFrameCount() { return getHeightOffset(0); }
	int getCount() { return getHeightOffset(0); }
	int getModelHeight() { return getHeightOffset(0); }
	int getTileY() { return getShift(0); }
	int getOffsetY() { return getShift(0); }
	int getDrawOffset() { return getShift(0); }
	int getBaseOffset() { return getShift(0); }
	int getBaseOffsetX() { return getShift(0); }
	/**
	 * Unlike the other twins, this one hands its argument to the slot.
	 */
	int getOffsetY(int unused) { return getShift(unused); }
	void clearAnimation() { validateRange(0); }
	void endAnimation() { validateRange(0); }
	void cancelAnimation() { validateRange(0); }
	void throwUnsupportedFn() { validateRange(0); }
	void throwUnsupportedFk() { validateRange(0); }
	void throwUnsupportedFx() { validateRange(0); }
	void attach(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void connect(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void link(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void throwUnsupportedFf(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void throwUnsupportedFd(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void throwUnsupportedFo(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	void throwUnsupportedFq(BaseRenderer r, RenderTarget t, int x, int y, int z, boolean f) { addWallDecor(r, t, x, y, z, f, 0); }
	Sprite2 buildSprite(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 spriteFor(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 loadSprite(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 getModel(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 getRenderable(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 getCachedModel(BaseRenderer r) { return getSprite(r, 0); }
	/**
	 * This overload returns the sprite, not the SceneState that getTransform() returns.
	 */
	Sprite2 getTransform(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 getHighlight(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 getTexture(BaseRenderer r) { return getSprite(r, 0); }
	Sprite2 getShadowMesh(BaseRenderer r) { return getSprite(r, 0); }
	Result drawEntity(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	Result buildModel(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	Result buildMesh(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	Result runTransform(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	Result runAnimationStep(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	Result renderWithRotation(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	Result renderShadowed(BaseRenderer r) { return prepareRender(r, (byte) 0); }
	void onLoad(BaseRenderer r) { refreshBounds(r, (byte) 0); }
	void drawSelf(BaseRenderer r) { refreshBounds(r, (byte) 0); }
	void stepFrames(BaseRenderer r) { refreshBounds(r, (byte) 0); }
	void onPrepare(BaseRenderer r) { refreshBounds(r, (byte) 0); }
	boolean containsPoint(BaseRenderer r, int x, int y) { return acceptsHit(r, x, y, 0); }
	boolean isClickable(BaseRenderer r, int x, int y) { return acceptsHit(r, x, y, 0); }
	boolean isHitAt(BaseRenderer r, int x, int y) { return acceptsHit(r, x, y, 0); }

	/** The entity's place in the scene graph (Actor reads it for sound effects: getPosition().translation). */
	public SceneState getPosition() { return getTransform(); }

	/** True when the entity is held by a scene and so may be drawn and emit sounds; Interactable kinds override it by their slot. */
	public boolean isRenderable(int unused) { return context != null; }

	/* Base hooks of the untagged twins: MoveStrategy, Animator2 and the scene kinds override them; the base has no model. */
	public void resetModel() { }

	/**
	 * Base hooks do nothing here, and the getters below return 0.
	 */
	public void applyEffect(BaseRenderer renderer) { }

	public void clearState(BaseRenderer renderer) { }

	public int getWidth() { return 0; }

	public int getRotation() { return 0; }

	/**
	 * Makes modelBuffers (the picking bounds, one per drawn part) exactly count long: entries already there are kept,
	 * new ones are created. The entity constructors call it with the number of parts they draw.
	 */
	void ensureModels(int count, int dummy) {
		// Count 0 leaves an empty array, and a negative count throws NegativeArraySizeException.
		ClickRegion[] buffers = new ClickRegion[count];
		int kept = 0;
		if (this.modelBuffers != null) {
			// Shrinking drops the entries at the end, and growing keeps every existing one.
			kept = Math.min(count, this.modelBuffers.length);
			System.arraycopy(this.modelBuffers, 0, buffers, 0, kept);
		}
		// Only the slots past the kept ones get new regions, so existing regions keep their state.
		for (int i = kept; i < count; i++) {
			buffers[i] = new ClickRegion();
		}
		// The field gets a new array, so anyone still holding the old one does not see the change.
		this.modelBuffers = buffers;
	}
}
