// The setting the pushValue script op (h.anm) reads: the session's current setting.
package unnamed;

/** current hands out Display.uiState.currentSetting, the GameSession setting under that name. */
public final class ValueProvider {

	private ValueProvider() {
	}

	static SettingBase current(int dummy) {
		// Read on each call, so a changed uiState setting shows at once.
		return Display.uiState.currentSetting;
	}
}
