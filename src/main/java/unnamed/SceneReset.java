/*
 * Stops and releases effect playback and unlinks effect frames. clearCaches always processes the
 * local effect list and, when asked, the global and keyed lists as well; clear and apply are entry
 * points for it. The three static instances carry no state and differ only in identity.
 */
package unnamed;

public class SceneReset {
   /**
    * Three separate objects with no fields, so they can be told apart only by reference.
    */
   static final SceneReset EMPTY = new SceneReset();
   public static final SceneReset FALLBACK = new SceneReset();
   static final SceneReset DEFAULT = new SceneReset();


   SceneReset() {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xn.<init>(" + ')');
      }
   }

   public static void clearCaches(boolean includeGlobal, byte ignored) {
      try {
         MapFrame frame = (MapFrame)MapFrame.localEffects.first(-2051039543);

         // Each local frame has its animation and sound stopped with 150 as the first argument,
         // released to the fallback provider and set to null before the frame is unlinked; the
         // null checks let a frame with neither be unlinked directly.
         for (; frame != null; frame = (MapFrame)MapFrame.localEffects.next((byte)25)) {
            if (frame.animation != null) {
               frame.animation.stop(150, 2089355650);
               StackOpcodes.fallbackProvider.release(frame.animation, (byte)-100);
               frame.animation = null;
            }

            if (null != frame.sound) {
               frame.sound.stop(150, 2089355650);
               StackOpcodes.fallbackProvider.release(frame.sound, (byte)-22);
               frame.sound = null;
            }

            frame.unlink((byte)8);
         }

         // Global and keyed frames have only their animation stopped and released; their frames
         // are unlinked the same way as local ones.
         if (includeGlobal) {
            for (frame = (MapFrame)MapFrame.globalEffects.first(-1826948436); null != frame; frame = (MapFrame)MapFrame.globalEffects.next((byte)89)) {
               if (frame.animation != null) {
                  frame.animation.stop(150, 2089355650);
                  StackOpcodes.fallbackProvider.release(frame.animation, (byte)-8);
                  frame.animation = null;
               }

               frame.unlink((byte)8);
            }

            for (frame = (MapFrame)MapFrame.effectsByKey.first(-1497420577); null != frame; frame = (MapFrame)MapFrame.effectsByKey.next(849825104)) {
               if (null != frame.animation) {
                  frame.animation.stop(150, 2089355650);
                  StackOpcodes.fallbackProvider.release(frame.animation, (byte)83);
                  frame.animation = null;
               }

               frame.unlink((byte)8);
            }

         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xn.z(" + ')');
      }
   }

   /**
    * clearCaches with the global and keyed effects included, as the cutscene packet (SceneLoader)
    * calls it before the cutscene's own scene is built.
    */
   public static void clear(int dummy) {
      clearCaches(true, (byte) 0);
   }

   /** clearCaches, as MapRegion calls it when the origin shifts (same arguments). */
   public static void apply(boolean includeGlobal, byte ignored) {
      clearCaches(includeGlobal, ignored);
   }
}
