package unnamed;

import java.awt.Canvas;

public class SceneManager {

	static BaseRenderer scene;

	static WidgetDrawer sceneTarget;

	static PacketSink spriteQueue = new PacketSink();

	/**
	 * Tries to draw the entry's overlay from the cache; if that yields null,
	 * queues a SettingsHolder for it and marks the entry via
	 * TaskWrapper.markVisible.
	 */
	static void queueOverlay(BaseRenderer renderer, ColorTable entry) {
		// Multiplication binds tighter than |, so the decoded colour is forced to full alpha
		// 0xff000000. The same values go into the SettingsHolder below, so a deferred draw uses
		// exactly the arguments of the failed cached draw.
		if (BoostableStat.definitionCache.getCachedSprite(renderer, entry.fadeTime
				* -634445299, -1764309305 * entry.fadeStep, 1483570603
				* entry.outlineThickness, 0xff000000 | entry.shadowColor
				* -1845337289, 960139019 * entry.cullDistance,
				entry.soundLoop ? GameHolder.manager.model : null, 155303375) == null) {
			spriteQueue.linkAtTail(
					new SettingsHolder(-634445299 * entry.fadeTime,
							entry.fadeStep * -1764309305, entry.outlineThickness
									* 1483570603,
							0xff000000 | entry.shadowColor * -1845337289,
							960139019 * entry.cullDistance, entry.soundLoop),
					1975932795);
			// Runs only when the cached draw returned null, so only deferred entries get their
			// dirty flag set.
			TaskWrapper.markVisible(entry, (byte) 36);
		}
	}

	/**
	 * Dispose the scene if present. Calls `scene.cleanup((byte) 46)` then sets
	 * the `scene` and `sceneTarget` references to `null`.
	 */
	static void disposeScene() {
		// Repeated calls do nothing after the first. Both references are cleared together so
		// sceneTarget never outlives scene.
		if (null != scene) {
			scene.cleanup((byte) 46);
			scene = null;
			sceneTarget = null;
		}
	}

	/**
	 * Render queued sprite overlays. If the queue is empty, do nothing. If the
	 * render option is 0, draws each queued `SettingsHolder` directly onto the
	 * given renderer, unlinks it and then enables all overlay flags. Otherwise,
	 * lazily creates a small off-screen `scene` with its `sceneTarget` and draws
	 * each queued `SettingsHolder` through it.
	 */
	static void renderOverlays(BaseRenderer renderer) {
		// The early return on an empty queue keeps the off-screen scene from being created when
		// nothing is queued.
		if (spriteQueue.countNodes((byte) 51) == 0) {
			return;
		}
		SettingsHolder holder;
		// The option is read on every call, so a mode change takes effect on the next call. In
		// mode 0 the shared scene is never created.
		if (Display.uiState.activeToolkit.getValue(-593188057) == 0) {
			for (holder = (SettingsHolder) spriteQueue
					.pollFirst(-1656162390); null != holder; holder = (SettingsHolder) spriteQueue
					.takeNext((byte) 46)) {
				BoostableStat.definitionCache.drawSprite(renderer, renderer,
						holder.seedA * 1948899779, 952148287
								* holder.seedB, holder.seedC * 232212723,
						holder.seedD * 84423393, false, false,
						holder.seedE * -2090807325, ResourceSource.sharedLoader,
						holder.soundLoop ? GameHolder.manager.model : null,
						Actor.settings, -1941942478);
				// Each holder is unlinked once drawn, so the queue is being emptied as it is
				// walked.
				holder.unlink((byte) 8);
			}
			// Flags are re-enabled only on the direct-draw path.
			DefaultProvider.enableAllFlags((byte) -60);
		} else {
			if (scene == null) {
				// This 36×32 canvas and its scene are built once and reused until disposeScene,
				// resetScene or closeScene clears scene.
				Canvas canvas = new Canvas();
				canvas.setSize(36, 32);
				scene = WidgetType.createView(0, canvas,
						AccessChecker.sharedTable, SyncedListenerPair.loader,
						InterfaceStream.sharedState, Result.sharedFont,
						TickHelper.menuHandler, GameLoader.statusStore, 0, 1694395126);
				sceneTarget = scene.createTextDrawer(ArchiveEntry.loadArchive(
						ArchiveEntry.sourceStore, -1940262433 * FontHolder.p11Full, 0,
						-356804845), ModelKeys.loadFrames(
						RangeTable.pendingOp, -1940262433 * FontHolder.p11Full, 0), true);
			}
			for (holder = (SettingsHolder) spriteQueue
					.pollFirst(-1774286219); null != holder; holder = (SettingsHolder) spriteQueue
					.takeNext((byte) 112)) {
				BoostableStat.definitionCache
						.drawSprite(
								scene,
								renderer,
								holder.seedA * 1948899779,
								952148287 * holder.seedB,
								holder.seedC * 232212723,
								holder.seedD * 84423393,
								false,
								false,
								-2090807325 * holder.seedE,
								sceneTarget,
								holder.soundLoop ? GameHolder.manager.model : null,
								Actor.settings, -1459601008);
				holder.unlink((byte) 8);
			}
		}
	}

