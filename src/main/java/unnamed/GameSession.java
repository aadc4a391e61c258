/*
 * Keeps the client's settings as 49 setting objects, each built with this session as its owner,
 * and moves them between those objects and a byte buffer whose first byte is a layout revision.
 * Loading chooses a route from that byte: the legacy reader below 23, the field-by-field reader
 * for 23 to 34, or plain defaults above 34 or when there is no buffer. Every route ends in an
 * ensure pass, which fills or rebuilds fields and re-points the alias fields, and then in
 * resetAll, which normalizes each setting. Single writes from callers go through writeTo or
 * applyFlag, which change one setting and then rerun resetAll, and saveState writes the revision
 * 34 layout back out. A field must be non-null before resetAll or saveState touches it, which is
 * why both constructors finish with an ensure pass.
 */
package unnamed;

/**
 * Fields down to objectsA, plus the six unsaved settings, hold the setting objects. The alias
 * fields further down never get objects of their own and only mirror them through shareNames. Code
 * that assigns a new object to a base field has to call shareNames afterwards; otherwise those
 * aliases keep pointing at the old object, and writes made through them stop reaching what
 * saveState writes.
 */
public class GameSession extends Node2 {
	/**
	 * Legacy files build this from the larger of two bytes; from revision 23 on it is one byte,
	 * stored right after maps.
	 */
	public ModeSlotD zoneTable;
	/**
	 * The first revision of the current layout: the loaders read any revision below it with the
	 * legacy reader.
	 */
	static final int MIN_REVISION = 23;
	public static final int PACKET_LIMIT = 245;
	public static final int BUFFER_SIZE = 500;
	/**
	 * Set once by either constructor; getContext and getContextByIndex both return this same
	 * reference.
	 */
	final Context3 context;
	public CounterStateSimple menuState;
	public CounterStateMode itemList;
	public CounterState antiAliasing;
	/**
	 * The revision saveState writes; the loaders take anything above it for unknown and fall back
	 * to the defaults.
	 */
	static final int LATEST_REVISION = 34;
	public ModeSlotB modelB;
	public CounterStateTriple routeB;
	public CycleController gamma;
	public LimitNode sounds;
	public ModeSlotE lights;
	public LevelSetting objectsB;
	public SwitchFlagState fonts;
	public SwitchLevelState scripts;
	public CounterStateBinary timers;
	public SwitchNodeA keyMap;
	public CounterStateBasic players;
	public ModeSlotA themes;
	/**
	 * Size handed to the ByteReader that saveState creates; the revision 34 layout fills 42 of
	 * these 44 bytes, so two bytes stay unused.
	 */
	static final int HEADER_LENGTH = 44;
	public BoundedSetting strings;
	public BoundsNode qualitySetting;
	/**
	 * Built in the constructors from the client's memory, processor count and architecture name
	 * and from LabelUtil.label; getSettings and getSettingsCopy hand out this same object.
	 */
	final ToggleState2 settings;
	public ModeSlotB modelA;
	public CounterState counterAlt;
	public StateSetting animations;
	public SwitchNodeB effects;
	public CounterStateToggle groups;
	public RangeSetting quests;
	/**
	 * The saved toolkit setting. activeToolkit is built from its index on every revision 23 to 34
	 * load, and whenever an ensure pass rebuilds activeToolkit.
	 */
	public FlagNode selectedToolkit;
	public FlagNode activeToolkit;
	public ToggleSetting chat;
	CounterStateLimited skins;
	/**
	 * From legacy data this becomes 1 or 0 from two flag bytes (see initFromStream); later layouts
	 * store it as one byte.
	 */
	public IntCounter maps;
	public ValueSetting widgets;
	public SimpleSetting params;
	public ModeSlotC fullMode;
	public NoopNode friends;
	public ModeSelector benchmarkToolkit;
	public BoundedCounter grids;
	ModeSlotF buffs;
	public CounterStateTriple routeA;
	public LevelSetting objectsC;
	public LevelSetting objectsD;
	public LevelSetting objectsE;
	public MovementController tasks;
	/**
	 * Written last by saveState. Legacy loads and revision 23 to 31 loads replace the value read
	 * here with a default.
	 */
	public IntCell groupsAlt;
	/**
	 * First of five level settings; as with groupsAlt, a stored value survives a load only from
	 * revision 32 on.
	 */
	public LevelSetting objectsA;

	/*
	 * Settings the tree reads and no saved setting can be (README, table of choices): created with their
	 * defaults where the other settings are created, normalized with them, and not saved.
	 */
	public IntCell ownAreaSounds;
	public IntCell otherAreaSounds;
	public IntCounter primarySetting;
	public IntCell quality;
	public LimitNode detail;
	public IntCell detailOption;

	/*
	 * The settings under the other names their callers read them by (README, table of choices): each
	 * holds the same object as the field it names, assigned by shareNames whenever the settings are
	 * created or loaded.
	 */
	public ModeSlotD anisotropicFiltering;
	public ModeSlotD clientVars;
	public ModeSlotD filtering;
	public ModeSlotD flagKey;
	public ModeSlotD flagSetting;
	public ModeSlotD valueSetting;
	public CounterStateSimple activeSetting;
	public CounterStateSimple flickeringEffects;
	public CounterStateSimple lookupTable;
	public CounterStateSimple worldToggle;
	public CounterStateMode groundBlending;
	public CounterStateMode groundSetting;
	public CounterStateMode primary;
	public CounterStateMode scriptedOption;
	public CounterStateMode toggleSetting;
	public CounterStateMode transformTable;
	public CounterState counter;
	public CounterState index;
	public CounterState sampling;
	public CounterState stateToggle;
	public CounterState store;
	public ModeSlotB worldSettings;
	public CounterStateTriple config;
	public CounterStateTriple current;
	public CounterStateTriple registry;
	public CounterStateTriple settingsStore;
	public CounterStateTriple slotSetting;
	public CounterStateTriple windowMode;
	public CounterStateTriple windowSettings;
	public CycleController flag;
	public CycleController id;
	public LimitNode editableOption;
	public ModeSlotE activeFlag;
	public ModeSlotE entries;
	public ModeSlotE extraUpdate;
	public ModeSlotE fog;
	public LevelSetting activeKey;
	public LevelSetting brightness;
	public LevelSetting flagOption;
	public LevelSetting lookup;
	public SwitchFlagState entry;
	public SwitchFlagState lightingDetail;
	public SwitchFlagState lightingMode;
	public SwitchFlagState optionKey;
	public SwitchFlagState recordLookup;
	public SwitchLevelState activeTarget;
	public SwitchLevelState displaySettings;
	public SwitchLevelState particles;
	public CounterStateBinary SLOT_PREFERENCE;
	public CounterStateBinary shadowQuality;
	public CounterStateBinary stateOption;
	public SwitchNodeA currentSetting;
	public SwitchNodeA groundDecoration;
	public SwitchNodeA groundDecorations;
	public SwitchNodeA value;
	public CounterStateBasic cpuUsage;
	public CounterStateBasic deviceOption;
	public CounterStateBasic lastAction;
	public ModeSlotA activeEntry;
	public ModeSlotA toggleOption;
	public BoundedSetting graphicsPreset;
	public BoundedSetting option;
	public BoundsNode settingsKey;
	public ModeSlotB currentPlayer;
	public CounterState modeOption;
	public CounterState numericSetting;
	public CounterState queryOption;
	public StateSetting displayOption;
	public StateSetting options;
	public SwitchNodeB bloom;
	public SwitchNodeB displayMode;
	public SwitchNodeB setting;
	public CounterStateToggle customCursors;
	public CounterStateToggle displayDefault;
	public CounterStateToggle stateValue;
	public RangeSetting worldState;
	public ToggleSetting syncMode;
	public CounterStateLimited ambientOcclusion;
	public IntCounter characterShadows;
	public IntCounter groundShadows;
	public IntCounter shadowSetting;
	public BoundedCounter volumetricLighting;
	public ModeSlotF depthOfField;
	public CounterStateTriple sizeSetting;
	public LevelSetting colours;
	public LevelSetting colorSetting;
	public LevelSetting fadeLevel;
	public MovementController textureDetail;
	public IntCell dynamicLighting;
	public LevelSetting renderState;
	public LevelSetting soundSettings;
	public IntCell animationLevel;
	public IntCell animationOption;
	public IntCell sceneOption;

	public Context3 getContext() {
		return this.context;
	}

