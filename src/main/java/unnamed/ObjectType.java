/*
 * Eighteen constants, built in id order by a field initializer and a static block, each hold an
 * id, two FontHolder text styles, two scaled ints and two flags, and four identical methods return
 * them as a fresh array. The other members are static helpers over shared client state. They queue
 * a sprite request when the sprite cache misses, pop and push on a ScriptFrame's int stack, and
 * project a world point to the screen under a temporary pitch rotation. They also rebuild a tile's
 * ground decoration from its item list and decode an NPC movement block from a bit stream.
 */
package unnamed;

/**
 * A fixed set of 18 loading steps with ids 0..17 (height = start percent, width = end percent, castsShadow = shows
 * the percent). The shorter constructors default interpolated to true and castsShadow to false.
 */
public class ObjectType {
   final int width;
   static final ObjectType TYPE_9;
   final boolean castsShadow;
   final boolean interpolated;
   public static LogWriterBuffer renderQueue;
   final FontHolder completeText;
   public final int id;
   final int height;
   final FontHolder activeText;
   static final ObjectType TYPE_0 = new ObjectType(0, FontHolder.standard, 2);
   static final ObjectType TYPE_1;
   static final ObjectType TYPE_2;
   static final ObjectType TYPE_3;
   static final ObjectType TYPE_4;
   static final ObjectType TYPE_5;
   static final ObjectType TYPE_6;
   static final ObjectType TYPE_7;
   static final ObjectType TYPE_8;
   static final ObjectType TYPE_10;
   static final ObjectType TYPE_11;
   static final ObjectType TYPE_12;
   static final ObjectType TYPE_13;
   static final ObjectType TYPE_14;
   static final ObjectType TYPE_15;
   static final ObjectType TYPE_16;
   static final ObjectType TYPE_17;
   /**
    * The loading step before which RenderThread resizes the canvas after a frame (requested by H6; data: chosen once):
    * TYPE_9, the first step of the second loading phase, where the steps switch to the alternate text style.
    */
   static final ObjectType WALL_PILLAR;

