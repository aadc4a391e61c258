package unnamed;

/**
 * The superclass of WorldMapView, which holds only static state; it adds no members of its own.
 */
public class CacheRegistry {
}
