/*
 * Caches decoded CameraState records by id in a 64-entry LruCache and loads misses from the
 * pageLoader buffer. get, getEntry and getEntryCached look up the id; on a miss they call
 * fetchPage, which reads raw bytes from the group named by a provider setting and decodes them
 * into a new CameraState, then they store that page. Every access to pages holds its monitor, so
 * lookups and expiry calls from different threads are serialized. The static helpers serve a
 * sprite record table, a tier list and a script opcode.
 */
package unnamed;

import java.util.Iterator;

public class PageCache extends AbstractCache implements CacheOwner {
    /**
     * Shared by every method; lock on it before any access.
     */
    final LruCache pages;

    /**
     * Source of raw record bytes. It may be null, in which case the super constructor receives
     * zero entries.
     */
    final Buffer pageLoader;

    public void clearEntries() {
        // Same expireIdle call as clearPagesAt and clearAll.
        synchronized (this.pages) {
            this.pages.expireIdle(16711935);
        }
    }

    @Override
    public EventListener get(int id, int bogus) {
        try {
            synchronized (this.pages) {
                // Lookup and insert happen under one lock, so a second thread that misses the same
                // id sees the first thread's page instead of inserting its own.
                CameraState page = (CameraState) this.pages.takeObject(id);
                if (page == null) {
                    // A miss still yields a page, because fetchPage builds a CameraState even when
                    // no bytes exist.
                    page = this.fetchPage(id, (byte)105);
                    this.pages.put(page, id);
                }

                return page;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.z(" + ')');
        }
    }

    public void flushPages() {
        synchronized (this.pages) {
            // Same resetSize call as flushChecked.
            this.pages.resetSize(-12674118);
        }
    }

    public void flushChecked(int bogus) {
        try {
            synchronized (this.pages) {
                this.pages.resetSize(1471151854);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.y(" + ')');
        }
    }

    public void removePage(int age, byte bogus) {
        try {
            synchronized (this.pages) {
                // Passes age through to expireOlder; setPage, setPageFlag and setPageMark make the
                // same call.
                this.pages.expireOlder(age, -1010205132);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.r(" + ')');
        }
    }

    public void clearPagesAt(int bogus) {
        try {
            synchronized (this.pages) {
                this.pages.expireIdle(16711935);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.q(" + ')');
        }
    }

    @Override
    public EventListener getEntryCached(int id) {
        synchronized (this.pages) {
            CameraState page = (CameraState) this.pages.takeObject(id);
            if (page == null) {
                page = this.fetchPage(id, (byte)127);
                this.pages.put(page, id);
            }

            return page;
        }
    }

    @Override
    public int size(int bogus) {
        try {
            // size, capacity, limit and count all return the superclass size, which received the
            // loader's entry count at construction.
            return super.size(-897751443);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.i(" + ')');
        }
    }

    @Override
    public int capacity() {
        return super.size(-874402318);
    }

    @Override
    public int limit() {
        return super.size(415108053);
    }

    @Override
    public Iterator iterator() {
        try {
            // UrlIterator walks this cache and calls load on a miss.
            return new UrlIterator(this);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.iterator(" + ')');
        }
    }

    /**
     * Same as fetchPage, without the exception wrapper.
     */
    CameraState readPage(int id) {
        byte[] data = this.pageLoader.readEntryDirect(this.provider.getSetting((short)11763).code * 1754257613, id, (byte)49);
        CameraState page = new CameraState(this.provider, id);
        if (data != null) {
            page.handleEvent(new ByteReader(data), (byte)-93);
        }

        return page;
    }

    @Override
    public EventListener getEntry(int id) {
        synchronized (this.pages) {
            CameraState page = (CameraState) this.pages.takeObject(id);
            if (page == null) {
                page = this.fetchPage(id, (byte)120);
                this.pages.put(page, id);
            }

            return page;
        }
    }

    public Iterator pageIterator() {
        UrlIterator iterator = new UrlIterator(this);
        return iterator;
    }

    public void clearAll() {
        synchronized (this.pages) {
            this.pages.expireIdle(16711935);
        }
    }

    /**
     * Same as fetchPage, without the exception wrapper.
     */
    CameraState loadPage(int id) {
        byte[] data = this.pageLoader.readEntryDirect(this.provider.getSetting((short)8779).code * 1754257613, id, (byte)62);
        CameraState page = new CameraState(this.provider, id);
        if (data != null) {
            page.handleEvent(new ByteReader(data), (byte)15);
        }

        return page;
    }

    public PageCache(Context3 flags, Constants2 provider, Archive archive, Buffer pageLoader) {
        // With a null pageLoader, the entry count passed up is 0.
        super(flags, provider, archive, null != pageLoader ? pageLoader.getEntryCountOrZero(provider.getSetting((short)3141).code * 1754257613, -39965509) : 0);
        try {
            this.pages = new LruCache(64);
            this.pageLoader = pageLoader;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.<init>(" + ')');
        }
    }

    public void setPage(int age) {
        synchronized (this.pages) {
            this.pages.expireOlder(age, -774832061);
        }
    }

    public void setPageFlag(int age) {
        synchronized (this.pages) {
            this.pages.expireOlder(age, 121558171);
        }
    }

    public void setPageMark(int age) {
        synchronized (this.pages) {
            this.pages.expireOlder(age, -2099459701);
        }
    }

    CameraState fetchPage(int id, byte bogus) {
        try {
            // When no data is read, the page keeps its ObjectKey defaults, because handleEvent
            // decodes only when bytes exist.
            byte[] data = this.pageLoader.readEntryDirect(this.provider.getSetting((short)13735).code * 1754257613, id, (byte)34);
            CameraState page = new CameraState(this.provider, id);
            if (data != null) {
                page.handleEvent(new ByteReader(data), (byte)5);
            }

            return page;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.o(" + ')');
        }
    }

    @Override
    public int count() {
        return super.size(1756106596);
    }

    public static Descriptor findSharedPage(int key, byte bogus) {
        try {
            // The key must fall inside [base, maxIndex]. With base 100 and maxIndex 150, key 120
            // reads recordEntries[20], while key 99 or 151 gives null, as does any key while
            // SpriteMatch.loaded is false.
            if (SpriteMatch.loaded && key >= 1842227637 * Settings.instanceCount
                    && key <= SpriteMatch.maxIndex * 1811835281) {
                return SpriteMatch.recordEntries[key - 1842227637 * Settings.instanceCount];
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.z(" + ')');
        }
    }

    static Tier[] getTiers(int bogus) {
        try {
            // Builds a new array on each call, in the order zero, one, two.
            return new Tier[]{Tier.LEVEL_ZERO, Tier.LEVEL_ONE, Tier.LEVEL_TWO};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.z(" + ')');
        }
    }

    static final void updateEntity(ScriptFrame frame, int bogus) {
        try {
            // Pops the top int from the script stack, decrementing intStackSize before the read.
            // For id 0x30005 the section index is 0x30005 >> 16 = 3.
            int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            ColorTable definition = BitMask.findCachedDefinition(id, -1542226995);
            // the upper half of the id selects the section
            FrameInterpolator.applyText(definition, ColorTable.sections[id >> 16], frame, InputMode.MODE_ZERO,
                    (byte) 61);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.hv(" + ')');
        }
    }

    /** flushChecked under the name the cache reset (Axis) calls. */
    public void clear(int bogus) {
        flushChecked(bogus);
    }

    /** readTypedValue under the name the entity property decoder (GameUtil) calls. */
    public SceneCleaner read(ByteReader reader, ValueType def, int unused) {
        return readTypedValue(reader, def, unused);
    }

    /** fetchPage under the name the page iterator (UrlIterator) calls on a cache miss. */
    public EventListener load(int id, byte dummy) {
        return fetchPage(id, dummy);
    }

    /** removePage (expire pages older than age) under the name the cache ageing (ExpiringIntStore) calls. */
    public void clear(int age, byte dummy) {
        removePage(age, dummy);
    }


    /** clear (flushChecked) under the name the cache reset (Axis) calls on WidgetRegistry.cachedState, as on the other stores. */
    public void reset(int bogus) {
        flushChecked(bogus);
    }

    /** clear(age) (removePage) under the name the cache ageing (ExpiringIntStore) calls on WidgetRegistry.widgetHandles. */
    public void reset(int age, int dummy) {
        removePage(age, (byte) dummy);
    }
}
