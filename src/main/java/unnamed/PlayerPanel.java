// The local player's panel (PlayerInfo.panel): one enabled flag that script op ahb.bf sets.
package unnamed;

public class PlayerPanel {

	/** Whether the panel is enabled. */
	boolean enabled;

	/**
	 * The last call wins; the flag starts false until the op first sets it.
	 */
	void setEnabled(boolean enabled, int dummy) {
		this.enabled = enabled;
	}
}
