/*
 * Reads one position update for a player slot from a bit stream. A 2-bit type picks one of four
 * actions: add the player to the scene from its saved spawn state, or change that saved packed
 * position by a level change, a one-tile step or a larger jump. The spawn path builds a PlayerInfo
 * in client.players and clears the saved state, while the other types read and rewrite that state.
 * The class also holds a script op that compares a player-list name with the local display name,
 * and a builder that fits a cached, textured flat square frame to another frame's bounds.
 */
package unnamed;

public class NpcUpdater {

   public static boolean initialized = false;

   NpcUpdater() throws Throwable {
      try {
         // Construction always ends in an Error that the handler does not catch, so only the
         // static members are used.
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hs.<init>(" + ')');
      }
   }

   // packedPos holds the level in bits 28+, x in bits 14-21 and z in bits 0-7.
   static boolean readNpcUpdate(PacketBuffer buf, int index, int flags) {
      try {
         // Type 0 adds the player, type 1 changes only the level, type 2 moves one tile, and any
         // other value applies a change of up to 255 on each axis.
         int updateType = buf.readBits(2, -731399964);
         int playerX;
         int playerZ;
         if(0 == updateType) {
            playerX = buf.readBits(1, 306116783);
            // A set bit means another update for the same index is read first, recursively, and
            // its result is dropped.
            if(playerX != 0) {
               readNpcUpdate(buf, index, 1992070016);
            }

            // Two 6-bit offsets, 0 to 63, inside the 64-tile block given by the saved x and z.
            playerX = buf.readBits(6, -574868625);
            playerZ = buf.readBits(6, -842368615);
            boolean visible = buf.readBits(1, 829470925) == 1?true:false;
            // Queues the index in PlayerSync.pendingIndices when the visible bit is 1.
            if(visible) {
               PlayerSync.pendingIndices[(PlayerSync.pendingCount += 1599400391) * 669124599 - 1] = index;
            }

            // Spawning into an occupied slot throws a RuntimeException, which the catch wraps.
            if(client.players[index] != null) {
               throw new RuntimeException();
            }

            PlayerSpawnState spawnState = PlayerSync.spawnStates[index];
            PlayerInfo playerInfo = client.players[index] = new PlayerInfo(client.world.getScene((byte)-32));
            playerInfo.index = index * 668558669;
            if(null != PlayerSync.primaryBuffers[index]) {
               playerInfo.loadPrimary(PlayerSync.primaryBuffers[index], (byte)-25);
            }

            if(null != PlayerSync.secondaryBuffers[index]) {
               playerInfo.loadSecondary(PlayerSync.secondaryBuffers[index], 1176901136);
            }

            playerInfo.setRotation(spawnState.orientation * 1572145659, true, (byte)33);
            playerInfo.targetIndex = spawnState.targetIndex * -1025009473;
            int packed = spawnState.packedPosition * -208592487;
            int level = packed >> 28;
            int chunkX = packed >> 14 & 255;
            int chunkZ = packed & 255;
            LocationInfo pos = client.world.getBase(71126657);
            // Absolute coordinates are the block times 64, plus the offset, minus the world base:
            // block x 50 with offset 10 is 3210, and a base of 3136 gives 74.
            int absX = (chunkX << 6) + playerX - pos.baseX * -304916251;
            int absZ = playerZ + (chunkZ << 6) - -487893351 * pos.baseY;
            playerInfo.faceDirection = spawnState.moveType;
            playerInfo.hidden = spawnState.statusFlag;
            playerInfo.partTypes[0] = PlayerSync.directions[index];
            playerInfo.plane = playerInfo.level = (byte)level;
            // level is raised one above plane where the terrain at this tile is raised; plane
            // itself keeps the sent value.
            if(client.world.getTerrain(-1010590563).isRaised(absX, absZ, (short)-1329)) {
               playerInfo.level += 1;
            }

            playerInfo.setPosition(absX, absZ, (byte)34);
            // The saved state is cleared after the spawn; the other types read it, so they need a
            // state for this index.
            PlayerSync.spawnStates[index] = null;
            return true;
         } else if(1 == updateType) {
            playerX = buf.readBits(2, 911572948);
            playerZ = PlayerSync.spawnStates[index].packedPosition * -208592487;
            // Adds a 2-bit level change modulo 4 and keeps x and z: level 3 plus 2 gives 5 & 3 =
            // 1.
            int newLevel = (playerZ >> 28) + playerX & 3;
            // 268435455 masks bits 0-27, so only the level bits are replaced.
            PlayerSync.spawnStates[index].packedPosition = ((newLevel << 28) + (playerZ & 268435455)) * -1642159447;
            return false;
         } else {
            int packed;
            int level;
            int chunkX;
            int chunkZ;
            int lvl;
            if(2 == updateType) {
               // Five bits: the top two are the level change and the low three a step direction
               // from 0 to 7.
               playerX = buf.readBits(5, 1075964641);
               playerZ = playerX >> 3 & 3;
               int step = playerX & 7;
               packed = PlayerSync.spawnStates[index].packedPosition * -208592487;
               if(!PlayerSync.$assertionsOff && (PlayerSync.directions[index] < 0 || PlayerSync.directions[index] > 3)) {
                  throw new AssertionError();
               }

               level = (packed >> 28) + playerZ & 3;
               chunkX = packed >> 14 & 255;
               chunkZ = packed & 255;
               // Each step maps to an (x, z) change: 0 (-1,-1), 1 (0,-1), 2 (+1,-1), 3 (-1,0), 4
               // (+1,0), 5 (-1,+1), 6 (0,+1), 7 (+1,+1).
               if(0 == step) {
                  chunkX += -1;
                  chunkZ += -1;
               }

               if(step == 1) {
                  chunkZ += -1;
               }

               if(2 == step) {
                  chunkX += 1;
                  chunkZ += -1;
               }

               if(step == 3) {
                  chunkX += -1;
               }

               if(4 == step) {
                  chunkX += 1;
               }

               if(5 == step) {
                  chunkX += -1;
                  chunkZ += 1;
               }

               if(6 == step) {
                  chunkZ += 1;
               }

               if(step == 7) {
                  chunkX += 1;
                  chunkZ += 1;
               }

               Lookup.find(ModeSelector2.allModes(), PlayerSync.directions[index], 1222833979);
               PlayerSync.spawnStates[index].packedPosition = ((level << 28) + (chunkX << 14) + chunkZ) * -1642159447;
               return false;
            } else {
               // Twenty bits: bits 18-19 hold the direction plus one, bits 16-17 the level change,
               // bits 8-15 the x change and bits 0-7 the z change.
               playerX = buf.readBits(20, 847209046);
               playerZ = playerX >> 18 & 3;
               packed = playerX >> 16 & 3;
               level = playerX >> 8 & 255;
               chunkX = playerX & 255;
               chunkZ = PlayerSync.spawnStates[index].packedPosition * -208592487;
               // The stored direction is the field minus one; when assertions are enabled it must
               // end up in 0 to 3.
               PlayerSync.directions[index] = (byte)(playerZ - 1);
               if(!PlayerSync.$assertionsOff && (PlayerSync.directions[index] < 0 || PlayerSync.directions[index] > 3)) {
                  throw new AssertionError();
               }

               lvl = (chunkZ >> 28) + packed & 3;
               // Each field wraps within its width: x 250 plus a change of 10 gives 260 & 255 = 4,
               // and the level adds modulo 4 the same way.
               int absX = (chunkZ >> 14) + level & 255;
               int absZ = chunkZ + chunkX & 255;
               Lookup.find(ModeSelector2.allModes(), playerZ - 1, 445588504);
               PlayerSync.spawnStates[index].packedPosition = -1642159447 * ((lvl << 28) + (absX << 14) + absZ);
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hs.g(" + ')');
      }
   }

   static final void isFriendName(ScriptFrame frame, int unused) {
      try {
         int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // Short-circuit order keeps the name check from running when the list is missing or the
         // index is at or past the limit; a case-insensitive match pushes 1, anything else pushes
         // 0.
         if(null != client.playerListData && index < -895814337 * BaseActor.timeoutValue && client.playerListData[index].name.equalsIgnoreCase(GameHolder.manager.displayName)) {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1;
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hs.yb(" + ')');
      }
   }

   public static FrameSequence buildTerrainModel(BaseRenderer renderer, int unusedArg, int rotation, int scaleFactor, int heightOffset, FrameSequence copyFrom, short textureId, byte variant, Animator animator, byte unused) {
      try {
         if(copyFrom == null) {
            // With no source frame there are no bounds to fit to, so nothing is built.
            return null;
         } else {
            int flags = 2055;
            if(null != animator) {
               // Adds the animator's flags and then clears bit 9 (512).
               flags = (flags | animator.collectFlagsChecked((byte)-31)) & -513;
            }

            // The key puts the texture, as an unsigned 16-bit value, above the variant byte:
            // texture 5 with variant 2 gives 5<<8|2 = 1282.
            long cacheKey = (long)(textureId & '\uffff') << 8 | (long)variant;
            FrameSequence baseFrame;
            // The cache is read and written only while its monitor is held; the build between the
            // read and the write runs outside it.
            synchronized (ModelCache.cache) {
               baseFrame = (FrameSequence)ModelCache.cache.get(cacheKey);
            }

            // Rebuilds when nothing is cached for the key, or when testFlags gives a nonzero
            // result for the cached frame's flags against the requested ones; in that case the
            // requested flags are combined with the cached frame's flags through clearFlags.
            boolean needsRebuild = null == baseFrame || renderer.testFlags(baseFrame.getFlags(), flags) != 0;
            if(needsRebuild) {
               if(null != baseFrame) {
                  flags = renderer.clearFlags(flags, baseFrame.getFlags());
               }

               // A 256-unit square at height 0, running from -128 to 128 on x and z, made of the
               // two triangles 0-1-2 and 0-2-3 that carry the texture and variant.
               Model model = new Model(4, 2, 2);
               int halfSize = 128;
               int[] vertices = new int[]{model.addVertex(-halfSize, 0, -halfSize), model.addVertex(halfSize, 0, -halfSize), model.addVertex(halfSize, 0, halfSize), model.addVertex(-halfSize, 0, halfSize)};
               model.addFace(0, 1, 2, (byte)1, (byte)0, (short)0, variant, textureId);
               model.addFace(0, 2, 3, (byte)1, (byte)0, (short)0, variant, textureId);
               model.addEdge((short)1, (short)2, (short)0);
               model.addEdge((short)2, (short)3, (short)0);
               baseFrame = renderer.createFrame(model, flags, ModelCache.tick * 491987757, 64, 768);
               synchronized (ModelCache.cache) {
                  ModelCache.cache.put(baseFrame, cacheKey);
               }
            }

            int minX = copyFrom.getMinX();
            int maxX = copyFrom.getMaxX();
            int minZ = copyFrom.getMinZ();
            int maxZ = copyFrom.getMaxZ();
            FrameSequence frame;
            if(null != animator) {
               frame = baseFrame.copyWith((byte)3, flags, true);
               // Passes half the width and depth of copyFrom's bounds, plus 128, to translate,
               // then offsets the frame to the centre of the bounds: minX -100 and maxX 300 give
               // 200 and 100.
               frame.translate(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               frame.offset(maxX + minX >> 1, 0, maxZ + minZ >> 1);
               // Only the animator branch applies drawShadow; its other steps match the second
               // branch.
               animator.drawShadow(frame, -402250028);
            } else {
               frame = baseFrame.copyWith((byte)3, flags, true);
               frame.translate(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               frame.offset(minX + maxX >> 1, 0, maxZ + minZ >> 1);
            }

            // Rotation, scale and height offset are each skipped when their value is 0.
            if(rotation != 0) {
               frame.rotateY(rotation);
            }

            if(scaleFactor != 0) {
               frame.scale(scaleFactor);
            }

            if(heightOffset != 0) {
               frame.offset(0, heightOffset, 0);
            }

            return frame;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "hs.i(" + ')');
      }
   }
}
