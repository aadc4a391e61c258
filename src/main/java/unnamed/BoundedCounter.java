/*
 * Holds an integer setting whose legal values are 0 and 1, gated by the toolkit's mode and an
 * environment count. Writers store the value multiplied by -1671713597 and readers multiply by
 * 792945643, so every access path must use this same pair. clamp and clampValue force 0 unless the
 * mode is 3 or 5 and the count is at least 2. getStatus and resolveState report 1 or 3 from the
 * same two checks.
 */
package unnamed;

public class BoundedCounter extends SettingBase {

    static final int MODE_OFF = 0x0;

    public static final int MODE_ON = 0x1;

    public BoundedCounter (GameSession settingSource) {
		super(settingSource);
    }

    @Override
    int defaultValue(short unused) {
        // Both branches of the conditional give 0, so the default is 0 whatever mode value is
        // read.
        int mode = source.activeToolkit.getValue(1124419405);
        return mode != 3 && mode != 5 ? 0 : 0;
    }

    @Override
    int computeDefault() {
        int mode = source.activeToolkit.getValue(-1664744925);
        return mode != 3 && mode != 5 ? 0 : 0;
    }

    // the stored value is kept scaled by an obfuscation multiplier
    @Override
    void setTarget(int newValue) { value = newValue * -1671713597; }

    public BoundedCounter(int initialValue, GameSession settingSource) { super(initialValue, settingSource); }

    @Override
    void setValueWithFlag(int newValue, int unused) { try { value = newValue * -1671713597; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alx.j(").append(')').toString()); } }

    public int getScaled(int unused) { try { return value * 792945643; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alx.r(").append(')').toString()); } }

    public void clampValue(int unused) {
        try {
            int mode = source.activeToolkit.getValue(-475590439);
            // Order matters: the mode and count checks zero the value first, and the range check
            // then resets anything outside 0 and 1 to the scaled default. For example, a read
            // value of 7 with mode 5 and count 4 passes both gates and then becomes 0.
            if (3 != mode && mode != 5) value = 0;
            if (source.getEnvironment((byte) 2).getCount(-1100757448) < 2) value = 0;
            if (value * 792945643 != 0 && value * 792945643 != 1) value = defaultValue((short) 3538) * -1671713597;
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alx.y(").append(')').toString()); }
    }

    @Override
    int computeAltState() { int mode = source.activeToolkit.getValue(443766719); return mode != 3 && mode != 5 ? MODE_OFF : MODE_OFF; }

    /**
     * Index 0 always yields 1. Otherwise a count below 2 yields 3, and a mode of 3 or 5 yields 1;
     * for example, index 2 with count 2 and mode 4 gives 3.
     */
    @Override
    int getStatus(int index) { if (index == MODE_OFF) return MODE_ON; if (source.getEnvironment((byte) 2).getCount(-1400191434) < 0x2) return 0x3; int mode = source.activeToolkit.getValue(-833544613); return mode != 3 && 0x5 != mode ? 0x3 : MODE_ON; }

    public int getCount() { return value * 792945643; }

    @Override
    void setLevel(int newValue) { value = newValue * -1671713597; }

    @Override
    void setValue(int newValue) { value = newValue * -1671713597; }

    public void clamp() { int mode = source.activeToolkit.getValue(-2065521526); if (0x3 != mode && mode != 0x5) value = 0; if (source.getEnvironment((byte) 2).getCount(-1420770875) < 0x2) value = 0; if (value * 792945643 != 0 && value * 792945643 != 1) value = defaultValue((short) -8016) * -1671713597; }

    public int getIndex() { return value * 792945643; }

    @Override
    int resolveState(int index, int unused) { try { if (index == MODE_OFF) return MODE_ON; if (source.getEnvironment((byte) 2).getCount(-1971480440) < 0x2) return 0x3; int mode = source.activeToolkit.getValue(781203454); return mode != 0x3 && 0x5 != mode ? 0x3 : MODE_ON; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alx.i(").append(')').toString()); } }
    
    static final void pushResult(ScriptFrame frame, byte unused) {
        try {
            frame.intStackSize -= 1542421643;
            // Subtracting and then adding the same constant leaves intStackSize unchanged. The
            // setting's current value therefore overwrites the slot just below the decoded size
            // rather than growing the stack.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = GameHolder.client.getSettings(1637575469).getCurrentValue(763264720);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("alx.awx(").append(')').toString());
        }
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        // Delegating unchanged keeps this answer identical to resolveState's 1 or 3 for every
        // input.
        return resolveState(value, dummy);
    }
}
