package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The game client's shared static state and the helpers other classes call on it. Each int and long
 * field is stored scaled like every other field of this code: reads multiply by the field's constant.
 * It is also the program: main opens the window and runs the shell (GameShell) on the tree's steps.
 */
public final class client extends GameShell {

   static int accountRights;
   static boolean actionLocked;
   static ClientHandle activeConnection;
   static Context3 activeContext; // the game (CacheValueAccessor keys its values by activeContext.id * 712514973)
   static CacheEntry3[] activeEntries;
   static boolean activeFlag;
   static int activeFrame;
   static ClientHandle activeHandle;
   static Object activeId;
   static UiUtil activeLoader;
   static int activeSceneFadeTime;
   static int activeSceneMapColor;
   static boolean activeSceneSet;
   /** The x of the target-mode scene position, written * 669017069 by ZoneUpdate.setActiveScene beside activeSceneY. */
   static int activeSceneX;
   static int activeSceneY;
   static MapRegion activeSlots;
   static PacketSink activeState;
   static Object activeTask;
   /** The hitsplat definitions loader (PoolWidget, the one holder of the DataDecoder records), built by GameLoader. */
   static PoolWidget actorRefs;
   static boolean allowPopups;
   static boolean altMode;
   static int angleJitter;
   static int anglePitchStep;
   static int angleTimer;
   static int angleYawStep;
   static int[][][] animFrameTables;
   static boolean archiveKeys;
   static PathRoute[] audioSources;
   static int baseHeight;
   static int baseOffset;
   static int baseValue;
   static int[] boundMaxX;
   static int[] boundMaxY;
   static int[] boundMaxZ;
   static int[] boundMinX;
   static int[] boundMinY;
   static boolean busy;
   static ModelFactory2 cache;
   static int cacheA;
   static int cacheB;
   static Object[] cachedEntries; // only its elements are cleared (Lookup.resetClientState); nothing shows their type
   static Object cacheIndex;
   static boolean callbackEnabled;
   static Matrix camera = new Matrix(); // the scene camera that the frame builds and hands the toolkit
   static int cameraAngle;
   static int cameraAngleOffset;
   static boolean cameraDirty;
   static int cameraDistance;
   static int cameraFrictionX;
   static int cameraFrictionY;
   static Matrix cameraMatrix = new Matrix(); // scratch copy of the toolkit camera for tilted projections
   static float[] cameraOffset;
   static int cameraOffsetX;
   static int cameraOffsetY;
   static int[][][] cameraPaths; // [path][point][axis 0..3] (Physics)
   static float cameraPitch;
   static int cameraScrollX;
   static int cameraScrollY;
   static int cameraTargetX;
   static int cameraTargetZ;
   static int cameraTimeout;
   static Matrix cameraTransform = new Matrix();
   static int cameraUpdateCycle;
   static int cameraVelocityX;
   static int cameraVelocityY;
   static float cameraYaw;
   static int cameraZ;
   static int cameraZoom;
   static int canvasHeight;
   static int canvasWidth;
   static int carryWeight;
   static int[] changedInventories = new int[64]; // ring of the last 64 changes: the packets index it & 0x3f
   static int changedInventoryCount;
   static int changedStatCount;
   static int[] changedStats = new int[64];
   static int changedVarCount;
   static int[] changedVars = new int[64];
   static boolean chatBlocked;
   static boolean chatChannelOpen;
   static boolean chatFilterEnabled;
   static int chatFilterMode;
   static boolean chatRefreshPending;
   static boolean chatRestricted;
   static boolean clampEnabled;
   static int clanChannelMemberCycle;
   static String clanChannelName;
   static String clanChannelOwner;
   static byte clanKickRank; // the friends-chat minimum kick rank (FRIENDS_CHAT list packet, SceneLoader)
   static byte clanLocalRank; // the local player's own friends-chat rank (same packet)
   static int clanChannelUpdateCycle;
   static int clanListUpdateCycle;
   static int clanSettingsUpdateCycle;
   static boolean clickActive;
   static int clickMarkerCycle;
   static int clientBuild;
   static Context3 clientConfig;
   static Context3 clientContext;
   static int clientCycle;
   static boolean clientDirty;
   static boolean clientFlag;
   static int clientHeight;
   static int clientKey;
   static Object clientModeA;
   static int clientOffsetX;
   static IndexBuffer clientPreferences;
   static int clientRevision;
   static long clientSeed;
   static int clientState;
   static int[] clientTable;
   static String clientText;
   static int clientVersionA;
   static int clientVersionB;
   static int clientX;
   static int clientY;
   static int[] clipRoofs;
   static boolean[] componentDirty;
   static EntryCache componentFactoryProvider;
   static ModelFactory2 componentSettings;
   /** The last projected point (screen x, screen y, depth): read under the names projectedPoint, computedPosition, positionBuffer and floatOffsets. */
   static float[] computedPosition = new float[3];
   static StateSwitch config;
   static ResourceProvider configStore;
   static boolean connected;
   static ClientHandle connection;
   static ClientHandle[] connections;
   static MapRegion contextManager; // RotatingSprite reads the scene (getContext(byte))
   static int[] counters;
   static int crossCycle; // the click cross's age: 0 at a click (SceneRegion), + 20 a game tick to 400 (Mode2, read * 1392277821), its frame (WidgetOpcodes.drawClickMarker)
   static int crossType;
   static int crossX;
   static int crossY;
   static Object current;
   static int currentCycle;
   static int currentInterface;
   static ClientHandle currentSession;
   static String currentText;
   static int currentTick;
   static int cursorId;
   static Object cursorSource;
   static int cutsceneProgress;
   static int cycle;
   static int cycleCount;
   static int cycleCounter;
   static Object[] db; // only its elements are cleared (ClientReset2, Lookup); nothing shows their type
   static boolean debugDocument;
   static boolean debugEnabled;
   static ActionFilter decorType;
   static int defaultCursor;
   static ClientHandle defaultPacketHandle;
   static Object defaultWorld;
   static PacketSink deferredEvents = new PacketSink();
   static ResourceProvider definitions;
   static boolean deprioritizeHigher;
   static int detailLevel;
   static boolean dialogActive;
   static boolean dialogOpen;
   static boolean dirty;
   static int dirtyCount;
   static boolean[] dirtyFlags = new boolean[112]; // the redraw flag of each of the 112 root components (regionDirty: the same array)
   static boolean disconnecting;
   static boolean displayFps;
   static Context3 displayMode;
   static Context3 domainConfig;
   static int dragBoundsHeight;
   static int dragBoundsWidth;
   static int dragBoundsX;
   static int dragBoundsY;
   static ColorTable draggedComponent;
   static boolean dragMoved;
   static int dragOffsetX;
   static int dragOffsetY;
   static ColorTable dragParent; // the dragged component's parent (OpcodeMode reads its scroll position)
   static boolean dragStarted;
   /** Ticks since the component drag began (OpcodeMode.updateClientMovement counts it up; the drag moves only after the component's dragDelay), read as {@code dragTicks * 75348589}. */
   static int dragTicks;
   static int dragStartX;
   static int dragStartY;
   static boolean dragValid;
   static Object drawMode;
   static int drawSeq;
   static int drawStyle;
   static int drawTick;
   static ColorTable dropTarget;
   static ModelFactory2 effectList;
   static PacketSink effectQueue;
   static NodeDeque effects;
   static int elapsedTicks;
   static CounterRecord[] elements;
   static boolean enabledFlag;
   static ModelFactory2 entities;
   static PacketSink entityCache;
   static int[] entityIds;
   static ModelFactory2 entityList;
   static PacketSink entityQueue;
   static int[] entitySlots;
   static ModelFactory2 entityTable;
   static Utf8 entryList;
   static ResourceLoader entryStore;
   static PacketSink eventQueue = new PacketSink();
   static int expectedState;
   static Actor factorySource;
   static int fadeAlpha;
   static int fadeBlue;
   static int fadeEndTick;
   static int fadeGreen;
   static int fadeRed;
   static int fadeStartTick;
   /** The fade colour a new fade starts from (ClientStateSync copies fadeAlpha/Red/Green/Blue here before unpacking the new one); stored scaled by the constants ClientStateSync writes with. */
   static int previousAlpha;
   static int previousRed;
   static int previousGreen;
   static int previousBlue;
   static boolean featureEnabled;
   static boolean filterAll;
   static boolean flashOn;
   /**
    * Static fields initialise in textual order. This alias, like projectedPoint, positionBuffer,
    * markers, playerSlots, redrawFlags and updateFlags, must stay below the array it copies, or it
    * would take null.
    */
   static float[] floatOffsets = computedPosition;
   static int[] floodMaxHeight;
   static int[] floodMaxX;
   static int[] floodMaxY;
   static int[] floodMinX;
   static int[] floodMinY;
   static int[] floodQueueX;
   static int[] floodQueueY;
   static Object focusedEntity;
   static int focusHeight;
   static Loader fontCache;
   static int fps;
   static RenderTarget frame;
   static int frameCounter;
   static float frameRate;
   static boolean frameRateChanged;
   static boolean frameRateLocked;
   static int frameStamp;
   static IntCell frameState;
   static int frameTicks;
   static int frameTime;
   static int friendCount;
   static int friendListUpdateCycle;
   static NodeDeque friendNotifications = new NodeDeque();
   static FriendEntry[] friends = new FriendEntry[400];
   static int friendsChatUpdateCycle;
   static boolean fullscreen;
   static Result game;
   static ClientHandle gameConnection;
   static int gameCycle;
   static Loader gameRef;
   static MapRegion gameRegion;
   static int gameState;
   static Context3 gameType;
   static MapRegion gameWorld;
   static long gcCollectionTime;
   static long gcSampleTime;
   static Object graphics;
   static Loader graphicsRate;
   static boolean graphicsSettingsChanged;
   static EntryCache groundItemPiles;
   static boolean hasDebugHook;
   static int highBound;
   /** The eight hint-arrow slots (the packet's slot is header >> 5); also read as markers. */
   static HintArrow[] hintArrows = new HintArrow[8];
   static MapObject[] hintIcons;
   static int hintIconUpdateCycle;
   static int[] hitQueue = new int[64]; // CameraX indexes the three input rings & 63
   static int hitQueueHead;
   static String host;
   static String hostName;
   static boolean hoverActive;
   static Object hoveredEntity;
   static Object hoveredWidget;
   static int hoverMode;
   static int[] hoverTarget;
   static int[] hoverX;
   static int[] hoverY;
   static int ignoreCount;
   static boolean ignorePlanes;
   static IgnoreEntry[] ignores = new IgnoreEntry[400];
   static Header incoming;
   static Panel inputHandler;
   /** The archive request queue (the js5 connection): FileGroupLoader's requester, processed every tick. */
   static ServerConnection js5Session;
   static Object inputTarget;
   static int instanceChunkCount;
   static boolean interactionPending;
   static boolean isMember;
   static boolean isStaff;
   static SpanTracker itemPiles;
   static boolean itemSelected;
   static int itemVersion;
   static boolean keepTarget;
   static int keyEventCount;
   static int keyEventIndex;
   static CounterRecord[] keyEvents;
   static int[] keyQueue = new int[64];
   static int keyQueueHead;
   static PingWorker keyStore;
   static int[] labelColors;
   static Object labelFlags;
   static boolean largeFriendList;
   static int lastOp;
   static float lastPlayerX;
   static float lastPlayerY;
   static PacketSink lateEvents = new PacketSink();
   static Context3 launchConfig;
   static int[] layerForLocType;
   static boolean layoutDirty;
   static SceneLoc lighting;
   static Tier linkTable;
   static int listenerIndex;
   static GameOverlay[] listEntries;
   static int listState;
   static int loadBase;
   static AnimFrameTable[] loadBuffers;
   static boolean loadComplete;
   static boolean loadedFlag;
   static MapRegion loader;
   static int loadIndexB;
   static boolean loading;
   /**
    * Loading-bar colours, chosen by loadingColorIndex; scheme 0 is the one Container2.drawProgressBar
    * falls back to. The other loading*Colo(u)rs names below are the same three arrays.
    */
   static Color[] loadingBarBorderColors = { new Color(140, 17, 17) };
   /**
    * The British and American names share one array, so a colour set through either is seen by
    * both.
    */
   static Color[] loadingBarBorderColours = loadingBarBorderColors;
   static Color[] loadingBarFillColors = { new Color(140, 17, 17) };
   static Color[] loadingBarFillColours = loadingBarFillColors;
   static Color[] loadingBarTextColors = { new Color(255, 255, 255) };
   static Color[] loadingBorderColors = loadingBarBorderColors;
   static int loadingColorIndex;
   static Color[] loadingFillColors = loadingBarFillColors;
   static int loadingIconId;
   static String loadingScreenSpec;
   static Color[] loadingTextColors = loadingBarTextColors;
   static Color[] loadingTextColours = loadingBarTextColors;
   static Object loadLock;
   static int loadSlot;
   static int loadStartCycle;
   static int loadState;
   static boolean loadWaiting;
   static Object lobbyState;
   static MapRegion localPlayer;
   static int localPlayerIndex;
   static ActionFilter locationFilter;
   static ActionFilter locationMask;
   static Actor locationSource;
   static ActionFilter locationType;
   static MapRegion locContext;
   static ActionFilter locFilter;
   static String loginExtra;
   static String loginName;
   static ModelEntity loginScreen;
   static TimeSource loginTimer;
   static int loopCycle;
   static boolean losBlocked;
   static int lowBound;
   static boolean lowDetail;
   static SystemInfo machineInfo;
   static BaseRenderer mainSlot;
   static Object mainToolkit;
   static Actor manager;
   static MapRegion mapData;
   static boolean mapFilterBypassed;
   static ModelFactory2 mapGraphics;
   static int[] mapIds;
   static boolean mapNeedsRefresh;
   static MapRegion mapRegion;
   static int mapTicks;
   static int markerCount;
   static int[] markerIds;
   static int[] markerPairs;
   static HintArrow[] markers = hintArrows;
   static short maxHeight;
   static int maxRatioA;
   static int maxRatioB;
   static int maxStacked;
   static short maxWidth;
   static boolean membersWorld;
   static short minHeight;
   static int minimapRotation;
   static int minimapState;
   static int minimapZoom;
   static int minRatioA;
   static int minRatioB;
   static short minWidth;
   static LruCache modelCache;
   static ModelCache3[] modelCaches;
   static Matrix modelTransform = new Matrix(); // placement of the models that BitLayout draws in a row
   static float[] mousePos;
   static int mouseWheelRotation;
   static int[] msgQueue = new int[64];
   static int msgQueueHead;
   static CacheEntry3[] nameEntries;
   static LruCache nameCache;
   static Category nameFormat;
   static boolean needsRedraw;
   static boolean needsUpdate;
   static IntCell netState;
   static boolean nodeEnabled;
   static boolean nodeGrouped;
   static int nodeIndex;
   static boolean nodeKey;
   static ModelFactory2 nodeList;
   static boolean nodeLock;
   static int nodeTimeout;
   static boolean nodeUpdate;
   static boolean nodeYes;
   static CacheEntry3[] npcArray; // the active NPC list (npcListSize entries; value: the NpcEntity)
   static ModelFactory2 npcCache;
   static int npcCount;
   static int[] npcIndexes;
   static int[] npcIndices;
   static int[] npcKeys;
   static ModelFactory2 npcList;
   static int npcListSize;
   static ModelFactory2 npcs;
   static CacheFlusher[] npcSlots;
   static ModelFactory2 npcTable;
   static boolean numberActions;
   static ResourceProvider objectDefinitions;
   static ActionFilter objectFilter;
   static ActionFilter objectSelector;
   static EntryCache offsetProvider;
   static int offsetTimer;
   static int offsetX;
   static int offsetXStep;
   static int offsetY;
   static int offsetYStep;
   static int offsetZ;
   static int offsetZStep;
   static Object openMenu;
   static ModelFactory2 openSubInterfaces;
   static String optionalString;
   static boolean optionFlag;
   static Object options;
   static boolean optionsApplied;
   static boolean optionsChanged;
   static Header optionsHandler;
   static Object optionsManager;
   static NpcEntity[] others;
   static ClientHandle outgoing;
   static BaseRenderer overlayCanvas;
   static ClientHandle[] packetHandles;
   static ModelFactory2 pageSourceCache;
   static PageSource[] pageSources;
   static boolean panelVisible;
   static int pathEndSpeed;
   static boolean pathFinished;
   static boolean pathJustFinished;
   static String pathParameter;
   static int pathProgress;
   static int pathStartSpeed;
   static boolean pending;
   static Object pendingAction;
   static ColorTable pendingComponent;
   static int pendingCount;
   static int pendingDelta;
   static int pendingEventCount;
   static ValueReader[] pendingEvents;
   static boolean pendingGroup;
   static boolean pendingLogin;
   static int[] pendingNpcIndices;
   static PacketSink pendingQueue;
   static ValueReader[] pendingReaders;
   static ColorTable pendingRecord;
   static int pendingRegion;
   static boolean pendingReload;
   static Object pendingSelection;
   static ColorTable pendingTable;
   static ColorTable pendingTarget;
   static String pendingText;
   static boolean pendingUpdate;
   static ColorTable pendingWidget;
   static boolean pitchHeld;
   static float pitchSpeed;
   static int playerId;
   static int[] playerIds;
   static ClanListEntry[] playerListData;
   static int[] playerOptionCursors;
   static boolean[] playerOptionLowPriority;
   static boolean[] playerOptionPriority = new boolean[8];
   static String[] playerOptions = new String[8];
   static int[] playerOptionTypes;
   static PlayerInfo[] players = new PlayerInfo[2048]; // the player table: ClientReset2 clears its 2048 slots
   static PlayerInfo[] playerSlots = players; // read by the active player indices (ModeKind)
   static PlayerInfo[] nn_2 = players; // the same (ScriptContext's markers)
   static PoolWidget poolWidget;
   static float[] positionBuffer = computedPosition;
   static boolean positionChanged;
   static int positionPath;
   static int positionSegment;
   static Object preferences;
   static boolean preferencesChanged;
   static boolean preferencesDirty;
   static boolean preferencesSent;
   static EntryCache preferencesStore;
   static boolean previewMode;
   static int[] previousDirty;
   static String primaryText;
   static int[] priorityIndices;
   static boolean progressDirty;
   static boolean progressFinished;
   static float progressValue;
   static float[] projectedPoint = computedPosition;
   static PacketSink projectileList = new PacketSink();
   static Canvas2 projection = new Canvas2(); // the scene projection that the frame sets up
   static Object projectionSettings;
   static int queuedRequests;
   static Object rangeKey;
   static boolean ready;
   static int rebuildTimer;
   static long[] recentMessageIds = new long[100];
   static int recentMessageIndex;
   static long reconnectTime;
   static Tickable[] records;
   static boolean redraw;
   static boolean[] redrawFlags = dirtyFlags; // the 112 root redraw flags under MapSpawn's name
   static boolean redrawPending;
   static boolean redrawRequested;
   static boolean redrawRequired;
   static String referrer;
   static int refreshCount;
   static boolean refreshFlag;
   static MapRegion region;
   static AbstractSoundChannel[] regionListeners;
   static EntryCache regionOrigin;
   static PlayerInfo registry;
   static int removedNpcCount;
   static int[] removedNpcIndices;
   static Cache renderCache;
   static Object renderContext;
   static BaseRenderer renderer;
   static short renderHeight;
   static Actor renderLevels;
   static Object renderOptions;
   static Actor[] renderSlots;
   static Object renderToolkit;
   static short renderWidth;
   static boolean reportSent;
   static Effect requestFactory;
   static IndexedPriorityQueue requestQueue;
   static int requestTick;
   static int reservedBlockCount;
   static boolean[] resetFlags;
   static boolean resizable;
   static boolean restartRequested;
   static boolean restrictionLifted;
   static Object rootLayout;
   static GlBuffer rootWidget;
   static int[][][] routePoints;
   static boolean runEnabled;
   static int runEnergy;
   static boolean[] savedFlags = new boolean[112]; // dirtyFlags as ChannelState saved them
   static byte[] savedSessionData;
   static boolean saveRequested;
   static MapRegion scene;
   static ModelKey sceneBounds;
   static boolean sceneChanged;
   static boolean sceneConfig;
   static MapRegion sceneData;
   static int sceneFrames;
   static Object sceneGrid;
   static MapRegion sceneLookup;
   static MapRegion sceneManager;
   static boolean sceneReady;
   static ModelKey sceneSize;
   static MapRegion sceneState;
   static int[] screenOffset;
   /**
    * The same queue object as eventQueue; replacing one field later would split them.
    */
   static PacketSink scriptEventQueue = eventQueue; // the queued script events (ZoneUpdate) Mode2 runs each game tick: one queue
   static Tickable[] scriptTargets;
   static int scrollVelX;
   static int scrollVelY;
   static int scrollX;
   static int scrollY;
   static boolean searchedAlternate;
   static int searchedVersion;
   /** The lower-cased query of the last item-name search (Actor.filterNames), kept with searchedVersion/searchedAlternate. */
   static String searchedQuery;
   static String secondaryText;
   static String selectedAction;
   static Object selectedEntries;
   static int selectedItem;
   static int selectedSlot;
   static String selectedTarget;
   static boolean selectionActive;
   static int selectionCount;
   static int selectionFlags;
   static boolean sentInit;
   static ClientHandle serverConnection;
   static ClientHandle session;
   static boolean sessionActive;
   static int sessionMode;
   static int sessionSeed;
   static Object sessionState;
   static Object sessionToken;
   static int sessionVersion;
   static SoundPlayer settings;
   static boolean settingsChanged;
   static boolean settingsDirty;
   static InputSettings settingsManager;
   static boolean[] shakeActive;
   /** The five camera-shake slots the CAMERA_SHAKE packet fills and the scene draw (Opcode) applies. */
   static int[] shakeAmplitude = new int[5];
   static boolean[] shakeEnabled = new boolean[5];
   static int[] shakeFrequency = new int[5];
   static int[] shakeJitter = new int[5];
   static int[] shakeSpeed = new int[5];
   static int[] shakeTimer = new int[5];
   static MapRegion sharedRegion;
   static boolean showDebug;
   static boolean showFps;
   static boolean showHidden;
   static boolean showLoading;
   static boolean shutdownRequested;
   static boolean signedApplet;
   static Object[] slotEntries; // only its elements are cleared (ClientReset2); nothing shows their type
   static boolean[] slotFlags;
   static int[] slotIds;
   static NodeDeque slotRegions = new NodeDeque();
   static IntPacket[] slots;
   static SlotState[] slotStates;
   static int[] slotTypes;
   static boolean[] slotVisible;
   static PacketSink soundEffects;
   static PacketSink soundQueue;
   static int spawnSquareCount;
   static int[] spawnSquares;
   static ClientHandle specialPacketHandle;
   static PacketSink spotAnimations;
   static LruCache spriteCache;
   static Lookup spriteFactory;
   static int stackedCount;
   static int[] stackHalfWidths;
   static int[] stackPosX;
   static int[] stackPosY;
   static SlotInfo[] stackSlots;
   static boolean startupDone;
   static boolean stateChanged;
   static int stateCycle;
   static SceneLoader stateHolder;
   static Object stateHolders;
   static ModelFactory2 stateMap;
   static int statsUpdateCycle;
   static StreamContext streamContext;
   static Object swapLock;
   static Object syncState;
   static int systemUpdateTimer;
   static int tabFiveCounter;
   static int tabSixCounter;
   static boolean targetChanged;
   static int targetIndex;
   static boolean targetMode;
   static boolean targetModeActive;
   static String targetName;
   static int targetPath;
   static float targetPitch;
   static int targetSegment;
   static String targetVerb;
   static float targetX;
   static float targetY;
   static float targetYaw;
   static ModelFactory2 taskQueue;
   static ModelFactory2 taskTable;
   static int[] textBounds;
   static Object textEffects;
   static boolean textFlag;
   static Object textIcons;
   static TextColorTag[] textTags;
   static ClientFlags theme;
   static int throttleTick;
   static int tick;
   static int tickCount;
   static int tickCount2;
   static int tickCounter;
   static LruCache tickCache;
   static AnimFrameTable[] tileData;
   static ModelFactory2 tileEntries;
   static NodeDeque timedLabels = new NodeDeque();
   static Object timeoutTarget;
   static long timestamp;
   static Actor tintProvider;
   static SceneLoc toggles;
   static BaseRenderer toolkit;
   static boolean toolkitPending;
   static ClientHandle transport;
   static ModelEntity uiHandler;
   static Cache uiState;
   static boolean unrestrictedMap;
   static int updateCount;
   static int updatedNpcCount;
   static int[] updatedNpcIndices;
   static boolean[] updateFlags = dirtyFlags; // the 112 root redraw flags under DefaultProvider's name
   static boolean updatePending;
   static String urlTarget;
   static boolean useAlternate;
   static boolean useCache;
   static int varpResetCount;
   static int[] varValues;
   static LruCache viewCache;
   static IntCell viewCounter;
   static int viewDistance;
   static int viewHeight;
   static int viewLimitX;
   static int viewLimitY;
   static MapRegion viewport;
   static int viewportHeight;
   static ActionFilter viewportLevel;
   static int viewportOffsetX;
   static int viewportOffsetY;
   static ColorTable viewportWidget;
   static int viewportWidth;
   static short viewScaleX;
   static short viewScaleY;
   static short viewWidth;
   static int[] visibleLevels;
   static ActorBase[] visibleWidgets;
   static int walkTargetX;
   /** The webcam frame buffer the Twitch bridge fills (GetWebcamFrameData on event 33); a new one on webcam start, null on stop. */
   static com.jagex.twitchtv.TwitchWebcamFrameData webcamFrame;
   /** Webcam frames are flipped upside down before listeners see them (StateSetting, event 33). */
   static boolean flipWebcam;
   /** Webcam frames are mirrored left to right before listeners see them (StateSetting, event 33). */
   static boolean mirrorWebcam;
   /** Time of the last webcam frame read, stored as {@code time * 1563789514464133741L}. */
   static long lastWebcamTime;
   static int walkTargetY;
   static ModelFactory2 widgetCache;
   static LocationLookup widgets;
   static int widgetTicks;
   static boolean windowFocused;
   static int[] workSize;
   /**
    * The active map region, the one field the files name world, scene, region, mapRegion, worldView and so on: only the
    * region swap (MapRegion, after a background build) assigns it. The other static MapRegion names here are no longer read.
    */
   static MapRegion world;
   static int worldId;
   static int worldIndex;
   static MapRegion worldInfoSource;
   static Object worldLayer;
   static MapRegion worldMap;
   static MapRegion worldSource;
   static MapRegion worldView;
   static LruCache xCache;
   static boolean yawHeld;
   static float yawSpeed;
   static LruCache yCache;
   static int zoom;
   static int zoomMax;
   static int zoomMin;

