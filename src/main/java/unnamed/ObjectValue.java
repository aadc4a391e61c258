package unnamed;

/**
 * A strong-reference cache entry. value stays reachable while the entry is held, and the entry
 * reports itself as not soft, collectable or releasable.
 */
public class ObjectValue extends CacheRef {

	Object value;

	@Override
	Object get() {
		return value;
	}

	ObjectValue(Object value, int size) {
		super(size);

		try {
			this.value = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aro.<init>(" + ')');
		}
	}

	@Override
	Object fetch(int unused) {
		try {
			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aro.z(" + ')');
		}
	}

	@Override
	boolean isSoftReference(byte unused) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aro.i(" + ')');
		}
	}

	@Override
	Object read() {
		return value;
	}

	@Override
	boolean isCollectable() {
		return false;
	}

	@Override
	boolean isReleasable() {
		return false;
	}

}
