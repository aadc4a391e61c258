/*
 * Turns object definitions into Sprites and keeps them in a keyed cache, alongside a second cache
 * that is reset by size. Each loadAndCache method first tries loadFromCache, whose key is built
 * from the renderer slot, type id, count, archive, file, version and whether colors is present. On
 * a miss it picks a count-based variant definition, renders its pixel array, wraps it in a Sprite
 * and stores it under a fresh key. The visibility setters and the clear, expire and reset methods
 * maintain the two caches, each under its own monitor. Static helpers push a label string, and a
 * day number computed from a date, onto script stacks.
 */
package unnamed;

public abstract class CachedLoader implements Tickable {
    /** Smaller cache of 50 entries. */
    final LruCache primaryCache;

    /** Larger cache of rendered results, keyed by CrcKey. */
    final IntKeyCache secondaryCache;

    /** Shared CrcKey instance reused for every cache lookup, avoiding per-call allocation. */
    final CrcKey lookupKey;
    /**
     * Holds the value passed to updateSequence or a reset method in scaled form, and each of those
     * writes is paired with a reset of primaryCache.
     */
    int sequence;

    final CacheOwner store;
    final Archive loader;
    /**
     * Changing this through any setVisible method empties both caches, while assigning the value
     * it already holds leaves them intact.
     */
    boolean visible;
    final Buffer pipeline;

    // Preloaded label tables
    final String[] labels;
    final String[] extraLabels;

