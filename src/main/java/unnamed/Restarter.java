// Restarts the client in place: the applet is stopped, released, then initialised and started again (ItemKind.checkShutdown).
package unnamed;

import java.applet.Applet;

public class Restarter {

	/** Runs the client's stop, destroy, init and start again, in that order. */
	static void restart(int dummy) {
		Applet applet = SimpleSetting.gameApplet;
		if (applet != null) {
			// The applet lifecycle order: stop before destroy, then init before start. No applet
			// means nothing happens.
			applet.stop();
			applet.destroy();
			applet.init();
			applet.start();
		}
	}

	Restarter() {
	}
}
