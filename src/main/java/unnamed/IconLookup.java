// The icon ids of a menu entry under the name LabelRenderer's hover label reads them by: MenuEntryInfo.getLocation.
package unnamed;

public class IconLookup {
	static int[] getIconIds(QueueEntry entry, byte dummy) {
		// The entry and dummy are forwarded unchanged to MenuEntryInfo.getLocation.
		return MenuEntryInfo.getLocation(entry, dummy);
	}
}
