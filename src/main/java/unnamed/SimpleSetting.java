/*
 * A setting with values 0 to 4 whose default and alternate state are 0 and whose count and index
 * are 1. The setters store the argument multiplied by -1671713597, and getValueA, getValueB,
 * getValueC and getValue multiply by 792945643 to read it back. validate resets any value outside
 * 0..4 through computeState. The class also holds a static Applet reference and a script op that
 * pops an int into a table's lineWidth and then calls TaskWrapper.refresh on that table.
 */
package unnamed;

import java.applet.Applet;

public class SimpleSetting extends SettingBase {

   public static final int FLAG_ZERO = 0;
   public static final int FLAG_ONE = 1;
   public static final int FLAG_TWO = 2;
   public static final int FLAG_THREE = 3;
   public static final int FLAG_FOUR = 4;
   public static Applet gameApplet;

    public SimpleSetting(GameSession source) {
        super(source);
    }

    public SimpleSetting(int initialValue, GameSession source) {
        super(initialValue, source);
    }

    @Override
    int computeDefault() {
        return 0;
    }

    @Override
    int computeAltState() {
        return 0;
    }

    @Override
    int defaultValue(short ignored) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akx.z(").append(')').toString());
        }
    }

    @Override
    int getCount(int ignored) {
        return 1;
    }

    @Override
    int getIndex(int ignored, int ignored2) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akx.i(").append(')').toString());
        }
    }

    @Override
    void setValueWithFlag(int value, int ignored) {
        try {
            this.value = value * -1671713597;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akx.j(").append(')').toString());
        }
    }

    @Override
    void setLimit(int value) {
        this.value = value * -1671713597;
    }

    @Override
    void setTarget(int value) {
        this.value = value * -1671713597;
    }

    @Override
    void setValue(int value) {
        this.value = value * -1671713597;
    }

    public void validate(int unused) {
        try {
            // Both 0 and 4 are valid; 5 or any negative value is replaced by computeState.
            if (this.value * 792945643 < 0 || this.value * 792945643 > 4) {
                this.value = computeState((short) 25316) * -1671713597;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akx.y(").append(')').toString());
        }
    }

    static final void applyStackValue(ColorTable table, ScriptContext context, ScriptFrame frame, int ignored) {
        try {
            // The popped int is scaled by lineWidth's own factor before it is stored, and only
            // after that assignment does TaskWrapper.refresh run on the same table.
            table.lineWidth = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] * 984010857;
            TaskWrapper.refresh(table, (byte) 39);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akx.cw(").append(')').toString());
        }
    }

    /**
     * getValueA, getValueB and getValueC return the same number; getValueC only adds the error
     * wrapping.
     */
    public int getValueA() {
        return 792945643 * this.value;
    }

    public int getValueB() {
        return 792945643 * this.value;
    }

    public int getValueC(int ignored) {
        try {
            return 792945643 * this.value;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akx.r(").append(')').toString());
        }
    }

    /** getValueC under the name ScriptHelpers.pushWorldFlag calls (an int dummy, as getValueC takes). */
    public int getValue(int ignored) {
        return getValueC(ignored);
    }
}
