package unnamed;

/**
 * A paletted sprite frame (ModelKeys.decodeFrames, format 0): one palette index byte per pixel of
 * the stored area, an optional alpha plane, and the palette the frames of one group share. Index 0
 * is transparent; the decoder keeps every other palette colour nonzero.
 */
public class FrameData extends SpriteFrame {

	/** Palette colours (RGB); entry 0 is transparent. */
	int[] palette;

	/** Palette index per pixel of the stored area, row by row. */
	byte[] pixels;

	/** Alpha per pixel, or null when every pixel is opaque. */
	byte[] alpha;

	FrameData() {
	}

	private boolean isOpaque(int index) {
		// Only index 0 is transparent. Alpha is not consulted, so a nonzero index with alpha 0
		// still counts as opaque.
		return (pixels[index] & 255) != 0;
	}

	/**
	 * The pixel at x, y of the stored area as ARGB; 0 when its palette index is 0.
	 */
	@Override
	public int getPixel(int x, int y) {
		// x and y are in the stored area, not the canvas. x must stay below width, since a larger
		// x reads a pixel of the next row.
		int index = x + y * width;
		int colour = pixels[index] & 255;
		if (colour == 0) {
			return 0;
		}
		int a = alpha == null ? 255 : alpha[index] & 255;
		// Palette entries are RGB only, so the alpha goes into bits 24-31. With no alpha plane the
		// pixel is opaque (255).
		return a << 24 | palette[colour];
	}

	/**
	 * The full canvas as ARGB pixels, row by row (getWidth x getHeight); pixels outside the stored
	 * area are 0. A new array on every call, whatever copy says.
	 */
	@Override
	public int[] getPixels(boolean copy) {
		int fullWidth = getWidth();
		int fullHeight = getHeight();
		int[] out = new int[fullWidth * fullHeight];
		for (int y = 0; y < height; y++) {
			// The stored area sits at the offsets on the canvas. With offsetX 2 and width 3 on a
			// canvas 6 wide, stored x 0 lands at canvas x 2. Rows off the canvas are dropped.
			int targetY = y + offsetY;
			if (targetY < 0 || targetY >= fullHeight) {
				continue;
			}
			for (int x = 0; x < width; x++) {
				int targetX = x + offsetX;
				if (targetX >= 0 && targetX < fullWidth) {
					out[targetX + targetY * fullWidth] = getPixel(x, y);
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
		byte[] newPixels = new byte[fullWidth * fullHeight];
		byte[] newAlpha = alpha == null ? null : new byte[fullWidth * fullHeight];
		for (int y = 0; y < height; y++) {
			int targetY = y + offsetY;
			if (targetY < 0 || targetY >= fullHeight) {
				continue;
			}
			for (int x = 0; x < width; x++) {
				int targetX = x + offsetX;
				if (targetX >= 0 && targetX < fullWidth) {
					newPixels[targetX + targetY * fullWidth] = pixels[x + y * width];
					if (newAlpha != null) {
						newAlpha[targetX + targetY * fullWidth] = alpha[x + y * width];
					}
				}
			}
		}
		pixels = newPixels;
		alpha = newAlpha;
		width = fullWidth;
		height = fullHeight;
		// After the copy the stored area is the whole canvas, so every offset and padding is zero.
		offsetX = 0;
		offsetY = 0;
		padRight = 0;
		padBottom = 0;
	}

	@Override
	public void flipHorizontally() {
		for (int y = 0; y < height; y++) {
			int row = y * width;
			// The test left < right leaves the middle column of an odd width where it is.
			for (int left = 0, right = width - 1; left < right; left++, right--) {
				byte swap = pixels[row + left];
				pixels[row + left] = pixels[row + right];
				pixels[row + right] = swap;
				if (alpha != null) {
					swap = alpha[row + left];
					alpha[row + left] = alpha[row + right];
					alpha[row + right] = swap;
				}
			}
		}
		// Mirroring swaps the left offset with the right padding, so the frame keeps its mirrored
		// place on the canvas.
		int swap = offsetX;
		offsetX = padRight;
		padRight = swap;
	}

	@Override
	public void flipVertically() {
		for (int top = 0, bottom = height - 1; top < bottom; top++, bottom--) {
			for (int x = 0; x < width; x++) {
				byte swap = pixels[x + top * width];
				pixels[x + top * width] = pixels[x + bottom * width];
				pixels[x + bottom * width] = swap;
				if (alpha != null) {
					swap = alpha[x + top * width];
					alpha[x + top * width] = alpha[x + bottom * width];
					alpha[x + bottom * width] = swap;
				}
			}
		}
		// The same swap vertically: the top offset and the bottom padding change places.
		int swap = offsetY;
		offsetY = padBottom;
		padBottom = swap;
	}

	/** A clockwise quarter turn: the pixel x, y of the stored area goes to (height - 1 - y, x). */
	@Override
	public void rotate() {
		byte[] newPixels = new byte[pixels.length];
		byte[] newAlpha = alpha == null ? null : new byte[alpha.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Rows of the result are height wide. With width 3 and height 2, pixel (0, 0)
				// lands at 1 and pixel (2, 1) at 4.
				int target = (height - 1 - y) + x * height;
				newPixels[target] = pixels[x + y * width];
				if (newAlpha != null) {
					newAlpha[target] = alpha[x + y * width];
				}
			}
		}
		pixels = newPixels;
		alpha = newAlpha;
		// Must follow the copy, because the target indices above use the old width and height.
		rotatePlacement();
	}

	@Override
	public void pad(int size) {
		int newWidth = width + size * 2;
		int newHeight = height + size * 2;
		byte[] newPixels = new byte[newWidth * newHeight];
		byte[] newAlpha = alpha == null ? null : new byte[newWidth * newHeight];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// For example, size 1 on a 2x2 frame gives 4x4 and puts pixel (0, 0) at index 5.
				// The new border is index 0, which is transparent.
				int target = x + size + (y + size) * newWidth;
				newPixels[target] = pixels[x + y * width];
				if (newAlpha != null) {
					newAlpha[target] = alpha[x + y * width];
				}
			}
		}
		pixels = newPixels;
		alpha = newAlpha;
		// Must follow the copy, because the indices above use the old width.
		padPlacement(size);
	}

