/*
 * Parses one configuration block from a bit reader into the arrays held here: an optional
 * partition count, an optional list of paired band values, an optional per-channel map and one
 * record per partition. readFloorSetup and readResidueSetup read the same fields in the same
 * order, and each keeps the reader it was given in bitReader. An array is reused and zeroed when
 * its length already matches the count just read; otherwise it is replaced. A caller holding an
 * old array may therefore see it cleared in place, or see it left unchanged while the field points
 * to a new array.
 */
package unnamed;

public class FloorSetup {

   /**
    * One entry per partition, taken from the third byte of each partition record.
    */
   int[] classDims;
   /**
    * One entry per partition, taken from the second byte of each partition record.
    */
   int[] classSubs;
   /**
    * One 4-bit value per channel, written only when partitionCount is above 1; otherwise it keeps
    * whatever an earlier read left, or null.
    */
   int[] subMaps = null;
   int partitionCount;
   int[] classBits;
   /**
    * bandStarts and classBits are filled pairwise and both have length bandCounts whenever
    * bandCounts is not 0.
    */
   int[] bandStarts;
   int bandCounts;
   /**
    * The reader passed to the most recent read call.
    */
   GainProcessor bitReader;

   /**
    * Counts the right shifts needed to reach zero, which is the position of the highest set bit: 5
    * (binary 101) gives 3 and 8 gives 4, while 0 or any negative value gives 0.
    */
   int bitLength(int capacity) {
      int bits;
      for(bits = 0; capacity > 0; capacity >>= 1) {
         ++bits;
      }

      return bits;
   }

   /**
    * Null is ignored; otherwise each element is set to 0 in place.
    */
   void clearArray(int[] dest) {
      if(dest == null) {
         return;
      }

      for(int i = 0; i < dest.length; ++i) {
         dest[i] = 0;
      }

   }

   FloorSetup() {}

   /**
    * Same result as bitLength; this is the variant the read methods use for field widths.
    */
   int bitWidth(int capacity) {
      int bits;
      for(bits = 0; capacity > 0; capacity >>= 1) {
         ++bits;
      }

      return bits;
   }

   void zeroArray(int[] arr) {
      if(arr == null) {
         return;
      }

      for(int i = 0; i < arr.length; ++i) {
         arr[i] = 0;
      }

   }

   void resetArray(int[] arr) {
      if(arr == null) {
         return;
      }

      for(int i = 0; i < arr.length; ++i) {
         arr[i] = 0;
      }

   }

   void fillZeros(int[] arr) {
      if(arr == null) {
         return;
      }

      for(int i = 0; i < arr.length; ++i) {
         arr[i] = 0;
      }

   }

   /**
    * Fields must be read in exactly this order, because each read moves the shared reader forward.
    */
   void readFloorSetup(GainProcessor gBuffer) {
      bitReader = gBuffer;
      int codebooks = bitReader.channelCount();
      // 16 bits are consumed and discarded.
      bitReader.readBits(16);
      // When the flag bit is set, the next 4 bits hold the count minus one, giving 1 to 16
      // partitions.
      if(bitReader.readBit() != 0) {
         partitionCount = bitReader.readBits(4) + 1;
      } else {
         partitionCount = 1;
      }

      int i;
      if(bitReader.readBit() != 0) {
         // 8 bits plus one gives 1 to 256 bands.
         bandCounts = bitReader.readBits(8) + 1;
         if(bandStarts != null && bandStarts.length == bandCounts) {
            clearArray(bandStarts);
         } else {
            bandStarts = new int[bandCounts];
         }

         if(classBits != null && classBits.length == bandCounts) {
            clearArray(classBits);
         } else {
            classBits = new int[bandCounts];
         }

         for(i = 0; i < bandCounts; ++i) {
            // Each field is as wide as the bit length of channelCount() - 1; with 4 channels that
            // is bitWidth(3) = 2 bits per field.
            bandStarts[i] = bitReader.readBits(bitWidth(codebooks - 1));
            classBits[i] = bitReader.readBits(bitWidth(codebooks - 1));
         }
      } else {
         bandCounts = 0;
      }

      bitReader.readBits(2);
      if(partitionCount > 1) {
         subMaps = new int[codebooks];

         for(i = 0; i < codebooks; ++i) {
            subMaps[i] = bitReader.readBits(4);
         }
      }

      if(classSubs != null && classSubs.length == partitionCount) {
         clearArray(classSubs);
      } else {
         classSubs = new int[partitionCount];
      }

      if(classDims != null && classDims.length == partitionCount) {
         clearArray(classDims);
      } else {
         classDims = new int[partitionCount];
      }

      // For each partition the first byte is skipped, and the next two bytes go to classSubs and
      // classDims.
      for(i = 0; i < partitionCount; ++i) {
         bitReader.readBits(8);
         classSubs[i] = bitReader.readBits(8);
         classDims[i] = bitReader.readBits(8);
      }

   }

   /**
    * Reads the same layout as readFloorSetup into the same fields, so a call overwrites whatever
    * either method stored before.
    */
   void readResidueSetup(GainProcessor gBuffer) {
      bitReader = gBuffer;
      int codebooks = bitReader.channelCount();
      bitReader.readBits(16);
      if(bitReader.readBit() != 0) {
         partitionCount = bitReader.readBits(4) + 1;
      } else {
         partitionCount = 1;
      }

      int i;
      if(bitReader.readBit() != 0) {
         bandCounts = bitReader.readBits(8) + 1;
         if(bandStarts != null && bandStarts.length == bandCounts) {
            clearArray(bandStarts);
         } else {
            bandStarts = new int[bandCounts];
         }

         if(classBits != null && classBits.length == bandCounts) {
            clearArray(classBits);
         } else {
            classBits = new int[bandCounts];
         }

         for(i = 0; i < bandCounts; ++i) {
            bandStarts[i] = bitReader.readBits(bitWidth(codebooks - 1));
            classBits[i] = bitReader.readBits(bitWidth(codebooks - 1));
         }
      } else {
         bandCounts = 0;
      }

      bitReader.readBits(2);
      if(partitionCount > 1) {
         subMaps = new int[codebooks];

         for(i = 0; i < codebooks; ++i) {
            subMaps[i] = bitReader.readBits(4);
         }
      }

      if(classSubs != null && classSubs.length == partitionCount) {
         clearArray(classSubs);
      } else {
         classSubs = new int[partitionCount];
      }

      if(classDims != null && classDims.length == partitionCount) {
         clearArray(classDims);
      } else {
         classDims = new int[partitionCount];
      }

      for(i = 0; i < partitionCount; ++i) {
         bitReader.readBits(8);
         classSubs[i] = bitReader.readBits(8);
         classDims[i] = bitReader.readBits(8);
      }

   }

   int bitSize(int capacity) {
      int bits;
      for(bits = 0; capacity > 0; capacity >>= 1) {
         ++bits;
      }

      return bits;
   }
}
