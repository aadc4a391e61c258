/*
 * A setting whose level is stored as the level times -1671713597 and read back by multiplying by
 * 792945643. The four setters store it the same way and the five getters read it the same way. The
 * clamp methods replace any read-back level below 0 or above 255 with computeMaxLevel's result.
 * The default, cap and floor are all 127, and the delta and step are both 1.
 */
package unnamed;

public class LevelSetting extends SettingBase {

	static final int minLevel = 0;
	static final int maxLevel = 255;

	public LevelSetting(GameSession session) {
		super(session);
	}


	public LevelSetting(int index, GameSession mode) {
		super(index, mode);
	}
	
	@Override
	void setLevelPair(int level, int arg3) {
		try {
			// arg3 is ignored, and the level is stored without any range check, so an out-of-range
			// level stays until a clamp method runs.
			this.value = -1671713597 * level;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "all.j(" + ')');
		}
	}
	
	@Override
	void setLevel(int level) {
		this.value = -1671713597 * level;
	}
	
	@Override
	void setLevelX(int level) {
		this.value = -1671713597 * level;
	}
	
	@Override
	void setLevelS(int level) {
		this.value = -1671713597 * level;
	}


	@Override
	int getLevelCap() {
		// The cap and the floor both return 127, the same as defaultValue.
		return 127;
	}


	@Override
	int getLevelFloor() {
		return 127;
	}
	
	@Override
	int defaultValue(short unused) {
		try {
			return 127;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "all.z(" + ')');
		}
	}
	
	@Override
	int getLevelDelta(int unused, int unused2) {
		try {
			return 1;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "all.i(" + ')');
		}
	}
	
	@Override
	int getLevelStep(final int unused) {
		return 1;
	}

	/**
	 * index is ignored; every getter returns the same read-back level.
	 */
	public int getLevelAt(int index) {
		try {
			return this.value * 792945643;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "all.r(" + ')');
		}
	}

	public int getLevel() {
		return this.value * 792945643;
	}

	public int getBaseLevel() {
		return this.value * 792945643;
	}
	
	public int getCurrentLevel() {
		return this.value * 792945643;
	}

	public int getStoredLevel() {
		return this.value * 792945643;
	}
	
	public void clampLevelNow() {
		// The range is inclusive, so 0 and 255 are kept, while -1 or 256 is replaced by
		// computeMaxLevel's result, stored with the write constant. The three clamp methods differ
		// only in the short they pass.
		if (this.value * 792945643 < 0 || 792945643 * this.value > 255) {
			this.value = computeMaxLevel((short) 4870) * -1671713597;
		}
	}
	
	public void clampLevelLater() {
		if (this.value * 792945643 < 0 || 792945643 * this.value > 255) {
			this.value = computeMaxLevel((short) 2815) * -1671713597;
		}
	}
	
	public void clampLevel(int unused) {
		try {
			if (this.value * 792945643 < 0 || 792945643 * this.value > 255) {
				this.value = computeMaxLevel((short) -2455) * -1671713597;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "all.y(" + ')');
		}
	}


    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request; added by R8). */
    @Override
    int getIndex(int value, int dummy) {
        // Returns 1 for every input, since getLevelDelta ignores both arguments.
        return getLevelDelta(value, dummy);
    }
}
