/*
 * Grid of flags addressed by x and y, built on PackedStorage's cell operations and on Lifecycle3's
 * start, stop, reset and finish, which it redeclares unchanged.
 */
package unnamed;

public interface FlagBoard extends PackedStorage, Lifecycle3 {
    boolean isFlagged(int x, int y);

    @Override
    void stop();

    @Override
    void finish();

    boolean setFlag(int x, int y);

    boolean clearFlag(int x, int y);

    boolean toggleFlag(int x, int y);

    @Override
    void reset();

    @Override
    void start();

    boolean hasFlag(int x, int y);
}
