// The session end the script op Registry.clearRenderFlag (nn.anf) makes: RenderTargets.setFlag (Session.disconnect).
package unnamed;

public class PlayerFlagSetter {

	/** Ends the session; the flag is the reconnect flag (the op passes false). */
	static void setFlag(boolean reconnect, int dummy) {
		// Both arguments go on unchanged; true asks for a reconnect.
		RenderTargets.setFlag(reconnect, dummy);
	}
}
