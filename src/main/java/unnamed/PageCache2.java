/*
 * Keeps a small insertion-ordered table of long keys to int values, holding at most MAX_PAGES
 * entries, and stores it in a preferences file. A table is rebuilt from a buffer by readPages, or
 * starts empty. putPage and storePage evict the oldest entry when a new key arrives at a full
 * table, then call save, which rewrites the whole table to the file. The on-disk layout written by
 * writePages is a version byte of 1, a count byte, and then a long key and an int value per entry.
 * The static helpers at the end work on script frames, cached definitions and quaternions, and do
 * not touch the table.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PageCache2 {
    /**
     * Created by readPages as a plain LinkedHashMap, so it keeps insertion order; both eviction
     * and the serialized entry order depend on that order.
     */
    LinkedHashMap pages;
    /**
     * The writers emit the literal 1 as the version byte, and readPages accepts only 1, which
     * matches this value.
     */
    static final int VERSION = 1;
    /**
     * With 10 entries present, adding an eleventh distinct key drops the first-inserted key, so
     * the size stays at 10.
     */
    static final int MAX_PAGES = 10;

    /**
     * Does the same work as save but does not wrap RuntimeExceptions; failures to open or write
     * are swallowed, so the table stays in memory even if it was not persisted.
     */
    void savePagesToFile() {
        BackingStore save = null;
        try {
            save = ScriptSystemOps.openPreferencesFile("3", client.launchConfig.cacheName, true, (byte)121);
            ByteReader buffer = new ByteReader(5000);
            this.writePages(buffer, (byte)33);
            // Writes only the bytes produced so far, with the length taken from the buffer's write
            // position, not the whole 5000-byte buffer.
            save.write(buffer.data, 0, 1035703165 * buffer.position, -794600577);
        } catch (Exception exception) {
            try {
                if (save != null) {
                    save.close(-1741508458);
                }
            } catch (Exception closeException) {}
            return;
        } catch (Throwable throwable) {
            try {
                if (save != null) {
                    save.close(2128670914);
                }
            } catch (Exception closeException) {}
            throw throwable;
        }
        // Closes the file on the normal path; a failure to close is ignored.
        try {
            if (save != null) {
                save.close(374512037);
            }
        } catch (Exception exception) {}
    }

    PageCache2(ByteReader buffer) {
        this.readPages(buffer);
    }

    /**
     * Layout: the version byte 1, then the entry count as one byte, then each key and value in
     * iteration order (oldest first), which is the order readPages expects.
     */
    void writePages(ByteReader buffer, byte ignored) {
        try {
            buffer.putByte(1, -1027404215);
            buffer.putByte(this.pages.size(), -1466252483);
            for (Map.Entry entry : (Set<Map.Entry>)this.pages.entrySet()) {
                buffer.putLong8Bytes((Long)entry.getKey());
                buffer.putIntBE2((Integer)entry.getValue(), (byte)121);
            }
        } catch (RuntimeException runtimeException4) {
            throw ErrorWrapper.wrapException(runtimeException4, "p.z(" + ')');
        }
    }

    /**
     * Unboxes the stored Integer, so an absent key throws NullPointerException; call hasPage or
     * containsPage first.
     */
    int getPageIndex(long key) {
        return (Integer)this.pages.get(key);
    }

    boolean hasPage(long key) {
        try {
            return this.pages.containsKey(key);
        } catch (RuntimeException runtimeException3) {
            throw ErrorWrapper.wrapException(runtimeException3, "p.t(" + ')');
        }
    }

    int getPageValue(long key) {
        try {
            return (Integer)this.pages.get(key);
        } catch (RuntimeException runtimeException3) {
            throw ErrorWrapper.wrapException(runtimeException3, "p.j(" + ')');
        }
    }

    /**
     * Same write sequence as savePagesToFile, with RuntimeExceptions wrapped and tagged; called
     * after every insertion.
     */
    void save(byte ignored) {
        try {
            BackingStore save = null;
            try {
                save = ScriptSystemOps.openPreferencesFile("3", client.launchConfig.cacheName, true, (byte)112);
                ByteReader buffer = new ByteReader(5000);
                this.writePages(buffer, (byte)51);
                save.write(buffer.data, 0, 1035703165 * buffer.position, -49318640);
            } catch (Exception exception) {
                try {
                    if (save != null) {
                        save.close(1506384198);
                    }
                } catch (Exception closeException) {}
                return;
            } catch (Throwable throwable) {
                try {
                    if (save != null) {
                        save.close(1307938291);
                    }
                } catch (Exception closeException) {}
                throw throwable;
            }
            try {
                if (save != null) {
                    save.close(916494647);
                }
            } catch (Exception exception) {}
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "p.g(" + ')');
        }
    }

    /**
     * Produces exactly the same bytes as writePages and writeState.
     */
    void writeHeader(ByteReader buffer) {
        buffer.putByte(1, -1723454616);
        buffer.putByte(this.pages.size(), -1298032207);
        for (Map.Entry entry : (Set<Map.Entry>)this.pages.entrySet()) {
            buffer.putLong8Bytes((Long)entry.getKey());
            buffer.putIntBE2((Integer)entry.getValue(), (byte)121);
        }
    }

    void writeState(ByteReader buffer) {
        buffer.putByte(1, -1449455985);
        buffer.putByte(this.pages.size(), -1545925529);
        for (Map.Entry entry : (Set<Map.Entry>)this.pages.entrySet()) {
            buffer.putLong8Bytes((Long)entry.getKey());
            buffer.putIntBE2((Integer)entry.getValue(), (byte)121);
        }
    }

    /**
     * An existing key is only overwritten, with no eviction; in insertion-order mode LinkedHashMap
     * keeps that key at its original position.
     */
    void putPage(long key, int value) {
        // once full, evict the oldest entry before adding a new key
        if (this.pages.size() >= MAX_PAGES && !this.pages.containsKey(key)) {
            Iterator it = this.pages.entrySet().iterator();
            it.next();
            it.remove();
        }
        this.pages.put(key, value);
        // Each insertion rewrites the whole file, so the file always mirrors the in-memory table
        // after a successful write.
        this.save((byte)51);
    }

    boolean containsPage(long key) {
        return this.pages.containsKey(key);
    }

    int getPage(long key) {
        return (Integer)this.pages.get(key);
    }

    /**
     * Same eviction and save logic as putPage, but RuntimeExceptions are wrapped; the extra int is
     * unused.
     */
    void storePage(long key, int value, int ignored) {
        try {
            // once full, evict the oldest entry before adding a new key
            if (this.pages.size() >= MAX_PAGES && !this.pages.containsKey(key)) {
                Iterator it = this.pages.entrySet().iterator();
                it.next();
                it.remove();
            }
            this.pages.put(key, value);
            this.save((byte)42);
        } catch (RuntimeException runtimeException4) {
            throw ErrorWrapper.wrapException(runtimeException4, "p.i(" + ')');
        }
    }

    int lookupPage(long key) {
        return (Integer)this.pages.get(key);
    }

    /**
     * Builds an empty table by passing null to readPages.
     */
    PageCache2() {
        this.initEmpty();
    }

    /**
     * Returns 0 when no Mode is cached under typeId; otherwise it returns that Mode's sizeOf
     * result.
     */
    public static int getTypeValue(int typeId, int ignored) {
        try {
            Mode mode = (Mode)LocationCache.entries.get(typeId);
            if (mode == null) {
                return 0;
            }
            return mode.sizeOf(1794493);
        } catch (RuntimeException runtimeException4) {
            throw ErrorWrapper.wrapException(runtimeException4, "p.m(" + ')');
        }
    }

    /**
     * An open menu returns 6 before the entry is examined, even for null. After that the checks
     * run in a fixed order, and the first predicate that matches decides the code, so a type
     * accepted by several predicates gets the earliest one. Type 16 yields 8 only if none of the
     * earlier predicates accepted it, and 5 is the fallback.
     */
    public static int getRegionFlag(QueueEntry entry, int ignored) {
        try {
            if (client.menuOpen) {
                return 6;
            }
            if (null == entry) {
                return 0;
            }
            int type = (entry.slot) * -341418693;
            if (BoundedCache.isValidStyle(type, -814460182)) {
                return 1;
            }
            if (SceneHelper.isSpecialKey(type, -1385751070)) {
                return 2;
            }
            if (LayoutUpdater.isActionCode(type, 1290383066)) {
                return 3;
            }
            if (Display.isSpecialCode(type, (byte)-94)) {
                return 4;
            }
            if (LayoutUpdater.isControlCode(type, -2011441943)) {
                return 7;
            }
            if (type == 16) {
                return 8;
            }
            return 5;
        } catch (RuntimeException runtimeException6) {
            throw ErrorWrapper.wrapException(runtimeException6, "p.ad(" + ')');
        }
    }

    static final void pushBooleanResult(ScriptFrame scriptframe, int ignored) {
        try {
            // Stores 1 or 0 in the stack slot just below the updated size field.
            scriptframe.intStack[(scriptframe.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.isShown((byte)83) ? 1 : 0;
        } catch (RuntimeException runtimeException3) {
            throw ErrorWrapper.wrapException(runtimeException3, "p.zh(" + ')');
        }
    }

    /**
     * Rotates the unit z vector (0, 0, 1) by the quaternion, takes its elevation asin(y) as pi/2
     * minus acos(y), and maps it to 16384 units per full turn.
     */
    public static int computeAngle(Quaternion quaternion, int ignored) {
        try {
            Handler vector = Handler.obtain(0.0f, 0.0f, 1.0f);
            vector.rotateCopy(quaternion);
            double theta = 1.5707963267948966 - Math.acos(vector.y);
            // The vector is released once y has been read, because nothing afterwards uses it.
            vector.release2();
            if (theta < 0.0) {
                // Moves negative elevations into 0 to 2pi; for y = -1, theta -pi/2 becomes 3pi/2.
                theta = 3.141592653589793 + theta + 3.141592653589793;
            }
            // y = 1 gives pi/2, so 16384 * 0.25 = 4096; y = -1 gives 12288; y = 0 gives 0. The
            // mask keeps results within 0 to 16383.
            return (int)(16384.0 * (theta / 6.283185307179586)) & 0x3fff;
        } catch (RuntimeException runtimeException4) {
            throw ErrorWrapper.wrapException(runtimeException4, "p.i(" + ')');
        }
    }

    /**
     * A null buffer, null data, or a version other than 1 leaves the table empty without error.
     */
    private void readPages(ByteReader buffer) {
        try {
            this.pages = new LinkedHashMap();
            if (null != buffer && null != buffer.data) {
                int version = buffer.getUnsignedByte((short)-19188);
                if (version > 0 && version <= 1) {
                    // The count is an unsigned byte, so at most 255 entries are read, even beyond
                    // MAX_PAGES.
                    int size = buffer.getUnsignedByte((short)-13188);
                    for (int i = 0; i < size; ++i) {
                        long key = buffer.getLongSwapped(2010855793);
                        int value = buffer.getIntBigEndian(443155873);
                        // A key repeated in the stream overwrites its earlier value but keeps the
                        // first position.
                        this.pages.put(key, value);
                    }
                }
            }
        } catch (RuntimeException runtimeException7) {
            throw ErrorWrapper.wrapException(runtimeException7, "p.<init>(" + ')');
        }
    }

    private void initEmpty() {
        try {
            this.readPages(null);
        } catch (RuntimeException runtimeException3) {
            throw ErrorWrapper.wrapException(runtimeException3, "p.<init>(" + ')');
        }
    }

    /** hasPage under the name the login authenticator code (ModeSelector2) calls: a code is stored for this account. */
    boolean canEncodeAsLong(long key) {
        return hasPage(key);
    }

    /** getPageValue under the name the login authenticator code (ModeSelector2) calls: the stored code of this account. */
    int encodeLong(long key) {
        return getPageValue(key);
    }
}
