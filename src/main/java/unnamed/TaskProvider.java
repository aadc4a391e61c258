package unnamed;

/**
 * A definition factory for a definition cache (TaskFactory): creates the definition object for an id and names its class.
 */
public interface TaskProvider {

	EventListener createTask(int index, CacheOwner owner, byte unused);

	EventListener createFor(int index, CacheOwner owner);

	EventListener createWith(int index, CacheOwner owner);

	EventListener createFromIndex(int index, CacheOwner owner);

	EventListener createLazy(int index, CacheOwner owner);

	Class getHandlerClass(byte unused);

	Class getTaskClass();

	Class getDefaultClass();
}
