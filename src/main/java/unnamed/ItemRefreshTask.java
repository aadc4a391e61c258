/*
 * Looks up its item id in client.cache. When a CacheEntry3 is found, it passes that entry's value
 * as an Actor to Stream.executeWithView with WidgetType.TYPE_PRAYER, this task's id and -1, and
 * returns true. A cache miss returns false with no effect.
 */
package unnamed;

public class ItemRefreshTask extends SubInterface {

	final int itemId;

	@Override
	public boolean execute() {
		CacheEntry3 cachedActor = (CacheEntry3) client.cache
				.get(1271582339 * itemId);
		if (null != cachedActor) {
			Stream.executeWithView(WidgetType.TYPE_PRAYER, -2031022099 * id, -1,
					(Actor) cachedActor.value, 1271582339 * itemId, 1032045312);
			return true;
		}
		return false;
	}

	public ItemRefreshTask(int id, int value, int itemId) {
		super(id, value);
		try {
			this.itemId = itemId * -416124885;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apv.<init>(" + ')');
		}
	}

	@Override
	public boolean execute(int i) {
		try {
			CacheEntry3 cachedActor = (CacheEntry3) client.cache
					.get(1271582339 * itemId);
			if (null != cachedActor) {
				Stream.executeWithView(WidgetType.TYPE_PRAYER,
						-2031022099 * id, -1, (Actor) cachedActor.value,
						1271582339 * itemId, 2086068343);
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apv.z(" + ')');
		}
	}

}
