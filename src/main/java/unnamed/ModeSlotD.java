/*
 * Holds a three-mode setting (0 to 2) tied to source.tasks.getLevel. While that level is 0, the
 * normalizers pin the mode to 0, isActive and the isReady and isEnabled checks report false, and
 * pickAlt and getIndex return 3 rather than 1. The defaults are 2 whatever the level. Setters
 * store any mode unchecked. The public members near the end route to setValueWithFlag, isReady and
 * getState, so every reader sees the same field product.
 */
package unnamed;

public class ModeSlotD extends SettingBase {

   public static final int MODE_ZERO = 0;
   public static final int MODE_ONE = 1;
   public static final int MODE_TWO = 2;
   static int cachedCount;


   @Override
   void setState(int state) {
      this.value = state * -1671713597;
   }

   @Override
   public int pickAlt(int tortoise) {
      return this.source.tasks.getLevel(1177495854) == 0?3:1;
   }

   public int getState(int casualty) {
      try {
         return 792945643 * this.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akk.q(" + ')');
      }
   }

   @Override
   void setValueWithFlag(int state, int alt) {
      try {
         this.value = state * -1671713597;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akk.j(" + ')');
      }
   }

   @Override
   int defaultValue(short reset) {
      try {
         return 2;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akk.z(" + ')');
      }
   }

   public void clampState(int enh) {
      try {
         // Forcing 0 first means a zero task level ends at mode 0, since 0 passes the range test
         // below. With a nonzero level and a stored mode of 3, the mode is replaced by
         // getMaxState's result instead.
         if(this.source.tasks.getLevel(1177495854) == 0) {
            this.value = 0;
         }

         if(this.value * 792945643 < 0 || 792945643 * this.value > 2) {
            this.value = this.getMaxState((short)23615) * -1671713597;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akk.y(" + ')');
      }
   }

   /**
    * Same two steps as clampState, without the exception wrapper.
    */
   public void normalizeState() {
      if(this.source.tasks.getLevel(1177495854) == 0) {
         this.value = 0;
      }

      if(this.value * 792945643 < 0 || 792945643 * this.value > 2) {
         this.value = this.getMaxState((short)-7202) * -1671713597;
      }

   }

   @Override
   void setStateLater(int state) {
      this.value = state * -1671713597;
   }

   public boolean isActive() {
      return this.source.tasks.getLevel(1177495854) == 0?false:true;
   }

   public ModeSlotD(int mode, GameSession session) {
      super(mode, session);
   }

   @Override
   int getMinState() {
      return 2;
   }

   public ModeSlotD(GameSession session) {
      super(session);
   }

   public int getCount() {
      return 792945643 * this.value;
   }

   public int getValue() {
      return 792945643 * this.value;
   }

   @Override
   public int getIndex(int amount, int tortoise) {
      try {
         // Uses the same zero-level test as pickAlt, so the two hooks agree.
         return this.source.tasks.getLevel(1177495854) == 0?3:1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akk.i(" + ')');
      }
   }

   @Override
   void setStateAlt(int state) {
      this.value = state * -1671713597;
   }

   public boolean isReady(byte casualty) {
      try {
         return this.source.tasks.getLevel(1177495854) == 0?false:true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akk.r(" + ')');
      }
   }

   @Override
   int getDefaultState() {
      return 2;
   }

   /** The stored mode, as saveState reads it. */
   public int getMode(int guard) {
      return 792945643 * this.value;
   }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public void setValue(int value, int dummy) {
        // The second argument is passed to setValueWithFlag unchanged.
        setValueWithFlag(value, dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public boolean isEnabled(byte dummy) {
        return isReady(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public boolean isEnabled(int dummy) {
        // Narrows the int to a byte before delegating, so only its low eight bits reach isReady.
        return isReady((byte) dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getValue(byte dummy) {
        return getState(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int read(int dummy) {
        return getState(dummy);
    }
}
