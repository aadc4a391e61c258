package unnamed;

public class CycleController extends SettingBase {

	/**
	 * The valid range is 0 to 4 inclusive. Anything outside it resets to limit(), which is always
	 * 3.
	 */
	public void checkMode() {
		if (value * 792945643 < 0 || value * 792945643 > 4) {
			value = limit((short) 6733) * -1671713597;
		}
	}

	public void validateMode() {
		if (value * 792945643 < 0 || value * 792945643 > 4) {
			value = limit((short) -20204) * -1671713597;
		}
	}
	
	/**
	 * Same clamp as checkMode(), with runtime failures wrapped for reporting.
	 */
	public void clampMode(byte pad) {
		try {
			if (value * 792945643 < 0 || value * 792945643 > 4) {
				value = limit((short) 925) * -1671713597;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajm.y(" + ')');
		}
	}
	
	public int getPhase(int pad) {
		try {
			return 792945643 * value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajm.r(" + ')');
		}
	}
	
	/**
	 * Minimum and maximum are both 3, matching limit().
	 */
	@Override
	int getMin() {
		return 3;
	}

	@Override
	int getMax() {
		return 3;
	}
	
	public CycleController(int pad, GameSession source) {
		super(pad, source);
	}

	public CycleController(GameSession source) {
		super(source);
	}
	
	@Override
	void setValue(int val) {
		value = val * -1671713597;
	}

	@Override
	void forceValue(int val) {
		value = val * -1671713597;
	}
	
	@Override
	void applyValue(int val) {
		value = val * -1671713597;
	}

	@Override
	void assignValue(int val, int pad) {
		try {
			value = val * -1671713597;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajm.j(" + ')');
		}
	}
	
	@Override
	int defaultValue(short pad) {
		try {
			return 3;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajm.z(" + ')');
		}
	}
	
	/**
	 * Always returns 1, whatever p1 is and whatever the client state.
	 */
	@Override
	int resolve(int p1, int pad) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajm.i(" + ')');
		}
	}
	
	@Override
	int resolveSimple(int p1) {
		return 1;
	}
	
	/**
	 * Ticks overhead state for every active player and every cached npc. GameRegistry entries are
	 * ticked only when client.loadState is 3, and only those marked enabled.
	 */
	static final void updateEntities(final int pad) {
		try {
			final int[] indices = PlayerSync.activeIndices;

			for (int index = 0; index < -2014028745 * PlayerSync.activeCount; ++index) {
				final PlayerInfo player = client.players[indices[index]];
				// Slots in the player table can be empty, so null entries are skipped.
				if (null != player) {
					player.tickOverhead((byte) 32);
				}
			}

			for (int index = 0; index < 1361151531 * client.npcCount; ++index) {
				final long key = client.npcKeys[index];
				final CacheEntry3 node = (CacheEntry3) client.npcCache.get(key);
				if (null != node) {
					((NpcEntity) node.value).tickOverhead((byte) -9);
				}
			}

			if (3 == -491296363 * client.loadState) {
				for (int index = 0; index < GameRegistry.sceneObjects.length; ++index) {
					final ObjectSpawn2 entry = GameRegistry.sceneObjects[index];
					if (entry.initialized) {
						entry.getActor(-2039358857).tickOverhead((byte) 109);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajm.gj(" + ')');
		}
	}

	/** The brightness level (0 to 4), as the renderers read it: getPhase under their names. */
	public int getGamma(int pad) {
		return getPhase(pad);
	}

	public int getValue(int pad) {
		return getPhase(pad);
	}

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int read(byte dummy) {
        return getPhase(dummy);
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        return resolve(value, dummy);
    }
}
