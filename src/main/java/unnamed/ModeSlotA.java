/*
 * Holds a three-mode setting (0, 1 or 2) that depends on the environment level read from
 * source.getEnvironment(2). Below 245 the setting is pinned to mode 0, its defaults drop from 2 to
 * 0, the availability checks report false, and the index hooks return 3 instead of 1. Every setter
 * and both constructors pass the resulting mode to ScreenFader.initMode, each with its own byte
 * flag, so the fader follows each change. The public normalizers share one two-step rule, and
 * callers read the mode through getMode, getModeValue or getId.
 */
package unnamed;

public class ModeSlotA extends SettingBase {

   public static final int MODE_ZERO = 0;
   public static final int MODE_MAX = 2;
   public static final int MODE_ONE = 1;


   /**
    * Forcing 0 comes before the range test, and 0 passes that test, so a low environment ends at
    * mode 0 here. With the level at 300 and a stored mode of 5, the first step is skipped and the
    * second replaces the mode with getMaxState's result.
    */
   public void refreshMode(byte start) {
      try {
         if(this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245) {
            this.value = 0;
         }

         // The range test reads the field through the same 792945643 product that getMode returns,
         // so it checks the mode that callers see.
         if(this.value * 792945643 < 0 || this.value * 792945643 > 2) {
            this.value = this.getMaxState((short)-21919) * -1671713597;
         }

      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through ExceptionWrapper.wrapException with a tag
         // naming this method.
         throw ExceptionWrapper.wrapException(e, "akh.y(" + ')');
      }
   }

   /**
    * Stores the mode without a range check, then passes the mode read back from the field to
    * ScreenFader. setStateAlt, setValueWithFlag and setStateLater do the same and differ only in
    * the flag byte.
    */
   @Override
   void setState(int mode) {
      this.value = mode * -1671713597;
      ScreenFader.initMode(this.value * 792945643, (byte) -79);
   }

   @Override
   void setStateAlt(int mode) {
      this.value = mode * -1671713597;
      ScreenFader.initMode(this.value * 792945643, (byte) -63);
   }

   @Override
   int getDefaultState() {
      // Gives 0 when the environment level is under 245, else 2; getMinState and defaultValue use
      // the same rule.
      return this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245 ? 0 : 2;
   }

   @Override
   void setValueWithFlag(int mode, int alt) {
      try {
         this.value = mode * -1671713597;
         ScreenFader.initMode(this.value * 792945643, (byte) -60);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akh.j(" + ')');
      }
   }

   /**
    * Same two steps as refreshMode. normalizeMode, syncMode, updateMode and checkMode differ only
    * in the argument handed to getMaxState.
    */
   public void normalizeMode() {
      if(this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245) {
         this.value = 0;
      }

      if(this.value * 792945643 < 0 || this.value * 792945643 > 2) {
         this.value = this.getMaxState((short)-9802) * -1671713597;
      }

   }

   public void syncMode() {
      if(this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245) {
         this.value = 0;
      }

      if(this.value * 792945643 < 0 || this.value * 792945643 > 2) {
         this.value = this.getMaxState((short)5138) * -1671713597;
      }

   }

   public int getMode(int degrees) {
      try {
         return this.value * 792945643;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akh.q(" + ')');
      }
   }

   public void updateMode() {
      if(this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245) {
         this.value = 0;
      }

      if(this.value * 792945643 < 0 || this.value * 792945643 > 2) {
         this.value = this.getMaxState((short)-17208) * -1671713597;
      }

   }

   @Override
   void setStateLater(int mode) {
      this.value = mode * -1671713597;
      ScreenFader.initMode(this.value * 792945643, (byte) -76);
   }

   @Override
   int getMinState() {
      return this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245 ? 0 : 2;
   }

   public int getModeValue() {
      return this.value * 792945643;
   }

   public boolean isEnabled(int mode) {
      try {
         // False exactly when the level is under 245, the case in which the normalizers pin the
         // mode to 0; isActive and isReady match it.
         return this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245?false:true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akh.r(" + ')');
      }
   }

   public void checkMode() {
      if(this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245) {
         this.value = 0;
      }

      if(this.value * 792945643 < 0 || this.value * 792945643 > 2) {
         this.value = this.getMaxState((short)-12138) * -1671713597;
      }

   }

   @Override
   int defaultValue(short reset) {
      try {
         return this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245?0:2;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akh.z(" + ')');
      }
   }

   public boolean isActive() {
      return this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245?false:true;
   }

   @Override
   public int getIndex(int alt, int max) {
      try {
         // Gives 3 while the level is under 245, otherwise 1; pickAlt uses the same threshold.
         return this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245?3:1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akh.i(" + ')');
      }
   }

   public ModeSlotA(int mode, GameSession session) {
      // The base constructor runs first, so the fader is started with whatever value it left in
      // the field.
      super(mode, session);
      try {
         ScreenFader.initMode(this.value * 792945643, (byte) -79);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akh.<init>(" + ')');
      }
   }

   @Override
   public int pickAlt(int limit) {
      return this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245?3:1;
   }

   public boolean isReady() {
      return this.source.getEnvironment((byte)2).getLevel(-1715356307) < 245?false:true;
   }

   public ModeSlotA(GameSession session) {
      super(session);
      try {
         ScreenFader.initMode(792945643 * this.value, (byte) -17);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akh.<init>(" + ')');
      }
   }

   // Pops a string and pushes its length, or 0 for a null string.
   static final void pushStringLength(ScriptFrame frame, byte flag) {
      // A null string pushes 0, the same as an empty string, so callers cannot tell the two apart.
      try {
         String value = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
         if(value != null) {
            // The integer stack size is raised before the write, and the slot written is the new
            // size minus one, which is the new top.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = value.length();
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akh.adq(" + ')');
      }
   }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getId(int dummy) {
        return getMode(dummy);
    }
}
