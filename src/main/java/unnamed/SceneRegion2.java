// The name MapRegion looks up the world-map area of a world tile by: WorldMapView.findMap.
package unnamed;

/**
 * MapRegion asks it for the world-map area that holds the centre tile of a new region, whose map
 * data it then loads for the scene; the lookup is WorldMapView.findMap.
 */
public class SceneRegion2 {

	private SceneRegion2() {
	}

	/** The world-map area one of whose sections holds the world tile (x, y), or null (WorldMapView.findMap). */
	static Entity findTile(int x, int y) {
		// Null means no world-map area covers the tile, so callers must check for it.
		return WorldMapView.findMap(x, y);
	}
}
