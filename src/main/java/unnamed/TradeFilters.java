// Holds the trade filter mode the server sets (CHAT_FILTER_TRADE).
package unnamed;

public class TradeFilters {

	/** The trade filter in force. */
	static TradeFilterMode current = TradeFilterMode.DEFAULT;

	/** Makes mode the trade filter. */
	static void apply(TradeFilterMode mode, int dummy) {
		// Replaces the mode outright; the previous one is not kept.
		current = mode;
	}
}
