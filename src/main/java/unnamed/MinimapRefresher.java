package unnamed;

/**
 * The minimap refresh PlayerInfo.addSound runs after it has added a location to the scene: the
 * spawn icon list of the minimap is built again for the given level, so an added or removed
 * location's map icon shows at once (GameOverlay.markBlockedTilesC, the icon scan buildMinimap
 * also runs for the plane it has just drawn).
 */
public class MinimapRefresher {

	/** Rebuilds the minimap's spawn icon list for level; dummy is not used. */
	static void refresh(int level, int dummy) {
		// Only the level is passed on, so the icon list is rebuilt for that one plane alone.
		GameOverlay.markBlockedTilesC(level);
	}
}
