package unnamed;

public abstract class RenderLevel extends Node2 implements StateValues {

	/** The archive GameLoader opens for this index (variant21); ButtonWidget and a ProbeSource read it. */
	public static Buffer archive;

	static final int LEVEL_FOUR = 4;
	public static final int LEVEL_ZERO = 0;
	public static final int LEVEL_SIX = 6;
	public static final int LEVEL_TWO = 2;
	static final int LEVEL_THREE = 3;
	static final int LEVEL_ONE = 1;
	static final int LEVEL_FIVE = 5;
	public static final int LEVEL_NONE = -1;
	public static Buffer sharedRenderer;

	public abstract void flush();

	public abstract void setVolume(byte dummy);

	public abstract int getVolume(byte dummy);

	public abstract int getPitch(int dummy);

	public abstract int getOffset(int dummy);

	public abstract long getLength(int dummy);

	/**
	 * Only levels 0, 1 and 2 pass, while LEVEL_THREE through LEVEL_SIX and LEVEL_NONE are
	 * rejected. This cannot be used to validate the other constants.
	 */
	public static boolean isValidLevel(int level) {
		return 0 == level || level == 1 || 2 == level;
	}

	public abstract int getPosition();

	public abstract int getState();

	public abstract int getCount();

	public abstract int getLimit();

	public abstract long getDuration();

	public abstract long getTimestamp();

	public abstract int getRate(int dummy);

	public abstract long getDelay();

	public abstract int getFlags();

	public abstract int getSize();

	RenderLevel() {
		try {
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aif.<init>(" + ')');
		}
	}

	/** The recorded mouse event's x, y and time, under the names the mouse recorder reads them by. */
	int getX(int dummy) {
		return getRate(dummy);
	}

	int getY(int dummy) {
		return getPitch(dummy);
	}

	long getTime(int dummy) {
		return getLength(dummy);
	}

	/**
	 * The event as the StateValues a Condition tests (ExceptionWrapper2.isVisible hands it to
	 * Condition.matches): its id is the one byte-dummy int getter, getVolume (the event type); its
	 * level the int-dummy int getter no other name took, getOffset (getRate and getPitch are x and y).
	 */
	public int getId(byte dummy) {
		return getVolume(dummy);
	}

	public int getLevel(int dummy) {
		return getOffset(dummy);
	}
}
