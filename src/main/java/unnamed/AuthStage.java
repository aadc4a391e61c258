package unnamed;

/**
 * Where the social-server login stands (SessionManager.authStage): nothing asked yet, a request
 * started, a reply pending, or a reset back to the start. setAuthStage clears the status message
 * with each change.
 */
public class AuthStage {

	/** No login was started. */
	static final AuthStage NONE = new AuthStage(0);

	/** The login request was started. */
	static final AuthStage STARTED = new AuthStage(1);

	/** The request was sent and its reply is awaited. */
	static final AuthStage PENDING = new AuthStage(2);

	/** The login was reset and must start again. */
	static final AuthStage RESET = new AuthStage(3);

	/** The stage a fresh session starts in: the same as NONE. */
	static final AuthStage DEFAULT = NONE;

	/** The stage's number. */
	final int id;

	/**
	 * A new AuthStage made with an existing id is a separate object from the constant with that
	 * id, so an == test against NONE through RESET fails for it.
	 */
	AuthStage(int id) {
		this.id = id;
	}
}
