/*
 * Holds vertex coordinate arrays and UV sets for an outer FrameSequence. The constructor keeps the
 * given arrays without copying them.
 */
package unnamed;

public class TileData {

	final FrameSequence outer;
	public int[] ys;
	public int[] xs;
	public int[] zs;
	public float[][] uvs;

	TileData(FrameSequence outer, int[] xs, int[] ys, int[] zs, float[][] uvs) {

		this.outer = outer;
		this.xs = xs;
		this.ys = ys;
		this.zs = zs;
		this.uvs = uvs;
	}
}
