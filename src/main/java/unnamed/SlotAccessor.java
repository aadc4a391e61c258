/*
 * Adapts an Actor's varStore to the PropertyAccessor interface: each instance method reaches
 * actor.varStore, directly or through another accessor, keyed by the ObjectKey's index times a
 * fixed constant. Methods taking a LocationKey read the whole int at locKey.target through
 * readIntFromStream. They then either extract a field with readFieldAt, or merge a new value with
 * writeField and store the result back through setIntPair. Many overrides differ only in name and
 * in the constant they pass, so int, long and object slots each have several interchangeable entry
 * points. The class also carries three unrelated statics: a multiply-then-divide script operation,
 * a pooled Location factory and a host-endpoint setup.
 */
package unnamed;

public class SlotAccessor implements PropertyAccessor {

   /**
    * Set once by the constructor and dereferenced by every accessor; a null actor surfaces as a
    * NullPointerException on first use.
    */
   Actor actor;


   @Override
   public long getLongAt(ObjectKey objKey, int unused) {
      try {
         return this.actor.varStore.readLong(objKey.index * 366288371, 65280);
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "rx.i(" + ')');      }
   }


   @Override
   public void writeIntPair(LocationKey locKey, int value, int unused) throws Settings {
      try {
         // Read-modify-write: the current int at the target is read, writeField merges value into
         // it, and the merged int replaces the old one. The read and the write are separate
         // varStore calls. writeSingle, writeInt and writeByteValue repeat this exactly.
         setIntPair(locKey.target, locKey.writeField(this.readIntFromStream(locKey.target, -48949682), value, (short) 255), -1938031152);
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "rx.g(" + ')');      }
   }


   @Override
   public Object getObjectValue(ObjectKey objKey) {
      return this.actor.varStore.readObject(objKey.index * 366288371, (byte) 0);
   }


   @Override
   public int readUnsignedValue(LocationKey locKey) {
      // Returns exactly what readFieldAt yields for the stored int, with no sign handling in this
      // method. readIntFromBuffer, readSignedValue and readAltValue do the same apart from the
      // constant passed.
      return locKey.readFieldAt(this.readIntFromStream(locKey.target, 412923567), -1278688726);
   }


   @Override
   public int readIntFromBuffer(LocationKey locKey, int unused) {
      try {
         return locKey.readFieldAt(this.readIntFromStream(locKey.target, -779501096), -1217730728);
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "rx.x(" + ')');      }
   }


   @Override
   public void setIntPair(ObjectKey objKey, int value, int unused) {
      try {
         this.actor.varStore.writeInt(objKey.index * 366288371, value, 65535);
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "rx.z(" + ')');      }
   }


   @Override
   public void setLong(ObjectKey objKey, long value) {
      try {
         this.actor.varStore.writeLong(objKey.index * 366288371, value);
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "rx.t(" + ')');      }
   }


   @Override
   public Object getObject(ObjectKey objKey, int unused) {
      try {
         return this.actor.varStore.readObject(objKey.index * 366288371, (byte) 0);
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "rx.j(" + ')');      }
   }


   @Override
   public int readIntFromStream(ObjectKey objKey, int unused) {
      try {
         return this.actor.varStore.readInt(objKey.index * 366288371, 1629743534);
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "rx.m(" + ')');      }
   }


   @Override
   public int getRecordLength(ObjectKey objKey) {
      // Reads the same int slot as readIntFromStream for this key, as does getRecordCount; neither
      // has separate storage for a length or a count.
      return this.actor.varStore.readInt(objKey.index * 366288371, 2142079795);
   }


   @Override
   public int getRecordCount(ObjectKey objKey) {
      return this.actor.varStore.readInt(objKey.index * 366288371, -498592955);
   }


   @Override
   public int readSignedValue(LocationKey locKey) {
      return locKey.readFieldAt(this.readIntFromStream(locKey.target, 1029610138), -609090113);
   }


   @Override
   public int readAltValue(LocationKey locKey) {
      return locKey.readFieldAt(this.readIntFromStream(locKey.target, 1171891534), -11385283);
   }


   @Override
   public void writeSingle(LocationKey locKey, int value) throws Settings {
      setIntPair(locKey.target, locKey.writeField(this.readIntFromStream(locKey.target, 225152023), value, (short) 255), 494890348);
   }


   @Override
   public void setInt(ObjectKey objKey, int value) {
      this.actor.varStore.writeInt(objKey.index * 366288371, value, 65535);
   }

   SlotAccessor(Actor actor) {
         try {
            this.actor = actor;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rx.<init>(" + ')');
         }
   }
   @Override
   public void writeInt(LocationKey locKey, int value) throws Settings {
      setIntPair(locKey.target, locKey.writeField(this.readIntFromStream(locKey.target, -120435614), value, (short) 255), -198566129);
   }


   @Override
   public long getLong(ObjectKey objKey) {
      return actor.varStore.readLong(objKey.index * 366288371, 65280);
   }


   @Override
   public void setObjectWithFlag(ObjectKey objKey, Object obj, byte n) {
      try {
         actor.varStore.writeObject(objKey.index * 366288371, obj, (byte) 110);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rx.f(" + ')');
      }
   }

   @Override
   public void setLongField(ObjectKey objKey, long value) {
      actor.varStore.writeLong(objKey.index * 366288371, value);
   }
   @Override
   public void setLongValue(ObjectKey objKey, long value) {
      actor.varStore.writeLong(objKey.index * 366288371, value);
   }
   @Override
   public Object getObjectAt(ObjectKey objKey) {
      return actor.varStore.readObject(objKey.index * 366288371, (byte) 0);
   }
   @Override
   public void setObject(ObjectKey objKey, Object obj) {
            actor.varStore.writeObject(objKey.index * 366288371, obj, (byte) 79);
   }
   @Override
   public void setFlag(ObjectKey objKey, int flag) {
      actor.varStore.writeInt(objKey.index * 366288371, flag, 65535);
   }
   @Override
   public void writeByteValue(LocationKey locKey, int value) throws Settings {
	   setIntPair(locKey.target, locKey.writeField(this.readIntFromStream(locKey.target, 549443460), value, (short) 255), 262622597);
	   
   }

   @Override
   public void setIntValue(ObjectKey objKey, int value) {
     actor.varStore.writeInt(objKey.index * 366288371, value, 65535);
   }

    
   static final void mulDiv(ScriptFrame stack, int unused) {
      try {
         // The three operands sit at the lowered index and the two slots above it; the result is
         // then pushed with the usual raise-then-write-below step.
         stack.intStackSize -= 332297633;
         long mul = (long) stack.intStack[(-524809437 * stack.intStackSize)];
         long div = (long) stack.intStack[-524809437 * stack.intStackSize + 1];
         long result = (long) stack.intStack[-524809437 * stack.intStackSize + 2];
         // The arithmetic is done in long, so the product of two ints cannot overflow before
         // dividing; for example, mul 7, result 10, div 3 gives 70 / 3 = 23 after truncation. A
         // quotient outside int range loses its high bits in the cast, and a div of 0 throws
         // ArithmeticException, which is rethrown wrapped.
         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = (int) (mul * result / div);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rx.acj(" + ')');
      }
   }
   public static Location obtainPooled(int x, int y, int z, int w, byte unused) {
      try {
          // Locking on the pool array keeps the counter change and the reuse of the entry together
          // for concurrent callers.
          synchronized (Location.pool) {

              // An empty pool means a fresh Location. Otherwise the counter is lowered and the
              // entry at the new index is reinitialised with the four coordinates and returned;
              // the array keeps its reference to that same object.
              if ((0 == -1421140359 * ShapeTransforms.scale)) {
                  return new Location(x, y, z, w);
              } else {
                  Location.pool[((ShapeTransforms.scale -= -1033049143) * -1421140359)].initCoords(x, y, z, w, 1542421643);
                  return Location.pool[(-1421140359 * ShapeTransforms.scale)];

              }
          }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rx.o(" + ')');
      }
   }   
   
   /** Same as obtainPooled (level, x, y, z): the name NpcEntity builds its locations by. */
   public static Location toLocation(byte level, int x, int y, int z, byte unused) {
      return obtainPooled(level, x, y, z, unused);
   }

   public static void configureHost(String host, int world, int unused) {
	      try {
	        
	            // The endpoint is created once and then overwritten field by field on every call,
	            // so all callers share one HostEndpoint.
	            if ((ConfigHolder.selectedEntry == null)) {
	                ConfigHolder.selectedEntry = new HostEndpoint(true);
	            }

	            ConfigHolder.selectedEntry.host = host;
	            ConfigHolder.selectedEntry.worldIndex = ((1099 + world) * 1423876989);
	            // port and altPort are both derived from worldIndex, so worldIndex must be
	            // assigned before them.
	            ConfigHolder.selectedEntry.port = (1264449344 + ConfigHolder.selectedEntry.worldIndex * 1764917361);
	            ConfigHolder.selectedEntry.altPort = (-287398624 + ConfigHolder.selectedEntry.worldIndex * -616701941);
	            ConfigHolder.selectedEntry.membersOnly = true;
	        
	      } catch (RuntimeException e) {
	         throw ExceptionWrapper.wrapException(e, "rx.j(" + ')');
	      }
	   }
}
