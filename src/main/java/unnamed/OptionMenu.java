// Opens the side list of a collapsed right-click menu row (a RequestGroup of several options); written from its callers.
package unnamed;

/**
 * The side list of the collapsed right-click menu: RenderableEntity opens it when a row whose group
 * holds more than one option is clicked. The list's box is the one Channel draws and RenderableEntity
 * tests the pointer against: x PacketWorker.instanceCount, y client.subMenuY, width
 * TaskWrapper.instanceCount, height SlotInfo.instanceCount, listing client.menuOpenGroup's options.
 */
public class OptionMenu {

    /**
     * Opens the list of group beside the menu, its top at rowTop (the clicked row's top). Its size
     * is measured as ShapeTransforms.positionTooltip measures the menu: the widest of the group's
     * name and its options plus 18, and one row per option plus the title (26 with baseline rows,
     * else 22). It goes right of the menu, or left of it where the screen ends, and is kept on
     * screen.
     */
    static void open(RequestGroup group, int rowTop, int dummy) {
        // The same font positionTooltip measures the menu with, so the list lines up with the
        // menu's rows.
        BitmapFont font = Alignment.prepareCamera(-1703722911);
        int width = font.getWidth(group.name, 324084682);
        for (QueueEntry entry = group.entries.first(0); entry != null; entry = group.entries.next(0)) {
            int entryWidth = ScreenFader.computeNameHash(entry, font, 16777215);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }

        // An 18-pixel margin is added to the widest text, e.g. widest option 100 gives width 118.
        width += 18;
        // One row per option plus the title. For example, 3 options of row height 15 without
        // baseline rows give 45 + 22 = 67. The scaled fields are read through their factors.
        int height = group.pendingCount * -430587295 * (117625805 * client.menuRowHeight) + (client.menuBaselineRows ? 26 : 22);
        int menuLeft = client.menuX * -154229467;
        int left = menuLeft + LoopMode.frameCounter * -640878625;
        // If the list would pass the right edge, it flips to the left of the menu.
        if (left + width > ScreenSettings.pingStatus * 893721729) {
            left = menuLeft - width;
        }

        // It is then clamped to 0, so on a narrow screen the list can still run past the right
        // edge.
        if (left < 0) {
            left = 0;
        }

        int top = rowTop;
        // Moved up to end at the screen bottom, then clamped to 0, so a list taller than the
        // screen starts at the top.
        if (top + height > client.clientHeight * 599347441) {
            top = client.clientHeight * 599347441 - height;
        }

        if (top < 0) {
            top = 0;
        }

        // The box is stored scaled in the fields Channel and RenderableEntity read, and the group
        // is set last.
        PacketWorker.instanceCount = left * 1532600353;
        client.subMenuY = top * -1496284623;
        TaskWrapper.instanceCount = width * -1270504285;
        SlotInfo.instanceCount = height * -845724071;
        client.menuOpenGroup = group;
    }
}
