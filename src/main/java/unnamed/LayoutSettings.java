package unnamed;

/**
 * Loading-screen element config of a ScaledWidgetLayout (tag IOTA in ComponentFactory2): a PackedNode fill bar whose
 * tiled fill scrolls at scrollSpeed.
 */
public class LayoutSettings extends PackedNode {

	/** Scroll speed of the tiled fill, read as {@code scrollSpeed * -317429411}. */
	final int scrollSpeed;

	LayoutSettings(Scaling scaling, LevelKind cacheHolder, int x1, int y1, int x2, int y2, int layer, int rotation, int flags, int first, int second, int third, int fourth, int fifth, int sixth, int scrollSpeed) {
		super(scaling, cacheHolder, x1, y1, x2, y2, layer, rotation, flags, first, second, third, fourth, fifth, sixth);
		// scrollSpeed is stored scaled and read back as scrollSpeed * -317429411, so the two
		// constants stay paired.
		this.scrollSpeed = scrollSpeed * -448843019;
	}
}
