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
}
