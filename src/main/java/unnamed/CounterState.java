package unnamed;

/**
 * Setting whose value is meant to stay in 0..MAX_VALUE. Setters store the encoded form and readers
 * decode it; only reset() enforces the range.
 */
public class CounterState extends SettingBase {
	static final int MAX_VALUE = 2;
	public static final int DEFAULT_VALUE = 0;

	@Override
	int defaultValue(short dummy) {
		try {
			return DEFAULT_VALUE;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "akz.z(" + ')');
		}
	}

	public CounterState(int index, GameSession session) {
		super(index, session);
	}

	@Override
	public int getMode(int index, int dummy) {
		try {
			return UiUtil.isOddType(this.source.activeToolkit.getValue(-363624470), 1098625362) ? 1 : 3;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "akz.i(" + ')');
		}
	}

	@Override
	int getPhase() {
		return 0;
	}

	@Override
	public void setCount(int count, int dummy) {
		try {
			// No range check here, so an out-of-range count stays until reset() runs.
			super.value = count * -1671713597;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "akz.j(" + ')');
		}
	}

	@Override
	int getStep() {
		return 0;
	}

	public int getCount(int dummy) {
		try {
			return super.value * 792945643;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "akz.q(" + ')');
		}
	}

	@Override
	public void setStep(int step) {
		super.value = step * -1671713597;
	}

	public boolean isVisible() {
		return UiUtil.isOddType(this.source.activeToolkit.getValue(-1490944669), -1060178827);
	}

	public boolean isEnabled(byte dummy) {
		try {
			return UiUtil.isOddType(this.source.activeToolkit.getValue(1881612664), 1116026283);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "akz.r(" + ')');
		}
	}

	public int getValue() {
		return super.value * 792945643;
	}

	@Override
	public int getStatus(int dummy) {
		return UiUtil.isOddType(this.source.activeToolkit.getValue(1274306893), 922036067) ? 1 : 3;
	}

	@Override
	public void setPhase(int phase) {
		super.value = phase * -1671713597;
	}

	@Override
	public void setLevel(int level) {
		super.value = level * -1671713597;
	}

	public void reset(int dummy) {
		try {
			// This forces the default only while the active state is active and the flag test
			// fails; otherwise the stored value is kept and then range-checked below.
			if (this.source.activeToolkit.hasActive(-1309708123) && !UiUtil.isOddType(this.source.activeToolkit.getValue(1920567949), 1998535744)) {
				super.value = DEFAULT_VALUE * -1671713597;
			}

			// the field holds the value times -1671713597; multiplying by 792945643 recovers it
			if (super.value * 792945643 < 0 || super.value * 792945643 > MAX_VALUE) {
				// A negative value or one above MAX_VALUE (2) is replaced by computeState(), which
				// always yields DEFAULT_VALUE (0).
				super.value = this.computeState((short) -7708) * -1671713597;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "akz.y(" + ')');
		}
	}

	public boolean isActive() {
		return UiUtil.isOddType(this.source.activeToolkit.getValue(-1005211495), -1590332243);
	}

	public CounterState(GameSession session) {
		super(session);
	}

	/** The anti-aliasing level, as the toolkit factory reads it (samples = 2 * level): getCount under its name. */
	public int getValue(int dummy) {
		return getCount(dummy);
	}

	/** The tagged setter (setCount) under the name the toolkit loader calls. */
	public void setValue(int count, int dummy) {
		setCount(count, dummy);
	}

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public boolean isOn(byte dummy) {
        return isEnabled(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getCounter(int dummy) {
        return getCount(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int query(int value, int dummy) {
        return getIndex(value, dummy);
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        return getMode(value, dummy);
    }
}
