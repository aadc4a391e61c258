// The private chat filter modes in id order, for the CHAT_FILTER_PRIVATE lookup.
package unnamed;

public class VarEntry {

	static PrivateFilterMode[] privateFilterModes(short dummy) {
		// A new array on each call, so a caller can change it without affecting other callers.
		return new PrivateFilterMode[] { PrivateFilterMode.ON, PrivateFilterMode.FRIENDS, PrivateFilterMode.OFF };
	}
}
