/*
 * Three fixed instances, NONE, VISIBLE and HIDDEN, pair an id with a visibility flag that is false
 * only for HIDDEN, and fromId and findById map an int back to one of them. Static helpers install
 * a Huffman decoder into StringReader and reset game state and world-map view state.
 */
package unnamed;

public class LayerKind {
   int id;
   public static LayerKind fromId(int value) {
      // The argument is compared with each stored id times 1945613489, testing NONE, then VISIBLE,
      // then HIDDEN. A value that matches none of them gives null rather than an error.
      return value == 1945613489 * NONE.id?NONE: (value == VISIBLE.id * 1945613489?VISIBLE: (value == HIDDEN.id * 1945613489?HIDDEN: null));
   }

   boolean visible;
   static final LayerKind NONE = new LayerKind(0, true);
   static final LayerKind VISIBLE = new LayerKind(1, true);
   static final LayerKind HIDDEN = new LayerKind(2, false);

   LayerKind(int value, boolean visible) {
      try {
         this.id = value * -2061364143;
         this.visible = visible;
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ig.<init>(" + ')');
      }
   }


   public static LayerKind findById(int value) {
      return value == 1945613489 * NONE.id?NONE: (value == VISIBLE.id * 1945613489?VISIBLE: (value == HIDDEN.id * 1945613489?HIDDEN: null));
   }

   public static void setCallback(Huffman callback, byte unused) {
      try {
         StringReader.decoder = callback;
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ig.z(" + ')');
      }
   }

   static void resetCaches(byte unused) {
      try {
         ComponentFactory.resetGameState(-1954797439);
         WorldMapView.selectedObject = null;
         ModeKind.dispatcher = null;
         WorldMapView.primaryIconTable.clear((byte)21);
         WorldMapView.secondaryIconTable.clear((byte)23);

         // Both grids are cleared over a fixed 3 by 5 range, so each must have at least 3 rows of
         // 5 entries.
         for(int row = 0; row < 3; ++row) {
            for(int column = 0; column < 5; ++column) {
               WorldMapView.minimapSprites[row][column] = null;
               WorldMapView.tileCaches[row][column] = null;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ig.do(" + ')');
      }
   }
}
