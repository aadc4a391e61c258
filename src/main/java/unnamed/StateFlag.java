/*
 * Runs a polling loop over a ThreadedResourceLoader's channels. While the loader is not stopped,
 * each pass takes the map from BorderStyle to Channel arrays, calls streamChunk on every channel
 * whose style has no border, and sleeps 50 ms. run, runUpdateLoop and runRefreshLoop repeat the
 * same loop. Because stopped is checked once per pass, a stop takes effect only after the current
 * pass and its sleep. The static methods push results onto a ScriptFrame's stacks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

class StateFlag implements Runnable {

   static long lastUpdateTime;
   final ThreadedResourceLoader loader;
   static NetTask sharedLoader;

   StateFlag(ThreadedResourceLoader loader) {
      this.loader = loader;
   }

   @Override
   public void run() {
      try {
       // Any exception, including a runtime one from streamChunk, ends the loop and is reported
       // with a null message instead of reaching the outer catch.
       try {
         while(!this.loader.stopped) {
            // The map is fetched anew on each pass rather than kept between passes.
            HashMap resources = this.loader.getChannelMap(2071759474);
            Iterator keys = resources.keySet().iterator();

            while(keys.hasNext()) {
               BorderStyle style = (BorderStyle)keys.next();
               if(!style.hasBorder) {
                  Channel[] channels = (Channel[])resources.get(style);

                  for(int i = 0; i < channels.length; ++i) {
                     channels[i].streamChunk(520355044);
                  }
               }
            }

            ThreadUtil.sleep(50L);
         }
      } catch (Exception e) {
         ExceptionWrapper.reportError((String)null, e, 1702783578);
      }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cu.run(" + ')');
      }
   }

   public void runUpdateLoop() {
      try {
         while(!this.loader.stopped) {
            HashMap resources = this.loader.getChannelMap(1539897194);
            Iterator keys = resources.keySet().iterator();

            while(keys.hasNext()) {
               BorderStyle style = (BorderStyle)keys.next();
               if(!style.hasBorder) {
                  Channel[] channels = (Channel[])resources.get(style);

                  for(int i = 0; i < channels.length; ++i) {
                     channels[i].streamChunk(2071893278);
                  }
               }
            }

            ThreadUtil.sleep(50L);
         }
      } catch (Exception e) {
         ExceptionWrapper.reportError((String)null, e, 37101522);
      }

   }

   public void runRefreshLoop() {
      try {
         while(!this.loader.stopped) {
            HashMap resources = this.loader.getChannelMap(-1088369879);
            Iterator keys = resources.keySet().iterator();

            while(keys.hasNext()) {
               BorderStyle style = (BorderStyle)keys.next();
               if(!style.hasBorder) {
                  Channel[] channels = (Channel[])resources.get(style);

                  for(int i = 0; i < channels.length; ++i) {
                     channels[i].streamChunk(224861491);
                  }
               }
            }

            ThreadUtil.sleep(50L);
         }
      } catch (Exception e) {
         ExceptionWrapper.reportError((String)null, e, 379175242);
      }

   }

   /**
    * Pops one value and pushes its bitwise complement, so 5 becomes -6 and 0 becomes -1.
    */
   static final void pushBitwiseNot(ScriptFrame frame, byte dummy) {
      try {
       int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
       frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ~value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cu.acz(" + ')');
      }
   }

   /**
    * Pushes 1 only when the world toggle is on and the world is ready; with the toggle off,
    * isReady is not called.
    */
   static final void pushWorldReady(ScriptFrame frame, int dummy) {
      try {
       frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.worldToggle.isOn((byte) 82) && client.world.isReady() ? 1 : 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cu.aue(" + ')');
      }
   }

   /**
    * Pushes an empty string when the active object has no overhead info, otherwise the name that
    * info returns.
    */
   static final void pushNamedString(ScriptFrame frame, byte dummy) {
      try {
       SlotInfo slot = frame.activeObject.getOverheadInfo(1283379244);
       if(null == slot) {
          frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
       } else {
          frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = slot.getNameById(-753366217);
       }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cu.avq(" + ')');
      }
   }
}
