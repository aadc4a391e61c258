/*
 * Holds a setting with only a lower bound: any mode below -3 is replaced by getMaxState's result.
 * Its defaults are -2 and its index hooks always return 3. The static checkRegionPaths resets
 * GameOverlay.spawnCount, then walks every tile of the world view over a band of levels. For each
 * tile it asks GameOverlay to queue an icon for the first wall, location, entity or object that
 * takes one.
 */
package unnamed;

public class ModeSlotF extends SettingBase {

   static final int MIN_MODE = -3;
   static final int FALLBACK_MODE = -2;
   static boolean[][] blockedTiles;


   public void clampLow() {
      // Only a floor is enforced, so -3 and any value above it, however large, are kept, while -4
      // is replaced. The four clamp methods differ only in the argument handed to getMaxState.
      if(792945643 * this.value < MIN_MODE) {
         this.value = this.getMaxState((short)2409) * -1671713597;
      }

   }

   @Override
   int getDefaultState() {
      return FALLBACK_MODE;
   }

   @Override
   int getMinState() {
      return FALLBACK_MODE;
   }

   @Override
   void setStateAlt(int state) {
      this.value = state * -1671713597;
   }

   @Override
   void setStateLater(int state) {
      this.value = state * -1671713597;
   }

   public int getState(int strains) {
      try {
         return this.value * 792945643;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akm.r(" + ')');
      }
   }

   public void normalizeFloor() {
      if(792945643 * this.value < MIN_MODE) {
         this.value = this.getMaxState((short)-12796) * -1671713597;
      }

   }

   @Override
   int defaultValue(short reset) {
      try {
         return FALLBACK_MODE;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akm.z(" + ')');
      }
   }

   @Override
   void setValueWithFlag(int state, int alt) {
      try {
         this.value = state * -1671713597;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akm.j(" + ')');
      }
   }

   public void clampLowLater(byte casualty) {
      try {
         if(792945643 * this.value < MIN_MODE) {
            this.value = this.getMaxState((short)-12614) * -1671713597;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akm.y(" + ')');
      }
   }

   @Override
   int pickAlt(int tortoise) {
      return 3;
   }

   @Override
   void setState(int state) {
      this.value = state * -1671713597;
   }

   public void clampFloor() {
      if(792945643 * this.value < MIN_MODE) {
         this.value = this.getMaxState((short)-6113) * -1671713597;
      }

   }

   @Override
   int getIndex(int amount, int tortoise) {
      try {
         return 3;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akm.i(" + ')');
      }
   }

   public int getValue() {
      return this.value * 792945643;
   }

   static void checkRegionPaths(int plane, int flag) {
      try {
         GameOverlay.spawnCount = 0;
         int width = client.world.getPlaneCount(1918411550);
         int height = client.world.getTileCount(2147324137);
         CollisionMap collisionMap = client.world.getCollisionMap(-1849668194);
         Context2 scene = client.world.getContext((byte)-79);
         ModeWidget widget = client.world.getWidget((short)18612);
         int startPlane = plane;
         // blockedTiles must be set whenever GameHolder.manager is non-null, since its length is
         // read here.
         if(GameHolder.manager != null) {
            // Shifting the first path coordinates right by 3 groups tiles in blocks of eight, so
            // path tile (20, 9) gives region (2, 1). The bounds checks keep an out-of-range region
            // from indexing the array.
            int regionX = GameHolder.manager.pathX[0] >> 3;
            int regionY = GameHolder.manager.pathY[0] >> 3;
            if(regionX >= 0 && regionX < blockedTiles.length && regionY >= 0 && regionY < blockedTiles[regionX].length && blockedTiles[regionX][regionY]) {
               // In a flagged region the scan starts at level 0 instead of plane, adding every
               // level below the current one.
               startPlane = 0;
            }
         }

         for(int x = 0; x < width; ++x) {
            for(int y = 0; y < height; ++y) {
               // Levels run from startPlane to plane + 1, capped at 3: plane 2 scans 2 and 3,
               // plane 3 scans only 3, and a flagged plane 1 scans 0, 1 and 2. On levels at or
               // above plane, a tile that collisionMap reports unreachable ends the chain before
               // any icon is queued. Levels below plane skip that test.
               for(int level = startPlane; level <= plane + 1 && level <= 3; ++level) {
                  // The checks run only for their side effects; evaluation stops at the first true one.
                  if(level >= plane && !collisionMap.isReachable(plane, level, x, y, -758222308) || GameOverlay.queueIcon((Interactable)scene.getWallAtB(level, x, y, 1326788129), widget, x, y, (short)9194) || GameOverlay.queueIcon((Interactable)scene.getLocationAt(level, x, y, client.viewportLevel, -1766749607), widget, x, y, (short)1679) || GameOverlay.queueIcon((Interactable)scene.getEntityT(level, x, y, 1531346462), widget, x, y, (short)8247) || GameOverlay.queueIcon((Interactable)scene.getObjectF(level, x, y, 25268954), widget, x, y, (short)-7437)) {
                     ;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akm.m(" + ')');
      }
   }

   public ModeSlotF(int mode, GameSession session) {
      super(mode, session);
   }

   public ModeSlotF(GameSession session) {
      super(session);
   }
}
