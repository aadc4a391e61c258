/*
 * Decodes the server's player update packet into client.players and the static per-index tables.
 * readLocalPlayer places the local player from an absolute position at login and seeds every other
 * index with a packed region position in spawnStates and a slot in the idle list. After that,
 * readSyncChecksum handles each packet in two steps. First syncPlayerListAlt runs four bit-packed
 * passes that move, remove or hand off each index and queue some in pendingIndices. Then
 * readMaskUpdates reads the byte-aligned attribute blocks for the queued indices in queue order.
 * The methods at the end of the class do not touch the player tables.
 */
package unnamed;

public class PlayerSync {

	//////////////////// [FIELDS & PROPERTIES] /////////////////////
	
	static final int SLOT_ONE = 1;
	
	/**
	 * Per-index bits for the sync passes. Bit 1 decides which of two passes handles an index. Bit
	 * 2 is set when an index was skipped or reported unchanged. The closing shift moves bit 2 down
	 * to bit 1, so an index left alone this cycle is read in the other pass next cycle. Example: 0
	 * becomes 2 on a skip, then 1 after the shift; 1 with no skip shifts back to 0.
	 */
	static byte[] flags = new byte[2048];
	
	/**
	 * Last movement code per index, stored as mode minus one by the long moves and by type 3 spawn
	 * updates. It is passed to every moveTo call and copied into partTypes[0] when a player is
	 * re-added.
	 */
	static byte[] directions = new byte[2048];
	
	/**
	 * Copy of the last mask-1 block for each index. It is kept after the PlayerInfo is dropped so
	 * readPlayerSpawn and readLocalPlayer can apply it to a new object.
	 */
	static ByteReader[] primaryBuffers = new ByteReader[2048];
	
	/**
	 * Same role as primaryBuffers, for the mask 0x8000 block.
	 */
	static ByteReader[] secondaryBuffers = new ByteReader[2048];
	
	/**
	 * Number of entries in activeIndices. It is rebuilt after each sync and set to one entry (the
	 * local player) by readLocalPlayer.
	 */
	public static int activeCount = 0;
	
	/**
	 * Indices that hold a PlayerInfo, in ascending order after a rebuild; the first two passes
	 * walk this list.
	 */
	static int[] activeIndices = new int[2048];
	
	/**
	 * Number of entries in idleIndices.
	 */
	static int idleCount = 0;
	
	/**
	 * Indices with no PlayerInfo, in ascending order after a rebuild; the last two passes walk
	 * them and hand updates to NpcUpdater.readNpcUpdate.
	 */
	static int[] idleIndices = new int[2048];
	
	public static int playerTotal = 0;
	
	/**
	 * Saved position, orientation, target, faceDirection and hidden flag for an index with no
	 * PlayerInfo. readLocalPlayer seeds it and readMovementA fills it on removal. readPlayerSpawn
	 * updates it and then clears it when the player is added.
	 */
	static PlayerSpawnState[] spawnStates = new PlayerSpawnState[2048];
	
	/**
	 * Number of queued indices whose attribute blocks follow the bit section; readSyncChecksum
	 * zeroes it before each packet.
	 */
	static int pendingCount = 0;
	
	/**
	 * Queue filled by the movement readers and readPlayerSpawn whenever their leading bit is 1.
	 * readMaskUpdates reads it in insertion order, so the block order in the packet must match.
	 */
	static int[] pendingIndices = new int[2048];
	
	/**
	 * Bit that clearPlayers ORs into flags; it has the same value as the literal 2 used in
	 * syncPlayerListAlt.
	 */
	static final int TYPE_MASK = 2;
	
	/**
	 * True when assertions are disabled for this class; when true, readPlayerSpawn skips its
	 * direction range checks.
	 */
	static final boolean $assertionsOff = !PlayerSync.class.desiredAssertionStatus();

	//////////////////// [READ MASK V1] /////////////////////

	static final void readUpdateMaskV1(PacketBuffer buffer, int index, PlayerInfo info, int mask) {
		// Reads one player's attribute blocks in a fixed order; each block is present only when
		// its mask bit is set. Every field is read straight from the stream, so reading a block
		// out of turn would shift all later fields. Bits 0x2 and 0x200 only announce extra mask
		// bytes in readMaskUpdates and have no block here. This first block is an effect for slot
		// 4: a graphic where 65535 means none, then a delay.
		if ((mask & 0x40000) != 0) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readVarInt((byte) 12);
			
			if (65535 == graphic) {
				graphic = -1;
			}
			
			int values = buffer.readUByte((short) -31429);
			// Packed byte layout: bits 0-2 are the type, bits 3-6 the amount (15 maps to -1), and
			// bit 7 a flag. Example: 154 gives type 2, amount 3 and flag true.
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			if (15 == amount) {
				amount = -1;
			}
			
			info.addEffect(graphic, tickDifference, type, amount, 1 == (values >> 7 & 1),
					4, -1587245990);
		}

		// Tint block: hue, saturation, lightness and amount, then start and end cycles, each sent
		// as an offset that is added to client.gameCycle.
		if (0 != (mask & 0x200000)) {
			info.tintHue = buffer.readByteA((byte) -61);
			info.tintSaturation = buffer.readUShortAlt((short) 256);
			info.tintLightness = buffer.readByteA((byte) 7);
			info.tintAmount = (byte) buffer.readShortB((byte) -99);
			info.tintStart = (client.gameCycle + buffer.readShortC(220073924)) * 59014655;
			info.tintEnd = (client.gameCycle + buffer.readShortD((byte) 1)) * -2119790883;
		}

		// Block with its own length byte. The bytes are copied into a new array, cached in
		// primaryBuffers and then applied, so the same data can be applied again when this index
		// is re-added.
		if ((mask & SLOT_ONE) != 0) {
			int size = buffer.readLength(-1635396012);
			byte[] data = new byte[size];
			ByteReader packet = new ByteReader(data);

			buffer.readBytes(data, 0, size, (byte) 1);
			primaryBuffers[index] = packet;
			info.applyPrimaryBlock(packet, (byte) 68);
		}

		// Forced movement. Start and end offsets are read, then two cycle offsets from
		// client.gameCycle, then a direction. The offsets become tile coordinates by adding the
		// current tile pathX[0], pathY[0], and pathStep restarts at 0.
		if ((mask & 0x80) != 0) {
			info.forceMoveStartX = buffer.readShortE(1377834026) * -91215963;
			info.forceMoveStartY = buffer.readShortE(1464367724) * -1942583613;
			info.forceMoveEndX = buffer.readUShortAlt((short) 256) * 1549785713;
			info.forceMoveEndY = buffer.readByteSigned((byte) 13) * 2006789753;
			info.forceMoveStartCycle = (buffer.readShortD((byte) 1) + client.gameCycle) * 891135449;
			info.forceMoveEndCycle = (buffer.readUShortB(1780791789) + client.gameCycle) * -1620721375;
			info.forceMoveDirection = buffer.readUShortB(1780791789) * 2050512843;
			info.forceMoveStartX += (info.pathX[0]) * -91215963;
			info.forceMoveStartY += (info.pathY[0]) * -1942583613;
			info.forceMoveEndX += (info.pathX[0]) * 1549785713;
			info.forceMoveEndY += 2006789753 * info.pathY[0];
			info.animCounter = -1382396231;
			info.pathStep = 0;
		}
		
