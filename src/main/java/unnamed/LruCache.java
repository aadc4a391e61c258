package unnamed;

/**
 * An LRU cache of values under long keys, with weights. size is the free budget: it starts at the
 * capacity, each put takes off the entry's weight, and each unlink adds it back. Nodes move to the
 * tail on use and are evicted from the head.
 */
public final class LruCache {
   int capacity;
   ModeHandlerA list;
   int size;
   ModelFactory2 table;
   Sink listener;
   static ModelKey cacheConstants;

   public Object getObject(long key) {
		CacheRef node = (CacheRef) this.table.lookupKeyChecked(key);
		if (node == null) {
			return null;
		}

		// A node whose value has been cleared counts as a miss. It is unlinked and its weight goes
		// back to the budget.
		Object entry = node.valueAt(335837971);
		if (entry == null) {
			node.resetLinks((byte) 8);
			node.recordAccess((byte) 88);
			this.size += node.size * -518064177;
			return null;
		}

		// the hit entry is re-inserted under a fresh node
		if (node.isAvailable((byte) 50)) {
			// The clone carries the old node's weight. So the old node is unlinked here without
			// adding anything back to the budget.
			CacheRef clone = new ObjectValue(entry, node.size * -1554370433);
			this.table.putNode(clone, 2432536641669018133L * ((Node2) node).key);
			this.list.pushBack(clone, 718291471);
			clone.key = 0L;
			node.resetLinks((byte) 8);
			node.recordAccess((byte) 109);
		} else {
			// A moved node sits at the tail, which makes it the last to be evicted, and its idle
			// count starts again.
			this.list.pushBack(node, 718291471);
			node.key = 0L;
		}

		return entry;
   }

