/*
 * Holds four int fields, each stored as its constructor argument times its own constant; offset
 * makes a new Region from a given originX and this one's other three values passed through
 * constants, and ignores its second argument.
 */
package unnamed;

public class Region {
   public final int originX;
   final int originY;
   public final int width;
   public final int height;


   Region(int height, int originX, int originY, int width) {
      try {
         this.height = height * -1523241063;
         this.originX = originX * -1214588637;
         this.originY = originY * 2035301725;
         this.width = width * 979294361;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "de.<init>(" + ')');
      }
   }

   Region offset(int originX, int ignored) {
      try {
         return new Region(1363981481 * this.height, originX, this.originY * -2039480587, -884081751 * this.width);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "de.z(" + ')');
      }
   }
}
