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
   static Sink activeState;
   static Object activeTask;
   /** The hitsplat definitions loader (PoolWidget, the one holder of the DataDecoder records), built by GameLoader. */
   static PoolWidget actorRefs;
   static int addedCount;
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
   static int[] cameraOffset;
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
   static int crossCycle;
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
   static Sink effectQueue;
   static NodeDeque effects;
   static int elapsedTicks;
   static CounterRecord[] elements;
   static boolean enabledFlag;
   static PageCache entities;
   static Sink entityCache;
   static int[] entityIds;
   static ModelFactory2 entityList;
   static Sink entityQueue;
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
   static Cache loginTimer;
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
   static int[] mousePos;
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
   static Sink pendingQueue;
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
   static PacketSink scriptEventQueue = new PacketSink();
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
   static Sink soundEffects;
   static Sink soundQueue;
   static int spawnSquareCount;
   static int[] spawnSquares;
   static ClientHandle specialPacketHandle;
   static Sink spotAnimations;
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
      long key = ((long) (component.baseX * 1191272663) << 32) + (long) (component.baseY * 1416782733);
      ComponentSettings settings = (ComponentSettings) componentSettings.get(key);
      return settings != null ? settings : component.serverFlags;
   }

   /**
    * Whether a component is hidden. With showHidden set, a component whose settings give it a
    * mode, and any container (type 0), count as shown.
    */
   static boolean isHidden(ColorTable component) {
      if (showHidden) {
         if (getComponentSettings(component).getMode(650920367) != 0) {
            return false;
         }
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
      if (components == null || left >= right || top >= bottom) {
         return;
      }
      for (ColorTable component : components) {
         if (component == null || component.parentId * -1299563319 != parentId || isHidden(component)) {
            continue;
         }
         if (component.type * 1150035485 == 0) {
            drawInterface(context, components, component.baseX * 1191272663, left, top, right, bottom, originX, originY,
                  parentWidth, parentHeight);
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
      drawnLevels &= preparedLevels;
   }

   /** Marks one level (0 to 3) as prepared for drawing. */
   static void prepareLevel(int level) {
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
      gameState = state * -1650449577;
   }

   /** Sleeps the current thread for the given milliseconds; an interrupt only ends the sleep early. */
   static void sleep(long millis) {
      try {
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
               appletParameters.put(pair[0], pair.length > 1 ? pair[1] : "");
               break;
            default:
               throw new IllegalArgumentException("unknown argument " + args[i]);
         }
      }
      if (serverAltPort < 0) {
         serverAltPort = serverPort;
      }
      if (archivePort < 0) {
         archivePort = serverPort;
      }
      canvasWidth = startWidth * 1171214215; // the base size of detail level 1, read * 1632716343
      canvasHeight = startHeight * 641412065; // read * -1802872799
      final client shell = new client();
      final URL base = new URL("http", serverHost, "/");
      shell.setStub(new AppletStub() {
         public boolean isActive() { return true; }
         public URL getDocumentBase() { return base; }
         public URL getCodeBase() { return base; }
         public String getParameter(String name) { return appletParameters.get(name); }
         public AppletContext getAppletContext() { return null; } // no browser: StreamLoader catches the failed showDocument
         public void appletResize(int width, int height) { }
      });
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
      machineInfo = new SystemInfo(true); // the settings' checks (RangeSetting.validate) read it from the first loading step on; GameLoader gathers it again in step 10
      taskTable = new ModelFactory2(8); // the open sub-interfaces, walked by the reset of the last loading step before any reset makes it (RegionMatcher, ClientReset2)
      resetFlags = shakeEnabled; // the five camera-shake flags, as the camera reset (TimeSource.resetGlobals, CameraReset) clears them; nothing else clears them
      Display.uiState = ClientSettingsManager.loadConfigArchive(); // stored preferences, defaults without a file

      ConfigHolder.beginEntry(serverWorld, serverHost); // the game world: login with serverType 238
      setPorts(ConfigHolder.currentEntry, serverPort, serverAltPort);
      ConfigHolder.setSelected(serverHost, serverWorld); // the lobby: the other logins, news.ws
      setPorts(ConfigHolder.selectedEntry, serverPort, serverAltPort);
      ConfigHolder.setPending(serverHost, serverWorld); // its world id goes into the login block
      setPorts(ConfigHolder.pendingEntry, serverPort, serverAltPort);
      archiveServer = new HostEndpoint(false);
      archiveServer.host = serverHost;
      archiveServer.worldIndex = serverWorld * 1423876989; // its readers multiply by 623455701
      setPorts(archiveServer, archivePort, archivePort);

      // What the first loading step (openBaseArchives) hands to its FileGroupLoader.
      LookupTable.sharedPool = new TaskWorker(); // the disk-cache worker
      js5Session = new ServerConnection(); // the archive request queue
      CacheStore.sharedStream = null; // no HTTP archive source
      world = new MapRegion(false); // the active region, which the first background build (local) swaps with
      LocationCache.sharedWorker = new PacketWorker(); // the background region builder that the login and the map loads queue on
      Thread regionBuilder = new Thread(LocationCache.sharedWorker);
      regionBuilder.setDaemon(true);
      regionBuilder.start();
      ItemLookup.sceneRenderer = new ActorUpdate(new Helper()); // the camera system, over the entity lookup (the one LocationLookup)
      fontCache = gameRef = graphicsRate = new Client(); // the font loader (the one Loader) that the font caches are handed
      gameConnection = new ClientHandle(); // the game connection ("Game:" in the stats display)
      session = new ClientHandle(); // the lobby connection ("Lobby:")
      connection = serverConnection = defaultPacketHandle = transport = gameConnection; // the game loop's frames, the NPC update reads, the handle of the non-lobby states, the session-key login (twin of tryRestoreSession's)
      specialPacketHandle = session; // the handle of the lobby states (13, 17, 18, 19: the ones whose map loads end in 13 and 18)
      connections = packetHandles = new ClientHandle[] {gameConnection, session}; // the idle pings and breakcon go over both
      keyStore = new PingWorker(); // the world-list ping lookups (its daemon thread starts with it)

      canvasHandle = RecordDef.createCanvasHandle(canvas, true, 0); // mouse (MouseInput)
      inputHandler = NewsLoader.createPanel(canvas, 0); // key events (NewsPanel)
      InputState.keyboard = ComponentInput.attachTo(canvas); // keys held, read by the game tick
      TextResolver.resizeCanvas(0);
   }

   /** One tick: input, archives, then a loading step, or the toolkit, the login and the game tick. */
   @Override
   public void tick() {
      cycle++; // read unscaled (cycle % 20 < 10)
      gameCycle = currentTick = loopCycle = tick = currentCycle = tickCounter = cycle; // the same counter under the names of the hit-splat, tint, particle-time, projectile and flashing reads
      if (shutdownRequested) { // ScriptOps7.setShutdownRequested
         close();
         return;
      }
      canvasHandle.setFlags(0); // mouse: latch position and buttons, swap the event buffers
      inputHandler.flush((byte) 0);
      InputState.keyboard.update(0);
      connectArchives();
      js5Session.process(); // archive requests and replies
      if (StackOpcodes.fallbackProvider != null) { // made by the loadEffects step; the mixer runs on its own threads
         StackOpcodes.fallbackProvider.update((byte) 0); // audio: anchor, targets, the pending track, finished entries
      }
      if (GameLoader.loadingStep != ObjectType.TYPE_17) { // TYPE_17: the last step (100%), reached once TYPE_16 is done
         GameLoader.updateLoading(); // the current loading step; its last call sets game state 16
         return;
      }
      if (toolkit == null) {
         // The stored mode; a mode that fails here (the stubs/ stand-ins) falls back to 0 inside.
         Cache.loadScene(Display.uiState.activeToolkit.getValue(0), null, false, (byte) 0);
      }
      StreamLoader.processConnectionState((byte) 0); // login and connection; idle in states 8 and 102
      if (SoundMixer.isSupportedFormat(gameState * -1805158297, 0)) { // game states 3, 4, 5
         Mode2.processGameTick((byte) 0); // server packets (Transform.readFrame, SceneLoader.decodePacket), then the game
      }
   }

   /** Opens the archive connection when there is none, at most every 250 ticks. */
   static void connectArchives() {
      ServerConnection archives = js5Session;
      if (archives.stream != null || cycle - archiveRetryCycle < 0) {
         return;
      }
      archiveRetryCycle = cycle + 250;
      try {
         archives.attachStream(PacketWorker.createConnection(archiveServer.openSocket(), 15000, 0), false);
      } catch (IOException e) {
         archiveServer.cycleMode(0); // next: another port or the proxy, as the login does
      }
   }

   /** After loading, the interfaces and the world on the toolkit; while loading the RenderThread draws. */
   @Override
   public void drawFrame(Graphics graphics) {
      if (GameLoader.loadingStep != ObjectType.TYPE_17 || toolkit == null) {
         return;
      }
      ComponentInput.resetFrameState(0);
   }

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
      if (SimpleSetting.gameApplet == applet) {
         SimpleSetting.gameApplet = this;
      }
   }

   /** Stops the loading render thread, then releases the window. */
   @Override
   public void destroy() {
      GameLoader.awaitWorker();
      super.destroy();
   }

}
