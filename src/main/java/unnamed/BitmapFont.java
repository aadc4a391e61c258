/*
 * Loads a 256-glyph bitmap font description from bytes and uses its per-code advances and optional
 * pair-kerning table to measure, wrap, truncate and hit-test strings that may carry inline tags:
 * <br>, <img=N>, and the named characters lt, gt, nbsp, shy, times, euro, copy and reg. The
 * constructor fills advanceTable and, when the data has a kerning section, kerningTable via
 * combineKerning; measuring then sums advances plus kerning between consecutive glyphs.
 * wrapInternal is the core splitter. The count, width, position and index methods first wrap into
 * the static lines array and then read from it, so that array is shared state that any wrapping
 * call on any instance overwrites. Many methods come as a form that wraps RuntimeExceptions
 * through ExceptionWrapper plus unwrapped forms with the same logic, and static loaders and
 * helpers unrelated to the font data close the class.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Point;

public class BitmapFont implements MeshSource {

	/**
	 * Indexed [previous][next] by byte code; null when the font data has no kerning section, and
	 * every lookup here then adds no adjustment. Rows and columns 32 and 160 stay zero.
	 */
	byte[][] kerningTable;
	/**
	 * Horizontal advance per byte code, read as unsigned (& 0xff) so values span 0 to 255.
	 */
	byte[] advanceTable;
	/**
	 * lineHeight, baseY and baseX are stored multiplied by constants, and each read in this class
	 * multiplies by its own constant before use, so new code must read and write them the same
	 * way.
	 */
	public int lineHeight;
	public int baseY;
	public int baseX;

	/**
	 * Shared by every instance: each wrapping call that passes it overwrites entries from index 0,
	 * so lines read afterwards hold only until the next such call. Once a break fills all 100
	 * slots, wrapInternal returns 0 instead of a count.
	 */
	static String[] lines = new String[100];

	/**
	 * Reads the fields in a fixed order, so any change to the byte format must keep this order.
	 * Every RuntimeException, including the one thrown for a bad first byte, leaves wrapped by
	 * ExceptionWrapper.
	 */
	BitmapFont(final byte[] data) {
		try {
			final ByteReader stream = new ByteReader(data);
			// The first byte must be 0; any other value aborts construction.
			if(0 != stream.getUnsignedByte((short) -12478))
				throw new RuntimeException("");
			// Only the exact value 1 enables kerning; any other value makes the constructor read a
			// single line-height byte instead.
			final boolean hasKerning = 1 == stream.getUnsignedByte((short) -15155);
			advanceTable = new byte[256];
			// The 256 advances, one per byte code, follow directly after the two header bytes.
			stream.getBytesInto(advanceTable, 0, 256, (byte) 3);
			if(hasKerning) {
				// As combineKerning uses them, widthArray holds each glyph's first row with edge
				// data and rowLengths its row count, so glyph c covers rows widthArray[c] up to
				// but not including widthArray[c] + rowLengths[c].
				final int[] rowLengths = new int[256];
				final int[] widthArray = new int[256];
				for(int c = 0; c < 256; c++)
					rowLengths[c] = stream.getUnsignedByte((short) -20563);
				for(int c = 0; c < 256; c++)
					widthArray[c] = stream.getUnsignedByte((short) -30824);
				// Both edge tables are stored as running deltas per glyph row.
				final byte[][] edgeTable0 = new byte[256][];
				for(int c = 0; c < 256; c++) {
					edgeTable0[c] = new byte[rowLengths[c]];
					// The accumulator is a byte, so the running sum wraps modulo 256; deltas 5
					// then 250 yield 5 then -1.
					byte acc = 0;
					for(int r = 0; r < edgeTable0[c].length; r++) {
						acc += stream.getByte((short) 256);
						edgeTable0[c][r] = acc;
					}
				}
				// The second edge table uses the same row counts and is read only after the whole
				// first table.
				final byte[][] edgeTable1 = new byte[256][];
				for(int c = 0; c < 256; c++) {
					edgeTable1[c] = new byte[rowLengths[c]];
					byte acc = 0;
					for(int r = 0; r < edgeTable1[c].length; r++) {
						acc += stream.getByte((short) 256);
						edgeTable1[c][r] = acc;
					}
				}
				// Filled for every ordered pair except those involving codes 32 and 160, which
				// stay 0 so pairs with these codes get no adjustment. The int from combineKerning
				// is narrowed to a byte.
				kerningTable = new byte[256][256];
				for(int c = 0; c < 256; c++) {
					if(32 == c || 160 == c)
						continue;
					for(int r = 0; r < 256; r++) {
						if(32 == r || 160 == r)
							continue;
						kerningTable[c][r] = (byte) combineKerning(edgeTable0, edgeTable1, widthArray, advanceTable, rowLengths, c, r);
					}
				}
				// With kerning, the line height is the end row of glyph 32 (first row plus row
				// count), scaled like the other stored fields.
				lineHeight = (rowLengths[32] + widthArray[32]) * -1102312621;
			} else
				lineHeight = stream.getUnsignedByte((short) -16257) * -1102312621;
			// Two bytes are read and discarded so that the next reads land on the baseY and baseX
			// bytes.
			stream.getUnsignedByte((short) -4466);
			stream.getUnsignedByte((short) 7980);
			baseY = stream.getUnsignedByte((short) -5857) * 1458360607;
			baseX = stream.getUnsignedByte((short) -71) * 1893381403;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.<init>(" + ')');
		}
	}

	/**
	 * Returns the unsigned advance; a code outside 0 to 255 throws ArrayIndexOutOfBoundsException.
	 */
	public int advanceFor(final int character) {
		return advanceTable[character] & 0xff;
	}

	/**
	 * Same lookup as advanceFor, but an out-of-range code's exception is wrapped; wrapInternal
	 * uses this form for every advance.
	 */
	public int advanceAt(final int character, final byte dummy) {
		try {
			return advanceTable[character] & 0xff;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.f(" + ')');
		}
	}

	public int advanceOf(final int character) {
		return advanceTable[character] & 0xff;
	}

	/**
	 * Works out how far glyph b may move toward glyph a: over the rows both glyphs cover, it takes
	 * the smallest sum of a's entry in bKerningTable and b's entry in aKerningTable, starting from
	 * the smaller of the two advances, and returns its negation. Example: a covers rows 2 to 4, b
	 * rows 3 to 6, advances 8 and 6; the overlap is rows 3 and 4, and sums 4 and 5 give -4.
	 */
	static int combineKerning(final byte[][] aKerningTable, final byte[][] bKerningTable, final int[] aKerningValues, final byte[] advances, final int[] bKerningValues, final int a, final int b) {
		// aKerningValues holds each glyph's first row and bKerningValues its row count, so each
		// end is exclusive.
		final int aStart = aKerningValues[a];
		final int aEnd = aStart + bKerningValues[a];
		final int bStart = aKerningValues[b];
		final int bEnd = bKerningValues[b] + bStart;
		final int start = aStart > bStart ? aStart : bStart;
		// When the row ranges do not overlap, start is not below end, the loop runs zero times and
		// the result is minus the smaller advance.
		final int end = aEnd < bEnd ? aEnd : bEnd;
		int v = advances[a] & 0xff;
		if((advances[b] & 0xff) < v)
			v = advances[b] & 0xff;
		final byte[] as = bKerningTable[a];
		final byte[] bs = aKerningTable[b];
		// Both indexes are relative to each glyph's own first row, since each edge array begins at
		// that glyph's first covered row.
		int aIndex = start - aStart;
		int bIndex = start - bStart;
		for(int c = start; c < end; c++) {
			final int value = as[aIndex++] + bs[bIndex++];
			if(value < v)
				v = value;
		}
		return -v;
	}

	/**
	 * Returns the stored pair adjustment, or 0 without kerning data; the table is indexed by code,
	 * so a or b outside 0 to 255 throws, wrapped here.
	 */
	public int getKerning(final int a, final char b, final int dummy) {
		try {
			if(null != kerningTable)
				return kerningTable[a][b];
			return 0;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.j(" + ')');
		}
	}

	/**
	 * Unwrapped form of getKerning.
	 */
	public int getKerningPair(final int a, final char b) {
		if(null != kerningTable)
			return kerningTable[a][b];
		return 0;
	}

	/**
	 * Measures with no image array, so <img=N> tags add nothing.
	 */
	public int getWidth(final String str, @SuppressWarnings("unused") final int dummy) {
		try {
			return measureWidth(str, null, -98915065);
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.g(" + ')');
		}
	}

	/** getWidth under the name the debug overlay calls. */
	public int stringWidth(String str, int dummy) {
		return getWidth(str, dummy);
	}

	/**
	 * Same as getWidth: no image array, so image tags add no width.
	 */
	public int plainWidth(final String text) {
		return measureWidth(text, null, -98915065);
	}

	/**
	 * Sums advances and kerning of the visible characters. '<' opens a tag and characters are
	 * ignored until '>'; a named entity is then measured as its single character, an img tag adds
	 * the image's getHeight() value, and any other tag adds nothing. Example: "a<lt>b" measures as
	 * a, '<', b with kerning between each pair, while "x<b" measures only x because the tag never
	 * closes.
	 */
	public int measureWidth(final String text, final Dimensioned[] imgWidthArray, @SuppressWarnings("unused") final int dummy) {
		try {
			if(null == text)
				return 0;
			int width = 0;
			// prev is -1 at the start and after an image, which suppresses kerning for the next
			// glyph.
			int prev = -1;
			int openTagPos = -1;
			for(int cur = 0; cur < text.length(); cur++) {
				char c = text.charAt(cur);
				if('<' == c) {
					openTagPos = cur;
				} else {
					// A '>' with no open tag is measured as an ordinary character.
					if('>' == c && openTagPos != -1) {
						String tag = text.substring(openTagPos + 1, cur);
						openTagPos = -1;
						if(tag.equals("lt"))
							c = '<';
						else if(tag.equals("gt"))
							c = '>';
						else if(tag.equals("nbsp"))
							c = '\u00a0';
						else if(tag.equals("shy"))
							c = '\u00ad';
						else if(tag.equals("times"))
							c = '\u00d7';
						else if(tag.equals("euro"))
							c = '\u20ac';
						else if(tag.equals("copy"))
							c = '\u00a9';
						else if(tag.equals("reg"))
							c = '\u00ae';
						else {
							// Any exception while resolving the image is swallowed, so the tag
							// then adds nothing; a resolved image also clears prev.
							if(tag.startsWith("img=") && imgWidthArray != null)
								try {
									String s = tag.substring(4);
									int index = LibraryLoader.parseNumber(s, -2083263435);
									Dimensioned img = imgWidthArray[index];
									width += img.getHeight();
									prev = -1;
								} catch (Exception e) {
								}
							// Unknown tags, and img tags when no image array is given, are skipped
							// without width.
							continue;
						}
					}
					if(openTagPos == -1) {
						// The advance is looked up by the byte code from
						// ObjectSpawn2.toCp1252Byte, masked into 0 to 255, while the kerning
						// lookup uses prev and c as they stand.
						width += advanceTable[ObjectSpawn2.toCp1252Byte(c, (byte) -3) & 0xff] & 0xff;
						if(null != kerningTable && prev != -1)
							width += kerningTable[prev][c];
						prev = c;
					}
				}
			}
			return width;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.w(" + ')');
		}
	}

	/**
	 * Same measurement as measureWidth, without exception wrapping.
	 */
	public int measureTagged(final String plainStringThatMayContainImageTags, final Dimensioned[] imgWidthArray) {
		if (null == plainStringThatMayContainImageTags)
			return 0;
		int width = 0;
		int prev = -1;
		int openTagPos = -1;
		for(int cur = 0; cur < plainStringThatMayContainImageTags.length(); cur++) {
			char c = plainStringThatMayContainImageTags.charAt(cur);
			if('<' == c)
				openTagPos = cur;
			else {
				if('>' == c && openTagPos != -1) {
					String tag = plainStringThatMayContainImageTags.substring(openTagPos + 1, cur);
					openTagPos = -1;
					if(tag.equals("lt"))
						c = '<';
					else if(tag.equals("gt"))
						c = '>';
					else if(tag.equals("nbsp"))
						c = '\u00a0';
					else if(tag.equals("shy"))
						c = '\u00ad';
					else if(tag.equals("times"))
						c = '\u00d7';
					else if(tag.equals("euro"))
						c = '\u20ac';
					else if(tag.equals("copy"))
						c = '\u00a9';
					else if (tag.equals("reg"))
						c = '\u00ae';
					else {
						if(tag.startsWith("img=") && imgWidthArray != null)
							try {
								int index = LibraryLoader.parseNumber(tag.substring(4), -1460294053);
								Dimensioned img = imgWidthArray[index];
								width += img.getHeight();
								prev = -1;
							} catch (Exception e) {
								/* do nothing */
							}
						continue;
					}
				}
				if(openTagPos == -1) {
					width += advanceTable[ObjectSpawn2.toCp1252Byte(c, (byte) -46) & 0xff] & 0xff;
					if(null  != kerningTable && prev != -1)
						width += kerningTable[prev][c];
					prev = c;
				}
			}
		}
		return width;
	}

	/**
	 * Same measurement as measureWidth, without exception wrapping.
	 */
	public int measureFormatted(final String plainStringThatMayContainImageTags, final Dimensioned[] imgWidthArray) {
		if (null == plainStringThatMayContainImageTags)
			return 0;
		int width = 0;
		int prev = -1;
		int openTagPos = -1;
		for(int cur = 0; cur < plainStringThatMayContainImageTags.length(); cur++) {
			char c = plainStringThatMayContainImageTags.charAt(cur);
			if('<' == c)
				openTagPos = cur;
			else {
				if('>' == c && openTagPos != -1) {
					String tag = plainStringThatMayContainImageTags.substring(openTagPos + 1, cur);
					openTagPos = -1;
					if(tag.equals("lt"))
						c = '<';
					else if(tag.equals("gt"))
						c = '>';
					else if(tag.equals("nbsp"))
						c = '\u00a0';
					else if(tag.equals("shy"))
						c = '\u00ad';
					else if(tag.equals("times"))
						c = '\u00d7';
					else if(tag.equals("euro"))
						c = '\u20ac';
					else if(tag.equals("copy"))
						c = '\u00a9';
					else if (tag.equals("reg"))
						c = '\u00ae';
					else {
						if(tag.startsWith("img=") && imgWidthArray != null)
							try {
								int index = LibraryLoader.parseNumber(tag.substring(4), 982232751);
								Dimensioned img = imgWidthArray[index];
								width += img.getHeight();
								prev = -1;
							} catch (Exception e) {
								/* do nothing */
							}
						continue;
					}
				}
				if(openTagPos == -1) {
					width += advanceTable[ObjectSpawn2.toCp1252Byte(c, (byte) -104) & 0xff] & 0xff;
					if(null  != kerningTable && prev != -1)
						width += kerningTable[prev][c];
					prev = c;
				}
			}
		}
		return width;
	}

	/**
	 * Wraps text to maxWidth into the shared lines buffer, then re-measures each line and returns
	 * the largest width; 0 for null text or when wrapping fills the buffer.
	 */
	public int maxLineWidth(final String text, final int maxWidth, final Dimensioned[] dims, final int dummy) {
		try {
			// wrapLines trims the space at each soft break, so the measured widths exclude it.
			final int n = wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
			int max = 0;
			for (int i = 0; i < n; ++i) {
				final int w = measureWidth(lines[i], dims, -98915065);
				if (w > max)
					max = w;
			}
			return max;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.d(" + ')');
		}
	}

	/**
	 * Unwrapped form of maxLineWidth.
	 */
	public int maxLineWidthOf(final String text, final int maxWidth, final Dimensioned[] dims) {
		final int n = wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
		int max = 0;
		for (int i = 0; i < n; ++i) {
			final int w = measureWidth(lines[i], dims, -98915065);
			if (w > max)
				max = w;
		}
		return max;
	}

	/**
	 * Returns the line count from wrapping at maxWidth; 0 for null text or when the shared buffer
	 * fills.
	 */
	public int lineCountFor(final String text, final int maxWidth, final Dimensioned[] dims, final byte dummy) {
		try {
			return wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.c(" + ')');
		}
	}

	/**
	 * Same count as lineCountFor.
	 */
	public int countLines(final String text, final int maxWidth, final Dimensioned[] dims) {
		return wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
	}

	/**
	 * Same count as lineCountFor.
	 */
	public int lineCount(final String text, final int maxWidth, final Dimensioned[] dims) {
		return wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
	}

	/**
	 * Returns text unchanged if it fits maxWidth; otherwise the longest prefix that fits together
	 * with "...". Cuts fall only after a whole visible character or a whole tag, so tags are never
	 * split. Example: maxWidth 30 and "..." measuring 9 leave 21 for the prefix.
	 */
	public String truncateWithEllipsis(final String text, final int maxWidth, final Dimensioned[] dims) {
		final int totalWidth = measureWidth(text, dims, -98915065);
		if (totalWidth <= maxWidth)
			return text;
		// When targetWidth is negative, a first glyph of non-negative adjusted width already
		// fails, giving just "...".
		final int targetWidth = maxWidth - measureWidth("...", null, -98915065);
		int acc = 0;
		int prev = -1;
		int openTagPos = -1;
		String best = "";
		for (int cur = 0; cur < text.length(); ++cur) {
			char c = text.charAt(cur);
			// Characters inside an open tag fall through to the visible-character test below and
			// are skipped there.
			if (c == '<') {
				openTagPos = cur;
				continue;
			}
			if (c == '>' && openTagPos != -1) {
				final String tag = text.substring(openTagPos + 1, cur);
				openTagPos = -1;
				if (tag.equals("lt"))
					c = '<';
				else if (tag.equals("gt"))
					c = '>';
				else if (tag.equals("nbsp"))
					c = '\u00a0';
				else if (tag.equals("shy"))
					c = '\u00ad';
				else if (tag.equals("times"))
					c = '\u00d7';
				else if (tag.equals("euro"))
					c = '\u20ac';
				else if (tag.equals("copy"))
					c = '\u00a9';
				else if (tag.equals("reg"))
					c = '\u00ae';
				else {
					if (tag.startsWith("img=") && dims != null) {
						try {
							final int idx = LibraryLoader.parseNumber(tag.substring(4), 561323592);
							final Dimensioned d = dims[idx];
							acc += d.getHeight();
							prev = -1;
							// An image that still fits extends best through its closing '>'; one
							// that does not ends the string before it.
							if (acc <= targetWidth) {
								best = text.substring(0, 1 + cur);
								continue;
							}
							return best + "...";
						} catch (Exception e) {
						}
					}
					// Unknown tags add no width and do not extend best themselves; they are kept
					// only if a later visible character extends best past them.
					continue;
				}
			}
			if (-1 == openTagPos) {
				acc += advanceTable[ObjectSpawn2.toCp1252Byte(c, (byte) -110) & 0xff] & 0xff;
				if (null != kerningTable && prev != -1)
					acc += kerningTable[prev][c];
				prev = c;
				// The test adds the kerning between c and '.', since the first dot of the ellipsis
				// follows c if the text is cut right after it.
				int adv = acc;
				if (kerningTable != null)
					adv += kerningTable[c]['.'];
				if (adv > targetWidth)
					return best + "...";
				best = text.substring(0, cur + 1);
			}
		}
		// Reached when the loop finds no point to cut, and the full text is returned.
		return text;
	}

	/**
	 * Same as truncateWithEllipsis, with exceptions wrapped.
	 */
	public String truncateToWidth(final String text, final int maxWidth, final Dimensioned[] dims, final byte dummy) {
		try {
			final int totalWidth = measureWidth(text, dims, -98915065);
			if (totalWidth <= maxWidth)
				return text;
			final int targetWidth = maxWidth - measureWidth("...", null, -98915065);
			int acc = 0;
			int prev = -1;
			int openTagPos = -1;
			String best = "";
			for (int cur = 0; cur < text.length(); ++cur) {
				char c = text.charAt(cur);
				if (c == '<') {
					openTagPos = cur;
					continue;
				}
				if (c == '>' && openTagPos != -1) {
					final String tag = text.substring(openTagPos + 1, cur);
					openTagPos = -1;
					if (tag.equals("lt"))
						c = '<';
					else if (tag.equals("gt"))
						c = '>';
					else if (tag.equals("nbsp"))
						c = '\u00a0';
					else if (tag.equals("shy"))
						c = '\u00ad';
					else if (tag.equals("times"))
						c = '\u00d7';
					else if (tag.equals("euro"))
						c = '\u20ac';
					else if (tag.equals("copy"))
						c = '\u00a9';
					else if (tag.equals("reg"))
						c = '\u00ae';
					else {
						if (tag.startsWith("img=") && null != dims) {
							try {
								final int idx = LibraryLoader.parseNumber(tag.substring(4), 1877938700);
								final Dimensioned d = dims[idx];
								acc += d.getHeight();
								prev = -1;
								if (acc <= targetWidth) {
									best = text.substring(0, cur + 1);
									continue;
								}
								return best + "...";
							} catch (Exception e) {
							}
						}
						continue;
					}
				}
				if (-1 == openTagPos) {
					acc += advanceTable[ObjectSpawn2.toCp1252Byte(c, (byte) -122) & 0xff] & 0xff;
					if (null != kerningTable && prev != -1)
						acc += kerningTable[prev][c];
					prev = c;
					int adv = acc;
					if (kerningTable != null)
						adv += kerningTable[c]['.'];
					if (adv > targetWidth)
						return best + "...";
					best = text.substring(0, cur + 1);
				}
			}
			return text;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.m(" + ')');
		}
	}

	/**
	 * Wraps with trailing-space trimming on; see wrapInternal.
	 */
	public int wrapLines(final String text, final int[] maxWidths, final String[] outLines, final Dimensioned[] dims, final int dummy) {
		try {
			return wrapInternal(text, maxWidths, outLines, dims, true, -128578238);
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.x(" + ')');
		}
	}

	/**
	 * Returns the top of the last wrapped line: (lines - 1) times the line height, plus the font's
	 * scaled baseY and baseX. A height of 0 selects the font's own line height. Example: 3 lines
	 * at height 12 give 24 plus those offsets.
	 */
	public int lastLinePosition(final String text, final int maxWidth, final int height, final Dimensioned[] dims, final int dummy) {
		try {
			int lineHeight = height;
			if (lineHeight == 0)
				lineHeight = this.lineHeight * 1850372315;
			final int nLines = wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
			// Null text or a full buffer gives 0 lines, so y becomes minus one line height.
			final int y = lineHeight * (nLines - 1);
			return y + -1744737569 * baseY + 776576275 * baseX;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.y(" + ')');
		}
	}

	/**
	 * Same computation as lastLinePosition, without exception wrapping.
	 */
	public int lastLineTop(final String text, final int maxWidth, final int height, final Dimensioned[] dims) {
		int lineHeight = height;
		if (lineHeight == 0)
			lineHeight = this.lineHeight * 1850372315;
		final int nLines = wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
		final int y = lineHeight * (nLines - 1);
		return y + -1744737569 * baseY + 776576275 * baseX;
	}

	/**
	 * Same computation as lastLinePosition, without exception wrapping.
	 */
	public int lastLineOffset(final String text, final int maxWidth, final int height, final Dimensioned[] dims) {
		int lineHeight = height;
		if (lineHeight == 0)
			lineHeight = this.lineHeight * 1850372315;
		final int nLines = wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
		final int y = lineHeight * (nLines - 1);
		return y + -1744737569 * baseY + 776576275 * baseX;
	}

	/**
	 * Same computation as lastLinePosition, without exception wrapping.
	 */
	public int lastLineBaseline(final String text, final int maxWidth, final int height, final Dimensioned[] dims) {
		int lineHeight = height;
		if (lineHeight == 0)
			lineHeight = this.lineHeight * 1850372315;
		final int nLines = wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
		final int y = lineHeight * (nLines - 1);
		return y + -1744737569 * baseY + 776576275 * baseX;
	}

	/**
	 * Same computation as lastLinePosition, without exception wrapping.
	 */
	public int lastLineEdge(final String text, final int maxWidth, final int height, final Dimensioned[] dims) {
		int lineHeight = height;
		if (lineHeight == 0)
			lineHeight = this.lineHeight * 1850372315;
		final int nLines = wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
		final int y = lineHeight * (nLines - 1);
		return y + -1744737569 * baseY + 776576275 * baseX;
	}

	/**
	 * Same count as lineCountFor.
	 */
	public int wrappedLineCount(final String text, final int maxWidth, final Dimensioned[] dims) {
		return wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
	}

	/**
	 * Calls wrapInternal directly with trimming; maxWidths and outLines come from the caller, so
	 * the shared lines buffer is untouched.
	 */
	public int splitIntoLines(final String text, final int[] maxWidths, final String[] outLines, final Dimensioned[] dims) {
		return wrapInternal(text, maxWidths, outLines, dims, true, 1648347983);
	}

	/**
	 * Same as splitIntoLines: caller-supplied widths and output, trimming on.
	 */
	public int splitIntoLinesB(final String text, final int[] maxWidths, final String[] outLines, final Dimensioned[] dims) {
		return wrapInternal(text, maxWidths, outLines, dims, true, -341096973);
	}

	/**
	 * Splits text into lines written to outLines and returns how many, or 0 for null text or when
	 * outLines fills. Tags are atomic tokens: <br> forces a break and stays at the end of its
	 * line, entities and img tags are measured as single tokens, and other tags take no width. A
	 * soft break falls after the last space or hyphen that fit; without one, the line is cut
	 * before the token that overflowed. With trimTrailingSpace false, the lines concatenate back
	 * to text exactly, which the position methods rely on.
	 */
	int wrapInternal(final String text, final int[] maxWidths, final String[] outLines, final Dimensioned[] dims, final boolean trimTrailingSpace, final int dummy) {
		try {
			if (text == null)
				return 0;
			int lineStart = 0;
			int lastBreak = -1;
			int lastBreakWidth = 0;
			int lastBreakTrim = 0;
			int lineIdx = 0;
			int openTagPos = -1;
			int prev = -1;
			int acc = 0;
			final int len = text.length();
			for (int cur = 0; cur < len; ++cur) {
				// Characters are measured by byte code in 0 to 255, so c can index advanceTable
				// and kerningTable directly.
				int c = ObjectSpawn2.toCp1252Byte(text.charAt(cur), (byte) 0) & 0xff;
				int adv = 0;
				if (c == '<') {
					openTagPos = cur;
					continue;
				}
				// where a forced break before this character or tag starts the next line
				final int tokenStart;
				if (openTagPos != -1) {
					if (c != '>')
						continue;
					tokenStart = openTagPos;
					final String tag = text.substring(openTagPos + 1, cur);
					openTagPos = -1;
					// The line includes "<br>" itself. Returning 0 when outLines fills drops the
					// lines already written from the count.
					if (tag.equals("br")) {
						String sub = text.substring(lineStart, cur + 1);
						outLines[lineIdx] = sub;
						++lineIdx;
						if (lineIdx >= outLines.length)
							return 0;
						lineStart = cur + 1;
						acc = 0;
						lastBreak = -1;
						prev = -1;
						continue;
					}
					// Setting c to -1 keeps entity and image tokens from being taken as a space or
					// hyphen break point.
					c = -1;
					if (tag.equals("lt")) {
						// Entities use the same advance and kerning as the literal character and
						// set prev to its code, so the next glyph kerns against it.
						adv += advanceAt('<', (byte) -90);
						if (kerningTable != null && -1 != prev)
							adv += kerningTable[prev]['<'];
						prev = '<';
					} else if (tag.equals("gt")) {
						adv += advanceAt('>', (byte) -4);
						if (null != kerningTable && -1 != prev)
							adv += kerningTable[prev]['>'];
						prev = '>';
					} else if (tag.equals("nbsp")) {
						adv += advanceAt('\u00a0', (byte) -68);
						if (null != kerningTable && prev != -1)
							adv += kerningTable[prev]['\u00a0'];
						prev = 160;
					} else if (tag.equals("shy")) {
						adv += advanceAt('\u00ad', (byte) -98);
						if (null != kerningTable && -1 != prev)
							adv += kerningTable[prev]['\u00ad'];
						prev = 173;
					} else if (tag.equals("times")) {
						adv += advanceAt('\u00d7', (byte) -110);
						if (kerningTable != null && prev != -1)
							adv += kerningTable[prev]['\u00d7'];
						prev = 215;
					} else if (tag.equals("euro")) {
						// The euro sign is first converted to its byte code, since its char value
						// is above 255 and cannot index the tables.
						final int euro = ObjectSpawn2.toCp1252Byte('\u20ac', (byte) 0) & 0xff;
						adv += advanceAt(euro, (byte) -30);
						if (null != kerningTable && prev != -1)
							adv += kerningTable[prev][euro];
						prev = euro;
					} else if (tag.equals("copy")) {
						adv += advanceAt('\u00a9', (byte) -106);
						if (null != kerningTable && prev != -1)
							adv += kerningTable[prev]['\u00a9'];
						prev = 169;
					} else if (tag.equals("reg")) {
						adv += advanceAt('\u00ae', (byte) -127);
						if (null != kerningTable && -1 != prev)
							adv += kerningTable[prev]['\u00ae'];
						prev = 174;
					} else if (tag.startsWith("img=") && null != dims)
						try {
							// The image's getHeight() value serves as its advance; any failure
							// resolving it leaves adv at 0.
							String s = tag.substring(4);
							int idx = LibraryLoader.parseNumber(s, -1227623819);
							Dimensioned img = dims[idx];
							adv += img.getHeight();
							prev = -1;
						} catch (Exception e) {
						}
				} else {
					tokenStart = cur;
					adv += advanceAt(c, (byte) -8);
					if (kerningTable != null && prev != -1)
						adv += kerningTable[prev][c];
					prev = c;
				}
				// Zero-width tokens, including unknown tags, are skipped entirely: they never set
				// a break point or trigger a wrap.
				if (adv <= 0)
					continue;
				acc += adv;
				// A null maxWidths turns off width wrapping, so only <br> splits lines.
				if (maxWidths != null) {
					// A space is recorded before the overflow test, so an overflowing space
					// becomes the break itself and acc drops to 0 after it.
					if (c == ' ') {
						lastBreak = cur;
						lastBreakWidth = acc;
						lastBreakTrim = (trimTrailingSpace ? 1 : 0);
					}
					final int maxW = maxWidths[(lineIdx < maxWidths.length ? lineIdx : (maxWidths.length - 1))];
					if (acc > maxW) {
						// Example with advance 6, no kerning, width 20 and "ab cd": the space
						// brings acc to 18 and is recorded; 'c' makes 24, so "ab" is emitted, the
						// next line starts at 'c', and acc becomes 24 - 18 = 6.
						if (lastBreak >= 0) {
							String line = text.substring(lineStart, 1 + lastBreak - lastBreakTrim);
							outLines[lineIdx] = line;
							++lineIdx;
							if (lineIdx >= outLines.length)
								return 0;
							lineStart = 1 + lastBreak;
							lastBreak = -1;
							// Subtracting the width at the break keeps the width of the characters
							// already past it.
							acc -= lastBreakWidth;
							// Kerning is not applied across a break; the current token's kerning
							// was already counted in adv.
							prev = -1;
						} else {
							// With no break point, the cut falls before the current token, whose
							// width starts the new line; a token wider than the limit on its own
							// then sits alone on its line.
							String line = text.substring(lineStart, tokenStart);
							outLines[lineIdx] = line;
							++lineIdx;
							if (lineIdx >= outLines.length)
								return 0;
							lineStart = tokenStart;
							lastBreak = -1;
							acc = adv;
							prev = -1;
						}
					}
					// A hyphen is recorded after the overflow test and is never trimmed, so a
					// break there keeps the hyphen at the end of its line.
					if (c == '-') {
						lastBreak = cur;
						lastBreakWidth = acc;
						lastBreakTrim = 0;
					}
				}
			}
			// The unbroken remainder becomes the last line; a text that ends exactly at a break
			// adds none.
			if (text.length() > lineStart) {
				String line = text.substring(lineStart, text.length());
				outLines[lineIdx] = line;
				++lineIdx;
			}
			return lineIdx;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.s(" + ')');
		}
	}

	/**
	 * Same algorithm as wrapInternal, without exception wrapping.
	 */
	int wrapInternalB(final String text, final int[] maxWidths, final String[] outLines, final Dimensioned[] dims, final boolean trimTrailingSpace) {
		if (text == null)
			return 0;
		int lineStart = 0;
		int lastBreak = -1;
		int lastBreakWidth = 0;
		int lastBreakTrim = 0;
		int lineIdx = 0;
		int openTagPos = -1;
		int prev = -1;
		int acc = 0;
		final int len = text.length();
		for (int cur = 0; cur < len; ++cur) {
			int c = ObjectSpawn2.toCp1252Byte(text.charAt(cur), (byte) -17) & 0xff;
			int adv = 0;
			if (c == '<') {
				openTagPos = cur;
				continue;
			}
			final int tokenStart;
			if (openTagPos != -1) {
				if (c != '>')
					continue;
				tokenStart = openTagPos;
				final String tag = text.substring(openTagPos + 1, cur);
				openTagPos = -1;
				if (tag.equals("br")) {
					String sub = text.substring(lineStart, cur + 1);
					outLines[lineIdx] = sub;
					++lineIdx;
					if (lineIdx >= outLines.length)
						return 0;
					lineStart = cur + 1;
					acc = 0;
					lastBreak = -1;
					prev = -1;
					continue;
				}
				c = -1;
				if (tag.equals("lt")) {
					adv += advanceAt('<', (byte) -76);
					if (kerningTable != null && -1 != prev)
						adv += kerningTable[prev]['<'];
					prev = '<';
				} else if (tag.equals("gt")) {
					adv += advanceAt('>', (byte) -42);
					if (null != kerningTable && -1 != prev)
						adv += kerningTable[prev]['>'];
					prev = '>';
				} else if (tag.equals("nbsp")) {
					adv += advanceAt('\u00a0', (byte) -41);
					if (null != kerningTable && prev != -1)
						adv += kerningTable[prev]['\u00a0'];
					prev = 160;
				} else if (tag.equals("shy")) {
					adv += advanceAt('\u00ad', (byte) -3);
					if (null != kerningTable && -1 != prev)
						adv += kerningTable[prev]['\u00ad'];
					prev = 173;
				} else if (tag.equals("times")) {
					adv += advanceAt('\u00d7', (byte) -34);
					if (kerningTable != null && prev != -1)
						adv += kerningTable[prev]['\u00d7'];
					prev = 215;
				} else if (tag.equals("euro")) {
					final int euro = ObjectSpawn2.toCp1252Byte('\u20ac', (byte) 0) & 0xff;
					adv += advanceAt(euro, (byte) -85);
					if (null != kerningTable && prev != -1)
						adv += kerningTable[prev][euro];
					prev = euro;
				} else if (tag.equals("copy")) {
					adv += advanceAt('\u00a9', (byte) -16);
					if (null != kerningTable && prev != -1)
						adv += kerningTable[prev]['\u00a9'];
					prev = 169;
				} else if (tag.equals("reg")) {
					adv += advanceAt('\u00ae', (byte) -113);
					if (null != kerningTable && -1 != prev)
						adv += kerningTable[prev]['\u00ae'];
					prev = 174;
				} else if (tag.startsWith("img=") && null != dims)
					try {
						String s = tag.substring(4);
						int idx = LibraryLoader.parseNumber(s, -247938866);
						Dimensioned img = dims[idx];
						adv += img.getHeight();
						prev = -1;
					} catch (Exception e) {
					}
			} else {
				tokenStart = cur;
				adv += advanceAt(c, (byte) -120);
				if (kerningTable != null && prev != -1)
					adv += kerningTable[prev][c];
				prev = c;
			}
			if (adv <= 0)
				continue;
			acc += adv;
			if (maxWidths != null) {
				if (c == ' ') {
					lastBreak = cur;
					lastBreakWidth = acc;
					lastBreakTrim = (trimTrailingSpace ? 1 : 0);
				}
				final int maxW = maxWidths[(lineIdx < maxWidths.length ? lineIdx : (maxWidths.length - 1))];
				if (acc > maxW) {
					if (lastBreak >= 0) {
						String line = text.substring(lineStart, 1 + lastBreak - lastBreakTrim);
						outLines[lineIdx] = line;
						++lineIdx;
						if (lineIdx >= outLines.length)
							return 0;
						lineStart = 1 + lastBreak;
						lastBreak = -1;
						acc -= lastBreakWidth;
						prev = -1;
					} else {
						String line = text.substring(lineStart, tokenStart);
						outLines[lineIdx] = line;
						++lineIdx;
						if (lineIdx >= outLines.length)
							return 0;
						lineStart = tokenStart;
						lastBreak = -1;
						acc = adv;
						prev = -1;
					}
				}
				if (c == '-') {
					lastBreak = cur;
					lastBreakWidth = acc;
					lastBreakTrim = 0;
				}
			}
		}
		if (text.length() > lineStart) {
			String line = text.substring(lineStart, text.length());
			outLines[lineIdx] = line;
			++lineIdx;
		}
		return lineIdx;
	}

	/**
	 * Same algorithm as wrapInternal, without exception wrapping.
	 */
	int wrapInternalC(final String text, final int[] maxWidths, final String[] outLines, final Dimensioned[] dims, final boolean trimTrailingSpace) {
		if (text == null)
			return 0;
		int lineStart = 0;
		int lastBreak = -1;
		int lastBreakWidth = 0;
		int lastBreakTrim = 0;
		int lineIdx = 0;
		int openTagPos = -1;
		int prev = -1;
		int acc = 0;
		final int len = text.length();
		for (int cur = 0; cur < len; ++cur) {
			int c = ObjectSpawn2.toCp1252Byte(text.charAt(cur), (byte) -122) & 0xff;
			int adv = 0;
			if (c == '<') {
				openTagPos = cur;
				continue;
			}
			final int tokenStart;
			if (openTagPos != -1) {
				if (c != '>')
					continue;
				tokenStart = openTagPos;
				final String tag = text.substring(openTagPos + 1, cur);
				openTagPos = -1;
				if (tag.equals("br")) {
					String sub = text.substring(lineStart, cur + 1);
					outLines[lineIdx] = sub;
					++lineIdx;
					if (lineIdx >= outLines.length)
						return 0;
					lineStart = cur + 1;
					acc = 0;
					lastBreak = -1;
					prev = -1;
					continue;
				}
				c = -1;
				if (tag.equals("lt")) {
					adv += advanceAt('<', (byte) -118);
					if (kerningTable != null && -1 != prev)
						adv += kerningTable[prev]['<'];
					prev = '<';
				} else if (tag.equals("gt")) {
					adv += advanceAt('>', (byte) -104);
					if (null != kerningTable && -1 != prev)
						adv += kerningTable[prev]['>'];
					prev = '>';
				} else if (tag.equals("nbsp")) {
					adv += advanceAt('\u00a0', (byte) -87);
					if (null != kerningTable && prev != -1)
						adv += kerningTable[prev]['\u00a0'];
					prev = 160;
				} else if (tag.equals("shy")) {
					adv += advanceAt('\u00ad', (byte) -96);
					if (null != kerningTable && -1 != prev)
						adv += kerningTable[prev]['\u00ad'];
					prev = 173;
				} else if (tag.equals("times")) {
					adv += advanceAt('\u00d7', (byte) -74);
					if (kerningTable != null && prev != -1)
						adv += kerningTable[prev]['\u00d7'];
					prev = 215;
				} else if (tag.equals("euro")) {
					final int euro = ObjectSpawn2.toCp1252Byte('\u20ac', (byte) 0) & 0xff;
					adv += advanceAt(euro, (byte) -10);
					if (null != kerningTable && prev != -1)
						adv += kerningTable[prev][euro];
					prev = euro;
				} else if (tag.equals("copy")) {
					adv += advanceAt('\u00a9', (byte) -85);
					if (null != kerningTable && prev != -1)
						adv += kerningTable[prev]['\u00a9'];
					prev = 169;
				} else if (tag.equals("reg")) {
					adv += advanceAt('\u00ae', (byte) -61);
					if (null != kerningTable && -1 != prev)
						adv += kerningTable[prev]['\u00ae'];
					prev = 174;
				} else if (tag.startsWith("img=") && null != dims)
					try {
						String s = tag.substring(4);
						int idx = LibraryLoader.parseNumber(s, 1036589119);
						Dimensioned img = dims[idx];
						adv += img.getHeight();
						prev = -1;
					} catch (Exception e) {
					}
			} else {
				tokenStart = cur;
				adv += advanceAt(c, (byte) -122);
				if (kerningTable != null && prev != -1)
					adv += kerningTable[prev][c];
				prev = c;
			}
			if (adv <= 0)
				continue;
			acc += adv;
			if (maxWidths != null) {
				if (c == ' ') {
					lastBreak = cur;
					lastBreakWidth = acc;
					lastBreakTrim = (trimTrailingSpace ? 1 : 0);
				}
				final int maxW = maxWidths[(lineIdx < maxWidths.length ? lineIdx : (maxWidths.length - 1))];
				if (acc > maxW) {
					if (lastBreak >= 0) {
						String line = text.substring(lineStart, 1 + lastBreak - lastBreakTrim);
						outLines[lineIdx] = line;
						++lineIdx;
						if (lineIdx >= outLines.length)
							return 0;
						lineStart = 1 + lastBreak;
						lastBreak = -1;
						acc -= lastBreakWidth;
						prev = -1;
					} else {
						String line = text.substring(lineStart, tokenStart);
						outLines[lineIdx] = line;
						++lineIdx;
						if (lineIdx >= outLines.length)
							return 0;
						lineStart = tokenStart;
						lastBreak = -1;
						acc = adv;
						prev = -1;
					}
				}
				if (c == '-') {
					lastBreak = cur;
					lastBreakWidth = acc;
					lastBreakTrim = 0;
				}
			}
		}
		if (text.length() > lineStart) {
			String line = text.substring(lineStart, text.length());
			outLines[lineIdx] = line;
			++lineIdx;
		}
		return lineIdx;
	}

	/**
	 * Returns the index-th line of text wrapped at maxWidth, or null for an index outside the
	 * wrapped lines; the line also remains in the shared buffer.
	 */
	public String getLine(final String text, final int maxWidth, final Dimensioned[] dims, final int index, final int dummy) {
		try {
			final int n = wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
			if (index >= 0 && index < n)
				return lines[index];
			return null;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.o(" + ')');
		}
	}

	/**
	 * Unwrapped form of getLine.
	 */
	public String getLineAt(final String text, final int maxWidth, final Dimensioned[] dims, final int index) {
		final int n = wrapLines(text, new int[] { maxWidth }, lines, dims, -617452317);
		if (index >= 0 && index < n)
			return lines[index];
		return null;
	}

	/**
	 * Maps a character index in text to a pixel position: x is the width of that line's text
	 * before the index, y the line's top plus the scaled baseY. Wrapping keeps trailing spaces so
	 * line lengths add up to text offsets. Returns null when wrapping yields no lines.
	 */
	public Point charPosition(final String text, final int maxWidth, final int height, final int charIndex, final Dimensioned[] imgWidthArray, final byte dummy2) {
		try {
			// An index of 0 or below short-circuits to x 0, with y taken from height rather than
			// from a line offset.
			if (charIndex <= 0)
				return new Point(0, height + -1744737569 * baseY);
			int adjustedCharIndex = charIndex;
			// Indexes past the end are clamped to the end of the text.
			if (charIndex > text.length())
				adjustedCharIndex = text.length();
			int lineH = height;
			if (lineH == 0)
				lineH = this.lineHeight * 1850372315;
			int line;
			int total = wrapInternal(text, new int[] { maxWidth }, lines, imgWidthArray, false, -928405083);
			int l = 0;
			for (line = 0; line < total; ++line) {
				final int len = lines[line].length();
				// A line is passed over when the index lies at or beyond its end, except that the
				// end of the text stays on the last line. Example with lines "ab " and "cd" and
				// index 4: the first line ends at 3 and is passed, the second yields part "c".
				if (l + len <= adjustedCharIndex && (line != total - 1 || adjustedCharIndex != text.length())) {
					l += len;
				} else {
					String part = text.substring(l, adjustedCharIndex);
					// A caret right after <br> belongs at the start of the next line.
					if (part.endsWith("<br>")) {
						part = "";
						l += len;
						++line;
					}
					final int x = measureWidth(part, imgWidthArray, -98915065);
					final int y = line * lineH + -1744737569 * baseY;
					return new Point(x, y);
				}
			}
			return null;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.r(" + ')');
		}
	}

	/**
	 * Same mapping as charPosition, without exception wrapping.
	 */
	public Point charPositionC(final String text, final int maxWidth, final int height, final int charIndex, final Dimensioned[] imgWidthArray) {
		if (charIndex <= 0)
			return new Point(0, height + -1744737569 * baseY);
		int adjustedCharIndex = charIndex;
		if (charIndex > text.length())
			adjustedCharIndex = text.length();
		int lineH = height;
		if (lineH == 0)
			lineH = this.lineHeight * 1850372315;
		int line;
		int total = wrapInternal(text, new int[] { maxWidth }, lines, imgWidthArray, false, 443640594);
		int l = 0;
		for (line = 0; line < total; ++line) {
			final int len = lines[line].length();
			if (l + len <= adjustedCharIndex && (line != total - 1 || adjustedCharIndex != text.length())) {
				l += len;
			} else {
				String part = text.substring(l, adjustedCharIndex);
				if (part.endsWith("<br>")) {
					part = "";
					l += len;
					++line;
				}
				final int x = measureWidth(part, imgWidthArray, -98915065);
				final int y = line * lineH + -1744737569 * baseY;
				return new Point(x, y);
			}
		}
		return null;
	}

	/**
	 * Same mapping as charPosition, without exception wrapping.
	 */
	public Point charPositionB(final String text, final int maxWidth, final int height, final int charIndex, final Dimensioned[] imgWidthArray) {
		if (charIndex <= 0)
			return new Point(0, height + -1744737569 * baseY);
		int adjustedCharIndex = charIndex;
		if (charIndex > text.length())
			adjustedCharIndex = text.length();
		int lineH = height;
		if (lineH == 0)
			lineH = this.lineHeight * 1850372315;
		int line;
		int total = wrapInternal(text, new int[] { maxWidth }, lines, imgWidthArray, false, -1348907502);
		int l = 0;
		for (line = 0; line < total; ++line) {
			final int len = lines[line].length();
			if (l + len <= adjustedCharIndex && (line != total - 1 || adjustedCharIndex != text.length())) {
				l += len;
			} else {
				String part = text.substring(l, adjustedCharIndex);
				if (part.endsWith("<br>")) {
					part = "";
					l += len;
					++line;
				}
				final int x = measureWidth(part, imgWidthArray, -98915065);
				final int y = line * lineH + -1744737569 * baseY;
				return new Point(x, y);
			}
		}
		return null;
	}

	/**
	 * Same mapping as charPosition, without exception wrapping.
	 */
	public Point locateCharAt(final String text, final int maxWidth, final int height, final int charIndex, final Dimensioned[] imgWidthArray) {
		if (charIndex <= 0)
			return new Point(0, height + -1744737569 * baseY);
		int adjustedCharIndex = charIndex;
		if (charIndex > text.length())
			adjustedCharIndex = text.length();
		int lineH = height;
		if (lineH == 0)
			lineH = this.lineHeight * 1850372315;
		int line;
		int total = wrapInternal(text, new int[] { maxWidth }, lines, imgWidthArray, false, 1638526221);
		int l = 0;
		for (line = 0; line < total; ++line) {
			final int len = lines[line].length();
			if (l + len <= adjustedCharIndex && (line != total - 1 || adjustedCharIndex != text.length())) {
				l += len;
			} else {
				String part = text.substring(l, adjustedCharIndex);
				if (part.endsWith("<br>")) {
					part = "";
					l += len;
					++line;
				}
				final int x = measureWidth(part, imgWidthArray, -98915065);
				final int y = line * lineH + -1744737569 * baseY;
				return new Point(x, y);
			}
		}
		return null;
	}

	/**
	 * Inverse of charPosition: picks the wrapped line from targetY, scans prefixes of that line
	 * until their width reaches targetX, and returns the nearer character boundary as an offset
	 * into text. Returns 0 when wrapping yields no lines.
	 */
	public int charIndexAt(final String text, final int maxWidth, final int height, final int targetX, final int targetY, final Dimensioned[] imgWidthArray, final byte dummy) {
		try {
			int lineHeight2 = height;
			if (lineHeight2 == 0)
				lineHeight2 = this.lineHeight * 1850372315;
			int nLines = wrapInternal(text, new int[] { maxWidth }, lines, imgWidthArray, false, 1803836062);
			if (0 == nLines)
				return 0;
			int line = 0;
			int y = targetY;
			if (y < 0)
				y = 0;
			// targetY is clamped below at 0 and the line to the last one, so points past the
			// bottom hit the last line; a zero line height throws ArithmeticException from this
			// division.
			line = y / lineHeight2;
			if (line >= nLines)
				line = nLines - 1;
			final String lineStr = lines[line];
			int char_ = 0;
			int xa = 0;
			int xb = 0;
			// Prefixes that end inside a tag measure as if the tag were absent, so a tag's width
			// appears only once its '>' is included; xb keeps the previous prefix width.
			while (xa < targetX && char_ < lineStr.length()) {
				xb = xa;
				++char_;
				xa = measureWidth(lineStr.substring(0, char_), imgWidthArray, -98915065);
			}
			// If the scan ran to the end of a line ending in <br>, the index moves back before the
			// tag.
			if (char_ == lineStr.length() && lineStr.endsWith("<br>"))
				char_ -= 4;
			// Picks the nearer boundary. Example with 6-pixel glyphs and targetX 8: the scan stops
			// at 2 characters (xb 6, xa 12), and since 2 is less than 4 the result is 1.
			if (targetX - xb < xa - targetX)
				--char_;
			// Adding earlier lines' lengths turns the in-line index into a text offset, which
			// holds because this wrapping kept every character.
			for (int l = 0; l < line; ++l)
				char_ += lines[l].length();
			return char_;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.q(" + ')');
		}
	}

	/**
	 * Same search as charIndexAt, without exception wrapping.
	 */
	public int charIndexAtB(final String text, final int maxWidth, final int height, final int targetX, final int targetY, final Dimensioned[] imgWidthArray) {
		int lineHeight2 = height;
		if (lineHeight2 == 0)
			lineHeight2 = this.lineHeight * 1850372315;
		int nLines = wrapInternal(text, new int[] { maxWidth }, lines, imgWidthArray, false, 1413745590);
		if (0 == nLines)
			return 0;
		int line = 0;
		int y = targetY;
		if (y < 0)
			y = 0;
		line = y / lineHeight2;
		if (line >= nLines)
			line = nLines - 1;
		final String lineStr = lines[line];
		int char_ = 0;
		int xa = 0;
		int xb = 0;
		while (xa < targetX && char_ < lineStr.length()) {
			xb = xa;
			++char_;
			xa = measureWidth(lineStr.substring(0, char_), imgWidthArray, -98915065);
		}
		if (char_ == lineStr.length() && lineStr.endsWith("<br>"))
			char_ -= 4;
		if (targetX - xb < xa - targetX)
			--char_;
		for (int l = 0; l < line; ++l)
			char_ += lines[l].length();
		return char_;
	}

	/**
	 * Same search as charIndexAt, without exception wrapping.
	 */
	public int charIndexAtC(final String text, final int maxWidth, final int height, final int targetX, final int targetY, final Dimensioned[] imgWidthArray) {
		int lineHeight2 = height;
		if (lineHeight2 == 0)
			lineHeight2 = this.lineHeight * 1850372315;
		int nLines = wrapInternal(text, new int[] { maxWidth }, lines, imgWidthArray, false, -531363276);
		if (0 == nLines)
			return 0;
		int line = 0;
		int y = targetY;
		if (y < 0)
			y = 0;
		line = y / lineHeight2;
		if (line >= nLines)
			line = nLines - 1;
		final String lineStr = lines[line];
		int char_ = 0;
		int xa = 0;
		int xb = 0;
		while (xa < targetX && char_ < lineStr.length()) {
			xb = xa;
			++char_;
			xa = measureWidth(lineStr.substring(0, char_), imgWidthArray, -98915065);
		}
		if (char_ == lineStr.length() && lineStr.endsWith("<br>"))
			char_ -= 4;
		if (targetX - xb < xa - targetX)
			--char_;
		for (int l = 0; l < line; ++l)
			char_ += lines[l].length();
		return char_;
	}

	/**
	 * Same search as charIndexAt, without exception wrapping.
	 */
	public int charIndexAtD(final String text, final int maxWidth, final int height, final int targetX, final int targetY, final Dimensioned[] imgWidthArray) {
		int lineHeight2 = height;
		if (lineHeight2 == 0)
			lineHeight2 = this.lineHeight * 1850372315;
		int nLines = wrapInternal(text, new int[] { maxWidth }, lines, imgWidthArray, false, 1602797190);
		if (0 == nLines)
			return 0;
		int line = 0;
		int y = targetY;
		if (y < 0)
			y = 0;
		line = y / lineHeight2;
		if (line >= nLines)
			line = nLines - 1;
		final String lineStr = lines[line];
		int char_ = 0;
		int xa = 0;
		int xb = 0;
		while (xa < targetX && char_ < lineStr.length()) {
			xb = xa;
			++char_;
			xa = measureWidth(lineStr.substring(0, char_), imgWidthArray, -98915065);
		}
		if (char_ == lineStr.length() && lineStr.endsWith("<br>"))
			char_ -= 4;
		if (targetX - xb < xa - targetX)
			--char_;
		for (int l = 0; l < line; ++l)
			char_ += lines[l].length();
		return char_;
	}

	/**
	 * Builds a new three-element array on each call, in the order FIRST, SECOND, DEFAULT.
	 */
	static ScreenMode[] getStyles(final int dummy) {
		try {
			return new ScreenMode[] { ScreenMode.FIRST, ScreenMode.SECOND, ScreenMode.DEFAULT };
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.z(" + ')');
		}
	}

	public static EntryCache defaultStyle;

	public static PlaybackController fallbackStyle;

	/**
	 * Linear search for the first value whose scaled code equals id; null if none matches.
	 */
	public static TypeCode findById(final int id, final int dummy) {
		try {
			final TypeCode[] arr = ModeHandler.getModeValues((byte) -31);
			for (int l = 0; l < arr.length; ++l) {
				final TypeCode type = arr[l];
				if (-772766253 * type.code == id)
					return type;
			}
			return null;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.i(" + ')');
		}
	}

	/**
	 * Returns one more than the character count, for example 4 for "abc"; a null string throws,
	 * wrapped.
	 */
	public static int terminatedLength(final String str, final byte dummy) {
		try {
			return str.length() + 1;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.y(" + ')');
		}
	}

	/**
	 * Calls purgeAvailable on the four ColorTable caches in turn; an exception from one stops the
	 * rest.
	 */
	public static void resetPalette(final int dummy) {
		try {
			ColorTable.lruModels.purgeAvailable(16711935);
			ColorTable.lruTextures.purgeAvailable(16711935);
			ColorTable.lruShapes.purgeAvailable(16711935);
			ColorTable.lruGraphics.purgeAvailable(16711935);
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.k(" + ')');
		}
	}

	/**
	 * Builds a RasterBufferImpl for the canvas at the given size.
	 */
	static RasterBuffer createRenderer(final LayerOwner owner, final Canvas canvas, final int width, final int height, final byte dummy) {
		try {
			return new RasterBufferImpl(owner, canvas, width, height);
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.y(" + ')');
		}
	}

	/**
	 * Takes an int from the script frame's stack and passes it, along with
	 * BitLayout.benchSampleCount and whether the manager's mode is 1, to ServiceCall.instance; the
	 * callback's Boolean result is written back as 1 or 0.
	 */
	static final void setClientFlag(final ScriptFrame scriptFrame, final int dummy) {
		try {
			boolean isLocal = false;
			if (client.callbackEnabled) {
				try {
					final ServiceCall reflectCallback = ServiceCall.instance;
					final Object[] args = { 624830833 * BitLayout.benchSampleCount, 1 == GameHolder.manager.mode, scriptFrame.intStack[((scriptFrame.intStackSize -= 1542421643) * -524809437)] };
					final Object result = reflectCallback.invokeWithFlag(args, (byte) -37);
					// A null result, or any Throwable from the call, leaves the flag at 0.
					if (result != null)
						isLocal = (Boolean) result;
				} catch (Throwable throwable) {
				}
			} else
				scriptFrame.intStackSize -= 1542421643;
			// Both branches applied the same decrement to intStackSize, so this increment restores
			// the stored size before the result is written.
			scriptFrame.intStack[((scriptFrame.intStackSize += 1542421643) * -524809437 - 1)] = isLocal ? 1 : 0;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aaw.atb(" + ')');
		}
	}

	/**
	 * Reads the font bytes for archive and entry; a null read gives null, while malformed bytes
	 * throw from the constructor.
	 */
	public static BitmapFont loadPrimary(final Buffer buffer, final int archive, final int entry) {
		final byte[] data = buffer.readEntryDirect(archive, entry, (byte) 91);
		if (data == null)
			return null;
		return new BitmapFont(data);
	}

	/**
	 * Same as loadPrimary with a different flag passed to readEntryDirect.
	 */
	public static BitmapFont loadAlternate(final Buffer buffer, final int archive, final int entry) {
		final byte[] data = buffer.readEntryDirect(archive, entry, (byte) 24);
		if (data == null)
			return null;
		return new BitmapFont(data);
	}

	/**
	 * Same as loadPrimary with a different flag passed to readEntryDirect.
	 */
	public static BitmapFont loadFromArchive(final Buffer buffer, final int archive, final int entry) {
		final byte[] data = buffer.readEntryDirect(archive, entry, (byte) 5);
		if (data == null)
			return null;
		return new BitmapFont(data);
	}

	/**
	 * Loads the font from a whole group rather than an archive entry; null data gives null.
	 */
	public static BitmapFont loadById(final Buffer buffer, final int groupId) {
		final byte[] data = buffer.readGroup(groupId, (byte) -83);
		if (null == data)
			return null;
		return new BitmapFont(data);
	}

	/** The width of the widest line and the height of text wrapped to maxWidth, under the names the map labels call them by. */
	public int getWidth(final String text, final int maxWidth, final Dimensioned[] dims, final int dummy) {
		// Delegates to maxLineWidth, which also fills the shared static lines buffer.
		return maxLineWidth(text, maxWidth, dims, dummy);
	}

	/**
	 * Returns lastLinePosition, the last line's top offset, so one line of text gives only the
	 * scaled baseY and baseX.
	 */
	public int getHeight(final String text, final int maxWidth, final int height, final Dimensioned[] dims, final int dummy) {
		return lastLinePosition(text, maxWidth, height, dims, dummy);
	}

	/**
	 * Same value as getHeight.
	 */
	public int lastLineY(final String text, final int maxWidth, final int height, final Dimensioned[] dims, final int dummy) {
		return lastLinePosition(text, maxWidth, height, dims, dummy);
	}
}
