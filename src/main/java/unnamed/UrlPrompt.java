// Opens a URL the server sends with no target (SceneLoader's simple URL packet): Helper.openUrl into client.urlTarget.
package unnamed;

public final class UrlPrompt {

	/** Helper.openUrl(url, browser, client.urlTarget, suppressRedirect). */
	static void show(String url, boolean browser, boolean suppressRedirect, int dummy) {
		// The target is read from client.urlTarget on each call.
		Helper.openUrl(url, browser, client.urlTarget, suppressRedirect, (byte) 0);
	}

	private UrlPrompt() {
	}
}
