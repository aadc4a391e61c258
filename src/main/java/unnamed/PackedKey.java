/*
 * Keeps five ints, each multiplied by its own constant when constructed. hashCode, getFirst and
 * getFirstAlt all return the stored first value times one further constant, so equal first
 * arguments give equal hashes.
 */
package unnamed;

public class PackedKey {

    final int fifth;
    final int second;
    final int third;
    final int fourth;
    final int first;

    /**
     * Only first feeds the hash, and none of the other four fields is read anywhere in this class.
     */
    @Override
    public int hashCode() {
        try {
            return first * 1245462477;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zd.hashCode(") + ')');
        }
    }

    PackedKey(final int first, final int second, final int third, final int fourth, final int fifth) {
        try {
            this.first = first * 279102725;
            this.second = second * -18818919;
            this.third = third * -2109677615;
            this.fourth = fourth * 1362400193;
            this.fifth = fifth * -1606952351;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zd.<init>(") + ')');
        }
    }

    public int getFirst() {
        return this.first * 1245462477;
    }

    public int getFirstAlt() {
        return first * 1245462477;
    }
}
