/*
 * A pooled node that links a RenderTarget layout, a SpawnQueue viewport and a selected flag; it
 * also does hit tests against the layout's model buffers and holds static helpers that build
 * client packets and NPC menu entries. Nodes come from acquire or borrow, which pop the shared
 * static stack or make a new node. They go back through releaseToPool, recycleNode, freeNode,
 * returnNode or discardNode, which clear layout and push only while fewer than 200 are pooled.
 * Pool access locks on the pool object, and clearPool and flushPool put an empty stack in its
 * place.
 */
package unnamed;

import java.util.Stack;

public class Result {

   /**
    * Every release method sets this to null before pooling, and the hit tests read it with no null
    * check, so it must be set again on a node taken from the pool.
    */
   public RenderTarget layout;

   /**
    * Locked by every method that reads or changes it; the size check before each push keeps it at
    * 200 idle nodes or fewer.
    */
   static Stack pool = new Stack();

   /**
    * Set on every acquire or borrow, so a pooled node never keeps the flag from its last use.
    */
   boolean selected;

   /**
    * Supplies counter and generation, whose scaled values shift x and y in the hit tests; no
    * release method clears it.
    */
   SpawnQueue viewport;

   public static ModelCache4 sharedFont;

   /**
    * layout is cleared before the lock is taken. When 200 nodes are already pooled, this node is
    * simply not kept. Returning the same node twice pushes it twice, and two later acquires would
    * then both get it.
    */
   static void releaseToPool(Result node) {
      node.layout = null;
      synchronized(pool) {
         if(pool.size() < 200) {
            pool.push(node);
         }

      }
   }

   /**
    * Puts a new stack in place instead of emptying the old one; nodes callers still hold are
    * unaffected, and any returned later go into the new stack.
    */
   public static void clearPool() {
      synchronized(pool) {
         pool = new Stack();
      }
   }

