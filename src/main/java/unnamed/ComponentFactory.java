/*
 * Holds four int seeds and a set of static helpers that read and write shared client state. The
 * no-argument constructor picks each seed base at random within a fixed range. The four-argument
 * constructor takes the bases from the caller. Both multiply each base by its own per-field
 * constant before storing it. The static script ops take their arguments from a ScriptFrame's int
 * or string stacks and may store a result back. getCachedModel fills client.spriteCache on a miss,
 * addFriendChecked checks a name against the friend and ignore lists before sending a packet, and
 * resetGameState clears world map view state. Every member rethrows a RuntimeException through
 * ExceptionWrapper.wrapException with a tag string.
 */
package unnamed;

public class ComponentFactory {
   public final int seedA;
   public final int seedB;
   public final int seedC;
   public final int seedD;

   ComponentFactory() {
      try {
         // Math.random() is in [0,1), so the cast gives 0 to 3 and the base is 32 to 35 before the
         // multiply; a draw of 0.6 gives 2, so the base is 34.
         this.seedA = (32 + (int)(Math.random() * 4.0D)) * 1931586877;
         // The base here is 3 or 4.
         this.seedB = (3 + (int)(Math.random() * 2.0D)) * 1117155593;
         // The base here is 16, 17 or 18.
         this.seedC = (16 + (int)(Math.random() * 3.0D)) * -1971240327;
         // When the task level read from Display.uiState is exactly 1, seedD's base range is
         // halved: 0 to 5 instead of 0 to 11.
         if(Display.uiState.tasks.getLevel(1177495854) == 1) {
            this.seedD = (int)(Math.random() * 6.0D) * 339213751;
         } else {
            this.seedD = (int)(Math.random() * 12.0D) * 339213751;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.<init>(" + ')');
      }
   }

   /**
    * Uses the caller's four values as the bases and applies the same per-field multipliers as the
    * random constructor, so values from both constructors are built the same way.
    */
   ComponentFactory(int w, int h, int colA, int colB) {
      try {
         this.seedA = 1931586877 * w;
         this.seedB = h * 1117155593;
         this.seedC = colA * -1971240327;
         this.seedD = colB * 339213751;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.<init>(" + ')');
      }
   }

   static final void clearSelection(ColorTable scene, ScriptContext ctx, ScriptFrame frame, int unused) {
      try {
         // Only scene is changed; ctx and frame are not read.
         scene.selection = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.jc(" + ')');
      }
   }

   static final void dispatchRegion(ScriptFrame ctx, int unused) {
      try {
         // The secondary slot is used when useSecondary is set, otherwise the primary one. Its
         // current file and group go to TimeSource.handleTarget together with the frame.
         ComponentSlot tuple = ctx.useSecondary?ctx.secondaryBlock:ctx.primaryBlock;
         TimeSource.handleTarget(tuple.currentFile, tuple.currentGroup, ctx, (byte)-52);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.nm(" + ')');
      }
   }

   static final void opShiftRight(ScriptFrame ctx, int unused) {
      try {
         // The same amount is subtracted here and added back on the store, so intStackSize ends as
         // it was and the result replaces its operand in the same slot.
         int value = ctx.intStack[(ctx.intStackSize -= 1542421643) * -524809437];
         // The arithmetic shift keeps the sign: 0x7FFFFFFF gives 7, and -1 gives -1.
         ctx.intStack[(ctx.intStackSize += 1542421643) * -524809437 - 1] = value >> 28;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.vy(" + ')');
      }
   }

   static final void opCheckHash(ScriptFrame ctx, int unused) {
      try {
         ctx.intStackSize -= 332297633;
         // Three consecutive slots starting at the adjusted index are read as the expected hash,
         // the target id and the value to test.
         int expectedHash = ctx.intStack[ctx.intStackSize * -524809437];
         int targetComp = ctx.intStack[1 + ctx.intStackSize * -524809437];
         int componentHash = ctx.intStack[ctx.intStackSize * -524809437 + 2];
         // A target of -1 is rejected by throwing, and the catch below wraps the exception.
         if(-1 == targetComp) {
            throw new RuntimeException();
         }

         // The lookup result is cast to RecordOp. It is used only if its value type id equals the
         // expected hash; otherwise the op throws.
         RecordOp record = (RecordOp)ComponentRegistry.musicPlayer.get(targetComp, -231563730);
         if(record.valueType.getId((byte)-94) != expectedHash) {
            throw new RuntimeException();
         }

         // Stores 1 when the record contains the boxed value, else 0.
         ctx.intStack[(ctx.intStackSize += 1542421643) * -524809437 - 1] = record.contains(Integer.valueOf(componentHash), (byte)0)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.xg(" + ')');
      }
   }

   static final void opPushConstant(ScriptFrame ctx, int unused) {
      try {
         // Stores PacketPool.staticCounter times a fixed multiplier; the counter itself is not
         // changed.
         ctx.intStack[(ctx.intStackSize += 1542421643) * -524809437 - 1] = PacketPool.staticCounter * -216506801;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.atl(" + ')');
      }
   }

   public static Sprite getCachedModel(Buffer source, int fileId, int unused) {
      try {
         // The cache is keyed by fileId, and on a hit source is not read at all.
         Sprite cached = (Sprite)client.spriteCache.get(fileId);
         if(cached == null) {
            // ArraySorter.pendingSort picks the decoder. When it is set, the first frame is loaded
            // and client.toolkit turns it into a sprite; otherwise the group's bytes go through
            // ResourceIndex.decodeImage.
            if(ArraySorter.pendingSort) {
               cached = client.toolkit.createSprite(ModelKeys.loadFirstFrameById(source, fileId), true);
            } else {
               cached = ResourceIndex.decodeImage(source.readGroup(fileId, (byte)31), -69762593);
            }

            // The new sprite is stored so the next call with the same fileId takes the cache path.
            client.spriteCache.put(cached, fileId);
         }

         return cached;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.i(" + ')');
      }
   }

   public static final void addFriendChecked(String name, boolean direct, byte unused) {
      try {
         // The list cap depends on membership: 400 for members, 100 otherwise.
         int maxfriends = client.isMember?400:100;
         // A null name returns without any message or packet.
         if(null == name) {
            return;
         }

         // At or past the cap, a list-full message in client.language is shown and nothing is
         // sent; members get their own text.
         if(client.friendCount * 1066744367 >= maxfriends) {
            ModelCache2.showMessage(4, client.isMember?FontHolder.friendListFullMembers.get(client.language, 855701952):FontHolder.friendListFull.get(client.language, 386636686), -1223894933);
            return;
         }

         // All comparisons use names sanitized under client.nameFormat. A name that sanitizes to
         // null is dropped without a message.
         String sanitized = PlayerTask.sanitizeName(name, client.nameFormat, (short)27537);
         if(null == sanitized) {
            return;
         }

         // Each friend is matched on both name and previousName. Either match shows the
         // already-on-list message with the name as typed and stops.
         for(int index = 0; index < client.friendCount * 1066744367; ++index) {
            FriendEntry friend = client.friends[index];
            String friendName = PlayerTask.sanitizeName(friend.name, client.nameFormat, (short)14030);
            if(friendName != null && friendName.equals(sanitized)) {
               ModelCache2.showMessage(4, name + FontHolder.alreadyOnFriendList.get(client.language, 1458317106), -1121620480);
               return;
            }

            if(null != friend.previousName) {
               String previousName = PlayerTask.sanitizeName(friend.previousName, client.nameFormat, (short)22472);
               if(null != previousName && previousName.equals(sanitized)) {
                  ModelCache2.showMessage(4, name + FontHolder.alreadyOnFriendList.get(client.language, -792992418), -2139899043);
                  return;
               }
            }
         }

         // The ignore list is checked the same way, on both names. A match shows the name wrapped
         // in the remove-from-ignore prefix and suffix texts, and the method stops.
         for(int index = 0; index < 1050315841 * client.ignoreCount; ++index) {
            IgnoreEntry ignored = client.ignores[index];
            String ignoredName = PlayerTask.sanitizeName(ignored.name, client.nameFormat, (short)4442);
            if(ignoredName != null && ignoredName.equals(sanitized)) {
               ModelCache2.showMessage(4, FontHolder.removeFromIgnorePrefix.get(client.language, 938124220) + name + FontHolder.removeFromIgnoreSuffix.get(client.language, -713610227), -1372022655);
               return;
            }

            if(ignored.previousName != null) {
               String ignoredPrevious = PlayerTask.sanitizeName(ignored.previousName, client.nameFormat, (short)3664);
               if(null != ignoredPrevious && ignoredPrevious.equals(sanitized)) {
                  ModelCache2.showMessage(4, FontHolder.removeFromIgnorePrefix.get(client.language, 491719700) + name + FontHolder.removeFromIgnoreSuffix.get(client.language, 782671336), -1809980051);
                  return;
               }
            }
         }

         // The player's own display name, sanitized the same way, is refused with its own message.
         if(PlayerTask.sanitizeName(GameHolder.manager.displayName, client.nameFormat, (short)20418).equals(sanitized)) {
            ModelCache2.showMessage(4, FontHolder.cannotAddSelf.get(client.language, 1447432914), -1613702576);
            return;
         }

         // The packet is built only after every check passes, using the active slot's cipher.
         ClientHandle handle = PacketPool.selectActiveSlot(857760307);
         PacketBuilder packet = PacketBuilder.createCache(PacketType.addFriend, handle.cipher, 1872538436);
         // The payload is one byte holding the terminated length of name plus one, then the
         // string, then 1 or 0 for direct.
         packet.buffer.writeByte(BitmapFont.terminatedLength(name, (byte)1) + 1, -1997483391);
         packet.buffer.writeString(name, -749929669);
         packet.buffer.writeByte(direct?1:0, -1934880921);
         handle.send(packet, -1797718470);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.lc(" + ')');
      }
   }

   static void resetGameState(int unused) {
      try {
         // Map view state is cleared in this order: load progress, pending area, regions, handles,
         // loaded region, default entry, both caches and the panel image. Only then are buffers
         // resized.
         ClientStateSync.sharedSyncState = null;
         WorldMapView.loadProgress = 0;
         WorldMapView.loadState = 0;
         AreaLoader.pending = null;
         WorldMapView.resetRegions();
         WorldMapView.handleHolder.clear((byte)100);
         WorldMapView.loadedRegion = null;
         WorldMapView.defaultEntry = null;
         WorldMapView.smallCache.reset(-1125501622);
         WorldMapView.largeCache.reset(295126880);
         WorldMapView.panelImage = null;
         // Both camera targets are set to fixed constants.
         WorldMapView.targetCameraX = -1464093809;
         WorldMapView.targetCameraY = 243937063;
         // Optional holders are reset only when present, each with its own size: 128 by 64 for the
         // client instance, 64 by 64 for the icon cache and 256 for the texture cache.
         if(null != WorldMapView.clientInstance) {
            WorldMapView.clientInstance.clearCache(1400631494);
            WorldMapView.clientInstance.resetBuffer(128, 64, (byte)30);
         }

         if(null != WorldMapView.iconCache) {
            WorldMapView.iconCache.resetBuffer(64, 64, (byte)-100);
         }

         if(WorldMapView.textureCache != null) {
            WorldMapView.textureCache.resetCache(256, 801861997);
         }

         // SlotInfo.defaultSlot's cache is reset last, with size 64.
         SlotInfo.defaultSlot.resetCache(64, 801861997);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.dl(" + ')');
      }
   }

   static final void opSendWidget(ScriptFrame ctx, int unused) {
      try {
         // The int read here is packed. The whole value looks up the cached definition, and its
         // upper 16 bits select the section.
         int packed = ctx.intStack[(ctx.intStackSize -= 1542421643) * -524809437];
         ColorTable childId = BitMask.findCachedDefinition(packed, 1605228954);
         // For example, 0x00030005 selects ColorTable.sections[3].
         int sectionIndex = packed >> 16;
         ScriptContext section = ColorTable.sections[sectionIndex];
         ResourceSource.handleTimerOp(childId, section, ctx, -69669783);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qj.ea(" + ')');
      }
   }
}
