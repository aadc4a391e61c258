/*
 * Stand-in for the native jaclib timer library, which is not available here.
 * The high-resolution clock is served by the JVM's own System.nanoTime().
 */
package jaclib.nanotime;

public final class QueryPerformanceCounter {

    private QueryPerformanceCounter() {
    }

    /** Monotonic time in nanoseconds (arbitrary origin), as System.nanoTime(). */
    public static long nanoTime() {
        return System.nanoTime();
    }
}
