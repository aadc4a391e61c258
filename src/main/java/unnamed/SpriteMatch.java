/*
 * Holds a statically loaded table of Descriptor records addressed by a global index range, plus a
 * list of named BitMask entries. Four table decoders each check a version byte, optionally read
 * record tables through BufferedFile.readTables, and then read settings. readRecords fills the
 * static arrays and sets loaded last, and getRecord answers lookups only after that.
 * applyRecordWeights then writes a state value into records that already exist. The rest of the
 * file is static script handlers, a node-relation test, cache clearing and an ARGB blend.
 */
package unnamed;

public class SpriteMatch {

	/** The int read after the world list records, stored * 1461103997 (read back with its inverse). */
	static int seedValue;

    static final int FLAG_ONE = 1;

    static BitMask[] tableEntries;

    static final int FLAG_NONE = -1;

    /**
     * Stays false until a readRecords pass completes, and getRecord returns null while it is
     * false.
     */
    static boolean loaded = false;

    /**
     * Indexed by global record index minus the base instance count. Slots that the stream never
     * lists stay null.
     */
    static Descriptor[] recordEntries;

    /**
     * Highest global record index, stored multiplied, so 1811835281 × maxIndex gives the plain
     * value.
     */
    public static int maxIndex;

    static final int FLAG_TWO = 2;

    public static int loadCount;

    /**
     * Returns false unless the first byte is 2, and in that case reads only that byte and changes
     * no state. A second byte of exactly 1 means record tables follow, while any other value skips
     * them. Settings are read in either case.
     */
    public static boolean decodeCacheTable(byte[] data) {
        ByteReader r = new ByteReader(data);
        int ver = r.getUnsignedByte((short) -30341);
        if (ver != 2) {
            return false;
        }
        boolean hasRecords = r.getUnsignedByte((short) -2736) == 1;
        if (hasRecords) {
            BufferedFile.readTables(r, -898094727);
        }
        SettingBase.readSettings(r, (byte) -118);
        return true;
    }

    /**
     * Worked example: with base 100 and max 120 the array has 21 slots, and getRecord(105) returns
     * slot 5. Indexes 99 or 121 return null. So does any index asked before loading, or one whose
     * slot the stream never filled.
     */
    public static Descriptor getRecord(int idx) {
        if (loaded && idx >= 1842227637 * Settings.instanceCount && idx <= maxIndex * 1811835281) {
            return recordEntries[idx - 1842227637 * Settings.instanceCount];
        }
        return null;
    }

    /**
     * Same format and steps as decodeCacheTable.
     */
    public static boolean decodeSpriteTable(byte[] data) {
        ByteReader r = new ByteReader(data);
        int ver = r.getUnsignedByte((short) -851);
        if (ver != 2) {
            return false;
        }
        boolean hasRecords = r.getUnsignedByte((short) -22111) == 1;
        if (hasRecords) {
            BufferedFile.readTables(r, 1429778110);
        }
        SettingBase.readSettings(r, (byte) 15);
        return true;
    }

    /**
     * Same format and steps as decodeCacheTable.
     */
    public static boolean decodeIndexTable(byte[] data) {
        ByteReader r = new ByteReader(data);
        int ver = r.getUnsignedByte((short) -31141);
        if (ver != 2) {
            return false;
        }
        boolean hasRecords = r.getUnsignedByte((short) -3216) == 1;
        if (hasRecords) {
            BufferedFile.readTables(r, -456349927);
        }
        SettingBase.readSettings(r, (byte) -25);
        return true;
    }

    /**
     * Same format and steps as decodeCacheTable.
     */
    public static boolean decodeModelTable(byte[] data) {
        ByteReader r = new ByteReader(data);
        int ver = r.getUnsignedByte((short) -9869);
        if (ver != 2) {
            return false;
        }
        boolean hasRecords = r.getUnsignedByte((short) -1463) == 1;
        if (hasRecords) {
            BufferedFile.readTables(r, -469288845);
        }
        SettingBase.readSettings(r, (byte) -14);
        return true;
    }

