/*
 * Keeps a mask of columns × rows bytes, sized once in the constructor, which fillTriangle marks
 * with 1 scanline by scanline and the clear methods reset to 0. fillTriangle steps two 16.16
 * fixed-point edges down the rows and hands each row's interval to fillSpan. It reads only width,
 * using it as the row stride, so a bounds setter must run before drawing. The capacity checks,
 * bounds setters, clear loops and span fillers each exist as identical copies.
 */
package unnamed;

public class ByteCanvas extends AbstractMarker {

	/**
	 * Set to right − left and bottom − top, so setBounds(10, 5, 74, 53) gives 64 by 48; nothing
	 * checks them against pixels.length.
	 */
	int width;
	int height;
	/**
	 * Row-major, one byte per cell, 1 for covered and 0 for empty; its length never changes after
	 * construction.
	 */
	final byte[] pixels;
	/**
	 * Equals the literal 16 in every shift in fillTriangle; the code never reads this constant.
	 */
	static final int FIXED_POINT_SHIFT = 16;
	int left;
	int top;

	/**
	 * True when columns × rows fits the array: a 100×50 canvas holds 80×60 (4800 ≤ 5000) but not
	 * 80×70.
	 */
	boolean fitsArea(int columns, int rows) {
		return pixels.length >= columns * rows;
	}

