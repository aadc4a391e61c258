/*
 * Holds a table of entries kept in parallel arrays (an optional long and name, a level byte, a
 * packed int, an int and a boolean per entry), a second list of extra long and name pairs, and a
 * map from int keys to int, long or string values, all filled from a ByteReader in formats 1 to 6.
 * Reading sets the header fields and the hasLongValues and hasStrings switches, which then decide
 * which optional arrays exist and what the add calls accept. Level changes, adds and removes
 * recompute maxIndex and firstMarkerIndex through updateMarkers, and adds and removes clear the
 * cached sort order. Setters return -1 or false when nothing changed. Three static script
 * operations read and write a ScriptFrame's int stack.
 */
package unnamed;

public class GameHolder {
   /**
    * Per-entry ints read as bit ranges by getBits and extractBits and rewritten by
    * setBitfieldIndex. The readers fill them only for format 2 and above.
    */
   int[] packedData;
   /**
    * Turned on by bit 0 of the flags byte. While false, the readers null longValues and extraLongs
    * and the add calls reject a positive key; while true, they reject a key of 0 or below.
    */
   boolean hasLongValues;
   /**
    * Keyed store of IntNode, LongValue and CacheEntry3 nodes. It stays null until a reader finds
    * at least one map entry or a setter first creates it with ModelFactory2(4).
    */
   ModelFactory2 valueMap;
   long sequence;
   /**
    * Taken from the first int of the header, after the flags byte.
    */
   int version;
   /**
    * Per-entry names, present only when hasStrings is on. The add calls store an empty name as
    * null, and getSortedIndex and findIndexByName scan this array.
    */
   public String[] stringKeys;
   /**
    * Per-entry level bytes. Whichever entry updateMarkers picks as maxIndex has its level
    * rewritten to MARK_HIGH.
    */
   public byte[] levels;
   /**
    * True only when its header byte equals 1; any other byte gives false.
    */
   public boolean enabled;
   /**
    * rangeMin, rangeMax, weight and shift are read as signed bytes, in that order, right after the
    * enabled byte.
    */
   public byte rangeMin;
   public byte rangeMax;
   /**
    * Index of a MARK_LOW entry other than the current max, kept by updateMarkers. It holds the
    * same empty value the constructor sets when no such entry exists, and the level setters refuse
    * to move the max entry unless this points at an entry of level MARK_LOW or above.
    */
   public int firstMarkerIndex;
   public byte shift;
   /**
    * Code here reads the entry count only as size * 1351506577 and changes size only by adding or
    * subtracting 747592079. A new access must use the same forms, because a plain count stored
    * here would be misread everywhere.
    */
   public int size;
   /**
    * Parallel to extraStrings. Only the first extraCount slots are in use; any slots past them are
    * spare room left by growth.
    */
   long[] extraLongs;
   public byte weight;
   /**
    * Turned on by bit 1 of the flags byte. While false, the readers null stringKeys and
    * extraStrings, and the add calls reject a non-empty name.
    */
   boolean hasStrings;
   public static final byte NONE = -1;
   /**
    * Per-entry ints read as unsigned 16-bit values from format 5, or set to 0 for older formats.
    * The add calls store their int argument here.
    */
   public int[] intValues;
   /**
    * The highest format number the readers accept; they check the range with literal bounds 1 and
    * 6.
    */
   static final int MAX_FORMAT = 6;
   /**
    * Index of the entry with the greatest level; among equal levels the earliest wins. It holds
    * the empty value while the table has no entries.
    */
   public int maxIndex;
   /**
    * A C string read from the header right after the two counts.
    */
   public String name;
   /**
    * Extra-list count, read from a single unsigned byte, so a read gives 0 to 255. Code reads it
    * as extraCount * 1822636865 and changes it by 1421825217.
    */
   public int extraCount;
   /**
    * Per-entry longs, present only when hasLongValues is on.
    */
   long[] longValues;
   /**
    * Cached order from getSortedIndex. Every add and remove sets it back to null so the next call
    * rebuilds it.
    */
   int[] sortedIndex;
   /**
    * Names of the extra list, parallel to extraLongs and present only when hasStrings is on.
    */
   public String[] extraStrings;
   /**
    * Second int of the header. For formats 3 and below a nonzero value is moved by a fixed amount
    * as it is read.
    */
   int offset;
   /**
    * Per-entry flags read as a byte equal to 1 from format 6, otherwise false. The add calls start
    * each new entry as false.
    */
   public boolean[] boolValues;
   public static PlayerInfo manager;

   /** The session view BoundedCounter's op reads a setting through (no reference to the client class is made in this file). */
   static final SessionView client = new SessionView();
   /**
    * The marker levels: 127 and 126 are rejected by setLevel, 126 is written on the top entry by
    * updateMarkers, and 125 is the level tracked in firstMarkerIndex.
    */
   static final byte MARK_MAX = 127;
   static final byte MARK_HIGH = 126;
   static final byte MARK_LOW = 125;
   /**
    * Matches the level the add calls give every entry after the first.
    */
   static final byte MARK_NONE = 0;

   // Returns bits lowBit..highBit of the packed value at index, shifted down.
   public int getBits(int index, int lowBit, int highBit) {
      // The mask keeps bits 0 to highBit, and the unsigned shift then drops the bits below lowBit.
      // highBit 31 needs -1 because Java uses only the low five bits of a shift count, so 1 << 32
      // would be 1. Example: packed 182 (10110110), lowBit 2, highBit 5 gives mask 63, 182 & 63 =
      // 54, and 54 >>> 2 = 13.
      int mask = highBit == 31?-1:(1 << 1 + highBit) - 1;
      return (this.packedData[index] & mask) >>> lowBit;
   }

   /**
    * Replaces each per-entry array with one of length newCapacity that holds the values of the
    * first size entries. A null array is allocated empty. longValues and stringKeys are handled
    * only when their switch is on, while the other four arrays always are. newCapacity must be at
    * least the entry count, or System.arraycopy throws. flags is not read.
    */
   void ensureCapacity(int newCapacity, int flags) {
      try {
         if(this.hasLongValues) {
            if(null != this.longValues) {
               long[] newLongValues = new long[newCapacity];
               // Only the in-use entries are copied; the slots after them start at zero, false or
               // null.
               System.arraycopy(this.longValues, 0, newLongValues, 0, 1351506577 * this.size);
               this.longValues = newLongValues;
            } else {
               this.longValues = new long[newCapacity];
            }
         }

         if(this.hasStrings) {
            if(this.stringKeys != null) {
               String[] newStringKeys = new String[newCapacity];
               System.arraycopy(this.stringKeys, 0, newStringKeys, 0, 1351506577 * this.size);
               this.stringKeys = newStringKeys;
            } else {
               this.stringKeys = new String[newCapacity];
            }
         }

         if(null != this.levels) {
            byte[] newLevels = new byte[newCapacity];
            System.arraycopy(this.levels, 0, newLevels, 0, 1351506577 * this.size);
            this.levels = newLevels;
         } else {
            this.levels = new byte[newCapacity];
         }

         if(this.packedData != null) {
            int[] newPacked = new int[newCapacity];
            System.arraycopy(this.packedData, 0, newPacked, 0, 1351506577 * this.size);
            this.packedData = newPacked;
         } else {
            this.packedData = new int[newCapacity];
         }

         if(null != this.intValues) {
            int[] newIntValues = new int[newCapacity];
            System.arraycopy(this.intValues, 0, newIntValues, 0, this.size * 1351506577);
            this.intValues = newIntValues;
         } else {
            this.intValues = new int[newCapacity];
         }

         if(null != this.boolValues) {
            boolean[] newBoolValues = new boolean[newCapacity];
            System.arraycopy(this.boolValues, 0, newBoolValues, 0, 1351506577 * this.size);
            this.boolValues = newBoolValues;
         } else {
            this.boolValues = new boolean[newCapacity];
         }

      } catch (RuntimeException ex) {
         // Any RuntimeException, such as an index error from System.arraycopy, is passed with a
         // label to ExceptionWrapper.wrapException, and the exception it returns is thrown in its
         // place.
         throw ExceptionWrapper.wrapException(ex, "jz.z(" + ')');
      }
   }

