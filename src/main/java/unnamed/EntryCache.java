/*
 * Keeps decoded PageEntry objects in an LruCache keyed by id and builds them on demand from files
 * in a Buffer. The three lookup methods get, getEntry and getEntryCached share one path: under the
 * lock on cache they read the entry, and on a miss they call createEntry, then store its result.
 * createEntry fetches the file bytes and decodes them through a ByteReader. Every other method
 * that touches cache removes, clears or sweeps it under that same lock, and the size-style queries
 * forward to AbstractCache.size, whose starting value the constructor takes from buffer's file
 * count.
 */
package unnamed;

import java.util.Iterator;

public class EntryCache extends AbstractCache implements CacheOwner {
    /**
     * Serves as the shared monitor as well as the store: every read or change of it in this class
     * runs inside synchronized (cache).
     */
    final LruCache cache;
    /**
     * Source of the raw bytes that createEntry decodes.
     */
    final Buffer buffer;

    public void remove(int id) {
        synchronized (cache) {
            cache.remove(id, 19306750);
        }
    }

    /**
     * Same lookup as getEntry, but any RuntimeException is rewrapped; the int argument is not
     * read.
     */
    @Override
    public EventListener get(int id, int dummy) {
        try {
            PageEntry entry;
            synchronized (cache) {
                entry = (PageEntry) cache.get(id);

                if (entry == null) {
                    // Building the entry while holding the lock means two threads that miss on the
                    // same id can't each create and store one; the second thread finds the first
                    // thread's entry.
                    entry = createEntry(id, 1879504532);
                    cache.put(entry, id);
                }
            }

            return entry;
        } catch (RuntimeException exception) {
            // Passes the original exception and a tag for this method to ExceptionWrapper, then
            // throws what it returns.
            throw ExceptionWrapper.wrap(exception, "abv.z(" + ')');
        }
    }

    PageEntry createEntry(int id, int dummy) {
        try {
            // The first argument is the code of provider's archive 3572 multiplied by the same
            // fixed multiplier the constructor uses; id picks the file within it.
            byte[] data = buffer.getFile(provider.getArchive((short) 3572).code * 1754257613, id, (byte) 35);
            PageEntry entry = new PageEntry(provider, id);

            // When getFile yields null, the entry is still returned undecoded, and the lookup
            // methods cache it like any other entry.
            if (null != data) {
                entry.handleEvent(new ByteReader(data), (byte) 55);
            }

            return entry;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "abv.o(" + ')');
        }
    }

    public void clearCache(int dummy) {
        try {
            synchronized (cache) {
                cache.clear(-14205191);
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "abv.y(" + ')');
        }
    }

    @Override
    public EventListener getEntry(int id) {
        PageEntry entry;
        synchronized (cache) {
            entry = (PageEntry) cache.get(id);

            if (entry == null) {
                entry = createEntry(id, -957691477);
                cache.put(entry, id);
            }
        }

        return entry;
    }

    public void flush(int dummy) {
        try {
            synchronized (cache) {
                cache.sweep(16711935);
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "abv.q(" + ')');
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return new NodeIterator(this);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "abv.iterator(" + ')');
        }
    }

    @Override
    public int size(int dummy) {
        try {
            return super.size(521238875);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "abv.i(" + ')');
        }
    }

    @Override
    public int count() {
        // count, capacity and limit all return super.size; only the int passed to it differs.
        return super.size(-566380225);
    }

    @Override
    public EventListener getEntryCached(int id) {
        PageEntry entry;
        synchronized (cache) {
            entry = (PageEntry) cache.get(id);

            if (entry == null) {
                entry = createEntry(id, -79927868);
                cache.put(entry, id);
            }
        }

        return entry;
    }


    public EntryCache(Context3 flags, Constants2 constants, Archive loader, Buffer buffer) {
        // A null buffer gives super a count of 0. The count has to be worked out inline because
        // the super call must come first.
        super(flags, constants, loader, buffer != null ? buffer.getFileCount(constants.getArchive((short) 462).code * 1754257613, -1952603898) : 0);
        try {
            this.cache = new LruCache(64);
            this.buffer = buffer;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "abv.<init>(" + ')');
        }
    }

    public void clearEntries() {
        synchronized (cache) {
            cache.clear(552715915);
        }
    }

    @Override
    public int capacity() {
        return super.size(1732938550);
    }

    public void clearAlt() {
        synchronized (cache) {
            cache.clear(1056728605);
        }
    }

    public void clearAlt2() {
        synchronized (cache) {
            cache.clear(256766232);
        }
    }

    public void evict(int id, byte dummy) {
        try {
            synchronized (cache) {
                cache.remove(id, 616438018);
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "abv.r(" + ')');
        }
    }

    @Override
    public int limit() {
        return super.size(-230518851);
    }

    public void discard(int id) {
        synchronized (cache) {
            cache.remove(id, 248383712);
        }
    }

    public void flushAlt() {
        synchronized (cache) {
            cache.sweep(16711935);
        }
    }

    public void flushAlt2() {
        synchronized (cache) {
            cache.sweep(16711935);
        }
    }

    /** One aging pass with the given age; the same as evict (abv.r), which ages the cache. */
    public void clear(int age, byte dummy) {
        this.evict(age, dummy);
    }

    public Iterator iterate() {
        return new NodeIterator(this);
    }

    /**
     * Static and independent of the cache: it only stores category into
     * SessionManager.pendingResult, and the byte argument is not read.
     */
    static void setPendingCategory(Category category, byte dummy) {
        try {
            SessionManager.pendingResult = category;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "abv.b(" + ')');
        }
    }
}
