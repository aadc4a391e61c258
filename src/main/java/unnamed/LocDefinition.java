/*
 * Holds one definition decoded from an opcode record and builds renderable models from it.
 * handleEvent or onFrame pass each opcode to decodeOpcode until a zero opcode. onClose or onIndex
 * then fill the remaining defaults, which the model builders need because they read
 * modelIds.length without a null check. When opcode 106 or 118 supplied a variant table, every
 * builder and findVariant first pick another definition through the loader, using a varbit or varp
 * value from the supplied state. Built base models are cached in the GameContext caches under a
 * key from definition id, renderer slot and instance uid, and the per-call animation and rotation
 * steps work on cached.copy(...) rather than on the cached entry.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class LocDefinition implements EventListener {

	/**
	 * Set by opcode 2. The constructor starts it as the four-character string "null", not a null
	 * reference, so reading it before decoding gives text.
	 */
	public String name;
	/**
	 * Written once by the constructor from its id argument, already encoded. The builders decode
	 * it into the lowest bits of the model cache key, so two definitions with equal ids would
	 * share cache entries.
	 */
	public int definitionId;
	/**
	 * Action slots 0-4, written by opcodes 30-34 and again by 150-154 at the same indices. The
	 * constructor fills it with a clone of context.actionNames, so writes here do not reach the
	 * shared array. It needs at least five entries, or those opcodes throw.
	 */
	public String[] actions;
	/**
	 * Opcode 1's model list, used by the full builders, which skip entries of -1. onClose and
	 * onIndex replace null with an empty array. Opcode 121 sizes vertexOffsets from this array.
	 */
	public int[] modelIds;
	/**
	 * Opcode 60's model list, used only by buildMinimalModel and its two copies. Those return null
	 * when this is null and no instance list is given, and unlike modelIds they treat no entry as
	 * -1.
	 */
	public int[] alternateModelIds;
	public static final int SLOT_COUNT = 8;
	public int size;
	public int contrastLevel;
	public int animationId;
	public int ambientColor1;
	public int ambientColor2;
	public int ambientColor3;
	public int ambientColor4;
	/**
	 * Opcode 41's source colours. recolorFrom[i] becomes recolorTo[i], or the instance's
	 * recolors[i] when present, and a non-null array adds 0x8000 to the build flags.
	 */
	short[] recolorFrom;
	public short[] recolorTo;
	/**
	 * Opcode 40's source textures. Each maps to retextureTo[i], the instance's retextures[i], or a
	 * paletteTable entry via retextureIndices, and a non-null array adds 0x4000 to the build
	 * flags.
	 */
	short[] retextureFrom;
	public short[] retextureTo;
	/**
	 * Opcode 42's signed bytes. For each index below its length, the retexture target comes from
	 * paletteTable[byte & 0xff] instead of the target arrays, so byte -1 reads entry 255.
	 */
	byte[] retextureIndices;
	public int[] textureIds;
	/**
	 * Set by opcode 155 together with lightX, lightY and lightZ. Any nonzero value adds 0x80000 to
	 * the build flags and makes the builders call setLight with it read as unsigned, so a stored
	 * -1 is passed as 255.
	 */
	byte lightFalloff;
	byte lightX;
	byte lightY;
	byte lightZ;
	/**
	 * Opcode 44's bit map: one entry per bit up to the highest set bit, holding a running index
	 * for set bits and -1 for clear ones. maskIndexB holds the same for opcode 45.
	 */
	public byte[] maskIndexA;
	public byte[] maskIndexB;
	public int mapSceneOffset;
	public boolean occludes;
	/** Opcode 141: the per-NPC sway tint is applied to its models (NpcEntity); tie with opcode 143, first declared. */
	public boolean tinted;
	public boolean pickable;
	/**
	 * Shared by every definition and never written in this class. Its 256 entries let any byte
	 * from retextureIndices, masked with 0xff, index it.
	 */
	public static short[] paletteTable = new short[256];
	public int ambientLightLevel;
	/**
	 * Opcode 97, with offsetZ from opcode 98. When either decodes to something other than 128, the
	 * builders add flags (2 for offsetZ, 5 for offsetX) and finish with model.scale(offsetX,
	 * offsetZ, offsetX).
	 */
	int offsetX;
	int offsetZ;
	public boolean flatShading;
	/**
	 * Opcode 100 (scaleY from 101), read as a signed byte. Decoded, the full builders add it to 64
	 * (scaleY to 850) in their createModel call.
	 */
	int scaleX;
	int scaleY;
	/**
	 * Opcode 102 builds this together with groupWeights, one slot per mask bit; slots for clear
	 * bits hold -1 in both arrays.
	 */
	public int[] groupIds;
	public short[] groupWeights;
	/**
	 * Supplies the model caches, model archive, detail level, action names, the enabled flag and
	 * the mode. The constructor dereferences it, so it must be non-null.
	 */
	GameContext context;
	/**
	 * Resolves variant ids from multiVariantIds into other definitions through get. Its results
	 * are cast to LocDefinition.
	 */
	CacheOwner loader;
	/**
	 * Opcodes 106 and 118 set this and varpId, and a stream value of 65535 stores the
	 * constructor's default instead. Whenever the decoded varbitId is not -1, the varbit decides
	 * the variant and varpId is not consulted.
	 */
	int varbitId;
	int varpId;
	public int standAnimation;
	public boolean ambientOn;
	/**
	 * Variant table from opcode 106 or 118: count+1 ids from the stream (65535 stored as -1), plus
	 * a last slot with opcode 118's default or -1. Null means the definition builds its own
	 * models.
	 */
	public int[] multiVariantIds;
	/**
	 * Opcode 121's per-model x, y, z translations, indexed like modelIds. Rows left null get no
	 * translation.
	 */
	int[][] vertexOffsets;
	/**
	 * Six slots filled by opcodes 170-175, each -1 until set. The array stays null until the first
	 * of those opcodes appears.
	 */
	int[] decorationIds;
	public int ambientLightLevel2;
	/**
	 * Opcode 179's box of six signed shorts: minimum x, y, z, then maximum x, y, z.
	 */
	public BoundingBox particleEmitter;
	public boolean hideMinimap;
	public int mapIconSize;
	public int heightOffset;
	static final int VARIANT_SLOTS = 6;
	public int animationSpeed;
	public int boundsSize;
	public int ambientSoundDistance;
	public int fadeDuration;
	public boolean dynamicLight;
	/**
	 * Opcode 125 finds this by key in Alignment.values(). It stays Alignment.DEFAULT when the
	 * opcode is absent.
	 */
	public Alignment mapScene;
	public boolean occluded;
	public short fogX;
	public short fogY;
	public byte ambientLightX;
	public byte ambientLightY;
	/**
	 * The byte of opcode 119 (0 by default; the name is the renamer's, after opcode 114): a flag
	 * byte, not a light. Its only reader is MapRegion's npc spawn from the map's landscape data
	 * ({@code ambientLightZ & 1}, the first commit's {@code definition.flags & 1}): bit 1 lets the
	 * map place this npc.
	 */
	public byte ambientLightZ;
	public short shadowIntensity;
	public byte shadowAlpha;
	/**
	 * -1 until opcode 158 sets 1 or opcode 159 sets 0. onClose and onIndex turn a remaining -1
	 * into 0 or 1 from the context mode.
	 */
	public byte shadowFlag;
	public boolean shadowed;
	public int lightDirection;
	public int fogStart;
	public int fogEnd;
	/**
	 * Opcode 249's key-value table with three-byte int keys and string or int values, read through
	 * getStringParam and getIntParam. It stays null when the record has no opcode 249.
	 */
	ModelFactory2 params;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;

	/**
	 * Treats ViewManager.widgets as a list of ObjectPostLoader and calls render(ctx, baseRenderer)
	 * only on entries whose repeating flag is set. The cast is unchecked, so an element of another
	 * type throws ClassCastException when the loop reaches it, and that exception is rethrown
	 * wrapped.
	 */
	public static void notifyHooks(Context2 ctx, BaseRenderer baseRenderer, byte unused) {
		try {
			for(ObjectPostLoader hook : (List<ObjectPostLoader>)ViewManager.widgets) {
				if(hook.repeating) {
					hook.render(ctx, baseRenderer);
				}
			}
		} catch (RuntimeException e) {
			// As in every try block of this class, a RuntimeException is rethrown wrapped by
			// ExceptionWrapper with a fixed label, and the original rides inside it.
			throw ExceptionWrapper.wrap(e, "ik.j(" + ')');
		}
	}

	/**
	 * Says whether the current variable state selects a present variant, without loading it. No
	 * table means true; otherwise findVariant's index rule applies and a -1 slot means false. With
	 * multiVariantIds {10, -1, 12, 20}, state 1 gives false, state 0 or 2 true, and state -1 or 5
	 * falls to the last slot 20, true.
	 */
	public boolean isVisible(SceneMap playerState, LocationSource varResolver) {
		if(this.multiVariantIds == null) {
			return true;
		}
		// Stays -1 when neither variable is configured or the state lookup returns null. -1 always
		// falls through to the default slot.
		int state = -1;
		// The varbit has priority, and the varp is looked up only when the decoded varbitId is -1.
		if(this.varbitId * 1194514163 != -1) {
			LocationKey varbit = playerState.getVarbitValue(this.varbitId * 1194514163, 1764730537);
			if(null != varbit) {
				state = varResolver.getVarbitValue(varbit, -2042673466);
			}
		} else if(this.varpId * 785944105 != -1) {
			ObjectKey varp = playerState.getVarpValue(Constants2.DEFAULT, this.varpId * 785944105, (byte)52);
			if(varp != null) {
				state = varResolver.getVarValue(varp, -566942768);
			}
		}

		// Valid states run from 0 to length-2, because the last slot holds the decoder's default
		// and is reached only through the fallback below.
		if(state >= 0 && state < this.multiVariantIds.length - 1) {
			if(this.multiVariantIds[state] == -1) {
				return false;
			}
			return true;
		}
		if(this.multiVariantIds[this.multiVariantIds.length - 1] != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Returns Counters.matches for the literal "openjs" at offset start; what counts as a match is
	 * decided there.
	 */
	static boolean isOpenJsPrefix(String string, int start, byte unused) {
		try {
			return Counters.matches(string, start, "openjs", (byte)62);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.j(" + ')');
		}
	}

	/**
	 * Decodes a whole record by reading one unsigned opcode byte at a time and handing it to
	 * decodeOpcode, which consumes that opcode's operands. Opcode 0 ends the record and leaves the
	 * reader just past it. onClose or onIndex is still needed afterwards to settle modelIds and
	 * shadowFlag.
	 */
	@Override
	public void handleEvent(ByteReader reader, byte unused) {
		try {
			while(true) {
				int opcode = reader.readUnsignedByte((short)-3266);
				if(0 == opcode) {
					return;
				}

				this.decodeOpcode(reader, opcode, -1658037817);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.z(" + ')');
		}
	}

	// Integer fields are stored multiplied by a constant; reads multiply by its inverse.
	void decodeOpcode(ByteReader reader, int opcode, int unused) {
		// Each branch reads exactly its operands and writes fields. Opcodes 162, 178 and any
		// number matching no branch read nothing, so the next byte is taken as the next opcode. A
		// repeated opcode overwrites earlier data, except 249, which adds to the existing params
		// table, and 170-175, which fill separate slots.
		try {
			if(1 == opcode) {
				// The count is an unsigned byte, so there are at most 255 ids, each read as a big
				// smart. The list replaces any earlier one, and opcode 121 depends on its length.
				int count = reader.readUnsignedByte((short)-13226);
				this.modelIds = new int[count];
				for(int index = 0; index < count; ++index) {
					this.modelIds[index] = reader.readBigSmart((byte)23);
				}
			} else if(2 == opcode) {
				this.name = reader.readString((byte)-85);
			} else if(opcode == 12) {
				this.size = reader.readUnsignedByte((short)-29732) * -1075964803;
			} else if(opcode >= 30 && opcode < 35) {
				// Opcodes 30-34 fill actions[0] to actions[4]. Opcodes 150-154 further down write
				// the same five slots.
				this.actions[opcode - 30] = reader.readString((byte)-17);
			} else if(40 == opcode) {
				// Count pairs of unsigned shorts, narrowed to short, so a stream value of 65535 is
				// stored as -1 in both arrays.
				int count = reader.readUnsignedByte((short)4665);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];
				for(int index = 0; index < count; ++index) {
					this.retextureFrom[index] = (short)reader.readUnsignedShort(1780791789);
					this.retextureTo[index] = (short)reader.readUnsignedShort(1780791789);
				}
			} else if(opcode == 41) {
				int count = reader.readUnsignedByte((short)-8435);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];
				for(int index = 0; index < count; ++index) {
					this.recolorFrom[index] = (short)reader.readUnsignedShort(1780791789);
					this.recolorTo[index] = (short)reader.readUnsignedShort(1780791789);
				}
			} else if(opcode == 42) {
				// One signed byte per entry. These are indexes into paletteTable, consulted before
				// retextureTo when models are built.
				int count = reader.readUnsignedByte((short)-21375);
				this.retextureIndices = new byte[count];
				for(int index = 0; index < count; ++index) {
					this.retextureIndices[index] = reader.readByte((short)256);
				}
			} else if(44 == opcode) {
				// Worked example: mask 11 (binary 1011) gives length 4. Bit 0 gets 0, bit 1 gets
				// 1, bit 2 is clear and gets -1, and bit 3 gets 2, so maskIndexA is {0, 1, -1, 2}.
				int mask = reader.readUnsignedShort(1780791789);
				int length = 0;
				// Shifts the mask right until it is zero, so length is the highest set bit's
				// position plus one; mask 0 gives an empty array.
				for(int bits = mask; bits > 0; bits >>= 1) {
					++length;
				}
				this.maskIndexA = new byte[length];
				byte next = 0;
				for(int bit = 0; bit < length; ++bit) {
					if((mask & 1 << bit) > 0) {
						this.maskIndexA[bit] = next;
						++next;
					} else {
						this.maskIndexA[bit] = -1;
					}
				}
			} else if(opcode == 45) {
				// Same construction as opcode 44, written to maskIndexB.
				int mask = reader.readUnsignedShort(1780791789);
				int length = 0;
				for(int bits = mask; bits > 0; bits >>= 1) {
					++length;
				}
				this.maskIndexB = new byte[length];
				byte next = 0;
				for(int bit = 0; bit < length; ++bit) {
					if((mask & 1 << bit) > 0) {
						this.maskIndexB[bit] = next;
						++next;
					} else {
						this.maskIndexB[bit] = -1;
					}
				}
			} else if(opcode == 60) {
				// Same layout as opcode 1, but for the list the minimal builders use. Both lists
				// can be present at once.
				int count = reader.readUnsignedByte((short)-19326);
				this.alternateModelIds = new int[count];
				for(int index = 0; index < count; ++index) {
					this.alternateModelIds[index] = reader.readBigSmart((byte)3);
				}
			} else if(93 == opcode) {
				// Opcode 93 has no operand. It only clears the flag the constructor set to true.
				this.pickable = false;
			} else if(opcode == 95) {
				this.ambientLightLevel = reader.readUnsignedShort(1780791789) * -1653410115;
			} else if(opcode == 97) {
				this.offsetX = reader.readUnsignedShort(1780791789) * 1006440165;
			} else if(opcode == 98) {
				this.offsetZ = reader.readUnsignedShort(1780791789) * -781840701;
			} else if(opcode == 99) {
				this.flatShading = true;
			} else if(100 == opcode) {
				// readByte is signed, so opcodes 100 and 101 can store negative values, which
				// lower the 64 and 850 bases in createModel.
				this.scaleX = reader.readByte((short)256) * -965673479;
			} else if(opcode == 101) {
				this.scaleY = reader.readByte((short)256) * 398514569;
			} else if(opcode == 102) {
				// The mask is an unsigned byte, so there are at most eight slots. Mask 5 (binary
				// 101) gives three slots: slots 0 and 2 read an id and a weight, and slot 1 gets
				// -1 in both arrays.
				int mask = reader.readUnsignedByte((short)-17051);
				int length = 0;
				for(int bits = mask; bits != 0; bits >>= 1) {
					++length;
				}
				this.groupIds = new int[length];
				this.groupWeights = new short[length];
				for(int bit = 0; bit < length; ++bit) {
					if((mask & 1 << bit) == 0) {
						this.groupIds[bit] = -1;
						this.groupWeights[bit] = -1;
					} else {
						// Only set bits consume operands: a big smart id, then a smart weight
						// narrowed to short.
						this.groupIds[bit] = reader.readBigSmart((byte)-29);
						this.groupWeights[bit] = (short)reader.readSmart(-524809437);
					}
				}
			} else if(103 == opcode) {
				this.ambientSoundDistance = reader.readUnsignedShort(1780791789) * 1918898625;
			} else if(opcode != 106 && 118 != opcode) {
				if(opcode == 107) {
					this.occluded = false;
				} else if(opcode == 109) {
					this.shadowed = false;
				} else if(111 == opcode) {
					this.ambientOn = false;
				} else if(113 == opcode) {
					// Two unsigned shorts narrowed to short, so values above 32767 are stored
					// negative.
					this.fogX = (short)reader.readUnsignedShort(1780791789);
					this.fogY = (short)reader.readUnsignedShort(1780791789);
				} else if(opcode == 114) {
					// Two signed bytes. The constructor's defaults, -96 and -16, remain when the
					// opcode is absent.
					this.ambientLightX = reader.readByte((short)256);
					this.ambientLightY = reader.readByte((short)256);
				} else if(119 == opcode) {
					this.ambientLightZ = reader.readByte((short)256);
				} else if(opcode == 121) {
					// The table has one row per modelIds entry, so opcode 1 must come earlier in
					// the record, or modelIds is still null and this throws. A model index of
					// modelIds.length or more also throws. Each listed row gets three signed
					// bytes, and a repeated opcode 121 starts a fresh table.
					this.vertexOffsets = new int[this.modelIds.length][];
					int count = reader.readUnsignedByte((short)-22932);
					for(int index = 0; index < count; ++index) {
						int modelIndex = reader.readUnsignedByte((short)-1898);
						int[] offset = this.vertexOffsets[modelIndex] = new int[3];
						offset[0] = reader.readByte((short)256);
						offset[1] = reader.readByte((short)256);
						offset[2] = reader.readByte((short)256);
					}
				} else if(123 == opcode) {
					this.heightOffset = reader.readUnsignedShort(1780791789) * -998326487;
				} else if(opcode == 125) {
					// Reads one signed byte and finds the matching Alignment. The assignment takes
					// whatever findByKey returns for an unknown key.
					this.mapScene = (Alignment)Lookup.findByKey(Alignment.values(), reader.readByte((short)256), 2137928743);
				} else if(127 == opcode) {
					this.animationId = reader.readUnsignedShort(1780791789) * 77023813;
				} else if(opcode == 128) {
					// The looked-up mode is discarded; only its byte is consumed, which keeps the
					// stream aligned.
					Lookup.findByKey(ModeSelector2.allModesFresh(941966207), reader.readUnsignedByte((short)-323), -1914849868);
				} else if(134 == opcode) {
					// Four unsigned shorts in order. Each one read as 65535 is replaced by that
					// field's constructor default, so a record can leave any of the four unset.
					// hasTransformOverride tests colours 1, 3 and 4.
					this.ambientColor1 = reader.readUnsignedShort(1780791789) * -1579801113;
					if(65535 == this.ambientColor1 * -454222377) {
						this.ambientColor1 = 1579801113;
					}

					this.ambientColor2 = reader.readUnsignedShort(1780791789) * -1836543615;
					if(65535 == this.ambientColor2 * 415870593) {
						this.ambientColor2 = 1836543615;
					}

					this.ambientColor3 = reader.readUnsignedShort(1780791789) * 527732035;
					if(this.ambientColor3 * -602839189 == 65535) {
						this.ambientColor3 = -527732035;
					}

					this.ambientColor4 = reader.readUnsignedShort(1780791789) * -108105193;
					if(-196876889 * this.ambientColor4 == 65535) {
						this.ambientColor4 = 108105193;
					}

					// One unsigned byte follows the four shorts and is part of the same opcode
					// 134.
					this.contrastLevel = reader.readUnsignedByte((short)-13740) * 1826642571;
				} else if(opcode != 135 && 136 != opcode) {
					if(137 == opcode) {
						this.mapSceneOffset = reader.readUnsignedShort(1780791789) * -556082043;
					} else if(opcode == 138) {
						this.standAnimation = reader.readBigSmart((byte)64) * -319699689;
					} else if(opcode == 140) {
						this.mapIconSize = reader.readUnsignedByte((short)-9060) * -738517079;
					} else if(141 == opcode) {
						this.tinted = true;
					} else if(142 == opcode) {
						this.ambientLightLevel2 = reader.readUnsignedShort(1780791789) * 463613729;
					} else if(opcode == 143) {
						this.hideMinimap = true;
					} else if(opcode >= 150 && opcode < 155) {
						this.actions[opcode - 150] = reader.readString((byte)33);
						if(!this.context.enabled) {
							this.actions[opcode - 150] = null;
						}
					} else if(opcode == 155) {
						// Stream order is x, y, z, then falloff. Only a nonzero falloff makes the
						// builders use the light.
						this.lightX = reader.readByte((short)256);
						this.lightY = reader.readByte((short)256);
						this.lightZ = reader.readByte((short)256);
						this.lightFalloff = reader.readByte((short)256);
					} else if(opcode == 158) {
						// Opcode 158 sets 1 and opcode 159 sets 0. Whichever comes later in the
						// record wins, and with neither, onClose picks the value.
						this.shadowFlag = 1;
					} else if(159 == opcode) {
						this.shadowFlag = 0;
					} else if(160 == opcode) {
						int count = reader.readUnsignedByte((short)-27509);
						this.textureIds = new int[count];
						for(int index = 0; index < count; ++index) {
							this.textureIds[index] = reader.readUnsignedShort(1780791789);
						}
					} else if(162 != opcode) {
						if(163 == opcode) {
							this.lightDirection = reader.readUnsignedByte((short)-15492) * 676602853;
						} else if(164 == opcode) {
							this.fogStart = reader.readUnsignedShort(1780791789) * 1970628397;
							this.fogEnd = reader.readUnsignedShort(1780791789) * -1747135093;
						} else if(165 == opcode) {
							this.boundsSize = reader.readUnsignedByte((short)-61) * -1281553625;
						} else if(168 == opcode) {
							this.animationSpeed = reader.readUnsignedByte((short)-30723) * -1287739573;
						} else if(opcode == 169) {
							this.occludes = false;
						} else if(opcode >= 170 && opcode < 176) {
							// The six-slot array is created and filled with -1 on the first of
							// opcodes 170-175, so getDecorationId returns -1 for slots whose
							// opcode never appeared.
							if(null == this.decorationIds) {
								this.decorationIds = new int[6];
								Arrays.fill(this.decorationIds, -1);
							}

							int decorationId = reader.readUnsignedShort(1780791789);
							// 65535 is stored as -1, the same value as an unset slot.
							if(65535 == decorationId) {
								decorationId = -1;
							}

							this.decorationIds[opcode - 170] = decorationId;
						} else if(opcode != 178) {
							if(opcode == 179) {
								// Each opcode 179 creates a new box, so a repeat replaces the
								// earlier one entirely.
								this.particleEmitter = new BoundingBox();
								this.particleEmitter.minX = reader.readSignedShort(1399450534);
								this.particleEmitter.minY = reader.readSignedShort(788500519);
								this.particleEmitter.minZ = reader.readSignedShort(-499165766);
								this.particleEmitter.maxX = reader.readSignedShort(535553881);
								this.particleEmitter.maxY = reader.readSignedShort(965161840);
								this.particleEmitter.maxZ = reader.readSignedShort(-226559791);
							} else if(180 == opcode) {
								this.fadeDuration = (reader.readUnsignedByte((short)-430) & 0xFF) * 678657053;
							} else if(181 == opcode) {
								// A short narrowed to short, then one unsigned byte narrowed to
								// byte, so values of 128 and above are stored negative.
								this.shadowIntensity = (short)reader.readUnsignedShort(1780791789);
								this.shadowAlpha = (byte)reader.readUnsignedByte((short)7161);
							} else if(182 == opcode) {
								this.dynamicLight = true;
							} else if(249 == opcode) {
								// Count entries follow. The table is created only if absent, with
								// capacity from Category.roundUpPow2(count), so a second 249 adds
								// to the first table. Each entry is a byte (1 means string, any
								// other value means int), a three-byte key, then a string or a
								// four-byte int. A repeated key is handled by ModelFactory2.put.
								int count = reader.readUnsignedByte((short)6524);
								if(null == this.params) {
									int capacity = Category.roundUpPow2(count, (short)29685);
									this.params = new ModelFactory2(capacity);
								}

								for(int index = 0; index < count; ++index) {
									boolean isString = reader.readUnsignedByte((short)-22036) == 1;
									int key = reader.readMedium(-42455602);
									Node2 value;
									if(isString) {
										value = new CacheEntry3(reader.readString((byte)-32));
									} else {
										value = new IntNode(reader.readInt(852137980));
									}

									this.params.put(value, key);
								}
							}
						}
					}
				} else {
					// Operands of opcodes 135 and 136: one byte and one short, read only to stay
					// aligned.
					reader.readUnsignedByte((short)-11474);
					reader.readUnsignedShort(1780791789);
				}
			} else {
				// Shared by opcodes 106 and 118: a varbit short, a varp short, for 118 a
				// default-variant short, then a count byte and count+1 variant ids. A 65535 in
				// either variable id stores that field's constructor default.
				this.varbitId = reader.readUnsignedShort(1780791789) * 247411259;
				if(this.varbitId * 1194514163 == 65535) {
					this.varbitId = -247411259;
				}

				this.varpId = reader.readUnsignedShort(1780791789) * 154201625;
				if(65535 == this.varpId * 785944105) {
					this.varpId = -154201625;
				}

				int defaultVariant = -1;
				// Only opcode 118 carries a default id, and 65535 there also means none (-1).
				if(opcode == 118) {
					defaultVariant = reader.readUnsignedShort(1780791789);
					if(defaultVariant == 65535) {
						defaultVariant = -1;
					}
				}

				int count = reader.readUnsignedByte((short)-17609);
				// Count 2 gives length 4: slots 0-2 take stream ids and slot 3 the default, so
				// findVariant accepts states 0-2.
				this.multiVariantIds = new int[2 + count];
				// The condition index <= count reads count+1 ids, one more than the count byte
				// states.
				for(int index = 0; index <= count; ++index) {
					this.multiVariantIds[index] = reader.readUnsignedShort(1780791789);
					if(65535 == this.multiVariantIds[index]) {
						this.multiVariantIds[index] = -1;
					}
				}

				// The last slot is what out-of-range states resolve to. For opcode 106 it is -1,
				// so such states resolve to no variant.
				this.multiVariantIds[count + 1] = defaultVariant;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.f(" + ')');
		}
	}

	/**
	 * Runs the same decode loop as handleEvent, but runtime exceptions from decoding propagate
	 * unwrapped.
	 */
	@Override
	public void onFrame(ByteReader reader) {
		while(true) {
			int opcode = reader.readUnsignedByte((short)-24428);
			if(0 == opcode) {
				return;
			}

			this.decodeOpcode(reader, opcode, -1692994546);
		}
	}

	/**
	 * Finishes a decoded record. Without opcode 1 the definition gets an empty model list, so
	 * length reads elsewhere work. A shadowFlag still at -1 becomes 0 when context exists and its
	 * mode is not Context3.MAIN, and 1 otherwise, including when context is null.
	 */
	@Override
	public void onClose() {
		if(this.modelIds == null) {
			this.modelIds = new int[0];
		}

		// Resolving into a local and writing back once means a flag already set to 0 or 1 is
		// rewritten unchanged.
		byte loc = this.shadowFlag;
		if(loc == -1) {
			if(this.context != null && this.context.mode != Context3.MAIN) {
				loc = 0;
			} else {
				loc = 1;
			}
		}

		this.shadowFlag = loc;
	}

	/**
	 * Performs the same finishing steps as onClose, but wraps runtime exceptions.
	 */
	@Override
	public void onIndex(int unused) {
		try {
			if(this.modelIds == null) {
				this.modelIds = new int[0];
			}

			byte loc = this.shadowFlag;
			if(loc == -1) {
				if(this.context != null && this.context.mode != Context3.MAIN) {
					loc = 0;
				} else {
					loc = 1;
				}
			}

			this.shadowFlag = loc;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.i(" + ')');
		}
	}

	/**
	 * Chooses the frame's secondary block when useSecondary is set, else the primary. It passes
	 * that block's currentFile and currentGroup with the frame to SimpleSetting.applyStackValue; a
	 * null chosen block throws, wrapped.
	 */
	static final void invokeScriptCallback(ScriptFrame frame, byte unused) {
		try {
			ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			SimpleSetting.applyStackValue(block.currentFile, block.currentGroup, frame, -786989374);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.cx(" + ')');
		}
	}

	static final void scriptMenuOp(ScriptFrame frame, int unused) {
		try {
			// Takes the top int off the script stack: intStackSize moves down one step and the
			// slot at the new size is read. value >> 16 selects the ColorTable section, so
			// 0x00030005 picks sections[3], while findCachedDefinition receives the full value.
			int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ScriptOps2.storeExtraString(BitMask.findCachedDefinition(value, -928879328), ColorTable.sections[value >> 16], frame, -2086030631);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.me(" + ')');
		}
	}

	static final void scriptFaOp(ScriptFrame frame, int unused) {
		try {
			int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// Same pop and lookups as scriptMenuOp, but the pair goes to
			// RenderUtil.executeWidgetScript instead.
			RenderUtil.executeWidgetScript(BitMask.findCachedDefinition(value, -91910744), ColorTable.sections[value >> 16], frame, -1502425161);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.fa(" + ')');
		}
	}

	// Pushes 1 when the client state is between 5 and 9, otherwise 0.
	static final void pushStateInRange(ScriptFrame frame, byte unused) {
		try {
			if(-1230601699 * client.nodeIndex >= 5 && client.nodeIndex * -1230601699 <= 9) {
				// The size moves up one step first, then the slot just below the new size gets the
				// value, the reverse of the pop in scriptMenuOp.
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.wi(" + ')');
		}
	}

	/**
	 * Selects a variant exactly as findVariant does, but without the exception wrapper.
	 * multiVariantIds must be non-null, or the length read throws NullPointerException.
	 */
	public final LocDefinition getVariant(SceneMap playerState, LocationSource varResolver) {
		int state = -1;
		if(this.varbitId * 1194514163 != -1) {
			LocationKey varbit = playerState.getVarbitValue(1194514163 * this.varbitId, 1954895993);
			if(varbit != null) {
				state = varResolver.getVarbitValue(varbit, -1765174245);
			}
		} else if(this.varpId * 785944105 != -1) {
			ObjectKey varp = playerState.getVarpValue(Constants2.DEFAULT, this.varpId * 785944105, (byte)14);
			if(null != varp) {
				state = varResolver.getVarValue(varp, 85042899);
			}
		}

		if(state >= 0 && state < this.multiVariantIds.length - 1) {
			if(this.multiVariantIds[state] == -1) {
				return null;
			}
			return (LocDefinition)this.loader.get(this.multiVariantIds[state], -2021636166);
		}
		int fallback = this.multiVariantIds[this.multiVariantIds.length - 1];
		if(fallback != -1) {
			return (LocDefinition)this.loader.get(fallback, -182446502);
		}
		return null;
	}

	/**
	 * Passes the definition's own animationId with baseFlag true. buildModel therefore skips the
	 * identifier branch and picks the animation set from animationId either way.
	 */
	public final FrameSequence getModel(BaseRenderer renderer, int flags, ClientBufferCache dataSource, SceneMap playerState, LocationSource varResolver, Animator animator1, Animator animator2, Animator[] animators, int[] allAngles, int baseAngle, MapCache instanceData, int unused) {
		try {
			return this.buildModel(renderer, flags, dataSource, playerState, varResolver, animator1, animator2, animators, allAngles, baseAngle, instanceData, this.animationId * -200722291, true, (byte)12);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.g(" + ')');
		}
	}

	/**
	 * Returns a model, or null when the chosen variant is absent or a model file is not ready. A
	 * base model is looked up in context.modelCache and rebuilt when missing or lacking a required
	 * flag bit. Loading, offsets, part transforms, recolours, retextures and light are baked into
	 * that base. Animators, per-slot rotations and the final scale work on cached.copy(...), not
	 * on the cached entry.
	 */
	public final FrameSequence buildModel(BaseRenderer renderer, int flags, ClientBufferCache dataSource, SceneMap playerState, LocationSource varResolver, Animator animator1, Animator animator2, Animator[] animators, int[] allAngles, int baseAngle, MapCache instanceData, int identifier, boolean baseFlag, byte unused) {
		try {
			// A definition with a variant table builds nothing of its own. The chosen variant
			// builds with the same arguments, and an absent variant gives null.
			if(null != this.multiVariantIds) {
				LocDefinition variant = this.findVariant(playerState, varResolver, -1443119041);
				if(variant == null) {
					return null;
				}
				return variant.buildModel(renderer, flags, dataSource, playerState, varResolver, animator1, animator2, animators, allAngles, baseAngle, instanceData, identifier, baseFlag, (byte)113);
			}
			// requiredFlags begins as the caller's flags and gains every bit the later steps need.
			// flags itself is restored on the result at the end.
			int requiredFlags = flags;
			if(128 != this.offsetZ * -1141075477) {
				requiredFlags |= 2;
			}
			// Same condition as the final scale step, so the base is built with the bits that
			// scale needs. offsetZ adds 2 and offsetX adds 5.
			if(128 != -922026259 * this.offsetX) {
				requiredFlags |= 5;
			}

			boolean animated = false;
			// Each non-null animator ORs in the flags it needs. The animated flag decides below
			// whether the copy can be returned untouched.
			int animatorCount = null != animators ? animators.length : 0;
			for(int index = 0; index < animatorCount; ++index) {
				if(null != animators[index]) {
					requiredFlags |= animators[index].getFlags((byte)-16);
					animated = true;
				}
			}
			if(animator1 != null) {
				requiredFlags |= animator1.getFlags((byte)-82);
				animated = true;
			}
			if(animator2 != null) {
				requiredFlags |= animator2.getFlags((byte)-7);
				animated = true;
			}

			// ORs the decoded definition id, the decoded renderer slot index shifted left 16, and
			// for instances the decoded uid shifted left 24. The first two terms are ints, so that
			// part is computed in 32 bits and sign-extended when widened to long.
			long cacheKey = 1285493823 * this.definitionId | renderer.slotIndex * 792928775 << 16;
			if(instanceData != null) {
				cacheKey |= -6800600602266802317L * instanceData.uid << 24;
			}

			FrameSequence cached;
			// The cache lock is held only around get and put. The build itself runs outside the
			// lock.
			synchronized(this.context.modelCache) {
				cached = (FrameSequence)this.context.modelCache.get(cacheKey);
			}

			ModelDefinition animationSet = null;
			// identifier counts only when baseFlag is false and identifier is not -1. Otherwise
			// the definition's animationId is used if set. The chosen set drives both the baked
			// part transforms and the matrices applied after copying.
			if(!baseFlag && identifier != -1) {
				animationSet = (ModelDefinition)dataSource.get(identifier, -602712049);
			} else if(-1 != this.animationId * -200722291) {
				animationSet = (ModelDefinition)dataSource.get(this.animationId * -200722291, -557881983);
			}

			// A rebuild happens when there is no entry or the entry lacks any required bit. Cached
			// flags 0x3 with required 0x5 gives 0x3 & 0x5 = 0x1, not 0x5, so the base is rebuilt.
			if(null == cached || (cached.getFlags() & requiredFlags) != requiredFlags) {
				if(cached != null) {
					// The old entry's bits are kept, so the replacement built with 0x7 still
					// serves every caller the old one served.
					requiredFlags |= cached.getFlags();
				}

				// The retexture, recolour and light bits go only to createModel, not into
				// requiredFlags, which is what the cache entry records.
				int buildFlags = requiredFlags;
				if(this.retextureFrom != null) {
					buildFlags |= 0x4000;
				}
				if(this.recolorFrom != null) {
					buildFlags |= 0x8000;
				}
				if(this.lightFalloff != 0) {
					buildFlags |= 0x80000;
				}

				// The instance's model ids, when present, replace the definition's own list. The
				// offsets and transforms below are still indexed by part position.
				int[] ids = instanceData != null && instanceData.modelIds != null ? instanceData.modelIds : this.modelIds;
				boolean missing = false;
				synchronized(this.context.modelArchive) {
					// Every id except -1 must be ready in the archive before any model loads. If
					// one is not, null is returned with nothing cached, and the next call checks
					// again.
					for(int index = 0; index < ids.length; ++index) {
						if(-1 != ids[index] && !this.context.modelArchive.isFileReady(ids[index], 0, 2131692705)) {
							missing = true;
						}
					}
				}
				if(missing) {
					return null;
				}

				Model[] parts = new Model[ids.length];
				for(int index = 0; index < ids.length; ++index) {
					if(-1 != ids[index]) {
						synchronized(this.context.modelArchive) {
							// Each load takes the archive lock separately. A null load result
							// leaves that part empty, and the transforms and the merge skip it.
							parts[index] = Model.load(this.context.modelArchive, ids[index], 0);
						}

						if(parts[index] != null) {
							// Parts with a version below 13 go through convert(2) before any
							// offset or transform is applied.
							if(parts[index].version < 13) {
								parts[index].convert(2);
							}

							// Applies opcode 121's offsets by part position, even when the ids
							// came from instanceData.
							if(this.vertexOffsets != null && null != this.vertexOffsets[index]) {
								parts[index].translate(this.vertexOffsets[index][0], this.vertexOffsets[index][1], this.vertexOffsets[index][2]);
							}
						}
					}
				}

				// Instance transforms run per part in this order: scale (skipped for a factor of
				// 0.0), rotate, translate. Each present instance array needs an entry for every
				// part position.
				if(instanceData != null) {
					for(int index = 0; index < parts.length; ++index) {
						if(null != parts[index]) {
							if(null != instanceData.scaleFactors && 0.0F != instanceData.scaleFactors[index]) {
								parts[index].scale(instanceData.scaleFactors[index]);
							}
							if(instanceData.rotations != null) {
								parts[index].rotate(instanceData.rotations[index][0], instanceData.rotations[index][1], instanceData.rotations[index][2]);
							}
							if(instanceData.offsets != null) {
								parts[index].translate(instanceData.offsets[index][0], instanceData.offsets[index][1], instanceData.offsets[index][2]);
							}
						}
					}
				}

				// Entry i of the set's table belongs to part i. Entries beyond the part count, or
				// for empty parts, are ignored.
				if(null != animationSet && null != animationSet.transformMatrices) {
					for(int index = 0; index < animationSet.transformMatrices.length; ++index) {
						if(index < parts.length && null != parts[index]) {
							int translateX = 0;
							int translateY = 0;
							int translateZ = 0;
							int rotateX = 0;
							int rotateY = 0;
							int rotateZ = 0;
							if(null != animationSet.transformMatrices[index]) {
								translateX = animationSet.transformMatrices[index][0];
								translateY = animationSet.transformMatrices[index][1];
								translateZ = animationSet.transformMatrices[index][2];
								// The three rotation values are shifted left by 3, that is
								// multiplied by 8, so a stored 4 becomes 32. Entry {10, 0, 0, 4,
								// 0, 0} rotates by (32, 0, 0) and then translates by (10, 0, 0).
								rotateX = animationSet.transformMatrices[index][3] << 3;
								rotateY = animationSet.transformMatrices[index][4] << 3;
								rotateZ = animationSet.transformMatrices[index][5] << 3;
							}
							if(0 != rotateX || 0 != rotateY || 0 != rotateZ) {
								parts[index].rotate(rotateX, rotateY, rotateZ);
							}
							if(translateX != 0 || 0 != translateY || translateZ != 0) {
								parts[index].translate(translateX, translateY, translateZ);
							}
						}
					}
				}

				Model merged;
				// A single part is used as is. Otherwise the merging constructor gets the whole
				// array, empty slots included.
				if(1 == parts.length) {
					merged = parts[0];
				} else {
					merged = new Model(parts, parts.length);
				}

				// The fourth and fifth arguments are the decoded scaleX plus 64 and the decoded
				// scaleY plus 850. With the constructor's zeros they are exactly 64 and 850.
				cached = renderer.createModel(merged, buildFlags, 783308751 * this.context.modelDetail, this.scaleX * -1476840375 + 64, 850 + 2139824029 * this.scaleY);
				if(this.retextureFrom != null) {
					short[] targets;
					if(null != instanceData && null != instanceData.retextures) {
						targets = instanceData.retextures;
					} else {
						targets = this.retextureTo;
					}
					for(int index = 0; index < this.retextureFrom.length; ++index) {
						// A retextureIndices entry, where present, overrides the target array for
						// that index. Beyond its length the instance's or the definition's targets
						// are used, and those must be at least as long as retextureFrom.
						if(null != this.retextureIndices && index < this.retextureIndices.length) {
							cached.applyRetexture(this.retextureFrom[index], paletteTable[this.retextureIndices[index] & 0xff]);
						} else {
							cached.applyRetexture(this.retextureFrom[index], targets[index]);
						}
					}
				}

				if(null != this.recolorFrom) {
					short[] targets;
					// The instance's recolours replace recolorTo as a whole array, so they need at
					// least as many entries as recolorFrom.
					if(instanceData != null && instanceData.recolors != null) {
						targets = instanceData.recolors;
					} else {
						targets = this.recolorTo;
					}
					for(int index = 0; index < this.recolorFrom.length; ++index) {
						cached.applyRecolor(this.recolorFrom[index], targets[index]);
					}
				}

				if(this.lightFalloff != 0) {
					// Masking with 0xff passes the falloff as 0-255; a stored byte of -1 becomes
					// 255.
					cached.setLight(this.lightX, this.lightY, this.lightZ, this.lightFalloff & 0xff);
				}

				// The entry is finalized and stamped with the widened requiredFlags before it is
				// stored. A later call needing only a subset of those bits reuses it.
				cached.finalizeModel();
				cached.setFlags(requiredFlags);
				synchronized(this.context.modelCache) {
					this.context.modelCache.put(cached, cacheKey);
				}
			}

			// Every step after this works on the copy made with requiredFlags, not on the cached
			// entry.
			FrameSequence model = cached.copy((byte)4, requiredFlags, true);
			boolean rotated = false;
			// allAngles needs at least twelve entries. One value other than -1 is enough to take
			// the slow path.
			if(allAngles != null) {
				for(int slot = 0; slot < 12; ++slot) {
					if(allAngles[slot] != -1) {
						rotated = true;
					}
				}
			}

			// Without animators or angles the copy is returned here, with its flags still
			// requiredFlags rather than the caller's flags.
			if(!animated && !rotated) {
				return model;
			}

			Matrix[] matrices = null;
			if(animationSet != null) {
				matrices = animationSet.getMatrices((byte)-30);
			}

			// With angles and an animation set, each non-null slot matrix is applied to its slot
			// group (mask 1 << slot) with true before the animators and rotations, and again with
			// false after them. getMatrices must return at least twelve entries.
			if(rotated && matrices != null) {
				for(int slot = 0; slot < 12; ++slot) {
					if(matrices[slot] != null) {
						model.applyTransform(matrices[slot], 1 << slot, true);
					}
				}
			}

			// Animator i affects only the part group with bit i: index 0 uses mask 1, index 2 uses
			// mask 4.
			int index = 0;
			int mask = 1;
			while(index < animatorCount) {
				if(animators[index] != null) {
					animators[index].applyMasked(model, 0, mask, 2085058815);
				}
				++index;
				mask <<= 1;
			}

			if(rotated) {
				for(int slot = 0; slot < 12; ++slot) {
					if(-1 != allAngles[slot]) {
						// The rotation is relative to baseAngle and wrapped into 0-16383 by &
						// 0x3fff. Angle 100 with base 200 gives -100 & 0x3fff = 16284, and the
						// turn is about the Y axis (0, 1, 0) for that slot only.
						int angle = allAngles[slot] - baseAngle & 0x3fff;
						Matrix rotation = new Matrix();
						rotation.setRotation(0.0F, 1.0F, 0.0F, AngleTable.toRadians(angle));
						model.applyTransform(rotation, 1 << slot, false);
					}
				}
			}

			if(rotated && matrices != null) {
				for(int slot = 0; slot < 12; ++slot) {
					if(matrices[slot] != null) {
						model.applyTransform(matrices[slot], 1 << slot, false);
					}
				}
			}

			// Two animators are blended together. A single one is applied on its own, after the
			// masked animators and the rotations.
			if(null != animator1 && null != animator2) {
				Animator.blend(model, animator1, animator2, 1684636499);
			} else if(null != animator1) {
				animator1.apply(model, 0, -283143242);
			} else if(animator2 != null) {
				animator2.apply(model, 0, -909464575);
			}

			// The decoded offsetX is passed for the first and third axes and offsetZ for the
			// second. The step runs when either differs from 128.
			if(128 != -922026259 * this.offsetX || 128 != this.offsetZ * -1141075477) {
				model.scale(-922026259 * this.offsetX, this.offsetZ * -1141075477, this.offsetX * -922026259);
			}

			// The caller gets its own flags back on the result, not the widened set used for
			// building.
			model.setFlags(flags);
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.w(" + ')');
		}
	}

	/**
	 * Repeats buildModel's steps line for line without the exception wrapper. Its variant branch
	 * calls buildModel on the variant, not itself, so a change to the build steps has to be made
	 * in each of these copies.
	 */
	public final FrameSequence buildModelForRender(BaseRenderer renderer, int flags, ClientBufferCache dataSource, SceneMap playerState, LocationSource varResolver, Animator animator1, Animator animator2, Animator[] animators, int[] allAngles, int baseAngle, MapCache instanceData, int identifier, boolean baseFlag) {
		if(null != this.multiVariantIds) {
			LocDefinition variant = this.findVariant(playerState, varResolver, -1472193058);
			if(variant == null) {
				return null;
			}
			return variant.buildModel(renderer, flags, dataSource, playerState, varResolver, animator1, animator2, animators, allAngles, baseAngle, instanceData, identifier, baseFlag, (byte)65);
		}
		// Same flag widening as buildModel: offsetZ adds 2 and offsetX adds 5 whenever the final
		// scale will run.
		int requiredFlags = flags;
		if(128 != this.offsetZ * -1141075477) {
			requiredFlags |= 2;
		}
		if(128 != -922026259 * this.offsetX) {
			requiredFlags |= 5;
		}

		boolean animated = false;
		int animatorCount = null != animators ? animators.length : 0;
		for(int index = 0; index < animatorCount; ++index) {
			if(null != animators[index]) {
				requiredFlags |= animators[index].getFlags((byte)-84);
				animated = true;
			}
		}
		if(animator1 != null) {
			requiredFlags |= animator1.getFlags((byte)-78);
			animated = true;
		}
		if(animator2 != null) {
			requiredFlags |= animator2.getFlags((byte)-122);
			animated = true;
		}

		// Same key as buildModel, so this and buildModel share cache entries for equal inputs.
		long cacheKey = 1285493823 * this.definitionId | renderer.slotIndex * 792928775 << 16;
		if(instanceData != null) {
			cacheKey |= -6800600602266802317L * instanceData.uid << 24;
		}

		FrameSequence cached;
		synchronized(this.context.modelCache) {
			cached = (FrameSequence)this.context.modelCache.get(cacheKey);
		}

		ModelDefinition animationSet = null;
		if(!baseFlag && identifier != -1) {
			animationSet = (ModelDefinition)dataSource.get(identifier, -1058815301);
		} else if(-1 != this.animationId * -200722291) {
			animationSet = (ModelDefinition)dataSource.get(this.animationId * -200722291, 431789027);
		}

		// A base built by any of the copies satisfies this check if its stored flags cover
		// requiredFlags.
		if(null == cached || (cached.getFlags() & requiredFlags) != requiredFlags) {
			if(cached != null) {
				requiredFlags |= cached.getFlags();
			}

			int buildFlags = requiredFlags;
			if(this.retextureFrom != null) {
				buildFlags |= 0x4000;
			}
			if(this.recolorFrom != null) {
				buildFlags |= 0x8000;
			}
			if(this.lightFalloff != 0) {
				buildFlags |= 0x80000;
			}

			int[] ids = instanceData != null && instanceData.modelIds != null ? instanceData.modelIds : this.modelIds;
			boolean missing = false;
			synchronized(this.context.modelArchive) {
				for(int index = 0; index < ids.length; ++index) {
					if(-1 != ids[index] && !this.context.modelArchive.isFileReady(ids[index], 0, 2131692705)) {
						missing = true;
					}
				}
			}
			// A missing file gives null here too, before any part loads or any cache write.
			if(missing) {
				return null;
			}

			Model[] parts = new Model[ids.length];
			for(int index = 0; index < ids.length; ++index) {
				if(-1 != ids[index]) {
					synchronized(this.context.modelArchive) {
						parts[index] = Model.load(this.context.modelArchive, ids[index], 0);
					}

					if(parts[index] != null) {
						if(parts[index].version < 13) {
							parts[index].convert(2);
						}

						if(this.vertexOffsets != null && null != this.vertexOffsets[index]) {
							parts[index].translate(this.vertexOffsets[index][0], this.vertexOffsets[index][1], this.vertexOffsets[index][2]);
						}
					}
				}
			}

			if(instanceData != null) {
				for(int index = 0; index < parts.length; ++index) {
					if(null != parts[index]) {
						if(null != instanceData.scaleFactors && 0.0F != instanceData.scaleFactors[index]) {
							parts[index].scale(instanceData.scaleFactors[index]);
						}
						if(instanceData.rotations != null) {
							parts[index].rotate(instanceData.rotations[index][0], instanceData.rotations[index][1], instanceData.rotations[index][2]);
						}
						if(instanceData.offsets != null) {
							parts[index].translate(instanceData.offsets[index][0], instanceData.offsets[index][1], instanceData.offsets[index][2]);
						}
					}
				}
			}

			if(null != animationSet && null != animationSet.transformMatrices) {
				for(int index = 0; index < animationSet.transformMatrices.length; ++index) {
					if(index < parts.length && null != parts[index]) {
						int translateX = 0;
						int translateY = 0;
						int translateZ = 0;
						int rotateX = 0;
						int rotateY = 0;
						int rotateZ = 0;
						if(null != animationSet.transformMatrices[index]) {
							translateX = animationSet.transformMatrices[index][0];
							translateY = animationSet.transformMatrices[index][1];
							translateZ = animationSet.transformMatrices[index][2];
							rotateX = animationSet.transformMatrices[index][3] << 3;
							rotateY = animationSet.transformMatrices[index][4] << 3;
							rotateZ = animationSet.transformMatrices[index][5] << 3;
						}
						if(0 != rotateX || 0 != rotateY || 0 != rotateZ) {
							parts[index].rotate(rotateX, rotateY, rotateZ);
						}
						if(translateX != 0 || 0 != translateY || translateZ != 0) {
							parts[index].translate(translateX, translateY, translateZ);
						}
					}
				}
			}

			Model merged;
			if(1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new Model(parts, parts.length);
			}

			// Same createModel arguments as buildModel: detail level, 64 plus scaleX, 850 plus
			// scaleY.
			cached = renderer.createModel(merged, buildFlags, 783308751 * this.context.modelDetail, this.scaleX * -1476840375 + 64, 850 + 2139824029 * this.scaleY);
			if(this.retextureFrom != null) {
				short[] targets;
				if(null != instanceData && null != instanceData.retextures) {
					targets = instanceData.retextures;
				} else {
					targets = this.retextureTo;
				}
				for(int index = 0; index < this.retextureFrom.length; ++index) {
					if(null != this.retextureIndices && index < this.retextureIndices.length) {
						cached.applyRetexture(this.retextureFrom[index], paletteTable[this.retextureIndices[index] & 0xff]);
					} else {
						cached.applyRetexture(this.retextureFrom[index], targets[index]);
					}
				}
			}

			if(null != this.recolorFrom) {
				short[] targets;
				if(instanceData != null && instanceData.recolors != null) {
					targets = instanceData.recolors;
				} else {
					targets = this.recolorTo;
				}
				for(int index = 0; index < this.recolorFrom.length; ++index) {
					cached.applyRecolor(this.recolorFrom[index], targets[index]);
				}
			}

			if(this.lightFalloff != 0) {
				cached.setLight(this.lightX, this.lightY, this.lightZ, this.lightFalloff & 0xff);
			}

			cached.finalizeModel();
			cached.setFlags(requiredFlags);
			synchronized(this.context.modelCache) {
				this.context.modelCache.put(cached, cacheKey);
			}
		}

		// The later steps change only this copy.
		FrameSequence model = cached.copy((byte)4, requiredFlags, true);
		boolean rotated = false;
		if(allAngles != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(allAngles[slot] != -1) {
					rotated = true;
				}
			}
		}

		if(!animated && !rotated) {
			return model;
		}

		Matrix[] matrices = null;
		if(animationSet != null) {
			matrices = animationSet.getMatrices((byte)-121);
		}

		if(rotated && matrices != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(matrices[slot] != null) {
					model.applyTransform(matrices[slot], 1 << slot, true);
				}
			}
		}

		int index = 0;
		int mask = 1;
		while(index < animatorCount) {
			if(animators[index] != null) {
				animators[index].applyMasked(model, 0, mask, 2085058815);
			}
			++index;
			mask <<= 1;
		}

		if(rotated) {
			for(int slot = 0; slot < 12; ++slot) {
				if(-1 != allAngles[slot]) {
					// Subtracting baseAngle and masking with 0x3fff keeps the angle in 0-16383;
					// 300 against base 100 gives 200.
					int angle = allAngles[slot] - baseAngle & 0x3fff;
					Matrix rotation = new Matrix();
					rotation.setRotation(0.0F, 1.0F, 0.0F, AngleTable.toRadians(angle));
					model.applyTransform(rotation, 1 << slot, false);
				}
			}
		}

		if(rotated && matrices != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(matrices[slot] != null) {
					model.applyTransform(matrices[slot], 1 << slot, false);
				}
			}
		}

		if(null != animator1 && null != animator2) {
			Animator.blend(model, animator1, animator2, -368164488);
		} else if(null != animator1) {
			animator1.apply(model, 0, 1238399235);
		} else if(animator2 != null) {
			animator2.apply(model, 0, 1334129869);
		}

		if(128 != -922026259 * this.offsetX || 128 != this.offsetZ * -1141075477) {
			model.scale(-922026259 * this.offsetX, this.offsetZ * -1141075477, this.offsetX * -922026259);
		}

		// The caller's flags replace requiredFlags on the returned copy.
		model.setFlags(flags);
		return model;
	}

	/**
	 * Gives the same answer as isVisible for the same state, wrapping runtime exceptions. With no
	 * variant table it is true without looking at any variable.
	 */
	public boolean checkVisible(SceneMap playerState, LocationSource varResolver, byte unused) {
		try {
			if(this.multiVariantIds == null) {
				return true;
			}
			int state = -1;
			if(this.varbitId * 1194514163 != -1) {
				LocationKey varbit = playerState.getVarbitValue(this.varbitId * 1194514163, 1986655872);
				if(null != varbit) {
					state = varResolver.getVarbitValue(varbit, -1794220037);
				}
			} else if(this.varpId * 785944105 != -1) {
				ObjectKey varp = playerState.getVarpValue(Constants2.DEFAULT, this.varpId * 785944105, (byte)104);
				if(varp != null) {
					state = varResolver.getVarValue(varp, -1436845775);
				}
			}

			// States 0 to length-2 read their own slot; any other state, -1 included, reads the
			// default slot.
			if(state >= 0 && state < this.multiVariantIds.length - 1) {
				if(this.multiVariantIds[state] == -1) {
					return false;
				}
				return true;
			}
			if(this.multiVariantIds[this.multiVariantIds.length - 1] != -1) {
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.o(" + ')');
		}
	}

	/**
	 * A third copy of buildModel's steps, unwrapped. Its variant branch also hands off to
	 * buildModel.
	 */
	public final FrameSequence buildModelAlt(BaseRenderer renderer, int flags, ClientBufferCache dataSource, SceneMap playerState, LocationSource varResolver, Animator animator1, Animator animator2, Animator[] animators, int[] allAngles, int baseAngle, MapCache instanceData, int identifier, boolean baseFlag) {
		if(null != this.multiVariantIds) {
			LocDefinition variant = this.findVariant(playerState, varResolver, -1849972150);
			if(variant == null) {
				return null;
			}
			return variant.buildModel(renderer, flags, dataSource, playerState, varResolver, animator1, animator2, animators, allAngles, baseAngle, instanceData, identifier, baseFlag, (byte)20);
		}
		int requiredFlags = flags;
		// The offset checks match the final scale condition further down, as in buildModel.
		if(128 != this.offsetZ * -1141075477) {
			requiredFlags |= 2;
		}
		if(128 != -922026259 * this.offsetX) {
			requiredFlags |= 5;
		}

		boolean animated = false;
		int animatorCount = null != animators ? animators.length : 0;
		for(int index = 0; index < animatorCount; ++index) {
			if(null != animators[index]) {
				requiredFlags |= animators[index].getFlags((byte)-60);
				animated = true;
			}
		}
		if(animator1 != null) {
			requiredFlags |= animator1.getFlags((byte)-121);
			animated = true;
		}
		if(animator2 != null) {
			requiredFlags |= animator2.getFlags((byte)-93);
			animated = true;
		}

		// The key includes the renderer's slot index, so the same definition keeps separate bases
		// per renderer slot.
		long cacheKey = 1285493823 * this.definitionId | renderer.slotIndex * 792928775 << 16;
		if(instanceData != null) {
			cacheKey |= -6800600602266802317L * instanceData.uid << 24;
		}

		FrameSequence cached;
		synchronized(this.context.modelCache) {
			cached = (FrameSequence)this.context.modelCache.get(cacheKey);
		}

		ModelDefinition animationSet = null;
		if(!baseFlag && identifier != -1) {
			animationSet = (ModelDefinition)dataSource.get(identifier, -1866038423);
		} else if(-1 != this.animationId * -200722291) {
			animationSet = (ModelDefinition)dataSource.get(this.animationId * -200722291, -151110143);
		}

		if(null == cached || (cached.getFlags() & requiredFlags) != requiredFlags) {
			if(cached != null) {
				requiredFlags |= cached.getFlags();
			}

			int buildFlags = requiredFlags;
			if(this.retextureFrom != null) {
				buildFlags |= 0x4000;
			}
			if(this.recolorFrom != null) {
				buildFlags |= 0x8000;
			}
			if(this.lightFalloff != 0) {
				buildFlags |= 0x80000;
			}

			// The instance list, when present, also drives the readiness check, so instance models
			// must be ready too.
			int[] ids = instanceData != null && instanceData.modelIds != null ? instanceData.modelIds : this.modelIds;
			boolean missing = false;
			synchronized(this.context.modelArchive) {
				for(int index = 0; index < ids.length; ++index) {
					if(-1 != ids[index] && !this.context.modelArchive.isFileReady(ids[index], 0, 2131692705)) {
						missing = true;
					}
				}
			}
			if(missing) {
				return null;
			}

			Model[] parts = new Model[ids.length];
			for(int index = 0; index < ids.length; ++index) {
				if(-1 != ids[index]) {
					synchronized(this.context.modelArchive) {
						parts[index] = Model.load(this.context.modelArchive, ids[index], 0);
					}

					if(parts[index] != null) {
						if(parts[index].version < 13) {
							parts[index].convert(2);
						}

						if(this.vertexOffsets != null && null != this.vertexOffsets[index]) {
							parts[index].translate(this.vertexOffsets[index][0], this.vertexOffsets[index][1], this.vertexOffsets[index][2]);
						}
					}
				}
			}

			if(instanceData != null) {
				for(int index = 0; index < parts.length; ++index) {
					if(null != parts[index]) {
						if(null != instanceData.scaleFactors && 0.0F != instanceData.scaleFactors[index]) {
							parts[index].scale(instanceData.scaleFactors[index]);
						}
						if(instanceData.rotations != null) {
							parts[index].rotate(instanceData.rotations[index][0], instanceData.rotations[index][1], instanceData.rotations[index][2]);
						}
						if(instanceData.offsets != null) {
							parts[index].translate(instanceData.offsets[index][0], instanceData.offsets[index][1], instanceData.offsets[index][2]);
						}
					}
				}
			}

			if(null != animationSet && null != animationSet.transformMatrices) {
				for(int index = 0; index < animationSet.transformMatrices.length; ++index) {
					if(index < parts.length && null != parts[index]) {
						int translateX = 0;
						int translateY = 0;
						int translateZ = 0;
						int rotateX = 0;
						int rotateY = 0;
						int rotateZ = 0;
						if(null != animationSet.transformMatrices[index]) {
							translateX = animationSet.transformMatrices[index][0];
							translateY = animationSet.transformMatrices[index][1];
							translateZ = animationSet.transformMatrices[index][2];
							rotateX = animationSet.transformMatrices[index][3] << 3;
							rotateY = animationSet.transformMatrices[index][4] << 3;
							rotateZ = animationSet.transformMatrices[index][5] << 3;
						}
						if(0 != rotateX || 0 != rotateY || 0 != rotateZ) {
							parts[index].rotate(rotateX, rotateY, rotateZ);
						}
						if(translateX != 0 || 0 != translateY || translateZ != 0) {
							parts[index].translate(translateX, translateY, translateZ);
						}
					}
				}
			}

			Model merged;
			if(1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new Model(parts, parts.length);
			}

			// Opcodes 100 and 101 shift the createModel arguments from 64 and 850; a stored -3 in
			// scaleX gives 61 once decoded.
			cached = renderer.createModel(merged, buildFlags, 783308751 * this.context.modelDetail, this.scaleX * -1476840375 + 64, 850 + 2139824029 * this.scaleY);
			if(this.retextureFrom != null) {
				short[] targets;
				if(null != instanceData && null != instanceData.retextures) {
					targets = instanceData.retextures;
				} else {
					targets = this.retextureTo;
				}
				for(int index = 0; index < this.retextureFrom.length; ++index) {
					if(null != this.retextureIndices && index < this.retextureIndices.length) {
						cached.applyRetexture(this.retextureFrom[index], paletteTable[this.retextureIndices[index] & 0xff]);
					} else {
						cached.applyRetexture(this.retextureFrom[index], targets[index]);
					}
				}
			}

			if(null != this.recolorFrom) {
				short[] targets;
				if(instanceData != null && instanceData.recolors != null) {
					targets = instanceData.recolors;
				} else {
					targets = this.recolorTo;
				}
				for(int index = 0; index < this.recolorFrom.length; ++index) {
					cached.applyRecolor(this.recolorFrom[index], targets[index]);
				}
			}

			if(this.lightFalloff != 0) {
				cached.setLight(this.lightX, this.lightY, this.lightZ, this.lightFalloff & 0xff);
			}

			cached.finalizeModel();
			cached.setFlags(requiredFlags);
			synchronized(this.context.modelCache) {
				this.context.modelCache.put(cached, cacheKey);
			}
		}

		// The cached base is copied with requiredFlags; later steps use only the copy.
		FrameSequence model = cached.copy((byte)4, requiredFlags, true);
		boolean rotated = false;
		if(allAngles != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(allAngles[slot] != -1) {
					rotated = true;
				}
			}
		}

		if(!animated && !rotated) {
			return model;
		}

		Matrix[] matrices = null;
		if(animationSet != null) {
			matrices = animationSet.getMatrices((byte)-81);
		}

		if(rotated && matrices != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(matrices[slot] != null) {
					model.applyTransform(matrices[slot], 1 << slot, true);
				}
			}
		}

		int index = 0;
		int mask = 1;
		while(index < animatorCount) {
			if(animators[index] != null) {
				animators[index].applyMasked(model, 0, mask, 2085058815);
			}
			++index;
			mask <<= 1;
		}

		if(rotated) {
			for(int slot = 0; slot < 12; ++slot) {
				if(-1 != allAngles[slot]) {
					// Example: angle 16383 against base 0 stays 16383, since it is already inside
					// the 14-bit range.
					int angle = allAngles[slot] - baseAngle & 0x3fff;
					Matrix rotation = new Matrix();
					rotation.setRotation(0.0F, 1.0F, 0.0F, AngleTable.toRadians(angle));
					model.applyTransform(rotation, 1 << slot, false);
				}
			}
		}

		if(rotated && matrices != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(matrices[slot] != null) {
					model.applyTransform(matrices[slot], 1 << slot, false);
				}
			}
		}

		if(null != animator1 && null != animator2) {
			Animator.blend(model, animator1, animator2, -1099879530);
		} else if(null != animator1) {
			animator1.apply(model, 0, -2089955259);
		} else if(animator2 != null) {
			animator2.apply(model, 0, -328745616);
		}

		if(128 != -922026259 * this.offsetX || 128 != this.offsetZ * -1141075477) {
			model.scale(-922026259 * this.offsetX, this.offsetZ * -1141075477, this.offsetX * -922026259);
		}

		// The copy leaves with the caller's flags.
		model.setFlags(flags);
		return model;
	}

	/**
	 * Slot 0-5 corresponds to opcode 170 + slot. Without any of those opcodes the result is -1; a
	 * slot outside 0-5 throws ArrayIndexOutOfBoundsException, wrapped.
	 */
	public int getDecorationId(int slot, int unused) {
		try {
			return null == this.decorationIds ? -1 : this.decorationIds[slot];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.r(" + ')');
		}
	}

	/**
	 * Without a variant table it is true when ambient colour 1, 3 or 4 decodes to something other
	 * than -1; colour 2 is not checked. With a table, every non -1 slot, the default included, is
	 * loaded through the loader, and the first variant whose own colours pass returns true.
	 * Variants of variants are not followed.
	 */
	public boolean hasTransformOverride(int unused) {
		try {
			if(null == this.multiVariantIds) {
				return -1 != this.ambientColor1 * -454222377 || -1 != -602839189 * this.ambientColor3 || this.ambientColor4 * -196876889 != -1;
			}
			for(int index = 0; index < this.multiVariantIds.length; ++index) {
				if(this.multiVariantIds[index] != -1) {
					// The loaded variant is used without a null check, so the loader must return a
					// definition for every listed id.
					LocDefinition variant = (LocDefinition)this.loader.get(this.multiVariantIds[index], -1130479070);
					if(-1 != variant.ambientColor1 * -454222377 || variant.ambientColor3 * -602839189 != -1 || -196876889 * variant.ambientColor4 != -1) {
						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.y(" + ')');
		}
	}

	/**
	 * Sets every default before any opcode is decoded; decoding only overrides. Integer fields
	 * that are read back through a multiplier are given values already in stored form here.
	 * context must be non-null, because actions is cloned from it.
	 */
	LocDefinition(int id, GameContext context, CacheOwner loader) {
		try {
			// The literal text "null", not a null reference; opcode 2 replaces it.
			this.name = "null";
			this.size = -1075964803;
			this.animationId = -77023813;
			this.lightFalloff = 0;
			this.mapSceneOffset = 556082043;
			this.pickable = true;
			this.ambientLightLevel = 1653410115;
			this.offsetX = -24677760;
			this.offsetZ = -1291361920;
			this.flatShading = false;
			this.hideMinimap = false;
			this.tinted = false;
			this.scaleX = 0;
			this.scaleY = 0;
			this.groupIds = null;
			this.groupWeights = null;
			this.standAnimation = 319699689;
			this.ambientSoundDistance = 1275213856;
			this.varbitId = -247411259;
			this.varpId = -154201625;
			this.occluded = true;
			this.shadowed = true;
			this.ambientOn = true;
			this.fogX = 0;
			this.fogY = 0;
			this.ambientLightX = -96;
			this.ambientLightY = -16;
			// -1 narrowed to short. Opcode 181 overwrites it together with shadowAlpha.
			this.shadowIntensity = -1;
			this.shadowAlpha = 0;
			this.ambientLightZ = 0;
			this.ambientColor1 = 1579801113;
			this.ambientColor2 = 1836543615;
			this.ambientColor3 = -527732035;
			this.ambientColor4 = 108105193;
			this.contrastLevel = 0;
			this.animationSpeed = 0;
			this.mapIconSize = 656705879;
			this.heightOffset = 998326487;
			this.mapScene = Alignment.DEFAULT;
			this.ambientLightLevel2 = -463613729;
			// -1 marks the flag as unset until opcode 158 or 159, or the finishing step in onClose
			// or onIndex.
			this.shadowFlag = -1;
			this.lightDirection = -676602853;
			this.fogStart = 1969696000;
			this.fogEnd = -589985024;
			this.boundsSize = 0;
			this.occludes = true;
			this.fadeDuration = 0;
			this.dynamicLight = false;
			// The id is stored encoded, and the builders decode it when forming cache keys.
			this.definitionId = id * -914170945;
			this.context = context;
			this.loader = loader;
			// The clone gives this definition its own action array, so opcodes 30-34 and 150-154
			// do not write into context.actionNames.
			this.actions = this.context.actionNames.clone();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.<init>(" + ')');
		}
	}

	/**
	 * Returns defaultValue when there is no params table or no entry under paramId. An entry
	 * holding an int throws ClassCastException here, wrapped.
	 */
	public String getStringParam(int paramId, String defaultValue, int unused) {
		try {
			if(this.params == null) {
				return defaultValue;
			}
			CacheEntry3 entry = (CacheEntry3)this.params.get(paramId);
			if(entry == null) {
				return defaultValue;
			}
			return (String)entry.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.d(" + ')');
		}
	}

	/**
	 * Same lookup as getStringParam without the exception wrapper, so a ClassCastException reaches
	 * the caller as is.
	 */
	public String getStringParamSimple(int paramId, String defaultValue) {
		if (this.params == null) {
			return defaultValue;
		} else {
			CacheEntry3 entry = (CacheEntry3)this.params.get(paramId);
			return entry == null ? defaultValue : (String)entry.value;
		}
	}

	/**
	 * Queries the archive for every opcode 1 id, with no early exit, and is true only if all are
	 * ready. A null or empty list gives true; unlike the builders, ids of -1 are queried too.
	 */
	public final boolean isAnimationLoaded() {
		if (this.modelIds == null) {
			return true;
		} else {
			boolean loaded = true;
			int[] ids = this.modelIds;

			for (int index = 0; index < ids.length; ++index) {
				int id = ids[index];
				if (!this.context.modelArchive.isFileReady(id, 0, 2131692705)) {
					loaded = false;
				}
			}

			return loaded;
		}
	}

	/**
	 * Returns defaultValue when the table or the key is missing. A stored int is multiplied by
	 * 1021883663 on the way out, and a string entry throws ClassCastException, wrapped.
	 */
	public int getIntParam(int paramId, int defaultValue, int unused) {
		try {
			if (null == this.params) {
				return defaultValue;
			} else {
				IntNode entry = (IntNode) this.params.get(paramId);
				return entry == null ? defaultValue : 1021883663 * entry.value;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.s(" + ')');
		}
	}
	/**
	 * The variant chosen by this definition's varbit or varp (the name NpcEntity calls it by): the same as findVariant.
	 */
	public final LocDefinition resolve(SceneMap playerState, LocationSource varResolver, int unused) {
		// Needs a non-null multiVariantIds, since findVariant reads its length directly.
		return findVariant(playerState, varResolver, unused);
	}

	/** The same as findVariant, under the name the minimap dots and the NPC sound emitters call. */
	public final LocDefinition transform(SceneMap playerState, LocationSource varResolver, int unused) {
		// Needs a variant table, as findVariant does; otherwise it throws NullPointerException,
		// wrapped.
		return findVariant(playerState, varResolver, unused);
	}

	/** The same as findVariant, under the name ModelTransform.resolveSlot calls. */
	public final LocDefinition resolveTransform(SceneMap playerState, LocationSource varResolver, int unused) {
		// Same requirement: multiVariantIds must be non-null.
		return findVariant(playerState, varResolver, unused);
	}

	/**
	 * The same as hasTransformOverride (the definition, or one of its variants, sets an ambient
	 * sound): CharValidator calls it so before Mixer.scheduleRefresh, as GameUtil does before Mixer.release.
	 */
	public boolean isChanged(int unused) {
		// Same result as hasTransformOverride, so it also loads every listed variant.
		return hasTransformOverride(unused);
	}


	/**
	 * Picks the variant for the current state. The varbit is used when its decoded id is not -1,
	 * else the varp; a null lookup leaves state -1. With multiVariantIds {10, -1, 12, 20}, state 0
	 * loads 10, state 1 gives null, state 2 loads 12, and state -1 or 7 loads the default 20. A
	 * default of -1 gives null.
	 */
	public final LocDefinition findVariant(SceneMap playerState, LocationSource varResolver, int unused) {
		try {
			int state = -1;
			if(this.varbitId * 1194514163 != -1) {
				LocationKey varbit = playerState.getVarbitValue(1194514163 * this.varbitId, 541366154);
				if(varbit != null) {
					state = varResolver.getVarbitValue(varbit, -1806890277);
				}
			} else if(this.varpId * 785944105 != -1) {
				ObjectKey varp = playerState.getVarpValue(Constants2.DEFAULT, this.varpId * 785944105, (byte)58);
				if(null != varp) {
					state = varResolver.getVarValue(varp, 498024516);
				}
			}

			// length - 1 is the default slot's index, so only states 0 to length-2 index the table
			// directly.
			if(state >= 0 && state < this.multiVariantIds.length - 1) {
				if(this.multiVariantIds[state] == -1) {
					return null;
				}
				// The definition is fetched through the loader on every call; nothing is
				// remembered here.
				return (LocDefinition)this.loader.get(this.multiVariantIds[state], -1660208168);
			}
			int fallback = this.multiVariantIds[this.multiVariantIds.length - 1];
			if(fallback != -1) {
				return (LocDefinition)this.loader.get(fallback, -1505633470);
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.c(" + ')');
		}
	}

	/**
	 * Builds the lighter model from opcode 60's list, or the instance's list, and caches it in
	 * context.simpleModelCache. Unlike buildModel it applies no vertex offsets, instance
	 * transforms, animation sets or angles, and takes at most one animator. It returns null when
	 * the variant is absent, no list exists, or a file is not ready.
	 */
	public final FrameSequence buildMinimalModel(BaseRenderer renderer, int flags, SceneMap playerState, LocationSource varResolver, Animator animator, MapCache instanceData, byte unused) {
		try {
			if(null != this.multiVariantIds) {
				LocDefinition variant = this.findVariant(playerState, varResolver, -1485038514);
				if(variant == null) {
					return null;
				}
				// Hands off to the variant's buildMinimalModel, so the variant's own opcode 60
				// list is used.
				return variant.buildMinimalModel(renderer, flags, playerState, varResolver, animator, instanceData, (byte)-95);
			}
			// With no list from either source there is nothing to build, and null is returned
			// before the cache is consulted.
			if(this.alternateModelIds == null && (instanceData == null || instanceData.modelIds == null)) {
				return null;
			}
			int requiredFlags = flags;
			if(null != animator) {
				requiredFlags |= animator.getFlags((byte)-80);
			}

			// Same key formula as buildModel, but in the separate simpleModelCache, so full and
			// minimal bases do not replace each other.
			long cacheKey = this.definitionId * 1285493823 | 792928775 * renderer.slotIndex << 16;
			if(instanceData != null) {
				cacheKey |= instanceData.uid * -6800600602266802317L << 24;
			}

			FrameSequence model;
			synchronized(this.context.simpleModelCache) {
				model = (FrameSequence)this.context.simpleModelCache.get(cacheKey);
			}

			// Same rebuild rule as buildModel: an entry lacking any required bit is rebuilt with
			// its old bits kept.
			if(model == null || (model.getFlags() & requiredFlags) != requiredFlags) {
				if(model != null) {
					requiredFlags |= model.getFlags();
				}

				int buildFlags = requiredFlags;
				if(null != this.retextureFrom) {
					buildFlags |= 0x4000;
				}
				if(null != this.recolorFrom) {
					buildFlags |= 0x8000;
				}
				if(this.lightFalloff != 0) {
					buildFlags |= 0x80000;
				}

				int[] ids = instanceData != null && null != instanceData.modelIds ? instanceData.modelIds : this.alternateModelIds;
				boolean missing = false;
				synchronized(this.context.modelArchive) {
					for(int index = 0; index < ids.length; ++index) {
						// Every id is checked, with no -1 skip, so each entry of the list must
						// name a real model.
						if(!this.context.modelArchive.isFileReady(ids[index], 0, 2131692705)) {
							missing = true;
						}
					}
				}
				if(missing) {
					return null;
				}

				Model[] parts = new Model[ids.length];
				// All loads share one hold of the archive lock, unlike buildModel's per-model
				// locking.
				synchronized(this.context.modelArchive) {
					for(int index = 0; index < ids.length; ++index) {
						parts[index] = Model.load(this.context.modelArchive, ids[index], 0);
					}
				}

				for(int index = 0; index < ids.length; ++index) {
					// Old-version parts are converted after loading, outside the lock.
					if(null != parts[index] && parts[index].version < 13) {
						parts[index].convert(2);
					}
				}

				Model merged;
				if(1 == parts.length) {
					merged = parts[0];
				} else {
					merged = new Model(parts, parts.length);
				}

				// Fixed 64 and 768 are passed here; opcodes 100 and 101 do not affect minimal
				// models.
				model = renderer.createModel(merged, buildFlags, 783308751 * this.context.modelDetail, 64, 768);
				if(this.retextureFrom != null) {
					short[] targets;
					if(instanceData != null && null != instanceData.retextures) {
						targets = instanceData.retextures;
					} else {
						targets = this.retextureTo;
					}
					for(int index = 0; index < this.retextureFrom.length; ++index) {
						if(null != this.retextureIndices && index < this.retextureIndices.length) {
							model.applyRetexture(this.retextureFrom[index], paletteTable[this.retextureIndices[index] & 0xff]);
						} else {
							model.applyRetexture(this.retextureFrom[index], targets[index]);
						}
					}
				}

				if(this.recolorFrom != null) {
					short[] targets;
					if(instanceData != null && instanceData.recolors != null) {
						targets = instanceData.recolors;
					} else {
						targets = this.recolorTo;
					}
					for(int index = 0; index < this.recolorFrom.length; ++index) {
						model.applyRecolor(this.recolorFrom[index], targets[index]);
					}
				}

				if(this.lightFalloff != 0) {
					model.setLight(this.lightX, this.lightY, this.lightZ, this.lightFalloff & 0xff);
				}

				// No finalizeModel call precedes storing here; the entry only gets its flags set.
				model.setFlags(requiredFlags);
				synchronized(this.context.simpleModelCache) {
					this.context.simpleModelCache.put(model, cacheKey);
				}
			}

			// With an animator, the cached entry is copied and the animator applied to the copy.
			// Without one, the cached instance itself is returned after setFlags(flags).
			if(animator != null) {
				model = model.copy((byte)1, requiredFlags, true);
				animator.apply(model, 0, 2007131376);
			}

			model.setFlags(flags);
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.m(" + ')');
		}
	}

	/**
	 * Repeats buildMinimalModel's steps without the exception wrapper. The variant branch calls
	 * buildMinimalModel on the variant.
	 */
	public final FrameSequence buildMinimalModelSimple(BaseRenderer renderer, int flags, SceneMap playerState, LocationSource varResolver, Animator animator, MapCache instanceData) {
		if(null != this.multiVariantIds) {
			LocDefinition variant = this.findVariant(playerState, varResolver, -675198719);
			if(variant == null) {
				return null;
			}
			return variant.buildMinimalModel(renderer, flags, playerState, varResolver, animator, instanceData, (byte)-78);
		}
		if(this.alternateModelIds == null && (instanceData == null || instanceData.modelIds == null)) {
			return null;
		}
		int requiredFlags = flags;
		if(null != animator) {
			requiredFlags |= animator.getFlags((byte)-12);
		}

		// Shares simpleModelCache keys with buildMinimalModel, so either method can reuse the
		// other's entry.
		long cacheKey = this.definitionId * 1285493823 | 792928775 * renderer.slotIndex << 16;
		if(instanceData != null) {
			cacheKey |= instanceData.uid * -6800600602266802317L << 24;
		}

		FrameSequence model;
		synchronized(this.context.simpleModelCache) {
			model = (FrameSequence)this.context.simpleModelCache.get(cacheKey);
		}

		if(model == null || (model.getFlags() & requiredFlags) != requiredFlags) {
			if(model != null) {
				requiredFlags |= model.getFlags();
			}

			int buildFlags = requiredFlags;
			if(null != this.retextureFrom) {
				buildFlags |= 0x4000;
			}
			if(null != this.recolorFrom) {
				buildFlags |= 0x8000;
			}
			if(this.lightFalloff != 0) {
				buildFlags |= 0x80000;
			}

			int[] ids = instanceData != null && null != instanceData.modelIds ? instanceData.modelIds : this.alternateModelIds;
			boolean missing = false;
			synchronized(this.context.modelArchive) {
				for(int index = 0; index < ids.length; ++index) {
					// Ids are checked without a -1 skip, as in buildMinimalModel.
					if(!this.context.modelArchive.isFileReady(ids[index], 0, 2131692705)) {
						missing = true;
					}
				}
			}
			if(missing) {
				return null;
			}

			Model[] parts = new Model[ids.length];
			synchronized(this.context.modelArchive) {
				for(int index = 0; index < ids.length; ++index) {
					parts[index] = Model.load(this.context.modelArchive, ids[index], 0);
				}
			}

			for(int index = 0; index < ids.length; ++index) {
				if(null != parts[index] && parts[index].version < 13) {
					parts[index].convert(2);
				}
			}

			Model merged;
			if(1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new Model(parts, parts.length);
			}

			// The same fixed 64 and 768 as in buildMinimalModel.
			model = renderer.createModel(merged, buildFlags, 783308751 * this.context.modelDetail, 64, 768);
			if(this.retextureFrom != null) {
				short[] targets;
				if(instanceData != null && null != instanceData.retextures) {
					targets = instanceData.retextures;
				} else {
					targets = this.retextureTo;
				}
				for(int index = 0; index < this.retextureFrom.length; ++index) {
					if(null != this.retextureIndices && index < this.retextureIndices.length) {
						model.applyRetexture(this.retextureFrom[index], paletteTable[this.retextureIndices[index] & 0xff]);
					} else {
						model.applyRetexture(this.retextureFrom[index], targets[index]);
					}
				}
			}

			if(this.recolorFrom != null) {
				short[] targets;
				if(instanceData != null && instanceData.recolors != null) {
					targets = instanceData.recolors;
				} else {
					targets = this.recolorTo;
				}
				for(int index = 0; index < this.recolorFrom.length; ++index) {
					model.applyRecolor(this.recolorFrom[index], targets[index]);
				}
			}

			if(this.lightFalloff != 0) {
				model.setLight(this.lightX, this.lightY, this.lightZ, this.lightFalloff & 0xff);
			}

			model.setFlags(requiredFlags);
			synchronized(this.context.simpleModelCache) {
				this.context.simpleModelCache.put(model, cacheKey);
			}
		}

		// Only the animator path works on a copy made with requiredFlags.
		if(animator != null) {
			model = model.copy((byte)1, requiredFlags, true);
			animator.apply(model, 0, -1967352204);
		}

		model.setFlags(flags);
		return model;
	}

	/**
	 * Same check as isAnimationLoaded, wrapped: every opcode 1 id must be ready, and a null or
	 * empty list counts as loaded.
	 */
	public final boolean areModelsLoaded(int unused) {
		try {
			if(this.modelIds == null) {
				return true;
			} else {
				boolean loaded = true;
				int[] ids = this.modelIds;

				for(int index = 0; index < ids.length; ++index) {
					int id = ids[index];
					if(!this.context.modelArchive.isFileReady(id, 0, 2131692705)) {
						loaded = false;
					}
				}

				return loaded;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ik.x(" + ')');
		}
	}

	/**
	 * Same call as getModel but unwrapped: the animation set comes from animationId, because
	 * baseFlag is true.
	 */
	public final FrameSequence getModelSimple(BaseRenderer renderer, int flags, ClientBufferCache dataSource, SceneMap playerState, LocationSource varResolver, Animator animator1, Animator animator2, Animator[] animators, int[] allAngles, int baseAngle, MapCache instanceData) {
		return this.buildModel(renderer, flags, dataSource, playerState, varResolver, animator1, animator2, animators, allAngles, baseAngle, instanceData, this.animationId * -200722291, true, (byte)10);
	}

	/**
	 * A third copy of buildMinimalModel's steps, unwrapped, handing variants to buildMinimalModel.
	 */
	public final FrameSequence buildModelSimpleAlt(BaseRenderer renderer, int flags, SceneMap playerState, LocationSource varResolver, Animator animator, MapCache instanceData) {
		if(null != this.multiVariantIds) {
			LocDefinition variant = this.findVariant(playerState, varResolver, -1572808442);
			if(variant == null) {
				return null;
			}
			return variant.buildMinimalModel(renderer, flags, playerState, varResolver, animator, instanceData, (byte)-60);
		}
		// Null comes back when neither opcode 60 nor the instance supplies model ids.
		if(this.alternateModelIds == null && (instanceData == null || instanceData.modelIds == null)) {
			return null;
		}
		int requiredFlags = flags;
		if(null != animator) {
			requiredFlags |= animator.getFlags((byte)-92);
		}

		long cacheKey = this.definitionId * 1285493823 | 792928775 * renderer.slotIndex << 16;
		if(instanceData != null) {
			cacheKey |= instanceData.uid * -6800600602266802317L << 24;
		}

		FrameSequence model;
		synchronized(this.context.simpleModelCache) {
			model = (FrameSequence)this.context.simpleModelCache.get(cacheKey);
		}

		// An entry built by either of the other minimal builders is accepted here if its flags
		// cover the request.
		if(model == null || (model.getFlags() & requiredFlags) != requiredFlags) {
			if(model != null) {
				requiredFlags |= model.getFlags();
			}

			int buildFlags = requiredFlags;
			if(null != this.retextureFrom) {
				buildFlags |= 0x4000;
			}
			if(null != this.recolorFrom) {
				buildFlags |= 0x8000;
			}
			if(this.lightFalloff != 0) {
				buildFlags |= 0x80000;
			}

			int[] ids = instanceData != null && null != instanceData.modelIds ? instanceData.modelIds : this.alternateModelIds;
			boolean missing = false;
			synchronized(this.context.modelArchive) {
				for(int index = 0; index < ids.length; ++index) {
					if(!this.context.modelArchive.isFileReady(ids[index], 0, 2131692705)) {
						missing = true;
					}
				}
			}
			if(missing) {
				return null;
			}

			Model[] parts = new Model[ids.length];
			synchronized(this.context.modelArchive) {
				for(int index = 0; index < ids.length; ++index) {
					parts[index] = Model.load(this.context.modelArchive, ids[index], 0);
				}
			}

			for(int index = 0; index < ids.length; ++index) {
				if(null != parts[index] && parts[index].version < 13) {
					parts[index].convert(2);
				}
			}

			Model merged;
			if(1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new Model(parts, parts.length);
			}

			// createModel gets 64 and 768 regardless of scaleX and scaleY.
			model = renderer.createModel(merged, buildFlags, 783308751 * this.context.modelDetail, 64, 768);
			if(this.retextureFrom != null) {
				short[] targets;
				if(instanceData != null && null != instanceData.retextures) {
					targets = instanceData.retextures;
				} else {
					targets = this.retextureTo;
				}
				for(int index = 0; index < this.retextureFrom.length; ++index) {
					if(null != this.retextureIndices && index < this.retextureIndices.length) {
						model.applyRetexture(this.retextureFrom[index], paletteTable[this.retextureIndices[index] & 0xff]);
					} else {
						model.applyRetexture(this.retextureFrom[index], targets[index]);
					}
				}
			}

			if(this.recolorFrom != null) {
				short[] targets;
				if(instanceData != null && instanceData.recolors != null) {
					targets = instanceData.recolors;
				} else {
					targets = this.recolorTo;
				}
				for(int index = 0; index < this.recolorFrom.length; ++index) {
					model.applyRecolor(this.recolorFrom[index], targets[index]);
				}
			}

			if(this.lightFalloff != 0) {
				model.setLight(this.lightX, this.lightY, this.lightZ, this.lightFalloff & 0xff);
			}

			model.setFlags(requiredFlags);
			synchronized(this.context.simpleModelCache) {
				this.context.simpleModelCache.put(model, cacheKey);
			}
		}

		// With an animator the result is a fresh copy; otherwise the cached entry is returned.
		if(animator != null) {
			model = model.copy((byte)1, requiredFlags, true);
			animator.apply(model, 0, -1573755308);
		}

		model.setFlags(flags);
		return model;
	}

	/**
	 * Another unwrapped call of buildModel with animationId and baseFlag true, the same result as
	 * getModelSimple for the same arguments.
	 */
	public final FrameSequence getModelBase(BaseRenderer renderer, int flags, ClientBufferCache dataSource, SceneMap playerState, LocationSource varResolver, Animator animator1, Animator animator2, Animator[] animators, int[] allAngles, int baseAngle, MapCache instanceData) {
		return this.buildModel(renderer, flags, dataSource, playerState, varResolver, animator1, animator2, animators, allAngles, baseAngle, instanceData, this.animationId * -200722291, true, (byte)71);
	}

	/**
	 * Decodes one opcode exactly as decodeOpcode does, but runtime exceptions propagate unwrapped.
	 * The same operand layouts, defaults for 65535 and no-op opcodes apply.
	 */
	void readOpcode(ByteReader reader, int opcode) {
		if(1 == opcode) {
			int count = reader.readUnsignedByte((short)-20921);
			this.modelIds = new int[count];
			for(int index = 0; index < count; ++index) {
				this.modelIds[index] = reader.readBigSmart((byte)37);
			}
		} else if(2 == opcode) {
			this.name = reader.readString((byte)8);
		} else if(opcode == 12) {
			this.size = reader.readUnsignedByte((short)-24367) * -1075964803;
		} else if(opcode >= 30 && opcode < 35) {
			this.actions[opcode - 30] = reader.readString((byte)-56);
		} else if(40 == opcode) {
			int count = reader.readUnsignedByte((short)-29495);
			this.retextureFrom = new short[count];
			this.retextureTo = new short[count];
			for(int index = 0; index < count; ++index) {
				this.retextureFrom[index] = (short)reader.readUnsignedShort(1780791789);
				this.retextureTo[index] = (short)reader.readUnsignedShort(1780791789);
			}
		} else if(opcode == 41) {
			// Opcode 41: each pair is a source colour and its replacement, both narrowed to short.
			int count = reader.readUnsignedByte((short)1291);
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];
			for(int index = 0; index < count; ++index) {
				this.recolorFrom[index] = (short)reader.readUnsignedShort(1780791789);
				this.recolorTo[index] = (short)reader.readUnsignedShort(1780791789);
			}
		} else if(opcode == 42) {
			int count = reader.readUnsignedByte((short)-22977);
			this.retextureIndices = new byte[count];
			for(int index = 0; index < count; ++index) {
				this.retextureIndices[index] = reader.readByte((short)256);
			}
		} else if(44 == opcode) {
			// Opcode 44: mask 6 (binary 110) gives length 3 and entries {-1, 0, 1}.
			int mask = reader.readUnsignedShort(1780791789);
			int length = 0;
			for(int bits = mask; bits > 0; bits >>= 1) {
				++length;
			}
			this.maskIndexA = new byte[length];
			byte next = 0;
			for(int bit = 0; bit < length; ++bit) {
				if((mask & 1 << bit) > 0) {
					this.maskIndexA[bit] = next;
					++next;
				} else {
					this.maskIndexA[bit] = -1;
				}
			}
		} else if(opcode == 45) {
			int mask = reader.readUnsignedShort(1780791789);
			int length = 0;
			for(int bits = mask; bits > 0; bits >>= 1) {
				++length;
			}
			this.maskIndexB = new byte[length];
			byte next = 0;
			for(int bit = 0; bit < length; ++bit) {
				if((mask & 1 << bit) > 0) {
					this.maskIndexB[bit] = next;
					++next;
				} else {
					this.maskIndexB[bit] = -1;
				}
			}
		} else if(opcode == 60) {
			int count = reader.readUnsignedByte((short)-23276);
			this.alternateModelIds = new int[count];
			for(int index = 0; index < count; ++index) {
				this.alternateModelIds[index] = reader.readBigSmart((byte)18);
			}
		} else if(93 == opcode) {
			this.pickable = false;
		} else if(opcode == 95) {
			this.ambientLightLevel = reader.readUnsignedShort(1780791789) * -1653410115;
		} else if(opcode == 97) {
			this.offsetX = reader.readUnsignedShort(1780791789) * 1006440165;
		} else if(opcode == 98) {
			this.offsetZ = reader.readUnsignedShort(1780791789) * -781840701;
		} else if(opcode == 99) {
			this.flatShading = true;
		} else if(100 == opcode) {
			this.scaleX = reader.readByte((short)256) * -965673479;
		} else if(opcode == 101) {
			this.scaleY = reader.readByte((short)256) * 398514569;
		} else if(opcode == 102) {
			// Opcode 102: mask 1 gives one slot, which reads an id and a weight.
			int mask = reader.readUnsignedByte((short)289);
			int length = 0;
			for(int bits = mask; bits != 0; bits >>= 1) {
				++length;
			}
			this.groupIds = new int[length];
			this.groupWeights = new short[length];
			for(int bit = 0; bit < length; ++bit) {
				if((mask & 1 << bit) == 0) {
					this.groupIds[bit] = -1;
					this.groupWeights[bit] = -1;
				} else {
					this.groupIds[bit] = reader.readBigSmart((byte)-24);
					this.groupWeights[bit] = (short)reader.readSmart(-524809437);
				}
			}
		} else if(103 == opcode) {
			this.ambientSoundDistance = reader.readUnsignedShort(1780791789) * 1918898625;
		} else if(opcode != 106 && 118 != opcode) {
			if(opcode == 107) {
				this.occluded = false;
			} else if(opcode == 109) {
				this.shadowed = false;
			} else if(111 == opcode) {
				this.ambientOn = false;
			} else if(113 == opcode) {
				this.fogX = (short)reader.readUnsignedShort(1780791789);
				this.fogY = (short)reader.readUnsignedShort(1780791789);
			} else if(opcode == 114) {
				this.ambientLightX = reader.readByte((short)256);
				this.ambientLightY = reader.readByte((short)256);
			} else if(119 == opcode) {
				this.ambientLightZ = reader.readByte((short)256);
			} else if(opcode == 121) {
				// As in decodeOpcode, opcode 1 must already have set modelIds, and each listed
				// index must be below its length.
				this.vertexOffsets = new int[this.modelIds.length][];
				int count = reader.readUnsignedByte((short)-13556);
				for(int index = 0; index < count; ++index) {
					int modelIndex = reader.readUnsignedByte((short)-15546);
					int[] offset = this.vertexOffsets[modelIndex] = new int[3];
					offset[0] = reader.readByte((short)256);
					offset[1] = reader.readByte((short)256);
					offset[2] = reader.readByte((short)256);
				}
			} else if(123 == opcode) {
				this.heightOffset = reader.readUnsignedShort(1780791789) * -998326487;
			} else if(opcode == 125) {
				this.mapScene = (Alignment)Lookup.findByKey(Alignment.values(), reader.readByte((short)256), 1768660679);
			} else if(127 == opcode) {
				this.animationId = reader.readUnsignedShort(1780791789) * 77023813;
			} else if(opcode == 128) {
				Lookup.findByKey(ModeSelector2.allModesFresh(-29045670), reader.readUnsignedByte((short)-17818), -1134971703);
			} else if(134 == opcode) {
				// Opcode 134: each of the four shorts equal to 65535 falls back to that field's
				// constructor default.
				this.ambientColor1 = reader.readUnsignedShort(1780791789) * -1579801113;
				if(65535 == this.ambientColor1 * -454222377) {
					this.ambientColor1 = 1579801113;
				}

				this.ambientColor2 = reader.readUnsignedShort(1780791789) * -1836543615;
				if(65535 == this.ambientColor2 * 415870593) {
					this.ambientColor2 = 1836543615;
				}

				this.ambientColor3 = reader.readUnsignedShort(1780791789) * 527732035;
				if(this.ambientColor3 * -602839189 == 65535) {
					this.ambientColor3 = -527732035;
				}

				this.ambientColor4 = reader.readUnsignedShort(1780791789) * -108105193;
				if(-196876889 * this.ambientColor4 == 65535) {
					this.ambientColor4 = 108105193;
				}

				this.contrastLevel = reader.readUnsignedByte((short)7339) * 1826642571;
			} else if(opcode != 135 && 136 != opcode) {
				if(137 == opcode) {
					this.mapSceneOffset = reader.readUnsignedShort(1780791789) * -556082043;
				} else if(opcode == 138) {
					this.standAnimation = reader.readBigSmart((byte)37) * -319699689;
				} else if(opcode == 140) {
					this.mapIconSize = reader.readUnsignedByte((short)-21718) * -738517079;
				} else if(141 == opcode) {
					this.tinted = true;
				} else if(142 == opcode) {
					this.ambientLightLevel2 = reader.readUnsignedShort(1780791789) * 463613729;
				} else if(opcode == 143) {
					this.hideMinimap = true;
				} else if(opcode >= 150 && opcode < 155) {
					// When context.enabled is false the string is still consumed and the slot then
					// cleared.
					this.actions[opcode - 150] = reader.readString((byte)14);
					if(!this.context.enabled) {
						this.actions[opcode - 150] = null;
					}
				} else if(opcode == 155) {
					this.lightX = reader.readByte((short)256);
					this.lightY = reader.readByte((short)256);
					this.lightZ = reader.readByte((short)256);
					this.lightFalloff = reader.readByte((short)256);
				} else if(opcode == 158) {
					this.shadowFlag = 1;
				} else if(159 == opcode) {
					this.shadowFlag = 0;
				} else if(160 == opcode) {
					int count = reader.readUnsignedByte((short)-32374);
					this.textureIds = new int[count];
					for(int index = 0; index < count; ++index) {
						this.textureIds[index] = reader.readUnsignedShort(1780791789);
					}
				} else if(162 != opcode) {
					if(163 == opcode) {
						this.lightDirection = reader.readUnsignedByte((short)-19912) * 676602853;
					} else if(164 == opcode) {
						this.fogStart = reader.readUnsignedShort(1780791789) * 1970628397;
						this.fogEnd = reader.readUnsignedShort(1780791789) * -1747135093;
					} else if(165 == opcode) {
						this.boundsSize = reader.readUnsignedByte((short)-365) * -1281553625;
					} else if(168 == opcode) {
						this.animationSpeed = reader.readUnsignedByte((short)-14496) * -1287739573;
					} else if(opcode == 169) {
						this.occludes = false;
					} else if(opcode >= 170 && opcode < 176) {
						// The first of opcodes 170-175 creates the six slots filled with -1.
						if(null == this.decorationIds) {
							this.decorationIds = new int[6];
							Arrays.fill(this.decorationIds, -1);
						}

						int decorationId = reader.readUnsignedShort(1780791789);
						if(65535 == decorationId) {
							decorationId = -1;
						}

						this.decorationIds[opcode - 170] = decorationId;
					} else if(opcode != 178) {
						if(opcode == 179) {
							this.particleEmitter = new BoundingBox();
							this.particleEmitter.minX = reader.readSignedShort(1610475701);
							this.particleEmitter.minY = reader.readSignedShort(1032674751);
							this.particleEmitter.minZ = reader.readSignedShort(1797729055);
							this.particleEmitter.maxX = reader.readSignedShort(-813290037);
							this.particleEmitter.maxY = reader.readSignedShort(-425144627);
							this.particleEmitter.maxZ = reader.readSignedShort(567123204);
						} else if(180 == opcode) {
							this.fadeDuration = (reader.readUnsignedByte((short)-31564) & 0xFF) * 678657053;
						} else if(181 == opcode) {
							this.shadowIntensity = (short)reader.readUnsignedShort(1780791789);
							this.shadowAlpha = (byte)reader.readUnsignedByte((short)3240);
						} else if(182 == opcode) {
							this.dynamicLight = true;
						} else if(249 == opcode) {
							// Opcode 249 adds to an existing table. The capacity comes only from
							// the count of the first 249 seen.
							int count = reader.readUnsignedByte((short)-32584);
							if(null == this.params) {
								int capacity = Category.roundUpPow2(count, (short)27714);
								this.params = new ModelFactory2(capacity);
							}

							for(int index = 0; index < count; ++index) {
								boolean isString = reader.readUnsignedByte((short)4150) == 1;
								int key = reader.readMedium(1493570136);
								Node2 value;
								if(isString) {
									value = new CacheEntry3(reader.readString((byte)-51));
								} else {
									value = new IntNode(reader.readInt(987739240));
								}

								this.params.put(value, key);
							}
						}
					}
				}
			} else {
				reader.readUnsignedByte((short)-10035);
				reader.readUnsignedShort(1780791789);
			}
		} else {
			// Variant-table decoding, identical to decodeOpcode's: count+1 ids and then the
			// default slot, count+2 slots in all.
			this.varbitId = reader.readUnsignedShort(1780791789) * 247411259;
			if(this.varbitId * 1194514163 == 65535) {
				this.varbitId = -247411259;
			}

			this.varpId = reader.readUnsignedShort(1780791789) * 154201625;
			if(65535 == this.varpId * 785944105) {
				this.varpId = -154201625;
			}

			int defaultVariant = -1;
			if(opcode == 118) {
				defaultVariant = reader.readUnsignedShort(1780791789);
				if(defaultVariant == 65535) {
					defaultVariant = -1;
				}
			}

			int count = reader.readUnsignedByte((short)-26206);
			this.multiVariantIds = new int[2 + count];
			// The loop bound index <= count reads one id more than the count byte states.
			for(int index = 0; index <= count; ++index) {
				this.multiVariantIds[index] = reader.readUnsignedShort(1780791789);
				if(65535 == this.multiVariantIds[index]) {
					this.multiVariantIds[index] = -1;
				}
			}

			this.multiVariantIds[count + 1] = defaultVariant;
		}
	}

	/**
	 * Another unwrapped copy of buildModel's steps, with variants handed to buildModel. Nothing in
	 * it differs by size from buildModel.
	 */
	public final FrameSequence buildModelWithSize(BaseRenderer renderer, int flags, ClientBufferCache dataSource, SceneMap playerState, LocationSource varResolver, Animator animator1, Animator animator2, Animator[] animators, int[] allAngles, int baseAngle, MapCache instanceData, int identifier, boolean baseFlag) {
		if(null != this.multiVariantIds) {
			LocDefinition variant = this.findVariant(playerState, varResolver, -1639199109);
			if(variant == null) {
				return null;
			}
			return variant.buildModel(renderer, flags, dataSource, playerState, varResolver, animator1, animator2, animators, allAngles, baseAngle, instanceData, identifier, baseFlag, (byte)76);
		}
		int requiredFlags = flags;
		if(128 != this.offsetZ * -1141075477) {
			requiredFlags |= 2;
		}
		if(128 != -922026259 * this.offsetX) {
			requiredFlags |= 5;
		}

		boolean animated = false;
		int animatorCount = null != animators ? animators.length : 0;
		for(int index = 0; index < animatorCount; ++index) {
			if(null != animators[index]) {
				requiredFlags |= animators[index].getFlags((byte)-26);
				animated = true;
			}
		}
		if(animator1 != null) {
			requiredFlags |= animator1.getFlags((byte)-27);
			animated = true;
		}
		if(animator2 != null) {
			requiredFlags |= animator2.getFlags((byte)-44);
			animated = true;
		}

		// The same cache key and modelCache as buildModel, so results are shared between the
		// copies.
		long cacheKey = 1285493823 * this.definitionId | renderer.slotIndex * 792928775 << 16;
		if(instanceData != null) {
			cacheKey |= -6800600602266802317L * instanceData.uid << 24;
		}

		FrameSequence cached;
		synchronized(this.context.modelCache) {
			cached = (FrameSequence)this.context.modelCache.get(cacheKey);
		}

		ModelDefinition animationSet = null;
		if(!baseFlag && identifier != -1) {
			animationSet = (ModelDefinition)dataSource.get(identifier, -1796498656);
		} else if(-1 != this.animationId * -200722291) {
			animationSet = (ModelDefinition)dataSource.get(this.animationId * -200722291, 251005995);
		}

		if(null == cached || (cached.getFlags() & requiredFlags) != requiredFlags) {
			if(cached != null) {
				requiredFlags |= cached.getFlags();
			}

			int buildFlags = requiredFlags;
			if(this.retextureFrom != null) {
				buildFlags |= 0x4000;
			}
			if(this.recolorFrom != null) {
				buildFlags |= 0x8000;
			}
			if(this.lightFalloff != 0) {
				buildFlags |= 0x80000;
			}

			int[] ids = instanceData != null && instanceData.modelIds != null ? instanceData.modelIds : this.modelIds;
			boolean missing = false;
			synchronized(this.context.modelArchive) {
				for(int index = 0; index < ids.length; ++index) {
					if(-1 != ids[index] && !this.context.modelArchive.isFileReady(ids[index], 0, 2131692705)) {
						missing = true;
					}
				}
			}
			// Returns null before loading when any model file is not ready, leaving the cache
			// unchanged.
			if(missing) {
				return null;
			}

			Model[] parts = new Model[ids.length];
			for(int index = 0; index < ids.length; ++index) {
				if(-1 != ids[index]) {
					synchronized(this.context.modelArchive) {
						parts[index] = Model.load(this.context.modelArchive, ids[index], 0);
					}

					if(parts[index] != null) {
						if(parts[index].version < 13) {
							parts[index].convert(2);
						}

						if(this.vertexOffsets != null && null != this.vertexOffsets[index]) {
							parts[index].translate(this.vertexOffsets[index][0], this.vertexOffsets[index][1], this.vertexOffsets[index][2]);
						}
					}
				}
			}

			if(instanceData != null) {
				for(int index = 0; index < parts.length; ++index) {
					if(null != parts[index]) {
						if(null != instanceData.scaleFactors && 0.0F != instanceData.scaleFactors[index]) {
							parts[index].scale(instanceData.scaleFactors[index]);
						}
						if(instanceData.rotations != null) {
							parts[index].rotate(instanceData.rotations[index][0], instanceData.rotations[index][1], instanceData.rotations[index][2]);
						}
						if(instanceData.offsets != null) {
							parts[index].translate(instanceData.offsets[index][0], instanceData.offsets[index][1], instanceData.offsets[index][2]);
						}
					}
				}
			}

			if(null != animationSet && null != animationSet.transformMatrices) {
				for(int index = 0; index < animationSet.transformMatrices.length; ++index) {
					if(index < parts.length && null != parts[index]) {
						int translateX = 0;
						int translateY = 0;
						int translateZ = 0;
						int rotateX = 0;
						int rotateY = 0;
						int rotateZ = 0;
						if(null != animationSet.transformMatrices[index]) {
							translateX = animationSet.transformMatrices[index][0];
							translateY = animationSet.transformMatrices[index][1];
							translateZ = animationSet.transformMatrices[index][2];
							rotateX = animationSet.transformMatrices[index][3] << 3;
							rotateY = animationSet.transformMatrices[index][4] << 3;
							rotateZ = animationSet.transformMatrices[index][5] << 3;
						}
						if(0 != rotateX || 0 != rotateY || 0 != rotateZ) {
							parts[index].rotate(rotateX, rotateY, rotateZ);
						}
						if(translateX != 0 || 0 != translateY || translateZ != 0) {
							parts[index].translate(translateX, translateY, translateZ);
						}
					}
				}
			}

			Model merged;
			if(1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new Model(parts, parts.length);
			}

			// createModel receives detail level, 64 plus scaleX and 850 plus scaleY, as in
			// buildModel.
			cached = renderer.createModel(merged, buildFlags, 783308751 * this.context.modelDetail, this.scaleX * -1476840375 + 64, 850 + 2139824029 * this.scaleY);
			if(this.retextureFrom != null) {
				short[] targets;
				if(null != instanceData && null != instanceData.retextures) {
					targets = instanceData.retextures;
				} else {
					targets = this.retextureTo;
				}
				for(int index = 0; index < this.retextureFrom.length; ++index) {
					if(null != this.retextureIndices && index < this.retextureIndices.length) {
						cached.applyRetexture(this.retextureFrom[index], paletteTable[this.retextureIndices[index] & 0xff]);
					} else {
						cached.applyRetexture(this.retextureFrom[index], targets[index]);
					}
				}
			}

			if(null != this.recolorFrom) {
				short[] targets;
				if(instanceData != null && instanceData.recolors != null) {
					targets = instanceData.recolors;
				} else {
					targets = this.recolorTo;
				}
				for(int index = 0; index < this.recolorFrom.length; ++index) {
					cached.applyRecolor(this.recolorFrom[index], targets[index]);
				}
			}

			if(this.lightFalloff != 0) {
				cached.setLight(this.lightX, this.lightY, this.lightZ, this.lightFalloff & 0xff);
			}

			cached.finalizeModel();
			cached.setFlags(requiredFlags);
			synchronized(this.context.modelCache) {
				this.context.modelCache.put(cached, cacheKey);
			}
		}

		// The per-call steps below apply to this copy only.
		FrameSequence model = cached.copy((byte)4, requiredFlags, true);
		boolean rotated = false;
		if(allAngles != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(allAngles[slot] != -1) {
					rotated = true;
				}
			}
		}

		if(!animated && !rotated) {
			return model;
		}

		Matrix[] matrices = null;
		if(animationSet != null) {
			matrices = animationSet.getMatrices((byte)-5);
		}

		if(rotated && matrices != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(matrices[slot] != null) {
					model.applyTransform(matrices[slot], 1 << slot, true);
				}
			}
		}

		int index = 0;
		int mask = 1;
		while(index < animatorCount) {
			if(animators[index] != null) {
				animators[index].applyMasked(model, 0, mask, 2085058815);
			}
			++index;
			mask <<= 1;
		}

		if(rotated) {
			for(int slot = 0; slot < 12; ++slot) {
				if(-1 != allAngles[slot]) {
					// The relative angle is wrapped to 14 bits before conversion to radians.
					int angle = allAngles[slot] - baseAngle & 0x3fff;
					Matrix rotation = new Matrix();
					rotation.setRotation(0.0F, 1.0F, 0.0F, AngleTable.toRadians(angle));
					model.applyTransform(rotation, 1 << slot, false);
				}
			}
		}

		if(rotated && matrices != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(matrices[slot] != null) {
					model.applyTransform(matrices[slot], 1 << slot, false);
				}
			}
		}

		if(null != animator1 && null != animator2) {
			Animator.blend(model, animator1, animator2, -694172029);
		} else if(null != animator1) {
			animator1.apply(model, 0, 902656843);
		} else if(animator2 != null) {
			animator2.apply(model, 0, -1239242751);
		}

		if(128 != -922026259 * this.offsetX || 128 != this.offsetZ * -1141075477) {
			model.scale(-922026259 * this.offsetX, this.offsetZ * -1141075477, this.offsetX * -922026259);
		}

		// The caller's flags are restored on the returned copy.
		model.setFlags(flags);
		return model;
	}

	/**
	 * Another unwrapped copy of buildModel's steps, with variants handed to buildModel. Its
	 * texture handling is the same as there.
	 */
	public final FrameSequence buildModelTex(BaseRenderer renderer, int flags, ClientBufferCache dataSource, SceneMap playerState, LocationSource varResolver, Animator animator1, Animator animator2, Animator[] animators, int[] allAngles, int baseAngle, MapCache instanceData, int identifier, boolean baseFlag) {
		if(null != this.multiVariantIds) {
			LocDefinition variant = this.findVariant(playerState, varResolver, -1092946901);
			if(variant == null) {
				return null;
			}
			return variant.buildModel(renderer, flags, dataSource, playerState, varResolver, animator1, animator2, animators, allAngles, baseAngle, instanceData, identifier, baseFlag, (byte)38);
		}
		int requiredFlags = flags;
		if(128 != this.offsetZ * -1141075477) {
			requiredFlags |= 2;
		}
		if(128 != -922026259 * this.offsetX) {
			requiredFlags |= 5;
		}

		boolean animated = false;
		int animatorCount = null != animators ? animators.length : 0;
		for(int index = 0; index < animatorCount; ++index) {
			if(null != animators[index]) {
				requiredFlags |= animators[index].getFlags((byte)-33);
				animated = true;
			}
		}
		if(animator1 != null) {
			requiredFlags |= animator1.getFlags((byte)-44);
			animated = true;
		}
		if(animator2 != null) {
			requiredFlags |= animator2.getFlags((byte)-94);
			animated = true;
		}

		long cacheKey = 1285493823 * this.definitionId | renderer.slotIndex * 792928775 << 16;
		if(instanceData != null) {
			cacheKey |= -6800600602266802317L * instanceData.uid << 24;
		}

		FrameSequence cached;
		synchronized(this.context.modelCache) {
			cached = (FrameSequence)this.context.modelCache.get(cacheKey);
		}

		ModelDefinition animationSet = null;
		// The identifier wins only when baseFlag is false and identifier is not -1.
		if(!baseFlag && identifier != -1) {
			animationSet = (ModelDefinition)dataSource.get(identifier, -1459892005);
		} else if(-1 != this.animationId * -200722291) {
			animationSet = (ModelDefinition)dataSource.get(this.animationId * -200722291, -112077858);
		}

		if(null == cached || (cached.getFlags() & requiredFlags) != requiredFlags) {
			if(cached != null) {
				requiredFlags |= cached.getFlags();
			}

			int buildFlags = requiredFlags;
			if(this.retextureFrom != null) {
				buildFlags |= 0x4000;
			}
			if(this.recolorFrom != null) {
				buildFlags |= 0x8000;
			}
			if(this.lightFalloff != 0) {
				buildFlags |= 0x80000;
			}

			// Instance model ids, when given, replace opcode 1's list for loading and readiness.
			int[] ids = instanceData != null && instanceData.modelIds != null ? instanceData.modelIds : this.modelIds;
			boolean missing = false;
			synchronized(this.context.modelArchive) {
				for(int index = 0; index < ids.length; ++index) {
					if(-1 != ids[index] && !this.context.modelArchive.isFileReady(ids[index], 0, 2131692705)) {
						missing = true;
					}
				}
			}
			if(missing) {
				return null;
			}

			Model[] parts = new Model[ids.length];
			for(int index = 0; index < ids.length; ++index) {
				if(-1 != ids[index]) {
					synchronized(this.context.modelArchive) {
						parts[index] = Model.load(this.context.modelArchive, ids[index], 0);
					}

					if(parts[index] != null) {
						if(parts[index].version < 13) {
							parts[index].convert(2);
						}

						if(this.vertexOffsets != null && null != this.vertexOffsets[index]) {
							parts[index].translate(this.vertexOffsets[index][0], this.vertexOffsets[index][1], this.vertexOffsets[index][2]);
						}
					}
				}
			}

			if(instanceData != null) {
				for(int index = 0; index < parts.length; ++index) {
					if(null != parts[index]) {
						if(null != instanceData.scaleFactors && 0.0F != instanceData.scaleFactors[index]) {
							parts[index].scale(instanceData.scaleFactors[index]);
						}
						if(instanceData.rotations != null) {
							parts[index].rotate(instanceData.rotations[index][0], instanceData.rotations[index][1], instanceData.rotations[index][2]);
						}
						if(instanceData.offsets != null) {
							parts[index].translate(instanceData.offsets[index][0], instanceData.offsets[index][1], instanceData.offsets[index][2]);
						}
					}
				}
			}

			if(null != animationSet && null != animationSet.transformMatrices) {
				for(int index = 0; index < animationSet.transformMatrices.length; ++index) {
					if(index < parts.length && null != parts[index]) {
						int translateX = 0;
						int translateY = 0;
						int translateZ = 0;
						int rotateX = 0;
						int rotateY = 0;
						int rotateZ = 0;
						if(null != animationSet.transformMatrices[index]) {
							translateX = animationSet.transformMatrices[index][0];
							translateY = animationSet.transformMatrices[index][1];
							translateZ = animationSet.transformMatrices[index][2];
							rotateX = animationSet.transformMatrices[index][3] << 3;
							rotateY = animationSet.transformMatrices[index][4] << 3;
							rotateZ = animationSet.transformMatrices[index][5] << 3;
						}
						if(0 != rotateX || 0 != rotateY || 0 != rotateZ) {
							parts[index].rotate(rotateX, rotateY, rotateZ);
						}
						if(translateX != 0 || 0 != translateY || translateZ != 0) {
							parts[index].translate(translateX, translateY, translateZ);
						}
					}
				}
			}

			Model merged;
			if(1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new Model(parts, parts.length);
			}

			// Same createModel arguments as buildModel.
			cached = renderer.createModel(merged, buildFlags, 783308751 * this.context.modelDetail, this.scaleX * -1476840375 + 64, 850 + 2139824029 * this.scaleY);
			if(this.retextureFrom != null) {
				short[] targets;
				if(null != instanceData && null != instanceData.retextures) {
					targets = instanceData.retextures;
				} else {
					targets = this.retextureTo;
				}
				for(int index = 0; index < this.retextureFrom.length; ++index) {
					if(null != this.retextureIndices && index < this.retextureIndices.length) {
						cached.applyRetexture(this.retextureFrom[index], paletteTable[this.retextureIndices[index] & 0xff]);
					} else {
						cached.applyRetexture(this.retextureFrom[index], targets[index]);
					}
				}
			}

			if(null != this.recolorFrom) {
				short[] targets;
				if(instanceData != null && instanceData.recolors != null) {
					targets = instanceData.recolors;
				} else {
					targets = this.recolorTo;
				}
				for(int index = 0; index < this.recolorFrom.length; ++index) {
					cached.applyRecolor(this.recolorFrom[index], targets[index]);
				}
			}

			if(this.lightFalloff != 0) {
				cached.setLight(this.lightX, this.lightY, this.lightZ, this.lightFalloff & 0xff);
			}

			cached.finalizeModel();
			cached.setFlags(requiredFlags);
			synchronized(this.context.modelCache) {
				this.context.modelCache.put(cached, cacheKey);
			}
		}

		// Copy taken with the widened flags; the cache entry stays as stored.
		FrameSequence model = cached.copy((byte)4, requiredFlags, true);
		boolean rotated = false;
		if(allAngles != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(allAngles[slot] != -1) {
					rotated = true;
				}
			}
		}

		if(!animated && !rotated) {
			return model;
		}

		Matrix[] matrices = null;
		if(animationSet != null) {
			matrices = animationSet.getMatrices((byte)-93);
		}

		if(rotated && matrices != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(matrices[slot] != null) {
					model.applyTransform(matrices[slot], 1 << slot, true);
				}
			}
		}

		int index = 0;
		int mask = 1;
		while(index < animatorCount) {
			if(animators[index] != null) {
				animators[index].applyMasked(model, 0, mask, 2085058815);
			}
			++index;
			mask <<= 1;
		}

		if(rotated) {
			for(int slot = 0; slot < 12; ++slot) {
				if(-1 != allAngles[slot]) {
					int angle = allAngles[slot] - baseAngle & 0x3fff;
					Matrix rotation = new Matrix();
					rotation.setRotation(0.0F, 1.0F, 0.0F, AngleTable.toRadians(angle));
					model.applyTransform(rotation, 1 << slot, false);
				}
			}
		}

		if(rotated && matrices != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(matrices[slot] != null) {
					model.applyTransform(matrices[slot], 1 << slot, false);
				}
			}
		}

		if(null != animator1 && null != animator2) {
			Animator.blend(model, animator1, animator2, 707367818);
		} else if(null != animator1) {
			animator1.apply(model, 0, -850119034);
		} else if(animator2 != null) {
			animator2.apply(model, 0, -241733637);
		}

		if(128 != -922026259 * this.offsetX || 128 != this.offsetZ * -1141075477) {
			model.scale(-922026259 * this.offsetX, this.offsetZ * -1141075477, this.offsetX * -922026259);
		}

		// Returned with the caller's flags.
		model.setFlags(flags);
		return model;
	}

	/**
	 * The last unwrapped copy of buildModel's steps, again handing variants to buildModel.
	 */
	public final FrameSequence buildSceneModel(BaseRenderer renderer, int flags, ClientBufferCache dataSource, SceneMap playerState, LocationSource varResolver, Animator animator1, Animator animator2, Animator[] animators, int[] allAngles, int baseAngle, MapCache instanceData, int identifier, boolean baseFlag) {
		if(null != this.multiVariantIds) {
			LocDefinition variant = this.findVariant(playerState, varResolver, -1215061700);
			if(variant == null) {
				return null;
			}
			return variant.buildModel(renderer, flags, dataSource, playerState, varResolver, animator1, animator2, animators, allAngles, baseAngle, instanceData, identifier, baseFlag, (byte)31);
		}
		int requiredFlags = flags;
		if(128 != this.offsetZ * -1141075477) {
			requiredFlags |= 2;
		}
		if(128 != -922026259 * this.offsetX) {
			requiredFlags |= 5;
		}

		boolean animated = false;
		int animatorCount = null != animators ? animators.length : 0;
		for(int index = 0; index < animatorCount; ++index) {
			if(null != animators[index]) {
				requiredFlags |= animators[index].getFlags((byte)-110);
				animated = true;
			}
		}
		if(animator1 != null) {
			requiredFlags |= animator1.getFlags((byte)-56);
			animated = true;
		}
		if(animator2 != null) {
			requiredFlags |= animator2.getFlags((byte)-128);
			animated = true;
		}

		// Keys match buildModel's, so every full builder reads and writes the same entries.
		long cacheKey = 1285493823 * this.definitionId | renderer.slotIndex * 792928775 << 16;
		if(instanceData != null) {
			cacheKey |= -6800600602266802317L * instanceData.uid << 24;
		}

		FrameSequence cached;
		synchronized(this.context.modelCache) {
			cached = (FrameSequence)this.context.modelCache.get(cacheKey);
		}

		ModelDefinition animationSet = null;
		if(!baseFlag && identifier != -1) {
			animationSet = (ModelDefinition)dataSource.get(identifier, -1597075001);
		} else if(-1 != this.animationId * -200722291) {
			animationSet = (ModelDefinition)dataSource.get(this.animationId * -200722291, -557888885);
		}

		if(null == cached || (cached.getFlags() & requiredFlags) != requiredFlags) {
			if(cached != null) {
				requiredFlags |= cached.getFlags();
			}

			int buildFlags = requiredFlags;
			if(this.retextureFrom != null) {
				buildFlags |= 0x4000;
			}
			if(this.recolorFrom != null) {
				buildFlags |= 0x8000;
			}
			if(this.lightFalloff != 0) {
				buildFlags |= 0x80000;
			}

			int[] ids = instanceData != null && instanceData.modelIds != null ? instanceData.modelIds : this.modelIds;
			boolean missing = false;
			synchronized(this.context.modelArchive) {
				for(int index = 0; index < ids.length; ++index) {
					if(-1 != ids[index] && !this.context.modelArchive.isFileReady(ids[index], 0, 2131692705)) {
						missing = true;
					}
				}
			}
			// A model file that is not ready gives null without caching.
			if(missing) {
				return null;
			}

			Model[] parts = new Model[ids.length];
			for(int index = 0; index < ids.length; ++index) {
				if(-1 != ids[index]) {
					synchronized(this.context.modelArchive) {
						parts[index] = Model.load(this.context.modelArchive, ids[index], 0);
					}

					if(parts[index] != null) {
						if(parts[index].version < 13) {
							parts[index].convert(2);
						}

						if(this.vertexOffsets != null && null != this.vertexOffsets[index]) {
							parts[index].translate(this.vertexOffsets[index][0], this.vertexOffsets[index][1], this.vertexOffsets[index][2]);
						}
					}
				}
			}

			if(instanceData != null) {
				for(int index = 0; index < parts.length; ++index) {
					if(null != parts[index]) {
						if(null != instanceData.scaleFactors && 0.0F != instanceData.scaleFactors[index]) {
							parts[index].scale(instanceData.scaleFactors[index]);
						}
						if(instanceData.rotations != null) {
							parts[index].rotate(instanceData.rotations[index][0], instanceData.rotations[index][1], instanceData.rotations[index][2]);
						}
						if(instanceData.offsets != null) {
							parts[index].translate(instanceData.offsets[index][0], instanceData.offsets[index][1], instanceData.offsets[index][2]);
						}
					}
				}
			}

			if(null != animationSet && null != animationSet.transformMatrices) {
				for(int index = 0; index < animationSet.transformMatrices.length; ++index) {
					if(index < parts.length && null != parts[index]) {
						int translateX = 0;
						int translateY = 0;
						int translateZ = 0;
						int rotateX = 0;
						int rotateY = 0;
						int rotateZ = 0;
						if(null != animationSet.transformMatrices[index]) {
							translateX = animationSet.transformMatrices[index][0];
							translateY = animationSet.transformMatrices[index][1];
							translateZ = animationSet.transformMatrices[index][2];
							rotateX = animationSet.transformMatrices[index][3] << 3;
							rotateY = animationSet.transformMatrices[index][4] << 3;
							rotateZ = animationSet.transformMatrices[index][5] << 3;
						}
						if(0 != rotateX || 0 != rotateY || 0 != rotateZ) {
							parts[index].rotate(rotateX, rotateY, rotateZ);
						}
						if(translateX != 0 || 0 != translateY || translateZ != 0) {
							parts[index].translate(translateX, translateY, translateZ);
						}
					}
				}
			}

			Model merged;
			if(1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new Model(parts, parts.length);
			}

			// Detail level, 64 plus scaleX and 850 plus scaleY, as in the other full builders.
			cached = renderer.createModel(merged, buildFlags, 783308751 * this.context.modelDetail, this.scaleX * -1476840375 + 64, 850 + 2139824029 * this.scaleY);
			if(this.retextureFrom != null) {
				short[] targets;
				if(null != instanceData && null != instanceData.retextures) {
					targets = instanceData.retextures;
				} else {
					targets = this.retextureTo;
				}
				for(int index = 0; index < this.retextureFrom.length; ++index) {
					if(null != this.retextureIndices && index < this.retextureIndices.length) {
						cached.applyRetexture(this.retextureFrom[index], paletteTable[this.retextureIndices[index] & 0xff]);
					} else {
						cached.applyRetexture(this.retextureFrom[index], targets[index]);
					}
				}
			}

			if(null != this.recolorFrom) {
				short[] targets;
				if(instanceData != null && instanceData.recolors != null) {
					targets = instanceData.recolors;
				} else {
					targets = this.recolorTo;
				}
				for(int index = 0; index < this.recolorFrom.length; ++index) {
					cached.applyRecolor(this.recolorFrom[index], targets[index]);
				}
			}

			if(this.lightFalloff != 0) {
				cached.setLight(this.lightX, this.lightY, this.lightZ, this.lightFalloff & 0xff);
			}

			cached.finalizeModel();
			cached.setFlags(requiredFlags);
			synchronized(this.context.modelCache) {
				this.context.modelCache.put(cached, cacheKey);
			}
		}

		// Per-call steps follow on this copy.
		FrameSequence model = cached.copy((byte)4, requiredFlags, true);
		boolean rotated = false;
		if(allAngles != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(allAngles[slot] != -1) {
					rotated = true;
				}
			}
		}

		if(!animated && !rotated) {
			return model;
		}

		Matrix[] matrices = null;
		if(animationSet != null) {
			matrices = animationSet.getMatrices((byte)-93);
		}

		if(rotated && matrices != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(matrices[slot] != null) {
					model.applyTransform(matrices[slot], 1 << slot, true);
				}
			}
		}

		int index = 0;
		int mask = 1;
		while(index < animatorCount) {
			if(animators[index] != null) {
				animators[index].applyMasked(model, 0, mask, 2085058815);
			}
			++index;
			mask <<= 1;
		}

		if(rotated) {
			for(int slot = 0; slot < 12; ++slot) {
				if(-1 != allAngles[slot]) {
					// Angles are taken relative to baseAngle and masked to 0-16383.
					int angle = allAngles[slot] - baseAngle & 0x3fff;
					Matrix rotation = new Matrix();
					rotation.setRotation(0.0F, 1.0F, 0.0F, AngleTable.toRadians(angle));
					model.applyTransform(rotation, 1 << slot, false);
				}
			}
		}

		if(rotated && matrices != null) {
			for(int slot = 0; slot < 12; ++slot) {
				if(matrices[slot] != null) {
					model.applyTransform(matrices[slot], 1 << slot, false);
				}
			}
		}

		if(null != animator1 && null != animator2) {
			Animator.blend(model, animator1, animator2, -348619045);
		} else if(null != animator1) {
			animator1.apply(model, 0, 1408195849);
		} else if(animator2 != null) {
			animator2.apply(model, 0, -1279308816);
		}

		if(128 != -922026259 * this.offsetX || 128 != this.offsetZ * -1141075477) {
			model.scale(-922026259 * this.offsetX, this.offsetZ * -1141075477, this.offsetX * -922026259);
		}

		// The caller's flags are set on the result.
		model.setFlags(flags);
		return model;
	}

	/**
	 * Selects a variant exactly as findVariant does, but unwrapped. multiVariantIds must be
	 * non-null.
	 */
	public final LocDefinition resolveVariant(SceneMap playerState, LocationSource varResolver) {
		int state = -1;
		if(this.varbitId * 1194514163 != -1) {
			LocationKey varbit = playerState.getVarbitValue(1194514163 * this.varbitId, 2068116306);
			if(varbit != null) {
				state = varResolver.getVarbitValue(varbit, -1909894380);
			}
		} else if(this.varpId * 785944105 != -1) {
			ObjectKey varp = playerState.getVarpValue(Constants2.DEFAULT, this.varpId * 785944105, (byte)100);
			if(null != varp) {
				state = varResolver.getVarValue(varp, 272084549);
			}
		}

		// States 0 to length-2 index the table; all others use the default slot.
		if(state >= 0 && state < this.multiVariantIds.length - 1) {
			if(this.multiVariantIds[state] == -1) {
				return null;
			}
			return (LocDefinition)this.loader.get(this.multiVariantIds[state], -1632570414);
		}
		int fallback = this.multiVariantIds[this.multiVariantIds.length - 1];
		if(fallback != -1) {
			return (LocDefinition)this.loader.get(fallback, -1228839195);
		}
		return null;
	}

	/**
	 * Same test as hasTransformOverride without the wrapper. It checks colours 1, 3 and 4 on this
	 * definition, or on each listed variant loaded through the loader.
	 */
	public boolean hasTransformOverrideAll() {
		if(null == this.multiVariantIds) {
			return -1 != this.ambientColor1 * -454222377 || -1 != -602839189 * this.ambientColor3 || this.ambientColor4 * -196876889 != -1;
		} else {
			for(int index = 0; index < this.multiVariantIds.length; ++index) {
				if(this.multiVariantIds[index] != -1) {
					LocDefinition variant = (LocDefinition)this.loader.get(this.multiVariantIds[index], 73290948);
					if(-1 != variant.ambientColor1 * -454222377 || variant.ambientColor3 * -602839189 != -1 || -196876889 * variant.ambientColor4 != -1) {
						return true;
					}
				}
			}

			return false;
		}
	}

	/** Same as areModelsLoaded (the name ObjectSpawn2 calls it by): whether every model of this definition is in the archive. */
	public final boolean isReady(int unused) {
		// Passes the unused argument straight to areModelsLoaded, so the answer is the same as
		// isAnimationLoaded's.
		return areModelsLoaded(unused);
	}
}
