package unnamed;

/**
 * A key of a cached entry: a 64-bit hash of its fields and an equality test against another key.
 */
public interface CacheHost {
    long computeCrc();

    long computeCrcSeeded();

    long computeCrcAlt();

    long computeCrcFast();

    long computeCrcSlow();

    long computeCrcFull();

    /**
     * Keys that compare equal here must also give equal hashes from computeCrc, or cached lookups
     * miss them.
     */
    boolean equalsKey(CacheHost other);

    boolean matchesKey(CacheHost other);

    boolean isSameKey(CacheHost other);
}
