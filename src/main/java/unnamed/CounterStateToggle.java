/*
 * Holds a two-valued GameSession setting through SettingBase, stored as value times -1671713597
 * and decoded by multiplying with 792945643. The normalize and adjust methods keep the decoded
 * value at 0 or 1 and ask computeNext for a replacement otherwise. The default value, the kinds
 * and the per-index checks all answer 1, and the boolean queries answer true in every state. Two
 * static helpers sit here too: a script op that pops an id from a ScriptFrame and hands the
 * matching definition and section to SessionManager, and a builder for a fixed ModelKind ordering.
 */
package unnamed;

public class CounterStateToggle extends SettingBase {

    // Pops a script id and runs the script it refers to.
    static final void dispatchFrame(ScriptFrame frame, int dummy) {
        try {
            // The stack size is held in encoded form. Subtracting the constant pops one entry in
            // that form, and the multiplication yields the index of the popped slot.
            int id = frame.intStack[(frame.intStackSize = frame.intStackSize - 1542421643) * -524809437];
            // The high bits of the id pick the ColorTable section, while the full id goes to
            // findCachedDefinition. For example, id 0x30005 gives id >> 16 = 3. An id whose high
            // part falls outside the sections array, or a negative id, throws an index exception,
            // which the catch rewraps.
            SessionManager.updateEntityState(BitMask.findCachedDefinition(id, -1510841826), ColorTable.sections[id >> 16], frame, (byte) -77);
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akp.ny(").append(')').toString());
        }
    }

    public boolean isActive() {
        return true;
    }

    public void normalizeOnReset() {
        // Keeps 0 and 1. A decoded 2 or -1 is replaced by computeNext's result, which is encoded
        // before it is stored.
        if(1 != this.value * 792945643 && this.value * 792945643 != 0) {
            this.value = -1671713597 * this.computeNext((short)-5530);
        }

    }

    public void adjustChecked(int dummy) {
        try {
            // Same rule as normalizeOnReset, inside the wrapper so that failures carry this
            // method's tag.
            if(1 != this.value * 792945643 && 792945643 * this.value != 0) {
                this.value = -1671713597 * this.computeNext((short)2298);
            }
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akp.y(").append(')').toString());
        }
    }

    public int currentValue(byte dummy) {
        try {
            // Returns the decoded value; the readers near the end forward here.
            return this.value * 792945643;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akp.q(").append(')').toString());
        }
    }

    @Override
    void setValueMain(int newValue) {
        this.value = newValue * -1671713597;
    }

    public boolean isFinished() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    public CounterStateToggle(int initialValue, GameSession session) {
        super(initialValue, session);
    }

    public int getValue() {
        return this.value * 792945643;
    }

    @Override
    int kindFirst() {
        return 1;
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

    @Override
    int defaultValue(short dummy) {
        try {
            // The default decoded value is 1, inside the accepted 0 to 1 range.
            return 1;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akp.z(").append(')').toString());
        }
    }

    public boolean isEnabled(int dummy) {
        try {
            // True whatever the stored value.
            return true;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akp.r(").append(')').toString());
        }
    }

    @Override
    public int computeAt(int index, int dummy) {
        try {
            // Answers 1 for every index, and getIndex below forwards here.
            return 1;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akp.i(").append(')').toString());
        }
    }

    public boolean isReady() {
        return true;
    }

    @Override
    void setValueAt(int newValue, int dummy) {
        try {
            this.value = newValue * -1671713597;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akp.j(").append(')').toString());
        }
    }

    @Override
    public int kindForIndex(int index) {
        return 1;
    }

    public void normalizeOnInit() {
        // Same 0 to 1 rule, with its own computeNext argument.
        if(1 != this.value * 792945643 && 792945643 * this.value != 0) {
            this.value = -1671713597 * this.computeNext((short)-21400);
        }

    }

    public CounterStateToggle(GameSession session) {
        super(session);
    }

    static ModelKind[] buildKinds(int dummy) {
        try {
            // Builds a new array on each call, holding KIND_0 through KIND_17 once each in a fixed
            // order that is not numeric. Index 0 is KIND_6 and the last entry is KIND_13, so code
            // that indexes the result depends on this exact order.
            return new ModelKind[]{ModelKind.KIND_6, ModelKind.KIND_15, ModelKind.KIND_1, ModelKind.KIND_3, ModelKind.KIND_10, ModelKind.KIND_12, ModelKind.KIND_8, ModelKind.KIND_4, ModelKind.KIND_11, ModelKind.KIND_2, ModelKind.KIND_17, ModelKind.KIND_5, ModelKind.KIND_14, ModelKind.KIND_0, ModelKind.KIND_7, ModelKind.KIND_9, ModelKind.KIND_16, ModelKind.KIND_13};
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akp.z(").append(')').toString());
        }
    }

    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getValue(byte dummy) {
        // Forwards to currentValue, so it returns the decoded value.
        return currentValue(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int channel(int dummy) {
        // The int argument is narrowed to byte before forwarding, but only the decoded value comes
        // back, so the narrowing does not change the result.
        return currentValue((byte) dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int read(int dummy) {
        return currentValue((byte) dummy);
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        // Delegates to computeAt, so the answer is 1 for any value.
        return computeAt(value, dummy);
    }
}
