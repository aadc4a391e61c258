package unnamed;

/**
 * Abstract drawing and buffer type with no state of its own. Every accessor and setter is
 * abstract, so values and side effects depend entirely on the subclass.
 */
public abstract class ModelKey {
	public abstract int getCount();

	public abstract int getIndex();

	public abstract int getHash();

	/**
	 * Whether copy yields a separate array is decided by the subclass. The same holds for
	 * getRowBuffer.
	 */
	public abstract int[] getPixels(boolean copy);

	public abstract void fillSpan(int lengthMinus1, int SCALE, int color);

	public abstract void drawLine(int scale, int x, int y);

	public abstract void drawRect(int x1, int y1, int x2);

	public abstract void drawCircle(int x, int y, int radius);

	public abstract void drawPoint(int Index, int x, int y);

	public abstract int sampleAt(int x, int y);

	public abstract int valueAt(int x, int y);

	public abstract int indexOf(int x, int y);

	public abstract int getOffset();

	public abstract int getCursor();

	public abstract void resetState();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getSpan();

	public abstract int getRowCount();

	public abstract int getStride();

	public abstract int getBase();

	public abstract int getLeft();

	public abstract int getTop();

	public abstract int getBoundary();

	public abstract int getLength();

	public abstract int getLimit();

	public abstract int getTotal();

	/**
	 * The constructor is package-private, so only classes in package unnamed can extend this type.
	 */
	ModelKey() {}

	public abstract void setColour(int cursor);

	public abstract void setStride(int height);

	public abstract void setOpacity(int alpha);

	public abstract int getTail();

	public abstract int getHead();

	public abstract void setLayer(int height);

	public abstract void setScale(int alphaByte);

	public abstract void setBase(int horizontalScrollArray);

	public abstract void setFlags(int flags);

	public abstract int getFlags();

	public abstract int getFrame();

	public abstract int getColour();

	public abstract void setAlpha(int alpha);

	public abstract void beginFrame();

	public abstract void setTint(int tint);

	public abstract void finishFrame();

	public abstract void clearBuffer();

	public abstract void flush();

	/** Settles the alpha of a transparent decoded image (SpriteLoader calls it between clearBuffer and finishFrame). */
	public abstract void flushState();

	public abstract int getOffset2();

	public abstract int getMode();

	public abstract boolean isLocked();

	public abstract boolean isDirty();

	public abstract boolean isReady();

	public abstract boolean isClipped();

	public abstract int[] getRowBuffer(boolean copy);

	public abstract boolean isVisible();

	public abstract int getDepth();

	public abstract void swapBuffers();

	public abstract void rewind();

	public abstract void setMode(int mode);

	public abstract int getAlpha();

	public abstract void clearMask();


    /** The pixels, as Widget's cursor code calls them: getPixels. */
    public int[] toPixels(boolean copy) {
        return getPixels(copy);
    }


    /** Mirrors the pixels left to right. */
    public abstract void flipHorizontally();

    /** Mirrors the pixels top to bottom. */
    public abstract void flipVertically();

    /** Grows the pixel area by size on every side, with transparent pixels, and moves the offsets back by size. */
    public abstract void pad(int size);

    /** Sets every transparent pixel next to an opaque one to colour (a one-pixel outline). */
    public abstract void outline(int colour);

    /** Sets every transparent pixel below and right of an opaque one to colour (a drop shadow). */
    public abstract void shadow(int colour);

    /** Width of the stored pixel area (getWidth is the full sprite width). */
    public abstract int getInnerWidth();

    /** Height of the stored pixel area. */
    public abstract int getInnerHeight();

    /** X offset of the stored pixel area in the full sprite. */
    public abstract int getOffsetX();

    /** Y offset of the stored pixel area in the full sprite. */
    public abstract int getOffsetY();

    /** The pixel at x, y of the stored area; 0 is transparent. */
    public abstract int getPixel(int x, int y);

    /** Turns the image a quarter turn in place (the skinned box rotates its edge sprite once per side). */
    public abstract void rotate();
}
