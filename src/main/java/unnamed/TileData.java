package unnamed;

public class TileData {

	final ModelData2 outer;
	public int[] ys;
	public int[] xs;
	public int[] zs;
	public float[][] uvs;

	/**
	 * Stores the given array references without copying them.
	 */
	TileData(ModelData2 outer, int[] xs, int[] ys, int[] zs, float[][] uvs) {

		this.outer = outer;
		this.xs = xs;
		this.ys = ys;
		this.zs = zs;
		this.uvs = uvs;
	}
}
