/*
 * Builds a fixed-size table of EventListener entries from a buffer, loading each one lazily. The
 * constructor gets the entry count from InfoPanelAction.computeSlot, allocates an array of the
 * factory's element class, and can load every entry at once. get, getEntry and getEntryCached
 * share one path: a negative index returns a single default entry made on first use, and any other
 * index loads its slot on first access through loadEntry. loadEntry creates the entry with the
 * factory, feeds it the bytes ReadHelper.readBytes returns for that index, and then calls onIndex.
 * The class also holds static helpers for refreshing scene locations, reading a reflection record
 * set into ReflectionCache, setting a stream title and touching a cached packet.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;

public class StringDecoder implements CacheOwner {

    EventListener[] entries;
    final Tickable factory;
    final Buffer buffer;
    final BitLayout layout;
    EventListener defaultEntry;
    /**
     * The entry count, kept scaled; it is multiplied by a second constant wherever it sizes the
     * array or bounds the preload loop.
     */
    protected int count;

    public static Buffer archive;
    static int sharedCount;

    StringDecoder(Context3 context, Archive archive, BitLayout layout, Buffer buffer, Tickable factory, boolean preload) {
        try {
            this.factory = factory;
            this.layout = layout;
            this.buffer = buffer;
            this.count = InfoPanelAction.computeSlot(this.buffer, this.layout, (byte) 0) * -1179919761;
            // Array.newInstance creates an array of the factory's own class, so the cast holds
            // only if getType returns EventListener or a subtype of it.
            this.entries = (EventListener[]) Array.newInstance(this.factory.getType((byte) 126), this.count * -1736653681);
            // With preload, every slot is filled here; without it, each slot fills on its first
            // lookup.
            if(preload) {
                for(int index = 0; index < count * -1736653681; index++) {
                    loadEntry(index, 1195078222);
                }
            }
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zc.<init>(") + ')');
        }
    }

    @Override
    public EventListener get(final int index, final int flags) {
        try {
            // Every negative index shares one default entry, created with index -1 and then
            // reused; it is never fed bytes from the buffer. An index at or past the array length
            // throws ArrayIndexOutOfBoundsException, which is wrapped.
            if(index < 0) {
                if(this.defaultEntry == null)
                    this.defaultEntry = factory.createEntryFlagged(-1, this, (byte) 0);
                return this.defaultEntry;
            }
            // If the factory call throws, the slot stays null, so this returns null and the next
            // lookup tries to load it again.
            if(entries[index] == null)
                loadEntry(index, 1481006696);
            return entries[index];
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zc.z(") + ')');
        }
    }

    public Iterator entryIterator() {
        return new NodeIterator(this);
    }

    /**
     * size, count, capacity and limit all report the array length, which is the count fixed at
     * construction and not the number of loaded slots.
     */
    @Override
    public int size(final int unused) {
        try {
            return this.entries.length;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zc.i(") + ')');
        }
    }

    void loadEntry(final int index, final int unused) {
        try {
            // A slot that is already filled is left as it is, so repeated lookups and the preload
            // loop never rebuild an entry.
            if(entries[index] != null)
                return;
            try {
                entries[index] = factory.createEntryFlagged(index, this, (byte) 0);
            } catch(Exception e) {
                e.printStackTrace();
                return;
            }
            Object value = null;
            final byte[] data = ReadHelper.readBytes(buffer, this.layout, index);
            // When the buffer has no bytes for this index, the entry keeps its freshly created
            // state, but onIndex still runs.
            if(null != data)
                entries[index].handleEvent(new ByteReader(data), (byte) -110);
            entries[index].onIndex(223378217);
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zc.m(") + ')');
        }
    }

    @Override
    public int count() {
        return this.entries.length;
    }

    @Override
    public int capacity() {
        return this.entries.length;
    }

    @Override
    public int limit() {
        return this.entries.length;
    }

    /**
     * The same lazy lookup as get, but a RuntimeException here is not wrapped.
     */
    @Override
    public EventListener getEntry(final int index) {
        if(index < 0) {
            if(this.defaultEntry == null)
                this.defaultEntry = factory.createEntryFlagged(-1, this, (byte) 0);
            return this.defaultEntry;
        }
        if(entries[index] == null)
            loadEntry(index, 1323977186);
        return entries[index];
    }

    /**
     * Behaves exactly like getEntry.
     */
    @Override
    public EventListener getEntryCached(final int index) {
        if(index < 0) {
            if(this.defaultEntry == null)
                this.defaultEntry = factory.createEntryFlagged(-1, this, (byte) 0);
            return this.defaultEntry;
        }
        if(entries[index] == null)
            loadEntry(index, 624576650);
        return entries[index];
    }

    /**
     * Both iterator and entryIterator wrap this table in a new NodeIterator.
     */
    @Override
    public Iterator iterator() {
        try {
            return new NodeIterator(this);
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zc.iterator(") + ')');
        }
    }

    /**
     * Walks both SceneLocation2 lists, unlinking removed locations and marking the rest dirty.
     * Only sceneList entries whose tile lies inside the world's width and height also get their
     * model reloaded; temporaryList entries are only marked.
     */
    public static final void refreshSceneLocations(int unused) {
        try {
            for(SceneLocation2 location = (SceneLocation2) SceneLocation2.sceneList.first(-754334962); location != null; location = (SceneLocation2) SceneLocation2.sceneList.next((byte) 37)) {
                if(!location.removed) {
                    location.dirty = true;
                    // Tile coordinates are stored scaled and multiplied by constants before the
                    // bounds test. A location at x -1 or at x equal to the width is marked dirty
                    // but not reloaded.
                    if(location.tileX * 2056873567 >= 0 && location.tileY * -1131906081 >= 0 && location.tileX * 2056873567 < client.world.getWidth(1636439889) && -1131906081 * location.tileY < client.world.getHeight(2142535979))
                        SceneLocation2.loadLocationModel(location);
                } else
                    location.unlink((byte) 8);
            }
            for(SceneLocation2 location = (SceneLocation2) SceneLocation2.temporaryList.first(-961549511); null != location; location = (SceneLocation2) SceneLocation2.temporaryList.next((byte) 56)) {
                if(!location.removed)
                    location.dirty = true;
                else
                    location.unlink((byte) 8);
            }
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zc.t(") + ')');
        }
    }

    /**
     * Reads a count byte and a big-endian int, then one record per entry, each starting with a
     * kind byte: kinds 0 to 2 name a field and kinds 3 and 4 a method. A failure inside a record
     * is caught and stored in offsets as a code: -1 class not found, -2 security, -3 null pointer,
     * -4 other exception and -5 any other throwable. The loop then moves on to the next record.
     */
    public static void readReflectionCache(ByteReader reader, int unused, short unusedShort) {
        try {
            ReflectionCache cache = new ReflectionCache();
            cache.count = reader.getUnsignedByte((short) 7563) * -974617755;
            cache.version = reader.getIntBigEndian(1515615653) * -29006269;
            cache.sizes = new int[cache.count * -1216743827];
            cache.offsets = new int[cache.count * -1216743827];
            cache.fields = new Field[-1216743827 * cache.count];
            cache.slots = new int[cache.count * -1216743827];
            cache.methods = new Method[-1216743827 * cache.count];
            cache.codeBlocks = new byte[-1216743827 * cache.count][][];
            for(int index = 0; index < -1216743827 * cache.count; index++) {
                try {
                    final int kind = reader.getUnsignedByte((short) 7765);
                    // In field records only kind 1 carries an extra int, which goes into slots;
                    // kinds 0 and 2 store 0 there.
                    if(0 == kind || 1 == kind || 2 == kind) {
                        final String className = reader.getCString5((byte) 65);
                        final String fieldName = reader.getCString5((byte) 60);
                        int offset = 0;
                        if(1 == kind)
                            offset = reader.getIntBigEndian(1141773037);
                        cache.sizes[index] = kind;
                        cache.slots[index] = offset;
                        // A class whose loader is null is refused with SecurityException and
                        // recorded as -2. For example, the name "I" resolves to int, whose loader
                        // is null.
                        if(SocketConnector.findClass(className, (byte) 1).getClassLoader() == null)
                            throw new SecurityException();
                        cache.fields[index] = SocketConnector.findClass(className, (byte) 1).getDeclaredField(fieldName);
                    } else if(3 == kind || kind == 4) {
                        final String className = reader.getCString5((byte) -24);
                        final String memberName = reader.getCString5((byte) -26);
                        // Method records list the parameter type names first, then the return type
                        // name; only kind 3 then carries one length-prefixed byte block per
                        // parameter.
                        final int paramCount = reader.getUnsignedByte((short) -23560);
                        final String[] paramNames = new String[paramCount];
                        for(int k = 0; k < paramCount; k++)
                            paramNames[k] = reader.getCString5((byte) -1);
                        final String returnTypeName = reader.getCString5((byte) -9);
                        final byte[][] data = new byte[paramCount][];
                        // A negative length makes new byte[] throw NegativeArraySizeException,
                        // which the general Exception handler records as -4.
                        if(3 == kind) {
                            for(int k = 0; k < paramCount; k++) {
                                final int length = reader.getIntBigEndian(1114019930);
                                data[k] = new byte[length];
                                reader.getBytesInto(data[k], 0, length, (byte) 3);
                            }
                        }
                        cache.sizes[index] = kind;
                        final Class[] paramClasses = new Class[paramCount];
                        for(int k = 0; k < paramCount; k++)
                            paramClasses[k] = SocketConnector.findClass(paramNames[k], (byte) 1);
                        final Class returnType = SocketConnector.findClass(returnTypeName, (byte) 1);
                        if(SocketConnector.findClass(className, (byte) 1).getClassLoader() == null)
                            throw new SecurityException();
                        final Method[] declaredMethods = SocketConnector.findClass(className, (byte) 1).getDeclaredMethods();
                        // A method is matched on name, on exact parameter classes in order and on
                        // return type. If several match, the last one in getDeclaredMethods order
                        // wins. If none match, the methods slot stays null while codeBlocks is
                        // still set.
                        for(int k = 0; k < declaredMethods.length; k++) {
                            final Method method = declaredMethods[k];
                            if(method.getName().equals(memberName)) {
                                final Class[] parameterTypes = method.getParameterTypes();
                                if(paramClasses.length == parameterTypes.length) {
                                    boolean matches = true;
                                    for(int p2 = 0; p2 < paramClasses.length; p2++) {
                                        if(paramClasses[p2] != parameterTypes[p2]) {
                                            matches = false;
                                            break;
                                        }
                                    }
                                    if(matches && returnType == method.getReturnType())
                                        cache.methods[index] = method;
                                }
                            }
                        }
                        cache.codeBlocks[index] = data;
                    }
                } catch(final ClassNotFoundException exception) {
                    cache.offsets[index] = -1;
                } catch(final SecurityException exception) {
                    cache.offsets[index] = -2;
                } catch(final NullPointerException exception) {
                    cache.offsets[index] = -3;
                } catch(final Exception exception) {
                    cache.offsets[index] = -4;
                } catch(final Throwable throwable) {
                    cache.offsets[index] = -5;
                }
            }
            // Records that failed stay in the cache, carrying their negative code in offsets.
            ReflectionCache.cache.linkAtTail(cache, 1482137023);
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zc.j(") + ')');
        }
    }

    /**
     * Returns whatever the submitter's SetStreamTitle returns for the title and the handle of
     * client.streamContext; flag is not read.
     */
    public static int applyTitle(final String title, final byte flag) {
        try {
            return Constants2.submitter.SetStreamTitle(title, client.streamContext.handle);
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zc.e(") + ')');
        }
    }

    /**
     * Fetches the entry CacheFlusher.getCachedEntry gives for 15 and type, touches it, and stores
     * value in scaled form; extra is not read.
     */
    static void touchSpotAnimation(final int type, final int value, final int extra) {
        try {
            final Packet packet = CacheFlusher.getCachedEntry(15, type);
            packet.touch(2067517200);
            packet.value = -1160527675 * value;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zc.ae(") + ')');
        }
    }

    /** applyTitle (the stream title set through the Twitch submitter) under the name the Twitch script ops (ScriptOps9) call. */
    public static int decode(final String title, final byte flag) {
        return applyTitle(title, flag);
    }
}
