/*
 * Holds five shared instances built once in the static initializer, plus static helpers that sort
 * paired arrays, clear a colour table's listeners and tear down the loaded game state. Each helper
 * rethrows any RuntimeException through ExceptionWrapper, tagged with a short method label.
 * clearGameState runs only while a loader is active: it resets the world and global caches, drops
 * cached model parts for render slots, players and NPCs, then releases the loader and nulls it.
 */
package unnamed;

public class GameStateReset {

	public static final GameStateReset STATE_DEFAULT;
	static final GameStateReset STATE_ALT;
	static final GameStateReset STATE_TERTIARY;
	static final GameStateReset STATE_QUATERNARY;
	public static final GameStateReset STATE_QUINARY;

	static {
		STATE_DEFAULT = new GameStateReset();
		STATE_ALT = new GameStateReset();
		STATE_TERTIARY = new GameStateReset();
		STATE_QUATERNARY = new GameStateReset();
		STATE_QUINARY = new GameStateReset();
	}

	GameStateReset() {
	}

	public static void sortParallel(int[] keys, Object[] values, int dummy) {
		try {
			// Sorts keys over the whole array, index 0 to length-1, moving each values entry with
			// its key so the pairs stay aligned.
			ArraySorter.quickSortIntsWithObjects(keys, values, 0, keys.length - 1, -1571419856);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "en.d(" + ')');
		}
	}

	/**
	 * Resets the given colour table.
	 * 
	 * @param colors
	 *            the colour table to reset
	 * @param context
	 *            unused
	 * @param stack
	 *            unused
	 * @param dummy
	 *            unused
	 */
	static final void flushFrame(ColorTable colors, ScriptContext context,
			ScriptFrame stack, int dummy) {
		try {
			colors.clearListeners((byte) 69);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "en.lb(" + ')');
		}
	}

	static void clearGameState(byte dummy) {
		try {
			// A null loader means the state is already cleared, so the whole teardown is skipped.
			if (null != client.activeLoader) {
				client.world.saveAndReleaseScene(384307971);
				OpcodeReader2.resetGlobals(-1256823008);
				ModelCache4.resetState(-1964115909);
				ClientUtil.resetStack(1087100772);
				ScriptOps2.resetAll(1256923817);
				client.world.reset(true, -775012926);
				TextEntry.resetRegistry(-655175662);
				NodeIterator.initCollisionFlags(-1043934057);
				Axis.applyPanelReset(false, (byte) 106);
				GameLoader.clearCaches(900984610);
				DataDecoder.clearScene((byte) 62);
				ItemDefinition2.updateAll((byte) 1);
				// Only the cached model is dropped; the render slots themselves stay in place.
				for (int i = 0; i < client.renderSlots.length; ++i) {
					if (null != client.renderSlots[i]) {
						client.renderSlots[i].modelCache = null;
					}
				}

				for (int i = 0; i < 2048; ++i) {
					PlayerInfo player = client.players[i];
					if (null != player) {
						for (int j = 0; j < player.modelParts.length; ++j) {
							player.modelParts[j] = null;
						}
					}
				}

				for (int i = 0; i < -835969143 * client.npcListSize; ++i) {
					NpcEntity npc = (NpcEntity) client.npcArray[i].value;
					if (null != npc) {
						for (int j = 0; j < npc.modelParts.length; ++j) {
							npc.modelParts[j] = null;
						}
					}
				}

				client.entityCache.clear((byte) 98);
				// The loader is released last, after every reset that may still use it, and
				// nulling it makes a repeat call a no-op.
				client.activeLoader.release((byte) 76);
				client.activeLoader = null;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "en.fc(" + ')');
		}
	}
}