	/**
	 * The palette index of colour, appended to this frame's palette (a copy, so the other frames of
	 * the group keep theirs) when the palette does not hold it yet.
	 */
	private byte paletteIndexOf(int colour) {
		colour &= 16777215;
		if (colour == 0) {
			// colour 0 marks index 0, the transparent one, so black is stored as 1, as the decoder does
			colour = 1;
		}
		for (int i = 1; i < palette.length; i++) {
			if (palette[i] == colour) {
				return (byte) i;
			}
		}
		// 256 entries already use every index a byte can hold, so one more colour cannot be
		// addressed.
		if (palette.length >= 256) {
			throw new IllegalStateException();
		}
		int[] grown = new int[palette.length + 1];
		System.arraycopy(palette, 0, grown, 0, palette.length);
		grown[palette.length] = colour;
		palette = grown;
		return (byte) (grown.length - 1);
	}

	/** Sets every transparent pixel whose left, right, upper or lower neighbour is opaque to colour. */
	@Override
	public void outline(int colour) {
		byte index = paletteIndexOf(colour);
		// Writes go to a copy while reads use the original, so pixels outlined in this pass do not
		// count as opaque. The outline stays one pixel wide.
		byte[] result = pixels.clone();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int at = x + y * width;
				if (isOpaque(at)) {
					continue;
				}
				if (x > 0 && isOpaque(at - 1) || x < width - 1 && isOpaque(at + 1)
						|| y > 0 && isOpaque(at - width) || y < height - 1 && isOpaque(at + width)) {
					result[at] = index;
					if (alpha != null) {
						// The byte -1 is 255, fully opaque.
						alpha[at] = -1;
					}
				}
			}
		}
		pixels = result;
	}

	/** Sets every transparent pixel whose upper-left neighbour is opaque to colour. */
	@Override
	public void shadow(int colour) {
		byte index = paletteIndexOf(colour);
		// bottom right to top left, so a shadow pixel just set never casts another one
		for (int y = height - 1; y > 0; y--) {
			for (int x = width - 1; x > 0; x--) {
				int at = x + y * width;
				// at - 1 - width is the upper-left pixel. Row 0 and column 0 are skipped because
				// they have none.
				if (!isOpaque(at) && isOpaque(at - 1 - width)) {
					pixels[at] = index;
					if (alpha != null) {
						alpha[at] = -1;
					}
				}
			}
		}
	}

	/**
	 * Adds red, green and blue to every palette colour, each channel clamped to 0..255 (a colour
	 * that would become 0 is kept at 1, as 0 marks the transparent index). The palette is the one
	 * the frames of the group share, so all of them change.
	 */
	@Override
	public void fillSpan(int red, int green, int blue) {
		// Starting at 1 leaves the transparent entry 0 untouched.
		for (int i = 1; i < palette.length; i++) {
			// For example, a channel of 250 plus 10 clamps to 255, and 3 minus 10 clamps to 0.
			int r = Math.max(0, Math.min(255, (palette[i] >> 16 & 255) + red));
			int g = Math.max(0, Math.min(255, (palette[i] >> 8 & 255) + green));
			int b = Math.max(0, Math.min(255, (palette[i] & 255) + blue));
			int colour = r << 16 | g << 8 | b;
			palette[i] = colour == 0 ? 1 : colour;
		}
	}
}
