/*
 * Reports load progress for one url through the LimitProvider methods, and also holds static
 * helpers for script frames, client state and layout globals. Each int-returning progress method
 * (last, indexOf, capacity, size) asks TextResolver.cachedScene.progressOf for the url. A
 * ConfigException from that call is passed to TextureFormat.reportError and sets the shared failed
 * flag, after which all four return 100 without asking the scene again. The LoadState methods all
 * return LoadState.DEFAULT whatever the progress is. The static helpers push values onto a
 * ScriptFrame int stack, switch game state when the connection is lost, or copy layout parameters
 * into global counters.
 */
package unnamed;

public class LoadingTask implements LimitProvider {

   /**
    * Set by a failed progress query or by markFailed or setFailed; no method here clears it, so
    * once it is set every progress method keeps returning 100.
    */
   boolean failed;
   /**
    * The key handed to progressOf; it is fixed at construction.
    */
   final String url;
   public static Buffer sharedSink;
   static ModelKey[] cachedEntries;

   boolean isFailed() {
      return this.failed;
   }

   @Override
   public int last() {
      // a failed load is reported as complete
      if (this.failed) {
         return 100;
      } else {
         try {
            return TextResolver.cachedScene.progressOf(this.url, 887746824);
         } catch (ConfigException ex) {
            // The error is logged first, then the task is marked failed, so this and every later
            // progress call return 100 instead of querying the scene again.
            TextureFormat.reportError(ErrorSource.LOADER, ex.message, 930166731 * ex.code, ex.getCause(), (byte)-31);
            this.failed = true;
            return 100;
         }
      }
   }

