/*
 * Adapts a world-state table to a GameContext loader: setters forward their argument to the
 * loader, and cache or record operations run the inherited step before telling the loader's
 * listeners. Every method casts the inherited loader field to GameContext, so it must hold one or
 * calls throw ClassCastException. Boolean setters pair setEnabledIfChanged with a cache clear, and
 * integer setters call only setTickAndReset, differing by the second argument. The flush family
 * calls super.flush and then resetListeners.
 */
package unnamed;

public class PlaybackController extends WorldState {

    public static Sprite sharedPool;

    /**
     * Only the loader is updated here; unlike the boolean setters, no cache clear follows.
     */
    public void setLevel(int level) {
        ((GameContext) loader).setTickAndReset(level, 1128730246);
    }

    public void setEnabledDeferred(boolean enabled, int unused) {
        try {
            ((GameContext) loader).setEnabledIfChanged(enabled, (byte) 119);
            // The cache clear follows the loader change, and an exception from either step is
            // rewrapped with this method's tag.
            super.clearCache(1400631494);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("alw.as(").append(')').toString());
        }
    }

    public void setActive(boolean enabled) { ((GameContext) loader).setEnabledIfChanged(enabled, (byte) 25); super.clearCache(1400631494); }

    /**
     * Listeners are notified only after the inherited cache clear completes, so they run against
     * the already cleared cache.
     */
    @Override
    public void clearCache(int unused) { try { super.clearCache(1400631494); ((GameContext) loader).notifyListeners(1954907087); } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alw.s(").append(')').toString()); } }

    /**
     * The same position goes first to the inherited store and then to the indexed notification,
     * which runs only if the store does not throw.
     */
    @Override
    public void putRecord(int position, int unused) { try { super.putRecord(position, -1420816073); ((GameContext) loader).notifyListenersWithIndex(position, (byte) 11); } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alw.d(").append(')').toString()); } }

    @Override
    public void flush(int unused) { try { super.flush(616347407); ((GameContext) loader).resetListeners(624106981); } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alw.o(").append(')').toString()); } }

    @Override
    public void flushLocal() { super.clearCache(1400631494); ((GameContext) loader).notifyListeners(-79378444); }

    @Override
    public void flushRemote() { super.clearCache(1400631494); ((GameContext) loader).notifyListeners(-584246311); }

    /**
     * Takes the same path as putRecord: the inherited record store, followed by an indexed
     * notification for that position.
     */
    @Override
    public void removeEntry(int position) { super.putRecord(position, -1430641137); ((GameContext) loader).notifyListenersWithIndex(position, (byte) 11); }

    public void setRange(int range, int unused) { try { ((GameContext) loader).setTickAndReset(range, 1388472739); } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alw.az(").append(')').toString()); } }

    /**
     * purge, evictAll, clearAll, dropAll and reset all run the inherited flush and then reset the
     * loader's listeners, differing only in the check arguments they pass.
     */
    @Override
    public void purge() { super.flush(1995587130); ((GameContext) loader).resetListeners(-782056222); }

    @Override
    public void evictAll() { super.flush(-846431015); ((GameContext) loader).resetListeners(457762278); }

    @Override
    public void clearAll() { super.flush(1405285029); ((GameContext) loader).resetListeners(-1126653080); }

    @Override
    public void dropAll() { super.flush(1879510282); ((GameContext) loader).resetListeners(269779645); }

    @Override
    public void reset() { super.flush(1618185061); ((GameContext) loader).resetListeners(551896874); }

    /** Same as reset (the form Axis calls with its check argument). */
    public void reset(int unused) { reset(); }

    public void setMuted(boolean enabled) { ((GameContext) loader).setEnabledIfChanged(enabled, (byte) 27); super.clearCache(1400631494); }

    public void setLooping(boolean enabled) { ((GameContext) loader).setEnabledIfChanged(enabled, (byte) 106); super.clearCache(1400631494); }

    public void setGain(int gain) { ((GameContext) loader).setTickAndReset(gain, 831869741); }

    public void setRate(int rate) { ((GameContext) loader).setTickAndReset(rate, 1300510); }

    public void setDepth(int depth) { ((GameContext) loader).setTickAndReset(depth, -159286836); }

    public void setOffset(int offset) { ((GameContext) loader).setTickAndReset(offset, -291494358); }

    /**
     * The same loader and flags go to both the superclass and the ItemFactory, while the two
     * buffers are split between them. The table is built with BitLayout.Type9 and a size argument
     * of 64.
     */
    public PlaybackController(Context3 flags, Archive loader, boolean enabled, Buffer buffer, Buffer factoryBuffer) {
        super(flags, loader, buffer, BitLayout.Type9, 64, new ItemFactory(enabled, factoryBuffer, loader, flags));
    }
}
