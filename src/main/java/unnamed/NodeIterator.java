/*
 * Iterates over indexed and bucketed node collections, and supplies static helpers for the script
 * stack, configuration weights, the blocked-tile grid, ligature folding and drawing per-actor
 * overlays. NodeIterator walks a CacheOwner by an index derived from its position field, and its
 * next-style methods and hasNext-style methods read that field through the same product.
 * NodeTableIterator walks each bucket chain of a ModelFactory2 table in turn. It keeps the node to
 * hand out next apart from the last node handed out, so that the last one can be unlinked without
 * losing its place. drawEntityLabels fills the client's overhead-text arrays in its actor loop and
 * reads them back in its last loop, so stackedCount must start at zero for each call. Many methods
 * catch RuntimeException and rethrow it through ExceptionWrapper.wrapException with a short tag
 * string for the method.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterator over a CacheOwner by index whose only state is position; every method here reads
 * position as its product with -1399322023, and the hasNext-style checks compare that product with
 * cache.size.
 */
class NodeIterator implements Iterator {
   /**
    * Kept scaled and never used raw; the three element-reading methods subtract 793338391 from it
    * before forming the product, so they all move one shared cursor.
    */
   int position;
   /**
    * Final, so an iterator stays bound to the owner it was built with.
    */
   final CacheOwner cache;

   /**
    * Always throws UnsupportedOperationException directly, without the wrapping that remove adds.
    */
   public void throwUnsupported() {
      throw new UnsupportedOperationException();
   }

   NodeIterator(CacheOwner cache) {
      this.cache = cache;
   }

