// The public chat filter modes the server sets (CHAT_FILTER_PUBLIC), looked up by id among ChatFilterModeList.values.
package unnamed;

/**
 * One public chat filter mode; its id is the value client.chatFilterMode holds. The overhead chat
 * of players (PlayerInfo) shows every text at 0 and 3, only friends' at 1 and none otherwise.
 */
public final class ChatFilterMode implements OrdinalProvider {

	/**
	 * DEFAULT is this same object, not a fifth mode, so identity checks against ON also match the
	 * fallback.
	 */
	static final ChatFilterMode ON = new ChatFilterMode(0);
	static final ChatFilterMode FRIENDS = new ChatFilterMode(1);
	static final ChatFilterMode OFF = new ChatFilterMode(2);
	/** Shows every text like ON (PlayerInfo's overhead chat). */
	static final ChatFilterMode UNFILTERED = new ChatFilterMode(3);

	/** The mode an unknown id falls back to. */
	static final ChatFilterMode DEFAULT = ON;

	final int id;

	ChatFilterMode(int id) {
		this.id = id;
	}

	@Override
	public int getValueAt(byte dummy) {
		return this.id;
	}
}
