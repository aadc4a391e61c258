/*
 * Defines each kind of packet the server sends as a shared constant holding a scaled id and
 * payload size, and opcodeTable gathers all of them into one array whose index is the id. A
 * constant is built once during class initialisation and its two final fields never change
 * afterwards, so every reader sees the same values. Every constant here passes size -2, so each
 * kind in this table reads a two-byte length before its payload. Ids run without gaps from 0 to
 * 179, which lets an opcode read from the stream pick its kind by plain array indexing.
 */
package unnamed;

/**
 * One kind of packet the server sends: its id, the index the opcode read from the stream selects in
 * opcodeTable, and its payload size (-1: one size byte follows, -2: two size bytes follow, otherwise
 * that many bytes). The tree keeps no id/size table for these kinds: each constant takes the index
 * of its first use in the packet handler and a two-byte size prefix, until the real table is known.
 */
public class ServerOpcode {

	/** Read as {@code id * -834986323}. */
	public final int id;

	/** Read as {@code size * -275452477}; SceneLoader folds that with ClientHandle.packetSize's inverse into -1401352247. */
	public final int size;

	/**
	 * Takes the plain id and size and stores each multiplied by a fixed constant in wrapping
	 * 32-bit int arithmetic, so neither field ever holds the plain number; code that reads a field
	 * must apply the read multiplier given in that field's comment rather than use the value
	 * directly.
	 */
	ServerOpcode(int id, int size) {
		// Id 0 stores 0 whatever the multiplier, so FRIENDS_CHAT_DELTA's id field reads as 0
		// directly; id 1 stores -1583483611 itself; id 2 gives -3166967222, which wraps by adding
		// 4294967296 to 1128000074.
		this.id = id * -1583483611;
		// With the size -2 that every constant here passes, the product -2 * 1482517227 =
		// -2965034454 wraps to 1329932842, so every kind shares that same stored size value; a
		// kind built with -1 or a plain byte count would store a different value here.
		this.size = size * 1482517227;
	}

