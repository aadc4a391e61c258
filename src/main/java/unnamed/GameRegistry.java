/*
 * Saves, overrides and restores the client's view and render sizes around values read from config
 * bytes, and clears cached cutscene data; it also provides a logout send and several script stack
 * ops. readConfigA, readConfigB and readConfigC fill savedWidth and savedHeight.
 * saveAndApplySettings or applySettingsAndScale then record the current sizes and display mode
 * and, when both saved values are nonzero, force new sizes. The reset methods clear the arrays and
 * caches and restore the recorded sizes once, using settingsSaved as the shared flag that pairs
 * each save with a single restore.
 */
package unnamed;

public class GameRegistry {

	/**
	 * Records the current view size, render size and display mode, and sets settingsSaved so a
	 * later reset restores them. The override happens only when both savedWidth and savedHeight
	 * are nonzero: render size is fixed at 334, and both view dimensions get one value computed
	 * from savedWidth and savedHeight.
	 */
	public static void saveAndApplySettings() {
		savedViewWidth = client.viewWidth;
		savedViewHeight = client.viewHeight;
		ExceptionWrapper.sequenceId = client.renderWidth;
		FrameInterpolator.sharedShort = client.renderHeight;
		settingsSaved = true;
		savedDisplayMode = StackOpcodes.fallbackProvider.getMode(-322006025) * 781503025;
		if (0 != savedWidth * -2036191503 && 0 != savedHeight * 888172197) {
			client.renderWidth = 334;
			client.renderHeight = 334;
			// The nonzero check above keeps this division from dividing by zero; the result is
			// cast to short.
			client.viewHeight = client.viewWidth = (short) (1147003392 * savedWidth / (savedHeight * 888172197));
		}
	}

	/**
	 * Clears the cache and node list, drops every cutscene array and resets the saved fields to
	 * the values the static initializer sets. Sizes are restored only if a save happened, and
	 * settingsSaved is then cleared so a second reset does not restore again.
	 */
	public static void resetState() {
		cache.clearWithHandler((byte) 28);
		nodeList.clearNodes((byte) 125);
		layerTypes = null;
		sceneObjects = null;
		widgets = null;
		frameSets = null;
		listeners = null;
		savedMode = 1734088591;
		savedHeight = 0;
		savedWidth = 0;
		Constants2.loadState = null;
		savedTimer = -1108474539;
		savedDisplayMode = -781503025;
		if (settingsSaved) {
			client.viewWidth = savedViewWidth;
			client.viewHeight = savedViewHeight;
			client.renderWidth = ExceptionWrapper.sequenceId;
			client.renderHeight = FrameInterpolator.sharedShort;
			settingsSaved = false;
		}
	}

	/**
	 * Reads opcode bytes until 255. Opcode 0 reads two unsigned big-endian shorts, into
	 * savedHeight and then savedWidth; any other opcode reads nothing more, and the loop moves on
	 * to the next byte.
	 */
	static void readConfigA(ByteReader buffer) {
		while (true) {
			switch (buffer.getUnsignedByte((short) -14392)) {
				case 0:
					savedHeight = buffer.getUnsignedShortBE(1780791789) * -841365203;
					savedWidth = buffer.getUnsignedShortBE(1780791789) * 850199057;
					break;
				case 255:
					return;
			}
		}
	}

	/**
	 * Same format and result as readConfigA.
	 */
	static void readConfigB(ByteReader buffer) {
		while (true) {
			switch (buffer.getUnsignedByte((short) -31872)) {
				case 0:
					savedHeight = buffer.getUnsignedShortBE(1780791789) * -841365203;
					savedWidth = buffer.getUnsignedShortBE(1780791789) * 850199057;
					break;
				case 255:
					return;
			}
		}
	}

	/**
	 * Same steps as resetState.
	 */
	public static void resetAll() {
		cache.clearWithHandler((byte) 34);
		nodeList.clearNodes((byte) 106);
		layerTypes = null;
		sceneObjects = null;
		widgets = null;
		frameSets = null;
		listeners = null;
		savedMode = 1734088591;
		savedHeight = 0;
		savedWidth = 0;
		Constants2.loadState = null;
		savedTimer = -1108474539;
		savedDisplayMode = -781503025;
		if (settingsSaved) {
			client.viewWidth = savedViewWidth;
			client.viewHeight = savedViewHeight;
			client.renderWidth = ExceptionWrapper.sequenceId;
			client.renderHeight = FrameInterpolator.sharedShort;
			settingsSaved = false;
		}
	}

