/*
 * Builds and edits the scene for a region of tiles. Environment streams are decoded opcode by
 * opcode into a per-chunk ModelContainer, tile effects and four levels of overlay bytes. Location
 * streams are decoded into ids, packed positions and shape/rotation bytes, which an addLocation
 * method turns into walls, wall decorations, interactive entities or ground decorations, adding
 * shadows, occluders and bit 4 of tileFlags along the way. Each decoder exists for a whole 64-tile
 * area and for one rotated 8x8 source chunk. The ground-block builders then merge bit-4 tiles into
 * occluder boxes and null tileFlags, so every placement must come first.
 */
package unnamed;

import java.security.SecureRandom;

public class SceneRegion extends RegionBase {
  /**
   * Definition table read by every placement and removal. Each get(id, ...) result is cast to
   * EffectDefinition and supplies the footprint size, occlusion, shadow, animation and decoration
   * settings. countPlacedObjects and isPlaceable take their own table as an argument and do not
   * use this one.
   */
  ModeWidget objectDefs;
  /**
   * When set, walls of shape ZERO or ONE whose occlusionType is -1 get occluders as if it were 1.
   * It has no effect on other shapes, and removal does not consult it.
   */
  static boolean lowDetailFlag = false;
  static final int KIND_PLAIN = 0;
  static final int KIND_BRIDGE = 3;
  static final int KIND_WALL = 2;
  /**
   * When set, the addLocation methods return before building any model for two groups: walls
   * (isWall) whose occlusionType is not 1, and shapes in SlotKind.isSevenOrLessInRange whose
   * occlusionType is 0. All other shapes are placed as usual.
   */
  static boolean hideShadows = false;
  /**
   * Unit step per rotation that pushes a decoration off its wall. Rotation 0 gives (1, 0), 1 gives
   * (0, -1), 2 gives (-1, 0) and 3 gives (0, 1). The step is multiplied by the decoration offset,
   * so rotation 2 with offset 65 moves the model by (-65, 0).
   */
  static final int[] DIR_DX = { 1, 0, -1, 0 };
  /**
   * Lowest plane a location has been added to. Each addLocation method replaces it when the
   * incoming plane is lower, and the constructor seeds it.
   */
  int minPlane;
  /**
   * Diagonal counterparts of DIR_DX and DIR_DY, used to push diagonal decorations. Rotation 0
   * gives (1, -1), 1 gives (-1, -1), 2 gives (-1, 1) and 3 gives (1, 1).
   */
  static final int[] DIAG_DX = { 1, -1, -1, 1 };
  static final int[] DIAG_DY = { -1, -1, 1, 1 };
  static final int KIND_DECOR = 1;
  /**
   * Environment store shared with ModelContainer decoding. Each environment decoder hands it the
   * finished container for each 8x8 chunk through setChunkEnvironment.
   */
  EnvironmentManager tileCache;
  static final int[] DIR_DY = { 0, -1, 0, 1 };

  /**
   * Decodes an environment stream for the 64x64 tile area whose corner is (baseX, baseY). Records
   * are an opcode byte followed by its payload. Opcode 0 decodes environment settings; 2, 3 and
   * 128 decode lighting, fog and extended settings into the same container; 1 lists tile effects;
   * 129 carries overlay planes; 130 sets the chunk flag. Any other opcode throws
   * IllegalStateException, which is rethrown wrapped. Afterwards the container and flag go to
   * every in-bounds 8x8 chunk of the area. The last argument is unused.
   */
  public final void decodeTilesWithOverlay(BaseRenderer renderer, ByteReader reader, int baseX, int baseY, int unused) {
    try {
      // While paused nothing is decoded and no chunk receives a container or flag. The reader is
      // handed back untouched.
      if (paused) {
        return;
      }
      reader.position -= 650252632;
      int overlayRead = 0;
      ModelContainer container = null;
      boolean chunkFlag = false;
      // There is no end opcode: the stream ends when the data runs out. Every payload must
      // therefore be consumed exactly, or its next byte would be read as an opcode.
      while (1035703165 * reader.position < reader.data.length) {
        int opcode = reader.getUnsignedByte((short) -10447);
        if (opcode == 0) {
          // The first opcode 0 builds the container from the stream. Later ones decode into that
          // same container, so one container collects all settings of the stream.
          if (null == container) {
            container = new ModelContainer(reader, tileCache);
          } else {
            container.decode(reader, tileCache, 678520469);
          }
        } else if (1 == opcode) {
          // Every listed effect is constructed from the stream, even one that is dropped later.
          // Skipping construction would leave its bytes unread and misalign the next opcode.
          int count = reader.getUnsignedByte((short) -27445);
          if (count > 0) {
            for (int index = 0; index < count; index++) {
              TileType tile = new TileType(renderer, -1043934057 * scene.tileBits, reader, 2);
              // Preset type 31 carries one extra unsigned short, a key into packedConfigs. That
              // entry's source id, offsets and maximum offset configure the effect. Other presets
              // read no extra bytes.
              if (tile.presetType * 549605167 == 31) {
                PackedConfig config = (PackedConfig) RecordField.packedConfigs.get(reader.getUnsignedShort(1780791789), -1884003436);
                tile.configure(-763546223 * config.sourceId, -423265279 * config.offsetX, -787538737 * config.offsetY,
                    config.maxOffset * -1868090035, -1577439368);
              }
              // Effects are placed only when the renderer's effects level is above 0. A tile is
              // 512 units wide, so the model's local position is shifted by the area corner times
              // 512. With baseX 64 and a model x of 300, worldX is 300 + 32768 = 33068 and tileX
              // is 64.
              if (renderer.getEffectsLevel() > 0) {
                Tile model = tile.model;
                int worldX = model.getX((byte) -8) + (baseX << 9);
                int worldY = model.getY(1991282442) + (baseY << 9);
                int tileX = worldX >> 9;
                int tileY = worldY >> 9;
                // Effects whose tile lies outside the region are dropped without error. The limits
                // are the same products of sizeX and sizeY that the rest of the class uses as tile
                // bounds.
                if (tileX >= 0 && tileY >= 0 && tileX < sizeX * 815302517 && tileY < sizeY * -967687301) {
                  // The model is set at the ground height of its own plane at that tile, less its
                  // own height, before it is handed to the scene.
                  model.setPosition(worldX, tileHeights[-946804547 * tile.flags][tileX][tileY] - model.getHeight(-1053253042), worldY, 356162763);
                  scene.addTileEffect(tile, 621005452);
                }
              }
            }
          }
        } else if (2 == opcode) {
          // Opcodes 2, 3 and 128 may arrive before any opcode 0, so each one creates an empty
          // container when none exists yet.
          if (container == null) {
            container = new ModelContainer();
          }
          container.decodeLighting(reader, (byte) 8);
        } else if (3 == opcode) {
          if (null == container) {
            container = new ModelContainer();
          }
          container.decodeFog(reader, 1348653656);
        } else if (128 == opcode) {
          if (container == null) {
            container = new ModelContainer();
          }
          container.decodeExtended(reader, tileCache, -1811153483);
        } else if (129 == opcode) {
          // one mode byte per level: 0 clears, 1 reads 4x4 blocks, 2 copies the level below
          if (null == this.overlayPlanes) {
            // Only the outer array of four levels is created here. Each level's grid is allocated
            // later, on its first mode 1 or mode 2 byte.
            this.overlayPlanes = new byte[4][][];
          }
          // One mode byte is read per level in order 0 to 3. Each mode-1 payload follows its own
          // mode byte, so a record looks like mode, [256 bytes], mode, [256 bytes] and so on.
          for (int level = 0; level < 4; level++) {
            byte mode = reader.getByte((short) 256);
            // Mode 0 acts only on a level whose grid already exists. The 64-tile window is first
            // clamped to the region, so with baseX -8 it becomes 0 to 56 before cells are zeroed.
            if (0 == mode && null != this.overlayPlanes[level]) {
              int minX = baseX;
              int maxX = 64 + baseX;
              int minY = baseY;
              int maxY = 64 + baseY;
              if (minX < 0) {
                minX = 0;
              } else if (minX >= 815302517 * sizeX) {
                minX = 815302517 * sizeX;
              }
              if (maxX < 0) {
                maxX = 0;
              } else if (maxX >= 815302517 * sizeX) {
                maxX = sizeX * 815302517;
              }
              if (minY < 0) {
                minY = 0;
              } else if (minY >= -967687301 * sizeY) {
                minY = -967687301 * sizeY;
              }
              if (maxY < 0) {
                maxY = 0;
              } else if (maxY >= sizeY * -967687301) {
                maxY = sizeY * -967687301;
              }
              for (; minX < maxX; minX++) {
                for (; minY < maxY; minY++) {
                  this.overlayPlanes[level][minX][minY] = 0;
                }
              }
            } else if (1 == mode) {
              if (null == this.overlayPlanes[level]) {
                // Grids have one more cell than the tile limit on each axis. Writes below are
                // still limited to indices under the limit.
                this.overlayPlanes[level] = new byte[sizeX * 815302517 + 1][1 + -967687301 * sizeY];
              }
              // Mode 1 always reads 256 bytes, one per 4x4 block of the 64x64 area. Each byte
              // fills its 16 tiles, skipping tiles outside the region. With a corner of (64, 64),
              // blockX 8 and blockY 12, the byte covers x 72 to 75 and y 76 to 79.
              for (int blockX = 0; blockX < 64; blockX += 4) {
                for (int blockY = 0; blockY < 64; blockY += 4) {
                  byte value = reader.getByte((short) 256);
                  for (int x = baseX + blockX; x < blockX + baseX + 4; x++) {
                    for (int y = baseY + blockY; y < baseY + blockY + 4; y++) {
                      if (x >= 0 && x < 815302517 * sizeX && y >= 0 && y < -967687301 * sizeY) {
                        this.overlayPlanes[level][x][y] = value;
                      }
                    }
                  }
                }
              }
            } else if (2 == mode) {
              if (null == this.overlayPlanes[level]) {
                this.overlayPlanes[level] = new byte[1 + 815302517 * sizeX][-967687301 * sizeY + 1];
              }
              // Mode 2 copies each cell from the level below within the clamped window. Level 0
              // has no level below, so there it only ensures the grid exists.
              if (level > 0) {
                int minX = baseX;
                int maxX = 64 + baseX;
                int minY = baseY;
                int maxY = 64 + baseY;
                if (minX < 0) {
                  minX = 0;
                } else if (minX >= sizeX * 815302517) {
                  minX = 815302517 * sizeX;
                }
                if (maxX < 0) {
                  maxX = 0;
                } else if (maxX >= 815302517 * sizeX) {
                  maxX = sizeX * 815302517;
                }
                if (minY < 0) {
                  minY = 0;
                } else if (minY >= sizeY * -967687301) {
                  minY = -967687301 * sizeY;
                }
                if (maxY < 0) {
                  maxY = 0;
                } else if (maxY >= -967687301 * sizeY) {
                  maxY = sizeY * -967687301;
                }
                for (; minX < maxX; minX++) {
                  for (; minY < maxY; minY++) {
                    this.overlayPlanes[level][minX][minY] = this.overlayPlanes[level - 1][minX][minY];
                  }
                }
              }
            }
          }
          // Marks that the stream carried overlay data at all, whatever the four modes were. This
          // suppresses the reset that follows the loop.
          overlayRead = 1;
        } else {
          // Opcode 130 has no payload. Its presence alone turns the chunk flag on for the whole
          // area.
          if (opcode != 130) {
            throw new IllegalStateException("");
          }
          chunkFlag = true;
        }
      }
      // The area spans 8 x 8 chunks of 8 tiles; with baseX 128 the chunk columns are 16 to 23.
      // Chunks beyond the region's chunk limit (the tile limit shifted right by 3) are skipped.
      for (int chunkX = 0; chunkX < 8; chunkX++) {
        for (int chunkY = 0; chunkY < 8; chunkY++) {
          int x = chunkX + (baseX >> 3);
          int y = (baseY >> 3) + chunkY;
          if (x >= 0 && x < 815302517 * sizeX >> 3 && y >= 0 && y < -967687301 * sizeY >> 3) {
            if (null != container) {
              // A chunk keeps its previous environment when the stream had no container opcodes.
              // The flag is always written, so a stream without opcode 130 sets it to false.
              tileCache.setChunkEnvironment(x, y, container, 823310855);
            }
            ColorTables.setFlag(x, y, chunkFlag, 1870647009);
          }
        }
      }
      // Runs only when no opcode 129 appeared. For each existing level grid, it zeroes a 16 x 16
      // cell window starting at the area corner shifted right by 2, limited to indices 0 to 25.
      if (overlayRead == 0 && null != this.overlayPlanes) {
        for (int level = 0; level < 4; level++) {
          if (this.overlayPlanes[level] != null) {
            for (int i = 0; i < 16; i++) {
              for (int j = 0; j < 16; j++) {
                int x = i + (baseX >> 2);
                int y = j + (baseY >> 2);
                if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                  this.overlayPlanes[level][x][y] = 0;
                }
              }
            }
          }
        }
      }
      return;
    } catch (RuntimeException exception) {
      // Runtime failures, including the IllegalStateException for an unknown opcode, are rethrown
      // wrapped with a fixed label naming this method.
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.cj(").append(')').toString());
    }
  }

