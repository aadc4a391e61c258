package unnamed;

/**
 * The range is fixed at 0..0 with default 0, and the repair and lifecycle hooks do nothing, so any
 * stored value is kept as it is.
 */
public class NoopNode extends SettingBase {

   @Override
   void setDirect(int newValue) {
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
   int resolveMode(int mode) {
      return 1;
   }

   @Override
   int getLowerBound() {
      return 0;
   }

   @Override
   int resolveState(int mode, int extra) {
      return 1;
   }

   public NoopNode(GameSession session) {
      super(session);
   }

   @Override
   int getUpperBound() {
      return 0;
   }

   @Override
   void assign(int newValue, int guard) {
      this.value = newValue * -1671713597;
   }

   @Override
   void setRaw(int newValue) {
      this.value = newValue * -1671713597;
   }

   @Override
   void setForced(int newValue) {
      this.value = newValue * -1671713597;
   }

   public int getState(int guard) {
      return 792945643 * this.value;
   }

   public void onClose() {
   }

   public NoopNode(int initialValue, GameSession session) {
      super(initialValue, session);
   }

   public void onReset() {
   }
}