	/**
	 * Ids start at 0 here and rise by exactly one per constant down to QUICK_CHAT_DATA; the
	 * position of each constant in opcodeTable must equal its id, so a new kind needs the next
	 * unused id and must be appended to the array in that same place.
	 */
	static final ServerOpcode FRIENDS_CHAT_DELTA = new ServerOpcode(0, -2);
	/**
	 * Id 1, the first constant whose stored id differs from its plain id, since 1 * -1583483611 is
	 * the multiplier itself.
	 */
	static final ServerOpcode LOGOUT_MESSAGE = new ServerOpcode(1, -2);
	/**
	 * Id 2, stored as 1128000074 after the 32-bit wrap.
	 */
	static final ServerOpcode CHAT_FILTER_PUBLIC = new ServerOpcode(2, -2);
	static final ServerOpcode OPEN_NPC_SUB = new ServerOpcode(3, -2);
	static final ServerOpcode PLAY_SONG = new ServerOpcode(4, -2);
	static final ServerOpcode SET_COMPONENT_NPC_HEAD = new ServerOpcode(5, -2);
	static final ServerOpcode PUBLIC_CHAT = new ServerOpcode(6, -2);
	static final ServerOpcode CAMERA_UPDATE = new ServerOpcode(7, -2);
	static final ServerOpcode CHAT_FILTER_TRADE = new ServerOpcode(8, -2);
	static final ServerOpcode INVENTORY_RESET = new ServerOpcode(9, -2);
	static final ServerOpcode CLOSE_SUB = new ServerOpcode(10, -2);
	static final ServerOpcode SET_COMPONENT_ANGLE = new ServerOpcode(11, -2);
	static final ServerOpcode PLAY_JINGLE = new ServerOpcode(12, -2);
	static final ServerOpcode OPEN_PLAYER_SUB = new ServerOpcode(13, -2);
	static final ServerOpcode CLAN_SETTINGS_DELTA = new ServerOpcode(14, -2);
	static final ServerOpcode PRIVATE_MESSAGE = new ServerOpcode(15, -2);
	static final ServerOpcode OPEN_ROOT = new ServerOpcode(16, -2);
	static final ServerOpcode NPC_APPEARANCE = new ServerOpcode(17, -2);
	static final ServerOpcode SET_LOBBY_WORLD = new ServerOpcode(18, -2);
	static final ServerOpcode RECONNECT = new ServerOpcode(19, -2);
	static final ServerOpcode ZONE_BASE = new ServerOpcode(20, -2);
	static final ServerOpcode MUSIC_VOLUME = new ServerOpcode(21, -2);
	static final ServerOpcode EFFECTS_VOLUME = new ServerOpcode(22, -2);
	static final ServerOpcode SET_COMPONENT_POSITION = new ServerOpcode(23, -2);
	static final ServerOpcode CAMERA_SHAKE = new ServerOpcode(24, -2);
	static final ServerOpcode ZONE_LOC_ADD = new ServerOpcode(25, -2);
	static final ServerOpcode LOGOUT = new ServerOpcode(26, -2);
	static final ServerOpcode CLAN_CHANNEL_QUICK_MESSAGE = new ServerOpcode(27, -2);
	static final ServerOpcode SOUND_AT_TIME = new ServerOpcode(28, -2);
	static final ServerOpcode SOUND_EFFECT = new ServerOpcode(29, -2);
	static final ServerOpcode SET_COMPONENT_ALPHA = new ServerOpcode(30, -2);
	static final ServerOpcode VARP_SMALL = new ServerOpcode(31, -2);
	static final ServerOpcode AREA_VOLUME = new ServerOpcode(32, -2);
	static final ServerOpcode SPOT_ANIM = new ServerOpcode(33, -2);
	static final ServerOpcode INVENTORY_FULL = new ServerOpcode(34, -2);
	static final ServerOpcode CLAN_VARS_CLEAR = new ServerOpcode(35, -2);
	static final ServerOpcode CLOSE_CONNECTION = new ServerOpcode(36, -2);
	static final ServerOpcode CLAN_VARS_RESET = new ServerOpcode(37, -2);
	static final ServerOpcode SET_COMPONENT_CAMERA = new ServerOpcode(38, -2);
	static final ServerOpcode LOC_ANIM = new ServerOpcode(39, -2);
	static final ServerOpcode SET_COMPONENT_HIDDEN = new ServerOpcode(40, -2);
	static final ServerOpcode ZONE_UPDATES = new ServerOpcode(41, -2);
	/**
	 * Id 42; like each other kind here it takes the two-byte length prefix, so its payload length
	 * comes from the stream and not from this table.
	 */
	static final ServerOpcode SET_GAME_WORLD = new ServerOpcode(42, -2);
	static final ServerOpcode SET_MEMBERS_FLAG = new ServerOpcode(43, -2);
	static final ServerOpcode SET_COMPONENT_ITEM = new ServerOpcode(44, -2);
	static final ServerOpcode HINT_ICON = new ServerOpcode(45, -2);
	static final ServerOpcode SET_COMPONENT_ANGLE_ALT = new ServerOpcode(46, -2);
	static final ServerOpcode SET_COMPONENT_SCROLL = new ServerOpcode(47, -2);
	static final ServerOpcode UPDATE_STAT = new ServerOpcode(48, -2);
	static final ServerOpcode RUN_ENABLED = new ServerOpcode(49, -2);
	static final ServerOpcode SONG_FADE = new ServerOpcode(50, -2);
	static final ServerOpcode TILE_COLOUR = new ServerOpcode(51, -2);
	static final ServerOpcode ZONE_CLEAR = new ServerOpcode(52, -2);
	static final ServerOpcode ZONE_LOC_DEL = new ServerOpcode(53, -2);
	static final ServerOpcode SET_PLAYER_ICON = new ServerOpcode(54, -2);
	static final ServerOpcode SOUND_EFFECT_ALT = new ServerOpcode(55, -2);
	static final ServerOpcode MOVE_SUB = new ServerOpcode(56, -2);
	static final ServerOpcode SET_COMPONENT_TEXT = new ServerOpcode(57, -2);
	static final ServerOpcode PRIVATE_QUICK_MESSAGE = new ServerOpcode(58, -2);
	static final ServerOpcode ZONE_LOC_ANIM = new ServerOpcode(59, -2);
	static final ServerOpcode ZONE_OBJ_ADD = new ServerOpcode(60, -2);
	static final ServerOpcode CHECKSUM_PAYLOAD = new ServerOpcode(61, -2);
	/**
	 * Id 62; its size, like every other here, is the two-byte prefix value, so the table itself
	 * gives no fixed length for any kind.
	 */
	static final ServerOpcode NO_OP_STOP = new ServerOpcode(62, -2);
	static final ServerOpcode HINT_ARROW = new ServerOpcode(63, -2);
	static final ServerOpcode AMBIENT_LEVEL = new ServerOpcode(64, -2);
	static final ServerOpcode ZONE_OBJ_DEL = new ServerOpcode(65, -2);
	static final ServerOpcode ZONE_OBJ_COUNT = new ServerOpcode(66, -2);
	static final ServerOpcode ZONE_PROJECTILE = new ServerOpcode(67, -2);
	static final ServerOpcode ZONE_MAP_ANIM = new ServerOpcode(68, -2);
	static final ServerOpcode FRIENDS_CHAT_MESSAGE = new ServerOpcode(69, -2);
	static final ServerOpcode MINIMAP_ENABLE = new ServerOpcode(70, -2);
	static final ServerOpcode SET_MINIMAP_FLAG = new ServerOpcode(71, -2);
	static final ServerOpcode ZONE_SOUND_AREA = new ServerOpcode(72, -2);
	static final ServerOpcode SET_COMPONENT_TEXT_ALT = new ServerOpcode(73, -2);
	static final ServerOpcode LOCAL_PLAYER_APPEARANCE = new ServerOpcode(74, -2);
	/**
	 * Id 75; declared and listed in opcodeTable at the same position as every other kind, so
	 * removing or reordering any constant shifts the index of every kind after it.
	 */
	static final ServerOpcode NO_OP = new ServerOpcode(75, -2);
	static final ServerOpcode OPEN_LOC_SUB = new ServerOpcode(76, -2);
	static final ServerOpcode SET_COMPONENT_PLAYER_HEAD = new ServerOpcode(77, -2);
	static final ServerOpcode CLAN_VAR = new ServerOpcode(78, -2);
	static final ServerOpcode OPEN_URL_SIMPLE = new ServerOpcode(79, -2);
	static final ServerOpcode START_BACKGROUND_TASK = new ServerOpcode(80, -2);
	static final ServerOpcode CHAT_FILTER_PRIVATE = new ServerOpcode(81, -2);
	static final ServerOpcode PRIVATE_MESSAGE_FROM_STAFF = new ServerOpcode(82, -2);
	static final ServerOpcode GAME_MESSAGE = new ServerOpcode(83, -2);
	static final ServerOpcode OPEN_OBJ_SUB = new ServerOpcode(84, -2);
	static final ServerOpcode NPC_RECOLOUR = new ServerOpcode(85, -2);
	static final ServerOpcode CLAN_CHANNEL_MESSAGE = new ServerOpcode(86, -2);
	static final ServerOpcode STOP_ALL_SOUNDS = new ServerOpcode(87, -2);
	static final ServerOpcode MINIMAP_DISABLE = new ServerOpcode(88, -2);
	static final ServerOpcode CLAN_CHANNEL_SYSTEM_MESSAGE = new ServerOpcode(89, -2);
	static final ServerOpcode FRIEND_LIST_LOADED = new ServerOpcode(90, -2);
	static final ServerOpcode SET_COMPONENT_FLAG = new ServerOpcode(91, -2);
	static final ServerOpcode RESET_COMPONENT_ANIMS = new ServerOpcode(92, -2);
	static final ServerOpcode COMPONENT_SETTINGS = new ServerOpcode(93, -2);
	static final ServerOpcode SET_COMPONENT_OBJECT = new ServerOpcode(94, -2);
	static final ServerOpcode BROADCAST_MESSAGE = new ServerOpcode(95, -2);
	static final ServerOpcode SET_WORLD_MESSAGE = new ServerOpcode(96, -2);
	static final ServerOpcode CLAN_CHANNEL_FULL = new ServerOpcode(97, -2);
	static final ServerOpcode SETTING_CHANGED = new ServerOpcode(98, -2);
	static final ServerOpcode SET_COMPONENT_MODEL_VIEW = new ServerOpcode(99, -2);
	static final ServerOpcode SET_COMPONENT_ANIM = new ServerOpcode(100, -2);
	static final ServerOpcode CLAN_CHANNEL_MEMBER_VARS = new ServerOpcode(101, -2);
	static final ServerOpcode ZONE_LOC_CUSTOMISE = new ServerOpcode(102, -2);
	static final ServerOpcode COMPONENT_TARGET_SETTINGS = new ServerOpcode(103, -2);
	static final ServerOpcode RUN_SCRIPT = new ServerOpcode(104, -2);
	static final ServerOpcode AMBIENT_SOUND = new ServerOpcode(105, -2);
	static final ServerOpcode OPEN_URL_ENCODED = new ServerOpcode(106, -2);
	static final ServerOpcode REFRESH_ROOT = new ServerOpcode(107, -2);
	static final ServerOpcode SET_COMPONENT_EMPTY_MODEL = new ServerOpcode(108, -2);
	static final ServerOpcode SET_COMPONENT_LOCAL_PLAYER = new ServerOpcode(109, -2);
	static final ServerOpcode OPEN_TILE_SUB = new ServerOpcode(110, -2);
	static final ServerOpcode REGION_UPDATE = new ServerOpcode(111, -2);
	static final ServerOpcode VARBIT_LARGE = new ServerOpcode(112, -2);
	static final ServerOpcode SET_COMPONENT_SPRITE = new ServerOpcode(113, -2);
	static final ServerOpcode CHAT_SETTINGS = new ServerOpcode(114, -2);
	static final ServerOpcode REBUILD_NORMAL = new ServerOpcode(115, -2);
	static final ServerOpcode MINIMAP_STATE = new ServerOpcode(116, -2);
	static final ServerOpcode CLEAR_ENTITY_ANIMS = new ServerOpcode(117, -2);
	static final ServerOpcode RESET_GAME_STATE = new ServerOpcode(118, -2);
	static final ServerOpcode SET_COMPONENT_COLOUR_ALT = new ServerOpcode(119, -2);
	static final ServerOpcode IGNORE_LIST = new ServerOpcode(120, -2);
	static final ServerOpcode SONG_CROSSFADE = new ServerOpcode(121, -2);
	static final ServerOpcode SET_COMPONENT_FONT = new ServerOpcode(122, -2);
	static final ServerOpcode CLAN_CHANNEL_DELTA = new ServerOpcode(123, -2);
	static final ServerOpcode ENVIRONMENT = new ServerOpcode(124, -2);
	static final ServerOpcode QUICK_CHAT_BROADCAST = new ServerOpcode(125, -2);
	static final ServerOpcode SYSTEM_UPDATE = new ServerOpcode(126, -2);
	static final ServerOpcode SET_CLIPBOARD = new ServerOpcode(127, -2);
	static final ServerOpcode SHUTDOWN_AUDIO = new ServerOpcode(128, -2);
	static final ServerOpcode CUTSCENE = new ServerOpcode(129, -2);
	static final ServerOpcode CAMERA_MODES = new ServerOpcode(130, -2);
	static final ServerOpcode CARRY_WEIGHT = new ServerOpcode(131, -2);
	static final ServerOpcode SET_GAME_STATE = new ServerOpcode(132, -2);
	static final ServerOpcode RESET_VARPS = new ServerOpcode(133, -2);
	static final ServerOpcode SET_COMPONENT_TEXT_INT = new ServerOpcode(134, -2);
	static final ServerOpcode PLAYER_OPTION = new ServerOpcode(135, -2);
	static final ServerOpcode SET_COMPONENT_COLOURS = new ServerOpcode(136, -2);
	static final ServerOpcode SET_COMPONENT_SCROLL_POSITION = new ServerOpcode(137, -2);
	static final ServerOpcode ZONE_OBJ_REVEAL = new ServerOpcode(138, -2);
	static final ServerOpcode ZONE_LOC_PREFETCH = new ServerOpcode(139, -2);
	static final ServerOpcode SET_COMPONENT_HIDDEN_FLAG = new ServerOpcode(140, -2);
	static final ServerOpcode LOADING_TEXT = new ServerOpcode(141, -2);
	static final ServerOpcode SECONDARY_APPEARANCE = new ServerOpcode(142, -2);
	static final ServerOpcode NPC_UPDATE = new ServerOpcode(143, -2);
	static final ServerOpcode PING = new ServerOpcode(144, -2);
	static final ServerOpcode VARBIT_SMALL = new ServerOpcode(145, -2);
	static final ServerOpcode RUN_ENERGY = new ServerOpcode(146, -2);
	static final ServerOpcode CLAN_LIST_FULL = new ServerOpcode(147, -2);
	static final ServerOpcode AREA_SOUND = new ServerOpcode(148, -2);
	static final ServerOpcode SET_COMPONENT_MODEL_OFFSET = new ServerOpcode(149, -2);
	static final ServerOpcode WATCHED_VALUE = new ServerOpcode(150, -2);
	static final ServerOpcode FRIENDS_CHAT_QUICK_MESSAGE = new ServerOpcode(151, -2);
	static final ServerOpcode SET_COMPONENT_SIZE = new ServerOpcode(152, -2);
	static final ServerOpcode VOICE_LEVEL = new ServerOpcode(153, -2);
	static final ServerOpcode WORLD_STATE = new ServerOpcode(154, -2);
	static final ServerOpcode CLAN_SETTINGS_FULL = new ServerOpcode(155, -2);
	static final ServerOpcode INVENTORY_PARTIAL = new ServerOpcode(156, -2);
	static final ServerOpcode SET_COMPONENT_LOCAL_PLAYER_HEAD = new ServerOpcode(157, -2);
	static final ServerOpcode MAP_FLAG = new ServerOpcode(158, -2);
	static final ServerOpcode PRIVATE_MESSAGE_ECHO = new ServerOpcode(159, -2);
	static final ServerOpcode PROJECTILE = new ServerOpcode(160, -2);
	static final ServerOpcode SET_COMPONENT_MODEL_ALT = new ServerOpcode(161, -2);
	static final ServerOpcode VARP_LARGE = new ServerOpcode(162, -2);
	static final ServerOpcode CAMERA_ANGLE_OFFSET = new ServerOpcode(163, -2);
	static final ServerOpcode OPEN_URL = new ServerOpcode(164, -2);
	static final ServerOpcode CLAN_LIST_UPDATE = new ServerOpcode(165, -2);
	static final ServerOpcode COMPONENT_EVENT_MASKS = new ServerOpcode(166, -2);
	static final ServerOpcode ZONE_TEXT = new ServerOpcode(167, -2);
	static final ServerOpcode CHAT_FILTER_CLAN = new ServerOpcode(168, -2);
	static final ServerOpcode SET_COMPONENT_GRAPHIC = new ServerOpcode(169, -2);
	static final ServerOpcode AUDIO_SOURCE = new ServerOpcode(170, -2);
	static final ServerOpcode FRIEND_LIST = new ServerOpcode(171, -2);
	static final ServerOpcode FRIENDS_CHAT_FULL = new ServerOpcode(172, -2);
	static final ServerOpcode PLAY_VOICE = new ServerOpcode(173, -2);
	static final ServerOpcode SET_COMPONENT_MODEL_ROTATION = new ServerOpcode(174, -2);
	static final ServerOpcode ZONE_LOC_ADD_CHANGE = new ServerOpcode(175, -2);
	static final ServerOpcode URL_PROMPT_STATE = new ServerOpcode(176, -2);
	static final ServerOpcode REBUILD_DYNAMIC = new ServerOpcode(177, -2);
	static final ServerOpcode SET_COMPONENT_ZOOM = new ServerOpcode(178, -2);
	/**
	 * The last kind, id 179, so opcodeTable has 180 entries; an opcode of 180 or more, or a
	 * negative one, lies outside the array.
	 */
	static final ServerOpcode QUICK_CHAT_DATA = new ServerOpcode(179, -2);

