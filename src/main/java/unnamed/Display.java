/*
 * Display values are fixed pairs of flags, visible and interactive, exposed as eight constants
 * whose accessors each return one of the two flags. The static routines are script operations on a
 * ScriptFrame's int and string stacks, plus a message packet writer and spawn bookkeeping.
 * addSpawnEntry finds or creates a SceneLocation2 for a plane, tile and type and marks it dirty.
 * processPendingSpawn later applies a removed or dirty spawn to the scene and clears its pending
 * state once nothing is left to apply. uiState is shared session state read by script operations.
 */
package unnamed;

public class Display {

	boolean visible;

	public static final Display KEY_I = new Display(true, false);

	public static final Display KEY_REGION = new Display(false, false);

	public static final Display KEY_DYNAMIC_FRESH = new Display(true, false);

	static final Display KEY_DYNAMIC = new Display(true, false);

	/**
	 * Only KEY_DYNAMIC_CLEARED and KEY_DYNAMIC_PERSISTENT have both flags true. KEY_REGION, KEY_M
	 * and KEY_INSTANCE have both flags false.
	 */
	static final Display KEY_DYNAMIC_CLEARED = new Display(true, true);

	static final Display KEY_DYNAMIC_PERSISTENT = new Display(true, true);

	public static final Display KEY_M = new Display(false, false);

	boolean interactive;

	public static final Display KEY_INSTANCE = new Display(false, false);

	static String cachedName;

	public static GameSession uiState;

	boolean isVisible() {
		return this.visible;
	}

