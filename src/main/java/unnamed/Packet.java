/*
 * Keeps a shared cache of small records, each holding an int, two extra ints or a string under a
 * tag and an id, and tracks which records have changed and when they are due. lookupOrCreate finds
 * the record in cacheMap or creates it, and sets fromCache when it had to create one. The setSlot
 * and applyWidget methods write a payload and call touch, and the queue methods call flushPending.
 * touch marks a record changed and appends it to freePool when it has no due time; flushPending
 * gives it a due time 500 ms ahead and appends it to pendingPool. pollFree drains freePool first
 * and then pendingPool, and clearAll empties all three shared structures.
 */
package unnamed;

/**
 * Cache entry keyed by an 8-bit tag and a 56-bit key, both packed into Node2.key. BaseNode.key holds
 * a changed flag in its sign bit and a due time in the low 63 bits.
 */
public class Packet extends BaseNode {
   /**
    * Tag values matching the literal kinds passed to getCachedEntry below, such as 12 in
    * setSlot12; the methods use the literals rather than these names.
    */
   static final int SLOT_12 = 12;
   /**
    * Second int payload, stored multiplied by -746695815; only the setters for tags 8, 9, 10, 17
    * and 20 write it.
    */
   int extraA;
   /**
    * Maps the packed key (tag << 56 | id) to its entry; lookupOrCreate looks entries up and
    * registers them here, and clearAll empties it.
    */
   static ModelFactory2 cacheMap = new ModelFactory2(16);
   /**
    * lookupOrCreate sets this to false at the start of every call and to true only when that call
    * created a new entry, so a caller must read it straight after its lookup, before any other
    * lookup overwrites it.
    */
   static boolean fromCache = false;
   static final int SLOT_11 = 11;
   static final int SLOT_9 = 9;
   static final int SLOT_3 = 3;
   static final int SLOT_4 = 4;
   static final int SLOT_5 = 5;
   static final int SLOT_6 = 6;
   static final int SLOT_7 = 7;
   static final int SLOT_22 = 22;
   static final int SLOT_21 = 21;
   static final int SLOT_10 = 10;
   /**
    * Entries given a due time by flushPending or touchC, appended in call order; pollFree reads
    * from its head.
    */
   static ModeHandlerA pendingPool = new ModeHandlerA();
   static final int SLOT_2 = 2;
   static final int SLOT_13 = 13;
   static final int SLOT_14 = 14;
   static final int SLOT_8 = 8;
   static final int SLOT_17 = 17;
   static final int SLOT_20 = 20;
   /**
    * Same 500 ms delay that flushPending and touchC add as a literal to the current time.
    */
   static final long DELAY_MS = 500L;
   /**
    * Main int payload, stored multiplied by -1160527675 and read back by multiplying by -95830515,
    * as the applyWidget methods do before calling updateValue.
    */
   int value;
   static final int SLOT_23 = 23;
   /**
    * Changed entries that touch found with no due time; pollFree returns these before it looks at
    * any pending entry.
    */
   static ModeHandlerA freePool = new ModeHandlerA();
   static final int SLOT_1 = 1;
   /**
    * String payload, written by setSlot2Name, setSlot3Name and setSlot3NameB.
    */
   String text;
   /**
    * Equal to Long.MAX_VALUE and Long.MIN_VALUE, the masks the key methods use to split the due
    * time from the changed bit.
    */
   static final long MAX_LONG_VALUE = 9223372036854775807L;
   static final long MIN_LONG_VALUE = -9223372036854775808L;
   /**
    * Third int payload, stored multiplied by 153536719; only the four-argument setters for tags 8
    * and 10 write it.
    */
   int extraB;
   static final int SLOT_15 = 15;

   /**
    * Schedules the tag 11 entry for id var0. Each queueEvent and queueRecord method follows this
    * pattern with its own tag, and the byte it passes has no effect on flushPending.
    */
   public static void queueEvent11(int var0) {
      CacheFlusher.getCachedEntry(11, (long)var0).flushPending((byte)54);
   }