   static void sendObjectEvent(BaseRenderer sceneDefinition, ColorTable mapScene, byte unused) {
      try {
         // The same six mapScene values, each times its constant, serve both as the cache key and
         // as the queued request. OR-ing with 0xff000000 forces the top byte on, so a shadow
         // colour of 0x112233 becomes 0xff112233. The model is passed only when soundLoop is set.
         if (BoostableStat.definitionCache.getCachedSprite(sceneDefinition, mapScene.fadeTime * -634445299,
                 -1764309305 * mapScene.fadeStep, 1483570603 * mapScene.outlineThickness,
                 0xff000000 | mapScene.shadowColor * -1845337289,
                 960139019 * mapScene.cullDistance,
                 mapScene.soundLoop ? GameHolder.manager.model : null, 401667909) == null) {

            // Only on a cache miss is a SettingsHolder with those parameters queued and the
            // component marked visible; a hit does nothing here.
            SceneManager.spriteQueue.add(new SettingsHolder(
                            -634445299 * mapScene.fadeTime,
                            mapScene.fadeStep * -1764309305,
                            mapScene.outlineThickness * 1483570603,
                            0xff000000 | mapScene.shadowColor * -1845337289,
                            960139019 * mapScene.cullDistance,
                            mapScene.soundLoop
                    ),
                    2066081204);

            TaskWrapper.markVisible(mapScene, (byte)23);
         }
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ii.z(" + ')');
      }
   }

   static {
      // TYPE_0 is built by its field initializer above, which runs before this block because
      // static initializers run in source order.
      TYPE_1 = new ObjectType(1, FontHolder.standard, FontHolder.standard, 2, 3);
      TYPE_2 = new ObjectType(2, FontHolder.standard, 3);
      TYPE_3 = new ObjectType(3, FontHolder.standard, FontHolder.standard, 3, 4);
      TYPE_4 = new ObjectType(4, FontHolder.standard, 4);
      TYPE_5 = new ObjectType(5, FontHolder.standard, FontHolder.standard, 4, 5);
      // TYPE_6 and TYPE_9 are the only constants built with castsShadow true; every other call
      // leaves it false.
      TYPE_6 = new ObjectType(6, FontHolder.standard, FontHolder.standard, 5, 98, true, true);
      TYPE_7 = new ObjectType(7, FontHolder.standard, 99);
      TYPE_8 = new ObjectType(8, FontHolder.standard, 100);
      TYPE_9 = new ObjectType(9, FontHolder.alternate, FontHolder.alternate, 0, 92, true, true);
      TYPE_10 = new ObjectType(10, FontHolder.alternate, FontHolder.alternate, 92, 93);
      TYPE_11 = new ObjectType(11, FontHolder.alternate, FontHolder.alternate, 94, 95);
      TYPE_12 = new ObjectType(12, FontHolder.alternate, FontHolder.alternate, 96, 97);
      TYPE_13 = new ObjectType(13, FontHolder.alternate, 97);
      TYPE_14 = new ObjectType(14, FontHolder.alternate, 97);
      TYPE_15 = new ObjectType(15, FontHolder.alternate, 100);
      TYPE_16 = new ObjectType(16, FontHolder.alternate, 100);
      TYPE_17 = new ObjectType(17, FontHolder.alternate, 100);
      // This line must follow TYPE_9's assignment, because the compiler rejects reading the blank
      // final before it is set. It aliases the same object rather than adding a nineteenth entry.
      WALL_PILLAR = TYPE_9;
   }

   ObjectType(int id, FontHolder type, int size) {
      // One size fills both height and width, and one style fills both text slots, so TYPE_7 gets
      // 99 for both.
      this(id, type, type, size, size, true, false);
   }

   ObjectType(int id, FontHolder primaryType, FontHolder secondaryType, int height, int width) {
      this(id, primaryType, secondaryType, height, width, true, false);
   }

   /**
    * Each call builds a new array in id order, so a caller may change its entries without
    * affecting the constants.
    */
   static ObjectType[] values() {
      return new ObjectType[] { TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9, TYPE_10, TYPE_11, TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16, TYPE_17 };
   }

   /**
    * id, height and width are stored multiplied by these constants rather than as given. The
    * blocksPath argument is stored in interpolated.
    */
   ObjectType(int id, FontHolder primaryType, FontHolder secondaryType, int height, int width, boolean blocksPath, boolean castsShadow) {
      try {
         this.id = 118603287 * id;
         this.activeText = primaryType;
         this.completeText = secondaryType;
         this.height = height * -183135083;
         this.width = width * -131329941;
         this.interpolated = blocksPath;
         this.castsShadow = castsShadow;
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ii.<init>(" + ')');
      }
   }

   /**
    * valuesArray, valuesFor and valuesList build the same 18-entry array as values().
    */
   static ObjectType[] valuesArray() {
      return new ObjectType[]{TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9, TYPE_10, TYPE_11, TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16, TYPE_17};
   }

   static ObjectType[] valuesFor(int unused) {
      try {
         return new ObjectType[]{TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9, TYPE_10, TYPE_11, TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16, TYPE_17};
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ii.z(" + ')');
      }
   }

   static ObjectType[] valuesList() {
      return new ObjectType[]{TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9, TYPE_10, TYPE_11, TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16, TYPE_17};
   }

   static final void pushObjectLocations(ScriptFrame frame, byte unused) {
      try {
         int packed = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         ColorTable definition = BitMask.findCachedDefinition(packed, -1031952968);
         // The top 16 bits of the packed value index ColorTable.sections, so 0x00050003 selects
         // section 5, while the definition is looked up by the whole packed value.
         int sectionIndex = packed >> 16;
         ScriptContext section = ColorTable.sections[sectionIndex];
         ScriptOps3.applyWidgetModel(definition, section, true, 1, frame, (short)-16077);
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ii.hm(" + ')');
      }
   }

   static final void pushCombinedValue(ScriptFrame frame, short unused) {
      try {
         // Both operands are read after one counter step: first at the lowered counter's slot and
         // second just above it. Their countMatching result is then pushed.
         frame.intStackSize -= -1210124010;
         int first = frame.intStack[frame.intStackSize * -524809437];
         int second = frame.intStack[frame.intStackSize * -524809437 + 1];
         int count = BufferedInputPump.countMatching(first, second, true, 1731147126);
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = count;
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ii.vc(" + ')');
      }
   }

   static final void pushClientCounters(ScriptFrame frame, short unused) {
      try {
         // fitViewport runs first over the whole viewport widget. The viewport width and height
         // read after it are pushed width first, so a script pops height before width.
         DrawUtils.fitViewport(0, 0, client.viewportWidget.width * 471256771,
                 client.viewportWidget.height * -1015179909, false, (byte)1);

         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1059749921 * client.viewportWidth;
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1252423537 * client.viewportHeight;
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ii.aro(" + ')');
      }
   }

   static final void applyCameraTranslation(int plane, int x, int y, int pitch, int heightOffset, boolean unbounded, boolean keepScreenSpace, int unused) {
      try {
         // Unless unbounded is set, the point must lie between 512 and (size - 2) * 512 on both
         // axes. With a size of 104, x must be in 512..52224.
         if(unbounded || x >= 512 && y >= 512 && x <= (client.world.getSizeX(1425472394) - 2) * 512 && y <= (client.world.getSizeY(2122279968) - 2) * 512) {
            int height = SceneLoader.getTileHeight(x, y, plane, -143041115) - heightOffset;
            client.cameraMatrix.copyFrom(client.renderer.getCameraMatrix());
            // The shared client.cameraMatrix is first overwritten with the renderer's matrix,
            // pitched for this projection only, and then rotated by -pitch and set again
            // afterwards.
            client.cameraMatrix.rotate(pitch, 0.0F, 0.0F);
            client.renderer.setCameraMatrix(client.cameraMatrix);
            if(unbounded) {
               client.renderer.projectUnclipped(x, height, y, client.projectedPoint);
            } else {
               client.renderer.project(x, height, y, client.projectedPoint);
            }

            client.cameraMatrix.rotate(-pitch, 0.0F, 0.0F);
            client.renderer.setCameraMatrix(client.cameraMatrix);
            // With keepScreenSpace false the result is shifted by the viewport offsets; with it
            // true the raw projected point is kept.
            if(!keepScreenSpace) {
               client.projectedPoint[0] -= (float)(-399178121 * client.viewportOffsetX);
               client.projectedPoint[1] -= (float)(362765201 * client.viewportOffsetY);
            }

         } else {
            // An out-of-bounds point writes -1, -1 into the shared projectedPoint, so callers
            // never read a stale projection from an earlier call.
            float[] point = client.projectedPoint;
            client.projectedPoint[1] = -1.0F;
            point[0] = -1.0F;
         }
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ii.il(" + ')');
      }
   }

   public static void updateTileDecoration(int plane, int tileX, int tileY, int unused) {
      try {
         LocationInfo locationInfo = client.world.getBase(-1084473102);
         // The tileEntries key uses absolute coordinates (tile plus map base), while the scene
         // calls below use the local tileX and tileY.
         int absTileX = tileX + locationInfo.baseX * -304916251;
         int absTileY = tileY + locationInfo.baseY * -487893351;

         // Nothing changes when there is no scene, when the world mode is Display.KEY_I, or when
         // the tile lies outside 0..size-1 on either axis.
         if (client.world.getScene((byte)38) == null || client.world.getMode(2136532274) == Display.KEY_I
                 || tileX < 0 || tileY < 0
                 || tileX >= client.world.getSizeX(452922053) || tileY >= client.world.getSizeY(2146320248)) {
            return;
         }

         // The key packs plane into bits 28 and up, absolute y into bits 14-27 and absolute x into
         // bits 0-13, so plane 1, y 3, x 2 gives 0x1000C002.
         EntryHolder entry = (EntryHolder)client.tileEntries.get(plane << 28 | absTileY << 14 | absTileX);
         // A tile with no entry list, or with an empty one, only has its ground decoration
         // removed.
         if (null == entry) {
            client.world.getScene((byte)-32).removeGroundItems(plane, tileX, tileY, 801410185);
            return;
         }

         ValueHolder head = (ValueHolder)entry.entries.first(-1206862178);
         if (head == null) {
            client.world.getScene((byte)67).removeGroundItems(plane, tileX, tileY, -1906202187);
            return;
         }

         // A value of -1 marks an empty slot, both in these remembered ids and in the left and
         // right slots tested later.
         int oldPrimary = -1;
         int oldSecondary = -1;
         int oldTertiary = -1;

         Matrix primaryMatrix = null;
         Matrix secondaryMatrix = null;
         Matrix tertiaryMatrix = null;

         // An existing decoration is taken out of the scene and reused. Its old ids and transforms
         // are remembered so that a transform can follow a model that moves to another slot.
         ModelSetEntity groundDecoration = (ModelSetEntity)client.world.getScene((byte)-13).removeGroundItems(plane, tileX, tileY, 183871625);

         if (groundDecoration == null) {
            // shifts are taken modulo 32, so << 265 equals << 9
            groundDecoration = new ModelSetEntity(
                    client.world.getScene((byte)-68),
                    tileX << 265,
                    client.world.getScene((byte)25).baseLayers[plane].getHeight(tileX, tileY, 1980811546),
                    tileY << 265,
                    plane,
                    plane
            );
         } else {
            oldPrimary = 1638652173 * groundDecoration.baseModelId;
            oldSecondary = 1303943761 * groundDecoration.leftModelId;
            oldTertiary = -1003879259 * groundDecoration.rightModelId;

            primaryMatrix = groundDecoration.baseTransform;
            secondaryMatrix = groundDecoration.leftTransform;
            tertiaryMatrix = groundDecoration.rightTransform;

            // The left and right ids are overwritten with fixed values before the list walk, so
            // only items found below fill them.
            groundDecoration.rightModelId = -619594541;
            groundDecoration.leftModelId = -637988529;
            groundDecoration.context = client.world.getScene((byte)-25);
         }

         groundDecoration.baseModelId = -1903909135 * head.ident;
         groundDecoration.baseModelVariant = -532901115 * head.offset;

         // The first item whose id differs from the base becomes the left model. Every later item
         // that differs from both base and left then overwrites the right slot, so the last such
         // item wins. Ids 7, 7, 4, 9, 2 give base 7, left 4 and right 2.
         while (true) {
            ValueHolder second = (ValueHolder)entry.entries.next((byte)31);
            if (null == second) {
               break;
            }

            if (-2110143683 * second.ident != 1638652173 * groundDecoration.baseModelId) {
               groundDecoration.leftModelId = 1591784237 * second.ident;
               groundDecoration.leftModelVariant = second.offset * 1122392515;

               while (true) {
                  ValueHolder third = (ValueHolder)entry.entries.next((byte)126);
                  if (third == null) {
                     break;
                  }

                  if (groundDecoration.baseModelId * 1638652173 != -2110143683 * third.ident
                          && -2110143683 * third.ident != 1303943761 * groundDecoration.leftModelId) {

                     groundDecoration.rightModelId = 418793657 * third.ident;
                     groundDecoration.rightModelVariant = third.offset * 804772835;
                  }
               }
               break;
            }
         }

         // The height is sampled at the tile's centre, 256 units into the 512-unit span that tileX
         // << 9 starts, while the position uses the span's corner.
         int baseY = SceneLoader.getTileHeight((tileX << 9) + 256, (tileY << 9) + 256, plane, -1325194532);

         groundDecoration.setPosition(new Handler(tileX << 265, baseY, tileY << 265));

         // A changed base model takes the transform of the old slot that held the same id.
         // Otherwise it gets a new matrix when its definition has flags, or none. An unchanged id
         // keeps its current transform.
         if (groundDecoration.baseModelId * 1638652173 != oldPrimary) {
            if (groundDecoration.baseModelId * 1638652173 == oldSecondary) {
               groundDecoration.baseTransform = secondaryMatrix;
            } else if (oldTertiary == groundDecoration.baseModelId * 1638652173) {
               groundDecoration.baseTransform = tertiaryMatrix;
            } else if (((ObjectDefinition2) BoostableStat.definitionCache.get(
                    1638652173 * groundDecoration.baseModelId, -942454420)).hasFlags) {
               groundDecoration.baseTransform = Physics.createMatrix(-1246480580);
            } else {
               groundDecoration.baseTransform = null;
            }
         }

         // The left and right slots follow the same rule, and an id of -1 clears the transform.
         if (-1 == groundDecoration.leftModelId * 1303943761) {
            groundDecoration.leftTransform = null;
         } else if (groundDecoration.leftModelId * 1303943761 != oldSecondary) {
            if (oldPrimary == 1303943761 * groundDecoration.leftModelId) {
               groundDecoration.leftTransform = primaryMatrix;
            } else if (oldTertiary == 1303943761 * groundDecoration.leftModelId) {
               groundDecoration.leftTransform = tertiaryMatrix;
            } else if (((ObjectDefinition2) BoostableStat.definitionCache.get(
                    groundDecoration.leftModelId * 1303943761, 264101807)).hasFlags) {
               groundDecoration.leftTransform = Physics.createMatrix(-641603526);
            } else {
               groundDecoration.leftTransform = null;
            }
         }

         if (groundDecoration.rightModelId * -1003879259 == -1) {
            groundDecoration.rightTransform = null;
         } else if (groundDecoration.rightModelId * -1003879259 != oldTertiary) {
            if (groundDecoration.rightModelId * -1003879259 == oldPrimary) {
               groundDecoration.rightTransform = primaryMatrix;
            } else if (-1003879259 * groundDecoration.rightModelId == oldSecondary) {
               groundDecoration.rightTransform = secondaryMatrix;
            } else if (((ObjectDefinition2) BoostableStat.definitionCache.get(
                    -1003879259 * groundDecoration.rightModelId, -1859825401)).hasFlags) {
               groundDecoration.rightTransform = Physics.createMatrix(-1487906237);
            } else {
               groundDecoration.rightTransform = null;
            }
         }

         groundDecoration.yOffset = 0;

         groundDecoration.plane = (byte)plane;
         groundDecoration.level = (byte)plane;

         // A bridge tile puts level one above plane, so the two differ only on bridges.
         if (client.world.getTileSettings(1524385065).isBridge(tileX, tileY, (short)-14354)) {
            groundDecoration.level = (byte)(groundDecoration.level + 1);
         }

         // The decoration goes back into the scene at the centre height computed above.
         client.world.getScene((byte)-3).addGroundItems(plane, tileX, tileY, baseY, groundDecoration, -1444354852);

      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ii.jc(" + ')');
      }
   }

   static final void processPlayerSync(byte unused) {
      try {
         PacketBuffer buffer = client.serverConnection.inBuffer;
         buffer.startBitAccess(823903);
         // An 8-bit count of NPCs kept from the previous list leads the block. Old entries past
         // that count are queued for removal, and a count larger than the old list is rejected
         // with an exception.
         int count = buffer.readBits(8, -1047203138);
         if(count < 1361151531 * client.npcCount) {
            for(int index = count; index < 1361151531 * client.npcCount; ++index) {
               client.removedNpcIndices[(client.removedNpcCount += 651919739) * -1287506509 - 1] = client.npcIndices[index];
            }
         }

         if(count > 1361151531 * client.npcCount) {
            throw new RuntimeException();
         }

         // The list is rebuilt in place. Each kept NPC is written back at the new count, which
         // never runs ahead of the read index.
         client.npcCount = 0;

         for(int index = 0; index < count; ++index) {
            int npcIndex = client.npcIndices[index];
            NpcEntity npc = (NpcEntity)((CacheEntry3)client.npcs.get(npcIndex)).value;
            // One bit says whether anything changed; 0 keeps the NPC with no other action.
            int updateType = buffer.readBits(1, -6126791);
            if(0 == updateType) {
               client.npcIndices[(client.npcCount += 1517619331) * 1361151531 - 1] = npcIndex;
               // Every kept NPC gets targetHeading set from frameStamp; an NPC removed by type 3
               // does not.
               npc.targetHeading = client.frameStamp * -555282595;
            } else {
               // A 2-bit type follows. Type 0 keeps the NPC and adds it to updatedNpcIndices. Type
               // 1 reads one 3-bit direction step. Type 2 reads two steps or one, as a bit
               // chooses. Type 3 removes the NPC. Types 1 and 2 end with one bit that adds the NPC
               // to updatedNpcIndices.
               updateType = buffer.readBits(2, 1338965386);
               int bits;
               if(0 == updateType) {
                  client.npcIndices[(client.npcCount += 1517619331) * 1361151531 - 1] = npcIndex;
                  npc.targetHeading = -555282595 * client.frameStamp;
                  client.updatedNpcIndices[(client.updatedNpcCount -= 1334082517) * -979559805 - 1] = npcIndex;
               } else {
                  Alignment direction;
                  if(updateType == 1) {
                     client.npcIndices[(client.npcCount += 1517619331) * 1361151531 - 1] = npcIndex;
                     npc.targetHeading = client.frameStamp * -555282595;
                     bits = buffer.readBits(3, -1831826758);
                     direction = (Alignment)Lookup.findByKey(Alignment.values(), bits, 582290582);
                     npc.stepMovement(direction, ModeSelector2.MODE_C.value, -2141314759);
                     bits = buffer.readBits(1, 1511191004);
                     if(1 == bits) {
                        client.updatedNpcIndices[(client.updatedNpcCount -= 1334082517) * -979559805 - 1] = npcIndex;
                     }
                  } else if(updateType == 2) {
                     client.npcIndices[(client.npcCount += 1517619331) * 1361151531 - 1] = npcIndex;
                     npc.targetHeading = client.frameStamp * -555282595;
                     bits = buffer.readBits(1, -2012581416);
                     if(bits == 1) {
                        bits = buffer.readBits(3, 1356895833);
                        direction = (Alignment)Lookup.findByKey(Alignment.values(), bits, -368860958);
                        npc.stepMovement(direction, ModeSelector2.MODE_D.value, -869055309);
                        bits = buffer.readBits(3, 123280664);
                        direction = (Alignment)Lookup.findByKey(Alignment.values(), bits, -2045757955);
                        npc.stepMovement(direction, ModeSelector2.MODE_D.value, -1375388742);
                     } else {
                        bits = buffer.readBits(3, 215537047);
                        direction = (Alignment)Lookup.findByKey(Alignment.values(), bits, -1362907220);
                        npc.stepMovement(direction, ModeSelector2.MODE_B.value, -839222177);
                     }

                     bits = buffer.readBits(1, -106642823);
                     if(1 == bits) {
                        client.updatedNpcIndices[(client.updatedNpcCount -= 1334082517) * -979559805 - 1] = npcIndex;
                     }
                  } else if(updateType == 3) {
                     client.removedNpcIndices[(client.removedNpcCount += 651919739) * -1287506509 - 1] = npcIndex;
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "ii.jf(" + ')');
      }
   }
}
