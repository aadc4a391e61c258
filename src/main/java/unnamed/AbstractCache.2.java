package unnamed;

/**
 * Base for caches that keep up to 100 entries; every access to the entries is synchronized on the
 * map.
 */
public abstract class AbstractCache implements Tickable {
    final CacheOwner owner;
    final LruCache entries;
    static CacheLock sharedLock;
    
    void flushCache(final byte guard) {
        try {
            synchronized (this.entries) {
                this.entries.clear(16711935);
            }
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ec.j(").append(')').toString());
        }
    }
    
    /**
     * Creates and stores an entry on first request but returns null until it is ready, so callers
     * must retry later.
     */
    CacheEntry obtainEntry(final int id, final byte guard) {
        try {
            synchronized (this.entries) {
                CacheEntry cacheEntry = (CacheEntry)this.entries.get(id);
                if (cacheEntry == null) {
                    cacheEntry = new CacheEntry(id);
                    this.entries.put(cacheEntry, id);
                }
                if (!cacheEntry.isReady((byte)1)) {
                    return null;
                }
                return cacheEntry;
            }
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ec.z(").append(')').toString());
        }
    }
    
    /**
     * prune and clear are separate operations on the LRU map; the methods below forward to one or
     * the other.
     */
    void removeAllEntries(final int guard) {
        try {
            synchronized (this.entries) {
                this.entries.prune(-697749382);
            }
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ec.i(").append(')').toString());
        }
    }
    
    void updateEntry(final int id, final int guard) {
        try {
            synchronized (this.entries) {
                this.entries.remove(id, -1685467814);
            }
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ec.t(").append(')').toString());
        }
    }
    
    void removeEntry(final int id) {
        synchronized (this.entries) {
            this.entries.remove(id, 837712952);
        }
    }
    
    CacheEntry getEntry(final int id) {
        synchronized (this.entries) {
            CacheEntry cacheEntry = (CacheEntry)this.entries.get(id);
            if (cacheEntry == null) {
                cacheEntry = new CacheEntry(id);
                this.entries.put(cacheEntry, id);
            }
            if (!cacheEntry.isReady((byte)1)) {
                return null;
            }
            return cacheEntry;
        }
    }
    
    CacheEntry lookupEntry(final int id) {
        synchronized (this.entries) {
            CacheEntry cacheEntry = (CacheEntry)this.entries.get(id);
            if (cacheEntry == null) {
                cacheEntry = new CacheEntry(id);
                this.entries.put(cacheEntry, id);
            }
            if (!cacheEntry.isReady((byte)1)) {
                return null;
            }
            return cacheEntry;
        }
    }
    
    void clearEntries() {
        synchronized (this.entries) {
            this.entries.prune(-334344038);
        }
    }
    
    void clearAll() {
        synchronized (this.entries) {
            this.entries.prune(-724440356);
        }
    }
    
    void flushEntries() {
        synchronized (this.entries) {
            this.entries.clear(16711935);
        }
    }
    
    void deleteEntry(final int id) {
        synchronized (this.entries) {
            this.entries.remove(id, -352739554);
        }
    }
    
    void discardEntry(final int id) {
        synchronized (this.entries) {
            this.entries.remove(id, -2089778843);
        }
    }
    
    /**
     * The map is created before the archives are set up.
     */
    AbstractCache(final CacheOwner owner, final Archive archive, final Archive secondArchive) {
        try {
            this.entries = new LruCache(100);
            this.owner = owner;
            CacheInit.init(archive, secondArchive, 2, 2145912147);
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ec.<init>(").append(')').toString());
        }
    }
}
