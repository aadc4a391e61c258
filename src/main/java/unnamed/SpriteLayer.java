/*
 * A WorldState whose loader is used as a SyncedEntryCache and kept in step with the superclass.
 * Every flush-style override calls super.flush and then the loader's flushCache. clearCache,
 * flushLocal and flushRemote call super.clearCache and then removeAllEntries. putRecord and
 * removeEntry call super.putRecord and then updateEntry for the same index, and the getSprite
 * methods read entries straight from the loader with obtainEntry.
 */
package unnamed;

public class SpriteLayer extends WorldState {

	public SpriteLayer(Context3 context, Archive archive, Buffer dataStore, Buffer indexStore, Buffer metaStore,
			Palette palette) {
		// dataStore goes to the superclass, while palette, indexStore and metaStore go only to the
		// ScriptHandlerFactory.
		super(context, archive, dataStore, BitLayout.Type12, 64, new ScriptHandlerFactory(palette, indexStore, metaStore));
	}

	@Override
	public void reset() {
		// The superclass is flushed before the loader, and the cast throws ClassCastException if
		// loader is not a SyncedEntryCache. reset, purge, evictAll, dropAll and clearAll differ
		// only in the constants they pass.
		super.flush(-190396066);
		((SyncedEntryCache) loader).flushCache((byte) 61);
	}

	@Override
	public void purge() {
		super.flush(517134591);
		((SyncedEntryCache) loader).flushCache((byte) 8);
	}

	@Override
	public void evictAll() {
		super.flush(2071305939);
		((SyncedEntryCache) loader).flushCache((byte) 72);
	}

	@Override
	public void dropAll() {
		super.flush(1384144282);
		((SyncedEntryCache) loader).flushCache((byte) 22);
	}

	@Override
	public void clearAll() {
		super.flush(122122381);
		((SyncedEntryCache) loader).flushCache((byte) 68);
	}

	@Override
	public void clearCache(int value) {
		try {
			// value is ignored and fixed constants are passed instead.
			super.clearCache(1400631494);
			((SyncedEntryCache) loader).removeAllEntries(1467721672);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alm.s(" + ')');
		}
	}

	@Override
	public void flush(int value) {
		try {
			super.flush(1962700686);
			((SyncedEntryCache) loader).flushCache((byte) 10);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alm.o(" + ')');
		}
	}

	@Override
	public void flushLocal() {
		super.clearCache(1400631494);
		((SyncedEntryCache) loader).removeAllEntries(1425118725);
	}

	@Override
	public void flushRemote() {
		super.clearCache(1400631494);
		((SyncedEntryCache) loader).removeAllEntries(1607674157);
	}

	@Override
	public void removeEntry(int index) {
		// Makes the same two calls as putRecord for the same index.
		super.putRecord(index, 1486459624);
		((SyncedEntryCache) loader).updateEntry(index, 914473229);
	}

	@Override
	public void putRecord(int index, int i) {

		try {
			super.putRecord(index, -1975923136);
			((SyncedEntryCache) loader).updateEntry(index, -930032055);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alm.d(" + ')');
		}

	}

	public CacheEntry getSpriteD(int index) {
		// The getters differ only in the byte they pass; getSpriteWithFlag also ignores flag and
		// wraps exceptions.
		return ((SyncedEntryCache) loader).obtainEntry(index, (byte) -127);
	}

	public CacheEntry getSpriteC(int index) {
		return ((SyncedEntryCache) loader).obtainEntry(index, (byte) -120);
	}

	public CacheEntry getSpriteB(int index) {
		return ((SyncedEntryCache) loader).obtainEntry(index, (byte) -69);
	}

	public CacheEntry getSpriteA(int index) {
		return ((SyncedEntryCache) loader).obtainEntry(index, (byte) -88);

	}


	public CacheEntry getSpriteWithFlag(int index, final int flag) {

		try {
			return ((SyncedEntryCache) loader).obtainEntry(index, (byte) -113);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "alm.as(" + ')');
		}

	}

}
