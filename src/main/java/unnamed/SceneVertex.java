/*
 * Holds a key and a position, both stored scaled, and resolves the key to a model through a
 * TileSource; next and owner let a vertex be linked to others and attached to a canvas. The static
 * methods prepare an AWT canvas or push values for a ScriptFrame.
 */
package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Method;

public class SceneVertex {

   public int mark;
   public final int key;
   public final int position;
   public int sequence;
   public int flags;
   public SceneVertex next;
   public Canvas2 owner;
   public static Sprite sharedBuffer;

   /**
    * borderType is not used, so the result matches lookupEntry's.
    */
   public ModelData resolveFromKey(
    TileSource tiles,
    int borderType) { 
    try {
       return tiles.fetchModel(1382787671 * this.key, 88180633); 
    } catch (RuntimeException e) {
       throw ExceptionWrapper.wrapException(e, "cs.z(" + ')');
    }
 }

   /**
    * The copy gets this vertex's key as read and the given position; mark, sequence, flags, next
    * and owner start at their defaults.
    */
   SceneVertex cloneWithKey(int position, short dummy) {
      try {
       return new SceneVertex(1382787671 * this.key, position);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cs.i(" + ')');
      }
   }

   SceneVertex(int key, int position) {
      try {
       this.key = key * -1362566809;
       this.position = position * 1668068421;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cs.<init>(" + ')');
      }
   }

   public ModelData lookupEntry(TileSource tiles) {
      return tiles.fetchModel(1382787671 * this.key, -1083484577);
   }

   static final void dispatchFromBlock(ScriptFrame frame, int dummy) {
      try {
       ComponentSlot block = frame.useSecondary?frame.secondaryBlock:frame.primaryBlock;
       ScriptDispatcher.dispatch(block.currentFile, block.currentGroup, frame, -575325215);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cs.ck(" + ')');
      }
   }

   /**
    * Finds Canvas.setIgnoreRepaint(boolean) by reflection and calls it with true; any exception
    * from the lookup or the call is swallowed.
    */
   public static void disableRepaint(Canvas canvas, int dummy) {
      try {
       try {
         Class canvasClass = Class.forName("java.awt.Canvas");
         Method method = canvasClass.getMethod("setIgnoreRepaint", new Class[]{Boolean.TYPE});
         method.invoke(canvas, new Object[]{Boolean.TRUE});
      } catch (Exception e) {
         // ignored when the method is not available
      }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cs.n(" + ')');
      }
   }

   /**
    * Pushes 1 when the state toggle is on, otherwise 0; nothing is popped.
    */
   static final void pushFlagState(ScriptFrame frame, int dummy) {
      try {
       frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.stateToggle.isOn((byte) 84) ? 1 : 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cs.auv(" + ')');
      }
   } 
}
