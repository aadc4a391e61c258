// The level ModeSlotB's range checks read (ClientOps.levelTracker): the session's active toolkit setting.
package unnamed;

public class ClientOps {

	/** The tracker ModeSlotB tests for level 2. */
	static final ClientOps levelTracker = new ClientOps();

	/** The active toolkit's value in the current session. */
	int getLevel(byte dummy) {
		// Read on every call, so a toolkit switch shows in the next level check.
		return Display.uiState.activeToolkit.getValue(dummy);
	}
}
