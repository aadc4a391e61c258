/*
 * Keeps one loader per archive slot, driven by a master index that is requested from the local
 * store as file (255, 255) and decoded with the RSA modulus and exponent. Once that index decodes,
 * the entries array is sized from it and loaders are made lazily, each seeded with its slot's
 * checksum, digest, version and size. When a network source exists, a second index is fetched
 * through it, and each loader with a remote source gets its remote flag set by whether its values
 * match that newer index. Each tick runs every loader's fetch and queue steps, then advances
 * whichever index is pending. Resets restart index loading.
 */
package unnamed;

import java.math.BigInteger;

public class FileGroupLoader {

    /**
     * One loader per slot of the master index, null until createEntry or createEntryChecked fills
     * it. The array is allocated only while it is null, so its length comes from the first index
     * that decodes and stays the same across later reloads.
     */
    ArchiveLoader[] entries;
    /**
     * Network source for the newer index. It may be null, in which case no newer index is
     * requested and new loaders get no remote source.
     */
    ResourceNetwork archive;
    /**
     * Index decoded from the network request. It stays null until a decode succeeds and is not
     * cleared by the reset methods, so new loaders keep being compared against it.
     */
    RsaArchive updatedIndex;
    SessionManager store;
    /**
     * Key values passed to every RsaArchive decode, for both the local and the network index.
     */
    BigInteger rsaModulus;
    BigInteger rsaExponent;
    /**
     * Store request for the master index; null after a reset until it can be queued again.
     */
    ByteChunkReader indexFile;
    /**
     * In-flight network index request, set back to null once its bytes have been handled, whether
     * decoding worked or not.
     */
    ByteSource pendingRequest;
    TaskWorker archiveType;
    /**
     * True once the network index has been handled; it stops further network requests until
     * loadIndex or a reset sets it back to false.
     */
    boolean indexLoaded;
    /**
     * Decoded master index; null means not loaded yet, and entry creation throws while it is null.
     */
    RsaArchive index;

