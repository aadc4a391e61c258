package unnamed;

/**
 * A definition cache that hands out entries by id; definitions keep it to look up their variants and dependencies.
 */
public interface CacheOwner {
    EventListener get(int id, int dummy);

    int size(int dummy);
}
