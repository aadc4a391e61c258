/*
 * Holds client upkeep helpers: a reset that zeroes two 32-slot arrays and a timer, an
 * end-of-packet pass that tears down entries not stamped with the current frame and then checks
 * the decoded state, and a byte test for displayable characters. updateLocalEntities needs the
 * packet bytes already in client.connection.inBuffer, because it ends by demanding that the read
 * position equal the packet size.
 */
package unnamed;

public class CharValidator {
	final static CharValidator instance = new CharValidator();

	final static CharValidator sharedInstance = new CharValidator();

	static int tickCount;

	static Buffer pendingOp;

	/**
	 * Zeroes only the first 32 slots of each Settings2 array, so both must be at least that long.
	 * It also resets valueCount, so later writers start again from slot zero.
	 */
	public static final void clearCaches(int i) {
		try {
			GameRegistry.timer.reset(-524809437);
			for (int index = 0; index < 32; index++) {
				Settings2.valuesA[index] = 0L;
			}
			for (int index = 0; index < 32; index++) {
				Settings2.valuesB[index] = 0L;
			}
			Settings2.valueCount = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"w.a(" + ')');
		}
	}

	CharValidator() {
		try {
			/* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"w.<init>(" + ')');
		}
	}

	static final void updateLocalEntities(boolean flag, byte i) {
		try {
			// Both counters are zeroed before the three decode calls, so the removal loop below
			// sees only what those calls record in this pass.
			client.removedNpcCount = 0;
			client.updatedNpcCount = 0;
			client.frameStamp += 960710351;
			ObjectType.processPlayerSync((byte) -79);
			Header.decodePlayerInfo(flag, -2069749500);
			GameUtil.processUpdateMasks((byte) 28);
			int changed = 0;
			for (int index = 0; index < client.removedNpcCount * -1287506509; index++) {
				int npcIndex = client.npcIndexes[index];
				CacheEntry3 entry = ((CacheEntry3) (client.npcList
						.find(npcIndex)));
				NpcEntity npc = (NpcEntity) entry.value;
				// An entry is torn down when its targetHeading, read through its multiplier,
				// differs from the frameStamp advanced above. Before unlinking, a menu tied to
				// this index is reset and a changed definition has its sound released.
				if (client.frameStamp * -495321041 != (npc.targetHeading * 418820347)) {
					if (client.menuOpen
							&& MapRotationHelper.containsEntryId(npcIndex,
									(short) -19662)) {
						RsaArchive.resetClientState(-1236161720);
					}
					if (npc.definition.isChanged(1837595995))
						NpcEntity.releaseSound(npc, 1156693245);
					npc.applyDefinition(null, -1202748125);
					entry.unlink((byte) 8);
					changed = 1;
				}
			}
			// After any removal, npcArray is rebuilt from the surviving npcList entries in
			// iteration order. Slots from the new size up to oldSize are nulled, so no unlinked
			// entry stays reachable from the array.
			if (changed != 0) {
				int oldSize = -835969143 * client.npcListSize;
				client.npcListSize = client.npcList.size(-1840913189) * 1986004665;
				int count = 0;
				for (CacheEntry3 entry : (Iterable<CacheEntry3>) client.npcList) {
					client.npcArray[count++] = entry;
				}
				for (int index = -835969143 * client.npcListSize; index < oldSize; index++) {
					client.npcArray[index] = null;
				}
				if (ItemLookup.sceneRenderer
						.getMoverType(-1972597039) == ModeState.SINGLE)
					((TerrainUnit) ItemLookup.sceneRenderer
							.getActiveTerrain(-696324364)).reloadLevelChecked((byte) -32);
				if (ItemLookup.sceneRenderer
						.getLocalMode((byte) 31) == ModeFlag2.NONE)
					((ModelPart) ItemLookup.sceneRenderer
							.getModelPart(1696899841)).normalizeModel((byte) 1);
			}
			// Each remaining check throws with the mismatched numbers in its message: the whole
			// packet must have been read, every id in playerIds must still be in npcList, the list
			// size must equal npcCount, and every array entry must carry this frame's stamp.
			if (1056870187 * client.connection.packetSize != client.connection.inBuffer.position * 1035703165) {
				throw new RuntimeException(client.connection.inBuffer.position
						* 1035703165 + " " + (client.connection.packetSize
								* 1056870187));
			}
			for (int index = 0; index < 1361151531
					* client.npcCount; index++) {
				if (client.npcList
						.find(client.playerIds[index]) == null)
					throw new RuntimeException(index + " "
							+ (client.npcCount * 1361151531));
			}
			if (client.npcListSize * -835969143
					- client.npcCount * 1361151531 != 0) {
				throw new RuntimeException(""
						+ (-835969143 * client.npcListSize
						- client.npcCount * 1361151531));
			}
			for (int index = 0; index < -835969143 * client.npcListSize; index++) {
				if (client.frameStamp
						* -495321041 != (418820347
								* ((Actor) (client.npcArray[index].value))
										.targetHeading))
					throw new RuntimeException("" + (-482583675
							* ((Actor) (client.npcArray[index].value)).plane));
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"w.jm(" + ')');
		}
	}

	/**
	 * Example: 0x41 passes and 0x00 fails. 0x81 fails only when CP1252_HIGH[1] is the NUL char,
	 * and bytes 160 and above always pass.
	 */
	public static boolean isPrintable(byte c, int i) {
		try {
			int value = c & 0xff;
			if (value == 0)
				return false;
			if (value >= 128 && value < 160 && '\0' == TextTable.CP1252_HIGH[value - 128])
				return false;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"w.t(" + ')');
		}
	}
}
