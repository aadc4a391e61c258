/*
 * Supplies LocDefinition records to the GameContext machinery: each creation hook, with or without
 * a check byte, returns a new LocDefinition built from the id, this factory and the given owner,
 * and each class query reports LocDefinition.class. The static wrapIndex reduces any int into 0 to
 * size-1.
 */
package unnamed;

public class ItemFactory extends GameContext {
	public static EntryTable sharedPool;

	ItemFactory(boolean enabled, Buffer buffer, Archive loader, Context3 flags) {
		super(enabled, buffer, loader, flags);
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeo.<init>(" + ')');
		}
	}

	@Override
	public EventListener createNode(int id, CacheOwner ref, byte check) {
		try {
			// A fresh object per call; this class keeps no cache of its own.
			return new LocDefinition(id, this, ref);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeo.o(" + ')');
		}
	}

	@Override
	public EventListener createNodeLinked(int id, CacheOwner ref) {
		return new LocDefinition(id, this, ref);
	}

	@Override
	public EventListener createNodeSimple(int id, CacheOwner ref) {
		return new LocDefinition(id, this, ref);
	}

	@Override
	public EventListener createNodeCached(int id, CacheOwner ref) {
		return new LocDefinition(id, this, ref);
	}

	@Override
	public Class getRecordClass() {
		return LocDefinition.class;
	}

	@Override
	public EventListener createNodeWithRef(int id, CacheOwner ref) {
		return new LocDefinition(id, this, ref);
	}

	@Override
	public Class getNodeClass() {
		return LocDefinition.class;
	}

	@Override
	public Class resolveNodeClass(byte check) {
		try {
			return LocDefinition.class;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeo.y(" + ')');
		}
	}

	// modulo that stays non-negative for negative values
	static int wrapIndex(int value, int size, int check) {
		try {
			// For negative value, value>>31 is -1 so size-1 is added, while value+1 keeps the
			// remainder between -(size-1) and 0. Value -9 with size 8 gives (-8)%8 + 7 = 7.
			// Non-negative values take the plain remainder, and size 0 throws ArithmeticException.
			return (value + (value >>> 31)) % size + (value >> 31 & size - 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeo.g(" + ')');
		}
	}
}
