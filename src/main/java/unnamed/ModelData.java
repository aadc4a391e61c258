/*
 * Decodes one definition from an opcode stream and derives values from it. A loop reads unsigned
 * bytes until a 0 and passes each one to decodeOpcode, which fills the fields. computeDerived must
 * then run to build baseHue, saturation and virtualTile from those fields; ModelLoader3 calls
 * these in that order. Fields are stored multiplied by fixed constants and read back through other
 * ones. The static methods are separate script-op handlers that pop from or push to a ScriptFrame,
 * plus a flag-guarded Twitch shutdown.
 */
package unnamed;

public class ModelData {

	/**
	 * Decodes the opcode stream until the terminator opcode (0) is
	 * encountered.
	 *
	 * @param reader the byte reader positioned at the opcode data
	 */
	void decodeOpcodes(ByteReader reader) {
		while (true) {
			int opcode = reader.getUnsignedByte((short) -24780);
			// Opcode 0 ends the stream and is never passed to decodeOpcode.
			if (0 == opcode) {
				break;
			}

			this.decodeOpcode(reader, opcode, 10772570);
		}
	}

	/**
	 * Decodes the opcode stream until the terminator opcode (0) is
	 * encountered, with exception wrapping.
	 *
	 * @param reader the byte reader positioned at the opcode data
	 * @param garbage unused parameter
	 */
	void decodeOpcodesSafe(ByteReader reader, byte garbage) {
		try {
			for (;;) {
				int opcode = reader.getUnsignedByte((short) -25782);
				if (0 == opcode) {
					break;
				}

				this.decodeOpcode(reader, opcode, 10772570);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mb.z(" + ')');
		}
	}

	/**
	 * Each opcode reads its own payload: 1 reads a short, 3 reads three ints, 4 reads a byte and
	 * an int, 6 reads a byte. Opcodes 8, 9 and 10 are flags with no payload. Opcodes not listed
	 * here read nothing and set nothing.
	 */
	void decodeOpcode(ByteReader reader, int opcode, int garbage) {
		try {
			if (opcode == 1) {
				this.animation = (reader.getUnsignedShortBE(1780791789) * -131446793);
			} else if (opcode == 2) {
				// value is read and discarded
				reader.getUnsignedByte((short) -7307);
			} else if (3 == opcode) {
				this.diffuse = (reader.getIntBigEndian(1148681222) * 314904427);
				this.specular = (reader.getIntBigEndian(1269949149) * 1476464417);
				this.shadowness = (reader.getIntBigEndian(1532574257) * -507531859);
			} else if (opcode == 4) {
				this.offset = (reader.getUnsignedByte((short) -5874) * -1355526297);
				this.contrast = (reader.getIntBigEndian(1947491066) * 2010806345);
			} else if (opcode == 6) {
				this.underwaterOpacity = (reader.getUnsignedByte((short) -32326) * -1088574185);
			} else if (opcode == 8) {
				this.overwaterOpacity = 196633207;
			} else if (opcode == 9) {
				this.extrusion = -622044305;
			} else if (10 == opcode) {
				this.negated = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mb.i(" + ')');
		}
	}

	/**
	 * Precomputes derived values after decoding completes.
	 *
	 * @param garbage unused parameter
	 */
	void computeDerived(int garbage) {
		try {
			// Uses the decoded animation shifted left by three (value 5 gives index 40) to pick an
			// AngleTable entry.
			this.baseHue = -1706735825 * AngleTable.values[392210887 * this.animation << 3];
			long diffusionSquared = -1430805181 * this.diffuse;
			long specularSquared = 991900897 * this.specular;
			long shadowSquared = -1347666395 * this.shadowness;
			// saturation is the length of the (diffuse, specular, shadowness) vector. The squares
			// are summed as longs, then truncated to int.
			this.saturation = (int) Math.sqrt(diffusionSquared * diffusionSquared
					+ specularSquared * specularSquared + shadowSquared * shadowSquared) * -1811443723;
			if (1970469369 * this.contrast == 0) {
				// A zero contrast is replaced by the stored form of 1 (what opcode 4 stores for a
				// decoded 1). This keeps the divisor in the branches below nonzero.
				this.contrast = 2010806345;
			}

			// offset selects how virtualTile is derived. 0 gives a fixed value, 2 gives the
			// saturation-to-contrast ratio, and 1 gives that ratio multiplied by itself again. Any
			// other offset leaves virtualTile unchanged.
			if (-1815061417 * this.offset == 0) {
				this.virtualTile = 4424471766091509989L;
			} else if (1 == this.offset * -1815061417) {
				this.virtualTile = -988392867948998885L * (915088104 * this.saturation / (1970469369 * this.contrast));
				this.virtualTile *= this.virtualTile * 433442854252114707L;
			} else if (2 == this.offset * -1815061417) {
				this.virtualTile = -988392867948998885L * (915088104 * this.saturation / (1970469369 * this.contrast));
			}

			// The sign is flipped only after virtualTile is derived, so virtualTile always uses
			// the unnegated saturation.
			if (this.negated) {
				this.saturation *= -1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mb.t(" + ')');
		}
	}

	/**
	 * Constructs an empty instance with default field values.
	 */
	ModelData() {
		try {
			this.overwaterOpacity = 0;
			this.extrusion = 0;
			this.negated = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mb.<init>(" + ')');
		}
	}

	/**
	 * Same loop as decodeOpcodes, ending with return instead of break.
	 */
	void readOpcodes(ByteReader reader) {
		while (true) {
			int opcode = reader.getUnsignedByte((short) -17921);
			if (0 == opcode) {
				return;
			}

			this.decodeOpcode(reader, opcode, 10772570);
		}
	}

	/**
	 * Whether the Twitch library (Constants2.submitter) is initialised and must be shut down; shutdownTwitch clears it
	 * with the instance. SpatialAudioEffect.initTwitch sets it when InitialiseTTV returns 0.
	 */
	static boolean twitchActive;

	public static void shutdownTwitch(int garbage) {
		try {
			// The instance and flag are cleared only when ShutdownTTV returns 0. On any other
			// result both stay set, so a later call tries again.
			if (ModelData.twitchActive && Constants2.submitter.ShutdownTTV() == 0) {
				Constants2.submitter = null;
				ModelData.twitchActive = false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mb.s(" + ')');
		}
	}

	static final void runOnActiveComponent(ScriptFrame frame, int garbage) {
		try {
			// useSecondary chooses which slot's file and group the component op runs on.
			ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ComponentScripts.runComponentOp(target.currentFile, target.currentGroup, frame, (byte) 103);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mb.ns(" + ')');
		}
	}

	static final void pushRegionIndex(ScriptFrame frame, int garbage) {
		try {
			int packed = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// the popped value holds two 14-bit coordinates
			Entity region = ItemTable.getRegion(packed >> 14 & 0x3fff, packed & 0x3fff);
			if (region == null) {
				// Pushes -1 when no region exists at those coordinates, otherwise the region's
				// unscaled index.
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = region.index * 10944403;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mb.ahh(" + ')');
		}
	}

	static final void applyOp10(ColorTable table, ScriptFrame frame, byte garbage) {
		try {
			Mode2.resetTimer(table, 10, frame, (byte) 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mb.ke(" + ')');
		}
	}

	static void clearCaches(int garbage) {
		try {
			// Empties the handle holder and both world-map caches in one step.
			WorldMapView.handleHolder.clear((byte) -82);
			WorldMapView.smallCache.clear(1510474274);
			WorldMapView.largeCache.clear(931680018);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mb.i(" + ')');
		}
	}

	public static final int TYPE_TWO = 2;

	public int index;

	public int saturation;

	public long virtualTile;

	public static final int TYPE_TWO_ALT = 2;

	public int baseHue;

	public int offset;

	public int diffuse;

	public static final int TYPE_ZERO_ALT = 0;

	public int extrusion;

	public int contrast;

	/** Negates the computed saturation when set. */
	boolean negated;

	public int overwaterOpacity;

	public static final int FLAG_ONE = 1;

	public static final int TYPE_ZERO = 0;

	static final int STATE_ZERO = 0;

	static final int STATE_ONE = 1;

	static final int STATE_ONE_ALT = 1;

	public int underwaterOpacity;

	public int specular;

	int animation;

	public int shadowness;

	public static final int FLAG_ONE_ALT = 1;
	

	/** applyOp10 under the name the message-script op (Registry2) calls. */
	static final void handleMessage(ColorTable table, ScriptFrame frame, byte garbage) {
		applyOp10(table, frame, garbage);
	}
}
