/*
 * Holds one decoded record: a seed, three flag bits, a pending counter, a stamp, a label, a limit,
 * an ordered list of Region2 entries, a list of ArchiveEntry extras and a keyed style pool, all
 * read by the constructor in a fixed stream order. Entry mutators work by list position, and those
 * that add, remove or re-value entries re-run refreshBestIndex so selectedIndex keeps naming the
 * entry with the highest value. Many getters and mutators exist in copies differing only in
 * exception wrapping. A static drawTextBox draws a skinned or plain message box, and two static
 * ops work on a ScriptFrame's int stack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TextRenderer {
   boolean disabled;
   static final int FLAG_ONE = 1;
   static final int FLAG_TWO = 2;
   static final int FLAG_FOUR = 4;
   /**
    * Stored multiplied by 5868398313357634921; hashCode and both getSeedInt methods multiply by
    * -1538685364120554791 and truncate to int.
    */
   final long seed;
   final long stamp;
   final String label;
   final boolean visible;
   /**
    * Set from the stream's int times -1417131671; each later change subtracts 1417131671, which is
    * adding that same factor once, and every read multiplies by 1270666969.
    */
   int pending;
   static final int FLAG_ONE_ALT = 1;
   /**
    * Read as a short times -1215822467; getLimit and getLimitAt multiply by -547333163.
    */
   final int limit;
   /**
    * ArchiveEntry objects in stream order; only added to, removed from or exposed through
    * read-only views, with no selection kept over them.
    */
   final ArrayList extras;
   /**
    * Region2 entries in stream order; every by-index method uses positions in this list, so a
    * removal shifts each later position down by one.
    */
   final ArrayList entries;
   boolean sticky;
   /**
    * Position chosen by refreshBestIndex; every write multiplies by 1131715701 and every read by
    * 1204769757, so keep that pairing when adding access.
    */
   int selectedIndex;
   /**
    * Style values keyed by each decoded style's hash; newCache and its copies wrap this pool with
    * Constants2.defaultStore.
    */
   final PacketPool styles;
   public static SoundSettings sharedCache;
   /** The skinned text box's edge sprite (rotated a quarter turn per side); loaded by ScriptBlock.ensureLoaded. */
   static ModelKey edge;

   void markAllTerminal(byte opaque) {
      try {
         // Gives every entry the owner SECOND, so for a non-empty list getCombinedState then
         // returns SECOND itself or FOURTH, never FIRST.
         Iterator iterator = this.entries.iterator();

         while(iterator.hasNext()) {
            Region2 entry = (Region2)iterator.next();
            entry.setOwnerChecked(Rotation2.SECOND, -1985397824);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.l(" + ')');
      }
   }

   public List getEntries(byte opaque) {
      try {
         // Read-only view backed by the live list, so later adds and removes show through it while
         // callers cannot change it.
         return Collections.unmodifiableList(this.entries);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.z(" + ')');
      }
   }

   public String getLabelAt(int opaque) {
      try {
         return this.label;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.c(" + ')');
      }
   }

   void setEntryActive(int index, boolean active, int opaque) {
      try {
         ((Region2)this.entries.get(index)).setOwnerChecked(active ?
                                                                   Rotation2.FOURTH :
                                                                   Rotation2.FIRST, -605176569);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.k(" + ')');
      }
   }

   void decrementPending(int opaque) {
      try {
         this.pending -= 1417131671;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.j(" + ')');
      }
   }

   void removeEntry(int index, byte opaque) {
      try {
         // Removes by position, shifting later entries down, then re-picks the selection because
         // the removed entry may have been the chosen one or positions may have moved.
         this.entries.remove(index);
         this.refreshBestIndex(763170827);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.r(" + ')');
      }
   }

   public String getLabel() {
      return this.label;
   }

   void setEntryValue(int index, int value, byte opaque) {
      try {
         ((Region2)this.entries.get(index)).setIndexChecked(value, -2085029739);
         this.refreshBestIndex(139467094);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.e(" + ')');
      }
   }

   @Override
   public int hashCode() {
      try {
         return (int) (this.seed * -1538685364120554791L);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.hashCode(" + ')');
      }
   }

   // Selects the entry with the highest index value, or -1 if there are none.
   void refreshBestIndex(int opaque) {
      try {
         // best starts at -1 and the test is strictly greater, so entries valued -1 or less are
         // never chosen and ties keep the earliest: values [3, 7, 7, 2] select position 1, and
         // [-1, -4] leave -1 even though the list is not empty.
         int best = -1;
         int bestPosition = -1;

         for (int position = 0; position < this.entries.size(); ++position) {
            Region2 entry = (Region2)this.entries.get(position);
            int value = entry.getIndex(794671573);
            if (value > best) {
               best = value;
               bestPosition = position;
            }
         }

         this.selectedIndex = bestPosition * 1131715701;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.m(" + ')');
      }
   }

   public int getSelectedIndexAt(int opaque) {
      try {
         return this.selectedIndex * 1204769757;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.x(" + ')');
      }
   }

   public Rotation2 getCombinedState(int opaque) {
      try {
         // An empty list gives FIRST. Otherwise the first entry's owner is returned as is when its
         // code is 1 or 2; for any other code the whole list, first entry included, is scanned and
         // FIRST is returned if any owner is FIRST, else FOURTH. A first owner with code 0
         // followed by a FIRST entry yields FIRST.
         if (this.entries.isEmpty()) {
            return Rotation2.FIRST;
         } else {
            Rotation2 state = ((Region2)this.entries.get(0)).getOwner((byte)21);
            switch(state.index * -402403895) {
            case 1:
            case 2:
               return state;
            default:
               Iterator iterator = this.entries.iterator();

               Region2 entry;
               do {
                  if (!iterator.hasNext()) {
                     return Rotation2.FOURTH;
                  }

                  entry = (Region2)iterator.next();
               } while(entry.getOwner((byte)-85) != Rotation2.FIRST);

               return Rotation2.FIRST;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.s(" + ')');
      }
   }

   public Region2 findEntry(int index, int opaque) {
      try {
         // -1 is the value refreshBestIndex writes for no selection, so passing the selected
         // position in gives null instead of an exception; other out-of-range positions fail in
         // the list and are rethrown wrapped.
         if (index == -1) {
            return null;
         } else {
            return (Region2)this.entries.get(index);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.d(" + ')');
      }
   }

   public Rotation2 computeCombinedState() {
      // Same rule as getCombinedState, without exception wrapping.
      if (this.entries.isEmpty()) {
         return Rotation2.FIRST;
      } else {
         Rotation2 owner = ((Region2)this.entries.get(0)).getOwner((byte)-15);
         switch(owner.index * -402403895) {
         case 1:
         case 2:
            return owner;
         default:
            Iterator iterator = this.entries.iterator();

            Region2 entry;
            do {
               if (!iterator.hasNext()) {
                  return Rotation2.FOURTH;
               }

               entry = (Region2)iterator.next();
            } while(entry.getOwner((byte)-21) != Rotation2.FIRST);

            return Rotation2.FIRST;
         }
      }
   }

   void updateEntry(int index, int capacity, int opaque) {
      try {
         // Sets the capacity before making the entry visible; the selection is not recomputed
         // here.
         Region2 entry = (Region2)this.entries.get(index);
         entry.setCapacityChecked(capacity, 1890397191);
         entry.setVisibleChecked(true, -828973689);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.p(" + ')');
      }
   }

   void addEntry(Region2 entry, int opaque) {
      try {
         // Appends at the end, so existing positions stay valid; the new entry is selected only if
         // its value beats the current best strictly.
         this.entries.add(entry);
         this.refreshBestIndex(-794395199);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.y(" + ')');
      }
   }

   public boolean isVisible() {
      return this.visible;
   }

   void addExtra(ArchiveEntry extra, int opaque) {
      try {
         this.extras.add(extra);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.q(" + ')');
      }
   }

   void removeExtra(int index, byte opaque) {
      try {
         this.extras.remove(index);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.b(" + ')');
      }
   }

   public boolean isShown(byte opaque) {
      try {
         return this.visible;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.f(" + ')');
      }
   }

   public PropertyAccessor newCache() {
      // Builds a new StoreAdapter on each call over the shared default store and this record's
      // style pool.
      return new StoreAdapter(Constants2.defaultStore, this.styles);
   }

   void hideEntry(int index, int opaque) {
      try {
         ((Region2)this.entries.get(index)).setVisibleChecked(false, 1191656914);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.v(" + ')');
      }
   }

   public int getLimit() {
      return this.limit * -547333163;
   }

   void setEntryFlag(int index, int slot, byte opaque) {
      try {
         ((Region2)this.entries.get(index)).setSlotChecked(slot, (byte)12);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.h(" + ')');
      }
   }

   public Region2 getEntryAt(int index) {
      // Like findEntry: -1 gives null and any other bad position throws, here without wrapping.
      return index == -1 ? null : (Region2)this.entries.get(index);
   }

   void setAllStateJ(int opaque) {
      try {
         // Gives every entry the owner THIRD; as with markAllTerminal, no entry is FIRST
         // afterwards.
         Iterator iterator = this.entries.iterator();

         while(iterator.hasNext()) {
            Region2 entry = (Region2)iterator.next();
            entry.setOwnerChecked(Rotation2.THIRD, -1040475940);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.n(" + ')');
      }
   }

   void removeEntryAt(int index) {
      // Same as removeEntry without wrapping: shift, then re-pick the selection.
      this.entries.remove(index);
      this.refreshBestIndex(203828453);
   }

   public List getEntriesView() {
      return Collections.unmodifiableList(this.entries);
   }

   public List getExtrasView() {
      return Collections.unmodifiableList(this.extras);
   }

   public int getLimitAt(int opaque) {
      try {
         return this.limit * -547333163;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.g(" + ')');
      }
   }

   /**
    * getSelectedIndexAt under the name the channel script op Display qs.zj calls (it pushes 1 when
    * the popped member slot is this one, the slot refreshBestIndex picks).
    */
   public int getCurrent(int opaque) {
      return this.getSelectedIndexAt(opaque);
   }

   /** getLimitAt under the name the script op ExpiringIntStore uq.aat calls (it pushes the value). */
   public int getValue(int opaque) {
      return this.getLimitAt(opaque);
   }

   public List getExtrasList() {
      return Collections.unmodifiableList(this.extras);
   }

   int getPendingCount() {
      // getPendingValue, getPendingIndex and getPendingAt read the counter the same way.
      return this.pending * 1270666969;
   }

   void decrementPendingCount() {
      // Same step as decrementPending; decrementPendingValue is identical.
      this.pending -= 1417131671;
   }

   int getPendingValue() {
      return this.pending * 1270666969;
   }

   void decrementPendingValue() {
      this.pending -= 1417131671;
   }

   /**
    * Copies source's state into the entry at that position; unlike setEntryValue this does not
    * re-run refreshBestIndex.
    */
   void replaceEntry(int index, Region2 source) {
      ((Region2) this.entries.get(index)).copyState(source, 743408754);
   }

   /**
    * Sets the entry's slot only; the selection is untouched.
    */
   void setEntryFlagAt(int index, int slot) {
      ((Region2) this.entries.get(index)).setSlotChecked(slot, (byte) 12);
   }

   public List getExtrasUnmodifiable(int opaque) {
      try {
         return Collections.unmodifiableList(this.extras);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.i(" + ')');
      }
   }

   public long getStamp() {
      // stamp is stored multiplied by -6580214811100132865 and read by -1895994697860565505;
      // getStampValue and getStampAt do the same.
      return this.stamp * -1895994697860565505L;
   }

   public long getStampValue() {
      return this.stamp * -1895994697860565505L;
   }

   public int getSeedInt() {
      return (int) (this.seed * -1538685364120554791L);
   }

   public int getSeedIntValue() {
      return (int) (this.seed * -1538685364120554791L);
   }

   /**
    * Same scan and tie rule as refreshBestIndex, without exception wrapping.
    */
   void refreshBestIndexNoArg() {
      int best = -1;
      int bestPosition = -1;

      for (int position = 0; position < this.entries.size(); ++position) {
         Region2 entry = (Region2) this.entries.get(position);
         int value = entry.getIndex(-256880483);
         if (value > best) {
            best = value;
            bestPosition = position;
         }
      }

      this.selectedIndex = bestPosition * 1131715701;
   }

   public int getSelectedIndex() {
      return this.selectedIndex * 1204769757;
   }

   /**
    * Same rule as getCombinedState, unwrapped.
    */
   public Rotation2 computeStateNoArg() {
      if (this.entries.isEmpty()) {
         return Rotation2.FIRST;
      } else {
         Rotation2 state = ((Region2) this.entries.get(0)).getOwner((byte) 5);
         switch (state.index * -402403895) {
            case 1:
            case 2:
               return state;
            default:
               Iterator iterator = this.entries.iterator();

               Region2 entry;
               do {
                  if (!iterator.hasNext()) {
                     return Rotation2.FOURTH;
                  }

                  entry = (Region2) iterator.next();
               } while (entry.getOwner((byte) 93) != Rotation2.FIRST);

               return Rotation2.FIRST;
         }
      }
   }

   public long getStampAt(int opaque) {
      try {
         return this.stamp * -1895994697860565505L;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.w(" + ')');
      }
   }

   int getPendingIndex() {
      return this.pending * 1270666969;
   }

   public PropertyAccessor newCacheAt(int opaque) {
      try {
         return new StoreAdapter(Constants2.defaultStore, this.styles);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.o(" + ')');
      }
   }

   public PropertyAccessor newCacheDefault() {
      return new StoreAdapter(Constants2.defaultStore, this.styles);
   }

   /**
    * Wrapped copy of replaceEntry; again no selection refresh.
    */
   void replaceEntryAt(int index, Region2 source, int opaque) {
      try {
         ((Region2)this.entries.get(index)).copyState(source, 563608590);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.a(" + ')');
      }
   }

   public PropertyAccessor newCacheFallback() {
      return new StoreAdapter(Constants2.defaultStore, this.styles);
   }

   /**
    * Same as addEntry: append, then re-pick the selection.
    */
   void appendEntry(Region2 entry) {
      this.entries.add(entry);
      this.refreshBestIndex(612096342);
   }

   /**
    * Same as removeEntry, unwrapped.
    */
   void removeEntryByIndex(int index) {
      this.entries.remove(index);
      this.refreshBestIndex(-2027736378);
   }

   void setEntryValueAt(int index, int value) {
      ((Region2)this.entries.get(index)).setIndexChecked(value, 240492604);
      this.refreshBestIndex(72731652);
   }

   void appendExtra(ArchiveEntry extra) {
      this.extras.add(extra);
   }

   void removeExtraAt(int index) {
      this.extras.remove(index);
   }

   void removeExtraByIndex(int index) {
      this.extras.remove(index);
   }

   /**
    * setEntryValueAt, setEntryValueAlt and setEntryValueBase all match setEntryValue: set the
    * value, then re-pick.
    */
   void setEntryValueAlt(int index, int value) {
      ((Region2) this.entries.get(index)).setIndexChecked(value, 1923867111);
      this.refreshBestIndex(-1581514404);
   }

   void setEntryValueBase(int index, int value) {
      ((Region2) this.entries.get(index)).setIndexChecked(value, -545135938);
      this.refreshBestIndex(907912993);
   }

   int getPendingAt(int opaque) {
      try {
         return this.pending * 1270666969;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.t(" + ')');
      }
   }

   /**
    * Copy of updateEntry: capacity first, then visible.
    */
   void updateEntryAlt(int index, int capacity) {
      Region2 entry = (Region2) this.entries.get(index);
      entry.setCapacityChecked(capacity, 1909771104);
      entry.setVisibleChecked(true, 557030217);
   }

   void updateEntryBase(int index, int capacity) {
      Region2 entry = (Region2) this.entries.get(index);
      entry.setCapacityChecked(capacity, 1190945739);
      entry.setVisibleChecked(true, -452456844);
   }

   /**
    * Copy of hideEntry; no selection change.
    */
   void hideEntryAt(int index) {
      ((Region2) this.entries.get(index)).setVisibleChecked(false, 1915950128);
   }

   void hideEntryByIndex(int index) {
      ((Region2) this.entries.get(index)).setVisibleChecked(false, 935057500);
   }

   /**
    * Copy of setEntryActive: true stores FOURTH, false FIRST.
    */
   void setEntryActiveAt(int index, boolean active) {
      ((Region2) this.entries.get(index)).setOwnerChecked(active ? Rotation2.FOURTH : Rotation2.FIRST, -1512571742);
   }

   /**
    * markAllStateT, markAllStateTwo and markAllStateThree all match markAllTerminal, setting every
    * owner to SECOND.
    */
   void markAllStateT() {
      Iterator iterator = this.entries.iterator();

      while (iterator.hasNext()) {
         Region2 entry = (Region2) iterator.next();
         entry.setOwnerChecked(Rotation2.SECOND, -476983086);
      }

   }

   void markAllStateTwo() {
      Iterator iterator = this.entries.iterator();

      while (iterator.hasNext()) {
         Region2 entry = (Region2) iterator.next();
         entry.setOwnerChecked(Rotation2.SECOND, -1140812704);
      }

   }

   void markAllStateThree() {
      Iterator iterator = this.entries.iterator();

      while (iterator.hasNext()) {
         Region2 entry = (Region2) iterator.next();
         entry.setOwnerChecked(Rotation2.SECOND, -867037110);
      }

   }

   public List getExtrasCopy() {
      return Collections.unmodifiableList(this.extras);
   }

   /**
    * Copy of setAllStateJ, setting every owner to THIRD.
    */
   void setAllStateJTwo() {
      Iterator iterator = this.entries.iterator();

      while (iterator.hasNext()) {
         Region2 entry = (Region2) iterator.next();
         entry.setOwnerChecked(Rotation2.THIRD, -1500493728);
      }

   }

   /**
    * replaceEntryAlt and replaceEntryBase match replaceEntry.
    */
   void replaceEntryAlt(int index, Region2 source) {
      ((Region2) this.entries.get(index)).copyState(source, -1602721931);
   }

   void replaceEntryBase(int index, Region2 source) {
      ((Region2) this.entries.get(index)).copyState(source, -1764709129);
   }

   public TextRenderer(long seed, ByteReader reader, boolean omitTrailer, ResourceProvider resourceProvider) {
      try {
         // Starts at -1 times the write factor, the same encoded value refreshBestIndex writes for
         // no selection, before any entry exists.
         this.selectedIndex = -1131715701;
         this.seed = seed * 5868398313357634921L;
         int version = reader.getUnsignedByte((short) 1700);
         // Only version 1 is accepted; 0 or anything above 1 throws, and the IllegalStateException
         // is rethrown wrapped like any other failure.
         if (version <= 0 || version > 1) {
            throw new IllegalStateException("");
         }

         // Bit 1 sets visible, bit 2 disabled and bit 4 sticky, matching the FLAG constants; a
         // flags byte of 5 gives visible and sticky but not disabled, and other bits are ignored.
         int flags = reader.getUnsignedByte((short) -7866);
         this.visible = 0 != (flags & 1);
         this.disabled = 0 != (flags & 2);
         this.sticky = (flags & 4) != 0;
         // The reads from here follow the stream layout: pending int, stamp long, label string,
         // limit short, then an int and a long read and dropped. Reordering any read misaligns
         // everything after it.
         this.pending = reader.getIntBigEndian(1737439050) * -1417131671;
         this.stamp = reader.getLongSwapped(130246211) * -6580214811100132865L;
         this.label = reader.getCString5((byte) -87);
         this.limit = reader.getShortSignedB(892091842) * -1215822467;
         reader.getIntBigEndian(1344732809);
         reader.getLongSwapped(1962898756);
         // Each entry and extra decodes itself from the same reader and receives the disabled and
         // sticky bits, so those flags must be set before these loops.
         int entryCount = reader.getUnsignedShortBE(1780791789);
         this.entries = new ArrayList(entryCount);

         int i;
         for (i = 0; i < entryCount; ++i) {
            this.entries.add(new Region2(reader, this.disabled, this.sticky, resourceProvider));
         }

         int extraCount = reader.getUnsignedShortBE(1780791789);
         this.extras = new ArrayList(extraCount);

         for (i = 0; i < extraCount; ++i) {
            this.extras.add(new ArchiveEntry(reader, this.disabled, this.sticky));
         }

         // The pool is built from resourceProvider's getSecondByIndex source, which also decodes
         // each style; i is reused to hold the style count.
         this.styles = new PacketPool(resourceProvider.getSecondByIndex(1946719635));
         i = reader.getUnsignedShortBE(1780791789);

         for (int j = 0; j < i; ++j) {
            SceneCleaner style = resourceProvider.getSecondByIndex(1926147269).decode(reader, -1047078302);
            this.styles.putObjectKeyed(style.hash * 1234861813, style.value, (byte) 85);
         }

         // Five more shorts are read and discarded unless omitTrailer is set, so the caller's
         // omitTrailer must match the stream or later reads go out of step.
         if (!omitTrailer) {
            reader.getUnsignedShortBE(1780791789);
            reader.getUnsignedShortBE(1780791789);
            reader.getUnsignedShortBE(1780791789);
            reader.getUnsignedShortBE(1780791789);
            reader.getUnsignedShortBE(1780791789);
         }

         // Picks the initial selection once all entries are in.
         this.refreshBestIndex(1812248849);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.<init>(" + ')');
      }
   }

   public static void drawTextBox(String content, boolean flush, BaseRenderer textRenderer, WidgetDrawer drawer, BitmapFont defaultFont, int opaque) {
      try {
         boolean shouldDraw;
         // Nothing is drawn or flushed only when the skinned style is on and
         // ScriptBlock.ensureLoaded fails; with the style off the plain box is always drawn.
         if (InterfaceStyle.enabled && !ScriptBlock.ensureLoaded((byte) 68)) {
            shouldDraw = false;
         } else {
            shouldDraw = true;
         }

         if (shouldDraw) {
            if (InterfaceStyle.enabled && shouldDraw) {
               // Skinned box: corner sprites, rotated edge sprites and a stretched background.
               BitmapFont font = ConfigDefinition2.font;
               WidgetDrawer textDrawer = textRenderer.createTextDrawer(font, LoadingTask.cachedEntries, true);
               int textWidth = font.maxLineWidth(content, 250, null, 1615793281);
               int textHeight = font.lastLineY(content, 250, font.lineHeight * 1850372315, null, -16711936);
               int border = TextRenderer.edge.getWidth();
               // Text is measured wrapped at 250. Padding is 4 plus the edge width per side: text
               // 100 wide with an edge of 8 gives padding 12 and a box 124 wide, then each side is
               // raised to its minimum if smaller.
               int padding = 4 + border;
               int boxWidth = textWidth + 2 * padding;
               int boxHeight = textHeight + padding * 2;
               if (boxWidth < -1021200841 * ScrollPosition.sequence) {
                  boxWidth = ScrollPosition.sequence * -1021200841;
               }

               if (boxHeight < TooltipLayout.minHeight * 1600905529) {
                  boxHeight = TooltipLayout.minHeight * 1600905529;
               }

               // Position comes from the horizontal and vertical anchor rules applied to box and
               // canvas size, then shifted by the configured offsets.
               int boxX = TooltipLayout.horizontal.position(boxWidth, client.canvasWidth * 1632716343, -1503637965) + TooltipLayout.offsetX * -1166675085;
               int boxY = TooltipLayout.vertical.position(boxHeight, client.canvasHeight * -1802872799, 135583147) + TooltipLayout.offsetY * 1041493547;
               // The background is stretched inside the corner sprite's width and height so it
               // does not sit under the corners.
               textRenderer.prepare(LruCache.cacheConstants, false).drawStretched(boxX + ReadException.cache.getWidth(), boxY + ReadException.cache.getHeight(), boxWidth - ReadException.cache.getWidth() * 2, boxHeight - ReadException.cache.getHeight() * 2, 1, -1, 0);
               // One corner sprite serves all four corners: top-left, flipped horizontally for
               // top-right, vertically for bottom-right, horizontally again for bottom-left, and
               // the last vertical flip returns it to its start. The sprite is shared and static,
               // so dropping a flip leaves it mis-oriented for the next call.
               textRenderer.prepare(ReadException.cache, true).draw(boxX, boxY);
               ReadException.cache.flipHorizontally();
               textRenderer.prepare(ReadException.cache, true).draw(boxX + boxWidth - border, boxY);
               ReadException.cache.flipVertically();
               textRenderer.prepare(ReadException.cache, true).draw(boxWidth + boxX - border, boxHeight + boxY - border);
               ReadException.cache.flipHorizontally();
               textRenderer.prepare(ReadException.cache, true).draw(boxX, boxHeight + boxY - border);
               ReadException.cache.flipVertically();
               // Edges go left, top, right, bottom, rotating the shared edge sprite after each;
               // the fourth rotation brings it back to where it began.
               textRenderer.prepare(TextRenderer.edge, true).drawTiled(boxX, boxY + ReadException.cache.getHeight(), border, boxHeight - ReadException.cache.getHeight() * 2);
               TextRenderer.edge.rotate();
               textRenderer.prepare(TextRenderer.edge, true).drawTiled(boxX + ReadException.cache.getWidth(), boxY, boxWidth - ReadException.cache.getWidth() * 2, border);
               TextRenderer.edge.rotate();
               textRenderer.prepare(TextRenderer.edge, true).drawTiled(boxWidth + boxX - border, boxY + ReadException.cache.getHeight(), border, boxHeight - ReadException.cache.getHeight() * 2);
               TextRenderer.edge.rotate();
               textRenderer.prepare(TextRenderer.edge, true).drawTiled(boxX + ReadException.cache.getWidth(), boxHeight + boxY - border, boxWidth - ReadException.cache.getWidth() * 2, border);
               TextRenderer.edge.rotate();
               // Text is drawn inside the padding, with the foreground colour's top byte forced to
               // 255 whatever it held.
               textDrawer.drawText(content, boxX + padding, boxY + padding, boxWidth - 2 * padding, boxHeight - 2 * padding, TextPalette.foreground * -1295911129 | 255 << 24, -1, 1, 1, 0, null, null, null, 0, 0, (byte) -11);
               ModelFaceTable.invalidateRegion(boxX, boxY, boxWidth, boxHeight, -1260785313);
            } else {
               // Plain box at a fixed origin: text at 10,10 with a margin of 4 and 13 per wrapped
               // line. Text 100 wide over 2 lines gives a 26-high text area and a frame at 6,6
               // sized 108 by 34.
               int textWidth = defaultFont.maxLineWidth(content, 250, null, 1615793281);
               int textHeight = defaultFont.lineCountFor(content, 250, null, (byte) 94) * 13;
               int margin = 4;
               int textX = 6 + margin;
               int textY = 6 + margin;
               // Filled first and outlined second, so the border is drawn over the fill.
               textRenderer.fillRect(textX - margin, textY - margin, textWidth + margin + margin, textHeight + margin + margin, -16777216, 0);
               textRenderer.drawRect(textX - margin, textY - margin, textWidth + margin + margin, textHeight + margin + margin, -1, 0);
               drawer.drawText(content, textX, textY, textWidth, textHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, (byte) 7);
               ModelFaceTable.invalidateRegion(textX - margin, textY - margin, textWidth + margin + margin, textHeight + margin + margin, 1810242661);
            }

            // When flush is set the frame is finished and presented; a RendererException there is
            // caught and dropped, so the caller never sees it.
            if (flush) {
               try {
                  textRenderer.finish();
                  textRenderer.present((byte) -94);
               } catch (RendererException ignored) {
               }
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.t(" + ')');
      }
   }

   // Pops two values and pushes the first with the bit at the second's position cleared.
   static final void applyBitMask(ScriptFrame frame, short opaque) {
      try {
         frame.intStackSize -= -1210124010;
         // -1210124010 is twice the push step 1542421643 wrapped to 32 bits, so two slots are
         // dropped: value sits at the new top index and bit just above it. -1 - (1 << bit) equals
         // ~(1 << bit), so value 13 with bit 2 gives 13 & -5 = 9. One result is pushed back,
         // shrinking the stack by one; bit values wrap modulo 32 as Java shifts use the low five
         // bits.
         int value = frame.intStack[frame.intStackSize * -524809437];
         int bit = frame.intStack[1 + frame.intStackSize * -524809437];
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = value & -1 - (1 << bit);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.acn(" + ')');
      }
   }

   static final void pushSeedValue(ScriptFrame frame, short opaque) {
      try {
         // Pushes one value without popping: BaseActor.timeoutValue times -895814337 while
         // client.timeoutTarget is set, otherwise 0.
         if (client.timeoutTarget != null) {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = BaseActor.timeoutValue * -895814337;
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fg.yq(" + ')');
      }
   }
}
