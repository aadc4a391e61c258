/*
 * Tests whether an axis-aligned box, held as a min and max on each axis, can appear inside a
 * screen rectangle. overlapsViewport writes the eight corners into three static scratch arrays and
 * transforms each corner through the 16-element matrix of the given Canvas2. Corners that pass a
 * clip test are projected to screen points, and the rectangle around those points is compared with
 * the caller's rectangle. Every call shares the same scratch arrays, so calls must not run at the
 * same time.
 */
package unnamed;

public class BoundingBox {
   public float maxZ;
   public float minY;
   public float minZ;
   static final float[] cornerZ;
   public float maxY;
   static final float[] cornerX;
   public float maxX;
   static final float[] cornerY;
   public float minX;

   static {
      cornerZ = new float[8];
      cornerX = new float[8];
      cornerY = new float[8];
   }

   // Projects the eight corners and tests their screen bounds against the given rectangle
   public boolean overlapsViewport(int x, int y, int width, int height, Canvas2 projection, float centerX, float centerY, float scaleX, float scaleY) {
      boolean visible = false;
      // The bounds start at the float extremes, so the first projected corner sets both the min
      // and the max.
      float screenMinX = 3.4028235E38F;
      float screenMaxX = -3.4028235E38F;
      float screenMinY = 3.4028235E38F;
      float screenMaxY = -3.4028235E38F;
      // Corner k takes max X when bit 0 of k is set, max Y when bit 1 is set and max Z when bit 2
      // is set, so corner 5 (binary 101) is (maxX, minY, maxZ).
      cornerX[0] = this.minX;
      cornerY[0] = this.minY;
      cornerZ[0] = this.minZ;
      cornerX[1] = this.maxX;
      cornerY[1] = this.minY;
      cornerZ[1] = this.minZ;
      cornerX[2] = this.minX;
      cornerY[2] = this.maxY;
      cornerZ[2] = this.minZ;
      cornerX[3] = this.maxX;
      cornerY[3] = this.maxY;
      cornerZ[3] = this.minZ;
      cornerX[4] = this.minX;
      cornerY[4] = this.minY;
      cornerZ[4] = this.maxZ;
      cornerX[5] = this.maxX;
      cornerY[5] = this.minY;
      cornerZ[5] = this.maxZ;
      cornerX[6] = this.minX;
      cornerY[6] = this.maxY;
      cornerZ[6] = this.maxZ;
      cornerX[7] = this.maxX;
      cornerY[7] = this.maxY;
      cornerZ[7] = this.maxZ;

      for(int corner = 0; corner < 8; ++corner) {
         float px = cornerX[corner];
         float py = cornerY[corner];
         float pz = cornerZ[corner];
         float clipZ = projection.matrix[2] * px + projection.matrix[6] * py + projection.matrix[10] * pz + projection.matrix[14];
         float clipW = projection.matrix[3] * px + projection.matrix[7] * py + projection.matrix[11] * pz + projection.matrix[15];
         // A corner that fails this test is skipped before the divide by clipW; if no corner
         // passes, the method returns false.
         if(clipZ >= -clipW) {
            float clipX = projection.matrix[0] * px + projection.matrix[4] * py + projection.matrix[8] * pz + projection.matrix[12];
            float clipY = projection.matrix[1] * px + projection.matrix[5] * py + projection.matrix[9] * pz + projection.matrix[13];
            // For example, centerX 256, scaleX 256, clipX 0.5 and clipW 1 give screenX 384.
            float screenX = centerX + scaleX * clipX / clipW;
            float screenY = centerY + scaleY * clipY / clipW;
            if(screenX < screenMinX) {
               screenMinX = screenX;
            }

            if(screenX > screenMaxX) {
               screenMaxX = screenX;
            }

            if(screenY < screenMinY) {
               screenMinY = screenY;
            }

            if(screenY > screenMaxY) {
               screenMaxY = screenY;
            }

            visible = true;
         }
      }

      // The comparisons are strict, so a rectangle whose right edge x + width equals screenMinX
      // does not count as overlapping.
      return visible && x + width > screenMinX && x < screenMaxX && y + height > screenMinY && y < screenMaxY;
   }
}
