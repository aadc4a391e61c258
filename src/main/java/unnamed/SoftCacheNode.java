/*
 * Cache node that keeps its value through a SoftReference, so take, peek and poll return null once
 * the garbage collector clears it; every status query here answers true.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftCacheNode extends CacheNode {

	SoftReference softRef;

	@Override
	Object take() {
		return softRef.get();
	}

	@Override
	boolean isDone() {
		return true;
	}

	@Override
	boolean isBlocked() {
		return true;
	}

	@Override
	Object peek() {
		return softRef.get();
	}

	@Override
	boolean isCancelled() {
		return true;
	}

	@Override
	boolean isRunning() {
		return true;
	}

	@Override
	Object poll() {
		return softRef.get();
	}

	SoftCacheNode(CacheHost host, Object value, int size) {
		super(host, size);
		softRef = new SoftReference(value);
	}

}
