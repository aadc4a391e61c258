package unnamed;

/**
 * Five fixed instances. Both fields hold the constructor arguments multiplied by constants, not
 * the raw numbers.
 */
public class ValueEnum {

    public static final ValueEnum VALUE_0 = new ValueEnum(0, 104);
    static final ValueEnum VALUE_1 = new ValueEnum(1, 120);
    static final ValueEnum VALUE_2 = new ValueEnum(2, 136);
    static final ValueEnum VALUE_3 = new ValueEnum(3, 168);
    static final ValueEnum VALUE_4 = new ValueEnum(4, 72);

    /** The smallest id of the range setting (RangeSetting): the default size. */
    static final ValueEnum lowest = VALUE_0;

    /** The largest id of the range setting (RangeSetting). */
    static final ValueEnum highest = VALUE_4;

    /** The largest area, which RangeSetting allows only on machines of capacity 500 or more. */
    static final ValueEnum limited = VALUE_3;

    /** What RangeSetting puts in place of limited on machines under capacity 500. */
    static final ValueEnum fallback = VALUE_2;

    /** The size the graphics presets of ClientSettingsManager put in place. */
    static final ValueEnum current = VALUE_0;
    public final int value;
    public final int mask;

    /**
     * Linear scan of the table from EnumTables that compares each scaled value with the argument.
     * Returns null when nothing matches.
     */
    public static ValueEnum fromValue(int value) {
        ValueEnum[] array = StreamLoader.getTypes(-524809437);

        for (int i = 0; i < array.length; i++) {
            ValueEnum e = array[i];
            if (1597766067 * e.value == value) {
                return e;
            }
        }

        return null;
    }

    ValueEnum(int value, int bits) {
        try {
            this.value = value * -350003845;
            mask = 1504290237 * bits;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hz.<init>(" + ')');
        }
    }

    /**
     * Pops an index. While a selected player is set (not -1), index 0 pushes that player and later
     * indices shift down by one into the task queue. With a player set, index 2 skips one queued
     * task and pushes the second task's id.
     */
    static final void pushSelectedPlayerIndex(ScriptFrame script, int dummy) {
        try {
            int i = (script.intStack[(script.intStackSize -= 1542421643) * -524809437]);

            if (client.pendingRegion * 1163530439 != -1) {
                if (0 == i) {
                    script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = client.pendingRegion * 1163530439;
                    return;
                }

                i--;
            }

            SubInterface queuedTask = (SubInterface) client.taskQueue.first(-1091204001);
            // The index must be below the queue length; otherwise getNext runs past the end before
            // the id is read.
            while (i-- > 0) {
                queuedTask = (SubInterface) client.taskQueue.next(849825104);
            }

            script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = -2031022099 * queuedTask.id;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hz.ard(" + ')');
        }
    }
}
