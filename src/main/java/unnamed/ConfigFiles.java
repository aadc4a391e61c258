// The group of the defaults archive (ComponentType.componentTextLookup) that ResourceLoader decodes, under the name it reads it by.
package unnamed;

public final class ConfigFiles {

	/** Kind five: the next group of the archive no other reader takes (ParamDefinition, built just before it, takes four). */
	static final ConfigCounter settings = ConfigCounter.KIND_FIVE;

	/**
	 * Holder only; never instantiated.
	 */
	private ConfigFiles() {
	}
}
