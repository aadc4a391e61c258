/*
 * Defines six fixed input modes, each with an opcode and a flags value. It also holds static
 * helpers that drain a queue of pending sprites or run script instructions. pumpEventQueue holds
 * the lock on UrlBuilder.pendingQueue for the whole drain. The script helpers read their arguments
 * from a ScriptFrame's int stack and some push a result back.
 */
package unnamed;

import java.awt.Point;

public class InputMode implements OrdinalProvider {

	final int flags;

	public static final InputMode MODE_TWO;

	public final int opcode;

	public static final InputMode MODE_THREE;

	public static final InputMode MODE_ONE;

	public static final InputMode MODE_FIVE;

	public static final InputMode MODE_ZERO = new InputMode(2, 0);

	public static final InputMode MODE_FOUR;

	static {
		// Opcode and flags are assigned independently; MODE_ONE, for example, has opcode argument
		// 4 and flags argument 1. No two modes share either argument.
		MODE_ONE = new InputMode(4, 1);
		MODE_TWO = new InputMode(0, 2);
		MODE_THREE = new InputMode(3, 3);
		MODE_FOUR = new InputMode(5, 4);
		MODE_FIVE = new InputMode(1, 5);
	}

	@Override
	public int getValueAt(byte unused) {
		try {
			return 1885967137 * this.flags;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gr.i(" + ')');
		}
	}

	@Override
	public int getSize() {
		return 1885967137 * this.flags;
	}

	@Override
	public int getCount() {
		return 1885967137 * this.flags;
	}

	/**
	 * Both arguments are stored as products with constants. Each of the three getters returns the
	 * same product of flags and never reads opcode.
	 */
	InputMode(int opcode, int flags) {
		try {
			this.opcode = -972875525 * opcode;
			this.flags = 992981217 * flags;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gr.<init>(" + ')');
		}
	}

	public static Sprite getDefaultCache(int unused) {
		try {
			return Mixer.defaultCache;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gr.t(" + ')');
		}
	}

	static void pumpEventQueue(int unused) {
		try {
			synchronized (UrlBuilder.pendingQueue) {
				Point loc;
				// The canvas screen position is read once before draining, so every item routed in
				// this pass is shifted by the same offset.
				if (client.canvas.isShowing()) {
					loc = client.canvas.getLocationOnScreen();
				} else {
					loc = null;
				}

				while (true) {
					PooledSprite ref = (PooledSprite) UrlBuilder.pendingQueue.poll();
					if (ref == null) {
						return;
					}

					// Items are routed only when the canvas is showing and showDebug is set; in
					// any other case they fall through to recycle below.
					if (loc != null && client.canvas.isShowing() && ConfigDefinition2.showDebug) {
						ref.shiftPosition(loc, -1802162691);
						// Stack operations, and items whose shifted position is negative or
						// reaches the bounds given by pingStatus and clientHeight, skip routing.
						// They reach the continue below without being recycled.
						if (!ref.isStackOp(487084193) && ref.getX(-123894762) < ScreenSettings.pingStatus * 893721729 && ref.getY(-1196870425) < client.clientHeight * 599347441 && ref.getX(-123894762) >= 0 && ref.getY(575105996) >= 0) {

							int slot = ref.getSlot((byte) -3);
							int targetId = ref.getSlot((byte) -64);
							// A target of -1 releases the item to secondaryBuffer. Otherwise the
							// item is added there only when its slot passes isValidSlot.
							if (targetId == -1) {
								UrlBuilder.secondaryBuffer.releaseSprite(ref, (byte) -128);
								continue;
							}

							if (SlotFilter.isValidSlot(slot, -1052384767)) {
								UrlBuilder.secondaryBuffer.addSprite(ref, -2061779346);
								continue;
							}
						}

						continue;
					}

					ref.recycle((byte) -118);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gr.f(" + ')');
		}
	}

	static final void execDrawSprite(ScriptFrame scriptFrame, int unused) {
		try {
			scriptFrame.intStackSize -= 332297633;
			int x = scriptFrame.intStack[scriptFrame.intStackSize * -524809437];
			int y = scriptFrame.intStack[1 + -524809437 * scriptFrame.intStackSize];
			int value = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize + 2];
			// The three ints read above are consecutive stack slots. x and y position the spawned
			// entity, the third is its last int argument, and every other argument is fixed.
			StackOpcodes.fallbackProvider.spawnEntity(CommandType.stateLink, x, y, 255, Opcode.NONE_TYPE.getKeyFor(-2098879009), RenderMode.NONE, 0.0F, 0.0F, null, 0, 256, value, (byte) 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gr.ua(" + ')');
		}
	}

	static final void execGetFlagState(ScriptFrame scriptFrame, int unused) {
		try {
			scriptFrame.intStackSize -= -1210124010;
            int first = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize];
            int second = scriptFrame.intStack[scriptFrame.intStackSize * -524809437 + 1];
            scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = BufferedInputPump.countMatching(first, second, true, 1081716166);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gr.vd(" + ')');
		}
	}

	static final void execFormatMessage(ScriptFrame scriptFrame, int unused) {
		try {
			scriptFrame.intStackSize -= -1210124010;
            // Sends player action 5, passing the two consecutive stack ints as its arguments and
            // an empty string.
            ValueCounter.sendPlayerAction(5, scriptFrame.intStack[scriptFrame.intStackSize * -524809437], scriptFrame.intStack[-524809437 * scriptFrame.intStackSize + 1], "", -154284002);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gr.asa(" + ')');
		}
	}

	static final void execGetPlayerName(ScriptFrame scriptFrame, int unused) {
		try {
			scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.currentPlayer.getIndex((byte) 32);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gr.aqx(" + ')');
		}
	}

	static final void execSetPlayerSlot(ScriptFrame scriptFrame, byte unused) {
		try {
			Display.uiState.setSlot(Display.uiState.activeTarget, scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437], -1889038915);
			// Widgets are refreshed after the active target's slot is set from the stack value.
			Widget.refreshAll(-1968599093);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gr.aow(" + ')');
		}
	}
}
