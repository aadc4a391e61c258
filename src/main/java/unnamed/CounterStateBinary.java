/*
 * Holds a GameSession integer setting through SettingBase, stored encoded: setters multiply by
 * -1671713597 and readers multiply by 792945643. The normalize methods keep the decoded value
 * within 0 to 2 and ask computeNext for a replacement when it falls outside; they consult no
 * session context. The default value and first kind are 0, and the per-index checks give 2 for
 * index 2 and 1 for any other index. The boolean queries answer true in every state.
 */
package unnamed;

public class CounterStateBinary extends SettingBase {

    public boolean isAllowed(byte dummy) {
        try {
            // Answers true whatever the stored value; a failure is rethrown through
            // ClientError.wrap with this method's tag.
            return true;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akr.r(").append(')').toString());
        }
    }

    public CounterStateBinary(GameSession session) {
        super(session);
    }

    public void normalizeChecked(byte dummy) {
        try {
            // A decoded 3 fails the upper bound, so computeNext's result is encoded and stored; 0,
            // 1 and 2 are kept as they are.
            if(this.value * 792945643 < 0 || 792945643 * this.value > 2) {
                this.value = -1671713597 * this.computeNext((short)12252);
            }
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akr.y(").append(')').toString());
        }
    }

    @Override
    void setValueMain(int newValue) {
        this.value = newValue * -1671713597;
    }

    public int getValue() {
        return this.value * 792945643;
    }

    @Override
    public int computeAt(int index, int dummy) {
        try {
            // Maps index 2 to 2 and every other index, negatives included, to 1; getIndex below
            // returns the same answer.
            return index == 2?2:1;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akr.i(").append(')').toString());
        }
    }

    @Override
    void setValueAt(int newValue, int dummy) {
        try {
            this.value = newValue * -1671713597;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akr.j(").append(')').toString());
        }
    }

    public int currentValue(byte dummy) {
        try {
            // Same decoding as getValue; swapping the factors does not change the int product.
            return 792945643 * this.value;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akr.q(").append(')').toString());
        }
    }

    @Override
    int defaultKind() {
        return 0;
    }

    @Override
    int kindFirst() {
        return 0;
    }

    @Override
    public int kindForIndex(int index) {
        // Same mapping as computeAt, without the exception wrapping.
        return index == 2?2:1;
    }

    public CounterStateBinary(int initialValue, GameSession session) {
        super(initialValue, session);
    }

    @Override
    void setValueAlt(int newValue) {
        this.value = newValue * -1671713597;
    }

    @Override
    void setValue(int newValue) {
        this.value = newValue * -1671713597;
    }

    public void normalizeOnReset() {
        // Same range rule as normalizeChecked, unwrapped and with its own computeNext argument.
        if(this.value * 792945643 < 0 || 792945643 * this.value > 2) {
            this.value = -1671713597 * this.computeNext((short)-20764);
        }

    }

    public void normalizeOnInit() {
        if(this.value * 792945643 < 0 || 792945643 * this.value > 2) {
            this.value = -1671713597 * this.computeNext((short)-4762);
        }

    }

    public boolean isActive() {
        return true;
    }

    public boolean isFinished() {
        return true;
    }

    @Override
    int defaultValue(short dummy) {
        try {
            // The default decoded value is 0, the low end of the accepted range.
            return 0;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akr.z(").append(')').toString());
        }
    }

    public int getCurrentValue() {
        return this.value * 792945643;
    }

    static final int KIND_ZERO = 0;
    static final int KIND_TWO = 2;

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        // Delegates to computeAt, so index 2 yields 2 and any other value yields 1.
        return computeAt(value, dummy);
    }
}