	void setBounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		width = right - left;
		height = bottom - top;
	}

	void setRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		width = right - left;
		height = bottom - top;
	}

	void clearPixels() {
		int pos = -1;

		// unrolled by eight, the tail is cleared one byte at a time
		int end;
		// pos starts at −1 and every write pre-increments, so the test pos < length − 8 leaves
		// room for all eight writes, ending at most at length − 1. Length 20: the passes clear 0–7
		// and 8–15 and the tail clears 16–19; length 5 skips the loop; length 0 writes nothing.
		for (end = pixels.length - 8; pos < end; pixels[pos] = 0) {
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
		}

		while (pos < pixels.length - 1) {
			pixels[++pos] = 0;
		}

	}

	// Scanline fill of a triangle; edges are stepped in 16.16 fixed point
	void fillTriangle(int y0, int y1, int y2, int x0, int x1, int x2) {
		// Each slope is the x change per row in 16.16. Shift binds looser than minus, so this is
		// (x1 − x0) << 16. From x 0 to 10 over 4 rows: 655360 / 4 = 163840, which is 2.5 per row.
		// Equal y values keep slope 0 instead of dividing by zero.
		int slope01 = 0;
		if (y1 != y0) {
			slope01 = (x1 - x0 << 16) / (y1 - y0);
		}

		int slope12 = 0;
		if (y2 != y1) {
			slope12 = (x2 - x1 << 16) / (y2 - y1);
		}

		int slope20 = 0;
		// Equals (x2 − x0) / (y2 − y0), so it is the downward step from whichever end the walk
		// starts.
		if (y2 != y0) {
			slope20 = (x0 - x2 << 16) / (y0 - y2);
		}

		int edgeA;
		int edgeB;
		int edgeC;
		int upperRows;
		int lowerRows;
		int pos;
		// Vertex 0 is on top here; y1 < y2 makes vertex 1 the middle one, otherwise vertex 2. The
		// outer else-ifs take vertex 1 and then vertex 2 as the top.
		if (y0 <= y1 && y0 <= y2) {
			if (y1 < y2) {
				edgeA = edgeB = x0 << 16;
				// Clips rows above 0 by advancing both edges −y0 rows (y0 = −3 adds 3 × slope) and
				// starting at row 0. Nothing clips x or rows past the array, so spans must already
				// fit.
				if (y0 < 0) {
					edgeA -= slope20 * y0;
					edgeB -= slope01 * y0;
					y0 = 0;
				}

				edgeC = x1 << 16;
				// A middle vertex above 0 is advanced too, which leaves upperRows at 0 so only the
				// lower part is drawn.
				if (y1 < 0) {
					edgeC -= slope12 * y1;
					y1 = 0;
				}

				// The smaller slope is the left edge. With a flat top (y0 == y1) the upper part is
				// empty, so the edges meeting at vertex 2 decide: slope20 > slope12 means x0 < x1,
				// making edgeA the left edge.
				if (y0 != y1 && slope20 < slope01 || y0 == y1 && slope20 > slope12) {
					lowerRows = y2 - y1;
					upperRows = y1 - y0;
					pos = y0 * width;

					// Pre-decrement runs the body upperRows times, and not at all for 0.
					while (--upperRows >= 0) {
						fillSpan(pixels, pos, 0, edgeA >> 16, edgeB >> 16);
						edgeA += slope20;
						edgeB += slope01;
						pos += width;
					}

					// Continues from the same pos; edgeC, starting at the middle vertex, replaces
					// the edge that ended there.
					while (--lowerRows >= 0) {
						fillSpan(pixels, pos, 0, edgeA >> 16, edgeC >> 16);
						edgeA += slope20;
						edgeC += slope12;
						pos += width;
					}

				} else {
					// Mirror of the case above with the span ends swapped.
					lowerRows = y2 - y1;
					upperRows = y1 - y0;
					pos = y0 * width;

					while (--upperRows >= 0) {
						fillSpan(pixels, pos, 0, edgeB >> 16, edgeA >> 16);
						edgeA += slope20;
						edgeB += slope01;
						pos += width;
					}

					while (--lowerRows >= 0) {
						fillSpan(pixels, pos, 0, edgeC >> 16, edgeA >> 16);
						edgeA += slope20;
						edgeC += slope12;
						pos += width;
					}

				}
			} else {
				// Vertex 2 is the middle one here, so the lower part pairs edgeC on edge 1–2 with
				// edgeB still on edge 0–1.
				edgeA = edgeB = x0 << 16;
				if (y0 < 0) {
					edgeA -= slope20 * y0;
					edgeB -= slope01 * y0;
					y0 = 0;
				}

				edgeC = x2 << 16;
				if (y2 < 0) {
					edgeC -= slope12 * y2;
					y2 = 0;
				}

				if (y0 != y2 && slope20 < slope01 || y0 == y2 && slope12 > slope01) {
					lowerRows = y1 - y2;
					upperRows = y2 - y0;
					pos = y0 * width;

					while (--upperRows >= 0) {
						fillSpan(pixels, pos, 0, edgeA >> 16, edgeB >> 16);
						edgeA += slope20;
						edgeB += slope01;
						pos += width;
					}

					while (--lowerRows >= 0) {
						fillSpan(pixels, pos, 0, edgeC >> 16, edgeB >> 16);
						edgeC += slope12;
						edgeB += slope01;
						pos += width;
					}

				} else {
					lowerRows = y1 - y2;
					upperRows = y2 - y0;
					pos = y0 * width;

					while (--upperRows >= 0) {
						fillSpan(pixels, pos, 0, edgeB >> 16, edgeA >> 16);
						edgeA += slope20;
						edgeB += slope01;
						pos += width;
					}

					while (--lowerRows >= 0) {
						fillSpan(pixels, pos, 0, edgeB >> 16, edgeC >> 16);
						edgeC += slope12;
						edgeB += slope01;
						pos += width;
					}

				}
			}
		} else if (y1 <= y2) {
			if (y2 < y0) {
				edgeA = edgeB = x1 << 16;
				if (y1 < 0) {
					edgeA -= slope01 * y1;
					edgeB -= slope12 * y1;
					y1 = 0;
				}

				edgeC = x2 << 16;
				if (y2 < 0) {
					edgeC -= slope20 * y2;
					y2 = 0;
				}

				if (y1 != y2 && slope01 < slope12 || y1 == y2 && slope01 > slope20) {
					lowerRows = y0 - y2;
					upperRows = y2 - y1;
					pos = y1 * width;

					while (--upperRows >= 0) {
						fillSpan(pixels, pos, 0, edgeA >> 16, edgeB >> 16);
						edgeA += slope01;
						edgeB += slope12;
						pos += width;
					}

					while (--lowerRows >= 0) {
						fillSpan(pixels, pos, 0, edgeA >> 16, edgeC >> 16);
						edgeA += slope01;
						edgeC += slope20;
						pos += width;
					}

				} else {
					lowerRows = y0 - y2;
					upperRows = y2 - y1;
					pos = y1 * width;

					while (--upperRows >= 0) {
						fillSpan(pixels, pos, 0, edgeB >> 16, edgeA >> 16);
						edgeA += slope01;
						edgeB += slope12;
						pos += width;
					}

					while (--lowerRows >= 0) {
						fillSpan(pixels, pos, 0, edgeC >> 16, edgeA >> 16);
						edgeA += slope01;
						edgeC += slope20;
						pos += width;
					}

				}
			} else {
				edgeA = edgeB = x1 << 16;
				if (y1 < 0) {
					edgeA -= slope01 * y1;
					edgeB -= slope12 * y1;
					y1 = 0;
				}

				edgeC = x0 << 16;
				if (y0 < 0) {
					edgeC -= slope20 * y0;
					y0 = 0;
				}

				// y1 < y0 is strict in this branch, so the upper part always has rows and no
				// flat-top test is needed; the same holds for vertex 2 in the last branch.
				if (slope01 < slope12) {
					lowerRows = y2 - y0;
					upperRows = y0 - y1;
					pos = y1 * width;

					while (--upperRows >= 0) {
						fillSpan(pixels, pos, 0, edgeA >> 16, edgeB >> 16);
						edgeA += slope01;
						edgeB += slope12;
						pos += width;
					}

					while (--lowerRows >= 0) {
						fillSpan(pixels, pos, 0, edgeC >> 16, edgeB >> 16);
						edgeC += slope20;
						edgeB += slope12;
						pos += width;
					}

				} else {
					lowerRows = y2 - y0;
					upperRows = y0 - y1;
					pos = y1 * width;

					while (--upperRows >= 0) {
						fillSpan(pixels, pos, 0, edgeB >> 16, edgeA >> 16);
						edgeA += slope01;
						edgeB += slope12;
						pos += width;
					}

					while (--lowerRows >= 0) {
						fillSpan(pixels, pos, 0, edgeB >> 16, edgeC >> 16);
						edgeC += slope20;
						edgeB += slope12;
						pos += width;
					}

				}
			}
		} else if (y0 < y1) {
			edgeA = edgeB = x2 << 16;
			if (y2 < 0) {
				edgeA -= slope12 * y2;
				edgeB -= slope20 * y2;
				y2 = 0;
			}

			edgeC = x0 << 16;
			if (y0 < 0) {
				edgeC -= slope01 * y0;
				y0 = 0;
			}

			if (slope12 < slope20) {
				lowerRows = y1 - y0;
				upperRows = y0 - y2;
				pos = y2 * width;

				while (--upperRows >= 0) {
					fillSpan(pixels, pos, 0, edgeA >> 16, edgeB >> 16);
					edgeA += slope12;
					edgeB += slope20;
					pos += width;
				}

				while (--lowerRows >= 0) {
					fillSpan(pixels, pos, 0, edgeA >> 16, edgeC >> 16);
					edgeA += slope12;
					edgeC += slope01;
					pos += width;
				}

			} else {
				lowerRows = y1 - y0;
				upperRows = y0 - y2;
				pos = y2 * width;

				while (--upperRows >= 0) {
					fillSpan(pixels, pos, 0, edgeB >> 16, edgeA >> 16);
					edgeA += slope12;
					edgeB += slope20;
					pos += width;
				}

				while (--lowerRows >= 0) {
					fillSpan(pixels, pos, 0, edgeC >> 16, edgeA >> 16);
					edgeA += slope12;
					edgeC += slope01;
					pos += width;
				}

			}
		} else {
			edgeA = edgeB = x2 << 16;
			if (y2 < 0) {
				edgeA -= slope12 * y2;
				edgeB -= slope20 * y2;
				y2 = 0;
			}

			edgeC = x1 << 16;
			if (y1 < 0) {
				edgeC -= slope01 * y1;
				y1 = 0;
			}

			if (slope12 < slope20) {
				lowerRows = y0 - y1;
				upperRows = y1 - y2;
				pos = y2 * width;

				while (--upperRows >= 0) {
					fillSpan(pixels, pos, 0, edgeA >> 16, edgeB >> 16);
					edgeA += slope12;
					edgeB += slope20;
					pos += width;
				}

				while (--lowerRows >= 0) {
					fillSpan(pixels, pos, 0, edgeC >> 16, edgeB >> 16);
					edgeC += slope01;
					edgeB += slope20;
					pos += width;
				}

			} else {
				lowerRows = y0 - y1;
				upperRows = y1 - y2;
				pos = y2 * width;

				while (--upperRows >= 0) {
					fillSpan(pixels, pos, 0, edgeB >> 16, edgeA >> 16);
					edgeA += slope12;
					edgeB += slope20;
					pos += width;
				}

				while (--lowerRows >= 0) {
					fillSpan(pixels, pos, 0, edgeB >> 16, edgeC >> 16);
					edgeC += slope01;
					edgeB += slope20;
					pos += width;
				}

			}
		}
	}

	void zeroPixels() {
		int pos = -1;

		int end;
		for (end = pixels.length - 8; pos < end; pixels[pos] = 0) {
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
		}

		while (pos < pixels.length - 1) {
			pixels[++pos] = 0;
		}

	}

	/**
	 * The renderer argument is not kept, and all four bounds fields start at 0.
	 */
	ByteCanvas(GlRenderer renderer, int columns, int rows) {
		pixels = new byte[columns * rows];
	}

	/**
	 * Marks data[off + start] through data[off + end − 1] with 1, ignoring the third argument:
	 * four per pass, then (end − start) & 3 single writes. Start 3, end 13: two passes and two
	 * singles, covering cells 3–12. Empty or reversed spans return at once.
	 */
	static final void fillSpan(byte[] data, int off, int ignore, int start, int end) {
		if (start >= end) {
			return;
		}
		int pos = off + start;
		int count = end - start >> 2;

		while (--count >= 0) {
			data[pos++] = 1;
			data[pos++] = 1;
			data[pos++] = 1;
			data[pos++] = 1;
		}

		count = end - start & 3;

		while (--count >= 0) {
			data[pos++] = 1;
		}

	}

	boolean hasCapacityFor(int columns, int rows) {
		return pixels.length >= columns * rows;
	}

	boolean canHoldRegion(int columns, int rows) {
		return pixels.length >= columns * rows;
	}

	void blankPixels() {
		int pos = -1;

		int end;
		for (end = pixels.length - 8; pos < end; pixels[pos] = 0) {
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
		}

		while (pos < pixels.length - 1) {
			pixels[++pos] = 0;
		}

	}

	void setRegion(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		width = right - left;
		height = bottom - top;
	}

	void resetPixels() {
		int pos = -1;

		int end;
		for (end = pixels.length - 8; pos < end; pixels[pos] = 0) {
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
			pixels[++pos] = 0;
		}

		while (pos < pixels.length - 1) {
			pixels[++pos] = 0;
		}

	}

	/**
	 * Same as fillSpan; fillTriangle calls only fillSpan.
	 */
	static final void fillRow(byte[] data, int off, int ignore, int start, int end) {
		if (start >= end) {
			return;
		}
		int pos = off + start;
		int count = end - start >> 2;

		while (--count >= 0) {
			data[pos++] = 1;
			data[pos++] = 1;
			data[pos++] = 1;
			data[pos++] = 1;
		}

		count = end - start & 3;

		while (--count >= 0) {
			data[pos++] = 1;
		}

	}

	static final void fillRun(byte[] data, int off, int ignore, int start, int end) {
		if (start >= end) {
			return;
		}
		int pos = off + start;
		int count = end - start >> 2;

		while (--count >= 0) {
			data[pos++] = 1;
			data[pos++] = 1;
			data[pos++] = 1;
			data[pos++] = 1;
		}

		count = end - start & 3;

		while (--count >= 0) {
			data[pos++] = 1;
		}

	}

}
