/*
 * Grid storage of long values addressed by x and y. Plain, conditional and compare-style writes
 * report success as a boolean, and the whole store can be cleared or compacted.
 */
package unnamed;

public interface PackedStorage {
    int width();

    boolean putIfAbsent(int x, int y, long value);

    long getCell(int x, int y);

    void clearAll();

    boolean setCell(int x, int y, long value);

    int rowCount();

    long getRowValue(int x, int y);

    long getBlock(int x, int y);

    long getEdge(int x, int y);

    boolean tryPut(int x, int y, long value);

    boolean compareSet(int x, int y, long value);

    int height();

    boolean replace(int x, int y, long value);

    void compact();
}
