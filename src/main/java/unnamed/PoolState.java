package unnamed;

/**
 * One display mode the screen supports: width, height, bit depth and refresh rate.
 */
public class PoolState {

	public int width;

	public int height;

	public int bitDepth;

	public int refreshRate;

	/**
	 * Number of PooledEntry instances kept in PooledEntry.pool, read as {@code used * 820057869}; a
	 * static of the pool that no class declares, kept here.
	 */
	static int used;

	/**
	 * Every field stays 0 until whoever lists the display modes sets it.
	 */
	public PoolState() {
	}
}
