/*
 * Serves the files of one archive, addressed by group and entry, out of data that a PageOp
 * supplies lazily. ensureIndexLoaded first obtains an ArchiveIndex from source.getSlot and sizes
 * two per-group arrays. rawData holds the packed group bytes from source.readRange, and
 * cachedFiles holds the entries that decodeGroup splits out after optional decryption through
 * decryptTeaRange and PackedConfig.unpackBytes. readEntryData ties these together: it fetches and
 * decodes on demand, then evicts according to mode. Name-based methods hash lowercased names into
 * the index's lookup tables. Most methods return false, null, 0 or -1 until the index and group
 * data arrive, so callers poll.
 */
package unnamed;

public final class Buffer {

   /**
    * Supplies everything this class loads: getSlot yields the index, readRange a group's packed
    * bytes (possibly null before they arrive), writeRange requests a group ahead of use, and
    * readValue gives its download percentage.
    */
   PageOp source;
   /**
    * Held in a scaled form; every test decodes it as 1825709455 * mode and compares the result
    * with 0, 1 or 2. Value 0 keeps decoded entries and stores them through BufferUtil.wrapOrCopy.
    * Value 1 evicts each entry once it is read. Value 2 decodes only the requested entry and
    * evicts the group's whole row after a read.
    */
   int mode;
   /**
    * Mode values the constructor accepts; see mode for what each one selects.
    */
   static final int MODE_GROUP = 2;
   static final int MODE_PLAIN = 0;
   public static final int MODE_ENTRY = 1;
   /**
    * When true, rawData keeps readRange's result as is, and decodeGroup discards it after
    * unpacking, so decoding the group again needs a new fetch. When false, the bytes go through
    * wrapOrCopy and stay held after decoding.
    */
   boolean keepRaw;
   /**
    * One row per group, created by decodeGroup with entryCounts[group] slots. A slot holds one
    * entry's decoded bytes (wrapped in mode 0), or null when the entry is not yet decoded or has
    * been evicted. A null row means nothing of that group is decoded.
    */
   Object[][] cachedFiles;
   /**
    * When set, the index checks throw IllegalArgumentException naming the bad indices instead of
    * returning false.
    */
   static boolean debug = false;
   /**
    * Packed bytes of each group as fetched, possibly wrapped. The slot is null until loadRawEntry
    * gets the bytes from the source, and is set back to null after decoding when keepRaw is true.
    */
   Object[] rawData;
   /**
    * Null until ensureIndexLoaded obtains it; once set it is never replaced, and every bound
    * check, count and name lookup reads it.
    */
   ArchiveIndex archiveIndex;
   static NodeCache cache = new NodeCache();
   static int counter = 0;

   /**
    * The largest unpacked group size PackedConfig accepts (read * 1110325063); 0, which nothing in the
    * tree changes, accepts any size.
    */
   static int loadCount;

   /** The shared gzip decoder PackedConfig unpacks gzip groups with (synchronized on it). */
   static final GzipDecoder lock = new GzipDecoder();

   /**
    * hasEntry loads the index and rejects out-of-range or empty groups, so this yields 0 for those
    * instead of indexing entryCounts.
    */
   public int getEntryCount(int fileIndex) {
      return !this.hasEntry(fileIndex, 1437416688)?0:this.archiveIndex.entryCounts[fileIndex];
   }

   /**
    * Lazy one-time setup: fetches the index and, on the first success only, allocates rawData and
    * cachedFiles with one slot per group. It returns false while the source has no index yet. Most
    * public methods start here, so they report not ready (false, null, 0 or -1) until the index
    * arrives and can simply be called again.
    */
   synchronized boolean ensureIndexLoaded(int unused) {
      try {
         if(null == this.archiveIndex) {
            this.archiveIndex = this.source.getSlot(-2128663033);
            if(null == this.archiveIndex) {
               return false;
            }

            // getLoadPercent indexes fileCounts over rawData.length, so these arrays rely on the
            // index's group count matching its per-group tables.
            this.rawData = new Object[this.archiveIndex.groupCount * -1643412687];
            this.cachedFiles = new Object[this.archiveIndex.groupCount * -1643412687][];
         }

         return true;
      } catch (RuntimeException exception) {
         // Each wrapped method converts a RuntimeException into ExceptionWrapper's form tagged
         // with a short method label. The unwrapped variants further down let exceptions pass
         // unchanged.
         throw ExceptionWrapper.wrapException(exception, "op.z(" + ')');
      }
   }

   /**
    * Reads without a decryption key, so decodeGroup unpacks the raw bytes as they are held.
    */
   public byte[] readEntry(int fileIndex, int entryIndex) {
      return this.readEntryData(fileIndex, entryIndex, (int[])null, (byte)3);
   }

