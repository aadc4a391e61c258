/*
 * Loads decoded HashTable entries by numeric id from one of two Buffer stores and keeps them in a
 * 64-slot LruCache that every getter shares. Each of the five getters follows the same path: it
 * checks the cache, picks a store by id range, decodes the bytes into a new HashTable whose lookup
 * points back to this cache, and stores the result under the same id. The cache is keyed only by
 * id, so a hit in one getter can return an entry that another getter stored. describeKey turns
 * keys into text through the optional TextProvider.
 */
package unnamed;

public class DefinitionCache {
   static final int LARGE_INDEX_THRESHOLD = 32768;
   static final int ARCHIVE_INDEX = 1;
   /**
    * Holds decoded entries keyed by id; all five getters read and write it, so ids from every
    * getter compete for one 64-entry capacity.
    */
   final LruCache cache;
   final Buffer fallbackStore;
   final Buffer primaryStore;
   /**
    * Entry count of group 1 in fallbackStore, computed in the constructor; it stays 0 when that
    * store is null.
    */
   public int fallbackCount;
   public int primaryCount;
   TextProvider labelProvider;

   public DefinitionCache(Archive archive, Buffer fallback, Buffer primary, TextProvider labelProvider) {
      try {
         this.fallbackCount = 0;
         this.primaryCount = 0;
         this.cache = new LruCache(64);
         this.labelProvider = null;
         this.fallbackStore = fallback;
         this.primaryStore = primary;
         this.labelProvider = labelProvider;
         // Either store may be null, and its count then stays at the 0 set above. The getters read
         // the store for an id's range without a null check, so that store must be present for any
         // id they are asked for.
         if (null != this.fallbackStore) {
            this.fallbackCount = this.fallbackStore.getEntryCountOrZero(1, -819937480) * -1244479283;
         }

         if (null != this.primaryStore) {
            this.primaryCount = this.primaryStore.getEntryCountOrZero(1, -1904393053) * -540442323;
         }
      } catch (RuntimeException e) {
         // Any runtime failure during construction is rethrown wrapped with this constructor's
         // tag.
         throw ExceptionWrapper.wrapException(e, "aam.<init>(" + ')');
      }
   }