		// Hitsplats first. The first value of each selects its form. 32767 means varA is read
		// again and followed by delay1, graphic1 and graphic2. 32766 sets varA to -1 with a
		// one-byte delay1. Any other value keeps varA and reads delay1 after it. varE closes every
		// form, and each hitsplat is stamped with client.gameCycle.
		if (0 != (mask & 0x10)) {
			int count = buffer.readUByte((short) -748);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int graphic1 = -1;
					int delay1 = -1;
					int graphic2 = -1;
					int delay2 = -1;
					int varA = buffer.readSmallUShort(-1343788640);
					if (varA == 32767) {
						varA = buffer.readSmallUShort(-1343788640);
						delay1 = buffer.readSmallUShort(-1343788640);
						graphic1 = buffer.readSmallUShort(-1343788640);
						graphic2 = buffer.readSmallUShort(-1343788640);
					} else if (varA == 32766) {
						varA = -1;
						delay1 = buffer.readUByte((short) -14947);
					} else {
						delay1 = buffer.readSmallUShort(-1343788640);
					}
					int varE = buffer.readSmallUShort(-1343788640);
					info.addHitsplat(varA, delay1, graphic1, graphic2, client.gameCycle, varE,
							-1141339007);
				}
			}
			
			// Health bars follow in the same block. Each entry reads varA and varD, and varD 32767
			// removes bar varA. Otherwise varE and sortType are read, and sortIndex is read only
			// when varD > 0; when it is not read, it equals sortType.
			int count2 = buffer.readShortB((byte) -76);
			if (count2 > 0) {
				for (int i = 0; i < count2; ++i) {
					int varA = buffer.readSmallUShort(-1343788640);
					int varD = buffer.readSmallUShort(-1343788640);
					if (32767 != varD) {
						int varE = buffer.readSmallUShort(-1343788640);
						int sortType = buffer.readLength(-1635396012);
						int sortIndex = varD > 0 ? buffer
								.readShortB((byte) -23) : sortType;
						info.updateHealthBar(varA, client.gameCycle, varD, varE, sortType, sortIndex,
								211984043);
					} else {
						info.removeHealthBar(varA, 1879781685);
					}
				}
			}
		}

		// Replaces the whole varStore. The store is cleared, then a one-byte count (0-255) is read
		// straight from buffer.data. Each entry is a type id looked up among the ValueType values
		// and a value decoded for that type, stored under the decoded hash.
		if (0 != (mask & 0x10000)) {
			info.varStore.clearAll(856737263);
			buffer.position += 911178666;
			int count = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;
			for (int i = 0; i < count; ++i) {
				int type = buffer.readShortB((byte) -126);
				ValueType valType = (ValueType) Lookup.find(ValueType.valuesFor(1801076295), type,
						1573633080);
				SceneCleaner id = BitmapFont.defaultStyle.decode(buffer, valType, -1821251515);
				info.varStore.putObjectKeyed( 1234861813 * id.hash, id.value, (byte) 75);
			}
		}

		// Target index; 65535 becomes -1.
		if (0 != (mask & 0x04)) {
			int model = buffer.readShortD((byte) 1);
			if (model == 65535) {
				model = -1;
			}
			info.targetIndex = -2103367937 * model;
		}

		// Chat text plus a flags byte. When the low bit is set, the text is also posted to the
		// chat log with the player's prefix and name. The text is shown overhead in both cases.
		if (0 != (mask & 0x020000)) {
			String text = buffer.readStringB((byte) -30);
			int val2 = buffer.readUByte((short) -2792);

			if ((val2 & 1) != 0) {
				WeakIdentityMap.sendMessage(2, val2, info.getChatPrefix(true, 65280),
						info.getChatName(false, 1106325427), info.name, text, null,
						-1446598861);
			}

			info.setOverheadText(text, 0, 0, 1766495959);
		}

		// List of id/value pairs. An id whose first 16-bit read has both top bits set (0xC000)
		// takes a second read as its low half. Example: 0xC001 then 0x0005 gives 0xC0010005, while
		// 0x1234 stays as it is.
		if (0 != (mask & 0x800000)) {
			int count = buffer.readUByte((short) -19395);
			int[] types = new int[count];
			int[] sizesOrValues = new int[count];

			for (int i = 0; i < count; ++i) {
				int varILow = buffer.getShortLE(-2132040427);
				if ((varILow & 49152) == 49152)
					types[i] = varILow << 16 | buffer.getShortLE(-2132040427);
				else
					types[i] = varILow;

				sizesOrValues[i] = buffer.readUShortB(1780791789);
			}

			info.setIdValues(types, sizesOrValues, -1697968995);
		}

		// Overhead text with no flags byte. It goes to chat only when this PlayerInfo is
		// GameHolder.manager, which readLocalPlayer sets to the local player.
		if ((mask & 0x800) != 0) {
			String text = buffer.readStringB((byte) 78);
			if (info == GameHolder.manager) {
				WeakIdentityMap
						.sendMessage(2, 0, info.getChatPrefix(true, 65280),
								info.getChatName(false, 647834528), info.name,
								text, null, -1249556215);
			}

			info.setOverheadText(text, 0, 0, 1766495959);
		}

		// Effect for slot 2, with the same packed byte as slot 4 but a different reader for the
		// delay.
		if (0 != (mask & 0x4000)) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readShortF((byte) 0);

			if (65535 == graphic) {
				graphic = -1;
			}
			
			int values = buffer.readUByte((short) -8473);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (15 == amount) {
				amount = -1;
			}

			info.addEffect(graphic, tickDifference, type, amount, 1 == (values >> 7 & 1),
					2, -106920590);
		}

		// Effect for slot 1; the graphic and the packed byte come through other readers than in
		// slots 4 and 2.
		if (0 != (mask & 0x100)) {
			int graphic = buffer.readShortD((byte) 1);
			int tickDifference = buffer.readVarInt((byte) 12);
			
			if (65535 == graphic) {
				graphic = -1;
			}
			
			int values = buffer.readShortB((byte) -95);
			int var5 = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (15 == amount) {
				amount = -1;
			}
			
			info.addEffect(graphic, tickDifference, var5, amount,
					(values >> 7 & 1) == 1, 1, -381657417);
		}

		// Second block with its own length: a one-byte length, bytes copied by readBytesAlt and
		// cached in secondaryBuffers so they can be applied again when the index is re-added.
		if (0 != (mask & 0x8000)) {
			int size = buffer.readUByte((short) -15357);
			byte[] data = new byte[size];

			ByteReader packet = new ByteReader(data);

			buffer.readBytesAlt(data, 0, size, 1766568843);
			secondaryBuffers[index] = packet;
			info.applySecondaryBlock(packet, -2094054012);
		}

		if (0 != (mask & 0x20)) {
			// The orientation is parked in pendingOrientation first; on removal, readMovementA
			// saves a pending value into spawnStates ahead of the current turn state.
			info.pendingOrientation = buffer.getShortLE(-2132040427) * -1247667047;
			// applied at once unless the player is still walking a path
			if (info.animCounter * -679258231 == 0) {
				info.setOrientation(1613789097 * info.pendingOrientation, (short) 22433);
				info.pendingOrientation = 1247667047;
			}
		}

		// Effect for slot 3, read through a third set of readers.
		if ((mask & 0x80000) != 0) {
			int graphic = buffer.readShortD((byte) 1);
			int tickDifference = buffer.readShortH(1294591347);
			
			if (graphic == 65535) {
				graphic = -1;
			}
			
			int values = buffer.readShortG((byte) 1);
			int var5 = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (amount == 15) {
				amount = -1;
			}
			
			info.addEffect(graphic, tickDifference, var5, amount,
					(values >> 7 & 1) == 1, 3, -1555072067);
		}

		// Same entry format as the 0x10000 block, but the store is not cleared, so the entries are
		// written on top of what varStore already holds.
		if ((mask & 0x100000) != 0) {
			buffer.position += 911178666;
			int count = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;
			
			for (int i = 0; i < count; ++i) {
				int type = buffer.readShortB((byte) -41);
				ValueType valType = (ValueType) Lookup.find(ValueType.valuesFor(-1421474708), type,
						-2138808424);
				SceneCleaner id = BitmapFont.defaultStyle.decode(buffer, valType, -1878195167);
				info.varStore.putObjectKeyed( 1234861813 * id.hash, id.value, (byte) 85);
			}
		}

		// hidden is true only when the byte is exactly 1.
		if ((mask & 0x400000) != 0) {
			info.hidden = buffer.readLength(-1635396012) == 1;
		}

		// faceDirection is looked up by id among the Mode2 values; an id with no match falls back
		// to MEDIUM, so the field is never left null.
		if ((mask & 0x400) != 0) {
			info.faceDirection = (Mode2) Lookup.find(Mode2.allCopy((byte) 110),
					buffer.readLength(-1635396012), -630580910);
			if (info.faceDirection == null) {
				info.faceDirection = Mode2.MEDIUM;
			}
		}

		// Four signed bytes and one more byte, passed together to Tier.applyWidgetMask.
		if ((mask & 0x08) != 0) {
			int[] rgb = new int[4];
			for (int i = 0; i < 4; ++i) {
				rgb[i] = buffer.readSmallByte((byte) 63);
			}

			Tier.applyWidgetMask(info, rgb, buffer.readLength(-1635396012), false,
					(byte) 64);
		}

		// Effect for slot 0, read the same way as slot 2.
		if ((mask & 0x40) != 0) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readShortF((byte) 0);

			if (graphic == 65535) {
				graphic = -1;
			}
			
			int values = buffer.readUByte((short) -27409);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (15 == amount) {
				amount = -1;
			}

			info.addEffect(graphic, tickDifference, type, amount, 
					(values >> 7 & 1) == 1, 0, -1519222226);
		}

		// Triples of type, id and size are read into parallel arrays of length count and applied
		// in one call.
		if (0 != (mask & 0x1000)) {
			int count = buffer.readUByte((short) -146);

			int[] types = new int[count];
			int[] ids = new int[count];
			int[] sizes = new int[count];

			for (int i = 0; i < count; ++i) {
				types[i] = buffer.readSmallByte((byte) -8);
				ids[i] = buffer.readShortG((byte) 1);
				sizes[i] = buffer.getShortLE(-2132040427);
			}

			SpotAnimHandler.apply(info, types, ids, sizes, (byte) -57);
		}

	}

	/////////////////// [READ MASK V2] /////////////////

	static final void readUpdateMaskV2(PacketBuffer buffer, int index, PlayerInfo info, int mask) {
		// Reads the same blocks in the same order, with the same readers, as readUpdateMaskV1;
		// only the trailing argument of each call differs.
		if ((mask & 0x40000) != 0) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readVarInt((byte) 12);

			if (65535 == graphic)
				graphic = -1;

			int values = buffer.readUByte((short) -24033);
			// Same split as in V1: bits 0-2 type, bits 3-6 amount with 15 mapped to -1, bit 7
			// flag.
			int var5 = values & 7;
			int amount = values >> 3 & 0xf;
			if (15 == amount)
				amount = -1;

			info.addEffect(graphic, tickDifference, var5, amount,1 == (values >> 7 & 1),
					4, -836761405);
		}

		if (0 != (mask & 0x200000)) {
			info.tintHue = buffer.readByteA((byte) -1);
			info.tintSaturation = buffer.readUShortAlt((short) 256);
			info.tintLightness = buffer.readByteA((byte) -106);
			info.tintAmount = (byte) buffer.readShortB((byte) -103);
			info.tintStart = (client.gameCycle + buffer.readShortC(-1048755406)) * 59014655;
			info.tintEnd = (client.gameCycle + buffer.readShortD((byte) 1)) * -2119790883;
		}

		// The copy cached in primaryBuffers is what readPlayerSpawn applies again after the player
		// has been removed.
		if ((mask & SLOT_ONE) != 0) {
			int size = buffer.readLength(-1635396012);
			byte[] data = new byte[size];
			ByteReader packet = new ByteReader(data);
			buffer.readBytes(data, 0, size, (byte) 1);
			primaryBuffers[index] = packet;
			info.applyPrimaryBlock(packet, (byte) 2);
		}

		// Offsets are relative to the current tile and to client.gameCycle, as in V1.
		if ((mask & 0x80) != 0) {
			info.forceMoveStartX = buffer.readShortE(1686998520) * -91215963;
			info.forceMoveStartY = buffer.readShortE(1383613653) * -1942583613;
			info.forceMoveEndX = buffer.readUShortAlt((short) 256) * 1549785713;
			info.forceMoveEndY = buffer.readByteSigned((byte) 109) * 2006789753;
			info.forceMoveStartCycle = (buffer.readShortD((byte) 1) + client.gameCycle) * 891135449;
			info.forceMoveEndCycle = (buffer.readUShortB(1780791789) + client.gameCycle) * -1620721375;
			info.forceMoveDirection = buffer.readUShortB(1780791789) * 2050512843;
			info.forceMoveStartX += info.pathX[0] * -91215963;
			info.forceMoveStartY += info.pathY[0] * -1942583613;
			info.forceMoveEndX += info.pathX[0] * 1549785713;
			info.forceMoveEndY += 2006789753 * info.pathY[0];
			info.animCounter = -1382396231;
			info.pathStep = 0;
		}
		
		if (0 != (mask & 0x10)) {
			int count = buffer.readUByte((short) -26816);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int graphic1 = -1;
					int delay1 = -1;
					int graphic2 = -1;
					int delay2 = -1;
					int varA = buffer.readSmallUShort(-1343788640);
					// 32767 and 32766 are escape values that select the long and short hitsplat
					// forms.
					if (varA == 32767) {
						varA = buffer.readSmallUShort(-1343788640);
						delay1 = buffer.readSmallUShort(-1343788640);
						graphic1 = buffer.readSmallUShort(-1343788640);
						graphic2 = buffer.readSmallUShort(-1343788640);
					} else if (varA == 32766) {
						varA = -1;
						delay1 = buffer.readUByte((short) -6282);
					} else {
						delay1 = buffer.readSmallUShort(-1343788640);
					}
					int varE = buffer.readSmallUShort(-1343788640);
					info.addHitsplat(varA, delay1, graphic1, graphic2, client.gameCycle,
							varE, -1141339007);
				}
			}

			int count2 = buffer.readShortB((byte) -6);
			if (count2 > 0) {
				for (int i = 0; i < count2; ++i) {
					int varA = buffer.readSmallUShort(-1343788640);
					int varD = buffer.readSmallUShort(-1343788640);
					// varD 32767 removes the bar; sortIndex is read only when varD > 0.
					if (32767 != varD) {
						int varE = buffer.readSmallUShort(-1343788640);
						int sortType = buffer.readLength(-1635396012);
						int sortIndex = varD > 0 ? buffer.readShortB((byte) -96) : sortType;
						info.updateHealthBar(varA, client.gameCycle, varD, varE, sortType,
								sortIndex, 679769349);
					} else {
						info.removeHealthBar(varA, 1268113833);
					}
				}
			}
		}

		if (0 != (mask & 0x10000)) {
			info.varStore.clearAll(856737263);
			buffer.position += 911178666;
			// The count is a single unsigned byte, so at most 255 entries follow the clear.
			int count = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;
			for (int i = 0; i < count; ++i) {
				int type = buffer.readShortB((byte) 0);
				ValueType valType = (ValueType) Lookup.find(ValueType.valuesFor(-1683948947), type,
						1618962987);
				SceneCleaner id = BitmapFont.defaultStyle.decode(buffer, valType, -2086931881);
				info.varStore.putObjectKeyed(1234861813 * id.hash, id.value, (byte) 24);
			}
		}

		if (0 != (mask & 0x04)) {
			int model = buffer.readShortD((byte) 1);
			if (model == 65535) {
				model = -1;
			}
			info.targetIndex = -2103367937 * model;
		}

		if (0 != (mask & 0x020000)) {
			String text = buffer.readStringB((byte) 79);
			int val2 = buffer.readUByte((short) -18807);

			if ((val2 & 1) != 0) {
				WeakIdentityMap.sendMessage(2, val2, info.getChatPrefix(true, 65280),
						info.getChatName(false, 958112106), info.name, text, null,
						-1037437446);
			}

			info.setOverheadText(text, 0, 0, 1766495959);
		}

		if (0 != (mask & 0x800000)) {
			int count = buffer.readUByte((short) -23010);
			int[] types = new int[count];
			int[] sizesOrValues = new int[count];
			for (int i = 0; i < count; ++i) {
				int varILow = buffer.getShortLE(-2132040427);
				// A top-bits pattern of 0xC000 widens the id to 32 bits with a second read.
				if ((varILow & 49152) == 49152)
					types[i] = varILow << 16 | buffer.getShortLE(-2132040427);
				else
					types[i] = varILow;

				sizesOrValues[i] = buffer.readUShortB(1780791789);
			}

			info.setIdValues(types, sizesOrValues, -1697968995);
		}

		if ((mask & 0x800) != 0) {
			String text = buffer.readStringB((byte) -50);

			// Only the local player's plain overhead text is copied to chat.
			if (info == GameHolder.manager) {
				WeakIdentityMap
						.sendMessage(2, 0, info.getChatPrefix(true, 65280),
								info.getChatName(false, 1420362773), info.name,
								text, null, -634635982);
			}
			info.setOverheadText(text, 0, 0, 1766495959);
		}

		if (0 != ((mask & 0x4000))) {
			int graphicOne = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readShortF((byte) 0);

			if (65535 == graphicOne)
				graphicOne = -1;

			final int oneTypeValues = buffer.readUByte((short) -29915);
			final int oneType = oneTypeValues & 7;
			int oneData = oneTypeValues >> 3 & 0xf;
			if (15 == oneData)
				oneData = -1;

			info.addEffect(graphicOne, tickDifference, oneType, oneData, 1 == (oneTypeValues >> 7 & 1),
					2, -1755505272);
		}

		if (0 != (mask & 0x100)) {
			int graphicTwo = buffer.readShortD((byte) 1);
			int tickDifference = buffer.readVarInt((byte) 12);

			if (65535 == graphicTwo)
				graphicTwo = -1;

			final int twoTypeValue = buffer.readShortB((byte) -32);
			final int twoType = twoTypeValue & 7;
			int twoData = twoTypeValue >> 3 & 0xf;
			if (15 == twoData)
				twoData = -1;

			info.addEffect(graphicTwo, tickDifference, twoType, twoData, (twoTypeValue >> 7 & 1) == 1,
					1, -1714929143);
		}

		// The length is one unsigned byte, so at most 255 bytes are copied and cached in
		// secondaryBuffers.
		if (0 != (mask & 0x8000)) {
			final int textLength = buffer.readUByte((short) -15905);
			byte[] data = new byte[textLength];
			ByteReader packet = new ByteReader(data);
			buffer.readBytesAlt(data, 0, textLength, 109918744);
			secondaryBuffers[index] = packet;
			info.applySecondaryBlock(packet, -1599393758);
		}

		if (0 != (mask & 0x20)) {
			info.pendingOrientation = buffer.getShortLE(-2132040427) * -1247667047;
			// The orientation is applied at once only when animCounter reads as zero; otherwise it
			// waits in pendingOrientation.
			if (info.animCounter * -679258231 == 0) {
				info.setOrientation(1613789097 * info.pendingOrientation, (short) 25499);
				info.pendingOrientation = 1247667047;
			}
		}

		if ((mask & 0x080000) != 0) {
			int graphic = buffer.readShortD((byte) 1);
			int tickDifference = buffer.readShortH(2017687121);

			if (graphic == 65535)
				graphic = -1;

			int typeValues = buffer.readShortG((byte) 1);
			int type = typeValues & 7;
			int amount = typeValues >> 3 & 0xf;
			if (amount == 15)
				amount = -1;

			info.addEffect(graphic, tickDifference, type, amount, (typeValues >> 7 & 1) == 1,
					3, -457683064);
		}

		if ((mask & 0x100000) != 0) {
			buffer.position += 911178666;
			final int count = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;

			for (int i = 0; i < count; ++i) {
				int type = buffer.readShortB((byte) -59);
				ValueType valType = (ValueType) Lookup.find(ValueType.valuesFor(894752575), type,
						-501117989);

				SceneCleaner id = BitmapFont.defaultStyle.decode(buffer, valType, -1955594502);
				info.varStore.putObjectKeyed(1234861813 * id.hash, id.value, (byte) 70);
			}
		}

		if ((mask & 0x400000) != 0) {
			// Any byte other than 1 makes the player visible.
			info.hidden = buffer.readLength(-1635396012) == 1;
		}

		if ((mask & 0x400) != 0) {
			info.faceDirection = (Mode2) Lookup.find(Mode2.allCopy((byte) 54),
					buffer.readLength(-1635396012), -1758473619);

			// A null lookup result falls back to MEDIUM.
			if (info.faceDirection == null) {
				info.faceDirection = Mode2.MEDIUM;
			}
		}

		if ((mask & 0x08) != 0) {
			int[] rgb = new int[4];
			for (int i = 0; i < 4; ++i) {
				rgb[i] = buffer.readSmallByte((byte) 14);
			}

			Tier.applyWidgetMask(info, rgb, buffer.readLength(-1635396012), false,
					(byte) 119);
		}

		if ((mask & 0x40) != 0) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readShortF((byte) 0);

			if (graphic == 65535) {
				graphic = -1;
			}

			int values = buffer.readUByte((short) -6920);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (15 == amount) {
				amount = -1;
			}

			info.addEffect(graphic, tickDifference, type, amount, (values >> 7 & 1) == 1,
					0, -898727262);
		}

		// The three arrays grow with the count byte, up to 255 entries each.
		if (0 != (mask & 0x1000)) {
			int count = buffer.readUByte((short) 5369);

			int[] types = new int[count];
			int[] ids = new int[count];
			int[] sizes = new int[count];

			for (int i = 0; i < count; ++i) {
				types[i] = buffer.readSmallByte((byte) -3);
				ids[i] = buffer.readShortG((byte) 1);
				sizes[i] = buffer.getShortLE(-2132040427);
			}

			SpotAnimHandler.apply(info, types, ids, sizes, (byte) -124);
		}
	}
	
	/////////////////// [READ MASK V3] //////////////////////
	
	static final void readUpdateMaskV3(PacketBuffer buffer, int index, PlayerInfo info, int mask) {
		// Same block order and readers as readUpdateMaskV1.
		if ((mask & 0x40000) != 0) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readVarInt((byte) 12);

			if (65535 == graphic)
				graphic = -1;

			int values = buffer.readUByte((short) -2132);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			if (15 == amount)
				amount = -1;

			info.addEffect(graphic, tickDifference, type, amount,
					1 == (values >> 7 & 1), 4, -277779732);
		}

		// Tint start and end are absolute cycles: client.gameCycle plus the sent offsets.
		if (0 != (mask & 0x200000)) {
			info.tintHue = buffer.readByteA((byte) 25);
			info.tintSaturation = buffer.readUShortAlt((short) 256);
			info.tintLightness = buffer.readByteA((byte) 4);
			info.tintAmount = (byte) buffer.readShortB((byte) -81);
			info.tintStart = (client.gameCycle + buffer.readShortC(-421593668)) * 59014655;
			info.tintEnd = (client.gameCycle + buffer.readShortD((byte) 1)) * -2119790883;
		}

		// The data is cached before it is applied, so a later re-add can use it.
		if ((mask & SLOT_ONE) != 0) {
			int size = buffer.readLength(-1635396012);
			byte[] data = new byte[size];
			ByteReader packet = new ByteReader(data);

			buffer.readBytes(data, 0, size, (byte) 1);
			primaryBuffers[index] = packet;
			info.applyPrimaryBlock(packet, (byte) 3);
		}

		// Forced movement resets pathStep to 0 after adding the current tile to both ends.
		if ((mask & 0x80) != 0) {
			info.forceMoveStartX = buffer.readShortE(2033272670) * -91215963;
			info.forceMoveStartY = buffer.readShortE(730370249) * -1942583613;
			info.forceMoveEndX = buffer.readUShortAlt((short) 256) * 1549785713;
			info.forceMoveEndY = buffer.readByteSigned((byte) 108) * 2006789753;
			info.forceMoveStartCycle = (buffer.readShortD((byte) 1) + client.gameCycle) * 891135449;
			info.forceMoveEndCycle = (buffer.readUShortB(1780791789) + client.gameCycle) * -1620721375;
			info.forceMoveDirection = buffer.readUShortB(1780791789) * 2050512843;
			info.forceMoveStartX += (info.pathX[0]) * -91215963;
			info.forceMoveStartY += (info.pathY[0]) * -1942583613;
			info.forceMoveEndX += (info.pathX[0]) * 1549785713;
			info.forceMoveEndY += 2006789753 * info.pathY[0];
			info.animCounter = -1382396231;
			info.pathStep = 0;
		}
		
		// Hitsplats and health bars share this one mask bit, and the two lists are always read
		// back to back.
		if (0 != (mask & 0x10)) {
			int count = buffer.readUByte((short) 4653);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int graphic1 = -1;
					int delay1 = -1;
					int graphic2 = -1;
					int delay2 = -1;
					int varA = buffer.readSmallUShort(-1343788640);
					if (varA == 32767) {
						varA = buffer.readSmallUShort(-1343788640);
						delay1 = buffer.readSmallUShort(-1343788640);
						graphic1 = buffer.readSmallUShort(-1343788640);
						graphic2 = buffer.readSmallUShort(-1343788640);
					} else if (varA == 32766) {
						varA = -1;
						delay1 = buffer.readUByte((short) -24276);
					} else {
						delay1 = buffer.readSmallUShort(-1343788640);
					}
					int varE = buffer.readSmallUShort(-1343788640);
					info.addHitsplat(varA, delay1, graphic1, graphic2, client.gameCycle, varE,
							-1141339007);
				}
			}
			int count2 = buffer.readShortB((byte) -55);
			if (count2 > 0) {
				for (int i = 0; i < count2; ++i) {
					int varA = buffer.readSmallUShort(-1343788640);
					int varD = buffer.readSmallUShort(-1343788640);
					if (32767 != varD) {
						int varE = buffer.readSmallUShort(-1343788640);
						int sortType = buffer.readLength(-1635396012);
						int sortIndex = varD > 0 ? buffer.readShortB((byte) -79) : sortType;
						info.updateHealthBar(varA, client.gameCycle, varD, varE, sortType, sortIndex,
								1590754459);
					} else {
						info.removeHealthBar(varA, 1361587435);
					}
				}
			}
		}

		// Clear-then-fill replace of varStore, as in V1.
		if (0 != (mask & 0x10000)) {
			info.varStore.clearAll(856737263);
			buffer.position += 911178666;
			int count = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;
			for (int i = 0; i < count; ++i) {
				int type = buffer.readShortB((byte) -95);
				ValueType valType = (ValueType) Lookup.find(ValueType.valuesFor(391270196), type,
						-333349439);
				SceneCleaner id = BitmapFont.defaultStyle.decode(buffer, valType, -2020272950);
				info.varStore.putObjectKeyed(1234861813 * id.hash, id.value, (byte) 88);
			}
		}

		if (0 != (mask & 0x04)) {
			int model = buffer.readShortD((byte) 1);
			if (model == 65535) {
				model = -1;
			}
			info.targetIndex = -2103367937 * model;
		}

		// The low bit of the byte after the text decides whether the text is posted to chat.
		if (0 != (mask & 0x020000)) {
			String text = buffer.readStringB((byte) -30);
			int val2 = buffer.readUByte((short) -31235);

			if ((val2 & 1) != 0) {
				WeakIdentityMap.sendMessage(2, val2, info.getChatPrefix(true, 65280),
						info.getChatName(false, 1890826095), info.name, text, null,
						-1316383571);
			}

			info.setOverheadText(text, 0, 0, 1766495959);
		}

		// Ids with the 0xC000 pattern take a second 16-bit read.
		if (0 != (mask & 0x800000)) {
			int count = buffer.readUByte((short) -5324);
			int[] types = new int[count];
			int[] sizesOrValues = new int[count];
			for (int i = 0; i < count; ++i) {
				int varILow = buffer.getShortLE(-2132040427);
				if ((varILow & 49152) == 49152)
					types[i] = varILow << 16 | buffer.getShortLE(-2132040427);
				else
					types[i] = varILow;

				sizesOrValues[i] = buffer.readUShortB(1780791789);
			}

			info.setIdValues(types, sizesOrValues, -1697968995);
		}

		if ((mask & 0x800) != 0) {
			String text = buffer.readStringB((byte) -23);

			if (info == GameHolder.manager) {
				WeakIdentityMap
						.sendMessage(2, 0, info.getChatPrefix(true, 65280),
								info.getChatName(false, 1425111686), info.name,
								text, null, -801693430);
			}
			info.setOverheadText(text, 0, 0, 1766495959);
		}

		if (0 != (mask & 0x4000)) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readShortF((byte) 0);

			if (65535 == graphic)
				graphic = -1;

			int values = buffer.readUByte((short) -18627);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (15 == amount)
				amount = -1;

			info.addEffect(graphic, tickDifference, type, amount,
					1 == (values >> 7 & 1), 2, -1292392950);
		}

		if (0 != (mask & 0x100)) {
			int graphic = buffer.readShortD((byte) 1);
			int tickDifference = buffer.readVarInt((byte) 12);

			if (65535 == graphic) {
				graphic = -1;
			}

			int values = buffer.readShortB((byte) -48);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (15 == amount) {
				amount = -1;
			}

			info.addEffect(graphic, tickDifference, type, amount,
					(values >> 7 & 1) == 1, 1, -1781730599);
		}

		// The secondary block is cached per index and applied right away.
		if (0 != (mask & 0x8000)) {
			int size = buffer.readUByte((short) -8291);
			byte[] data = new byte[size];

			ByteReader packet = new ByteReader(data);

			buffer.readBytesAlt(data, 0, size, 1401273407);
			secondaryBuffers[index] = packet;
			info.applySecondaryBlock(packet, 1093194037);
		}

		// The orientation is deferred while animCounter reads as non-zero.
		if (0 != (mask & 0x20)) {
			info.pendingOrientation = buffer.getShortLE(-2132040427) * -1247667047;
			if (info.animCounter * -679258231 == 0) {
				info.setOrientation(1613789097 * info.pendingOrientation, (short) 16464);
				info.pendingOrientation = 1247667047;
			}
		}

		if ((mask & 0x80000) != 0) {
			int graphic = buffer.readShortD((byte) 1);
			int tickDifference = buffer.readShortH(1267125868);

			if (graphic == 65535) {
				graphic = -1;
			}

			int values = buffer.readShortG((byte) 1);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (amount == 15) {
				amount = -1;
			}

			info.addEffect(graphic, tickDifference, type, amount,(values >> 7 & 1) == 1,
					3, -1306902778);
		}

		// Merge into varStore without clearing.
		if ((mask & 0x100000) != 0) {
			buffer.position += 911178666;
			int count = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;

			for (int i = 0; i < count; ++i) {
				int type = buffer.readShortB((byte) -124);
				ValueType valType = (ValueType) Lookup.find(ValueType.valuesFor(-96245875), type,
						1438887371);
				SceneCleaner id = BitmapFont.defaultStyle.decode(buffer, valType, -1796424407);
				info.varStore.putObjectKeyed(1234861813 * id.hash, id.value, (byte) 4);
			}
		}

		if ((mask & 0x400000) != 0) {
			info.hidden = buffer.readLength(-1635396012) == 1;
		}

		// faceDirection defaults to MEDIUM when the id is unknown.
		if ((mask & 0x400) != 0) {
			info.faceDirection = (Mode2) Lookup.find(Mode2.allCopy((byte) 32),
					buffer.readLength(-1635396012), 778233293);

			if (info.faceDirection == null) {
				info.faceDirection = Mode2.MEDIUM;
			}

		}

		if ((mask & 0x08) != 0) {
			int[] rgb = new int[4];
			for (int i = 0; i < 4; ++i) {
				rgb[i] = buffer.readSmallByte((byte) -94);
			}

			Tier.applyWidgetMask(info, rgb, buffer.readLength(-1635396012), false,
					(byte) 58);
		}

		if ((mask & 0x40) != 0) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readShortF((byte) 0);

			if (graphic == 65535) {
				graphic = -1;
			}

			int values = buffer.readUByte((short) -22428);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (15 == amount) {
				amount = -1;
			}

			info.addEffect(graphic, tickDifference, type, amount,(values >> 7 & 1) == 1,
					0, -1062288027);
		}

		// Parallel arrays are filled in stream order: type, id, size.
		if (0 != (mask & 0x1000)) {
			int count = buffer.readUByte((short) -5681);

			int[] types = new int[count];
			int[] ids = new int[count];
			int[] sizes = new int[count];

			for (int i = 0; i < count; ++i) {
				types[i] = buffer.readSmallByte((byte) -8);
				ids[i] = buffer.readShortG((byte) 1);
				sizes[i] = buffer.getShortLE(-2132040427);
			}

			SpotAnimHandler.apply(info, types, ids, sizes, (byte) -34);
		}
	}
	
	/////////////////// [READ MASK V4] //////////////////////
	
	static final void readUpdateMaskV4(PacketBuffer buffer, int index, PlayerInfo info, int mask) {
		// Same block order and readers as readUpdateMaskV1.
		if ((mask & 0x40000) != 0) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readVarInt((byte) 12);

			if (65535 == graphic)
				graphic = -1;

			int values = buffer.readUByte((short) -1968);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			if (15 == amount)
				amount = -1;

			info.addEffect(graphic, tickDifference, type, amount,
					1 == (values >> 7 & 1), 4, -227465041);
		}

		// Tint cycles are offsets from client.gameCycle.
		if (0 != (mask & 0x200000)) {
			info.tintHue = buffer.readByteA((byte) 36);
			info.tintSaturation = buffer.readUShortAlt((short) 256);
			info.tintLightness = buffer.readByteA((byte) 118);
			info.tintAmount = (byte) buffer.readShortB((byte) -120);
			info.tintStart = (client.gameCycle + buffer.readShortC(-902108644)) * 59014655;
			info.tintEnd = (client.gameCycle + buffer.readShortD((byte) 1)) * -2119790883;
		}

		// The mask-1 block is cached in primaryBuffers before it is applied.
		if ((mask & SLOT_ONE) != 0) {
			int size = buffer.readLength(-1635396012);
			byte[] data = new byte[size];
			ByteReader packet = new ByteReader(data);

			buffer.readBytes(data, 0, size, (byte) 1);
			primaryBuffers[index] = packet;
			info.applyPrimaryBlock(packet, (byte) 22);
		}

		// Forced movement ends are made absolute in local tiles by adding pathX[0] and pathY[0].
		if ((mask & 0x80) != 0) {
			info.forceMoveStartX = buffer.readShortE(1889526038) * -91215963;
			info.forceMoveStartY = buffer.readShortE(1260264034) * -1942583613;
			info.forceMoveEndX = buffer.readUShortAlt((short) 256) * 1549785713;
			info.forceMoveEndY = buffer.readByteSigned((byte) 38) * 2006789753;
			info.forceMoveStartCycle = (buffer.readShortD((byte) 1) + client.gameCycle) * 891135449;
			info.forceMoveEndCycle = (buffer.readUShortB(1780791789) + client.gameCycle) * -1620721375;
			info.forceMoveDirection = buffer.readUShortB(1780791789) * 2050512843;
			info.forceMoveStartX += (info.pathX[0]) * -91215963;
			info.forceMoveStartY += (info.pathY[0]) * -1942583613;
			info.forceMoveEndX += (info.pathX[0]) * 1549785713;
			info.forceMoveEndY += 2006789753 * info.pathY[0];
			info.animCounter = -1382396231;
			info.pathStep = 0;
		}
		
		// In each hitsplat, the first value's escape codes 32767 and 32766 change which fields
		// follow.
		if (0 != (mask & 0x10)) {
			int count = buffer.readUByte((short) -2007);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int graphic1 = -1;
					int delay1 = -1;
					int graphic2 = -1;
					int delay2 = -1;
					int varA = buffer.readSmallUShort(-1343788640);
					if (varA == 32767) {
						varA = buffer.readSmallUShort(-1343788640);
						delay1 = buffer.readSmallUShort(-1343788640);
						graphic1 = buffer.readSmallUShort(-1343788640);
						graphic2 = buffer.readSmallUShort(-1343788640);
					} else if (varA == 32766) {
						varA = -1;
						delay1 = buffer.readUByte((short) 482);
					} else {
						delay1 = buffer.readSmallUShort(-1343788640);
					}
					int varE = buffer.readSmallUShort(-1343788640);
					info.addHitsplat(varA, delay1, graphic1, graphic2, client.gameCycle, varE,
							-1141339007);
				}
			}
			// Health bar entries remove on varD 32767; otherwise they update and read sortIndex
			// only when varD > 0.
			int count2 = buffer.readShortB((byte) -25);
			if (count2 > 0) {
				for (int i = 0; i < count2; ++i) {
					int varA = buffer.readSmallUShort(-1343788640);
					int varD = buffer.readSmallUShort(-1343788640);
					if (32767 != varD) {
						int varE = buffer.readSmallUShort(-1343788640);
						int sortType = buffer.readLength(-1635396012);
						int sortIndex = varD > 0 ? buffer.readShortB((byte) 10) : sortType;
						info.updateHealthBar(varA, client.gameCycle, varD, varE, sortType, sortIndex,
								412794842);
					} else {
						info.removeHealthBar(varA, 1614758821);
					}
				}
			}
		}

		// varStore is cleared, then refilled with up to 255 typed entries.
		if (0 != (mask & 0x10000)) {
			info.varStore.clearAll(856737263);
			buffer.position += 911178666;
			int count = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;
			for (int i = 0; i < count; ++i) {
				int type = buffer.readShortB((byte) -128);
				ValueType valType = (ValueType) Lookup.find(ValueType.valuesFor(1366190898), type,
						-106014302);
				SceneCleaner id = BitmapFont.defaultStyle.decode(buffer, valType, -2014189390);
				info.varStore.putObjectKeyed(1234861813 * id.hash, id.value, (byte) 85);
			}
		}

		if (0 != (mask & 0x04)) {
			int model = buffer.readShortD((byte) 1);
			if (model == 65535) {
				model = -1;
			}
			info.targetIndex = -2103367937 * model;
		}

		// Text is always shown overhead; it goes to chat only when the flags byte has its low bit
		// set.
		if (0 != (mask & 0x020000)) {
			String text = buffer.readStringB((byte) 63);
			int val2 = buffer.readUByte((short) -3497);

			if ((val2 & 1) != 0) {
				WeakIdentityMap.sendMessage(2, val2, info.getChatPrefix(true, 65280),
						info.getChatName(false, 1065769630), info.name, text, null,
						-1237930368);
			}

			info.setOverheadText(text, 0, 0, 1766495959);
		}

		// Wide ids are detected by both top bits (0xC000) of the first 16-bit read.
		if (0 != (mask & 0x800000)) {
			int count = buffer.readUByte((short) -3057);
			int[] types = new int[count];
			int[] sizesOrValues = new int[count];
			for (int i = 0; i < count; ++i) {
				int varILow = buffer.getShortLE(-2132040427);
				if ((varILow & 49152) == 49152)
					types[i] = varILow << 16 | buffer.getShortLE(-2132040427);
				else
					types[i] = varILow;

				sizesOrValues[i] = buffer.readUShortB(1780791789);
			}

			info.setIdValues(types, sizesOrValues, -1697968995);
		}

		// Only the local player's plain overhead text is posted to chat.
		if ((mask & 0x800) != 0) {
			String text = buffer.readStringB((byte) 15);

			if (info == GameHolder.manager) {
				WeakIdentityMap
						.sendMessage(2, 0, info.getChatPrefix(true, 65280),
								info.getChatName(false, 2000202507), info.name,
								text, null, -835280542);
			}
			info.setOverheadText(text, 0, 0, 1766495959);
		}

		if (0 != (mask & 0x4000)) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readShortF((byte) 0);

			if (65535 == graphic)
				graphic = -1;

			int values = buffer.readUByte((short) -21816);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (15 == amount)
				amount = -1;

			info.addEffect(graphic, tickDifference, type, amount,
					1 == (values >> 7 & 1), 2, -673809138);
		}

		if (0 != (mask & 0x100)) {
			int graphic = buffer.readShortD((byte) 1);
			int tickDifference = buffer.readVarInt((byte) 12);

			if (65535 == graphic) {
				graphic = -1;
			}

			int values = buffer.readShortB((byte) -32);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (15 == amount) {
				amount = -1;
			}

			info.addEffect(graphic, tickDifference, type, amount,
					(values >> 7 & 1) == 1, 1, -1778912109);
		}

		// One-byte length, copied with readBytesAlt and cached in secondaryBuffers.
		if (0 != (mask & 0x8000)) {
			int size = buffer.readUByte((short) -25342);
			byte[] data = new byte[size];

			ByteReader packet = new ByteReader(data);

			buffer.readBytesAlt(data, 0, size, 627991048);
			secondaryBuffers[index] = packet;
			info.applySecondaryBlock(packet, -1564497547);
		}

		// The orientation is applied only when animCounter reads as zero.
		if (0 != (mask & 0x20)) {
			info.pendingOrientation = buffer.getShortLE(-2132040427) * -1247667047;
			if (info.animCounter * -679258231 == 0) {
				info.setOrientation(1613789097 * info.pendingOrientation, (short) 2407);
				info.pendingOrientation = 1247667047;
			}
		}

		if ((mask & 0x80000) != 0) {
			int graphic = buffer.readShortD((byte) 1);
			int tickDifference = buffer.readShortH(757835934);

			if (graphic == 65535) {
				graphic = -1;
			}

			int values = buffer.readShortG((byte) 1);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (amount == 15) {
				amount = -1;
			}

			info.addEffect(graphic, tickDifference, type, amount,(values >> 7 & 1) == 1,
					3, -4949363);
		}

		// Entries are added without clearing varStore first.
		if ((mask & 0x100000) != 0) {
			buffer.position += 911178666;
			int count = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;

			for (int i = 0; i < count; ++i) {
				int type = buffer.readShortB((byte) -21);
				ValueType valType = (ValueType) Lookup.find(ValueType.valuesFor(-19568107), type,
						-1460701749);
				SceneCleaner id = BitmapFont.defaultStyle.decode(buffer, valType, -1936581976);
				info.varStore.putObjectKeyed(1234861813 * id.hash, id.value, (byte) 51);
			}
		}

		if ((mask & 0x400000) != 0) {
			info.hidden = buffer.readLength(-1635396012) == 1;
		}

		// An unknown id falls back to MEDIUM.
		if ((mask & 0x400) != 0) {
			info.faceDirection = (Mode2) Lookup.find(Mode2.allCopy((byte) 124),
					buffer.readLength(-1635396012), 1160096516);

			if (info.faceDirection == null) {
				info.faceDirection = Mode2.MEDIUM;
			}

		}

		// Four signed bytes plus one byte go to Tier.applyWidgetMask.
		if ((mask & 0x08) != 0) {
			int[] rgb = new int[4];
			for (int i = 0; i < 4; ++i) {
				rgb[i] = buffer.readSmallByte((byte) -62);
			}

			Tier.applyWidgetMask(info, rgb, buffer.readLength(-1635396012), false,
					(byte) 97);
		}

		if ((mask & 0x40) != 0) {
			int graphic = buffer.getShortLE(-2132040427);
			int tickDifference = buffer.readShortF((byte) 0);

			if (graphic == 65535) {
				graphic = -1;
			}

			int values = buffer.readUByte((short) 7249);
			int type = values & 7;
			int amount = values >> 3 & 0xf;
			
			if (15 == amount) {
				amount = -1;
			}

			info.addEffect(graphic, tickDifference, type, amount,(values >> 7 & 1) == 1,
					0, -1751162602);
		}

		// Count byte, then one type, id and size per entry.
		if (0 != (mask & 0x1000)) {
			int count = buffer.readUByte((short) 4758);

			int[] types = new int[count];
			int[] ids = new int[count];
			int[] sizes = new int[count];

			for (int i = 0; i < count; ++i) {
				types[i] = buffer.readSmallByte((byte) 7);
				ids[i] = buffer.readShortG((byte) 1);
				sizes[i] = buffer.getShortLE(-2132040427);
			}

			SpotAnimHandler.apply(info, types, ids, sizes, (byte) -126);
		}
	}
	
	//////////////////// [READ CHUNK A] //////////////////////

	static void readMovementA(PacketBuffer buffer, int index) {
		// Reads one active player's bit-packed update. The leading bit, stored in local, queues
		// the index for readMaskUpdates. A 2-bit type then selects the case. Type 0 removes the
		// player, or means no movement when local is set. Type 1 is a one-tile step, type 2 a
		// two-tile step, and type 3 a jump or teleport with a plane change. Coordinates are local
		// tiles, with pathX[0] and pathY[0] as the current tile.
		final LocationInfo staticInfo = client.world.getBase(1470380378);
		final boolean local = buffer.readBits(1, -1624941147) == 1;

		if (local) {
			// Appends index to pendingIndices; its attribute blocks are read only after all four
			// passes are done.
			pendingIndices[(pendingCount += 1599400391) * 669124599 - 1] = index;
		}

		final int type = buffer.readBits(2, -511673784);
		final PlayerInfo playerInfo = client.players[index];

		// Type 0 with local set: the player stays in place and only its attribute blocks follow.
		if (type == 0) {
			if (local) {
				return;
			}

			// A removal of the local player is rejected with an exception.
			if (1372726637 * client.localPlayerIndex == index) {
				throw new RuntimeException();
			}

			// Before the PlayerInfo is dropped, its state is saved for readPlayerSpawn. The packed
			// position holds the plane in bits 28 and up, region X = (baseX + pathX[0]) >> 6 in
			// bits 14-27, and region Y in the low bits. Example: absolute 3222, 3218 on plane 0
			// gives regions 50 and 50.
			final PlayerSpawnState spawnState = spawnStates[index] = new PlayerSpawnState();
			ModeSelector2.allModes();
			spawnState.packedPosition = -1642159447 * ((playerInfo.pathY[0] + staticInfo.baseY * -487893351 >> 6)
					+ ((playerInfo.plane << 28) + (staticInfo.baseX * -304916251 + playerInfo.pathX[0] >> 6 << 14)));

			// A pending orientation is saved in preference to the current turn state, so a turn
			// that has not yet been applied survives the removal.
			if (-1 != playerInfo.pendingOrientation * 1613789097) {
				spawnState.orientation = playerInfo.pendingOrientation * 433313707;
			} else {
				spawnState.orientation = playerInfo.turnState.current((byte) -109) * -60253901;
			}

			spawnState.targetIndex = -980953281 * playerInfo.targetIndex;
			spawnState.moveType = playerInfo.faceDirection;
			spawnState.statusFlag = playerInfo.hidden;
			if (playerInfo.hitCount * 163147629 > 0) {
				GameLoader.releaseEntry(playerInfo, -1585965699);
			}

			client.players[index] = null;
			// One more bit says the same index goes on to NpcUpdater.readNpcUpdate within this
			// pass.
			if (buffer.readBits(1, -2016801357) != 0) {
				NpcUpdater.readNpcUpdate(buffer, index, 1992070016);
			}

			return;
		}

		if (type == 1) {
			// Type 1. When the flag bit is set, a 2-bit code first makes a step to an adjacent
			// tile (0: y+1, 1: x-1, 2: x+1, 3: y-1). That step and the main step are both computed
			// from the tile held before either moveTo call.
			final int direction = buffer.readBits(3, -2095917722);
			final int flag = buffer.readBits(1, -352687063);
			int x = playerInfo.pathX[0];
			int y = playerInfo.pathY[0];

			if (1 == flag) {
				switch (buffer.readBits(2, 1824239420)) {
				case 0:
					playerInfo.moveTo(x, 1 + y, directions[index], 1002018073);
					break;
				case 1:
					playerInfo.moveTo(x - 1, y, directions[index], 1002018073);
					break;
				case 2:
					playerInfo.moveTo(x + 1, y, directions[index],1002018073);
					break;
				case 3:
					playerInfo.moveTo(x, y - 1, directions[index], 1002018073);
					break;
				}
			}

			// The eight neighbour codes run row by row from y-1 to y+1: 0 (-1,-1), 1 (0,-1), 2
			// (+1,-1), 3 (-1,0), 4 (+1,0), 5 (-1,+1), 6 (0,+1), 7 (+1,+1).
			if (0 == direction) {
				--x;
				--y;
			} else if (1 == direction) {
				--y;
			} else if (2 == direction) {
				++x;
				--y;
			} else if (3 == direction) {
				--x;
			} else if (direction == 4) {
				++x;
			} else if (5 == direction) {
				--x;
				++y;
			} else if (direction == 6) {
				++y;
			} else if (7 == direction) {
				++x;
				++y;
			}

			playerInfo.moveTo(x, y, directions[index], 1002018073);
			return;
		}

		if (type == 2) {
			// Type 2. The 4-bit code picks one of the 16 edge tiles of the 5x5 square around the
			// player, row by row from y-2 to y+2, leaving out the inner 3x3. Example: code 12
			// gives (-1,+2) and code 7 gives (-2,0).
			final int direction = buffer.readBits(4, -1519990053);
			int x = playerInfo.pathX[0];
			int y = playerInfo.pathY[0];

			if (0 == direction) {
				x -= 2;
				y -= 2;
			} else if (direction == 1) {
				--x;
				y -= 2;
			} else if (direction == 2) {
				y -= 2;
			} else if (3 == direction) {
				++x;
				y -= 2;
			} else if (direction == 4) {
				x += 2;
				y -= 2;
			} else if (5 == direction) {
				x -= 2;
				--y;
			} else if (6 == direction) {
				x += 2;
				--y;
			} else if (direction == 7) {
				x -= 2;
			} else if (8 == direction) {
				x += 2;
			} else if (direction == 9) {
				x -= 2;
				++y;
			} else if (direction == 10) {
				x += 2;
				++y;
			} else if (direction == 11) {
				x -= 2;
				y += 2;
			} else if (12 == direction) {
				--x;
				y += 2;
			} else if (direction == 13) {
				y += 2;
			} else if (direction == 14) {
				++x;
				y += 2;
			} else if (15 == direction) {
				x += 2;
				y += 2;
			}

			playerInfo.moveTo(x, y, directions[index], 1002018073);
			return;
		}

		if (buffer.readBits(1, -35855618) == 0) {
			// short jump: signed 5-bit offsets relative to the current tile
			final int values = buffer.readBits(15, -19914091);

			// The 15 bits split into mode (bits 12-14), plane delta (bits 10-11), x offset (bits
			// 5-9) and y offset (bits 0-4). Each offset is a 5-bit two's complement value from -16
			// to 15. Example: x bits 30 become -2.
			final int direction = values >> 12 & 7;
			int y = values >> 10;
			final int var5 = (byte) (y) & 3;
			int x = values >> 5 & 31;

			if (x > 15) {
				x -= 32;
			}

			y = values & 31;
			if (y > 15) {
				y -= 32;
			}

			final int localX = playerInfo.pathX[0] + x;
			final int localY = y + playerInfo.pathY[0];
			// A mode equal to ModeSelector2.MODE_E's code teleports. Any other mode walks, and
			// mode minus one is kept in directions.
			if (direction == 376976013 * ModeSelector2.MODE_E.code) {
				playerInfo.teleportTo(localX, localY, (byte) 79);
			} else {
				directions[index] = (byte) (direction - 1);
				playerInfo.moveTo(localX, localY, directions[index], 1002018073);
			}

			// The plane delta is added modulo 4, and level is the plane plus one on a bridge tile.
			// Example: plane 3 with delta 2 gives plane 1.
			playerInfo.plane = playerInfo.level = (byte) (var5 + playerInfo.plane & 3);
			if (client.world.getTileFlags(531603799).isBridge(localX, localY, (short) -11777)) {
				++playerInfo.level;
			}

			// For the local player, Container2.spareCount is rewritten only when the plane it
			// holds differs from the new one.
			if (index == client.localPlayerIndex * 1372726637 && playerInfo.plane != Container2.spareCount * 436150667) {
				Container2.spareCount = 1515486755 * playerInfo.plane;
			}

			return;
		}

		// Long form: a 3-bit mode, then 30 bits holding the plane delta (bits 28-29), x delta
		// (bits 14-27) and y delta (bits 0-13).
		final int mode = buffer.readBits(3, 101865565);	
		final int values = buffer.readBits(30, 505638242);

		final int var5 = values >> 28 & 3;
		final int localX = values >> 14 & 16383;
		final int localY = values & 16383;

		// Each delta is added to the absolute coordinate, wrapped to 14 bits, and turned back into
		// a local tile by removing the base. Example: absolute x 16380 plus 10 wraps to 6.
		int var8 = (playerInfo.pathX[0] + staticInfo.baseX * -304916251 + localX & 16383) - staticInfo.baseX * -304916251;
		int var9 = (localY + (playerInfo.pathY[0] + staticInfo.baseY *  -487893351) & 16383) - -487893351 * staticInfo.baseY;

		if (mode == 376976013 * ModeSelector2.MODE_E.code) {
			playerInfo.teleportTo(var8, var9, (byte) 121);
		} else {
			directions[index] = (byte) (mode - 1);
			playerInfo.moveTo(var8, var9, directions[index], 1002018073);
		}

		playerInfo.plane = playerInfo.level = (byte) (playerInfo.plane + var5 & 3);
		if (client.world.getTileFlags(617634918).isBridge(var8, var9, (short) -3797)) {
			++playerInfo.level;
		}

		// Unlike the short form, the local player's plane is written here without comparing first.
		if (index == 1372726637 * client.localPlayerIndex) {
			Container2.spareCount = playerInfo.plane * 1515486755;
		}
	}

	//////////////////// [READ CHUNK B] //////////////////////
	
	static void readMovementB(PacketBuffer buffer, int index) {
		// Decodes the same bit layout as readMovementA, with the same calls and the same order of
		// reads.
		LocationInfo staticInfo = client.world.getBase(564012113);
		final boolean local = buffer.readBits(1, -1812910503) == 1;

		// The leading bit queues the index for the attribute-block phase.
		if (local) {
			pendingIndices[(pendingCount += 1599400391) * 669124599 - 1] = index;
		}

		final int type = buffer.readBits(2, -1685170712);
		final PlayerInfo playerInfo = client.players[index];

		// Type 0: with local set it means no movement; otherwise the player is removed after its
		// state is saved.
		if (type == 0) {
			if (local) {
				return;
			}

			if (1372726637 * client.localPlayerIndex == index) {
				throw new RuntimeException();
			}

			// The packed position holds the plane, region X and region Y, each derived from the
			// absolute tile shifted right by 6.
			final PlayerSpawnState spawnState = spawnStates[index] = new PlayerSpawnState();
			ModeSelector2.allModes();
			spawnState.packedPosition = -1642159447 * ((playerInfo.pathY[0] + staticInfo.baseY * -487893351 >> 6)
					+ ((playerInfo.plane << 28) + (staticInfo.baseX * -304916251 + playerInfo.pathX[0] >> 6 << 14)));

			// A pending orientation wins over the current turn state.
			if (-1 != playerInfo.pendingOrientation * 1613789097) {
				spawnState.orientation = playerInfo.pendingOrientation * 433313707;
			} else {
				spawnState.orientation = playerInfo.turnState.current((byte) -101) * -60253901;
			}

			spawnState.targetIndex = -980953281 * playerInfo.targetIndex;
			spawnState.moveType = playerInfo.faceDirection;
			spawnState.statusFlag = playerInfo.hidden;
			if (playerInfo.hitCount * 163147629 > 0) {
				GameLoader.releaseEntry(playerInfo, -1585965699);
			}

			client.players[index] = null;
			if (buffer.readBits(1, -1403206899) != 0) {
				NpcUpdater.readNpcUpdate(buffer, index, 1992070016);
			}

			return;
		}

		if (type == 1) {
			// A one-tile step, with an optional adjacent step before it.
			final int direction = buffer.readBits(3, 850234285);
			final int flag = buffer.readBits(1, 215115906);
			int x = playerInfo.pathX[0];
			int y = playerInfo.pathY[0];

			if (1 == flag) {
				switch (buffer.readBits(2, 1990855793)) {
				case 0:
					playerInfo.moveTo(x, 1 + y, directions[index], 1002018073);
					break;
				case 1:
					playerInfo.moveTo(x - 1, y, directions[index], 1002018073);
					break;
				case 2:
					playerInfo.moveTo(x + 1, y, directions[index],1002018073);
					break;
				case 3:
					playerInfo.moveTo(x, y - 1, directions[index], 1002018073);
					break;
				}
			}

			// Neighbour codes 0-7 cover the eight surrounding tiles row by row.
			if (0 == direction) {
				--x;
				--y;
			} else if (1 == direction) {
				--y;
			} else if (2 == direction) {
				++x;
				--y;
			} else if (3 == direction) {
				--x;
			} else if (direction == 4) {
				++x;
			} else if (5 == direction) {
				--x;
				++y;
			} else if (direction == 6) {
				++y;
			} else if (7 == direction) {
				++x;
				++y;
			}

			playerInfo.moveTo(x, y, directions[index], 1002018073);
			return;
		}

		if (type == 2) {
			// Sixteen codes cover the outer ring of the 5x5 square.
			final int direction = buffer.readBits(4, -297167233);
			int x = playerInfo.pathX[0];
			int y = playerInfo.pathY[0];

			if (0 == direction) {
				x -= 2;
				y -= 2;
			} else if (direction == 1) {
				--x;
				y -= 2;
			} else if (direction == 2) {
				y -= 2;
			} else if (3 == direction) {
				++x;
				y -= 2;
			} else if (direction == 4) {
				x += 2;
				y -= 2;
			} else if (5 == direction) {
				x -= 2;
				--y;
			} else if (6 == direction) {
				x += 2;
				--y;
			} else if (direction == 7) {
				x -= 2;
			} else if (8 == direction) {
				x += 2;
			} else if (direction == 9) {
				x -= 2;
				++y;
			} else if (direction == 10) {
				x += 2;
				++y;
			} else if (direction == 11) {
				x -= 2;
				y += 2;
			} else if (12 == direction) {
				--x;
				y += 2;
			} else if (direction == 13) {
				y += 2;
			} else if (direction == 14) {
				++x;
				y += 2;
			} else if (15 == direction) {
				x += 2;
				y += 2;
			}

			playerInfo.moveTo(x, y, directions[index], 1002018073);
			return;
		}

		if (buffer.readBits(1, 1881125492) == 0) {
			// Short jump: mode, plane delta and two 5-bit signed offsets.
			final int values = buffer.readBits(15, 1750296917);

			final int direction = values >> 12 & 7;
			int y = values >> 10;
			final int var5 = (byte) (y) & 3;
			int x = values >> 5 & 31;

			if (x > 15) {
				x -= 32;
			}

			y = values & 31;
			if (y > 15) {
				y -= 32;
			}

			final int localX = playerInfo.pathX[0] + x;
			final int localY = y + playerInfo.pathY[0];

			// MODE_E's code teleports; other modes walk and update directions.
			if (direction == 376976013 * ModeSelector2.MODE_E.code) {
				playerInfo.teleportTo(localX, localY, (byte) 127);
			} else {
				directions[index] = (byte) (direction - 1);
				playerInfo.moveTo(localX, localY, directions[index], 1002018073);
			}

			// The plane wraps modulo 4; level rises by one on a bridge tile.
			playerInfo.plane = playerInfo.level = (byte) (var5 + playerInfo.plane & 3);
			if (client.world.getTileFlags(-714371380).isBridge(localX, localY, (short) -31722)) {
				++playerInfo.level;
			}

			// Container2.spareCount follows the local player's plane.
			if (index == client.localPlayerIndex * 1372726637 && playerInfo.plane != Container2.spareCount * 436150667) {
				Container2.spareCount = 1515486755 * playerInfo.plane;
			}

			return;
		}

		// Long jump with 14-bit wrapped absolute deltas.
		final int mode = buffer.readBits(3, 1308383182);
		final int values = buffer.readBits(30, 838942132);

		final int var5 = values >> 28 & 3;
		final int localX = values >> 14 & 16383;
		final int localY = values & 16383;

		// The wrap is done in absolute coordinates, then the base is removed again.
		int var8 = (playerInfo.pathX[0] + staticInfo.baseX * -304916251 + localX & 16383) - staticInfo.baseX * -304916251;
		int var9 = (localY + (playerInfo.pathY[0] + staticInfo.baseY *  -487893351) & 16383) - -487893351 * staticInfo.baseY;

		if (mode == 376976013 * ModeSelector2.MODE_E.code) {
			playerInfo.teleportTo(var8, var9, (byte) 54);
		} else {
			directions[index] = (byte) (mode - 1);
			playerInfo.moveTo(var8, var9, directions[index], 1002018073);
		}

		playerInfo.plane = playerInfo.level = (byte) (playerInfo.plane + var5 & 3);
		if (client.world.getTileFlags(-1916973208).isBridge(var8, var9, (short) -26273)) {
			++playerInfo.level;
		}

		// The local player's plane is always copied to Container2.spareCount here.
		if (index == 1372726637 * client.localPlayerIndex) {
			Container2.spareCount = playerInfo.plane * 1515486755;
		}
	}
	
	////////////////// [READ PLAYER SPAWN] ///////////////

	static boolean readPlayerSpawn(final PacketBuffer buffer, final int index) {
		// Reads one update for an index with no PlayerInfo and returns true only when it adds the
		// player. A 2-bit type selects the case. Type 0 adds the player. Type 1 changes the saved
		// plane. Type 2 moves the saved region by one neighbour step. Type 3 moves it by any
		// region offset. Types 1-3 only edit spawnStates[index], which must already exist.
		PlayerInfo playerInfo;

		int type = buffer.readBits(2, 875290300);
		if (0 == type) {
			if (buffer.readBits(1, 2093431163) != 0)
				NpcUpdater.readNpcUpdate(buffer, index, 1992070016);

			// tileX and tileY are 6-bit offsets within the 64-tile region held in the spawn state;
			// an optional NpcUpdater.readNpcUpdate call comes before them.
			int tileX = buffer.readBits(6, 1775922926);
			int tileY = buffer.readBits(6, -1039363711);

			// A set bit queues the index for the attribute-block phase.
			if ((buffer.readBits(1, -1168427045) == 1 ? 1
					: 0) != 0)
				pendingIndices[(pendingCount += 1599400391) * 669124599 - 1] = index;

			// Adding over a live PlayerInfo is rejected.
			if (client.players[index] != null)
				throw new RuntimeException();

			PlayerSpawnState spawnState = spawnStates[index];
			playerInfo = client.players[index] = new PlayerInfo(
					client.world.getEntityContext((byte) -49));

			playerInfo.index = index * 668558669;
			// Blocks cached when this index was last seen are applied to the new object.
			if (null != primaryBuffers[index])
				playerInfo.applyPrimaryBlock(primaryBuffers[index], (byte) -16);

			if (null != PlayerSync.secondaryBuffers[index])
				playerInfo.applySecondaryBlock(PlayerSync.secondaryBuffers[index],
						1319237048);

			playerInfo.initOrientation(spawnState.orientation * 1572145659, true, (byte) 125);

			playerInfo.targetIndex = spawnState.targetIndex * -1025009473;
			// The saved position is unpacked: plane from bits 28 and up, region X from bits 14 and
			// up, region Y from the low bits, both regions masked to 8 bits. Absolute tile =
			// region * 64 + tile offset, and the base is then removed. Example: region 50 and
			// tileX 22 give absolute 3222.
			int values = spawnState.packedPosition * -208592487;
			int var8 = values >> 28;
			int var9 = values >> 14 & 0xFF;
			int var10 = values & 0xFF;

			LocationInfo staticInfo = client.world.getBase(1022699843);

			int localX = (var9 << 6) + tileX
					- staticInfo.baseX * -304916251;
			int localY = tileY + (var10 << 6)
					- -487893351 * staticInfo.baseY;

			playerInfo.faceDirection = spawnState.moveType;
			playerInfo.hidden = spawnState.statusFlag;
			playerInfo.partTypes[0] = directions[index];
			playerInfo.plane = playerInfo.level = (byte) var8;

			if (client.world.getTileFlags(-1360626116).isBridge(localX, localY, (short) -3518)) {
				++playerInfo.level;
			}

			playerInfo.teleportTo(localX, localY, (byte) 47);
			// The spawn state is used up; the next removal creates a new one.
			spawnStates[index] = null;
			return true;
		}

		if (1 == type) {
			// Type 1 adds a 2-bit plane delta modulo 4 and keeps bits 0-27. Example: plane 3 plus
			// 2 gives plane 1.
			final int flag = buffer.readBits(2, -1553441681);
			final int values = spawnStates[index].packedPosition * -208592487;
			spawnStates[index].packedPosition = ((values & 268435455) + (((values >> 28) + flag & 3) << 28)) * -1642159447;
			return false;
		}

		if (2 == type) {
			// Type 2 reads 5 bits: a plane delta in bits 3-4 and, in bits 0-2, one of the eight
			// neighbour codes used by readMovementA type 1, applied to the region coordinates.
			int values = buffer.readBits(5, 475465742);
			int var3 = values >> 3 & 3;
			int var4 = values & 7;

			int value = spawnStates[index].packedPosition * -208592487;

			if (!$assertionsOff && (directions[index] < 0 || directions[index] > 3)) {
				throw new AssertionError();
			}

			int var9 = (value >> 28) + var3 & 3;
			int var10 = value >> 14 & 255;
			int var11 = value & 255;
			if (0 == var4) {
				--var10;
				--var11;
			}

			if (var4 == 1) {
				--var11;
			}

			if (2 == var4) {
				++var10;
				--var11;
			}

			if (var4 == 3) {
				--var10;
			}

			if (4 == var4) {
				++var10;
			}

			if (5 == var4) {
				--var10;
				++var11;
			}

			if (var4 == 6) {
				++var11;
			}

			if (var4 == 7) {
				++var10;
				++var11;
			}

			Lookup.find(ModeSelector2.allModes(),
					directions[index], 1251742790);

			spawnStates[index].packedPosition = ((var9 << 28) + (var10 << 14) + var11) * -1642159447;
			return false;
		}

		// Type 3 reads 20 bits: mode (bits 18-19), plane delta (bits 16-17), region X delta (bits
		// 8-15) and region Y delta (bits 0-7). X and Y wrap modulo 256. Example: region X 250 plus
		// 10 gives 4.
		int value = buffer.readBits(20, 1285997191);
		int var7 = value >> 18 & 3;
		int var8 = value >> 16 & 3;
		int var9 = value >> 8 & 255;
		int var10 = value & 255;

		int loc = -208592487 * spawnStates[index].packedPosition;

		// Mode minus one becomes the direction. With assertions on, it must be 0-3, so mode 0
		// fails the check.
		directions[index] = (byte) (var7 - 1);

		if (!$assertionsOff && (directions[index] < 0 || directions[index] > 3)) {
			throw new AssertionError();
		}

		int var12 = var8 + (loc >> 28) & 3;
		int var13 = (loc >> 14) + var9 & 255;
		int var14 = var10 + loc & 255;

		Lookup.find(ModeSelector2.allModes(),
				var7 - 1, -566401245);

		spawnStates[index].packedPosition = -1642159447 * (var14 + ((var12 << 28) + (var13 << 14)));
		return false;
	}

	////////////////// [MASK UPDATES] ///////////////////

	static final void readMaskUpdates(PacketBuffer buffer) {
		// Runs after the bit passes, once for each queued index in queue order, with each index's
		// blocks following the previous index's blocks.
		for (int i = 0; i < pendingCount * 669124599; ++i) {
			// A 16-bit value comes before each mask; it is read and discarded.
			buffer.readUShortB(1780791789);

			int index = pendingIndices[i];
			PlayerInfo info = client.players[index];

			// The mask takes one to three bytes. Bit 0x2 adds a second byte shifted by 8, and bit
			// 0x200 of the result adds a third byte shifted by 16. Example: bytes 0x02, 0x02, 0x01
			// give 0x10202.
			int mask = buffer.readUByte((short) -5240);

			if ((mask & 2) != 0)
				mask += buffer.readUByte((short) -29283) << 8;
			
			if ((mask & 512) != 0)
				mask += buffer.readUByte((short) -12090) << 16;

			// The full mask goes to ByteReader2.decodeUpdate together with the index and its
			// PlayerInfo.
			ByteReader2.decodeUpdate(buffer, index, info, mask, -675263027);
		}
	}

	//////////////////// [READ CHUNK C] ///////////////////////

	static void readMovementC(PacketBuffer buffer, int index) {
		// Same decoding as readMovementA, with the same reads in the same order.
		final LocationInfo staticInfo = client.world.getBase(1193019834);
		final boolean local = buffer.readBits(1, -1892401) == 1;

		if (local) {
			pendingIndices[(pendingCount += 1599400391) * 669124599 - 1] = index;
		}

		final int type = buffer.readBits(2, 713343768);
		final PlayerInfo playerInfo = client.players[index];

		// Type 0 either means no movement (local set) or removes the player after saving its
		// state.
		if (type == 0) {
			if (local) {
				return;
			}

			if (1372726637 * client.localPlayerIndex == index) {
				throw new RuntimeException();
			}

			// Saved position: plane, region X and region Y, with regions taken from absolute tiles
			// shifted right by 6.
			final PlayerSpawnState spawnState = spawnStates[index] = new PlayerSpawnState();
			ModeSelector2.allModes();
			spawnState.packedPosition = -1642159447 * ((playerInfo.pathY[0] + staticInfo.baseY * -487893351 >> 6)
					+ ((playerInfo.plane << 28) + (staticInfo.baseX * -304916251 + playerInfo.pathX[0] >> 6 << 14)));

			if (-1 != playerInfo.pendingOrientation * 1613789097) {
				spawnState.orientation = playerInfo.pendingOrientation * 433313707;
			} else {
				spawnState.orientation = playerInfo.turnState.current((byte) -24) * -60253901;
			}

			spawnState.targetIndex = -980953281 * playerInfo.targetIndex;
			spawnState.moveType = playerInfo.faceDirection;
			spawnState.statusFlag = playerInfo.hidden;
			if (playerInfo.hitCount * 163147629 > 0) {
				GameLoader.releaseEntry(playerInfo, -1585965699);
			}

			client.players[index] = null;
			if (buffer.readBits(1, -1585207040) != 0) {
				NpcUpdater.readNpcUpdate(buffer, index, 1992070016);
			}

			return;
		}

		if (type == 1) {
			// One-tile step; the optional adjacent step and the main step both start from the same
			// saved tile.
			final int direction = buffer.readBits(3, -1793098003);
			final int flag = buffer.readBits(1, 1005403244);
			int x = playerInfo.pathX[0];
			int y = playerInfo.pathY[0];

			if (1 == flag) {
				switch (buffer.readBits(2, 28351856)) {
				case 0:
					playerInfo.moveTo(x, 1 + y, directions[index], 1002018073);
					break;
				case 1:
					playerInfo.moveTo(x - 1, y, directions[index], 1002018073);
					break;
				case 2:
					playerInfo.moveTo(x + 1, y, directions[index],1002018073);
					break;
				case 3:
					playerInfo.moveTo(x, y - 1, directions[index], 1002018073);
					break;
				}
			}

			if (0 == direction) {
				--x;
				--y;
			} else if (1 == direction) {
				--y;
			} else if (2 == direction) {
				++x;
				--y;
			} else if (3 == direction) {
				--x;
			} else if (direction == 4) {
				++x;
			} else if (5 == direction) {
				--x;
				++y;
			} else if (direction == 6) {
				++y;
			} else if (7 == direction) {
				++x;
				++y;
			}

			playerInfo.moveTo(x, y, directions[index], 1002018073);
			return;
		}

		if (type == 2) {
			// Two-tile step to one of 16 edge tiles of a 5x5 square.
			final int direction = buffer.readBits(4, 1090909546);
			int x = playerInfo.pathX[0];
			int y = playerInfo.pathY[0];

			if (0 == direction) {
				x -= 2;
				y -= 2;
			} else if (direction == 1) {
				--x;
				y -= 2;
			} else if (direction == 2) {
				y -= 2;
			} else if (3 == direction) {
				++x;
				y -= 2;
			} else if (direction == 4) {
				x += 2;
				y -= 2;
			} else if (5 == direction) {
				x -= 2;
				--y;
			} else if (6 == direction) {
				x += 2;
				--y;
			} else if (direction == 7) {
				x -= 2;
			} else if (8 == direction) {
				x += 2;
			} else if (direction == 9) {
				x -= 2;
				++y;
			} else if (direction == 10) {
				x += 2;
				++y;
			} else if (direction == 11) {
				x -= 2;
				y += 2;
			} else if (12 == direction) {
				--x;
				y += 2;
			} else if (direction == 13) {
				y += 2;
			} else if (direction == 14) {
				++x;
				y += 2;
			} else if (15 == direction) {
				x += 2;
				y += 2;
			}

			playerInfo.moveTo(x, y, directions[index], 1002018073);
			return;
		}

		if (buffer.readBits(1, 1870182747) == 0) {
			// 15-bit short jump with two 5-bit signed offsets.
			final int values = buffer.readBits(15, -1562993682);

			final int direction = values >> 12 & 7;
			int y = values >> 10;
			final int var5 = (byte) (y) & 3;
			int x = values >> 5 & 31;

			if (x > 15) {
				x -= 32;
			}

			y = values & 31;
			if (y > 15) {
				y -= 32;
			}

			final int localX = playerInfo.pathX[0] + x;
			final int localY = y + playerInfo.pathY[0];

			// MODE_E's code teleports; any other mode walks.
			if (direction == 376976013 * ModeSelector2.MODE_E.code) {
				playerInfo.teleportTo(localX, localY, (byte) 28);
			} else {
				directions[index] = (byte) (direction - 1);
				playerInfo.moveTo(localX, localY, directions[index], 1002018073);
			}

			// The plane is updated modulo 4 and level gains one on bridge tiles.
			playerInfo.plane = playerInfo.level = (byte) (var5 + playerInfo.plane & 3);
			if (client.world.getTileFlags(1582578078).isBridge(localX, localY, (short) -18489)) {
				++playerInfo.level;
			}

			if (index == client.localPlayerIndex * 1372726637 && playerInfo.plane != Container2.spareCount * 436150667) {
				Container2.spareCount = 1515486755 * playerInfo.plane;
			}

			return;
		}

		// Long jump: 3-bit mode, then 30 bits of plane and coordinate deltas.
		final int mode = buffer.readBits(3, -443589680);
		final int values = buffer.readBits(30, 1505735001);

		final int var5 = values >> 28 & 3;
		final int localX = values >> 14 & 16383;
		final int localY = values & 16383;

		// Coordinates wrap in 14-bit absolute space before the base is removed.
		int var8 = (playerInfo.pathX[0] + staticInfo.baseX * -304916251 + localX & 16383) - staticInfo.baseX * -304916251;
		int var9 = (localY + (playerInfo.pathY[0] + staticInfo.baseY *  -487893351) & 16383) - -487893351 * staticInfo.baseY;

		if (mode == 376976013 * ModeSelector2.MODE_E.code) {
			playerInfo.teleportTo(var8, var9, (byte) 92);
		} else {
			directions[index] = (byte) (mode - 1);
			playerInfo.moveTo(var8, var9, directions[index], 1002018073);
		}

		playerInfo.plane = playerInfo.level = (byte) (playerInfo.plane + var5 & 3);
		if (client.world.getTileFlags(985101452).isBridge(var8, var9, (short) -8276)) {
			++playerInfo.level;
		}

		// The local player's plane always goes to Container2.spareCount.
		if (index == 1372726637 * client.localPlayerIndex) {
			Container2.spareCount = playerInfo.plane * 1515486755;
		}
	}
	
	/////////////////// [PLAYER LIST SYNC ALT] //////////////////

	static final void syncPlayerListAlt(PacketBuffer buffer) {
		// number of following players that are left unchanged
		int skipCount;
		skipCount = 0;
		// Four bit-level passes in a fixed order: active indices without flag bit 1, active with
		// it, idle with it, idle without it. In each pass, a 0 bit starts a run that marks the
		// current index and the next skipCount indices of the same pass as unchanged through bit
		// 2. A 1 bit means an update follows.
		buffer.startBitAccess(823903);
		for (int n2 = 0; n2 < activeCount * -2014028745; ++n2) {
			int index = activeIndices[n2];
			// Indices whose bit 1 puts them in the other pass are passed over without reading any
			// bits.
			if (0 != (flags[index] & SLOT_ONE)) {
				continue;
			}
			// While a run is open, no bits are read for the index; it is only marked.
			if (skipCount > 0) {
				--skipCount;
				flags[index] |= 2;
				continue;
			}
			if (buffer.readBits(1, -1507160437) == 0) {
				skipCount = IntUtil.readSkipCount(buffer, (byte) -9);
				flags[index] |= 2;
				continue;
			}
			readMovementA(buffer, index);
		}
		// A run may not cross into the next pass; skips left over make the whole update throw.
		buffer.endBitAccess((byte) 42);
		if (0 != skipCount) {
			throw new RuntimeException();
		}
		// Second pass: active indices that were skipped last cycle.
		buffer.startBitAccess(823903);
		for (int n2 = 0; n2 < -2014028745 * activeCount; ++n2) {
			int index = activeIndices[n2];
			if (0 == (flags[index] & SLOT_ONE)) {
				continue;
			}
			if (skipCount > 0) {
				--skipCount;
				flags[index] |= 2;
				continue;
			}
			if (0 == buffer.readBits(1, -1306588607)) {
				skipCount = IntUtil.readSkipCount(buffer, (byte) 1);
				flags[index] |= 2;
				continue;
			}
			readMovementA(buffer, index);
		}
		buffer.endBitAccess((byte) 89);
		if (0 != skipCount) {
			throw new RuntimeException();
		}
		// Third pass: idle indices that were skipped last cycle, each handed to
		// NpcUpdater.readNpcUpdate.
		buffer.startBitAccess(823903);
		for (int n2 = 0; n2 < idleCount * -2091997229; ++n2) {
			int index = idleIndices[n2];
			if (0 == (flags[index] & SLOT_ONE)) {
				continue;
			}
			if (skipCount > 0) {
				--skipCount;
				flags[index] |= 2;
				continue;
			}
			if (buffer.readBits(1, -1482412962) == 0) {
				skipCount = IntUtil.readSkipCount(buffer, (byte) -46);
				flags[index] |= 2;
				continue;
			}
			// For idle indices, a true result from NpcUpdater.readNpcUpdate also sets bit 2.
			if (NpcUpdater.readNpcUpdate(buffer, index, 1992070016)) {
				flags[index] |= 2;
			}
		}
		buffer.endBitAccess((byte) 118);
		if (0 != skipCount) {
			throw new RuntimeException();
		}
		// Fourth pass: the remaining idle indices.
		buffer.startBitAccess(823903);
		for (int n2 = 0; n2 < -2091997229 * idleCount; ++n2) {
			int index = idleIndices[n2];
			if (0 != (flags[index] & SLOT_ONE)) {
				continue;
			}
			if (skipCount > 0) {
				--skipCount;
				flags[index] |= 2;
				continue;
			}
			if (0 == buffer.readBits(1, -541975366)) {
				skipCount = IntUtil.readSkipCount(buffer, (byte) 61);
				flags[index] |= 2;
				continue;
			}
			if (NpcUpdater.readNpcUpdate(buffer, index, 1992070016)) {
				flags[index] |= 2;
			}
		}
		buffer.endBitAccess((byte) 8);
		if (skipCount != 0) {
			throw new RuntimeException();
		}
		// Both lists are rebuilt from client.players for indices 1-2047 in ascending order; index
		// 0 is never listed.
		activeCount = 0;
		idleCount = 0;
		for (int n = 1; n < 2048; ++n) {
			// The shift makes this cycle's skip bit next cycle's pass selector, as described on
			// flags.
			flags[n] >>= 1;

			if (null != client.players[n]) {
				activeIndices[(activeCount -= 85059193) * -2014028745 - 1] = n;

			} else {
				idleIndices[(idleCount -= 445822885) * -2091997229 - 1] = n;

			}
		}
	}

	
	/////////////////// [READ LOCAL PLAYER] //////////////////////

	static final void readLocalPlayer(PacketBuffer buffer) {
		// Initial placement, read before any per-cycle sync. It creates the local PlayerInfo,
		// makes it GameHolder.manager, and reads its 30-bit absolute position: plane in bits
		// 28-29, x in bits 14-27, y in bits 0-13.
		buffer.startBitAccess(823903);
		int local = 1372726637 * client.localPlayerIndex;

		PlayerInfo[] playerInfos = client.players;
		PlayerInfo playerInfo = playerInfos[local] = new PlayerInfo(
				client.world.getEntityContext((byte) -34));

		GameHolder.manager = playerInfo;
		playerInfo.index = 668558669 * local;
		int myBits = buffer.readBits(30, -1913283326);
		byte someV1 = (byte) (myBits >> 28);
		int localX = myBits >> 14 & 0x3fff;
		int localY = myBits & 0x3fff;

		LocationInfo staticInfo = client.world.getBase(-1915485540);

		// Local tile = absolute tile minus the region base.
		playerInfo.pathX[0] = localX - -304916251 * staticInfo.baseX;
		playerInfo.pathY[0] = localY - -487893351 * staticInfo.baseY;

		// The world position is the tile shifted left by 9 plus the size shifted left by 8, the
		// middle of the footprint. Example: tile 10 with size 1 gives 5376.
		playerInfo.setWorldPosition((playerInfo.pathX[0] << 9)
				+ (playerInfo.getSize((byte) 64) << 8),
				playerInfo.getPlacement().position.y,
				(playerInfo.pathY[0] << 9)
						+ (playerInfo.getSize((byte) 115) << 8));

		playerInfo.level = someV1;
		playerInfo.plane = someV1;
		// Container2.spareCount starts at the local player's plane.
		Container2.spareCount = someV1 * 1515486755;

		if (client.world.getTileFlags(-1318970939).isBridge(playerInfo.pathX[0], playerInfo.pathY[0],
				(short) -3654)) {
			++playerInfo.level;
		}

		// Blocks cached earlier for this index are applied to the new object.
		if (primaryBuffers[local] != null)
			playerInfo.applyPrimaryBlock(primaryBuffers[local], (byte) 8);

		if (secondaryBuffers[local] != null)
			playerInfo.applySecondaryBlock(secondaryBuffers[local],
					2091704802);

		// The active list starts with only the local player, whose flags are cleared.
		activeCount = 0;
		activeIndices[(activeCount -= 85059193) * -2014028745 - 1] = local;
		flags[local] = 0;
		idleCount = 0;

		// Every other index from 1 to 2047 reads 18 bits: plane (bits 16-17), region X (bits 8-15)
		// and region Y (bits 0-7). They go into a new spawn state with orientation 0, MEDIUM and
		// not hidden, and the index is listed as idle.
		for (int index = 1; index < 2048; ++index) {
			if (index == local) {
				continue;
			}

			myBits = buffer.readBits(18, -1398375225);
			int plane = myBits >> 16 & 3;
			int regionX = myBits >> 8 & 255;
			int regionY = myBits & 255;

			PlayerSpawnState state = spawnStates[index] = new PlayerSpawnState();
			state.packedPosition = ((regionX << 14) + (plane << 28) + regionY) * -1642159447;
			state.orientation = 0;
			state.targetIndex = -1222754753;
			state.moveType = Mode2.MEDIUM;
			state.statusFlag = false;

			idleIndices[(idleCount -= 445822885) * -2091997229 - 1] = index;
			flags[index] = 0;
		}

		buffer.endBitAccess((byte) 6);

		// After the bit section, the scene renderer reloads terrain in SINGLE mode and normalises
		// the model part when the local mode is NONE.
		ModeState model = ItemLookup.sceneRenderer.getMoverType(578111005);
		if (ModeState.SINGLE == model) {
			((TerrainUnit) ItemLookup.sceneRenderer
					.getActiveTerrain(-1016598305)).reloadLevelChecked((byte) 48);
		}

		if (ItemLookup.sceneRenderer.getLocalMode((byte) -22) == ModeFlag2.NONE) {
			((ModelPart) ItemLookup.sceneRenderer
					.getModelPart(1969471009)).normalizeModel((byte) 1);
		}
	}

	/////////////////// [READ LOCAL PLAYER ALT] //////////////////////

	static final void readLocalPlayerAlt(PacketBuffer buffer) {
		// Same placement as readLocalPlayer: local player first, then an 18-bit region position
		// for each other index.
		buffer.startBitAccess(823903);
		int local = 1372726637 * client.localPlayerIndex;

		PlayerInfo[] playerInfos = client.players;
		PlayerInfo playerInfo = playerInfos[local] = new PlayerInfo(
				client.world.getEntityContext((byte) -29));

		GameHolder.manager = playerInfo;
		playerInfo.index = 668558669 * local;
		int myBits = buffer.readBits(30, -1001508082);
		byte someV1 = (byte) (myBits >> 28);
		int localX = myBits >> 14 & 0x3fff;
		int localY = myBits & 0x3fff;

		LocationInfo staticInfo = client.world.getBase(-1027456419);

		// Local tile = absolute tile minus the region base.
		playerInfo.pathX[0] = localX - -304916251 * staticInfo.baseX;
		playerInfo.pathY[0] = localY - -487893351 * staticInfo.baseY;

		// Tile shifted left by 9 plus size shifted left by 8 places the player in the middle of
		// its footprint.
		playerInfo.setWorldPosition((playerInfo.pathX[0] << 9)
				+ (playerInfo.getSize((byte) 37) << 8),
				playerInfo.getPlacement().position.y,
				(playerInfo.pathY[0] << 9)
						+ (playerInfo.getSize((byte) 15) << 8));

		playerInfo.level = someV1;
		playerInfo.plane = someV1;
		Container2.spareCount = someV1 * 1515486755;

		if (client.world.getTileFlags(-377701435).isBridge(playerInfo.pathX[0], playerInfo.pathY[0],
				(short) -6059)) {
			++playerInfo.level;
		}

		if (primaryBuffers[local] != null)
			playerInfo.applyPrimaryBlock(primaryBuffers[local], (byte) -10);

		if (secondaryBuffers[local] != null)
			playerInfo.applySecondaryBlock(secondaryBuffers[local],
					70979342);

		// The active list holds only the local player, and the idle list is refilled below.
		activeCount = 0;
		activeIndices[(activeCount -= 85059193) * -2014028745 - 1] = local;
		flags[local] = 0;
		idleCount = 0;

		for (int index = 1; index < 2048; ++index) {
			if (index == local) {
				continue;
			}

			// 18 bits per index: plane, region X and region Y.
			myBits = buffer.readBits(18, 2066558050);
			int plane = myBits >> 16 & 3;
			int regionX = myBits >> 8 & 255;
			int regionY = myBits & 255;

			PlayerSpawnState state = spawnStates[index] = new PlayerSpawnState();
			state.packedPosition = ((regionX << 14) + (plane << 28) + regionY) * -1642159447;
			state.orientation = 0;
			state.targetIndex = -1222754753;
			state.moveType = Mode2.MEDIUM;
			state.statusFlag = false;

			idleIndices[(idleCount -= 445822885) * -2091997229 - 1] = index;
			flags[index] = 0;
		}

		buffer.endBitAccess((byte) 113);

		// Scene renderer follow-up, as in readLocalPlayer.
		ModeState model = ItemLookup.sceneRenderer.getMoverType(896866635);
		if (ModeState.SINGLE == model) {
			((TerrainUnit) ItemLookup.sceneRenderer
					.getActiveTerrain(-377299955)).reloadLevelChecked((byte) -18);
		}

		if (ItemLookup.sceneRenderer.getLocalMode((byte) 49) == ModeFlag2.NONE) {
			((ModelPart) ItemLookup.sceneRenderer
					.getModelPart(1056368337)).normalizeModel((byte) 1);
		}
	}

	///////////////// [READ SYNC CHECKSUM] /////////////////////

	static final void readSyncChecksum(PacketBuffer buffer, int checksum) {
		// The passes append to the queue, so it must start empty for each packet.
		pendingCount = 0;
		syncPlayerListAlt(buffer);
		readMaskUpdates(buffer);
		// checksum is the position at which the packet should end. Any difference throws, with the
		// actual position first and the expected one second.
		if (checksum != buffer.position * 1035703165) {
			throw new RuntimeException(buffer.position * 1035703165 + " " + checksum);
		}
	}

	/////////////////// [CLEAR SLOTS] ///////////////////

	static void clearSlots() {
		// Drops cached blocks and spawn states for all 2048 indices, sets directions to
		// ModeSelector2.MODE_C's value and zeroes activeCount.
		activeCount = 0;
		for (int index = 0; index < 2048; ++index) {
			primaryBuffers[index] = null;
			secondaryBuffers[index] = null;
			directions[index] = ModeSelector2.MODE_C.value;
			spawnStates[index] = null;
		}
	}

	///////////////// [CLEAR SLOTS ALT] //////////////////

	static void clearSlotsAlt() {
		// Same reset as clearSlots.
		activeCount = 0;
		for (int index = 0; index < 2048; ++index) {
			primaryBuffers[index] = null;
			secondaryBuffers[index] = null;
			directions[index] = ModeSelector2.MODE_C.value;
			spawnStates[index] = null;
		}
	}

	///////////////// [SYNC PLAYER LIST] ///////////////////

	static final void clearPlayers(PacketBuffer buffer) {
		int n;
		int n2;
		int skipCount;

		// Runs the same four passes and list rebuild as syncPlayerListAlt, with TYPE_MASK as the
		// skip bit.
		skipCount = 0;
		buffer.startBitAccess(823903);

		// First pass: active indices with flag bit 1 clear.
		for (n2 = 0; n2 < activeCount * -2014028745; ++n2) {
			int index = activeIndices[n2];
			if (0 != (flags[index] & SLOT_ONE)) {
				continue;
			}

			if (skipCount > 0) {
				--skipCount;
				flags[index] |= TYPE_MASK;
				continue;
			}

			if (buffer.readBits(1, -140493835) == 0) {
				skipCount = IntUtil.readSkipCount(buffer, (byte) -13);
				flags[index] |= TYPE_MASK;
				continue;
			}

			readMovementA(buffer, index);
		}

		// A skip run left open at the end of a pass is an error.
		buffer.endBitAccess((byte) 89);
		if (0 != skipCount) {
			throw new RuntimeException();
		}

		buffer.startBitAccess(823903);

		for (n2 = 0; n2 < -2014028745 * activeCount; ++n2) {
			int index = activeIndices[n2];
			if (0 == (flags[index] & SLOT_ONE)) {
				continue;
			}

			if (skipCount > 0) {
				--skipCount;
				flags[index] |= TYPE_MASK;
				continue;
			}

			if (0 == buffer.readBits(1, 131746726)) {
				skipCount = IntUtil.readSkipCount(buffer, (byte) -19);
				flags[index] |= TYPE_MASK;
				continue;
			}

			readMovementA(buffer, index);
		}

		buffer.endBitAccess((byte) 106);
		if (0 != skipCount) {
			throw new RuntimeException();
		}

		// Idle indices skipped last cycle are read through NpcUpdater.readNpcUpdate.
		buffer.startBitAccess(823903);

		for (n2 = 0; n2 < idleCount * -2091997229; ++n2) {
			int index = idleIndices[n2];
			if (0 == (flags[index] & SLOT_ONE)) {
				continue;
			}

			if (skipCount > 0) {
				--skipCount;
				flags[index] |= TYPE_MASK;
				continue;
			}

			if (buffer.readBits(1, -546352560) == 0) {
				skipCount = IntUtil.readSkipCount(buffer, (byte) -28);
				flags[index] |= TYPE_MASK;
				continue;
			}

			// A true result marks the index the same way a skip does.
			if (NpcUpdater.readNpcUpdate(buffer, index, 1992070016)) {
				flags[index] |= TYPE_MASK;
			}
		}

		buffer.endBitAccess((byte) 103);
		if (0 != skipCount) {
			throw new RuntimeException();
		}

		buffer.startBitAccess(823903);

		for (n2 = 0; n2 < -2091997229 * idleCount; ++n2) {
			int index = idleIndices[n2];
			if (0 != (flags[index] & SLOT_ONE)) {
				continue;
			}

			if (skipCount > 0) {
				--skipCount;
				flags[index] |= TYPE_MASK;
				continue;
			}

			if (0 == buffer.readBits(1, 1036308813)) {
				skipCount = IntUtil.readSkipCount(buffer, (byte) -18);
				flags[index] |= TYPE_MASK;
				continue;
			}

			if (NpcUpdater.readNpcUpdate(buffer, index, 1992070016)) {
				flags[index] |= TYPE_MASK;
			}
		}

		buffer.endBitAccess((byte) 59);
		if (skipCount != 0) {
			throw new RuntimeException();
		}

		// The lists are rebuilt and the flags shifted, as in syncPlayerListAlt.
		activeCount = 0;
		idleCount = 0;

		for (n = 1; n < 2048; ++n) {
			flags[n] >>= 1;

			if (null != client.players[n]) {
				activeIndices[(activeCount -= 85059193) * -2014028745 - 1] = n;
			} else {
				idleIndices[(idleCount -= 445822885) * -2091997229 - 1] = n;

			}
		} // end for
	} // end method

	// never instantiated
	PlayerSync() throws Throwable {
		// The Error thrown is not a RuntimeException, so the catch does not take it and every
		// construction fails with it.
		try {
			throw new Error();
		} catch (RuntimeException in) {
			throw ExceptionWrapper.wrap(in,
					"az.<init>(" + ')');
		}
	}

	/** resetConnection (the window mode switch: mode, width, height, force) under the name the full-screen refresh op calls. */
	static void show(int mode, int width, int height, boolean force, byte dummy) {
		resetConnection(mode, width, height, force, dummy);
	}

	public static void resetConnection(int world, int socketType,
			int connectionInfo, boolean bool, byte b) {
		try {
			// Flag bool is forced to true when world is 3, the detail level is 3 or the current
			// session is invalid; otherwise the caller's value is kept.
			client.reconnectTime = 0L;
			int type = AbstractCache.getDetailLevel(604857020);

			if (world == 3) {
				bool = true;
			}

			if (type == 3) {
				bool = true;
			}

			if (!Session.current.isValid()) {
				bool = true;
			}

			// The detail level is passed first and world second, followed by the other arguments.
			Connector.connect(type, world, socketType, connectionInfo, bool,
					-2059697547);
		} catch (RuntimeException in) {
			throw ExceptionWrapper.wrap(in,
					"az.fh(" + ')');
		}

	}

	static final void pushClientName(ScriptFrame scriptClass, byte b) {
		try {
			// Pushes client.clientText onto the frame's string stack, or an empty string when it
			// is null, so null is never pushed.
			if (client.clientText != null) {
				scriptClass.stringStack[(scriptClass.objSp -= 1703722911) * 201286561 - 1] = client.clientText;
			} else {
				scriptClass.stringStack[(scriptClass.objSp -= 1703722911) * 201286561 - 1] = "";
			}

		} catch (RuntimeException rx) {
			throw ExceptionWrapper.wrap(rx,
					"az.anp(" + ')');
		}
	}

	public static Definition getDefinition(short s) {
		try {
			// Falls back to Definition.defaultDefinition while Config2.current is null.
			if (Config2.current == null) {
				return Definition.defaultDefinition;
			} else {
				return Config2.current;
			}
		} catch (RuntimeException rx) {
			throw ExceptionWrapper.wrap(
					rx, "az.d(" + ')');
		}
	}

	static final void executeCommand(ScriptFrame frame, int dummy) {
		try {
			// Pops one int, a widget id whose upper 16 bits select the ColorTable.sections entry.
			// Example: 0x00030005 selects section 3.
			int widgetId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ExceptionWrapper.setDisplayName(BitMask.findCachedDefinition(widgetId, 1641068539),
					ColorTable.sections[widgetId >> 16], frame, (byte) -78);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					"az.oy(" + ')');
		}
	}

	static final void setCacheData(ColorTable table, int slot, byte[] data, byte[] extraData, ScriptFrame frame, int dummy) {
        try {
           // The five arrays are created together, 11 slots each, on the first call with non-null
           // data; a null call before that does nothing.
           if(table.keyModifiers == null) {
              if(data == null) {
                 return;
              }

              table.keyModifiers = new byte[11][];
              table.textureFaces = new byte[11][];
              table.keyCodes = new int[11];
              table.textureOffsets = new int[11];
              table.textureSlots = new int[11];
           }

           // slot must be 0-10; any other value throws, and the exception is wrapped below.
           table.keyModifiers[slot] = data;
           // Clearing a slot recomputes hasKeyModifiers, which stays true while any slot holds
           // data or has a positive textureSlots count.
           if(data == null) {
              table.hasKeyModifiers = false;

              for(int i = 0; i < table.keyModifiers.length; ++i) {
                 if(null != table.keyModifiers[i] || table.textureSlots[i] > 0) {
                    table.hasKeyModifiers = true;
                    break;
                 }
              }
           } else {
              table.hasKeyModifiers = true;
           }

           // extraData is stored for the slot even when data is null.
           table.textureFaces[slot] = extraData;
        } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "az.ks(" + ')');
        }
     }

}
