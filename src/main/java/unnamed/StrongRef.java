package unnamed;

/**
 * Holds its value directly, so it is never cleared; getValue, getReference and getCurrent always
 * return the same object.
 */
public class StrongRef extends CacheNode {

	Object	value;

	@Override
	Object getValue() {
		return value;
	}

	@Override
	Object getReference() {
		return value;
	}

	@Override
	boolean isSoft() {
		return false;
	}

	@Override
	boolean isWeak() {
		return false;
	}

	@Override
	Object getCurrent() {
		return value;
	}

	StrongRef(CacheHost host, Object value, int i) {
		super(host, i);
		this.value = value;
	}

	@Override
	boolean isCleared() {
		return false;
	}

	@Override
	boolean isPinned() {
		return false;
	}
}
