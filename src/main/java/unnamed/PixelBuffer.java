/*
 * Holds a square ARGB texture as a flat int array with blockSize pixels per row, and can
 * wrap-shift it or, at construction, box-blur it. Each transform writes into the static scratch
 * array shared by all instances and then swaps it with pixels, so the old array becomes the next
 * scratch. The wrap-around index arithmetic works only when blockSize and pixels.length are powers
 * of two, and the blur also needs pixels.length to equal blockSize squared.
 */
package unnamed;

/**
 * blockSize is the row width used by every transform and, in the blur, also the row count.
 */
public class PixelBuffer extends Node2 {
   final int size;
   final int blockSize;
   int offset;
   boolean dirty;
   int[] pixels;
   /**
    * Shared by every PixelBuffer and reallocated only when its length differs from the array being
    * transformed. An array returned by getPixels can become this scratch after a shift or blur,
    * and the next transform on any instance then overwrites it.
    */
   static int[] scratch;

   int[] getPixels() {
      return this.pixels;
   }

   /**
    * Callers that need the pixels to outlast a shift on any instance should use this copy rather
    * than the live array.
    */
   int[] getPixelCopy() {
      return this.pixels.clone();
   }

   // Shifts the square texture by dx columns and dy rows, wrapping around the edges
   void scrollPixels(int dx, int dy) {
      // A zero shift leaves both pixels and scratch untouched.
      if (dx != 0 || dy != 0) {
         int[] source = this.pixels;
         if (scratch == null || scratch.length != source.length) {
            scratch = new int[source.length];
         }

         int[] from = source;
         int[] to = scratch;
         int length = source.length;
         int shiftX = dx;
         // The masks act as modulo. With blockSize 4, length 16 and dx = dy = 1, shiftY is 4, so
         // row 0 reads row 1 and column 3 reads column (3+1)&3 = 0. A dx of -1 gives (-1)&3 = 3,
         // which wraps the other way.
         int columnMask = this.blockSize - 1;
         int shiftY = this.blockSize * dy;
         int indexMask = length - 1;

         for(int rowStart = 0; rowStart < length; rowStart += this.blockSize) {
            int sourceRow = rowStart + shiftY & indexMask;

            for(int column = 0; column < this.blockSize; ++column) {
               to[rowStart + column] = from[sourceRow + (column + shiftX & columnMask)];
            }
         }

         // The arrays are swapped rather than copied back, so the previous pixels array becomes
         // scratch.
         this.pixels = scratch;
         scratch = source;
      }
   }