   /**
    * The server-set settings of a component slot. An entry in componentSettings, keyed by the
    * component id in the high 32 bits and its slot in the low 32 bits, overrides the component's
    * own serverFlags.
    */
   static ComponentSettings getComponentSettings(ColorTable component) {
      // The slot is added as a signed long, so it must be non-negative for the high 32 bits to
      // keep the component id. Example: component 0x00010002, slot 5 gives key 0x0001000200000005.
      long key = ((long) (component.baseX * 1191272663) << 32) + (long) (component.baseY * 1416782733);
      ComponentSettings settings = (ComponentSettings) componentSettings.get(key);
      // A missing override falls back to the component's own serverFlags, so callers never get
      // null from this unless serverFlags is null.
      return settings != null ? settings : component.serverFlags;
   }

   /**
    * Whether a component is hidden. With showHidden set, a component whose settings give it a
    * mode, and any container (type 0), count as shown.
    */
   static boolean isHidden(ColorTable component) {
      if (showHidden) {
         // With showHidden set, a component whose settings give a non-zero mode is always shown,
         // whatever its hidden flag.
         if (getComponentSettings(component).getMode(650920367) != 0) {
            return false;
         }
         // Containers are shown under showHidden so their children can be reached.
         if (component.type * 1150035485 == 0) {
            return false;
         }
      }
      return component.hidden;
   }

