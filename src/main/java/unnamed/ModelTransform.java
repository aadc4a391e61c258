/*
 * Builds a per-frame model override from an object definition. The constructor seeds the model,
 * paired and colour arrays from the definition's defaults, and decodeFrame then reads a flags byte
 * and overwrites only the slots the stream carries. The static helpers here pick an
 * animation-dependent value for an NPC, fetch the shared context, set up text line tables and
 * write into a script frame's int stack. Reads go strictly in block order (model ids, paired ids,
 * recolours, retextures), so the byte layout must follow that order.
 */
package unnamed;

public class ModelTransform {

	static final int FLAG_A = 4;

	static final int FLAG_B = 1;

	static final int FLAG_C = 2;

	public int[] modelIds;

	static final int FLAG_D = 8;

	public short[] recolorTo;

	public int[] altModelIds;

	public int[] pairIds;

	public int[] altPairIds;

	static final int FLAG_E = 2;

	public short[] retextureTo;

	/** The client script archive, opened by the game loader; ObjectUtil loads and caches scripts from it. */
	static Buffer modelArchive;

	public static Buffer fileStore;

	/**
	 * Each flag bit in the first byte gates one block. Format 0 or 1 reads ids as big-endian
	 * unsigned shorts, and any higher format uses getSmartOrMinusOne. Slots not covered by a set
	 * bit keep the definition defaults the constructor copied in.
	 */
	static ModelTransform decodeFrame(ObjectDefinition2 definition, ByteReader reader, int format) {
		ModelTransform frame = new ModelTransform(definition);
		int flags = reader.getUnsignedByte((short) -26391);
		boolean flagA = 0 != (flags & 1);
		boolean flagB = (flags & 2) != 0;
		boolean flagC = 0 != (flags & 4);
		boolean flagD = 0 != (flags & 8);
		if (flagA) {
			if (format <= 1) {
				frame.modelIds[0] = reader.getUnsignedShortBE(1780791789);
				frame.altModelIds[0] = reader.getUnsignedShortBE(1780791789);
			} else {
				frame.modelIds[0] = reader.getSmartOrMinusOne((byte) -76);
				frame.altModelIds[0] = reader.getSmartOrMinusOne((byte) 43);
			}
			// Slot 1 is read only when the definition's default for it, main or alternate, is not
			// -1. The same test guards slot 2 below and the second pair slot, so a writer must
			// apply the same rule or every later field shifts.
			if (-1 != definition.ambientOffset * 894024453 || definition.mapSpriteC * 698790339 != -1) {
				if (format <= 1) {
					frame.modelIds[1] = reader.getUnsignedShortBE(1780791789);
					frame.altModelIds[1] = reader.getUnsignedShortBE(1780791789);
				} else {
					frame.modelIds[1] = reader.getSmartOrMinusOne((byte) 34);
					frame.altModelIds[1] = reader.getSmartOrMinusOne((byte) 9);
				}
			}
			if (-1 != -377126519 * definition.ambientDirection || 1955155743 * definition.lightDiffuse != -1) {
				if (format <= 1) {
					frame.modelIds[2] = reader.getUnsignedShortBE(1780791789);
					frame.altModelIds[2] = reader.getUnsignedShortBE(1780791789);
				} else {
					frame.modelIds[2] = reader.getSmartOrMinusOne((byte) 18);
					frame.altModelIds[2] = reader.getSmartOrMinusOne((byte) -36);
				}
			}
		}
		if (flagB) {
			if (format <= 1) {
				frame.pairIds[0] = reader.getUnsignedShortBE(1780791789);
				frame.altPairIds[0] = reader.getUnsignedShortBE(1780791789);
			} else {
				frame.pairIds[0] = reader.getSmartOrMinusOne((byte) -25);
				frame.altPairIds[0] = reader.getSmartOrMinusOne((byte) 13);
			}
			if (-1 != -1194722311 * definition.spawnHeight || definition.mapSpriteD * -1384077439 != -1) {
				if (format <= 1) {
					frame.pairIds[1] = reader.getUnsignedShortBE(1780791789);
					frame.altPairIds[1] = reader.getUnsignedShortBE(1780791789);
				} else {
					frame.pairIds[1] = reader.getSmartOrMinusOne((byte) 76);
					frame.altPairIds[1] = reader.getSmartOrMinusOne((byte) -50);
				}
			}
		}
		if (flagC) {
			// Four 4-bit slot indices are packed low nibble first, and 15 means no entry. Example:
			// packed 0xFF21 gives indices 1, 2, 15, 15, so two shorts follow and are stored into
			// recolorTo[1] and recolorTo[2]. recolorTo exists only when the definition had
			// colorsAlt, and each index must be below its length.
			int packed = reader.getUnsignedShortBE(1780791789);
			int[] indices = new int[4];
			indices[0] = packed & 15;
			indices[1] = packed >> 4 & 15;
			indices[2] = packed >> 8 & 15;
			indices[3] = packed >> 12 & 15;
			for (int k = 0; k < 4; k++) {
				if (indices[k] != 15) {
					frame.recolorTo[indices[k]] = (short) reader.getUnsignedShortBE(1780791789);
				}
			}
		}
		if (flagD) {
			// Same scheme with one byte holding two nibbles for retextureTo, which exists only
			// when the definition's recolorTo array was non-null. For example, 0xF3 reads one
			// short into slot 3 and skips the other.
			int flags1 = reader.getUnsignedByte((short) 226);
			int[] indices = new int[2];
			indices[0] = flags1 & 15;
			indices[1] = flags1 >> 4 & 15;
			for (int k = 0; k < 2; k++) {
				if (15 != indices[k]) {
					frame.retextureTo[indices[k]] = (short) reader.getUnsignedShortBE(1780791789);
				}
			}
		}
		return frame;
	}

