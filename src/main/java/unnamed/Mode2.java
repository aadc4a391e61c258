/*
 * Three fixed Mode2 instances pair an ordinal with a value, and each of the three provider getters
 * returns that same value. The static methods are script ops on a ScriptFrame's int stack, a
 * reader for per-player update masks, and processGameTick, the client's per-tick update.
 * processGameTick reads up to 100 incoming frames and stops unless gameState is 3. It then answers
 * reflection and ping probes, moves the camera and scene, and steps the loadState machine. After
 * that it drains three event queues and drifts the offset and minimap values, then queues a
 * keep-alive and flushes. pingRequest and gcReportTime alternate: one probe is fetched when the
 * report time comes due, and a reply clears it and sets the next due time.
 */
package unnamed;

import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;

public class Mode2 implements OrdinalProvider {

	/** The time the scene was last advanced by the camera-mode 3 catch-up loop, read as {@code lastFrameTime * -4597395859155971177L}, written * 8213201611352415271L; 0 until the first pass. */
	static long lastFrameTime;

	/** When the next GC/fps status packet is due (30 s after the last one), read as {@code gcReportTime * -4558891797404400921L}, written * 5515499289557807319L; held nowhere else. */
	static long gcReportTime;

	/** The pending latency probe of the current world (seed -1 while unanswered, then the value sent in the ping reply); null between probes. */
	static NamedKey pingRequest;

	static int counter;
	/**
	 * Constructor arguments are (ordinal, value); the values are not in ordinal order: LOW 2,
	 * MEDIUM 0, HIGH 1.
	 */
	public static final Mode2 HIGH = new Mode2(2, 1);
	final int ordinal;
	final int value;
	public static final Mode2 MEDIUM = new Mode2(1, 0);
	public static final Mode2 LOW = new Mode2(0, 2);

	/**
	 * all, allCopy and allOrdered each build a new array in LOW, MEDIUM, HIGH order, so a caller
	 * may change the result without affecting other callers.
	 */
	public static Mode2[] all() {
		return new Mode2[]{LOW, MEDIUM, HIGH};
	}

	Mode2(int ordinal, int value) {
		this.ordinal = ordinal * -251706405;
		this.value = value * -359301537;
	}

	@Override
	public int getValueAt(byte dummy) {
		return this.value * 1854037407;
	}

	/**
	 * Each entry's update mask has one to three bytes. A second byte, shifted 8, is added when bit
	 * 2 is set, and a third, shifted 16, when bit 512 is set, which only the second byte can
	 * supply. E.g. bytes 0x02, 0x02 give 0x202, which pulls a third byte. The bytes must be
	 * consumed in this order before decodeUpdate reads the flagged blocks.
	 */
	static final void readNpcUpdates(PacketBuffer buffer, short dummy) {
		for(int index = 0; index < 669124599 * PlayerSync.pendingCount; ++index) {
			buffer.readUnsignedShort(1780791789);
			int playerIndex = PlayerSync.pendingIndices[index];
			PlayerInfo player = client.players[playerIndex];
			int mask = buffer.readUnsignedByte((short)5556);
			if((mask & 2) != 0) {
				mask += buffer.readUnsignedByte((short)-17682) << 8;
			}

			if((mask & 512) != 0) {
				mask += buffer.readUnsignedByte((short)-6475) << 16;
			}

			ByteReader2.decodeUpdate(buffer, playerIndex, player, mask, -807178268);
		}

	}

	@Override
	public int getCount() {
		return this.value * 1854037407;
	}

	public static Mode2[] allCopy(byte dummy) {
		return new Mode2[]{LOW, MEDIUM, HIGH};
	}

	public static Mode2[] allOrdered() {
		return new Mode2[]{LOW, MEDIUM, HIGH};
	}

	@Override
	public int getSize() {
		return this.value * 1854037407;
	}

	/**
	 * The first value read is the param value, the second the slot. Slots 1..10 map to indices
	 * 0..9; any other slot is consumed and ignored.
	 */
	static final void setIntVarbit(ColorTable table, ScriptContext context, ScriptFrame frame, int dummy) {
		int paramValue = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
		int slot = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
		if(slot >= 1 && slot <= 10) {
			table.setParamSlotB(slot - 1, paramValue, -222470115);
		}

	}