   /**
    * Prefers the provider's compact text for the key. It falls back to the decimal form when there
    * is no provider or the provider returns null, so key 1234 gives "1234".
    */
   String describeKey(TextKind kind, int[] extra, long key) {
      try {
         if (this.labelProvider != null) {
            String name = this.labelProvider.formatCompact(kind, extra, key);
            if (name != null) {
               return name;
            }
         }

         return Long.toString(key);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aam.i(" + ')');
      }
   }

   /**
    * Returns the cached entry for id, or loads, decodes and caches it. Failures are rethrown
    * wrapped with this method's tag.
    */
   public HashTable getEntryWithFlags(int id, int flags) {
      try {
         HashTable cached = (HashTable) this.cache.takeObject(id);
         if (cached != null) {
            return cached;
         } else {
            byte[] data;
            // Ids from 32768 upward are read from the primary store
            if (id >= LARGE_INDEX_THRESHOLD) {
               // Masking with 32767 keeps the low 15 bits, so id 32770 reads entry 2 of group 1
               // from primaryStore, while id 5 reads entry 5 from fallbackStore.
               data = this.primaryStore.readEntryDirect(1, id & 32767, (byte) 86);
            } else {
               data = this.fallbackStore.readEntryDirect(1, id, (byte) 68);
            }

            HashTable comp = new HashTable();
            // The back-reference is set before decodeStream runs, so it is already in place during
            // decoding.
            comp.lookup = this;
            // When the store returns no bytes the table stays empty but is still cached below.
            // Later calls for this id then get the empty table without rereading the store.
            if (null != data) {
               comp.decodeStream(new ByteReader(data), (byte) 1);
            }

            // Only entries from the primary range get markFlags; fallback entries keep their
            // decoded state.
            if (id >= LARGE_INDEX_THRESHOLD) {
               comp.markFlags(1359736645);
            }

            // Stored under the unmasked id, so primary and fallback entries do not collide: 32770
            // and 2 are different keys.
            this.cache.put(comp, id);
            return comp;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aam.z(" + ')');
      }
   }

   /**
    * Same path as getEntryWithFlags, differing only in the byte arguments to readEntryDirect and
    * the markFlags value, and without wrapping failures.
    */
   public HashTable getDefinition(int id) {
      HashTable cached = (HashTable) this.cache.takeObject(id);
      if (cached != null) {
         return cached;
      } else {
         byte[] data;
         if (id >= LARGE_INDEX_THRESHOLD) {
            data = this.primaryStore.readEntryDirect(1, id & 32767, (byte) 50);
         } else {
            data = this.fallbackStore.readEntryDirect(1, id, (byte) 75);
         }

         HashTable comp = new HashTable();
         comp.lookup = this;
         if (null != data) {
            comp.decodeStream(new ByteReader(data), (byte) 1);
         }

         if (id >= LARGE_INDEX_THRESHOLD) {
            comp.markFlags(2122272267);
         }

         this.cache.put(comp, id);
         return comp;
      }
   }

   /**
    * Same cache-or-load path as getDefinition, with its own constant arguments.
    */
   public HashTable getModel(int id) {
      HashTable cached = (HashTable) this.cache.takeObject(id);
      if (cached != null) {
         return cached;
      } else {
         byte[] data;
         if (id >= LARGE_INDEX_THRESHOLD) {
            data = this.primaryStore.readEntryDirect(1, id & 32767, (byte) 25);
         } else {
            data = this.fallbackStore.readEntryDirect(1, id, (byte) 19);
         }

         HashTable comp = new HashTable();
         comp.lookup = this;
         if (null != data) {
            comp.decodeStream(new ByteReader(data), (byte) 1);
         }

         if (id >= LARGE_INDEX_THRESHOLD) {
            comp.markFlags(-623185800);
         }

         this.cache.put(comp, id);
         return comp;
      }
   }

   /**
    * Same cache-or-load path as getDefinition, with its own constant arguments.
    */
   public HashTable getAnimation(int id) {
      HashTable cached = (HashTable) this.cache.takeObject(id);
      if (cached != null) {
         return cached;
      } else {
         byte[] data;
         if (id >= LARGE_INDEX_THRESHOLD) {
            data = this.primaryStore.readEntryDirect(1, id & 32767, (byte) 68);
         } else {
            data = this.fallbackStore.readEntryDirect(1, id, (byte) 96);
         }

         HashTable comp = new HashTable();
         comp.lookup = this;
         if (null != data) {
            comp.decodeStream(new ByteReader(data), (byte) 1);
         }

         if (id >= LARGE_INDEX_THRESHOLD) {
            comp.markFlags(-1933451905);
         }

         this.cache.put(comp, id);
         return comp;
      }
   }

   /**
    * Same cache-or-load path as getDefinition, with its own constant arguments.
    */
   public HashTable getSpriteEntry(int id) {
      HashTable cached = (HashTable) this.cache.takeObject(id);
      if (cached != null) {
         return cached;
      } else {
         byte[] data;
         if (id >= LARGE_INDEX_THRESHOLD) {
            data = this.primaryStore.readEntryDirect(1, id & 32767, (byte) 113);
         } else {
            data = this.fallbackStore.readEntryDirect(1, id, (byte) 17);
         }

         HashTable comp = new HashTable();
         comp.lookup = this;
         if (null != data) {
            comp.decodeStream(new ByteReader(data), (byte) 1);
         }

         if (id >= LARGE_INDEX_THRESHOLD) {
            comp.markFlags(334952599);
         }

         this.cache.put(comp, id);
         return comp;
      }
   }
}