   /**
    * Grows the extra-list arrays to newExtraCount and keeps the first extraCount values. An array
    * is allocated empty when it is null. With both switches off nothing is touched. flags is not
    * read.
    */
   void growExtraTables(int newExtraCount, byte flags) {
      try {
         if(this.hasLongValues) {
            // extraLongs is handled only when longs are on, so it stays null for tables without
            // them.
            if(this.extraLongs != null) {
               long[] newExtraLongs = new long[newExtraCount];
               System.arraycopy(this.extraLongs, 0, newExtraLongs, 0, 1822636865 * this.extraCount);
               this.extraLongs = newExtraLongs;
            } else {
               this.extraLongs = new long[newExtraCount];
            }
         }

         if(this.hasStrings) {
            if(this.extraStrings != null) {
               String[] newExtraStrings = new String[newExtraCount];
               System.arraycopy(this.extraStrings, 0, newExtraStrings, 0, this.extraCount * 1822636865);
               this.extraStrings = newExtraStrings;
            } else {
               this.extraStrings = new String[newExtraCount];
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.i(" + ')');
      }
   }

   public GameHolder(ByteReader reader) {
      try {
         // Clears name, version, offset and both markers before readFields fills every header
         // field from the reader, so reading never starts from stale marker values.
         this.version = 0;
         this.name = null;
         this.offset = 0;
         this.maxIndex = -1095042101;
         this.firstMarkerIndex = -465885331;
         // An unknown format or a short stream makes readFields throw, and the constructor then
         // wraps the exception and passes it on.
         this.readFields(reader, (short)23276);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.<init>(" + ')');
      }
   }

   /**
    * Same mask and shift as getBits; the last argument is not read, and an index outside
    * packedData is wrapped before it is rethrown.
    */
   public int getBitsWithCheck(int index, int lowBit, int highBit, int unused) {
      try {
         // Example: with highBit 31 and lowBit 16 the mask is -1, and the result is the top 16
         // bits moved down into the low half.
         int mask = highBit == 31?-1:(1 << 1 + highBit) - 1;
         return (this.packedData[index] & mask) >>> lowBit;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.j(" + ')');
      }
   }

   /**
    * Returns null when the map is missing, the key is absent, or the key holds a node that is not
    * an IntNode. Otherwise it boxes the stored int, read through the 1021883663 multiplier that
    * the writers pair with 1927780847.
    */
   public Integer getIntValue(int key, int unused) {
      try {
         if(null == this.valueMap) {
            return null;
         } else {
            Node2 node = this.valueMap.getNode(key);
            // Because of the instanceof check, a long or string stored under the same key yields
            // null here instead of an exception.
            return node != null && node instanceof IntNode?new Integer(1021883663 * ((IntNode)node).value):null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.f(" + ')');
      }
   }

   /**
    * Returns the LongValue's stamp read through its multiplier, or null when there is no map, no
    * node, or the node is of another type.
    */
   public Long getLongValue(int key, int unused) {
      try {
         if(this.valueMap == null) {
            return null;
         } else {
            Node2 node = this.valueMap.getNode(key);
            return node != null && node instanceof LongValue?new Long(((LongValue)node).stamp * -8857771182199007693L):null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.g(" + ')');
      }
   }

   /**
    * Returns the CacheEntry3 payload cast to String, or null when the map, the node or the type
    * does not match.
    */
   public String getStringValue(int key, int unused) {
      try {
         if(this.valueMap == null) {
            return null;
         } else {
            Node2 node = this.valueMap.getNode(key);
            return node != null && node instanceof CacheEntry3?(String)((CacheEntry3)node).value:null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.w(" + ')');
      }
   }

   /**
    * Same lookup as getIntValue, without the exception wrapper.
    */
   public Integer readIntValue(int key) {
      if(null == this.valueMap) {
         return null;
      } else {
         Node2 node = this.valueMap.getNode(key);
         return node != null && node instanceof IntNode?new Integer(1021883663 * ((IntNode)node).value):null;
      }
   }

   /**
    * Returns true when something changed. An existing IntNode is updated in place, and the call
    * returns false if it already held value. A node of another type under the key is released and
    * replaced. A missing map is created with ModelFactory2(4) on the first write. Example: storing
    * 5 under key 9 in an empty holder creates the map, puts IntNode(5) and returns true; storing 5
    * again returns false.
    */
   boolean storeIntValue(int key, int value) {
      if(null != this.valueMap) {
         Node2 node = this.valueMap.getNode(key);
         if(node != null) {
            if(node instanceof IntNode) {
               IntNode entry = (IntNode)node;
               if(1021883663 * entry.value == value) {
                  return false;
               }

               // The write multiplier 1927780847 is the partner of the 1021883663 used by every
               // read, so both must change together.
               entry.value = value * 1927780847;
               return true;
            }

            // The old node of another type is released before the IntNode below is put under the
            // same key.
            node.release((byte)8);
         }
      } else {
         this.valueMap = new ModelFactory2(4);
      }

      this.valueMap.putNode(new IntNode(value), key);
      return true;
   }

   /**
    * Same lookup as getStringValue, without the exception wrapper.
    */
   public String findString(int key) {
      if(this.valueMap == null) {
         return null;
      } else {
         Node2 node = this.valueMap.getNode(key);
         return node != null && node instanceof CacheEntry3?(String)((CacheEntry3)node).value:null;
      }
   }

   /**
    * Recomputes maxIndex as the earliest entry with the greatest level and stamps it MARK_HIGH,
    * and sets firstMarkerIndex to a MARK_LOW entry other than the max. Example: levels
    * [0,125,125,126]. At i=1, 125 beats 0 and becomes best. At i=2 the tie is not a new best, and
    * the unset marker takes 2. At i=3, 126 beats the MARK_LOW best, so the marker is moved to 1.
    * The result is maxIndex 3 and firstMarkerIndex 1. flags is not read.
    */
   void updateMarkers(byte flags) {
      try {
         // With no entries there is no levels[0] to read, so only the empty marker values are set.
         if(this.size * 1351506577 == 0) {
            this.maxIndex = -1095042101;
            this.firstMarkerIndex = -465885331;
         } else {
            this.maxIndex = -1095042101;
            this.firstMarkerIndex = -465885331;
            int best = 0;
            byte bestLevel = this.levels[0];

            for(int i = 1; i < this.size * 1351506577; ++i) {
               // The strict comparison keeps the earliest index among equal levels as the max.
               if(this.levels[i] > bestLevel) {
                  // A MARK_LOW entry that loses its place as best becomes the tracked marker,
                  // replacing any later one found earlier in the scan.
                  if(bestLevel == MARK_LOW) {
                     this.firstMarkerIndex = best * 465885331;
                  }

                  best = i;
                  bestLevel = this.levels[i];
               } else if(this.firstMarkerIndex * -170785381 == -1 && this.levels[i] == MARK_LOW) {
                  this.firstMarkerIndex = i * 465885331;
               }
            }

            this.maxIndex = best * 1095042101;
            if(-1 != -2040975843 * this.maxIndex) {
               // The winner is rewritten to MARK_HIGH even if it had a lower level. Example:
               // levels [125,0,125] end as maxIndex 0 with level 126 and firstMarkerIndex 2.
               this.levels[this.maxIndex * -2040975843] = MARK_HIGH;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.d(" + ')');
      }
   }

   /**
    * Appends to the extra list. An empty value is treated as null, and the key and value must
    * agree with the switches. The length argument is not read.
    */
   void appendEntry(long key, String value, int length) {
      try {
         if(value != null && value.length() == 0) {
            value = null;
         }

         // A positive key is required exactly when longs are on. For example, key 0 with longs on,
         // or key 4 with longs off, throws with an empty message, which is then wrapped.
         if(key > 0L != this.hasLongValues) {
            throw new RuntimeException("");
         } else if(null != value != this.hasStrings) {
            throw new RuntimeException("");
         } else {
            // Growth happens when a positive key finds extraLongs missing or full, or a value
            // finds extraStrings missing or full. It grows to five past the count, so with 3
            // extras in arrays of length 3 both become length 8.
            if ((key <= 0L || this.extraLongs != null && this.extraCount * 1822636865 < this.extraLongs.length)
                    && (value == null || (null != this.extraStrings && 1822636865 * this.extraCount < this.extraStrings.length)))
                 ;
            else
               this.growExtraTables(5 + 1822636865 * this.extraCount, (byte)6);


            // Only arrays that exist are written, so a table with longs off stores just the value.
            if(null != this.extraLongs) {
               this.extraLongs[this.extraCount * 1822636865] = key;
            }

            if(null != this.extraStrings) {
               this.extraStrings[1822636865 * this.extraCount] = value;
            }

            // Updates the stored count after both slots are written, so the new pair sits at the
            // old count position.
            this.extraCount += 1421825217;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.c(" + ')');
      }
   }

   /**
    * Removes the extra pair at index by moving every later pair down one slot. When the last pair
    * goes, both arrays are dropped to null. index is not checked here. Example: with 3 pairs,
    * removing index 0 leaves a count of 2 and copies slots 1 and 2 into 0 and 1. flags is not
    * read.
    */
   void removeExtraEntry(int index, byte flags) {
      try {
         this.extraCount -= 1421825217;
         // Dropping the arrays at zero means the next append reallocates through growExtraTables.
         if(0 == 1822636865 * this.extraCount) {
            this.extraLongs = null;
            this.extraStrings = null;
         } else {
            if(this.extraLongs != null) {
               // The copy length is the new count minus index, which is the number of pairs after
               // the removed one.
               System.arraycopy(this.extraLongs, index + 1, this.extraLongs, index, this.extraCount * 1822636865 - index);
            }

            if(this.extraStrings != null) {
               System.arraycopy(this.extraStrings, 1 + index, this.extraStrings, index, 1822636865 * this.extraCount - index);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.o(" + ')');
      }
   }

   /**
    * Builds the order once and caches it. It fills an index array with 0 to count-1 and passes it
    * to TextureFactory.sortPairs together with lower-cased copies of the names. stringKeys must
    * exist and hold at least count entries. A null name stays null in the copy.
    */
   public int[] getSortedIndex() {
      if(null == this.sortedIndex) {
         String[] lowerKeys = new String[this.size * 1351506577];
         this.sortedIndex = new int[this.size * 1351506577];

         for(int i = 0; i < this.size * 1351506577; ++i) {
            lowerKeys[i] = this.stringKeys[i];
            if(null != lowerKeys[i]) {
               // Lower-casing happens on the copy, so the names stored in the table keep their
               // case.
               lowerKeys[i] = lowerKeys[i].toLowerCase();
            }

            this.sortedIndex[i] = i;
         }

         TextureFactory.sortPairs(lowerKeys, this.sortedIndex, -575289088);
      }

      // Returns the cached array itself, not a copy, so callers share it until an add or remove
      // clears the cache.
      return this.sortedIndex;
   }

   /**
    * Sets one entry's level and returns index, or returns -1 when the change is refused or has no
    * effect. Example: with levels [126,125,0], maxIndex 0 and firstMarkerIndex 1, setLevel(0, 0)
    * is allowed. updateMarkers then picks entry 1 as max, rewrites it to 126, leaves the marker
    * empty, and the call returns 0.
    */
   int setLevel(int index, byte flags) {
      // MARK_HIGH and MARK_MAX are refused here, so only updateMarkers ever writes MARK_HIGH.
      if(flags != MARK_HIGH && flags != MARK_MAX) {
         // The current max may only change level while the marker points at an entry of level
         // MARK_LOW or above, so there is another candidate to become max.
         if(index == this.maxIndex * -2040975843 && (-1 == -170785381 * this.firstMarkerIndex || this.levels[-170785381 * this.firstMarkerIndex] < MARK_LOW)) {
            return -1;
         } else if(flags == this.levels[index]) {
            return -1;
         } else {
            this.levels[index] = flags;
            // The markers are recomputed after the write because the changed level can move the
            // max or the MARK_LOW marker.
            this.updateMarkers((byte)-45);
            return index;
         }
      } else {
         return -1;
      }
   }

   /**
    * Same per-entry resize as ensureCapacity, without the exception wrapper. newSize must be at
    * least the entry count, and null arrays are allocated empty.
    */
   void growArrays(int newSize) {
      if(this.hasLongValues) {
         if(null != this.longValues) {
            long[] newLongValues = new long[newSize];
            System.arraycopy(this.longValues, 0, newLongValues, 0, 1351506577 * this.size);
            this.longValues = newLongValues;
         } else {
            this.longValues = new long[newSize];
         }
      }

      if(this.hasStrings) {
         if(this.stringKeys != null) {
            String[] newStringKeys = new String[newSize];
            System.arraycopy(this.stringKeys, 0, newStringKeys, 0, 1351506577 * this.size);
            this.stringKeys = newStringKeys;
         } else {
            this.stringKeys = new String[newSize];
         }
      }

      if(null != this.levels) {
         byte[] newLevels = new byte[newSize];
         System.arraycopy(this.levels, 0, newLevels, 0, 1351506577 * this.size);
         this.levels = newLevels;
      } else {
         this.levels = new byte[newSize];
      }

      if(this.packedData != null) {
         int[] newPackedData = new int[newSize];
         System.arraycopy(this.packedData, 0, newPackedData, 0, 1351506577 * this.size);
         this.packedData = newPackedData;
      } else {
         this.packedData = new int[newSize];
      }

      if(null != this.intValues) {
         int[] newIntValues = new int[newSize];
         System.arraycopy(this.intValues, 0, newIntValues, 0, this.size * 1351506577);
         this.intValues = newIntValues;
      } else {
         this.intValues = new int[newSize];
      }

      if(null != this.boolValues) {
         boolean[] newBoolValues = new boolean[newSize];
         System.arraycopy(this.boolValues, 0, newBoolValues, 0, 1351506577 * this.size);
         this.boolValues = newBoolValues;
      } else {
         this.boolValues = new boolean[newSize];
      }

   }

   /**
    * Same update rules as storeIntValue, including the in-place update, the false result on an
    * equal value and the creation of the map. Failures are wrapped. The last argument is not read.
    */
   boolean putIntValue(int key, int value, int unused) {
      try {
         if(null != this.valueMap) {
            Node2 node = this.valueMap.getNode(key);
            if(node != null) {
               if(node instanceof IntNode) {
                  IntNode entry = (IntNode)node;
                  if(1021883663 * entry.value == value) {
                     return false;
                  }

                  entry.value = value * 1927780847;
                  return true;
               }

               node.release((byte)8);
            }
         } else {
            this.valueMap = new ModelFactory2(4);
         }

         // Reached when the map was missing, the key was absent, or a node of another type was
         // released above.
         this.valueMap.putNode(new IntNode(value), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.b(" + ')');
      }
   }

   /**
    * Applies the same refusal and recompute rules as setLevel; only the flag passed to
    * updateMarkers differs, and updateMarkers does not read it.
    */
   int updateLevel(int index, byte flags) {
      if(flags != MARK_HIGH && flags != MARK_MAX) {
         // Protects the max entry exactly as setLevel does, requiring a marker entry of level
         // MARK_LOW or above.
         if(index == this.maxIndex * -2040975843 && (-1 == -170785381 * this.firstMarkerIndex || this.levels[-170785381 * this.firstMarkerIndex] < MARK_LOW)) {
            return -1;
         } else if(flags == this.levels[index]) {
            return -1;
         } else {
            this.levels[index] = flags;
            this.updateMarkers((byte)-20);
            return index;
         }
      } else {
         return -1;
      }
   }

   /**
    * Sets one entry's boolean and returns index, or returns -1 when the value was already equal.
    * index must be below the length of boolValues, and an out-of-range index is wrapped. The last
    * argument is not read.
    */
   int setBoolValue(int index, boolean value, int unused) {
      try {
         if(value == this.boolValues[index]) {
            return -1;
         } else {
            this.boolValues[index] = value;
            return index;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.r(" + ')');
      }
   }

   /**
    * Stores a string under key and returns false only when an equal String is already there. A
    * null value is stored as the empty string, and anything longer than 80 characters keeps its
    * first 80. For example, a 100-character value is stored as its first 80 characters.
    */
   boolean setStringValue(int key, String value, short unused) {
      try {
         if(value == null) {
            value = "";
         } else if(value.length() > 80) {
            value = value.substring(0, 80);
         }

         if(this.valueMap != null) {
            Node2 node = this.valueMap.getNode(key);
            if(null != node) {
               if(node instanceof CacheEntry3) {
                  CacheEntry3 entry = (CacheEntry3)node;
                  // Only a CacheEntry3 that holds a String counts as a match. A CacheEntry3 with
                  // another payload falls through and is released and replaced like any other
                  // node.
                  if(entry.value instanceof String) {
                     if(value.equals(entry.value)) {
                        return false;
                     }

                     entry.release((byte)8);
                     // The new node is put under a key computed from the old entry's key field,
                     // not under the key argument.
                     this.valueMap.putNode(new CacheEntry3(value), entry.key * 2432536641669018133L);
                     return true;
                  }
               }

               node.release((byte)8);
            }
         } else {
            this.valueMap = new ModelFactory2(4);
         }

         this.valueMap.putNode(new CacheEntry3(value), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.v(" + ')');
      }
   }

   /**
    * Parses the whole table in this order: format, flags, version, offset, entry count, extra
    * count, name, an int that is skipped from format 4, then the enabled byte and four signed
    * bytes. After that come the entries, the extra pairs and, from format 3, the keyed map. The
    * second argument is not read.
    */
   void readFields(ByteReader reader, short unused) {
      try {
         int format = reader.getUnsignedByte((short)-2049);
         // Formats 1 to 6 are accepted. Any other value throws with the format number as its
         // message.
         if(format >= 1 && format <= 6) {
            int flags = reader.getUnsignedByte((short)-17681);
            // The flag bits only ever switch longs and strings on; a switch left on by an earlier
            // read stays on.
            if((flags & 1) != 0) {
               this.hasLongValues = true;
            }

            if(0 != (flags & 2)) {
               this.hasStrings = true;
            }

            // When a switch is off, its optional arrays are dropped so that later code sees null.
            if(!this.hasLongValues) {
               this.longValues = null;
               this.extraLongs = null;
            }

            if(!this.hasStrings) {
               this.stringKeys = null;
               this.extraStrings = null;
            }

            this.version = reader.getIntBigEndian(1134525755) * 1758473069;
            this.offset = reader.getIntBigEndian(1643000617) * -2072799227;
            // Formats 3 and below move a nonzero offset by a fixed amount, while a zero offset is
            // kept as zero.
            if(format <= 3 && 183071949 * this.offset != 0) {
               this.offset -= 1436461024;
            }

            // The count comes from an unsigned big-endian 16-bit field, so it ranges from 0 to
            // 65535.
            this.size = reader.getUnsignedShortBE(1780791789) * -747592079;
            this.extraCount = reader.getUnsignedByte((short)-25657) * 1421825217;
            this.name = reader.getCString5((byte)-96);
            if(format >= 4) {
               // From format 4 an extra int is read and discarded, only to keep the stream
               // position right.
               reader.getIntBigEndian(1246656360);
            }

            this.enabled = reader.getUnsignedByte((short)-31022) == 1;
            this.rangeMin = reader.getByte((short)256);
            this.rangeMax = reader.getByte((short)256);
            this.weight = reader.getByte((short)256);
            this.shift = reader.getByte((short)256);
            int i;
            // Existing arrays are reused when they are long enough; otherwise each is replaced by
            // one of exactly count slots. Entries past the count in a reused array keep their old
            // values.
            if(this.size * 1351506577 > 0) {
               if(this.hasLongValues && (this.longValues == null || this.longValues.length < 1351506577 * this.size)) {
                  this.longValues = new long[this.size * 1351506577];
               }

               if(this.hasStrings && (this.stringKeys == null || this.stringKeys.length < this.size * 1351506577)) {
                  this.stringKeys = new String[this.size * 1351506577];
               }

               if(null == this.levels || this.levels.length < 1351506577 * this.size) {
                  this.levels = new byte[this.size * 1351506577];
               }

               if(null == this.packedData || this.packedData.length < this.size * 1351506577) {
                  this.packedData = new int[this.size * 1351506577];
               }

               if(null == this.intValues || this.intValues.length < this.size * 1351506577) {
                  this.intValues = new int[this.size * 1351506577];
               }

               if(this.boolValues == null || this.boolValues.length < 1351506577 * this.size) {
                  this.boolValues = new boolean[1351506577 * this.size];
               }

               // Each entry is read in this order: an optional long, an optional name, the level
               // byte, then the packed int, the 16-bit int and the flag byte, depending on the
               // format.
               for(i = 0; i < this.size * 1351506577; ++i) {
                  if(this.hasLongValues) {
                     this.longValues[i] = reader.getLongSwapped(377835352);
                  }

                  if(this.hasStrings) {
                     this.stringKeys[i] = reader.getNullableString2(1239983596);
                  }

                  this.levels[i] = reader.getByte((short)256);
                  // Format 1 carries no packed int, so these slots are not written.
                  if(format >= 2) {
                     this.packedData[i] = reader.getIntBigEndian(659917407);
                  }

                  if(format >= 5) {
                     this.intValues[i] = reader.getUnsignedShortBE(1780791789);
                  } else {
                     this.intValues[i] = 0;
                  }

                  if(format >= 6) {
                     this.boolValues[i] = reader.getUnsignedByte((short)-29897) == 1;
                  } else {
                     this.boolValues[i] = false;
                  }
               }

               // The markers are recomputed only after every level is read, because updateMarkers
               // scans the whole levels array.
               this.updateMarkers((byte)-128);
            }

            // Extra pairs hold just a long and a name, each present only when its switch is on.
            if(this.extraCount * 1822636865 > 0) {
               if(this.hasLongValues && (null == this.extraLongs || this.extraLongs.length < 1822636865 * this.extraCount)) {
                  this.extraLongs = new long[this.extraCount * 1822636865];
               }

               if(this.hasStrings && (null == this.extraStrings || this.extraStrings.length < 1822636865 * this.extraCount)) {
                  this.extraStrings = new String[1822636865 * this.extraCount];
               }

               for(i = 0; i < 1822636865 * this.extraCount; ++i) {
                  if(this.hasLongValues) {
                     this.extraLongs[i] = reader.getLongSwapped(1253188293);
                  }

                  if(this.hasStrings) {
                     this.extraStrings[i] = reader.getNullableString2(1239983596);
                  }
               }
            }

            if(format >= 3) {
               i = reader.getUnsignedShortBE(1780791789);
               if(i > 0) {
                  // The map is sized by Category.roundUpPow2 of the count when fewer than 16
                  // entries follow, and with 16 otherwise.
                  this.valueMap = new ModelFactory2(i < 16?Category.roundUpPow2(i, (short)8219):16);

                  while(i-- > 0) {
                     // low 30 bits hold the key, the top two bits the value type
                     int packed = reader.getIntBigEndian(1068722564);
                     int key = packed & 1073741823;
                     // Example: a packed word of 0x40000005 gives key 5 and type 1, so a swapped
                     // long follows and is stored as a LongValue.
                     int type = packed >>> 30;
                     String stringValue;
                     // Type 0 reads a big-endian int, type 1 a swapped long and type 2 a C string.
                     // Type 3 adds no node and reads nothing further.
                     if(0 == type) {
                        int intValue = reader.getIntBigEndian(1057256972);
                        this.valueMap.putNode(new IntNode(intValue), key);
                     } else if(1 == type) {
                        long longValue = reader.getLongSwapped(240091488);
                        this.valueMap.putNode(new LongValue(longValue), key);
                     } else if(2 == type) {
                        stringValue = reader.getCString5((byte)28);
                        this.valueMap.putNode(new CacheEntry3(stringValue), key);
                     }
                  }
               }
            }

         } else {
            // An out-of-range format is reported with the number alone, and the catch below wraps
            // it.
            throw new RuntimeException("" + format);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.k(" + ')');
      }
   }

   /**
    * Sets a long under key and returns false if an existing LongValue already holds it. A node of
    * another type is released and replaced, and a missing map is created with ModelFactory2(4).
    * Failures are wrapped.
    */
   boolean setLongValue(int key, long value) {
      try {
         if(null != this.valueMap) {
            Node2 node = this.valueMap.getNode(key);
            if(null != node) {
               if(node instanceof LongValue) {
                  LongValue entry = (LongValue)node;
                  if(-8857771182199007693L * entry.stamp == value) {
                     return false;
                  }

                  // The stamp is written with -6347855971574688517L and read with
                  // -8857771182199007693L, and the two must stay paired.
                  entry.stamp = value * -6347855971574688517L;
                  return true;
               }

               node.release((byte)8);
            }
         } else {
            this.valueMap = new ModelFactory2(4);
         }

         this.valueMap.putNode(new LongValue(value), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.p(" + ')');
      }
   }

   /**
    * Same per-entry resize as ensureCapacity, without the wrapper. It copies the first count
    * entries into arrays of length newSize.
    */
   void expandArrays(int newSize) {
      if(this.hasLongValues) {
         if(null != this.longValues) {
            long[] newLongValues = new long[newSize];
            System.arraycopy(this.longValues, 0, newLongValues, 0, 1351506577 * this.size);
            this.longValues = newLongValues;
         } else {
            this.longValues = new long[newSize];
         }
      }

      if(this.hasStrings) {
         if(this.stringKeys != null) {
            String[] newStringKeys = new String[newSize];
            System.arraycopy(this.stringKeys, 0, newStringKeys, 0, 1351506577 * this.size);
            this.stringKeys = newStringKeys;
         } else {
            this.stringKeys = new String[newSize];
         }
      }

      if(null != this.levels) {
         byte[] newLevels = new byte[newSize];
         System.arraycopy(this.levels, 0, newLevels, 0, 1351506577 * this.size);
         this.levels = newLevels;
      } else {
         this.levels = new byte[newSize];
      }

      if(this.packedData != null) {
         int[] newPackedData = new int[newSize];
         System.arraycopy(this.packedData, 0, newPackedData, 0, 1351506577 * this.size);
         this.packedData = newPackedData;
      } else {
         this.packedData = new int[newSize];
      }

      if(null != this.intValues) {
         int[] newIntValues = new int[newSize];
         System.arraycopy(this.intValues, 0, newIntValues, 0, this.size * 1351506577);
         this.intValues = newIntValues;
      } else {
         this.intValues = new int[newSize];
      }

      if(null != this.boolValues) {
         boolean[] newBoolValues = new boolean[newSize];
         System.arraycopy(this.boolValues, 0, newBoolValues, 0, 1351506577 * this.size);
         this.boolValues = newBoolValues;
      } else {
         this.boolValues = new boolean[newSize];
      }

   }

   /**
    * Same per-entry resize again. newSize below the entry count makes System.arraycopy throw an
    * unwrapped exception.
    */
   void reallocArrays(int newSize) {
      if(this.hasLongValues) {
         if(null != this.longValues) {
            long[] newLongValues = new long[newSize];
            System.arraycopy(this.longValues, 0, newLongValues, 0, 1351506577 * this.size);
            this.longValues = newLongValues;
         } else {
            this.longValues = new long[newSize];
         }
      }

      if(this.hasStrings) {
         if(this.stringKeys != null) {
            String[] newStringKeys = new String[newSize];
            System.arraycopy(this.stringKeys, 0, newStringKeys, 0, 1351506577 * this.size);
            this.stringKeys = newStringKeys;
         } else {
            this.stringKeys = new String[newSize];
         }
      }

      if(null != this.levels) {
         byte[] newLevels = new byte[newSize];
         System.arraycopy(this.levels, 0, newLevels, 0, 1351506577 * this.size);
         this.levels = newLevels;
      } else {
         this.levels = new byte[newSize];
      }

      if(this.packedData != null) {
         int[] newPackedData = new int[newSize];
         System.arraycopy(this.packedData, 0, newPackedData, 0, 1351506577 * this.size);
         this.packedData = newPackedData;
      } else {
         this.packedData = new int[newSize];
      }

      if(null != this.intValues) {
         int[] newIntValues = new int[newSize];
         System.arraycopy(this.intValues, 0, newIntValues, 0, this.size * 1351506577);
         this.intValues = newIntValues;
      } else {
         this.intValues = new int[newSize];
      }

      if(null != this.boolValues) {
         boolean[] newBoolValues = new boolean[newSize];
         System.arraycopy(this.boolValues, 0, newBoolValues, 0, 1351506577 * this.size);
         this.boolValues = newBoolValues;
      } else {
         this.boolValues = new boolean[newSize];
      }

   }

   /**
    * Resizes the extra-list arrays to newSize and keeps the first extraCount pairs; only arrays
    * whose switch is on are handled.
    */
   void resizeExtraTables(int newSize) {
      if(this.hasLongValues) {
         if(this.extraLongs != null) {
            long[] newExtraLongs = new long[newSize];
            System.arraycopy(this.extraLongs, 0, newExtraLongs, 0, 1822636865 * this.extraCount);
            this.extraLongs = newExtraLongs;
         } else {
            this.extraLongs = new long[newSize];
         }
      }

      if(this.hasStrings) {
         if(this.extraStrings != null) {
            String[] newExtraStrings = new String[newSize];
            System.arraycopy(this.extraStrings, 0, newExtraStrings, 0, this.extraCount * 1822636865);
            this.extraStrings = newExtraStrings;
         } else {
            this.extraStrings = new String[newSize];
         }
      }

   }

   /**
    * Same extra-list resize as resizeExtraTables. A null array with its switch on is allocated
    * empty at newSize.
    */
   void reallocExtraTables(int newSize) {
      if(this.hasLongValues) {
         if(this.extraLongs != null) {
            long[] newExtraLongs = new long[newSize];
            System.arraycopy(this.extraLongs, 0, newExtraLongs, 0, 1822636865 * this.extraCount);
            this.extraLongs = newExtraLongs;
         } else {
            this.extraLongs = new long[newSize];
         }
      }

      if(this.hasStrings) {
         if(this.extraStrings != null) {
            String[] newExtraStrings = new String[newSize];
            System.arraycopy(this.extraStrings, 0, newExtraStrings, 0, this.extraCount * 1822636865);
            this.extraStrings = newExtraStrings;
         } else {
            this.extraStrings = new String[newSize];
         }
      }

   }

   /**
    * Applies the setLevel rules: it refuses MARK_HIGH and MARK_MAX, protects the max unless a
    * MARK_LOW marker exists, returns -1 for an equal level, and otherwise writes and recomputes.
    * Errors such as a bad index are wrapped. The last argument is not read.
    */
   int applyLevel(int index, byte flags, int unused) {
      try {
         if(flags != MARK_HIGH && flags != MARK_MAX) {
            if(index == this.maxIndex * -2040975843 && (-1 == -170785381 * this.firstMarkerIndex || this.levels[-170785381 * this.firstMarkerIndex] < MARK_LOW)) {
               return -1;
            } else if(flags == this.levels[index]) {
               return -1;
            } else {
               this.levels[index] = flags;
               this.updateMarkers((byte)-118);
               return index;
            }
         } else {
            return -1;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.y(" + ')');
      }
   }

   /**
    * Removes the entry at index from every per-entry array and drops the cached order. An index
    * outside 0 to count-1 throws with an empty message, which is then wrapped. The last argument
    * is not read.
    */
   void removeEntry(int index, int unused) {
      try {
         if(index >= 0 && index < this.size * 1351506577) {
            this.size -= -747592079;
            this.sortedIndex = null;
            // Removing the last entry drops every per-entry array and resets both markers, instead
            // of shifting anything.
            if(this.size * 1351506577 == 0) {
               this.longValues = null;
               this.stringKeys = null;
               this.levels = null;
               this.packedData = null;
               this.intValues = null;
               this.boolValues = null;
               this.maxIndex = -1095042101;
               this.firstMarkerIndex = -465885331;
            } else {
               // Each array moves the entries after index down one slot. Example: with 4 entries,
               // removing index 1 leaves a count of 3 and copies slots 2 and 3 into 1 and 2; the
               // old last slot keeps its stale value.
               System.arraycopy(this.levels, index + 1, this.levels, index, 1351506577 * this.size - index);
               System.arraycopy(this.packedData, index + 1, this.packedData, index, 1351506577 * this.size - index);
               System.arraycopy(this.intValues, 1 + index, this.intValues, index, 1351506577 * this.size - index);
               System.arraycopy(this.boolValues, 1 + index, this.boolValues, index, this.size * 1351506577 - index);
               // The optional arrays are shifted only when they exist.
               if(null != this.longValues) {
                  System.arraycopy(this.longValues, 1 + index, this.longValues, index, this.size * 1351506577 - index);
               }

               if(this.stringKeys != null) {
                  System.arraycopy(this.stringKeys, index + 1, this.stringKeys, index, 1351506577 * this.size - index);
               }

               // The markers are recomputed because the removed entry may have been the max or the
               // marker, and the later indices have all moved down.
               this.updateMarkers((byte)-54);
            }

         } else {
            throw new RuntimeException("");
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.s(" + ')');
      }
   }

   /**
    * Same bit-range read as getBits. Example: packed 0xF0, lowBit 4, highBit 7 gives mask 255,
    * then 240 >>> 4 = 15.
    */
   public int extractBits(int index, int lowBit, int highBit) {
      int mask = highBit == 31?-1:(1 << 1 + highBit) - 1;
      return (this.packedData[index] & mask) >>> lowBit;
   }

   /**
    * Returns the first index whose name equals strKey exactly, case included, or -1. A null or
    * empty key returns -1 without scanning. It needs stringKeys and a non-null name at every index
    * it checks.
    */
   public int findIndexByName(String strKey) {
      if(null != strKey && strKey.length() != 0) {
         for(int i = 0; i < 1351506577 * this.size; ++i) {
            if(this.stringKeys[i].equals(strKey)) {
               return i;
            }
         }
         return -1;
      } else return -1;
   }

   /**
    * Same IntNode lookup as getIntValue, without wrapping.
    */
   public Integer lookupIntValue(int key) {
      if(null == this.valueMap) {
         return null;
      } else {
         Node2 node = this.valueMap.getNode(key);
         return node != null && node instanceof IntNode?new Integer(1021883663 * ((IntNode)node).value):null;
      }
   }

   /**
    * Same rules as setStringValue without the wrapper: null is stored as the empty string, values
    * are cut to 80 characters, and the call returns false only for an equal String.
    */
   boolean putStringValue(int key, String value) {
      if(value == null) {
         value = "";
      } else if(value.length() > 80) {
         value = value.substring(0, 80);
      }

      if(this.valueMap != null) {
         Node2 node = this.valueMap.getNode(key);
         if(null != node) {
            if(node instanceof CacheEntry3) {
               CacheEntry3 entry = (CacheEntry3)node;
               if(entry.value instanceof String) {
                  if(value.equals(entry.value)) {
                     return false;
                  }

                  entry.release((byte)8);
                  // As in setStringValue, the new node is keyed from the old entry's key field.
                  this.valueMap.putNode(new CacheEntry3(value), entry.key * 2432536641669018133L);
                  return true;
               }
            }

            node.release((byte)8);
         }
      } else {
         this.valueMap = new ModelFactory2(4);
      }

      this.valueMap.putNode(new CacheEntry3(value), key);
      return true;
   }

   /**
    * Same LongValue lookup as getLongValue, without wrapping.
    */
   public Long lookupLongValue(int key) {
      if(this.valueMap == null) {
         return null;
      } else {
         Node2 node = this.valueMap.getNode(key);
         return node != null && node instanceof LongValue?new Long(((LongValue)node).stamp * -8857771182199007693L):null;
      }
   }

   /**
    * Same CacheEntry3 lookup as getStringValue, without wrapping.
    */
   public String lookupString(int key) {
      if(this.valueMap == null) {
         return null;
      } else {
         Node2 node = this.valueMap.getNode(key);
         return node != null && node instanceof CacheEntry3?(String)((CacheEntry3)node).value:null;
      }
   }

   /**
    * Same removal as removeEntry without the wrapper. An index out of range throws a
    * RuntimeException with an empty message.
    */
   void removeEntryAt(int index) {
      if(index >= 0 && index < this.size * 1351506577) {
         this.size -= -747592079;
         this.sortedIndex = null;
         if(this.size * 1351506577 == 0) {
            this.longValues = null;
            this.stringKeys = null;
            this.levels = null;
            this.packedData = null;
            this.intValues = null;
            this.boolValues = null;
            this.maxIndex = -1095042101;
            this.firstMarkerIndex = -465885331;
         } else {
            // The copy length is the new count minus index, which is the number of entries that
            // followed the removed one.
            System.arraycopy(this.levels, index + 1, this.levels, index, 1351506577 * this.size - index);
            System.arraycopy(this.packedData, index + 1, this.packedData, index, 1351506577 * this.size - index);
            System.arraycopy(this.intValues, 1 + index, this.intValues, index, 1351506577 * this.size - index);
            System.arraycopy(this.boolValues, 1 + index, this.boolValues, index, this.size * 1351506577 - index);
            if(null != this.longValues) {
               System.arraycopy(this.longValues, 1 + index, this.longValues, index, this.size * 1351506577 - index);
            }

            if(this.stringKeys != null) {
               System.arraycopy(this.stringKeys, index + 1, this.stringKeys, index, 1351506577 * this.size - index);
            }

            this.updateMarkers((byte)-122);
         }

      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Another copy of the string lookup, returning null for a missing map, a missing key or a node
    * of another type.
    */
   public String fetchString(int key) {
      if(this.valueMap == null) {
         return null;
      } else {
         Node2 node = this.valueMap.getNode(key);
         return node != null && node instanceof CacheEntry3?(String)((CacheEntry3)node).value:null;
      }
   }

   /**
    * Writes value into bits lowBit to highBit of the int stored under key and returns false when
    * those bits already match. Example: lowBit 2, highBit 5 give mask 63 ^ 3 = 60, and value 5
    * becomes bits 20. On a stored 255, 255 & ~60 = 195 and 195 | 20 = 215. The last argument is
    * not read.
    */
   boolean setBitfield(int key, int value, int lowBit, int highBit, int unused) {
      try {
         // The same highBit 31 special case as getBits, with the bits below lowBit removed by XOR.
         int mask = (31 == highBit?-1:(1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
         // Bits of value above the range are dropped by the mask. For example, value 20 in range 2
         // to 5 stores only 16.
         int bits = value << lowBit & mask;
         if(null != this.valueMap) {
            Node2 node = this.valueMap.getNode(key);
            if(node != null) {
               if(node instanceof IntNode) {
                  IntNode entry = (IntNode)node;
                  // Only the masked bits are compared, so the other bits of the stored int never
                  // cause a write.
                  if((1021883663 * entry.value & mask) == bits) {
                     return false;
                  }

                  // The range is cleared first and then ORed with the new bits, and both steps go
                  // through the read and write multipliers.
                  entry.value = 1927780847 * (1021883663 * entry.value & ~mask);
                  entry.value = 1927780847 * (1021883663 * entry.value | bits);
                  return true;
               }

               node.release((byte)8);
            }
         } else {
            this.valueMap = new ModelFactory2(4);
         }

         // A new node holds only the range bits; every other bit starts at zero.
         this.valueMap.putNode(new IntNode(bits), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.e(" + ')');
      }
   }

   /**
    * Adds one entry at the end of the main table. An empty value counts as null, and the key and
    * value must agree with the switches as in appendEntry. Example: in an empty table with both
    * switches on, addEntry(7, "Bob", 3) grows the arrays to 5 slots, makes entry 0 the max with
    * level 126, and stores packed 0, int 3 and false.
    */
   void addEntry(long key, String value, int intValue) {
      if(null != value && value.length() == 0) {
         value = null;
      }

      if(key > 0L != this.hasLongValues) {
         throw new RuntimeException("");
      } else if(null != value != this.hasStrings) {
         throw new RuntimeException("");
      } else {
         // Growth to count+5 happens only when a positive key finds longValues missing or full, or
         // a value finds stringKeys missing or full.
         if((key <= 0L || null != this.longValues && this.size * 1351506577 < this.longValues.length) && (null == value || null != this.stringKeys && this.size * 1351506577 < this.stringKeys.length)) {
            ;
         } else {
            this.ensureCapacity(5 + 1351506577 * this.size, -1829022151);
         }

         if(null != this.longValues) {
            this.longValues[1351506577 * this.size] = key;
         }

         if(null != this.stringKeys) {
            this.stringKeys[this.size * 1351506577] = value;
         }

         // Only while the table has no max does the new entry become max at MARK_HIGH. Later
         // entries get level 0 and do not call updateMarkers.
         if(-1 == this.maxIndex * -2040975843) {
            this.maxIndex = this.size * 553124869;
            this.levels[1351506577 * this.size] = MARK_HIGH;
         } else {
            this.levels[this.size * 1351506577] = 0;
         }

         this.packedData[1351506577 * this.size] = 0;
         this.intValues[this.size * 1351506577] = intValue;
         this.boolValues[this.size * 1351506577] = false;
         // Updates the stored count after every slot at the old count position is written, then
         // clears the cached order.
         this.size -= 747592079;
         this.sortedIndex = null;
      }
   }

   /**
    * Same IntNode lookup as getIntValue, without wrapping.
    */
   public Integer fetchIntValue(int key) {
      if(null == this.valueMap) {
         return null;
      } else {
         Node2 node = this.valueMap.getNode(key);
         return node != null && node instanceof IntNode?new Integer(1021883663 * ((IntNode)node).value):null;
      }
   }

   /**
    * Same marker scan as updateMarkers, without the wrapper or the unused argument. It picks the
    * earliest entry with the highest level, stamps it MARK_HIGH and tracks one MARK_LOW entry.
    */
   void recalcMarkers() {
      if(this.size * 1351506577 == 0) {
         this.maxIndex = -1095042101;
         this.firstMarkerIndex = -465885331;
      } else {
         this.maxIndex = -1095042101;
         this.firstMarkerIndex = -465885331;
         int best = 0;
         byte bestLevel = this.levels[0];

         for(int i = 1; i < this.size * 1351506577; ++i) {
            // As in updateMarkers, a MARK_LOW best that is overtaken becomes the marker.
            if(this.levels[i] > bestLevel) {
               if(bestLevel == MARK_LOW) {
                  this.firstMarkerIndex = best * 465885331;
               }

               best = i;
               bestLevel = this.levels[i];
            } else if(this.firstMarkerIndex * -170785381 == -1 && this.levels[i] == MARK_LOW) {
               this.firstMarkerIndex = i * 465885331;
            }
         }

         this.maxIndex = best * 1095042101;
         if(-1 != -2040975843 * this.maxIndex) {
            this.levels[this.maxIndex * -2040975843] = MARK_HIGH;
         }
      }

   }

   /**
    * Same extra-pair removal as removeExtraEntry, with no bounds check on index.
    */
   void dropExtraEntry(int index) {
      this.extraCount -= 1421825217;
      if(0 == 1822636865 * this.extraCount) {
         this.extraLongs = null;
         this.extraStrings = null;
      } else {
         if(this.extraLongs != null) {
            System.arraycopy(this.extraLongs, index + 1, this.extraLongs, index, this.extraCount * 1822636865 - index);
         }

         if(this.extraStrings != null) {
            System.arraycopy(this.extraStrings, 1 + index, this.extraStrings, index, 1822636865 * this.extraCount - index);
         }
      }

   }

   /**
    * Same again. When the count reaches zero, both extra arrays are dropped so the next append
    * reallocates them.
    */
   void deleteExtraEntry(int index) {
      this.extraCount -= 1421825217;
      if(0 == 1822636865 * this.extraCount) {
         this.extraLongs = null;
         this.extraStrings = null;
      } else {
         if(this.extraLongs != null) {
            System.arraycopy(this.extraLongs, index + 1, this.extraLongs, index, this.extraCount * 1822636865 - index);
         }

         if(this.extraStrings != null) {
            System.arraycopy(this.extraStrings, 1 + index, this.extraStrings, index, 1822636865 * this.extraCount - index);
         }
      }

   }

   /**
    * Same level rules as setLevel, returning index on a change and -1 on a refusal or an equal
    * level.
    */
   int assignLevel(int index, byte flags) {
      if(flags != MARK_HIGH && flags != MARK_MAX) {
         if(index == this.maxIndex * -2040975843 && (-1 == -170785381 * this.firstMarkerIndex || this.levels[-170785381 * this.firstMarkerIndex] < MARK_LOW)) {
            return -1;
         } else if(flags == this.levels[index]) {
            return -1;
         } else {
            this.levels[index] = flags;
            this.updateMarkers((byte)-65);
            return index;
         }
      } else {
         return -1;
      }
   }

   /**
    * Rewrites a bit range of packedData[index] and returns index, or -1 when the range already
    * matches. shift is the lowest bit and width is used as the highest bit position, not as a
    * count. Example: packed 0, shift 4, width 7, value 9 give mask 240 and bits 144, so packed
    * becomes 144; repeating the call returns -1.
    */
   int setBitfieldIndex(int index, int value, int shift, int width, int unused) {
      try {
         int mask = (width == 31?-1:(1 << 1 + width) - 1) ^ (1 << shift) - 1;
         int bits = value << shift & mask;
         int current = this.packedData[index];
         if(bits == (current & mask)) {
            return -1;
         } else {
            // Bits outside the mask keep their current values.
            this.packedData[index] = current & ~mask | bits;
            return index;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.q(" + ')');
      }
   }

   /**
    * Same checks and append into the main table as addEntry, with failures wrapped. The last
    * argument is not read.
    */
   void appendEntryRaw(long key, String value, int intValue, byte unused) {
      try {
         if(null != value && value.length() == 0) {
            value = null;
         }

         if(key > 0L != this.hasLongValues) {
            throw new RuntimeException("");
         } else if(null != value != this.hasStrings) {
            throw new RuntimeException("");
         } else {
            // A table with neither switch on never enters this growth branch.
            if((key <= 0L || null != this.longValues && this.size * 1351506577 < this.longValues.length) && (null == value || null != this.stringKeys && this.size * 1351506577 < this.stringKeys.length)) {
               ;
            } else {
               this.ensureCapacity(5 + 1351506577 * this.size, -988641755);
            }

            if(null != this.longValues) {
               this.longValues[1351506577 * this.size] = key;
            }

            if(null != this.stringKeys) {
               this.stringKeys[this.size * 1351506577] = value;
            }

            // The first entry of an empty table becomes the max at MARK_HIGH; later ones start at
            // level 0.
            if(-1 == this.maxIndex * -2040975843) {
               this.maxIndex = this.size * 553124869;
               this.levels[1351506577 * this.size] = MARK_HIGH;
            } else {
               this.levels[this.size * 1351506577] = 0;
            }

            this.packedData[1351506577 * this.size] = 0;
            this.intValues[this.size * 1351506577] = intValue;
            this.boolValues[this.size * 1351506577] = false;
            this.size -= 747592079;
            this.sortedIndex = null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.x(" + ')');
      }
   }

   /**
    * Same cached build as getSortedIndex. A missing stringKeys or a short array raises an
    * exception that is wrapped. The argument is not read.
    */
   public int[] getSortedIndexOrThrow(int unused) {
      try {
         if(null == this.sortedIndex) {
            String[] lowerKeys = new String[this.size * 1351506577];
            this.sortedIndex = new int[this.size * 1351506577];

            for(int i = 0; i < this.size * 1351506577; ++i) {
               lowerKeys[i] = this.stringKeys[i];
               if(null != lowerKeys[i]) {
                  lowerKeys[i] = lowerKeys[i].toLowerCase();
               }

               this.sortedIndex[i] = i;
            }

            TextureFactory.sortPairs(lowerKeys, this.sortedIndex, -575289088);
         }

         return this.sortedIndex;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.m(" + ')');
      }
   }

   /**
    * Same as setBoolValue without the wrapper: -1 for an equal value, otherwise the index after
    * the write.
    */
   int assignBoolValue(int index, boolean value) {
      if(value == this.boolValues[index]) {
         return -1;
      } else {
         this.boolValues[index] = value;
         return index;
      }
   }

   /**
    * Same bit-range write on a map int as setBitfield, without wrapping. A key holding no node, or
    * a node of another type, ends up with an IntNode holding only the new bits.
    */
   boolean writeBits(int key, int value, int lowBit, int highBit) {
      int mask = (31 == highBit?-1:(1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
      int bits = value << lowBit & mask;
      if(null != this.valueMap) {
         Node2 node = this.valueMap.getNode(key);
         if(node != null) {
            if(node instanceof IntNode) {
               IntNode entry = (IntNode)node;
               if((1021883663 * entry.value & mask) == bits) {
                  return false;
               }

               entry.value = 1927780847 * (1021883663 * entry.value & ~mask);
               entry.value = 1927780847 * (1021883663 * entry.value | bits);
               return true;
            }

            node.release((byte)8);
         }
      } else {
         this.valueMap = new ModelFactory2(4);
      }

      this.valueMap.putNode(new IntNode(bits), key);
      return true;
   }

   /**
    * Same bit-range write again. Example: range 0 to 3 with value 10 on a stored 0xF3 gives 0xF0 |
    * 10 = 0xFA and returns true.
    */
   boolean updateBits(int key, int value, int lowBit, int highBit) {
      int mask = (31 == highBit?-1:(1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
      int bits = value << lowBit & mask;
      if(null != this.valueMap) {
         Node2 node = this.valueMap.getNode(key);
         if(node != null) {
            if(node instanceof IntNode) {
               IntNode entry = (IntNode)node;
               if((1021883663 * entry.value & mask) == bits) {
                  return false;
               }

               entry.value = 1927780847 * (1021883663 * entry.value & ~mask);
               entry.value = 1927780847 * (1021883663 * entry.value | bits);
               return true;
            }

            node.release((byte)8);
         }
      } else {
         this.valueMap = new ModelFactory2(4);
      }

      this.valueMap.putNode(new IntNode(bits), key);
      return true;
   }

   /**
    * Same long update as setLongValue without the wrapper. It returns false only when an existing
    * LongValue already holds value.
    */
   boolean putLongValue(int key, long value) {
      if(null != this.valueMap) {
         Node2 node = this.valueMap.getNode(key);
         if(null != node) {
            if(node instanceof LongValue) {
               LongValue entry = (LongValue)node;
               if(-8857771182199007693L * entry.stamp == value) {
                  return false;
               }

               entry.stamp = value * -6347855971574688517L;
               return true;
            }

            node.release((byte)8);
         }
      } else {
         this.valueMap = new ModelFactory2(4);
      }

      this.valueMap.putNode(new LongValue(value), key);
      return true;
   }

   /**
    * Same long update again. A missing map is created on the first write.
    */
   boolean writeLongValue(int key, long value) {
      if(null != this.valueMap) {
         Node2 node = this.valueMap.getNode(key);
         if(null != node) {
            if(node instanceof LongValue) {
               LongValue entry = (LongValue)node;
               if(-8857771182199007693L * entry.stamp == value) {
                  return false;
               }

               entry.stamp = value * -6347855971574688517L;
               return true;
            }

            node.release((byte)8);
         }
      } else {
         this.valueMap = new ModelFactory2(4);
      }

      this.valueMap.putNode(new LongValue(value), key);
      return true;
   }

   /**
    * Same exact, case-sensitive name search as findIndexByName, with failures wrapped. The second
    * argument is not read.
    */
   public int indexOfName(String strKey, short unused) {
      try {
         if(null != strKey && strKey.length() != 0) {
            for(int i = 0; i < 1351506577 * this.size; ++i) {
               if(this.stringKeys[i].equals(strKey)) {
                  return i;
               }
            }

            return -1;
         } else {
            return -1;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.t(" + ')');
      }
   }

   /**
    * Same string update as putStringValue: null becomes the empty string, values are cut to 80
    * characters, and the call returns false only for an equal String.
    */
   boolean writeStringValue(int key, String value) {
      if(value == null) {
         value = "";
      } else if(value.length() > 80) {
         value = value.substring(0, 80);
      }

      if(this.valueMap != null) {
         Node2 node = this.valueMap.getNode(key);
         if(null != node) {
            if(node instanceof CacheEntry3) {
               CacheEntry3 entry = (CacheEntry3)node;
               if(entry.value instanceof String) {
                  if(value.equals(entry.value)) {
                     return false;
                  }

                  entry.release((byte)8);
                  this.valueMap.putNode(new CacheEntry3(value), entry.key * 2432536641669018133L);
                  return true;
               }
            }

            node.release((byte)8);
         }
      } else {
         this.valueMap = new ModelFactory2(4);
      }

      this.valueMap.putNode(new CacheEntry3(value), key);
      return true;
   }

   /**
    * Same stream layout and checks as readFields, without the exception wrapper, so a format error
    * or a short stream surfaces directly.
    */
   void readEntries(ByteReader reader) {
      int format = reader.getUnsignedByte((short)7652);
      if(format >= 1 && format <= 6) {
         int flags = reader.getUnsignedByte((short)-14582);
         if((flags & 1) != 0) {
            this.hasLongValues = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongValues) {
            this.longValues = null;
            this.extraLongs = null;
         }

         if(!this.hasStrings) {
            this.stringKeys = null;
            this.extraStrings = null;
         }

         this.version = reader.getIntBigEndian(1082482785) * 1758473069;
         this.offset = reader.getIntBigEndian(1743399315) * -2072799227;
         // As in readFields, formats 3 and below move a nonzero offset by the same fixed amount.
         if(format <= 3 && 183071949 * this.offset != 0) {
            this.offset -= 1436461024;
         }

         this.size = reader.getUnsignedShortBE(1780791789) * -747592079;
         this.extraCount = reader.getUnsignedByte((short)-7201) * 1421825217;
         this.name = reader.getCString5((byte)-7);
         if(format >= 4) {
            reader.getIntBigEndian(2089676931);
         }

         this.enabled = reader.getUnsignedByte((short)3986) == 1;
         this.rangeMin = reader.getByte((short)256);
         this.rangeMax = reader.getByte((short)256);
         this.weight = reader.getByte((short)256);
         this.shift = reader.getByte((short)256);
         int i;
         // Arrays are reused when long enough and otherwise replaced at the exact count.
         if(this.size * 1351506577 > 0) {
            if(this.hasLongValues && (this.longValues == null || this.longValues.length < 1351506577 * this.size)) {
               this.longValues = new long[this.size * 1351506577];
            }

            if(this.hasStrings && (this.stringKeys == null || this.stringKeys.length < this.size * 1351506577)) {
               this.stringKeys = new String[this.size * 1351506577];
            }

            if(null == this.levels || this.levels.length < 1351506577 * this.size) {
               this.levels = new byte[this.size * 1351506577];
            }

            if(null == this.packedData || this.packedData.length < this.size * 1351506577) {
               this.packedData = new int[this.size * 1351506577];
            }

            if(null == this.intValues || this.intValues.length < this.size * 1351506577) {
               this.intValues = new int[this.size * 1351506577];
            }

            if(this.boolValues == null || this.boolValues.length < 1351506577 * this.size) {
               this.boolValues = new boolean[1351506577 * this.size];
            }

            for(i = 0; i < this.size * 1351506577; ++i) {
               if(this.hasLongValues) {
                  this.longValues[i] = reader.getLongSwapped(1377161013);
               }

               if(this.hasStrings) {
                  this.stringKeys[i] = reader.getNullableString2(1239983596);
               }

               this.levels[i] = reader.getByte((short)256);
               if(format >= 2) {
                  this.packedData[i] = reader.getIntBigEndian(502648107);
               }

               if(format >= 5) {
                  this.intValues[i] = reader.getUnsignedShortBE(1780791789);
               } else {
                  this.intValues[i] = 0;
               }

               if(format >= 6) {
                  this.boolValues[i] = reader.getUnsignedByte((short)3144) == 1;
               } else {
                  this.boolValues[i] = false;
               }
            }

            // The markers are recomputed once after all levels have been read.
            this.updateMarkers((byte)-10);
         }

         if(this.extraCount * 1822636865 > 0) {
            if(this.hasLongValues && (null == this.extraLongs || this.extraLongs.length < 1822636865 * this.extraCount)) {
               this.extraLongs = new long[this.extraCount * 1822636865];
            }

            if(this.hasStrings && (null == this.extraStrings || this.extraStrings.length < 1822636865 * this.extraCount)) {
               this.extraStrings = new String[1822636865 * this.extraCount];
            }

            for(i = 0; i < 1822636865 * this.extraCount; ++i) {
               if(this.hasLongValues) {
                  this.extraLongs[i] = reader.getLongSwapped(1486330791);
               }

               if(this.hasStrings) {
                  this.extraStrings[i] = reader.getNullableString2(1239983596);
               }
            }
         }

         if(format >= 3) {
            i = reader.getUnsignedShortBE(1780791789);
            if(i > 0) {
               // The map is replaced only when at least one entry follows; with a count of zero
               // any map already present is kept.
               this.valueMap = new ModelFactory2(i < 16?Category.roundUpPow2(i, (short)15778):16);

               while(i-- > 0) {
                  int packed = reader.getIntBigEndian(1732986574);
                  int key = packed & 1073741823;
                  int type = packed >>> 30;
                  String stringValue;
                  if(0 == type) {
                     int intValue = reader.getIntBigEndian(1863869291);
                     this.valueMap.putNode(new IntNode(intValue), key);
                  } else if(1 == type) {
                     long longValue = reader.getLongSwapped(1411928069);
                     this.valueMap.putNode(new LongValue(longValue), key);
                  } else if(2 == type) {
                     stringValue = reader.getCString5((byte)33);
                     this.valueMap.putNode(new CacheEntry3(stringValue), key);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + format);
      }
   }

   /**
    * Same layout as readFields, without the wrapper. The results match readEntries for the same
    * bytes.
    */
   void readEntriesV2(ByteReader reader) {
      int format = reader.getUnsignedByte((short)-13840);
      if(format >= 1 && format <= 6) {
         int flags = reader.getUnsignedByte((short)-1092);
         if((flags & 1) != 0) {
            this.hasLongValues = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongValues) {
            this.longValues = null;
            this.extraLongs = null;
         }

         if(!this.hasStrings) {
            this.stringKeys = null;
            this.extraStrings = null;
         }

         this.version = reader.getIntBigEndian(694173669) * 1758473069;
         this.offset = reader.getIntBigEndian(1490667275) * -2072799227;
         // The same offset adjustment applies here for formats 3 and below.
         if(format <= 3 && 183071949 * this.offset != 0) {
            this.offset -= 1436461024;
         }

         this.size = reader.getUnsignedShortBE(1780791789) * -747592079;
         this.extraCount = reader.getUnsignedByte((short)6798) * 1421825217;
         this.name = reader.getCString5((byte)12);
         if(format >= 4) {
            reader.getIntBigEndian(1200640281);
         }

         this.enabled = reader.getUnsignedByte((short)-16700) == 1;
         this.rangeMin = reader.getByte((short)256);
         this.rangeMax = reader.getByte((short)256);
         this.weight = reader.getByte((short)256);
         this.shift = reader.getByte((short)256);
         int i;
         if(this.size * 1351506577 > 0) {
            if(this.hasLongValues && (this.longValues == null || this.longValues.length < 1351506577 * this.size)) {
               this.longValues = new long[this.size * 1351506577];
            }

            if(this.hasStrings && (this.stringKeys == null || this.stringKeys.length < this.size * 1351506577)) {
               this.stringKeys = new String[this.size * 1351506577];
            }

            if(null == this.levels || this.levels.length < 1351506577 * this.size) {
               this.levels = new byte[this.size * 1351506577];
            }

            if(null == this.packedData || this.packedData.length < this.size * 1351506577) {
               this.packedData = new int[this.size * 1351506577];
            }

            if(null == this.intValues || this.intValues.length < this.size * 1351506577) {
               this.intValues = new int[this.size * 1351506577];
            }

            if(this.boolValues == null || this.boolValues.length < 1351506577 * this.size) {
               this.boolValues = new boolean[1351506577 * this.size];
            }

            for(i = 0; i < this.size * 1351506577; ++i) {
               if(this.hasLongValues) {
                  this.longValues[i] = reader.getLongSwapped(1024891845);
               }

               if(this.hasStrings) {
                  this.stringKeys[i] = reader.getNullableString2(1239983596);
               }

               this.levels[i] = reader.getByte((short)256);
               // Format 1 again leaves packedData unread.
               if(format >= 2) {
                  this.packedData[i] = reader.getIntBigEndian(1551698416);
               }

               if(format >= 5) {
                  this.intValues[i] = reader.getUnsignedShortBE(1780791789);
               } else {
                  this.intValues[i] = 0;
               }

               if(format >= 6) {
                  this.boolValues[i] = reader.getUnsignedByte((short)-19911) == 1;
               } else {
                  this.boolValues[i] = false;
               }
            }

            // The markers are recomputed after the entry loop, as in the other readers.
            this.updateMarkers((byte)-10);
         }

         if(this.extraCount * 1822636865 > 0) {
            if(this.hasLongValues && (null == this.extraLongs || this.extraLongs.length < 1822636865 * this.extraCount)) {
               this.extraLongs = new long[this.extraCount * 1822636865];
            }

            if(this.hasStrings && (null == this.extraStrings || this.extraStrings.length < 1822636865 * this.extraCount)) {
               this.extraStrings = new String[1822636865 * this.extraCount];
            }

            for(i = 0; i < 1822636865 * this.extraCount; ++i) {
               if(this.hasLongValues) {
                  this.extraLongs[i] = reader.getLongSwapped(1260925779);
               }

               if(this.hasStrings) {
                  this.extraStrings[i] = reader.getNullableString2(1239983596);
               }
            }
         }

         if(format >= 3) {
            i = reader.getUnsignedShortBE(1780791789);
            if(i > 0) {
               // The map is sized as in readFields, with the same cap of 16.
               this.valueMap = new ModelFactory2(i < 16?Category.roundUpPow2(i, (short)30563):16);

               while(i-- > 0) {
                  int packed = reader.getIntBigEndian(1389904983);
                  int key = packed & 1073741823;
                  int type = packed >>> 30;
                  String stringValue;
                  if(0 == type) {
                     int intValue = reader.getIntBigEndian(1999270181);
                     this.valueMap.putNode(new IntNode(intValue), key);
                  } else if(1 == type) {
                     long longValue = reader.getLongSwapped(158977257);
                     this.valueMap.putNode(new LongValue(longValue), key);
                  } else if(2 == type) {
                     stringValue = reader.getCString5((byte)-33);
                     this.valueMap.putNode(new CacheEntry3(stringValue), key);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + format);
      }
   }

   /**
    * Same layout as readFields again, without the wrapper.
    */
   void readEntriesV3(ByteReader reader) {
      int format = reader.getUnsignedByte((short)-20746);
      if(format >= 1 && format <= 6) {
         int flags = reader.getUnsignedByte((short)-23492);
         if((flags & 1) != 0) {
            this.hasLongValues = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongValues) {
            this.longValues = null;
            this.extraLongs = null;
         }

         if(!this.hasStrings) {
            this.stringKeys = null;
            this.extraStrings = null;
         }

         this.version = reader.getIntBigEndian(1806666534) * 1758473069;
         this.offset = reader.getIntBigEndian(1460335730) * -2072799227;
         if(format <= 3 && 183071949 * this.offset != 0) {
            this.offset -= 1436461024;
         }

         this.size = reader.getUnsignedShortBE(1780791789) * -747592079;
         this.extraCount = reader.getUnsignedByte((short)-21024) * 1421825217;
         this.name = reader.getCString5((byte)45);
         // From format 4 the extra int is skipped to keep the stream position right.
         if(format >= 4) {
            reader.getIntBigEndian(1026035252);
         }

         this.enabled = reader.getUnsignedByte((short)1706) == 1;
         this.rangeMin = reader.getByte((short)256);
         this.rangeMax = reader.getByte((short)256);
         this.weight = reader.getByte((short)256);
         this.shift = reader.getByte((short)256);
         int i;
         if(this.size * 1351506577 > 0) {
            if(this.hasLongValues && (this.longValues == null || this.longValues.length < 1351506577 * this.size)) {
               this.longValues = new long[this.size * 1351506577];
            }

            if(this.hasStrings && (this.stringKeys == null || this.stringKeys.length < this.size * 1351506577)) {
               this.stringKeys = new String[this.size * 1351506577];
            }

            if(null == this.levels || this.levels.length < 1351506577 * this.size) {
               this.levels = new byte[this.size * 1351506577];
            }

            if(null == this.packedData || this.packedData.length < this.size * 1351506577) {
               this.packedData = new int[this.size * 1351506577];
            }

            if(null == this.intValues || this.intValues.length < this.size * 1351506577) {
               this.intValues = new int[this.size * 1351506577];
            }

            if(this.boolValues == null || this.boolValues.length < 1351506577 * this.size) {
               this.boolValues = new boolean[1351506577 * this.size];
            }

            for(i = 0; i < this.size * 1351506577; ++i) {
               if(this.hasLongValues) {
                  this.longValues[i] = reader.getLongSwapped(2023775184);
               }

               if(this.hasStrings) {
                  this.stringKeys[i] = reader.getNullableString2(1239983596);
               }

               this.levels[i] = reader.getByte((short)256);
               if(format >= 2) {
                  this.packedData[i] = reader.getIntBigEndian(1186303979);
               }

               if(format >= 5) {
                  this.intValues[i] = reader.getUnsignedShortBE(1780791789);
               } else {
                  this.intValues[i] = 0;
               }

               if(format >= 6) {
                  this.boolValues[i] = reader.getUnsignedByte((short)-2392) == 1;
               } else {
                  this.boolValues[i] = false;
               }
            }

            // The markers are recomputed after all levels have been read.
            this.updateMarkers((byte)-25);
         }

         if(this.extraCount * 1822636865 > 0) {
            if(this.hasLongValues && (null == this.extraLongs || this.extraLongs.length < 1822636865 * this.extraCount)) {
               this.extraLongs = new long[this.extraCount * 1822636865];
            }

            if(this.hasStrings && (null == this.extraStrings || this.extraStrings.length < 1822636865 * this.extraCount)) {
               this.extraStrings = new String[1822636865 * this.extraCount];
            }

            for(i = 0; i < 1822636865 * this.extraCount; ++i) {
               if(this.hasLongValues) {
                  this.extraLongs[i] = reader.getLongSwapped(1732862206);
               }

               if(this.hasStrings) {
                  this.extraStrings[i] = reader.getNullableString2(1239983596);
               }
            }
         }

         if(format >= 3) {
            i = reader.getUnsignedShortBE(1780791789);
            if(i > 0) {
               this.valueMap = new ModelFactory2(i < 16?Category.roundUpPow2(i, (short)13520):16);

               while(i-- > 0) {
                  int packed = reader.getIntBigEndian(1349178777);
                  int key = packed & 1073741823;
                  int type = packed >>> 30;
                  String stringValue;
                  // Type 0 reads an int, type 1 a long and type 2 a string; type 3 reads nothing.
                  if(0 == type) {
                     int intValue = reader.getIntBigEndian(1591495500);
                     this.valueMap.putNode(new IntNode(intValue), key);
                  } else if(1 == type) {
                     long longValue = reader.getLongSwapped(1664810069);
                     this.valueMap.putNode(new LongValue(longValue), key);
                  } else if(2 == type) {
                     stringValue = reader.getCString5((byte)-55);
                     this.valueMap.putNode(new CacheEntry3(stringValue), key);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + format);
      }
   }

   /**
    * Same layout as readFields once more, without the wrapper. An unknown format throws with the
    * number as the message.
    */
   void readEntriesV4(ByteReader reader) {
      int format = reader.getUnsignedByte((short)-12164);
      if(format >= 1 && format <= 6) {
         int flags = reader.getUnsignedByte((short)-27173);
         if((flags & 1) != 0) {
            this.hasLongValues = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongValues) {
            this.longValues = null;
            this.extraLongs = null;
         }

         if(!this.hasStrings) {
            this.stringKeys = null;
            this.extraStrings = null;
         }

         this.version = reader.getIntBigEndian(1897549077) * 1758473069;
         this.offset = reader.getIntBigEndian(1524507392) * -2072799227;
         if(format <= 3 && 183071949 * this.offset != 0) {
            this.offset -= 1436461024;
         }

         this.size = reader.getUnsignedShortBE(1780791789) * -747592079;
         this.extraCount = reader.getUnsignedByte((short)-15224) * 1421825217;
         this.name = reader.getCString5((byte)100);
         if(format >= 4) {
            reader.getIntBigEndian(1073887897);
         }

         this.enabled = reader.getUnsignedByte((short)1483) == 1;
         this.rangeMin = reader.getByte((short)256);
         this.rangeMax = reader.getByte((short)256);
         this.weight = reader.getByte((short)256);
         this.shift = reader.getByte((short)256);
         int i;
         // With a count of zero no per-entry array is touched and the markers are not recomputed.
         if(this.size * 1351506577 > 0) {
            if(this.hasLongValues && (this.longValues == null || this.longValues.length < 1351506577 * this.size)) {
               this.longValues = new long[this.size * 1351506577];
            }

            if(this.hasStrings && (this.stringKeys == null || this.stringKeys.length < this.size * 1351506577)) {
               this.stringKeys = new String[this.size * 1351506577];
            }

            if(null == this.levels || this.levels.length < 1351506577 * this.size) {
               this.levels = new byte[this.size * 1351506577];
            }

            if(null == this.packedData || this.packedData.length < this.size * 1351506577) {
               this.packedData = new int[this.size * 1351506577];
            }

            if(null == this.intValues || this.intValues.length < this.size * 1351506577) {
               this.intValues = new int[this.size * 1351506577];
            }

            if(this.boolValues == null || this.boolValues.length < 1351506577 * this.size) {
               this.boolValues = new boolean[1351506577 * this.size];
            }

            for(i = 0; i < this.size * 1351506577; ++i) {
               if(this.hasLongValues) {
                  this.longValues[i] = reader.getLongSwapped(417742509);
               }

               if(this.hasStrings) {
                  this.stringKeys[i] = reader.getNullableString2(1239983596);
               }

               this.levels[i] = reader.getByte((short)256);
               if(format >= 2) {
                  this.packedData[i] = reader.getIntBigEndian(1090745541);
               }

               if(format >= 5) {
                  this.intValues[i] = reader.getUnsignedShortBE(1780791789);
               } else {
                  this.intValues[i] = 0;
               }

               if(format >= 6) {
                  this.boolValues[i] = reader.getUnsignedByte((short)-11397) == 1;
               } else {
                  this.boolValues[i] = false;
               }
            }

            // The markers are recomputed after all levels have been read.
            this.updateMarkers((byte)-14);
         }

         if(this.extraCount * 1822636865 > 0) {
            if(this.hasLongValues && (null == this.extraLongs || this.extraLongs.length < 1822636865 * this.extraCount)) {
               this.extraLongs = new long[this.extraCount * 1822636865];
            }

            if(this.hasStrings && (null == this.extraStrings || this.extraStrings.length < 1822636865 * this.extraCount)) {
               this.extraStrings = new String[1822636865 * this.extraCount];
            }

            for(i = 0; i < 1822636865 * this.extraCount; ++i) {
               if(this.hasLongValues) {
                  this.extraLongs[i] = reader.getLongSwapped(1962007024);
               }

               if(this.hasStrings) {
                  this.extraStrings[i] = reader.getNullableString2(1239983596);
               }
            }
         }

         if(format >= 3) {
            i = reader.getUnsignedShortBE(1780791789);
            if(i > 0) {
               this.valueMap = new ModelFactory2(i < 16?Category.roundUpPow2(i, (short)5305):16);

               while(i-- > 0) {
                  int packed = reader.getIntBigEndian(1344810555);
                  // The key is the low 30 bits of the packed word and the type is its top two
                  // bits.
                  int key = packed & 1073741823;
                  int type = packed >>> 30;
                  String stringValue;
                  if(0 == type) {
                     int intValue = reader.getIntBigEndian(1533281174);
                     this.valueMap.putNode(new IntNode(intValue), key);
                  } else if(1 == type) {
                     long longValue = reader.getLongSwapped(1412362025);
                     this.valueMap.putNode(new LongValue(longValue), key);
                  } else if(2 == type) {
                     stringValue = reader.getCString5((byte)3);
                     this.valueMap.putNode(new CacheEntry3(stringValue), key);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + format);
      }
   }

   // Pops two ints and jumps by the current operand when they differ.
   static final void scriptCompareJump(ScriptFrame frame, byte unused) {
      try {
         // After the stack size is updated, the two compared values are the slots at the new top
         // index and the one just above it. Both are left in the array but now lie outside the
         // stack.
         frame.intStackSize -= -1210124010;
         if(frame.intStack[1 + -524809437 * frame.intStackSize] != frame.intStack[frame.intStackSize * -524809437]) {
            // The jump offset is read from intOperands at the current pc and added to pc. Equal
            // values leave pc unchanged.
            frame.pc += -227138491 * frame.intOperands[frame.pc * 2062372493];
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.al(" + ')');
      }
   }

   static final void scriptPushWidgetFlag(ScriptFrame frame, int unused) {
      try {
         // The component is taken from secondaryBlock when useSecondary is set, and from
         // primaryBlock otherwise.
         ComponentSlot widget = (frame.useSecondary?frame.secondaryBlock:frame.primaryBlock);
         ColorTable color = widget.currentFile;
         // Pushes 1 when the component's currentFile is filled and 0 otherwise, growing the int
         // stack by one slot.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = color.filled?1:0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.pe(" + ')');
      }
   }

   static final void scriptPushBoolValue(ScriptFrame frame, byte unused) {
      try {
         // Pops an entry index from the int stack.
         int index = frame.intStack[-524809437 * (frame.intStackSize -= 1542421643)];
         // Pushes 1 or 0 for that entry's boolValues flag on frame.contextObject, into the slot
         // the index was popped from, so the stack size ends where it started.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.contextObject.boolValues[index]?1:0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jz.aad(" + ')');
      }
   }
}
