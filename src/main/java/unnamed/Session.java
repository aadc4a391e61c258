// The display session of the game window: valid while the game canvas can be drawn on.
package unnamed;

public class Session {
	/** The session of the running window. */
	static final Session current = new Session();

	/** Whether the game canvas exists and is displayable; a window mode switch is forced when it is not. */
	boolean isValid() {
		return GameShell.canvas != null && GameShell.canvas.isDisplayable();
	}
}
