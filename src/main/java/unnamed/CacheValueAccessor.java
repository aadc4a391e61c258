/*
 * Serves a read-only property accessor over a GameHolder cache, with lookups scoped to the current
 * client context. Every int, long and string read builds one combined key from
 * client.activeContext.id and the ObjectKey's index, then asks the cache for it. Missing int and
 * long entries fall back to the value the key builds with createState, while string reads return
 * the cache result unchanged. LocationKey reads first fetch an int for the key's target, then let
 * the LocationKey resolve a field from it. Every setter and writer throws
 * UnsupportedOperationException, and two static helpers handle a script render op and one-time
 * loading.
 */
package unnamed;

public class CacheValueAccessor implements PropertyAccessor {
    /**
     * Backing store for all reads, fixed at construction; no method here writes to it.
     */
    GameHolder cache;
    static BitmapFont defaultHandler;

    @Override
    public void setInt(ObjectKey key, int unused) {
        throw new UnsupportedOperationException();
    }

    /**
     * A null holder is not rejected here, so the failure only shows up as a NullPointerException
     * on the first read.
     */
    CacheValueAccessor(GameHolder cache) {
        try {
            this.cache = cache;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.<init>(" + ')');
        }
    }

    // Cache keys combine the active context id (upper bits) with the key index (lower 16 bits).
    @Override
    public long getLongAt(final ObjectKey key, int unused) {
        // The context id and the index are each multiplied and combined on every call, so a change
        // of active context changes the key even for the same ObjectKey.
        try {
            Long v = cache.getLongValue(
                    ((client.activeContext.id * 712514973) << 16)
                            | ((366288371 * key.index)), 1967099875);
            // An absent entry is replaced by the key's own createState result, cast to Long; the
            // cast fails if createState returns another type.
            if (v == null) {
                return (Long) key.createState(-2006237161);
            }
            return v;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.i(" + ')');
        }
    }

    @Override
    public Object getObject(final ObjectKey key, int unused) {
        try {
            // Only string-typed keys are served; any other target fails before the cache is
            // touched.
            if (key.target != RecordField.STRING) {
                throw new IllegalArgumentException("");
            }

            // No fallback here: a string lookup that finds nothing returns whatever the cache
            // returns, possibly null.
            return cache.getStringValue(
                    ((client.activeContext.id * 712514973) << 16)
                            | ((key.index * 366288371)),
                    -1477687049);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.j(" + ')');
        }
    }

    @Override
    public int readIntFromBuffer(LocationKey locationKey, int unused) {
        try {
            // Two-step read: the int cached for the location's target key becomes the argument
            // that readFieldAt resolves, so a missing entry falls back through createState before
            // reaching readFieldAt.
            return locationKey.readFieldAt(
                    readIntFromStream(locationKey.target, 456023566),
                    -809378641);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.x(" + ')');
        }
    }

    @Override
    public void setIntPair(ObjectKey key, int unused, int atIndex) {
        try {
            // Even the refusal passes through ExceptionWrapper, so callers see the wrapped form,
            // unlike the unwrapped throws in setInt and writeInt.
            throw new UnsupportedOperationException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.z(" + ')');
        }
    }

    @Override
    public void setLong(ObjectKey key, long val) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.t(" + ')');
        }
    }

    @Override
    public void setObjectWithFlag(ObjectKey key, Object o, byte unused) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.f(" + ')');
        }
    }

    @Override
    public void writeIntPair(LocationKey locationKey, int val1, int val2) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.g(" + ')');
        }
    }

    @Override
    public int getRecordLength(final ObjectKey key) {
        // Same key and same trailing argument as getRecordCount and readIntFromStream, so all
        // three read the same entry; only the createState argument used on a miss differs.
        Integer v = cache.getIntValue(
                ((client.activeContext.id * 712514973) << 16)
                        | ((key.index * 366288371)),
                192021793);
        if (v == null) {
            return (Integer) key.createState(410387125);
        }
        return v;
    }

    @Override
    public int getRecordCount(final ObjectKey key) {
        Integer v = cache.getIntValue(
                ((client.activeContext.id * 712514973) << 16)
                        | ((key.index * 366288371)),
                192021793);
        if (v == null) {
            return (Integer) key.createState(1548022133);
        }
        return v;
    }

    @Override
    public int readSignedValue(LocationKey locationKey) {
        // Works like readIntFromBuffer without the exception wrapping; the readers differ only in
        // the constant arguments passed.
        return locationKey.readFieldAt(
                readIntFromStream(locationKey.target, 44938218),
                -1416147048);
    }

    @Override
    public int readUnsignedValue(LocationKey locationKey) {
        return locationKey.readFieldAt(
                readIntFromStream(locationKey.target, -221560823),
                -813364330);
    }

    @Override
    public int readAltValue(LocationKey locationKey) {
        return locationKey.readFieldAt(
                readIntFromStream(locationKey.target, -526176396),
                -1495316364);
    }

    /**
     * Writes through a LocationKey are refused, just like ObjectKey writes.
     */
    @Override
    public void writeInt(LocationKey locationKey, int unused) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeByteValue(LocationKey locationKey, int unused) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLongField(ObjectKey key, long unused) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setObject(ObjectKey key, Object unused) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int readIntFromStream(final ObjectKey key, int unused) {
        try {
            Integer v = cache.getIntValue(
                    ((client.activeContext.id * 712514973) << 16)
                            | ((key.index * 366288371)),
                    192021793);
            if (v == null) {
                return (Integer) key.createState(330752150);
            }
            return v;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.m(" + ')');
        }
    }

    @Override
    public long getLong(final ObjectKey key) {
        // Unwrapped form of getLongAt; a NullPointerException here reaches the caller as is.
        Long v = cache.getLongValue(
                ((client.activeContext.id * 712514973) << 16)
                        | ((key.index * 366288371)),
                1972545523);
        if (v == null) {
            return (Long) key.createState(-1779408286);
        }
        return v;
    }

    @Override
    public Object getObjectValue(final ObjectKey key) {
        if (key.target != RecordField.STRING) {
            throw new IllegalArgumentException("");
        }

        // getObjectValue and getObjectAt repeat the string-type check and key of getObject,
        // without wrapping failures.
        return cache.getStringValue(
                ((client.activeContext.id * 712514973) << 16)
                        | ((key.index * 366288371)),
                2036477687);
    }

    @Override
    public Object getObjectAt(final ObjectKey key) {
        if (key.target != RecordField.STRING) {
            throw new IllegalArgumentException("");
        }

        return cache.getStringValue(
                ((client.activeContext.id * 712514973) << 16)
                        | ((key.index * 366288371)),
                64797467);
    }

    @Override
    public void setFlag(ObjectKey key, int unused) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeSingle(LocationKey locationKey, int unused) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLongValue(ObjectKey key, long unused) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setIntValue(ObjectKey key, int unused) {
        throw new UnsupportedOperationException();
    }

    // Pops five ints from the script stack and passes them to the renderer.
    static final void executeRenderOp(ScriptFrame stack, int unused) {
        try {
            // The stack size is moved back once before the reads, so the five slots are read from
            // the new top upward.
            stack.intStackSize -= -877826377;
            final int resourceId = stack.intStack[stack.intStackSize * -524809437];
            final int snapshotSlot = stack.intStack[1 + stack.intStackSize * -524809437];
            final int parentLayer = stack.intStack[2 + -524809437 * stack.intStackSize];
            final int aspectFillFlag = stack.intStack[3 + -524809437 * stack.intStackSize];
            final int backgroundPackedColor = stack.intStack[4 + -524809437 * stack.intStackSize];
            // Argument order differs from read order: aspectFillFlag goes before parentLayer, and
            // backgroundPackedColor and parentLayer come last, before the byte flag.
            StackOpcodes.fallbackProvider
                    .render(CommandType.stateLink, resourceId, snapshotSlot, aspectFillFlag, Opcode.NONE_TYPE.getKeyFor(-2107492593),
                            GameStateReset.STATE_QUINARY, 0.0F, 0.0F, null, 0, backgroundPackedColor, parentLayer, (byte) 1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.ug(" + ')');
        }
    }

    public static void initOnce(int unused) {
        try {
            // The flag is set only after the preloads finish, so if a preload throws, the next
            // call tries again.
            if (!SceneHelper.initialized) {
                PacketWriter.preload(
                        client.settingsManager.getCurrent((byte) 20).primary, (byte) 33);
                // The secondary setting is optional: the primary is always preloaded, the
                // secondary only when it is non-null.
                if (client.settingsManager.getCurrent((byte) -12).secondary != null) {
                    PacketWriter.preload(
                            client.settingsManager.getCurrent((byte) -13).secondary, (byte) 55);
                }
                SceneHelper.initialized = true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.z(" + ')');
        }
    }

    public static boolean tryLoadGroup(final int group, int[] loadMetadata, int unused) {
        try {
            // Groups already marked as visited return true at once, with no further load; a group
            // outside the array bounds throws and is wrapped.
            if (RangeTable.visited[group]) {
                return true;
            }

            // The previous section for the group is handed back to the loader, and its result
            // replaces it even when that result is null.
            ColorTable.sections[group] = InterfaceLoader.load(group, loadMetadata, ColorTable.sections[group], false, 425874457);

            // A failed load leaves the group unmarked, so a later call retries it; for example, a
            // first call returning false may be followed by a true one.
            if (ColorTable.sections[group] == null) {
                return false;
            }

            // The mark is set only after a non-null section is stored, so visited[group] true
            // means sections[group] was loaded.
            RangeTable.visited[group] = true;
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wc.f(" + ')');
        }
    }
}
