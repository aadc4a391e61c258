package unnamed;

/**
 * A world-map area: one map the world map view can show. ItemEntry.readEntity decodes it from the
 * map index and WorldMapView.selectedObject holds the selected one; Registry loads the map data of
 * its archive group and opens the view at its origin and zoom. Only the members its callers read
 * are declared; each int field is stored scaled like every other field of this code.
 */
public class Entity extends BaseNode {

	/** The area's index in the map index (read {@code index * 10944403}). */
	int index;

	/**
	 * The name of the archive group that holds the area's map data (WorldMapView.scrollPosition:
	 * Registry checks and loads it by this name).
	 */
	String regionId;

	/** The display name (DrawUtils pushes it, or "" when it is null). */
	String description;

	/**
	 * The packed tile the view opens at: x in bits 14 to 27, y in bits 0 to 13 (read
	 * {@code rotation * -1702385967}).
	 */
	int rotation;

	/**
	 * The default zoom in percent: 25, 37, 50, 75, 100 or 200, which Registry maps to the scales 2,
	 * 3, 4, 6, 8 and 16 (read {@code zoomFactor * -1170815149}).
	 */
	int zoomFactor;

	/** The west edge of the area in world tiles (read {@code worldX * -1266587837}). */
	int worldX;

	/** The south edge of the area in world tiles (read {@code worldY * 632136621}). */
	int worldY;

	/** The east edge of the area in world tiles (read {@code worldRight * -1714345247}). */
	int worldRight;

	/** The north edge of the area in world tiles (read {@code worldBottom * 1350255497}). */
	int worldBottom;
}
