/*
 * Removes one entry from a TextRenderer as a PanelAction, with the entry's position read from a
 * ByteReader at construction and applied later through apply or applyFlagged. Static helpers
 * beside it push values onto a ScriptFrame's int stack, and applyDefaultSettings writes a fixed
 * set of display options before refreshing the display, environment and preferences. Every method
 * except apply rethrows a RuntimeException through ExceptionWrapper with a short method tag.
 */
package unnamed;

public class EntryRemover implements PanelAction {
   /**
    * Position of the target in the renderer's entry list; stored multiplied by 1657307093, and
    * every use multiplies it by 1137885565.
    */
   final int index;
   final OpSequence sequence;

   @Override
   public void apply(TextRenderer renderer) {
      // The same position goes to findEntry and removeEntry; removal shifts later entries down one
      // place and makes the renderer re-pick its selected entry.
      Region2 entry = renderer.findEntry(this.index * 1137885565, 792945643);
      entry.getSeed(1969993474);
      entry.getNameAlt2(-1426630285);
      renderer.removeEntry(this.index * 1137885565, (byte)-106);
   }

   EntryRemover(OpSequence sequence, ByteReader reader) {
      try {
         this.sequence = sequence;
         // Consumes exactly one value from the reader, leaving it just past the index for whoever
         // reads next.
         this.index = reader.getUnsignedShortBE(1780791789) * 1657307093;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fh.<init>(" + ')');
      }
   }

   @Override
   public void applyFlagged(TextRenderer renderer, byte opaque) {
      // Same steps as apply, but a failure such as a position the entry list rejects is rethrown
      // wrapped with the tag fh.z.
      try {
         Region2 entry = renderer.findEntry(this.index * 1137885565, 792945643);
         entry.getSeed(1969993474);
         entry.getNameAlt2(-1426630285);
         renderer.removeEntry(this.index * 1137885565, (byte)-85);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fh.z(" + ')');
      }
   }

   // Pushes the item's four bounds, or four zeros if the item is missing.
   static final void pushItemStats(ScriptFrame frame, int opaque) {
      try {
         // Pops one id, then pushes exactly four values on both branches, so the stack grows by
         // three whether or not ItemTable.lookup finds the item; the first push reuses the popped
         // slot.
         Entity item = ItemTable.lookup(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437]);
         if (null == item) {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
         } else {
            // Values are pushed in the order worldX, worldY, worldRight, worldBottom.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1266587837 * item.worldX;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = item.worldY * 632136621;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1714345247 * item.worldRight;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = item.worldBottom * 1350255497;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fh.ahr(" + ')');
      }
   }

   static final void pushSourceId(ScriptFrame frame, int opaque) {
      try {
         // Uses the secondary block when useSecondary is set, else the primary, and pushes one
         // value without popping anything.
         ColorTable table = (frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock).currentFile;
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = table.fontId * 1513288125;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fh.qp(" + ')');
      }
   }

   public static void applyDefaultSettings(boolean flag, int opaque) {
      try {
         // Sets a fixed preset: shadow quality, sounds and graphics preset to 1, CPU usage to 2,
         // quests to the current ValueEnum value, and every other option written here to 0.
         Display.uiState.setOption(Display.uiState.shadowQuality, 1, -2043019907);
         Display.uiState.setOption(Display.uiState.sounds, 1, -1784975772);
         Display.uiState.setOption(Display.uiState.groundBlending, 0, -1717234437);
         Display.uiState.setOption(Display.uiState.lightingDetail, 0, -1652574809);
         Display.uiState.setOption(Display.uiState.groundDecoration, 0, -1906862122);
         Display.uiState.setOption(Display.uiState.textureDetail, 0, -2097671891);
         Display.uiState.setOption(Display.uiState.flickeringEffects, 0, -1722164981);
         Display.uiState.setOption(Display.uiState.particles, 0, -2063637184);
         Display.uiState.setOption(Display.uiState.antiAliasing, 0, -1931544787);
         Display.uiState.setOption(Display.uiState.fog, 0, -1714605254);
         Display.uiState.setOption(Display.uiState.bloom, 0, -2127593107);
         Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -2116415279);
         Display.uiState.setOption(Display.uiState.depthOfField, 0, -2053630396);
         Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -1729643268);
         Display.uiState.setOption(Display.uiState.anisotropicFiltering, 0, -2115333066);
         Display.uiState.setOption(Display.uiState.quests, ValueEnum.current.value * 1597766067, -2025742468);
         Display.uiState.setOption(Display.uiState.customCursors, 0, -1695049550);
         // Leaves extended mode only if a toolkit exists, is active and reports extended mode; the
         // null test comes first so no call reaches a missing toolkit.
         if (null != client.toolkit && client.toolkit.isActive() && client.toolkit.hasExtendedMode()) {
            client.toolkit.leaveExtendedMode();
         }

         Display.uiState.setOption(Display.uiState.characterShadows, 0, -1662411476);
         Display.uiState.setOption(Display.uiState.dynamicLighting, 0, -1723344342);
         // Runs after the display options above are written and before the CPU and preset options;
         // the environment refresh and preferencesDirty come last.
         OpcodeType.refreshDisplayMode(2105485209);
         Display.uiState.setOption(Display.uiState.cpuUsage, 2, -1722247676);
         Display.uiState.setOption(Display.uiState.graphicsPreset, 1, -1730889483);
         PriorityLevel.applyDisplayFlags(-747822149);
         client.world.getEnvironment(-2108663319).refresh(-1905201305);
         client.preferencesDirty = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fh.s(" + ')');
      }
   }
}
