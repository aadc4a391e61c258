/*
 * Keeps containers of parallel item-id and count arrays in the shared instanceCache, one per id
 * and flag pair, and answers slot, sum and category queries over them. The write methods create a
 * container on first use and grow its arrays, padding new slots with -1 and 0. The read methods
 * return -1 or 0 when the container is missing or the index is out of range. buildModel turns a
 * container's ids into one composite mesh, caches it in resultCache under a table-driven 64-bit
 * CRC of its inputs, and the cycle and clear methods reset that cache. A separate routine draws
 * map markers for entities that match the manager's index.
 */
package unnamed;

import unnamed.ByteReader;
import unnamed.Node2;

/**
 * Each instance is a Node2 held in instanceCache; slot i is the pair ids[i] and counts[i], and
 * every write method replaces both arrays together, so their lengths stay equal.
 */
public class ClientUpdater extends Node2 {

    /**
     * Item id per slot; -1 marks an empty slot, and every query method skips or rejects it.
     */
    int[] ids;
    /**
     * Amount per slot, read only where the matching ids entry is also consulted.
     */
    int[] counts;

    /**
     * Holds every container created by the write methods, under the keys built as in lookup.
     */
    static final ModelFactory2 instanceCache = new ModelFactory2(32);
    /**
     * Holds meshes built by buildModel, keyed by the CRC from crcChecksumGuarded; meshes stored
     * here have their flags set first, so that later calls can compare them.
     */
    static final LruCache resultCache = new LruCache(10);

    /** The model build setting the cached meshes were made with, read as {@code modelSetting * 1974027227}. */
    static int modelSetting;

    /**
     * The flag sets bit 31 of the key. For example, id 5 with the flag gives the int 5 |
     * 0x80000000 = -2147483643, which widens to a negative long, so flagged and unflagged
     * containers for the same id never share a key. The write methods treat a null result as no
     * container.
     */
    static ClientUpdater lookup(int id, boolean flag) {
        return (ClientUpdater)instanceCache.lookupKeyChecked((long)(id | (flag ? Integer.MIN_VALUE : 0)));
    }

    /** Drops the container from instanceCache (unlink), as Result.closeWidget calls it. */
    void close(byte dummy) {
        unlink(dummy);
    }

    /** lookup under the name the container readers call; the last argument is unused. */
    static ClientUpdater findUpdater(int id, boolean flag, int dummy) {
        return lookup(id, flag);
    }

    /**
     * Creates the container on demand, grows it to index + 1 slots if needed, then writes the
     * pair. Example: ids of length 1 and index 3 give new arrays of length 4, slot 0 copied, slots
     * 1 and 2 set to -1 and 0, slot 3 written. A negative index passes the growth test and then
     * throws ArrayIndexOutOfBoundsException.
     */
    static void putEntry(int id, int index, int itemId, int count, boolean flag) {
        long key = (long)(id | (flag ? Integer.MIN_VALUE : 0));

        ClientUpdater entry = (ClientUpdater)instanceCache.lookupKeyChecked(key);

        if (null == entry) {
            entry = new ClientUpdater();
            // The new container is stored before it is filled, but it is the same object, so the
            // writes below are still seen through the cache.
            instanceCache.putNode(entry, key);
        }

        if (entry.ids.length <= index) {
            int[] newIds = new int[index + 1];
            int[] newCounts = new int[index + 1];

            for (int i = 0; i < entry.ids.length; ++i) {
                newIds[i] = entry.ids[i];
                newCounts[i] = entry.counts[i];
            }

            // Java zero-fills new int arrays, so the gap slots need -1 written explicitly to read
            // as empty; the loop stops before index because that slot is written below.
            for (int i = entry.ids.length; i < index; ++i) {
                newIds[i] = -1;
                newCounts[i] = 0;
            }

            entry.ids = newIds;
            entry.counts = newCounts;
        }

        entry.ids[index] = itemId;
        entry.counts[index] = count;
    }

