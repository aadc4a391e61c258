package unnamed;

/**
 * Holds its value directly, so it is never cleared; poll, peek and take always
 * return the same object.
 */
public class StrongRef extends CacheNode {

	Object	value;

	@Override
	Object poll() {
		return value;
	}

	@Override
	Object peek() {
		return value;
	}

	@Override
	boolean isDone() {
		return false;
	}

	@Override
	boolean isCancelled() {
		return false;
	}

	@Override
	Object take() {
		return value;
	}

	StrongRef(CacheHost host, Object value, int i) {
		super(host, i);
		this.value = value;
	}

	@Override
	boolean isRunning() {
		return false;
	}

	@Override
	boolean isBlocked() {
		return false;
	}
}
