// Opens the URLs the login reply and two script paths hand over, under the names they call: UrlOpener.open and UrlPrompt.show.
package unnamed;

public final class ResourceLoader2 {

	/** UrlOpener.open(url, newWindow, target): StateSwitch's path URL into the client's target window. */
	static void launch(String url, boolean newWindow, Object target, int dummy) {
		// A null target is passed on as null. Any other target is passed on as its toString text.
		UrlOpener.open(url, newWindow, target == null ? null : target.toString(), dummy);
	}

	/** UrlPrompt.show(url, browser, suppressRedirect): ValueComparator's URL. */
	static void open(String url, boolean browser, boolean suppressRedirect, int dummy) {
		UrlPrompt.show(url, browser, suppressRedirect, dummy);
	}

	/** UrlPrompt.show(url, browser, suppressRedirect): the URL of StreamLoader's login reply. */
	static void deliver(String url, boolean browser, boolean suppressRedirect, int dummy) {
		// Same call as open. The two names differ only in which caller uses them.
		UrlPrompt.show(url, browser, suppressRedirect, dummy);
	}

	private ResourceLoader2() {
	}
}
