package unnamed;

/**
 * Setting limited to 0 and 1, where any other value becomes 1. Unlike CounterStateMode, no mode
 * override is applied first.
 */
public class CounterStateSimple extends SettingBase {

    @Override
    public int computeAt(int index, int dummy) {
        try {
            return 1;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akt.i(").append(')').toString());
        }
    }

    public CounterStateSimple(int initialValue, GameSession session) {
        super(initialValue, session);
    }

    @Override
    void setValue(int newValue) {
        this.value = newValue * -1671713597;
    }

    @Override
    int defaultValue(short dummy) {
        try {
            return 1;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akt.z(").append(')').toString());
        }
    }

    public boolean isAllowed(byte dummy) {
        try {
            return true;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akt.r(").append(')').toString());
        }
    }

    public int currentValue() {
        return this.value * 792945643;
    }

    @Override
    void setValueAt(int newValue, int dummy) {
        try {
            this.value = newValue * -1671713597;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akt.j(").append(')').toString());
        }
    }

    public int readValue(byte dummy) {
        try {
            return this.value * 792945643;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akt.q(").append(')').toString());
        }
    }

    public CounterStateSimple(GameSession session) {
        super(session);
    }

    @Override
    int kindFirst() {
        return 1;
    }

    @Override
    public int kindForIndex(int index) {
        return 1;
    }

    public void normalizeChecked(int dummy) {
        try {
            // Example: a read of 2 or -1 becomes 1, while 0 and 1 are kept.
            if(1 != this.value * 792945643 && this.value * 792945643 != 0) {
                this.value = -1671713597 * this.computeNext((short)11700);
            }
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akt.y(").append(')').toString());
        }
    }

    @Override
    void setValueAlt(int newValue) {
        this.value = newValue * -1671713597;
    }

    @Override
    int defaultKind() {
        return 1;
    }

    /**
     * Same check as normalizeChecked. The three copies must keep the same allowed pair.
     */
    public void normalizeOnReset() {
        if(1 != this.value * 792945643 && this.value * 792945643 != 0) {
            this.value = -1671713597 * this.computeNext((short)21472);
        }

    }

    public void normalizeOnInit() {
        if(1 != this.value * 792945643 && this.value * 792945643 != 0) {
            this.value = -1671713597 * this.computeNext((short)-13414);
        }

    }

    public boolean isActive() {
        return true;
    }

    @Override
    void setValueMain(int newValue) {
        this.value = newValue * -1671713597;
    }

    public int getValue() {
        return this.value * 792945643;
    }

    public int getCurrent() {
        return this.value * 792945643;
    }

    public int getStored() {
        return this.value * 792945643;
    }

    // Prefers the description; falls back to the title only when the title is non-empty.
    public static String pickText(QueueEntry entry, int dummy) {
        try {
            // Returns the empty string when TypeHolder.hideLabels is set or entry is null. When
            // the description and the title are both null or empty, the description itself is
            // returned, so the result can be null or empty.
            return !TypeHolder.hideLabels && null != entry?(null != entry.description && entry.description.length() != 0 || null == entry.title || entry.title.length() <= 0?entry.description:entry.title):"";
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akt.ax(").append(')').toString());
        }
    }

    public static final int KIND_ONE = 1;
    public static final int KIND_ZERO = 0;

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int readValue(int dummy) {
        return readValue((byte) dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public boolean isOn(byte dummy) {
        return isAllowed(dummy);
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        return computeAt(value, dummy);
    }
}
