package unnamed;

/**
 * What the active scene hands a script location to (Widget.handleSceneLocation casts the scene's
 * handler to it).
 */
public interface SceneHandler {

	/**
	 * Reached only through Widget.handleSceneLocation, after it casts the scene's handler to this
	 * type.
	 */
	void handle(Location location, int dummy);
}
