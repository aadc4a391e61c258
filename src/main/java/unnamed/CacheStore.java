/*
 * Stores variable-length records in a data file of 520-byte sectors, found through an index file
 * of 6-byte entries: a 3-byte big-endian size and a 3-byte first-sector number. Each sector starts
 * with a header that repeats the file id, the chunk's part number, the next sector in the chain
 * and the store's index byte; the rest holds payload. Reads follow the chain and check every
 * header. Writes first try to reuse the chain already on disk and otherwise append new sectors at
 * the end of the data file, all while holding the dataFile2 monitor. The class also holds static
 * script helpers that pop or push ints on a ScriptFrame's int stack, and a session readiness
 * check.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class CacheStore {

    /**
     * Stored multiplied by a constant. The readers multiply it by 1343079397 to get the largest
     * record size accepted; anything above that is refused on read and rejected with
     * IllegalArgumentException on write.
     */
    int dataFile;
    /**
     * Sector file, addressed as sector * 520. It is also the monitor every read and write
     * synchronizes on, so a store's index and sector I/O never interleave.
     */
    BufferedFile dataFile2;
    /**
     * Entry n sits at byte n * 6. A file id has an entry only when the index file is at least
     * fileId * 6 + 6 bytes long.
     */
    BufferedFile indexFile;
    /**
     * Multiplying by -1226266077 gives the index byte that is written into every sector header and
     * compared on read, so a sector owned by another store fails the header check.
     */
    int cacheId;
    // one 520-byte sector: an 8- or 10-byte header followed by the data
    static byte[] buffer;
    public static ResourceNetwork sharedStream;

    static {
        // Reused for two layouts: the 6-byte index entry and the sector header plus payload. 520
        // bytes holds the largest read, 10 + 510 or 8 + 512.
        buffer = new byte[520];
    }

    /**
     * Returns the record's bytes, or null if the index entry is missing, the size or start sector
     * is out of range, a header does not match, a link points past the file, or an IOException
     * occurs. Example: a 1000-byte record with id 7 reads 512 bytes from its first sector and 488
     * from the second.
     */
    public byte[] readData(int fileId) {
        synchronized (this.dataFile2) {
            try {
                // For fileId 7 the entry covers bytes 42 to 47, so the index must be at least 48
                // bytes long.
                if (this.indexFile.getLength(-1374325911) < fileId * 6 + 6) {
                    return null;
                }
                this.indexFile.seek3(fileId * 6);
                this.indexFile.read(buffer, 0, 6, (byte) 12);
                // Size is a big-endian 24-bit value in bytes 0 to 2. The additions come in a mixed
                // order, but the byte weights are the same.
                int size = (buffer[2] & 255) + ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8);
                // The first-sector number is big-endian in bytes 3 to 5. Sector 0 is never
                // allocated, so 0 here means no record.
                int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                if (size < 0 || size > 1343079397 * this.dataFile) {
                    return null;
                } else if (sector <= 0 || ((long) sector) > this.dataFile2.getLength(-1363622268) / 520) {
                    return null;
                } else {
                    byte[] out = new byte[size];
                    int pos = 0;
                    int part = 0;
                    while (pos < size) {
                        // A chain that ends with zero while bytes are still owed is truncated, so
                        // the whole read fails rather than returning partial data.
                        if (0 == sector) {
                            return null;
                        }
                        // The long cast keeps the offset from overflowing int when a sector number
                        // is above about 4.1 million.
                        this.dataFile2.seek3(520 * ((long) sector));
                        int len = size - pos;
                        int headerLen;
                        int readId;
                        int readPart;
                        int nextSector;
                        int readIndex;
                        // file ids above 65535 use the larger 10-byte sector header
                        if (fileId > 65535) {
                            // Ids above 65535 need a 4-byte id field, so the header grows to 10
                            // bytes and payload drops to 510. Smaller ids use an 8-byte header
                            // with 512 bytes of payload.
                            if (len > 510) {
                                len = 510;
                            }
                            headerLen = 10;
                            this.dataFile2.read(buffer, 0, len + 10, (byte) -46);
                            // Big-endian 32-bit id from bytes 0 to 3, then a 16-bit part number, a
                            // 24-bit next sector and the index byte.
                            readId = (buffer[3] & 255) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8));
                            readPart = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                            nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                            readIndex = buffer[9] & 255;
                        } else {
                            if (len > 512) {
                                len = 512;
                            }
                            headerLen = 8;
                            this.dataFile2.read(buffer, 0, len + 8, (byte) -10);
                            readId = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                            readPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                            nextSector = (buffer[6] & 255) + ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8);
                            readIndex = buffer[7] & 255;
                        }
                        // All three fields must match: the id, the expected part number (0, 1, 2 …
                        // in chain order) and this store's index byte. A sector that was reused by
                        // another record or another store fails here.
                        if (readId != fileId || readPart != part || -1226266077 * this.cacheId != readIndex) {
                            return null;
                        }
                        // The last chunk carries next sector 0, which passes this check. The loop
                        // then ends because pos has reached size.
                        if (nextSector >= 0 && ((long) nextSector) <= this.dataFile2.getLength(-2030377995) / 520) {
                            // Copies only len payload bytes after the header, so any bytes left in
                            // the buffer from earlier reads beyond len + headerLen are never used.
                            for (int k = headerLen; k < len + headerLen; k++) {
                                out[pos++] = buffer[k];
                            }
                            sector = nextSector;
                            part++;
                        } else {
                            return null;
                        }
                    }
                    return out;
                }
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * Follows the same chain walk and checks as readData. It differs only in that a
     * RuntimeException is wrapped with the tag "sc.z(" before it is rethrown.
     */
    public byte[] readChunked(int fileId, int i1) {
        try {
            synchronized (this.dataFile2) {
                try {
                    if (this.indexFile.getLength(-1523483625) < fileId * 6 + 6) {
                        return null;
                    }
                    this.indexFile.seek3(fileId * 6);
                    this.indexFile.read(buffer, 0, 6, (byte) 17);
                    int size = (buffer[2] & 255) + ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8);
                    int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                    if (size < 0 || size > 1343079397 * this.dataFile) {
                        return null;
                    } else if (sector <= 0 || ((long) sector) > this.dataFile2.getLength(-304471919) / 520) {
                        return null;
                    } else {
                        byte[] out = new byte[size];
                        int pos = 0;
                        int part = 0;
                        while (pos < size) {
                            if (0 == sector) {
                                return null;
                            }
                            this.dataFile2.seek3(520 * ((long) sector));
                            int len = size - pos;
                            int headerLen;
                            int readId;
                            int readPart;
                            int nextSector;
                            int readIndex;
                            if (fileId > 65535) {
                                if (len > 510) {
                                    len = 510;
                                }
                                headerLen = 10;
                                this.dataFile2.read(buffer, 0, len + 10, (byte) 22);
                                readId = (buffer[3] & 255) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8));
                                readPart = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                                nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                                readIndex = buffer[9] & 255;
                            } else {
                                if (len > 512) {
                                    len = 512;
                                }
                                headerLen = 8;
                                this.dataFile2.read(buffer, 0, len + 8, (byte) 7);
                                readId = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                                readPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                                nextSector = (buffer[6] & 255) + ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8);
                                readIndex = buffer[7] & 255;
                            }
                            // Any mismatch in id, part or index byte aborts the read with null, as
                            // in readData.
                            if (readId != fileId || readPart != part || -1226266077 * this.cacheId != readIndex) {
                                return null;
                            }
                            if (nextSector >= 0 && ((long) nextSector) <= this.dataFile2.getLength(-546807385) / 520) {
                                for (int k = headerLen; k < len + headerLen; k++) {
                                    out[pos++] = buffer[k];
                                }
                                sector = nextSector;
                                part++;
                            } else {
                                return null;
                            }
                        }
                        return out;
                    }
                } catch (IOException e) {
                    return null;
                }
            }
        } catch (RuntimeException ex) {
            // Only runtime failures get here. IOExceptions are already turned into null inside the
            // lock.
            throw ExceptionWrapper.wrapException(ex, "sc.z(" + ')');
        }
    }

    /**
     * Writes length bytes of data under fileId and returns whether it succeeded. It first tries to
     * overwrite the existing chain, and if that fails it falls back to a fresh chain appended at
     * the end of the data file.
     */
    public boolean putData(int fileId, byte[] data, int length, byte flag) {
        try {
            boolean result;
            synchronized (this.dataFile2) {
                // Checked before any I/O, so a negative or oversized length never touches either
                // file. The exception message is the index byte, the id and the length, joined by
                // commas.
                if (length < 0 || length > this.dataFile * 1343079397) {
                    throw new IllegalArgumentException(-1226266077 * this.cacheId + "," + fileId + "," + length);
                }
                // The replace attempt returns false when the id has no index entry or its stored
                // chain fails a header check. The append pass is then the fallback.
                boolean success = writeChunks(fileId, data, length, true, (byte) -72);
                if (!success) {
                    // The append pass ignores the old chain. The index entry is rewritten to point
                    // at the new sectors, and the old ones are left in place.
                    success = writeChunks(fileId, data, length, false, (byte) -53);
                }
                result = success;
            }
            return result;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sc.i(" + ')');
        }
    }

    /**
     * Writes the index entry first, then walks sectors writing one header and one chunk each. When
     * isReplace is true it follows the existing chain and reuses its sectors. Once the chain ends
     * it switches to appending. Returns false on an IOException or when a reused sector's header
     * does not match.
     */
    boolean writeChunks(int fileId, byte[] data, int length, boolean isReplace, byte flag) {
        try {
            synchronized (this.dataFile2) {
                try {
                    int sector;
                    // Replace mode starts at the record's current first sector, and only if the
                    // index entry exists and points inside the data file.
                    if (isReplace) {
                        if (this.indexFile.getLength(-1100734173) < fileId * 6 + 6) {
                            return false;
                        }
                        this.indexFile.seek3(fileId * 6);
                        this.indexFile.read(buffer, 0, 6, (byte) 20);
                        sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                        if (sector <= 0 || ((long) sector) > this.dataFile2.getLength(-1218832531) / 520) {
                            return false;
                        }
                    } else {
                        // Rounds the file length up to whole sectors to pick the first free sector
                        // at the end. For example, a length of 1041 gives (1041 + 519) / 520 = 3.
                        // Sector 0 is bumped to 1 because 0 means no record.
                        sector = (int) ((this.dataFile2.getLength(-1882607739) + 519) / 520);
                        if (sector == 0) {
                            sector = 1;
                        }
                    }
                    // New index entry: the 24-bit length and the 24-bit first sector, big-endian,
                    // in the same layout the readers decode.
                    buffer[0] = (byte) (length >> 16);
                    buffer[1] = (byte) (length >> 8);
                    buffer[2] = (byte) length;
                    buffer[3] = (byte) (sector >> 16);
                    buffer[4] = (byte) (sector >> 8);
                    buffer[5] = (byte) sector;
                    this.indexFile.seek3(fileId * 6);
                    this.indexFile.writeInternal(buffer, 0, 6, 1196646042);
                    int bytesWritten = 0;
                    int part = 0;
                    // Each pass writes one sector. The part number increases so readers can check
                    // the order, and sector takes the link chosen in this pass.
                    while (bytesWritten < length) {
                        int nextSector = 0;
                        // In replace mode the existing header is read to learn where the old chain
                        // continues, so the record keeps reusing its own sectors.
                        if (isReplace) {
                            this.dataFile2.seek3(sector * 520L);
                            int readId;
                            int readPart;
                            int readIndex;
                            if (fileId > 65535) {
                                try {
                                    this.dataFile2.read(buffer, 0, 10, (byte) -18);
                                } catch (EOFException e) {
                                    return true;
                                }
                                readId = (buffer[3] & 255) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8));
                                readPart = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                                nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                                readIndex = buffer[9] & 255;
                            } else {
                                try {
                                    this.dataFile2.read(buffer, 0, 8, (byte) -23);
                                } catch (EOFException e) {
                                    return true;
                                }
                                readId = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                                readPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                                nextSector = (buffer[6] & 255) + ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8);
                                readIndex = buffer[7] & 255;
                            }
                            // A sector that no longer belongs to this record, part or store makes
                            // the replace pass fail. The caller then retries in append mode.
                            if (fileId != readId || part != readPart || this.cacheId * -1226266077 != readIndex) {
                                return false;
                            }
                            if (nextSector < 0 || ((long) nextSector) > this.dataFile2.getLength(-1222953314) / 520) {
                                return false;
                            }
                        }
                        // no existing next sector: append a new one at the end of the data file
                        if (nextSector == 0) {
                            // The old chain has ended or append mode is on, so this pass and all
                            // later ones allocate from the end of the file.
                            isReplace = false;
                            nextSector = (int) ((this.dataFile2.getLength(-1517290869) + 519) / 520);
                            if (0 == nextSector) {
                                nextSector++;
                            }
                            // The current sector may itself be the not-yet-written sector at the
                            // end of the file. Example: the file is 2600 bytes long and sector is
                            // 5, so 5 is computed again and must become 6, or the next chunk would
                            // overwrite this one.
                            if (sector == nextSector) {
                                nextSector++;
                            }
                        }
                        if (fileId > 65535) {
                            // The final chunk gets next sector 0, which ends the chain for
                            // readers. A shorter rewrite therefore cuts off any leftover old
                            // sectors from the chain.
                            if (length - bytesWritten <= 510) {
                                nextSector = 0;
                            }
                            // 10-byte header: 4-byte id, 2-byte part, 3-byte next sector, then the
                            // low byte of the store's index value.
                            buffer[0] = (byte) (fileId >> 24);
                            buffer[1] = (byte) (fileId >> 16);
                            buffer[2] = (byte) (fileId >> 8);
                            buffer[3] = (byte) fileId;
                            buffer[4] = (byte) (part >> 8);
                            buffer[5] = (byte) part;
                            buffer[6] = (byte) (nextSector >> 16);
                            buffer[7] = (byte) (nextSector >> 8);
                            buffer[8] = (byte) nextSector;
                            buffer[9] = (byte) (this.cacheId * -1226266077);
                            // The header is written at the sector start, and the payload write
                            // continues right after it. That places the data at offset headerLen
                            // within the sector.
                            this.dataFile2.seek3(sector * 520L);
                            this.dataFile2.writeInternal(buffer, 0, 10, -1288155139);
                            int chunkSize = length - bytesWritten;
                            if (chunkSize > 510) {
                                chunkSize = 510;
                            }
                            // Example: 1200 bytes with a large id are written as chunks of 510,
                            // 510 and 180.
                            this.dataFile2.writeInternal(data, bytesWritten, chunkSize, -1738682658);
                            bytesWritten += chunkSize;
                        } else {
                            // For ids up to 65535 the header is 8 bytes with a 2-byte id, leaving
                            // 512 bytes of payload.
                            if (length - bytesWritten <= 512) {
                                nextSector = 0;
                            }
                            buffer[0] = (byte) (fileId >> 8);
                            buffer[1] = (byte) fileId;
                            buffer[2] = (byte) (part >> 8);
                            buffer[3] = (byte) part;
                            buffer[4] = (byte) (nextSector >> 16);
                            buffer[5] = (byte) (nextSector >> 8);
                            buffer[6] = (byte) nextSector;
                            buffer[7] = (byte) (this.cacheId * -1226266077);
                            this.dataFile2.seek3(sector * 520L);
                            this.dataFile2.writeInternal(buffer, 0, 8, 695915210);
                            int chunkSize = length - bytesWritten;
                            if (chunkSize > 512) {
                                chunkSize = 512;
                            }
                            this.dataFile2.writeInternal(data, bytesWritten, chunkSize, 1868837722);
                            bytesWritten += chunkSize;
                        }
                        // When this was the last chunk, the value is 0, and the loop ends because
                        // bytesWritten has reached length.
                        sector = nextSector;
                        part++;
                    }
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sc.t(" + ')');
        }
    }

    @Override
    public String toString() {
        try {
            // Returns the index-byte value as a decimal string, the same text getCacheIdString
            // gives.
            return "" + -1226266077 * cacheId;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sc.toString(" + ')');
        }
    }

    /**
     * Has the same replace-or-append logic and sector layout as writeChunks, but without the
     * RuntimeException wrapping. The caller must run it once with isReplace true and again with
     * false to get the fallback.
     */
    boolean writeRecord(int fileId, byte[] data, int length, boolean isReplace) {
        synchronized (this.dataFile2) {
            try {
                int sector;
                if (isReplace) {
                    if (this.indexFile.getLength(-437592824) < fileId * 6 + 6) {
                        return false;
                    }
                    this.indexFile.seek3(fileId * 6);
                    this.indexFile.read(buffer, 0, 6, (byte) -63);
                    sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                    if (sector <= 0 || ((long) sector) > this.dataFile2.getLength(-1203463911) / 520) {
                        return false;
                    }
                } else {
                    sector = (int) ((this.dataFile2.getLength(-1202802277) + 519) / 520);
                    if (sector == 0) {
                        sector = 1;
                    }
                }
                buffer[0] = (byte) (length >> 16);
                buffer[1] = (byte) (length >> 8);
                buffer[2] = (byte) length;
                buffer[3] = (byte) (sector >> 16);
                buffer[4] = (byte) (sector >> 8);
                buffer[5] = (byte) sector;
                this.indexFile.seek3(fileId * 6);
                // The index entry is written before any sector. A reader arriving after this point
                // sees the new size and first sector, even while the chain is still being written.
                this.indexFile.writeInternal(buffer, 0, 6, -1786371960);
                int bytesWritten = 0;
                int part = 0;
                while (bytesWritten < length) {
                    int nextSector = 0;
                    if (isReplace) {
                        this.dataFile2.seek3(sector * 520L);
                        int readId;
                        int readPart;
                        int readIndex;
                        if (fileId > 65535) {
                            try {
                                this.dataFile2.read(buffer, 0, 10, (byte) 0);
                            } catch (EOFException e) {
                                return true;
                            }
                            readId = (buffer[3] & 255) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8));
                            readPart = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                            nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                            readIndex = buffer[9] & 255;
                        } else {
                            try {
                                this.dataFile2.read(buffer, 0, 8, (byte) -12);
                            } catch (EOFException e) {
                                return true;
                            }
                            readId = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                            readPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                            nextSector = (buffer[6] & 255) + ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8);
                            readIndex = buffer[7] & 255;
                        }
                        if (fileId != readId || part != readPart || this.cacheId * -1226266077 != readIndex) {
                            return false;
                        }
                        if (nextSector < 0 || ((long) nextSector) > this.dataFile2.getLength(-1247985733) / 520) {
                            return false;
                        }
                    }
                    // Switching isReplace off here means later passes skip the header read and
                    // allocate each new sector at the current end of the file.
                    if (nextSector == 0) {
                        isReplace = false;
                        nextSector = (int) ((this.dataFile2.getLength(-1337765752) + 519) / 520);
                        if (0 == nextSector) {
                            nextSector++;
                        }
                        if (sector == nextSector) {
                            nextSector++;
                        }
                    }
                    if (fileId > 65535) {
                        if (length - bytesWritten <= 510) {
                            nextSector = 0;
                        }
                        buffer[0] = (byte) (fileId >> 24);
                        buffer[1] = (byte) (fileId >> 16);
                        buffer[2] = (byte) (fileId >> 8);
                        buffer[3] = (byte) fileId;
                        buffer[4] = (byte) (part >> 8);
                        buffer[5] = (byte) part;
                        buffer[6] = (byte) (nextSector >> 16);
                        buffer[7] = (byte) (nextSector >> 8);
                        buffer[8] = (byte) nextSector;
                        buffer[9] = (byte) (this.cacheId * -1226266077);
                        this.dataFile2.seek3(sector * 520L);
                        this.dataFile2.writeInternal(buffer, 0, 10, 660190593);
                        int chunkSize = length - bytesWritten;
                        if (chunkSize > 510) {
                            chunkSize = 510;
                        }
                        this.dataFile2.writeInternal(data, bytesWritten, chunkSize, -1077242979);
                        bytesWritten += chunkSize;
                    } else {
                        if (length - bytesWritten <= 512) {
                            nextSector = 0;
                        }
                        buffer[0] = (byte) (fileId >> 8);
                        buffer[1] = (byte) fileId;
                        buffer[2] = (byte) (part >> 8);
                        buffer[3] = (byte) part;
                        buffer[4] = (byte) (nextSector >> 16);
                        buffer[5] = (byte) (nextSector >> 8);
                        buffer[6] = (byte) nextSector;
                        buffer[7] = (byte) (this.cacheId * -1226266077);
                        this.dataFile2.seek3(sector * 520L);
                        this.dataFile2.writeInternal(buffer, 0, 8, 836844584);
                        int chunkSize = length - bytesWritten;
                        if (chunkSize > 512) {
                            chunkSize = 512;
                        }
                        this.dataFile2.writeInternal(data, bytesWritten, chunkSize, 2006143098);
                        bytesWritten += chunkSize;
                    }
                    sector = nextSector;
                    part++;
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Reads a record with the same walk and checks as readData, returning null on any index, range
     * or header failure or on an IOException.
     */
    public byte[] readRecord(int fileId) {
        synchronized (this.dataFile2) {
            try {
                if (this.indexFile.getLength(-1314421440) < fileId * 6 + 6) {
                    return null;
                }
                this.indexFile.seek3(fileId * 6);
                this.indexFile.read(buffer, 0, 6, (byte) 27);
                int size = (buffer[2] & 255) + ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8);
                int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                if (size < 0 || size > 1343079397 * this.dataFile) {
                    return null;
                } else if (sector <= 0 || ((long) sector) > this.dataFile2.getLength(-1096801078) / 520) {
                    return null;
                } else {
                    byte[] out = new byte[size];
                    int pos = 0;
                    int part = 0;
                    while (pos < size) {
                        if (0 == sector) {
                            return null;
                        }
                        this.dataFile2.seek3(520 * ((long) sector));
                        int len = size - pos;
                        int headerLen;
                        int readId;
                        int readPart;
                        int nextSector;
                        int readIndex;
                        if (fileId > 65535) {
                            if (len > 510) {
                                len = 510;
                            }
                            headerLen = 10;
                            this.dataFile2.read(buffer, 0, len + 10, (byte) -69);
                            readId = (buffer[3] & 255) + (((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8));
                            readPart = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                            nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                            readIndex = buffer[9] & 255;
                        } else {
                            if (len > 512) {
                                len = 512;
                            }
                            headerLen = 8;
                            this.dataFile2.read(buffer, 0, len + 8, (byte) 70);
                            readId = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                            readPart = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                            nextSector = (buffer[6] & 255) + ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8);
                            readIndex = buffer[7] & 255;
                        }
                        if (readId != fileId || readPart != part || -1226266077 * this.cacheId != readIndex) {
                            return null;
                        }
                        if (nextSector >= 0 && ((long) nextSector) <= this.dataFile2.getLength(-562414430) / 520) {
                            for (int k = headerLen; k < len + headerLen; k++) {
                                out[pos++] = buffer[k];
                            }
                            sector = nextSector;
                            part++;
                        } else {
                            return null;
                        }
                    }
                    return out;
                }
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * The index-byte value as text, also used as the first field of the error message for an
     * oversized length.
     */
    public String getCacheIdString() {
        return -1226266077 * this.cacheId + "";
    }

    /**
     * Checks the length, then writes by replace and falls back to append, like putData, but
     * without wrapping runtime exceptions.
     */
    public boolean saveData(int fileId, byte[] data, int length) {
        boolean result;
        synchronized (this.dataFile2) {
            if (length < 0 || length > this.dataFile * 1343079397) {
                throw new IllegalArgumentException(-1226266077 * this.cacheId + "," + fileId + "," + length);
            }
            boolean success = writeChunks(fileId, data, length, true, (byte) -13);
            if (!success) {
                success = writeChunks(fileId, data, length, false, (byte) -81);
            }
            result = success;
        }
        return result;
    }

    /**
     * Has the same check-then-replace-then-append sequence as saveData.
     */
    public boolean storeData(int fileId, byte[] data, int length) {
        boolean result;
        synchronized (this.dataFile2) {
            if (length < 0 || length > this.dataFile * 1343079397) {
                throw new IllegalArgumentException(-1226266077 * this.cacheId + "," + fileId + "," + length);
            }
            boolean success = writeChunks(fileId, data, length, true, (byte) -46);
            if (!success) {
                success = writeChunks(fileId, data, length, false, (byte) -21);
            }
            result = success;
        }
        return result;
    }

    /**
     * Takes the store's id, the sector file, the index file and the size limit. Both files must be
     * non-null, because every read and write locks on the sector file and seeks in the index file.
     */
    public CacheStore(int cacheId, BufferedFile dataFile2, BufferedFile indexFile, int dataFile) {
        try {
            this.dataFile2 = null;
            this.indexFile = null;
            // The placeholder values here are overwritten two lines later. cacheId and dataFile
            // are kept multiplied by constants, and the other methods multiply them by a second
            // constant before use.
            this.dataFile = -1603864632;
            this.cacheId = cacheId * -1543875189;
            this.dataFile2 = dataFile2;
            this.indexFile = indexFile;
            this.dataFile = dataFile * -215301651;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sc.<init>(" + ')');
        }
    }

    /**
     * Returns 0 when Mixer.samples is null, otherwise its length.
     * Mixer.samples is the webcam device list ModelDefinition.webcams (the one array the Twitch
     * library hands out, GetWebcamDevices, null until fetched): the count that the index-based
     * webcam ops (ScriptOps9.getWebcamDevice) are bounded by, pushed by the op am.b.
     */
    public static int getArchiveCount(byte flag) {
        try {
            return null == ModelDefinition.webcams ? 0 : ModelDefinition.webcams.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sc.aw(" + ')');
        }
    }

    /**
     * Takes the top int off the frame's int stack. Its high 16 bits select a ColorTable section
     * and the whole value looks up a cached definition; both are passed on with the frame to
     * ElementStore.executeOp.
     */
    static final void handleCallOp(ScriptFrame frame, byte flag) {
        try {
            int argValue = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // The shift keeps the upper half of the argument. For example, 0x00030005 selects
            // section 3, while the full value goes to the definition lookup.
            ElementStore.executeOp(BitMask.findCachedDefinition(argValue, 1853850096), ColorTable.sections[argValue >> 16], frame, -1836662225);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sc.oq(" + ')');
        }
    }

    /**
     * Pops one int argument and, like handleCallOp, resolves a definition and a section from it.
     * It hands them to ResourceIndex.setFontName instead.
     */
    static final void handleSendOp(ScriptFrame frame, short flag) {
        try {
            int argValue = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            ResourceIndex.setFontName(BitMask.findCachedDefinition(argValue, -1159917294), ColorTable.sections[argValue >> 16], frame, 1511421891);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sc.pd(" + ')');
        }
    }

    static final void pushStackValue(ScriptFrame frame, int argIndex) {
        try {
            // Pushes the id of the state holder's combined state onto the int stack. The size is
            // raised first, and the slot just below the new size receives the value.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.getCombinedState(150113774).getId((byte) -31);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sc.zc(" + ')');
        }
    }

    /**
     * Picks one of three checks in a fixed order: restore a saved session if one exists, otherwise
     * verify state when a user hash is set, otherwise match the stored username and token.
     */
    static boolean isReady(int flag) {
        try {
            if (null != client.savedSessionData) {
                return ZoneUpdate.tryRestoreSession((byte) 0);
            } else if (-1 != StreamLoader.userHash * 1559793849) {
                return GameLoader.verifyState((byte) 56);
            } else {
                // Last resort when there is neither saved session data nor a user hash: the result
                // comes from comparing the stored username with the auth token.
                return ClientUtil.matchNames(StreamLoader.username, StreamLoader.authToken, 1320337628);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sc.i(" + ')');
        }
    }
}
