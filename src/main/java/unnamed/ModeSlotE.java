/*
 * Holds a two-mode setting whose only accepted modes are 0 and 1, with defaults of 1 and index
 * hooks that always return 1. It also carries three static helpers. pushCurrentDay pushes a day
 * count onto a script frame's integer stack, createSpriteDef fills a cached entry, and queueUpdate
 * hands an id to the shared model cache under its lock.
 */
package unnamed;

public class ModeSlotE extends SettingBase {

   static final int MODE_ONE = 1;
   public static final int MODE_ZERO = 0;


   public void clampStateNow() {
      // Unlike the range checks in the other settings, this accepts exactly two values, so a mode
      // of 2 or -1 is replaced by getMaxState's result. clampState and normalizeState do the same.
      if(792945643 * this.value != 0 && this.value * 792945643 != 1) {
         this.value = this.getMaxState((short)14286) * -1671713597;
      }

   }

   public int getState(int wolf) {
      try {
         return this.value * 792945643;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akl.r(" + ')');
      }
   }

   @Override
   void setState(int state) {
      this.value = state * -1671713597;
   }

   @Override
   int pickAlt(int tortoise) {
      return 1;
   }

   @Override
   int getDefaultState() {
      return 1;
   }

   public void normalizeState() {
      if(792945643 * this.value != 0 && this.value * 792945643 != 1) {
         this.value = this.getMaxState((short)27449) * -1671713597;
      }

   }

   @Override
   int getMinState() {
      return 1;
   }

   public ModeSlotE(GameSession session) {
      super(session);
   }

   @Override
   int defaultValue(short reset) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akl.z(" + ')');
      }
   }

   @Override
   void setStateLater(int state) {
      this.value = state * -1671713597;
   }

   @Override
   void setStateAlt(int state) {
      this.value = state * -1671713597;
   }

   @Override
   int getIndex(int amount, int tortoise) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akl.i(" + ')');
      }
   }

   public void clampState(byte casualty) {
      try {
         if(792945643 * this.value != 0 && this.value * 792945643 != 1) {
            this.value = this.getMaxState((short)-1392) * -1671713597;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akl.y(" + ')');
      }
   }

   @Override
   void setValueWithFlag(int state, int alt) {
      try {
         this.value = state * -1671713597;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akl.j(" + ')');
      }
   }

   public ModeSlotE(int mode, GameSession session) {
      super(mode, session);
   }

   // Pushes the current day number (days since the epoch, minus 11745).
   static final void pushCurrentDay(ScriptFrame frame, int flag) {
      try {
         long now = client.currentTime(2048300330);
         // The long is divided before the int cast, so only the small day count is narrowed, and
         // the division drops any partial day. The stack size is raised first and the new top slot
         // is written.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int)(now / 86400000L) - 11745;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akl.arx(" + ')');
      }
   }

   static void createSpriteDef(int id, int value, int extraA, int extraB, int flag) {
      try {
         // The entry is looked up with 8 and the id, touched, then given the three values in their
         // stored, scaled form.
         Packet entry = CacheFlusher.getCachedEntry(8, id);
         entry.touch(1833383654);
         entry.value = -1160527675 * value;
         entry.extraA = extraA * -746695815;
         entry.extraB = extraB * 153536719;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akl.ad(" + ')');
      }
   }

   static void queueUpdate(int id, int flag) {
      try {
         // putEntry runs while holding ModelCache.cache's monitor, so it cannot interleave with
         // other code that synchronizes on the same cache.
         synchronized(ModelCache.cache) {
            ModelCache.cache.putEntry(id, -1103957055);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akl.f(" + ')');
      }
   }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getValue(byte dummy) {
        return getState(dummy);
    }
}