   /**
    * Updates position first and then reads the element at the product minus one, so the index
    * comes from the new value; any RuntimeException from the lookup is rethrown wrapped with the
    * tag gz.next().
    */
   public Object next() {
      try {
         int index = (this.position -= 793338391) * -1399322023 - 1;
         return this.cache.get(index, -1358599809);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gz.next(" + ')');
      }
   }

   /**
    * Removal is unsupported; the exception is caught by its own handler, so callers receive what
    * wrapException produces rather than the bare UnsupportedOperationException.
    */
   public void remove() {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gz.remove(" + ')');
      }
   }

   /**
    * Same cursor step and lookup as next without exception wrapping; mixing it with next or
    * advance moves the same position.
    */
   public Object nextNode() {
      int index = (this.position -= 793338391) * -1399322023 - 1;
      return this.cache.get(index, 1584438594);
   }

   /**
    * Same comparison as hasNext without wrapping; it does not touch position, so repeated calls
    * give the same answer until an element is read.
    */
   public boolean hasMore() {
      return -1399322023 * this.position < this.cache.size(-2076602235);
   }

   /**
    * Third copy of the next step; like nextNode it lets a RuntimeException through unwrapped.
    */
   public Object advance() {
      int index = (this.position -= 793338391) * -1399322023 - 1;
      return this.cache.get(index, -992291938);
   }

   /**
    * True while the position product is below the owner's size; the test has no side effects.
    */
   public boolean hasNext() {
      try {
         return -1399322023 * this.position < this.cache.size(449212486);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gz.hasNext(" + ')');
      }
   }

   /**
    * Identical test to hasMore.
    */
   public boolean hasRemaining() {
      return -1399322023 * this.position < this.cache.size(50578328);
   }

   /**
    * Identical test to hasMore.
    */
   public boolean hasPending() {
      return -1399322023 * this.position < this.cache.size(-1023908051);
   }

   /**
    * Goes through owner in index order, casts each entry to ConfigDefinition, and adds the weight
    * product of those whose anyRequirementMetChecked(source) returns true. An empty owner yields
    * 0, and an entry of another type throws ClassCastException, which is rethrown wrapped as
    * gz.q(). The sum uses plain int addition, so a very large total wraps around.
    */
   static int sumMatchingWeights(LocationSource source, CacheOwner owner, int dummy) {
      try {
         int total = 0;

         // The size is read again on every pass, so the bound follows the owner if its size
         // changes during the loop.
         for(int i = 0; i < owner.size(581476729); ++i) {
            ConfigDefinition config = (ConfigDefinition)owner.get(i, -443356489);
            if(config.anyRequirementMetChecked(source, (byte)-13)) {
               total += config.weight * -1968906599;
            }
         }

         return total;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gz.q(" + ')');
      }
   }

   /**
    * Replaces ModeSlotF.blockedTiles with a new all-false grid holding one flag per 8-by-8 block
    * of the world. The shift divides each dimension by 8 and rounds down, so a 104-by-100 world
    * gives a 13-by-12 grid and a partial edge block gets no cell.
    */
   public static void initCollisionFlags(int dummy) {
      try {
         ModeSlotF.blockedTiles = new boolean[client.world.getWidth(1344185127) >> 3][client.world.getHeight(2127657281) >> 3];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gz.f(" + ')');
      }
   }

   /**
    * Takes a widget id from the frame's int stack, looks up its cached definition, and passes it
    * to setWidgetText together with the section chosen by the id's upper 16 bits; for id 327683,
    * which is 5 << 16 | 3, that section index is 5.
    */
   static final void executeScript(ScriptFrame frame, int dummy) {
      try {
         // intStackSize is changed before the multiply, so the slot read is indexed by the updated
         // value; the id must already be on the stack.
         int widgetId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         ColorTable widget = BitMask.findCachedDefinition(widgetId, 1221934861);
         AnimationFrameSet.setWidgetText(widget, ColorTable.sections[widgetId >> 16], frame, (short)14925);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gz.ed(" + ')');
      }
   }

   /**
    * Maps the ligature and sharp-s code points to one ASCII letter: 198 and 338 give 69 ('E'), 230
    * and 339 give 101 ('e'), and 223 gives 115 ('s'). Every other character, plain ASCII included,
    * maps to 0, so 0 means no replacement.
    */
   static char stripLigature(char c, byte dummy) {
      try {
         if(c == 198) {
            return 69;
         } else if(230 == c) {
            return 101;
         } else if(c == 223) {
            return 115;
         } else if(c == 338) {
            return 69;
         } else {
            return (char)(c == 339?101:0);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gz.t(" + ')');
      }
   }

   /**
    * Changes intStackSize first and then writes 0 into the slot at the updated product minus one,
    * the reverse of the read in executeScript.
    */
   static final void clearStackSlot(ScriptFrame frame, int dummy) {
      try {
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gz.wo(" + ')');
      }
   }

   /**
    * Draws the overlays above actors in a viewport at (x, y) of size width by height. One loop
    * goes over each actor and stacks bars, head icons, hint-arrow icons and timed stage labels
    * upward from its projected point, collecting overhead text entries as it goes. A second loop
    * hands marker source/target pairs to drawItemSlot. A final loop separates the collected text
    * entries vertically and draws them with their colour mode and effect.
    */
   static final void drawEntityLabels(int x, int y, int width, int height, int viewportWidth, int viewportHeight, int dummy) {
      try {
         int playerCount = -2014028745 * PlayerSync.activeCount;
         int[] playerIndices = PlayerSync.activeIndices;
         // Entries from earlier calls are dropped; the arrays keep their old contents, but only
         // indices below stackedCount are read later.
         client.stackedCount = 0;
         int entityCount;
         // When the loadState product is 3 the scene object list is drawn; otherwise players come
         // first in index order, followed by NPCs, so index - playerCount is the NPC slot.
         if(3 == client.loadState * -491296363) {
            entityCount = GameRegistry.sceneObjects.length;
         } else {
            entityCount = playerCount + 1361151531 * client.npcCount;
         }

         for(int index = 0; index < entityCount; ++index) {
            LocDefinition definition = null;
            Actor actor;
            if(client.loadState * -491296363 == 3) {
               ObjectSpawn2 spawn = GameRegistry.sceneObjects[index];
               // Uninitialized spawns are skipped, and so are spawns whose actor's lastRotation
               // product differs from the current tick product, so only actors updated this tick
               // are drawn.
               if(!spawn.initialized) {
                  continue;
               }

               actor = spawn.getActiveSprite(-2120895310);
               if(client.tickCount * 1776488601 != actor.lastRotation * 663419989) {
                  continue;
               }

               // A non-negative typeId means the actor is treated as an NpcEntity. Its definition
               // is replaced by the variant that findVariant picks, and when no variant applies
               // the entity is skipped entirely.
               if(spawn.typeId * -1024655335 >= 0) {
                  definition = ((NpcEntity)actor).definition;
                  if(null != definition.multiVariantIds) {
                     definition = definition.findVariant(PacketSink.shared, PacketSink.shared, -197267849);
                     if(null == definition) {
                        continue;
                     }
                  }
               }
            } else {
               // Indices below playerCount go through playerIndices into client.players; the
               // others look up npcTable using npcIndices offset by playerCount, so with 3
               // players, index 5 reads npcIndices[2].
               if(index < playerCount) {
                  actor = client.players[playerIndices[index]];
               } else {
                  actor = (Actor)((CacheEntry3)client.npcTable.get(client.npcIndices[index - playerCount])).value;
                  definition = ((NpcEntity)actor).definition;
                  if(null != definition.multiVariantIds) {
                     definition = definition.findVariant(PacketSink.shared, PacketSink.shared, -1457868466);
                     if(null == definition) {
                        continue;
                     }
                  }
               }

               // Skips the actor when its pendingCount product is negative, or when it was not
               // updated this tick and is on a different level from GameHolder.manager. Because &&
               // binds tighter than ||, an actor on the same level that was not updated is still
               // drawn.
               if(1360861171 * actor.pendingCount < 0 || actor.lastRotation * 663419989 != 1776488601 * client.tickCount && GameHolder.manager.level != actor.level) {
                  continue;
               }
            }

            // Everything below reads client.projectedPoint after this call, which is made with the
            // actor's height offset; a negative x there skips all overlays for this actor.
            StoreAdapter.invokeIdUpdate(actor, actor.getHeightOffset(1969011958), false, -792315148);
            if(!(client.projectedPoint[0] < 0.0F)) {
               // Only busy actors with overhead info add an entry, and only while stackedCount is
               // below maxStacked; further entries are dropped, not queued. Each entry stores half
               // its text width and the projected point so the last loop can separate overlapping
               // text.
               if(actor.isBusy((byte)104)) {
                  SlotInfo overhead = actor.getOverheadInfo(1232781167);
                  if(null != overhead && -1896709613 * client.stackedCount < -365839585 * client.maxStacked) {
                     client.stackHalfWidths[client.stackedCount * -1896709613] = CacheValueAccessor.defaultHandler.getWidth(overhead.getNameById(-1424582671), 723427596) / 2;
                     client.stackPosX[client.stackedCount * -1896709613] = (int)client.projectedPoint[0];
                     client.stackPosY[client.stackedCount * -1896709613] = (int)client.projectedPoint[1];
                     client.stackSlots[client.stackedCount * -1896709613] = overhead;
                     client.stackedCount += 1378588699;
                  }
               }

               // textY starts at the projected y in the viewport minus the font's baseY. Each
               // element drawn below moves it up by its height plus a 2-pixel gap, so the overlays
               // stack upward from the actor.
               int textY = (int)((float)y + client.projectedPoint[1]) - CacheValueAccessor.defaultHandler.baseY * -1744737569;
               boolean drewBar = false;
               // Bars are drawn only for inactive actors that have trackers. A tracker with no
               // span covering this cycle is removed when isBusy returns true, so finished
               // trackers leave the list during the walk.
               if(!actor.active && !actor.hitsplats.isEmptyListC(562360973)) {
                  for(SpanTracker tracker = (SpanTracker)actor.hitsplats.first(1048069175); tracker != null; tracker = (SpanTracker)actor.hitsplats.next((byte)-95)) {
                     Bounds span = tracker.spanCovering(client.cycle, 496905406);
                     if(null != span) {
                        DataDecoder config = tracker.ref;
                        PlayerInfo owner = actor instanceof PlayerInfo?(PlayerInfo)actor:null;
                        Sprite frontSprite;
                        Sprite backSprite;
                        // For a player actor, its faceDirection chooses which pair of sprite ids
                        // is read from config.
                        if(null != owner && owner.faceDirection != Mode2.HIGH) {
                           if(Mode2.LOW == owner.faceDirection) {
                              frontSprite = config.getEntry(client.toolkit, -1292776543 * config.radius, 905890061);
                              backSprite = config.getEntry(client.toolkit, -1376029499 * config.depth, 1662161809);
                           } else {
                              frontSprite = config.getEntry(client.toolkit, 1843721235 * config.mode, 815576055);
                              backSprite = config.getEntry(client.toolkit, config.capacity * -164637163, 1649369456);
                           }
                        } else {
                           frontSprite = config.getEntry(client.toolkit, 66231393 * config.range, 663435875);
                           backSprite = config.getEntry(client.toolkit, config.length * 376208779, -429164324);
                        }

                        // The bar is two sprites: the front one drawn in full and the back one
                        // drawn over it, clipped to barWidth. If either sprite is missing nothing
                        // is drawn and drewBar stays false.
                        if(null != frontSprite && null != backSprite) {
                           int alpha = 255;
                           // elapsed counts cycles since the span's left product, and fullWidth
                           // scales the back sprite's width by the right product out of 255; a
                           // width of 60 with right 170 gives 40.
                           int elapsed = client.cycle - -2049338239 * span.left;
                           int fullWidth = backSprite.getWidth() * (-215407747 * span.right) / 255;
                           int barWidth;
                           // While elapsed is below the span's bottom product the bar grows from
                           // startWidth towards fullWidth; after that it stays full and fades out.
                           if(span.bottom * 112621837 > elapsed) {
                              // Grow the bar from its start width towards the full width in steps
                              int stepped = -856307493 * config.offset == 0?0:config.offset * -856307493 * (elapsed / (-856307493 * config.offset));
                              int startWidth = backSprite.getWidth() * (span.top * -1848895265) / 255;
                              // stepped rounds elapsed down to a multiple of the offset product,
                              // so with step 5 and elapsed 12 it is 10; with a zero step it is
                              // always 0 and the bar stays at startWidth. With startWidth 10,
                              // fullWidth 40 and bottom 30, stepped 10 gives 10*30/30 + 10 = 20.
                              barWidth = stepped * (fullWidth - startWidth) / (span.bottom * 112621837) + startWidth;
                           } else {
                              barWidth = fullWidth;
                              // Once the bar is full, it fades when the flags product is
                              // non-negative: alpha = remaining*256/(slotIndex - flags). With
                              // slotIndex 100, flags 50, bottom 30 and elapsed 105, remaining is
                              // 25 and alpha is 128.
                              int remaining = -1590452387 * config.slotIndex + 112621837 * span.bottom - elapsed;
                              if(config.flags * 1869640657 >= 0) {
                                 alpha = (remaining << 8) / (config.slotIndex * -1590452387 - 1869640657 * config.flags);
                              }
                           }

                           // A bar with a positive full scale is never drawn narrower than 2
                           // pixels, so a nearly empty bar stays visible.
                           if(-215407747 * span.right > 0 && barWidth < 2) {
                              barWidth = 2;
                           }

                           int barHeight = frontSprite.getHeight();
                           int barX = (int)((float)x + client.projectedPoint[0] - (float)(frontSprite.getWidth() >> 1));
                           textY -= barHeight;
                           // An alpha from 0 to 254 draws both sprites tinted with that alpha over
                           // white; 255 or any value outside that range, including a negative one
                           // after remaining passes zero, draws them opaque.
                           if(alpha >= 0 && alpha < 255) {
                              int colour = alpha << 24 | 16777215;
                              frontSprite.draw(barX, textY, 0, colour, 1);
                              client.toolkit.setClip(barX, textY, barWidth + barX, barHeight + textY);
                              backSprite.draw(barX, textY, 0, colour, 1);
                           } else {
                              frontSprite.drawSimple(barX, textY);
                              client.toolkit.setClip(barX, textY, barX + barWidth, textY + barHeight);
                              backSprite.drawSimple(barX, textY);
                           }

                           // The clip set for the back sprite is reset to the viewport here;
                           // without this, every later overlay would be cut to the bar's area.
                           client.toolkit.restoreClip(x, y, width + x, height + y);
                           textY -= 2;
                           drewBar = true;
                        }
                     } else if(tracker.isBusy(923824732)) {
                        tracker.remove((byte)-108);
                     }
                  }
               }

               if(!drewBar) {
                  // Without a bar, textY moves up by 2 plus the settings' spawnDelay product,
                  // which reserves space above the actor.
                  textY -= 2 + Actor.settings.spawnDelay * 1548826633;
               }

               if(!actor.active) {
                  // A null definition marks a player here. For each slot, its animationIds and
                  // animationDelays arrays give an icon index and an archive, and a negative id
                  // marks an empty slot.
                  if(definition == null) {
                     PlayerInfo player = (PlayerInfo)actor;

                     for(int slot = 0; slot < player.animationIds.length; ++slot) {
                        if(player.animationIds[slot] >= 0) {
                           int iconIndex = player.animationIds[slot];
                           int archive = player.animationDelays[slot];
                           // Sprites are cached in modelCache under archive << 8 | iconIndex, so
                           // archive 3 with icon 2 gives key 770. On a miss the archive's frames
                           // are loaded and the new sprite is stored; if loadFrames returns null
                           // the slot is skipped, and the lookup repeats on the next call.
                           long key = archive << 8 | iconIndex;
                           Sprite icon = (Sprite)client.modelCache.get(key);
                           if(null == icon) {
                              ModelKey[] frames = ModelKeys.loadFrames(ScriptStackOps.pendingOp, archive, 0);
                              if(frames == null) {
                                 continue;
                              }

                              icon = client.toolkit.createSprite(frames[iconIndex], true);
                              client.modelCache.put(icon, key);
                           }

                           if(icon != null) {
                              textY -= icon.getHeight();
                              // Player icons are placed 12 pixels left of the projected x; NPC
                              // icons below are instead centred on their own width.
                              icon.drawSimple((int)(client.projectedPoint[0] + (float)x - 12.0F), textY);
                              textY -= 2;
                           }
                        }
                     }
                  } else {
                     NpcEntity npc = (NpcEntity)actor;
                     // When present, an NPC's activeMove replaces its definition's groupIds and
                     // groupWeights as the archive and icon-index arrays. Both arrays must be
                     // non-null, each slot needs both entries non-negative, and the loop runs to
                     // iconIndices.length, so archives must be at least that long.
                     int[] archives = null != npc.activeMove?npc.activeMove.ids:npc.definition.groupIds;
                     short[] iconIndices = null != npc.activeMove?npc.activeMove.values:npc.definition.groupWeights;
                     if(iconIndices != null && null != archives) {
                        for(int slot = 0; slot < iconIndices.length; ++slot) {
                           if(iconIndices[slot] >= 0 && archives[slot] >= 0) {
                              long key = archives[slot] << 8 | iconIndices[slot];
                              Sprite icon = (Sprite)client.modelCache.get(key);
                              if(null == icon) {
                                 ModelKey[] frames = ModelKeys.loadFrames(ScriptStackOps.pendingOp, archives[slot], 0);
                                 if(null == frames) {
                                    continue;
                                 }

                                 icon = client.toolkit.createSprite(frames[iconIndices[slot]], true);
                                 client.modelCache.put(icon, key);
                              }

                              if(icon != null) {
                                 textY -= icon.getHeight();
                                 icon.drawSimple((int)((float)x + client.projectedPoint[0] - (float)(icon.getWidth() >> 1)), textY);
                                 textY -= 2;
                              }
                           }
                        }
                     }
                  }
               }

               if(actor instanceof PlayerInfo) {
                  if(index >= 0) {
                     int maxIconHeight = 0;
                     HintArrow[] slots = client.hintArrows;

                     // Every matching arrow icon is drawn at the same height above textY, so
                     // several icons overlap instead of stacking, and textY itself is not moved.
                     for(int slotIndex = 0; slotIndex < slots.length; ++slotIndex) {
                        HintArrow slot = slots[slotIndex];
                        // For players, only arrows whose type equals 10 and whose targetIndex equals
                        // this player's index are drawn.
                        if(slot != null && 10 == slot.type * -313138325 && playerIndices[index] == slot.targetIndex * 1040847139) {
                           Sprite icon = ResourceLoader3.hintHeadIcons[470361235 * slot.iconIndex];
                           if(icon.getHeight() > maxIconHeight) {
                              maxIconHeight = icon.getHeight();
                           }

                           icon.drawSimple((int)(client.projectedPoint[0] + (float)x - 12.0F), textY - icon.getHeight());
                        }
                     }

                     if(maxIconHeight > 0) {
                        int iconTop = textY - (2 + maxIconHeight);
                     }
                  }
               } else {
                  // NPCs match hint arrows whose type product is 1 against this entity's
                  // npcIndices entry; as for players, matches are drawn at one shared height.
                  int maxIconHeight = 0;
                  HintArrow[] slots = client.hintArrows;

                  for(int slotIndex = 0; slotIndex < slots.length; ++slotIndex) {
                     HintArrow slot = slots[slotIndex];
                     if(slot != null && 1 == slot.type * -313138325 && client.npcIndices[index - playerCount] == slot.targetIndex * 1040847139) {
                        Sprite icon = ResourceLoader3.hintHeadIcons[470361235 * slot.iconIndex];
                        if(icon.getHeight() > maxIconHeight) {
                           maxIconHeight = icon.getHeight();
                        }

                        // Icons with a blink rate are only shown during the first half of each period
                        boolean visible;
                        if(1133717335 * slot.targetExtra == 0) {
                           visible = true;
                        } else {
                           // With an interval of 50 and targetExtra 5, halfPeriod is 50*1000/5/2 = 5000,
                           // so the icon shows while cycle % 10000 is below 5000.
                           int halfPeriod = SpawnQueue.computeInterval((short)-6901) * 1000 / (slot.targetExtra * 1133717335) / 2;
                           visible = client.cycle % (2 * halfPeriod) < halfPeriod;
                        }

                        if(visible) {
                           icon.drawSimple((int)(client.projectedPoint[0] + (float)x - 12.0F), textY - icon.getHeight());
                        }
                     }
                  }

                  if(maxIconHeight > 0) {
                     int iconTop = textY - (maxIconHeight + 2);
                  }
               }

               // Timed stage labels come next. For each of the settings' stage slots, slotExpiry
               // holds the cycle the label ends, slotModelIds its definition, and slotFlags an
               // optional sub-label. A slot with a model is skipped once its expiry has passed; a
               // slot without one is skipped only when its expiry is negative.
               for(int slot = 0; slot < -221546077 * Actor.settings.stageCount; ++slot) {
                  int expiry = actor.slotExpiry[slot];
                  int modelId = actor.slotModelIds[slot];
                  ObjectDefinition label = null;
                  int duration = 0;
                  if(modelId >= 0) {
                     if(expiry <= client.cycle) {
                        continue;
                     }

                     // duration is the label's scale product, and the label shows only in the last
                     // duration cycles before expiry. When the child resolves to null, the expiry
                     // is set to -1 so that the expiry test skips the slot.
                     label = (ObjectDefinition)ObjectType.renderQueue.get(actor.slotModelIds[slot], -1934061671);
                     duration = label.scale * 2090817925;
                     if(label != null && null != label.childIds) {
                        label = label.resolveChild(PacketSink.shared, PacketSink.shared, 784288037);
                        if(null == label) {
                           actor.slotExpiry[slot] = -1;
                           continue;
                        }
                     }
                  } else if(expiry < 0) {
                     continue;
                  }

                  int subLabelId = actor.slotFlags[slot];
                  ObjectDefinition subLabel = null;
                  if(subLabelId >= 0) {
                     subLabel = (ObjectDefinition)ObjectType.renderQueue.get(subLabelId, -2031500858);
                     if(null != subLabel && subLabel.childIds != null) {
                        subLabel = subLabel.resolveChild(PacketSink.shared, PacketSink.shared, 973335025);
                     }
                  }

                  // Inside the display window a missing label clears the slot. Otherwise the actor
                  // is projected again at half its height offset and shifted by the stage's
                  // stageIds and stageDelays offsets before layout.
                  if(expiry - duration <= client.cycle) {
                     if(label == null) {
                        actor.slotExpiry[slot] = -1;
                     } else {
                        StoreAdapter.invokeIdUpdate(actor, actor.getHeightOffset(1969011958) / 2, false, 1016417577);
                        if(client.projectedPoint[0] > -1.0F) {
                           client.projectedPoint[0] += (float)Actor.settings.stageIds[slot];
                           client.projectedPoint[1] += (float)Actor.settings.stageDelays[slot];
                           int tertiaryWidth = 0;
                           int primaryWidth = 0;
                           int quaternaryWidth = 0;
                           int fifthWidth = 0;
                           int tertiaryOffset = 0;
                           int primaryOffset = 0;
                           int quaternaryOffset = 0;
                           int fifthOffset = 0;
                           Sprite subTertiarySprite = null;
                           Sprite subPrimarySprite = null;
                           Sprite subQuaternarySprite = null;
                           Sprite subFifthSprite = null;
                           int subTertiaryWidth = 0;
                           int subPrimaryWidth = 0;
                           int subQuaternaryWidth = 0;
                           int subFifthWidth = 0;
                           int subTertiaryOffset = 0;
                           int subPrimaryOffset = 0;
                           int subQuaternaryOffset = 0;
                           int subFifthOffset = 0;
                           // Each decoration sprite of the label and the sub-label records its
                           // width and the first value measure writes into the shared
                           // client.workSize. That value is read right after each measure call
                           // because the next call overwrites it, and it is later subtracted from
                           // the sprite's draw x.
                           Sprite tertiarySprite = label.getTertiaryModel(client.toolkit, -1915290007);
                           if(tertiarySprite != null) {
                              tertiaryWidth = tertiarySprite.getWidth();
                              tertiarySprite.measure(client.workSize);
                              tertiaryOffset = client.workSize[0];
                           }

                           Sprite primarySprite = label.getPrimaryModel(client.toolkit, -341733564);
                           if(null != primarySprite) {
                              primaryWidth = primarySprite.getWidth();
                              primarySprite.measure(client.workSize);
                              primaryOffset = client.workSize[0];
                           }

                           Sprite quaternarySprite = label.getQuaternaryModel(client.toolkit, 1629474722);
                           if(quaternarySprite != null) {
                              quaternaryWidth = quaternarySprite.getWidth();
                              quaternarySprite.measure(client.workSize);
                              quaternaryOffset = client.workSize[0];
                           }

                           Sprite fifthSprite = label.getFifthModel(client.toolkit, (byte)110);
                           if(fifthSprite != null) {
                              fifthWidth = fifthSprite.getWidth();
                              fifthSprite.measure(client.workSize);
                              fifthOffset = client.workSize[0];
                           }

                           if(null != subLabel) {
                              subTertiarySprite = subLabel.getTertiaryModel(client.toolkit, -2121578978);
                              if(subTertiarySprite != null) {
                                 subTertiaryWidth = subTertiarySprite.getWidth();
                                 subTertiarySprite.measure(client.workSize);
                                 subTertiaryOffset = client.workSize[0];
                              }

                              subPrimarySprite = subLabel.getPrimaryModel(client.toolkit, -341733564);
                              if(subPrimarySprite != null) {
                                 subPrimaryWidth = subPrimarySprite.getWidth();
                                 subPrimarySprite.measure(client.workSize);
                                 subPrimaryOffset = client.workSize[0];
                              }

                              subQuaternarySprite = subLabel.getQuaternaryModel(client.toolkit, 1629474722);
                              if(null != subQuaternarySprite) {
                                 subQuaternaryWidth = subQuaternarySprite.getWidth();
                                 subQuaternarySprite.measure(client.workSize);
                                 subQuaternaryOffset = client.workSize[0];
                              }

                              subFifthSprite = subLabel.getFifthModel(client.toolkit, (byte)41);
                              if(subFifthSprite != null) {
                                 subFifthWidth = subFifthSprite.getWidth();
                                 subFifthSprite.measure(client.workSize);
                                 subFifthOffset = client.workSize[0];
                              }
                           }

                           // Renderer and font start at the shared defaults. They are replaced
                           // only when both the loaded renderer and the loaded font for the
                           // offsetX product are non-null, so the pair used always comes from one
                           // source.
                           WidgetDrawer renderer = ResourceSource.sharedLoader;
                           WidgetDrawer subRenderer = ResourceSource.sharedLoader;
                           BitmapFont font = SceneEntity.p11Metrics;
                           BitmapFont subFont = SceneEntity.p11Metrics;
                           int fontId = label.offsetX * 1246416149;
                           if(fontId >= 0) {
                              WidgetDrawer loadedRenderer = (WidgetDrawer)GameLoader.resourceCache.getValue(client.graphicsRate, fontId, true, label.hasExtra, 471109127);
                              BitmapFont loadedFont = GameLoader.resourceCache.getModel(client.graphicsRate, fontId, (byte)-27);
                              if(null != loadedRenderer && null != loadedFont) {
                                 renderer = loadedRenderer;
                                 font = loadedFont;
                              }
                           }

                           if(subLabel != null) {
                              int subFontId = subLabel.offsetX * 1246416149;
                              if(subFontId >= 0) {
                                 WidgetDrawer loadedRenderer = (WidgetDrawer)GameLoader.resourceCache.getValue(client.graphicsRate, subFontId, true, subLabel.hasExtra, 471109127);
                                 BitmapFont loadedFont = GameLoader.resourceCache.getModel(client.graphicsRate, subFontId, (byte)-64);
                                 if(null != loadedRenderer && loadedFont != null) {
                                    subRenderer = loadedRenderer;
                                    subFont = loadedFont;
                                 }
                              }
                           }

                           String subText = null;
                           int subTextWidth = 0;
                           // The label text is formatted from the slot's priority value and the
                           // sub-label text from the slot's sub value; each width is measured with
                           // the font that will draw it.
                           String text = label.formatLabel(actor.slotPriorities[slot], 1330962078);
                           int textWidth = font.getWidth(text, 215837307);
                           if(subLabel != null) {
                              subText = subLabel.formatLabel(actor.slotSubs[slot], 740617790);
                              subTextWidth = subFont.getWidth(subText, 750510184);
                           }

                           int primaryRepeats = 0;
                           int subPrimaryRepeats = 0;
                           // The primary sprite is tiled enough times to cover the text: repeats =
                           // 1 + textWidth / primaryWidth, so text 45 pixels wide over a 10-pixel
                           // tile gives 5 tiles, 50 pixels.
                           if(primaryWidth > 0) {
                              primaryRepeats = 1 + textWidth / primaryWidth;
                           }

                           if(subLabel != null && subPrimaryWidth > 0) {
                              subPrimaryRepeats = subTextWidth / subPrimaryWidth + 1;
                           }

                           // Lay out the pieces of the label from left to right
                           int cursor = 0;
                           int tertiaryX = cursor;
                           if(tertiaryWidth > 0) {
                              cursor += tertiaryWidth;
                           }

                           // A 2-pixel gap follows the tertiary piece even when it is absent, so
                           // the quaternary piece starts at x 2 or later.
                           cursor += 2;
                           int quaternaryX = cursor;
                           if(quaternaryWidth > 0) {
                              cursor += quaternaryWidth;
                           }

                           int primaryX = cursor;
                           int textX = cursor;
                           int totalWidth;
                           // With a tiled fill the text is centred inside it, so 5 tiles of 10
                           // around text 45 wide put textX at cursor + 2; without tiles, the text
                           // width alone advances the cursor.
                           if(primaryWidth > 0) {
                              int fillWidth = primaryRepeats * primaryWidth;
                              totalWidth = cursor + fillWidth;
                              textX += (fillWidth - textWidth) / 2;
                           } else {
                              totalWidth = cursor + textWidth;
                           }

                           int fifthX = totalWidth;
                           if(fifthWidth > 0) {
                              totalWidth += fifthWidth;
                           }

                           int subTertiaryX = 0;
                           int subQuaternaryX = 0;
                           int subPrimaryX = 0;
                           int subFifthX = 0;
                           int subTextX = 0;
                           // The sub-label continues on the same line after a 2-pixel gap, in the
                           // same tertiary, gap, quaternary, fill, fifth order. totalWidth ends as
                           // the width of the whole line and is used to centre it.
                           if(subLabel != null) {
                              totalWidth += 2;
                              subTertiaryX = totalWidth;
                              if(subTertiaryWidth > 0) {
                                 totalWidth += subTertiaryWidth;
                              }

                              totalWidth += 2;
                              subQuaternaryX = totalWidth;
                              if(subQuaternaryWidth > 0) {
                                 totalWidth += subQuaternaryWidth;
                              }

                              subPrimaryX = totalWidth;
                              subTextX = totalWidth;
                              if(subPrimaryWidth > 0) {
                                 int fillWidth = subPrimaryRepeats * subPrimaryWidth;
                                 totalWidth += fillWidth;
                                 subTextX += (fillWidth - subTextWidth) / 2;
                              } else {
                                 totalWidth += subTextWidth;
                              }

                              subFifthX = totalWidth;
                              if(subFifthWidth > 0) {
                                 totalWidth += subFifthWidth;
                              }
                           }

                           // The remaining cycles drive a linear drift. As remaining falls from
                           // the scale product to 0, driftX goes from 0 to the colorIndex product
                           // and driftY from 0 to minus the ambient product; with colorIndex 20,
                           // scale 100 and remaining 25, driftX is 20 - 20*25/100 = 15.
                           int remaining = actor.slotExpiry[slot] - client.cycle;
                           int driftX = 1349411859 * label.colorIndex - 1349411859 * label.colorIndex * remaining / (2090817925 * label.scale);
                           int driftY = remaining * (label.ambient * -1074467057) / (2090817925 * label.scale) + -(label.ambient * -1074467057);
                           // The line is centred on the projected x by subtracting half of
                           // totalWidth and is placed 12 pixels above the projected y. Text
                           // baselines sit 15 pixels lower, plus each label's groupId product.
                           int baseX = (int)((float)x + client.projectedPoint[0] - (float)(totalWidth >> 1) + (float)driftX);
                           int baseY = (int)((float)driftY + ((float)y + client.projectedPoint[1] - 12.0F));
                           int textBaseline = 15 + baseY + 1674197593 * label.groupId;
                           int subTextBaseline = 0;
                           if(null != subLabel) {
                              subTextBaseline = baseY + 15 + 1674197593 * subLabel.groupId;
                           }

                           // Fading works as for bars: with a non-negative mapIcon product, alpha
                           // = remaining*256/(scale - mapIcon). An alpha from 0 to 254 tints every
                           // piece and the text; any other value draws them opaque.
                           int alpha = 255;
                           if(1776971911 * label.mapIcon >= 0) {
                              alpha = (remaining << 8) / (2090817925 * label.scale - label.mapIcon * 1776971911);
                           }

                           if(alpha >= 0 && alpha < 255) {
                              int alphaBits = alpha << 24;
                              int tint = alphaBits | 16777215;
                              if(tertiarySprite != null) {
                                 tertiarySprite.draw(baseX + tertiaryX - tertiaryOffset, baseY, 0, tint, 1);
                              }

                              if(quaternarySprite != null) {
                                 quaternarySprite.draw(quaternaryX + baseX - quaternaryOffset + label.sizeX * 764152129, baseY + 650345997 * label.sizeY, 0, tint, 1);
                              }

                              if(primarySprite != null) {
                                 for(int repeat = 0; repeat < primaryRepeats; ++repeat) {
                                    primarySprite.draw(baseX + primaryX - primaryOffset + primaryWidth * repeat + 764152129 * label.sizeX, 650345997 * label.sizeY + baseY, 0, tint, 1);
                                 }
                              }

                              if(null != fifthSprite) {
                                 fifthSprite.draw(label.sizeX * 764152129 + (fifthX + baseX - fifthOffset), label.sizeY * 650345997 + baseY, 0, tint, 1);
                              }

                              // The text colour is the sizeMultiplier product ORed with the alpha
                              // in the top byte; the opaque branch ORs in -16777216, which sets
                              // every bit of the top byte.
                              renderer.drawText(text, baseX + textX, textBaseline, -444931597 * label.sizeMultiplier | alphaBits, 0, -840881986);
                              if(null != subLabel) {
                                 if(null != subTertiarySprite) {
                                    subTertiarySprite.draw(baseX + subTertiaryX - subTertiaryOffset, baseY, 0, tint, 1);
                                 }

                                 if(subQuaternarySprite != null) {
                                    subQuaternarySprite.draw(subLabel.sizeX * 764152129 + (baseX + subQuaternaryX - subQuaternaryOffset), baseY + subLabel.sizeY * 650345997, 0, tint, 1);
                                 }

                                 if(null != subPrimarySprite) {
                                    for(int repeat = 0; repeat < subPrimaryRepeats; ++repeat) {
                                       subPrimarySprite.draw(repeat * subPrimaryWidth + (baseX + subPrimaryX - subPrimaryOffset) + subLabel.sizeX * 764152129, subLabel.sizeY * 650345997 + baseY, 0, tint, 1);
                                    }
                                 }

                                 if(subFifthSprite != null) {
                                    subFifthSprite.draw(baseX + subFifthX - subFifthOffset + 764152129 * subLabel.sizeX, baseY + subLabel.sizeY * 650345997, 0, tint, 1);
                                 }

                                 subRenderer.drawText(subText, baseX + subTextX, subTextBaseline, subLabel.sizeMultiplier * -444931597 | alphaBits, 0, -1859778745);
                              }
                           } else {
                              if(null != tertiarySprite) {
                                 tertiarySprite.drawSimple(tertiaryX + baseX - tertiaryOffset, baseY);
                              }

                              if(quaternarySprite != null) {
                                 quaternarySprite.drawSimple(764152129 * label.sizeX + (baseX + quaternaryX - quaternaryOffset), label.sizeY * 650345997 + baseY);
                              }

                              if(primarySprite != null) {
                                 for(int repeat = 0; repeat < primaryRepeats; ++repeat) {
                                    primarySprite.drawSimple(764152129 * label.sizeX + (repeat * primaryWidth + (baseX + primaryX - primaryOffset)), baseY + label.sizeY * 650345997);
                                 }
                              }

                              if(null != fifthSprite) {
                                 fifthSprite.drawSimple(fifthX + baseX - fifthOffset + label.sizeX * 764152129, baseY + 650345997 * label.sizeY);
                              }

                              renderer.drawText(text, baseX + textX, textBaseline, -444931597 * label.sizeMultiplier | -16777216, 0, -1384835924);
                              if(null != subLabel) {
                                 if(null != subTertiarySprite) {
                                    subTertiarySprite.drawSimple(baseX + subTertiaryX - subTertiaryOffset, baseY);
                                 }

                                 if(null != subQuaternarySprite) {
                                    subQuaternarySprite.drawSimple(764152129 * subLabel.sizeX + (baseX + subQuaternaryX - subQuaternaryOffset), baseY + 650345997 * subLabel.sizeY);
                                 }

                                 if(null != subPrimarySprite) {
                                    for(int repeat = 0; repeat < subPrimaryRepeats; ++repeat) {
                                       subPrimarySprite.drawSimple(subPrimaryWidth * repeat + (subPrimaryX + baseX - subPrimaryOffset) + subLabel.sizeX * 764152129, baseY + subLabel.sizeY * 650345997);
                                    }
                                 }

                                 if(null != subFifthSprite) {
                                    subFifthSprite.drawSimple(subFifthX + baseX - subFifthOffset + 764152129 * subLabel.sizeX, baseY + 650345997 * subLabel.sizeY);
                                 }

                                 subRenderer.drawText(subText, subTextX + baseX, subTextBaseline, subLabel.sizeMultiplier * -444931597 | -16777216, 0, -1150485336);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // Marker ids below 2048 are player slots, and ids from 2048 up are NPC keys offset by
         // 2048, so 2050 reads npcTable key 2. Both actors go to drawItemSlot along with the
         // source's hoverOffset product, which this call changes each time.
         for(int marker = 0; marker < 28068921 * client.markerCount; ++marker) {
            int sourceId = client.markerIds[marker];
            Actor source;
            if(sourceId < 2048) {
               source = client.players[sourceId];
            } else {
               source = (Actor)((CacheEntry3)client.npcTable.get(sourceId - 2048)).value;
            }

            int targetId = client.markerPairs[marker];
            Actor target;
            if(targetId < 2048) {
               target = client.players[targetId];
            } else {
               target = (Actor)((CacheEntry3)client.npcTable.get(targetId - 2048)).value;
            }

            EnumCode.drawItemSlot(source, target, (source.hoverOffset -= -1081909617) * -1370095505, x, y, width, height, viewportWidth, viewportHeight, -889698655);
         }

         // lineHeight is the default font's baseX and baseY products plus 2. It sets both the
         // vertical overlap window and the distance an entry is pushed.
         int lineHeight = CacheValueAccessor.defaultHandler.baseX * 776576275 + CacheValueAccessor.defaultHandler.baseY * -1744737569 + 2;

         for(int stackIndex = 0; stackIndex < client.stackedCount * -1896709613; ++stackIndex) {
            int stackX = client.stackPosX[stackIndex];
            int stackY = client.stackPosY[stackIndex];
            int halfWidth = client.stackHalfWidths[stackIndex];
            // Push this text up until it no longer overlaps any earlier entry
            boolean moved = true;
            // Only earlier entries are tested, and the final condition allows only upward moves,
            // so the loop ends. With lineHeight 14, an earlier entry at y 100 and this one at 105,
            // the entry moves to 86; the rescan then finds no overlap, since 86 is not below 86.
            while(moved) {
               moved = false;
               for(int other = 0; other < stackIndex; ++other) {
                  if(2 + stackY > client.stackPosY[other] - lineHeight && stackY - lineHeight < client.stackPosY[other] + 2 && stackX - halfWidth < client.stackPosX[other] + client.stackHalfWidths[other] && stackX + halfWidth > client.stackPosX[other] - client.stackHalfWidths[other] && client.stackPosY[other] - lineHeight < stackY) {
                     stackY = client.stackPosY[other] - lineHeight;
                     moved = true;
                  }
               }
            }

            // The resolved y is written back so later entries are tested against the moved
            // position.
            client.stackPosY[stackIndex] = stackY;
            String message = client.stackSlots[stackIndex].getNameById(775481426);
            // When the tabSixCounter product is nonzero, every entry is drawn in one fixed colour
            // with no effect; otherwise its colour mode and effect come from its SlotInfo.
            if(client.tabSixCounter * -603438999 == 0) {
               int colour = 16776960;
               int colourMode = client.stackSlots[stackIndex].getOffsetXById(436406620);
               // Modes below 6 index labelColors, and the default is 16776960 otherwise. Modes 6,
               // 7 and 8 switch between two fixed colours every 10 ticks of a 20-tick period;
               // modes 9 to 11 blend by progress.
               if(colourMode < 6) {
                  colour = client.labelColors[colourMode];
               }

               if(colourMode == 6) {
                  colour = 1776488601 * client.tickCount % 20 < 10?16711680:16776960;
               }

               if(colourMode == 7) {
                  colour = client.tickCount * 1776488601 % 20 < 10?255:65535;
               }

               if(8 == colourMode) {
                  colour = 1776488601 * client.tickCount % 20 < 10?45056:8454016;
               }

               if(9 == colourMode) {
                  // progress = 150 - sizeX*150/offsetY rises from 0 to 150 as sizeX falls from
                  // offsetY to 0, so sizeX 40 of 120 gives 100. Mode 9 then moves the colour
                  // through three 50-step bands; at progress 30 the first band gives 16711680 +
                  // 1280*30 = 16750080.
                  int progress = 150 - client.stackSlots[stackIndex].getSizeXById(2009907251) * 150 / client.stackSlots[stackIndex].getOffsetYById((short)-1803);
                  if(progress < 50) {
                     colour = 16711680 + 1280 * progress;
                  } else if(progress < 100) {
                     colour = 16776960 - 327680 * (progress - 50);
                  } else if(progress < 150) {
                     colour = 65280 + 5 * (progress - 100);
                  }
               }

               if(10 == colourMode) {
                  int progress = 150 - client.stackSlots[stackIndex].getSizeXById(1026587718) * 150 / client.stackSlots[stackIndex].getOffsetYById((short)-16295);
                  if(progress < 50) {
                     colour = 16711680 + 5 * progress;
                  } else if(progress < 100) {
                     colour = 16711935 - (progress - 50) * 327680;
                  } else if(progress < 150) {
                     colour = (progress - 100) * 327680 + 255 - 5 * (progress - 100);
                  }
               }

               if(colourMode == 11) {
                  int progress = 150 - client.stackSlots[stackIndex].getSizeXById(1233184755) * 150 / client.stackSlots[stackIndex].getOffsetYById((short)-3551);
                  if(progress < 50) {
                     colour = 16777215 - 327685 * progress;
                  } else if(progress < 100) {
                     colour = 65280 + 327685 * (progress - 50);
                  } else if(progress < 150) {
                     colour = 16777215 - 327680 * (progress - 100);
                  }
               }

               // Every colour is made opaque by setting its top byte before drawing.
               int argb = colour | -16777216;
               int effect = client.stackSlots[stackIndex].getSizeYById(2060114374);
               // effect picks the drawing: 0 is plain, 1 to 3 are renderer variants given the tick
               // count (3 also gets progress), 4 scrolls sideways, and 5 slides vertically.
               if(0 == effect) {
                  Node.textRenderer.draw(message, x + stackX, stackY + y, argb, -16777216, (short)255);
               }

               if(1 == effect) {
                  Node.textRenderer.drawStringCentered(message, x + stackX, y + stackY, argb, -16777216, client.tickCount * 1776488601, 114471429);
               }

               if(effect == 2) {
                  Node.textRenderer.drawStringRight(message, x + stackX, stackY + y, argb, -16777216, client.tickCount * 1776488601, 588667782);
               }

               if(effect == 3) {
                  int progress = 150 - client.stackSlots[stackIndex].getSizeXById(1567621541) * 150 / client.stackSlots[stackIndex].getOffsetYById((short)-23205);
                  Node.textRenderer.drawStringWrapped(message, stackX + x, stackY + y, argb, -16777216, 1776488601 * client.tickCount, progress, 87662415);
               }

               if(effect == 4) {
                  // The text scrolls left through a 100-pixel clip centred on stackX, travelling
                  // textWidth + 100 pixels as progress runs from 0 to 150; text 80 wide at
                  // progress 75 is shifted 90 pixels.
                  int scroll = (150 - client.stackSlots[stackIndex].getSizeXById(2144590812) * 150 / client.stackSlots[stackIndex].getOffsetYById((short)6483)) * (CacheValueAccessor.defaultHandler.getWidth(message, 604184694) + 100) / 150;
                  client.toolkit.setClip(x + stackX - 50, y, 50 + (x + stackX), y + height);
                  Node.textRenderer.drawText(message, stackX + x + 50 - scroll, y + stackY, argb, -16777216, -1575347704);
                  client.toolkit.restoreClip(x, y, width + x, height + y);
               }

               if(effect == 5) {
                  int progress = 150 - client.stackSlots[stackIndex].getSizeXById(1605287606) * 150 / client.stackSlots[stackIndex].getOffsetYById((short)16775);
                  // During the first 25 and last 25 progress steps the text is offset by progress
                  // - 25 or progress - 125, for example -15 at progress 10 and +10 at 135. The
                  // clip ending 5 pixels below the line cuts off whatever moves beyond it.
                  int slide = 0;
                  if(progress < 25) {
                     slide = progress - 25;
                  } else if(progress > 125) {
                     slide = progress - 125;
                  }

                  int fontHeight = 776576275 * CacheValueAccessor.defaultHandler.baseX + CacheValueAccessor.defaultHandler.baseY * -1744737569;
                  client.toolkit.setClip(x, y + stackY - fontHeight - 1, x + width, 5 + (stackY + y));
                  Node.textRenderer.draw(message, x + stackX, stackY + y + slide, argb, -16777216, (short)255);
                  client.toolkit.restoreClip(x, y, width + x, height + y);
               }
            } else {
               Node.textRenderer.draw(message, stackX + x, stackY + y, -256, -16777216, (short)255);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gz.ix(" + ')');
      }
   }
}


/**
 * Walks every node of a ModelFactory2 table whose buckets are head nodes. Within a bucket it
 * follows next links until it comes back to that bucket's head, then moves bucket on and starts
 * again at the next head's successor.
 */
class NodeTableIterator implements Iterator {

    ModelFactory2 table;
    /**
     * The last node returned; it is null after a reset or a removal, which makes a second remove
     * throw IllegalStateException.
     */
    Node2 current;
    /**
     * Kept scaled and read only through its product with 1779902861, minus one, as the index of
     * the head that ends the chain being walked.
     */
    int bucket;
    /**
     * The node to return next. It is taken before the returned node is handed out, so unlinking
     * that node through remove does not lose the place.
     */
    Node2 next;
    static ModelKey cachedKey;

    /**
     * Same steps as next with RuntimeException passed through unwrapped; all the copies share
     * next, bucket and current, so they can be mixed.
     */
    public Object advance() {
        if(next != this.table.buckets[-1 + 1779902861 * bucket]) {
            final Node2 node = next;
            next = node.next;
            current = node;
            return node;
        }
        while(bucket * 1779902861 < this.table.bucketCount * -427542207) {
            final Node2 node = this.table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next;
            if(node != this.table.buckets[-1 + bucket * 1779902861]) {
                next = node.next;
                current = node;
                return node;
            }
        }
        return null;
    }

    /**
     * Points next at the first node after buckets[0] and sets bucket to the constant every other
     * method starts from; table must already be set. If the first bucket is empty, next equals its
     * head and the following call moves on to later buckets.
     */
    void reset(final int unused) {
        try {
            this.next = this.table.buckets[0].next;
            this.bucket = -1589034683;
            this.current = null;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.w(") + ')');
        }
    }

    /**
     * Restarts the walk and returns the first node, or null when every bucket is empty.
     */
    public Node2 resetAndNext(final byte flag) {
        try {
            reset(281911478);
            return (Node2) next();
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.m(") + ')');
        }
    }

    /**
     * Returns next and steps along its chain while next is not the current bucket's head.
     * Otherwise it moves bucket forward one head at a time while the product stays below the
     * bucketCount product, returning the first node of the first non-empty bucket. When the table
     * is exhausted it returns null rather than throwing, so callers must test the result.
     */
    @Override
    public Object next() {
        try {
            if(next != this.table.buckets[-1 + 1779902861 * bucket]) {
                final Node2 node = next;
                next = node.next;
                current = node;
                return node;
            }
            // bucket is changed before the index is formed, and the same index is compared on the
            // next line; empty heads, whose next is themselves, are passed over.
            while(bucket * 1779902861 < this.table.bucketCount * -427542207) {
                final Node2 node = this.table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next;
                if(node != this.table.buckets[-1 + bucket * 1779902861]) {
                    next = node.next;
                    current = node;
                    return node;
                }
            }
            return null;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.next(") + ')');
        }
    }

    /**
     * Skips empty buckets without handing out a node, leaving bucket at the first non-empty one
     * and next at its first node, so the next call returns that node directly. When nothing
     * remains it returns false with next left at the last head visited. current is untouched, so
     * remove still applies to the last returned node.
     */
    @Override
    public boolean hasNext() {
        try {
            if(this.table.buckets[-1 + 1779902861 * bucket] != next)
                return true;
            while(1779902861 * bucket < this.table.bucketCount * -427542207) {
                if(this.table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next != this.table.buckets[-1 + bucket * 1779902861]) {
                    next = this.table.buckets[bucket * 1779902861 - 1].next;
                    return true;
                }
                // Keeps next equal to the head just tested, so the first comparison stays false
                // for an empty bucket and a later call continues from this point.
                next = this.table.buckets[-1 + 1779902861 * bucket];
            }
            return false;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.hasNext(") + ')');
        }
    }

    /**
     * Same reset as reset, without wrapping; rewindAlt repeats it.
     */
    void rewind() {
        next = this.table.buckets[0].next;
        bucket = -1589034683;
        current = null;
    }

    /**
     * Copy of hasNext without exception wrapping; canAdvanceAlt and canAdvanceOther repeat it.
     */
    public boolean canAdvance() {
        if(this.table.buckets[-1 + 1779902861 * bucket] != next)
            return true;
        while(1779902861 * bucket < this.table.bucketCount * -427542207) {
            if(this.table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next != this.table.buckets[-1 + bucket * 1779902861]) {
                next = this.table.buckets[bucket * 1779902861 - 1].next;
                return true;
            }
            next = this.table.buckets[-1 + 1779902861 * bucket];
        }
        return false;
    }

    public Object nextNodeAlt() {
        if(next != table.buckets[-1 + 1779902861 * bucket]) {
            final Node2 node = next;
            next = node.next;
            current = node;
            return node;
        }
        while(bucket * 1779902861 < table.bucketCount * -427542207) {
            final Node2 node = table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next;
            if(node != table.buckets[-1 + bucket * 1779902861]) {
                next = node.next;
                current = node;
                return node;
            }
        }
        return null;
    }

    /**
     * Unlinks the last returned node from its chain, or throws IllegalStateException if no node
     * has been returned since the last reset or removal. Clearing current stops the same node from
     * being unlinked twice.
     */
    public void removeCurrent() {
        if(null == current)
            throw new IllegalStateException();
        current.unlink((byte) 8);
        current = null;
    }

    public boolean canAdvanceAlt() {
        if(table.buckets[-1 + 1779902861 * bucket] != next)
            return true;
        while(1779902861 * bucket < table.bucketCount * -427542207) {
            if(table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next != table.buckets[-1 + bucket * 1779902861]) {
                next = table.buckets[bucket * 1779902861 - 1].next;
                return true;
            }
            next = table.buckets[-1 + 1779902861 * bucket];
        }
        return false;
    }

    /**
     * Same as removeCurrent, but the IllegalStateException is rethrown wrapped with the tag
     * zf.remove().
     */
    @Override
    public void remove() {
        try {
            if(null == current)
                throw new IllegalStateException();
            current.unlink((byte) 8);
            current = null;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.remove(") + ')');
        }
    }

    void rewindAlt() {
        next = table.buckets[0].next;
        bucket = -1589034683;
        current = null;
    }

    /**
     * reset followed by next; the three restart methods differ only in the argument passed to
     * reset.
     */
    public Node2 restartNext() {
        reset(1622810881);
        return (Node2) next();
    }

    public Node2 restartNextAlt() {
        reset(1673738649);
        return (Node2) next();
    }

    public Node2 restartNextOther() {
        reset(1703536922);
        return (Node2) next();
    }

    /**
     * table must be assigned before reset, which reads table.buckets[0]; a table with no buckets
     * makes that read throw, and the exception is rethrown wrapped.
     */
    public NodeTableIterator(final ModelFactory2 table) {
        try {
            current = null;
            this.table = table;
            reset(393825671);
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.<init>(") + ')');
        }
    }

    public boolean canAdvanceOther() {
        if(table.buckets[-1 + 1779902861 * bucket] != next)
            return true;
        while(1779902861 * bucket < table.bucketCount * -427542207) {
            if(table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next != table.buckets[-1 + bucket * 1779902861]) {
                next = table.buckets[bucket * 1779902861 - 1].next;
                return true;
            }
            next = table.buckets[-1 + 1779902861 * bucket];
        }
        return false;
    }
}
