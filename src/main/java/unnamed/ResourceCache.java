/*
 * Serves decoded values paired with a BitmapFont archive, taking raw bytes for an id from dataOps
 * and the archive from flagOps through ModelFactory2.loadArchive. Ids listed in ids are decoded
 * all at once into the entries map by populateEntries or fillEntries, while any other id is
 * decoded on demand and held in an LruCache. The counting methods report how many of the listed
 * ids' buffer slots are ready, two per id. The static members are separate helpers: script op
 * handlers, a line-sphere intersection behind the facing angle, a client state reset that rebuilds
 * the entries, and the one-time build of the 65536-entry HSL palette tables.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ResourceCache {

	/** Scratch for the up to two intersection points executeFacingAngle asks of Intersections.compute; held nowhere else. */
	static Handler[] hits = new Handler[2];
	/**
	 * Ids that are preloaded into entries; when null, every size and count method reports 0.
	 */
	final int[] ids;

	/**
	 * The clearCache variants and clearAll all pass the same value (0xFF00FF) to LruCache.reset.
	 */
	public void clearCache() {
		cache.reset(0xFF00FF);
	}

	/**
	 * Each id adds one if dataOps is ready and one if flagOps is ready; with 3 ids, all data ready
	 * and one archive ready, the count is 4. If hasFlag is false and entries is populated, the
	 * full 2 per id is returned without polling.
	 */
	public int countFlagged(boolean hasFlag) {
		if (ids == null)
			return 0;
		if (!hasFlag && entries != null)
			return ids.length * 2;
		int ctr = 0;
		for (int i = 0; i < ids.length; i++) {
			int id = ids[i];
			if (dataOps.isReady(id, (byte) -40)) {
				++ctr;
			}
			if (flagOps.isReady(id, (byte) 85)) {
				++ctr;
			}
		}
		return ctr;
	}

	public void resetEntries(short dummy) {
		try {
			this.entries = null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.i(" + ')');
		}
	}

	/**
	 * Same count as countFlagged and countFlaggedSafe, with wrapped exceptions.
	 */
	public int countEntries(boolean hasFlag, int dummy) {
		try {
			if (this.ids == null) {
				return 0;
			} else if (!hasFlag && this.entries != null) {
				return this.ids.length * 2;
			} else {
				int n = 0;

				for (int i = 0; i < this.ids.length; ++i) {
					int id = this.ids[i];
					if (this.dataOps.isReady(id, (byte) 3)) {
						++n;
					}

					if (this.flagOps.isReady(id, (byte) 45)) {
						++n;
					}
				}

				return n;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.j(" + ')');
		}
	}

	/**
	 * dataOps gives the bytes decoded for an id and flagOps the archive loaded with it; both are
	 * polled by the counting methods.
	 */
	final Buffer dataOps;
	final Buffer flagOps;
	final LruCache cache;
	/**
	 * Preloaded pairs keyed by the Integer position of an id within ids, not by the id itself;
	 * null until populateEntries or fillEntries runs.
	 */
	Map entries;

	Pair lookupEntry(Loader handler, int id, boolean hasSub, boolean alternate, int dummy) {
		try {
			if (-1 == id) {
				return null;
			} else {
				int i;
				// A listed id is served only from entries, ignoring hasSub and alternate, so
				// entries must be populated first or the get throws a NullPointerException.
				if (null != this.ids) {
					for (i = 0; i < this.ids.length; ++i) {
						if (id == this.ids[i]) {
							return (Pair) this.entries.get(i);
						}
					}
				}

				// the cache key packs the id with the alternate flag in the low bit
				i = alternate ? 1 : 0;
				int key = id << 1 | i;
				Pair cachedEntry = (Pair) this.cache.get(key);
				if (cachedEntry != null) {
					// A cached pair built without its archive gets one here when a caller now asks
					// for it; if loading fails, null is returned and the cached pair stays as it
					// was.
					if (hasSub && cachedEntry.second == null) {
						BitmapFont ds = ModelFactory2.loadArchive(this.flagOps, id, -50082566);
						if (ds == null) {
							return null;
						}

						cachedEntry.second = ds;
					}

					return cachedEntry;
				} else {
					// On a miss both the bytes and the archive must load, because decode takes the
					// archive even when hasSub is false; if either is missing, null is returned
					// with nothing cached, so a later call tries again.
					byte[] data = this.dataOps.getData(id, (byte) 55);
					if (null == data) {
						return null;
					} else {
						BitmapFont ds = ModelFactory2.loadArchive(this.flagOps, id, -1022527297);
						if (null == ds) {
							return null;
						} else {
							Pair resultEntry;
							// Only hasSub callers keep the archive in the pair; the others store
							// null, which the hit branch above fills in later on demand.
							if (hasSub) {
								resultEntry = new Pair(handler.decode(data, ds, alternate, 250101663), ds);
							} else {
								resultEntry = new Pair(handler.decode(data, ds, alternate, 716727645), (BitmapFont) null);
							}

							this.cache.put(resultEntry, key);
							return resultEntry;
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.m(" + ')');
		}
	}

	/**
	 * With entries populated this equals the capacity; otherwise it counts the ready buffer slots.
	 */
	public int getSize(byte dummy) {
		try {
			return this.countEntries(false, 1842762847);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.t(" + ')');
		}
	}

	public Object getValue(Loader handler, int id, boolean flag, boolean flag2, int dummy) {
		try {
			Pair cache = this.lookupEntry(handler, id, flag, flag2, -1941236467);
			return null == cache ? null : cache.first;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.g(" + ')');
		}
	}

	/**
	 * Always asks for the alternate decoding with the archive kept, so it shares cache keys with
	 * the other alternate lookups.
	 */
	public BitmapFont getModel(Loader handler, int id, byte dummy) {
		try {
			Pair entry = this.lookupEntry(handler, id, true, true, -1941236467);
			return null == entry ? null : (BitmapFont) entry.second;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.w(" + ')');
		}
	}

	public void populateEntries(Loader loader, byte dummy) {
		try {
			// Replaces entries by decoding every listed id at once, always with alternate set and
			// keyed by position; ids must not be null.
			this.entries = new HashMap(this.ids.length);

			for (int i = 0; i < this.ids.length; ++i) {
				int id = this.ids[i];
				BitmapFont model = ModelFactory2.loadArchive(this.flagOps, id, -873798947);
				Object decodedValue = loader.decode(this.dataOps.getData(id, (byte) 46), model, true, 1105681310);
				this.entries.put(i, new Pair(decodedValue, model));
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.z(" + ')');
		}
	}

	public int getCapacity(int dummy) {
		try {
			if (this.ids == null) {
				return 0;
			} else {
				// Two per id, one for each buffer, which is the most the counting methods can
				// return.
				return 2 * this.ids.length;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.f(" + ')');
		}
	}

	public void writeFlag(int limit, int dummy) {
		try {
			// Passes limit straight to LruCache.trim.
			this.cache.trim(limit, -924159729);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.s(" + ')');
		}
	}

	public void clearAll(int dummy) {
		try {
			this.cache.reset(16711935);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.d(" + ')');
		}
	}

	public void fillEntries(Loader loader) {
		// Same loading as populateEntries, without the exception wrapping.
		this.entries = new HashMap(this.ids.length);
		for (int i = 0; i < this.ids.length; ++i) {
			int id = this.ids[i];
			BitmapFont cacheEntry = ModelFactory2.loadArchive(this.flagOps, id, -767093476);
			Object value = loader.decode(this.dataOps.getData(id, (byte) -89), cacheEntry, true, -321057175);
			this.entries.put(i, new Pair(value, cacheEntry));
		}
	}

	public void clearEntries() {
		this.entries = null;
	}

	public int getLength() {
		return this.countEntries(false, 1759693773);
	}

	public int getEntryCount() {
		return this.countEntries(false, 2071451267);
	}

	public int countFlaggedSafe(boolean flag) {
		if (this.ids == null) {
			return 0;
		} else if (!flag && this.entries != null) {
			return this.ids.length * 2;
		} else {
			int count = 0;
			for (int i = 0; i < this.ids.length; ++i) {
				int id = this.ids[i];
				if (this.dataOps.isReady(id, (byte) 12)) {
					++count;
				}
				if (this.flagOps.isReady(id, (byte) -28)) {
					++count;
				}
			}
			return count;
		}
	}

	public void clearEntry(int dummy) {
		try {

			// Uses LruCache.clear rather than reset, as clearCacheAll does; the entries map is
			// left untouched.
			this.cache.clear(-524132750);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.x(" + ')');
		}
	}

	public int capacity() {
		if (this.ids == null) {
			return 0;
		} else {
			return 2 * this.ids.length;
		}
	}

	public void clearCacheAll()
	{
		this.cache.clear(-807805304);
	}

	public Object getObject(Loader loader, int id, boolean hasSub, boolean alternate) {
		Pair entry = this.lookupEntry(loader, id, hasSub, alternate, -1941236467);
		return null == entry ? null : entry.first;
	}

	public Object getObjectCopy(Loader loader, int id, boolean hasSub, boolean alternate) {
		Pair entry = this.lookupEntry(loader, id, hasSub, alternate, -1941236467);
		return null == entry ? null : entry.first;
	}

	public BitmapFont getModelData(Loader loader, int id) {
		Pair entry = this.lookupEntry(loader, id, true, true, -1941236467);
		return null == entry ? null : (BitmapFont) entry.second;
	}

	public BitmapFont getModelAlt(Loader loader, int id) {
		Pair cacheEntry = this.lookupEntry(loader, id, true, true, -1941236467);
		return null == cacheEntry ? null : (BitmapFont) cacheEntry.second;
	}

	/**
	 * Same lookup as lookupEntry, with exceptions left unwrapped.
	 */
	Pair lookupEntryRaw(Loader loader, int id, boolean hasSub, boolean alternate) {
		int i;
		if (-1 == id) {
			return null;
		} else {
			if (null != this.ids) {
				for (i = 0; i < this.ids.length; ++i) {
					if (id == this.ids[i]) {
						return (Pair) this.entries.get(i);
					}
				}
			}

			i = alternate ? 1 : 0;
			int key = id << 1 | i;
			Pair cachedEntry = (Pair) this.cache.get(key);
			if (cachedEntry != null) {
				if (hasSub && cachedEntry.second == null) {
					BitmapFont ds = ModelFactory2.loadArchive(this.flagOps, id, -1155728366);
					if (ds == null) {
						return null;
					}

					cachedEntry.second = ds;
				}

				return cachedEntry;
			} else {
				byte[] data = this.dataOps.getData(id, (byte) -90);
				if (null == data) {
					return null;
				} else {
					BitmapFont ds = ModelFactory2.loadArchive(this.flagOps, id, 903805158);
					if (null == ds) {
						return null;
					} else {
						Pair resultEntry;
						if (hasSub) {
							resultEntry = new Pair(loader.decode(data, ds, alternate, -278122093), ds);
						} else {
							resultEntry = new Pair(loader.decode(data, ds, alternate, 28207588), (BitmapFont) null);
						}

						this.cache.put(resultEntry, key);
						return resultEntry;
					}
				}
			}
		}
	}

	public int capacityHint() {
		if (this.ids == null) {
			return 0;
		} else {
			return 2 * this.ids.length;
		}
	}

	public void clearCacheB() {
		this.cache.reset(16711935);
	}

	public void clearCacheD()
	{
		this.cache.reset(16711935);
	}

	public void clearCacheE()
	{
		this.cache.reset(16711935);
	}

	public ResourceCache(Buffer dataOps, Buffer flagOps, int[] ids) {
		try {
			// The ids array is stored as given, without copying, and entries starts null, so a
			// listed id cannot be looked up until the entries are populated.
			this.cache = new LruCache(20);
			this.entries = null;
			this.dataOps = dataOps;
			this.flagOps = flagOps;
			if (null != ids) {
				this.ids = ids;
			} else {
				this.ids = null;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.<init>(" + ')');
		}
	}


	public void clearCacheAll2() {
		this.cache.reset(16711935);
	}

	static final void executeSubtract(ScriptFrame frame, byte dummy) {
		try {
			// Pops two ints, first from the lower slot and second from the one above it, looks up
			// first in Context2.debugLog and the type at second, and pushes that type's index.
			frame.intStackSize -= -1210124010;
			int first = frame.intStack[frame.intStackSize * -524809437];
			int second = frame.intStack[frame.intStackSize * -524809437 + 1];
			int result = Context2.debugLog.getEntryWithFlags(first, -1205712710).getTypeAt(second, 531216082).index * -1401201571;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = result;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.agv(" + ')');
		}
	}

	static final void executeFacingAngle(ScriptFrame frame, int dummy) {
		try {
			// Pops a vertical offset; the handler works only while the scene renderer reports a
			// SINGLE mover type and a NONE target mode, and throws otherwise.
			frame.intStackSize -= 1542421643;
			int offset = frame.intStack[frame.intStackSize * -524809437];
			int angle;
			if (ItemLookup.sceneRenderer.getMoverType(1034132411) == ModeState.SINGLE && ItemLookup.sceneRenderer.getTargetMode((byte) 59) == ModeFlag2.NONE) {
				TerrainUnit source = (TerrainUnit) ItemLookup.sceneRenderer.getSource(670563833);
				ModelPart target = (ModelPart) ItemLookup.sceneRenderer.getTarget(1648417252);
				Handler origin = source.getOriginAlt(-1759154144);
				// The origin is copied before it is raised, so the sphere below stays centred on
				// the unraised origin.
				Handler raised = Handler.copy(origin);
				raised.y += (float) offset;
				// The line runs through the target position along the normalised difference of the
				// target position and the raised origin; the radius is the length of the source's
				// local offset.
				Handler direction = Handler.difference(target.getPosition(1918158008), raised);
				direction.normalize();
				float radius = source.getLocalOffsetAlt(1012863835).length();
				ResourceCache.intersectSphere(target.getPosition(1899090095), direction, origin, radius, ResourceCache.hits);
				// A line that misses the sphere produces no hit and ends the handler with an
				// exception.
				if (null == ResourceCache.hits[0]) {
					throw new RuntimeException("");
				}

				Handler hit;
				// With two hits, the one farther from the target position is taken, and a tie goes
				// to hits[0].
				if (ResourceCache.hits[1] == null) {
					hit = ResourceCache.hits[0];
				} else if (Handler.difference(target.getPosition(1757876518), ResourceCache.hits[0]).length() < Handler.difference(target.getPosition(1783506715), ResourceCache.hits[1]).length()) {
					hit = ResourceCache.hits[1];
				} else {
					hit = ResourceCache.hits[0];
				}

				// The angle from the hit towards the origin wraps into 0..16383: dx = 1, dz = 0
				// gives pi/2 and 4096, while dx = -1, dz = 0 gives -4096, which the mask turns
				// into 12288.
				angle = (int) (2607.5945876176133D * (double) ResourceCache.angleOf(origin.x - hit.x, origin.z - hit.z, 579736394)) & 16383;
				// Pushes 0 and then the angle, so the angle ends on top.
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = angle;
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.alw(" + ')');
		}
	}

	static final void executeStripPrefix(ScriptFrame frame, int dummy) {
		try {
			// Pops a string and drops its first seven characters if it starts with either
			// TextTags.imageTag(0) or imageTag(1), then pushes 1 if the rest passes the local
			// player name check and 0 if not.
			String value = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			if (value.startsWith(TextTags.imageTag(0)) || value.startsWith(TextTags.imageTag(1))) {
				value = value.substring(7);
			}
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = AnimationFrameSet.isLocalPlayerName(value, 2066295762) ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.ya(" + ')');
		}
	}

	/**
	 * The angle of the vector (dx, dz) in radians, measured as Math.atan2(dx, dz) like the other yaw code
	 * (AccessChecker): callers scale it by 2607.59 (16384 / 2 pi) to the 16384-step circle.
	 */
	static float angleOf(float dx, float dz, int dummy) {
		return (float) Math.atan2(dx, dz);
	}

	/**
	 * Where the line through point along the unit vector direction meets the sphere of the given
	 * radius around centre, as executeFacingAngle uses it (the orbit sphere of the camera): hits[0]
	 * and hits[1] receive the two points (nearer end of the line first), hits[1] is null when the
	 * line only touches the sphere, and both are null when it misses.
	 */
	static void intersectSphere(Handler point, Handler direction, Handler centre, float radius, Handler[] hits) {
		float mx = point.x - centre.x;
		float my = point.y - centre.y;
		float mz = point.z - centre.z;
		// With a unit direction, the points point + t * direction on the sphere satisfy t^2 + 2bt
		// + c = 0, so t = -b ± sqrt(b^2 - c); for point (0,0,-5), direction (0,0,1), centre
		// (0,0,0) and radius 1, b = -5, c = 24 and disc = 1, giving t = 4 and 6 and the hits
		// (0,0,-1) and (0,0,1).
		float b = mx * direction.x + my * direction.y + mz * direction.z;
		float c = mx * mx + my * my + mz * mz - radius * radius;
		float disc = b * b - c;
		// Both slots are cleared first, so a miss leaves nothing behind from an earlier call on
		// the shared array.
		hits[0] = null;
		hits[1] = null;
		if (disc < 0.0F) {
			return;
		}
		float root = (float) Math.sqrt(disc);
		float near = -b - root;
		hits[0] = new Handler(point.x + near * direction.x, point.y + near * direction.y, point.z + near * direction.z);
		if (root > 0.0F) {
			float far = -b + root;
			hits[1] = new Handler(point.x + far * direction.x, point.y + far * direction.y, point.z + far * direction.z);
		}
	}

	static void resetClientState(int state, String message, boolean flag, byte dummy) {
		try {
			// Clears and reloads scene state in a fixed order; the resource cache's entries are
			// dropped and rebuilt from client.graphicsRate before the sprites and scene assets
			// load.
			MapSceneDef.clear(-276132442);
			GameStateReset.clearGameState((byte) -5);
			TextResolver.resizeCanvas(1665668123);
			Cache.loadScene(state, message, flag, (byte) -11);
			GameLoader.resourceCache.resetEntries((short) 30793);
			GameLoader.resourceCache.populateEntries(client.graphicsRate, (byte) 1);
			SceneEntity.loadCacheSprites(client.toolkit, 2140443682);
			ResourceLoader3.loadSceneAssets(client.toolkit, RangeTable.pendingOp, 215151386);
			ModelCache4.resetState(-1964115909);
			PendingSlots.initCacheSlots(IndexedMapCache.pool, (short) 4999);
			UiState.reset((byte) -84);
			PriorityLevel.applyDisplayFlags(301481299);
			// Then the game state moves on: 16 to 12, 19 to 18, 17 to 13, 3 to 5 and 14 to 0,
			// while 5 starts StateTransition, 9 and 11 run StateReset, and any other state is left
			// alone. State 3 is tested first, so its move to 5 does not also start the transition
			// in this call.
			if (16 == client.gameState * -1805158297) {
				client.setGameState(12, -48510682);
			} else if (client.gameState * -1805158297 == 19) {
				client.setGameState(18, -1148753233);
			} else if (17 == -1805158297 * client.gameState) {
				client.setGameState(13, -868362636);
			} else if (client.gameState * -1805158297 == 3) {
				client.setGameState(5, 884166428);
			} else if (11 != -1805158297 * client.gameState && 9 != -1805158297 * client.gameState) {
				if (-1805158297 * client.gameState == 14) {
					client.setGameState(0, 480395373);
				} else if (-1805158297 * client.gameState == 5) {
					StateTransition.begin(false, (byte) -7);
				}
			} else {
				StateReset.run((byte) 1);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.er(" + ')');
		}
	}

	static void initColorTables(int dummy) {
		try {
			// Only Palette.rgb is checked, and once it is set the method returns at once.
			if (Palette.rgb != null) {
				return;
			}
			Palette.rgb = new int[65536];
			Palette.bgr = new int[65536];
			// Math.random puts the gamma in [0.685, 0.715) for each build.
			double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);
			for (int i = 0; i < 65536; ++i) {
				// Each 16-bit index splits into 6 hue, 3 saturation and 7 lightness bits: 3205
				// (0xC85) gives hue 3, saturation 1 and lightness 5, which become 3/64 + 1/128,
				// 1/8 + 1/16 and 5/128, since hue and saturation gain half a step.
				int hueBits = i >> 10 & 63;
				int saturationBits = i >> 7 & 7;
				int lightnessBits = i & 127;
				double hue = (double) hueBits / 64.0D + 0.0078125D;
				double saturation = (double) saturationBits / 8.0D + 0.0625D;
				double lightness = (double) lightnessBits / 128.0D;
				double red = lightness;
				double green = lightness;
				double blue = lightness;
				if (saturation != 0.0D) {
					double upper;
					// HSL to RGB: upper and lower bound every channel, and the red and blue hues
					// are the base hue shifted a third each way and wrapped back into 0..1.
					if (lightness < 0.5D) {
						upper = lightness * (1.0D + saturation);
					} else {
						upper = lightness + saturation - lightness * saturation;
					}

					double lower = 2.0D * lightness - upper;
					double redHue = hue + 0.3333333333333333D;
					if (redHue > 1.0D) {
						--redHue;
					}

					double greenHue = hue;
					double blueHue = hue - 0.3333333333333333D;
					if (blueHue < 0.0D) {
						++blueHue;
					}

					// Each channel ramps up over the first sixth of the hue circle, holds at upper
					// until one half, ramps down until two thirds, then stays at lower.
					if (redHue * 6.0D < 1.0D) {
						red = lower + (upper - lower) * 6.0D * redHue;
					} else if (redHue * 2.0D < 1.0D) {
						red = upper;
					} else if (redHue * 3.0D < 2.0D) {
						red = lower + (upper - lower) * (0.6666666666666666D - redHue) * 6.0D;
					} else {
						red = lower;
					}

					if (greenHue * 6.0D < 1.0D) {
						green = lower + (upper - lower) * 6.0D * greenHue;
					} else if (greenHue * 2.0D < 1.0D) {
						green = upper;
					} else if (greenHue * 3.0D < 2.0D) {
						green = lower + (upper - lower) * (0.6666666666666666D - greenHue) * 6.0D;
					} else {
						green = lower;
					}

					if (blueHue * 6.0D < 1.0D) {
						blue = lower + (upper - lower) * 6.0D * blueHue;
					} else if (blueHue * 2.0D < 1.0D) {
						blue = upper;
					} else if (blueHue * 3.0D < 2.0D) {
						blue = lower + (upper - lower) * (0.6666666666666666D - blueHue) * 6.0D;
					} else {
						blue = lower;
					}
				}

				// Each channel is raised to the gamma and scaled by 256 with truncation; rgb packs
				// red highest and masks to 24 bits, while bgr packs blue highest with no mask.
				double redPow = Math.pow(red, gamma);
				double greenPow = Math.pow(green, gamma);
				double bluePow = Math.pow(blue, gamma);
				int r = (int) (redPow * 256.0D);
				int g = (int) (greenPow * 256.0D);
				int b = (int) (bluePow * 256.0D);
				Palette.rgb[i] = b + ((g << 8) + (r << 16)) & 0xFFFFFF;
				Palette.bgr[i] = (b << 16) + (g << 8) + r;
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "nz.j(" + ')');
		}
	}
}
