package unnamed;

/**
 * Occlusion pass of a Context2 scene (also reached as Context2.occluders). The scene builders register
 * occluders while a region loads: add puts a wall or a floor edge at a tile (type 1: along x, 2: along
 * z, 8 and 16: the diagonals), remove takes it away again, addBox a whole box in world units (type 4,
 * merged roofs), and finish closes the build. Before each culled render the scene hands it the frame's
 * per-tile arrays and runs update; while enabled, isOccluded tells whether a tile of a plane is hidden.
 * renderView enables it, and the scene disables it when the pass is not wanted.
 */
public class SceneUpdater {

	/** The scene this pass belongs to. */
	final Context2 scene;

	/** False while the scene renders without the occlusion pass. */
	boolean enabled;

	int[] tileColors;

	int[] tileIds;

	int[] tileShapes;

	int[] lightLevels;

	int[] tileOverlay;

	/** Renderer and cutoff plane of the last update. */
	BaseRenderer renderer;

	int cutoffPlane;

	SceneUpdater(Context2 scene) {
		this.scene = scene;
	}

	/** Takes this frame's renderer and cutoff plane; the per-tile arrays are set just before. */
	void update(BaseRenderer renderer, int cutoffPlane) {
		this.renderer = renderer;
		this.cutoffPlane = cutoffPlane;
	}

	/**
	 * True when the tile is hidden for this frame. The occluder geometry this would test against is
	 * not in the client, so no tile is reported hidden: the scene then draws every tile its own
	 * masks keep.
	 */
	boolean isOccluded(int plane, int x, int y) {
		return false;
	}

	/** One registered occluder: type, plane and extent in world units (x, z horizontal; y height). */
	static final class Occluder {
		final int type;
		final int plane;
		final int minX;
		final int maxX;
		final int minZ;
		final int maxZ;
		final int minY;
		final int maxY;

		Occluder(int type, int plane, int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
			this.type = type;
			this.plane = plane;
			this.minX = minX;
			this.maxX = maxX;
			this.minZ = minZ;
			this.maxZ = maxZ;
			this.minY = minY;
			this.maxY = maxY;
		}
	}

	/** Occluders registered since the scene was built; finished is set by finish. */
	final java.util.List occluderList = new java.util.ArrayList();

	boolean finished;

	/** Registers a wall occluder at a tile: its type, height and vertical offset. */
	void add(int type, int plane, int x, int y, int height, int offset) {
		// Tile size is a power of two in world units. With 7 tile bits, tile (3, 5) spans x
		// 384..512 and z 640..768.
		int size = 1 << scene.tileBits * -1043934057;
		int minX = x * size;
		int minZ = y * size;
		// The vertical extent runs from offset to offset + height.
		occluderList.add(new Occluder(type, plane, minX, minX + size, minZ, minZ + size, offset, offset + height));
		// Any new occluder reopens the build until finish is called again.
		finished = false;
	}

	/** Removes the occluders of one type at a tile. */
	void remove(int type, int plane, int x, int y) {
		int size = 1 << scene.tileBits * -1043934057;
		int minX = x * size;
		int minZ = y * size;
		for (java.util.Iterator iterator = occluderList.iterator(); iterator.hasNext();) {
			Occluder occluder = (Occluder) iterator.next();
			// Matches on type, plane and tile corner only, so every such occluder goes, whatever
			// its height or extent. A box from addBox goes only if its corner falls exactly there.
			if (occluder.type == type && occluder.plane == plane && occluder.minX == minX && occluder.minZ == minZ) {
				iterator.remove();
			}
		}
	}

	/** Registers a box occluder given in world units. */
	void addBox(int type, int plane, int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
		occluderList.add(new Occluder(type, plane, minX, maxX, minZ, maxZ, minY, maxY));
		finished = false;
	}

	/** Ends a region build. */
	void finish() {
		finished = true;
	}

	/** Drops every occluder (a new region build starts). */
	void clear() {
		occluderList.clear();
		// A cleared list starts a new build, so it is not finished.
		finished = false;
	}

	/** isOccluded under the name the ground decorations (MoveStrategy) ask it by. */
	boolean checkTile(byte plane, int x, int y) {
		return isOccluded(plane, x, y);
	}

	/** True when a box of tiles (level, minX..maxX, minY..maxY) of that height is hidden this frame. */
	boolean check(int level, int minX, int maxX, int minY, int maxY, int height) {
		return isOccluded(level, minX, minY) && isOccluded(level, maxX, maxY);
	}
}
