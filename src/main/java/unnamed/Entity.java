package unnamed;

/**
 * A world-map area: one map the world map view can show. ItemEntry.readEntity decodes it from the
 * map index and WorldMapView.selectedObject holds the selected one; Registry loads the map data of
 * its archive group and opens the view at its origin and zoom. Only the members its callers read
 * are declared; each int field is stored scaled like every other field of this code. It is the
 * tree's world map area (ItemRef): its index (ItemRef.index, read {@code index * 10944403}) and the
 * mapping of world points into it and back that the script ops read through WorldMapView.defaultEntry.
 */
public class Entity extends ItemRef {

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

	/** The second int of the area's record (stored as read). */
	int background;

	/** The flag byte of the area's record (true when it is 1). */
	boolean primary;

	/** The last byte of the area's record (stored as read). */
	int extra;

	/** The area's sections (FlagSource), in the order ItemEntry.readEntity read them. */
	final PacketSink entries = new PacketSink();

	Entity() {
	}

	/** An area as ItemEntry.readEntity decodes it; the edges wait for computeBounds. */
	Entity(int index, String regionId, String description, int rotation, int background, boolean primary, int zoomFactor,
			int extra) {
		// Each int field is stored multiplied by its own constant. background and extra are stored
		// as given.
		this.index = index * 822408859;
		this.regionId = regionId;
		this.description = description;
		this.rotation = rotation * 935359025;
		this.background = background;
		this.primary = primary;
		this.zoomFactor = zoomFactor * 1493898459;
		this.extra = extra;
	}

	/** Sets the four edges to the smallest rectangle that holds the map rectangles of all sections. */
	void computeBounds(int dummy) {
		// The edges start at their extremes so that the first section sets them.
		int west = Integer.MAX_VALUE;
		int south = Integer.MAX_VALUE;
		int east = 0;
		int north = 0;
		for (Object node : this.entries) {
			FlagSource section = (FlagSource) node;
			west = Math.min(west, section.mapWest);
			south = Math.min(south, section.mapSouth);
			east = Math.max(east, section.mapEast);
			north = Math.max(north, section.mapNorth);
		}
		// With no sections, west stays larger than east; all four edges then become 0.
		if (west > east) {
			west = 0;
			south = 0;
		}
		// For example, sections spanning west 10 to east 20 and west 5 to east 8 give a west edge
		// of 5 and an east edge of 20.
		this.worldX = west * 1079500139;
		this.worldY = south * -240142299;
		this.worldRight = east * 394893601;
		this.worldBottom = north * 391389881;
	}

	/**
	 * Whether the world tile (x, y) on the level lies in one of the sections; if so point gets the
	 * level and the map tile (point[1], point[2]).
	 */
	boolean projectPoint(int level, int x, int y, int[] point, byte dummy) {
		for (Object node : this.entries) {
			FlagSource section = (FlagSource) node;
			// The first matching section wins, so sections that overlap on one level answer with
			// the earlier one.
			if (section.level == level && section.containsWorld(x, y)) {
				section.toMap(x, y, point);
				return true;
			}
		}
		return false;
	}

	/** The world tile (plane, x, y) mapped into the area: projectPoint. */
	@Override
	public boolean tryPass(int plane, int x, int y, int[] out, byte dummy) {
		return projectPoint(plane, x, y, out, dummy);
	}

	/**
	 * The map tile (x, y) back to the world: the section whose map rectangle holds it gives out[0] its level
	 * and out[1], out[2] the world tile; false when none holds it.
	 */
	@Override
	public boolean findLocation(int x, int y, int[] out, int dummy) {
		for (Object node : this.entries) {
			FlagSource section = (FlagSource) node;
			if (x >= section.mapWest && x <= section.mapEast && y >= section.mapSouth && y <= section.mapNorth) {
				out[0] = section.level;
				// For example, with mapWest 100 and worldWest 3200, map x 105 becomes world x
				// 3205.
				out[1] = x - section.mapWest + section.worldWest;
				out[2] = y - section.mapSouth + section.worldSouth;
				return true;
			}
		}
		return false;
	}

	/** The map tile of the world tile (x, y) on any level, into point; point is left as it is when no section holds it. */
	void locate(int x, int y, int[] point, int dummy) {
		// The level is not checked here, so a section on any level can match, and point[0] is set
		// only as toMap sets it.
		for (Object node : this.entries) {
			FlagSource section = (FlagSource) node;
			if (section.containsWorld(x, y)) {
				section.toMap(x, y, point);
				return;
			}
		}
	}
}
