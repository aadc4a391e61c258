/*
 * Stand-in for the native jaclib ping library, which is not available here.
 * The round trip is measured in Java with InetAddress.isReachable, which uses ICMP echo when the
 * process may send it and a TCP probe to port 7 otherwise.
 */
package jaclib.ping;

import java.io.IOException;
import java.net.InetAddress;

public final class Ping {

    private Ping() {
    }

    /** Nothing to set up: the Java implementation needs no native state. */
    public static void init() {
    }

    /**
     * Pings the IPv4 address a.b.c.d and returns the round trip in milliseconds. A host that does
     * not answer within timeoutMillis gives timeoutMillis (capped to int range), the same figure a
     * caller sees for a ping that took the whole timeout.
     */
    public static int z(byte a, byte b, byte c, byte d, long timeoutMillis) {
        int timeout = (int) Math.max(1L, Math.min(Integer.MAX_VALUE, timeoutMillis));
        try {
            InetAddress host = InetAddress.getByAddress(new byte[] { a, b, c, d });
            long start = System.nanoTime();
            boolean reachable = host.isReachable(timeout);
            long elapsed = (System.nanoTime() - start) / 1_000_000L;
            if (!reachable) {
                return timeout;
            }
            return (int) Math.min(elapsed, timeout);
        } catch (IOException e) {
            return timeout;
        }
    }
}
