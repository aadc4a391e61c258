package unnamed;

import java.nio.ByteBuffer;

/**
 * One tile of a TerrainTileGrid: the ground triangles of a square block of map cells, gathered
 * once into an index buffer so the block can be drawn in one call. dirty is set when the
 * coverage under the tile changes.
 */
public class Tile2 {

	final RenderContext renderer;
	final TerrainTileGrid grid;
	/**
	 * Number of indices in the tile (three per triangle); 0 means the tile has no ground.
	 */
	int elementCount;
	VertexBuffer2 indices;
	boolean dirty;
	/**
	 * Coverage coordinates of the tile's first cell (past the one-cell border).
	 */
	final int coverageX;
	final int coverageY;

	/**
	 * Gathers the indices of the cells from (tileX, tileY) << tileShift over one tile's span.
	 */
	Tile2(RenderContext renderer, TerrainTileGrid grid, MapData mapData, int tileY, int tileX, int tileShift, int coverageY, int coverageX) {
		this.renderer = renderer;
		this.grid = grid;
		this.coverageX = coverageX;
		this.coverageY = coverageY;
		this.dirty = true;
		int width = mapData.sizeX * -1850377187;
		int length = mapData.sizeY * -1616942635;
		// This is the renderer's shared scratch buffer, cleared here, so tiles must be built one
		// at a time.
		ByteBuffer buffer = renderer.indexBytes;
		buffer.clear();
		int left = tileX << tileShift;
		int top = tileY << tileShift;
		// The loop stops at the map edge, so edge tiles hold fewer cells. For example, tileShift 3
		// with tileX 2 covers columns 16 to 23.
		for (int x = left; x < left + (1 << tileShift) && x < width; x++) {
			for (int y = top; y < top + (1 << tileShift) && y < length; y++) {
				short[] cell = mapData.cellIndices[x * width + y];
				if (cell != null) {
					for (int k = 0; k < cell.length; k++) {
						buffer.putShort(cell[k]);
						// Counts indices, not triangles; null cells add none.
						elementCount++;
					}
				}
			}
		}
		// A tile with no ground gets no index buffer, and draw then skips it.
		if (elementCount != 0) {
			indices = renderer.createIndexBuffer(elementCount);
			// position() is the byte count, two bytes per short index.
			indices.upload(0, buffer.position(), renderer.indexSource);
		}
	}

	/**
	 * Draws the whole tile with the camera's current transform.
	 */
	void draw(CameraBase camera) {
		if (indices != null) {
			// Three indices make one triangle, so 24 indices draw 8.
			renderer.drawIndexed(DrawMode.TRIANGLES, indices, elementCount / 3);
		}
	}

	/**
	 * Draws triangles of a shared index buffer, starting at index offset, in place of the tile's
	 * own list.
	 */
	void drawRange(CameraBase camera, VertexBuffer2 buffer, int offset, int triangles) {
		renderer.drawIndexed(DrawMode.TRIANGLES, 0, elementCount, offset, triangles);
	}
}
