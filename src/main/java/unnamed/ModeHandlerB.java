/*
 * Pairs a value with a key. Identity (equals, hashCode and the matchesKey methods) depends on
 * keyValue alone, while ordering (compareTo, compareObjects, compareIndexed) depends on sortKey
 * alone, so two entries can be equal yet compare unequal. The statics hold the cache directory
 * setting, several script handlers that push one int onto ScriptFrame.intStack, and
 * checkLineOfSight. checkLineOfSight sets client.losBlocked by testing collision flag bit 4 on the
 * camera tile or along a tile line from an origin to a target. handle only calls checkLineOfSight.
 */
package unnamed;

import java.io.File;

public final class ModeHandlerB implements Comparable {

	/** The cache directory set by setCacheDirectory (it must exist), and whether one has been set. */
	static File directory;
	static boolean enabled;
	long sortKey;
	Object keyValue;
	long sequence;
	Object value;

	@Override
	public int hashCode() {
		try {
			return this.keyValue.hashCode();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pr.hashCode(" + ')');
		}
	}

	/**
	 * Returns -1, 1 or 0 by comparing both sortKeys after the same constant multiply; the byte
	 * argument is ignored.
	 */
	int compareSortKeys(ModeHandlerB other, byte unused) {
		try {
			if (4574689175181036481L * this.sortKey < other.sortKey * 4574689175181036481L) {
				return -1;
			}

			if (4574689175181036481L * this.sortKey > other.sortKey * 4574689175181036481L) {
				return 1;
			}

			return 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pr.z(" + ')');
		}
	}

	public int compareObjects(Object other) {
		return this.compareSortKeys((ModeHandlerB)other, (byte)-42);
	}

	/**
	 * Any argument that is not a ModeHandlerB, null included, raises IllegalArgumentException,
	 * which comes back wrapped, so this method never returns false for a foreign type. A null
	 * keyValue on this object throws instead of comparing.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			if (other instanceof ModeHandlerB) {
				return this.keyValue.equals(((ModeHandlerB)other).keyValue);
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pr.equals(" + ')');
		}
	}

	/**
	 * matchesKeyAlt, matchesKeyOther, matchesKeyThird and matchesKeyFourth repeat these same
	 * steps. Like this method, they lack the wrapping in equals, so their IllegalArgumentException
	 * reaches the caller unwrapped.
	 */
	public boolean matchesKey(Object other) {
		if (other instanceof ModeHandlerB) {
			return this.keyValue.equals(((ModeHandlerB)other).keyValue);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public int keyHash() {
		return this.keyValue.hashCode();
	}

	public int keyHashCode() {
		return this.keyValue.hashCode();
	}

	public boolean matchesKeyAlt(Object key) {
		if (key instanceof ModeHandlerB) {
			return this.keyValue.equals(((ModeHandlerB)key).keyValue);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public boolean matchesKeyOther(Object other) {
		if (other instanceof ModeHandlerB) {
			return this.keyValue.equals(((ModeHandlerB)other).keyValue);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public boolean matchesKeyThird(Object other) {
		if (other instanceof ModeHandlerB) {
			return this.keyValue.equals(((ModeHandlerB)other).keyValue);
		} else {
			throw new IllegalArgumentException();
		}
	}

	ModeHandlerB(Object value, Object key) {
		try {
			this.value = value;
			this.keyValue = key;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pr.<init>(" + ')');
		}
	}

	public boolean matchesKeyFourth(Object other) {
		if (other instanceof ModeHandlerB) {
			return this.keyValue.equals(((ModeHandlerB)other).keyValue);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public int compareIndexed(Object other) {
		return this.compareSortKeys((ModeHandlerB)other, (byte)-53);
	}

	@Override
	public int compareTo(Object other) {
		try {
			return this.compareSortKeys((ModeHandlerB)other, (byte)18);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pr.compareTo(" + ')');
		}
	}

	/**
	 * directory is assigned before the existence check. A missing path therefore still replaces
	 * it, while enabled keeps its previous value and the exception comes back wrapped.
	 */
	static void setCacheDirectory(File cacheDir, int flags) {
		try {
			directory = cacheDir;
			if (!directory.exists()) {
				throw new RuntimeException("");
			} else {
				enabled = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"pr.z(" + ')');
		}
	}

	static final void pushClientField(ScriptFrame stack, int unused) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = stack.contextObject.maxIndex * -2040975843;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pr.aau(" + ')');
		}
	}

	/**
	 * Pops value and then pct, and pushes value + value * pct / 100. The product is computed in
	 * long, so two ints cannot overflow it, and the sum is then cast to int. Division truncates
	 * toward zero: 200 and 15 give 230, 7 and 10 give 7, and 200 and -50 give 100.
	 */
	static final void applyPercentage(ScriptFrame stack, int unused) {
		try {
			stack.intStackSize -= -1210124010;
			long value = stack.intStack[stack.intStackSize * -524809437];
			long pct = stack.intStack[1 + stack.intStackSize * -524809437];
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = (int)(pct * value / 100L + value);
		} catch (RuntimeException exc) {
			throw ExceptionWrapper.wrapException(exc, "pr.act(" + ')');
		}
	}

	static final void pushWorldIndex(ScriptFrame stack, int unused) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.worldSettings.getWorldIndex(602447054);
		} catch (RuntimeException exc) {
			throw ExceptionWrapper.wrapException(exc, "pr.aph(" + ')');
		}
	}

	static final void pushOpenWidgetCount(ScriptFrame stack, byte unused) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 1982560065 * ScriptedAction.sequenceCounter;
		} catch (RuntimeException exc) {
			throw ExceptionWrapper.wrapException(exc, "pr.atp(" + ')');
		}
	}

	/**
	 * Clears client.losBlocked and sets it only when a flag-4 tile is found in the way. It returns
	 * early, leaving the flag false, when the spareCount product is 3 or when a target or origin
	 * falls outside the flags array.
	 */
	static final void checkLineOfSight(byte unused) {
		try {
			client.losBlocked = false;
			if (3 == 436150667 * Container2.spareCount) {
				return;
			} else {
				Handler focus = GameHolder.manager.getPlayer().position;
				CollisionMap collision = client.world.getCollisionMap(-154467707);
				// Modes 2 and 3 of LayoutConfig.sentCount, or a frameCounter product other than
				// -1, take the target-line path. Otherwise the else branch at the end tests only
				// the camera's own tile.
				if (2 == LayoutConfig.sentCount * -1958058865 || -1958058865 * LayoutConfig.sentCount == 3 || -1 != -690459357 * SceneRefresher.frameCounter) {
					LocationInfo localBase = client.world.getLocalLocation(-813298452);
					int targetX;
					int targetY;
					if (-1958058865 * LayoutConfig.sentCount == 3) {
						Handler targetPoint = ItemLookup.sceneRenderer.getAnimationDirector(58470048).getPosition(-1426105457);
						if (Float.isNaN(targetPoint.x)) {
							return;
						}

						// Positions use 512 units per tile (>> 9), so the base in tiles is shifted
						// left by 9 and subtracted to get local units. For example, x 3000 with a
						// base of 5 gives 3000 - 2560 = 440, which is tile 0.
						targetX = (int)targetPoint.x - (-304916251 * localBase.baseX << 9);
						targetY = (int)targetPoint.z - (localBase.baseY * -487893351 << 9);
						if (targetX < 0 || targetY < 0 || targetX >> 9 >= collision.flags[436150667 * Container2.spareCount].length || targetY >> 9 >= collision.flags[Container2.spareCount * 436150667][targetX >> 9].length) {
							return;
						}
					} else if (-1958058865 * LayoutConfig.sentCount == 2) {
						targetX = (int)focus.x;
						targetY = (int)focus.z;
					} else {
						targetX = -690459357 * SceneRefresher.frameCounter;
						targetY = ScrollPosition.targetY * 313857455;
					}

					// A flag-4 target tile blocks at once, before any origin is worked out.
					if (0 != (collision.flags[Container2.spareCount * 436150667][targetX >> 9][targetY >> 9] & 4)) {
						client.losBlocked = true;
						return;
					}

					int tileX;
					int tileY;
					if (3 == LayoutConfig.sentCount * -1958058865) {
						Handler originPoint = ItemLookup.sceneRenderer.getActiveController(184367250).getPlane((byte)-83);
						tileX = ((int)originPoint.x >> 9) - localBase.baseX * -304916251;
						tileY = ((int)originPoint.z >> 9) - localBase.baseY * -487893351;
						if (tileX < 0 || tileY < 0 || tileX >= collision.flags[Container2.spareCount * 436150667].length || tileY >= collision.flags[Container2.spareCount * 436150667][tileX].length) {
							return;
						}
					} else {
						// Outside mode 3 the origin is the camera position shifted down to tiles.
						tileX = CameraX.keyNumber * 874104703 >> 9;
						tileY = PlayerSync.playerTotal * -1414455579 >> 9;
					}

					int targetTileX = targetX >> 9;
					int targetTileY = targetY >> 9;
					// When the origin passes isBridgeTileChecked, no line is traced. Only the
					// CameraY.counter product against SceneLoader.getTileHeight at the camera with
					// index 3 decides.
					if (collision.isBridgeTileChecked(tileX, tileY, 142198658)) {
						int bridgeDistance = SceneLoader.getTileHeight(CameraX.keyNumber * 874104703, -1414455579 * PlayerSync.playerTotal, 3, -781166607);
						if (CameraY.counter * 539360511 >= bridgeDistance) {
							client.losBlocked = true;
						}
					} else {
						// A line is traced only when the viewPitch product is below 2560; at or
						// above it, losBlocked stays false.
						if (-1925385541 * client.viewPitch < 2560) {
							int deltaX;
							int deltaY;
							if (targetTileX > tileX) {
								deltaX = targetTileX - tileX;
							} else {
								deltaX = tileX - targetTileX;
							}

							if (targetTileY > tileY) {
								deltaY = targetTileY - tileY;
							} else {
								deltaY = tileY - targetTileY;
							}

							// A zero-length line, or a delta that reaches the world range, ends
							// the check unblocked. Outside mode 3, the tiles and the base are also
							// sent to ExceptionWrapper.reportError.
							if (0 == deltaX && 0 == deltaY || deltaX <= -client.world.getRangeX(1615179874) || deltaX >= client.world.getRangeX(1584675584) || deltaY <= -client.world.getRangeY(2125343062) || deltaY >= client.world.getRangeY(2119908998)) {
								if (LayoutConfig.sentCount * -1958058865 != 3) {
									ExceptionWrapper.reportError(tileX + TextTags.separatorComma + tileY + " " + targetTileX + TextTags.separatorComma + targetTileY + " " + -304916251 * localBase.baseX + TextTags.separatorComma + -487893351 * localBase.baseY, new RuntimeException(), 108520269);
								}

								return;
							}

							// Step along the line towards the target in 16.16 fixed point, checking the tile and its side neighbours for flag 4
							int slope;
							int accumulator;
							// Example: deltaX 4 and deltaY 1 give slope 16384. The accumulator
							// starts at 32768, which is half a tile, and reaches 65536 on the
							// second x step, so y moves once there. The two remaining steps leave
							// the accumulator at 32768, and the loop ends unblocked when tileX
							// reaches targetTileX.
							if (deltaX > deltaY) {
								slope = 65536 * deltaY / deltaX;
								accumulator = 32768;

								do {
									if (tileX == targetTileX) {
										return;
									}

									if (tileX < targetTileX) {
										++tileX;
									} else if (tileX > targetTileX) {
										--tileX;
									}

									if ((collision.flags[Container2.spareCount * 436150667][tileX][tileY] & 4) != 0) {
										client.losBlocked = true;
										return;
									}

									if (tileY + 1 < collision.flags[Container2.spareCount * 436150667][tileX].length && 0 != (collision.flags[436150667 * Container2.spareCount][tileX][1 + tileY] & 4)) {
										client.losBlocked = true;
										return;
									}

									if (tileY > 0 && (collision.flags[Container2.spareCount * 436150667][tileX][tileY - 1] & 4) != 0) {
										client.losBlocked = true;
										return;
									}

									accumulator += slope;
									if (accumulator >= 65536) {
										accumulator -= 65536;
										if (tileY < targetTileY) {
											++tileY;
											// After a minor-axis step, the tile one further along
											// that axis is also tested, bounded by the array
											// length or by zero.
											if (tileY + 1 < collision.flags[Container2.spareCount * 436150667][tileX].length && (collision.flags[436150667 * Container2.spareCount][tileX][tileY + 1] & 4) != 0) {
												client.losBlocked = true;
												return;
											}
										} else if (tileY > targetTileY) {
											--tileY;
											if (tileY > 0 && 0 != (collision.flags[436150667 * Container2.spareCount][tileX][tileY - 1] & 4)) {
												client.losBlocked = true;
												return;
											}
										}
									}
								} while (true);
							} else {
								// Mirrors the branch above with y as the major axis. Ties (deltaX
								// equal to deltaY) land here with slope 65536, so x also moves on
								// every step.
								slope = 65536 * deltaX / deltaY;
								accumulator = 32768;

								do {
									if (tileY == targetTileY) {
										return;
									}

									if (tileY < targetTileY) {
										++tileY;
									} else if (tileY > targetTileY) {
										--tileY;
									}

									if ((collision.flags[436150667 * Container2.spareCount][tileX][tileY] & 4) != 0) {
										client.losBlocked = true;
										return;
									}

									if (1 + tileX < collision.flags[436150667 * Container2.spareCount].length && (collision.flags[436150667 * Container2.spareCount][tileX + 1][tileY] & 4) != 0) {
										client.losBlocked = true;
										return;
									}

									if (tileX > 0 && (collision.flags[Container2.spareCount * 436150667][tileX - 1][tileY] & 4) != 0) {
										client.losBlocked = true;
										return;
									}

									accumulator += slope;
									if (accumulator >= 65536) {
										accumulator -= 65536;
										if (tileX < targetTileX) {
											++tileX;
											if (tileX + 1 < collision.flags[436150667 * Container2.spareCount].length && 0 != (collision.flags[Container2.spareCount * 436150667][tileX + 1][tileY] & 4)) {
												client.losBlocked = true;
												return;
											}
										} else if (tileX > targetTileX) {
											--tileX;
											if (tileX > 0 && (collision.flags[436150667 * Container2.spareCount][tileX - 1][tileY] & 4) != 0) {
												client.losBlocked = true;
												return;
											}
										}
									}
								} while (true);
							}
						}

					}
				} else {
					// Without a target, blocking needs both conditions: the camera tile height
					// minus the CameraY.counter product is below 3200, and flag bit 4 is set on
					// the camera tile.
					if (SceneLoader.getTileHeight(CameraX.keyNumber * 874104703, -1414455579 * PlayerSync.playerTotal, Container2.spareCount * 436150667, 1092237865) - CameraY.counter * 539360511 < 3200 && 0 != (collision.flags[Container2.spareCount * 436150667][874104703 * CameraX.keyNumber >> 9][-1414455579 * PlayerSync.playerTotal >> 9] & 4)) {
						client.losBlocked = true;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pr.hv(" + ')');
		}
	}

	/**
	 * Always throws; the RuntimeException is rethrown wrapped with the tag.
	 */
	static final void rejectOperation(ScriptFrame stack, int unused) {
		try {
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pr.agw(" + ')');
		}
	}

	/** The line-of-sight roof pass of animation mode 3 (thin alias of checkLineOfSight, as Opcode calls it). */
	static final void handle(byte unused) {
		checkLineOfSight(unused);
	}
}
