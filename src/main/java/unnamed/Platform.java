// Releases what the client holds of the platform (its window) before the process ends (ItemKind.checkShutdown).
package unnamed;

import java.applet.Applet;

public final class Platform {

	/** Releases the client's window; the caller then ends the process. */
	static void terminate(short dummy) {
		Applet applet = SimpleSetting.gameApplet;
		// With no applet there is nothing to release; the caller still ends the process.
		if (applet != null) {
			applet.destroy();
		}
	}

	private Platform() {
	}
}
