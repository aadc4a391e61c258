package unnamed;

/**
 * Four ModelData lookups keyed by int; modelAt takes two keys.
 */
public interface TileSource {
	public ModelData model(int i);

	public ModelData loadModel(int i);

	public ModelData modelAt(int i, int j);

	public ModelData peekModel(int i);

	/** modelAt (the index, and the dummy), as the view and vertex code call it. */
	default ModelData loadModelData(int i, int j) {
		return modelAt(i, j);
	}

	default ModelData fetchModel(int i, int j) {
		return modelAt(i, j);
	}
}
