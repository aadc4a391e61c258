// The icon ids shown after a menu entry's name (as <img=n> tags, TextTags.joinInts): the status bar, the hover label and the entry text ops read them.
package unnamed;

public class MenuEntryInfo {
	/**
	 * The icon ids of entry, or null for none. No entry carries icon ids in this tree (neither the
	 * menu entries nor their targets hold any), so every entry shows none, and each caller draws the
	 * name alone, as it does for a null.
	 */
	static int[] getLocation(QueueEntry entry, byte dummy) {
		// This always returns null, so every caller takes its name-only path.
		return null;
	}
}
