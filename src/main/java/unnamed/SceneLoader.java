/*
 * Queues RenderLevel entries and packs their positions and times into outgoing packets; alongside
 * that sit a static handler that reads and applies one incoming server packet per call, a few
 * script stack operations, and a builder for a cached shaded disc model. The four tile encoders
 * share one body: each takes entries off the queue, codes each position as a delta against lastX
 * and lastY and its time as a gap from lastTileTime, lets the subclass append its own bytes
 * through writeTile, and sends the packet on client.serverConnection. finish is called at the end
 * of each encoder call, whether or not encoding happened. The reset methods empty the queue and
 * restore the constructor's start values for the four tracking fields, which are stored scaled and
 * read back through fixed multipliers. decodePacket keeps its progress on the ClientHandle
 * (opcode, packetSize, awaitingOpcode), so a call that finds too few bytes returns false and a
 * later call resumes from the same point.
 */
package unnamed;

import java.io.IOException;

public abstract class SceneLoader {
    /**
     * Queue of RenderLevel entries waiting to be encoded. queueEntry appends to it, and the
     * encoders unlink entries as they consume them, so an entry left behind when a packet fills up
     * is still queued for the next encoder call.
     */
    final PacketSink entries;
    /**
     * Time of the previous readRunLength call, stored scaled. While it reads as -1, readRunLength
     * returns its limit instead of an elapsed time.
     */
    long lastRunTime = 7013677483805425843L;
    /**
     * Time of the last entry an encoder actually wrote, stored scaled. While it reads as -1, the
     * encoders treat the next entry as having no predecessor, which forces the absolute-position
     * form. Entries skipped because they did not move leave it unchanged.
     */
    long lastTileTime = -250795009743594831L;
    /**
     * Last clamped y an encoder handled, stored scaled. The next entry's y delta is taken against
     * it, and an entry at the same x and y as lastX and lastY is skipped without writing anything.
     */
    int lastY = -362010731;
    /**
     * Last clamped x an encoder handled; used together with lastY for the delta and for the
     * unmoved-entry test.
     */
    int lastX = -398525625;

    /** The x of the zone the zone update packets address (in tiles, 8-aligned), read as {@code zoneOriginX * -457837533}. */
    static int zoneOriginX;

    /** The y of that zone, read as {@code zoneOriginY * 766789055}. */
    static int zoneOriginY;

    /** The plane of that zone, read as {@code zonePlane * 1538347117}. */
    static int zonePlane;

    /** The guest clan settings (the own clan's are SceneLocation3.sharedConfig); set and updated by the clan settings packets. */
    static GameHolder guestClanSettings;

    /** The guest clan channel (the own clan's is CameraX.entryList); set and updated by the clan channel packets. */
    static EntryList guestClanChannel;

    /**
     * The ground height at fine coordinates (512 units per tile) on a plane: the tile is taken
     * from x >> 9, z >> 9, and the bridge-flag promotion of {@link LibraryLoader#getTileCost} applies.
     */
    public static final int getTileHeight(int x, int z, int plane, int dummy) {
        return LibraryLoader.getTileCost(x, z, x >> 9, z >> 9, plane, dummy);
    }

    /** The same height, with the tile whose bridge flag decides a boundary given by the caller. */
    public static final int getTileHeight(int x, int z, int tileX, int tileZ, int plane, int dummy) {
        return LibraryLoader.getTileCost(x, z, tileX, tileZ, plane, dummy);
    }

    abstract boolean hasMore();

    /**
     * Empties the queue and puts the four tracking fields back to the constructor's start values,
     * so encoding and run-length timing start over as they do for a new object.
     */
    void reset() {
        this.entries.clearNodes((byte) 127);
        this.lastRunTime = 7013677483805425843L;
        this.lastTileTime = -250795009743594831L;
        this.lastY = -362010731;
        this.lastX = -398525625;
    }

    /**
     * Same clearing and field reset as reset, except that a RuntimeException is rethrown through
     * ExceptionWrapper.wrap with a fixed tag for this method.
     */
    void resetAndRewind(byte dummy) {
        try {
            this.entries.clearNodes((byte) 18);
            this.lastRunTime = 7013677483805425843L;
            this.lastTileTime = -250795009743594831L;
            this.lastY = -362010731;
            this.lastX = -398525625;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wd.i(" + ')');
        }
    }

    /**
     * Appends one cursor at the tail of the queue the encoders walk. Its getX, getY and getTime
     * are read only when an encoder reaches it, not at this point.
     */
    void queueEntry(RenderLevel cursor, byte dummy) {
        try {
            // Any RuntimeException from linking is wrapped and rethrown below rather than passed
            // out raw.
            this.entries.linkAtTail(cursor, 1595144680);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wd.t(" + ')');
        }
    }

    /**
     * Gate for all four encoders: when it returns false they build and send nothing, but finish is
     * still called.
     */
    abstract boolean isReady(byte dummy);

    /**
     * Space kept free for the subclass. A packet is closed once the bytes written since
     * startOffset reach 252 - (6 + getLimit()).
     */
    abstract int getLimit(byte dummy);

    /**
     * Appends the subclass's own bytes for one cursor directly after that cursor's position
     * header, inside the same packet.
     */
    abstract void writeTile(ByteReader buf, RenderLevel cursor, int dummy);

    /**
     * Creates the empty queue and sets the same start values that the reset methods restore.
     */
    SceneLoader() {
        try {
            this.entries = new PacketSink();
            this.lastRunTime = 7013677483805425843L;
            this.lastTileTime = -250795009743594831L;
            this.lastY = -362010731;
            this.lastX = -398525625;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wd.<init>(" + ')');
        }
    }

    /**
     * Another copy of the queue clear and field reset; the byte passed to clearNodes is the only
     * difference from reset.
     */
    void resetBuffer() {
        this.entries.clearNodes((byte) 77);
        this.lastRunTime = 7013677483805425843L;
        this.lastTileTime = -250795009743594831L;
        this.lastY = -362010731;
        this.lastX = -398525625;
    }

    /**
     * Called at the end of each encoder call, including calls where isReady returned false and
     * nothing was sent.
     */
    abstract void finish(int dummy);

    abstract void close();

    abstract void open();

    abstract void end();

    abstract boolean isActive();

    abstract PacketBuilder createPacket();

    abstract boolean isDone();

    abstract int getCount();

    abstract PacketBuilder peekPacket();

    abstract PacketBuilder nextPacket();

    abstract PacketBuilder lastPacket();

    /**
     * Supplies the packet an encoder fills. It is called only once a first entry needs bytes, so
     * an empty queue, or one holding only unmoved entries, never allocates a packet.
     */
    abstract PacketBuilder allocPacket(byte dummy);

    /**
     * Another copy of the queue clear and field reset, without the exception wrapping of
     * resetAndRewind.
     */
    void resetAll() {
        this.entries.clearNodes((byte) 96);
        this.lastRunTime = 7013677483805425843L;
        this.lastTileTime = -250795009743594831L;
        this.lastY = -362010731;
        this.lastX = -398525625;
    }

    /**
     * Takes entries off the queue into at most one packet per call. Each x and y is clamped to
     * -1..65534. An entry at the last written position is skipped; any other entry gets a header
     * whose form depends on the time gap and the size of the deltas, followed by the subclass
     * bytes from writeTile. Gaps are coded in whole steps of 20 time units, and the leftovers are
     * summed and stored, as a quotient and remainder over the entry count, in the two bytes kept
     * at startOffset.
     */
    void encodeTiles() {
        // When the subclass is not ready nothing is encoded or sent, and the queue is left
        // untouched; finish still runs at the end.
        if (this.isReady((byte) -48)) {
            PacketBuilder packet = null;
            int startOffset = 0;
            // Sum of the time leftovers (gap modulo 20) of the entries in this packet. Only
            // entries that follow a previously written entry add to it.
            int remainderSum = 0;
            // Count of entries written into this packet, used as the divisor at the end. It is at
            // least 1 whenever packet is non-null, because the packet is created just before its
            // first entry is counted.
            int length = 0;

            for (RenderLevel cursor : (Iterable<RenderLevel>) this.entries) {
                // Closes the packet once the bytes written since startOffset reach 252 - (6 +
                // getLimit()); with getLimit() returning 10, that is 236 bytes. The test runs
                // before the entry is unlinked, so the entry that did not fit stays queued for the
                // next call.
                if (packet != null && 1035703165 * packet.buffer.position - startOffset >= 252 - (6 + this.getLimit((byte) -28))) {
                    break;
                }

                // Takes the entry off the queue before it is either skipped or encoded, so no
                // entry is handled twice.
                cursor.unlink((byte) 8);
                int posX = cursor.getX(673853506);
                // Clamps x into -1..65534 so it fits the 16-bit half of the packed absolute
                // position. A -1 would set every bit of that packed int, so the absolute forms
                // write Integer.MIN_VALUE instead when either coordinate is -1.
                if (posX < -1) {
                    posX = -1;
                } else if (posX > 65534) {
                    posX = 65534;
                }

                // Same clamp for y, which takes the low 16 bits of the packed absolute position.
                int posY = cursor.getY(-123894762);
                if (posY < -1) {
                    posY = -1;
                } else if (posY > 65534) {
                    posY = 65534;
                }

                // An entry at the same position as the last one handled adds no bytes: it goes to
                // setVolume and the loop moves on. lastTileTime is not updated, so the next gap is
                // still measured from the last entry actually written.
                if (-1179511741 * this.lastY == posY && posX == this.lastX * 1707983241) {
                    cursor.setVolume((byte) -96);
                    continue;
                }

                // The packet is opened at the first entry that needs bytes. A zero byte is written
                // first, startOffset marks where the two summary bytes will go, and position is
                // moved forward to leave room for them; the counters restart for this packet.
                if (packet == null) {
                    packet = this.allocPacket((byte) -119);
                    packet.buffer.writeByte(0, -1796902700);
                    startOffset = packet.buffer.position * 1035703165;
                    packet.buffer.position += 911178666;
                    remainderSum = 0;
                    length = 0;
                }

                int deltaY;
                int deltaX;
                int gap;
                // When a previous entry has been written, x and y are sent as deltas and the time
                // as whole steps of 20, with the leftover added to remainderSum. Example: previous
                // time 1000 and this entry at 1137 give a gap of 6 and a leftover of 17.
                if (678358013209924015L * this.lastTileTime != -1L) {
                    deltaY = posY - this.lastY * -1179511741;
                    deltaX = posX - this.lastX * 1707983241;
                    gap = (int) ((cursor.getTime(1070436599) - 678358013209924015L * this.lastTileTime) / 20L);
                    remainderSum += (cursor.getTime(-566137251) - 678358013209924015L * this.lastTileTime) % 20L;
                } else {
                    deltaY = posY;
                    deltaX = posX;
                    gap = Integer.MAX_VALUE;
                }

                // lastX and lastY are updated before the header form is chosen; the deltas above
                // were already taken against the old values.
                this.lastY = 362010731 * posY;
                this.lastX = posX * 398525625;
                // Short form, for small moves soon after the last entry: one 16-bit value holding
                // x+32 in bits 0-5, y+32 in bits 6-11 and the gap in bits 12-14, so bit 15 stays
                // clear. Example: dx 3, dy -2 and gap 5 give 35 + 30*64 + 5*4096 = 22435.
                if (gap < 8 && deltaY >= -32 && deltaY <= 31 && deltaX >= -32 && deltaX <= 31) {
                    deltaY += 32;
                    deltaX += 32;
                    packet.buffer.writeShort(deltaX + ((deltaY << 6) + (gap << 12)), (short) 16668);
                } else if (gap < 32 && deltaY >= -128 && deltaY <= 127 && deltaX >= -128 && deltaX <= 127) {
                    deltaY += 128;
                    deltaX += 128;
                    packet.buffer.writeByte(128 + gap, -1662665106);
                    packet.buffer.writeShort(deltaX + (deltaY << 8), (short) 12618);
                } else if (gap < 32) {
                    packet.buffer.writeByte(192 + gap, -1193162337);
                    // When either coordinate is -1, Integer.MIN_VALUE replaces the packed pair.
                    if (posY != -1 && posX != -1) {
                        packet.buffer.writeInt(posY | posX << 16, (byte) 121);
                    } else {
                        packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 121);
                    }
                } else {
                    packet.buffer.writeShort((gap & 8191) + 57344, (short) -3260);
                    if (-1 != posY && -1 != posX) {
                        packet.buffer.writeInt(posY | posX << 16, (byte) 121);
                    } else {
                        packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 121);
                    }
                }

                // Counts only entries that were written; skipped unmoved entries take no part in
                // the average below.
                ++length;
                // The subclass bytes follow the header immediately; the size check at the top of
                // the loop counts them toward the limit for the next entry.
                this.writeTile(packet.buffer, cursor, -340373031);
                // Only written entries move the time base that the next gap is measured from.
                this.lastTileTime = cursor.getTime(-822767257) * 250795009743594831L;
                cursor.setVolume((byte) -73);
            }

            // Closes the packet: writeSizeByte gets the number of bytes written since startOffset,
            // then position jumps back to fill the two kept bytes with remainderSum / length and
            // remainderSum % length, and is restored to the end before sending. Example: leftovers
            // 17, 3 and 9 over 3 entries give 9 and 2.
            if (null != packet) {
                packet.buffer.writeSizeByte(packet.buffer.position * 1035703165 - startOffset, 1377257706);
                int endOffset = packet.buffer.position * 1035703165;
                packet.buffer.position = startOffset * -1691894315;
                packet.buffer.writeByte(remainderSum / length, -1274476716);
                packet.buffer.writeByte(remainderSum % length, -1411815312);
                packet.buffer.position = -1691894315 * endOffset;
                // Sent on client.serverConnection; this object keeps no connection of its own.
                client.serverConnection.send(packet, -1797718470);
            }
        }

        // Runs on every call, whether a packet was sent or not.
        this.finish(948923865);
    }

    /**
     * Same encoding as encodeTiles line for line; only the argument values passed to the helpers
     * differ. Any change to the wire format has to be made in all four encoders to keep them in
     * agreement.
     */
    void encodeTilesAlt() {
        if (this.isReady((byte) -108)) {
            PacketBuilder packet = null;
            int startOffset = 0;
            int remainderSum = 0;
            int length = 0;

            for (RenderLevel cursor : (Iterable<RenderLevel>) this.entries) {
                // Same size limit as encodeTiles: the packet closes once the bytes since
                // startOffset reach 252 - (6 + getLimit()), and the entry that did not fit stays
                // queued.
                if (packet != null && 1035703165 * packet.buffer.position - startOffset >= 252 - (6 + this.getLimit((byte) 41))) {
                    break;
                }

                cursor.unlink((byte) 8);
                int posX = cursor.getX(1105381464);
                if (posX < -1) {
                    posX = -1;
                } else if (posX > 65534) {
                    posX = 65534;
                }

                int posY = cursor.getY(-123894762);
                if (posY < -1) {
                    posY = -1;
                } else if (posY > 65534) {
                    posY = 65534;
                }

                // Unmoved entries are handed to setVolume and skipped, leaving lastTileTime
                // pointing at the last written entry.
                if (-1179511741 * this.lastY == posY && posX == this.lastX * 1707983241) {
                    cursor.setVolume((byte) -7);
                    continue;
                }

                if (packet == null) {
                    packet = this.allocPacket((byte) -90);
                    packet.buffer.writeByte(0, -1318251277);
                    startOffset = packet.buffer.position * 1035703165;
                    packet.buffer.position += 911178666;
                    remainderSum = 0;
                    length = 0;
                }

                int deltaY;
                int deltaX;
                int gap;
                // Delta and 20-unit gap coding as in encodeTiles; the first written entry falls
                // through to the absolute form.
                if (678358013209924015L * this.lastTileTime != -1L) {
                    deltaY = posY - this.lastY * -1179511741;
                    deltaX = posX - this.lastX * 1707983241;
                    gap = (int) ((cursor.getTime(-1705726365) - 678358013209924015L * this.lastTileTime) / 20L);
                    remainderSum += (cursor.getTime(-715726217) - 678358013209924015L * this.lastTileTime) % 20L;
                } else {
                    deltaY = posY;
                    deltaX = posX;
                    gap = Integer.MAX_VALUE;
                }

                this.lastY = 362010731 * posY;
                this.lastX = posX * 398525625;
                // Same four header forms, told apart by their top bits: 0 for short, 10 for
                // medium, 110 for absolute with a short gap, 111 for absolute with a long gap.
                if (gap < 8 && deltaY >= -32 && deltaY <= 31 && deltaX >= -32 && deltaX <= 31) {
                    deltaY += 32;
                    deltaX += 32;
                    packet.buffer.writeShort(deltaX + ((deltaY << 6) + (gap << 12)), (short) -11882);
                } else if (gap < 32 && deltaY >= -128 && deltaY <= 127 && deltaX >= -128 && deltaX <= 127) {
                    deltaY += 128;
                    deltaX += 128;
                    packet.buffer.writeByte(128 + gap, -1874234584);
                    packet.buffer.writeShort(deltaX + (deltaY << 8), (short) 11024);
                } else if (gap < 32) {
                    packet.buffer.writeByte(192 + gap, -1602202998);
                    if (posY != -1 && posX != -1) {
                        packet.buffer.writeInt(posY | posX << 16, (byte) 121);
                    } else {
                        packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 121);
                    }
                } else {
                    packet.buffer.writeShort((gap & 8191) + 57344, (short) 6689);
                    if (-1 != posY && -1 != posX) {
                        packet.buffer.writeInt(posY | posX << 16, (byte) 121);
                    } else {
                        packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 121);
                    }
                }

                ++length;
                this.writeTile(packet.buffer, cursor, -278997113);
                this.lastTileTime = cursor.getTime(1244199449) * 250795009743594831L;
                cursor.setVolume((byte) -20);
            }

            // length is at least 1 here, since the packet is only created right before its first
            // entry is counted.
            if (null != packet) {
                packet.buffer.writeSizeByte(packet.buffer.position * 1035703165 - startOffset, 281426111);
                int endOffset = packet.buffer.position * 1035703165;
                packet.buffer.position = startOffset * -1691894315;
                packet.buffer.writeByte(remainderSum / length, -1860011871);
                packet.buffer.writeByte(remainderSum % length, -1718072593);
                packet.buffer.position = -1691894315 * endOffset;
                client.serverConnection.send(packet, -1797718470);
            }
        }

