/*
 * Holds a Map that subclasses share as entries, and collects static helpers that work on global
 * client state. Most helpers serve a script interpreter: they pop from or push onto a
 * ScriptFrame's int or string stack, moving the stack size before the slot is indexed. Others copy
 * a short array, queue or reset pending menu requests, and walk ConfigHolder's cursor to give
 * shared pages a priority. Each method rethrows any RuntimeException through
 * ExceptionWrapper.wrapException with a short tag for its name.
 */
package unnamed;

import java.util.Map;

public abstract class BaseRegistry implements Tickable {
   /**
    * LocationKey.handleOpcode reads this map with a Constants2 key and casts the value to
    * CacheOwner.
    */
   final Map entries;
   public static int baseLength;

   BaseRegistry(Map var1) {
      try {
         this.entries = var1;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "jt.<init>(" + ')');
      }
   }

   static final void pushWindow(ScriptFrame var0, int var1) {
      try {
         // The frame's useSecondary flag picks which slot's file and group are pushed.
         ComponentSlot var2 = var0.useSecondary?var0.secondaryBlock:var0.primaryBlock;
         WidgetType.pushStringArg(var2.currentFile, var2.currentGroup, var0, -136765921);
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "jt.pr(" + ')');
      }
   }

   static final void pushMinutes(ScriptFrame var0, int var1) {
      try {
         long var2 = client.currentTime(1931622720);
         // The size is raised first, so the value fills the new top slot; integer division by
         // 60000 truncates, so 119999 pushes 1.
         var0.intStack[(var0.intStackSize += 1542421643) * -524809437 - 1] = (int)(var2 / 60000L);
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "jt.ars(" + ')');
      }
   }

   public static short[] copyShorts(short[] var0, byte var1) {
      try {
         // Null in gives null out; an empty array gives a new empty array, and any other array a
         // separate array of equal length.
         if(null == var0) {
            return null;
         } else {
            short[] var2 = new short[var0.length];
            System.arraycopy(var0, 0, var2, 0, var0.length);
            return var2;
         }
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "jt.i(" + ')');
      }
   }

   public static void releasePending(byte var0) {
      try {
         if(!ConfigHolder.ready) {
            return;
         }

         // The cursor never starts below Settings.instanceCount.
         if(-335321433 * ConfigHolder.cursor < 1842227637 * Settings.instanceCount) {
            ConfigHolder.cursor = 1306055747 * Settings.instanceCount;
         }

         while(ConfigHolder.cursor * -335321433 < SpriteMatch.maxIndex * 1811835281) {
            Descriptor var1 = PageCache.findSharedPage(ConfigHolder.cursor * -335321433, (byte)-45);
            // Missing pages, and pages whose priority is already set, are skipped by stepping the
            // cursor.
            if(null == var1 || -1 != var1.priority * -559621557) {
               ConfigHolder.cursor -= 438312681;
            } else {
               // Only one handle is fetched at a time and it is kept in ConfigHolder across calls,
               // so a call that returns early on a seed of -1 polls the same handle next time.
               if(null == ConfigHolder.loadingHandle) {
                  ConfigHolder.loadingHandle = client.keyStore.fetch(var1.category, (byte)30);
               }

               int var2 = ConfigHolder.loadingHandle.seed * -941631083;
               if(-1 == var2) {
                  return;
               }

               var1.priority = -1121869981 * var2;
               ConfigHolder.cursor -= 438312681;
               // Cleared only after its seed is stored, so the next page fetches its own handle.
               ConfigHolder.loadingHandle = null;
            }
         }

      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "jt.z(" + ')');
      }
   }

   static final void pushStringCommand(ScriptFrame var0, byte var1) {
      try {
         String var2 = (String)var0.stringStack[(var0.objSp -= -1703722911) * 201286561];
         GameOverlay.handleConsoleCommand(var2, false, false, -1848909870);
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "jt.ajo(" + ')');
      }
   }

   static void queueRequest(String var0, String var1, int var2, int var3, int var4, long var5, int var7, int var8, boolean var9, boolean var10, long var11, boolean var13, int var14) {
      try {
         // Requests are dropped while the menu is open or once 516 entries exist.
         if(!client.menuOpen && client.menuEntryCount * -1410835387 < 516) {
            // A value of -1 falls back to client.selectionFlags.
            int var15 = var2 != -1?var2:client.selectionFlags * 432281521;
            QueueEntry var16 = new QueueEntry(var0, var1, var15, var3, var4, var5, var7, var8, var9, var10, var11, var13);
            ScriptContext.updateFriendEntry(var16, -1970876333);
         }
      } catch (RuntimeException var17) {
         throw ExceptionWrapper.wrapException(var17, "jt.r(" + ')');
      }
   }

   static void resetPendingRequests(int var0) {
      try {
         for(RequestGroup var1 = (RequestGroup)client.menuGroupList.pollFirst((byte)22); var1 != null; var1 = (RequestGroup)client.menuGroupList.peekNext(-266447314)) {
            // Groups holding more than one pending request have their count zeroed, are cached in
            // menuGroupCache with the deadline of the entry at their list's head link, and have
            // entries.remove called, before all menu state is cleared below.
            if(var1.pendingCount * -430587295 > 1) {
               var1.pendingCount = 0;
               client.menuGroupCache.put(var1, -2493162835820567383L * ((QueueEntry)var1.entries.link.value).deadline);
               var1.entries.remove(1313587848);
            }
         }

         client.menuGroupCount = 0;
         client.menuEntryCount = 0;
         client.menuEntries.clearList((byte)118);
         client.menuGroups.clear((byte)-23);
         client.menuGroupList.clear();
         // After the clear, the cancel entry goes through the same updateFriendEntry call that
         // queueRequest uses for new requests.
         ScriptContext.updateFriendEntry(client.menuCancelEntry, -1970876333);
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrapException(var2, "jt.as(" + ')');
      }
   }

   static final void setTextFromStack(ColorTable var0, ScriptContext var1, ScriptFrame var2, int var3) {
      try {
         String var4 = (String)var2.stringStack[(var2.objSp -= -1703722911) * 201286561];
         // When readIntArrayIfY returns non-null, the last character is cut before the arguments
         // are parsed.
         if(ScriptLookup.readIntArrayIfY(var4, var2, 212298313) != null) {
            var4 = var4.substring(0, var4.length() - 1);
         }

         var0.extraArrayA = StringUtils.parseArguments(var4, var2, (byte)-31);
         // Set only after extraArrayA holds the parsed arguments.
         var0.dataReady = true;
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrapException(var5, "jt.ms(" + ')');
      }
   }
}