   /**
    * A group is usable only when the index is loaded, its number lies within entryCounts, and it
    * has at least one entry. With entryCounts {3, 0, 1}, groups 0 and 2 pass, group 1 fails for
    * being empty, and -1 or 3 fail for being out of range.
    */
   synchronized boolean hasEntry(int fileIndex, int unused) {
      try {
         if(!this.ensureIndexLoaded(19826854)) {
            return false;
         } else if(fileIndex >= 0 && fileIndex < this.archiveIndex.entryCounts.length && 0 != this.archiveIndex.entryCounts[fileIndex]) {
            return true;
         } else {
            if(debug) {
               throw new IllegalArgumentException(Integer.toString(fileIndex));
            } else {
               return false;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.t(" + ')');
      }
   }

   /**
    * Checks only bounds against the index: both numbers non-negative, the group within
    * entryCounts, and the entry below that group's count. With entryCounts {3, 0}, (0, 2) passes,
    * (0, 3) fails, and every entry of group 1 fails. Nothing is fetched or decoded.
    */
   public synchronized boolean hasSubEntry(int fileIndex, int entryIndex, int unused) {
      try {
         if (!this.ensureIndexLoaded(-826820730)) {
            return false;
         } else if (fileIndex >= 0 && entryIndex >= 0 && fileIndex < this.archiveIndex.entryCounts.length && entryIndex < this.archiveIndex.entryCounts[fileIndex]) {
            return true;
         } else {
            if (debug) {
               throw new IllegalArgumentException(fileIndex + " " + entryIndex);
            } else {
               return false;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.j(" + ')');
      }
   }

   /**
    * Stores whatever readRange returns, which can be null while the group is still on its way, so
    * callers test rawData[fileIndex] again afterwards. Any previous value in the slot is
    * overwritten.
    */
   synchronized void loadRawEntry(int fileIndex, int unused) {
      try {
         if (this.keepRaw) {
            this.rawData[fileIndex] = this.source.readRange(fileIndex, -1685310830);
         } else {
            this.rawData[fileIndex] = BufferUtil.wrapOrCopy(this.source.readRange(fileIndex, -697853288), false, 259007069);
         }

      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrapException(runtimeexception, "op.f(" + ')');
      }
   }

   /**
    * Only forwards a request to the source; rawData is untouched, so the bytes appear later
    * through loadRawEntry.
    */
   public void prefetchEntry(int fileIndex, int unused) {
      try {
         this.source.writeRange(fileIndex, -1749548414);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrapException(runtimeexception, "op.g(" + ')');
      }
   }

   /**
    * The same keyless read as readEntry, with wrapped exceptions.
    */
   public byte[] readEntryDirect(int fileIndex, int entryIndex, byte unused) {
      try {
         return this.readEntryData(fileIndex, entryIndex, (int[])null, (byte)54);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrapException(runtimeexception, "op.w(" + ')');
      }
   }

   /**
    * Main read path. If the entry is not decoded yet, it first tries decodeGroup on raw bytes
    * already held. When that fails because none are held, it fetches them with loadRawEntry and
    * tries once more, returning null if they still have not arrived. The key, when given, is
    * passed to decodeGroup for decryption. Null also comes back for an invalid group or entry.
    */
   public synchronized byte[] readEntryData(int fileIndex, int entryIndex, int[] key, byte unused) {
      try {
         if (!this.hasSubEntry(fileIndex, entryIndex, -832116722)) {
            return null;
         } else {
            byte[] data = null;
            // The first decode attempt uses only held data; fetching first would replace raw bytes
            // already present with a fresh readRange result.
            if ((this.cachedFiles[fileIndex] == null || this.cachedFiles[fileIndex][entryIndex] == null) && !this.decodeGroup(fileIndex, entryIndex, key, 1780109687)) {
               this.loadRawEntry(fileIndex, 781985980);
               if (!this.decodeGroup(fileIndex, entryIndex, key, 1992110154)) {
                  return null;
               }
            }

            // decodeGroup creates the row before any true result, so a missing row after a
            // successful decode is treated as an error.
            if (null == this.cachedFiles[fileIndex]) {
               throw new RuntimeException("");
            } else {
               if (null != this.cachedFiles[fileIndex][entryIndex]) {
                  data = PackedNode.toByteArray(this.cachedFiles[fileIndex][entryIndex], false, 346234158);
                  if (data == null) {
                     throw new RuntimeException("");
                  }
               }

               // Eviction happens only after a successful read; a null result, as in mode 2 when
               // the entry has no bytes, skips it. Mode 1 clears the read slot, and the whole row
               // for a group with exactly one entry. Mode 2 clears the row whatever the count.
               // Reading entry 2 of a three-entry group in mode 1 leaves entries 0 and 1 cached.
               // In mode 2 the next read decodes the group again from rawData, or fetches it again
               // when keepRaw dropped it.
               if (data != null) {
                  if (1 == 1825709455 * this.mode) {
                     this.cachedFiles[fileIndex][entryIndex] = null;
                     if (this.archiveIndex.entryCounts[fileIndex] == 1) {
                        this.cachedFiles[fileIndex] = null;
                     }
                  } else if (2 == 1825709455 * this.mode) {
                     this.cachedFiles[fileIndex] = null;
                  }
               }

               return data;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.m(" + ')');
      }
   }

   /**
    * Ready means the entry is decoded or its group's raw bytes are held. Otherwise it requests the
    * group through loadRawEntry and reports whether the bytes came back at once, so polling this
    * method also drives the fetching.
    */
   public synchronized boolean isEntryReady(int fileIndex, int entryIndex, int unused) {
      try {
         if(!this.hasSubEntry(fileIndex, entryIndex, -832116722)) {
            return false;
         } else if(null != this.cachedFiles[fileIndex] && this.cachedFiles[fileIndex][entryIndex] != null) {
            return true;
         } else if(null != this.rawData[fileIndex]) {
            return true;
         } else {
            this.loadRawEntry(fileIndex, 764783908);
            return null != this.rawData[fileIndex]?true:false;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.x(" + ')');
      }
   }

   /**
    * The same as isEntryReady: true once the group holding the entry is held, requesting it otherwise.
    */
   public boolean isGroupLoaded(int fileIndex, int entryIndex, int unused) {
      return this.isEntryReady(fileIndex, entryIndex, unused);
   }

   /**
    * Single-number addressing. In an archive with exactly one group, fileId names an entry of
    * group 0; otherwise fileId names a group that must have exactly one entry. With entryCounts
    * {5}, fileId 3 checks entry 3 of group 0. With {1, 1, 4}, fileId 1 checks entry 0 of group 1,
    * and fileId 2 throws a wrapped RuntimeException because that group holds four entries.
    */
   public synchronized boolean isFileReady(int fileId, byte unused) {
      try {
         if(!this.ensureIndexLoaded(214916087)) {
            return false;
         } else if(1 == this.archiveIndex.entryCounts.length) {
            return this.isEntryReady(0, fileId, 2131692705);
         } else if(!this.hasEntry(fileId, -26024036)) {
            return false;
         } else if(this.archiveIndex.entryCounts[fileId] == 1) {
            return this.isEntryReady(fileId, 0, 2131692705);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.s(" + ')');
      }
   }

   /**
    * Group-level readiness: true once the group's raw bytes are held; otherwise it fetches them
    * through loadRawEntry and reports the outcome. Decoded entries are not considered, so after
    * keepRaw has discarded the bytes this asks for them again.
    */
   public synchronized boolean isRawReady(int fileIndex, byte unused) {
      try {
         if(!this.hasEntry(fileIndex, 767168187)) {
            return false;
         } else if(this.rawData[fileIndex] != null) {
            return true;
         } else {
            this.loadRawEntry(fileIndex, 1282748631);
            return null != this.rawData[fileIndex]?true:false;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.d(" + ')');
      }
   }

   /**
    * Requests every group in requiredGroups that is not held yet. The loop does not stop at the
    * first missing group, so one call requests them all. The result is true only when every listed
    * group is held afterwards, and calling it again retries the rest.
    */
   public synchronized boolean ensureAllLoaded(int unused) {
      try {
         if(!this.ensureIndexLoaded(265262471)) {
            return false;
         } else {
            boolean allLoaded = true;

            for(int k = 0; k < this.archiveIndex.requiredGroups.length; ++k) {
               int group = this.archiveIndex.requiredGroups[k];
               if(null == this.rawData[group]) {
                  this.loadRawEntry(group, 495670709);
                  if(this.rawData[group] == null) {
                     allLoaded = false;
                  }
               }
            }

            return allLoaded;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.c(" + ')');
      }
   }

   /**
    * The same read and eviction as readEntryData, with the given key used for decryption, but
    * exceptions pass through unwrapped.
    */
   public synchronized byte[] readEntryPlain(int fileIndex, int entryIndex, int[] key) {
      if(!this.hasSubEntry(fileIndex, entryIndex, -832116722)) {
         return null;
      } else {
         byte[] data = null;
         if((this.cachedFiles[fileIndex] == null || this.cachedFiles[fileIndex][entryIndex] == null) && !this.decodeGroup(fileIndex, entryIndex, key, 1411689734)) {
            this.loadRawEntry(fileIndex, 1259413316);
            if(!this.decodeGroup(fileIndex, entryIndex, key, 1662524952)) {
               return null;
            }
         }

         if(null == this.cachedFiles[fileIndex]) {
            throw new RuntimeException("");
         } else {
            if(null != this.cachedFiles[fileIndex][entryIndex]) {
               data = PackedNode.toByteArray(this.cachedFiles[fileIndex][entryIndex], false, 346234158);
               if(data == null) {
                  throw new RuntimeException("");
               }
            }

            if(data != null) {
               if(1 == 1825709455 * this.mode) {
                  this.cachedFiles[fileIndex][entryIndex] = null;
                  if(this.archiveIndex.entryCounts[fileIndex] == 1) {
                     this.cachedFiles[fileIndex] = null;
                  }
               } else if(2 == 1825709455 * this.mode) {
                  this.cachedFiles[fileIndex] = null;
               }
            }

            return data;
         }
      }
   }

   /**
    * Number of groups (the length of entryCounts), or -1 while the index is missing.
    */
   public int getGroupCount() {
      return !this.ensureIndexLoaded(749205353)?-1:this.archiveIndex.entryCounts.length;
   }

   /** getGroupCount with the check argument its callers pass (ColorTable's interface loaders, SocketConnection). */
   public int getGroupCount(int dummy) {
      return getGroupCount();
   }

   /**
    * The CRC of this archive's reference table, as the login block sends it (one per archive): the
    * crc the index was decoded and checked against (ArchiveIndex(data, crc, key)), 0 before it loads.
    */
   public int getChecksum(int dummy) {
      return this.archiveIndex == null ? 0 : this.archiveIndex.crc;
   }

   /** The file's data by its single id, or null when not available (= readGroup). */
   public byte[] getData(int fileId, byte dummy) {
      return this.readGroup(fileId, dummy);
   }

   /**
    * The same single-number addressing as isFileReady, returning the bytes through
    * readEntryDirect. It gives null before the index arrives, for an invalid group, or while data
    * is still loading. It throws a wrapped RuntimeException when the group holds more than one
    * entry.
    */
   public synchronized byte[] readGroup(int fileId, byte unused) {
      try {
         if(!this.ensureIndexLoaded(-1635269889)) {
            return null;
         } else if(1 == this.archiveIndex.entryCounts.length) {
            return this.readEntryDirect(0, fileId, (byte)104);
         } else if(!this.hasEntry(fileId, 899835721)) {
            return null;
         } else if(this.archiveIndex.entryCounts[fileId] == 1) {
            return this.readEntryDirect(fileId, 0, (byte)43);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.r(" + ')');
      }
   }

   /**
    * Frees the index's name tables: clearNames drops the group names and their lookup, and
    * clearLookups drops the per-group child indices and lookups. The name-based methods read
    * nameLookup and childLookups with no null check, so they must not be called after the matching
    * table is dropped. Does nothing before the index loads.
    */
   public void clearCache(boolean clearNames, boolean clearLookups, byte unused) {
      try {
         if(!this.ensureIndexLoaded(-1331567617)) {
            return;
         }

         if(clearNames) {
            this.archiveIndex.groupNames = null;
            this.archiveIndex.nameLookup = null;
         }

         if(clearLookups) {
            this.archiveIndex.childIndices = (int[][])null;
            this.archiveIndex.childLookups = null;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.k(" + ')');
      }
   }

   /**
    * Existence check with the single-number addressing of isFileReady; it consults only the index
    * and never fetches.
    */
   public boolean hasFile(int fileId, byte unused) {
      try {
         if(!this.ensureIndexLoaded(-544505598)) {
            return false;
         } else if(this.archiveIndex.entryCounts.length == 1) {
            return this.hasSubEntry(0, fileId, -832116722);
         } else if(!this.hasEntry(fileId, 72612737)) {
            return false;
         } else if(1 == this.archiveIndex.entryCounts[fileId]) {
            return this.hasSubEntry(fileId, 0, -832116722);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.b(" + ')');
      }
   }

   /**
    * Stores configuration only; the index is fetched on first use by ensureIndexLoaded. A mode
    * outside 0..2 raises IllegalArgumentException, which reaches the caller wrapped.
    */
   public Buffer(PageOp source, boolean keepRaw, int mode) {
      try {
         this.archiveIndex = null;
         if(mode < 0 || mode > 2) {
            throw new IllegalArgumentException("");
         }

         this.source = source;
         this.keepRaw = keepRaw;
         // Stored scaled; reads recover it as 1825709455 * mode, so any new read of mode must use
         // that product.
         this.mode = -600940177 * mode;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.<init>(" + ')');
      }
   }


   /**
    * Number of groups, or -1 before the index arrives; the same value as getGroupCount.
    */
   public int getFileCount(int unused) {
      try {
         if (!this.ensureIndexLoaded(-995167363)) {
            return -1;
         } else {
            return this.archiveIndex.entryCounts.length;
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrapException(runtimeexception, "op.p(" + ')');
      }
   }

   /**
    * Drops every decoded entry of the group but keeps its raw bytes, so a later read re-decodes
    * from rawData without fetching when they are still held. Invalid groups are ignored.
    */
   public synchronized void clearEntry(int fileIndex, short unused) {
      try {
         if(!this.hasEntry(fileIndex, 970849780)) {
            return;
         }

         if(null != this.cachedFiles) {
            this.cachedFiles[fileIndex] = null;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.v(" + ')');
      }
   }


   /**
    * Average download percentage over the groups whose fileCounts value is positive, each weighted
    * 100. Groups at 100, 50 and 0 give sumWeight 300 and sumPercent 150, so 100 * 150 / 300 = 50.
    * Integer division truncates, so 100, 100 and 99 yield 99. It reports 0 before the index loads.
    */
   public synchronized int getLoadPercent(int unused) {
      try {
         if (!this.ensureIndexLoaded(-957006155)) {
            return 0;
         } else {
            int sumWeight = 0;
            int sumPercent = 0;

            for (int k = 0; k < this.rawData.length; ++k) {
               if (this.archiveIndex.fileCounts[k] > 0) {
                  sumWeight += 100;
                  sumPercent += this.getEntryPercent(k, 680714119);
               }
            }

            // An archive with no group holding files would otherwise divide by zero, so it counts
            // as complete.
            if (0 == sumWeight) {
               return 100;
            } else {
               return 100 * sumPercent / sumWeight;
            }
         }
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrapException(runtimeException, "op.y(" + ')');
      }
   }

   /**
    * Splits a group's held raw bytes into entries in cachedFiles[fileIndex]. It returns false only
    * when the group is invalid or its raw bytes are not held, which tells readEntryData to fetch.
    * True means the entries are in place, or, in mode 2, that the requested entry was decoded or
    * has no bytes. The same decoding is repeated in decodeEntryGroup and decodeEntryChecked, so a
    * format change must be made in all three.
    */
   synchronized boolean decodeGroup(int fileIndex, int entryIndex, int[] key, int unused) {
      try {
         if (!this.hasEntry(fileIndex, 1778914906)) {
            return false;
         } else if (null == this.rawData[fileIndex]) {
            return false;
         } else {
            // fileCount is how many files are packed in the group. subIndexMap maps each packed
            // position to its slot in the row, with null meaning position k goes to slot k. The
            // row is sized by entryCounts, so slots stay empty when the map skips numbers.
            int fileCount = this.archiveIndex.fileCounts[fileIndex];
            int[] subIndexMap = this.archiveIndex.subIndices[fileIndex];
            // The row is created here before any true return, which readEntryData relies on after
            // a successful decode.
            if (this.cachedFiles[fileIndex] == null) {
               this.cachedFiles[fileIndex] = new Object[this.archiveIndex.entryCounts[fileIndex]];
            }

            Object[] cachedRow = this.cachedFiles[fileIndex];
            // If every packed file already has its slot filled, the group counts as decoded and
            // the raw bytes are left alone; the scan stops at the first empty slot.
            int allCached = 1;

            for (int k = 0; k < fileCount; ++k) {
               int slot;
               if (subIndexMap == null) {
                  slot = k;
               } else {
                  slot = subIndexMap[k];
               }

               if (null == cachedRow[slot]) {
                  allCached = 0;
                  break;
               }
            }

            if (allCached != 0) {
               return true;
            } else {
               byte[] raw;
               // Decryption runs only for a non-null key with at least one non-zero word;
               // otherwise the raw bytes are used as held. The header is one unsigned byte and a
               // big-endian int at offset 1, and the decrypted range starts at offset 5, just past
               // them. Its bound is that int plus 5 when the byte equals FeatureFlags.NONE's id,
               // and plus 9 otherwise, so an int of 100 gives 105 or 109.
               if (key != null && (key[0] != 0 || 0 != key[1] || 0 != key[2] || 0 != key[3])) {
                  raw = PackedNode.toByteArray(this.rawData[fileIndex], true, 346234158);
                  ByteReader reader = new ByteReader(raw);
                  int headerByte = reader.getUnsignedByte((short) -22152);
                  int headerInt = reader.getIntBigEndian(662833331);
                  reader.decryptTeaRange(key, 5, (headerByte == FeatureFlags.NONE.getId((byte) -33) ? 5 : 9) + headerInt, -51085792);
               } else {
                  raw = PackedNode.toByteArray(this.rawData[fileIndex], false, 346234158);
               }

               byte[] decoded;
               try {
                  // On failure it rethrows with the key's presence, the group number, the packed
                  // length, two values read near the end of the data, the group's name and the
                  // revision. Together these identify which group failed.
                  decoded = PackedConfig.unpackBytes(raw, (byte) 11);
               } catch (RuntimeException e) {
                  throw ExceptionWrapper.wrapException(e,
                          (key != null) + " " + fileIndex + " " + raw.length + " " + Checksum.readCompressedInt(raw, raw.length, -1597795133) + " " + Checksum.readCompressedInt(raw, raw.length - 2, 2142959622) + " " + this.archiveIndex.entryNames[fileIndex] + " " + this.archiveIndex.revision * -2081521535);
               }

               // With keepRaw, the packed bytes are dropped once unpacked, so rawData no longer
               // counts this group as held.
               if (this.keepRaw) {
                  this.rawData[fileIndex] = null;
               }

               // Multi-file layout: the last byte gives the chunk count C, and just before it sits
               // a table of C rows of fileCount big-endian ints. The data before the table holds
               // the chunks row by row, file by file. Within a row, each int is the change from
               // the previous file's chunk size, with chunk reset to 0 at the start of each row.
               if (fileCount > 1) {
                  if (1825709455 * this.mode != 2) {
                     // The last byte holds the chunk count; the chunk size table sits just before it.
                     int length = decoded.length;
                     length--;
                     int groupCount = decoded[length] & 0xff;
                     // For fileCount 2, C 1 and 17 decoded bytes: length is 16, tableStart is 16 -
                     // 1*2*4 = 8, and the table fills 8..15. Ints 3 and 2 give chunks of 3 and 5
                     // bytes, so file 0 gets bytes 0..2, file 1 gets bytes 3..7, and readPos ends
                     // at 8, where the table starts.
                     int tableStart = length - groupCount * fileCount * 4;
                     ByteReader reader = new ByteReader(decoded);
                     int[] partSizes = new int[fileCount];
                     reader.position = tableStart * -1691894315;

                     // First pass: totals each file's size over all rows so the arrays can be
                     // allocated exactly. With C 2 and rows (3, 2) and (4, -1), file 0 totals 3 +
                     // 4 = 7 and file 1 totals 5 + 3 = 8.
                     for (int a = 0; a < groupCount; ++a) {
                        int chunk = 0;

                        for (int b = 0; b < fileCount; ++b) {
                           chunk += reader.getIntBigEndian(1380622197);
                           partSizes[b] += chunk;
                        }
                     }

                     // partSizes is reset to 0 so the second pass can reuse it as each file's
                     // write offset.
                     byte[][] parts = new byte[fileCount][];

                     for (int b = 0; b < fileCount; ++b) {
                        parts[b] = new byte[partSizes[b]];
                        partSizes[b] = 0;
                     }

                     // Second pass: re-reads the same table from its start and copies each chunk
                     // from the running readPos into its file.
                     reader.position = tableStart * -1691894315;
                     int readPos = 0;

                     for (int a = 0; a < groupCount; ++a) {
                        int chunk = 0;

                        for (int b = 0; b < fileCount; ++b) {
                           chunk += reader.getIntBigEndian(1135658436);
                           System.arraycopy(decoded, readPos, parts[b], partSizes[b], chunk);
                           partSizes[b] += chunk;
                           readPos += chunk;
                        }
                     }

                     // Mode 0 stores entries through BufferUtil.wrapOrCopy; mode 1 keeps the plain
                     // byte arrays.
                     for (int b = 0; b < fileCount; ++b) {
                        int slot;
                        if (subIndexMap == null) {
                           slot = b;
                        } else {
                           slot = subIndexMap[b];
                        }

                        if (this.mode * 1825709455 == 0) {
                           cachedRow[slot] = BufferUtil.wrapOrCopy(parts[b], false, 1398198210);
                        } else {
                           cachedRow[slot] = parts[b];
                        }
                     }
                  } else {
                     // Mode 2 with several files assembles only the requested entry. The first
                     // pass sums the chunk sizes of the file whose slot equals entryIndex. The
                     // second copies just those chunks while still advancing readPos past every
                     // other file's chunk.
                     int length = decoded.length;
                     length--;
                     int groupCount = decoded[length] & 0xff;
                     int tableStart = length - groupCount * fileCount * 4;
                     ByteReader reader = new ByteReader(decoded);
                     int matchLength = 0;
                     int matchSlot = 0;
                     reader.position = -1691894315 * tableStart;

                     for (int a = 0; a < groupCount; ++a) {
                        int chunk = 0;

                        for (int b = 0; b < fileCount; ++b) {
                           chunk += reader.getIntBigEndian(1576576566);
                           int slot;
                           if (subIndexMap == null) {
                              slot = b;
                           } else {
                              slot = subIndexMap[b];
                           }

                           if (slot == entryIndex) {
                              matchLength += chunk;
                              matchSlot = slot;
                           }
                        }
                     }

                     // The entry has no bytes when no file maps to it or its chunks total 0.
                     // Nothing is cached, which readEntryData turns into a null result, yet true
                     // is returned so no fetch follows.
                     if (0 == matchLength) {
                        return true;
                     }

                     byte[] parts = new byte[matchLength];
                     int writePos = 0;
                     reader.position = tableStart * -1691894315;
                     int readPos = 0;

                     for (int a = 0; a < groupCount; ++a) {
                        int chunk = 0;

                        for (int b = 0; b < fileCount; ++b) {
                           chunk += reader.getIntBigEndian(795168396);
                           int slot;
                           if (subIndexMap == null) {
                              slot = b;
                           } else {
                              slot = subIndexMap[b];
                           }

                           if (slot == entryIndex) {
                              System.arraycopy(decoded, readPos, parts, writePos, chunk);
                              writePos += chunk;
                           }

                           readPos += chunk;
                        }
                     }

                     // The other slots of the row stay as they were; this path fills only the
                     // requested one.
                     cachedRow[matchSlot] = parts;
                  }
               } else {
                  // A single file is the whole unpacked data, placed in slot subIndexMap[0] or
                  // slot 0, and wrapped in mode 0.
                  int slot;
                  if (subIndexMap == null) {
                     slot = 0;
                  } else {
                     slot = subIndexMap[0];
                  }

                  if (0 == this.mode * 1825709455) {
                     cachedRow[slot] = BufferUtil.wrapOrCopy(decoded, false, 428774995);
                  } else {
                     cachedRow[slot] = decoded;
                  }
               }

               return true;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.h(" + ')');
      }
   }

   /**
    * Names match case-insensitively: the lowercased name is hashed with
    * BufferedInputPump.hashSequence and looked up in nameLookup. The result is -1 before the index
    * loads, for an unknown name, and for a group that fails hasEntry; with debug set, an unknown
    * name throws from hasEntry instead.
    */
   public int findFileIndex(String name, int unused) {
      try {
         if(!this.ensureIndexLoaded(1814601399)) {
            return -1;
         } else {
            String lowerName = name.toLowerCase();
            int index = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerName, (byte) -51), -994085084);
            return !this.hasEntry(index, 1951570846)?-1:index;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.l(" + ')');
      }
   }

   /**
    * Resolves the group by name, then the entry through that group's childLookups, both by the
    * hash of the lowercased name. It reports isEntryReady, which may start a fetch. An unknown
    * child name gives a negative entry, which hasSubEntry rejects.
    */
   boolean isChildLoaded(String name, String childName) {
      if(!this.ensureIndexLoaded(-1209245541)) {
         return false;
      } else {
         String lowerGroup = name.toLowerCase();
         String lowerChild = childName.toLowerCase();
         int group = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerGroup, (byte)-33), -994085084);
         if(!this.hasEntry(group, 1887252291)) {
            return false;
         } else {
            int child = this.archiveIndex.childLookups[group].findIndex(BufferedInputPump.hashSequence(lowerChild, (byte)-60), -994085084);
            return this.isEntryReady(group, child, 2131692705);
         }
      }
   }

   /**
    * Tests only whether the hash is in nameLookup; unlike findFileIndex, it does not require the
    * group to have entries.
    */
   public boolean hasFileNamed(String name, int unused) {
      try {
         if(!this.ensureIndexLoaded(-1614375041)) {
            return false;
         } else {
            String lowerName = name.toLowerCase();
            return this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerName, (byte) -86), -994085084) < 0?false:true;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.a(" + ')');
      }
   }

   /**
    * A missing group returns false before childLookups is indexed, where a negative index would
    * throw.
    */
   public boolean hasChildNamed(String name, String childName, byte unused) {
      try {
         if(!this.ensureIndexLoaded(-6423214)) {
            return false;
         } else {
            String lowerGroup = name.toLowerCase();
            String lowerChild = childName.toLowerCase();
            int group = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerGroup, (byte) -29), -994085084);
            if(group < 0) {
               return false;
            } else {
               return this.archiveIndex.childLookups[group].findIndex(BufferedInputPump.hashSequence(lowerChild, (byte) -53), -994085084) < 0?false:true;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.u(" + ')');
      }
   }

   /**
    * Same result as getEntryCount, with wrapped exceptions.
    */
   public int getEntryCountOrZero(int fileIndex, int unused) {
      try {
         return !this.hasEntry(fileIndex, -1334557137)?0:this.archiveIndex.entryCounts[fileIndex];
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.e(" + ')');
      }
   }

   /**
    * Same lookup as isChildLoaded, with wrapped exceptions; checking readiness may trigger a fetch
    * of the group.
    */
   boolean isNamedChildReady(String name, String childName, int unused) {
      try {
         if(!this.ensureIndexLoaded(-1865556850)) {
            return false;
         } else {
            String lowerGroup = name.toLowerCase();
            String lowerChild = childName.toLowerCase();
            int group = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerGroup, (byte) -14), -994085084);
            if(!this.hasEntry(group, -1956738210)) {
               return false;
            } else {
               int child = this.archiveIndex.childLookups[group].findIndex(BufferedInputPump.hashSequence(lowerChild, (byte) -71), -994085084);
               return this.isEntryReady(group, child, 2131692705);
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.as(" + ')');
      }
   }

   /**
    * Chooses the layout by probing for a group named by the empty string. If that group exists,
    * name is an entry of it; otherwise name is a group, and its entry with the empty name is
    * checked.
    */
   public boolean isNamedEntryReady(String name, int unused) {
      try {
         return -1 != this.findFileIndex("", -1880517063)?this.isNamedChildReady("", name, -1901435655):this.isNamedChildReady(name, "", -774076276);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.az(" + ')');
      }
   }

   /**
    * Identical lookup and readiness check to isChildLoaded.
    */
   boolean isChildLoadedAlt(String name, String childName) {
      if(!this.ensureIndexLoaded(-32366294)) {
         return false;
      } else {
         String lowerGroup = name.toLowerCase();
         String lowerChild = childName.toLowerCase();
         int group = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerGroup, (byte)-97), -994085084);
         if(!this.hasEntry(group, -689760268)) {
            return false;
         } else {
            int child = this.archiveIndex.childLookups[group].findIndex(BufferedInputPump.hashSequence(lowerChild, (byte)-100), -994085084);
            return this.isEntryReady(group, child, 2131692705);
         }
      }
   }

   /**
    * Download percentage of the named group through getEntryPercent: 100 when held, otherwise the
    * source's figure. It is 0 before the index loads or for an unknown name, which throws instead
    * when debug is set.
    */
   public int getFileProgress(String name, int unused) {
      try {
         if (!this.ensureIndexLoaded(-1593230393)) {
            return 0;
         } else {
            String lowerName = name.toLowerCase();
            int fileIndex = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerName, (byte) -88), -994085084);
            return this.getEntryPercent(fileIndex, 1842809584);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "op.aq(" + ')');
      }
   }

   /**
    * Unlike the counting methods, this cannot signal not loaded with a value, so it throws
    * IllegalStateException, wrapped, before the index arrives. The revision is read through the
    * product -2081521535 * revision.
    */
   public int getRevisionChecked(int unused) {
      try {
         if (!this.ensureIndexLoaded(-263055783)) {
            throw new IllegalStateException("");
         } else {
            return this.archiveIndex.revision * -2081521535;
         }
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrapException(runtimeException, "op.i(" + ')');
      }
   }

   /**
    * Same as getRevisionChecked, without the wrapping.
    */
   public int getRevisionQuiet() {
      if (!this.ensureIndexLoaded(453643344)) {
         throw new IllegalStateException("");
      } else {
         return this.archiveIndex.revision * -2081521535;
      }
   }

   /**
    * Reads an entry by group and entry names through readEntryDirect. It gives null before the
    * index, for an unknown group, or while data is loading; an unknown entry name yields a
    * negative entry, which hasSubEntry rejects.
    */
   public synchronized byte[] readChildByName(String name, String childName) {
      if (!this.ensureIndexLoaded(837906299)) {
         return null;
      } else {
         String lowerGroup = name.toLowerCase();
         String lowerChild = childName.toLowerCase();
         int group = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerGroup, (byte) -46), -994085084);
         if (!this.hasEntry(group, 97325890)) {
            return null;
         } else {
            int child = this.archiveIndex.childLookups[group].findIndex(BufferedInputPump.hashSequence(lowerChild, (byte) -72), -994085084);
            return this.readEntryDirect(group, child, (byte) 40);
         }
      }
   }

   /**
    * Group readiness by name through isRawReady, which requests the group when it is not held.
    */
   public boolean hasNamedFileAlt(String name) {
      if (!this.ensureIndexLoaded(1371988137)) {
         return false;
      } else {
         String lowerName = name.toLowerCase();
         return this.isRawReady(this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerName, (byte) -86), -994085084), (byte) 20);
      }
   }

   /**
    * Same test as hasEntry, without exception wrapping.
    */
   synchronized boolean isEntryValid(int entryIndex) {
      if (!this.ensureIndexLoaded(2037891420)) {
         return false;
      } else if (entryIndex >= 0 && entryIndex < this.archiveIndex.entryCounts.length && 0 != this.archiveIndex.entryCounts[entryIndex]) {
         return true;
      } else {
         if (debug) {
            throw new IllegalArgumentException(Integer.toString(entryIndex));
         } else {
            return false;
         }
      }
   }

   /**
    * Same test as hasEntry and isEntryValid, unwrapped.
    */
   synchronized boolean isEntryIndexValid(int entryIndex) {
      if (!this.ensureIndexLoaded(-1548745481)) {
         return false;
      } else if (entryIndex >= 0 && entryIndex < this.archiveIndex.entryCounts.length && 0 != this.archiveIndex.entryCounts[entryIndex]) {
         return true;
      } else {
         if (debug) {
            throw new IllegalArgumentException(Integer.toString(entryIndex));
         } else {
            return false;
         }
      }
   }

   /**
    * Same bounds test as hasSubEntry, unwrapped.
    */
   public synchronized boolean isSubEntryIndexValid(int fileIndex, int entryIndex) {
      if (!this.ensureIndexLoaded(545877811)) {
         return false;
      } else if (fileIndex >= 0 && entryIndex >= 0 && fileIndex < this.archiveIndex.entryCounts.length && entryIndex < this.archiveIndex.entryCounts[fileIndex]) {
         return true;
      } else {
         if (debug) {
            throw new IllegalArgumentException(fileIndex + " " + entryIndex);
         } else {
            return false;
         }
      }
   }

   /**
    * Same read as readChildByName, with wrapped exceptions.
    */
   public synchronized byte[] readChildBytesNamed(String name, String childName, int unused) {
      try {
         if (!this.ensureIndexLoaded(1249978191)) {
            return null;
         } else {
            String lowerGroup = name.toLowerCase();
            String lowerChild = childName.toLowerCase();
            int group = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerGroup, (byte) -26), -994085084);
            if (!this.hasEntry(group, -1174139318)) {
               return null;
            } else {
               int child = this.archiveIndex.childLookups[group].findIndex(BufferedInputPump.hashSequence(lowerChild, (byte) -56), -994085084);
               return this.readEntryDirect(group, child, (byte) 22);
            }
         }
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrapException(runtimeException, "op.al(" + ')');
      }
   }

   /**
    * Same bounds test as hasSubEntry, unwrapped.
    */
   public synchronized boolean isSubEntryValidSync(int fileIndex, int entryIndex) {
      if (!this.ensureIndexLoaded(1952621823)) {
         return false;
      } else if (fileIndex >= 0 && entryIndex >= 0 && fileIndex < this.archiveIndex.entryCounts.length && entryIndex < this.archiveIndex.entryCounts[fileIndex]) {
         return true;
      } else {
         if (debug) {
            throw new IllegalArgumentException(fileIndex + " " + entryIndex);
         } else {
            return false;
         }
      }
   }

   /**
    * Same request loop as ensureAllLoaded, unwrapped.
    */
   public synchronized boolean ensureAllLoadedB() {
      if (!this.ensureIndexLoaded(-1567875712)) {
         return false;
      } else {
         boolean allLoaded = true;

         for (int k = 0; k < this.archiveIndex.requiredGroups.length; ++k) {
            int group = this.archiveIndex.requiredGroups[k];
            if (null == this.rawData[group]) {
               this.loadRawEntry(group, 1216051226);
               if (this.rawData[group] == null) {
                  allLoaded = false;
               }
            }
         }

         return allLoaded;
      }
   }

   /**
    * Same lazy index setup as ensureIndexLoaded, unwrapped.
    */
   synchronized boolean ensureArraysReady() {
      if (null == this.archiveIndex) {
         this.archiveIndex = this.source.getSlot(-1539232519);
         if (null == this.archiveIndex) {
            return false;
         }

         this.rawData = new Object[this.archiveIndex.groupCount * -1643412687];
         this.cachedFiles = new Object[this.archiveIndex.groupCount * -1643412687][];
      }

      return true;
   }

   /**
    * Same request as prefetchEntry, unwrapped.
    */
   public void prefetchSingle(int fileIndex) {
      this.source.writeRange(fileIndex, -1749548414);
   }

   /**
    * Keyless read through readEntryData.
    */
   public byte[] readEntryDefault(int fileIndex, int entryIndex) {
      return this.readEntryData(fileIndex, entryIndex, (int[]) null, (byte) 30);
   }

   /**
    * 100 when the raw bytes are held, otherwise the source's own figure for the group, and 0 for
    * an invalid group. After keepRaw drops decoded raw bytes, the figure comes from the source
    * again even though the entries are decoded.
    */
   public synchronized int getEntryPercent(int fileIndex, int unused) {
      try {
         if (!this.hasEntry(fileIndex, 535906918)) {
            return 0;
         } else if (null != this.rawData[fileIndex]) {
            return 100;
         } else {
            return this.source.readValue(fileIndex, (byte) -39);
         }
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrapException(runtimeException, "op.o(" + ')');
      }
   }

   /**
    * Same read and eviction as readEntryPlain.
    */
   public synchronized byte[] readEntryPlainAlt(int fileIndex, int entryIndex, int[] key) {
      if (!this.hasSubEntry(fileIndex, entryIndex, -832116722)) {
         return null;
      } else {
         byte[] data = null;
         if ((this.cachedFiles[fileIndex] == null || this.cachedFiles[fileIndex][entryIndex] == null) && !this.decodeGroup(fileIndex, entryIndex, key, 2077567716)) {
            this.loadRawEntry(fileIndex, 2101114778);
            if (!this.decodeGroup(fileIndex, entryIndex, key, 1745867776)) {
               return null;
            }
         }

         if (null == this.cachedFiles[fileIndex]) {
            throw new RuntimeException("");
         } else {
            if (null != this.cachedFiles[fileIndex][entryIndex]) {
               data = PackedNode.toByteArray(this.cachedFiles[fileIndex][entryIndex], false, 346234158);
               if (data == null) {
                  throw new RuntimeException("");
               }
            }

            if (data != null) {
               if (1 == 1825709455 * this.mode) {
                  this.cachedFiles[fileIndex][entryIndex] = null;
                  if (this.archiveIndex.entryCounts[fileIndex] == 1) {
                     this.cachedFiles[fileIndex] = null;
                  }
               } else if (2 == 1825709455 * this.mode) {
                  this.cachedFiles[fileIndex] = null;
               }
            }

            return data;
         }
      }
   }

   /**
    * Same read and eviction as readEntryPlain.
    */
   public synchronized byte[] readEntryPlainB(int fileIndex, int entryIndex, int[] key) {
      if (!this.hasSubEntry(fileIndex, entryIndex, -832116722)) {
         return null;
      } else {
         byte[] data = null;
         if ((this.cachedFiles[fileIndex] == null || this.cachedFiles[fileIndex][entryIndex] == null) && !this.decodeGroup(fileIndex, entryIndex, key, 1958714139)) {
            this.loadRawEntry(fileIndex, 1018373844);
            if (!this.decodeGroup(fileIndex, entryIndex, key, 1623128168)) {
               return null;
            }
         }

         if (null == this.cachedFiles[fileIndex]) {
            throw new RuntimeException("");
         } else {
            if (null != this.cachedFiles[fileIndex][entryIndex]) {
               data = PackedNode.toByteArray(this.cachedFiles[fileIndex][entryIndex], false, 346234158);
               if (data == null) {
                  throw new RuntimeException("");
               }
            }

            if (data != null) {
               if (1 == 1825709455 * this.mode) {
                  this.cachedFiles[fileIndex][entryIndex] = null;
                  if (this.archiveIndex.entryCounts[fileIndex] == 1) {
                     this.cachedFiles[fileIndex] = null;
                  }
               } else if (2 == 1825709455 * this.mode) {
                  this.cachedFiles[fileIndex] = null;
               }
            }

            return data;
         }
      }
   }

   /**
    * Same check as hasFile, unwrapped.
    */
   public boolean hasEntryFlag(int fileIndex) {
      if (!this.ensureIndexLoaded(1520615925)) {
         return false;
      } else if (this.archiveIndex.entryCounts.length == 1) {
         return this.hasSubEntry(0, fileIndex, -832116722);
      } else if (!this.hasEntry(fileIndex, 964931687)) {
         return false;
      } else if (1 == this.archiveIndex.entryCounts[fileIndex]) {
         return this.hasSubEntry(fileIndex, 0, -832116722);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same test as isEntryReady, unwrapped; it too may start a fetch.
    */
   public synchronized boolean isEntryPresent(int fileIndex, int entryIndex) {
      if (!this.hasSubEntry(fileIndex, entryIndex, -832116722)) {
         return false;
      } else if (null != this.cachedFiles[fileIndex] && this.cachedFiles[fileIndex][entryIndex] != null) {
         return true;
      } else if (null != this.rawData[fileIndex]) {
         return true;
      } else {
         this.loadRawEntry(fileIndex, -159812263);
         return null != this.rawData[fileIndex] ? true : false;
      }
   }

   /**
    * Same bounds test as hasSubEntry, unwrapped.
    */
   public synchronized boolean isSubEntryValid(int fileIndex, int entryIndex) {
      if (!this.ensureIndexLoaded(872727868)) {
         return false;
      } else if (fileIndex >= 0 && entryIndex >= 0 && fileIndex < this.archiveIndex.entryCounts.length && entryIndex < this.archiveIndex.entryCounts[fileIndex]) {
         return true;
      } else {
         if (debug) {
            throw new IllegalArgumentException(fileIndex + " " + entryIndex);
         } else {
            return false;
         }
      }
   }

   /**
    * Same addressing and read as readGroup, unwrapped.
    */
   public synchronized byte[] readGroupDirect(int fileIndex) {
      if (!this.ensureIndexLoaded(199215567)) {
         return null;
      } else if (1 == this.archiveIndex.entryCounts.length) {
         return this.readEntryDirect(0, fileIndex, (byte) 56);
      } else if (!this.hasEntry(fileIndex, 1478244519)) {
         return null;
      } else if (this.archiveIndex.entryCounts[fileIndex] == 1) {
         return this.readEntryDirect(fileIndex, 0, (byte) 13);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same check as isFileReady, unwrapped.
    */
   public synchronized boolean isFileReadyAt(int fileIndex) {
      if (!this.ensureIndexLoaded(984357396)) {
         return false;
      } else if (1 == this.archiveIndex.entryCounts.length) {
         return this.isEntryReady(0, fileIndex, 2131692705);
      } else if (!this.hasEntry(fileIndex, -1015600525)) {
         return false;
      } else if (this.archiveIndex.entryCounts[fileIndex] == 1) {
         return this.isEntryReady(fileIndex, 0, 2131692705);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same as getRevisionQuiet.
    */
   public int getRevision() {
      if (!this.ensureIndexLoaded(1991872068)) {
         throw new IllegalStateException("");
      } else {
         return this.archiveIndex.revision * -2081521535;
      }
   }

   /**
    * Same request loop as ensureAllLoaded.
    */
   public synchronized boolean loadAllPending() {
      if (!this.ensureIndexLoaded(25160600)) {
         return false;
      } else {
         boolean allLoaded = true;

         for (int k = 0; k < this.archiveIndex.requiredGroups.length; ++k) {
            int group = this.archiveIndex.requiredGroups[k];
            if (null == this.rawData[group]) {
               this.loadRawEntry(group, -155871992);
               if (this.rawData[group] == null) {
                  allLoaded = false;
               }
            }
         }

         return allLoaded;
      }
   }

   /**
    * Same request loop as ensureAllLoaded.
    */
   public synchronized boolean loadAllMissing() {
      if (!this.ensureIndexLoaded(1695898801)) {
         return false;
      } else {
         boolean allLoaded = true;

         for (int k = 0; k < this.archiveIndex.requiredGroups.length; ++k) {
            int group = this.archiveIndex.requiredGroups[k];
            if (null == this.rawData[group]) {
               this.loadRawEntry(group, 1654598221);
               if (this.rawData[group] == null) {
                  allLoaded = false;
               }
            }
         }

         return allLoaded;
      }
   }

   /**
    * Same request loop as ensureAllLoaded.
    */
   public synchronized boolean loadAllRemaining() {
      if (!this.ensureIndexLoaded(859088670)) {
         return false;
      } else {
         boolean allLoaded = true;

         for (int k = 0; k < this.archiveIndex.requiredGroups.length; ++k) {
            int group = this.archiveIndex.requiredGroups[k];
            if (null == this.rawData[group]) {
               this.loadRawEntry(group, 659445378);
               if (this.rawData[group] == null) {
                  allLoaded = false;
               }
            }
         }

         return allLoaded;
      }
   }

   /**
    * Entry slot of each packed file of the group, in packed order. When the index has no map, this
    * builds the identity, so fileCounts 3 gives {0, 1, 2}. When it has one, the index's own array
    * is returned, so changing it changes where decodeGroup places entries. Null for an invalid
    * group.
    */
   public synchronized int[] getSubIndices(int fileIndex, byte unused) {
      try {
         if (!this.hasEntry(fileIndex, 907919127)) {
            return null;
         } else {
            int[] subIndices = this.archiveIndex.subIndices[fileIndex];
            if (subIndices == null) {
               subIndices = new int[this.archiveIndex.fileCounts[fileIndex]];
               for (int k = 0; k < subIndices.length; ++k) {
                  subIndices[k] = k;
               }
            }

            return subIndices;
         }
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrapException(runtimeException, "op.q(" + ')');
      }
   }

   /**
    * Same as getEntryPercent, unwrapped.
    */
   public synchronized int getEntryProgress(int fileIndex) {
      if (!this.hasEntry(fileIndex, 949858855)) {
         return 0;
      } else if (null != this.rawData[fileIndex]) {
         return 100;
      } else {
         return this.source.readValue(fileIndex, (byte) -85);
      }
   }

   /**
    * Same weighted average as getLoadPercent, unwrapped.
    */
   public synchronized int getWeightedProgress() {
      if (!this.ensureIndexLoaded(1778839145)) {
         return 0;
      } else {
         int weight = 0;
         int sum = 0;
         for (int k = 0; k < this.rawData.length; ++k) {
            if (this.archiveIndex.fileCounts[k] > 0) {
               weight += 100;
               sum += this.getEntryPercent(k, 1791397423);
            }
         }

         if (0 == weight) {
            return 100;
         } else {
            return 100 * sum / weight;
         }
      }
   }

   /**
    * Same weighted average as getLoadPercent, unwrapped.
    */
   public synchronized int getWeightedProgressAlt() {
      if (!this.ensureIndexLoaded(1614858644)) {
         return 0;
      } else {
         int weight = 0;
         int sum = 0;
         for (int k = 0; k < this.rawData.length; ++k) {
            if (this.archiveIndex.fileCounts[k] > 0) {
               weight += 100;
               sum += this.getEntryPercent(k, 1904454995);
            }
         }

         if (0 == weight) {
            return 100;
         } else {
            return 100 * sum / weight;
         }
      }
   }

   /**
    * Same addressing and read as readGroupDirect.
    */
   public synchronized byte[] readFileData(int fileIndex) {
      if (!this.ensureIndexLoaded(1035353680)) {
         return null;
      } else if (1 == this.archiveIndex.entryCounts.length) {
         return this.readEntryDirect(0, fileIndex, (byte) 105);
      } else if (!this.hasEntry(fileIndex, 52623779)) {
         return null;
      } else if (this.archiveIndex.entryCounts[fileIndex] == 1) {
         return this.readEntryDirect(fileIndex, 0, (byte) 83);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same addressing and read as readGroupDirect.
    */
   public synchronized byte[] readFileBytes(int fileIndex) {
      if (!this.ensureIndexLoaded(-1109691777)) {
         return null;
      } else if (1 == this.archiveIndex.entryCounts.length) {
         return this.readEntryDirect(0, fileIndex, (byte) 47);
      } else if (!this.hasEntry(fileIndex, 1371706086)) {
         return null;
      } else if (this.archiveIndex.entryCounts[fileIndex] == 1) {
         return this.readEntryDirect(fileIndex, 0, (byte) 34);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same check as isFileReadyAt; it may start a fetch.
    */
   public synchronized boolean isSingleReady(int fileIndex) {
      if (!this.ensureIndexLoaded(-422119995)) {
         return false;
      } else if (1 == this.archiveIndex.entryCounts.length) {
         return this.isEntryReady(0, fileIndex, 2131692705);
      } else if (!this.hasEntry(fileIndex, -2028043311)) {
         return false;
      } else if (this.archiveIndex.entryCounts[fileIndex] == 1) {
         return this.isEntryReady(fileIndex, 0, 2131692705);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same as clearEntry, unwrapped.
    */
   public synchronized void clearEntryDirect(int fileIndex) {
      if (!this.hasEntry(fileIndex, -15316132)) {
         return;
      }

      if (null != this.cachedFiles) {
         this.cachedFiles[fileIndex] = null;
      }
   }

   /**
    * Same check as hasFile.
    */
   public boolean hasFileOrdinal(int fileIndex) {
      if (!this.ensureIndexLoaded(-1392126509)) {
         return false;
      } else if (this.archiveIndex.entryCounts.length == 1) {
         return this.hasSubEntry(0, fileIndex, -832116722);
      } else if (!this.hasEntry(fileIndex, -560325979)) {
         return false;
      } else if (1 == this.archiveIndex.entryCounts[fileIndex]) {
         return this.hasSubEntry(fileIndex, 0, -832116722);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same decode as decodeGroup. Exceptions pass through unwrapped, except the unpack failure,
    * which is still wrapped with its diagnostic.
    */
   synchronized boolean decodeEntryGroup(int fileIndex, int entryIndex, int[] key) {
      if (!this.hasEntry(fileIndex, -1205646586)) {
         return false;
      } else if (null == this.rawData[fileIndex]) {
         return false;
      } else {
         int fileCount = this.archiveIndex.fileCounts[fileIndex];
         int[] subIndexMap = this.archiveIndex.subIndices[fileIndex];
         if (this.cachedFiles[fileIndex] == null) {
            this.cachedFiles[fileIndex] = new Object[this.archiveIndex.entryCounts[fileIndex]];
         }

         Object[] cachedRow = this.cachedFiles[fileIndex];
         int allCached = 1;

         for (int k = 0; k < fileCount; ++k) {
            int slot;
            if (subIndexMap == null) {
               slot = k;
            } else {
               slot = subIndexMap[k];
            }

            if (null == cachedRow[slot]) {
               allCached = 0;
               break;
            }
         }

         if (allCached != 0) {
            return true;
         } else {
            byte[] raw;
            if (key != null && (key[0] != 0 || 0 != key[1] || 0 != key[2] || 0 != key[3])) {
               raw = PackedNode.toByteArray(this.rawData[fileIndex], true, 346234158);
               ByteReader reader = new ByteReader(raw);
               int headerByte = reader.getUnsignedByte((short) -32593);
               int headerInt = reader.getIntBigEndian(1501746002);
               reader.decryptTeaRange(key, 5, (headerByte == FeatureFlags.NONE.getId((byte) -45) ? 5 : 9) + headerInt, -51085792);
            } else {
               raw = PackedNode.toByteArray(this.rawData[fileIndex], false, 346234158);
            }

            byte[] decoded;
            try {
               decoded = PackedConfig.unpackBytes(raw, (byte) 11);
            } catch (RuntimeException e) {
               throw ExceptionWrapper.wrapException(e,
                       (key != null) + " " + fileIndex + " " + raw.length + " " + Checksum.readCompressedInt(raw, raw.length, -414055211) + " " + Checksum.readCompressedInt(raw, raw.length - 2, -1624047355) + " " + this.archiveIndex.entryNames[fileIndex] + " " + this.archiveIndex.revision * -2081521535);
            }

            if (this.keepRaw) {
               this.rawData[fileIndex] = null;
            }

            if (fileCount > 1) {
               if (1825709455 * this.mode != 2) {
                  int length = decoded.length;
                  length--;
                  int groupCount = decoded[length] & 0xff;
                  int tableStart = length - groupCount * fileCount * 4;
                  ByteReader reader = new ByteReader(decoded);
                  int[] partSizes = new int[fileCount];
                  reader.position = tableStart * -1691894315;

                  for (int a = 0; a < groupCount; ++a) {
                     int chunk = 0;

                     for (int b = 0; b < fileCount; ++b) {
                        chunk += reader.getIntBigEndian(2066441717);
                        partSizes[b] += chunk;
                     }
                  }

                  byte[][] parts = new byte[fileCount][];

                  for (int b = 0; b < fileCount; ++b) {
                     parts[b] = new byte[partSizes[b]];
                     partSizes[b] = 0;
                  }

                  reader.position = tableStart * -1691894315;
                  int readPos = 0;

                  for (int a = 0; a < groupCount; ++a) {
                     int chunk = 0;

                     for (int b = 0; b < fileCount; ++b) {
                        chunk += reader.getIntBigEndian(460392729);
                        System.arraycopy(decoded, readPos, parts[b], partSizes[b], chunk);
                        partSizes[b] += chunk;
                        readPos += chunk;
                     }
                  }

                  for (int b = 0; b < fileCount; ++b) {
                     int slot;
                     if (subIndexMap == null) {
                        slot = b;
                     } else {
                        slot = subIndexMap[b];
                     }

                     if (this.mode * 1825709455 == 0) {
                        cachedRow[slot] = BufferUtil.wrapOrCopy(parts[b], false, 744761202);
                     } else {
                        cachedRow[slot] = parts[b];
                     }
                  }
               } else {
                  int length = decoded.length;
                  length--;
                  int groupCount = decoded[length] & 0xff;
                  int tableStart = length - groupCount * fileCount * 4;
                  ByteReader reader = new ByteReader(decoded);
                  int matchLength = 0;
                  int matchSlot = 0;
                  reader.position = -1691894315 * tableStart;

                  for (int a = 0; a < groupCount; ++a) {
                     int chunk = 0;

                     for (int b = 0; b < fileCount; ++b) {
                        chunk += reader.getIntBigEndian(546740320);
                        int slot;
                        if (subIndexMap == null) {
                           slot = b;
                        } else {
                           slot = subIndexMap[b];
                        }

                        if (slot == entryIndex) {
                           matchLength += chunk;
                           matchSlot = slot;
                        }
                     }
                  }

                  if (0 == matchLength) {
                     return true;
                  }

                  byte[] parts = new byte[matchLength];
                  int writePos = 0;
                  reader.position = tableStart * -1691894315;
                  int readPos = 0;

                  for (int a = 0; a < groupCount; ++a) {
                     int chunk = 0;

                     for (int b = 0; b < fileCount; ++b) {
                        chunk += reader.getIntBigEndian(1669330488);
                        int slot;
                        if (subIndexMap == null) {
                           slot = b;
                        } else {
                           slot = subIndexMap[b];
                        }

                        if (slot == entryIndex) {
                           System.arraycopy(decoded, readPos, parts, writePos, chunk);
                           writePos += chunk;
                        }

                        readPos += chunk;
                     }
                  }

                  cachedRow[matchSlot] = parts;
               }
            } else {
               int slot;
               if (subIndexMap == null) {
                  slot = 0;
               } else {
                  slot = subIndexMap[0];
               }

               if (0 == this.mode * 1825709455) {
                  cachedRow[slot] = BufferUtil.wrapOrCopy(decoded, false, 1257052878);
               } else {
                  cachedRow[slot] = decoded;
               }
            }

            return true;
         }
      }
   }

   /**
    * Looks a group up by a precomputed name hash rather than a string. It gives -1 before the
    * index, for an unknown hash, or for a group failing hasEntry.
    */
   public int findEntry(int fileIndex, int entryIndex) {
      try {
         if (!this.ensureIndexLoaded(-1334915094)) {
            return -1;
         } else {
            int groupIndex = this.archiveIndex.nameLookup.findIndex(fileIndex, -994085084);
            return !this.hasEntry(groupIndex, -1160924606) ? -1 : groupIndex;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.n(" + ')');
      }
   }

   /**
    * Same result as getEntryCount.
    */
   public int getEntryCountQuiet(int fileIndex) {
      return !this.hasEntry(fileIndex, -389725177) ? 0 : this.archiveIndex.entryCounts[fileIndex];
   }

   /**
    * Group count, or -1 before the index, as in getGroupCount.
    */
   public int getIndexSize() {
      if (!this.ensureIndexLoaded(1705536224)) {
         return -1;
      } else {
         return this.archiveIndex.entryCounts.length;
      }
   }

   /**
    * Same fetch as loadRawEntry, unwrapped.
    */
   synchronized void reloadRawEntry(int index) {
      if (this.keepRaw) {
         this.rawData[index] = this.source.readRange(index, -377773604);
      } else {
         this.rawData[index] = BufferUtil.wrapOrCopy(this.source.readRange(index, -1291324874), false, 2002063157);
      }
   }

   /**
    * Group count, or -1 before the index, as in getGroupCount.
    */
   public int getFileTotal() {
      if (!this.ensureIndexLoaded(-1432152943)) {
         return -1;
      } else {
         return this.archiveIndex.entryCounts.length;
      }
   }

   /**
    * Group count, or -1 before the index, as in getGroupCount.
    */
   public int getFileCountQuiet() {
      if (!this.ensureIndexLoaded(812482281)) {
         return -1;
      } else {
         return this.archiveIndex.entryCounts.length;
      }
   }

   /**
    * Performs only the hasEntry bounds test; nothing is loaded.
    */
   synchronized boolean isEntryReadyChecked(int groupIndex) {
      if (!this.ensureIndexLoaded(192967299)) {
         return false;
      } else if (groupIndex >= 0 && groupIndex < this.archiveIndex.entryCounts.length && 0 != this.archiveIndex.entryCounts[groupIndex]) {
         return true;
      } else {
         if (debug) {
            throw new IllegalArgumentException(Integer.toString(groupIndex));
         } else {
            return false;
         }
      }
   }

   /**
    * Same as clearCache, unwrapped.
    */
   public void clearAllCaches(boolean clearNames, boolean clearLookups) {
      if (!this.ensureIndexLoaded(574700838)) {
         return;
      }
      if (clearNames) {
         this.archiveIndex.groupNames = null;
         this.archiveIndex.nameLookup = null;
      }
      if (clearLookups) {
         this.archiveIndex.childIndices = (int[][]) null;
         this.archiveIndex.childLookups = null;
      }
   }

   /**
    * Same decode as decodeGroup, with only the unpack failure wrapped.
    */
   synchronized boolean decodeEntryChecked(int fileIndex, int entryIndex, int[] key) {
      if (!this.hasEntry(fileIndex, 357092878)) {
         return false;
      } else if (null == this.rawData[fileIndex]) {
         return false;
      } else {
         int fileCount = this.archiveIndex.fileCounts[fileIndex];
         int[] subIndexMap = this.archiveIndex.subIndices[fileIndex];
         if (this.cachedFiles[fileIndex] == null) {
            this.cachedFiles[fileIndex] = new Object[this.archiveIndex.entryCounts[fileIndex]];
         }

         Object[] cachedRow = this.cachedFiles[fileIndex];
         int allCached = 1;

         for (int k = 0; k < fileCount; ++k) {
            int slot;
            if (subIndexMap == null) {
               slot = k;
            } else {
               slot = subIndexMap[k];
            }

            if (null == cachedRow[slot]) {
               allCached = 0;
               break;
            }
         }

         if (allCached != 0) {
            return true;
         } else {
            byte[] raw;
            if (key != null && (key[0] != 0 || 0 != key[1] || 0 != key[2] || 0 != key[3])) {
               raw = PackedNode.toByteArray(this.rawData[fileIndex], true, 346234158);
               ByteReader reader = new ByteReader(raw);
               int headerByte = reader.getUnsignedByte((short) -26192);
               int headerInt = reader.getIntBigEndian(731538407);
               reader.decryptTeaRange(key, 5, (headerByte == FeatureFlags.NONE.getId((byte) -99) ? 5 : 9) + headerInt, -51085792);
            } else {
               raw = PackedNode.toByteArray(this.rawData[fileIndex], false, 346234158);
            }

            byte[] decoded;
            try {
               decoded = PackedConfig.unpackBytes(raw, (byte) 11);
            } catch (RuntimeException e) {
               throw ExceptionWrapper.wrapException(e,
                       (key != null) + " " + fileIndex + " " + raw.length + " " + Checksum.readCompressedInt(raw, raw.length, -1832118915) + " " + Checksum.readCompressedInt(raw, raw.length - 2, 811449833) + " " + this.archiveIndex.entryNames[fileIndex] + " " + this.archiveIndex.revision * -2081521535);
            }

            if (this.keepRaw) {
               this.rawData[fileIndex] = null;
            }

            if (fileCount > 1) {
               if (1825709455 * this.mode != 2) {
                  int length = decoded.length;
                  length--;
                  int groupCount = decoded[length] & 0xff;
                  int tableStart = length - groupCount * fileCount * 4;
                  ByteReader reader = new ByteReader(decoded);
                  int[] partSizes = new int[fileCount];
                  reader.position = tableStart * -1691894315;

                  for (int a = 0; a < groupCount; ++a) {
                     int chunk = 0;

                     for (int b = 0; b < fileCount; ++b) {
                        chunk += reader.getIntBigEndian(363711137);
                        partSizes[b] += chunk;
                     }
                  }

                  byte[][] parts = new byte[fileCount][];

                  for (int b = 0; b < fileCount; ++b) {
                     parts[b] = new byte[partSizes[b]];
                     partSizes[b] = 0;
                  }

                  reader.position = tableStart * -1691894315;
                  int readPos = 0;

                  for (int a = 0; a < groupCount; ++a) {
                     int chunk = 0;

                     for (int b = 0; b < fileCount; ++b) {
                        chunk += reader.getIntBigEndian(1456605446);
                        System.arraycopy(decoded, readPos, parts[b], partSizes[b], chunk);
                        partSizes[b] += chunk;
                        readPos += chunk;
                     }
                  }

                  for (int b = 0; b < fileCount; ++b) {
                     int slot;
                     if (subIndexMap == null) {
                        slot = b;
                     } else {
                        slot = subIndexMap[b];
                     }

                     if (this.mode * 1825709455 == 0) {
                        cachedRow[slot] = BufferUtil.wrapOrCopy(parts[b], false, 341739767);
                     } else {
                        cachedRow[slot] = parts[b];
                     }
                  }
               } else {
                  int length = decoded.length;
                  length--;
                  int groupCount = decoded[length] & 0xff;
                  int tableStart = length - groupCount * fileCount * 4;
                  ByteReader reader = new ByteReader(decoded);
                  int matchLength = 0;
                  int matchSlot = 0;
                  reader.position = -1691894315 * tableStart;

                  for (int a = 0; a < groupCount; ++a) {
                     int chunk = 0;

                     for (int b = 0; b < fileCount; ++b) {
                        chunk += reader.getIntBigEndian(1774566002);
                        int slot;
                        if (subIndexMap == null) {
                           slot = b;
                        } else {
                           slot = subIndexMap[b];
                        }

                        if (slot == entryIndex) {
                           matchLength += chunk;
                           matchSlot = slot;
                        }
                     }
                  }

                  if (0 == matchLength) {
                     return true;
                  }

                  byte[] parts = new byte[matchLength];
                  int writePos = 0;
                  reader.position = tableStart * -1691894315;
                  int readPos = 0;

                  for (int a = 0; a < groupCount; ++a) {
                     int chunk = 0;

                     for (int b = 0; b < fileCount; ++b) {
                        chunk += reader.getIntBigEndian(710016341);
                        int slot;
                        if (subIndexMap == null) {
                           slot = b;
                        } else {
                           slot = subIndexMap[b];
                        }

                        if (slot == entryIndex) {
                           System.arraycopy(decoded, readPos, parts, writePos, chunk);
                           writePos += chunk;
                        }

                        readPos += chunk;
                     }
                  }

                  cachedRow[matchSlot] = parts;
               }
            } else {
               int slot;
               if (subIndexMap == null) {
                  slot = 0;
               } else {
                  slot = subIndexMap[0];
               }

               if (0 == this.mode * 1825709455) {
                  cachedRow[slot] = BufferUtil.wrapOrCopy(decoded, false, 600897857);
               } else {
                  cachedRow[slot] = decoded;
               }
            }

            return true;
         }
      }
   }

   /**
    * Same as hasNamedFileAlt, with wrapped exceptions.
    */
   public boolean isNamedRawReady(String name, int unused) {
      try {
         if (!this.ensureIndexLoaded(-536518476)) {
            return false;
         } else {
            String lowerName = name.toLowerCase();
            return this.isRawReady(this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerName, (byte) -109), -994085084), (byte) -14);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.at(" + ')');
      }
   }

   /**
    * Same as findFileIndex, unwrapped.
    */
   public int findFileIndexQuiet(String name) {
      if (!this.ensureIndexLoaded(1185728562)) {
         return -1;
      } else {
         String lowerName = name.toLowerCase();
         int index = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerName, (byte) -126), -994085084);
         return !this.hasEntry(index, 638557247) ? -1 : index;
      }
   }

   /**
    * Same as findEntry, unwrapped.
    */
   public int findEntryQuiet(int nameHash) {
      if (!this.ensureIndexLoaded(1603977646)) {
         return -1;
      } else {
         int groupIndex = this.archiveIndex.nameLookup.findIndex(nameHash, -994085084);
         return !this.hasEntry(groupIndex, 1256505898) ? -1 : groupIndex;
      }
   }

   /** The group whose name hash is the int key (client scripts: trigger | id << 10); -1 when absent. */
   public int findGroup(int nameHash, int dummy) {
      return this.findEntryQuiet(nameHash);
   }

   /**
    * Same test as hasFileNamed, unwrapped.
    */
   public boolean containsFileName(String name) {
      if (!this.ensureIndexLoaded(-921827862)) {
         return false;
      } else {
         String lowerName = name.toLowerCase();
         return this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerName, (byte) -34), -994085084) < 0 ? false : true;
      }
   }

   /**
    * Same test as hasFileNamed, unwrapped.
    */
   public boolean containsFileNameAlt(String name) {
      if (!this.ensureIndexLoaded(722570555)) {
         return false;
      } else {
         String lowerName = name.toLowerCase();
         return this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerName, (byte) -43), -994085084) < 0 ? false : true;
      }
   }

   /**
    * Same test as hasChildNamed, unwrapped.
    */
   public boolean containsChildName(String name, String childName) {
      if (!this.ensureIndexLoaded(1655724842)) {
         return false;
      } else {
         String lowerGroup = name.toLowerCase();
         String lowerChild = childName.toLowerCase();
         int group = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerGroup, (byte) -45), -994085084);
         if (group < 0) {
            return false;
         } else {
            return this.archiveIndex.childLookups[group].findIndex(BufferedInputPump.hashSequence(lowerChild, (byte) -14), -994085084) < 0 ? false : true;
         }
      }
   }

   /**
    * Same test as hasChildNamed, unwrapped.
    */
   public boolean containsChildNameAlt(String name, String childName) {
      if (!this.ensureIndexLoaded(-733079706)) {
         return false;
      } else {
         String lowerGroup = name.toLowerCase();
         String lowerChild = childName.toLowerCase();
         int group = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerGroup, (byte) -60), -994085084);
         if (group < 0) {
            return false;
         } else {
            return this.archiveIndex.childLookups[group].findIndex(BufferedInputPump.hashSequence(lowerChild, (byte) -46), -994085084) < 0 ? false : true;
         }
      }
   }

   /**
    * Same test as hasChildNamed, unwrapped.
    */
   public boolean containsChildNameCheck(String name, String childName) {
      if (!this.ensureIndexLoaded(1195669051)) {
         return false;
      } else {
         String lowerGroup = name.toLowerCase();
         String lowerChild = childName.toLowerCase();
         int group = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerGroup, (byte) -98), -994085084);
         if (group < 0) {
            return false;
         } else {
            return this.archiveIndex.childLookups[group].findIndex(BufferedInputPump.hashSequence(lowerChild, (byte) -66), -994085084) < 0 ? false : true;
         }
      }
   }

   /**
    * Same fetch as loadRawEntry, unwrapped.
    */
   synchronized void reloadRawEntryAlt(int index) {
      if (this.keepRaw) {
         this.rawData[index] = this.source.readRange(index, -149581042);
      } else {
         this.rawData[index] = BufferUtil.wrapOrCopy(this.source.readRange(index, -2002236341), false, 273126330);
      }
   }

   /**
    * Same read as readChildByName.
    */
   public synchronized byte[] readChildBytesByName(String name, String childName) {
      if (!this.ensureIndexLoaded(-989833898)) {
         return null;
      } else {
         String lowerGroup = name.toLowerCase();
         String lowerChild = childName.toLowerCase();
         int group = this.archiveIndex.nameLookup.findIndex(BufferedInputPump.hashSequence(lowerGroup, (byte) -59), -994085084);
         if (!this.hasEntry(group, 339447026)) {
            return null;
         } else {
            int child = this.archiveIndex.childLookups[group].findIndex(BufferedInputPump.hashSequence(lowerChild, (byte) -42), -994085084);
            return this.readEntryDirect(group, child, (byte) 36);
         }
      }
   }

   /**
    * Same check as isFileReadyAt; it may start a fetch.
    */
   public synchronized boolean isSingleReadyAlt(int fileIndex) {
      if (!this.ensureIndexLoaded(1595449613)) {
         return false;
      } else if (1 == this.archiveIndex.entryCounts.length) {
         return this.isEntryReady(0, fileIndex, 2131692705);
      } else if (!this.hasEntry(fileIndex, -366870077)) {
         return false;
      } else if (this.archiveIndex.entryCounts[fileIndex] == 1) {
         return this.isEntryReady(fileIndex, 0, 2131692705);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same addressing and read as readGroupDirect.
    */
   public synchronized byte[] readFileContents(int fileIndex) {
      if (!this.ensureIndexLoaded(-353303201)) {
         return null;
      } else if (1 == this.archiveIndex.entryCounts.length) {
         return this.readEntryDirect(0, fileIndex, (byte) 71);
      } else if (!this.hasEntry(fileIndex, -1814468609)) {
         return null;
      } else if (this.archiveIndex.entryCounts[fileIndex] == 1) {
         return this.readEntryDirect(fileIndex, 0, (byte) 121);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same choice as isNamedEntryReady, unwrapped.
    */
   public boolean isNamedEntryReadyQuiet(String name) {
      return -1 != this.findFileIndex("", -863301977) ? this.isNamedChildReady("", name, -1127425325) : this.isNamedChildReady(name, "", 1072946499);
   }

   /**
    * Same as isRawReady, unwrapped.
    */
   public synchronized boolean isRawReadyQuiet(int fileIndex) {
      if (!this.hasEntry(fileIndex, -776695569)) {
         return false;
      } else if (this.rawData[fileIndex] != null) {
         return true;
      } else {
         this.loadRawEntry(fileIndex, 461372341);
         return null != this.rawData[fileIndex] ? true : false;
      }
   }

   /**
    * Script operation that links a widget holder to another component: the two popped values are
    * passed to WidgetHandle.getChildWidget, and the result becomes holder.parentObject.
    */
   static final void applyEntityLocation(ColorTable holder, ScriptContext context, ScriptFrame scriptFrame, byte unused) {
      try {
         // Pops two ints off the script stack; both -1 clears the link.
         scriptFrame.intStackSize -= -1210124010;
         // The pair sits at the new stack top and the slot after it, addressed through the product
         // -524809437 * intStackSize; the value pushed first is read first.
         int first = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize];
         int second = scriptFrame.intStack[scriptFrame.intStackSize * -524809437 + 1];
         if (-1 == first && second == -1) {
            holder.parentObject = null;
         } else {
            holder.parentObject = WidgetHandle.getChildWidget(first, second, 746597250);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.iq(" + ')');
      }
   }

   /**
    * Refreshes ambient sound emitters for a listener at x, y between planeStart and planeEnd.
    * Emitters in localEffects are only passed to Output.updateSoundEffect. Those in globalEffects
    * follow an NPC and those in effectsByKey a location. For each of these, a state derived from
    * the owner's current animation picks the sound, and a pending change waits until the playing
    * animation times out. The bounds are then recomputed from the owner's position and size.
    */
   public static void updateSprites(int x, int y, int planeStart, int planeEnd, int unused) {
      try {
         for (MapFrame emitter = (MapFrame) MapFrame.localEffects.first(-1839101515); null != emitter; emitter = (MapFrame) MapFrame.localEffects.next((byte) 102)) {
            Output.updateSoundEffect(emitter, x, y, planeStart, planeEnd, 1612561714);
         }

         for (MapFrame emitter = (MapFrame) MapFrame.globalEffects.first(-837650066); emitter != null; emitter = (MapFrame) MapFrame.globalEffects.next((byte) 45)) {
            // State from the owner's sequence: 0 with no sequence or when movement is overridden,
            // and 2 when it equals scaleX, scaleZ, timeSpan or flagO. It is 3 when it equals
            // colorR, colorG, scaleY or colorB, and 1 otherwise.
            int state = 1;
            ModelDefinition profile = emitter.npc.getProfile((short) 615);
            int animationId = emitter.npc.movementController.getSequenceId(-227538575);
            if (-1 != animationId && !emitter.npc.movementController.overridesMovement) {
               if (animationId != -1840692379 * profile.scaleX && profile.scaleZ * 1366807521 != animationId && 1595082315 * profile.timeSpan != animationId
                       && 1555485827 * profile.flagO != animationId) {
                  if (animationId == profile.colorR * 704320299 || profile.colorG * -1013046909 == animationId || profile.scaleY * 1646803841 == animationId
                          || animationId == 327222069 * profile.colorB) {
                     state = 3;
                  }
               } else {
                  state = 2;
               }
            } else {
               state = 0;
            }

            // Work happens only when the state changes. soundId is the slot resolved for the NPC,
            // and a definition with multiVariantIds is first resolved through transform.
            if (-398096477 * emitter.state != state) {
               int soundId = ModelTransform.resolveSlot(emitter.npc, 1048069175);
               LocDefinition config = emitter.npc.definition;
               if (null != config.multiVariantIds) {
                  config = config.transform(PacketSink.shared, PacketSink.shared, -161712462);
               }

               if (null != config && soundId != -1) {
                  // A new sound waits for the playing animation: each pass lowers timeLeft, and
                  // once it reaches 0 or below the animation is faded and released. Only then, or
                  // when nothing was playing, are the timer, sequence and state replaced. Until
                  // that happens the state still differs, so the countdown continues on later
                  // calls.
                  if (soundId != 1696772307 * emitter.sequence) {
                     int ready = 0;
                     if (null != emitter.animation) {
                        emitter.timeLeft -= 1320622592;
                        if (1842831173 * emitter.timeLeft <= 0) {
                           emitter.animation.fade(100, 2089355650);
                           StackOpcodes.fallbackProvider.releaseAnimation(emitter.animation, (byte) 29);
                           emitter.animation = null;
                           ready = 1;
                        }
                     } else {
                        ready = 1;
                     }

                     if (ready != 0) {
                        // The fade time is LocDefinition.mapIconSize (opcode 140): 649665349 is timeLeft's write constant
                        // times mapIconSize's read constant 1760949401, as in MapFrame's NPC sound lines.
                        emitter.timeLeft = 649665349 * config.mapIconSize;
                        emitter.sequence = soundId * 276375387;
                        emitter.state = state * 575857675;
                     }
                  } else {
                     emitter.state = state * 575857675;
                     emitter.timeLeft = config.mapIconSize * 649665349;
                  }
               } else {
                  // No definition or no sound slot: the sequence becomes -1, since -276375387 is
                  // -1 times the constant soundId is stored with above, and the state is recorded.
                  emitter.sequence = -276375387;
                  emitter.state = 575857675 * state;
               }
            }

            Handler position = emitter.npc.getTransform().position;
            // originX and originY are the owner's position; baseX and baseY are that position plus
            // its size shifted left 8. A size-2 owner at x 1000 gets 1000 and 1512, and each value
            // is stored multiplied by its write constant.
            emitter.originX = -593224259 * (int) position.x;
            emitter.baseX = ((int) position.x + (emitter.npc.getSize((byte) 97) << 8)) * 1336067779;
            emitter.originY = 1850984389 * (int) position.z;
            emitter.baseY = ((int) position.z + (emitter.npc.getSize((byte) 16) << 8)) * 1580791661;
            emitter.plane = 1294118971 * emitter.npc.index;
            Output.updateSoundEffect(emitter, x, y, planeStart, planeEnd, 521550865);
         }

         // Location emitters follow the same steps, with MapFrame.getActiveSlot as the sound
         // source and the location's spawnState as the fade timer. They have no definition check,
         // so the sequence is never reset to -1 here.
         for (MapFrame emitter = (MapFrame) MapFrame.effectsByKey.first(496274088); null != emitter; emitter = (MapFrame) MapFrame.effectsByKey.nextNode(849825104)) {
            int state = 1;
            ModelDefinition profile = emitter.location.getProfile((short) 615);
            int animationId = emitter.location.movementController.getSequenceId(43413334);
            if (animationId != -1 && !emitter.location.movementController.overridesMovement) {
               if (animationId != -1840692379 * profile.scaleX && 1366807521 * profile.scaleZ != animationId && animationId != 1595082315 * profile.timeSpan
                       && 1555485827 * profile.flagO != animationId) {
                  if (704320299 * profile.colorR == animationId || animationId == -1013046909 * profile.colorG || animationId == 1646803841 * profile.scaleY
                          || animationId == 327222069 * profile.colorB) {
                     state = 3;
                  }
               } else {
                  state = 2;
               }
            } else {
               state = 0;
            }

            if (state != -398096477 * emitter.state) {
               int soundId = MapFrame.getActiveSlot(emitter.location, 2109519151);
               if (soundId != emitter.sequence * 1696772307) {
                  int ready = 0;
                  if (emitter.animation != null) {
                     emitter.timeLeft -= 1320622592;
                     if (1842831173 * emitter.timeLeft <= 0) {
                        emitter.animation.fade(100, 2089355650);
                        StackOpcodes.fallbackProvider.releaseAnimation(emitter.animation, (byte) -49);
                        emitter.animation = null;
                        ready = 1;
                     }
                  } else {
                     ready = 1;
                  }

                  if (ready != 0) {
                     emitter.timeLeft = -1980258237 * emitter.location.spawnState;
                     emitter.sequence = soundId * 276375387;
                     emitter.state = state * 575857675;
                  }
               } else {
                  emitter.timeLeft = emitter.location.spawnState * -1980258237;
                  emitter.state = state * 575857675;
               }
            }

            Handler position = emitter.location.getTransform().position;
            emitter.originX = -593224259 * (int) position.x;
            emitter.baseX = ((int) position.x + (emitter.location.getSize((byte) 25) << 8)) * 1336067779;
            emitter.originY = 1850984389 * (int) position.z;
            emitter.baseY = ((int) position.z + (emitter.location.getSize((byte) 10) << 8)) * 1580791661;
            emitter.plane = emitter.location.index * 1294118971;
            Output.updateSoundEffect(emitter, x, y, planeStart, planeEnd, 1101799420);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.d(" + ')');
      }
   }

   static final void resetClientState(ScriptFrame scriptFrame, int unused) {
      try {
         client.pendingSelection = null;
         client.draggedComponent = null;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.asx(" + ')');
      }
   }

   /** The same as spawnProjectile, under the name ScriptHelper calls it by. */
   static void queueProjectile(int graphicId, int sourceIndex, int targetIndex, int slot, int startHeight, int endHeight, int startX, int startY, int destX, int destY,
           int startCycle, int endCycle, int slope, int startDistance, boolean flag, int extra, int unused) {
      spawnProjectile(graphicId, sourceIndex, targetIndex, slot, startHeight, endHeight, startX, startY, destX, destY, startCycle, endCycle, slope, startDistance, flag, extra, unused);
   }

   /**
    * Creates a projectile from startX, startY towards destX, destY and appends it to
    * client.projectileList. startCycle and endCycle are relative and get client.cycle added, and
    * both planes come from SceneLoader.zonePlane. The target height is the ground height at the
    * destination minus endHeight.
    */
   static void spawnProjectile(int graphicId, int sourceIndex, int targetIndex, int slot, int startHeight, int endHeight, int startX, int startY, int destX, int destY,
           int startCycle, int endCycle, int slope, int startDistance, boolean flag, int extra, int unused) {
      try {
         // Negative source ids are players, positive ones NPCs; the slot's offsets lower the start height.
         if (sourceIndex != 0 && slot != -1) {
            Actor source = null;
            if (sourceIndex < 0) {
               // Player ids are encoded as -(index + 1), so sourceIndex -5 means player 4; the
               // local player resolves to GameHolder.manager instead of the players array.
               int playerIndex = -sourceIndex - 1;
               if (client.localPlayerIndex * 1372726637 == playerIndex) {
                  source = GameHolder.manager;
               } else {
                  source = client.players[playerIndex];
               }
            } else {
               // NPCs are keyed by sourceIndex - 1 in client.npcs; a missing entry leaves source
               // null and the height unadjusted.
               CacheEntry3 node = (CacheEntry3) client.npcs.get(sourceIndex - 1);
               if (node != null) {
                  source = (Actor) node.value;
               }
            }

            if (null != source) {
               ModelDefinition profile = source.getProfile((short) 615);
               // Both offset tables are optional per slot, and element 1 of each present row is
               // subtracted; a row {0, 30, 0} lowers a start height of 100 to 70.
               if (null != profile.transformMatrices && profile.transformMatrices[slot] != null) {
                  startHeight -= profile.transformMatrices[slot][1];
               }

               if (profile.boneTransforms != null && null != profile.boneTransforms[slot]) {
                  startHeight -= profile.boneTransforms[slot][1];
               }
            }
         }

         ArtSource projectile = new ArtSource(client.world.getHeightLayers((byte) 20), graphicId, SceneLoader.zonePlane * 1538347117, 1538347117 * SceneLoader.zonePlane, startX, startY, startHeight,
                 client.cycle + startCycle, endCycle + client.cycle, slope, startDistance, sourceIndex, targetIndex, endHeight, flag, slot, extra);
         projectile.setTarget(destX, destY, SceneLoader.getTileHeight(destX, destY, SceneLoader.zonePlane * 1538347117, -547638930) - endHeight, startCycle + client.cycle, (byte) -59);
         client.projectileList.addLast(new ArtHolder(projectile), 1677157075);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.mm(" + ')');
      }
   }

   static final void dispatchScript(ScriptFrame scriptFrame, int unused) {
      try {
         // Runs the current file of whichever block useSecondary selects: secondaryBlock when set,
         // primaryBlock otherwise.
         ScriptEvents.dispatch((scriptFrame.useSecondary ? scriptFrame.secondaryBlock : scriptFrame.primaryBlock).currentFile, scriptFrame, -1151494205);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.rj(" + ')');
      }
   }

   /**
    * Converts bytes to text, one byte per char. Zero bytes are dropped, so the string can be
    * shorter than length: three bytes with one zero give two chars. Bytes 1..127 and 160..255 keep
    * their value as the char code. Reading past the array's end raises a wrapped
    * ArrayIndexOutOfBoundsException.
    */
   public static String decodeLatin1(byte[] bytes, int offset, int length, int unused) {
      try {
         char[] chars = new char[length];
         int count = 0;

         for (int k = 0; k < length; ++k) {
            int value = bytes[offset + k] & 0xff;
            if (0 != value) {
               // Bytes 128..159 map through a replacement table; unmapped ones become '?'.
               if (value >= 128 && value < 160) {
                  char mapped = TextTable.CP1252_HIGH[value - 128];
                  if (mapped == '\0') {
                     mapped = '?';
                  }

                  value = mapped;
               }

               chars[count++] = (char) value;
            }
         }

         // count, not length, bounds the string, which is how the dropped zero bytes disappear
         // from it.
         return new String(chars, 0, count);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "op.m(" + ')');
      }
   }

   /** The file of a one-group or one-file archive; the same read as readGroup. */
   public synchronized byte[] read(int fileId, byte dummy) {
      return this.readGroup(fileId, dummy);
   }

   /** The file of a one-group or one-file archive; the same read as readGroup (ParamDefinition's name). */
   public synchronized byte[] getFile(int groupId, byte dummy) {
      return this.readGroup(groupId, dummy);
   }

   /** hasSubEntry under the name MapRegion checks a map square's file by. */
   public boolean hasFile(int group, int file, int dummy) {
      // Bounds check only; unlike isFileReady, it neither fetches nor decodes.
      return this.hasSubEntry(group, file, dummy);
   }

   /** The same read as readGroup, under the name GameLoader reads the defaults archive's groups by. */
   public synchronized byte[] readBytes(int fileId, byte dummy) {
      return this.readGroup(fileId, dummy);
   }

   /** Whether the file of a one-group or one-file archive is loaded; the same check as isFileReady. */
   public synchronized boolean exists(int fileId, byte dummy) {
      return this.isFileReady(fileId, dummy);
   }

   /** Whether the file of a one-group or one-file archive is loaded; the same check as isFileReady. */
   public synchronized boolean isReady(int fileId, byte dummy) {
      return this.isFileReady(fileId, dummy);
   }

   /** Whether entry file of group group is loaded; the same check as isEntryReady. */
   public synchronized boolean isFileReady(int group, int file, int dummy) {
      // Polling this requests the group's raw bytes when neither they nor the decoded entry are
      // held.
      return this.isEntryReady(group, file, dummy);
   }

   /** Whether entry file of group group is loaded; the same check as isEntryReady. */
   public synchronized boolean isFileLoaded(int group, int file, int dummy) {
      return this.isEntryReady(group, file, dummy);
   }

   /** The entry childName of the group named name; the same read as readChildBytesNamed (the huffman table's form). */
   public byte[] getFile(String name, String childName, int unused) {
      return this.readChildBytesNamed(name, childName, unused);
   }

   /** Entry entryIndex of group fileIndex; the same read as readEntryDirect (HostResolver's form). */
   public byte[] read(int fileIndex, int entryIndex, byte dummy) {
      return this.readEntryDirect(fileIndex, entryIndex, dummy);
   }

   /** Entry entryIndex of group fileIndex; the same read as readEntryDirect. */
   public byte[] getFile(int fileIndex, int entryIndex, byte dummy) {
      return this.readEntryDirect(fileIndex, entryIndex, dummy);
   }

   /** Number of entries of group fileIndex, 0 for a missing group; the same as getEntryCountOrZero. */
   public int getFileCount(int fileIndex, int dummy) {
      return this.getEntryCountOrZero(fileIndex, dummy);
   }

   /** Whether the file of a one-group or one-file archive is loaded; the same check as isFileReady. */
   public synchronized boolean contains(int fileId, byte dummy) {
      return this.isFileReady(fileId, dummy);
   }

   /** Whether the file of a one-group or one-file archive is loaded; the same check as isFileReady (the font loaders' name). */
   public synchronized boolean hasData(int fileId, byte dummy) {
      return this.isFileReady(fileId, dummy);
   }

   /** Requests group fileIndex ahead of use; the same as prefetchEntry. */
   public void setValue(int fileIndex, byte dummy) {
      // Returns at once; the group shows up later through isRawReady or getEntryPercent.
      this.prefetchEntry(fileIndex, dummy);
   }

   /** Whether group fileIndex is held, requesting it if not (the map loader's name of isRawReady). */
   public synchronized boolean isGroupReady(int fileIndex, byte dummy) {
      return this.isRawReady(fileIndex, dummy);
   }

   /** Drops the decoded entries of group fileIndex (= clearEntry). */
   public void unloadGroup(int fileIndex, short dummy) {
      this.clearEntry(fileIndex, dummy);
   }

   /** Drops the decoded entries of a map square's group once it is out of range (= clearEntry). */
   public void discardGroup(int fileIndex, int dummy) {
      this.clearEntry(fileIndex, (short) dummy);
   }

   /** Whether the raw data of group fileIndex is held, requesting it if not; the same as isRawReady. */
   public synchronized boolean isComplete(int fileIndex, byte dummy) {
      return this.isRawReady(fileIndex, dummy);
   }

   /** Load percentage of group fileIndex; the same as getEntryPercent. */
   public synchronized int getProgress(int fileIndex, int dummy) {
      return this.getEntryPercent(fileIndex, dummy);
   }
}
