/*
 * Client-wide actions: periodic STATE_UPDATE sends to every packet handle, a reset of menu state,
 * and thin forwards that queue a config writer, run a frame's script or flush a cached entry. The
 * class cannot be instantiated, because its constructor always throws an Error, which the
 * RuntimeException handler does not catch.
 */
package unnamed;

import java.io.IOException;

public class ClientActions {

	ClientActions() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qr.<init>(" + ')');
		}
	}

	public static void pollAll(boolean force) {
		StackOpcodes.fallbackProvider.reset((byte)-80);
		// Handles are polled only when the scaled gameState passes isSupportedFormat.
		// fallbackProvider is reset before this check and again after the loop.
		if (SoundMixer.isSupportedFormat(client.gameState * -1805158297, 1111451346)) {
			ClientHandle[] actors = client.packetHandles;

			for (int i = 0; i < actors.length; i++) {
				ClientHandle handle = actors[i];
				handle.idleTicks -= 1289969711;
				// Unless force is set, a counter below 50 returns from the whole method. The
				// remaining handles then go unpolled and the closing reset is skipped. Otherwise
				// the counter restarts at 0.
				if (30021937 * handle.idleTicks < 50 && !force) {
					return;
				}
				handle.idleTicks = 0;
				if (handle.closed)
					continue;
				if (handle.getOutput(-562641194) != null) {
					handle.send(PacketBuilder.createCache(PacketType.STATE_UPDATE, handle.cipher, 2025356334), -1797718470);

					try {
						handle.flush(1702711861);
					} catch (IOException e) {
						handle.closed = true;
					}
				}
			}

			StackOpcodes.fallbackProvider.reset((byte)18);
		}
	}

	static final void clearOverlay(ScriptFrame frame, short dummy) {
		try {
			StackOpcodes.fallbackProvider.clear(-1015179909);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qr.uo(" + ')');
		}
	}

	public static void resetGameState(int dummy) {
		try {
			for (RequestGroup node = (RequestGroup)client.menuGroupList.first((byte)-40); node != null; node = (RequestGroup)client.menuGroupList.peekNext(1967941796)) {
				// A group whose scaled pendingCount is above 1 gets its count zeroed. It is cached
				// under the deadline of the entry at entries.link, and that entry is then
				// unlinked.
				if (node.pendingCount * -430587295 > 1) {
					node.pendingCount = 0;
					client.menuGroupCache.put(node, -2493162835820567383L * ((QueueEntry)node.entries.link.value).deadline);
					node.entries.unlink(597130684);
				}
			}

			// Counters are zeroed and the lists emptied only after the loop, because the loop
			// still walks menuGroupList.
			client.menuEntryCount = 0;
			client.menuGroupCount = 0;
			client.menuEntries.clearList((byte)18);
			client.menuGroups.flush((byte)2);
			client.menuGroupList.clear();
			client.menuOpen = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qr.az(" + ')');
		}
	}

	public static void sendConfig(ConfigPacketWriter writer, byte dummy) {
		try {
			ObjectUtil.queueRequest(writer, 634714340);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qr.z(" + ')');
		}
	}

	static final void invokeScript(ScriptFrame frame, int dummy) {
		try {
			// useSecondary decides which block supplies the file and group that are run with this
			// frame.
			ComponentSlot script = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			SessionHolder.runScript(script.currentFile, script.currentGroup, frame, 1059751332);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qr.mh(" + ')');
		}
	}

	public static void sendPacket(int id, int dummy) {
		try {
			CacheFlusher.getCachedEntry(8, id).flush((byte)84);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qr.c(" + ')');
		}
	}

	/** sendConfig under the name the settings writer (ClientSettingsManager) calls. */
	public static void dispatch(ConfigPacketWriter writer, byte dummy) {
		sendConfig(writer, dummy);
	}
}