    /**
     * Stores the scaled value in sequence, then calls resetSize on primaryCache while holding that
     * cache's monitor, so the reset cannot interleave with other code that locks primaryCache. A
     * RuntimeException is rethrown wrapped with a method tag.
     */
    void updateSequence(int value, int unused) {
        try {
            this.sequence = value * 638358309;
            synchronized (this.primaryCache) {
                this.primaryCache.resetSize(410562012);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.j(" + ')');
        }
    }

    /**
     * Returns the Sprite for typeId and count, taken from secondaryCache when uncached is false
     * and an entry exists, and rendered otherwise. When rendering yields nothing it returns null
     * and stores nothing. The stored key records the requested typeId, not any variant chosen
     * below, so the next call with the same arguments hits the cache without repeating the variant
     * search.
     */
    Sprite loadAndCache(BaseRenderer baseRenderer, BaseRenderer renderer, int typeId, int count, int archive, int file, boolean renderFlag, boolean uncached, int version, WidgetDrawer drawer, ModelColorSet colors, AreaDefinition area, CacheOwner owner, short unused) {
        try {
            if (!uncached) {
                Sprite result = this.loadFromCache(renderer, typeId, count, archive, file, version, colors, (byte) 15);
                if (result != null) {
                    return result;
                }
            }

            // Definitions come from the owner argument, not the store field, and the cast fails
            // with a wrapped ClassCastException unless the entry is an ObjectDefinition2.
            ObjectDefinition2 obj = (ObjectDefinition2) owner.getEntry(typeId, -79268346);
            int altId;
            // Variant selection happens only for counts above one and only when the definition
            // lists variant ids, so a count of 0 or 1 always renders the base definition.
            if (count > 1 && obj.altParamIds != null) {
                altId = -1;

                // Pick the variant whose threshold the count reaches.
                for (int index = 0; index < 10; ++index) {
                    // All ten slots are scanned and a later matching slot overrides an earlier
                    // one, so altParamValues needs ten entries; a zero threshold never matches.
                    // Example: thresholds {5, 10, 0, ...} with count 12 match slots 0 and 1,
                    // leaving altParamIds[1]; count 7 matches only slot 0; count 3 matches none,
                    // so altId stays -1 and obj is unchanged.
                    if (count >= obj.altParamValues[index] && obj.altParamValues[index] != 0) {
                        altId = obj.altParamIds[index];
                    }
                }

                if (altId != -1) {
                    obj = (ObjectDefinition2) owner.getEntry(altId, -605130461);
                }
            }

            // renderIcon is called on the variant definition but still receives the original
            // count.
            int[] pixels = obj.renderIcon(baseRenderer, renderer, count, archive, file, renderFlag, version, drawer, colors, area, -442105372);
            // A null pixel array yields null and leaves secondaryCache untouched, so the next call
            // renders again.
            if (pixels == null) {
                return null;
            }

            Sprite result;
            // Uncached sprites are built on baseRenderer and cached ones on renderer, whose
            // slotIndex is part of the key; both calls pass the same fixed view arguments.
            if (uncached) {
                result = baseRenderer.createBufferView(pixels, 0, 36, 36, 32, -982723955);
            } else {
                result = renderer.createBufferView(pixels, 0, 36, 36, 32, -665409767);
            }

            if (!uncached) {
                // A new CrcKey is stored rather than lookupKey, because every lookup overwrites
                // lookupKey and that would change the stored entry's key. These fields use the
                // same multipliers as loadFromCache; changing one side alone makes every lookup
                // miss.
                CrcKey key = new CrcKey();
                key.group = renderer.slotIndex * -1304947627;
                key.typeId = typeId * 1130258387;
                key.build = count * -1489573115;
                key.archive = archive * -168766235;
                key.file = file * -2093513035;
                key.version = version * 1919592493;
                // Only whether colors is present enters the key, not which colour set it is, so
                // two calls that differ only in their non-null colors share one entry.
                key.compressed = colors != null;
                this.secondaryCache.put(result, key);
            }

            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.i(" + ')');
        }
    }

    /**
     * Performs the same lookup, variant choice, rendering and caching as loadAndCache, except that
     * a RuntimeException propagates unwrapped.
     */
    Sprite loadAndCacheAlt(BaseRenderer baseRenderer, BaseRenderer renderer, int typeId, int count, int archive, int file, boolean renderFlag, boolean uncached, int version, WidgetDrawer drawer, ModelColorSet colors, AreaDefinition area, CacheOwner owner) {
        if (!uncached) {
            Sprite result = this.loadFromCache(renderer, typeId, count, archive, file, version, colors, (byte) -81);
            if (result != null) {
                return result;
            }
        }

        ObjectDefinition2 obj = (ObjectDefinition2) owner.getEntry(typeId, -920413034);
        int altId;
        if (count > 1 && obj.altParamIds != null) {
            altId = -1;

            for (int index = 0; index < 10; ++index) {
                if (count >= obj.altParamValues[index] && obj.altParamValues[index] != 0) {
                    altId = obj.altParamIds[index];
                }
            }

            if (altId != -1) {
                obj = (ObjectDefinition2) owner.getEntry(altId, -2002494639);
            }
        }

        int[] pixels = obj.renderIcon(baseRenderer, renderer, count, archive, file, renderFlag, version, drawer, colors, area, 1975065861);
        if (pixels == null) {
            return null;
        }

        Sprite result;
        if (uncached) {
            result = baseRenderer.createBufferView(pixels, 0, 36, 36, 32, -1073423832);
        } else {
            result = renderer.createBufferView(pixels, 0, 36, 36, 32, -144825201);
        }

        if (!uncached) {
            CrcKey key = new CrcKey();
            key.group = -1304947627 * renderer.slotIndex;
            key.typeId = typeId * 1130258387;
            key.build = count * -1489573115;
            key.archive = archive * -168766235;
            key.file = file * -2093513035;
            key.version = version * 1919592493;
            key.compressed = colors != null;
            this.secondaryCache.put(result, key);
        }

        return result;
    }

    /**
     * Repeats loadAndCacheAlt step for step, so a change to key building or variant choice must be
     * made in all four loaders to keep their cache entries interchangeable.
     */
    Sprite loadAndCacheB(BaseRenderer baseRenderer, BaseRenderer renderer, int typeId, int count, int archive, int file, boolean renderFlag, boolean uncached, int version, WidgetDrawer drawer, ModelColorSet colors, AreaDefinition area, CacheOwner owner) {
        if (!uncached) {
            Sprite result = this.loadFromCache(renderer, typeId, count, archive, file, version, colors, (byte) -77);
            if (result != null) {
                return result;
            }
        }

        ObjectDefinition2 entry = (ObjectDefinition2) owner.getEntry(typeId, -1590194182);
        int index;
        int altId;
        if (count > 1 && entry.altParamIds != null) {
            altId = -1;

            for (index = 0; index < 10; ++index) {
                if (count >= entry.altParamValues[index] && entry.altParamValues[index] != 0) {
                    altId = entry.altParamIds[index];
                }
            }

            if (altId != -1) {
                entry = (ObjectDefinition2) owner.getEntry(altId, -1646667984);
            }
        }

        int[] pixels = entry.renderIcon(baseRenderer, renderer, count, archive, file, renderFlag, version, drawer, colors, area, 1694440398);

        if (pixels == null) {
            return null;
        }

        Sprite result;
        if (uncached) {
            result = baseRenderer.createBufferView(pixels, 0, 36, 36, 32, -163046223);
        } else {
            result = renderer.createBufferView(pixels, 0, 36, 36, 32, -171238491);
        }

        if (!uncached) {
            CrcKey key = new CrcKey();
            key.group = -1304947627 * renderer.slotIndex;
            key.typeId = typeId * 1130258387;
            key.build = count * -1489573115;
            key.archive = archive * -168766235;
            key.file = file * -2093513035;
            key.version = version * 1919592493;
            key.compressed = colors != null;
            this.secondaryCache.put(result, key);
        }

        return result;
    }

    /**
     * Another copy of the same load path; its keys match those of the other three loaders, so each
     * of them can hit an entry that another one stored.
     */
    Sprite loadAndCacheC(BaseRenderer baseRenderer, BaseRenderer renderer, int typeId, int count, int archive, int file, boolean renderFlag, boolean uncached, int version, WidgetDrawer drawer, ModelColorSet colors, AreaDefinition area, CacheOwner owner) {
        if (!uncached) {
            Sprite result = this.loadFromCache(renderer, typeId, count, archive, file, version, colors, (byte) 31);
            if (result != null) {
                return result;
            }
        }

        ObjectDefinition2 entry = (ObjectDefinition2) owner.getEntry(typeId, -932348911);
        int altId;
        if (count > 1 && entry.altParamIds != null) {
            altId = -1;

            for (int index = 0; index < 10; ++index) {
                if (count >= entry.altParamValues[index] && entry.altParamValues[index] != 0) {
                    altId = entry.altParamIds[index];
                }
            }

            if (altId != -1) {
                entry = (ObjectDefinition2) owner.getEntry(altId, -1860469746);
            }
        }

        int[] pixels = entry.renderIcon(baseRenderer, renderer, count, archive, file, renderFlag, version, drawer, colors, area, -1445387562);
        if (pixels == null) {
            return null;
        }

        Sprite result;
        if (uncached) {
            result = baseRenderer.createBufferView(pixels, 0, 36, 36, 32, -1064507875);
        } else {
            result = renderer.createBufferView(pixels, 0, 36, 36, 32, -1419253251);
        }

        if (!uncached) {
            CrcKey key = new CrcKey();
            key.group = -1304947627 * renderer.slotIndex;
            key.typeId = typeId * 1130258387;
            key.build = count * -1489573115;
            key.archive = archive * -168766235;
            key.file = file * -2093513035;
            key.version = version * 1919592493;
            key.compressed = colors != null;
            this.secondaryCache.put(result, key);
        }

        return result;
    }

    /**
     * Same as updateSequence, without exception wrapping.
     */
    void resetSequenceAlt(int value) {
        this.sequence = value * 638358309;
        synchronized (this.primaryCache) {
            this.primaryCache.resetSize(1327330251);
        }
    }

    /**
     * Creates the two caches and the shared lookup key, stores the collaborators and prebuilds the
     * label tables from loader, with the labels depending on context.
     */
    CachedLoader(Context3 context, Archive loader, boolean visible, Buffer pipeline, CacheOwner store) {
        try {
            this.primaryCache = new LruCache(50);
            this.secondaryCache = new IntKeyCache(250);
            this.lookupKey = new CrcKey();
            this.loader = loader;
            this.visible = visible;
            this.pipeline = pipeline;
            this.store = store;
            // Only the MAIN context fills slot 5 of labels with extraText; both contexts put
            // defaultText in slot 2 and leave the other slots null.
            if (context == Context3.MAIN) {
                this.labels = new String[]{null, null, FontHolder.defaultText.get(this.loader, -704741448), null, null, FontHolder.extraText.get(this.loader, -1288302924)};
            } else {
                this.labels = new String[]{null, null, FontHolder.defaultText.get(this.loader, 2085048615), null, null, null};
            }
            // extraLabels has five slots, and only slot 4 is filled, whatever the context.
            this.extraLabels = new String[]{null, null, null, null, FontHolder.menuText.get(this.loader, 921710178)};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.<init>(" + ')');
        }
    }

    /**
     * Every setVisible variant makes the same check: only an actual change of visible triggers
     * clearAll.
     */
    void setVisibleOne(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            this.clearAll(-627050930);
        }
    }

    void setVisibleTwo(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            this.clearAll(-82260987);
        }
    }

    void setVisible(boolean visible, int unused) {
        try {
            if (this.visible != visible) {
                this.visible = visible;
                this.clearAll(-313942378);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.t(" + ')');
        }
    }

    void setVisibleThree(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            this.clearAll(-1050762531);
        }
    }

    void setVisibleFour(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            this.clearAll(-615705997);
        }
    }

    /**
     * Resets primaryCache and clears secondaryCache under separate monitors taken one after the
     * other, so this method never holds both locks at once.
     */
    void clearAll(int unused) {
        try {
            synchronized (this.primaryCache) {
                this.primaryCache.resetSize(1863122201);
            }

            synchronized (this.secondaryCache) {
                this.secondaryCache.clear();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.f(" + ')');
        }
    }

    /**
     * Empties only secondaryCache and leaves primaryCache alone.
     */
    void clearSecondary(int unused) {
        try {
            synchronized (this.secondaryCache) {
                this.secondaryCache.clear();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.g(" + ')');
        }
    }

    /**
     * Same as clearAll, without exception wrapping; clearBothAlt below is the same again.
     */
    void clearBoth() {
        synchronized (this.primaryCache) {
            this.primaryCache.resetSize(-949560873);
        }

        synchronized (this.secondaryCache) {
            this.secondaryCache.clear();
        }
    }

    void clearBothAlt() {
        synchronized (this.primaryCache) {
            this.primaryCache.resetSize(589293405);
        }

        synchronized (this.secondaryCache) {
            this.secondaryCache.clear();
        }
    }

    void clearSecondaryAlt() {
        synchronized (this.secondaryCache) {
            this.secondaryCache.clear();
        }
    }

    /**
     * Passes key to expireOlder on both caches, each under its own monitor; which entries count as
     * older is decided by the caches themselves.
     */
    void removeEntry(int key, int unused) {
        try {
            synchronized (this.primaryCache) {
                this.primaryCache.expireOlder(key, -1151304813);
            }

            synchronized (this.secondaryCache) {
                this.secondaryCache.expireOlder(key);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.w(" + ')');
        }
    }

    void removeEntryAlt(int key) {
        synchronized (this.primaryCache) {
            this.primaryCache.expireOlder(key, -480544734);
        }

        synchronized (this.secondaryCache) {
            this.secondaryCache.expireOlder(key);
        }
    }

    /**
     * Calls expireIdle on both caches in turn, primaryCache first, each under its own lock.
     */
    void flushCaches(int unused) {
        try {
            synchronized (this.primaryCache) {
                this.primaryCache.expireIdle(16711935);
            }

            synchronized (this.secondaryCache) {
                this.secondaryCache.expireIdle();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.m(" + ')');
        }
    }

    void flushCachesAlt() {
        synchronized (this.primaryCache) {
            this.primaryCache.expireIdle(16711935);
        }

        synchronized (this.secondaryCache) {
            this.secondaryCache.expireIdle();
        }
    }

    /**
     * Same as updateSequence, without wrapping; resetToSequence below is identical.
     */
    void resetSequence(int value) {
        this.sequence = value * 638358309;
        synchronized (this.primaryCache) {
            this.primaryCache.resetSize(1432140717);
        }
    }

    void resetToSequence(int value) {
        this.sequence = value * 638358309;
        synchronized (this.primaryCache) {
            this.primaryCache.resetSize(1362956597);
        }
    }

    /**
     * Overwrites every field of the shared lookupKey, so no value from an earlier lookup carries
     * into this one, then queries secondaryCache and returns null when nothing is stored. The
     * multipliers must match those the loaders use when storing a key.
     */
    Sprite loadFromCache(BaseRenderer renderer, int typeId, int count, int archive, int file, int version, ModelColorSet colors, byte unused) {
        try {
            this.lookupKey.group = renderer.slotIndex * -1304947627;
            this.lookupKey.typeId = typeId * 1130258387;
            this.lookupKey.build = count * -1489573115;
            this.lookupKey.archive = archive * -168766235;
            this.lookupKey.file = file * -2093513035;
            this.lookupKey.version = version * 1919592493;
            this.lookupKey.compressed = colors != null;
            return (Sprite) this.secondaryCache.get(this.lookupKey);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.z(" + ')');
        }
    }

    /**
     * Performs the same lookup as loadFromCache, without exception wrapping; lookupSimple below is
     * the same again.
     */
    Sprite lookupCached(BaseRenderer renderer, int typeId, int count, int archive, int file, int version, ModelColorSet colors) {
        this.lookupKey.group = renderer.slotIndex * -1304947627;
        this.lookupKey.typeId = typeId * 1130258387;
        this.lookupKey.build = count * -1489573115;
        this.lookupKey.archive = archive * -168766235;
        this.lookupKey.file = file * -2093513035;
        this.lookupKey.version = version * 1919592493;
        this.lookupKey.compressed = colors != null;
        return (Sprite) this.secondaryCache.get(this.lookupKey);
    }

    Sprite lookupSimple(BaseRenderer renderer, int typeId, int count, int archive, int file, int version, ModelColorSet colors) {
        this.lookupKey.group = renderer.slotIndex * -1304947627;
        this.lookupKey.typeId = typeId * 1130258387;
        this.lookupKey.build = count * -1489573115;
        this.lookupKey.archive = archive * -168766235;
        this.lookupKey.file = file * -2093513035;
        this.lookupKey.version = version * 1919592493;
        this.lookupKey.compressed = colors != null;
        return (Sprite) this.secondaryCache.get(this.lookupKey);
    }

    /**
     * Adjusts the string-stack pointer objSp and writes the label from
     * Registry.stateHolder.getLabelAt into the slot just below the new pointer.
     */
    static final void pushNullRef(ScriptFrame f, int unused) {
        try {
            f.stringStack[(f.objSp -= 1703722911) * 201286561 - 1] = Registry.stateHolder.getLabelAt(-386910306);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.zl(" + ')');
        }
    }

    /**
     * The epoch milliseconds of a GMT date and time (the clock calendar cleared, then set field by field);
     * pushYearValue builds noon of a date with it before TimeUtil2.toDayNumber. Held nowhere else (its
     * caller named it DataUtil.makeTimeMillis).
     */
    static long makeTimeMillis(int second, int minute, int hour, int day, int month, int year, int unused) {
        // clockCalendar is shared, so it stays locked across clear, set and read. Clearing drops
        // fields such as milliseconds left over from an earlier use, so the result always has zero
        // milliseconds.
        java.util.Calendar calendar = CalendarData.clockCalendar;
        synchronized (calendar) {
            calendar.clear();
            // month goes to Calendar.set unchanged, so it is zero-based, with 0 meaning January.
            calendar.set(year, month, day, hour, minute, second);
            return calendar.getTimeInMillis();
        }
    }

    /**
     * Pops a day, a month and a year from the int stack and pushes a day number for noon of that
     * date.
     */
    static final void pushYearValue(ScriptFrame f, int unused) {
        try {
            f.intStackSize -= 332297633;
            // After the pointer moves, the three values sit at the new base, base+1 and base+2 and
            // are read as day, zero-based month and year.
            int first = f.intStack[f.intStackSize * -524809437];
            int second = f.intStack[f.intStackSize * -524809437 + 1];
            int year = f.intStack[-524809437 * f.intStackSize + 2];
            // The time is fixed at hour 12 with zero minutes and seconds, so only the date varies
            // between calls.
            long millis = makeTimeMillis(0, 0, 12, first, second, year, -1218262018);
            int dayNumber = TimeUtil2.toDayNumber(millis);
            // For years before 1970 the converted day number is lowered by one; later years are
            // pushed as converted.
            if (year < 1970) {
                --dayNumber;
            }

            // The result is written to the slot just below the adjusted stack size, which is the
            // top of the stack after the push.
            f.intStack[(f.intStackSize += 1542421643) * -524809437 - 1] = dayNumber;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zz.arh(" + ')');
        }
    }
}
