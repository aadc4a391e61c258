package unnamed;

/**
 * Base of everything placed in a scene (Context2): kept in the scene's per-level draw lists through nextInList and sorted by sortKey.
 */
public abstract class RenderTarget {

	final Context2 context;

	RenderTarget nextInList;

	int sortKey;

	byte plane;

	byte level;

	byte planeLimit;

	boolean dirty;

	RenderTarget(Context2 context) {
		this.context = context;
	}

	abstract void clearLinks();

	abstract boolean isFlagged(int unused);

	abstract int getHeightOffset(int unused);

	abstract boolean isWalkable(byte unused);

	abstract boolean canPlaceTile(BaseRenderer renderer, int unused);

	abstract void refreshBounds(BaseRenderer renderer, byte unused);

	abstract int collectDecor(Tile[] tiles, byte unused);

	abstract Result prepareRender(BaseRenderer renderer, byte unused);

	abstract void addWallDecor(BaseRenderer renderer, RenderTarget source, int x, int y, int mode, boolean abs, int dir);
}
