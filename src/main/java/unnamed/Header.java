/*
 * Decodes a Region2 from a ByteReader and adds it to a TextRenderer when applied; it also hosts
 * script stack helpers and the bit-level decoder for NPC updates in the connection's inbound
 * packet. decodePlayerInfo reads records until fewer than 15 bits remain or the 32767 index
 * appears. It creates and registers an entity on first sight, then places each one relative to the
 * first path point of GameHolder.manager.
 */
package unnamed;

public class Header implements SyncHandle {
   final Region2 region;
   final OpSequence outer;
   public static int counter;

   @Override
   public void applyFlagged(TextRenderer renderer, byte flag) {
      try {
         renderer.addEntry(this.region, -1476424934);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fj.z(" + ')');
      }
   }

   @Override
   public void apply(TextRenderer renderer) {
      renderer.addEntry(this.region, -1476424934);
   }

   Header(OpSequence sequence, ByteReader reader) {
      try {
         this.outer = sequence;
         // 255 marks an absent value, and that byte stays consumed; hasValue tells Region2 which
         // layout follows.
         boolean hasValue = reader.getUnsignedByte((short)-6045) != 255;
         if(hasValue) {
            // step back so the byte just peeked is read again
            reader.position -= -1691894315;
         }

         this.region = new Region2(reader, hasValue, true, sequence.context);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fj.<init>(" + ')');
      }
   }

   static void pushDecodedString(ScriptFrame frame, int flag) {
      try {
         String text = (String)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = StringDecoder.decode(text, (byte)-3);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fj.d(" + ')');
      }
   }

   static final void pushTileFlags(ScriptFrame frame, int flag) {
      try {
         // Pops one value and always pushes two, so the stack grows by one in either branch. In
         // fullscreen the popped index selects a display mode; an index outside the array throws
         // and is wrapped.
         int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         if(client.fullscreen) {
            PoolState[] modes = DisplayManager.getDisplayModes((byte)-71);
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1273214587 * modes[index].width;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 895679209 * modes[index].height;
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fj.aia(" + ')');
      }
   }

   static final void decodePlayerInfo(boolean largeDeltas, int flag) {
      try {
         PacketBuffer buffer = client.connection.inBuffer;

         // Each record starts with a 15-bit index, so the loop stops once fewer than 15 bits
         // remain in the packet.
         while(buffer.bitsRemaining(1056870187 * client.connection.packetSize, 1177355120) >= 15) {
            int npcIndex = buffer.readBits(15, -1371281288);
            // 32767 is the largest 15-bit value and ends the list early.
            if(npcIndex == 32767) {
               break;
            }

            boolean isNew = false;
            CacheEntry3 entry = (CacheEntry3)client.npcTable.get(npcIndex);
            if(null == entry) {
               // On first sighting the entity is stored in npcTable under its index and appended
               // to npcArray. isNew later triggers the initial facing and the timer reset.
               NpcEntity created = new NpcEntity(client.world.getScene((byte)-15));
               created.index = npcIndex * 668558669;
               entry = new CacheEntry3(created);
               client.npcTable.put(entry, npcIndex);
               client.npcArray[(client.npcListSize += 1986004665) * -835969143 - 1] = entry;
               isNew = true;
            }

            NpcEntity npc = (NpcEntity)entry.value;
            client.npcIndices[(client.npcCount += 1517619331) * 1361151531 - 1] = npcIndex;
            npc.targetHeading = -555282595 * client.frameStamp;
            if(null != npc.definition && npc.definition.hasTransformOverride(1919768243)) {
               NpcEntity.releaseSound(npc, 1156693245);
            }

            if(1 == buffer.readBits(1, 308503628)) {
               client.priorityIndices[(client.updatedNpcCount -= 1334082517) * -979559805 - 1] = npcIndex;
            }

            int moveFlag = buffer.readBits(1, -1267870354);
            int deltaY;
            if(largeDeltas) {
               deltaY = buffer.readBits(8, -8247044);
               // Turns the unsigned 8-bit field into a signed offset in -128..127, so 200 becomes
               // -56.
               if(deltaY > 127) {
                  deltaY -= 256;
               }
            } else {
               deltaY = buffer.readBits(5, -272001840);
               // Same for 5 bits, range -16..15, so 20 becomes -12.
               if(deltaY > 15) {
                  deltaY -= 32;
               }
            }

            int level = buffer.readBits(2, -147169309);
            int deltaX;
            if(largeDeltas) {
               deltaX = buffer.readBits(8, 243280429);
               if(deltaX > 127) {
                  deltaX -= 256;
               }
            } else {
               deltaX = buffer.readBits(5, -1279261930);
               if(deltaX > 15) {
                  deltaX -= 32;
               }
            }

            int rotationBits = buffer.readBits(3, -1776942441);
            // Addition binds before the shift and the shift before the mask. rotationBits 0 gives
            // 4<<11 = 8192, and 4 gives 16384, which the mask wraps to 0, so the eight values map
            // to headings 2048 apart in 0..16383.
            int orientation = rotationBits + 4 << 11 & 16383;
            int definitionId = buffer.readBits(15, -339442121);
            // The definition must be applied first, because setSize and moveDuration read
            // npc.definition.
            npc.applyDefinition((LocDefinition)BitmapFont.fallbackStyle.lookup(definitionId, -1826702657), -715360661);
            npc.setSize(npc.definition.size * 993199317, (byte)-10);
            npc.moveDuration = 1700070401 * (-1484849599 * npc.definition.ambientSoundDistance << 3);
            if(isNew) {
               npc.moveToward(orientation, true, (byte)97);
            }

            npc.teleportToFull(level, deltaX + GameHolder.manager.pathX[0], GameHolder.manager.pathY[0] + deltaY, moveFlag == 1, npc.getScale((byte)106), 1686161792);
            if(npc.definition.hasTransformOverride(1459113668)) {
               MapFrame.addEffect(npc.plane, npc.pathX[0], npc.pathY[0], 0, null, npc, null);
            }

            if(isNew) {
               npc.resetMoveTimer((short)-719);
            }
         }

         // Ends bit access once the loop exits, whether by the terminator or by running out of
         // bits.
         buffer.endBitAccess((byte)58);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fj.je(" + ')');
      }
   }
}
