package unnamed;

/**
 * The colour choices of a player's appearance: for each of the ten recolourable parts, the index of
 * the chosen colour in its row of colours (ObjectDefinition2 and ClientUpdater recolour the worn
 * models with them; CachedLoader keys item icons on whether a set is given).
 */
public class ModelColorSet {

	/** Chosen colour index per recolourable part; ten entries. */
	int[] colorIndices;

	/** StringUtil.normalizeChar under the name PathRoute calls it by: the base letter of an accented char. */
	static char normalizeChar(char c, Archive language, short dummy) {
		return StringUtil.normalizeChar(c, language, dummy);
	}

	/**
	 * The pair of caches SpriteMatch.clearCaches empties and LayoutConfig.resetStores drops one entry from, each under
	 * its own lock: one pair under both names. Nothing in this tree fills them yet; 64 entries each.
	 */
	static final LruCache primaryCache = new LruCache(64);
	static final LruCache secondaryCache = new LruCache(64);
	static final LruCache primaryStore = primaryCache;
	static final LruCache secondaryStore = secondaryCache;
}