	/**
	 * slotIndices is created lazily, with the length of keyModifiers. A slot outside that length
	 * throws ArrayIndexOutOfBoundsException.
	 */
	static final void resetTimer(ColorTable table, int slot, ScriptFrame frame, byte dummy) {
		if(table.keyModifiers == null) {
			throw new RuntimeException();
		} else {
			if(table.slotIndices == null) {
				table.slotIndices = new int[table.keyModifiers.length];
			}

			table.slotIndices[slot] = Integer.MAX_VALUE;
		}
	}

	/**
	 * The stack size returns to its start and the definition's fontId overwrites the id at the
	 * top; a missing definition throws NullPointerException.
	 */
	static final void pushComponentField(ScriptFrame frame, int dummy) {
		ColorTable table = BitMask.findCachedDefinition(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -835409194);
		frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = table.fontId * 1513288125;
	}

	/**
	 * The option entry becomes 1 only when the read int is exactly 1, else 0. settingsDirty is
	 * cleared only after the refresh, apply and flush calls.
	 */
	static final void resetClientState(ScriptFrame frame, byte dummy) {
		Display.uiState.set(Display.uiState.option, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1 ? 1 : 0, -2075171179);
		Widget.refresh(635134262);
		PriorityLevel.apply(2093889020);
		LevelKind2.flushPending(-1778455949);
		client.settingsDirty = false;
	}

