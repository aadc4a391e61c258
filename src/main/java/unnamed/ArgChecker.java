package unnamed;

/**
 * The record factory of the ConfigDefinition cache (SoundSettings, config group BitLayout.Type35): every entry is a
 * ConfigDefinition built with its id and the owning cache, which its dependency checks (meetsAllConditions,
 * sumWeights) read the other definitions from.
 */
public class ArgChecker implements Tickable {

	ArgChecker() {
	}

	@Override
	public EventListener createEntry(int index, CacheOwner owner) {
		return new ConfigDefinition(index, owner);
	}

	@Override
	public Class getType(byte flag) {
		return ConfigDefinition.class;
	}

	@Override
	public EventListener createEntryAlt(int index, CacheOwner owner) {
		return new ConfigDefinition(index, owner);
	}

	@Override
	public Class getTypeClass() {
		return ConfigDefinition.class;
	}

	@Override
	public EventListener createEntryFlagged(int index, CacheOwner owner, byte flag) {
		return new ConfigDefinition(index, owner);
	}

	@Override
	public EventListener createEntryOther(int index, CacheOwner owner) {
		return new ConfigDefinition(index, owner);
	}

	@Override
	public Class getTypeClassAlt() {
		return ConfigDefinition.class;
	}

	@Override
	public EventListener createEntryB(int index, CacheOwner owner) {
		return new ConfigDefinition(index, owner);
	}
}
