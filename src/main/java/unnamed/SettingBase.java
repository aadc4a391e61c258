package unnamed;

/**
 * Base of the GameSession settings: one int value (stored scaled, read as
 * {@code value * 792945643}, written as {@code v * -1671713597}) and the session that owns it,
 * which some settings consult for their default or their valid range.
 */
public abstract class SettingBase {

	/** The setting's value, read as {@code value * 792945643}. */
	int value;

	/** The session the setting belongs to. */
	GameSession source;

	/** A setting at its default value; the default may depend on settings created before it. */
	SettingBase(GameSession source) {
		this.source = source;
		this.value = defaultValue((short) 0) * -1671713597;
	}

	/** A setting with a decoded value, which the session validates afterwards. */
	SettingBase(int value, GameSession source) {
		this.source = source;
		this.value = value * -1671713597;
	}

	/** The default value of the setting. */
	abstract int defaultValue(short dummy);

	/** Sets the value; the tagged setter of every setting (slot j). */
	void setValueWithFlag(int value, int dummy) {
		this.value = value * -1671713597;
	}

	void setLevelPair(int value, int dummy) {
		this.value = value * -1671713597;
	}

	void setStateDirect(int value, int dummy) {
		this.value = value * -1671713597;
	}

	/** Plain forms of the setter. */
	void setValue(int value) {
		this.value = value * -1671713597;
	}

	void setTarget(int value) {
		this.value = value * -1671713597;
	}

	void setLimit(int value) {
		this.value = value * -1671713597;
	}

	void setLevel(int value) {
		this.value = value * -1671713597;
	}

	void setLevelX(int value) {
		this.value = value * -1671713597;
	}

	void setLevelS(int value) {
		this.value = value * -1671713597;
	}

	void setRawState(int value) {
		this.value = value * -1671713597;
	}

	void applyStateB(int value) {
		this.value = value * -1671713597;
	}

	void applyStateC(int value) {
		this.value = value * -1671713597;
	}

	/** Other names of defaultValue. */
	int computeState(short dummy) {
		return defaultValue(dummy);
	}

	int resolveDefault(short dummy) {
		return defaultValue(dummy);
	}

	int computeMaxLevel(short dummy) {
		return defaultValue(dummy);
	}

	int computeDefault() {
		return defaultValue((short) 0);
	}

	int computeAltState() {
		return defaultValue((short) 0);
	}

	int getLevelCap() {
		return defaultValue((short) 0);
	}

	int getLevelFloor() {
		return defaultValue((short) 0);
	}

	int getOnState() {
		return defaultValue((short) 0);
	}

	int getMaxState() {
		return defaultValue((short) 0);
	}

	/**
	 * Whether the value may be set: 1 when it may, 3 when the machine does not allow it. The base
	 * setting always allows it (slot i).
	 */
	int getIndex(int value, int dummy) {
		return 1;
	}

	int getLevelDelta(int value, int dummy) {
		return 1;
	}

	int getEncodedState(int value, int dummy) {
		return 1;
	}

	int getCount(int value) {
		return 1;
	}

	int getLevelStep(int value) {
		return 1;
	}

	int validateState(int value) {
		return 1;
	}
}
