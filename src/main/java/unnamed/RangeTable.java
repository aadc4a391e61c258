/*
 * Holds per-row inclusive ranges, each a start plus a span, together with two ids, an owner and
 * flags. Rows are queried through inRange and its two variants, which apply one shared check.
 * Static helpers push values onto or pop values from a ScriptFrame's int stack. A further helper
 * stores login details and switches the client state.
 */
package unnamed;

public class RangeTable {
   public final int[] starts;
   public final int[] spans;
   public final int groupId;
   public final int indexId;
   public final LayoutUpdater owner;
   final int flags;
   static boolean[] visited;
   public static Buffer pendingOp;

   /**
    * The range is inclusive at both ends: with start 10 and span 5, the values 10 through 15
    * match. A row outside starts gives false instead of throwing. spans must be at least as long
    * as starts.
    */
   public boolean inRange(int value, int row) {
      if(row >= 0 && row < this.starts.length) {
         int start = this.starts[row];
         return value >= start && value <= start + this.spans[row];
      } else {
         return false;
      }
   }

   /**
    * Same check as inRange; padding is unused, and any runtime exception is rethrown through
    * ExceptionWrapper with a method tag.
    */
   public boolean inRangeSafe(int value, int row, int padding) {
      try {
         if(row >= 0 && row < this.starts.length) {
            int start = this.starts[row];
            return value >= start && value <= start + this.spans[row];
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gx.z(" + ')');
      }
   }

   /**
    * The arrays are stored by reference, so later changes the caller makes to them show through
    * here.
    */
   RangeTable(int indexId, int groupId, int[] spans, int[] starts, LayoutUpdater owner, int flags) {
      try {
         this.indexId = indexId * -804506147;
         this.groupId = groupId * -796519703;
         this.spans = spans;
         this.starts = starts;
         this.owner = owner;
         this.flags = flags * -638547349;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gx.<init>(" + ')');
      }
   }

   public boolean inRangeUnchecked(int value, int row) {
      if(row >= 0 && row < this.starts.length) {
         int start = this.starts[row];
         return value >= start && value <= start + this.spans[row];
      } else {
         return false;
      }
   }

   /**
    * Pops the top int from the frame into the component's shadowColor, then marks the component
    * visible through TaskWrapper.
    */
   static final void popFieldValue(ColorTable component, ScriptContext context, ScriptFrame frame, int padding) {
      try {
         component.shadowColor = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] * -1109212537;
         TaskWrapper.markVisible(component, (byte) 4);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gx.en(" + ')');
      }
   }

   static final void pushRegionId(ScriptFrame frame, int padding) {
      try {
         // frame.useSecondary picks which block supplies the current component.
         ColorTable component = (frame.useSecondary?frame.secondaryBlock:frame.primaryBlock).currentFile;
         int indexId = -1;
         int groupId = -1;
         // When no range exists for client.rangeKey, both pushed values stay -1.
         RangeTable range = component.findRange(client.rangeKey, (byte) -93);
         if(range != null) {
            indexId = range.indexId * 1281870453;
            groupId = range.groupId * 689038681;
         }

         // indexId is pushed first, so groupId ends on top of the stack.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = indexId;
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = groupId;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gx.qr(" + ')');
      }
   }

   static final void pushWorldStatus(ScriptFrame frame, int padding) {
      try {
         // Pushes 1 when the value computed from LayoutConfig.sentCount equals 2, otherwise 0.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1958058865 * LayoutConfig.sentCount == 2?1:0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gx.akf(" + ')');
      }
   }

   /** setLoginState with an int dummy, the form the console's "snlogin" command (GameOverlay) calls. */
   public static void setLoginState(int sessionKey, String inputCode, boolean broadcast, int dummy) {
      setLoginState(sessionKey, inputCode, broadcast, (byte) 0);
   }

   /**
    * Returns without change unless AccessChecker allows the feature. A key that differs from the
    * stored user hash resets StreamLoader.sessionId before the new key, code and broadcast flag
    * are stored. The login timer is then reset and the client moves to game state 8.
    */
   public static void setLoginState(int sessionKey, String inputCode, boolean broadcast, byte padding) {
      try {
         if(!AccessChecker.canUseFeature((byte)-118)) {
            return;
         }

         if(sessionKey != 1559793849 * StreamLoader.userHash) {
            StreamLoader.sessionId = 8904372590687535781L;
         }

         StreamLoader.userHash = sessionKey * 75920777;
         StreamLoader.inputCode = inputCode;
         StreamLoader.broadcast = broadcast;
         client.loginTimer.reset(-575957139);
         client.setGameState(8, -80438910);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gx.d(" + ')');
      }
   }
}