   /**
    * The component that holds this one, looked up by its parent id; null for a root component.
    * Callers fall back to the component's own parentObject then.
    */
   static ColorTable findParent(ColorTable component) {
      int parentId = component.parentId * -1299563319;
      // -1 marks a root component; only then is null returned.
      if (parentId == -1) {
         return null;
      }
      return BitMask.findCachedDefinition(parentId, 0);
   }

   /**
    * Walks the components of one interface below parentId, skipping hidden ones, and descends into
    * each container (type 0) with the same bounds.
    */
   static void drawInterface(ScriptContext context, ColorTable[] components, int parentId, int left, int top, int right,
         int bottom, int originX, int originY, int parentWidth, int parentHeight) {
      // A null array or an empty clip box draws nothing, including no children and no
      // sub-interfaces.
      if (components == null || left >= right || top >= bottom) {
         return;
      }
      for (ColorTable component : components) {
         // The whole array is scanned at every level, and a component is drawn only under the
         // parent whose id matches its parentId.
         if (component == null || component.parentId * -1299563319 != parentId || isHidden(component)) {
            continue;
         }
         int x = originX + component.offsetH * -1858195671; // its laid-out position (LabelRenderer.computeLayout) in its parent
         int y = originY + component.sizeScale * 1459329423;
         if (component.type * 1150035485 == 3 && toolkit != null) { // a rectangle, filled or outlined
            if (component.filled) {
               toolkit.fillRect(x, y, component.width * 471256771, component.height * -1015179909, component.color * -1813340595, 0);
            } else {
               toolkit.drawRect(x, y, component.width * 471256771, component.height * -1015179909, component.color * -1813340595, 0);
            }
         }
         WorldMapView.drawContent(toolkit, component, x, y); // a map view by its content type (ColorTable.kind): the minimap, the world map, its overview panel
         if (component.type * 1150035485 == 0) { // a layer: its children at its position, less its scroll
            // Children are matched by this component's id (baseX read scaled). The clip box is
            // passed on unchanged, not narrowed to the layer.
            drawInterface(context, components, component.baseX * 1191272663, left, top, right, bottom,
                  x - component.scrollPosX * 742692365, y - component.scrollPosY * -944058937, parentWidth, parentHeight);
         }
         SubInterface sub = openSubInterfaces == null ? null : (SubInterface) openSubInterfaces.get(component.baseX * 1191272663);
         // The sub-interface's top components (parentId -1) are placed at this component's
         // position and sized by it. A closed or unloaded section is skipped.
         if (sub != null && ColorTable.sections[sub.id * -2031022099] != null) { // a sub-interface open in it: its top components at its position
            drawInterface(ColorTable.sections[sub.id * -2031022099], ColorTable.sections[sub.id * -2031022099].slots, -1, left, top, right, bottom,
                  x, y, component.width * 471256771, component.height * -1015179909);
         }
      }
   }

   /** drawInterface under the name an actor's interface routine calls it by. */
   static void sendAction(ScriptContext context, ColorTable[] components, int parentId, int left, int top, int right,
         int bottom, int originX, int originY, int parentWidth, int parentHeight) {
      drawInterface(context, components, parentId, left, top, right, bottom, originX, originY, parentWidth,
            parentHeight);
   }

   /** Bit n set once level n has been prepared since beginLevels. */
   static int preparedLevels;

   /** Bit n set once level n has been drawn since the last flushLevels. */
   static int drawnLevels;

   /** Starts a pass over the levels: none is prepared yet. */
   static void beginLevels() {
      preparedLevels = 0;
   }

   /** Clears what the previous level left before the next one is prepared. */
   static void resetLevelState() {
      // Keeps only the drawn bits of levels prepared in this pass. Example: drawn 0b1011 with
      // prepared 0b0011 leaves 0b0011.
      drawnLevels &= preparedLevels;
   }

   /** Marks one level (0 to 3) as prepared for drawing. */
   static void prepareLevel(int level) {
      // The shift takes level mod 32, so only 0..31 get their own bit; the levels used are 0 to 3.
      preparedLevels |= 1 << level;
   }

   /** Marks one level (0 to 3) as drawn. */
   static void drawLevel(int level) {
      drawnLevels |= 1 << level;
   }

