package unnamed;

/**
 * The texture source a toolkit is created with: per-key availability checks and image data (pixels
 * or cost values) scaled to a requested size. SpriteLoader2 implements it.
 */
public interface CollisionMap2 {
	/**
	 * The int[] and float[] methods give image data for key at x by y; the boolean ones answer
	 * availability for it.
	 */
	int[] computeRouteRaw(int key, float cost, int x, int y, boolean flag, int extra);

	void flush();

	void clearFlags(int key);

	/**
	 * computeRoute, its Raw, Loose and Strict forms and the float[] forms share key, cost and size
	 * arguments.
	 */
	int[] computeRoute(int key, float cost, int x, int y, boolean flag, int extra);

	boolean canStepWest(int key, MoveKind kind, float cost, int x, int y, boolean flag);

	float[] computeCosts(int key, float cost, int x, int y, boolean flag, int extra);

	boolean canMoveDiagonal(int key, MoveKind kind, float cost, int x, int y, boolean flag, byte extra);

	boolean canStepSouth(int key, MoveKind kind, float cost, int x, int y, boolean flag);

	boolean canStepEast(int key, MoveKind kind, float cost, int x, int y, boolean flag);

	boolean canStepNorth(int key, MoveKind kind, float cost, int x, int y, boolean flag);

	void reset();

	void clearAll();

	int[] computeRouteLoose(int key, float cost, int x, int y, boolean flag);

	int[] computeRouteStrict(int key, float cost, int x, int y, boolean flag);

	float[] computeCostsLoose(int key, float cost, int x, int y, boolean flag);
}
