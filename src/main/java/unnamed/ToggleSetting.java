/*
 * An on/off setting (0 or 1) tied to whether UiUtil.isTypeSupported accepts the session's active
 * toolkit type. The isActive, isPresent, isOpen, isAllowed and isReady queries return that support
 * check. getCount and getIndex return 3 when the type is unsupported and 1 otherwise.
 * clampToRange, validate and clampState force 0 when the toolkit is available but its type is
 * unsupported, then reset anything outside 0..1 through computeState. The class also holds a
 * static cache field and two script ops: one passes a popped id to SceneCache.apply, and one
 * pushes the number of values in a record entry.
 */
package unnamed;

public class ToggleSetting extends SettingBase {
   public static FileGroupLoader overlayCache;
   public static final int TOGGLE_OFF = 0;
   public static final int TOGGLE_ON = 1;
   /** The on/off flag the dev console's command 9 flips on the scene's setting (SlotTable.dispatchCommand). */
   boolean enabled;

   public ToggleSetting(GameSession source) {
      super(source);
   }

   public ToggleSetting(int initialValue, GameSession source) {
      super(initialValue, source);
   }

   @Override
   int computeDefault() {
      return 0;
   }

   @Override
   int computeAltState() {
      return 0;
   }

   @Override
   int defaultValue(short ignored) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("aky.z(").append(')').toString());
      }
   }

   @Override
   public int getCount(int ignored) {
      // An unsupported toolkit type gives 3 and a supported one gives 1; getIndex applies the same
      // test.
      return !UiUtil.isTypeSupported(this.source.activeToolkit.getType(-106783906), -1540019003)?3:1;
   }

   @Override
   void setValueWithFlag(int value, int ignored) {
      try {
         this.value = -1671713597 * value;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("aky.j(").append(')').toString());
      }
   }

   @Override
   void setValue(int value) {
      this.value = -1671713597 * value;
   }

   @Override
   void setTarget(int value) {
      this.value = -1671713597 * value;
   }

   @Override
   void setLimit(int value) {
      this.value = -1671713597 * value;
   }

   @Override
   public int getIndex(int ignored, int ignored2) {
      try {
         return !UiUtil.isTypeSupported(this.source.activeToolkit.getType(-726215903), 2139318438)?3:1;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("aky.i(").append(')').toString());
      }
   }

   public boolean isActive(int ignored) {
      try {
         return UiUtil.isTypeSupported(this.source.activeToolkit.getType(-1156658652), 1769208194);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("aky.r(").append(')').toString());
      }
   }

   public boolean isPresent() {
      return UiUtil.isTypeSupported(this.source.activeToolkit.getType(-455148074), 1587668422);
   }

   public void clampToRange() {
      // Example: an available toolkit with an unsupported type stores 0 even if the value was 1,
      // while an unavailable toolkit leaves the value to the range check.
      if (this.source.activeToolkit.isAvailable(-72874856) && !UiUtil.isTypeSupported(this.source.activeToolkit.getType(2012448468), -2094348487)) {
         this.value = 0;
      }

      // The range check runs after the forced 0, so it only acts on a value other than 0 or 1 left
      // by an earlier write.
      if (this.value * 792945643 < 0 || this.value * 792945643 > 1) {
            this.value = computeState((short) -6522) * -1671713597;
      }

   }

   public boolean isOpen() {
      return UiUtil.isTypeSupported(this.source.activeToolkit.getType(-693177736), 948114778);
   }

   public boolean isAllowed() {
      return UiUtil.isTypeSupported(this.source.activeToolkit.getType(1090392831), 7275034);
   }

   public boolean isReady() {
      return UiUtil.isTypeSupported(this.source.activeToolkit.getType(-717736114), 1937669757);
   }

   public void validate(int ignored) {
      try {
         if (this.source.activeToolkit.isAvailable(307703223) && !UiUtil.isTypeSupported(this.source.activeToolkit.getType(2093986351), -1540724430)) {
            this.value = 0;
         }

         if (this.value * 792945643 < 0 || this.value * 792945643 > 1) {
               this.value = computeState((short) 3167) * -1671713597;
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("aky.y(").append(')').toString());
      }

   }

   public void clampState() {
      if (this.source.activeToolkit.isAvailable(208866337) && !UiUtil.isTypeSupported(this.source.activeToolkit.getType(1954327086), -1391061473)) {
         this.value = 0;
      }

      if (this.value * 792945643 < 0 || this.value * 792945643 > 1) {
            this.value = computeState((short) -3002) * -1671713597;
      }

   }

   public int getState(int ignored) {
      try {
         return 792945643 * this.value;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("aky.q(").append(')').toString());
      }
   }

   public int getValue() {
      return value * 792945643;
   }

   public int getLevel() {
      return 792945643 * this.value;
   }

   static final void invokeScript(ScriptFrame frame, byte ignored) {
      try {
         int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // id >> 16 selects the ColorTable section, while the full id goes to
         // findCachedDefinition.
         SceneCache.apply(BitMask.findCachedDefinition(id, -1242024183), ColorTable.sections[id >> 16], frame, (byte)21);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("aky.ez(").append(')').toString());
      }
   }

   static final void countArrayElements(ScriptFrame frame, byte ignored) {
      try {
         // pops three ints at once
         frame.intStackSize -= 332297633;
         // After the drop, the lowest slot holds the argument pushed first, so expectedType is the
         // deepest of the three and index is the one pushed last.
         int expectedType = frame.intStack[frame.intStackSize * -524809437];
         int recordId = frame.intStack[1 + frame.intStackSize * -524809437];
         int index = frame.intStack[frame.intStackSize * -524809437 + 2];
         // A record id of -1 is rejected with a RuntimeException, which the catch wraps like any
         // other failure.
         if (-1 == recordId) {
             throw new RuntimeException();
         } else {
            RecordOp record = (RecordOp)ComponentRegistry.musicPlayer.get(recordId, -204722801);
            // The record's key type id must equal expectedType exactly, and a mismatch also
            // throws.
            if (record.keyType.getId((byte)-72) != expectedType) {
                throw new RuntimeException();
            } else {
               int[] values = record.getValues(index, (byte)125);
               int count = 0;
               // A null value array counts as 0, so a missing entry pushes 0 instead of failing.
               if (values != null) {
                  count = values.length;
               }

               frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = count;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("aky.xn(").append(')').toString());
      }
   }
}
