package unnamed;

/**
 * A definition list that hands out entries by id (WorldState, StringDecoder and the variable lists of
 * AbstractCache); definitions keep it to look up their variants and dependencies. get and size are the
 * lookups proper; getEntry and getEntryCached are get without the check argument, count, capacity and
 * limit are size without it.
 */
public interface CacheOwner extends Iterable {
    /**
     * Every default below passes dummy on untouched, so only get decides what it means.
     */
    EventListener get(int id, int dummy);

    int size(int dummy);

    EventListener getEntry(int id);

    EventListener getEntryCached(int id);

    int count();

    int capacity();

    int limit();

    /** The same lookup as get, under the name the item icon cache uses. */
    default EventListener getEntry(int id, int dummy) {
        return get(id, dummy);
    }

    /** The same lookup as get, under the name the definition decoders use. */
    /** The entry for id, loading it on a miss (= get). */
    default EventListener load(int id, int dummy) {
        return get(id, dummy);
    }

    /**
     * A third alias of get. All three defaults forward unchanged, so overriding get changes all of
     * them.
     */
    default EventListener lookup(int id, int dummy) {
        return get(id, dummy);
    }
}
