package unnamed;

public class PendingSlots extends Node2 {

	/** The number of loaded icon sprites at the front of NodeIndex.cache (the ten slots after them are spares), read as {@code slotCount * 1079628719}. */
	static int slotCount;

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
			slotCount = 1258644303 * entries.length;
			NodeIndex.cache = new Sprite[10 + slotCount * 1079628719];
			client.slotTypes = new int[10 + 1079628719 * slotCount];
			System.arraycopy(entries, 0, NodeIndex.cache, 0, 1079628719 * slotCount);

			int i;
			for (i = 0; i < 1079628719 * slotCount; ++i) {
				client.slotTypes[i] = NodeIndex.cache[i].getType();
			}

			// unused spare slots get the default type
			for (i = 1079628719 * slotCount; i < NodeIndex.cache.length; ++i) {
				client.slotTypes[i] = 12;
			}

		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aih.ak(" + ')');
		}
	}
}
