package unnamed;

/**
 * Drives the staged startup. It walks the ObjectType steps in order: processState does the work of
 * the current step and reports how far it got, and updateLoading publishes the label and
 * percentage to the render thread and rotates tracks.
 */
public class GameLoader
{

	/**
	 * The index of the last track swapped in. Only the track right after it is a candidate for the
	 * next swap.
	 */
	static int currentTrack;

	/**
	 * The ordered load steps. This stays null until the first updateLoading call fills it and
	 * selects the first step.
	 */
	static ObjectType[] steps;

	/**
	 * The current loading step, one of steps (ObjectType.valuesFor order); null until the loader
	 * first runs. The step branches below follow the step ids: TYPE_0 opens the base archives,
	 * TYPE_6 and TYPE_9 are the two interpolated steps that show a percentage, TYPE_17 is the end.
	 */
	static ObjectType loadingStep;

	// Share of the archive loading percentage that each archive contributes, indexed by archive id.
	static final int[] archiveWeights;

	/**
	 * Negative until the first unfinished pass of the awaitArchives step records the archive
	 * percentage. That pass's value becomes the zero point for the step's own bar.
	 */
	static int initialProgress;

	static final String SEPARATOR = " - ";

	static LocationTable trackTable;

	/**
	 * The loading-screen thread: started when the loader runs, given the step's label and percentage by
	 * updateLoading, stopped and cleared when loading ends.
	 */
	static RenderThread renderThread;

	/**
	 * The percentage shown for the current step (scaled: stored with 1473959549, read back with -1691495723): the step's start
	 * percent, or for the interpolated steps the point between its start and end percent.
	 */
	static int loadingPercent;

	/**
	 * The config archive (ScriptRunner.variant2), opened in the TYPE_5 step; the definition caches built
	 * in the TYPE_10 step read their groups from it.
	 */
	static Buffer configArchive;

	/**
	 * The cache built in the TYPE_2 step over the two base archives and ItemListener.getCodes; the TYPE_3
	 * and TYPE_11 steps wait on its size and loaded count, and it is repopulated when the graphics rate
	 * changes.
	 */
	static ResourceCache resourceCache;

	/**
	 * The fifth page cache of the TYPE_10 step (CacheGroup.quinary; ElementStore.quinaryCache, aged as
	 * ElementStore.elementCache / secondaryCache between ResourceSource.sharedCache and Category.senaryCache).
	 */
	static PageCache quinaryCache;

	/**
	 * The first page cache of the TYPE_10 step (CacheGroup.primary), combined with the other five into
	 * ParamType.groupCache and handed to the TYPE_13 action store; held nowhere else (its writer named it
	 * EntryDecoder.primaryCache).
	 */
	static PageCache primaryCache;

	/**
	 * The revision of the track archive, recorded in the TYPE_1 step once it has loaded (scaled:
	 * stored with -1097693569, read back with -1910294145; PacketType.currentIndex reads it as PacketPool.current).
	 */
	static int trackRevision;

	/**
	 * The revision of the first base archive (ScriptStackOps.pendingOp), recorded in the TYPE_1 step
	 * (scaled: stored with 1941106137, read back with 227459689; RenderableFilter.getLayer reads it as ComponentDef.currentLayer).
	 */
	static int baseRevision;

	static Buffer trackArchive;

	/**
	 * The archive opened with ScriptRunner.variant23 in the TYPE_5 step; the two definition lists of the
	 * TYPE_10 step read it next to PacketType.packetStore, and LibraryLoader reports its progress. Held
	 * nowhere else (its users named it ViewSize.store / ViewSize.archive).
	 */
	static Buffer viewStore;

	/**
	 * Archives of the TYPE_5 step held nowhere else: compositeArchive (ScriptRunner.variant19, the first source
	 * of the CompositeSourceLoader next to StringDecoder.archive; its writer named it ArrayCondition.archive),
	 * slotTableArchive (variant26, read by the SlotTable the toolkits take; ArchiveHolder.archive),
	 * optionalArchive (variant14, opened only while NpcUpdater.initialized is unset; OptionalArchive.archive) and
	 * statusStore (variant31; StatusCache.store).
	 */
	static Buffer compositeArchive;

	static Buffer slotTableArchive;

	static Buffer optionalArchive;

	static Buffer statusStore;

	/**
	 * Definition lists of the TYPE_10 step held nowhere else: modelLoader (the ClientBufferCache over
	 * ModelDefinition.archive; its writer named it DefinitionRegistry.modelLoader), textureLayer (Hooks.textureLayer)
	 * and modeWidget (the ModeWidget registered with client.toggles; ViewportSetter.modeWidget).
	 */
	static ClientBufferCache modelLoader;

	static TextureLayer textureLayer;

	static ModeWidget modeWidget;

	static Toggleable[] tracks;

	/**
	 * While set, reaching the complete step passes the stored credentials on once and clears the
	 * flag.
	 */
	static boolean pending;

	/**
	 * Opens one archive over the loader built in the TYPE_0 step (ToggleSetting.overlayCache). The tree
	 * holds no local cache files, so the entry has no data or index store and is fetched over the session;
	 * remote gives it the loader's ResourceNetwork as second source, flush its periodic flush. The entry is
	 * kept in PacketSender2.cachedSprites under the archive id, where the progress steps read it.
	 */
	/** The disk cache's data file, shared by the stores of every archive; null until openCacheStore first opens it. */
	static BufferedFile cacheData;

	/** The disk cache's stores by archive id (255: the store of the archives' indexes); null where none is open. */
	static final CacheStore[] cacheStores = new CacheStore[256];

	/**
	 * The disk cache store of an archive (255: the one its ArchiveLoader keeps the archive's index in), opened on first
	 * use: the data file cache.dat shared by all archives and the archive's index file cache.idxN, in the cache
	 * directory (Display.cachedName; the working directory while it is unset). A file's size is bounded by the 3-byte
	 * size of its index entry. Null when a file cannot be opened: the archive then loads over the archive connection
	 * alone, as without a cache.
	 */
	static CacheStore openCacheStore(int archive)
	{
		if(cacheStores[archive] == null)
		{
			try
			{
				if(cacheData == null)
				{
					cacheData = new BufferedFile(new BackingStore(new java.io.File(Display.cachedName, "cache.dat"), "rw", 1L << 36), 5200, 0);
				}
				BufferedFile index = new BufferedFile(new BackingStore(new java.io.File(Display.cachedName, "cache.idx" + archive), "rw", 6L << 24), 6000, 0);
				cacheStores[archive] = new CacheStore(archive, cacheData, index, 0xffffff);
			}
			catch(java.io.IOException e)
			{
				return null;
			}
		}
		return cacheStores[archive];
	}

