/*
 * Wraps an array of ColorTable slots together with a copy made on demand. Each getter returns the
 * copy once copySlots or cloneSlots has made it, and the original array before that, so callers
 * switch over to the copy without being told. getSlot and getSlotChecked resolve a packed id
 * against the group number carried by the first slot, and always index the original array. Static
 * helpers cover script frames, resetting player-sync state, minimap drawing of location marks,
 * counting locations in a packed block, filing queued entries into groups, mapping view-mode ids
 * and drawing player markers.
 */
package unnamed;

public class ScriptContext {
   public ColorTable[] slots;
   public boolean shared;
   /**
    * Null until copySlots or cloneSlots first runs; from then on every getter returns it instead
    * of slots.
    */
   ColorTable[] cachedSlots;

   /**
    * padding is unused; runtime exceptions are rethrown through ExceptionWrapper.
    */
   public ColorTable[] getSlots(int padding) {
      try {
         return this.cachedSlots == null?this.slots:this.cachedSlots;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.z(" + ')');
      }
   }

   // The upper 16 bits of the id select the group, the lower 16 bits the slot index.
   public ColorTable getSlot(int slotId) {
      // The group comes from slots[0], so an empty array throws ArrayIndexOutOfBoundsException,
      // and a group mismatch throws IllegalArgumentException. For example, id 0x00050003 against a
      // first slot in group 5 returns slots[3].
      if(this.slots[0].baseX * 1191272663 >>> 16 != slotId >>> 16) {
         throw new IllegalArgumentException();
      } else {
         return this.slots[65535 & slotId];
      }
   }

   /** getSlots under the name ColorTable's interface draw calls (the root components, or their copy once one exists). */
   public ColorTable[] getRoots(int padding) {
      return this.getSlots(padding);
   }

   /**
    * Same selection as getSlots, without the exception wrapping; the four getters below behave
    * identically.
    */
   public ColorTable[] getActiveSlots() {
      return this.cachedSlots == null?this.slots:this.cachedSlots;
   }

   /**
    * Same rule as getSlot, with runtime exceptions wrapped.
    */
   public ColorTable getSlotChecked(int slotId, int padding) {
      try {
         if(this.slots[0].baseX * 1191272663 >>> 16 != slotId >>> 16) {
            throw new IllegalArgumentException();
         } else {
            return this.slots[65535 & slotId];
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.t(" + ')');
      }
   }

   /**
    * The copy is shallow and made only on the first call. Later calls return that same array even
    * if slots has been reassigned since, and both arrays share the same ColorTable objects.
    */
   public ColorTable[] copySlots() {
      if(this.cachedSlots == null) {
         this.cachedSlots = new ColorTable[this.slots.length];
         System.arraycopy(this.slots, 0, this.cachedSlots, 0, this.slots.length);
      }

      return this.cachedSlots;
   }

   public ColorTable[] getCurrentSlots() {
      return this.cachedSlots == null?this.slots:this.cachedSlots;
   }

   public ColorTable[] getDisplaySlots() {
      return this.cachedSlots == null?this.slots:this.cachedSlots;
   }

   public ColorTable[] getLiveSlots() {
      return this.cachedSlots == null?this.slots:this.cachedSlots;
   }

   public ColorTable[] getDefaultSlots() {
      return this.cachedSlots == null?this.slots:this.cachedSlots;
   }

   /**
    * slots is kept by reference; no copy exists until copySlots or cloneSlots runs.
    */
   ScriptContext(boolean shared, ColorTable[] slots) {
      try {
         this.slots = slots;
         this.shared = shared;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.<init>(" + ')');
      }
   }

   /**
    * Same behaviour as copySlots, with runtime exceptions wrapped.
    */
   public ColorTable[] cloneSlots(int padding) {
      try {
         if(this.cachedSlots == null) {
            this.cachedSlots = new ColorTable[this.slots.length];
            System.arraycopy(this.slots, 0, this.cachedSlots, 0, this.slots.length);
         }

         return this.cachedSlots;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.i(" + ')');
      }
   }

   /**
    * Clears each of the first 2048 player entries: both buffers and the spawn state become null,
    * and the direction becomes MODE_C's value. The PlayerSync arrays must be at least that long.
    */
   static void resetCaches(int padding) {
      try {
         PlayerSync.activeCount = 0;

         for(int index = 0; index < 2048; ++index) {
            PlayerSync.primaryBuffers[index] = null;
            PlayerSync.secondaryBuffers[index] = null;
            PlayerSync.directions[index] = ModeSelector2.MODE_C.value;
            PlayerSync.spawnStates[index] = null;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.x(" + ')');
      }
   }

   static final void popIntToScript(ScriptFrame frame, int padding) {
      try {
         // The popped id carries the group in its upper 16 bits. The signed shift below turns a
         // negative id into a negative index, which throws.
         int componentId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         ColorTable definition = BitMask.findCachedDefinition(componentId, -1782371365);
         ScriptContext groupName = ColorTable.sections[componentId >> 16];
         SceneCache.applyComponent(definition, groupName, frame, (byte)-63);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.ob(" + ')');
      }
   }

   static final void pushGlobalInt(ScriptFrame frame, byte padding) {
      try {
         // Pushes the value computed from Client.loadOffset.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1656477461 * Client.loadOffset;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.atf(" + ')');
      }
   }

   /**
    * Draws one tile's marks into a 4-by-4 pixel cell whose top-left corner is (screenX, screenY).
    * The scene is queried three times in turn: getEntityT, then getLocationAt filtered by
    * client.locationMask, then getWallAtB. Each query that finds a location draws its own marks.
    */
   static void drawLocDecorations(BaseRenderer renderer, int plane, int tileX, int tileY, int screenX, int screenY, int wallColor, int doorColor, byte padding) {
      try {
         Context2 region = client.world.getScene((byte)6);
         Interactable loc = (Interactable)region.getEntityT(plane, tileX, tileY, 523094333);
         EffectDefinition definition;
         int rotation;
         int shape;
         int color;
         if(loc != null) {
            definition = (EffectDefinition)client.world.getDefinitions((short)10287).lookup(loc.getId((byte)0), -1770605177);
            // The low two bits of the flags give a rotation from 0 to 3, which chooses the side or
            // corner of the cell.
            rotation = loc.getFlags((byte)-46) & 3;
            shape = loc.getShape(-642750689);
            // A definition with a map-scene id draws its sprite instead of lines.
            if(definition.mapSceneId * 675568841 != -1) {
               GameUtil.drawObjectSprite(renderer, definition, rotation, screenX, screenY, 2074555574);
            } else {
               color = wallColor;
               // An interactType above 0 switches the color from wallColor to doorColor.
               if(definition.interactType * 1596086597 > 0) {
                  color = doorColor;
               }

               // Shapes ZERO and ONE draw a 4-pixel edge: rotation 0 on the left, 1 on the top, 2
               // on the right (x+3) and 3 on the bottom (y+3).
               if(shape == SlotKind.ZERO.code * 1048069175 || shape == SlotKind.ONE.code * 1048069175) {
                  if(0 == rotation) {
                     renderer.drawVerticalLine(screenX, screenY, 4, color, 1954672405);
                  } else if(1 == rotation) {
                     renderer.drawHorizontalLine(screenX, screenY, 4, color, -1400528813);
                  } else if(2 == rotation) {
                     renderer.drawVerticalLine(screenX + 3, screenY, 4, color, 2010111646);
                  } else if(3 == rotation) {
                     renderer.drawHorizontalLine(screenX, screenY + 3, 4, color, -283099248);
                  }
               }

               // Shape TWO colors a single corner pixel: rotation 0 top-left, 1 top-right, 2
               // bottom-right, 3 bottom-left.
               if(SlotKind.TWO.code * 1048069175 == shape) {
                  if(0 == rotation) {
                     renderer.fillRect(screenX, screenY, 1, 1, color, (byte) 2);
                  } else if(1 == rotation) {
                     renderer.fillRect(screenX + 3, screenY, 1, 1, color, (byte) -80);
                  } else if(rotation == 2) {
                     renderer.fillRect(screenX + 3, screenY + 3, 1, 1, color, (byte) -25);
                  } else if(3 == rotation) {
                     renderer.fillRect(screenX, screenY + 3, 1, 1, color, (byte) -64);
                  }
               }

               // Shape ONE also gets the edge a quarter turn further on, so rotation 0 draws both
               // the left and the top edge and forms a corner.
               if(1048069175 * SlotKind.ONE.code == shape) {
                  if(rotation == 0) {
                     renderer.drawHorizontalLine(screenX, screenY, 4, color, 1652564863);
                  } else if(1 == rotation) {
                     renderer.drawVerticalLine(screenX + 3, screenY, 4, color, 1998581896);
                  } else if(rotation == 2) {
                     renderer.drawHorizontalLine(screenX, screenY + 3, 4, color, 705987320);
                  } else if(3 == rotation) {
                     renderer.drawVerticalLine(screenX, screenY, 4, color, 1970604305);
                  }
               }
            }
         }

         loc = (Interactable)region.getLocationAt(plane, tileX, tileY, client.locationMask, -1705287716);
         if(null != loc) {
            definition = (EffectDefinition)client.world.getDefinitions((short)9568).lookup(loc.getId((byte)0), 239579376);
            rotation = loc.getFlags((byte)-42) & 3;
            shape = loc.getShape(-642750689);
            if(-1 != definition.mapSceneId * 675568841) {
               GameUtil.drawObjectSprite(renderer, definition, rotation, screenX, screenY, 2038026550);
            } else if(shape == SlotKind.SEVEN.code * 1048069175) {
               color = -1118482;
               if(definition.interactType * 1596086597 > 0) {
                  color = -1179648;
               }

               if(rotation != 0 && rotation != 2) {
                  renderer.drawLine(screenX, screenY, screenX + 3, screenY + 3, color, (byte) -107);
               } else {
                  renderer.drawLine(screenX, screenY + 3, screenX + 3, screenY, color, (byte) 44);
               }
            }
         }

         // This third query only ever draws a sprite; without a map-scene id nothing is drawn.
         loc = (Interactable)region.getWallAtB(plane, tileX, tileY, -2139885173);
         if(loc != null) {
            definition = (EffectDefinition)client.world.getDefinitions((short)-9548).lookup(loc.getId((byte)0), -2116207096);
            rotation = loc.getFlags((byte)96) & 3;
            if(definition.mapSceneId * 675568841 != -1) {
               GameUtil.drawObjectSprite(renderer, definition, rotation, screenX, screenY, 1796575107);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.c(" + ')');
      }
   }

   /** decodeLocGroup under the name MapRegion's loading check calls (how many locations still wait for their definitions). */
   public static final int countPendingObjects(ModeWidget definitions, byte[] data, int baseX, int baseY, int width, int height, IntHolder result, IntHolder context, int padding) {
      return decodeLocGroup(definitions, data, baseX, baseY, width, height, result, context, padding);
   }

   /**
    * Returns the number of location ids that have a placement inside the width-by-height area and
    * pass isBlockedAt, and writes the last such id into result. Ids arrive as deltas starting from
    * -1, and a 0 delta ends the data. Each id is followed by position deltas, also ended by 0, and
    * every position packs the local x into bits 6 to 11 and the local y into bits 0 to 5.
    */
   public static final int decodeLocGroup(ModeWidget definitions, byte[] data, int baseX, int baseY, int width, int height, IntHolder result, IntHolder context, int padding) {
      try {
         int matches = 0;
         ByteReader reader = new ByteReader(data);
         int locId = -1;

         while(true) {
            int idDelta = reader.getExtendedSmart(896452461);
            // The return happens here, so the count is complete only once the terminating 0 has
            // been read.
            if(idDelta == 0) {
               return matches;
            }

            locId += idDelta;
            int position = 0;
            boolean found = false;

            while(true) {
               if(found) {
                  // skip the remaining placements of this loc
                  if(reader.getSmartSigned5(-1343788640) == 0) {
                     break;
                  }

                  // Each skipped placement still consumes its attribute byte, which keeps the
                  // reader aligned for the next delta.
                  reader.getUnsignedByte((short) 5147);
                  continue;
               }

               int positionDelta = reader.getSmartSigned5(-1343788640);
               if(positionDelta == 0) {
                  break;
               }

               // Deltas are stored plus one so that 0 can end the list. A first delta of 1 gives
               // position 0; a following delta of 130 gives 129, which is local x 2 (129 >> 6) and
               // local y 1 (129 & 63).
               position += positionDelta - 1;
               int localY = position & 63;
               int localX = position >> 6 & 63;
               // The low two bits of the byte are the rotation and the remaining bits are the
               // shape.
               int attributes = reader.getUnsignedByte((short) -8641);
               int rotation = attributes & 3;
               int shape = attributes >> 2;
               int tileX = localX + baseX;
               int tileY = localY + baseY;
               EffectDefinition definition = (EffectDefinition)definitions.lookup(locId, -584652088);
               int sizeX;
               int sizeY;
               // Odd rotations (1 and 3) swap the footprint, so a 2-by-3 definition counts as
               // 3-by-2.
               if((rotation & 1) == 0) {
                  sizeX = definition.sizeX * -682397399;
                  sizeY = definition.sizeY * -1613778849;
               } else {
                  sizeX = definition.sizeY * -1613778849;
                  sizeY = definition.sizeX * -682397399;
               }

               // A placement is kept when its footprint reaches the area: tileX below width and
               // tileX + sizeX not negative, with the same test for y. Shape TWENTY_TWO is kept
               // only when ground decorations are enabled, the definition is interactive,
               // overlayMode is 1 or alwaysShown is set.
               if(tileX < width && tileY < height && tileX + sizeX >= 0 && tileY + sizeY >= 0 && (SlotKind.TWENTY_TWO.code * 1048069175 != shape || Display.uiState.groundDecorations.getValue((byte) -92) != 0 || 0 != definition.interactType * 1596086597 || definition.overlayMode * -1211493777 == 1 || definition.alwaysShown)) {
                  // Only definitions not blocked for context are counted and stored in result. A
                  // blocked one still sets found, so the id's other placements are skipped and the
                  // id counts at most once.
                  if(!definition.isBlockedAt(context, -860981782)) {
                     result.value = locId * 34326133;
                     ++matches;
                  }

                  found = true;
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.ch(" + ')');
      }
   }

   /**
    * A null entry is ignored. Otherwise the entry is appended to client.menuEntries and filed into
    * a group. When addOrMerge reports true, the group is passed on to TextColorTag.dispatchEntry.
    */
   static void updateFriendEntry(QueueEntry entry, int padding) {
      try {
         if(null == entry) {
            return;
         }

         client.menuEntries.linkAtTail(entry, 1613137004);
         client.menuEntryCount += 1632523917;
         RequestGroup group;
         // Silent entries and entries with an empty description get a new group that is not stored
         // in menuGroups.
         if(entry.silent || "".equals(entry.description)) {
            group = new RequestGroup(entry.description);
            client.menuGroupCount -= 1183906891;
         } else {
            long key = entry.deadline * -2493162835820567383L;

            // Several groups can share a key, so the search walks every match under the key until
            // one has the same name.
            for(group = (RequestGroup)client.menuGroups.get(key); group != null && !group.name.equals(entry.description); group = (RequestGroup)client.menuGroups.nextMatch((byte) 54)) {
               ;
            }

            if(group == null) {
               group = (RequestGroup)client.menuGroupCache.lookup(key);
               // A cached group stored under the key with a different name is discarded and a new
               // group is made instead.
               if(group != null && !group.name.equals(entry.description)) {
                  group = null;
               }

               if(group == null) {
                  group = new RequestGroup(entry.description);
               }

               client.menuGroups.put(group, key);
               // menuGroupCount changes only when a group is put into menuGroups or made for a
               // silent entry, not when a stored group is reused.
               client.menuGroupCount -= 1183906891;
            }
         }

         if(group.addOrMerge(entry, 539360511)) {
            TextColorTag.dispatchEntry(group, -544663642);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.q(" + ')');
      }
   }

   public static ModeState getViewMode(int id, int padding) {
      try {
         // Checks NONE, SINGLE, DOUBLE, TRIPLE and QUAD in that order, comparing id with each
         // one's computed id; any other id gives null.
         return ModeState.NONE.id * -1742759365 == id?ModeState.NONE:(-1742759365 * ModeState.SINGLE.id == id?ModeState.SINGLE:(id == -1742759365 * ModeState.DOUBLE.id?ModeState.DOUBLE:(id == ModeState.TRIPLE.id * -1742759365?ModeState.TRIPLE:(ModeState.QUAD.id * -1742759365 == id?ModeState.QUAD:null))));
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.z(" + ')');
      }
   }

   /**
    * Draws one map marker per active player, skipping the local player and players on another
    * plane. Each marker is placed by its tile offset from the camera. The first matching rule
    * picks the marker: a transform with dynamicLight uses 1, faceDirection HIGH uses 8, LOW uses
    * 6, same team uses 4, hidden uses 7, a friend on a non-zero world uses 3, a name in
    * playerListData uses 5, and anything else uses 2.
    */
   static void drawNpcMarkers(int cameraX, int cameraY, ColorTable component, PixelMask layout, int x, int y, int padding) {
      try {
         int count = PlayerSync.activeCount * -2014028745;
         int[] indices = PlayerSync.activeIndices;

         for(int index = 0; index < count; ++index) {
            PlayerInfo player = client.nn_2[indices[index]];
            if(player != null && player.hasModelFlag(1018355998) && !player.flagged && GameHolder.manager != player && player.plane == GameHolder.manager.plane) {
               Handler position = player.getTransform().position;
               // Each coordinate is divided by 128 separately to get tiles, so x 1408 with camera
               // 1280 gives 11 - 10 = 1 tile.
               int deltaX = (int)position.x / 128 - cameraX / 128;
               int deltaZ = (int)position.z / 128 - cameraY / 128;
               boolean tagged = false;

               int friendFound;
               for(friendFound = 0; friendFound < client.friendCount * 1066744367; ++friendFound) {
                  FriendEntry tag = client.friends[friendFound];
                  if(player.name.equals(tag.name) && -1732930163 * tag.world != 0) {
                     tagged = true;
                     break;
                  }
               }

               // friendFound is reused here as a 0/1 flag for the second name list.
               friendFound = 0;

               for(int friendIndex = 0; friendIndex < BaseActor.timeoutValue * -895814337; ++friendIndex) {
                  ClanListEntry friend = client.playerListData[friendIndex];
                  if(player.name.equals(friend.name)) {
                     friendFound = 1;
                     break;
                  }
               }

               // Both values must be non-zero and equal, so a zero on either side never counts as
               // the same team.
               boolean sameTeam = 0 != 969510149 * GameHolder.manager.combatLevel2 && 0 != 969510149 * player.combatLevel2 && GameHolder.manager.combatLevel2 * 969510149 == 969510149 * player.combatLevel2;
               if(player.model != null && player.model.npcTransformId * -818608611 != -1 && ((LocDefinition) BitmapFont.fallbackStyle.lookup(-818608611 * player.model.npcTransformId, -1184908441)).dynamicLight) {
                  SessionManager.drawEntityFrame(component, layout, x, y, deltaX, deltaZ, GameOverlay.mapMarkers[1], (byte) 1);
               } else if(player.faceDirection == Mode2.HIGH) {
                  SessionManager.drawEntityFrame(component, layout, x, y, deltaX, deltaZ, GameOverlay.mapMarkers[8], (byte) 1);
               } else if(player.faceDirection == Mode2.LOW) {
                  SessionManager.drawEntityFrame(component, layout, x, y, deltaX, deltaZ, GameOverlay.mapMarkers[6], (byte) 1);
               } else if(sameTeam) {
                  SessionManager.drawEntityFrame(component, layout, x, y, deltaX, deltaZ, GameOverlay.mapMarkers[4], (byte) 1);
               } else if(player.hidden) {
                  SessionManager.drawEntityFrame(component, layout, x, y, deltaX, deltaZ, GameOverlay.mapMarkers[7], (byte) 1);
               } else if(tagged) {
                  SessionManager.drawEntityFrame(component, layout, x, y, deltaX, deltaZ, GameOverlay.mapMarkers[3], (byte) 1);
               } else if(friendFound != 0) {
                  SessionManager.drawEntityFrame(component, layout, x, y, deltaX, deltaZ, GameOverlay.mapMarkers[5], (byte) 1);
               } else {
                  SessionManager.drawEntityFrame(component, layout, x, y, deltaX, deltaZ, GameOverlay.mapMarkers[2], (byte) 1);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "gu.q(" + ')');
      }
   }
}