	/**
	 * The colour arrays are copied rather than shared, so decodeFrame writes into this frame's
	 * arrays without changing the definition. Model and pair slots come from definition fields run
	 * through fixed multipliers. A runtime failure is rethrown through ExceptionWrapper with a
	 * location tag, as the static helpers below also do.
	 */
	ModelTransform(ObjectDefinition2 definition) {
		try {
			this.modelIds = new int[3];
			this.altModelIds = new int[3];
			this.pairIds = new int[2];
			this.altPairIds = new int[2];
			this.modelIds[0] = -1201635093 * definition.mapSpriteA;
			this.modelIds[1] = definition.ambientOffset * 894024453;
			this.modelIds[2] = definition.ambientDirection * -377126519;
			this.altModelIds[0] = -223102807 * definition.mapSpriteB;
			this.altModelIds[1] = 698790339 * definition.mapSpriteC;
			this.altModelIds[2] = definition.lightDiffuse * 1955155743;
			this.pairIds[0] = definition.clipFlags * 152653223;
			this.pairIds[1] = definition.spawnHeight * -1194722311;
			this.altPairIds[0] = definition.northSpriteId * -278065077;
			this.altPairIds[1] = definition.mapSpriteD * -1384077439;
			if (definition.colorsAlt != null) {
				this.recolorTo = new short[definition.colorsAlt.length];
				System.arraycopy(definition.colorsAlt, 0, this.recolorTo, 0, this.recolorTo.length);
			}
			if (null != definition.recolorTo) {
				this.retextureTo = new short[definition.recolorTo.length];
				System.arraycopy(definition.recolorTo, 0, this.retextureTo, 0, this.retextureTo.length);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zq.<init>(" + ')');
		}
	}

	/**
	 * Returns -1 when the NPC's definition has variants and none resolves. With no current
	 * sequence, or one that overrides movement, the result is ambientColor1. A sequence matching
	 * one of the first four model fields gives ambientColor4, and one matching the next four gives
	 * ambientColor2. Any other sequence keeps the starting ambientColor3.
	 */
	static int resolveSlot(NpcEntity npc, int fallback) {
		try {
			LocDefinition definition = npc.definition;
			if (null != definition.multiVariantIds) {
				// The shared PacketSink instance is passed for both resolver arguments.
				definition = definition.resolveTransform(PacketSink.shared, PacketSink.shared, -1875824490);
				if (null == definition) {
					return -1;
				}
			}
			int result = definition.ambientColor3 * -602839189;
			ModelDefinition modelDef = npc.getModelDefinition((short) 615);
			int frameId = npc.movementController.getSequenceId(1668802340);
			if (-1 != frameId && !npc.movementController.overridesMovement) {
				if (modelDef.scaleX * -1840692379 == frameId || modelDef.scaleZ * 1366807521 == frameId
						|| 1595082315 * modelDef.timeSpan == frameId || frameId == modelDef.flagO * 1555485827) {
					result = -196876889 * definition.ambientColor4;
				} else if (frameId == modelDef.colorR * 704320299 || frameId == modelDef.colorG * -1013046909
						|| frameId == modelDef.scaleY * 1646803841 || 327222069 * modelDef.colorB == frameId) {
					result = definition.ambientColor2 * 415870593;
				}
			} else {
				result = definition.ambientColor1 * -454222377;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zq.x(" + ')');
		}
	}

	/**
	 * Throws IllegalStateException when no current SharedContext is set, so a caller that runs too
	 * early fails at once instead of receiving null. That exception is wrapped like any other.
	 */
	public static SharedContext sharedState(byte b) {
		try {
			if (SharedContext.current == null) {
				throw new IllegalStateException("");
			}
			return SharedContext.current;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zq.i(" + ')');
		}
	}

	/**
	 * Derives input and line heights from two metric handlers, then fills each of the 500 text
	 * lines so none is null. It prints last, using the font looked up for client.language, so the
	 * tables exist before printing.
	 */
	static void initTables(byte b) {
		try {
			RecordDef.inputHeight = -790047510 + (122333103 * CacheValueAccessor.defaultHandler.baseX
					+ -1812845077 * CacheValueAccessor.defaultHandler.baseY);
			RecordDef.lineHeight = 1546160665 * SceneEntity.p12Metrics.baseY + 556323205 * SceneEntity.p12Metrics.baseX - 312065010;
			RecordDef.lines = new String[500];
			for (int i = 0; i < RecordDef.lines.length; ++i) {
				RecordDef.lines[i] = "";
			}
			RecordDef.print(FontHolder.instance.lookup(client.language, -1230611446), (byte) -102);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "zq.t(" + ')');
		}
	}

	/**
	 * intStackSize is updated before the index is computed, so the 1 lands in the slot given by
	 * the updated size minus one. The array must be long enough, or the access throws and is
	 * wrapped.
	 */
	static final void advanceCursor(ScriptFrame frame, int dummy) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1;
		} catch (RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, new StringBuilder().append("zq.awy(").append(')').toString());
		}
	}

}
