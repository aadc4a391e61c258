/*
 * Holds three fixed mode kinds, each with a stored id and level, found by id through values(). It
 * also holds static script-op helpers that read and write a ScriptFrame's int stack. byId,
 * byIdOrNull and forValue share one scan. The other statics each pop or peek stack values, query
 * client or UI state, and push a result back.
 */
package unnamed;

public class ModeKind
{
   static final ModeKind ALPHA=new ModeKind(0, 4);
   static final ModeKind BETA=new ModeKind(1, 5);
   static final ModeKind GAMMA=new ModeKind(2, 6);
   final int id;
   public final int level;
   static CachedResource cachedResource;
   public static int sharedValue;

   /**
    * The world-map area the local player stands in, as WorldMapView.updateCurrentArea last applied
    * it; null after a reset, so the next update applies the area again.
    */
   public static Entity dispatcher;

   /** Sprite id of the menu title tile, read {@code pendingCount * 782974243}; set by ConfigUpdate.loadSceneState. */
   public static int pendingCount;

   ModeKind(int id, int level) {
      try {
         // Both fields store the argument times a constant; byId and byIdOrNull compare against
         // 145070283 * id, not the raw field.
         this.id = id * 1979714787;
         this.level = 897751677 * level;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hp.<init>(" + ')');
      }
   }

   static ModeKind[] values() {
      // Builds a new array on each call, ordered BETA, ALPHA, GAMMA, so callers may alter it
      // without touching the constants.
      return new ModeKind[]{BETA, ALPHA, GAMMA};
   }

   static ModeKind[] valuesCopy() {
      return new ModeKind[]{BETA, ALPHA, GAMMA};
   }

   /**
    * Scans in values() order and returns the first match, or null when no kind matches the id.
    */
   public static ModeKind byId(int id) {
      ModeKind[] kinds = values();

      for (int i = 0; i < kinds.length; ++i) {
         ModeKind kind = kinds[i];
         if(id == 145070283 * kind.id) {
            return kind;
         }
      }

      return null;
   }

   /**
    * The graphics-quality kind stored in GameSession.qualitySetting: the same lookup as
    * {@link #byId(int)}, in the (id, dummy) form the map loader calls.
    */
   static ModeKind forValue(int id, int dummy) {
      return byId(id);
   }

   public static ModeKind byIdOrNull(int id) {
      ModeKind[] kinds = values();

      for (int i = 0; i < kinds.length; ++i) {
         ModeKind kind = kinds[i];
         if(id == 145070283 * kind.id) {
            return kind;
         }
      }

      return null;
   }

   static void checkFlag(ScriptFrame frame, byte dummy) {
      try {
         // Peeks rather than pops: the top value keys the sharedCache lookup and is replaced in
         // place by 1 when meetsAllConditions holds, else 0, so stack depth is unchanged.
         frame.intStack[ -524809437 * frame.intStackSize - 1] = ((ConfigDefinition)TextRenderer.sharedCache.get(
               frame.intStack[frame.intStackSize * -524809437 - 1], 433512838)).meetsAllConditions(
               PacketSink.shared, (byte)79)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hp.h(" + ')');
      }
   }

   static final void pushFlag(ScriptFrame frame, int dummy) {
      try {
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.valueSetting
               .read(-578204780);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hp.apa(" + ')');
      }
   }

   static final void getTagId(ScriptFrame frame, int dummy) {
      try {
         // Pops an index into client.hintIcons and pushes that icon's width times -854680037; an
         // index out of range throws inside the try and is wrapped.
         int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -854680037
               * client.hintIcons[index].width;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hp.abf(" + ')');
      }
   }

   static final void drawOverlay(ScriptFrame frame, int dummy) {
      try {
         // useSecondary picks which block's current file and group are passed to setTrimmedString.
         ComponentSlot source=frame.useSecondary?frame.secondaryBlock:frame.primaryBlock;
         ComponentInput.setTrimmedString(source.currentFile, source.currentGroup, frame, 2098994949);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hp.mv(" + ')');
      }
   }

   static final void renderModels(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, byte dummy) {
      try {
         // Does nothing unless the scaled load state equals 1.
         if(1 != client.loadState * -491296363) {
            return;
         }

         int count= -2014028745 * PlayerSync.activeCount;
         int[] indices=PlayerSync.activeIndices;

         // Players come from the active index list and NPCs from entityIds via entityTable; null
         // slots and missing entries are skipped, and each actor found gets the same seven
         // arguments.
         for(int i=0; i < count; ++i) {
            PlayerInfo player=client.playerSlots[indices[i]];
            if(null != player) {
               player.queueActionSkip(arg0, arg1, arg2, arg3, arg4, arg5, arg6, 1648961389);
            }
         }

         for(int i=0; i < client.npcCount*1361151531; ++i) {
            int entityId=client.entityIds[i];
            CacheEntry3 entry=(CacheEntry3)client.entityTable.get(entityId);
            if(entry != null) {
               ((Actor)entry.value).queueActionSkip(arg0, arg1, arg2, arg3, arg4, arg5, arg6, -819186449);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hp.ii(" + ')');
      }
   }

   public static boolean isAlphanumeric(CharSequence sequence, int dummy) {
      try {
         // Returns isValidInt's verdict on the sequence with radix 10 and the true flag.
         return LocationCache.isValidInt(sequence, 10, true, (short)-32252);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hp.t(" + ')');
      }
   }
}
