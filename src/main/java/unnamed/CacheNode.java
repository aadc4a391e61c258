/*
 * Abstract node fixing its CacheHost owner and priority at construction; subclasses supply the
 * state checks and value getters.
 */
package unnamed;

public abstract class CacheNode extends BaseNode {

	final CacheHost owner;

	final int priority;

	abstract boolean isDone();

	abstract Object poll();

	abstract Object peek();

	CacheNode(CacheHost cachehost, int i) {
		owner = cachehost;
		priority = i;
	}

	abstract Object take();

	abstract boolean isCancelled();

	abstract boolean isRunning();

	abstract boolean isBlocked();

}
