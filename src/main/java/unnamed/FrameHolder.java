package unnamed;

import java.awt.Frame;

/**
 * The program's own window, opened by client.main (GameShell.openWindow). ValueCounter.getActiveContainer
 * measures it when no full-screen frame (AbstractClientWindow.frame) is open.
 */
public final class FrameHolder {

	/** The window that holds the game canvas; null until GameShell.openWindow. */
	static Frame window;

	/**
	 * No instance is made; callers use the static window directly.
	 */
	private FrameHolder() {
	}
}
