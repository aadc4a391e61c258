/*
 * Holds static helpers for a script interpreter, a network reader for NPC update masks, and a
 * map-scene sprite painter. The interpreter handlers take a ScriptFrame, read operands from its
 * stacks or its primary or secondary component block, and write results back. processUpdateMasks
 * walks the NPC indices the client has queued and reads each NPC's update blocks from the shared
 * connection buffer in a fixed bit order. drawObjectSprite picks a rotated sprite for an object
 * definition and sizes it in tile units. Every method catches RuntimeException and rethrows it
 * through ExceptionWrapper with a short tag.
 */
package unnamed;

public final class GameUtil {

	static final String PREFIX = "#";

	/**
	 * Null name or pattern gives false. When neither starts with "#", allName and allPattern are
	 * compared instead, so both must be non-null then. Otherwise name and pattern must match
	 * exactly: "#a" against "b" compares "#a" with "b" and fails.
	 */
	public static final boolean matchesKey(String name, String allName, String pattern, String allPattern) {
		if(null != name && null != pattern) {
			if(!name.startsWith(PREFIX) && !pattern.startsWith(PREFIX))
				return allName.equals(allPattern);
			else
				return name.equals(pattern);
		}
		else
			return false;
	}

	/**
	 * Same rule as matchesKey: null gives false, the "#" prefix on either side picks an exact name
	 * comparison, and its absence on both sides compares the all-strings.
	 */
	public static final boolean matchesPattern(String name, String allName, String pattern, String allPattern) {
		if(null != name && null != pattern) {
			if(!name.startsWith(PREFIX) && !pattern.startsWith(PREFIX))
				return allName.equals(allPattern);
			else
				return name.equals(pattern);
		}
		else
			return false;
	}

	/**
	 * Same rule again: the "#" prefix on either side forces an exact comparison of name and
	 * pattern.
	 */
	public static final boolean matchesTarget(String name, String allName, String pattern, String allPattern) {
		if(null != name && null != pattern) {
			if(!name.startsWith(PREFIX) && !pattern.startsWith(PREFIX))
				return allName.equals(allPattern);
			else
				return name.equals(pattern);
		}
		else
			return false;
	}

	/**
	 * Throws on any instantiation, so the class is used only through its static members.
	 */
	GameUtil() throws Throwable {
		throw new Error();
	}

