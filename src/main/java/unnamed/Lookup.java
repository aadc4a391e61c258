/*
 * Keeps one process-wide SoundPlayer in the static backend field and offers static entry points
 * over it: choosing it from a ResourceSource, shutting it down or resetting it, building Target
 * objects, and fetching or rendering nodes from its blocks. Each backend-dependent method checks
 * backend for null first and otherwise returns null or false, or does nothing, so callers must run
 * one of the backend-choosing methods before they get results. Alongside these sit unrelated
 * helpers: a provider lookup by key, a bit-length calculation, two script-stack steps and a
 * routine that clears a large amount of client state.
 */
package unnamed;

public class Lookup {
   /**
    * Null until initBackend, selectBackend or chooseBackend runs, and null again after shutdown.
    */
   static SoundPlayer backend = null;

   /**
    * With a backend present, direct picks a Cache, which takes no LruCache; otherwise a
    * CachedResource is built that also receives cache, so cache only matters when direct is false.
    */
   public static Target createSprite(Buffer buffer, int index, MenuListener listener, boolean direct, LruCache cache) {
      if(null != Lookup.backend) {
         if(direct) {
            return new Cache(buffer, index, Lookup.backend, listener);
         } else {
            return new CachedResource(buffer, index, Lookup.backend, listener, cache);
         }
      } else {
         return null;
      }
   }

   /**
    * createSprite under the name and dummy-carrying form EffectManager's model loaders call it by
    * (ModelFactory.createJob in the first commit; requested by part 5).
    */
   public static Target createJob(Buffer buffer, int index, MenuListener listener, boolean direct, LruCache cache, byte dummy) {
      return createSprite(buffer, index, listener, direct, cache);
   }

   /**
    * The backend is chosen by comparing config.owner by reference with ResourceLoader.mixer and
    * ResourceLoader.threaded; any other owner throws RuntimeException and leaves the existing
    * backend in place.
    */
   public static void initBackend(ResourceSource config) {
      if(ResourceLoader.mixer == config.owner) {
         backend = new SoundMixer(config);
      } else {
         if(ResourceLoader.threaded != config.owner) {
            throw new RuntimeException();
         }

         backend = new ThreadedResourceLoader(config);
      }

   }

