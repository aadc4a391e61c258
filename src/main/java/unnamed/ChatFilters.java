// Applies the public chat filter mode the server sets (CHAT_FILTER_PUBLIC) to client.chatFilterMode.
package unnamed;

public class ChatFilters {

	/** Makes mode the public chat filter (client.chatFilterMode, which the overhead chat and the login-state op read). */
	static void setPublic(ChatFilterMode mode, int dummy) {
		// The field holds the id times this constant, not the id itself.
		client.chatFilterMode = mode.id * 2019189795;
	}
}
