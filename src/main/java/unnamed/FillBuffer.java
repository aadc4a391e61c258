/*
 * A WorldState built with BitLayout.Type36, 128 and a LandscapeFactory over a second buffer, which
 * keeps an LruCache on its ArchiveLoader2 loader in step with the base cache. Each override runs
 * the base operation first and then the matching buffer call. Flush-style methods call expireIdle,
 * clearing methods call resetSize and record removal calls expireOlder with the same id. The reset
 * methods install a new LruCache of the given size. Every method casts loader to ArchiveLoader2,
 * so the loader has to be one.
 */
package unnamed;

public class FillBuffer extends WorldState {

    /**
     * The constructor passes 64 to LandscapeFactory as a literal, so changing this constant alone
     * has no effect there.
     */
    public static final int TILE_SIZE = 64;
    /**
     * The constructor likewise passes 128 as a literal to the base constructor.
     */
    public static final int TEXTURE_SIZE = 128;
    public static Checksum sharedStyle;

    /**
     * Resets the base cache for id, then replaces the loader's buffer with a new LruCache(size);
     * resetBufferPlain and resetBufferWithSize are copies without the wrapper.
     */
    public void resetBuffer(int id, int size, byte check) {
        try {
            super.resetCache(id, 801861997);
            ((ArchiveLoader2) this.loader).buffer = new LruCache(size);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ale.as(" + ')');
        }
    }

    public FillBuffer(Context3 context, Archive archive, Buffer buffer, Buffer landscapeBuffer) {
        super(context, archive, buffer, BitLayout.Type36, 128, new LandscapeFactory(landscapeBuffer, 64));
    }

    /**
     * Base flush first, then expireIdle on the buffer; clearAll, purge, evictAll, reset and
     * dropAll do the same.
     */
    @Override
    public void flush(int check) {
        try {
            super.flush(819786563);
            ((ArchiveLoader2) this.loader).buffer.expireIdle(16711935);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ale.o(" + ')');
        }
    }

    /**
     * Base clearCache first, then resetSize on the buffer; flushRemote and flushLocal match it.
     */
    @Override
    public void clearCache(int check) {
        try {
            super.clearCache(1400631494);
            ((ArchiveLoader2) this.loader).buffer.resetSize(1909857078);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ale.s(" + ')');
        }
    }

    /**
     * Base putRecord for id, then expireOlder for that same id; removeEntry matches it.
     */
    @Override
    public void putRecord(int id, int check) {
        try {
            super.putRecord(id, 1486509488);
            ((ArchiveLoader2) this.loader).buffer.expireOlder(id, -640067566);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ale.d(" + ')');
        }
    }

    public void resetBufferPlain(int id, int size) {
        super.resetCache(id, 801861997);
        ((ArchiveLoader2) this.loader).buffer = new LruCache(size);
    }

    @Override
    public void flushRemote() {
        super.clearCache(1400631494);
        ((ArchiveLoader2) this.loader).buffer.resetSize(1165722135);
    }

    @Override
    public void clearAll() {
        super.flush(1904005343);
        ((ArchiveLoader2) this.loader).buffer.expireIdle(16711935);
    }

    @Override
    public void removeEntry(int id) {
        super.putRecord(id, 1269185043);
        ((ArchiveLoader2) this.loader).buffer.expireOlder(id, -1371560503);
    }

    @Override
    public void purge() {
        super.flush(-821630493);
        ((ArchiveLoader2) this.loader).buffer.expireIdle(16711935);
    }

    @Override
    public void evictAll() {
        super.flush(1485725442);
        ((ArchiveLoader2) this.loader).buffer.expireIdle(16711935);
    }

    @Override
    public void reset() {
        super.flush(-603492900);
        ((ArchiveLoader2) this.loader).buffer.expireIdle(16711935);
    }

    @Override
    public void dropAll() {
        super.flush(2060079639);
        ((ArchiveLoader2) this.loader).buffer.expireIdle(16711935);
    }

    @Override
    public void flushLocal() {
        super.clearCache(1400631494);
        ((ArchiveLoader2) this.loader).buffer.resetSize(1311279824);
    }

    public void resetBufferWithSize(int id, int size) {
        super.resetCache(id, 801861997);
        ((ArchiveLoader2) this.loader).buffer = new LruCache(size);
    }
}