	boolean isVisibleFor(int dummy) {
		try {
			return this.visible;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.z(" + ')');
		}
	}

	public boolean isInteractive(int dummy) {
		try {
			return this.interactive;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.i(" + ')');
		}
	}

	boolean isEnabled() {
		return this.visible;
	}

	Display(boolean visible, boolean interactive) {
		try {
			this.visible = visible;
			this.interactive = interactive;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.<init>(" + ')');
		}
	}

	public boolean isFocusable() {
		return this.interactive;
	}

	public boolean isSelectable() {
		return this.interactive;
	}

	public boolean isDraggable() {
		return this.interactive;
	}

	static final void pushSetting(ScriptFrame frame, int dummy) {
		try {
			int[] values = frame.intStack;
			// Pushes without popping: the stack grows by one slot and the session value is written
			// at the new top.
			int sp = (frame.intStackSize += 1542421643) * -524809437;
			Session session = ScriptEngine.engineState;
			values[sp - 1] = session.read(1917419139);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.wh(" + ')');
		}
	}

	static final void pushEquals(ScriptFrame frame, int dummy) {
		try {
			int[] intStack = frame.intStack;
			// Pops one value and pushes 1 if it equals stateHolder's current value, else 0, so the
			// stack depth ends unchanged.
			int sp = (frame.intStackSize -= 1542421643) * -524809437;
			int value = intStack[sp];
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.getCurrent(-224706479) == value ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.zj(" + ')');
		}
	}

	static final void pushLookupFlag(ScriptFrame frame, int dummy) {
		try {
			int[] stack = frame.intStack;
			int sp = (frame.intStackSize -= 1542421643) * -524809437;
			int key = stack[sp];
			ModeSlotA themes = uiState.themes;
			// The themes flag for the popped key takes the key's place on the stack.
			int flag = themes.getFlag(key, -953014431);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = flag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.auq(" + ')');
		}
	}

	static final void setBoolFromStack(ColorTable table, ScriptContext ctx, ScriptFrame frame, byte dummy) {
		try {
			int sp = (frame.intStackSize -= 1542421643) * -524809437;
			// Only exactly 1 sets clickable (the flag its first name called flatShading). Any other value, including 2 or -1, clears it.
			table.clickable = frame.intStack[sp] == 1;
			TaskWrapper.markVisible(table, (byte)102);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.er(" + ')');
		}
	}

	static boolean isSpecialCode(int code, byte dummy) {
		try {
			// True for codes 8 through 13 and for 1003. Every other code, including 7, 14 and
			// negatives, gives false.
			if (code != 9 && code != 10 && 11 != code && code != 12 && 13 != code && 1003 != code) {
				return code == 8;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.bo(" + ')');
		}
	}

	static final void sendMessageOp(ScriptFrame frame, int dummy) {
		try {
			// After the two stack sizes are lowered, name and message come from two adjacent
			// string slots. Level and value come likewise from two adjacent int slots.
			String name = (String)frame.stringStack[(frame.objSp -= 887521474) * 201286561];
			String message = (String)frame.stringStack[1 + 201286561 * frame.objSp];
			int level = frame.intStack[(frame.intStackSize -= -1210124010) * -524809437];
			int value = frame.intStack[1 + frame.intStackSize * -524809437];
			// A null message becomes empty, and a long one is cut to its first 80 characters, so a
			// 100-character message loses its last 20.
			if (message == null) {
				message = "";
			}

			if (message.length() > 80) {
				message = message.substring(0, 80);
			}

			ClientHandle handle = PacketPool.selectActiveSlot(-144494732);
			PacketBuilder packet = NetTask.createCache(PacketType.SEND_MESSAGE, handle.cipher, 1834406673);
			// The leading length covers both terminated strings plus 2.
			packet.buffer.writeValue(BitmapFont.terminatedLength(name, (byte)1) + 2 + BitmapFont.terminatedLength(message, (byte)1), -1771167448);
			packet.buffer.writeString(name, -1973255242);
			// Level goes out one lower than the script gave it, so a level of 1 is sent as 0.
			packet.buffer.writeValue(level - 1, -1291453166);
			packet.buffer.writeValue(value, -1078680620);
			packet.buffer.writeString(message, -2060127785);
			handle.send(packet, -1797718470);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.afj(" + ')');
		}
	}

	static final void processPendingSpawn(SceneLocation2 spawn, boolean useDecoration, int dummy) {
		try {
			// A removed spawn is applied once modelId is negative or checkWidgetFlag accepts it,
			// and its pending state is then cleared. Otherwise it stays as it is for a later call.
			if (spawn.removed) {
				if (1570038677 * spawn.modelId < 0 || ClientStateSync.checkWidgetFlag(client.world.getObjectDefinitions((short)7706), 1570038677 * spawn.modelId, 727213445 * spawn.orientation, (byte)-97)) {
					if (!useDecoration) {
						PlayerInfo.addSound(spawn.plane * 1626751923, spawn.type * -1556409671, spawn.tileX * 2056873567, -1131906081 * spawn.tileY, spawn.modelId * 1570038677,
								spawn.secondary * -982282155, spawn.orientation * 727213445, -1, 0, (byte)0);
					} else {
						ModelDef.applyDecorationAt(spawn.plane * 1626751923, spawn.type * -1556409671, 2056873567 * spawn.tileX, spawn.tileY * -1131906081, null, -288027849);
					}

					spawn.clearPending((byte)8);
				}
			} else if (spawn.dirty && 2056873567 * spawn.tileX >= 1 && spawn.tileY * -1131906081 >= 1
					&& spawn.tileX * 2056873567 <= client.world.getSizeX(849989639) - 2 && spawn.tileY * -1131906081 <= client.world.getSizeY(2143001409) - 2
					&& (spawn.startCycle * 717435093 < 0
							|| ClientStateSync.checkWidgetFlag(client.world.getObjectDefinitions((short)10617), spawn.startCycle * 717435093, spawn.endCycle * 894920871, (byte)34))) {
				// Reaching this branch needs a dirty spawn whose tile lies at least one tile
				// inside the world edge, x from 1 to sizeX-2 and the same for y. Its startCycle
				// must also be negative or accepted by checkWidgetFlag.
				if (!useDecoration) {
					PlayerInfo.addSound(spawn.plane * 1626751923, spawn.type * -1556409671, spawn.tileX * 2056873567, spawn.tileY * -1131906081, spawn

							.startCycle * 717435093, spawn.data * -90658203, spawn

							.endCycle * 894920871, -1, 0, (byte)0);
				} else {
					ModelDef.applyDecorationAt(spawn.plane * 1626751923, spawn.type * -1556409671, spawn.tileX * 2056873567, spawn.tileY * -1131906081, spawn

							.owner, 928853868);
				}

				// dirty is cleared after every applied update, but the spawn stays pending unless
				// one of the checks below matches.
				spawn.dirty = false;
				// Without decoration, the pending state is dropped when modelId and startCycle are
				// both -1. It is also dropped when modelId, secondary and orientation equal
				// startCycle, data and endCycle.
				if (!useDecoration && spawn.modelId * 1570038677 == spawn.startCycle * 717435093 && -1 == 1570038677 * spawn.modelId) {
					spawn.clearPending((byte)8);
				} else if (!useDecoration && 1570038677 * spawn.modelId == 717435093 * spawn.startCycle && -982282155 * spawn.secondary == spawn.data * -90658203 && 894920871 * spawn

						.endCycle == spawn.orientation * 727213445) {
					spawn.clearPending((byte)8);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.g(" + ')');
		}
	}

	public static void addSpawnEntry(int plane, int tileX, int tileY, int type, int startCycle, int endCycle, int data, int dummy) {
		try {
			SceneLocation2 spawn = null;

			// Linear search for an existing spawn with the same plane, tile and type. The first
			// match is reused, so repeated calls for one key update that entry rather than adding
			// another.
			for (SceneLocation2 candidate = (SceneLocation2)SceneLocation2.sceneList.first(-1681403219); candidate != null; candidate = (SceneLocation2)SceneLocation2.sceneList.next((byte)85)) {
				if (1626751923 * candidate.plane == plane && tileX == 2056873567 * candidate.tileX && candidate.tileY * -1131906081 == tileY && type == -1556409671 * candidate.type) {
					spawn = candidate;
					break;
				}
			}

			if (spawn == null) {
				spawn = new SceneLocation2();
				spawn.plane = 1105470331 * plane;
				spawn.type = -598125687 * type;
				spawn.tileX = 1192261023 * tileX;
				spawn.tileY = 1135018015 * tileY;
				// The location model loads only for tiles inside the world. An out-of-range tile
				// is still added to the list, but without a model.
				if (tileX >= 0 && tileY >= 0 && tileX < client.world.getSizeX(661567527) && tileY < client.world.getSizeY(2119186066)) {
					SceneLocation2.loadLocationModel(spawn);
				}

				SceneLocation2.sceneList.add(spawn, 1568109548);
			}

			// Every call, for a new or a reused entry, overwrites the cycles and data and marks
			// the spawn dirty and not removed, which is the state processPendingSpawn acts on.
			spawn.startCycle = startCycle * 432048253;
			spawn.endCycle = endCycle * -2105032937;
			spawn.data = -390531219 * data;
			spawn.dirty = true;
			spawn.removed = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.z(" + ')');
		}
	}

	static void queueSetting(int value, int extra, int dummy) {
		try {
			Packet entry = CacheFlusher.getCachedEntry(14, 0L);
			entry.touch(1579541476);
			// The entry is touched before these writes, and both value and extra are stored scaled
			// rather than raw.
			entry.value = value * -1160527675;
			entry.extraA = extra * -746695815;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.ay(" + ')');
		}
	}

	/** The spawn entry as Widget calls it: addSpawnEntry. */
	public static void setRegion(int plane, int tileX, int tileY, int type, int startCycle, int endCycle, int data, int dummy) {
		addSpawnEntry(plane, tileX, tileY, type, startCycle, endCycle, data, dummy);
	}


	/** The per-frame spawn step as SceneLocation2.processLocations calls it: processPendingSpawn. */
	static final void processLocation(SceneLocation2 spawn, boolean useDecoration, int dummy) {
		processPendingSpawn(spawn, useDecoration, dummy);
	}


	/** The standard-region test as ScriptHelper calls it on the load kind: isVisibleFor. */
	boolean isReady(int dummy) {
		return isVisibleFor(dummy);
	}
}
