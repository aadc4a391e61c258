/*
 * Holds an optional name read from a ByteReader, and hosts static script helpers, a load-progress
 * step and a loader that builds a BitmapFont from a stored entry. The three instance accessors
 * return the same name field, and the static methods share no state with instances. Most methods
 * wrap any RuntimeException through ExceptionWrapper with a short tag.
 */
package unnamed;

public class ArchiveEntry {
   String name;
   public static Buffer sourceStore;

   public String getName() {
      return this.name;
   }

   public String getNameChecked(byte flag) {
      try {
         return this.name;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.z(" + ')');
      }
   }

   /**
    * Reads in a fixed order: an optional long, whose value is discarded, then an optional string.
    * The flags must match what the stream holds, or later fields are read from the wrong offset;
    * with hasName false the name stays null.
    */
   ArchiveEntry(ByteReader reader, boolean skipLong, boolean hasName) {
      try {
         if(skipLong) {
            reader.getLongSwapped(113328434);
         }

         if(hasName) {
            this.name = reader.getNullableString2(1239983596);
         } else {
            this.name = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.<init>(" + ')');
      }
   }

   public String getLabel() {
      return this.name;
   }

   static final void setEditFlag(ColorTable component, ScriptContext context, ScriptFrame frame, int flag) {
      try {
         component.dragParentId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] * 1798721343;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.jt(" + ')');
      }
   }

   static final void pushLastId(ScriptFrame frame, int flag) {
      try {
         // The target comes from whichever block useSecondary selects.
         ColorTable target = (frame.useSecondary?frame.secondaryBlock:frame.primaryBlock).currentFile;
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1416782733 * target.baseY;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.qs(" + ')');
      }
   }

   static void applyBinaryOp(ScriptFrame frame, int flag) {
      try {
         // Lowers intStackSize past both operands and writes the startWebcam result over the first
         // of them. It then raises intStackSize again, so only that result remains on the stack.
         frame.intStackSize -= -1210124010;
         frame.intStack[frame.intStackSize * -524809437] = PlayerSpawnState.startWebcam(frame.intStack[frame.intStackSize * -524809437], frame.intStack[frame.intStackSize * -524809437 + 1], 439030421);
         frame.intStackSize += 1542421643;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.l(" + ')');
      }
   }

   static final void flushOps(ScriptFrame frame, int flag) {
      try {
         ScriptOps7.setShutdownRequested((byte)-65);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.asz(" + ')');
      }
   }

   public static final void updateLoadProgress(int flag) {
      try {
         if(client.progressFinished) {
            return;
         }

         // Moves the value halfway toward 12, so 4 becomes 8. The finished flag then makes later
         // calls return at once for as long as it stays set.
         client.progressValue += (12.0F - client.progressValue) / 2.0F;
         client.progressDirty = true;
         client.progressFinished = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.gc(" + ')');
      }
   }

   public static BitmapFont loadArchive(Buffer store, int groupId, int fileId, int flag) {
      try {
         byte[] data = store.readEntryDirect(groupId, fileId, (byte)103);
         return data == null?null:new BitmapFont(data);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.z(" + ')');
      }
   }
}
