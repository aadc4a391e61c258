// The world-map areas under the names the script ops read them by: WorldMapView.getMap (by index) and findMap (by world tile).
package unnamed;

public class ItemTable {
	/** The area with that index, or null (WorldMapView.getMap). */
	static Entity lookup(int index) {
		// lookup, get and getRegionEntry are one call under three names, so all three return the
		// same area.
		return WorldMapView.getMap(index);
	}

	/** The area with that index, or null (WorldMapView.getMap). */
	static Entity get(int index) {
		return WorldMapView.getMap(index);
	}

	/** The area with that index, or null (WorldMapView.getMap). */
	static Entity getRegionEntry(int index) {
		return WorldMapView.getMap(index);
	}

	/** The first area holding the world tile (x, y), or null (WorldMapView.findMap). */
	static Entity getRegion(int x, int y) {
		// Where areas overlap only the first match comes back; getNodeList gives all of them.
		return WorldMapView.findMap(x, y);
	}

	/** Every area holding the world tile (x, y) (WorldMapView.findMaps). */
	static ModeHandlerA getNodeList(int x, int y) {
		return WorldMapView.findMaps(x, y);
	}
}
