/*
 * Holds a GameSession integer setting through SettingBase, stored as value times -1671713597 and
 * read back by multiplying with 792945643. The clamp methods accept decoded values 0 to 3 and
 * replace anything else with computeNext's result. The per-index answers ignore the index and
 * depend on the session's active toolkit: 3 when UiUtil.isOddType returns false for the toolkit's
 * value, and 1 otherwise. A static script op, branchIfTrue, also lives here and works on a
 * ScriptFrame's int stack and pc.
 */
package unnamed;

public class CounterStateLimited extends SettingBase {

    // Pops an int; when it equals 1, jumps by the current operand.
    static final void branchIfTrue(ScriptFrame frame, int dummy) {
        try {
            // The stack size is kept in encoded form. Subtracting the constant pops one entry in
            // that form, and the multiplication turns the new size into the slot index of the
            // popped value. Only an exact 1 takes the branch.
            if(frame.intStack[(frame.intStackSize = frame.intStackSize - 1542421643) * -524809437] == 1) {
                // The pc and the operand are both read through their own multipliers, so the
                // amount added is the offset in pc's stored form.
                frame.pc += frame.intOperands[frame.pc * 2062372493] * -227138491;
            }
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("ako.ba(").append(')').toString());
        }
    }

    public void clampChecked(byte dummy) {
        try {
            // Accepts 0 to 3. For example, a decoded 4 or -1 leads to computeNext, whose result is
            // encoded before it is stored.
            if(this.value * 792945643 < 0 || this.value * 792945643 > 3) {
                this.value = -1671713597 * this.computeNext((short)-9262);
            }
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("ako.y(").append(')').toString());
        }
    }

    @Override
    void setValueAlt(int newValue) {
        this.value = newValue * -1671713597;
    }

    @Override
    int defaultValue(short dummy) {
        try {
            // The default decoded value is 1.
            return 1;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("ako.z(").append(')').toString());
        }
    }

    public void clampOnReset() {
        if(this.value * 792945643 < 0 || this.value * 792945643 > 3) {
            this.value = -1671713597 * this.computeNext((short)-215);
        }

    }

    public CounterStateLimited(GameSession session) {
        super(session);
    }

    @Override
    void setValue(int newValue) {
        this.value = newValue * -1671713597;
    }

    public int scaledValue(byte dummy) {
        try {
            return this.value * 792945643;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("ako.r(").append(')').toString());
        }
    }

    @Override
    int defaultKind() {
        return 1;
    }

    public void clampOnLoad() {
        if(this.value * 792945643 < 0 || this.value * 792945643 > 3) {
            this.value = -1671713597 * this.computeNext((short)13649);
        }

    }

    @Override
    int kindForIndex(int index) {
        // The index plays no part: the toolkit value alone gives 3 when isOddType is false and 1
        // when it is true.
        return !UiUtil.isOddType(this.source.activeToolkit.getValue(2080298400), 1107675596)?3:1;
    }

    @Override
    int computeAt(int index, int dummy) {
        try {
            // Same toolkit test as kindForIndex, wrapped so that failures are reported with this
            // method's tag.
            return !UiUtil.isOddType(this.source.activeToolkit.getValue(-1294166841), 1151635269)?3:1;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("ako.i(").append(')').toString());
        }
    }

    public void clampOnInit() {
        if(this.value * 792945643 < 0 || this.value * 792945643 > 3) {
            // Same 0 to 3 rule as clampChecked, unwrapped and with its own computeNext argument.
            this.value = -1671713597 * this.computeNext((short)-717);
        }

    }

    public CounterStateLimited(int initialValue, GameSession session) {
        super(initialValue, session);
    }

    @Override
    void setValueAt(int newValue, int dummy) {
        try {
            this.value = newValue * -1671713597;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("ako.j(").append(')').toString());
        }
    }

    @Override
    int kindFirst() {
        return 1;
    }

    @Override
    void setValueMain(int newValue) {
        this.value = newValue * -1671713597;
    }

    static final int KIND_THREE = 3;

    static final int KIND_ZERO = 0;
    static final int KIND_ONE = 1;

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        // Delegates to computeAt, so the toolkit test decides the answer for any value.
        return computeAt(value, dummy);
    }
}
