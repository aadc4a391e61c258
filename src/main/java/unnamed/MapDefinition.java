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
	 * The six states SpawnQueue.getLevels lists. DEFAULT is one of them, the first (id 0); the tree holds no ids for
	 * the other five, which take ids 1 to 5 in the order listed.
	 */
	static final MapDefinition FIRST = DEFAULT;

	/**
	 * Ids 1 to 5 must match the positions in SpawnQueue.getLevels. DEFAULT, FIRST and initialState
	 * are one object, so == treats them as a single state.
	 */
	static final MapDefinition SECOND = new MapDefinition(1);

	static final MapDefinition THIRD = new MapDefinition(2);

	static final MapDefinition FOURTH = new MapDefinition(3);

	static final MapDefinition FIFTH = new MapDefinition(4);

	static final MapDefinition SIXTH = new MapDefinition(5);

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
