package unnamed;

/**
 * The superclass of WorldMapView, which holds only static state. lookup is the area registry's
 * lookup by index under the name DrawUtils' script op calls it by (WorldMapView.getMap).
 */
public class CacheRegistry {

	/** The world-map area with that index, or null when none is known: WorldMapView.getMap. */
	static Entity lookup(int index) {
		// A plain forward with no caching here, so each call asks WorldMapView again.
		return WorldMapView.getMap(index);
	}
}