    /**
     * Always throws Error, which the RuntimeException handler does not catch, so no instance is
     * ever made and the class is used only through its static members.
     */
    SpriteMatch() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vm.<init>(" + ')');
        }
    }

    /**
     * Reads, in order, a count and that many sequence-and-name pairs into tableEntries, then the
     * base instance count, maxIndex and the record count. Each record follows as a stream index, a
     * type byte and a 4-byte flags int. Then come a cachedId, a cachedName only when cachedId is
     * nonzero, a title and a category. The seed int comes last. The array has max minus base plus
     * 1 slots, so a stream index outside that range throws uncaught.
     */
    static void readRecords(ByteReader r) {
        int count = r.getSmartSigned5(-1343788640);
        SpriteMatch.tableEntries = new BitMask[count];
        for (int i = 0; i < count; ++i) {
            SpriteMatch.tableEntries[i] = new BitMask();
            SpriteMatch.tableEntries[i].sequence = r.getSmartSigned5(-1343788640) * -2078060167;
            SpriteMatch.tableEntries[i].name = r.getCString(-303994139);
        }
        Settings.instanceCount = r.getSmartSigned5(-1343788640) * -1847444323;
        SpriteMatch.maxIndex = r.getSmartSigned5(-1343788640) * -1626245263;
        Header.counter = r.getSmartSigned5(-1343788640) * 130117391;
        SpriteMatch.recordEntries = new Descriptor[SpriteMatch.maxIndex * 1811835281 - Settings.instanceCount * 1842227637 + 1];
        for (int i = 0; i < -626941969 * Header.counter; ++i) {
            int idx = r.getSmartSigned5(-1343788640);
            SpriteMatch.recordEntries[idx] = new Descriptor();
            SpriteMatch.recordEntries[idx].typeCode = r.getUnsignedByte((short) -18100) * -552675759;
            SpriteMatch.recordEntries[idx].flags = r.getIntBigEndian(775210132) * -1599045481;
            SpriteMatch.recordEntries[idx].cachedId = r.getSmartSigned5(-1343788640) * 1661461651;
            if (0 != SpriteMatch.recordEntries[idx].cachedId * -475473509) {
                SpriteMatch.recordEntries[idx].cachedName = r.getCString(-1409107100);
            }
            // The stored sequence is the global index, the stream index plus the base, which
            // matches getRecord subtracting the base.
            SpriteMatch.recordEntries[idx].sequence = -347188285 * (idx + Settings.instanceCount * 1842227637);
            SpriteMatch.recordEntries[idx].title = r.getCString(-2027753565);
            SpriteMatch.recordEntries[idx].category = r.getCString(-2096775831);
        }
        SpriteMatch.seedValue = r.getIntBigEndian(965798997) * 1461103997;
        // Set last, after every array and count is in place.
        SpriteMatch.loaded = true;
    }

    /**
     * Reads exactly the same layout as readRecords, so both must change together if the format
     * changes.
     */
    static void readRecordsLegacy(ByteReader r) {
        int count = r.getSmartSigned5(-1343788640);
        SpriteMatch.tableEntries = new BitMask[count];
        for (int i = 0; i < count; ++i) {
            SpriteMatch.tableEntries[i] = new BitMask();
            SpriteMatch.tableEntries[i].sequence = r.getSmartSigned5(-1343788640) * -2078060167;
            SpriteMatch.tableEntries[i].name = r.getCString(-1029628030);
        }
        Settings.instanceCount = r.getSmartSigned5(-1343788640) * -1847444323;
        SpriteMatch.maxIndex = r.getSmartSigned5(-1343788640) * -1626245263;
        Header.counter = r.getSmartSigned5(-1343788640) * 130117391;
        SpriteMatch.recordEntries = new Descriptor[SpriteMatch.maxIndex * 1811835281 - Settings.instanceCount * 1842227637 + 1];
        for (int i = 0; i < -626941969 * Header.counter; ++i) {
            int idx = r.getSmartSigned5(-1343788640);
            SpriteMatch.recordEntries[idx] = new Descriptor();
            SpriteMatch.recordEntries[idx].typeCode = r.getUnsignedByte((short) -22303) * -552675759;
            SpriteMatch.recordEntries[idx].flags = r.getIntBigEndian(1228543499) * -1599045481;
            SpriteMatch.recordEntries[idx].cachedId = r.getSmartSigned5(-1343788640) * 1661461651;
            if (0 != SpriteMatch.recordEntries[idx].cachedId * -475473509) {
                SpriteMatch.recordEntries[idx].cachedName = r.getCString(-1866575705);
            }
            SpriteMatch.recordEntries[idx].sequence = -347188285 * (idx + Settings.instanceCount * 1842227637);
            SpriteMatch.recordEntries[idx].title = r.getCString(-888180241);
            SpriteMatch.recordEntries[idx].category = r.getCString(-410384691);
        }
        SpriteMatch.seedValue = r.getIntBigEndian(701568962) * 1461103997;
        SpriteMatch.loaded = true;
    }

    /**
     * Reads one pair of index and unsigned short per record, using the count set by readRecords,
     * so it must run after readRecords. The value 65535 becomes -1. A pair that names a null slot
     * is still read, which keeps later pairs aligned, but its value is dropped.
     */
    static void applyRecordWeights(ByteReader r) {
        for (int i = 0; i < Header.counter * -626941969; ++i) {
            int idx = r.getSmartSigned5(-1343788640);
            int w = r.getUnsignedShortBE(1780791789);
            if (w == 65535) {
                w = -1;
            }
            if (SpriteMatch.recordEntries[idx] != null) {
                SpriteMatch.recordEntries[idx].state = 604414581 * w;
            }
        }
    }

    /**
     * Pops two ints, since -1210124010 is 2 × 1542421643 wrapped to 32 bits, taking the deeper one
     * as a. It pushes 1 when ServiceLoop.isInteractable(a, b) holds and 0 otherwise, so the depth
     * drops by one.
     */
    static final void pushComparison(ScriptFrame stack, int unused) {
        try {
            stack.intStackSize -= -1210124010;
            int a = stack.intStack[stack.intStackSize * -524809437];
            int b = stack.intStack[-524809437 * stack.intStackSize + 1];
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = ServiceLoop.isInteractable(a, b, -2034525910) ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vm.aji(" + ')');
        }
    }

    /**
     * Pushes the current read of Display.uiState.primary without popping anything.
     */
    static final void pushPrimaryValue(ScriptFrame stack, byte unused) {
        try {
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.primary.readValue(1083036758);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vm.apb(" + ')');
        }
    }

    /**
     * Returns false when the backend or its block is missing, and true when the two ids are equal.
     * Otherwise it climbs from the first node's parent looking for the second. If that climb comes
     * back to the first node, the whole test ends false. Only when the climb reaches null does it
     * climb from the second node looking for the first. The result is therefore true when either
     * node is an ancestor of the other.
     */
    public static boolean isAncestor(int nodeA, int nodeB, int unused) {
        try {
            if (null == Lookup.backend || Lookup.backend.getBlock(1341509825) == null) {
                return false;
            }
            if (nodeA == nodeB) {
                return true;
            }
            Node first = Lookup.backend.getBlock(605880991).getNodeAt(nodeA, 1878599489);
            Node second = Lookup.backend.getBlock(2116543116).getNodeAt(nodeB, -440795901);
            Node walkerA = first;
            while (null != walkerA) {
                walkerA = walkerA.parent(1922107690);
                if (walkerA == second) {
                    return true;
                }
                if (walkerA == first) {
                    return false;
                }
            }
            Node walkerB = second;
            while (null != walkerB) {
                walkerB = walkerB.parent(1220083360);
                if (first == walkerB) {
                    return true;
                }
                if (walkerB == second) {
                    return false;
                }
            }
            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vm.w(" + ')');
        }
    }

    /**
     * Passes the context's slots, the table and the force flag on to RenderMode.drawWidget.
     */
    public static void invokeAction(ScriptContext context, ColorTable table, boolean force, int unused) {
        try {
            RenderMode.drawWidget(context.slots, table, force, -1605346506);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vm.kt(" + ')');
        }
    }

    /**
     * Locks each cache object in turn while resetting it, so other code that synchronizes on the
     * same cache waits. The two locks are never held at the same time.
     */
    public static void clearCaches(byte unused) {
        try {
            synchronized (ModelColorSet.primaryCache) {
                ModelColorSet.primaryCache.resetCache(16711935);
            }
            synchronized (ModelColorSet.secondaryCache) {
                ModelColorSet.secondaryCache.resetCache(16711935);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vm.y(" + ')');
        }
    }

    /**
     * Mixes c over a, using c's top byte as alpha. Red and blue are scaled together under mask
     * 0xFF00FF and green under 0xFF00, then shifted down by 8. Worked example: c = 0x80FF0000 over
     * a = 0x000000FF gives red 255 × 128 >> 8 = 0x7F and blue 255 × 127 >> 8 = 0x7E, so the result
     * is 0x007F007E. Because the divisor is 256, alpha 255 turns 0xFF into 0xFE, and the result's
     * top byte is always 0.
     */
    public static int blendColor(int a, int c, byte unused) {
        try {
            int alpha = c >>> 24;
            int inverse = 255 - alpha;
            int front = alpha * (c & 16711935) & -16711936 | alpha * (c & 65280) & 16711680;
            int back = (a & 16711935) * inverse & -16711936 | (a & 65280) * inverse & 16711680;
            return (front >>> 8) + (back >>> 8);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vm.w(" + ')');
        }
    }
}
