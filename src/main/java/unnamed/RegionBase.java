package unnamed;

/**
 * Terrain side of a scene builder: per-level tile heights, settings and overlay bytes of one map
 * area, read from the terrain streams and turned into the scene's ground layers. SceneRegion
 * adds the environment and location streams on top.
 */
public class RegionBase {

	/**
	 * The scene the ground layers and locations are built into.
	 */
	final Context2 scene;
	/**
	 * Width and length in tiles, stored scaled (read as sizeX * 815302517, sizeY * -967687301).
	 */
	int sizeX;
	int sizeY;
	/**
	 * Number of levels this builder holds, stored scaled (read as levelCount * -929543817).
	 */
	int levelCount;
	/**
	 * Set for the single-level overlay (underwater) builder. It reads no environment records,
	 * only level-0 source chunks, and places no shading or roof occluders.
	 */
	boolean paused;
	/**
	 * Shading, roof occluders and shadows of locations are only made while this is set.
	 */
	boolean highDetail = true;
	/**
	 * Settings chosen by the map region before building: brightness (scaled, written as value
	 * * -1940770217) and the ground, water, shadow and texture switches.
	 */
	int brightness;
	boolean groundEnabled;
	boolean waterEnabled;
	boolean shadowsEnabled;
	boolean texturesEnabled;
	/**
	 * Heights by [level][x][y], one row and column larger than the area so that tile corners on
	 * the far edges have a height.
	 */
	int[][][] tileHeights;
	/**
	 * Settings byte of each tile by [level][x][y], as read from the terrain stream.
	 */
	byte[][][] tileSettings;
	/**
	 * Scratch flags by [level][x][y]; bit 4 marks roof tiles to merge into occluders. Dropped
	 * once the ground blocks are built.
	 */
	byte[][][] tileFlags;
	/**
	 * Overlay ids by [level][x][y], allocated per level on first use.
	 */
	byte[][][] overlayPlanes;
	byte[][][] overlayShapes;
	byte[][][] overlayRotations;
	short[][][] underlayIds;
	/**
	 * Collision and render flags of the area; bit 2 of level 1 marks bridges.
	 */
	final CollisionMap regionData;
	final Object underlayDefinitions;
	final Object overlayDefinitions;

	RegionBase(Context2 scene, int levels, int width, int length, boolean underwater, Object underlayDefinitions, Object overlayDefinitions, CollisionMap regionData) {
		this.scene = scene;
		// Sizes are stored times a constant and read back with the factors in the field comments.
		// Change both together.
		this.levelCount = levels * -46047161;
		this.sizeX = width * 1622462685;
		this.sizeY = length * -1082973261;
		// paused holds the underwater flag.
		this.paused = underwater;
		this.underlayDefinitions = underlayDefinitions;
		this.overlayDefinitions = overlayDefinitions;
		this.regionData = regionData;
	}

	/**
	 * Allocates the per-level arrays for a fresh build.
	 */
	void initialize(int unused) {
		// Heights and flags get one extra row and column for the far-edge corners. Per-tile arrays
		// are exactly width by length. overlayPlanes is left to readTile.
		int levels = levelCount * -929543817;
		int width = sizeX * 815302517;
		int length = sizeY * -967687301;
		tileHeights = new int[levels][width + 1][length + 1];
		tileSettings = new byte[levels][width][length];
		tileFlags = new byte[levels][width + 1][length + 1];
		overlayShapes = new byte[levels][width][length];
		overlayRotations = new byte[levels][width][length];
		underlayIds = new short[levels][width][length];
	}

	/**
	 * Drops the per-level arrays that only the build needs. Heights and settings stay for the
	 * map region's later queries.
	 */
	void release(int unused) {
		// After this, readTile, fillEmptyChunk, tileColours and buildTiles's mesh step fail on the
		// null arrays, so all of them must run first.
		overlayShapes = null;
		overlayRotations = null;
		underlayIds = null;
		overlayPlanes = null;
	}

	/**
	 * Uses another builder's heights for one level (the overlay starts from the base level 0).
	 */
	void setBaseHeights(int level, int[][] heights, int unused) {
		// Copies only the overlap, so the sizes may differ. Entries outside it keep their heights.
		int width = Math.min(heights.length, tileHeights[level].length);
		for (int x = 0; x < width; x++) {
			int length = Math.min(heights[x].length, tileHeights[level][x].length);
			System.arraycopy(heights[x], 0, tileHeights[level][x], 0, length);
		}
	}

