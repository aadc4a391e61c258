/*
 * Cache entry that holds its value by a plain strong reference. currentValue, valueAt and
 * takeValue all return that value, while isAvailable, hasMore and isDone always answer false.
 */
package unnamed;

public class ObjectValue extends CacheRef {

	Object value;

	@Override
	Object currentValue() {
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
	Object valueAt(int unused) {
		try {
			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aro.z(" + ')');
		}
	}

	@Override
	boolean isAvailable(byte unused) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aro.i(" + ')');
		}
	}

	@Override
	Object takeValue() {
		return value;
	}

	@Override
	boolean hasMore() {
		return false;
	}

	@Override
	boolean isDone() {
		return false;
	}

}
