/*
 * Defines a fixed set of 42 labelled Registry constants (labels "1" to "43", with no "19")
 * together with shared static state and helpers that the rest of the client calls directly.
 * Several helpers are script operations on a ScriptFrame: they pop arguments from its int stack,
 * consult shared caches or client fields, and push results back. updateLoadState runs the world
 * map load as a state machine on WorldMapView.loadProgress. Each call does one stage and returns,
 * so the caller must keep calling it until the final stage is stored. startWorker launches the
 * loading render thread, and decodeSlotMask turns a packed type/slot value into a single-bit mask.
 */
package unnamed;

public class Registry {

	/** The archive GameLoader opens for this holder (SessionHolder.openStore); read by the loaders. */
	public static Buffer archive;

	/**
	 * Every constant is created once during class initialization, code14 inline and the rest in
	 * the static block, and each label is the decimal string of the number in its name.
	 */
	static final Registry code17;
	static final Registry code23;
	static final Registry code3;
	static final Registry code30;
	static final Registry code25;
	static final Registry code38;
	static final Registry code32;
	static final Registry code33;
	static final Registry code2;
	static final Registry code15;
	static final Registry code37;
	static final Registry code31;
	static final Registry code6;
	static final Registry code4;
	static final Registry code27;
	static final Registry code14 = new Registry("14", "14");
	static final Registry code8;
	static final Registry code7;
	static final Registry code42;
	public static final Registry code26;
	static final Registry code18;
	static final Registry code24;
	static final Registry code16;
	static final Registry code9;
	static final Registry code11;
	static final Registry code43;
	static final Registry code5;
	static final Registry code1;
	static final Registry code12;
	static final Registry code39;
	static final Registry code10;
	static final Registry code21;
	static final Registry code22;
	static final Registry code13;
	static final Registry code29;
	static final Registry code28;
	static final Registry code41;
	static final Registry code20;
	static final Registry code40;
	public static final Registry code36;
	static final Registry code35;
	static final Registry code34;
	/**
	 * Display string of the constant; being final, it is fixed by the constructor.
	 */
	public final String label;
	public static Buffer fileStore;
	public static TextRenderer stateHolder;

	/**
	 * Drops the channel state (stateHolder) when the game state is cleared (TextEntry.resetRegistry);
	 * the next channel join builds a new one.
	 */
	static void reset() {
		stateHolder = null;
	}

	static {
		// The creation order here has no effect on labels; code14 is the only constant already set
		// when this block runs, because its inline initializer comes earlier in the class text.
		code23 = new Registry("23", "23");
		code24 = new Registry("24", "24");
		code30 = new Registry("30", "30");
		code8 = new Registry("8", "8");
		code38 = new Registry("38", "38");
		code32 = new Registry("32", "32");
		code33 = new Registry("33", "33");
		code28 = new Registry("28", "28");
		code15 = new Registry("15", "15");
		code37 = new Registry("37", "37");
		code31 = new Registry("31", "31");
		code6 = new Registry("6", "6");
		code4 = new Registry("4", "4");
		code27 = new Registry("27", "27");
		code39 = new Registry("39", "39");
		code17 = new Registry("17", "17");
		code7 = new Registry("7", "7");
		code42 = new Registry("42", "42");
		code26 = new Registry("26", "26");
		code36 = new Registry("36", "36");
		code2 = new Registry("2", "2");
		code16 = new Registry("16", "16");
		code10 = new Registry("10", "10");
		code11 = new Registry("11", "11");
		code43 = new Registry("43", "43");
		code5 = new Registry("5", "5");
		code1 = new Registry("1", "1");
		code12 = new Registry("12", "12");
		code18 = new Registry("18", "18");
		code22 = new Registry("22", "22");
		code21 = new Registry("21", "21");
		code25 = new Registry("25", "25");
		code13 = new Registry("13", "13");
		code29 = new Registry("29", "29");
		code35 = new Registry("35", "35");
		code41 = new Registry("41", "41");
		code20 = new Registry("20", "20");
		code40 = new Registry("40", "40");
		code9 = new Registry("9", "9");
		code3 = new Registry("3", "3");
		code34 = new Registry("34", "34");
	}

