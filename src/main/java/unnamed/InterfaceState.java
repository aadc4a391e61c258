// The reset of the root interface's redraw flags once a frame has drawn them (ComponentInput.resetFrameState).
package unnamed;

public class InterfaceState {

	/** Clears the 112 component redraw flags a new root interface sets (SceneLoader). */
	static void reset(int dummy) {
		// Null while no flag array exists, and then there is nothing to clear.
		if (client.componentDirty != null) {
			java.util.Arrays.fill(client.componentDirty, false);
		}
	}
}