	/**
	 * Reads the layout the loaders use below revision 23 in stream order, with later fields gated
	 * by revision thresholds from 1 to 22 and some bytes read only to stay aligned. Settings this
	 * layout never carries, such as menuState, skins, qualitySetting, strings, timers, effects,
	 * grids, buffs and lights, are left as they are. The derived counterAlt, modelB and routeB are
	 * not built here either. The caller's ensureDefaults pass fills them afterwards, so when they
	 * are still null they are built from the legacy values of their sources.
	 */
	void initFromStream(ByteReader buf, int revision, int seed) {
		try {
			// gamma takes the first byte after the revision byte.
			this.gamma = new CycleController(buf.getUnsignedByte((short) -18582), this);
			// Shifts the read position by a fixed amount between the gamma and modelA reads.
			// Every later read depends on this offset, so moving or dropping it misaligns the rest
			// of the legacy layout.
			buf.position -= 1691894315;
			// modelA gets one more than its stored byte: a stored 0 gives 1, and a stored 4 gives
			// 5.
			this.modelA = new ModeSlotB(
					buf.getUnsignedByte((short) -7880) + 1, this);
			this.keyMap = new SwitchNodeA(buf.getUnsignedByte((short) -6854), this);
			buf.position -= 1691894315;
			// From revision 12 on, a second byte further down replaces this object; this byte is
			// then only consumed, which keeps the reads after it aligned.
			this.players = new CounterStateBasic(buf.getUnsignedByte((short) -18803),
					this);
			this.fonts = new SwitchFlagState(buf.getUnsignedByte((short) -2516), this);
			// Read and dropped so that groups lands on its own byte.
			buf.getUnsignedByte((short) -10684);
			this.groups = new CounterStateToggle(buf.getUnsignedByte((short) -29363),
					this);
			// The zone value comes from this byte, plus a second byte from revision 17 on.
			int soundGroup = buf.getUnsignedByte((short) -16739);
			int group9 = 0;
			if (revision >= 17) {
				group9 = buf.getUnsignedByte((short) -22759);
			}

			// The larger byte wins: bytes 3 and 5 give 5. Below revision 17, group9 stays 0, so
			// soundGroup passes through unchanged.
			this.zoneTable = new ModeSlotD(
					soundGroup > group9 ? soundGroup : group9, this);
			// Both flags start true, so a flag that this revision does not carry counts as set.
			boolean firstFlag = true;
			boolean secondFlag = true;
			if (revision >= 2) {
				firstFlag = buf.getUnsignedByte((short) -23253) == 1;
				if (revision >= 17) {
					secondFlag = buf.getUnsignedByte((short) -19262) == 1;
				}
			} else {
				// Revisions 0 and 1 carry a flag byte and one more byte that is dropped, so they
				// consume two bytes here, just as revision 17 onward does.
				firstFlag = buf.getUnsignedByte((short) -15482) == 1;
				buf.getUnsignedByte((short) -7245);
			}

			// maps gets 1 when either flag is set. Because a missing flag stays true, it can be 0
			// only from revision 17 on, and only when neither byte is 1: bytes 0 and 2 give 0,
			// while bytes 1 and 0 give 1.
			this.maps = new IntCounter(firstFlag | secondFlag ? 1 : 0, this);
			this.sounds = new LimitNode(buf.getUnsignedByte((short) -11960), this);
			this.scripts = new SwitchLevelState(buf.getUnsignedByte((short) -3377),
					this);
			this.antiAliasing = new CounterState(buf.getUnsignedByte((short) 2066),
					this);
			this.groupsAlt = new IntCell(buf.getUnsignedByte((short) 7471), this);
			this.objectsA = new LevelSetting(buf.getUnsignedByte((short) -8405),
					this);
			if (revision >= 20) {
				this.objectsB = new LevelSetting(
						buf.getUnsignedByte((short) -19623), this);
			} else {
				// Before revision 20, objectsB has no byte of its own and copies objectsA's level,
				// so objectsA must be built first.
				this.objectsB = new LevelSetting(
						this.objectsA.getLevelAt(1522550854), this);
			}

			this.objectsE = new LevelSetting(buf.getUnsignedByte((short) 4687),
					this);
			this.objectsC = new LevelSetting(buf.getUnsignedByte((short) -9761),
					this);
			if (revision >= 21) {
				this.objectsD = new LevelSetting(
						buf.getUnsignedByte((short) -19572), this);
			} else {
				// The same fallback applies to objectsD before revision 21, copying objectsE, so
				// objectsE has to be read before this line.
				this.objectsD = new LevelSetting(
						this.objectsE.getLevelAt(1534770270), this);
			}

			if (revision >= 1) {
				// Two two-byte values, present from revision 1 on, read only to move past them.
				buf.getUnsignedShortBE(1780791789);
				buf.getUnsignedShortBE(1780791789);
			}

			if (revision >= 3 && revision < 6) {
				// One extra byte exists only in revisions 3, 4 and 5.
				buf.getUnsignedByte((short) -32508);
			}

			if (revision >= 4) {
				this.themes = new ModeSlotA(buf.getUnsignedByte((short) 3976),
						this);
			}

			// A four-byte value read in every legacy revision and then dropped.
			buf.getIntBigEndian(1893151168);
			if (revision >= 6) {
				this.routeA = new CounterStateTriple(
						buf.getUnsignedByte((short) -28959), this);
			}

			if (revision >= 7) {
				this.benchmarkToolkit = new ModeSelector(buf.getUnsignedByte((short) 4202),
						this);
			}

			if (revision >= 8) {
				// From revision 8 on, one byte is skipped here.
				buf.getUnsignedByte((short) -12410);
			}

			if (revision >= 9) {
				this.quests = new RangeSetting(buf.getUnsignedByte((short) -23612),
						this);
			}

			if (revision >= 10) {
				this.chat = new ToggleSetting(buf.getUnsignedByte((short) -16214),
						this);
			}

			if (revision >= 11) {
				this.widgets = new ValueSetting(buf.getUnsignedByte((short) -6560),
						this);
			}

			if (revision >= 12) {
				// Replaces the players object built near the top; both bytes are consumed, and the
				// later one wins.
				this.players = new CounterStateBasic(
						buf.getUnsignedByte((short) 7170), this);
			}

			if (revision >= 13) {
				this.itemList = new CounterStateMode(
						buf.getUnsignedByte((short) -19275), this);
			}

			if (revision >= 14) {
				this.selectedToolkit = new FlagNode(buf.getUnsignedByte((short) 6529), this);
			}

			if (revision >= 15) {
				this.fullMode = new ModeSlotC(buf.getUnsignedByte((short) -17358),
						this);
			}

			if (revision >= 16) {
				this.tasks = new MovementController(
						buf.getUnsignedByte((short) 7725), this);
			}

			if (revision >= 18) {
				this.params = new SimpleSetting(
						buf.getUnsignedByte((short) -32703), this);
			}

			if (revision >= 19) {
				this.animations = new StateSetting(
						buf.getUnsignedByte((short) -3439), this);
			}

			if (revision >= 22) {
				// friends is the last byte of the revision 22 layout; nothing after it is read.
				this.friends = new NoopNode(buf.getUnsignedByte((short) 2866),
						this);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.t(" + ')');
		}
	}

	/**
	 * Decodes buf into the settings and then normalizes them with resetAll on every route,
	 * including the null-buffer one. Revision 23 to 34 bytes are read in exactly the order
	 * saveState writes them, with each optional field gated by the revision that added it. A field
	 * missing from an older file keeps whatever this object held, or gets its default when that
	 * was null. A runtime failure on the revision 23 to 34 path is not turned into defaults; it
	 * leaves through the wrapper at the end.
	 */
	void loadFromStream(ByteReader buf, int seed) {
		try {
			// No buffer, or a buffer without a backing array, is not an error: every setting is
			// rebuilt with force, and resetAll below still runs.
			if (null == buf || null == buf.data) {
				this.ensureDefaults(true, true, -182269106);
			} else {
				// The first byte is the layout revision; read as an unsigned byte, it lies between
				// 0 and 255.
				int revision = buf.getUnsignedByte((short) -29302);
				// revisions before 23 use the legacy layout
				if (revision < MIN_REVISION) {
					try {
						this.initFromStream(buf, revision, -1314722810);
					} catch (Exception e) {
						// A failed legacy read can leave some fields set from the stream and
						// others not; this forced pass discards all of them, so no half-read state
						// remains.
						this.ensureDefaults(true, true, 296360075);
					}

					// This fills only fields still null after the legacy read. The true argument
					// also replaces the level settings and groupsAlt, so those legacy bytes never
					// survive. When called from the stream constructor, activeToolkit keeps that
					// constructor's intKey on this path, because it is already non-null.
					this.ensureDefaults(false, true, 167948956);
				} else if (revision > LATEST_REVISION) {
					// Revisions 35 to 255 are layouts this code does not know, so nothing after
					// the revision byte is read.
					this.ensureDefaults(true, true, 880150035);
				} else {
					if (revision >= 29) {
						// From revision 29 the layout begins with menuState; older current-layout
						// files begin at antiAliasing.
						this.menuState = new CounterStateSimple(
								buf.getUnsignedByte((short) -19432), this);
					}

					this.antiAliasing = new CounterState(
							buf.getUnsignedByte((short) -18637), this);
					if (revision >= 31) {
						// skins joined the layout at revision 31 and sits between antiAliasing and
						// chat.
						this.skins = new CounterStateLimited(
								buf.getUnsignedByte((short) -10522), this);
					}

					// counterAlt has no byte of its own; it is derived from antiAliasing, so
					// antiAliasing must be read first.
					this.counterAlt = new CounterState(
							this.antiAliasing.getCount(1291091705), this);
					this.chat = new ToggleSetting(buf.getUnsignedByte((short) -32500),
							this);
					this.gamma = new CycleController(
							buf.getUnsignedByte((short) -20621), this);
					this.quests = new RangeSetting(buf.getUnsignedByte((short) -6146),
							this);
					if (revision >= 27) {
						// qualitySetting is present from revision 27 on.
						this.qualitySetting = new BoundsNode(
								buf.getUnsignedByte((short) -13131), this);
					}

					this.fonts = new SwitchFlagState(
							buf.getUnsignedByte((short) -7864), this);
					this.scripts = new SwitchLevelState(
							buf.getUnsignedByte((short) -8083), this);
					this.itemList = new CounterStateMode(
							buf.getUnsignedByte((short) 7102), this);
					this.keyMap = new SwitchNodeA(
							buf.getUnsignedByte((short) -21211), this);
					this.players = new CounterStateBasic(
							buf.getUnsignedByte((short) -17037), this);
					this.maps = new IntCounter(buf.getUnsignedByte((short) 1266),
							this);
					// Unlike the legacy reader, zoneTable comes straight from a single byte here.
					this.zoneTable = new ModeSlotD(
							buf.getUnsignedByte((short) -32406), this);
					if (revision >= 33) {
						this.strings = new BoundedSetting(
								buf.getUnsignedByte((short) -18806), this);
					}

					if (revision >= 34) {
						// Present only in revision 34: this is the byte saveState writes as 0
						// after strings, read and dropped so that timers stays aligned.
						buf.getUnsignedByte((short) -24195);
					}

					if (revision >= 24) {
						// timers is present from revision 24 on.
						this.timers = new CounterStateBinary(
								buf.getUnsignedByte((short) 2546), this);
					}

					this.themes = new ModeSlotA(buf.getUnsignedByte((short) -10252),
							this);
					this.modelA = new ModeSlotB(buf.getUnsignedByte((short) -413),
							this);
					// modelB is built from modelA's status and has no byte, so modelA must be read
					// first.
					this.modelB = new ModeSlotB(this.modelA.getStatus((byte) 107),
							this);
					this.animations = new StateSetting(
							buf.getUnsignedByte((short) 6390), this);
					if (revision >= 25) {
						this.effects = new SwitchNodeB(
								buf.getUnsignedByte((short) -24113), this);
					}

					this.groups = new CounterStateToggle(
							buf.getUnsignedByte((short) -27238), this);
					if (revision <= 25) {
						// Revisions 23 to 25 get the same fixed position shift that the legacy
						// reader applies, placed between groups and tasks; from revision 26 on,
						// the bytes follow one another exactly as saveState writes them.
						buf.position -= 1691894315;
					}

					this.tasks = new MovementController(
							buf.getUnsignedByte((short) -24843), this);
					this.selectedToolkit = new FlagNode(buf.getUnsignedByte((short) 341),
							this);
					// activeToolkit is rebuilt from selectedToolkit rather than read, which overwrites the value
					// the constructor set.
					this.activeToolkit = new FlagNode(
							this.selectedToolkit.getIndex(-152093247), this);
					// Read and dropped in every revision 23 to 34 file; saveState writes 0 into
					// this slot.
					buf.getUnsignedByte((short) -29684);
					this.sounds = new LimitNode(buf.getUnsignedByte((short) -310),
							this);
					this.routeA = new CounterStateTriple(
							buf.getUnsignedByte((short) -28215), this);
					// routeB copies routeA's current value, so routeA has to be read first.
					this.routeB = new CounterStateTriple(
							this.routeA.currentValue((byte) 94), this);
					this.widgets = new ValueSetting(
							buf.getUnsignedByte((short) -9231), this);
					this.params = new SimpleSetting(
							buf.getUnsignedByte((short) 7457), this);
					this.fullMode = new ModeSlotC(buf.getUnsignedByte((short) -18188),
							this);
					this.friends = new NoopNode(buf.getUnsignedByte((short) 7749),
							this);
					this.benchmarkToolkit = new ModeSelector(buf.getUnsignedByte((short) 553),
							this);
					// grids, buffs and lights were added at revisions 26, 28 and 30; older files
					// leave them to the ensureDefaults call below.
					if (revision >= 26) {
						this.grids = new BoundedCounter(
								buf.getUnsignedByte((short) -21911), this);
					}

					if (revision >= 28) {
						this.buffs = new ModeSlotF(buf.getUnsignedByte((short) -20483),
								this);
					}

					if (revision >= 30) {
						this.lights = new ModeSlotE(
								buf.getUnsignedByte((short) -23143), this);
					}

					// The five level settings and groupsAlt are read in every revision 23 to 34
					// file, in the order A, C, B, E, D. That differs from the legacy order A, B,
					// E, C, D, and it is the order saveState writes.
					this.objectsA = new LevelSetting(
							buf.getUnsignedByte((short) -22238), this);
					this.objectsC = new LevelSetting(
							buf.getUnsignedByte((short) -19282), this);
					this.objectsB = new LevelSetting(
							buf.getUnsignedByte((short) -26433), this);
					this.objectsE = new LevelSetting(
							buf.getUnsignedByte((short) -6214), this);
					this.objectsD = new LevelSetting(
							buf.getUnsignedByte((short) 1685), this);
					this.groupsAlt = new IntCell(buf.getUnsignedByte((short) 719),
							this);
					// Worked case, revision 30: skins, strings and the revision 34 byte are
					// absent, so 38 bytes follow the revision byte. When loading through the
					// constructor, skins and strings are still null here and get defaults, and
					// because 30 is below 32, the five level values and groupsAlt just read are
					// replaced as well. From revision 32 on, the second argument is false and they
					// are kept.
					this.ensureDefaults(false, revision < 32, 731393715);
				}
			}

			// Runs after every route. It dereferences each setting, which the ensure passes above
			// have all made non-null.
			this.resetAll(926192879);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.z(" + ')');
		}
	}

	/**
	 * With force set, every field is rebuilt; otherwise only null fields are. loadAllSettings
	 * additionally rebuilds the five level settings and groupsAlt even when they are set. Each
	 * derived field is built from its source's current value, so antiAliasing must come before
	 * counterAlt, modelA before modelB, selectedToolkit before activeToolkit and routeA before routeB. With force
	 * false, a source read from a stream gives a null derived field that read value.
	 */
	void ensureDefaults(boolean force, boolean loadAllSettings, int seed) {
		try {
			// The order here matches resetAll and, leaving out the derived fields, saveState and
			// the revision 23 to 34 readers.
			if (force || null == this.menuState) {
				this.menuState = new CounterStateSimple(this);
			}

			if (force || null == this.antiAliasing) {
				this.antiAliasing = new CounterState(this);
			}

			if (force || null == this.skins) {
				this.skins = new CounterStateLimited(this);
			}

			if (force || null == this.counterAlt) {
				// Needs antiAliasing non-null, which the step above guarantees.
				this.counterAlt = new CounterState(
						this.antiAliasing.getCount(1291091705), this);
			}

			if (force || null == this.chat) {
				this.chat = new ToggleSetting(this);
			}

			if (force || null == this.gamma) {
				this.gamma = new CycleController(this);
			}

			if (force || null == this.quests) {
				this.quests = new RangeSetting(this);
			}

			if (force || null == this.qualitySetting) {
				this.qualitySetting = new BoundsNode(this);
			}

			if (force || null == this.fonts) {
				this.fonts = new SwitchFlagState(this);
			}

			if (force || null == this.scripts) {
				this.scripts = new SwitchLevelState(this);
			}

			if (force || null == this.itemList) {
				this.itemList = new CounterStateMode(this);
			}

			if (force || null == this.keyMap) {
				this.keyMap = new SwitchNodeA(this);
			}

			if (force || null == this.players) {
				this.players = new CounterStateBasic(this);
			}

			if (force || null == this.maps) {
				this.maps = new IntCounter(this);
			}

			if (force || null == this.zoneTable) {
				this.zoneTable = new ModeSlotD(this);
			}

			if (force || null == this.strings) {
				this.strings = new BoundedSetting(this);
			}

			if (force || null == this.timers) {
				this.timers = new CounterStateBinary(this);
			}

			if (force || null == this.themes) {
				this.themes = new ModeSlotA(this);
			}

			if (force || null == this.modelA) {
				this.modelA = new ModeSlotB(this);
			}

			if (force || null == this.modelB) {
				this.modelB = new ModeSlotB(this.modelA.getStatus((byte) 42),
						this);
			}

			if (force || null == this.animations) {
				this.animations = new StateSetting(this);
			}

			if (force || null == this.effects) {
				this.effects = new SwitchNodeB(this);
			}

			if (force || null == this.groups) {
				this.groups = new CounterStateToggle(this);
			}

			if (force || null == this.tasks) {
				this.tasks = new MovementController(this);
			}

			if (force || null == this.selectedToolkit) {
				this.selectedToolkit = new FlagNode(this);
			}

			if (force || null == this.activeToolkit) {
				// Needs selectedToolkit non-null, which the step above guarantees.
				this.activeToolkit = new FlagNode(
						this.selectedToolkit.getIndex(1381607644), this);
			}

			if (force || null == this.sounds) {
				this.sounds = new LimitNode(this);
			}

			if (force || null == this.routeA) {
				this.routeA = new CounterStateTriple(this);
			}

			if (force || null == this.routeB) {
				this.routeB = new CounterStateTriple(
						this.routeA.currentValue((byte) 57), this);
			}

			if (force || null == this.widgets) {
				this.widgets = new ValueSetting(this);
			}

			if (force || null == this.params) {
				this.params = new SimpleSetting(this);
			}

			if (force || null == this.fullMode) {
				this.fullMode = new ModeSlotC(this);
			}

			if (force || null == this.friends) {
				this.friends = new NoopNode(this);
			}

			if (force || null == this.benchmarkToolkit) {
				this.benchmarkToolkit = new ModeSelector(this);
			}

			if (force || null == this.grids) {
				this.grids = new BoundedCounter(this);
			}

			if (force || null == this.buffs) {
				this.buffs = new ModeSlotF(this);
			}

			if (force || null == this.lights) {
				this.lights = new ModeSlotE(this);
			}

			// The loaders pass true here for legacy data and for revisions 23 to 31, and false for
			// 32 to 34; the constructor and the forced resets also pass true, but force already
			// covers them.
			if (force || loadAllSettings || null == this.objectsA) {
				this.objectsA = new LevelSetting(this);
			}

			if (force || loadAllSettings || null == this.objectsC) {
				this.objectsC = new LevelSetting(this);
			}

			if (force || loadAllSettings || null == this.objectsB) {
				this.objectsB = new LevelSetting(this);
			}

			if (force || loadAllSettings || null == this.objectsE) {
				this.objectsE = new LevelSetting(this);
			}

			if (force || loadAllSettings || null == this.objectsD) {
				this.objectsD = new LevelSetting(this);
			}

			if (force || loadAllSettings || null == this.groupsAlt) {
				this.groupsAlt = new IntCell(this);
			}

			// No loader reads these six, so a non-forced pass keeps their current objects across a
			// load; only a forced pass resets them.
			if (force || null == this.ownAreaSounds) {
				this.ownAreaSounds = new IntCell(this);
			}

			if (force || null == this.otherAreaSounds) {
				this.otherAreaSounds = new IntCell(this);
			}

			if (force || null == this.primarySetting) {
				this.primarySetting = new IntCounter(this);
			}

			if (force || null == this.quality) {
				this.quality = new IntCell(this);
			}

			if (force || null == this.detail) {
				this.detail = new LimitNode(this);
			}

			if (force || null == this.detailOption) {
				this.detailOption = new IntCell(this);
			}

			// Runs last, so every alias sees the objects this pass settled on, including those a
			// loader created before calling in.
			this.shareNames();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.i(" + ')');
		}
	}

	/**
	 * Writes the revision 34 layout: one revision byte, then 41 setting bytes, 42 in all. The
	 * order must match the revision 34 path of loadFromStream and loadState byte for byte.
	 * counterAlt, modelB, activeToolkit and routeB are not written; the loaders rebuild them from
	 * antiAliasing, modelA, selectedToolkit and routeA.
	 */
	public ByteReader saveState(int seed) {
		try {
			// The 42 bytes written fit within HEADER_LENGTH.
			ByteReader buf = new ByteReader(HEADER_LENGTH);
			// format revision
			buf.putByte(LATEST_REVISION, -1509712833);
			// menuState is written even though revision 23 to 28 files lack it, because the layout
			// written is always the full revision 34 one.
			buf.putByte(this.menuState.readValue((byte) 65), -1312148542);
			// On reload, counterAlt is rebuilt from this same count, so counterAlt's own value is
			// not kept separately.
			buf.putByte(this.antiAliasing.getCount(1291091705), -1716635483);
			buf.putByte(this.skins.scaledValue((byte) -61), -1876748512);
			buf.putByte(this.chat.getState(1708966622), -1111686132);
			buf.putByte(this.gamma.getPhase(-1414354671), -1191266682);
			buf.putByte(this.quests.getState(1419615197), -2069422914);
			buf.putByte(this.qualitySetting.getState(-65535), -1490744832);
			buf.putByte(this.fonts.getLevelScaled(-2054845664), -1856829701);
			buf.putByte(this.scripts.levelOrdinal((byte) -72), -1323308786);
			buf.putByte(this.itemList.currentValue(936732686), -1793743811);
			buf.putByte(this.keyMap.getState((byte) 42), -1538012018);
			buf.putByte(this.players.scaledValue(-2065715390), -1839595142);
			buf.putByte(this.maps.getScaledValue((byte) -75), -1462460499);
			buf.putByte(this.zoneTable.getMode(1686804080), -2101397629);
			buf.putByte(this.strings.getState((byte) -59), -1015005904);
			// A zero placeholder for the byte the revision 34 readers read and drop after strings.
			buf.putByte(0, -1427223744);
			buf.putByte(this.timers.currentValue((byte) 30), -1924722110);
			buf.putByte(this.themes.getMode(-524809437), -1315871452);
			// modelB is rebuilt on reload from this status value.
			buf.putByte(this.modelA.getStatus((byte) 45), -1607060834);
			buf.putByte(this.animations.getState(-2107158194), -1164911045);
			buf.putByte(this.effects.getLevel((byte) 101), -1550295733);
			buf.putByte(this.groups.currentValue((byte) -34), -2022028607);
			buf.putByte(this.tasks.getLevel(1177495854), -1898703736);
			// Only selectedToolkit's index is stored; activeToolkit will be built from it on the
			// next load.
			buf.putByte(this.selectedToolkit.getIndex(-1221763125), -1760600511);
			// A second zero placeholder, filling the slot the readers drop between selectedToolkit
			// and sounds.
			buf.putByte(0, -1432125857);
			buf.putByte(this.sounds.getState((byte) 4), -1468887441);
			// routeB is not written; on reload it copies this value.
			buf.putByte(this.routeA.currentValue((byte) 9), -1558552870);
			buf.putByte(this.widgets.getStateValue(1137803409), -1886504471);
			buf.putByte(this.params.getValueC(729948605), -1960497465);
			buf.putByte(this.fullMode.getMode((byte) 69), -2124527553);
			buf.putByte(this.friends.getState(695233576), -1651951304);
			buf.putByte(this.benchmarkToolkit.getState((byte) -90), -1574750980);
			buf.putByte(this.grids.getScaled(2142108587), -1615767236);
			buf.putByte(this.buffs.getState(982778009), -1027402538);
			buf.putByte(this.lights.getState(-1440301970), -1514018165);
			// The level settings go out in the A, C, B, E, D order that the revision 23 to 34
			// readers expect.
			buf.putByte(this.objectsA.getLevelAt(1470844341), -1959086046);
			buf.putByte(this.objectsC.getLevelAt(1478932887), -2006051250);
			buf.putByte(this.objectsB.getLevelAt(1133834807), -1283059338);
			buf.putByte(this.objectsE.getLevelAt(655205025), -1903525817);
			buf.putByte(this.objectsD.getLevelAt(2065628703), -1535047906);
			buf.putByte(this.groupsAlt.getValueByte((byte) 8), -1691371698);
			// Each call builds and returns a new buffer, so later writes to the settings do not
			// change a buffer already returned.
			return buf;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.j(" + ')');
		}
	}

	/**
	 * Builds a session with every setting at its default. ensureDefaults with force replaces
	 * activeToolkit with one derived from selectedToolkit, so flagValue does not survive past construction.
	 */
	public GameSession(Context3 context, int flagValue) {
		try {
			this.context = context;
			// context and settings are set before any setting object is created. The setting
			// classes call getEnvironment, which returns settings, so a setting that asks for it
			// while being built finds it set.
			this.settings = new ToggleState2(
					client.maxMemory * -2030025095, client.processorCount * -1406861575,
					client.archName.toLowerCase().indexOf("arm") != -1, LabelUtil.label.startsWith("win"));
			this.activeToolkit = new FlagNode(flagValue, this);
			this.ensureDefaults(true, true, 778266923);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aiu.<init>(" + ')');
		}
	}

	/**
	 * Stores value into the given setting through its writeValue, then runs resetAll over all 49
	 * settings, not only the one written. Every single write therefore pays for one full
	 * normalizing pass.
	 */
	public void writeTo(SettingBase camera, int value, int seed) {
		try {
			camera.writeValue(value, -2034387736);
			this.resetAll(256896492);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.f(" + ')');
		}
	}

	/**
	 * Same decoding as loadFromStream, step for step, but without the RuntimeException wrapper. A
	 * failure on the revision 23 to 34 path, or in resetAll, reaches the caller exactly as thrown;
	 * the legacy path still falls back to forced defaults on failure.
	 */
	void loadState(ByteReader buf) {
		if (null == buf || null == buf.data) {
			this.ensureDefaults(true, true, 1375961568);
		} else {
			// The revision byte selects the route, exactly as in loadFromStream.
			int revision = buf.getUnsignedByte((short) 768);
			// revisions before 23 use the legacy layout
			if (revision < MIN_REVISION) {
				try {
					this.initFromStream(buf, revision, -661374903);
				} catch (Exception e) {
					this.ensureDefaults(true, true, 75532625);
				}

				this.ensureDefaults(false, true, 480041209);
			} else if (revision > LATEST_REVISION) {
				this.ensureDefaults(true, true, 517054211);
			} else {
				if (revision >= 29) {
					this.menuState = new CounterStateSimple(buf.getUnsignedByte((short) -28644), this);
				}

				this.antiAliasing = new CounterState(buf.getUnsignedByte((short) -32046), this);
				if (revision >= 31) {
					this.skins = new CounterStateLimited(buf.getUnsignedByte((short) -8971), this);
				}

				this.counterAlt = new CounterState(this.antiAliasing.getCount(1291091705), this);
				this.chat = new ToggleSetting(buf.getUnsignedByte((short) -32560), this);
				this.gamma = new CycleController(buf.getUnsignedByte((short) -25041), this);
				this.quests = new RangeSetting(buf.getUnsignedByte((short) -22936), this);
				if (revision >= 27) {
					this.qualitySetting = new BoundsNode(buf.getUnsignedByte((short) -10843), this);
				}

				this.fonts = new SwitchFlagState(buf.getUnsignedByte((short) -15194), this);
				this.scripts = new SwitchLevelState(buf.getUnsignedByte((short) -7990), this);
				this.itemList = new CounterStateMode(buf.getUnsignedByte((short) -9793), this);
				this.keyMap = new SwitchNodeA(buf.getUnsignedByte((short) -31251), this);
				this.players = new CounterStateBasic(buf.getUnsignedByte((short) -24140), this);
				this.maps = new IntCounter(buf.getUnsignedByte((short) 6648), this);
				this.zoneTable = new ModeSlotD(buf.getUnsignedByte((short) -10958), this);
				if (revision >= 33) {
					this.strings = new BoundedSetting(buf.getUnsignedByte((short) -32692), this);
				}

				if (revision >= 34) {
					buf.getUnsignedByte((short) -4650);
				}

				if (revision >= 24) {
					this.timers = new CounterStateBinary(buf.getUnsignedByte((short) 2686), this);
				}

				this.themes = new ModeSlotA(buf.getUnsignedByte((short) -28540), this);
				this.modelA = new ModeSlotB(buf.getUnsignedByte((short) -8326), this);
				this.modelB = new ModeSlotB(this.modelA.getStatus((byte) 35), this);
				this.animations = new StateSetting(buf.getUnsignedByte((short) 4370), this);
				if (revision >= 25) {
					this.effects = new SwitchNodeB(buf.getUnsignedByte((short) 3949), this);
				}

				this.groups = new CounterStateToggle(buf.getUnsignedByte((short) -18181), this);
				if (revision <= 25) {
					// The same fixed shift for revisions 23 to 25, between groups and tasks.
					buf.position -= 1691894315;
				}

				this.tasks = new MovementController(buf.getUnsignedByte((short) -4568), this);
				this.selectedToolkit = new FlagNode(buf.getUnsignedByte((short) -15861), this);
				// Derived from selectedToolkit; replaces any activeToolkit the object already held.
				this.activeToolkit = new FlagNode(this.selectedToolkit.getIndex(-674771788), this);
				// The placeholder byte after selectedToolkit, read and dropped.
				buf.getUnsignedByte((short) -10145);
				this.sounds = new LimitNode(buf.getUnsignedByte((short) -11892), this);
				this.routeA = new CounterStateTriple(buf.getUnsignedByte((short) -19375), this);
				this.routeB = new CounterStateTriple(this.routeA.currentValue((byte) 104), this);
				this.widgets = new ValueSetting(buf.getUnsignedByte((short) -10639), this);
				this.params = new SimpleSetting(buf.getUnsignedByte((short) 3284), this);
				this.fullMode = new ModeSlotC(buf.getUnsignedByte((short) -5654), this);
				this.friends = new NoopNode(buf.getUnsignedByte((short) -27891), this);
				this.benchmarkToolkit = new ModeSelector(buf.getUnsignedByte((short) -27533), this);
				if (revision >= 26) {
					this.grids = new BoundedCounter(buf.getUnsignedByte((short) -32672), this);
				}

				if (revision >= 28) {
					this.buffs = new ModeSlotF(buf.getUnsignedByte((short) -18436), this);
				}

				if (revision >= 30) {
					this.lights = new ModeSlotE(buf.getUnsignedByte((short) 3480), this);
				}

				this.objectsA = new LevelSetting(buf.getUnsignedByte((short) -20154), this);
				this.objectsC = new LevelSetting(buf.getUnsignedByte((short) -8280), this);
				this.objectsB = new LevelSetting(buf.getUnsignedByte((short) -22882), this);
				this.objectsE = new LevelSetting(buf.getUnsignedByte((short) -15092), this);
				this.objectsD = new LevelSetting(buf.getUnsignedByte((short) -32545), this);
				this.groupsAlt = new IntCell(buf.getUnsignedByte((short) -5267), this);
				// Below revision 32, the level values read just above are replaced by defaults
				// here, as in the other loader.
				this.ensureDefaults(false, revision < 32, 1527078275);
			}
		}

		// This call sits outside any try, so a failure in one setting's normalize step propagates
		// directly.
		this.resetAll(-398389270);
	}

	/**
	 * Runs one normalizing step on each of the 49 setting objects, in creation order. Alias fields
	 * are not visited, since they share these objects. Every field must already be non-null;
	 * otherwise the pass stops at the first null with a wrapped exception, and the settings after
	 * it stay unnormalized.
	 */
	void resetAll(int seed) {
		try {
			this.menuState.normalizeChecked(-197797104);
			this.antiAliasing.reset(-1976328899);
			this.skins.clampChecked((byte) 0);
			this.counterAlt.reset(-1898039338);
			this.chat.validate(-1694207541);
			this.gamma.clampMode((byte) -117);
			this.quests.validate(244725668);
			this.qualitySetting.enforceBounds(-524809437);
			this.fonts.snapLevel(-322154381);
			this.scripts.clampLevelTo(-950874428);
			this.itemList.normalizeChecked(1451660931);
			this.keyMap.clampState(-1673812738);
			this.players.normalizeChecked((byte) 46);
			this.maps.tick(-481955291);
			this.zoneTable.clampState(1172439435);
			this.strings.validate(-1855515218);
			this.timers.normalizeChecked((byte) 1);
			this.themes.refreshMode((byte) 19);
			this.modelA.refreshState((short) -11634);
			// modelB is handled after modelA, as activeToolkit follows selectedToolkit and routeB
			// follows routeA: the same source-before-derived order the ensure pass uses.
			this.modelB.refreshState((short) -4331);
			this.animations.validate(2095476843);
			this.effects.enforceRange(-1251016973);
			this.groups.adjustChecked(-87696532);
			this.tasks.advance(998837273);
			this.selectedToolkit.clampState(1859943752);
			this.activeToolkit.clampState(2063825766);
			this.sounds.enforceLimit(-589398476);
			this.routeA.normalizeChecked(-2015417670);
			this.routeB.normalizeChecked(-1865506680);
			this.widgets.normalizeState(-1964777082);
			this.params.validate(-9588031);
			this.fullMode.clampStateLater(-665146929);
			this.friends.onUpdate(-1363510922);
			this.benchmarkToolkit.clampState(-1855965769);
			this.grids.clampValue(2035726802);
			this.buffs.clampLowLater((byte) 79);
			this.lights.clampState((byte) 67);
			this.objectsA.clampLevel(-1427140531);
			this.objectsC.clampLevel(739221803);
			this.objectsB.clampLevel(-1339544405);
			this.objectsE.clampLevel(-2146038278);
			this.objectsD.clampLevel(192526593);
			this.groupsAlt.normalizeState(2025516355);
			// The six unsaved settings come last and get the same calls, with the same arguments,
			// as groupsAlt, maps and sounds of the same types.
			this.ownAreaSounds.normalizeState(2025516355);
			this.otherAreaSounds.normalizeState(2025516355);
			this.primarySetting.tick(-481955291);
			this.quality.normalizeState(2025516355);
			this.detail.enforceLimit(-589398476);
			this.detailOption.normalizeState(2025516355);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.w(" + ')');
		}
	}

	/**
	 * Marks a toolkit setting active or inactive through assignActive, then normalizes everything
	 * with resetAll, as writeTo does for value writes.
	 */
	public void applyFlag(FlagNode flag, boolean active, int seed) {
		try {
			flag.assignActive(active, 540205631);
			this.resetAll(1345914902);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.g(" + ')');
		}
	}

	/**
	 * Returns the session's settings object itself, the same one getSettings returns; no copy is
	 * made here.
	 */
	public ToggleState2 getSettingsCopy(byte unused) {
		try {
			return this.settings;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.x(" + ')');
		}
	}

	/**
	 * The int argument selects nothing: the single context is returned, as getContext does.
	 */
	public Context3 getContextByIndex(int seed) {
		try {
			return this.context;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.m(" + ')');
		}
	}

	/**
	 * Loads from source. A null source or a null backing array gives all defaults. intKey survives
	 * in activeToolkit only when source holds a pre-23 layout that loads without error. Every other
	 * path rebuilds activeToolkit, either from selectedToolkit or as a forced default.
	 */
	public GameSession(ByteReader source, Context3 context, int intKey) {
		try {
			this.context = context;
			this.settings = new ToggleState2(
					client.maxMemory * -2030025095,
					client.processorCount * -1406861575,
					client.archName.indexOf("arm") != -1,
					LabelUtil.label.startsWith("win"));
			this.activeToolkit = new FlagNode(intKey, this);
			// Loading runs inside the constructor, so any failure the load does not handle itself
			// makes construction fail.
			this.loadFromStream(source, 1775638247);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.<init>(" + ')');
		}
	}

	/**
	 * Takes the same steps in the same order as ensureDefaults, without the wrapper around runtime
	 * failures. includeUnusedStates plays the force role: when true, every field is rebuilt,
	 * including activeToolkit from selectedToolkit. includeLevelSettings plays the loadAllSettings
	 * role.
	 */
	void ensureAll(boolean includeUnusedStates, boolean includeLevelSettings) {
		if (includeUnusedStates || null == this.menuState) {
			this.menuState = new CounterStateSimple(this);
		}

		if (includeUnusedStates || null == this.antiAliasing) {
			this.antiAliasing = new CounterState(this);
		}

		if (includeUnusedStates || null == this.skins) {
			this.skins = new CounterStateLimited(this);
		}

		// Built from antiAliasing's count, so antiAliasing must already be set by the step above.
		if (includeUnusedStates || null == this.counterAlt) {
			this.counterAlt = new CounterState(
					this.antiAliasing.getCount(1291091705), this);
		}

		if (includeUnusedStates || null == this.chat) {
			this.chat = new ToggleSetting(this);
		}

		if (includeUnusedStates || null == this.gamma) {
			this.gamma = new CycleController(this);
		}

		if (includeUnusedStates || null == this.quests) {
			this.quests = new RangeSetting(this);
		}

		if (includeUnusedStates || null == this.qualitySetting) {
			this.qualitySetting = new BoundsNode(this);
		}

		if (includeUnusedStates || null == this.fonts) {
			this.fonts = new SwitchFlagState(this);
		}

		if (includeUnusedStates || null == this.scripts) {
			this.scripts = new SwitchLevelState(this);
		}

		if (includeUnusedStates || null == this.itemList) {
			this.itemList = new CounterStateMode(this);
		}

		if (includeUnusedStates || null == this.keyMap) {
			this.keyMap = new SwitchNodeA(this);
		}

		if (includeUnusedStates || null == this.players) {
			this.players = new CounterStateBasic(this);
		}

		if (includeUnusedStates || null == this.maps) {
			this.maps = new IntCounter(this);
		}

		if (includeUnusedStates || null == this.zoneTable) {
			this.zoneTable = new ModeSlotD(this);
		}

		if (includeUnusedStates || null == this.strings) {
			this.strings = new BoundedSetting(this);
		}

		if (includeUnusedStates || null == this.timers) {
			this.timers = new CounterStateBinary(this);
		}

		if (includeUnusedStates || null == this.themes) {
			this.themes = new ModeSlotA(this);
		}

		if (includeUnusedStates || null == this.modelA) {
			this.modelA = new ModeSlotB(this);
		}

		if (includeUnusedStates || null == this.modelB) {
			this.modelB = new ModeSlotB(this.modelA.getStatus((byte) 38),
					this);
		}

		if (includeUnusedStates || null == this.animations) {
			this.animations = new StateSetting(this);
		}

		if (includeUnusedStates || null == this.effects) {
			this.effects = new SwitchNodeB(this);
		}

		if (includeUnusedStates || null == this.groups) {
			this.groups = new CounterStateToggle(this);
		}

		if (includeUnusedStates || null == this.tasks) {
			this.tasks = new MovementController(this);
		}

		if (includeUnusedStates || null == this.selectedToolkit) {
			this.selectedToolkit = new FlagNode(this);
		}

		// With includeUnusedStates false, an activeToolkit that is already set is kept, whatever
		// selectedToolkit holds.
		if (includeUnusedStates || null == this.activeToolkit) {
			this.activeToolkit = new FlagNode(this.selectedToolkit.getIndex(-325624986),
					this);
		}

		if (includeUnusedStates || null == this.sounds) {
			this.sounds = new LimitNode(this);
		}

		if (includeUnusedStates || null == this.routeA) {
			this.routeA = new CounterStateTriple(this);
		}

		if (includeUnusedStates || null == this.routeB) {
			this.routeB = new CounterStateTriple(
					this.routeA.currentValue((byte) 119), this);
		}

		if (includeUnusedStates || null == this.widgets) {
			this.widgets = new ValueSetting(this);
		}

		if (includeUnusedStates || null == this.params) {
			this.params = new SimpleSetting(this);
		}

		if (includeUnusedStates || null == this.fullMode) {
			this.fullMode = new ModeSlotC(this);
		}

		if (includeUnusedStates || null == this.friends) {
			this.friends = new NoopNode(this);
		}

		if (includeUnusedStates || null == this.benchmarkToolkit) {
			this.benchmarkToolkit = new ModeSelector(this);
		}

		if (includeUnusedStates || null == this.grids) {
			this.grids = new BoundedCounter(this);
		}

		if (includeUnusedStates || null == this.buffs) {
			this.buffs = new ModeSlotF(this);
		}

		if (includeUnusedStates || null == this.lights) {
			this.lights = new ModeSlotE(this);
		}

		// From here on, includeLevelSettings also forces a rebuild, discarding level values a
		// reader may have set.
		if (includeUnusedStates || includeLevelSettings || null == this.objectsA) {
			this.objectsA = new LevelSetting(this);
		}

		if (includeUnusedStates || includeLevelSettings || null == this.objectsC) {
			this.objectsC = new LevelSetting(this);
		}

		if (includeUnusedStates || includeLevelSettings || null == this.objectsB) {
			this.objectsB = new LevelSetting(this);
		}

		if (includeUnusedStates || includeLevelSettings || null == this.objectsE) {
			this.objectsE = new LevelSetting(this);
		}

		if (includeUnusedStates || includeLevelSettings || null == this.objectsD) {
			this.objectsD = new LevelSetting(this);
		}

		if (includeUnusedStates || includeLevelSettings || null == this.groupsAlt) {
			this.groupsAlt = new IntCell(this);
		}

		if (includeUnusedStates || null == this.ownAreaSounds) {
			this.ownAreaSounds = new IntCell(this);
		}

		if (includeUnusedStates || null == this.otherAreaSounds) {
			this.otherAreaSounds = new IntCell(this);
		}

		if (includeUnusedStates || null == this.primarySetting) {
			this.primarySetting = new IntCounter(this);
		}

		if (includeUnusedStates || null == this.quality) {
			this.quality = new IntCell(this);
		}

		if (includeUnusedStates || null == this.detail) {
			this.detail = new LimitNode(this);
		}

		if (includeUnusedStates || null == this.detailOption) {
			this.detailOption = new IntCell(this);
		}

		// Re-points the aliases at whatever objects the steps above left in place.
		this.shareNames();
	}

	/**
	 * Takes the same steps in the same order as ensureDefaults and ensureAll, and builds the same
	 * 49 fields that resetAll later dereferences.
	 */
	void ensureEverything(boolean includeUnusedStates, boolean includeLevelSettings) {
		if (includeUnusedStates || null == this.menuState) {
			this.menuState = new CounterStateSimple(this);
		}

		if (includeUnusedStates || null == this.antiAliasing) {
			this.antiAliasing = new CounterState(this);
		}

		if (includeUnusedStates || null == this.skins) {
			this.skins = new CounterStateLimited(this);
		}

		if (includeUnusedStates || null == this.counterAlt) {
			this.counterAlt = new CounterState(
					this.antiAliasing.getCount(1291091705), this);
		}

		if (includeUnusedStates || null == this.chat) {
			this.chat = new ToggleSetting(this);
		}

		if (includeUnusedStates || null == this.gamma) {
			this.gamma = new CycleController(this);
		}

		if (includeUnusedStates || null == this.quests) {
			this.quests = new RangeSetting(this);
		}

		if (includeUnusedStates || null == this.qualitySetting) {
			this.qualitySetting = new BoundsNode(this);
		}

		if (includeUnusedStates || null == this.fonts) {
			this.fonts = new SwitchFlagState(this);
		}

		if (includeUnusedStates || null == this.scripts) {
			this.scripts = new SwitchLevelState(this);
		}

		if (includeUnusedStates || null == this.itemList) {
			this.itemList = new CounterStateMode(this);
		}

		if (includeUnusedStates || null == this.keyMap) {
			this.keyMap = new SwitchNodeA(this);
		}

		if (includeUnusedStates || null == this.players) {
			this.players = new CounterStateBasic(this);
		}

		if (includeUnusedStates || null == this.maps) {
			this.maps = new IntCounter(this);
		}

		if (includeUnusedStates || null == this.zoneTable) {
			this.zoneTable = new ModeSlotD(this);
		}

		if (includeUnusedStates || null == this.strings) {
			this.strings = new BoundedSetting(this);
		}

		if (includeUnusedStates || null == this.timers) {
			this.timers = new CounterStateBinary(this);
		}

		if (includeUnusedStates || null == this.themes) {
			this.themes = new ModeSlotA(this);
		}

		if (includeUnusedStates || null == this.modelA) {
			this.modelA = new ModeSlotB(this);
		}

		// modelB follows modelA's status, so modelA is settled just before it.
		if (includeUnusedStates || null == this.modelB) {
			this.modelB = new ModeSlotB(this.modelA.getStatus((byte) 121),
					this);
		}

		if (includeUnusedStates || null == this.animations) {
			this.animations = new StateSetting(this);
		}

		if (includeUnusedStates || null == this.effects) {
			this.effects = new SwitchNodeB(this);
		}

		if (includeUnusedStates || null == this.groups) {
			this.groups = new CounterStateToggle(this);
		}

		if (includeUnusedStates || null == this.tasks) {
			this.tasks = new MovementController(this);
		}

		if (includeUnusedStates || null == this.selectedToolkit) {
			this.selectedToolkit = new FlagNode(this);
		}

		if (includeUnusedStates || null == this.activeToolkit) {
			this.activeToolkit = new FlagNode(this.selectedToolkit.getIndex(-981021127),
					this);
		}

		if (includeUnusedStates || null == this.sounds) {
			this.sounds = new LimitNode(this);
		}

		if (includeUnusedStates || null == this.routeA) {
			this.routeA = new CounterStateTriple(this);
		}

		if (includeUnusedStates || null == this.routeB) {
			this.routeB = new CounterStateTriple(
					this.routeA.currentValue((byte) 37), this);
		}

		if (includeUnusedStates || null == this.widgets) {
			this.widgets = new ValueSetting(this);
		}

		if (includeUnusedStates || null == this.params) {
			this.params = new SimpleSetting(this);
		}

		if (includeUnusedStates || null == this.fullMode) {
			this.fullMode = new ModeSlotC(this);
		}

		if (includeUnusedStates || null == this.friends) {
			this.friends = new NoopNode(this);
		}

		if (includeUnusedStates || null == this.benchmarkToolkit) {
			this.benchmarkToolkit = new ModeSelector(this);
		}

		if (includeUnusedStates || null == this.grids) {
			this.grids = new BoundedCounter(this);
		}

		if (includeUnusedStates || null == this.buffs) {
			this.buffs = new ModeSlotF(this);
		}

		if (includeUnusedStates || null == this.lights) {
			this.lights = new ModeSlotE(this);
		}

		if (includeUnusedStates || includeLevelSettings || null == this.objectsA) {
			this.objectsA = new LevelSetting(this);
		}

		if (includeUnusedStates || includeLevelSettings || null == this.objectsC) {
			this.objectsC = new LevelSetting(this);
		}

		if (includeUnusedStates || includeLevelSettings || null == this.objectsB) {
			this.objectsB = new LevelSetting(this);
		}

		if (includeUnusedStates || includeLevelSettings || null == this.objectsE) {
			this.objectsE = new LevelSetting(this);
		}

		if (includeUnusedStates || includeLevelSettings || null == this.objectsD) {
			this.objectsD = new LevelSetting(this);
		}

		// groupsAlt is grouped with the level settings and, like them, is rebuilt when
		// includeLevelSettings is true.
		if (includeUnusedStates || includeLevelSettings || null == this.groupsAlt) {
			this.groupsAlt = new IntCell(this);
		}

		if (includeUnusedStates || null == this.ownAreaSounds) {
			this.ownAreaSounds = new IntCell(this);
		}

		if (includeUnusedStates || null == this.otherAreaSounds) {
			this.otherAreaSounds = new IntCell(this);
		}

		if (includeUnusedStates || null == this.primarySetting) {
			this.primarySetting = new IntCounter(this);
		}

		if (includeUnusedStates || null == this.quality) {
			this.quality = new IntCell(this);
		}

		if (includeUnusedStates || null == this.detail) {
			this.detail = new LimitNode(this);
		}

		if (includeUnusedStates || null == this.detailOption) {
			this.detailOption = new IntCell(this);
		}

		// The aliases are updated last, after the final objects are in place.
		this.shareNames();
	}

	/**
	 * Reads the same pre-23 layout as initFromStream, in the same order and with the same revision
	 * gates. A failure here is not wrapped and reaches the caller directly. Derived fields and
	 * fields newer than revision 22 are left for an ensure pass.
	 */
	void readLegacy(ByteReader buf, int revision) {
		this.gamma = new CycleController(buf.getUnsignedByte((short) -25296), this);
		buf.position -= 1691894315;
		// A stored byte of 2 gives modelA 3: the value is always one above the byte.
		this.modelA = new ModeSlotB(buf.getUnsignedByte((short) -7134) + 1, this);
		this.keyMap = new SwitchNodeA(buf.getUnsignedByte((short) 3069), this);
		buf.position -= 1691894315;
		this.players = new CounterStateBasic(buf.getUnsignedByte((short) -7366), this);
		this.fonts = new SwitchFlagState(buf.getUnsignedByte((short) -17148), this);
		buf.getUnsignedByte((short) -24324);
		this.groups = new CounterStateToggle(buf.getUnsignedByte((short) -5202), this);
		int soundGroup = buf.getUnsignedByte((short) -4477);
		int group9 = 0;
		if (revision >= 17) {
			group9 = buf.getUnsignedByte((short) -3032);
		}

		// Below revision 17, group9 is 0, so the single byte decides; from 17 on, bytes 7 and 2
		// give 7.
		this.zoneTable = new ModeSlotD(soundGroup > group9 ? soundGroup : group9, this);
		boolean firstFlag = true;
		boolean secondFlag = true;
		if (revision >= 2) {
			firstFlag = buf.getUnsignedByte((short) 5337) == 1;
			if (revision >= 17) {
				secondFlag = buf.getUnsignedByte((short) -13173) == 1;
			}
		} else {
			firstFlag = buf.getUnsignedByte((short) -16047) == 1;
			buf.getUnsignedByte((short) -28493);
		}

		// From revision 17 on, flag bytes 1 and 1, 1 and 0, or 0 and 1 all give 1, and only bytes
		// that are both not 1 give 0.
		this.maps = new IntCounter(firstFlag | secondFlag ? 1 : 0, this);
		this.sounds = new LimitNode(buf.getUnsignedByte((short) -2991), this);
		this.scripts = new SwitchLevelState(buf.getUnsignedByte((short) -2097), this);
		this.antiAliasing = new CounterState(buf.getUnsignedByte((short) -14112), this);
		this.groupsAlt = new IntCell(buf.getUnsignedByte((short) -27613), this);
		this.objectsA = new LevelSetting(buf.getUnsignedByte((short) -12674), this);
		if (revision >= 20) {
			this.objectsB = new LevelSetting(buf.getUnsignedByte((short) 5546), this);
		} else {
			// Before revision 20, objectsB mirrors objectsA's level.
			this.objectsB = new LevelSetting(this.objectsA.getLevelAt(321477826), this);
		}

		this.objectsE = new LevelSetting(buf.getUnsignedByte((short) -799), this);
		this.objectsC = new LevelSetting(buf.getUnsignedByte((short) 1026), this);
		if (revision >= 21) {
			this.objectsD = new LevelSetting(buf.getUnsignedByte((short) -31155), this);
		} else {
			this.objectsD = new LevelSetting(this.objectsE.getLevelAt(245809352), this);
		}

		if (revision >= 1) {
			buf.getUnsignedShortBE(1780791789);
			buf.getUnsignedShortBE(1780791789);
		}

		if (revision >= 3 && revision < 6) {
			buf.getUnsignedByte((short) -22021);
		}

		if (revision >= 4) {
			this.themes = new ModeSlotA(buf.getUnsignedByte((short) -15539), this);
		}

		// A four-byte value consumed and dropped in every revision.
		buf.getIntBigEndian(1423004221);
		if (revision >= 6) {
			this.routeA = new CounterStateTriple(buf.getUnsignedByte((short) -1166), this);
		}

		if (revision >= 7) {
			this.benchmarkToolkit = new ModeSelector(buf.getUnsignedByte((short) -10532), this);
		}

		if (revision >= 8) {
			buf.getUnsignedByte((short) -19492);
		}

		if (revision >= 9) {
			this.quests = new RangeSetting(buf.getUnsignedByte((short) -6395), this);
		}

		if (revision >= 10) {
			this.chat = new ToggleSetting(buf.getUnsignedByte((short) -12059), this);
		}

		if (revision >= 11) {
			this.widgets = new ValueSetting(buf.getUnsignedByte((short) -15684), this);
		}

		if (revision >= 12) {
			// From revision 12 on, the later byte replaces the players object built above.
			this.players = new CounterStateBasic(buf.getUnsignedByte((short) -18358), this);
		}

		if (revision >= 13) {
			this.itemList = new CounterStateMode(buf.getUnsignedByte((short) -11064), this);
		}

		if (revision >= 14) {
			this.selectedToolkit = new FlagNode(buf.getUnsignedByte((short) -17489), this);
		}

		if (revision >= 15) {
			this.fullMode = new ModeSlotC(buf.getUnsignedByte((short) -21104), this);
		}

		if (revision >= 16) {
			this.tasks = new MovementController(buf.getUnsignedByte((short) -18092), this);
		}

		if (revision >= 18) {
			this.params = new SimpleSetting(buf.getUnsignedByte((short) -31155), this);
		}

		if (revision >= 19) {
			this.animations = new StateSetting(buf.getUnsignedByte((short) -6458), this);
		}

		if (revision >= 22) {
			this.friends = new NoopNode(buf.getUnsignedByte((short) -28585), this);
		}

	}

	/**
	 * Matches readLegacy byte for byte: the same reads, skips and revision gates, also without a
	 * wrapper, so either one reads the same data.
	 */
	void readLegacyAlt(ByteReader buf, int revision) {
		this.gamma = new CycleController(buf.getUnsignedByte((short) 3388), this);
		buf.position -= 1691894315;
		this.modelA = new ModeSlotB(buf.getUnsignedByte((short) 6282) + 1, this);
		this.keyMap = new SwitchNodeA(buf.getUnsignedByte((short) -22410), this);
		buf.position -= 1691894315;
		this.players = new CounterStateBasic(buf.getUnsignedByte((short) 6795), this);
		this.fonts = new SwitchFlagState(buf.getUnsignedByte((short) -3090), this);
		buf.getUnsignedByte((short) 145);
		this.groups = new CounterStateToggle(buf.getUnsignedByte((short) -5533), this);
		int soundGroup = buf.getUnsignedByte((short) -15136);
		int group9 = 0;
		if (revision >= 17) {
			group9 = buf.getUnsignedByte((short) 3424);
		}

		this.zoneTable = new ModeSlotD(soundGroup > group9 ? soundGroup : group9, this);
		boolean firstFlag = true;
		boolean secondFlag = true;
		if (revision >= 2) {
			firstFlag = buf.getUnsignedByte((short) -30301) == 1;
			if (revision >= 17) {
				secondFlag = buf.getUnsignedByte((short) -30280) == 1;
			}
		} else {
			firstFlag = buf.getUnsignedByte((short) -16803) == 1;
			buf.getUnsignedByte((short) 4166);
		}

		// Revisions 2 to 16 leave secondFlag true, so maps is always 1 for them.
		this.maps = new IntCounter(firstFlag | secondFlag ? 1 : 0, this);
		this.sounds = new LimitNode(buf.getUnsignedByte((short) -16546), this);
		this.scripts = new SwitchLevelState(buf.getUnsignedByte((short) -8988), this);
		this.antiAliasing = new CounterState(buf.getUnsignedByte((short) -3792), this);
		this.groupsAlt = new IntCell(buf.getUnsignedByte((short) 5809), this);
		this.objectsA = new LevelSetting(buf.getUnsignedByte((short) 68), this);
		if (revision >= 20) {
			this.objectsB = new LevelSetting(buf.getUnsignedByte((short) -17703), this);
		} else {
			this.objectsB = new LevelSetting(this.objectsA.getLevelAt(1523347380), this);
		}

		this.objectsE = new LevelSetting(buf.getUnsignedByte((short) 642), this);
		this.objectsC = new LevelSetting(buf.getUnsignedByte((short) -23259), this);
		if (revision >= 21) {
			this.objectsD = new LevelSetting(buf.getUnsignedByte((short) -4328), this);
		} else {
			// Before revision 21, objectsD mirrors objectsE's level, which is why objectsE is
			// built above.
			this.objectsD = new LevelSetting(this.objectsE.getLevelAt(1864095974), this);
		}

		if (revision >= 1) {
			buf.getUnsignedShortBE(1780791789);
			buf.getUnsignedShortBE(1780791789);
		}

		if (revision >= 3 && revision < 6) {
			buf.getUnsignedByte((short) 5952);
		}

		if (revision >= 4) {
			this.themes = new ModeSlotA(buf.getUnsignedByte((short) -14526), this);
		}

		// The same four-byte value, skipped in every legacy revision.
		buf.getIntBigEndian(595693436);
		if (revision >= 6) {
			this.routeA = new CounterStateTriple(buf.getUnsignedByte((short) 6345), this);
		}

		if (revision >= 7) {
			this.benchmarkToolkit = new ModeSelector(buf.getUnsignedByte((short) 5321), this);
		}

		if (revision >= 8) {
			buf.getUnsignedByte((short) 1955);
		}

		if (revision >= 9) {
			this.quests = new RangeSetting(buf.getUnsignedByte((short) -12361), this);
		}

		if (revision >= 10) {
			this.chat = new ToggleSetting(buf.getUnsignedByte((short) -21945), this);
		}

		if (revision >= 11) {
			this.widgets = new ValueSetting(buf.getUnsignedByte((short) 263), this);
		}

		if (revision >= 12) {
			// The second players byte, present from revision 12 on, wins over the first.
			this.players = new CounterStateBasic(buf.getUnsignedByte((short) -12529), this);
		}

		if (revision >= 13) {
			this.itemList = new CounterStateMode(buf.getUnsignedByte((short) 1123), this);
		}

		if (revision >= 14) {
			this.selectedToolkit = new FlagNode(buf.getUnsignedByte((short) 3345), this);
		}

		if (revision >= 15) {
			this.fullMode = new ModeSlotC(buf.getUnsignedByte((short) -2877), this);
		}

		if (revision >= 16) {
			this.tasks = new MovementController(buf.getUnsignedByte((short) -32703), this);
		}

		if (revision >= 18) {
			this.params = new SimpleSetting(buf.getUnsignedByte((short) -18290), this);
		}

		if (revision >= 19) {
			this.animations = new StateSetting(buf.getUnsignedByte((short) -6731), this);
		}

		if (revision >= 22) {
			this.friends = new NoopNode(buf.getUnsignedByte((short) -24494), this);
		}

	}

	/**
	 * Same as applyFlag without the wrapper: assignActive on the flag, then a full resetAll.
	 */
	public void applyPrimary(FlagNode flag, boolean active) {
		flag.assignActive(active, 540205631);
		this.resetAll(-400298838);
	}

	/**
	 * Same two steps; the flag passed decides which toolkit setting changes.
	 */
	public void applySecondary(FlagNode flag, boolean active) {
		flag.assignActive(active, 540205631);
		this.resetAll(883205055);
	}

	/**
	 * Same two steps again; a runtime failure is not wrapped.
	 */
	public void applyTertiary(FlagNode flag, boolean active) {
		flag.assignActive(active, 540205631);
		this.resetAll(1946993854);
	}

	/**
	 * The same 49 normalize calls in the same order as resetAll, without the wrapper; every field
	 * must be non-null first.
	 */
	void resetFields() {
		this.menuState.normalizeChecked(155599352);
		this.antiAliasing.reset(-1904502902);
		this.skins.clampChecked((byte) -17);
		this.counterAlt.reset(-1983617854);
		this.chat.validate(-1918284573);
		this.gamma.clampMode((byte) -18);
		this.quests.validate(1486306759);
		this.qualitySetting.enforceBounds(-524809437);
		this.fonts.snapLevel(-483304961);
		this.scripts.clampLevelTo(-746900467);
		this.itemList.normalizeChecked(1451660931);
		this.keyMap.clampState(-1486659152);
		this.players.normalizeChecked((byte) 8);
		this.maps.tick(-951285722);
		this.zoneTable.clampState(1779876454);
		this.strings.validate(1038813845);
		this.timers.normalizeChecked((byte) 1);
		this.themes.refreshMode((byte) 19);
		this.modelA.refreshState((short) -31794);
		// modelB is refreshed right after modelA, as in resetAll.
		this.modelB.refreshState((short) -3129);
		this.animations.validate(-1573657746);
		this.effects.enforceRange(-1251016973);
		this.groups.adjustChecked(1387904606);
		this.tasks.advance(424572525);
		this.selectedToolkit.clampState(1587221050);
		this.activeToolkit.clampState(1321440805);
		this.sounds.enforceLimit(-614860905);
		this.routeA.normalizeChecked(-2121539009);
		this.routeB.normalizeChecked(-2013755453);
		this.widgets.normalizeState(-2131945859);
		this.params.validate(357144745);
		this.fullMode.clampStateLater(-1994393922);
		this.friends.onUpdate(-1055508589);
		this.benchmarkToolkit.clampState(-1855965769);
		this.grids.clampValue(964015715);
		this.buffs.clampLowLater((byte) 104);
		this.lights.clampState((byte) 72);
		this.objectsA.clampLevel(696416349);
		this.objectsC.clampLevel(921100443);
		this.objectsB.clampLevel(855383487);
		this.objectsE.clampLevel(-1535371973);
		this.objectsD.clampLevel(1959605130);
		this.groupsAlt.normalizeState(-1249384238);
		// The unsaved settings are normalized last, with the same argument as groupsAlt.
		this.ownAreaSounds.normalizeState(-1249384238);
		this.otherAreaSounds.normalizeState(-1249384238);
		this.primarySetting.tick(-951285722);
		this.quality.normalizeState(-1249384238);
		this.detail.enforceLimit(-614860905);
		this.detailOption.normalizeState(-1249384238);
	}

	/**
	 * Another ensure pass with the same steps as ensureDefaults. includeAllSettings acts as force,
	 * and includeLevelSettings acts as loadAllSettings.
	 */
	void ensureAllOrdered(boolean includeAllSettings, boolean includeLevelSettings) {
		if (includeAllSettings || null == this.menuState) {
			this.menuState = new CounterStateSimple(this);
		}

		if (includeAllSettings || null == this.antiAliasing) {
			this.antiAliasing = new CounterState(this);
		}

		if (includeAllSettings || null == this.skins) {
			this.skins = new CounterStateLimited(this);
		}

		// counterAlt depends on antiAliasing, which the step above has settled.
		if (includeAllSettings || null == this.counterAlt) {
			this.counterAlt = new CounterState(
					this.antiAliasing.getCount(1291091705), this);
		}

		if (includeAllSettings || null == this.chat) {
			this.chat = new ToggleSetting(this);
		}

		if (includeAllSettings || null == this.gamma) {
			this.gamma = new CycleController(this);
		}

		if (includeAllSettings || null == this.quests) {
			this.quests = new RangeSetting(this);
		}

		if (includeAllSettings || null == this.qualitySetting) {
			this.qualitySetting = new BoundsNode(this);
		}

		if (includeAllSettings || null == this.fonts) {
			this.fonts = new SwitchFlagState(this);
		}

		if (includeAllSettings || null == this.scripts) {
			this.scripts = new SwitchLevelState(this);
		}

		if (includeAllSettings || null == this.itemList) {
			this.itemList = new CounterStateMode(this);
		}

		if (includeAllSettings || null == this.keyMap) {
			this.keyMap = new SwitchNodeA(this);
		}

		if (includeAllSettings || null == this.players) {
			this.players = new CounterStateBasic(this);
		}

		if (includeAllSettings || null == this.maps) {
			this.maps = new IntCounter(this);
		}

		if (includeAllSettings || null == this.zoneTable) {
			this.zoneTable = new ModeSlotD(this);
		}

		if (includeAllSettings || null == this.strings) {
			this.strings = new BoundedSetting(this);
		}

		if (includeAllSettings || null == this.timers) {
			this.timers = new CounterStateBinary(this);
		}

		if (includeAllSettings || null == this.themes) {
			this.themes = new ModeSlotA(this);
		}

		if (includeAllSettings || null == this.modelA) {
			this.modelA = new ModeSlotB(this);
		}

		if (includeAllSettings || null == this.modelB) {
			this.modelB = new ModeSlotB(this.modelA.getStatus((byte) 35),
					this);
		}

		if (includeAllSettings || null == this.animations) {
			this.animations = new StateSetting(this);
		}

		if (includeAllSettings || null == this.effects) {
			this.effects = new SwitchNodeB(this);
		}

		if (includeAllSettings || null == this.groups) {
			this.groups = new CounterStateToggle(this);
		}

		if (includeAllSettings || null == this.tasks) {
			this.tasks = new MovementController(this);
		}

		if (includeAllSettings || null == this.selectedToolkit) {
			this.selectedToolkit = new FlagNode(this);
		}

		// A non-null activeToolkit survives unless includeAllSettings is true.
		if (includeAllSettings || null == this.activeToolkit) {
			this.activeToolkit = new FlagNode(this.selectedToolkit.getIndex(-684540571),
					this);
		}

		if (includeAllSettings || null == this.sounds) {
			this.sounds = new LimitNode(this);
		}

		if (includeAllSettings || null == this.routeA) {
			this.routeA = new CounterStateTriple(this);
		}

		if (includeAllSettings || null == this.routeB) {
			this.routeB = new CounterStateTriple(
					this.routeA.currentValue((byte) 4), this);
		}

		if (includeAllSettings || null == this.widgets) {
			this.widgets = new ValueSetting(this);
		}

		if (includeAllSettings || null == this.params) {
			this.params = new SimpleSetting(this);
		}

		if (includeAllSettings || null == this.fullMode) {
			this.fullMode = new ModeSlotC(this);
		}

		if (includeAllSettings || null == this.friends) {
			this.friends = new NoopNode(this);
		}

		if (includeAllSettings || null == this.benchmarkToolkit) {
			this.benchmarkToolkit = new ModeSelector(this);
		}

		if (includeAllSettings || null == this.grids) {
			this.grids = new BoundedCounter(this);
		}

		if (includeAllSettings || null == this.buffs) {
			this.buffs = new ModeSlotF(this);
		}

		if (includeAllSettings || null == this.lights) {
			this.lights = new ModeSlotE(this);
		}

		// Level settings and groupsAlt are also rebuilt when includeLevelSettings alone is true.
		if (includeAllSettings || includeLevelSettings || null == this.objectsA) {
			this.objectsA = new LevelSetting(this);
		}

		if (includeAllSettings || includeLevelSettings || null == this.objectsC) {
			this.objectsC = new LevelSetting(this);
		}

		if (includeAllSettings || includeLevelSettings || null == this.objectsB) {
			this.objectsB = new LevelSetting(this);
		}

		if (includeAllSettings || includeLevelSettings || null == this.objectsE) {
			this.objectsE = new LevelSetting(this);
		}

		if (includeAllSettings || includeLevelSettings || null == this.objectsD) {
			this.objectsD = new LevelSetting(this);
		}

		if (includeAllSettings || includeLevelSettings || null == this.groupsAlt) {
			this.groupsAlt = new IntCell(this);
		}

		if (includeAllSettings || null == this.ownAreaSounds) {
			this.ownAreaSounds = new IntCell(this);
		}

		if (includeAllSettings || null == this.otherAreaSounds) {
			this.otherAreaSounds = new IntCell(this);
		}

		if (includeAllSettings || null == this.primarySetting) {
			this.primarySetting = new IntCounter(this);
		}

		if (includeAllSettings || null == this.quality) {
			this.quality = new IntCell(this);
		}

		if (includeAllSettings || null == this.detail) {
			this.detail = new LimitNode(this);
		}

		if (includeAllSettings || null == this.detailOption) {
			this.detailOption = new IntCell(this);
		}

		// The aliases follow the objects chosen above.
		this.shareNames();
	}

	/** Points each other name of a setting at the setting it names (see the fields above). */
	void shareNames() {
		// zoneTable has six other names. A write through any of them changes what saveState writes
		// for zoneTable.
		this.anisotropicFiltering = this.zoneTable;
		this.clientVars = this.zoneTable;
		this.filtering = this.zoneTable;
		this.flagKey = this.zoneTable;
		this.flagSetting = this.zoneTable;
		this.valueSetting = this.zoneTable;
		this.activeSetting = this.menuState;
		this.flickeringEffects = this.menuState;
		this.lookupTable = this.menuState;
		this.worldToggle = this.menuState;
		this.groundBlending = this.itemList;
		this.groundSetting = this.itemList;
		this.primary = this.itemList;
		this.scriptedOption = this.itemList;
		this.toggleSetting = this.itemList;
		this.transformTable = this.itemList;
		this.counter = this.antiAliasing;
		this.index = this.antiAliasing;
		this.sampling = this.antiAliasing;
		this.stateToggle = this.antiAliasing;
		this.store = this.antiAliasing;
		// worldSettings follows modelB, which saveState does not write, so a value set through it
		// is rebuilt from modelA on the next load.
		this.worldSettings = this.modelB;
		// routeB's seven aliases behave the same way: what they hold after a load is routeA's
		// value, not anything written through them.
		this.config = this.routeB;
		this.current = this.routeB;
		this.registry = this.routeB;
		this.settingsStore = this.routeB;
		this.slotSetting = this.routeB;
		this.windowMode = this.routeB;
		this.windowSettings = this.routeB;
		this.flag = this.gamma;
		this.id = this.gamma;
		this.editableOption = this.sounds;
		this.activeFlag = this.lights;
		this.entries = this.lights;
		this.extraUpdate = this.lights;
		this.fog = this.lights;
		this.activeKey = this.objectsB;
		this.brightness = this.objectsB;
		this.flagOption = this.objectsB;
		this.lookup = this.objectsB;
		this.entry = this.fonts;
		this.lightingDetail = this.fonts;
		this.lightingMode = this.fonts;
		this.optionKey = this.fonts;
		this.recordLookup = this.fonts;
		this.activeTarget = this.scripts;
		this.displaySettings = this.scripts;
		this.particles = this.scripts;
		this.SLOT_PREFERENCE = this.timers;
		this.shadowQuality = this.timers;
		this.stateOption = this.timers;
		this.currentSetting = this.keyMap;
		this.groundDecoration = this.keyMap;
		this.groundDecorations = this.keyMap;
		this.value = this.keyMap;
		this.cpuUsage = this.players;
		this.deviceOption = this.players;
		this.lastAction = this.players;
		this.activeEntry = this.themes;
		this.toggleOption = this.themes;
		this.graphicsPreset = this.strings;
		this.option = this.strings;
		this.settingsKey = this.qualitySetting;
		this.currentPlayer = this.modelA;
		// counterAlt's three aliases reload as antiAliasing's count.
		this.modeOption = this.counterAlt;
		this.numericSetting = this.counterAlt;
		this.queryOption = this.counterAlt;
		this.displayOption = this.animations;
		this.options = this.animations;
		this.bloom = this.effects;
		this.displayMode = this.effects;
		this.setting = this.effects;
		this.customCursors = this.groups;
		this.displayDefault = this.groups;
		this.stateValue = this.groups;
		this.worldState = this.quests;
		this.syncMode = this.chat;
		this.ambientOcclusion = this.skins;
		this.characterShadows = this.maps;
		this.groundShadows = this.maps;
		this.shadowSetting = this.maps;
		this.volumetricLighting = this.grids;
		this.depthOfField = this.buffs;
		this.sizeSetting = this.routeA;
		this.colours = this.objectsC;
		this.colorSetting = this.objectsD;
		this.fadeLevel = this.objectsE;
		this.textureDetail = this.tasks;
		// dynamicLighting shares groupsAlt, so a value stored through it survives a load only from
		// revision 32 on.
		this.dynamicLighting = this.groupsAlt;
		this.renderState = this.objectsA;
		this.soundSettings = this.objectsA;
		// quality's three aliases share an unsaved setting, so their values are lost on save.
		this.animationLevel = this.quality;
		this.animationOption = this.quality;
		this.sceneOption = this.quality;
	}

	public ToggleState2 getSettings() {
		return this.settings;
	}

	/**
	 * Falls back to CODE_MINUS_2 when Tier.cacheHolder is unset; otherwise it returns that holder
	 * unchanged.
	 */
	public static EnumCode getActive(byte seed) {
		try {
			return Tier.cacheHolder == null
					? EnumCode.CODE_MINUS_2
					: Tier.cacheHolder;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.s(" + ')');
		}
	}

	/**
	 * Stores a new session key, string and flag in StreamLoader and then moves the client to game
	 * state 10. It does nothing at all when AccessChecker.canUseFeature refuses.
	 */
	public static void setCurrentSession(int intKey, String stringKey,
			boolean boolKey, int seed) {
		try {
			if (!AccessChecker.canUseFeature((byte) 10)) {
				return;
			}

			// The session id is replaced with a fixed value only when intKey differs from userHash
			// multiplied by the constant; an equal key keeps the current session id.
			if (intKey != StreamLoader.userHash * 1559793849) {
				StreamLoader.sessionId = 8904372590687535781L;
			}

			StreamLoader.userHash = intKey * 75920777;
			StreamLoader.inputCode = stringKey;
			StreamLoader.broadcast = boolKey;
			// The state change comes last, after all three StreamLoader fields hold the new
			// values.
			client.setGameState(10, -1456997712);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"aiu.x(" + ')');
		}
	}
	/** Writes one option and normalizes all settings again: writeTo under the name the settings presets use. */
	public void setOption(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	/** setOption with the value given as a flag (1 when true, 0 when false), as the option script op passes it. */
	public void setOption(SettingBase option, boolean value, int seed) {
		writeTo(option, value ? 1 : 0, seed);
	}

	/** The settings serialized for saving: saveState under the name its callers use. */
	public ByteReader encode(int seed) {
		return saveState(seed);
	}

	/**
	 * The machine settings (ToggleState2: the first value compared with 245, the second the count
	 * compared with 1): getSettingsCopy under the name the setting classes call.
	 */
	public ToggleState2 getEnvironment(byte dummy) {
		return getSettingsCopy(dummy);
	}
	/** Writes one setting and normalizes all settings again: writeTo under the names its callers use. */
	public void set(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	/**
	 * Like the other names here, this reaches writeValue on the setting passed in; the setting
	 * object, not the method name, decides which value changes.
	 */
	public void setValue(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	public void setDetail(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	public void write(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	/**
	 * A mode switch is stored like any other value, so the new number goes through resetAll along
	 * with the rest.
	 */
	public void switchMode(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	public void setSlot(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	public void setRouteEntry(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	public void apply(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	public void update(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	public void setSetting(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	/**
	 * Takes an int, not a boolean; a caller holding true or false can use the boolean setOption,
	 * which maps it to 1 or 0.
	 */
	public void setFlag(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}

	/** Sets the active mark of a toolkit setting and normalizes all settings: applyFlag under its callers' names. */
	public void refreshOption(FlagNode flag, boolean active, int seed) {
		applyFlag(flag, active, seed);
	}

	/**
	 * Passes active to assignActive unchanged; applyFlag then runs resetAll.
	 */
	public void setLocked(FlagNode flag, boolean active, int seed) {
		applyFlag(flag, active, seed);
	}

	/** The settings serialized in the revision 34 layout (saveState), as the error report and the ring log take them. */
	public ByteReader createReport(int seed) {
		return saveState(seed);
	}

	/**
	 * Each call builds a new buffer, so a snapshot does not change when settings are written
	 * later.
	 */
	public ByteReader snapshot(int seed) {
		return saveState(seed);
	}

	/**
	 * Mode changes take the same path as any value: writeValue on the setting, then a full
	 * resetAll pass.
	 */
	public void setMode(SettingBase option, int value, int seed) {
		writeTo(option, value, seed);
	}
}
