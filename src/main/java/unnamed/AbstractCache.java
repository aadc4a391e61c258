/*
 * Reads, writes and sizes variable values stored as a big-endian two-byte hash followed by a
 * payload whose layout depends on the value: a four-byte int, an eight-byte long, a C string, or a
 * BufferCodec object that writes and reads itself. Writers and size methods go by the value's
 * runtime class. Readers take the hash first, look it up through the abstract get, and decode the
 * payload by the type of the bound entry's definition or of a definition passed in. Value lookups
 * return the entry's created state only when an entry exists and is bound. SyncedEntryCache,
 * below, keeps CacheEntry objects in an LruCache and locks on that cache for every access.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the three id lookups. Every reader and value lookup here casts the result of
 * get to ObjectKey, so get must return ObjectKey instances.
 */
public abstract class AbstractCache extends ConfigTypeList implements Lookup2 {

    /**
     * Key under which indexByKey files this cache; two caches with equal providers collide there.
     */
    protected final Constants2 provider;

    /**
     * Passes the context, archive and limit on to ConfigTypeList and keeps only the provider
     * itself.
     */
    AbstractCache(Context3 systemGraphicsFlags, Constants2 provider, Archive languageReference, int maxEntries) {
        super(systemGraphicsFlags, languageReference, maxEntries);
        this.provider = provider;
    }

