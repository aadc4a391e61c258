/*
 * Decodes a definition from an opcode stream and builds models from it: a list of model ids, up to
 * five slot model ids, recolor and retexture pairs, and two bit-mask rank tables. handleEvent and
 * onFrame read opcodes until a zero byte and pass each one to applyConfigOpcode, which fills the
 * fields; applyConfigA, B and C decode the same way. The readiness checks ask the shared loader
 * whether each referenced id is ready, and the build methods then load those ids, upgrade old
 * parts, merge them into one Model and apply the recolor and retexture pairs. Every readiness
 * query and load here runs while holding the loader's monitor. The static helpers at the end, a
 * paired key/value quicksort and two script-stack operations, use none of the instance state.
 */
package unnamed;

/**
 * Of the EventListener callbacks, handleEvent and onFrame decode data, while onIndex and onClose
 * do nothing.
 */
public class PlayerEquipment implements EventListener {
   /**
    * Holds slots 0 to 6 and 14; together with secondarySlots, each number from 0 to 15 appears in
    * exactly one of the two arrays.
    */
   public static final int[] primarySlots;
   public static final int[] secondarySlots;
   /**
    * Source of model data and also the lock for every readiness query and load in this class, so
    * those calls are serialized with each other and with any other code that locks the same
    * object.
    */
   final Buffer loader;
   /**
    * Built by opcode 44: one entry per bit position up to the highest set bit of a 16-bit mask,
    * holding that bit's rank among the set bits, or -1 for an unset bit.
    */
   byte[] recolorIndex;
   /**
    * Built by opcode 45 in the same shape as recolorIndex.
    */
   byte[] retextureIndex;
   /**
    * Set by opcode 2 and null until then; the readiness checks treat null as ready, and buildModel
    * and buildBodyModel return null for it.
    */
   int[] modelIds;
   /**
    * recolorFrom and recolorTo are allocated together with the same length, so entry i of one
    * pairs with entry i of the other.
    */
   short[] recolorFrom;
   short[] recolorTo;
   /**
    * retextureFrom and retextureTo are allocated together by opcode 41, so they also share a
    * length.
    */
   short[] retextureFrom;
   short[] retextureTo;
   /**
    * Five slot ids, where -1 means an empty slot; the constructor fills all five with -1 and
    * opcodes from 60 upward write index opcode - 60.
    */
   int[] equipIds;
   public static int sharedCounter;

   static {
      primarySlots = new int[]{0, 1, 2, 3, 4, 5, 6, 14};
      secondarySlots = new int[]{7, 8, 9, 10, 11, 12, 13, 15};
   }

   /**
    * Returns true when every non-empty slot among the five is ready in the loader; empty slots are
    * skipped, so all-empty slots give true. The loop does not stop at the first miss, so every
    * slot id is queried.
    */
   public boolean isEquipLoaded(byte unused) {
      try {
         boolean loaded = true;
         synchronized (this.loader) {
            for (int slot = 0; slot < 5; ++slot) {
               if (-1 != this.equipIds[slot] && !this.loader.isEntryReady(this.equipIds[slot], 0, 2131692705)) {
                  loaded = false;
               }
            }
         }

         return loaded;
      } catch (RuntimeException ex) {
         // A runtime failure is rethrown as whatever ExceptionWrapper.wrapException builds,
         // labelled with a fixed tag; the other wrapped methods follow the same pattern.
         throw ExceptionWrapper.wrapException(ex, "jb.m(" + ')');
      }
   }

