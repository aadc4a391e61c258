// The trade filter modes in id order, for the CHAT_FILTER_TRADE lookup.
package unnamed;

public class TradeFilterModeList {

	/**
	 * A new array on each call, with index i holding the mode whose id is i.
	 */
	static TradeFilterMode[] values(int dummy) {
		return new TradeFilterMode[] { TradeFilterMode.ON, TradeFilterMode.FRIENDS, TradeFilterMode.OFF };
	}
}