   PixelBuffer(int size, int reserved, int blockSize, int[] pixels, boolean blur) {
      this.size = size;
      this.blockSize = blockSize;
      this.pixels = pixels;
      if (blur) {
         // 3x3 box blur with wrap-around edges, using running column and row sums per channel
         int width = this.blockSize;
         int height = this.blockSize;
         int[] alphaSums = new int[width];
         int[] redSums = new int[width];
         int[] greenSums = new int[width];
         int[] blueSums = new int[width];
         if (scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int maxX = width - 1;
         int maxY = height - 1;
         int area = width * height;
         // Reading backwards from index width covers row 0 first, then wraps to area for rows
         // height-1 and height-2. The column sums then hold the three rows around the last row.
         // trailIndex starts at the same place, so the first row it removes is row 0.
         int readIndex = 1 * width;
         int trailIndex = readIndex;

         for(int row = 2; row >= 0; --row) {
            for(int column = maxX; column >= 0; --column) {
               int pixel = this.pixels[--readIndex];
               alphaSums[column] += pixel >> 24 & 255;
               redSums[column] += pixel >> 16 & 255;
               greenSums[column] += pixel >> 8 & 255;
               blueSums[column] += pixel & 255;
            }

            if (readIndex == 0) {
               readIndex = area;
            }
         }

         // Output is written from the last pixel backwards, one row at a time, matching the
         // backward order in which the column sums advance.
         int writeIndex = area;

         for(int y = maxY; y >= 0; --y) {
            int trailColumn = 1;
            int leadColumn = 1;
            int green = 0;
            int blue = 0;
            int red = 0;
            int alpha = 0;

            // This seeds the window for x = maxX. leadColumn goes from 1 to 0, wraps to width,
            // then moves to width-1 and width-2, so the sum covers columns 0, width-1 and width-2.
            for(int step = 2; step >= 0; --step) {
               --leadColumn;
               alpha += alphaSums[leadColumn];
               red += redSums[leadColumn];
               green += greenSums[leadColumn];
               blue += blueSums[leadColumn];
               if (leadColumn == 0) {
                  leadColumn = width;
               }
            }

            for(int x = maxX; x >= 0; --x) {
               --leadColumn;
               --trailColumn;
               // Each sum spans nine pixels, so dividing by 9 averages each channel back into
               // 0..255, rounding down.
               int alphaOut = alpha / 9;
               int redOut = red / 9;
               int greenOut = green / 9;
               int blueOut = blue / 9;
               scratch[--writeIndex] = alphaOut << 24 | redOut << 16 | greenOut << 8 | blueOut;
               // The window slides one column left: it adds column leadColumn and drops
               // trailColumn, which wraps from 0 to width-1 on the first step.
               alpha += alphaSums[leadColumn] - alphaSums[trailColumn];
               red += redSums[leadColumn] - redSums[trailColumn];
               blue += blueSums[leadColumn] - blueSums[trailColumn];
               green += greenSums[leadColumn] - greenSums[trailColumn];
               if (leadColumn == 0) {
                  leadColumn = width;
               }

               if (trailColumn == 0) {
                  trailColumn = width;
               }
            }

            // The vertical window moves up one row. readIndex adds the row above the current
            // window, and trailIndex removes the window's bottom row, which is row 0 on the first
            // pass.
            for(int column = maxX; column >= 0; --column) {
               int added = this.pixels[--readIndex];
               int removed = this.pixels[--trailIndex];
               alphaSums[column] += (added >> 24 & 255) - (removed >> 24 & 255);
               redSums[column] += (added >> 16 & 255) - (removed >> 16 & 255);
               greenSums[column] += (added >> 8 & 255) - (removed >> 8 & 255);
               blueSums[column] += (added & 255) - (removed & 255);
            }

            if (readIndex == 0) {
               readIndex = area;
            }

            if (trailIndex == 0) {
               trailIndex = area;
            }
         }

         // As in the shifts, the unblurred array becomes the shared scratch.
         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }

   /**
    * Performs the same wrap-around shift as scrollPixels, step for step, including the scratch
    * swap.
    */
   void shiftPixels(int dx, int dy) {
      if (dx != 0 || dy != 0) {
         int[] source = this.pixels;
         if (scratch == null || scratch.length != source.length) {
            scratch = new int[source.length];
         }

         int[] from = source;
         int[] to = scratch;
         int length = source.length;
         int shiftX = dx;
         int columnMask = this.blockSize - 1;
         int shiftY = this.blockSize * dy;
         int indexMask = length - 1;

         for(int rowStart = 0; rowStart < length; rowStart += this.blockSize) {
            int sourceRow = rowStart + shiftY & indexMask;

            for(int column = 0; column < this.blockSize; ++column) {
               to[rowStart + column] = from[sourceRow + (column + shiftX & columnMask)];
            }
         }

         this.pixels = scratch;
         scratch = source;
      }
   }

   /**
    * Performs the same wrap-around shift as scrollPixels and shiftPixels.
    */
   void rotatePixels(int dx, int dy) {
      if (dx != 0 || dy != 0) {
         int[] source = this.pixels;
         if (scratch == null || scratch.length != source.length) {
            scratch = new int[source.length];
         }

         int[] from = source;
         int[] to = scratch;
         int length = source.length;
         int shiftX = dx;
         int columnMask = this.blockSize - 1;
         int shiftY = this.blockSize * dy;
         int indexMask = length - 1;

         for(int rowStart = 0; rowStart < length; rowStart += this.blockSize) {
            int sourceRow = rowStart + shiftY & indexMask;

            for(int column = 0; column < this.blockSize; ++column) {
               to[rowStart + column] = from[sourceRow + (column + shiftX & columnMask)];
            }
         }

         this.pixels = scratch;
         scratch = source;
      }
   }
}
