package unnamed;

/**
 * One display mode the screen supports: width, height, bit depth and refresh rate.
 */
public class PoolState {

	public int width;

	public int height;

	public int bitDepth;

	public int refreshRate;

	public PoolState() {
	}
}
