package unnamed;

public class ToggleState2 {

	int primary;

	int secondary;

	boolean active;

	boolean visible;

	public boolean isVisible() {
		return this.visible;
	}

	public int getPrimary(int dummy) {
		try {
			return this.primary * 6412841;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("yz.z(").append(')').toString());
		}
	}

	public int getSecondary(int dummy) {
		try {
			return this.secondary * 1012195721;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("yz.i(").append(')').toString());
		}
	}

	/**
	 * Read primary and secondary through the getters, since the fields hold the passed values
	 * multiplied by a constant.
	 */
	ToggleState2(int primary, int secondary, boolean active, boolean visible) {
		try {
			this.primary = primary * -1287757287;
			this.secondary = secondary * -2085362503;
			this.active = active;
			this.visible = visible;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("yz.<init>(").append(')').toString());
		}
	}

	/**
	 * Same result as isVisible, but a failure is rethrown with a tag.
	 */
	public boolean checkVisible(byte dummy) {
		try {
			return this.visible;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("yz.j(").append(')').toString());
		}
	}

	public boolean isActive() {
		return this.active;
	}

	public boolean checkActive(int dummy) {
		try {
			return this.active;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("yz.t(").append(')').toString());
		}
	}

	/**
	 * The stack and flag are ignored; only the selection reset runs.
	 */
	static final void flush(ScriptFrame stack, byte flag) {
		try {
			PacketType.resetSelection(-2106516105);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("yz.amf(").append(')').toString());
		}
	}

	/** The first value (getPrimary), as the ModeSlot settings test it against 245. */
	public int getLevel(int dummy) {
		return getPrimary(dummy);
	}

	/** The second value (getSecondary), as the ModeSlot settings test it against 1. */
	public int getCount(int dummy) {
		return getSecondary(dummy);
	}


	/** The toolkit setting read under this holder's name (ModeState's D3D test, BarFillWidget): the session's active toolkit. */
	int getValue(int dummy) {
		return Display.uiState.activeToolkit.getValue(dummy);
	}

	/** The same toolkit value, as ItemKind hands it to PlayerSync.resetConnection. */
	int get(byte dummy) {
		return Display.uiState.activeToolkit.getValue(dummy);
	}
}
