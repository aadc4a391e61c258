/*
 * Holds a two-valued GameSession setting through SettingBase, stored as value times -1671713597
 * and read back by multiplying with 792945643. Its behaviour depends on whether the session
 * context at a given index is PRIMARY. When it is not, the normalize methods force the value to 1,
 * and then they replace anything other than 0 or 1 with computeNext's result. The per-index checks
 * answer 3 outside PRIMARY; inside it they answer 2 for index 0 when the scripts, tasks or sounds
 * state reports activity, and 1 otherwise. Several boolean queries report the same PRIMARY test
 * with their own context index, and the readers near the end forward to isMatched or currentValue.
 */
package unnamed;

public class CounterStateMode extends SettingBase {

    @Override
    void setValueAt(int newValue, int dummy) {
        try {
            this.value = newValue * -1671713597;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akq.j(").append(')').toString());
        }
    }

    public void normalizeChecked(int dummy) {
        try {
            // -1671713597 is the stored form of the value 1
            if(this.source.getContextByIndex(2076472780) != Context3.PRIMARY) {
                this.value = -1671713597;
            }

            // Only 0 and 1 survive. For example, a decoded 2 is replaced by computeNext's result,
            // which is encoded before it is stored.
            if(0 != this.value * 792945643 && 1 != 792945643 * this.value) {
                this.value = -1671713597 * this.computeNext((short)-22766);
            }
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akq.y(").append(')').toString());
        }
    }

    @Override
    int defaultValue(short dummy) {
        try {
            // The default decoded value is 1, the same value that is forced outside PRIMARY.
            return 1;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akq.z(").append(')').toString());
        }
    }

    public boolean isMatched(int dummy) {
        try {
            // True only when the context at this index is PRIMARY; several readers below forward
            // here.
            return this.source.getContextByIndex(1581297070) == Context3.PRIMARY;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akq.r(").append(')').toString());
        }
    }

    @Override
    void setValueMain(int newValue) {
        this.value = newValue * -1671713597;
    }

    public int getValue() {
        return this.value * 792945643;
    }

    public int currentValue(int dummy) {
        try {
            return this.value * 792945643;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akq.q(").append(')').toString());
        }
    }

    public CounterStateMode(int initialValue, GameSession session) {
        super(initialValue, session);
    }

    public boolean isSelected() {
        // This and the other boolean queries below make the same PRIMARY test as isMatched and
        // differ only in the context index they pass.
        return this.source.getContextByIndex(1811408045) == Context3.PRIMARY;
    }

    @Override
    int kindFirst() {
        return 1;
    }

    @Override
    public int kindForIndex(int index) {
        // Outside PRIMARY the answer is 3 for any index; inside it, only index 0 can yield 2.
        if(this.source.getContextByIndex(1736297422) == Context3.PRIMARY) {
            if(0 == index) {
                // The three checks run in order, and the first that holds returns 2: a scripts
                // level ordinal of exactly 1, a task level of exactly 1, or a sound state above 0.
                // For example, with level ordinal 0 and task level 1, the second check returns 2
                // and the sound state is never queried.
                if(this.source.scripts.levelOrdinal((byte)-2) == 1) {
                    return 2;
                }

                if(this.source.tasks.getLevel(1177495854) == 1) {
                    return 2;
                }

                if(this.source.sounds.getState((byte)4) > 0) {
                    return 2;
                }
            }

            // Reached inside PRIMARY for any non-zero index, or when none of the three checks
            // held.
            return 1;
        } else {
            return 3;
        }
    }

    public int getRaw() {
        return this.value * 792945643;
    }

    @Override
    void setValueAlt(int newValue) {
        this.value = newValue * -1671713597;
    }

    @Override
    void setValue(int newValue) {
        this.value = newValue * -1671713597;
    }

    @Override
    int defaultKind() {
        return 1;
    }

    public void normalizeOnReset() {
        // Same steps as normalizeChecked, unwrapped and with its own context index and computeNext
        // argument.
        if(this.source.getContextByIndex(1913255791) != Context3.PRIMARY) {
            this.value = -1671713597;
        }

        if(0 != this.value * 792945643 && 1 != 792945643 * this.value) {
            this.value = -1671713597 * this.computeNext((short)4272);
        }

    }

    public void normalizeOnInit() {
        if(this.source.getContextByIndex(1817362158) != Context3.PRIMARY) {
            this.value = -1671713597;
        }

        if(0 != this.value * 792945643 && 1 != 792945643 * this.value) {
            this.value = -1671713597 * this.computeNext((short)-20736);
        }

    }

    @Override
    public int computeAt(int index, int dummy) {
        try {
            // Same decision as kindForIndex but inside the wrapper, so failures carry this
            // method's tag; the two bodies match, so a rule change belongs in both.
            if(this.source.getContextByIndex(1634918176) == Context3.PRIMARY) {
                if(0 == index) {
                    if(this.source.scripts.levelOrdinal((byte)-101) == 1) {
                        return 2;
                    }

                    if(this.source.tasks.getLevel(1177495854) == 1) {
                        return 2;
                    }

                    if(this.source.sounds.getState((byte)4) > 0) {
                        return 2;
                    }
                }

                return 1;
            } else {
                return 3;
            }
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akq.i(").append(')').toString());
        }
    }

    public boolean isHeld() {
        return this.source.getContextByIndex(1673509870) == Context3.PRIMARY;
    }

    public boolean isReady() {
        return this.source.getContextByIndex(2028145648) == Context3.PRIMARY;
    }

    public int getStored() {
        return this.value * 792945643;
    }

    public boolean isActive() {
        return this.source.getContextByIndex(1708183118) == Context3.PRIMARY;
    }

    public CounterStateMode(GameSession session) {
        super(session);
    }

    public boolean isLocked() {
        return this.source.getContextByIndex(1665625153) == Context3.PRIMARY;
    }

    public static final int KIND_ONE = 1;
    public static final int KIND_ZERO = 0;

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public boolean isToggled(byte dummy) {
        // The byte argument widens to int, and the answer is isMatched's PRIMARY test.
        return isMatched(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public boolean isEnabled(int dummy) {
        return isMatched(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public boolean read(int dummy) {
        return isMatched(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getMode(byte dummy) {
        // Returns the decoded value from currentValue, the same number that getValue, getRaw and
        // getStored give.
        return currentValue(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int readValue(int dummy) {
        return currentValue(dummy);
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        // Delegates to computeAt, so the context and the index-0 checks decide the answer.
        return computeAt(value, dummy);
    }
}
