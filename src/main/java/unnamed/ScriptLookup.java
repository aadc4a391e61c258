/*
 * Supplies color channels from the UI color setting, each scaled from 0..255 into 0.0..1.0, and
 * pops an optional int array from a ScriptFrame.
 */
package unnamed;

class ScriptLookup implements ColorSource {
   final EffectManager outer;

   @Override
   public float getRed() {
      // Float division, so a channel of 128 gives about 0.502.
      return Display.uiState.colorSetting.getChannel(935681767) / 255.0F;
   }

   ScriptLookup(EffectManager manager) {
      this.outer = manager;
   }

   @Override
   public float getAlpha(short flag) {
      try {
         return Display.uiState.colorSetting.getChannel(1120927973) / 255.0F;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fl.z(" + ')');
      }
   }

   @Override
   public float getGreen() {
      return Display.uiState.colorSetting.getChannel(1524431740) / 255.0F;
   }

   @Override
   public float getBlue() {
      return Display.uiState.colorSetting.getChannel(1969519619) / 255.0F;
   }

   static final int[] readIntArrayIfY(String signature, ScriptFrame frame, int flag) {
      try {
         int[] values = null;
         // Only a signature ending in 'Y' (char 89) has an array; an empty signature skips charAt
         // and returns null.
         if(signature.length() > 0 && signature.charAt(signature.length() - 1) == 89) {
            int count = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            if(count > 0) {
               values = new int[count];

               // Fills from the last slot down because the last value pushed is popped first, so
               // the array keeps push order. A count of zero or less returns null.
               while(count-- > 0) {
                  values[count] = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
               }
            }
         }

         return values;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fl.lt(" + ')');
      }
   }
}
