/*
 * A render target covering the tile rectangle minX..maxX by minY..maxY on one plane of its
 * Context2. Its five tile-listing overrides run one shared body. When the inherited dirty flag is
 * set, they rebuild a cache of up to four distinct models from the context's packed tile keys.
 * They may then drop models missing from two neighbour cells picked by mode and the focus, clear
 * dirty, and copy the cache into the caller's buffer. The reachability overrides scan the same
 * rectangle against context.reachable. contains and canPlaceTile hand the bounds and the resolve
 * height to context.regions.check.
 */
package unnamed;

public abstract class TileSelector extends RenderTarget {

	/**
	 * How many leading entries of tiles the last rebuild kept; it never exceeds four, because the
	 * scan stops at four and the trim only removes entries.
	 */
	int tileCount;
	public short minY;
	public boolean reversed;
	public short maxY;
	public short maxX;
	/**
	 * Switch for the neighbour trim during a rebuild: 0 skips it, 1 picks one pair of neighbour
	 * cells, and any other value picks the mirrored pair.
	 */
	byte mode;
	public short minX;
	/**
	 * Cache of distinct models behind the count; the constructor sizes it to four to match the
	 * scan's cap, and only the first count slots are meaningful.
	 */
	Tile[] tiles;

	/**
	 * Asks context.regions.check about level and the four bounds, passing the height that resolve
	 * derives; from plays no part in that height.
	 */
	@Override
	boolean contains(final BaseRenderer from) {
		return this.context.regions.check(this.level, this.minX, this.maxX, this.minY, this.maxY, this.resolve(from, -1549214292));
	}

	void init(final int region) {
	}

	/**
	 * The context a pending location was queued in: Context2.addLocation records it when it puts
	 * the location in pendingLocs instead of a draw list.
	 */
	Context2 owner;

	/**
	 * The slot [bi] (init) under the name Context2.addLocation calls it by, right before it reads
	 * minX..maxY: entities whose footprint follows their position (Actor, ArtSource) recompute it
	 * there; a location keeps the bounds it was built with.
	 */
	void beginPlacement(int plane) {
		init(plane);
	}

