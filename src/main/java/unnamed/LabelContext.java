package unnamed;

/**
 * Loading-screen element config of an OverlayLabel (tag KAPPA in ComponentFactory2): a text line
 * placed by a horizontal and a vertical Scaling plus a base offset, drawn in a colour with the
 * font of slotId, showing the loading text, the percentage or the label as state selects.
 */
public class LabelContext implements ModelSource {

	/** The input mode the label's text ops run in (NewsLoader.invokeHandler picks MODE_THREE for it): MODE_THREE. */
	static InputMode kind = InputMode.MODE_THREE;

	/** Horizontal placement of the text. */
	final Scaling xLayout;

	/** Vertical placement of the text. */
	final Scaling yLayout;

	/** Offset added to the horizontal placement, read as {@code xBase * 1680445853}. */
	final int xBase;

	/** Offset added to the vertical placement, read as {@code yBase * 1438850887}. */
	final int yBase;

	/** The font (archive group) of the text, read as {@code slotId * -1823592761}. */
	final int slotId;

	/** The text colour, read as {@code colour * -995027189}. */
	final int colour;

	/** 0 the loading text, 1 the percentage, 2 the label; read as {@code state * 1132470031}. */
	final int state;

	LabelContext(Scaling xLayout, Scaling yLayout, int xBase, int yBase, int slotId, int colour, int state) {
		this.xLayout = xLayout;
		this.yLayout = yLayout;
		// Each int is stored scaled. Its constant stays paired with the one in the field's read
		// comment.
		this.xBase = xBase * 975469749;
		this.yBase = yBase * -771302793;
		this.slotId = slotId * 2082616055;
		this.colour = colour * -1386251101;
		this.state = state * 2069688303;
	}

	/**
	 * The record of a loading-screen text part (LoadingElementDefinition, kind KAPPA): the
	 * horizontal and vertical Scaling indexes (bytes), xBase and yBase (signed shorts), the font
	 * group (unsigned short), the colour (int) and the state byte.
	 */
	static LabelContext decode(ByteReader reader) {
		// The byte indexes Scaling.values(), and a byte past its end throws
		// ArrayIndexOutOfBoundsException.
		Scaling xLayout = Scaling.values()[reader.getUnsignedByte((short) 0)];
		Scaling yLayout = Scaling.values()[reader.getUnsignedByte((short) 0)];
		int xBase = reader.getShortSignedB(892091842);
		int yBase = reader.getShortSignedB(892091842);
		int slotId = reader.getUnsignedShortBE(1780791789);
		int colour = reader.getIntBigEndian(0);
		// Not range-checked here, so any byte 0..255 is stored.
		int state = reader.getUnsignedByte((short) 0);
		return new LabelContext(xLayout, yLayout, xBase, yBase, slotId, colour, state);
	}

	@Override
	public WidgetMode getDefaultModel() {
		return WidgetMode.KAPPA;
	}

	@Override
	public WidgetMode getModel(int variant) {
		// The variant is ignored and the answer is always KAPPA, so ComponentFactory2 always
		// builds an OverlayLabel.
		return WidgetMode.KAPPA;
	}
}
