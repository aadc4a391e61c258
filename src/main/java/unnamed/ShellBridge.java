// Hands a script's string to the web page hosting the applet: the page function of that name is called (ScriptRunner2.invokeScript).
package unnamed;

public class ShellBridge {
	/** Calls the page function name; outside a browser, or for a page without it, the call fails and is ignored. */
	static void handle(String name, int dummy) {
		// Throwable is caught, so even an Error from the page call does not stop the script.
		try {
			ScriptRunner2.invokeScript(SimpleSetting.gameApplet, name, (byte) dummy);
		} catch (Throwable failure) {
			;
		}
	}
}
