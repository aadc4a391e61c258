// The display session of the game window: valid while the game canvas can be drawn on.
package unnamed;

public class Session {
	/** The session of the running window. */
	static final Session current = new Session();

	/** Whether the game canvas exists and is displayable; a window mode switch is forced when it is not. */
	boolean isValid() {
		// Null is tested first, so isDisplayable is never called before the canvas exists.
		return GameShell.canvas != null && GameShell.canvas.isDisplayable();
	}

	/**
	 * Ends the session (the server's logout and reconnect packets, an unknown packet, a decode failure, a lost
	 * connection outside the game, the session-end script op, the client reset): the game and lobby connections
	 * close and drop their queued packets (keyed with the ended session's cipher), the client's reset
	 * (ClientReset2.resetClientState), the reset the loading runs before the login screen (RegionMatcher.logoutToLobby,
	 * step 15), the start's cutscene state (loadState 0, the logout's gate, GameRegistry.sendLogoutPacket; no cutscene
	 * playing, rebuildTimer -1, the menu input's gate, RenderableEntity.handleInput), the login idle (step
	 * 17's ListItemRemover.resetTimers), then the login screen: 16, or 12 while the region builder still builds a
	 * region of the ended session (its end moves 12 on to 16; the builds it has not begun are dropped). reconnect tells
	 * whether the login that follows is a reconnection (StreamLoader.reconnecting).
	 */
	static void disconnect(boolean reconnect, int dummy) {
		// Set before anything else, so every step below and the login after it see the new value.
		StreamLoader.reconnecting = reconnect;
		for (ClientHandle handle : client.connections) {
			handle.disconnect();
			handle.clearPackets(0);
		}
		ClientReset2.resetClientState(0);
		RegionMatcher.logoutToLobby(true, (byte) 0);
		client.loadState = 0;
		client.rebuildTimer = -97178997; // -1: a cutscene (CUTSCENE) of the ended session does not hold the next one's menu input
		ListItemRemover.resetTimers(0);
		PacketWorker builder = LocationCache.sharedWorker;
		// Cleared under the queue's own lock. The check below then finds only a build already
		// under way, and only such a build keeps the state at 12.
		synchronized (builder.pending) {
			builder.pending.clear();
		}
		client.setGameState(builder.isRunning(0) ? 12 : 16, 0);
	}
	/** The session's setting, as the script op Display.pushSetting pushes it: the window mode (1 fixed, 2 resizable, 3 full screen; AbstractCache.getDetailLevel). */
	int read(int dummy) {
		// The dummy is passed on unchanged.
		return AbstractCache.getDetailLevel(dummy);
	}
}
