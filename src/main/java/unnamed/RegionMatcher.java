/*
 * Matches a tile condition: it holds when any of the first count nodes has a given kind and level,
 * both read as unsigned values from a ByteReader. Static script operations push definition or
 * player values onto a ScriptFrame's integer stack. logoutToLobby optionally closes sub-interfaces
 * and requests a new region, then resets scene, hint and player state and centres the player in
 * the world.
 */
package unnamed;

public class RegionMatcher implements Condition {
   /**
    * Kept in multiplied form; each comparison multiplies it again before matching it against a
    * node's level.
    */
   final int pointY;
   /**
    * Also kept multiplied, and matched against a node's kind.
    */
   final int pointX;

   RegionMatcher(int pointX, int pointY) {
      try {
         this.pointX = pointX * -855608517;
         this.pointY = pointY * -75049459;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ud.<init>(").append(')').toString());
      }
   }

   @Override
   public boolean matchesStateChecked(StateValues cursor, TileNode[] nodes, int count, ComponentInput context, int dummy) {
      try {
         // The loop stops at count or the array length, whichever comes first; null slots are
         // skipped, and a count of 0 gives false.
         for(int index = 0; index < count && index < nodes.length; ++index) {
            TileNode node = nodes[index];
            // Both kind and level must match on the same node.
            if(node != null && node.getKind((byte)80) == 23064051 * this.pointX && node.getLevel(1996380024) == 1231579333 * this.pointY) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ud.z(").append(')').toString());
      }
   }

   @Override
   public boolean matchesState(StateValues cursor, TileNode[] nodes, int count, ComponentInput context) {
      // Same test without the exception wrapper.
      for(int index = 0; index < count && index < nodes.length; ++index) {
         TileNode node = nodes[index];
         if(node != null && node.getKind((byte)114) == 23064051 * this.pointX && node.getLevel(1855448752) == 1231579333 * this.pointY) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean matchesStateSimple(StateValues cursor, TileNode[] nodes, int count, ComponentInput context) {
      // Same test again, unwrapped.
      for(int index = 0; index < count && index < nodes.length; ++index) {
         TileNode node = nodes[index];
         if(node != null && node.getKind((byte)62) == 23064051 * this.pointX && node.getLevel(1508253288) == 1231579333 * this.pointY) {
            return true;
         }
      }

      return false;
   }

   static RegionMatcher fromStream(ByteReader reader) {
      // x is read before y, so the first value read is matched against kind and the second against
      // level.
      int x = reader.readUnsigned((short)-28608);
      int y = reader.readUnsigned((short)-8140);
      return new RegionMatcher(x, y);
   }

   static RegionMatcher fromBuffer(ByteReader reader) {
      // Same read order as fromStream.
      int x = reader.readUnsigned((short)-15780);
      int y = reader.readUnsigned((short)-14603);
      return new RegionMatcher(x, y);
   }

   static RegionMatcher fromPacket(ByteReader reader) {
      // Same read order as fromStream.
      int x = reader.readUnsigned((short)-1643);
      int y = reader.readUnsigned((short)-10584);
      return new RegionMatcher(x, y);
   }

   static final void opGetDefinitionId(ScriptFrame stack, byte dummy) {
      try {
         // Replaces the popped id with the definition's modelRotationY, so the stack depth is
         // unchanged.
         ColorTable table = BitMask.findCachedDefinition(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], 458712555);
         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -2128889283 * table.modelRotationY;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ud.sg(").append(')').toString());
      }
   }

   static final void opPushWorldId(ScriptFrame stack, int dummy) {
      try {
         // Grows the integer stack by one and stores client.localPlayerIndex in the new top slot.
         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.localPlayerIndex * 1372726637;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ud.xv(").append(')').toString());
      }
   }

   public static void logoutToLobby(boolean reset, byte dummy) {
      try {
         // Only a reset closes sub-interfaces and swaps tables; the scene and player reset below
         // runs either way.
         if(reset) {
            // A region already set has its flag released before the tables are replaced.
            if(client.pendingRegion * 1163530439 != -1) {
               Setting.releaseFlag(1163530439 * client.pendingRegion, 1654890162);
            }

            for(SubInterface entry = (SubInterface)client.taskTable.first(-2061679948); null != entry; entry = (SubInterface)client.taskTable.next(849825104)) {
               // An inactive entry makes the scan restart from the table's first entry, and the
               // loop stops if the table is then empty.
               if(!entry.isActive(1245967567)) {
                  entry = (SubInterface)client.taskTable.first(-841466401);
                  if(null == entry) {
                     break;
                  }
               }

               StreamLoader.closeSub(entry, true, false, (byte)117);
            }

            client.pendingRegion = 1041780489;
            client.taskTable = client.openSubInterfaces = client.widgetCache = client.taskQueue = new ModelFactory2(8); // one table under four names (client.init)
            SocketConnection.initTables(715561491);
            // The new region comes from the settings' cycleLength; a value other than -1 triggers
            // the request, flag enabling and slot dispatch.
            client.pendingRegion = Actor.settings.cycleLength * 487329987;
            if(-1 != 1163530439 * client.pendingRegion) {
               LandscapeFactory.sendRegionRequest(false, 796273609);
               DefaultProvider.enableAllFlags((byte)-35);
               CallbackPump.dispatchSlot(client.pendingRegion * 1163530439, null, -1435949061);
            }
         }

         SceneState.clear(2024888553);
         ItemLookup.sceneRenderer.setActive(true, (byte)-47);
         LoginState.active = false;
         HintState.clear(1537347286);
         client.lastOp = -1873662289;
         Widget.applyCursor(client.hoverMode * -183221451, 1542421643);
         GameHolder.manager = new PlayerInfo(null);
         NodeIterator2.sharedPool = new PlayerInfo(null);
         // lastY is set to a sentinel in its multiplied form, so the first real position will
         // compare as a change.
         // (The holder is the one PlayerInfo static of the first commit held by nothing else; the
         // field is Actor.index: -1337117338 is -2 times index's write constant 668558669.)
         NodeIterator2.sharedPool.index = -1337117338;
         // Place the player in the middle of the viewport (512 units per tile).
         GameHolder.manager.setPosition(client.world.getWidth(1864279057) * 512 / 2, 0.0F, client.world.getLength(2136836858) * 512 / 2);
         // The path starts on the centre tile, matching the position just set: a world 104 tiles
         // wide gives tile 52 and x 26624.
         GameHolder.manager.pathX[0] = client.world.getWidth(405992532) / 2;
         GameHolder.manager.pathY[0] = client.world.getLength(2114025716) / 2;
         PlayerSync.playerTotal = 0;
         CameraX.keyNumber = 0;
         // When sentCount reads 4, both values come from tick and instance counts shifted left by
         // 9; otherwise CameraReset.apply runs and both stay 0.
         if(4 == -1958058865 * LayoutConfig.sentCount) {
            CameraX.keyNumber = (StateHolder.tickCount * -437602779 << 9) * 864942207;
            PlayerSync.playerTotal = 1321234157 * (-388428741 * ActorBase.instanceCount << 9);
         } else {
            CameraReset.apply(-2094727890);
         }

         // The map view snaps last, after the position and camera values are set.
         client.world.getMapView(-2108663319).requestSnap(-1284453032);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ud.ea(").append(')').toString());
      }
   }
}
