// The public chat filter modes in id order, for the CHAT_FILTER_PUBLIC lookup.
package unnamed;

public class ChatFilterModeList {

	static ChatFilterMode[] values(byte dummy) {
		// A fresh array on each call, so a caller may change it without affecting others.
		return new ChatFilterMode[] { ChatFilterMode.ON, ChatFilterMode.FRIENDS, ChatFilterMode.OFF, ChatFilterMode.UNFILTERED };
	}
}
