package unnamed;

/**
 * An interface opened inside a parent component, keyed by that component; id is the interface id and state its open mode.
 * Subclasses tie it to a player, an NPC or a location and run only while that target resolves.
 */
public class SubInterface extends Node2 {

	int id;
	int state;

	public SubInterface(int id, int state) {
		// Both fields are stored scaled, and readers multiply back as with the other int fields.
		this.id = id * 1784522213;
		this.state = state * -1546056319;
	}

	public boolean execute() {
		// The base target always resolves, so the sweeps never close a plain SubInterface.
		return true;
	}

	public boolean execute(int dummy) {
		return true;
	}

	/** execute (does the target still resolve) under the name the sub-interface sweep (ClientReset2) calls. */
	public boolean isValid(int dummy) {
		// All five sweep names route to execute(int). A subclass must override that method, not
		// execute(), to change what the sweeps see.
		return execute(dummy);
	}

	/** execute under the name the sub-interface sweep (ModeHandler) calls. */
	public boolean isDone(int dummy) {
		return execute(dummy);
	}

	/** execute under the name the sub-interface sweep (ObjectLocator) calls. */
	public boolean isPending(int dummy) {
		return execute(dummy);
	}

	/** execute under the name the region reset sweep (RegionMatcher.logoutToLobby) calls. */
	public boolean isActive(int dummy) {
		return execute(dummy);
	}

	/** execute under the name the interface render pass (ColorTable.renderInterface) calls before closing a request whose target is gone. */
	public boolean isComplete(int dummy) {
		return execute(dummy);
	}

	/** The component cache reset of the panel reset (Axis): hands on to ColorTable.reloadCaches (the component caches' reset no other name took). */
	static void start(int dummy) {
		ColorTable.reloadCaches();
	}
}
