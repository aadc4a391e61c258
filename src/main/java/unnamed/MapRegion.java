/*
 * Builds and holds the client's map scene for one region. A request picks a load kind, and a
 * loader records which map squares the region needs; for chunk-copied kinds it also records which
 * 8×8 source chunks each chunk takes. The loader then calls buildSquares to move the region's
 * centre and origin, and loadScene is polled until every archive group and pending object is
 * available. Only then does loadScene build terrain, locations and an optional overlay through
 * SceneRegion builders into a new Context2 scene. A region with local set builds away from the
 * live one and at the end swaps itself in as client.world, passing origin, view and flags across
 * through applyStateFrom and adjustOrigin; many members repeat others under other names, and the
 * file ends with static script-stack operations.
 */
package unnamed;

import java.util.HashMap;

public class MapRegion {

	/**
	 * When true, loading messages and fallbackProvider ticks are skipped, short sleeps are put
	 * between build steps, and loadScene ends by making this region client.world.
	 */
	boolean local;
	/**
	 * Read only when statsPending is set: after a build completes, loadScene and buildScene
	 * subtract it, through its long multiplier, from client.currentTime and print the difference.
	 * They then clear statsPending, so the timing is printed once per request.
	 */
	public long startTime;
	/**
	 * The scene the last build produced. Each build calls releaseScene before creating a new
	 * Context2. clearSceneB and saveAndReleaseScene move its object cache into cachedObjects
	 * before dropping it, so the next scene can restore that cache.
	 */
	Context2 scene;
	/**
	 * Builder for the four base levels, created in each build after the scene. It is released at
	 * the end of the build, but the field keeps the object, so getFloorFiles can still read its
	 * tileSettings afterwards; releaseScene sets it to null.
	 */
	SceneRegion renderer;
	/**
	 * Builder for the single overlay level, created only when a build decides it has an overlay;
	 * otherwise it stays null from releaseScene. It takes its level 0 heights from renderer, so
	 * renderer's terrain must be read first.
	 */
	SceneRegion overlayRenderer;
	/**
	 * Tile coordinates of the region's lowest corner; every per-square placement subtracts it, for
	 * example square x 50 gives 50 * 64 - baseX. buildSquares replaces the object rather than
	 * changing it, which is what lets previousOrigin keep the old values.
	 */
	LocationInfo origin;
	/**
	 * The origin before the last move. adjustOrigin uses origin minus previousOrigin as the tile
	 * shift for actors, paths, locations and camera state. buildSquares puts a (0, 0, 0) origin
	 * here when origin is null, so the first shift is measured from zero.
	 */
	LocationInfo previousOrigin;
	/**
	 * One entry per level and 8×8 tile chunk, and -1 marks an empty chunk. Otherwise bits 1-2 hold
	 * rotation, bits 3-13 the source chunk y, bits 14-23 the source chunk x and bits 24-25 the
	 * source level. The instance loaders pack it, loadStandardRegion reads it from the packet, and
	 * the chunk-based terrain and location passes unpack it.
	 */
	int[][][] collisionFlags;
	/**
	 * Per-tile arrays indexed [x][y], allocated zeroed by the region-definition setters at the
	 * current size; this class only allocates and returns them.
	 */
	int[][] heightMap;
	int[][] floorMap;
	/**
	 * Region width and height in tiles. Each read of sizeX multiplies it by the same constant, and
	 * each read of sizeY by its own, so a new read must copy an existing one exactly. Every
	 * per-tile and per-chunk array is sized from these fields, which change only inside the
	 * region-definition setters that reallocate those arrays.
	 */
	int sizeX;
	int sizeY;
	/**
	 * Area metadata for the map under centerTile. buildSquares sets it to null so the next
	 * loadScene poll fetches it again. When no named file exists for that tile, loadScene stores
	 * an empty ChunkLoader(0), so later polls skip the lookup.
	 */
	ChunkLoader sceneData;
	/**
	 * Per-plane tile marks [level][x][y]. The setters replace the whole array, and the
	 * region-definition setters allocate a zeroed one of the current size.
	 */
	byte[][][] tileShapes;
	/**
	 * Tile found at the middle of the area by buildSquares. Its regionId names the metadata file
	 * that loadScene checks and loads; when it is null, loadScene takes the empty-table branch.
	 */
	Entity centerTile;
	/**
	 * Centre of the last build request in 8-tile chunk units; for example, with a 104-tile width,
	 * centre 400 gives origin x (400 - 6) * 8 = 3152. buildSquares compares against it to skip a
	 * repeated request, and the group-discard pass after a build derives the loaded square range
	 * from it.
	 */
	int centerX;
	int centerY;
	/**
	 * The region definition for this map region.
	 */
	ValueEnum regionDef;
	/**
	 * Per-level tile flags allocated at the region size. releaseScene calls clearAllFlags on it
	 * rather than allocating a new one, so holders of the reference keep the same object across
	 * builds of the same size.
	 */
	CollisionMap collisionMap;
	/**
	 * Kind of the current load, set from the request and refined by loadStandardRegion's mode.
	 * loadScene asks isVisibleFor on it to choose between the per-square passes and the per-chunk
	 * passes that read collisionFlags. adjustOrigin keeps out-of-range locations only for
	 * KEY_DYNAMIC_PERSISTENT.
	 */
	Display loadState;
	/**
	 * Kind of the load before this one. notifyStateChange compares it with loadState to decide
	 * whether the NPC table is emptied, then stores the current kind here; the instance loaders
	 * set it directly.
	 */
	Display prevLoadState;
	/**
	 * Raw file bytes per square, in the same slot order as squareIds and fileIds. A loader
	 * allocates them with null entries, and on each poll loadScene fills every entry still null
	 * from the archive, so bytes fetched on an earlier poll are kept.
	 */
	byte[][] terrainData;
	byte[][] objectData;
	/**
	 * NPC spawn files per square. Only the settings-driven loaders allocate it; the packet and
	 * instance loaders set it to null, so loadScene neither fetches spawn files nor calls
	 * applyBridgeLayer for those loads.
	 */
	byte[][] spawnData;
	byte[][] overlayTerrainData;
	byte[][] overlayObjectData;
	/**
	 * Square ids as (squareX << 8) + squareY: square (50, 51) is 12851, and decoding uses >> 8 for
	 * x and & 0xff for y. Loaders fill the slots from index 0 with no gaps.
	 */
	int[] squareIds;
	/**
	 * Archive group ids from packSquare for the same squares; square (50, 51) gives 50 | 51 << 7 =
	 * 6578. loadScene checks readiness and fetches files by these ids.
	 */
	int[] fileIds;
	/**
	 * Number of filled square slots, stored scaled like sizeX. The per-square loops in loadScene
	 * stop at this count, and the arrays can be longer than it.
	 */
	int fileCount;
	/**
	 * Set by resetMemory from the region width on every build; getZoom and its copies return it.
	 */
	int zoom;
	/**
	 * Environment manager sized in 8-tile chunks. A definition change creates a new one through
	 * loadViewState, and a local region shares the live region's. applyStateFrom calls swapWith on
	 * it before the handover.
	 */
	EnvironmentManager mapView;
	/**
	 * The number of missing map squares.
	 */
	int missingCount;
	/**
	 * Highest missingCount seen since the last reset, and the divisor of the group load
	 * percentage. loadScene only raises it; setFileState and the resetLoadState copies put back
	 * its start value.
	 */
	int missingThreshold;
	/**
	 * The number of objects still waiting to be loaded.
	 */
	int pendingCount;
	/**
	 * The highest number of pending objects seen, used for the load percentage.
	 */
	int maxPending;
	/**
	 * Cycle at which pendingCount last changed, or zero until a change is seen. While the count
	 * then stays the same, loadScene sends one move request on the poll where exactly 1000 cycles
	 * have passed since this mark.
	 */
	int lastRetryTick;
	int lastFrame;
	/**
	 * Definition source passed to the pending-object count, to both SceneRegion builders, and to
	 * the effect lookups in adjustOrigin that size each location's footprint.
	 */
	ModeWidget textures;
	/**
	 * Replaced by a new empty ComponentFactory in every build; the constructor gives it one made
	 * with four zero arguments.
	 */
	ComponentFactory flagMap;
	/**
	 * Chosen once per build as -0.05 + Math.random() / 10. Math.random returns values in [0, 1),
	 * so dividing by 10 gives [0, 0.1) and the result lies in [-0.05, 0.05).
	 */
	float shade;
	/**
	 * Progress of loadScene. It is NONE after a reset and AWAITING_FILES while archive groups or
	 * the metadata file are missing. It becomes AWAITING_OBJECTS while pending objects remain, and
	 * COMPLETE once the build begins.
	 */
	ModeFlag3 loadPhase;
	/**
	 * Object cache carried from one scene to the next. clearSceneB or saveAndReleaseScene take it
	 * from the old scene, and each build hands it to the new scene's restoreCache.
	 */
	HashMap cachedObjects;
	/**
	 * Set outside this class. When true, the next build that completes prints the time since
	 * startTime and then clears it.
	 */
	public boolean statsPending;

