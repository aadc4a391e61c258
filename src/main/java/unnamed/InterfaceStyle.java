package unnamed;

/**
 * Whether the skinned text box is used (TextRenderer.drawTextBox: corner, edge and background
 * sprites, the skin font and the layout of TooltipLayout) instead of the plain black box. Like the
 * skin's sprite and font ids (ControllerFactory.groupId, ClientBufferCache.instanceCount2,
 * SpriteIds.selectedObject, ModelFactory2.sharedCount) and its minimum width
 * (ScrollPosition.sequence), nothing in this tree writes it: the decoder of the skin settings is
 * not here, so it stays false and the plain box is drawn.
 */
public class InterfaceStyle {

	/**
	 * Left at false, so drawTextBox takes the plain box. Turning it on also needs the skin's
	 * sprite and font ids set.
	 */
	static boolean enabled;
}