  /**
   * Decodes the same environment stream format as decodeTilesWithOverlay, but keeps only one 8x8
   * source chunk. The chunk is picked by sourceX, sourceY and sourcePlane and written, rotated by
   * rotation, to the chunk at (x, y) on plane. The container and flag go to that one destination
   * chunk only. The last argument is unused.
   */
  public final void addLocation(BaseRenderer renderer, ByteReader reader, int plane, int x, int y, int sourcePlane,
      int sourceX, int sourceY, int rotation, int unused) {
    try {
      if (paused) {
        return;
      }
      reader.position -= 650252632;
      int overlayRead = 0;
      ModelContainer container = null;
      boolean chunkFlag = false;
      // The low three bits of each source coordinate choose which of the 8 chunks across the
      // 64-tile source area to keep, as a local tile offset. sourceX 13 gives (13 & 7) * 8 = 40,
      // so local tiles 40 to 47.
      int chunkX = (sourceX & 7) * 8;
      int chunkY = (sourceY & 7) * 8;
      while (1035703165 * reader.position < reader.data.length) {
        int opcode = reader.getUnsignedByte((short) -13034);
        if (0 == opcode) {
          if (container == null) {
            container = new ModelContainer(reader, tileCache);
          } else {
            container.decode(reader, tileCache, 678520469);
          }
        } else if (opcode == 1) {
          int count = reader.getUnsignedByte((short) -27748);
          if (count > 0) {
            for (int index = 0; index < count; index++) {
              TileType tile = new TileType(renderer, -1043934057 * scene.tileBits, reader, 2);
              if (tile.presetType * 549605167 == 31) {
                PackedConfig config = (PackedConfig) RecordField.packedConfigs.get(reader.getUnsignedShort(1780791789), -131312275);
                tile.configure(config.sourceId * -763546223, config.offsetX * -423265279, config.offsetY * -787538737,
                    config.maxOffset * -1868090035, -2032802572);
              }
              if (renderer.getEffectsLevel() > 0) {
                Tile model = tile.model;
                int localX = model.getX((byte) -41) >> 9;
                int localY = model.getY(2075299875) >> 9;
                // Only effects on sourcePlane whose local tile falls inside the chosen chunk are
                // moved. The rest are still fully read from the stream.
                if (-946804547 * tile.flags == sourcePlane && localX >= chunkX && localX < chunkX + 8 && localY >= chunkY
                    && localY < 8 + chunkY) {
                  // Masking with 0xfff keeps the position within one 4096-unit chunk (8 tiles of
                  // 512). That position is rotated and added to the destination chunk corner. A
                  // model x of 21092 (tile 41 plus 100) masks to 612, which is tile 1 of the chunk
                  // plus 100.
                  int worldX = (x << 9)
                      + TileSelector.rotateX(model.getX((byte) 11) & 0xfff, model.getY(2147329971) & 0xfff, rotation, -2014030658);
                  int worldY = (y << 9)
                      + TileSelector.rotateY(model.getX((byte) -13) & 0xfff, model.getY(2115432989) & 0xfff, rotation, -1973208950);
                  int tileX = worldX >> 9;
                  int tileY = worldY >> 9;
                  if (tileX >= 0 && tileY >= 0 && tileX < sizeX * 815302517 && tileY < -967687301 * sizeY) {
                    // The effect is moved onto the destination plane before the height lookup, so
                    // it sits on that plane's ground rather than the source plane's.
                    tile.flags = 239882901 * plane;
                    model.setPosition(worldX, tileHeights[-946804547 * tile.flags][tileX][tileY] - model.getHeight(1628224416), worldY, 356162763);
                    scene.addTileEffect(tile, 477389726);
                  }
                }
              }
            }
          }
        } else if (opcode == 2) {
          if (container == null) {
            container = new ModelContainer();
          }
          container.decodeLighting(reader, (byte) 8);
        } else if (opcode == 3) {
          if (null == container) {
            container = new ModelContainer();
          }
          container.decodeFog(reader, -611254686);
        } else if (128 == opcode) {
          if (null == container) {
            container = new ModelContainer();
          }
          container.decodeExtended(reader, tileCache, -1932228732);
        } else if (129 == opcode) {
          if (null == this.overlayPlanes) {
            this.overlayPlanes = new byte[4][][];
          }
          for (int level = 0; level < 4; level++) {
            byte mode = reader.getByte((short) 256);
            // In this chunk form, mode 0 tests and clears the grid of the destination plane, and
            // only for levels up to sourcePlane. It covers tiles x to x + 6 and y to y + 6,
            // clamped to the region. A mode other than 0 or 1 reads no further bytes here.
            if (0 == mode && this.overlayPlanes[plane] != null) {
              if (level <= sourcePlane) {
                int minX = x;
                int maxX = x + 7;
                int minY = y;
                int maxY = y + 7;
                if (minX < 0) {
                  minX = 0;
                } else if (minX >= sizeX * 815302517) {
                  minX = sizeX * 815302517;
                }
                if (maxX < 0) {
                  maxX = 0;
                } else if (maxX >= 815302517 * sizeX) {
                  maxX = 815302517 * sizeX;
                }
                if (minY < 0) {
                  minY = 0;
                } else if (minY >= sizeY * -967687301) {
                  minY = sizeY * -967687301;
                }
                if (maxY < 0) {
                  maxY = 0;
                } else if (maxY >= sizeY * -967687301) {
                  maxY = sizeY * -967687301;
                }
                for (; minX < maxX; minX++) {
                  for (; minY < maxY; minY++) {
                    this.overlayPlanes[plane][minX][minY] = 0;
                  }
                }
              }
            } else if (mode == 1) {
              // Mode 1 still reads all 256 block bytes of the source area for every level, which
              // keeps the stream aligned. It writes only for levels up to sourcePlane and only
              // tiles inside the chosen chunk. Each tile is rotated into the destination through
              // MapRotationHelper from its position within the chunk.
              if (null == this.overlayPlanes[plane]) {
                this.overlayPlanes[plane] = new byte[sizeX * 815302517 + 1][1 + sizeY * -967687301];
              }
              for (int blockX = 0; blockX < 64; blockX += 4) {
                for (int blockY = 0; blockY < 64; blockY += 4) {
                  byte value = reader.getByte((short) 256);
                  if (level <= sourcePlane) {
                    for (int localX = blockX; localX < blockX + 4; localX++) {
                      for (int localY = blockY; localY < 4 + blockY; localY++) {
                        if (localX >= chunkX && localX < 8 + chunkX && localY >= chunkY && localY < chunkY + 8) {
                          int tileX = x + MapRotationHelper.rotateChunkX(localX & 7, localY & 7, rotation);
                          int tileY = y + MapRotationHelper.rotateSwapped(localX & 7, localY & 7, rotation);
                          if (tileX >= 0 && tileX < sizeX * 815302517 && tileY >= 0 && tileY < -967687301 * sizeY) {
                            this.overlayPlanes[plane][tileX][tileY] = value;
                            // Set only when a cell was actually written, unlike the 64-tile form,
                            // where any opcode 129 counts.
                            overlayRead = 1;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        } else {
          if (130 != opcode) {
            throw new IllegalStateException("");
          }
          chunkFlag = true;
        }
      }
      // The chunk index is the destination tile shifted right by 3, so x = 40 updates chunk column
      // 5.
      if (container != null) {
        tileCache.setChunkEnvironment(x >> 3, y >> 3, container, 1025231664);
      }
      ColorTables.setFlag(x >> 3, y >> 3, chunkFlag, 234419397);
      // If no overlay cell was written, the destination plane's cells for x to x + 6 and y to y +
      // 6 are zeroed, with no clamping to the region.
      if (overlayRead == 0 && this.overlayPlanes != null && this.overlayPlanes[plane] != null) {
        int maxX = x + 7;
        int maxY = 7 + y;
        for (int tileX = x; tileX < maxX; tileX++) {
          for (int tileY = y; tileY < maxY; tileY++) {
            this.overlayPlanes[plane][tileX][tileY] = 0;
          }
        }
      }
      return;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.co(").append(')').toString());
    }
  }

  /**
   * Decodes a location stream for the 64-tile area at (baseX, baseY) and places each entry with
   * addLocationRotated. Ids are delta-coded from -1 with an extended smart, 0 ending the stream,
   * so deltas 5 and 3 give ids 4 and 7. Each id is followed by placements, delta-coded with a
   * smart and ended by 0, each with one info byte. The last argument is unused.
   */
  public final void readLocations(BaseRenderer renderer, byte[] data, int baseX, int baseY, int unused) {
    try {
      ByteReader reader = new ByteReader(data);
      int objectId = -1;
      while (true) {
        int objectDelta = reader.getExtendedSmart(-2124638265);
        if (objectDelta == 0) {
          return;
        }
        objectId += objectDelta;
        int packed = 0;
        while (true) {
          int packedDelta = reader.getSmartSigned5(-1343788640);
          if (packedDelta == 0) {
            break;
          }
          // The stored delta is one more than the step, so a delta of 1 repeats the previous
          // packed position. Bits 0-5 are local y, bits 6-11 local x and the rest the level;
          // packed 4161 is level 1, x 1, y 1.
          packed += packedDelta - 1;
          int localY = packed & 0x3f;
          int localX = packed >> 6 & 0x3f;
          int level = packed >> 12;
          int info = reader.getUnsignedByte((short) -2794);
          // The info byte holds the shape in its upper six bits and the rotation in the low two,
          // so 42 is shape 10 with rotation 2.
          int shape = info >> 2;
          int rotation = info & 3;
          int x = localX + baseX;
          int y = localY + baseY;
          EffectDefinition definition = (EffectDefinition) objectDefs.get(objectId, 301193382);
          int width;
          int length;
          // Odd rotations turn the object a quarter, so its x and y sizes swap. A 2 x 3 object at
          // rotation 1 covers 3 tiles in x and 2 in y.
          if ((rotation & 1) == 0) {
            width = -682397399 * definition.sizeX;
            length = -1613778849 * definition.sizeY;
          } else {
            width = definition.sizeY * -1613778849;
            length = -682397399 * definition.sizeX;
          }
          // An entry is accepted when its origin is below both region limits and its footprint
          // reaches positive coordinates. Unless the shape is TEN or ELEVEN, the origin must also
          // be at least one tile inside every edge. So a wall at x 0 is dropped, while a TEN shape
          // at x 0 is kept.
          if (x < sizeX * 815302517 && y < -967687301 * sizeY && width + x > 0 && length + y > 0
              && (shape == 1048069175 * SlotKind.TEN.code || shape == SlotKind.ELEVEN.code * 1048069175
                  || x > 0 && y > 0 && x < sizeX * 815302517 - 1 && y < sizeY * -967687301 - 1)) {
            // The decoded level serves as both the height plane and the target plane. The values
            // -1 and 0 mean no animation sequence and frame 0.
            addLocationRotated(renderer, level, level, x, y, objectId, rotation, shape, -1, 0, -1007661098);
          }
        }
      }
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.cl(").append(')').toString());
    }
  }

  /**
   * Location counterpart of addLocation. It decodes the whole location stream but places only
   * entries on sourcePlane whose local tile lies within 8 tiles of (sourceX, sourceY). Those are
   * rotated into the destination at (x, y) on plane. Unlike the environment forms, sourceX and
   * sourceY are compared directly as local tile offsets. The last argument is unused.
   */
  public final void readLocationsInArea(BaseRenderer renderer, byte[] data, int plane, int x, int y, int sourcePlane,
      int sourceX, int sourceY, int rotation, int unused) {
    try {
      ByteReader reader = new ByteReader(data);
      int objectId = -1;
      while (true) {
        int objectDelta = reader.getExtendedSmart(-1821365138);
        if (0 == objectDelta) {
          return;
        }
        objectId += objectDelta;
        int packed = 0;
        while (true) {
          int packedDelta = reader.getSmartSigned5(-1343788640);
          if (0 == packedDelta) {
            break;
          }
          packed += packedDelta - 1;
          int localY = packed & 0x3f;
          int localX = packed >> 6 & 0x3f;
          int level = packed >> 12;
          int info = reader.getUnsignedByte((short) -4136);
          int shape = info >> 2;
          int objectRotation = info & 3;
          if (level == sourcePlane && localX >= sourceX && localX < 8 + sourceX && localY >= sourceY && localY < 8 + sourceY) {
            EffectDefinition definition = (EffectDefinition) objectDefs.get(objectId, -1984252219);
            int width;
            int length;
            if (0 == (objectRotation & 1)) {
              width = -682397399 * definition.sizeX;
              length = definition.sizeY * -1613778849;
            } else {
              width = definition.sizeY * -1613778849;
              length = definition.sizeX * -682397399;
            }
            // The helpers receive the object's unswapped sizes and its own rotation as well as the
            // chunk rotation. Only the position within the chunk, the low three bits of each local
            // coordinate, is rotated.
            int tileX = x + MapRotationHelper.rotateObjectBounds(localX & 7, localY & 7, rotation, definition.sizeX * -682397399,
                -1613778849 * definition.sizeY, objectRotation);
            int tileY = y + MapRotationHelper.rotateObjectBoundsAlt(localX & 7, localY & 7, rotation, definition.sizeX * -682397399,
                definition.sizeY * -1613778849, objectRotation);
            if (tileX < sizeX * 815302517 && tileY < -967687301 * sizeY && tileX + width > 0 && tileY + length > 0
                && (1048069175 * SlotKind.TEN.code == shape || 1048069175 * SlotKind.ELEVEN.code == shape
                    || tileX > 0 && tileY > 0 && tileX < 815302517 * sizeX - 1 && tileY < -967687301 * sizeY - 1)) {
              // Object and chunk rotations add modulo 4, so object rotation 3 in a chunk rotated
              // by 2 is placed with rotation 1.
              addLocationRotated(renderer, plane, plane, tileX, tileY, objectId, objectRotation + rotation & 3, shape, -1, 0, -1007661098);
            }
          }
        }
      }
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.ce(").append(')').toString());
    }
  }

  /**
   * Places one location of the given id, shape and rotation at tile (x, y) on plane, sampling
   * ground heights from heightPlane. It computes the footprint, a ground height and a model
   * centre, then branches by shape. The result is a ground decoration, a wall or wall decoration
   * (through addWall and addWallDecoration), an interactive entity, or for TEN and ELEVEN an
   * entity that can cast a shadow. Static models are used unless something makes the object
   * animate. The last argument is unused.
   */
  final void addLocationRotated(BaseRenderer renderer, int heightPlane, int plane, int x, int y, int id, int rotation,
      int shape, int sequenceId, int sequenceFrame, int unused) {
    try {
      if (plane < minPlane * -120983845) {
        minPlane = -957981357 * plane;
      }
      EffectDefinition definition = (EffectDefinition) objectDefs.get(id, 189806701);
      // Optional objects are skipped when the tasks setting is at level 0. This happens before the
      // plane bookkeeping is used for anything else.
      if (Display.uiState.tasks.getLevel(1177495854) == 0 && definition.optional) {
        return;
      }
      int width;
      int length;
      if (rotation != 1 && 3 != rotation) {
        width = -682397399 * definition.sizeX;
        length = definition.sizeY * -1613778849;
      } else {
        width = -1613778849 * definition.sizeY;
        length = definition.sizeX * -682397399;
      }
      int minX;
      int maxX;
      // Height is sampled at two tiles per axis around the footprint centre. Width 3 at x 10
      // samples x 11 and 12, width 2 samples x 11 twice, and width 1 samples x 10 and 11. A
      // footprint that would pass the region limit falls back to x and x + 1.
      if (x + width <= 815302517 * sizeX) {
        minX = (width >> 1) + x;
        maxX = x + (width + 1 >> 1);
      } else {
        minX = x;
        maxX = 1 + x;
      }
      int minY;
      int maxY;
      if (y + length <= -967687301 * sizeY) {
        minY = (length >> 1) + y;
        maxY = (length + 1 >> 1) + y;
      } else {
        minY = y;
        maxY = y + 1;
      }
      // heights is the ground level of heightPlane. TEN and ELEVEN shadows are written to this
      // same level.
      Rotation heights = scene.groundLevels[heightPlane];
      int height;
      // The four samples are averaged with a right shift by 2. TEN and ELEVEN read baseHeightAt;
      // every other shape reads heightAt.
      if (1048069175 * SlotKind.TEN.code != shape && 1048069175 * SlotKind.ELEVEN.code != shape) {
        height = heights.heightAt(minX, minY, 1854158697) + heights.heightAt(maxX, minY, 1939390096)
            + heights.heightAt(minX, maxY, 2102645371) + heights.heightAt(maxX, maxY, 1782610951) >> 2;
      } else {
        height = heights.baseHeightAt(minX, minY, -685389503) + heights.baseHeightAt(maxX, minY, -519289880)
            + heights.baseHeightAt(minX, maxY, -346318456) + heights.baseHeightAt(maxX, maxY, -425678300) >> 2;
      }
      // The centre is the middle of the footprint in world units, x * 512 + width * 256. x 10 with
      // width 3 gives 5120 + 768 = 5888.
      int centreX = (width << 8) + (x << 9);
      int centreY = (y << 9) + (length << 8);
      // Smooth shading needs high detail, an unpaused region and the definition's own flag.
      boolean shaded = highDetail && !paused && definition.smoothShading;
      // The ambient sound is registered before any filter below. An object later dropped by
      // hideShadows or the ground decoration setting still has its sound added.
      if (definition.hasAmbientSound((short) -4663)) {
        MapFrame.addEffect(plane, x, y, rotation, definition, null, null);
      }
      // A static model is used only when there is no sequence (-1), no multiple variants and
      // neither force flag. The object must also have no animation, or an optional one with the
      // animations setting at 0. Otherwise the animated variant receives sequenceId and
      // sequenceFrame.
      boolean isStatic = -1 == sequenceId
          && (!definition.isAnimated(1413661697)
              || definition.animationOptional && Display.uiState.animations.getValue((byte) -36) == 0)
          && definition.multiVariantIds == null && !definition.forceAnimate && !definition.alwaysDynamic;
      // This filter runs before any model is built, so a dropped wall leaves no entity, shadow,
      // occluder or decoration offset behind.
      if (hideShadows && (isWall(shape, 664772515) && 1 != -45461565 * definition.occlusionType
          || SlotKind.isSevenOrLessInRange(shape) && -45461565 * definition.occlusionType == 0)) {
        return;
      }
      // A ground decoration is skipped when the ground decorations setting is 0 and it cannot be
      // interacted with, is not overlay mode 1 and is not always shown. countPlacedObjects applies
      // the same test, so skipped decorations are not waited for.
      if (SlotKind.TWENTY_TWO.code * 1048069175 == shape) {
        if (Display.uiState.groundDecorations.getValue((byte) -8) == 0 && 0 == definition.interactType * 1596086597
            && 1 != definition.overlayMode * -1211493777 && !definition.alwaysShown) {
          return;
        }
        MoveStrategy decoration;
        if (isStatic) {
          SceneLocation3 staticDecoration = new SceneLocation3(scene, renderer, objectDefs, definition, plane, heightPlane,
              centreX, height, centreY, paused, rotation, shaded);
          if (staticDecoration.hasParticles(226318997)) {
            staticDecoration.addParticles(renderer, -238517592);
          }
          decoration = staticDecoration;
        } else {
          decoration = new SceneObject(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
              paused, rotation, sequenceId, sequenceFrame);
        }
        // Ground decorations are stored per tile with no extent. The footprint is used only for
        // their height and centre.
        scene.addGroundDecoration(plane, x, y, decoration, -852211982);
        return;
      }
      // Covers every shape other than TEN, ELEVEN and the ground decoration. Shapes outside both
      // SlotKind range tests go to addWall and then addWallDecoration; a shape that neither
      // handles is dropped silently.
      if (shape != 1048069175 * SlotKind.TEN.code && shape != SlotKind.ELEVEN.code * 1048069175) {
        if (!SlotKind.isSevenOrLessInRange(shape) && !SlotKind.isValueInRangeHigh(shape)) {
          if (addWall(renderer, shape, rotation, isStatic, definition, sequenceId, sequenceFrame, plane, heightPlane, centreX,
              height, centreY, x, y, shaded, heights, width, length, (byte) 26)) {
            return;
          }
          if (addWallDecoration(renderer, shape, rotation, isStatic, definition, sequenceId, sequenceFrame, plane, heightPlane,
              centreX, height, centreY, x, y, -1492493667)) {
            return;
          }
          return;
        }
        TileSelector node;
        // Other shapes in the ranges become interactive entities covering x to x + width - 1 and y
        // to y + length - 1. Their particles are registered before the entity is added, whatever
        // addInteractive returns.
        if (isStatic) {
          ModelEntity entity = new ModelEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height,
              centreY, paused, x, x + width - 1, y, length + y - 1, shape, rotation, shaded, true);
          if (entity.hasParticles(226318997)) {
            entity.addParticles(renderer, -1160242605);
          }
          node = entity;
        } else {
          node = new SceneEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
              x, x + width - 1, y, length + y - 1, shape, rotation, sequenceId, sequenceFrame, true);
        }
        scene.addInteractive(node, false, (byte) 7);
        // Bit 4 of tileFlags marks a tile for the later ground-block build. It is set only in high
        // detail, unpaused, on planes above 0, for shapes in the seven-or-less range other than
        // THIRTEEN whose occlusionType is not 0.
        if (highDetail && !paused && SlotKind.isSevenOrLessInRange(shape) && shape != SlotKind.THIRTEEN.code * 1048069175
            && plane > 0 && -45461565 * definition.occlusionType != 0) {
          tileFlags[plane][x][y] |= 4;
        }
        return;
      }
      // For TEN and ELEVEN, the entity's last argument is false for definitions in
      // OpcodeMode.SECOND_MODE. Static entities report their own shadow strength; animated ones
      // use 15.
      Interactable particles = null;
      int shadow;
      TileSelector node;
      if (isStatic) {
        ModelEntity entity = new ModelEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height,
            centreY, paused, x, width + x - 1, y, length + y - 1, shape, rotation, shaded,
            OpcodeMode.SECOND_MODE != definition.opcodeMode);
        shadow = entity.getShadowStrength(-1413816124);
        node = entity;
        particles = entity;
      } else {
        node = new SceneEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
            x, x + width - 1, y, y + length - 1, shape, rotation, sequenceId, sequenceFrame,
            OpcodeMode.SECOND_MODE != definition.opcodeMode);
        shadow = 15;
      }
      // Particles and the shadow apply only if the scene accepts the entity. The shadow is capped
      // at 30 and written to every corner of the footprint, (width + 1) x (length + 1) points, so
      // a 2 x 2 object darkens 9 corners.
      if (scene.addInteractive(node, false, (byte) 120)) {
        if (null != particles && particles.hasParticles(226318997)) {
          particles.addParticles(renderer, -1209470996);
        }
        if (definition.castsShadow && highDetail) {
          if (shadow > 30) {
            shadow = 30;
          }
          for (int dx = 0; dx <= width; dx++) {
            for (int dy = 0; dy <= length; dy++) {
              heights.setShadow(x + dx, dy + y, shadow);
            }
          }
        }
      }
      return;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.cq(").append(')').toString());
    }
  }

  /**
   * Returns the location of one type on a tile. Type 0 is the wall, 1 the wall decoration, 2 the
   * interactive entity (filtered by client.locFilter) and 3 the ground decoration. Any other type
   * gives null.
   */
  Interactable getWallLoc(int plane, int type, int x, int y) {
    Interactable location = null;
    if (type == 0) {
      location = (Interactable) scene.getWall(plane, x, y, -768830771);
    }
    if (type == 1) {
      location = (Interactable) scene.getWallDecoration(plane, x, y, 25268954);
    }
    if (2 == type) {
      location = (Interactable) scene.getInteractive(plane, x, y, client.locFilter, -1915385142);
    }
    if (type == 3) {
      location = (Interactable) scene.getGroundDecoration(plane, x, y, 510125415);
    }
    return location;
  }

  /**
   * Places a wall decoration for shapes FIVE, THREE, SIX, FOUR and EIGHT and returns true, or
   * returns false for any other shape. Offsets are read from the wall already in the tile's wall
   * slot, so a decoration added before its wall gets the default offset. Some variants pass 4 +
   * rotation to the model. The last argument is unused.
   */
  boolean addWallDecoration(BaseRenderer renderer, int shape, int rotation, boolean isStatic, EffectDefinition definition,
      int sequenceId, int sequenceFrame, int plane, int heightPlane, int centreX, int height, int centreY, int x, int y,
      int unused) {
    try {
      // FIVE sits on the tile centre with no offset and keeps its own rotation.
      if (1048069175 * SlotKind.FIVE.code == shape) {
        AbstractTile decoration;
        if (isStatic) {
          SceneLocation4 staticDecoration = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane,
              centreX, height, centreY, paused, 0, 0, shape, rotation);
          if (staticDecoration.hasParticles(226318997)) {
            staticDecoration.addParticles(renderer, -577041606);
          }
          decoration = staticDecoration;
        } else {
          decoration = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
              paused, 0, 0, shape, rotation, sequenceId, sequenceFrame);
        }
        scene.addWallDecoration(plane, x, y, decoration, null, 1970427005);
        return true;
      }
      if (SlotKind.THREE.code * 1048069175 == shape) {
        // THREE's offset is 65 by default, or the wall's decorationOffset value plus 1. A wall
        // whose value is 64 gives 65, the same as the default.
        int offset = 65;
        Interactable wall = (Interactable) scene.getWall(plane, x, y, -337534264);
        if (wall != null) {
          offset = ((EffectDefinition) objectDefs.get(wall.getId((byte) 0), -1435652510)).decorationOffset * 1150485997 + 1;
        }
        AbstractTile decoration;
        if (isStatic) {
          SceneLocation4 staticDecoration = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane,
              centreX, height, centreY, paused, DIR_DX[rotation] * offset, DIR_DY[rotation] * offset, shape, rotation);
          if (staticDecoration.hasParticles(226318997)) {
            staticDecoration.addParticles(renderer, -1115726887);
          }
          decoration = staticDecoration;
        } else {
          decoration = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
              paused, offset * DIR_DX[rotation], offset * DIR_DY[rotation], shape, rotation, sequenceId, sequenceFrame);
        }
        scene.addWallDecoration(plane, x, y, decoration, null, -316442268);
        return true;
      }
      if (shape == 1048069175 * SlotKind.SIX.code) {
        // SIX's offset is 33, or half the wall's decorationOffset value plus 1 using integer
        // division. A value of 64 again matches the default, and 20 gives 11.
        int offset = 33;
        Interactable wall = (Interactable) scene.getWall(plane, x, y, -807764259);
        if (wall != null) {
          offset = ((EffectDefinition) objectDefs.get(wall.getId((byte) 0), -1466742397)).decorationOffset * 1150485997 / 2 + 1;
        }
        AbstractTile decoration;
        if (isStatic) {
          SceneLocation4 staticDecoration = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane,
              centreX, height, centreY, paused, offset * DIR_DX[rotation], DIR_DY[rotation] * offset, shape, 4 + rotation);
          if (staticDecoration.hasParticles(226318997)) {
            staticDecoration.addParticles(renderer, -1083847352);
          }
          decoration = staticDecoration;
        } else {
          decoration = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
              paused, DIAG_DX[rotation] * offset, DIAG_DY[rotation] * offset, shape, 4 + rotation, sequenceId, sequenceFrame);
        }
        scene.addWallDecoration(plane, x, y, decoration, null, 2111920220);
        return true;
      }
      if (shape == SlotKind.FOUR.code * 1048069175) {
        // FOUR faces the opposite way, (rotation + 2) & 3, so rotation 3 becomes 1. That is passed
        // as 4 + 1, with no offset.
        int opposite = rotation + 2 & 3;
        AbstractTile decoration;
        if (isStatic) {
          SceneLocation4 staticDecoration = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane,
              centreX, height, centreY, paused, 0, 0, shape, 4 + opposite);
          if (staticDecoration.hasParticles(226318997)) {
            staticDecoration.addParticles(renderer, -168634528);
          }
          decoration = staticDecoration;
        } else {
          decoration = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
              paused, 0, 0, shape, 4 + opposite, sequenceId, sequenceFrame);
        }
        scene.addWallDecoration(plane, x, y, decoration, null, -912131254);
        return true;
      }
      // EIGHT puts two models into the same slot. The first is pushed diagonally by the SIX-style
      // offset with 4 + rotation; the second is unshifted and faces the opposite rotation.
      if (1048069175 * SlotKind.EIGHT.code == shape) {
        int opposite = rotation + 2 & 3;
        int offset = 33;
        Interactable wall = (Interactable) scene.getWall(plane, x, y, 800694021);
        if (null != wall) {
          offset = ((EffectDefinition) objectDefs.get(wall.getId((byte) 0), -226804919)).decorationOffset * 1150485997 / 2 + 1;
        }
        AbstractTile first;
        AbstractTile second;
        if (isStatic) {
          SceneLocation4 staticFirst = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane,
              centreX, height, centreY, paused, offset * DIAG_DX[rotation], DIAG_DY[rotation] * offset, shape, rotation + 4);
          SceneLocation4 staticSecond = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane,
              centreX, height, centreY, paused, 0, 0, shape, 4 + opposite);
          if (staticFirst.hasParticles(226318997)) {
            staticFirst.addParticles(renderer, -759444657);
          }
          if (staticSecond.hasParticles(226318997)) {
            staticSecond.addParticles(renderer, -1040387349);
          }
          first = staticFirst;
          second = staticSecond;
        } else {
          ModelEntity2 dynamicFirst = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
              height, centreY, paused, offset * DIAG_DX[rotation], offset * DIAG_DY[rotation], shape, rotation + 4,
              sequenceId, sequenceFrame);
          ModelEntity2 dynamicSecond = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
              height, centreY, paused, 0, 0, shape, 4 + opposite, sequenceId, sequenceFrame);
          first = dynamicFirst;
          second = dynamicSecond;
        }
        scene.addWallDecoration(plane, x, y, first, second, 1668483635);
        return true;
      }
      return false;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.ca(").append(')').toString());
    }
  }

  /**
   * Removes the location of one type (0 wall, 1 wall decoration, 2 interactive, 3 ground
   * decoration) from a tile. It undoes what placement added: the ambient sound, particles, the
   * scene entry and any occluder addWall registered. Nothing happens when no location of that type
   * is present. The last argument is unused.
   */
  void removeLocation(BaseRenderer renderer, int plane, int type, int x, int y, int unused) {
    try {
      Interactable location = getLocAt(plane, type, x, y, (short) 31354);
      if (null != location) {
        EffectDefinition definition = (EffectDefinition) objectDefs.get(location.getId((byte) 0), 74931288);
        int shape = location.getShape(-642750689);
        int rotation = location.getRotation((byte) 5);
        if (definition.hasAmbientSound((short) -8460)) {
          PacketType.removeAmbientSound(plane, x, y, definition, 16711935);
        }
        if (location.hasParticles(226318997)) {
          location.removeParticles(renderer, (byte) -66);
        }
        // The occluder removed for type 0 matches where addWall puts a ZERO wall's occluder.
        // Rotation 0 is flag 1 at (x, y), 1 is flag 2 at (x, y + 1), 2 is flag 1 at (x + 1, y) and
        // 3 is flag 2 at (x, y). Removal is attempted only for occlusionType 1.
        if (0 == type) {
          scene.removeWall(plane, x, y, 1983863577);
          scene.clearWall(plane, x, y, (byte) -101);
          if (1 == definition.occlusionType * -45461565) {
            if (rotation == 0) {
              scene.occluders.remove(1, plane, x, y);
            } else if (rotation == 1) {
              scene.occluders.remove(2, plane, x, 1 + y);
            } else if (2 == rotation) {
              scene.occluders.remove(1, plane, 1 + x, y);
            } else if (3 == rotation) {
              scene.occluders.remove(2, plane, x, y);
            }
          }
        } else if (type == 1) {
          scene.removeWallDecoration(plane, x, y, (byte) 71);
          scene.clearWallDecoration(plane, x, y, (byte) 0);
        } else if (type == 2) {
          scene.removeInteractive(plane, x, y, client.locFilter, (byte) -81);
          // A SEVEN shape's occluder used flag 8 for even rotations and 16 for odd ones, and it is
          // removed the same way.
          if (shape == SlotKind.SEVEN.code * 1048069175) {
            if (0 == (rotation & 1)) {
              scene.occluders.remove(8, plane, x, y);
            } else {
              scene.occluders.remove(16, plane, x, y);
            }
          }
        } else if (type == 3) {
          scene.removeGroundDecoration(plane, x, y, 1573817419);
        }
      }
      return;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.cf(").append(')').toString());
    }
  }

  /**
   * Same lookup as getWallLoc, with failures rethrown wrapped. removeLocation and decodeTilesAtRow
   * rely on it returning null for an empty slot or an unknown type.
   */
  Interactable getLocAt(int plane, int type, int x, int y, short unused) {
    try {
      Interactable location = null;
      if (type == 0) {
        location = (Interactable) scene.getWall(plane, x, y, 857999974);
      }
      if (type == 1) {
        location = (Interactable) scene.getWallDecoration(plane, x, y, 25268954);
      }
      if (2 == type) {
        location = (Interactable) scene.getInteractive(plane, x, y, client.locFilter, -2097431264);
      }
      if (type == 3) {
        location = (Interactable) scene.getGroundDecoration(plane, x, y, 974908007);
      }
      return location;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.cr(").append(')').toString());
    }
  }

  /**
   * Finishes the scene once all locations are placed. It starts the scene build; unless
   * skipOccluders is set, it marks bridges and turns runs of tiles with bit 4 into occluder boxes;
   * then it drops tileFlags. A later placement that reaches the bit-4 write would throw
   * NullPointerException, so placements must come first. The byte argument is unused.
   */
  public final void buildGroundBlocks(BaseRenderer renderer, boolean skipOccluders, byte b) {
    try {
      scene.startBuild();
      if (!skipOccluders) {
        // Bridges are read from bit 2 of level 1 in regionData.flags, so they are marked only when
        // the region has more than one level.
        if (-929543817 * levelCount > 1) {
          for (int x = 0; x < sizeX * 815302517; x++) {
            for (int y = 0; y < sizeY * -967687301; y++) {
              if ((regionData.flags[1][x][y] & 2) == 2) {
                scene.markBridge(x, y, -1604630022);
              }
            }
          }
        }
        // merge neighbouring flagged tiles into occluder boxes of at most 11 tiles per side
        for (int plane = 0; plane < levelCount * -929543817; plane++) {
          // The scan includes the limit on both axes (<=), so tileFlags must have one more cell
          // than the tile limit per axis.
          for (int y = 0; y <= sizeY * -967687301; y++) {
            for (int x = 0; x <= 815302517 * sizeX; x++) {
              if ((tileFlags[plane][x][y] & 4) != 0) {
                int minX = x;
                int maxX = x;
                int minY = y;
                int maxY = y;
                // Growth goes down in y, then up, each step allowed while the next tile has bit 4
                // and the span is under 11 tiles. It then grows left and right a whole column at a
                // time. A column counts only if every tile of the current y span has bit 4.
                while (minY > 0 && (tileFlags[plane][x][minY - 1] & 4) != 0 && maxY - minY < 10) {
                  minY--;
                }
                while (maxY < sizeY * -967687301 && 0 != (tileFlags[plane][x][1 + maxY] & 4) && maxY - minY < 10) {
                  maxY++;
                }
                l1: while (minX > 0 && maxX - minX < 10) {
                  for (int cy = minY; cy <= maxY; cy++) {
                    if ((tileFlags[plane][minX - 1][cy] & 4) == 0) {
                      break l1;
                    }
                  }
                  minX--;
                }
                l3: while (maxX < 815302517 * sizeX && maxX - minX < 10) {
                  for (int cy = minY; cy <= maxY; cy++) {
                    if ((tileFlags[plane][maxX + 1][cy] & 4) == 0) {
                      break l3;
                    }
                  }
                  maxX++;
                }
                // Boxes under 4 tiles are skipped and their tiles keep bit 4, so they can still
                // join a box grown from a later scan position. A flagged 3 x 3 block at x 10-12, y
                // 20-22 yields one box from 5120 to 6656 in x and 10240 to 11776 in y, flat at the
                // height of its min corner.
                if ((1 + (maxX - minX)) * (maxY - minY + 1) >= 4) {
                  int h = this.tileHeights[plane][minX][minY];
                  scene.occluders.addBox(4, plane, minX << 9, (maxX << 9) + 512, minY << 9, 512 + (maxY << 9), h, h);
                  for (int ax = minX; ax <= maxX; ax++) {
                    for (int ay = minY; ay <= maxY; ay++) {
                      // Clearing bit 4 on every tile of the box stops the scan from starting a
                      // second, overlapping box inside it.
                      tileFlags[plane][ax][ay] &= ~4;
                    }
                  }
                }
              }
            }
          }
        }
        // finish runs only when occluders were built. With skipOccluders, only startBuild runs
        // before tileFlags is dropped.
        scene.occluders.finish();
      }
      tileFlags = (byte[][][]) null;
      return;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.cg(").append(')').toString());
    }
  }

  /**
   * Same shape handling as addWallDecoration, returning true for FIVE, THREE, SIX, FOUR and EIGHT
   * and false otherwise, but without the exception wrapper.
   */
  boolean placeWallDecoration(BaseRenderer renderer, int shape, int rotation, boolean isStatic, EffectDefinition definition,
      int sequenceId, int sequenceFrame, int plane, int heightPlane, int centreX, int height, int centreY, int x, int y) {
    if (1048069175 * SlotKind.FIVE.code == shape) {
      AbstractTile decoration;
      if (isStatic) {
        SceneLocation4 staticDecoration = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane,
            centreX, height, centreY, paused, 0, 0, shape, rotation);
        if (staticDecoration.hasParticles(226318997)) {
          staticDecoration.addParticles(renderer, -1448914578);
        }
        decoration = staticDecoration;
      } else {
        decoration = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
            paused, 0, 0, shape, rotation, sequenceId, sequenceFrame);
      }
      scene.addWallDecoration(plane, x, y, decoration, null, -1213115035);
      return true;
    }
    if (SlotKind.THREE.code * 1048069175 == shape) {
      int offset = 65;
      Interactable wall = (Interactable) scene.getWall(plane, x, y, -1779549878);
      if (wall != null) {
        offset = ((EffectDefinition) objectDefs.get(wall.getId((byte) 0), 316322677)).decorationOffset * 1150485997 + 1;
      }
      AbstractTile decoration;
      if (isStatic) {
        SceneLocation4 staticDecoration = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane,
            centreX, height, centreY, paused, DIR_DX[rotation] * offset, DIR_DY[rotation] * offset, shape, rotation);
        if (staticDecoration.hasParticles(226318997)) {
          staticDecoration.addParticles(renderer, -904917044);
        }
        decoration = staticDecoration;
      } else {
        decoration = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
            paused, offset * DIR_DX[rotation], offset * DIR_DY[rotation], shape, rotation, sequenceId, sequenceFrame);
      }
      scene.addWallDecoration(plane, x, y, decoration, null, 59855375);
      return true;
    }
    if (shape == 1048069175 * SlotKind.SIX.code) {
      int offset = 33;
      Interactable wall = (Interactable) scene.getWall(plane, x, y, -1453935195);
      if (wall != null) {
        offset = ((EffectDefinition) objectDefs.get(wall.getId((byte) 0), -1394824053)).decorationOffset * 1150485997 / 2 + 1;
      }
      AbstractTile decoration;
      if (isStatic) {
        SceneLocation4 staticDecoration = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane,
            centreX, height, centreY, paused, offset * DIR_DX[rotation], DIR_DY[rotation] * offset, shape, 4 + rotation);
        if (staticDecoration.hasParticles(226318997)) {
          staticDecoration.addParticles(renderer, -621215607);
        }
        decoration = staticDecoration;
      } else {
        decoration = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
            paused, DIAG_DX[rotation] * offset, DIAG_DY[rotation] * offset, shape, 4 + rotation, sequenceId, sequenceFrame);
      }
      scene.addWallDecoration(plane, x, y, decoration, null, 476778940);
      return true;
    }
    if (shape == SlotKind.FOUR.code * 1048069175) {
      int opposite = rotation + 2 & 3;
      AbstractTile decoration;
      if (isStatic) {
        SceneLocation4 staticDecoration = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane,
            centreX, height, centreY, paused, 0, 0, shape, 4 + opposite);
        if (staticDecoration.hasParticles(226318997)) {
          staticDecoration.addParticles(renderer, 187981761);
        }
        decoration = staticDecoration;
      } else {
        decoration = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
            paused, 0, 0, shape, 4 + opposite, sequenceId, sequenceFrame);
      }
      scene.addWallDecoration(plane, x, y, decoration, null, -793911731);
      return true;
    }
    if (1048069175 * SlotKind.EIGHT.code == shape) {
      int opposite = rotation + 2 & 3;
      int offset = 33;
      Interactable wall = (Interactable) scene.getWall(plane, x, y, -1525003006);
      if (null != wall) {
        offset = ((EffectDefinition) objectDefs.get(wall.getId((byte) 0), -2116551160)).decorationOffset * 1150485997 / 2 + 1;
      }
      AbstractTile first;
      AbstractTile second;
      if (isStatic) {
        SceneLocation4 staticFirst = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
            height, centreY, paused, offset * DIAG_DX[rotation], DIAG_DY[rotation] * offset, shape, rotation + 4);
        SceneLocation4 staticSecond = new SceneLocation4(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
            height, centreY, paused, 0, 0, shape, 4 + opposite);
        if (staticFirst.hasParticles(226318997)) {
          staticFirst.addParticles(renderer, -1698718952);
        }
        if (staticSecond.hasParticles(226318997)) {
          staticSecond.addParticles(renderer, -406911765);
        }
        first = staticFirst;
        second = staticSecond;
      } else {
        ModelEntity2 dynamicFirst = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
            height, centreY, paused, offset * DIAG_DX[rotation], offset * DIAG_DY[rotation], shape, rotation + 4, sequenceId,
            sequenceFrame);
        ModelEntity2 dynamicSecond = new ModelEntity2(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
            height, centreY, paused, 0, 0, shape, 4 + opposite, sequenceId, sequenceFrame);
        first = dynamicFirst;
        second = dynamicSecond;
      }
      scene.addWallDecoration(plane, x, y, first, second, 468779718);
      return true;
    }
    return false;
  }

  /**
   * Same decoding as decodeTilesWithOverlay, without the unused argument or the exception wrapper.
   * Runtime errors, including the unknown-opcode IllegalStateException, reach the caller
   * unwrapped.
   */
  public final void readObjectsPlain(BaseRenderer renderer, ByteReader reader, int baseX, int baseY) {
    if (paused) {
      return;
    }
    reader.position -= 650252632;
    int overlayRead = 0;
    ModelContainer container = null;
    boolean chunkFlag = false;
    // Each record's payload length follows from its opcode and counts, so the loop depends on
    // every branch reading its whole payload.
    while (1035703165 * reader.position < reader.data.length) {
      int opcode = reader.getUnsignedByte((short) -9830);
      if (opcode == 0) {
        if (null == container) {
          container = new ModelContainer(reader, tileCache);
        } else {
          container.decode(reader, tileCache, 678520469);
        }
      } else if (1 == opcode) {
        int count = reader.getUnsignedByte((short) -28142);
        if (count > 0) {
          for (int index = 0; index < count; index++) {
            // An effect needs the renderer and scene.tileBits at construction, even when the
            // effects level later drops it.
            TileType tile = new TileType(renderer, -1043934057 * scene.tileBits, reader, 2);
            if (tile.presetType * 549605167 == 31) {
              PackedConfig config = (PackedConfig) RecordField.packedConfigs.get(reader.getUnsignedShort(1780791789), -1715704651);
              tile.configure(-763546223 * config.sourceId, -423265279 * config.offsetX, -787538737 * config.offsetY,
                  config.maxOffset * -1868090035, -1374994553);
            }
            if (renderer.getEffectsLevel() > 0) {
              Tile model = tile.model;
              int worldX = model.getX((byte) -6) + (baseX << 9);
              int worldY = model.getY(2126169287) + (baseY << 9);
              int tileX = worldX >> 9;
              int tileY = worldY >> 9;
              if (tileX >= 0 && tileY >= 0 && tileX < sizeX * 815302517 && tileY < sizeY * -967687301) {
                model.setPosition(worldX, tileHeights[-946804547 * tile.flags][tileX][tileY] - model.getHeight(716887969), worldY, 356162763);
                scene.addTileEffect(tile, 462691317);
              }
            }
          }
        }
      } else if (2 == opcode) {
        if (container == null) {
          container = new ModelContainer();
        }
        container.decodeLighting(reader, (byte) 8);
      } else if (3 == opcode) {
        if (null == container) {
          container = new ModelContainer();
        }
        container.decodeFog(reader, -995115050);
      } else if (128 == opcode) {
        if (container == null) {
          container = new ModelContainer();
        }
        container.decodeExtended(reader, tileCache, -1831128631);
      } else if (129 == opcode) {
        if (null == overlayPlanes) {
          overlayPlanes = new byte[4][][];
        }
        for (int level = 0; level < 4; level++) {
          byte mode = reader.getByte((short) 256);
          if (0 == mode && null != overlayPlanes[level]) {
            int minX = baseX;
            int maxX = 64 + baseX;
            int minY = baseY;
            int maxY = 64 + baseY;
            if (minX < 0) {
              minX = 0;
            } else if (minX >= 815302517 * sizeX) {
              minX = 815302517 * sizeX;
            }
            if (maxX < 0) {
              maxX = 0;
            } else if (maxX >= 815302517 * sizeX) {
              maxX = sizeX * 815302517;
            }
            if (minY < 0) {
              minY = 0;
            } else if (minY >= -967687301 * sizeY) {
              minY = -967687301 * sizeY;
            }
            if (maxY < 0) {
              maxY = 0;
            } else if (maxY >= sizeY * -967687301) {
              maxY = sizeY * -967687301;
            }
            for (; minX < maxX; minX++) {
              for (; minY < maxY; minY++) {
                overlayPlanes[level][minX][minY] = 0;
              }
            }
          } else if (1 == mode) {
            if (null == overlayPlanes[level]) {
              overlayPlanes[level] = new byte[sizeX * 815302517 + 1][1 + -967687301 * sizeY];
            }
            // Block bytes are read with sx as the outer loop and sy as the inner one. The second
            // byte therefore covers area x 0-3 and y 4-7.
            for (int sx = 0; sx < 64; sx += 4) {
              for (int sy = 0; sy < 64; sy += 4) {
                byte value = reader.getByte((short) 256);
                for (int px = baseX + sx; px < sx + baseX + 4; px++) {
                  for (int py = baseY + sy; py < baseY + sy + 4; py++) {
                    if (px >= 0 && px < 815302517 * sizeX && py >= 0 && py < -967687301 * sizeY) {
                      overlayPlanes[level][px][py] = value;
                    }
                  }
                }
              }
            }
          } else if (2 == mode) {
            if (null == overlayPlanes[level]) {
              overlayPlanes[level] = new byte[1 + 815302517 * sizeX][-967687301 * sizeY + 1];
            }
            if (level > 0) {
              int minX = baseX;
              int maxX = 64 + baseX;
              int minY = baseY;
              int maxY = 64 + baseY;
              if (minX < 0) {
                minX = 0;
              } else if (minX >= sizeX * 815302517) {
                minX = 815302517 * sizeX;
              }
              if (maxX < 0) {
                maxX = 0;
              } else if (maxX >= 815302517 * sizeX) {
                maxX = sizeX * 815302517;
              }
              if (minY < 0) {
                minY = 0;
              } else if (minY >= sizeY * -967687301) {
                minY = -967687301 * sizeY;
              }
              if (maxY < 0) {
                maxY = 0;
              } else if (maxY >= -967687301 * sizeY) {
                maxY = sizeY * -967687301;
              }
              for (; minX < maxX; minX++) {
                for (; minY < maxY; minY++) {
                  overlayPlanes[level][minX][minY] = overlayPlanes[level - 1][minX][minY];
                }
              }
            }
          }
        }
        overlayRead = 1;
      } else {
        if (opcode != 130) {
          throw new IllegalStateException("");
        }
        chunkFlag = true;
      }
    }
    // With baseX -16 the first two chunk columns are negative and skipped, so only columns 0 to 5
    // receive the container and flag.
    for (int i = 0; i < 8; i++) {
      for (int j = 0; j < 8; j++) {
        int mx = i + (baseX >> 3);
        int my = (baseY >> 3) + j;
        if (mx >= 0 && mx < 815302517 * sizeX >> 3 && my >= 0 && my < -967687301 * sizeY >> 3) {
          if (null != container) {
            tileCache.setChunkEnvironment(mx, my, container, 31271835);
          }
          ColorTables.setFlag(mx, my, chunkFlag, 1359585710);
        }
      }
    }
    if (overlayRead == 0 && null != overlayPlanes) {
      for (int level = 0; level < 4; level++) {
        if (overlayPlanes[level] != null) {
          for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
              int cx = i + (baseX >> 2);
              int cy = j + (baseY >> 2);
              if (cx >= 0 && cx < 26 && cy >= 0 && cy < 26) {
                overlayPlanes[level][cx][cy] = 0;
              }
            }
          }
        }
      }
    }
  }

  /**
   * Tells, through isModelReady, whether the definition's model for a shape is ready. Shape 11 is
   * checked as 10 and shapes 5 to 8 as 4, so shape 7 asks for shape 4's model. Other shapes are
   * checked unchanged.
   */
  static final boolean isPlaceable(ModeWidget definitions, int id, int shape) {
    EffectDefinition def = (EffectDefinition) definitions.get(id, -495913899);
    if (shape == 11) {
      shape = 10;
    }
    if (shape >= 5 && shape <= 8) {
      shape = 4;
    }
    return def.isModelReady(shape, (byte) 17);
  }

  /**
   * Same decoding as addLocation for one rotated source chunk, without the unused argument or the
   * exception wrapper.
   */
  public final void decodeTilesAt(BaseRenderer renderer, ByteReader reader, int plane, int x, int y, int sourcePlane,
      int sourceX, int sourceY, int rotation) {
    if (paused) {
      return;
    }
    reader.position -= 650252632;
    int overlayRead = 0;
    ModelContainer container = null;
    boolean chunkFlag = false;
    // sourceY 30 gives (30 & 7) * 8 = 48, so local tiles 48 to 55 of the source area are kept.
    int chunkX = (sourceX & 7) * 8;
    int chunkY = (sourceY & 7) * 8;
    while (1035703165 * reader.position < reader.data.length) {
      int opcode = reader.getUnsignedByte((short) -1996);
      if (0 == opcode) {
        if (container == null) {
          container = new ModelContainer(reader, tileCache);
        } else {
          container.decode(reader, tileCache, 678520469);
        }
      } else if (opcode == 1) {
        int count = reader.getUnsignedByte((short) -6136);
        if (count > 0) {
          for (int index = 0; index < count; index++) {
            TileType tile = new TileType(renderer, -1043934057 * scene.tileBits, reader, 2);
            if (tile.presetType * 549605167 == 31) {
              PackedConfig config = (PackedConfig) RecordField.packedConfigs.get(reader.getUnsignedShort(1780791789), 50102305);
              tile.configure(config.sourceId * -763546223, config.offsetX * -423265279, config.offsetY * -787538737,
                  config.maxOffset * -1868090035, -1186472668);
            }
            if (renderer.getEffectsLevel() > 0) {
              Tile model = tile.model;
              int localX = model.getX((byte) -31) >> 9;
              int localY = model.getY(2115972051) >> 9;
              if (-946804547 * tile.flags == sourcePlane && localX >= chunkX && localX < chunkX + 8 && localY >= chunkY
                  && localY < 8 + chunkY) {
                int worldX = (x << 9)
                    + TileSelector.rotateX(model.getX((byte) 44) & 0xfff, model.getY(2091856396) & 0xfff, rotation, -2014030658);
                int worldY = (y << 9)
                    + TileSelector.rotateY(model.getX((byte) 0) & 0xfff, model.getY(1964528071) & 0xfff, rotation, 1446201728);
                int tileX = worldX >> 9;
                int tileY = worldY >> 9;
                if (tileX >= 0 && tileY >= 0 && tileX < sizeX * 815302517 && tileY < -967687301 * sizeY) {
                  tile.flags = 239882901 * plane;
                  model.setPosition(worldX, tileHeights[-946804547 * tile.flags][tileX][tileY] - model.getHeight(-517787281), worldY, 356162763);
                  scene.addTileEffect(tile, -476460079);
                }
              }
            }
          }
        }
      } else if (opcode == 2) {
        if (container == null) {
          container = new ModelContainer();
        }
        container.decodeLighting(reader, (byte) 8);
      } else if (opcode == 3) {
        if (null == container) {
          container = new ModelContainer();
        }
        container.decodeFog(reader, 1094603264);
      } else if (128 == opcode) {
        if (null == container) {
          container = new ModelContainer();
        }
        container.decodeExtended(reader, tileCache, -1788226586);
      } else if (129 == opcode) {
        if (null == overlayPlanes) {
          overlayPlanes = new byte[4][][];
        }
        for (int level = 0; level < 4; level++) {
          byte mode = reader.getByte((short) 256);
          if (0 == mode && overlayPlanes[plane] != null) {
            if (level <= sourcePlane) {
              int minX = x;
              int maxX = x + 7;
              int minY = y;
              int maxY = y + 7;
              if (minX < 0) {
                minX = 0;
              } else if (minX >= sizeX * 815302517) {
                minX = sizeX * 815302517;
              }
              if (maxX < 0) {
                maxX = 0;
              } else if (maxX >= 815302517 * sizeX) {
                maxX = 815302517 * sizeX;
              }
              if (minY < 0) {
                minY = 0;
              } else if (minY >= sizeY * -967687301) {
                minY = sizeY * -967687301;
              }
              if (maxY < 0) {
                maxY = 0;
              } else if (maxY >= sizeY * -967687301) {
                maxY = sizeY * -967687301;
              }
              for (; minX < maxX; minX++) {
                for (; minY < maxY; minY++) {
                  overlayPlanes[plane][minX][minY] = 0;
                }
              }
            }
          } else if (mode == 1) {
            if (null == overlayPlanes[plane]) {
              overlayPlanes[plane] = new byte[sizeX * 815302517 + 1][1 + sizeY * -967687301];
            }
            for (int sx = 0; sx < 64; sx += 4) {
              for (int sy = 0; sy < 64; sy += 4) {
                byte value = reader.getByte((short) 256);
                if (level <= sourcePlane) {
                  for (int px = sx; px < sx + 4; px++) {
                    for (int py = sy; py < 4 + sy; py++) {
                      if (px >= chunkX && px < 8 + chunkX && py >= chunkY && py < chunkY + 8) {
                        // After the chunk test only the low three bits of the local position
                        // matter, since the cell is placed relative to the destination corner (x,
                        // y). Local x 42 is column 2 of the chunk before rotation.
                        int tileX = x + MapRotationHelper.rotateChunkX(px & 7, py & 7, rotation);
                        int tileY = y + MapRotationHelper.rotateSwapped(px & 7, py & 7, rotation);
                        if (tileX >= 0 && tileX < sizeX * 815302517 && tileY >= 0 && tileY < -967687301 * sizeY) {
                          overlayPlanes[plane][tileX][tileY] = value;
                          overlayRead = 1;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      } else {
        if (130 != opcode) {
          throw new IllegalStateException("");
        }
        chunkFlag = true;
      }
    }
    if (container != null) {
      // Only the single destination chunk is updated, so every other chunk keeps its container and
      // flag.
      tileCache.setChunkEnvironment(x >> 3, y >> 3, container, 395594562);
    }
    ColorTables.setFlag(x >> 3, y >> 3, chunkFlag, 237155002);
    if (overlayRead == 0 && overlayPlanes != null && overlayPlanes[plane] != null) {
      int maxX = x + 7;
      int maxY = 7 + y;
      for (int tileX = x; tileX < maxX; tileX++) {
        for (int tileY = y; tileY < maxY; tileY++) {
          overlayPlanes[plane][tileX][tileY] = 0;
        }
      }
    }
  }

  /**
   * Same work as buildGroundBlocks without the wrapper or the byte argument. It starts the build,
   * marks bridges and builds occluder boxes unless skipped, then drops tileFlags.
   */
  public final void finishGroundBlocks(BaseRenderer renderer, boolean skipOccluders) {
    scene.startBuild();
    if (!skipOccluders) {
      if (-929543817 * levelCount > 1) {
        for (int x = 0; x < sizeX * 815302517; ++x) {
          for (int y = 0; y < sizeY * -967687301; ++y) {
            if ((regionData.flags[1][x][y] & 2) == 2) {
              scene.markBridge(x, y, -1604630022);
            }
          }
        }
      }
      for (int plane = 0; plane < levelCount * -929543817; ++plane) {
        for (int y = 0; y <= sizeY * -967687301; ++y) {
          for (int x = 0; x <= 815302517 * sizeX; ++x) {
            if ((tileFlags[plane][x][y] & 4) != 0) {
              int minX = x;
              int maxX = x;
              int minY = y;
              int maxY = y;
              while (minY > 0 && (tileFlags[plane][x][minY - 1] & 4) != 0 && maxY - minY < 10) {
                --minY;
              }
              while (maxY < sizeY * -967687301 && 0 != (tileFlags[plane][x][1 + maxY] & 4) && maxY - minY < 10) {
                ++maxY;
              }
              l1: while (minX > 0 && maxX - minX < 10) {
                for (int cy = minY; cy <= maxY; ++cy) {
                  if ((tileFlags[plane][minX - 1][cy] & 4) == 0) {
                    break l1;
                  }
                }
                --minX;
              }
              l3: while (maxX < 815302517 * sizeX && maxX - minX < 10) {
                for (int cy = minY; cy <= maxY; ++cy) {
                  if ((tileFlags[plane][maxX + 1][cy] & 4) == 0) {
                    break l3;
                  }
                }
                ++maxX;
              }
              if ((1 + (maxX - minX)) * (maxY - minY + 1) >= 4) {
                int h = tileHeights[plane][minX][minY];
                scene.occluders.addBox(4, plane, minX << 9, (maxX << 9) + 512, minY << 9, 512 + (maxY << 9), h, h);
                for (int ax = minX; ax <= maxX; ++ax) {
                  for (int ay = minY; ay <= maxY; ++ay) {
                    tileFlags[plane][ax][ay] &= ~4;
                  }
                }
              }
            }
          }
        }
      }
      scene.occluders.finish();
    }
    tileFlags = (byte[][][]) null;
  }

  /**
   * Counts the object ids in a location stream whose definitions are not yet loaded through
   * loader. Only placements whose origin is below limitX/limitY and whose footprint end is not
   * negative are considered, with ground decorations filtered as in placement. Each id counts at
   * most once, decided by its first qualifying placement. lastMissing.value is set from the last
   * missing id. The count is returned at the id delta 0.
   */
  public static final int countPlacedObjects(ModeWidget definitions, byte[] data, int baseX, int baseY, int limitX,
      int limitY, IntHolder lastMissing, IntHolder loader) {
    int count = 0;
    ByteReader reader = new ByteReader(data);
    int objectId = -1;
    for (;;) {
      int objectDelta = reader.getExtendedSmart(1568950162);
      if (objectDelta == 0) {
        return count;
      }
      objectId += objectDelta;
      int packed = 0;
      boolean counted = false;
      for (;;) {
        if (counted) {
          // the id is already decided; skip the remaining placements
          if (reader.getSmartSigned5(-1343788640) == 0) {
            break;
          }
          // The info byte must still be read to stay aligned with the next placement delta.
          reader.getUnsignedByte((short) -14039);
          continue;
        }
        int packedDelta = reader.getSmartSigned5(-1343788640);
        if (0 == packedDelta) {
          break;
        }
        packed += packedDelta - 1;
        int localY = packed & 0x3f;
        int localX = packed >> 6 & 0x3f;
        int info = reader.getUnsignedByte((short) -19851);
        int rotation = info & 3;
        // Only the ground-decoration value of the shape matters here; the level bits of packed are
        // never extracted.
        int kind = info >> 2;
        int wx = localX + baseX;
        int wy = localY + baseY;
        EffectDefinition definition = (EffectDefinition) definitions.get(objectId, -1312670856);
        int sizeW;
        int sizeH;
        if ((rotation & 1) == 0) {
          sizeW = definition.sizeX * -682397399;
          sizeH = -1613778849 * definition.sizeY;
        } else {
          sizeW = definition.sizeY * -1613778849;
          sizeH = definition.sizeX * -682397399;
        }
        // Unlike the placement loaders, there is no one-tile edge margin here, and the limits come
        // from the arguments rather than from this region.
        if (wx < limitX && wy < limitY && wx + sizeW >= 0 && wy + sizeH >= 0
            && (SlotKind.TWENTY_TWO.code * 1048069175 != kind
                || Display.uiState.groundDecorations.getValue((byte) 92) != 0
                || 0 != definition.interactType * 1596086597 || definition.overlayMode * -1211493777 == 1
                || definition.alwaysShown)) {
          if (!definition.isLoaded(loader, -349494665)) {
            lastMissing.value = objectId * 34326133;
            count++;
          }
          // Set for loaded and unloaded definitions alike. An id whose placements all fail the
          // test is never checked or counted.
          counted = true;
        }
      }
    }
  }

  /**
   * Same placement as addLocationRotated, without the exception wrapper or the unused argument.
   * Walls and wall decorations still go through addWall and addWallDecoration.
   */
  final void addLocationAlt(BaseRenderer renderer, int heightPlane, int plane, int x, int y, int id, int rotation,
      int shape, int sequenceId, int sequenceFrame) {
    if (plane < minPlane * -120983845) {
      minPlane = -957981357 * plane;
    }
    EffectDefinition definition = (EffectDefinition) objectDefs.get(id, -938329898);
    if (Display.uiState.tasks.getLevel(1177495854) == 0 && definition.optional) {
      return;
    }
    int width;
    int length;
    if (rotation != 1 && 3 != rotation) {
      width = -682397399 * definition.sizeX;
      length = definition.sizeY * -1613778849;
    } else {
      width = -1613778849 * definition.sizeY;
      length = definition.sizeX * -682397399;
    }
    int minX;
    int maxX;
    if (x + width <= 815302517 * sizeX) {
      minX = (width >> 1) + x;
      maxX = x + (width + 1 >> 1);
    } else {
      minX = x;
      maxX = 1 + x;
    }
    int minY;
    int maxY;
    if (y + length <= -967687301 * sizeY) {
      minY = (length >> 1) + y;
      maxY = (length + 1 >> 1) + y;
    } else {
      minY = y;
      maxY = y + 1;
    }
    // Every loader in this class passes the same value for heightPlane and plane.
    Rotation heights = scene.groundLevels[heightPlane];
    int height;
    if (1048069175 * SlotKind.TEN.code != shape && 1048069175 * SlotKind.ELEVEN.code != shape) {
      height = heights.heightAt(minX, minY, 1847304665) + heights.heightAt(maxX, minY, 1822124714)
          + heights.heightAt(minX, maxY, 1806228929) + heights.heightAt(maxX, maxY, 1848608047) >> 2;
    } else {
      height = heights.baseHeightAt(minX, minY, -1856773665) + heights.baseHeightAt(maxX, minY, -1344809025)
          + heights.baseHeightAt(minX, maxY, -816450638) + heights.baseHeightAt(maxX, maxY, 686949995) >> 2;
    }
    int centreX = (width << 8) + (x << 9);
    int centreY = (y << 9) + (length << 8);
    boolean shaded = highDetail && !paused && definition.smoothShading;
    if (definition.hasAmbientSound((short) -20427)) {
      MapFrame.addEffect(plane, x, y, rotation, definition, null, null);
    }
    boolean isStatic = -1 == sequenceId
        && (!definition.isAnimated(1833740281)
            || definition.animationOptional && Display.uiState.animations.getValue((byte) 7) == 0)
        && definition.multiVariantIds == null && !definition.forceAnimate && !definition.alwaysDynamic;
    if (hideShadows && (isWall(shape, 664772515) && 1 != -45461565 * definition.occlusionType
        || SlotKind.isSevenOrLessInRange(shape) && -45461565 * definition.occlusionType == 0)) {
      return;
    }
    if (SlotKind.TWENTY_TWO.code * 1048069175 == shape) {
      if (Display.uiState.groundDecorations.getValue((byte) 63) == 0 && 0 == definition.interactType * 1596086597
          && 1 != definition.overlayMode * -1211493777 && !definition.alwaysShown) {
        return;
      }
      MoveStrategy decoration;
      if (isStatic) {
        SceneLocation3 staticDecoration = new SceneLocation3(scene, renderer, objectDefs, definition, plane, heightPlane,
            centreX, height, centreY, paused, rotation, shaded);
        if (staticDecoration.hasParticles(226318997)) {
          staticDecoration.addParticles(renderer, -596107133);
        }
        decoration = staticDecoration;
      } else {
        decoration = new SceneObject(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
            paused, rotation, sequenceId, sequenceFrame);
      }
      scene.addGroundDecoration(plane, x, y, decoration, -109756810);
      return;
    }
    if (shape != 1048069175 * SlotKind.TEN.code && shape != SlotKind.ELEVEN.code * 1048069175) {
      if (!SlotKind.isSevenOrLessInRange(shape) && !SlotKind.isValueInRangeHigh(shape)) {
        if (addWall(renderer, shape, rotation, isStatic, definition, sequenceId, sequenceFrame, plane, heightPlane, centreX,
            height, centreY, x, y, shaded, heights, width, length, (byte) 48)) {
          return;
        }
        if (addWallDecoration(renderer, shape, rotation, isStatic, definition, sequenceId, sequenceFrame, plane, heightPlane,
            centreX, height, centreY, x, y, -1492493667)) {
          return;
        }
        return;
      }
      TileSelector node;
      if (isStatic) {
        ModelEntity entity = new ModelEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height,
            centreY, paused, x, x + width - 1, y, length + y - 1, shape, rotation, shaded, true);
        if (entity.hasParticles(226318997)) {
          entity.addParticles(renderer, -2117462176);
        }
        node = entity;
      } else {
        node = new SceneEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
            x, x + width - 1, y, length + y - 1, shape, rotation, sequenceId, sequenceFrame, true);
      }
      scene.addInteractive(node, false, (byte) 93);
      if (highDetail && !paused && SlotKind.isSevenOrLessInRange(shape) && shape != SlotKind.THIRTEEN.code * 1048069175
          && plane > 0 && -45461565 * definition.occlusionType != 0) {
        tileFlags[plane][x][y] |= 4;
      }
      return;
    }
    Interactable particles = null;
    int shadow;
    TileSelector node;
    if (isStatic) {
      ModelEntity entity = new ModelEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height,
          centreY, paused, x, width + x - 1, y, length + y - 1, shape, rotation, shaded,
          OpcodeMode.SECOND_MODE != definition.opcodeMode);
      shadow = entity.getShadowStrength(1052613456);
      node = entity;
      particles = entity;
    } else {
      node = new SceneEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused, x,
          x + width - 1, y, y + length - 1, shape, rotation, sequenceId, sequenceFrame,
          OpcodeMode.SECOND_MODE != definition.opcodeMode);
      shadow = 15;
    }
    if (scene.addInteractive(node, false, (byte) 11)) {
      if (null != particles && particles.hasParticles(226318997)) {
        particles.addParticles(renderer, -1817820322);
      }
      if (definition.castsShadow && highDetail) {
        if (shadow > 30) {
          shadow = 30;
        }
        for (int dx = 0; dx <= width; dx++) {
          for (int dy = 0; dy <= length; dy++) {
            heights.setShadow(x + dx, dy + y, shadow);
          }
        }
      }
    }
  }

  /**
   * Builds the wall shapes ZERO, NONE, ONE, TWO and SEVEN exactly as addWall does and returns
   * true, or returns false for any other shape. It differs only in having no exception wrapper.
   * Shadows of strength 50 go on tile corners along the wall's edge, and occluders are added only
   * in an unpaused region.
   */
  boolean placeWall(BaseRenderer renderer, int shape, int rotation, boolean isStatic, EffectDefinition definition,
      int sequenceId, int sequenceFrame, int plane, int heightPlane, int centreX, int height, int centreY, int x, int y,
      boolean shaded, Rotation heights, int width, int length) {
    if (SlotKind.ZERO.code * 1048069175 == shape) {
      int occlusion = definition.occlusionType * -45461565;
      // lowDetailFlag promotes occlusionType -1 to an occluding straight wall.
      if (lowDetailFlag && -1 == -45461565 * definition.occlusionType) {
        occlusion = 1;
      }
      Animator2 wall;
      if (isStatic) {
        SceneLocation staticWall = new SceneLocation(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
            height, centreY, paused, shape, rotation, shaded);
        if (staticWall.hasParticles(226318997)) {
          staticWall.addParticles(renderer, -2139152145);
        }
        wall = staticWall;
      } else {
        wall = new SceneLoc(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
            shape, rotation, sequenceId, sequenceFrame);
      }
      // The null second model leaves the slot's second wall empty; only ONE fills both.
      scene.addWall(plane, x, y, wall, null, (byte) 32);
      // Each rotation names an edge of the tile: 0 the x side, 1 the y + 1 side, 2 the x + 1 side
      // and 3 the y side. The two shadowed corners and the occluder sit on that edge, with flag 1
      // along x edges and flag 2 along y edges. Rotations 1 and 2 negate the occluder offset.
      if (0 == rotation) {
        if (highDetail && definition.castsShadow) {
          heights.setShadow(x, y, 50);
          heights.setShadow(x, 1 + y, 50);
        }
        if (occlusion == 1 && !paused) {
          scene.occluders.add(1, plane, x, y, -974460791 * definition.occluderHeight, -1110436129 * definition.occluderOffset);
        }
      } else if (rotation == 1) {
        if (highDetail && definition.castsShadow) {
          heights.setShadow(x, 1 + y, 50);
          heights.setShadow(1 + x, 1 + y, 50);
        }
        if (occlusion == 1 && !paused) {
          scene.occluders.add(2, plane, x, 1 + y, -974460791 * definition.occluderHeight,
              -(definition.occluderOffset * -1110436129));
        }
      } else if (2 == rotation) {
        if (highDetail && definition.castsShadow) {
          heights.setShadow(1 + x, y, 50);
          heights.setShadow(1 + x, y + 1, 50);
        }
        if (1 == occlusion && !paused) {
          scene.occluders.add(1, plane, x + 1, y, definition.occluderHeight * -974460791,
              -(-1110436129 * definition.occluderOffset));
        }
      } else if (rotation == 3) {
        if (highDetail && definition.castsShadow) {
          heights.setShadow(x, y, 50);
          heights.setShadow(1 + x, y, 50);
        }
        if (occlusion == 1 && !paused) {
          scene.occluders.add(2, plane, x, y, -974460791 * definition.occluderHeight, definition.occluderOffset * -1110436129);
        }
      }
      // The tile's decoration offset is stored only when the value is not 64. That is the value
      // for which addWallDecoration's derived offsets (64 + 1 and 64 / 2 + 1) equal its defaults
      // of 65 and 33.
      if (64 != 1150485997 * definition.decorationOffset) {
        scene.setDecorationOffset(plane, x, y, 1150485997 * definition.decorationOffset, 417097182);
      }
      return true;
    }
    // NONE shadows a single corner chosen by rotation, and adds no occluder or decoration offset.
    if (shape == SlotKind.NONE.code * 1048069175) {
      Animator2 wall;
      if (isStatic) {
        SceneLocation staticWall = new SceneLocation(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
            height, centreY, paused, shape, rotation, shaded);
        if (staticWall.hasParticles(226318997)) {
          staticWall.addParticles(renderer, -723083032);
        }
        wall = staticWall;
      } else {
        wall = new SceneLoc(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
            shape, rotation, sequenceId, sequenceFrame);
      }
      scene.addWall(plane, x, y, wall, null, (byte) 71);
      if (definition.castsShadow && highDetail) {
        if (0 == rotation) {
          heights.setShadow(x, y + 1, 50);
        } else if (rotation == 1) {
          heights.setShadow(1 + x, y + 1, 50);
        } else if (2 == rotation) {
          heights.setShadow(x + 1, y, 50);
        } else if (rotation == 3) {
          heights.setShadow(x, y, 50);
        }
      }
      return true;
    }
    // ONE fills both wall models, one with 4 + rotation and one with (rotation + 1) & 3. It adds
    // two occluders, one with each flag; with rotation 3 both sit at (x, y).
    if (SlotKind.ONE.code * 1048069175 == shape) {
      int nextRotation = rotation + 1 & 3;
      Animator2 first;
      Animator2 second;
      if (isStatic) {
        SceneLocation staticFirst = new SceneLocation(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
            height, centreY, paused, shape, 4 + rotation, shaded);
        SceneLocation staticSecond = new SceneLocation(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
            height, centreY, paused, shape, nextRotation, shaded);
        if (staticFirst.hasParticles(226318997)) {
          staticFirst.addParticles(renderer, -1338065145);
        }
        if (staticSecond.hasParticles(226318997)) {
          staticSecond.addParticles(renderer, -174723885);
        }
        first = staticFirst;
        second = staticSecond;
      } else {
        first = new SceneLoc(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
            shape, rotation + 4, sequenceId, sequenceFrame);
        second = new SceneLoc(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
            shape, nextRotation, sequenceId, sequenceFrame);
      }
      scene.addWall(plane, x, y, first, second, (byte) 66);
      if ((1 == -45461565 * definition.occlusionType || lowDetailFlag && definition.occlusionType * -45461565 == -1)
          && !paused) {
        if (0 == rotation) {
          scene.occluders.add(1, plane, x, y, -974460791 * definition.occluderHeight, -1110436129 * definition.occluderOffset);
          scene.occluders.add(2, plane, x, 1 + y, -974460791 * definition.occluderHeight, definition.occluderOffset * -1110436129);
        } else if (1 == rotation) {
          scene.occluders.add(1, plane, x + 1, y, -974460791 * definition.occluderHeight, -1110436129 * definition.occluderOffset);
          scene.occluders.add(2, plane, x, 1 + y, definition.occluderHeight * -974460791, definition.occluderOffset * -1110436129);
        } else if (2 == rotation) {
          scene.occluders.add(1, plane, 1 + x, y, -974460791 * definition.occluderHeight, definition.occluderOffset * -1110436129);
          scene.occluders.add(2, plane, x, y, definition.occluderHeight * -974460791, -1110436129 * definition.occluderOffset);
        } else if (rotation == 3) {
          scene.occluders.add(1, plane, x, y, -974460791 * definition.occluderHeight, definition.occluderOffset * -1110436129);
          scene.occluders.add(2, plane, x, y, -974460791 * definition.occluderHeight, -1110436129 * definition.occluderOffset);
        }
      }
      if (64 != 1150485997 * definition.decorationOffset) {
        scene.setDecorationOffset(plane, x, y, 1150485997 * definition.decorationOffset, 1654696834);
      }
      return true;
    }
    if (shape == SlotKind.TWO.code * 1048069175) {
      Animator2 wall;
      if (isStatic) {
        SceneLocation staticWall = new SceneLocation(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
            height, centreY, paused, shape, rotation, shaded);
        if (staticWall.hasParticles(226318997)) {
          staticWall.addParticles(renderer, -1274875089);
        }
        wall = staticWall;
      } else {
        wall = new SceneLoc(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
            shape, rotation, sequenceId, sequenceFrame);
      }
      scene.addWall(plane, x, y, wall, null, (byte) 67);
      if (definition.castsShadow && highDetail) {
        if (rotation == 0) {
          heights.setShadow(x, y + 1, 50);
        } else if (1 == rotation) {
          heights.setShadow(x + 1, y + 1, 50);
        } else if (rotation == 2) {
          heights.setShadow(1 + x, y, 50);
        } else if (3 == rotation) {
          heights.setShadow(x, y, 50);
        }
      }
      return true;
    }
    // SEVEN is added as an interactive entity rather than to the wall slot. Its occluder uses flag
    // 8 for even rotations and 16 for odd ones, with offset 0, which is what removeLocation
    // undoes.
    if (SlotKind.SEVEN.code * 1048069175 == shape) {
      TileSelector node;
      if (isStatic) {
        ModelEntity entity = new ModelEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height,
            centreY, paused, x, x, y, y, shape, rotation, shaded, true);
        if (entity.hasParticles(226318997)) {
          entity.addParticles(renderer, -936310276);
        }
        node = entity;
      } else {
        node = new SceneEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
            x, width + x - 1, y, length + y - 1, shape, rotation, sequenceId, sequenceFrame, true);
      }
      scene.addInteractive(node, false, (byte) 74);
      if (definition.occlusionType * -45461565 == 1 && !paused) {
        int flag;
        if ((rotation & 1) == 0) {
          flag = 8;
        } else {
          flag = 16;
        }
        scene.occluders.add(flag, plane, x, y, -974460791 * definition.occluderHeight, 0);
      }
      if (64 != definition.decorationOffset * 1150485997) {
        scene.setDecorationOffset(plane, x, y, 1150485997 * definition.decorationOffset, 2127288855);
      }
      return true;
    }
    return false;
  }

  /**
   * Same filtering, rotation and placement as readLocationsInArea, without the wrapper or the
   * unused argument.
   */
  public final void loadLocationsInArea(BaseRenderer renderer, byte[] data, int plane, int x, int y, int sourcePlane,
      int sourceX, int sourceY, int rotation) {
    ByteReader reader = new ByteReader(data);
    int objectId = -1;
    while (true) {
      int objectDelta = reader.getExtendedSmart(-979241464);
      if (0 == objectDelta) {
        return;
      }
      objectId += objectDelta;
      int packed = 0;
      while (true) {
        int packedDelta = reader.getSmartSigned5(-1343788640);
        if (0 == packedDelta) {
          break;
        }
        packed += packedDelta - 1;
        int localY = packed & 0x3f;
        int localX = packed >> 6 & 0x3f;
        int level = packed >> 12;
        int info = reader.getUnsignedByte((short) -6681);
        int shape = info >> 2;
        int objectRotation = info & 3;
        // An entry on another level or outside the 8-tile window is skipped before its definition
        // is fetched. Its info byte has already been read, so the stream stays aligned.
        if (level == sourcePlane && localX >= sourceX && localX < 8 + sourceX && localY >= sourceY && localY < 8 + sourceY) {
          EffectDefinition definition = (EffectDefinition) objectDefs.get(objectId, -834177787);
          int width;
          int length;
          if (0 == (objectRotation & 1)) {
            width = -682397399 * definition.sizeX;
            length = definition.sizeY * -1613778849;
          } else {
            width = definition.sizeY * -1613778849;
            length = definition.sizeX * -682397399;
          }
          int tileX = x + MapRotationHelper.rotateObjectBounds(localX & 7, localY & 7, rotation, definition.sizeX * -682397399,
              -1613778849 * definition.sizeY, objectRotation);
          int tileY = y + MapRotationHelper.rotateObjectBoundsAlt(localX & 7, localY & 7, rotation, definition.sizeX * -682397399,
              definition.sizeY * -1613778849, objectRotation);
          if (tileX < sizeX * 815302517 && tileY < -967687301 * sizeY && tileX + width > 0 && tileY + length > 0
              && (1048069175 * SlotKind.TEN.code == shape || 1048069175 * SlotKind.ELEVEN.code == shape
                  || tileX > 0 && tileY > 0 && tileX < 815302517 * sizeX - 1 && tileY < -967687301 * sizeY - 1)) {
            addLocationRotated(renderer, plane, plane, tileX, tileY, objectId, objectRotation + rotation & 3, shape, -1, 0, -1007661098);
          }
        }
      }
    }
  }

  /**
   * Same decoding and bounds as readLocations, without the wrapper or the unused argument.
   */
  public final void loadLocations(BaseRenderer renderer, byte[] data, int baseX, int baseY) {
    ByteReader reader = new ByteReader(data);
    int objectId = -1;
    while (true) {
      int objectDelta = reader.getExtendedSmart(648173309);
      if (objectDelta == 0) {
        return;
      }
      objectId += objectDelta;
      int packed = 0;
      while (true) {
        int packedDelta = reader.getSmartSigned5(-1343788640);
        if (packedDelta == 0) {
          break;
        }
        packed += packedDelta - 1;
        int localY = packed & 0x3f;
        int localX = packed >> 6 & 0x3f;
        int level = packed >> 12;
        int info = reader.getUnsignedByte((short) 1389);
        int shape = info >> 2;
        int rotation = info & 3;
        int x = localX + baseX;
        int y = localY + baseY;
        EffectDefinition definition = (EffectDefinition) objectDefs.get(objectId, -473048175);
        int width;
        int length;
        if ((rotation & 1) == 0) {
          width = -682397399 * definition.sizeX;
          length = -1613778849 * definition.sizeY;
        } else {
          width = definition.sizeY * -1613778849;
          length = -682397399 * definition.sizeX;
        }
        // Shapes TEN and ELEVEN may sit on the region's outer edge; every other shape needs one
        // tile of margin on each side.
        if (x < sizeX * 815302517 && y < -967687301 * sizeY && width + x > 0 && length + y > 0
            && (shape == 1048069175 * SlotKind.TEN.code || shape == SlotKind.ELEVEN.code * 1048069175
                || x > 0 && y > 0 && x < sizeX * 815302517 - 1 && y < sizeY * -967687301 - 1)) {
          addLocationRotated(renderer, level, level, x, y, objectId, rotation, shape, -1, 0, -1007661098);
        }
      }
    }
  }

  /**
   * Same chunk-restricted environment decoding as addLocation, without the wrapper or the unused
   * argument.
   */
  public final void readRotatedEnvironment(BaseRenderer renderer, ByteReader reader, int plane, int x, int y,
      int sourcePlane, int sourceX, int sourceY, int rotation) {
    if (paused) {
      return;
    }
    reader.position -= 650252632;
    int overlayRead = 0;
    ModelContainer container = null;
    boolean chunkFlag = false;
    int chunkX = (sourceX & 7) * 8;
    int chunkY = (sourceY & 7) * 8;
    while (1035703165 * reader.position < reader.data.length) {
      int opcode = reader.getUnsignedByte((short) -21705);
      if (0 == opcode) {
        if (container == null) {
          container = new ModelContainer(reader, tileCache);
        } else {
          container.decode(reader, tileCache, 678520469);
        }
      } else if (opcode == 1) {
        int count = reader.getUnsignedByte((short) -11257);
        if (count > 0) {
          for (int index = 0; index < count; index++) {
            TileType tile = new TileType(renderer, -1043934057 * scene.tileBits, reader, 2);
            if (tile.presetType * 549605167 == 31) {
              PackedConfig config = (PackedConfig) RecordField.packedConfigs.get(reader.getUnsignedShort(1780791789), -1045005731);
              tile.configure(config.sourceId * -763546223, config.offsetX * -423265279, config.offsetY * -787538737,
                  config.maxOffset * -1868090035, -1347733593);
            }
            if (renderer.getEffectsLevel() > 0) {
              Tile model = tile.model;
              int localX = model.getX((byte) 84) >> 9;
              int localY = model.getY(2015128235) >> 9;
              if (-946804547 * tile.flags == sourcePlane && localX >= chunkX && localX < chunkX + 8 && localY >= chunkY
                  && localY < 8 + chunkY) {
                int worldX = (x << 9)
                    + TileSelector.rotateX(model.getX((byte) 55) & 0xfff, model.getY(2122170580) & 0xfff, rotation, -2014030658);
                int worldY = (y << 9)
                    + TileSelector.rotateY(model.getX((byte) 17) & 0xfff, model.getY(2002917823) & 0xfff, rotation, -452771411);
                int tileX = worldX >> 9;
                int tileY = worldY >> 9;
                if (tileX >= 0 && tileY >= 0 && tileX < sizeX * 815302517 && tileY < -967687301 * sizeY) {
                  tile.flags = 239882901 * plane;
                  model.setPosition(worldX, tileHeights[-946804547 * tile.flags][tileX][tileY] - model.getHeight(-1627849362), worldY, 356162763);
                  scene.addTileEffect(tile, 593034531);
                }
              }
            }
          }
        }
      } else if (opcode == 2) {
        if (container == null) {
          container = new ModelContainer();
        }
        container.decodeLighting(reader, (byte) 8);
      } else if (opcode == 3) {
        if (null == container) {
          container = new ModelContainer();
        }
        container.decodeFog(reader, 1059711773);
      } else if (128 == opcode) {
        if (null == container) {
          container = new ModelContainer();
        }
        container.decodeExtended(reader, tileCache, -1784221756);
      } else if (129 == opcode) {
        if (null == overlayPlanes) {
          overlayPlanes = new byte[4][][];
        }
        for (int level = 0; level < 4; level++) {
          byte mode = reader.getByte((short) 256);
          if (0 == mode && overlayPlanes[plane] != null) {
            if (level <= sourcePlane) {
              int minX = x;
              int maxX = x + 7;
              int minY = y;
              int maxY = y + 7;
              if (minX < 0) {
                minX = 0;
              } else if (minX >= sizeX * 815302517) {
                minX = sizeX * 815302517;
              }
              if (maxX < 0) {
                maxX = 0;
              } else if (maxX >= 815302517 * sizeX) {
                maxX = 815302517 * sizeX;
              }
              if (minY < 0) {
                minY = 0;
              } else if (minY >= sizeY * -967687301) {
                minY = sizeY * -967687301;
              }
              if (maxY < 0) {
                maxY = 0;
              } else if (maxY >= sizeY * -967687301) {
                maxY = sizeY * -967687301;
              }
              for (; minX < maxX; minX++) {
                for (; minY < maxY; minY++) {
                  overlayPlanes[plane][minX][minY] = 0;
                }
              }
            }
          } else if (mode == 1) {
            if (null == overlayPlanes[plane]) {
              overlayPlanes[plane] = new byte[sizeX * 815302517 + 1][1 + sizeY * -967687301];
            }
            for (int sx = 0; sx < 64; sx += 4) {
              for (int sy = 0; sy < 64; sy += 4) {
                byte value = reader.getByte((short) 256);
                if (level <= sourcePlane) {
                  for (int px = sx; px < sx + 4; px++) {
                    for (int py = sy; py < 4 + sy; py++) {
                      if (px >= chunkX && px < 8 + chunkX && py >= chunkY && py < chunkY + 8) {
                        int tileX = x + MapRotationHelper.rotateChunkX(px & 7, py & 7, rotation);
                        int tileY = y + MapRotationHelper.rotateSwapped(px & 7, py & 7, rotation);
                        if (tileX >= 0 && tileX < sizeX * 815302517 && tileY >= 0 && tileY < -967687301 * sizeY) {
                          overlayPlanes[plane][tileX][tileY] = value;
                          overlayRead = 1;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      } else {
        if (130 != opcode) {
          throw new IllegalStateException("");
        }
        chunkFlag = true;
      }
    }
    if (container != null) {
      tileCache.setChunkEnvironment(x >> 3, y >> 3, container, 1060044814);
    }
    ColorTables.setFlag(x >> 3, y >> 3, chunkFlag, -1851312885);
    if (overlayRead == 0 && overlayPlanes != null && overlayPlanes[plane] != null) {
      int maxX = x + 7;
      int maxY = 7 + y;
      for (int tileX = x; tileX < maxX; tileX++) {
        for (int tileY = y; tileY < maxY; tileY++) {
          overlayPlanes[plane][tileX][tileY] = 0;
        }
      }
    }
  }

  /**
   * Passes the level count, sizes, detail mode and collision map to RegionBase together with the
   * static level definitions and canvas. It then keeps the definition table and environment store
   * that every later decode and placement uses.
   */
  public SceneRegion(Context2 context, ModeWidget objectDefs, int planes, int width, int length, boolean lowDetail,
      CollisionMap collisionMap, EnvironmentManager tileCache) {
    super(context, planes, width, length, lowDetail, ModelDrawTask.levelDefinitions, ParamType.canvas, collisionMap);
    try {
      // minPlane starts at a fixed seed, so the first location below it replaces it.
      minPlane = -350873831;
      this.objectDefs = objectDefs;
      this.tileCache = tileCache;
      return;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.<init>(").append(')').toString());
    }
  }

  /**
   * Same chunk-restricted environment decoding as addLocation and decodeTilesAt, without the
   * wrapper.
   */
  public final void loadRotatedEnvironment(BaseRenderer renderer, ByteReader reader, int plane, int x, int y,
      int sourcePlane, int sourceX, int sourceY, int rotation) {
    if (paused) {
      return;
    }
    reader.position -= 650252632;
    int overlayRead = 0;
    ModelContainer container = null;
    boolean chunkFlag = false;
    int chunkX = (sourceX & 7) * 8;
    int chunkY = (sourceY & 7) * 8;
    while (1035703165 * reader.position < reader.data.length) {
      int opcode = reader.getUnsignedByte((short) 6089);
      if (0 == opcode) {
        if (container == null) {
          container = new ModelContainer(reader, tileCache);
        } else {
          container.decode(reader, tileCache, 678520469);
        }
      } else if (opcode == 1) {
        int count = reader.getUnsignedByte((short) -19570);
        if (count > 0) {
          for (int index = 0; index < count; index++) {
            TileType tile = new TileType(renderer, -1043934057 * scene.tileBits, reader, 2);
            if (tile.presetType * 549605167 == 31) {
              PackedConfig config = (PackedConfig) RecordField.packedConfigs.get(reader.getUnsignedShort(1780791789), 19835627);
              tile.configure(config.sourceId * -763546223, config.offsetX * -423265279, config.offsetY * -787538737,
                  config.maxOffset * -1868090035, -1847937400);
            }
            if (renderer.getEffectsLevel() > 0) {
              Tile model = tile.model;
              int localX = model.getX((byte) -70) >> 9;
              int localY = model.getY(2042275099) >> 9;
              if (-946804547 * tile.flags == sourcePlane && localX >= chunkX && localX < chunkX + 8 && localY >= chunkY
                  && localY < 8 + chunkY) {
                int worldX = (x << 9)
                    + TileSelector.rotateX(model.getX((byte) -81) & 0xfff, model.getY(1990753441) & 0xfff, rotation, -2014030658);
                int worldY = (y << 9)
                    + TileSelector.rotateY(model.getX((byte) -2) & 0xfff, model.getY(1991818055) & 0xfff, rotation, 1114736553);
                int tileX = worldX >> 9;
                int tileY = worldY >> 9;
                if (tileX >= 0 && tileY >= 0 && tileX < sizeX * 815302517 && tileY < -967687301 * sizeY) {
                  tile.flags = 239882901 * plane;
                  model.setPosition(worldX, tileHeights[-946804547 * tile.flags][tileX][tileY] - model.getHeight(354048169), worldY, 356162763);
                  scene.addTileEffect(tile, -492094816);
                }
              }
            }
          }
        }
      } else if (opcode == 2) {
        if (container == null) {
          container = new ModelContainer();
        }
        container.decodeLighting(reader, (byte) 8);
      } else if (opcode == 3) {
        if (null == container) {
          container = new ModelContainer();
        }
        container.decodeFog(reader, -1840357804);
      } else if (128 == opcode) {
        if (null == container) {
          container = new ModelContainer();
        }
        container.decodeExtended(reader, tileCache, -2123069854);
      } else if (129 == opcode) {
        if (null == overlayPlanes) {
          overlayPlanes = new byte[4][][];
        }
        for (int level = 0; level < 4; level++) {
          byte mode = reader.getByte((short) 256);
          if (0 == mode && overlayPlanes[plane] != null) {
            if (level <= sourcePlane) {
              int minX = x;
              int maxX = x + 7;
              int minY = y;
              int maxY = y + 7;
              if (minX < 0) {
                minX = 0;
              } else if (minX >= sizeX * 815302517) {
                minX = sizeX * 815302517;
              }
              if (maxX < 0) {
                maxX = 0;
              } else if (maxX >= 815302517 * sizeX) {
                maxX = 815302517 * sizeX;
              }
              if (minY < 0) {
                minY = 0;
              } else if (minY >= sizeY * -967687301) {
                minY = sizeY * -967687301;
              }
              if (maxY < 0) {
                maxY = 0;
              } else if (maxY >= sizeY * -967687301) {
                maxY = sizeY * -967687301;
              }
              for (; minX < maxX; minX++) {
                for (; minY < maxY; minY++) {
                  overlayPlanes[plane][minX][minY] = 0;
                }
              }
            }
          } else if (mode == 1) {
            if (null == overlayPlanes[plane]) {
              overlayPlanes[plane] = new byte[sizeX * 815302517 + 1][1 + sizeY * -967687301];
            }
            for (int sx = 0; sx < 64; sx += 4) {
              for (int sy = 0; sy < 64; sy += 4) {
                byte value = reader.getByte((short) 256);
                if (level <= sourcePlane) {
                  for (int px = sx; px < sx + 4; px++) {
                    for (int py = sy; py < 4 + sy; py++) {
                      if (px >= chunkX && px < 8 + chunkX && py >= chunkY && py < chunkY + 8) {
                        int tileX = x + MapRotationHelper.rotateChunkX(px & 7, py & 7, rotation);
                        int tileY = y + MapRotationHelper.rotateSwapped(px & 7, py & 7, rotation);
                        if (tileX >= 0 && tileX < sizeX * 815302517 && tileY >= 0 && tileY < -967687301 * sizeY) {
                          overlayPlanes[plane][tileX][tileY] = value;
                          overlayRead = 1;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      } else {
        if (130 != opcode) {
          throw new IllegalStateException("");
        }
        chunkFlag = true;
      }
    }
    if (container != null) {
      tileCache.setChunkEnvironment(x >> 3, y >> 3, container, 456420131);
    }
    ColorTables.setFlag(x >> 3, y >> 3, chunkFlag, -898111300);
    if (overlayRead == 0 && overlayPlanes != null && overlayPlanes[plane] != null) {
      int maxX = x + 7;
      int maxY = 7 + y;
      for (int tileX = x; tileX < maxX; tileX++) {
        for (int tileY = y; tileY < maxY; tileY++) {
          overlayPlanes[plane][tileX][tileY] = 0;
        }
      }
    }
  }

  /**
   * Removes one location by type from a tile exactly as removeLocation does (sound, particles,
   * scene entry, occluders), without the wrapper or the unused argument.
   */
  void decodeTilesAtRow(BaseRenderer renderer, int plane, int type, int x, int y) {
    Interactable location = getLocAt(plane, type, x, y, (short) 10858);
    if (null != location) {
      EffectDefinition definition = (EffectDefinition) objectDefs.get(location.getId((byte) 0), -1599068561);
      int shape = location.getShape(-642750689);
      int rotation = location.getRotation((byte) -53);
      if (definition.hasAmbientSound((short) -22505)) {
        PacketType.removeAmbientSound(plane, x, y, definition, 16711935);
      }
      if (location.hasParticles(226318997)) {
        location.removeParticles(renderer, (byte) -56);
      }
      // Type 0 removes the wall and also clears the wall slot, then removes the occluder at the
      // edge its rotation named when it was placed.
      if (0 == type) {
        scene.removeWall(plane, x, y, 1576416498);
        scene.clearWall(plane, x, y, (byte) 39);
        if (1 == definition.occlusionType * -45461565) {
          if (rotation == 0) {
            scene.occluders.remove(1, plane, x, y);
          } else if (rotation == 1) {
            scene.occluders.remove(2, plane, x, 1 + y);
          } else if (2 == rotation) {
            scene.occluders.remove(1, plane, 1 + x, y);
          } else if (3 == rotation) {
            scene.occluders.remove(2, plane, x, y);
          }
        }
      } else if (type == 1) {
        scene.removeWallDecoration(plane, x, y, (byte) -59);
        scene.clearWallDecoration(plane, x, y, (byte) 0);
      } else if (type == 2) {
        scene.removeInteractive(plane, x, y, client.locFilter, (byte) -16);
        if (shape == SlotKind.SEVEN.code * 1048069175) {
          if (0 == (rotation & 1)) {
            scene.occluders.remove(8, plane, x, y);
          } else {
            scene.occluders.remove(16, plane, x, y);
          }
        }
      } else if (type == 3) {
        scene.removeGroundDecoration(plane, x, y, 1573817419);
      }
    }
  }

  /**
   * Wrapped form of placeWall with an extra unused byte argument. Walls ZERO, NONE, ONE and TWO go
   * to the wall slot with shadows, occluders and a stored decoration offset. SEVEN becomes an
   * interactive entity with its own occluder. Any other shape returns false, so the caller tries
   * addWallDecoration next.
   */
  boolean addWall(BaseRenderer renderer, int shape, int rotation, boolean isStatic, EffectDefinition definition,
      int sequenceId, int sequenceFrame, int plane, int heightPlane, int centreX, int height, int centreY, int x, int y,
      boolean shaded, Rotation heights, int width, int length, byte b) {
    try {
      // ZERO is a straight wall. Its occlusion is normally the definition's occlusionType, and 1
      // means an occluder is added.
      if (SlotKind.ZERO.code * 1048069175 == shape) {
        int occlusion = definition.occlusionType * -45461565;
        if (lowDetailFlag && -1 == -45461565 * definition.occlusionType) {
          occlusion = 1;
        }
        Animator2 wall;
        if (isStatic) {
          SceneLocation staticWall = new SceneLocation(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
              height, centreY, paused, shape, rotation, shaded);
          if (staticWall.hasParticles(226318997)) {
            staticWall.addParticles(renderer, -394967319);
          }
          wall = staticWall;
        } else {
          wall = new SceneLoc(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
              shape, rotation, sequenceId, sequenceFrame);
        }
        // The wall is in the slot before the decoration offset is set. addWallDecoration later
        // reads this wall back to size its offsets.
        scene.addWall(plane, x, y, wall, null, (byte) 126);
        if (0 == rotation) {
          if (highDetail && definition.castsShadow) {
            heights.setShadow(x, y, 50);
            heights.setShadow(x, 1 + y, 50);
          }
          if (occlusion == 1 && !paused) {
            scene.occluders.add(1, plane, x, y, -974460791 * definition.occluderHeight, -1110436129 * definition.occluderOffset);
          }
        } else if (rotation == 1) {
          if (highDetail && definition.castsShadow) {
            heights.setShadow(x, 1 + y, 50);
            heights.setShadow(1 + x, 1 + y, 50);
          }
          if (occlusion == 1 && !paused) {
            scene.occluders.add(2, plane, x, 1 + y, -974460791 * definition.occluderHeight,
                -(definition.occluderOffset * -1110436129));
          }
        } else if (2 == rotation) {
          if (highDetail && definition.castsShadow) {
            heights.setShadow(1 + x, y, 50);
            heights.setShadow(1 + x, y + 1, 50);
          }
          if (1 == occlusion && !paused) {
            scene.occluders.add(1, plane, x + 1, y, definition.occluderHeight * -974460791,
                -(-1110436129 * definition.occluderOffset));
          }
        } else if (rotation == 3) {
          if (highDetail && definition.castsShadow) {
            heights.setShadow(x, y, 50);
            heights.setShadow(1 + x, y, 50);
          }
          if (occlusion == 1 && !paused) {
            scene.occluders.add(2, plane, x, y, -974460791 * definition.occluderHeight, definition.occluderOffset * -1110436129);
          }
        }
        if (64 != 1150485997 * definition.decorationOffset) {
          scene.setDecorationOffset(plane, x, y, 1150485997 * definition.decorationOffset, 970695969);
        }
        return true;
      }
      if (shape == SlotKind.NONE.code * 1048069175) {
        Animator2 wall;
        if (isStatic) {
          SceneLocation staticWall = new SceneLocation(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
              height, centreY, paused, shape, rotation, shaded);
          if (staticWall.hasParticles(226318997)) {
            staticWall.addParticles(renderer, -418284259);
          }
          wall = staticWall;
        } else {
          wall = new SceneLoc(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
              shape, rotation, sequenceId, sequenceFrame);
        }
        scene.addWall(plane, x, y, wall, null, (byte) 103);
        if (definition.castsShadow && highDetail) {
          if (0 == rotation) {
            heights.setShadow(x, y + 1, 50);
          } else if (rotation == 1) {
            heights.setShadow(1 + x, y + 1, 50);
          } else if (2 == rotation) {
            heights.setShadow(x + 1, y, 50);
          } else if (rotation == 3) {
            heights.setShadow(x, y, 50);
          }
        }
        return true;
      }
      if (SlotKind.ONE.code * 1048069175 == shape) {
        // With rotation 3, nextRotation wraps to 0.
        int nextRotation = rotation + 1 & 3;
        Animator2 first;
        Animator2 second;
        if (isStatic) {
          SceneLocation staticFirst = new SceneLocation(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
              height, centreY, paused, shape, 4 + rotation, shaded);
          SceneLocation staticSecond = new SceneLocation(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
              height, centreY, paused, shape, nextRotation, shaded);
          if (staticFirst.hasParticles(226318997)) {
            staticFirst.addParticles(renderer, -148140498);
          }
          if (staticSecond.hasParticles(226318997)) {
            staticSecond.addParticles(renderer, -1985401686);
          }
          first = staticFirst;
          second = staticSecond;
        } else {
          first = new SceneLoc(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
              shape, rotation + 4, sequenceId, sequenceFrame);
          second = new SceneLoc(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
              shape, nextRotation, sequenceId, sequenceFrame);
        }
        scene.addWall(plane, x, y, first, second, (byte) 103);
        // Corner walls also honour lowDetailFlag for occlusionType -1, as ZERO does. Rotation 0
        // puts the flag-1 occluder at (x, y) and the flag-2 one at (x, y + 1).
        if ((1 == -45461565 * definition.occlusionType || lowDetailFlag && definition.occlusionType * -45461565 == -1)
            && !paused) {
          if (0 == rotation) {
            scene.occluders.add(1, plane, x, y, -974460791 * definition.occluderHeight, -1110436129 * definition.occluderOffset);
            scene.occluders.add(2, plane, x, 1 + y, -974460791 * definition.occluderHeight, definition.occluderOffset * -1110436129);
          } else if (1 == rotation) {
            scene.occluders.add(1, plane, x + 1, y, -974460791 * definition.occluderHeight, -1110436129 * definition.occluderOffset);
            scene.occluders.add(2, plane, x, 1 + y, definition.occluderHeight * -974460791, definition.occluderOffset * -1110436129);
          } else if (2 == rotation) {
            scene.occluders.add(1, plane, 1 + x, y, -974460791 * definition.occluderHeight, definition.occluderOffset * -1110436129);
            scene.occluders.add(2, plane, x, y, definition.occluderHeight * -974460791, -1110436129 * definition.occluderOffset);
          } else if (rotation == 3) {
            scene.occluders.add(1, plane, x, y, -974460791 * definition.occluderHeight, definition.occluderOffset * -1110436129);
            scene.occluders.add(2, plane, x, y, -974460791 * definition.occluderHeight, -1110436129 * definition.occluderOffset);
          }
        }
        if (64 != 1150485997 * definition.decorationOffset) {
          scene.setDecorationOffset(plane, x, y, 1150485997 * definition.decorationOffset, 2037019087);
        }
        return true;
      }
      // TWO shadows one corner like NONE and adds no occluder or decoration offset.
      if (shape == SlotKind.TWO.code * 1048069175) {
        Animator2 wall;
        if (isStatic) {
          SceneLocation staticWall = new SceneLocation(scene, renderer, objectDefs, definition, plane, heightPlane, centreX,
              height, centreY, paused, shape, rotation, shaded);
          if (staticWall.hasParticles(226318997)) {
            staticWall.addParticles(renderer, -2033939333);
          }
          wall = staticWall;
        } else {
          wall = new SceneLoc(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
              shape, rotation, sequenceId, sequenceFrame);
        }
        scene.addWall(plane, x, y, wall, null, (byte) 78);
        if (definition.castsShadow && highDetail) {
          if (rotation == 0) {
            heights.setShadow(x, y + 1, 50);
          } else if (1 == rotation) {
            heights.setShadow(x + 1, y + 1, 50);
          } else if (rotation == 2) {
            heights.setShadow(1 + x, y, 50);
          } else if (3 == rotation) {
            heights.setShadow(x, y, 50);
          }
        }
        return true;
      }
      if (SlotKind.SEVEN.code * 1048069175 == shape) {
        TileSelector node;
        if (isStatic) {
          ModelEntity entity = new ModelEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height,
              centreY, paused, x, x, y, y, shape, rotation, shaded, true);
          if (entity.hasParticles(226318997)) {
            entity.addParticles(renderer, -1126974053);
          }
          node = entity;
        } else {
          node = new SceneEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
              x, width + x - 1, y, length + y - 1, shape, rotation, sequenceId, sequenceFrame, true);
        }
        scene.addInteractive(node, false, (byte) 127);
        if (definition.occlusionType * -45461565 == 1 && !paused) {
          int flag;
          if ((rotation & 1) == 0) {
            flag = 8;
          } else {
            flag = 16;
          }
          scene.occluders.add(flag, plane, x, y, -974460791 * definition.occluderHeight, 0);
        }
        if (64 != definition.decorationOffset * 1150485997) {
          scene.setDecorationOffset(plane, x, y, 1150485997 * definition.decorationOffset, -97929316);
        }
        return true;
      }
      return false;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.cu(").append(')').toString());
    }
  }

  /**
   * Same tile lookup by type as getWallLoc and getLocAt, with no wrapper.
   */
  Interactable findLocation(int plane, int type, int x, int y) {
    Interactable location = null;
    if (type == 0) {
      location = (Interactable) scene.getWall(plane, x, y, -1073634445);
    }
    if (type == 1) {
      location = (Interactable) scene.getWallDecoration(plane, x, y, 25268954);
    }
    if (2 == type) {
      location = (Interactable) scene.getInteractive(plane, x, y, client.locFilter, -2093193550);
    }
    if (type == 3) {
      location = (Interactable) scene.getGroundDecoration(plane, x, y, 1133234876);
    }
    return location;
  }

  /**
   * Another copy of the same lookup. Types 0 to 3 select the wall, wall decoration, filtered
   * interactive entity or ground decoration; anything else returns null.
   */
  Interactable locationAt(int plane, int type, int x, int y) {
    Interactable location = null;
    if (type == 0) {
      location = (Interactable) scene.getWall(plane, x, y, -662558414);
    }
    if (type == 1) {
      location = (Interactable) scene.getWallDecoration(plane, x, y, 25268954);
    }
    if (2 == type) {
      location = (Interactable) scene.getInteractive(plane, x, y, client.locFilter, -1364731784);
    }
    if (type == 3) {
      location = (Interactable) scene.getGroundDecoration(plane, x, y, -376395101);
    }
    return location;
  }

  /**
   * Same occluder build as buildGroundBlocks, ending with tileFlags dropped whether or not
   * occluders were built.
   */
  public final void completeGroundBlocks(BaseRenderer renderer, boolean skipOccluders) {
    scene.startBuild();
    if (!skipOccluders) {
      if (-929543817 * levelCount > 1) {
        for (int x = 0; x < sizeX * 815302517; ++x) {
          for (int y = 0; y < sizeY * -967687301; ++y) {
            if ((regionData.flags[1][x][y] & 2) == 2) {
              scene.markBridge(x, y, -1604630022);
            }
          }
        }
      }
      for (int plane = 0; plane < levelCount * -929543817; ++plane) {
        for (int y = 0; y <= sizeY * -967687301; ++y) {
          for (int x = 0; x <= 815302517 * sizeX; ++x) {
            if ((tileFlags[plane][x][y] & 4) != 0) {
              int minX = x;
              int maxX = x;
              int minY = y;
              int maxY = y;
              while (minY > 0 && (tileFlags[plane][x][minY - 1] & 4) != 0 && maxY - minY < 10) {
                minY--;
              }
              while (maxY < sizeY * -967687301 && 0 != (tileFlags[plane][x][1 + maxY] & 4) && maxY - minY < 10) {
                maxY++;
              }
              l1: while (minX > 0 && maxX - minX < 10) {
                for (int cy = minY; cy <= maxY; cy++) {
                  if ((tileFlags[plane][minX - 1][cy] & 4) == 0) {
                    break l1;
                  }
                }
                minX--;
              }
              l3: while (maxX < 815302517 * sizeX && maxX - minX < 10) {
                for (int cy = minY; cy <= maxY; cy++) {
                  if ((tileFlags[plane][maxX + 1][cy] & 4) == 0) {
                    break l3;
                  }
                }
                maxX++;
              }
              if ((1 + (maxX - minX)) * (maxY - minY + 1) >= 4) {
                int h = tileHeights[plane][minX][minY];
                scene.occluders.addBox(4, plane, minX << 9, (maxX << 9) + 512, minY << 9, 512 + (maxY << 9), h, h);
                for (int ax = minX; ax <= maxX; ++ax) {
                  for (int ay = minY; ay <= maxY; ++ay) {
                    tileFlags[plane][ax][ay] &= ~4;
                  }
                }
              }
            }
          }
        }
      }
      scene.occluders.finish();
    }
    tileFlags = (byte[][][]) null;
  }

  /**
   * Same placement path as addLocationRotated, without the wrapper or the unused argument.
   */
  final void addLocation2(BaseRenderer renderer, int heightPlane, int plane, int x, int y, int id, int rotation,
      int shape, int sequenceId, int sequenceFrame) {
    if (plane < minPlane * -120983845) {
      minPlane = -957981357 * plane;
    }
    EffectDefinition definition = (EffectDefinition) objectDefs.get(id, -966834699);
    if (Display.uiState.tasks.getLevel(1177495854) == 0 && definition.optional) {
      return;
    }
    int width;
    int length;
    if (rotation != 1 && 3 != rotation) {
      width = -682397399 * definition.sizeX;
      length = definition.sizeY * -1613778849;
    } else {
      width = -1613778849 * definition.sizeY;
      length = definition.sizeX * -682397399;
    }
    int minX;
    int maxX;
    // A footprint ending exactly on the limit still counts as fitting; only one that passes it
    // falls back to x and x + 1.
    if (x + width <= 815302517 * sizeX) {
      minX = (width >> 1) + x;
      maxX = x + (width + 1 >> 1);
    } else {
      minX = x;
      maxX = 1 + x;
    }
    int minY;
    int maxY;
    if (y + length <= -967687301 * sizeY) {
      minY = (length >> 1) + y;
      maxY = (length + 1 >> 1) + y;
    } else {
      minY = y;
      maxY = y + 1;
    }
    Rotation heights = scene.groundLevels[heightPlane];
    int height;
    if (1048069175 * SlotKind.TEN.code != shape && 1048069175 * SlotKind.ELEVEN.code != shape) {
      height = heights.heightAt(minX, minY, 1820407106) + heights.heightAt(maxX, minY, 1765992690)
          + heights.heightAt(minX, maxY, 1904871368) + heights.heightAt(maxX, maxY, 1777582549) >> 2;
    } else {
      height = heights.baseHeightAt(minX, minY, 524448814) + heights.baseHeightAt(maxX, minY, -100450856)
          + heights.baseHeightAt(minX, maxY, -185842886) + heights.baseHeightAt(maxX, maxY, -1990102755) >> 2;
    }
    int centreX = (width << 8) + (x << 9);
    int centreY = (y << 9) + (length << 8);
    boolean shaded = highDetail && !paused && definition.smoothShading;
    if (definition.hasAmbientSound((short) -6703)) {
      MapFrame.addEffect(plane, x, y, rotation, definition, null, null);
    }
    boolean isStatic = -1 == sequenceId
        && (!definition.isAnimated(1965373797)
            || definition.animationOptional && Display.uiState.animations.getValue((byte) -20) == 0)
        && definition.multiVariantIds == null && !definition.forceAnimate && !definition.alwaysDynamic;
    if (hideShadows && (isWall(shape, 664772515) && 1 != -45461565 * definition.occlusionType
        || SlotKind.isSevenOrLessInRange(shape) && -45461565 * definition.occlusionType == 0)) {
      return;
    }
    if (SlotKind.TWENTY_TWO.code * 1048069175 == shape) {
      if (Display.uiState.groundDecorations.getValue((byte) 9) == 0 && 0 == definition.interactType * 1596086597
          && 1 != definition.overlayMode * -1211493777 && !definition.alwaysShown) {
        return;
      }
      MoveStrategy decoration;
      if (isStatic) {
        SceneLocation3 staticDecoration = new SceneLocation3(scene, renderer, objectDefs, definition, plane, heightPlane,
            centreX, height, centreY, paused, rotation, shaded);
        if (staticDecoration.hasParticles(226318997)) {
          staticDecoration.addParticles(renderer, -1696123542);
        }
        decoration = staticDecoration;
      } else {
        decoration = new SceneObject(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY,
            paused, rotation, sequenceId, sequenceFrame);
      }
      scene.addGroundDecoration(plane, x, y, decoration, -2033519090);
      return;
    }
    if (shape != 1048069175 * SlotKind.TEN.code && shape != SlotKind.ELEVEN.code * 1048069175) {
      if (!SlotKind.isSevenOrLessInRange(shape) && !SlotKind.isValueInRangeHigh(shape)) {
        if (addWall(renderer, shape, rotation, isStatic, definition, sequenceId, sequenceFrame, plane, heightPlane, centreX,
            height, centreY, x, y, shaded, heights, width, length, (byte) -66)) {
          return;
        }
        if (addWallDecoration(renderer, shape, rotation, isStatic, definition, sequenceId, sequenceFrame, plane, heightPlane,
            centreX, height, centreY, x, y, -1492493667)) {
          return;
        }
        return;
      }
      TileSelector node;
      if (isStatic) {
        ModelEntity entity = new ModelEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height,
            centreY, paused, x, x + width - 1, y, length + y - 1, shape, rotation, shaded, true);
        if (entity.hasParticles(226318997)) {
          entity.addParticles(renderer, -492212314);
        }
        node = entity;
      } else {
        node = new SceneEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused,
            x, x + width - 1, y, length + y - 1, shape, rotation, sequenceId, sequenceFrame, true);
      }
      scene.addInteractive(node, false, (byte) 57);
      if (highDetail && !paused && SlotKind.isSevenOrLessInRange(shape) && shape != SlotKind.THIRTEEN.code * 1048069175
          && plane > 0 && -45461565 * definition.occlusionType != 0) {
        // This write assumes tileFlags is still allocated, which holds only until a ground-block
        // build runs.
        tileFlags[plane][x][y] |= 4;
      }
      return;
    }
    Interactable particles = null;
    int shadow;
    TileSelector node;
    if (isStatic) {
      ModelEntity entity = new ModelEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height,
          centreY, paused, x, width + x - 1, y, length + y - 1, shape, rotation, shaded,
          OpcodeMode.SECOND_MODE != definition.opcodeMode);
      shadow = entity.getShadowStrength(-939530243);
      node = entity;
      particles = entity;
    } else {
      node = new SceneEntity(scene, renderer, objectDefs, definition, plane, heightPlane, centreX, height, centreY, paused, x,
          x + width - 1, y, y + length - 1, shape, rotation, sequenceId, sequenceFrame,
          OpcodeMode.SECOND_MODE != definition.opcodeMode);
      shadow = 15;
    }
    if (scene.addInteractive(node, false, (byte) 123)) {
      if (null != particles && particles.hasParticles(226318997)) {
        particles.addParticles(renderer, -1501056912);
      }
      if (definition.castsShadow && highDetail) {
        if (shadow > 30) {
          shadow = 30;
        }
        // The loops run to width and length inclusive, so a 1 x 1 object shadows its four corners.
        for (int dx = 0; dx <= width; dx++) {
          for (int dy = 0; dy <= length; dy++) {
            heights.setShadow(x + dx, dy + y, shadow);
          }
        }
      }
    }
  }

  /**
   * Another copy of the ground-block build. A second call with skipOccluders false would throw
   * NullPointerException, because the first one nulls tileFlags.
   */
  public final void mergeGroundBlocks(BaseRenderer renderer, boolean skipOccluders) {
    scene.startBuild();
    if (!skipOccluders) {
      if (-929543817 * levelCount > 1) {
        for (int x = 0; x < sizeX * 815302517; ++x) {
          for (int y = 0; y < sizeY * -967687301; ++y) {
            if ((regionData.flags[1][x][y] & 2) == 2) {
              scene.markBridge(x, y, -1604630022);
            }
          }
        }
      }
      for (int plane = 0; plane < levelCount * -929543817; ++plane) {
        for (int y = 0; y <= sizeY * -967687301; ++y) {
          for (int x = 0; x <= 815302517 * sizeX; ++x) {
            if ((tileFlags[plane][x][y] & 4) != 0) {
              int minX = x;
              int maxX = x;
              int minY = y;
              int maxY = y;
              while (minY > 0 && (tileFlags[plane][x][minY - 1] & 4) != 0 && maxY - minY < 10) {
                --minY;
              }
              while (maxY < sizeY * -967687301 && 0 != (tileFlags[plane][x][1 + maxY] & 4) && maxY - minY < 10) {
                ++maxY;
              }
              l1: while (minX > 0 && maxX - minX < 10) {
                for (int cy = minY; cy <= maxY; ++cy) {
                  if ((tileFlags[plane][minX - 1][cy] & 4) == 0) {
                    break l1;
                  }
                }
                --minX;
              }
              l3: while (maxX < 815302517 * sizeX && maxX - minX < 10) {
                for (int cy = minY; cy <= maxY; ++cy) {
                  if ((tileFlags[plane][maxX + 1][cy] & 4) == 0) {
                    break l3;
                  }
                }
                ++maxX;
              }
              if ((1 + (maxX - minX)) * (maxY - minY + 1) >= 4) {
                int h = tileHeights[plane][minX][minY];
                scene.occluders.addBox(4, plane, minX << 9, (maxX << 9) + 512, minY << 9, 512 + (maxY << 9), h, h);
                for (int ax = minX; ax <= maxX; ++ax) {
                  for (int ay = minY; ay <= maxY; ++ay) {
                    tileFlags[plane][ax][ay] &= ~4;
                  }
                }
              }
            }
          }
        }
      }
      scene.occluders.finish();
    }
    tileFlags = (byte[][][]) null;
  }

  /**
   * Builds an encrypted key block and appends it to packet's buffer. A 518-byte buffer gets a
   * marker byte 10, four random keys, ten further random ints and a random short, and is encrypted
   * by encryptRsa with client.rsaExponent and client.rsaModulus. The bytes up to its position are
   * then copied out. The keys are returned so the caller keeps them after the block is sent. The
   * int argument is unused.
   */
  static int[] generateSessionKeys(PacketBuilder packet, int unused) {
    try {
      ByteReader reader = new ByteReader(518);
      SecureRandom random = new SecureRandom();
      int[] keys = new int[4];
      for (int i = 0; i < 4; i++) {
        // nextDouble is in [0, 1), so each key is an int from 0 to 99,999,998.
        keys[i] = (int) (random.nextDouble() * 9.9999999E07);
      }
      // The marker byte is written first, so it leads the block that is encrypted.
      reader.putByte(10, -1985788098);
      reader.putIntBE2(keys[0], (byte) 121);
      reader.putIntBE2(keys[1], (byte) 121);
      reader.putIntBE2(keys[2], (byte) 121);
      reader.putIntBE2(keys[3], (byte) 121);
      for (int i = 0; i < 10; i++) {
        // The extra ints and the short are random filler written after the keys; they are not
        // returned.
        reader.putIntBE2((int) (random.nextDouble() * 9.9999999E07), (byte) 121);
      }
      reader.putShortBigEndian((int) (random.nextDouble() * 9.9999999E07), (short) -1024);
      // Only the first position bytes are copied, so the copy length follows whatever encryptRsa
      // leaves in position.
      reader.encryptRsa(client.rsaExponent, client.rsaModulus, -754340027);
      packet.buffer.putBytes(reader.data, 0, reader.position * 1035703165, (byte) -65);
      return keys;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.k(").append(')').toString());
    }
  }

  /**
   * Carries out a chosen menu action. The entry's fields hold the local tile (delay, extra), the
   * opcode (slot) and the target (timestamp). Each recognised opcode sends its packet, usually
   * after setting the cross marker at the mouse and a walk destination. A null entry or the cancel
   * entry does nothing. The last argument is unused.
   */
  static void handleMenuAction(QueueEntry action, int mouseX, int mouseY, boolean depress, byte b) {
    try {
      if (null != action && action != client.menuCancelEntry) {
        int localX = -1485144195 * action.delay;
        int localY = action.extra * 570838193;
        int opcode = action.slot * -341418693;
        // targetId keeps the low 32 bits of the timestamp. Location packets instead send its high
        // 32 bits with the sign bit cleared.
        int targetId = (int) (action.timestamp * -8150012408487475807L);
        long timestamp = action.timestamp * -8150012408487475807L;
        // Opcodes of 2000 and above fold onto the base ones, so 2003 acts as 3 and sends LOC_OP_1.
        if (opcode >= 2000) {
          opcode -= 2000;
        }
        LocationInfo origin = client.world.getOrigin(-989467462);
        PacketType locPacket = null;
        // Location options 3 to 6, 1001 and 1002 share one packet layout: world x (local x plus
        // the origin), a Ctrl byte, the location key from the timestamp's high half, and world y.
        if (opcode == 3) {
          locPacket = PacketType.LOC_OP_1;
        } else if (4 == opcode) {
          locPacket = PacketType.LOC_OP_2;
        } else if (opcode == 5) {
          locPacket = PacketType.LOC_OP_3;
        } else if (opcode == 6) {
          locPacket = PacketType.LOC_OP_4;
        } else if (opcode == 1001) {
          locPacket = PacketType.LOC_OP_5;
        } else if (opcode == 1002) {
          locPacket = PacketType.LOC_OP_6;
        }
        if (null != locPacket) {
          // The cross marker is placed at the mouse with one of two cross types. Target and option
          // actions use one value; walking and tile targeting use the other.
          client.crossX = -1324486701 * mouseX;
          client.crossY = mouseY * -1454128725;
          client.crossType = 1424752426;
          client.crossCycle = 0;
          PacketBuilder packet = NetTask.createCache(locPacket, client.connection.cipher, 1966559882);
          packet.buffer.putShortLE(origin.baseX * -304916251 + localX, (byte) 37);
          packet.buffer.putByteNegated(isControlHeld(533888684) ? 1 : 0);
          packet.buffer.putIntBE2((int) (timestamp >>> 32) & 0x7fffffff, (byte) 121);
          packet.buffer.putShortAdd(localY + origin.baseY * -487893351, -1595569353);
          client.connection.send(packet, -1797718470);
          ScriptOps.setDestination(localX, localY, -1893616671);
        }
        // Opcode 59 targets a tile with the selected item and sends the slot, the item, world x
        // and y, and the target widget.
        if (opcode == 59) {
          client.crossX = -1324486701 * mouseX;
          client.crossY = mouseY * -1454128725;
          client.crossType = -1435107435;
          client.crossCycle = 0;
          PacketBuilder packet = NetTask.createCache(PacketType.TILE_TARGET, client.connection.cipher, 1960733539);
          packet.buffer.putShortLE(client.selectedSlot * -515136505, (byte) -22);
          packet.buffer.putShortBigEndian(client.selectedItem * 426755909, (short) 5737);
          packet.buffer.putShortBigEndian(localX + origin.baseX * -304916251, (short) -2471);
          packet.buffer.putShortBigEndian(localY + -487893351 * origin.baseY, (short) 8655);
          packet.buffer.putIntBE2(854296403 * client.targetWidget, (byte) 121);
          client.connection.send(packet, -1797718470);
          ScriptOps.setDestination(localX, localY, -1267226878);
        }
        if (60 == opcode) {
          // Opcode 60 walks to a tile. Accounts with rights above 0 that pass isMember are routed
          // through WidgetContainer.pathTo and send nothing. All others send WALK_TILE with world
          // x and y.
          if (client.accountRights * -31537879 > 0 && ScriptOpcodes.isMember(1255583212)) {
            WidgetContainer.pathTo(GameHolder.manager.movement, origin.baseX * -304916251 + localX,
                origin.baseY * -487893351 + localY, 2117379907);
          } else {
            client.crossX = -1324486701 * mouseX;
            client.crossY = -1454128725 * mouseY;
            client.crossType = -1435107435;
            client.crossCycle = 0;
            PacketBuilder packet = NetTask.createCache(PacketType.WALK_TILE, client.connection.cipher, 1909774031);
            packet.buffer.putShortBigEndian(origin.baseX * -304916251 + localX, (short) -26112);
            packet.buffer.putShortAdd(origin.baseY * -487893351 + localY, -1058121874);
            client.connection.send(packet, -1797718470);
          }
        }
        // Opcode 16 targets the local player. Its own index is sent with the target widget, item,
        // slot and Ctrl byte, and no destination is set.
        if (opcode == 16) {
          client.crossX = -1324486701 * mouseX;
          client.crossY = mouseY * -1454128725;
          client.crossType = 1424752426;
          client.crossCycle = 0;
          PacketBuilder packet = NetTask.createCache(PacketType.PLAYER_TARGET, client.connection.cipher, 1689988568);
          packet.buffer.putShortAdd(-482583675 * GameHolder.manager.index, -1009966417);
          packet.buffer.putIntMiddle(854296403 * client.targetWidget, (byte) -70);
          packet.buffer.putShortLEAdd(426755909 * client.selectedItem, 1338706424);
          packet.buffer.putShortLE(-515136505 * client.selectedSlot, (byte) 56);
          packet.buffer.putByteNegated(isControlHeld(437825424) ? 1 : 0);
          client.connection.send(packet, -1797718470);
        }
        // Opcode 8 targets an NPC by id. It does nothing if the id is not in the NPC table, and
        // the destination is the NPC's first path tile.
        if (8 == opcode) {
          CacheEntry3 entry = (CacheEntry3) client.npcTable.lookup(targetId);
          if (entry != null) {
            NpcEntity npc = (NpcEntity) entry.value;
            client.crossX = -1324486701 * mouseX;
            client.crossY = -1454128725 * mouseY;
            client.crossType = 1424752426;
            client.crossCycle = 0;
            PacketBuilder packet = NetTask.createCache(PacketType.NPC_TARGET, client.connection.cipher, 1799636657);
            packet.buffer.putShortBigEndian(client.selectedSlot * -515136505, (short) -20474);
            packet.buffer.putShortBigEndian(targetId, (short) 8218);
            packet.buffer.putByteSubtracted(isControlHeld(965106635) ? 1 : 0, 170709001);
            packet.buffer.putIntLE(854296403 * client.targetWidget);
            packet.buffer.putShortLE(426755909 * client.selectedItem, (byte) -1);
            client.connection.send(packet, -1797718470);
            ScriptOps.setDestination(npc.pathX[0], npc.pathY[0], -1143608043);
          }
        }
        // NPC options 9 to 13 and 1003 send only the Ctrl byte and the NPC id, and again only for
        // an NPC still in the table.
        PacketType npcPacket = null;
        if (opcode == 9) {
          npcPacket = PacketType.NPC_OP_1;
        } else if (opcode == 10) {
          npcPacket = PacketType.NPC_OP_2;
        } else if (opcode == 11) {
          npcPacket = PacketType.NPC_OP_3;
        } else if (opcode == 12) {
          npcPacket = PacketType.NPC_OP_4;
        } else if (opcode == 13) {
          npcPacket = PacketType.NPC_OP_5;
        } else if (opcode == 1003) {
          npcPacket = PacketType.NPC_OP_6;
        }
        if (npcPacket != null) {
          CacheEntry3 entry = (CacheEntry3) client.npcTable.lookup(targetId);
          if (null != entry) {
            NpcEntity npc = (NpcEntity) entry.value;
            client.crossX = mouseX * -1324486701;
            client.crossY = -1454128725 * mouseY;
            client.crossType = 1424752426;
            client.crossCycle = 0;
            PacketBuilder packet = NetTask.createCache(npcPacket, client.connection.cipher, 1996105307);
            packet.buffer.putByteNegated(isControlHeld(874045007) ? 1 : 0);
            packet.buffer.putShortBigEndian(targetId, (short) 6256);
            client.connection.send(packet, -1797718470);
            ScriptOps.setDestination(npc.pathX[0], npc.pathY[0], 393412533);
          }
        }
        // Ground object options 18 to 22 and 1004 send the object id, a flag byte with 2 for
        // depress and 1 for Ctrl, then world y and x.
        PacketType objPacket = null;
        if (18 == opcode) {
          objPacket = PacketType.OBJ_OP_1;
        } else if (19 == opcode) {
          objPacket = PacketType.OBJ_OP_2;
        } else if (20 == opcode) {
          objPacket = PacketType.OBJ_OP_3;
        } else if (21 == opcode) {
          objPacket = PacketType.OBJ_OP_4;
        } else if (opcode == 22) {
          objPacket = PacketType.OBJ_OP_5;
        } else if (opcode == 1004) {
          objPacket = PacketType.OBJ_OP_6;
        }
        if (objPacket != null) {
          client.crossX = mouseX * -1324486701;
          client.crossY = -1454128725 * mouseY;
          client.crossType = 1424752426;
          client.crossCycle = 0;
          PacketBuilder packet = NetTask.createCache(objPacket, client.connection.cipher, 1921495662);
          packet.buffer.putShortLEAdd(targetId, 1338706424);
          packet.buffer.putByte((depress ? 2 : 0) | (isControlHeld(1287685192) ? 1 : 0), -1745384347);
          packet.buffer.putShortLE(localY + -487893351 * origin.baseY, (byte) 58);
          packet.buffer.putShortBigEndian(origin.baseX * -304916251 + localX, (short) -4890);
          client.connection.send(packet, -1797718470);
          ScriptOps.setDestination(localX, localY, -640420381);
        }
        // Component options 1008 to 1012 are passed to KeyStream.handleComponentOp with the target
        // id and local x.
        if (1008 == opcode || 1009 == opcode || opcode == 1010 || 1011 == opcode || opcode == 1012) {
          KeyStream.handleComponentOp(opcode, targetId, localX, 1450301134);
        }
        // Opcode 30 is acted on only when no widget is pending. It sends through
        // MovementController, then remembers and invalidates the component at (localY, localX), so
        // later 30s are ignored while it stays pending.
        if (30 == opcode && client.pendingWidget == null) {
          MovementController.sendPacket(localY, localX, (byte) 38);
          client.pendingWidget = WidgetHandle.getComponent(localY, localX, 746597250);
          if (null != client.pendingWidget) {
            TaskWrapper.invalidate(client.pendingWidget, (byte) 45);
          }
        }
        // Opcode 25 starts targeting from a component. Any selection is cleared, the target mask
        // and parameter come from its settings, the verb falls back to "Null", and the name gets a
        // colour tag. The method returns at once, skipping the selection and widget cleanup at the
        // end.
        if (25 == opcode) {
          ColorTable component = WidgetHandle.getComponent(localY, localX, 746597250);
          if (null != component) {
            LoopMode.clearSelection(-489709960);
            ComponentSettings settings = client.getComponentSettings(component);
            ZoneUpdate.beginTargeting(component, settings.getTargetMask(650920367), 74628433 * settings.targetParam, -1758667424);
            client.targetVerb = ItemSlotUpdater.getTargetVerb(component, (byte) 3);
            if (null == client.targetVerb) {
              client.targetVerb = "Null";
            }
            client.targetName = component.name + TextColorTag.colorTag(16777215, 235212144);
            client.selectedAction = client.targetVerb; // the verb and the name the NPC menu's target entry reads (Result)
            client.selectedTarget = client.targetName;
          }
          return;
        }
        // Opcode 15 targets another player by index, only if that player slot is filled. The
        // packet has the same layout as opcode 16, with the chosen index.
        if (15 == opcode) {
          PlayerInfo player = client.players[targetId];
          if (null != player) {
            client.crossX = mouseX * -1324486701;
            client.crossY = -1454128725 * mouseY;
            client.crossType = 1424752426;
            client.crossCycle = 0;
            PacketBuilder packet = NetTask.createCache(PacketType.PLAYER_TARGET, client.connection.cipher, 1686356178);
            packet.buffer.putShortAdd(targetId, -1718031190);
            packet.buffer.putIntMiddle(854296403 * client.targetWidget, (byte) 35);
            packet.buffer.putShortLEAdd(426755909 * client.selectedItem, 1338706424);
            packet.buffer.putShortLE(-515136505 * client.selectedSlot, (byte) -78);
            packet.buffer.putByteNegated(isControlHeld(76195815) ? 1 : 0);
            client.connection.send(packet, -1797718470);
            ScriptOps.setDestination(player.pathX[0], player.pathY[0], -1126004629);
          }
        }
        // Opcodes 57 and 1007 hand the target, the tile and the entry's description to
        // ValueCounter.sendPlayerAction.
        if (opcode == 57 || opcode == 1007) {
          ValueCounter.sendPlayerAction(targetId, localY, localX, action.description, 1630698613);
        }
        // Opcode 17 targets a ground object with the selected item and sends the slot, widget,
        // object id, item, world x and y, and the Ctrl byte.
        if (17 == opcode) {
          client.crossX = -1324486701 * mouseX;
          client.crossY = mouseY * -1454128725;
          client.crossType = 1424752426;
          client.crossCycle = 0;
          PacketBuilder packet = NetTask.createCache(PacketType.OBJ_TARGET, client.connection.cipher, 2000754457);
          packet.buffer.putShortLEAdd(-515136505 * client.selectedSlot, 1338706424);
          packet.buffer.putIntMiddle(854296403 * client.targetWidget, (byte) -37);
          packet.buffer.putShortLEAdd(targetId, 1338706424);
          packet.buffer.putShortAdd(426755909 * client.selectedItem, -282121172);
          packet.buffer.putShortBigEndian(localX + origin.baseX * -304916251, (short) 3297);
          packet.buffer.putShortLE(origin.baseY * -487893351 + localY, (byte) 80);
          packet.buffer.putByteNegated(isControlHeld(610832139) ? 1 : 0);
          client.connection.send(packet, -1797718470);
          ScriptOps.setDestination(localX, localY, -1384292984);
        }
        // Player options 44 to 53 send a Ctrl byte and the player index, only for a filled player
        // slot.
        PacketType playerPacket = null;
        if (44 == opcode) {
          playerPacket = PacketType.PLAYER_OP_1;
        } else if (45 == opcode) {
          playerPacket = PacketType.PLAYER_OP_2;
        } else if (opcode == 46) {
          playerPacket = PacketType.PLAYER_OP_3;
        } else if (opcode == 47) {
          playerPacket = PacketType.PLAYER_OP_4;
        } else if (opcode == 48) {
          playerPacket = PacketType.PLAYER_OP_5;
        } else if (49 == opcode) {
          playerPacket = PacketType.PLAYER_OP_6;
        } else if (50 == opcode) {
          playerPacket = PacketType.PLAYER_OP_7;
        } else if (51 == opcode) {
          playerPacket = PacketType.PLAYER_OP_8;
        } else if (opcode == 52) {
          playerPacket = PacketType.PLAYER_OP_9;
        } else if (opcode == 53) {
          playerPacket = PacketType.PLAYER_OP_10;
        }
        if (null != playerPacket) {
          PlayerInfo player = client.players[targetId];
          if (null != player) {
            client.crossX = mouseX * -1324486701;
            client.crossY = -1454128725 * mouseY;
            client.crossType = 1424752426;
            client.crossCycle = 0;
            PacketBuilder packet = NetTask.createCache(playerPacket, client.connection.cipher, 2109626280);
            packet.buffer.putByteAdd(isControlHeld(385519487) ? 1 : 0, (byte) -111);
            packet.buffer.putShortLEAdd(targetId, 1338706424);
            client.connection.send(packet, -1797718470);
            ScriptOps.setDestination(player.pathX[0], player.pathY[0], -1064096658);
          }
        }
        // Opcode 58 resumes the component at (localY, localX) if one exists.
        if (58 == opcode) {
          ColorTable component = WidgetHandle.getComponent(localY, localX, 746597250);
          if (component != null) {
            ResumeHandler.resume(component, 507088853);
          }
        }
        // Opcode 23 is a walk that passes targetId to FrameSlot.createWalk as its walk type.
        // Privileged members are routed through WidgetContainer.pathTo instead, as for opcode 60.
        if (23 == opcode) {
          if (client.accountRights * -31537879 > 0 && ScriptOpcodes.isMember(835815451)) {
            WidgetContainer.pathTo(GameHolder.manager.movement, localX + origin.baseX * -304916251,
                localY + -487893351 * origin.baseY, 1908451683);
          } else {
            PacketBuilder packet = FrameSlot.createWalk(localX, localY, targetId, (byte) 59);
            if (1 == targetId) {
              // The minimap's walk: its target tile also goes to Mode2's position report (plane, world x, world y).
              WidgetRenderer.targetPlane = GameHolder.manager.plane * 496968041;
              ScriptOpcodes.scriptDepth = (localX + origin.baseX * -304916251) * -1582543543;
              TargetTile.tileY = (localY + -487893351 * origin.baseY) * -2604737;
              client.positionChanged = true;
              // After the minimap walk's tile data come constant bytes around the camera yaw, the
              // minimap rotation and zoom, and the local player's position x and z.
              packet.buffer.putByte(-1, -1073191678);
              packet.buffer.putByte(-1, -1644296727);
              packet.buffer.putShortBigEndian((int) client.cameraYaw, (short) 13290);
              packet.buffer.putByte(57, -1291787353);
              packet.buffer.putByte(268286383 * client.minimapRotation, -2028414266);
              packet.buffer.putByte(680536021 * client.minimapZoom, -1691921370);
              packet.buffer.putByte(89, -1665974161);
              Handler position = GameHolder.manager.getTransform().position;
              packet.buffer.putShortBigEndian((int) position.x, (short) -21243);
              packet.buffer.putShortBigEndian((int) position.z, (short) -23104);
              packet.buffer.putByte(63, -2117314870);
            } else {
              // Other walk types only move the cross marker before the packet is sent.
              client.crossX = mouseX * -1324486701;
              client.crossY = mouseY * -1454128725;
              client.crossType = -1435107435;
              client.crossCycle = 0;
            }
            client.connection.send(packet, -1797718470);
            ScriptOps.setDestination(localX, localY, -1459012995);
          }
        }
        // Opcode 2 targets a location with the selected item. It sends the Ctrl byte, world x, the
        // location key from the timestamp's high half, the widget, item, slot and world y.
        if (opcode == 2) {
          client.crossX = -1324486701 * mouseX;
          client.crossY = mouseY * -1454128725;
          client.crossType = 1424752426;
          client.crossCycle = 0;
          PacketBuilder packet = NetTask.createCache(PacketType.LOC_TARGET, client.connection.cipher, 1766899575);
          packet.buffer.putByteNegated(isControlHeld(-64364121) ? 1 : 0);
          packet.buffer.putShortBigEndian(localX + origin.baseX * -304916251, (short) 3089);
          packet.buffer.putIntInverseMiddle((int) (timestamp >>> 32) & 0x7fffffff, (byte) 114);
          packet.buffer.putIntLE(854296403 * client.targetWidget);
          packet.buffer.putShortLE(426755909 * client.selectedItem, (byte) -64);
          packet.buffer.putShortBigEndian(client.selectedSlot * -515136505, (short) -1985);
          packet.buffer.putShortLE(localY + -487893351 * origin.baseY, (byte) 39);
          client.connection.send(packet, -1797718470);
          ScriptOps.setDestination(localX, localY, -1742731037);
        }
        // After any action except opcode 25, an item selection is cleared, and the cached widget
        // is invalidated when widgetTicks is 0.
        if (client.itemSelected) {
          LoopMode.clearSelection(-349871512);
        }
        if (null != WidgetOpcodes.cachedWidget && 0 == -137847089 * client.widgetTicks) {
          TaskWrapper.invalidate(WidgetOpcodes.cachedWidget, (byte) 94);
        }
        return;
      }
      return;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.br(").append(')').toString());
    }
  }

  /**
   * Script op that pops an id from the int stack and finds its cached definition. It pushes
   * modelId when modelType is 1, or -1 otherwise. The size field is decremented and then
   * incremented by the same constant, so the stack ends the same size. The byte argument is
   * unused.
   */
  static final void pushItemCount(ScriptFrame frame, byte b) {
    try {
      ColorTable definition = BitMask.findCachedDefinition(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437],
          -732223792);
      frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 748170195 * definition.modelType == 1
          ? -1330175209 * definition.modelId : -1;
      return;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.sl(").append(')').toString());
    }
  }

  /**
   * Flushes the pending state of the cached entry for group 12 and the given interface type. The
   * byte argument is unused.
   */
  public static void openWidget(int ifType, byte b) {
    try {
      CacheFlusher.getCachedEntry(12, ifType).flushPending((byte) 29);
      return;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("agy.p(").append(')').toString());
    }
  }
  /**
   * Whether a location shape is a wall: the shapes of SlotKind group 0 (codes ZERO to TWO, 0 to 3),
   * ahead of the wall decorations (group 1, 4 to 8), the other locations (group 2, 9 to 21) and the
   * ground decoration (group 3, 22). The last argument is unused.
   */
  static boolean isWall(int shape, int dummy) {
    return shape >= SlotKind.ZERO.code * 1048069175 && shape <= SlotKind.TWO.code * 1048069175;
  }

  /**
   * Whether Ctrl is held on the game canvas (key code 82, the key Mode2 and ValueType test with
   * isPressed): the run/force flag that the walk and op packets carry. The argument is unused.
   */
  static boolean isControlHeld(int dummy) {
    return InputState.keyboard.isPressed(82, 2072025255);
  }
}
