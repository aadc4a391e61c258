// The per-line offsets the status-bar text draw (LookupTables) hands the drawer.
package unnamed;

/**
 * The line offsets of a paragraph draw: null, so every line starts at the box's own edge (the
 * drawer aligns it); nothing in the tree fills them.
 */
public class TextLayout {

	/** Extra x offset per drawn line, or null for none. */
	static int[] lineOffsets;
}
