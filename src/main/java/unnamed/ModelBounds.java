/*
 * Four plain position fields sit beside static helpers: a shared-config getter, a loop that queues
 * each component's onLoad script, two ScriptFrame handlers, and a reader for a small opcode stream
 * that sets the model seed.
 */
package unnamed;

public class ModelBounds {
   public int offsetX;
   public int offsetY;
   public int plane;
   /** The z offset, beside offsetX and offsetY (PathingActor stores the target's z here). */
   public int offsetZ;

   public static Constants4 getSharedConfig(int unused) {
      try {
         return Settings2.sharedConfig;
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ih.aw(" + ')');
      }
   }

   /**
    * Tables without an onLoad handler are skipped, and an empty array queues nothing; so are the null
    * slots an interface's missing file ids leave. Each queued request carries its table and handler and
    * is started with 2000000.
    */
   public static void queueSpawnRequests(ColorTable[] tables, int unused) {
      try {
         for(int index = 0; index < tables.length; ++index) {
            ColorTable table = tables[index];
            if(null != table && null != table.onLoad) {
               ScriptEvent request = new ScriptEvent();
               request.source = table;
               request.args = table.onLoad;
               ScriptHelper.initScriptState(request, 2000000, -2055729439);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ih.f(" + ')');
      }
   }

   static final void runWidgetHook(ScriptFrame frame, int unused) {
      try {
         ComponentSlot block;
         // The frame's useSecondary flag picks which block's current file and group are handed to
         // setNamedValue.
         if(frame.useSecondary) {
            block = frame.secondaryBlock;
         } else {
            block = frame.primaryBlock;
         }

         ConfigUpdate.setNamedValue(block.currentFile, block.currentGroup, frame, -1122670334);
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ih.ge(" + ')');
      }
   }

   static void readConfigVersion(byte[] data, int unused) {
      try {
         ByteReader reader = new ByteReader(data);

         // The data is a run of opcodes ended by a 0 byte. Opcode 1 is followed by an unsigned
         // short that becomes the model seed, stored times 846874187. Any other opcode reads no
         // payload and is skipped, so the bytes 5, 0 change nothing.
         while(true) {
            int opcode = reader.getUnsignedByte((short)-20206);
            if(opcode == 0) {
               return;
            }

            if(1 == opcode) {
               EnvironmentManager.modelSeed = reader.getUnsignedShortBE(1780791789) * 846874187;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ih.s(" + ')');
      }
   }

   static final void pushLocationIds(ScriptFrame frame, byte unused) {
      try {
         int packed = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         ItemRef ref = SwitchNodeB.findDefault(-255634607);
         if(null != ref) {
            // The packed value holds two 14-bit coordinates, bits 14-27 and bits 0-13, so 0x4005
            // gives (1, 5). Exactly two ints are pushed either way: result coordinates 1 and 2 on
            // success, or -1 and -1 when there is no default ref or the lookup fails.
            if(ref.findLocation(packed >> 14 & 16383, packed & 16383, ChainIterator.resultCoords, -1451364999)) {
               frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ChainIterator.resultCoords[1];
               frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ChainIterator.resultCoords[2];
            } else {
               frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
               frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
            }
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
         }

      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ih.ahz(" + ')');
      }
   }
}