    @Override
    public int size(int unused) {
        try {
            // Returns entryCount multiplied by a fixed constant; count, capacity and limit compute
            // the same product, so all four report one value. A RuntimeException is rethrown
            // through ErrorWrapper with a tag naming this method, the pattern every wrapped method
            // in this file follows.
            return this.entryCount * -1358387011;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abl.i(" + ')');
        }
    }

    @Override
    public int count() {
        return this.entryCount * -1358387011;
    }

    @Override
    public int capacity() {
        return this.entryCount * -1358387011;
    }

    @Override
    public int limit() {
        return this.entryCount * -1358387011;
    }

    /**
     * Wire layout is the hash as a big-endian short, then the payload chosen by the value's
     * runtime class, tested in the order Integer, Long, String, BufferCodec. sizeOfValue counts
     * the same bytes, so a buffer sized by it fits this output. writeEntry and writeValueEntry
     * produce the same bytes without the error wrapping.
     */
    public void writeValue(ByteReader buffer, SceneCleaner valueEntry, int unused) {
        try {
            // The hash field is multiplied by a fixed constant before it is written.
            buffer.putShortBigEndian(1234861813 * valueEntry.hash, (short) 12483);

            if (valueEntry.value instanceof Integer) {
                buffer.putIntBE2((Integer) valueEntry.value, (byte) 121);
            } else if (valueEntry.value instanceof Long) {
                buffer.putLong8Bytes((Long) valueEntry.value);
            } else if (valueEntry.value instanceof String) {
                buffer.putCStringChecked((String) valueEntry.value, 1180554256);
            } else {
                // A null value fails every instanceof test and ends here too, so a null payload is
                // rejected with IllegalStateException rather than written.
                if (!(valueEntry.value instanceof BufferCodec)) {
                    throw new IllegalStateException();
                }

                ((BufferCodec) valueEntry.value).writeShort(buffer, (short) 22355);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abl.al(" + ')');
        }
    }

    /**
     * Decodes by the definition the caller passes instead of the bound one. The payload is read in
     * full before the lookup, so the reader ends past this value even when the result is null.
     * Null comes back when the entry under the hash is unbound, or when its definition is not the
     * same object as def; the two are compared by reference, not by equals.
     */
    public SceneCleaner readTypedValue(ByteReader reader, ValueType def, int unused) {
        try {
            int hash = reader.getUnsignedShortBE(1780791789);
            SceneCleaner valueEntry = new SceneCleaner(hash);
            Class type = def.type;

            if (Integer.class == type) {
                valueEntry.value = reader.getIntBigEndian(1425078839);
            } else if (type == Long.class) {
                valueEntry.value = reader.getLongSwapped(1953746049);
            } else if (String.class == type) {
                valueEntry.value = reader.getCString(-91755643);
            } else {
                // Any other type must be a BufferCodec subclass with an accessible no-argument
                // constructor. It is created with newInstance and then fills itself from the
                // reader through its writeValue call.
                if (!BufferCodec.class.isAssignableFrom(type)) {
                    throw new IllegalStateException();
                }

                try {
                    BufferCodec serialObject = (BufferCodec) type.newInstance();
                    serialObject.writeValue(reader, 1172227221);
                    valueEntry.value = serialObject;
                } catch (InstantiationException | IllegalAccessException e) {
                    // the value stays unset when the type cannot be instantiated
                }
            }

            ObjectKey cacheEntry = (ObjectKey) this.get(hash, -340012612);
            return cacheEntry.isBound(-146036449) && cacheEntry.target.getDefinition((byte) 89) == def ? valueEntry : null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abl.az(" + ')');
        }
    }

    /**
     * The result is two bytes for the hash plus the payload size: 4 for an Integer, 8 for a Long,
     * cStringLength2 for a String, or whatever the BufferCodec's readTag reports. For example, a
     * Long value gives 2 + 8 = 10 and an Integer gives 2 + 4 = 6.
     */
    public int sizeOfValue(SceneCleaner value, int unused) {
        try {
            int size = 2;

            if (value.value instanceof Integer) {
                size += 4;
            } else if (value.value instanceof Long) {
                size += 8;
            } else if (value.value instanceof String) {
                size += ByteReader.cStringLength2((String) value.value);
            } else {
                if (!(value.value instanceof BufferCodec)) {
                    throw new IllegalStateException();
                }

                size += ((BufferCodec) value.value).readTag((byte) -48);
            }

            return size;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abl.u(" + ')');
        }
    }

    /** The same as readEntry: the value of the hash read first, decoded by its bound type. */
    public SceneCleaner decode(ByteReader reader, int unused) {
        return this.readEntry(reader, unused);
    }

    /** The same as readEntry, under the name StreamLoader's login var entries call it by. */
    public SceneCleaner decodeEntry(ByteReader reader, int dummy) {
        return this.readEntry(reader, dummy);
    }

    /** The same as readEntry, under the name SceneLoader's clan var packets call it by. */
    public SceneCleaner readValue(ByteReader reader, int dummy) {
        return this.readEntry(reader, dummy);
    }

    /**
     * Takes the payload type from the bound entry under the hash just read. An unbound entry
     * throws IllegalStateException with an empty message after the two hash bytes are consumed and
     * before any payload byte, so the reader is left inside the value. decode, decodeEntry and
     * readValue forward here; readEntryValue and readEntryOrDefault repeat this logic without the
     * error wrapping.
     */
    public SceneCleaner readEntry(ByteReader reader, int unused) {
        try {
            int hash = reader.getUnsignedShortBE(1780791789);
            ObjectKey cacheEntry = (ObjectKey) this.get(hash, -205064730);

            if (!cacheEntry.isBound(1146296739)) {
                throw new IllegalStateException("");
            } else {
                SceneCleaner valueEntry = new SceneCleaner(hash);
                Class type = cacheEntry.target.getDefinition((byte) 55).type;

                if (type == Integer.class) {
                    valueEntry.value = reader.getIntBigEndian(992088528);
                } else if (Long.class == type) {
                    valueEntry.value = reader.getLongSwapped(1826279692);
                } else if (type == String.class) {
                    valueEntry.value = reader.getCString(-1000602281);
                } else {
                    if (!BufferCodec.class.isAssignableFrom(type)) {
                        throw new IllegalStateException();
                    }

                    try {
                        BufferCodec serialObject = (BufferCodec) type.newInstance();
                        serialObject.writeValue(reader, 604424764);
                        valueEntry.value = serialObject;
                    } catch (InstantiationException | IllegalAccessException e) {
                        // the value stays unset when the type cannot be instantiated
                    }
                }

                return valueEntry;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abl.as(" + ')');
        }
    }

    @Override
    public abstract EventListener getEntry(int i);

    /**
     * Readers and value lookups call this with the hash as the id and cast the result to
     * ObjectKey.
     */
    @Override
    public abstract EventListener get(int i, int unused);

    @Override
    public abstract EventListener getEntryCached(int i);

    /**
     * Computes the same sum as sizeOfValue without the error wrapping. A String adds
     * cStringLength2 of its text to the two hash bytes.
     */
    public int computeValueSize(SceneCleaner value) {
        int size = 2;

        if (value.value instanceof Integer) {
            size += 4;
        } else if (value.value instanceof Long) {
            size += 8;
        } else if (value.value instanceof String) {
            size += ByteReader.cStringLength2((String) value.value);
        } else {
            if (!(value.value instanceof BufferCodec)) {
                throw new IllegalStateException();
            }

            size += ((BufferCodec) value.value).readTag((byte) -101);
        }

        return size;
    }

    /**
     * Identical to computeValueSize.
     */
    public int computeEntrySize(SceneCleaner value) {
        int size = 2;

        if (value.value instanceof Integer) {
            size += 4;
        } else if (value.value instanceof Long) {
            size += 8;
        } else if (value.value instanceof String) {
            size += ByteReader.cStringLength2((String) value.value);
        } else {
            if (!(value.value instanceof BufferCodec)) {
                throw new IllegalStateException();
            }

            size += ((BufferCodec) value.value).readTag((byte) -117);
        }

        return size;
    }

    /**
     * Writes the same bytes as writeValue, unwrapped; writeValueEntry below is a third copy.
     */
    public void writeEntry(ByteReader buffer, SceneCleaner valueEntry) {
        buffer.putShortBigEndian(1234861813 * valueEntry.hash, (short) -2112);

        if (valueEntry.value instanceof Integer) {
            buffer.putIntBE2((Integer) valueEntry.value, (byte) 121);
        } else if (valueEntry.value instanceof Long) {
            buffer.putLong8Bytes((Long) valueEntry.value);
        } else if (valueEntry.value instanceof String) {
            buffer.putCStringChecked((String) valueEntry.value, -569973425);
        } else {
            if (!(valueEntry.value instanceof BufferCodec)) {
                throw new IllegalStateException();
            }

            ((BufferCodec) valueEntry.value).writeShort(buffer, (short) 28588);
        }

    }

    public void writeValueEntry(ByteReader buffer, SceneCleaner valueEntry) {
        buffer.putShortBigEndian(1234861813 * valueEntry.hash, (short) 18404);

        if (valueEntry.value instanceof Integer) {
            buffer.putIntBE2((Integer) valueEntry.value, (byte) 121);
        } else if (valueEntry.value instanceof Long) {
            buffer.putLong8Bytes((Long) valueEntry.value);
        } else if (valueEntry.value instanceof String) {
            buffer.putCStringChecked((String) valueEntry.value, -93392255);
        } else {
            if (!(valueEntry.value instanceof BufferCodec)) {
                throw new IllegalStateException();
            }

            ((BufferCodec) valueEntry.value).writeShort(buffer, (short) 7891);
        }

    }

    public SceneCleaner readEntryValue(ByteReader reader) {
        int hash = reader.getUnsignedShortBE(1780791789);
        ObjectKey cacheEntry = (ObjectKey) this.get(hash, -186920016);

        if (!cacheEntry.isBound(1648393806)) {
            throw new IllegalStateException("");
        } else {
            SceneCleaner valueEntry = new SceneCleaner(hash);
            Class type = cacheEntry.target.getDefinition((byte) -35).type;

            if (type == Integer.class) {
                valueEntry.value = reader.getIntBigEndian(1587544113);
            } else if (Long.class == type) {
                valueEntry.value = reader.getLongSwapped(519490869);
            } else if (type == String.class) {
                valueEntry.value = reader.getCString(-623099570);
            } else {
                if (!BufferCodec.class.isAssignableFrom(type)) {
                    throw new IllegalStateException();
                }

                try {
                    BufferCodec serialObject = (BufferCodec) type.newInstance();
                    serialObject.writeValue(reader, -253745829);
                    valueEntry.value = serialObject;
                } catch (InstantiationException | IllegalAccessException e) {
                    // the value stays unset when the type cannot be instantiated
                }
            }

            return valueEntry;
        }
    }

    /**
     * The name aside, no default is produced here. An unbound entry throws exactly as in
     * readEntry, and the decode is the same.
     */
    public SceneCleaner readEntryOrDefault(ByteReader reader) {
        int hash = reader.getUnsignedShortBE(1780791789);
        ObjectKey cacheEntry = (ObjectKey) this.get(hash, -1233379484);

        if (!cacheEntry.isBound(-351150038)) {
            throw new IllegalStateException("");
        } else {
            SceneCleaner valueEntry = new SceneCleaner(hash);
            Class type = cacheEntry.target.getDefinition((byte) -45).type;

            if (type == Integer.class) {
                valueEntry.value = reader.getIntBigEndian(1501494123);
            } else if (Long.class == type) {
                valueEntry.value = reader.getLongSwapped(77553146);
            } else if (type == String.class) {
                valueEntry.value = reader.getCString(-745963385);
            } else {
                if (!BufferCodec.class.isAssignableFrom(type)) {
                    throw new IllegalStateException();
                }

                try {
                    BufferCodec serialObject = (BufferCodec) type.newInstance();
                    serialObject.writeValue(reader, 1888450494);
                    valueEntry.value = serialObject;
                } catch (InstantiationException | IllegalAccessException e) {
                    // the value stays unset when the type cannot be instantiated
                }
            }

            return valueEntry;
        }
    }

    /**
     * Returns null when get finds nothing or the entry is unbound; otherwise it returns the object
     * createState builds from the entry. getValueByKey, getBoxedValue and getOptionalValue do the
     * same, and only getValueByKey wraps errors.
     */
    @Override
    public Object getObjectValue(int hash) {
        ObjectKey cacheEntry = (ObjectKey) this.get(hash, -1843847876);
        return cacheEntry != null && cacheEntry.isBound(1729070159) ? cacheEntry.createState(1814698952) : null;
    }

    @Override
    public Object getValueByKey(int hash, int unused) {
        try {
            ObjectKey cacheEntry = (ObjectKey) this.get(hash, -1029614649);
            return cacheEntry != null && cacheEntry.isBound(2048120260) ? cacheEntry.createState(1021204918) : null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abl.m(" + ')');
        }
    }

    @Override
    public Object getBoxedValue(int hash) {
        ObjectKey cacheEntry = (ObjectKey) this.get(hash, -2065459547);
        return cacheEntry != null && cacheEntry.isBound(-79634016) ? cacheEntry.createState(-115603940) : null;
    }

    @Override
    public Object getOptionalValue(int hash) {
        ObjectKey cacheEntry = (ObjectKey) this.get(hash, -927254955);
        return cacheEntry != null && cacheEntry.isBound(-935141008) ? cacheEntry.createState(466647499) : null;
    }

    /**
     * Maps each cache's provider to the cache, walking the array in order. Since HashMap.put
     * replaces, a later cache with an equal provider wins. A null or empty array yields null, not
     * an empty map.
     */
    public static Map indexByKey(AbstractCache[] entries) {
        if (entries != null && 0 != entries.length) {
            Map cacheMap = new HashMap();
            AbstractCache[] array = entries;

            for (int index = 0; index < array.length; ++index) {
                AbstractCache entry = array[index];
                cacheMap.put(entry.provider, entry);
            }

            return cacheMap;
        } else {
            return null;
        }
    }

    /**
     * Returns 3 only when client.fullscreen is set and AbstractClientWindow.frame exists;
     * otherwise it returns 2 if client.resizable is set, else 1. Fullscreen with no frame
     * therefore falls through to the resizable test.
     */
    public static int getDetailLevel(final int guard) {
        try {
            if (client.fullscreen && AbstractClientWindow.frame != null) {
                return 3;
            }
            return client.resizable ? 2 : 1;
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ec.fv(").append(')').toString());
        }
    }

    /** Reads one value whose type is given; the same decode as readTypedValue. */
    public SceneCleaner decode(ByteReader reader, ValueType def, int unused) {
        return this.readTypedValue(reader, def, unused);
    }
}


/**
 * Holds CacheEntry objects keyed by int id in an LruCache built in the constructor, and
 * synchronizes on that cache in every method, so a get followed by a put runs as one step for
 * concurrent callers. Several methods are duplicates under other names: two purge, three prune,
 * four remove and three fetch or create.
 */
abstract class SyncedEntryCache implements Tickable {
    final CacheOwner owner;
    final LruCache entries;
    static NetworkPingService sharedLock;
    
    /**
     * Calls purgeAvailable under the lock; flushEntries does the same without the error wrapping.
     */
    void flushCache(final byte guard) {
        try {
            synchronized (this.entries) {
                this.entries.purgeAvailable(16711935);
            }
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ec.j(").append(')').toString());
        }
    }
    
    /**
     * Creates and stores a CacheEntry for an unknown id before testing it, so the entry stays
     * cached even when null is returned. A null result means the entry exists but isReady is
     * false; a later call with the same id reuses that entry instead of making another. getEntry
     * and lookupEntry behave the same way.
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
     * Prunes the cache under the lock; clearEntries and clearAll do exactly this.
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
    
    /**
     * Despite the name, this removes the entry for id from the cache; removeEntry, deleteEntry and
     * discardEntry do the same.
     */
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
            this.entries.purgeAvailable(16711935);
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
     * The two buffers are not kept on this object. They go to CacheInit.setPrimaryBuffers with
     * fixed arguments, and the LruCache is built with the argument 100.
     */
    SyncedEntryCache(final CacheOwner owner, final Buffer archive, final Buffer secondArchive) {
        try {
            this.entries = new LruCache(100);
            this.owner = owner;
            CacheInit.setPrimaryBuffers(archive, secondArchive, 2, 2145912147);
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ec.<init>(").append(')').toString());
        }
    }
}
