/*
 * Resets the client to a fresh session state and manages two reference-counted colour tables,
 * alongside a few script and scene helpers. resetClientState resets the connection, entity lists,
 * parallel slot arrays and counters in one pass, closes open sub-interfaces and builds a new
 * shared task table. acquireTables and tickTimers are meant to be paired per flag: an acquire
 * fills a null table from Palette, and the release that brings the count to zero drops it.
 * buildModelDefinition joins a definition from one cache with entries from a second cache into a
 * SceneNode2.
 */
package unnamed;

public class ClientReset2 {

	/**
	 * Error is not a RuntimeException, so the catch never runs and every construction attempt ends
	 * with that Error; only the static members are usable.
	 */
	ClientReset2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nv.<init>(" + ')');
		}
	}

	static void resetClientState(int i) {
		try {
			// gameState is kept in a multiplied form, and the Lookup state is reset as well only
			// when it decodes to 1.
			if (client.gameState * -1805158297 == 1) {
				Lookup.resetClientState(-1554206515);
			}

			client.connection.reset(-1636921437);
			ScriptDispatcher2.reset(-1834797291);
			ConfigDefinition2.showDebug = true;
			GameUtil.initSettings(-158541773);

			for (int index = 0; index < client.db.length; index++) {
				client.db[index] = null;
			}

			client.activeFlag = false;
			// Math.random() lies in [0,1), so (int)(r*100) is 0..99 and the value before encoding
			// is -50..49. The lines below follow the same pattern with their own widths: 110 gives
			// -55..54 and 30 gives -20..9.
			client.offsetX = ((int) (Math.random() * 100.0D) - 50) * 1196190021;
			client.offsetY = ((int) (Math.random() * 110.0D) - 55) * 1575729701;
			client.offsetZ = ((int) (Math.random() * 80.0D) - 40) * -77073347;
			client.minimapRotation = ((int) (Math.random() * 120.0D) - 60) * -635749041;
			client.minimapZoom = ((int) (Math.random() * 30.0D) - 20) * -571090563;
			// This value is masked instead of multiplied, which keeps it in 0..16383: a draw of -1
			// becomes 16383 and -80 becomes 16304.
			client.angleJitter = ((int) (Math.random() * 160.0D) - 80) & 16383;
			Tier.resetSettings((byte) 101);

			// All 2048 player slots are emptied; the bound is fixed and does not come from
			// client.players.length.
			for (int index = 0; index < 2048; index++) {
				client.players[index] = null;
			}

			GameHolder.manager = null;
			client.npcListSize = 0;
			client.pendingCount = 0;
			client.entityQueue.clear((byte) -34);
			client.entityList.removeAll((byte) 35);
			client.effectQueue.clear((byte) -23);
			client.effectList.removeAll((byte) -14);
			client.soundQueue.clear((byte) -37);
			// Both scene lists are replaced with new PacketSink objects instead of being cleared,
			// so nothing here alters the contents of the old lists.
			SceneLocation2.sceneList = new PacketSink();
			SceneLocation2.temporaryList = new PacketSink();
			StateHolder.tickCount = 0;
			ActorBase.counter = 0;
			RecordDef.taCounter = 0;
			Widget.tabIndex = 0;
			VolumeUsage.trackCount = 0;
			LayoutConfig.lookX = 0;
			ModeType.tickCounter = 0;
			LayoutConfig.lookZ = 0;
			StringUtil.counter = 0;
			SceneController.counter = 0;
			// The decoded pending region uses -1 for none; any other value has its flag released
			// before pendingRegion is overwritten below.
			if (-1 != 1163530439 * client.pendingRegion) {
				Setting.releaseFlag(1163530439 * client.pendingRegion, 1525673148);
			}

			// an invalid entry restarts the walk from the head of the table
			for (SubInterface current = (SubInterface) client.taskTable
					.first(-950268421); null != current; current = (SubInterface) client.taskTable
							.next(849825104)) {
				if (!current.isValid(1996976343)) {
					current = (SubInterface) client.taskTable.first(-1898065395);
					if (current == null) {
						break;
					}
				}

				// Each entry the walk reaches, including one found after a restart, is closed
				// before next moves on. The loop stops once next, or the restarted first, returns
				// null.
				StreamLoader.closeSub(current, true, false, (byte) 67);
			}

			client.pendingRegion = 1041780489;
			client.taskTable = client.openSubInterfaces = client.widgetCache = client.taskQueue = new ModelFactory2(8); // one table under four names (client.init)
			SocketConnection.initTables(-1533131457);
			client.activeTask = null;

			// The three parallel arrays are reset together so they agree for all eight slots: no
			// entry, flag false and id -1.
			for (int index = 0; index < 8; index++) {
				client.slotEntries[index] = null;
				client.slotFlags[index] = false;
				client.slotIds[index] = -1;
			}

			SceneObject2.updateRecord(-735992242);
			client.redrawRequired = true;

			for (int index = 0; index < 112; index++) {
				client.dirtyFlags[index] = true;
			}

			for (int index = 0; index < 6; index++) {
				client.slotStates[index] = new SlotState();
			}

			client.world.current(-2108663319).reset(-1189980011);
			client.layoutDirty = true;
			// One 256-entry array is shared by three fields, so a write through any one of them is
			// seen through the other two.
			short[] temp = new short[256];
			ObjectDefinition2.shadowPalette = temp;
			LocDefinition.paletteTable = temp;
			EffectDefinition.recolorTable = temp;
			ScriptHelpers.cachedLabel = FontHolder.provider
					.lookup(client.language, 1583059588);
			Display.uiState.setValue(Display.uiState.displayOption,
					Display.uiState.displayDefault.getValue((byte) 39), -1672530028);
			client.elapsedTicks = 0;
			ClientActions.resetGameState(-875907403);
			Mode2.pingRequest = null;
			Mode2.gcReportTime = 0L;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nv.ak(" + ')');
		}
	}

	public static final int CODE_1 = 1;

	/** The number of users of the shared colour table, read as {@code colorUsers * -488617131}. */
	static int colorUsers;

	/** The number of users of the shared palette, read as {@code paletteUsers * 1722808705}. */
	static int paletteUsers;

	/** The shared colour table (65536 entries by 16-bit HSL), held while colorUsers is above 0. */
	static int[] colors;

	/** The shared HSL-to-RGB palette (65536 entries), held while paletteUsers is above 0. */
	static int[] palette;

	/**
	 * The counterpart of tickTimers: each flag takes one user of the matching table, and the first
	 * user makes the table available (built once by ResourceCache.initColorTables).
	 */
	public static void acquireTables(boolean colors, boolean palette, int dummy) {
		// The boolean parameters shadow the static tables of the same names, which is why the
		// reads below use the class name. The count rises before the null check, so a user is
		// counted even when the table already exists.
		if (colors) {
			colorUsers += -1752081923;
			if (ClientReset2.colors == null) {
				ResourceCache.initColorTables(dummy);
				// ResourceCache.initColorTables runs only while the field is null, and the field
				// then refers to the Palette.bgr array itself.
				ClientReset2.colors = Palette.bgr;
			}
		}

		if (palette) {
			paletteUsers += -870693247;
			if (ClientReset2.palette == null) {
				ResourceCache.initColorTables(dummy);
				ClientReset2.palette = Palette.rgb;
			}
		}
	}

	/**
	 * Releases one user of each flagged table and drops the reference only when the decoded count
	 * is exactly 0, so the next acquireTables builds it again. Example: with two colour users, the
	 * first call leaves 1 and keeps colors; the second leaves 0 and sets it to null.
	 */
	public static void tickTimers(boolean colors, boolean palette, int i) {
		try {
			if (colors) {
				colorUsers -= -1752081923;
				if (-488617131 * colorUsers == 0) {
					ClientReset2.colors = null;
				}
			}

			if (palette) {
				paletteUsers -= -870693247;
				if (0 == paletteUsers * 1722808705) {
					ClientReset2.palette = null;
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nv.i(" + ')');
		}
	}

	public static final int CODE_2 = 2;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	public static final int CODE_6 = 6;
	public static final int CODE_7 = 7;
	public static final int CODE_8 = 8;
	public static final int CODE_9 = 9;
	public static final int CODE_10 = 10;
	public static final int CODE_11 = 11;
	public static final int CODE_13 = 13;
	public static final int CODE_14 = 14;
	public static final int CODE_15 = 15;
	public static final int CODE_16 = 16;
	public static final int CODE_17 = 17;
	public static final int CODE_19 = 19;
	public static final int CODE_20 = 20;
	public static final int CODE_21 = 21;
	public static final int CODE_22 = 22;
	public static final int CODE_23 = 23;
	public static final int CODE_24 = 24;
	public static final int CODE_25 = 25;
	public static final int CODE_26 = 26;
	public static final int CODE_27 = 27;
	public static final int CODE_28 = 28;
	public static final int CODE_29 = 29;

	/**
	 * Selects the secondary block when useSecondary is set and the primary block otherwise, then
	 * hands that block's current file and the frame to WidgetScripts.run.
	 */
	static final void executeScript(ScriptFrame frame, int i) {
		try {
			ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			WidgetScripts.run(target.currentFile, frame, 2000719987);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nv.rk(" + ')');
		}
	}

	/**
	 * Returns StateFlag.sharedLoader when it is set and NetTask.fallback while it is null.
	 */
	public static NetTask getActiveState(int i) {
		try {
			if (StateFlag.sharedLoader == null) {
				return NetTask.fallback;
			}
			return StateFlag.sharedLoader;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nv.x(" + ')');
		}
	}

	/**
	 * Looks up the definition by id in cacheOwner, fetches one AudioStreams entry from dataLoaders
	 * for each id in def.values, and builds a SceneChild from that entry's decoded fields. When
	 * def.values is null the node gets a null group array rather than an empty one. A missing
	 * entry, or one of another type, fails inside the try and leaves through ExceptionWrapper.
	 */
	public static SceneNode2 buildModelDefinition(int id, int width, int height, int depth,
			CacheOwner cacheOwner, CacheOwner dataLoaders, int i) {
		try {
			SceneChild[] groups = null;
			LocationDecoder def = (LocationDecoder) cacheOwner.get(id, 178389114);
			if (null != def.values) {
				groups = new SceneChild[def.values.length];

				for (int index = 0; index < groups.length; index++) {
					AudioStreams entry = (AudioStreams) dataLoaders.get(
							def.values[index], -354246722);
					groups[index] = new SceneChild(entry.byteValue * 541476685,
							entry.smartValue * 195087893, entry.offsetX * -1382391417,
							entry.offsetY * 1187482477, entry.offsetZ * -1808937545,
							entry.shortValue * 2103865155, entry.mediumValue * 1821688343,
							entry.flag, entry.secondOffsetX * -637725149, entry.secondOffsetY * 1733296709,
							entry.secondOffsetZ * 646645039);
				}
			}

			return new SceneNode2(def.count * -2062067911, groups,
					-447374855 * def.defaultValue, width, height, depth, def.type,
					-108220215 * def.flags);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nv.s(" + ')');
		}
	}

}
