/*
 * Holds a four-mode setting (0 to 3) whose defaults are always 2, and whose pickAlt and
 * getIndex(int, int) always return 1. The three public normalizers, and resetState(short) through
 * them, apply the two-step rule shown at refreshState. They differ only in the byte passed to
 * activeToolkit.getLevel and the argument passed to getMaxState. The setters store any mode
 * unchecked, so nothing here rejects an out-of-range mode until a normalizer runs. getValue,
 * getState, getIndex(), getStatus, getWorldIndex and getIndex(byte) all return the same field
 * product.
 */
package unnamed;

public class ModeSlotB extends SettingBase {

   public static final int MODE_ONE = 1;
   public static final int MODE_TWO = 2;
   public static final int MODE_ZERO = 0;
   public static final int MODE_THREE = 3;


   @Override
   void setState(int state) {
      this.value = state * -1671713597;
   }

   public int getValue() {
      return this.value * 792945643;
   }

   @Override
   int defaultValue(short reset) {
      try {
         return 2;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aki.z(" + ')');
      }
   }

   public void refreshState(short start) {
      try {
         // When the toolkit level is 2, mode 2 is not kept and is moved down: the field gets the
         // stored form that setState(1) would write.
         if(this.source.activeToolkit.getLevel((byte)123) == 2 && this.value * 792945643 == 2) {
            this.value = -1671713597;
         }

         // This runs after the step above, so a value moved off mode 2 is checked too. A stored 7
         // or -1 is replaced by getMaxState's result, while 0 to 3 are kept.
         if(this.value * 792945643 < 0 || this.value * 792945643 > 3) {
            this.value = this.getMaxState((short)4391) * -1671713597;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aki.y(" + ')');
      }
   }

   public static void logFlag(boolean flag, int value) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aki.j(" + ')');
      }
   }

   @Override
   int getDefaultState() {
      return 2;
   }

   @Override
   int pickAlt(int tortoise) {
      return 1;
   }

   @Override
   int getMinState() {
      return 2;
   }

   public int getState() {
      return this.value * 792945643;
   }

   public ModeSlotB(GameSession session) {
      super(session);
   }

   public int getIndex() {
      return this.value * 792945643;
   }

   @Override
   void setStateAlt(int alt) {
      this.value = alt * -1671713597;
   }

   public void resetState() {
      // Same rule as refreshState, without the exception wrapper.
      if(this.source.activeToolkit.getLevel((byte)125) == 2 && this.value * 792945643 == 2) {
         this.value = -1671713597;
      }

      if(this.value * 792945643 < 0 || this.value * 792945643 > 3) {
         this.value = this.getMaxState((short)14327) * -1671713597;
      }

   }

   /** The mode (getStatus) under the name the world-index script op reads it by (ModeHandlerB.pushWorldIndex). */
   public int getWorldIndex(int dummy) {
      return getStatus((byte) dummy);
   }

   public int getStatus(byte casualty) {
      try {
         return this.value * 792945643;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aki.r(" + ')');
      }
   }

   @Override
   int getIndex(int amount, int alt) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aki.i(" + ')');
      }
   }

   @Override
   void setValueWithFlag(int state, int alt) {
      try {
         this.value = state * -1671713597;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aki.j(" + ')');
      }
   }

   /**
    * Identical to resetState apart from the level byte and the getMaxState argument.
    */
   public void updateState() {
      if(this.source.activeToolkit.getLevel((byte)121) == 2 && this.value * 792945643 == 2) {
         this.value = -1671713597;
      }

      if(this.value * 792945643 < 0 || this.value * 792945643 > 3) {
         this.value = this.getMaxState((short)5811) * -1671713597;
      }

   }

   @Override
   void setStateLater(int state) {
      this.value = state * -1671713597;
   }

   public ModeSlotB(int mode, GameSession session) {
      super(mode, session);
   }

	/** resetState with the check argument (the form ChannelState calls). */
	public void resetState(short dummy) {
		// Runs the no-argument resetState, so both forms keep one rule.
		resetState();
	}

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getIndex(byte dummy) {
        return getStatus(dummy);
    }
}
