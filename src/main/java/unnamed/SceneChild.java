package unnamed;

/**
 * One sun (or other body) of a skybox, SceneNode2.children: its model type, its offset and
 * rotation about the sky origin, mirroring and scale. SceneNode2 keeps the children that accept its
 * origin, sorted by sortKey, updates them and draws them over the sky.
 */
public class SceneChild {

	final int typeId;

	final int offsetX;

	final int offsetY;

	final int offsetZ;

	final int rotationX;

	final int rotationY;

	final int rotationZ;

	final boolean mirrored;

	final int scaleX;

	final int scaleY;

	final int scaleZ;

	/** Draw order among the accepted children: the nearer body (larger offsetZ) draws later. */
	int sortKey;

	SceneChild(int typeId, int offsetX, int offsetY, int offsetZ, int rotationX, int rotationY, int rotationZ, boolean mirrored, int scaleX, int scaleY, int scaleZ) {
		this.typeId = typeId;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.rotationX = rotationX;
		this.rotationY = rotationY;
		this.rotationZ = rotationZ;
		this.mirrored = mirrored;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.scaleZ = scaleZ;
		// sortKey starts at offsetZ, so an unchanged body draws after every body with a smaller
		// offsetZ. The field is not final and can be reassigned.
		this.sortKey = offsetZ;
	}

	/** Resets the state shared by all bodies. */
	static void init() {
	}

	/** Whether the body shows for a sky at the given origin, width, anchor and key. */
	boolean accepts(int originX, int width, int anchor, int key) {
		// Every body accepts every sky, so all children are kept.
		return true;
	}

	/** Prepares the body for drawing; true once it can be drawn. */
	boolean update(BaseRenderer renderer, SceneChild focus) {
		// Always ready at once, so no body waits before it is drawn.
		return true;
	}

	/** Draws the body into the given area for the camera pitch and yaw. */
	void drawChild(BaseRenderer renderer, int x, int y, int width, int height, int pitch, int yaw, int originX, int originWidth, int anchor, int alpha) {
	}
}