	/**
	 * Reads the terrain records of a 64 by 64 square for every level, placing it at baseX, baseY
	 * of this area. Tiles outside the area are read and dropped. The reader is left at the
	 * environment records that follow.
	 */
	void readTerrain(ByteReader reader, int baseX, int baseY, int originX, int originY, byte unused) {
		for (int level = 0; level < levelCount * -929543817; level++) {
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					// Every record is read, even outside the area, because records vary in length
					// and the stream has no offsets.
					readTile(reader, level, baseX + x, baseY + y, originX + baseX + x, originY + baseY + y, 0);
				}
			}
		}
	}

	/**
	 * Reads one 8 by 8 chunk (sourceX, sourceY on sourceLevel) out of a whole square's terrain
	 * records and places it rotated at x, y on level. Records of other chunks are read and
	 * dropped.
	 */
	void readTerrainChunk(ByteReader reader, int level, int x, int y, int sourceLevel, int sourceX, int sourceY, int rotation, int unused) {
		// The offset of the chunk inside its 64 by 64 square. For example, sourceX 13 gives chunkX
		// 40.
		int chunkX = (sourceX & 7) * 8;
		int chunkY = (sourceY & 7) * 8;
		// Four levels and all 4096 tiles are read whatever chunk is wanted, so the reader ends
		// past the whole square.
		for (int l = 0; l < 4; l++) {
			for (int tx = 0; tx < 64; tx++) {
				for (int ty = 0; ty < 64; ty++) {
					if (l == sourceLevel && tx >= chunkX && tx < chunkX + 8 && ty >= chunkY && ty < chunkY + 8) {
						int dx = tx & 7;
						int dy = ty & 7;
						int rx;
						int ry;
						// Each step turns the chunk a quarter turn: with rotation 1, (0, 0) goes
						// to (0, 7). Any value other than 0 to 2 acts as 3.
						if (rotation == 0) {
							rx = dx;
							ry = dy;
						} else if (rotation == 1) {
							rx = dy;
							ry = 7 - dx;
						} else if (rotation == 2) {
							rx = 7 - dx;
							ry = 7 - dy;
						} else {
							rx = 7 - dy;
							ry = dx;
						}
						// The position passed for generated heights is the unrotated source
						// position.
						readTile(reader, level, x + rx, y + ry, sourceX * 8 + (tx - chunkX), sourceY * 8 + (ty - chunkY), rotation);
					} else {
						// Level -1 makes readTile consume the record and keep nothing.
						readTile(reader, -1, 0, 0, 0, 0, 0);
					}
				}
			}
		}
	}

	/**
	 * Reads one tile record: a flag byte, then the overlay (shape byte and id), settings, underlay
	 * id and height that its bits announce. A level of -1, or a tile outside the area, consumes
	 * the record and keeps nothing. Without a height the tile is given a generated one.
	 */
	void readTile(ByteReader reader, int level, int x, int y, int worldX, int worldY, int rotation) {
		// All optional fields are read before the bounds check, so a dropped tile still leaves the
		// stream aligned.
		int flags = reader.getUnsignedByte((short) 0);
		int shape = 0;
		int overlay = 0;
		int settings = 0;
		int underlay = 0;
		int height = -1;
		if ((flags & 1) != 0) {
			shape = reader.getUnsignedByte((short) 0);
			overlay = reader.getSmartBig(0);
		}
		if ((flags & 2) != 0) {
			settings = reader.getUnsignedByte((short) 0);
		}
		if ((flags & 4) != 0) {
			underlay = reader.getSmartBig(0);
		}
		if ((flags & 8) != 0) {
			height = reader.getUnsignedByte((short) 0);
		}
		if (level < 0 || x < 0 || y < 0 || x >= sizeX * 815302517 || y >= sizeY * -967687301) {
			return;
		}
		if (overlayPlanes == null) {
			// Planes are created lazily per level, so a level with no kept tile has a null plane.
			// fillEmptyChunk and tileColours check for it.
			overlayPlanes = new byte[levelCount * -929543817][][];
		}
		if (overlayPlanes[level] == null) {
			overlayPlanes[level] = new byte[sizeX * 815302517][sizeY * -967687301];
		}
		// Only the low 8 bits are kept, and tileColours reads them back with & 0xff.
		overlayPlanes[level][x][y] = (byte) overlay;
		// The high six bits are the shape and the low two the rotation, plus the chunk rotation
		// mod 4. For example, 0x0B with chunk rotation 2 gives shape 2 and rotation 1.
		overlayShapes[level][x][y] = (byte) (shape >> 2);
		overlayRotations[level][x][y] = (byte) ((shape + rotation) & 3);
		tileSettings[level][x][y] = (byte) settings;
		underlayIds[level][x][y] = (short) underlay;
		// Heights are negative upward. A stored 10 on level 0 gives -320 (10 * 8 * 4), and upper
		// levels subtract from the level below.
		if (height >= 0) {
			// A height of 1 stands for 0, as 0 means "generated" in older streams.
			tileHeights[level][x][y] = (level == 0 ? 0 : tileHeights[level - 1][x][y]) - (height == 1 ? 0 : height) * 8 * 4;
		} else if (level == 0) {
			// The generated value is 10..60, so the height is -320 to -1920. It depends only on
			// world position.
			tileHeights[level][x][y] = -generatedHeight(worldX + 932731, worldY + 556238) * 8 * 4;
		} else {
			// Sits 960 below the level under it. That level was already read because every loop
			// runs level by level.
			tileHeights[level][x][y] = tileHeights[level - 1][x][y] - 960;
		}
	}

	/**
	 * Smooth pseudo-random height for a tile without a stored one.
	 */
	static int generatedHeight(int x, int y) {
		// Three octaves at scales 4, 2 and 1, each centred by -128 and weighted 1, 1/2 and 1/4.
		int h = smoothNoise(x + 45365, y + 91923, 4) - 128 + (smoothNoise(10294 + x, y + 37821, 2) - 128 >> 1) + (smoothNoise(x, y, 1) - 128 >> 2);
		h = (int) (0.3 * h) + 35;
		if (h < 10) {
			h = 10;
		} else if (h > 60) {
			h = 60;
		}
		return h;
	}

	static int smoothNoise(int x, int y, int scale) {
		int cx = x / scale;
		// The mask gives the remainder only because scale is a power of two (1, 2 or 4).
		int fx = x & scale - 1;
		int cy = y / scale;
		int fy = y & scale - 1;
		int a = interpolate(noise(cx, cy), noise(cx + 1, cy), fx, scale);
		int b = interpolate(noise(cx, cy + 1), noise(cx + 1, cy + 1), fx, scale);
		return interpolate(a, b, fy, scale);
	}

	static int interpolate(int a, int b, int f, int scale) {
		// The cosine weight in 16.16 fixed point: f 0 gives 0 (all a), and f = scale / 2 gives
		// 32768 (half each).
		int cos = 65536 - (int) (65536.0 * Math.cos(Math.PI * f / scale)) >> 1;
		return (a * (65536 - cos) >> 16) + (b * cos >> 16);
	}

	static int noise(int x, int y) {
		int n = x + y * 57;
		n ^= n << 13;
		// The products wrap in int arithmetic. The mask clears the sign, so bits 19..26 give
		// 0..255.
		int v = (n * (n * n * 15731 + 789221) + 1376312589) & Integer.MAX_VALUE;
		return v >> 19 & 0xff;
	}

	/**
	 * Gives an area without terrain data flat ground on every level.
	 */
	void fillEmptyArea(int x, int y, int width, int length, byte unused) {
		for (int level = 0; level < levelCount * -929543817; level++) {
			fillEmptyChunk(level, x, y, width, length, 0);
		}
	}

	/**
	 * Clears the overlay, underlay and settings of a block of tiles on one level; on level 0 the
	 * heights are zeroed, above it they copy the level below.
	 */
	void fillEmptyChunk(int level, int x, int y, int width, int length, int unused) {
		// Clipped to the area on both sides. A negative x or y starts at 0.
		for (int tx = Math.max(0, x); tx < x + width && tx < sizeX * 815302517; tx++) {
			for (int ty = Math.max(0, y); ty < y + length && ty < sizeY * -967687301; ty++) {
				if (overlayPlanes != null && overlayPlanes[level] != null) {
					overlayPlanes[level][tx][ty] = 0;
				}
				overlayShapes[level][tx][ty] = 0;
				underlayIds[level][tx][ty] = 0;
				tileSettings[level][tx][ty] = 0;
				// Levels run in ascending order, so level - 1 is already cleared when it is
				// copied.
				tileHeights[level][tx][ty] = level == 0 ? 0 : tileHeights[level - 1][tx][ty];
			}
		}
	}

	/**
	 * Finishes the heights: the far row and column copy their neighbours, and with an overlay
	 * builder the base level's heights never rise above the overlay's level 0.
	 */
	void computeHeights(BaseRenderer renderer, int[][][] overlayHeights, int unused) {
		// The far row and column must be filled before the meshes read them.
		finishHeights(overlayHeights);
		// The heights are final here: each level's ground is made now, coloured by its tiles, so the
		// locations placed next (SceneRegion.addLocation) find the scene's ground levels.
		for (int level = 0; level < levelCount * -929543817; level++) {
			// tileColours needs the per-tile arrays, so this must run before release.
			scene.setLayer(level, renderer.createTerrainMesh(sizeX * 815302517, sizeY * -967687301, tileHeights[level], tileColours(level), 512, 0, 0));
		}
	}

	/**
	 * The colour of each tile corner of a level (RGB, 0 for none): a tile's overlay colour where it has an
	 * overlay (overlayPlanes; a shape's half left uncovered keeps the underlay), else its underlay's
	 * (underlayIds); ids are 1-based, 0 none, into the overlay and underlay definitions (LevelDefinition.Record.rgb).
	 * A tile hidden by its settings (bit 4, roofs) takes none.
	 */
	int[][] tileColours(int level) {
		int width = sizeX * 815302517;
		int length = sizeY * -967687301;
		// One larger for the corners. The last row and column stay 0.
		int[][] colours = new int[width + 1][length + 1];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < length; y++) {
				// Bit 4 (0x10) of settings. Such tiles keep colour 0.
				if ((tileSettings[level][x][y] & 0x10) != 0) {
					continue;
				}
				int overlay = overlayPlanes != null && overlayPlanes[level] != null ? overlayPlanes[level][x][y] & 0xff : 0;
				int underlay = underlayIds[level][x][y];
				int colour = 0;
				// An overlay with a non-zero shape over an underlay takes the underlay's colour
				// for the whole tile.
				if (overlay > 0 && (overlayShapes[level][x][y] == 0 || underlay <= 0)) {
					colour = definitionColour(overlayDefinitions, overlay);
				} else if (underlay > 0) {
					colour = definitionColour(underlayDefinitions, underlay);
				}
				colours[x][y] = colour;
			}
		}
		return colours;
	}

	/** The RGB colour of ground definition id (1-based) in a definition store, 0 without one. */
	static int definitionColour(Object definitions, int id) {
		if (!(definitions instanceof CacheOwner)) {
			return 0;
		}
		// Ids are 1-based in the tile data and 0-based in the store.
		EventListener record = ((CacheOwner) definitions).get(id - 1, 0);
		return record instanceof LevelDefinition.Record ? ((LevelDefinition.Record) record).rgb : 0;
	}

	/** The edge rows and columns of the heights take their neighbours', and the overlay's raise the base level. */
	void finishHeights(int[][][] overlayHeights) {
		int width = sizeX * 815302517;
		int length = sizeY * -967687301;
		for (int level = 0; level < levelCount * -929543817; level++) {
			int[][] h = tileHeights[level];
			for (int x = 0; x < width; x++) {
				// Needs width and length of at least 1, or the index becomes -1.
				h[x][length] = h[x][length - 1];
			}
			for (int y = 0; y <= length; y++) {
				h[width][y] = h[width - 1][y];
			}
		}
		// Only level 0 is raised, and only where both arrays have the corner. The larger value is
		// lower ground.
		if (overlayHeights != null && tileHeights.length > 0) {
			int[][] base = tileHeights[0];
			int[][] top = overlayHeights[0];
			for (int x = 0; x <= width && x < top.length; x++) {
				for (int y = 0; y <= length && y < top[x].length; y++) {
					if (base[x][y] < top[x][y]) {
						base[x][y] = top[x][y];
					}
				}
			}
		}
	}

	/**
	 * Hands the scene its ground layers: level 0 takes baseLayer, or overlayLayer for the overlay builder,
	 * when one is given; every other level keeps the ground computeHeights made (one is made here only
	 * for a level that has none).
	 */
	void buildTiles(BaseRenderer renderer, Rotation baseLayer, Rotation overlayLayer, byte unused) {
		int width = sizeX * 815302517;
		int length = sizeY * -967687301;
		for (int level = 0; level < levelCount * -929543817; level++) {
			Rotation layer;
			// The overlay builder prefers overlayLayer. Without one it falls through to baseLayer.
			if (level == 0 && paused && overlayLayer != null) {
				layer = overlayLayer;
			} else if (level == 0 && baseLayer != null) {
				layer = baseLayer;
			} else if (scene.layers[level] != null) {
				continue;
			} else {
				// Reads the per-tile arrays, so release must come after this.
				layer = renderer.createTerrainMesh(width, length, tileHeights[level], tileColours(level), 512, 0, 0);
			}
			scene.setLayer(level, layer);
		}
	}
}
