/*
 * Keeps per-tile location records in two static lists and applies location changes to the loaded
 * world. sceneList records carry an int data value, and temporaryList records carry a ModelHelper
 * owner. The add methods reuse the record that matches plane, tile and type, or append a new one,
 * and leave it dirty and not removed. The refresh walks unlink records flagged removed and mark
 * the rest dirty; for sceneList records they also reload the model snapshot. processLocations
 * hands every record to Display.processLocation, and the static place and apply helpers change the
 * scene directly once a context exists.
 */
package unnamed;

public final class SceneLocation2
	extends Node2 {

	/**
	 * Filled by addPersistentLocation. On each refresh, every live record inside the world gets a
	 * fresh model snapshot from loadLocationModel.
	 */
	public static PacketSink sceneList = new PacketSink();
	/**
	 * Filled by addTemporaryLocation. These records are never reloaded and are passed to
	 * Display.processLocation with true rather than false.
	 */
	public static PacketSink temporaryList = new PacketSink();
	static long seed = 5314809625507209065L;
	/**
	 * plane, type, tileX and tileY are stored multiplied by fixed constants and together form the
	 * lookup key. The add loops multiply each field by a second constant before comparing it with
	 * the raw argument.
	 */
	int plane;
	int type;
	public int tileX;
	public int tileY;
	/**
	 * startCycle, endCycle and data are overwritten on every add, including when an existing
	 * record is reused.
	 */
	public int startCycle;
	int endCycle;
	public int data;
	/**
	 * Set only on temporaryList records; sceneList records carry data instead.
	 */
	ModelHelper owner;
	/**
	 * A new record starts dirty, and every add and refresh sets the flag again.
	 */
	boolean dirty = true;
	/**
	 * Marks a record for lazy deletion. The refresh walks unlink it, and any add for the same key
	 * clears the flag first, which revives the record.
	 */
	boolean removed = false;
	/**
	 * modelId, orientation and secondary are a snapshot, taken by loadLocationModel, of whatever
	 * the scene holds at this tile for the record's type.
	 */
	int modelId;
	int orientation;
	int secondary;

	SceneLocation2() {
	}
    
    static final void applyItemToLocationRaw(int plane, int layer, int x, int y, ModelHelper command) {
        // Sends a ModelHelper command to the location at this plane, layer and tile. Tiles on the
        // outer one-tile border are skipped; with a width of 104, x may run from 1 to 102.
        if (x >= 1 && y >= 1 && x <= client.world.getWidth(383573401) - 2 && y <= client.world.getHeight(2116396161) - 2) {
           // A null context makes the call change nothing, without raising an exception.
           if (client.world.getContext((byte)2) == null) {
              return;
           }
  
           Interactable location = client.world.getScene((byte) -54).getLocation(plane, layer, x, y, (short)5635);
           if (location != null) {
              // Only these four concrete types receive the command. A location of any other
              // Interactable type, or no location at all, is left alone.
              if (location instanceof SceneEntity) {
                 ((SceneEntity)location).setCommand(command, -159077879);
              } else if (location instanceof SceneObject) {
                 ((SceneObject)location).setCommand(command, -906356332);
              } else if (location instanceof SceneLoc) {
                 ((SceneLoc)location).setCommand(command, (byte) -88);
              } else if (location instanceof ModelEntity2) {
                 ((ModelEntity2)location).setCommand(command, 935681555);
              }
           }
        }
     } 
    
    static final void applyItemToLocationAt(int plane, int layer, int x, int y, ModelHelper command) {
        // Uses the same border test, context test and type dispatch as applyItemToLocationRaw;
        // only the constants passed along differ.
        if (x >= 1 && y >= 1 && x <= client.world.getWidth(2054338201) - 2 && y <= client.world.getHeight(2135468530) - 2) {
           if (client.world.getContext((byte) 6) == null) {
              return;
           }
  
           Interactable location = client.world.getScene((byte)-92).getLocation(plane, layer, x, y, (short)10542);
           if (location != null) {
              if (location instanceof SceneEntity) {
                 ((SceneEntity)location).setCommand(command, 848197010);
              } else if (location instanceof SceneObject) {
                 ((SceneObject)location).setCommand(command, -1668135768);
              } else if (location instanceof SceneLoc) {
                 ((SceneLoc)location).setCommand(command, (byte)-46);
              } else if (location instanceof ModelEntity2) {
                 ((ModelEntity2)location).setCommand(command, -330429083);
              }
           }
        }
     }   

    static final void placeLocation(int plane, int layer, int x, int y, int id, int orientation, int shape, int animation, int flags) {
        // Replaces whatever occupies this plane, layer and tile with location id at the given
        // orientation, shape, animation and flags. An id below 0 only removes.
        if (x >= 1 && y >= 1 && x <= client.world.getWidth(1373301827) - 2 && y <= client.world.getHeight(2136685043) - 2) {
           int renderPlane = plane;
           // On a bridge tile the new location is added with renderPlane one above its stored
           // plane. For example, plane 0 on a bridge gives renderPlane 1 while plane stays 0.
           // Plane 3 is never raised, so renderPlane stays at most 3.
           if (plane < 3 && client.world.getTileSettings(774902952).isBridge(x, y, (short)-25233)) {
              renderPlane = plane + 1;
           }
  
           // The bridge lookup runs before this test, but nothing in the scene changes until a
           // context exists. Returning here also skips the minimap refresh.
           if (client.world.getContext((byte) -94) == null) {
              return;
           }
           // The old location is removed before the context check passes on to the add, so the
           // same tile and layer never holds two entries.
           // (client.toolkit here and below: the first commit's Client.sceneGraph, assigned nowhere; the
           // twin remove/add pair in PlayerInfo passes the active toolkit.)
           client.world.getScene((byte)-35).removeLocation(client.toolkit, plane, layer, x, y, -114848314);
           // The removal above has already run, so a negative id leaves the tile empty at this
           // layer.
           if (id >= 0) {
              // the detail level is forced to 1 while the location is added, then restored
              int detail = Display.uiState.tasks.getLevel(1177495854);
              Display.uiState.setDetail(Display.uiState.tasks, 1, -1845432381);
              client.world.getRenderer((byte) -21).addLocationRotated(client.toolkit, renderPlane, plane, x, y, id, orientation, shape, animation, flags, -1007661098);
              Display.uiState.setDetail(Display.uiState.tasks, detail, -1722343917);
           }
  
           // This runs after both a removal and an add, so the minimap follows either change. It
           // is reached only when the context test passed and the tile was inside the border.
           MinimapRefresher.refresh(GameHolder.manager.level, 216675563);
        }
     }

     static final void placeLocationChecked(int plane, int layer, int x, int y, int id, int orientation, int shape, int animation, int flags) {
        // Follows placeLocation step for step: border test, bridge raise, context test, removal,
        // add under detail level 1 with the saved level put back, then minimap refresh.
        if (x >= 1 && y >= 1 && x <= client.world.getWidth(2146810296) - 2 && y <= client.world.getHeight(2123463193) - 2) {
           int renderPlane = plane;
           if (plane < 3 && client.world.getTileSettings(1066936313).isBridge(x, y, (short)-8235)) {
              renderPlane = plane + 1;
           }
  
           if (client.world.getContext((byte) -59) == null) {
              return;
           }
           client.world.getScene((byte)-69).removeLocation(client.toolkit, plane, layer, x, y, -652648736);
           if (id >= 0) {
              int detail = Display.uiState.tasks.getLevel(1177495854);
              Display.uiState.setDetail(Display.uiState.tasks, 1, -2063698301);
              client.world.getRenderer((byte) -70).addLocationRotated(client.toolkit, renderPlane, plane, x, y, id, orientation, shape, animation, flags, -1007661098);
              Display.uiState.setDetail(Display.uiState.tasks, detail, -2053828241);
           }
  
           MinimapRefresher.refresh(GameHolder.manager.level, -177243397);
        }
     }

     static final void placeLocationAlt(int plane, int layer, int x, int y, int id, int orientation, int shape, int animation, int flags) {
        // Uses the same bounds, bridge, context, remove-then-add and minimap order as
        // placeLocation, so the tile and layer end with at most the one new location.
        if (x >= 1 && y >= 1 && x <= client.world.getWidth(517816860) - 2 && y <= client.world.getHeight(2128378332) - 2) {
           int renderPlane = plane;
           if (plane < 3 && client.world.getTileSettings(1740586882).isBridge(x, y, (short)-27240)) {
              renderPlane = plane + 1;
           }
  
           if (client.world.getContext((byte) 57) == null) {
              return;
           }
           client.world.getScene((byte)-105).removeLocation(client.toolkit, plane, layer, x, y, -174362634);
           if (id >= 0) {
              int detail = Display.uiState.tasks.getLevel(1177495854);
              Display.uiState.setDetail(Display.uiState.tasks, 1, -1830284030);
              client.world.getRenderer((byte) -83).addLocationRotated(client.toolkit, renderPlane, plane, x, y, id, orientation, shape, animation, flags, -1007661098);
              Display.uiState.setDetail(Display.uiState.tasks, detail, -2103283625);
           }
  
           MinimapRefresher.refresh(GameHolder.manager.level, -1275499717);
        }
     }

     static final void placeLocationRotated(int plane, int layer, int x, int y, int id, int orientation, int shape, int animation, int flags) {
        // Repeats placeLocation's sequence. With plane 2 on a bridge tile the add uses renderPlane
        // 3; with plane 3 it stays 3.
        if (x >= 1 && y >= 1 && x <= client.world.getWidth(1651397173) - 2 && y <= client.world.getHeight(2113902653) - 2) {
           int renderPlane = plane;
           if (plane < 3 && client.world.getTileSettings(-1837542820).isBridge(x, y, (short)-13724)) {
              renderPlane = plane + 1;
           }
  
           if (client.world.getContext((byte) 75) == null) {
              return;
           }
           client.world.getScene((byte)-30).removeLocation(client.toolkit, plane, layer, x, y, 1468087321);
           if (id >= 0) {
              int detail = Display.uiState.tasks.getLevel(1177495854);
              Display.uiState.setDetail(Display.uiState.tasks, 1, -2128543353);
              client.world.getRenderer((byte) -60).addLocationRotated(client.toolkit, renderPlane, plane, x, y, id, orientation, shape, animation, flags, -1007661098);
              Display.uiState.setDetail(Display.uiState.tasks, detail, -2000902277);
           }
  
           MinimapRefresher.refresh(GameHolder.manager.level, 44025031);
        }
     }

     static final void applyItemToTile(int plane, int layer, int x, int y, ModelHelper command) {
        // Sends the command to the location at this tile only when it lies inside the one-tile
        // border and a context exists. Locations of an unlisted type are ignored.
        if (x >= 1 && y >= 1 && x <= client.world.getWidth(1959981630) - 2 && y <= client.world.getHeight(2130285893) - 2) {
           if (client.world.getContext((byte) -41) == null) {
              return;
           }
  
           Interactable location = client.world.getScene((byte)-93).getLocation(plane, layer, x, y, (short)8072);
           if (location != null) {
              if (location instanceof SceneEntity) {
                 ((SceneEntity)location).setCommand(command, 613998975);
              } else if (location instanceof SceneObject) {
                 ((SceneObject)location).setCommand(command, -1062285491);
              } else if (location instanceof SceneLoc) {
                 ((SceneLoc)location).setCommand(command, (byte)81);
              } else if (location instanceof ModelEntity2) {
                 ((ModelEntity2)location).setCommand(command, 1324825673);
              }
           }
        }
     }

    static final void applyItemToLocation(int plane, int layer, int x, int y, ModelHelper command) {
        // Uses the same border test, null-context exit and four-way type dispatch as the other
        // apply helpers. A tile with no location makes the call do nothing.
        if (x >= 1 && y >= 1 && x <= client.world.getWidth(1187755323) - 2 && y <= client.world.getHeight(2124777383) - 2) {
           if (client.world.getContext((byte)40) == null) {
              return;
           }
  
           Interactable location = client.world.getScene((byte) -30).getLocation(plane, layer, x, y, (short)20775);
           if (location != null) {
              if (location instanceof SceneEntity) {
                 ((SceneEntity)location).setCommand(command, -1906027737);
              } else if (location instanceof SceneObject) {
                 ((SceneObject)location).setCommand(command, -1969584003);
              } else if (location instanceof SceneLoc) {
                 ((SceneLoc)location).setCommand(command, (byte) -13);
              } else if (location instanceof ModelEntity2) {
                 ((ModelEntity2)location).setCommand(command, 317717875);
              }
           }
        }
     }
    
    public static void addPersistentLocation(int plane, int x, int y, int type, int startCycle, int endCycle, int data) {
        SceneLocation2 location = null;
        
        // Scans the list for a record with the same plane, tile and type. data and the cycles are
        // not part of the key, so a second add for the same key updates the first record instead
        // of creating another.
        for (location = (SceneLocation2)sceneList.pollFirst(-1805379493); location != null; location = (SceneLocation2)sceneList.takeNext((byte)107)) {
           if (1626751923 * location.plane == plane && x == location.tileX * 2056873567 && y == location.tileY * -1131906081 && type == location.type * -1556409671) {
              break;
           }
        }
  
        // With no match, a new record is built with scaled key fields and appended at the tail, so
        // the list keeps insertion order.
        if (location == null) {
           location = new SceneLocation2();
           location.plane = 1105470331 * plane;
           location.type = -598125687 * type;
           location.tileX = x * 1192261023;
           location.tileY = y * 1135018015;
           // A snapshot is taken only for tiles from 0 to width-1, a range that includes the
           // border tiles the place helpers reject. Outside this range the record keeps its
           // default model fields until a refresh finds it inside the world.
           if (x >= 0 && y >= 0 && x < client.world.getWidth(1037193187) && y < client.world.getHeight(2130999801)) {
              loadLocationModel(location);
           }
  
           sceneList.linkAtTail(location, 1775814013);
        }
  
        // These fields are set for new and reused records alike; setting removed to false revives
        // a record still waiting to be unlinked.
        location.startCycle = startCycle * 432048253;
        location.endCycle = endCycle * -2105032937;
        location.data = data * -390531219;
        location.dirty = true;
        location.removed = false;
     }
     
    public static void addPersistentLocationAlt(int plane, int x, int y, int type, int startCycle, int endCycle, int data) {
        SceneLocation2 location = null;
        
        // Performs the same key search, append and update as addPersistentLocation, writing into
        // sceneList.
        for (location = (SceneLocation2)sceneList.pollFirst(-1608484302); location != null; location = (SceneLocation2)sceneList.takeNext((byte)9)) {
           if (1626751923 * location.plane == plane && x == location.tileX * 2056873567 && y == location.tileY * -1131906081 && type == location.type * -1556409671) {
              break;
           }
        }
  
        if (location == null) {
           location = new SceneLocation2();
           location.plane = 1105470331 * plane;
           location.type = -598125687 * type;
           location.tileX = x * 1192261023;
           location.tileY = y * 1135018015;
           if (x >= 0 && y >= 0 && x < client.world.getWidth(627256502) && y < client.world.getHeight(2131863125)) {
              loadLocationModel(location);
           }
  
           sceneList.linkAtTail(location, 1716470740);
        }
  
        location.startCycle = startCycle * 432048253;
        location.endCycle = endCycle * -2105032937;
        location.data = data * -390531219;
        location.dirty = true;
        location.removed = false;
     }
     
    static void addTemporaryLocation(int plane, int x, int y, int type, int startCycle, int endCycle, ModelHelper owner) {
        SceneLocation2 location = null;
  
        // Searches temporaryList only, so a temporary record and a persistent record with the same
        // key can exist side by side.
        for (location = (SceneLocation2)temporaryList.pollFirst(-2101790305); location != null; location = (SceneLocation2)temporaryList.takeNext((byte)74)) {
           if (plane == 1626751923 * location.plane && location.tileX * 2056873567 == x && location.tileY * -1131906081 == y && location.type * -1556409671 == type) {
              break;
           }
        }
  
        // Unlike the persistent add, this path has no bounds test and takes no model snapshot, so
        // a new record's model fields stay at their defaults.
        if (location == null) {
           location = new SceneLocation2();
           location.plane = 1105470331 * plane;
           location.type = type * -598125687;
           location.tileX = x * 1192261023;
           location.tileY = y * 1135018015;
           temporaryList.linkAtTail(location, 1554436015);
        }
  
        location.startCycle = startCycle * 432048253;
        location.endCycle = endCycle * -2105032937;
        // owner takes the place of the data value used by sceneList records. On a reused record,
        // the previous owner reference is replaced.
        location.owner = owner;
        location.dirty = true;
        location.removed = false;
     }   
    
    public static final void refreshLocations() {
        for (SceneLocation2 location = (SceneLocation2)sceneList.pollFirst(-1202182984); location != null; location = (SceneLocation2)sceneList.takeNext((byte)28)) {
           // Live records are marked dirty again and, when inside the world, given a fresh
           // snapshot so that later scene changes under them are picked up.
           if (!location.removed) {
              location.dirty = true;
              if (location.tileX * 2056873567 >= 0 && location.tileY * -1131906081 >= 0 && location.tileX * 2056873567 < client.world.getWidth(1991783761) && -1131906081 * location.tileY < client.world.getHeight(2130889580)) {
                 loadLocationModel(location);
              }
           } else {
              // This is where a removed flag takes effect: the record leaves sceneList.
              location.remove((byte)8);
           }
        }
  
        // Temporary records are only marked dirty again, because they hold no snapshot to reload.
        for (SceneLocation2 location = (SceneLocation2)temporaryList.pollFirst(-1693059434); location != null; location = (SceneLocation2)temporaryList.takeNext((byte)78)) {
           if (!location.removed) {
              location.dirty = true;
           } else {
              location.remove((byte)8);
           }
        }
  
     }  
    
    public static final void refreshAllLocations() {
        // Makes the same two passes as refreshLocations: sceneList with snapshot reload, then
        // temporaryList with dirty marking and unlinking.
        for (SceneLocation2 location = (SceneLocation2)sceneList.pollFirst(-806342355); location != null; location = (SceneLocation2)sceneList.takeNext((byte)122)) {
           if (!location.removed) {
              location.dirty = true;
              if (location.tileX * 2056873567 >= 0 && location.tileY * -1131906081 >= 0 && location.tileX * 2056873567 < client.world.getWidth(566844500) && -1131906081 * location.tileY < client.world.getHeight(2127423939)) {
                 loadLocationModel(location);
              }
           } else {
              location.remove((byte)8);
           }
        }
  
        for (SceneLocation2 location = (SceneLocation2)temporaryList.pollFirst(-760414984); location != null; location = (SceneLocation2)temporaryList.takeNext((byte)103)) {
           if (!location.removed) {
              location.dirty = true;
           } else {
              location.remove((byte)8);
           }
        }
  
     }   

    public static final void reloadLocations() {
        // Makes the same passes again; a record outside the world stays in sceneList but keeps its
        // old snapshot.
        for (SceneLocation2 location = (SceneLocation2)sceneList.pollFirst(-1319665867); location != null; location = (SceneLocation2)sceneList.takeNext((byte)62)) {
           if (!location.removed) {
              location.dirty = true;
              if (location.tileX * 2056873567 >= 0 && location.tileY * -1131906081 >= 0 && location.tileX * 2056873567 < client.world.getWidth(699500258) && -1131906081 * location.tileY < client.world.getHeight(2145395251)) {
                 loadLocationModel(location);
              }
           } else {
              location.remove((byte)8);
           }
        }
  
        for (SceneLocation2 location = (SceneLocation2)temporaryList.pollFirst(-1234591165); null != location; location = (SceneLocation2)temporaryList.takeNext((byte)80)) {
           if (!location.removed) {
              location.dirty = true;
           } else {
              location.remove((byte)8);
           }
        }
  
     }
    
    static final void loadLocationModel(SceneLocation2 location) {
        // Reads the scene object of this record's kind at its plane and tile and copies its model
        // id, orientation and secondary value into the record. When the context is null, the
        // earlier snapshot is left untouched.
        Context2 context = client.world.getContext((byte) -114);
        if (null == context) {
           return;
        }
        Interactable existing = null;
        // type chooses the lookup: 0 for wall, 1 for wall decoration, 2 for game object filtered
        // by client.locationFilter, 3 for ground decoration. Any other type finds nothing.
        if (-1556409671 * location.type == 0) {
           existing = (Interactable) context.getWall(1626751923 * location.plane, location.tileX * 2056873567, -1131906081 * location.tileY, 1414582739);
        }
  
        if (location.type * -1556409671 == 1) {
           existing = (Interactable) context.getWallDecoration(1626751923 * location.plane, location.tileX * 2056873567, location.tileY * -1131906081, 25268954);
        }
  
        if (2 == location.type * -1556409671) {
           existing = (Interactable) context.getGameObject(location.plane * 1626751923, location.tileX * 2056873567, -1131906081 * location.tileY, client.locationFilter, -1650616341);
        }
  
        if (3 == -1556409671 * location.type) {
           existing = (Interactable) context.getGroundDecoration(location.plane * 1626751923, location.tileX * 2056873567, -1131906081 * location.tileY, 850423516);
        }
  
        // When nothing is found, modelId gets a fixed constant and orientation and secondary
        // become 0, so values from an earlier snapshot do not linger.
        if (null != existing) {
           location.modelId = existing.getModelId((byte) 0) * 892686269;
           location.orientation = existing.getOrientation(-642750689) * -2112500915;
           location.secondary = existing.getSecondary((byte) 50) * 281865469;
        } else {
           location.modelId = -892686269;
           location.orientation = 0;
           location.secondary = 0;
        }
  
     }     
    
    static final void processLocations() {
        SceneLocation2 location;
        // Persistent records are handled first, each with false, and temporary ones after, each
        // with true. Every record is passed on, whether or not it is dirty.
        for (location = (SceneLocation2)sceneList.pollFirst(-1411624354); null != location; location = (SceneLocation2)sceneList.takeNext((byte)9)) {
           Display.processLocation(location, false, -1615043974);
        }
  
        for (location = (SceneLocation2)temporaryList.pollFirst(-911492201); location != null; location = (SceneLocation2)temporaryList.takeNext((byte)119)) {
           Display.processLocation(location, true, 936894827);
        }
  
     }  
    
    static final void processLocationsAlt() {
        SceneLocation2 location;
        // Makes the same two passes, in the same order and with the same flags, as
        // processLocations.
        for (location = (SceneLocation2)sceneList.pollFirst(-1555525474); null != location; location = (SceneLocation2)sceneList.takeNext((byte)101)) {
           Display.processLocation(location, false, 815169551);
        }
  
        for (location = (SceneLocation2)temporaryList.pollFirst(-1670310020); location != null; location = (SceneLocation2)temporaryList.takeNext((byte)79)) {
           Display.processLocation(location, true, 1711906209);
        }
  
     }  

     static final int resolveLocationId(BaseRenderer renderer, DescriptorRef descriptor, int guard) {
        try {
           // Takes the first of: a fixed value, an enabled definition's value, the default. For
           // example, when the scaled fixedValue is 7, the method returns 7 and no definition
           // lookup runs.
           if (-1 != descriptor.fixedValue * 1311260471) {
              return descriptor.fixedValue * 1311260471;
           } else {
              // A definitionId of -1, or a definition marked disabled, falls through to the scaled
              // defaultValue.
              if (-1 != 578610845 * descriptor.definitionId) {
                 Definition definition = renderer.definitions.lookup(578610845 * descriptor.definitionId, 1176144747);
                 if (!definition.disabled) {
                    return definition.value;
                 }
              }
  
              return -389311945 * descriptor.defaultValue;
           }
        } catch (RuntimeException exception) {
           // Any RuntimeException from the lookup is rethrown through ExceptionWrapper.wrap with
           // this method's fixed tag.
           throw ExceptionWrapper.wrap(exception, new StringBuilder().append("ahj.v(").append(')').toString());
        }
     }

    /** Takes this location out of its list (sceneList or temporaryList): Node2.unlink, under the name the refresh walk uses. */
    public void remove(byte unused) {
        unlink(unused);
    }

    /** Drops this pending location from its list once its state is applied (the same unlink). */
    public void clearPending(byte unused) {
        unlink(unused);
    }
}
