/*
 * A setting whose value must lie in 0 to 4, and whose computeDefault, defaultValue,
 * computeAltState, getCount and getIndex all return 1. Every availability query (isActive,
 * isPresent, isEnabled, isAllowed, isOpen) returns true. The setters store the argument multiplied
 * by -1671713597, and getState, getSize and getLength multiply the stored field by 792945643 to
 * read it back. validate and clampState replace an out-of-range value with the result of
 * computeState, so run one of them after loading a raw value and before reading it. A static
 * script op pops an id from a ScriptFrame and passes it on to SceneLocation4.updateMouseDragState.
 */
package unnamed;

public class BoundedSetting extends SettingBase {
   static final int LEVEL_ZERO = 0;
   static final int LEVEL_ONE = 1;
   static final int LEVEL_FOUR = 4;

   public BoundedSetting(GameSession source) {
      super(source);
   }

   public BoundedSetting(int initialValue, GameSession source) {
      super(initialValue, source);
   }

   @Override
   int computeDefault() {
      return 1;
   }

   @Override
   int defaultValue(short ignored) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akw.z(").append(')').toString());
      }
   }

   @Override
   int computeAltState() {
      return 1;
   }

   @Override
   public int getCount(int ignored) {
      return 1;
   }

   @Override
   void setValueWithFlag(int value, int ignored) {
      try {
         // The field holds the value multiplied by -1671713597, and the getters multiply by
         // 792945643 to read it, so any new writer must use the same factor or the readers get a
         // different number.
         this.value = value * -1671713597;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akw.j(").append(')').toString());
      }
   }

   @Override
   void setValue(int value) {
      this.value = value * -1671713597;
   }

   @Override
   void setTarget(int value) {
      this.value = value * -1671713597;
   }

   @Override
   void setLimit(int value) {
      this.value = value * -1671713597;
   }

   @Override
   public int getIndex(int ignored, int ignored2) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akw.i(").append(')').toString());
      }
   }

   public boolean isActive(byte ignored) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akw.r(").append(')').toString());
      }
   }

   public boolean isPresent() {
      return true;
   }

   public boolean isEnabled() {
      return true;
   }

   public boolean isAllowed() {
      return true;
   }

   public boolean isOpen() {
      return true;
   }

   public void validate(int ignored) {
      try {
         // The bounds are inclusive: 0 and 4 are kept, while -1 or 5 is replaced by computeState.
         // The short passed to computeState is a fixed literal that differs from one clamp method
         // to the next.
         if (this.value * 792945643 < 0 || this.value * 792945643 > 4) {
             this.value = computeState((short) 18936) * -1671713597;
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akw.y(").append(')').toString());
      }

   }

   public void clampState() {
      if (this.value * 792945643 < 0 || this.value * 792945643 > 4) {
          this.value = computeState((short)-22092) * -1671713597;
      }

   }

   public int getState(byte ignored) {
      try {
         return 792945643 * this.value;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akw.q(").append(')').toString());
      }
   }

   /**
    * getSize and getLength return the same number as getState, without its error wrapping.
    */
   public int getSize() {
      return this.value * 792945643;
   }

   public int getLength() {
      return this.value * 792945643;
   }

   static final void dispatchHandler(ScriptFrame frame, int ignored) {
      try {
         // The compound subtraction shrinks the stack and also yields the index of the slot being
         // popped, which is the old top.
         int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // the high 16 bits select the group
         SceneLocation4.updateMouseDragState(BitMask.findCachedDefinition(id, 1229231316), ColorTable.sections[id >> 16], frame, -2032248014);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akw.hi(").append(')').toString());
      }
   }
}
