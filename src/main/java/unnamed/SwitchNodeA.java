package unnamed;

public class SwitchNodeA extends SettingBase {

   public static final int ON = 1;
   public static final int OFF = 0;

   @Override
   public int getCount(int mode) {
      return this.source.getContextByIndex(1650118989) == Context3.PRIMARY ? 1 : 3;
   }

   @Override
   int defaultValue(short guard) {
      return 1;
   }

   public void clampState(int guard) {
      try {
         // Forces the switch on when the flag does not match, then resets anything outside 0..1.
         if (this.source.getContextByIndex(2043520606) != Context3.PRIMARY) {
            // -1671713597 is 1 times the write factor, so this assignment stores the value 1.
            this.value = -1671713597;
         }

         // Example: under PRIMARY, a read value of 5 fails both comparisons and becomes 1, while 0
         // and 1 are kept. Outside PRIMARY this test always passes, because the value was just set
         // to 1.
         if(0 != this.value * 792945643 && 1 != this.value * 792945643) {
            this.value = -1671713597 * this.defaultValue((short)7729);
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akb.y(").append(')').toString());
      }

   }

   public SwitchNodeA(GameSession session) {
      super(session);
   }

   public boolean isEnabled(byte guard) {
      try {
         return this.source.getContextByIndex(1878157261) == Context3.PRIMARY;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akb.r(").append(')').toString());
      }
   }

   @Override
   public int getIndex(int mode, int extra) {
      try {
         // Same answer as getCount, but a RuntimeException is rethrown wrapped with the tag akb.i.
         return this.source.getContextByIndex(2144314984) == Context3.PRIMARY ? 1 : 3;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akb.i(").append(')').toString());
      }
   }

   @Override
   void setValueWithFlag(int newValue, int guard) {
      this.value = newValue * -1671713597;
   }

   public int getState(byte guard) {
      return 792945643 * this.value;
   }

   public SwitchNodeA(int initialValue, GameSession session) {
      super(initialValue, session);
   }

   @Override
   void setRawState(int rawValue) {
      this.value = -1671713597 * rawValue;
   }

   public void repairState() {
      // Same two steps as clampState, without the RuntimeException rewrap; repairStateLegacy and
      // repairStateBackup repeat them.
      if(this.source.getContextByIndex(2105093339) != Context3.PRIMARY) {
         this.value = -1671713597;
      }

      if(0 != this.value * 792945643 && 1 != this.value * 792945643) {
         this.value = -1671713597 * this.defaultValue((short)-30920);
      }

   }

   @Override
   void setTarget(int newValue) {
      this.value = -1671713597 * newValue;
   }

   @Override
   void setValue(int newValue) {
      this.value = -1671713597 * newValue;
   }

   public void repairStateLegacy() {
      if(this.source.getContextByIndex(2126863309) != Context3.PRIMARY) {
         this.value = -1671713597;
      }

      if(0 != this.value * 792945643 && 1 != this.value * 792945643) {
         this.value = -1671713597 * this.defaultValue((short)-1135);
      }

   }

   public boolean isLocked() {
      return this.source.getContextByIndex(1654790812) == Context3.PRIMARY;
   }

   public boolean isVisible() {
      return this.source.getContextByIndex(1873281077) == Context3.PRIMARY;
   }

   public boolean isOpen() {
      return this.source.getContextByIndex(1886646874) == Context3.PRIMARY;
   }

   public void repairStateBackup() {
      if(this.source.getContextByIndex(1619658605) != Context3.PRIMARY) {
         this.value = -1671713597;
      }

      if(0 != this.value * 792945643 && 1 != this.value * 792945643) {
         this.value = -1671713597 * this.defaultValue((short)2248);
      }

   }

   public boolean isActive() {
      return this.source.getContextByIndex(1838774254) == Context3.PRIMARY;
   }

   public int getValue() {
      return 792945643 * this.value;
   }

   public int getCount() {
      return 792945643 * this.value;
   }

   static final void printError(String message, int guard) {
      try {
         // Prefixes "Error: " and passes message through ResourceTask.replaceAll with "%0a" and
         // "\n" before printing.
         System.out.println("Error: " + ResourceTask.replaceAll(message, "%0a", "\n", (byte)-24));
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akb.j(").append(')').toString());
      }
   }
}