	static final void executeFrame(ScriptFrame frame, int i) {
		try {
			// The frame's flag picks which block's current file and group are handed on.
			ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			RankKind.applyTextValue(target.currentFile, target.currentGroup, frame, 2144257521);
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gi.lw(" + ')');
		}
	}

	static final void stripTags(ScriptFrame frame, int i) {
		try {
			// Takes the input string from the frame's string stack. The result is written back to
			// that stack at the end.
			String in = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			StringBuilder out = new StringBuilder(in.length());
			// A single flag, not a depth counter. "a<b>c" gives "ac", an unmatched '<' drops the
			// rest ("x<y" gives "x"), a stray '>' is just dropped, and in "<a<b>c>" the first '>'
			// ends the tag, so the result is "c".
			boolean insideTag = false;
			for(int pos = 0; pos < in.length(); pos++) {
				char ich = in.charAt(pos);
				if('<' == ich) {
					insideTag = true;
				}
				else if(ich == '>') {
					insideTag = false;
				}
				else if(!insideTag) {
					out.append(ich);
				}
			}
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = out.toString();
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gi.adv(" + ')');
		}
	}

	public static void initSettings(int i) {
		try {
			// Replaces whatever object ReflectionCache.cache held with a fresh PacketSink.
			ReflectionCache.cache = new PacketSink();
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gi.z(" + ')');
		}
	}

	/**
	 * Every block is read straight from the shared inBuffer with no lengths. Bytes must be
	 * consumed in exactly the order the bits are tested below, and a block whose bit is missing
	 * must read nothing. Reordering or skipping a block shifts every later read for this NPC and
	 * all the NPCs after it.
	 */
	static final void processUpdateMasks(byte i) {
		try {
			PacketBuffer buffer = client.serverConnection.inBuffer;
			for(int index = 0; index < -979559805 * client.updatedNpcCount; index++) {
				int npcIndex = client.pendingNpcIndices[index];
				// Assumes every queued index has an entry in npcTable; a missing one fails the
				// cast or dereference and is wrapped.
				NpcEntity entity = (NpcEntity) ((CacheEntry3) client.npcTable.get(npcIndex)).value;
				// This short is read and discarded, only to advance the buffer.
				buffer.readUnsignedShort(1780791789);
				int mask = buffer.readUnsignedByte((short) -28550);
				// The extension bits sit inside the mask already read. Bytes 0x20, 0x02, 0x04 give
				// 0x20, then 0x220, then 0x40220, which triggers a fourth byte shifted by 24.
				if(0 != (mask & 0x20)) {
					mask += buffer.readUnsignedByte((short) -24459) << 8;
				}
				if(0 != (mask & 0x200)) {
					mask += buffer.readUnsignedByte((short) -11708) << 16;
				}
				if(0 != (mask & 0x40000)) {
					mask += buffer.readUnsignedByte((short) 1217) << 24;
				}
				if(0 != (mask & 0x10000)) {
					// The frame count is taken directly from the data array rather than through a
					// read helper, then that many triples are read.
					int frameCount = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;
					for(int n = 0; n < frameCount; n++) {
						entity.setAnimFrame(buffer.readUnsignedByte((short) -19704), buffer.readIntLE((byte) -118), buffer.readIntReverse(1263237351), (byte) 1);
					}
				}
				if(0 != (mask & 0x400)) {
					int count = buffer.readUnsignedByte((short) -3745);
					int[] ids = new int[count];
					int[] slots = new int[count];
					int[] delays = new int[count];
					for(int n = 0; n < count; n++) {
						ids[n] = buffer.readLargeSmart((byte) -66);
						slots[n] = buffer.readUnsignedByteAdd((byte) 1);
						delays[n] = buffer.readUnsignedShort(1780791789);
					}
					NpcEntity.applyAnimations(entity, ids, slots, delays, (byte) 6);
				}
				// Hit splats come first, then health bars. Both counts are read even when the
				// other list is empty.
				if(0 != (mask & 0x80)) {
					int hitCount = buffer.readUnsignedByteNeg(-1635396012);
					if(hitCount > 0) {
						for(int n = 0; n < hitCount; n++) {
							int secondType = -1;
							int secondValue = -1;
							int spare = -1;
							int damage;
							int type = buffer.readSmart(-1343788640);
							// 32767 marks the extended form, which reads type, damage and a second
							// type and value. 32766 marks a typeless hit whose damage is a single
							// byte.
							if(type == 32767) {
								type = buffer.readSmart(-1343788640);
								damage = buffer.readSmart(-1343788640);
								secondType = buffer.readSmart(-1343788640);
								secondValue = buffer.readSmart(-1343788640);
							}
							else if(32766 == type) {
								type = -1;
								damage = buffer.readUnsignedByteNeg(-1635396012);
							}
							else {
								damage = buffer.readSmart(-1343788640);
							}
							int delay = buffer.readSmart(-1343788640);
							entity.addHitSplat(type, damage, secondType, secondValue, client.gameCycle, delay, -1141339007);
						}
					}
					int barCount = buffer.readUnsignedByte((short) -4251);
					if(barCount > 0) {
						for(int n = 0; n < barCount; n++) {
							int barId = buffer.readSmart(-1343788640);
							int duration = buffer.readSmart(-1343788640);
							// Duration 32767 removes the bar and reads nothing more. Duration 0
							// reads no end byte and reuses startValue as endValue, so the bar has
							// a single value.
							if(duration != 32767) {
								int elapsed = buffer.readSmart(-1343788640);
								int startValue = buffer.readUnsignedByteAdd((byte) 1);
								int endValue = duration > 0 ? buffer.readUnsignedByteNeg(-1635396012) : startValue;
								entity.addBar(barId, client.gameCycle, duration, elapsed, startValue, endValue, 1069255762);
							}
							else {
								entity.removeBar(barId, 1802977839);
							}
						}
					}
				}
				if((mask & 0x100000) != 0) {
					buffer.position += 911178666;
					int valueCount = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;
					for(int n = 0; n < valueCount; n++) {
						int key = buffer.readUnsignedByteSub((byte) 7);
						// Each entry's key picks a ValueType, which decides how cachedWidget.read
						// decodes the value that follows.
						ValueType type = (ValueType) Lookup.findByKey(ValueType.valuesFor(-1614395733), key, 1206513261);
						SceneCleaner entry = LoopMode.cachedWidget.read(buffer, type, -2013238766);
						entity.varStore.putObjectKeyed(entry.hash * 1234861813, entry.value, (byte) 50);
					}
				}
				if((mask & 0x2) != 0) {
					// The sound is released while the old definition is still in place, before it
					// is replaced.
					if(entity.definition.hasTransformOverride(1975530095))
						NpcEntity.releaseSound(entity, 1156693245);
					// The two booleans depend on whether 0x800000 (name) and 0x20000 (size scale)
					// are present in this same mask. Those blocks are read further down.
					entity.setDefinitionState((LocDefinition) BitmapFont.fallbackStyle.lookup(buffer.readLargeSmart((byte) 23), -654277919),
							0 == (mask & 0x800000), 0 == (mask & 0x20000), true, -1937785153);
					// Size and moveDuration are recomputed from the new definition, so they must
					// come after setDefinitionState.
					entity.setSize(entity.definition.size * 993199317, (byte) -112);
					entity.moveDuration = (-1484849599 * entity.definition.ambientSoundDistance << 3) * 1700070401;
					if(entity.definition.hasTransformOverride(-622254674))
						MapFrame.addEffect(entity.plane, entity.pathX[0], entity.pathY[0], 0, null, entity, null);
				}
				if((mask & 0x4) != 0) {
					entity.idleTicks2 = buffer.readUnsignedShortAdd((byte) 1) * 787399347;
					entity.faceY = buffer.readUnsignedShortAdd((byte) 1) * -1016350377;
				}
				if((mask & 0x800000) != 0) {
					entity.displayName = buffer.readString((byte) -70);
					// An empty name or one equal to the definition's name falls back to the
					// definition name.
					if("".equals(entity.displayName) || entity.displayName.equals(entity.definition.name))
						entity.displayName = entity.definition.name;
				}
				if(0 != (mask & 0x80000)) {
					// Unlike 0x100000, which adds to the existing vars, this block clears the
					// store first, so the list replaces all values.
					entity.varStore.clearAll(856737263);
					buffer.position += 911178666;
					int valueCount = buffer.data[(buffer.position -= 1691894315) * 1035703165 - 1] & 0xff;
					for(int n = 0; n < valueCount; n++) {
						int key = buffer.readUnsignedByteNeg(-1635396012);
						ValueType type = (ValueType) Lookup.findByKey(ValueType.valuesFor(-768139130), key, 1645583828);
						SceneCleaner entry = LoopMode.cachedWidget.read(buffer, type, -2020660842);
						entity.varStore.putObjectKeyed(1234861813 * entry.hash, entry.value, (byte) 40);
					}
				}
				if(0 != (mask & 0x8)) {
					int graphic = buffer.readUnsignedShortLEAdd(404524436);
					int delay = buffer.readIntLE((byte) -66);
					// 65535 means no graphic and becomes -1.
					if(65535 == graphic) {
						graphic = -1;
					}
					// The settings byte packs a 3-bit value, a 4-bit value in bits 3 to 6 where 15
					// means -1, and a flag in bit 7. 0xFA gives 2, -1 and true.
					int settings = buffer.readUnsignedByteNeg(-1635396012);
					int lowBits = settings & 0x7;
					int midBits = settings >> 3 & 0xf;
					if(midBits == 15) {
						midBits = -1;
					}
					boolean flag = 1 == (settings >> 7 & 0x1);
					// The five graphic blocks differ only in byte encodings and in the slot passed
					// here (0 to 4).
					entity.setGraphic(graphic, delay, lowBits, midBits, flag, 0, -1403499209);
				}
				if((mask & 0x10000000) != 0) {
					int graphic = buffer.readUnsignedShortLE(-2132040427);
					int delay = buffer.readIntMiddle((byte) 12);
					if(65535 == graphic) {
						graphic = -1;
					}
					int settings = buffer.readUnsignedByteSub((byte) -33);
					int lowBits = settings & 0x7;
					int midBits = settings >> 3 & 0xf;
					if(15 == midBits) {
						midBits = -1;
					}
					boolean flag = (settings >> 7 & 0x1) == 1;
					entity.setGraphic(graphic, delay, lowBits, midBits, flag, 4, -957071936);
				}
				if((mask & 0x200000) != 0) {
					// The counts come from the current definition, so the server data must match
					// its array lengths. A definition changed by the 0x2 block earlier in this
					// mask is already in effect here.
					int modelCount = entity.definition.alternateModelIds.length;
					int retextureCount = 0;
					if(null != entity.definition.retextureTo) {
						retextureCount = entity.definition.retextureTo.length;
					}
					int recolorCount = 0;
					if(null != entity.definition.recolorTo) {
						recolorCount = entity.definition.recolorTo.length;
					}
					int flags = buffer.readUnsignedByteSub((byte) 8);
					// Bit 0 set means nothing more is read for this block.
					if(1 != (flags & 0x1)) {
						buffer.position += 911178666;
						int[] models = null;
						if(2 == (flags & 0x2)) {
							models = new int[modelCount];
							for(int n = 0; n < modelCount; n++) {
								models[n] = buffer.readLargeSmart((byte) -46);
							}
						}
						short[] retextures = null;
						if((flags & 0x4) == 0x4) {
							retextures = new short[retextureCount];
							for(int n = 0; n < retextureCount; n++) {
								retextures[n] = (short) buffer.readUnsignedShortAdd((byte) 1);
							}
						}
						short[] recolors = null;
						if((flags & 0x8) == 0x8) {
							recolors = new short[recolorCount];
							for(int n = 0; n < recolorCount; n++) {
								recolors[n] = (short) buffer.readUnsignedShortAdd((byte) 1);
							}
						}
						long l = (NpcEntity.idSeed += 1725115619) * -783583029 - 1;
						new MapCache(l, models, null, (int[][]) null, (int[][]) null, retextures, recolors);
					}
				}
				if(0 != (mask & 0x100)) {
					int graphic = buffer.readUnsignedShort(1780791789);
					int delay = buffer.readIntMiddleInverse(364518442);
					if(graphic == 65535) {
						graphic = -1;
					}
					int settings = buffer.readUnsignedByteAdd((byte) 1);
					int lowBits = settings & 0x7;
					int midBits = settings >> 3 & 0xf;
					if(midBits == 15) {
						midBits = -1;
					}
					boolean flag = 1 == (settings >> 7 & 0x1);
					entity.setGraphic(graphic, delay, lowBits, midBits, flag, 1, -738136838);
				}
				if(0 != (mask & 0x2000000)) {
					int graphic = buffer.readUnsignedShortAdd((byte) 1);
					int delay = buffer.readIntMiddleInverse(439414715);
					if(graphic == 65535) {
						graphic = -1;
					}
					int settings = buffer.readUnsignedByteSub((byte) 13);
					int lowBits = settings & 0x7;
					int midBits = settings >> 3 & 0xf;
					if(15 == midBits) {
						midBits = -1;
					}
					boolean flag = (settings >> 7 & 0x1) == 1;
					entity.setGraphic(graphic, delay, lowBits, midBits, flag, 2, -142423447);
				}
				if((mask & 0x1) != 0) {
					// 65535 is the no-target sentinel and is replaced by a fixed stored value.
					entity.targetIndex = buffer.readUnsignedShortLE(-2132040427) * -2103367937;
					if(65535 == -1301423873 * entity.targetIndex)
						entity.targetIndex = 2103367937;
				}
				if((mask & 0x20000) != 0) {
					entity.sizeScale = buffer.readUnsignedShortLE(-2132040427) * 472178273;
					// 65535 restores the default taken from the definition's ambientLightLevel.
					if(65535 == -924826207 * entity.sizeScale)
						entity.sizeScale = -1258741131 * entity.definition.ambientLightLevel;
				}
				if(0 != (mask & 0x8000000))
					entity.lastTick = buffer.readUnsignedByteSub((byte) -68) * -1311634961;
				if((mask & 0x800) != 0) {
					entity.fixedAnimId = buffer.readUnsignedShortAdd((byte) 1) * -851764097;
					if(65535 == 1333306239 * entity.fixedAnimId)
						entity.fixedAnimId = 851764097;
				}
				if(0 != (mask & 0x10)) {
					int[] values = new int[4];
					for(int n = 0; n < 4; n++) {
						values[n] = buffer.readLargeSmart((byte) -19);
					}
					Tier.applyWidgetMask(entity, values, buffer.readUnsignedByteAdd((byte) 1), true, (byte) 71);
				}
				if(0 != (mask & 0x40))
					entity.showSpeech(buffer.readString((byte) 28), 0, 0, -2077332474);
				if((mask & 0x4000) != 0) {
					int count = buffer.readUnsignedByte((short) -27108);
					int[] keys = new int[count];
					int[] values = new int[count];
					for(int n = 0; n < count; n++) {
						int key = buffer.readUnsignedShortAdd((byte) 1);
						// When the top two bits of the 16-bit key are both set, a second short
						// supplies the low half. 0xC012 followed by 0x0034 gives 0xC0120034.
						if((key & 0xc000) == 49152)
							keys[n] = key << 16 | buffer.readUnsignedShort(1780791789);
						else
							keys[n] = key;
						values[n] = buffer.readUnsignedShortLEAdd(-1814598785);
					}
					entity.setOverrides(keys, values, -1697968995);
				}
				if((mask & 0x400000) != 0) {
					int present = buffer.readUnsignedByte((short) 5715);
					int[] slotIds = new int[8];
					short[] slotValues = new short[8];
					for(int n = 0; n < 8; n++) {
						// Only slots whose bit is set in present carry data; the rest are -1.
						// present 0x05 reads slots 0 and 2.
						if((present & 1 << n) != 0) {
							slotIds[n] = buffer.readLargeSmart((byte) 65);
							slotValues[n] = (short) buffer.readShort(-524809437);
						}
						else {
							slotIds[n] = -1;
							slotValues[n] = -1;
						}
					}
					entity.activeMove = new WidgetSlots(slotIds, slotValues);
				}
				if(0 != (mask & 0x1000)) {
					entity.forceMoveStartX = buffer.readByteAdd((byte) -94) * -91215963;
					entity.forceMoveStartY = buffer.readByteNeg((byte) 81) * -1942583613;
					entity.forceMoveEndX = buffer.readByteSub(1046173521) * 1549785713;
					entity.forceMoveEndY = buffer.readByteAdd((byte) 32) * 2006789753;
					entity.forceMoveStartCycle = (buffer.readUnsignedShort(1780791789) + client.gameCycle) * 891135449;
					entity.forceMoveEndCycle = (buffer.readUnsignedShortAdd((byte) 1) + client.gameCycle) * -1620721375;
					entity.forceMoveDirection = buffer.readUnsignedShortLE(-2132040427) * 2050512843;
					// The four positions arrive as offsets and become absolute by adding the NPC's
					// first path tile. The two cycles above are likewise relative to
					// client.gameCycle.
					entity.forceMoveStartX += -91215963 * entity.pathX[0];
					entity.forceMoveStartY += -1942583613 * entity.pathY[0];
					entity.forceMoveEndX += 1549785713 * entity.pathX[0];
					entity.forceMoveEndY += entity.pathY[0] * 2006789753;
					entity.animCounter = -1382396231;
					// Resetting the path step restarts movement from the forced-move start.
					entity.pathStep = 0;
				}
				if((mask & 0x2000) != 0) {
					int modelCount = entity.definition.modelIds.length;
					int retextureCount = 0;
					if(entity.definition.retextureTo != null)
						retextureCount = entity.definition.retextureTo.length;
					int recolorCount = 0;
					if(entity.definition.recolorTo != null)
						recolorCount = entity.definition.recolorTo.length;
					int flags = buffer.readUnsignedByteNeg(-1635396012);
					// Bit 0 clears the current animation and reads no further bytes for this
					// block.
					if((flags & 0x1) == 1) {
						entity.animation = null;
					}
					else {
						buffer.position += 911178666;
						int[] models = null;
						float[] scales = null;
						int[][] offsets = null;
						int[][] rotations = null;
						if(2 == (flags & 0x2)) {
							models = new int[modelCount];
							// Scales, offsets and rotations exist only when bits 0x2 and 0x10 are
							// both set. They are read only for models that are not -1, so a -1
							// entry has no extra bytes and keeps zeros in those arrays.
							if((flags & 0x10) == 16) {
								scales = new float[modelCount];
								offsets = new int[modelCount][3];
								rotations = new int[modelCount][3];
							}
							for(int n = 0; n < modelCount; n++) {
								models[n] = buffer.readLargeSmart((byte) 52);
								if(16 == (flags & 0x10) && -1 != models[n]) {
									scales[n] = buffer.readFloat(-808090585);
									for(int axis = 0; axis < 3; axis++) {
										offsets[n][axis] = buffer.readSignedSmart(892091842);
									}
									for(int axis = 0; axis < 3; axis++) {
										rotations[n][axis] = buffer.readUnsignedSmart(-770477162);
									}
								}
							}
						}
						short[] retextures = null;
						if(4 == (flags & 0x4)) {
							retextures = new short[retextureCount];
							for(int n = 0; n < retextureCount; n++) {
								retextures[n] = (short) buffer.readUnsignedShortLE(-2132040427);
							}
						}
						short[] recolors = null;
						if((flags & 0x8) == 8) {
							recolors = new short[recolorCount];
							for(int n = 0; n < recolorCount; n++) {
								recolors[n] = (short) buffer.readUnsignedShortLE(-2132040427);
							}
						}
						long l = (NpcEntity.sequenceSeed -= 376845341) * -1622289973 - 1;
						entity.animation = new MapCache(l, models, scales, offsets, rotations, retextures, recolors);
					}
				}
				if((mask & 0x1000000) != 0) {
					entity.tintHue = buffer.readByteNeg((byte) 70);
					entity.tintSaturation = buffer.readByteSub(1084220822);
					entity.tintLightness = buffer.readByteNeg((byte) 18);
					entity.tintAmount = (byte) buffer.readUnsignedByte((short) -15493);
					// Start and end are stored as absolute cycles by adding client.gameCycle to
					// the two offsets.
					entity.tintStart = (client.gameCycle + buffer.readUnsignedShortAdd((byte) 1)) * 59014655;
					entity.tintEnd = (client.gameCycle + buffer.readUnsignedShortLE(-2132040427)) * -2119790883;
				}
				if((mask & 0x4000000) != 0) {
					int graphic = buffer.readUnsignedShortLE(-2132040427);
					int delay = buffer.readIntLE((byte) -71);
					if(65535 == graphic) {
						graphic = -1;
					}
					int settings = buffer.readUnsignedByteSub((byte) -55);
					int lowBits = settings & 0x7;
					int midBits = settings >> 3 & 0xf;
					if(15 == midBits) {
						midBits = -1;
					}
					boolean flag = (settings >> 7 & 0x1) == 1;
					entity.setGraphic(graphic, delay, lowBits, midBits, flag, 3, -121478737);
				}
			}
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gi.jo(" + ')');
		}
	}

	static void drawObjectSprite(BaseRenderer renderer, EffectDefinition definition, int orientation, int x, int y, int i) {
		try {
			// Nothing is drawn when the loader's id is -1 or it returns no sprite.
			SpriteLoader loader = (SpriteLoader) DebugLoggerC.textureWidget.get(675568841 * definition.mapSceneId, -1994616758);
			if(-1 != loader.id * 830950981) {
				int rotation;
				if(definition.rotated) {
					// Rotated objects add their rotationOffset to the orientation, masked to 0 to
					// 3. Unrotated ones always use rotation 0.
					rotation = orientation + -903843133 * definition.rotationOffset & 3;
				}
				else {
					rotation = 0;
				}
				Sprite entry = loader.getSprite(renderer, rotation, definition.mirrored, (byte) 20);
				if(null != entry) {
					int width = -682397399 * definition.sizeX;
					int length = definition.sizeY * -1613778849;
					// Odd rotations swap the footprint. sizeX 2 and sizeY 3 at rotation 1 give
					// width 3 and length 2.
					if((rotation & 1) == 1) {
						width = definition.sizeY * -1613778849;
						length = definition.sizeX * -682397399;
					}
					int drawWidth = entry.getWidth();
					int drawHeight = entry.getHeight();
					// Flagged loaders stretch the sprite to 4 pixels per tile instead of using its
					// own size.
					if(loader.flagged) {
						drawWidth = width * 4;
						drawHeight = 4 * length;
					}
					if(-2093455163 * loader.tint != 0) {
						// The y origin moves up by 4 per extra tile of length, so length 2 draws
						// at y - 4. A nonzero tint is drawn with its alpha forced to 0xff.
						entry.drawTinted(x, y - 4 * (length - 1), drawWidth, drawHeight, 0, 0xff000000 | loader.tint * -2093455163, 1);
					}
					else {
						entry.draw(x, y - (length - 1) * 4, drawWidth, drawHeight);
					}
				}
			}
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gi.o(" + ')');
		}
	}

    /** drawObjectSprite under the name the minimap calls it by. */
    static void drawMapScene(BaseRenderer renderer, EffectDefinition definition, int orientation, int x, int y, int dummy) {
        drawObjectSprite(renderer, definition, orientation, x, y, dummy);
    }
}