	/** Every kind, indexed by its id. */
	static ServerOpcode[] opcodeTable(byte dummy) {
		// Builds a new array on each call, in declaration order, so index n holds the kind made
		// with id n; since the method runs only after class initialisation, every constant is
		// already built and no entry is null, and a caller that changes its copy does not affect
		// another caller's.
		return new ServerOpcode[] {FRIENDS_CHAT_DELTA, LOGOUT_MESSAGE, CHAT_FILTER_PUBLIC, OPEN_NPC_SUB, PLAY_SONG, SET_COMPONENT_NPC_HEAD, PUBLIC_CHAT, CAMERA_UPDATE, CHAT_FILTER_TRADE, INVENTORY_RESET, CLOSE_SUB, SET_COMPONENT_ANGLE, PLAY_JINGLE, OPEN_PLAYER_SUB, CLAN_SETTINGS_DELTA, PRIVATE_MESSAGE, OPEN_ROOT, NPC_APPEARANCE, SET_LOBBY_WORLD, RECONNECT, ZONE_BASE, MUSIC_VOLUME, EFFECTS_VOLUME, SET_COMPONENT_POSITION, CAMERA_SHAKE, ZONE_LOC_ADD, LOGOUT, CLAN_CHANNEL_QUICK_MESSAGE, SOUND_AT_TIME, SOUND_EFFECT, SET_COMPONENT_ALPHA, VARP_SMALL, AREA_VOLUME, SPOT_ANIM, INVENTORY_FULL, CLAN_VARS_CLEAR, CLOSE_CONNECTION, CLAN_VARS_RESET, SET_COMPONENT_CAMERA, LOC_ANIM, SET_COMPONENT_HIDDEN, ZONE_UPDATES, SET_GAME_WORLD, SET_MEMBERS_FLAG, SET_COMPONENT_ITEM, HINT_ICON, SET_COMPONENT_ANGLE_ALT, SET_COMPONENT_SCROLL, UPDATE_STAT, RUN_ENABLED, SONG_FADE, TILE_COLOUR, ZONE_CLEAR, ZONE_LOC_DEL, SET_PLAYER_ICON, SOUND_EFFECT_ALT, MOVE_SUB, SET_COMPONENT_TEXT, PRIVATE_QUICK_MESSAGE, ZONE_LOC_ANIM, ZONE_OBJ_ADD, CHECKSUM_PAYLOAD, NO_OP_STOP, HINT_ARROW, AMBIENT_LEVEL, ZONE_OBJ_DEL, ZONE_OBJ_COUNT, ZONE_PROJECTILE, ZONE_MAP_ANIM, FRIENDS_CHAT_MESSAGE, MINIMAP_ENABLE, SET_MINIMAP_FLAG, ZONE_SOUND_AREA, SET_COMPONENT_TEXT_ALT, LOCAL_PLAYER_APPEARANCE, NO_OP, OPEN_LOC_SUB, SET_COMPONENT_PLAYER_HEAD, CLAN_VAR, OPEN_URL_SIMPLE, START_BACKGROUND_TASK, CHAT_FILTER_PRIVATE, PRIVATE_MESSAGE_FROM_STAFF, GAME_MESSAGE, OPEN_OBJ_SUB, NPC_RECOLOUR, CLAN_CHANNEL_MESSAGE, STOP_ALL_SOUNDS, MINIMAP_DISABLE, CLAN_CHANNEL_SYSTEM_MESSAGE, FRIEND_LIST_LOADED, SET_COMPONENT_FLAG, RESET_COMPONENT_ANIMS, COMPONENT_SETTINGS, SET_COMPONENT_OBJECT, BROADCAST_MESSAGE, SET_WORLD_MESSAGE, CLAN_CHANNEL_FULL, SETTING_CHANGED, SET_COMPONENT_MODEL_VIEW, SET_COMPONENT_ANIM, CLAN_CHANNEL_MEMBER_VARS, ZONE_LOC_CUSTOMISE, COMPONENT_TARGET_SETTINGS, RUN_SCRIPT, AMBIENT_SOUND, OPEN_URL_ENCODED, REFRESH_ROOT, SET_COMPONENT_EMPTY_MODEL, SET_COMPONENT_LOCAL_PLAYER, OPEN_TILE_SUB, REGION_UPDATE, VARBIT_LARGE, SET_COMPONENT_SPRITE, CHAT_SETTINGS, REBUILD_NORMAL, MINIMAP_STATE, CLEAR_ENTITY_ANIMS, RESET_GAME_STATE, SET_COMPONENT_COLOUR_ALT, IGNORE_LIST, SONG_CROSSFADE, SET_COMPONENT_FONT, CLAN_CHANNEL_DELTA, ENVIRONMENT, QUICK_CHAT_BROADCAST, SYSTEM_UPDATE, SET_CLIPBOARD, SHUTDOWN_AUDIO, CUTSCENE, CAMERA_MODES, CARRY_WEIGHT, SET_GAME_STATE, RESET_VARPS, SET_COMPONENT_TEXT_INT, PLAYER_OPTION, SET_COMPONENT_COLOURS, SET_COMPONENT_SCROLL_POSITION, ZONE_OBJ_REVEAL, ZONE_LOC_PREFETCH, SET_COMPONENT_HIDDEN_FLAG, LOADING_TEXT, SECONDARY_APPEARANCE, NPC_UPDATE, PING, VARBIT_SMALL, RUN_ENERGY, CLAN_LIST_FULL, AREA_SOUND, SET_COMPONENT_MODEL_OFFSET, WATCHED_VALUE, FRIENDS_CHAT_QUICK_MESSAGE, SET_COMPONENT_SIZE, VOICE_LEVEL, WORLD_STATE, CLAN_SETTINGS_FULL, INVENTORY_PARTIAL, SET_COMPONENT_LOCAL_PLAYER_HEAD, MAP_FLAG, PRIVATE_MESSAGE_ECHO, PROJECTILE, SET_COMPONENT_MODEL_ALT, VARP_LARGE, CAMERA_ANGLE_OFFSET, OPEN_URL, CLAN_LIST_UPDATE, COMPONENT_EVENT_MASKS, ZONE_TEXT, CHAT_FILTER_CLAN, SET_COMPONENT_GRAPHIC, AUDIO_SOURCE, FRIEND_LIST, FRIENDS_CHAT_FULL, PLAY_VOICE, SET_COMPONENT_MODEL_ROTATION, ZONE_LOC_ADD_CHANGE, URL_PROMPT_STATE, REBUILD_DYNAMIC, SET_COMPONENT_ZOOM, QUICK_CHAT_DATA};
	}
}