	/**
	 * Builds a new array on every call, so a caller can change it without affecting others; it
	 * holds all 42 constants once each, in an order unrelated to their numbers (code3 first,
	 * code30 last).
	 */
	public static Registry[] allValues() {
		return (new Registry[] { code3, code12, code24, code5, code43, code26, code23, code22, code37, code29, code39, code6, code42, code14, code9, code21, code32, code38, code36, code1, code8, code15,
				code27, code33, code17, code41, code20, code40, code31, code11, code4, code34, code18, code16, code2, code7, code13, code10, code28, code25, code35, code30 });
	}

	/**
	 * Only label is stored. Any RuntimeException here, as in the other methods of this class, is
	 * rethrown through ExceptionWrapper.wrapException with a short context string naming the
	 * method.
	 */
	Registry(String key, String label) {
		try {
			this.label = label;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nn.<init>(" + ')');
		}
	}

	/**
	 * Uses the secondary block when frame.useSecondary is set and the primary block otherwise,
	 * then hands that block's current file and group, plus the frame itself, to
	 * Scaling.setFlagFromStack, which does the stack reading.
	 */
	static final void flushSegment(ScriptFrame frame, int dummy) {
		try {
			ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			Scaling.setFlagFromStack(block.currentFile, block.currentGroup, frame, 793050937);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nn.fr(" + ')');
		}
	}

	static final void storeClientValue(ScriptFrame frame, int dummy) {
		try {
			// intStackSize is bumped before the index is computed, so the value lands in the slot
			// this push creates; both the size and client.clientBuild are kept in scaled form and
			// read through multipliers.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1766548097 * client.clientBuild;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nn.wr(" + ')');
		}
	}

	static final void clearRenderFlag(ScriptFrame frame, int dummy) {
		try {
			// Passes false to PlayerFlagSetter.setFlag; the frame is not read.
			PlayerFlagSetter.setFlag(false, 2051950932);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nn.anf(" + ')');
		}
	}
	
	static void pushArrayLength(ScriptFrame frame, int dummy) {
		try {
			// Pops one id and looks it up in TextRenderer.sharedCache; if no definition comes
			// back, reading varpIds throws and the NullPointerException is wrapped like any other
			// RuntimeException.
			ConfigDefinition definition = (ConfigDefinition) TextRenderer.sharedCache.lookup(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -82320880);
			// Pushes the number of varp ids, and a definition whose varpIds array is null counts
			// as 0 instead of failing.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = null == definition.varpIds ? 0 : definition.varpIds.length;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nn.q(" + ')');
		}
	}

	static void startWorker(int dummy) {
		try {
			// With no current loading step there is nothing to show, so no thread is created.
			if (null == GameLoader.loadingStep) {
				return;
			}
			GameLoader.renderThread = new RenderThread();
			// The render thread gets its info (last update time, the step's active text converted
			// for client.language, the step's height and the step itself) before it is started, so
			// it never runs without it.
			GameLoader.renderThread.setInfoAt(BorderStyle.lastUpdateTime * -1234297487964665509L, GameLoader.loadingStep.activeText.convert(client.language, -258217529),
					GameLoader.loadingStep.activeText.convert(client.language, 1235461710), GameLoader.loadingStep.height * 1870304957, GameLoader.loadingStep, -1805198470);
			// The thread is kept in CameraX.clientThread, and each call that passes the null check
			// creates and starts a new one.
			CameraX.clientThread = new Thread(GameLoader.renderThread, "");
			CameraX.clientThread.start();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nn.j(" + ')');
		}
	}

	static final void updateLoadState(RenderTarget target, ConfigSource source, int dummy) {
		try {
			// Nothing happens once progress reads 100 or when no map object is selected. Each
			// stage below compares the stored loadProgress through the same multiplier, then
			// either returns early to be retried on the next call or stores a new value and
			// returns.
			if (-477658231 * WorldMapView.loadProgress != 100 && WorldMapView.selectedObject != null) {
				client.currentTime(1186073626);
				client.currentTime(1104069639);
				int i;
				int j;
				if (-477658231 * WorldMapView.loadProgress < 10) {
					// First stage: marks every tile id of the player's tile grid in both pendingOp
					// and sourceStore, then waits on the region's archive entry.
					for (i = 0; i < WorldMapView.minimapSprites.length; ++i) {
						for (j = 0; j < WorldMapView.minimapSprites[i].length; ++j) {
							RangeTable.pendingOp.setValue(WorldMapView.player.tileGrid[i][j], (byte) -6);
							ArchiveEntry.sourceStore.setValue(WorldMapView.player.tileGrid[i][j], (byte) 78);
						}
					}

					if (!MoveState.currentOp.isNamedEntryReady(WorldMapView.selectedObject.regionId, -531825971)) {
						// While the region entry is not ready, progress follows its file progress
						// divided by 10 (45 gives 4), and this stage repeats on the next call.
						WorldMapView.loadProgress = MoveState.currentOp.getFileProgress(WorldMapView.selectedObject.regionId, -165109649) / 10 * -1516510535;
						return;
					}

					WorldMapView.loadProgress = 2014763834;
				}

				if (-477658231 * WorldMapView.loadProgress == 10) {
					// Shifting right then left by 6 clears the low six bits, aligning the region
					// to 64-unit blocks, and width and height add 64 so the last block is
					// included. Example: worldX 130 gives regionX 128, and worldRight 250 gives
					// 192, so regionWidth is 192 - 128 + 64 = 128.
					WorldMapView.regionX = -1266587837 * WorldMapView.selectedObject.worldX >> 6 << 6;
					WorldMapView.regionY = WorldMapView.selectedObject.worldY * 632136621 >> 6 << 6;
					WorldMapView.regionWidth = (WorldMapView.selectedObject.worldRight * -1714345247 >> 6 << 6) - WorldMapView.regionX + 64;
					WorldMapView.regionHeight = (1350255497 * WorldMapView.selectedObject.worldBottom >> 6 << 6) - WorldMapView.regionY + 64;
					int[] point = new int[3];
					int localX = -1;
					int localY = -1;
					// The player's translation is shifted right by 9 and offset by the world base
					// before being projected into map space; localX and localY stay -1 when the
					// projection fails.
					Handler position = GameHolder.manager.currentPosition().translation;
					LocationInfo worldInfo = client.world.getWorldInfo(-298490574);
					if (WorldMapView.selectedObject.projectPoint(GameHolder.manager.level, ((int) position.x >> 9) + worldInfo.baseX * -304916251, ((int) position.z >> 9) + -487893351 * worldInfo.baseY, point,
							(byte) -77)) {
						localX = point[1] - WorldMapView.regionX;
						localY = point[2] - WorldMapView.regionY;
					}

					// If the player lies inside the region and followPlayer is off, the view is
					// placed on the player with a random offset of -5 to 4 on each axis.
					if (!WorldMapView.followPlayer && localX >= 0 && localX < WorldMapView.regionWidth && localY >= 0 && localY < WorldMapView.regionHeight) {
						int jitteredX = localX + ((int) (Math.random() * 10.0D) - 5);
						int jitteredY = localY + ((int) (Math.random() * 10.0D) - 5);
						LinkedNode.chainCount = jitteredX * 262349895;
						WorldMapView.spareCounter = 174537003 * jitteredY;
					} else if (2052601089 * WorldMapView.zoomAmount == -1 || -261613969 * WorldMapView.zoomTarget == -1) {
						WorldMapView.selectedObject.locate(WorldMapView.selectedObject.rotation * -1702385967 >> 14 & '\u3fff', -1702385967 * WorldMapView.selectedObject.rotation & '\u3fff', point, Integer.MAX_VALUE);
						LinkedNode.chainCount = 262349895 * (point[1] - WorldMapView.regionX);
						WorldMapView.spareCounter = (point[2] - WorldMapView.regionY) * 174537003;
					} else {
						// Stored zoom coordinates are used once and then cleared together with
						// followPlayer, so the next load falls back to the player or rotation
						// branch.
						WorldMapView.selectedObject.locate(WorldMapView.zoomAmount * 2052601089, WorldMapView.zoomTarget * -261613969, point, Integer.MAX_VALUE);
						if (point != null) {
							LinkedNode.chainCount = 262349895 * (point[1] - WorldMapView.regionX);
							WorldMapView.spareCounter = (point[2] - WorldMapView.regionY) * 174537003;
						}

						WorldMapView.zoomTarget = 1319630705;
						WorldMapView.zoomAmount = -1939917569;
						WorldMapView.followPlayer = false;
					}

					// Maps the object's zoom factor to a scale: 25 gives 2, 37 gives 3, 50 gives
					// 4, 75 gives 6, 100 gives 8, 200 gives 16, and any other value gives 8.
					if (25 == WorldMapView.selectedObject.zoomFactor * -1170815149) {
						WorldMapView.zoomX = 2.0F;
						WorldMapView.targetZoom = 2.0F;
					} else if (37 == -1170815149 * WorldMapView.selectedObject.zoomFactor) {
						WorldMapView.zoomX = 3.0F;
						WorldMapView.targetZoom = 3.0F;
					} else if (WorldMapView.selectedObject.zoomFactor * -1170815149 == 50) {
						WorldMapView.zoomX = 4.0F;
						WorldMapView.targetZoom = 4.0F;
					} else if (75 == -1170815149 * WorldMapView.selectedObject.zoomFactor) {
						WorldMapView.zoomX = 6.0F;
						WorldMapView.targetZoom = 6.0F;
					} else if (100 == -1170815149 * WorldMapView.selectedObject.zoomFactor) {
						WorldMapView.zoomX = 8.0F;
						WorldMapView.targetZoom = 8.0F;
					} else if (WorldMapView.selectedObject.zoomFactor * -1170815149 == 200) {
						WorldMapView.zoomX = 16.0F;
						WorldMapView.targetZoom = 16.0F;
					} else {
						WorldMapView.zoomX = 8.0F;
						WorldMapView.targetZoom = 8.0F;
					}

					// zoomShift is half the integer zoom (8.0 gives 4), and computeScale derives
					// scaleOffset from it.
					WorldMapView.zoomShift = (int) WorldMapView.targetZoom >> 1;
					WorldMapView.scaleOffset = ScriptDispatcher2.computeScale(WorldMapView.zoomShift, 675808031);
					ClientState.clampScrollValues(-1173152037);
					WorldMapView.updateView();
					ClientStateSync.sharedSyncState = new PacketSink();
					// Adds a random step of -2 to 2 to panX and clamps it to -8..8; jitterY below
					// gets the same step clamped to -16..16.
					WorldMapView.panX += (int) (Math.random() * 5.0D) - 2;
					if (WorldMapView.panX < -8) {
						WorldMapView.panX = -8;
					}

					if (WorldMapView.panX > 8) {
						WorldMapView.panX = 8;
					}

					WorldMapView.jitterY += (int) (Math.random() * 5.0D) - 2;
					if (WorldMapView.jitterY < -16) {
						WorldMapView.jitterY = -16;
					}

					if (WorldMapView.jitterY > 16) {
						WorldMapView.jitterY = 16;
					}

					// panX is cut to a multiple of 1024 (panX 7 gives 1 << 10 = 1024), and jitterY
					// is halved by an arithmetic shift, so -5 becomes -3.
					WorldMapView.panView(source, WorldMapView.panX >> 2 << 10, WorldMapView.jitterY >> 1);
					// Buffers and caches are sized for the new map before the stage advances: 1024
					// by 256, 256 by 256, then 4096 and 256 entries.
					WorldMapView.clientInstance.resetBuffer(1024, 256, (byte) -81);
					WorldMapView.iconCache.resetBuffer(256, 256, (byte) -127);
					WorldMapView.textureCache.resetCache(4096, 801861997);
					SlotInfo.defaultSlot.resetCache(256, 801861997);
					WorldMapView.loadProgress = -265439628;
					return;
				}

				if (20 == -477658231 * WorldMapView.loadProgress) {
					// When ready is set, the stage advances only once refreshTiles returns true;
					// otherwise the tiles are refreshed once between two sprite refreshes and the
					// stage advances regardless.
					if (WorldMapView.ready) {
						if (WorldMapView.refreshTiles(target, WorldMapView.panX, WorldMapView.jitterY, WorldMapView.ready)) {
							WorldMapView.loadProgress = -796318884;
						}
					} else {
						SpriteNodeFactory.refreshSprites(true, -57046175);
						WorldMapView.refreshTiles(target, WorldMapView.panX, WorldMapView.jitterY, WorldMapView.ready);
						WorldMapView.loadProgress = -796318884;
						SpriteNodeFactory.refreshSprites(true, -890513302);
						CharValidator.clearCaches(-1040216525);
					}

					return;
				}

				if (60 == WorldMapView.loadProgress * -477658231) {
					// A region with a named file waits until that entry is ready and loads its
					// meta table with client.archiveKeys; a region without one gets an empty
					// ChunkLoader(0).
					if (MoveState.currentOp.hasFileNamed(WorldMapView.selectedObject.regionId, 897449817)) {
						if (!MoveState.currentOp.isNamedEntryReady(WorldMapView.selectedObject.regionId, -531825971)) {
							return;
						}

						WorldMapView.activeMap = ArchiveLoader2.loadMetaTable(MoveState.currentOp, WorldMapView.selectedObject.regionId, client.archiveKeys, -1396287978);
					} else {
						WorldMapView.activeMap = new ChunkLoader(0);
					}

					WorldMapView.rebuild();
					WorldMapView.loadProgress = 1218444950;
					SpriteNodeFactory.refreshSprites(true, 163592579);
					CharValidator.clearCaches(-1040216525);
					return;
				}

				if (-477658231 * WorldMapView.loadProgress >= 70) {
					// Last stage: fills each missing sprite and tile cache slot of the 3 by 5
					// grid. If either still comes back null the call returns, and the next call
					// skips the slots already filled and retries this one.
					for (i = 0; i < 3; ++i) {
						for (j = 0; j < 5; ++j) {
							if (WorldMapView.minimapSprites[i][j] == null || null == WorldMapView.tileCaches[i][j]) {
								WorldMapView.minimapSprites[i][j] = (WidgetDrawer) GameLoader.resourceCache.getValue(client.graphicsRate, WorldMapView.player.tileGrid[i][j], true, true, 471109127);
								WorldMapView.tileCaches[i][j] = ModelFactory2.loadArchive(ArchiveEntry.sourceStore, WorldMapView.player.tileGrid[i][j], -370094757);
								if (null == WorldMapView.minimapSprites[i][j] || WorldMapView.tileCaches[i][j] == null) {
									return;
								}

								WorldMapView.loadProgress += 1261946226;
							}
						}
					}

					// Once all 15 slots are filled, the final progress value is stored and
					// System.gc is requested.
					WorldMapView.loadProgress = -1327198140;
					System.gc();
				}

				return;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nn.dq(" + ')');
		}
	}

	static final int decodeSlotMask(int value, short dummy) {
		try {
			// The low six bits give the type and bits 6 and 7 the slot (0 to 3). Type 18 yields 1,
			// 2, 4 or 8 by slot, types 19 and 21 yield 16, 32, 64 or 128, and every other type
			// yields 0; for example, value 146 has type 18 and slot 2, so the result is 4.
			int type = value & 63;
			int slot = value >> 6 & 3;
			if (18 == type) {
				if (slot == 0) {
					return 1;
				}

				if (1 == slot) {
					return 2;
				}

				if (slot == 2) {
					return 4;
				}

				if (slot == 3) {
					return 8;
				}
			} else if (type == 19 || 21 == type) {
				if (0 == slot) {
					return 16;
				}

				if (slot == 1) {
					return 32;
				}

				if (2 == slot) {
					return 64;
				}

				if (slot == 3) {
					return 128;
				}
			}

			return 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nn.ij(" + ')');
		}
	}
}
