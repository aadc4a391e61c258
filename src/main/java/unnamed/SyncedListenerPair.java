/*
 * Holds two LruCaches, built with sizes 50 and 5, together with an enabled flag and a detail
 * value. Each method that changes the flag or the detail then calls resetSize on both caches. The
 * expiry methods age both caches alike, always modelCache first and then simpleModelCache, each
 * under its own lock. Several methods repeat one another's bodies under other names, and five
 * short wrappers forward to them. Static helpers run script opcodes on a ScriptFrame, sort
 * ConfigHolder.entries, reset shared client state and return Result objects to a pool.
 */
package unnamed;

public abstract class SyncedListenerPair implements Tickable {

	/** The loader over archives 19 and 22 that GameLoader builds (new CompositeSourceLoader(ArrayCondition.archive, StringDecoder.archive)) and hands on at start-up; held nowhere else. */
	static CompositeSourceLoader loader;

	/** Zeroed by the camera reset (TimeSource.resetGlobals) beside StringUtil.textState; read nowhere in the tree. */
	static int resourceState;

	/**
	 * A string both login blocks of StreamLoader write as a C string, among the other start-up strings
	 * (client.optionalString, client.hostName, client.referrer); like hostName and referrer it is set
	 * by no code in this tree (the start-up parameter reading is not here), so it stays null until set.
	 */
	static String baseUrl;

    /**
     * Six entries, indexed 0 to 5; the constructor fills only index 5, and only when mode matches
     * Context3.mode.
     */
    final String[] actionNames;
    final Buffer modelArchive;
    final LruCache modelCache;
    final Context3 mode;
    final LruCache simpleModelCache;
    /**
     * Holds the tick argument multiplied by a constant, not the raw value; each write to it is
     * followed by resetSize on both caches.
     */
    int modelDetail;
    boolean enabled;

