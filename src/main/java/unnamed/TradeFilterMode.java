// The trade filter modes the server sets (CHAT_FILTER_TRADE), looked up by id among TradeFilterModeList.values.
package unnamed;

/** One trade filter mode: trade requests from everyone, from friends or from no one. */
public final class TradeFilterMode implements OrdinalProvider {

	/**
	 * Ids 0, 1 and 2 match the positions in TradeFilterModeList.values, so an id indexes that
	 * array.
	 */
	static final TradeFilterMode ON = new TradeFilterMode(0);
	static final TradeFilterMode FRIENDS = new TradeFilterMode(1);
	static final TradeFilterMode OFF = new TradeFilterMode(2);

	/** The mode an unknown id falls back to. */
	static final TradeFilterMode DEFAULT = ON;

	final int id;

	TradeFilterMode(int id) {
		this.id = id;
	}

	@Override
	public int getValueAt(byte dummy) {
		// The byte argument is ignored; only the id is reported.
		return this.id;
	}
}
