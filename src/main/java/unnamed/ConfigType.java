// The group of the defaults archive (ComponentType.componentTextLookup) that ParamDefinition decodes, under the name it reads it by.
package unnamed;

public final class ConfigType {

	/** Kind four: the first group of the archive no other reader takes (1, 2, 3, 7, 9 and 10 are read elsewhere). */
	static final ConfigCounter PARAM = ConfigCounter.KIND_FOUR;

	/**
	 * Holder only; never instantiated.
	 */
	private ConfigType() {
	}
}
