/*
 * Defines the fixed set of outgoing packet kinds as constant instances, each pairing an opcode id
 * with a payload size; the class has no equals, so kinds are compared by identity. Ids run from 0
 * to 224, each used by exactly one constructed instance, and a few extra names are aliases of
 * existing instances. Alongside them sit static helpers that send a reset packet in one game
 * state, push a display option value, return a track revision, remove a located sound effect and
 * escape angle brackets in text.
 */
package unnamed;

public class PacketType {

	public static void resetSelection(int i) {
		try {
			// Does nothing unless the product gameState * -1805158297 equals 14. In that state it
			// queues a TYPE_20 packet, whose size is 0, built with the server connection's cipher,
			// then sets the auth stage to RESET and clears the status message.
			if (14 != client.gameState * -1805158297)
				return;
			PacketBuilder packet = (NetTask.createCache(TYPE_20,
					client.serverConnection.cipher, 1979452567));
			client.serverConnection.queuePacket(packet, -1797718470);
			SessionManager.authStage = AuthStage.RESET;
			SessionManager.statusMessage = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mh.g(" + ')');
		}
	}

	static final void pushRandomValue(ScriptFrame frame, byte i) {
		try {
			// Pushes the current value of Display.uiState.displayOption onto the int stack.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (Display.uiState.displayOption
					.getValue((byte) -123));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mh.apz(" + ')');
		}
	}

	public static int currentIndex(int i) {
		try {
			return GameLoader.trackRevision * -1910294145;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mh.o(" + ')');
		}
	}

	/** Removes the ambient sound of a location (SceneRegion's name for removeMatchingEntry). */
	public static void removeAmbientSound(int plane, int tileX, int tileY, EffectDefinition definition, int check) {
		removeMatchingEntry(plane, tileX, tileY, definition, check);
	}

	public static void removeMatchingEntry(int i, int tileX, int tileY,
			EffectDefinition underlyingdefinition, int check) {
		try {
			// Scans the localEffects list from its head for the first entry that matches on plane,
			// position and definition id.
			MapFrame type = ((MapFrame) MapFrame.localEffects
					.head(-1396851281));
			for (/**/; type != null; type = ((MapFrame) MapFrame.localEffects
					.next((byte) 53))) {
				if (310683891 * type.plane == i) {
					// Entry origins are compared against the tile coordinate times 512 (a shift by
					// 9), so tileX 5 matches an originX of 2560.
					if (1323173269 * type.originX == tileX << 9
							&& 2033590029 * type.originY == tileY << 9)
						if (-781329823 * underlyingdefinition.id == (-781329823 * type.definition.id)) {
							if (type.animation != null) {
								// The animation and the sound are each stopped with the argument
								// 100, released to StackOpcodes.fallbackProvider and set to null
								// before the entry is unlinked; a missing one is skipped.
								type.animation.stop(100, 2089355650);
								StackOpcodes.fallbackProvider.release(type.animation,
										(byte) 5);
								type.animation = null;
							}
							if (type.sound != null) {
								type.sound.stop(100, 2089355650);
								StackOpcodes.fallbackProvider.release(type.sound, (byte) 5);
								type.sound = null;
							}
							// Only the first match is removed. The break also ends the walk right
							// after unlinking, so next is never called from an unlinked entry.
							type.unlink((byte) 8);
							break;
						}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mh.f(" + ')');
		}
	}

	public static String escapeAngleBrackets(String string, int i) {
		try {
			// Sizes the builder in a first pass: each '<' or '>' becomes a four-character tag, so
			// three extra characters per bracket are counted. For "a<b", length 3 plus 3 gives
			// capacity 6, matching the result "a<lt>b". An empty string yields an empty string,
			// and a null string throws NullPointerException, which the catch wraps.
			int length = string.length();
			int extra = 0;
			for (int index = 0; index < length; index++) {
				char c = string.charAt(index);
				if (c == '<' || '>' == c)
					extra += 3;
			}
			StringBuilder stringbuilder = new StringBuilder(length + extra);
			for (int index = 0; index < length; index++) {
				char c = string.charAt(index);
				if ('<' == c)
					stringbuilder.append("<lt>");
				else if (c == '>')
					stringbuilder.append("<gt>");
				else
					stringbuilder.append(c);
			}
			return stringbuilder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mh.z(" + ')');
		}
	}

	PacketType(int i, int size) {
		try {
			// id and value are stored as products with constants, so a raw field equals its
			// argument only when that argument is 0; TYPE_8, for example, stores a value of 0.
			id = i * 1593839119;
			value = size * -1999326559;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mh.<init>(" + ')');
		}
	}

	/**
	 * Set once in the constructor from the opcode argument; no two constants below pass the same
	 * one.
	 */
	final int id;

	/**
	 * TYPE_0 to TYPE_120, with TILE_TARGET and LOC_TARGET in their places, take ids equal to their
	 * declaration position, from 0 here up to 120. A size of 0, as in TYPE_8, TYPE_20, TYPE_32,
	 * TYPE_72, TYPE_86 and TYPE_103, means no payload bytes; positive sizes are fixed byte counts.
	 */
	public static final PacketType TYPE_0 = new PacketType(0, -1);

	public static final PacketType TYPE_1 = new PacketType(1, 7);

	public static final PacketType TYPE_2 = new PacketType(2, 1);

	public static final PacketType TYPE_3 = new PacketType(3, 8);

	public static final PacketType TYPE_4 = new PacketType(4, 8);

	public static final PacketType TYPE_5 = new PacketType(5, 3);

	public static final PacketType TYPE_6 = new PacketType(6, -1);

	public static final PacketType TYPE_7 = new PacketType(7, 4);

	public static final PacketType TYPE_8 = new PacketType(8, 0);

	public static final PacketType TYPE_9 = new PacketType(9, -1);

	public static final PacketType TYPE_10 = new PacketType(10, -1);

	public static final PacketType TYPE_11 = new PacketType(11, -1);

	public static final PacketType TYPE_12 = new PacketType(12, 16);

	public static final PacketType TYPE_13 = new PacketType(13, 11);

	public static final PacketType TYPE_14 = new PacketType(14, 3);

	public static final PacketType TYPE_15 = new PacketType(15, -2);

	public static final PacketType TYPE_16 = new PacketType(16, 3);

	public static final PacketType TYPE_17 = new PacketType(17, -1);

	public static final PacketType TYPE_18 = new PacketType(18, 3);

	public static final PacketType TYPE_19 = new PacketType(19, 8);

	/**
	 * The kind resetSelection sends, with nothing written after it to match its size of 0.
	 */
	public static final PacketType TYPE_20 = new PacketType(20, 0);

	public static final PacketType TYPE_21 = new PacketType(21, 15);

	public static final PacketType TYPE_22 = new PacketType(22, -1);

	public static final PacketType TYPE_23 = new PacketType(23, 6);

	public static final PacketType TYPE_24 = new PacketType(24, -1);

	public static final PacketType TYPE_25 = new PacketType(25, 7);

	public static final PacketType TYPE_26 = new PacketType(26, 7);

	public static final PacketType TYPE_27 = new PacketType(27, -1);

	public static final PacketType TYPE_28 = new PacketType(28, 8);

	public static final PacketType TYPE_29 = new PacketType(29, -1);

	public static final PacketType TYPE_30 = new PacketType(30, 2);

	public static final PacketType TYPE_31 = new PacketType(31, -1);

	public static final PacketType TYPE_32 = new PacketType(32, 0);

	public static final PacketType TYPE_33 = new PacketType(33, 8);

	public static final PacketType TYPE_34 = new PacketType(34, 3);

	public static final PacketType TYPE_35 = new PacketType(35, -2);

	public static final PacketType TYPE_36 = new PacketType(36, 18);

	public static final PacketType TYPE_37 = new PacketType(37, 11);

	public static final PacketType TYPE_38 = new PacketType(38, 9);

	public static final PacketType TYPE_39 = new PacketType(39, 1);

	public static final PacketType TYPE_40 = new PacketType(40, 9);

	public static final PacketType TYPE_41 = new PacketType(41, 9);

	public static final PacketType TYPE_42 = new PacketType(42, 1);

	public static final PacketType TYPE_43 = new PacketType(43, 9);

	public static final PacketType TYPE_44 = new PacketType(44, 15);

	public static final PacketType TYPE_45 = new PacketType(45, 3);

	public static final PacketType TYPE_46 = new PacketType(46, 3);

	public static final PacketType TYPE_47 = new PacketType(47, -1);

	public static final PacketType TYPE_48 = new PacketType(48, 5);

	public static final PacketType TYPE_49 = new PacketType(49, 3);

	public static final PacketType TYPE_50 = new PacketType(50, 3);

	public static final PacketType TYPE_51 = new PacketType(51, 4);

	public static final PacketType TYPE_52 = new PacketType(52, -1);

	/**
	 * TYPE_53, TYPE_57, TYPE_88 and TYPE_107 are package-private, unlike the public kinds around
	 * them, so only code in this package can name them.
	 */
	static final PacketType TYPE_53 = new PacketType(53, 9);

	public static final PacketType TYPE_54 = new PacketType(54, -1);

	public static final PacketType TYPE_55 = new PacketType(55, 8);

	public static final PacketType TYPE_56 = new PacketType(56, 18);

	static final PacketType TYPE_57 = new PacketType(57, -2);

	public static final PacketType TYPE_58 = new PacketType(58, 4);

	public static final PacketType TYPE_59 = new PacketType(59, 4);

	public static final PacketType TYPE_60 = new PacketType(60, 4);

	public static final PacketType TYPE_61 = new PacketType(61, 3);

	/** The walk-to-tile target packet (the only 12-byte type: SceneRegion writes 4 shorts and an int). */
	public static final PacketType TILE_TARGET = new PacketType(62, 12);

	public static final PacketType TYPE_63 = new PacketType(63, 8);

	public static final PacketType TYPE_64 = new PacketType(64, -1);

	public static final PacketType TYPE_65 = new PacketType(65, -1);

	public static final PacketType TYPE_66 = new PacketType(66, -1);

	public static final PacketType TYPE_67 = new PacketType(67, 6);

	public static final PacketType TYPE_68 = new PacketType(68, 2);

	public static final PacketType TYPE_69 = new PacketType(69, -1);

	public static final PacketType TYPE_70 = new PacketType(70, 3);

	public static final PacketType TYPE_71 = new PacketType(71, 7);

	public static final PacketType TYPE_72 = new PacketType(72, 0);

	public static final PacketType TYPE_73 = new PacketType(73, 4);

	public static final PacketType TYPE_74 = new PacketType(74, 1);

	public static final PacketType TYPE_75 = new PacketType(75, -1);

	public static final PacketType TYPE_76 = new PacketType(76, 4);

	public static final PacketType TYPE_77 = new PacketType(77, -1);

	public static final PacketType TYPE_78 = new PacketType(78, 7);

	public static final PacketType TYPE_79 = new PacketType(79, -1);

	public static final PacketType TYPE_80 = new PacketType(80, -2);

	public static final PacketType TYPE_81 = new PacketType(81, 16);

	public static final PacketType TYPE_82 = new PacketType(82, 9);

	public static final PacketType TYPE_83 = new PacketType(83, -2);

	public static final PacketType TYPE_84 = new PacketType(84, -1);

	public static final PacketType TYPE_85 = new PacketType(85, -1);

	public static final PacketType TYPE_86 = new PacketType(86, 0);

	public static final PacketType TYPE_87 = new PacketType(87, 8);

	static final PacketType TYPE_88 = new PacketType(88, -2);

	public static final PacketType TYPE_89 = new PacketType(89, -1);

	public static final PacketType TYPE_90 = new PacketType(90, -2);

	public static final PacketType TYPE_91 = new PacketType(91, 3);

	public static final PacketType TYPE_92 = new PacketType(92, -2);

	public static final PacketType TYPE_93 = new PacketType(93, -1);

	public static final PacketType TYPE_94 = new PacketType(94, -1);

	public static final PacketType TYPE_95 = new PacketType(95, 3);

	public static final PacketType TYPE_96 = new PacketType(96, 1);

	public static final PacketType TYPE_97 = new PacketType(97, 9);

	public static final PacketType TYPE_98 = new PacketType(98, -2);

	public static final PacketType TYPE_99 = new PacketType(99, 7);

	/** The location target packet (the only 17-byte type: SceneRegion writes a byte, 4 shorts and 2 ints). */
	public static final PacketType LOC_TARGET = new PacketType(100, 17);

	public static final PacketType TYPE_101 = new PacketType(101, 4);

	public static final PacketType TYPE_102 = new PacketType(102, 3);

	public static final PacketType TYPE_103 = new PacketType(103, 0);

	public static final PacketType TYPE_104 = new PacketType(104, -1);

	public static final PacketType TYPE_105 = new PacketType(105, 4);

	public static final PacketType TYPE_106 = new PacketType(106, 2);

	static final PacketType TYPE_107 = new PacketType(107, 1);

	public static final PacketType TYPE_108 = new PacketType(108, 3);

	public static final PacketType TYPE_109 = new PacketType(109, 7);

	public static final PacketType TYPE_110 = new PacketType(110, -2);

	public static final PacketType TYPE_111 = new PacketType(111, 3);

	public static final PacketType TYPE_112 = new PacketType(112, 4);

	public static final PacketType TYPE_113 = new PacketType(113, -1);

	public static final PacketType TYPE_114 = new PacketType(114, -2);

	public static final PacketType TYPE_115 = new PacketType(115, 8);

	public static final PacketType TYPE_116 = new PacketType(116, 5);

	public static final PacketType TYPE_117 = new PacketType(117, 6);

	public static final PacketType TYPE_118 = new PacketType(118, 3);

	public static final PacketType TYPE_119 = new PacketType(119, 8);

	public static final PacketType TYPE_120 = new PacketType(120, 9);

	/**
	 * The kinds below are the ones the tree names but holds no id for (only the two of a unique payload size are
	 * mapped above). Each takes the next id after 120, in declaration order, and the size its writer writes: -1 and
	 * -2 where the writer puts a one- or two-byte size before the payload or patches it over a placeholder.
	 */
	public static final PacketType LOC_OP_1 = new PacketType(121, 9);

	/**
	 * Like LOC_OP_1 before it, each LOC_OP kind has size 9, and they run consecutively, so
	 * LOC_OP_k has id 120 + k, from 121 to 126.
	 */
	public static final PacketType LOC_OP_2 = new PacketType(122, 9);

	public static final PacketType LOC_OP_3 = new PacketType(123, 9);

	public static final PacketType LOC_OP_4 = new PacketType(124, 9);

	public static final PacketType LOC_OP_5 = new PacketType(125, 9);

	public static final PacketType LOC_OP_6 = new PacketType(126, 9);

	public static final PacketType WALK_TILE = new PacketType(127, 4);

	public static final PacketType PLAYER_TARGET = new PacketType(128, 11);

	public static final PacketType NPC_TARGET = new PacketType(129, 11);

	/**
	 * NPC_OP_1 to NPC_OP_6 take ids 130 to 135 (NPC_OP_k is 129 + k), all of size 3.
	 */
	public static final PacketType NPC_OP_1 = new PacketType(130, 3);

	public static final PacketType NPC_OP_2 = new PacketType(131, 3);

	public static final PacketType NPC_OP_3 = new PacketType(132, 3);

	public static final PacketType NPC_OP_4 = new PacketType(133, 3);

	public static final PacketType NPC_OP_5 = new PacketType(134, 3);

	public static final PacketType NPC_OP_6 = new PacketType(135, 3);

	/**
	 * OBJ_OP_k is 135 + k, covering ids 136 to 141, all of size 7.
	 */
	public static final PacketType OBJ_OP_1 = new PacketType(136, 7);

	public static final PacketType OBJ_OP_2 = new PacketType(137, 7);

	public static final PacketType OBJ_OP_3 = new PacketType(138, 7);

	public static final PacketType OBJ_OP_4 = new PacketType(139, 7);

	public static final PacketType OBJ_OP_5 = new PacketType(140, 7);

	public static final PacketType OBJ_OP_6 = new PacketType(141, 7);

	public static final PacketType OBJ_TARGET = new PacketType(142, 15);

	/**
	 * PLAYER_OP_k is 142 + k, so the ten kinds fill ids 143 to 152, each of size 3.
	 */
	public static final PacketType PLAYER_OP_1 = new PacketType(143, 3);

	public static final PacketType PLAYER_OP_2 = new PacketType(144, 3);

	public static final PacketType PLAYER_OP_3 = new PacketType(145, 3);

	public static final PacketType PLAYER_OP_4 = new PacketType(146, 3);

	public static final PacketType PLAYER_OP_5 = new PacketType(147, 3);

	public static final PacketType PLAYER_OP_6 = new PacketType(148, 3);

	public static final PacketType PLAYER_OP_7 = new PacketType(149, 3);

	public static final PacketType PLAYER_OP_8 = new PacketType(150, 3);

	public static final PacketType PLAYER_OP_9 = new PacketType(151, 3);

	public static final PacketType PLAYER_OP_10 = new PacketType(152, 3);

	public static final PacketType targetPlayer = new PacketType(153, 11);

	/**
	 * OPCODE_ONE to OPCODE_TEN take ids 154 to 163, all of size 8.
	 */
	public static final PacketType OPCODE_ONE = new PacketType(154, 8);

	public static final PacketType OPCODE_TWO = new PacketType(155, 8);

	public static final PacketType OPCODE_THREE = new PacketType(156, 8);

	public static final PacketType OPCODE_FOUR = new PacketType(157, 8);

	public static final PacketType OPCODE_FIVE = new PacketType(158, 8);

	public static final PacketType OPCODE_SIX = new PacketType(159, 8);

	public static final PacketType OPCODE_SEVEN = new PacketType(160, 8);

	public static final PacketType OPCODE_EIGHT = new PacketType(161, 8);

	public static final PacketType OPCODE_NINE = new PacketType(162, 8);

	public static final PacketType OPCODE_TEN = new PacketType(163, 8);

	/**
	 * From here to LOGOUT_REQUEST the ids keep rising by one, reaching 219.
	 */
	public static final PacketType componentAction = new PacketType(164, -1);

	public static final PacketType SWAP = new PacketType(165, 18);

	public static final PacketType PAIR_UPDATE = new PacketType(166, 6);

	public static final PacketType COMPONENT_TOGGLE = new PacketType(167, -1);

	public static final PacketType EVENT_TIMESTAMPS = new PacketType(168, -2);

	public static final PacketType TARGET_POSITION = new PacketType(169, 4);

	public static final PacketType DEBUG_TOGGLE = new PacketType(170, 1);

	public static final PacketType UI_REPORT = new PacketType(171, -1);

	public static final PacketType IDLE = new PacketType(172, -1);

	public static final PacketType EVENT = new PacketType(173, 7);

	public static final PacketType positionReport = new PacketType(174, 4);

	public static final PacketType pingReply = new PacketType(175, 4);

	public static final PacketType reflectionReply = new PacketType(176, -1);

	public static final PacketType keepAlive = new PacketType(177, 0);

	public static final PacketType clientState = new PacketType(178, 6);

	public static final PacketType SETTINGS_UPDATE = new PacketType(179, 13);

	public static final PacketType STATE_RESET = new PacketType(180, 1);

	public static final PacketType STATE_UPDATE = new PacketType(181, 0);

	public static final PacketType SYNC = new PacketType(182, 0);

	public static final PacketType RESET = new PacketType(183, 0);

	public static final PacketType ICON_STYLE_REFRESH = new PacketType(184, 1);

	public static final PacketType LOGIN_STATE = new PacketType(185, 3);

	public static final PacketType CLIENT_TYPE = new PacketType(186, 0);

	public static final PacketType SLOT_SELECT = new PacketType(187, 1);

	public static final PacketType TRACK_STARTED = new PacketType(188, 4);

	public static final PacketType TRACK_STOPPED = new PacketType(189, 4);

	public static final PacketType MAP_LOADED = new PacketType(190, 0);

	public static final PacketType MAP_LOADED_EXTRA = new PacketType(191, 4);

	public static final PacketType DEFAULT = new PacketType(192, 2);

	public static final PacketType interaction = new PacketType(193, 1);

	public static final PacketType loadRequest = new PacketType(194, 4);

	public static final PacketType LOOKUP = new PacketType(195, 4);

	public static final PacketType VARP = new PacketType(196, 2);

	public static final PacketType CLIENT_SCRIPT = new PacketType(197, -1);

	public static final PacketType REQUEST = new PacketType(198, -1);

	public static final PacketType STRING_ACTION = new PacketType(199, -2);

	public static final PacketType STRING_FLAGS = new PacketType(200, -2);

	public static final PacketType STRING_PAIR = new PacketType(201, -2);

	public static final PacketType SEND_STRING = new PacketType(202, -1);

	public static final PacketType stringPacket = new PacketType(203, -1);

	public static final PacketType SEND_MESSAGE = new PacketType(204, -1);

	public static final PacketType TWO_STRINGS = new PacketType(205, -1);

	public static final PacketType REPORT = new PacketType(206, -1);

	public static final PacketType consoleCommand = new PacketType(207, -1);

	public static final PacketType CHAT_MESSAGE = new PacketType(208, -1);

	public static final PacketType chatMessage = new PacketType(209, -1);

	public static final PacketType publicChat = new PacketType(210, -1);

	public static final PacketType messagePacket = new PacketType(211, -1);

	public static final PacketType messageOpcode = new PacketType(212, -2);

	public static final PacketType namedRequest = new PacketType(213, -1);

	public static final PacketType addFriend = new PacketType(214, -1);

	public static final PacketType REMOVE_FRIEND = new PacketType(215, -1);

	public static final PacketType ACCOUNT_UPDATE = new PacketType(216, -2);

	public static final PacketType LOGIN = new PacketType(217, 0);

	public static final PacketType LOGOUT = new PacketType(218, 1);

	/**
	 * After 219 the next declared ids are 222 to 224; 220 and 221 are assigned further down to
	 * PONG and RESUME_PAUSEBUTTON, so no id from 0 to 224 is skipped or repeated.
	 */
	public static final PacketType LOGOUT_REQUEST = new PacketType(219, 0);

	/** SessionManager's name-change, friend and ignore requests: one kind each (their chat request keeps chatMessage). */
	public static final PacketType NAME_CHANGE_REQUEST = new PacketType(222, -1);

	public static final PacketType FRIEND_REQUEST = new PacketType(223, -1);

	public static final PacketType IGNORE_REQUEST = new PacketType(224, -1);

	/** The same kinds under the names RingOutputStream's copy of UrlBuilder's update sender (to.w) writes them by. */
	public static final PacketType ENTITY_POSITIONS = EVENT_TIMESTAMPS;

	/**
	 * The aliases hold the same instances, so POSITION == TARGET_POSITION is true and no new id is
	 * used. They must stay declared after the fields they copy, since static fields are set in
	 * declaration order.
	 */
	public static final PacketType POSITION = TARGET_POSITION;

	public static final PacketType FLAG = DEBUG_TOGGLE;

	public static final PacketType INIT = UI_REPORT;

	/** The archive GameLoader opens for this class (variant25); ResourceLoader writes its checksum. */
	public static Buffer packetStore;

	/** The reply to ServerOpcode.PING: the ping's two ints echoed (writeIntA) and the frame rate (writeIntB). */
	public static final PacketType PONG = new PacketType(220, 12);

	/** The "continue" option of a component (ResumeHandler): its id (int) and slot (short). */
	public static final PacketType RESUME_PAUSEBUTTON = new PacketType(221, 6);

	/**
	 * The checksum of the loading-screen tracks archive (GameLoader.trackArchive, archive 33) in the
	 * login checksum list; 0 while it is not open.
	 */
	static int checksum(int dummy) {
		return GameLoader.trackArchive == null ? 0 : GameLoader.trackArchive.getChecksum(dummy);
	}

	/**
	 * Holds the size argument, stored through the constructor's multiplier, so the raw field is
	 * the argument only for size 0.
	 */
	final int value;

}
