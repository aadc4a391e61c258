/*
 * Defines nine fixed constants, each with an integer key, an icon slot and two flags, and exposes
 * the key through several getters that compute the same product. Each values method builds a new
 * array in a fixed order that is not key order. The remaining static methods are separate helpers:
 * a display-mode choice by processor count, a mixer lookup, a count guarded by a permission check,
 * and three script operations that pop ints from a ScriptFrame and push results.
 */
package unnamed;

public class OpcodeType implements OrdinalProvider {
   final int value;
   public final int iconIndex;
   static final OpcodeType SLOT_11;
   static final OpcodeType SLOT_13;
   public final boolean isFilterable;
   static final OpcodeType NONE;
   static final OpcodeType SLOT_8;
   static final OpcodeType SLOT_12;
   static final OpcodeType SLOT_10;
   static final OpcodeType SLOT_0;
   static final OpcodeType SLOT_9;
   static final OpcodeType SLOT_1;
   public final boolean isAlternate;

   static {
      NONE = new OpcodeType(0, -1, true, false, true);
      SLOT_0 = new OpcodeType(1, 0, true, true, true);
      SLOT_1 = new OpcodeType(2, 1, true, true, false);
      SLOT_8 = new OpcodeType(3, 8, false, true, true);
      SLOT_9 = new OpcodeType(4, 9, false, false, true);
      SLOT_10 = new OpcodeType(5, 10, false, true, true);
      SLOT_11 = new OpcodeType(6, 11, false, false, true);
      SLOT_12 = new OpcodeType(7, 12, false, false, true);
      SLOT_13 = new OpcodeType(8, 13, false, false, true);
   }

   @Override
   public int getValueAt(byte unused) {
      try {
         // getIndexAlt and getIndexBase compute this same product; only this getter wraps a
         // failure with its tag.
         return 2057384021 * this.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "my.i(" + ')');
      }
   }

   /** The key under its callers' name; the same as getValueAt (my.i). */
   public int getIndex(byte dummy) {
      return getValueAt(dummy);
   }

   /** The key under its callers' name (LocationDecoder); the same as getValueAt (my.i). */
   public int getKey(byte dummy) {
      return getValueAt(dummy);
   }

   public static OpcodeType[] valuesCopy(byte unused) {
      try {
         // Each call returns a new array, so a caller may change it. The order starts SLOT_10,
         // SLOT_13, SLOT_8 rather than following the keys, so a position in the array is not a
         // key.
         return new OpcodeType[]{SLOT_10, SLOT_13, SLOT_8, SLOT_11, SLOT_1, NONE, SLOT_12, SLOT_9, SLOT_0};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "my.z(" + ')');
      }
   }

   @Override
   public int getIndexAlt() {
      return 2057384021 * this.value;
   }

   public static OpcodeType[] valuesList() {
      return new OpcodeType[]{SLOT_10, SLOT_13, SLOT_8, SLOT_11, SLOT_1, NONE, SLOT_12, SLOT_9, SLOT_0};
   }

   @Override
   public int getIndexBase() {
      return 2057384021 * this.value;
   }

   public static OpcodeType[] valuesArray() {
      return new OpcodeType[]{SLOT_10, SLOT_13, SLOT_8, SLOT_11, SLOT_1, NONE, SLOT_12, SLOT_9, SLOT_0};
   }

   OpcodeType(int id, int slot, boolean flag, boolean nullable, boolean ordered) {
      try {
         // Go by the assignments, not the parameter names: nullable becomes isAlternate and
         // ordered becomes isFilterable. So SLOT_1, built with (2, 1, true, true, false), is
         // alternate but not filterable.
         this.value = 888294653 * id;
         this.iconIndex = slot * 1524988975;
         this.isAlternate = nullable;
         this.isFilterable = ordered;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "my.<init>(" + ')');
      }
   }

   public static OpcodeType[] valuesClone() {
      return new OpcodeType[]{SLOT_10, SLOT_13, SLOT_8, SLOT_11, SLOT_1, NONE, SLOT_12, SLOT_9, SLOT_0};
   }

   static void refreshDisplayMode(int unused) {
      try {
         // More than one processor selects mode 4 and a single processor selects mode 2; both
         // calls pass the current fullMode unchanged.
         if(client.processorCount * -1406861575 > 1) {
            Display.uiState.setMode(Display.uiState.fullMode, 4, -1942048484);
         } else {
            Display.uiState.setMode(Display.uiState.fullMode, 2, -2095838416);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "my.d(" + ')');
      }
   }

   public static MixerNode findEntry(int id, int unused) {
      try {
         // Returns null when no category is registered under id. The session's category lookup is the
         // mixer tree table (MixerNode.nodes) that EffectManager registers into.
         return MixerNode.find(id);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "my.g(" + ')');
      }
   }

   /**
    * The count getPlayerCount reports while a stream is live (read as {@code playerCount * -805690439};
    * neither that constant nor its inverse -1286671735 stands elsewhere in this tree, and no Twitch
    * event handler stores a count, so nothing here sets it and it reads 0). Was Mixer.count.
    */
   static int playerCount;

   public static int getPlayerCount(int unused) {
      try {
         // Returns 0 whenever Permissions.isAllowed is false, whatever playerCount holds.
         return !Permissions.isAllowed((byte) 18)?0:OpcodeType.playerCount * -805690439;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "my.p(" + ')');
      }
   }

   static final void pushNameFromTable(ScriptFrame frame, int unused) {
      try {
         ColorTable widget = (frame.useSecondary?frame.secondaryBlock:frame.primaryBlock).currentFile;
         int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // The script passes a 1-based index, so 1 selects entry 0 of stringParamsAlt.
         --index;
         // A null array, an index at or past its end, or a null entry pushes an empty string
         // instead, so either branch pushes exactly one string.
         if(null != widget.stringParamsAlt && index < widget.stringParamsAlt.length && null != widget.stringParamsAlt[index]) {
            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = widget.stringParamsAlt[index];
         } else {
            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "my.rp(" + ')');
      }
   }

   static final void pushLookupResult(ScriptFrame frame, int unused) {
      try {
         // Consumes three ints in one step: table id, key and column, in that order from the
         // lowest slot.
         frame.intStackSize -= 332297633;
         int tableId = frame.intStack[frame.intStackSize * -524809437];
         int key = frame.intStack[frame.intStackSize * -524809437 + 1];
         int column = frame.intStack[frame.intStackSize * -524809437 + 2];
         HashTable table = Context2.debugLog.getEntryWithFlags(tableId, -794640837);
         // A key is looked up only when its type's index reads 0; any other value raises an
         // exception, which the catch wraps with this method's tag.
         if(table.getTypeAt(key, 498100568).index * -1401201571 != 0) {
            throw new RuntimeException("");
         }

         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = table.getValue(key, column, -989186070);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "my.agl(" + ')');
      }
   }

   static final void createBuffer(ScriptFrame frame, int unused) {
        try {
            // Replaces any previous frame.state. The values array is sized from the definition and
            // starts filled with zeros.
            frame.state = new ScriptState();
            frame.state.id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] * -460388175;
            frame.state.definition = Context2.debugLog.getEntryWithFlags(frame.state.id * 1513242705, -117320350);
            frame.state.values = new int[frame.state.definition.getSize((byte) -94)];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "my.afh(" + ')');
        }
   }
}
