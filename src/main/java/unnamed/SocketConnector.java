/*
 * Holds a host and a port in scaled form and opens plain java.net.Socket connections to them;
 * subclasses supply connectAt, connectDefault and connectSecure. The four static factories are
 * identical: each builds a PlainSocketConnector and stores the port multiplied by one constant,
 * and connect, connectAlt and connectWithPort multiply the stored port by another constant before
 * opening the socket. The file also holds three static helpers with no tie to sockets: a class
 * lookup by name, a radix formatter with an optional '+' sign, and a script op that pushes an
 * option flag.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketConnector {

    /**
     * Written only by the factories, already multiplied by a constant; every reader in this class
     * multiplies it by a second constant before use.
     */
    int port;
    String host;

    Socket connect() throws IOException {
        return new Socket(host, port * -1819577425);
    }

    SocketConnector() {
        try {
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zj.<init>(") + ')');
        }
    }

    public abstract Socket connectAt(int valueFlag) throws IOException;

    Socket connectWithPort(final int unused) throws IOException {
        try {
            return new Socket(host, this.port * -1819577425);
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zj.t(") + ')');
        }
    }

    public abstract Socket connectDefault() throws IOException;

    public abstract Socket connectSecure() throws IOException;

    /**
     * The port is not checked here, so an out-of-range port shows up only when a connect method
     * builds the Socket, which then throws IllegalArgumentException.
     */
    public static SocketConnector createWith(String host, int port) {
        SocketConnector client = new PlainSocketConnector();
        client.host = host;
        client.port = port * -1342717105;
        return client;
    }

    public static SocketConnector createWithAlt(String host, int port) {
        SocketConnector client = new PlainSocketConnector();
        client.host = host;
        client.port = port * -1342717105;
        return client;
    }

    public static SocketConnector createWithOther(String host, int port) {
        SocketConnector client = new PlainSocketConnector();
        client.host = host;
        client.port = port * -1342717105;
        return client;
    }

    public static SocketConnector createWithThird(String host, int port) {
        SocketConnector client = new PlainSocketConnector();
        client.host = host;
        client.port = port * -1342717105;
        return client;
    }

    Socket connectAlt() throws IOException {
        return new Socket(host, port * -1819577425);
    }

    /**
     * The JVM descriptor letters B, I, S, J, Z, F, D and C and the word void map to primitive
     * Class objects. Any other name goes to Class.forName, which throws ClassNotFoundException for
     * an unknown name. The flag parameter is not read.
     */
    static Class findClass(final String className, final byte flag) throws ClassNotFoundException {
        try {
            if(className.equals("B")) {
                return Byte.TYPE;
            } else if(className.equals("I")) {
                return Integer.TYPE;
            } else if(className.equals("S")) {
                return Short.TYPE;
            } else if(className.equals("J")) {
                return Long.TYPE;
            } else if(className.equals("Z")) {
                return Boolean.TYPE;
            } else if(className.equals("F")) {
                return Float.TYPE;
            } else if(className.equals("D")) {
                return Double.TYPE;
            } else {
                return className.equals("C") ? Character.TYPE : (className.equals("void") ? Void.TYPE : Class.forName(className));
            }
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zj.f(") + ')');
        }
    }

    /**
     * A radix outside 2..36 throws IllegalArgumentException whose message is the radix. With
     * signed set and a non-negative value, the digits are built by hand behind a leading '+'. In
     * every other case Integer.toString does the work, so a negative value gets '-' either way.
     */
    static String toRadixString(int value, final int radix, boolean signed, final int unused) {
        try {
            if(radix < 2 || radix > 36) {
                throw new IllegalArgumentException("" + radix);
            } else if(signed && value >= 0) {
                // length starts at 2, for the sign and one digit, and grows by one for each
                // further digit. For example, value 255 in radix 16 gives n2 15 and then 0, so
                // length is 3 and the result is "+ff".
                int length = 2;
                int n2 = value / radix;
                while(0 != n2) {
                    n2 /= radix;
                    ++length;
                }
                final char[] digits = new char[length];
                digits[0] = '+';
                for(int pos = length - 1; pos > 0; --pos) {
                    final int old = value;
                    value /= radix;
                    final int digit = old - value * radix;
                    // Digits from 10 up become lowercase letters, since 10 + 87 is 'a'; lower
                    // digits become '0' to '9' through the offset 48.
                    if(digit >= 10) {
                        digits[pos] = (char) (digit + 87);
                    } else {
                        digits[pos] = (char) (digit + 48);
                    }
                }
                return new String(digits);
            } else {
                return Integer.toString(value, radix);
            }
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zj.x(") + ')');
        }
    }

    /**
     * Pushes 1 or 0, depending on the options check, onto the frame's int stack. intStackSize is
     * kept scaled: one constant is added and the product with another, minus one, gives the slot
     * written. TypeHolder.lookupRegistryValue uses the same constant pair to pop, so the two must
     * stay matched.
     */
    static final void pushSettingFlag(final ScriptFrame frame, final int unused) {
        try {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.options.isSet(-962197107) ? 1 : 0;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zj.aux(") + ')');
        }
    }

    /** Opens the connection (HostEndpoint calls it so, with an int dummy): connectAt. */
    public Socket connect(int dummy) throws IOException {
        return this.connectAt(dummy);
    }

}
