/*
 * Script operations that read and write a ScriptFrame's int and string stacks, plus a sort helper;
 * each body catches RuntimeException and rethrows it through ExceptionWrapper.wrapException with a
 * short tag.
 */
package unnamed;

public class ScriptOps4 {

   /**
    * Equal to 0x1FFF, so as a mask it keeps the low 13 bits.
    */
   public static final int maxIndexMask = 8191;
   public RenderStateBox renderState = new RenderStateBox();
   public static int frameCounter;

   /**
    * Sorts over the inclusive range 0 to keys.length - 1, the whole array; an empty array passes 0
    * to -1.
    */
   public static void sortByKeys(int[] keys, float[] first, float[] second, byte ignored) {
      try {
         ArraySorter.quickSortIntsWithFloatPairs(keys, first, second, 0, keys.length - 1, 1924680182);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "dg.x(" + ')');
      }
   }

   static final void setEnteredName(ColorTable target, ScriptContext context, ScriptFrame frame, int ignored) {
      try {
         // Pops the top string; when ScriptLookup.readIntArrayIfY returns non-null for it, its
         // last character is cut before parsing, and an empty string would then make substring
         // throw.
         String name = (String)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
         if(ScriptLookup.readIntArrayIfY(name, frame, 212298313) != null) {
            name = name.substring(0, name.length() - 1);
         }

         target.onRelease = StringUtils.parseArguments(name, frame, (byte)-22);
         target.dataReady = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "dg.ly(" + ')');
      }
   }

   static final void pushStatValue(ScriptFrame frame, int ignored) {
      try {
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.contextObject.firstMarkerIndex * -170785381;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "dg.aao(" + ')');
      }
   }

   static final void pushArrayLength(ScriptFrame frame, int ignored) {
      try {
         // Pops the id and then pushes into the same slot, so the stack size is unchanged overall;
         // a table with null flags yields 0.
         int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         HashTable table = Context2.debugLog.getEntryWithFlags(id, -2139206405);
         if(null == table.flags) {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = table.flags.length;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "dg.afv(" + ')');
      }
   }

   static final void pushCameraYaw(ScriptFrame frame, byte ignored) {
      try {
         // When the scaled sentCount is 3, the yaw comes from the scene renderer's angle, scaled
         // and shifted right by 3; otherwise client.cameraYaw is truncated to int and shifted by
         // 3.
         if(LayoutConfig.sentCount * -1958058865 == 3) {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int)(ItemLookup.sceneRenderer.getAngle(1794278075) * 2607.5945876176133D) >> 3;
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int)client.cameraYaw >> 3;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "dg.ajd(" + ')');
      }
   }

   static final void pushStoredValue(ScriptFrame frame, byte ignored) {
      try {
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.entry.getValue((byte)89);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "dg.aqb(" + ')');
      }
   }
}
