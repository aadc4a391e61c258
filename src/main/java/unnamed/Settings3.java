/*
 * Holds the constant LIMIT and one script op, pushClientFlag, which pushes a value based on the
 * client's list state. The constructor always throws an Error, which its RuntimeException catch
 * does not catch, so no instance can be created and only the static members are used.
 */
package unnamed;

public class Settings3 {

    public static final int LIMIT = 6;

    Settings3() throws Throwable {
        try {
            throw new Error();
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ve.<init>(" + ')');
        }
    }

    static final void pushClientFlag(ScriptFrame frame, int unused) {
        try {
            // Pushes -2 when listState is 0, -1 when it is 1, and otherwise the client's friend
            // count.
            if (-1951385619 * client.listState == 0) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -2;
            } else if (client.listState * -1951385619 == 1) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
            } else {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = client.friendCount * 1066744367;
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ve.xw(" + ')');
        }
    }
}
