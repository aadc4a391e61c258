package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * The SocketConnector that SocketConnector.createWith* and LabelTask.createLabel build: it opens a direct
 * TCP socket to the host and port set on it (no proxy handling stands in the tree's callers).
 */
public class PlainSocketConnector extends SocketConnector {

    PlainSocketConnector() {
    }

    /**
     * All three connect entry points forward to the base class unchanged; valueFlag is passed on
     * as is.
     */
    @Override
    public Socket connectAt(int valueFlag) throws IOException {
        return this.connectWithPort(valueFlag);
    }

    @Override
    public Socket connectDefault() throws IOException {
        return this.connect();
    }

    @Override
    public Socket connectSecure() throws IOException {
        return this.connectAlt();
    }
}