   // Keeps the changed bit and schedules the entry 500 ms from now.
   void flushPending(byte var1) {
      try {
         // Reads of key (BaseNode.key) multiply by -4293994920786341317L and writes by
         // 8638072720721852147L, so keep both sides in step. The mask keeps only the sign bit, and
         // the low bits become now + 500.
         this.key = (this.key * -4293994920786341317L & Long.MIN_VALUE | client.currentTime(1621171188) + 500L) * 8638072720721852147L;
         // Appending at the tail keeps pendingPool ordered by due time as long as the clock never
         // goes back, and pollFree depends on that order when it stops at the first entry that is
         // not yet due.
         this.pendingPool.pushBack(this, 718291471);
      } catch (RuntimeException var3) {
         // Each RuntimeException handler in this class rethrows through wrapException with a tag
         // naming its method.
         throw ExceptionWrapper.wrapException(var3, "apk.af(" + ')');
      }
   }

   public static void queueEvent23(int var0) {
      CacheFlusher.getCachedEntry(23, (long)var0).flushPending((byte)11);
   }

   /**
    * Decodes Node2.key and returns its top 8 bits. Example: Packet(12, 5) packs 12 << 56 | 5, so
    * this returns 12 and keyLow56 returns 5.
    */
   int keyTag(int var1) {
      try {
         return (int)(((Node2) this).key * 2432536641669018133L >>> 56 & 255L);
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "apk.bb(" + ')');
      }
   }

   /**
    * Masks the decoded key with 2^56 - 1 to get the id part; an id wider than 56 bits would have
    * run into the tag bits when it was packed.
    */
   long keyLow56(int var1) {
      try {
         return 2432536641669018133L * ((Node2) this).key & 72057594037927935L;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "apk.bt(" + ')');
      }
   }

   /**
    * Returns the due time, which is the decoded BaseNode.key with the changed bit cleared; it is 0
    * while no due time has been set, and touch tests for exactly that.
    */
   long positiveJ(byte var1) {
      try {
         return this.key * -4293994920786341317L & Long.MAX_VALUE;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "apk.bh(" + ')');
      }
   }

   /**
    * Packs the tag into the top 8 bits and the id into the low 56, then stores the product with
    * Node2's write multiplier. A tag of 256 or more, or a wider id, loses bits when keyTag and
    * keyLow56 read them back.
    */
   Packet(int var1, long var2) {
      try {
         ((Node2) this).key = -7863707598799008451L * ((long)var1 << 56 | var2);
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrapException(var5, "apk.<init>(" + ')');
      }
   }

   /**
    * Same due-time read as positiveJ, without the exception wrapper; positiveJB is identical.
    */
   long positiveJA() {
      return -4293994920786341317L * this.key & Long.MAX_VALUE;
   }

   /**
    * After touch marks the tag 10 entry changed, writes its three ints, each multiplied by its
    * field's own constant; setSlot10B and setSlot10C differ only in the unused number passed to
    * touch.
    */
   static void setSlot10(int var0, int var1, int var2, int var3) {
      Packet var4 = CacheFlusher.getCachedEntry(10, (long)var0);
      var4.touch(1676373485);
      var4.value = var1 * -1160527675;
      var4.extraA = var2 * -746695815;
      var4.extraB = var3 * 153536719;
   }

   /**
    * Returns the next entry to process, or null when none is ready: a free entry if there is one,
    * otherwise the first pending entry that is both due and changed.
    */
   static Packet pollFree() {
      // Takes the head of freePool, or null when it is empty.
      Packet var0 = (Packet)freePool.startCursor((byte)-6);
      if(null == var0) {
         Packet var1;
         do {
            var1 = (Packet)pendingPool.startCursor((byte)-19);
            if(var1 == null) {
               return null;
            }

            // Stops at the first pending entry that is not yet due and leaves the entries behind
            // it for a later call. Example: due time 1500 at current time 1200 returns null.
            if(var1.positiveJ((byte)-49) > client.currentTime(381077190)) {
               return null;
            }

            // Both unlinks run before the loop tests the changed bit, so a due entry whose bit is
            // clear is dropped from the pool and skipped. The loop ends on the first due entry
            // whose bit is set.
            var1.unlink((byte)8);
            var1.unlinkDual((byte)67);
         } while((-4293994920786341317L * var1.key & Long.MIN_VALUE) == 0L);

         return var1;
      } else {
         // A free entry is returned without checking its due time or changed bit.
         var0.unlink((byte)8);
         var0.unlinkDual((byte)71);
         return var0;
      }
   }

   /**
    * Uses var0.index multiplied by 366288371 as the id, the same product the applyWidget methods
    * use for their target's index.
    */
   public static void queueRecord1(ObjectKey var0) {
      CacheFlusher.getCachedEntry(1, (long)(var0.index * 366288371)).flushPending((byte)-80);
   }

   /**
    * queueRecord2, 2B, 2C and 2D all schedule the tag 2 entry for the same id; only the ignored
    * byte differs.
    */
   public static void queueRecord2(ObjectKey var0) {
      CacheFlusher.getCachedEntry(2, (long)(var0.index * 366288371)).flushPending((byte)70);
   }

   public static void queueRecord2B(ObjectKey var0) {
      CacheFlusher.getCachedEntry(2, (long)(var0.index * 366288371)).flushPending((byte)14);
   }

   public static void queueRecord2C(ObjectKey var0) {
      CacheFlusher.getCachedEntry(2, (long)(var0.index * 366288371)).flushPending((byte)-22);
   }

   public static void queueEvent22(int var0) {
      CacheFlusher.getCachedEntry(22, (long)var0).flushPending((byte)35);
   }

   public static void queueEvent3(int var0) {
      CacheFlusher.getCachedEntry(3, (long)var0).flushPending((byte)-46);
   }

   public static void queueEvent3B(int var0) {
      CacheFlusher.getCachedEntry(3, (long)var0).flushPending((byte)-48);
   }

   public static void queueEvent3C(int var0) {
      CacheFlusher.getCachedEntry(3, (long)var0).flushPending((byte)-5);
   }

   public static void queueEvent23B(int var0) {
      CacheFlusher.getCachedEntry(23, (long)var0).flushPending((byte)-92);
   }

   public static void queueEvent13(int var0) {
      CacheFlusher.getCachedEntry(13, (long)var0).flushPending((byte)16);
   }

   public static void queueEvent4(int var0) {
      CacheFlusher.getCachedEntry(4, (long)var0).flushPending((byte)29);
   }

   /**
    * One-int setter: fetch the entry, mark it changed, then store the encoded value; the other
    * one-int setSlot methods differ only in the tag.
    */
   static void setSlot12(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(12, (long)var0);
      var2.touch(2066054796);
      var2.value = var1 * -1160527675;
   }

   public static void queueEvent4B(int var0) {
      CacheFlusher.getCachedEntry(4, (long)var0).flushPending((byte)-7);
   }

   public static void queueEvent4C(int var0) {
      CacheFlusher.getCachedEntry(4, (long)var0).flushPending((byte)-13);
   }

   public static void queueEvent5(int var0) {
      CacheFlusher.getCachedEntry(5, (long)var0).flushPending((byte)-23);
   }

   public static void queueEvent5B(int var0) {
      CacheFlusher.getCachedEntry(5, (long)var0).flushPending((byte)79);
   }

   static void setSlot13(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(13, (long)var0);
      var2.touch(2108781195);
      var2.value = var1 * -1160527675;
   }

   long positiveJB() {
      return -4293994920786341317L * this.key & Long.MAX_VALUE;
   }

   public static void queueEvent6(int var0) {
      CacheFlusher.getCachedEntry(6, (long)var0).flushPending((byte)4);
   }

   public static void queueEvent6B(int var0) {
      CacheFlusher.getCachedEntry(6, (long)var0).flushPending((byte)-21);
   }

   public static void queueEvent7(int var0) {
      CacheFlusher.getCachedEntry(7, (long)var0).flushPending((byte)71);
   }

   public static void queueEvent7B(int var0) {
      CacheFlusher.getCachedEntry(7, (long)var0).flushPending((byte)-15);
   }

   public static void queueEvent7C(int var0) {
      CacheFlusher.getCachedEntry(7, (long)var0).flushPending((byte)51);
   }

   static void setSlot15(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(15, (long)var0);
      var2.touch(1778290800);
      var2.value = var1 * -1160527675;
   }

   public static void queueEvent8(int var0) {
      CacheFlusher.getCachedEntry(8, (long)var0).flushPending((byte)55);
   }

   static void setSlot10B(int var0, int var1, int var2, int var3) {
      Packet var4 = CacheFlusher.getCachedEntry(10, (long)var0);
      var4.touch(1973600797);
      var4.value = var1 * -1160527675;
      var4.extraA = var2 * -746695815;
      var4.extraB = var3 * 153536719;
   }

   public static void queueEvent9(int var0) {
      CacheFlusher.getCachedEntry(9, (long)var0).flushPending((byte)2);
   }

   public static void queueEvent9B(int var0) {
      CacheFlusher.getCachedEntry(9, (long)var0).flushPending((byte)-6);
   }

   /**
    * For a non-negative var0 the id holds var1 in its upper 32 bits and var0 in its lower 32;
    * setSlot17 and setSlot20D build their ids the same way.
    */
   public static void queueEvent20(int var0, int var1) {
      CacheFlusher.getCachedEntry(20, (long)var1 << 32 | (long)var0).flushPending((byte)38);
   }

   public static void queueEvent9C(int var0) {
      CacheFlusher.getCachedEntry(9, (long)var0).flushPending((byte)-24);
   }

   public static void queueEvent10(int var0) {
      CacheFlusher.getCachedEntry(10, (long)var0).flushPending((byte)87);
   }

   public static void queueEvent10B(int var0) {
      CacheFlusher.getCachedEntry(10, (long)var0).flushPending((byte)25);
   }

   public static void queueEvent11B(int var0) {
      CacheFlusher.getCachedEntry(11, (long)var0).flushPending((byte)-21);
   }

   public static void queueEvent6C(int var0) {
      CacheFlusher.getCachedEntry(6, (long)var0).flushPending((byte)25);
   }

   public static void queueEvent13B(int var0) {
      CacheFlusher.getCachedEntry(13, (long)var0).flushPending((byte)102);
   }

   /**
    * Writes value and extraA but not extraB, under the combined two-int id.
    */
   static void setSlot17(int var0, int var1, int var2, int var3) {
      Packet var4 = CacheFlusher.getCachedEntry(17, (long)var1 << 32 | (long)var0);
      var4.touch(1943252367);
      var4.value = var2 * -1160527675;
      var4.extraA = var3 * -746695815;
   }

   /**
    * Finds the LocationKey for var0, then updates the int of the tag 1 entry for that key's
    * target.
    */
   static void applyWidgetOne(int var0, int var1) {
      LocationKey var2 = (LocationKey)DefaultProvider.mappedStore.lookup(var0, -179221868);
      Packet var3 = CacheFlusher.getCachedEntry(1, (long)(366288371 * var2.target.index));

      try {
         // True only when the lookup has just created the entry, so the current value is first
         // loaded from PacketSink.shared before the update is applied.
         if(fromCache) {
            var3.value = PacketSink.shared.readIntFromStream(var2.target, 773073235) * -1160527675;
         }

         // Decodes the stored value, lets updateValue combine it with var1 and 255, stores the
         // encoded result and only then marks the entry changed.
         var3.value = var2.updateValue(-95830515 * var3.value, var1, (short)255) * -1160527675;
         var3.touch(1839808880);
      } catch (Settings var5) {
         // A Settings exception skips both the write and the touch, and is reported under var0
         // instead of being thrown on.
         ExceptionWrapper.reportError("" + var0, var5, 1325837620);
      }

   }

   public static void queueEvent15(int var0) {
      CacheFlusher.getCachedEntry(15, (long)var0).flushPending((byte)-1);
   }

   public static void queueEvent8B(int var0) {
      CacheFlusher.getCachedEntry(8, (long)var0).flushPending((byte)-35);
   }

   static void setSlot15B(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(15, (long)var0);
      var2.touch(1863878843);
      var2.value = var1 * -1160527675;
   }

   public static void queueEvent13C(int var0) {
      CacheFlusher.getCachedEntry(13, (long)var0).flushPending((byte)48);
   }

   public static void queueEvent22B(int var0) {
      CacheFlusher.getCachedEntry(22, (long)var0).flushPending((byte)-110);
   }

   public static void queueEvent8C(int var0) {
      CacheFlusher.getCachedEntry(8, (long)var0).flushPending((byte)-36);
   }

   /**
    * Tag 14 always uses id 0, so there is only one entry for it; queueEvent14B does the same.
    */
   static void queueEvent14() {
      CacheFlusher.getCachedEntry(14, 0L).flushPending((byte)-4);
   }

   static void queueEvent14B() {
      CacheFlusher.getCachedEntry(14, 0L).flushPending((byte)6);
   }

   /**
    * Marks the tag 3 entry changed before it stores the string; no int field is written.
    */
   static void setSlot3Name(int var0, String var1) {
      Packet var2 = CacheFlusher.getCachedEntry(3, (long)var0);
      var2.touch(1745589262);
      var2.text = var1;
   }

   public static void queueEvent20B(int var0, int var1) {
      CacheFlusher.getCachedEntry(20, (long)var1 << 32 | (long)var0).flushPending((byte)47);
   }

   public static void queueEvent6D(int var0) {
      CacheFlusher.getCachedEntry(6, (long)var0).flushPending((byte)33);
   }

   static void setSlot1(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(1, (long)var0);
      var2.touch(1725993036);
      var2.value = var1 * -1160527675;
   }

   static void setSlot1B(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(1, (long)var0);
      var2.touch(1985572160);
      var2.value = var1 * -1160527675;
   }

   static void setSlot1C(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(1, (long)var0);
      var2.touch(1585467717);
      var2.value = var1 * -1160527675;
   }

   public static void queueEvent20C(int var0, int var1) {
      CacheFlusher.getCachedEntry(20, (long)var1 << 32 | (long)var0).flushPending((byte)-22);
   }

   public static void queueEvent15B(int var0) {
      CacheFlusher.getCachedEntry(15, (long)var0).flushPending((byte)-26);
   }

   // Sets the changed bit; entries with no pending time go straight to the free pool.
   void touch(int var1) {
      try {
         // Decodes the key, ORs in the sign bit and encodes it again, so the due time in the low
         // 63 bits stays as it was.
         this.key = (-4293994920786341317L * this.key | Long.MIN_VALUE) * 8638072720721852147L;
         // Example: a fresh entry decodes to 0, the OR leaves only the sign bit, and the masked
         // due time of 0 sends it to freePool. A scheduled entry stays in pendingPool with its bit
         // now set.
         if(this.positiveJ((byte)-107) == 0L) {
            this.freePool.pushBack(this, 718291471);
         }

      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "apk.be(" + ')');
      }
   }

   static void setSlot2Name(int var0, String var1) {
      Packet var2 = CacheFlusher.getCachedEntry(2, (long)var0);
      var2.touch(1720089833);
      var2.text = var1;
   }

   static void setSlot3NameB(int var0, String var1) {
      Packet var2 = CacheFlusher.getCachedEntry(3, (long)var0);
      var2.touch(1579458191);
      var2.text = var1;
   }

   /**
    * Same steps and error handling as applyWidgetOne; applyWidgetThree is identical too.
    */
   static void applyWidgetTwo(int var0, int var1) {
      LocationKey var2 = (LocationKey)DefaultProvider.mappedStore.lookup(var0, -417977840);
      Packet var3 = CacheFlusher.getCachedEntry(1, (long)(366288371 * var2.target.index));

      try {
         if(fromCache) {
            var3.value = PacketSink.shared.readIntFromStream(var2.target, 206918167) * -1160527675;
         }

         var3.value = var2.updateValue(-95830515 * var3.value, var1, (short)255) * -1160527675;
         var3.touch(2080670959);
      } catch (Settings var5) {
         ExceptionWrapper.reportError("" + var0, var5, 1299836193);
      }

   }

   static void applyWidgetThree(int var0, int var1) {
      LocationKey var2 = (LocationKey)DefaultProvider.mappedStore.lookup(var0, -480351844);
      Packet var3 = CacheFlusher.getCachedEntry(1, (long)(366288371 * var2.target.index));

      try {
         if(fromCache) {
            var3.value = PacketSink.shared.readIntFromStream(var2.target, 413097625) * -1160527675;
         }

         var3.value = var2.updateValue(-95830515 * var3.value, var1, (short)255) * -1160527675;
         var3.touch(1897542333);
      } catch (Settings var5) {
         ExceptionWrapper.reportError("" + var0, var5, -200606238);
      }

   }

   /**
    * Stores true as 1 and false as 0, encoded like any other value.
    */
   static void setSlot23Flag(int var0, boolean var1) {
      Packet var2 = CacheFlusher.getCachedEntry(23, (long)var0);
      var2.touch(1599248711);
      var2.value = (var1?1:0) * -1160527675;
   }

   /**
    * keyTag without the exception wrapper; keyTagCopy and keyTagAlt are identical.
    */
   int keyTagValue() {
      return (int)(((Node2) this).key * 2432536641669018133L >>> 56 & 255L);
   }

   static void setSlot5(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(5, (long)var0);
      var2.touch(2062424154);
      var2.value = var1 * -1160527675;
   }

   static void setSlot6(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(6, (long)var0);
      var2.touch(2035201288);
      var2.value = var1 * -1160527675;
   }

   static void setSlot6B(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(6, (long)var0);
      var2.touch(1516583970);
      var2.value = var1 * -1160527675;
   }

   public static void queueEvent22C(int var0) {
      CacheFlusher.getCachedEntry(22, (long)var0).flushPending((byte)-13);
   }

   static void setSlot8(int var0, int var1, int var2, int var3) {
      Packet var4 = CacheFlusher.getCachedEntry(8, (long)var0);
      var4.touch(1757627502);
      var4.value = var1 * -1160527675;
      var4.extraA = var2 * -746695815;
      var4.extraB = var3 * 153536719;
   }

   static void setSlot8B(int var0, int var1, int var2, int var3) {
      Packet var4 = CacheFlusher.getCachedEntry(8, (long)var0);
      var4.touch(1568942381);
      var4.value = var1 * -1160527675;
      var4.extraA = var2 * -746695815;
      var4.extraB = var3 * 153536719;
   }

   /**
    * Writes value and extraA for the tag 9 entry and leaves extraB unchanged.
    */
   static void setSlot9(int var0, int var1, int var2) {
      Packet var3 = CacheFlusher.getCachedEntry(9, (long)var0);
      var3.touch(1593410485);
      var3.value = var1 * -1160527675;
      var3.extraA = var2 * -746695815;
   }

   static void setSlot9B(int var0, int var1, int var2) {
      Packet var3 = CacheFlusher.getCachedEntry(9, (long)var0);
      var3.touch(1716622447);
      var3.value = var1 * -1160527675;
      var3.extraA = var2 * -746695815;
   }

   public static void queueEvent22D(int var0) {
      CacheFlusher.getCachedEntry(22, (long)var0).flushPending((byte)49);
   }

   static void setSlot10C(int var0, int var1, int var2, int var3) {
      Packet var4 = CacheFlusher.getCachedEntry(10, (long)var0);
      var4.touch(1473850300);
      var4.value = var1 * -1160527675;
      var4.extraA = var2 * -746695815;
      var4.extraB = var3 * 153536719;
   }

   static void setSlot5B(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(5, (long)var0);
      var2.touch(1515512963);
      var2.value = var1 * -1160527675;
   }

   public static void queueEvent4D(int var0) {
      CacheFlusher.getCachedEntry(4, (long)var0).flushPending((byte)87);
   }

   static void setSlot12B(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(12, (long)var0);
      var2.touch(1973414436);
      var2.value = var1 * -1160527675;
   }

   public static void queueEvent8D(int var0) {
      CacheFlusher.getCachedEntry(8, (long)var0).flushPending((byte)-34);
   }

   static void setSlot15C(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(15, (long)var0);
      var2.touch(1530564604);
      var2.value = var1 * -1160527675;
   }

   static void setSlot15D(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(15, (long)var0);
      var2.touch(1746055443);
      var2.value = var1 * -1160527675;
   }

   public static void queueRecord2D(ObjectKey var0) {
      CacheFlusher.getCachedEntry(2, (long)(var0.index * 366288371)).flushPending((byte)82);
   }

   static void setSlot23B(int var0, boolean var1) {
      Packet var2 = CacheFlusher.getCachedEntry(23, (long)var0);
      var2.touch(1967708246);
      var2.value = (var1?1:0) * -1160527675;
   }

   static void setSlot22Flag(int var0, boolean var1) {
      Packet var2 = CacheFlusher.getCachedEntry(22, (long)var0);
      var2.touch(2044463323);
      var2.value = (var1?1:0) * -1160527675;
   }

   static void setSlot22FlagB(int var0, boolean var1) {
      Packet var2 = CacheFlusher.getCachedEntry(22, (long)var0);
      var2.touch(1722532726);
      var2.value = (var1?1:0) * -1160527675;
   }

   /**
    * Returns the entry for tag var0 and id var1, and creates and registers one when cacheMap has
    * none.
    */
   static Packet lookupOrCreate(int var0, long var1) {
      // Cleared first, so a lookup that finds an existing entry leaves the flag false.
      fromCache = false;
      Packet var3 = (Packet)cacheMap.get((long)var0 << 56 | var1);
      if(null == var3) {
         var3 = new Packet(var0, var1);
         // Registered under the decoded key, which equals the packed key just searched for, so a
         // later call with the same tag and id finds this entry.
         cacheMap.put(var3, ((Node2) var3).key * 2432536641669018133L);
         fromCache = true;
      }

      return var3;
   }

   static void setSlot17B(int var0, int var1, int var2, int var3) {
      Packet var4 = CacheFlusher.getCachedEntry(17, (long)var1 << 32 | (long)var0);
      var4.touch(2091775331);
      var4.value = var2 * -1160527675;
      var4.extraA = var3 * -746695815;
   }

   static void setSlot17C(int var0, int var1, int var2, int var3) {
      Packet var4 = CacheFlusher.getCachedEntry(17, (long)var1 << 32 | (long)var0);
      var4.touch(2061984366);
      var4.value = var2 * -1160527675;
      var4.extraA = var3 * -746695815;
   }

   static void setSlot17D(int var0, int var1, int var2, int var3) {
      Packet var4 = CacheFlusher.getCachedEntry(17, (long)var1 << 32 | (long)var0);
      var4.touch(2132497313);
      var4.value = var2 * -1160527675;
      var4.extraA = var3 * -746695815;
   }

   /**
    * Tag 20 setter using the same two-int id as queueEvent20.
    */
   static void setSlot20D(int var0, int var1, int var2, int var3) {
      Packet var4 = CacheFlusher.getCachedEntry(20, (long)var1 << 32 | (long)var0);
      var4.touch(1626482168);
      var4.value = var2 * -1160527675;
      var4.extraA = var3 * -746695815;
   }

   static void setSlot7(int var0, int var1) {
      Packet var2 = CacheFlusher.getCachedEntry(7, (long)var0);
      var2.touch(2018987485);
      var2.value = var1 * -1160527675;
   }

   /**
    * touch without the exception wrapper; touchB is identical.
    */
   void touchA() {
      this.key = (-4293994920786341317L * this.key | Long.MIN_VALUE) * 8638072720721852147L;
      if(this.positiveJ((byte)-64) == 0L) {
         this.freePool.pushBack(this, 718291471);
      }

   }

   void touchB() {
      this.key = (-4293994920786341317L * this.key | Long.MIN_VALUE) * 8638072720721852147L;
      if(this.positiveJ((byte)-15) == 0L) {
         this.freePool.pushBack(this, 718291471);
      }

   }

   int keyTagCopy() {
      return (int)(((Node2) this).key * 2432536641669018133L >>> 56 & 255L);
   }

   int keyTagAlt() {
      return (int)(((Node2) this).key * 2432536641669018133L >>> 56 & 255L);
   }

   /**
    * Empties the key map and both pools together, so no pool keeps an entry that the map no longer
    * holds.
    */
   static void clearAll() {
      cacheMap.clear((byte)32);
      pendingPool.clear(1940891757);
      freePool.clear(833649985);
   }

   /**
    * keyLow56 without the exception wrapper; keyLow56C and keyLow56D are identical.
    */
   long keyLow56B() {
      return 2432536641669018133L * ((Node2) this).key & 72057594037927935L;
   }

   long keyLow56C() {
      return 2432536641669018133L * ((Node2) this).key & 72057594037927935L;
   }

   long keyLow56D() {
      return 2432536641669018133L * ((Node2) this).key & 72057594037927935L;
   }

   public static void queueEvent4E(int var0) {
      CacheFlusher.getCachedEntry(4, (long)var0).flushPending((byte)-31);
   }

   /**
    * Same update as flushPending: keeps the changed bit, sets the due time to now + 500 and
    * appends to pendingPool.
    */
   void touchC() {
      this.key = (this.key * -4293994920786341317L & Long.MIN_VALUE | client.currentTime(-1909983549) + 500L) * 8638072720721852147L;
      this.pendingPool.pushBack(this, 718291471);
   }

   /** Schedules this entry for the next flush: flushPending under the name PlayerTask calls (same getCachedEntry(kind, id) pattern as queueEvent11). */
   void refresh(byte dummy) {
      flushPending(dummy);
   }

   /** flushPending under the name LongIndexPacket calls (getCachedEntry(7, id).dispatch(..), the queueEvent11 pattern). */
   void dispatch(byte dummy) {
      flushPending(dummy);
   }

   /** touch under the name MessageException calls before writing value (the setSlot10 pattern: entry, touch, value). */
   void prepare(int dummy) {
      touch(dummy);
   }

   /** flushPending under the name ClientActions calls (getCachedEntry(8, id).flush(..), the queueEvent11 pattern). */
   void flush(byte dummy) {
      flushPending(dummy);
   }

   /** flushPending under the name MouseInput calls (getCachedEntry(23, id).execute(..); Packet.queueEvent23 does getCachedEntry(23, id) too). */
   void execute(byte dummy) {
      flushPending(dummy);
   }

   /** flushPending under the name FrameInterpolator.loadArchive calls (getCachedEntry(6, id).loadEntry(..), the queueEvent6 pattern). */
   void loadEntry(byte dummy) {
      flushPending(dummy);
   }
}
