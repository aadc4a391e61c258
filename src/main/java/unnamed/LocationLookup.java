package unnamed;

public interface LocationLookup {

    /**
     * Each lookup takes a level plus either a position or an id.
     */
    PageSource lookupAt(LevelKind2 level, int id, int unused);

    PageSource lookupByIndex(LevelKind2 level, int id);

    PageSource resolve(LevelKind2 level, int id);
}
