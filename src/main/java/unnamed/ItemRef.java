package unnamed;

/**
 * A world map area: its tile bounds, the archive of its map data, and the mapping of world points into it.
 */
public abstract class ItemRef extends BaseNode {

    int index;

    int archiveId;

    int count;

    /**
     * minX, minY, maxX and maxY are the area's tile bounds, which the subclasses' tryPass and
     * findLocation map points against.
     */
    int minX;

    int minY;

    int maxX;

    int maxY;

    /**
     * Maps the world point (plane, x, y) into this area; on success the mapped coordinates are left in out[1] and out[2].
     */
    public abstract boolean tryPass(int plane, int x, int y, int[] out, byte dummy);

    /**
     * Maps the map point (x, y) back to a world location; on success the coordinates are left in out[1] and out[2].
     */
    public abstract boolean findLocation(int x, int y, int[] out, int dummy);
}
