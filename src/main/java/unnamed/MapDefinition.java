package unnamed;

/**
 * State of the connection to the social server (SessionManager.mapDefinition), DEFAULT until a
 * login sets it.
 */
public class MapDefinition {

	/** No connection was made yet. */
	static final MapDefinition DEFAULT = new MapDefinition(0);

	/** The state a new login request starts the connection in: the same as DEFAULT. */
	static final MapDefinition initialState = DEFAULT;

	/**
	 * The SceneNode definition loader GameLoader builds over Registry.archive (a static held nowhere
	 * else; GameLoader names it MapDefinition.sceneNode).
	 */
	static SceneNode sceneNode;

	/** The state's number. */
	final int id;

	MapDefinition(int id) {
		this.id = id;
	}
}