	static Buffer openStore(ScriptRunner type, boolean keepRaw, int mode, boolean flush, boolean remote, int dummy)
	{
		int id = type.getId();
		if(null == PacketSender2.cachedSprites)
		{
			PacketSender2.cachedSprites = new ArchiveLoader[archiveWeights.length];
		}
		ArchiveLoader entry = ToggleSetting.overlayCache.createEntryChecked(id, openCacheStore(id), openCacheStore(255), flush, remote, (byte) -75);
		PacketSender2.cachedSprites[id] = entry;
		return new Buffer(entry, keepRaw, mode);
	}

	static
	{
		// The weights sum to 100. The weighted total in awaitArchives therefore reaches 100 only
		// when every weighted archive reports 100.
		archiveWeights = new int[] {6, 4, 1, 2, 0, 4, 0, 50, 2, 2, 2, 0, 2, 1, 5, 0, 2, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 2, 1, 0};
		if(NpcUpdater.initialized)
		{
			// The optional archives 14 and 40 are not opened in this mode; their shares go to archive 0.
			archiveWeights[0] += archiveWeights[14];
			// Moving the shares instead of dropping them keeps the sum at 100, so archive 0 weighs
			// 6 + 5 + 2 = 13. This must match the archives skipped in the openArchives step.
			archiveWeights[14] = 0;
			archiveWeights[0] += archiveWeights[40];
			archiveWeights[40] = 0;
		}
		currentTrack = -959022717;
		pending = false;
		initialProgress = -160060963;
	}

