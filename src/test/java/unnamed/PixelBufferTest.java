/*
 * Checks PixelBuffer's blur and scroll on a 4x4 grid whose edges wrap to the opposite side.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class PixelBufferTest {

    @Test
    void blurSpreadsAPixelOverItsNeighboursAcrossTheWrappedEdges() {
        int[] pixels = new int[16];
        // Each channel of the lone pixel is a multiple of 9, so spreading it evenly over its 3x3
        // neighbourhood gives exactly 10, 20, 3 and 1 per channel, with no rounding.
        pixels[0] = 90 << 24 | 180 << 16 | 27 << 8 | 9;
        int[] blurred = new PixelBuffer(16, 0, 4, pixels, true).getPixels();
        int ninth = 10 << 24 | 20 << 16 | 3 << 8 | 1;
        int[] expected = new int[16];
        // With wrapping, the neighbours of (0,0) lie in rows and columns 3, 0 and 1.
        for (int y : new int[] {3, 0, 1}) {
            for (int x : new int[] {3, 0, 1}) {
                expected[y * 4 + x] = ninth;
            }
        }
        assertArrayEquals(expected, blurred);
    }

    @Test
    void scrollingWrapsColumnsAndRows() {
        int[] pixels = new int[16];
        for (int i = 0; i < 16; i++) {
            pixels[i] = i;
        }
        PixelBuffer buffer = new PixelBuffer(16, 0, 4, pixels, false);
        // Each row takes the old row above it, with row 3 wrapping to row 0. Each column takes the
        // old column to its right, with column 0 wrapping to column 3.
        buffer.scrollPixels(1, -1);
        assertArrayEquals(new int[] {13, 14, 15, 12, 1, 2, 3, 0, 5, 6, 7, 4, 9, 10, 11, 8}, buffer.getPixels());
    }
}