	/**
	 * Like most accessors here, it rethrows any RuntimeException through ErrorWrapper with a short
	 * tag naming the method, so the failure carries a marker of where it passed through.
	 */
	public int getSizeY(int i1) {
		try {
			return sizeY * 192539169;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.w(" + ')');
		}
	}

	public Display getLoadState(int i1) {
		try {
			return loadState;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.z(" + ')');
		}
	}

	/** Whether the scene is built (loadScene/buildScene reached COMPLETE); StateFlag's script op pushes it. */
	public boolean isReady() {
		return ModeFlag3.COMPLETE == loadPhase;
	}

	public ModeFlag3 getPhase(int i1) {
		try {
			return loadPhase;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.i(" + ')');
		}
	}

	/**
	 * Group load progress: 100 minus a share computed from missingCount over missingThreshold, the
	 * highest count seen, so it rises as groups arrive. getTileCount(), getBaseSizeC and
	 * getBaseSizeE compute the same value.
	 */
	public int getLoadPercent(int i1) {
		try {
			return 100 - missingCount * 1581674260 / (1030048563 * missingThreshold);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.t(" + ')');
		}
	}

	/**
	 * Starts a load of the squares around the camera, using the region definition chosen in the
	 * settings. It takes the same steps as resetStateFromGame, reloadFromSettings,
	 * restoreFromSettings and refreshFromSettings.
	 */
	void rebuildFromSettings() {
		// The definition must come first: a change reallocates every per-tile array and sets sizeX
		// and sizeY, which the square range below depends on.
		setRegionDef(ValueEnum.fromValue(Display.uiState.quests.getValue(1237322909)), -464324661);

		int baseX = -304916251 * origin.baseX;
		int baseY = origin.baseY * -487893351;
		// Converts the current origin to 8-tile chunk units and adds the camera position shifted
		// right by 12, giving the new centre in chunk units. For example, base x 3152 gives 394
		// before the camera term is added.
		int originSquareX = (baseX >> 3) + (874104703 * CameraX.keyNumber >> 12);
		int originSquareY = (PlayerSync.playerTotal * -1414455579 >> 12) + (baseY >> 3);

		// Puts the manager on level 0 at (8, 8) and clears spareCount before the square list is
		// rebuilt. These are globals, so every other reader sees the reset at once.
		GameHolder.manager.level = 0;
		Container2.spareCount = 0;
		GameHolder.manager.placeAt(8, 8, (byte) 102);

		// Room for 18 squares in each per-square array; only squares that pass the terrain check
		// below take a slot.
		int dynamicSquareCount = 18;
		squareIds = new int[dynamicSquareCount];
		fileIds = new int[dynamicSquareCount];
		terrainData = new byte[dynamicSquareCount][];
		objectData = new byte[dynamicSquareCount][];
		spawnData = new byte[dynamicSquareCount][];
		overlayTerrainData = new byte[dynamicSquareCount][];
		overlayObjectData = new byte[dynamicSquareCount][];

		int index = 0;
		// Walks the squares that cover the centre plus or minus width/16 chunks, eight chunks to a
		// square. With a 104-tile width (104 >> 4 = 6) and centre 400, the x range is 394 / 8 = 49
		// to 406 / 8 = 50, so two columns.
		for (int currentSquareX = (originSquareX - (108021607 * sizeX >> 4)) / 8; currentSquareX <= (originSquareX + (108021607 * sizeX >> 4)) / 8; currentSquareX++) {
			for (int currentSquareY = (originSquareY - (sizeY * 192539169 >> 4)) / 8; currentSquareY <= ((sizeY * 192539169 >> 4) + originSquareY) / 8; currentSquareY++) {
				int squareId = (currentSquareX << 8) + currentSquareY;
				// A square is kept only if the archive lists a terrain file for its group. Squares
				// with none take no slot, so the kept squares are packed from index 0.
				if (OpcodeMode.pendingOp.hasFile(packSquare(currentSquareX, currentSquareY, 1515491086), 1992277319 * MapFileType.TERRAIN.fileId, -832116722)) {
					squareIds[index] = squareId;
					fileIds[index] = packSquare(currentSquareX, currentSquareY, 2066976637);
					index++;
				}
			}
		}

		// Stores the count of kept squares, scaled on write like the other counters.
		fileCount = -250912555 * index;

		int codeId;
		// Maps the current game state to the code passed to buildSquares, which the live region
		// then sets as its game state: 16 to 12, 17 to 13, 19 to 18 and 14 to 0. Any other state
		// throws, with the state in the message, before buildSquares changes anything.
		if (16 == -1805158297 * client.gameState) {
			codeId = 12;
		} else if (-1805158297 * client.gameState == 17) {
			codeId = 13;
		} else if (19 == -1805158297 * client.gameState) {
			codeId = 18;
		} else if (14 == -1805158297 * client.gameState) {
			codeId = 0;
		} else
			throw new RuntimeException("" + -1805158297 * client.gameState);

		// combine is false, so if the centre equals the stored one, buildSquares returns without
		// touching origin, sceneData or game state.
		buildSquares(originSquareX, originSquareY, codeId, false, (byte) -122);
	}

	/**
	 * Null right after a move, until loadScene has fetched or replaced the table.
	 */
	public ChunkLoader getSceneDataLoader() {
		return sceneData;
	}

	/**
	 * A local region takes over the live region's square lists, files, grids, view and position,
	 * so its build reuses data already fetched. The live region instead steps the game state back
	 * to its loading form.
	 */
	public void applyLocalRegion() {
		if (local) {
			// The load counters are reset before sharing, so loadScene on this region starts at
			// NONE with a fresh threshold and retry mark.
			setFileState(125435432);
			MapRegion old = client.world;
			// These are reference copies: both regions now hold the same arrays and objects. A
			// file fetched into terrainData by one is seen by the other, while a later allocation
			// by either replaces only its own field.
			fileCount = 1 * old.fileCount;
			squareIds = old.squareIds;
			fileIds = old.fileIds;
			terrainData = old.terrainData;
			objectData = old.objectData;
			spawnData = old.spawnData;
			overlayTerrainData = old.overlayTerrainData;
			overlayObjectData = old.overlayObjectData;
			collisionMap = old.collisionMap;
			mapView = old.mapView;
			collisionFlags = old.collisionFlags;
			lastFrame = old.lastFrame * 1;
			zoom = old.zoom * 1;
			centerTile = old.centerTile;
			sceneData = old.sceneData;
			heightMap = old.heightMap;
			floorMap = old.floorMap;
			tileShapes = old.tileShapes;
			loadState = old.loadState;
			regionDef = old.regionDef;
			origin = old.origin;
			previousOrigin = old.previousOrigin;
			centerX = old.centerX * 1;
			centerY = 1 * old.centerY;
			sizeX = old.sizeX * 1;
			sizeY = old.sizeY * 1;
		} else {
			// Maps state 16 to 12, 19 to 18, 17 to 13, 3 to 5 and 14 to 0; any other state is left
			// unchanged.
			if (16 == -1805158297 * client.gameState)
				client.setGameState(12, -580059123);
			else if (-1805158297 * client.gameState == 19)
				client.setGameState(18, 898171852);
			else if (-1805158297 * client.gameState == 17)
				client.setGameState(13, 861172456);
			else if (3 == -1805158297 * client.gameState)
				client.setGameState(5, -1295830678);
			else if (14 == -1805158297 * client.gameState)
				client.setGameState(0, -1920792995);
		}
	}

	/**
	 * Calls the view's rebuild for this region with no saved state, the same call releaseSceneB
	 * and redrawViewB make.
	 */
	public void redrawView() {
		mapView.rebuild(this, null, 0, (byte) 27);
	}

	/**
	 * Places the locations from each square's file at the square's local corner, like
	 * drawFloorLayerD. The live region ticks the fallback provider before each square, and a local
	 * one sleeps 10 ms after each.
	 */
	void drawObjectLayer(SceneRegion sceneRegion, byte[][] dataSrc) {
		for (int square = 0; square < 331798653 * fileCount; square++) {
			byte[] data = dataSrc[square];
			if (null != data) {
				int bx = 64 * (squareIds[square] >> 8) - -304916251 * origin.baseX;
				int by = (squareIds[square] & 0xff) * 64 - origin.baseY * -487893351;
				if (!local)
					StackOpcodes.fallbackProvider.tick((byte) 11);
				sceneRegion.readLocations(client.toolkit, data, bx, by, 1989447649);
				if (local)
					sleep(10, 1061657928);
			}
		}
	}

	/**
	 * Polled until it returns true. Each call checks archive groups and metadata, then pending
	 * objects, and returns false with loadPhase naming what is awaited. When nothing is missing,
	 * the same call builds the whole scene, hands it over if local, and advances the game state.
	 */
	public boolean loadScene(int i1) {
		try {
			if (!this.local) {
				// The live region calls NameEncoder.flushOutput before each poll; the local one
				// skips it, as it skips every UI and network step below.
				NameEncoder.flushOutput(false, -1611047402);
			}
			// missingCount is recounted from zero on each poll, so it reports only the groups
			// still absent on this call.
			missingCount = 0;
			for (int square = 0; square < 331798653 * fileCount; square++) {
				if (!OpcodeMode.pendingOp.isGroupReady(fileIds[square], (byte) 87)) {
					missingCount += 1249457221;
				}
			}
			// The metadata file is handled once per move. If the centre tile's named file exists
			// but is not ready, it counts as one more missing group; if there is no such file, an
			// empty ChunkLoader is stored so later polls skip this block.
			if (sceneData == null) {
				if (null != this.centerTile && MoveState.currentOp.hasFileNamed(this.centerTile.regionId, 897449817)) {
					if (!MoveState.currentOp.isNamedEntryReady(this.centerTile.regionId, -531825971)) {
						missingCount += 1249457221;
					} else {
						sceneData = ArchiveLoader2.loadMetaTable(MoveState.currentOp, this.centerTile.regionId, client.sceneConfig, 1442011575);
					}
				} else {
					sceneData = new ChunkLoader(0);
				}
			}
			// With anything missing, raises missingThreshold to the current count when that is
			// larger, so the percentage is measured against the worst count seen. It then returns
			// before any file bytes are read.
			if (-413679987 * missingCount > 0) {
				if (1030048563 * missingThreshold < -413679987 * missingCount) {
					missingThreshold = missingCount * -302723265;
				}
				loadPhase = ModeFlag3.AWAITING_FILES;
				return false;
			}
			// Every group is ready at this point, so each slot still null is filled from the
			// archive; slots already filled keep their bytes and are not fetched again.
			for (int square = 0; square < 331798653 * fileCount; square++) {
				if (null == terrainData[square]) {
					terrainData[square] = OpcodeMode.pendingOp.getFile(fileIds[square], 1992277319 * MapFileType.TERRAIN.fileId, (byte) 120);
				}
				if (objectData[square] == null) {
					objectData[square] = OpcodeMode.pendingOp.getFile(fileIds[square], 1992277319 * MapFileType.OBJECTS.fileId, (byte) 10);
				}
				if (null == overlayTerrainData[square]) {
					overlayTerrainData[square] = OpcodeMode.pendingOp.getFile(fileIds[square], MapFileType.OVERLAY_TERRAIN.fileId * 1992277319, (byte) 102);
				}
				if (overlayObjectData[square] == null) {
					overlayObjectData[square] = OpcodeMode.pendingOp.getFile(fileIds[square], MapFileType.OVERLAY_OBJECTS.fileId * 1992277319, (byte) 26);
				}
				// Spawn files are fetched only for loads that allocated spawnData.
				if (null != spawnData && null == spawnData[square]) {
					spawnData[square] = OpcodeMode.pendingOp.getFile(fileIds[square], MapFileType.SPAWNS.fileId * 1992277319, (byte) 68);
				}
			}
			// Keeps the previous poll's pending count, so an unchanged count can be told apart
			// from progress.
			int previousPending = pendingCount * 847448249;
			// countPendingObjects may set these to the position of a pending object; otherwise
			// they keep -1.
			IntHolder missingY = new IntHolder(-1);
			IntHolder missingX = new IntHolder(-1);
			pendingCount = 0;
			for (int square = 0; square < fileCount * 331798653; square++) {
				byte[] data = objectData[square];
				if (null != data) {
					int bx = (squareIds[square] >> 8) * 64 - origin.baseX * -304916251;
					int by = (squareIds[square] & 0xff) * 64 - origin.baseY * -487893351;
					// For kinds where isVisibleFor holds, the square's local corner is replaced by
					// a fixed (10, 10) before counting, so the count does not depend on where the
					// square lies in the region.
					if (loadState.isVisibleFor(1492655747)) {
						bx = 10;
						by = 10;
					}
					// Counts the pending objects in the square's base object file; the overlay
					// object file below is counted the same way and added to the total.
					int pending = ScriptContext.countPendingObjects(textures, data, bx, by, sizeX * 108021607, 192539169 * sizeY, missingX, missingY, -1469923331);
					if (pending > 0) {
						pendingCount += pending * 1452178825;
					}
				}
				byte[] overlayData = overlayObjectData[square];
				if (null != overlayData) {
					int bx = (squareIds[square] >> 8) * 64 - origin.baseX * -304916251;
					int by = (squareIds[square] & 0xff) * 64 - origin.baseY * -487893351;
					if (loadState.isVisibleFor(1492655747)) {
						bx = 10;
						by = 10;
					}
					int pending = ScriptContext.countPendingObjects(textures, overlayData, bx, by, sizeX * 108021607, sizeY * 192539169, missingX, missingY, -1124155470);
					if (pending > 0) {
						pendingCount += 1452178825 * pending;
					}
				}
			}
			// While objects are pending, the build waits. An unchanged count keeps lastRetryTick;
			// exactly 1000 cycles after the last change, one move request naming the reported
			// position and the count is sent. A changed count restarts the mark at the current
			// cycle.
			if (847448249 * pendingCount > 0) {
				if (previousPending == 847448249 * pendingCount) {
					if (0 != 216086797 * lastRetryTick && client.cycle - lastRetryTick * 216086797 == 1000) {
						Tile.sendMoveRequest(missingX.value * -1348773411, missingY.value * -1348773411, 847448249 * pendingCount, -433921291);
						client.currentTime(114904773);
					}
				} else {
					lastRetryTick = -1464648251 * client.cycle;
				}
				// Keeps maxPending at the largest pending count seen, the divisor of
				// getCameraLoad.
				if (maxPending * -2006144977 < pendingCount * 847448249) {
					maxPending = pendingCount * 1470577559;
				}
				loadPhase = ModeFlag3.AWAITING_OBJECTS;
				return false;
			}
			// The 100% message is drawn only when this load waited at least once. A load whose
			// first poll finds everything leaves loadPhase at NONE and skips the message.
			if (!this.local && ModeFlag3.NONE != loadPhase) {
				TextRenderer.drawTextBox(FontHolder.loadingMessage.lookup(client.language, 1192540385) + TextTags.lineBreakTag + "(100%)", true, client.toolkit,
						SceneEntity.p12Font, SceneEntity.p12Metrics, 544461301);
			}
			// COMPLETE is set before the build begins, so isReady reports true from here on, even
			// while the steps below are still running.
			loadPhase = ModeFlag3.COMPLETE;
			if (!this.local && StackOpcodes.fallbackProvider != null) {
				StackOpcodes.fallbackProvider.tick((byte) -6);
			}
			// Clears the cached model buffers of all 2048 player slots and of every NPC array
			// entry before the new scene exists.
			if (!this.local) {
				for (int index = 0; index < 2048; index++) {
					PlayerInfo player = client.players[index];
					if (player != null) {
						player.modelBuffers = null;
					}
				}
				for (int index = 0; index < client.npcArray.length; index++) {
					CacheEntry3 cacheEntry = client.npcArray[index];
					if (cacheEntry != null) {
						((Actor) cacheEntry.value).modelBuffers = null;
					}
				}
			}
			if (!this.local) {
				SceneReset.clearCaches(true, (byte) 35);
			}
			// An overlay layer is built only when the sounds setting's state is 2 and at least one
			// square has an overlay object or terrain file; the loop stops at the first such
			// square.
			boolean hasOverlay = false;
			if (Display.uiState.sounds.getState((byte) 4) == 2) {
				for (int square = 0; square < fileCount * 331798653; square++) {
					if (overlayObjectData[square] != null || null != overlayTerrainData[square]) {
						hasOverlay = true;
						break;
					}
				}
			}
			// The detail level comes from the quality setting's level, and an advanced toolkit
			// gets one step more.
			int detail = ModeKind.forValue(Display.uiState.qualitySetting.getLevel(-65535), -1309448439).level * 1920562856;
			if (client.toolkit.isAdvanced()) {
				detail++;
			}
			// resetMemory sets zoom from the width, and releaseScene drops the old builders, view
			// data and scene before the new Context2 is made. That way nothing from the last build
			// is written into the new scene.
			resetMemory(-940102435);
			releaseScene((byte) 8);
			scene = new Context2(client.toolkit, 9, 4, 108021607 * sizeX, 192539169 * sizeY, detail, hasOverlay, client.toolkit.getLightCapacity() > 0);
			scene.setOverlayActive(false, (byte) -97);
			scene.setDetail(client.detailLevel * 934146167, 1939061710);
			// Gives the new scene the object cache kept from the previous one. A region whose
			// scene was released through releaseScene alone passes whatever map it already holds.
			scene.restoreCache(cachedObjects, (byte) 24);
			// A nonzero client detail level selects the default light preset; zero clears the
			// preset.
			if (0 != 934146167 * client.detailLevel) {
				scene.setLightPreset(LightPreset.DEFAULT, -1298845481);
			} else {
				scene.setLightPreset(null, -1906439656);
			}
			flagMap = new ComponentFactory();
			shade = -0.05F + (float) (Math.random() / 10.0);
			// Four-level builder over the whole region. Its switches are copied from the UI
			// settings before any terrain is read.
			renderer = new SceneRegion(scene, textures, 4, sizeX * 108021607, sizeY * 192539169, false, collisionMap, mapView);
			renderer.initialize(175911002);
			renderer.brightness = Display.uiState.gamma.getValue(1556989232) * -1940770217;
			renderer.waterEnabled = Display.uiState.sounds.getState((byte) 4) == 2;
			renderer.groundEnabled = Display.uiState.groundSetting.getMode((byte) -13) == 1;
			renderer.shadowsEnabled = Display.uiState.shadowSetting.getValue(1342713614) == 1;
			renderer.texturesEnabled = Display.uiState.tasks.getLevel(1177495854) == 1;
			// Kinds where isVisibleFor is false read whole square terrain files. The others read
			// single chunks through the descriptors in collisionFlags.
			if (!loadState.isVisibleFor(1492655747)) {
				drawFloorLayerB(renderer, terrainData, -254712510);
			} else {
				drawFloorLayerC(renderer, terrainData, -895337937);
			}
			if (this.local) {
				sleep(50, 1266901738);
			}
			// The view is sized in 8-tile chunks and attached to this region before the overlay
			// and object passes run.
			mapView.setSize(108021607 * sizeX >> 4, 192539169 * sizeY >> 4, -1903787024);
			mapView.attach(this, 2040524545);
			// Overlay work is bracketed by setOverlayActive(true) and setOverlayActive(false) on
			// the scene, and the base passes run with it false.
			if (hasOverlay) {
				scene.setOverlayActive(true, (byte) -15);
				overlayRenderer = new SceneRegion(scene, textures, 1, 108021607 * sizeX, sizeY * 192539169, true, collisionMap, mapView);
				overlayRenderer.initialize(719092116);
				overlayRenderer.brightness = Display.uiState.gamma.getValue(-1849860937) * -1940770217;
				overlayRenderer.waterEnabled = Display.uiState.sounds.getState((byte) 4) == 2;
				overlayRenderer.groundEnabled = Display.uiState.groundSetting.getMode((byte) -59) == 1;
				overlayRenderer.shadowsEnabled = Display.uiState.shadowSetting.getValue(1990991913) == 1;
				overlayRenderer.texturesEnabled = Display.uiState.tasks.getLevel(1177495854) == 1;
				if (!loadState.isVisibleFor(1492655747)) {
					drawFloorLayerB(overlayRenderer, overlayTerrainData, 384215560);
					if (!this.local) {
						NameEncoder.flushOutput(true, -2062493697);
					}
				} else {
					drawFloorLayerC(overlayRenderer, overlayTerrainData, -895337937);
					if (!this.local) {
						NameEncoder.flushOutput(true, -1918936023);
					}
				}
				// The overlay copies level 0 heights from the base builder and computes its own.
				// Only afterwards does the base builder compute its heights using the overlay's
				// tileHeights, so this block must come before that call.
				overlayRenderer.setBaseHeights(0, renderer.tileHeights[0], -1574538121);
				overlayRenderer.computeHeights(client.toolkit, (int[][][]) null, 1567584805);
				scene.setOverlayActive(false, (byte) -28);
				if (this.local) {
					sleep(50, -1472928377);
				}
			}
			renderer.computeHeights(client.toolkit, hasOverlay ? overlayRenderer.tileHeights : (int[][][]) null, 1380059690);
			// Square-based kinds place locations per square and, when spawnData exists, spawn NPCs
			// through applyBridgeLayer. Chunk-copied kinds place locations per chunk and never
			// spawn.
			if (!loadState.isVisibleFor(1492655747)) {
				if (!this.local) {
					NameEncoder.flushOutput(true, -501198547);
				}
				drawFloorLayerD(renderer, objectData, 743666866);
				if (null != spawnData) {
					applyBridgeLayer(-1710007333);
				}
			} else {
				if (!this.local) {
					NameEncoder.flushOutput(true, -1074747995);
				}
				drawFloorLayerE(renderer, objectData, 640942871);
			}
			if (!this.local) {
				NameEncoder.flushOutput(true, 38761867);
			}
			// With an overlay, the base tiles are built against the scene's base layer 0, and
			// ground blocks follow. The overlay's tiles are built later, against overlay layer 0.
			renderer.buildTiles(client.toolkit, hasOverlay ? scene.baseLayers[0] : null, null, (byte) -32);
			if (this.local) {
				sleep(75, -256026159);
			}
			renderer.buildGroundBlocks(client.toolkit, false, (byte) 0);
			if (this.local) {
				sleep(75, 403806793);
			}
			if (!this.local) {
				NameEncoder.flushOutput(true, -63741917);
			}
			if (hasOverlay) {
				scene.setOverlayActive(true, (byte) -98);
				if (!this.local) {
					NameEncoder.flushOutput(true, 16788171);
				}
				if (!loadState.isVisibleFor(1492655747)) {
					drawFloorLayerD(overlayRenderer, overlayObjectData, -1410955020);
				} else {
					drawFloorLayerE(overlayRenderer, overlayObjectData, 640942871);
				}
				if (!this.local) {
					NameEncoder.flushOutput(true, -1542425210);
				}
				overlayRenderer.buildTiles(client.toolkit, null, scene.overlayLayers[0], (byte) -28);
				overlayRenderer.buildGroundBlocks(client.toolkit, true, (byte) 0);
				if (!this.local) {
					NameEncoder.flushOutput(true, -1717403489);
				}
				scene.setOverlayActive(false, (byte) -29);
				if (this.local) {
					sleep(50, -1926945935);
				}
			}
			// Each builder's release is called here, but both fields keep their objects until the
			// next releaseScene.
			renderer.release(1664511907);
			if (overlayRenderer != null) {
				overlayRenderer.release(1664511907);
			}
			scene.completeBuild(1652937688);
			// A local region waits in 1 ms sleeps until the toolkit reports idle before handing
			// over.
			if (this.local) {
				client.currentTime(1486542395);
				while (!client.toolkit.isIdle((byte) -52)) {
					sleep(1, 719184347);
				}
			}
			// Records which branch ran. applyStateFrom exchanges the local flags of the two
			// regions, so this.local may hold a different value after the swap, yet the swapLock
			// notification at the end must still happen for the swapped case.
			int swapped = 0;
			if (this.local) {
				MapRegion active = client.world;
				applyStateFrom(active, (byte) 81);
				LocationCache.sharedWorker.assignConnection(active, -2144150786);
				swapped = 1;
				client.currentTime(-2015719902);
				// Sets loadWaiting and blocks on loadLock until another thread notifies it. An
				// interrupt ends the wait the same way, and the swap goes ahead.
				synchronized (client.loadLock) {
					client.loadWaiting = true;
					try {
						client.loadLock.wait();
					} catch (InterruptedException e) {
					}
				}
				// Becomes the live region and calls releaseScene on the old one. It then shifts
				// entities by the origin difference with mode 5, which keeps every NPC, and
				// updates the NPC table for the load kind.
				client.world = this;
				active.releaseScene((byte) 1);
				adjustOrigin(5, (byte) -13);
				notifyStateChange((byte) 27);
			} else {
				// The live region instead ticks the fallback provider, refreshes its own view and
				// calls CharValidator.clearCaches.
				StackOpcodes.fallbackProvider.tick((byte) 47);
				mapView.refresh(2025388477);
				CharValidator.clearCaches(-1040216525);
			}
			// Calls updateTileDecoration for every tile of all four levels once the new scene is
			// in place.
			for (int level = 0; level < 4; level++) {
				for (int x = 0; x < 108021607 * sizeX; x++) {
					for (int y = 0; y < sizeY * 192539169; y++) {
						ObjectType.updateTileDecoration(level, x, y, 951903913);
					}
				}
			}
			// Resets every registered region listener.
			for (int index = 0; index < client.regionListeners.length; index++) {
				if (client.regionListeners[index] != null) {
					client.regionListeners[index].reset((byte) -17);
				}
			}
			GameOverlay.clearSnapshotCache();
			StringDecoder.refreshSceneLocations(-2116587077);
			// In the ground game mode, with a socket open and game state 5, sends the extra
			// map-loaded message with a fixed int payload.
			if (Mode.current == GameMode.ground && client.connection.getSocket(1219019999) != null && 5 == -1805158297 * client.gameState) {
				PacketBuilder message = PacketBuilder.createCache(PacketBuilder.MAP_LOADED_EXTRA, client.connection.cipher, 1998715883);
				message.buffer.writeInt(1057001181, (byte) 121);
				client.connection.send(message, -1797718470);
			}
			// For kinds where isVisibleFor is false, discards the archive groups of the ring of
			// squares just outside the loaded range. With squares 49 to 50 each way, the loop
			// covers 48 to 51 and discards the 12 outer squares, leaving the four in use.
			if (!loadState.isVisibleFor(1492655747)) {
				int minSquareX = (centerX * -399257115 - (108021607 * sizeX >> 4)) / 8;
				int maxSquareX = (-399257115 * centerX + (sizeX * 108021607 >> 4)) / 8;
				int minSquareY = (centerY * -1356787479 - (sizeY * 192539169 >> 4)) / 8;
				int maxSquareY = ((192539169 * sizeY >> 4) + centerY * -1356787479) / 8;
				for (int squareX = minSquareX - 1; squareX <= 1 + maxSquareX; squareX++) {
					for (int squareY = minSquareY - 1; squareY <= maxSquareY + 1; squareY++) {
						if (squareX < minSquareX || squareX > maxSquareX || squareY < minSquareY || squareY > maxSquareY) {
							OpcodeMode.pendingOp.discardGroup(packSquare(squareX, squareY, 1334577771), -945925933);
						}
					}
				}
			}
			// Maps the loading state to its loaded form: 12 to 16, 18 to 19, 13 to 17 and 0 to 14.
			// Any other state becomes 3, and if a socket exists the map-loaded message is sent.
			if (12 == client.gameState * -1805158297) {
				client.setGameState(16, -1272426823);
			} else if (18 == -1805158297 * client.gameState) {
				client.setGameState(19, -623557568);
			} else if (13 == client.gameState * -1805158297) {
				client.setGameState(17, -1284049670);
			} else if (0 == client.gameState * -1805158297) {
				client.setGameState(14, -105720007);
			} else {
				client.setGameState(3, -980416195);
				if (client.connection.getSocket(-123199057) != null) {
					PacketBuilder message = PacketBuilder.createCache(PacketBuilder.MAP_LOADED, client.connection.cipher, 1727136138);
					client.connection.send(message, -1797718470);
				}
			}
			// Elapsed time is printed once per set of statsPending, then the flag is cleared.
			if (statsPending) {
				RecordDef.print(Long.toString(client.currentTime(-1888294937) - startTime * 134362950436483517L), (byte) -75);
				statsPending = false;
			}
			// Wakes one thread waiting on swapLock, but only after a local swap.
			if (swapped != 0) {
				synchronized (client.swapLock) {
					client.swapLock.notify();
				}
			}
			return true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.am(" + ')');
		}
	}

	public Display currentLoadState() {
		return loadState;
	}

	/**
	 * Returns the current origin object. buildSquares replaces it rather than changing it, so a
	 * reference taken before a move keeps the old coordinates.
	 */
	public LocationInfo getOrigin(int i1) {
		try {
			return origin;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.f(" + ')');
		}
	}

	/**
	 * Set in resetMemory and copied from the live region by applyLocalRegion.
	 */
	public int getZoom(int i1) {
		try {
			return -1886531467 * zoom;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.c(" + ')');
		}
	}

	/**
	 * Null between releaseScene and the next build, and after clearSceneB or saveAndReleaseScene.
	 */
	public Context2 getScene(byte b) {
		try {
			return scene;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.o(" + ')');
		}
	}

	/**
	 * Returns the builder's tile settings for level z, or null when there is no builder, it has no
	 * settings, or level z has none. An out-of-range z still throws.
	 */
	public byte[][] getFloorFiles(int z, byte b) {
		try {
			if (renderer != null && null != renderer.tileSettings && null != renderer.tileSettings[z])
				return renderer.tileSettings[z];
			return (byte[][]) null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.y(" + ')');
		}
	}

	public CollisionMap getCollisionMap(int i1) {
		try {
			return collisionMap;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.r(" + ')');
		}
	}

	public EnvironmentManager getMapView(int i1) {
		try {
			return mapView;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.q(" + ')');
		}
	}

	public ModeWidget getTextures(short s) {
		try {
			return textures;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.b(" + ')');
		}
	}

	public void setTextures(ModeWidget textures, byte b) {
		try {
			this.textures = textures;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.l(" + ')');
		}
	}

	/**
	 * Starts with fresh origins, an empty object cache and reset counters. No per-tile array
	 * exists until a region definition is set.
	 */
	public MapRegion(boolean local) {
		try {
			origin = new LocationInfo();
			previousOrigin = new LocationInfo();
			flagMap = new ComponentFactory(0, 0, 0, 0);
			missingCount = 0;
			missingThreshold = 131835899;
			pendingCount = 0;
			maxPending = 1482268367;
			fileCount = 0;
			statsPending = false;
			cachedObjects = new HashMap<>();
			this.local = local;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.<init>(" + ')');
		}
	}

	public CollisionMap getCollisionMapAlt() {
		return collisionMap;
	}

	/**
	 * Replaces the tile-mark array whole; the caller's array is stored, not copied.
	 */
	public void setTileShapes(byte[][][] tileShapes, byte i) {
		try {
			this.tileShapes = tileShapes;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.k(" + ')');
		}
	}

	public SceneRegion getRenderer(byte i) {
		try {
			return renderer;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.h(" + ')');
		}
	}

	public ModeWidget getTexturesAlt() {
		return textures;
	}

	/**
	 * A fresh zero origin and a zero centre. The next buildSquares for any centre other than (0,
	 * 0) is therefore not skipped, and its shift is measured from zero.
	 */
	public void resetOrigin(byte i) {
		try {
			origin = new LocationInfo();
			centerY = 0;
			centerX = 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.n(" + ')');
		}
	}

	/**
	 * Same steps as drawObjectLayer and drawFloorLayerD.
	 */
	void drawFloorLayerAlt(SceneRegion sceneRegion, byte[][] dataSrc) {
		for (int square = 0; square < 331798653 * fileCount; square++) {
			byte[] data = dataSrc[square];
			if (null != data) {
				int bx = 64 * (squareIds[square] >> 8) - -304916251 * origin.baseX;
				int by = (squareIds[square] & 0xff) * 64 - origin.baseY * -487893351;
				if (!local)
					StackOpcodes.fallbackProvider.tick((byte) 23);
				sceneRegion.readLocations(client.toolkit, data, bx, by, 1947520692);
				if (local)
					sleep(10, -292101580);
			}
		}
	}

	/**
	 * Returns loadScene's state to idle: phase NONE and counters and thresholds at their start
	 * values. lastRetryTick goes to zero, so the retry mark waits for a new change.
	 */
	public void setFileState(int i) {
		try {
			loadPhase = ModeFlag3.NONE;
			missingCount = 0;
			missingThreshold = 131835899;
			pendingCount = 0;
			maxPending = 1482268367;
			lastRetryTick = 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.u(" + ')');
		}
	}

	/**
	 * Width in tiles; getSizeXB, getBaseSizeAlt, getBaseSizeD and getWidthTiles return the same
	 * value.
	 */
	public int getBaseSize() {
		return sizeX * 108021607;
	}

	/**
	 * Rebuilds the view with no saved state, the same as redrawView.
	 */
	public void releaseSceneB(byte i) {
		try {
			mapView.rebuild(this, null, 0, (byte) -3);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.as(" + ')');
		}
	}

	/**
	 * Puts lastFrame back to its start value and derives zoom from the width. A zero width gives a
	 * fixed value; otherwise zoom is the width in tiles times 34.46, truncated to int. Either
	 * result is shifted left by two, and an advanced toolkit lowers it by a fixed amount.
	 */
	public void resetMemory(int i) {
		try {
			lastFrame = -400652632;
			if (108021607 * sizeX == 0)
				zoom = 1719452982;
			else
				zoom = 1382383581 * (int) (sizeX * 108021607 * 34.46);

			zoom = (zoom * -1886531467 << 2) * 1382383581;

			if (client.toolkit.isAdvanced()) {
				zoom -= 889210368;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.az(" + ')');
		}
	}

	/**
	 * Hands state to the live region tx before this one replaces it. The two swap local flags and
	 * previous load kinds, each previousOrigin becomes the other region's origin, and the
	 * environment managers swap contents.
	 */
	void applyStateFrom(MapRegion tx, byte i) {
		try {
			boolean dst = tx.local;
			tx.local = this.local;
			this.local = dst;

			Display tx2 = tx.prevLoadState;
			tx.prevLoadState = this.prevLoadState;
			this.prevLoadState = tx2;

			// After this, adjustOrigin on this region measures the shift from the live region's
			// origin, where its actors and camera still are.
			tx.previousOrigin = origin;
			previousOrigin = tx.origin;

			mapView.swapWith(tx.getMapView(-2108663319), 1952509354);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.at(" + ')');
		}
	}

	public LocationInfo getOriginAlt() {
		return origin;
	}

	/**
	 * Stores the request's kind as loadState, then dispatches on it. KEY_M loads around the
	 * camera, KEY_REGION reads a region packet and KEY_INSTANCE builds from instance chunks. Other
	 * kinds for which isVisibleFor holds read a standard region packet, and a kind matching none
	 * changes only loadState.
	 */
	public void handleLoadState(PendingRequest request, int i) {
		try {
			this.loadState = request.type;
			if (this.loadState == Display.KEY_M) {
				resetStateFromGame(1522334887);
			} else if (this.loadState == Display.KEY_REGION) {
				loadSpecialRegion(request.buffer, 2138960603);
			} else if (Display.KEY_INSTANCE == this.loadState) {
				resetAreaState(-1705150240);
			} else if (this.loadState.isVisibleFor(1492655747)) {
				loadStandardRegion(request.buffer, (byte) 0);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ak(" + ')');
		}
	}

	/**
	 * Loads the map squares around the current camera position, using the region definition from the settings.
	 */
	void resetStateFromGame(int i1) {
		try {
			// Same steps as rebuildFromSettings, inside the exception wrapper.
			setRegionDef(ValueEnum.fromValue(Display.uiState.quests.getValue(921474965)), -711746554);

			int baseX = -304916251 * origin.baseX;
			int baseY = origin.baseY * -487893351;
			int originSquareX = (baseX >> 3) + (874104703 * CameraX.keyNumber >> 12);
			int originSquareY = (PlayerSync.playerTotal * -1414455579 >> 12) + (baseY >> 3);

			GameHolder.manager.level = 0;
			Container2.spareCount = 0;
			GameHolder.manager.placeAt(8, 8, (byte) 27);

			// Eighteen slots, as in rebuildFromSettings; squares without a terrain file take none.
			int dynamicSquareCount = 18;
			squareIds = new int[dynamicSquareCount];
			fileIds = new int[dynamicSquareCount];
			terrainData = new byte[dynamicSquareCount][];
			objectData = new byte[dynamicSquareCount][];
			spawnData = new byte[dynamicSquareCount][];
			overlayTerrainData = new byte[dynamicSquareCount][];
			overlayObjectData = new byte[dynamicSquareCount][];

			int index = 0;
			for (int currentSquareX = (originSquareX - (108021607 * sizeX >> 4)) / 8; currentSquareX <= (originSquareX + (108021607 * sizeX >> 4)) / 8; currentSquareX++) {
				for (int currentSquareY = (originSquareY - (sizeY * 192539169 >> 4)) / 8; currentSquareY <= ((sizeY * 192539169 >> 4) + originSquareY) / 8; currentSquareY++) {
					int squareId = (currentSquareX << 8) + currentSquareY;
					if (OpcodeMode.pendingOp.hasFile(packSquare(currentSquareX, currentSquareY, 2033367145), 1992277319 * MapFileType.TERRAIN.fileId, -832116722)) {
						squareIds[index] = squareId;
						fileIds[index] = packSquare(currentSquareX, currentSquareY, 1214404743);
						index++;
					}
				}
			}

			fileCount = -250912555 * index;

			int codeId;
			// Same state-to-code mapping as rebuildFromSettings; other states throw.
			if (16 == -1805158297 * client.gameState) {
				codeId = 12;
			} else if (-1805158297 * client.gameState == 17) {
				codeId = 13;
			} else if (19 == -1805158297 * client.gameState) {
				codeId = 18;
			} else if (14 == -1805158297 * client.gameState) {
				codeId = 0;
			} else
				throw new RuntimeException("" + -1805158297 * client.gameState);

			buildSquares(originSquareX, originSquareY, codeId, false, (byte) -7);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.av(" + ')');
		}
	}

	/**
	 * Reads in fixed order: region id, a byte where 1 means high quality, world x and y, then the
	 * square count that sizes the arrays. Changing the order breaks the packet decode.
	 */
	void loadSpecialRegion(PacketBuffer buffer, int i) {
		try {
			int regionId = buffer.readUnsignedShort((byte) -76);
			boolean hq = buffer.readUnsignedByte((short) -3991) == 1;
			int worldX = buffer.readShortLE(524659538);
			int worldY = buffer.readShortLE(-1507077684);
			int numSquares = buffer.readShortAdd(-1635396012);

			// notifyStateChange runs before setRegionDef, so the NPC table is judged on the new
			// kind while the old region size is still in place.
			if (!local)
				notifyStateChange((byte) 50);

			setRegionDef(ValueEnum.fromValue(regionId), -1501327152);

			squareIds = new int[numSquares];
			fileIds = new int[numSquares];
			terrainData = new byte[numSquares][];
			objectData = new byte[numSquares][];
			// No spawn files for this kind, so loadScene neither fetches nor applies spawns.
			spawnData = (byte[][]) null;
			overlayTerrainData = new byte[numSquares][];
			overlayObjectData = new byte[numSquares][];
			int n = 0;

			// The same square walk as the settings loaders, around the packet's centre in chunk
			// units. Only squares with a terrain file take one of the numSquares slots.
			for (int squareX = (worldX - (108021607 * sizeX >> 4)) / 8; squareX <= (worldX + (sizeX * 108021607 >> 4)) / 8; squareX++) {
				for (int squareY = (worldY - (192539169 * sizeY >> 4)) / 8; squareY <= ((192539169 * sizeY >> 4) + worldY) / 8; squareY++) {
					if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 1834128993), MapFileType.TERRAIN.fileId * 1992277319, -832116722)) {
						squareIds[n] = (squareX << 8) + squareY;
						fileIds[n] = packSquare(squareX, squareY, 1615160755);
						n++;
					}
				}
			}

			fileCount = -250912555 * n;

			// Code 5 is the game state set while loading. hq becomes combine, so a high-quality
			// request rebuilds even when the centre has not moved.
			buildSquares(worldX, worldY, 5, hq, (byte) -24);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.aj(" + ')');
		}
	}

	public Display getLoadStateB() {
		return loadState;
	}

	/**
	 * Builds an instance from InstanceChunk entries. The first pass writes each copied chunk's
	 * descriptor into collisionFlags, and the second collects the distinct source squares that
	 * have terrain files. buildSquares then centres the region so its origin is zero.
	 */
	void resetAreaState(int i) {
		try {
			// Saved here because this path does not call notifyStateChange, which otherwise
			// updates it.
			prevLoadState = loadState;

			setRegionDef(ValueEnum.VALUE_0, -568177168);

			// Every chunk starts empty (-1), so chunks that no InstanceChunk covers are filled as
			// empty by the chunk passes.
			for (int level = 0; level < 4; level++) {
				for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
					for (int y = 0; y < 192539169 * sizeY >> 3; y++)
						collisionFlags[level][x][y] = -1;
				}
			}

			for (InstanceChunk chunk = (InstanceChunk) InstanceChunk.list.first(-1479850728); chunk != null; chunk = (InstanceChunk) InstanceChunk.list.next((byte) 16)) {
				int rotation = chunk.rotation * 335334357;
				// Odd rotations (1 and 3) swap the destination x and y index below; the cases set
				// where each row and column walk starts and which way it steps.
				boolean rotated = (rotation & 1) == 1;
				int sourceX = 317160953 * chunk.sourceX >> 3;
				int sourceY = chunk.sourceY * 1048845071 >> 3;
				int x = -804888675 * chunk.destX;
				int y = 207951495 * chunk.destY;
				int sourceLevel = chunk.sourceLevel * 426302457;
				int level = -1396600245 * chunk.destLevel;
				int width = -1714703759 * chunk.width;
				int length = chunk.length * 1991194235;
				int rowOffset = 0;
				int columnStart = 0;
				int columnStep = 1;
				int rowStep = 1;
				// Rotation 1 walks columns from width-1 down, and rotation 2 walks both columns
				// and rows backwards. Rotation 3 walks rows from length-1 down, with columns
				// forward. For example, with width 2 and rotation 1, source column 0 lands at
				// column 1 and column 1 at column 0.
				if (rotation == 1) {
					columnStart = width - 1;
					columnStep = -1;
				} else if (2 == rotation) {
					columnStart = width - 1;
					rowOffset = length - 1;
					columnStep = -1;
					rowStep = -1;
				} else if (3 == rotation) {
					rowOffset = length - 1;
					columnStep = 1;
					rowStep = -1;
				}

				// Each source chunk (sx, sy) of the block gets a descriptor at its rotated
				// destination. The source coordinates are stored unrotated, and the rotation is
				// kept in bits 1-2 for the passes that read the chunk.
				for (int sy = sourceY; sy < sourceY + length; sy++) {
					int column = columnStart;
					for (int sx = sourceX; sx < sourceX + width; sx++) {
						// packs source level, source x/y and rotation of the copied chunk
						if (rotated)
							collisionFlags[level][x + rowOffset][y + column] = (rotation << 1) + ((sy << 3) + ((sx << 14) + (sourceLevel << 24)));
						else
							collisionFlags[level][column + x][rowOffset + y] = (rotation << 1) + ((sy << 3) + ((sourceLevel << 24) + (sx << 14)));
						column += columnStep;
					}
					rowOffset += rowStep;
				}
			}

			// The per-square arrays are sized by the instance chunk count, and every source square
			// found is checked against the slots filled so far.
			int chunkCount = 1386354717 * client.instanceChunkCount;
			squareIds = new int[chunkCount];
			fileIds = new int[chunkCount];
			terrainData = new byte[chunkCount][];
			objectData = new byte[chunkCount][];
			spawnData = (byte[][]) null;
			overlayTerrainData = new byte[chunkCount][];
			overlayObjectData = new byte[chunkCount][];
			int found = 0;
			for (InstanceChunk chunk = (InstanceChunk) InstanceChunk.list.first(-1174541235); chunk != null; chunk = (InstanceChunk) InstanceChunk.list.next((byte) 12)) {
				// Turns a chunk range into the squares it touches: the end is start plus width,
				// moved back one when it falls on a square boundary. For example, start 400 and
				// width 8 give end 408, which is on a boundary and becomes 407; 400 >>> 3 to 407
				// >>> 3 is square 50 only.
				int startX = 317160953 * chunk.sourceX >>> 3;
				int startY = 1048845071 * chunk.sourceY >>> 3;
				int endX = chunk.width * -1714703759 + startX;
				if (0 == (endX & 0x7))
					endX--;
				endX >>>= 3;
				int endY = 1991194235 * chunk.length + startY;
				if (0 == (endY & 0x7))
					endY--;
				endY >>>= 3;
				for (int squareX = startX >>> 3; squareX <= endX; squareX++) {
					for (int squareY = startY >>> 3; squareY <= endY; squareY++) {
						int squareId = squareX << 8 | squareY;
						boolean known = false;
						// Linear search of the filled slots; a square already listed by another
						// chunk is skipped.
						for (int k = 0; k < found; k++) {
							if (squareId == squareIds[k]) {
								known = true;
								break;
							}
						}
						if (!known) {
							if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 1331312725), 1992277319 * MapFileType.TERRAIN.fileId, -832116722)) {
								squareIds[found] = squareId;
								fileIds[found] = packSquare(squareX, squareY, 1939176184);
								found++;
							}
						}
					}
				}
			}

			fileCount = -250912555 * found;
			// Centres the region at half its size in chunk units, so buildSquares computes origin
			// (size/16 - size/16) * 8 = 0 and instance tiles are addressed from zero.
			buildSquares(sizeX * 108021607 >> 4, 192539169 * sizeY >> 4, 5, false, (byte) -22);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.aa(" + ')');
		}
	}

	public int getBaseSizeAlt() {
		return sizeX * 108021607;
	}

	public void setCollisionMap(ModeWidget textures) {
		this.textures = textures;
	}

	/**
	 * Empties the NPC table and counts when the new kind is KEY_DYNAMIC_FRESH or
	 * KEY_DYNAMIC_CLEARED, or when moving into or out of KEY_REGION; releaseSound is called on
	 * each NPC first. If either the current or previous kind is KEY_INSTANCE, nothing changes,
	 * including prevLoadState.
	 */
	void notifyStateChange(byte i) {
		try {
			if (loadState != Display.KEY_INSTANCE && Display.KEY_INSTANCE != prevLoadState) {
				if (loadState == Display.KEY_DYNAMIC_FRESH || loadState == Display.KEY_DYNAMIC_CLEARED
						|| prevLoadState != loadState && (Display.KEY_REGION == loadState || Display.KEY_REGION == prevLoadState)) {
					for (CacheEntry3 cacheEntry : (Iterable<CacheEntry3>) client.npcTable) {
						NpcEntity.releaseSound((NpcEntity) cacheEntry.value, 1156693245);
					}
					client.npcCount = 0;
					client.npcListSize = 0;
					client.npcTable.clear((byte) 25);
				}
				prevLoadState = loadState;
				return;
			}
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ag(" + ')');
		}
	}

	/**
	 * Moves the region to a new centre in chunk units. It stores the centre, keeps the old origin,
	 * computes the new origin and centre tile, and drops the metadata table. For the live region
	 * it shifts entities at once. The scene itself is built later by loadScene.
	 */
	void buildSquares(int regionX, int regionY, int codeId, boolean combine, byte i) {
		try {
			// When the client load state is 2, the live region replaces it and the rebuild timer
			// with fixed values; a local region in that state throws instead.
			if (2 == client.loadState * -491296363) {
				if (local)
					throw new IllegalStateException();
				client.loadState = 290036157;
				client.rebuildTimer = -97178997;
			}

			// Without combine, a request for the current centre returns before any state changes.
			if (!combine && regionX == centerX * -399257115 && -1356787479 * centerY == regionY)
				return;

			centerX = 893191149 * regionX;
			centerY = regionY * 620545881;

			// The live region switches to the given game state and draws the loading box; the
			// local one does neither.
			if (!local) {
				client.setGameState(codeId, -766872800);
				TextRenderer.drawTextBox(FontHolder.loadingMessage.lookup(client.language, -721370234), true, client.toolkit,
						SceneEntity.p12Font, SceneEntity.p12Metrics, -181441783);
			}

			// The old origin object is kept whole; with no origin yet, (0, 0, 0) is used so
			// adjustOrigin's difference is defined.
			if (null != origin)
				previousOrigin = origin;
			else
				previousOrigin = new LocationInfo(0, 0, 0);

			// Origin is the centre minus half the width in chunk units, times 8 to give tiles. For
			// example, width 104 and centre 400 give (400 - 6) * 8 = 3152.
			origin = new LocationInfo(0, (-399257115 * centerX - (sizeX * 108021607 >> 4)) * 8, (-1356787479 * centerY - (sizeY * 192539169 >> 4)) * 8);

			// The centre tile is looked up from the new origin plus half the width; its region id
			// picks the metadata file loadScene checks.
			this.centerTile = SceneRegion2.findTile(-304916251 * origin.baseX + sizeX * 108021607 / 2,
					-487893351 * origin.baseY + 108021607 * sizeX / 2);

			sceneData = null;

			// A local region shifts entities only when it becomes live, inside loadScene with mode
			// 5.
			if (!local)
				adjustOrigin(codeId, (byte) 61);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ax(" + ')');
		}
	}

	public int[][] getHeightMap() {
		return heightMap;
	}

	public int[][] getFloorMap(int i) {
		try {
			return floorMap;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.p(" + ')');
		}
	}

	public void resetOriginB() {
		origin = new LocationInfo();
		centerY = 0;
		centerX = 0;
	}

	public int getSizeXB(int i) {
		try {
			return sizeX * 108021607;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.g(" + ')');
		}
	}

	/**
	 * Loads the terrain of each map square. Squares without data are filled in as empty while the region is small enough.
	 */
	void drawFloorLayerB(SceneRegion sceneRegion, byte[][] dataSrc, int i) {
		try {
			int count = dataSrc.length;

			for (int square = 0; square < count; square++) {
				byte[] data = dataSrc[square];
				if (null != data) {
					// One reader serves both calls for a square. readTerrain consumes its part of
					// the bytes and decodeTilesWithOverlay continues from where it stopped, so the
					// two must stay in this order.
					ByteReader landscapeData = new ByteReader(data);
					int packedX = squareIds[square] >> 8;
					int packedY = squareIds[square] & 0xff;
					// Local position of the square's corner: square x times 64 minus origin x.
					// Square 50 with origin 3152 gives 48.
					int bx = packedX * 64 - -304916251 * origin.baseX;
					int by = packedY * 64 - origin.baseY * -487893351;
					if (!local && null != StackOpcodes.fallbackProvider)
						StackOpcodes.fallbackProvider.tick((byte) 73);
					sceneRegion.readTerrain(landscapeData, bx, by, -304916251 * origin.baseX, origin.baseY * -487893351, (byte) 89);
					sceneRegion.decodeTilesWithOverlay(client.toolkit, landscapeData, bx, by, -1541136248);
				}
			}
			// Squares whose terrain file is missing get an empty 64×64 area, but only while the
			// centre y is below 800; otherwise they are left unfilled.
			for (int square = 0; square < count; square++) {
				int bx = (squareIds[square] >> 8) * 64 - -304916251 * origin.baseX;
				int by = 64 * (squareIds[square] & 0xff) - origin.baseY * -487893351;
				if (null == dataSrc[square] && centerY * -1356787479 < 800) {
					if (!local && StackOpcodes.fallbackProvider != null)
						StackOpcodes.fallbackProvider.tick((byte) 49);
					sceneRegion.fillEmptyArea(bx, by, 64, 64, (byte) 123);
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ar(" + ')');
		}
	}

	/**
	 * Terrain pass for chunk-copied kinds. For each level and chunk with a descriptor, it finds
	 * the source square's file and reads that 8×8 chunk's terrain and locations into the
	 * destination chunk, rotated. A paused builder only takes descriptors with source level 0, and
	 * a second pass fills each empty chunk.
	 */
	void drawFloorLayerC(SceneRegion sceneRegion, byte[][] dataSrc, int i) {
		try {
			for (int level = 0; level < -929543817 * sceneRegion.levelCount; level++) {
				if (!local)
					StackOpcodes.fallbackProvider.tick((byte) -12);
				for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
					for (int y = 0; y < sizeY * 192539169 >> 3; y++) {
						int bitflags = collisionFlags[level][x][y];
						if (bitflags != -1) {
							// Unpacks the descriptor into source level (kind), rotation, source
							// chunk x and y, and the id of the square holding that chunk. Source
							// chunk (403, 410) lies in square (50, 51), whose id is 12851.
							int kind = bitflags >> 24 & 0x3;
							if (!sceneRegion.paused || kind == 0) {
								int rotation = bitflags >> 1 & 0x3;
								int lx = bitflags >> 14 & 0x3ff;
								int ly = bitflags >> 3 & 0x7ff;
								int key = (lx / 8 << 8) + ly / 8;
								// Linear search over all slots for that id with a file present,
								// stopping at the first match. A chunk whose source square has no
								// file is given nothing here, and the fill below skips it too,
								// since its descriptor is not -1.
								f: for (int f = 0; f < squareIds.length; f++) {
									if (squareIds[f] == key && dataSrc[f] != null) {
										// readTerrainChunk and addLocation share this reader, so
										// locations are read from where terrain reading stopped.
										ByteReader buffer = new ByteReader(dataSrc[f]);
										sceneRegion.readTerrainChunk(buffer, level, 8 * x, y * 8, kind, lx, ly, rotation, -1597734166);
										sceneRegion.addLocation(client.toolkit, buffer, level, x * 8, 8 * y, kind, lx, ly, rotation, -2043608895);
										break f;
									}
								}
							}
						}
					}
				}
			}
			// Chunks marked -1 get an empty 8×8 area on each of the builder's levels.
			for (int level = 0; level < -929543817 * sceneRegion.levelCount; level++) {
				if (!local)
					StackOpcodes.fallbackProvider.tick((byte) -22);
				for (int x = 0; x < 108021607 * sizeX >> 3; x++) {
					for (int y = 0; y < 192539169 * sizeY >> 3; y++) {
						if (collisionFlags[level][x][y] == -1)
							sceneRegion.fillEmptyChunk(level, 8 * x, y * 8, 8, 8, -1539608748);
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ah(" + ')');
		}
	}

	/**
	 * Places each square's locations at the square's local corner. It loops up to fileCount, not
	 * the array length, and skips null files.
	 */
	void drawFloorLayerD(SceneRegion sceneRegion, byte[][] dataSrc, int i) {
		try {
			for (int square = 0; square < 331798653 * fileCount; square++) {
				byte[] data = dataSrc[square];
				if (null != data) {
					int bx = 64 * (squareIds[square] >> 8) - -304916251 * origin.baseX;
					int by = (squareIds[square] & 0xff) * 64 - origin.baseY * -487893351;
					if (!local)
						StackOpcodes.fallbackProvider.tick((byte) 22);
					sceneRegion.readLocations(client.toolkit, data, bx, by, 2124346018);
					if (local)
						sleep(10, 936391231);
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ae(" + ')');
		}
	}

	/**
	 * Location pass for chunk-copied kinds: reads the source chunk's locations from its square's
	 * file into the destination chunk. The chunk's offset inside its square is (lx & 7) * 8 tiles,
	 * so chunk x 403 starts 24 tiles into square 50.
	 */
	void drawFloorLayerE(SceneRegion sceneRegion, byte[][] dataSrc, int i) {
		try {
			for (int level = 0; level < sceneRegion.levelCount * -929543817; level++) {
				if (!local)
					StackOpcodes.fallbackProvider.tick((byte) 65);
				for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
					for (int y = 0; y < 192539169 * sizeY >> 3; y++) {
						int bitflags = collisionFlags[level][x][y];
						if (bitflags != -1) {
							int kind = bitflags >> 24 & 0x3;
							if (!sceneRegion.paused || kind == 0) {
								int rotation = bitflags >> 1 & 0x3;
								int lx = bitflags >> 14 & 0x3ff;
								int ly = bitflags >> 3 & 0x7ff;
								int key = (lx / 8 << 8) + ly / 8;
								for (int f = 0; f < squareIds.length; f++) {
									if (key == squareIds[f] && dataSrc[f] != null) {
										sceneRegion.readLocationsInArea(client.toolkit, dataSrc[f], level, 8 * x, y * 8, kind, (lx & 0x7) * 8,
												8 * (ly & 0x7), rotation, 739558969);
										break;
									}
								}
							}
						}
						// A local region sleeps 5 ms after every chunk cell, including empty ones.
						if (local)
							sleep(5, -2004077602);
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.au(" + ')');
		}
	}

	/**
	 * Spawns NPCs from the spawn files. Each square takes a slot in client.spawnSquares, and each
	 * entry in its file is a 2-byte position followed by a 2-byte definition id. An NPC is created
	 * only if its index is free, its definition has the low ambientLightZ bit set, and its whole
	 * size fits inside the region.
	 */
	void applyBridgeLayer(int i) {
		try {
			int count = spawnData.length;

			for (int square = 0; square < count; square++) {
				if (spawnData[square] != null) {
					int slot = -1;
					// Reuses the square's slot if the square is already listed, so reloading it
					// gives its NPCs the same indices.
					for (int k = 0; k < -1804006041 * client.spawnSquareCount; k++) {
						if (squareIds[square] == client.spawnSquares[k]) {
							slot = k;
							break;
						}
					}
					// A new square is appended, and its slot is the count before the increment.
					if (-1 == slot) {
						client.spawnSquares[client.spawnSquareCount * -1804006041] = squareIds[square];
						slot = (client.spawnSquareCount += 2038873687) * -1804006041 - 1;
					}
					ByteReader landscapeData = new ByteReader(spawnData[square]);
					int spawnIndex = 0;
					// Stops at the end of the file, after 511 entries of one square, or once the
					// NPC count reaches 1023.
					while (landscapeData.position * 1035703165 < spawnData[square].length && spawnIndex < 511
							&& 1361151531 * client.npcCount < 1023) {
						// The index packs the square slot into the low 6 bits and the entry number
						// above them; slot 3 with entry 2 gives 3 | 2 << 6 = 131.
						int npcIndex = slot | spawnIndex++ << 6;
						// Position short: bits 14-15 level, bits 7-12 x and bits 0-5 y within the
						// square. For example, 17684 is level 1, x 10, y 20.
						int packed = landscapeData.getUnsignedShortBE(1780791789);
						int level = packed >> 14;
						int localX = packed >> 7 & 0x3f;
						int localY = packed & 0x3f;
						int x = (squareIds[square] >> 8) * 64 - origin.baseX * -304916251 + localX;
						int y = localY + ((squareIds[square] & 0xff) * 64 - -487893351 * origin.baseY);
						// The definition id is read on every entry, spawned or not, so the reader
						// stays aligned on the next entry.
						LocDefinition definition = (LocDefinition) BitmapFont.fallbackStyle.get(landscapeData.getUnsignedShortBE(1780791789), -1885378723);
						if ((CacheEntry3) client.npcTable.get(npcIndex) == null && (definition.ambientLightZ & 1) > 0 && x >= 0
								&& x + definition.size * 993199317 < 108021607 * sizeX && y >= 0
								&& y + 993199317 * definition.size < 192539169 * sizeY) {
							// Registers the NPC in the table, the NPC array and the index list,
							// then sets its definition, size, move duration and facing, and
							// teleports it to its level and tile.
							NpcEntity npc = new NpcEntity(scene);
							npc.index = npcIndex * 668558669;
							CacheEntry3 cacheEntry = new CacheEntry3(npc);
							client.npcTable.put(cacheEntry, npcIndex);
							client.npcArray[(client.npcListSize += 1986004665) * -835969143 - 1] = cacheEntry;
							client.npcIndices[(client.npcCount += 1517619331) * 1361151531 - 1] = npcIndex;
							npc.targetHeading = client.cycle * 627038771;
							npc.setDefinition(definition, -1434752256);
							npc.setSize(993199317 * npc.definition.size, (byte) -39);
							npc.moveDuration = (npc.definition.ambientSoundDistance * -1484849599 << 3) * 1700070401;
							npc.setDirection(npc.definition.mapScene.canonicalize(1112870900).getValueAt((byte) -111) << 11 & 0x3fff, true, (byte) 102);
							npc.teleport(level, x, y, true, npc.getSizeCode((byte) 42), 862979314);
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ay(" + ')');
		}
	}

	public float getShade(int i) {
		try {
			return shade;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.s(" + ')');
		}
	}

	public Display getLoadStateC() {
		return loadState;
	}

	public CollisionMap getCollisionMapB() {
		return collisionMap;
	}

	/**
	 * Same steps as buildSquares without the exception wrapper; applyRegionB and moveRegion repeat
	 * them.
	 */
	void applyRegion(int regionX, int regionY, int codeId, boolean combine) {
		if (2 == client.loadState * -491296363) {
			if (local)
				throw new IllegalStateException();
			client.loadState = 290036157;
			client.rebuildTimer = -97178997;
		}

		if (!combine && regionX == centerX * -399257115 && -1356787479 * centerY == regionY)
			return;

		centerX = 893191149 * regionX;
		centerY = regionY * 620545881;

		if (!local) {
			client.setGameState(codeId, -921294753);
			TextRenderer.drawTextBox(FontHolder.loadingMessage.lookup(client.language, 554916834), true, client.toolkit,
					SceneEntity.p12Font, SceneEntity.p12Metrics, -737997386);
		}

		if (null != origin)
			previousOrigin = origin;
		else
			previousOrigin = new LocationInfo(0, 0, 0);

		origin = new LocationInfo(0, (-399257115 * centerX - (sizeX * 108021607 >> 4)) * 8, (-1356787479 * centerY - (sizeY * 192539169 >> 4)) * 8);

		centerTile = SceneRegion2.findTile(-304916251 * origin.baseX + sizeX * 108021607 / 2,
				-487893351 * origin.baseY + 108021607 * sizeX / 2);

		sceneData = null;

		if (!local)
			adjustOrigin(codeId, (byte) -17);
	}

	/**
	 * The group load percentage, the same value as getLoadPercent.
	 */
	public int getBaseSizeC() {
		return 100 - missingCount * 1581674260 / (1030048563 * missingThreshold);
	}

	/**
	 * Same dispatch as handleLoadState.
	 */
	public void setRequestState(PendingRequest request) {
		this.loadState = request.type;
		if (loadState == Display.KEY_M) {
			resetStateFromGame(1370588442);
		} else if (loadState == Display.KEY_REGION) {
			loadSpecialRegion(request.buffer, 43126352);
		} else if (Display.KEY_INSTANCE == loadState) {
			resetAreaState(-774586910);
		} else if (loadState.isVisibleFor(1492655747)) {
			loadStandardRegion(request.buffer, (byte) 4);
		}
	}

	/**
	 * Same steps as resetAreaState without the wrapper; buildInstance, rebuildInstance and
	 * resetCachesB repeat them.
	 */
	void resetCachesA() {
		prevLoadState = loadState;

		setRegionDef(ValueEnum.VALUE_0, -1478173838);

		for (int level = 0; level < 4; level++) {
			for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
				for (int y = 0; y < 192539169 * sizeY >> 3; y++)
					collisionFlags[level][x][y] = -1;
			}
		}

		for (InstanceChunk chunk = (InstanceChunk) InstanceChunk.list.first(-892528843); chunk != null; chunk = (InstanceChunk) InstanceChunk.list.next((byte) 100)) {
			int rotation = chunk.rotation * 335334357;
			boolean rotated = (rotation & 1) == 1;
			int sourceX = 317160953 * chunk.sourceX >> 3;
			int sourceY = chunk.sourceY * 1048845071 >> 3;
			int x = -804888675 * chunk.destX;
			int y = 207951495 * chunk.destY;
			int sourceLevel = chunk.sourceLevel * 426302457;
			int level = -1396600245 * chunk.destLevel;
			int width = -1714703759 * chunk.width;
			int length = chunk.length * 1991194235;
			int rowOffset = 0;
			int columnStart = 0;
			int columnStep = 1;
			int rowStep = 1;
			if (rotation == 1) {
				columnStart = width - 1;
				columnStep = -1;
			} else if (2 == rotation) {
				columnStart = width - 1;
				rowOffset = length - 1;
				columnStep = -1;
				rowStep = -1;
			} else if (3 == rotation) {
				rowOffset = length - 1;
				columnStep = 1;
				rowStep = -1;
			}

			for (int sy = sourceY; sy < sourceY + length; sy++) {
				int column = columnStart;
				for (int sx = sourceX; sx < sourceX + width; sx++) {
					if (rotated)
						collisionFlags[level][x + rowOffset][y + column] = (rotation << 1) + ((sy << 3) + ((sx << 14) + (sourceLevel << 24)));
					else
						collisionFlags[level][column + x][rowOffset + y] = (rotation << 1) + ((sy << 3) + ((sourceLevel << 24) + (sx << 14)));
					column += columnStep;
				}
				rowOffset += rowStep;
			}
		}

		int chunkCount = 1386354717 * client.instanceChunkCount;
		squareIds = new int[chunkCount];
		fileIds = new int[chunkCount];
		terrainData = new byte[chunkCount][];
		objectData = new byte[chunkCount][];
		spawnData = (byte[][]) null;
		overlayTerrainData = new byte[chunkCount][];
		overlayObjectData = new byte[chunkCount][];
		int found = 0;
		for (InstanceChunk chunk = (InstanceChunk) InstanceChunk.list.first(-1532410810); chunk != null; chunk = (InstanceChunk) InstanceChunk.list.next((byte) 100)) {
			int startX = 317160953 * chunk.sourceX >>> 3;
			int startY = 1048845071 * chunk.sourceY >>> 3;
			int endX = chunk.width * -1714703759 + startX;
			if (0 == (endX & 0x7))
				endX--;
			endX >>>= 3;
			int endY = 1991194235 * chunk.length + startY;
			if (0 == (endY & 0x7))
				endY--;
			endY >>>= 3;
			for (int squareX = startX >>> 3; squareX <= endX; squareX++) {
				for (int squareY = startY >>> 3; squareY <= endY; squareY++) {
					int squareId = squareX << 8 | squareY;
					boolean known = false;
					for (int k = 0; k < found; k++) {
						if (squareId == squareIds[k]) {
							known = true;
							break;
						}
					}
					if (!known) {
						if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 1348822877), 1992277319 * MapFileType.TERRAIN.fileId, -832116722)) {
							squareIds[found] = squareId;
							fileIds[found] = packSquare(squareX, squareY, 1697283956);
							found++;
						}
					}
				}
			}
		}

		fileCount = -250912555 * found;
		buildSquares(sizeX * 108021607 >> 4, 192539169 * sizeY >> 4, 5, false, (byte) -35);
	}

	public LocationInfo getOriginB() {
		return origin;
	}

	public byte[][][] getTileShapes(int i) {
		try {
			return tileShapes;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.v(" + ')');
		}
	}

	public LocationInfo getOriginC() {
		return origin;
	}

	public int getLastFrame(int i) {
		try {
			return lastFrame * 1642116149;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.d(" + ')');
		}
	}

	public int getBaseSizeD() {
		return sizeX * 108021607;
	}

	/**
	 * Reads a standard region packet in order: region id, mode, x, a short whose low bit is hq, y,
	 * a bit-packed chunk table and a byte square count. The reads must stay in that order.
	 */
	void loadStandardRegion(PacketBuffer buffer, byte i) {
		try {
			int regionId = buffer.readShortA((byte) 1);

			int mode = buffer.readUnsignedShort((byte) -126);
			// Modes 1 to 4 set KEY_DYNAMIC_FRESH, KEY_DYNAMIC, KEY_DYNAMIC_CLEARED and
			// KEY_DYNAMIC_PERSISTENT; other values keep the kind from the request.
			if (1 == mode) {
				this.loadState = Display.KEY_DYNAMIC_FRESH;
			} else if (2 == mode) {
				this.loadState = Display.KEY_DYNAMIC;
			} else if (3 == mode) {
				this.loadState = Display.KEY_DYNAMIC_CLEARED;
			} else if (4 == mode) {
				this.loadState = Display.KEY_DYNAMIC_PERSISTENT;
			}

			int worldX = buffer.readShortLEA((byte) 1);
			boolean hq = 0 != (buffer.readShortAdd(-1635396012) & 0x1);
			int worldY = buffer.readShortLE(1768062944);

			// Runs after the mode is read, so notifyStateChange judges the refined kind.
			if (!local)
				notifyStateChange((byte) 60);

			setRegionDef(ValueEnum.fromValue(regionId), -916893396);

			// For every level and chunk, the packet holds one bit. A 1 is followed by a 26-bit
			// descriptor, which fills bits 0-25 of the layout in collisionFlags; a 0 marks the
			// chunk empty.
			buffer.startBitAccess(823903);

			for (int level = 0; level < 4; level++) {
				for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
					for (int y = 0; y < 192539169 * sizeY >> 3; y++) {
						if (1 == buffer.readBits(1, 1204488569))
							collisionFlags[level][x][y] = buffer.readBits(26, -895526277);
						else
							collisionFlags[level][x][y] = -1;
					}
				}
			}

			// Bit access must end before the byte read, which continues at the next whole byte.
			buffer.endBitAccess((byte) 99);
			int numSquares = buffer.readUnsignedByte((short) -8626);

			squareIds = new int[numSquares];
			fileIds = new int[numSquares];
			terrainData = new byte[numSquares][];
			objectData = new byte[numSquares][];
			spawnData = (byte[][]) null;
			overlayTerrainData = new byte[numSquares][];
			overlayObjectData = new byte[numSquares][];

			int found = 0;

			for (int level = 0; level < 4; level++) {
				for (int x = 0; x < 108021607 * sizeX >> 3; x++) {
					for (int y = 0; y < 192539169 * sizeY >> 3; y++) {
						int flags = collisionFlags[level][x][y];
						if (-1 != flags) {
							// Square of the descriptor's source chunk: x 403 and y 410 give (50 <<
							// 8) + 51 = 12851. A square already listed becomes -1 and is skipped.
							int square = (flags >> 3 & 0x7ff) / 8 + ((flags >> 14 & 0x3ff) / 8 << 8);
							for (int f = 0; f < found; f++) {
								if (squareIds[f] == square) {
									square = -1;
									break;
								}
							}
							if (square != -1) {
								// Takes x and y back out of the id for the archive check and the
								// group id.
								int localX = square >> 8 & 0xff;
								int localY = square & 0xff;
								if (OpcodeMode.pendingOp.hasFile(packSquare(localX, localY, 1617948716), MapFileType.TERRAIN.fileId * 1992277319, -832116722)) {
									squareIds[found] = square;
									fileIds[found] = packSquare(localX, localY, 1495227659);
									found++;
								}
							}
						}
					}
				}
			}

			fileCount = found * -250912555;

			buildSquares(worldX, worldY, 5, hq, (byte) -97);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ai(" + ')');
		}
	}

	/**
	 * Object progress: 100 minus a share computed from pendingCount over maxPending, the largest
	 * pending count seen.
	 */
	public int getCameraLoad(byte i) {
		try {
			return 100 - pendingCount * -1154521020 / (maxPending * -2006144977);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.j(" + ')');
		}
	}

	public int getSizeYB() {
		return sizeY * 192539169;
	}

	/**
	 * Same steps as buildSquares.
	 */
	void applyRegionB(int regionX, int regionY, int codeId, boolean combine) {
		if (2 == client.loadState * -491296363) {
			if (local)
				throw new IllegalStateException();
			client.loadState = 290036157;
			client.rebuildTimer = -97178997;
		}
		if (!combine && regionX == centerX * -399257115 && centerY * -1356787479 == regionY)
			return;
		centerX = 893191149 * regionX;
		centerY = regionY * 620545881;
		if (!local) {
			client.setGameState(codeId, -2075621611);
			TextRenderer.drawTextBox(FontHolder.loadingMessage.lookup(client.language, -1257629906), true, client.toolkit,
					SceneEntity.p12Font, SceneEntity.p12Metrics, 690320370);
		}
		if (null != origin)
			previousOrigin = origin;
		else
			previousOrigin = new LocationInfo(0, 0, 0);
		origin = new LocationInfo(0, (-399257115 * centerX - (sizeX * 108021607 >> 4)) * 8,
				(-1356787479 * centerY - (sizeY * 192539169 >> 4)) * 8);
		centerTile = SceneRegion2.findTile(-304916251 * origin.baseX + sizeX * 108021607 / 2,
				-487893351 * origin.baseY + 108021607 * sizeX / 2);
		sceneData = null;
		if (!local)
			adjustOrigin(codeId, (byte) 24);
	}

	public ChunkLoader getSceneDataB() {
		return sceneData;
	}

	/**
	 * Same steps as drawFloorLayerC without the wrapper; drawTerrainChunks repeats them.
	 */
	void drawFloorLayerF(SceneRegion sceneRegion, byte[][] dataSrc) {
		for (int level = 0; level < -929543817 * sceneRegion.levelCount; level++) {
			if (!local)
				StackOpcodes.fallbackProvider.tick((byte) -16);
			for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
				for (int y = 0; y < sizeY * 192539169 >> 3; y++) {
					int bitflags = collisionFlags[level][x][y];
					if (bitflags != -1) {
						int kind = bitflags >> 24 & 0x3;
						if (!sceneRegion.paused || kind == 0) {
							int rotation = bitflags >> 1 & 0x3;
							int lx = bitflags >> 14 & 0x3ff;
							int ly = bitflags >> 3 & 0x7ff;
							int key = (lx / 8 << 8) + ly / 8;
							f: for (int f = 0; f < squareIds.length; f++) {
								if (squareIds[f] == key && dataSrc[f] != null) {
									ByteReader buffer = new ByteReader(dataSrc[f]);
									sceneRegion.readTerrainChunk(buffer, level, 8 * x, y * 8, kind, lx, ly, rotation, -1816328374);
									sceneRegion.addLocation(client.toolkit, buffer, level, x * 8, 8 * y, kind, lx, ly, rotation, -1789935698);
									break f;
								}
							}
						}
					}
				}
			}
		}
		for (int level = 0; level < -929543817 * sceneRegion.levelCount; level++) {
			if (!local)
				StackOpcodes.fallbackProvider.tick((byte) -24);
			for (int x = 0; x < 108021607 * sizeX >> 3; x++) {
				for (int y = 0; y < 192539169 * sizeY >> 3; y++) {
					if (collisionFlags[level][x][y] == -1)
						sceneRegion.fillEmptyChunk(level, 8 * x, y * 8, 8, 8, -566797558);
				}
			}
		}
	}

	public float getShadeB() {
		return shade;
	}

	/**
	 * Replaces the environment manager with one sized for the current region in chunks, so a width
	 * of 104 gives 13. With merge set and a manager present, the old one's saveState result is
	 * passed to the new one's rebuild; otherwise the new one is used as created.
	 */
	public void loadViewState(boolean merge, int i) {
		try {
			EntityState old = null;
			if (null != mapView && merge) {
				old = mapView.saveState((byte) -101);
			}

			mapView = new EnvironmentManager(client.toolkit, RangeTable.pendingOp, sizeX * 108021607 >> 3, sizeY * 192539169 >> 3);
			if (null != old)
				mapView.rebuild(this, old, 0, (byte) -2);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.al(" + ')');
		}
	}

	public int getLastFrameB() {
		return lastFrame * 1642116149;
	}

	public int getLastFrameC() {
		return lastFrame * 1642116149;
	}

	public int getLastFrameD() {
		return lastFrame * 1642116149;
	}

	public int getZoomB() {
		return -1886531467 * zoom;
	}

	public int getZoomC() {
		return -1886531467 * zoom;
	}

	public int getZoomD() {
		return -1886531467 * zoom;
	}

	public int getZoomE() {
		return -1886531467 * zoom;
	}

	public Context2 getSceneB() {
		return scene;
	}

	public byte[][] getFloorFilesB(int z) {
		if (renderer != null && null != renderer.tileSettings && null != renderer.tileSettings[z])
			return renderer.tileSettings[z];
		return (byte[][]) null;
	}

	/**
	 * Same steps as applyBridgeLayer without the wrapper.
	 */
	void drawFloorLayerG() {
		int count = spawnData.length;

		for (int square = 0; square < count; square++) {
			if (spawnData[square] != null) {
				int slot = -1;
				for (int k = 0; k < -1804006041 * client.spawnSquareCount; k++) {
					if (squareIds[square] == client.spawnSquares[k]) {
						slot = k;
						break;
					}
				}
				if (-1 == slot) {
					client.spawnSquares[client.spawnSquareCount * -1804006041] = squareIds[square];
					slot = (client.spawnSquareCount += 2038873687) * -1804006041 - 1;
				}
				ByteReader landscapeData = new ByteReader(spawnData[square]);
				int spawnIndex = 0;
				while (landscapeData.position * 1035703165 < spawnData[square].length && spawnIndex < 511
						&& 1361151531 * client.npcCount < 1023) {
					int npcIndex = slot | spawnIndex++ << 6;
					int packed = landscapeData.getUnsignedShortBE(1780791789);
					int level = packed >> 14;
					int localX = packed >> 7 & 0x3f;
					int localY = packed & 0x3f;
					int x = (squareIds[square] >> 8) * 64 - origin.baseX * -304916251 + localX;
					int y = localY + ((squareIds[square] & 0xff) * 64 - -487893351 * origin.baseY);
					LocDefinition definition = (LocDefinition) BitmapFont.fallbackStyle.get(landscapeData.getUnsignedShortBE(1780791789), -2109787054);
					if ((CacheEntry3) client.npcTable.get(npcIndex) == null && (definition.ambientLightZ & 1) > 0 && x >= 0
							&& x + definition.size * 993199317 < 108021607 * sizeX && y >= 0
							&& y + 993199317 * definition.size < 192539169 * sizeY) {
						NpcEntity npc = new NpcEntity(scene);
						npc.index = npcIndex * 668558669;
						CacheEntry3 cacheEntry = new CacheEntry3(npc);
						client.npcTable.put(cacheEntry, npcIndex);
						client.npcArray[(client.npcListSize += 1986004665) * -835969143 - 1] = cacheEntry;
						client.npcIndices[(client.npcCount += 1517619331) * 1361151531 - 1] = npcIndex;
						npc.targetHeading = client.cycle * 627038771;
						npc.setDefinition(definition, 972930207);
						npc.setSize(993199317 * npc.definition.size, (byte) -56);
						npc.moveDuration = (npc.definition.ambientSoundDistance * -1484849599 << 3) * 1700070401;
						npc.setDirection(npc.definition.mapScene.canonicalize(-239565689).getValueAt((byte) -79) << 11 & 0x3fff, true, (byte) 83);
						npc.teleport(level, x, y, true, npc.getSizeCode((byte) 89), -1848114925);
					}
				}
			}
		}
	}

	/**
	 * Sleeps the calling thread. An interrupt ends the sleep early and is not passed on.
	 */
	void sleep(int millis, int i) {
		try {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.an(" + ')');
		}
	}

	public ChunkLoader getSceneDataC(int i) {
		try {
			return sceneData;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.m(" + ')');
		}
	}

	public CollisionMap getCollisionMapC() {
		return collisionMap;
	}

	/**
	 * Same steps as resetMemory; resetLightsB and resetLightsC repeat them.
	 */
	public void clearScene() {
		lastFrame = -400652632;
		if (108021607 * sizeX == 0)
			zoom = 1719452982;
		else
			zoom = 1382383581 * (int) (sizeX * 108021607 * 34.46);

		zoom = (zoom * -1886531467 << 2) * 1382383581;

		if (client.toolkit.isAdvanced()) {
			zoom -= 889210368;
		}
	}

	/**
	 * The group load percentage, as getLoadPercent; the int overload getTileCount(int) returns the
	 * height instead.
	 */
	public int getTileCount() {
		return 100 - missingCount * 1581674260 / (1030048563 * missingThreshold);
	}

	public ComponentFactory getFlagData(int i) {
		try {
			return flagMap;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.x(" + ')');
		}
	}

	public int[][] getFlagMap() {
		return floorMap;
	}

	public int[][] getFloorMapB() {
		return floorMap;
	}

	public int[][] getFloorMapC() {
		return floorMap;
	}

	public void setTileShapesB(byte[][][] tileShapes) {
		this.tileShapes = tileShapes;
	}

	public SceneRegion getOverlayRenderer() {
		return renderer;
	}

	public SceneRegion getOverlayRendererB() {
		return renderer;
	}

	public void setTexturesB(ModeWidget textures) {
		this.textures = textures;
	}

	// archive group id of the map square at (x, y)
	int packSquare(int x, int y, int i) {
		try {
			// x fills the low 7 bits and y starts at bit 7, so (50, 51) gives 50 | 6528 = 6578.
			return x | y << 7;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.aw(" + ')');
		}
	}

	public int getBaseSizeE() {
		return 100 - missingCount * 1581674260 / (1030048563 * missingThreshold);
	}

	/**
	 * Drops both builders, clears the collision flags and releases the view if they exist, and
	 * clears the scene's pending spawns before dropping it. Each step checks for null, so it can
	 * run before the first build.
	 */
	void releaseScene(byte i) {
		try {
			overlayRenderer = null;
			renderer = null;
			if (null != collisionMap)
				collisionMap.clearAllFlags((byte) 0);
			if (mapView != null)
				mapView.release((byte) 0);
			if (scene != null) {
				scene.pendingSpawns.clearAll(129834063);
				scene = null;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ab(" + ')');
		}
	}

	public void resetOriginC() {
		origin = new LocationInfo();
		centerY = 0;
		centerX = 0;
	}

	/**
	 * Changes the region definition; if the same object is passed, nothing happens. Otherwise
	 * sizes come from its mask, every per-tile and per-chunk array is reallocated, the view is
	 * recreated, and the collision and minimap grids are set up again. changeRegionDef,
	 * switchRegionDef and applyRegionDef repeat these steps.
	 */
	void setRegionDef(ValueEnum regionDef, int i) {
		try {
			if (this.regionDef == regionDef) {
				return;
			}

			sizeY = 2104765685 * regionDef.mask;
			// sizeX is computed from sizeY rather than read from the definition separately.
			sizeX = sizeY * 2025059639;
			// Allocates per-chunk and per-tile arrays for four levels; a 104-tile side gives 13×13
			// chunk entries and 104×104 tile entries per level.
			collisionFlags = new int[4][sizeX * 108021607 >> 3][sizeY * 192539169 >> 3];
			heightMap = new int[108021607 * sizeX][sizeY * 192539169];
			floorMap = new int[sizeX * 108021607][sizeY * 192539169];
			tileShapes = new byte[4][108021607 * sizeX][192539169 * sizeY];
			collisionMap = new CollisionMap(4, sizeX * 108021607, 192539169 * sizeY);
			// merge is false, so the new view does not take the old one's saved state.
			loadViewState(false, -775012926);
			NodeIterator.initCollisionFlags(-1043934057);
			GameOverlay.initMapGrid(); // the minimap's per-chunk flags (GameOverlay.regionFlags), sized with the grids above
			// Set last, so if an allocation above throws, the old definition stays and the next
			// call retries instead of returning early.
			this.regionDef = regionDef;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ap(" + ')');
		}
	}

	public void resetOriginD() {
		origin = new LocationInfo();
		centerY = 0;
		centerX = 0;
	}

	/**
	 * Same as saveAndReleaseScene: flushes SceneCache, keeps the scene's object cache for the next
	 * build and drops the scene. Builders and view are untouched.
	 */
	public void clearSceneB() {
		if (null != scene) {
			SceneCache.flush(-491494022);
			cachedObjects = scene.takeCache((byte) 113);
			scene.pendingSpawns.clearAll(-553532007);
			scene = null;
		}
	}

	/**
	 * Same as setFileState without the wrapper; resetLoadStateB and resetLoadStateC repeat it.
	 */
	public void resetLoadState() {
		this.loadPhase = ModeFlag3.NONE;
		this.missingCount = 0;
		this.missingThreshold = 131835899;
		this.pendingCount = 0;
		this.maxPending = 1482268367;
		this.lastRetryTick = 0;
	}

	public void resetLoadStateB() {
		this.loadPhase = ModeFlag3.NONE;
		this.missingCount = 0;
		this.missingThreshold = 131835899;
		this.pendingCount = 0;
		this.maxPending = 1482268367;
		this.lastRetryTick = 0;
	}

	public void resetLoadStateC() {
		this.loadPhase = ModeFlag3.NONE;
		this.missingCount = 0;
		this.missingThreshold = 131835899;
		this.pendingCount = 0;
		this.maxPending = 1482268367;
		this.lastRetryTick = 0;
	}

	/**
	 * Same as loadViewState.
	 */
	public void loadViewStateB(boolean merge) {
		EntityState old = null;
		if (null != mapView && merge) {
			old = mapView.saveState((byte) -128);
		}

		mapView = new EnvironmentManager(client.toolkit, RangeTable.pendingOp, sizeX * 108021607 >> 3, sizeY * 192539169 >> 3);
		if (null != old)
			mapView.rebuild(this, old, 0, (byte) 35);
	}

	public ModeWidget getTexturesB() {
		return textures;
	}

	/**
	 * Resets origin and centre, like resetOrigin.
	 */
	public void resetLoadStateD() {
		origin = new LocationInfo();
		centerY = 0;
		centerX = 0;
	}

	public void redrawViewB() {
		mapView.rebuild(this, null, 0, (byte) -101);
	}

	public void resetLightsB() {
		lastFrame = -400652632;
		if (108021607 * sizeX == 0)
			zoom = 1719452982;
		else
			zoom = 1382383581 * (int) (sizeX * 108021607 * 34.46);

		zoom = (zoom * -1886531467 << 2) * 1382383581;

		if (client.toolkit.isAdvanced()) {
			zoom -= 889210368;
		}
	}

	public void resetLightsC() {
		lastFrame = -400652632;
		if (108021607 * sizeX == 0)
			zoom = 1719452982;
		else
			zoom = 1382383581 * (int) (sizeX * 108021607 * 34.46);

		zoom = (zoom * -1886531467 << 2) * 1382383581;

		if (client.toolkit.isAdvanced()) {
			zoom -= 889210368;
		}
	}

	/**
	 * Moves everything held in region-local coordinates by the origin change. Mode 5 keeps every
	 * NPC and only shifts it; other modes also drop NPCs, locations and tile entries that fall
	 * outside. Players, hint arrows, locations, tile entries, the overlay offset and camera state
	 * are shifted in both modes.
	 */
	void adjustOrigin(int mode, byte b) {
		try {
			// Shift in tiles, new origin minus old: moving origin x from 3152 to 3200 gives dx 48,
			// and every local x drops by 48.
			int dx = -304916251 * origin.baseX - previousOrigin.baseX * -304916251;
			int dy = origin.baseY * -487893351 - previousOrigin.baseY * -487893351;
			// Mode 5 comes from a local region going live and from the packet and instance
			// loaders. Each NPC's path and position move, and none is removed.
			if (mode == 5) {
				for (int index = 0; index < -835969143 * client.npcListSize; index++) {
					CacheEntry3 cacheEntry = client.npcArray[index];
					if (null != cacheEntry) {
						NpcEntity npc = (NpcEntity) cacheEntry.value;
						for (int step = 0; step < npc.pathX.length; step++) {
							npc.pathX[step] -= dx;
							npc.pathY[step] -= dy;
						}
						Handler vector = Handler.obtainCopy(npc.getPlacement().translation);
						vector.x -= (float) (dx * 512);
						vector.z -= (float) (dy * 512);
						npc.setPosition(vector);
						vector.release();
					}
				}
			} else {
				// Other modes rebuild npcIndices from scratch. An NPC stays only if its shifted
				// position is within bounds and every step of its path is inside the region;
				// otherwise its definition is cleared and its entry unlinked.
				boolean removed = false;
				client.npcCount = 0;
				int maxX = sizeX * -527512064 - 512;
				int maxY = sizeY * -204193280 - 512;
				for (int index = 0; index < -835969143 * client.npcListSize; index++) {
					CacheEntry3 cacheEntry = client.npcArray[index];
					if (cacheEntry != null) {
						NpcEntity npc = (NpcEntity) cacheEntry.value;
						Handler vector = Handler.obtainCopy(npc.getPlacement().translation);
						// Positions move 512 units per tile of shift.
						vector.x -= (float) (dx * 512);
						vector.z -= (float) (512 * dy);
						npc.setPosition(vector);
						if ((int) vector.x >= 0 && (int) vector.x <= maxX && (int) vector.z >= 0 && (int) vector.z <= maxY) {
							boolean inside = true;
							for (int step = 0; step < npc.pathX.length; step++) {
								npc.pathX[step] -= dx;
								npc.pathY[step] -= dy;
								if (npc.pathX[step] < 0 || npc.pathX[step] >= 108021607 * sizeX || npc.pathY[step] < 0
										|| npc.pathY[step] >= 192539169 * sizeY)
									inside = false;
							}
							if (inside)
								client.npcIndices[(client.npcCount += 1517619331) * 1361151531 - 1] = npc.index * -482583675;
							else {
								npc.setDefinition(null, 1960069964);
								cacheEntry.unlink((byte) 8);
								removed = true;
							}
						} else {
							npc.setDefinition(null, -141339742);
							cacheEntry.unlink((byte) 8);
							removed = true;
						}
						vector.release();
					}
				}
				// After any removal, the NPC array is refilled from the table so it holds only
				// entries still linked, and its size follows the table.
				if (removed) {
					client.npcListSize = client.npcTable.size(-819706405) * 1986004665;
					int index = 0;
					for (CacheEntry3 cacheEntry : (Iterable<CacheEntry3>) client.npcTable)
						client.npcArray[index++] = cacheEntry;
				}
			}
			// All 2048 player slots are shifted, path and position, and none is removed.
			for (int index = 0; index < 2048; index++) {
				PlayerInfo player = client.players[index];
				if (player != null) {
					for (int step = 0; step < player.pathX.length; step++) {
						player.pathX[step] -= dx;
						player.pathY[step] -= dy;
					}
					Handler vector = Handler.obtainCopy(player.getPlacement().translation);
					vector.x -= (float) (dx * 512);
					vector.z -= (float) (dy * 512);
					player.setPosition(vector);
					vector.release();
				}
			}
			HintArrow[] helpers = client.hintArrows;
			for (int index = 0; index < helpers.length; index++) {
				HintArrow helper = helpers[index];
				if (null != helper) {
					helper.targetX -= dx * -1094625792;
					helper.targetZ -= dy * -617019904;
				}
			}
			// Locations move by the shift. The footprint comes from the definition, with x and y
			// swapped when the location data's low bit is set. Unless the kind is
			// KEY_DYNAMIC_PERSISTENT, a location whose footprint leaves the region is unlinked.
			for (SceneLocation2 loc = (SceneLocation2) SceneLocation2.sceneList.first(-1218097883); loc != null; loc = (SceneLocation2) SceneLocation2.sceneList.next((byte) 62)) {
				loc.tileX -= 1192261023 * dx;
				loc.tileY -= 1135018015 * dy;
				EffectDefinition definition = (EffectDefinition) textures.lookup(717435093 * loc.startCycle, -841844717);
				int boundSizeX;
				int boundSizeY;
				if (0 == (-90658203 * loc.data & 1)) {
					boundSizeX = -682397399 * definition.sizeX;
					boundSizeY = definition.sizeY * -1613778849;
				} else {
					boundSizeX = definition.sizeY * -1613778849;
					boundSizeY = definition.sizeX * -682397399;
				}
				if (Display.KEY_DYNAMIC_PERSISTENT != loadState && (boundSizeX + 2056873567 * loc.tileX <= 0 || boundSizeY + loc.tileY * -1131906081 <= 0
						|| loc.tileX * 2056873567 >= 108021607 * sizeX || loc.tileY * -1131906081 >= sizeY * 192539169))
					loc.unlink((byte) 8);
			}
			for (SceneLocation2 loc = (SceneLocation2) SceneLocation2.temporaryList.first(-1326097623); null != loc; loc = (SceneLocation2) SceneLocation2.temporaryList.next((byte) 50)) {
				loc.tileX -= dx * 1192261023;
				loc.tileY -= 1135018015 * dy;
				EffectDefinition definition = (EffectDefinition) textures.lookup(loc.startCycle * 717435093, -859102866);
				int boundSizeX;
				int boundSizeY;
				if ((loc.data * -90658203 & 1) == 0) {
					boundSizeX = definition.sizeX * -682397399;
					boundSizeY = definition.sizeY * -1613778849;
				} else {
					boundSizeX = -1613778849 * definition.sizeY;
					boundSizeY = definition.sizeX * -682397399;
				}
				if (Display.KEY_DYNAMIC_PERSISTENT != loadState && (2056873567 * loc.tileX + boundSizeX <= 0 || boundSizeY + -1131906081 * loc.tileY <= 0
						|| 2056873567 * loc.tileX >= 108021607 * sizeX || -1131906081 * loc.tileY >= 192539169 * sizeY))
					loc.unlink((byte) 8);
			}
			// Each entry key, through its multiplier, holds x in bits 0-13, y in bits 14-27 and
			// level in bits 28-29, and x and y are made local by subtracting the origin. With a
			// scene, entries inside both region and scene get their decoration updated and the
			// others are unlinked unless the kind is persistent; without a scene nothing is done.
			for (EntryHolder pile = (EntryHolder) client.tileEntries.first(-1943904881); null != pile; pile = (EntryHolder) client.tileEntries.next(849825104)) {
				int level = (int) (2432536641669018133L * pile.key >> 28 & 3L);
				int x = (int) (2432536641669018133L * pile.key & 0x3fffL) - -304916251 * origin.baseX;
				int y = (int) (pile.key * 2432536641669018133L >> 14 & 0x3fffL) - origin.baseY * -487893351;
				if (scene != null) {
					if (x >= 0 && y >= 0 && x < sizeX * 108021607 && y < 192539169 * sizeY && x < -864485111 * scene.sizeX
							&& y < 1261297955 * scene.sizeY) {
						if (scene.tiles != null) {
							ObjectType.updateTileDecoration(level, x, y, -351579115);
						}
					} else if (Display.KEY_DYNAMIC_PERSISTENT != loadState)
						pile.unlink((byte) 8);
				}
			}
			// The overlay offset is shifted only when it is nonzero.
			if (0 != GameOverlay.offsetX * 1624088993) {
				GameOverlay.offsetX -= dx * 717390433;
				GameOverlay.offsetY -= dy * 150893051;
			}
			SceneReset.apply(false, (byte) 4);
			// Mode 5 shifts the walk target and focus and may update the time source. Other modes
			// shift the camera fields instead, and reset the view when the shift is larger than
			// the region.
			if (mode == 5) {
				client.walkTargetX -= dx * -904140288;
				client.walkTargetY -= dy * 204040704;
				UiUtil.focusX -= dx * 1261219328;
				UiUtil.focusZ -= 574305792 * dy;
				if (LayoutConfig.sentCount * -1958058865 != 5 && LayoutConfig.sentCount * -1958058865 != 3)
					TimeSource.update(StoreAdapter.pickBufferSize(-134188917), 1163130028);
			} else {
				StateHolder.tickCount -= dx * 190084525;
				ActorBase.instanceCount -= dy * 870968563;
				LayoutConfig.lookX -= dx * -936222405;
				LayoutConfig.lookZ -= -233865697 * dy;
				CameraX.keyNumber -= 468778496 * dx;
				PlayerSync.playerTotal -= dy * -2132944384;
				if (Math.abs(dx) > sizeX * 108021607 || Math.abs(dy) > sizeY * 192539169)
					mapView.resetView(-1968826715);
			}
			// After any shift, game actions, sound effects, projectiles and spot animations are
			// cleared rather than shifted.
			ClientActions.resetGameState(1009821212);
			OpcodeReader2.reset(-1281912835);
			client.soundEffects.clear((byte) 20);
			client.projectileList.clear((byte) 123);
			client.spotAnimations.clear((byte) -102);
			ClientState.refresh(-481558143);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ad(" + ')');
		}
	}

	/**
	 * Same dispatch as handleLoadState; handleRequest and processRequest repeat it.
	 */
	public void applyRequest(PendingRequest request) {
		this.loadState = request.type;
		if (loadState == Display.KEY_M) {
			resetStateFromGame(2035926004);
		} else if (loadState == Display.KEY_REGION) {
			loadSpecialRegion(request.buffer, 740815186);
		} else if (Display.KEY_INSTANCE == loadState) {
			resetAreaState(-574873008);
		} else if (loadState.isVisibleFor(1492655747)) {
			loadStandardRegion(request.buffer, (byte) -7);
		}
	}

	public void handleRequest(PendingRequest request) {
		this.loadState = request.type;
		if (loadState == Display.KEY_M) {
			resetStateFromGame(1384500162);
		} else if (loadState == Display.KEY_REGION) {
			loadSpecialRegion(request.buffer, 633018650);
		} else if (Display.KEY_INSTANCE == loadState) {
			resetAreaState(-1233547688);
		} else if (loadState.isVisibleFor(1492655747)) {
			loadStandardRegion(request.buffer, (byte) -1);
		}
	}

	public void processRequest(PendingRequest request) {
		this.loadState = request.type;
		if (loadState == Display.KEY_M) {
			resetStateFromGame(1417152518);
		} else if (loadState == Display.KEY_REGION) {
			loadSpecialRegion(request.buffer, 1290092960);
		} else if (Display.KEY_INSTANCE == loadState) {
			resetAreaState(-1770556097);
		} else if (loadState.isVisibleFor(1492655747)) {
			loadStandardRegion(request.buffer, (byte) -20);
		}
	}

	public int getWidthTiles() {
		return sizeX * 108021607;
	}

	/**
	 * Same steps as rebuildFromSettings.
	 */
	void reloadFromSettings() {
		setRegionDef(ValueEnum.fromValue(Display.uiState.quests.getValue(1153596986)), -90286133);

		int baseX = -304916251 * origin.baseX;
		int baseY = origin.baseY * -487893351;
		int originSquareX = (baseX >> 3) + (874104703 * CameraX.keyNumber >> 12);
		int originSquareY = (PlayerSync.playerTotal * -1414455579 >> 12) + (baseY >> 3);

		GameHolder.manager.level = 0;
		Container2.spareCount = 0;
		GameHolder.manager.placeAt(8, 8, (byte) 71);

		int dynamicSquareCount = 18;
		squareIds = new int[dynamicSquareCount];
		fileIds = new int[dynamicSquareCount];
		terrainData = new byte[dynamicSquareCount][];
		objectData = new byte[dynamicSquareCount][];
		spawnData = new byte[dynamicSquareCount][];
		overlayTerrainData = new byte[dynamicSquareCount][];
		overlayObjectData = new byte[dynamicSquareCount][];

		int index = 0;
		for (int currentSquareX = (originSquareX - (108021607 * sizeX >> 4)) / 8; currentSquareX <= (originSquareX + (108021607 * sizeX >> 4)) / 8; currentSquareX++) {
			for (int currentSquareY = (originSquareY - (sizeY * 192539169 >> 4)) / 8; currentSquareY <= ((sizeY * 192539169 >> 4) + originSquareY) / 8; currentSquareY++) {
				int squareId = (currentSquareX << 8) + currentSquareY;
				if (OpcodeMode.pendingOp.hasFile(packSquare(currentSquareX, currentSquareY, 1991985143), 1992277319 * MapFileType.TERRAIN.fileId, -832116722)) {
					squareIds[index] = squareId;
					fileIds[index] = packSquare(currentSquareX, currentSquareY, 1238779732);
					index++;
				}
			}
		}

		fileCount = -250912555 * index;

		int codeId;
		if (16 == -1805158297 * client.gameState) {
			codeId = 12;
		} else if (-1805158297 * client.gameState == 17) {
			codeId = 13;
		} else if (19 == -1805158297 * client.gameState) {
			codeId = 18;
		} else if (14 == -1805158297 * client.gameState) {
			codeId = 0;
		} else
			throw new RuntimeException("" + -1805158297 * client.gameState);

		buildSquares(originSquareX, originSquareY, codeId, false, (byte) -30);
	}

	/**
	 * Same steps as rebuildFromSettings.
	 */
	void restoreFromSettings() {
		setRegionDef(ValueEnum.fromValue(Display.uiState.quests.getValue(2069877025)), -261628452);

		int baseX = -304916251 * origin.baseX;
		int baseY = origin.baseY * -487893351;
		int originSquareX = (baseX >> 3) + (874104703 * CameraX.keyNumber >> 12);
		int originSquareY = (PlayerSync.playerTotal * -1414455579 >> 12) + (baseY >> 3);

		GameHolder.manager.level = 0;
		Container2.spareCount = 0;
		GameHolder.manager.placeAt(8, 8, (byte) 11);

		int dynamicSquareCount = 18;
		squareIds = new int[dynamicSquareCount];
		fileIds = new int[dynamicSquareCount];
		terrainData = new byte[dynamicSquareCount][];
		objectData = new byte[dynamicSquareCount][];
		spawnData = new byte[dynamicSquareCount][];
		overlayTerrainData = new byte[dynamicSquareCount][];
		overlayObjectData = new byte[dynamicSquareCount][];

		int index = 0;
		for (int currentSquareX = (originSquareX - (108021607 * sizeX >> 4)) / 8; currentSquareX <= (originSquareX + (108021607 * sizeX >> 4)) / 8; currentSquareX++) {
			for (int currentSquareY = (originSquareY - (sizeY * 192539169 >> 4)) / 8; currentSquareY <= ((sizeY * 192539169 >> 4) + originSquareY) / 8; currentSquareY++) {
				int squareId = (currentSquareX << 8) + currentSquareY;
				if (OpcodeMode.pendingOp.hasFile(packSquare(currentSquareX, currentSquareY, 1673308201), 1992277319 * MapFileType.TERRAIN.fileId, -832116722)) {
					squareIds[index] = squareId;
					fileIds[index] = packSquare(currentSquareX, currentSquareY, 1811218313);
					index++;
				}
			}
		}

		fileCount = -250912555 * index;

		int codeId;
		if (16 == -1805158297 * client.gameState) {
			codeId = 12;
		} else if (-1805158297 * client.gameState == 17) {
			codeId = 13;
		} else if (19 == -1805158297 * client.gameState) {
			codeId = 18;
		} else if (14 == -1805158297 * client.gameState) {
			codeId = 0;
		} else
			throw new RuntimeException("" + -1805158297 * client.gameState);

		buildSquares(originSquareX, originSquareY, codeId, false, (byte) -47);
	}

	/**
	 * Same steps as rebuildFromSettings.
	 */
	void refreshFromSettings() {
		setRegionDef(ValueEnum.fromValue(Display.uiState.quests.getValue(65286636)), -1759103731);

		int baseX = -304916251 * origin.baseX;
		int baseY = origin.baseY * -487893351;
		int originSquareX = (baseX >> 3) + (874104703 * CameraX.keyNumber >> 12);
		int originSquareY = (PlayerSync.playerTotal * -1414455579 >> 12) + (baseY >> 3);

		GameHolder.manager.level = 0;
		Container2.spareCount = 0;
		GameHolder.manager.placeAt(8, 8, (byte) 87);

		int dynamicSquareCount = 18;
		squareIds = new int[dynamicSquareCount];
		fileIds = new int[dynamicSquareCount];
		terrainData = new byte[dynamicSquareCount][];
		objectData = new byte[dynamicSquareCount][];
		spawnData = new byte[dynamicSquareCount][];
		overlayTerrainData = new byte[dynamicSquareCount][];
		overlayObjectData = new byte[dynamicSquareCount][];

		int index = 0;
		for (int currentSquareX = (originSquareX - (108021607 * sizeX >> 4)) / 8; currentSquareX <= (originSquareX + (108021607 * sizeX >> 4)) / 8; currentSquareX++) {
			for (int currentSquareY = (originSquareY - (sizeY * 192539169 >> 4)) / 8; currentSquareY <= ((sizeY * 192539169 >> 4) + originSquareY) / 8; currentSquareY++) {
				int squareId = (currentSquareX << 8) + currentSquareY;
				if (OpcodeMode.pendingOp.hasFile(packSquare(currentSquareX, currentSquareY, 1411164100), 1992277319 * MapFileType.TERRAIN.fileId, -832116722)) {
					squareIds[index] = squareId;
					fileIds[index] = packSquare(currentSquareX, currentSquareY, 2053329784);
					index++;
				}
			}
		}

		fileCount = -250912555 * index;

		int codeId;
		if (16 == -1805158297 * client.gameState) {
			codeId = 12;
		} else if (-1805158297 * client.gameState == 17) {
			codeId = 13;
		} else if (19 == -1805158297 * client.gameState) {
			codeId = 18;
		} else if (14 == -1805158297 * client.gameState) {
			codeId = 0;
		} else
			throw new RuntimeException("" + -1805158297 * client.gameState);

		buildSquares(originSquareX, originSquareY, codeId, false, (byte) -43);
	}

	public Display activeLoadState() {
		return loadState;
	}

	/**
	 * Same as loadSpecialRegion without the wrapper; readRegionPacket, applyRegionPacket,
	 * decodeRegionPacket and parseRegionPacket repeat it.
	 */
	void loadRegionPacket(PacketBuffer buffer) {
		int regionId = buffer.readUnsignedShort((byte) -20);
		boolean hq = buffer.readUnsignedByte((short) -1525) == 1;
		int worldX = buffer.readShortLE(1460998690);
		int worldY = buffer.readShortLE(-674035013);
		int numSquares = buffer.readShortAdd(-1635396012);
		if (!local)
			notifyStateChange((byte) 85);
		setRegionDef(ValueEnum.fromValue(regionId), -1292174401);
		squareIds = new int[numSquares];
		fileIds = new int[numSquares];
		terrainData = new byte[numSquares][];
		objectData = new byte[numSquares][];
		spawnData = (byte[][]) null;
		overlayTerrainData = new byte[numSquares][];
		overlayObjectData = new byte[numSquares][];
		int n = 0;
		for (int squareX = (worldX - (108021607 * sizeX >> 4)) / 8; squareX <= (worldX + (sizeX * 108021607 >> 4)) / 8; squareX++) {
			for (int squareY = (worldY - (192539169 * sizeY >> 4)) / 8; squareY <= ((192539169 * sizeY >> 4) + worldY) / 8; squareY++) {
				if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 1440221396), MapFileType.TERRAIN.fileId * 1992277319, -832116722)) {
					squareIds[n] = (squareX << 8) + squareY;
					fileIds[n] = packSquare(squareX, squareY, 1809483350);
					n++;
				}
			}
		}
		fileCount = -250912555 * n;
		buildSquares(worldX, worldY, 5, hq, (byte) -100);
	}

	void readRegionPacket(PacketBuffer buffer) {
		int regionId = buffer.readUnsignedShort((byte) -45);
		boolean hq = buffer.readUnsignedByte((short) -21688) == 1;
		int worldX = buffer.readShortLE(541129295);
		int worldY = buffer.readShortLE(-772313772);
		int numSquares = buffer.readShortAdd(-1635396012);
		if (!local)
			notifyStateChange((byte) 40);
		setRegionDef(ValueEnum.fromValue(regionId), -161891725);
		squareIds = new int[numSquares];
		fileIds = new int[numSquares];
		terrainData = new byte[numSquares][];
		objectData = new byte[numSquares][];
		spawnData = (byte[][]) null;
		overlayTerrainData = new byte[numSquares][];
		overlayObjectData = new byte[numSquares][];
		int n = 0;
		for (int squareX = (worldX - (108021607 * sizeX >> 4)) / 8; squareX <= (worldX + (sizeX * 108021607 >> 4)) / 8; squareX++) {
			for (int squareY = (worldY - (192539169 * sizeY >> 4)) / 8; squareY <= ((192539169 * sizeY >> 4) + worldY) / 8; squareY++) {
				if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 1553760237), MapFileType.TERRAIN.fileId * 1992277319, -832116722)) {
					squareIds[n] = (squareX << 8) + squareY;
					fileIds[n] = packSquare(squareX, squareY, 2137431877);
					n++;
				}
			}
		}
		fileCount = -250912555 * n;
		buildSquares(worldX, worldY, 5, hq, (byte) -55);
	}

	void applyRegionPacket(PacketBuffer buffer) {
		int regionId = buffer.readUnsignedShort((byte) -32);
		boolean hq = buffer.readUnsignedByte((short) 2516) == 1;
		int worldX = buffer.readShortLE(-890207739);
		int worldY = buffer.readShortLE(-277199441);
		int numSquares = buffer.readShortAdd(-1635396012);
		if (!local)
			notifyStateChange((byte) 35);
		setRegionDef(ValueEnum.fromValue(regionId), -1840102775);
		squareIds = new int[numSquares];
		fileIds = new int[numSquares];
		terrainData = new byte[numSquares][];
		objectData = new byte[numSquares][];
		spawnData = (byte[][]) null;
		overlayTerrainData = new byte[numSquares][];
		overlayObjectData = new byte[numSquares][];
		int n = 0;
		for (int squareX = (worldX - (108021607 * sizeX >> 4)) / 8; squareX <= (worldX + (sizeX * 108021607 >> 4)) / 8; squareX++) {
			for (int squareY = (worldY - (192539169 * sizeY >> 4)) / 8; squareY <= ((192539169 * sizeY >> 4) + worldY) / 8; squareY++) {
				if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 1965625037), MapFileType.TERRAIN.fileId * 1992277319, -832116722)) {
					squareIds[n] = (squareX << 8) + squareY;
					fileIds[n] = packSquare(squareX, squareY, 1639858721);
					n++;
				}
			}
		}
		fileCount = -250912555 * n;
		buildSquares(worldX, worldY, 5, hq, (byte) -39);
	}

	void decodeRegionPacket(PacketBuffer buffer) {
		int regionId = buffer.readUnsignedShort((byte) -96);
		boolean hq = buffer.readUnsignedByte((short) -99) == 1;
		int worldX = buffer.readShortLE(-430910746);
		int worldY = buffer.readShortLE(-228175078);
		int numSquares = buffer.readShortAdd(-1635396012);
		if (!local)
			notifyStateChange((byte) 63);
		setRegionDef(ValueEnum.fromValue(regionId), -2056531441);
		squareIds = new int[numSquares];
		fileIds = new int[numSquares];
		terrainData = new byte[numSquares][];
		objectData = new byte[numSquares][];
		spawnData = (byte[][]) null;
		overlayTerrainData = new byte[numSquares][];
		overlayObjectData = new byte[numSquares][];
		int n = 0;
		for (int squareX = (worldX - (108021607 * sizeX >> 4)) / 8; squareX <= (worldX + (sizeX * 108021607 >> 4)) / 8; squareX++) {
			for (int squareY = (worldY - (192539169 * sizeY >> 4)) / 8; squareY <= ((192539169 * sizeY >> 4) + worldY) / 8; squareY++) {
				if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 2127299981), MapFileType.TERRAIN.fileId * 1992277319, -832116722)) {
					squareIds[n] = (squareX << 8) + squareY;
					fileIds[n] = packSquare(squareX, squareY, 1765718538);
					n++;
				}
			}
		}
		fileCount = -250912555 * n;
		buildSquares(worldX, worldY, 5, hq, (byte) -48);
	}

	void parseRegionPacket(PacketBuffer buffer) {
		int regionId = buffer.readUnsignedShort((byte) -16);
		boolean hq = buffer.readUnsignedByte((short) -5470) == 1;
		int worldX = buffer.readShortLE(1039689221);
		int worldY = buffer.readShortLE(-452792760);
		int numSquares = buffer.readShortAdd(-1635396012);
		if (!local)
			notifyStateChange((byte) 95);
		setRegionDef(ValueEnum.fromValue(regionId), -1431304038);
		squareIds = new int[numSquares];
		fileIds = new int[numSquares];
		terrainData = new byte[numSquares][];
		objectData = new byte[numSquares][];
		spawnData = (byte[][]) null;
		overlayTerrainData = new byte[numSquares][];
		overlayObjectData = new byte[numSquares][];
		int n = 0;
		for (int squareX = (worldX - (108021607 * sizeX >> 4)) / 8; squareX <= (worldX + (sizeX * 108021607 >> 4)) / 8; squareX++) {
			for (int squareY = (worldY - (192539169 * sizeY >> 4)) / 8; squareY <= ((192539169 * sizeY >> 4) + worldY) / 8; squareY++) {
				if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 1807623242), MapFileType.TERRAIN.fileId * 1992277319, -832116722)) {
					squareIds[n] = (squareX << 8) + squareY;
					fileIds[n] = packSquare(squareX, squareY, 1473058918);
					n++;
				}
			}
		}
		fileCount = -250912555 * n;
		buildSquares(worldX, worldY, 5, hq, (byte) -36);
	}

	/**
	 * Same steps as resetAreaState.
	 */
	void buildInstance() {
		prevLoadState = loadState;

		setRegionDef(ValueEnum.VALUE_0, -934347142);

		for (int level = 0; level < 4; level++) {
			for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
				for (int y = 0; y < 192539169 * sizeY >> 3; y++)
					collisionFlags[level][x][y] = -1;
			}
		}

		for (InstanceChunk chunk = (InstanceChunk) InstanceChunk.list.first(-1841993435); chunk != null; chunk = (InstanceChunk) InstanceChunk.list.next((byte) 86)) {
			int rotation = chunk.rotation * 335334357;
			boolean rotated = (rotation & 1) == 1;
			int sourceX = 317160953 * chunk.sourceX >> 3;
			int sourceY = chunk.sourceY * 1048845071 >> 3;
			int x = -804888675 * chunk.destX;
			int y = 207951495 * chunk.destY;
			int sourceLevel = chunk.sourceLevel * 426302457;
			int level = -1396600245 * chunk.destLevel;
			int width = -1714703759 * chunk.width;
			int length = chunk.length * 1991194235;
			int rowOffset = 0;
			int columnStart = 0;
			int columnStep = 1;
			int rowStep = 1;
			if (rotation == 1) {
				columnStart = width - 1;
				columnStep = -1;
			} else if (2 == rotation) {
				columnStart = width - 1;
				rowOffset = length - 1;
				columnStep = -1;
				rowStep = -1;
			} else if (3 == rotation) {
				rowOffset = length - 1;
				columnStep = 1;
				rowStep = -1;
			}

			for (int sy = sourceY; sy < sourceY + length; sy++) {
				int column = columnStart;
				for (int sx = sourceX; sx < sourceX + width; sx++) {
					if (rotated)
						collisionFlags[level][x + rowOffset][y + column] = (rotation << 1) + ((sy << 3) + ((sx << 14) + (sourceLevel << 24)));
					else
						collisionFlags[level][column + x][rowOffset + y] = (rotation << 1) + ((sy << 3) + ((sourceLevel << 24) + (sx << 14)));
					column += columnStep;
				}
				rowOffset += rowStep;
			}
		}

		int chunkCount = 1386354717 * client.instanceChunkCount;
		squareIds = new int[chunkCount];
		fileIds = new int[chunkCount];
		terrainData = new byte[chunkCount][];
		objectData = new byte[chunkCount][];
		spawnData = (byte[][]) null;
		overlayTerrainData = new byte[chunkCount][];
		overlayObjectData = new byte[chunkCount][];
		int found = 0;
		for (InstanceChunk chunk = (InstanceChunk) InstanceChunk.list.first(-1755861196); chunk != null; chunk = (InstanceChunk) InstanceChunk.list.next((byte) 33)) {
			int startX = 317160953 * chunk.sourceX >>> 3;
			int startY = 1048845071 * chunk.sourceY >>> 3;
			int endX = chunk.width * -1714703759 + startX;
			if (0 == (endX & 0x7))
				endX--;
			endX >>>= 3;
			int endY = 1991194235 * chunk.length + startY;
			if (0 == (endY & 0x7))
				endY--;
			endY >>>= 3;
			for (int squareX = startX >>> 3; squareX <= endX; squareX++) {
				for (int squareY = startY >>> 3; squareY <= endY; squareY++) {
					int squareId = squareX << 8 | squareY;
					boolean known = false;
					for (int k = 0; k < found; k++) {
						if (squareId == squareIds[k]) {
							known = true;
							break;
						}
					}
					if (!known) {
						if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 2143545380), 1992277319 * MapFileType.TERRAIN.fileId, -832116722)) {
							squareIds[found] = squareId;
							fileIds[found] = packSquare(squareX, squareY, 1761309358);
							found++;
						}
					}
				}
			}
		}

		fileCount = -250912555 * found;
		buildSquares(sizeX * 108021607 >> 4, 192539169 * sizeY >> 4, 5, false, (byte) -35);
	}

	/**
	 * Same steps as resetAreaState.
	 */
	void rebuildInstance() {
		prevLoadState = loadState;

		setRegionDef(ValueEnum.VALUE_0, -620576770);

		for (int level = 0; level < 4; level++) {
			for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
				for (int y = 0; y < 192539169 * sizeY >> 3; y++)
					collisionFlags[level][x][y] = -1;
			}
		}

		for (InstanceChunk chunk = (InstanceChunk) InstanceChunk.list.first(-1125746691); chunk != null; chunk = (InstanceChunk) InstanceChunk.list.next((byte) 64)) {
			int rotation = chunk.rotation * 335334357;
			boolean rotated = (rotation & 1) == 1;
			int sourceX = 317160953 * chunk.sourceX >> 3;
			int sourceY = chunk.sourceY * 1048845071 >> 3;
			int x = -804888675 * chunk.destX;
			int y = 207951495 * chunk.destY;
			int sourceLevel = chunk.sourceLevel * 426302457;
			int level = -1396600245 * chunk.destLevel;
			int width = -1714703759 * chunk.width;
			int length = chunk.length * 1991194235;
			int rowOffset = 0;
			int columnStart = 0;
			int columnStep = 1;
			int rowStep = 1;
			if (rotation == 1) {
				columnStart = width - 1;
				columnStep = -1;
			} else if (2 == rotation) {
				columnStart = width - 1;
				rowOffset = length - 1;
				columnStep = -1;
				rowStep = -1;
			} else if (3 == rotation) {
				rowOffset = length - 1;
				columnStep = 1;
				rowStep = -1;
			}

			for (int sy = sourceY; sy < sourceY + length; sy++) {
				int column = columnStart;
				for (int sx = sourceX; sx < sourceX + width; sx++) {
					if (rotated)
						collisionFlags[level][x + rowOffset][y + column] = (rotation << 1) + ((sy << 3) + ((sx << 14) + (sourceLevel << 24)));
					else
						collisionFlags[level][column + x][rowOffset + y] = (rotation << 1) + ((sy << 3) + ((sourceLevel << 24) + (sx << 14)));
					column += columnStep;
				}
				rowOffset += rowStep;
			}
		}

		int chunkCount = 1386354717 * client.instanceChunkCount;
		squareIds = new int[chunkCount];
		fileIds = new int[chunkCount];
		terrainData = new byte[chunkCount][];
		objectData = new byte[chunkCount][];
		spawnData = (byte[][]) null;
		overlayTerrainData = new byte[chunkCount][];
		overlayObjectData = new byte[chunkCount][];
		int found = 0;
		for (InstanceChunk chunk = (InstanceChunk) InstanceChunk.list.first(-1618567771); chunk != null; chunk = (InstanceChunk) InstanceChunk.list.next((byte) 103)) {
			int startX = 317160953 * chunk.sourceX >>> 3;
			int startY = 1048845071 * chunk.sourceY >>> 3;
			int endX = chunk.width * -1714703759 + startX;
			if (0 == (endX & 0x7))
				endX--;
			endX >>>= 3;
			int endY = 1991194235 * chunk.length + startY;
			if (0 == (endY & 0x7))
				endY--;
			endY >>>= 3;
			for (int squareX = startX >>> 3; squareX <= endX; squareX++) {
				for (int squareY = startY >>> 3; squareY <= endY; squareY++) {
					int squareId = squareX << 8 | squareY;
					boolean known = false;
					for (int k = 0; k < found; k++) {
						if (squareId == squareIds[k]) {
							known = true;
							break;
						}
					}
					if (!known) {
						if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 1630095931), 1992277319 * MapFileType.TERRAIN.fileId, -832116722)) {
							squareIds[found] = squareId;
							fileIds[found] = packSquare(squareX, squareY, 2083072802);
							found++;
						}
					}
				}
			}
		}

		fileCount = -250912555 * found;
		buildSquares(sizeX * 108021607 >> 4, 192539169 * sizeY >> 4, 5, false, (byte) 10);
	}

	/**
	 * Flushes SceneCache, keeps the scene's object cache in cachedObjects, clears its pending
	 * spawns and drops it; with no scene it does nothing.
	 */
	public void saveAndReleaseScene(int i) {
		try {
			if (null != scene) {
				SceneCache.flush(1154272091);
				cachedObjects = scene.takeCache((byte) 122);
				scene.pendingSpawns.clearAll(1426556342);
				scene = null;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.a(" + ')');
		}
	}

	public CollisionMap getCollisionMapD() {
		return collisionMap;
	}

	/**
	 * Same packing as packSquare.
	 */
	int packSquareId(int x, int y) {
		return x | y << 7;
	}

	void changeRegionDef(ValueEnum regionDef) {
		if (this.regionDef == regionDef) {
			return;
		}
		sizeY = 2104765685 * regionDef.mask;
		sizeX = sizeY * 2025059639;
		collisionFlags = new int[4][sizeX * 108021607 >> 3][sizeY * 192539169 >> 3];
		heightMap = new int[108021607 * sizeX][sizeY * 192539169];
		floorMap = new int[sizeX * 108021607][sizeY * 192539169];
		tileShapes = new byte[4][108021607 * sizeX][192539169 * sizeY];
		collisionMap = new CollisionMap(4, sizeX * 108021607, 192539169 * sizeY);
		loadViewState(false, -775012926);
		NodeIterator.initCollisionFlags(-1043934057);
		GameOverlay.initMapGrid(); // as setRegionDef
		this.regionDef = regionDef;
	}

	void switchRegionDef(ValueEnum regionDef) {
		if (this.regionDef == regionDef) {
			return;
		}
		sizeY = 2104765685 * regionDef.mask;
		sizeX = sizeY * 2025059639;
		collisionFlags = new int[4][sizeX * 108021607 >> 3][sizeY * 192539169 >> 3];
		heightMap = new int[108021607 * sizeX][sizeY * 192539169];
		floorMap = new int[sizeX * 108021607][sizeY * 192539169];
		tileShapes = new byte[4][108021607 * sizeX][192539169 * sizeY];
		collisionMap = new CollisionMap(4, sizeX * 108021607, 192539169 * sizeY);
		loadViewState(false, -775012926);
		NodeIterator.initCollisionFlags(-1043934057);
		GameOverlay.initMapGrid(); // as setRegionDef
		this.regionDef = regionDef;
	}

	void applyRegionDef(ValueEnum regionDef) {
		if (this.regionDef == regionDef) {
			return;
		}
		sizeY = 2104765685 * regionDef.mask;
		sizeX = sizeY * 2025059639;
		collisionFlags = new int[4][sizeX * 108021607 >> 3][sizeY * 192539169 >> 3];
		heightMap = new int[108021607 * sizeX][sizeY * 192539169];
		floorMap = new int[sizeX * 108021607][sizeY * 192539169];
		tileShapes = new byte[4][108021607 * sizeX][192539169 * sizeY];
		collisionMap = new CollisionMap(4, sizeX * 108021607, 192539169 * sizeY);
		loadViewState(false, -775012926);
		NodeIterator.initCollisionFlags(-1043934057);
		GameOverlay.initMapGrid(); // as setRegionDef
		this.regionDef = regionDef;
	}

	/**
	 * Same as notifyStateChange without the wrapper.
	 */
	void syncLoadState() {
		if (loadState != Display.KEY_INSTANCE && Display.KEY_INSTANCE != prevLoadState) {
			if (loadState == Display.KEY_DYNAMIC_FRESH || loadState == Display.KEY_DYNAMIC_CLEARED
					|| prevLoadState != loadState && (Display.KEY_REGION == loadState || Display.KEY_REGION == prevLoadState)) {
				for (CacheEntry3 cacheEntry : (Iterable<CacheEntry3>) client.npcTable) {
					NpcEntity.releaseSound((NpcEntity) cacheEntry.value, 1156693245);
				}
				client.npcCount = 0;
				client.npcListSize = 0;
				client.npcTable.clear((byte) -69);
			}
			prevLoadState = loadState;
			return;
		}
	}

	public ChunkLoader currentSceneData() {
		return sceneData;
	}

	/**
	 * Same steps as buildSquares.
	 */
	void moveRegion(int regionX, int regionY, int codeId, boolean combine) {
		if (2 == client.loadState * -491296363) {
			if (local)
				throw new IllegalStateException();
			client.loadState = 290036157;
			client.rebuildTimer = -97178997;
		}
		if (!combine && regionX == centerX * -399257115 && centerY * -1356787479 == regionY)
			return;
		centerX = 893191149 * regionX;
		centerY = regionY * 620545881;
		if (!local) {
			client.setGameState(codeId, 640776068);
			TextRenderer.drawTextBox(FontHolder.loadingMessage.lookup(client.language, -1233574578), true, client.toolkit,
					SceneEntity.p12Font, SceneEntity.p12Metrics, -882702708);
		}
		if (null != origin)
			previousOrigin = origin;
		else
			previousOrigin = new LocationInfo(0, 0, 0);
		origin = new LocationInfo(0, (-399257115 * centerX - (sizeX * 108021607 >> 4)) * 8,
				(-1356787479 * centerY - (sizeY * 192539169 >> 4)) * 8);
		centerTile = SceneRegion2.findTile(-304916251 * origin.baseX + sizeX * 108021607 / 2,
				-487893351 * origin.baseY + 108021607 * sizeX / 2);
		sceneData = null;
		if (!local)
			adjustOrigin(codeId, (byte) -55);
	}

	public int[][] getHeights(int i) {
		try {
			return heightMap;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.e(" + ')');
		}
	}

	/**
	 * Same steps as adjustOrigin; translateOrigin repeats them.
	 */
	void shiftOrigin(int mode) {
		int dx = -304916251 * origin.baseX - previousOrigin.baseX * -304916251;
		int dy = origin.baseY * -487893351 - previousOrigin.baseY * -487893351;
		if (mode == 5) {
			for (int index = 0; index < -835969143 * client.npcListSize; index++) {
				CacheEntry3 cacheEntry = client.npcArray[index];
				if (null != cacheEntry) {
					NpcEntity npc = (NpcEntity) cacheEntry.value;
					for (int step = 0; step < npc.pathX.length; step++) {
						npc.pathX[step] -= dx;
						npc.pathY[step] -= dy;
					}
					Handler vector = Handler.obtainCopy(npc.getPlacement().translation);
					vector.x -= (float) (dx * 512);
					vector.z -= (float) (dy * 512);
					npc.setPosition(vector);
					vector.release();
				}
			}
		} else {
			boolean removed = false;
			client.npcCount = 0;
			int maxX = sizeX * -527512064 - 512;
			int maxY = sizeY * -204193280 - 512;
			for (int index = 0; index < -835969143 * client.npcListSize; index++) {
				CacheEntry3 cacheEntry = client.npcArray[index];
				if (cacheEntry != null) {
					NpcEntity npc = (NpcEntity) cacheEntry.value;
					Handler vector = Handler.obtainCopy(npc.getPlacement().translation);
					vector.x -= (float) (dx * 512);
					vector.z -= (float) (512 * dy);
					npc.setPosition(vector);
					if ((int) vector.x >= 0 && (int) vector.x <= maxX && (int) vector.z >= 0 && (int) vector.z <= maxY) {
						boolean inside = true;
						for (int step = 0; step < npc.pathX.length; step++) {
							npc.pathX[step] -= dx;
							npc.pathY[step] -= dy;
							if (npc.pathX[step] < 0 || npc.pathX[step] >= 108021607 * sizeX || npc.pathY[step] < 0
									|| npc.pathY[step] >= 192539169 * sizeY)
								inside = false;
						}
						if (inside)
							client.npcIndices[(client.npcCount += 1517619331) * 1361151531 - 1] = npc.index * -482583675;
						else {
							npc.setDefinition(null, 1452222352);
							cacheEntry.unlink((byte) 8);
							removed = true;
						}
					} else {
						npc.setDefinition(null, 1931292913);
						cacheEntry.unlink((byte) 8);
						removed = true;
					}
					vector.release();
				}
			}
			if (removed) {
				client.npcListSize = client.npcTable.size(-347533117) * 1986004665;
				int index = 0;
				for (CacheEntry3 cacheEntry : (Iterable<CacheEntry3>) client.npcTable)
					client.npcArray[index++] = cacheEntry;
			}
		}
		for (int index = 0; index < 2048; index++) {
			PlayerInfo player = client.players[index];
			if (player != null) {
				for (int step = 0; step < player.pathX.length; step++) {
					player.pathX[step] -= dx;
					player.pathY[step] -= dy;
				}
				Handler vector = Handler.obtainCopy(player.getPlacement().translation);
				vector.x -= (float) (dx * 512);
				vector.z -= (float) (dy * 512);
				player.setPosition(vector);
				vector.release();
			}
		}
		HintArrow[] helpers = client.hintArrows;
		for (int index = 0; index < helpers.length; index++) {
			HintArrow helper = helpers[index];
			if (null != helper) {
				helper.targetX -= dx * -1094625792;
				helper.targetZ -= dy * -617019904;
			}
		}
		for (SceneLocation2 loc = (SceneLocation2) SceneLocation2.sceneList.first(-1183106672); loc != null; loc = (SceneLocation2) SceneLocation2.sceneList.next((byte) 113)) {
			loc.tileX -= 1192261023 * dx;
			loc.tileY -= 1135018015 * dy;
			EffectDefinition definition = (EffectDefinition) textures.lookup(717435093 * loc.startCycle, -1989467336);
			int boundSizeX;
			int boundSizeY;
			if (0 == (-90658203 * loc.data & 1)) {
				boundSizeX = -682397399 * definition.sizeX;
				boundSizeY = definition.sizeY * -1613778849;
			} else {
				boundSizeX = definition.sizeY * -1613778849;
				boundSizeY = definition.sizeX * -682397399;
			}
			if (Display.KEY_DYNAMIC_PERSISTENT != loadState && (boundSizeX + 2056873567 * loc.tileX <= 0 || boundSizeY + loc.tileY * -1131906081 <= 0
					|| loc.tileX * 2056873567 >= 108021607 * sizeX || loc.tileY * -1131906081 >= sizeY * 192539169))
				loc.unlink((byte) 8);
		}
		for (SceneLocation2 loc = (SceneLocation2) SceneLocation2.temporaryList.first(-1901191699); null != loc; loc = (SceneLocation2) SceneLocation2.temporaryList.next((byte) 10)) {
			loc.tileX -= dx * 1192261023;
			loc.tileY -= 1135018015 * dy;
			EffectDefinition definition = (EffectDefinition) textures.lookup(loc.startCycle * 717435093, -573810439);
			int boundSizeX;
			int boundSizeY;
			if ((loc.data * -90658203 & 1) == 0) {
				boundSizeX = definition.sizeX * -682397399;
				boundSizeY = definition.sizeY * -1613778849;
			} else {
				boundSizeX = -1613778849 * definition.sizeY;
				boundSizeY = definition.sizeX * -682397399;
			}
			if (Display.KEY_DYNAMIC_PERSISTENT != loadState && (2056873567 * loc.tileX + boundSizeX <= 0 || boundSizeY + -1131906081 * loc.tileY <= 0
					|| 2056873567 * loc.tileX >= 108021607 * sizeX || -1131906081 * loc.tileY >= 192539169 * sizeY))
				loc.unlink((byte) 8);
		}
		for (EntryHolder pile = (EntryHolder) client.tileEntries.first(554009121); null != pile; pile = (EntryHolder) client.tileEntries.next(849825104)) {
			int level = (int) (2432536641669018133L * pile.key >> 28 & 3L);
			int x = (int) (2432536641669018133L * pile.key & 0x3fffL) - -304916251 * origin.baseX;
			int y = (int) (pile.key * 2432536641669018133L >> 14 & 0x3fffL) - origin.baseY * -487893351;
			if (scene != null) {
				if (x >= 0 && y >= 0 && x < sizeX * 108021607 && y < 192539169 * sizeY && x < -864485111 * scene.sizeX
						&& y < 1261297955 * scene.sizeY) {
					if (scene.tiles != null) {
						ObjectType.updateTileDecoration(level, x, y, -274456603);
					}
				} else if (Display.KEY_DYNAMIC_PERSISTENT != loadState)
					pile.unlink((byte) 8);
			}
		}
		if (0 != GameOverlay.offsetX * 1624088993) {
			GameOverlay.offsetX -= dx * 717390433;
			GameOverlay.offsetY -= dy * 150893051;
		}
		SceneReset.apply(false, (byte) 9);
		if (mode == 5) {
			client.walkTargetX -= dx * -904140288;
			client.walkTargetY -= dy * 204040704;
			UiUtil.focusX -= dx * 1261219328;
			UiUtil.focusZ -= 574305792 * dy;
			if (LayoutConfig.sentCount * -1958058865 != 5 && LayoutConfig.sentCount * -1958058865 != 3)
				TimeSource.update(StoreAdapter.pickBufferSize(-134188917), 1163130028);
		} else {
			StateHolder.tickCount -= dx * 190084525;
			ActorBase.instanceCount -= dy * 870968563;
			LayoutConfig.lookX -= dx * -936222405;
			LayoutConfig.lookZ -= -233865697 * dy;
			CameraX.keyNumber -= 468778496 * dx;
			PlayerSync.playerTotal -= dy * -2132944384;
			if (Math.abs(dx) > sizeX * 108021607 || Math.abs(dy) > sizeY * 192539169)
				mapView.resetView(608353873);
		}
		ClientActions.resetGameState(-985690428);
		OpcodeReader2.reset(-1929734406);
		client.soundEffects.clear((byte) 43);
		client.projectileList.clear((byte) 78);
		client.spotAnimations.clear((byte) -5);
		ClientState.refresh(-1310582375);
	}

	void translateOrigin(int mode) {
		int dx = -304916251 * origin.baseX - previousOrigin.baseX * -304916251;
		int dy = origin.baseY * -487893351 - previousOrigin.baseY * -487893351;
		if (mode == 5) {
			for (int index = 0; index < -835969143 * client.npcListSize; index++) {
				CacheEntry3 cacheEntry = client.npcArray[index];
				if (null != cacheEntry) {
					NpcEntity npc = (NpcEntity) cacheEntry.value;
					for (int step = 0; step < npc.pathX.length; step++) {
						npc.pathX[step] -= dx;
						npc.pathY[step] -= dy;
					}
					Handler vector = Handler.obtainCopy(npc.getPlacement().translation);
					vector.x -= (float) (dx * 512);
					vector.z -= (float) (dy * 512);
					npc.setPosition(vector);
					vector.release();
				}
			}
		} else {
			boolean removed = false;
			client.npcCount = 0;
			int maxX = sizeX * -527512064 - 512;
			int maxY = sizeY * -204193280 - 512;
			for (int index = 0; index < -835969143 * client.npcListSize; index++) {
				CacheEntry3 cacheEntry = client.npcArray[index];
				if (cacheEntry != null) {
					NpcEntity npc = (NpcEntity) cacheEntry.value;
					Handler vector = Handler.obtainCopy(npc.getPlacement().translation);
					vector.x -= (float) (dx * 512);
					vector.z -= (float) (512 * dy);
					npc.setPosition(vector);
					if ((int) vector.x >= 0 && (int) vector.x <= maxX && (int) vector.z >= 0 && (int) vector.z <= maxY) {
						boolean inside = true;
						for (int step = 0; step < npc.pathX.length; step++) {
							npc.pathX[step] -= dx;
							npc.pathY[step] -= dy;
							if (npc.pathX[step] < 0 || npc.pathX[step] >= 108021607 * sizeX || npc.pathY[step] < 0
									|| npc.pathY[step] >= 192539169 * sizeY)
								inside = false;
						}
						if (inside)
							client.npcIndices[(client.npcCount += 1517619331) * 1361151531 - 1] = npc.index * -482583675;
						else {
							npc.setDefinition(null, 1323669201);
							cacheEntry.unlink((byte) 8);
							removed = true;
						}
					} else {
						npc.setDefinition(null, -1808454621);
						cacheEntry.unlink((byte) 8);
						removed = true;
					}
					vector.release();
				}
			}
			if (removed) {
				client.npcListSize = client.npcTable.size(-886244655) * 1986004665;
				int index = 0;
				for (CacheEntry3 cacheEntry : (Iterable<CacheEntry3>) client.npcTable)
					client.npcArray[index++] = cacheEntry;
			}
		}
		for (int index = 0; index < 2048; index++) {
			PlayerInfo player = client.players[index];
			if (player != null) {
				for (int step = 0; step < player.pathX.length; step++) {
					player.pathX[step] -= dx;
					player.pathY[step] -= dy;
				}
				Handler vector = Handler.obtainCopy(player.getPlacement().translation);
				vector.x -= (float) (dx * 512);
				vector.z -= (float) (dy * 512);
				player.setPosition(vector);
				vector.release();
			}
		}
		HintArrow[] helpers = client.hintArrows;
		for (int index = 0; index < helpers.length; index++) {
			HintArrow helper = helpers[index];
			if (null != helper) {
				helper.targetX -= dx * -1094625792;
				helper.targetZ -= dy * -617019904;
			}
		}
		for (SceneLocation2 loc = (SceneLocation2) SceneLocation2.sceneList.first(-760475931); loc != null; loc = (SceneLocation2) SceneLocation2.sceneList.next((byte) 126)) {
			loc.tileX -= 1192261023 * dx;
			loc.tileY -= 1135018015 * dy;
			EffectDefinition definition = (EffectDefinition) textures.lookup(717435093 * loc.startCycle, -1981131558);
			int boundSizeX;
			int boundSizeY;
			if (0 == (-90658203 * loc.data & 1)) {
				boundSizeX = -682397399 * definition.sizeX;
				boundSizeY = definition.sizeY * -1613778849;
			} else {
				boundSizeX = definition.sizeY * -1613778849;
				boundSizeY = definition.sizeX * -682397399;
			}
			if (Display.KEY_DYNAMIC_PERSISTENT != loadState && (boundSizeX + 2056873567 * loc.tileX <= 0 || boundSizeY + loc.tileY * -1131906081 <= 0
					|| loc.tileX * 2056873567 >= 108021607 * sizeX || loc.tileY * -1131906081 >= sizeY * 192539169))
				loc.unlink((byte) 8);
		}
		for (SceneLocation2 loc = (SceneLocation2) SceneLocation2.temporaryList.first(-2004490418); null != loc; loc = (SceneLocation2) SceneLocation2.temporaryList.next((byte) 89)) {
			loc.tileX -= dx * 1192261023;
			loc.tileY -= 1135018015 * dy;
			EffectDefinition definition = (EffectDefinition) textures.lookup(loc.startCycle * 717435093, -1010499742);
			int boundSizeX;
			int boundSizeY;
			if ((loc.data * -90658203 & 1) == 0) {
				boundSizeX = definition.sizeX * -682397399;
				boundSizeY = definition.sizeY * -1613778849;
			} else {
				boundSizeX = -1613778849 * definition.sizeY;
				boundSizeY = definition.sizeX * -682397399;
			}
			if (Display.KEY_DYNAMIC_PERSISTENT != loadState && (2056873567 * loc.tileX + boundSizeX <= 0 || boundSizeY + -1131906081 * loc.tileY <= 0
					|| 2056873567 * loc.tileX >= 108021607 * sizeX || -1131906081 * loc.tileY >= 192539169 * sizeY))
				loc.unlink((byte) 8);
		}
		for (EntryHolder pile = (EntryHolder) client.tileEntries.first(-30248883); null != pile; pile = (EntryHolder) client.tileEntries.next(849825104)) {
			int level = (int) (2432536641669018133L * pile.key >> 28 & 3L);
			int x = (int) (2432536641669018133L * pile.key & 0x3fffL) - -304916251 * origin.baseX;
			int y = (int) (pile.key * 2432536641669018133L >> 14 & 0x3fffL) - origin.baseY * -487893351;
			if (scene != null) {
				if (x >= 0 && y >= 0 && x < sizeX * 108021607 && y < 192539169 * sizeY && x < -864485111 * scene.sizeX
						&& y < 1261297955 * scene.sizeY) {
					if (scene.tiles != null) {
						ObjectType.updateTileDecoration(level, x, y, 1103716216);
					}
				} else if (Display.KEY_DYNAMIC_PERSISTENT != loadState)
					pile.unlink((byte) 8);
			}
		}
		if (0 != GameOverlay.offsetX * 1624088993) {
			GameOverlay.offsetX -= dx * 717390433;
			GameOverlay.offsetY -= dy * 150893051;
		}
		SceneReset.apply(false, (byte) 72);
		if (mode == 5) {
			client.walkTargetX -= dx * -904140288;
			client.walkTargetY -= dy * 204040704;
			UiUtil.focusX -= dx * 1261219328;
			UiUtil.focusZ -= 574305792 * dy;
			if (LayoutConfig.sentCount * -1958058865 != 5 && LayoutConfig.sentCount * -1958058865 != 3)
				TimeSource.update(StoreAdapter.pickBufferSize(-134188917), 1163130028);
		} else {
			StateHolder.tickCount -= dx * 190084525;
			ActorBase.instanceCount -= dy * 870968563;
			LayoutConfig.lookX -= dx * -936222405;
			LayoutConfig.lookZ -= -233865697 * dy;
			CameraX.keyNumber -= 468778496 * dx;
			PlayerSync.playerTotal -= dy * -2132944384;
			if (Math.abs(dx) > sizeX * 108021607 || Math.abs(dy) > sizeY * 192539169)
				mapView.resetView(294580703);
		}
		ClientActions.resetGameState(-1207627153);
		OpcodeReader2.reset(-1774471707);
		client.soundEffects.clear((byte) 60);
		client.projectileList.clear((byte) 118);
		client.spotAnimations.clear((byte) -55);
		ClientState.refresh(-1056350326);
	}

	public void clearOrigin() {
		origin = new LocationInfo();
		centerY = 0;
		centerX = 0;
	}

	/**
	 * Sleeps and drops an interrupt, like sleep; waitFor repeats it.
	 */
	void pause(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	void waitFor(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Same two passes as drawFloorLayerB; buildTerrainLayer and loadTerrainLayer repeat them.
	 */
	void drawTerrainLayer(SceneRegion sceneRegion, byte[][] dataSrc) {
		int count = dataSrc.length;
		for (int square = 0; square < count; square++) {
			byte[] data = dataSrc[square];
			if (null != data) {
				ByteReader landscapeData = new ByteReader(data);
				int packedX = squareIds[square] >> 8;
				int packedY = squareIds[square] & 0xff;
				int bx = packedX * 64 - -304916251 * origin.baseX;
				int by = packedY * 64 - origin.baseY * -487893351;
				if (!local && null != StackOpcodes.fallbackProvider)
					StackOpcodes.fallbackProvider.tick((byte) 54);
				sceneRegion.readTerrain(landscapeData, bx, by, -304916251 * origin.baseX, origin.baseY * -487893351, (byte) 108);
				sceneRegion.decodeTilesWithOverlay(client.toolkit, landscapeData, bx, by, -1777874678);
			}
		}
		for (int square = 0; square < count; square++) {
			int bx = (squareIds[square] >> 8) * 64 - -304916251 * origin.baseX;
			int by = 64 * (squareIds[square] & 0xff) - origin.baseY * -487893351;
			if (null == dataSrc[square] && centerY * -1356787479 < 800) {
				if (!local && StackOpcodes.fallbackProvider != null)
					StackOpcodes.fallbackProvider.tick((byte) -21);
				sceneRegion.fillEmptyArea(bx, by, 64, 64, (byte) 98);
			}
		}
	}

	void buildTerrainLayer(SceneRegion sceneRegion, byte[][] dataSrc) {
		int count = dataSrc.length;
		for (int square = 0; square < count; square++) {
			byte[] data = dataSrc[square];
			if (null != data) {
				ByteReader landscapeData = new ByteReader(data);
				int packedX = squareIds[square] >> 8;
				int packedY = squareIds[square] & 0xff;
				int bx = packedX * 64 - -304916251 * origin.baseX;
				int by = packedY * 64 - origin.baseY * -487893351;
				if (!local && null != StackOpcodes.fallbackProvider)
					StackOpcodes.fallbackProvider.tick((byte) 21);
				sceneRegion.readTerrain(landscapeData, bx, by, -304916251 * origin.baseX, origin.baseY * -487893351, (byte) 41);
				sceneRegion.decodeTilesWithOverlay(client.toolkit, landscapeData, bx, by, -729029049);
			}
		}
		for (int square = 0; square < count; square++) {
			int bx = (squareIds[square] >> 8) * 64 - -304916251 * origin.baseX;
			int by = 64 * (squareIds[square] & 0xff) - origin.baseY * -487893351;
			if (null == dataSrc[square] && centerY * -1356787479 < 800) {
				if (!local && StackOpcodes.fallbackProvider != null)
					StackOpcodes.fallbackProvider.tick((byte) -4);
				sceneRegion.fillEmptyArea(bx, by, 64, 64, (byte) 23);
			}
		}
	}

	void loadTerrainLayer(SceneRegion sceneRegion, byte[][] dataSrc) {
		int count = dataSrc.length;
		for (int square = 0; square < count; square++) {
			byte[] data = dataSrc[square];
			if (null != data) {
				ByteReader landscapeData = new ByteReader(data);
				int packedX = squareIds[square] >> 8;
				int packedY = squareIds[square] & 0xff;
				int bx = packedX * 64 - -304916251 * origin.baseX;
				int by = packedY * 64 - origin.baseY * -487893351;
				if (!local && null != StackOpcodes.fallbackProvider)
					StackOpcodes.fallbackProvider.tick((byte) -83);
				sceneRegion.readTerrain(landscapeData, bx, by, -304916251 * origin.baseX, origin.baseY * -487893351, (byte) 121);
				sceneRegion.decodeTilesWithOverlay(client.toolkit, landscapeData, bx, by, 334920969);
			}
		}
		for (int square = 0; square < count; square++) {
			int bx = (squareIds[square] >> 8) * 64 - -304916251 * origin.baseX;
			int by = 64 * (squareIds[square] & 0xff) - origin.baseY * -487893351;
			if (null == dataSrc[square] && centerY * -1356787479 < 800) {
				if (!local && StackOpcodes.fallbackProvider != null)
					StackOpcodes.fallbackProvider.tick((byte) 89);
				sceneRegion.fillEmptyArea(bx, by, 64, 64, (byte) 122);
			}
		}
	}

	/**
	 * Same two passes as drawFloorLayerC.
	 */
	void drawTerrainChunks(SceneRegion sceneRegion, byte[][] dataSrc) {
		for (int level = 0; level < -929543817 * sceneRegion.levelCount; level++) {
			if (!local)
				StackOpcodes.fallbackProvider.tick((byte) 42);
			for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
				for (int y = 0; y < sizeY * 192539169 >> 3; y++) {
					int bitflags = collisionFlags[level][x][y];
					if (bitflags != -1) {
						int kind = bitflags >> 24 & 0x3;
						if (!sceneRegion.paused || kind == 0) {
							int rotation = bitflags >> 1 & 0x3;
							int lx = bitflags >> 14 & 0x3ff;
							int ly = bitflags >> 3 & 0x7ff;
							int key = (lx / 8 << 8) + ly / 8;
							f: for (int f = 0; f < squareIds.length; f++) {
								if (squareIds[f] == key && dataSrc[f] != null) {
									ByteReader buffer = new ByteReader(dataSrc[f]);
									sceneRegion.readTerrainChunk(buffer, level, 8 * x, y * 8, kind, lx, ly, rotation, -1727569054);
									sceneRegion.addLocation(client.toolkit, buffer, level, x * 8, 8 * y, kind, lx, ly, rotation, -2036336815);
									break f;
								}
							}
						}
					}
				}
			}
		}
		for (int level = 0; level < -929543817 * sceneRegion.levelCount; level++) {
			if (!local)
				StackOpcodes.fallbackProvider.tick((byte) 5);
			for (int x = 0; x < 108021607 * sizeX >> 3; x++) {
				for (int y = 0; y < 192539169 * sizeY >> 3; y++) {
					if (collisionFlags[level][x][y] == -1)
						sceneRegion.fillEmptyChunk(level, 8 * x, y * 8, 8, 8, -455443835);
				}
			}
		}
	}

	/**
	 * Same as applyLocalRegion, written as one chain of branches.
	 */
	public void copyLocalRegion(byte b) {
		try {
			if (local) {
				setFileState(125435432);
				MapRegion old = client.world;
				fileCount = 1 * old.fileCount;
				squareIds = old.squareIds;
				fileIds = old.fileIds;
				terrainData = old.terrainData;
				objectData = old.objectData;
				spawnData = old.spawnData;
				overlayTerrainData = old.overlayTerrainData;
				overlayObjectData = old.overlayObjectData;
				collisionMap = old.collisionMap;
				mapView = old.mapView;
				collisionFlags = old.collisionFlags;
				lastFrame = old.lastFrame * 1;
				this.zoom = old.zoom * 1;
				this.centerTile = old.centerTile;
				sceneData = old.sceneData;
				heightMap = old.heightMap;
				floorMap = old.floorMap;
				tileShapes = old.tileShapes;
				loadState = old.loadState;
				regionDef = old.regionDef;
				origin = old.origin;
				previousOrigin = old.previousOrigin;
				centerX = old.centerX * 1;
				centerY = 1 * old.centerY;
				sizeX = old.sizeX * 1;
				sizeY = old.sizeY * 1;
			} else if (16 == client.gameState * -1805158297) {
				client.setGameState(12, 258053486);
			} else if (-1805158297 * client.gameState == 19) {
				client.setGameState(18, -933693733);
			} else if (-1805158297 * client.gameState == 17) {
				client.setGameState(13, -1893642832);
			} else if (3 == client.gameState * -1805158297) {
				client.setGameState(5, -1329020443);
			} else if (14 == client.gameState * -1805158297) {
				client.setGameState(0, 248799584);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.aq(" + ')');
		}
	}

	/**
	 * The same polled load and build as loadScene without the wrapper, so a change to one must be
	 * made in both.
	 */
	public boolean buildScene() {
		if (!this.local) {
			NameEncoder.flushOutput(false, -1081308116);
		}
		// Recounts the missing groups from zero, then handles the metadata file once per move, as
		// loadScene does.
		missingCount = 0;
		for (int square = 0; square < 331798653 * fileCount; square++) {
			if (!OpcodeMode.pendingOp.isGroupReady(fileIds[square], (byte) -22)) {
				missingCount += 1249457221;
			}
		}
		if (sceneData == null) {
			if (null != this.centerTile && MoveState.currentOp.hasFileNamed(this.centerTile.regionId, 897449817)) {
				if (!MoveState.currentOp.isNamedEntryReady(this.centerTile.regionId, -531825971)) {
					missingCount += 1249457221;
				} else {
					sceneData = ArchiveLoader2.loadMetaTable(MoveState.currentOp, this.centerTile.regionId, client.sceneConfig, -1764795288);
				}
			} else {
				sceneData = new ChunkLoader(0);
			}
		}
		// Raises the threshold and returns with AWAITING_FILES while anything is missing.
		if (-413679987 * missingCount > 0) {
			if (1030048563 * missingThreshold < -413679987 * missingCount) {
				missingThreshold = missingCount * -302723265;
			}
			loadPhase = ModeFlag3.AWAITING_FILES;
			return false;
		}
		for (int square = 0; square < 331798653 * fileCount; square++) {
			if (null == terrainData[square]) {
				terrainData[square] = OpcodeMode.pendingOp.getFile(fileIds[square], 1992277319 * MapFileType.TERRAIN.fileId, (byte) 49);
			}
			if (objectData[square] == null) {
				objectData[square] = OpcodeMode.pendingOp.getFile(fileIds[square], 1992277319 * MapFileType.OBJECTS.fileId, (byte) 116);
			}
			if (null == overlayTerrainData[square]) {
				overlayTerrainData[square] = OpcodeMode.pendingOp.getFile(fileIds[square], MapFileType.OVERLAY_TERRAIN.fileId * 1992277319, (byte) 23);
			}
			if (overlayObjectData[square] == null) {
				overlayObjectData[square] = OpcodeMode.pendingOp.getFile(fileIds[square], MapFileType.OVERLAY_OBJECTS.fileId * 1992277319, (byte) 104);
			}
			if (null != spawnData && null == spawnData[square]) {
				spawnData[square] = OpcodeMode.pendingOp.getFile(fileIds[square], MapFileType.SPAWNS.fileId * 1992277319, (byte) 57);
			}
		}
		int previousPending = pendingCount * 847448249;
		IntHolder missingY = new IntHolder(-1);
		IntHolder missingX = new IntHolder(-1);
		pendingCount = 0;
		for (int square = 0; square < fileCount * 331798653; square++) {
			byte[] data = objectData[square];
			if (null != data) {
				int bx = (squareIds[square] >> 8) * 64 - origin.baseX * -304916251;
				int by = (squareIds[square] & 0xff) * 64 - origin.baseY * -487893351;
				if (loadState.isVisibleFor(1492655747)) {
					bx = 10;
					by = 10;
				}
				int pending = ScriptContext.countPendingObjects(textures, data, bx, by, sizeX * 108021607, 192539169 * sizeY, missingX, missingY, -2037425409);
				if (pending > 0) {
					pendingCount += pending * 1452178825;
				}
			}
			byte[] overlayData = overlayObjectData[square];
			if (null != overlayData) {
				int bx = (squareIds[square] >> 8) * 64 - origin.baseX * -304916251;
				int by = (squareIds[square] & 0xff) * 64 - origin.baseY * -487893351;
				if (loadState.isVisibleFor(1492655747)) {
					bx = 10;
					by = 10;
				}
				int pending = ScriptContext.countPendingObjects(textures, overlayData, bx, by, sizeX * 108021607, sizeY * 192539169, missingX, missingY, -1585237162);
				if (pending > 0) {
					pendingCount += 1452178825 * pending;
				}
			}
		}
		// Same retry rule as loadScene: one move request exactly 1000 cycles after the pending
		// count last changed.
		if (847448249 * pendingCount > 0) {
			if (previousPending == 847448249 * pendingCount) {
				if (0 != 216086797 * lastRetryTick && client.cycle - lastRetryTick * 216086797 == 1000) {
					Tile.sendMoveRequest(missingX.value * -1348773411, missingY.value * -1348773411, 847448249 * pendingCount, -469939652);
					client.currentTime(114904773);
				}
			} else {
				lastRetryTick = -1464648251 * client.cycle;
			}
			if (maxPending * -2006144977 < pendingCount * 847448249) {
				maxPending = pendingCount * 1470577559;
			}
			loadPhase = ModeFlag3.AWAITING_OBJECTS;
			return false;
		}
		// The 100% message appears only when an earlier poll had to wait.
		if (!this.local && ModeFlag3.NONE != loadPhase) {
			TextRenderer.drawTextBox(FontHolder.loadingMessage.lookup(client.language, 1826006815) + TextTags.lineBreakTag + "(100%)", true, client.toolkit,
					SceneEntity.p12Font, SceneEntity.p12Metrics, -1324974932);
		}
		loadPhase = ModeFlag3.COMPLETE;
		if (!this.local && StackOpcodes.fallbackProvider != null) {
			StackOpcodes.fallbackProvider.tick((byte) 116);
		}
		if (!this.local) {
			for (int index = 0; index < 2048; index++) {
				PlayerInfo player = client.players[index];
				if (player != null) {
					player.modelBuffers = null;
				}
			}
			for (int index = 0; index < client.npcArray.length; index++) {
				CacheEntry3 cacheEntry = client.npcArray[index];
				if (cacheEntry != null) {
					((Actor) cacheEntry.value).modelBuffers = null;
				}
			}
		}
		if (!this.local) {
			SceneReset.clearCaches(true, (byte) 125);
		}
		// Overlay only when the sounds state is 2 and some square has overlay data.
		boolean hasOverlay = false;
		if (Display.uiState.sounds.getState((byte) 4) == 2) {
			for (int square = 0; square < fileCount * 331798653; square++) {
				if (overlayObjectData[square] != null || null != overlayTerrainData[square]) {
					hasOverlay = true;
					break;
				}
			}
		}
		int detail = ModeKind.forValue(Display.uiState.qualitySetting.getLevel(-65535), -447710877).level * 1920562856;
		if (client.toolkit.isAdvanced()) {
			detail++;
		}
		resetMemory(-940102435);
		releaseScene((byte) 27);
		scene = new Context2(client.toolkit, 9, 4, 108021607 * sizeX, 192539169 * sizeY, detail, hasOverlay, client.toolkit.getLightCapacity() > 0);
		scene.setOverlayActive(false, (byte) -113);
		scene.setDetail(client.detailLevel * 934146167, 2105177503);
		scene.restoreCache(cachedObjects, (byte) 24);
		if (0 != 934146167 * client.detailLevel) {
			scene.setLightPreset(LightPreset.DEFAULT, -1578568110);
		} else {
			scene.setLightPreset(null, -612810605);
		}
		flagMap = new ComponentFactory();
		shade = -0.05F + (float) (Math.random() / 10.0);
		renderer = new SceneRegion(scene, textures, 4, sizeX * 108021607, sizeY * 192539169, false, collisionMap, mapView);
		renderer.initialize(-167350470);
		renderer.brightness = Display.uiState.gamma.getValue(374489663) * -1940770217;
		renderer.waterEnabled = Display.uiState.sounds.getState((byte) 4) == 2;
		renderer.groundEnabled = Display.uiState.groundSetting.getMode((byte) -82) == 1;
		renderer.shadowsEnabled = Display.uiState.shadowSetting.getValue(459523324) == 1;
		renderer.texturesEnabled = Display.uiState.tasks.getLevel(1177495854) == 1;
		if (!loadState.isVisibleFor(1492655747)) {
			drawFloorLayerB(renderer, terrainData, 1100197103);
		} else {
			drawFloorLayerC(renderer, terrainData, -895337937);
		}
		if (this.local) {
			sleep(50, -532948451);
		}
		mapView.setSize(108021607 * sizeX >> 4, 192539169 * sizeY >> 4, -1575257542);
		mapView.attach(this, 348763684);
		if (hasOverlay) {
			scene.setOverlayActive(true, (byte) -80);
			overlayRenderer = new SceneRegion(scene, textures, 1, 108021607 * sizeX, sizeY * 192539169, true, collisionMap, mapView);
			overlayRenderer.initialize(45323672);
			overlayRenderer.brightness = Display.uiState.gamma.getValue(1074587356) * -1940770217;
			overlayRenderer.waterEnabled = Display.uiState.sounds.getState((byte) 4) == 2;
			overlayRenderer.groundEnabled = Display.uiState.groundSetting.getMode((byte) -83) == 1;
			overlayRenderer.shadowsEnabled = Display.uiState.shadowSetting.getValue(335699424) == 1;
			overlayRenderer.texturesEnabled = Display.uiState.tasks.getLevel(1177495854) == 1;
			if (!loadState.isVisibleFor(1492655747)) {
				drawFloorLayerB(overlayRenderer, overlayTerrainData, -583682524);
				if (!this.local) {
					NameEncoder.flushOutput(true, 308083823);
				}
			} else {
				drawFloorLayerC(overlayRenderer, overlayTerrainData, -895337937);
				if (!this.local) {
					NameEncoder.flushOutput(true, 310811653);
				}
			}
			overlayRenderer.setBaseHeights(0, renderer.tileHeights[0], -598694524);
			overlayRenderer.computeHeights(client.toolkit, (int[][][]) null, 120291946);
			scene.setOverlayActive(false, (byte) -11);
			if (this.local) {
				sleep(50, -682049623);
			}
		}
		// Base heights are computed after the overlay block, using the overlay's heights when it
		// exists.
		renderer.computeHeights(client.toolkit, hasOverlay ? overlayRenderer.tileHeights : (int[][][]) null, -7221860);
		if (!loadState.isVisibleFor(1492655747)) {
			if (!this.local) {
				NameEncoder.flushOutput(true, -1019732907);
			}
			drawFloorLayerD(renderer, objectData, -434140601);
			if (null != spawnData) {
				applyBridgeLayer(-1160893986);
			}
		} else {
			if (!this.local) {
				NameEncoder.flushOutput(true, -949882657);
			}
			drawFloorLayerE(renderer, objectData, 640942871);
		}
		if (!this.local) {
			NameEncoder.flushOutput(true, -1910865593);
		}
		renderer.buildTiles(client.toolkit, hasOverlay ? scene.baseLayers[0] : null, null, (byte) -73);
		if (this.local) {
			sleep(75, -886121945);
		}
		renderer.buildGroundBlocks(client.toolkit, false, (byte) 0);
		if (this.local) {
			sleep(75, -1314057579);
		}
		if (!this.local) {
			NameEncoder.flushOutput(true, -1147899332);
		}
		if (hasOverlay) {
			scene.setOverlayActive(true, (byte) -46);
			if (!this.local) {
				NameEncoder.flushOutput(true, 210230866);
			}
			if (!loadState.isVisibleFor(1492655747)) {
				drawFloorLayerD(overlayRenderer, overlayObjectData, -1957700503);
			} else {
				drawFloorLayerE(overlayRenderer, overlayObjectData, 640942871);
			}
			if (!this.local) {
				NameEncoder.flushOutput(true, -264878259);
			}
			overlayRenderer.buildTiles(client.toolkit, null, scene.overlayLayers[0], (byte) 6);
			overlayRenderer.buildGroundBlocks(client.toolkit, true, (byte) 0);
			if (!this.local) {
				NameEncoder.flushOutput(true, -167913023);
			}
			scene.setOverlayActive(false, (byte) -71);
			if (this.local) {
				sleep(50, -275270776);
			}
		}
		renderer.release(1664511907);
		if (overlayRenderer != null) {
			overlayRenderer.release(1664511907);
		}
		scene.completeBuild(2052313733);
		if (this.local) {
			client.currentTime(-214377412);
			while (!client.toolkit.isIdle((byte) -10)) {
				sleep(1, 984994642);
			}
		}
		// Separate flag because applyStateFrom exchanges the local flags.
		int swapped = 0;
		if (this.local) {
			MapRegion active = client.world;
			applyStateFrom(active, (byte) -10);
			LocationCache.sharedWorker.assignConnection(active, -2144150786);
			swapped = 1;
			client.currentTime(-110415332);
			synchronized (client.loadLock) {
				client.loadWaiting = true;
				try {
					client.loadLock.wait();
				} catch (InterruptedException e) {
				}
			}
			client.world = this;
			active.releaseScene((byte) -2);
			adjustOrigin(5, (byte) -94);
			notifyStateChange((byte) 116);
		} else {
			StackOpcodes.fallbackProvider.tick((byte) -85);
			mapView.refresh(2025388477);
			CharValidator.clearCaches(-1040216525);
		}
		for (int level = 0; level < 4; level++) {
			for (int x = 0; x < 108021607 * sizeX; x++) {
				for (int y = 0; y < sizeY * 192539169; y++) {
					ObjectType.updateTileDecoration(level, x, y, -1782467463);
				}
			}
		}
		for (int index = 0; index < client.regionListeners.length; index++) {
			if (client.regionListeners[index] != null) {
				client.regionListeners[index].reset((byte) -18);
			}
		}
		GameOverlay.clearSnapshotCache();
		StringDecoder.refreshSceneLocations(-2005207560);
		if (Mode.current == GameMode.ground && client.connection.getSocket(-263884587) != null && 5 == -1805158297 * client.gameState) {
			PacketBuilder message = PacketBuilder.createCache(PacketBuilder.MAP_LOADED_EXTRA, client.connection.cipher, 1960037400);
			message.buffer.writeInt(1057001181, (byte) 121);
			client.connection.send(message, -1797718470);
		}
		// Discards the ring of squares just outside the loaded range for square-based kinds.
		if (!loadState.isVisibleFor(1492655747)) {
			int minSquareX = (centerX * -399257115 - (108021607 * sizeX >> 4)) / 8;
			int maxSquareX = (-399257115 * centerX + (sizeX * 108021607 >> 4)) / 8;
			int minSquareY = (centerY * -1356787479 - (sizeY * 192539169 >> 4)) / 8;
			int maxSquareY = ((192539169 * sizeY >> 4) + centerY * -1356787479) / 8;
			for (int squareX = minSquareX - 1; squareX <= 1 + maxSquareX; squareX++) {
				for (int squareY = minSquareY - 1; squareY <= maxSquareY + 1; squareY++) {
					if (squareX < minSquareX || squareX > maxSquareX || squareY < minSquareY || squareY > maxSquareY) {
						OpcodeMode.pendingOp.discardGroup(packSquare(squareX, squareY, 1600421143), 1504548550);
					}
				}
			}
		}
		// Maps the loading state to its loaded form; any other state becomes 3 and sends the
		// map-loaded message.
		if (12 == client.gameState * -1805158297) {
			client.setGameState(16, -1600353614);
		} else if (18 == -1805158297 * client.gameState) {
			client.setGameState(19, -1514502054);
		} else if (13 == client.gameState * -1805158297) {
			client.setGameState(17, 362602946);
		} else if (0 == client.gameState * -1805158297) {
			client.setGameState(14, -2077230897);
		} else {
			client.setGameState(3, -295258185);
			if (client.connection.getSocket(-128439622) != null) {
				PacketBuilder message = PacketBuilder.createCache(PacketBuilder.MAP_LOADED, client.connection.cipher, 1775177218);
				client.connection.send(message, -1797718470);
			}
		}
		if (statsPending) {
			RecordDef.print(Long.toString(client.currentTime(1943213949) - startTime * 134362950436483517L), (byte) -125);
			statsPending = false;
		}
		if (swapped != 0) {
			synchronized (client.swapLock) {
				client.swapLock.notify();
			}
		}
		return true;
	}

	public float currentShade() {
		return shade;
	}

	/**
	 * Same steps as drawFloorLayerE; drawFloorLayerI repeats them.
	 */
	void drawFloorLayerH(SceneRegion sceneRegion, byte[][] dataSrc) {
		for (int level = 0; level < sceneRegion.levelCount * -929543817; level++) {
			if (!local)
				StackOpcodes.fallbackProvider.tick((byte) 8);
			for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
				for (int y = 0; y < 192539169 * sizeY >> 3; y++) {
					int bitflags = collisionFlags[level][x][y];
					if (bitflags != -1) {
						int kind = bitflags >> 24 & 0x3;
						if (!sceneRegion.paused || kind == 0) {
							int rotation = bitflags >> 1 & 0x3;
							int lx = bitflags >> 14 & 0x3ff;
							int ly = bitflags >> 3 & 0x7ff;
							int key = (lx / 8 << 8) + ly / 8;
							for (int f = 0; f < squareIds.length; f++) {
								if (key == squareIds[f] && dataSrc[f] != null) {
									sceneRegion.readLocationsInArea(client.toolkit, dataSrc[f], level, 8 * x, y * 8, kind, (lx & 0x7) * 8,
											8 * (ly & 0x7), rotation, 739558969);
									break;
								}
							}
						}
					}
					if (local)
						sleep(5, 1939268892);
				}
			}
		}
	}

	void drawFloorLayerI(SceneRegion sceneRegion, byte[][] dataSrc) {
		for (int level = 0; level < sceneRegion.levelCount * -929543817; level++) {
			if (!local)
				StackOpcodes.fallbackProvider.tick((byte) -80);
			for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
				for (int y = 0; y < 192539169 * sizeY >> 3; y++) {
					int bitflags = collisionFlags[level][x][y];
					if (bitflags != -1) {
						int kind = bitflags >> 24 & 0x3;
						if (!sceneRegion.paused || kind == 0) {
							int rotation = bitflags >> 1 & 0x3;
							int lx = bitflags >> 14 & 0x3ff;
							int ly = bitflags >> 3 & 0x7ff;
							int key = (lx / 8 << 8) + ly / 8;
							for (int f = 0; f < squareIds.length; f++) {
								if (key == squareIds[f] && dataSrc[f] != null) {
									sceneRegion.readLocationsInArea(client.toolkit, dataSrc[f], level, 8 * x, y * 8, kind, (lx & 0x7) * 8,
											8 * (ly & 0x7), rotation, 739558969);
									break;
								}
							}
						}
					}
					if (local)
						sleep(5, -1952502141);
				}
			}
		}
	}

	/**
	 * Same steps as resetAreaState.
	 */
	void resetCachesB() {
		prevLoadState = loadState;

		setRegionDef(ValueEnum.VALUE_0, -821281627);

		for (int level = 0; level < 4; level++) {
			for (int x = 0; x < sizeX * 108021607 >> 3; x++) {
				for (int y = 0; y < 192539169 * sizeY >> 3; y++)
					collisionFlags[level][x][y] = -1;
			}
		}

		for (InstanceChunk chunk = (InstanceChunk) InstanceChunk.list.first(-864476675); chunk != null; chunk = (InstanceChunk) InstanceChunk.list.next((byte) 71)) {
			int rotation = chunk.rotation * 335334357;
			boolean rotated = (rotation & 1) == 1;
			int sourceX = 317160953 * chunk.sourceX >> 3;
			int sourceY = chunk.sourceY * 1048845071 >> 3;
			int x = -804888675 * chunk.destX;
			int y = 207951495 * chunk.destY;
			int sourceLevel = chunk.sourceLevel * 426302457;
			int level = -1396600245 * chunk.destLevel;
			int width = -1714703759 * chunk.width;
			int length = chunk.length * 1991194235;
			int rowOffset = 0;
			int columnStart = 0;
			int columnStep = 1;
			int rowStep = 1;
			if (rotation == 1) {
				columnStart = width - 1;
				columnStep = -1;
			} else if (2 == rotation) {
				columnStart = width - 1;
				rowOffset = length - 1;
				columnStep = -1;
				rowStep = -1;
			} else if (3 == rotation) {
				rowOffset = length - 1;
				columnStep = 1;
				rowStep = -1;
			}

			for (int sy = sourceY; sy < sourceY + length; sy++) {
				int column = columnStart;
				for (int sx = sourceX; sx < sourceX + width; sx++) {
					if (rotated)
						collisionFlags[level][x + rowOffset][y + column] = (rotation << 1) + ((sy << 3) + ((sx << 14) + (sourceLevel << 24)));
					else
						collisionFlags[level][column + x][rowOffset + y] = (rotation << 1) + ((sy << 3) + ((sourceLevel << 24) + (sx << 14)));
					column += columnStep;
				}
				rowOffset += rowStep;
			}
		}

		int chunkCount = 1386354717 * client.instanceChunkCount;
		squareIds = new int[chunkCount];
		fileIds = new int[chunkCount];
		terrainData = new byte[chunkCount][];
		objectData = new byte[chunkCount][];
		spawnData = (byte[][]) null;
		overlayTerrainData = new byte[chunkCount][];
		overlayObjectData = new byte[chunkCount][];
		int found = 0;
		for (InstanceChunk chunk = (InstanceChunk) InstanceChunk.list.first(-1833211543); chunk != null; chunk = (InstanceChunk) InstanceChunk.list.next((byte) 97)) {
			int startX = 317160953 * chunk.sourceX >>> 3;
			int startY = 1048845071 * chunk.sourceY >>> 3;
			int endX = chunk.width * -1714703759 + startX;
			if (0 == (endX & 0x7))
				endX--;
			endX >>>= 3;
			int endY = 1991194235 * chunk.length + startY;
			if (0 == (endY & 0x7))
				endY--;
			endY >>>= 3;
			for (int squareX = startX >>> 3; squareX <= endX; squareX++) {
				for (int squareY = startY >>> 3; squareY <= endY; squareY++) {
					int squareId = squareX << 8 | squareY;
					boolean known = false;
					for (int k = 0; k < found; k++) {
						if (squareId == squareIds[k]) {
							known = true;
							break;
						}
					}
					if (!known) {
						if (OpcodeMode.pendingOp.hasFile(packSquare(squareX, squareY, 1604872439), 1992277319 * MapFileType.TERRAIN.fileId, -832116722)) {
							squareIds[found] = squareId;
							fileIds[found] = packSquare(squareX, squareY, 2136016353);
							found++;
						}
					}
				}
			}
		}

		fileCount = -250912555 * found;
		buildSquares(sizeX * 108021607 >> 4, 192539169 * sizeY >> 4, 5, false, (byte) -12);
	}

	/**
	 * Script op: takes the frame's secondary or primary component slot, as useSecondary says, and
	 * applies a widget model from the stack to that slot's file and group.
	 */
	static final void applyWidgetModelOp(ScriptFrame stack, byte i) {
		try {
			ComponentSlot widget = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			ScriptOps3.applyWidgetModel(widget.currentFile, widget.currentGroup, true, 2, stack, (short) -3418);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.hy(" + ')');
		}
	}

	static final void setComponentHandler(ColorTable component, ScriptContext context, ScriptFrame stack, int j) {
		try {
			// Pops one string. If readIntArrayIfY returns non-null for it, its last character is
			// removed before parsing. The parsed arguments become the component's text handler,
			// and the component is marked dirty.
			String text = (String) stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
			if (ScriptLookup.readIntArrayIfY(text, stack, 212298313) != null)
				text = text.substring(0, text.length() - 1);
			component.textHandler = StringUtils.parseArguments(text, stack, (byte) -64);
			component.dirty = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.nd(" + ')');
		}
	}

	static final void pushAppInfo(ScriptFrame stack, byte i) {
		try {
			// Pops two ints, which are read from the two slots at the new stack top, and looks up
			// the entry they name.
			stack.intStackSize -= -1210124010;
			RecordNode info = ScrollPosition.loadApp(stack.intStack[stack.intStackSize * -524809437],
					stack.intStack[1 + stack.intStackSize * -524809437], 521778233);
			// Pushes three ints, four strings, one int, one string and one int, in that order;
			// null text fields become empty strings and a missing owner -1. Without an entry, the
			// same sequence is pushed with -1, zeros and empty strings, so the stack shape is the
			// same either way.
			if (null != info) {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 1990167535 * info.lastUpdate;
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = info.sessionId * 1646279143;
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = info.size * -223506679;
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = ((null != info.name) ? info.name : "");
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = ((info.label != null) ? info.label : "");
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = ((null != info.host) ? info.host : "");
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = ((info.address != null) ? info.address : "");
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = info.port * 516157135;
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = ((info.token != null) ? info.token : "");
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = (info.owner != null) ? info.owner.getKey((byte) -54) : -1;
			} else {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -1;
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -1;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.afn(" + ')');
		}
	}

	static final void pushSettingFlag(ScriptFrame stack, int i) {
		try {
			// Pushes 1 if the flag setting is enabled, else 0.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.flagSetting.isEnabled((byte) 9) ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.ata(" + ')');
		}
	}

	static final void updateEntityStateOp(ScriptFrame stack, byte i) {
		try {
			ComponentSlot widget = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			// Same slot choice as applyWidgetModelOp, then updates the entity state from the
			// stack.
			SessionManager.updateEntityState(widget.currentFile, widget.currentGroup, stack, (byte) -111);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.fx(" + ')');
		}
	}

	/**
	 * Sets the camera's look target, height, speed and acceleration. At acceleration 100 or more,
	 * pitch and yaw are set at once toward the target from the current camera position; below that
	 * they are left unchanged here.
	 */
	public static final void moveCameraTo(int tileX, int tileY, int height, int speed, int acceleration, int key) {
		try {
			LayoutConfig.lookX = -936222405 * tileX;
			LayoutConfig.lookZ = tileY * -233865697;
			LayoutConfig.targetHeight = -1998279377 * height;
			CameraState.moveSpeed = -834322331 * speed;
			CameraState.acceleration = 1867313293 * acceleration;
			if (-1958058865 * LayoutConfig.sentCount == 3)
				LocationDecoder.resetCamera(-1331083372);
			if (CameraState.acceleration * -510766523 >= 100) {
				int tx = 2074076672 * LayoutConfig.lookX + 256;
				int ty = LayoutConfig.lookZ * 687586816 + 256;
				// Vertical difference is the ground height at the target on the current level
				// minus the target height.
				int th = SceneLoader.getTileHeight(tx, ty, Container2.spareCount * 436150667, 838948087) - LayoutConfig.targetHeight * 1860155855;
				int dxv = tx - 874104703 * CameraX.keyNumber;
				int dyv = th - 539360511 * CameraY.counter;
				int dzv = ty - -1414455579 * PlayerSync.playerTotal;
				int hyp = (int) Math.sqrt(dzv * dzv + dxv * dxv);
				// 2607.59 is 8192/π, so atan2's radians map onto a 16384-step circle that the
				// 0x3fff mask keeps in range; roll is cleared.
				client.viewPitch = ((int) (Math.atan2(dyv, hyp) * 2607.5945876176133) & 0x3fff) * 257196659;
				client.viewYaw = ((int) (Math.atan2(dxv, dzv) * -2607.5945876176133) & 0x3fff) * -233500105;
				client.viewRoll = 0;
				// Pitch is then clamped to the range 1024 to 3072 in those steps.
				if (client.viewPitch * -1925385541 < 1024)
					client.viewPitch = 1376373760;
				if (client.viewPitch * -1925385541 > 3072)
					client.viewPitch = -165846016;
			}
			LayoutConfig.sentCount = -559355460;
			ScrollPosition.targetY = 230071985;
			SceneRefresher.frameCounter = 186176885;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.gx(" + ')');
		}
	}

	static final void pushLinkedValue(ScriptFrame stack, int i) {
		try {
			// Pops a component id and pushes its fade step when its fade time is not -1, or 0
			// otherwise.
			ColorTable component = BitMask.findCachedDefinition(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], -1548920342);
			if (-634445299 * component.fadeTime != -1)
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -1764309305 * component.fadeStep;
			else
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.th(" + ')');
		}
	}

	static final void applyVarpOp(ScriptFrame stack, byte i) {
		try {
			// Pops one int and passes it to VarpAction.apply.
			VarpAction.apply(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], -1517139905);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.amh(" + ')');
		}
	}

	static final void setBoolOp(ScriptFrame stack, int i) {
		try {
			ComponentSlot widget = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			// Same slot choice as applyWidgetModelOp, then sets a boolean from the stack.
			Display.setBoolFromStack(widget.currentFile, widget.currentGroup, stack, (byte) -116);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "qm.fl(" + ')');
		}
	}

	/*
	 * Forms under which the world-view callers (client.world, client.world, client.world,
	 * client.world) ask for this region's scene, size, origin and definitions.
	 */
	public Context2 getTiles(byte b) {
		return getScene(b);
	}

	public Context2 getContext(byte b) {
		return getScene(b);
	}

	public int getWidth(int i) {
		return getSizeXB(i);
	}

	public int getSizeX(int i) {
		return getSizeXB(i);
	}

	public int getLength(int i) {
		return getSizeY(i);
	}

	public int getHeight(int i) {
		return getSizeY(i);
	}

	public LocationInfo getBase(int i) {
		return getOrigin(i);
	}

	public LocationInfo getLocationInfo(int i) {
		return getOrigin(i);
	}

	public ModeWidget getObjectDefinitions(short s) {
		return getTextures(s);
	}

	public ModeWidget getDefinitions(short s) {
		return getTextures(s);
	}

	public CollisionMap getCollision(int i) {
		return getCollisionMap(i);
	}

	public LocationInfo getInfo(int i) {
		return getOrigin(i);
	}

	public CollisionMap getAreaData(int i) {
		return getCollisionMap(i);
	}

	public EnvironmentManager getMinimap(int i) {
		return getMapView(i);
	}

	public SceneRegion getRegion(byte b) {
		return getRenderer(b);
	}

	/**
	 * The reload called on a game-state reset: the same as loadViewState (same dummy value).
	 */
	public void reset(boolean merge, int i) {
		// Delegates straight to loadViewState with the same arguments.
		loadViewState(merge, i);
	}

	/** The environment (lighting, fog, sky) manager of the map view, under the names the packet and loader code use. */
	public EnvironmentManager getEnvironment(int i) {
		return getMapView(i);
	}

	public EnvironmentManager getEnvironmentManager(int i) {
		return getMapView(i);
	}

	/** getMapView under the name the client reset (ClientReset2) calls it by (the same dummy, -2108663319, as every other call of it). */
	public EnvironmentManager current(int i) {
		return getMapView(i);
	}

	/**
	 * The region's tile flags (CollisionMap.flags; the bridge bit of plane 1 is tested with
	 * isBridge / isRaised), under the names the packet and movement code use.
	 */
	public CollisionMap getTileSettings(int i) {
		return getCollisionMap(i);
	}

	public CollisionMap getTileFlags(int i) {
		return getCollisionMap(i);
	}

	public CollisionMap getTerrain(int i) {
		return getCollisionMap(i);
	}

	public CollisionMap getFlags(int i) {
		return getCollisionMap(i);
	}

	/** The per-tile visit marks of the roof flood fill (ZoneUpdate), allocated zeroed with each map. */
	public byte[][][] getVisibilityFlags(int i) {
		return getTileShapes(i);
	}

	/** The per-plane tile marks (tileShapes) that the scene draw hides marked tiles by, under the name Opcode calls. */
	public byte[][][] getLevel(int i) {
		return getTileShapes(i);
	}

	/** The scene (getScene), under the name RenderableEntity calls. */
	public Context2 getLocArgs(byte b) {
		return getScene(b);
	}

	/** The scene (Context2) that spell and sound sources are placed in, under the names their callers use. */
	public Context2 getHeightLayers(byte b) {
		return getContext(b);
	}

	public Context2 getModelId(byte b) {
		return getContext(b);
	}

	/** The area metadata table of the loaded map (sceneData; an empty ChunkLoader when there is none). */
	public ChunkLoader getAreaTable(int i) {
		return getSceneDataLoader();
	}

	/** The environment manager, as GameOverlay calls it (same dummy value as getMapView). */
	public EnvironmentManager getLoader(int i) {
		return getMapView(i);
	}

	/** The region's origin (base tile of the loaded area), under the names the camera, script and packet code use. */
	public LocationInfo getBaseLocation(int i) {
		return getOrigin(i);
	}

	public LocationInfo getLocalLocation(int i) {
		return getOrigin(i);
	}

	public LocationInfo getLocation(int i) {
		return getOrigin(i);
	}

	public LocationInfo getWorldInfo(int i) {
		return getOrigin(i);
	}

	/** The region's scene (Context2), under the names the render, player and spawn code use. */
	public Context2 getSceneView(byte b) {
		return getScene(b);
	}

	public Context2 getActiveScene(byte b) {
		return getScene(b);
	}

	public Context2 getCurrentScene(byte b) {
		return getScene(b);
	}

	public Context2 getEntityContext(byte b) {
		return getScene(b);
	}

	public Context2 getRenderContext(byte b) {
		return getScene(b);
	}

	/** Width of the region in tiles (sizeX): the path scan's width and the x range of a scene delta. */
	public int getPlaneCount(int i) {
		return getSizeXB(i);
	}

	public int getRangeX(int i) {
		return getSizeXB(i);
	}

	/**
	 * Height of the region in tiles (sizeY): the path scan's height and the y range of a scene delta.
	 * Not the no-argument getTileCount(), which is the file load percentage.
	 */
	public int getTileCount(int i) {
		return getSizeY(i);
	}

	public int getRangeY(int i) {
		return getSizeY(i);
	}

	/** The per-tile cycle marks [plane][x][y] (tileShapes) that the minimap path walk stamps and the status check tests. */
	public byte[][][] getTileCycles(int i) {
		return getTileShapes(i);
	}

	public byte[][][] getData(byte b) {
		return getTileShapes(b);
	}

	/** Replaces the per-tile cycle marks (null clears them when the status is 0). */
	public void load(byte[][][] tileShapes, byte b) {
		setTileShapes(tileShapes, b);
	}

	/** The region's definitions widget (textures), as the path scan calls it. */
	public ModeWidget getWidget(short s) {
		return getTextures(s);
	}

	/** Starts a load of the kind the request names (handleLoadState), under the names the tick and packet code use. */
	public void submit(PendingRequest request, int i) {
		handleLoadState(request, i);
	}

	public void rebuild(PendingRequest request, int i) {
		handleLoadState(request, i);
	}

	/** The area metadata table of the loaded map (sceneData). */
	public ChunkLoader getIndexTable(int i) {
		return getSceneDataLoader();
	}

	/** The kind of the current load (loadState), compared with the Display.KEY_* kinds. */
	public Display getMode(int i) {
		return getLoadState(i);
	}

	public Display getState(int i) {
		return getLoadState(i);
	}

	/** The floor settings of one level (getFloorFiles), as the camera code calls it. */
	public byte[][] getTileLayer(int z, byte b) {
		return getFloorFiles(z, b);
	}

	/** The environment manager (mapView): refreshed per frame, and updated each tick against this region. */
	public EnvironmentManager getToolkit(int i) {
		return getMapView(i);
	}

	public EnvironmentManager getUpdater(int i) {
		return getMapView(i);
	}

	/*
	 * The map loader thread's calls (PacketWorker.dispatch): start the load, poll loadScene until it
	 * reports the scene built, then return the load counters to idle.
	 */

	/** Starts a load of the kind the request names (handleLoadState). */
	public void sendRequest(PendingRequest request, int i) {
		handleLoadState(request, i);
	}

	/**
	 * Starts a KEY_M load, which carries no payload: the KEY_M branch of handleLoadState (load the
	 * squares around the current camera position).
	 */
	public void sendSignal(byte b) {
		this.loadState = Display.KEY_M;
		// loadState is set first because adjustOrigin and loadScene read the load kind later in
		// this load.
		resetStateFromGame(1522334887);
	}

	/** loadScene: polled until the whole scene is built. */
	public boolean loadRegion(int i) {
		// Returns false until every file and pending object is present; true means the scene was
		// built in this call.
		return loadScene(i);
	}

	/** Returns the load to the idle phase (setFileState, same dummy value). */
	public void finishRequest(int i) {
		// Returns the load counters to idle through setFileState.
		setFileState(i);
	}
}
