/*
 * Describes one bit field packed inside an int value. A definition is read from a ByteReader as
 * opcodes until a 0: opcode index 3 sets the field's first and last bit, and index 10 names a
 * Constants2 key and an entry id that are resolved through the BaseRegistry map to a target. The
 * read methods shift the value down and mask it with maskTable; the write methods range-check the
 * new value, throwing Settings, then replace only the field's bits. Static members add script
 * stack helpers, a view save step and a four-pass bit reader for player and idle slot updates.
 */
package unnamed;

import java.net.Socket;

public class LocationKey implements EventListener {
   /**
    * The field's last bit, inclusive, stored scaled like bitStart.
    */
   int bitEnd;
   public ObjectKey target;
   int bitStart;
   public int maxValue;
   String errorMessage;
   /**
    * Starts at the value set in the constructor until opcode index 10 reads it.
    */
   int entryId;
   BaseRegistry registry;
   Constants2 key;
   static int[] maskTable;
   static Socket socket;

   void handleOpcode(ByteReader var1, int var2, boolean var3, byte var4) {
      try {
         // The opcode is mapped to an ItemKind and its index picks the branch; other indices read
         // no bytes here.
         switch(((ItemKind)Lookup.findByKey(ScriptOps9.allTypes((byte)26), var2, -342305050)).index * 1986558873) {
         case 3:
            // Two unsigned bytes: the first bit, then the last bit.
            this.bitStart = var1.getUnsignedByte((short)-19113) * -1345628727;
            this.bitEnd = var1.getUnsignedByte((short)-24992) * -1038752845;
            break;
         case 10:
            int var5 = var1.getUnsignedByte((short)-9157);
            this.key = (Constants2)Lookup.findByKey(Constants2.lookupDef(-1624882409), var5, -1766135895);
            // A key that the lookup cannot find stops the read with IllegalStateException.
            if(this.key == null) {
               throw new IllegalStateException("");
            }

            this.entryId = var1.getSmartOrMinusOne((byte)-3) * -2040804207;
            // With no registry the target stays unresolved; with one, a missing owner throws
            // unless var3 allows it.
            if(this.registry != null) {
               CacheOwner var6 = (CacheOwner)this.registry.entries.get(this.key);
               if(var6 != null) {
                  this.target = (ObjectKey)var6.getEntry(79262833 * this.entryId, -1359359762);
               } else if(!var3) {
                  throw new IllegalStateException("");
               }
            }
         }

      } catch (RuntimeException var7) {
         throw ExceptionWrapper.wrapException(var7, "js.g(" + ')');
      }
   }

   public int readField(int var1) {
      // The mask width is bitEnd - bitStart, and maskTable[n] holds n + 1 bits, so both ends are
      // inclusive: bits 4 to 7 of 0xAB give (0xAB >> 4) & 15 = 10.
      int var2 = maskTable[this.bitEnd * -1532132485 - this.bitStart * -871705479];
      return var1 >> -871705479 * this.bitStart & var2;
   }

   void readOpcodes(ByteReader var1, boolean var2, byte var3) {
      try {
         while(true) {
            int var4 = var1.getUnsignedByte((short)-23599);
            // A 0 byte ends the definition.
            if(0 == var4) {
               return;
            }

            this.handleOpcode(var1, var4, var2, (byte)1);
         }
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrapException(var5, "js.f(" + ')');
      }
   }

