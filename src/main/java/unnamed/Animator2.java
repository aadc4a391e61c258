/*
 * Animator2 is the abstract base for a wall placed in a scene tile's wall slots. The constructor
 * stores the wall's level, plane and slot mask, then gives it a position in world units. tileX and
 * tileZ turn that position into a tile cell using the context's tile shift. The tile list and the
 * reachability test both work on that cell. collectDecor fills cachedTiles only while the
 * inherited dirty flag is set and otherwise copies out the stored result. The many untagged
 * methods at the end return fixed neutral values (false, 0, null or nothing), so a wall answers
 * them as having no sprite, model, size or animation.
 */
package unnamed;

/**
 * Base of the wall entities a scene tile holds in its two wall slots (ScriptFrame2.primaryMaterial and secondaryMaterial).
 */
public abstract class Animator2 extends RenderTarget {

	/**
	 * Direction/size bits of the wall, from SpriteBlock.selectTable.
	 */
	public short slotMask;

	/**
	 * Level and plane are narrowed to byte and slotMask to short, so values outside those ranges
	 * wrap rather than fail.
	 */
	Animator2(Context2 context, int x, int y, int z, int level, int plane, int slotMask) {
		super(context);
		this.level = (byte) level;
		this.plane = (byte) plane;
		this.slotMask = (short) slotMask;
		// The position is a fresh Handler built from the int coordinates, so tileX and tileZ read
		// it back as floats.
		setPosition(new Handler(x, y, z));
	}

	/** Tiles under the wall, gathered by collectDecor while dirty (as AbstractTile does). */
	int cachedCount;

	/**
	 * Fixed room for four tiles; collectTilesAt writes into it and returns how many it filled.
	 */
	Tile[] cachedTiles = new Tile[4];

	int tileX() {
		// The cast binds before the shift, and the scrambled tileBits is decoded before shifting.
		// Example: with a decoded tileBits of 9, x = 1536.0 gives 1536 >> 9 = 3.
		return (int) getTransform().position.x >> context.tileBits * -1043934057;
	}

	int tileZ() {
		return (int) getTransform().position.z >> context.tileBits * -1043934057;
	}

	/** [fe] The distinct tiles of the wall's cell, copied into tiles; the count is returned. */
	@Override
	int collectDecor(Tile[] tiles, byte unused) {
		// Tiles are gathered again only while dirty and the flag is cleared straight after. Later
		// calls reuse cachedTiles until something sets dirty again. The caller's tiles array must
		// hold at least cachedCount entries.
		if (dirty) {
			cachedCount = collectTilesAt(tileX(), tileZ(), cachedTiles, 0);
			dirty = false;
		}
		for (int index = 0; index < cachedCount; ++index) {
			tiles[index] = cachedTiles[index];
		}
		return cachedCount;
	}

	/** [fw] True when the wall's cell is reachable in the current view (Context2.reachable). */
	@Override
	boolean isWalkable(byte unused) {
		// The cell is made relative to the focus tile and offset by viewRadius, so the focus lands
		// at index viewRadius. Example: viewRadius 25, focusX 100 and tile x 103 give index 28.
		// The wall must lie within viewRadius of the focus on each axis, or the index falls
		// outside the array.
		return context.reachable[tileX() - context.focusX * -623554237 + 1051121411 * context.viewRadius][tileZ() - context.focusY * 1206708603 + 1051121411 * context.viewRadius];
	}

	/** [fu] The same reachable-cell test; walls carry no tile flags of their own. */
	@Override
	boolean canPlaceTile(BaseRenderer renderer, int unused) {
		// The renderer argument is ignored, so placement depends only on whether the cell is
		// reachable.
		return isWalkable((byte) 0);
	}

