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
}
