/*
 * Builds a flat, ring-shaded disc model keyed by its colours and shape values, caches it, and
 * returns a copy fitted to another model's footprint. Every access to the shared 32-entry LRU
 * cache locks on the cache object. setTick and setTickAndReset clear the cache, since tick is
 * built into each model. The class also holds script ops that push a value or parse a popped
 * string.
 */
package unnamed;

public class ModelCache {

	/**
	 * Shared between threads. buildModel locks it separately for its get and its put, so the build
	 * itself runs unlocked.
	 */
	static LruCache cache = new LruCache(32);

	/**
	 * Stored scaled and read back scaled in buildModel; it is set only through setTick or
	 * setTickAndReset, which also clear the cache.
	 */
	static int tick;

	public static int timeOffset;

	/**
	 * Always throws Error, which the RuntimeException catch does not intercept, so no instance can
	 * be created.
	 */
	ModelCache() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("h.<init>(").append(')').toString());
		}
	}

	public static void flushCache() {
		synchronized (cache) {
			cache.clear(-1116613845);
		}
	}

	public static void resetCache() {
		synchronized (cache) {
			cache.clear(1593293740);
		}
	}

	static void purgeCache() {
		synchronized (cache) {
			cache.purge(16711935);
		}
	}

	static void setTickAndReset(int tick) {
		ModelCache.tick = tick * 894968997;
		synchronized (cache) {
			cache.clear(-703958456);
		}
	}

	static void discardEntry(int key) {
		synchronized (cache) {
			cache.clean(key, -1339266234);
		}
	}

	static void releaseEntry(int key) {
		synchronized (cache) {
			cache.clean(key, 622516399);
		}
	}

	static void setTick(int tick) {
		ModelCache.tick = tick * 894968997;
		synchronized (cache) {
			cache.clear(67206337);
		}
	}

	/**
	 * Runs the scene entry named by the frame's secondary block when useSecondary is set,
	 * otherwise by its primary block.
	 */
	static final void invokeScript(ScriptFrame frame, byte unused) {
		try {
			ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ScriptRunner.setupSceneEntry(block.currentFile, block.currentGroup, frame, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("h.in(").append(')').toString());
		}
	}

	static void purgeCacheNow() {
		synchronized (cache) {
			cache.purge(16711935);
		}
	}

	/**
	 * Pops a string. When ScriptLookup.readIntArrayIfY returns non-null for it, the last character
	 * is dropped, then the rest is parsed into table.content and dataReady is set.
	 */
	static final void handleStringOp(ColorTable table, ScriptContext context, ScriptFrame frame, byte unused) {
		try {
			String value = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			if (ScriptLookup.readIntArrayIfY(value, frame, 212298313) != null) {
				value = value.substring(0, value.length() - 1);
			}
			table.content = StringUtils.parseArguments(value, frame, (byte) -107);
			table.dataReady = true;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("h.pq(").append(')').toString());
		}
	}

	static final void pushValue(ScriptFrame frame, int unused) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ValueProvider.current(-562622483).getValue((byte) -82);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("h.anm(").append(')').toString());
		}
	}

	/**
	 * Returns null at once when vertexBuffer is null, before the cache is touched. A cached model
	 * is reused only if it already has every flag this call needs; otherwise it is rebuilt with
	 * the union of old and new flags and replaces the entry.
	 */
	public static FrameSequence buildModel(BaseRenderer worldRenderer, int topEdgeColor, int pitch, int rotation, int yTranslate, int adjustBases, FrameSequence vertexBuffer, int minColor, int maxColor, int baseAdjustUpper, int baseAdjustLower, Animator anim) {
		if (null == vertexBuffer) {
			return null;
		}
		int flags = 2055;
		if (anim != null) {
			flags = (flags | anim.getFlags((byte) -89)) & ~0x200;
		}
		// the cache key packs both colours and the shape parameters
		long key = ((long) maxColor << 48) + (((long) minColor << 32) + (adjustBases + (baseAdjustUpper << 16) + (baseAdjustLower << 24)));
		// Key parts overlap unless each fits its field: minColor below 2^16, adjustBases below
		// 2^16, and each base adjustment in one byte.
		FrameSequence model;
		synchronized (cache) {
			model = (FrameSequence) cache.get(key);
		}
		if (model == null || worldRenderer.missingFlags(model.getFlags(), flags) != 0) {
			if (model != null) {
				flags = worldRenderer.mergeFlags(flags, model.getFlags());
			}
			int offset = 3;
			// Points per ring grow with adjustBases: 0 gives 6 and 2 gives 12. With 12 points the
			// model holds a centre plus three rings, 37 vertices, and a 12-face fan plus 24 faces
			// per ring pair, 60 faces.
			int pointCount = adjustBases * 3 + 6;
			int[] worldWidth = new int[] { 64, 96, 128 };
			Model modelData = new Model(offset * pointCount + 1, 2 * (pointCount * offset) - pointCount, 0);
			int vertex = modelData.addVertex(0, 0, 0);
			int[][] sideVerticesWorldHeight = new int[offset][pointCount];
			for (int y = 0; y < offset; y++) {
				int yScale = worldWidth[y];
				int yScalePadding = worldWidth[y];
				for (int edge = 0; edge < pointCount; edge++) {
					// Angles are spaced evenly across 0..16384 of the sine and cosine tables; with
					// 12 points the step is 1365. Each result is scaled by the ring radius of 64,
					// 96 or 128 and shifted down by 14 bits.
					int yAngle = edge * 16384 / pointCount;
					int x = (AngleTable.sine[yAngle] * yScale) >> 14;
					int z = (AngleTable.cosine[yAngle] * yScalePadding) >> 14;
					sideVerticesWorldHeight[y][edge] = modelData.addVertex(x, 0, z);
				}
			}
			for (int y = 0; y < offset; y++) {
				// Ring weight toward maxColor is 42, 128 and 213 out of 256 for the inner, middle
				// and outer ring. Alpha blends toward baseAdjustLower by the same weight.
				int weight = (128 + y * 256) / offset;
				int inverseWeight = 256 - weight;
				byte blendedAlpha = (byte) ((weight * baseAdjustLower + inverseWeight * baseAdjustUpper) >> 8);
				// blends the packed hue, saturation and lightness parts of both colours separately
				short blendedColor = (short) ((weight * (maxColor & 0x380) + inverseWeight * (minColor & 0x380) & 0x38000)
						+ ((minColor & 0xfc00) * inverseWeight + (maxColor & 0xfc00) * weight & 0xfc0000)
						+ ((maxColor & 0x7f) * weight + inverseWeight * (minColor & 0x7f) & 0x7f00) >> 8);
				for (int edge = 0; edge < pointCount; edge++) {
					// The inner ring is joined to the centre vertex by a fan. Each later ring is
					// joined to the ring inside it by two triangles per edge, and the modulo wraps
					// the last edge back to point 0.
					if (0 == y) {
						modelData.addFace(vertex, sideVerticesWorldHeight[0][(1 + edge) % pointCount], sideVerticesWorldHeight[0][edge], (byte) 1, (byte) -1, blendedColor, blendedAlpha, (short) -1);
					} else {
						modelData.addFace(sideVerticesWorldHeight[y - 1][edge], sideVerticesWorldHeight[y - 1][(edge + 1) % pointCount], sideVerticesWorldHeight[y][(edge + 1) % pointCount], (byte) 1, (byte) -1, blendedColor, blendedAlpha, (short) -1);
						modelData.addFace(sideVerticesWorldHeight[y - 1][edge], sideVerticesWorldHeight[y][(1 + edge) % pointCount], sideVerticesWorldHeight[y][edge], (byte) 1, (byte) -1, blendedColor, blendedAlpha, (short) -1);
					}
				}
			}
			// Built with the current tick, which is why changing the tick clears the cache.
			model = worldRenderer.createModel(modelData, flags, tick * 491987757, 64, 768);
			synchronized (cache) {
				cache.put(model, key);
			}
		}
		// The cached model is never returned itself: a copy is scaled in x and z to half the
		// extent of vertexBuffer and centred on it. Example: x from -100 to 300 gives an x scale
		// of 200 and a centre of 100.
		int modelBottomLeftX = vertexBuffer.getMinX();
		int modelTopRightX = vertexBuffer.getMaxX();
		int modelBottomLeftZ = vertexBuffer.getMinZ();
		int modelTopRightZ = vertexBuffer.getMaxZ();
		FrameSequence modelInstance;
		// With an animator the copy is also passed to drawShadow; otherwise both branches fit it
		// the same way.
		if (null != anim) {
			modelInstance = model.copy((byte) 3, flags, true);
			modelInstance.scale((modelTopRightX - modelBottomLeftX) >> 1, 128, (modelTopRightZ - modelBottomLeftZ) >> 1);
			modelInstance.translate((modelBottomLeftX + modelTopRightX) >> 1, 0, (modelBottomLeftZ + modelTopRightZ) >> 1);
			anim.drawShadow(modelInstance, -1833770690);
		} else {
			modelInstance = model.copy((byte) 3, flags, true);
			modelInstance.scale((modelTopRightX - modelBottomLeftX) >> 1, 128, (modelTopRightZ - modelBottomLeftZ) >> 1);
			modelInstance.translate((modelBottomLeftX + modelTopRightX) >> 1, 0, (modelTopRightZ + modelBottomLeftZ) >> 1);
		}
		// Each transform is skipped when its amount is 0. Rotation about x runs before rotation
		// about y, followed by the vertical shift.
		if (0 != pitch) {
			modelInstance.rotateX(pitch);
		}
		if (rotation != 0) {
			modelInstance.rotateY(rotation);
		}
		if (0 != yTranslate) {
			modelInstance.translate(0, yTranslate, 0);
		}
		return modelInstance;
	}
}