    /**
     * Queues the master index file only when the store's queue has room; if it is full, indexFile
     * stays null and loadIndex queues it later. The network index request, by contrast, is issued
     * at once whenever a network source is given.
     */
    public FileGroupLoader(final SessionManager store, final ResourceNetwork archive, final TaskWorker taskWorker, final BigInteger rsaModulus, final BigInteger rsaExponent) {
        try {
            this.indexLoaded = false;
            this.store = store;
            this.archive = archive;
            this.archiveType = taskWorker;
            this.rsaModulus = rsaModulus;
            this.rsaExponent = rsaExponent;
            if (!this.store.isQueueFull(-913326950)) {
                this.indexFile = this.store.requestFile(255, 255, (byte) 0, true, -1404075819);
            }
            if (this.archive != null) {
                this.pendingRequest = this.archive.requestIndex(127129719);
            }
        } catch (RuntimeException e) {
            // Every RuntimeException leaving the wrapped methods here is passed to
            // ExceptionReporter.wrap with a tag naming the method, and the result is thrown
            // instead.
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.<init>(").append(')').toString());
        }
    }

    /**
     * Delegates to createEntryChecked with true as the fourth flag and the caller's b as b2, which
     * decides whether the loader gets the network source; n is not used.
     */
    public ArchiveLoader getEntry(final int index, final CacheStore group, final CacheStore archive, final boolean b, final int n) {
        try {
            return this.createEntryChecked(index, group, archive, true, b, (byte) -75);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.t(").append(')').toString());
        }
    }

    public void resetStateAndLoad() {
        this.index = null;
        this.indexFile = null;
        this.pendingRequest = null;
        this.indexLoaded = false;
        if (!this.store.isQueueFull(1169134953)) {
            this.indexFile = this.store.requestFile(255, 255, (byte) 0, true, -1534159121);
        }
    }

    /** The same as loadIndex: true once the index is loaded and the entries array exists. */
    public boolean isReady(final int n) {
        return this.loadIndex(n);
    }

    /**
     * Returns true at once if the index is already decoded. Otherwise it queues the file if needed
     * (returning false when the queue is full), returns false while the file's ready flag is set,
     * and then decodes the bytes. A first load allocates entries; a reload instead reopens each
     * existing loader with its slot's new values and clears the remote flag of any that has a
     * remote source, until the network index is compared again.
     */
    public boolean loadIndex(final int n) {
        try {
            if (null != this.index) {
                return true;
            }
            if (this.indexFile == null) {
                if (this.store.isQueueFull(978134671)) {
                    return false;
                }
                this.indexFile = this.store.requestFile(255, 255, (byte) 0, true, -1517394665);
            }
            // Bytes are read only once this flag is false; while it is true the call reports not
            // loaded.
            if (this.indexFile.ready) {
                return false;
            }
            final ByteReader indexData = new ByteReader(this.indexFile.getBytes((byte) -8));
            this.index = new RsaArchive(indexData, this.rsaModulus, this.rsaExponent);
            // Both branches run after index is set, so entries is non-null whenever index is.
            if (null == this.entries) {
                this.entries = new ArchiveLoader[this.index.entries.length];
            } else {
                for (int id = 0; id < this.entries.length; ++id) {
                    if (null != this.entries[id]) {
                        final ModelStoreHolder identifiers = this.index.entries[id];
                        this.entries[id].reopenArchive(identifiers.checksum * 1590214183, identifiers.digest, 79783209 * identifiers.version, 348696207 * identifiers.size, 1107253503);
                        if (this.entries[id].hasRemoteSource((byte) 123)) {
                            this.entries[id].setRemoteFlag(false, (byte) -21);
                        }
                    }
                }
            }
            // Cleared so the next tick requests the network index again and compares the reopened
            // loaders with it.
            this.indexLoaded = false;
            return true;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.z(").append(')').toString());
        }
    }

    /**
     * Preconditions: the index must be decoded and 0 <= index < entries.length, else a
     * RuntimeException is thrown and wrapped. An existing loader is returned as is, ignoring
     * group, archive, b and b2. A new one gets the store, the network source only when b2 is true,
     * the task worker, and the slot's checksum, digest, version and size from the master index.
     */
    ArchiveLoader createEntryChecked(final int index, final CacheStore group, final CacheStore archive, final boolean b, final boolean b2, final byte b3) {
        try {
            if (this.index == null) {
                throw new RuntimeException();
            }
            // With 40 entries, index 39 is the last valid slot, and 40 or -1 throws.
            if (index < 0 || index >= this.entries.length) {
                throw new RuntimeException();
            }
            if (null != this.entries[index]) {
                return this.entries[index];
            }
            final ModelStoreHolder identifiers = this.index.entries[index];
            final ArchiveLoader entry = new ArchiveLoader(index, group, archive, this.store, b2 ? this.archive : null, this.archiveType, 1590214183 * identifiers.checksum, identifiers.digest, 79783209 * identifiers.version, b, identifiers.size * 348696207);
            this.entries[index] = entry;
            // The per-tick comparison runs only once per fetched network index, so a loader
            // created afterwards is checked against the already decoded newer index here instead.
            if (null != this.updatedIndex && b2) {
                final ModelStoreHolder updatedIdentifiers = this.updatedIndex.entries[index];
                this.entries[index].setRemoteFlag(this.entries[index].matchesArchive(1590214183 * updatedIdentifiers.checksum, updatedIdentifiers.digest, 79783209 * updatedIdentifiers.version, updatedIdentifiers.size * 348696207, 2126402978), (byte) 2);
            }
            return entry;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.j(").append(')').toString());
        }
    }

    /**
     * One tick. It does nothing while entries is null, and entries stays null until the master
     * index first decodes, so callers must load it through loadIndex or isReady before this step
     * can make progress.
     */
    public void updateEntries() {
        if (null == this.entries) {
            return;
        }
        // All loaders run fetchRequestedBlocks before any of them runs tickQueue.
        for (int id = 0; id < this.entries.length; ++id) {
            if (null != this.entries[id]) {
                this.entries[id].fetchRequestedBlocks(1929895361);
            }
        }
        for (int id = 0; id < this.entries.length; ++id) {
            if (null != this.entries[id]) {
                this.entries[id].tickQueue(-562186430);
            }
        }
        // After a reset the master index is reloaded first; the network step waits until it is
        // decoded.
        if (null == this.index) {
            this.loadIndex(-908214778);
        } else if (this.archive != null && !this.indexLoaded) {
            // The network index is requested on one tick and consumed on a later one, once the
            // request's ready flag is false.
            if (this.pendingRequest == null) {
                this.pendingRequest = this.archive.requestIndex(-153323863);
            } else if (!this.pendingRequest.ready) {
                final byte[] indexData = this.pendingRequest.getBytes((byte) -105);
                try {
                    // Only loaders with a remote source are compared; each flag becomes the result
                    // of matchesArchive against the newer index's values for the same slot.
                    this.updatedIndex = new RsaArchive(new ByteReader(indexData), this.rsaModulus, this.rsaExponent);
                    for (int id = 0; id < this.entries.length; ++id) {
                        if (null != this.entries[id] && this.entries[id].hasRemoteSource((byte) 117)) {
                            final ModelStoreHolder updatedIdentifiers = this.updatedIndex.entries[id];
                            this.entries[id].setRemoteFlag(this.entries[id].matchesArchive(1590214183 * updatedIdentifiers.checksum, updatedIdentifiers.digest, updatedIdentifiers.version * 79783209, updatedIdentifiers.size * 348696207, 2137702025), (byte) -11);
                        }
                    }
                } catch (Exception exception) {
                    for (int id = 0; id < this.entries.length; ++id) {
                        if (null != this.entries[id] && this.entries[id].hasRemoteSource((byte) 35)) {
                            this.entries[id].setRemoteFlag(false, (byte) -121);
                        }
                    }
                }
                // Runs on both paths, so a failed index is not requested again until loadIndex or
                // a reset clears indexLoaded.
                this.pendingRequest = null;
                this.indexLoaded = true;
            }
        }
    }

    /**
     * Same steps as resetStateAndLoad: the master index and both requests are dropped, but entries
     * and updatedIndex are kept, so the next load reopens the existing loaders.
     */
    public void resetState() {
        this.index = null;
        this.indexFile = null;
        this.pendingRequest = null;
        this.indexLoaded = false;
        if (!this.store.isQueueFull(-371826737)) {
            this.indexFile = this.store.requestFile(255, 255, (byte) 0, true, -849633309);
        }
    }

    /**
     * Same steps as updateEntries, with the same requirement that the index was loaded first.
     */
    public void refreshEntries() {
        if (null == this.entries) {
            return;
        }
        for (int id = 0; id < this.entries.length; ++id) {
            if (null != this.entries[id]) {
                this.entries[id].fetchRequestedBlocks(1929895361);
            }
        }
        for (int id = 0; id < this.entries.length; ++id) {
            if (null != this.entries[id]) {
                this.entries[id].tickQueue(210829920);
            }
        }
        if (null == this.index) {
            this.loadIndex(843934207);
        } else if (this.archive != null && !this.indexLoaded) {
            if (this.pendingRequest == null) {
                this.pendingRequest = this.archive.requestIndex(-1251496001);
            } else if (!this.pendingRequest.ready) {
                final byte[] indexData = this.pendingRequest.getBytes((byte) -43);
                try {
                    this.updatedIndex = new RsaArchive(new ByteReader(indexData), this.rsaModulus, this.rsaExponent);
                    for (int id = 0; id < this.entries.length; ++id) {
                        if (null != this.entries[id] && this.entries[id].hasRemoteSource((byte) 65)) {
                            final ModelStoreHolder updatedIdentifiers = this.updatedIndex.entries[id];
                            this.entries[id].setRemoteFlag(this.entries[id].matchesArchive(1590214183 * updatedIdentifiers.checksum, updatedIdentifiers.digest, updatedIdentifiers.version * 79783209, updatedIdentifiers.size * 348696207, 2133041699), (byte) -59);
                        }
                    }
                } catch (Exception exception) {
                    for (int id = 0; id < this.entries.length; ++id) {
                        if (null != this.entries[id] && this.entries[id].hasRemoteSource((byte) 87)) {
                            this.entries[id].setRemoteFlag(false, (byte) 18);
                        }
                    }
                }
                this.pendingRequest = null;
                this.indexLoaded = true;
            }
        }
    }

    /**
     * Same steps as loadIndex, but exceptions propagate unwrapped.
     */
    public boolean loadIndexIfReady() {
        if (null != this.index) {
            return true;
        }
        if (this.indexFile == null) {
            if (this.store.isQueueFull(-1467203587)) {
                return false;
            }
            this.indexFile = this.store.requestFile(255, 255, (byte) 0, true, -830269204);
        }
        if (this.indexFile.ready) {
            return false;
        }
        final ByteReader indexData = new ByteReader(this.indexFile.getBytes((byte) -6));
        this.index = new RsaArchive(indexData, this.rsaModulus, this.rsaExponent);
        if (null == this.entries) {
            this.entries = new ArchiveLoader[this.index.entries.length];
        } else {
            for (int id = 0; id < this.entries.length; ++id) {
                if (null != this.entries[id]) {
                    final ModelStoreHolder identifiers = this.index.entries[id];
                    this.entries[id].reopenArchive(identifiers.checksum * 1590214183, identifiers.digest, 79783209 * identifiers.version, 348696207 * identifiers.size, 1603323798);
                    if (this.entries[id].hasRemoteSource((byte) 82)) {
                        this.entries[id].setRemoteFlag(false, (byte) -3);
                    }
                }
            }
        }
        this.indexLoaded = false;
        return true;
    }

    /**
     * Same checks and creation as createEntryChecked, without the exception wrapper.
     */
    ArchiveLoader createEntry(final int index, final CacheStore group, final CacheStore archive, final boolean b, final boolean b2) {
        if (this.index == null) {
            throw new RuntimeException();
        }
        if (index < 0 || index >= this.entries.length) {
            throw new RuntimeException();
        }
        if (null != this.entries[index]) {
            return this.entries[index];
        }
        final ModelStoreHolder identifiers = this.index.entries[index];
        final ArchiveLoader entry = new ArchiveLoader(index, group, archive, this.store, b2 ? this.archive : null, this.archiveType, 1590214183 * identifiers.checksum, identifiers.digest, 79783209 * identifiers.version, b, identifiers.size * 348696207);
        this.entries[index] = entry;
        if (null != this.updatedIndex && b2) {
            final ModelStoreHolder updatedIdentifiers = this.updatedIndex.entries[index];
            this.entries[index].setRemoteFlag(this.entries[index].matchesArchive(1590214183 * updatedIdentifiers.checksum, updatedIdentifiers.digest, 79783209 * updatedIdentifiers.version, updatedIdentifiers.size * 348696207, 2122365137), (byte) 73);
        }
        return entry;
    }

    /**
     * Another copy of the per-tick step in updateEntries, with exceptions wrapped; n is ignored.
     */
    public void applyPendingIndex(final int n) {
        try {
            if (null == this.entries) {
                return;
            }
            for (int id = 0; id < this.entries.length; ++id) {
                if (null != this.entries[id]) {
                    this.entries[id].fetchRequestedBlocks(1929895361);
                }
            }
            for (int id = 0; id < this.entries.length; ++id) {
                if (null != this.entries[id]) {
                    this.entries[id].tickQueue(-1686632513);
                }
            }
            if (null == this.index) {
                this.loadIndex(-1809460083);
            } else if (this.archive != null && !this.indexLoaded) {
                if (this.pendingRequest == null) {
                    this.pendingRequest = this.archive.requestIndex(70723463);
                } else if (!this.pendingRequest.ready) {
                    final byte[] indexData = this.pendingRequest.getBytes((byte) -88);
                    try {
                        this.updatedIndex = new RsaArchive(new ByteReader(indexData), this.rsaModulus, this.rsaExponent);
                        for (int id = 0; id < this.entries.length; ++id) {
                            if (null != this.entries[id] && this.entries[id].hasRemoteSource((byte) 31)) {
                                final ModelStoreHolder updatedIdentifiers = this.updatedIndex.entries[id];
                                this.entries[id].setRemoteFlag(this.entries[id].matchesArchive(1590214183 * updatedIdentifiers.checksum, updatedIdentifiers.digest, updatedIdentifiers.version * 79783209, updatedIdentifiers.size * 348696207, 2130465309), (byte) -27);
                            }
                        }
                    } catch (Exception exception) {
                        for (int id = 0; id < this.entries.length; ++id) {
                            if (null != this.entries[id] && this.entries[id].hasRemoteSource((byte) 85)) {
                                this.entries[id].setRemoteFlag(false, (byte) -73);
                            }
                        }
                    }
                    this.pendingRequest = null;
                    this.indexLoaded = true;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.f(").append(')').toString());
        }
    }

    /**
     * Same reset as resetState, with exceptions wrapped; n is ignored.
     */
    public void reset(final int n) {
        try {
            this.index = null;
            this.indexFile = null;
            this.pendingRequest = null;
            this.indexLoaded = false;
            if (!this.store.isQueueFull(-965317288)) {
                this.indexFile = this.store.requestFile(255, 255, (byte) 0, true, -1995289834);
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.i(").append(')').toString());
        }
    }

    /**
     * Reads an id from the int stack after adjusting intStackSize, looks up its cached definition,
     * and lets RangeTable.popFieldValue take the value from the frame. The section is chosen by
     * the id's upper bits: id 0x00030005 gives id >> 16 = 3.
     */
    static final void runScriptOp(final ScriptFrame frame, final short animId) {
        try {
            final int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            final ColorTable bitConfig = BitMask.findCachedDefinition(id, -1875678861);
            RangeTable.popFieldValue(bitConfig, ColorTable.sections[id >> 16], frame, 1649203763);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.dz(").append(')').toString());
        }
    }

    /**
     * Takes three strings from the object stack after adjusting objSp, at offsets 0, 1 and 2 from
     * the scaled stack pointer, plus one int, and passes them on as credentials.
     */
    static final void invokeScriptCall(final ScriptFrame stack, final int n) {
        try {
            stack.objSp -= -816201437;
            final String username = (String) stack.stringStack[201286561 * stack.objSp];
            final String password = (String) stack.stringStack[1 + 201286561 * stack.objSp];
            final String address = (String) stack.stringStack[2 + stack.objSp * 201286561];
            // Only the int 1 gives true; 0, 2 or any other value gives false.
            final boolean service = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] == 1;
            ScreenFader.setCredentials(username, password, address, service, -1550260578);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("os.aku(").append(')').toString());
        }
    }

    /** The lobby login's op, twin of invokeScriptCall: the same operands, handed to the lobby's credentials (Opcode.setCredentials, game state 8). */
    static final void invokeLobbyLogin(final ScriptFrame stack, final int n) {
        stack.objSp -= -816201437;
        final String username = (String) stack.stringStack[201286561 * stack.objSp];
        final String password = (String) stack.stringStack[1 + 201286561 * stack.objSp];
        final String address = (String) stack.stringStack[2 + stack.objSp * 201286561];
        final boolean remember = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] == 1;
        // Unlike invokeScriptCall, the caller's n is passed through as the last argument.
        Opcode.setCredentials(username, password, address, remember, n);
    }
}