    /**
     * Returns early when enabled already has the requested value, so repeating the same value
     * leaves the caches untouched. Only a real change resets them.
     */
    void setEnabledIfChanged(boolean checkedEnabled, byte dummy) {
        try {
            if (checkedEnabled == enabled) {
                return;
            }
            enabled = checkedEnabled;
            notifyListeners(-1954106261);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.z(" + ')');
        }
    }

    /**
     * Behaves like setEnabledIfChanged but without the exception wrapping; setEnabledFlag and
     * setEnabledFlagAlt behave the same way.
     */
    void setEnabledIfChangedAlt(boolean enabled) {
        if (enabled == this.enabled) {
            return;
        } else {
            this.enabled = enabled;
            this.notifyListeners(-2015447609);
        }
    }

    /**
     * Writes modelDetail and then resets both caches. setTickAndReset, setTickAndClear and
     * setValue have the same effect.
     */
    void setTickAndNotify(int tick) {
        this.modelDetail = tick * 533286703;
        // The two locks are never held at once: modelCache's lock is released before
        // simpleModelCache's is taken.
        synchronized (this.modelCache) {
            this.modelCache.resetSize(470231134);
        }

        synchronized (this.simpleModelCache) {
            this.simpleModelCache.resetSize(1932516574);
        }

    }

    /**
     * Calls resetSize on both caches, modelCache first. Every enabled-flag setter runs this after
     * a real change.
     */
    void notifyListeners(int dummy) {
        try {
            synchronized (this.modelCache) {
                this.modelCache.resetSize(-874327817);
            }

            synchronized (this.simpleModelCache) {
                this.simpleModelCache.resetSize(1898538760);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.t(" + ')');
        }
    }

    /**
     * Passes index to expireOlder on both caches, in the same order and under the same separate
     * locks; removeListenerIndex does the same.
     */
    void notifyListenersWithIndex(int index, byte dummy) {
        try {
            synchronized (this.modelCache) {
                this.modelCache.expireOlder(index, -5085733);
            }

            synchronized (this.simpleModelCache) {
                this.simpleModelCache.expireOlder(index, -402558086);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.j(" + ')');
        }
    }

    /**
     * Calls expireIdle on each cache in turn, each under its own lock.
     */
    void resetListeners(int dummy) {
        try {
            synchronized (this.modelCache) {
                this.modelCache.expireIdle(16711935);
            }

            synchronized (this.simpleModelCache) {
                this.simpleModelCache.expireIdle(16711935);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.f(" + ')');
        }
    }

    void setEnabledFlag(boolean enabled) {
        if (enabled == this.enabled) {
            return;
        } else {
            this.enabled = enabled;
            this.notifyListeners(1085014894);
        }
    }

    void setTickAndReset(int tick, int dummy) {
        try {
            modelDetail = tick * 533286703;
            synchronized (modelCache) {
                modelCache.resetSize(1632655987);
            }

            synchronized (simpleModelCache) {
                simpleModelCache.resetSize(599989975);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.i(" + ')');
        }
    }

    void setEnabledFlagAlt(boolean enabled) {
        if (enabled == this.enabled) {
            return;
        } else {
            this.enabled = enabled;
            this.notifyListeners(-2052385869);
        }
    }

    void setTickAndClear(int tick) {
        this.modelDetail = tick * 533286703;
        synchronized (this.modelCache) {
            this.modelCache.resetSize(-619587148);
        }

        synchronized (this.simpleModelCache) {
            this.simpleModelCache.resetSize(212686350);
        }

    }

    SyncedListenerPair(boolean enabled, Buffer modelArchive, Archive archive, Context3 mode) {
        try {
            // The two cache sizes are fixed here, 50 for modelCache and 5 for simpleModelCache;
            // archive is used only for the font load below.
            modelCache = new LruCache(50);
            simpleModelCache = new LruCache(5);
            this.enabled = enabled;
            this.modelArchive = modelArchive;
            this.mode = mode;
            // This is a reference comparison. Slot 5 gets the loaded font string only when
            // this.mode is the same object as the static Context3.mode; otherwise all six slots
            // stay null.
            if (Context3.mode == this.mode) {
                actionNames = (new String[]{null, null, null, null, null, FontHolder.defaultFont
                        .loadFont(archive, 1882442969)});
            } else {
                actionNames = (new String[]{null, null, null, null, null, null});
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.<init>(" + ')');
        }
    }

    /**
     * Same effect as notifyListeners, without the exception wrapping.
     */
    void clearListeners() {
        synchronized (this.modelCache) {
            this.modelCache.resetSize(501810961);
        }

        synchronized (this.simpleModelCache) {
            this.simpleModelCache.resetSize(1860093639);
        }

    }

    void removeListenerIndex(int index) {
        synchronized (this.modelCache) {
            this.modelCache.expireOlder(index, 138549044);
        }

        synchronized (this.simpleModelCache) {
            this.simpleModelCache.expireOlder(index, -2036895060);
        }
    }

    /**
     * In one call it switches off PingWorker.active, drops two shared buffers, empties both
     * MapCache pending collections and resets client.renderCache.
     */
    static void resetGlobalState(byte state) {
        try {
            PingWorker.active = false;
            FrameSlot.buffer = null;
            ValueCounter.tempBuffer = null;
            MapCache.pendingFrames.clear();
            MapCache.pendingBatch.clear();
            client.renderCache.reset();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.b(" + ')');
        }
    }

    /**
     * Takes an index from the stack and pushes back playerListData[index].rank when
     * selectedEntries is non-null and index is below the multiplied timeoutValue; otherwise it
     * pushes 0. For a bound of 10, index 3 pushes entry 3's rank and index 10 pushes 0. The size
     * is decreased and increased by the same amount, so it ends where it began.
     */
    static final void runGetSlotValueOpcode(ScriptFrame script, byte i) {
        try {
            int index = (script.intStack[(script.intStackSize -= 1542421643) * -524809437]);
            if (null != client.selectedEntries
                    && index < BaseActor.timeoutValue * -895814337) {
                script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = client.playerListData[index].rank;
            } else {
                script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.yl(" + ')');
        }
    }

    /**
     * Pushes 1 when settings.checkActive returns true and 0 otherwise.
     */
    static final void runPushIsModeOpcode(ScriptFrame script, int i) {
        try {
            script.intStack[(script.intStackSize += 1542421643) * -524809437
                    - 1] = (Display.uiState.settings
                    .checkActive(1751472651) ? 1 : 0);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.aub(" + ')');
        }
    }

    /**
     * Hands the int at the adjusted stack position to BaseSprite.popValue and pushes nothing back.
     */
    static final void runPopOpcode(ScriptFrame script, int i) {
        try {
            BaseSprite.popValue(script.intStack[(script.intStackSize -= 1542421643)
                    * -524809437], (byte) 52);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.awi(" + ')');
        }
    }

    // Quicksort over ConfigHolder.entries, partitioning around the middle element.
    static void quickSortSprites(int start, int end, int type, boolean ascending, int type2, boolean ascending2, int dummy) {
        try {
            if (start < end) {
                // Integer division picks the middle, e.g. start 2 and end 7 give 4.
                int middle = (start + end) / 2;
                int storeIndex = start;
                // Moving the middle element to end keeps the pivot out of the scan from start to
                // end - 1.
                Descriptor pivot = ConfigHolder.entries[middle];
                ConfigHolder.entries[middle] = (ConfigHolder.entries[end]);
                ConfigHolder.entries[end] = (pivot);

                // Each entry that compares less than or equal to the pivot, equal entries
                // included, is swapped to storeIndex, which then advances. Afterwards everything
                // before storeIndex is not greater than the pivot.
                for (int idx = start; idx < end; idx++) {
                    if (LevelKind.compareWithLimit(
                            ConfigHolder.entries[idx],
                            pivot,
                            type,
                            ascending,
                            type2,
                            ascending2,
                            997412167
                    ) <= 0) {
                        Descriptor tmp = ConfigHolder.entries[idx];
                        ConfigHolder.entries[idx] = (ConfigHolder.entries[storeIndex]);
                        ConfigHolder.entries[storeIndex++] = tmp;
                    }
                }

                // Moves the pivot from end into storeIndex, its final place. The recursive calls
                // then sort each side of it, and any range with start >= end returns at once.
                ConfigHolder.entries[end] = (ConfigHolder.entries[storeIndex]);
                ConfigHolder.entries[storeIndex] = (pivot);
                quickSortSprites(start, storeIndex - 1, type, ascending, type2, ascending2, 2134688446);
                quickSortSprites(1 + storeIndex, end, type, ascending, type2, ascending2, 2073642862);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ia.d(" + ')');
        }
    }

    static void recycleBuffer(Result buffer, byte state) {
        try {
            // layout is cleared before pooling, so a pooled Result keeps no layout. A Result
            // offered while the pool already holds 200 is not kept.
            buffer.layout = null;

            synchronized (Result.pool) {
                if (Result.pool.size() < 200) {
                    Result.pool.push(buffer);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ia.i(" + ')');
        }
    }

    /** setEnabledIfChanged under the name ModeWidget calls. */
    void setFlag(boolean enabled, int dummy) {
        setEnabledIfChanged(enabled, (byte) 0);
    }

    /** setTickAndReset under the name ModeWidget calls. */
    void setValue(int tick, byte dummy) {
        setTickAndReset(tick, 0);
    }

    /** notifyListeners under the name ModeWidget calls. */
    void reset(int dummy) {
        notifyListeners(dummy);
    }

    /** resetListeners under the name ModeWidget calls. */
    void clear(int dummy) {
        resetListeners(dummy);
    }

    /** notifyListenersWithIndex under the name ModeWidget calls. */
    void applyValue(int index, int dummy) {
        notifyListenersWithIndex(index, (byte) 0);
    }
}
