/*
 * Decodes a byte array into value sets for the entries whose flag byte is non-zero, using
 * owner.types to choose defaults, scaling and links for each entry. Two readers walk the same
 * data: one over the header and flag bytes, the other over the values that follow. Results are
 * gathered in static 500-slot scratch arrays, then copied into instance arrays sized to the number
 * of entries kept. Any exception, including a length mismatch at the end, leaves count 0 and
 * hasFlagR and hasFlagQ false.
 */
package unnamed;

public class SequenceDecoder {
   short[] heightsC;
   short[] overlayIdx;
   short[] heightsB;
   short[] ids;
   short[] sizes;
   byte[] shapeBytes;
   int count = 0;
   TileTable owner = null;
   boolean hasFlagR = false;
   boolean hasFlagQ = false;
   boolean hasFlagB = false;
   /**
    * Scratch arrays reused by every construction, so constructions must not overlap. More than 500
    * kept entries overflow them, which the catch turns into count 0.
    */
   static short[] indexes = new short[500];
   static short[] colorsA = new short[500];
   static short[] colorsB = new short[500];
   static short[] colorsC = new short[500];
   static short[] overlays = new short[500];
   static byte[] shapeTypes = new byte[500];
   static final int MODE_OTHER = 2;
   static final int MODE_ONE = 1;
   static final int MODE_TWO = 2;

   SequenceDecoder(byte[] data, TileTable owner) {
      this.owner = owner;
      try {
         ByteReader headerReader = new ByteReader(data);
         ByteReader valueReader = new ByteReader(data);
         int version = headerReader.getUnsignedByte((short)-15664);
         headerReader.position += 911178666;
         int entryCount = headerReader.getUnsignedShortBE(1780791789);
         int used = 0;
         int lastBase = -1;
         int lastLinked = -1;
         // values follow the one flag byte per entry
         valueReader.position = (headerReader.position * 1035703165 + entryCount) * -1691894315;

         int index;
         int flags;
         for(index = 0; index < entryCount; ++index) {
            // owner.types must cover entryCount entries. A shorter array throws and ends in the
            // catch.
            int type = this.owner.types[index];
            if(type == 0) {
               lastBase = index;
            }

            flags = headerReader.getUnsignedByte((short)1170);
            // Entries with flag byte 0 read no values and are not kept.
            if(flags > 0) {
               if(type == 0) {
                  lastLinked = index;
               }

               indexes[used] = (short)index;
               int defaultValue = 0;
               // Absent values default to 0, or to 128 for types 3 and 10.
               if(type == 3 || type == 10) {
                  defaultValue = 128;
               }

               // From version 2 on, type 7 follows each present value with a second smart value,
               // which is read and discarded to keep the reader aligned.
               if(version >= 2 && type == 7) {
                  if((flags & 1) != 0) {
                     colorsA[used] = (short)valueReader.getSmartBig(-41381783);
                     valueReader.getSmartBig(2056110634);
                  } else {
                     colorsA[used] = (short)defaultValue;
                  }

                  if((flags & 2) != 0) {
                     colorsB[used] = (short)valueReader.getSmartBig(-211889393);
                     valueReader.getSmartBig(2084427361);
                  } else {
                     colorsB[used] = (short)defaultValue;
                  }

                  if((flags & 4) != 0) {
                     colorsC[used] = (short)valueReader.getSmartBig(642921402);
                     valueReader.getSmartBig(1179064247);
                  } else {
                     colorsC[used] = (short)defaultValue;
                  }
               } else {
                  if((flags & 1) != 0) {
                     colorsA[used] = (short)valueReader.getSmartBig(1765964399);
                  } else {
                     colorsA[used] = (short)defaultValue;
                  }

                  if((flags & 2) != 0) {
                     colorsB[used] = (short)valueReader.getSmartBig(1419406778);
                  } else {
                     colorsB[used] = (short)defaultValue;
                  }

                  if((flags & 4) != 0) {
                     colorsC[used] = (short)valueReader.getSmartBig(971363750);
                  } else {
                     colorsC[used] = (short)defaultValue;
                  }
               }

               // Flag bits 3 and 4 give a shape code from 0 to 3. For example, flags 0x1D (bits 0,
               // 2, 3 and 4) read values A and C, leave B at its default and yield shape 3.
               shapeTypes[used] = (byte)(flags >>> 3 & 3);
               if(type == 2 || type == 9) {
                  // Types 2 and 9 scale each value by 4 and keep 14 bits. For example, 100 becomes
                  // 400, and 5000 becomes 20000 & 16383 = 3616.
                  colorsA[used] = (short)(colorsA[used] << 2 & 16383);
                  colorsB[used] = (short)(colorsB[used] << 2 & 16383);
                  colorsC[used] = (short)(colorsC[used] << 2 & 16383);
               }

               overlays[used] = -1;
               // Types 1 to 3 link to the latest type-0 entry only if that entry is newer than the
               // last linked one. A kept type-0 entry marks itself linked, so links go only to
               // skipped type-0 entries, each at most once.
               if(type == 1 || type == 2 || type == 3) {
                  if(lastBase > lastLinked) {
                     overlays[used] = (short)lastBase;
                     lastLinked = lastBase;
                  }
               } else if(type == 5) {
                  this.hasFlagR = true;
               } else if(type == 7) {
                  this.hasFlagQ = true;
               } else if(type == 9 || type == 10 || type == 8) {
                  this.hasFlagB = true;
               }

               ++used;
            }
         }

         // The value reader's position, as read here, must equal data.length. Any other end
         // position throws and reaches the catch.
         if(valueReader.position * 1035703165 != data.length) {
            throw new RuntimeException();
         } else {
            this.count = used;
            this.ids = new short[used];
            this.sizes = new short[used];
            this.heightsB = new short[used];
            this.heightsC = new short[used];
            this.overlayIdx = new short[used];
            this.shapeBytes = new byte[used];

            for(index = 0; index < used; ++index) {
               this.ids[index] = indexes[index];
               this.sizes[index] = colorsA[index];
               this.heightsB[index] = colorsB[index];
               this.heightsC[index] = colorsC[index];
               this.overlayIdx[index] = overlays[index];
               this.shapeBytes[index] = shapeTypes[index];
            }

         }
      } catch (Exception ex) {
         // If the exception came before allocation, the instance arrays are left unallocated.
         this.count = 0;
         this.hasFlagR = false;
         this.hasFlagQ = false;
      }
   }
}
