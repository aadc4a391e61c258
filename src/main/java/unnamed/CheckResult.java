/*
 * Defines three shared instances under two sets of names. It also has two script-frame helpers:
 * one discards arguments from the int stack, and one passes every active player through a walk
 * step.
 */
package unnamed;

public class CheckResult {
    static final CheckResult MODE_ZERO = new CheckResult(0);
    static final CheckResult MODE_ONE = new CheckResult(1);
    public static final CheckResult MODE_TWO = new CheckResult(2);

    /** The three load states of a sound source (Target) under the names its users give them. */
    static final CheckResult CREATED = MODE_ZERO;
    static final CheckResult PENDING = MODE_ONE;
    public static final CheckResult LOADED = MODE_TWO;

    CheckResult(int id) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vi.<init>(" + ')');
        }

    }

    static final void skipStackArg(ScriptFrame frame, int unused) {
        try {
            // Removes two int entries at once, twice the single-push amount. pushMaxOfTwo and
            // dispatchPair make the same drop before reading their pair.
            frame.intStackSize -= -1210124010;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vi.ajy(" + ')');
        }
    }

    static final void updateNearbyPlayers(int unused) {
        try {
            // The count and index array are read once up front. Null player slots are skipped, and
            // each player is passed to ScriptOps2.walkActor with walkOnly set to false.
            int count = PlayerSync.activeCount * -2014028745;
            int[] indices = PlayerSync.activeIndices;

            for (int n = 0; n < count; ++n) {
                PlayerInfo player = client.players[indices[n]];
                if (null != player) {
                    ScriptOps2.walkActor(player, false, (byte) -123);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vi.gd(" + ')');
        }
    }
}
