/*
 * ZoneUpdate is a PanelAction read from a byte stream as two coordinates and replayed onto a
 * TextRenderer, and the class also holds unrelated static helpers that work on shared client
 * state. The helpers include script-stack operations, a session restore that hands off to
 * ExceptionWrapper.prepareLogin, and a per-tick animation step for an actor's movement, slot, main
 * and bonus animators. They also include a breadth-first flood fill that stamps visibility flags
 * and grows the client's flood bounds, plus entering target mode on a component and releasing the
 * current scene. Every method rethrows any RuntimeException through ExceptionWrapper.wrapException
 * with a short tag string.
 */
package unnamed;

/**
 * Holds the two values read by the constructor, and apply or applyFlagged pushes them into a
 * TextRenderer.
 */
public class ZoneUpdate implements PanelAction {

	final OpSequence opSequence;

	final int baseX;

	final int baseY;

	/**
	 * Does the same work as apply, but passes a different flag byte to setEntryFlag and wraps any
	 * failure.
	 */
	@Override
	public void applyFlagged(TextRenderer layout, byte subIndex) {
		try {
			// Sets the entry flag at (baseX, baseY) first, then looks up the entry for baseX alone
			// and asks it for its seed, whose result is discarded.
			layout.setEntryFlag(this.baseX * 1006885053, this.baseY * 1128396555, (byte) -72);
			layout.findEntry(1006885053 * this.baseX, 792945643).getSeed(1969993474);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.z(" + ')');
		}
	}

	/**
	 * Unlike applyFlagged, this has no try block, so a failure escapes unwrapped.
	 */
	@Override
	public void apply(TextRenderer layout) {
		layout.setEntryFlag(this.baseX * 1006885053, this.baseY * 1128396555, (byte) -48);
		layout.findEntry(1006885053 * this.baseX, 792945643).getSeed(1969993474);
	}

	/**
	 * Fields are read in wire order: a big-endian unsigned short for baseX, then one unsigned byte
	 * for baseY, so baseX is in 0..65535 and baseY in 0..255 before the stored scaling.
	 */
	ZoneUpdate(final OpSequence textObject, ByteReader buf) {
		try {
			this.opSequence = textObject;
			this.baseX = buf.getUnsignedShortBE(1780791789) * -1294146923;
			this.baseY = buf.getUnsignedByte((short) -9708) * -998269789;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.<init>(" + ')');
		}
	}

	/**
	 * Points StreamLoader at the game connection and, when saved session bytes exist, reloads the
	 * session id and secondary token from them. It then either rejects the session or starts a
	 * login with empty credentials.
	 */
	static boolean tryRestoreSession(int subIndex) {
		try {
			StreamLoader.serverType = 1191606002;
			StreamLoader.connection = client.gameConnection;

			// With no saved data, sessionId keeps whatever value StreamLoader already held from
			// earlier.
			if (client.savedSessionData != null) {
				ByteReader byteStream = new ByteReader(client.savedSessionData);
				StreamLoader.sessionId = byteStream.getLongSwapped(1121015684) * -8904372590687535781L;
				StreamLoader.secondaryToken = byteStream.getLongSwapped(415541798) * 7665643525419844927L;
			}

			// A negative session id counts as no usable session: static config 35 is applied and
			// false is returned without attempting login.
			if (StreamLoader.sessionId * -6151375669838894381L < 0L) {
				HashTable.applyStaticConfig(35, -1220825259);
				return false;
			} else {
				return ExceptionWrapper.prepareLogin(false, true, "", "", StreamLoader.sessionId * -6151375669838894381L);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.b(" + ')');
		}
	}

	/**
	 * Pops one int from the script's int stack and uses it as the component's new tint sequence,
	 * then may queue an event for the component.
	 */
	static final void applyScriptState(final ColorTable textObject, final ScriptContext script, ScriptFrame frame, int subIndex) {
		try {
			final int height = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// An unchanged value skips both the palette update and markVisible, so repeated calls
			// with the same value do nothing here.
			if (textObject.colorTint * 323997195 != height) {
				// -1 drops the palette reference entirely; any other value creates a SpriteState
				// on first use and sets its sequence.
				if (height != -1) {
					if (null == textObject.paletteRef) {
						textObject.paletteRef = new SpriteState();
					}
					textObject.paletteRef.setSequence(height, 1919880991);
				} else {
					textObject.paletteRef = null;
				}
				textObject.colorTint = height * 1077136803;
				TaskWrapper.markVisible(textObject, (byte) 64);
			}
			// The event is queued only when the component's baseY reads as -1 and the running
			// script is not shared.
			if (textObject.baseY * 1416782733 == -1 && !script.shared) {
				Packet.queueEvent5(textObject.baseX * 1191272663);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.df(" + ')');
		}
	}

	/**
	 * Builds a ScriptEvent from the component's sceneExtraB arguments and adds it to the client's
	 * script event queue.
	 */
	static final void queueScriptEvent(final ColorTable textObject, ScriptFrame frame, int subIndex) {
		try {
			// Refuse to nest script events too deeply.
			if (1408858583 * frame.depth >= 10) {
				throw new RuntimeException();
			} else if (textObject.sceneExtraB == null) {
				return;
			} else {
				ScriptEvent scriptEvent = new ScriptEvent();
				scriptEvent.source = textObject;
				scriptEvent.args = textObject.sceneExtraB;
				// The event's depth is computed from the frame's depth, and that depth is what the
				// check above reads.
				scriptEvent.depth = 705295097 * frame.depth - 1549631569;
				client.scriptEventQueue.enqueue(scriptEvent, 1883827573);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.rv(" + ')');
		}
	}

	/**
	 * Pops a player index from the int stack and writes that player's name into the string stack.
	 */
	static final void pushPlayerName(final ScriptFrame frame, int subIndex) {
		try {
			final int player = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];

			// The empty string covers both a missing player list and an index at or beyond
			// BaseActor.timeoutValue; only the upper bound is compared.
			if (null != client.playerListData && player < -895814337 * BaseActor.timeoutValue) {
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = client.playerListData[player].name;
			} else {
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.za(" + ')');
		}
	}

	/**
	 * Returns the low count bits of value in reverse order. For example, value 13 (1101) with
	 * count 4 gives 1, 2, 5, then 11 (1011) across the iterations. Bits above count are ignored,
	 * and count of 0 or less returns 0.
	 */
	public static int reverseBits(int value, int count, int subIndex) {
		try {
			int result = 0;

			while (count > 0) {
				result = result << 1 | value & 1;
				// The unsigned shift feeds in zeros, so with count above 32 the extra low bits of
				// the result are 0 rather than copies of the sign bit.
				value >>>= 1;
				count--;
			}

			return result;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.f(" + ')');
		}
	}

	/**
	 * Advances every animator an actor owns by one step: the movement controller, each spawn slot,
	 * the main animator and the bonus effects. Each one is cleared when its sequence completes.
	 */
	static final void updateSpawnQueues(final Actor actor, final int rollOffset) {
		try {
			final GuardedSceneHandler movementAnimationSet = actor.movementController;
			// Short-circuit order matters: advance runs only when a sequence is set, and
			// isComplete is asked only after advance returns true.
			if (movementAnimationSet.hasSequenceCheck((byte) 12) && movementAnimationSet.advance(1, -429566003) && movementAnimationSet.isComplete((byte) 0)) {
				if (movementAnimationSet.overridesMovement) {
					// On completion, an overriding movement sequence is replaced by a random id
					// from the active definition, and the flag then follows whether a sequence is
					// still set.
					movementAnimationSet.setSequenceShort(actor.getActiveDefinition((short) 615).pickRandomId((byte) 3), false, true, (short) -7946);
					movementAnimationSet.overridesMovement = movementAnimationSet.hasSequenceCheck((byte) 12);
				}
				movementAnimationSet.restartWithTag(-1751573239);
			}
			// Slots whose modelId reads as -1 are skipped; a slot that finishes or is cancelled is
			// reset with the same stored constant.
			for (int i = 0; i < actor.slots.length; i++) {
				ModelDef modelDefinition;
				if (-1 != -1096543707 * actor.slots[i].modelId) {
					final Animator spawnSequenceAnimator = actor.slots[i].animation;
					if (spawnSequenceAnimator.hasSequence()) {
						modelDefinition = (ModelDef) Registry2.modelDefs.getPooledObject(actor.slots[i].modelId * -1096543707, -1712881737);
						final CameraY animationSequence = spawnSequenceAnimator.getSequence((byte) -1);
						// The same timing test recurs below: moveCounter positive,
						// forceMoveStartCycle reached, and forceMoveEndCycle strictly before the
						// current game cycle.
						if (modelDefinition.hidden && (animationSequence.ambient * 1132070079 == 3 && actor.moveCounter * 1950822291 > 0 && actor.forceMoveStartCycle * -1057977751 <= client.gameCycle && actor.forceMoveEndCycle * -953220383 < client.gameCycle)) {
							spawnSequenceAnimator.setSequence(-1, -211703410);
							actor.slots[i].modelId = -1057470893;
							continue;
						}
						// With ambient 1 under the same test, the slot is left as is and not
						// advanced this tick.
						if (modelDefinition.hidden && (1132070079 * animationSequence.ambient == 1 && 1950822291 * actor.moveCounter > 0 && actor.forceMoveStartCycle * -1057977751 <= client.gameCycle && actor.forceMoveEndCycle * -953220383 < client.gameCycle)) {
							continue;
						}
					}
					if (spawnSequenceAnimator.advance(1, -429566003) && spawnSequenceAnimator.isComplete((byte) 0)) {
						spawnSequenceAnimator.setSequence(-1, 1138398228);
						actor.slots[i].modelId = -1057470893;
					}
				}
			}
			Animator mainAnimator = actor.animator;
			// Breaking out of this labeled block skips the advance at the end, so a cancelled or
			// held sequence does not step this tick.
			mainSequenceUpdate:
			if (mainAnimator.hasSequenceCheck((byte) 12)) {
				CameraY mainSequence = mainAnimator.getSequence((byte) -1);
				if (mainSequence.ambient * 1132070079 == 3) {
					if (actor.moveCounter * 1950822291 > 0 && actor.forceMoveStartCycle * -1057977751 <= client.gameCycle && actor.forceMoveEndCycle * -953220383 < client.gameCycle) {
						actor.partStates = null;
						mainAnimator.setSequence(-1, 1270859766);
						break mainSequenceUpdate;
					}
				} else if (1 == 1132070079 * mainSequence.ambient) {
					if (actor.moveCounter * 1950822291 > 0 && actor.forceMoveStartCycle * -1057977751 <= client.gameCycle && -953220383 * actor.forceMoveEndCycle < client.gameCycle) {
						mainAnimator.setMode(1, -2117557407);
						break mainSequenceUpdate;
					}

					mainAnimator.setMode(0, -2117557407);
				}
				// Completion also drops partStates, the same as the ambient 3 cancel.
				if (mainAnimator.advance(1, -429566003) && mainAnimator.isComplete((byte) 0)) {
					actor.partStates = null;
					mainAnimator.setSequence(-1, 845701983);
				}
			}
			// Each bonus effect first counts down its slot delay, and only once that reaches zero
			// does it advance; it is nulled when complete.
			for (int j = 0; j < actor.bonusEffects.length; j++) {
				ChildFrame action = actor.bonusEffects[j];
				if (null != action) {
					if (-655095781 * action.slot > 0) {
						action.slot -= -2012442093;
					} else if (action.advance(1, -429566003) && action.isComplete((byte) 0)) {
						actor.bonusEffects[j] = null;
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.hd(" + ')');
		}
	}

	/**
	 * Floods outward from a start tile on the current plane, marking tiles in the visibility array
	 * and stretching the flood bounds indexed by startTileZ. It returns false without changes if
	 * the start tile was already marked this pass or lacks collision bit 4, and true otherwise.
	 */
	static final boolean floodFillRenderFlags(final ScriptFrame2[][][] occlusionTiles, final int startTileZ, int startTileX, int startTileY, boolean secondaryFlag, byte subIndex) {
		try {
			final byte[][][] visitedFlags = client.world.getVisibilityFlags(-2141102810);
			// A fresh marker per tick (or 1 for the secondary pass) lets the array be reused
			// without clearing: a tile counts as visited only when it holds the current marker.
			byte visitFlag = secondaryFlag ? (byte) 1 : (byte) (client.tickCount * 1776488601 & 0xff);
			if (visitedFlags[Container2.spareCount * 436150667][startTileX][startTileY] == visitFlag) {
				return false;
			}
			final CollisionMap collisionMap = client.world.getCollisionMap(1261461044);
			if (0 == (collisionMap.flags[436150667 * Container2.spareCount][startTileX][startTileY] & 4)) {
				return false;
			}
			// Queue entries keep the tile coordinate in the low 16 bits and edge flags in the upper bits.
			int queueHead = 0;
			int queueTail = 0;
			// Tiles are marked when enqueued, not when dequeued, so each tile enters the queue at
			// most once per pass.
			client.floodQueueX[queueHead] = startTileX;
			client.floodQueueY[queueHead++] = startTileY;
			visitedFlags[Container2.spareCount * 436150667][startTileX][startTileY] = visitFlag;
			while (queueHead != queueTail) {
				int tileX = client.floodQueueX[queueTail] & 0xFFFF;
				int edgeFlagsA = client.floodQueueX[queueTail] >> 16 & 0xFF;
				int edgeFlagsB = client.floodQueueX[queueTail] >> 24 & 0xFF;
				int tileY = client.floodQueueY[queueTail] & 0xFFFF;
				int edgeFlagsC = client.floodQueueY[queueTail] >> 16 & 0xFF;
				// The queue is a ring of 4096 slots; head and tail wrap with the same mask.
				queueTail = queueTail + 1 & 0xFFF;
				boolean isWaterTile = false;
				// Tiles without collision bit 4 are still processed for the layers above, but the
				// continue further down stops them from spreading the fill.
				if (0 == (collisionMap.flags[436150667 * Container2.spareCount][tileX][tileY] & 4)) {
					isWaterTile = true;
				}
				boolean removedRenderFlag = false;
				if (occlusionTiles != null) {
					layerLoop:
					for (int currentLayer = 1 + Container2.spareCount * 436150667; currentLayer <= 3; currentLayer++) {
						if (null != occlusionTiles[currentLayer] && 0 == (collisionMap.flags[currentLayer][tileX][tileY] & 8)) {
							if (isWaterTile && occlusionTiles[currentLayer][tileX][tileY] != null) {
								if (null != occlusionTiles[currentLayer][tileX][tileY].primaryMaterial) {
									// If any edge code from the queue entry matches the tile's
									// primary or secondary material slot mask, this layer is
									// skipped and the tile stays unmarked there.
									int adjacentEdgeFlagsA = Registry.decodeSlotMask(edgeFlagsA, (short) 1029);
									if (adjacentEdgeFlagsA == occlusionTiles[currentLayer][tileX][tileY].primaryMaterial.slotMask || occlusionTiles[currentLayer][tileX][tileY].secondaryMaterial != null && occlusionTiles[currentLayer][tileX][tileY].secondaryMaterial.slotMask == adjacentEdgeFlagsA) {
										continue;
									}
									if (edgeFlagsB != 0) {
										int adjacentEdgeFlagsB = Registry.decodeSlotMask(edgeFlagsB, (short) 1029);
										if (adjacentEdgeFlagsB == occlusionTiles[currentLayer][tileX][tileY].primaryMaterial.slotMask || null != occlusionTiles[currentLayer][tileX][tileY].secondaryMaterial && adjacentEdgeFlagsB == occlusionTiles[currentLayer][tileX][tileY].secondaryMaterial.slotMask) {
											continue;
										}
									}
									if (0 != edgeFlagsC) {
										int adjacentEdgeFlagsC = Registry.decodeSlotMask(edgeFlagsC, (short) 1029);
										if (adjacentEdgeFlagsC == occlusionTiles[currentLayer][tileX][tileY].primaryMaterial.slotMask || occlusionTiles[currentLayer][tileX][tileY].secondaryMaterial != null && adjacentEdgeFlagsC == occlusionTiles[currentLayer][tileX][tileY].secondaryMaterial.slotMask) {
											continue;
										}
									}
								}
								ScriptFrame2 wall = occlusionTiles[currentLayer][tileX][tileY];
								if (wall.payloadList != null) {
									for (PooledNode obj = wall.payloadList; null != obj; obj = obj.next) {
										TileSelector loc = obj.payload;
										if (loc instanceof Interactable) {
											Interactable wallDecoration = (Interactable) loc;
											int hookType = wallDecoration.getType(-642750689);
											int hookMaterial = wallDecoration.getMaterial((byte) 100);
											// Type 21 is matched as 19, and the mask packs the
											// type in the low 6 bits with the material above it;
											// type 19 with material 2 gives 19 | 128 = 147.
											if (21 == hookType) {
												hookType = 19;
											}
											int hookMask = hookType | hookMaterial << 6;
											if (edgeFlagsA == hookMask || edgeFlagsB != 0 && edgeFlagsB == hookMask || edgeFlagsC != 0 && hookMask == edgeFlagsC) {
												continue layerLoop;
											}
										}
									}
								}
							}
							ScriptFrame2 wallDecorationLoc = occlusionTiles[currentLayer][tileX][tileY];
							if (null != wallDecorationLoc && wallDecorationLoc.payloadList != null) {
								for (PooledNode obj = wallDecorationLoc.payloadList; obj != null; obj = obj.next) {
									TileSelector loc = obj.payload;
									// Locs covering more than one tile mark their whole rectangle,
									// so later visits to those tiles see them as done.
									if (loc.maxX != loc.minX || loc.minY != loc.maxY) {
										short startX = loc.minX;
										short endX = loc.maxX;
										short startY = loc.minY;
										short endY = loc.maxY;
										// Corners are clamped into the array: on a 64-wide layer,
										// minX -2 becomes 0 and maxX 70 becomes 63.
										int fillStartX = Math.max(0, Math.min(startX, visitedFlags[currentLayer].length - 1));
										int fillStartY = Math.max(0, Math.min(startY, visitedFlags[currentLayer][0].length - 1));
										int fillEndX = Math.max(0, Math.min(endX, visitedFlags[currentLayer].length - 1));
										int fillEndY = Math.max(0, Math.min(endY, visitedFlags[currentLayer][0].length - 1));
										for (; fillStartX <= fillEndX; fillStartX++) {
											for (int fillY = fillStartY; fillY <= fillEndY; fillY++) {
												visitedFlags[currentLayer][fillStartX][fillY] = visitFlag;
											}
										}
									}
								}
							}
							visitedFlags[currentLayer][tileX][tileY] = visitFlag;
							removedRenderFlag = true;
						}
					}
				}
				if (removedRenderFlag) {
					// The height comes from the base layer one above the current plane; the
					// running maximum starts from whatever floodMaxHeight already holds.
					int localZ = client.world.getScene((byte) 59).baseLayers[1 + 436150667 * Container2.spareCount].heightAt(tileX, tileY, 1821917604);
					if (client.floodMaxHeight[startTileZ] < localZ) {
						client.floodMaxHeight[startTileZ] = localZ;
					}
					// Tile coordinates become local units of 512 per tile, so tileX 3 becomes
					// 1536.
					int localX = tileX << 9;
					int localY = tileY << 9;
					// A coordinate either lowers the minimum or, failing that, is tested against
					// the maximum, never both in one step.
					if (client.floodMinX[startTileZ] > localX) {
						client.floodMinX[startTileZ] = localX;
					} else if (client.floodMaxX[startTileZ] < localX) {
						client.floodMaxX[startTileZ] = localX;
					}
					if (client.floodMinY[startTileZ] > localY) {
						client.floodMinY[startTileZ] = localY;
					} else if (client.floodMaxY[startTileZ] < localY) {
						client.floodMaxY[startTileZ] = localY;
					}
				}
				if (isWaterTile) {
					continue;
				}
				// Neighbour order: left first, then the row above (diagonal left, up, diagonal
				// right), then right, then the row below. tileY is moved in place between these
				// groups.
				if (tileX >= 1 && visitFlag != visitedFlags[436150667 * Container2.spareCount][tileX - 1][tileY]) {
					client.floodQueueX[queueHead] = tileX - 1 | 0x120000 | 0xD3000000;
					client.floodQueueY[queueHead] = tileY | 0x130000;
					queueHead = 1 + queueHead & 0xFFF;
					visitedFlags[436150667 * Container2.spareCount][tileX - 1][tileY] = visitFlag;
				}
				tileY++;
				if (tileY < client.world.getSizeY(2125795379)) {
					// A diagonal step is queued only when both tiles it passes between, here the
					// one above and the one to the left, lack collision bit 4.
					if (tileX - 1 >= 0 && visitFlag != visitedFlags[Container2.spareCount * 436150667][tileX - 1][tileY] && 0 == (collisionMap.flags[436150667 * Container2.spareCount][tileX][tileY] & 4) && (collisionMap.flags[436150667 * Container2.spareCount][tileX - 1][tileY - 1] & 4) == 0) {
						client.floodQueueX[queueHead] = tileX - 1 | 0x120000 | 0x52000000;
						client.floodQueueY[queueHead] = tileY | 0x130000;
						queueHead = 1 + queueHead & 0xFFF;
						visitedFlags[436150667 * Container2.spareCount][tileX - 1][tileY] = visitFlag;
					}
					if (visitedFlags[436150667 * Container2.spareCount][tileX][tileY] != visitFlag) {
						client.floodQueueX[queueHead] = tileX | 0x520000 | 0x13000000;
						client.floodQueueY[queueHead] = tileY | 0x530000;
						queueHead = queueHead + 1 & 0xFFF;
						visitedFlags[436150667 * Container2.spareCount][tileX][tileY] = visitFlag;
					}
					if (1 + tileX < client.world.getSizeX(740366337) && visitedFlags[Container2.spareCount * 436150667][tileX + 1][tileY] != visitFlag && (collisionMap.flags[436150667 * Container2.spareCount][tileX][tileY] & 4) == 0 && 0 == (collisionMap.flags[436150667 * Container2.spareCount][tileX + 1][tileY - 1] & 4)) {
						client.floodQueueX[queueHead] = tileX + 1 | 0x520000 | 0x92000000;
						client.floodQueueY[queueHead] = tileY | 0x530000;
						queueHead = 1 + queueHead & 0xFFF;
						visitedFlags[436150667 * Container2.spareCount][1 + tileX][tileY] = visitFlag;
					}
				}
				// tileY returns to the tile's own row for the right neighbour, then drops one more
				// for the row below.
				tileY--;
				if (tileX + 1 < client.world.getSizeX(950640897) && visitedFlags[436150667 * Container2.spareCount][1 + tileX][tileY] != visitFlag) {
					client.floodQueueX[queueHead] = tileX + 1 | 0x920000 | 0x53000000;
					client.floodQueueY[queueHead] = tileY | 0x930000;
					queueHead = queueHead + 1 & 0xFFF;
					visitedFlags[436150667 * Container2.spareCount][1 + tileX][tileY] = visitFlag;
				}
				--tileY;
				if (tileY >= 0) {
					if (tileX - 1 >= 0 && visitedFlags[Container2.spareCount * 436150667][tileX - 1][tileY] != visitFlag && 0 == (collisionMap.flags[436150667 * Container2.spareCount][tileX][tileY] & 4) && 0 == (collisionMap.flags[Container2.spareCount * 436150667][tileX - 1][1 + tileY] & 4)) {
						client.floodQueueX[queueHead] = tileX - 1 | 0xD20000 | 0x12000000;
						client.floodQueueY[queueHead] = tileY | 0xD30000;
						queueHead = queueHead + 1 & 0xFFF;
						visitedFlags[436150667 * Container2.spareCount][tileX - 1][tileY] = visitFlag;
					}
					if (visitFlag != visitedFlags[436150667 * Container2.spareCount][tileX][tileY]) {
						client.floodQueueX[queueHead] = tileX | 0xD20000 | 0x93000000;
						client.floodQueueY[queueHead] = tileY | 0xD30000;
						queueHead = 1 + queueHead & 0xFFF;
						visitedFlags[436150667 * Container2.spareCount][tileX][tileY] = visitFlag;
					}
					if (tileX + 1 < client.world.getSizeX(1008530779)) {
						if (visitFlag != visitedFlags[436150667 * Container2.spareCount][tileX + 1][tileY] && (collisionMap.flags[Container2.spareCount * 436150667][tileX][tileY] & 4) == 0 && (collisionMap.flags[436150667 * Container2.spareCount][1 + tileX][1 + tileY] & 4) == 0) {
							client.floodQueueX[queueHead] = 1 + tileX | 0x920000 | 0xD2000000;
							client.floodQueueY[queueHead] = tileY | 0x930000;
							queueHead = 1 + queueHead & 0xFFF;
							visitedFlags[436150667 * Container2.spareCount][1 + tileX][tileY] = visitFlag;
						}
					}
				}
			}
			// Unless floodMaxHeight still equals -1000000, the result is padded by 40 in height
			// and by one tile (512 units) on each side.
			if (-1000000 != client.floodMaxHeight[startTileZ]) {
				client.floodMaxHeight[startTileZ] += 40;
				client.floodMinX[startTileZ] -= 512;
				client.floodMaxX[startTileZ] += 512;
				client.floodMaxY[startTileZ] += 512;
				client.floodMinY[startTileZ] -= 512;
			}
			// True is returned even when no layer tile was marked; false comes only from the two
			// early checks.
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.hp(" + ')');
		}
	}

	/**
	 * setActiveScene under the name SceneRegion's menu action calls it by: enters target mode on
	 * the component with its target mask and target param.
	 */
	static void beginTargeting(ColorTable component, int targetMask, int targetParam, int dummy) {
		setActiveScene(component, targetMask, targetParam, dummy);
	}

	/**
	 * Puts the client into target mode for a component, recording its position, target flags,
	 * pressed state, fade time, cursor and map colour. A null component does nothing.
	 */
	public static void setActiveScene(final ColorTable textObject, int configValue, int pressedState, int subIndex) {
		try {
			if (textObject == null) {
				return;
			} else {
				// The component's target-enter script runs through ScriptRunner.run before any of
				// the client state below is written.
				if (textObject.onTargetEnter != null) {
					ScriptEvent scriptEvent = new ScriptEvent();
					scriptEvent.source = textObject;
					scriptEvent.args = textObject.onTargetEnter;
					ScriptRunner.run(scriptEvent, 336580855);
				}
				client.activeSceneSet = true;
				client.selectionActive = client.targetMode = client.targetModeActive = client.itemSelected = true; // the target mode under its readers' names
				client.activeSceneX = textObject.baseX * 669017069;
				client.activeSceneY = 180775849 * textObject.baseY;
				client.targetWidget = client.activeSceneX; // the component and its slot, as the target packets and the clear read them (same constants)
				client.selectedItem = client.activeSceneY;
				client.targetFlags = 1507946433 * configValue;
				Widget.pressedState = pressedState * 107342269;
				client.activeSceneFadeTime = -1408480181 * textObject.fadeTime;
				ModeSelector2.pendingX = textObject.mouseOverCursor * -443999877;
				client.activeSceneMapColor = 1443872669 * textObject.mapColorA;
				TaskWrapper.markVisible(textObject, (byte) 44);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.jn(" + ')');
		}
	}

	/**
	 * Releases the current scene and clears both it and its target; when no scene is set, nothing
	 * happens.
	 */
	static void releaseConnection(int subIndex) {
		try {
			if (null != SceneManager.scene) {
				SceneManager.scene.release((byte) 30);
				SceneManager.scene = null;
				SceneManager.sceneTarget = null;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.t(" + ')');
		}
	}

	/**
	 * Pops two strings, strA being the lower slot and strB the one above it, and pushes the int
	 * that Actor.requestLogin returns for them.
	 */
	static void concatStrings(ScriptFrame frame, int subIndex) {
		try {
			String strA = (String) frame.stringStack[201286561 * (frame.objSp -= 887521474)];
			String strB = (String) frame.stringStack[frame.objSp * 201286561 + 1];
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Actor.requestLogin(strA, strB, 1888278795);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.t(" + ')');
		}
	}

	/**
	 * Falls back to AuthStage.DEFAULT while SessionManager has no stage set, without storing the
	 * fallback.
	 */
	public static AuthStage getDefaultHandler(int subIndex) {
		try {
			if (null == SessionManager.authStage) {
				return AuthStage.DEFAULT;
			} else {
				return SessionManager.authStage;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ge.o(" + ')');
		}
	}
}
