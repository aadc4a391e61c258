package unnamed;

/**
 * A definition factory for a definition cache (TaskFactory): creates the definition object for an id and names its class.
 */
public interface TaskProvider extends Tickable {

	/**
	 * Implementers give these provider names. Tickable's names come from the defaults below, each
	 * mapped to exactly one of them.
	 */
	EventListener createTask(int index, CacheOwner owner, byte unused);

	EventListener createFor(int index, CacheOwner owner);

	EventListener createWith(int index, CacheOwner owner);

	EventListener createFromIndex(int index, CacheOwner owner);

	EventListener createLazy(int index, CacheOwner owner);

	Class getHandlerClass(byte unused);

	Class getTaskClass();

	Class getDefaultClass();

	// The Tickable (definition-loader) forms, as WorldState and its subclasses call them.

	@Override
	default EventListener createEntryFlagged(int index, CacheOwner owner, byte flag) {
		// The flag byte becomes createTask's unused argument, as getType's flag does for
		// getHandlerClass.
		return createTask(index, owner, flag);
	}

	@Override
	default EventListener createEntry(int index, CacheOwner owner) {
		return createFor(index, owner);
	}

	@Override
	default EventListener createEntryAlt(int index, CacheOwner owner) {
		return createWith(index, owner);
	}

	@Override
	default EventListener createEntryOther(int index, CacheOwner owner) {
		return createFromIndex(index, owner);
	}

	@Override
	default EventListener createEntryB(int index, CacheOwner owner) {
		return createLazy(index, owner);
	}

	@Override
	default Class getType(byte flag) {
		return getHandlerClass(flag);
	}

	@Override
	default Class getTypeClass() {
		return getTaskClass();
	}

	@Override
	default Class getTypeClassAlt() {
		return getDefaultClass();
	}
}
