/*
 * Wraps a 20-entry LruCache and a store passed in at construction. Each instance method expires
 * old entries, expires idle ones, or resets the cache, and does so while holding the cache's
 * monitor. The class also holds static helpers that push an object's action string onto the script
 * stack, set the sequence registry and send a message.
 */
package unnamed;

public abstract class ModelCache2 {
    final Buffer store;
    /**
     * Every method here synchronizes on this cache before it touches it.
     */
    final LruCache entries;

    /**
     * Calls expireIdle under the lock. flushAll, purge and compact make the same call without
     * error wrapping.
     */
    void flushSlot(int dummy) {
        try {
            synchronized (this.entries) {
                this.entries.expireIdle(16711935);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tx.t(" + ')');
        }
    }

    /**
     * Calls resetSize under the lock. clearEntries and resetEntries do the same without wrapping.
     */
    void releaseSlot(int dummy) {
        try {
            synchronized (this.entries) {
                this.entries.resetSize(578742692);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tx.z(" + ')');
        }
    }

    void flushAll() {
        synchronized (this.entries) {
            this.entries.expireIdle(16711935);
        }
    }

    /**
     * Passes limit to expireOlder under the lock. removeEntry and touchEntry make the same call.
     */
    void putEntry(int limit, int dummy) {
        try {
            synchronized (this.entries) {
                this.entries.expireOlder(limit, -562233450);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tx.i(" + ')');
        }
    }

    void clearEntries() {
        synchronized (this.entries) {
            this.entries.resetSize(900854151);
        }
    }

    void resetEntries() {
        synchronized (this.entries) {
            this.entries.resetSize(816881409);
        }
    }

    ModelCache2(Buffer config) {
        try {
            // Creates the cache with 20 as its size argument.
            this.entries = new LruCache(20);
            this.store = config;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tx.<init>(" + ')');
        }

    }

    void removeEntry(int limit) {
        synchronized (this.entries) {
            this.entries.expireOlder(limit, -1521854322);
        }
    }

    void purge() {
        synchronized (this.entries) {
            this.entries.expireIdle(16711935);
        }
    }

    void compact() {
        synchronized (this.entries) {
            this.entries.expireIdle(16711935);
        }
    }

    void touchEntry(int limit) {
        synchronized (this.entries) {
            this.entries.expireOlder(limit, 498109404);
        }
    }

    static final void pushStringParam(ScriptFrame stack, byte dummy) {
        try {
            // -1210124010 is 2 × 1542421643 modulo 2^32, so this pops two ints: an object id and a
            // 1-based action index.
            stack.intStackSize -= -1210124010;
            int objectId = stack.intStack[-524809437 * stack.intStackSize];
            int actionIndex = stack.intStack[stack.intStackSize * -524809437 + 1];
            ObjectDefinition2 definition = (ObjectDefinition2) BoostableStat.definitionCache.get(objectId, -1083797089);
            // An index outside 1..5 or an empty action slot pushes "" instead; for example, index
            // 3 reads actions[2].
            if (actionIndex >= 1 && actionIndex <= 5 && definition.actions[actionIndex - 1] != null) {
                stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = definition.actions[actionIndex - 1];
            } else {
                stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tx.ado(" + ')');
        }
    }

    public static void setDisplayProvider(SpriteLayer registry, byte dummy) {
        try {
            Animator.sequenceRegistry = registry;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tx.z(" + ')');
        }
    }

    public static void showMessage(int type, String message, int dummy) {
        try {
            // Passes type and message to sendMessage, with 0, empty strings and null for its other
            // arguments.
            WeakIdentityMap.sendMessage(type, 0, "", "", "", message, null, -1858461487);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tx.t(" + ')');
        }
    }
}