	/**
	 * This always throws. The Error is not a RuntimeException, so it passes the catch and no
	 * instance is ever created.
	 */
	GameLoader() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "id.<init>(" + ')');
		}
	}

	/**
	 * Points the login state at the client transport before preparing the login, so the login
	 * starts on the current connection.
	 */
	static boolean verifyState(byte check)
	{
		try
		{
			StreamLoader.serverType = 1993165943;
			StreamLoader.connection = client.transport;
			return ExceptionWrapper.prepareLogin(StreamLoader.sessionId * -6151375669838894381L == -1L, true, "", "", StreamLoader.sessionId * -6151375669838894381L);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "id.p(" + ')');
		}
	}

	// Pops two ints and branches when the first is less than the second.
	static final void branchLess(ScriptFrame stack, int check)
	{
		try
		{
			stack.intStackSize -= -1210124010;
			if(stack.intStack[stack.intStackSize * -524809437] < stack.intStack[stack.intStackSize * -524809437 + 1])
			{
				// When the branch is taken, the operand is added to the instruction index.
				// Otherwise execution falls through.
				stack.pc += stack.intOperands[stack.pc * 2062372493] * -227138491;
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "id.az(" + ')');
		}
	}

	public static boolean isPending()
	{
		return pending;
	}

	/**
	 * Advances to the next step unless the last one is already current, then reports 100 so the
	 * caller treats the step as done. nextState, stepState and skipToNextState do the same.
	 */
	static int moveToNextState()
	{
		int index = loadingStep.id * -4105817;
		if(index < steps.length - 1)
		{
			loadingStep = steps[index + 1];
		}
		return 100;
	}

	static int nextState()
	{
		int index = loadingStep.id * -4105817;
		if(index < steps.length - 1)
		{
			loadingStep = steps[index + 1];
		}
		return 100;
	}

	public static boolean hasPending()
	{
		return pending;
	}

	static int stepState()
	{
		int index = loadingStep.id * -4105817;
		if(index < steps.length - 1)
		{
			loadingStep = steps[index + 1];
		}
		return 100;
	}

	/**
	 * Does the work of the current step and returns how far it got, from 0 to 100. A step that
	 * returns early is entered again on a later call, so each block must tolerate repeats. The
	 * current step does not change inside this method, so only one step block runs per call.
	 */
	static int processState()
	{
		// This runs on every call while the primary setting is 0. Writing 1 on the first match
		// stops later scans, and the pendingLogin flag later suppresses the kindNine task.
		if(Display.uiState.primarySetting.read((byte) -62) == 0)
		{
			for(int i = 0; i < client.keyEventCount * -2142855343; ++i)
			{
				if(client.elements[i].charAt(-1322959517) == 's' || client.elements[i].charAt(-700114798) == 'S')
				{
					Display.uiState.write(Display.uiState.primarySetting, 1, -2104599863);
					client.pendingLogin = true;
					ItemLookup.submitTask(SlotType.kindEight, 541878228);
					break;
				}
			}
		}
		if(ObjectType.TYPE_0 == loadingStep)
		{
			// The loader is created once and kept across calls. Returning 0 until it is ready
			// keeps this step pending.
			if(null == ToggleSetting.overlayCache)
			{
				ToggleSetting.overlayCache = new FileGroupLoader(client.js5Session, CacheStore.sharedStream, LookupTable.sharedPool, client.indexRsaExponent, client.indexRsaModulus); // FileGroupLoader hands its fourth argument to RsaArchive's exponent, its fifth to the modulus
			}
			if(!ToggleSetting.overlayCache.isReady(-1521846651))
			{
				return 0;
			}
			int savedToolkit = Display.uiState.activeToolkit.getValue(0); // the saved choice, which the last step switches to
			Cache.loadScene(0, null, true, (byte) -100);
			Display.uiState.set(Display.uiState.activeToolkit, savedToolkit, 0);
			// This choice decides which of the two stores is opened. It is reused in loadTracks to
			// count that same store's progress.
			ArraySorter.pendingSort = !OverlayLabel.tryLaunch((byte) 0);
			ScriptStackOps.pendingOp = openStore(ArraySorter.pendingSort ? ScriptRunner.variant34: ScriptRunner.variant32, false, 1, true, true, 2105183804);
			ProbeSource.archive = ScriptStackOps.pendingOp; // the archive LibraryLoader's stage W probes
			trackArchive = openStore(ScriptRunner.variant33, false, 1, true, true, 2120447277);
			ArchiveEntry.sourceStore = openStore(ScriptRunner.variant13, false, 1, true, true, 2141446900);
		}
		if(ObjectType.TYPE_1 == loadingStep)
		{
			boolean allLoaded = trackArchive.ensureAllLoaded(-736917855);
			// The four sources each report up to 100, so the step is done at 400. Otherwise it
			// shows the average: 100 + 100 + 60 + 40 = 300 shows 75.
			int total = PacketSender2.cachedSprites[ScriptRunner.variant33.getIdScaled((byte) 62)].getCount(2145445900) + PacketSender2.cachedSprites[ArraySorter.pendingSort ? ScriptRunner.variant34.getIdScaled((byte) 123): ScriptRunner.variant32.getIdScaled((byte) 20)].getCount(1837643396) + PacketSender2.cachedSprites[ScriptRunner.variant13.getIdScaled((byte) 117)].getCount(1903444422) + (allLoaded ? 100: trackArchive.getLoadPercent(1134841172));
			if(total != 400)
			{
				return total / 4;
			}
			// Revisions and config are read only once all four sources are complete.
			baseRevision = ScriptStackOps.pendingOp.getRevisionChecked(-441638207) * 1941106137;
			trackRevision = trackArchive.getRevisionChecked(1349404715) * -1097693569;
			Client.loadConfig(ScriptStackOps.pendingOp, -1329583535);
			int setting = Display.uiState.friends.read(695233576);
			trackTable = new LocationTable(client.clientContext, client.language, trackArchive);
			Piece[] pieces = trackTable.getRandomPieces(setting, -1752507793);
			// Falls back to setting 0 when the chosen setting yields no pieces.
			if(pieces.length == 0)
			{
				pieces = trackTable.getRandomPieces(0, -1975941009);
			}
			ComponentFactory2 factory = new ComponentFactory2(ScriptStackOps.pendingOp, ArchiveEntry.sourceStore);
			// If both lookups are empty, tracks stays null, and later steps skip track handling.
			if(pieces.length > 0)
			{
				tracks = new Toggleable[pieces.length];
				for(int i = 0; i < tracks.length; ++i)
				{
					tracks[i] = new ViewSize(trackTable.loadDefinition(pieces[i].definitionId * -199800789, 852460315), pieces[i].level * 1187901439, pieces[i].count * 7680343, factory);
				}
			}
		}
		if(ObjectType.TYPE_2 == loadingStep)
		{
			resourceCache = new ResourceCache(ScriptStackOps.pendingOp, ArchiveEntry.sourceStore, ItemListener.getCodes(1964353583));
		}
		int progress;
		if(loadingStep == ObjectType.TYPE_3)
		{
			progress = resourceCache.getSize((byte) 5);
			int capacity = resourceCache.getCapacity(-1884084324);
			// For example, 30 of 120 shows 25. A capacity of 0 never reaches the division, because
			// the size cannot be below it.
			if(progress < capacity)
			{
				return progress * 100 / capacity;
			}
		}
		if(loadingStep == ObjectType.TYPE_4)
		{
			// Waits for the first track, and also for the second when the table is encoded. With
			// no tracks the step proceeds at once.
			if(tracks != null && tracks.length > 0)
			{
				if(tracks[0].readIndexed(1596575080) < 100)
				{
					return 0;
				}
				if(tracks.length > 1 && trackTable.isEncoded((byte) -29))
				{
					if(tracks[1].readIndexed(1000926902) < 100)
					{
						return 0;
					}
				}
			}
			resourceCache.populateEntries(client.graphicsRate, (byte) 1);
			SceneEntity.loadCacheSprites(client.toolkit, -869338251);
			client.setGameState(11, -323686554);
		}
		if(loadingStep == ObjectType.TYPE_5)
		{
			RangeTable.pendingOp = openStore(ScriptRunner.spriteVariant, false, 1, false, true, 2137101230);
			TypeCode.archive = openStore(ScriptRunner.variant9, false, 1, false, true, 2146695139);
			Output.archive = openStore(ScriptRunner.variant16, false, 1, false, true, 2106564273);
			configArchive = openStore(ScriptRunner.variant2, false, 1, true, true, 2146855844);
			TextColorTag.archive = configArchive; // the archive LibraryLoader's stage X probes (ColorText.archive of the checksum list)
			ColorTable.interfaceArchive = openStore(ScriptRunner.variant3, false, 1, true, true, 2132738494);
			OpcodeMode.pendingOp = openStore(ScriptRunner.variant0, true, 1, false, true, 2111483491);
			TextTags.archive = openStore(ScriptRunner.variant7, false, 1, false, true, 2131398905);
			compositeArchive = openStore(ScriptRunner.variant19, true, 1, false, true, 2146568825);
			StringDecoder.archive = openStore(ScriptRunner.variant22, true, 1, false, true, 2112934741);
			UiState.loader = openStore(ScriptRunner.variant10, false, 1, false, true, 2107806416);
			ModelTransform.modelArchive = openStore(ScriptRunner.variant12, false, 1, true, true, 2108723970);
			// These two archives stay unopened in this mode, which matches the weights folded in
			// the static block.
			if(!NpcUpdater.initialized)
			{
				optionalArchive = openStore(ScriptRunner.variant14, true, 1, false, false, 2139097207);
				ModelTypes.smallSource = optionalArchive; // EffectManager.loadModel's sound archives: the two optional archives
				RenderableEntity.archive = openStore(ScriptRunner.variant40, true, 1, false, false, 2143449350);
				ModelKinds.mainSource = RenderableEntity.archive;
			}
			ClientReset.archive = openStore(ScriptRunner.variant18, false, 1, true, true, 2116195362);
			ModelDefinition.archive = openStore(ScriptRunner.variant17, false, 1, true, true, 2121742646);
			ItemKind.archive = openStore(ScriptRunner.variant24, false, 1, true, true, 2110005265);
			CameraX.sharedLoader = openStore(ScriptRunner.decoderVariant, false, 1, true, true, 2130745884);
			SpriteLoader2.spriteCache = openStore(ScriptRunner.variant20, false, 1, true, true, 2107635931);
			RenderLevel.archive = openStore(ScriptRunner.variant21, false, 1, true, true, 2116823558);
			Registry.archive = openStore(ScriptRunner.variant15, false, 1, true, true, 2109725539);
			Tier.archive = openStore(ScriptRunner.variant6, true, 1, false, true, 2121836127);
			MoveState.currentOp = openStore(ScriptRunner.variant38, true, 1, false, true, 2139597843);
			PacketCodec.fontHandle = MoveState.currentOp; // LibraryLoader's stage H and the login checksum list: the one opened archive the list names nowhere else
			PacketType.packetStore = openStore(ScriptRunner.variant25, false, 1, true, true, 2119769572);
			viewStore = openStore(ScriptRunner.variant23, false, 1, true, true, 2122765990);
			slotTableArchive = openStore(ScriptRunner.variant26, true, 1, true, true, 2126345845);
			Settings.cache = openStore(ScriptRunner.variant27, false, 1, true, true, 2125624004);
			ComponentType.componentTextLookup = openStore(ScriptRunner.variant28, true, 1, true, true, 2128881743);
			LoadingTask.sharedSink = openStore(ScriptRunner.variant29, false, 1, true, true, 2118927487);
			ModeHandler.stateStore = openStore(ScriptRunner.variant35, true, 1, false, true, 2145346652);
			DateUtil.objectCache = openStore(ScriptRunner.variant30, true, 1, false, true, 2132577081);
			statusStore = openStore(ScriptRunner.variant31, true, 1, true, true, 2113012066);
		}
		if(loadingStep == ObjectType.TYPE_6)
		{
			progress = 0;
			for(int i = 0; i < PacketSender2.cachedSprites.length; ++i)
			{
				if(null != PacketSender2.cachedSprites[i])
				{
					// Integer division per archive rounds partial loads down. Archive 7 at 50
					// contributes 50 * 50 / 100 = 25.
					progress += PacketSender2.cachedSprites[i].getCount(1872000651) * archiveWeights[i] / 100;
				}
			}
			// Rescales so the bar starts at 0 from the value seen on the first pass. A first pass
			// of 40 and a later 70 gives 100 * 30 / 60 = 50. Only a value other than 100 is
			// recorded, so the divisor is never 0.
			if(progress != 100)
			{
				if(initialProgress * -1351349877 < 0)
				{
					initialProgress = progress * 160060963;
				}
				return 100 * (progress - -1351349877 * initialProgress) / (100 - -1351349877 * initialProgress);
			}
			CharacterTable.loadMapSettings(RangeTable.pendingOp, (byte) -106);
			// The earlier gateway is replaced by one backed by the sprite archive, built after the
			// byte codec has loaded from that archive.
			resourceCache = new ResourceCache(RangeTable.pendingOp, ArchiveEntry.sourceStore, ItemListener.getCodes(2019607219));
		}
		if(loadingStep == ObjectType.TYPE_7)
		{
			byte[] data = ComponentType.componentTextLookup.readBytes(-1474926201 * VersionHolder.effectGroup.value, (byte) -69);
			// The effect group has not arrived yet. Returning 0 retries this step.
			if(data == null)
			{
				return 0;
			}
			StackOpcodes.fallbackProvider = new EffectManager();
			if(!NpcUpdater.initialized)
			{
				StackOpcodes.fallbackProvider.configure(50, 7340032, -1507767550);
			}
			parseUpdateList(data);
			client.setGameState(9, -1763699213);
		}
		if(ObjectType.TYPE_8 == loadingStep)
		{
			// Created once, so repeated visits do not replace the handler.
			if(null == TextResolver.cachedScene)
			{
				TextResolver.cachedScene = new SharedContext(DateUtil.objectCache);
				ModelKind.setHandler(TextResolver.cachedScene, 1327250364);
			}
		}
		if(loadingStep == ObjectType.TYPE_9)
		{
			progress = LibraryLoader.getLoadProgress(834948823);
			// Config objects are built only after the loader reports 100.
			if(progress < 100)
			{
				return progress;
			}
			ModelBounds.readConfigVersion(ComponentType.componentTextLookup.readBytes(VersionHolder.versionGroup.value * -1474926201, (byte) 6), -1301443689);
			Actor.settings = new AreaDefinition(ComponentType.componentTextLookup);
			EntityCategory.bodyLayout = EntityCategory.decode(ComponentType.componentTextLookup.readBytes(ConfigCounter.KIND_SIX.value * -1474926201, (byte) 6)); // the worn-slot layout the player models are built with
			ComponentUpdateTask.sourceColors = Actor.settings.tileTypes;
			ComponentUpdateTask.collisionGrid = Actor.settings.tileOverlays;
			// The viewport is overridden only when both coordinates are set. A value of -1 in
			// either one keeps the client's own viewport.
			if(-1 != Actor.settings.originX * -1295438359 && -1 != Actor.settings.originY * -1779838875)
			{
				// By the constants these are client.canvasWidth / canvasHeight: 1235819743 and 231219141 are their write
				// constants (1171214215, 641412065) times originX's / originY's read constants.
				client.canvasWidth = 1235819743 * Actor.settings.originX;
				client.canvasHeight = 231219141 * Actor.settings.originY;
			}
			LevelKind2.hitPoints = new ParamDefinition(ComponentType.componentTextLookup);
			ItemFactory.sharedPool = new EntryTable(ComponentType.componentTextLookup);
			FillBuffer.sharedStyle = new Checksum(ComponentType.componentTextLookup);
			client.settingsManager = new InputSettings(); // hands out sharedStyle, the input conditions in force
			LibraryLoader.ikSolver = new ResourceLoader(ComponentType.componentTextLookup);
			WorldMapView.player = new GameConfig(ComponentType.componentTextLookup);
		}
		if(loadingStep == ObjectType.TYPE_10)
		{
			// When a group is required, the step reports 99 until that group is loaded, so it
			// never shows complete early.
			if(-1215251675 * Actor.settings.rotation != -1)
			{
				if(!TextTags.archive.isGroupLoaded(-1215251675 * Actor.settings.rotation, 0, 2131692705))
				{
					return 99;
				}
			}
			// The construction order matters. The slider widget uses the model widget built
			// earlier, the group cache combines six caches built before it, the mapped store needs
			// that group cache, and the resource index needs the entry table from the loadConfig
			// step.
			AccessChecker.sharedTable = new SlotTable(slotTableArchive);
			SyncedListenerPair.loader = new CompositeSourceLoader(compositeArchive, StringDecoder.archive);
			StreamLoader.sharedHolder = new ModelWidget(client.clientContext, client.language, configArchive);
			// The struct definitions: layout Type67, the first declared layout no store takes (tie), Accessor entries.
			SceneModel.accessors = new WorldState(client.clientContext, client.language, configArchive, BitLayout.Type67, 64, new TypeHolder(Accessor.class));
			SlotInfo.defaultSlot = new ClientBufferCache(client.clientContext, client.language, configArchive);
			ScriptedAction.pendingRequest = new ModelInteractWidget(client.clientContext, client.language, configArchive, RangeTable.pendingOp);
			modelLoader = new ClientBufferCache(client.clientContext, client.language, ModelDefinition.archive);
			ModelDrawTask.levelDefinitions = new LevelDefinition(client.clientContext, client.language, configArchive);
			ParamType.canvas = new GameCanvas(client.clientContext, client.language, configArchive);
			ObjectType.renderQueue = new LogWriterBuffer(client.clientContext, client.language, configArchive, RangeTable.pendingOp);
			client.actorRefs = new PoolWidget(client.clientContext, client.language, configArchive, RangeTable.pendingOp);
			textureLayer = new TextureLayer(client.clientContext, client.language, configArchive, TextTags.archive);
			UrlIterator.active = textureLayer; // the kit definitions the player-design op assigns from
			MiscUtil.gameType = new CipherOpcode(client.clientContext, client.language, configArchive);
			ComponentRegistry.musicPlayer = new ListingWidget(client.clientContext, client.language, configArchive);
			modeWidget = new ModeWidget(client.clientContext, client.language, true, ClientReset.archive, TextTags.archive);
			// Two separate ModeWidget instances are made. Only the first is registered with the
			// toggles that setupSlots later reads.
			// The first is the loc definition loader of the active region (client.world), the second that of
			// the background region builder's own region (PacketWorker.submit); each region reads its own.
			client.world.setTextures(modeWidget, (byte) -32);
			LocationCache.sharedWorker.submit(new ModeWidget(client.clientContext, client.language, true, ClientReset.archive, TextTags.archive), 1915405559);
			WorldMapView.clientInstance = new FillBuffer(client.clientContext, client.language, configArchive, RangeTable.pendingOp);
			DebugLoggerC.textureWidget = new TextureWidget(client.clientContext, client.language, configArchive, RangeTable.pendingOp);
			BitmapFont.fallbackStyle = new PlaybackController(client.clientContext, client.language, true, ItemKind.archive, TextTags.archive);
			// The item definitions: the store of layout Type10 (the one layout no other store takes) over CameraX.sharedLoader, each entry
			// an ObjectDefinition2 made by the item CachedLoader (NodeFactory), which builds its models from TextTags.archive and reads the
			// param types of StreamLoader.sharedHolder.
			BoostableStat.definitionCache = new WorldState(client.clientContext, client.language, CameraX.sharedLoader, BitLayout.Type10, 64, new NodeFactory(client.clientContext, client.language, true, TextTags.archive, StreamLoader.sharedHolder));
			TextRenderer.sharedCache = new SoundSettings(client.clientContext, client.language, configArchive, true);
			DefinitionBase.palette = new Palette(client.clientContext, client.language, configArchive);
			Animator.sequenceRegistry = new SpriteLayer(client.clientContext, client.language, SpriteLoader2.spriteCache, TypeCode.archive, Output.archive, DefinitionBase.palette);
			LocationDecoder.entityCache = new ClassKeyedStore(client.clientContext, client.language, configArchive);
			ScriptUtil3.sharedHandler = new EntityCache(client.clientContext, client.language, configArchive);
			Registry2.modelDefs = new ButtonWidget(client.clientContext, client.language, RenderLevel.archive, TextTags.archive);
			MapDefinition.sceneNode = new SceneNode(client.clientContext, client.language, Registry.archive, true);
			primaryCache = new PageCache(client.clientContext, CacheGroup.primary, client.language, configArchive);
			ClanVarTypes.loader = primaryCache; // the clan var types the clan var packets decode (tie: the first PageCache)
			WidgetRegistry.widgetHandles = primaryCache; // the name ExpiringIntStore.initCaches ages it by
			WidgetRegistry.cachedState = primaryCache; // the name Axis.applyPanelReset empties it by
			BitmapFont.defaultStyle = new EntryCache(client.clientContext, Constants2.DEFAULT, client.language, configArchive);
			LoopMode.cachedWidget = new PageCache(client.clientContext, Constants2.KEY_NPC, client.language, configArchive);
			ResourceSource.sharedCache = new PageCache(client.clientContext, CacheGroup.quaternary, client.language, configArchive);
			ScriptDispatcher2.entryDecoder = ResourceSource.sharedCache; // the var types of the var entries StreamLoader reads at login (tie, H5)
			quinaryCache = new PageCache(client.clientContext, CacheGroup.quinary, client.language, configArchive);
			Category.senaryCache = new PageCache(client.clientContext, CacheGroup.senary, client.language, configArchive);
			ParamType.groupCache = AbstractCache.indexByKey(new AbstractCache[] {primaryCache, BitmapFont.defaultStyle, LoopMode.cachedWidget, ResourceSource.sharedCache, quinaryCache, Category.senaryCache});
			DefaultProvider.mappedStore = new MappedStore(client.clientContext, client.language, configArchive, ParamType.groupCache);
			Model2.activeView = new DefaultLookup();
			ColorTable.init(ColorTable.interfaceArchive, TextTags.archive, RangeTable.pendingOp, ArchiveEntry.sourceStore, 2100024643);
			InterfaceStream.sharedState = new CameraX(LoadingTask.sharedSink);
			TickHelper.menuHandler = new ModelLoader3(Settings.cache);
			Result.sharedFont = new ModelCache4(Settings.cache);
			SlotKind.lookupTable = new SlotLookup(client.language, PacketType.packetStore, viewStore);
			Context2.debugLog = new DefinitionCache(client.language, PacketType.packetStore, viewStore, new TextResolver());
			PacketSink.shared = new ResourceIndex(BitmapFont.defaultStyle, DefaultProvider.mappedStore, ItemFactory.sharedPool.getEntryCount(1079857410));
			PriorityLevel.initialize(-1384747142);
			ModelCache2.setDisplayProvider(Animator.sequenceRegistry, (byte) -71);
			ViewManager.initialize(Result.sharedFont, TickHelper.menuHandler);
			SceneNode2.initEnvironment(TextTags.archive, AccessChecker.sharedTable, SyncedListenerPair.loader);
			LayerKind.setCallback(new Huffman(UiState.loader.getFile("huffman", "", 1352431125)), (byte) -54);
			// The frame timer the game loop keeps (GameRegistry.timer), from its byte-dummy factory (xo.z).
			GameRegistry.timer = client.loginTimer = GameMode.createSurface((byte) -77); // loginTimer: the same timer (client.init)
			client.machineInfo = new SystemInfo(true);
			OpcodeReader.loaderCache = client.machineInfo; // the machine info under the name the login blocks and the memory test read
		}
		if(loadingStep == ObjectType.TYPE_11)
		{
			progress = AbstractMenuItem.countFlags(RangeTable.pendingOp, 284001289) + resourceCache.countEntries(true, 2052156893);
			int required = ClientFlags.getDefaultLimit(1783640233) + resourceCache.getCapacity(-1787511429);
			// For example, 45 of 90 shows 50. A required count of 0 never reaches the division.
			if(progress < required)
			{
				return 100 * progress / required;
			}
		}
		if(loadingStep == ObjectType.TYPE_12)
		{
			// This relies on the widgets and resource index built in createLoaders.
			SlotTable2.setup(Tier.archive, MoveState.currentOp, ModelDrawTask.levelDefinitions, ParamType.canvas, client.world.getTextures((short) -4160), WorldMapView.clientInstance, DebugLoggerC.textureWidget, PacketSink.shared, PacketSink.shared);
			// The world map's variable providers (a SceneMap and a LocationSource, held nowhere else) are the setup's
			// last two arguments: the minimap resolves the same map elements against PacketSink.shared twice.
			WorldMapView.mappingSource = PacketSink.shared;
			WorldMapView.mappingState = PacketSink.shared;
			// The map's loc definition cache is the setup's fifth argument, the loc loader: the map enlarges it
			// (resetCache 4096) while open and its reset restores 256, the capacity ModeWidget is built with (the only
			// loader built with 256).
			WorldMapView.textureCache = modeWidget;
			// The map's overview cache is the setup's TextureWidget argument: the map reset restores it to (64, 64), the
			// sizes TextureWidget is built with (DEFAULT_SIZE_X/Y), as clientInstance is restored to FillBuffer's (128, 64).
			WorldMapView.iconCache = DebugLoggerC.textureWidget;
		}
		if(loadingStep == ObjectType.TYPE_13)
		{
			ScriptRunner.actions = new Constants3(primaryCache);
			EffectManager.prepare((short) 890);
			DefinitionBase.modelRef = new StoreAdapter(Constants2.KEY_MODEL, ScriptRunner.actions.current); // the domain's values, the saved ones loaded
			ModelBuffer.currentContext = ContextFactory.create(-735380608);
			// The cache clears run only after every loader built from these archives exists.
			OpcodeMode.pendingOp.clearCache(false, true, (byte) 83);
			RangeTable.pendingOp.clearCache(true, true, (byte) 11);
			ArchiveEntry.sourceStore.clearCache(true, true, (byte) 118);
			UiState.loader.clearCache(true, true, (byte) 21);
			client.startupDone = true;
		}
		// This step is skipped when no interface id is set. Otherwise it waits for the interface
		// group and then for the sprite group of every type 5 component that names an archive.
		if(ObjectType.TYPE_14 == loadingStep && -923060331 * Actor.settings.cycleLength != -1)
		{
			if(!CacheValueAccessor.tryLoadGroup(Actor.settings.cycleLength * -923060331, null, -578230838))
			{
				return 0;
			}
			boolean ready = true;
			for(int i = 0; i < ColorTable.sections[-923060331 * Actor.settings.cycleLength].slots.length; ++i)
			{
				ColorTable component = ColorTable.sections[Actor.settings.cycleLength * -923060331].slots[i];
				if(component.type * 1150035485 == 5 && -30035317 * component.spriteId != -1 && !RangeTable.pendingOp.isGroupLoaded(-30035317 * component.spriteId, 0, 2131692705))
				{
					ready = false;
				}
			}
			if(!ready)
			{
				return 0;
			}
		}
		if(ObjectType.TYPE_15 == loadingStep)
		{
			RegionMatcher.logoutToLobby(true, (byte) 1);
		}
		if(loadingStep == ObjectType.TYPE_16)
		{
			// The render thread is stopped and its thread joined before the references are
			// cleared. If the join is interrupted, returning 0 retries the step and stops the
			// thread again.
			renderThread.stopQuietly((byte) 118);
			try
			{
				CameraX.clientThread.join();
			}
			catch(InterruptedException e)
			{
				return 0;
			}
			// Clearing tracks makes the track rotation in updateLoading stop.
			renderThread = null;
			CameraX.clientThread = null;
			ScriptStackOps.pendingOp = null;
			trackArchive = null;
			trackTable = null;
			tracks = null;
			Axis.clearInterfaces(-524809437);
			// useCache must be read before the primary setting is forced to 1.
			client.useCache = Display.uiState.primarySetting.read((byte) -77) == 1;
			Display.uiState.write(Display.uiState.primarySetting, 1, -1802009610);
			if(client.useCache)
			{
				Display.uiState.write(Display.uiState.activeToolkit, 0, -1937713797);
			}
			else if(Display.uiState.activeToolkit.active && client.machineInfo.memory * 1246478535 < 512 && 0 != client.machineInfo.memory * 1246478535)
			{
				Display.uiState.write(Display.uiState.activeToolkit, 0, -2061074125);
			}
			Widget.reset(246127474);
			if(client.useCache)
			{
				CounterStateTriple.playSound(0, false, 1596910561);
				if(!client.pendingLogin)
				{
					ItemLookup.submitTask(SlotType.kindNine, 1288555329);
				}
			}
			else
			{
				CounterStateTriple.playSound(Display.uiState.activeToolkit.getValue(-1477133400), false, 1590139601);
				if(Display.uiState.activeToolkit.getValue(-1867389833) == 0)
				{
					ItemLookup.submitTask(SlotType.kindTen, 1221985396);
				}
			}
			PlayerSync.resetConnection(Display.uiState.slotSetting.read((byte) 104), -1, -1, false, (byte) -46);
			resourceCache.populateEntries(client.graphicsRate, (byte) 1);
			SceneEntity.loadCacheSprites(client.toolkit, 2029775535);
			ResourceLoader3.loadSceneAssets(client.toolkit, RangeTable.pendingOp, -442875474);
			PendingSlots.initCacheSlots(IndexedMapCache.pool, (short) 3128);
		}
		return PlayerInfo.getCycle((short) 25332);
	}

	/**
	 * Does nothing before the first step exists. A new render thread replaces the reference
	 * without stopping any earlier one. restartWorker does the same.
	 */
	static void startWorker()
	{
		if(null == loadingStep)
		{
			return;
		}
		renderThread = new RenderThread();
		renderThread.setInfoAt(BorderStyle.lastUpdateTime * -1234297487964665509L, loadingStep.activeText.lookupText(client.language, 3782049), loadingStep.activeText.lookupText(client.language, -1143346139), loadingStep.height * 1870304957, loadingStep, -137668054);
		CameraX.clientThread = new Thread(renderThread, "");
		CameraX.clientThread.start();
	}

	static void restartWorker()
	{
		if(null == loadingStep)
		{
			return;
		}
		renderThread = new RenderThread();
		renderThread.setInfoAt(BorderStyle.lastUpdateTime * -1234297487964665509L, loadingStep.activeText.lookupText(client.language, 1789202862), loadingStep.activeText.lookupText(client.language, -216613861), loadingStep.height * 1870304957, loadingStep, 1580475957);
		CameraX.clientThread = new Thread(renderThread, "");
		CameraX.clientThread.start();
	}

	/**
	 * An opcode stream that ends at 0, and the loop has no other exit. Opcode 1 carries a
	 * big-endian unsigned short. Other opcodes read no payload, so the next byte is taken as an
	 * opcode. parseSettingsTable is identical.
	 */
	static void parseSettings(byte[] data)
	{
		ByteReader reader = new ByteReader(data);
		while(true)
		{
			int opcode = reader.getUnsignedByte((short) -16025);
			if(opcode == 0)
			{
				return;
			}
			if(1 == opcode)
			{
				EnvironmentManager.modelSeed = reader.getUnsignedShortBE(1780791789) * 846874187;
			}
		}
	}

	static void sendHandshakeAlt()
	{
		BackingStore context = ScriptSystemOps.openPreferencesFile("2", client.clientContext.cacheName, false, (byte) 13);
		ScriptRunner.actions.write(context, 1349722151);
	}

	/**
	 * Writes the actions to the preferences file "2" under the client's preference name. The
	 * actions exist only after the finalizeCaches step.
	 */
	static void sendHandshake()
	{
		BackingStore context = ScriptSystemOps.openPreferencesFile("2", client.clientContext.cacheName, false, (byte) 81);
		ScriptRunner.actions.write(context, 752752602);
	}

	static void parseSettingsTable(byte[] data)
	{
		ByteReader reader = new ByteReader(data);
		while(true)
		{
			int opcode = reader.getUnsignedByte((short) 6777);
			if(opcode == 0)
			{
				return;
			}
			if(1 == opcode)
			{
				EnvironmentManager.modelSeed = reader.getUnsignedShortBE(1780791789) * 846874187;
			}
		}
	}

	/**
	 * Same stream format. Each opcode 1 preloads one effect id, so the effect manager from the
	 * loadEffects step must exist. parseUpdateTable is identical.
	 */
	static void parseUpdateList(byte[] data)
	{
		ByteReader reader = new ByteReader(data);
		while(true)
		{
			int opcode = reader.getUnsignedByte((short) -23258);
			if(0 == opcode)
			{
				return;
			}
			if(opcode == 1)
			{
				int id = reader.getUnsignedShortBE(1780791789);
				StackOpcodes.fallbackProvider.preload(id, (byte) -18);
			}
		}
	}

	static void parseUpdateTable(byte[] data)
	{
		ByteReader reader = new ByteReader(data);
		while(true)
		{
			int opcode = reader.getUnsignedByte((short) -29800);
			if(0 == opcode)
			{
				return;
			}
			if(opcode == 1)
			{
				int id = reader.getUnsignedShortBE(1780791789);
				StackOpcodes.fallbackProvider.preload(id, (byte) -51);
			}
		}
	}

	/**
	 * markDirty needs a render thread to exist after the start call.
	 */
	public static void setPaused(boolean dirty)
	{
		if(null == renderThread)
		{
			Registry.startWorker(-1347893775);
		}
		if(dirty)
		{
			renderThread.markDirty(-50058361);
		}
	}

	/**
	 * Blocks until the worker thread ends. Interrupts are swallowed and the join is retried.
	 * joinWorker is identical.
	 */
	public static void awaitWorker()
	{
		if(null != renderThread)
		{
			renderThread.stopQuietly((byte) 11);
		}
		if(null != CameraX.clientThread)
		{
			while(true)
			{
				try
				{
					CameraX.clientThread.join();
					break;
				}
				catch(InterruptedException e)
				{
					;
				}
			}
		}
	}

	/**
	 * Returns the value stored from the track archive's revision in the loadTracks step.
	 * getProgressCount is identical.
	 */
	public static int getProgress()
	{
		return -1910294145 * trackRevision;
	}

	static void clearCaches(int check)
	{
		try
		{
			ResourceSource.sharedLoader = null;
			SceneEntity.p12Font = null;
			Node.textRenderer = null;
			ResourceLoader3.hintHeadIcons = null;
			ResourceLoader3.hintMapMarkers = null;
			BufferedFile.entries = null;
			SpriteNodeFactory.spriteTemplates = null;
			GameOverlay.mapMarkers = null;
			IndexedMapCache.pool = null;
			ModelEntity2.cache = null;
			ResourceLoader3.otherLevel = null;
			ComponentRegistry.scriptStack = null;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "id.m(" + ')');
		}
	}

	public static int getCycleCount(int check)
	{
		try
		{
			return SceneObject2.libraryState * -2050982515;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "id.m(" + ')');
		}
	}

	public static void joinWorker()
	{
		if(null != renderThread)
		{
			renderThread.stopQuietly((byte) 122);
		}
		if(null != CameraX.clientThread)
		{
			while(true)
			{
				try
				{
					CameraX.clientThread.join();
					break;
				}
				catch(InterruptedException e)
				{
					;
				}
			}
		}
	}

	/**
	 * The animation is stopped and handed to the effect manager before the reference is dropped,
	 * so the frame is released without it.
	 */
	public static void releaseEntry(PlayerInfo player, int check)
	{
		try
		{
			MapFrame frame = (MapFrame) MapFrame.effectsByKey.get(-482583675 * player.index);
			if(frame != null)
			{
				if(null != frame.animation)
				{
					frame.animation.stop(100, 2089355650);
					StackOpcodes.fallbackProvider.enqueue(frame.animation, (byte) 10);
					frame.animation = null;
				}
				frame.release((byte) 8);
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "id.w(" + ')');
		}
	}

	public static int getProgressCount()
	{
		return -1910294145 * trackRevision;
	}

	/**
	 * Applies setIndex to every track. Nothing happens once tracks are cleared. releaseTasks does
	 * the same with another argument.
	 */
	public static void disposeTasks()
	{
		if(GameLoader.tracks != null)
		{
			Toggleable[] tasks = GameLoader.tracks;
			for(int i = 0; i < tasks.length; ++i)
			{
				tasks[i].setIndex(914423052);
			}
		}
	}

	public static void releaseTasks()
	{
		if(GameLoader.tracks != null)
		{
			Toggleable[] tasks = GameLoader.tracks;
			for(int i = 0; i < tasks.length; ++i)
			{
				tasks[i].setIndex(-268737850);
			}
		}
	}

	static int skipToNextState()
	{
		int index = loadingStep.id * -4105817;
		if(index < steps.length - 1)
		{
			loadingStep = steps[index + 1];
		}
		return 100;
	}

	/**
	 * Called repeatedly during startup. The first call builds the step list and stamps the start
	 * time. updateLoadingFrame is identical.
	 */
	public static void updateLoading()
	{
		if(steps == null)
		{
			steps = ObjectType.valuesFor(865377080);
			loadingStep = steps[0];
			BorderStyle.lastUpdateTime = client.currentTime(-1232696662) * -5855208310640247085L;
		}
		if(null == renderThread)
		{
			Registry.startWorker(-936372395);
		}
		ObjectType step = loadingStep;
		int percent = processState();
		// The branches differ only if getPercent has moved to another step. A moved step shows the
		// old step's completion text, or the end of loading.
		if(loadingStep == step)
		{
			Physics.label = loadingStep.activeText.lookupText(client.language, 1158616973);
			ColorChannels.text = Physics.label;
			if(loadingStep.interpolated)
			{
				// Interpolates within the step's range. A start of 20, an end of 60 and a percent
				// of 50 give 20 + 50 * 40 / 100 = 40.
				loadingPercent = (loadingStep.height * 1870304957 + percent * (loadingStep.width * 721689667 - loadingStep.height * 1870304957) / 100) * 1473959549;
			}
			if(loadingStep.castsShadow)
			{
				ColorChannels.text = ColorChannels.text + " - " + loadingPercent * -1691495723 + "%";
			}
		}
		else if(ObjectType.TYPE_17 == loadingStep)
		{
			renderThread = null;
			ListItemRemover.resetTimers(0); // the login idle (state 8), before the stored credentials below
			client.setGameState(16, -169358320);
			if(pending)
			{
				pending = false;
				ScreenFader.setCredentials(ClientFlags.savedUsername, LocationCache.lastName, "", false, -330869260);
			}
		}
		else
		{
			Physics.label = step.completeText.lookupText(client.language, -631510257);
			ColorChannels.text = Physics.label;
			if(loadingStep.castsShadow)
			{
				ColorChannels.text = ColorChannels.text + step.width * 721689667 + "%";
			}
			loadingPercent = 1185926839 * step.width;
			if(loadingStep.interpolated || step.interpolated)
			{
				// Restarting the timestamp gives the next interpolated step a fresh start time.
				BorderStyle.lastUpdateTime = client.currentTime(1752030081) * -5855208310640247085L;
			}
		}
		if(renderThread != null)
		{
			renderThread.setInfoAt(-1234297487964665509L * BorderStyle.lastUpdateTime, Physics.label, ColorChannels.text, -1691495723 * loadingPercent, loadingStep, 872042658);
			if(null != tracks)
			{
				// Only the track right after the current one qualifies. The loop index advances
				// with each swap, so consecutive ready tracks can be swapped in one call while
				// canAdvance allows. No swaps happen while connectType reads as 2.
				for(int index = 1 + GameLoader.currentTrack * 372810453; index < tracks.length; ++index)
				{
					if(tracks[index].readIndexed(1546153462) >= 100 && index - 1 == 372810453 * GameLoader.currentTrack && -1805158297 * client.gameState != 2 && renderThread.canAdvance(-1873682596))
					{
						try
						{
							// A failure discards all tracks and ends this update.
							tracks[index].setIndex(-1045701951);
						}
						catch(Exception e)
						{
							tracks = null;
							return;
						}
						renderThread.swapTrackAt(tracks[index], -546915633);
						GameLoader.currentTrack += 959022717;
						// After the last track the rotation wraps. An encoded table restarts at
						// index 1, because track 0 is skipped, and otherwise at index 0. A single
						// track never wraps.
						if(GameLoader.currentTrack * 372810453 >= tracks.length - 1 && tracks.length > 1)
						{
							GameLoader.currentTrack = (trackTable.isEncoded((byte) 95) ? 0: -1) * 959022717;
						}
					}
				}
			}
		}
	}

	public static void updateLoadingFrame()
	{
		if(steps == null)
		{
			steps = ObjectType.valuesFor(865377080);
			loadingStep = steps[0];
			BorderStyle.lastUpdateTime = client.currentTime(1451724200) * -5855208310640247085L;
		}
		if(null == renderThread)
		{
			Registry.startWorker(-1758309256);
		}
		ObjectType step = loadingStep;
		int percent = processState();
		if(loadingStep == step)
		{
			Physics.label = loadingStep.activeText.lookupText(client.language, 674770157);
			ColorChannels.text = Physics.label;
			if(loadingStep.interpolated)
			{
				loadingPercent = (loadingStep.height * 1870304957 + percent * (loadingStep.width * 721689667 - loadingStep.height * 1870304957) / 100) * 1473959549;
			}
			if(loadingStep.castsShadow)
			{
				ColorChannels.text = ColorChannels.text + " - " + loadingPercent * -1691495723 + "%";
			}
		}
		else if(ObjectType.TYPE_17 == loadingStep)
		{
			renderThread = null;
			client.setGameState(16, -1001681848);
			if(pending)
			{
				pending = false;
				ScreenFader.setCredentials(ClientFlags.savedUsername, LocationCache.lastName, "", false, -1686944251);
			}
		}
		else
		{
			Physics.label = step.completeText.lookupText(client.language, -887861582);
			ColorChannels.text = Physics.label;
			if(loadingStep.castsShadow)
			{
				ColorChannels.text = ColorChannels.text + step.width * 721689667 + "%";
			}
			loadingPercent = 1185926839 * step.width;
			if(loadingStep.interpolated || step.interpolated)
			{
				BorderStyle.lastUpdateTime = client.currentTime(-2020204773) * -5855208310640247085L;
			}
		}
		if(renderThread != null)
		{
			renderThread.setInfoAt(-1234297487964665509L * BorderStyle.lastUpdateTime, Physics.label, ColorChannels.text, -1691495723 * loadingPercent, loadingStep, 127117504);
			if(null != tracks)
			{
				for(int index = 1 + GameLoader.currentTrack * 372810453; index < tracks.length; ++index)
				{
					if(tracks[index].readIndexed(1353105852) >= 100 && index - 1 == 372810453 * GameLoader.currentTrack && -1805158297 * client.gameState != 2 && renderThread.canAdvance(-1873573903))
					{
						try
						{
							tracks[index].setIndex(329169674);
						}
						catch(Exception e)
						{
							tracks = null;
							return;
						}
						renderThread.swapTrackAt(tracks[index], -1485584596);
						GameLoader.currentTrack += 959022717;
						if(GameLoader.currentTrack * 372810453 >= tracks.length - 1 && tracks.length > 1)
						{
							GameLoader.currentTrack = (trackTable.isEncoded((byte) 56) ? 0: -1) * 959022717;
						}
					}
				}
			}
		}
	}
}
