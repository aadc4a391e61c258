/*
 * Resolves a scene entity from a world position and a slot. The position is packed into a key for
 * client.tileEntries, turned into coordinates relative to the world origin and bounds-checked
 * against the world size. The tile's entity is returned only if some entry on that tile carries
 * this locator's slot. The six resolve methods run this same lookup and differ only in call
 * constants and, for resolveAtPositionOffset, in wrapping runtime exceptions. Static helpers send
 * a reset packet and close sub-interfaces in state 0, run a widget-model script op from a packed
 * component id, and draw labels for active effects.
 */
package unnamed;

public class ObjectLocator {
   public static boolean enabled = false;

   /**
    * Kept by reference from the constructor; its plane, baseX and baseY are read through scaling
    * multipliers on every lookup.
    */
   final LocationInfo position;
   /**
    * Stored scaled and compared against each entry's scaled ident.
    */
   final int slot;


   public ModelSetEntity resolveAtPosition() {
      // The key ORs the plane shifted left 28, baseY shifted left 14 and baseX unshifted, so baseY
      // and baseX must stay below 16384 to keep their bits apart. With plane 1, baseY 3 and baseX
      // 5, the key is 268435456 + 49152 + 5 = 268484613.
      EntryHolder holder = (EntryHolder)client.tileEntries.get(this.position.plane * 846365825 << 28 | (this.position.baseY * -487893351 << 14) | this.position.baseX * -304916251);
      if (holder == null) {
         return null;
      } else {
         LocationInfo origin = client.world.getOrigin(-1177671160);
         // localY is taken from baseX and localX from baseY, each relative to the origin; a
         // negative result fails the bounds test and leads to null.
         int localY = -304916251 * this.position.baseX - origin.baseX * -304916251;
         int localX = this.position.baseY * -487893351 - -487893351 * origin.baseY;
         // Width bounds localY and height bounds localX, matching how each was derived; the scene
         // view must also exist.
         if (localY >= 0 && localX >= 0 && localY < client.world.getWidth(378447370) && localX < client.world.getHeight(2134089010) && client.world.getSceneView((byte)-12) != null) {
            for (ValueHolder entry = (ValueHolder)holder.entries.first(-848200640); null != entry; entry = (ValueHolder)holder.entries.next((byte)24)) {
               // The matching entry only gates the result: the returned entity is whatever the
               // scene view holds at that tile, cast to ModelSetEntity, not anything taken from
               // the entry.
               if (-925838341 * this.slot == entry.ident * -2110143683) {
                  return (ModelSetEntity)client.world.getSceneView((byte)-116).getEntity(this.position.plane * 846365825, localY, localX, (byte)-85);
               }
            }
         }

         // Reached when the position is out of range, there is no scene view or no entry matches
         // the slot.
         return null;
      }
   }

