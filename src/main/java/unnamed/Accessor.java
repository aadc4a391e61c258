package unnamed;

/**
 * A struct definition: a table of int and string params keyed by param id (SceneModel.accessors).
 */
public class Accessor {

	/** IntNode (int params) and CacheEntry3 (string params) by param id; null when there are none. */
	ModelFactory2 params;

	/**
	 * Returns defaultValue when there is no params table or the key is absent.
	 */
	public int getInt(int key, int defaultValue, int dummy) {
		if (this.params == null) {
			return defaultValue;
		}
		IntNode param = (IntNode) this.params.lookupKey((long) key);
		return param == null ? defaultValue : param.value * 1021883663;
	}

	/**
	 * Returns defaultValue when there is no params table or the key is absent.
	 */
	public String getString(int key, String defaultValue, int dummy) {
		if (this.params == null) {
			return defaultValue;
		}
		CacheEntry3 param = (CacheEntry3) this.params.lookupKey((long) key);
		return param == null ? defaultValue : (String) param.value;
	}
}