	// Untagged twins of the render slots that SceneLoc and SceneLocation override (neutral bodies).
	void markStatic() {}
	boolean isTransparent(int p0) { return false; }
	boolean isVisibleAt(int p0) { return false; }
	Sprite2 getSpriteAt(BaseRenderer p0, int p1) { return null; }
	boolean isAnimated() { return false; }
	public int getRotation() { return 0; }
	Result prepareFrame(BaseRenderer p0) { return null; }
	boolean hitTest(BaseRenderer p0, int p1, int p2, int p3) { return false; }
	public int getWidth() { return 0; }
	void updateState(BaseRenderer p0, byte p1) {}
	int getPlane(int p0) { return 0; }
	int getOrientation(byte p0) { return 0; }
	void setHeight(int p0) {}
	boolean isInteractive(int p0) { return false; }
	boolean hasModel(int p0) { return false; }
	void resetState(BaseRenderer p0, int p1) {}
	Sprite2 getSprite(BaseRenderer p0) { return null; }
	int getX() { return 0; }
	int getLevel() { return 0; }
	void drawOutline(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	Sprite2 getSpriteAlt(BaseRenderer p0) { return null; }
	int getY() { return 0; }
	int getZ() { return 0; }
	boolean isEnabled() { return false; }
	boolean canMerge(int p0) { return false; }
	boolean hasAnimation() { return false; }
	int getDepth(int p0) { return 0; }
	public void clearState(BaseRenderer p0) {}
	void refreshState(BaseRenderer p0) {}
	void reset(BaseRenderer p0) {}
	void applyTint(BaseRenderer p0) {}
	void applyShade(BaseRenderer p0) {}
	void applyGlow(BaseRenderer p0) {}
	boolean isBlocking() { return false; }
	void detach(BaseRenderer p0) {}
	int getSize(byte p0) { return 0; }
	int getFrame(int p0) { return 0; }
	int getBaseLevel() { return 0; }
	int getHeightOffset() { return 0; }
	Result prepareStaticFrame(BaseRenderer p0) { return null; }
	int getIndex() { return 0; }
	void refreshOverlay(BaseRenderer p0) {}
	boolean checkBounds(BaseRenderer p0, int p1, int p2) { return false; }
	boolean isFixed() { return false; }
	void drawTransparent(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	void lockModel() {}
	void drawHighlighted(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	void drawShadowed(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	void unlockModel() {}
	int getModelIndex() { return 0; }
	Sprite2 getSpriteSecondary(BaseRenderer p0) { return null; }
	void setPriority(int p0) {}
	boolean isDrawn() { return false; }
	boolean isAttached() { return false; }
	boolean wasDrawn() { return false; }
	boolean isBusyAlt() { return false; }
	void refreshRenderable() {}
	boolean isNotBusy() { return false; }
	Sprite2 getModelBase(BaseRenderer p0) { return null; }
	Sprite2 getModelSprite(BaseRenderer p0, int p1) { return null; }
	boolean containsPoint(BaseRenderer p0, int p1, int p2, int p3) { return false; }
	void applySequence(BaseRenderer p0) {}
	boolean needsRedraw(int p0) { return false; }
	void applySequenceInit(BaseRenderer p0, byte p1) {}
	void refreshRenderableAlt() {}
	Result prepareAnimationTail(BaseRenderer p0) { return null; }
	void applySequenceReset(BaseRenderer p0) {}
	void applySequenceDelayed(BaseRenderer p0) {}
	boolean isIdle(int p0) { return false; }
	void attachChild(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	boolean isInteractable() { return false; }
	int getSizeYAlt() { return 0; }
	int getSizeYOther() { return 0; }
	int getFrameIndexAlt() { return 0; }
	Result prepareAnimationFrame(BaseRenderer p0) { return null; }
	void applySequenceStep(BaseRenderer p0) {}
	void resetRedrawNow() {}
	void resetRedraw(int p0) {}
	void attachChildAlt(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	boolean isBusyCheck() { return false; }
	void applySequenceNow(BaseRenderer p0) {}
	boolean isStreamable() { return false; }
	int getSizeXFor(int p0) { return 0; }
	void resetRedrawLater() {}
	boolean canStream(int p0) { return false; }
	boolean isStreamableAtAlt() { return false; }
	int getSizeXAlt() { return 0; }
	boolean isBusyOther() { return false; }
	void refresh(int p0) {}
	boolean isBusyLast() { return false; }
	void applySequenceLate(BaseRenderer p0) {}
	void resetRedrawAll() {}
	int getLocId() { return 0; }
	int getLocIdFrom(byte p0) { return 0; }
	int getLocIdAlt() { return 0; }
	boolean hasStreamable() { return false; }
	boolean isOccluder() { return false; }
	boolean hasPendingWork(int p0) { return false; }
	boolean needsRedrawNow() { return false; }
	int getFrameIndex() { return 0; }
	boolean containsPointAlt(BaseRenderer p0, int p1, int p2) { return false; }
	int getSizeYFrom(byte p0) { return 0; }
	Sprite2 getModelAlt(BaseRenderer p0) { return null; }
	void attachChildOther(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	void attachChildFinal(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	boolean isActive() { return false; }
	boolean isStreamableAt(int p0) { return false; }
	void applySequenceFrame(BaseRenderer p0, int p1) {}
	void applySequenceSoon(BaseRenderer p0) {}
	/**
	 * getSizeY and getSizeX both return 0, as do the other size getters above, so anything sizing
	 * a wall through them gets an empty footprint.
	 */
	int getSizeY() { return 0; }
	int getSizeX() { return 0; }
}
