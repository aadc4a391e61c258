/*
 * StringDecoder for BitLayout.Type35 built with an ArgChecker, plus a static mute flag. The four
 * size-style overrides all return the inherited count times one constant.
 */
package unnamed;

public class SoundSettings extends StringDecoder {

	/** Whether the stream sound is muted (setMuted; was Mixer.muted, held nowhere). */
	static boolean muted;

	public static void setMuted(boolean muted, int dummy) {
		try {
			// The reset runs only on a real change and before the flag is stored; setting the same
			// value twice resets once.
			if (SoundSettings.muted != muted) {
				SyncedListenerPair.resetGlobalState((byte) 1);
				SoundSettings.muted = muted;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aml.v(").append(')').toString());
		}
	}

	@Override
	public int count() {
		// Returns the inherited count times a fixed constant; size, capacity and limit return the
		// same product.
		return this.count * -1736653681;
	}

	public SoundSettings(Context3 context, Archive jaggrab, Buffer packet, boolean flag) {
		super(context, jaggrab, BitLayout.Type35, packet, new ArgChecker(), flag);
	}

	@Override
	public int size(int dummy) {
		try {
			return this.count * -1736653681;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aml.i(").append(')').toString());
		}
	}

	@Override
	public int capacity() {
		return this.count * -1736653681;
	}

	@Override
	public int limit() {
		return this.count * -1736653681;
	}
}
