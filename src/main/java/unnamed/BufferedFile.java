/*
 * Gives a BackingStore random-access reads and writes with two in-memory caches so that few
 * backing calls are needed. Writes collect in the window, a single run of bytes starting at
 * windowStart. The window is written out when a write lands outside it or overflows it, or when a
 * flush or close method runs. A write larger than the whole window skips it. Reads take bytes from
 * the window, then the read buffer, then the backing store, and end by copying in any overlapping
 * window bytes, because those are newer than the file. flushPosition tracks the backing store's
 * own pointer so that a seek is issued only when it differs from the wanted position. A static
 * readTables method also fills shared tables from a ByteReader.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public class BufferedFile {

    /**
     * Write buffer holding data that has not been written to the backing file yet
     */
    byte[] window;

    /**
     * Read buffer caching data read from the backing file
     */
    byte[] readBuffer;

    /**
     * This stores the total length of the file
     */
    long length;

    /**
     * Largest size the backing file has reached
     */
    long peak;

    /**
     * This stores the current seek position in the file
     */
    long position;

    /**
     * Backing file that reads and writes are delegated to
     */
    BackingStore backing;

    /**
     * Current position of the backing file, or -1 after a failed operation
     */
    long flushPosition;

    /**
     * This stores the starting position of the window array, or -1 when it is empty
     */
    long windowStart;

    /**
     * This stores the number of bytes held in the window array
     */
    int windowCount;

    static Sprite[] entries;

    /**
     * Only records the new position and makes no backing call. The real seek happens later, when a
     * read or write finds the backing pointer somewhere else. A position past the current length
     * is accepted; reads from there end in the EOF handling of the read methods.
     */
    public void seek(long pos) throws IOException {
        // Negative positions are refused with a bare IOException, and the stored position stays
        // unchanged.
        if (pos < 0L) {
            throw new IOException();
        } else {
            this.position = pos * 314423531476116851L;
        }
    }

    /**
     * Writes out any pending window bytes before calling close on the backing store, so nothing
     * held in memory is lost by the close. A RuntimeException is rethrown through
     * ExceptionWrapper.wrap with a tag string. An IOException from either call passes through
     * unchanged.
     */
    public void sync(int unused) throws IOException {
        try {
            this.flushWindow((byte) 26);
            this.backing.close(676791079);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.z(" + ')');
        }
    }

    /**
     * Refills the read buffer from the current position. It drops the old contents, seeks only if
     * the backing pointer is elsewhere, then reads until the buffer is full or the store reports
     * end of data. Afterwards bufferStart equals position but position itself has not moved, so a
     * caller copies from index 0 and advances position on its own.
     */
    void fillReadBuffer() throws IOException {
        // The count is cleared before any backing call. If the seek or a read fails, the buffer
        // then counts as empty or as holding only the bytes that really arrived, and stale bytes
        // are never served under the new bufferStart.
        this.bufferCount = 0;
        // The seek is skipped when the backing pointer already sits at position, for example right
        // after a read that ended exactly there.
        if (-3228563565242136645L * this.position != -8571372070070081297L * this.flushPosition) {
            this.backing.seek(this.position * -3228563565242136645L);
            this.flushPosition = this.position * -1614819288867662347L;
        }

        this.bufferStart = this.position * -7291430163711867821L;

        // The loop asks again for the rest of the buffer because a backing read may return fewer
        // bytes than requested. For example, a 5000-byte buffer whose reads return 3000 and then
        // 2000 takes two passes.
        while (-1543417191 * this.bufferCount < this.readBuffer.length) {
            int chunk = this.readBuffer.length - this.bufferCount * -1543417191;
            // Each single request is capped at CHUNK_SIZE, whatever the buffer size.
            if (chunk > CHUNK_SIZE) {
                chunk = CHUNK_SIZE;
            }

            int read = this.backing.read(this.readBuffer, this.bufferCount * -1543417191, chunk, -2004127554);
            // A result of -1 means end of data. The buffer stays partly filled, and bufferCount
            // tells every user how many of its bytes are valid.
            if (read == -1) {
                break;
            }

            // Advanced by exactly the bytes read, so that the next seek comparison knows where the
            // backing pointer now is.
            this.flushPosition += 1472901815497623055L * read;
            this.bufferCount += read * -1698111063;
        }

    }

    /**
     * Same sequence as sync: the pending window bytes are written out first, then close is called
     * on the backing store. There is no runtime-exception wrapping here.
     */
    public void flush() throws IOException {
        this.flushWindow((byte) 8);
        this.backing.close(1358931282);
    }

    /**
     * Fills the whole array from the current position through the four-argument readFully. If the
     * data ends before the array is full, an EOFException follows.
     */
    public void readInto(byte[] data, int unused) throws IOException {
        try {
            this.readFully(data, 0, data.length, (byte) -42);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.j(" + ')');
        }
    }

    /**
     * Writes count bytes from data at the current position and advances position past them. First
     * length grows if needed. The window is flushed if position is outside it. If the bytes would
     * overflow the window, its free space is filled and flushed. What is left then goes either
     * straight to the backing store, when larger than the whole window, or into the window. On an
     * IOException flushPosition is reset before rethrowing.
     */
    public void write(byte[] data, int offset, int count) throws IOException {
        try {
            // Length only ever grows here. For example, with length 500, position 480 and count
            // 40, length becomes 520. A write that stays inside the file leaves length unchanged.
            if ((long) count + -3228563565242136645L * this.position > -169410221240965479L * this.length) {
                this.length = (-3228563565242136645L * this.position + (long) count) * 4402882079886036393L;
            }

            // A write may join the pending run only if it starts inside the held bytes or exactly
            // at their end, so appends keep extending one run. Starting before windowStart or
            // leaving a gap after the held bytes forces the pending bytes out first. That keeps
            // the window a single run with no holes.
            if (-2178650905860500443L * this.windowStart != -1L && (this.position * -3228563565242136645L < -2178650905860500443L * this.windowStart || this.position * -3228563565242136645L > (long) (596475229 * this.windowCount) + -2178650905860500443L * this.windowStart)) {
                this.flushWindow((byte) -13);
            }

            // Overflow case. For example, take a window of capacity 100 starting at 1000 and
            // holding 40 bytes, and a write of 80 bytes at 1040. remaining is 100 - 40 = 60, those
            // 60 bytes fill the window, it is flushed, and the other 20 bytes carry on below from
            // position 1100.
            if (-1L != -2178650905860500443L * this.windowStart && (long) count + -3228563565242136645L * this.position > (long) this.window.length + -2178650905860500443L * this.windowStart) {
                int remaining = (int) ((long) this.window.length - (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart));
                System.arraycopy(data, offset, this.window, (int) (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart), remaining);
                this.position += (long) remaining * 314423531476116851L;
                offset += remaining;
                count -= remaining;
                // Once the copy fills the window to its capacity, the held count becomes the full
                // array length, so the flush writes every byte.
                this.windowCount = this.window.length * -604193035;
                this.flushWindow((byte) 79);
            }

            // When the rest exceeds the window capacity, the window is already empty here: the
            // overflow step above has flushed it. Bypassing the window therefore cannot put bytes
            // out of order. A rest exactly equal to window.length is still buffered.
            if (count > this.window.length) {
                // Writes larger than the window go straight to the backing file
                if (this.flushPosition * -8571372070070081297L != -3228563565242136645L * this.position) {
                    this.backing.seek(this.position * -3228563565242136645L);
                    this.flushPosition = -1614819288867662347L * this.position;
                }

                this.backing.write(data, offset, count, -122561921);
                this.flushPosition += (long) count * 1472901815497623055L;
                // peak only rises, and it follows what has actually reached the backing store.
                // length, by contrast, also counts bytes still held in the window.
                if (this.flushPosition * -8571372070070081297L > 7212663545042807647L * this.peak) {
                    this.peak = this.flushPosition * -2721591702047916943L;
                }

                // Intersects the written range [position, position+count) with the buffered range
                // [bufferStart, bufferStart+bufferCount). Each bound is taken from whichever
                // range's edge lies inside the other. For example, with a buffer covering 0..4096
                // and a write covering 4000..6000, the overlap is 4000..4096.
                long overlapStart = -1L;
                long overlapEnd = -1L;
                if (this.position * -3228563565242136645L >= 2351250031300575737L * this.bufferStart && this.position * -3228563565242136645L < (long) (this.bufferCount * -1543417191) + 2351250031300575737L * this.bufferStart) {
                    overlapStart = this.position * -3228563565242136645L;
                } else if (2351250031300575737L * this.bufferStart >= this.position * -3228563565242136645L && this.bufferStart * 2351250031300575737L < -3228563565242136645L * this.position + (long) count) {
                    overlapStart = 2351250031300575737L * this.bufferStart;
                }

                if ((long) count + this.position * -3228563565242136645L > this.bufferStart * 2351250031300575737L && (long) count + this.position * -3228563565242136645L <= (long) (this.bufferCount * -1543417191) + this.bufferStart * 2351250031300575737L) {
                    overlapEnd = (long) count + this.position * -3228563565242136645L;
                } else if (this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191) > -3228563565242136645L * this.position && (long) (this.bufferCount * -1543417191) + this.bufferStart * 2351250031300575737L <= this.position * -3228563565242136645L + (long) count) {
                    overlapEnd = this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191);
                }

                // Both bounds stay -1 when the two ranges are disjoint or the buffer is empty, and
                // then nothing is copied.
                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    // Keep the read buffer in sync with the written bytes
                    System.arraycopy(data, (int) ((long) offset + overlapStart - this.position * -3228563565242136645L), this.readBuffer, (int) (overlapStart - this.bufferStart * 2351250031300575737L), (int) (overlapEnd - overlapStart));
                }

                // Position is advanced only after the overlap step, because that step measures
                // offsets from the start of this write.
                this.position += (long) count * 314423531476116851L;
            } else if (count > 0) {
                // An empty window is anchored at the current position, which becomes index 0 of
                // the window array.
                if (-1L == -2178650905860500443L * this.windowStart) {
                    this.windowStart = -2107809153931266465L * this.position;
                }

                // The target index is position minus windowStart. It fits because the earlier
                // steps keep position + count within windowStart + window.length.
                System.arraycopy(data, offset, this.window, (int) (-3228563565242136645L * this.position - -2178650905860500443L * this.windowStart), count);
                this.position += (long) count * 314423531476116851L;
                // windowCount is a high-water mark. For example, with a window at 1000 holding 50
                // bytes, writing 10 bytes at 1020 keeps 50, while writing 10 bytes at 1050 raises
                // it to 60.
                if (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart > (long) (this.windowCount * 596475229)) {
                    this.windowCount = (int) (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart) * -604193035;
                }
            }

        } catch (IOException e) {
            // After a backing failure the pointer record is set to its failed-operation value, so
            // the next comparison forces a fresh seek and does not trust a pointer the failed call
            // may have moved. The window and read buffer keep the state they had reached.
            this.flushPosition = -1472901815497623055L;
            throw e;
        }
    }

    /**
     * Performs the same refill as fillReadBuffer and is the variant the read methods call. A
     * RuntimeException is rethrown through ExceptionWrapper.wrap. An IOException passes through
     * unchanged, and the callers' handlers reset flushPosition.
     */
    void fillBufferChecked(int unused) throws IOException {
        try {
            this.bufferCount = 0;
            if (-3228563565242136645L * this.position != -8571372070070081297L * this.flushPosition) {
                this.backing.seek(this.position * -3228563565242136645L);
                this.flushPosition = this.position * -1614819288867662347L;
            }

            // bufferStart is set after the seek, so if the seek throws, the emptied buffer still
            // pairs a count of zero with its old start.
            this.bufferStart = this.position * -7291430163711867821L;

            while (-1543417191 * this.bufferCount < this.readBuffer.length) {
                int chunk = this.readBuffer.length - this.bufferCount * -1543417191;
                if (chunk > CHUNK_SIZE) {
                    chunk = CHUNK_SIZE;
                }

                int read = this.backing.read(this.readBuffer, this.bufferCount * -1543417191, chunk, -2004127554);
                if (read == -1) {
                    break;
                }

                this.flushPosition += 1472901815497623055L * read;
                this.bufferCount += read * -1698111063;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.g(" + ')');
        }
    }

    /**
     * Fills data[offset..offset+count) from the current position and advances position. If there
     * are too few bytes, it throws EOFException. If the window covers the whole range, it answers
     * from there at once. Otherwise it takes what the read buffer holds, reads the rest directly
     * or through one refill, and zero-fills any gap before the window. Finally it overwrites the
     * request with any window bytes that overlap it.
     */
    public void readBytes(byte[] data, int offset, int count) throws IOException {
        try {
            // The bounds check runs before any state changes, and the exception carries the
            // shortfall. For example, data of length 10 with offset 8 and count 5 reports 3.
            // Negative offsets or counts are not checked here.
            if (count + offset > data.length) {
                throw new ArrayIndexOutOfBoundsException(count + offset - data.length);
            }

            // This fast path applies only when the entire range lies inside the held window bytes.
            // A partial overlap takes the slower path and is patched at the end.
            if (-2178650905860500443L * this.windowStart != -1L && this.position * -3228563565242136645L >= -2178650905860500443L * this.windowStart && (long) count + this.position * -3228563565242136645L <= (long) (596475229 * this.windowCount) + -2178650905860500443L * this.windowStart) {
                System.arraycopy(this.window, (int) (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart), data, offset, count);
                this.position += (long) count * 314423531476116851L;
                return;
            }

            // The start of the request is kept because the final window patch works on the whole
            // request, not on whatever the partial reads left over.
            long startPosition = this.position * -3228563565242136645L;
            int startOffset = offset;
            int requested = count;
            // On a read-buffer hit it copies from position onward, capped at count. For example,
            // with a buffer covering 0..4096, position 4000 and count 300, it copies 96 bytes and
            // leaves 204.
            if (this.position * -3228563565242136645L >= this.bufferStart * 2351250031300575737L && this.position * -3228563565242136645L < this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191)) {
                int buffered = (int) ((long) (this.bufferCount * -1543417191) - (this.position * -3228563565242136645L - this.bufferStart * 2351250031300575737L));
                if (buffered > count) {
                    buffered = count;
                }

                System.arraycopy(this.readBuffer, (int) (this.position * -3228563565242136645L - this.bufferStart * 2351250031300575737L), data, offset, buffered);
                this.position += (long) buffered * 314423531476116851L;
                offset += buffered;
                count -= buffered;
            }

            // This seek is unconditional, unlike the compared seek in the write path. The bytes go
            // into data directly, so bufferStart and bufferCount keep describing the older cached
            // range.
            if (count > this.readBuffer.length) {
                // Reads larger than the read buffer go straight to the backing file
                this.backing.seek(this.position * -3228563565242136645L);
                this.flushPosition = -1614819288867662347L * this.position;

                // Loops because a backing read may be short. At -1 it stops with count still
                // positive, which becomes an EOFException later unless the window supplies those
                // bytes.
                while (count > 0) {
                    int read = this.backing.read(data, offset, count, -2004127554);
                    if (-1 == read) {
                        break;
                    }

                    this.flushPosition += 1472901815497623055L * (long) read;
                    this.position += (long) read * 314423531476116851L;
                    offset += read;
                    count -= read;
                }
            } else if (count > 0) {
                // The rest fits in the buffer, so it is refilled once from position and whatever
                // arrived is copied. A short refill near the end of the file leaves count
                // positive.
                this.fillBufferChecked(992252811);
                int copied = count;
                if (copied > this.bufferCount * -1543417191) {
                    copied = this.bufferCount * -1543417191;
                }

                System.arraycopy(this.readBuffer, 0, data, offset, copied);
                offset += copied;
                count -= copied;
                this.position += (long) copied * 314423531476116851L;
            }

            // Window handling runs even after a complete read, because window bytes are newer than
            // what the backing file returned for the same positions.
            if (-2178650905860500443L * this.windowStart != -1L) {
                // Fill the gap before the pending window with zeros
                if (-2178650905860500443L * this.windowStart > this.position * -3228563565242136645L && count > 0) {
                    int end = offset + (int) (-2178650905860500443L * this.windowStart - this.position * -3228563565242136645L);
                    if (end > count + offset) {
                        end = count + offset;
                    }

                    while (offset < end) {
                        data[offset++] = 0;
                        --count;
                        this.position += 314423531476116851L;
                    }
                }

                // Unwritten window data takes precedence over what was read from the file
                long overlapStart = -1L;
                long overlapEnd = -1L;
                // Intersects the whole request [startPosition, startPosition+requested) with the
                // held window range, choosing bounds the same way as the write path. For example,
                // a request of 900..1100 with a window holding 1000..1050 gives an overlap of
                // 1000..1050, which is copied to startOffset+100.
                if (this.windowStart * -2178650905860500443L >= startPosition && -2178650905860500443L * this.windowStart < (long) requested + startPosition) {
                    overlapStart = -2178650905860500443L * this.windowStart;
                } else if (startPosition >= -2178650905860500443L * this.windowStart && startPosition < this.windowStart * -2178650905860500443L + (long) (this.windowCount * 596475229)) {
                    overlapStart = startPosition;
                }

                if (-2178650905860500443L * this.windowStart + (long) (this.windowCount * 596475229) > startPosition && -2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount) <= startPosition + (long) requested) {
                    overlapEnd = (long) (596475229 * this.windowCount) + this.windowStart * -2178650905860500443L;
                } else if ((long) requested + startPosition > this.windowStart * -2178650905860500443L && (long) requested + startPosition <= this.windowStart * -2178650905860500443L + (long) (596475229 * this.windowCount)) {
                    overlapEnd = (long) requested + startPosition;
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(this.window, (int) (overlapStart - this.windowStart * -2178650905860500443L), data, startOffset + (int) (overlapStart - startPosition), (int) (overlapEnd - overlapStart));
                    // Window bytes that reach past where the reads stopped now count as read. For
                    // example, with a request of 900..1050, a file ending at 900 and zeros up to
                    // 1000, count is 50 at position 1000. The overlap ends at 1050, so count drops
                    // to 0 and position moves to 1050.
                    if (overlapEnd > this.position * -3228563565242136645L) {
                        count = (int) ((long) count - (overlapEnd - this.position * -3228563565242136645L));
                        this.position = 314423531476116851L * overlapEnd;
                    }
                }
            }
        } catch (IOException e) {
            this.flushPosition = -1472901815497623055L;
            throw e;
        }

        // A shortfall becomes an EOFException only after every source has been tried. Bytes
        // already copied stay in data, and position stays advanced past them.
        if (count > 0) {
            throw new EOFException();
        }
    }

    /**
     * Same check and the same stored position as seek, with no backing call.
     */
    public void seek2(long pos) throws IOException {
        if (pos < 0L) {
            throw new IOException();
        } else {
            this.position = pos * 314423531476116851L;
        }
    }

    /**
     * Reads the whole array through the four-argument readFully, so a short file gives
     * EOFException.
     */
    public void readFully(byte[] data) throws IOException {
        this.readFully(data, 0, data.length, (byte) 116);
    }

    /**
     * Uses the same read algorithm as readBytes, including the window fast path, the zero-filled
     * gap and the final window patch, and also advances position from wherever it currently is.
     */
    public void readFullyFrom(byte[] data, int offset, int count) throws IOException {
        try {
            if (count + offset > data.length) {
                throw new ArrayIndexOutOfBoundsException(count + offset - data.length);
            }

            if (-2178650905860500443L * this.windowStart != -1L && this.position * -3228563565242136645L >= -2178650905860500443L * this.windowStart && (long) count + this.position * -3228563565242136645L <= (long) (596475229 * this.windowCount) + -2178650905860500443L * this.windowStart) {
                System.arraycopy(this.window, (int) (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart), data, offset, count);
                this.position += (long) count * 314423531476116851L;
                return;
            }

            long startPosition = this.position * -3228563565242136645L;
            int startOffset = offset;
            int requested = count;
            if (this.position * -3228563565242136645L >= this.bufferStart * 2351250031300575737L && this.position * -3228563565242136645L < this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191)) {
                int buffered = (int) ((long) (this.bufferCount * -1543417191) - (this.position * -3228563565242136645L - this.bufferStart * 2351250031300575737L));
                if (buffered > count) {
                    buffered = count;
                }

                System.arraycopy(this.readBuffer, (int) (this.position * -3228563565242136645L - this.bufferStart * 2351250031300575737L), data, offset, buffered);
                this.position += (long) buffered * 314423531476116851L;
                offset += buffered;
                count -= buffered;
            }

            // The direct read goes into data itself, so the read buffer keeps whatever range it
            // held before.
            if (count > this.readBuffer.length) {
                this.backing.seek(this.position * -3228563565242136645L);
                this.flushPosition = -1614819288867662347L * this.position;

                while (count > 0) {
                    int read = this.backing.read(data, offset, count, -2004127554);
                    if (-1 == read) {
                        break;
                    }

                    this.flushPosition += 1472901815497623055L * (long) read;
                    this.position += (long) read * 314423531476116851L;
                    offset += read;
                    count -= read;
                }
            } else if (count > 0) {
                // The refill moves bufferStart to the current position and discards the old cached
                // range, even though part of it may just have been served above.
                this.fillBufferChecked(992252811);
                int copied = count;
                if (copied > this.bufferCount * -1543417191) {
                    copied = this.bufferCount * -1543417191;
                }

                System.arraycopy(this.readBuffer, 0, data, offset, copied);
                offset += copied;
                count -= copied;
                this.position += (long) copied * 314423531476116851L;
            }

            if (-2178650905860500443L * this.windowStart != -1L) {
                // The count > 0 guard means that when the reads already met the whole request, no
                // zeros are written, even if the window starts later.
                if (-2178650905860500443L * this.windowStart > this.position * -3228563565242136645L && count > 0) {
                    int end = offset + (int) (-2178650905860500443L * this.windowStart - this.position * -3228563565242136645L);
                    if (end > count + offset) {
                        end = count + offset;
                    }

                    while (offset < end) {
                        data[offset++] = 0;
                        --count;
                        this.position += 314423531476116851L;
                    }
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;
                if (this.windowStart * -2178650905860500443L >= startPosition && -2178650905860500443L * this.windowStart < (long) requested + startPosition) {
                    overlapStart = -2178650905860500443L * this.windowStart;
                } else if (startPosition >= -2178650905860500443L * this.windowStart && startPosition < this.windowStart * -2178650905860500443L + (long) (this.windowCount * 596475229)) {
                    overlapStart = startPosition;
                }

                if (-2178650905860500443L * this.windowStart + (long) (this.windowCount * 596475229) > startPosition && -2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount) <= startPosition + (long) requested) {
                    overlapEnd = (long) (596475229 * this.windowCount) + this.windowStart * -2178650905860500443L;
                } else if ((long) requested + startPosition > this.windowStart * -2178650905860500443L && (long) requested + startPosition <= this.windowStart * -2178650905860500443L + (long) (596475229 * this.windowCount)) {
                    overlapEnd = (long) requested + startPosition;
                }

                // The copy target is counted from startOffset, not offset, because the overlap is
                // measured against the original request.
                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(this.window, (int) (overlapStart - this.windowStart * -2178650905860500443L), data, startOffset + (int) (overlapStart - startPosition), (int) (overlapEnd - overlapStart));
                    if (overlapEnd > this.position * -3228563565242136645L) {
                        count = (int) ((long) count - (overlapEnd - this.position * -3228563565242136645L));
                        this.position = 314423531476116851L * overlapEnd;
                    }
                }
            }
        } catch (IOException e) {
            this.flushPosition = -1472901815497623055L;
            throw e;
        }

        if (count > 0) {
            throw new EOFException();
        }
    }

    /**
     * Same write algorithm as write, wrapped once more. The inner catch resets flushPosition on an
     * IOException, and the outer catch rethrows any RuntimeException through
     * ExceptionWrapper.wrap.
     */
    public void writeInternal(byte[] data, int offset, int count, int unused) throws IOException {
        try {
            try {
                if ((long) count + -3228563565242136645L * this.position > -169410221240965479L * this.length) {
                    this.length = (-3228563565242136645L * this.position + (long) count) * 4402882079886036393L;
                }

                // For example, with a window holding 1000..1040, a write at 1040 extends it, while
                // a write at 1041 or at 990 flushes it first.
                if (-2178650905860500443L * this.windowStart != -1L && (this.position * -3228563565242136645L < -2178650905860500443L * this.windowStart || this.position * -3228563565242136645L > (long) (596475229 * this.windowCount) + -2178650905860500443L * this.windowStart)) {
                    this.flushWindow((byte) 41);
                }

                if (-1L != -2178650905860500443L * this.windowStart && (long) count + -3228563565242136645L * this.position > (long) this.window.length + -2178650905860500443L * this.windowStart) {
                    int remaining = (int) ((long) this.window.length - (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart));
                    System.arraycopy(data, offset, this.window, (int) (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart), remaining);
                    this.position += (long) remaining * 314423531476116851L;
                    offset += remaining;
                    count -= remaining;
                    this.windowCount = this.window.length * -604193035;
                    this.flushWindow((byte) 79);
                }

                // Reached with an empty window whenever count exceeds the capacity, so the direct
                // write follows all earlier buffered bytes.
                if (count > this.window.length) {
                    if (this.flushPosition * -8571372070070081297L != -3228563565242136645L * this.position) {
                        this.backing.seek(this.position * -3228563565242136645L);
                        this.flushPosition = -1614819288867662347L * this.position;
                    }

                    this.backing.write(data, offset, count, -1089025776);
                    this.flushPosition += (long) count * 1472901815497623055L;
                    if (this.flushPosition * -8571372070070081297L > 7212663545042807647L * this.peak) {
                        this.peak = this.flushPosition * -2721591702047916943L;
                    }

                    long overlapStart = -1L;
                    long overlapEnd = -1L;
                    if (this.position * -3228563565242136645L >= 2351250031300575737L * this.bufferStart && this.position * -3228563565242136645L < (long) (this.bufferCount * -1543417191) + 2351250031300575737L * this.bufferStart) {
                        overlapStart = this.position * -3228563565242136645L;
                    } else if (2351250031300575737L * this.bufferStart >= this.position * -3228563565242136645L && this.bufferStart * 2351250031300575737L < -3228563565242136645L * this.position + (long) count) {
                        overlapStart = 2351250031300575737L * this.bufferStart;
                    }

                    if ((long) count + this.position * -3228563565242136645L > this.bufferStart * 2351250031300575737L && (long) count + this.position * -3228563565242136645L <= (long) (this.bufferCount * -1543417191) + this.bufferStart * 2351250031300575737L) {
                        overlapEnd = (long) count + this.position * -3228563565242136645L;
                    } else if (this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191) > -3228563565242136645L * this.position && (long) (this.bufferCount * -1543417191) + this.bufferStart * 2351250031300575737L <= this.position * -3228563565242136645L + (long) count) {
                        overlapEnd = this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191);
                    }

                    if (overlapStart > -1L && overlapEnd > overlapStart) {
                        System.arraycopy(data, (int) ((long) offset + overlapStart - this.position * -3228563565242136645L), this.readBuffer, (int) (overlapStart - this.bufferStart * 2351250031300575737L), (int) (overlapEnd - overlapStart));
                    }

                    this.position += (long) count * 314423531476116851L;
                } else if (count > 0) {
                    // windowStart is set only when the window is empty. A non-empty window here
                    // already contains position or ends at it, which the flush at the top ensures.
                    if (-1L == -2178650905860500443L * this.windowStart) {
                        this.windowStart = -2107809153931266465L * this.position;
                    }

                    System.arraycopy(data, offset, this.window, (int) (-3228563565242136645L * this.position - -2178650905860500443L * this.windowStart), count);
                    this.position += (long) count * 314423531476116851L;
                    if (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart > (long) (this.windowCount * 596475229)) {
                        this.windowCount = (int) (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart) * -604193035;
                    }
                }
            } catch (IOException e) {
                this.flushPosition = -1472901815497623055L;
                throw e;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.w(" + ')');
        }
    }

    /**
     * The read behind readInto, readFully(byte[]) and read. It runs the same steps as readBytes.
     * The EOF check sits inside the runtime-exception wrapper, but EOFException is an IOException,
     * so it passes out unwrapped.
     */
    public void readFully(byte[] data, int offset, int count, byte unused) throws IOException {
        try {
            try {
                if (count + offset > data.length) {
                    throw new ArrayIndexOutOfBoundsException(count + offset - data.length);
                }

                // Answers from the window alone only when the window covers the range completely.
                // Otherwise, even a request that is mostly inside the window goes through the read
                // buffer and the backing store first.
                if (-2178650905860500443L * this.windowStart != -1L && this.position * -3228563565242136645L >= -2178650905860500443L * this.windowStart && (long) count + this.position * -3228563565242136645L <= (long) (596475229 * this.windowCount) + -2178650905860500443L * this.windowStart) {
                    System.arraycopy(this.window, (int) (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart), data, offset, count);
                    this.position += (long) count * 314423531476116851L;
                    return;
                }

                long startPosition = this.position * -3228563565242136645L;
                int startOffset = offset;
                int requested = count;
                if (this.position * -3228563565242136645L >= this.bufferStart * 2351250031300575737L && this.position * -3228563565242136645L < this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191)) {
                    int buffered = (int) ((long) (this.bufferCount * -1543417191) - (this.position * -3228563565242136645L - this.bufferStart * 2351250031300575737L));
                    if (buffered > count) {
                        buffered = count;
                    }

                    System.arraycopy(this.readBuffer, (int) (this.position * -3228563565242136645L - this.bufferStart * 2351250031300575737L), data, offset, buffered);
                    this.position += (long) buffered * 314423531476116851L;
                    offset += buffered;
                    count -= buffered;
                }

                // Requests larger than the read buffer bypass it, so one large read does not evict
                // the cached range.
                if (count > this.readBuffer.length) {
                    this.backing.seek(this.position * -3228563565242136645L);
                    this.flushPosition = -1614819288867662347L * this.position;

                    while (count > 0) {
                        int read = this.backing.read(data, offset, count, -2004127554);
                        if (-1 == read) {
                            break;
                        }

                        this.flushPosition += 1472901815497623055L * (long) read;
                        this.position += (long) read * 314423531476116851L;
                        offset += read;
                        count -= read;
                    }
                } else if (count > 0) {
                    // The refill is capped by what the backing store returns, so copied can be
                    // smaller than count near the end of the file.
                    this.fillBufferChecked(992252811);
                    int copied = count;
                    if (copied > this.bufferCount * -1543417191) {
                        copied = this.bufferCount * -1543417191;
                    }

                    System.arraycopy(this.readBuffer, 0, data, offset, copied);
                    offset += copied;
                    count -= copied;
                    this.position += (long) copied * 314423531476116851L;
                }

                if (-2178650905860500443L * this.windowStart != -1L) {
                    // The zeros stand for positions that are not yet in the backing file and lie
                    // before the pending run, as in readBytes.
                    if (-2178650905860500443L * this.windowStart > this.position * -3228563565242136645L && count > 0) {
                        int end = offset + (int) (-2178650905860500443L * this.windowStart - this.position * -3228563565242136645L);
                        if (end > count + offset) {
                            end = count + offset;
                        }

                        while (offset < end) {
                            data[offset++] = 0;
                            --count;
                            this.position += 314423531476116851L;
                        }
                    }

                    long overlapStart = -1L;
                    long overlapEnd = -1L;
                    if (this.windowStart * -2178650905860500443L >= startPosition && -2178650905860500443L * this.windowStart < (long) requested + startPosition) {
                        overlapStart = -2178650905860500443L * this.windowStart;
                    } else if (startPosition >= -2178650905860500443L * this.windowStart && startPosition < this.windowStart * -2178650905860500443L + (long) (this.windowCount * 596475229)) {
                        overlapStart = startPosition;
                    }

                    if (-2178650905860500443L * this.windowStart + (long) (this.windowCount * 596475229) > startPosition && -2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount) <= startPosition + (long) requested) {
                        overlapEnd = (long) (596475229 * this.windowCount) + this.windowStart * -2178650905860500443L;
                    } else if ((long) requested + startPosition > this.windowStart * -2178650905860500443L && (long) requested + startPosition <= this.windowStart * -2178650905860500443L + (long) (596475229 * this.windowCount)) {
                        overlapEnd = (long) requested + startPosition;
                    }

                    if (overlapStart > -1L && overlapEnd > overlapStart) {
                        System.arraycopy(this.window, (int) (overlapStart - this.windowStart * -2178650905860500443L), data, startOffset + (int) (overlapStart - startPosition), (int) (overlapEnd - overlapStart));
                        if (overlapEnd > this.position * -3228563565242136645L) {
                            count = (int) ((long) count - (overlapEnd - this.position * -3228563565242136645L));
                            this.position = 314423531476116851L * overlapEnd;
                        }
                    }
                }
            } catch (IOException e) {
                this.flushPosition = -1472901815497623055L;
                throw e;
            }

            // The same end-of-data rule as readBytes: partial data stays in the array and position
            // stays advanced.
            if (count > 0) {
                throw new EOFException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.f(" + ')');
        }
    }

    /**
     * Same as flush: the window is written out first, then close is called on the backing store.
     */
    public void flushAll() throws IOException {
        this.flushWindow((byte) -20);
        this.backing.close(1639093100);
    }

    /**
     * A third copy of the refill in fillReadBuffer, with identical effects on bufferStart,
     * bufferCount and flushPosition.
     */
    void refillReadBuffer() throws IOException {
        this.bufferCount = 0;
        if (-3228563565242136645L * this.position != -8571372070070081297L * this.flushPosition) {
            this.backing.seek(this.position * -3228563565242136645L);
            this.flushPosition = this.position * -1614819288867662347L;
        }

        // The cache is anchored at the current position, and position itself is left where it was.
        this.bufferStart = this.position * -7291430163711867821L;

        while (-1543417191 * this.bufferCount < this.readBuffer.length) {
            int chunk = this.readBuffer.length - this.bufferCount * -1543417191;
            if (chunk > CHUNK_SIZE) {
                chunk = CHUNK_SIZE;
            }

            int read = this.backing.read(this.readBuffer, this.bufferCount * -1543417191, chunk, -2004127554);
            if (read == -1) {
                break;
            }

            this.flushPosition += 1472901815497623055L * read;
            this.bufferCount += read * -1698111063;
        }

    }

    /**
     * Maximum number of bytes requested from the backing file in a single read while filling the read buffer.
     */
    static final int CHUNK_SIZE = 200000000;

    /**
     * This stores the starting position of the read buffer array
     */
    long bufferStart = 237843841602097079L;

    /**
     * This stores the current size of the read buffer array
     */
    int bufferCount;

    /**
     * Sizes the read buffer and the window separately; neither size is checked here. Both caches
     * start empty and position starts at 0. length and peak both begin from the size the backing
     * store reports.
     */
    public BufferedFile(BackingStore backing, int readBufferSize, int windowSize) throws IOException {
        try {
            // Marks the window as holding nothing, using the same value flushWindow stores after
            // writing it out.
            this.windowStart = 5791416664755542099L;
            this.windowCount = 0;
            this.backing = backing;
            // The backing length is asked for only once, so later changes to the file made outside
            // this object are not reflected in length or peak.
            this.peak = backing.length(-1333773273) * -5483716327322062689L;
            this.length = 4218468548117902519L * this.peak;
            this.readBuffer = new byte[readBufferSize];
            this.window = new byte[windowSize];
            this.position = 0L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.<init>(" + ')');
        }
    }

    /**
     * Writes the held window bytes to the backing store at windowStart, seeking only if the
     * pointer is elsewhere, and raises peak if the file grew. It then copies those bytes into any
     * overlapping part of the read buffer and marks the window empty. It does nothing when the
     * window is already empty.
     */
    void flushWindow(byte unused) throws IOException {
        try {
            if (-1L != -2178650905860500443L * this.windowStart) {
                if (-8571372070070081297L * this.flushPosition != -2178650905860500443L * this.windowStart) {
                    this.backing.seek(-2178650905860500443L * this.windowStart);
                    this.flushPosition = -8270838675256800213L * this.windowStart;
                }

                // Writes windowCount bytes starting from index 0, because the window run has no
                // leading gap: index 0 is always windowStart.
                this.backing.write(this.window, 0, 596475229 * this.windowCount, -1656552854);
                this.flushPosition += (long) this.windowCount * -161233882769783181L;
                if (-8571372070070081297L * this.flushPosition > 7212663545042807647L * this.peak) {
                    this.peak = -2721591702047916943L * this.flushPosition;
                }

                // Copy the flushed bytes into the read buffer where the two overlap
                long overlapStart = -1L;
                long overlapEnd = -1L;
                // The same intersection rule, between the window run and the buffered range. For
                // example, a window covering 1000..1100 and a buffer covering 1050..2000 overlap
                // at 1050..1100, so window[50..100) is copied into readBuffer[0..50).
                if (this.windowStart * -2178650905860500443L >= 2351250031300575737L * this.bufferStart && this.windowStart * -2178650905860500443L < (long) (this.bufferCount * -1543417191) + this.bufferStart * 2351250031300575737L) {
                    overlapStart = -2178650905860500443L * this.windowStart;
                } else if (this.bufferStart * 2351250031300575737L >= -2178650905860500443L * this.windowStart && this.bufferStart * 2351250031300575737L < (long) (596475229 * this.windowCount) + -2178650905860500443L * this.windowStart) {
                    overlapStart = this.bufferStart * 2351250031300575737L;
                }

                if (-2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount) > this.bufferStart * 2351250031300575737L && -2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount) <= this.bufferStart * 2351250031300575737L + (long) (-1543417191 * this.bufferCount)) {
                    overlapEnd = this.windowStart * -2178650905860500443L + (long) (596475229 * this.windowCount);
                } else if (this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191) > this.windowStart * -2178650905860500443L && this.bufferStart * 2351250031300575737L + (long) (-1543417191 * this.bufferCount) <= -2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount)) {
                    overlapEnd = this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191);
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(this.window, (int) (overlapStart - -2178650905860500443L * this.windowStart), this.readBuffer, (int) (overlapStart - this.bufferStart * 2351250031300575737L), (int) (overlapEnd - overlapStart));
                }

                // The window is emptied only after a successful write. If the backing write
                // throws, the window keeps its bytes and a later flush retries them.
                this.windowStart = 5791416664755542099L;
                this.windowCount = 0;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.m(" + ')');
        }
    }

    /**
     * Despite its name, performs the same window write-out as flushWindow: write, raise peak,
     * patch the read buffer, empty the window. It has no runtime-exception wrapper and does not
     * refill the read buffer.
     */
    void fillBufferDirect() throws IOException {
        if (-1L != -2178650905860500443L * this.windowStart) {
            if (-8571372070070081297L * this.flushPosition != -2178650905860500443L * this.windowStart) {
                this.backing.seek(-2178650905860500443L * this.windowStart);
                this.flushPosition = -8270838675256800213L * this.windowStart;
            }

            // Backing writes start at the window's first byte; the seek above has already placed
            // the pointer at windowStart.
            this.backing.write(this.window, 0, 596475229 * this.windowCount, -2061927777);
            this.flushPosition += (long) this.windowCount * -161233882769783181L;
            if (-8571372070070081297L * this.flushPosition > 7212663545042807647L * this.peak) {
                this.peak = -2721591702047916943L * this.flushPosition;
            }

            long overlapStart = -1L;
            long overlapEnd = -1L;
            if (this.windowStart * -2178650905860500443L >= 2351250031300575737L * this.bufferStart && this.windowStart * -2178650905860500443L < (long) (this.bufferCount * -1543417191) + this.bufferStart * 2351250031300575737L) {
                overlapStart = -2178650905860500443L * this.windowStart;
            } else if (this.bufferStart * 2351250031300575737L >= -2178650905860500443L * this.windowStart && this.bufferStart * 2351250031300575737L < (long) (596475229 * this.windowCount) + -2178650905860500443L * this.windowStart) {
                overlapStart = this.bufferStart * 2351250031300575737L;
            }

            if (-2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount) > this.bufferStart * 2351250031300575737L && -2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount) <= this.bufferStart * 2351250031300575737L + (long) (-1543417191 * this.bufferCount)) {
                overlapEnd = this.windowStart * -2178650905860500443L + (long) (596475229 * this.windowCount);
            } else if (this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191) > this.windowStart * -2178650905860500443L && this.bufferStart * 2351250031300575737L + (long) (-1543417191 * this.bufferCount) <= -2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount)) {
                overlapEnd = this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191);
            }

            if (overlapStart > -1L && overlapEnd > overlapStart) {
                System.arraycopy(this.window, (int) (overlapStart - -2178650905860500443L * this.windowStart), this.readBuffer, (int) (overlapStart - this.bufferStart * 2351250031300575737L), (int) (overlapEnd - overlapStart));
            }

            this.windowStart = 5791416664755542099L;
            this.windowCount = 0;
        }

    }

    /**
     * Reads from the current position with the same steps as readBytes. It takes no position
     * argument, so a caller needs a seek first to read at a chosen place.
     */
    public void readFullyAt(byte[] data, int offset, int count) throws IOException {
        try {
            if (count + offset > data.length) {
                throw new ArrayIndexOutOfBoundsException(count + offset - data.length);
            }

            if (-2178650905860500443L * this.windowStart != -1L && this.position * -3228563565242136645L >= -2178650905860500443L * this.windowStart && (long) count + this.position * -3228563565242136645L <= (long) (596475229 * this.windowCount) + -2178650905860500443L * this.windowStart) {
                System.arraycopy(this.window, (int) (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart), data, offset, count);
                this.position += (long) count * 314423531476116851L;
                return;
            }

            long startPosition = this.position * -3228563565242136645L;
            int startOffset = offset;
            int requested = count;
            if (this.position * -3228563565242136645L >= this.bufferStart * 2351250031300575737L && this.position * -3228563565242136645L < this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191)) {
                int buffered = (int) ((long) (this.bufferCount * -1543417191) - (this.position * -3228563565242136645L - this.bufferStart * 2351250031300575737L));
                if (buffered > count) {
                    buffered = count;
                }

                System.arraycopy(this.readBuffer, (int) (this.position * -3228563565242136645L - this.bufferStart * 2351250031300575737L), data, offset, buffered);
                this.position += (long) buffered * 314423531476116851L;
                offset += buffered;
                count -= buffered;
            }

            // When a direct read starts, flushPosition is set to the current position, and each
            // chunk that arrives advances it, so the pointer record stays exact even if EOF stops
            // the loop.
            if (count > this.readBuffer.length) {
                this.backing.seek(this.position * -3228563565242136645L);
                this.flushPosition = -1614819288867662347L * this.position;

                while (count > 0) {
                    int read = this.backing.read(data, offset, count, -2004127554);
                    if (-1 == read) {
                        break;
                    }

                    this.flushPosition += 1472901815497623055L * (long) read;
                    this.position += (long) read * 314423531476116851L;
                    offset += read;
                    count -= read;
                }
            } else if (count > 0) {
                this.fillBufferChecked(992252811);
                int copied = count;
                if (copied > this.bufferCount * -1543417191) {
                    copied = this.bufferCount * -1543417191;
                }

                System.arraycopy(this.readBuffer, 0, data, offset, copied);
                offset += copied;
                count -= copied;
                this.position += (long) copied * 314423531476116851L;
            }

            if (-2178650905860500443L * this.windowStart != -1L) {
                // The zero-fill stops at whichever comes first, the start of the window or the end
                // of the request, because end is capped at offset + count.
                if (-2178650905860500443L * this.windowStart > this.position * -3228563565242136645L && count > 0) {
                    int end = offset + (int) (-2178650905860500443L * this.windowStart - this.position * -3228563565242136645L);
                    if (end > count + offset) {
                        end = count + offset;
                    }

                    while (offset < end) {
                        data[offset++] = 0;
                        --count;
                        this.position += 314423531476116851L;
                    }
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;
                if (this.windowStart * -2178650905860500443L >= startPosition && -2178650905860500443L * this.windowStart < (long) requested + startPosition) {
                    overlapStart = -2178650905860500443L * this.windowStart;
                } else if (startPosition >= -2178650905860500443L * this.windowStart && startPosition < this.windowStart * -2178650905860500443L + (long) (this.windowCount * 596475229)) {
                    overlapStart = startPosition;
                }

                if (-2178650905860500443L * this.windowStart + (long) (this.windowCount * 596475229) > startPosition && -2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount) <= startPosition + (long) requested) {
                    overlapEnd = (long) (596475229 * this.windowCount) + this.windowStart * -2178650905860500443L;
                } else if ((long) requested + startPosition > this.windowStart * -2178650905860500443L && (long) requested + startPosition <= this.windowStart * -2178650905860500443L + (long) (596475229 * this.windowCount)) {
                    overlapEnd = (long) requested + startPosition;
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(this.window, (int) (overlapStart - this.windowStart * -2178650905860500443L), data, startOffset + (int) (overlapStart - startPosition), (int) (overlapEnd - overlapStart));
                    // Position jumps only forward. If the reads already went past the window's
                    // end, position and count stay as they are.
                    if (overlapEnd > this.position * -3228563565242136645L) {
                        count = (int) ((long) count - (overlapEnd - this.position * -3228563565242136645L));
                        this.position = 314423531476116851L * overlapEnd;
                    }
                }
            }
        } catch (IOException e) {
            this.flushPosition = -1472901815497623055L;
            throw e;
        }

        if (count > 0) {
            throw new EOFException();
        }
    }

    /**
     * Returns the logical length, which includes bytes still held in the window. It can therefore
     * exceed peak and the backing store's size until a flush.
     */
    public long getLength(int unused) {
        try {
            return this.length * -169410221240965479L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.t(" + ')');
        }
    }

    /**
     * Another copy of the write algorithm, without runtime-exception wrapping. Mixing the write
     * variants is consistent, because they all share the same window, read buffer and position
     * fields.
     */
    public void writeBytes(byte[] data, int offset, int count) throws IOException {
        try {
            if ((long) count + -3228563565242136645L * this.position > -169410221240965479L * this.length) {
                this.length = (-3228563565242136645L * this.position + (long) count) * 4402882079886036393L;
            }

            if (-2178650905860500443L * this.windowStart != -1L && (this.position * -3228563565242136645L < -2178650905860500443L * this.windowStart || this.position * -3228563565242136645L > (long) (596475229 * this.windowCount) + -2178650905860500443L * this.windowStart)) {
                this.flushWindow((byte) -42);
            }

            // The window's free space is window.length minus the distance from windowStart to
            // position, not minus windowCount. Since position never exceeds the end of the held
            // bytes, the two differ only when writing over bytes already held.
            if (-1L != -2178650905860500443L * this.windowStart && (long) count + -3228563565242136645L * this.position > (long) this.window.length + -2178650905860500443L * this.windowStart) {
                int remaining = (int) ((long) this.window.length - (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart));
                System.arraycopy(data, offset, this.window, (int) (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart), remaining);
                this.position += (long) remaining * 314423531476116851L;
                offset += remaining;
                count -= remaining;
                this.windowCount = this.window.length * -604193035;
                this.flushWindow((byte) 112);
            }

            if (count > this.window.length) {
                if (this.flushPosition * -8571372070070081297L != -3228563565242136645L * this.position) {
                    this.backing.seek(this.position * -3228563565242136645L);
                    this.flushPosition = -1614819288867662347L * this.position;
                }

                // The direct write is made before position moves, so the buffer patch below can
                // still measure from the start of this write.
                this.backing.write(data, offset, count, -696025604);
                this.flushPosition += (long) count * 1472901815497623055L;
                if (this.flushPosition * -8571372070070081297L > 7212663545042807647L * this.peak) {
                    this.peak = this.flushPosition * -2721591702047916943L;
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;
                if (this.position * -3228563565242136645L >= 2351250031300575737L * this.bufferStart && this.position * -3228563565242136645L < (long) (this.bufferCount * -1543417191) + 2351250031300575737L * this.bufferStart) {
                    overlapStart = this.position * -3228563565242136645L;
                } else if (2351250031300575737L * this.bufferStart >= this.position * -3228563565242136645L && this.bufferStart * 2351250031300575737L < -3228563565242136645L * this.position + (long) count) {
                    overlapStart = 2351250031300575737L * this.bufferStart;
                }

                if ((long) count + this.position * -3228563565242136645L > this.bufferStart * 2351250031300575737L && (long) count + this.position * -3228563565242136645L <= (long) (this.bufferCount * -1543417191) + this.bufferStart * 2351250031300575737L) {
                    overlapEnd = (long) count + this.position * -3228563565242136645L;
                } else if (this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191) > -3228563565242136645L * this.position && (long) (this.bufferCount * -1543417191) + this.bufferStart * 2351250031300575737L <= this.position * -3228563565242136645L + (long) count) {
                    overlapEnd = this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191);
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(data, (int) ((long) offset + overlapStart - this.position * -3228563565242136645L), this.readBuffer, (int) (overlapStart - this.bufferStart * 2351250031300575737L), (int) (overlapEnd - overlapStart));
                }

                // Position moves past the whole direct write. The window stays empty and the next
                // small write anchors a new run here.
                this.position += (long) count * 314423531476116851L;
            } else if (count > 0) {
                if (-1L == -2178650905860500443L * this.windowStart) {
                    this.windowStart = -2107809153931266465L * this.position;
                }

                System.arraycopy(data, offset, this.window, (int) (-3228563565242136645L * this.position - -2178650905860500443L * this.windowStart), count);
                this.position += (long) count * 314423531476116851L;
                if (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart > (long) (this.windowCount * 596475229)) {
                    this.windowCount = (int) (this.position * -3228563565242136645L - -2178650905860500443L * this.windowStart) * -604193035;
                }
            }

        } catch (IOException e) {
            this.flushPosition = -1472901815497623055L;
            throw e;
        }
    }

    /**
     * Performs the same refill as fillReadBuffer, with no wrapping. It assumes the window has been
     * handled by the caller, since it does not look at the window at all.
     */
    void reloadReadBuffer() throws IOException {
        this.bufferCount = 0;
        if (-3228563565242136645L * this.position != -8571372070070081297L * this.flushPosition) {
            this.backing.seek(this.position * -3228563565242136645L);
            this.flushPosition = this.position * -1614819288867662347L;
        }

        this.bufferStart = this.position * -7291430163711867821L;

        while (-1543417191 * this.bufferCount < this.readBuffer.length) {
            int chunk = this.readBuffer.length - this.bufferCount * -1543417191;
            if (chunk > CHUNK_SIZE) {
                chunk = CHUNK_SIZE;
            }

            int read = this.backing.read(this.readBuffer, this.bufferCount * -1543417191, chunk, -2004127554);
            if (read == -1) {
                break;
            }

            this.flushPosition += 1472901815497623055L * read;
            this.bufferCount += read * -1698111063;
        }

    }

    /**
     * Same check and the same stored position as seek. Only runtime failures get wrapped through
     * ExceptionWrapper.wrap.
     */
    public void seek3(long pos) throws IOException {
        try {
            if (pos < 0L) {
                throw new IOException();
            } else {
                this.position = pos * 314423531476116851L;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.i(" + ')');
        }
    }

    /**
     * Performs the same write-out and read-buffer patch as flushWindow, without the wrapper.
     * Calling it on an empty window is a no-op.
     */
    void flushWindowDirect() throws IOException {
        if (-1L != -2178650905860500443L * this.windowStart) {
            if (-8571372070070081297L * this.flushPosition != -2178650905860500443L * this.windowStart) {
                this.backing.seek(-2178650905860500443L * this.windowStart);
                this.flushPosition = -8270838675256800213L * this.windowStart;
            }

            this.backing.write(this.window, 0, 596475229 * this.windowCount, -969761245);
            this.flushPosition += (long) this.windowCount * -161233882769783181L;
            // peak is compared with the pointer after the write, so rewriting earlier regions
            // never lowers it.
            if (-8571372070070081297L * this.flushPosition > 7212663545042807647L * this.peak) {
                this.peak = -2721591702047916943L * this.flushPosition;
            }

            long overlapStart = -1L;
            long overlapEnd = -1L;
            if (this.windowStart * -2178650905860500443L >= 2351250031300575737L * this.bufferStart && this.windowStart * -2178650905860500443L < (long) (this.bufferCount * -1543417191) + this.bufferStart * 2351250031300575737L) {
                overlapStart = -2178650905860500443L * this.windowStart;
            } else if (this.bufferStart * 2351250031300575737L >= -2178650905860500443L * this.windowStart && this.bufferStart * 2351250031300575737L < (long) (596475229 * this.windowCount) + -2178650905860500443L * this.windowStart) {
                overlapStart = this.bufferStart * 2351250031300575737L;
            }

            if (-2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount) > this.bufferStart * 2351250031300575737L && -2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount) <= this.bufferStart * 2351250031300575737L + (long) (-1543417191 * this.bufferCount)) {
                overlapEnd = this.windowStart * -2178650905860500443L + (long) (596475229 * this.windowCount);
            } else if (this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191) > this.windowStart * -2178650905860500443L && this.bufferStart * 2351250031300575737L + (long) (-1543417191 * this.bufferCount) <= -2178650905860500443L * this.windowStart + (long) (596475229 * this.windowCount)) {
                overlapEnd = this.bufferStart * 2351250031300575737L + (long) (this.bufferCount * -1543417191);
            }

            if (overlapStart > -1L && overlapEnd > overlapStart) {
                System.arraycopy(this.window, (int) (overlapStart - -2178650905860500443L * this.windowStart), this.readBuffer, (int) (overlapStart - this.bufferStart * 2351250031300575737L), (int) (overlapEnd - overlapStart));
            }

            this.windowStart = 5791416664755542099L;
            this.windowCount = 0;
        }

    }

    /**
     * Reads the table definitions from the given buffer.
     */
    static void readTables(ByteReader reader, int unused) {
        // Reads a fixed sequence from reader. First comes a count of BitMask entries, each with a
        // sequence number and a C-string name. Next come the three values stored in
        // Settings.instanceCount, SpriteMatch.maxIndex and Header.counter, and then that many
        // descriptor records. Last comes one big-endian int. No record is length-prefixed, so the
        // field order must match the data exactly.
        try {
            int maskCount = reader.getSmartSigned5(-1343788640);
            // The table array is replaced, not appended to, so a second call discards the earlier
            // entries.
            SpriteMatch.tableEntries = new BitMask[maskCount];

            for (int index = 0; index < maskCount; ++index) {
                SpriteMatch.tableEntries[index] = new BitMask();
                SpriteMatch.tableEntries[index].sequence = reader.getSmartSigned5(-1343788640) * -2078060167;
                SpriteMatch.tableEntries[index].name = reader.getCString(-1906946099);
            }

            Settings.instanceCount = reader.getSmartSigned5(-1343788640) * -1847444323;
            SpriteMatch.maxIndex = reader.getSmartSigned5(-1343788640) * -1626245263;
            Header.counter = reader.getSmartSigned5(-1343788640) * 130117391;
            // The record array is sized from the maxIndex and instanceCount values read just
            // above, plus one. Every slot read below must fall inside it, or the array store
            // throws and the failure is wrapped.
            SpriteMatch.recordEntries = new Descriptor[(SpriteMatch.maxIndex * 1811835281 - Settings.instanceCount * 1842227637 + 1)];

            for (int index = 0; index < Header.counter * -626941969; ++index) {
                // Slots come from the data, not from the loop counter, so records may be sparse or
                // out of order. Slots never named stay null, and a repeated slot replaces the
                // earlier record.
                int slot = reader.getSmartSigned5(-1343788640);
                Descriptor descriptor = SpriteMatch.recordEntries[slot] = new Descriptor();
                descriptor.typeCode = reader.getUnsignedByte((short) -22345) * -552675759;
                descriptor.flags = reader.getIntBigEndian(777376293) * -1599045481;
                descriptor.cachedId = reader.getSmartSigned5(-1343788640) * 1661461651;
                // A name string follows in the data only when this test on cachedId passes.
                // Otherwise nothing is read and cachedName keeps its default.
                if (0 != descriptor.cachedId * -475473509) {
                    descriptor.cachedName = reader.getCString(-1677736336);
                }

                // sequence is computed from the slot and instanceCount rather than read, so it
                // reflects where the record was stored.
                descriptor.sequence = -347188285 * (slot + Settings.instanceCount * 1842227637);
                descriptor.title = reader.getCString(-1642342347);
                descriptor.category = reader.getCString(-1319280460);
            }

            SpriteMatch.seedValue = reader.getIntBigEndian(2140218130) * 1461103997;
            // loaded is set last, so it becomes true only after every read has succeeded. A
            // runtime failure partway through leaves the tables partly filled and loaded
            // unchanged.
            SpriteMatch.loaded = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.t(" + ')');
        }
    }

    /** Reads count bytes at the position into data from offset; the same read as readFully. */
    public void read(byte[] data, int offset, int count, byte unused) throws IOException {
        // Passes all four arguments straight to readFully, so the window, buffer, zero-fill and
        // EOF rules described there apply here too.
        this.readFully(data, offset, count, unused);
    }
}
