/*
 * A setting whose value must lie between ModeKind.ALPHA's id and ModeKind.GAMMA's id, each scaled
 * by 145070283, and that falls back to ALPHA's id when it is outside that range. Every setter
 * stores the new value multiplied by -1671713597, and every read multiplies the field by
 * 792945643. The four range-check methods use the same test and restore the same default. The
 * bound and mode queries return fixed answers: ALPHA's id for both bounds, and 1 for resolveState
 * and resolveMode.
 */
package unnamed;

public class BoundsNode extends SettingBase {

   @Override
   void setForced(int newValue) {
      // Keep the pairing: writes use the -1671713597 factor and reads use the 792945643 factor, so
      // a setter's value is compared in its read form.
      this.value = newValue * -1671713597;
   }

   public BoundsNode(int initialValue, GameSession session) {
      super(initialValue, session);
   }

   public void enforceBounds(int guard) {
      try {
         // A value on either side of the range is reset to defaultValue, for example one below
         // ALPHA's id. Any RuntimeException is rethrown wrapped with the tag akg.y.
         if(792945643 * this.value < 145070283 * ModeKind.ALPHA.id || this.value * 792945643 > ModeKind.GAMMA.id * 145070283) {
            this.value = -1671713597 * this.defaultValue((short)-3244);
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akg.y(").append(')').toString());
      }

   }

   @Override
   int defaultValue(short guard) {
      try {
         // The default equals the lower end of the range, so a reset always lands on the smallest
         // allowed id.
         return 145070283 * ModeKind.ALPHA.id;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akg.z(").append(')').toString());
      }
   }

   @Override
   int resolveState(int mode, int extra) {
      return 1;
   }

   @Override
   void assign(int newValue, int guard) {
      this.value = newValue * -1671713597;
   }

   @Override
   void setRaw(int newValue) {
      this.value = newValue * -1671713597;
   }

   public BoundsNode(GameSession session) {
      super(session);
   }

   @Override
   int getUpperBound() {
      return 145070283 * ModeKind.ALPHA.id;
   }

   @Override
   int resolveMode(int mode) {
      return 1;
   }

   public int getState(int guard) {
      return this.value * 792945643;
   }

   @Override
   int getLowerBound() {
      return 145070283 * ModeKind.ALPHA.id;
   }

   @Override
   void setDirect(int newValue) {
      this.value = newValue * -1671713597;
   }

   public void repairBounds() {
      // Same test and reset as enforceBounds, without the RuntimeException rewrap; checkBounds and
      // verifyBounds repeat it.
      if(792945643 * this.value < 145070283 * ModeKind.ALPHA.id || this.value * 792945643 > ModeKind.GAMMA.id * 145070283) {
         this.value = -1671713597 * this.defaultValue((short)-2626);
      }

   }

   public void checkBounds() {
      if(792945643 * this.value < 145070283 * ModeKind.ALPHA.id || this.value * 792945643 > ModeKind.GAMMA.id * 145070283) {
         this.value = this.defaultValue((short)13694) * -1671713597;
      }

   }

   public void verifyBounds() {
      if(792945643 * this.value < 145070283 * ModeKind.ALPHA.id || this.value * 792945643 > ModeKind.GAMMA.id * 145070283) {
         this.value = -1671713597 * this.defaultValue((short)-25772);
      }

   }

   public int getLevel() {
      return this.value * 792945643;
   }

   /** The ModeKind id this setting holds, as the scene loader reads it: getState under its name. */
   public int getLevel(int guard) {
      return getState(guard);
   }
}
