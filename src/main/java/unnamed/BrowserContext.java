// The browser window a URL is opened in (SceneLoader's BrowserControl.open call): the client's URL target.
package unnamed;

public final class BrowserContext {

	static final BrowserContext instance = new BrowserContext();

	/** The target window name, client.urlTarget. */
	String get(byte dummy) {
		// Read on each call, so a later change to client.urlTarget is seen.
		return client.urlTarget;
	}

	private BrowserContext() {
	}
}
