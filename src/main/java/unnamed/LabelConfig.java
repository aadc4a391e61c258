package unnamed;

/**
 * The layout of a news/label component: the entry it shows, the box size, the anchors and
 * offsets that place the box on the canvas, the text alignment and an optional border colour.
 * Its model is always WidgetMode.DELTA, which makes ComponentFactory2 build a LabelRenderer.
 */
public class LabelConfig implements ModelSource {

	/** The entry of the provider shown, stored as {@code id * 817865699}, read as {@code entryId * -1575044661}. */
	final int entryId;

	/** Box width, read as {@code width * 1615618591}. */
	final int width;

	/** Box height, read as {@code height * 202111899}. */
	final int height;

	/** Places the box horizontally on the canvas. */
	final LevelKind horizontalAnchor;

	/** Places the box vertically on the canvas. */
	final LevelKind verticalAnchor;

	/** Horizontal offset from the anchor, read as {@code offsetX * 123617473}. */
	final int offsetX;

	/** Vertical offset from the anchor, read as {@code offsetY * 1679401659}. */
	final int offsetY;

	/** Whether a border box and separator line are drawn. */
	final boolean drawBorder;

	/** Border colour, read as {@code borderColor * 914967725}. */
	final int borderColor;

	/** Text alignment inside the box, read as {@code horizontalAlignment * 1677294681}. */
	final int horizontalAlignment;

	/** Vertical text alignment, read as {@code verticalAlignment * -1857786571}. */
	final int verticalAlignment;

	LabelConfig(int entryId, int width, int height, LevelKind horizontalAnchor, LevelKind verticalAnchor, int offsetX,
			int offsetY, boolean drawBorder, int borderColor, int horizontalAlignment, int verticalAlignment) {
		// Each int is stored scaled. Its constant must stay paired with the one in the field's
		// read comment, or the value comes back corrupted.
		this.entryId = entryId * 817865699;
		this.width = width * 49191391;
		this.height = height * 657650323;
		this.horizontalAnchor = horizontalAnchor;
		this.verticalAnchor = verticalAnchor;
		this.offsetX = offsetX * -1701425343;
		this.offsetY = offsetY * -145468813;
		this.drawBorder = drawBorder;
		this.borderColor = borderColor * 1250031397;
		this.horizontalAlignment = horizontalAlignment * 1803946985;
		this.verticalAlignment = verticalAlignment * -1047380707;
	}

	/**
	 * The record of a loading-screen news part (LoadingElementDefinition, kind DELTA): entry id,
	 * width and height (unsigned shorts), the horizontal and vertical anchors (LevelKind indexes),
	 * offsets x and y (signed shorts), the border flag byte (1 drawn), the border colour (int), the
	 * horizontal and vertical text alignment (bytes).
	 */
	static LabelConfig decode(ByteReader reader) {
		// The fields are read in record order. Reading any of them out of place shifts every later
		// one.
		int entryId = reader.getUnsignedShortBE(1780791789);
		int width = reader.getUnsignedShortBE(1780791789);
		int height = reader.getUnsignedShortBE(1780791789);
		// The byte indexes LevelKind.allValues(). A byte past its end throws
		// ArrayIndexOutOfBoundsException and aborts the decode.
		LevelKind horizontalAnchor = LevelKind.allValues()[reader.getUnsignedByte((short) 0)];
		LevelKind verticalAnchor = LevelKind.allValues()[reader.getUnsignedByte((short) 0)];
		int offsetX = reader.getShortSignedB(892091842);
		int offsetY = reader.getShortSignedB(892091842);
		// Only exactly 1 turns the border on; 0, 2 or any other byte leaves it off.
		boolean drawBorder = reader.getUnsignedByte((short) 0) == 1;
		int borderColor = reader.getIntBigEndian(0);
		int horizontalAlignment = reader.getUnsignedByte((short) 0);
		int verticalAlignment = reader.getUnsignedByte((short) 0);
		return new LabelConfig(entryId, width, height, horizontalAnchor, verticalAnchor, offsetX, offsetY, drawBorder, borderColor, horizontalAlignment, verticalAlignment);
	}

	@Override
	public WidgetMode getDefaultModel() {
		// DELTA for every variant, so ComponentFactory2 always builds a LabelRenderer for this
		// config.
		return WidgetMode.DELTA;
	}

	@Override
	public WidgetMode getModel(int variant) {
		return WidgetMode.DELTA;
	}
}
