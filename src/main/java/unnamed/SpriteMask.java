package unnamed;

/**
 * Row-span outline of a component sprite (start and width of each row) with the renderer mask built from it, cached per sprite id.
 */
public class SpriteMask {

	int width;
	int height;
	int[] rowWidths;
	int[] rowStarts;
	PixelMask mask;
	int spriteId;

	/** One flag per interface group: set once the group's components are loaded (ColorTable.init sizes it). */
	static boolean[] loadedGroups;

	SpriteMask(int width, int height, int[] rowWidths, int[] rowStarts, PixelMask mask, int spriteId) {
		// width, height and spriteId are stored multiplied by these factors, so the fields read as
		// plain numbers are not the values passed in.
		this.width = width * -804506147;
		this.height = height * -796519703;
		this.rowWidths = rowWidths;
		this.rowStarts = rowStarts;
		this.mask = mask;
		this.spriteId = spriteId * -638547349;
	}
}