   @Override
   public void handleEvent(ByteReader var1, byte var2) {
      try {
         // Reads with var3 false, so a key whose owner is missing from the registry throws.
         this.readOpcodes(var1, false, (byte)-3);
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "js.z(" + ')');
      }
   }

   /**
    * The same loop as readOpcodes, but it passes the caller's flag and does not rewrap errors.
    */
   void readAllOpcodes(ByteReader var1, boolean var2) {
      while(true) {
         int var3 = var1.getUnsignedByte((short)-5949);
         if(0 == var3) {
            return;
         }

         this.handleOpcode(var1, var3, var2, (byte)1);
      }
   }

   LocationKey(int var1, BaseRegistry var2) {
      try {
         this.entryId = 2040804207;
         // Kept only for the Settings message when errorMessage is null.
         this.maxValue = -1151293945 * var1;
         this.registry = var2;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "js.<init>(" + ')');
      }
   }

   public int writeField(int var1, int var2, short var3) throws Settings {
      try {
         int var4 = maskTable[this.bitEnd * -1532132485 - this.bitStart * -871705479];
         // Values below 0 or above the mask throw: for a 4-bit field (mask 15), 16 is refused.
         if(var2 < 0 || var2 > var4) {
            throw new Settings(this.errorMessage != null?this.errorMessage:Integer.toString(this.maxValue * 148891575), var2, var4);
         } else {
            int var5 = var4 << -871705479 * this.bitStart;
            // Clears the field's bits, then ORs in the shifted value: with bitStart 4, 0x1234 and
            // 9 give 0x1204 | 0x90 = 0x1294.
            return var1 & ~var5 | var2 << this.bitStart * -871705479 & var5;
         }
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrapException(var6, "js.m(" + ')');
      }
   }

   @Override
   public void onFrame(ByteReader var1) {
      this.readOpcodes(var1, false, (byte)-107);
   }

   @Override
   public void onClose() {
   }

   @Override
   public void onIndex(int var1) {
      try {
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "js.i(" + ')');
      }
   }

   void readRemaining(ByteReader var1, boolean var2) {
      while(true) {
         int var3 = var1.getUnsignedByte((short)-26696);
         if(0 == var3) {
            return;
         }

         this.handleOpcode(var1, var3, var2, (byte)1);
      }
   }

   /**
    * Same shift and mask as readField.
    */
   public int readFieldShifted(int var1) {
      int var2 = maskTable[this.bitEnd * -1532132485 - this.bitStart * -871705479];
      return var1 >> -871705479 * this.bitStart & var2;
   }

   public int readFieldRaw(int var1) {
      int var2 = maskTable[this.bitEnd * -1532132485 - this.bitStart * -871705479];
      return var1 >> -871705479 * this.bitStart & var2;
   }

   /**
    * Same range check and bit replacement as writeField, without the rewrap.
    */
   public int writeBits(int var1, int var2) throws Settings {
      int var3 = maskTable[this.bitEnd * -1532132485 - this.bitStart * -871705479];
      if(var2 < 0 || var2 > var3) {
         throw new Settings(this.errorMessage != null?this.errorMessage:Integer.toString(this.maxValue * 148891575), var2, var3);
      } else {
         int var4 = var3 << -871705479 * this.bitStart;
         return var1 & ~var4 | var2 << this.bitStart * -871705479 & var4;
      }
   }

   public int writeBitsChecked(int var1, int var2) throws Settings {
      int var3 = maskTable[this.bitEnd * -1532132485 - this.bitStart * -871705479];
      if(var2 < 0 || var2 > var3) {
         throw new Settings(this.errorMessage != null?this.errorMessage:Integer.toString(this.maxValue * 148891575), var2, var3);
      } else {
         int var4 = var3 << -871705479 * this.bitStart;
         return var1 & ~var4 | var2 << this.bitStart * -871705479 & var4;
      }
   }

   public int writeBitsAlt(int var1, int var2) throws Settings {
      int var3 = maskTable[this.bitEnd * -1532132485 - this.bitStart * -871705479];
      if(var2 < 0 || var2 > var3) {
         throw new Settings(this.errorMessage != null?this.errorMessage:Integer.toString(this.maxValue * 148891575), var2, var3);
      } else {
         int var4 = var3 << -871705479 * this.bitStart;
         return var1 & ~var4 | var2 << this.bitStart * -871705479 & var4;
      }
   }

   public int writeBitsBackup(int var1, int var2) throws Settings {
      int var3 = maskTable[this.bitEnd * -1532132485 - this.bitStart * -871705479];
      if(var2 < 0 || var2 > var3) {
         throw new Settings(this.errorMessage != null?this.errorMessage:Integer.toString(this.maxValue * 148891575), var2, var3);
      } else {
         int var4 = var3 << -871705479 * this.bitStart;
         return var1 & ~var4 | var2 << this.bitStart * -871705479 & var4;
      }
   }

   /**
    * Same extraction as readField; var2 is not used.
    */
   public int readFieldAt(int var1, int var2) {
      try {
         int var3 = maskTable[this.bitEnd * -1532132485 - this.bitStart * -871705479];
         return var1 >> -871705479 * this.bitStart & var3;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "js.w(" + ')');
      }
   }

   static final void pushConstant100(ScriptFrame var0, byte var1) {
      try {
         // Pushes the literal 100 onto the new top of the int stack.
         var0.intStack[(var0.intStackSize += 1542421643) * -524809437 - 1] = 100;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "js.vq(" + ')');
      }
   }

   /**
    * Unused: restoreViewport saves into GameRegistry's copies (savedViewWidth/Height, settingsSaved,
    * ExceptionWrapper.sequenceId, FrameInterpolator.sharedShort), which GameRegistry.resetState
    * restores. (Once named here as the view scale and limits, client.viewScaleX/Y and viewLimitX/Y.)
    */
   static short savedScaleX;

   static short savedScaleY;

   static int savedLimitX;

   static int savedLimitY;

   static boolean viewSaved;

   static int savedOption;

   /**
    * The current scale and limits are saved before being overridden, so the saved copies hold the
    * prior view.
    * The same steps as GameRegistry.saveAndApplySettings (the first commit's line 3 here already
    * stored into ExceptionWrapper.sequenceId, as that one does): the saved sizes go where
    * GameRegistry.resetState restores them from when the cutscene ends.
    */
   public static void restoreViewport(int var0) {
      try {
         GameRegistry.savedViewWidth = client.viewWidth;
         GameRegistry.savedViewHeight = client.viewHeight;
         ExceptionWrapper.sequenceId = client.renderWidth;
         FrameInterpolator.sharedShort = client.renderHeight;
         GameRegistry.settingsSaved = true;
         // The current display mode is saved with the sizes.
         GameRegistry.savedDisplayMode = StackOpcodes.fallbackProvider.getMode(28313701) * 781503025;
         // Both values must be nonzero, which also keeps the divisor below from being zero.
         if(0 != GameRegistry.savedWidth * -2036191503 && 0 != GameRegistry.savedHeight * 888172197) {
            client.renderWidth = 334;
            client.renderHeight = 334;
            // Width and height get the same value, taken from the ratio of the saved width to the
            // saved height and cut to a short.
            client.viewHeight = client.viewWidth = (short)(1147003392 * GameRegistry.savedWidth / (GameRegistry.savedHeight * 888172197));
         }

      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrapException(var2, "js.j(" + ')');
      }
   }

   static final void readPlayerFlags(PacketBuffer var0, int var1) {
      try {
         int var2 = 0;
         // Four bit-level passes follow: active slots with flag bit 1 clear, active slots with it
         // set, idle slots with it set, and idle slots with it clear.
         var0.beginBits(823903);

         int var3;
         int var4;
         for(var3 = 0; var3 < PlayerSync.activeCount * -2014028745; ++var3) {
            var4 = PlayerSync.activeIndices[var3];
            if(0 == (PlayerSync.flags[var4] & 1)) {
               // A positive skip count marks this slot with bit 2 and uses up one skip.
               if(var2 > 0) {
                  --var2;
                  PlayerSync.flags[var4] |= 2;
               } else if(var0.readBits(1, 56873864) == 0) {
                  // A 0 bit skips this slot plus the next readSkipCount slots in the same pass.
                  var2 = StringUtil.readSkipCount(var0, (byte)-9);
                  PlayerSync.flags[var4] |= 2;
               } else {
                  PlayerSync.readMovementA(var0, var4);
               }
            }
         }

         var0.endBitAccess((byte)104);
         // Each pass must use up its skip count exactly; skips left over throw.
         if(0 != var2) {
            throw new RuntimeException();
         } else {
            var0.beginBits(823903);

            for(var3 = 0; var3 < -2014028745 * PlayerSync.activeCount; ++var3) {
               var4 = PlayerSync.activeIndices[var3];
               if(0 != (PlayerSync.flags[var4] & 1)) {
                  if(var2 > 0) {
                     --var2;
                     PlayerSync.flags[var4] |= 2;
                  } else if(0 == var0.readBits(1, -622156168)) {
                     var2 = StringUtil.readSkipCount(var0, (byte)-44);
                     PlayerSync.flags[var4] |= 2;
                  } else {
                     PlayerSync.readMovementA(var0, var4);
                  }
               }
            }

            var0.endBitAccess((byte)94);
            if(0 != var2) {
               throw new RuntimeException();
            } else {
               var0.beginBits(823903);

               for(var3 = 0; var3 < PlayerSync.idleCount * -2091997229; ++var3) {
                  var4 = PlayerSync.idleIndices[var3];
                  if(0 != (PlayerSync.flags[var4] & 1)) {
                     if(var2 > 0) {
                        --var2;
                        PlayerSync.flags[var4] |= 2;
                     } else if(var0.readBits(1, -1701360120) == 0) {
                        var2 = StringUtil.readSkipCount(var0, (byte)-35);
                        PlayerSync.flags[var4] |= 2;
                     } else if(NpcUpdater.readNpcUpdate(var0, var4, 1992070016)) {
                        PlayerSync.flags[var4] |= 2;
                     }
                  }
               }

               var0.endBitAccess((byte)8);
               if(0 != var2) {
                  throw new RuntimeException();
               } else {
                  var0.beginBits(823903);

                  for(var3 = 0; var3 < -2091997229 * PlayerSync.idleCount; ++var3) {
                     var4 = PlayerSync.idleIndices[var3];
                     if(0 == (PlayerSync.flags[var4] & 1)) {
                        if(var2 > 0) {
                           --var2;
                           PlayerSync.flags[var4] |= 2;
                        } else if(0 == var0.readBits(1, 500407927)) {
                           var2 = StringUtil.readSkipCount(var0, (byte)-16);
                           PlayerSync.flags[var4] |= 2;
                        } else if(NpcUpdater.readNpcUpdate(var0, var4, 1992070016)) {
                           PlayerSync.flags[var4] |= 2;
                        }
                     }
                  }

                  var0.endBitAccess((byte)114);
                  if(var2 != 0) {
                     throw new RuntimeException();
                  } else {
                     PlayerSync.activeCount = 0;
                     PlayerSync.idleCount = 0;

                     // Rebuild the active and idle index lists from the current player slots
                     for(var4 = 1; var4 < 2048; ++var4) {
                        // Shifting moves bit 2 into bit 1, so slots skipped in this call fall into
                        // the other pass of their list next call; slot 0 is never listed.
                        PlayerSync.flags[var4] >>= 1;
                        if(null != client.players[var4]) {
                           // The count is raised first, so each slot index is appended at the new
                           // last position.
                           PlayerSync.activeIndices[(PlayerSync.activeCount -= 85059193) * -2014028745 - 1] = var4;
                        } else {
                           PlayerSync.idleIndices[(PlayerSync.idleCount -= 445822885) * -2091997229 - 1] = var4;
                        }
                     }

                  }
               }
            }
         }
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrapException(var5, "js.t(" + ')');
      }
   }

   static final void popComponent(ScriptFrame var0, byte var1) {
      try {
         // The popped id's top 16 bits pick the section, so 0x00050003 uses
         // ColorTable.sections[5].
         int var2 = var0.intStack[(var0.intStackSize -= 1542421643) * -524809437];
         UpdateTask.applyStringArg(BitMask.findCachedDefinition(var2, 644011700), ColorTable.sections[var2 >> 16], var0, 1118641303);
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrapException(var5, "js.oe(" + ')');
      }
   }

   static {
      maskTable = new int[32];
      int var0 = 2;

      // maskTable[n] holds a mask of the low n + 1 bits
      for(int var1 = 0; var1 < 32; ++var1) {
         // Worked through: 2 gives 1, 4 gives 3; at n = 30 the doubling overflows to
         // Integer.MIN_VALUE, giving 0x7FFFFFFF, and at n = 31 it wraps to 0, giving -1, all 32
         // bits.
         maskTable[var1] = var0 - 1;
         var0 += var0;
      }

   }

   /** writeField (replace this varbit's bits of a varp value), as the widget varp update calls it. */
   public int updateValue(int value, int fieldValue, short unused) throws Settings {
      return writeField(value, fieldValue, unused);
   }
}
