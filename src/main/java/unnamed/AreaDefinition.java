/*
 * Holds one definition record whose fields are filled from a byte stream of opcode-tagged entries.
 * The constructor sets every default, reads one group from the given Buffer and passes it to
 * decode. decode loops over opcodes until a zero terminator, and decodeFrom reads the same layout
 * without the error wrapping. The stage id and delay arrays are created only when needed, and at
 * the terminator they get default values unless opcode 1 supplied them. The static helpers at the
 * end are script operations that pop from or push to a ScriptFrame's int stack.
 */
package unnamed;

public class AreaDefinition {

	// Reads opcode-tagged fields until the 0 terminator.
	void decodeFrom(ByteReader var1) {
		// Set once opcode 1 has supplied explicit stage pairs, so the terminator branch leaves
		// those values alone.
		int var2 = 0;

		while(true) {
			// An opcode not matched below reads no payload, so the very next byte is taken as the
			// next opcode.
			int var3 = var1.readUnsignedByte((short)-30711);
			if (0 == var3) {
				// Without explicit stage data, each stage gets id 0 and a delay of 20 times its
				// index, e.g. a four-entry array gets delays 0, 20, 40, 60.
				if (var2 == 0) {
					// The arrays may already exist from opcode 3; only a missing pair is created,
					// with four entries, so a length set by opcode 3 is kept.
					if (this.stageIds == null) {
						this.stageCount = 2038302764;
						this.stageIds = new int[4];
						this.stageDelays = new int[4];
					}

					for(int i = 0; i < this.stageIds.length; i++) {
						this.stageIds[i] = 0;
						this.stageDelays[i] = i * 20;
					}
				}

				// Returns right after the terminator, leaving the reader just past it.
				return;
			}

			// Opcode 1 reads one pair of signed shorts per stage, id then delay, interleaved, over
			// however many stages the arrays already hold, so an earlier opcode 3 decides how many
			// pairs are consumed.
			if (1 == var3) {
				if (this.stageIds == null) {
					this.stageCount = 2038302764;
					this.stageIds = new int[4];
					this.stageDelays = new int[4];
				}

				for(int i = 0; i < this.stageIds.length; i++) {
					this.stageIds[i] = var1.getShortSignedB(892091842);
					this.stageDelays[i] = var1.getShortSignedB(892091842);
				}

				var2 = 1;
			} else if (2 == var3) {
				this.rotation = -71767891 * var1.getSmartOrMinusOne((byte)5);
			} else if (3 == var3) {
				// Opcode 3 replaces both arrays with new zero-filled ones sized from an unsigned
				// byte, which discards any pairs read by an earlier opcode 1; var2 stays set in
				// that case, so the terminator does not refill them.
				this.stageCount = 509575691 * var1.readUnsignedByte((short)-25276);
				this.stageIds = new int[this.stageCount * -221546077];
				this.stageDelays = new int[-221546077 * this.stageCount];
			} else if (4 == var3) {
				// Opcodes 4, 8 and 10 carry no payload; each only clears a flag that the
				// constructor sets to true.
				this.hasShadow = false;
			} else if (5 == var3) {
				this.cycleLength = var1.getMedium1(830850220) * -1053926467;
			} else if (6 == var3) {
				this.cycleOffset = var1.getMedium1(357941737) * -452499821;
			} else if (7 == var3) {
				// Opcode 7 reads a fixed 10 by 4 grid; each cell is an unsigned short type, then a
				// count, then that many unsigned short overlay values.
				this.tileTypes = new short[10][4];
				this.tileOverlays = new short[10][4][];

				for(int var4 = 0; var4 < 10; var4++) {
					for(int var5 = 0; var5 < 4; var5++) {
						int var6 = var1.getUnsignedShortBE(1780791789);
						// A stored 65535 becomes -1; a count of zero leaves an empty overlay array
						// for that cell rather than null.
						if (var6 == 65535) {
							var6 = -1;
						}

						this.tileTypes[var4][var5] = (short)var6;
						int var7 = var1.getUnsignedShortBE(1780791789);
						this.tileOverlays[var4][var5] = new short[var7];

						for(int var8 = 0; var8 < var7; var8++) {
							var6 = var1.getUnsignedShortBE(1780791789);
							if (65535 == var6) {
								var6 = -1;
							}

							this.tileOverlays[var4][var5][var8] = (short)var6;
						}
					}
				}
			} else if (var3 == 8) {
				this.hasFog = false;
			} else if (9 == var3) {
				this.lightLevel = var1.readUnsignedByte((short)1343) * -1366941745;
			} else if (var3 == 10) {
				this.hasWater = false;
			} else if (11 == var3) {
				this.tint = var1.readUnsignedByte((short)-19072) * -259825599;
			} else if (var3 == 12) {
				// Two unsigned shorts in stream order, the first for originX and the second for
				// originY.
				this.originX = var1.getUnsignedShortBE(1780791789) * 872315481;
				this.originY = var1.getUnsignedShortBE(1780791789) * -942907027;
			} else if (var3 == 13) {
				this.maxEntries = var1.readUnsignedByte((short)-3740) * 846463427;
			} else if (var3 == 14) {
				this.waterLevel = var1.readUnsignedByte((short)-31497) * 1599808601;
			} else if (15 == var3) {
				this.spawnDelay = var1.readUnsignedByte((short)-12217) * 1262212665;
			} else if (16 == var3) {
				this.isLocked = true;
			} else if (var3 == 17) {
				this.animSpeed = var1.getIntBigEndian(550282487) * 1489712901;
			} else if (var3 == 18) {
				this.animDelay = var1.getIntBigEndian(1784914345) * 617381407;
			} else if (var3 == 19) {
				this.animPhase = var1.getIntBigEndian(1474442019) * 826333955;
			} else if (20 == var3) {
				// Opcode 20 reads a short then a byte; a short above 32767 wraps negative in the
				// cast, as does a byte above 127.
				this.defaultTile = (short)var1.getUnsignedShortBE(1780791789);
				this.defaultFlag = (byte)var1.readUnsignedByte((short)7337);
			} else if (21 == var3) {
				this.ambience = var1.readUnsignedByte((short)-27481) * 747023799;
			}
		}
	}

