// Holds the clan chat filter mode the server sets (CHAT_FILTER_CLAN).
package unnamed;

public class ClanFilters {

	/** The clan chat filter in force. */
	static ClanFilterMode current = ClanFilterMode.DEFAULT;

	/** Makes mode the clan chat filter. */
	static void apply(ClanFilterMode mode, byte dummy) {
		// Replaces the mode outright; a null mode is stored as is.
		current = mode;
	}
}
