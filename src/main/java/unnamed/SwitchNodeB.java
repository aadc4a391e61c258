package unnamed;

public class SwitchNodeB extends SettingBase {

   public static final int ON = 1;
   public static final int OFF = 0;

   @Override
   void setValue(int newValue) {
      this.value = newValue * -1671713597;
   }

   public SwitchNodeB(int initialValue, GameSession session) {
      super(initialValue, session);
   }

   @Override
   public int getIndex(int mode, int extra) {
      try {
         // Example: when isOddType holds for the toolkit value, the negation fails and the result
         // is 1; otherwise it is 3.
         return !UiUtil.isOddType(this.source.activeToolkit.getValue(424033865), -289340300) ? 3 : 1;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akc.i(").append(')').toString());
      }
   }

   @Override
   int defaultValue(short guard) {
      return 1;
   }

   public int getStatus() {
      return this.value * 792945643;
   }

   public void repairStateLegacy() {
      // A read value below 0 or above 1 is reset to 1. checkBounds and enforceRange use the same
      // test, and enforceRange also rethrows a RuntimeException wrapped with the tag akc.y.
      if(792945643 * this.value < 0 || 792945643 * this.value > 1) {
         this.value = this.defaultValue((short)-1278) * -1671713597;
      }

   }

   public boolean isSet(int guard) {
      try {
         // The ternary yields exactly the isOddType result, the same answer as isReady and isFull.
         return !UiUtil.isOddType(this.source.activeToolkit.getValue(-1667378917), -1853993989) ? false : true;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akc.r(").append(')').toString());
      }
   }

   public int getLevel(byte guard) {
      return this.value * 792945643;
   }

   @Override
   public int getCount(int mode) {
      // Same rule as getIndex, without the RuntimeException rewrap.
      return !UiUtil.isOddType(this.source.activeToolkit.getValue(-1383484270), -1394203880) ? 3 : 1;
   }

   @Override
   void setRawState(int newValue) {
      this.value = newValue * -1671713597;
   }

   @Override
   void setTarget(int newValue) {
      this.value = newValue * -1671713597;
   }

   public SwitchNodeB(GameSession session) {
      super(session);
   }

   public void checkBounds() {
      if(792945643 * this.value < 0 || 792945643 * this.value > 1) {
         this.value = -1671713597 * this.defaultValue((short)-14093);
      }

   }

   @Override
   void setValueWithFlag(int newValue, int guard) {
      this.value = newValue * -1671713597;
   }

   public boolean isReady() {
      return !UiUtil.isOddType(this.source.activeToolkit.getValue(1530059441), -422654308) ? false : true;
   }

   public boolean isFull() {
      return !UiUtil.isOddType(this.source.activeToolkit.getValue(-563936970), 1628682244) ? false : true;
   }

   public void enforceRange(int guard) {
      try {
         if(792945643 * this.value < 0 || 792945643 * this.value > 1) {
            this.value = defaultValue((short)15309) * -1671713597;
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akc.y(").append(')').toString());
      }

   }

   public int getMode() {
      return this.value * 792945643;
   }

   public static ItemRef findDefault(int guard) {
      return WorldMapView.defaultEntry;
   }

   static final void writeFlag(ScriptFrame stack, byte guard) {
      try {
         // Pushes 1 or 0 onto the script's int stack.
         stack.intStack[((stack.intStackSize += 1542421643) * -524809437) - 1] = Display.uiState.toggleSetting.isToggled((byte)109)?1:0;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akc.auo(").append(')').toString());
      }
   }
}
