package unnamed;

/**
 * A toolkit sprite: an image the active renderer can draw, with its size; each renderer supplies its own kind.
 */
public abstract class Sprite {

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getSize();

	public abstract int getLabelOffset();

	public abstract int getType();

	public abstract void measure(int[] size);

	public abstract void draw(int x, int y);

	public abstract void draw(int x, int y, int width, int height);

	public abstract void draw(int x, int y, int flags, int colour, int mode);

	public abstract void draw(int x, int y, int width, int height, int flags, int colour, int mode);

	public abstract void drawSimple(int x, int y);

	public abstract void drawAt(int x, int y);

	public abstract void drawAt(float x, float y, int scale, int angle);

	public abstract void drawClipped(int x, int y, PixelMask clip, int clipX, int clipY);

	public abstract void drawScaled(int x, int y, int width, int height);

	public abstract void drawTiled(int x, int y, int width, int height);

	public abstract void drawTinted(int x, int y, int flags, int colour, int mode);

	public abstract void drawTinted(int x, int y, int width, int height, int flags, int colour, int mode);

	/** getSize (the full width the map icons are aligned by) under the name the world map calls. */
	public int scaledWidth() {
		return getSize();
	}

	/** getLabelOffset (the full height a label is placed below) under the name the world map calls. */
	public int scaledHeight() {
		return getLabelOffset();
	}

	/** drawAt(float, float, scale, angle) under the name the world map calls. */
	public void drawRotated(float x, float y, int scale, int angle) {
		drawAt(x, y, scale, angle);
	}
}
