/*
 * Holds per-instance transform values and also hosts static client routines. The int fields are
 * stored multiplied by fixed constants, and the copy methods pass each one through a second
 * constant before the constructor multiplies again. readFrame decodes one packet and turns
 * failures into a reset, a state check or an error report. The script operations push a value or
 * dispatch the current file on a ScriptFrame.
 */
package unnamed;

import java.io.IOException;

public class Transform {

   int index;
   int seed;
   int count;
   int rotation;
   float depth;
   /**
    * Both scales default to 1.0, and every constructor assigns 1.0 again before anything else.
    */
   float scaleX = 1.0F;
   float scaleY = 1.0F;
   int offsetY;
   int offsetX;
   int width;
   int flags;


   /**
    * copyStateFrom, copyStateWith and copyScaleFrom copy the same six fields as stored, with no
    * multiplier, so the target matches the source exactly. depth, the offsets, width and flags are
    * left alone.
    */
   void copyStateFrom(Transform other) {
      this.scaleX = other.scaleX;
      this.scaleY = other.scaleY;
      this.count = other.count;
      this.index = other.index;
      this.seed = other.seed;
      this.rotation = other.rotation;
   }

   void copyStateWith(Transform other, int dummy) {
      try {
         this.scaleX = other.scaleX;
         this.scaleY = other.scaleY;
         this.count = other.count;
         this.index = other.index;
         this.seed = other.seed;
         this.rotation = other.rotation;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("am.i(").append(')').toString());
      }
   }

   Transform(int seed, float scaleX, float scaleY, int count, int index, int rotation) {
      try {
         this.scaleX = 1.0F;
         this.scaleY = 1.0F;
         // Each int argument is stored times its own constant, wrapping on overflow; the
         // one-argument constructor uses the same constant for seed.
         this.seed = seed * 1169514263;
         this.scaleX = scaleX;
         this.scaleY = scaleY;
         this.count = count * 531482661;
         this.index = -1078042167 * index;
         this.rotation = rotation * 118995745;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("am.<init>(").append(')').toString());
      }
   }

   Transform copy(int dummy) {
      try {
         // Each stored int is multiplied by a second constant before the constructor multiplies it
         // again; duplicate does the same without the wrapping.
         return new Transform(this.seed * 1977862311, this.scaleX, this.scaleY, this.count * -2041506899,
               this.index * -217479047, this.rotation * 609978593);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("am.z(").append(')').toString());
      }
   }

   /**
    * Sets only seed, so count, index and rotation stay 0 and both scales stay 1.0.
    */
   Transform(int seed) {
      try {
         this.scaleX = 1.0F;
         this.scaleY = 1.0F;
         this.seed = 1169514263 * seed;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("am.<init>(").append(')').toString());
      }
   }

   /**
    * Returns decodePacket's result on success. After an IOException it returns false, following
    * handle.reset, when gameState times its multiplier equals 17; otherwise it calls
    * checkClientState and returns true. Any other exception is reported with packet context, the
    * session is reset, and true is returned.
    */
   static final boolean readFrame(ClientHandle handle, int dummy) {
      try {
         try {
            return SceneLoader.decodePacket(handle, -1904693696);
         } catch (IOException e) {
            if (17 == -1805158297 * client.gameState) {
               handle.reset((byte) 0);
               return false;
            } else {
               LoadingTask.checkClientState(-1607719688);
               return true;
            }
         } catch (Exception ex) {
            // error report: recent packet opcodes, packet length, position and the first payload bytes
            LocationInfo location = client.world.getLocation(-25987037);
            // Each of the last three opcodes contributes its id, or -1 when that slot is null.
            // Then come the packet size, baseX plus pathX[0], and baseY plus pathY[0].
            String message = (null != handle.lastOpcode?-834986323 * handle.lastOpcode.id:-1) + TextTags.separatorComma
                  + (null != handle.secondLastOpcode?-834986323 * handle.secondLastOpcode.id:-1) + TextTags.separatorComma
                  + (null != handle.thirdLastOpcode?-834986323 * handle.thirdLastOpcode.id:-1) + " " + handle.packetSize * 1056870187 + TextTags.separatorComma
                  + (location.baseX * -304916251 + GameHolder.manager.pathX[0]) + TextTags.separatorComma
                  + (location.baseY * -487893351 + GameHolder.manager.pathY[0]) + " ";

            // At most 50 payload bytes are appended, fewer for a shorter packet; each prints as a
            // signed value, so 0xFF shows as -1.
            for (int i = 0; i < 1056870187 * handle.packetSize && i < 50; ++i) {
               message = message + handle.buffer.data[i] + TextTags.separatorComma;
            }

            ExceptionWrapper.reportError(message, ex, 1176447087);
            // The reset runs after the report, so the logged values are the ones present at the
            // failure.
            RenderTargets.resetSession(false, 2041477939);
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("am.jx(").append(')').toString());
      }
   }

   Transform duplicate() {
      return new Transform(this.seed * 1977862311, this.scaleX, this.scaleY, this.count * -2041506899,
            this.index * -217479047, this.rotation * 609978593);
   }

   void copyScaleFrom(Transform other) {
      this.scaleX = other.scaleX;
      this.scaleY = other.scaleY;
      this.count = other.count;
      this.index = other.index;
      this.seed = other.seed;
      this.rotation = other.rotation;
   }

   public static QueueEntry getDefaultRenderer(int dummy) {
      try {
         // Returns the static DefaultProvider.currentTask as is.
         return DefaultProvider.currentTask;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("am.aw(").append(')').toString());
      }
   }

   static final void drawSprite(ScriptFrame stack, int dummy) {
      try {
         // Takes secondaryBlock when useSecondary is set, otherwise primaryBlock, and dispatches
         // its currentFile with the frame.
         ColorTable id = (stack.useSecondary?stack.secondaryBlock:stack.primaryBlock).currentFile;
         CollisionMap.dispatchInstruction(id, stack, 1104265978);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("am.kr(").append(')').toString());
      }
   }

   static void pushRandomValue(ScriptFrame stack, int dummy) {
      try {
         // The size is raised first, then CacheStore.getArchiveCount's value is written one slot
         // below the new top.
         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = CacheStore.getArchiveCount((byte) 27);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("am.b(").append(')').toString());
      }
   }
}
