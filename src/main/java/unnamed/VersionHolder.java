// The two groups of the defaults archive (ComponentType.componentTextLookup) that GameLoader reads by themselves: the effect list and the config version.
package unnamed;

/**
 * Each group must stay distinct from the kinds that other readers of the defaults archive take.
 */
public class VersionHolder {
	/** The group parsed into the effect list (GameLoader.parseUpdateList): kind one, the first no other reader takes. */
	static final ConfigCounter effectGroup = ConfigCounter.KIND_ONE;

	/** The group ModelBounds.readConfigVersion reads: kind two, the next free one. */
	static final ConfigCounter versionGroup = ConfigCounter.KIND_TWO;
}
