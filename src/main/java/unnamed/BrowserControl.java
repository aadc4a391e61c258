// Opens a URL in the desktop's browser: the URL-by-mode opener that Helper.openUrl and SceneLoader call (modes 0 to 3 of the browser paths).
package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * The modes told apart the browser paths of a page-embedded client (0: default, 1: a named target
 * window, 2: other systems, 3: not through the browser). This client runs as an application, so
 * every mode opens the URL in the desktop's browser; the target is not used there.
 */
public final class BrowserControl {

	/** Opens url; true when the desktop browser took it. */
	static boolean open(String url, int mode, String target, byte dummy) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return true;
			}
		} catch (Exception e) {
			// an unreadable URL or a refused browser leaves the caller's fallback to run
		}
		return false;
	}

	private BrowserControl() {
	}
}
