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
		// defaultValue runs before the subclass's field initializers and constructor body. An
		// override may read only source and constants: the subclass's own fields are still 0 or
		// null here.
		this.value = defaultValue((short) 0) * -1671713597;
	}

	/** A setting with a decoded value, which the session validates afterwards. */
	SettingBase(int value, GameSession source) {
		this.source = source;
		// No range check here: any int is stored, and only the session's later validation holds it
		// in range.
		this.value = value * -1671713597;
	}

	/** The default value of the setting. */
	abstract int defaultValue(short dummy);

	/** Sets the value; the tagged setter of every setting (slot j). */
	/** setValueWithFlag under the name GameSession.writeTo and the option code call. */
	void writeValue(int value, int dummy) {
		setValueWithFlag(value, dummy);
	}

	void setValueWithFlag(int value, int dummy) {
		// The dummy is ignored. Overriding this redirects writeValue, setValue(int, int) and every
		// delegating setter below. It does not redirect setLevelPair, setStateDirect or the
		// one-argument setters before setValueAt, which write the field themselves.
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
		// Writes with the same constant as setValueWithFlag. A raw store without it would be read
		// back multiplied by the read constant, not as given.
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
		// These give the default, never the current value, whatever the name (getLevelCap,
		// getMax). They change only when defaultValue is overridden.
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
		// Names that delegate here follow an override. getLevelDelta, getEncodedState, getCount,
		// getLevelStep and validateState answer 1 on their own and do not.
		return 1;
	}

	/*
	 * getIndex under the names the script ops call it by: each pops a value, asks one option whether
	 * it may take that value and pushes the answer (all pass the dummy -953014431; ClientReset pushes 3
	 * itself while the renderer is not ready).
	 */
	int get(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int getValue(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int lookup(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int getSetting(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int apply(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int readSetting(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int getFlag(int value, int dummy) {
		return getIndex(value, dummy);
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

	/** More names of the setter (slot j), as the settings subclasses override it. */
	void setValueAt(int value, int dummy) {
		setValueWithFlag(value, dummy);
	}

	void setCount(int value, int dummy) {
		setValueWithFlag(value, dummy);
	}

	void assignValue(int value, int dummy) {
		setValueWithFlag(value, dummy);
	}

	void assignLevel(int value, int dummy) {
		setValueWithFlag(value, dummy);
	}

	void assign(int value, int dummy) {
		setValueWithFlag(value, dummy);
	}

	void setValueAlt(int value) {
		setValueWithFlag(value, 0);
	}

	void setValueMain(int value) {
		setValueWithFlag(value, 0);
	}

	void setStep(int value) {
		setValueWithFlag(value, 0);
	}

	void setPhase(int value) {
		setValueWithFlag(value, 0);
	}

	void forceValue(int value) {
		setValueWithFlag(value, 0);
	}

	void applyValue(int value) {
		setValueWithFlag(value, 0);
	}

	void applyLevel(int value) {
		setValueWithFlag(value, 0);
	}

	void storeLevel(int value) {
		setValueWithFlag(value, 0);
	}

	void setRaw(int value) {
		setValueWithFlag(value, 0);
	}

	void setForced(int value) {
		setValueWithFlag(value, 0);
	}

	void setDirect(int value) {
		setValueWithFlag(value, 0);
	}

	void setState(int value) {
		setValueWithFlag(value, 0);
	}

	void setStateAlt(int value) {
		setValueWithFlag(value, 0);
	}

	void setStateLater(int value) {
		setValueWithFlag(value, 0);
	}

	void setStateIndex(int value) {
		setValueWithFlag(value, 0);
	}

	void setAmount(int value) {
		setValueWithFlag(value, 0);
	}

	void setIndex(int value) {
		setValueWithFlag(value, 0);
	}

	/** More names of defaultValue (slot z). */
	int computeNext(short dummy) {
		return defaultValue(dummy);
	}

	int limit(short dummy) {
		return defaultValue(dummy);
	}

	int defaultLevel(short dummy) {
		return defaultValue(dummy);
	}

	int getMaxState(short dummy) {
		return defaultValue(dummy);
	}

	int getPhase() {
		return defaultValue((short) 0);
	}

	int getStep() {
		return defaultValue((short) 0);
	}

	int kindFirst() {
		return defaultValue((short) 0);
	}

	int defaultKind() {
		return defaultValue((short) 0);
	}

	int getMin() {
		return defaultValue((short) 0);
	}

	int getMax() {
		return defaultValue((short) 0);
	}

	int maxLevel() {
		return defaultValue((short) 0);
	}

	int minLevel() {
		return defaultValue((short) 0);
	}

	int getUpperBound() {
		return defaultValue((short) 0);
	}

	int getLowerBound() {
		return defaultValue((short) 0);
	}

	int getDefaultState() {
		return defaultValue((short) 0);
	}

	int getMinState() {
		return defaultValue((short) 0);
	}

	int firstState() {
		return defaultValue((short) 0);
	}

	int lastState() {
		return defaultValue((short) 0);
	}

	int getConstantOne() {
		return defaultValue((short) 0);
	}

	int countOne() {
		return defaultValue((short) 0);
	}

	/**
	 * The setting's value (value * 792945643) under the names the script ops, the renderer and the
	 * sound code read a setting by, each with one dummy argument. Settings with their own reading
	 * (a level, a phase, a count) override the name they are read by.
	 */
	int getValue(int dummy) {
		// Only this and getValue(byte) read the field. Overload resolution sends int-dummy names
		// here and byte-dummy names to getValue(byte). Overriding one of the two leaves the other
		// set of readers on the stored value.
		return this.value * 792945643;
	}

	int getValue(byte dummy) {
		return this.value * 792945643;
	}

	int getLevel(int dummy) {
		return getValue(dummy);
	}

	int getLevel(byte dummy) {
		return getValue(dummy);
	}

	/**
	 * This is a value read, unlike getIndex(int, int), the permission check. Likewise
	 * getSetting(int), get(byte) and getMode(byte) read the value, while their two-argument forms
	 * ask permission.
	 */
	int getIndex(byte dummy) {
		return getValue(dummy);
	}

	int getSetting(int dummy) {
		return getValue(dummy);
	}

	int currentValue(int dummy) {
		return getValue(dummy);
	}

	int currentValue(byte dummy) {
		return getValue(dummy);
	}

	int getCurrentValue(int dummy) {
		return getValue(dummy);
	}

	int read(byte dummy) {
		return getValue(dummy);
	}

	int channel(int dummy) {
		return getValue(dummy);
	}

	int getWindowMode(byte dummy) {
		return getValue(dummy);
	}

	int getMode(byte dummy) {
		return getValue(dummy);
	}

	int getState(int dummy) {
		return getValue(dummy);
	}

	int getState(byte dummy) {
		return getValue(dummy);
	}

	int getCounter(int dummy) {
		return getValue(dummy);
	}

	int get(byte dummy) {
		return getValue(dummy);
	}

	int getChannel(int dummy) {
		return getValue(dummy);
	}

	int getId(int dummy) {
		return getValue(dummy);
	}

	int readValue(int dummy) {
		return getValue(dummy);
	}

	/** The tagged setter (setValueWithFlag) under the name the toolkit code sets a setting by. */
	void setValue(int value, int dummy) {
		setValueWithFlag(value, dummy);
	}

	/** Whether the value is not 0, under the names the flag settings are read by. */
	boolean isEnabled(int dummy) {
		// Tests the value as read, not the stored field, so it follows an override of
		// getValue(int).
		return getValue(dummy) != 0;
	}

	boolean isEnabled(byte dummy) {
		return getValue(dummy) != 0;
	}

	boolean isToggled(byte dummy) {
		return getValue(dummy) != 0;
	}

	boolean isSet(int dummy) {
		return getValue(dummy) != 0;
	}

	/** Whether the value is not 0 (an on/off setting read as a flag). */
	boolean isOn(byte dummy) {
		return getValue(dummy) != 0;
	}

	/** getIndex (may the setting take value) under the name the option query op calls. */
	int query(int value, int dummy) {
		return getIndex(value, dummy);
	}

	/** More names of getIndex (slot i). */
	int computeAt(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int getMode(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int resolve(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int resolveMode(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int resolveState(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int computeOne(int value, int dummy) {
		return getIndex(value, dummy);
	}

	int kindForIndex(int value) {
		return getIndex(value, 0);
	}

	int getStatus(int value) {
		return getIndex(value, 0);
	}

	int resolveSimple(int value) {
		return getIndex(value, 0);
	}

	int modeFor(int value) {
		return getIndex(value, 0);
	}

	int resolveMode(int value) {
		return getIndex(value, 0);
	}

	int pickAlt(int value) {
		return getIndex(value, 0);
	}

	int secondState(int value) {
		return getIndex(value, 0);
	}

	int mapOne(int value) {
		return getIndex(value, 0);
	}

	/**
	 * The step after BufferedFile.readTables in the version-2 table decoders (SpriteMatch's four,
	 * UiHelper's): the weight of each record. The same call UiHelper now makes,
	 * SpriteMatch.applyRecordWeights, under the name SpriteMatch's decoders use.
	 */
	static void readSettings(ByteReader reader, byte dummy) {
		// The dummy is not passed on; the call is the same whatever value is given.
		SpriteMatch.applyRecordWeights(reader);
	}
}
