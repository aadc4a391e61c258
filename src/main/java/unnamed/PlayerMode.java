package unnamed;

/**
 * Whether the account update sent by SessionManager.sendAccountUpdate is in effect
 * (SessionManager.playerMode): NONE until it is sent, then ACTIVE.
 */
public class PlayerMode {

	/** No account update is in effect. */
	static final PlayerMode NONE = new PlayerMode(0);

	/** An account update was sent. */
	static final PlayerMode ACTIVE = new PlayerMode(1);

	/** The mode's number. */
	final int id;

	/**
	 * Only these two instances exist here; ids 0 and 1 follow declaration order.
	 */
	PlayerMode(int id) {
		this.id = id;
	}
}
