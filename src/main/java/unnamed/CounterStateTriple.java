package unnamed;

/**
 * Setting valid from 1 to 3, so 0 counts as out of range here. Its fallback depends on the feature
 * state at the time of the call.
 */
public class CounterStateTriple extends SettingBase {

    @Override
    void setValue(int newValue) {
        this.value = newValue * -1671713597;
    }

    public CounterStateTriple(int initialValue, GameSession session) {
        super(initialValue, session);
    }

    @Override
    int computeAt(int index, int dummy) {
        try {
            return 1;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("aks.i(").append(')').toString());
        }
    }

    @Override
    int defaultValue(short dummy) {
        try {
            // Returns 3 when the feature is available, and 2 otherwise. defaultKind and kindFirst
            // use the same test and must agree.
            return this.source.getEnvironment((byte) 2).checkActive(-2146250016)?3:2;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("aks.z(").append(')').toString());
        }
    }

    @Override
    int kindFirst() {
        return this.source.getEnvironment((byte) 2).checkActive(-2092075851)?3:2;
    }

    public CounterStateTriple(GameSession session) {
        super(session);
    }

    @Override
    void setValueAlt(int newValue) {
        this.value = newValue * -1671713597;
    }

    @Override
    int defaultKind() {
        return this.source.getEnvironment((byte) 2).checkActive(-1981883875)?3:2;
    }

    @Override
    void setValueAt(int newValue, int dummy) {
        try {
            this.value = newValue * -1671713597;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("aks.j(").append(')').toString());
        }
    }

    @Override
    int kindForIndex(int index) {
        return 1;
    }

    @Override
    void setValueMain(int newValue) {
        this.value = newValue * -1671713597;
    }

    public int currentValue(byte dummy) {
        try {
            return this.value * 792945643;
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("aks.r(").append(')').toString());
        }
    }

    public void normalizeChecked(int dummy) {
        try {
            // Example: a read of 0 or 4 becomes 3 or 2, depending on the feature. A stored 3 is
            // kept even when the feature is unavailable.
            if(this.value * 792945643 < 1 || 792945643 * this.value > 3) {
                this.value = -1671713597 * this.computeNext((short)7881);
            }
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("aks.y(").append(')').toString());
        }
    }

    public void normalizeOnLoad() {
        if(this.value * 792945643 < 1 || 792945643 * this.value > 3) {
            this.value = -1671713597 * this.computeNext((short)5649);
        }

    }

    public int getValue() {
        return this.value * 792945643;
    }

    public int getCurrentValue() {
        return this.value * 792945643;
    }

    public static void playSound(int id, boolean flag, int dummy) {
        try {
            // Forwards id and flag unchanged to ResourceCache.resetClientState, together with the
            // entry that FontHolder.current looks up from CameraOffsets.sceneCache.
            ResourceCache.resetClientState(id, FontHolder.current.lookup(client.language, 600198875), flag, (byte)40);
        } catch(RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("aks.eq(").append(')').toString());
        }
    }

    public static final int KIND_THREE = 3;
    public static final int KIND_TWO = 2;
    public static final int KIND_ONE = 1;

    /** Switches the client to toolkit id (the renderer reset of playSound), as the graphics presets call it. */
    public static void switchToolkit(int id, boolean flag, int dummy) {
        playSound(id, flag, dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getWindowMode(byte dummy) {
        return currentValue(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getSetting(int dummy) {
        return currentValue((byte) dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getValue(int dummy) {
        return currentValue((byte) dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getValue(byte dummy) {
        return currentValue(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int read(byte dummy) {
        return currentValue(dummy);
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        return computeAt(value, dummy);
    }
}
