package unnamed;

/**
 * A decoded sprite frame (ModelKeys.decodeFrames): a stored pixel area of width x height placed at
 * offsetX, offsetY inside a full canvas, with padRight and padBottom between the area's far edges
 * and the canvas edges. FrameData keeps paletted pixels, ImageFrame ARGB pixels.
 *
 * The operations the tree calls on a ModelKey are implemented by the two subclasses. The other
 * ModelKey members have no caller anywhere in the tree, so what they do is not known; they throw
 * UnsupportedOperationException, as does flushState, whose caller does not show it either.
 */
public abstract class SpriteFrame extends ModelKey {

	/** Left and top edges of the stored area in the full canvas. */
	int offsetX;
	int offsetY;

	/** Size of the stored area. */
	int width;
	int height;

	/** Gap from the stored area's right and bottom edges to the canvas edges (negative when it overruns). */
	int padRight;
	int padBottom;

	SpriteFrame() {
	}

	/** Full sprite width: the stored area with its offset and right padding. */
	@Override
	public int getWidth() {
		// Example: offsetX 2, width 4, padRight 0 give a full width of 6; a negative pad shrinks
		// it.
		return offsetX + width + padRight;
	}

	/** Full sprite height: the stored area with its offset and bottom padding. */
	@Override
	public int getHeight() {
		// Same sum downwards: offsetY 1, height 3, padBottom 5 give 9.
		return offsetY + height + padBottom;
	}

	@Override
	public int getInnerWidth() {
		return width;
	}

	@Override
	public int getInnerHeight() {
		return height;
	}

	@Override
	public int getOffsetX() {
		return offsetX;
	}

	@Override
	public int getOffsetY() {
		return offsetY;
	}

	/**
	 * Expands the stored area to the full canvas (offsets and paddings become 0). SpriteLoader
	 * calls it first, before the quarter turns, so that the turns move the whole canvas.
	 */
	@Override
	public void clearBuffer() {
		normalize();
	}

	/**
	 * One quarter turn (rotate). SpriteLoader, the map-scene sprite loader, calls it once per step of
	 * the orientation (0 to 3) GameOverlay passes it (the location's rotation plus its rotation
	 * offset, & 3); its cache key keeps that count in bits 16 and 17, beside the mirrored flag of
	 * bit 18.
	 */
	@Override
	public void finishFrame() {
		rotate();
	}

	/**
	 * Mirrors the frame left to right: WidgetRenderer builds the left edge sprite from the frame,
	 * calls this, and builds the right edge sprite from the same frame.
	 */
	@Override
	public void resetState() {
		flipHorizontally();
	}

	/** Expands the stored area to the full canvas; transparent pixels fill the added border. */
	abstract void normalize();

	/**
	 * Moves the placement for a clockwise quarter turn: the point x, y of the canvas goes to
	 * (canvas height - 1 - y, x). The subclasses turn the pixels and then call this.
	 */
	void rotatePlacement() {
		// The old values are kept because each field takes another's; padBottom is read before it
		// is overwritten last, and height before width takes it.
		int oldOffsetX = offsetX;
		int oldOffsetY = offsetY;
		int oldWidth = width;
		int oldPadRight = padRight;
		// Example: offsets 2, 1, size 4 x 3, pads 0, 5 on a 6 x 9 canvas become offsets 5, 2, size
		// 3 x 4, pads 1, 0 on a 9 x 6 canvas.
		offsetX = padBottom;
		offsetY = oldOffsetX;
		padRight = oldOffsetY;
		padBottom = oldPadRight;
		width = height;
		height = oldWidth;
	}

	/** Moves the placement for pad(size): the area grows by size on every side, the canvas stays. */
	void padPlacement(int size) {
		// Example: size 1 on offsets 2, 1, size 4 x 3, pads 0, 5 gives offsets 1, 0, size 6 x 5,
		// pads -1, 4; the canvas stays 6 x 9. A size larger than an offset or pad drives it
		// negative.
		width += size * 2;
		height += size * 2;
		offsetX -= size;
		offsetY -= size;
		padRight -= size;
		padBottom -= size;
	}

	@Override
	public int getCount() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getIndex() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getHash() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawLine(int scale, int x, int y) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawRect(int x1, int y1, int x2) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawCircle(int x, int y, int radius) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawPoint(int Index, int x, int y) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int sampleAt(int x, int y) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int valueAt(int x, int y) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int indexOf(int x, int y) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The full width under the name EnvironmentManager's texture loaders test it by: they accept an
	 * image only when getHeight() == 256 and getOffset() == 16 and then hand its bare pixel array
	 * (getPixels) to the renderer, so the test is the texture's size check.
	 */
	@Override
	public int getOffset() {
		return getWidth();
	}

	@Override
	public int getCursor() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getSpan() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getRowCount() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getStride() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getBase() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getLeft() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getTop() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getBoundary() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getLength() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getLimit() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getTotal() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setColour(int cursor) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setStride(int height) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setOpacity(int alpha) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getTail() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getHead() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLayer(int height) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setScale(int alphaByte) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setBase(int horizontalScrollArray) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setFlags(int flags) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getFlags() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getFrame() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getColour() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setAlpha(int alpha) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void beginFrame() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setTint(int tint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void flush() {
		throw new UnsupportedOperationException();
	}

	/**
	 * SpriteLoader calls this between clearBuffer and the quarter turns when the location is
	 * mirrored (EffectDefinition.mirrored): a mirror of the map-scene sprite, but along which axis
	 * (flipHorizontally or flipVertically) the tree does not show.
	 */
	@Override
	public void flushState() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getOffset2() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getMode() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isLocked() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isDirty() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isReady() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isClipped() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int[] getRowBuffer(boolean copy) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isVisible() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getDepth() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void swapBuffers() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void rewind() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setMode(int mode) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getAlpha() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clearMask() {
		throw new UnsupportedOperationException();
	}
}
