/*
 * Holds up to 100 entries newest first in a fixed array. Each push moves the existing entries one
 * slot toward the end and puts a new or recycled entry at slot 0. The index readers return null
 * outside the filled range. LocationCache keeps one instance per id and adds through pushAppTier.
 * The class also holds static helpers that read a palette, run two script ops with arguments taken
 * from a frame's int stack, and load a saved session from a file.
 */
package unnamed;

import java.io.IOException;

public class Mode {

   static final int CAPACITY = 100;
   /**
    * Slot 0 is the newest entry; only slots below size() are filled.
    */
   RecordNode[] apps;
   int count;
   public static ResourcePool sharedPool;
   public static EventHub sharedHub;

   /**
    * The mode the client runs in (compared with GameMode.STANDARD for the port, and with the other
    * GameMode constants); set at start-up from the parameters.
    */
   public static GameMode current;


   // Shifts the entries one slot down and reuses the oldest entry for the new one.
   RecordNode pushApp(int id, int group, String title, String subtitle, String label, String detail, String extra, int flags, OpcodeType type) {
      // Takes the last slot before the shift overwrites it. With 100 entries this is the oldest
      // entry, which is reset and reused; until the array has been full once, it is null and a new
      // node is built.
      RecordNode entry = this.apps[99];

      int i;
      for(i = -757971679 * count; i > 0; --i) {
         // When the array is full the loop starts at 100, and this check skips writing past the
         // end; with 3 entries, slots 2, 1 and 0 move to 3, 2 and 1.
         if(i != CAPACITY) {
            this.apps[i] = this.apps[i - 1];
         }
      }

      if(null == entry) {
         entry = new RecordNode(id, group, title, subtitle, label, extra, flags, detail, type);
      } else {
         entry.markStale((byte)8);
         entry.markActive((byte)1);
         entry.configure(id, group, title, subtitle, label, extra, flags, detail, type, (byte)1);
      }

      this.apps[0] = entry;
      // The count advances only while below CAPACITY, so a full list stays at 100 and each later
      // push drops the oldest entry.
      if(count * -757971679 < CAPACITY) {
         count -= 1496613151;
      }

      return entry;
   }

