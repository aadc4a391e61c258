package unnamed;

/**
 * A toolkit sprite: an image the active renderer can draw, with its size; each renderer supplies its own kind.
 */
public abstract class Sprite implements Dimensioned {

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
		// These names only forward; a renderer overrides getSize, getLabelOffset, drawAt and draw,
		// and the world-map names follow.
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

	/** Draws the sprite rotated by angle and scaled by zoom about (anchorX, anchorY), centred on (centerX, centerY), through the clip mask (the minimap). */
	public abstract void drawRotatedClipped(float centerX, float centerY, int anchorX, int anchorY, int zoom, int angle, PixelMask clip, int clipX, int clipY);

	/** Draws the sprite rotated by angle and scaled by zoom about (anchorX, anchorY), centred on (centerX, centerY), with the tint flags, colour and blend mode. */
	public abstract void drawRotated(float centerX, float centerY, int anchorX, int anchorY, int zoom, int angle, int flags, int colour, int mode);

	/** The texture behind the sprite, for attaching it to a render target as a colour buffer. */
	public abstract Lifecycle getTexture();

	/** Copies width x height pixels of the current frame at (x, y) into the sprite at (destX, destY). */
	public abstract void copyFromFrame(int x, int y, int width, int height, int destX, int destY);

	/**
	 * Copies width x height pixels from pixels (starting at offset, rows stride apart) into the sprite at (x, y);
	 * BufferedSession refreshes a same-sized webcam frame sprite with it.
	 */
	public abstract void copyPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride);

	/** draw(x, y, width, height, flags, colour, mode) under the name the tooltip box (TextRenderer) calls. */
	public void drawStretched(int x, int y, int width, int height, int flags, int colour, int mode) {
		draw(x, y, width, height, flags, colour, mode);
	}
}
