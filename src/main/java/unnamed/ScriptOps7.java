/*
 * Static helpers for the script interpreter and the client: an OS check, a fixed TextKind
 * ordering, operations on a ScriptFrame's stacks, a shutdown flag setter, and a decoder that fills
 * a PacketPool from a byte stream. Constructing the class throws an Error, so only its static
 * members can be used.
 */
package unnamed;

public class ScriptOps7 {

   public static final int STATE_NONE = 0;
   public static final int STATE_DONE = 3;
   public static final int STATE_TIMEOUT = 4;
   public static final int STATE_READY = 1;
   public static final int STATE_ERROR = 2;


   ScriptOps7() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oq.<init>(" + ')');
      }
   }

   public static boolean isWindows(byte unused) {
      try {
         // The test is case-sensitive: only names starting with lowercase "win" match.
         return client.osName.startsWith("win");
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oq.l(" + ')');
      }
   }

   static TextKind[] valuesOfTypes(int unused) {
      try {
         // Returns a new array on each call, in this fixed order rather than by type number.
         return new TextKind[]{TextKind.TYPE_2, TextKind.TYPE_4, TextKind.TYPE_0, TextKind.TYPE_9, TextKind.TYPE_14, TextKind.TYPE_1, TextKind.TYPE_10, TextKind.TYPE_7, TextKind.TYPE_12, TextKind.TYPE_8, TextKind.TYPE_6, TextKind.TYPE_13, TextKind.TYPE_15, TextKind.TYPE_11};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oq.z(" + ')');
      }
   }

   static final void popCounter(ScriptFrame frame, byte unused) {
      try {
         // Only the alt stack size is lowered; the popped slot's value stays in the array.
         frame.altStackSize -= 465683917;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oq.ay(" + ')');
      }
   }

   static final void pushVarcValue(ScriptFrame frame, int unused) {
      try {
         int index = frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)];
         // A friend's rank is pushed only when listState is 2 and the index is below the friend
         // count; otherwise 0 is pushed, so one value is pushed either way.
         if(2 == -1951385619 * client.listState && index < client.friendCount * 1066744367) {
            frame.intStack[((frame.intStackSize += 1542421643) * -524809437 - 1)] = client.friends[index].rank * -28887081;
         } else {
            frame.intStack[((frame.intStackSize += 1542421643) * -524809437 - 1)] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oq.xa(" + ')');
      }
   }

   public static final void setShutdownRequested(byte unused) {
      try {
         client.shutdownRequested = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oq.kr(" + ')');
      }
   }

   static PacketPool readOperations(ByteReader reader, AbstractCache store, int unused) {
      try {
         PacketPool pool = new PacketPool(store);

         // groups of typed values, each group and the whole list end with 255
         while(true) {
            int typeId = reader.getUnsignedByte((short)-16912);
            if(typeId == 255) {
               return pool;
            }

            // The type byte selects a ValueType through Lookup.find, and that type applies to
            // every value up to the group's 255 terminator.
            ValueType type = (ValueType)Lookup.find(ValueType.valuesFor(651009065), typeId, 651009065);

            while(reader.getUnsignedByte((short)-29941) != 255) {
               reader.position -= -1691894315;
               SceneCleaner entry = store.readTypedValue(reader, type, -2084004559);
               // A null result from readTypedValue is dropped; any other entry is stored in the
               // pool under its hash.
               if(entry != null) {
                  pool.putObjectKeyed(1234861813 * entry.hash, entry.value, (byte)103);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oq.z(" + ')');
      }
   }
}
