// The colour source the world map is loaded with (Registry.updateLoadState, held by WorldMapView.panView).
package unnamed;

/**
 * What Mode2 hands the world-map loader (AccessChecker.policy) and the loader hands the map with
 * its random colour offsets; the map tile renderer that would read it is absent, so no member is
 * called on it in this tree.
 */
interface ConfigSource {
}