   /**
    * Runs the same lookup as resolveAtPosition; the int argument is ignored, and runtime
    * exceptions are rewrapped with the "xi.z(" tag.
    */
   public ModelSetEntity resolveAtPositionOffset(int ignored) {
      try {
         EntryHolder holder = (EntryHolder)client.tileEntries.get(this.position.plane * 846365825 << 28 | (this.position.baseY * -487893351 << 14) | this.position.baseX * -304916251);
         if (holder == null) {
            return null;
         } else {
            LocationInfo origin = client.world.getOrigin(99670432);
            int localY = -304916251 * this.position.baseX - origin.baseX * -304916251;
            int localX = this.position.baseY * -487893351 - -487893351 * origin.baseY;
            if (localY >= 0 && localX >= 0 && localY < client.world.getWidth(794445536) && localX < client.world.getHeight(2139480109) && client.world.getSceneView((byte)-25) != null) {
               for (ValueHolder entry = (ValueHolder)holder.entries.first(-1487305693); null != entry; entry = (ValueHolder)holder.entries.next((byte)79)) {
                  if (-925838341 * this.slot == entry.ident * -2110143683) {
                     return (ModelSetEntity)client.world.getSceneView((byte)22).getEntity(this.position.plane * 846365825, localY, localX, (byte)-114);
                  }
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xi.z(" + ')');
      }
   }

   /**
    * Runs the same lookup as resolveAtPosition; keep all six copies identical when changing the
    * key layout or bounds.
    */
   public ModelSetEntity resolveAtPositionCoarse() {
      EntryHolder holder = (EntryHolder)client.tileEntries.get(this.position.plane * 846365825 << 28 | (this.position.baseY * -487893351 << 14) | this.position.baseX * -304916251);
      if (holder == null) {
         return null;
      } else {
         LocationInfo origin = client.world.getOrigin(-1407452396);
         int localY = this.position.baseX * -304916251 - origin.baseX * -304916251;
         int localX = -487893351 * this.position.baseY - -487893351 * origin.baseY;
         if (localY >= 0 && localX >= 0 && localY < client.world.getWidth(1756415904) && localX < client.world.getHeight(2141714433) && client.world.getSceneView((byte)21) != null) {
            for (ValueHolder entry = (ValueHolder)holder.entries.first(-2132873825); null != entry; entry = (ValueHolder)holder.entries.next((byte)83)) {
               if (-925838341 * this.slot == -2110143683 * entry.ident) {
                  return (ModelSetEntity)client.world.getSceneView((byte)-98).getEntity(846365825 * this.position.plane, localY, localX, (byte)-48);
               }
            }
         }

         return null;
      }
   }

   /**
    * position is kept as given, not copied, so later changes to that LocationInfo change what this
    * locator resolves; slot is scaled before storage.
    */
   public ObjectLocator(LocationInfo position, int slot) {
      try {
         this.position = position;
         this.slot = slot * 1052852019;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xi.<init>(" + ')');
      }
   }

   public ModelSetEntity resolveAtPositionSwap() {
      EntryHolder holder = (EntryHolder)client.tileEntries.get(this.position.plane * 846365825 << 28 | (this.position.baseY * -487893351 << 14) | this.position.baseX * -304916251);
      if (holder == null) {
         return null;
      } else {
         LocationInfo origin = client.world.getOrigin(-1394093027);
         int localY = -304916251 * this.position.baseX - origin.baseX * -304916251;
         int localX = this.position.baseY * -487893351 - -487893351 * origin.baseY;
         if (localY >= 0 && localX >= 0 && localY < client.world.getWidth(1456212538) && localX < client.world.getHeight(2141103648) && client.world.getSceneView((byte)61) != null) {
            for (ValueHolder entry = (ValueHolder)holder.entries.first(-1212454743); null != entry; entry = (ValueHolder)holder.entries.next((byte)102)) {
               if (-925838341 * this.slot == entry.ident * -2110143683) {
                  return (ModelSetEntity)client.world.getSceneView((byte)13).getEntity(this.position.plane * 846365825, localY, localX, (byte)-120);
               }
            }
         }

         return null;
      }
   }

   public ModelSetEntity resolveAtPositionAlt() {
      EntryHolder holder = (EntryHolder)client.tileEntries.get(846365825 * this.position.plane << 28 | (this.position.baseY * -487893351 << 14) | this.position.baseX * -304916251);
      if (holder == null) {
         return null;
      } else {
         LocationInfo origin = client.world.getOrigin(-1438544749);
         int localY = -304916251 * this.position.baseX - origin.baseX * -304916251;
         int localX = this.position.baseY * -487893351 - -487893351 * origin.baseY;
         if (localY >= 0 && localX >= 0 && localY < client.world.getWidth(745814837) && localX < client.world.getHeight(2138121012) && client.world.getSceneView((byte)17) != null) {
            for (ValueHolder entry = (ValueHolder)holder.entries.first(-2094329637); null != entry; entry = (ValueHolder)holder.entries.next((byte)88)) {
               if (-925838341 * this.slot == entry.ident * -2110143683) {
                  return (ModelSetEntity)client.world.getSceneView((byte)-118).getEntity(this.position.plane * 846365825, localY, localX, (byte)6);
               }
            }
         }

         return null;
      }
   }

   public ModelSetEntity resolveAtPositionFine() {
      EntryHolder holder = (EntryHolder)client.tileEntries.get(846365825 * this.position.plane << 28 | (this.position.baseY * -487893351 << 14) | this.position.baseX * -304916251);
      if (holder == null) {
         return null;
      } else {
         LocationInfo origin = client.world.getOrigin(-118601887);
         int localY = -304916251 * this.position.baseX - origin.baseX * -304916251;
         int localX = this.position.baseY * -487893351 - -487893351 * origin.baseY;
         if (localY >= 0 && localX >= 0 && localY < client.world.getWidth(944623495) && localX < client.world.getHeight(2144984118) && client.world.getSceneView((byte)-82) != null) {
            for (ValueHolder entry = (ValueHolder)holder.entries.first(-1895876394); null != entry; entry = (ValueHolder)holder.entries.next((byte)35)) {
               if (-925838341 * this.slot == entry.ident * -2110143683) {
                  return (ModelSetEntity)client.world.getSceneView((byte)-56).getEntity(846365825 * this.position.plane, localY, localX, (byte)-4);
               }
            }
         }

         return null;
      }
   }

   public static final void disconnectAndReset(boolean refreshAll, int ignored) {
      try {
         // The RESET packet is built with the connection's cipher and queued before any
         // sub-interface is closed.
         PacketBuilder packet = PacketBuilder.createCache(PacketType.RESET, client.connection.cipher, 1881547843);
         client.connection.queuePacket(packet, -1797718470);

         for (SubInterface task = (SubInterface)client.taskQueue.first(442440792); null != task; task = (SubInterface)client.taskQueue.next(849825104)) {
            // A task that is not pending sends the scan back to the head of the queue and is
            // replaced by that head, and an empty queue ends the scan.
            if (!task.isPending(246720380)) {
               task = (SubInterface)client.taskQueue.first(-1225986239);
               if (task == null) {
                  break;
               }
            }

            // Only tasks whose scaled state is 0 are closed; refreshAll is passed straight through
            // to closeSub.
            if (-209898879 * task.state == 0) {
               StreamLoader.closeSub(task, true, refreshAll, (byte)61);
            }
         }

         // The pending record is made visible and then cleared, so a later call skips this step.
         if (client.pendingRecord != null) {
            TaskWrapper.markVisible(client.pendingRecord, (byte)104);
            client.pendingRecord = null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xi.ld(" + ')');
      }
   }

   static final void executeGlobalVar(ScriptFrame frame, int ignored) {
      try {
         // The popped int names a component: BitMask.getComponent derives the component, and its
         // upper 16 bits pick the section, e.g. 0x00050003 selects sections[5].
         int packed = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         ScriptOps3.applyWidgetModel(BitMask.getComponent(packed, -1368255692), ColorTable.sections[packed >> 16], true, 0, frame, (short)-9985);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xi.hb(" + ')');
      }
   }

   static final void renderSpotAnims(int x, int y, int viewX, int viewY, int viewWidth, int viewHeight, int ignored) {
      try {
         // Walks client.effects once from the head.
         ClientReset effect = (ClientReset)client.effects.first(1048069175);

         while (true) {
            if (null == effect) {
               return;
            }

            // expired effects are released, the rest are drawn at their projected position
            if (client.cycleCounter >= effect.minY * -1397338173) {
               effect.release((byte)83);
            } else {
               // The tile arguments are scaled values times 512 plus 256, so a tier product of 3
               // gives 1792; maxX is shifted left by 9, which is the same as multiplying by 512.
               ObjectType.applyCameraTranslation(effect.extent * 1292024037, -963660177 * effect.tier * 512 + 256, (1265940449 * effect.maxX << 9) + 256, 0, -1016193082 * effect.maxY, false, false, 395992431);
               // The text is placed at the given x and y shifted by the camera offsets, and its
               // colour is made opaque by OR-ing 0xFF000000 into the scaled minX.
               Node.textRenderer.draw(effect.label, (int)(x + client.cameraOffset[0]), (int)(client.cameraOffset[1] + y), -16777216 | 1398957199 * effect.minX, 0, (short)255);
            }

            effect = (ClientReset)client.effects.next((byte)-59);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xi.iq(" + ')');
      }
   }
}
