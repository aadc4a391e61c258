package unnamed;

/**
 * The kind of sound the effect manager starts: a music track, a jingle, a sound effect, or a
 * located (local or area) sound. Instances are compared by identity.
 */
public class EventDispatcher {
	public static final EventDispatcher MUSIC = new EventDispatcher();

	public static final EventDispatcher JINGLE = new EventDispatcher();

	public static final EventDispatcher EFFECT = new EventDispatcher();

	public static final EventDispatcher LOCAL = new EventDispatcher();

	public static final EventDispatcher AREA = new EventDispatcher();

	/**
	 * The kinds two script sound ops pass (SoundPlayer's five-argument op and PathRoute's
	 * four-argument op, both through spawnEntity). Whether either is one of the five above is not
	 * shown; the manager compares attachments only with MUSIC and JINGLE, so a kind of its own
	 * behaves the same for any other.
	 */
	static final EventDispatcher defaultChannel = new EventDispatcher();

	/**
	 * TARGET is a separate instance and equals none of the other kinds.
	 */
	static final EventDispatcher TARGET = new EventDispatcher();

	/** Switches the client to a game state (client.setGameState), as SessionManager and MapSpawn call it. */
	static void postEvent(int state, int dummy) {
		// Passes the state and dummy to client.setGameState unchanged.
		client.setGameState(state, dummy);
	}

	/**
	 * The same call as postEvent under another name. The two must not diverge.
	 */
	static void post(int state, int dummy) {
		client.setGameState(state, dummy);
	}

	/**
	 * Kinds hold no state, so identity alone tells them apart. Each constant must therefore be its
	 * own instance.
	 */
	EventDispatcher() {
	}
}
