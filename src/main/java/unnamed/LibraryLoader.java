/*
 * An instance reads a session id, a session key and a list of EntryProcessors from a ByteReader.
 * It later runs those processors on an EntryList, but only when the list's key and hash match the
 * stored pair, and afterwards it moves the list's hash on. getLoadProgress runs a staged startup
 * across repeated calls: it first loads the native library task, then gives every IntObjectSorter
 * a source, then reports weighted progress until every source reaches 100. The remaining statics
 * are script helpers, a number parser, a tile height lookup and a cache probe.
 */
package unnamed;

import jaclib.ping.Ping;

public class LibraryLoader {
   long sessionKey;
   long sessionId;
   /**
    * Processors are linked in the order their type bytes appear in the stream.
    */
   PacketSink chain = new PacketSink();
   static final int STATE_FOUR = 4;
   static final int STATE_ONE = 1;
   static final int STATE_TWO = 2;
   static final int STATE_THREE = 3;
   static final int STATE_FIVE = 5;
   public static int buildNumber;
   public static ResourceLoader ikSolver;

   /**
    * The stage getLoadProgress is in: 0 native libraries, 1 the sorters' sources are set, 2 waiting for
    * them (stored scaled, read back with -844981289).
    */
   static int loadStage;

   /** The sorters' weighted progress already reached when stage 2 began (read back with 553409925). */
   static int baseProgress;

   public void applyAll(EntryList var1) {
      // A mismatch throws; after a match the hash is moved on by a fixed step, so a second call
      // with the same list fails the check.
      if(-9029378640999141431L * this.sessionId == 2432536641669018133L * var1.key && this.sessionKey * -4500793391611436733L == -6154373988197634019L * var1.hashValue) {
         for(EntryProcessor var2 = (EntryProcessor)this.chain.pollFirst(-1447268373); var2 != null; var2 = (EntryProcessor)this.chain.takeNext((byte)68)) {
            var2.process(var1, (byte)-17);
         }

         var1.hashValue += -1830751149466398155L;
      } else {
         throw new RuntimeException("");
      }
   }

   void readChildren(ByteReader var1, int var2) {
      try {
         // The two longs come first; the type bytes that follow select the processors.
         this.sessionId = var1.getLongSwapped(824860567) * 8442952660902484601L;
         this.sessionKey = var1.getLongSwapped(372336201) * -5055128159126523029L;

         // Type bytes are read until a 0 ends the list; 1 to 5 each map to one processor class,
         // and any other value throws.
         for(int var3 = var1.getUnsignedByte((short)-6311); 0 != var3; var3 = var1.getUnsignedByte((short)-11513)) {
            EntryProcessor var4;
            if(1 == var3) {
               var4 = new ItemEntry(this);
            } else if(4 == var3) {
               var4 = new NamedColorValue(this);
            } else if(var3 == 3) {
               var4 = new ToggleOpcode(this);
            } else if(2 == var3) {
               var4 = new LabeledSlotPacket(this);
            } else {
               if(5 != var3) {
                  throw new RuntimeException("");
               }

               var4 = new ComponentLoader(this);
            }

            // Each processor reads its own payload before it is appended, so the stream stays
            // aligned for the next type byte.
            var4.readPayload(var1, -1995987762);
            this.chain.linkAtTail(var4, 1825249698);
         }

      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrapException(var5, "ju.z(" + ')');
      }
   }

