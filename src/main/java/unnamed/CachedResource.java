/*
 * Holds one resource under an integer key. Its main bytes are read from a Buffer once, while the
 * state is PENDING, and an optional list of ByteReader entries is kept in a shared LruCache under
 * the same key. The constructor moves the state from CREATED to PENDING and turns persistence on
 * only when a cache is given. Each load method reads from the source and, on a non-null result,
 * stores the bytes, calls onLoad, marks the state LOADED and notifies the listener. Entry reads
 * and writes lock the cache object, fetch or create the list, and re-store it with the running
 * byte total, so persistence is dropped once the list outgrows the cache. Static script operations
 * at the end act on a ScriptFrame's stacks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CachedResource implements Target {
   /**
    * Main bytes; null until a load succeeds, and in that case every length getter reports 0.
    */
   byte[] data;
   /**
    * The constructor sets this to PENDING and the first successful read sets it to LOADED; loads
    * act only in PENDING, so a loaded resource is never read again.
    */
   CheckResult state;
   /**
    * Kept in multiplied form; every use multiplies it by the same constant before handing it to
    * the source, the cache or the listener, so one value names this resource in all three.
    */
   int key;
   Buffer source;
   MenuListener listener;
   /**
    * Running byte total of appended entries, also kept multiplied; reset to 0 when the list stops
    * fitting in the cache.
    */
   int totalSize;
   /**
    * Set through setPending or setMode, and appends throw while it is true; the pending checks
    * clear it once the entry list is absent or empty.
    */
   boolean pending;
   SoundPlayer loader;
   LruCache container;
   /**
    * True exactly when a cache was given; store clears it once the list exceeds capacity, after
    * which getEntries returns null and entries are no longer kept.
    */
   boolean persistent;

   @Override
   public int dataLength() {
      return null != this.data ? this.data.length : 0;
   }

   @Override
   public void load(int dummy) {
      try {
         // A null read leaves the state PENDING, so a later call retries the read.
         if(this.state == CheckResult.PENDING) {
            byte[] bytes = this.source.read(this.key * -1513091191, (byte)-9);
            if(null != bytes) {
               this.data = bytes;
               // onLoad runs after data is set but before the state turns LOADED, so an override
               // sees the new bytes while the state still says PENDING.
               this.onLoad(878966535);
               this.state = CheckResult.LOADED;
               if(null != this.listener) {
                  this.listener.onLoaded(this, bytes.length, this.key * -1513091191, false, (byte)88);
               }
            }

         }
      } catch (RuntimeException e) {
         // Failures are rethrown wrapped with a short tag naming this method, the same pattern
         // each wrapped method in the class uses.
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.z(").append(')').toString());
      }
   }

   @Override
   public MoveController createController(int dummy) {
      try {
         // A new controller is built on every call, pointed at this resource; none is kept.
         MoveController request = new MoveController(this.loader);
         request.setTarget(this, 1367256849);
         return request;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.i(").append(')').toString());
      }
   }

   @Override
   public CheckResult getState(int dummy) {
      try {
         return this.state;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.t(").append(')').toString());
      }
   }

   @Override
   public boolean isPending(int dummy) {
      try {
         // With no cache there is nothing to wait on.
         if(null == this.container) {
            return false;
         } else {
            List list = this.getEntries((byte)-104);
            // A missing list (persistence off) or an empty one clears the flag before it is
            // returned, so a stale true cannot outlive its entries.
            if(list == null || list.size() <= 0) {
               this.pending = false;
            }

            return this.pending;
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.q(").append(')').toString());
      }
   }

   void onLoad(int dummy) {
   }

   @Override
   public void loadData() {
      // The same read, store, onLoad, LOADED and notify order as load, without the exception
      // wrapper.
      if(this.state == CheckResult.PENDING) {
         byte[] bytes = this.source.read(this.key * -1513091191, (byte)3);
         if(null != bytes) {
            this.data = bytes;
            this.onLoad(878966535);
            this.state = CheckResult.LOADED;
            if(null != this.listener) {
               this.listener.onLoaded(this, bytes.length, this.key * -1513091191, false, (byte)10);
            }
         }

      }
   }

   @Override
   public int getDataLength(int dummy) {
      try {
         return null != this.data?this.data.length:0;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.w(").append(')').toString());
      }
   }

   @Override
   public void setPending(boolean pending) {
      // The listener hears of the access before the flag changes.
      if(this.listener != null) {
         this.listener.onAccess(this, (byte)-70);
      }

      this.pending = pending;
   }

   @Override
   public int getKey(int dummy) {
      try {
         return this.key * -1513091191;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.x(").append(')').toString());
      }
   }

   @Override
   public boolean isStreamed(byte dummy) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.j(").append(')').toString());
      }
   }

   @Override
   public BorderStyle borderStyle() {
      return BorderStyle.SMALL;
   }

   @Override
   public boolean isPersistent(int dummy) {
      try {
         // True only while a cache exists and the entry list still fits in it.
         return null != this.container && this.persistent;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.o(").append(')').toString());
      }
   }

   @Override
   public ByteReader readPacket(int index, int dummy) {
      try {
         // Returns null with no cache, with persistence off, or when index is at or past the end;
         // only the upper bound of index is tested.
         if(this.container == null) {
            return null;
         } else {
            ByteReader entry = null;
            if(this.listener != null) {
               this.listener.onAccess(this, (byte)74);
            }

            // This is the same lock store and getEntries take, so the lookup and the element read
            // see one list.
            synchronized(this.container) {
               List list = this.getEntries((byte)19);
               if(null != list && list.size() > index) {
                  entry = (ByteReader)list.get(index);
               }

               return entry;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.d(").append(')').toString());
      }
   }

   @Override
   public boolean hasEntry(int index, byte dummy) {
      try {
         if(this.container == null) {
            return false;
         } else {
            // False with no cache, no list, an index past the end, or a null slot.
            boolean found = false;
            synchronized(this.container) {
               List list = this.getEntries((byte)22);
               if(null != list && list.size() > index) {
                  found = list.get(index) != null;
               }

               return found;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.c(").append(')').toString());
      }
   }

   @Override
   public BorderStyle getBorderStyle() {
      return BorderStyle.SMALL;
   }

   @Override
   public void setMode(boolean pending, int dummy) {
      try {
         if(this.listener != null) {
            this.listener.onAccess(this, (byte)33);
         }

         this.pending = pending;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.r(").append(')').toString());
      }
   }

   @Override
   public void writePacket(ByteReader entry, int dummy) {
      try {
         // Without a cache the entry is dropped without notice.
         if(this.container == null) {
            return;
         }
         if(this.listener != null) {
            this.listener.onAccess(this, (byte)-26);
         }
         // Appending while pending is refused, and the catch below wraps that exception like any
         // other.
         if(this.pending) {
            throw new RuntimeException("");
         }
         synchronized(this.container) {
            List list = this.getEntries((byte)33);
            if(null != list) {
               list.add(entry);
               // The total grows by the entry length and is passed to store, which caches the
               // whole list again at that size or gives up persistence when it no longer fits.
               this.totalSize += 785117615 * entry.data.length;
               this.store(list, this.totalSize * 807929167, (byte)-98);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.s(").append(')').toString());
      }
   }

   @Override
   public BorderStyle getBorderStyle(int dummy) {
      try {
         return BorderStyle.SMALL;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.m(").append(')').toString());
      }
   }

   /**
    * Returns the cached list for this key, creating and caching an empty one when absent; returns
    * null without a cache or once persistence is off.
    */
   List getEntries(byte dummy) {
      try {
         if(null != this.container && this.persistent) {
            Object placeholder = null;
            List list;
            synchronized(this.container) {
               list = (List)this.container.get(-1513091191 * this.key);
               // persistent is tested again under the lock because store, holding the same lock,
               // can clear it after the outer test.
               if(null == list && this.persistent) {
                  list = new ArrayList();
                  // A new list goes in at size 0, so it counts nothing against capacity until
                  // store records a real size.
                  this.container.put(list, this.key * -1513091191, 0, 751691816);
               }

               return list;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.e(").append(')').toString());
      }
   }

   @Override
   public void fetchData() {
      // Same load steps as load and loadData, unwrapped.
      if(this.state == CheckResult.PENDING) {
         byte[] bytes = this.source.read(this.key * -1513091191, (byte)8);
         if(null != bytes) {
            this.data = bytes;
            this.onLoad(878966535);
            this.state = CheckResult.LOADED;
            if(null != this.listener) {
               this.listener.onLoaded(this, bytes.length, this.key * -1513091191, false, (byte)42);
            }
         }

      }
   }

   @Override
   public boolean canEvict() {
      return false;
   }

   @Override
   public void loadBytes() {
      // Same load steps again; only the tag bytes passed to the source and listener differ.
      if(this.state == CheckResult.PENDING) {
         byte[] bytes = this.source.read(this.key * -1513091191, (byte)-117);
         if(null != bytes) {
            this.data = bytes;
            this.onLoad(878966535);
            this.state = CheckResult.LOADED;
            if(null != this.listener) {
               this.listener.onLoaded(this, bytes.length, this.key * -1513091191, false, (byte)-53);
            }
         }

      }
   }

   @Override
   public MoveController createRequest() {
      // Like createController, a fresh controller on each call.
      MoveController request = new MoveController(this.loader);
      request.setTarget(this, 1470815653);
      return request;
   }

   @Override
   public boolean checkPending() {
      // Same clearing rule as isPending, without the wrapper.
      if(null == this.container) {
         return false;
      } else {
         List list = this.getEntries((byte)30);
         if(list == null || list.size() <= 0) {
            this.pending = false;
         }

         return this.pending;
      }
   }

   @Override
   public CheckResult getStateAlt() {
      return this.state;
   }

   @Override
   public byte[] getData(int dummy) {
      // Returns the live array, not a copy, after reporting the access; null before a load
      // succeeds.
      if(this.listener != null) {
         this.listener.onAccess(this, (byte)62);
      }

      return this.data;
   }

   @Override
   public BorderStyle getStyle() {
      return BorderStyle.SMALL;
   }

   @Override
   public byte[] getBytes(int dummy) {
      if(this.listener != null) {
         this.listener.onAccess(this, (byte)-93);
      }

      return this.data;
   }

   @Override
   public byte[] fetchBytes(int dummy) {
      if(this.listener != null) {
         this.listener.onAccess(this, (byte)26);
      }

      return this.data;
   }

   @Override
   public CheckResult getStateCurrent() {
      return this.state;
   }

   /**
    * Builds an unloaded resource; persistence follows whether a cache is given.
    */
   public CachedResource(Buffer source, int key, SoundPlayer loader, MenuListener listener, LruCache container) {
      try {
         this.state = CheckResult.CREATED;
         this.source = source;
         // The key is stored multiplied, and every getter multiplies it back the same way.
         this.key = 907482809 * key;
         this.loader = loader;
         this.listener = listener;
         this.container = container;
         this.persistent = this.container != null;
         // Ending in PENDING is what lets the first load call read from the source.
         this.state = CheckResult.PENDING;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.<init>(").append(')').toString());
      }
   }

   void release() {
   }

   @Override
   public int size() {
      return null != this.data?this.data.length:0;
   }

   List entryList() {
      // Same lookup-or-create as getEntries, without the wrapper.
      if(null != this.container && this.persistent) {
         Object placeholder = null;
         List list;
         synchronized(this.container) {
            list = (List)this.container.get(-1513091191 * this.key);
            if(null == list && this.persistent) {
               list = new ArrayList();
               this.container.put(list, this.key * -1513091191, 0, 751691816);
            }

            return list;
         }
      } else {
         return null;
      }
   }

   @Override
   public BorderStyle currentStyle() {
      return BorderStyle.SMALL;
   }

   @Override
   public byte[] rawData(int dummy) {
      if(this.listener != null) {
         this.listener.onAccess(this, (byte)40);
      }

      return this.data;
   }

   /**
    * Caches the list again at the given size; a missing cache, a null list or a negative size does
    * nothing.
    */
   void store(List list, int size, byte dummy) {
      try {
         if(this.container != null && list != null && size >= 0) {
            synchronized(this.container) {
               // The old mapping is removed first so the cache accounts for the new size rather
               // than the old one.
               this.container.remove(-1513091191 * this.key);
               // Example: with capacity 1000, a size of 800 puts the list back, while 1200 leaves
               // it removed, so later getEntries calls return null and appends add nothing.
               if(size <= this.container.capacity(-129755953)) {
                  this.container.put(list, -1513091191 * this.key, size, 751691816);
               } else {
                  // Too large for the cache: stop keeping entries for this resource.
                  this.persistent = false;
                  this.pending = false;
                  this.totalSize = 0;
               }

            }
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.b(").append(')').toString());
      }
   }

   @Override
   public BorderStyle defaultStyle() {
      return BorderStyle.SMALL;
   }

   @Override
   public int key() {
      return this.key * -1513091191;
   }

   @Override
   public int resourceKey() {
      return this.key * -1513091191;
   }

   @Override
   public int getId() {
      return this.key * -1513091191;
   }

   /**
    * Same steps as writePacket without the wrapper, so the pending exception reaches the caller
    * unwrapped.
    */
   @Override
   public void append(ByteReader entry) {
      if(this.container == null) {
         return;
      } else {
         if(this.listener != null) {
            this.listener.onAccess(this, (byte)78);
         }

         if(this.pending) {
            throw new RuntimeException("");
         } else {
            synchronized(this.container) {
               List list = this.getEntries((byte)6);
               if(null != list) {
                  list.add(entry);
                  this.totalSize += 785117615 * entry.data.length;
                  this.store(list, this.totalSize * 807929167, (byte)-96);
               }

            }
         }
      }
   }

   @Override
   public ByteReader entryAt(int index) {
      // Same bounds and null rules as readPacket, unwrapped.
      if(this.container == null) {
         return null;
      } else {
         ByteReader entry = null;
         if(this.listener != null) {
            this.listener.onAccess(this, (byte)29);
         }

         synchronized(this.container) {
            List list = this.getEntries((byte)-16);
            if(null != list && list.size() > index) {
               entry = (ByteReader)list.get(index);
            }

            return entry;
         }
      }
   }

   @Override
   public boolean containsEntry(int index) {
      // False with no cache, no list, an index past the end, or a null slot.
      if(this.container == null) {
         return false;
      } else {
         boolean found = false;
         synchronized(this.container) {
            List list = this.getEntries((byte)-7);
            if(null != list && list.size() > index) {
               found = list.get(index) != null;
            }

            return found;
         }
      }
   }

   @Override
   public boolean isEntryPresent(int index) {
      if(this.container == null) {
         return false;
      } else {
         boolean found = false;
         synchronized(this.container) {
            List list = this.getEntries((byte)46);
            if(null != list && list.size() > index) {
               found = list.get(index) != null;
            }

            return found;
         }
      }
   }

   @Override
   public boolean hasEntryAt(int index) {
      if(this.container == null) {
         return false;
      } else {
         boolean found = false;
         synchronized(this.container) {
            List list = this.getEntries((byte)-52);
            if(null != list && list.size() > index) {
               found = list.get(index) != null;
            }

            return found;
         }
      }
   }

   @Override
   public int entryCount(byte dummy) {
      try {
         // Zero with no cache or no list; an empty list also gives zero.
         if(this.container == null) {
            return 0;
         } else {
            int count = 0;
            synchronized(this.container) {
               List list = this.getEntries((byte)6);
               if(null != list) {
                  count = list.size();
               }

               return count;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.y(").append(')').toString());
      }
   }

   @Override
   public boolean isCacheable() {
      // True only while a cache exists and persistence has not been dropped.
      return null != this.container && this.persistent;
   }

   @Override
   public boolean usesCache() {
      return null != this.container && this.persistent;
   }

   @Override
   public boolean hasPendingData() {
      // Same clearing rule as isPending.
      if(null == this.container) {
         return false;
      } else {
         List list = this.getEntries((byte)-3);
         if(list == null || list.size() <= 0) {
            this.pending = false;
         }

         return this.pending;
      }
   }

   @Override
   public byte[] getData(int dummy, int check) {
      try {
         if(this.listener != null) {
            this.listener.onAccess(this, (byte)38);
         }

         return this.data;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.g(").append(')').toString());
      }
   }

   /**
    * Same remove-then-put logic as store, without the wrapper.
    */
   void storeEntries(List list, int size) {
      if(this.container != null && list != null && size >= 0) {
         synchronized(this.container) {
            this.container.remove(-1513091191 * this.key);
            if(size <= this.container.capacity(-168461338)) {
               this.container.put(list, -1513091191 * this.key, size, 751691816);
            } else {
               this.persistent = false;
               this.pending = false;
               this.totalSize = 0;
            }

         }
      }
   }

   List entries() {
      // Third copy of the lookup-or-create, unwrapped.
      if(null != this.container && this.persistent) {
         Object placeholder = null;
         List list;
         synchronized(this.container) {
            list = (List)this.container.get(-1513091191 * this.key);
            if(null == list && this.persistent) {
               list = new ArrayList();
               this.container.put(list, this.key * -1513091191, 0, 751691816);
            }

            return list;
         }
      } else {
         return null;
      }
   }

   @Override
   public boolean isCacheEnabled() {
      return null != this.container && this.persistent;
   }

   /**
    * Takes nothing from the frame's stacks.
    */
   static final void opClearSelection(ScriptFrame stack, int dummy) {
      try {
         // SelectionHandler.update is ObjectLocator.disconnectAndReset (xi.ld): sends the close packet and
         // closes every state-0 sub-interface with closeSub(task, true, true), the form its t-run neighbour
         // gs.tg uses to close one sub-interface by id.
         ObjectLocator.disconnectAndReset(true, 938809751);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.te(").append(')').toString());
      }
   }

   static final void opDispatch(ScriptFrame stack, int dummy) {
      try {
         // The frame's useSecondary flag picks which component block supplies the file and group.
         ComponentSlot block = stack.useSecondary?stack.secondaryBlock:stack.primaryBlock;
         ScriptOps4.setEnteredName(block.currentFile, block.currentGroup, stack, 1824246549);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.lx(").append(')').toString());
      }
   }

   static final void opBranch(ScriptFrame stack, int dummy) {
      try {
         // The operand at the program counter gives the key, and the matching integer operand
         // picks frame properties when 0 and player properties otherwise.
         ObjectKey objectKey = (ObjectKey)stack.script.values[stack.pc * 2062372493];
         PropertyAccessor values = (PropertyAccessor)(stack.intOperands[stack.pc * 2062372493] == 0?stack.properties.get(objectKey.source):stack.playerProps.get(objectKey.source));
         ValueType valueType = objectKey.target.getDefinition((byte)-6);
         Constants3.changed |= Constants2.KEY_MODEL == objectKey.source; // a saved domain's value: written on the next tick
         // The key's definition type decides which stack is popped: integer, long or string.
         if(ValueType.INTEGER == valueType) {
            if(Constants2.DEFAULT == objectKey.source) {
               Packet.queueRecord1(objectKey);
            }

            // Pops the integer stack by decrementing its stored size and reading the slot at the
            // result; DEFAULT-source integer keys are queued with Packet first.
            values.setInt(objectKey, stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], -1927317364);
         } else if(ValueType.LONG == valueType) {
            // Long writes are never queued with Packet.
            values.setObject(objectKey, stack.longStack[(stack.altStackSize -= 465683917) * -83841275]);
         } else {
            // Any other type throws, and the catch wraps it.
            if(valueType != ValueType.STRING) {
               throw new RuntimeException();
            }

            if(objectKey.source == Constants2.DEFAULT) {
               Packet.queueRecord2(objectKey);
            }

            // String writes of DEFAULT-source keys are queued like integer ones.
            values.setObjectWithFlag(objectKey, stack.stringStack[(stack.objSp -= -1703722911) * 201286561], (byte)21);
         }

      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.n(").append(')').toString());
      }
   }

   static final void opSwitch(ScriptFrame stack, int dummy) {
      try {
         // The whole popped id looks up the definition; for id 196613 (3 << 16 | 5) the table is
         // sections[3].
         int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
         // The upper 16 bits select the table.
         MoveState.readStateFromStack(BitMask.findCachedDefinition(id, -1052587522), ColorTable.sections[id >> 16], stack, 452471915);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("uc.dr(").append(')').toString());
      }
   }
}