   /**
    * Package-private, so code outside the package gets nodes only through acquire or borrow; a new
    * node starts with layout and viewport null and selected false.
    */
   Result() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sa.<init>(" + ')');
      }
   }

   /** Same as acquire (the form ArtSource calls with its check argument). */
   public static Result acquire(boolean selected, byte unused) {
      return acquire(selected);
   }

   /**
    * Popping or creating, and setting selected, all happen under the lock. layout is null for any
    * pooled node, while viewport keeps whatever the node had before.
    */
   public static Result acquire(boolean selected) {
      Result node;
      synchronized(pool) {
         Result result;
         if(pool.isEmpty()) {
            result = new Result();
         } else {
            result = (Result)pool.pop();
         }

         result.selected = selected;
         node = result;
      }

      return node;
   }

   /**
    * Does the same as releaseToPool: clears layout, then pushes only while fewer than 200 are
    * pooled.
    */
   static void recycleNode(Result node) {
      node.layout = null;
      synchronized(pool) {
         if(pool.size() < 200) {
            pool.push(node);
         }

      }
   }

   /**
    * Does the same as acquire(boolean): pops or creates a node under the lock and sets selected.
    */
   public static Result borrow(boolean selected) {
      Result node;
      synchronized(pool) {
         Result result;
         if(pool.isEmpty()) {
            result = new Result();
         } else {
            result = (Result)pool.pop();
         }

         result.selected = selected;
         node = result;
      }

      return node;
   }

   /**
    * Another release with the same steps and the same 200 cap as releaseToPool.
    */
   static void freeNode(Result node) {
      node.layout = null;
      synchronized(pool) {
         if(pool.size() < 200) {
            pool.push(node);
         }

      }
   }

   /**
    * Another release with the same steps and the same 200 cap as releaseToPool.
    */
   static void returnNode(Result node) {
      node.layout = null;
      synchronized(pool) {
         if(pool.size() < 200) {
            pool.push(node);
         }

      }
   }

   /**
    * Another release with the same steps and the same 200 cap as releaseToPool.
    */
   static void discardNode(Result node) {
      node.layout = null;
      synchronized(pool) {
         if(pool.size() < 200) {
            pool.push(node);
         }

      }
   }

   /**
    * Does the same as clearPool: puts an empty stack in place of the old one.
    */
   public static void flushPool() {
      synchronized(pool) {
         pool = new Stack();
      }
   }

   /**
    * Returns true as soon as one model buffer contains the shifted point and the layout accepts
    * the hit. It returns false otherwise, including when modelBuffers is null or empty. Each
    * radius is shifted left by getShift before its test and shifted right again on both exits; for
    * example, radius 10 with shift 2 is tested as 40 and put back to 10.
    */
   public boolean findHit(BaseRenderer renderer, int x, int y, int mode) {
      try {
         int shift = this.layout.getShift(1329614183);
         if(null != this.layout.modelBuffers) {
            for(int index = 0; index < this.layout.modelBuffers.length; ++index) {
               // Scale up temporarily for the test, then restore
               this.layout.modelBuffers[index].radius <<= shift;
               // contains gets x plus the scaled viewport counter and y plus the scaled
               // generation, while acceptsHit gets the raw x and y; acceptsHit is only asked when
               // contains is true.
               if(this.layout.modelBuffers[index].contains(x + this.viewport.counter * 1846050735, this.viewport.generation * -856389823 + y) && this.layout.acceptsHit(renderer, x, y, -767533137)) {
                  this.layout.modelBuffers[index].radius >>= shift;
                  return true;
               }

               this.layout.modelBuffers[index].radius >>= shift;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sa.j(" + ')');
      }
   }

   /**
    * The same test as findHit but without the wrap, so a RuntimeException such as one from a null
    * layout reaches the caller unwrapped.
    */
   public boolean checkHit(BaseRenderer renderer, int x, int y) {
      int shift = this.layout.getShift(1188151300);
      if(null != this.layout.modelBuffers) {
         for(int index = 0; index < this.layout.modelBuffers.length; ++index) {
            this.layout.modelBuffers[index].radius <<= shift;
            if(this.layout.modelBuffers[index].contains(x + this.viewport.counter * 1846050735, this.viewport.generation * -856389823 + y) && this.layout.acceptsHit(renderer, x, y, -767533137)) {
               this.layout.modelBuffers[index].radius >>= shift;
               return true;
            }

            this.layout.modelBuffers[index].radius >>= shift;
         }
      }

      return false;
   }

   /**
    * A third copy of the same hit test, also without the wrap.
    */
   public boolean testHit(BaseRenderer renderer, int x, int y) {
      int shift = this.layout.getShift(662656867);
      if(null != this.layout.modelBuffers) {
         for(int index = 0; index < this.layout.modelBuffers.length; ++index) {
            this.layout.modelBuffers[index].radius <<= shift;
            if(this.layout.modelBuffers[index].contains(x + this.viewport.counter * 1846050735, this.viewport.generation * -856389823 + y) && this.layout.acceptsHit(renderer, x, y, -767533137)) {
               this.layout.modelBuffers[index].radius >>= shift;
               return true;
            }

            this.layout.modelBuffers[index].radius >>= shift;
         }
      }

      return false;
   }

   /**
    * Writes, in order, a byte from getDetailLevel, a short of the scaled pingStatus, a short of
    * the scaled clientHeight and a byte from the anti-aliasing count, then sends the packet on
    * handle. Reordering these writes changes the bytes sent.
    */
   static void sendStatePacket(ClientHandle handle, int value) {
      try {
         PacketBuilder packet = PacketBuilder.createCache(PacketType.clientState, handle.cipher, 2080633864);
         packet.buffer.writeByte(AbstractCache.getDetailLevel(378713223), -1595798692);
         packet.buffer.writeShort(893721729 * ScreenSettings.pingStatus, (short)12527);
         packet.buffer.writeShort(599347441 * client.clientHeight, (short)-10905);
         packet.buffer.writeByte(Display.uiState.antiAliasing.getCount(1291091705), -1163498072);
         handle.send(packet, -1797718470);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sa.fy(" + ')');
      }
   }

   /**
    * Looks up an updater by id and flag and closes it; when none is found the call does nothing.
    */
   static void closeWidget(int id, boolean flag, byte mode) {
      try {
         ClientUpdater updater = ClientUpdater.findUpdater(id, flag, 2041193110);
         if(updater == null) {
            return;
         }

         updater.close((byte)8);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sa.s(" + ')');
      }
   }

   /**
    * Queues menu entries for an NPC through BaseRegistry.queueRequest: possibly a use-target
    * entry, then entries for its actions. Nothing is added once the scaled entry count reaches
    * 403, when a variant lookup gives null, or when the definition's occluded flag is false.
    */
   static void addMenuEntries(NpcEntity npc, boolean hideOptions, int extra) {
      try {
         if(-1410835387 * client.menuEntryCount >= 403) {
            return;
         }

         LocDefinition def = npc.definition;
         String name = npc.displayName;
         // When variants exist, the resolved variant takes the place of the definition, and its
         // name takes the place of displayName for every label below.
         if(def.multiVariantIds != null) {
            def = def.findVariant(PacketSink.shared, PacketSink.shared, -573292520);
            if(def == null) {
               return;
            }

            name = def.name;
         }

         if(!def.occluded) {
            return;
         }

         // A nonzero sizeScale appends a colour tag chosen from sizeScale against the manager's
         // scaled gender value, then the level label and the number in parentheses; which label is
         // used depends on whether displayMode is standard.
         if(0 != npc.sizeScale * -924826207) {
            String suffix = client.displayMode == Context3.standard?FontHolder.levelLabel.get(client.language, 1347652785):FontHolder.altLevelLabel.get(client.language, -807743461);
            name = name + ClientReset.colourForDelta(-924826207 * npc.sizeScale, GameHolder.manager.gender * -295142389, (short)204) + TextTags.openParen + suffix + -924826207 * npc.sizeScale + TextTags.closeParen;
         }

         // The target entry needs targetMode on, hideOptions false and the 2 bit of the target
         // flags set. In addition, either there is no pressed-state param, or the definition's
         // value for that param differs from the param's default.
         if(client.targetMode && !hideOptions) {
            ParamType entry = (ParamType)(Widget.pressedState * -381576811 != -1?StreamLoader.sharedHolder.get(Widget.pressedState * -381576811, -355344197):null);
            if((-2106941375 * client.targetFlags & 2) != 0 && (null == entry || def.getIntParam(Widget.pressedState * -381576811, -86227553 * entry.defaultValue, -784725440) != entry.defaultValue * -86227553)) {
               BaseRegistry.queueRequest(client.selectedAction, client.selectedTarget + " " + TextTags.arrowSeparator + " " + TextColorTag.colorTag(16776960, 671150852) + name, ModeSelector2.pendingX * -258903393, 8, -1, npc.index * -482583675, 0, 0, true, false, -482583675 * npc.index, false, 142139813);
            }
         }

         if(!hideOptions) {
            String[] actions = def.actions;
            // With numberActions on, the list first goes through ObjectSpawn2.prefixIndexed; a
            // null list from either source skips every action entry.
            if(client.numberActions) {
               actions = ObjectSpawn2.prefixIndexed(actions, (byte)-13);
            }

            if(null != actions) {
               int index;
               // Walks from the last action to the first. An action is skipped when it is null,
               // when its index bit in the scaled lastTick is set, or, with a nonzero shadowFlag,
               // when it matches either special action name. Those matched actions return in the
               // second loop only when shadowFlag is 1.
               for(index = actions.length - 1; index >= 0; --index) {
                  if(null != actions[index] && 0 == (npc.lastTick * -1673771761 & 1 << index) && (0 == def.shadowFlag || !actions[index].equalsIgnoreCase(FontHolder.specialAction.get(client.language, -803751497)) && !actions[index].equalsIgnoreCase(FontHolder.secondSpecialAction.get(client.language, 904567088)))) {
                     int kind = 0;
                     int fallback = -1152806283 * client.defaultCursor;
                     // Indexes 0 to 4 give kinds 9 to 13 and index 5 gives 1003; any higher index
                     // keeps kind 0.
                     if(index == 0) {
                        kind = 9;
                     }

                     if(1 == index) {
                        kind = 10;
                     }

                     if(index == 2) {
                        kind = 11;
                     }

                     if(index == 3) {
                        kind = 12;
                     }

                     if(index == 4) {
                        kind = 13;
                     }

                     if(5 == index) {
                        kind = 1003;
                     }

                     // A decoration id other than -1 replaces the default cursor as the value
                     // passed, except that the first special action passes the scaled
                     // mapSceneOffset instead.
                     int decorationId = def.getDecorationId(index, 1188737227);
                     if(decorationId != -1) {
                        fallback = decorationId;
                     }

                     BaseRegistry.queueRequest(actions[index], TextColorTag.colorTag(16776960, 474326502) + name, actions[index].equalsIgnoreCase(FontHolder.specialAction.get(client.language, -662890068))?def.mapSceneOffset * 1332919373:fallback, kind, -1, -482583675 * npc.index, 0, 0, true, false, -482583675 * npc.index, false, 142139813);
                  }
               }

               // A second pass, in forward order, for the special actions held back above. Each
               // gets the same 9 to 13 or 1003 code, raised by 2000 when the scaled sizeScale
               // exceeds the manager's scaled gender value; for example, index 1 gives 10, or 2010
               // when raised. An index above 5 keeps code 0.
               if(def.shadowFlag == 1) {
                  for(index = 0; index < actions.length; ++index) {
                     if(actions[index] != null && 0 == (npc.lastTick * -1673771761 & 1 << index) && (actions[index].equalsIgnoreCase(FontHolder.specialAction.get(client.language, -1357232354)) || actions[index].equalsIgnoreCase(FontHolder.secondSpecialAction.get(client.language, 1080472604)))) {
                        int kind = 0;
                        if(npc.sizeScale * -924826207 > -295142389 * GameHolder.manager.gender) {
                           kind = 2000;
                        }

                        short code = 0;
                        int fallback = -1152806283 * client.defaultCursor;
                        if(0 == index) {
                           code = 9;
                        }

                        if(1 == index) {
                           code = 10;
                        }

                        if(index == 2) {
                           code = 11;
                        }

                        if(3 == index) {
                           code = 12;
                        }

                        if(4 == index) {
                           code = 13;
                        }

                        if(index == 5) {
                           code = 1003;
                        }

                        if(code != 0) {
                           code += kind;
                        }

                        int decorationId = def.getDecorationId(index, -1944411045);
                        if(-1 != decorationId) {
                           fallback = decorationId;
                        }

                        BaseRegistry.queueRequest(actions[index], TextColorTag.colorTag(16776960, 1978004348) + name, actions[index].equalsIgnoreCase(FontHolder.specialAction.get(client.language, -1647692987))?def.mapSceneOffset * 1332919373:fallback, code, -1, npc.index * -482583675, 0, 0, true, false, -482583675 * npc.index, false, 142139813);
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sa.bq(" + ')');
      }
   }

	/** sendStatePacket under the name MapSpawn calls it by. */
	static void finish(ClientHandle handle, int value) {
		sendStatePacket(handle, value);
	}
}
