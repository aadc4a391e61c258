// The pair of caches the script op Scaling.nopHandler clears together (ScriptHandlerFactory.clearCaches): the pair ModelColorSet holds, which SpriteMatch.clearCaches also empties together.
package unnamed;

public class EntryCache2 {
	/**
	 * Both fields alias ModelColorSet's caches, so clearing either one empties those same
	 * instances.
	 */
	static final LruCache primary = ModelColorSet.primaryCache;
	static final LruCache secondary = ModelColorSet.secondaryCache;

	/** The selected index ScriptedAction.handleLogout applies, read as {@code selectedIndex * -897927955} (written * -317732635); nothing in the tree sets it, so it reads 0. */
	static int selectedIndex;
}
