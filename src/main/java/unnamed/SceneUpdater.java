package unnamed;

/**
 * Occlusion pass of a Context2 scene. Before each culled render the scene hands it the frame's
 * per-tile arrays and runs update; while enabled, isOccluded tells whether a tile of a plane is
 * hidden. renderView enables it, and the scene disables it when the pass is not wanted.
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
}
