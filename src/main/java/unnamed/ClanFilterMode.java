// The clan chat filter modes the server sets (CHAT_FILTER_CLAN), looked up by id among ClanFilterModeList.values.
package unnamed;

/** One clan chat filter mode: clan chat from everyone, from friends or from no one. */
public final class ClanFilterMode implements OrdinalProvider {

	/**
	 * DEFAULT is this same object, so identity checks against ON also match the fallback.
	 */
	static final ClanFilterMode ON = new ClanFilterMode(0);
	static final ClanFilterMode FRIENDS = new ClanFilterMode(1);
	static final ClanFilterMode OFF = new ClanFilterMode(2);

	/** The mode an unknown id falls back to. */
	static final ClanFilterMode DEFAULT = ON;

	final int id;

	ClanFilterMode(int id) {
		this.id = id;
	}

	@Override
	public int getValueAt(byte dummy) {
		return this.id;
	}
}
