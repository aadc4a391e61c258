/*
 * Relays menu events to an EffectManager. Select, release, drag and move each queue the target for
 * removal, then insert it by row into either the small cache or the scene cache. Reset, hover and
 * close evict the target's key from the scene cache instead. The static helpers serve other
 * callers: one builds font-derived codes, two work on a script frame's int stack, and setTitleInfo
 * replaces the shared ConfigHolder.currentEntry endpoint.
 */
package unnamed;

class ItemListener implements MenuListener {

    /**
     * The manager that every handler writes to through its remove queue, small cache and scene
     * cache; the constructor sets it once.
     */
    final EffectManager manager;

    @Override
    public void onReset(Target target) {
        // A null target is ignored here, before getKey would dereference it.
        if (target == null) {
            return;
        }

        manager.getSceneCache((short) 28891).evict(target.getKey(-2041110334));
    }

    @Override
    public void onSelect(Target target, int column, int row, boolean isPrimary, byte dummy) {
        try {
            // In each of the four position handlers the target is queued for removal first and
            // only then inserted.
            manager.getRemoveQueue(1044453940).add(target);

            // isPrimary picks the cache. The small cache gets only the target and row, while the
            // scene cache also gets the target's data length.
            if (isPrimary) {
                manager.getSmallCache(383058077).insert(target, row);

            } else {
                manager.getSceneCache((short) 31281).insert(target, row, target.getDataLength(-1994508490), 751691816);
            }
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown wrapped with a tag string naming this method.
            throw ErrorTrace.wrap(e, new StringBuilder().append("fr.z(").append(')').toString());
        }
    }

    @Override
    public void onHover(Target target, byte dummy) {
        try {
            // Same null guard as onReset, placed inside the wrapping try.
            if (target == null) {
                return;
            }

            manager.getSceneCache((short) 27168).evict(target.getKey(-1979645012));
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fr.i(").append(')').toString());
        }
    }

    @Override
    public void onRelease(Target target, int column, int row, boolean isPrimary) {
        // Same steps as onSelect, but failures propagate unwrapped.
        manager.getRemoveQueue(609028136).add(target);

        if (isPrimary) {
            manager.getSmallCache(383058077).insert(target, row);

        } else {
            manager.getSceneCache((short) 14770).insert(target, row, target.getDataLength(1238646444), 751691816);
        }
    }

    @Override
    public void onDrag(Target target, int column, int row, boolean isPrimary) {
        manager.getRemoveQueue(-12409958).add(target);

        if (isPrimary) {
            manager.getSmallCache(383058077).insert(target, row);

        } else {
            manager.getSceneCache((short) 11889).insert(target, row, target.getDataLength(1826709329), 751691816);
        }
    }

    @Override
    public void onMove(Target target, int column, int row, boolean isPrimary) {
        manager.getRemoveQueue(1510146408).add(target);

        if (isPrimary) {
            manager.getSmallCache(383058077).insert(target, row);

        } else {
            manager.getSceneCache((short) 6186).insert(target, row, target.getDataLength(1196192945), 751691816);
        }
    }

    @Override
    public void onClose(Target target) {
        if (target == null) {
            return;
        }

        manager.getSceneCache((short) 30478).evict(target.getKey(-1978560904));
    }

    ItemListener(EffectManager manager) {
        this.manager = manager;
    }

    /**
     * Each call returns a new three-element array, and each element is a FontHolder field
     * multiplied by its own constant.
     */
    public static int[] getCodes(int dummy) {
        try {
            return new int[]{
                    -1940262433 * FontHolder.p11Full,
                    -1055114191 * FontHolder.p12Full,
                    392149181 * FontHolder.b12Full
            };
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fr.t(").append(')').toString());
        }
    }

    static final void clearScriptSlot(ScriptFrame stack, int dummy) {
        try {
            // Pushes 0. The size field is kept in scaled form, so adding the constant grows the
            // real size by one, and the new top slot (real size minus one) receives 0.
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fr.aqg(").append(')').toString());
        }
    }

    /** Points the login endpoint at world worldId, host addr; the same as setTitleInfo, under the name the lobby op uses. */
    public static boolean matches(int worldId, String addr, int dummy) {
        return setTitleInfo(worldId, addr, dummy);
    }

    public static boolean setTitleInfo(int worldId, String addr, int dummy) {
        try {
            // A new endpoint replaces ConfigHolder.currentEntry on every call, so nothing from the
            // previous entry carries over.
            ConfigHolder.currentEntry = new HostEndpoint(false);
            ConfigHolder.currentEntry.worldIndex = worldId * 1423876989;
            ConfigHolder.currentEntry.host = addr;

            // Outside GameMode.ground both ports are derived from the stored world index; in
            // ground mode they keep whatever the new HostEndpoint holds.
            if (Mode.current != GameMode.ground) {
                ConfigHolder.currentEntry.port = 1264449344 + ConfigHolder.currentEntry.worldIndex * 1764917361;
                ConfigHolder.currentEntry.altPort = 1665817264 + -616701941 * ConfigHolder.currentEntry.worldIndex;
            }

            // The result is true whenever no exception is thrown.
            return true;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fr.i(").append(')').toString());
        }
    }

    static final void dispatchScript(ScriptFrame stack, byte dummy) {
        try {
            // Pops one int. It selects the cached definition, and its high 16 bits index
            // ColorTable.sections; for example 0x00030005 uses sections[3].
            int op = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];

            ScriptOps3.applyWidgetModel(
                    BitMask.findCachedDefinition(op, 1415210681),
                    ColorTable.sections[op >> 16],
                    false,
                    2,
                    stack,
                    (short) -16759
            );
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fr.gq(").append(')').toString());
        }
    }
}
