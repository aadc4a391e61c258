package unnamed;

/**
 * The GameSession setting held in GameSession.maps: an on/off value (0 or 1), decoded from one
 * byte or from two flags of older revisions, written back as one byte.
 */
public class IntCounter extends SettingBase {

	IntCounter(GameSession session) {
		super(session);
	}

	IntCounter(int value, GameSession session) {
		super(value, session);
	}

	@Override
	int defaultValue(short dummy) {
		return 0;
	}

	/** The unscaled value, as the session writes it. */
	public int getScaledValue(byte dummy) {
		return this.value * 792945643;
	}

	/** Validation after decoding: a value outside 0..1 is reset to the default. */
	public void tick(int dummy) {
		// Only 0 and 1 are kept; any other decoded value, negative ones included, falls back to
		// the default.
		if (this.value * 792945643 < 0 || this.value * 792945643 > 1) {
			// The default is 0, so the stored value is 0 whatever the write constant.
			this.value = defaultValue((short) 0) * -1671713597;
		}
	}

	/** The value (getScaledValue), under the names the readers of the shadow and ground settings call it by. */
	public int getLevel(byte dummy) {
		return getScaledValue(dummy);
	}

	public int getValue(int dummy) {
		return getScaledValue((byte) dummy);
	}

	public int getFlag(byte dummy) {
		return getScaledValue(dummy);
	}

	public int getValue(byte dummy) {
		return getScaledValue(dummy);
	}

	public int read(byte dummy) {
		return getScaledValue(dummy);
	}
}