   public void attachListener(Sink listener, int dummy) {
      try {
         this.listener = listener;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.z(" + ')');
      }
   }

   public LruCache(int capacity, int buckets) {
      this.init(capacity, buckets);
   }

   /**
    * Same lookup as getObject: a hit moves the entry to the tail, and a cleared value is dropped.
    */
   public Object takeObject(long key) {
      try {
         CacheRef node = (CacheRef)this.table.lookupKeyChecked(key);
         if(node == null) {
            return null;
         } else {
            Object entry = node.valueAt(1687442262);
            if(entry == null) {
               node.resetLinks((byte)8);
               node.recordAccess((byte)51);
               this.size += node.size * -518064177;
               return null;
            } else {
               if(node.isAvailable((byte)63)) {
                  CacheRef clone = new ObjectValue(entry, node.size * -1554370433);
                  this.table.putNode(clone, 2432536641669018133L * ((Node2) node).key);
                  this.list.pushBack(clone, 718291471);
                  clone.key = 0L;
                  node.resetLinks((byte)8);
                  node.recordAccess((byte)111);
               } else {
                  this.list.pushBack(node, 718291471);
                  node.key = 0L;
               }

               return entry;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.i(" + ')');
      }
   }

   public Object firstEntry(byte dummy) {
      try {
         // Walks the table rather than the list, so the order is the table's, not recency.
         CacheRef node = (CacheRef)this.table.firstEntryReset(-2122712893);

         // returns the first live value, dropping cleared entries on the way
         while(node != null) {
            Object entry = node.valueAt(451684871);
            if(null != entry) {
               return entry;
            }

            CacheRef cleared = node;
            // The next node is taken before the cleared one is unlinked, so the walk moves on from
            // a node still in the table.
            node = (CacheRef)this.table.advanceEntry(849825104);
            cleared.resetLinks((byte)8);
            cleared.recordAccess((byte)59);
            this.size += cleared.size * -518064177;
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.o(" + ')');
      }
   }

   /**
    * Unlinks every node for which isAvailable holds and gives back its weight.
    */
   public void releaseAvailable() {
      for (CacheRef node = (CacheRef)this.list.startCursor((byte)49); node != null; node = (CacheRef)this.list.nextCursor(1370894295)) {
			if (node.isAvailable((byte)76)) {
				node.resetLinks((byte) 8);
				node.recordAccess((byte) 92);
				this.size += node.size * -518064177;
			}
		}

   }

   public void put(Object value, long key) {
      try {
         // Stores with a weight of 1.
         this.putSized(value, key, 1, 751691816);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.f(" + ')');
      }
   }

   public int size(int dummy) {
      try {
        // This is the free budget, not the entry count. It equals the capacity when the cache is
        // empty.
        return this.size * 1304410193;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.s(" + ')');
      }
   }

   /**
    * Nodes for which isAvailable holds are only dropped once their value is cleared. Every other
    * node gains a tick per call.
    */
   public void tick(int limit, int dummy) {
		try {
			CacheRef node = (CacheRef) this.list.startCursor((byte) -68);

			while (node != null) {
				if (node.isAvailable((byte) 94)) {
					Object entry = node.valueAt(145558325);
					if (entry == null) {
						node.resetLinks((byte) 8);
						node.recordAccess((byte) 1);
						this.size += node.size * -518064177;
					}
				} else {
					// entries idle for longer than the limit become soft references
					node.key += 8638072720721852147L;
					if (node.key * -4293994920786341317L > (long) limit) {
						// The SoftRef takes the node's weight and its place in the list, so the
						// budget and the eviction order stay as they were.
						CacheRef soft = new SoftRef(node.valueAt(780213968), -1554370433 * node.size);
						this.table.putNode(soft, ((Node2) node).key * 2432536641669018133L);
						ModeHandlerA.insertBefore(soft, node);
						node.resetLinks((byte) 8);
						node.recordAccess((byte) 45);
					}
				}

				node = (CacheRef) this.list.nextCursor(-518901605);
			}

			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "em.w(" + ')');
		}
   }

   /**
    * Empties the list and the table and restores the full budget.
    */
   public void clear(int dummy) {
      try {
         this.list.clearAll(1662151039);
         this.table.clearWithHandler((byte)32);
         this.size = this.capacity * -1283757783;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.m(" + ')');
      }
   }

   public void putSized(Object value, long key, int weight, int dummy) {
      try {
     	// A weight over the capacity is rejected before any state changes, so the eviction loop
     	// can always make room.
     	if (weight > this.capacity * 1211678201) {
				throw new IllegalStateException();
			}
			// An existing entry under the same key is removed first and its weight given back, so
			// a replacement is not counted twice.
			this.evict(key);
			this.size -= weight * 1300533425;
			// evict from the head of the list until the new entry fits
			while (this.size * 1304410193 < 0) {
				CacheRef evicted = (CacheRef) this.list.pollFirst((byte) 108);
				// The list ran empty while the budget was still short.
				if (evicted == null) {
					throw new RuntimeException("");
				}
				if (!evicted.isAvailable((byte) 81)) {
				}
				this.unlinkNode(evicted, 1340476917);
				// Each evicted value is handed to the listener, if one is set. That value may be
				// null if the reference was cleared.
				if (this.listener != null) {
					this.listener.put(evicted.valueAt(244784951), 129563276);
				}
			}
			// The new node goes to the tail with no idle ticks.
			CacheRef node = new ObjectValue(value, weight);
			this.table.putNode(node, key);
			this.list.pushBack(node, 718291471);
			node.key = 0L;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.g(" + ')');
      }

   }

   public void offer(Object value, long key) {
      this.putSized(value, key, 1, 751691816);
   }

   /**
    * Counts nodes for which isAvailable does not hold.
    */
   public int countActive(int dummy) {
      try {
         int count = 0;

			CacheRef node;
			for (node = (CacheRef)this.list.startCursor((byte)-19); null != node; node = (CacheRef)this.list.nextCursor(-1420863977)) {
				if (!node.isAvailable((byte) 4)) {
					++count;
				}
			}

			return count;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.d(" + ')');
      }
   }

   public void purgeAvailable(int dummy) {
      try {
         CacheRef node = (CacheRef)this.list.startCursor((byte)72);

         while(node != null) {
            if(node.isAvailable((byte)'\u001f')) {
               node.resetLinks((byte)8);
               node.recordAccess((byte)11);
               this.size += node.size * -518064177;
            }

            node = (CacheRef)this.list.nextCursor(-803265275);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.c(" + ')');
      }
   }

   /**
    * Same steps as putSized, without the exception wrapping.
    */
   public void addSized(Object value, long key, int weight) {
   	if (weight > this.capacity * 1211678201) {
			throw new IllegalStateException();
		}
		this.evict(key);
		this.size -= weight * 1300533425;
		while (this.size * 1304410193 < 0) {
			CacheRef evicted = (CacheRef) this.list.pollFirst((byte) 15);
			if (evicted == null) {
				throw new RuntimeException("");
			}
			if (!evicted.isAvailable((byte) 32)) {
			}
			this.unlinkNode(evicted, 1340476917);
			if (this.listener != null) {
				this.listener.put(evicted.valueAt(194174688), -884010651);
			}
		}
		CacheRef node = new ObjectValue(value, weight);
		this.table.putNode(node, key);
		this.list.pushBack(node, 718291471);
		node.key = 0L;
   }

   /**
    * Continues the table walk started by firstEntry or firstLiveEntry, dropping cleared nodes the
    * same way.
    */
   public Object advanceEntry(int dummy) {
      try {
         CacheRef node = (CacheRef)this.table.advanceEntry(849825104);

         while(null != node) {
            Object entry = node.valueAt(-1945549715);
            if(entry != null) {
               return entry;
            }

            CacheRef cleared = node;
            node = (CacheRef)this.table.advanceEntry(849825104);
            cleared.resetLinks((byte)8);
            cleared.recordAccess((byte)6);
            this.size += cleared.size * -518064177;
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.y(" + ')');
      }
   }

   public int getCapacity() {
      return this.capacity * 1211678201;
   }

   public int activeCount() {
      int count = 0;

      for (CacheRef node = (CacheRef) this.list.startCursor((byte) 19); null != node; node = (CacheRef) this.list.nextCursor(-642262450)) {
         if (!node.isAvailable((byte) 101)) {
            ++count;
         }
      }

      return count;
   }

   public Object findObject(long key) {
   	CacheRef node = (CacheRef) this.table.lookupKeyChecked(key);
		if (node == null) {
			return null;
		}

		Object entry = node.valueAt(1838916101);
		if (entry == null) {
			node.resetLinks((byte) 8);
			node.recordAccess((byte) 55);
			this.size += node.size * -518064177;
			return null;
		}

		if (node.isAvailable((byte) 52)) {
			CacheRef clone = new ObjectValue(entry, node.size * -1554370433);
			this.table.putNode(clone, 2432536641669018133L * ((Node2) node).key);
			this.list.pushBack(clone, 718291471);
			clone.key = 0L;
			node.resetLinks((byte) 8);
			node.recordAccess((byte) 102);
		} else {
			this.list.pushBack(node, 718291471);
			node.key = 0L;
		}

		return entry;
   }

   /**
    * A missing key does nothing, because unlinkNode ignores null.
    */
   public void remove(long key) {
      this.unlinkNode((CacheRef)this.table.lookupKeyChecked(key), 1340476917);
   }

   void releaseNode(CacheRef node) {
      if (node != null) {
			node.resetLinks((byte) 8);
			node.recordAccess((byte) 77);
			this.size += node.size * -518064177;
		}
   }

   public int capacity(int dummy) {
      try {
         return this.capacity * 1211678201;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.x(" + ')');
      }
   }

   public void insert(Object value, long key) {
      this.putSized(value, key, 1, 751691816);
   }

   public void store(Object value, long key) {
      this.putSized(value, key, 1, 751691816);
   }

   public LruCache(int capacity) {
      this.init(capacity);
   }

   /**
    * Same steps as putSized, without the exception wrapping.
    */
   public void putChecked(Object value, long key, int weight) {
     	if (weight > 1211678201 * this.capacity) {
			throw new IllegalStateException();
		}
		this.evict(key);
		this.size -= weight * 1300533425;
		while (this.size * 1304410193 < 0) {
			CacheRef evicted = (CacheRef) this.list.pollFirst((byte) 38);
			if (evicted == null) {
				throw new RuntimeException("");
			}
			if (!evicted.isAvailable((byte) 94)) {
			}
			this.unlinkNode(evicted, 1340476917);
			if (this.listener != null) {
				this.listener.put(evicted.valueAt(417041202), -862740254);
			}
		}
		CacheRef node = new ObjectValue(value, weight);
		this.table.putNode(node, key);
		this.list.pushBack(node, 718291471);
		node.key = 0L;
   }

   /**
    * Same aging pass as tick.
    */
   public void age(int limit) {
			for (CacheRef node = (CacheRef) this.list.startCursor((byte) 7); node != null; node = (CacheRef) this.list.nextCursor(-128254072)) {
				if (node.isAvailable((byte) 80)) {
					Object entry = node.valueAt(1657716290);
					if (entry == null) {
						node.resetLinks((byte) 8);
						node.recordAccess((byte) 37);
						this.size += node.size * -518064177;
					}
				} else {
					node.key += 8638072720721852147L;
					if (node.key * -4293994920786341317L > (long) limit) {
						CacheRef soft = new SoftRef(node.valueAt(528574155), -1554370433 * node.size);
						this.table.putNode(soft, ((Node2) node).key * 2432536641669018133L);
						ModeHandlerA.insertBefore(soft, node);
						node.resetLinks((byte) 8);
						node.recordAccess((byte) 71);
					}
				}
			}
   }

   public void reset() {
      this.list.clearAll(1654434339);
      this.table.clearWithHandler((byte)13);
      this.size = this.capacity * -1283757783;
   }

   public void resetAll() {
      this.list.clearAll(1311362534);
      this.table.clearWithHandler((byte)-13);
      this.size = this.capacity * -1283757783;
   }

   public int getMaxSize() {
      return this.capacity * 1211678201;
   }

   public void evict(long key) {
      try {
         this.unlinkNode((CacheRef)this.table.lookupKeyChecked(key), 1340476917);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.t(" + ')');
      }
   }

   public int getLimit() {
      return this.capacity * 1211678201;
   }

   /**
    * Unlinks the node and adds its weight back to the budget. A null node is ignored.
    */
   void unlinkNode(CacheRef node, int dummy) {
      try {
         if (node != null) {
				node.resetLinks((byte) 8);
				node.recordAccess((byte) 25);
				this.size += node.size * -518064177;
			}
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.j(" + ')');
      }
   }

   public void dropAvailable() {
      CacheRef node = (CacheRef)this.list.startCursor((byte)89);

      while(node != null) {
         if(node.isAvailable((byte)110)) {
            node.resetLinks((byte)8);
            node.recordAccess((byte)15);
            this.size += node.size * -518064177;
         }

         node = (CacheRef)this.list.nextCursor(1554925973);
      }
   }

   public Object firstLiveEntry() {
      CacheRef node = (CacheRef)this.table.firstEntryReset(189344560);

      while(node != null) {
         Object entry = node.valueAt(-877355405);
         if(null != entry) {
            return entry;
         }

         CacheRef cleared = node;
         node = (CacheRef)this.table.advanceEntry(849825104);
         cleared.resetLinks((byte)8);
         cleared.recordAccess((byte)65);
         this.size += cleared.size * -518064177;
      }

      return null;
   }

   public void discardAvailable() {
      for (CacheRef node = (CacheRef)this.list.startCursor((byte)-70); node != null; node = (CacheRef)this.list.nextCursor(831938085)) {
			if (node.isAvailable((byte)65)) {
				node.resetLinks((byte) 8);
				node.recordAccess((byte) 53);
				this.size += node.size * -518064177;
			}
		}

   }

   public void setListener(Sink listener) {
      this.listener = listener;
   }

   /**
    * Scales the low seven bits of the colour by the given factor and clamps them to 2..126.
    * A colour of -2 yields 12345678; a colour of -1 yields the clamped factor itself.
    */
   public static final int scaleLightness(int color, int lightness, int dummy) {
      try {
         if (color == -2) {
            return 12345678;
         } else if (-1 == color) {
            if (lightness < 2) {
               lightness = 2;
            } else if (lightness > 126) {
               lightness = 126;
            }

            return lightness;
         } else {
            // Example: colour 200 with factor 64 gives (200 & 127) = 72, then 64 * 72 >> 7 = 36.
            // Adding back (200 & 65408) = 128 gives 164.
            int scaled = lightness * (color & 127) >> 7;
            if (scaled < 2) {
               scaled = 2;
            } else if (scaled > 126) {
               scaled = 126;
            }

            // The mask keeps bits 7 to 15 of the colour and drops everything above bit 15.
            return scaled + (color & 65408);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.c(" + ')');
      }
   }

   public static void sendToPlayerByName(String playerName, int dummy) {
      try {
         // Nothing is done unless a selection is active and bit 8 or bit 16 of the target mask is
         // set.
         if (client.selectionActive && 0 != (client.targetFlags * -2106941375 & 24)) {
            boolean found = false;
            int playerCount = -2014028745 * PlayerSync.activeCount;
            int[] indices = PlayerSync.activeIndices;
            for (int i = 0; i < playerCount; ++i) {
               PlayerInfo player = client.players[indices[i]];
               // Names match ignoring case. Players without a name are skipped.
               if (player.name != null && player.name.equalsIgnoreCase(playerName)) {
                  // bit 16 covers the local player, bit 8 any other player
                  if (player == GameHolder.manager && 0 != (-2106941375 * client.targetFlags & 16) || 0 != (client.targetFlags * -2106941375 & 8)) {
                     PacketBuilder packet = PacketBuilder.createCache(PacketType.targetPlayer, client.connection.cipher, 1889532396);
                     packet.buffer.putShortLeA(indices[i], -1266441330);
                     packet.buffer.putShortA(854296403 * client.targetWidget, (byte) 80);
                     packet.buffer.putShortLe(426755909 * client.selectedItem, 1338706424);
                     packet.buffer.putIntMixed(-515136505 * client.selectedSlot, (byte) -32);
                     packet.buffer.putByteNeg(0, 69036458);
                     client.connection.queue(packet, -1797718470);
                     ScriptOps.resetCameraPosition(player.pathX[0], player.pathY[0], -1551542293);
                     found = true;
                     // Only the first accepted match is sent.
                     break;
                  }
               }
            }

            // A name that matched but was not allowed by the mask also ends here with the message.
            if (!found) {
               ModelCache2.showMessage(4, FontHolder.strings.lookup(client.language, -560787951) + playerName, -1973294023);
            }

            if (client.selectionActive) {
               LoopMode.finishPendingSelection(-1695911551);
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.jw(" + ')');
      }
   }

   private final void init(int capacity, int buckets) {
      try {
         this.list = new ModeHandlerA();
         this.capacity = capacity * 1390769225;
         this.size = capacity * 1300533425;

         // largest power of two below the capacity, bounded by the bucket limit
         int tableSize;
			// Example: capacity 100 and buckets 100 gives 64. With buckets 10 it gives 16, because
			// the loop stops only once tableSize is at or above buckets.
			for (tableSize = 1; tableSize + tableSize < capacity && tableSize < buckets; tableSize += tableSize) {
			}

			this.table = new ModelFactory2(tableSize);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.<init>(" + ')');
      }
   }

   private final void init(int capacity) {
      try {
         this.init(capacity, capacity);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "em.<init>(" + ')');
      }
   }

   // The operations below under the names the callers use; each delegates to the one it names.

   /** The same lookup as takeObject: a hit moves the entry to the tail, a cleared value is dropped. */
   public Object get(long key) {
      return this.takeObject(key);
   }

   /** The same lookup as takeObject. */
   public Object lookup(long key) {
      return this.takeObject(key);
   }

   /** Stores value under key with the given weight; the same as putSized. */
   public void put(Object value, long key, int weight, int dummy) {
      this.putSized(value, key, weight, dummy);
   }

   /**
    * One aging pass; the same as tick. The loaders' callers (AbstractCache, EntryCache) pass an
    * int age and tick's free check argument, in the same methods where PageCache and WorldState
    * call expireOlder; evict takes no check argument.
    */
   public void remove(int limit, int dummy) {
      this.tick(limit, dummy);
   }

   /** One aging pass; the same as tick (ModelCache's queueUpdate, (int, int) like the other aging calls). */
   public void putEntry(int limit, int dummy) {
      this.tick(limit, dummy);
   }

   /** Empties the cache and restores the full budget; the same as clear (LevelKind2.flushPending's reset). */
   public void setTickAndReset(int dummy) {
      this.clear(dummy);
   }

   /** One aging pass with limit; the same as tick (ScriptHelper.flushCache, called with 5 like the other aging calls). */
   public void evictEntry(int limit, int dummy) {
      this.tick(limit, dummy);
   }

   /** Empties the cache and restores the full budget; the same as clear. */
   public void resetSize(int dummy) {
      this.clear(dummy);
   }

   /** Empties the cache and restores the full budget; the same as clear. */
   public void reset(int dummy) {
      this.clear(dummy);
   }

   /** Empties the cache and restores the full budget; clear with no dummy (ScriptHandlerFactory.clearCaches' name). */
   public void clear() {
      this.clear(0);
   }

   /** Empties the cache and restores the full budget; the same as clear (SpriteMatch.clearCaches' name). */
   public void resetCache(int dummy) {
      this.clear(dummy);
   }

   /**
    * Turns entries idle for more than limit ticks into soft references; the same as tick, under the
    * name LayoutConfig.resetStores calls (ExpiringIntStore.initCaches' trim list passes 5, as to the other caches).
    */
   public void reset(int limit, int dummy) {
      this.tick(limit, dummy);
   }

   /**
    * Turns entries idle for more than limit ticks into soft references; the same as tick, under the
    * name ExpiringIntStore.initCaches' trim list calls on the client's three plain caches.
    */
   public void setValue(int limit, int dummy) {
      this.tick(limit, dummy);
   }

   /** Drops the entries held only softly; the same as purgeAvailable. */
   public void expireIdle(int dummy) {
      this.purgeAvailable(dummy);
   }

   /**
    * Empties the cache and restores the full budget; the same as clear. Its callers pass clear's
    * free check arguments, not purgeAvailable's 16711935.
    */
   public void prune(int dummy) {
      this.clear(dummy);
   }

   /** Drops the entries held only softly; the same as purgeAvailable. */
   public void sweep(int dummy) {
      this.purgeAvailable(dummy);
   }

   /** Drops the entries held only softly; the same as purgeAvailable. */
   public void flush(int dummy) {
      this.purgeAvailable(dummy);
   }

   /** Drops the entries held only softly; the same as purgeAvailable. */
   public void purge(int dummy) {
      this.purgeAvailable(dummy);
   }

   /** One aging pass: entries idle for more than limit passes become soft; the same as tick. */
   public void expireOlder(int limit, int dummy) {
      this.tick(limit, dummy);
   }

   /** One aging pass; the same as tick. */
   public void prune(int limit, int dummy) {
      this.tick(limit, dummy);
   }

   /** One aging pass; the same as tick. */
   public void clean(int limit, int dummy) {
      this.tick(limit, dummy);
   }

   /** One aging pass; the same as tick. */
   public void trim(int limit, int dummy) {
      this.tick(limit, dummy);
   }

   /** Stores value under key with the given weight; the same as putSized (its check argument 751691816). */
   public void insert(Object value, long key, int weight, int dummy) {
      this.putSized(value, key, weight, dummy);
   }
   /** The weight in use: the capacity less the free budget (the dev console's cache report). */
   public int getCurrent(int dummy) {
      return this.capacity * 1211678201 - this.size * 1304410193;
   }

   /** The capacity, under the name the dev console's cache report reads. */
   public int getMaximum(int dummy) {
      return this.capacity * 1211678201;
   }
}
