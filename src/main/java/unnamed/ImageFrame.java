package unnamed;

/**
 * A sprite frame of ARGB pixels (ModelKeys.decodeFrames, format 1): the stored area starts as the
 * full canvas. A pixel whose alpha is 0 is transparent.
 */
public class ImageFrame extends SpriteFrame {

	/** ARGB per pixel of the stored area, row by row. */
	int[] pixels;

	ImageFrame(int width, int height, int[] pixels) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}

	private boolean isOpaque(int index) {
		// Only alpha decides opacity: any nonzero alpha counts, whatever the colour bits.
		return (pixels[index] >>> 24) != 0;
	}

	@Override
	public int getPixel(int x, int y) {
		// x and y index the stored area, not the canvas; only the array bounds are checked.
		return pixels[x + y * width];
	}

	/**
	 * The full canvas as ARGB pixels, row by row (getWidth x getHeight); pixels outside the stored
	 * area are 0. When the stored area is the canvas, copy chooses between a copy and the frame's
	 * own array.
	 */
	@Override
	public int[] getPixels(boolean copy) {
		int fullWidth = getWidth();
		int fullHeight = getHeight();
		if (fullWidth == width && fullHeight == height) {
			// Without copy the caller gets the frame's own array, so writes to it change the
			// frame.
			return copy ? pixels.clone() : pixels;
		}
		int[] out = new int[fullWidth * fullHeight];
		for (int y = 0; y < height; y++) {
			// The offsets place the stored area on the canvas; the parts that fall outside are
			// dropped.
			int targetY = y + offsetY;
			if (targetY < 0 || targetY >= fullHeight) {
				continue;
			}
			for (int x = 0; x < width; x++) {
				int targetX = x + offsetX;
				if (targetX >= 0 && targetX < fullWidth) {
					out[targetX + targetY * fullWidth] = pixels[x + y * width];
				}
			}
		}
		return out;
	}

	@Override
	void normalize() {
		int fullWidth = getWidth();
		int fullHeight = getHeight();
		if (fullWidth == width && fullHeight == height) {
			return;
		}
		// The pixels are fetched before width and height change, because getPixels reads both.
		pixels = getPixels(true);
		width = fullWidth;
		height = fullHeight;
		offsetX = 0;
		offsetY = 0;
		padRight = 0;
		padBottom = 0;
	}

	@Override
	public void flipHorizontally() {
		for (int y = 0; y < height; y++) {
			int row = y * width;
			for (int left = 0, right = width - 1; left < right; left++, right--) {
				int swap = pixels[row + left];
				pixels[row + left] = pixels[row + right];
				pixels[row + right] = swap;
			}
		}
		// Mirroring swaps the left and right margins, so the area keeps its place on the flipped
		// canvas.
		int swap = offsetX;
		offsetX = padRight;
		padRight = swap;
	}

	@Override
	public void flipVertically() {
		for (int top = 0, bottom = height - 1; top < bottom; top++, bottom--) {
			for (int x = 0; x < width; x++) {
				int swap = pixels[x + top * width];
				pixels[x + top * width] = pixels[x + bottom * width];
				pixels[x + bottom * width] = swap;
			}
		}
		int swap = offsetY;
		offsetY = padBottom;
		padBottom = swap;
	}

	/** A clockwise quarter turn: the pixel x, y of the stored area goes to (height - 1 - y, x). */
	@Override
	public void rotate() {
		// The turned area is height wide and width tall. In a 3x2 area, pixel (0,0) goes to index
		// 1, the right end of the first 2-wide row.
		int[] turned = new int[pixels.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				turned[(height - 1 - y) + x * height] = pixels[x + y * width];
			}
		}
		pixels = turned;
		rotatePlacement();
	}

	@Override
	public void pad(int size) {
		int newWidth = width + size * 2;
		int newHeight = height + size * 2;
		int[] grown = new int[newWidth * newHeight];
		for (int y = 0; y < height; y++) {
			// Each row lands size pixels in and size rows down, leaving a transparent border of
			// width size on every side.
			System.arraycopy(pixels, y * width, grown, size + (y + size) * newWidth, width);
		}
		pixels = grown;
		padPlacement(size);
	}

	/** Sets every transparent pixel whose left, right, upper or lower neighbour is opaque to colour (made opaque). */
	@Override
	public void outline(int colour) {
		// The colour is forced opaque, so outline pixels count as opaque afterwards.
		colour |= 0xff000000;
		// The tests read the original pixels, so outline pixels set in this pass do not spread the
		// outline further.
		int[] result = pixels.clone();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int at = x + y * width;
				if (isOpaque(at)) {
					continue;
				}
				if (x > 0 && isOpaque(at - 1) || x < width - 1 && isOpaque(at + 1)
						|| y > 0 && isOpaque(at - width) || y < height - 1 && isOpaque(at + width)) {
					result[at] = colour;
				}
			}
		}
		pixels = result;
	}

	/** Sets every transparent pixel whose upper-left neighbour is opaque to colour (made opaque). */
	@Override
	public void shadow(int colour) {
		colour |= 0xff000000;
		// Row 0 and column 0 have no upper-left neighbour. Walking from the bottom-right means
		// each test still sees the unchanged upper-left pixel.
		for (int y = height - 1; y > 0; y--) {
			for (int x = width - 1; x > 0; x--) {
				int at = x + y * width;
				if (!isOpaque(at) && isOpaque(at - 1 - width)) {
					pixels[at] = colour;
				}
			}
		}
	}

	/** Adds red, green and blue to every pixel that is not transparent, each channel clamped to 0..255. */
	@Override
	public void fillSpan(int red, int green, int blue) {
		for (int i = 0; i < pixels.length; i++) {
			if (!isOpaque(i)) {
				continue;
			}
			int r = Math.max(0, Math.min(255, (pixels[i] >> 16 & 255) + red));
			int g = Math.max(0, Math.min(255, (pixels[i] >> 8 & 255) + green));
			int b = Math.max(0, Math.min(255, (pixels[i] & 255) + blue));
			// Alpha is kept; only the colour channels change.
			pixels[i] = pixels[i] & 0xff000000 | r << 16 | g << 8 | b;
		}
	}
}
