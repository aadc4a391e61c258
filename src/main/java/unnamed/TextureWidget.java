/*
 * Record store over WorldState whose loader is an IndexedMapCache, so two caches are kept in step.
 * Each override first calls the WorldState method, then the matching SyncedBuffer method on the
 * loader. Flush-style calls pair flush with flushBuffer, and clear-style calls pair clearCache
 * with reset. putRecord and removeEntry pair putRecord with putValue. setDimensions sends width to
 * resetCache and height to allocate.
 */
package unnamed;

public class TextureWidget extends WorldState {

   public static final int DEFAULT_SIZE_X = 64;
   public static final int DEFAULT_SIZE_Y = 64;

   @Override
   public void dropAll() {
      // dropAll, purge, evictAll, reset and clear each do what flush does, without its exception
      // wrapping.
      super.flush(494964782);
      ((SyncedBuffer) this.loader).flushBuffer(-1622148433);
   }

   public void setDimensions(int width, int height, byte dummy) {
      try {
         // The WorldState side is reset first; if it throws, the loader is left unchanged.
         super.resetCache(width, 801861997);
         ((SyncedBuffer) this.loader).allocate(height, 1832964949);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amc.as(").append(')').toString());
      }
   }

   /**
    * setDimensions under the name the world-map routines call it by (WorldMapView.iconCache, which is
    * this cache: 64 x 64 on a map reset, its build size, and 256 x 256 when the map opens).
    */
   public void resetBuffer(int width, int height, byte dummy) {
      // Passes the same arguments in order; resetBuffer(256, 256, d) runs resetCache(256) and then
      // allocate(256).
      setDimensions(width, height, dummy);
   }

   @Override
   public void clearCache(int dummy) {
      try {
         // flushLocal and clearAll repeat this pairing without the wrapping.
         super.clearCache(1400631494);
         ((SyncedBuffer) this.loader).reset(276377523);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amc.s(").append(')').toString());
      }
   }

   @Override
   public void flush(int dummy) {
      try {
         super.flush(593875907);
         ((SyncedBuffer) this.loader).flushBuffer(-1749671646);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amc.o(").append(')').toString());
      }
   }

   @Override
   public void flushLocal() {
      super.clearCache(1400631494);
      ((SyncedBuffer) this.loader).reset(276377523);
   }

   @Override
   public void purge() {
      super.flush(2011604078);
      ((SyncedBuffer) this.loader).flushBuffer(-2041200934);
   }

   @Override
   public void clearAll() {
      super.clearCache(1400631494);
      ((SyncedBuffer) this.loader).reset(276377523);
   }

   public TextureWidget(Context3 context, Archive archive, Buffer buffer, Buffer indexBuffer) {
      // The same 64 serves as the WorldState size and the IndexedMapCache capacity. Every
      // SyncedBuffer cast on loader depends on this IndexedMapCache being the loader.
      super(context, archive, buffer, BitLayout.Type34, 64, new IndexedMapCache(indexBuffer, 64));
   }

   @Override
   public void evictAll() {
      super.flush(-1225542976);
      ((SyncedBuffer) this.loader).flushBuffer(-2138353602);
   }

   @Override
   public void reset() {
      super.flush(1233314757);
      ((SyncedBuffer) this.loader).flushBuffer(-1659122849);
   }

   @Override
   public void putRecord(int id, int dummy) {
      try {
         // The loader entry changes only after the WorldState call returns; removeEntry does the
         // same without the wrapping.
         super.putRecord(id, -2043962843);
         ((SyncedBuffer) this.loader).putValue(id, -192564593);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amc.d(").append(')').toString());
      }
   }

   @Override
   public void clear() {
      super.flush(1429613744);
      ((SyncedBuffer) this.loader).flushBuffer(-1787412457);
   }

   @Override
   public void removeEntry(int id) {
      super.putRecord(id, 1395919032);
      ((SyncedBuffer) this.loader).putValue(id, 709764969);
   }
}
