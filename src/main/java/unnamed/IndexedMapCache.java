/*
 * SyncedBuffer whose factory methods each build a new SpriteLoader for the requested id, bound to
 * this cache, with the owner argument ignored. Its type queries all report SpriteLoader.class. The
 * static pool array is shared by every instance.
 */
package unnamed;

public class IndexedMapCache extends SyncedBuffer {

   IndexedMapCache(Buffer buffer, int capacity) {
      // capacity goes to SyncedBuffer unchanged; TextureWidget passes 64.
      super(buffer, capacity);
   }

   @Override
   public EventListener createEntry(int id, CacheOwner owner) {
      // Each call builds a fresh SpriteLoader, so nothing here reuses an earlier entry for the
      // same id.
      return new SpriteLoader(id, this);
   }

   @Override
   public EventListener createEntryFlagged(int id, CacheOwner owner, byte dummy) {
      try {
         // Same result as createEntry, with runtime failures wrapped under this method's tag.
         return new SpriteLoader(id, this);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amk.o(").append(')').toString());
      }
   }

   @Override
   public EventListener createEntryAlt(int id, CacheOwner owner) {
      return new SpriteLoader(id, this);
   }

   @Override
   public EventListener createEntryOther(int id, CacheOwner owner) {
      return new SpriteLoader(id, this);
   }

   @Override
   public Class getTypeClass() {
      return SpriteLoader.class;
   }

   @Override
   public Class getTypeClassAlt() {
      return SpriteLoader.class;
   }

   @Override
   public EventListener createEntryB(int id, CacheOwner owner) {
      return new SpriteLoader(id, this);
   }

   @Override
   public Class getType(byte dummy) {
      try {
         return SpriteLoader.class;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amk.y(").append(')').toString());
      }
   }

   /**
    * Static and never assigned in this class, so it holds null until other code sets it.
    */
   public static Sprite[] pool;
}