	public boolean hasShadow;

	public int originX;

	public int originY;

	public int maxEntries;

	public boolean hasWater;

	public int waterLevel;

	public int tint;

	// Reads opcode-tagged fields until the 0 terminator.
	void decode(ByteReader var1, byte var2) {
		// Parses the same opcode layout as decodeFrom; any RuntimeException raised while reading
		// is rethrown through ErrorHandler.wrap with a method tag.
		try {
			int var3 = 0;

			while(true) {
				int var4 = var1.readUnsignedByte((short)-20928);
				if (0 == var4) {
					if (var3 == 0) {
						if (this.stageIds == null) {
							this.stageCount = 2038302764;
							this.stageIds = new int[4];
							this.stageDelays = new int[4];
						}

						for(int var5 = 0; var5 < this.stageIds.length; var5++) {
							this.stageIds[var5] = 0;
							this.stageDelays[var5] = var5 * 20;
						}
					}

					return;
				}

				if (1 == var4) {
					if (this.stageIds == null) {
						this.stageCount = 2038302764;
						this.stageIds = new int[4];
						this.stageDelays = new int[4];
					}

					for(int var5 = 0; var5 < this.stageIds.length; var5++) {
						this.stageIds[var5] = var1.getShortSignedB(892091842);
						this.stageDelays[var5] = var1.getShortSignedB(892091842);
					}

					var3 = 1;
				} else if (2 == var4) {
					this.rotation = -71767891 * var1.getSmartOrMinusOne((byte)-17);
				} else if (3 == var4) {
					this.stageCount = 509575691 * var1.readUnsignedByte((short)-12197);
					this.stageIds = new int[this.stageCount * -221546077];
					this.stageDelays = new int[-221546077 * this.stageCount];
				} else if (4 == var4) {
					this.hasShadow = false;
				} else if (5 == var4) {
					this.cycleLength = var1.getMedium1(1428066468) * -1053926467;
				} else if (6 == var4) {
					this.cycleOffset = var1.getMedium1(1219250459) * -452499821;
				} else if (7 == var4) {
					this.tileTypes = new short[10][4];
					this.tileOverlays = new short[10][4][];

					for(int var5 = 0; var5 < 10; var5++) {
						for(int var6 = 0; var6 < 4; var6++) {
							int var7 = var1.getUnsignedShortBE(~-1780791790);
							if (var7 == 65535) {
								var7 = -1;
							}

							this.tileTypes[var5][var6] = (short)var7;
							int var8 = var1.getUnsignedShortBE(1780791789);
							this.tileOverlays[var5][var6] = new short[var8];

							for(int var9 = 0; var9 < var8; var9++) {
								var7 = var1.getUnsignedShortBE(1780791789);
								if (65535 == var7) {
									var7 = -1;
								}

								this.tileOverlays[var5][var6][var9] = (short)var7;
							}
						}
					}
				} else if (var4 == 8) {
					this.hasFog = false;
				} else if (9 == var4) {
					this.lightLevel = var1.readUnsignedByte((short)-29093) * -1366941745;
				} else if (var4 == 10) {
					this.hasWater = false;
				} else if (11 == var4) {
					this.tint = var1.readUnsignedByte((short)-19183) * -259825599;
				} else if (var4 == 12) {
					this.originX = var1.getUnsignedShortBE(1780791789) * 872315481;
					this.originY = var1.getUnsignedShortBE(1780791789) * -942907027;
				} else if (var4 == 13) {
					this.maxEntries = var1.readUnsignedByte((short)-10227) * 846463427;
				} else if (var4 == 14) {
					this.waterLevel = var1.readUnsignedByte((short)-22942) * 1599808601;
				} else if (15 == var4) {
					this.spawnDelay = var1.readUnsignedByte((short)-24210) * 1262212665;
				} else if (16 == var4) {
					this.isLocked = true;
				} else if (var4 == 17) {
					this.animSpeed = var1.getIntBigEndian(864990393) * 1489712901;
				} else if (var4 == 18) {
					this.animDelay = var1.getIntBigEndian(1752127853) * 617381407;
				} else if (var4 == 19) {
					this.animPhase = var1.getIntBigEndian(~-1786658686) * 826333955;
				} else if (20 == var4) {
					this.defaultTile = (short)var1.getUnsignedShortBE(~-1780791790);
					this.defaultFlag = (byte)var1.readUnsignedByte((short)-27099);
				} else if (21 == var4) {
					this.ambience = var1.readUnsignedByte((short)-1479) * 747023799;
				}
			}
		} catch (RuntimeException var10) {
			throw ErrorHandler.wrap(var10, new StringBuilder().append("vx.z(").append(')').toString());
		}
	}

