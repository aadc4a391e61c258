package unnamed;

public interface LocationLookup {

    /**
     * Each lookup takes a level plus either a position or an id.
     */
    PageSource find(LevelKind2 level, int x, int y);

    PageSource findFirst(LevelKind2 level, int id);

    PageSource findLast(LevelKind2 level, int id);
}
