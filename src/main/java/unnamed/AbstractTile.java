package unnamed;

/**
 * Render target tied to one source position that caches up to four tiles found there. The draw,
 * roof, bounds and tile-cache-clearing operations are not supported and always throw
 * IllegalStateException.
 */
public abstract class AbstractTile extends RenderTarget {

	protected short offsetX;

	protected short offsetY;

	/**
	 * Written scaled by one constant and read back through another, so both constants must change
	 * together.
	 */
	int cachedCount;

	/**
	 * Four slots, allocated in the constructor. Each collect method copies cachedCount entries
	 * into the caller's array.
	 */
	Tile[] cachedTiles;

	@Override
	final void validateRange(int x) {
		// Always throws; the try only routes the exception through ErrorReporter.wrap with this
		// method's tag.
		try {
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aqi.fr()");
		}
	}

	@Override
	final void clearTileCache() {
		throw new IllegalStateException();
	}

	@Override
	boolean canPlaceTile(BaseRenderer renderer, int mode) {
		try {
			// The tile coordinates come from the source position's x and z through the same shift
			// used by every method in this class.
			Handler pos = getSource().position;
			return Constants.intMath.testFlag(plane, (int) pos.x >> -1043934057 * Constants.MASK_X, (int) pos.z >> Constants.MASK_X * -1043934057,
					getFlagsFor(1694958997));
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aqi.fu()");
		}
	}

	@Override
	boolean isWalkable(byte guard) {
		try {
			Handler pos = getSource().position;
			// The index is the tile coordinate minus the region base plus the offset. A position
			// outside the loaded region throws ArrayIndexOutOfBoundsException, which is then
			// wrapped.
			return Constants.reachable[((int) pos.x >> Constants.MASK_X * -1043934057) - Constants.baseX * -623554237 + 1051121411 * Constants.offset][((int) pos.z >> -1043934057
					* Constants.MASK_X)
					- Constants.baseY * 1206708603 + 1051121411 * Constants.offset];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aqi.fw()");
		}
	}

	@Override
	final boolean isBlocked(int guard) {
		try {
			// Never blocked.
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aqi.fc()");
		}
	}

	@Override
	final void addWallDecor(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs, int dir) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aqi.fb()");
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
		Handler pos = getSource().position;
		return Constants.intMath.testFlag(plane, (int) pos.x >> -1043934057 * Constants.MASK_X, (int) pos.z >> Constants.MASK_X * -1043934057, getFlagsFor(1649625961));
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
		// All five collect methods share this cache and one dirty flag. Whichever runs first after
		// dirty is set fills the cache with its own argument, and the others then return those
		// same tiles until dirty is set again.
		if (dirty) {
			Handler pos = getSource().position;
			cachedCount = collectTilesAt((int) pos.x >> Constants.MASK_X * -1043934057, (int) pos.z >> Constants.MASK_X * -1043934057, cachedTiles, -1413102914) * -1527869343;
			dirty = false;
		}
		// There is no bounds check on the caller's array, so it must hold at least as many entries
		// as collectTilesAt stored.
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
		if (dirty) {
			Handler pos = getSource().position;
			cachedCount = collectTilesAt((int) pos.x >> Constants.MASK_X * -1043934057, (int) pos.z >> Constants.MASK_X * -1043934057, cachedTiles, -1687641673) * -1527869343;
			dirty = false;
		}
		for (int i = 0; i < cachedCount * 423629729; ++i)
			tiles[i] = cachedTiles[i];
		return 423629729 * cachedCount;
	}

	@Override
	int collectFloors(Tile[] tiles) {
		if (dirty) {
			Handler pos = getSource().position;
			cachedCount = collectTilesAt((int) pos.x >> Constants.MASK_X * -1043934057, (int) pos.z >> Constants.MASK_X * -1043934057, cachedTiles, -1749699122) * -1527869343;
			dirty = false;
		}
		for (int i = 0; i < cachedCount * 423629729; ++i)
			tiles[i] = cachedTiles[i];
		return 423629729 * cachedCount;
	}

	/**
	 * structureIndex and plane are truncated to bytes and the offsets to shorts, so larger values
	 * wrap.
	 */
	AbstractTile(Context2 context2, int deviceId, int xRotation, int shapeType, int structureIndex, int plane, int offsetX, int offsetY) {
		super(context2);
		try {
			cachedCount = 0;
			cachedTiles = new Tile[4];
			jitterY = (byte) structureIndex;
			this.plane = (byte) plane;
			this.offsetX = (short) offsetX;
			this.offsetY = (short) offsetY;
			setPosition(new Handler(deviceId, xRotation, shapeType));
			for (int index = 0; index < 4; ++index)
				cachedTiles[index] = null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aqi.<init>()");
		}
	}

	@Override
	int collectObjects(Tile[] tile) {
		if (dirty) {
			Handler pos = getSource().position;
			cachedCount = collectTilesAt((int) pos.x >> Constants.MASK_X * -1043934057, (int) pos.z >> Constants.MASK_X * -1043934057, cachedTiles, -1930008664) * -1527869343;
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
				Handler pos = getSource().position;
				cachedCount = collectTilesAt((int) pos.x >> Constants.MASK_X * -1043934057, (int) pos.z >> Constants.MASK_X * -1043934057, cachedTiles, -2119532446) * -1527869343;
				dirty = false;
			}
			for (int index = 0; index < cachedCount * 423629729; ++index)
				tiles[index] = cachedTiles[index];
			return 423629729 * cachedCount;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aqi.fe()");
		}
	}

	@Override
	final void drawDecor(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs) {
		throw new IllegalStateException();
	}

	@Override
	boolean isPassable() {
		Handler pos = getSource().position;
		// isPassable, isSolid, isBridge, isWater and isWalkable all read the same reachable cell.
		return Constants.reachable[((int) pos.x >> Constants.MASK_X * -1043934057) - Constants.baseX * -623554237 + 1051121411 * Constants.offset][((int) pos.z >> -1043934057
				* Constants.MASK_X)
				- Constants.baseY * 1206708603 + 1051121411 * Constants.offset];
	}

	@Override
	boolean isSolid() {
		Handler pos = getSource().position;
		return Constants.reachable[((int) pos.x >> Constants.MASK_X * -1043934057) - Constants.baseX * -623554237 + 1051121411 * Constants.offset][((int) pos.z >> -1043934057
				* Constants.MASK_X)
				- Constants.baseY * 1206708603 + 1051121411 * Constants.offset];
	}

	@Override
	boolean isBridge() {
		Handler pos = getSource().position;
		return Constants.reachable[((int) pos.x >> Constants.MASK_X * -1043934057) - Constants.baseX * -623554237 + 1051121411 * Constants.offset][((int) pos.z >> -1043934057
				* Constants.MASK_X)
				- Constants.baseY * 1206708603 + 1051121411 * Constants.offset];
	}

	@Override
	boolean isWater() {
		Handler pos = getSource().position;
		return Constants.reachable[((int) pos.x >> Constants.MASK_X * -1043934057) - Constants.baseX * -623554237 + 1051121411 * Constants.offset][((int) pos.z >> -1043934057
				* Constants.MASK_X)
				- Constants.baseY * 1206708603 + 1051121411 * Constants.offset];
	}

}