	/**
	 * Always throws an `Error` to prevent instantiation; a `RuntimeException`
	 * is rethrown wrapped with contextual information.
	 */
	SceneManager() throws Throwable {
		try {
			// Always throws, so no instance can exist; all members are static.
			throw new Error();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "u.<init>("
					+ ')');
		}
	}

	/**
	 * Reset the scene if present. When a non-null scene is present, calls
	 * `scene.cleanup((byte) 1)` and sets both the scene and sceneTarget references
	 * to `null`.
	 */
	static void resetScene() {
		if (null != scene) {
			// Same as disposeScene apart from the cleanup argument.
			scene.cleanup((byte) 1);
			scene = null;
			sceneTarget = null;
		}
	}

	/**
	 * Closes the current scene. If a scene is present, calls `scene.cleanup((byte)
	 * 103)` and then clears both the scene and sceneTarget fields.
	 */
	static void closeScene() {
		if (null != scene) {
			// Same as disposeScene apart from the cleanup argument.
			scene.cleanup((byte) 103);
			scene = null;
			sceneTarget = null;
		}
	}

	/**
	 * Loads the data for the given id in stages. When the id changed or no
	 * state is present, the state is reset; the data is then decoded into the
	 * registry arrays, and finally every loaded entry is checked for readiness.
	 * Returns true once all stages are complete.
	 */
	public static boolean loadArchive(int id, int unused) {
		try {
			// A different id restarts loading even part-way through, and resetState runs before
			// any new data is read.
			if (id != 1885220867 * GameRegistry.savedTimer
					|| Constants2.loadState == null) {
				ClientReset.resetState((byte) 16);
				Constants2.loadState = StateHolder.primary;
				GameRegistry.savedTimer = id * 1108474539;
			}
			if (Constants2.loadState == StateHolder.primary) {
				byte[] data = ModeHandler.stateStore
						.getData(id, (byte) 57);
				// Returns false without advancing the state, so the next call asks for the file
				// again.
				if (data == null) {
					return false;
				}
				ByteReader reader = new ByteReader(data);
				LevelKind2.readExtents(reader, 723981820);
				// The read order matches the data layout: extents, a byte-counted list of pool
				// entries, then five tables each prefixed by a smart count. Reordering the reads
				// would misread the rest.
				int count = reader.getUnsignedByte((short) -6674);
				int index;
				for (index = 0; index < count; index++) {
					GameRegistry.nodeList.add(new PoolEntry(reader),
							1865887698);
				}
				count = reader.getSmartSigned5(-1343788640);
				GameRegistry.layerTypes = new AnimFrameTable[count];
				for (index = 0; index < count; index++) {
					GameRegistry.layerTypes[index] = new AnimFrameTable(
							reader);
				}
				count = reader.getSmartSigned5(-1343788640);
				GameRegistry.sceneObjects = new ObjectSpawn2[count];
				for (index = 0; index < count; index++) {
					GameRegistry.sceneObjects[index] = new ObjectSpawn2(
							reader, index);
				}
				count = reader.getSmartSigned5(-1343788640);
				GameRegistry.widgets = new Widget[count];
				for (index = 0; index < count; index++) {
					GameRegistry.widgets[index] = new Widget(reader);
				}
				count = reader.getSmartSigned5(-1343788640);
				GameRegistry.frameSets = new AnimationFrameSet[count];
				for (index = 0; index < count; index++) {
					GameRegistry.frameSets[index] = new AnimationFrameSet(reader);
				}
				count = reader.getSmartSigned5(-1343788640);
				GameRegistry.listeners = new Component2[count];
				for (index = 0; index < count; index++) {
					GameRegistry.listeners[index] = Component2.fromStreamA(reader);
				}
				// The state advances only after every table has been decoded.
				Constants2.loadState = StateHolder.secondary;
			}
			if (StateHolder.secondary == Constants2.loadState) {
				// Every entry's check is called on each pass, even after one has failed.
				int ready = 1;
				ObjectSpawn2[] spawns = GameRegistry.sceneObjects;
				int index;
				for (index = 0; index < spawns.length; index++) {
					if (!spawns[index].hasRequirements(147831500)) {
						ready = 0;
					}
				}
				Component2[] handlers = GameRegistry.listeners;
				for (index = 0; index < handlers.length; index++) {
					if (!handlers[index].isInteractive(-1791408880)) {
						ready = 0;
					}
				}
				Widget[] widgets = GameRegistry.widgets;
				for (index = 0; index < widgets.length; index++) {
					if (!widgets[index].hasValidModelsChecked(1987077660)) {
						ready = 0;
					}
				}
				// The state stays secondary until all checks pass, so each call repeats them.
				if (ready == 0) {
					return false;
				}
				Constants2.loadState = StateHolder.tertiary;
			}
			// Once the state is tertiary and the id is unchanged, this returns true at once.
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "u.z("
					+ ')');
		}
	}

	/**
	 * Pushes the value of the saved flag option onto the script stack.
	 */
	static final void pushAccountFlag(ScriptFrame stack, int unused) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.flagOption
					.readValue(1960992582);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "u.aqp("
					+ ')');
		}
	}

	/**
	 * Invokes `BaseSprite.runAction((byte) -1)`; both parameters are ignored.
	 */
	static final void logoutClient(ScriptFrame stack, int unused) {
		try {
			BaseSprite.runAction((byte) -1);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"u.ake(" + ')');
		}
	}
}
