/*
 * Defines nine fixed ChannelState constants, each built from a code from 0 to 8, and three static
 * routines. renderFrame is a per-frame step: it may update the camera, binds the render buffer,
 * copies and clears the client's dirty flags, picks a cursor through a chain of fallbacks, and
 * updates sprites around the camera position. pushPaletteIndex and resetTabState are script
 * operations that each pop one int from a ScriptFrame's int stack.
 */
package unnamed;

public class ChannelState {

	public static final ChannelState KIND_THREE_Y = new ChannelState(3);

	public static final ChannelState KIND_FOUR_Y = new ChannelState(4);

	public static final ChannelState KIND_FIVE_Y = new ChannelState(5);

	static final ChannelState KIND_SIX_Y = new ChannelState(6);

	static final ChannelState KIND_ZERO_Y = new ChannelState(0);

	static final ChannelState KIND_SEVEN_Y = new ChannelState(7);

	public static final ChannelState KIND_ONE_Y = new ChannelState(1);

	static final ChannelState KIND_EIGHT_Y = new ChannelState(8);

	static final ChannelState KIND_TWO_Y = new ChannelState(2);

	/**
	 * Holds the constructor's code multiplied by a fixed constant, not the raw code.
	 */
	final int code;

	ChannelState(int code) {
		try {
			this.code = code * 1709443943;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qy.<init>(" + ')');
		}
	}

	static final void renderFrame(long cycle) {
		try {
			if (client.world.getCurrentScene((byte)12) != null) {
				// The scaled sentCount picks the camera path: 2 or 6 goes to updateCameraScroll, 5
				// to updateCamera, and any other value leaves the camera alone. The whole choice
				// is skipped when the world has no current scene.
				if (-1958058865 * LayoutConfig.sentCount != 2 && LayoutConfig.sentCount * -1958058865 != 6) {
					if (5 == -1958058865 * LayoutConfig.sentCount) {
						UiUtil.updateCamera(cycle);
					}
				} else {
					ConfigDefinition.updateCameraScroll(cycle);
				}
			}

			ConfigDefinition2.bind(FrameRenderer.renderBuffer, client.drawSeq);
			if (client.pendingRegion * 1163530439 != -1) {
				PingWorker.triggerIfReady(1163530439 * client.pendingRegion, 1314463263);
			}

			// Copies each of the first dirtyCount flags into savedFlags and then clears it. The
			// saved copy keeps this frame's state while dirtyFlags starts empty again.
			for (int i = 0; i < -1961049217 * client.dirtyCount; i++) {
				client.savedFlags[i] = client.dirtyFlags[i];
				client.dirtyFlags[i] = false;
			}

			client.currentInterface = -230810425 * client.drawSeq;
			OverlayLabel.setViewport(-1, -1, 2071023320);
			// When a region is pending, dirtyCount is zeroed only after the copy loop above has
			// already used it.
			if (-1 != client.pendingRegion * 1163530439) {
				client.dirtyCount = 0;
				ViewportHelper.clearFlags(-304275798);
			}

			FrameRenderer.renderBuffer.clearAll();
			Rect.attach(FrameRenderer.renderBuffer, 1871591797);
			// Cursor fallback: the hit-test index wins, then selectionFlags, then hoverMode. Each
			// is tried only while the result is still -1, so a hit test of -1 and a selectionFlags
			// value of 4 gives 4.
			int cursor = ModeState.hitTestIndex(-1042906754);
			if (-1 == cursor) {
				cursor = 432281521 * client.selectionFlags;
			}

			if (cursor == -1) {
				cursor = client.hoverMode * -183221451;
			}

			Widget.applyCursor(cursor, 1542421643);
			// The plane is shifted left by 8 (plane 2 gives 512), and that offset is added to both
			// camera x and z before the sprites are updated.
			int planeOffset = GameHolder.manager.plane << 8;
			Handler position = GameHolder.manager.getCameraState().position;
			Buffer.updateSprites(GameHolder.manager.level, (int)position.x + planeOffset, (int)position.z + planeOffset, client.pendingDelta * -1534125827, 1106898741);
			// pendingDelta is handed to the sprite update once and then zeroed, so each delta
			// affects only one frame.
			client.pendingDelta = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qy.ht(" + ')');
		}
	}

	static final void pushPaletteIndex(ScriptFrame frame, byte dummy) {
		try {
			// Pops the key by shrinking intStackSize and reading at the new scaled size. The push
			// below grows the stack back and writes one slot under the top, so the entry's size
			// replaces the key in the same slot.
			int key = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			DefinitionCache cache = Context2.debugLog;
			HashTable entry = cache.getEntryWithFlags(key, 316764132);
			byte callKey = -14;
			int index = entry.getSize(callKey);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = index;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qy.agg(" + ')');
		}
	}

	static final void resetTabState(ScriptFrame frame, byte dummy) {
		try {
			// The one popped value is routed into both modelA and modelB before each is reset.
			// After that the client state is updated, a draw step runs, and redraw is left false.
			int entry = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			Display.uiState.setRouteEntry(Display.uiState.modelA, entry, -1729088195);
			Display.uiState.setRouteEntry(Display.uiState.modelB, entry, -1892011215);
			Display.uiState.modelA.resetState((short)-32715);
			Display.uiState.modelB.resetState((short)-20511);
			ObjectDefinition2.updateClientState((byte)-81);
			Widget.drawStep(-426802939);
			client.redraw = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qy.aoj(" + ')');
		}
	}

}
