/*
 * Pairs an LruCache, built with argument 2, with an owning Buffer, and runs every cache call
 * inside a synchronized block on that cache so concurrent callers take turns. The instance methods
 * differ only in which cache call they make (expireIdle, resetSize or expireOlder), which constant
 * they pass, and whether they rethrow runtime failures through ExceptionWrapper with a short tag.
 * The static helpers read a flag from a script frame, build a property accessor, draw a hoverable
 * label and start a daemon background thread.
 */
package unnamed;

public abstract class BaseBuffer {
   /**
    * Serves as both the cache and the lock object for every instance method; being final, the lock
    * cannot change while a thread waits on it.
    */
   final LruCache monitor;
   Buffer owner;

   void flushOutput() {
      // Locking on the cache means this call cannot overlap any other instance method of the same
      // object.
      synchronized(this.monitor) {
         this.monitor.expireIdle(16711935);
      }
   }

   void releaseHandle(byte unused) {
      try {
         synchronized(this.monitor) {
            this.monitor.resetSize(144214447);
         }

      } catch (RuntimeException e) {
         // A runtime failure from the cache is rethrown through ExceptionWrapper with a tag for
         // this method instead of propagating unchanged.
         throw ExceptionWrapper.wrapException(e, "wn.z(" + ')');
      }
   }

   void writeRange(int value, int unused) {
      try {
         synchronized(this.monitor) {
            // The caller's value is passed straight through as the first argument; the second
            // parameter is ignored.
            this.monitor.expireOlder(value, -490063502);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wn.i(" + ')');
      }
   }

   void clearSlot(int unused) {
      try {
         synchronized(this.monitor) {
            this.monitor.expireIdle(16711935);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wn.t(" + ')');
      }
   }

   void lockAll() {
      synchronized(this.monitor) {
         this.monitor.resetSize(493952214);
      }
   }

   void closeStream() {
      synchronized(this.monitor) {
         this.monitor.resetSize(-754908067);
      }
   }

   void discard() {
      synchronized(this.monitor) {
         this.monitor.resetSize(1422755654);
      }
   }

   void writeValue(int value) {
      synchronized(this.monitor) {
         this.monitor.expireOlder(value, 279904585);
      }
   }

   void writeIndex(int value) {
      synchronized(this.monitor) {
         this.monitor.expireOlder(value, 631707779);
      }
   }

   void clearBuffer() {
      synchronized(this.monitor) {
         this.monitor.expireIdle(16711935);
      }
   }

   BaseBuffer(Buffer owner) {
      try {
         // Each instance builds its own cache, so two BaseBuffers never contend for the same lock.
         this.monitor = new LruCache(2);
         this.owner = owner;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wn.<init>(" + ')');
      }
   }

   static final void verifyFlag(ScriptFrame frame, int unused) {
      try {
         // Reads one entry from the frame's int stack after adjusting intStackSize.
         int flag = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // Anything outside 0..1 becomes 0, so only an exact 1 turns the toggle on; for example 2
         // becomes 0 and gives false.
         if(flag < 0 || flag > 1) {
            flag = 0;
         }

         Constants3.setToggle(1 == flag, 1952356989);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wn.aom(" + ')');
      }
   }

   static PropertyAccessor createWrapper(GameHolder holder, byte unused) {
      try {
         return new CacheValueAccessor(holder);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wn.awm(" + ')');
      }
   }

   // Draws the entry, switching to the hover colour while the mouse is over it.
   static void drawHighlight(int mouseX, int mouseY, int x, int height, int width, int offset, int y, RequestGroup node, WidgetDrawer drawer, BitmapFont font, int color, int hoverColor, int unused) {
      try {
         // The bounds are exclusive, so a mouse exactly on the left or right edge keeps the normal
         // colour; the vertical band is derived from the font's baseY above y and baseX below it.
         if(mouseX > x && mouseX < x + width && mouseY > y - -1744737569 * font.baseY - 1 && mouseY < font.baseX * 776576275 + y) {
            color = hoverColor;
         }

         // The label is drawn 3 to the right of x, at y, in whichever colour the hover test left.
         drawer.draw(RequestGroup.labelFor(node, (short)-3690), 3 + x, y, color, 0, client.drawStyle, LevelKind.clientGeneration, NodeIndex.cache, client.drawMode, 1976546797);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wn.ao(" + ')');
      }
   }

   public static boolean startBackgroundThread(int unused) {
      try {
         try {
            // Both a false result and any Throwable from the availability check yield false
            // without touching sharedLock.
            if(!NetworkPingService.available()) {
               return false;
            }
         } catch (Throwable e) {
            return false;
         }

         // A second successful call finds sharedLock set and throws IllegalStateException, which
         // the outer catch then wraps.
         if(null != AccessChecker.sharedLock) {
            throw new IllegalStateException("");
         } else {
            AccessChecker.sharedLock = new NetworkPingService();
            Thread thread = new Thread(new TaskRunner());
            // As a daemon, the thread does not keep the JVM running on its own.
            thread.setDaemon(true);
            thread.start();
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wn.m(" + ')');
      }
   }

   static final void doNothing(ScriptFrame frame, byte unused) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wn.agy(" + ')');
      }
   }
}