    /**
     * A new container starts with one empty slot, so ids.length is at least 1 from the start.
     */
    ClientUpdater() {
        try {
            this.ids = new int[] { -1 };
            this.counts = new int[] { 0 };
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ahx.<init>(" + ')');
        }
    }

    /**
     * Returns -1 both for a missing container and for an index outside 0..ids.length-1, so callers
     * cannot tell an empty slot from a bad index.
     */
    public static int getId(int id, int index, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2096392193);

        if (null == entry)
            return -1;

        return index >= 0 && index < entry.ids.length ? entry.ids[index] : -1;
    }

    /**
     * Applies the same rule as getId: -1 for a missing container, a negative index or an index
     * past the end.
     */
    public static int getIdFallback(int id, int index, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2078308317);

        if (null == entry)
            return -1;

        return index >= 0 && index < entry.ids.length ? entry.ids[index] : -1;
    }

    /**
     * Runs a table-driven CRC: each step XORs one input byte into the low byte of the state, looks
     * that up in crc64Table and XORs it with the state shifted right by 8. The state starts at -1
     * and has no final XOR. Only bits 0-15 of seed enter, high byte first, so seed -1 feeds 255
     * twice. Each value feeds four bytes, most significant first.
     */
    long crcChecksum(int[] values, int seed, int[] extra, boolean flag) {
        long[] table = ByteReader.crc64Table;

        long value = -1L;
        value = table[(int)((value ^ (long)(seed >> 8)) & 255L)] ^ value >>> 8;
        value = table[(int)((value ^ (long)seed) & 255L)] ^ value >>> 8;

        for (int i = 0; i < values.length; ++i) {
            value = table[(int)((value ^ (long)(values[i] >> 24)) & 255L)] ^ value >>> 8;
            value = table[(int)((value ^ (long)(values[i] >> 16)) & 255L)] ^ value >>> 8;
            value = table[(int)((value ^ (long)(values[i] >> 8)) & 255L)] ^ value >>> 8;
            value = table[(int)((value ^ (long)values[i]) & 255L)] ^ value >>> 8;
        }

        if (null != extra) {
            // Exactly the first five entries of extra are hashed, one low byte each, so a non-null
            // extra must have at least five elements or the loop throws.
            for (int i = 0; i < 5; ++i) {
                value = table[(int)((value ^ (long)extra[i]) & 255L)] ^ value >>> 8;
            }
        }

        // A final byte of 0 or 1 keeps results for the two flag values apart.
        value = table[(int)((value ^ (long)(flag ? 1 : 0)) & 255L)] ^ value >>> 8;
        return value;
    }

    /**
     * Unlike getId, a miss here yields 0, which also matches the count stored in an empty slot.
     */
    public static int getCount(int id, int index, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2005195093);

        if (entry == null)
            return 0;

        return index >= 0 && index < entry.counts.length ? entry.counts[index] : 0;
    }

    /**
     * Adds up counts in every slot whose id equals i. Example: ids {7,-1,7} and counts {2,0,3}
     * with i = 7 give 5. Asking for -1 returns 0 at once, so empty slots are never summed.
     */
    public static int sumCountsForId(int id, int i, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2082913771);

        if (entry == null)
            return 0;

        if (i == -1)
            return 0;

        int sum = 0;

        // The bound is counts.length, while ids[k] is read inside the loop; this depends on the
        // two arrays having the same length.
        for (int k = 0; k < entry.counts.length; ++k) {
            if (i == entry.ids[k]) {
                sum += entry.counts[k];
            }
        }

        return sum;
    }

    /**
     * Applies the same rule as sumCountsForId: slots whose id equals i are summed, and i = -1 or a
     * missing container yields 0.
     */
    public static int totalCountForId(int id, int i, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2094975902);

        if (entry == null)
            return 0;

        if (i == -1)
            return 0;

        int sum = 0;

        for (int k = 0; k < entry.counts.length; ++k) {
            if (i == entry.ids[k]) {
                sum += entry.counts[k];
            }
        }

        return sum;
    }

    /**
     * Looks up the definition of each non-empty slot and, where its decoded zoom equals group,
     * adds that slot's count. Example: zooms {2,5,2} with counts {1,4,6} and group 2 give 7.
     * getCount looks the container up again for each match.
     */
    public static int countByGroup(int id, int group, boolean flag) {
        int count = 0;

        ClientUpdater entry = findUpdater(id, flag, 1991696981);

        if (null == entry)
            return 0;

        for (int i = 0; i < entry.ids.length; ++i) {
            // The ids[i] >= 0 test comes first, so empty slots never reach the definition lookup.
            if (entry.ids[i] >= 0 && ((ObjectDefinition2)BoostableStat.definitionCache.getDefinition(entry.ids[i], -940126748)).zoom * -298389653 == group) {
                count += getCount(id, i, flag);
            }
        }

        return count;
    }

    /**
     * Empties every slot but keeps the array length and leaves the container in instanceCache, so
     * later writes need no growth up to the old size.
     */
    static void clearEntries(int id, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2068271778);

        if (entry == null)
            return;

        for (int i = 0; i < entry.ids.length; ++i) {
            entry.ids[i] = -1;
            entry.counts[i] = 0;
        }
    }

    /**
     * Computes the same CRC as crcChecksum, but rethrows any RuntimeException, such as one from a
     * null values array or a short extra array, wrapped with its tag; buildModel uses it for the
     * resultCache key.
     */
    long crcChecksumGuarded(int[] values, int seed, int[] extra, boolean flag, int mode) {
        try {
            long[] table = ByteReader.crc64Table;

            long value = -1L;
            value = table[(int)((value ^ (long)(seed >> 8)) & 255L)] ^ value >>> 8;
            value = table[(int)((value ^ (long)seed) & 255L)] ^ value >>> 8;

            for (int i = 0; i < values.length; ++i) {
                value = table[(int)((value ^ (long)(values[i] >> 24)) & 255L)] ^ value >>> 8;
                value = table[(int)((value ^ (long)(values[i] >> 16)) & 255L)] ^ value >>> 8;
                value = table[(int)((value ^ (long)(values[i] >> 8)) & 255L)] ^ value >>> 8;
                value = table[(int)((value ^ (long)values[i]) & 255L)] ^ value >>> 8;
            }

            if (null != extra) {
                for (int i = 0; i < 5; ++i) {
                    value = table[(int)((value ^ (long)extra[i]) & 255L)] ^ value >>> 8;
                }
            }

            value = table[(int)((value ^ (long)(flag ? 1 : 0)) & 255L)] ^ value >>> 8;
            return value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ahx.c(" + ')');
        }
    }

    /**
     * Uses the same filter as countByGroup: non-empty slots whose definition's decoded zoom equals
     * category contribute their count.
     */
    public static int countByCategory(int id, int category, boolean flag) {
        int count = 0;

        ClientUpdater entry = findUpdater(id, flag, 2081709328);

        if (null == entry)
            return 0;

        for (int i = 0; i < entry.ids.length; ++i) {
            if (entry.ids[i] >= 0 && ((ObjectDefinition2)BoostableStat.definitionCache.getDefinition(entry.ids[i], -1999202791)).zoom * -298389653 == category) {
                count += getCount(id, i, flag);
            }
        }

        return count;
    }

    /**
     * Uses the same filter as countByGroup, with kind as the zoom value to match.
     */
    public static int countByKind(int id, int kind, boolean flag) {
        int count = 0;

        ClientUpdater entry = findUpdater(id, flag, 2090218003);

        if (null == entry)
            return 0;

        for (int i = 0; i < entry.ids.length; ++i) {
            if (entry.ids[i] >= 0 && ((ObjectDefinition2)BoostableStat.definitionCache.getDefinition(entry.ids[i], -2053492040)).zoom * -298389653 == kind) {
                count += getCount(id, i, flag);
            }
        }

        return count;
    }

    /**
     * For each slot whose id lies in 0 up to the decoded definitionCache.keyHash, reads integer
     * param index from that id's definition, falling back to the ParamType default. It adds the
     * value times the count, or the value alone. Example: values 10 and 4 with counts 3 and 2 give
     * 38 when multiplied, or 14. Sums wrap on int overflow.
     */
    public static int sumWeightedCounts(int id, int index, boolean multiplyCount, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 1976815281);

        if (entry == null)
            return 0;

        int sum = 0;
        for (int i = 0; i < entry.ids.length; ++i) {
            // Ids at or above the decoded keyHash bound are skipped without any definition lookup,
            // just like empty slots.
            if (entry.ids[i] >= 0 && entry.ids[i] < BoostableStat.definitionCache.keyHash * -1355429743) {
                ObjectDefinition2 def = (ObjectDefinition2) BoostableStat.definitionCache.getDefinition(entry.ids[i], -1803793046);

                // The same param index chooses both the ParamType whose default is used and the
                // param read from the definition.
                ParamType field = (ParamType)StreamLoader.sharedHolder.getEntry(index, -255325338);
                int value = def.getIntParam(index, field.defaultValue * -86227553, 86049967);

                if (multiplyCount) {
                    sum += value * entry.counts[i];
                } else {
                    sum += value;
                }
            }
        }

        return sum;
    }

    /**
     * Changes the setting that buildModel passes to renderer.buildFrames, and resets resultCache
     * at the same time, because the cache key does not include this setting.
     */
    static void updateCycle(int value) {
        modelSetting = value * -1207107501;
        resultCache.resetSize(-493475391);
    }

    /**
     * A flagged container always reports 0. A missing one reports the decoded baseValue for id.
     * Otherwise the result is the empty slots plus the slots not yet allocated: baseValue 28 and
     * ids {5,-1,9} give 1 + (28 - 3) = 26. If ids is longer than baseValue, the subtraction lowers
     * the total.
     */
    public static int countEmptySlots(int id, boolean flag) {
        if (flag)
            return 0;

        ClientUpdater entry = findUpdater(id, flag, 2012735268);

        if (null == entry)
            return ((LookupTable)MiscUtil.gameType.getLookup(id, -1239472010)).baseValue * 1729109349;

        int nullCount = 0;

        for (int i = 0; i < entry.ids.length; ++i) {
            if (-1 == entry.ids[i]) {
                nullCount++;
            }
        }

        nullCount += ((LookupTable)MiscUtil.gameType.getLookup(id, 296169724)).baseValue * 1729109349 - entry.ids.length;

        return nullCount;
    }

    /**
     * Applies the same bounds rule as getId, with count used as the slot index.
     */
    public static int getIdAt(int id, int count, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2127742401);

        if (null == entry) {
            return -1;
        }

        return count >= 0 && count < entry.ids.length ? entry.ids[count] : -1;
    }

    /**
     * Uses the same filter as countByGroup, matching the decoded zoom against cls.
     */
    public static int countByClass(int id, int cls, boolean flag) {
        int count = 0;

        ClientUpdater entry = findUpdater(id, flag, 2006285603);

        if (null == entry)
            return 0;

        for (int i = 0; i < entry.ids.length; ++i) {
            if (entry.ids[i] >= 0 && ((ObjectDefinition2)BoostableStat.definitionCache.getDefinition(entry.ids[i], 367254723)).zoom * -298389653 == cls) {
                count += getCount(id, i, flag);
            }
        }

        return count;
    }

    /**
     * Runs the same create, grow and write sequence as putEntry, including the -1 and 0 padding of
     * gap slots.
     */
    static void storeEntry(int id, int index, int itemId, int count, boolean flag) {
        long key = (long)(id | (flag ? Integer.MIN_VALUE : 0));

        ClientUpdater entry = (ClientUpdater)instanceCache.lookupKeyChecked(key);

        if (null == entry) {
            entry = new ClientUpdater();
            instanceCache.putNode(entry, key);
        }

        if (entry.ids.length <= index) {
            int[] newIds = new int[index + 1];
            int[] newCounts = new int[index + 1];

            for (int i = 0; i < entry.ids.length; ++i) {
                newIds[i] = entry.ids[i];
                newCounts[i] = entry.counts[i];
            }

            for (int i = entry.ids.length; i < index; ++i) {
                newIds[i] = -1;
                newCounts[i] = 0;
            }

            entry.ids = newIds;
            entry.counts = newCounts;
        }

        entry.ids[index] = itemId;
        entry.counts[index] = count;
    }

    /**
     * Runs the same sequence as putEntry; it overwrites the slot at index and leaves the others
     * unchanged.
     */
    static void writeEntry(int id, int index, int itemId, int count, boolean flag) {
        long key = (long)(id | (flag ? Integer.MIN_VALUE : 0));
        ClientUpdater entry = (ClientUpdater)instanceCache.lookupKeyChecked(key);

        if (null == entry) {
            entry = new ClientUpdater();
            instanceCache.putNode(entry, key);
        }

        if (entry.ids.length <= index) {
            int[] newIds = new int[index + 1];
            int[] newCounts = new int[index + 1];

            for (int i = 0; i < entry.ids.length; ++i) {
                newIds[i] = entry.ids[i];
                newCounts[i] = entry.counts[i];
            }

            for (int i = entry.ids.length; i < index; ++i) {
                newIds[i] = -1;
                newCounts[i] = 0;
            }

            entry.ids = newIds;
            entry.counts = newCounts;
        }

        entry.ids[index] = itemId;
        entry.counts[index] = count;
    }

    /**
     * Writes into slot index in place, like putEntry; later slots are not shifted, and an existing
     * pair at index is replaced.
     */
    static void insertEntry(int id, int index, int itemId, int count, boolean flag) {
        long key = (long)(id | (flag ? Integer.MIN_VALUE : 0));

        ClientUpdater entry = (ClientUpdater)instanceCache.lookupKeyChecked(key);

        if (null == entry) {
            entry = new ClientUpdater();
            instanceCache.putNode(entry, key);
        }

        if (entry.ids.length <= index) {
            int[] newIds = new int[index + 1];
            int[] newCounts = new int[index + 1];

            for (int i = 0; i < entry.ids.length; ++i) {
                newIds[i] = entry.ids[i];
                newCounts[i] = entry.counts[i];
            }

            for (int i = entry.ids.length; i < index; ++i) {
                newIds[i] = -1;
                newCounts[i] = 0;
            }

            entry.ids = newIds;
            entry.counts = newCounts;
        }

        entry.ids[index] = itemId;
        entry.counts[index] = count;
    }

    /**
     * Builds, or reuses from resultCache, the mesh made from this container's slots. It returns
     * null while any slot's models are not yet cached. When an animator is given, it returns an
     * animated copy rather than the cached mesh.
     */
    final FrameSequence buildModel(BaseRenderer renderer, int flags, Animator animator, int typeId, boolean vbo, ModelColorSet colors, byte mode) {
        try {
            FrameSequence mesh = null;
            int finalFlags = flags;
            ModelDefinition model = null;
            if (-1 != typeId) {
                model = (ModelDefinition) SlotInfo.defaultSlot.getDefinition(typeId, -2017662374);
            }

            // Without a remap table, remappedIds refers to this.ids itself, and nothing below
            // writes into it.
            int[] remappedIds = this.ids;

            // Each output slot i takes the container slot named by remapTable[i]: remapTable
            // {2,0,-1} over ids {10,11,12} gives {12,10,-1}, and out-of-range entries become
            // empty.
            if (model != null && null != model.remapTable) {
                remappedIds = new int[model.remapTable.length];

                for (int i = 0; i < model.remapTable.length; ++i) {
                    int remapIdx = model.remapTable[i];

                    if (remapIdx >= 0 && remapIdx < this.ids.length) {
                        remappedIds[i] = this.ids[remapIdx];
                    } else {
                        remappedIds[i] = -1;
                    }
                }
            }

            if (null != animator) {
                // Animator flags are merged before the cache check, so a cached mesh is only
                // reused if it supports what the animation needs.
                finalFlags |= animator.collectFlagsChecked((byte) -88);
            }

            // The key covers the remapped ids, typeId, the first five color indices and vbo;
            // render flags are not part of it and are compared separately below.
            long key = crcChecksumGuarded(remappedIds, typeId, colors != null ? colors.colorIndices : null, vbo, -1911389378);

            if (resultCache != null) {
                mesh = (FrameSequence)resultCache.takeObject(key);
            }

            // The mesh is rebuilt when none is cached or when the renderer reports that the cached
            // mesh's flags differ from the required ones.
            if (mesh == null || renderer.compareFlags(mesh.getFlags(), finalFlags) != 0) {

                if (mesh != null) {
                    // Merging in the stale mesh's flags makes the rebuilt mesh meet both the old
                    // and the new requirements before it replaces the old one in the cache.
                    finalFlags = renderer.mergeFlags(finalFlags, mesh.getFlags());
                }

                int frameFlags = finalFlags;

                boolean failed = false;

                // Every slot is checked before any model is built, so a missing model returns null
                // without doing part of the build.
                for (int i = 0; i < remappedIds.length; ++i) {
                    if (remappedIds[i] != -1) {
                        ObjectDefinition2 elem = (ObjectDefinition2)BoostableStat.definitionCache.getDefinition(remappedIds[i], -1619069741);

                        if (!elem.hasModelsInCache(vbo, (ModelTransform) null, -1381627595)) {
                            failed = true;
                        }
                    }
                }

                if (failed) {
                    return null;
                }

                // Empty slots leave null entries, so models stays index-aligned with remappedIds
                // and with the transform rows below.
                Model[] models = new Model[remappedIds.length];

                for (int i = 0; i < remappedIds.length; ++i) {
                    if (remappedIds[i] != -1) {
                        ObjectDefinition2 elem = (ObjectDefinition2)BoostableStat.definitionCache.getDefinition(remappedIds[i], -258520224);
                        models[i] = elem.buildComposite(vbo, (ModelTransform) null, 1592453373);
                    }
                }

                if (null != model && model.transformMatrices != null) {
                    // In each non-null row, entries 3-5 go to translate and then entries 0-2 go to
                    // rotate; an all-zero triple skips its call.
                    for (int i = 0; i < model.transformMatrices.length; ++i) {
                        if (null != model.transformMatrices[i] && null != models[i]) {
                            int dx = model.transformMatrices[i][0];
                            int dy = model.transformMatrices[i][1];
                            int dz = model.transformMatrices[i][2];

                            int rx = model.transformMatrices[i][3];
                            int ry = model.transformMatrices[i][4];
                            int rz = model.transformMatrices[i][5];

                            if (0 != rx || 0 != ry || rz != 0) {
                                models[i].translate(rx, ry, rz);
                            }

                            if (0 != dx || dy != 0 || 0 != dz) {
                                models[i].rotate(dx, dy, dz);
                            }
                        }
                    }
                }

                Model assembled = new Model(models, models.length);

                if (colors != null) {
                    // 0x4000 is added to frameFlags only; finalFlags, which is stored on the mesh,
                    // leaves it out.
                    frameFlags |= 0x4000;
                }

                mesh = renderer.buildFrames(assembled, frameFlags, modelSetting * 1974027227, 64, 857);

                if (null != colors) {
                    // Recolours the mesh in ten groups. For each source colour j in group i, the
                    // group's chosen index selects the replacement from collisionGrid[i][j] if it
                    // is in range. colorIndices must therefore have at least ten entries.
                    for (int i = 0; i < 10; ++i) {
                        for (int j = 0; j < ComponentUpdateTask.sourceColors[i].length; ++j) {
                            if (colors.colorIndices[i] < ComponentUpdateTask.collisionGrid[i][j].length) {
                                mesh.setFrameValue(ComponentUpdateTask.sourceColors[i][j], ComponentUpdateTask.collisionGrid[i][j][colors.colorIndices[i]]);
                            }
                        }
                    }
                }

                if (resultCache != null) {
                    // The flags are set before caching so that a later compareFlags at the reuse
                    // check sees what this mesh was built for.
                    mesh.setFlags(finalFlags);
                    resultCache.put(mesh, key);
                }
            }

            if (null == animator) {
                return mesh;
            }

            // The animator draws into a copy carrying finalFlags, so the cached mesh is never
            // changed by animation.
            FrameSequence copy = mesh.copyWithFlags((byte) 1, finalFlags, true);
            animator.draw(copy, 0, 1612253193);
            return copy;

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ahx.o(" + ')');
        }
    }

    /**
     * Applies the same rule as clearEntries: slots are emptied in place, and the array length and
     * cache membership are kept.
     */
    static void resetEntries(int id, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2074377117);

        if (entry == null)
            return;

        for (int i = 0; i < entry.ids.length; ++i) {
            entry.ids[i] = -1;
            entry.counts[i] = 0;
        }
    }

    /**
     * Removes the container from instanceCache, so reads return -1 or 0 and the next write starts
     * a fresh one-slot container.
     */
    static void refreshInstance(int id, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2053806882);

        if (entry == null) {
            return;
        }

        entry.unlink((byte) 8);
    }

    /**
     * Computes the same CRC sequence as crcChecksum (seed bytes, four bytes per value, five extra
     * bytes and a flag byte), without wrapping exceptions.
     */
    long crcDigest(int[] values, int seed, int[] extra, boolean flag) {
        long[] table = ByteReader.crc64Table;

        long value = -1L;
        value = table[(int)((value ^ (long)(seed >> 8)) & 255L)] ^ value >>> 8;
        value = table[(int)((value ^ (long)seed) & 255L)] ^ value >>> 8;

        for (int i = 0; i < values.length; ++i) {
            value = table[(int)((value ^ (long)(values[i] >> 24)) & 255L)] ^ value >>> 8;
            value = table[(int)((value ^ (long)(values[i] >> 16)) & 255L)] ^ value >>> 8;
            value = table[(int)((value ^ (long)(values[i] >> 8)) & 255L)] ^ value >>> 8;
            value = table[(int)((value ^ (long)values[i]) & 255L)] ^ value >>> 8;
        }

        if (null != extra) {
            for (int i = 0; i < 5; ++i) {
                value = table[(int)((value ^ (long)extra[i]) & 255L)] ^ value >>> 8;
            }
        }

        value = table[(int)((value ^ (long)(flag ? 1 : 0)) & 255L)] ^ value >>> 8;
        return value;
    }

    /**
     * Computes the same CRC as crcChecksum; given equal arguments, the three unwrapped variants
     * return equal values.
     */
    long crcHash(int[] values, int seed, int[] extra, boolean flag) {
        long[] table = ByteReader.crc64Table;

        long value = -1L;
        value = table[(int)((value ^ (long)(seed >> 8)) & 255L)] ^ value >>> 8;
        value = table[(int)((value ^ (long)seed) & 255L)] ^ value >>> 8;

        for (int i = 0; i < values.length; ++i) {
            value = table[(int)((value ^ (long)(values[i] >> 24)) & 255L)] ^ value >>> 8;
            value = table[(int)((value ^ (long)(values[i] >> 16)) & 255L)] ^ value >>> 8;
            value = table[(int)((value ^ (long)(values[i] >> 8)) & 255L)] ^ value >>> 8;
            value = table[(int)((value ^ (long)values[i]) & 255L)] ^ value >>> 8;
        }

        if (null != extra) {
            for (int i = 0; i < 5; ++i) {
                value = table[(int)((value ^ (long)extra[i]) & 255L)] ^ value >>> 8;
            }
        }

        value = table[(int)((value ^ (long)(flag ? 1 : 0)) & 255L)] ^ value >>> 8;
        return value;
    }

    /**
     * Applies the same param-sum rule as sumWeightedCounts: ids outside 0 up to the decoded
     * keyHash are skipped, and each value is optionally multiplied by its count.
     */
    public static int sumScaledCounts(int id, int index, boolean multiplyCount, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2111158851);

        if (entry == null)
            return 0;

        int sum = 0;

        for (int i = 0; i < entry.ids.length; ++i) {
            if (entry.ids[i] >= 0 && entry.ids[i] < BoostableStat.definitionCache.keyHash * -1355429743) {
                ObjectDefinition2 def = (ObjectDefinition2)BoostableStat.definitionCache.getDefinition(entry.ids[i], 307603346);

                ParamType field = (ParamType)StreamLoader.sharedHolder.getEntry(index, -1063378704);
                int value = def.getIntParam(index, field.defaultValue * -86227553, 660991448);

                if (multiplyCount) {
                    sum += value * entry.counts[i];
                } else {
                    sum += value;
                }
            }
        }

        return sum;
    }

    /**
     * Does the same as updateCycle: it stores the encoded setting and then resets resultCache,
     * whose keys omit it.
     */
    static void advanceCycle(int value) {
        modelSetting = value * -1207107501;
        resultCache.resetSize(1620389329);
    }

    /**
     * Applies the same rule as sumWeightedCounts, with index choosing both the param and the
     * ParamType default.
     */
    public static int sumAmountCounts(int id, int index, boolean multiplyCount, boolean flag) {
        ClientUpdater entry = findUpdater(id, flag, 2024441812);

        if (entry == null)
            return 0;

        int sum = 0;

        for (int i = 0; i < entry.ids.length; ++i) {
            if (entry.ids[i] >= 0 && entry.ids[i] < BoostableStat.definitionCache.keyHash * -1355429743) {
                ObjectDefinition2 def = (ObjectDefinition2)BoostableStat.definitionCache.getDefinition(entry.ids[i], -1833807827);

                ParamType field = (ParamType)StreamLoader.sharedHolder.getEntry(index, -956659997);
                int value = def.getIntParam(index, field.defaultValue * -86227553, 1795774416);

                if (multiplyCount) {
                    sum += value * entry.counts[i];
                } else {
                    sum += value;
                }
            }
        }

        return sum;
    }

    /**
     * Resets resultCache but leaves modelSetting as it is, so rebuilt meshes use the current
     * setting.
     */
    static void clearCache() {
        resultCache.resetSize(-1092386531);
    }

    /**
     * Writes three fixed values into shared StreamLoader fields; seed plays no part in them, and a
     * RuntimeException is rethrown wrapped with its tag.
     */
    static final void resetState(int seed) {
        try {
            StreamLoader.sessionId = 8904372590687535781L;
            StreamLoader.secondaryToken = 0L;
            StreamLoader.userHash = -75920777;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ahx.j(" + ')');
        }
    }

    /**
     * For each listed entity that has a definition and whose index equals the manager's, resolves
     * its definition variant and, if it is pickable and occluded, draws either an area or the
     * default marker at its tile offset from the origin.
     */
    static void drawPlayerMarkers(BaseRenderer renderer, int originX, int originY, ColorTable colorTable, PixelMask layout, int offsetX, int offsetY, byte mode) {
        try {
            for (int idx = 0; idx < client.npcCount * 1361151531; ++idx) {
                CacheEntry3 entry = (CacheEntry3)client.entities.getEntry(client.entityIds[idx]);

                if (null != entry) {
                    NpcEntity npc = (NpcEntity)entry.value;

                    if (npc.hasDefinition((byte) 3) && npc.index == GameHolder.manager.index) {
                        LocDefinition config = npc.definition;

                        if (null != config && null != config.multiVariantIds) {
                            // Variant resolution can yield null, which the check below handles by
                            // drawing nothing for that entity.
                            config = config.findVariant(PacketSink.shared, PacketSink.shared, -1682765452);
                        }

                        if (config != null && config.pickable && config.occluded) {
                            Handler ppt = npc.getTransform().position;
                            // Each coordinate is divided by 128 before subtracting, so x 1024 with
                            // origin 127 gives 8 - 0 = 8, whereas dividing the difference 897
                            // would give 7.
                            int mapDX = (int)ppt.x / 128 - originX / 128;
                            int mapDZ = (int)ppt.z / 128 - originY / 128;

                            // A decoded value of -1 falls back to the fixed marker mapMarkers[1];
                            // any other value is passed to drawArea.
                            if (config.ambientLightLevel2 * -268036895 != -1) {
                                GameOverlay.drawArea(renderer, layout, colorTable, offsetX, offsetY, mapDX, mapDZ, config.ambientLightLevel2 * -268036895, 13360172);
                            } else {
                                SessionManager.drawEntityFrame(colorTable, layout, offsetX, offsetY, mapDX, mapDZ, GameOverlay.mapMarkers[1], (byte)1);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ahx.r(" + ')');
        }
    }

}