   RecordNode pushAppTier(int id, int group, String title, String subtitle, String label, String detail, String extra, int flags, OpcodeType type, int tier) {
      try {
         // Follows the same steps as pushApp, but RuntimeExceptions are rethrown with a tag, and
         // the reused node gets a different markActive argument.
         RecordNode entry = this.apps[99];

         int i = -757971679 * count;
         while(i > 0) {
            if(i != CAPACITY) {
               this.apps[i] = this.apps[i - 1];
            }
            --i;
         }

         if(null == entry) {
            entry = new RecordNode(id, group, title, subtitle, label, extra, flags, detail, type);
         } else {
            entry.markStale((byte)8);
            entry.markActive((byte)96);
            entry.configure(id, group, title, subtitle, label, extra, flags, detail, type, (byte)1);
         }

         this.apps[0] = entry;
         if(count * -757971679 < CAPACITY) {
            count -= 1496613151;
         }

         return entry;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hr.z(" + ')');
      }
   }

   RecordNode appAt(int index) {
      // Returns null for any index outside 0 to size()-1, including negatives; findApp and
      // appOrNull return the same.
      return index >= 0 && index < count * -757971679?this.apps[index]:null;
   }

   int sizeOf(int unused) {
      try {
         return -757971679 * count;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hr.t(" + ')');
      }
   }

   RecordNode findApp(int index, byte b) {
      try {
         return index >= 0 && index < count * -757971679?this.apps[index]:null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hr.i(" + ')');
      }
   }

   RecordNode pushAppFlagged(int id, int group, String title, String subtitle, String label, String detail, String extra, int flags, OpcodeType type) {
      // Follows the same shift-and-reuse steps as pushApp, differing only in the markActive
      // argument.
      RecordNode entry = this.apps[99];

      int i;
      for(i = -757971679 * count; i > 0; --i) {
         if(i != CAPACITY) {
            this.apps[i] = this.apps[i - 1];
         }
      }

      if(null == entry) {
         entry = new RecordNode(id, group, title, subtitle, label, extra, flags, detail, type);
      } else {
         entry.markStale((byte)8);
         entry.markActive((byte)107);
         entry.configure(id, group, title, subtitle, label, extra, flags, detail, type, (byte)1);
      }

      this.apps[0] = entry;
      if(count * -757971679 < CAPACITY) {
         count -= 1496613151;
      }

      return entry;
   }

   RecordNode appOrNull(int index) {
      return index >= 0 && index < count * -757971679?this.apps[index]:null;
   }

   Mode() {
      try {
         this.apps = new RecordNode[CAPACITY];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hr.<init>(" + ')');
      }
   }

   int size() {
      return count * -757971679;
   }

   static ConditionSpec readPalette(ByteReader reader, int unused) {
      try {
         // Reads three unsigned bytes, each 0 to 255, as width, height and colour count, then
         // reads that many palette bytes; a count of 0 gives an empty palette.
         int canvasW = reader.getUnsignedByte((short)-19787);
         int canvasH = reader.getUnsignedByte((short)-20072);
         int colorCount = reader.getUnsignedByte((short)-8390);
         int[] palette = new int[colorCount];

         for(int i = 0; i < colorCount; ++i) {
            palette[i] = reader.getUnsignedByte((short)-4617);
         }

         ConditionSpec cond = new ConditionSpec(canvasW, canvasH, palette);
         return cond;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hr.j(" + ')');
      }
   }

   static final void loadTableEntry(ScriptFrame frame, int unused) {
      try {
         // Lowers the stack size to drop the top two ints, then reads them in push order: the
         // lower one is the table index and the upper one is the entry index.
         frame.intStackSize -= -1210124010;
         int tableIdx = frame.intStack[-524809437 * frame.intStackSize];
         int entryIdx = frame.intStack[1 + -524809437 * frame.intStackSize];
         // Pushes the chosen value of the table entry where the two arguments were.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = SlotKind.lookupTable.getEntry(tableIdx, 635469165).values[entryIdx];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hr.afl(" + ')');
      }
   }

   static GameSession loadArchive(byte b) {
      try {
         BackingStore store = null;
         // This default session is returned if the file cannot be opened or fully read.
         GameSession session = new GameSession(client.clientConfig, 0);

         try {
            store = ScriptSystemOps.openPreferencesFile("", client.clientConfig.cacheName, false, (byte)62);
            byte[] data = new byte[(int)store.length(-1067871100)];

            int read;
            // A read may return fewer bytes than asked, so the loop continues until the buffer is
            // full; -1 before then means the file ended early and becomes an IOException.
            for(int offset = 0; offset < data.length; offset += read) {
               read = store.read(data, offset, data.length - offset, -2004127554);
               if(-1 == read) {
                  throw new IOException();
               }
            }

            session = new GameSession(new ByteReader(data), client.clientConfig, 0);
         } catch (Exception e) {
            ;
         }

         try {
            // Closes the store only if it was opened, and ignores close failures so they cannot
            // replace the session result.
            if(store != null) {
               store.close(-2138952360);
            }
         } catch (Exception e) {
            ;
         }

         return session;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hr.z(" + ')');
      }
   }

   static final void execIntOp(ScriptFrame frame, int unused) {
      try {
         // Reads the top two ints of the stack: a loc definition id, then a param id.
         frame.intStackSize -= -1210124010;
         int locDef = frame.intStack[frame.intStackSize * -524809437];
         int param = frame.intStack[-524809437 * frame.intStackSize + 1];
         ParamType entry = (ParamType)StreamLoader.sharedHolder.get(param, -16018357);
         // The param's type picks the stack. A string param goes on the string stack, with the
         // param's default string as fallback. Any other param goes on the int stack, with its
         // default int.
         if(entry.isString((byte)-72)) {
            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = ((LocDefinition)BitmapFont.fallbackStyle.get(locDef, 8332218)).getStringParam(param, entry.defaultString, -793413425);
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ((LocDefinition)BitmapFont.fallbackStyle.get(locDef, -2115125930)).getIntParam(param, -86227553 * entry.defaultValue, 510338195);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hr.ael(" + ')');
      }
   }
}
