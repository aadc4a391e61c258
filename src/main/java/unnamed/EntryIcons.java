// The icon ids of a menu entry under the name ScreenFader's label width reads them by: MenuEntryInfo.getLocation.
package unnamed;

public class EntryIcons {
	/**
	 * The dummy byte is passed on to getLocation unchanged.
	 */
	static int[] getIconIds(QueueEntry entry, byte dummy) {
		return MenuEntryInfo.getLocation(entry, dummy);
	}
}
