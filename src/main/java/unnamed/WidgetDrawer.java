package unnamed;

/**
 * A renderer's text drawer for one font (loaded through ResourceCache, created by a renderer for a BitmapFont): draws single lines and wrapped, aligned, clipped paragraphs.
 */
public abstract class WidgetDrawer {

	/** Draws one line of text at x, y in the given colour with the given shadow colour (-1 for none). */
	abstract void drawText(String text, int x, int y, int color, int shadow, int unused);

	/**
	 * Draws text wrapped into the box x, y, width, height with horizontal and vertical alignment and line
	 * height; icons and clip may be null.
	 */
	abstract void drawText(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, int lineHeight, Sprite[] icons, int[] iconOffsets, PixelMask clip, int clipX, int clipY, byte unused);

	/**
	 * The paragraph draw of drawText (same arguments) that returns the number of lines it drew;
	 * LabelRenderer places the next line from it.
	 */
	abstract int drawWrappedText(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, int lineHeight, Sprite[] icons, int[] iconOffsets, PixelMask clip, int clipX, int clipY, byte unused);

	/** Draws one line of text ending at x (right-aligned), in the colour and shadow colour (-1 for none). */
	abstract void drawRightAligned(String text, int x, int y, int color, int shadow, int unused);

	/** Draws the line centred on x with the overhead "wave" effect (each glyph moved by the client tick). */
	abstract void drawStringCentered(String text, int x, int y, int color, int shadow, int tick, int unused);

	/** Draws the line centred on x with the overhead "wave2" effect (glyphs moved on both axes by the tick). */
	abstract void drawStringRight(String text, int x, int y, int color, int shadow, int tick, int unused);

	/** Draws the line centred on x with the overhead "shake" effect, animated by the tick and damped by progress (0..150). */
	abstract void drawStringWrapped(String text, int x, int y, int color, int shadow, int tick, int progress, int unused);

	/** The right-aligned line under the name the fps/memory overlays use; the same as drawRightAligned. */
	void drawTextRight(String text, int x, int y, int color, int shadow, int unused) {
		// A plain alias, so the fps and memory overlays draw exactly as drawRightAligned does.
		drawRightAligned(text, x, y, color, shadow, unused);
	}

	/** The same paragraph draw under the name the widget layout code uses. */
	void draw(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, int lineHeight, Sprite[] icons, int[] iconOffsets, PixelMask clip, int clipX, int clipY, byte unused) {
		// The same arguments in the same order; the two names must stay interchangeable.
		drawText(text, x, y, width, height, color, shadow, hAlign, vAlign, lineHeight, icons, iconOffsets, clip, clipX, clipY, unused);
	}

	/** The one-line draw under the name the overlay labels use; the same as drawText. */
	void draw(String text, int x, int y, int color, int shadow, short unused) {
		// The short last argument widens to int for drawText.
		drawText(text, x, y, color, shadow, unused);
	}
	/**
	 * The one-line label draw with icon sprites (BaseBuffer.drawHighlight, LabelRenderer): style flags, the
	 * generation, the icon sprites and their data as the callers hold them. A one-line draw has no icon slot in
	 * this drawer, so it draws the line as drawText does.
	 */
	void draw(String text, int x, int y, int color, int shadow, Object flags, int generation, Sprite[] icons, Object iconData, int unused) {
		// Only the text, position, colours and the last int reach drawText. The flags, generation,
		// icons and iconData are dropped here.
		drawText(text, x, y, color, shadow, unused);
	}

	/** The same label draw under the name LabelRenderer calls it by. */
	void drawString(String text, int x, int y, int color, int shadow, Object flags, int generation, Sprite[] icons, Object iconData, int unused) {
		// Goes through the label draw above, so any change there reaches LabelRenderer as well.
		draw(text, x, y, color, shadow, flags, generation, icons, iconData, unused);
	}
	/**
	 * The paragraph draw the status bar uses (LookupTables): the box, colours and alignments, then the icon data,
	 * the generation, the bounds array, the line offsets and the effects as its caller holds them. Draws as the
	 * paragraph drawText does (no icons, no clip; the paragraph draw has no slot for line offsets) and writes the box it drew into bounds (x, y, width, height),
	 * which the caller marks for redraw.
	 */
	void drawText(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, Object icons, int generation, int[] bounds, int[] lineOffsets, Object effects, byte unused) {
		// Line height 0, no icons, no clip and no clip offset go to the paragraph draw. The icon
		// data, generation, line offsets and effects arguments are not passed on.
		drawText(text, x, y, width, height, color, shadow, hAlign, vAlign, 0, null, null, null, 0, 0, unused);
		// The box written is the one asked for, not the text's measured extent. A null array or
		// one shorter than 4 is left untouched and the text is still drawn.
		if (bounds != null && bounds.length >= 4) {
			bounds[0] = x;
			bounds[1] = y;
			bounds[2] = width;
			bounds[3] = height;
		}
	}

	/**
	 * The interface sprite flush of Axis.applyPanelReset's cache list (added by R8): the component
	 * sprites ComponentFactory.getCachedModel keeps in client.spriteCache, which no other reset empties.
	 */
	static void flush(byte dummy) {
		// spriteCache stays null until init builds it, so a flush before that does nothing rather
		// than throw.
		if (client.spriteCache != null) {
			client.spriteCache.reset(dummy);
		}
	}
}