        this.finish(-1731197411);
    }

    /**
     * Third copy of the encodeTiles body, with its own helper argument values and no other
     * difference in behaviour.
     */
    void encodeTilesFast() {
        if (this.isReady((byte) -24)) {
            PacketBuilder packet = null;
            int startOffset = 0;
            int remainderSum = 0;
            int length = 0;

            for (RenderLevel cursor : (Iterable<RenderLevel>) this.entries) {
                // Size limit 252 - (6 + getLimit()) on the bytes since startOffset, checked before
                // the next entry is unlinked.
                if (packet != null && 1035703165 * packet.buffer.position - startOffset >= 252 - (6 + this.getLimit((byte) -9))) {
                    break;
                }

                cursor.unlink((byte) 8);
                int posX = cursor.getX(-1028015180);
                if (posX < -1) {
                    posX = -1;
                } else if (posX > 65534) {
                    posX = 65534;
                }

                int posY = cursor.getY(-123894762);
                if (posY < -1) {
                    posY = -1;
                } else if (posY > 65534) {
                    posY = 65534;
                }

                if (-1179511741 * this.lastY == posY && posX == this.lastX * 1707983241) {
                    cursor.setVolume((byte) -128);
                    continue;
                }

                if (packet == null) {
                    packet = this.allocPacket((byte) -121);
                    packet.buffer.writeByte(0, -1285326626);
                    startOffset = packet.buffer.position * 1035703165;
                    packet.buffer.position += 911178666;
                    remainderSum = 0;
                    length = 0;
                }

                int deltaY;
                int deltaX;
                int gap;
                // A time base reading -1 means no written entry yet; the gap then becomes
                // Integer.MAX_VALUE and selects the absolute form.
                if (678358013209924015L * this.lastTileTime != -1L) {
                    deltaY = posY - this.lastY * -1179511741;
                    deltaX = posX - this.lastX * 1707983241;
                    gap = (int) ((cursor.getTime(761887866) - 678358013209924015L * this.lastTileTime) / 20L);
                    remainderSum += (cursor.getTime(1216466118) - 678358013209924015L * this.lastTileTime) % 20L;
                } else {
                    deltaY = posY;
                    deltaX = posX;
                    gap = Integer.MAX_VALUE;
                }

                this.lastY = 362010731 * posY;
                this.lastX = posX * 398525625;
                // Short, medium and absolute forms are chosen exactly as in encodeTiles; see the
                // worked examples there.
                if (gap < 8 && deltaY >= -32 && deltaY <= 31 && deltaX >= -32 && deltaX <= 31) {
                    deltaY += 32;
                    deltaX += 32;
                    packet.buffer.writeShort(deltaX + ((deltaY << 6) + (gap << 12)), (short) 6348);
                } else if (gap < 32 && deltaY >= -128 && deltaY <= 127 && deltaX >= -128 && deltaX <= 127) {
                    deltaY += 128;
                    deltaX += 128;
                    packet.buffer.writeByte(128 + gap, -1123810682);
                    packet.buffer.writeShort(deltaX + (deltaY << 8), (short) -11937);
                } else if (gap < 32) {
                    packet.buffer.writeByte(192 + gap, -1417120687);
                    if (posY != -1 && posX != -1) {
                        packet.buffer.writeInt(posY | posX << 16, (byte) 121);
                    } else {
                        packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 121);
                    }
                } else {
                    packet.buffer.writeShort((gap & 8191) + 57344, (short) 8301);
                    if (-1 != posY && -1 != posX) {
                        packet.buffer.writeInt(posY | posX << 16, (byte) 121);
                    } else {
                        packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 121);
                    }
                }

                ++length;
                this.writeTile(packet.buffer, cursor, -787247887);
                this.lastTileTime = cursor.getTime(1739053588) * 250795009743594831L;
                cursor.setVolume((byte) -120);
            }

            // The summary bytes at startOffset are filled in last, then position returns to the
            // end so the send covers the whole packet.
            if (null != packet) {
                packet.buffer.writeSizeByte(packet.buffer.position * 1035703165 - startOffset, -2007011484);
                int endOffset = packet.buffer.position * 1035703165;
                packet.buffer.position = startOffset * -1691894315;
                packet.buffer.writeByte(remainderSum / length, -1800006706);
                packet.buffer.writeByte(remainderSum % length, -1025647267);
                packet.buffer.position = -1691894315 * endOffset;
                client.serverConnection.send(packet, -1797718470);
            }
        }

        this.finish(-67911816);
    }

    abstract void decodeRegion(ByteReader buf, RenderLevel cursor);

    /**
     * Returns the time since the previous call, capped at limit, and stores the cursor's current
     * time for the next call; while lastRunTime reads as -1 it returns limit. Example: previous
     * 5000 and now 5030 with limit 20 give 20, while now 5012 gives 12. Only the upper bound is
     * capped, so a cursor time earlier than the stored one gives a negative result.
     */
    int readRunLength(RenderLevel cursor, int limit, int dummy) {
        try {
            long length;
            if (-7087022133618929275L * this.lastRunTime == -1L) {
                length = limit;
            } else {
                length = cursor.getTime(-1115456199) - this.lastRunTime * -7087022133618929275L;
                if (length > limit) {
                    length = limit;
                }
            }

            // Stored after the calculation, so the next call measures from this cursor's time.
            this.lastRunTime = cursor.getTime(-972902269) * -7013677483805425843L;
            return (int) length;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wd.j(" + ')');
        }
    }

    /**
     * Fourth copy of the encodeTiles body. The only difference is that any RuntimeException,
     * including one thrown by finish, is wrapped with a fixed tag and rethrown.
     */
    void flushTiles(int dummy) {
        try {
            if (this.isReady((byte) -96)) {
                PacketBuilder packet = null;
                int startOffset = 0;
                int remainderSum = 0;
                int length = 0;

                for (RenderLevel cursor : (Iterable<RenderLevel>) this.entries) {
                    // Closes the packet once the bytes since startOffset reach 252 - (6 +
                    // getLimit()); remaining entries wait for a later call.
                    if (packet != null && 1035703165 * packet.buffer.position - startOffset >= 252 - (6 + this.getLimit((byte) -47))) {
                        break;
                    }

                    cursor.unlink((byte) 8);
                    int posX = cursor.getX(1426118278);
                    if (posX < -1) {
                        posX = -1;
                    } else if (posX > 65534) {
                        posX = 65534;
                    }

                    int posY = cursor.getY(-123894762);
                    if (posY < -1) {
                        posY = -1;
                    } else if (posY > 65534) {
                        posY = 65534;
                    }

                    // Skipped unmoved entries take no bytes and do not advance lastTileTime.
                    if (-1179511741 * this.lastY == posY && posX == this.lastX * 1707983241) {
                        cursor.setVolume((byte) -128);
                        continue;
                    }

                    if (packet == null) {
                        packet = this.allocPacket((byte) -52);
                        packet.buffer.writeByte(0, -1563696225);
                        startOffset = packet.buffer.position * 1035703165;
                        packet.buffer.position += 911178666;
                        remainderSum = 0;
                        length = 0;
                    }

                    int deltaY;
                    int deltaX;
                    int gap;
                    // Deltas and a gap in steps of 20 when a previous entry was written; otherwise
                    // an absolute position with gap Integer.MAX_VALUE.
                    if (678358013209924015L * this.lastTileTime != -1L) {
                        deltaY = posY - this.lastY * -1179511741;
                        deltaX = posX - this.lastX * 1707983241;
                        gap = (int) ((cursor.getTime(-1433466725) - 678358013209924015L * this.lastTileTime) / 20L);
                        remainderSum += (cursor.getTime(868856827) - 678358013209924015L * this.lastTileTime) % 20L;
                    } else {
                        deltaY = posY;
                        deltaX = posX;
                        gap = Integer.MAX_VALUE;
                    }

                    this.lastY = 362010731 * posY;
                    this.lastX = posX * 398525625;
                    // Header form chosen by gap and delta range as in encodeTiles, from 2 bytes
                    // for a small, recent move to 6 bytes for an absolute position.
                    if (gap < 8 && deltaY >= -32 && deltaY <= 31 && deltaX >= -32 && deltaX <= 31) {
                        deltaY += 32;
                        deltaX += 32;
                        packet.buffer.writeShort(deltaX + ((deltaY << 6) + (gap << 12)), (short) -23763);
                    } else if (gap < 32 && deltaY >= -128 && deltaY <= 127 && deltaX >= -128 && deltaX <= 127) {
                        deltaY += 128;
                        deltaX += 128;
                        packet.buffer.writeByte(128 + gap, -1673131379);
                        packet.buffer.writeShort(deltaX + (deltaY << 8), (short) 2894);
                    } else if (gap < 32) {
                        packet.buffer.writeByte(192 + gap, -1496436428);
                        if (posY != -1 && posX != -1) {
                            packet.buffer.writeInt(posY | posX << 16, (byte) 121);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 121);
                        }
                    } else {
                        packet.buffer.writeShort((gap & 8191) + 57344, (short) -1691);
                        if (-1 != posY && -1 != posX) {
                            packet.buffer.writeInt(posY | posX << 16, (byte) 121);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 121);
                        }
                    }

                    ++length;
                    this.writeTile(packet.buffer, cursor, 1009494536);
                    this.lastTileTime = cursor.getTime(-219784449) * 250795009743594831L;
                    cursor.setVolume((byte) -59);
                }

                // Writes the size, fills the quotient and remainder of remainderSum over length at
                // startOffset, restores position and sends.
                if (null != packet) {
                    packet.buffer.writeSizeByte(packet.buffer.position * 1035703165 - startOffset, -2136950905);
                    int endOffset = packet.buffer.position * 1035703165;
                    packet.buffer.position = startOffset * -1691894315;
                    packet.buffer.writeByte(remainderSum / length, -1528950579);
                    packet.buffer.writeByte(remainderSum % length, -1278649090);
                    packet.buffer.position = -1691894315 * endOffset;
                    client.serverConnection.send(packet, -1797718470);
                }
            }

            // finish runs inside the try, so an exception it throws is wrapped as well.
            this.finish(-1542963425);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wd.z(" + ')');
        }
    }

    /**
     * Another copy of the queue clear and field reset, identical in effect to reset apart from the
     * clearNodes argument.
     */
    void resetDecoding() {
        this.entries.clearNodes((byte) 43);
        this.lastRunTime = 7013677483805425843L;
        this.lastTileTime = -250795009743594831L;
        this.lastY = -362010731;
        this.lastX = -398525625;
    }

    /**
     * Same calculation as readRunLength, capped at limit and returning limit when no previous time
     * is stored, without the exception wrapping.
     */
    int readRunLengthPlain(RenderLevel cursor, int limit) {
        long runLength;
        if (-7087022133618929275L * this.lastRunTime == -1L) {
            runLength = limit;
        } else {
            runLength = cursor.getTime(-373249403) - this.lastRunTime * -7087022133618929275L;
            if (runLength > limit) {
                runLength = limit;
            }
        }

        this.lastRunTime = cursor.getTime(-1300875869) * -7013677483805425843L;
        return (int) runLength;
    }

    /**
     * Script operation: grows the int stack by one slot and stores StreamLoader.lastResponse, as
     * read, in the new top slot.
     */
    static final void pushConstant(ScriptFrame frame, int dummy) {
        try {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -690124003 * StreamLoader.lastResponse;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wd.anq(" + ')');
        }
    }

    /**
     * Script operation: shrinks the int stack and passes the two values that sat on top to
     * ValueCounter.record, the lower one first, together with 10 and an empty string.
     */
    static final void popAndCall(ScriptFrame frame, byte dummy) {
        try {
            frame.intStackSize -= -1210124010;
            ValueCounter.record(10, frame.intStack[frame.intStackSize * -524809437], frame.intStack[frame.intStackSize * -524809437 + 1], "", -1534753998);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wd.asq(" + ')');
        }
    }

    /**
     * Reads at most one server packet from the handle's connection and applies it. Returns false
     * when there is no connection or the bytes have not all arrived; the handle keeps its progress
     * so a later call resumes. A complete packet is dispatched on its opcode. Most branches return
     * true, but logout, reconnect, connection close, the two map rebuilds, cutscene, audio
     * shutdown and NO_OP_STOP return false after doing their work. An opcode with no branch is
     * reported and the session is disconnected.
     */
    static final boolean decodePacket(ClientHandle handle, int dummy) throws IOException {
        try {
            SocketStream connection = handle.getConnection(721279014);
            PacketBuffer buffer = handle.inBuffer;
            // Without a connection nothing is read and the handle's state is left as it was.
            if (connection == null) {
                return false;
            }
            // A null opcode means the previous packet is finished, so the next opcode has to be
            // read before any payload.
            if (handle.opcode == null) {
                // awaitingOpcode guards the first opcode byte. It is cleared once that byte is in,
                // so if a two-byte opcode's second byte has not arrived yet, the next call skips
                // straight to it instead of reading the first byte again.
                if (handle.awaitingOpcode) {
                    if (!connection.isAvailable(1, -307232891)) {
                        return false;
                    }
                    connection.read(handle.inBuffer.data, 0, 1, 1718814026);
                    handle.packetCounter -= 2047860761;
                    handle.idleCycles = 0;
                    handle.awaitingOpcode = false;
                }
                // The opcode bytes always sit at data[0] and data[1] and are parsed from position
                // 0.
                buffer.position = 0;
                // isLargeNext decides from the first byte whether the opcode needs a second byte.
                if (buffer.isLargeNext(-1377408667)) {
                    if (!connection.isAvailable(1, 47453244)) {
                        return false;
                    }
                    connection.read(handle.inBuffer.data, 1, 1, 2135410540);
                    handle.packetCounter -= 2047860761;
                    handle.idleCycles = 0;
                }
                // Set back before parsing so the packet after this one starts by reading a fresh
                // first byte.
                handle.awaitingOpcode = true;
                ServerOpcode[] opcodes = ServerOpcode.opcodeTable((byte) -17);
                int opcodeId = buffer.readSmartChecked(-123021636);
                // An id outside the opcode table throws IOException with the id and the buffer
                // position in the message.
                if (opcodeId < 0 || opcodeId >= opcodes.length) {
                    throw new IOException(opcodeId + " " + 1035703165 * buffer.position);
                }
                handle.opcode = opcodes[opcodeId];
                // Copies the opcode's declared size. The checks below treat -1 as a one-byte
                // length prefix, -2 as a two-byte prefix, and a positive size as the payload
                // length; 0 means no payload.
                handle.packetSize = handle.opcode.size * -1401352247;
            }
            // One-byte length prefix: the unsigned byte replaces packetSize, allowing a payload of
            // 0..255 bytes. If it has not arrived, the call returns false and packetSize stays -1
            // for the retry.
            if (-1 == handle.packetSize * 1056870187) {
                if (!connection.isAvailable(1, 1652796650)) {
                    return false;
                }
                connection.read(buffer.data, 0, 1, 1877084572);
                handle.packetSize = 1202698115 * (buffer.data[0] & 0xff);
                handle.packetCounter -= 2047860761;
                handle.idleCycles = 0;
            }
            // Two-byte length prefix, read as an unsigned short at position 0, allowing a payload
            // of up to 65535 bytes.
            if (handle.packetSize * 1056870187 == -2) {
                if (!connection.isAvailable(2, -1336514795)) {
                    return false;
                }
                connection.read(buffer.data, 0, 2, 2102459516);
                buffer.position = 0;
                handle.packetSize = buffer.readUnsignedShort(1780791789) * 1202698115;
                handle.packetCounter += 199245774;
                handle.idleCycles = 0;
            }
            // Waits until the whole payload is available before reading any of it, so handlers
            // never see a partial packet. The payload is read to data[0] with position set to 0,
            // which also means bytes a handler leaves unread cannot affect the next packet.
            if (handle.packetSize * 1056870187 > 0) {
                if (!connection.isAvailable(handle.packetSize * 1056870187, -1341727305)) {
                    return false;
                }
                buffer.position = 0;
                connection.read(buffer.data, 0, 1056870187 * handle.packetSize, 1959088998);
                handle.packetCounter += handle.packetSize * 978937037;
                handle.idleCycles = 0;
            }
            // Shifts the opcode history; the two older entries appear in the error report for an
            // unknown opcode at the end.
            handle.thirdLastOpcode = handle.secondLastOpcode;
            handle.secondLastOpcode = handle.lastOpcode;
            handle.lastOpcode = handle.opcode;
            // Records the friends-chat update cycle and applies the delta, through an OpSequence
            // over the buffer, to Registry.stateHolder.
            if (handle.opcode == ServerOpcode.FRIENDS_CHAT_DELTA) {
                client.friendsChatUpdateCycle = client.cycle * 820508391;
                new OpSequence(buffer, client.definitions).dispatch(Registry.stateHolder, -1608557422);
                handle.opcode = null;
                return true;
            }
            // Reads a code, a message and a reconnect byte (1 means true), keeps the current
            // config entry as the last one, shows the message, sets stage 1, and returns false.
            if (ServerOpcode.LOGOUT_MESSAGE == handle.opcode) {
                int code = buffer.readUnsignedShort(1780791789);
                String message = buffer.readString((byte) 55);
                boolean reconnect = buffer.readUnsignedByte((short) -3339) == 1;
                ConfigHolder.lastEntry = ConfigHolder.currentEntry;
                StreamLoader.canReconnect = reconnect;
                LoginMessages.show(code, message, -810739519);
                Object unusedRef = null;
                LocationLookup.setStage(1, -1355722264);
                handle.opcode = null;
                return false;
            }
            // Looks the filter mode up by its byte key; an unknown key falls back to
            // ChatFilterMode.DEFAULT instead of failing.
            if (handle.opcode == ServerOpcode.CHAT_FILTER_PUBLIC) {
                int modeId = buffer.readUnsignedByte((short) -28748);
                ChatFilterMode mode = (ChatFilterMode) Lookup.findByKey(ChatFilterModeList.values((byte) 1), modeId, 1907900927);
                if (null == mode) {
                    mode = ChatFilterMode.DEFAULT;
                }
                ChatFilters.setPublic(mode, -2063860061);
                handle.opcode = null;
                return true;
            }
            // The fields arrive in a fixed order with mixed byte transforms; whatever the read
            // order, the four keys are handed to swapWidget as key1..key4.
            if (handle.opcode == ServerOpcode.OPEN_NPC_SUB) {
                int npcIndex = buffer.readUnsignedShortA(791238795);
                int key3 = buffer.readIntA((byte) 0);
                int flags = buffer.readUnsignedByteA((byte) -12);
                int parentId = buffer.readIntA((byte) 0);
                int interfaceId = buffer.readUnsignedShortA(1040560143);
                int key4 = buffer.readIntB((byte) -121);
                int key1 = buffer.readIntC((byte) 12);
                int key2 = buffer.readIntA((byte) 0);
                ValueCounter.prepareComponentUpdate(1074874968);
                // The sub-interface node carries the npc index, flags and interface id; false is
                // passed as the fourth swapWidget argument in every open-sub branch here.
                StreamLoader.swapWidget(parentId, new ItemRefreshTask(npcIndex, flags, interfaceId), new int[]{key1, key2, key3, key4}, false, -1014702231);
                handle.opcode = null;
                return true;
            }
            // 65535 on the wire means no song and becomes -1; the same rule is applied to the
            // jingle, sound, voice and graphic ids below.
            if (handle.opcode == ServerOpcode.PLAY_SONG) {
                int songId = buffer.readUnsignedShort(1780791789);
                if (65535 == songId) {
                    songId = -1;
                }
                int volume = buffer.readUnsignedByte((short) 1139);
                StackOpcodes.fallbackProvider.spawnWithFlags(songId, volume, -2131283839);
                handle.opcode = null;
                return true;
            }
            // createEffect with kind 1 here; SET_COMPONENT_PLAYER_HEAD uses 2, the item and
            // local-player-head branches 3, the object, empty and local-player branches 5, and
            // SET_COMPONENT_MODEL_ALT 7.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_NPC_HEAD) {
                int componentId = buffer.readIntC((byte) 12);
                int npcId = buffer.readInt(694201958);
                ValueCounter.prepareComponentUpdate(1394719031);
                ModelDef.createEffect(componentId, 1, npcId, -1, 1131563047);
                handle.opcode = null;
                return true;
            }
            // Public chat from a player; the payload is read in stages, so an early exit simply
            // leaves the rest unread.
            if (handle.opcode == ServerOpcode.PUBLIC_CHAT) {
                int playerIndex = buffer.readUnsignedShort(1780791789);
                PlayerInfo player;
                // The local player's own index resolves to GameHolder.manager instead of an entry
                // in the players array.
                if (1372726637 * client.localPlayerIndex == playerIndex) {
                    player = GameHolder.manager;
                } else {
                    player = client.players[playerIndex];
                }
                // An unknown player drops the packet; the unread bytes do no harm because the next
                // payload is read from offset 0.
                if (player == null) {
                    handle.opcode = null;
                    return true;
                }
                int effects = buffer.readUnsignedShort(1780791789);
                OpcodeType category = (OpcodeType) Lookup.findByKey(OpcodeType.valuesCopy((byte) 1), buffer.readUnsignedByte((short) 7924), -1205878649);
                // Bit 15 of the effects short marks a quick-chat message.
                int quickChat = (effects & 0x8000) != 0 ? 1 : 0;
                // A player without a name or model shows nothing, and the message body is not
                // read.
                if (null != player.name && null != player.model) {
                    int blocked = 0;
                    // Only filterable categories are filtered. Free text is blocked by the filter
                    // settings (staff are exempt unless filterAll is on); quick chat skips that
                    // test but, like free text, is still blocked when RangeSetting.containsName
                    // matches the name.
                    if (category.isFilterable) {
                        if (quickChat == 0 && (client.chatFilterEnabled && !client.isStaff || client.filterAll)) {
                            blocked = 1;
                        } else if (RangeSetting.containsName(player.name, (byte) 5)) {
                            blocked = 1;
                        }
                    }
                    if (blocked == 0) {
                        int phraseId = -1;
                        String text;
                        // Quick chat clears bit 15 and takes its text from the decoded phrase's
                        // definition, which reads the rest of the buffer; free text is looked up
                        // and has its angle brackets escaped.
                        if (quickChat != 0) {
                            effects &= 0x7fff;
                            ScriptState quickMessage = ScriptState.decode(buffer);
                            phraseId = quickMessage.id * 1513242705;
                            text = quickMessage.definition.describe(buffer, (byte) -104);
                        } else {
                            text = PacketType.escapeAngleBrackets(PacketWorker.lookupName(buffer, (byte) -73), 933368421);
                        }
                        // The high byte and low byte of effects go to setOverheadChat as separate
                        // values, next to the trimmed text.
                        player.setOverheadChat(text.trim(), effects >> 8, effects & 0xff, 1766495959);
                        int messageType;
                        // Message type 17 for quick chat; free text uses 1 for alternate
                        // categories and 2 otherwise.
                        if (category.isAlternate) {
                            messageType = quickChat != 0 ? 17 : 1;
                        } else {
                            messageType = quickChat != 0 ? 17 : 2;
                        }
                        // A category with an icon puts its image tag in front of both shown names;
                        // the plain name passed third stays untagged.
                        if (-1 != category.iconIndex * -1805301041) {
                            SceneLoc.register(messageType, 0, TextTags.imageTag(category.iconIndex * -1805301041) + player.getTitledName(true, 65280),
                                    TextTags.imageTag(category.iconIndex * -1805301041) + player.getFormattedName(false, 848781759), player.name, text, null, phraseId,
                                    category, -1776120289);
                        } else {
                            SceneLoc.register(messageType, 0, player.getTitledName(true, 65280), player.getFormattedName(false, 586306750), player.name, text, null, phraseId, category,
                                    737048414);
                        }
                    }
                }
                handle.opcode = null;
                return true;
            }
            // The full payload length goes to readUpdateMaskChecked, which reads the body itself;
            // the camera update cycle is stamped afterwards.
            if (ServerOpcode.CAMERA_UPDATE == handle.opcode) {
                ItemLookup.sceneRenderer.readUpdateMaskChecked(buffer, handle.packetSize * 1056870187, (byte) -36);
                client.cameraUpdateCycle = 1096582995 * client.cycle;
                handle.opcode = null;
                return true;
            }
            // Trade filter mode by byte key, falling back to TradeFilterMode.DEFAULT when the key
            // is unknown.
            if (ServerOpcode.CHAT_FILTER_TRADE == handle.opcode) {
                int modeId = buffer.readUnsignedByte((short) 3978);
                TradeFilterMode mode = (TradeFilterMode) Lookup.findByKey(TradeFilterModeList.values(1622160518), modeId, 857138406);
                if (null == mode) {
                    mode = TradeFilterMode.DEFAULT;
                }
                TradeFilters.apply(mode, -746759315);
                handle.opcode = null;
                return true;
            }
            // Resets one inventory; bit 0 of the byte that follows picks the secondary form. The
            // id also goes into the 64-slot changedInventories ring, where & 0x3f wraps the index
            // so the 65th change lands in slot 0.
            if (ServerOpcode.INVENTORY_RESET == handle.opcode) {
                int inventoryId = buffer.readUnsignedShortB((byte) 1);
                ClientUpdater.refreshInstance(inventoryId, (buffer.readUnsignedByte((short) -16217) & 1) == 1);
                client.changedInventories[(client.changedInventoryCount += 517513647) * 716789071 - 1 & 0x3f] = inventoryId;
                handle.opcode = null;
                return true;
            }
            // Closes the sub-interface at the component when one is open, then invalidates and
            // clears client.pendingComponent if it is set.
            if (handle.opcode == ServerOpcode.CLOSE_SUB) {
                int componentId = buffer.readIntB((byte) -52);
                ValueCounter.prepareComponentUpdate(1374249101);
                SubInterface sub = (SubInterface) client.openSubInterfaces.get(componentId);
                if (sub != null) {
                    StreamLoader.closeSub(sub, true, false, (byte) 46);
                }
                if (null != client.pendingComponent) {
                    TaskWrapper.invalidate(client.pendingComponent, (byte) 15);
                    client.pendingComponent = null;
                }
                handle.opcode = null;
                return true;
            }
            // Sets a component angle from an unsigned short; SET_COMPONENT_ANGLE_ALT carries a
            // signed byte to the same setter.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_ANGLE) {
                int componentId = buffer.readIntA((byte) 0);
                int angle = buffer.readUnsignedShortB((byte) 1);
                ValueCounter.prepareComponentUpdate(1261544459);
                ComponentAngle.set(componentId, angle, -33515982);
                handle.opcode = null;
                return true;
            }
            // Plays a jingle at a fixed 255 passed as the second argument.
            if (handle.opcode == ServerOpcode.PLAY_JINGLE) {
                int jingleId = buffer.readUnsignedShortC(-2132040427);
                if (65535 == jingleId) {
                    jingleId = -1;
                }
                Audio.system.playJingle(jingleId, 255, 594709984);
                handle.opcode = null;
                return true;
            }
            // Same open-sub pattern as OPEN_NPC_SUB with another field order; the node is a
            // PendingNpcUpdate built from interface id, flags and player index.
            if (ServerOpcode.OPEN_PLAYER_SUB == handle.opcode) {
                int key4 = buffer.readIntA((byte) 0);
                int playerIndex = buffer.readUnsignedShort(1780791789);
                int flags = buffer.readUnsignedByteA((byte) -75);
                int parentId = buffer.readIntA((byte) 0);
                int key1 = buffer.readInt(816781017);
                int key3 = buffer.readIntA((byte) 0);
                int key2 = buffer.readInt(1271982459);
                int interfaceId = buffer.readUnsignedShortA(-712259007);
                ValueCounter.prepareComponentUpdate(-83879498);
                StreamLoader.swapWidget(parentId, new PendingNpcUpdate(interfaceId, flags, playerIndex), new int[]{key1, key2, key3, key4}, false, -1888090695);
                handle.opcode = null;
                return true;
            }
            // A leading byte of 1 selects the guest clan settings, anything else the own ones; the
            // delta is run against whichever object is currently set.
            if (handle.opcode == ServerOpcode.CLAN_SETTINGS_DELTA) {
                client.clanSettingsUpdateCycle = 191070151 * client.cycle;
                int guest = buffer.readUnsignedByte((short) -25276) == 1 ? 1 : 0;
                ScriptBlock delta = new ScriptBlock(buffer);
                GameHolder settings;
                if (guest != 0) {
                    settings = SceneLoader.guestClanSettings;
                } else {
                    settings = SceneLocation3.sharedConfig;
                }
                delta.execute(settings, -1587931662);
                handle.opcode = null;
                return true;
            }
            // Private message. Names come first, with a separate display name when the flag byte
            // is 1, then the message id, the category and the text.
            if (handle.opcode == ServerOpcode.PRIVATE_MESSAGE) {
                int hasDisplayName = buffer.readUnsignedByte((short) -13295) == 1 ? 1 : 0;
                String name = buffer.readString((byte) 25);
                String displayName = name;
                if (hasDisplayName != 0) {
                    displayName = buffer.readString((byte) -5);
                }
                long idHigh = buffer.readUnsignedShort(1780791789);
                long idLow = buffer.readIntAlt(528084996);
                OpcodeType category = (OpcodeType) Lookup.findByKey(OpcodeType.valuesCopy((byte) 1), buffer.readUnsignedByte((short) -20545), 178532102);
                // Joins the 16-bit high part and the 32-bit low part into one id; for example,
                // high 2 and low 5 give 8589934597.
                long messageId = (idHigh << 32) + idLow;
                int blocked = 0;
                int index = 0;
                // Scans all 100 remembered ids. A repeat is blocked at once; only after a full
                // scan with no match are the filter settings and then the name check applied, and
                // only for filterable categories.
                while (true) {
                    if (index >= 100) {
                        if (category.isFilterable) {
                            if (client.chatFilterEnabled && !client.isStaff || client.filterAll) {
                                blocked = 1;
                            } else if (RangeSetting.containsName(displayName, (byte) 5)) {
                                blocked = 1;
                            }
                        }
                        break;
                    }
                    if (client.recentMessageIds[index] == messageId) {
                        blocked = 1;
                        break;
                    }
                    index++;
                }
                if (blocked == 0) {
                    // An accepted message is remembered at recentMessageIndex, which then advances
                    // modulo 100 (99 wraps to 0), so the oldest id is overwritten first.
                    client.recentMessageIds[232551227 * client.recentMessageIndex] = messageId;
                    client.recentMessageIndex = 2354675 * ((232551227 * client.recentMessageIndex + 1) % 100);
                    String text = PacketType.escapeAngleBrackets(PacketWorker.lookupName(buffer, (byte) -59), 933368421);
                    // Type 7 for alternate categories, 3 otherwise.
                    int messageType = category.isAlternate ? 7 : 3;
                    if (-1 != category.iconIndex * -1805301041) {
                        SceneLoc.register(messageType, 0, TextTags.imageTag(category.iconIndex * -1805301041) + name,
                                TextTags.imageTag(-1805301041 * category.iconIndex) + displayName, name, text, null, -1, category, -1590862212);
                    } else {
                        SceneLoc.register(messageType, 0, name, displayName, name, text, null, -1, category, -1760042551);
                    }
                }
                handle.opcode = null;
                return true;
            }
            // Reads the root id and four keys, with one unsigned byte in between read and
            // discarded. The root is stored as client.pendingRegion, its group is loaded with the
            // keys, and the scene is reloaded before the slot is dispatched.
            if (ServerOpcode.OPEN_ROOT == handle.opcode) {
                int rootId = buffer.readUnsignedShortA(737070010);
                int key2 = buffer.readInt(1333628228);
                buffer.readUnsignedByteC(-1635396012);
                int key1 = buffer.readInt(1796763494);
                int key4 = buffer.readIntB((byte) -17);
                int key3 = buffer.readIntB((byte) -118);
                ValueCounter.prepareComponentUpdate(1583634717);
                int[] keys = {key1, key2, key3, key4};
                client.pendingRegion = -1041780489 * rootId;
                CacheValueAccessor.tryLoadGroup(rootId, keys, (byte) -42);
                ModeHandler.reloadScene(false, 1852955818);
                CallbackPump.dispatchSlot(1163530439 * client.pendingRegion, keys, -41171282);
                // Marks all 112 componentDirty entries, not just those under the new root.
                for (int i = 0; i < 112; i++) {
                    client.componentDirty[i] = true;
                }
                handle.opcode = null;
                return true;
            }
            // Four keys come first, then the npc index and flags; an npc missing from npcTable
            // leaves the packet without effect.
            if (handle.opcode == ServerOpcode.NPC_APPEARANCE) {
                int[] keys = new int[4];
                for (int i = 0; i < 4; i++) {
                    keys[i] = buffer.readIntB((byte) 0);
                }
                int npcIndex = buffer.readUnsignedShortC(-2132040427);
                int flags = buffer.readUnsignedByteA((byte) -60);
                CacheEntry3 node = (CacheEntry3) client.npcTable.get(npcIndex);
                if (null != node) {
                    Tier.applyWidgetMask((Actor) node.value, keys, flags, true, (byte) 65);
                }
                handle.opcode = null;
                return true;
            }
            // Only stores host and world on selectedEntry and refreshes layout state;
            // SET_GAME_WORLD below also opens a connection.
            if (handle.opcode == ServerOpcode.SET_LOBBY_WORLD) {
                String host = buffer.readString((byte) -72);
                int worldId = buffer.readUnsignedShort(1780791789);
                ConfigHolder.selectedEntry.host = host;
                ConfigHolder.selectedEntry.worldIndex = 1423876989 * worldId;
                ObjectArrayIterator.updateLayoutState(578493716);
                handle.opcode = null;
                return true;
            }
            // Disconnects, passing StreamLoader.reconnecting, and returns false.
            if (ServerOpcode.RECONNECT == handle.opcode) {
                Session.disconnect(StreamLoader.reconnecting, 1940280571);
                handle.opcode = null;
                return false;
            }
            // Each coordinate byte is shifted left by 3, so zone origins fall on multiples of 8
            // tiles; a byte of 6 gives tile 48.
            if (ServerOpcode.ZONE_BASE == handle.opcode) {
                SceneLoader.zoneOriginX = (buffer.readByte((short) 256) << 3) * -1616618613;
                SceneLoader.zonePlane = buffer.readUnsignedByteA((byte) -33) * -1865467547;
                SceneLoader.zoneOriginY = (buffer.readByteC((byte) 4) << 3) * -30496193;
                handle.opcode = null;
                return true;
            }
            // Music volume arrives as an unsigned short and is passed on unchanged.
            if (handle.opcode == ServerOpcode.MUSIC_VOLUME) {
                int volume = buffer.readUnsignedShort(1780791789);
                Audio.system.setMusicVolume(volume, 778552605);
                handle.opcode = null;
                return true;
            }
            // Effects volume, read the same way as the music volume.
            if (handle.opcode == ServerOpcode.EFFECTS_VOLUME) {
                int volume = buffer.readUnsignedShort(1780791789);
                Audio.system.setEffectsVolume(volume, (byte) 16);
                handle.opcode = null;
                return true;
            }
            // x is an unsigned short and y a signed short before both go to setPosition.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_POSITION) {
                int componentId = buffer.readIntB((byte) -74);
                int x = buffer.readUnsignedShortD(-1324517576);
                int y = buffer.readShort(892091842);
                ValueCounter.prepareComponentUpdate(543075007);
                InterfaceOps.setPosition(componentId, x, y, 989512426);
                handle.opcode = null;
                return true;
            }
            // slot indexes the five parallel shake arrays, which are all written together, so a
            // slot is always fully replaced.
            if (ServerOpcode.CAMERA_SHAKE == handle.opcode) {
                int slot = buffer.readUnsignedByteA((byte) -63);
                int amplitude = buffer.readUnsignedByte((short) -7352);
                int speed = buffer.readUnsignedShortA(-1783233075);
                int jitter = buffer.readUnsignedByteB((byte) 1);
                int frequency = buffer.readUnsignedByteA((byte) 4);
                ValueCounter.prepareComponentUpdate(665975967);
                client.shakeEnabled[slot] = true;
                client.shakeJitter[slot] = jitter;
                client.shakeAmplitude[slot] = amplitude;
                client.shakeFrequency[slot] = frequency;
                client.shakeSpeed[slot] = speed;
                handle.opcode = null;
                return true;
            }
            // Zone sub-packets only pick a ModeType2 and leave all reading to processMapOpcode,
            // which works against the zone set by ZONE_BASE or ZONE_UPDATES.
            if (ServerOpcode.ZONE_LOC_ADD == handle.opcode) {
                ScriptHelper.processMapOpcode(ModeType2.BRIEF, 1564448283);
                handle.opcode = null;
                return true;
            }
            // Disconnects with false and returns false.
            if (ServerOpcode.LOGOUT == handle.opcode) {
                Session.disconnect(false, 1623988648);
                handle.opcode = null;
                return false;
            }
            // Clan channel quick chat. The first byte picks the guest channel or
            // CameraX.entryList; with no such channel the message is blocked, so channel.label is
            // only read when a channel is set.
            if (ServerOpcode.CLAN_CHANNEL_QUICK_MESSAGE == handle.opcode) {
                int guest = buffer.readUnsignedByte((short) 6977) == 1 ? 1 : 0;
                String name = buffer.readString((byte) 9);
                long idHigh = buffer.readUnsignedShort(1780791789);
                long idLow = buffer.readIntAlt(1840625698);
                OpcodeType category = (OpcodeType) Lookup.findByKey(OpcodeType.valuesCopy((byte) 1), buffer.readUnsignedByte((short) 5345), -848561173);
                int phraseId = buffer.readUnsignedShort(1780791789);
                long messageId = (idHigh << 32) + idLow;
                int blocked = 0;
                Object unusedRef = null;
                EntryList channel = guest != 0 ? SceneLoader.guestClanChannel : CameraX.entryList;
                if (channel != null) {
                    int index = 0;
                    while (true) {
                        // After a full scan with no repeat, only the name check applies for
                        // filterable categories; the filter settings are not consulted for quick
                        // chat.
                        if (index >= 100) {
                            if (category.isFilterable && RangeSetting.containsName(name, (byte) 5)) {
                                blocked = 1;
                            }
                            break;
                        }
                        if (client.recentMessageIds[index] == messageId) {
                            blocked = 1;
                            break;
                        }
                        index++;
                    }
                } else {
                    blocked = 1;
                }
                if (blocked == 0) {
                    client.recentMessageIds[232551227 * client.recentMessageIndex] = messageId;
                    client.recentMessageIndex = (1 + 232551227 * client.recentMessageIndex) % 100 * 2354675;
                    String text = Context2.debugLog.getEntryWithFlags(phraseId, 207609170).describe(buffer, (byte) -18);
                    // Type 42 for the guest channel, 45 for the own.
                    int messageType = guest != 0 ? 42 : 45;
                    if (category.iconIndex * -1805301041 != -1) {
                        SceneLoc.register(messageType, 0, TextTags.imageTag(category.iconIndex * -1805301041) + name,
                                TextTags.imageTag(-1805301041 * category.iconIndex) + name, name, text, channel.label, phraseId, category, -158622222);
                    } else {
                        SceneLoc.register(messageType, 0, name, name, name, text, channel.label, phraseId, category, 776276024);
                    }
                }
                handle.opcode = null;
                return true;
            }
            // createEntity can return null, in which case no start time or delay is applied and
            // the packet is simply consumed.
            if (handle.opcode == ServerOpcode.SOUND_AT_TIME) {
                int soundId = buffer.readUnsignedShort(1780791789);
                if (soundId == 65535) {
                    soundId = -1;
                }
                int loops = buffer.readUnsignedByte((short) 3475);
                int delay = buffer.readUnsignedShort(1780791789);
                int volume = buffer.readUnsignedByte((short) 2401);
                int rate = buffer.readUnsignedShort(1780791789);
                int startTime = buffer.readUnsignedShort(1780791789);
                MoveController sound = StackOpcodes.fallbackProvider.createEntity(EventDispatcher.EFFECT, StackOpcodes.fallbackProvider, soundId, loops, volume, AudioSettings.effectsVolume.get(-2062512851), RenderMode.NONE, 0.0F, 0.0F, null, 0, rate, false,
                        -2143996830);
                if (null != sound) {
                    StackOpcodes.fallbackProvider.addToGroup(sound, startTime, delay, 609194767);
                }
                handle.opcode = null;
                return true;
            }
            // Same field order as SOUND_AT_TIME without its start time; the delay is passed
            // straight to spawnEntity.
            if (ServerOpcode.SOUND_EFFECT == handle.opcode) {
                int soundId = buffer.readUnsignedShort(1780791789);
                if (soundId == 65535) {
                    soundId = -1;
                }
                int loops = buffer.readUnsignedByte((short) -6153);
                int delay = buffer.readUnsignedShort(1780791789);
                int volume = buffer.readUnsignedByte((short) -29637);
                int rate = buffer.readUnsignedShort(1780791789);
                StackOpcodes.fallbackProvider.spawnEntity(EventDispatcher.EFFECT, soundId, loops, volume, AudioSettings.effectsVolume.get(-2058930129), RenderMode.NONE, 0.0F, 0.0F, null, 0, rate, delay, (byte) 1);
                handle.opcode = null;
                return true;
            }
            // The alpha is a signed byte, so wire values 128..255 arrive negative.
            if (ServerOpcode.SET_COMPONENT_ALPHA == handle.opcode) {
                byte alpha = buffer.readByte((short) 256);
                int componentId = buffer.readUnsignedShortA(-1231650926);
                ValueCounter.prepareComponentUpdate(548439946);
                ComponentAlpha.set(componentId, alpha, -555523772);
                handle.opcode = null;
                return true;
            }
            // Small varp: an unsigned byte value; VARP_LARGE carries a full int to the same
            // setter.
            if (ServerOpcode.VARP_SMALL == handle.opcode) {
                int varpId = buffer.readUnsignedShortB((byte) 1);
                int value = buffer.readUnsignedByteB((byte) 1);
                PacketSink.shared.tracker.setIntPair((ObjectKey) BitmapFont.defaultStyle.get(varpId, -1746226145), value, -615106050);
                handle.opcode = null;
                return true;
            }
            // Reads no payload; fades targets to the current ambient volume setting.
            if (handle.opcode == ServerOpcode.AREA_VOLUME) {
                StackOpcodes.fallbackProvider.fadeTargets(AudioSettings.ambientVolume.get(-1959558867), -1457921392);
                handle.opcode = null;
                return true;
            }
            // Spot animation on a tile, an npc or a player, chosen by the top bits of target.
            if (ServerOpcode.SPOT_ANIM == handle.opcode) {
                int target = buffer.readIntC((byte) 12);
                int slot = buffer.readUnsignedByteC(-1635396012);
                int delay = buffer.readUnsignedShortB((byte) 1);
                int settings = buffer.readUnsignedByteA((byte) -103);
                int height = buffer.readUnsignedShortA(-455466032);
                int spotAnimId = buffer.readUnsignedShortB((byte) 1);
                if (65535 == spotAnimId) {
                    spotAnimId = -1;
                }
                // settings holds the rotation in bits 0-2, an offset in bits 3-6 (15 meaning -1)
                // and a loop flag in bit 7. Example: 154 gives rotation 2, offset 3 and forceLoop
                // true.
                int rotation = settings & 7;
                int offset = settings >> 3 & 0xf;
                if (offset == 15) {
                    offset = -1;
                }
                boolean forceLoop = 1 == (settings >> 7 & 1);
                // Bits 30-31 non-zero mark a tile: plane in bits 28-29, x in bits 14-27 and y in
                // bits 0-13, with the world base subtracted to make them local.
                if (target >> 30 != 0) {
                    LocationInfo base = client.world.getBase(-531436410);
                    int plane = target >> 28 & 3;
                    int localX = (target >> 14 & 0x3fff) - -304916251 * base.baseX;
                    int localY = (target & 0x3fff) - -487893351 * base.baseY;
                    // Positions outside the loaded area are ignored.
                    if (localX >= 0 && localY >= 0 && localX < client.world.getWidth(1623551137) && localY < client.world.getHeight(2136413783)) {
                        // An id of -1 removes the graphic stored under localX << 16 | localY,
                        // destroying it before unlinking it.
                        if (spotAnimId == -1) {
                            MapGraphicNode existing = (MapGraphicNode) client.mapGraphics.get(localX << 16 | localY);
                            if (null != existing) {
                                existing.graphic.destroy(1322322088);
                                existing.unlink((byte) 8);
                            }
                        } else {
                            // Centre of the tile in fine units, 512 per tile: tile 10 gives
                            // 10*512+256 = 5376.
                            int fineX = localX * 512 + 256;
                            int fineY = 256 + 512 * localY;
                            int renderPlane = plane;
                            // A bridge-flagged tile below plane 3 is rendered one plane up, while
                            // the graphic keeps its own plane as well.
                            if (renderPlane < 3 && client.world.getFlags(1870847016).isBridge(localX, localY, (short) -15267)) {
                                renderPlane++;
                            }
                            // The height sent is subtracted from the ground height at the tile
                            // centre, so a larger value draws the graphic higher.
                            ModelEntity3 graphic = new ModelEntity3(client.world.getModelId((byte) -62), spotAnimId, delay, plane, renderPlane, fineX,
                                    getTileHeight(fineX, fineY, plane, -991130340) - height, fineY, localX, localX, localY, localY, rotation, forceLoop, 0);
                            // Stored under the same localX << 16 | localY key that the removal
                            // branch looks up.
                            client.mapGraphics.put(new MapGraphicNode(graphic), localX << 16 | localY);
                        }
                    }
                } else if (0 != target >> 29) {
                    // Bit 29, with bits 30-31 clear, marks an npc whose index is the low 16 bits.
                    CacheEntry3 node = (CacheEntry3) client.npcTable.get(target & 0xffff);
                    if (node != null) {
                        SlotState spotSlot = ((NpcEntity) node.value).slots[slot];
                        if (65535 == spotAnimId) {
                            spotAnimId = -1;
                        }
                        // Replacement is the default; it is only refused when both the new and the
                        // current ids are set and one of the rules below applies.
                        int replace = 1;
                        int currentId = -1096543707 * spotSlot.modelId;
                        if (spotAnimId != -1 && currentId != -1) {
                            // Same id again: for a hidden definition with a sequence, the
                            // sequence's mapIcon decides; 0 or 2 keeps the running graphic, any
                            // other value replaces it.
                            if (spotAnimId == currentId) {
                                ModelDef definition = (ModelDef) Registry2.modelDefs.get(spotAnimId, -2015602699);
                                if (definition.hidden && definition.sequenceId * 67067601 != -1) {
                                    int replayMode = -1230851005 * ((CameraY) Animator.sequenceRegistry.get(67067601 * definition.sequenceId, -221587451)).mapIcon;
                                    if (0 != replayMode && replayMode != 2) {
                                        if (replayMode == 1) {
                                            replace = 1;
                                        }
                                    } else {
                                        replace = 0;
                                    }
                                }
                            } else {
                                // Different ids: when both definitions have sequences, the new one
                                // loses if its sequence's contrast is lower than the current
                                // one's.
                                ModelDef newDefinition = (ModelDef) Registry2.modelDefs.get(spotAnimId, -1388044699);
                                ModelDef oldDefinition = (ModelDef) Registry2.modelDefs.get(currentId, -1765716230);
                                if (67067601 * newDefinition.sequenceId != -1 && -1 != 67067601 * oldDefinition.sequenceId) {
                                    CameraY newSequence = (CameraY) Animator.sequenceRegistry.get(newDefinition.sequenceId * 67067601, -540019084);
                                    CameraY oldSequence = (CameraY) Animator.sequenceRegistry.get(67067601 * oldDefinition.sequenceId, -954379143);
                                    if (369911867 * newSequence.contrast < oldSequence.contrast * 369911867) {
                                        replace = 0;
                                    }
                                }
                            }
                        }
                        // Stores id, height and offset, then starts the definition's sequence with
                        // the delay, or stops the animation when the id is -1.
                        if (replace != 0) {
                            spotSlot.modelId = 1057470893 * spotAnimId;
                            spotSlot.height = height * 1396910169;
                            spotSlot.attachPoint = offset * 1213527533;
                            if (spotAnimId != -1) {
                                ModelDef definition = (ModelDef) Registry2.modelDefs.get(spotAnimId, -1028435657);
                                // Mode 0 for hidden definitions and 2 otherwise; the loop flag
                                // forces 1.
                                int mode = definition.hidden ? 0 : 2;
                                if (forceLoop) {
                                    mode = 1;
                                }
                                spotSlot.animation.setSequenceWithDelay(definition.sequenceId * 67067601, delay, mode, false, (byte) 83);
                            } else {
                                spotSlot.animation.setSequence(-1, 655339306);
                            }
                        }
                    }
                } else if (0 != target >> 28) {
                    // Bit 28 alone marks a player, with the index in the low 16 bits and the local
                    // index resolving to GameHolder.manager.
                    int playerIndex = target & 0xffff;
                    PlayerInfo player;
                    if (1372726637 * client.localPlayerIndex == playerIndex) {
                        player = GameHolder.manager;
                    } else {
                        player = client.players[playerIndex];
                    }
                    if (player != null) {
                        SlotState spotSlot = player.slots[slot];
                        if (spotAnimId == 65535) {
                            spotAnimId = -1;
                        }
                        // The same replacement rules as the npc path apply.
                        int replace = 1;
                        int currentId = -1096543707 * spotSlot.modelId;
                        if (spotAnimId != -1 && currentId != -1) {
                            if (spotAnimId == currentId) {
                                ModelDef definition = (ModelDef) Registry2.modelDefs.get(spotAnimId, -870584544);
                                if (definition.hidden && -1 != 67067601 * definition.sequenceId) {
                                    int replayMode = -1230851005 * ((CameraY) Animator.sequenceRegistry.get(67067601 * definition.sequenceId, -171360850)).mapIcon;
                                    if (0 != replayMode && replayMode != 2) {
                                        if (replayMode == 1) {
                                            replace = 1;
                                        }
                                    } else {
                                        replace = 0;
                                    }
                                }
                            } else {
                                ModelDef newDefinition = (ModelDef) Registry2.modelDefs.get(spotAnimId, -1157831725);
                                ModelDef oldDefinition = (ModelDef) Registry2.modelDefs.get(currentId, -1936433787);
                                if (67067601 * newDefinition.sequenceId != -1 && oldDefinition.sequenceId * 67067601 != -1) {
                                    CameraY newSequence = (CameraY) Animator.sequenceRegistry.get(newDefinition.sequenceId * 67067601, -665433908);
                                    CameraY oldSequence = (CameraY) Animator.sequenceRegistry.get(oldDefinition.sequenceId * 67067601, 137866676);
                                    if (newSequence.contrast * 369911867 < 369911867 * oldSequence.contrast) {
                                        replace = 0;
                                    }
                                }
                            }
                        }
                        if (replace != 0) {
                            spotSlot.modelId = 1057470893 * spotAnimId;
                            spotSlot.height = 1396910169 * height;
                            spotSlot.attachPoint = offset * 1213527533;
                            // Unlike the npc path, the player path also stores the rotation from
                            // bits 0-2 of settings.
                            spotSlot.rotation = -157293969 * rotation;
                            if (spotAnimId != -1) {
                                ModelDef definition = (ModelDef) Registry2.modelDefs.get(spotAnimId, -1028323419);
                                int mode = definition.hidden ? 0 : 2;
                                if (forceLoop) {
                                    mode = 1;
                                }
                                spotSlot.animation.setSequenceWithDelay(definition.sequenceId * 67067601, delay, mode, false, (byte) 7);
                            } else {
                                spotSlot.animation.setSequence(-1, 621245111);
                            }
                        }
                    }
                }
                handle.opcode = null;
                return true;
            }
            // Clears the inventory, then rewrites slots 0..slotCount-1 in order; bit 0 of the flag
            // byte picks the secondary form.
            if (handle.opcode == ServerOpcode.INVENTORY_FULL) {
                int inventoryId = buffer.readUnsignedShort(1780791789);
                boolean secondary = (buffer.readUnsignedByte((short) -29245) & 1) == 1;
                ClientUpdater.clearEntries(inventoryId, secondary);
                int slotCount = buffer.readUnsignedShort(1780791789);
                for (int slot = 0; slot < slotCount; slot++) {
                    int count = buffer.readUnsignedByteA((byte) -25);
                    // A count byte of 255 escapes to a full int, so counts up to 254 take one
                    // byte.
                    if (count == 255) {
                        count = buffer.readInt(2017448640);
                    }
                    // Item ids are sent plus one, so 0 becomes -1 for an empty slot.
                    ClientUpdater.putEntry(inventoryId, slot, buffer.readUnsignedShortA(1447983332) - 1, count, secondary);
                }
                client.changedInventories[(client.changedInventoryCount += 517513647) * 716789071 - 1 & 0x3f] = inventoryId;
                handle.opcode = null;
                return true;
            }
            // Drops the clan var store; a later CLAN_VAR creates a new one.
            if (handle.opcode == ServerOpcode.CLAN_VARS_CLEAR) {
                ClanVars.store = null;
                handle.opcode = null;
                return true;
            }
            // Closes the connection and returns false.
            if (ServerOpcode.CLOSE_CONNECTION == handle.opcode) {
                ConnectionCloser.close(-1740146429);
                handle.opcode = null;
                return false;
            }
            // Replaces the clan var store with a fresh empty one.
            if (ServerOpcode.CLAN_VARS_RESET == handle.opcode) {
                ClanVars.store = new VarStore(ClanVarTypes.loader);
                handle.opcode = null;
                return true;
            }
            // The short is shifted left by 2 before use, so each wire step is 4 units; the last
            // byte read is the component id.
            if (ServerOpcode.SET_COMPONENT_CAMERA == handle.opcode) {
                int zoom = buffer.readUnsignedByteC(-1635396012);
                int pitch = buffer.readUnsignedByteB((byte) 1);
                int yaw = buffer.readUnsignedShortA(-1328379329) << 2;
                int roll = buffer.readUnsignedByteA((byte) -127);
                int componentId = buffer.readUnsignedByte((short) -16898);
                ValueCounter.prepareComponentUpdate(1802699902);
                MapRegion.moveCameraTo(componentId, roll, yaw, pitch, zoom, -1937087088);
                handle.opcode = null;
                return true;
            }
            // plane in bits 28-29, x in bits 14-27 and y in bits 0-13; the shape's layer comes
            // from client.layerForLocType, and the coordinates are made local by subtracting the
            // world base.
            if (handle.opcode == ServerOpcode.LOC_ANIM) {
                int packedCoord = buffer.readIntB((byte) -23);
                int plane = packedCoord >> 28 & 3;
                int x = packedCoord >> 14 & 0x3fff;
                int y = packedCoord & 0x3fff;
                int sequenceId = buffer.readUnsignedByteB((byte) 1);
                int shapeAndRotation = buffer.readUnsignedByteA((byte) -26);
                int shape = shapeAndRotation >> 2;
                int rotation = shapeAndRotation & 3;
                int layer = client.layerForLocType[shape];
                int animationId = buffer.readIntA((byte) 0);
                LocationInfo base = client.world.getBase(1405992256);
                GameMode.applyDecorations(plane, x - base.baseX * -304916251, y - -487893351 * base.baseY, layer, shape, rotation, animationId, sequenceId, (byte) 62);
                handle.opcode = null;
                return true;
            }
            // The hidden value is a full int, passed on as read.
            if (ServerOpcode.SET_COMPONENT_HIDDEN == handle.opcode) {
                int componentId = buffer.readIntC((byte) 12);
                int hidden = buffer.readIntA((byte) 0);
                ValueCounter.prepareComponentUpdate(1840137392);
                ComponentVisibility.set(componentId, hidden, -1707939605);
                handle.opcode = null;
                return true;
            }
            // Reads the zone, then runs sub-packets until position reaches packetSize. Each starts
            // with a byte indexing getDefaultModes, and processMapOpcode has to read exactly its
            // own bytes for the loop to stay aligned.
            if (ServerOpcode.ZONE_UPDATES == handle.opcode) {
                SceneLoader.zoneOriginY = (buffer.readByteC((byte) 36) << 3) * -30496193;
                SceneLoader.zoneOriginX = (buffer.readByteC((byte) 105) << 3) * -1616618613;
                SceneLoader.zonePlane = buffer.readUnsignedByteC(-1635396012) * -1865467547;
                while (buffer.position * 1035703165 < 1056870187 * handle.packetSize) {
                    ScriptHelper.processMapOpcode(ParamDecoderModel.getDefaultModes((byte) 3)[buffer.readUnsignedByte((short) -30007)], -699385650);
                }
                handle.opcode = null;
                return true;
            }
            // Stores host and world on pendingEntry, then connects ServerLink to that host on the
            // entry's active port and begins the world switch.
            if (handle.opcode == ServerOpcode.SET_GAME_WORLD) {
                String host = buffer.readString((byte) -81);
                int worldId = buffer.readUnsignedShort(1780791789);
                ConfigHolder.pendingEntry.host = host;
                ConfigHolder.pendingEntry.worldIndex = worldId * 1423876989;
                ObjectArrayIterator.updateLayoutState(-1345215005);
                ServerLink.instance.connect(ConfigHolder.pendingEntry.host, ConfigHolder.pendingEntry.getActivePort(1793477486), -1959496451);
                WorldSwitch.instance.begin(1513819563);
                handle.opcode = null;
                return true;
            }
            // A byte of 1 turns the flag on and anything else off, for ObjectLocator.enabled and
            // the client fields set below.
            if (handle.opcode == ServerOpcode.SET_MEMBERS_FLAG) {
                boolean enabled = buffer.readUnsignedByteB((byte) 1) == 1;
                ValueCounter.prepareComponentUpdate(1166860214);
                ObjectLocator.enabled = enabled;
                client.membersWorld = client.isMember = client.largeFriendList = client.archiveKeys = client.sceneConfig = enabled; // a members world: members objects, the members friend limits, the flagged map entries
                handle.opcode = null;
                return true;
            }
            // Amount first, then component and item id; createEffect kind 3 with the amount.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_ITEM) {
                int amount = buffer.readIntB((byte) -113);
                int componentId = buffer.readIntC((byte) 12);
                int itemId = buffer.readUnsignedShortB((byte) 1);
                ValueCounter.prepareComponentUpdate(1496274517);
                ModelDef.createEffect(componentId, 3, itemId, amount, 5713949);
                handle.opcode = null;
                return true;
            }
            // A second byte of 0 clears the slot with an empty MapObject; otherwise the MapObject
            // is read from the buffer.
            if (handle.opcode == ServerOpcode.HINT_ICON) {
                int slot = buffer.readUnsignedByte((short) -15485);
                if (buffer.readUnsignedByte((short) -26284) == 0) {
                    client.hintIcons[slot] = new MapObject();
                } else {
                    // Steps back over the byte just tested so the constructor reads it again as
                    // its first byte.
                    buffer.position -= -1691894315;
                    client.hintIcons[slot] = new MapObject(buffer, null);
                }
                client.hintIconUpdateCycle = -1226155535 * client.cycle;
                handle.opcode = null;
                return true;
            }
            // A signed byte angle, unlike the unsigned short of SET_COMPONENT_ANGLE.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_ANGLE_ALT) {
                byte angle = buffer.readByteA((byte) 31);
                int componentId = buffer.readUnsignedShortA(-1177393386);
                ValueCounter.prepareComponentUpdate(-227340039);
                ComponentAngle.set(componentId, angle, 1585925913);
                handle.opcode = null;
                return true;
            }
            // The scroll value comes before the component id on the wire.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_SCROLL) {
                int scroll = buffer.readUnsignedShort(1780791789);
                int componentId = buffer.readInt(1276036118);
                ValueCounter.prepareComponentUpdate(99387244);
                RenderUtil.sendParamUpdate(componentId, scroll, 831980187);
                handle.opcode = null;
                return true;
            }
            // Level comes before the stat id on the wire. The experience is set before the base
            // level, and the stat id is pushed into the 64-slot changedStats ring.
            if (handle.opcode == ServerOpcode.UPDATE_STAT) {
                int level = buffer.readUnsignedByteA((byte) -94);
                int statId = buffer.readUnsignedByteC(-1635396012);
                StatTracker.instance.markChanged(statId, 1862588501);
                int experience = buffer.readIntC((byte) 12);
                PacketSink.shared.slots[statId].setValue(experience, (byte) 1);
                PacketSink.shared.slots[statId].setBaseLevelWithFlag(level, -248963268);
                client.changedStats[(client.changedStatCount += 1591831387) * 142134483 - 1 & 0x3f] = statId;
                handle.opcode = null;
                return true;
            }
            // Run mode is on only for a byte of 1.
            if (ServerOpcode.RUN_ENABLED == handle.opcode) {
                client.runEnabled = buffer.readUnsignedByteA((byte) -40) == 1;
                handle.opcode = null;
                return true;
            }
            // Song id, fade-out and fade-in, each an unsigned short, go to drawPatch in that
            // order.
            if (ServerOpcode.SONG_FADE == handle.opcode) {
                int songId = buffer.readUnsignedShort(1780791789);
                int fadeOut = buffer.readUnsignedShort(1780791789);
                int fadeIn = buffer.readUnsignedShort(1780791789);
                StackOpcodes.fallbackProvider.drawPatch(songId, fadeOut, fadeIn, (byte) 0);
                handle.opcode = null;
                return true;
            }
            // Colour, packed coordinate and mask are read and passed to setGroupTiming with the
            // mask first.
            if (ServerOpcode.TILE_COLOUR == handle.opcode) {
                int colour = buffer.readIntA((byte) 0);
                int packedCoord = buffer.readUnsignedShortA(123968699);
                int mask = buffer.readUnsignedShortB((byte) 1);
                client.world.getScene((byte) 10).setGroupTiming(mask, colour, packedCoord, 279358221);
                handle.opcode = null;
                return true;
            }
            // Clears an 8x8 zone. The origin is read as in ZONE_BASE, though with different byte
            // transforms and field order.
            if (handle.opcode == ServerOpcode.ZONE_CLEAR) {
                SceneLoader.zoneOriginX = (buffer.readByte((short) 256) << 3) * -1616618613;
                SceneLoader.zoneOriginY = (buffer.readByteA((byte) 78) << 3) * -30496193;
                SceneLoader.zonePlane = buffer.readUnsignedByte((short) -30894) * -1865467547;
                LocationInfo base = client.world.getBase(1097626781);
                for (Node2 loc = client.tileEntries.first(-1024653358); null != loc; loc = client.tileEntries.next(849825104)) {
                    // tileEntries keys use a different layout from the packets: x in bits 0-13, y
                    // in bits 14-27 and plane in bits 28-29.
                    int plane = (int) (2432536641669018133L * loc.key >> 28 & 3L);
                    int x = (int) (loc.key * 2432536641669018133L & 0x3fffL) - -304916251 * base.baseX;
                    int y = (int) (loc.key * 2432536641669018133L >> 14 & 0x3fffL) - base.baseY * -487893351;
                    // Matches only the cleared zone: an origin of 48 covers tiles 48..55 on the
                    // zone's plane.
                    if (SceneLoader.zonePlane * 1538347117 == plane && x >= -457837533 * SceneLoader.zoneOriginX && x < SceneLoader.zoneOriginX * -457837533 + 8
                            && y >= 766789055 * SceneLoader.zoneOriginY && y < 766789055 * SceneLoader.zoneOriginY + 8) {
                        loc.unlink((byte) 8);
                        // The entry is unlinked whatever its position, but decoration is only
                        // refreshed for tiles inside the loaded area.
                        if (x >= 0 && y >= 0 && x < client.world.getWidth(994776767) && y < client.world.getHeight(2147007808)) {
                            ObjectType.updateTileDecoration(SceneLoader.zonePlane * 1538347117, x, y, 1094957792);
                        }
                    }
                }
                // Scene locations in the zone are only flagged as removed here; both sceneList and
                // temporaryList are scanned with the same bounds.
                for (SceneLocation2 item = (SceneLocation2) SceneLocation2.sceneList.first(-1241488289); null != item; item = (SceneLocation2) SceneLocation2.sceneList.next((byte) 19)) {
                    if (item.tileX * 2056873567 >= SceneLoader.zoneOriginX * -457837533 && 2056873567 * item.tileX < -457837533 * SceneLoader.zoneOriginX + 8
                            && -1131906081 * item.tileY >= SceneLoader.zoneOriginY * 766789055 && item.tileY * -1131906081 < SceneLoader.zoneOriginY * 766789055 + 8
                            && item.plane * 1626751923 == 1538347117 * SceneLoader.zonePlane) {
                        item.removed = true;
                    }
                }
                for (SceneLocation2 item = (SceneLocation2) SceneLocation2.temporaryList.first(-1322162849); null != item; item = (SceneLocation2) SceneLocation2.temporaryList.next((byte) 109)) {
                    if (item.tileX * 2056873567 >= SceneLoader.zoneOriginX * -457837533 && 2056873567 * item.tileX < -457837533 * SceneLoader.zoneOriginX + 8
                            && -1131906081 * item.tileY >= 766789055 * SceneLoader.zoneOriginY && item.tileY * -1131906081 < 8 + SceneLoader.zoneOriginY * 766789055
                            && 1538347117 * SceneLoader.zonePlane == 1626751923 * item.plane) {
                        item.removed = true;
                    }
                }
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet; the reading is done by processMapOpcode.
            if (handle.opcode == ServerOpcode.ZONE_LOC_DEL) {
                ScriptHelper.processMapOpcode(ModeType2.TINY, -80079963);
                handle.opcode = null;
                return true;
            }
            // One unsigned short sets the player icon.
            if (ServerOpcode.SET_PLAYER_ICON == handle.opcode) {
                PlayerIcons.set(buffer.readUnsignedShort(1780791789), -408259401);
                handle.opcode = null;
                return true;
            }
            // Same reading as SOUND_EFFECT, into the same spawnEntity call.
            if (ServerOpcode.SOUND_EFFECT_ALT == handle.opcode) {
                int soundId = buffer.readUnsignedShort(1780791789);
                if (65535 == soundId) {
                    soundId = -1;
                }
                int loops = buffer.readUnsignedByte((short) -12186);
                int delay = buffer.readUnsignedShort(1780791789);
                int volume = buffer.readUnsignedByte((short) -8549);
                int rate = buffer.readUnsignedShort(1780791789);
                StackOpcodes.fallbackProvider.spawnEntity(EventDispatcher.EFFECT, soundId, loops, volume, AudioSettings.effectsVolume.get(-2088969968), RenderMode.NONE, 0.0F, 0.0F, null, 0, rate, delay, (byte) 1);
                handle.opcode = null;
                return true;
            }
            // Moves the sub-interface at sourceId to targetId. Anything already at the target is
            // closed first, with the second argument true unless the source holds the same
            // interface id.
            if (handle.opcode == ServerOpcode.MOVE_SUB) {
                int targetId = buffer.readIntA((byte) 0);
                int sourceId = buffer.readIntC((byte) 12);
                ValueCounter.prepareComponentUpdate(440026224);
                SubInterface source = (SubInterface) client.openSubInterfaces.get(sourceId);
                SubInterface target = (SubInterface) client.openSubInterfaces.get(targetId);
                if (null != target) {
                    StreamLoader.closeSub(target, source == null || source.id * -2031022099 != target.id * -2031022099, false, (byte) 15);
                }
                // The source node is re-keyed by unlinking it and putting it back under targetId.
                if (source != null) {
                    source.unlink((byte) 8);
                    client.openSubInterfaces.put(source, targetId);
                }
                ColorTable sourceComponent = BitMask.findCachedDefinition(sourceId, 1721722421);
                if (sourceComponent != null) {
                    TaskWrapper.invalidate(sourceComponent, (byte) 67);
                }
                ColorTable targetComponent = BitMask.findCachedDefinition(targetId, 224395176);
                if (null != targetComponent) {
                    TaskWrapper.invalidate(targetComponent, (byte) 16);
                    // The section is picked by the top 16 bits of the target's baseX as read (>>>
                    // 16), and that section gets invokeAction with the target component.
                    SpriteMatch.invokeAction(ColorTable.sections[1191272663 * targetComponent.baseX >>> 16], targetComponent, true, -1079414289);
                }
                // Refreshes the group of client.pendingRegion when one is set, that is when it
                // reads other than -1.
                if (client.pendingRegion * 1163530439 != -1) {
                    PageFetcher.processGroup(client.pendingRegion * 1163530439, 1, -1499603293);
                }
                handle.opcode = null;
                return true;
            }
            // Component id as an unsigned short, then the text.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_TEXT) {
                int componentId = buffer.readUnsignedShortA(162680339);
                String text = buffer.readString((byte) -28);
                ValueCounter.prepareComponentUpdate(1514934867);
                ScriptUtil3.applyStringValue(componentId, text, 2054307440);
                handle.opcode = null;
                return true;
            }
            // Private quick chat: message type 18. After the duplicate scan only the name check
            // applies, even for filterable categories.
            if (handle.opcode == ServerOpcode.PRIVATE_QUICK_MESSAGE) {
                int hasDisplayName = buffer.readUnsignedByte((short) -26441) == 1 ? 1 : 0;
                String name = buffer.readString((byte) -24);
                String displayName = name;
                if (hasDisplayName != 0) {
                    displayName = buffer.readString((byte) -21);
                }
                long idHigh = buffer.readUnsignedShort(1780791789);
                long idLow = buffer.readIntAlt(1579634743);
                OpcodeType category = (OpcodeType) Lookup.findByKey(OpcodeType.valuesCopy((byte) 1), buffer.readUnsignedByte((short) -28893), 1288915630);
                int phraseId = buffer.readUnsignedShort(1780791789);
                long messageId = idLow + (idHigh << 32);
                int blocked = 0;
                int index = 0;
                while (true) {
                    if (index >= 100) {
                        if (category.isFilterable && RangeSetting.containsName(displayName, (byte) 5)) {
                            blocked = 1;
                        }
                        break;
                    }
                    if (messageId == client.recentMessageIds[index]) {
                        blocked = 1;
                        break;
                    }
                    index++;
                }
                if (blocked == 0) {
                    client.recentMessageIds[client.recentMessageIndex * 232551227] = messageId;
                    client.recentMessageIndex = (1 + client.recentMessageIndex * 232551227) % 100 * 2354675;
                    String text = Context2.debugLog.getEntryWithFlags(phraseId, 85532844).describe(buffer, (byte) -119);
                    if (category.iconIndex * -1805301041 != -1) {
                        SceneLoc.register(18, 0, TextTags.imageTag(category.iconIndex * -1805301041) + name,
                                TextTags.imageTag(category.iconIndex * -1805301041) + displayName, name, text, null, phraseId, category, 982587831);
                    } else {
                        SceneLoc.register(18, 0, name, displayName, name, text, null, phraseId, category, -769064189);
                    }
                }
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (ServerOpcode.ZONE_LOC_ANIM == handle.opcode) {
                ScriptHelper.processMapOpcode(ModeType2.STANDARD, -995311010);
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (handle.opcode == ServerOpcode.ZONE_OBJ_ADD) {
                ScriptHelper.processMapOpcode(ModeType2.MEDIUM, 935255555);
                handle.opcode = null;
                return true;
            }
            // Moves position back before verifyChecksum; when the check passes, the payload is
            // handed on with position minus 28 as its length.
            if (ServerOpcode.CHECKSUM_PAYLOAD == handle.opcode) {
                buffer.position -= 128400564;
                if (buffer.verifyChecksum((byte) 14)) {
                    InterfaceOps.processChecksumPayload(buffer, buffer.position * 1035703165 - 28, (byte) 56);
                }
                handle.opcode = null;
                return true;
            }
            // Consumes nothing and returns false.
            if (ServerOpcode.NO_OP_STOP == handle.opcode) {
                handle.opcode = null;
                return false;
            }
            // Hint arrow, written into one of the client.hintArrows slots.
            if (handle.opcode == ServerOpcode.HINT_ARROW) {
                int header = buffer.readUnsignedByte((short) -27750);
                // slot is the top three bits of the header and type the low five; type 0 clears
                // the slot. Example: header 0x43 gives slot 2, type 3.
                int slot = header >> 5;
                int type = header & 0x1f;
                if (0 == type) {
                    client.hintArrows[slot] = null;
                    handle.opcode = null;
                    return true;
                }
                HintArrow arrow = new HintArrow();
                arrow.type = 1937387843 * type;
                arrow.iconIndex = buffer.readUnsignedByte((short) -24814) * -1780901477;
                // An icon index outside hintHeadIcons stores nothing, and the rest of the payload
                // is left unread.
                if (arrow.iconIndex * 470361235 >= 0 && arrow.iconIndex * 470361235 < ResourceLoader3.hintHeadIcons.length) {
                    // Types 1 and 10 point at an entity index plus an extra value, then skip some
                    // bytes.
                    if (-313138325 * arrow.type != 1 && -313138325 * arrow.type != 10) {
                        // Types 2..6 point at a tile position; each picks a fixed offset within
                        // the tile before the tile coordinate is added.
                        if (-313138325 * arrow.type >= 2 && arrow.type * -313138325 <= 6) {
                            if (-313138325 * arrow.type == 2) {
                                arrow.targetX = -547312896;
                                arrow.targetZ = -308509952;
                            }
                            if (-313138325 * arrow.type == 3) {
                                arrow.targetX = 0;
                                arrow.targetZ = -308509952;
                            }
                            if (4 == arrow.type * -313138325) {
                                arrow.targetX = -1094625792;
                                arrow.targetZ = -308509952;
                            }
                            if (arrow.type * -313138325 == 5) {
                                arrow.targetX = -547312896;
                                arrow.targetZ = 0;
                            }
                            if (6 == arrow.type * -313138325) {
                                arrow.targetX = -547312896;
                                arrow.targetZ = -617019904;
                            }
                            // type is overwritten once the offset is chosen, so every positioned
                            // arrow is stored with the same type.
                            arrow.type = -420191610;
                            arrow.plane = buffer.readUnsignedByte((short) -19417) * -363769207;
                            LocationInfo base = client.world.getBase(-421756020);
                            // The tile coordinate is made local, shifted into fine units (<< 9),
                            // and added to the in-tile offset chosen above.
                            arrow.targetX += (buffer.readUnsignedShort(1780791789) - base.baseX * -304916251 << 9) * -908107605;
                            arrow.targetZ += (buffer.readUnsignedShort(1780791789) - -487893351 * base.baseY << 9) * 988650627;
                            // The height byte is shifted left by 2, so each wire step is 4 units.
                            arrow.height = (buffer.readUnsignedByte((short) -9982) << 2) * 925608413;
                            arrow.radius = buffer.readUnsignedShort(1780791789) * -1360151419;
                        }
                    } else {
                        arrow.targetIndex = buffer.readUnsignedShort(1780791789) * 1705289355;
                        arrow.targetExtra = buffer.readUnsignedShort(1780791789) * 1571730535;
                        buffer.position += 1822357332;
                    }
                    // Arrow types other than 1, 2..6 and 10 read only this model id after the icon
                    // index.
                    arrow.modelId = buffer.readInt(1158518151) * -641621561;
                    client.hintArrows[slot] = arrow;
                }
                handle.opcode = null;
                return true;
            }
            // Ambient level as an unsigned short.
            if (handle.opcode == ServerOpcode.AMBIENT_LEVEL) {
                int level = buffer.readUnsignedShort(1780791789);
                Audio.system.setAmbientLevel(level, (byte) -34);
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (ServerOpcode.ZONE_OBJ_DEL == handle.opcode) {
                ScriptHelper.processMapOpcode(ModeType2.SHORT, -713696391);
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (handle.opcode == ServerOpcode.ZONE_OBJ_COUNT) {
                ScriptHelper.processMapOpcode(ModeType2.SMALL, 1573056585);
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (ServerOpcode.ZONE_PROJECTILE == handle.opcode) {
                ScriptHelper.processMapOpcode(ModeType2.HUGE, -1122092382);
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (ServerOpcode.ZONE_MAP_ANIM == handle.opcode) {
                ScriptHelper.processMapOpcode(ModeType2.LARGE, -1378375956);
                handle.opcode = null;
                return true;
            }
            // Friends-chat message, blocked outright while Registry.stateHolder is null.
            if (handle.opcode == ServerOpcode.FRIENDS_CHAT_MESSAGE) {
                String name = buffer.readString((byte) 18);
                long idHigh = buffer.readUnsignedShort(1780791789);
                long idLow = buffer.readIntAlt(1412195191);
                OpcodeType category = (OpcodeType) Lookup.findByKey(OpcodeType.valuesCopy((byte) 1), buffer.readUnsignedByte((short) 5001), 2099547834);
                int alternate = buffer.readUnsignedByte((short) -31017) == 1 ? 1 : 0;
                long messageId = idLow + (idHigh << 32);
                int blocked = 0;
                if (null != Registry.stateHolder) {
                    int index = 0;
                    while (true) {
                        // After a full scan with no repeat, filterable categories face the filter
                        // settings first and then the name check.
                        if (index >= 100) {
                            if (category.isFilterable) {
                                if (client.chatFilterEnabled && !client.isStaff || client.filterAll) {
                                    blocked = 1;
                                    break;
                                }
                                if (RangeSetting.containsName(name, (byte) 5)) {
                                    blocked = 1;
                                }
                            }
                            break;
                        }
                        if (client.recentMessageIds[index] == messageId) {
                            blocked = 1;
                            break;
                        }
                        index++;
                    }
                } else {
                    blocked = 1;
                }
                if (blocked == 0) {
                    client.recentMessageIds[client.recentMessageIndex * 232551227] = messageId;
                    client.recentMessageIndex = 2354675 * ((1 + client.recentMessageIndex * 232551227) % 100);
                    String text = PacketType.escapeAngleBrackets(PacketWorker.lookupName(buffer, (byte) -69), 933368421);
                    // Type 22 when the alternate byte is 1, 24 otherwise; the channel label comes
                    // from Registry.stateHolder.
                    int messageType = alternate != 0 ? 22 : 24;
                    if (-1 != category.iconIndex * -1805301041) {
                        SceneLoc.register(messageType, 0, TextTags.imageTag(-1805301041 * category.iconIndex) + name,
                                TextTags.imageTag(-1805301041 * category.iconIndex) + name, name, text, Registry.stateHolder.getLabelAt(-584672826), -1, category,
                                485101185);
                    } else {
                        SceneLoc.register(messageType, 0, name, name, name, text, Registry.stateHolder.getLabelAt(-264692718), -1, category, -432604737);
                    }
                }
                handle.opcode = null;
                return true;
            }
            // No payload; switches local entity handling on.
            if (ServerOpcode.MINIMAP_ENABLE == handle.opcode) {
                CharValidator.updateLocalEntities(true, (byte) 12);
                handle.opcode = null;
                return true;
            }
            // An x of 255 clears the flag by setting both coordinates to -1.
            if (handle.opcode == ServerOpcode.SET_MINIMAP_FLAG) {
                int flagY = buffer.readUnsignedByteA((byte) 12);
                int flagX = buffer.readUnsignedByteB((byte) 1);
                if (flagX == 255) {
                    flagX = -1;
                    flagY = -1;
                }
                Display.queueSetting(flagX, flagY, -714228441);
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (handle.opcode == ServerOpcode.ZONE_SOUND_AREA) {
                ScriptHelper.processMapOpcode(ModeType2.HEAVY, -1726216670);
                handle.opcode = null;
                return true;
            }
            // Same as SET_COMPONENT_TEXT with another byte transform on the component id.
            if (ServerOpcode.SET_COMPONENT_TEXT_ALT == handle.opcode) {
                int componentId = buffer.readUnsignedShortC(-2132040427);
                String text = buffer.readString((byte) -43);
                ValueCounter.prepareComponentUpdate(1253863783);
                ScriptUtil3.applyStringValue(componentId, text, 1804124479);
                handle.opcode = null;
                return true;
            }
            // A signed flags byte, then the appearance data for the local player.
            if (handle.opcode == ServerOpcode.LOCAL_PLAYER_APPEARANCE) {
                byte flags = buffer.readByte((short) 256);
                GameHolder.manager.updateAppearance(buffer, flags, 1750843992);
                handle.opcode = null;
                return true;
            }
            // Consumes the opcode and nothing else; returns true.
            if (handle.opcode == ServerOpcode.NO_OP) {
                handle.opcode = null;
                return true;
            }
            // Opens a sub-interface tied to a location; the packed coordinate int and locId become
            // an ObjectLocator inside the node.
            if (handle.opcode == ServerOpcode.OPEN_LOC_SUB) {
                int locId = buffer.readUnsignedShort(1780791789);
                int interfaceId = buffer.readUnsignedShortA(-2054449599);
                int key1 = buffer.readIntB((byte) 3);
                int key2 = buffer.readIntB((byte) -18);
                int parentId = buffer.readInt(1651180241);
                LocationInfo coord = new LocationInfo(buffer.readInt(1139756419));
                int key3 = buffer.readInt(1021657929);
                int flags = buffer.readUnsignedByteA((byte) 3);
                int key4 = buffer.readIntA((byte) 0);
                ValueCounter.prepareComponentUpdate(618055230);
                StreamLoader.swapWidget(parentId, new ComponentUpdateTask(interfaceId, flags, new ObjectLocator(coord, locId)), new int[]{key1, key2, key3, key4}, false, -1841319812);
                handle.opcode = null;
                return true;
            }
            // createEffect kind 2 with the player index.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_PLAYER_HEAD) {
                int playerIndex = buffer.readInt(378159305);
                int componentId = buffer.readIntB((byte) -36);
                ValueCounter.prepareComponentUpdate(1247758107);
                ModelDef.createEffect(componentId, 2, playerIndex, -1, -2026875841);
                handle.opcode = null;
                return true;
            }
            // Creates the clan var store if none exists, decodes one entry, stores it by hash, and
            // pushes the hash into the 64-slot changedVars ring.
            if (ServerOpcode.CLAN_VAR == handle.opcode) {
                if (ClanVars.store == null) {
                    ClanVars.store = new VarStore(ClanVarTypes.loader);
                }
                SceneCleaner entry = ClanVarTypes.loader.readValue(buffer, -1704358330);
                ClanVars.store.values.set(1234861813 * entry.hash, entry.value, (byte) 127);
                client.changedVars[(client.changedVarCount -= 138260525) * -545791909 - 1 & 0x3f] = 1234861813 * entry.hash;
                handle.opcode = null;
                return true;
            }
            // Opens the URL with both flags false.
            if (handle.opcode == ServerOpcode.OPEN_URL_SIMPLE) {
                UrlPrompt.show(buffer.readString((byte) -67), false, false, -1192689531);
                handle.opcode = null;
                return true;
            }
            // Starts a new thread at priority 1 running a HostResolver built from the int;
            // Node.resolver keeps the resolver object, not the thread.
            if (ServerOpcode.START_BACKGROUND_TASK == handle.opcode) {
                int taskValue = buffer.readInt(1766115114);
                Node.resolver = new HostResolver(taskValue);
                Thread thread = new Thread(Node.resolver);
                thread.setPriority(1);
                thread.start();
                handle.opcode = null;
                return true;
            }
            // Private filter mode by byte key, falling back to PrivateFilterMode.DEFAULT when the
            // key is unknown.
            if (handle.opcode == ServerOpcode.CHAT_FILTER_PRIVATE) {
                int modeId = buffer.readUnsignedByte((short) -4090);
                PrivateFilterMode mode = (PrivateFilterMode) Lookup.findByKey(VarEntry.privateFilterModes((short) 129), modeId, -1836059573);
                if (null == mode) {
                    mode = PrivateFilterMode.DEFAULT;
                }
                PendingRequest.setPrivateFilter(mode, 1241173295);
                handle.opcode = null;
                return true;
            }
            // Quick message with a channel name: type 20. After the duplicate scan only the name
            // check applies for filterable categories.
            if (handle.opcode == ServerOpcode.PRIVATE_MESSAGE_FROM_STAFF) {
                int hasDisplayName = buffer.readUnsignedByte((short) -29695) == 1 ? 1 : 0;
                String name = buffer.readString((byte) 2);
                String displayName = name;
                if (hasDisplayName != 0) {
                    displayName = buffer.readString((byte) 40);
                }
                String channelName = buffer.readString((byte) -19);
                long idHigh = buffer.readUnsignedShort(1780791789);
                long idLow = buffer.readIntAlt(1893436717);
                OpcodeType category = (OpcodeType) Lookup.findByKey(OpcodeType.valuesCopy((byte) 1), buffer.readUnsignedByte((short) -8467), -1775971980);
                int phraseId = buffer.readUnsignedShort(1780791789);
                long messageId = (idHigh << 32) + idLow;
                int blocked = 0;
                int index = 0;
                while (true) {
                    if (index >= 100) {
                        if (category.isFilterable && RangeSetting.containsName(displayName, (byte) 5)) {
                            blocked = 1;
                        }
                        break;
                    }
                    if (messageId == client.recentMessageIds[index]) {
                        blocked = 1;
                        break;
                    }
                    index++;
                }
                if (blocked == 0) {
                    client.recentMessageIds[client.recentMessageIndex * 232551227] = messageId;
                    client.recentMessageIndex = 2354675 * ((232551227 * client.recentMessageIndex + 1) % 100);
                    String text = Context2.debugLog.getEntryWithFlags(phraseId, -241439982).describe(buffer, (byte) -50);
                    if (-1 != -1805301041 * category.iconIndex) {
                        SceneLoc.register(20, 0, TextTags.imageTag(category.iconIndex * -1805301041) + name,
                                TextTags.imageTag(category.iconIndex * -1805301041) + displayName, name, text, channelName, phraseId, category, -665408700);
                    } else {
                        SceneLoc.register(20, 0, name, displayName, name, text, channelName, phraseId, category, -351198951);
                    }
                }
                handle.opcode = null;
                return true;
            }
            // messageType is a smart. Bit 0 of nameFlags carries a name and bit 1 a separate
            // display name. Type 99 goes to RecordDef.print and 98 becomes the status text; other
            // types are dropped when the display name matches the name check, and sent otherwise.
            if (ServerOpcode.GAME_MESSAGE == handle.opcode) {
                int messageType = buffer.readSmart(-1343788640);
                int flags = buffer.readInt(1503489907);
                int nameFlags = buffer.readUnsignedByte((short) -29284);
                String name = "";
                String displayName = name;
                if (0 != (nameFlags & 1)) {
                    name = buffer.readString((byte) -10);
                    if (0 != (nameFlags & 2)) {
                        displayName = buffer.readString((byte) 82);
                    } else {
                        displayName = name;
                    }
                }
                String text = buffer.readString((byte) 84);
                if (messageType == 99) {
                    RecordDef.print(text, (byte) -128);
                } else if (98 == messageType) {
                    ObjectArrayIterator.setStatusText(text, -226582386);
                } else {
                    if (!displayName.equals("") && RangeSetting.containsName(displayName, (byte) 5)) {
                        handle.opcode = null;
                        return true;
                    }
                    WeakIdentityMap.sendMessage(messageType, flags, name, displayName, name, text, null, -1349952432);
                }
                handle.opcode = null;
                return true;
            }
            // Plain sub-interface open: the node holds only the interface id and flags.
            if (ServerOpcode.OPEN_OBJ_SUB == handle.opcode) {
                int key4 = buffer.readIntB((byte) -85);
                int key2 = buffer.readIntA((byte) 0);
                int flags = buffer.readUnsignedByteA((byte) -124);
                int interfaceId = buffer.readUnsignedShortC(-2132040427);
                int parentId = buffer.readIntA((byte) 0);
                int key1 = buffer.readIntC((byte) 12);
                int key3 = buffer.readIntA((byte) 0);
                ValueCounter.prepareComponentUpdate(262623647);
                StreamLoader.swapWidget(parentId, new SubInterface(interfaceId, flags), new int[]{key1, key2, key3, key4}, false, -730320195);
                handle.opcode = null;
                return true;
            }
            // Writes one colour and texture pair into the npc's WidgetSlots, creating it from the
            // npc definition on first use; an unknown npc is ignored.
            if (ServerOpcode.NPC_RECOLOUR == handle.opcode) {
                int slot = buffer.readUnsignedByteC(-1635396012);
                int npcIndex = buffer.readUnsignedShort(1780791789);
                int colour = buffer.readIntB((byte) -116);
                int texture = buffer.readShortA(-1096844346);
                CacheEntry3 node = (CacheEntry3) client.npcTable.get(npcIndex);
                if (node != null) {
                    NpcEntity npc = (NpcEntity) node.value;
                    if (null == npc.activeMove) {
                        npc.activeMove = new WidgetSlots(npc.definition);
                    }
                    npc.activeMove.ids[slot] = colour;
                    npc.activeMove.values[slot] = (short) texture;
                }
                handle.opcode = null;
                return true;
            }
            // Clan channel free-text message. It is blocked when the chosen channel is absent;
            // otherwise the duplicate scan runs, then the filter settings and name check for
            // filterable categories.
            if (ServerOpcode.CLAN_CHANNEL_MESSAGE == handle.opcode) {
                int guest = buffer.readUnsignedByte((short) -6186) == 1 ? 1 : 0;
                String name = buffer.readString((byte) -113);
                long idHigh = buffer.readUnsignedShort(1780791789);
                long idLow = buffer.readIntAlt(1257716037);
                OpcodeType category = (OpcodeType) Lookup.findByKey(OpcodeType.valuesCopy((byte) 1), buffer.readUnsignedByte((short) -2887), 658168488);
                long messageId = (idHigh << 32) + idLow;
                int blocked = 0;
                Object unusedRef = null;
                EntryList channel = guest != 0 ? SceneLoader.guestClanChannel : CameraX.entryList;
                if (null != channel) {
                    int index = 0;
                    while (true) {
                        if (index >= 100) {
                            if (category.isFilterable) {
                                if (client.chatFilterEnabled && !client.isStaff || client.filterAll) {
                                    blocked = 1;
                                    break;
                                }
                                if (RangeSetting.containsName(name, (byte) 5)) {
                                    blocked = 1;
                                }
                            }
                            break;
                        }
                        if (messageId == client.recentMessageIds[index]) {
                            blocked = 1;
                            break;
                        }
                        index++;
                    }
                } else {
                    blocked = 1;
                }
                if (blocked == 0) {
                    client.recentMessageIds[232551227 * client.recentMessageIndex] = messageId;
                    client.recentMessageIndex = (1 + client.recentMessageIndex * 232551227) % 100 * 2354675;
                    String text = PacketType.escapeAngleBrackets(PacketWorker.lookupName(buffer, (byte) -58), 933368421);
                    // Type 41 for the guest channel, 44 for the own.
                    int messageType = guest != 0 ? 41 : 44;
                    if (category.iconIndex * -1805301041 != -1) {
                        SceneLoc.register(messageType, 0, TextTags.imageTag(-1805301041 * category.iconIndex) + name,
                                TextTags.imageTag(category.iconIndex * -1805301041) + name, name, text, channel.label, -1, category, -1913573793);
                    } else {
                        SceneLoc.register(messageType, 0, name, name, name, text, channel.label, -1, category, 499514390);
                    }
                }
                handle.opcode = null;
                return true;
            }
            // Clears every sound the provider holds.
            if (handle.opcode == ServerOpcode.STOP_ALL_SOUNDS) {
                StackOpcodes.fallbackProvider.clear(-1015179909);
                handle.opcode = null;
                return true;
            }
            // Mirror of MINIMAP_ENABLE with false.
            if (ServerOpcode.MINIMAP_DISABLE == handle.opcode) {
                CharValidator.updateLocalEntities(false, (byte) 27);
                handle.opcode = null;
                return true;
            }
            // System message in a clan channel: only the duplicate check applies, and it is
            // blocked when the channel is absent. Types 43 (guest) and 46 (own), with empty names
            // and no category.
            if (handle.opcode == ServerOpcode.CLAN_CHANNEL_SYSTEM_MESSAGE) {
                int guest = buffer.readUnsignedByte((short) 102) == 1 ? 1 : 0;
                long messageId = ((long) buffer.readUnsignedShort(1780791789) << 32) + buffer.readIntAlt(1266033272);
                int blocked = 0;
                EntryList channel = guest != 0 ? SceneLoader.guestClanChannel : CameraX.entryList;
                if (channel != null) {
                    for (int index = 0; index < 100; index++) {
                        if (client.recentMessageIds[index] == messageId) {
                            blocked = 1;
                            break;
                        }
                    }
                } else {
                    blocked = 1;
                }
                if (blocked == 0) {
                    client.recentMessageIds[232551227 * client.recentMessageIndex] = messageId;
                    client.recentMessageIndex = (1 + client.recentMessageIndex * 232551227) % 100 * 2354675;
                    SceneLoc.register(guest != 0 ? 43 : 46, 0, "", "", "", PacketWorker.lookupName(buffer, (byte) -117), channel.label, -1, null, -1579476304);
                }
                handle.opcode = null;
                return true;
            }
            // Stores a fixed list state and stamps the friend-list update cycle.
            if (handle.opcode == ServerOpcode.FRIEND_LIST_LOADED) {
                client.listState = 1340390885;
                client.friendListUpdateCycle = 2078273831 * client.cycle;
                handle.opcode = null;
                return true;
            }
            // The component flag is on only for a byte of 1.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_FLAG) {
                int componentId = buffer.readIntB((byte) -118);
                boolean enabled = buffer.readUnsignedByteA((byte) -42) == 1;
                ValueCounter.prepareComponentUpdate(1946152783);
                SpriteConfig.sendToggle(componentId, enabled, 1134138429);
                handle.opcode = null;
                return true;
            }
            // No payload; resets component animations.
            if (ServerOpcode.RESET_COMPONENT_ANIMS == handle.opcode) {
                ValueCounter.prepareComponentUpdate(341867562);
                ComponentAnimations.reset((byte) -1);
                handle.opcode = null;
                return true;
            }
            // Sets the target mask for a range of slots on one component. Both slot bounds treat
            // 65535 as -1.
            if (handle.opcode == ServerOpcode.COMPONENT_SETTINGS) {
                int componentId = buffer.readIntC((byte) 12);
                int toSlot = buffer.readUnsignedShortA(-618374369);
                if (65535 == toSlot) {
                    toSlot = -1;
                }
                int fromSlot = buffer.readUnsignedShortC(-2132040427);
                if (fromSlot == 65535) {
                    fromSlot = -1;
                }
                int targetMask = buffer.readUnsignedShortB((byte) 1);
                ValueCounter.prepareComponentUpdate(931680917);
                // Covers fromSlot..toSlot inclusive; when fromSlot is greater than toSlot, nothing
                // changes.
                for (int slot = fromSlot; slot <= toSlot; slot++) {
                    // Key is componentId << 32 plus the slot; component 5, slot 3 gives
                    // 21474836483. Slot -1 yields one less than componentId << 32.
                    long key = slot + ((long) componentId << 32);
                    ComponentSettings existing = (ComponentSettings) client.componentSettings.get(key);
                    ComponentSettings updated;
                    // A missing entry starts from the component definition's server settings for
                    // slot -1 and from 0 for any other slot.
                    if (null == existing) {
                        if (slot == -1) {
                            updated = new ComponentSettings(BitMask.findCachedDefinition(componentId, 641859937).serverFlags.settings * -1950262447, targetMask);
                        } else {
                            updated = new ComponentSettings(0, targetMask);
                        }
                    } else {
                        // An existing entry is replaced by a new object that keeps its settings;
                        // the old node is unlinked before the put.
                        updated = new ComponentSettings(existing.settings * -1950262447, targetMask);
                        existing.unlink((byte) 8);
                    }
                    client.componentSettings.put(updated, key);
                }
                handle.opcode = null;
                return true;
            }
            // createEffect kind 5 with an object id and amount.
            if (ServerOpcode.SET_COMPONENT_OBJECT == handle.opcode) {
                int componentId = buffer.readIntA((byte) 0);
                int objectId = buffer.readUnsignedShortA(-1729958565);
                int amount = buffer.readIntB((byte) -32);
                ValueCounter.prepareComponentUpdate(1248218784);
                ModelDef.createEffect(componentId, 5, objectId, amount, 1658612284);
                handle.opcode = null;
                return true;
            }
            // Broadcast as message type 6, with the name used for all three name fields and the
            // text's angle brackets escaped.
            if (handle.opcode == ServerOpcode.BROADCAST_MESSAGE) {
                String name = buffer.readString((byte) 84);
                WeakIdentityMap.sendMessage(6, 0, name, name, name, PacketType.escapeAngleBrackets(PacketWorker.lookupName(buffer, (byte) -114), 933368421), null, -871476498);
                handle.opcode = null;
                return true;
            }
            // One string becomes the world message.
            if (handle.opcode == ServerOpcode.SET_WORLD_MESSAGE) {
                WorldList.setMessage(buffer.readString((byte) 102), -1217639331);
                handle.opcode = null;
                return true;
            }
            // A one-byte packet carries only the guest flag and clears that channel; a longer one
            // replaces it with a channel decoded from the rest.
            if (handle.opcode == ServerOpcode.CLAN_CHANNEL_FULL) {
                client.clanChannelUpdateCycle = -1469597081 * client.cycle;
                int guest = buffer.readUnsignedByte((short) 4043) == 1 ? 1 : 0;
                if (1 == handle.packetSize * 1056870187) {
                    if (guest != 0) {
                        SceneLoader.guestClanChannel = null;
                    } else {
                        CameraX.entryList = null;
                    }
                    handle.opcode = null;
                    return true;
                }
                if (guest != 0) {
                    SceneLoader.guestClanChannel = new EntryList(buffer);
                } else {
                    CameraX.entryList = new EntryList(buffer);
                }
                handle.opcode = null;
                return true;
            }
            // Only a value that differs from the watched one is stored, and only then is the
            // SETTING_CHANGED trigger fired.
            if (ServerOpcode.SETTING_CHANGED == handle.opcode) {
                int value = buffer.readIntA((byte) 0);
                if (1186841165 * StreamLoader.watchedSetting != value) {
                    StreamLoader.watchedSetting = value * -403880315;
                    SoundPlayer.drawTile(TriggerType.SETTING_CHANGED, -1, -1, -1520497400);
                }
                handle.opcode = null;
                return true;
            }
            // The last field is shifted left by 2 before use; all five values go to
            // applyLayoutParams with true.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_MODEL_VIEW) {
                int zoom = buffer.readUnsignedByteB((byte) 1);
                int pitch = buffer.readUnsignedByteA((byte) -51);
                int yaw = buffer.readUnsignedByteA((byte) 12);
                int componentId = buffer.readUnsignedByte((short) -12364);
                int roll = buffer.readUnsignedShortB((byte) 1) << 2;
                ValueCounter.prepareComponentUpdate(1745511820);
                LoadingTask.applyLayoutParams(yaw, componentId, roll, zoom, pitch, true, -2060625117);
                handle.opcode = null;
                return true;
            }
            // Component id then animation id.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_ANIM) {
                int componentId = buffer.readIntC((byte) 12);
                int animationId = buffer.readUnsignedShort(1780791789);
                ValueCounter.prepareComponentUpdate(1472076663);
                Packet.setSlot5(componentId, animationId);
                handle.opcode = null;
                return true;
            }
            // Member vars for one clan channel member. A missing var set, or a reset byte of 1,
            // makes the member rebuild its set before the entries are applied.
            if (handle.opcode == ServerOpcode.CLAN_CHANNEL_MEMBER_VARS) {
                client.clanChannelMemberCycle = -1214468611 * client.cycle;
                int start = 1035703165 * buffer.position;
                int memberIndex = buffer.readUnsignedShort(1780791789);
                int reset = buffer.readUnsignedByte((short) -31529) == 1 ? 1 : 0;
                Region2 member = Registry.stateHolder.findEntry(memberIndex, 792945643);
                PacketPool vars = member.getLocationsChecked((short) 17017);
                if (vars == null || reset != 0) {
                    member.ensureLocations(client.definitions, (byte) 85);
                    vars = member.getLocationsChecked((short) -934);
                }
                // start is taken before the member index is read, so the loop runs until
                // packetSize bytes past the payload start have been consumed.
                while (handle.packetSize * 1056870187 - (1035703165 * buffer.position - start) > 0) {
                    SceneCleaner entry = BitmapFont.defaultStyle.decode(buffer, -866287214);
                    vars.putObjectKeyed(entry.hash * 1234861813, entry.value, (byte) 62);
                }
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (ServerOpcode.ZONE_LOC_CUSTOMISE == handle.opcode) {
                ScriptHelper.processMapOpcode(ModeType2.UNSET, -1214153097);
                handle.opcode = null;
                return true;
            }
            // Mirror of COMPONENT_SETTINGS: writes settings over a slot range and keeps the
            // existing target parameter. A new slot -1 takes its target from the definition, and
            // any other new slot uses -1.
            if (ServerOpcode.COMPONENT_TARGET_SETTINGS == handle.opcode) {
                int fromSlot = buffer.readUnsignedShortB((byte) 1);
                if (65535 == fromSlot) {
                    fromSlot = -1;
                }
                int toSlot = buffer.readUnsignedShortA(-1668691150);
                if (toSlot == 65535) {
                    toSlot = -1;
                }
                int componentId = buffer.readIntA((byte) 0);
                int settings = buffer.readIntB((byte) -51);
                ValueCounter.prepareComponentUpdate(71063641);
                for (int slot = fromSlot; slot <= toSlot; slot++) {
                    long key = ((long) componentId << 32) + slot;
                    ComponentSettings existing = (ComponentSettings) client.componentSettings.get(key);
                    ComponentSettings updated;
                    if (null == existing) {
                        if (slot == -1) {
                            updated = new ComponentSettings(settings, BitMask.findCachedDefinition(componentId, -1878969494).serverFlags.targetParam * 74628433);
                        } else {
                            updated = new ComponentSettings(settings, -1);
                        }
                    } else {
                        updated = new ComponentSettings(settings, existing.targetParam * 74628433);
                        existing.unlink((byte) 8);
                    }
                    client.componentSettings.put(updated, key);
                }
                handle.opcode = null;
                return true;
            }
            // Runs a script. The type string lists the argument kinds, 's' for a string and
            // anything else for an int.
            if (handle.opcode == ServerOpcode.RUN_SCRIPT) {
                String types = buffer.readString((byte) 53);
                Object[] args = new Object[types.length() + 1];
                // Values are read from the last type back to the first and the script id comes
                // last, so for types "is" the payload holds the string, then the int, then the id,
                // giving args of id, int, string.
                for (int i = types.length() - 1; i >= 0; i--) {
                    if (types.charAt(i) == 's') {
                        args[i + 1] = buffer.readString((byte) 80);
                    } else {
                        args[1 + i] = new Integer(buffer.readInt(1068136596));
                    }
                }
                args[0] = new Integer(buffer.readInt(1832751001));
                ValueCounter.prepareComponentUpdate(585138928);
                ScriptEvent event = new ScriptEvent();
                event.args = args;
                ScriptRunner.run(event, 336580855);
                handle.opcode = null;
                return true;
            }
            // Same fields as SOUND_EFFECT without the rate; a fixed 256 and the ambient volume
            // setting are passed instead.
            if (ServerOpcode.AMBIENT_SOUND == handle.opcode) {
                int soundId = buffer.readUnsignedShort(1780791789);
                if (65535 == soundId) {
                    soundId = -1;
                }
                int loops = buffer.readUnsignedByte((short) -31332);
                int delay = buffer.readUnsignedShort(1780791789);
                int volume = buffer.readUnsignedByte((short) 6848);
                StackOpcodes.fallbackProvider.spawnEntity(EventDispatcher.EFFECT, soundId, loops, volume, AudioSettings.ambientVolume.get(-2066829564), RenderMode.NONE, 0.0F, 0.0F, null, 0, 256, delay, (byte) 1);
                handle.opcode = null;
                return true;
            }
            // The whole payload is taken as Latin-1 text and opened as a URL. With fullscreen on
            // and a frame present, resetConnection is called first with the configured window
            // mode.
            if (ServerOpcode.OPEN_URL_ENCODED == handle.opcode) {
                if (client.fullscreen && AbstractClientWindow.frame != null) {
                    PlayerSync.resetConnection(Display.uiState.windowMode.getValue((byte) 105), -1, -1, false, (byte) -104);
                }
                byte[] encoded = new byte[handle.packetSize * 1056870187];
                buffer.readBytes(encoded, 0, handle.packetSize * 1056870187, (byte) -36);
                UrlOpener.open(Buffer.decodeLatin1(encoded, 0, 1056870187 * handle.packetSize, -378184672), true, client.urlTarget, 128474438);
                handle.opcode = null;
                return true;
            }
            // Reprocesses the pending region's group when one is set.
            if (handle.opcode == ServerOpcode.REFRESH_ROOT) {
                if (1163530439 * client.pendingRegion != -1) {
                    PageFetcher.processGroup(1163530439 * client.pendingRegion, 0, -201137863);
                }
                handle.opcode = null;
                return true;
            }
            // createEffect kind 5 with -2 as the id.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_EMPTY_MODEL) {
                int componentId = buffer.readInt(1074163355);
                ValueCounter.prepareComponentUpdate(1553613473);
                ModelDef.createEffect(componentId, 5, -2, 0, -522543404);
                handle.opcode = null;
                return true;
            }
            // createEffect kind 5 with the local player's index.
            if (ServerOpcode.SET_COMPONENT_LOCAL_PLAYER == handle.opcode) {
                int componentId = buffer.readInt(598888061);
                ValueCounter.prepareComponentUpdate(841844561);
                ModelDef.createEffect(componentId, 5, 1372726637 * client.localPlayerIndex, 0, -29913141);
                handle.opcode = null;
                return true;
            }
            // Opens a sub-interface tied to a tile. The byte after the parent id splits into a
            // shape (upper bits) and a rotation (low two bits), as in LOC_ANIM.
            if (handle.opcode == ServerOpcode.OPEN_TILE_SUB) {
                int key3 = buffer.readInt(433750165);
                LocationInfo coord = new LocationInfo(buffer.readIntC((byte) 12));
                int interfaceId = buffer.readUnsignedShortA(93563139);
                int key1 = buffer.readInt(1586859856);
                int parentId = buffer.readIntC((byte) 12);
                int shapeAndRotation = buffer.readUnsignedByteB((byte) 1);
                int shape = shapeAndRotation >> 2;
                int rotation = shapeAndRotation & 3;
                int locId = buffer.readInt(736754457);
                int flags = buffer.readUnsignedByteB((byte) 1);
                int key4 = buffer.readInt(1266843523);
                int key2 = buffer.readIntC((byte) 12);
                ValueCounter.prepareComponentUpdate(1369248143);
                StreamLoader.swapWidget(parentId, new TileSubInterface(interfaceId, flags, new TileProbe(coord, shape, rotation, locId)), new int[]{key1, key2, key3, key4}, false, -1754378443);
                handle.opcode = null;
                return true;
            }
            // Passes the full payload length to verifyPosition, which reads the body.
            if (ServerOpcode.REGION_UPDATE == handle.opcode) {
                SoundPlayer.verifyPosition(buffer, 1056870187 * handle.packetSize, -1408663222);
                handle.opcode = null;
                return true;
            }
            // Varbit with a full int value; VARBIT_SMALL carries a signed byte to the same setter.
            if (handle.opcode == ServerOpcode.VARBIT_LARGE) {
                int value = buffer.readInt(884181542);
                int varbitId = buffer.readUnsignedShortB((byte) 1);
                PacketSink.shared.setVarbit((LocationKey) DefaultProvider.mappedStore.get(varbitId, -704062471), value, (byte) 116);
                handle.opcode = null;
                return true;
            }
            // The sprite id is read before the component id.
            if (ServerOpcode.SET_COMPONENT_SPRITE == handle.opcode) {
                int spriteId = buffer.readIntB((byte) -95);
                int componentId = buffer.readIntC((byte) 12);
                ValueCounter.prepareComponentUpdate(764399937);
                Packet.setSlot13(componentId, spriteId);
                handle.opcode = null;
                return true;
            }
            // A three-byte value, then the chat filter flag (on only for a byte of 1).
            if (handle.opcode == ServerOpcode.CHAT_SETTINGS) {
                BitLayout.benchSampleCount = buffer.readMedium(-471794640) * 796358545;
                client.chatFilterEnabled = buffer.readUnsignedByte((short) -7686) == 1;
                handle.opcode = null;
                return true;
            }
            // Map rebuild; returns false.
            if (handle.opcode == ServerOpcode.REBUILD_NORMAL) {
                PacketBuffer copy = new PacketBuffer(1056870187 * handle.packetSize);
                // Copies packetSize bytes from the current position, the payload start, so the
                // copy outlives inBuffer, which the next packet overwrites from offset 0.
                System.arraycopy(handle.inBuffer.data, handle.inBuffer.position * 1035703165, copy.data, 0, 1056870187 * handle.packetSize);
                LoadingScreen.show(1970036463);
                // A widget state of 1 queues the rebuild on the shared worker; otherwise it runs
                // here through client.world.rebuild.
                if (Display.uiState.widgets.getStateValue(2100658904) == 1) {
                    LocationCache.sharedWorker.enqueue(new PendingRequest(Display.KEY_REGION, copy), 1538704536);
                } else {
                    client.world.rebuild(new PendingRequest(Display.KEY_REGION, copy), -528183205);
                }
                handle.opcode = null;
                return false;
            }
            // The minimap state byte is stored after prepareComponentUpdate.
            if (handle.opcode == ServerOpcode.MINIMAP_STATE) {
                int state = buffer.readUnsignedByte((short) -10597);
                ValueCounter.prepareComponentUpdate(439419900);
                client.minimapState = 624791113 * state;
                handle.opcode = null;
                return true;
            }
            // Clears the overhead bubble and stops the animator of every non-null player and of
            // the first npcListSize npcs.
            if (ServerOpcode.CLEAR_ENTITY_ANIMS == handle.opcode) {
                for (int i = 0; i < client.players.length; i++) {
                    if (client.players[i] != null) {
                        client.players[i].overheadBubble = null;
                        client.players[i].animator.stop(-1, 1124184485);
                    }
                }
                for (int i = 0; i < -835969143 * client.npcListSize; i++) {
                    ((Actor) client.npcArray[i].value).overheadBubble = null;
                    ((Actor) client.npcArray[i].value).animator.stop(-1, 82730446);
                }
                handle.opcode = null;
                return true;
            }
            // Resets the time mode to the current display mode.
            if (ServerOpcode.RESET_GAME_STATE == handle.opcode) {
                ValueCounter.prepareComponentUpdate(2049103030);
                TimeSource.setMode(VarStore.currentDisplayMode(-134188917), 1163130028);
                handle.opcode = null;
                return true;
            }
            // An int value goes to the same setter as SET_COMPONENT_ALPHA.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_COLOUR_ALT) {
                int value = buffer.readIntA((byte) 0);
                int componentId = buffer.readUnsignedShortC(-2132040427);
                ValueCounter.prepareComponentUpdate(1220058818);
                ComponentAlpha.set(componentId, value, -1095683347);
                handle.opcode = null;
                return true;
            }
            // Ignore list entries until the payload is used up. Bit 0 of each entry's flags marks
            // a rename and bit 1 a temporary entry.
            if (ServerOpcode.IGNORE_LIST == handle.opcode) {
                while (buffer.position * 1035703165 < 1056870187 * handle.packetSize) {
                    int flags = buffer.readUnsignedByte((short) -11960);
                    int renamed = 1 == (flags & 1) ? 1 : 0;
                    String name = buffer.readString((byte) 55);
                    String previousName = buffer.readString((byte) -30);
                    String note = buffer.readString((byte) -51);
                    for (int i = 0; i < client.ignoreCount * 1050315841; i++) {
                        IgnoreEntry entry = client.ignores[i];
                        // A rename matches the old name against the stored name and updates the
                        // names only; a plain entry matches by name and also replaces the note.
                        if (renamed != 0) {
                            if (previousName.equals(entry.name)) {
                                entry.name = name;
                                entry.previousName = previousName;
                                name = null;
                                break;
                            }
                        } else if (name.equals(entry.name)) {
                            entry.name = name;
                            entry.previousName = previousName;
                            entry.note = note;
                            name = null;
                            break;
                        }
                    }
                    // An unmatched entry is appended while fewer than 400 are held; past that it
                    // is dropped.
                    if (null != name && client.ignoreCount * 1050315841 < 400) {
                        IgnoreEntry entry = new IgnoreEntry();
                        client.ignores[client.ignoreCount * 1050315841] = entry;
                        entry.name = name;
                        entry.previousName = previousName;
                        entry.note = note;
                        entry.temporary = 2 == (flags & 2);
                        client.ignoreCount += 636978113;
                    }
                }
                client.friendListUpdateCycle = client.cycle * 2078273831;
                handle.opcode = null;
                return true;
            }
            // Song id and duration go to setCategoryVolume.
            if (ServerOpcode.SONG_CROSSFADE == handle.opcode) {
                int songId = buffer.readUnsignedShort(1780791789);
                int duration = buffer.readUnsignedShort(1780791789);
                StackOpcodes.fallbackProvider.setCategoryVolume(songId, duration, 1104800908);
                handle.opcode = null;
                return true;
            }
            // Component id then font id, each passed on as read.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_FONT) {
                int componentId = buffer.readIntA((byte) 0);
                int fontId = buffer.readUnsignedByte((short) -22591);
                ValueCounter.prepareComponentUpdate(1299883914);
                StringDecoder.touchSpotAnimation(componentId, fontId, 1287072057);
                handle.opcode = null;
                return true;
            }
            // Applies a channel delta to the guest or own channel, chosen by the first byte.
            if (handle.opcode == ServerOpcode.CLAN_CHANNEL_DELTA) {
                client.clanChannelUpdateCycle = client.cycle * -1469597081;
                int guest = buffer.readUnsignedByte((short) 5631) == 1 ? 1 : 0;
                LibraryLoader delta = new LibraryLoader(buffer);
                EntryList channel;
                if (guest != 0) {
                    channel = SceneLoader.guestClanChannel;
                } else {
                    channel = CameraX.entryList;
                }
                delta.applyChecked(channel, (byte) 99);
                handle.opcode = null;
                return true;
            }
            // An environment that fails readFieldsWithSize is passed as null, though its token is
            // still read and passed.
            if (ServerOpcode.ENVIRONMENT == handle.opcode) {
                EntityState environment = new EntityState();
                boolean valid = environment.readFieldsWithSize(buffer, (byte) 2);
                client.world.getEnvironmentManager(-2108663319).followTargetAt(client.world, valid ? environment : null, environment.getToken(-1975584899), (byte) 78);
                handle.opcode = null;
                return true;
            }
            // Quick-chat broadcast: type 19 with no duplicate check and no category.
            if (ServerOpcode.QUICK_CHAT_BROADCAST == handle.opcode) {
                String name = buffer.readString((byte) 21);
                int phraseId = buffer.readUnsignedShort(1780791789);
                SceneLoc.register(19, 0, name, name, name, Context2.debugLog.getEntryWithFlags(phraseId, -1962778672).describe(buffer, (byte) -99), null, phraseId, null, 440661981);
                handle.opcode = null;
                return true;
            }
            // In half-tick state the timer is scaled by 2.5 and truncated (100 becomes 250);
            // otherwise it is stored without that factor. The stats update cycle is stamped either
            // way.
            if (ServerOpcode.SYSTEM_UPDATE == handle.opcode) {
                if (TickModes.isHalfTick(client.gameState * -1805158297, 1897624630)) {
                    client.systemUpdateTimer = (int) (buffer.readUnsignedShort(1780791789) * 2.5F) * -349200795;
                } else {
                    client.systemUpdateTimer = buffer.readUnsignedShort(1780791789) * -1886089258;
                }
                client.statsUpdateCycle = client.cycle * 708131117;
                handle.opcode = null;
                return true;
            }
            // Copies the text through setClipboard.
            if (ServerOpcode.SET_CLIPBOARD == handle.opcode) {
                setClipboard(buffer.readString((byte) 7), -1658642759);
                handle.opcode = null;
                return true;
            }
            // Stops the audio provider and returns false.
            if (handle.opcode == ServerOpcode.SHUTDOWN_AUDIO) {
                StackOpcodes.fallbackProvider.stop(-1092911202);
                handle.opcode = null;
                return false;
            }
            // Reads the cutscene id, prefetches it, and clears scene and sound state. It then
            // reads the instance chunk count and copies the next dataLength bytes (0..255) into a
            // new CutsceneData.buffer, advancing past them; returns false.
            if (handle.opcode == ServerOpcode.CUTSCENE) {
                int cutsceneId = buffer.readUnsignedShort(1780791789);
                client.loadStartCycle = -1580484849;
                client.rebuildTimer = cutsceneId * 97178997;
                client.cutsceneProgress = 0;
                ModeHandler.stateStore.prefetchEntry(1332056797 * client.rebuildTimer, (byte) -47);
                SceneReset.clear(-698484658);
                SoundReset.clear(-1092184701);
                client.instanceChunkCount = buffer.readUnsignedShort(1780791789) * -2009503179;
                int dataLength = buffer.readUnsignedByte((short) -25323);
                CutsceneData.buffer = new ByteReader(dataLength);
                CutsceneData.buffer.writeBytes(buffer.data, 1035703165 * buffer.position, dataLength, (byte) -3);
                buffer.position += dataLength * -1691894315;
                handle.opcode = null;
                return false;
            }
            // Two bytes fill the session version and the chat filter mode.
            if (ServerOpcode.CAMERA_MODES == handle.opcode) {
                client.sessionVersion = buffer.readUnsignedByte((short) -6166) * 396721103;
                client.chatFilterMode = buffer.readUnsignedByte((short) -2576) * 2019189795;
                handle.opcode = null;
                return true;
            }
            // Carry weight is a signed short; stamps the stats update cycle.
            if (handle.opcode == ServerOpcode.CARRY_WEIGHT) {
                client.carryWeight = buffer.readShort(892091842) * -1020287595;
                client.statsUpdateCycle = client.cycle * 708131117;
                handle.opcode = null;
                return true;
            }
            // A byte of 1 selects time mode 3, anything else 2.
            if (handle.opcode == ServerOpcode.SET_GAME_STATE) {
                if ((buffer.readUnsignedByte((short) -4944) == 1 ? 1 : 0) != 0) {
                    TimeSource.setMode(3, 1163130028);
                } else {
                    TimeSource.setMode(2, 1163130028);
                }
                handle.opcode = null;
                return true;
            }
            // Clears all varps and bumps the reset counter.
            if (handle.opcode == ServerOpcode.RESET_VARPS) {
                PacketSink.shared.tracker.clearAll(1035703165);
                client.varpResetCount += 1524907584;
                handle.opcode = null;
                return true;
            }
            // Text comes before the component id in this variant.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_TEXT_INT) {
                String text = buffer.readString((byte) 81);
                int componentId = buffer.readIntB((byte) 3);
                ValueCounter.prepareComponentUpdate(1713817229);
                ScriptUtil3.applyStringValue(componentId, text, 1145301573);
                handle.opcode = null;
                return true;
            }
            // Sets one of the eight player options. Slot 1..8 maps to index 0..7 and other slots
            // are ignored; the text "null" in any case clears the option, and a priority byte of 0
            // marks it as priority.
            if (handle.opcode == ServerOpcode.PLAYER_OPTION) {
                String option = buffer.readString((byte) -83);
                int slot = buffer.readUnsignedByte((short) -21236);
                int priority = buffer.readUnsignedByteB((byte) 1);
                int cursor = buffer.readUnsignedShortB((byte) 1);
                if (cursor == 65535) {
                    cursor = -1;
                }
                if (slot >= 1 && slot <= 8) {
                    if (option.equalsIgnoreCase("null")) {
                        option = null;
                    }
                    client.playerOptions[slot - 1] = option;
                    client.playerOptionCursors[slot - 1] = cursor;
                    client.playerOptionPriority[slot - 1] = 0 == priority;
                }
                handle.opcode = null;
                return true;
            }
            // The three colours are read in A, B, C order but passed to createSpriteDef as B, A,
            // C.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_COLOURS) {
                int colourA = buffer.readUnsignedShortB((byte) 1);
                int colourB = buffer.readUnsignedShort(1780791789);
                int colourC = buffer.readUnsignedShortC(-2132040427);
                int componentId = buffer.readIntC((byte) 12);
                ValueCounter.prepareComponentUpdate(1185446923);
                ModeSlotE.createSpriteDef(componentId, colourB, colourA, colourC, 208052647);
                handle.opcode = null;
                return true;
            }
            // Writes the position straight onto the cached component definition's focusCycle.
            if (ServerOpcode.SET_COMPONENT_SCROLL_POSITION == handle.opcode) {
                int position = buffer.readIntC((byte) 12);
                int componentId = buffer.readIntC((byte) 12);
                ValueCounter.prepareComponentUpdate(308096097);
                BitMask.findCachedDefinition(componentId, -1634689389).focusCycle = position * -608005033;
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (handle.opcode == ServerOpcode.ZONE_OBJ_REVEAL) {
                ScriptHelper.processMapOpcode(ModeType2.MINOR, -952130773);
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (ServerOpcode.ZONE_LOC_PREFETCH == handle.opcode) {
                ScriptHelper.processMapOpcode(ModeType2.NARROW, 760890987);
                handle.opcode = null;
                return true;
            }
            // The flag is on only for a byte of 1.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_HIDDEN_FLAG) {
                int componentId = buffer.readIntB((byte) -103);
                boolean hidden = buffer.readUnsignedByteA((byte) -125) == 1;
                ValueCounter.prepareComponentUpdate(419920092);
                ClientSettingsManager.setSpotAnimationFlag(componentId, hidden, 16711680);
                handle.opcode = null;
                return true;
            }
            // Payloads over 2 bytes carry the label text, otherwise the language's default label
            // is used. Any non-empty payload then carries an icon id and an empty one gives -1;
            // 65535 is replaced with a fixed stored value.
            if (handle.opcode == ServerOpcode.LOADING_TEXT) {
                ScriptHelpers.cachedLabel = 1056870187 * handle.packetSize > 2 ? buffer.readString((byte) 31) : FontHolder.provider.lookup(client.language, 1008951232);
                client.loadingIconId = (handle.packetSize * 1056870187 > 0 ? buffer.readUnsignedShort(1780791789) : -1) * -1684805383;
                if (65535 == 1450465609 * client.loadingIconId) {
                    client.loadingIconId = 1684805383;
                }
                handle.opcode = null;
                return true;
            }
            // A signed flags byte, then the appearance data for the shared pool.
            if (ServerOpcode.SECONDARY_APPEARANCE == handle.opcode) {
                byte flags = buffer.readByte((short) 256);
                NodeIterator2.sharedPool.updateAppearance(buffer, flags, 1429844237);
                handle.opcode = null;
                return true;
            }
            // Passes the full payload length to readReflectionCache.
            if (handle.opcode == ServerOpcode.NPC_UPDATE) {
                StringDecoder.readReflectionCache(buffer, handle.packetSize * 1056870187, (short) -29509);
                handle.opcode = null;
                return true;
            }
            // Echoes both ints back, plus the client fps, in a reply sent through the handle.
            if (handle.opcode == ServerOpcode.PING) {
                int first = buffer.readInt(614082412);
                int second = buffer.readInt(1248872896);
                PacketBuilder reply = PacketBuilder.createCache(TextFormatter.pongOpcode, handle.cipher, 1991442300);
                reply.buffer.writeIntA(first, -1957840164);
                reply.buffer.writeIntA(second, -1236642448);
                reply.buffer.writeIntB(client.fps * -1432210525, 170709001);
                handle.send(reply, -1797718470);
                handle.opcode = null;
                return true;
            }
            // The value is a signed byte, so 128..255 arrive negative.
            if (ServerOpcode.VARBIT_SMALL == handle.opcode) {
                int varbitId = buffer.readUnsignedShortB((byte) 1);
                byte value = buffer.readByteA((byte) 79);
                PacketSink.shared.setVarbit((LocationKey) DefaultProvider.mappedStore.get(varbitId, -557022078), value, (byte) 44);
                handle.opcode = null;
                return true;
            }
            // Run energy is an unsigned byte; stamps the stats update cycle.
            if (handle.opcode == ServerOpcode.RUN_ENERGY) {
                client.runEnergy = buffer.readUnsignedByte((short) -20639) * -695696025;
                client.statsUpdateCycle = client.cycle * 708131117;
                handle.opcode = null;
                return true;
            }
            // An empty payload clears the clan channel name, owner, member data and member count.
            if (ServerOpcode.CLAN_LIST_FULL == handle.opcode) {
                client.clanListUpdateCycle = 135250195 * client.cycle;
                if (1056870187 * handle.packetSize == 0) {
                    client.clanChannelOwner = null;
                    client.clanChannelName = null;
                    client.sessionState = client.selectedEntries = client.timeoutTarget = null; // the channel, as the member-list script ops test it
                    BaseActor.timeoutValue = 0;
                    client.playerListData = null;
                    handle.opcode = null;
                    return true;
                }
                client.clanChannelName = buffer.readString((byte) 76);
                client.sessionState = client.selectedEntries = client.timeoutTarget = client.clanChannelName; // in a channel: the member-list script ops (Constants, SyncedListenerPair, TextRenderer) read its members
                if ((buffer.readUnsignedByte((short) 833) == 1 ? 1 : 0) != 0) {
                    buffer.readString((byte) 28);
                }
                client.clanChannelOwner = buffer.readString((byte) 43);
                client.clanKickRank = buffer.readByte((short) 256);
                int memberCount = buffer.readUnsignedByte((short) -5898);
                // A member count of 255 returns early, leaving the previous member array and count
                // in place.
                if (memberCount == 255) {
                    handle.opcode = null;
                    return true;
                }
                BaseActor.timeoutValue = -1833076033 * memberCount;
                // Members go into a fresh array of 100 slots; the same array size is used when
                // CLAN_LIST_UPDATE starts a list.
                ClanListEntry[] members = new ClanListEntry[100];
                for (int i = 0; i < -895814337 * BaseActor.timeoutValue; i++) {
                    members[i] = new ClanListEntry();
                    members[i].name = buffer.readString((byte) -57);
                    if ((buffer.readUnsignedByte((short) 3830) == 1 ? 1 : 0) != 0) {
                        members[i].displayName = buffer.readString((byte) -4);
                    } else {
                        members[i].displayName = members[i].name;
                    }
                    // Sort key comes from the display name through sanitizeName with the client's
                    // name format; CLAN_LIST_UPDATE searches on the same key.
                    members[i].sortKey = PlayerTask.sanitizeName(members[i].displayName, client.nameFormat, (short) 5874);
                    members[i].world = buffer.readUnsignedShort(1780791789) * -647931059;
                    members[i].rank = buffer.readByte((short) 256);
                    members[i].worldName = buffer.readString((byte) 64);
                    // The member whose display name matches the local player's name sets
                    // client.clanLocalRank.
                    if (members[i].displayName.equals(GameHolder.manager.name)) {
                        client.clanLocalRank = members[i].rank;
                    }
                }
                int unusedCounter = 0;
                int remaining = -895814337 * BaseActor.timeoutValue;
                // Bubble sort by sortKey, shortening the range by one each pass and stopping after
                // a pass with no swap.
                while (remaining > 0) {
                    int sorted = 1;
                    remaining--;
                    for (int i = 0; i < remaining; i++) {
                        if (members[i].sortKey.compareTo(members[1 + i].sortKey) > 0) {
                            ClanListEntry temp = members[i];
                            members[i] = members[1 + i];
                            members[i + 1] = temp;
                            sorted = 0;
                        }
                    }
                    if (sorted != 0) {
                        break;
                    }
                }
                client.playerListData = members;
                handle.opcode = null;
                return true;
            }
            // Coordinates come from the packed int as in other packets but are shifted into fine
            // units, and so are the radius and range; the plane is taken from bit 28 upward.
            if (handle.opcode == ServerOpcode.AREA_SOUND) {
                int range = buffer.readUnsignedByteA((byte) -73);
                int packedCoord = buffer.readIntA((byte) 0);
                int loops = buffer.readUnsignedByteC(-1635396012);
                int radius = buffer.readUnsignedByteC(-1635396012);
                int soundId = buffer.readIntB((byte) -62);
                StackOpcodes.fallbackProvider.beginSpawn(soundId, loops, true, packedCoord >> 28, (packedCoord >> 14 & 0x3fff) << 9, (packedCoord & 0x3fff) << 9, radius << 9, range << 9,
                        -1069496850);
                handle.opcode = null;
                return true;
            }
            // Both offsets come before the component id; the zoom comes last.
            if (ServerOpcode.SET_COMPONENT_MODEL_OFFSET == handle.opcode) {
                int offsetY = buffer.readUnsignedShortC(-2132040427);
                int offsetX = buffer.readUnsignedShortC(-2132040427);
                int componentId = buffer.readIntC((byte) 12);
                int zoom = buffer.readUnsignedByteA((byte) -8);
                ValueCounter.prepareComponentUpdate(838220243);
                Cache.createSlotEntry(componentId, zoom, offsetX, offsetY, (byte) 7);
                handle.opcode = null;
                return true;
            }
            // Only a changed value is stored, and only then is the VALUE_CHANGED trigger fired.
            if (ServerOpcode.WATCHED_VALUE == handle.opcode) {
                int value = buffer.readIntB((byte) -71);
                if (value != 555612043 * ModelCache.timeOffset) {
                    ModelCache.timeOffset = value * -228952029;
                    SoundPlayer.drawTile(TriggerType.VALUE_CHANGED, -1, -1, -612147901);
                }
                handle.opcode = null;
                return true;
            }
            // Friends-chat quick message, blocked while no friends chat is held. After the
            // duplicate scan only the name check applies; type 23 when the alternate byte is 1, 25
            // otherwise.
            if (ServerOpcode.FRIENDS_CHAT_QUICK_MESSAGE == handle.opcode) {
                String name = buffer.readString((byte) 20);
                long idHigh = buffer.readUnsignedShort(1780791789);
                long idLow = buffer.readIntAlt(550406513);
                OpcodeType category = (OpcodeType) Lookup.findByKey(OpcodeType.valuesCopy((byte) 1), buffer.readUnsignedByte((short) -29899), 1003902721);
                int alternate = buffer.readUnsignedByte((short) -23219) == 1 ? 1 : 0;
                int phraseId = buffer.readUnsignedShort(1780791789);
                long messageId = idLow + (idHigh << 32);
                int blocked = 0;
                if (null != Registry.stateHolder) {
                    int index = 0;
                    while (true) {
                        if (index >= 100) {
                            if (category.isFilterable && RangeSetting.containsName(name, (byte) 5)) {
                                blocked = 1;
                            }
                            break;
                        }
                        if (client.recentMessageIds[index] == messageId) {
                            blocked = 1;
                            break;
                        }
                        index++;
                    }
                } else {
                    blocked = 1;
                }
                if (blocked == 0) {
                    client.recentMessageIds[client.recentMessageIndex * 232551227] = messageId;
                    client.recentMessageIndex = 2354675 * ((232551227 * client.recentMessageIndex + 1) % 100);
                    String text = Context2.debugLog.getEntryWithFlags(phraseId, -1166943001).describe(buffer, (byte) -35);
                    int messageType = alternate != 0 ? 23 : 25;
                    if (-1 != category.iconIndex * -1805301041) {
                        SceneLoc.register(messageType, 0, TextTags.imageTag(-1805301041 * category.iconIndex) + name,
                                TextTags.imageTag(-1805301041 * category.iconIndex) + name, name, text, Registry.stateHolder.getLabelAt(-354720272), phraseId, category,
                                -941101221);
                    } else {
                        SceneLoc.register(messageType, 0, name, name, name, text, Registry.stateHolder.getLabelAt(-1034157418), phraseId, category, -1591865563);
                    }
                }
                handle.opcode = null;
                return true;
            }
            // Component id and size; 0 is always passed as the third argument.
            if (ServerOpcode.SET_COMPONENT_SIZE == handle.opcode) {
                int componentId = buffer.readUnsignedShortC(-2132040427);
                int size = buffer.readUnsignedShortB((byte) 1);
                ValueCounter.prepareComponentUpdate(2058810369);
                ComponentSizes.set(componentId, size, 0, (byte) -102);
                handle.opcode = null;
                return true;
            }
            // One unsigned short goes to preload.
            if (ServerOpcode.VOICE_LEVEL == handle.opcode) {
                StackOpcodes.fallbackProvider.preload(buffer.readUnsignedShort(1780791789), -60654675);
                handle.opcode = null;
                return true;
            }
            // The state is looked up by its byte id.
            if (handle.opcode == ServerOpcode.WORLD_STATE) {
                DataDecoder.currentState = ScriptOps6.findById(buffer.readUnsignedByte((short) 3022), (byte) -20);
                handle.opcode = null;
                return true;
            }
            // A one-byte packet carries only the guest flag and clears those settings; a longer
            // one replaces them.
            if (ServerOpcode.CLAN_SETTINGS_FULL == handle.opcode) {
                client.clanSettingsUpdateCycle = client.cycle * 191070151;
                int guest = buffer.readUnsignedByte((short) -4225) == 1 ? 1 : 0;
                if (handle.packetSize * 1056870187 == 1) {
                    if (guest != 0) {
                        SceneLoader.guestClanSettings = null;
                    } else {
                        SceneLocation3.sharedConfig = null;
                    }
                    handle.opcode = null;
                    return true;
                }
                if (guest != 0) {
                    SceneLoader.guestClanSettings = new GameHolder(buffer);
                } else {
                    SceneLocation3.sharedConfig = new GameHolder(buffer);
                }
                handle.opcode = null;
                return true;
            }
            // Partial inventory update until the payload ends. Each slot is a smart; an item id of
            // 0 carries no count and clears the slot to -1 with count 0.
            if (ServerOpcode.INVENTORY_PARTIAL == handle.opcode) {
                int inventoryId = buffer.readUnsignedShort(1780791789);
                boolean secondary = 1 == (buffer.readUnsignedByte((short) -17957) & 1);
                while (1035703165 * buffer.position < handle.packetSize * 1056870187) {
                    int slot = buffer.readSmart(-1343788640);
                    int itemId = buffer.readUnsignedShort(1780791789);
                    int count = 0;
                    if (0 != itemId) {
                        count = buffer.readUnsignedByte((short) -19318);
                        if (255 == count) {
                            count = buffer.readInt(2004059938);
                        }
                    }
                    ClientUpdater.putEntry(inventoryId, slot, itemId - 1, count, secondary);
                }
                client.changedInventories[(client.changedInventoryCount += 517513647) * 716789071 - 1 & 0x3f] = inventoryId;
                handle.opcode = null;
                return true;
            }
            // createEffect kind 3 with the local player's index.
            if (ServerOpcode.SET_COMPONENT_LOCAL_PLAYER_HEAD == handle.opcode) {
                int componentId = buffer.readIntC((byte) 12);
                ValueCounter.prepareComponentUpdate(352735532);
                ModelDef.createEffect(componentId, 3, 1372726637 * client.localPlayerIndex, 0, 326322523);
                handle.opcode = null;
                return true;
            }
            // -1 clears the flag. Otherwise the position is made local, clamped to 0..width and
            // 0..height, and converted to the tile centre in fine units (local 3 gives 3 << 9 +
            // 256 = 1792).
            if (ServerOpcode.MAP_FLAG == handle.opcode) {
                int packedCoord = buffer.readIntC((byte) 12);
                ValueCounter.prepareComponentUpdate(1433221948);
                if (packedCoord == -1) {
                    SceneRefresher.frameCounter = 186176885;
                    ScrollPosition.targetY = 230071985;
                } else {
                    LocationInfo base = client.world.getBase(-188333345);
                    int absoluteX = packedCoord >> 14 & 0x3fff;
                    int absoluteY = packedCoord & 0x3fff;
                    int localX = absoluteX - -304916251 * base.baseX;
                    if (localX < 0) {
                        localX = 0;
                    } else if (localX >= client.world.getWidth(515507886)) {
                        localX = client.world.getWidth(809074858);
                    }
                    int localY = absoluteY - base.baseY * -487893351;
                    if (localY < 0) {
                        localY = 0;
                    } else if (localY >= client.world.getHeight(2141953128)) {
                        localY = client.world.getHeight(2120667742);
                    }
                    SceneRefresher.frameCounter = -186176885 * (256 + (localX << 9));
                    ScrollPosition.targetY = (256 + (localY << 9)) * -230071985;
                }
                handle.opcode = null;
                return true;
            }
            // Echo of a message the local player sent. It is filtered like PRIVATE_MESSAGE
            // (duplicates, filter settings, then the name check) and registered as type 9 with the
            // channel name.
            if (ServerOpcode.PRIVATE_MESSAGE_ECHO == handle.opcode) {
                int hasDisplayName = buffer.readUnsignedByte((short) -30968) == 1 ? 1 : 0;
                String name = buffer.readString((byte) 29);
                String displayName = name;
                if (hasDisplayName != 0) {
                    displayName = buffer.readString((byte) -69);
                }
                String channelName = buffer.readString((byte) -47);
                long idHigh = buffer.readUnsignedShort(1780791789);
                long idLow = buffer.readIntAlt(-1285784391);
                OpcodeType category = (OpcodeType) Lookup.findByKey(OpcodeType.valuesCopy((byte) 1), buffer.readUnsignedByte((short) -30067), -1216594598);
                long messageId = idLow + (idHigh << 32);
                int blocked = 0;
                int index = 0;
                while (true) {
                    if (index >= 100) {
                        if (category.isFilterable) {
                            if (client.chatFilterEnabled && !client.isStaff || client.filterAll) {
                                blocked = 1;
                            } else if (RangeSetting.containsName(displayName, (byte) 5)) {
                                blocked = 1;
                            }
                        }
                        break;
                    }
                    if (messageId == client.recentMessageIds[index]) {
                        blocked = 1;
                        break;
                    }
                    index++;
                }
                if (blocked == 0) {
                    client.recentMessageIds[232551227 * client.recentMessageIndex] = messageId;
                    client.recentMessageIndex = 2354675 * ((232551227 * client.recentMessageIndex + 1) % 100);
                    String text = PacketType.escapeAngleBrackets(PacketWorker.lookupName(buffer, (byte) -119), 933368421);
                    if (-1 != category.iconIndex * -1805301041) {
                        SceneLoc.register(9, 0, TextTags.imageTag(category.iconIndex * -1805301041) + name,
                                TextTags.imageTag(category.iconIndex * -1805301041) + displayName, name, text, channelName, -1, category, 344674309);
                    } else {
                        SceneLoc.register(9, 0, name, displayName, name, text, channelName, -1, category, 16300142);
                    }
                }
                handle.opcode = null;
                return true;
            }
            // Projectile from a start point to a point offset by two signed bytes.
            if (ServerOpcode.PROJECTILE == handle.opcode) {
                int targetIndex = buffer.readUnsignedShortB((byte) 1);
                int startHeight = buffer.readUnsignedShortA(1491085484);
                int startY = buffer.readUnsignedShort(1780791789);
                int angle = buffer.readUnsignedByteB((byte) 1);
                int speed = buffer.readShort(892091842);
                int graphicId = buffer.readUnsignedShortC(-2132040427);
                int sourceIndex = buffer.readUnsignedByteA((byte) -116);
                if (255 == sourceIndex) {
                    sourceIndex = -1;
                }
                int flags = buffer.readUnsignedByteB((byte) 1);
                byte offsetY = buffer.readByteB(1627779105);
                int endHeight = buffer.readUnsignedByteA((byte) -118) * 4;
                byte offsetX = buffer.readByte((short) 256);
                int slope = buffer.readUnsignedShortC(-2132040427);
                int delay = buffer.readShortB(1497705742);
                int startX = buffer.readUnsignedShort(1780791789);
                // Bit 0 of flags sets rotation. Bit 1 marks a slot, taken from the bits above it,
                // and makes the angle a signed byte; without it the angle is multiplied by 4.
                boolean rotate = 0 != (flags & 1);
                int hasSlot = (flags & 2) != 0 ? 1 : 0;
                int slot = hasSlot != 0 ? flags >> 2 : -1;
                int arc;
                if (hasSlot != 0) {
                    arc = (byte) angle;
                } else {
                    arc = angle * 4;
                }
                // The bounds use twice the world size and the positions are multiplied by 256,
                // half of the 512 fine units per tile, so these coordinates count in half tiles.
                LocationInfo base = client.world.getBase(1653608592);
                int fromX = startX - -609832502 * base.baseX;
                int fromY = startY - base.baseY * -975786702;
                int toX = offsetX + fromX;
                int toY = offsetY + fromY;
                // Anything outside the area, or a graphic id of 65535, spawns nothing. The end
                // height is multiplied by 4 when read and again when passed, so 10 becomes 160.
                if (fromX >= 0 && fromY >= 0 && fromX < client.world.getWidth(391196711) * 2 && fromY < client.world.getWidth(1928813099) * 2 && toX >= 0
                        && toY >= 0 && toX < client.world.getHeight(2140856521) * 2 && toY < client.world.getHeight(2113791569) * 2
                        && graphicId != 65535) {
                    Buffer.spawnProjectile(graphicId, delay, speed, slot, arc << 2, endHeight << 2, 256 * fromX, fromY * 256, toX * 256, toY * 256, startHeight, targetIndex, sourceIndex,
                            slope << 2, rotate, 0, 1763136936);
                }
                handle.opcode = null;
                return true;
            }
            // createEffect kind 7 with a 32-bit id built from two shorts, the high part shifted
            // left by 16.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_MODEL_ALT) {
                int extra = buffer.readUnsignedShort(1780791789);
                int lowPart = buffer.readUnsignedShortC(-2132040427);
                int highPart = buffer.readUnsignedShortC(-2132040427);
                int componentId = buffer.readIntB((byte) 1);
                ValueCounter.prepareComponentUpdate(-289499262);
                ModelDef.createEffect(componentId, 7, highPart << 16 | lowPart, extra, -1339237166);
                handle.opcode = null;
                return true;
            }
            // Large varp: an int value passed to the same setter as VARP_SMALL.
            if (handle.opcode == ServerOpcode.VARP_LARGE) {
                int value = buffer.readIntC((byte) 12);
                int varpId = buffer.readUnsignedShortC(-2132040427);
                PacketSink.shared.tracker.setIntPair((ObjectKey) BitmapFont.defaultStyle.get(varpId, -974533958), value, -207610638);
                handle.opcode = null;
                return true;
            }
            // A signed short becomes the camera angle offset.
            if (ServerOpcode.CAMERA_ANGLE_OFFSET == handle.opcode) {
                client.cameraAngleOffset = buffer.readShortA(-889857679) * 127813329;
                handle.opcode = null;
                return true;
            }
            // URL with an optional fallback. The payload after the flag byte holds the URL and,
            // when the flag is 1, a fallback that defaults to the URL when empty.
            if (handle.opcode == ServerOpcode.OPEN_URL) {
                if (client.fullscreen && null != AbstractClientWindow.frame) {
                    PlayerSync.resetConnection(Display.uiState.windowMode.getValue((byte) 54), -1, -1, false, (byte) -127);
                }
                byte[] payload = new byte[handle.packetSize * 1056870187 - 1];
                int hasFallback = buffer.readUnsignedByte((short) 6851) == 1 ? 1 : 0;
                buffer.readBytes(payload, 0, handle.packetSize * 1056870187 - 1, (byte) 41);
                ByteReader reader = new ByteReader(payload);
                String url = reader.readString((byte) -69);
                if (hasFallback != 0) {
                    String fallbackUrl = reader.readString((byte) -48);
                    if (fallbackUrl.length() == 0) {
                        fallbackUrl = url;
                    }
                    // The browser route is skipped when the applet is unsigned or the OS name
                    // starts with "mac"; the fallback is opened when it is skipped or returns
                    // false.
                    if (!client.signedApplet || client.osName.startsWith("mac") || !BrowserControl.open(url, 1, BrowserContext.instance.get((byte) -75), (byte) 7)) {
                        UrlOpener.open(fallbackUrl, true, client.urlTarget, -220089359);
                    }
                } else {
                    UrlOpener.open(url, true, client.urlTarget, -1940162080);
                }
                handle.opcode = null;
                return true;
            }
            // Adds, updates or removes one clan list member; a rank of -128 means removal.
            if (handle.opcode == ServerOpcode.CLAN_LIST_UPDATE) {
                String name = buffer.readString((byte) 21);
                String displayName;
                if ((buffer.readUnsignedByte((short) -24746) == 1 ? 1 : 0) != 0) {
                    displayName = buffer.readString((byte) 87);
                } else {
                    displayName = name;
                }
                int world = buffer.readUnsignedShort(1780791789);
                byte rank = buffer.readByte((short) 256);
                int removed = 0;
                if (-128 == rank) {
                    removed = 1;
                }
                if (removed == 0) {
                    String worldName = buffer.readString((byte) 23);
                    ClanListEntry entry = new ClanListEntry();
                    entry.name = name;
                    entry.displayName = displayName;
                    entry.sortKey = PlayerTask.sanitizeName(entry.displayName, client.nameFormat, (short) 3817);
                    entry.world = world * -647931059;
                    entry.rank = rank;
                    entry.worldName = worldName;
                    int index;
                    // Searches from the end for the insertion point by sortKey. An equal key
                    // updates that member in place; otherwise the entry goes after the first
                    // smaller key, or at index 0 when none is smaller. Example: keys b, d, f and
                    // new c insert at index 1.
                    for (index = -895814337 * BaseActor.timeoutValue - 1; index >= 0; index--) {
                        int comparison = client.playerListData[index].sortKey.compareTo(entry.sortKey);
                        if (0 == comparison) {
                            client.playerListData[index].world = world * -647931059;
                            client.playerListData[index].rank = rank;
                            client.playerListData[index].worldName = worldName;
                            if (displayName.equals(GameHolder.manager.name)) {
                                client.clanLocalRank = rank;
                            }
                            client.clanListUpdateCycle = client.cycle * 135250195;
                            handle.opcode = null;
                            return true;
                        }
                        if (comparison < 0) {
                            break;
                        }
                    }
                    // A full array drops the new member.
                    if (null != client.playerListData && BaseActor.timeoutValue * -895814337 >= client.playerListData.length) {
                        handle.opcode = null;
                        return true;
                    }
                    for (int i = -895814337 * BaseActor.timeoutValue - 1; i > index; i--) {
                        client.playerListData[i + 1] = client.playerListData[i];
                    }
                    // An empty list gets a fresh array of 100 before the insert.
                    if (0 == BaseActor.timeoutValue * -895814337) {
                        client.playerListData = new ClanListEntry[100];
                    }
                    client.playerListData[1 + index] = entry;
                    BaseActor.timeoutValue -= 1833076033;
                    if (displayName.equals(GameHolder.manager.name)) {
                        client.clanLocalRank = rank;
                    }
                } else {
                    // Removing from an empty list returns early without stamping the update cycle.
                    if (0 == BaseActor.timeoutValue * -895814337) {
                        handle.opcode = null;
                        return true;
                    }
                    int unusedCounter = 0;
                    int index;
                    // Finds the first member with the same display name and world, shifts the rest
                    // down one place and clears the last slot; no match leaves the list unchanged.
                    for (index = 0; index < BaseActor.timeoutValue * -895814337 && (!client.playerListData[index].displayName.equals(displayName) || world != 906450309 * client.playerListData[index].world); index++) {}
                    if (index < BaseActor.timeoutValue * -895814337) {
                        for (; index < BaseActor.timeoutValue * -895814337 - 1; index++) {
                            client.playerListData[index] = client.playerListData[index + 1];
                        }
                        BaseActor.timeoutValue -= -1833076033;
                        client.playerListData[BaseActor.timeoutValue * -895814337] = null;
                    }
                }
                client.clanListUpdateCycle = 135250195 * client.cycle;
                handle.opcode = null;
                return true;
            }
            // One int mask per child in fromChild..toChild-1. Children past the section's slot
            // array, or empty slots, are skipped, and an unloaded section leaves the masks unread.
            if (ServerOpcode.COMPONENT_EVENT_MASKS == handle.opcode) {
                int interfaceId = buffer.readUnsignedShort(1780791789);
                int fromChild = buffer.readUnsignedShort(1780791789);
                int toChild = buffer.readUnsignedShort(1780791789);
                ValueCounter.prepareComponentUpdate(1902969596);
                if (null != ColorTable.sections[interfaceId]) {
                    for (int child = fromChild; child < toChild; child++) {
                        int mask = buffer.readIntAlt(1456339900);
                        if (child < ColorTable.sections[interfaceId].slots.length && ColorTable.sections[interfaceId].slots[child] != null) {
                            ColorTable.sections[interfaceId].slots[child].contentId = 2130418141 * mask;
                        }
                    }
                }
                handle.opcode = null;
                return true;
            }
            // Zone sub-packet handled by processMapOpcode.
            if (handle.opcode == ServerOpcode.ZONE_TEXT) {
                ScriptHelper.processMapOpcode(ModeType2.UNKNOWN, -59908711);
                handle.opcode = null;
                return true;
            }
            // Clan filter mode by byte key, falling back to ClanFilterMode.DEFAULT when the key is
            // unknown.
            if (handle.opcode == ServerOpcode.CHAT_FILTER_CLAN) {
                int modeId = buffer.readUnsignedByte((short) -29275);
                ClanFilterMode mode = (ClanFilterMode) Lookup.findByKey(ClanFilterModeList.values(-29254531), modeId, -1266345893);
                if (null == mode) {
                    mode = ClanFilterMode.DEFAULT;
                }
                ClanFilters.apply(mode, (byte) -89);
                handle.opcode = null;
                return true;
            }
            // Queues the graphic update, then copies scale, pitch, translation and light values
            // from the graphic's definition onto the component.
            if (ServerOpcode.SET_COMPONENT_GRAPHIC == handle.opcode) {
                int value = buffer.readIntB((byte) -19);
                int componentId = buffer.readIntC((byte) 12);
                int graphicId = buffer.readUnsignedShortC(-2132040427);
                if (graphicId == 65535) {
                    graphicId = -1;
                }
                ValueCounter.prepareComponentUpdate(863038744);
                SwitchLevelState.queueUpdate(componentId, graphicId, value, -1968431189);
                ObjectDefinition2 definition = (ObjectDefinition2) BoostableStat.definitionCache.get(graphicId, -303721734);
                ModeSlotE.createSpriteDef(componentId, definition.widthScale * -280331137, definition.pitch * -833342129, 515684437 * definition.heightScale, -1794238100);
                ShapeGroup.setWidgetBounds(componentId, 561668583 * definition.translateX, definition.translateZ * -1438197653, 819334245 * definition.lightScale, 1494512729);
                handle.opcode = null;
                return true;
            }
            // Replaces the audio source in one slot: any current source first sends its routes to
            // the scene and is cleared, and a new PathRoute is read only when the signed smart id
            // is not -1.
            if (ServerOpcode.AUDIO_SOURCE == handle.opcode) {
                int slot = buffer.readUnsignedByte((short) -11307);
                int sourceId = buffer.readSmartSigned((byte) -62);
                if (client.audioSources[slot] != null) {
                    client.audioSources[slot].sendRoutes(client.world.getScene((byte) -78), -1435563943);
                    client.audioSources[slot] = null;
                }
                if (sourceId != -1) {
                    client.audioSources[slot] = new PathRoute(client.toolkit, buffer, sourceId);
                }
                handle.opcode = null;
                return true;
            }
            // Friend list entries until the payload is used up; entries on a world (world > 0)
            // carry world name, platform and version.
            if (handle.opcode == ServerOpcode.FRIEND_LIST) {
                while (1035703165 * buffer.position < handle.packetSize * 1056870187) {
                    int renamed = buffer.readUnsignedByte((short) -3682) == 1 ? 1 : 0;
                    String name = buffer.readString((byte) -53);
                    String previousName = buffer.readString((byte) 5);
                    int world = buffer.readUnsignedShort(1780791789);
                    int rank = buffer.readUnsignedByte((short) 3571);
                    int flags = buffer.readUnsignedByte((short) -27185);
                    boolean referrer = (flags & 2) != 0;
                    boolean referred = (flags & 1) != 0;
                    String worldName = "";
                    int platform = -1;
                    int gameVersion = 0;
                    if (world > 0) {
                        worldName = buffer.readString((byte) 9);
                        platform = buffer.readUnsignedByte((short) 2170);
                        gameVersion = buffer.readInt(380382621);
                    }
                    String note = buffer.readString((byte) 91);
                    for (int i = 0; i < client.friendCount * 1066744367; i++) {
                        FriendEntry friend = client.friends[i];
                        if (renamed == 0) {
                            if (name.equals(friend.name)) {
                                // When a known friend's world changes, a queued notification of
                                // the opposite kind for that name is removed instead of adding
                                // one: a style-0 notification when the new world is non-zero, a
                                // non-zero style one when it is 0. Without such a match a new
                                // TimestampedLabel is queued.
                                if (friend.world * -1732930163 != world) {
                                    int addNotification = 1;
                                    for (TimestampedLabel notification = (TimestampedLabel) client.friendNotifications.first(1048069175); notification != null; notification = (TimestampedLabel) client.friendNotifications.next((byte) -32)) {
                                        if (notification.label.equals(name)) {
                                            if (world != 0 && notification.style == 0) {
                                                notification.remove((byte) 84);
                                                addNotification = 0;
                                            } else if (0 == world && 0 != notification.style) {
                                                notification.remove((byte) 75);
                                                addNotification = 0;
                                            }
                                        }
                                    }
                                    if (addNotification != 0) {
                                        client.friendNotifications.add(new TimestampedLabel(name, world), 1837651205);
                                    }
                                    friend.world = world * 1411036485;
                                }
                                friend.previousName = previousName;
                                friend.worldName = worldName;
                                friend.rank = -1307530265 * rank;
                                friend.platform = platform * 469132317;
                                friend.isReferrer = referrer;
                                friend.isReferred = referred;
                                friend.note = note;
                                friend.gameVersion = gameVersion * -996663093;
                                name = null;
                                break;
                            }
                        } else if (previousName.equals(friend.name)) {
                            friend.name = name;
                            friend.previousName = previousName;
                            name = null;
                            break;
                        }
                    }
                    // An unmatched friend is appended while fewer than 400 are held; past that it
                    // is dropped.
                    if (name != null && client.friendCount * 1066744367 < 400) {
                        FriendEntry friend = new FriendEntry();
                        client.friends[1066744367 * client.friendCount] = friend;
                        friend.name = name;
                        friend.previousName = previousName;
                        friend.world = 1411036485 * world;
                        friend.worldName = worldName;
                        friend.rank = rank * -1307530265;
                        friend.platform = platform * 469132317;
                        friend.isReferrer = referrer;
                        friend.isReferred = referred;
                        friend.note = note;
                        friend.gameVersion = gameVersion * -996663093;
                        client.friendCount -= 739226417;
                    }
                }
                client.listState = -1614185526;
                client.friendListUpdateCycle = 2078273831 * client.cycle;
                int unusedCounter = 0;
                // Bubble sort with early exit. A pair swaps when the following friend is on the
                // current world and the current one is not, else when only the current one has
                // world 0, else when only the following one is a referrer, else when only it is
                // referred.
                int remaining = client.friendCount * 1066744367;
                while (remaining > 0) {
                    int sorted = 1;
                    remaining--;
                    for (int i = 0; i < remaining; i++) {
                        int swap = 0;
                        FriendEntry current = client.friends[i];
                        FriendEntry following = client.friends[1 + i];
                        if (ConfigHolder.currentEntry.worldIndex * 623455701 != -1732930163 * current.world && 623455701 * ConfigHolder.currentEntry.worldIndex == following.world * -1732930163) {
                            swap = 1;
                        }
                        if (swap == 0 && current.world * -1732930163 == 0 && -1732930163 * following.world != 0) {
                            swap = 1;
                        }
                        if (swap == 0 && !current.isReferrer && following.isReferrer) {
                            swap = 1;
                        }
                        if (swap == 0 && !current.isReferred && following.isReferred) {
                            swap = 1;
                        }
                        if (swap != 0) {
                            FriendEntry temp = client.friends[i];
                            client.friends[i] = client.friends[1 + i];
                            client.friends[1 + i] = temp;
                            sorted = 0;
                        }
                    }
                    if (sorted != 0) {
                        break;
                    }
                }
                handle.opcode = null;
                return true;
            }
            // An empty payload clears Registry.stateHolder; any other payload replaces it with a
            // TextRenderer decoded from the buffer.
            if (handle.opcode == ServerOpcode.FRIENDS_CHAT_FULL) {
                client.friendsChatUpdateCycle = client.cycle * 820508391;
                if (0 == 1056870187 * handle.packetSize) {
                    Registry.stateHolder = null;
                } else {
                    Registry.stateHolder = new TextRenderer(0L, buffer, true, client.definitions);
                }
                handle.opcode = null;
                return true;
            }
            // Volume then voice id, where 65535 becomes -1.
            if (handle.opcode == ServerOpcode.PLAY_VOICE) {
                int volume = buffer.readUnsignedByteC(-1635396012);
                int voiceId = buffer.readUnsignedShortB((byte) 1);
                if (voiceId == 65535) {
                    voiceId = -1;
                }
                StackOpcodes.fallbackProvider.tick(voiceId, volume, (byte) 0);
                handle.opcode = null;
                return true;
            }
            // Both rotations and the speed go to setSlot20D after the component id.
            if (ServerOpcode.SET_COMPONENT_MODEL_ROTATION == handle.opcode) {
                int rotationX = buffer.readUnsignedShortB((byte) 1);
                int componentId = buffer.readInt(492063194);
                int rotationY = buffer.readUnsignedShortC(-2132040427);
                int speed = buffer.readUnsignedByteA((byte) -126);
                ValueCounter.prepareComponentUpdate(258184396);
                Packet.setSlot20D(componentId, speed, rotationX, rotationY);
                handle.opcode = null;
                return true;
            }
            // Handled by ZoneUpdates.process rather than processMapOpcode.
            if (ServerOpcode.ZONE_LOC_ADD_CHANGE == handle.opcode) {
                ZoneUpdates.process(ZoneUpdateTypes.LOC_ADD_CHANGE, -203987893);
                handle.opcode = null;
                return true;
            }
            // One byte sets GameOverlay.mode.
            if (ServerOpcode.URL_PROMPT_STATE == handle.opcode) {
                GameOverlay.mode = buffer.readUnsignedByte((short) -20300) * -1207013981;
                handle.opcode = null;
                return true;
            }
            // Same copy-then-rebuild path as REBUILD_NORMAL under a different key; returns false.
            if (ServerOpcode.REBUILD_DYNAMIC == handle.opcode) {
                PacketBuffer copy = new PacketBuffer(1056870187 * handle.packetSize);
                System.arraycopy(handle.inBuffer.data, 1035703165 * handle.inBuffer.position, copy.data, 0, 1056870187 * handle.packetSize);
                LoadingScreen.show(1994529497);
                if (Display.uiState.widgets.getStateValue(1085126791) == 1) {
                    LocationCache.sharedWorker.enqueue(new PendingRequest(Display.KEY_I, copy), 1302891519);
                } else {
                    client.world.rebuild(new PendingRequest(Display.KEY_I, copy), -1189870329);
                }
                handle.opcode = null;
                return false;
            }
            // Zoom is read before the component id.
            if (handle.opcode == ServerOpcode.SET_COMPONENT_ZOOM) {
                int zoom = buffer.readIntA((byte) 0);
                int componentId = buffer.readIntB((byte) -128);
                ValueCounter.prepareComponentUpdate(905878021);
                Stream.configureSlot(componentId, zoom, (byte) -29);
                handle.opcode = null;
                return true;
            }
            // The byte after the flag begins the data: packetSize - 1 bytes go to loadSceneData.
            if (ServerOpcode.QUICK_CHAT_DATA == handle.opcode) {
                boolean flag = buffer.readUnsignedByte((short) -6800) == 1;
                byte[] data = new byte[handle.packetSize * 1056870187 - 1];
                buffer.getBytesInto(data, 0, 1056870187 * handle.packetSize - 1, (byte) 3);
                Context2.loadSceneData(flag, data, (byte) -74);
                handle.opcode = null;
                return true;
            }
            // An opcode with no branch is reported with its id, the two earlier ids and the size,
            // and the session is disconnected. handle.opcode is not cleared here.
            ExceptionWrapper.reportError((null != handle.opcode ? handle.opcode.id * -834986323 : -1) + TextTags.separatorComma + (null != handle.secondLastOpcode ? handle.secondLastOpcode.id * -834986323 : -1)
                    + TextTags.separatorComma + (null != handle.thirdLastOpcode ? -834986323 * handle.thirdLastOpcode.id : -1) + " " + handle.packetSize * 1056870187,
                    new RuntimeException(), 755563653);
            Session.disconnect(false, 1768750187);
            return true;
        } catch (RuntimeException ex) {
            // Any RuntimeException from the handlers is wrapped with a fixed tag and rethrown,
            // leaving handle.opcode as it was.
            throw ExceptionWrapper.wrap(ex, "wd.jb(" + ')');
        }
    }

    /**
     * Puts the text on the system clipboard (the server's SET_CLIPBOARD packet); nothing happens while the
     * clipboard is not available (Rotation2.clipboard null), as in the console's copy key.
     */
    static void setClipboard(String text, int dummy) {
        if (null != Rotation2.clipboard) {
            Rotation2.clipboard.setContents(new java.awt.datatransfer.StringSelection(text), null);
        }
    }

    static void evaluateCondition(ScriptFrame frame, byte dummy) {
        try {
            // Script operation: the value below the top names a ConfigDefinition in
            // TextRenderer.sharedCache and the top value is its argument. The lower slot is
            // overwritten with 1 or 0 from isVarpInRange against PacketSink.shared, then the stack
            // shrinks by the step pushConstant grows it by, leaving just the result.
            frame.intStack[frame.intStackSize * -524809437 - 2] = ((ConfigDefinition) TextRenderer.sharedCache.get(frame.intStack[-524809437 * frame.intStackSize - 2], 163170649))
                    .isVarpInRange(PacketSink.shared, frame.intStack[frame.intStackSize * -524809437 - 1], 1009556889) ? 1 : 0;
            frame.intStackSize -= 1542421643;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wd.r(" + ')');
        }
    }

    /**
     * Script operation: takes the top four int stack values as x, y and z of a point and a
     * duration in thousandths (1500 becomes 1.5F), and moves Camera.instance to that point over
     * that time.
     */
    static final void setCameraTarget(ScriptFrame frame, int dummy) throws ScriptException {
        try {
            frame.intStackSize -= 1874719276;
            float frontX = frame.intStack[-524809437 * frame.intStackSize];
            float frontY = frame.intStack[1 + -524809437 * frame.intStackSize];
            float frontZ = frame.intStack[frame.intStackSize * -524809437 + 2];
            float duration = frame.intStack[3 + -524809437 * frame.intStackSize] / 1000.0F;
            Camera.instance.moveTo(Handler.obtain(frontX, frontY, frontZ), duration, -1110071635);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wd.amt(" + ')');
        }
    }

    /**
     * Returns a flat disc model fitted to modelResource's x and z bounds, or null when
     * modelResource is null. The base disc is built once per colour, alpha and size key and cached
     * in ModelCache.cache; each call returns a transformed copy.
     */
    public static FrameSequence buildShadedModel(BaseRenderer renderer, int plane, int rotationY, int rotationX, int offsetY, int size, FrameSequence modelResource,
            int innerColour, int outerColour, int innerAlpha, int outerAlpha, Animator modifier, int dummy) {
        try {
            if (null == modelResource) {
                return null;
            }
            // Base flags are 2055; a modifier adds its own flags, with bit 0x200 cleared from the
            // combination.
            int flags = 2055;
            if (modifier != null) {
                flags = (flags | modifier.getFlags((byte) -76)) & ~0x200;
            }

            // Cache key: size in the low bits, innerAlpha from bit 16, outerAlpha from bit 24,
            // innerColour from bit 32 and outerColour from bit 48.
            long key = ((long) outerColour << 48) + (((long) innerColour << 32) + (size + (innerAlpha << 16) + (outerAlpha << 24)));
            FrameSequence pivot;
            // The cache is locked only for the get and the put; the model is built outside the
            // lock, so concurrent callers may each build one.
            synchronized (ModelCache.cache) {
                pivot = (FrameSequence) ModelCache.cache.get(key);
            }

            // Rebuilds when nothing is cached or the cached flags do not match; in the latter case
            // the flags are merged with the cached model's first.
            if (pivot == null || renderer.compareFlags(pivot.getFlags(), flags) != 0) {
                if (pivot != null) {
                    flags = renderer.mergeFlags(flags, pivot.getFlags());
                }

                // Segments per ring grow with size: size 0 gives 6, size 2 gives 12.
                int segments = size * 3 + 6;
                int rings = 3;
                int[] radii = {64, 96, 128};
                // 1 + 3*segments vertices (the centre plus three rings) and 5*segments faces: a
                // triangle fan in ring 0 and two triangles per segment in each of the other two
                // rings. Size 0 gives 19 vertices and 30 faces.
                Model model = new Model(1 + segments * rings, 2 * (segments * rings) - segments, 0);
                int pivotVertex = model.addVertex(0, 0, 0);
                int[][] radialVertices = new int[rings][segments];
                for (int ring = 0; ring < rings; ring++) {
                    int radiusX = radii[ring];
                    int radiusZ = radii[ring];
                    for (int segment = 0; segment < segments; segment++) {
                        // The angle index runs from 0 to just under 1 << 14 across the segments,
                        // for example 2730 for segment 1 of 6. The table value times the radius is
                        // shifted back down by 14.
                        int angle = (segment << 14) / segments;
                        int x = AngleTable.sinTable[angle] * radiusX >> 14;
                        int z = radiusZ * AngleTable.cosTable[angle] >> 14;
                        radialVertices[ring][segment] = model.addVertex(x, 0, z);
                    }
                }

                for (int ring = 0; ring < rings; ring++) {
                    // Blend weights per ring: outer 42, 128 and 213 against inner 214, 128 and 43,
                    // so colour and alpha move from the inner values toward the outer ones ring by
                    // ring.
                    int outerWeight = (128 + ring * 256) / rings;
                    int innerWeight = 256 - outerWeight;
                    // Alpha is blended the same way; outer 255 and inner 0 give 127 on ring 1.
                    byte alpha = (byte) (outerWeight * outerAlpha + innerWeight * innerAlpha >> 8);
                    // The colour's three bit fields (bits 10-15, 7-9 and 0-6) are weighted
                    // separately, masked at 8 bits up, and shifted back, so no field carries into
                    // another.
                    short colour = (short) ((outerWeight * (outerColour & 0x380) + innerWeight * (innerColour & 0x380) & 0x38000)
                            + ((innerColour & 0xfc00) * innerWeight + (outerColour & 0xfc00) * outerWeight & 0xfc0000)
                            + ((outerColour & 0x7f) * outerWeight + innerWeight * (innerColour & 0x7f) & 0x7f00) >> 8);
                    for (int segment = 0; segment < segments; segment++) {
                        // Ring 0 fans from the centre vertex; the outer rings join to the ring
                        // inside them with two triangles per segment, and % segments closes each
                        // ring back to segment 0.
                        if (0 == ring) {
                            model.addFace(pivotVertex, radialVertices[0][(1 + segment) % segments], radialVertices[0][segment], (byte) 1, (byte) -1, colour, alpha, (short) -1);
                        } else {
                            model.addFace(radialVertices[ring - 1][segment], radialVertices[ring - 1][(segment + 1) % segments], radialVertices[ring][(segment + 1) % segments], (byte) 1,
                                    (byte) -1, colour, alpha, (short) -1);
                            model.addFace(radialVertices[ring - 1][segment], radialVertices[ring][(1 + segment) % segments], radialVertices[ring][segment], (byte) 1, (byte) -1, colour,
                                    alpha, (short) -1);
                        }
                    }
                }

                // Built at the current ModelCache tick with fixed 64 and 768 arguments, then
                // stored under the key.
                pivot = renderer.createModel(model, flags, ModelCache.tick * 491987757, 64, 768);
                synchronized (ModelCache.cache) {
                    ModelCache.cache.put(pivot, key);
                }
            }

            // The target's x and z bounds set the copy's scale and centre.
            int minX = modelResource.getMinX();
            int maxX = modelResource.getMaxX();
            int minZ = modelResource.getMinZ();
            int maxZ = modelResource.getMaxZ();
            FrameSequence result;
            if (null != modifier) {
                result = pivot.copy((byte) 3, flags, true);
                // Scaled to half the target's x and z extents with 128 on y, then moved to the
                // centre of the bounds.
                result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
                result.translate(minX + maxX >> 1, 0, minZ + maxZ >> 1);
                // With a modifier, the scaled and centred copy also goes to drawShadow.
                modifier.drawShadow(result, 655040086);
            } else {
                result = pivot.copy((byte) 3, flags, true);
                result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
                result.translate(minX + maxX >> 1, 0, maxZ + minZ >> 1);
            }

            // Y rotation, then X rotation, then the vertical offset; each step runs only when its
            // value is non-zero.
            if (0 != rotationY) {
                result.rotateY(rotationY);
            }

            if (rotationX != 0) {
                result.rotateX(rotationX);
            }

            if (0 != offsetY) {
                result.translate(0, offsetY, 0);
            }

            return result;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wd.z(" + ')');
        }
    }
}
