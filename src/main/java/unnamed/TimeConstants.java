/*
 * Holds a session counter and a three-year span in seconds; no instance can be created.
 */
package unnamed;

public class TimeConstants {

    public static int sessionCounter;
    public static final long SECONDS_PER_THREE_YEARS = 94608000L;

    TimeConstants() throws Throwable {
        try {
            // Error is not a RuntimeException, so it escapes the catch unwrapped.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abj.<init>(" + ')');
        }
    }
}