	/**
	 * Every construction throws an Error, which is not a RuntimeException and so passes the catch
	 * unwrapped; the class is used only through its statics.
	 */
	GameRegistry() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ex.<init>(" + ')');
		}
	}
	static int savedDisplayMode;

	/**
	 * Same steps as resetState.
	 */
	public static void resetAllB() {
		cache.clearWithHandler((byte) 17);
		nodeList.clearNodes((byte) 50);
		layerTypes = null;
		sceneObjects = null;
		widgets = null;
		frameSets = null;
		listeners = null;
		savedMode = 1734088591;
		savedHeight = 0;
		savedWidth = 0;
		Constants2.loadState = null;
		savedTimer = -1108474539;
		savedDisplayMode = -781503025;
		if (settingsSaved) {
			client.viewWidth = savedViewWidth;
			client.viewHeight = savedViewHeight;
			client.renderWidth = ExceptionWrapper.sequenceId;
			client.renderHeight = FrameInterpolator.sharedShort;
			settingsSaved = false;
		}
	}

	/**
	 * Same steps as resetState.
	 */
	public static void resetAllC() {
		cache.clearWithHandler((byte) 33);
		nodeList.clearNodes((byte) 85);
		layerTypes = null;
		sceneObjects = null;
		widgets = null;
		frameSets = null;
		listeners = null;
		savedMode = 1734088591;
		savedHeight = 0;
		savedWidth = 0;
		Constants2.loadState = null;
		savedTimer = -1108474539;
		savedDisplayMode = -781503025;
		if (settingsSaved) {
			client.viewWidth = savedViewWidth;
			client.viewHeight = savedViewHeight;
			client.renderWidth = ExceptionWrapper.sequenceId;
			client.renderHeight = FrameInterpolator.sharedShort;
			settingsSaved = false;
		}
	}

	/**
	 * Same format and result as readConfigA.
	 */
	static void readConfigC(ByteReader buffer) {
		while (true) {
			switch (buffer.getUnsignedByte((short) -15387)) {
				case 0:
					savedHeight = buffer.getUnsignedShortBE(1780791789) * -841365203;
					savedWidth = buffer.getUnsignedShortBE(1780791789) * 850199057;
					break;
				case 255:
					return;
			}
		}
	}

	/**
	 * Same steps as saveAndApplySettings.
	 */
	public static void applySettingsAndScale() {
		savedViewWidth = client.viewWidth;
		savedViewHeight = client.viewHeight;
		ExceptionWrapper.sequenceId = client.renderWidth;
		FrameInterpolator.sharedShort = client.renderHeight;
		settingsSaved = true;
		savedDisplayMode = StackOpcodes.fallbackProvider.getMode(-1318897968) * 781503025;
		if (0 != savedWidth * -2036191503 && 0 != savedHeight * 888172197) {
			client.renderWidth = 334;
			client.renderHeight = 334;
			client.viewHeight = client.viewWidth = (short) (1147003392 * savedWidth / (savedHeight * 888172197));
		}
	}

	/**
	 * Does nothing when the loadState checks match 2 or 1. Otherwise, unless immediate, it ticks
	 * every listener and restores the saved display mode when one was recorded. Then it resets
	 * client state and sends a LOGOUT packet whose single byte is 1 for immediate and 0 otherwise.
	 */
	public static void sendLogoutPacket(boolean immediate) {
		if (2 != client.loadState * -491296363 && -491296363 * client.loadState != 1) {
			if (!immediate) {
				if (null != listeners) {
					Component2[] listeners = GameRegistry.listeners;
					for (int i = 0; i < listeners.length; i++)
						listeners[i].onTick((byte) 127);
				}
				if (savedDisplayMode * -357806383 != -1)
					StackOpcodes.fallbackProvider.setMode(-357806383 * savedDisplayMode, 255, -2132932289);
			}
			// loadState changes and ClientReset.resetState runs before the packet is built, so the
			// reset is done by the time send is called.
			client.loadState = 580072314;
			ColorSlot.selected = null;
			client.pendingReload = false;
			// drawTile with the shield widget type runs only when the saved timer check is
			// positive.
			if (1885220867 * savedTimer > 0)
				SoundPlayer.drawTile(WidgetType.TYPE_SHIELD, 1885220867 * savedTimer, -1, -2038120827);
			ClientReset.resetState((byte) 11);
			PacketBuilder packet = PacketBuilder.createCache(PacketType.LOGOUT, client.connection.cipher, 1840593005);
			packet.buffer.putByte(immediate ? 1 : 0, -1808538034);
			client.connection.send(packet, -1797718470);
		}
	}

	static long readLongValue(int i) {
		try {
			return timer.snapshotTicks((byte) -49);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ex.u(" + ')');
		}
	}

	public static int getWebcamState(byte b) {
		try {
			return Constants2.submitter.GetWebcamState();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ex.n(" + ')');
		}
	}

	/**
	 * Takes a definition id from the second slot and an index from the top slot, replaces the
	 * second slot with dependencyIds[index] and shrinks the stack by one. A cache entry that is
	 * not a ConfigDefinition, or an out-of-range index, throws, and the exception is wrapped.
	 */
	static void loadArrayElement(ScriptFrame stack, byte b) {
		try {
			stack.intStack[stack.intStackSize * -524809437 - 2] = ((ConfigDefinition) TextRenderer.sharedCache.get(stack.intStack[(stack.intStackSize * -524809437 - 2)], -1963064296)).dependencyIds[stack.intStack[-524809437 * stack.intStackSize - 1]];
			stack.intStackSize -= 1542421643;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ex.m(" + ')');
		}
	}

	public static PacketSink nodeList = new PacketSink();
	public static ModelFactory2 cache = new ModelFactory2(32);
	static int savedHeight;
	static int savedWidth;
	/**
	 * True between a save and the next reset; it guards the restore so it runs once per save.
	 */
	static boolean settingsSaved;
	public static final LocationSource nullSink;
	static int savedMode;
	static Widget[] widgets;
	static short savedViewWidth;

	/** The saved view height, restored with savedViewWidth (written by saveAndApplySettings). */
	static int savedViewHeight;
	public static ObjectSpawn2[] sceneObjects;
	static AnimFrameTable[] layerTypes;
	public static Component2[] listeners;

	/** The cutscene's animation frame sets, read by SceneManager after widgets and cleared with the other cutscene arrays. */
	public static AnimationFrameSet[] frameSets;
	static int savedTimer;

	/**
	 * The frame timer of the game loop: CharValidator.clearCaches resets it after a long load (the
	 * world-map stages, the region switch), so the next frame interval is measured afresh, and
	 * readLongValue reads its tick count. The timer classes (SmoothTimer, FallbackTimer) are the
	 * only ones with both reset(int) and a long (byte) reader; one is made by TimeSource.create(),
	 * the factory that falls back to FallbackTimer. The game loop written here (GameShell.run) keeps
	 * its own 20 ms step and does not read it.
	 */
	static TimeSource timer = TimeSource.create();

	static {
		// These starting values match what the reset methods write, so a registry that was never
		// used and one that was reset look the same.
		savedMode = 1734088591;
		savedHeight = 0;
		savedWidth = 0;
		settingsSaved = false;
		savedDisplayMode = -781503025;
		savedTimer = -1108474539;
		nullSink = new ItemLookup();
	}

	/**
	 * Pops a definition id and pushes its scrollPosX, leaving the stack size unchanged.
	 */
	static final void pushVarpValue(ScriptFrame stack, byte arg1) {
		try {
			int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			ColorTable varp = BitMask.findCachedDefinition(id, -363437615);
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = varp.scrollPosX * 742692365;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ex.sp(" + ')');
		}
	}

	/**
	 * Pushes two values: ExpiringIntStore.counter first, then ModelBuffer.instanceCount on top.
	 */
	static final void pushVarValues(ScriptFrame stack, byte b) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = ExpiringIntStore.counter * 1234080269;
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = ModelBuffer.instanceCount * -1636945487;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ex.ahy(" + ')');
		}
	}

	/**
	 * Pushes 1 when client.sessionToken is set and 0 when it is null.
	 */
	static final void pushClientConnected(ScriptFrame stack, int i) {
		try {
			if (client.sessionToken != null)
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 1;
			else
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ex.anh(" + ')');
		}
	}
}
