// The private chat filter modes the server sets (CHAT_FILTER_PRIVATE): the three ModeOption modes, looked up by id among VarEntry.privateFilterModes.
package unnamed;

/**
 * One private chat filter mode. It is a ModeOption (the private mode the login-state op sends,
 * DataDecoder.currentState), with the same ids: 0 on, 1 friends, 2 off.
 */
public final class PrivateFilterMode extends ModeOption implements OrdinalProvider {

	/**
	 * Ids must stay 0, 1 and 2 to match the ModeOption modes they mirror and the ids the server
	 * sends.
	 */
	static final PrivateFilterMode ON = new PrivateFilterMode(0);
	static final PrivateFilterMode FRIENDS = new PrivateFilterMode(1);
	static final PrivateFilterMode OFF = new PrivateFilterMode(2);

	/** The mode an unknown id falls back to (DefaultState's id 0). */
	static final PrivateFilterMode DEFAULT = ON;

	PrivateFilterMode(int id) {
		super(id);
	}

	@Override
	public int getValueAt(byte dummy) {
		// Returns the id in scaled form, which callers of getValueAt undo, not the plain id.
		return this.id * 690264083;
	}
}
