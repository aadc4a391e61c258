/*
 * Holds one stat's base level, its value and an effective level derived from that value, and reads
 * caps and level tables from a shared ViewportRenderer. setValue and setValueClamped clamp the
 * value and then recompute the effective level, so the two stay in step. The base level is set
 * separately and never feeds the effective level. Getters that take a SessionHolder return the
 * plain figure unless the mode is CAPPED and the renderer is available and capped; in that case
 * they return the lower of the figure and the cap.
 */
package unnamed;

public class BoostableStat {
	
	int baseLevel;
	/**
	 * All three ints are stored scaled. Every read of value multiplies by -1572047671 and every
	 * write by -977410695, so any new access must use the same pair. effectiveLevel and baseLevel
	 * each have their own pair.
	 */
	int value;
	int effectiveLevel;
	/**
	 * Selects the scale. High precision values may reach MAX_VALUE and use the precise level
	 * table. Other values stop at 200,000,000, a tenth as much, and their value cap is divided by
	 * 10.
	 */
	final boolean highPrecision;
	final ViewportRenderer source;
	public static WorldState definitionCache;
	static final int MAX_VALUE = 2000000000;


	public BoostableStat(final ViewportRenderer source, final boolean highPrecision) throws RuntimeException {
		try {
			this.value = 0;
			this.effectiveLevel = -1423973439;
			this.baseLevel = -372438095;
			this.source = source;
			this.highPrecision = highPrecision;
		}
		catch (final RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "vt.<init>(" + ')');
		}
	}

	public int getEffectiveLevel() {
		return -633197503 * this.effectiveLevel;
	}

	/**
	 * Example with highPrecision false: getValueCap gives 1300, so the cap becomes 130. A stored
	 * value of 200 returns 130, while 90 returns 90.
	 */
	public int getBoostedValue(final SessionHolder variable) {
		if (SessionHolder.CAPPED == variable && this.source.isAvailable((byte)(-96)) && this.source.isCapped(-1291967902)) {
			int i = this.source.getValueCap(-2057088754);
			if (!this.highPrecision) {
				i /= 10;
			}
			if (-1572047671 * this.value > i) {
				return i;
			}
		}
		return -1572047671 * this.value;
	}

	public int getBoostedValueChecked(final SessionHolder variable, final int arg1) throws RuntimeException {
		try {
			if (SessionHolder.CAPPED == variable && this.source.isAvailable((byte)(-76)) && this.source.isCapped(1063291438)) {
				int i = this.source.getValueCap(-1861058089);
				if (!this.highPrecision) {
					i /= 10;
				}
				if (-1572047671 * this.value > i) {
					return i;
				}
			}
			return -1572047671 * this.value;
		}
		catch (final RuntimeException r) {
			throw ExceptionWrapper.wrap(r, "vt.i(" + ')');
		}
	}

	/**
	 * Clamps before recalculating. Negatives become 0, and values above the limit for the
	 * precision mode are replaced by a fixed stored constant, so the level lookup never sees an
	 * out-of-range value.
	 */
	public void setValue(final int newValue, final byte arg1) throws RuntimeException {
		try {
			this.value = -977410695 * newValue;
			if (-1572047671 * this.value < 0) {
				this.value = 0;
			}
			else if (this.highPrecision && -1572047671 * this.value > MAX_VALUE) {
				this.value = -1984498688;
			}
			else if (!this.highPrecision && -1572047671 * this.value > 200000000) {
				this.value = -1057443328;
			}
			// Must come after the clamp, because the level lookup reads the stored value.
			this.recalculateEffective((byte)0);
		}
		catch (final RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "vt.t(" + ')');
		}
	}

	public int getEffectiveLevelChecked(final short arg0) throws RuntimeException {
		try {
			return -633197503 * this.effectiveLevel;
		}
		catch (final RuntimeException r) {
			throw ExceptionWrapper.wrap(r, "vt.j(" + ')');
		}
	}

	/**
	 * Unlike the value getters, this applies the level cap from getLevelCap as it is, with no
	 * division by 10.
	 */
	public int getLimitedEffective(final SessionHolder variable, final int arg1) throws RuntimeException {
		try {
			if (variable == SessionHolder.CAPPED && this.source.isAvailable((byte)(-15)) && this.source.isCapped(271618888)) {
				final int n = this.source.getLevelCap(-1966158475);
				if (-633197503 * this.effectiveLevel > n) {
					return n;
				}
			}
			return -633197503 * this.effectiveLevel;
		}
		catch (final RuntimeException r) {
			throw ExceptionWrapper.wrap(r, "vt.f(" + ')');
		}
	}

	public int getBaseLevelChecked(final int arg0) throws RuntimeException {
		try {
			return -1361027759 * this.baseLevel;
		}
		catch (final RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "vt.g(" + ')');
		}
	}

	/**
	 * Changes only the base level and leaves the effective level as it was.
	 */
	public void setBaseLevelWithFlag(final int newLevel, final int arg1) throws RuntimeException {
		try {
			this.baseLevel = -372438095 * newLevel;
		}
		catch (final RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "vt.w(" + ')');
		}
	}

	/**
	 * Picks the level table by precision mode and replaces effectiveLevel outright, so repeated
	 * calls give the same level.
	 */
	void recalculateEffective(final byte arg0) throws RuntimeException {
		try {
			if (this.highPrecision) {
				this.effectiveLevel = this.source.levelForPreciseValue(-1572047671 * this.value, (byte)1) * -1423973439;
			}
			else {
				this.effectiveLevel = this.source.levelForValue(-1572047671 * this.value, (byte)(-70)) * -1423973439;
			}
		}
		catch (final RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "vt.m(" + ')');
		}
	}
	
	public int getRawValue() {
		return -1572047671 * this.value;
	}
	
	public int getValueCopy() {
		return -1572047671 * this.value;
	}

	public int getBaseLevel() {
		return -1361027759 * this.baseLevel;
	}

	public int getBoostedValueSimple(final SessionHolder variable) {
		if (SessionHolder.CAPPED == variable && this.source.isAvailable((byte)(-118)) && this.source.isCapped(-2033749502)) {
			int i = this.source.getValueCap(-1775786222);
			if (!this.highPrecision) {
				i /= 10;
			}
			if (-1572047671 * this.value > i) {
				return i;
			}
		}
		return -1572047671 * this.value;
	}

	public void setValueClamped(final int newValue) {
		this.value = -977410695 * newValue;
		if (-1572047671 * this.value < 0) {
			this.value = 0;
		}
		else if (this.highPrecision && -1572047671 * this.value > MAX_VALUE) {
			this.value = -1984498688;
		}
		else if (!this.highPrecision && -1572047671 * this.value > 200000000) {
			this.value = -1057443328;
		}
		this.recalculateEffective((byte)0);
	}

	public int getBaseOffset() {
		return -1361027759 * this.baseLevel;
	}

	public int getBaseOffsetCopy() {
		return -1361027759 * this.baseLevel;
	}
	
	public void setBaseLevel(final int newLevel) {
		this.baseLevel = -372438095 * newLevel;
	}

	public void setBaseOffset(final int newLevel) {
		this.baseLevel = -372438095 * newLevel;
	}

	public int getValueChecked(final int arg0) throws RuntimeException {
		try {
			return -1572047671 * this.value;
		}
		catch (final RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "vt.z(" + ')');
		}
	}

	// nearly same for the following two

	void recomputeEffective() {
		if (this.highPrecision) {
			this.effectiveLevel = this.source.levelForPreciseValue(-1572047671 * this.value, (byte)1) * -1423973439;
		}
		else {
			this.effectiveLevel = this.source.levelForValue(-1572047671 * this.value, (byte)(-112)) * -1423973439;
		}
	}
	
	void recomputeEffectiveAlt() {
		if (this.highPrecision) {
			this.effectiveLevel = this.source.levelForPreciseValue(-1572047671 * this.value, (byte)1) * -1423973439;
		}
		else {
			this.effectiveLevel = this.source.levelForValue(-1572047671 * this.value, (byte)(-53)) * -1423973439;
		}
	}
}
