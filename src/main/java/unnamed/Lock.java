package unnamed;

/**
 * Five ordered levels, from LOWEST to HIGHEST (PacketWorker.getPriorities lists them in that order).
 */
public class Lock {

	/**
	 * Levels rise with importance, so compare levels by the level field, 0 to 4.
	 */
	static final Lock LOWEST = new Lock(0);

	static final Lock LOW = new Lock(1);

	static final Lock NORMAL = new Lock(2);

	static final Lock HIGH = new Lock(3);

	static final Lock HIGHEST = new Lock(4);

	/** The level, 0 for LOWEST to 4 for HIGHEST. */
	final int level;

	Lock(int level) {
		this.level = level;
	}
}
