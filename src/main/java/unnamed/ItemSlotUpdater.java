/*
 * Carries an index and a value decoded from a ByteReader, writes the value into the matching
 * TextRenderer entry, then calls getSeed on that entry. It also hosts a static that clears two
 * Container2 fields and one that picks a component's display verb.
 */
package unnamed;

public class ItemSlotUpdater implements PanelAction {
   final int index;
   final int value;
   final OpSequence outer;

   @Override
   public void apply(TextRenderer renderer) {
      // The value is written before findEntry looks the entry up; getSeed's result is discarded.
      renderer.setEntryValue(this.index * 597608875, 857495669 * this.value, (byte)83);
      renderer.findEntry(this.index * 597608875, 792945643).getSeed(1969993474);
   }

   @Override
   public void applyFlagged(TextRenderer renderer, byte flag) {
      try {
         renderer.setEntryValue(this.index * 597608875, 857495669 * this.value, (byte)90);
         renderer.findEntry(this.index * 597608875, 792945643).getSeed(1969993474);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fk.z(" + ')');
      }
   }

   ItemSlotUpdater(OpSequence sequence, ByteReader reader) {
      try {
         this.outer = sequence;
         // Reads a big-endian unsigned short, then an unsigned byte, in that order; both are
         // stored through multipliers and scaled back where used.
         this.index = reader.getUnsignedShortBE(1780791789) * -1647974141;
         this.value = reader.getUnsignedByte((short)-22808) * 513587165;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fk.<init>(" + ')');
      }
   }

   public static final void clearCachedTargets(int flag) {
      try {
         Container2.backBuffer = null;
         Container2.loadingFont = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fk.ak(" + ')');
      }
   }

   static String getDisplayName(ColorTable component, byte flag) {
      try {
         // Mode 0 yields null before the verb is checked. A verb of only whitespace counts as
         // absent, and then previewMode decides between "Hidden-use" and null.
         if(client.getComponentSettings(component).getMode(650920367) == 0) {
            return null;
         } else if(component.targetVerb != null && component.targetVerb.trim().length() != 0) {
            return component.targetVerb;
         } else {
            return client.previewMode?"Hidden-use":null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fk.mk(" + ')');
      }
   }

   /** getDisplayName under the name SceneRegion calls it: the component's target verb ("Use"), or null. */
   static String getTargetVerb(ColorTable component, byte flag) {
      return getDisplayName(component, flag);
   }
}
