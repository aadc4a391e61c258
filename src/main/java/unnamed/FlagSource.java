// One section of a world-map area (Entity.entries): a rectangle of the world on one level and the rectangle of the map it is drawn at.
package unnamed;

/**
 * ItemEntry.readEntity reads it as a byte and eight unsigned shorts: the level, the world
 * rectangle (west, south, east, north, in tiles) and the map rectangle (west, south, east, north,
 * in tiles). Entity.computeBounds takes the area's edges from the map rectangles, projectPoint and
 * locate move a tile from the world rectangle to the map one.
 */
public class FlagSource extends Node2 {

	/** The level the section shows. */
	final int level;
	final int worldWest;
	final int worldSouth;
	final int worldEast;
	final int worldNorth;
	final int mapWest;
	final int mapSouth;
	final int mapEast;
	final int mapNorth;

	FlagSource(int level, int worldWest, int worldSouth, int worldEast, int worldNorth, int mapWest, int mapSouth, int mapEast,
			int mapNorth) {
		this.level = level;
		this.worldWest = worldWest;
		this.worldSouth = worldSouth;
		this.worldEast = worldEast;
		this.worldNorth = worldNorth;
		this.mapWest = mapWest;
		this.mapSouth = mapSouth;
		this.mapEast = mapEast;
		this.mapNorth = mapNorth;
	}

	/** Whether the world tile (x, y) lies in the section's world rectangle. */
	boolean containsWorld(int x, int y) {
		// All four bounds are inclusive, so a tile on the east or north edge belongs to the
		// section.
		return x >= this.worldWest && x <= this.worldEast && y >= this.worldSouth && y <= this.worldNorth;
	}

	/** The map tile of the world tile (x, y), into point[1] and point[2]; point[0] gets the level. */
	void toMap(int x, int y, int[] point) {
		// point must hold at least three entries.
		point[0] = this.level;
		// Keeps the offset from the west edge. For example, world x 3210 with worldWest 3200 and
		// mapWest 100 gives map x 110.
		point[1] = x - this.worldWest + this.mapWest;
		// There is no scaling, so one world tile moves exactly one map tile.
		point[2] = y - this.worldSouth + this.mapSouth;
	}
}
