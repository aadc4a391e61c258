package unnamed;

import java.util.Iterator;

/**
 * Decodes entries from store and index through loader and keeps them in an LruCache keyed by id.
 */
public class WorldState implements CacheOwner {

	public int keyHash;
	final Buffer store;
	protected final Tickable loader;
	LruCache table;
	final BitLayout index;
	public static int sharedValue;

	/**
	 * The values LongKeyedAction sets, by their long key (IntNode nodes, value read * 1647463111):
	 * an entry is updated in place and created when missing, never evicted. This is the cutscene's
	 * var-override table GameRegistry.cache under the name LongKeyedAction uses: the keys are the
	 * ones ItemLookup (GameRegistry.nullSink, the var source while a cutscene plays) looks up there
	 * (a varp id, a varbit id | 0x100000000), the stored form is the one it reads back
	 * (value * 1021883663), Mode2 clears that table when a cutscene starts and nothing else writes
	 * it. So both names hold the one table.
	 */
	static ModelFactory2 keyedCache = GameRegistry.cache;

	EventListener loadEntry(int id) {
		byte[] bytes;
		// Reads from the shared store are serialized on the store itself, not on the table.
		synchronized (store) {
			bytes = HostResolver.readFromBuffer(store, index, id, -2141731699);
		}

		// An entry is built even when no bytes exist, so a load never returns null. onIndex runs
		// in both cases, so every returned entry has had it called.
		EventListener entry = loader.newEntry(id, this, (byte) 0);
		if (bytes != null) {
			entry.handleEvent(new ByteReader(bytes), (byte) 15);
		}

		entry.onIndex(216572209);
		return entry;
	}

