/*
 * A scene entity anchored to one tile that, unlike an overlay, remembers its tile list between
 * queries. The collect methods share cachedTiles: while dirty is set, whichever of them runs first
 * refills it through collectTilesAt at the tile under the transform position and clears dirty.
 * Every later call, from any of the five, copies the same entries out until dirty is set again.
 * canPlaceTile and canDrawDecor test context flags with this entity's height, and the
 * visibility-style checks read context.reachable. Drawing, wall, roof, range and bounds operations
 * are final and always throw IllegalStateException.
 */
package unnamed;

public abstract class AbstractTile extends RenderTarget {

	/**
	 * The constructor narrows its int arguments to 16 bits for this and offsetY.
	 */
	protected short offsetX;

	protected short offsetY;

	/**
	 * Tile count of the cache, kept scaled. It is written as collectTilesAt's result times
	 * -1527869343, and every read multiplies by 423629729, so a change to either side must keep
	 * the pair matched.
	 */
	int cachedCount;

	/**
	 * The constructor fixes this at four slots, and collectTilesAt writes into it directly.
	 */
	Tile[] cachedTiles;

	@Override
	final void validateRange(int x) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqi.fr()");
		}
	}

	@Override
	final void clearTileCache() {
		throw new IllegalStateException();
	}

	@Override
	boolean canPlaceTile(BaseRenderer renderer, int mode) {
		// No link lookup here: the flag test always uses this entity's own getFlagsFor value, and
		// a failure is wrapped by ErrorReporter.
		try {
			Handler pos = getTransform().position;
			return context.testFlag(plane, (int) pos.x >> -1043934057 * context.tileBits, (int) pos.z >> context.tileBits * -1043934057,
					getFlagsFor(1694958997));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqi.fu()");
		}
	}

	@Override
	boolean isWalkable(byte guard) {
		try {
			Handler pos = getTransform().position;
			// The row index subtracts the focus before adding the viewRadius term, in a different
			// order from AbstractOverlayTile but landing on the same cell. isPassable, isSolid,
			// isBridge and isWater read the same cell.
			return context.reachable[((int) pos.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * context.viewRadius][((int) pos.z >> -1043934057
					* context.tileBits)
					- context.focusY * 1206708603 + 1051121411 * context.viewRadius];
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqi.fw()");
		}
	}

	@Override
	final boolean isBlocked(int guard) {
		try {
			// Final, so no subclass can make a tile entity report itself blocked.
			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqi.fc()");
		}
	}

	@Override
	final void addWallDecor(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs, int dir) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqi.fb()");
		}
	}

	@Override
	final void clearRoof() {
		throw new IllegalStateException();
	}

	@Override
	final boolean hasShadow() {
		return false;
	}

	@Override
	boolean canDrawDecor(BaseRenderer renderer) {
		Handler pos = getTransform().position;
		// Same test as canPlaceTile, but failures are not wrapped.
		return context.testFlag(plane, (int) pos.x >> -1043934057 * context.tileBits, (int) pos.z >> context.tileBits * -1043934057, getFlagsFor(1649625961));
	}

	@Override
	final void drawWall(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs) {
		throw new IllegalStateException();
	}

	@Override
	final void drawFloor(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs) {
		throw new IllegalStateException();
	}

	@Override
	final void drawRoof(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs) {
		throw new IllegalStateException();
	}

	@Override
	int collectTiles(Tile[] tiles) {
		// Refills only while dirty. Example: with dirty set and collectTilesAt reporting 2,
		// cachedTiles[0..1] are filled and dirty clears. This call and a following collectWalls
		// both then copy those two entries and return 2 without a new lookup, even if the position
		// has moved.
		if (dirty) {
			Handler pos = getTransform().position;
			cachedCount = collectTilesAt((int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057, cachedTiles, -1413102914) * -1527869343;
			dirty = false;
		}
		// The caller's array must be at least the cached count long, or the copy throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < cachedCount * 423629729; ++i)
			tiles[i] = cachedTiles[i];
		return 423629729 * cachedCount;
	}

	@Override
	final void resetBounds() {
		throw new IllegalStateException();
	}

	@Override
	int collectWalls(Tile[] tiles) {
		// Same cache and dirty rule as collectTiles. The constant passed to collectTilesAt
		// differs, but whichever method refills first decides the cached contents for all five.
		if (dirty) {
			Handler pos = getTransform().position;
			cachedCount = collectTilesAt((int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057, cachedTiles, -1687641673) * -1527869343;
			dirty = false;
		}
		for (int i = 0; i < cachedCount * 423629729; ++i)
			tiles[i] = cachedTiles[i];
		return 423629729 * cachedCount;
	}

	@Override
	int collectFloors(Tile[] tiles) {
		if (dirty) {
			Handler pos = getTransform().position;
			cachedCount = collectTilesAt((int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057, cachedTiles, -1749699122) * -1527869343;
			dirty = false;
		}
		for (int i = 0; i < cachedCount * 423629729; ++i)
			tiles[i] = cachedTiles[i];
		return 423629729 * cachedCount;
	}

	AbstractTile(Context2 context2, int deviceId, int xRotation, int shapeType, int structureIndex, int plane, int offsetX, int offsetY) {
		super(context2);
		try {
			// The cache starts empty with a count of zero and is filled only by a collect call
			// made while dirty is set.
			cachedCount = 0;
			cachedTiles = new Tile[4];
			// level and plane are narrowed to byte and the offsets to short, so out-of-range
			// arguments wrap silently.
			level = (byte) structureIndex;
			this.plane = (byte) plane;
			this.offsetX = (short) offsetX;
			this.offsetY = (short) offsetY;
			setPosition(new Handler(deviceId, xRotation, shapeType));
			for (int index = 0; index < 4; ++index)
				cachedTiles[index] = null;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqi.<init>()");
		}
	}

	@Override
	int collectObjects(Tile[] tile) {
		if (dirty) {
			Handler pos = getTransform().position;
			cachedCount = collectTilesAt((int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057, cachedTiles, -1930008664) * -1527869343;
			dirty = false;
		}
		for (int index = 0; index < cachedCount * 423629729; ++index)
			tile[index] = cachedTiles[index];
		return 423629729 * cachedCount;
	}

	@Override
	int collectDecor(Tile[] tiles, byte guard) {
		try {
			if (dirty) {
				Handler pos = getTransform().position;
				cachedCount = collectTilesAt((int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057, cachedTiles, -2119532446) * -1527869343;
				dirty = false;
			}
			for (int index = 0; index < cachedCount * 423629729; ++index)
				tiles[index] = cachedTiles[index];
			return 423629729 * cachedCount;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqi.fe()");
		}
	}

	@Override
	final void drawDecor(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs) {
		throw new IllegalStateException();
	}

	@Override
	boolean isPassable() {
		Handler pos = getTransform().position;
		return context.reachable[((int) pos.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * context.viewRadius][((int) pos.z >> -1043934057
				* context.tileBits)
				- context.focusY * 1206708603 + 1051121411 * context.viewRadius];
	}

	@Override
	boolean isSolid() {
		Handler pos = getTransform().position;
		return context.reachable[((int) pos.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * context.viewRadius][((int) pos.z >> -1043934057
				* context.tileBits)
				- context.focusY * 1206708603 + 1051121411 * context.viewRadius];
	}

	@Override
	boolean isBridge() {
		Handler pos = getTransform().position;
		return context.reachable[((int) pos.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * context.viewRadius][((int) pos.z >> -1043934057
				* context.tileBits)
				- context.focusY * 1206708603 + 1051121411 * context.viewRadius];
	}

	@Override
	boolean isWater() {
		Handler pos = getTransform().position;
		return context.reachable[((int) pos.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * context.viewRadius][((int) pos.z >> -1043934057
				* context.tileBits)
				- context.focusY * 1206708603 + 1051121411 * context.viewRadius];
	}

	/*
	 * Untagged twins of the render slots that subclasses such as SceneLocation4 override under these
	 * names. The base gives neutral results; each subclass supplies the real body.
	 */
	int sequenceType() { return 0; }
	boolean isAnimationFinished() { return false; }
	boolean isAnimationBusy(int p0) { return false; }
	/**
	 * The only abstract member of this group: every concrete subclass must supply it.
	 */
	abstract int getHeight();
	Sprite2 getCachedModel(BaseRenderer p0, int p1) { return null; }
	void applyPendingModelImmediate(BaseRenderer p0) {}
	void applyPendingModelDefault(BaseRenderer p0) {}
	int getFootprintHeight(int p0) { return 0; }
	int getWidth(byte p0) { return 0; }
	void updateAnimation(int p0) {}
	boolean isDeferred() { return false; }
	boolean isDeferredLoad(int p0) { return false; }
	void applyPendingModelWithFlag(BaseRenderer p0, int p1) {}
	void applyPendingModelAlt(BaseRenderer p0, byte p1) {}
	void applyPendingModelShifted(BaseRenderer p0) {}
	boolean hasActiveAnimation() { return false; }
	int getSpanHeight() { return 0; }
	int getFootprintWidth() { return 0; }
	boolean isAnimationDone() { return false; }
	int getMaxWidth() { return 0; }
	void advanceAnimation() {}
	boolean isAnimationStopped() { return false; }
	void stopAnimation() {}
	boolean needsDeferredLoad() { return false; }
	int getCurrentFrame() { return 0; }
	boolean isVisible(int p0) { return false; }
	void onRelease(BaseRenderer p0) {}
	boolean hitTest(BaseRenderer p0, int p1, int p2) { return false; }
	void applyPendingModelOffset(BaseRenderer p0) {}
	void applyPendingModelLate(BaseRenderer p0) {}
	void applyPendingModelEarly(BaseRenderer p0) {}
	boolean isAnimationComplete() { return false; }
	int getLocKey() { return 0; }
	boolean isAnimationEnded() { return false; }
	boolean isLazy() { return false; }
	Result computeRenderState(BaseRenderer p0) { return null; }
	int frameIndex() { return 0; }
	void applyPendingModel(BaseRenderer p0) {}
	Sprite2 cachedModelLow(BaseRenderer p0) { return null; }
	Sprite2 cachedModelMid(BaseRenderer p0) { return null; }
	Sprite2 cachedModelHigh(BaseRenderer p0) { return null; }
	Result stackHolder(BaseRenderer p0) { return null; }
	boolean isModelIdle(int p0) { return false; }
	boolean hasActiveFrames() { return false; }
	boolean isClickable() { return false; }
	int getSizeWidth() { return 0; }
	boolean hasActiveLayers(BaseRenderer p0, int p1, int p2, int p3) { return false; }

	/**
	 * The height the scene's occlusion test (canPlaceTile) checks this entity with: its model
	 * height (getHeightOffset); a linked reversed selector adds its own.
	 */
	int getFlagsFor(int unused) {
		return getHeightOffset(unused);
	}

	/**
	 * Makes modelBuffers (the picking bounds, one per drawn part) exactly count long: entries already there are kept,
	 * new ones are created. The entity constructors call it with 1 (Actor holds the same body).
	 */
	void ensureModels(int count, int dummy) {
		// Example: with modelBuffers of length 3 and count 1, only the first region is copied and
		// the other two are dropped. With null and count 2, both entries are new ClickRegion
		// objects. A negative count makes the allocation throw NegativeArraySizeException.
		ClickRegion[] buffers = new ClickRegion[count];
		int kept = 0;
		if (this.modelBuffers != null) {
			kept = Math.min(count, this.modelBuffers.length);
			System.arraycopy(this.modelBuffers, 0, buffers, 0, kept);
		}
		for (int i = kept; i < count; i++) {
			buffers[i] = new ClickRegion();
		}
		// The field is swapped only after the new array is fully populated.
		this.modelBuffers = buffers;
	}
}
