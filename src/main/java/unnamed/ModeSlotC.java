/*
 * Holds a five-mode setting (0 to 4) with no condition beyond the range. Each of the six clamp
 * methods replaces an out-of-range mode with getMaxState's result, and they differ only in the
 * argument handed to it. getDefaultState, getMinState and defaultValue give 4 when the environment
 * from source.getEnvironment(2) reports a count above 1, and 2 otherwise. Setters store any mode
 * unchecked, pickAlt and getIndex always return 1, and getValue, getCurrent and getMode return the
 * same field product.
 */
package unnamed;

public class ModeSlotC extends SettingBase {

   public static final int MODE_ZERO = 0;
   public static final int MODE_ONE = 1;
   public static final int MODE_TWO = 2;
   public static final int MODE_THREE = 3;
   public static final int MODE_FOUR = 4;

   @Override
   int getDefaultState() {
      // A count of exactly 1 still gives 2; only a count of 2 or more gives 4.
      return this.source.getEnvironment((byte)2).getCount(-1476974905) > 1?4:2;
   }

   public void clampCurrent() {
      // The field is multiplied before comparing, so the bounds 0 and 4 apply to the mode that
      // getValue returns. A mode of 4 is kept, while 5 or -1 is replaced.
      if(792945643 * this.value < 0 || this.value * 792945643 > 4) {
         this.value = this.getMaxState((short)11298) * -1671713597;
      }

   }

   @Override
   void setState(int state) {
      this.value = state * -1671713597;
   }

   @Override
   int getMinState() {
      return this.source.getEnvironment((byte)2).getCount(-1813900298) > 1?4:2;
   }

   public void clampMin() {
      if(792945643 * this.value < 0 || this.value * 792945643 > 4) {
         this.value = this.getMaxState((short)2350) * -1671713597;
      }

   }

   public void normalizeLimit() {
      if(792945643 * this.value < 0 || this.value * 792945643 > 4) {
         this.value = this.getMaxState((short)-4362) * -1671713597;
      }

   }

   @Override
   void setStateAlt(int state) {
      this.value = state * -1671713597;
   }

   public int getValue() {
      return this.value * 792945643;
   }

   @Override
   int defaultValue(short casualty) {
      try {
         return this.source.getEnvironment((byte)2).getCount(-1580994074) > 1?4:2;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akj.z(" + ')');
      }
   }

   public int getCurrent() {
      return this.value * 792945643;
   }

   public void clampStateLater(int flag) {
      try {
         if(792945643 * this.value < 0 || this.value * 792945643 > 4) {
            this.value = this.getMaxState((short)-4851) * -1671713597;
         }

      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown with a tag naming this method, like the other wrapped
         // members.
         throw ExceptionWrapper.wrapException(e, "akj.y(" + ')');
      }
   }

   public void clampState() {
      if(792945643 * this.value < 0 || this.value * 792945643 > 4) {
         this.value = this.getMaxState((short)-728) * -1671713597;
      }

   }

   public int getMode(byte casualty) {
      try {
         return this.value * 792945643;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akj.r(" + ')');
      }
   }

   public ModeSlotC(int mode, GameSession session) {
      super(mode, session);
   }

   @Override
   int pickAlt(int tortoise) {
      return 1;
   }

   @Override
   void setStateLater(int mode) {
      this.value = mode * -1671713597;
   }

   @Override
   int getIndex(int amount, int tortoise) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akj.i(" + ')');
      }
   }

   @Override
   void setValueWithFlag(int state, int alt) {
      try {
         // Like the other setters, the mode is stored as given, so an out-of-range value stays
         // until a clamp method runs.
         this.value = state * -1671713597;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akj.j(" + ')');
      }
   }

   public void clampMax() {
      if(792945643 * this.value < 0 || this.value * 792945643 > 4) {
         this.value = this.getMaxState((short)24385) * -1671713597;
      }

   }

   public ModeSlotC(GameSession session) {
      super(session);
   }
}
