/*
 * Applies setAllStateJ to a TextRenderer as a PanelAction, and hosts static helpers for
 * script-stack values, the pending tick count and a scene reload. reloadScene closes open
 * sub-interfaces, replaces the client's tables with one fresh table and requests the pending
 * region again. client.dirty is set on every call, whether or not reload is true.
 */
package unnamed;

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
         int level = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         MapTile.setZoomByLevel(level, 426143000);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.agt(" + ')');
      }
   }

   static final void pushClampedValue(ScriptFrame frame, int flag) {
      try {
         // Pushes the measureFillRate result for the display level, with 200 as its second
         // argument; nothing is popped.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = BitLayout.measureFillRate(Display.uiState.displaySettings.getLevel(-1337467163), 200, -432902554);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.aqh(" + ')');
      }
   }

   static void reloadScene(boolean reload, int flag) {
      try {
         if(reload) {
            // The region is released only when pendingRegion, read through its multiplier, is not
            // -1.
            if(1163530439 * client.pendingRegion != -1) {
               Setting.releaseFlag(client.pendingRegion * 1163530439, 2016566908);
            }

            // Each pass closes one task. When the current task reports not done, iteration
            // restarts from the table's first entry and closes that one instead, ending when the
            // table yields null.
            for(SubInterface task = (SubInterface)client.taskTable.firstEntryReset(71722087); task != null; task = (SubInterface)client.taskTable.advanceEntry(849825104)) {
               if(!task.isDone(-676469093)) {
                  task = (SubInterface)client.taskTable.firstEntryReset(607630727);
                  if(null == task) {
                     break;
                  }
               }

               StreamLoader.closeSub(task, true, false, (byte)127);
            }

            // pendingRegion is reset before the tables are rebuilt, then reloaded from
            // Actor.settings.cycleOffset. A value of -1 there skips the region request, the flag
            // change and the slot dispatch.
            client.pendingRegion = 1041780489;
            client.taskTable = client.openSubInterfaces = client.widgetCache = client.taskQueue = new ModelFactory2(8); // one table under four names (client.init)
            SocketConnection.initTables(-670775269);
            client.pendingRegion = -1021819251 * Actor.settings.cycleOffset;
            if(1163530439 * client.pendingRegion != -1) {
               LandscapeFactory.sendRegionRequest(false, 1012233878);
               DefaultProvider.enableAllFlags((byte)-8);
               CallbackPump.dispatchSlot(client.pendingRegion * 1163530439, null, -915656516);
            }
         }

         client.dirty = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.ey(" + ')');
      }
   }

   /**
    * Builds a new array of 31 TypeCode constants on each call, in this fixed order, so a caller
    * may change it without affecting other callers.
    */
   static TypeCode[] getModeValues(byte flag) {
      try {
         return new TypeCode[]{TypeCode.TYPE_0, TypeCode.TYPE_31, TypeCode.TYPE_17, TypeCode.TYPE_13, TypeCode.TYPE_20, TypeCode.TYPE_60, TypeCode.TYPE_22, TypeCode.TYPE_50, TypeCode.TYPE_11, TypeCode.TYPE_52, TypeCode.TYPE_16, TypeCode.TYPE_15, TypeCode.TYPE_51, TypeCode.TYPE_10, TypeCode.TYPE_70, TypeCode.TYPE_33, TypeCode.TYPE_30, TypeCode.TYPE_2, TypeCode.TYPE_21, TypeCode.TYPE_32, TypeCode.TYPE_3, TypeCode.TYPE_41, TypeCode.TYPE_12, TypeCode.TYPE_255, TypeCode.TYPE_53, TypeCode.TYPE_43, TypeCode.TYPE_14, TypeCode.TYPE_40, TypeCode.TYPE_1, TypeCode.TYPE_42, TypeCode.TYPE_61};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.z(" + ')');
      }
   }
}
