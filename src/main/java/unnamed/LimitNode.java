package unnamed;

import java.io.IOException;

public class LimitNode extends SettingBase {

   public static final int MODE_NONE = 0;
   public static final int MODE_LIMIT = 2;
   static final int MODE_ONE = 1;

   @Override
   int defaultValue(short guard) {
      return 1;
   }

   public void repairState() {
      // Example: a read value of 3 or -1 is reset to 1, while 0, 1 and 2 are kept. enforceLimit,
      // repairBounds, verifyLimit and clampStateAlt apply the same test.
      if(792945643 * this.value < 0 || 792945643 * this.value > 2) {
         this.value = this.defaultValue((short)-28264) * -1671713597;
      }

   }

   public void enforceLimit(int guard) {
      try {
         if(792945643 * this.value < 0 || 792945643 * this.value > 2) {
            this.value = this.defaultValue((short)-7802) * -1671713597;
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("ake.y(").append(')').toString());
      }

   }

   public LimitNode(GameSession session) {
      super(session);
   }

   public boolean isAvailable(int guard) {
      return true;
   }

   @Override
   public int resolveState(int mode, int extra) {
      try {
         // Example: mode 0 always gives 1; mode 2 gives 2 unless itemList's current value is 1, in
         // which case it gives 1.
         return 0 != mode && this.source.itemList.currentValue(-554213892) != 1?2:1;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("ake.i(").append(')').toString());
      }
   }

   @Override
   void assign(int newValue, int guard) {
      this.value = newValue * -1671713597;
   }

   public int getState(byte guard) {
      return 792945643 * this.value;
   }

   public LimitNode(int initialValue, GameSession session) {
      super(initialValue, session);
   }

   @Override
   int getUpperBound() {
      return 1;
   }

   @Override
   void setRaw(int newValue) {
      this.value = newValue * -1671713597;
   }

   @Override
   void setForced(int newValue) {
      this.value = newValue * -1671713597;
   }

   @Override
   public int resolveMode(int mode) {
      return 0 != mode && this.source.itemList.currentValue(1248190721) != 1?2:1;
   }

   @Override
   void setDirect(int newValue) {
      this.value = newValue * -1671713597;
   }

   public void repairBounds() {
      if(792945643 * this.value < 0 || 792945643 * this.value > 2) {
         this.value = this.defaultValue((short)-7846) * -1671713597;
      }

   }

   public void verifyLimit() {
      if(792945643 * this.value < 0 || 792945643 * this.value > 2) {
         this.value = this.defaultValue((short)9910) * -1671713597;
      }

   }

   @Override
   int getLowerBound() {
      return 1;
   }

   public void clampStateAlt() {
      if(792945643 * this.value < 0 || 792945643 * this.value > 2) {
         this.value = this.defaultValue((short)-13034) * -1671713597;
      }

   }

   public boolean isEnabled() {
      return true;
   }

   public boolean isReady() {
      return true;
   }

   /**
    * Whatever happens in the read, the buffer receives exactly 24 bytes.
    */
   public static void fillEntropy(ByteReader buffer, byte guard) {
      try {
         byte[] bytes = new byte[24];

         int index;
         try {
            // Returns to offset 0 before each read, so every call takes the same leading 24 bytes.
            CameraY.randomFile.seek(0L);
            CameraY.randomFile.readInto(bytes, -320148216);

            // Stops at the first non-zero byte; if index reaches 24, all 24 bytes were zero.
            for(index = 0; index < 24; ++index) {
               if(bytes[index] != 0) {
                  break;
               }
            }

            if(index >= 24) {
               // Throwing here lets the all-zero case share the fallback path with a failed read.
               throw new IOException();
            }
         } catch (Exception e) {
            // Falls back to all -1 bytes when the read fails or yields only zeros.
            for(index = 0; index < 24; ++index) {
               bytes[index] = -1;
            }
         }

         // The whole array, offset 0 and length 24, is appended, whether it holds the read bytes
         // or the fallback bytes.
         buffer.putBytes(bytes, 0, 24, (byte)-74);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("ake.m(").append(')').toString());
      }
   }

   static final void writeValue(ScriptFrame stack, int guard) {
      try {
         // intStackSize is advanced before the index is taken, and the index then subtracts 1, so
         // the counter lands in the slot the increment just opened.
         stack.intStack[((stack.intStackSize += 1542421643) * -524809437) - 1] = Display.uiState.counter.getCounter(1291091705);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("ake.apn(").append(')').toString());
      }
   }

   /** The value (getState), under the name the detail readers call it by. */
   public int getLevel(int dummy) {
      return getState((byte) dummy);
   }
   /** The may-set check (tag ake.i) under SettingBase's name: resolveState (H1 request, H1.txt:52). */
   @Override
   int getIndex(int value, int dummy) {
      return resolveState(value, dummy);
   }
}
