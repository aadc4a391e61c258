/*
 * A scene entity anchored to one tile, answering the scene's per-tile queries from its transform
 * position. Each query turns position x and z into a tile column and row by shifting right by
 * context.tileBits times a constant, then asks context. The visibility-style checks read the
 * context.reachable grid, canPlaceTile and canDrawDecor read context flags, and the collect
 * methods fill the caller's array through collectTilesAt. The draw, decor, wall, roof, range,
 * cache and bounds operations are final and always throw IllegalStateException, so subclasses
 * cannot take them over.
 */
package unnamed;

public abstract class AbstractOverlayTile extends RenderTarget {

	@Override
	final void drawDecor(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs) {
		throw new IllegalStateException();
	}

	@Override
	boolean canPlaceTile(BaseRenderer renderer, int mode) {
		// Looks up a link for this tile on the entity's plane. If one exists and its payload is
		// reversed, the flag test uses the payload's getFlagsFor plus this entity's own; otherwise
		// the plain tile flag decides. Any runtime failure is rethrown through ErrorReporter.wrap
		// with a location tag.
		try {
			Handler pos = getTransform().position;
			PooledNode link = context.getLinkAt(plane, (int) pos.x >> -1043934057 * context.tileBits, (int) pos.z >> context.tileBits * -1043934057, -1993524550);
			// Both conditions matter: a null link goes straight to getFlag, and a link whose
			// payload is not reversed is treated exactly like a missing one.
			if (null != link && link.payload.reversed)
				return context.testFlag(plane, (int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057,
						link.payload.getFlagsFor(2136134805) + getFlagsFor(1476532761));
			return context.getFlag(plane, (int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqj.fu()");
		}
	}

	@Override
	final void addWallDecor(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs, int dir) {
		try {
			// The throw sits inside the try, so it leaves wrapped by ErrorReporter rather than
			// bare as drawDecor's does.
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqj.fb()");
		}
	}

	@Override
	boolean isBridge() {
		Handler pos = getTransform().position;
		// The index is the tile column and row taken relative to context.focusX and focusY and
		// offset by context.viewRadius, each scaled by its own constant. A tile outside that
		// window makes the array access throw. isPassable, isSolid, isWater and isWalkable read
		// the very same cell, so all five always agree here.
		return context.reachable[((int) pos.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * context.viewRadius][context.viewRadius * 1051121411
				+ (((int) pos.z >> context.tileBits * -1043934057) - context.focusY * 1206708603)];
	}

	@Override
	boolean isBlocked(int guard) {
		try {
			// An overlay never reports itself blocked, whatever the guard.
			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqj.fc()");
		}
	}

	@Override
	boolean isWalkable(byte guard) {
		try {
			Handler pos = getTransform().position;
			// Same cell as isBridge, but an out-of-range index is wrapped by ErrorReporter here
			// instead of escaping bare.
			return context.reachable[((int) pos.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * context.viewRadius][context.viewRadius * 1051121411
					+ (((int) pos.z >> context.tileBits * -1043934057) - context.focusY * 1206708603)];
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqj.fw()");
		}
	}

	@Override
	final void validateRange(int guard) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqj.fr()");
		}
	}

	@Override
	final boolean hasShadow() {
		// Final, so no overlay subclass can turn a shadow on.
		return false;
	}

	@Override
	boolean canDrawDecor(BaseRenderer renderer) {
		// Same reversed-link rule as canPlaceTile, but failures propagate unwrapped.
		Handler pos = getTransform().position;
		PooledNode link = context.getLinkAt(plane, (int) pos.x >> -1043934057 * context.tileBits, (int) pos.z >> context.tileBits * -1043934057, -1993524550);
		if (null != link && link.payload.reversed)
			return context.testFlag(plane, (int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057,
					link.payload.getFlagsFor(1663896140) + getFlagsFor(1542923005));
		return context.getFlag(plane, (int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057);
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
	final void clearRoof() {
		throw new IllegalStateException();
	}

	@Override
	int collectWalls(Tile[] tiles) {
		// Nothing is cached: every call recomputes at the current position. The five collect
		// methods differ only in the constant passed as collectTilesAt's last argument.
		Handler pos = getTransform().position;
		return collectTilesAt((int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057, tiles, -1199224765);
	}

	@Override
	final void clearTileCache() {
		throw new IllegalStateException();
	}

	@Override
	final void resetBounds() {
		throw new IllegalStateException();
	}

	@Override
	int collectObjects(Tile[] tiles) {
		Handler pos = getTransform().position;
		return collectTilesAt((int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057, tiles, -1197545062);
	}

	@Override
	int collectDecor(Tile[] tiles, byte guard) {
		try {
			Handler pos = getTransform().position;
			return collectTilesAt((int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057, tiles, -1291848849);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqj.fe()");
		}
	}

	@Override
	int collectFloors(Tile[] tiles) {
		Handler pos = getTransform().position;
		return collectTilesAt((int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057, tiles, -1899637677);
	}

	@Override
	int collectTiles(Tile[] tiles) {
		Handler pos = getTransform().position;
		return collectTilesAt((int) pos.x >> context.tileBits * -1043934057, (int) pos.z >> context.tileBits * -1043934057, tiles, -1937873319);
	}

	@Override
	boolean isPassable() {
		Handler pos = getTransform().position;
		return context.reachable[((int) pos.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * context.viewRadius][context.viewRadius * 1051121411
				+ (((int) pos.z >> context.tileBits * -1043934057) - context.focusY * 1206708603)];
	}

	@Override
	boolean isSolid() {
		Handler pos = getTransform().position;
		return context.reachable[((int) pos.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * context.viewRadius][context.viewRadius * 1051121411
				+ (((int) pos.z >> context.tileBits * -1043934057) - context.focusY * 1206708603)];
	}

	AbstractOverlayTile(Context2 context2, int deviceId, int xRotation, int shapeType, int structureIndex, int plane) {
		super(context2);
		// structureIndex and plane are narrowed to byte, so values outside -128..127 wrap. The
		// Handler built from deviceId, xRotation and shapeType becomes the position that every
		// query above reads.
		try {
			level = (byte) structureIndex;
			this.plane = (byte) plane;
			setPosition(new Handler(deviceId, xRotation, shapeType));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "aqj.<init>()");
		}
	}

	@Override
	boolean isWater() {
		Handler pos = getTransform().position;
		return context.reachable[((int) pos.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * context.viewRadius][context.viewRadius * 1051121411
				+ (((int) pos.z >> context.tileBits * -1043934057) - context.focusY * 1206708603)];
	}

	/**
	 * The height the scene's occlusion test (canPlaceTile) checks this entity with: its model
	 * height (getHeightOffset); a linked reversed selector adds its own.
	 */
	int getFlagsFor(int unused) {
		return getHeightOffset(unused);
	}
}
