package unnamed;

/**
 * Shared grid slot of DebugLoggerC.sharedGrid; nothing in the client reads or fills it.
 */
public class CollisionGrid {

	/**
	 * Holds no state; creating one does nothing.
	 */
	CollisionGrid() {
	}
}
