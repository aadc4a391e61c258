/*
 * Holds one decoded map placement record, made of a level, a Scaling mode, a LevelKind and an
 * origin x and y, which readFrom reads from a ByteReader in that order; both ModelSource methods
 * serve EPSILON as the model. The class also carries static helpers: a power-of-two test,
 * fixed-order value tables for StateKind and ModeType, and script handlers that update a widget
 * from a popped id, reset session and world state, and change the mode option only when the value
 * differs.
 */
package unnamed;

public class MapSpawn implements ModelSource {

	public final int level;

	public final Scaling scale;

	public final LevelKind tileType;

	public final int originX;

	public final int originY;

	@Override
	public WidgetMode getModel(int i) {
		try {
			return WidgetMode.EPSILON;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mk.i(" + ')');
		}
	}

	MapSpawn(int i, Scaling scaling, LevelKind holder, int x, int y) {
		try {
			// Each int field is stored as its product with a constant, so the raw fields do not
			// equal the constructor arguments (a 0 argument stays 0).
			level = i * -1415875177;
			scale = scaling;
			tileType = holder;
			originX = x * -223834333;
			originY = y * 1957941557;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mk.<init>(" + ')');
		}
	}

	public static MapSpawn readFrom(ByteReader reader) {
		// The fields are read in a fixed order: smart level, scale byte, kind byte, then x and y
		// as signed shorts. Changing this order misreads every stored record after the first
		// field.
		int i = reader.getSmartOrMinusOne((byte) 49);
		// The byte indexes Scaling.values(), whose order is NONE, HALF, FULL, so 0 gives NONE, 1
		// HALF and 2 FULL; any byte of 3 or more throws ArrayIndexOutOfBoundsException.
		Scaling scaling = (Scaling.values()[(reader.getUnsignedByte((short) -26753))]);
		LevelKind holder = (LevelKind.allValues()[(reader.getUnsignedByte((short) 3030))]);
		int x = reader.getShortSignedB(892091842);
		int y = reader.getShortSignedB(892091842);
		return new MapSpawn(i, scaling, holder, x, y);
	}

	public static boolean isPowerOfTwo(int i, byte check) {
		try {
			// i & -i keeps only the lowest set bit, so the two are equal only when at most one bit
			// is set: 8 & -8 is 8 (true), 12 & -12 is 4 (false). Both 0 and Integer.MIN_VALUE also
			// return true.
			return i == (i & -i);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mk.t(" + ')');
		}
	}

	public static StateKind[] stateKindValues(byte i) {
		try {
			// Builds a new array on each call in this fixed order, which is not the name order
			// (FIFTH sits at index 1, NONE at 3); any code that indexes the result by position
			// depends on it.
			return (new StateKind[] { StateKind.FIRST, StateKind.FIFTH, StateKind.SECOND,
					StateKind.NONE, StateKind.THIRD, StateKind.FOURTH });
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mk.z(" + ')');
		}
	}

	static ModeType[] modeTypeValues(byte check) {
		try {
			// A fresh array per call in TYPE_A to TYPE_G order, so a caller may modify it without
			// affecting later calls.
			return (new ModeType[] { ModeType.TYPE_A, ModeType.TYPE_B, ModeType.TYPE_C,
					ModeType.TYPE_D, ModeType.TYPE_E, ModeType.TYPE_F,
					ModeType.TYPE_G });
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mk.z(" + ')');
		}
	}

	/** The mode types in table order; the same array as modeTypeValues. */
	static ModeType[] modeTypes(byte check) {
		return modeTypeValues(check);
	}

	@Override
	public WidgetMode getDefaultModel() {
		return WidgetMode.EPSILON;
	}

	static final void pushSpawnRecord(ScriptFrame frame, int i) {
		try {
			// The popped id selects the cached definition and, through its top 16 bits, the
			// ColorTable section; for example, id 0x00050003 uses section 5.
			int id = ((frame.intStack[(frame.intStackSize -= 1542421643) * -524809437]));
			ArchiveLoader.updateWidgetState(BitMask.findCachedDefinition(id,
					724648207),
					(ColorTable.sections[id >> 16]), frame, -1682733550);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mk.ig(" + ')');
		}
	}

	static void resetWorld(int i) {
		try {
			// The connection is reset first, then its read position, opcode history, packet size
			// and idle count are cleared, so the new session starts with no partly read packet.
			StreamLoader.connection.reset(1431430528);
			StreamLoader.connection.inBuffer.position = 0;
			StreamLoader.connection.opcode = null;
			StreamLoader.connection.lastOpcode = null;
			StreamLoader.connection.secondLastOpcode = null;
			StreamLoader.connection.thirdLastOpcode = null;
			StreamLoader.connection.packetSize = 0;
			StreamLoader.connection.idleCycles = 0;
			client.cycleCount = 0;
			ClientActions.resetGameState(-1064460046);
			Constants.resetCounters(265828533);
			// All 2048 player slots are emptied, while NPC actors are kept and only their
			// spawnCycle is overwritten; npcArray entries below npcListSize whose value is null
			// are skipped.
			for (int index = 0; index < 2048; index++)
				((client.players)[index]) = null;
			GameHolder.manager = null;
			for (int index = 0; index < -835969143 * client.npcListSize; index++) {
				Actor actor = ((Actor) (client.npcArray)[index].value);
				if (null != actor)
					actor.spawnCycle = 2103367937;
			}
			SceneObject2.updateRecord(2062265565);
			TimeSource.setMode(StoreAdapter.pickBufferSize(-134188917), 1163130028);
			EventDispatcher.post(3, -1927537235);
			for (int index = 0; index < 112; index++)
				((client.redrawFlags)[index]) = true;
			Result.finish(StreamLoader.connection, -658880130);
			Mode2.pingRequest = null;
			Mode2.gcReportTime = 0L;
			FrameFinisher.resetPlayerState(2122827698);
			ModelDecoder.activeDecoder.clear(1271018236);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mk.av(" + ')');
		}
	}

	static final void applyIfChanged(ScriptFrame frame, byte check) {
		try {
			int value = (frame.intStack[(frame.intStackSize -= 1542421643) * -524809437]);
			// Only a changed value triggers the write, the settings save, clearing pendingUpdate
			// and the local region copy; pushing the current value again does nothing.
			if (value != Display.uiState.modeOption
					.getValue((byte) 5)) {
				Display.uiState.setOption(Display.uiState.modeOption, value,
						-2051484543);
				Widget.saveSettings(-434830640);
				client.pendingUpdate = false;
				client.world.copyLocalRegion((byte) 114);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mk.apy(" + ')');
		}
	}

}
