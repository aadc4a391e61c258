package unnamed;

/**
 * Panel action that calls setAllStateJ on the renderer. Both entry points do the same thing.
 */
public class ModeHandler implements PanelAction {
   final OpSequence outer;
   public static Buffer stateStore;

   @Override
   public void applyFlagged(TextRenderer renderer, byte flag) {
      try {
         renderer.setAllStateJ(-509854833);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.z(" + ')');
      }
   }

   ModeHandler(OpSequence sequence) {
      try {
         this.outer = sequence;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.<init>(" + ')');
      }
   }

   @Override
   public void apply(TextRenderer renderer) {
      renderer.setAllStateJ(-442225721);
   }

   /**
    * Stores the pending tick count first, then evicts from the LRU texture cache.
    */
   public static void setCurrentFrame(int frame, int flag) {
      try {
         TextureFormat.pendingTicks = frame * 100091927;
         ColorTable.lruTextures.evict(-530326877);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.e(" + ')');
      }
   }

   static final void handleValue(ScriptFrame frame, int flag) {
      try {
         // Pops one int and sets the zoom from it.
         int level = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         MapTile.setZoomByLevel(level, 426143000);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.agt(" + ')');
      }
   }

   /**
    * Pushes the fill rate measured for the current display level against 200.
    */
   static final void pushClampedValue(ScriptFrame frame, int flag) {
      try {
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = BitLayout.measureFillRate(Display.uiState.displaySettings.getLevel(-1337467163), 200, -432902554);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.aqh(" + ')');
      }
   }

   /**
    * With reload false, only the dirty flag is set. Otherwise the old scene's flag is released,
    * the task table is replaced and rebuilt, and the new scene id is taken from the scene info.
    */
   static void reloadScene(boolean reload, int flag) {
      try {
         if(reload) {
            if(1163530439 * client.pendingRegion != -1) {
               Setting.releaseFlag(client.pendingRegion * 1163530439, 2016566908);
            }

            for(SubInterface task = (SubInterface)client.taskTable.firstEntryReset(71722087); task != null; task = (SubInterface)client.taskTable.advanceEntry(849825104)) {
               if(!task.isDone(-676469093)) {
                  task = (SubInterface)client.taskTable.firstEntryReset(607630727);
                  if(null == task) {
                     break;
                  }
               }

               BitConstants.refreshNearby(task, true, false, (byte)127);
            }

            client.pendingRegion = 1041780489;
            client.taskTable = new ModelFactory2(8);
            SocketConnection.initTables(-670775269);
            client.pendingRegion = -1021819251 * ThreadUtil.sceneInfo.sceneId;
            // A scene id of -1 means there is no scene, so no region request or dispatch is made.
            if(1163530439 * client.pendingRegion != -1) {
               LandscapeFactory.sendRegionRequest(false, 1012233878);
               DefaultProvider.enableAllFlags((byte)-8);
               Text.dispatchSlot(client.pendingRegion * 1163530439, null, -915656516);
            }
         }

         LoginState.dirty = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.ey(" + ')');
      }
   }

   /**
    * Builds a fresh array on every call, with CODE_0 to CODE_30 in order, so callers may change it
    * without affecting other callers.
    */
   static TypeCode[] getModeValues(byte flag) {
      try {
         return new TypeCode[]{TypeCode.CODE_0, TypeCode.CODE_1, TypeCode.CODE_2, TypeCode.CODE_3, TypeCode.CODE_4, TypeCode.CODE_5, TypeCode.CODE_6, TypeCode.CODE_7, TypeCode.CODE_8, TypeCode.CODE_9, TypeCode.CODE_10, TypeCode.CODE_11, TypeCode.CODE_12, TypeCode.CODE_13, TypeCode.CODE_14, TypeCode.CODE_15, TypeCode.CODE_16, TypeCode.CODE_17, TypeCode.CODE_18, TypeCode.CODE_19, TypeCode.CODE_20, TypeCode.CODE_21, TypeCode.CODE_22, TypeCode.CODE_23, TypeCode.CODE_24, TypeCode.CODE_25, TypeCode.CODE_26, TypeCode.CODE_27, TypeCode.CODE_28, TypeCode.CODE_29, TypeCode.CODE_30};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.z(" + ')');
      }
   }
}
