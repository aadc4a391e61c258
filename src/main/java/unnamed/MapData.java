package unnamed;

/**
 * A ground height grid that also keeps, for every cell, the triangle indices of its ground mesh,
 * so the cells of one area can be drawn again on their own (see TerrainTileGrid).
 */
public abstract class MapData extends Rotation {

	/**
	 * Triangle vertex indices of each cell, at x * width + y; null for a cell without ground.
	 */
	short[][] cellIndices;

	/**
	 * cellIndices is not set here and stays null until filled.
	 */
	MapData(int sizeX, int sizeY, int tileSize, int[][] heights) {
		super(sizeX, sizeY, tileSize, heights);
	}
}
