// The session a settings script op reads through (GameHolder.client): the current Display.uiState.
package unnamed;

public class SessionView {

	/**
	 * The setting BoundedCounter's op pushes (alx.awx): tie among the session's BoundedCounter
	 * settings, the first declared, grids.
	 */
	SettingBase getSettings(int dummy) {
		// Read at each call, so a replaced Display.uiState gives its own grids.
		return Display.uiState.grids;
	}
}