	/**
	 * Rebuilds the model cache only when dirty and otherwise reuses it. Returns the count and
	 * writes that many models into buffer, which needs room for up to four. region is not read,
	 * and any runtime failure is rethrown wrapped with this method's tag.
	 */
	@Override
	int collectDecor(final Tile[] buffer, final byte region) {
		try {
			if (this.dirty) {
				// Restarts the cache; the scan below appends into tiles from slot 0.
				this.tileCount = 0;
				// Clamps the rectangle to the key grid: x to the plane's column count, y to the
				// length of the first clamped column, which every column is taken to share.
				// Example: minX -2 and maxX 70 on a 64-column plane scan x 0..63.
				int minX = Math.max(0, this.minX);
				int maxX = Math.min(this.context.tileSpriteKeys[this.plane].length - 1, this.maxX);
				int minY = Math.max(0, this.minY);
				int maxY = Math.min(this.context.tileSpriteKeys[this.plane][minX].length - 1, this.maxY);
				outer:
				for (; minX <= maxX; ++minX, minY = Math.max(0, this.minY)) {
					// minY is reset after each column, so every column scans the full Y range.
					while (minY <= maxY) {
						long mask = this.context.tileSpriteKeys[this.plane][minX][minY];
						// each mask packs up to four 16-bit tile type ids, lowest first
						for (long shift = 0L; shift <= 48L; shift += 16L) {
							// Example: a key of 0x50003 yields id 3 and then id 5, meaning
							// sprites[2] and sprites[4], before the zero group ends it.
							final int maskE = (int) (mask >>> (int) shift & 0xFFFFL);
							// A zero group ends the key's list, so groups above it are never read.
							if (maskE <= 0) {
								break;
							}
							// Ids are one-based, so id n names sprites[n - 1], which keeps 0 free
							// as the terminator.
							final TileType tileType = this.context.sprites[maskE - 1];
							boolean found = false;
							// Identity check against the models gathered so far, so two tile types
							// sharing one model count once.
							for (int k = 0; k < this.tileCount * 495392295; ++k) {
								if (tileType.model == this.tiles[k]) {
									found = true;
									break;
								}
							}
							if (found) {
								continue;
							}
							// Appends the model at the slot just past the previous count; the
							// whole scan stops as soon as four distinct models are held.
							this.tiles[(this.tileCount += 1523251607) * 495392295 - 1] = tileType.model;
							if (4 == this.tileCount * 495392295) {
								break outer;
							}
						}
						++minY;
					}
				}
				// Nulls the unused tail before any trim, so slots from the count up to 3 hold no
				// model from an earlier rebuild.
				for (int i = this.tileCount * 495392295; i < 4; ++i) {
					this.tiles[i] = null;
				}
				if (this.mode != 0) {
					// Offset of the rectangle's minX/minY corner from the focus; only this corner,
					// not the whole rectangle, decides which neighbours are checked.
					int x = this.minX - -623554237 * this.context.focusX;
					int y = this.minY - 1206708603 * this.context.focusY;
					int mx1;
					int my1;
					int mx2;
					int my2;
					// Mode 1 example: corner 10,12 with focus terms 10 and 10 gives x 0 and y 2; y
					// > x, so the neighbours are 10,11 and 11,12. When y <= x they become 10,13
					// and 9,12.
					if (this.mode == 1) {
						if (y > x) {
							mx1 = this.minX;
							my1 = this.minY - 1;
							mx2 = 1 + this.minX;
							my2 = this.minY;
						} else {
							mx1 = this.minX;
							my1 = 1 + this.minY;
							mx2 = this.minX - 1;
							my2 = this.minY;
						}
					} else if (y > -x) {
						mx1 = this.minX;
						my1 = this.minY - 1;
						mx2 = this.minX - 1;
						my2 = this.minY;
					} else {
						mx1 = this.minX;
						my1 = 1 + this.minY;
						mx2 = this.minX + 1;
						my2 = this.minY;
					}
					// Trim pass: each cached model survives only if one of the two neighbour keys
					// also lists it.
					int i2 = 0;
					while (i2 < this.tileCount * 495392295) {
						TileType tileType2 = null;
						long mask2;
						// Walks the first neighbour's ids until one maps to this model. Breaking
						// before the shift leaves mask2 non-zero, so the test below sees a match
						// even when it sits in the top group.
						for (mask2 = this.context.tileSpriteKeys[this.plane][mx1][my1]; mask2 != 0L; mask2 >>>= 16) {
							tileType2 = this.context.sprites[(int) ((mask2 & 0xFFFFL) - 1L)];
							if (this.tiles[i2] == tileType2.model) {
								break;
							}
						}
						boolean contains = mask2 != 0L;
						if (!contains) {
							// Second neighbour, tried only on a miss; this loop shifts before
							// comparing, so it records a match in contains instead of relying on
							// the mask.
							long mask3 = this.context.tileSpriteKeys[this.plane][mx2][my2];
							while (0L != mask3) {
								tileType2 = this.context.sprites[(int) ((mask3 & 0xFFFFL) - 1L)];
								mask3 >>>= 16;
								if (tileType2.model == this.tiles[i2]) {
									contains = true;
									break;
								}
							}
						}
						if (contains) {
							++i2;
						} else {
							// A removal shifts later entries left by one and shrinks the count,
							// leaving the old last slot unchanged.
							for (int j2 = i2; j2 < this.tileCount * 495392295 - 1; ++j2) {
								this.tiles[j2] = this.tiles[j2 + 1];
							}
							this.tileCount -= 1523251607;
							// i2 stays put after a removal, so the entry shifted into slot i2 is
							// checked next.
						}
					}
				}
				// Clearing dirty makes later calls return this cache until something sets the flag
				// again.
				this.dirty = false;
			}
			// Copies only the first count models; buffer entries past them keep whatever the
			// caller had there.
			for (int l = 0; l < 495392295 * this.tileCount; ++l) {
				buffer[l] = this.tiles[l];
			}
			return this.tileCount * 495392295;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aqv.fe(" + ')');
		}
	}

	/**
	 * Same check as contains; region is not read, and runtime failures come back wrapped with this
	 * method's tag.
	 */
	@Override
	boolean canPlaceTile(final BaseRenderer from, final int region) {
		try {
			return this.context.regions.check(this.level, this.minX, this.maxX, this.minY, this.maxY, this.resolve(from, -1921356264));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aqv.fu(" + ')');
		}
	}

	/**
	 * Same rebuild and copy as collectDecor, without the exception wrapping. The five listing
	 * overrides hold identical bodies, so a rule changed in one leaves the others on the old rule.
	 */
	@Override
	int gatherTiles(final Tile[] buffer) {
		if (this.dirty) {
			this.tileCount = 0;
			int minX = Math.max(0, this.minX);
			// n and n2 are the inclusive clamped ends. minX must be below the plane's column
			// count, because the y clamp indexes that column.
			int n = Math.min(this.context.tileSpriteKeys[this.plane].length - 1, this.maxX);
			int minY = Math.max(0, this.minY);
			int n2 = Math.min(this.context.tileSpriteKeys[this.plane][minX].length - 1, this.maxY);
			outer:
			for (; minX <= n; ++minX, minY = Math.max(0, this.minY)) {
				while (minY <= n2) {
					long mask = this.context.tileSpriteKeys[this.plane][minX][minY];
					// each mask packs up to four 16-bit tile type ids, lowest first
					for (long shift = 0L; shift <= 48L; shift += 16L) {
						final int maskE = (int) (mask >>> (int) shift & 0xFFFFL);
						if (maskE <= 0) {
							break;
						}
						final TileType tileType = this.context.sprites[maskE - 1];
						boolean found = false;
						for (int k = 0; k < this.tileCount * 495392295; ++k) {
							if (tileType.model == this.tiles[k]) {
								found = true;
								break;
							}
						}
						if (found) {
							continue;
						}
						this.tiles[(this.tileCount += 1523251607) * 495392295 - 1] = tileType.model;
						if (4 == this.tileCount * 495392295) {
							break outer;
						}
					}
					++minY;
				}
			}
			for (int i = this.tileCount * 495392295; i < 4; ++i) {
				this.tiles[i] = null;
			}
			if (this.mode != 0) {
				int x = this.minX - -623554237 * this.context.focusX;
				int y = this.minY - 1206708603 * this.context.focusY;
				int mx1;
				int my1;
				int mx2;
				int my2;
				if (this.mode == 1) {
					if (y > x) {
						mx1 = this.minX;
						my1 = this.minY - 1;
						mx2 = 1 + this.minX;
						my2 = this.minY;
					} else {
						mx1 = this.minX;
						my1 = 1 + this.minY;
						mx2 = this.minX - 1;
						my2 = this.minY;
					}
				} else if (y > -x) {
					mx1 = this.minX;
					my1 = this.minY - 1;
					mx2 = this.minX - 1;
					my2 = this.minY;
				} else {
					mx1 = this.minX;
					my1 = 1 + this.minY;
					mx2 = this.minX + 1;
					my2 = this.minY;
				}
				int i2 = 0;
				while (i2 < this.tileCount * 495392295) {
					TileType tileType2 = null;
					long mask2;
					for (mask2 = this.context.tileSpriteKeys[this.plane][mx1][my1]; mask2 != 0L; mask2 >>>= 16) {
						tileType2 = this.context.sprites[(int) ((mask2 & 0xFFFFL) - 1L)];
						if (this.tiles[i2] == tileType2.model) {
							break;
						}
					}
					boolean contains = mask2 != 0L;
					if (!contains) {
						long mask3 = this.context.tileSpriteKeys[this.plane][mx2][my2];
						while (0L != mask3) {
							tileType2 = this.context.sprites[(int) ((mask3 & 0xFFFFL) - 1L)];
							mask3 >>>= 16;
							if (tileType2.model == this.tiles[i2]) {
								contains = true;
								break;
							}
						}
					}
					if (contains) {
						++i2;
					} else {
						for (int j2 = i2; j2 < this.tileCount * 495392295 - 1; ++j2) {
							this.tiles[j2] = this.tiles[j2 + 1];
						}
						this.tileCount -= 1523251607;
					}
				}
			}
			this.dirty = false;
		}
		for (int l = 0; l < 495392295 * this.tileCount; ++l) {
			buffer[l] = this.tiles[l];
		}
		return this.tileCount * 495392295;
	}

	void onEnter() {
	}

	void onExit() {
	}

	/**
	 * Third copy of the shared body. With mode 0 the cache is simply the first four distinct
	 * models met while scanning x outer and y inner from the clamped corner.
	 */
	@Override
	int collectTiles(final Tile[] buffer) {
		if (this.dirty) {
			this.tileCount = 0;
			int minX = Math.max(0, this.minX);
			int n = Math.min(this.context.tileSpriteKeys[this.plane].length - 1, this.maxX);
			int minY = Math.max(0, this.minY);
			int n2 = Math.min(this.context.tileSpriteKeys[this.plane][minX].length - 1, this.maxY);
			// Scan order matters when more than four models exist. For a 2x2 rectangle the cells
			// are read as x0y0, x0y1, x1y0, x1y1, and later cells are skipped once four models are
			// held.
			outer:
			for (; minX <= n; ++minX, minY = Math.max(0, this.minY)) {
				while (minY <= n2) {
					long mask = this.context.tileSpriteKeys[this.plane][minX][minY];
					// each mask packs up to four 16-bit tile type ids, lowest first
					for (long shift = 0L; shift <= 48L; shift += 16L) {
						final int maskE = (int) (mask >>> (int) shift & 0xFFFFL);
						if (maskE <= 0) {
							break;
						}
						final TileType tileType = this.context.sprites[maskE - 1];
						boolean found = false;
						for (int k = 0; k < this.tileCount * 495392295; ++k) {
							if (tileType.model == this.tiles[k]) {
								found = true;
								break;
							}
						}
						if (found) {
							continue;
						}
						this.tiles[(this.tileCount += 1523251607) * 495392295 - 1] = tileType.model;
						if (4 == this.tileCount * 495392295) {
							break outer;
						}
					}
					++minY;
				}
			}
			for (int i = this.tileCount * 495392295; i < 4; ++i) {
				this.tiles[i] = null;
			}
			if (this.mode != 0) {
				int x = this.minX - -623554237 * this.context.focusX;
				int y = this.minY - 1206708603 * this.context.focusY;
				int mx1;
				int my1;
				int mx2;
				int my2;
				if (this.mode == 1) {
					if (y > x) {
						mx1 = this.minX;
						my1 = this.minY - 1;
						mx2 = 1 + this.minX;
						my2 = this.minY;
					} else {
						mx1 = this.minX;
						my1 = 1 + this.minY;
						mx2 = this.minX - 1;
						my2 = this.minY;
					}
				} else if (y > -x) {
					mx1 = this.minX;
					my1 = this.minY - 1;
					mx2 = this.minX - 1;
					my2 = this.minY;
				} else {
					mx1 = this.minX;
					my1 = 1 + this.minY;
					mx2 = this.minX + 1;
					my2 = this.minY;
				}
				// Neighbour coordinates are used unclamped, so the chosen pair must lie inside
				// tileSpriteKeys.
				int i2 = 0;
				while (i2 < this.tileCount * 495392295) {
					TileType tileType2 = null;
					long mask2;
					for (mask2 = this.context.tileSpriteKeys[this.plane][mx1][my1]; mask2 != 0L; mask2 >>>= 16) {
						tileType2 = this.context.sprites[(int) ((mask2 & 0xFFFFL) - 1L)];
						if (this.tiles[i2] == tileType2.model) {
							break;
						}
					}
					boolean contains = mask2 != 0L;
					if (!contains) {
						long mask3 = this.context.tileSpriteKeys[this.plane][mx2][my2];
						while (0L != mask3) {
							tileType2 = this.context.sprites[(int) ((mask3 & 0xFFFFL) - 1L)];
							mask3 >>>= 16;
							if (tileType2.model == this.tiles[i2]) {
								contains = true;
								break;
							}
						}
					}
					if (contains) {
						++i2;
					} else {
						for (int j2 = i2; j2 < this.tileCount * 495392295 - 1; ++j2) {
							this.tiles[j2] = this.tiles[j2 + 1];
						}
						this.tileCount -= 1523251607;
					}
				}
			}
			this.dirty = false;
		}
		for (int l = 0; l < 495392295 * this.tileCount; ++l) {
			buffer[l] = this.tiles[l];
		}
		return this.tileCount * 495392295;
	}

	/**
	 * Stores plane and level narrowed to bytes and the bounds narrowed to shorts, so out-of-range
	 * values wrap; for example, a plane of 300 is stored as 44. The world position goes through
	 * setPosition with a new Handler built from the three coordinates, and the cache starts empty.
	 */
	TileSelector(final Context2 context, final int plane, final int level, final int xx, final int xy, final int xz, final int minx, final int maxx, final int miny, final int maxy, final boolean reversed, final byte mode) {
		super(context);
		try {
			this.tileCount = 0;
			this.tiles = new Tile[4];
			this.plane = (byte) plane;
			this.level = (byte) level;
			this.setPosition(new Handler(xx, xy, xz));
			this.minX = (short) minx;
			this.maxX = (short) maxx;
			this.minY = (short) miny;
			this.maxY = (short) maxy;
			this.reversed = reversed;
			this.mode = mode;
			for (int i = 0; i < 4; ++i) {
				this.tiles[i] = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aqv.<init>(" + ')');
		}
	}

	/**
	 * Fourth copy of the shared body. The trim compares by identity, so a model counts as present
	 * on a neighbour only if that very object is listed there.
	 */
	@Override
	int listTiles(final Tile[] buffer) {
		if (this.dirty) {
			this.tileCount = 0;
			int minX = Math.max(0, this.minX);
			int n = Math.min(this.context.tileSpriteKeys[this.plane].length - 1, this.maxX);
			int minY = Math.max(0, this.minY);
			int n2 = Math.min(this.context.tileSpriteKeys[this.plane][minX].length - 1, this.maxY);
			outer:
			for (; minX <= n; ++minX, minY = Math.max(0, this.minY)) {
				while (minY <= n2) {
					long mask = this.context.tileSpriteKeys[this.plane][minX][minY];
					// each mask packs up to four 16-bit tile type ids, lowest first
					for (long shift = 0L; shift <= 48L; shift += 16L) {
						final int maskE = (int) (mask >>> (int) shift & 0xFFFFL);
						if (maskE <= 0) {
							break;
						}
						final TileType tileType = this.context.sprites[maskE - 1];
						boolean found = false;
						for (int k = 0; k < this.tileCount * 495392295; ++k) {
							if (tileType.model == this.tiles[k]) {
								found = true;
								break;
							}
						}
						if (found) {
							continue;
						}
						this.tiles[(this.tileCount += 1523251607) * 495392295 - 1] = tileType.model;
						if (4 == this.tileCount * 495392295) {
							break outer;
						}
					}
					++minY;
				}
			}
			for (int i = this.tileCount * 495392295; i < 4; ++i) {
				this.tiles[i] = null;
			}
			if (this.mode != 0) {
				int x = this.minX - -623554237 * this.context.focusX;
				int y = this.minY - 1206708603 * this.context.focusY;
				int mx1;
				int my1;
				int mx2;
				int my2;
				if (this.mode == 1) {
					if (y > x) {
						mx1 = this.minX;
						my1 = this.minY - 1;
						mx2 = 1 + this.minX;
						my2 = this.minY;
					} else {
						mx1 = this.minX;
						my1 = 1 + this.minY;
						mx2 = this.minX - 1;
						my2 = this.minY;
					}
				} else if (y > -x) {
					mx1 = this.minX;
					my1 = this.minY - 1;
					mx2 = this.minX - 1;
					my2 = this.minY;
				} else {
					mx1 = this.minX;
					my1 = 1 + this.minY;
					mx2 = this.minX + 1;
					my2 = this.minY;
				}
				int i2 = 0;
				while (i2 < this.tileCount * 495392295) {
					TileType tileType2 = null;
					long mask2;
					for (mask2 = this.context.tileSpriteKeys[this.plane][mx1][my1]; mask2 != 0L; mask2 >>>= 16) {
						tileType2 = this.context.sprites[(int) ((mask2 & 0xFFFFL) - 1L)];
						if (this.tiles[i2] == tileType2.model) {
							break;
						}
					}
					boolean contains = mask2 != 0L;
					if (!contains) {
						long mask3 = this.context.tileSpriteKeys[this.plane][mx2][my2];
						while (0L != mask3) {
							tileType2 = this.context.sprites[(int) ((mask3 & 0xFFFFL) - 1L)];
							mask3 >>>= 16;
							if (tileType2.model == this.tiles[i2]) {
								contains = true;
								break;
							}
						}
					}
					if (contains) {
						++i2;
					} else {
						for (int j2 = i2; j2 < this.tileCount * 495392295 - 1; ++j2) {
							this.tiles[j2] = this.tiles[j2 + 1];
						}
						this.tileCount -= 1523251607;
					}
				}
			}
			this.dirty = false;
		}
		for (int l = 0; l < 495392295 * this.tileCount; ++l) {
			buffer[l] = this.tiles[l];
		}
		return this.tileCount * 495392295;
	}

	/**
	 * Returns true at the first rectangle cell whose grid position lies inside context.reachable
	 * and is marked there. Cells that map outside are skipped, and an empty rectangle gives false.
	 */
	@Override
	boolean hasBlockedTile() {
		for (int i = this.minX; i <= this.maxX; ++i) {
			for (int j = this.minY; j <= this.maxY; ++j) {
				// Grid index is the tile coordinate less the focus term plus the radius term.
				// Example: focus term 50 and radius term 25 map tile 40,60 to cell 15,35.
				final int x1 = i - -623554237 * this.context.focusX + 1051121411 * this.context.viewRadius;
				if (x1 >= 0 && x1 < this.context.reachable.length) {
					final int y1 = j - 1206708603 * this.context.focusY + this.context.viewRadius * 1051121411;
					// The y index is also bounded by the outer length, so reachable is read as a
					// square grid.
					if (y1 >= 0 && y1 < this.context.reachable.length) {
						if (this.context.reachable[x1][y1]) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Same scan as hasBlockedTile; the raw bounds are not clamped, and only each mapped cell is
	 * range-checked.
	 */
	@Override
	boolean hasBlockedCell() {
		for (int i = this.minX; i <= this.maxX; ++i) {
			for (int j = this.minY; j <= this.maxY; ++j) {
				final int x1 = i - -623554237 * this.context.focusX + 1051121411 * this.context.viewRadius;
				if (x1 >= 0 && x1 < this.context.reachable.length) {
					final int y1 = j - 1206708603 * this.context.focusY + this.context.viewRadius * 1051121411;
					if (y1 >= 0 && y1 < this.context.reachable.length) {
						if (this.context.reachable[x1][y1]) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Same reachability scan with the byte argument ignored; runtime failures are rethrown wrapped
	 * with this method's tag.
	 */
	@Override
	boolean isWalkable(byte b0) {
		try {
			for (int i = this.minX; i <= this.maxX; ++i) {
				for (int j = this.minY; j <= this.maxY; ++j) {
					final int x1 = i - -623554237 * this.context.focusX + 1051121411 * this.context.viewRadius;
					if (x1 >= 0 && x1 < this.context.reachable.length) {
						final int y1 = j - 1206708603 * this.context.focusY + this.context.viewRadius * 1051121411;
						if (y1 >= 0 && y1 < this.context.reachable.length) {
							if (this.context.reachable[x1][y1]) {
								return true;
							}
						}
					}
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aqv.fw(" + ')');
		}
	}

	/**
	 * Fifth copy of the shared body. On a clean cache it reads no grid and only copies at most
	 * four references.
	 */
	@Override
	int fetchTiles(final Tile[] buffer) {
		if (this.dirty) {
			this.tileCount = 0;
			int minX = Math.max(0, this.minX);
			int n = Math.min(this.context.tileSpriteKeys[this.plane].length - 1, this.maxX);
			int minY = Math.max(0, this.minY);
			int n2 = Math.min(this.context.tileSpriteKeys[this.plane][minX].length - 1, this.maxY);
			outer:
			for (; minX <= n; ++minX, minY = Math.max(0, this.minY)) {
				while (minY <= n2) {
					long mask = this.context.tileSpriteKeys[this.plane][minX][minY];
					// each mask packs up to four 16-bit tile type ids, lowest first
					for (long shift = 0L; shift <= 48L; shift += 16L) {
						final int maskE = (int) (mask >>> (int) shift & 0xFFFFL);
						if (maskE <= 0) {
							break;
						}
						final TileType tileType = this.context.sprites[maskE - 1];
						boolean found = false;
						for (int k = 0; k < this.tileCount * 495392295; ++k) {
							if (tileType.model == this.tiles[k]) {
								found = true;
								break;
							}
						}
						if (found) {
							continue;
						}
						this.tiles[(this.tileCount += 1523251607) * 495392295 - 1] = tileType.model;
						if (4 == this.tileCount * 495392295) {
							break outer;
						}
					}
					++minY;
				}
			}
			for (int i = this.tileCount * 495392295; i < 4; ++i) {
				this.tiles[i] = null;
			}
			if (this.mode != 0) {
				int x = this.minX - -623554237 * this.context.focusX;
				int y = this.minY - 1206708603 * this.context.focusY;
				int mx1;
				int my1;
				int mx2;
				int my2;
				if (this.mode == 1) {
					if (y > x) {
						mx1 = this.minX;
						my1 = this.minY - 1;
						mx2 = 1 + this.minX;
						my2 = this.minY;
					} else {
						mx1 = this.minX;
						my1 = 1 + this.minY;
						mx2 = this.minX - 1;
						my2 = this.minY;
					}
				} else if (y > -x) {
					mx1 = this.minX;
					my1 = this.minY - 1;
					mx2 = this.minX - 1;
					my2 = this.minY;
				} else {
					mx1 = this.minX;
					my1 = 1 + this.minY;
					mx2 = this.minX + 1;
					my2 = this.minY;
				}
				int i2 = 0;
				while (i2 < this.tileCount * 495392295) {
					TileType tileType2 = null;
					long mask2;
					for (mask2 = this.context.tileSpriteKeys[this.plane][mx1][my1]; mask2 != 0L; mask2 >>>= 16) {
						tileType2 = this.context.sprites[(int) ((mask2 & 0xFFFFL) - 1L)];
						if (this.tiles[i2] == tileType2.model) {
							break;
						}
					}
					boolean contains = mask2 != 0L;
					if (!contains) {
						long mask3 = this.context.tileSpriteKeys[this.plane][mx2][my2];
						while (0L != mask3) {
							tileType2 = this.context.sprites[(int) ((mask3 & 0xFFFFL) - 1L)];
							mask3 >>>= 16;
							if (tileType2.model == this.tiles[i2]) {
								contains = true;
								break;
							}
						}
					}
					if (contains) {
						++i2;
					} else {
						for (int j2 = i2; j2 < this.tileCount * 495392295 - 1; ++j2) {
							this.tiles[j2] = this.tiles[j2 + 1];
						}
						this.tileCount -= 1523251607;
					}
				}
			}
			this.dirty = false;
		}
		for (int l = 0; l < 495392295 * this.tileCount; ++l) {
			buffer[l] = this.tiles[l];
		}
		return this.tileCount * 495392295;
	}

	/**
	 * Another copy of the reachability scan, giving the same result as hasBlockedTile.
	 */
	@Override
	boolean hasBlockedTile_() {
		for (int i = this.minX; i <= this.maxX; ++i) {
			for (int j = this.minY; j <= this.maxY; ++j) {
				final int x1 = i - -623554237 * this.context.focusX + 1051121411 * this.context.viewRadius;
				if (x1 >= 0 && x1 < this.context.reachable.length) {
					final int y1 = j - 1206708603 * this.context.focusY + this.context.viewRadius * 1051121411;
					if (y1 >= 0 && y1 < this.context.reachable.length) {
						if (this.context.reachable[x1][y1]) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Same scan again; it makes one reachable read per in-grid cell until the first hit, so a
	 * large rectangle can cost up to width times height reads.
	 */
	@Override
	boolean isBlocked() {
		for (int i = this.minX; i <= this.maxX; ++i) {
			for (int j = this.minY; j <= this.maxY; ++j) {
				final int x1 = i - -623554237 * this.context.focusX + 1051121411 * this.context.viewRadius;
				if (x1 >= 0 && x1 < this.context.reachable.length) {
					final int y1 = j - 1206708603 * this.context.focusY + this.context.viewRadius * 1051121411;
					if (y1 >= 0 && y1 < this.context.reachable.length) {
						if (this.context.reachable[x1][y1]) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/*
	 * Untagged twins of the render slots that subclasses such as SceneEntity override under these
	 * names. The base gives neutral results; each subclass supplies the real body.
	 */
	int getHeight() { return 0; }
	boolean castsShadowChecked(int p0) { return false; }
	boolean needsRedrawChecked(int p0) { return false; }
	void releaseResources(BaseRenderer p0, byte p1) {}
	int queryNegatedHeight(int p0) { return 0; }
	void reset() {}
	int getNegatedHeight() { return 0; }
	boolean checkVisible(int p0) { return false; }
	void splitChecked(int p0) {}
	/**
	 * The sprite-returning slots give null here, so a caller holding a plain selector gets no
	 * sprite.
	 */
	Sprite2 getSprite(BaseRenderer p0) { return null; }
	int querySize(int p0) { return 0; }
	int queryOffset(byte p0) { return 0; }
	void invalidate(int p0) {}
	Sprite2 getSnapshot(BaseRenderer p0) { return null; }
	void rebuild(BaseRenderer p0) {}
	Sprite2 fetchSprite(BaseRenderer p0, int p1) { return null; }
	void renderStatic(BaseRenderer p0) {}
	int getConfigKey() { return 0; }
	int getKey() { return 0; }
	int getSize() { return 0; }
	int getOffset() { return 0; }
	int currentOffset() { return 0; }
	void clear() {}
	boolean castsShadow() { return false; }
	boolean isSolidChecked(int p0) { return false; }
	boolean isShown() { return false; }
	boolean persists() { return false; }
	void rebuildModel(BaseRenderer p0) {}
	/**
	 * merge, mergeWith, join and joinWith take the same six arguments, and all of them do nothing
	 * at this level.
	 */
	void merge(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	void refreshModel(BaseRenderer p0) {}
	void release(BaseRenderer p0) {}
	void dispose(BaseRenderer p0) {}
	boolean needsRedraw() { return false; }
	boolean hitTest(BaseRenderer p0, int p1, int p2) { return false; }
	boolean isDisplayed() { return false; }
	int queryConfigKey(byte p0) { return 0; }
	int computeHeight() { return 0; }
	int getModelOffset() { return 0; }
	void rebuildChecked(BaseRenderer p0, int p1) {}
	int getSizeIndex() { return 0; }
	Sprite2 getCachedSprite(BaseRenderer p0) { return null; }
	Result render(BaseRenderer p0) { return null; }
	Result renderEntity(BaseRenderer p0) { return null; }
	boolean hitTestChecked(BaseRenderer p0, int p1, int p2, int p3) { return false; }
	void split() {}
	void freeModel(BaseRenderer p0) {}
	boolean isMerged() { return false; }
	void mergeWith(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	void join(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	void joinWith(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
	boolean isLarge() { return false; }
	void reload(BaseRenderer p0) {}
	void unmerge() {}
	boolean checkPersistent(int p0) { return false; }
	boolean isDirty() { return false; }
	void clearMerge() {}

	/**
	 * x of a point inside an 8x8-tile chunk (0..4095 units) after the chunk is rotated by rotation
	 * quarter turns (SceneRegion places copied chunk effects with it).
	 */
	static int rotateX(int x, int y, int rotation, int unused) {
		// Only x, y and rotation are forwarded; the last argument is ignored, as it is in rotateY.
		return MapRotationHelper.rotateZoneX(x, y, rotation);
	}

	/** The companion of rotateX: y of the same point after the rotation. */
	static int rotateY(int x, int y, int rotation, int unused) {
		// Keeping the low two bits folds any rotation into 0..3: 5 acts as 1, and -1 acts as 3.
		rotation &= 3;
		if (rotation == 0) {
			return y;
		} else if (rotation == 1) {
			// One quarter turn gives y the mirrored x; for example, x 100 gives 3995. Two turns
			// give 4095 - y, and three give x.
			return 4095 - x;
		} else {
			return rotation == 2 ? 4095 - y : x;
		}
	}

	/**
	 * The height the scene's occlusion test (canPlaceTile) checks this entity with: its model
	 * height (getHeightOffset); a linked reversed selector adds its own.
	 */
	int getFlagsFor(int unused) {
		return getHeightOffset(unused);
	}

	/**
	 * The height contains and canPlaceTile hand to the occlusion test: the same getFlagsFor height
	 * that AbstractTile and AbstractOverlayTile pass in their canPlaceTile (the renderer is not
	 * needed for it).
	 */
	int resolve(BaseRenderer renderer, int dummy) {
		return getFlagsFor(dummy);
	}

	/**
	 * Makes modelBuffers (the picking bounds, one per drawn part) exactly count long: entries already there are kept,
	 * new ones are created. The entity constructors call it with 1 (Actor holds the same body).
	 */
	void ensureModels(int count, int dummy) {
		// Examples: with three existing entries and count 2, the first two are copied and the
		// third dropped; with one entry and count 3, one is copied and two are created. A null
		// modelBuffers makes every entry new, and a negative count throws
		// NegativeArraySizeException.
		ClickRegion[] buffers = new ClickRegion[count];
		int kept = 0;
		if (this.modelBuffers != null) {
			kept = Math.min(count, this.modelBuffers.length);
			System.arraycopy(this.modelBuffers, 0, buffers, 0, kept);
		}
		for (int i = kept; i < count; i++) {
			buffers[i] = new ClickRegion();
		}
		// The field is replaced with a fresh array even when the length is unchanged, so anything
		// still holding the old array no longer sees this entity's buffers.
		this.modelBuffers = buffers;
	}
}
