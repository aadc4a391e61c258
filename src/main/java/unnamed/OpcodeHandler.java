/*
 * Two classes share this source: OpcodeHandler serves as the LONG codec in ValueType and holds
 * static script handlers. EnvironmentManager keeps a grid of per-tile environment settings and
 * drives what the renderer draws. Each tick, findTile picks the tile under the player or camera,
 * and applyMove starts a timed move of displayState toward it. updateMovementTimed then blends
 * currentState between startState and displayState, and the draw methods push brightness, light,
 * model, fog and textures from currentState to the renderer. Models, regions and textures are kept
 * in three LRU caches keyed by id.
 */
package unnamed;

final class OpcodeHandler implements ScriptOpsInterface {
    /**
     * Acts only when checkStateFlag returns true. It builds the tables first if RecordDef.lines is
     * still null, so they exist before RecordDef is enabled with openAmount 0.
     */
    static void resetSettings(int guard) {
        try {
            if (ModelFactory2.checkStateFlag((byte) -6)) {
                if (RecordDef.lines == null) {
                    ModelTransform.initTables((byte) 1);
                }

                RecordDef.enabled = true;
                RecordDef.openAmount = 0;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pz.i(" + ')');
        }
    }

    static final void processDefault(ScriptFrame frame, int guard) {
        try {
            ComponentSlot target;
            // Chooses the secondary block when frame.useSecondary is set, else the primary one,
            // and passes its current file and group to Rotation.handle.
            if (frame.useSecondary) {
                target = frame.secondaryBlock;
            } else {
                target = frame.primaryBlock;
            }

            Rotation.handle(target.currentFile, target.currentGroup, frame, 403223340);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pz.jy(" + ')');
        }
    }

    public static void openWidget(int id, int guard) {
        try {
            // Looks up entry id in group 11 through CacheFlusher and flushes its pending work; a
            // null result throws NullPointerException, which is wrapped.
            CacheFlusher.getCachedEntry(11, id).flushPending((byte) -16);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pz.e(" + ')');
        }
    }

   static final void prepareEntity(ColorTable target, ScriptContext context, ScriptFrame frame, int unused) {
    try {
      // Pops one int and stores it into maxLines multiplied by its factor, then marks the
      // component visible.
      target.maxLines = (frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] * -979064081);
      TaskWrapper.markVisible(target, (byte)118);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.fz(" + ')');
   }
 }
}

class EnvironmentManager {
  /**
   * modelSeed and animSeed are kept multiplied by factors: the static block sets raw values, and
   * readers multiply by 670421859 and 407765291 respectively.
   */
  public static int modelSeed;
  /**
   * This is static and shared by all instances; each construction reloads it when modelSeed reads
   * other than -1, and drawSky draws it.
   */
  static FrameSequence skyModel;
  static SceneNode2 cachedRegion;
  static int animSeed;
  /**
   * frameTimer, totalDuration and lastTickTime hold the running move, each through its own factor.
   * frameTimer is the time left, totalDuration the full length and lastTickTime the clock reading
   * at the last update.
   */
  int frameTimer;
  /**
   * Indexed [x][y] by tile; a cell may hold null, which findTile treats as emptyTile.
   */
  final ModelContainer[][] tiles;
  int totalDuration;
  final LruCache textureCache;
  /**
   * When set, moves target a copy of the tile bound to this entity (targetState) instead of the
   * tile itself. setFollowTarget and followTargetAt create targetState whenever they set a
   * non-null target.
   */
  EntityState followTarget;
  /**
   * Consumed by the next applyMove, which then uses a duration of 0, so the next update jumps
   * straight to the new settings.
   */
  boolean snapPending;
  final ModelContainer emptyTile;
  /**
   * currentState is what gets drawn, startState is where the running move began, and displayState
   * is where it ends.
   */
  final ModelContainer currentState;
  float[] overlayScales;
  final LruCache modelCache;
  ModelContainer targetState;
  float overrideFogE;
  /**
   * The light position, multiplied by four when passed to the renderer; clearTile and its variants
   * copy a tile's position into it.
   */
  final Handler originOffset;
  final ModelContainer startState;
  long lastTickTime;
  final BaseRenderer renderer;
  final Buffer fileStore;
  boolean overlayEnabled;
  /**
   * When overlayEnabled is set, these three ids and overlayScales replace the current state's
   * texture ids and scales in drawOverlays. An id of -1 leaves that slot empty.
   */
  int[] overlayIds;
  float overrideFogA;
  /**
   * While this is set, drawFog uses the five overrideFog values instead of the current state's
   * fog.
   */
  boolean fogOverride;
  final LruCache regionCache;
  float overrideFogB;
  float overrideFogC;
  float overrideFogD;
  final ModelContainer displayState;

  // Uses the camera position in special client modes, otherwise the local player's tile; falls back to the middle of the region.
  ModelContainer findTile(MapRegion region, int unused) {
    try {
      Object unusedRef = null;
      int tileX = -1;
      int tileY = -1;
      // The camera branch is taken when either special-type test matches the game state; otherwise
      // the local player's first path point is used.
      if (!ModelBuffer.isSpecialType(-1805158297 * client.gameState, 1283821961) && !MapTile.isSpecialType(-1805158297 * client.gameState, 1681228001)) {
         if(null != GameHolder.manager) {
            // The shift divides a path coordinate by 8 to get a grid index, so 75 becomes 9.
            tileX = GameHolder.manager.pathX[0] >> 3;
            tileY = GameHolder.manager.pathY[0] >> 3;
         }

         // A missing manager leaves -1 here, so it also takes the fallback. The fallback is region
         // size >> 4, half of the size >> 3 bound, which is the middle cell: a size of 104 gives a
         // bound of 13 and a fallback of 6.
         if(tileX < 0 || tileX >= region.getSizeX(1687303933) >> 3 || tileY < 0 || tileY >= region.getSizeY(2125361139) >> 3) {
            tileX = region.getSizeX(1811550615) >> 4;
            tileY = region.getSizeY(2139484285) >> 4;
         }
      } else {
         // This branch has no bounds check, so the camera values must map inside the tiles array.
         tileX = CameraX.keyNumber * 874104703 >> 12;
         tileY = -1414455579 * PlayerSync.playerTotal >> 12;
      }

      ModelContainer tile = this.tiles[tileX][tileY];
      // A null cell falls back to the shared emptyTile, so callers get no null here.
      if(tile == null) {
         tile = this.emptyTile;
      }

      return tile;
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.y(" + ')');
   }
 }

   /**
    * One tick runs in this order: pick the tile, start or keep a move toward it, advance the move,
    * then send lighting and floor, so they draw the updated currentState. With a follow target,
    * the move length comes from its getToken; otherwise it comes from animSeed read through its
    * factor.
    */
   public void updateTarget(MapRegion region, int unused) {
    try {
      ModelContainer tile = this.findTile(region, -1586071149);
      if(this.followTarget != null) {
         // Copying first keeps the grid's tile object untouched; bindTo then works on the copy
         // that becomes the destination.
         this.targetState.copyFrom(tile, -1983463090);
         this.targetState.bindTo(this, this.followTarget, (byte)-15);
         this.applyMove(this.targetState, this.followTarget.getToken(-856386177), (short)16516);
      } else {
         this.applyMove(tile, 407765291 * animSeed, (short)28243);
      }

      this.updateMovementTimed(-1841865581);
      this.drawTile((byte)1);
      this.drawFloor(2025388477);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.z(" + ')');
   }
 }

   /**
    * Runs the same tile and move steps as updateTarget, but then draws the point, fog and textures
    * instead of lighting and floor.
    */
   public void refresh(MapRegion region, int unused) {
    try {
      ModelContainer tile = this.findTile(region, -1543162000);
      if(this.followTarget != null) {
         this.targetState.copyFrom(tile, -1983463090);
         this.targetState.bindTo(this, this.followTarget, (byte)-53);
         this.applyMove(this.targetState, this.followTarget.getToken(-488312045), (short)21350);
      } else {
         this.applyMove(tile, animSeed * 407765291, (short)22722);
      }

      this.updateMovementTimed(-141292106);
      this.drawOverlay(1465878249);
      this.drawFog(-897626001);
      this.drawOverlays(-1663895681);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.i(" + ')');
   }
 }

   public void clearTile(int x, int y) {
    ModelContainer tile = this.tiles[x][y];
    if(null != tile) {
      // A null cell keeps the previous light origin; either way, the lighting is sent again with
      // it.
      this.originOffset.copyFrom(tile.position);
    }

    this.drawTile((byte)1);
 }

   public EntityState getTargetChecked(byte unused) {
    try {
      return this.followTarget;
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.j(" + ')');
   }
 }

   public EntityState getTarget() {
    return this.followTarget;
 }

   ScriptOps3 loadOverlayTexture(int textureId) {
    // A cache hit returns at once. On a miss, only a first frame 256 high with offset 16 becomes a
    // texture. Any other image, or a null texture from the renderer, returns null and is not
    // cached, so the next call tries loading again.
    ScriptOps3 texture = (ScriptOps3)this.textureCache.takeObject((long)textureId);
    if(null != texture) {
      return texture;
    } else {
      ModelKey image = ModelKeys.loadFirstFrameById(this.fileStore, textureId);
      if(null != image && image.getHeight() == 256 && image.getOffset() == 16) {
         int[] pixels = image.getPixels(false);
         texture = this.renderer.createTexture(pixels);
         if(null != texture) {
            this.textureCache.put(texture, (long)textureId);
         }
      }

      return texture;
   }
 }

   /**
    * Resets all three caches; the tile grid and the states are left as they are.
    */
   public void clearCaches(int unused) {
    try {
      this.modelCache.resetSize(-241708605);
      this.regionCache.resetSize(-969525940);
      this.textureCache.resetSize(193365916);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.w(" + ')');
   }
 }

   FrameSequence loadModel(int modelId, int unused) {
    try {
      // On a miss, the renderer creates the model and it is cached under its id, so the next call
      // with that id is a hit.
      FrameSequence model = (FrameSequence)this.modelCache.takeObject((long)modelId);
      if(model != null) {
         return model;
      } else {
         model = this.renderer.createModel(modelId);
         this.modelCache.put(model, (long)modelId);
         return model;
      }
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.m(" + ')');
   }
 }

   public void resetTiles(byte unused) {
    try {
      for(int x = 0; x < this.tiles.length; ++x) {
         for(int y = 0; y < this.tiles[x].length; ++y) {
            // Fills every cell with the one shared emptyTile object rather than a new container
            // per cell.
            this.tiles[x][y] = this.emptyTile;
         }
      }

   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.c(" + ')');
   }
 }

   ScriptOps3 loadTexture(int textureId, byte unused) {
    try {
      ScriptOps3 texture = (ScriptOps3)this.textureCache.takeObject((long)textureId);
      if(null != texture) {
         return texture;
      } else {
         ModelKey image = ModelKeys.loadFirstFrameById(this.fileStore, textureId);
         if(null != image && image.getHeight() == 256 && image.getOffset() == 16) {
            int[] pixels = image.getPixels(false);
            texture = this.renderer.createTexture(pixels);
            if(null != texture) {
               this.textureCache.put(texture, (long)textureId);
            }
         }

         return texture;
      }
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.s(" + ')');
   }
 }

   public void setTile(int x, int y, ModelContainer tile, int unused) {
    try {
      this.tiles[x][y] = tile;
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.d(" + ')');
   }
 }

   // Advances the transition from startState to displayState by the elapsed time.
   void updateMovement() {
    // A move runs while frameTimer reads 0 or more. The time since lastTickTime is taken off what
    // is left, and while some remains, progress = elapsed / total. Example: a total of 1000 with
    // 250 left gives 0.75, and currentState is set 75% of the way from startState to displayState.
    if(-528576125 * this.frameTimer >= 0) {
      long now = client.currentTime(2099993079);
      this.frameTimer = (int)((long)this.frameTimer - (long)-1079900885 * (now - -1191258281347469069L * this.lastTickTime));
      if(this.frameTimer * -528576125 > 0) {
         float elapsed = (float)(2019833331 * this.totalDuration - this.frameTimer * -528576125);
         float progress = elapsed / (float)(this.totalDuration * 2019833331);
         this.currentState.update(this.renderer, this.startState, this.displayState, progress, -2078079180);
      } else {
         // Once nothing is left, currentState takes the end settings exactly, so no blended values
         // remain.
         this.currentState.copyFrom(this.displayState, -1983463090);
         if(null != this.currentState.overlay) {
            this.currentState.overlay.detach((byte)-58);
         }

         // This is the raw value applyMove stores for a duration of -1, so frameTimer then reads
         // negative, and later calls skip this block until a new move starts.
         this.frameTimer = 1079900885;
      }

      // Updated on every running tick, so each call takes off only the time since the previous
      // one.
      this.lastTickTime = 3484275687230007355L * now;
   }
 }

   public void clearTileWithFlag(int x, int y, int unused) {
    try {
      ModelContainer tile = this.tiles[x][y];
      if(null != tile) {
         this.originOffset.copyFrom(tile.position);
      }

      this.drawTile((byte)1);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.o(" + ')');
   }
 }

   /**
    * Runs the same steps as refresh without the exception wrapper.
    */
   public void moveToTarget(MapRegion region) {
    ModelContainer tile = this.findTile(region, -1609747571);
    if(this.followTarget != null) {
      this.targetState.copyFrom(tile, -1983463090);
      this.targetState.bindTo(this, this.followTarget, (byte)-97);
      this.applyMove(this.targetState, this.followTarget.getToken(-2070697063), (short)13542);
    } else {
      this.applyMove(tile, 407765291 * animSeed, (short)19500);
    }

    this.updateMovementTimed(116397884);
    this.drawOverlay(1465878249);
    this.drawFog(696163540);
    this.drawOverlays(-1093015633);
 }

   // Starts a transition to the given state, or jumps there at once when a snap was requested.
   void applyMove(ModelContainer target, int duration, short unused) {
    try {
      int moveTime;
      // A pending snap is used up here, so only the first move after requestSnap is instant.
      if(this.snapPending) {
         this.snapPending = false;
         moveTime = 0;
      } else {
         moveTime = duration;
      }

      // A destination equal to the current one changes nothing, so a move that is already running
      // keeps its timing.
      if(!this.displayState.isSame(target, -715775601)) {
         this.displayState.copyFrom(target, -1983463090);
         this.lastTickTime = 3484275687230007355L * client.currentTime(-347608444);
         // The duration is stored twice, each through its own factor: frameTimer counts down,
         // while totalDuration stays fixed as the divisor for progress.
         this.frameTimer = moveTime * -1079900885;
         this.totalDuration = this.frameTimer * 23611953;
         // With a zero duration no start state is captured; the next update finds nothing left and
         // copies displayState straight into currentState.
         if(2019833331 * this.totalDuration != 0) {
            // The move starts from what is drawn now, so a move that interrupts another begins
            // mid-blend instead of jumping back.
            this.startState.copyFrom(this.currentState, -1983463090);
            if(null != this.currentState.overlay) {
               // An active current overlay is replaced in both currentState and startState by what
               // getParentAt returns. Then, when the current overlay differs from the
               // destination's, the destination's overlay is attached to it as a child.
               if(this.currentState.overlay.isActive(682232789)) {
                  this.currentState.overlay = this.startState.overlay = this.currentState.overlay.getParentAt(16711680);
               }

               if(null != this.currentState.overlay && this.displayState.overlay != this.currentState.overlay) {
                  this.currentState.overlay.attachAsChild(this.displayState.overlay, 340619501);
               }
            }
         }
      }

   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.r(" + ')');
   }
 }

   public void setTileFast(int x, int y, ModelContainer tile) {
    this.tiles[x][y] = tile;
 }

   /**
    * Copies the three states and the move timing, so this instance carries on the other's move.
    * followTarget, targetState, the tile grid and the caches are not copied.
    */
   public void copyFrom(EnvironmentManager other, int unused) {
    try {
      this.currentState.copyFrom(other.currentState, -1983463090);
      this.startState.copyFrom(other.startState, -1983463090);
      this.displayState.copyFrom(other.displayState, -1983463090);
      // The factors 1L and 1 leave the stored values unchanged.
      this.lastTickTime = 1L * other.lastTickTime;
      this.totalDuration = 1 * other.totalDuration;
      this.frameTimer = 1 * other.frameTimer;
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.g(" + ')');
   }
 }

   void drawTile(byte unused) {
    try {
      // Brightness is (0.7 + gamma × 0.1 + world shade) × the state's scale; for example, gamma 2,
      // shade 0 and scale 1 give 0.9.
      float base = 0.7F + Display.uiState.gamma.getGamma(710139380) * 0.1F + client.world.getShade(1958335070);
      float brightness = base * this.currentState.scale;
      this.renderer.setBrightness(brightness);
      // The tint is read through its factor, and the shifts multiply the origin offset by four.
      // The default (-50, -60, -50) becomes (-200, -240, -200), the same position drawSky uses.
      this.renderer.setLight(-807462635 * this.currentState.tint, this.currentState.lightX, this.currentState.lightY, (int)this.originOffset.x << 2, (int)this.originOffset.y << 2, (int)this.originOffset.z << 2);
      this.renderer.setModel(this.currentState.model);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.e(" + ')');
   }
 }

   /**
    * Takes scale and light from the arguments instead of currentState, and the model from the
    * cache by id.
    */
   public void drawModel(float scale, float lightX, float lightY, int colour, int offsetX, int offsetY, int offsetZ, int modelId, int unused) {
    try {
      float base = 0.7F + Display.uiState.gamma.getGamma(1134520186) * 0.1F + client.world.getShade(1958335070);
      float brightness = base * scale;
      this.renderer.setBrightness(brightness);
      this.renderer.setLight(colour, lightX, lightY, offsetX << 2, offsetY << 2, offsetZ << 2);
      this.renderer.setModel(this.loadModel(modelId, -81397423));
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.p(" + ')');
   }
 }

   public void drawFloor(int unused) {
    try {
      // This is (width + 256) × 4, with width read through its factor, so a width of 64 gives
      // 1280. It is sent only when the shadow setting's flag is 1; otherwise -1 is sent.
      int shadowValue = (this.currentState.width * 2023809159 + 256 << 2) + 0;
      this.renderer.setTexture(-844707679 * this.currentState.slot, Display.uiState.shadowSetting.getFlag((byte)-90) == 1 ? shadowValue : -1, 0);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.v(" + ')');
   }
 }

   void drawOverlay(int unused) {
    try {
      this.renderer.drawPoint(this.currentState.pointX, this.currentState.pointY, this.currentState.pointZ, 522931092);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.k(" + ')');
   }
 }

   void drawFog(int unused) {
    try {
      if(!this.renderer.isReady()) {
         return;
      }

      // The override values win over the state's while fogOverride is set; resetFadeParams turns
      // the override off.
      if(this.fogOverride) {
         this.renderer.setFog(this.overrideFogA, this.overrideFogB, this.overrideFogC, this.overrideFogD, this.overrideFogE);
      } else {
         this.renderer.setFog(this.currentState.fogA, this.currentState.fogB, this.currentState.fogC, this.currentState.fogD, this.currentState.fogE);
      }

   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.h(" + ')');
   }
 }

   void resetFadeParams(int unused) {
    try {
      this.fogOverride = false;
      // Sets the defaults 1, 0, 1, 0, 1; they take effect only once fogOverride is set again.
      this.overrideFogA = 1.0F;
      this.overrideFogB = 0.0F;
      this.overrideFogC = 1.0F;
      this.overrideFogD = 0.0F;
      this.overrideFogE = 1.0F;
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.l(" + ')');
   }
 }

   void drawOverlays(int unused) {
    try {
      // Returns before loading anything while the renderer's textures are not ready, so no cache
      // entries are made then.
      if(!this.renderer.isTextureReady()) {
         return;
      }

      ScriptOps3 first = null;
      ScriptOps3 second = null;
      ScriptOps3 third = null;
      // Overlay ids and scales replace the state's textures as a whole set. Slots with id -1 stay
      // null, and setTextures always gets all three slots.
      if(this.overlayEnabled) {
         if(this.overlayIds[0] > -1) {
            first = this.loadTexture(this.overlayIds[0], (byte)-99);
         }

         if(this.overlayIds[1] > -1) {
            second = this.loadTexture(this.overlayIds[1], (byte)-26);
         }

         if(this.overlayIds[2] > -1) {
            third = this.loadTexture(this.overlayIds[2], (byte)-105);
         }

         this.renderer.setTextures(first, this.overlayScales[0], second, this.overlayScales[1], third, this.overlayScales[2]);
      } else {
         if(this.currentState.textureIds[0] > -1) {
            first = this.loadTexture(this.currentState.textureIds[0], (byte)-62);
         }

         if(this.currentState.textureIds[1] > -1) {
            second = this.loadTexture(this.currentState.textureIds[1], (byte)-88);
         }

         if(this.currentState.textureIds[2] > -1) {
            third = this.loadTexture(this.currentState.textureIds[2], (byte)-80);
         }

         this.renderer.setTextures(first, this.currentState.textureScales[0], second, this.currentState.textureScales[1], third, this.currentState.textureScales[2]);
      }

   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.n(" + ')');
   }
 }

   void clearOverlays(byte unused) {
    try {
      this.overlayEnabled = false;
      // The chained assignments set all three slots at once: ids to -1, meaning empty, and scales
      // to 0.
      this.overlayIds[2] = this.overlayIds[1] = this.overlayIds[0] = -1;
      this.overlayScales[2] = this.overlayScales[1] = this.overlayScales[0] = 0.0F;
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.a(" + ')');
   }
 }

   public void drawSky(int unused) {
    try {
      float base = 0.7F + Display.uiState.gamma.getGamma(1856690669) * 0.1F + client.world.getShade(1958335070);
      // Uses a fixed scale of 1.1523438 and a white light (0xFFFFFF) at a fixed position,
      // independent of currentState.
      float brightness = base * 1.1523438F;
      this.renderer.setBrightness(brightness);
      this.renderer.setLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
      this.renderer.setTexture(13156520, -1, 0);
      this.renderer.setModel(skyModel);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.u(" + ')');
   }
 }

   public void requestSnap(int unused) {
    try {
      this.snapPending = true;
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.b(" + ')');
   }
 }

   /**
    * Runs the same steps as updateTarget without the exception wrapper.
    */
   public void updateTargetAl(MapRegion region) {
    ModelContainer tile = this.findTile(region, -1483793334);
    if(this.followTarget != null) {
      this.targetState.copyFrom(tile, -1983463090);
      this.targetState.bindTo(this, this.followTarget, (byte)-5);
      this.applyMove(this.targetState, this.followTarget.getToken(-991738808), (short)10278);
    } else {
      this.applyMove(tile, 407765291 * animSeed, (short)17039);
    }

    this.updateMovementTimed(-590937075);
    this.drawTile((byte)1);
    this.drawFloor(2025388477);
 }

   public EnvironmentManager(BaseRenderer renderer, Buffer fileStore, int columns, int rows) {
    try {
      this.totalDuration = 0;
      this.frameTimer = 1079900885;
      this.lastTickTime = 0L;
      this.snapPending = false;
      this.originOffset = new Handler(-50.0F, -60.0F, -50.0F);
      this.modelCache = new LruCache(8);
      this.regionCache = new LruCache(9);
      this.textureCache = new LruCache(9);
      this.overlayEnabled = false;
      this.overlayIds = new int[]{-1, -1, -1};
      this.overlayScales = new float[]{0.0F, 0.0F, 0.0F};
      this.fogOverride = false;
      // renderer is assigned before the sky model load below, because that load goes through
      // loadModel and the renderer.
      this.renderer = renderer;
      this.fileStore = fileStore;
      this.tiles = new ModelContainer[columns][rows];
      // The shared skyModel is loaded only when modelSeed reads other than -1, and every
      // construction that loads it replaces it for all instances.
      if(modelSeed * 670421859 != -1) {
         skyModel = this.loadModel(modelSeed * 670421859, -1384898043);
      }

      // cachedRegion is static, so constructing any instance clears it for all.
      cachedRegion = null;
      this.emptyTile = new ModelContainer();
      this.currentState = new ModelContainer();
      this.startState = new ModelContainer();
      this.displayState = new ModelContainer();
      // A snap is requested so the first move jumps straight to its tile; the overlays and the fog
      // override then start cleared.
      this.requestSnap(-684240475);
      this.clearOverlays((byte)43);
      this.resetFadeParams(-1937360178);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.<init>(" + ')');
   }
 }

   /** getCurrentState under the name Opcode calls (the drawn settings of this frame). */
   public ModelContainer getContainer(byte unused) {
      return this.getCurrentState(unused);
   }

   public ModelContainer getCurrentState(byte unused) {
    try {
      return this.currentState;
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.f(" + ')');
   }
 }

   void drawOverlayNow() {
    this.renderer.drawPoint(this.currentState.pointX, this.currentState.pointY, this.currentState.pointZ, 522931092);
 }

   /**
    * Follows the same cache-then-load steps and the same 256-high, offset-16 rule as
    * loadOverlayTexture.
    */
   ScriptOps3 loadFloorTexture(int textureId) {
    ScriptOps3 texture = (ScriptOps3)this.textureCache.takeObject((long)textureId);
    if(null != texture) {
      return texture;
    } else {
      ModelKey image = ModelKeys.loadFirstFrameById(this.fileStore, textureId);
      if(null != image && image.getHeight() == 256 && image.getOffset() == 16) {
         int[] pixels = image.getPixels(false);
         texture = this.renderer.createTexture(pixels);
         if(null != texture) {
            this.textureCache.put(texture, (long)textureId);
         }
      }

      return texture;
   }
 }

   /**
    * Follows the same miss-then-create steps as loadModel, without the wrapper.
    */
   FrameSequence getModelCached(int modelId) {
    FrameSequence model = (FrameSequence)this.modelCache.takeObject((long)modelId);
    if(model != null) {
      return model;
    } else {
      model = this.renderer.createModel(modelId);
      this.modelCache.put(model, (long)modelId);
      return model;
    }
 }

   public ModelContainer getCurrentTile() {
    return this.currentState;
 }

   /**
    * Performs the same copy as copyFrom without the wrapper: states and timing only.
    */
   public void copyStateFrom(EnvironmentManager other) {
    this.currentState.copyFrom(other.currentState, -1983463090);
    this.startState.copyFrom(other.startState, -1983463090);
    this.displayState.copyFrom(other.displayState, -1983463090);
    this.lastTickTime = other.lastTickTime * 1L;
    this.totalDuration = other.totalDuration * 1;
    this.frameTimer = 1 * other.frameTimer;
 }

   public void copyStateFromAlt(EnvironmentManager other) {
    this.currentState.copyFrom(other.currentState, -1983463090);
    this.startState.copyFrom(other.startState, -1983463090);
    this.displayState.copyFrom(other.displayState, -1983463090);
    this.lastTickTime = other.lastTickTime * 1L;
    this.totalDuration = 1 * other.totalDuration;
    this.frameTimer = 1 * other.frameTimer;
 }

   public void drawModelAlt(float scale, float lightX, float lightY, int colour, int offsetX, int offsetY, int offsetZ, int modelId) {
    float base = 0.7F + Display.uiState.gamma.getGamma(1951409343) * 0.1F + client.world.getShade(1958335070);
    float brightness = base * scale;
    this.renderer.setBrightness(brightness);
    this.renderer.setLight(colour, lightX, lightY, offsetX << 2, offsetY << 2, offsetZ << 2);
    this.renderer.setModel(this.loadModel(modelId, -663794297));
 }

   /**
    * Applies the same lighting steps as drawTile, without the wrapper.
    */
   void drawTileD() {
    float base = 0.7F + Display.uiState.gamma.getGamma(-180148427) * 0.1F + client.world.getShade(1958335070);
    float brightness = base * this.currentState.scale;
    this.renderer.setBrightness(brightness);
    this.renderer.setLight(-807462635 * this.currentState.tint, this.currentState.lightX, this.currentState.lightY, (int)this.originOffset.x << 2, (int)this.originOffset.y << 2, (int)this.originOffset.z << 2);
    this.renderer.setModel(this.currentState.model);
 }

   FrameSequence getModelFromCache(int modelId) {
    FrameSequence model = (FrameSequence)this.modelCache.takeObject((long)modelId);
    if(model != null) {
      return model;
    } else {
      model = this.renderer.createModel(modelId);
      this.modelCache.put(model, (long)modelId);
      return model;
    }
 }

   FrameSequence fetchModel(int modelId) {
    FrameSequence model = (FrameSequence)this.modelCache.takeObject((long)modelId);
    if(model != null) {
      return model;
    } else {
      model = this.renderer.createModel(modelId);
      this.modelCache.put(model, (long)modelId);
      return model;
    }
 }

   /**
    * Sets the target first, so findTile and the branch below see it. A new target gets a lazily
    * created targetState bound to it, while clearing the target moves to the plain tile and drops
    * targetState. The given duration is used as it is, rather than a token or animSeed.
    */
   public void setFollowTarget(MapRegion region, EntityState target, int duration) {
    this.followTarget = target;
    ModelContainer tile = this.findTile(region, -1588941494);
    if(this.followTarget != null) {
      if(null == this.targetState) {
        this.targetState = new ModelContainer();
      }

      this.targetState.copyFrom(tile, -1983463090);
      this.targetState.bindTo(this, this.followTarget, (byte)-20);
      this.applyMove(this.targetState, duration, (short)28820);
    } else {
      this.applyMove(tile, duration, (short)10880);
      this.targetState = null;
    }

 }

   FrameSequence lookupModel(int modelId) {
    FrameSequence model = (FrameSequence)this.modelCache.takeObject((long)modelId);
    if(model != null) {
      return model;
    } else {
      model = this.renderer.createModel(modelId);
      this.modelCache.put(model, (long)modelId);
      return model;
    }
 }

   SceneNode2 getRegion(int first, int second, int third, int fourth) {
    // packs the four 16-bit values into one cache key
    long key = (second & 0xffffL) << 48 | (third & 0xffffL) << 32 | (fourth & 0xffffL) << 16 | first & 0xffffL;
    // Example: first 1, second 2, third 3 and fourth 4 give the key 0x0002000300040001. Only the
    // low 16 bits of each value count, so 1 and 65537 give the same key.
    SceneNode2 region = (SceneNode2)this.regionCache.takeObject(key);
    // A miss builds the definition with the shared entity cache and handler and caches it under
    // the key.
    if(null == region) {
      region = ClientReset2.buildModelDefinition(first, second, third, fourth, LocationDecoder.entityCache, ScriptUtil3.sharedHandler, -1406136204);
      this.regionCache.put(region, key);
    }

    return region;
 }

   /**
    * Runs the same timing steps as updateMovement, and it is the version the tick methods call.
    */
   void updateMovementTimed(int unused) {
    if(-528576125 * this.frameTimer >= 0) {
      long now = client.currentTime(1716688182);
      this.frameTimer = (int)((long)this.frameTimer - (long)-1079900885 * (now - -1191258281347469069L * this.lastTickTime));
      if(this.frameTimer * -528576125 > 0) {
         float elapsed = (float)(2019833331 * this.totalDuration - this.frameTimer * -528576125);
         float progress = elapsed / (float)(this.totalDuration * 2019833331);
         this.currentState.update(this.renderer, this.startState, this.displayState, progress, -1469970654);
      } else {
         this.currentState.copyFrom(this.displayState, -1983463090);
         if(null != this.currentState.overlay) {
            this.currentState.overlay.detach((byte)-35);
         }

         this.frameTimer = 1079900885;
      }

      this.lastTickTime = now * 3484275687230007355L;
   }
 }

   /**
    * Follows the same cache-then-load rule as loadOverlayTexture.
    */
   ScriptOps3 loadWallTexture(int textureId) {
    ScriptOps3 texture = (ScriptOps3)this.textureCache.takeObject((long)textureId);
    if(null != texture) {
      return texture;
    } else {
      ModelKey image = ModelKeys.loadFirstFrameById(this.fileStore, textureId);
      if(null != image && image.getHeight() == 256 && image.getOffset() == 16) {
         int[] pixels = image.getPixels(false);
         texture = this.renderer.createTexture(pixels);
         if(null != texture) {
            this.textureCache.put(texture, (long)textureId);
         }
      }

      return texture;
   }
 }

   /**
    * Fills every cell with the shared emptyTile, like resetTiles.
    */
   public void resetGridA() {
    for(int x = 0; x < this.tiles.length; ++x) {
      for(int y = 0; y < this.tiles[x].length; ++y) {
        this.tiles[x][y] = this.emptyTile;
      }
    }
 }

   /**
    * Uses the same key and miss handling as getRegion, with exceptions wrapped.
    */
   SceneNode2 getRegionAt(int first, int second, int third, int fourth, int unused) {
    try {
      long key = (second & 0xffffL) << 48 | (third & 0xffffL) << 32 | (fourth & 0xffffL) << 16 | first & 0xffffL;
      SceneNode2 region = (SceneNode2)this.regionCache.takeObject(key);
      if(null == region) {
         region = ClientReset2.buildModelDefinition(first, second, third, fourth, LocationDecoder.entityCache, ScriptUtil3.sharedHandler, -1317331438);
         this.regionCache.put(region, key);
      }

      return region;
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.x(" + ')');
   }
 }

   public void resetCaches() {
    this.modelCache.resetSize(24161728);
    this.regionCache.resetSize(473882743);
    this.textureCache.resetSize(1048194825);
 }

   public void resetGridB() {
    for(int x = 0; x < this.tiles.length; ++x) {
      for(int y = 0; y < this.tiles[x].length; ++y) {
        this.tiles[x][y] = this.emptyTile;
      }
    }
 }

   public void resetGridC() {
    for(int x = 0; x < this.tiles.length; ++x) {
      for(int y = 0; y < this.tiles[x].length; ++y) {
        this.tiles[x][y] = this.emptyTile;
      }
    }
 }

   void resetFadeState() {
    this.fogOverride = false;
    this.overrideFogA = 1.0F;
    this.overrideFogB = 0.0F;
    this.overrideFogC = 1.0F;
    this.overrideFogD = 0.0F;
    this.overrideFogE = 1.0F;
 }

   public void unlinkTile(int x, int y) {
    ModelContainer tile = this.tiles[x][y];
    if(null != tile) {
      this.originOffset.copyFrom(tile.position);
    }

    this.drawTile((byte)1);
 }

   public void unlinkTileAlt(int x, int y) {
    ModelContainer tile = this.tiles[x][y];
    if(null != tile) {
      this.originOffset.copyFrom(tile.position);
    }

    this.drawTile((byte)1);
 }

   public void setTileAlt(int x, int y, ModelContainer tile) {
    this.tiles[x][y] = tile;
 }

   /**
    * Applies the same tile choice and fallback as findTile, without the wrapper.
    */
   ModelContainer findTileAlt(MapRegion region) {
    Object unusedRef = null;
    int tileX = -1;
    int tileY = -1;
    if(!ModelBuffer.isSpecialType(-1805158297 * client.gameState, 444068724) && !MapTile.isSpecialType(-1805158297 * client.gameState, 1899366999)) {
       if(null != GameHolder.manager) {
          tileX = GameHolder.manager.pathX[0] >> 3;
          tileY = GameHolder.manager.pathY[0] >> 3;
       }

       if(tileX < 0 || tileX >= region.getSizeX(1032149489) >> 3 || tileY < 0 || tileY >= region.getSizeY(2119056762) >> 3) {
          tileX = region.getSizeX(1170249432) >> 4;
          tileY = region.getSizeY(2146487229) >> 4;
       }
    } else {
       tileX = CameraX.keyNumber * 874104703 >> 12;
       tileY = -1414455579 * PlayerSync.playerTotal >> 12;
    }

    ModelContainer tile = this.tiles[tileX][tileY];
    if(tile == null) {
      tile = this.emptyTile;
    }

    return tile;
 }

   /**
    * Runs the same timing steps as updateMovement.
    */
   void updateMovementAlt() {
    if(-528576125 * this.frameTimer >= 0) {
      long now = client.currentTime(669137610);
      this.frameTimer = (int)((long)this.frameTimer - (long)-1079900885 * (now - -1191258281347469069L * this.lastTickTime));
      if(this.frameTimer * -528576125 > 0) {
         float elapsed = (float)(2019833331 * this.totalDuration - this.frameTimer * -528576125);
         float progress = elapsed / (float)(this.totalDuration * 2019833331);
         this.currentState.update(this.renderer, this.startState, this.displayState, progress, -1535830550);
      } else {
         this.currentState.copyFrom(this.displayState, -1983463090);
         if(null != this.currentState.overlay) {
            this.currentState.overlay.detach((byte)-8);
         }

         this.frameTimer = 1079900885;
      }

      this.lastTickTime = now * 3484275687230007355L;
   }
 }

   public void flushCaches() {
    this.modelCache.resetSize(1365309646);
    this.regionCache.resetSize(-276816311);
    this.textureCache.resetSize(1504027367);
 }

   public void setTileQuick(int x, int y, ModelContainer tile) {
    this.tiles[x][y] = tile;
 }

   /**
    * Runs the same steps as setFollowTarget, with exceptions wrapped.
    */
   public void followTargetAt(MapRegion region, EntityState target, int duration, byte unused) {
    try {
      this.followTarget = target;
      ModelContainer tile = this.findTile(region, -1306547527);
      if(this.followTarget != null) {
         if(null == this.targetState) {
            this.targetState = new ModelContainer();
         }

         this.targetState.copyFrom(tile, -1983463090);
         this.targetState.bindTo(this, this.followTarget, (byte)-111);
         this.applyMove(this.targetState, duration, (short)26474);
      } else {
         this.applyMove(tile, duration, (short)26770);
         this.targetState = null;
      }

   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.t(" + ')');
   }
 }

   void drawTileA() {
    float base = 0.7F + Display.uiState.gamma.getGamma(138841102) * 0.1F + client.world.getShade(1958335070);
    float brightness = base * this.currentState.scale;
    this.renderer.setBrightness(brightness);
    this.renderer.setLight(-807462635 * this.currentState.tint, this.currentState.lightX, this.currentState.lightY, (int)this.originOffset.x << 2, (int)this.originOffset.y << 2, (int)this.originOffset.z << 2);
    this.renderer.setModel(this.currentState.model);
 }

   void drawTileB() {
    float base = 0.7F + Display.uiState.gamma.getGamma(-265658443) * 0.1F + client.world.getShade(1958335070);
    float brightness = base * this.currentState.scale;
    this.renderer.setBrightness(brightness);
    this.renderer.setLight(-807462635 * this.currentState.tint, this.currentState.lightX, this.currentState.lightY, (int)this.originOffset.x << 2, (int)this.originOffset.y << 2, (int)this.originOffset.z << 2);
    this.renderer.setModel(this.currentState.model);
 }

   public void updateTargetAt(MapRegion region) {
    ModelContainer tile = this.findTile(region, -1672922786);
    if(this.followTarget != null) {
      this.targetState.copyFrom(tile, -1983463090);
      this.targetState.bindTo(this, this.followTarget, (byte)-38);
      this.applyMove(this.targetState, this.followTarget.getToken(-2062962879), (short)19333);
    } else {
      this.applyMove(tile, 407765291 * animSeed, (short)24944);
    }

    this.updateMovementTimed(-1362397575);
    this.drawOverlay(1465878249);
    this.drawFog(-2038005927);
    this.drawOverlays(1530366712);
 }

   void drawTileC() {
    float base = 0.7F + Display.uiState.gamma.getGamma(-149477226) * 0.1F + client.world.getShade(1958335070);
    float brightness = base * this.currentState.scale;
    this.renderer.setBrightness(brightness);
    this.renderer.setLight(-807462635 * this.currentState.tint, this.currentState.lightX, this.currentState.lightY, (int)this.originOffset.x << 2, (int)this.originOffset.y << 2, (int)this.originOffset.z << 2);
    this.renderer.setModel(this.currentState.model);
 }

   /**
    * Runs the same steps as applyMove without the exception wrapper, including consuming a pending
    * snap.
    */
   void applyMoveState(ModelContainer target, int duration) {
    int moveTime;
    if(this.snapPending) {
      this.snapPending = false;
      moveTime = 0;
    } else {
      moveTime = duration;
    }

    if(!this.displayState.isSame(target, 1945362141)) {
      this.displayState.copyFrom(target, -1983463090);
      this.lastTickTime = 3484275687230007355L * client.currentTime(128147799);
      this.frameTimer = moveTime * -1079900885;
      this.totalDuration = this.frameTimer * 23611953;
      if(2019833331 * this.totalDuration != 0) {
         this.startState.copyFrom(this.currentState, -1983463090);
         if(null != this.currentState.overlay) {
            if(this.currentState.overlay.isActive(-1007714425)) {
               this.currentState.overlay = this.startState.overlay = this.currentState.overlay.getParentAt(16711680);
            }

            if(null != this.currentState.overlay && this.displayState.overlay != this.currentState.overlay) {
               this.currentState.overlay.attachAsChild(this.displayState.overlay, -396945165);
            }
         }
      }
   }

 }

   public void drawModelAt(float scale, float lightX, float lightY, int colour, int offsetX, int offsetY, int offsetZ, int modelId) {
    float base = 0.7F + Display.uiState.gamma.getGamma(1615857080) * 0.1F + client.world.getShade(1958335070);
    float brightness = base * scale;
    this.renderer.setBrightness(brightness);
    this.renderer.setLight(colour, lightX, lightY, offsetX << 2, offsetY << 2, offsetZ << 2);
    this.renderer.setModel(this.loadModel(modelId, 1038944152));
 }

   /**
    * Sends the same shadow value as drawFloor.
    */
   public void drawFloorA() {
    int shadowValue = (this.currentState.width * 2023809159 + 256 << 2) + 0;
    this.renderer.setTexture(-844707679 * this.currentState.slot, Display.uiState.shadowSetting.getFlag((byte)-94) == 1 ? shadowValue : -1, 0);
 }

   public void drawFloorB() {
    int shadowValue = (this.currentState.width * 2023809159 + 256 << 2) + 0;
    this.renderer.setTexture(-844707679 * this.currentState.slot, Display.uiState.shadowSetting.getFlag((byte)-84) == 1 ? shadowValue : -1, 0);
 }

   void drawOverlayA() {
    this.renderer.drawPoint(this.currentState.pointX, this.currentState.pointY, this.currentState.pointZ, 522931092);
 }

   void drawOverlayB() {
    this.renderer.drawPoint(this.currentState.pointX, this.currentState.pointY, this.currentState.pointZ, 522931092);
 }

   void applyMoveStateAlt(ModelContainer target, int duration) {
    int moveTime;
    if(this.snapPending) {
      this.snapPending = false;
      moveTime = 0;
    } else {
      moveTime = duration;
    }

    if(!this.displayState.isSame(target, -439489953)) {
      this.displayState.copyFrom(target, -1983463090);
      this.lastTickTime = 3484275687230007355L * client.currentTime(667656172);
      this.frameTimer = moveTime * -1079900885;
      this.totalDuration = this.frameTimer * 23611953;
      if(2019833331 * this.totalDuration != 0) {
         this.startState.copyFrom(this.currentState, -1983463090);
         if(null != this.currentState.overlay) {
            if(this.currentState.overlay.isActive(-390402476)) {
               this.currentState.overlay = this.startState.overlay = this.currentState.overlay.getParentAt(16711680);
            }

            if(null != this.currentState.overlay && this.displayState.overlay != this.currentState.overlay) {
               this.currentState.overlay.attachAsChild(this.displayState.overlay, -555647619);
            }
         }
      }
   }

 }

   /**
    * Applies the same fog choice as drawFog.
    */
   void drawFogA() {
    if(!this.renderer.isReady()) {
      return;
    } else {
      if(this.fogOverride) {
         this.renderer.setFog(this.overrideFogA, this.overrideFogB, this.overrideFogC, this.overrideFogD, this.overrideFogE);
      } else {
         this.renderer.setFog(this.currentState.fogA, this.currentState.fogB, this.currentState.fogC, this.currentState.fogD, this.currentState.fogE);
      }

   }
 }

   void drawFogB() {
    if(!this.renderer.isReady()) {
      return;
    } else {
      if(this.fogOverride) {
         this.renderer.setFog(this.overrideFogA, this.overrideFogB, this.overrideFogC, this.overrideFogD, this.overrideFogE);
      } else {
         this.renderer.setFog(this.currentState.fogA, this.currentState.fogB, this.currentState.fogC, this.currentState.fogD, this.currentState.fogE);
      }

   }
 }

   void drawFogC() {
    if(!this.renderer.isReady()) {
      return;
    } else {
      if(this.fogOverride) {
         this.renderer.setFog(this.overrideFogA, this.overrideFogB, this.overrideFogC, this.overrideFogD, this.overrideFogE);
      } else {
         this.renderer.setFog(this.currentState.fogA, this.currentState.fogB, this.currentState.fogC, this.currentState.fogD, this.currentState.fogE);
      }

   }
 }

   public void updateTargetAz(MapRegion region) {
    ModelContainer tile = this.findTile(region, -1727134225);
    if(this.followTarget != null) {
      this.targetState.copyFrom(tile, -1983463090);
      this.targetState.bindTo(this, this.followTarget, (byte)-16);
      this.applyMove(this.targetState, this.followTarget.getToken(303419659), (short)14948);
    } else {
      this.applyMove(tile, 407765291 * animSeed, (short)26998);
    }

    this.updateMovementTimed(-2102682816);
    this.drawOverlay(1465878249);
    this.drawFog(526377803);
    this.drawOverlays(-1966633476);
 }

   /**
    * Loads and sends the same three texture slots as drawOverlays.
    */
   void drawOverlaysA() {
    if(!this.renderer.isTextureReady()) {
      return;
    } else {
      ScriptOps3 first = null;
      ScriptOps3 second = null;
      ScriptOps3 third = null;
      if(this.overlayEnabled) {
         if(this.overlayIds[0] > -1) {
            first = this.loadTexture(this.overlayIds[0], (byte)-92);
         }

         if(this.overlayIds[1] > -1) {
            second = this.loadTexture(this.overlayIds[1], (byte)-49);
         }

         if(this.overlayIds[2] > -1) {
            third = this.loadTexture(this.overlayIds[2], (byte)-110);
         }

         this.renderer.setTextures(first, this.overlayScales[0], second, this.overlayScales[1], third, this.overlayScales[2]);
      } else {
         if(this.currentState.textureIds[0] > -1) {
            first = this.loadTexture(this.currentState.textureIds[0], (byte)-43);
         }

         if(this.currentState.textureIds[1] > -1) {
            second = this.loadTexture(this.currentState.textureIds[1], (byte)-118);
         }

         if(this.currentState.textureIds[2] > -1) {
            third = this.loadTexture(this.currentState.textureIds[2], (byte)-37);
         }

         this.renderer.setTextures(first, this.currentState.textureScales[0], second, this.currentState.textureScales[1], third, this.currentState.textureScales[2]);
      }

   }
 }

   void drawOverlaysB() {
    if(!this.renderer.isTextureReady()) {
      return;
    } else {
      ScriptOps3 first = null;
      ScriptOps3 second = null;
      ScriptOps3 third = null;
      if(this.overlayEnabled) {
         if(this.overlayIds[0] > -1) {
            first = this.loadTexture(this.overlayIds[0], (byte)-86);
         }

         if(this.overlayIds[1] > -1) {
            second = this.loadTexture(this.overlayIds[1], (byte)-47);
         }

         if(this.overlayIds[2] > -1) {
            third = this.loadTexture(this.overlayIds[2], (byte)-67);
         }

         this.renderer.setTextures(first, this.overlayScales[0], second, this.overlayScales[1], third, this.overlayScales[2]);
      } else {
         if(this.currentState.textureIds[0] > -1) {
            first = this.loadTexture(this.currentState.textureIds[0], (byte)-108);
         }

         if(this.currentState.textureIds[1] > -1) {
            second = this.loadTexture(this.currentState.textureIds[1], (byte)-111);
         }

         if(this.currentState.textureIds[2] > -1) {
            third = this.loadTexture(this.currentState.textureIds[2], (byte)-70);
         }

         this.renderer.setTextures(first, this.currentState.textureScales[0], second, this.currentState.textureScales[1], third, this.currentState.textureScales[2]);
      }

   }
 }

   void drawOverlaysC() {
    if(!this.renderer.isTextureReady()) {
      return;
    } else {
      ScriptOps3 first = null;
      ScriptOps3 second = null;
      ScriptOps3 third = null;
      if(this.overlayEnabled) {
         if(this.overlayIds[0] > -1) {
            first = this.loadTexture(this.overlayIds[0], (byte)-8);
         }

         if(this.overlayIds[1] > -1) {
            second = this.loadTexture(this.overlayIds[1], (byte)-87);
         }

         if(this.overlayIds[2] > -1) {
            third = this.loadTexture(this.overlayIds[2], (byte)-109);
         }

         this.renderer.setTextures(first, this.overlayScales[0], second, this.overlayScales[1], third, this.overlayScales[2]);
      } else {
         if(this.currentState.textureIds[0] > -1) {
            first = this.loadTexture(this.currentState.textureIds[0], (byte)-9);
         }

         if(this.currentState.textureIds[1] > -1) {
            second = this.loadTexture(this.currentState.textureIds[1], (byte)-50);
         }

         if(this.currentState.textureIds[2] > -1) {
            third = this.loadTexture(this.currentState.textureIds[2], (byte)-82);
         }

         this.renderer.setTextures(first, this.currentState.textureScales[0], second, this.currentState.textureScales[1], third, this.currentState.textureScales[2]);
      }

   }
 }

   /**
    * Resets the same overlay slots as clearOverlays.
    */
   void clearOverlaysA() {
    this.overlayEnabled = false;
    this.overlayIds[2] = this.overlayIds[1] = this.overlayIds[0] = -1;
    this.overlayScales[2] = this.overlayScales[1] = this.overlayScales[0] = 0.0F;
 }

   void clearOverlaysB() {
    this.overlayEnabled = false;
    this.overlayIds[2] = this.overlayIds[1] = this.overlayIds[0] = -1;
    this.overlayScales[2] = this.overlayScales[1] = this.overlayScales[0] = 0.0F;
 }

   void clearOverlaysC() {
    this.overlayEnabled = false;
    this.overlayIds[2] = this.overlayIds[1] = this.overlayIds[0] = -1;
    this.overlayScales[2] = this.overlayScales[1] = this.overlayScales[0] = 0.0F;
 }

   /**
    * Applies the same fixed sky lighting as drawSky.
    */
   public void drawSkyA() {
    float base = 0.7F + Display.uiState.gamma.getGamma(1042996255) * 0.1F + client.world.getShade(1958335070);
    float brightness = base * 1.1523438F;
    this.renderer.setBrightness(brightness);
    this.renderer.setLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
    this.renderer.setTexture(13156520, -1, 0);
    this.renderer.setModel(skyModel);
 }

   public void drawSkyB() {
    float base = 0.7F + Display.uiState.gamma.getGamma(-356097808) * 0.1F + client.world.getShade(1958335070);
    float brightness = base * 1.1523438F;
    this.renderer.setBrightness(brightness);
    this.renderer.setLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
    this.renderer.setTexture(13156520, -1, 0);
    this.renderer.setModel(skyModel);
 }

   public void drawSkyC() {
    float base = 0.7F + Display.uiState.gamma.getGamma(1678247360) * 0.1F + client.world.getShade(1958335070);
    float brightness = base * 1.1523438F;
    this.renderer.setBrightness(brightness);
    this.renderer.setLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
    this.renderer.setTexture(13156520, -1, 0);
    this.renderer.setModel(skyModel);
 }

   /**
    * Passes the whole range 0..length-1 to Channel.sortByKey, so an empty keys array passes an end
    * index of -1.
    */
   public static void sortByKeys(long[] keys, int[] values, int unused) {
    try {
      Channel.sortByKey(keys, values, 0, keys.length - 1, (byte)-101);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.g(" + ')');
   }
 }

   static {
    modelSeed = -846874187;
    animSeed = 217379203;
 }

   // Thin delegates under the names the map region code calls.

   /** followTargetAt under the name MapRegion uses. */
   public void rebuild(MapRegion region, EntityState target, int duration, byte unused) {
      followTargetAt(region, target, duration, unused);
   }

   /** getTargetChecked under the name MapRegion uses. */
   public EntityState saveState(byte unused) {
      return getTargetChecked(unused);
   }

   /** copyFrom under the name MapRegion uses. */
   public void swapWith(EnvironmentManager other, int unused) {
      copyFrom(other, unused);
   }

   /** clearTileWithFlag under the name MapRegion uses. */
   public void setSize(int x, int y, int unused) {
      clearTileWithFlag(x, y, unused);
   }

   /** updateTarget under the name MapRegion uses. */
   public void attach(MapRegion region, int unused) {
      updateTarget(region, unused);
   }

   /** drawFloor under the name MapRegion uses. */
   public void refresh(int unused) {
      drawFloor(unused);
   }

   /** resetTiles under the name MapRegion uses. */
   public void release(byte unused) {
      resetTiles(unused);
   }

   /** requestSnap under the name MapRegion uses. */
   public void resetView(int unused) {
      requestSnap(unused);
   }

   /** setTile under the name SceneRegion uses. */
   public void setChunkEnvironment(int x, int y, ModelContainer tile, int unused) {
      setTile(x, y, tile, unused);
   }

   /** updateTarget under the name Mode2 and Opcode call (the per-tick follow-target update). */
   public void update(MapRegion region, int unused) {
      updateTarget(region, unused);
   }

  /** The environment reset ClientReset2.resetClientState makes (world.current(..).reset): the fade parameters (tie among the argument-light resets, the one taking the int dummy; added by R8). */
  void reset(int dummy) {
    resetFadeParams(dummy);
  }
}
