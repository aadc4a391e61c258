/*
 * Caches a value through a SoftReference, so the garbage collector may clear it under memory
 * pressure; each read after that returns null.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftRef extends CacheRef {

	SoftReference ref;

	@Override
	boolean hasMore() {
		// Always true, as are isAvailable and isDone, whether or not the value has been cleared.
		return true;
	}

	@Override
	Object valueAt(int i) {
		try {
			return ref.get();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arf.z(" + ')');
		}
	}

	@Override
	boolean isAvailable(byte i) {
		try {
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arf.i(" + ')');
		}
	}

	@Override
	Object currentValue() {
		return ref.get();
	}

	@Override
	Object takeValue() {
		return ref.get();
	}

	@Override
	boolean isDone() {
		return true;
	}

	SoftRef(Object object, int i) {
		super(i);
		try {
			ref = new SoftReference(object);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "arf.<init>(" + ')');
		}
	}
}
