package unnamed;

/**
 * Four ModelData lookups keyed by int; modelAt takes two keys.
 */
public interface TileSource {
	public ModelData model(int i);

	public ModelData loadModel(int i);

	public ModelData modelAt(int i, int j);

	public ModelData peekModel(int i);
}