   /** Ends a pass over the levels. */
   static void endLevels() {
      preparedLevels = 0;
   }

   /** Forgets the drawn levels once they have been handed on. */
   static void flushLevels() {
      drawnLevels = 0;
   }

   /** The menu groups by target key (RequestGroup nodes): get(long) gives a key's first group, nextMatch the next one with the same key. */
   public static ModelFactory2 menuGroups = new ModelFactory2(16);

   /** Lower-cased os.name system property, read once at start ("unknown" when it cannot be read). */
   static String osName = readLowerProperty("os.name");

   /** Lower-cased os.arch system property, read once at start ("unknown" when it cannot be read). */
   static String archName = readLowerProperty("os.arch");

   /**
    * The most memory the VM may use, in MB (Runtime.maxMemory), read once at start: compared with
    * 245 / 500 by the settings' defaults (GameSession hands it to ToggleState2). Read * -2030025095.
    */
   static int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1048576L) * -414235703;

   /** The number of processors (Runtime.availableProcessors), read once at start. Read * -1406861575. */
   static int processorCount = Runtime.getRuntime().availableProcessors() * 316760905;

   /** Reads a system property lower-cased; "unknown" when it is missing or access is denied. */
   static String readLowerProperty(String key) {
      try {
         // A missing property gives "unknown" as well, so osName and archName are never null.
         String value = System.getProperty(key);
         return value == null ? "unknown" : value.toLowerCase();
      } catch (SecurityException e) {
         return "unknown";
      }
   }

   /** The machine details gathered at start-up. */
   static SystemInfo getMachineInfo(byte unused) {
      return machineInfo;
   }

   /** Last wall-clock reading taken by currentTime. */
   static long lastTimeMillis;

   /** Sum of the backward jumps of the wall clock seen so far, added to keep currentTime monotonic. */
   static long timeOffset;

   /** The game language, Archive.DEFAULT until the language parameter is read. */
   static Archive language = Archive.DEFAULT;

   /** Milliseconds since the epoch that never run backward: a backward jump of the wall clock is added to timeOffset. */
   static synchronized long currentTime(int dummy) {
      // Synchronized so lastTimeMillis and timeOffset change together. Example: last 1000, now 900
      // adds 100 to the offset and returns 1000. After a backward jump the result holds still
      // until the clock passes its old reading.
      long now = System.currentTimeMillis();
      if (now < lastTimeMillis) {
         timeOffset += lastTimeMillis - now;
      }
      lastTimeMillis = now;
      return now + timeOffset;
   }

   /** The mouse and key handle built on the canvas (RecordDef.createCanvasHandle). */
   static DisplayManager canvasHandle;

   /** Sets the game state, stored scaled: read as {@code gameState * -1805158297}. */
   static void setGameState(int state, int dummy) {
      // Writes the scaled form; every reader multiplies by -1805158297 to get the state back.
      gameState = state * -1650449577;
   }

   /** Sleeps the current thread for the given milliseconds; an interrupt only ends the sleep early. */
   static void sleep(long millis) {
      try {
         // Catching InterruptedException clears the thread's interrupt status, so callers cannot
         // see that an interrupt happened.
         Thread.sleep(millis);
      } catch (InterruptedException e) {
      }
   }

   /** The camera pitch the scene is drawn with (14-bit angle), read * -1925385541 (written CameraPitch.pitch / .cameraPitch elsewhere). */
   static int viewPitch;

   /** The camera yaw the scene is drawn with (14-bit angle), read * 1918452615 (written SettingBase.cameraYaw elsewhere). */
   static int viewYaw;

   /** The camera roll the scene is drawn with (14-bit angle), read * 1916667845 (written WeakIdentityMap.cameraRoll elsewhere). */
   static int viewRoll;

   // The right-click menu state (part 8's row: one structure, held under many holder names before).

   /** The number of menu entries, read * -1410835387 (written * 1632523917). */
   public static int menuEntryCount;

   /** The number of menu entry groups, read * -821554531 (written * -1183906891). */
   public static int menuGroupCount;

   /** The menu's left edge, read * -154229467 (written * 32173741). */
   public static int menuX;

   /** The menu's height, read * 506128673 (written * -1973167391). */
   public static int menuHeight;

   /** The height of one menu row, read * 117625805 (written * 631656709). */
   public static int menuRowHeight;

   /** The open sub-menu's top edge, read * -1223846191 (written * -1496284623). */
   public static int subMenuY;

   /** The fade offset, random 0..23 when the menu opens, read * -1578885649 (written * -737103601). */
   public static int menuFadeOffset;

   /** True while the menu is open. */
   public static boolean menuOpen;

   /** True when the entries are shown by target group (one row per group). */
   public static boolean menuCollapsed;

   /** True when rows are placed from the font baseline + 21 (height pad 26) instead of + 31 (pad 22). */
   public static boolean menuBaselineRows;

   /** The menu entries (QueueEntry options) in insertion order. */
   public static NodeDeque menuEntries = new NodeDeque();

   /** Groups kept across a menu rebuild, keyed by the entry deadline key. */
   public static LruCache menuGroupCache;

   /** The cancel entry (opcode 1006) every menu ends with. */
   public static QueueEntry menuCancelEntry;

   /** The entry count from which the menu collapses by target (-1: never), read * -1774456455 (written * 1916315849). */
   public static int menuCollapseThreshold;

   /** The menu entry groups in draw order (RequestGroup elements, cast at the call sites; kept sorted by priority). */
   public static PacketSink menuGroupList = new PacketSink();

   /** The entry the secondary click runs (the entry after the head of the pending queue), or null. */
   public static QueueEntry menuFirstEntry;

   /** The entry whose click waits while a selection is pending, or null. */
   public static QueueEntry menuPendingTarget;

   /** The queued click while a selection is pending: 0 none, 1 run menuPendingTarget, 2 place the tooltip; read * -1528304225 (written 417066591 = 1, 834133182 = 2). */
   public static int menuPendingClickAt;

   /** The open sub-menu group (its entries are drawn beside the menu), or null. */
   public static RequestGroup menuOpenGroup;

   /** Scratch lists of the menu re-sort: entries that go first and entries that go last. */
   public static NodeDeque menuLeftList = new NodeDeque();
   public static NodeDeque menuRightList = new NodeDeque();

   /** The flags of the selected spell or item: which targets it accepts (0x40 tile, 16 player, 8 self), read * -2106941375. */
   public static int targetFlags;

   /** The component hash of the selected spell or item, read * 854296403. */
   public static int targetWidget;

   // The start: main, then the shell steps (GameShell runs them). See README, "Start".

   /** The server's host, from --host; every connection of the run goes there. */
   static String serverHost = "127.0.0.1";

   /** The game and lobby endpoints' port and alternate port (tried first), from --port and --alt-port. */
   static int serverPort = 43594;
   static int serverAltPort = -1;

   /** The archive connection's port, from --archive-port (default: the port). */
   static int archivePort = -1;

   /** The world number, from --world. */
   static int serverWorld = 1;

   /** The canvas size at the start, from --size WxH. */
   static int startWidth = 765;
   static int startHeight = 503;

   /** Applet parameters by name, from --param NAME=VALUE (TextureFactory reads "36"). */
   static final Map<String, String> appletParameters = new HashMap<>();

   /**
    * The server's public key for the login blocks (ByteReader.encryptRsa(rsaExponent, rsaModulus)):
    * SessionManager, StreamLoader, OpSequence and SceneRegion encrypt with it. The values are not in
    * the tree; they come from --rsa-exponent / --rsa-modulus (hex).
    */
   static BigInteger rsaExponent;
   static BigInteger rsaModulus;

   /**
    * The key the archive index (archive 255, group 255) is checked with: FileGroupLoader's
    * rsaModulus / rsaExponent (RsaArchive). From --index-rsa-modulus / --index-rsa-exponent (hex).
    */
   static BigInteger indexRsaExponent;
   static BigInteger indexRsaModulus;

   /** The endpoint of the archive connection. */
   static HostEndpoint archiveServer;

   /** The cycle from which the archive connection may be tried again (every 5 s). */
   static int archiveRetryCycle;

   /**
    * Starts the program: --host H, --port P, --alt-port A, --archive-port J, --world N, --size WxH,
    * --param NAME=VALUE (repeatable), --rsa-exponent E, --rsa-modulus M, --index-rsa-exponent E,
    * --index-rsa-modulus M (hex).
    */
   public static void main(String[] args) throws Exception {
      // Arguments come in name-value pairs. An odd count, an unknown name, a non-numeric number,
      // or a --size value without an x ends the start with an exception before any window opens.
      for (int i = 0; i < args.length; i += 2) {
         if (i + 1 >= args.length) {
            throw new IllegalArgumentException("no value after " + args[i]);
         }
         String value = args[i + 1];
         switch (args[i]) {
            case "--host": serverHost = value; break;
            case "--port": serverPort = Integer.parseInt(value); break;
            case "--alt-port": serverAltPort = Integer.parseInt(value); break;
            case "--archive-port": archivePort = Integer.parseInt(value); break;
            case "--world": serverWorld = Integer.parseInt(value); break;
            case "--size":
               String[] size = value.split("x");
               startWidth = Integer.parseInt(size[0]);
               startHeight = Integer.parseInt(size[1]);
               break;
            case "--rsa-exponent": rsaExponent = new BigInteger(value, 16); break;
            case "--rsa-modulus": rsaModulus = new BigInteger(value, 16); break;
            case "--index-rsa-exponent": indexRsaExponent = new BigInteger(value, 16); break;
            case "--index-rsa-modulus": indexRsaModulus = new BigInteger(value, 16); break;
            case "--param":
               String[] pair = value.split("=", 2);
               // A --param without = stores the empty string as its value. A repeated name keeps
               // the last value.
               appletParameters.put(pair[0], pair.length > 1 ? pair[1] : "");
               break;
            default:
               throw new IllegalArgumentException("unknown argument " + args[i]);
         }
      }
      // The defaults are applied after parsing, so --port given after --alt-port or --archive-port
      // still leaves those two alone.
      if (serverAltPort < 0) {
         serverAltPort = serverPort;
      }
      if (archivePort < 0) {
         archivePort = serverPort;
      }
      // Stored scaled, so the raw startWidth must not be written here unscaled.
      canvasWidth = startWidth * 1171214215; // the base size of detail level 1, read * 1632716343
      canvasHeight = startHeight * 641412065; // read * -1802872799
      final client shell = new client();
      // The document and code base point at the game host; any relative URL the shell builds
      // resolves against it.
      final URL base = new URL("http", serverHost, "/");
      shell.setStub(new AppletStub() {
         public boolean isActive() { return true; }
         public URL getDocumentBase() { return base; }
         public URL getCodeBase() { return base; }
         public String getParameter(String name) { return appletParameters.get(name); }
         public AppletContext getAppletContext() { return null; } // no browser: StreamLoader catches the failed showDocument
         public void appletResize(int width, int height) { }
      });
      // invokeAndWait returns only after the window and canvas exist on the event thread. init
      // reads canvas, so the window must be open first.
      EventQueue.invokeAndWait(() -> shell.openWindow("unnamed", new ComponentCanvas(shell), startWidth, startHeight));
      shell.init();
      shell.start();
   }

   /** Sets an endpoint's port and alternate port (both stored scaled). */
   static void setPorts(HostEndpoint endpoint, int port, int altPort) {
      endpoint.port = port * -76633555; // its readers multiply by -707447387
      endpoint.altPort = altPort * 1483171423; // its readers multiply by -20810337
   }

   /** What the parameter reader and the start-up of the missing client code set before the first tick. */
   @Override
   public void init() {
      supplyApplet(this);
      Mode.current = GameMode.none; // "local": no browser scripts, no live-only hosts (UrlBuilder, StreamLoader)
      gameType = Context3.PRIMARY; // the main game
      clientConfig = clientContext = launchConfig = domainConfig = displayMode = activeContext = gameType; // the same game, as its readers name it
      LabelUtil.label = osName; // the same lower-cased os.name, as GameSession, LibraryLoader and EntryProcessor read it
      pendingRegion = 1041780489; // the root interface: none (-1) until the game sets one, as ClientReset2 leaves it
      rebuildTimer = -97178997; // the cutscene playing: none (-1) until CUTSCENE starts one, as the map loads leave it; the menu input (RenderableEntity.handleInput) runs only then
      machineInfo = new SystemInfo(true); // the settings' checks (RangeSetting.validate) read it from the first loading step on; GameLoader gathers it again in step 10
      taskTable = new ModelFactory2(8); // the open sub-interfaces, walked by the reset of the last loading step before any reset makes it (RegionMatcher, ClientReset2)
      resetFlags = shakeEnabled; // the five camera-shake flags, as the camera reset (TimeSource.resetGlobals, CameraReset) clears them; nothing else clears them
      Display.uiState = ClientSettingsManager.loadConfigArchive(); // stored preferences, defaults without a file
      CameraY.initRandomStore(0); // random.dat, the machine id the login blocks carry (LimitNode.fillEntropy)
      // Runs after initRandomStore, which opens CameraY.randomFile; with no file it returns at
      // once.
      seedRandomStore();

      ConfigHolder.beginEntry(serverWorld, serverHost); // the game world: login with serverType 238
      // setPorts writes into the entry beginEntry just made, so the two calls must stay in this
      // order, as with each pair below.
      setPorts(ConfigHolder.currentEntry, serverPort, serverAltPort);
      ConfigHolder.setSelected(serverHost, serverWorld); // the lobby: the other logins, news.ws
      setPorts(ConfigHolder.selectedEntry, serverPort, serverAltPort);
      ConfigHolder.setPending(serverHost, serverWorld); // its world id goes into the login block
      setPorts(ConfigHolder.pendingEntry, serverPort, serverAltPort);
      archiveServer = new HostEndpoint(false);
      archiveServer.host = serverHost;
      archiveServer.worldIndex = serverWorld * 1423876989; // its readers multiply by 623455701
      // The archive endpoint's port and alternate port are both the archive port, so cycleMode has
      // no second port of its own to try.
      setPorts(archiveServer, archivePort, archivePort);

      // What the first loading step (openBaseArchives) hands to its FileGroupLoader.
      LookupTable.sharedPool = new TaskWorker(); // the disk-cache worker
      js5Session = new ServerConnection(); // the archive request queue
      CacheStore.sharedStream = null; // no HTTP archive source
      world = new MapRegion(false); // the active region, which the first background build (local) swaps with
      LocationCache.sharedWorker = new PacketWorker(); // the background region builder that the login and the map loads queue on
      hostName = serverHost; // the host the client was started for (--host), as both login blocks carry it
      referrer = SyncedListenerPair.baseUrl = ""; // the start-up strings both login blocks carry; no parameter of the tree names them
      loadLock = new Object(); // the region swap: the builder waits on loadLock, the tick then waits on swapLock (swapRegion)
      swapLock = new Object();
      // A daemon thread, so it does not keep the VM alive once the window's threads end.
      Thread regionBuilder = new Thread(LocationCache.sharedWorker);
      regionBuilder.setDaemon(true);
      // Started only after loadLock and swapLock exist, because the builder waits on loadLock.
      regionBuilder.start();
      ItemLookup.sceneRenderer = new ActorUpdate(new Helper()); // the camera system, over the entity lookup (the one LocationLookup)
      fontCache = gameRef = graphicsRate = new Client(); // the font loader (the one Loader) that the font caches are handed
      gameConnection = new ClientHandle(); // the game connection ("Game:" in the stats display)
      session = new ClientHandle(); // the lobby connection ("Lobby:")
      connection = serverConnection = defaultPacketHandle = gameConnection; // the game loop's frames, the NPC update reads, the handle of the non-lobby states
      specialPacketHandle = transport = session; // the handle of the lobby states (13, 17, 18, 19: the ones whose map loads end in 13 and 18, and 14), the lobby logins' (verifyState, matchNames)
      connections = packetHandles = new ClientHandle[] {gameConnection, session}; // the idle pings and breakcon go over both
      keyStore = new PingWorker(); // the world-list ping lookups (its daemon thread starts with it)

      // The state the code reads and the missing client code made (README, table of choices); one thing under several names is joined here.
      outgoing = activeHandle = activeConnection = gameConnection; // the game connection, as RingOutputStream, EventSender and ModeState name it
      loginTimer = GameRegistry.timer; // the game loop's frame timer, reset after a login step as after a long load (GameLoader renews both)
      npcs = npcTable = npcList = npcCache = entityTable = entities = new ModelFactory2(64); // the NPC table (CacheEntry3 of NpcEntity) by npc index
      npcArray = new CacheEntry3[1024]; // the listed NPCs (npcListSize); the spawns stop at npcCount 1023
      npcIndices = playerIds = entityIds = npcKeys = new int[1024]; // the tracked NPC indices (npcCount): the update's, its check's, the markers' and the overhead ticks' names
      updatedNpcIndices = priorityIndices = pendingNpcIndices = new int[1024]; // the NPCs with an update block (updatedNpcCount)
      removedNpcIndices = npcIndexes = new int[1024]; // the NPCs the update drops (removedNpcCount)
      stateHolders = stateMap = entityList = new ModelFactory2(16); // the tile sound entities (StateHolder2) by x << 16 | y: set, ticked, refreshed, cleared
      effectList = mapGraphics = new ModelFactory2(16); // the tile graphics (MapGraphicNode) by local x << 16 | y, cleared with the effect queue
      entityQueue = projectileList; // the projectiles (ArtHolder), cleared at logout as at a region change
      effectQueue = spotAnimations = new PacketSink(); // the spot animations, the same pair of clears
      soundQueue = soundEffects = new PacketSink(); // the queued sound effects, the same pair of clears
      activeState = new PacketSink(); // cleared first by the login-screen reset (Lookup.resetClientState)
      pendingQueue = new PacketSink(); // cleared with pendingCount by the same reset
      entityCache = new PacketSink(); // cleared with the NPC models by the game-state reset
      componentDirty = dirtyFlags; // the 112 root redraw flags: set by a new root, cleared after a frame (InterfaceState)
      openSubInterfaces = widgetCache = taskQueue = taskTable; // the open sub-interfaces (SubInterface) by parent component; the resets renew all four
      cameraOffset = mousePos = computedPosition; // the last projected point, as the tile labels and the hint markers read it after applyCameraTranslation
      cache = pageSourceCache = npcTable; // the NPC table, as the NPC sub-interface (ItemRefreshTask) and the entity lookup (Helper, LOW) read it
      pageSources = players; // the player table, as the entity lookup reads it (Helper, NONE)
      renderSlots = players; // the same, as the game-state reset drops each player's cached model
      decorType = locFilter = locationFilter = locationMask = locationType = objectFilter = objectSelector = viewportLevel = new RenderableFilter(); // the location filter of the scene's lookups: renderable locations (Interactable), the one unmade ActionFilter
      layerForLocType = mapIds = new int[] {0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3}; // the layer of each location shape (0-3 walls, 4-8 wall decorations, 9-21 scenery, 22 ground decoration), as GameMode.applyDecorations takes it
      tileEntries = new ModelFactory2(64); // the ground item piles (EntryHolder) by plane << 28 | y << 14 | x
      componentSettings = new ModelFactory2(512); // the server-set component slot settings by component << 32 | slot
      hintIcons = new MapObject[256]; // the hint icons by the packet's byte slot; an empty icon in each, as the packet's clear form
      // Every slot holds an object, never null, so readers of hintIcons need no null check.
      for (int slot = 0; slot < hintIcons.length; slot++) {
         hintIcons[slot] = new MapObject();
      }
      audioSources = new PathRoute[256]; // the server's audio sources by the packet's byte slot
      spawnSquares = new int[64]; // the spawn files' squares; a slot must stay below 64 (MapRegion)
      modelCache = new LruCache(64); // the overhead icons (Sprite) by archive << 8 | icon
      spriteCache = new LruCache(64); // the component and enum sprites by file id
      menuGroupCache = new LruCache(64); // the menu groups kept across a rebuild, by entry key
      nameCache = new LruCache(64); // the client's plain caches that the trim list ages and the panel reset empties (ExpiringIntStore, Axis)
      xCache = new LruCache(64);
      yCache = new LruCache(64);
      tickCache = new LruCache(64);
      viewCache = new LruCache(64);
      renderCache = new Cache(null, 0, null, null); // the stream target the streaming reset resets (SyncedListenerPair.resetGlobalState); no store
      nodeList = new ModelFactory2(64); // the records ScriptOps9.notifyMatchingRecords unlinks by key group
      varValues = layerForLocType; // the layer a tile sub-interface's probe searches, by the location's shape (TileProbe)
      floodMaxHeight = boundMaxX = new int[2]; // the two fill passes' bounds (ZoneUpdate.floodFillRenderFlags), reset by ModeHandlerA: -1000000 is "none"
      floodMinX = boundMinX = new int[2]; // reset to 1000000
      floodMaxX = boundMaxY = new int[2]; // reset to 0
      floodMinY = boundMinY = new int[2]; // reset to 1000000
      floodMaxY = boundMaxZ = new int[2]; // reset to 0
      floodQueueX = new int[4096]; // the fill's tile queue, indexed & 0xFFF
      floodQueueY = new int[4096];
      routePoints = cameraPaths = animFrameTables = new int[2][][]; // the two camera paths [path][point][x, y, z, flags]: the cutscene tables fill them, the script op sets points, Physics follows them
      counters = new int[5]; // five tick counters Mode2 counts up
      slotEntries = new Object[8]; // the eight slots ClientReset2 empties at logout
      slotFlags = new boolean[8];
      slotIds = new int[] {-1, -1, -1, -1, -1, -1, -1, -1}; // -1: none, as the logout leaves them
      slotStates = new SlotState[6]; // the six slots ClientReset2 renews at logout
      for (int slot = 0; slot < slotStates.length; slot++) {
         // Each of the six slots is filled here, so the logout renewal never meets a null slot.
         slotStates[slot] = new SlotState();
      }
      slotVisible = dirtyFlags; // the 112 root redraw flags, as a drawn or unloaded interface marks them (WidgetContainer, PooledNode)
      playerOptionLowPriority = playerOptionPriority; // the player options the PLAYER_OPTION packet puts last (priority 0)
      playerOptionCursors = new int[] {-1, -1, -1, -1, -1, -1, -1, -1}; // each player option's cursor, -1: the default cursor
      playerOptionTypes = new int[] {44, 45, 46, 47, 48, 49, 50, 51}; // each player option's menu action: 44-51 send PLAYER_OP_1-8 (SceneRegion)
      labelColors = new int[] {0xffff00, 0xff0000, 0x00ff00, 0x00ffff, 0xff00ff, 0xffffff}; // the overhead text colours 0-5 (yellow is NodeIterator's own default)
      maxStacked = 2122591118; // 50 overhead texts a frame, read * -365839585
      stackHalfWidths = new int[50]; // one slot per overhead text (maxStacked)
      stackPosX = new int[50];
      stackPosY = new int[50];
      stackSlots = new SlotInfo[50];
      markerIds = new int[0]; // the actor-to-actor markers: nothing adds one (markerCount stays 0)
      markerPairs = new int[0];
      workSize = new int[4]; // the sprite measure buffer (x, y, width, height)
      textBounds = new int[4]; // the status text's drawn box (WidgetDrawer.drawText), marked for redraw
      clipRoofs = new int[4]; // the scene draw's four work arrays (Opcode); its updater keeps them and reads none (SceneUpdater)
      visibleLevels = new int[4];
      hoverX = new int[4];
      hoverY = new int[4];
      db = new Object[0]; // only its elements are cleared; nothing stores one
      cachedEntries = new Object[0]; // the same
      regionListeners = new AbstractSoundChannel[0]; // the post filters a region change resets: nothing registers one
      visibleWidgets = new ActorBase[] {ItemLookup.sceneRenderer}; // the camera systems a script asks about by index: the one the tree makes
      widgets = ItemLookup.sceneRenderer.owner; // the entity lookup (Helper, the one LocationLookup): the login enter key asks it for a focused widget
      definitions = new DefaultProvider(); // the definition stores (the one ResourceProvider): components, effects, the login's op sequences
      effects = new NodeDeque(); // the tile labels (ClientReset) drawn each frame until their cycle: nothing adds one in this tree
      streamContext = new StreamContext(); // the live-stream handle: 0, none
      CallbackPump.eventQueue = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue(); // the AWT queue the callback pump waits to drain (ScriptOps2.pumpEvents)
      sessionMode = 1774442365; // the plane the client state was last updated for: -1, none yet (read * 527132203)

      // Start values: what the start's parameters and the server set, chosen once where the tree names none (README, table of choices).
      clientBuild = 147778490; // 838, the build both login blocks name first (read * -1766548097)
      clientRevision = -1851271635; // 1, the sub-build they name next (read * 1660217765)
      clientVersionA = 838; // the same two, as the version script op pushes them (unscaled)
      clientVersionB = 1;
      clientKey = -75920777; // the session key a name-and-token login starts from: -1, none (StreamLoader.userHash's form)
      clientSeed = 0L; // the login block's long: no seed in the tree
      cacheB = 0; // the login blocks' second count: nothing counts it (cacheA counts the component updates)
      mapTicks = 0; // the game login block's int: nothing counts it
      loginName = ""; // the social login's name: empty until a login names it
      loginExtra = optionalString = pathParameter = null; // the optional login strings and the URL path part: absent (their flags say 0)
      urlTarget = "_blank"; // the window the game's links open in: a new one
      loadingScreenSpec = ""; // no loading-screen description: Container2 finds fewer than three entries and falls back to the plain bar
      defaultWorld = urlTarget; // the same target, as the script's URL launch hands it on (toString)
      nameFormat = Category.FIRST; // the player-name rule: 12 characters (only category 7 allows 20)
      lowDetail = false; // the login block's detail flag: the settings' detail level says the rest
      allowPopups = callbackEnabled = clientFlag = debugDocument = signedApplet = hasDebugHook = false; // no browser page, no scripts to call, no signed applet, no debug hook (Mode local)
      isStaff = filterAll = false; // a player account; the chat filter setting alone decides (SceneLoader)
      chatBlocked = chatRestricted = restrictionLifted = false; // no chat restriction on the account
      chatChannelOpen = loadedFlag = false; // the memory check script op (ArraySorter): only the memory decides
      expectedState = 0; // the stream service's logged-out state, the one a stream login starts from (TwitchTV.GetLoginState)
      sceneReady = true; // outside the normal view the scene counts as built: nothing in the tree marks a cutscene's build
      connected = disconnecting = false; // the stream connection script op: not connected
      sessionToken = savedSessionData = null; // no stream token; no saved game session: the login starts fresh
      featureEnabled = flashOn = flipWebcam = mirrorWebcam = false; // script flag, hint flash, webcam frames as they come
      keepTarget = ignorePlanes = numberActions = optionFlag = pendingGroup = previewMode = false; // the plain menu: no kept target, same-plane picks, no numbered or hidden options
      showDebug = showHidden = clampEnabled = deprioritizeHigher = menuBaselineRows = false; // no debug overlays, components placed as given, the plain menu rows
      menuCollapseThreshold = -1916315849; // -1: no entry count collapses the menu into groups (handleInput's test; script op 95, BitMask.setLevelValue, sets one)
      unrestrictedMap = useAlternate = textFlag = false; // the world map's area limit, the standard stat session, the client-strings flag off
      clientText = currentText = pendingText = primaryText = secondaryText = null; // the client strings the script ops push ("" for none): nothing in the tree sets them
      baseOffset = 0; // the projectile heights' offset
      baseValue = 0; // the focus height's base (read * -756811283)
      itemVersion = 0; // the item list version the name search compares (read * 1091837407)
      loadingColorIndex = 0; // loading-bar colour scheme 0, the one defined
      markerCount = 0; // no actor markers
      selectionCount = 0; // no pending menu selections
      sessionSeed = 0; // the world records' session field (RecordNode): one session
      worldId = 0; // the move request's world field: the world the connection names
      lowBound = highBound = 256; // the camera distance scale over the view height: x1 (256 >> 8)
      zoomMin = zoomMax = 512; // the projection zoom at the reference height 334 (DrawUtils.fitViewport)
      minRatioA = minRatioB = 1; // the aspect limits: any view fits, no bars
      maxRatioA = maxRatioB = 32767;
      dragStarted = dragValid = false; // a component drag moves once both are set: nothing in the tree sets them
      // All drag bounds start at 0 together with the two flags above.
      dragBoundsX = dragBoundsY = dragBoundsWidth = dragBoundsHeight = dragStartX = dragStartY = 0;
      drawStyle = 0; // the menu labels' style flags
      drawMode = labelFlags = textIcons = textEffects = rangeKey = null; // the label draws' icon data, flags and effects (the drawer reads none) and the range key: none
      dropTarget = viewportWidget = null; // no drop target, no viewport component, no hovered widget until the interfaces set them
      hoveredWidget = null;
      openMenu = frame = null; // no open menu object; the world map update takes frame and reads nothing of it
      theme = ClientFlags.MAIN; // the world map's plain look (whiteOverlay is ALT)

      // The mouse handle, the key panel and the keyboard are all made before the first tick, which
      // reads them without null checks.
      canvasHandle = RecordDef.createCanvasHandle(canvas, true, 0); // mouse (MouseInput)
      inputHandler = NewsLoader.createPanel(canvas, 0); // key events (NewsPanel)
      InputState.keyboard = ComponentInput.attachTo(canvas); // keys held, read by the game tick
      ObjectDefinition2.initKeyTable((byte) 0); // the punctuation keys' codes, after the rows ComponentInputImpl gives
      keyEvents = elements = new CounterRecord[128]; // the key batch (takeKeyEvents), under the console's and the loading's names
      pendingEvents = pendingReaders = keyEvents; // the same batch, as the event-time packets read it
      clientModeA = inputTarget = keyEvents; // and as the key conditions (Condition.matches, with pendingEventCount) read it
      // Full screen is offered only when the default screen supports it; otherwise lookup stays
      // unset and fullscreen false.
      java.awt.GraphicsDevice screen = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
      if (screen.isFullScreenSupported()) { // full screen (window mode 3, "wm3") and the display modes the scripts list
         ConfigDecoder.lookup = new FullScreenModes(screen);
         fullscreen = true;
      }
      Rotation2.clipboard = canvas.getToolkit().getSystemClipboard(); // the console's copy and paste keys, the SET_CLIPBOARD packet
      // Sizes the canvas once the input and the start values are in place; onResize repeats it.
      TextResolver.resizeCanvas(0);
   }

   /** One tick: input, archives, then a loading step, or the toolkit, the login and the game tick. */
   @Override
   public void tick() {
      // The one increment per tick. Every alias on the next two lines is copied from cycle after
      // it, so all of them agree within a tick.
      cycle++; // read unscaled (cycle % 20 < 10)
      gameCycle = currentTick = loopCycle = tick = currentCycle = tickCounter = cycle; // the same counter under the names of the hit-splat, tint, particle-time, projectile and flashing reads
      clientCycle = cycleCounter = viewDistance = drawTick = frameCounter = activeFrame = drawSeq = queuedRequests = cycle; // and under those of the loading timer, the tile labels' expiry, the force-move checks, the scene's animated sprites, the connections' 50-tick stats, the streamed frames' start, the frame's interface stamp and the chat/loc change stamps
      // Checked before input is read, so a shutdown tick neither takes key events nor sends
      // anything.
      if (shutdownRequested) { // ScriptOps7.setShutdownRequested
         close();
         return;
      }
      canvasHandle.setFlags(0); // mouse: latch position and buttons, swap the event buffers
      inputHandler.flush((byte) 0);
      InputState.keyboard.update(0);
      // Runs after keyboard.update, which fills the batch this reads; in the other order the
      // previous batch would be read.
      takeKeyEvents(); // the key presses since the last tick: the batch the loading, the console and the game read
      // Opening the archive stream before process lets the new stream's requests run the same
      // tick.
      connectArchives();
      js5Session.process(); // archive requests and replies
      if (StackOpcodes.fallbackProvider != null) { // made by the loadEffects step; the mixer runs on its own threads
         StackOpcodes.fallbackProvider.update((byte) 0); // audio: anchor, targets, the pending track, finished entries
      }
      // While loading, the tick stops after the loading step. No toolkit, login, map load or game
      // tick runs until TYPE_17 is reached.
      if (GameLoader.loadingStep != ObjectType.TYPE_17) { // TYPE_17: the last step (100%), reached once TYPE_16 is done
         GameLoader.updateLoading(); // the current loading step; its last call sets game state 16
         if (GameLoader.loadingStep == ObjectType.TYPE_17) {
            // Loading ends: the active region takes the settings' region size (as rebuildFromSettings), so
            // its collision map is there when the login's player-info init reads it, before REBUILD_NORMAL.
            world.setRegionDef(ValueEnum.fromValue(Display.uiState.quests.getValue(0)), 0);
         }
         return;
      }
      // Until a toolkit exists, it is tried again every tick.
      if (toolkit == null) {
         // The stored mode; a mode that fails here (the stubs/ stand-ins) falls back to 0 inside.
         Cache.loadScene(Display.uiState.activeToolkit.getValue(0), null, false, (byte) 0);
      }
      updateConsole(); // the developer console: its key opens and closes it; open, it takes the key batch
      InterfaceInput.process(); // the mouse and the key batch reach the open interfaces' components: their listener scripts
      // The drop is held back until state 3 is reached and then runs exactly once, because the
      // flag is cleared first.
      if (LobbyState.dropRequested && gameState * -1805158297 == 3) { // "clientdrop" asked during a map load (state 5): the drop of state 3, once the map is in
         LobbyState.dropRequested = false;
         LoadingTask.checkClientState(0);
      }
      // startLogin runs before processConnectionState so a login started now takes its first step
      // this tick. flushLogin runs after, so the packets that step queued go out at once.
      startLogin(); // game states 8 and 10: the lobby or game login, started once
      StreamLoader.processConnectionState((byte) 0); // login and connection; idle in states 8 and 102
      flushLogin();
      // The swap runs before loadMap, so a map load sees the region just built.
      swapRegion(); // a background region build (the login's REBUILD_NORMAL) waiting to swap in
      if (MapObject.isSpecialOpcode(gameState * -1805158297, 0)) { // the map-loading states (12, 18, 13, 5, 0) that a toolkit reset enters
         loadMap();
      }
      tickSession(); // the lobby connection: its login in game state 15, its packets in the lobby states and 14
      // The game tick, the menu and the queued requests run only in states 3 to 5, in this order.
      // The menu reads the scene the tick has just updated.
      if (SoundMixer.isSupportedFormat(gameState * -1805158297, 0)) { // game states 3, 4, 5
         Mode2.processGameTick((byte) 0); // server packets (Transform.readFrame, SceneLoader.decodePacket), then the game
         updateMenu(); // the scene's menu options under the mouse, then a click on the menu runs its option
         sendQueuedRequests();
      }
      BaseRegistry.releasePending((byte) 0); // the world list's pings, one world at a time, while the list is shown (ConfigHolder.ready)
      if (Constants3.toggle && Constants3.changed && ScriptRunner.actions != null) { // the KEY_MODEL values a script changed, kept (script op 79): to preferences file "2"
         Constants3.changed = false;
         ScriptRunner.actions.save(0);
      }
      if (Constants2.submitter != null) { // the streaming service's events (webcam frames and devices, live streams), once initTwitch made it
         // Drains every pending event in one tick; each one is stamped with this tick's time.
         for (com.jagex.twitchtv.TwitchEvent event; (event = Constants2.submitter.nextEvent()) != null; ) {
            StateSetting.handleWebcamEvent(event, currentTime(0));
         }
      }
   }

   /**
    * In game (state 3, the local player placed): the menu the tick's reset (BaseRegistry.resetPendingRequests) left
    * holding Cancel gains, unless a shown component that takes clicks (InterfaceInput.componentAt) lies under the mouse,
    * the scene's options under the mouse (GameOverlay.addSceneMenuOptions, with the view of the last
    * drawn scene: the walk option on the ground, the npcs', players' and locations' options); then a click on it runs the
    * chosen option (RenderableEntity.handleInput: the left button the first option, the right one opens the menu).
    */
   static void updateMenu() {
      // Needs the local player; before it is placed, no menu work happens.
      if (gameState * -1805158297 != 3 || GameHolder.manager == null) {
         return;
      }
      // Cancel is made lazily on the first in-game tick; handleInput expects it to exist.
      if (menuCancelEntry == null) {
         StackOpcodes.initConnection(0); // the menu's Cancel entry (its text a loaded string), made once in game; every menu reset puts it back
      }
      // While the menu is open, no new options are gathered, so the open menu keeps its rows.
      if (!menuOpen) {
         RenderLevel pointer = canvasHandle.current(0); // the tick's event, left for handleInput's click test
         int mouseX = pointer != null ? pointer.getX(0) : canvasHandle.getIndex(0);
         int mouseY = pointer != null ? pointer.getY(0) : canvasHandle.getDepth((byte) 0);
         if (InterfaceInput.componentAt(mouseX, mouseY, true) == null && !InterfaceInput.pressTaken) { // a component that takes clicks there (or took this tick's press) keeps them from the scene
            GameOverlay.addSceneMenuOptions(toolkit, mouseX, mouseY, 0);
         }
         WorldMapView.tickViews(mouseX, mouseY); // the map views under the mouse (their options replace the scene's), then the world map's tick (tickMap)
      }
      // Runs even with the menu open, since clicks on the open menu are handled here.
      RenderableEntity.handleInput(0);
   }

   /** Set once the login of game state 7, 8 or 10 is started; cleared when the game state leaves them. */
   static boolean loginStarted;

   /** The cycle game state 7's reconnect login first started at (read unscaled, as cycle). */
   static int reconnectCycle;

   /**
    * Game states 8 (the lobby login: RangeTable.setLoginState, Opcode.setCredentials), 10 (the game
    * login: ScreenFader.setCredentials, the console's directlogin, GameSession.setCurrentSession) and 7 (the
    * connection lost in game: LoadingTask.checkClientState) start their login once, from the idle login state
    * (8). States 7 and 10 with no session to restore go to the game login (serverType 238) on the game connection,
    * whose queue first drops the ended session's packets: by name and password, or by the session key
    * (setCurrentSession's, as GameLoader.verifyState logs in to the lobby by it); otherwise CacheStore.isReady
    * chooses: the session to restore, the session key, or the name (the lobby). State 7's login carries the state
    * (its header byte): the server's response 15 brings back state 3 with the world kept (MapSpawn.resetWorld).
    * When it ends with the server not reached after the login's own retries (codes -4 and -5), it starts again each
    * second, for 500 ticks (10 s, the time the login waits for a first answer) from its first start; then, or when it
    * ends otherwise (refused), the session ends (Session.disconnect: the login screen).
    */
   static void startLogin() {
      int state = gameState * -1805158297;
      // Leaving states 7, 8 and 10 clears the flag, so coming back starts a fresh login.
      if (state != 8 && state != 10 && state != 7) {
         loginStarted = false;
         return;
      }
      // Login state 8 is idle; nothing is started or restarted while a login step is still
      // running.
      if (StreamLoader.state * 1981040697 != 8) {
         return;
      }
      if (loginStarted) {
         if (state != 7) {
            return;
         }
         int error = StreamLoader.lastErrorCode * -1654626127;
         // The && binds first: any end other than -4 or -5, or 500 ticks since the first start,
         // ends the session. Example: first start at cycle 1000; retries run at 1050, 1100, and so
         // on; at 1500 the session ends.
         if (error != -4 && error != -5 || cycle - reconnectCycle >= 500) {
            Session.disconnect(false, 0);
            return;
         }
         // Retries land only on whole multiples of 50 ticks after the first start. An idle tick
         // between them waits.
         if ((cycle - reconnectCycle) % 50 != 0) {
            return; // again once a second (50 ticks)
         }
      } else {
         // Only the first start records the cycle, so the 500-tick limit counts from it and not
         // from each retry.
         reconnectCycle = cycle;
      }
      loginStarted = true;
      ModelDecoder.activityTracker.lastActivityTime = currentTime(0) * -7245092270624290015L; // a login is input: the idle timeout (Mode2) counts from it
      // The lobby state (8), or a saved session to restore, goes to CacheStore.isReady instead of
      // the game login.
      if (state != 8 && savedSessionData == null) {
         StreamLoader.serverType = 1191606002; // 238
         StreamLoader.connection = gameConnection;
         // Cleared before prepareLogin queues the login, so packets of the ended session never
         // follow the new login block.
         gameConnection.clearPackets(0);
         // A userHash of -1 means no session key, so the name and token are used. Otherwise the
         // session id is sent, with the first flag set when that id is -1.
         if (StreamLoader.userHash * 1559793849 == -1) {
            ExceptionWrapper.prepareLogin(false, false, StreamLoader.username, StreamLoader.authToken, -1L);
         } else {
            ExceptionWrapper.prepareLogin(StreamLoader.sessionId * -6151375669838894381L == -1L, true, "", "", StreamLoader.sessionId * -6151375669838894381L);
         }
      } else {
         CacheStore.isReady(0);
      }
   }

   /** Set once the lobby connection's login of game state 15 is started; cleared when the game state leaves 15. */
   static boolean sessionStarted;

   /**
    * The lobby connection (session, the handle PacketPool.selectActiveSlot gives the lobby states and
    * 14): in game state 15 (TimeUtil2.checkConnectionState) its own login runs each tick
    * (SessionManager.handleLoginStepA, started once by resetAllState; 14 on success, 16 when it gives
    * up); in the lobby states and 14 its packets are read (Transform.readFrame) and its queue flushed.
    */
   static void tickSession() {
      int state = gameState * -1805158297;
      if (state == 15) {
         // resetAllState runs once per stay in state 15; handleLoginStepA then runs every tick.
         if (!sessionStarted) {
            sessionStarted = true;
            SessionManager.resetAllState();
         }
         SessionManager.handleLoginStepA();
         return;
      }
      // Cleared outside 15, so a later return to 15 resets the login again.
      sessionStarted = false;
      if (!MapTile.isSpecialType(state, 0) && state != 14) {
         return;
      }
      // At most 100 frames a tick, so a flood of lobby packets cannot hold up the rest of the
      // tick.
      for (int count = 0; count < 100 && Transform.readFrame(session, 0); count++) {
      }
      try {
         session.flush(0);
      } catch (IOException e) {
         // A failed flush closes the lobby handle. The exception does not leave the tick.
         session.close(0);
      }
   }

   /**
    * While a login runs, its queued packets go out each tick (ClientHandle.send only queues them).
    * Response 1 (state 102, shown as lastErrorCode 1) leaves the connection open: the next tick
    * reads the response that follows it (state 90).
    */
   static void flushLogin() {
      int state = StreamLoader.state * 1981040697;
      // 102 becomes 90 without a flush this tick, leaving the connection open for the response
      // that follows.
      if (state == 102) {
         StreamLoader.state = 47669034; // 90
         return;
      }
      // Idle (8) or no connection: nothing is queued to send.
      if (state == 8 || StreamLoader.connection == null) {
         return;
      }
      try {
         StreamLoader.connection.flush(0);
      } catch (IOException e) {
         StreamLoader.connection.close(0); // the login's next read fails and retries
      }
   }

   /**
    * A map-loading state: the live region's scene is built again (MapRegion.loadScene, polled each tick until its last step
    * moves on to the loaded state: 12 to 16, 18 to 19, 13 to 17, 0 to 14, else 3). A region that never had a load (the login
    * screen before any login) has no scene to build: the loaded state follows at once, as that last step would give it.
    * While the region builder builds (a session ended during its build: Session.disconnect), its end gives the loaded state.
    */
   static void loadMap() {
      // While the builder runs, the loaded state is left for its end to set; loadScene must not
      // run beside it.
      if (LocationCache.sharedWorker.isRunning(0)) {
         return;
      }
      if (world.loadState != null) {
         world.loadScene(0);
         return;
      }
      int state = gameState * -1805158297;
      // Example: 12 becomes 16, 0 becomes 14, and any other map-loading state (5) becomes 3.
      setGameState(state == 12 ? 16 : state == 18 ? 19 : state == 13 ? 17 : state == 0 ? 14 : 3, 0);
   }

   /**
    * The region swap: a background build (MapRegion.loadScene on the builder's local region) sets
    * loadWaiting and waits on loadLock; the tick wakes it and waits on swapLock until the built
    * region is client.world, so no tick runs against a half-swapped world.
    */
   static void swapRegion() {
      if (!loadWaiting) {
         return;
      }
      // swapLock is held across the notify. The woken builder can only get swapLock, to notify,
      // once this thread's wait has released it, so that notify cannot be missed.
      synchronized (swapLock) {
         synchronized (loadLock) {
            loadWaiting = false;
            loadLock.notify();
         }
         try {
            // The wait is capped at 10 s; the tick goes on after that even if the swap has not
            // been signalled.
            swapLock.wait(10000L);
         } catch (InterruptedException e) {
         }
      }
   }

   /**
    * Sends the queued requests (ObjectUtil.requests: toolkit reports, error reports, varp sends) over the game
    * connection, oldest first. The toolkit benchmark's outcome (ConfigPacketWriter) has no packet of its own and stays
    * queued, where its script op reads it (CameraOffsets.benchmarkDrawing).
    */
   static void sendQueuedRequests() {
      for (java.util.Iterator it = ObjectUtil.requests.iterator(); it.hasNext();) {
         Object request = it.next();
         // Only VarpSink requests are taken out. Every other kind, the benchmark outcome among
         // them, stays queued in order.
         if (request instanceof VarpSink) {
            // Removed before sendCurrent, so a request whose send throws is not retried.
            it.remove();
            ((VarpSink) request).sendCurrent();
         }
      }
   }

   /** Takes the key presses of the keyboard's last batch (ComponentInputImpl.update) into keyEvents. */
   static void takeKeyEvents() {
      int count = 0;
      // At most keyEvents.length (128) events are taken a tick; the loop stops without reading
      // past that.
      for (ValueReader event = InputState.keyboard.firstReader(); event != null && count < keyEvents.length; event = InputState.keyboard.nextReader()) {
         keyEvents[count++] = (CounterRecord) event;
      }
      keyEventCount = count * 1777469873; // read * -2142855343
      pendingEventCount = count * 1084264827; // read * -587029069
      // The read position starts over with each new batch.
      keyEventIndex = 0;
   }

   /** The console key (code 28, the back quote) opens the developer console, or closes it when open. */
   static final int CONSOLE_KEY = 28;

   /** Opens or closes the developer console on its key; while it is open it takes the key batch. */
   static void updateConsole() {
      for (int i = 0; i < keyEventCount * -2142855343; i++) {
         // Only the first console key in a batch toggles; a second one in the same tick is
         // ignored.
         if (keyEvents[i].readTag((byte) 0) == CONSOLE_KEY) {
            if (BitMask.isEnabledFlag((byte) 0)) {
               WidgetType.resetState(0);
            } else {
               OpcodeHandler.resetSettings(0); // not in game states 2, 9 and 11
            }
            break;
         }
      }
      // Tested after the toggle, so a console opened this tick takes this tick's batch.
      if (BitMask.isEnabledFlag((byte) 0)) {
         RecordDef.processInputEvents(0);
      }
   }

   /**
    * Gives random.dat its 24 random bytes once: when the file holds no readable 24 bytes, or only
    * zeros (what LimitNode.fillEntropy refuses), they are drawn and written; later starts read
    * them back unchanged. Without a file the login blocks keep fillEntropy's fallback.
    */
   static void seedRandomStore() {
      if (CameraY.randomFile == null) {
         return;
      }
      byte[] bytes = new byte[24];
      try {
         CameraY.randomFile.seek(0L);
         CameraY.randomFile.readInto(bytes, 0);
         // Any non-zero byte counts as already seeded, and the file is left unchanged.
         for (byte b : bytes) {
            if (b != 0) {
               return;
            }
         }
      } catch (IOException e) {
         // short or unreadable: written below
      }
      new java.security.SecureRandom().nextBytes(bytes);
      try {
         CameraY.randomFile.seek(0L);
         // Writes exactly 24 bytes at offset 0, over whatever the file held there.
         CameraY.randomFile.write(bytes, 0, 24);
      } catch (IOException e) {
         // left as it is: fillEntropy falls back
      }
   }

   /** Opens the archive connection when there is none, at most every 250 ticks. */
   static void connectArchives() {
      ServerConnection archives = js5Session;
      // Comparing by difference keeps the test correct when cycle wraps past the int range.
      if (archives.stream != null || cycle - archiveRetryCycle < 0) {
         return;
      }
      // Set before the attempt, so a failed open also waits 250 ticks (5 s at 50 ticks a second)
      // before the next try.
      archiveRetryCycle = cycle + 250;
      try {
         archives.attachStream(PacketWorker.createConnection(archiveServer.openSocket(), 15000, 0), false);
      } catch (IOException e) {
         // Only a failed open switches the endpoint's mode; the next try after 250 ticks uses the
         // new one.
         archiveServer.cycleMode(0); // next: another port or the proxy, as the login does
      }
   }

   /** After loading, the interfaces and the world on the toolkit; while loading the RenderThread draws. */
   @Override
   public void drawFrame(Graphics graphics) {
      countFrame(); // fps and frameTime for the FPS overlays
      // Until loading ends and a toolkit exists, only the frame count runs here.
      if (GameLoader.loadingStep != ObjectType.TYPE_17 || toolkit == null) {
         return;
      }
      ComponentInput.resetFrameState(0);
      if (gameState * -1805158297 == 3 && GameHolder.manager != null) { // in game: the frame's camera work and state (ChannelState.renderFrame, eased by the ms since the last frame), then the scene over the canvas; its view is what the menu's picking (updateMenu) unprojects
         long now = currentTime(0);
         // The first in-game frame passes 0 ms, so the camera does not jump by the time since
         // start.
         ChannelState.renderFrame(lastGameFrame == 0L ? 0L : now - lastGameFrame);
         lastGameFrame = now;
         // Reset every frame, because renderScene only applies translations and turns on top of
         // whatever camera holds.
         camera.identity(); // renderScene builds the camera by applying its translation and turns (Matrix.translate, rotate): from scratch each frame
         Opcode.renderScene(0, 0, ScreenSettings.pingStatus * 893721729, clientHeight * 599347441, false, 0);
      }
      if (pendingRegion * 1163530439 != -1) { // the root interface (and its subs): laid out at the canvas size, then drawn
         LandscapeFactory.sendRegionRequest(false, 0);
         int root = pendingRegion * 1163530439;
         // A root id whose section is not loaded draws nothing this frame.
         if (ColorTable.sections[root] != null) {
            WidgetContainer.renderWidgets(ColorTable.sections[root].slots, -1, ScreenSettings.pingStatus * 893721729, clientHeight * 599347441, 0, 0, ScreenSettings.pingStatus * 893721729, clientHeight * 599347441, -1, true, 0);
         }
      }
      if (BitMask.isEnabledFlag((byte) 0)) {
         SceneHelper.renderOverlay(toolkit, (short) 0); // the developer console, over the frame
      }
      if (Permissions.isStreaming((byte) 0)) { // the stream: a frame every frameInterval ms (Setting.startStream)
         long now = currentTime(0);
         // A frame is marked for the stream once frameInterval ms have passed. submitFrame is
         // still called every frame with the current time.
         if (now - Setting.lastFrameTime >= Setting.frameInterval * 1319969944908705185L) {
            Setting.lastFrameTime = now;
            MapCache.needsRedraw = true;
         }
         MapCache.submitFrame(toolkit, now, ScreenSettings.pingStatus * 893721729, clientHeight * 599347441, 0);
      }
   }

   /** When the last frame was drawn, when the current second of frames began (System.nanoTime), and its frames so far. */
   static long lastFrameNanos;
   static long frameSecondNanos;
   static int framesThisSecond;

   /** Counts a drawn frame: fps is the frames of the last whole second, frameTime the milliseconds since the frame before. */
   static void countFrame() {
      long now = System.nanoTime();
      // The first frame has no frame before it, so frameTime keeps its old value.
      if (lastFrameNanos != 0L) {
         frameTime = (int) ((now - lastFrameNanos) / 1000000L) * 496143985; // read * -1157664111
      }
      lastFrameNanos = now;
      framesThisSecond++;
      // Example: 58 frames counted over 1.02 s gives fps 58; counting starts again from the frame
      // that closed the second.
      if (now - frameSecondNanos >= 1000000000L) {
         fps = framesThisSecond * 1612027915; // read * -1432210525
         framesThisSecond = 0;
         frameSecondNanos = now;
      }
   }

   /** The time (ms) of the last in-game frame, 0 before the first. */
   static long lastGameFrame;

   /** The canvas was exposed: the next frame is drawn whole. */
   @Override
   public void paint(Graphics graphics) {
      redraw = true;
   }

   @Override
   public void onResize() {
      TextResolver.resizeCanvas(0);
      if (toolkit != null) {
         Cache.resizeView((byte) 0);
      }
   }

   @Override
   public void onFocusGained() {
      windowFocused = true;
      redraw = true;
   }

   @Override
   public void onFocusLost() {
      windowFocused = false;
   }

   @Override
   public void supplyApplet(Applet applet) {
      SimpleSetting.gameApplet = applet;
   }

   @Override
   public void releaseApplet(Applet applet) {
      // Only the applet currently held is swapped back to this shell; releasing any other does
      // nothing.
      if (SimpleSetting.gameApplet == applet) {
         SimpleSetting.gameApplet = this;
      }
   }

   /** Stops the loading render thread, then releases the window. */
   @Override
   public void destroy() {
      // Waits for the loading worker first, so it is not drawing while the shell tears down the
      // window.
      GameLoader.awaitWorker();
      super.destroy();
   }

}
