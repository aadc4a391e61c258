package unnamed;

/**
 * A camera position in scene units (x, y, z), filled by the camera code and read when the scene is drawn.
 */
public class Sender {

	int x;

	int y;

	int z;

	public Sender() {
	}

	/** How the client ends when its quit op runs (ItemKind.checkShutdown); nothing in the tree asks for a restart. */
	static ExitCode exitState = ExitCode.NORMAL;

	/** The state the quit op compares with ExitCode.NORMAL. */
	static ExitCode getState(int dummy) {
		// dummy is ignored. This returns exitState as it stands, which is NORMAL until something
		// assigns it.
		return exitState;
	}
}
