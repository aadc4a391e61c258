// The loading state of the world-map area list: the area whose map data waits to be loaded.
package unnamed;

/**
 * Holds the world-map area that the view has switched to and whose map data is not loaded yet
 * (WorldMapView.changeMap sets it; Registry's staged loader works on WorldMapView.selectedObject,
 * and every map reset drops it to null).
 */
public class AreaLoader {

	/** The area waiting for its map data; null when none is. */
	static Entity pending;

	/**
	 * Only static state is held; the class is never instantiated.
	 */
	private AreaLoader() {
	}
}
