package unnamed;

public class PendingSlots extends Node2 {

	int pendingCount;
	String pendingName;
	static boolean ready;

	PendingSlots() {
		try {
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aih.<init>(" + ')');
		}
	}

	/**
	 * Both arrays get ten spare slots beyond the given entries, so an empty array yields only
	 * spare slots. A null entry fails at getType.
	 */
	public static void initCacheSlots(Sprite[] entries, short dummy) {
		try {
			GameClock.slotCount = 1258644303 * entries.length;
			NodeIndex.cache = new Sprite[10 + GameClock.slotCount * 1079628719];
			client.slotTypes = new int[10 + 1079628719 * GameClock.slotCount];
			System.arraycopy(entries, 0, NodeIndex.cache, 0, 1079628719 * GameClock.slotCount);

			int i;
			for (i = 0; i < 1079628719 * GameClock.slotCount; ++i) {
				client.slotTypes[i] = NodeIndex.cache[i].getType();
			}

			// unused spare slots get the default type
			for (i = 1079628719 * GameClock.slotCount; i < NodeIndex.cache.length; ++i) {
				client.slotTypes[i] = 12;
			}

		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aih.ak(" + ')');
		}
	}
}
