// The clan chat filter modes in id order, for the CHAT_FILTER_CLAN lookup.
package unnamed;

public class ClanFilterModeList {

	static ClanFilterMode[] values(int dummy) {
		// A new array per call, with each mode at the position of its id.
		return new ClanFilterMode[] { ClanFilterMode.ON, ClanFilterMode.FRIENDS, ClanFilterMode.OFF };
	}
}
