/*
 * Holds one integer setting for a GameSession through SettingBase, kept in encoded form: each
 * setter stores newValue times -1671713597 and each reader multiplies by 792945643 to get the
 * plain value back. The four normalize methods share one rule and differ only in the context index
 * they query and the argument they pass to computeNext. When the context is SECONDARY they force
 * the value to 2, and they then replace any value outside 0 to 2 with computeNext's result. The
 * default, kind and per-index answers are all 1 here, and a static helper drops shared caches held
 * by other classes.
 */
package unnamed;

public class CounterStateBasic extends SettingBase {

    @Override
    int defaultValue(short dummy) {
        try {
            return 1;
        } catch(RuntimeException e) {
            // Methods here that wrap their body rethrow a runtime failure by handing the original
            // exception and a fixed tag string to ClientError.wrap.
            throw ClientError.wrap(e, new StringBuilder().append("akn.z(").append(')').toString());
        }
    }

    public void normalizeChecked(byte dummy) {
        try {
            // 951540102 is the stored form of the value 2
            if(this.source.getContextByIndex(1776533492) == Context3.SECONDARY) {
                this.value = 951540102;
            }

            // Decodes the stored value and checks it against 0 to 2. For example, a decoded 5 or
            // -1 fails, so computeNext supplies the replacement, which is encoded before it is
            // stored.
            if(this.value * 792945643 < 0 || 792945643 * this.value > 2) {
                this.value = -1671713597 * this.computeNext((short)-21879);
            }
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akn.y(").append(')').toString());
        }
    }

    @Override
    int computeAt(int index, int dummy) {
        try {
            // Answers 1 for every index, so getIndex below does too.
            return 1;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akn.i(").append(')').toString());
        }
    }

    public void normalizeOnReset() {
        // Same steps as normalizeChecked, without the exception wrapping and with its own context
        // index and computeNext argument.
        if(this.source.getContextByIndex(2015039897) == Context3.SECONDARY) {
            this.value = 951540102;
        }

        if(this.value * 792945643 < 0 || 792945643 * this.value > 2) {
            this.value = -1671713597 * this.computeNext((short)-1366);
        }

    }

    @Override
    void setValueAlt(int newValue) {
        // Encodes before storing. For example, setValue(2) stores 951540102, and getValue
        // multiplies that back to 2.
        this.value = newValue * -1671713597;
    }

    public int scaledValue(int dummy) {
        try {
            // Same decoding as getValue and getCurrentValue, so all three return the plain value.
            return this.value * 792945643;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akn.r(").append(')').toString());
        }
    }

    public int getValue() {
        return this.value * 792945643;
    }

    public int getCurrentValue() {
        return this.value * 792945643;
    }

    @Override
    int kindForIndex(int index) {
        return 1;
    }

    // Drops the shared static caches held by other classes.
    public static void clearAllCaches(int dummy) {
        try {
            ArchiveLoader.settings = null;
            SceneVertex.sharedBuffer = null;
            LevelKind.middleTile = null;
            RingOutputStream.sharedContext = null;
            BufferFactory.bufferPool = null;
            Rect.cachedRect = null;
            PlaybackController.sharedPool = null;
            NodeDeque.sharedConfig = null;
            EnumCode.pendingDo = null;
            PlayerActionMenu.cache = null;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akn.at(").append(')').toString());
        }
    }

    public void normalizeOnInit() {
        if(this.source.getContextByIndex(2052685144) == Context3.SECONDARY) {
            this.value = 951540102;
        }

        // Same range rule as the other normalize methods; only the computeNext argument differs.
        if(this.value * 792945643 < 0 || 792945643 * this.value > 2) {
            this.value = -1671713597 * this.computeNext((short)-3351);
        }

    }

    @Override
    int defaultKind() {
        return 1;
    }

    @Override
    void setValue(int newValue) {
        this.value = newValue * -1671713597;
    }

    public CounterStateBasic(GameSession session) {
        super(session);
    }

    @Override
    void setValueMain(int newValue) {
        this.value = newValue * -1671713597;
    }

    @Override
    void setValueAt(int newValue, int dummy) {
        try {
            this.value = newValue * -1671713597;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("akn.j(").append(')').toString());
        }
    }

    public CounterStateBasic(int initialValue, GameSession session) {
        super(initialValue, session);
    }

    @Override
    int kindFirst() {
        return 1;
    }

    public void normalizeOnLoad() {
        if(this.source.getContextByIndex(1789645216) == Context3.SECONDARY) {
            this.value = 951540102;
        }

        if(this.value * 792945643 < 0 || 792945643 * this.value > 2) {
            this.value = -1671713597 * this.computeNext((short)592);
        }

    }

    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;
    static final int KIND_TWO = 2;

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int currentValue(int dummy) {
        // Returns the decoded value through scaledValue, the same number getValue gives.
        return scaledValue(dummy);
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        // Delegates to computeAt, so this setting answers 1 for any value.
        return computeAt(value, dummy);
    }
}