   /**
    * Same check, walk and hash step as applyAll; failures are also rewrapped with this method's
    * tag.
    */
   public void applyChecked(EntryList var1, byte var2) {
      try {
         if(-9029378640999141431L * this.sessionId == 2432536641669018133L * var1.key && this.sessionKey * -4500793391611436733L == -6154373988197634019L * var1.hashValue) {
            for(EntryProcessor var3 = (EntryProcessor)this.chain.pollFirst(-1690103528); var3 != null; var3 = (EntryProcessor)this.chain.takeNext((byte)7)) {
               var3.process(var1, (byte)-74);
            }

            var1.hashValue += -1830751149466398155L;
         } else {
            throw new RuntimeException("");
         }
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "ju.i(" + ')');
      }
   }

   public LibraryLoader(ByteReader var1) {
      try {
         this.sessionKey = 5055128159126523029L;
         this.readChildren(var1, -362507098);
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "ju.<init>(" + ')');
      }
   }

   public static int getLoadProgress(int var0) {
      try {
         // Stage 0 returns 1 on every call until the jaclib task reports 100.
         if(0 == -844981289 * loadStage) {
            IntObjectSorter.sorterI.setSource(new LoadingTask("jaclib"), 1633898741);
            if(IntObjectSorter.sorterI.getSource((byte)2).getProgress(694235024) != 100) {
               return 1;
            }

            // The native setup runs only when the load did not fail and native use is not
            // disabled; a CodedException is reported and any other Throwable is ignored, and the
            // stage advances in every case.
            if(!((LoadingTask)IntObjectSorter.sorterI.getSource((byte)2)).isLoadFailed((byte)125) && !NativeSetup.isDisabled(1033462959)) {
               try {
                  ClientLock.instance.initialize(1570115215);
                  ComponentInput.runStartup(368171069);
                  Ping.init();
               } catch (CodedException var9) {
                  TextureFormat.reportError(ErrorSource.current, var9.message, var9.code * 352822597, var9.getCause(), (byte)-21);
               } catch (Throwable var10) {
                  ;
               }
            }

            loadStage = -742291481;
         }

         int var1;
         if(-844981289 * loadStage == 1) {
            // Stage 1 builds the sorters and gives each one its source in a single call.
            IntFormat.sorters = IntObjectSorter.createSorters(1843196202);
            IntObjectSorter.sorterZ2.setSource(new ProbeSource(ComponentType.componentTextLookup), -1429436677);
            IntObjectSorter.sorterT.setSource(new LoadingTask("jaggl"), 806919190);
            LoadingTask var2 = new LoadingTask("jagdx");
            // The jagdx task is marked failed at once unless the label starts with "win".
            if(!LabelUtil.label.startsWith("win")) {
               var2.markFailed(2094762145);
            }

            IntObjectSorter.sorterJ.setSource(var2, -463703451);
            IntObjectSorter.sorterF.setSource(new LoadingTask("sw3d"), 865521234);
            IntObjectSorter.sorterG.setSource(new LoadingTask("hw3d"), 1377377349);
            IntObjectSorter.sorterW.setSource(new ProbeSource(ProbeSource.archive), -202795864);
            IntObjectSorter.sorterM.setSource(new ProbeSource(Registry.archive), -694396821);
            IntObjectSorter.sorterX.setSource(new ProbeSource(TextColorTag.archive), -13828848);
            IntObjectSorter.sorterS.setSource(new ProbeSource(ClientReset.archive), -1209949074);
            IntObjectSorter.sorterD.setSource(new ProbeSource(ModelDefinition.archive), -1525847728);
            IntObjectSorter.sorterC.setSource(new ProbeSource(ItemKind.archive), -734208262);
            IntObjectSorter.sorterO.setSource(new ProbeSource(CameraX.sharedLoader), 1361174222);
            IntObjectSorter.sorterY.setSource(new ProbeSource(SpriteLoader2.spriteCache), 1719870495);
            IntObjectSorter.sorterR.setSource(new ProbeSource(RenderLevel.archive), 1984529241);
            IntObjectSorter.sorterQ.setSource(new ProbeSource(Registry.archive), 1145249441);
            IntObjectSorter.sorterB.setSource(new ProbeSource(PacketType.packetStore), 82974463);
            IntObjectSorter.sorterE.setSource(new ProbeSource(GameLoader.viewStore), 258940491);
            IntObjectSorter.sorterP.setSource(new ProbeSource(Settings.cache), 213531356);
            IntObjectSorter.sorterV.setSource(new ProbeSource(LoadingTask.sharedSink), -1498397891);
            IntObjectSorter.sorterK.setSource(new GameConstants(UiState.loader, "huffman"), -1942006553);
            IntObjectSorter.sorterH.setSource(new ProbeSource(PacketCodec.fontHandle), 431951419);
            IntObjectSorter.sorterL.setSource(new ProbeSource(ModelTransform.modelArchive), 2098454725);
            IntObjectSorter.sorterN.setSource(new ProbeSource(ArchiveEntry.sourceStore), -1097685506);
            IntObjectSorter.sorterA.setSource(new ValueCounter(Tier.archive, 0), -1697120871);

            // Every sorter must have a source here, or the stage throws.
            for(int var17 = 0; var17 < IntFormat.sorters.length; ++var17) {
               if(IntFormat.sorters[var17].getSource((byte)2) == null) {
                  throw new RuntimeException();
               }
            }

            int var3 = 0;
            IntObjectSorter[] var4 = IntFormat.sorters;

            // Progress already reached before this stage, subtracted from the totals below
            for(int var5 = 0; var5 < var4.length; ++var5) {
               IntObjectSorter var6 = var4[var5];
               // Weighted progress is summed per sorter as weight times percent over 100, with
               // integer division.
               var3 += var6.getWeight(669318256) * var6.getSource((byte)2).getProgress(-1978506154) / 100;
            }

            baseProgress = var3 * -1246031027;
            loadStage = -1484582962;
         }

         // A null array means an earlier call saw every source complete.
         if(IntFormat.sorters == null) {
            return 100;
         } else {
            int var11 = 0;
            int var12 = 0;
            var1 = 1;
            IntObjectSorter[] var13 = IntFormat.sorters;

            // Example: weights 10 and 30 at 50% and 100% give a total of 40 and a done sum of 5 +
            // 30 = 35; with a base of 10 this becomes 25 of 30, which is 83%.
            for(int var14 = 0; var14 < var13.length; ++var14) {
               IntObjectSorter var7 = var13[var14];
               int var8 = var7.getWeight(920628085);
               int var15 = var7.getSource((byte)2).getProgress(-1248421204);
               if(var15 < 100) {
                  var1 = 0;
               }

               var11 += var8;
               var12 += var15 * var8 / 100;
            }

            // Once all sources report 100 the sorters are dropped, so later calls return 100 at
            // once.
            if(var1 != 0) {
               IntFormat.sorters = null;
            }

            var12 -= baseProgress * 553409925;
            var11 -= baseProgress * 553409925;
            int var16;
            // A total of zero or less after the base is subtracted counts as 100%.
            if(var11 > 0) {
               var16 = 100 * var12 / var11;
            } else {
               var16 = 100;
            }

            // Held at 99 while any source is below 100, so 100 is only returned once loading is
            // complete.
            if(var1 == 0 && var16 > 99) {
               var16 = 99;
            }

            return var16;
         }
      } catch (RuntimeException var10) {
         throw ExceptionWrapper.wrapException(var10, "ju.z(" + ')');
      }
   }

   static final void pushLayout(ScriptFrame var0, int var1) {
      try {
         ComponentSlot var2 = var0.useSecondary?var0.secondaryBlock:var0.primaryBlock;
         // The same slot choice as BaseRegistry.pushWindow, but the file and group feed
         // pushLayoutArgs.
         ResourceIndex.pushLayoutArgs(var2.currentFile, var2.currentGroup, var0, 2018375737);
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "ju.pi(" + ')');
      }
   }

   static final void pushVersion(ScriptFrame var0, int var1) {
      try {
         // The stack size is raised before indexing, so the build count fills the new top slot.
         var0.intStack[(var0.intStackSize += 1542421643) * -524809437 - 1] = ClientStats.readBuildCount((short)14215);
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "ju.ahc(" + ')');
      }
   }

   public static int parseNumber(CharSequence var0, int var1) {
      try {
         // Parses in base 10, passing true as the third argument.
         return OpcodeMode.parseRadixInt(var0, 10, true, 1038394234);
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "ju.f(" + ')');
      }
   }

   public static final int getTileCost(int var0, int var1, int var2, int var3, int var4, int var5) {
      try {
         // Without a scene the height is 0.
         if(client.world.getScene((byte)77) == null) {
            return 0;
         }

         // Only levels 0 to 2 can be moved up a level by the flag check; level 3 is read as given.
         if(var4 < 3) {
            CollisionMap var6 = client.world.getCollision(-780282946);
            // The fine coordinates are turned into tile indices by dropping their low 9 bits, so
            // 1100 lands in tile 2.
            int var7 = var0 >> 9;
            int var8 = var1 >> 9;
            if(var2 >= 0 && var3 >= 0 && var2 <= client.world.getWidth(863978182) - 1 && var3 <= client.world.getHeight(2129653788) - 1) {
               // Requiring at least 1 keeps the neighbour lookups at var7 - 1 and var8 - 1 inside
               // the flag arrays.
               if(var7 >= 1 && var8 >= 1 && var7 <= client.world.getWidth(1083672666) - 1 && var8 <= client.world.getHeight(2116254224) - 1) {
                  // Tiles with bit 2 set on level 1 are read from the next level up
                  boolean var14 = (var6.flags[1][var0 >> 9][var1 >> 9] & 2) != 0;
                  // On an exact tile edge (low 9 bits zero, e.g. 1024) the two tiles meeting there
                  // may disagree; when they do, the flag of tile (var2, var3) decides.
                  if(0 == (var0 & 511)) {
                     boolean var9 = (var6.flags[1][var7 - 1][var1 >> 9] & 2) != 0;
                     boolean var10 = (var6.flags[1][var7][var1 >> 9] & 2) != 0;
                     if(var9 != var10) {
                        var14 = 0 != (var6.flags[1][var2][var3] & 2);
                     }
                  }

                  if(0 == (var1 & 511) && ((var6.flags[1][var0 >> 9][var8 - 1] & 2) != 0) != ((var6.flags[1][var0 >> 9][var8] & 2) != 0)) {
                     var14 = 0 != (var6.flags[1][var2][var3] & 2);
                  }

                  if(var14) {
                     var4++;
                  }
               } else {
                  return 0;
               }
            } else {
               return 0;
            }
         }

         // Returns the height of the chosen level's base layer at the fine coordinates.
         return client.world.getScene((byte)-17).baseLayers[var4].getHeight(var0, var1, 2083390197);
      } catch (RuntimeException var11) {
         throw ExceptionWrapper.wrapException(var11, "ju.ib(" + ')');
      }
   }

   public static boolean isAvailable(int var0) {
      try {
         // True when ReflectionCache.cache yields a first entry, false when it yields null.
         if(null == (ReflectionCache)ReflectionCache.cache.pollFirst(-1989659825)) {
            return false;
         } else {
            return true;
         }
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrapException(var2, "ju.i(" + ')');
      }
   }
}