	public int[] stageDelays;

	public int[] stageIds;

	public int animDelay;

	public int animSpeed;

	public int animPhase;

	public short[][][] tileOverlays;

	public byte defaultFlag;

	static final int maxLayers = 7;

	public int ambience;

	public int cycleOffset;

	public int rotation;

	public short[][] tileTypes;

	public int spawnDelay;

	public int cycleLength;

	public int lightLevel;

	public short defaultTile;

	public boolean hasFog;

	public boolean isLocked;

	public int stageCount;
	static final int layerSlots = 4;
	static final int levelSlots = 4;
	static final int tileSlots = 4;

	public AreaDefinition(Buffer var1) {
		try {
			// Defaults must be set before decode, because opcodes only overwrite the fields they
			// name; anything absent from the stream keeps the value set here, and stageIds stays
			// null so decode can size it.
			this.stageCount = 2038302764;
			this.stageIds = null;
			this.stageDelays = null;
			this.waterLevel = 2104267108;
			this.maxEntries = -909113588;
			this.spawnDelay = 245554063;
			this.rotation = 71767891;
			this.cycleLength = 1053926467;
			this.cycleOffset = 452499821;
			this.hasShadow = true;
			this.defaultTile = -1;
			this.defaultFlag = (byte)0;
			this.ambience = 1687935868;
			this.hasFog = true;
			this.lightLevel = 1561083806;
			this.hasWater = true;
			this.tint = -779476797;
			this.originX = -872315481;
			this.originY = 942907027;
			this.animSpeed = 969472768;
			this.animDelay = -97287711;
			this.animPhase = 982875776;
			// Reads one group from the buffer, chosen through ConfigCounter.KIND_THREE, and
			// decodes it into this object.
			byte[] var2 = var1.readGroup(-1474926201 * ConfigCounter.KIND_THREE.value, (byte)72);
			this.decode(new ByteReader(var2), (byte)1);
		} catch (RuntimeException var3) {
			throw ErrorHandler.wrap(var3, new StringBuilder().append("vx.<init>(").append(')').toString());
		}
	}

	static AreaVariant[] variants(int var0) {
		try {
			// Builds a new three-element array on each call, so a caller can change it without
			// affecting other callers.
			return new AreaVariant[]{AreaVariant.FIRST, AreaVariant.SECOND, AreaVariant.THIRD};
		} catch (RuntimeException var1) {
			throw ErrorHandler.wrap(var1, new StringBuilder().append("vx.z(").append(')').toString());
		}
	}

	static final void runGroupComponentOp(ScriptFrame var0, short var1) {
		try {
			// Pops one int; its high 16 bits index ColorTable.sections and the whole value goes to
			// BitMask.findCachedDefinition, and both results are handed to ComponentScripts.runOp
			// with this frame.
			int var2 = var0.intStack[(var0.intStackSize -= 1542421643) * -524809437];
			ComponentScripts.runOp(BitMask.findCachedDefinition(var2, -311849142), ColorTable.sections[var2 >> 16], var0, 872715555);
		} catch (RuntimeException var3) {
			throw ErrorHandler.wrap(var3, new StringBuilder().append("vx.ml(").append(')').toString());
		}
	}

	static final void mapStackTop(ScriptFrame var0, int var1) {
		try {
			// Pops the top int, maps it through ValueMapper.map and pushes the result back into
			// the same slot, so the stack depth ends unchanged.
			var0.intStackSize -= 1542421643;
			int var2 = var0.intStack[-524809437 * var0.intStackSize];
			var0.intStack[(var0.intStackSize += 1542421643) * -524809437 - 1] = ValueMapper.map(var2, 634165596);
		} catch (RuntimeException var3) {
			throw ErrorHandler.wrap(var3, new StringBuilder().append("vx.afq(").append(')').toString());
		}
	}

	static final void pushComponentValue(ScriptFrame var0, int var1) {
		try {
			// Picks the secondary or primary component slot by useSecondary and pushes its current
			// file's transparency, growing the stack by one.
			ColorTable var2 = (var0.useSecondary ? var0.secondaryBlock : var0.primaryBlock).currentFile;
			var0.intStack[(var0.intStackSize += 1542421643) * -524809437 - 1] = var2.transparency * 1379871633;
		} catch (RuntimeException var3) {
			throw ErrorHandler.wrap(var3, new StringBuilder().append("vx.qe(").append(')').toString());
		}
	}

}
