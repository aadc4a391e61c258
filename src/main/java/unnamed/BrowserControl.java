// Opens a URL in the desktop's browser: the URL-by-mode opener that Helper.openUrl and SceneLoader call (modes 0 to 3 of the browser paths).
package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * The modes told apart the browser paths of a page-embedded client (0: default, 1: a named target
 * window, 2: other systems, 3: not through the browser). This client runs as an application, so
 * every mode opens the URL in the desktop's browser, and where Java cannot reach it, with the
 * system's own command for opening a URL (the per-system branches of Helper.openUrl: Windows,
 * macOS, other systems); the target is not used there.
 */
public final class BrowserControl {

	/** Opens url; true when the desktop browser took it. */
	static boolean open(String url, int mode, String target, byte dummy) {
		try {
			// Both checks are needed: the desktop can be supported while BROWSE is not, and browse
			// would then throw.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return true;
			}
			// A malformed URL throws URISyntaxException here, before any process starts.
			new URI(url); // only a well-formed URL goes to the command
			// The process is not waited for, so true only means the command started. inheritIO
			// sends the command's output to the client's console.
			new ProcessBuilder(command(url)).inheritIO().start();
			return true;
		} catch (Exception e) {
			// an unreadable URL, a refused browser or a missing command: the URL stays unopened
		}
		return false;
	}

	/** The system's command that opens a URL in its browser. */
	static String[] command(String url) {
		// The prefixes are lower case, so osName must be lower case for Windows or macOS to match.
		// Any other name gets xdg-open.
		if (client.osName.startsWith("win")) {
			return new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
		} else if (client.osName.startsWith("mac")) {
			return new String[] {"open", url};
		}
		return new String[] {"xdg-open", url};
	}

	private BrowserControl() {
	}
}
