/*
 * Serves a held byte array through the ByteSource accessors until ready is set. The array getters
 * return data while ready is false and throw afterwards; size, capacity and byteAt report 100
 * before that and 0 after.
 */
package unnamed;

public class CrcCheckedResource extends ByteSource {

    /**
     * The disk request kind, read as {@code type * -1256311895}: 1 read, 2 write, 3 count (the
     * TaskWorker queue's kinds).
     */
    int type;


    /**
     * KIND_A, KIND_B and KIND_C hold 3, 2 and 1, the values type takes.
     */
    static final int KIND_A = 3;
    static final int KIND_B = 2;
    /**
     * Every getter returns this field directly, not a copy.
     */
    byte[] data;
    int expectedSize;
    CacheStore store;
    static final int KIND_C = 1;

    @Override
    int size() {
        if (ready) {
            return 0;
        }

        return 100;
    }

    @Override
    byte[] encodeWith(byte mode) {
        try {
            if (ready) {
                throw new RuntimeException();
            }

            return data;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ars.z(" + ')');
        }
    }

    @Override
    int byteAt(int index) {
        try {
            if (ready) {
                return 0;
            }

            return 100;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ars.i(" + ')');
        }
    }

    @Override
    byte[] toByteArray() {
        if (ready) {
            throw new RuntimeException();
        }

        return data;
    }

    @Override
    int capacity() {
        if (ready) {
            return 0;
        }

        return 100;
    }

    @Override
    byte[] copyData() {
        if (ready) {
            throw new RuntimeException();
        }

        return data;
    }

    @Override
    byte[] readBytes() {
        if (ready) {
            throw new RuntimeException();
        }

        return data;
    }

    CrcCheckedResource() {
        super();

        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ars.<init>(" + ')');
        }
    }
}