   boolean isLoadFailed(byte unused) {
      try {
         return this.failed;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.s(" + ')');
      }
   }

   void markFailed(int unused) {
      try {
         this.failed = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.d(" + ')');
      }
   }

   @Override
   public LoadState get(int unused) {
      try {
         return LoadState.DEFAULT;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.i(" + ')');
      }
   }

   /**
    * Same progress lookup as last(); the only difference is the extra wrapper that tags any other
    * RuntimeException with this method's id string.
    */
   @Override
   public int indexOf(int unused) {
      try {
         if (this.failed) {
            return 100;
         } else {
            try {
               return TextResolver.cachedScene.progressOf(this.url, 1494012254);
            } catch (ConfigException ex) {
               TextureFormat.reportError(ErrorSource.LOADER, ex.message, 930166731 * ex.code, ex.getCause(), (byte)65);
               this.failed = true;
               return 100;
            }
         }
      } catch (RuntimeException e) {
         // RuntimeExceptions other than ConfigException, including one thrown from progressOf, are
         // rethrown through ExceptionWrapper and do not set failed.
         throw ExceptionWrapper.wrapException(e, "ok.z(" + ')');
      }
   }

   LoadingTask(String url) {
      try {
         this.url = url;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.<init>(" + ')');
      }
   }

   /**
    * Same logic as last(): 100 once failed, otherwise the scene's progress for the url, with a
    * ConfigException turning the task failed.
    */
   @Override
   public int capacity() {
      if (this.failed) {
         return 100;
      } else {
         try {
            return TextResolver.cachedScene.progressOf(this.url, -1721431677);
         } catch (ConfigException ex) {
            TextureFormat.reportError(ErrorSource.LOADER, ex.message, 930166731 * ex.code, ex.getCause(), (byte)14);
            this.failed = true;
            return 100;
         }
      }
   }

   @Override
   public LoadState current() {
      return LoadState.DEFAULT;
   }

   @Override
   public LoadState first() {
      return LoadState.DEFAULT;
   }

   @Override
   public LoadState previous() {
      return LoadState.DEFAULT;
   }

   /**
    * Same logic as last() and capacity(); the four progress methods share the failed flag, so a
    * failure seen by one makes all of them report 100.
    */
   @Override
   public int size() {
      if (this.failed) {
         return 100;
      } else {
         try {
            return TextResolver.cachedScene.progressOf(this.url, -1156875081);
         } catch (ConfigException ex) {
            TextureFormat.reportError(ErrorSource.LOADER, ex.message, 930166731 * ex.code, ex.getCause(), (byte)28);
            this.failed = true;
            return 100;
         }
      }
   }

   boolean hasFailed() {
      return this.failed;
   }

   void setFailed() {
      this.failed = true;
   }

   boolean checkFailed() {
      return this.failed;
   }

   boolean isDisabled() {
      return this.failed;
   }

   boolean wasFailed() {
      return this.failed;
   }

   @Override
   public LoadState next() {
      return LoadState.DEFAULT;
   }

   static final void runScript(ScriptFrame frame, int unused) {
      try {
         // The useSecondary flag picks the block whose file and group are passed on with the frame.
         ComponentSlot block = frame.useSecondary?frame.secondaryBlock:frame.primaryBlock;
         Mode2.setIntVarbit(block.currentFile, block.currentGroup, frame, -1285064518);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.jp(" + ')');
      }
   }

   static final void pushBooleanFlag(ScriptFrame frame, int unused) {
      try {
         // Pops a definition id: the size field is lowered first and the resulting index is read.
         int id = frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)];
         // Pushes 1 if the cached ObjectDefinition2 for that id has flag set, else 0; one value is
         // popped and one pushed, so the stack depth is unchanged.
         frame.intStack[((frame.intStackSize += 1542421643) * -524809437 - 1)] = ((ObjectDefinition2)BoostableStat.definitionCache.get(id, -83862957)).flag?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.aeq(" + ')');
      }
   }

   static final void pushConstant(ScriptFrame frame, int unused) {
      try {
         frame.intStack[((frame.intStackSize += 1542421643) * -524809437 - 1)] = 1587666763 * ConfigCounter.lastOffset;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.ats(" + ')');
      }
   }

   /**
    * Maps a category to 20 only when its scaled code is 7; every other code, and a null category,
    * gives 12.
    */
   static final int getTypeCode(Category category, int unused) {
      try {
         if(category == null) {
            return 12;
         } else {
            switch(-200413199 * category.code) {
            case 7:
               return 20;
            default:
               return 12;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.z(" + ')');
      }
   }

   static final void pushGlobal(ScriptFrame frame, int unused) {
      try {
         frame.intStack[((frame.intStackSize += 1542421643) * -524809437 - 1)] = -1798892597 * LibraryLoader.buildNumber;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.yg(" + ')');
      }
   }

   static final void checkClientState(int unused) {
      try {
         // When neither MapTile nor ModelBuffer treats the current game state as special, the
         // connection is dropped and state 7 is set; otherwise only RenderTargets.refresh(false)
         // runs.
         if(!MapTile.isSpecialType(-1805158297 * client.gameState, 1681336694) && !ModelBuffer.isSpecialType(-1805158297 * client.gameState, 493560601)) {
            // The lost connection's socket is kept in Holder.socketStream and detached without
            // being closed (ClientHandle.resetSocket), for the reconnect of state 7.
            Holder.socketStream = client.connection.getSocket(1849797098);
            client.connection.resetSocket((byte)0);
            client.setGameState(7, -59451202);
         } else {
            RenderTargets.refresh(false, 1988506098);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.fw(" + ')');
      }
   }

   /**
    * Stores five layout values in globals, recomputes the camera position only when updateCamera
    * is set and the track count is at least 100, then resets three counters.
    */
   public static final void applyLayoutParams(int tick, int instances, int ta, int tab, int tracks, boolean updateCamera, int unused) {
      try {
         StateHolder.tickCount = 190084525 * tick;
         ActorBase.instanceCount = instances * 870968563;
         RecordDef.taCounter = ta * 462968821;
         Widget.tabIndex = tab * -158100439;
         VolumeUsage.trackCount = tracks * -536088111;
         // This check reads sentCount before the reset further down, so it sees the value from
         // before this call.
         if(-1958058865 * LayoutConfig.sentCount == 3) {
            LocationDecoder.updateCameraOffset(-1331083372);
         }

         if(updateCamera && 1694107441 * VolumeUsage.trackCount >= 100) {
            CameraX.keyNumber = -1972849152 * StateHolder.tickCount - 1913094400;
            PlayerSync.playerTotal = -1066472192 + -480690688 * ActorBase.instanceCount;
            // The height is taken from SceneLoader.getTileHeight at the two positions just
            // computed, less the ta counter, so both assignments above must come first.
            CameraY.counter = (SceneLoader.getTileHeight(874104703 * CameraX.keyNumber, PlayerSync.playerTotal * -1414455579, Container2.spareCount * 436150667, 1556204351) - RecordDef.taCounter * 1717328989) * -556727553;
         }

         // These resets run on every call, after the camera step, so the next call's sentCount
         // check sees the reset value.
         LayoutConfig.sentCount = -559355460;
         ScrollPosition.targetY = 230071985;
         SceneRefresher.frameCounter = 186176885;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ok.gr(" + ')');
      }
   }
}
