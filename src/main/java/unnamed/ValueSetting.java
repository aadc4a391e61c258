package unnamed;

/**
 * Two-state setting. Only 0 and 1 survive normalization, and the default, max, on state and
 * validated value are all 1.
 */
public class ValueSetting extends SettingBase {

	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;

	@Override
	void setRawState(int value) {
		// Every setter stores with this multiplier and every getter reads with 792945643. Change
		// neither in one place only.
		this.value = value * -1671713597;
	}

	public void normalizeState(int unused) {
		try {
			// anything other than 0 or 1 falls back to the default
			if (1 != this.value * 792945643 && 0 != 792945643 * this.value) {
				// resolveDefault always returns 1, so any invalid state becomes 1.
				this.value = resolveDefault((short) 7345) * -1671713597;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alv.y(" + ')');
		}
	}

	@Override
	int getOnState() {
		return 1;
	}

	@Override
	int defaultValue(short unused) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alv.z(" + ')');
		}
	}

	public ValueSetting(GameSession session) {
		super(session);
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alv.<init>(" + ')');
		}
	}

	@Override
	void setStateDirect(int value, int unused) {
		try {
			this.value = value * -1671713597;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alv.j(" + ')');
		}
	}

	@Override
	int getEncodedState(int value, int unused) {
		try {
			// Returns 1 whatever the input.
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alv.i(" + ')');
		}
	}

	public ValueSetting(int unused, GameSession session) {
		super(session);
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alv.<init>(" + ')');
		}
	}

	@Override
	int getMaxState() {
		return 1;
	}

	@Override
	int validateState(int value) {
		// Every input validates to 1, including 0.
		return 1;
	}

	public int getStateValue(int unused) {
		try {
			return this.value * 792945643;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alv.r(" + ')');
		}
	}

	@Override
	void applyStateB(int value) {
		this.value = value * -1671713597;
	}

	@Override
	void applyStateC(int value) {
		this.value = value * -1671713597;
	}

	public void normalizeStateSilently() {
		if (1 != this.value * 792945643 && 0 != 792945643 * this.value) {
			this.value = resolveDefault((short) -11403) * -1671713597;
		}

	}

	public void normalizeStateQuietly() {
		if (1 != this.value * 792945643 && 0 != 792945643 * this.value) {
			this.value = resolveDefault((short) -23299) * -1671713597;
		}

	}

	public int getCurrentState() {
		return this.value * 792945643;
	}

	public int getStoredState() {
		return this.value * 792945643;
	}

	static void showLoginScreen(int unused) {
		try {
			// A value of 1 sends a NetMessage on the shared connection. Any other value closes the
			// client connections and resets the overlay globals.
			// (The "NetMessage" is a KEY_M load request for the map loader thread; the other branch
			// starts the same load on the live region, the call PacketWorker.dispatch makes for it.)
			if (Display.uiState.widgets.getStateValue(1847350323) == 1) {
				LocationCache.sharedWorker.enqueue(new PendingRequest(Display.KEY_M, null), -1645827725);
			} else {
				client.world.sendSignal((byte) 46);
				OverlayDef.resetGlobals(-1065681835);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alv.e(" + ')');
		}
	}

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request; added by R8). */
    @Override
    int getIndex(int value, int dummy) {
        return getEncodedState(value, dummy);
    }
}
