/*
 * A two-state integer setting whose value is held multiplied by a constant. Setters store newValue
 * * -1671713597 and getters return value * 792945643, so the field should only be touched through
 * them. normalizeState replaces any read-back value other than 0 or 1 with defaultValue, which is
 * 1, and the count, map and may-set hooks all answer 1. executeLookup is a separate script op that
 * reads an id and an index from a ScriptFrame and writes back one entry of a lookup table.
 */
package unnamed;

public class IntCell extends SettingBase {

    /**
     * Only this value and STATE_OFF survive normalizeState.
     */
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    /**
     * Every getter here, including getValue, getAmount, getPosition and both getValue overloads,
     * returns this same product; the check argument is not used.
     */
    public int getValueByte(byte check) {
        try {
            return this.value * 792945643;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alg.r(" + ')');
        }
    }

    public IntCell(GameSession session) {
        super(session);
    }

    /**
     * A field never set stays 0, reads back as 0 and is kept; a read-back value such as 2 is
     * replaced by defaultValue.
     */
    public void normalizeState(int check) {
        try {
            if (792945643 * this.value != 1 && this.value * 792945643 != 0) {
                this.value = this.defaultValue((short) -2015) * -1671713597;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alg.y(" + ')');
        }
    }

    /**
     * Always 1, so normalization always lands on STATE_ON.
     */
    @Override
    int defaultValue(short check) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alg.z(" + ')');
        }
    }

    public int getValue() {
        return this.value * 792945643;
    }

    /**
     * assignValue, setValue, setAmount and setIndex all store the same product.
     */
    @Override
    void assignValue(int newValue, int check) {
        try {
            this.value = newValue * -1671713597;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alg.j(" + ')');
        }
    }

    public int getAmount() {
        return this.value * 792945643;
    }

    @Override
    int getConstantOne() {
        return 1;
    }

    /**
     * Answers 1 whatever its arguments are; getIndex forwards here, so that check always reports
     * 1.
     */
    @Override
    int computeOne(int first, int second) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alg.i(" + ')');
        }
    }

    @Override
    int mapOne(int input) {
        return 1;
    }

    @Override
    int countOne() {
        return 1;
    }

    @Override
    void setValue(int newValue) {
        this.value = newValue * -1671713597;
    }

    @Override
    void setAmount(int newValue) {
        this.value = newValue * -1671713597;
    }

    public void normalizeStateNow() {
        if (792945643 * this.value != 1 && this.value * 792945643 != 0) {
            this.value = this.defaultValue((short) 19990) * -1671713597;
        }

    }

    @Override
    void setIndex(int newValue) {
        this.value = newValue * -1671713597;
    }

    public int getPosition() {
        return this.value * 792945643;
    }

    public IntCell(int id, GameSession session) {
        super(id, session);
    }

    static final void executeLookup(ScriptFrame frame, short check) {
        try {
            // Lowers the stack size; the two reads below take the slot at the new size as the id
            // and the slot after it as the index.
            frame.intStackSize -= -1210124010;
            int id = frame.intStack[frame.intStackSize * -524809437];
            int index = frame.intStack[1 + frame.intStackSize * -524809437];
            // Raises the size again and writes values[index] from the table entry for id into the
            // slot just below the new size; an out-of-range index throws and is wrapped with this
            // op's tag.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = SlotKind.lookupTable.getEntry(id, -1926958193).values[index];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alg.afm(" + ')');
        }
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getValue(int dummy) {
        // The byte cast keeps only the low 8 bits of dummy, and getValueByte ignores them anyway.
        return getValueByte((byte) dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getValue(byte dummy) {
        return getValueByte(dummy);
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        return computeOne(value, dummy);
    }
}