   /**
    * Decodes one opcode's payload exactly as applyConfigOpcode does, so the formats noted there
    * apply here too.
    */
   void applyConfigA(ByteReader reader, int opcode) {
      if (opcode == 1) {
         reader.getUnsignedByte((short) -26443);
      } else if (opcode == 2) {
         int count = reader.getUnsignedByte((short) -19931);
         this.modelIds = new int[count];
         for (int index = 0; index < count; ++index) {
            this.modelIds[index] = reader.getSmartOrMinusOne((byte) 27);
         }
      } else if (opcode != 3) {
         if (opcode == 40) {
            int count = reader.getUnsignedByte((short) 3176);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for (int index = 0; index < count; ++index) {
               this.recolorFrom[index] = (short) reader.getUnsignedShortBE(1780791789);
               this.recolorTo[index] = (short) reader.getUnsignedShortBE(1780791789);
            }
         } else if (41 == opcode) {
            int count = reader.getUnsignedByte((short) -20971);
            this.retextureFrom = new short[count];
            this.retextureTo = new short[count];
            for (int index = 0; index < count; ++index) {
               this.retextureFrom[index] = (short) reader.getUnsignedShortBE(1780791789);
               this.retextureTo[index] = (short) reader.getUnsignedShortBE(1780791789);
            }
         } else if (opcode == 44) {
            int mask = reader.getUnsignedShortBE(1780791789);
            int bitCount = 0;
            for (int bit = mask; bit > 0; bit >>= 1) {
               ++bitCount;
            }
            this.recolorIndex = new byte[bitCount];
            byte next = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
               if ((mask & 1 << bit) > 0) {
                  this.recolorIndex[bit] = next;
                  ++next;
               } else {
                  this.recolorIndex[bit] = -1;
               }
            }
         } else if (opcode == 45) {
            int mask = reader.getUnsignedShortBE(1780791789);
            int bitCount = 0;
            for (int bit = mask; bit > 0; bit >>= 1) {
               ++bitCount;
            }
            this.retextureIndex = new byte[bitCount];
            byte next = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
               if ((mask & 1 << bit) > 0) {
                  this.retextureIndex[bit] = next;
                  ++next;
               } else {
                  this.retextureIndex[bit] = -1;
               }
            }
         } else if (opcode >= 60 && opcode < 70) {
            this.equipIds[opcode - 60] = reader.getSmartOrMinusOne((byte) 1);
         }
      }
   }

   /**
    * Decodes one opcode the same way as applyConfigOpcode.
    */
   void applyConfigB(ByteReader reader, int opcode) {
      if (opcode == 1) {
         reader.getUnsignedByte((short) 1288);
      } else if (opcode == 2) {
         int count = reader.getUnsignedByte((short) -26155);
         this.modelIds = new int[count];
         for (int index = 0; index < count; ++index) {
            this.modelIds[index] = reader.getSmartOrMinusOne((byte) -9);
         }
      } else if (opcode != 3) {
         if (opcode == 40) {
            int count = reader.getUnsignedByte((short) 3758);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for (int index = 0; index < count; ++index) {
               this.recolorFrom[index] = (short) reader.getUnsignedShortBE(1780791789);
               this.recolorTo[index] = (short) reader.getUnsignedShortBE(1780791789);
            }
         } else if (41 == opcode) {
            int count = reader.getUnsignedByte((short) -4071);
            this.retextureFrom = new short[count];
            this.retextureTo = new short[count];
            for (int index = 0; index < count; ++index) {
               this.retextureFrom[index] = (short) reader.getUnsignedShortBE(1780791789);
               this.retextureTo[index] = (short) reader.getUnsignedShortBE(1780791789);
            }
         } else if (opcode == 44) {
            int mask = reader.getUnsignedShortBE(1780791789);
            int bitCount = 0;
            for (int bit = mask; bit > 0; bit >>= 1) {
               ++bitCount;
            }
            this.recolorIndex = new byte[bitCount];
            byte next = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
               if ((mask & 1 << bit) > 0) {
                  this.recolorIndex[bit] = next;
                  ++next;
               } else {
                  this.recolorIndex[bit] = -1;
               }
            }
         } else if (opcode == 45) {
            int mask = reader.getUnsignedShortBE(1780791789);
            int bitCount = 0;
            for (int bit = mask; bit > 0; bit >>= 1) {
               ++bitCount;
            }
            this.retextureIndex = new byte[bitCount];
            byte next = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
               if ((mask & 1 << bit) > 0) {
                  this.retextureIndex[bit] = next;
                  ++next;
               } else {
                  this.retextureIndex[bit] = -1;
               }
            }
         } else if (opcode >= 60 && opcode < 70) {
            this.equipIds[opcode - 60] = reader.getSmartOrMinusOne((byte) 35);
         }
      }
   }

   /**
    * Listener callback with no effect here; the try only surrounds an empty body.
    */
   @Override
   public void onIndex(int unused) {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.i(" + ')');
      }
   }

   /**
    * True when modelIds is unset; otherwise true only if every listed id is ready, with all ids
    * queried even after a miss.
    */
   public boolean checkModelsLoaded(int unused) {
      try {
         if (null == this.modelIds) {
            return true;
         }

         boolean loaded = true;
         synchronized (this.loader) {
            for (int index = 0; index < this.modelIds.length; ++index) {
               if (!this.loader.isEntryReady(this.modelIds[index], 0, 2131692705)) {
                  loaded = false;
               }
            }
         }

         return loaded;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.g(" + ')');
      }
   }

   /**
    * Loads every id in modelIds under the loader lock, upgrades any part below version 13 and
    * merges the parts. A single part is returned as it came from Model.load rather than wrapped,
    * so the recolor and retexture calls then act directly on that object.
    */
   public Model buildModel(byte unused) {
      try {
         if (this.modelIds == null) {
            return null;
         }

         Model[] parts = new Model[this.modelIds.length];
         int index;
         synchronized (this.loader) {
            for (index = 0; index < this.modelIds.length; ++index) {
               parts[index] = Model.load(this.loader, this.modelIds[index], 0);
            }
            // index is reset here because the upgrade loop below has no initializer and must start
            // from zero.
            index = 0;
         }

         // Models older than version 13 are upgraded before use.
         for (; index < this.modelIds.length; ++index) {
            if (parts[index].version < 13) {
               parts[index].upgrade(2);
            }
         }

         Model combined;
         // With one id the part itself is used; with zero or several ids, a new Model is built
         // from the whole array, for example three ids give new Model(parts, 3).
         if (parts.length == 1) {
            combined = parts[0];
         } else {
            combined = new Model(parts, parts.length);
         }

         if (null == combined) {
            return null;
         }

         // Recolors run before retextures; pair i maps recolorFrom[i] to recolorTo[i] on the
         // merged model, in array order.
         if (this.recolorFrom != null) {
            for (index = 0; index < this.recolorFrom.length; ++index) {
               combined.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }

         if (this.retextureFrom != null) {
            for (index = 0; index < this.retextureFrom.length; ++index) {
               combined.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         return combined;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.w(" + ')');
      }
   }

   /**
    * Reads one unsigned-byte opcode at a time and hands it to applyConfigOpcode, which consumes
    * that opcode's payload; an opcode of 0 ends the stream. For example, bytes 2, 1, one id, 0 set
    * modelIds to a single entry and then return.
    */
   @Override
   public void handleEvent(ByteReader reader, byte unused) {
      try {
         while (true) {
            int opcode = reader.getUnsignedByte((short) -6869);
            if (opcode == 0) {
               return;
            }

            this.applyConfigOpcode(reader, opcode, -1324528830);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.z(" + ')');
      }
   }

   /**
    * Loads each non-empty slot's model under the loader lock and packs the results at the front of
    * parts, so count is the number of filled slots. Example: equipIds {-1, 10, -1, 20, -1} give
    * parts[0] from id 10 and parts[1] from id 20, with count 2.
    */
   public Model buildEquipModel() {
      Model[] parts = new Model[5];
      int count = 0;
      int slot;
      synchronized (this.loader) {
         for (slot = 0; slot < 5; ++slot) {
            if (this.equipIds[slot] != -1) {
               parts[count++] = Model.load(this.loader, this.equipIds[slot], 0);
            }
         }

         // slot is reset so the upgrade loop below starts from the first entry.
         slot = 0;
      }

      // Models older than version 13 are upgraded before use.
      for (; slot < 5; ++slot) {
         // All five entries are scanned even though only the first count are filled; the null
         // check skips the trailing empty ones.
         if (null != parts[slot] && parts[slot].version < 13) {
            parts[slot].upgrade(2);
         }
      }

      // Unlike buildModel, a merged Model is created here even for a single filled slot, and with
      // count 0 when every slot is empty.
      Model combined = new Model(parts, count);

      if (null != this.recolorFrom) {
         for (slot = 0; slot < this.recolorFrom.length; ++slot) {
            combined.recolor(this.recolorFrom[slot], this.recolorTo[slot]);
         }
      }

      if (null != this.retextureFrom) {
         for (slot = 0; slot < this.retextureFrom.length; ++slot) {
            combined.retexture(this.retextureFrom[slot], this.retextureTo[slot]);
         }
      }

      return combined;
   }

   /**
    * Every slot starts empty until opcodes from 60 upward fill it; the int argument is not read.
    */
   PlayerEquipment(int unused, Buffer loader) {
      try {
         this.equipIds = new int[]{-1, -1, -1, -1, -1};
         this.loader = loader;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.<init>(" + ')');
      }
   }

   @Override
   public void onClose() {
   }

   /**
    * Same logic as checkModelsLoaded, without the exception wrapping. An empty modelIds array,
    * from opcode 2 with a count of 0, also yields true because the loop never runs.
    */
   public boolean isModelIdsLoaded() {
      if (null == this.modelIds) {
         return true;
      }

      boolean loaded = true;
      synchronized (this.loader) {
         for (int index = 0; index < this.modelIds.length; ++index) {
            if (!this.loader.isEntryReady(this.modelIds[index], 0, 2131692705)) {
               loaded = false;
            }
         }
      }

      return loaded;
   }

   /**
    * Decodes one opcode the same way as applyConfigOpcode.
    */
   void applyConfigC(ByteReader reader, int opcode) {
      if (opcode == 1) {
         reader.getUnsignedByte((short) -10176);
      } else if (opcode == 2) {
         int count = reader.getUnsignedByte((short) -23871);
         this.modelIds = new int[count];
         for (int index = 0; index < count; ++index) {
            this.modelIds[index] = reader.getSmartOrMinusOne((byte) -32);
         }
      } else if (opcode != 3) {
         if (opcode == 40) {
            int count = reader.getUnsignedByte((short) -25687);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for (int index = 0; index < count; ++index) {
               this.recolorFrom[index] = (short) reader.getUnsignedShortBE(1780791789);
               this.recolorTo[index] = (short) reader.getUnsignedShortBE(1780791789);
            }
         } else if (41 == opcode) {
            int count = reader.getUnsignedByte((short) -5644);
            this.retextureFrom = new short[count];
            this.retextureTo = new short[count];
            for (int index = 0; index < count; ++index) {
               this.retextureFrom[index] = (short) reader.getUnsignedShortBE(1780791789);
               this.retextureTo[index] = (short) reader.getUnsignedShortBE(1780791789);
            }
         } else if (opcode == 44) {
            int mask = reader.getUnsignedShortBE(1780791789);
            int bitCount = 0;
            for (int bit = mask; bit > 0; bit >>= 1) {
               ++bitCount;
            }
            this.recolorIndex = new byte[bitCount];
            byte next = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
               if ((mask & 1 << bit) > 0) {
                  this.recolorIndex[bit] = next;
                  ++next;
               } else {
                  this.recolorIndex[bit] = -1;
               }
            }
         } else if (opcode == 45) {
            int mask = reader.getUnsignedShortBE(1780791789);
            int bitCount = 0;
            for (int bit = mask; bit > 0; bit >>= 1) {
               ++bitCount;
            }
            this.retextureIndex = new byte[bitCount];
            byte next = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
               if ((mask & 1 << bit) > 0) {
                  this.retextureIndex[bit] = next;
                  ++next;
               } else {
                  this.retextureIndex[bit] = -1;
               }
            }
         } else if (opcode >= 60 && opcode < 70) {
            this.equipIds[opcode - 60] = reader.getSmartOrMinusOne((byte) 46);
         }
      }
   }

   /**
    * Runs the same zero-terminated opcode loop as handleEvent, without the exception wrapping.
    */
   @Override
   public void onFrame(ByteReader reader) {
      while (true) {
         int opcode = reader.getUnsignedByte((short) -13190);
         if (opcode == 0) {
            return;
         }

         this.applyConfigOpcode(reader, opcode, 1347777416);
      }
   }

   /**
    * Same readiness rule as isModelIdsLoaded.
    */
   public boolean isModelIdsReady() {
      if (null == this.modelIds) {
         return true;
      }

      boolean loaded = true;
      synchronized (this.loader) {
         for (int index = 0; index < this.modelIds.length; ++index) {
            if (!this.loader.isEntryReady(this.modelIds[index], 0, 2131692705)) {
               loaded = false;
            }
         }
      }

      return loaded;
   }

   /**
    * Reads the payload of one opcode and stores it. Opcodes not tested here read nothing, so the
    * next byte is taken as the following opcode. Each opcode replaces the field it sets, so when
    * an opcode repeats, only its last value is kept.
    */
   void applyConfigOpcode(ByteReader reader, int opcode, int unused) {
      try {
         if (opcode == 1) {
            // Opcode 1 carries one byte that is read and discarded to keep the stream aligned;
            // opcode 3 has no payload.
            reader.getUnsignedByte((short) -29113);
         } else if (opcode == 2) {
            // Opcode 2 has an unsigned byte count (0 to 255) followed by that many ids read with
            // getSmartOrMinusOne.
            int count = reader.getUnsignedByte((short) 6046);
            this.modelIds = new int[count];
            for (int index = 0; index < count; ++index) {
               this.modelIds[index] = reader.getSmartOrMinusOne((byte) -39);
            }
         } else if (opcode != 3) {
            if (opcode == 40) {
               // Opcode 40 has a count byte, then count pairs of big-endian unsigned shorts. The
               // cast to short keeps the 16 bits but makes values above 32767 negative, for
               // example 40000 becomes -25536.
               int count = reader.getUnsignedByte((short) -24154);
               this.recolorFrom = new short[count];
               this.recolorTo = new short[count];
               for (int index = 0; index < count; ++index) {
                  this.recolorFrom[index] = (short) reader.getUnsignedShortBE(1780791789);
                  this.recolorTo[index] = (short) reader.getUnsignedShortBE(1780791789);
               }
            } else if (41 == opcode) {
               // Opcode 41 uses the opcode 40 layout for the retexture pairs.
               int count = reader.getUnsignedByte((short) -20966);
               this.retextureFrom = new short[count];
               this.retextureTo = new short[count];
               for (int index = 0; index < count; ++index) {
                  this.retextureFrom[index] = (short) reader.getUnsignedShortBE(1780791789);
                  this.retextureTo[index] = (short) reader.getUnsignedShortBE(1780791789);
               }
            } else if (opcode == 44) {
               // Each set bit of the mask gets its running rank, unset bits get -1.
               int mask = reader.getUnsignedShortBE(1780791789);
               // bitCount ends as the position of the highest set bit plus one, so unset bits
               // above it are not stored. Example: mask 11 (binary 1011) shifts through 11, 5, 2
               // and 1 before reaching 0, giving 4.
               int bitCount = 0;
               for (int bit = mask; bit > 0; bit >>= 1) {
                  ++bitCount;
               }
               this.recolorIndex = new byte[bitCount];
               byte next = 0;
               // Continuing the mask 1011 example: bits 0, 1 and 3 are set, so the table becomes
               // [0, 1, -1, 2]. A mask of 0 yields an empty table. The mask has at most 16 bits,
               // so every rank fits in a byte.
               for (int bit = 0; bit < bitCount; ++bit) {
                  if ((mask & 1 << bit) > 0) {
                     this.recolorIndex[bit] = next;
                     ++next;
                  } else {
                     this.recolorIndex[bit] = -1;
                  }
               }
            } else if (opcode == 45) {
               // Opcode 45 builds retextureIndex from its mask in the same way opcode 44 builds
               // recolorIndex.
               int mask = reader.getUnsignedShortBE(1780791789);
               int bitCount = 0;
               for (int bit = mask; bit > 0; bit >>= 1) {
                  ++bitCount;
               }
               this.retextureIndex = new byte[bitCount];
               byte next = 0;
               for (int bit = 0; bit < bitCount; ++bit) {
                  if ((mask & 1 << bit) > 0) {
                     this.retextureIndex[bit] = next;
                     ++next;
                  } else {
                     this.retextureIndex[bit] = -1;
                  }
               }
            } else if (opcode >= 60 && opcode < 70) {
               // Opcodes from 60 upward set the slot at opcode - 60, for example opcode 62 writes
               // equipIds[2]; a value of -1 marks that slot as empty to the slot checks and
               // builds.
               this.equipIds[opcode - 60] = reader.getSmartOrMinusOne((byte) -45);
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.f(" + ')');
      }
   }

   /**
    * Same readiness rule as isModelIdsLoaded.
    */
   public boolean isModelIdsAvailable() {
      if (null == this.modelIds) {
         return true;
      }

      boolean loaded = true;
      synchronized (this.loader) {
         for (int index = 0; index < this.modelIds.length; ++index) {
            if (!this.loader.isEntryReady(this.modelIds[index], 0, 2131692705)) {
               loaded = false;
            }
         }
      }

      return loaded;
   }

   /**
    * Same steps and results as buildModel, without the exception wrapping.
    */
   public Model buildBodyModel() {
      if (this.modelIds == null) {
         return null;
      }

      Model[] parts = new Model[this.modelIds.length];
      int index;
      synchronized (this.loader) {
         for (index = 0; index < this.modelIds.length; ++index) {
            parts[index] = Model.load(this.loader, this.modelIds[index], 0);
         }
         index = 0;
      }

      // Models older than version 13 are upgraded before use.
      for (; index < this.modelIds.length; ++index) {
         if (parts[index].version < 13) {
            parts[index].upgrade(2);
         }
      }

      Model combined;
      if (parts.length == 1) {
         combined = parts[0];
      } else {
         combined = new Model(parts, parts.length);
      }

      if (null == combined) {
         return null;
      }

      if (this.recolorFrom != null) {
         for (index = 0; index < this.recolorFrom.length; ++index) {
            combined.recolor(this.recolorFrom[index], this.recolorTo[index]);
         }
      }

      if (this.retextureFrom != null) {
         for (index = 0; index < this.retextureFrom.length; ++index) {
            combined.retexture(this.retextureFrom[index], this.retextureTo[index]);
         }
      }

      return combined;
   }

   /**
    * Same slot check as isEquipLoaded, without the exception wrapping.
    */
   public boolean isEquipModelsReady() {
      boolean loaded = true;
      synchronized (this.loader) {
         for (int slot = 0; slot < 5; ++slot) {
            if (-1 != this.equipIds[slot] && !this.loader.isEntryReady(this.equipIds[slot], 0, 2131692705)) {
               loaded = false;
            }
         }
      }

      return loaded;
   }

   public boolean isEquipAvailable() {
      boolean loaded = true;
      synchronized (this.loader) {
         for (int slot = 0; slot < 5; ++slot) {
            if (-1 != this.equipIds[slot] && !this.loader.isEntryReady(this.equipIds[slot], 0, 2131692705)) {
               loaded = false;
            }
         }
      }

      return loaded;
   }

   /**
    * Same steps as buildEquipModel, with failures wrapped; the int argument is not read.
    */
   public Model buildEquipModelWithId(int unused) {
      try {
         Model[] parts = new Model[5];
         int count = 0;
         int slot;
         synchronized (this.loader) {
            for (slot = 0; slot < 5; ++slot) {
               if (this.equipIds[slot] != -1) {
                  parts[count++] = Model.load(this.loader, this.equipIds[slot], 0);
               }
            }

            slot = 0;
         }

         // Models older than version 13 are upgraded before use.
         for (; slot < 5; ++slot) {
            if (null != parts[slot] && parts[slot].version < 13) {
               parts[slot].upgrade(2);
            }
         }

         Model combined = new Model(parts, count);

         if (null != this.recolorFrom) {
            for (slot = 0; slot < this.recolorFrom.length; ++slot) {
               combined.recolor(this.recolorFrom[slot], this.recolorTo[slot]);
            }
         }

         if (null != this.retextureFrom) {
            for (slot = 0; slot < this.retextureFrom.length; ++slot) {
               combined.retexture(this.retextureFrom[slot], this.retextureTo[slot]);
            }
         }

         return combined;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.x(" + ')');
      }
   }

   /**
    * Same steps as buildEquipModel; each call loads and merges again and returns a newly
    * constructed Model.
    */
   public Model buildEquipModelCopy() {
      Model[] parts = new Model[5];
      int count = 0;
      int slot;
      synchronized (this.loader) {
         for (slot = 0; slot < 5; ++slot) {
            if (this.equipIds[slot] != -1) {
               parts[count++] = Model.load(this.loader, this.equipIds[slot], 0);
            }
         }

         slot = 0;
      }

      // Models older than version 13 are upgraded before use.
      for (; slot < 5; ++slot) {
         if (null != parts[slot] && parts[slot].version < 13) {
            parts[slot].upgrade(2);
         }
      }

      Model combined = new Model(parts, count);

      if (null != this.recolorFrom) {
         for (slot = 0; slot < this.recolorFrom.length; ++slot) {
            combined.recolor(this.recolorFrom[slot], this.recolorTo[slot]);
         }
      }

      if (null != this.retextureFrom) {
         for (slot = 0; slot < this.retextureFrom.length; ++slot) {
            combined.retexture(this.retextureFrom[slot], this.retextureTo[slot]);
         }
      }

      return combined;
   }

   /**
    * Same steps as buildEquipModel, building a new merged Model on every call.
    */
   public Model buildEquipModelPreview() {
      Model[] parts = new Model[5];
      int count = 0;
      int slot;
      synchronized (this.loader) {
         for (slot = 0; slot < 5; ++slot) {
            if (this.equipIds[slot] != -1) {
               parts[count++] = Model.load(this.loader, this.equipIds[slot], 0);
            }
         }

         slot = 0;
      }

      // Models older than version 13 are upgraded before use.
      for (; slot < 5; ++slot) {
         if (null != parts[slot] && parts[slot].version < 13) {
            parts[slot].upgrade(2);
         }
      }

      Model combined = new Model(parts, count);

      if (null != this.recolorFrom) {
         for (slot = 0; slot < this.recolorFrom.length; ++slot) {
            combined.recolor(this.recolorFrom[slot], this.recolorTo[slot]);
         }
      }

      if (null != this.retextureFrom) {
         for (slot = 0; slot < this.retextureFrom.length; ++slot) {
            combined.retexture(this.retextureFrom[slot], this.retextureTo[slot]);
         }
      }

      return combined;
   }

   /**
    * Uses secondaryBlock when frame.useSecondary is set and primaryBlock otherwise, then passes
    * that block's key and index on.
    */
   static final void executeStringPop(ScriptFrame frame, int unused) {
      // A failure in choosing the block or in the pop is rethrown through ExceptionWrapper with
      // its own tag.
      try {
         ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
         StackOpcodes.popTrimmedString(block.currentFile, block.currentGroup, frame, (byte) 107);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.ni(" + ')');
      }
   }

   /**
    * Chooses the block the same way executeStringPop does, but passes only its currentFile, along
    * with the frame, to ZoneUpdate.queueScriptEvent.
    */
   static final void executeQueueEvent(ScriptFrame frame, int unused) {
      try {
         ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
         ZoneUpdate.queueScriptEvent(block.currentFile, frame, 173305347);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.rw(" + ')');
      }
   }

   // Quicksort over the keys, moving the values along with them.
   static void sortByKey(long[] keys, Object[] values, int low, int high, byte unused) {
      try {
         if (low < high) {
            // The middle element is swapped to high and used as the pivot; store marks where the
            // next key that tests smaller goes.
            int mid = (low + high) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // With tieBreak 1 the test is keys[cursor] < pivot + (cursor & 1): at odd positions a
            // key equal to the pivot counts as smaller, at even ones it does not, so runs of equal
            // keys split across both sides. For a Long.MAX_VALUE pivot tieBreak is 0, since pivot
            // + 1 would overflow to Long.MIN_VALUE and no key would test smaller.
            int tieBreak = Long.MAX_VALUE == pivot ? 0 : 1;
            for (int cursor = low; cursor < high; ++cursor) {
               if (keys[cursor] < (cursor & tieBreak) + pivot) {
                  // Each key swap is mirrored in values, so every key stays paired with its value
                  // throughout the sort.
                  long key = keys[cursor];
                  keys[cursor] = keys[store];
                  keys[store] = key;
                  Object value = values[cursor];
                  values[cursor] = values[store];
                  values[store++] = value;
               }
            }

            // Moves the pivot from high into its final position at store, with every key that
            // tested smaller to its left.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            // Recurses on both sides, excluding store. Example: keys [5, 5, 5, 5] over 0..3 send
            // only the odd-position tie at index 1 left, so store ends at 1 and the calls cover
            // 0..0 and 2..3. Ranges where low >= high return at once.
            sortByKey(keys, values, low, store - 1, (byte) 6);
            sortByKey(keys, values, 1 + store, high, (byte) 6);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.y(" + ')');
      }
   }

   /**
    * Returns the current value of DefaultProvider.currentTask; the byte argument is not read.
    */
   public static QueueEntry getSharedStore(byte unused) {
      try {
         return DefaultProvider.currentTask;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jb.ap(" + ')');
      }
   }
}
