package unnamed;

/**
 * The text colour of the skinned text box (TextRenderer.drawTextBox ORs in full alpha), read as
 * {@code foreground * -1295911129}. Nothing in this tree writes it (the skin settings decoder is
 * not here), so it reads 0.
 */
public class TextPalette {

	/**
	 * Stored scaled. A 0 read, once drawTextBox ORs in full alpha, draws opaque black.
	 */
	static int foreground;
}