	static final void processGameTick(byte dummy) {
		// systemUpdateTimer counts down only while above 1, and each step stores the current cycle
		// in throttleTick.
		if(-1764826259 * client.systemUpdateTimer > 1) {
			client.systemUpdateTimer -= -349200795;
			client.throttleTick = 708131117 * client.cycle;
		}

		// The closed flag is reset before checkClientState so the closure is handled once, and the
		// rest of the tick is skipped.
		if(client.connection.closed) {
			client.connection.closed = false;
			LoadingTask.checkClientState(-1064401590);
			return;
		}

		if(!client.menuOpen) {
			BaseRegistry.resetPendingRequests(-512833963);
		}

		// At most 100 frames are read per tick, stopping early when readFrame returns false, so a
		// burst of input cannot hold up the tick.
		for(int count = 0; count < 100 && Transform.readFrame(client.connection, -892746184); ++count) {
			;
		}

		if(3 != client.gameState * -1805158297) {
			return;
		}

		// The byte count that writeReflectedState adds is taken from the buffer position before
		// and after it and passed to writeLengthByte.
		while(LibraryLoader.isAvailable(298053323)) {
			PacketBuilder packet = PacketBuilder.createCache(PacketType.reflectionReply, client.connection.cipher, 2013183744);
			packet.buffer.writeByte(0, -1915996262);
			int start = packet.buffer.position * 1035703165;
			DataUtil.writeReflectedState(packet.buffer, 2009700864);
			packet.buffer.writeLengthByte(packet.buffer.position * 1035703165 - start, 2049565578);
			client.connection.queuePacket(packet, -1797718470);
		}

		if(pingRequest != null) {
			// A seed of -1 means the probe is unanswered; no reply is sent until it changes.
			if(-1 != pingRequest.seed * -941631083) {
				PacketBuilder packet = PacketBuilder.createCache(PacketType.pingReply, client.connection.cipher, 1744766277);
				// A GC bean is searched for only when none is cached or the cached one is no
				// longer valid. The last valid bean found wins and resets both sample fields. Any
				// Throwable leaves gcBean as it was.
				if(ScriptOps2.gcBean == null || !ScriptOps2.gcBean.isValid()) {
					try {
						for(GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
							if(bean.isValid()) {
								ScriptOps2.gcBean = bean;
								client.gcSampleTime = 7688442012280637343L;
								client.gcCollectionTime = -4678428420028515195L;
							}
						}
					} catch (Throwable ignored) {
						;
					}
				}

				long now = client.currentTime(1499169381);
				// gcPercent stays -1 with no bean, no earlier sample or zero elapsed time.
				// Otherwise it is GC time as a percentage of wall time: 50 ms collected over 1000
				// ms gives 5.
				int gcPercent = -1;
				if(ScriptOps2.gcBean != null) {
					long collectionTime = ScriptOps2.gcBean.getCollectionTime();
					if(-1L != client.gcCollectionTime * -3859780967689280589L) {
						long collected = collectionTime - client.gcCollectionTime * -3859780967689280589L;
						long elapsed = now - client.gcSampleTime * -2889268784657732703L;
						if(0L != elapsed) {
							gcPercent = (int)(collected * 100L / elapsed);
						}
					}

					client.gcCollectionTime = collectionTime * 4678428420028515195L;
					client.gcSampleTime = now * -7688442012280637343L;
				}

				// Reply layout: the probe seed as a short, then the GC percentage and fps as one
				// byte each.
				packet.buffer.writeShort(-941631083 * pingRequest.seed, (short)8640);
				packet.buffer.writeByte(gcPercent, -1539712529);
				packet.buffer.writeByte(-1432210525 * client.fps, -1784981756);
				client.connection.queuePacket(packet, -1797718470);
				pingRequest = null;
				Mode2.gcReportTime = 5515499289557807319L * (now + 30000L);
			}
		} else if(client.currentTime(1038789448) >= -4558891797404400921L * Mode2.gcReportTime) {
			pingRequest = client.keyStore.fetch(ConfigHolder.currentEntry.host, (byte)9);
		}

		RingOutputStream.updateClientState(474773195);
		client.currentTime(114904773);
		RenderLevel level = client.canvasHandle.current(-1432043045);
		// The camera is updated only with a scene present: sentCount 4 uses updateCamera, 1 uses
		// interpolation.
		if(client.world.getScene((byte)19) != null) {
			if(-1958058865 * LayoutConfig.sentCount == 4) {
				CameraState.updateCamera((byte)2);
			} else if(-1958058865 * LayoutConfig.sentCount == 1) {
				Physics.updateCameraInterpolation(-1768518742);
			}
		}

		// A held yaw or pitch keeps its speed for this tick only; otherwise the speed halves each
		// tick (8, 4, 2, ...) toward 0.
		if(client.yawHeld) {
			client.yawHeld = false;
		} else {
			client.yawSpeed /= 2.0F;
		}

		if(client.pitchHeld) {
			client.pitchHeld = false;
		} else {
			client.pitchSpeed /= 2.0F;
		}

		if(FeatureFlags.isSet((byte)36)) {
			ScrollPosition.updateCamera(1796813791);
		} else if(3 == -1958058865 * LayoutConfig.sentCount) {
			LocationInfo base = client.world.getBase(577569914);
			// Shifting left by 9 multiplies the base tile coordinates by 512.
			int baseX = base.baseX * -304916251 << 9;
			int baseY = base.baseY * -487893351 << 9;
			// On the first pass lastFrameTime is seeded with the current time, so remaining starts
			// near 0 and little or no catch-up runs.
			if(-4597395859155971177L * lastFrameTime <= 0L) {
				lastFrameTime = client.currentTime(1011685247) * 8213201611352415271L;
			}

			float remaining = client.currentTime(-1404467032) - lastFrameTime * -4597395859155971177L;
			// step is (1000 / interval) * 1.25 ms; an interval of 50 gives 20 * 1.25 = 25.
			int step = (int)(1000 / SpawnQueue.computeInterval((short)-30269) * 1.25D);

			// advance the scene in fixed steps until it has caught up with the elapsed time
			for(; remaining > 0.0F; remaining -= (float)step) {
				// The last step can be shorter: remaining 60 with step 25 runs 25, 25, then 10.
				// updateAnimation receives the delta in seconds.
				float delta = Math.min(remaining, (float)step);
				ItemLookup.sceneRenderer.updateAnimation(delta / 1000.0F, client.world.getRenderer((byte)-77).tileHeights, client.world.getCollisionMap(-21029334), baseX, baseY, -776217587);
			}

			// Taken after the loop, so the next tick measures from the end of this catch-up.
			lastFrameTime = client.currentTime(-801157679) * 8213201611352415271L;
		}

		ScriptOps2.syncState((short)16122);
		// Re-checked after the calls above; the rest of the tick also needs state 3.
		if(-1805158297 * client.gameState != 3) {
			return;
		}

		client.world.getUpdater(-2108663319).update(client.world, 883932181);
		TextKind.processQueues(631905568);
		// idleCycles grows only while sceneFrames exceeds 10. Past 2250 the connection state is
		// checked and the tick ends.
		if(client.sceneFrames * 492078753 > 10) {
			client.connection.idleCycles += 825583317;
		}

		if(1467130493 * client.connection.idleCycles > 2250) {
			LoadingTask.checkClientState(238316580);
			return;
		}

		// With loadState 1, nearby players and messages are handled. Otherwise the input handler
		// runs first, and an event it handles resets client state and skips the load steps.
		if(client.loadState * -491296363 == 1) {
			CheckResult.updateNearbyPlayers(-641924859);
			ComponentSlot.flushPendingMessages(528268814);
		} else if(LibraryLoader.ikSolver.handler.handle(level, client.inputTarget, -587029069 * client.pendingEventCount, InputState.keyboard, -1681505976)) {
			Animator.resetClientState(false, 1935363124);
		} else {
			// State 0 moves on once the archive for rebuildTimer has loaded, submitting a request
			// keyed by KEY_M.
			if(-491296363 * client.loadState == 0 && SceneManager.loadArchive(1332056797 * client.rebuildTimer, 1757507857)) {
				client.world.submit(new PendingRequest(Display.KEY_M, null), -2107329519);
				client.loadState = 1160144628;
			}

			// State 4 (unless gameState is 5) clears the cache, records the start cycle and
			// rewinds listenerIndex for state 3.
			if(client.loadState * -491296363 == 4 && -1805158297 * client.gameState != 5) {
				GameRegistry.cache.clear((byte)58);
				client.loadState = 870108471;
				client.loadStartCycle = 1580484849 * client.clientCycle;
				client.listenerIndex = 0;
				client.loadComplete = false;
				LocationKey.restoreViewport(-2133611912);
			}

			// In state 3, listeners run in array order while their tag is at most the cycles
			// elapsed since loadStartCycle. The loop stops at the first listener not yet due and
			// resumes there next tick. It also stops if a listener changes loadState.
			if(-491296363 * client.loadState == 3) {
				int elapsed = client.clientCycle - 1094297617 * client.loadStartCycle;
				if(-763425593 * client.listenerIndex < GameRegistry.listeners.length) {
					do {
						Component2 listener = GameRegistry.listeners[client.listenerIndex * -763425593];
						if(listener.tag * 1574373905 > elapsed) {
							break;
						}

						listener.run((byte)0);
					} while(3 == -491296363 * client.loadState && (client.listenerIndex += 400291063) * -763425593 < GameRegistry.listeners.length);
				}

				if(-491296363 * client.loadState == 3) {
					// Initialized scene objects are walked only while state 3 still holds after
					// the listeners.
					for(int index = 0; index < GameRegistry.sceneObjects.length; ++index) {
						ObjectSpawn2 spawn = GameRegistry.sceneObjects[index];
						if(spawn.initialized) {
							ScriptOps2.walkActor(spawn.getActiveSprite(-2089846728), true, (byte)-78);
						}
					}
				}
			}
		}

		CycleController.updateEntities(124929893);
		DefinitionArchive.processQueue(2057327293);
		CameraX.processMessages((byte)14);
		SceneModel.update(false, 1310814698);
		Registry.updateLoadState(client.frame, AccessChecker.policy, -2125074044);
		client.pendingDelta -= 617102251;
		// crossType is cleared once crossCycle reaches 400.
		if(-1280224323 * client.crossType != 0) {
			client.crossCycle += 1594816932;
			if(1392277821 * client.crossCycle >= 400) {
				client.crossType = 0;
			}
		}

		// A cached widget is marked visible and dropped once widgetTicks reaches 15.
		if(null != WidgetOpcodes.cachedWidget) {
			client.widgetTicks += 2073929775;
			if(-137847089 * client.widgetTicks >= 15) {
				TaskWrapper.markVisible(WidgetOpcodes.cachedWidget, (byte)51);
				WidgetOpcodes.cachedWidget = null;
			}
		}

		// Hover and click state is cleared before the event queues run, so only this tick's events
		// can set hoverTarget; if none does, hoverMode resets below.
		client.hoveredEntity = null;
		client.hoverActive = false;
		client.clickActive = false;
		client.hoverTarget = null;
		ModeFlag.setViewport(null, -1, -1, (byte)-97);
		if(!client.keepTarget) {
			client.targetIndex = -1873662289;
		}

		ActorBase.clearStatic(887285053);
		client.tickCount2 += 1545760791;
		if(client.positionChanged) {
			PacketBuilder packet = PacketBuilder.createCache(PacketType.positionReport, client.connection.cipher, 2058065280);
			packet.buffer.writeInt(WidgetRenderer.targetPlane * -1544323367 << 28 | ScriptOpcodes.scriptDepth * 1879454969 << 14 | TargetTile.tileY * -191746369, (byte)121);
			client.connection.queuePacket(packet, -1797718470);
			client.positionChanged = false;
		}

		// The three queues are drained in order. An event whose source has baseY >= 0 runs only if
		// the parent still exists and holds that exact source at childSections[baseY], so events
		// from removed or replaced children are dropped.
		for(ScriptEvent event = (ScriptEvent)client.eventQueue.poll((byte)44); null != event; event = (ScriptEvent)client.eventQueue.poll((byte)44)) {
			ColorTable source = event.source;
			if(1416782733 * source.baseY >= 0) {
				ColorTable parent = BitMask.findCachedDefinition(source.parentId * -1299563319, 2069377521);
				if(null == parent || parent.childSections == null || source.baseY * 1416782733 >= parent.childSections.length || parent.childSections[1416782733 * source.baseY] != source) {
					continue;
				}
			}

			ScriptRunner.run(event, 336580855);
		}

		// Same parent check as the first queue.
		for(ScriptEvent event = (ScriptEvent)client.deferredEvents.poll((byte)-13); null != event; event = (ScriptEvent)client.deferredEvents.poll((byte)-13)) {
			ColorTable source = event.source;
			if(source.baseY * 1416782733 >= 0) {
				ColorTable parent = BitMask.findCachedDefinition(-1299563319 * source.parentId, -1294982828);
				if(null == parent || parent.childSections == null || source.baseY * 1416782733 >= parent.childSections.length || source != parent.childSections[source.baseY * 1416782733]) {
					continue;
				}
			}

			ScriptRunner.run(event, 336580855);
		}

		// Same parent check again, for the last queue.
		for(ScriptEvent event = (ScriptEvent)client.lateEvents.poll((byte)-93); event != null; event = (ScriptEvent)client.lateEvents.poll((byte)-93)) {
			ColorTable source = event.source;
			if(1416782733 * source.baseY >= 0) {
				ColorTable parent = BitMask.findCachedDefinition(-1299563319 * source.parentId, 941322769);
				if(parent == null || parent.childSections == null || 1416782733 * source.baseY >= parent.childSections.length || parent.childSections[source.baseY * 1416782733] != source) {
					continue;
				}
			}

			ScriptRunner.run(event, 336580855);
		}

		if(null == client.hoverTarget) {
			client.hoverMode = 0;
		}

		if(client.draggedComponent != null) {
			OpcodeMode.updateClientMovement(333864828);
		}

		TickTasks.run(-1829538290);
		// Needs rights above 0, keys 82 and 81 held and a nonzero wheel rotation. The plane
		// becomes the current plane minus the rotation, clamped to 0..3, so plane 1 with rotation
		// -3 gives 4, clamped to 3. The teleport targets the first path tile in world coordinates.
		if(-31537879 * client.accountRights > 0 && InputState.keyboard.isPressed(82, 2072025255) && InputState.keyboard.isPressed(81, 2072025255) && -126823803 * client.mouseWheelRotation != 0) {
			int plane = GameHolder.manager.plane - -126823803 * client.mouseWheelRotation;
			if(plane < 0) {
				plane = 0;
			} else if(plane > 3) {
				plane = 3;
			}

			LocationInfo base = client.world.getBase(672978760);
			WidgetContainer.printTeleport(plane, base.baseX * -304916251 + GameHolder.manager.pathX[0], base.baseY * -487893351 + GameHolder.manager.pathY[0], 1672621742);
		}

		for(int index = 0; index < 5; ++index) {
			++client.counters[index];
		}

		// Times out when tracking is enabled and the last activity is more than 60000 ms old;
		// update runs every tick regardless.
		if(ModelDecoder.activityTracker.enabled && ModelDecoder.activityTracker.lastActivityTime * -1080350338053801759L < client.currentTime(1209802451) - 60000L) {
			Piece.onTimeout((short)1057);
		}

		ModelDecoder.activityTracker.update(1608815424);

		// Labels older than 5 s are announced once and unlinked. Style > 0 appends countSuffix and
		// style 0 appends emptySuffix; negative styles are removed silently.
		for(TimestampedLabel label = (TimestampedLabel)client.timedLabels.first(1048069175); label != null; label = (TimestampedLabel)client.timedLabels.next((byte)-106)) {
			if(label.timeSeconds * -1101893391 < client.currentTime(-1229677199) / 1000L - 5L) {
				if(label.style > 0) {
					WeakIdentityMap.sendMessage(5, 0, "", "", "", label.label + FontHolder.countSuffix.get(client.language, 426530605), null, -1383775061);
				}

				if(label.style == 0) {
					WeakIdentityMap.sendMessage(5, 0, "", "", "", label.label + FontHolder.emptySuffix.get(client.language, -97799929), null, -692542492);
				}

				label.unlink((byte)-31);
			}
		}

		// Each time offsetTimer passes 501 it resets, and a random roll of 0..7 picks which axes
		// move by their step: bit 1 X, bit 2 Y, bit 4 Z. Roll 5 moves X and Z.
		client.offsetTimer -= 1409638267;
		if(client.offsetTimer * -1481615283 > 501) {
			client.offsetTimer = 0;
			int roll = (int)(Math.random() * 8.0D);
			if((roll & 1) == 1) {
				client.offsetX += client.offsetXStep * -188569257;
			}

			if((roll & 2) == 2) {
				client.offsetY += client.offsetYStep * -281790789;
			}

			if((roll & 4) == 4) {
				client.offsetZ += client.offsetZStep * -337028569;
			}
		}

		// At each bound the step is set to one of two constants of opposite sign: X uses -52 and
		// 55, Y uses ±55, Z uses -42 and 43.
		if(client.offsetX * -1381383795 < -52) {
			client.offsetXStep = -7542394;
		}

		if(-1381383795 * client.offsetX > 55) {
			client.offsetXStep = 7542394;
		}

		if(client.offsetY * -1386229331 < -55) {
			client.offsetYStep = -1928926914;
		}

		if(-1386229331 * client.offsetY > 55) {
			client.offsetYStep = 1928926914;
		}

		if(2039563029 * client.offsetZ < -42) {
			client.offsetZStep = 1965617403;
		}

		if(2039563029 * client.offsetZ > 43) {
			client.offsetZStep = -1965617403;
		}

		// Same drift scheme for minimapRotation and minimapZoom, driven by angleTimer passing 506.
		client.angleTimer += 164309485;
		if(-431645723 * client.angleTimer > 506) {
			client.angleTimer = 0;
			int roll = (int)(Math.random() * 8.0D);
			if((roll & 1) == 1) {
				client.minimapRotation += client.angleYawStep * 1535685935;
			}

			if((roll & 2) == 2) {
				client.minimapZoom += client.anglePitchStep * 1455506527;
			}
		}

		if(client.minimapRotation * 268286383 < -68) {
			client.angleYawStep = 1161061314;
		}

		if(client.minimapRotation * 268286383 > 64) {
			client.angleYawStep = -1161061314;
		}

		if(client.minimapZoom * 680536021 < -20) {
			client.anglePitchStep = -2047717469;
		}

		if(680536021 * client.minimapZoom > 12) {
			client.anglePitchStep = 2047717469;
		}

		client.connection.idleTicks -= 1289969711;
		// A keep-alive is queued on any tick where idleTicks exceeds 50.
		if(30021937 * client.connection.idleTicks > 50) {
			PacketBuilder packet = PacketBuilder.createCache(PacketType.keepAlive, client.connection.cipher, 1762443688);
			client.connection.queuePacket(packet, -1797718470);
		}

		if(client.saveRequested) {
			Widget.saveSettings(-2111561948);
			client.saveRequested = false;
		}

		// An IOException from flush is handled like a closed connection, through checkClientState.
		try {
			client.connection.flush(1469451535);
		} catch (IOException e) {
			LoadingTask.checkClientState(-895602423);
		}
	}

	static final void pushWorldPercent(ScriptFrame frame, int dummy) {
		int total = 0;
		int loaded = 0;
		ArchiveLoader[] sprites = PacketSender2.cachedSprites;

		for(int index = 0; index < sprites.length; ++index) {
			ArchiveLoader sprite = sprites[index];
			if(null != sprite && sprite.isReady(-830626678)) {
				total += sprite.getTotal(-1659255606);
				loaded += sprite.getLoaded(817834705);
			}
		}

		// Only ready, non-null loaders count. The result is loaded * 100 / total, truncated (30 of
		// 120 gives 25), or 0 when total is 0, which avoids dividing by zero.
		frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0 == total?0:loaded * 100 / total;
	}
}
