// The step after the world switch packet reconnected the media stream: the media client starts over.
package unnamed;

/** As the console's setmediastream command does right after its reconnect (ModeSelector.mediaClient.reset). */
public final class WorldSwitch {

	/**
	 * The one instance, made at class load; the constructor is private so no other can exist.
	 */
	static final WorldSwitch instance = new WorldSwitch();

	private WorldSwitch() {
	}

	void begin(int dummy) {
		// Needs ModeSelector.mediaClient already set, because it is called without a null check.
		ModeSelector.mediaClient.reset(dummy);
	}
}
