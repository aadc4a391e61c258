// Opens a URL the server sends (SceneLoader): Helper.openUrl without its redirect switch.
package unnamed;

public final class UrlOpener {

	/** Helper.openUrl(url, browser, target, false): the desktop browser is tried first. */
	static void open(String url, boolean browser, String target, int dummy) {
		// The redirect switch is always off here, whereas UrlPrompt lets its caller choose.
		Helper.openUrl(url, browser, target, false, (byte) 0);
	}

	private UrlOpener() {
	}
}