   // Not meant to be instantiated.
   Lookup() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch never sees it and the Error reaches the
         // caller unwrapped.
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wm.<init>(" + ')');
      }
   }

   /**
    * Applies the same selection rules as initBackend.
    */
   public static void selectBackend(ResourceSource config) {
      if(ResourceLoader.mixer == config.owner) {
         backend = new SoundMixer(config);
      } else {
         if(ResourceLoader.threaded != config.owner) {
            throw new RuntimeException();
         }

         backend = new ThreadedResourceLoader(config);
      }

   }

   public static void shutdown() {
      if(backend != null) {
         // The field is cleared only after setCapacity, so later calls behave as if no backend had
         // been chosen.
         backend.setCapacity(-1543961388);
         backend = null;
      }

   }

   public static void resetBackend() {
      if(null != backend) {
         backend.reset((short)-13117);
      }

   }

   /**
    * Builds a Target exactly as createSprite does.
    */
   public static Target createOverlay(Buffer buffer, int index, MenuListener listener, boolean direct, LruCache cache) {
      if(null != Lookup.backend) {
         if(direct) {
            return new Cache(buffer, index, Lookup.backend, listener);
         } else {
            return new CachedResource(buffer, index, Lookup.backend, listener, cache);
         }
      } else {
         return null;
      }
   }

   public static Node findNode(int index) {
      // Returns null when no backend is set.
      return backend != null?backend.getBlock(-1937780040).getNodeAt(index, 2039749630):null;
   }

   /**
    * Builds a Target exactly as createSprite does.
    */
   public static Target createEntity(Buffer buffer, int index, MenuListener listener, boolean direct, LruCache cache) {
      if(null != Lookup.backend) {
         if(direct) {
            return new Cache(buffer, index, Lookup.backend, listener);
         } else {
            return new CachedResource(buffer, index, Lookup.backend, listener, cache);
         }
      } else {
         return null;
      }
   }

   /**
    * Applies the same selection rules as initBackend.
    */
   public static void chooseBackend(ResourceSource config) {
      if(ResourceLoader.mixer == config.owner) {
         backend = new SoundMixer(config);
      } else {
         if(ResourceLoader.threaded != config.owner) {
            throw new RuntimeException();
         }

         backend = new ThreadedResourceLoader(config);
      }

   }

   public static void renderTile(int x, int y, float scale, ColorSource colors) {
      if(backend != null) {
         // Without a backend nothing is drawn.
         backend.getBlock(-235087157).renderAt(x, y, scale, colors, -679988665);
      }

   }

   public static void renderOverlay(int x, int y, float scale, ColorSource colors) {
      if(backend != null) {
         backend.getBlock(-1460734699).renderAt(x, y, scale, colors, -4220905);
      }

   }

   public static Node getTile(int index) {
      return backend != null?backend.getBlock(-1130302764).getNodeAt(index, 1568482157):null;
   }

   public static Node getObject(int index) {
      return backend != null?backend.getBlock(2033092985).getNodeAt(index, -761361928):null;
   }

   // Walks each node's circular chain to see whether it reaches the other node.
   public static boolean areConnected(int from, int to) {
      // When from equals to, the result is true without fetching either node.
      if(null != backend && backend.getBlock(1283268644) != null) {
         if(from == to) {
            return true;
         } else {
            Node first = backend.getBlock(1216128117).getNodeAt(from, -454211581);
            Node second = backend.getBlock(1412469165).getNodeAt(to, -1053435986);
            Node current = first;

            // Walks forward from first: meeting second means the two are connected, and arriving
            // back at first means the loop closed without second. A null link ends this walk and
            // falls through to the walk from second. Example: with a chain A to B to A, asking
            // from A to B steps once to B and returns true.
            while(null != current) {
               current = current.getNext(1719962529);
               if(current == second) {
                  return true;
               }

               if(current == first) {
                  return false;
               }
            }

            Node other = second;

            // This is reached only when the walk from first hit a null link; it searches the same
            // way from second for first.
            while(null != other) {
               other = other.getNext(1477327187);
               if(first == other) {
                  return true;
               }

               if(other == second) {
                  return false;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   /** Same as findByKey (the name PlayerSync calls it by). */
   public static OrdinalProvider find(OrdinalProvider[] providers, int key, int unused) {
      return findByKey(providers, key, unused);
   }

   /**
    * Scans the array in order and returns the first provider whose getValueAt equals key, or null
    * when none matches or the array is empty; a null array or element throws, and the exception is
    * wrapped by ExceptionWrapper.
    */
   public static OrdinalProvider findByKey(OrdinalProvider[] providers, int key, int unused) {
      try {
         OrdinalProvider[] all = providers;

         for(int index = 0; index < all.length; ++index) {
            OrdinalProvider provider = all[index];
            if(key == provider.getValueAt((byte)-3)) {
               return provider;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wm.i(" + ')');
      }
   }

   static final void decrementOffset(ScriptFrame frame, int unused) {
      try {
         frame.objSp -= -1703722911;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wm.ab(" + ')');
      }
   }

   // Returns the number of bits needed to represent the value.
   public static int floorLog2(int value, int unused) {
      try {
         int bits = 0;
         // Negative values have the top bit set, so they are shifted like large ones and end up
         // counting 32.
         if(value < 0 || value >= 65536) {
            value >>>= 16;
            bits += 16;
         }

         if(value >= 256) {
            value >>>= 8;
            bits += 8;
         }

         if(value >= 16) {
            value >>>= 4;
            bits += 4;
         }

         // Worked example: for 8, this step leaves value 2 with bits 2, the next step leaves value
         // 1 with bits 3, and the method returns 4.
         if(value >= 4) {
            value >>>= 2;
            bits += 2;
         }

         if(value >= 1) {
            value >>>= 1;
            ++bits;
         }

         // The leftover value is 0 or 1 and supplies the final bit; an input of 0 returns 0.
         return value + bits;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wm.j(" + ')');
      }
   }

   static final void resetClientState(int unused) {
      try {
         FrameFinisher.resetPlayerState(1979898263);
         client.activeState.clear((byte)17);

         int index;
         // The arrays are emptied in place rather than replaced, so any other holder of client.db,
         // cachedEntries or players also sees the null slots.
         for(index = 0; index < client.db.length; ++index) {
            client.db[index] = null;
         }

         for(index = 0; index < client.cachedEntries.length; ++index) {
            client.cachedEntries[index] = null;
         }

         ScriptContext.resetCaches(1571624129);

         // Uses a fixed bound of 2048, so players must hold at least that many slots.
         for(index = 0; index < 2048; ++index) {
            client.players[index] = null;
         }

         // The NPC and pending counts are zeroed alongside their lists and queues, so each count
         // matches the emptied contents.
         client.npcListSize = 0;
         client.pendingQueue.clear((byte)-22);
         client.pendingCount = 0;
         client.eventQueue.clear((byte)61);
         TimeSource.sync(StateProvider.current(-134188917), 1163130028);
         client.updateCount = 0;
         PacketSink.shared.tracker.clearAll(1035703165);
         // Guest clan settings and channel, the ping request and the related holders are dropped,
         // and gcReportTime goes back to 0.
         SceneLoader.guestClanSettings = null;
         SceneLocation3.sharedConfig = null;
         CameraX.tqueue = null;
         SceneLoader.guestClanChannel = null;
         Registry.stateHolder = null;
         Mode2.pingRequest = null;
         Mode2.gcReportTime = 0L;
         // The routine ends by handing off to the RsaArchive and BaseRegistry reset routines.
         RsaArchive.resetClientState(-848741790);
         BaseRegistry.resetPendingRequests(-1149413056);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wm.fk(" + ')');
      }
   }

   static void appendToBuffer(ScriptFrame frame, int unused) {
      try {
         // Mirrors BaseBuffer.verifyFlag: that method lowers intStackSize by the same step and
         // reads, while this one raises it and writes ValueSource.read's result into the slot just
         // below.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ValueSource.read((byte)-88);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wm.o(" + ')');
      }
   }
}