	/**
	 * The lookup and the insert each take the table lock, but the load between them runs without
	 * it. A slow read therefore does not block other cache users, though two callers that miss the
	 * same id may each load it.
	 */
	@Override public EventListener get(int id, int extra) {
		try {
			EventListener entry;
			synchronized (table) {
				entry = (EventListener) table.takeObject(id);
			}

			if (null != entry) {
				return entry;
			}

			EventListener created = this.loadEntryChecked(id, -447864586);
			synchronized (table) {
				table.put(created, id);
				return created;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zl.z(" + ')');
		}
	}

	EventListener loadEntryChecked(int id, int extra) {
		try {
			byte[] bytes;
			synchronized (store) {
				bytes = HostResolver.readFromBuffer(store, index, id, 1811038860);
			}

			EventListener entry = loader.newEntry(id, this, (byte) 0);
			if (bytes != null) {
				entry.handleEvent(new ByteReader(bytes), (byte) 58);
			}

			entry.onIndex(697383117);
			return entry;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zl.m(" + ')');
		}
	}

	@Override public int size(int id) {
		try {
			// The id argument is ignored. This returns the same decoded keyHash as count, capacity
			// and limit.
			return -1355429743 * this.keyHash;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zl.i(" + ')');
		}
	}

	public void resetCache(int id, int extra) {
		try {
			synchronized (table) {
				table.resetSize(942329794);
				// The old table is emptied before it is replaced by a new table whose capacity is
				// id.
				table = new LruCache(id);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zl.x(" + ')');
		}
	}

	public void clearCache(int id) {
		try {
			synchronized (table) {
				table.resetSize(-902465160);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zl.s(" + ')');
		}
	}

	public void putRecord(int id, int extra) {
		try {
			synchronized (table) {
				table.expireOlder(id, 175565062);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zl.d(" + ')');
		}
	}

	public void flush(int id) {
		try {
			synchronized (table) {
				table.expireIdle(16711935);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zl.o(" + ')');
		}
	}

	WorldState(Context3 context, Archive archive, Buffer store, BitLayout index, int capacity, Tickable loader) {
		try {
			this.store = store;
			this.index = index;
			this.loader = loader;
			// stored multiplied; every read multiplies by the inverse constant
			this.keyHash = 1788278897 * InfoPanelAction.computeSlot(this.store, this.index, (byte) 24);
			this.table = new LruCache(capacity);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zl.<init>(" + ')');
		}
	}

	public void flushLocal() {
		synchronized (table) {
			table.resetSize(557886624);
		}
	}

	public void flushRemote() {
		synchronized (table) {
			table.resetSize(983472924);
		}
	}

	@Override public int count() {
		return -1355429743 * keyHash;
	}

	@Override public int capacity() {
		return -1355429743 * keyHash;
	}

	@Override public EventListener getEntry(int id) {
		EventListener entry;
		synchronized (table) {
			entry = (EventListener) table.takeObject(id);
		}

		if (null != entry) {
			return entry;
		}

		EventListener created = this.loadEntryChecked(id, 1588337669);
		synchronized (table) {
			table.put(created, id);
			return created;
		}
	}

	@Override public EventListener getEntryCached(int id) {
		EventListener entry;
		synchronized (table) {
			entry = (EventListener) table.takeObject(id);
		}

		if (null != entry) {
			return entry;
		}

		EventListener created = this.loadEntryChecked(id, 518371110);
		synchronized (table) {
			table.put(created, id);
			return created;
		}
	}

	public void replaceCache(int id) {
		synchronized (table) {
			table.resetSize(-592697141);
			table = new LruCache(id);
		}
	}

	public void removeEntry(int id) {
		synchronized (table) {
			table.expireOlder(id, 923325337);
		}
	}

	public void clearAll() {
		synchronized (table) {
			table.expireIdle(16711935);
		}
	}

	/** The expire-idle flush under the name TextureWidget overrides; same as clearAll. */
	public void clear() {
		clearAll();
	}

	public void purge() {
		synchronized (table) {
			table.expireIdle(16711935);
		}
	}

	public void evictAll() {
		synchronized (table) {
			table.expireIdle(16711935);
		}
	}

	@Override public Iterator iterator() {
		try {
			// Each call returns a new iterator over this owner.
			return new NodeIterator(this);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zl.iterator(" + ')');
		}
	}

	public void dropAll() {
		synchronized (table) {
			table.expireIdle(16711935);
		}
	}

	public Iterator cursor() {
		return new NodeIterator(this);
	}

	public void reset() {
		synchronized (table) {
			table.expireIdle(16711935);
		}
	}

	EventListener loadEntryFresh(int id) {
		byte[] bytes;
		synchronized (store) {
			bytes = HostResolver.readFromBuffer(store, index, id, -1574515982);
		}

		EventListener entry = loader.newEntry(id, this, (byte) 0);
		if (bytes != null) {
			entry.handleEvent(new ByteReader(bytes), (byte) 51);
		}

		entry.onIndex(1610646983);
		return entry;
	}

	EventListener loadEntryAlt(int id) {
		byte[] bytes;
		synchronized (store) {
			bytes = HostResolver.readFromBuffer(store, index, id, 1274207526);
		}

		EventListener entry = loader.newEntry(id, this, (byte) 0);
		if (bytes != null) {
			entry.handleEvent(new ByteReader(bytes), (byte) -79);
		}

		entry.onIndex(1762966766);
		return entry;
	}

	EventListener loadEntryRaw(int id) {
		byte[] bytes;
		synchronized (store) {
			bytes = HostResolver.readFromBuffer(store, index, id, 1643671025);
		}

		EventListener entry = loader.newEntry(id, this, (byte) 0);
		if (bytes != null) {
			entry.handleEvent(new ByteReader(bytes), (byte) 5);
		}

		entry.onIndex(1144098497);
		return entry;
	}

	public void rebuildCache(int id) {
		synchronized (table) {
			table.resetSize(526946965);
			table = new LruCache(id);
		}
	}

	@Override public int limit() {
		return -1355429743 * keyHash;
	}

	/**
	 * The last frame is cleared before the bounds check, so it is dropped even for an invalid
	 * index. An out-of-range index returns -1 without touching the native device.
	 */
	public static int stopDevice(int deviceIndex, int extra) {
		try {
			WebcamState.lastFrame = null;
			client.webcamFrame = null;
			return deviceIndex >= 0 && deviceIndex < ModelDefinition.webcams.length ? Constants2.submitter.StopWebcamDevice(46853385 * ModelDefinition.webcams[deviceIndex].deviceId) : -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zl.ai(" + ')');
		}
	}


	/** loadEntryChecked under the name the map updater uses. */
	public EventListener getDefinition(int id, int dummy) {
		return loadEntryChecked(id, dummy);
	}

	/** The full cache reset Axis.applyPanelReset runs on logout: clearCache (resetSize) under the name Axis calls; every caller passes clearCache's own dummy 1400631494. */
	public void reset(int dummy) {
		clearCache(dummy);
	}

	/** get under the name Packet's varbit writers call on the varbit definition store. */
	public EventListener lookup(int id, int extra) {
		return get(id, extra);
	}

	/**
	 * The item-icon cache lookup ObjectType.sendObjectEvent makes on the item definition store: the
	 * icon stored for these values, or null (a miss queues the icon render). The loader of that store
	 * is the item CachedLoader; loadFromCache takes the same arguments in the same order, with the
	 * appearance's body colours as the colour set (as ObjectDefinition2.getModel builds it).
	 */
	public Sprite getCachedSprite(BaseRenderer renderer, int typeId, int count, int outline, int shadow, int quantityMode, PlayerAppearance appearance, int dummy) {
		ModelColorSet colors = null;
		if (null != appearance) {
			colors = new ModelColorSet();
			colors.colorIndices = appearance.colors;
		}
		return ((CachedLoader) this.loader).loadFromCache(renderer, typeId, count, outline, shadow, quantityMode, colors, (byte) 15);
	}

	/**
	 * Drops the item models cached by the item definition store's loader (the CachedLoader model
	 * cache, which ObjectDefinition2 fills with models built with the player's colours).
	 * PlayerInfo calls it when a body colour of the local player changes.
	 */
	public void clearModelCache(int dummy) {
		CachedLoader cachedLoader = (CachedLoader) this.loader;
		synchronized (cachedLoader.primaryCache) {
			cachedLoader.primaryCache.resetSize(1863122201);
		}
	}

	/**
	 * Renders and stores the item icon that getCachedSprite missed (SceneManager.renderOverlays and
	 * TileFactory draw the queued icons with the values the lookup used): the CachedLoader of this
	 * store renders it with loadAndCache, whose arguments are the same in the same order, the
	 * appearance's body colours as the colour set and this store as the owner.
	 */
	public Sprite drawSprite(BaseRenderer baseRenderer, BaseRenderer renderer, int typeId, int count, int outline, int shadow,
			boolean renderFlag, boolean uncached, int quantityMode, WidgetDrawer drawer, PlayerAppearance appearance,
			AreaDefinition area, int dummy) {
		ModelColorSet colors = null;
		if (null != appearance) {
			colors = new ModelColorSet();
			colors.colorIndices = appearance.colors;
		}
		return ((CachedLoader) this.loader).loadAndCache(baseRenderer, renderer, typeId, count, outline, shadow, renderFlag,
				uncached, quantityMode, drawer, colors, area, this, (short) 0);
	}

	/** drawSprite under the name TileFactory calls. */
	public Sprite drawModel(BaseRenderer baseRenderer, BaseRenderer renderer, int typeId, int count, int outline, int shadow,
			boolean renderFlag, boolean uncached, int quantityMode, WidgetDrawer drawer, PlayerAppearance appearance,
			AreaDefinition area, int dummy) {
		return drawSprite(baseRenderer, renderer, typeId, count, outline, shadow, renderFlag, uncached, quantityMode, drawer,
				appearance, area, dummy);
	}
}
