package unnamed;

/**
 * The placement of the skinned text box (TextRenderer.drawTextBox): its minimum height, the
 * anchors that place it over the canvas width (a Scaling, as BaseSprite places loading-screen
 * parts horizontally) and over the canvas height (a LevelKind, the vertical counterpart), and the
 * offsets added to them. Stored scaled like every int field; read as
 * {@code minHeight * 1600905529}, {@code offsetX * -1166675085}, {@code offsetY * 1041493547}.
 * Nothing in this tree writes them (the skin settings decoder is not here, as for
 * ScrollPosition.sequence, the minimum width), so they read 0 and null.
 */
public class TooltipLayout {

	static int minHeight;

	/**
	 * Both anchors read null until something assigns them, and the ints read 0.
	 */
	static Scaling horizontal;

	static LevelKind vertical;

	/**
	 * The offsets are added to the anchors' positions; read as 0, they leave the box where the
	 * anchors put it.
	 */
	static int offsetX;

	static int offsetY;
}
