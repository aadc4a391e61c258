/*
 * Creates four shared static Holder instances when the class loads and keeps one static
 * SocketStream slot; instances carry no state.
 */
package unnamed;

public class Holder {

    static final Holder first = new Holder();
    static final Holder second = new Holder();
    static final Holder third = new Holder();
    static final Holder fourth = new Holder();
    static SocketStream socketStream;

    Holder() {
        try {
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zk.<init>(") + ')');
        }
    }

}
