// How the client is to end when its quit op runs: NORMAL ends the process (ItemKind.checkShutdown), any other state restarts it.
package unnamed;

public final class ExitCode {

	/** End the process. */
	static final ExitCode NORMAL = new ExitCode();

	/**
	 * Private, so NORMAL is the only instance and an identity test finds it.
	 */
	private ExitCode() {
	}
}
