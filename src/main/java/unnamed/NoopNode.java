package unnamed;

/**
 * The range is fixed at 0..0 with default 0, and the repair and lifecycle hooks do nothing, so any
 * stored value is kept as it is.
 */
public class NoopNode extends SettingBase {

   @Override
   void setValue(int newValue) {
      this.value = newValue * -1671713597;
   }

   public void repairStateLegacy() {
   }

   public void enforceRange(int guard) {
   }

   @Override
   int defaultValue(short guard) {
      return 0;
   }

   @Override
   int getCount(int mode) {
      return 1;
   }

   @Override
   int getIndex(int mode, int extra) {
      return 1;
   }

   public NoopNode(GameSession session) {
      super(session);
   }

   @Override
   void setValueWithFlag(int newValue, int guard) {
      this.value = newValue * -1671713597;
   }

   @Override
   void setRawState(int newValue) {
      this.value = newValue * -1671713597;
   }

   @Override
   void setTarget(int newValue) {
      this.value = newValue * -1671713597;
   }

   public int getState(int guard) {
      return 792945643 * this.value;
   }

   /** getState under the name its script op (ConfigDefinition2.pushCounter) and GameLoader's track pick call it (the same dummy 695233576 as saveState). */
   public int read(int guard) {
      return getState(guard);
   }

   public void onClose() {
   }

   public NoopNode(int initialValue, GameSession session) {
      super(initialValue, session);
   }

   public void onReset() {
   }

   /** The normalization step of resetAll; this setting accepts every value, so it does nothing (as enforceRange). */
   public void onUpdate(int guard) {
      enforceRange(guard);
   }
}
