package unnamed;

/**
 * A param type definition: the value type of a param id (string or int), its default value, and
 * whether the param is dropped from definitions' param tables.
 */
public class ParamType {

	/** The canvas definition cache GameLoader builds (GameCanvas), reset with the other caches. */
	static GameCanvas canvas;

	/**
	 * The six var-domain page caches keyed by their domain (Constants2 provider -> cache, as AbstractCache.indexByKey
	 * builds it from GameLoader's six caches): the map MappedStore takes and DefaultLookup reads per domain.
	 */
	static java.util.Map groupCache;

	/** Type character of the param's values; 's' for string. */
	char type;

	/** Default int value, read as {@code defaultValue * -86227553}. */
	int defaultValue;

	/** Default string value. */
	String defaultString;

	/** Whether definitions drop this param from their param tables (ObjectDefinition2). */
	boolean excluded;

	/** Whether the param holds strings rather than ints. */
	boolean isString(byte dummy) {
		// Only 's' counts as string; any other character, including an unset '\0', makes the param
		// int-valued.
		return type == 's';
	}

	/** Same as isString (name used by SceneObject). */
	boolean isStringType(byte dummy) {
		// The three aliases below all forward to isString, so changing this test changes every
		// caller at once.
		return isString(dummy);
	}

	/** Same as isString (name used by ScriptVarOps). */
	boolean isStringValued(byte dummy) {
		return isString(dummy);
	}

	/** Same as isString (name used by Tier). */
	boolean isTyped(byte dummy) {
		return isString(dummy);
	}
}
