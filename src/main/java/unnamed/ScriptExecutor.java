package unnamed;

/**
 * The camera's projection kind (ActorBase.motionMode): NONE, the kind every reset installs, projects in perspective from
 * the camera's field of view; any other kind projects orthographically.
 */
public class ScriptExecutor {

	/** Perspective projection. */
	static final ScriptExecutor NONE = new ScriptExecutor();

	/** Orthographic projection. */
	static final ScriptExecutor ORTHOGRAPHIC = new ScriptExecutor();

	/**
	 * Only the two constants exist, so a kind can be compared by identity.
	 */
	ScriptExecutor() {
	}

	/** The kind sent in a camera update: 0 perspective, 1 orthographic; any other id gives null. */
	static ScriptExecutor byId(int id) {
		// Ids other than 0 and 1 give null, so a caller must check the result before storing or
		// using it.
		return 0 == id ? NONE : (1 == id ? ORTHOGRAPHIC : null);
	}
}
