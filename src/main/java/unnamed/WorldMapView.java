/*
 * Holds the world map's view state in static fields, and draws and drives the view. Each tick,
 * tickViews handles the shown map components under the mouse. Then tickMap eases zoomX toward
 * targetZoom, scrolls toward any camera target, ages label highlights and turns the hit regions
 * left by the last marker draw into menu options and hover events. Drawing shows a loading bar
 * until loadProgress reaches 100. After that, setViewport fixes the boxes, getVisibleElements
 * projects the markers and the marker draws add their hit regions. changeMap selects an area, and
 * rebuild turns its loaded metadata table into markers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Integer fields here are stored multiplied by encoding constants and decoded on every read.
public class WorldMapView extends CacheRegistry {
   /**
    * keyCodeA, keyCodeB and keyCodeC are the codes that setKeyFlag and getKeyFlag compare against,
    * each read through its own multiplier. keyFlagA, keyFlagB and keyFlagC hold the flags those
    * codes select. keyCodeB starts at 0, while the other two start from the static block.
    */
   static int keyCodeC;
   /**
    * isIconVisible hides a definition whose hashKey is a key in primaryIconTable, or whose offset
    * is a key in secondaryIconTable. clearAllMapIcons empties both tables.
    */
   public static ModelFactory2 primaryIconTable;
   public static ModelFactory2 secondaryIconTable;
   /**
    * Set by tickViews only while a world-map view is shown and the map has finished loading.
    * tickMap turns the hit regions under the mouse into menu options and events only while this is
    * true.
    */
   static boolean showMarkers;
   static boolean keyFlagB;
   static boolean keyFlagC;
   /**
    * When set, keyFlagA and keyFlagC turn off drawMap's showLabels and showIcons arguments for the
    * main view. drawMinimapFrame passes their negations, and the panel passes false for both
    * regardless.
    */
   static boolean keyFlagA;
   /**
    * Each flag hides named definitions of one label size in isIconVisible: disableFlagC hides
    * rotation 0, disableFlagB hides rotation 1 and disableFlagA hides rotation 2. Unnamed
    * definitions are not affected.
    */
   public static boolean disableFlagC;
   public static boolean disableFlagB;
   public static boolean disableFlagA;
   /**
    * The pending scroll target on the second axis, relative to the region origin. setCameraOffset
    * writes it together with targetCameraX. tickMap moves toward the target only while both halves
    * are set, and clears both on arrival.
    */
   static int targetCameraY;
   /**
    * Caps the divisor in tickMap's scroll step: each tick moves distance / min(scrollSpeed,
    * |distance|). A larger value gives a slower, smoother approach to the camera target.
    */
   static int scrollSpeed;
   /**
    * setZoomLevel and setZoomIndex fall back to defaultZoomIndex for a requested value below 1.
    * defaultZoomValue seeds labelFadeTicks in the static block.
    */
   public static int defaultZoomIndex;
   public static int defaultZoomValue;
   /**
    * How many fade cycles a new label highlight lasts. putPrimaryLabel copies it into the entry's
    * scratchIndex, and tickMap lowers that count once per finished cycle.
    */
   static int zoomLevel;
   /**
    * The length, in ticks, of one highlight fade cycle. A highlight's scratchValue counts down
    * from it, and the glow alpha in the marker draws is derived from the ticks left against this
    * length.
    */
   static int labelFadeTicks;
   /**
    * While true, a highlight whose last cycle ends is restarted instead of removed, so highlights
    * persist until clearLabelCaches. setFlagA and setFlagB write it.
    */
   static boolean keepLabels;
   /**
    * When set, drawMapMarkers still clears the hit regions but draws no marker at all.
    */
   public static boolean hideEntities;
   /**
    * The one cursor that findActiveMarker and findNextActiveMarker share. Two searches run at the
    * same time would move each other's position.
    */
   static ListCursor markerIterator;
   /**
    * Drawing shows the loading bar while the decoded value is below 100. The panel, marker search,
    * press handling and showMarkers act only once it is 100.
    */
   public static int loadProgress;
   static int targetCameraX;
   static int keyCodeA;
   static int keyCodeB = 0;
   /**
    * zoomAmount, zoomTarget and followPlayer are written together by setCameraTarget from its
    * second, third and fourth arguments.
    */
   static int zoomTarget;
   static boolean followPlayer;
   /**
    * The world-map label font and its metrics for the label size applyZoomTiles selected last
    * (null until a size is selected at a listed zoom): markers measure and draw their names with
    * them, and skip the name while the font is null.
    */
   static WidgetDrawer labelFont;

   /**
    * Font metrics used for label sizing: lastLineY gives the height a name takes and maxLineWidth
    * gives its widest line. The draws centre and box the name with these.
    */
   static BitmapFont labelMetrics;

   /**
    * A grid of 3 label sizes by 5 zoom steps, indexed by applyZoomTiles as [size][zoom column].
    * minimapSprites holds the fonts and tileCaches the matching metrics. The clearMapIcons
    * variants null every slot.
    */
   static WidgetDrawer[][] minimapSprites;
   static BitmapFont[][] tileCaches;
   /**
    * Label highlights: primaryLabelCache is keyed by a marker's element id and minimapLabelCache
    * by a definition's offset. Each ConfigUpdate keeps the ticks left in its cycle (scratchValue)
    * and the cycles left (scratchIndex). Draws look up the element id first and fall back to the
    * offset.
    */
   static HashMap primaryLabelCache;
   static HashMap minimapLabelCache;
   static int zoomAmount;
   /**
    * View state of the map: current and target zoom, the drawn area in map units (regionX/Y,
    * regionWidth/Height), the screen box it is drawn into and the world box it shows.
    */
   static float zoomX;
   /**
    * The zoom that zoomX eases toward, set by setZoomFromPercent: 25 percent gives 2.0, up to 200
    * percent giving 16.0. applyZoomTiles and getZoomPercent read the target rather than the
    * current zoomX.
    */
   static float targetZoom;
   /**
    * (int)targetZoom >> 1, recomputed whenever zoomX moves. For example, 6.0 gives 3, which
    * computeScale turns into 6.
    */
   static int zoomShift;
   /**
    * The region origin converts between absolute map units and camera offsets. setCameraPosition
    * and setCameraOffset subtract it, while drawMinimapFrame and findNearestMarker add it back.
    */
   static int regionX;
   static int regionY;
   static int regionWidth;
   static int regionHeight;
   /**
    * Written only by setViewport. getVisibleElements, drawOutline, drawMapLabel and drawIconLabel
    * project and clip against these eight values.
    */
   static int screenMinX;
   static int screenMaxX;
   static int screenMinY;
   static int screenMaxY;
   static int worldMinX;
   static int worldMaxX;
   static int worldMinY;
   static int worldMaxY;
   /**
    * Set back to 0 together with loadProgress by the resetMap variants.
    */
   static int loadState;
   /**
    * Set true by updateCurrentArea when it actually switches the map, and set false by
    * setCameraTarget.
    */
   static boolean lightingOn;
   /**
    * While set, and client.unrestrictedMap is off, drawMapLabel skips any marker whose map tile
    * isBlocked does not place inside the selected area's sections.
    */
   static boolean restrictToArea;

   /**
    * The world-map view's scroll position on the second axis (read as {@code spareCounter * 963362179},
    * written {@code * 174537003}), clamped to [0, regionHeight] by clampCamera; its partner on the
    * first axis is LinkedNode.chainCount. Other parts read it as ArrayUtils.spareCounter.
    */
   public static int spareCounter;

   /** Random jitter of the loading view, kept within a few units of 0 on each axis. */
   static int panX;

   static int jitterY;

   /**
    * The selected area's bounds snapped to 64-unit blocks: origin corner and size. The same values
    * as regionX/regionY/regionWidth/regionHeight, under which Registry's load now writes them and
    * every reader reads them; these four names are referenced nowhere any more.
    */
   static int originX;

   static int originY;

   static int viewWidth;

   static int viewHeight;

   /** The scale the detailed map is built with, from ScriptDispatcher2.computeScale. */
   static int scaleOffset;

   /** Set once the detailed map of the selected area has been built. */
   static boolean ready;

   /** The metadata table of the map being loaded (an empty ChunkLoader when there is none). */
   static ChunkLoader activeMap;

   /**
    * The selected world-map area: the map the view shows. selectMap changes it, and the game state
    * is reset when it changes; resetMap's callers read its index before nulling it.
    */
   static Entity selectedObject;

   /**
    * The default world-map area that SwitchNodeB.findDefault hands to the script ops mapping world
    * points into the map (ItemRef.tryPass / findLocation); null while none is loaded, which every
    * caller checks. The area (Entity) whose map rebuild last loaded; the game-state reset drops it.
    */
   static ItemRef defaultEntry;

   /** The markers of the current map (Dimensions nodes, keyed by element id); markerIterator walks it. */
   static PacketSink handleHolder = new PacketSink();

   /**
    * The map element definitions (ParamDecoderModel, looked up by Dimensions.capacity): the FillBuffer
    * cache whose resetBuffer sizes it to 128 by 64 when the map is reset. Other parts call it
    * Mode.aleCache / SharedTables.areaDefinitions.
    */
   static FillBuffer clientInstance;

   /**
    * The second definition cache of the map: a TextureWidget (its build size, 64 by 64, is what the map
    * reset restores; 256 by 256 while the map is open), the one GameLoader builds as
    * DebugLoggerC.textureWidget and hands the map setup beside clientInstance (FillBuffer, built and reset
    * at 128 by 64).
    */
   static TextureWidget iconCache;

   /** The map texture cache; its table is replaced by one of 256 entries when the map is reset. */
   static WorldState textureCache;

   /**
    * The chunk caches of the main view (smallCache) and of the panel (largeCache). activeCache is
    * the one the next drawMap works in; each is pruned to 5 after its view is drawn.
    */
   static LruCache smallCache;

   static LruCache largeCache;

   static LruCache activeCache;

   /**
    * The bottom edge, in map units, of the main view box that drawMinimapPanel outlines (written
    * with the constant 168121169, read with -1907370575); its siblings are WidgetOpcodes.callCounter,
    * ExpiringIntStore.counter and ModelBuffer.instanceCount.
    */
   static int panelBottom;

   /** The panel image, rebuilt by drawMinimapPanel whenever its size changes; resetMap drops it. */
   static Sprite panelImage;

   /**
    * The variable providers (varbits, varps) a map element's visibility and child mapping are
    * resolved against (ParamDecoderModel.checkVisibility / resolveChildChecked).
    */
   static SceneMap mappingSource;

   static LocationSource mappingState;

   /**
    * The world map's details config (GameConfig, decoded from its archive group by GameLoader):
    * packedFlags is the label text style, levelCount the home map id used when no map holds the
    * player, and tileGrid the 3x5 ids of the zoom sprites and their metrics. The read constants
    * 697900095 and 883345493 are the inverses of the write constants of packedFlags and levelCount.
    */
   static GameConfig player;

   static {
      keyCodeA = -2095321809;
      keyCodeC = -2061934946;
      scrollSpeed = -2128996024;
      defaultZoomIndex = -953197905;
      defaultZoomValue = 705872926;
      // zoomLevel and labelFadeTicks start as the two defaults, converted from the defaults'
      // stored form into their own. setZoomLevel uses the same conversion for its fallback.
      zoomLevel = -608064535 * defaultZoomIndex;
      labelFadeTicks = -2120154419 * defaultZoomValue;
      keepLabels = false;
      hideEntities = false;
      // Both hide tables and the marker cursor are built at class load. The cursor starts on an
      // empty list until findActiveMarker attaches it to handleHolder.
      primaryIconTable = new ModelFactory2(8);
      secondaryIconTable = new ModelFactory2(8);
      markerIterator = new ListCursor(new PacketSink());
      disableFlagC = false;
      disableFlagB = false;
      disableFlagA = false;
      keyFlagA = false;
      keyFlagC = false;
      keyFlagB = false;
      loadProgress = 0;
      targetCameraX = -1464093809;
      targetCameraY = 243937063;
      showMarkers = false;
      zoomAmount = -1939917569;
      zoomTarget = 1319630705;
      followPlayer = false;
      // A grid of 3 label sizes by 5 zoom steps; every slot starts null, so labelFont stays null
      // for any slot that has not been filled.
      WidgetDrawer[][] minimapSpritesInit = new WidgetDrawer[3][5];
      minimapSprites = minimapSpritesInit;
      tileCaches = new BitmapFont[3][5];
      primaryLabelCache = new HashMap();
      minimapLabelCache = new HashMap();
   }

   WorldMapView() throws Throwable {
      super();
      try {
         throw new Error();
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, "ajj.<init>(" + ')');
      }
   }

   /**
    * Asks SpriteNodeFactory to refresh its sprites with true. The three requestRedraw variants
    * differ only in the trailing int argument.
    */
   public static void requestRedraw() {
      SpriteNodeFactory.refreshSprites(true, 2028908665);
   }

   public static void requestRedrawAlt() {
      SpriteNodeFactory.refreshSprites(true, 1347451967);
   }

   public static void requestRedrawThird() {
      SpriteNodeFactory.refreshSprites(true, 2069855884);
   }

   /**
    * Returns the map to its unloaded state: progress and state at 0, no pending area, no metadata
    * table, markers, loaded area, chunk-cache contents or panel image, and no camera target. The
    * definition caches go back to 128 by 64 and 64 by 64, and the texture table to 256 entries.
    * Each of these is skipped while null. SlotInfo.defaultSlot is reset unconditionally, so it
    * must exist.
    */
   static void resetMap() {
      // With no hit regions, tickMap skips hover handling. drawMapMarkers calls clear on this
      // object, so it needs a new one before the next marker draw.
      ClientStateSync.sharedSyncState = null;
      loadProgress = 0;
      loadState = 0;
      AreaLoader.pending = null;
      resetRegions();
      // Old markers go here, and rebuild fills handleHolder again once the next area's table is
      // read.
      handleHolder.clear((byte)106);
      loadedRegion = null;
      smallCache.reset(1317064099);
      largeCache.reset(-178750706);
      panelImage = null;
      targetCameraX = -1464093809;
      targetCameraY = 243937063;
      if(null != clientInstance) {
         clientInstance.clearCache(1400631494);
         clientInstance.resetBuffer(128, 64, (byte)79);
      }

      if(null != iconCache) {
         iconCache.resetBuffer(64, 64, (byte)-100);
      }

      if(textureCache != null) {
         textureCache.resetCache(256, 801861997);
      }

      SlotInfo.defaultSlot.resetCache(64, 801861997);
   }

   /**
    * Same steps as resetMap; only the trailing int and byte arguments differ.
    */
   static void resetMapAlt() {
      ClientStateSync.sharedSyncState = null;
      loadProgress = 0;
      loadState = 0;
      AreaLoader.pending = null;
      resetRegions();
      handleHolder.clear((byte)4);
      loadedRegion = null;
      smallCache.reset(1431273155);
      largeCache.reset(1978955330);
      panelImage = null;
      targetCameraX = -1464093809;
      targetCameraY = 243937063;
      if(null != clientInstance) {
         clientInstance.clearCache(1400631494);
         clientInstance.resetBuffer(128, 64, (byte)-3);
      }

      if(null != iconCache) {
         iconCache.resetBuffer(64, 64, (byte)-67);
      }

      if(textureCache != null) {
         textureCache.resetCache(256, 801861997);
      }

      SlotInfo.defaultSlot.resetCache(64, 801861997);
   }

   /**
    * Same steps as resetMap; only the trailing int and byte arguments differ.
    */
   static void resetMapThird() {
      ClientStateSync.sharedSyncState = null;
      loadProgress = 0;
      loadState = 0;
      AreaLoader.pending = null;
      resetRegions();
      handleHolder.clear((byte)66);
      loadedRegion = null;
      smallCache.reset(1995864040);
      largeCache.reset(-47398164);
      panelImage = null;
      targetCameraX = -1464093809;
      targetCameraY = 243937063;
      if(null != clientInstance) {
         clientInstance.clearCache(1400631494);
         clientInstance.resetBuffer(128, 64, (byte)25);
      }

      if(null != iconCache) {
         iconCache.resetBuffer(64, 64, (byte)-43);
      }

      if(textureCache != null) {
         textureCache.resetCache(256, 801861997);
      }

      SlotInfo.defaultSlot.resetCache(64, 801861997);
   }

   // Keeps the camera inside the region and drops any pending camera target when it hits an edge.
   static void clampCamera() {
      // The first-axis position is read as chainCount * 184894839 and written back with 262349895.
      // Each edge that is hit also drops the camera target, so tickMap stops pushing into the
      // edge. For example, with regionWidth 640, a position of 700 becomes 640.
      if(184894839 * LinkedNode.chainCount < 0) {
         LinkedNode.chainCount = 0;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

      if(LinkedNode.chainCount * 184894839 > regionWidth) {
         LinkedNode.chainCount = regionWidth * 262349895;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

      if(spareCounter * 963362179 < 0) {
         spareCounter = 0;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

      if(spareCounter * 963362179 > regionHeight) {
         spareCounter = regionHeight * 174537003;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

   }

   /**
    * Same clamp as clampCamera, line for line.
    */
   static void clampCameraAlt() {
      if(184894839 * LinkedNode.chainCount < 0) {
         LinkedNode.chainCount = 0;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

      if(LinkedNode.chainCount * 184894839 > regionWidth) {
         LinkedNode.chainCount = regionWidth * 262349895;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

      if(spareCounter * 963362179 < 0) {
         spareCounter = 0;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

      if(spareCounter * 963362179 > regionHeight) {
         spareCounter = regionHeight * 174537003;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

   }

   /**
    * Same clamp as clampCamera, line for line.
    */
   static void clampCameraThird() {
      if(184894839 * LinkedNode.chainCount < 0) {
         LinkedNode.chainCount = 0;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

      if(LinkedNode.chainCount * 184894839 > regionWidth) {
         LinkedNode.chainCount = regionWidth * 262349895;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

      if(spareCounter * 963362179 < 0) {
         spareCounter = 0;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

      if(spareCounter * 963362179 > regionHeight) {
         spareCounter = regionHeight * 174537003;
         targetCameraX = -1464093809;
         targetCameraY = 243937063;
      }

   }

   /**
    * The selected area's index is read before selectedObject is nulled, so notifyMapChange can
    * report the map that was left, with -1, -1 and false; nothing is reported when no area was
    * selected. Emptying all 15 font slots makes the next applyZoomTiles at a listed zoom set
    * labelFont to null, which hides names until the slots are filled again.
    */
   static void clearMapIcons() {
      int previousIndex = -1;
      if(selectedObject != null) {
         previousIndex = selectedObject.index * 10944403;
      }

      ComponentFactory.resetGameState(-2127921503);

      for(int i = 0; i < 3; ++i) {
         for(int j = 0; j < 5; ++j) {
            minimapSprites[i][j] = null;
            tileCaches[i][j] = null;
         }
      }

      selectedObject = null;
      if(-1 != previousIndex) {
         ScreenSettings.notifyMapChange(previousIndex, -1, -1, false, 1271530134);
      }

   }

   /**
    * Same steps as clearMapIcons; only the trailing int arguments differ.
    */
   static void clearMapIconsAlt() {
      int previousIndex = -1;
      if(selectedObject != null) {
         previousIndex = selectedObject.index * 10944403;
      }

      ComponentFactory.resetGameState(-2127890549);

      for(int i = 0; i < 3; ++i) {
         for(int j = 0; j < 5; ++j) {
            minimapSprites[i][j] = null;
            tileCaches[i][j] = null;
         }
      }

      selectedObject = null;
      if(-1 != previousIndex) {
         ScreenSettings.notifyMapChange(previousIndex, -1, -1, false, 1592966893);
      }

   }

   /**
    * Same steps as clearMapIcons; only the trailing int arguments differ.
    */
   static void clearMapIconsThird() {
      int previousIndex = -1;
      if(selectedObject != null) {
         previousIndex = selectedObject.index * 10944403;
      }

      ComponentFactory.resetGameState(-2109167049);

      for(int i = 0; i < 3; ++i) {
         for(int j = 0; j < 5; ++j) {
            minimapSprites[i][j] = null;
            tileCaches[i][j] = null;
         }
      }

      selectedObject = null;
      if(-1 != previousIndex) {
         ScreenSettings.notifyMapChange(previousIndex, -1, -1, false, 772953831);
      }

   }

   /**
    * Unlike clearMapIcons, this reports no map change. It also nulls ModeKind.dispatcher, so the
    * next updateCurrentArea sees any found area as new even without force, and it empties both
    * hide tables, so every hidden definition shows again.
    */
   static void clearAllMapIcons() {
      ComponentFactory.resetGameState(-2061264990);
      selectedObject = null;
      ModeKind.dispatcher = null;
      primaryIconTable.clearAll((byte)18);
      secondaryIconTable.clearAll((byte)-24);

      for(int i = 0; i < 3; ++i) {
         for(int j = 0; j < 5; ++j) {
            minimapSprites[i][j] = null;
            tileCaches[i][j] = null;
         }
      }

   }

   /**
    * Draws the world map's main view into the box (x, y, width, height), with the loading bar
    * until loading reaches 100. After that, the view spans width / zoomX map units on each side of
    * the camera and height / zoomX above and below it. For example, with width 512 and zoomX 8,
    * the view covers 128 units, so one unit is 4 pixels.
    */
   static void drawMinimapFrame(BaseRenderer renderer, int x, int y, int width, int height) {
      renderer.setClip(x, y, x + width, y + height);
      if(-477658231 * loadProgress < 100) {
         // The loading bar is a 304 by 34 outline centred horizontally, 38 pixels above the
         // vertical middle. Its fill starts 2 pixels inside the outline and is 30 pixels high,
         // with a width derived from loadProgress. The text is drawn 20 pixels below the outline's
         // top edge.
         int pad = 20;
         int centerX = width / 2 + x;
         int textY = height / 2 + y - 18 - pad;
         renderer.fillRect(x, y, width, height, -16777216, 0);
         renderer.drawRect(centerX - 152, textY, 304, 34, client.loadingBarBorderColours[1619842089 * client.loadingColorIndex].getRGB(), 0);
         renderer.fillRect(centerX - 150, 2 + textY, -1432974693 * loadProgress, 30, client.loadingBarFillColours[client.loadingColorIndex * 1619842089].getRGB(), 0);
         Node.textRenderer.draw(FontHolder.db.get(client.language, 1194726461), centerX, pad + textY, client.loadingTextColours[client.loadingColorIndex * 1619842089].getRGB(), -1, (short)255);
      } else {
         // top adds the half-height because map y grows upward. It goes to setViewport as the
         // second argument, so the projection puts it at the screen's top edge.
         int left = 184894839 * LinkedNode.chainCount - (int)((float)width / zoomX);
         int top = 963362179 * spareCounter + (int)((float)height / zoomX);
         int right = (int)((float)width / zoomX) + LinkedNode.chainCount * 184894839;
         int bottom = spareCounter * 963362179 - (int)((float)height / zoomX);
         // Publishes the view box in map units (left edge, bottom edge, full width and full
         // height) for drawMinimapPanel's outline. Each value is stored with its own field's
         // multiplier.
         WidgetOpcodes.callCounter = 718291471 * (184894839 * LinkedNode.chainCount - (int)((float)width / zoomX));
         panelBottom = (spareCounter * 963362179 - (int)((float)height / zoomX)) * 168121169;
         ExpiringIntStore.counter = (int)((float)(width * 2) / zoomX) * -1326117691;
         ModelBuffer.instanceCount = (int)((float)(height * 2) / zoomX) * -1210484911;
         // Selects the chunk cache drawMap works in: the small cache for this view and the large
         // one for the panel.
         activeCache = smallCache;
         // Adding the region origin turns the camera-relative box into absolute map units. The
         // screen box ends one pixel past the component's bottom edge.
         setViewport(regionX + left, top + regionY, right + regionX, regionY + bottom, x, y, width + x, 1 + (height + y));
         drawMap(renderer, !keyFlagA, !keyFlagC, client.unrestrictedMap, false);
         // getVisibleElements projects the markers with the viewport just set, so it must run
         // after setViewport, before processEntityList draws them.
         ScriptUtil3.processEntityList(renderer, getVisibleElements(renderer), 0, 0, (byte)75);
         if(client.showFps) {
            int textX = width + x - 5;
            int textY = y + height - 8;
            SceneEntity.p12Font.drawTextRight("Fps: " + client.fps * -1432210525 + " (" + -1157664111 * client.frameTime + " ms)", textX, textY, 16776960, -1, 34732453);
            textY -= 15;
            Runtime runtime = Runtime.getRuntime();
            int memoryKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int memColour = 16776960;
            if(memoryKb > 65536) {
               memColour = 16711680;
            }

            SceneEntity.p12Font.drawTextRight("Mem:" + memoryKb + 'k', textX, textY, memColour, -1, -262833529);
            textY -= 15;
         }

         smallCache.prune(5, 924643856);
      }

   }

   /**
    * Same as drawMinimapFrame; only the trailing int and byte arguments differ.
    */
   static void drawMinimapFrameAlt(BaseRenderer renderer, int x, int y, int width, int height) {
      renderer.setClip(x, y, x + width, y + height);
      if(-477658231 * loadProgress < 100) {
         int pad = 20;
         int centerX = width / 2 + x;
         int textY = height / 2 + y - 18 - pad;
         renderer.fillRect(x, y, width, height, -16777216, 0);
         renderer.drawRect(centerX - 152, textY, 304, 34, client.loadingBarBorderColours[1619842089 * client.loadingColorIndex].getRGB(), 0);
         renderer.fillRect(centerX - 150, 2 + textY, -1432974693 * loadProgress, 30, client.loadingBarFillColours[client.loadingColorIndex * 1619842089].getRGB(), 0);
         Node.textRenderer.draw(FontHolder.db.get(client.language, -124948008), centerX, pad + textY, client.loadingTextColours[client.loadingColorIndex * 1619842089].getRGB(), -1, (short)255);
      } else {
         int left = 184894839 * LinkedNode.chainCount - (int)((float)width / zoomX);
         int top = 963362179 * spareCounter + (int)((float)height / zoomX);
         int right = (int)((float)width / zoomX) + LinkedNode.chainCount * 184894839;
         int bottom = spareCounter * 963362179 - (int)((float)height / zoomX);
         WidgetOpcodes.callCounter = 718291471 * (184894839 * LinkedNode.chainCount - (int)((float)width / zoomX));
         panelBottom = (spareCounter * 963362179 - (int)((float)height / zoomX)) * 168121169;
         ExpiringIntStore.counter = (int)((float)(width * 2) / zoomX) * -1326117691;
         ModelBuffer.instanceCount = (int)((float)(height * 2) / zoomX) * -1210484911;
         activeCache = smallCache;
         setViewport(regionX + left, top + regionY, right + regionX, regionY + bottom, x, y, width + x, 1 + (height + y));
         drawMap(renderer, !keyFlagA, !keyFlagC, client.unrestrictedMap, false);
         ScriptUtil3.processEntityList(renderer, getVisibleElements(renderer), 0, 0, (byte)-60);
         if(client.showFps) {
            int textX = width + x - 5;
            int textY = y + height - 8;
            SceneEntity.p12Font.drawTextRight("Fps: " + client.fps * -1432210525 + " (" + -1157664111 * client.frameTime + " ms)", textX, textY, 16776960, -1, -402770597);
            textY -= 15;
            Runtime runtime = Runtime.getRuntime();
            int memoryKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int memColour = 16776960;
            if(memoryKb > 65536) {
               memColour = 16711680;
            }

            SceneEntity.p12Font.drawTextRight("Mem:" + memoryKb + 'k', textX, textY, memColour, -1, 2117408427);
            textY -= 15;
         }

         smallCache.prune(5, -1572680319);
      }

   }

   /**
    * Same as drawMinimapFrame; only the trailing int and byte arguments differ.
    */
   static void drawMinimapFrameThird(BaseRenderer renderer, int x, int y, int width, int height) {
      renderer.setClip(x, y, x + width, y + height);
      if(-477658231 * loadProgress < 100) {
         int pad = 20;
         int centerX = width / 2 + x;
         int textY = height / 2 + y - 18 - pad;
         renderer.fillRect(x, y, width, height, -16777216, 0);
         renderer.drawRect(centerX - 152, textY, 304, 34, client.loadingBarBorderColours[1619842089 * client.loadingColorIndex].getRGB(), 0);
         renderer.fillRect(centerX - 150, 2 + textY, -1432974693 * loadProgress, 30, client.loadingBarFillColours[client.loadingColorIndex * 1619842089].getRGB(), 0);
         Node.textRenderer.draw(FontHolder.db.get(client.language, -139320903), centerX, pad + textY, client.loadingTextColours[client.loadingColorIndex * 1619842089].getRGB(), -1, (short)255);
      } else {
         int left = 184894839 * LinkedNode.chainCount - (int)((float)width / zoomX);
         int top = 963362179 * spareCounter + (int)((float)height / zoomX);
         int right = (int)((float)width / zoomX) + LinkedNode.chainCount * 184894839;
         int bottom = spareCounter * 963362179 - (int)((float)height / zoomX);
         WidgetOpcodes.callCounter = 718291471 * (184894839 * LinkedNode.chainCount - (int)((float)width / zoomX));
         panelBottom = (spareCounter * 963362179 - (int)((float)height / zoomX)) * 168121169;
         ExpiringIntStore.counter = (int)((float)(width * 2) / zoomX) * -1326117691;
         ModelBuffer.instanceCount = (int)((float)(height * 2) / zoomX) * -1210484911;
         activeCache = smallCache;
         setViewport(regionX + left, top + regionY, right + regionX, regionY + bottom, x, y, width + x, 1 + (height + y));
         drawMap(renderer, !keyFlagA, !keyFlagC, client.unrestrictedMap, false);
         ScriptUtil3.processEntityList(renderer, getVisibleElements(renderer), 0, 0, (byte)-62);
         if(client.showFps) {
            int textX = width + x - 5;
            int textY = y + height - 8;
            SceneEntity.p12Font.drawTextRight("Fps: " + client.fps * -1432210525 + " (" + -1157664111 * client.frameTime + " ms)", textX, textY, 16776960, -1, 2068791161);
            textY -= 15;
            Runtime runtime = Runtime.getRuntime();
            int memoryKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int memColour = 16776960;
            if(memoryKb > 65536) {
               memColour = 16711680;
            }

            SceneEntity.p12Font.drawTextRight("Mem:" + memoryKb + 'k', textX, textY, memColour, -1, 420983837);
            textY -= 15;
         }

         smallCache.prune(5, -858462559);
      }

   }

   /**
    * Clears the hit regions and then, unless hideEntities is set, walks list. Each marker's
    * definition is looked up by element id, and a visible one for which UiHelper.drawWidgetTooltip
    * returns true is drawn as an edge icon by drawIconLabel. sharedSyncState must be non-null on
    * entry.
    */
   static void drawMapMarkers(BaseRenderer renderer, PacketSink list, int offsetX, int offsetY) {
      ClientStateSync.sharedSyncState.clear((byte)116);
      if(!hideEntities) {
         for(Dimensions m = (Dimensions)list.first(-1685145060); null != m; m = (Dimensions)list.next((byte)69)) {
            ParamDecoderModel type = (ParamDecoderModel)clientInstance.lookup(m.capacity * -933042801, -889087196);
            if(isIconVisible(type) && UiHelper.drawWidgetTooltip(renderer, m, type, offsetX, offsetY, -1489199648)) {
               drawIconLabel(renderer, m, type);
            }
         }
      }

   }

   /**
    * Same as drawMapMarkers; only the trailing int and byte arguments differ.
    */
   static void drawMapMarkersAlt(BaseRenderer renderer, PacketSink list, int offsetX, int offsetY) {
      ClientStateSync.sharedSyncState.clear((byte)88);
      if(!hideEntities) {
         for(Dimensions m = (Dimensions)list.first(-1842408210); null != m; m = (Dimensions)list.next((byte)52)) {
            ParamDecoderModel type = (ParamDecoderModel)clientInstance.lookup(m.capacity * -933042801, -965006425);
            if(isIconVisible(type) && UiHelper.drawWidgetTooltip(renderer, m, type, offsetX, offsetY, -1489199648)) {
               drawIconLabel(renderer, m, type);
            }
         }
      }

   }

   /**
    * Maps 25, 37, 50, 75, 100 and 200 percent to target zooms 2, 3, 4, 6, 8 and 16; any other
    * value leaves targetZoom unchanged. getZoomPercent reverses the mapping, so 37 round-trips
    * through 3.0.
    */
   public static void setZoomFromPercent(int percent) {
      if(percent == 25) {
         targetZoom = 2.0F;
      } else if(percent == 37) {
         targetZoom = 3.0F;
      } else if(percent == 50) {
         targetZoom = 4.0F;
      } else if(75 == percent) {
         targetZoom = 6.0F;
      } else if(percent == 100) {
         targetZoom = 8.0F;
      } else if(percent == 200) {
         targetZoom = 16.0F;
      }

      targetCameraY = 243937063;
      targetCameraY = 243937063;
   }

   /**
    * Same as setZoomFromPercent, line for line.
    */
   public static void setZoomFromPercentAlt(int percent) {
      if(percent == 25) {
         targetZoom = 2.0F;
      } else if(percent == 37) {
         targetZoom = 3.0F;
      } else if(percent == 50) {
         targetZoom = 4.0F;
      } else if(75 == percent) {
         targetZoom = 6.0F;
      } else if(percent == 100) {
         targetZoom = 8.0F;
      } else if(percent == 200) {
         targetZoom = 16.0F;
      }

      targetCameraY = 243937063;
      targetCameraY = 243937063;
   }

   /**
    * The first argument is used as an area index for selectMap, so an unknown index keeps the
    * current area. The game state is reset only when the selection really changed, compared by
    * identity with the area held before. lightingOn is cleared either way, and the last three
    * arguments are recorded unconditionally.
    */
   public static void setCameraTarget(int tileX, int tileY, int zoom, boolean follow) {
      Entity oldMapId = selectedObject;
      selectMap(tileX);
      lightingOn = false;
      if(oldMapId != selectedObject) {
         ComponentFactory.resetGameState(-2022592664);
      }

      zoomAmount = 1939917569 * tileY;
      zoomTarget = zoom * -1319630705;
      followPlayer = follow;
   }

   /**
    * Same as setCameraTarget; only the resetGameState argument differs.
    */
   public static void setCameraTargetAlt(int tileX, int tileY, int zoom, boolean follow) {
      Entity oldMapId = selectedObject;
      selectMap(tileX);
      lightingOn = false;
      if(oldMapId != selectedObject) {
         ComponentFactory.resetGameState(-2119572647);
      }

      zoomAmount = 1939917569 * tileY;
      zoomTarget = zoom * -1319630705;
      followPlayer = follow;
   }

   /**
    * Same as setCameraTarget; only the resetGameState argument differs.
    */
   public static void setCameraTargetThird(int tileX, int tileY, int zoom, boolean follow) {
      Entity oldMapId = selectedObject;
      selectMap(tileX);
      lightingOn = false;
      if(oldMapId != selectedObject) {
         ComponentFactory.resetGameState(-2112669409);
      }

      zoomAmount = 1939917569 * tileY;
      zoomTarget = zoom * -1319630705;
      followPlayer = follow;
   }

   /**
    * Turns an absolute map point into a pending target relative to the region origin, which
    * tickMap then scrolls toward. The current position is left alone and nothing is clamped here.
    */
   public static void setCameraOffset(int x, int y) {
      targetCameraX = (x - regionX) * 1464093809;
      targetCameraY = (y - regionY) * -243937063;
   }

   /**
    * Same as setCameraOffset, line for line.
    */
   public static void setCameraOffsetAlt(int x, int y) {
      targetCameraX = (x - regionX) * 1464093809;
      targetCameraY = (y - regionY) * -243937063;
   }

   /**
    * Jumps at once instead of scrolling: the position is stored relative to the region origin, any
    * target is dropped and ClientState.clampScrollValues runs. For example, with regionX 3200, an
    * x of 3300 becomes 100.
    */
   public static void setCameraPosition(int x, int y) {
      LinkedNode.chainCount = (x - regionX) * 262349895;
      spareCounter = (y - regionY) * 174537003;
      targetCameraX = -1464093809;
      targetCameraY = 243937063;
      ClientState.clampScrollValues(-1173152037);
   }

   /**
    * Checks run in order: a null definition is hidden; a mapped definition is replaced by its
    * resolved child, and a null child is hidden; the child must have flagA set and pass
    * checkVisibility. The hide tables and label-size flags are then checked against the child, not
    * the original definition.
    */
   static boolean isIconVisible(ParamDecoderModel data) {
      if(data == null) {
         return false;
      } else {
         if(null != data.mapping) {
            data = data.resolveChildChecked(mappingSource, mappingState, (byte)23);
            if(data == null) {
               return false;
            }
         }

         if(!data.flagA) {
            return false;
         } else if(!data.checkVisibility(mappingSource, mappingState, 1836416097)) {
            return false;
         } else {
            // Hidden if its hashKey or offset is in a hide table. Otherwise an unnamed definition
            // is shown, and a named one is hidden only when the disable flag for its rotation (0,
            // 1 or 2) is set. Any other rotation value is shown.
            return primaryIconTable.get(-238211901 * data.hashKey) != null?false:(secondaryIconTable.get(1128428577 * data.offset) != null?false:(null != data.name?(-1482995909 * data.rotation == 0 && disableFlagC?false:(-1482995909 * data.rotation == 1 && disableFlagB?false:2 != data.rotation * -1482995909 || !disableFlagA)):true));
         }
      }
   }

   /**
    * Draws a marker's polygon (s.boundsRanges, x, y pairs in world units relative to the marker),
    * the world-map form of the polygon GameOverlay.drawArea draws on the minimap: each point is
    * mapped from world to screen the way drawMapLabel maps the bounds (y measured down from
    * screenMaxY), the polygon is filled with the fill colour (read as vertexCount * 686797405) by
    * SampleMixer's unclipped fill, and each edge is drawn in its colour (indices[colors[i] & 0xff]),
    * dashed when the dash length is above 0, solid otherwise. The closing edge uses the last
    * colour. A definition without a polygon draws nothing.
    */
   static void drawOutline(BaseRenderer renderer, Dimensions m, ParamDecoderModel s) {
      if(null == s.boundsRanges) {
         return;
      }

      int[] points = new int[s.boundsRanges.length];
      for(int i = 0; i < points.length / 2; i++) {
         // Each point is multiplied before dividing to keep integer precision. For example, a
         // world box 0 to 128 drawn onto screen 0 to 512 puts a world offset of 32 at screen x
         // 128.
         points[2 * i] = screenMinX + (s.boundsRanges[2 * i] + m.height * 676524587 - worldMinX) * (screenMaxX - screenMinX) / (worldMaxX - worldMinX);
         points[2 * i + 1] = screenMaxY - (s.boundsRanges[2 * i + 1] + m.depth * -1189619127 - worldMinY) * (screenMaxY - screenMinY) / (worldMaxY - worldMinY);
      }

      SampleMixer.playSamples(renderer, points, s.vertexCount * 686797405);
      for(int i = 0; i < points.length / 2; i++) {
         // Edge i runs from point i to point i + 1; the last one closes the polygon and takes the
         // last colour.
         int next = i + 1 < points.length / 2 ? i + 1 : 0;
         int colour = s.indices[s.colors[i + 1 < points.length / 2 ? i : s.colors.length - 1] & 0xff];
         int x1 = points[2 * i];
         int y1 = points[2 * i + 1];
         int x2 = points[2 * next];
         int y2 = points[2 * next + 1];
         if(1875429113 * s.scaleX > 0) {
            // Endpoints are ordered left to right (top to bottom for a vertical edge), so the dash
            // pattern does not depend on the polygon's winding.
            if(x2 < x1) {
               int swapX = x1;
               int swapY = y1;
               x1 = x2;
               y1 = y2;
               x2 = swapX;
               y2 = swapY;
            } else if(x1 == x2 && y2 < y1) {
               int swapY = y1;
               y1 = y2;
               y2 = swapY;
            }

            renderer.drawDashedLine(x1, y1, x2, y2, colour, 1, 1875429113 * s.scaleX, -2015818439 * s.scaleY, -165983687 * s.scaleZ);
         } else {
            renderer.drawLineWithWidth(x1, y1, x2, y2, colour, 1);
         }
      }
   }

   /**
    * Draws one marker around its projected point (m.width, m.limit). Returns true only when its
    * combined bounds miss the screen box, in which case nothing is drawn and no hit region is
    * added. A marker skipped by area restriction, or whose mapping resolves to null, returns
    * false. The combined bounds come from the polygon, the icon and the name.
    */
   static boolean drawMapLabel(BaseRenderer renderer, Dimensions m, ParamDecoderModel s, int offsetX, int offsetY) {
      if(restrictToArea && !client.unrestrictedMap && !isBlocked(m.height * 676524587, m.depth * -1189619127)) {
         return false;
      }

      if(null != s.mapping) {
         s = s.resolveChildChecked(mappingSource, mappingState, (byte)123);
         if(s == null) {
            return false;
         }
      }

      // The bounds start empty (minimum above maximum). A marker with no polygon, no icon and no
      // name that can be measured stays empty and fails the overlap test below.
      int minX = Integer.MAX_VALUE;
      int maxX = Integer.MIN_VALUE;
      int minY = Integer.MAX_VALUE;
      int maxY = Integer.MIN_VALUE;
      if(null != s.boundsRanges) {
         // Screen y is flipped, so the polygon's smallest world y gives the largest screen y
         // (maxY), and its largest world y gives minY.
         minX = screenMinX + (s.minX * 473508793 + m.height * 676524587 - worldMinX) * (screenMaxX - screenMinX) / (worldMaxX - worldMinX);
         maxX = screenMinX + (-1476619655 * s.maxX + m.height * 676524587 - worldMinX) * (screenMaxX - screenMinX) / (worldMaxX - worldMinX);
         maxY = screenMaxY - (screenMaxY - screenMinY) * (-1047210459 * s.minY + m.depth * -1189619127 - worldMinY) / (worldMaxY - worldMinY);
         minY = screenMaxY - (1268236775 * s.maxY + -1189619127 * m.depth - worldMinY) * (screenMaxY - screenMinY) / (worldMaxY - worldMinY);
      }

      Sprite icon = null;
      int iconLeft = 0;
      int iconRight = 0;
      int iconTop = 0;
      int iconBottom = 0;
      // While the marker is hovered (m.dirty, set by tickMap on enter) and the definition has a
      // second icon id, the hover variant is loaded instead of the plain one.
      if(1524951889 * s.primaryId != -1) {
         if(m.dirty && -1 != -1301271383 * s.secondaryId) {
            icon = s.loadModelVariant(renderer, true, -524809437);
         } else {
            icon = s.loadModelVariant(renderer, false, -524809437);
         }

         if(null != icon) {
            // shapeType.group anchors the icon horizontally: 0 puts its left edge on the point, 1
            // centres it and 2 puts its right edge there. Adding 1 before halving rounds up, so a
            // 15-pixel icon reaches 8 pixels each side. sceneType anchors it vertically in the
            // same way: 0 above the point, 1 centred and 2 below.
            switch(-1233797731 * s.shapeType.group) {
            case 0:
               iconLeft = m.width * 639948579;
               iconRight = m.width * 639948579 + icon.scaledWidth();
               break;
            case 1:
               iconLeft = 639948579 * m.width - (icon.scaledWidth() + 1 >> 1);
               iconRight = 639948579 * m.width + (icon.scaledWidth() + 1 >> 1);
               break;
            case 2:
               iconLeft = m.width * 639948579 - icon.scaledWidth();
               iconRight = 639948579 * m.width;
               break;
            default:
               break;
            }

            switch(-1293369487 * s.sceneType.value) {
            case 0:
               iconTop = m.limit * -808090585 - icon.scaledHeight();
               iconBottom = -808090585 * m.limit;
               break;
            case 1:
               iconTop = m.limit * -808090585 - (icon.scaledHeight() + 1 >> 1);
               iconBottom = m.limit * -808090585 + (icon.scaledHeight() + 1 >> 1);
               break;
            case 2:
               iconTop = m.limit * -808090585;
               iconBottom = m.limit * -808090585 + icon.scaledHeight();
               break;
            default:
               break;
            }

            if(iconLeft < minX) {
               minX = iconLeft;
            }

            if(iconRight > maxX) {
               maxX = iconRight;
            }

            if(iconTop < minY) {
               minY = iconTop;
            }

            if(iconBottom > maxY) {
               maxY = iconBottom;
            }
         }
      }

      Sprite highlight = null;
      if(-1 != s.textureId * 1260172107) {
         highlight = s.loadModelPrimary(renderer, 283275192);
      }

      int labelX = 0;
      int labelY = 0;
      int nameW = 0;
      int iconX = 0;
      int labelW = 0;
      int iconY = 0;
      int labelH = 0;
      int nameH = 0;
      // Measuring and drawing the name both need labelFont. If it is still null after
      // selection, the name neither widens the bounds nor is drawn.
      if(s.name != null) {
         // Picks the font for this label size and the target zoom. An unlisted size or zoom leaves
         // the font last selected.
         applyZoomTiles(s.rotation * -1482995909);
         if(labelFont != null) {
            nameH = labelMetrics.lastLineY(s.name, 893721729 * ScreenSettings.pingStatus, 0, null, -16711936);
            nameW = labelMetrics.maxLineWidth(s.name, ScreenSettings.pingStatus * 893721729, null, 1615793281);
            // The name is centred on the point, then shifted by sizeX world units scaled to pixels
            // with the same ratio as the projection.
            labelX = 167486677 * s.sizeX * (screenMaxX - screenMinX) / (worldMaxX - worldMinX) + (639948579 * m.width - nameW / 2);
            int anchorY = -808090585 * m.limit - (screenMaxY - screenMinY) * (-754297735 * s.sizeY) / (worldMaxY - worldMinY);
            if(null == icon) {
               // Without an icon, the name is centred on the anchor. With one, it sits above the
               // icon's upper half. For example, with an icon 16 pixels high, a name 12 high and
               // an anchor at 100, the name's top lands at 80.
               labelY = anchorY - nameH / 2;
            } else {
               labelY = anchorY - ((icon.scaledHeight() >> 1) + nameH);
            }

            // iconX, labelW, iconY and labelH hold the name's box shifted by offsetX and offsetY.
            // They widen the bounds here and become the hit region's second box below.
            iconX = labelX + offsetX;
            if(iconX < minX) {
               minX = iconX;
            }

            labelW = offsetX + (labelX + nameW);
            if(labelW > maxX) {
               maxX = labelW;
            }

            iconY = offsetY + labelY;
            if(iconY < minY) {
               minY = iconY;
            }

            labelH = nameH + labelY + offsetY;
            if(labelH > maxY) {
               maxY = labelH;
            }
         }
      }

      // The marker is drawn when its bounds overlap the screen box on both axes, edges included.
      if(maxX >= screenMinX && minX <= screenMaxX && maxY >= screenMinY && minY <= screenMaxY) {
         // The polygon goes first, so the icon, the glow and the name are drawn over it.
         drawOutline(renderer, m, s);
         if(icon != null) {
            int iconW = 0;
            int iconXOffset = 0;
            int iconYOffset = 0;
            int labelW2 = 0;
            int labelHOffset = 0;
            int labelWOffset = 0;
            // Draw offsets for the glow and the icon, chosen by the same anchor groups as the
            // bounds above. An anchor outside 0 to 2 leaves every offset at 0.
            switch(-1233797731 * s.shapeType.group) {
            case 0:
               iconXOffset = -(icon.getWidth() + 1) / 2;
               break;
            case 1:
               iconW = icon.getWidth() / 2;
               iconYOffset = icon.scaledWidth() >> 1;
               break;
            case 2:
               iconW = icon.getWidth();
               iconXOffset = (icon.getWidth() + 1) / 2;
               iconYOffset = icon.scaledWidth();
               break;
            default:
               break;
            }

            switch(s.sceneType.value * -1293369487) {
            case 0:
               labelW2 = icon.getWidth();
               labelHOffset = (icon.getWidth() + 1) / 2;
               labelWOffset = icon.scaledHeight();
               break;
            case 1:
               labelW2 = icon.getWidth() / 2;
               labelWOffset = icon.scaledHeight() >> 1;
               break;
            case 2:
               labelHOffset = -(icon.getWidth() + 1) / 2;
               break;
            default:
               break;
            }

            // A highlight on the element id takes precedence, and the definition's offset is the
            // fallback key.
            ConfigUpdate fade = (ConfigUpdate)primaryLabelCache.get(m.capacity * -933042801);
            if(fade == null) {
               fade = (ConfigUpdate)minimapLabelCache.get(1128428577 * s.offset);
            }

            // The glow is drawn only for definitions without a highlight texture. Five layers,
            // each 2 pixels smaller and all in the same translucent colour, so the overlap deepens
            // toward the centre: squares on a RenderContext, circles on any other renderer.
            if(null != fade && 1260172107 * s.textureId == -1) {
               int colour;
               // The alpha comes from the ticks left in the fade cycle, with one formula while
               // more than half the cycle remains and another after that. It is then shifted into
               // the top byte over a fixed RGB.
               if(1916765841 * fade.scratchValue > labelFadeTicks * 1534838451 / 2) {
                  colour = (labelFadeTicks * 541781069 - fade.scratchValue * -850982289) / (labelFadeTicks * 1534838451);
               } else {
                  colour = -850982289 * fade.scratchValue / (1534838451 * labelFadeTicks);
               }

               colour = colour << 24 | 0xffff00;
               if(renderer instanceof RenderContext) {
                  renderer.fillArea(m.width * 639948579 - iconW - 7, m.limit * -808090585 - labelW2 - 7, icon.getWidth() + 14, icon.getWidth() + 14, colour, (byte)-57);
                  renderer.fillArea(m.width * 639948579 - iconW - 5, -808090585 * m.limit - labelW2 - 5, icon.getWidth() + 10, icon.getWidth() + 10, colour, (byte)-115);
                  renderer.fillArea(639948579 * m.width - iconW - 3, -808090585 * m.limit - labelW2 - 3, icon.getWidth() + 6, icon.getWidth() + 6, colour, (byte)-8);
                  renderer.fillArea(639948579 * m.width - iconW - 1, -808090585 * m.limit - labelW2 - 1, icon.getWidth() + 2, icon.getWidth() + 2, colour, (byte)-114);
                  renderer.fillArea(639948579 * m.width - iconW, m.limit * -808090585 - labelW2, icon.getWidth(), icon.getWidth(), colour, (byte)-110);
               } else {
                  renderer.fillCircle(639948579 * m.width - iconXOffset, -808090585 * m.limit - labelHOffset, icon.getWidth() / 2 + 7, colour, (byte)21);
                  renderer.fillCircle(m.width * 639948579 - iconXOffset, -808090585 * m.limit - labelHOffset, icon.getWidth() / 2 + 5, colour, (byte)-61);
                  renderer.fillCircle(m.width * 639948579 - iconXOffset, -808090585 * m.limit - labelHOffset, icon.getWidth() / 2 + 3, colour, (byte)77);
                  renderer.fillCircle(m.width * 639948579 - iconXOffset, -808090585 * m.limit - labelHOffset, icon.getWidth() / 2 + 1, colour, (byte)-45);
                  renderer.fillCircle(639948579 * m.width - iconXOffset, -808090585 * m.limit - labelHOffset, icon.getWidth() / 2, colour, (byte)-58);
               }
            }

            // The icon is drawn after the glow so it sits on top of it.
            icon.draw(639948579 * m.width - iconYOffset, m.limit * -808090585 - labelWOffset);
            int highlightX = 0;
            int highlightY = 0;
            // For definitions with a highlight texture, the tinted highlight sprite replaces the
            // glow. It is placed by the same anchors and its alpha follows the same fade.
            if(null != fade && null != highlight) {
               switch(-1233797731 * s.shapeType.group) {
               case 0:
                  highlightX = highlight.scaledWidth();
                  break;
               case 1:
                  highlightX = highlight.scaledWidth() >> 1;
                  break;
               default:
                  break;
               }

               switch(s.sceneType.value * -1293369487) {
               case 0:
                  highlightY = (highlight.scaledHeight() + icon.scaledHeight()) / 2;
                  break;
               case 1:
                  highlightY = (highlight.scaledHeight() / 2 + icon.scaledHeight()) / 2;
                  break;
               default:
                  break;
               }

               int highlightAlpha;
               if(fade.scratchValue * 1916765841 > labelFadeTicks * 1534838451 / 2) {
                  highlightAlpha = (541781069 * labelFadeTicks - -850982289 * fade.scratchValue) / (labelFadeTicks * 1534838451);
               } else {
                  highlightAlpha = -850982289 * fade.scratchValue / (1534838451 * labelFadeTicks);
               }

               highlight.drawTinted(m.width * 639948579 - highlightX, m.limit * -808090585 - highlightY, 0, highlightAlpha << 24 | 0xffff00, 1);
            }
         }

         // Names are drawn only when the font exists, matching the measuring step, so an
         // unmeasured name never draws at width 0.
         if(s.name != null && null != labelFont) {
            drawIconBadge(renderer, m, s, labelX, labelY, nameH, nameW);
         }

         // Records a hit region holding two boxes: the icon box and the name box, each stored with
         // its own multiplier. When the icon or name is missing, its box stays at 0. tickMap tests
         // these regions against the mouse.
         if(s.primaryId * 1524951889 != -1 || null != s.name) {
            ClipRegion region = new ClipRegion(m);
            region.minX = 141074735 * iconLeft;
            region.maxX = iconRight * -1578515475;
            region.minY = iconTop * 526999997;
            region.maxY = 1822575131 * iconBottom;
            region.minPlane = 1514357169 * iconX;
            region.maxPlane = 1031812941 * labelW;
            region.minY2 = iconY * 1498279489;
            region.maxY2 = labelH * 243218441;
            ClientStateSync.sharedSyncState.add(region, 1657832442);
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Same as drawMapLabel; only the trailing int and byte arguments differ.
    */
   static boolean drawMapLabelAlt(BaseRenderer renderer, Dimensions m, ParamDecoderModel s, int offsetX, int offsetY) {
      if(restrictToArea && !client.unrestrictedMap && !isBlocked(m.height * 676524587, m.depth * -1189619127)) {
         return false;
      }

      if(null != s.mapping) {
         s = s.resolveChildChecked(mappingSource, mappingState, (byte)100);
         if(s == null) {
            return false;
         }
      }

      int minX = Integer.MAX_VALUE;
      int maxX = Integer.MIN_VALUE;
      int minY = Integer.MAX_VALUE;
      int maxY = Integer.MIN_VALUE;
      if(null != s.boundsRanges) {
         minX = screenMinX + (s.minX * 473508793 + m.height * 676524587 - worldMinX) * (screenMaxX - screenMinX) / (worldMaxX - worldMinX);
         maxX = screenMinX + (-1476619655 * s.maxX + m.height * 676524587 - worldMinX) * (screenMaxX - screenMinX) / (worldMaxX - worldMinX);
         maxY = screenMaxY - (screenMaxY - screenMinY) * (-1047210459 * s.minY + m.depth * -1189619127 - worldMinY) / (worldMaxY - worldMinY);
         minY = screenMaxY - (1268236775 * s.maxY + -1189619127 * m.depth - worldMinY) * (screenMaxY - screenMinY) / (worldMaxY - worldMinY);
      }

      Sprite icon = null;
      int iconLeft = 0;
      int iconRight = 0;
      int iconTop = 0;
      int iconBottom = 0;
      if(1524951889 * s.primaryId != -1) {
         if(m.dirty && -1 != -1301271383 * s.secondaryId) {
            icon = s.loadModelVariant(renderer, true, -524809437);
         } else {
            icon = s.loadModelVariant(renderer, false, -524809437);
         }

         if(null != icon) {
            switch(-1233797731 * s.shapeType.group) {
            case 0:
               iconLeft = m.width * 639948579;
               iconRight = m.width * 639948579 + icon.scaledWidth();
               break;
            case 1:
               iconLeft = 639948579 * m.width - (icon.scaledWidth() + 1 >> 1);
               iconRight = 639948579 * m.width + (icon.scaledWidth() + 1 >> 1);
               break;
            case 2:
               iconLeft = m.width * 639948579 - icon.scaledWidth();
               iconRight = 639948579 * m.width;
               break;
            default:
               break;
            }

            switch(-1293369487 * s.sceneType.value) {
            case 0:
               iconTop = m.limit * -808090585 - icon.scaledHeight();
               iconBottom = -808090585 * m.limit;
               break;
            case 1:
               iconTop = m.limit * -808090585 - (icon.scaledHeight() + 1 >> 1);
               iconBottom = m.limit * -808090585 + (icon.scaledHeight() + 1 >> 1);
               break;
            case 2:
               iconTop = m.limit * -808090585;
               iconBottom = m.limit * -808090585 + icon.scaledHeight();
               break;
            default:
               break;
            }

            if(iconLeft < minX) {
               minX = iconLeft;
            }

            if(iconRight > maxX) {
               maxX = iconRight;
            }

            if(iconTop < minY) {
               minY = iconTop;
            }

            if(iconBottom > maxY) {
               maxY = iconBottom;
            }
         }
      }

      Sprite highlight = null;
      if(-1 != s.textureId * 1260172107) {
         highlight = s.loadModelPrimary(renderer, -1387049878);
      }

      int labelX = 0;
      int labelY = 0;
      int nameW = 0;
      int iconX = 0;
      int labelW = 0;
      int iconY = 0;
      int labelH = 0;
      int nameH = 0;
      if(s.name != null) {
         applyZoomTiles(s.rotation * -1482995909);
         if(labelFont != null) {
            nameH = labelMetrics.lastLineY(s.name, 893721729 * ScreenSettings.pingStatus, 0, null, -16711936);
            nameW = labelMetrics.maxLineWidth(s.name, ScreenSettings.pingStatus * 893721729, null, 1615793281);
            labelX = 167486677 * s.sizeX * (screenMaxX - screenMinX) / (worldMaxX - worldMinX) + (639948579 * m.width - nameW / 2);
            int anchorY = -808090585 * m.limit - (screenMaxY - screenMinY) * (-754297735 * s.sizeY) / (worldMaxY - worldMinY);
            if(null == icon) {
               labelY = anchorY - nameH / 2;
            } else {
               labelY = anchorY - ((icon.scaledHeight() >> 1) + nameH);
            }

            iconX = labelX + offsetX;
            if(iconX < minX) {
               minX = iconX;
            }

            labelW = offsetX + (labelX + nameW);
            if(labelW > maxX) {
               maxX = labelW;
            }

            iconY = offsetY + labelY;
            if(iconY < minY) {
               minY = iconY;
            }

            labelH = nameH + labelY + offsetY;
            if(labelH > maxY) {
               maxY = labelH;
            }
         }
      }

      if(maxX >= screenMinX && minX <= screenMaxX && maxY >= screenMinY && minY <= screenMaxY) {
         drawOutline(renderer, m, s);
         if(icon != null) {
            int iconW = 0;
            int iconXOffset = 0;
            int iconYOffset = 0;
            int labelW2 = 0;
            int labelHOffset = 0;
            int labelWOffset = 0;
            switch(-1233797731 * s.shapeType.group) {
            case 0:
               iconXOffset = -(icon.getWidth() + 1) / 2;
               break;
            case 1:
               iconW = icon.getWidth() / 2;
               iconYOffset = icon.scaledWidth() >> 1;
               break;
            case 2:
               iconW = icon.getWidth();
               iconXOffset = (icon.getWidth() + 1) / 2;
               iconYOffset = icon.scaledWidth();
               break;
            default:
               break;
            }

            switch(s.sceneType.value * -1293369487) {
            case 0:
               labelW2 = icon.getWidth();
               labelHOffset = (icon.getWidth() + 1) / 2;
               labelWOffset = icon.scaledHeight();
               break;
            case 1:
               labelW2 = icon.getWidth() / 2;
               labelWOffset = icon.scaledHeight() >> 1;
               break;
            case 2:
               labelHOffset = -(icon.getWidth() + 1) / 2;
               break;
            default:
               break;
            }

            ConfigUpdate fade = (ConfigUpdate)primaryLabelCache.get(m.capacity * -933042801);
            if(fade == null) {
               fade = (ConfigUpdate)minimapLabelCache.get(1128428577 * s.offset);
            }

            if(null != fade && 1260172107 * s.textureId == -1) {
               int colour;
               if(1916765841 * fade.scratchValue > labelFadeTicks * 1534838451 / 2) {
                  colour = (labelFadeTicks * 541781069 - fade.scratchValue * -850982289) / (labelFadeTicks * 1534838451);
               } else {
                  colour = -850982289 * fade.scratchValue / (1534838451 * labelFadeTicks);
               }

               colour = colour << 24 | 0xffff00;
               if(renderer instanceof RenderContext) {
                  renderer.fillArea(m.width * 639948579 - iconW - 7, m.limit * -808090585 - labelW2 - 7, icon.getWidth() + 14, icon.getWidth() + 14, colour, (byte)-97);
                  renderer.fillArea(m.width * 639948579 - iconW - 5, -808090585 * m.limit - labelW2 - 5, icon.getWidth() + 10, icon.getWidth() + 10, colour, (byte)-82);
                  renderer.fillArea(639948579 * m.width - iconW - 3, -808090585 * m.limit - labelW2 - 3, icon.getWidth() + 6, icon.getWidth() + 6, colour, (byte)-102);
                  renderer.fillArea(639948579 * m.width - iconW - 1, -808090585 * m.limit - labelW2 - 1, icon.getWidth() + 2, icon.getWidth() + 2, colour, (byte)-77);
                  renderer.fillArea(639948579 * m.width - iconW, m.limit * -808090585 - labelW2, icon.getWidth(), icon.getWidth(), colour, (byte)-109);
               } else {
                  renderer.fillCircle(639948579 * m.width - iconXOffset, -808090585 * m.limit - labelHOffset, icon.getWidth() / 2 + 7, colour, (byte)-9);
                  renderer.fillCircle(m.width * 639948579 - iconXOffset, -808090585 * m.limit - labelHOffset, icon.getWidth() / 2 + 5, colour, (byte)59);
                  renderer.fillCircle(m.width * 639948579 - iconXOffset, -808090585 * m.limit - labelHOffset, icon.getWidth() / 2 + 3, colour, (byte)65);
                  renderer.fillCircle(m.width * 639948579 - iconXOffset, -808090585 * m.limit - labelHOffset, icon.getWidth() / 2 + 1, colour, (byte)2);
                  renderer.fillCircle(639948579 * m.width - iconXOffset, -808090585 * m.limit - labelHOffset, icon.getWidth() / 2, colour, (byte)-49);
               }
            }

            icon.draw(639948579 * m.width - iconYOffset, m.limit * -808090585 - labelWOffset);
            int highlightX = 0;
            int highlightY = 0;
            if(null != fade && null != highlight) {
               switch(-1233797731 * s.shapeType.group) {
               case 0:
                  highlightX = highlight.scaledWidth();
                  break;
               case 1:
                  highlightX = highlight.scaledWidth() >> 1;
                  break;
               default:
                  break;
               }

               switch(s.sceneType.value * -1293369487) {
               case 0:
                  highlightY = (highlight.scaledHeight() + icon.scaledHeight()) / 2;
                  break;
               case 1:
                  highlightY = (highlight.scaledHeight() / 2 + icon.scaledHeight()) / 2;
                  break;
               default:
                  break;
               }

               int highlightAlpha;
               if(fade.scratchValue * 1916765841 > labelFadeTicks * 1534838451 / 2) {
                  highlightAlpha = (541781069 * labelFadeTicks - -850982289 * fade.scratchValue) / (labelFadeTicks * 1534838451);
               } else {
                  highlightAlpha = -850982289 * fade.scratchValue / (1534838451 * labelFadeTicks);
               }

               highlight.drawTinted(m.width * 639948579 - highlightX, m.limit * -808090585 - highlightY, 0, highlightAlpha << 24 | 0xffff00, 1);
            }
         }

         if(s.name != null && null != labelFont) {
            drawIconBadge(renderer, m, s, labelX, labelY, nameH, nameW);
         }

         if(s.primaryId * 1524951889 != -1 || null != s.name) {
            ClipRegion region = new ClipRegion(m);
            region.minX = 141074735 * iconLeft;
            region.maxX = iconRight * -1578515475;
            region.minY = iconTop * 526999997;
            region.maxY = 1822575131 * iconBottom;
            region.minPlane = 1514357169 * iconX;
            region.maxPlane = 1031812941 * labelW;
            region.minY2 = iconY * 1498279489;
            region.maxY2 = labelH * 243218441;
            ClientStateSync.sharedSyncState.add(region, 2012164209);
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Draws a marker as an edge icon with its name. A marker within one icon size of a screen edge
    * is pinned against that edge, and its name is moved inward. The icon is sized by its larger
    * side, and a missing icon texture draws nothing.
    */
   static void drawIconLabel(BaseRenderer renderer, Dimensions m, ParamDecoderModel s) {
      Sprite texture = s.loadIcon(renderer, 269007377);
      if(null == texture) {
         return;
      }

      int size = texture.getWidth();
      if(texture.getHeight() > size) {
         size = texture.getHeight();
      }

      int margin = 10;
      int iconX = 639948579 * m.width;
      int iconY = -808090585 * m.limit;
      int nameW = 0;
      int nameH = 0;
      if(s.name != null && labelFont != null) {
         nameH = labelMetrics.lastLineY(s.name, ScreenSettings.pingStatus * 893721729, 0, null, -16711936);
         nameW = labelMetrics.maxLineWidth(s.name, 893721729 * ScreenSettings.pingStatus, null, 1615793281);
      }

      int labelX = size / 2 + 639948579 * m.width;
      int labelY = m.limit * -808090585;
      // For example, with screenMinX 0, size 16 and a marker at x -40, the icon is pinned at x 0.
      // The name's centre then lands at 8 + 10 + nameW / 2 + 5.
      if(iconX < size + screenMinX) {
         iconX = screenMinX;
         labelX = 5 + (nameW / 2 + (screenMinX + size / 2 + margin));
      } else if(iconX > screenMaxX - size) {
         iconX = screenMaxX - size;
         labelX = screenMaxX - size / 2 - margin - nameW / 2 - 5;
      }

      if(iconY < size + screenMinY) {
         iconY = screenMinY;
         labelY = screenMinY + margin + size / 2;
      } else if(iconY > screenMaxY - size) {
         iconY = screenMaxY - size;
         labelY = screenMaxY - size / 2 - margin - nameH;
      }

      // Turns the edge icon so it points back toward the off-screen marker.
      int nameIconAngle = (int)(Math.atan2((double)(iconX - 639948579 * m.width), (double)(iconY - -808090585 * m.limit)) / 3.141592653589793D * 32767.0D) & 0xffff;
      texture.drawRotated((float)iconX + (float)size / 2.0F, (float)size / 2.0F + (float)iconY, 4096, nameIconAngle);
      // -2 marks the name box as absent when there is no name or font, and that value goes into
      // the hit region.
      int minNameX = -2;
      int minNameY = -2;
      int maxNameX = -2;
      int maxNameY = -2;
      if(null != s.name && null != labelFont) {
         minNameX = labelX - nameW / 2 - 5;
         minNameY = labelY;
         maxNameX = 10 + (minNameX + nameW);
         maxNameY = nameH + minNameY + 3;
         // A nonzero priority fills the name box in that colour, and a nonzero weight draws its
         // border in that colour. The box is 5 pixels wider than the name on each side and 3
         // pixels taller.
         if(0 != s.priority * 1659560747) {
            renderer.fillArea(minNameX, minNameY, maxNameX - minNameX, maxNameY - minNameY, s.priority * 1659560747, (byte)-82);
         }

         if(0 != 1388653483 * s.weight) {
            renderer.drawBorder(minNameX, minNameY, maxNameX - minNameX, maxNameY - minNameY, 1388653483 * s.weight, -739192586);
         }

         labelFont.drawText(s.name, labelX, labelY, nameW, nameH, 0xff000000 | s.width * 1889771237, 697900095 * player.packedFlags, 1, 0, 0, null, null, null, 0, 0, (byte)90);
      }

      // The hit region's first box is the icon's square at its pinned position. The second box is
      // the name box, or the -2 values.
      if(-1 != 1524951889 * s.primaryId || null != s.name) {
         ClipRegion region = new ClipRegion(m);
         region.minX = 141074735 * iconX;
         region.maxX = -1578515475 * (iconX + size);
         region.minY = 526999997 * iconY;
         region.maxY = 1822575131 * (iconY + size);
         region.minPlane = 1514357169 * minNameX;
         region.maxPlane = 1031812941 * maxNameX;
         region.minY2 = 1498279489 * minNameY;
         region.maxY2 = 243218441 * maxNameY;
         ClientStateSync.sharedSyncState.add(region, 1878311319);
      }
   }

   /**
    * Same as drawIconLabel; only the trailing int and byte arguments differ.
    */
   static void drawIconLabelAlt(BaseRenderer renderer, Dimensions m, ParamDecoderModel s) {
      Sprite texture = s.loadIcon(renderer, -1420114235);
      if(null == texture) {
         return;
      }

      int size = texture.getWidth();
      if(texture.getHeight() > size) {
         size = texture.getHeight();
      }

      int margin = 10;
      int iconX = 639948579 * m.width;
      int iconY = -808090585 * m.limit;
      int nameW = 0;
      int nameH = 0;
      if(s.name != null && labelFont != null) {
         nameH = labelMetrics.lastLineY(s.name, ScreenSettings.pingStatus * 893721729, 0, null, -16711936);
         nameW = labelMetrics.maxLineWidth(s.name, 893721729 * ScreenSettings.pingStatus, null, 1615793281);
      }

      int labelX = size / 2 + 639948579 * m.width;
      int labelY = m.limit * -808090585;
      if(iconX < size + screenMinX) {
         iconX = screenMinX;
         labelX = 5 + (nameW / 2 + (screenMinX + size / 2 + margin));
      } else if(iconX > screenMaxX - size) {
         iconX = screenMaxX - size;
         labelX = screenMaxX - size / 2 - margin - nameW / 2 - 5;
      }

      if(iconY < size + screenMinY) {
         iconY = screenMinY;
         labelY = screenMinY + margin + size / 2;
      } else if(iconY > screenMaxY - size) {
         iconY = screenMaxY - size;
         labelY = screenMaxY - size / 2 - margin - nameH;
      }

      int nameIconAngle = (int)(Math.atan2((double)(iconX - 639948579 * m.width), (double)(iconY - -808090585 * m.limit)) / 3.141592653589793D * 32767.0D) & 0xffff;
      texture.drawRotated((float)iconX + (float)size / 2.0F, (float)size / 2.0F + (float)iconY, 4096, nameIconAngle);
      int minNameX = -2;
      int minNameY = -2;
      int maxNameX = -2;
      int maxNameY = -2;
      if(null != s.name && null != labelFont) {
         minNameX = labelX - nameW / 2 - 5;
         minNameY = labelY;
         maxNameX = 10 + (minNameX + nameW);
         maxNameY = nameH + minNameY + 3;
         if(0 != s.priority * 1659560747) {
            renderer.fillArea(minNameX, minNameY, maxNameX - minNameX, maxNameY - minNameY, s.priority * 1659560747, (byte)-79);
         }

         if(0 != 1388653483 * s.weight) {
            renderer.drawBorder(minNameX, minNameY, maxNameX - minNameX, maxNameY - minNameY, 1388653483 * s.weight, -739192586);
         }

         labelFont.drawText(s.name, labelX, labelY, nameW, nameH, 0xff000000 | s.width * 1889771237, 697900095 * player.packedFlags, 1, 0, 0, null, null, null, 0, 0, (byte)64);
      }

      if(-1 != 1524951889 * s.primaryId || null != s.name) {
         ClipRegion region = new ClipRegion(m);
         region.minX = 141074735 * iconX;
         region.maxX = -1578515475 * (iconX + size);
         region.minY = 526999997 * iconY;
         region.maxY = 1822575131 * (iconY + size);
         region.minPlane = 1514357169 * minNameX;
         region.maxPlane = 1031812941 * maxNameX;
         region.minY2 = 1498279489 * minNameY;
         region.maxY2 = 243218441 * maxNameY;
         ClientStateSync.sharedSyncState.add(region, 1741943846);
      }
   }

   /**
    * Same as drawIconLabel; only the trailing int and byte arguments differ.
    */
   static void drawIconLabelThird(BaseRenderer renderer, Dimensions m, ParamDecoderModel s) {
      Sprite texture = s.loadIcon(renderer, 742767647);
      if(null == texture) {
         return;
      }

      int size = texture.getWidth();
      if(texture.getHeight() > size) {
         size = texture.getHeight();
      }

      int margin = 10;
      int iconX = 639948579 * m.width;
      int iconY = -808090585 * m.limit;
      int nameW = 0;
      int nameH = 0;
      if(s.name != null && labelFont != null) {
         nameH = labelMetrics.lastLineY(s.name, ScreenSettings.pingStatus * 893721729, 0, null, -16711936);
         nameW = labelMetrics.maxLineWidth(s.name, 893721729 * ScreenSettings.pingStatus, null, 1615793281);
      }

      int labelX = size / 2 + 639948579 * m.width;
      int labelY = m.limit * -808090585;
      if(iconX < size + screenMinX) {
         iconX = screenMinX;
         labelX = 5 + (nameW / 2 + (screenMinX + size / 2 + margin));
      } else if(iconX > screenMaxX - size) {
         iconX = screenMaxX - size;
         labelX = screenMaxX - size / 2 - margin - nameW / 2 - 5;
      }

      if(iconY < size + screenMinY) {
         iconY = screenMinY;
         labelY = screenMinY + margin + size / 2;
      } else if(iconY > screenMaxY - size) {
         iconY = screenMaxY - size;
         labelY = screenMaxY - size / 2 - margin - nameH;
      }

      int nameIconAngle = (int)(Math.atan2((double)(iconX - 639948579 * m.width), (double)(iconY - -808090585 * m.limit)) / 3.141592653589793D * 32767.0D) & 0xffff;
      texture.drawRotated((float)iconX + (float)size / 2.0F, (float)size / 2.0F + (float)iconY, 4096, nameIconAngle);
      int minNameX = -2;
      int minNameY = -2;
      int maxNameX = -2;
      int maxNameY = -2;
      if(null != s.name && null != labelFont) {
         minNameX = labelX - nameW / 2 - 5;
         minNameY = labelY;
         maxNameX = 10 + (minNameX + nameW);
         maxNameY = nameH + minNameY + 3;
         if(0 != s.priority * 1659560747) {
            renderer.fillArea(minNameX, minNameY, maxNameX - minNameX, maxNameY - minNameY, s.priority * 1659560747, (byte)-56);
         }

         if(0 != 1388653483 * s.weight) {
            renderer.drawBorder(minNameX, minNameY, maxNameX - minNameX, maxNameY - minNameY, 1388653483 * s.weight, -739192586);
         }

         labelFont.drawText(s.name, labelX, labelY, nameW, nameH, 0xff000000 | s.width * 1889771237, 697900095 * player.packedFlags, 1, 0, 0, null, null, null, 0, 0, (byte)-26);
      }

      if(-1 != 1524951889 * s.primaryId || null != s.name) {
         ClipRegion region = new ClipRegion(m);
         region.minX = 141074735 * iconX;
         region.maxX = -1578515475 * (iconX + size);
         region.minY = 526999997 * iconY;
         region.maxY = 1822575131 * (iconY + size);
         region.minPlane = 1514357169 * minNameX;
         region.maxPlane = 1031812941 * maxNameX;
         region.minY2 = 1498279489 * minNameY;
         region.maxY2 = 243218441 * maxNameY;
         ClientStateSync.sharedSyncState.add(region, 1632137895);
      }
   }

   /**
    * Draws a name at (x, y) with its backing box, which starts 5 pixels left of the text and 2
    * pixels below its top and is width + 10 wide. For example, with y 50 and height 12, the box
    * runs from 52 and is 11 high. labelFont must be non-null.
    */
   static void drawIconBadge(BaseRenderer renderer, Dimensions m, ParamDecoderModel s, int x, int y, int height, int width) {
      int left = x - 5;
      int top = y + 2;
      if(0 != 1659560747 * s.priority) {
         renderer.fillArea(left, top, width + 10, y + height - top + 1, 1659560747 * s.priority, (byte)-93);
      }

      if(0 != s.weight * 1388653483) {
         renderer.drawBorder(left, top, width + 10, 1 + (y + height - top), s.weight * 1388653483, -739192586);
      }

      int textColour = 1889771237 * s.width;
      // While the marker is hovered, a defined hover colour (s.height) replaces the normal text
      // colour (s.width).
      if(m.dirty && -1 != s.height * 540931337) {
         textColour = 540931337 * s.height;
      }

      labelFont.drawText(s.name, x, y, width, height, 0xff000000 | textColour, player.packedFlags * 697900095, 1, 0, 0, null, null, null, 0, 0, (byte)-68);
   }

   /**
    * Same as drawIconBadge; only the trailing byte argument differs.
    */
   static void drawIconBadgeAlt(BaseRenderer renderer, Dimensions m, ParamDecoderModel s, int x, int y, int height, int width) {
      int left = x - 5;
      int top = y + 2;
      if(0 != 1659560747 * s.priority) {
         renderer.fillArea(left, top, width + 10, y + height - top + 1, 1659560747 * s.priority, (byte)-20);
      }

      if(0 != s.weight * 1388653483) {
         renderer.drawBorder(left, top, width + 10, 1 + (y + height - top), s.weight * 1388653483, -739192586);
      }

      int textColour = 1889771237 * s.width;
      if(m.dirty && -1 != s.height * 540931337) {
         textColour = 540931337 * s.height;
      }

      labelFont.drawText(s.name, x, y, width, height, 0xff000000 | textColour, player.packedFlags * 697900095, 1, 0, 0, null, null, null, 0, 0, (byte)4);
   }

   /**
    * Same as drawIconBadge; only the trailing byte argument differs.
    */
   static void drawIconBadgeThird(BaseRenderer renderer, Dimensions m, ParamDecoderModel s, int x, int y, int height, int width) {
      int left = x - 5;
      int top = y + 2;
      if(0 != 1659560747 * s.priority) {
         renderer.fillArea(left, top, width + 10, y + height - top + 1, 1659560747 * s.priority, (byte)-62);
      }

      if(0 != s.weight * 1388653483) {
         renderer.drawBorder(left, top, width + 10, 1 + (y + height - top), s.weight * 1388653483, -739192586);
      }

      int textColour = 1889771237 * s.width;
      if(m.dirty && -1 != s.height * 540931337) {
         textColour = 540931337 * s.height;
      }

      labelFont.drawText(s.name, x, y, width, height, 0xff000000 | textColour, player.packedFlags * 697900095, 1, 0, 0, null, null, null, 0, 0, (byte)23);
   }

   /**
    * Draws the whole region letterboxed into the panel, outlines the main view's box on it and
    * marks highlighted markers. For example, a 640 by 320 region in a 200 by 200 panel gives a
    * scale of 0.5, a 200 by 100 image and a 50-pixel bar above and below. regionWidth and
    * regionHeight must be nonzero.
    */
   static final void drawMinimapPanel(BaseRenderer renderer, int x, int y, int width, int height) {
      renderer.setClip(x, y, x + width, height + y);
      renderer.fillArea(x, y, width, height, -16777216, (byte)-66);
      if(-477658231 * loadProgress < 100) {
         return;
      }
      float scale = (float)regionHeight / (float)regionWidth;
      int renderW = width;
      int renderH = height;
      if(scale < 1F) {
         renderH = (int)(scale * width);
      } else {
         renderW = (int)((float)height / scale);
      }
      int renderX = x + (width - renderW) / 2;
      int renderY = y + (height - renderH) / 2;

      // The whole-region image is cached and only rebuilt when the panel size changes.
      if(panelImage == null || panelImage.getWidth() != renderW || panelImage.getHeight() != renderH) {
         activeCache = largeCache;
         // The world box is the whole region, with its top (regionY + regionHeight) passed second,
         // as for the main view.
         setViewport(regionX, regionHeight + regionY, regionX + regionWidth, regionY, renderX, renderY, renderX + renderW, renderY + renderH);
         drawMap(renderer, false, false, client.unrestrictedMap, true);
         // The pending drawing is flushed before the pixels are copied, so the cached image holds
         // the finished map.
         renderer.flush();
         panelImage = renderer.copySprite(renderX, renderY, renderW, renderH, true);
      }

      panelImage.draw(renderX, renderY);

      // The main view's box, published by drawMinimapFrame, is scaled from map units to panel
      // pixels. Its y is flipped: the top is the panel's bottom, minus the view's scaled bottom
      // edge, minus its scaled height.
      int overlayW = 1234080269 * ExpiringIntStore.counter * renderW / regionWidth;
      int overlayH = -1636945487 * ModelBuffer.instanceCount * renderH / regionHeight;
      int overlayX = renderX + -1123259153 * WidgetOpcodes.callCounter * renderW / regionWidth;
      int overlayY = renderY + renderH - -1907370575 * panelBottom * renderH / regionHeight - overlayH;
      // A translucent fill colour, with alpha in the top byte. A second value is used when the
      // client theme is ClientFlags.whiteOverlay.
      int colorFill = -1996554240;
      if(client.theme == ClientFlags.whiteOverlay) {
         colorFill = -1996488705;
      }

      // The same colour fills the box and then outlines it.
      renderer.fillRect(overlayX, overlayY, overlayW, overlayH, colorFill, 1);
      renderer.drawRect(overlayX, overlayY, overlayW, overlayH, colorFill, 0);

      // Each visible marker with a highlight is drawn as a 4 by 4 square centred on its scaled map
      // tile, with y flipped and alpha from the same fade as the glow.
      for(Dimensions m = (Dimensions)handleHolder.first(-1693992420); null != m; m = (Dimensions)handleHolder.next((byte)96)) {
         ParamDecoderModel s = (ParamDecoderModel)clientInstance.lookup(m.capacity * -933042801, -835262441);
         if(isIconVisible(s)) {
            ConfigUpdate fade = (ConfigUpdate)primaryLabelCache.get(-933042801 * m.capacity);
            if(null == fade) {
               fade = (ConfigUpdate)minimapLabelCache.get(1128428577 * s.offset);
            }

            if(null != fade) {
               int alpha;
               if(1916765841 * fade.scratchValue > 1534838451 * labelFadeTicks / 2) {
                  alpha = (541781069 * labelFadeTicks - -850982289 * fade.scratchValue) / (1534838451 * labelFadeTicks);
               } else {
                  alpha = -850982289 * fade.scratchValue / (1534838451 * labelFadeTicks);
               }

               // For example, a marker at map x 320, with regionWidth 640 and renderW 200, is
               // drawn from renderX + 98.
               renderer.fillArea(renderW * (676524587 * m.height) / regionWidth + renderX - 2, (regionHeight - -1189619127 * m.depth) * renderH / regionHeight + renderY - 2, 4, 4, alpha << 24 | 0xffff00, (byte)-15);
            }
         }
      }

      largeCache.prune(5, -111448563);
   }

   /**
    * Same as drawMinimapPanel; only the trailing int and byte arguments differ.
    */
   static final void drawMinimapPanelAlt(BaseRenderer renderer, int x, int y, int width, int height) {
      renderer.setClip(x, y, x + width, height + y);
      renderer.fillArea(x, y, width, height, -16777216, (byte)-89);
      if(-477658231 * loadProgress < 100) {
         return;
      }
      float scale = (float)regionHeight / (float)regionWidth;
      int renderW = width;
      int renderH = height;
      if(scale < 1F) {
         renderH = (int)(scale * width);
      } else {
         renderW = (int)((float)height / scale);
      }
      int renderX = x + (width - renderW) / 2;
      int renderY = y + (height - renderH) / 2;

      if(panelImage == null || panelImage.getWidth() != renderW || panelImage.getHeight() != renderH) {
         activeCache = largeCache;
         setViewport(regionX, regionHeight + regionY, regionX + regionWidth, regionY, renderX, renderY, renderX + renderW, renderY + renderH);
         drawMap(renderer, false, false, client.unrestrictedMap, true);
         renderer.flush();
         panelImage = renderer.copySprite(renderX, renderY, renderW, renderH, true);
      }

      panelImage.draw(renderX, renderY);

      int overlayW = 1234080269 * ExpiringIntStore.counter * renderW / regionWidth;
      int overlayH = -1636945487 * ModelBuffer.instanceCount * renderH / regionHeight;
      int overlayX = renderX + -1123259153 * WidgetOpcodes.callCounter * renderW / regionWidth;
      int overlayY = renderY + renderH - -1907370575 * panelBottom * renderH / regionHeight - overlayH;
      int colorFill = -1996554240;
      if(client.theme == ClientFlags.whiteOverlay) {
         colorFill = -1996488705;
      }

      renderer.fillRect(overlayX, overlayY, overlayW, overlayH, colorFill, 1);
      renderer.drawRect(overlayX, overlayY, overlayW, overlayH, colorFill, 0);

      for(Dimensions m = (Dimensions)handleHolder.first(-1376131471); null != m; m = (Dimensions)handleHolder.next((byte)52)) {
         ParamDecoderModel s = (ParamDecoderModel)clientInstance.lookup(m.capacity * -933042801, -1688347534);
         if(isIconVisible(s)) {
            ConfigUpdate fade = (ConfigUpdate)primaryLabelCache.get(-933042801 * m.capacity);
            if(null == fade) {
               fade = (ConfigUpdate)minimapLabelCache.get(1128428577 * s.offset);
            }

            if(null != fade) {
               int alpha;
               if(1916765841 * fade.scratchValue > 1534838451 * labelFadeTicks / 2) {
                  alpha = (541781069 * labelFadeTicks - -850982289 * fade.scratchValue) / (1534838451 * labelFadeTicks);
               } else {
                  alpha = -850982289 * fade.scratchValue / (1534838451 * labelFadeTicks);
               }

               renderer.fillArea(renderW * (676524587 * m.height) / regionWidth + renderX - 2, (regionHeight - -1189619127 * m.depth) * renderH / regionHeight + renderY - 2, 4, 4, alpha << 24 | 0xffff00, (byte)-110);
            }
         }
      }

      largeCache.prune(5, -2053368884);
   }

   /**
    * Same as drawMinimapPanel; only the trailing int and byte arguments differ.
    */
   static final void drawMinimapPanelThird(BaseRenderer renderer, int x, int y, int width, int height) {
      renderer.setClip(x, y, x + width, height + y);
      renderer.fillArea(x, y, width, height, -16777216, (byte)-55);
      if(-477658231 * loadProgress < 100) {
         return;
      }
      float scale = (float)regionHeight / (float)regionWidth;
      int renderW = width;
      int renderH = height;
      if(scale < 1F) {
         renderH = (int)(scale * width);
      } else {
         renderW = (int)((float)height / scale);
      }
      int renderX = x + (width - renderW) / 2;
      int renderY = y + (height - renderH) / 2;

      if(panelImage == null || panelImage.getWidth() != renderW || panelImage.getHeight() != renderH) {
         activeCache = largeCache;
         setViewport(regionX, regionHeight + regionY, regionX + regionWidth, regionY, renderX, renderY, renderX + renderW, renderY + renderH);
         drawMap(renderer, false, false, client.unrestrictedMap, true);
         renderer.flush();
         panelImage = renderer.copySprite(renderX, renderY, renderW, renderH, true);
      }

      panelImage.draw(renderX, renderY);

      int overlayW = 1234080269 * ExpiringIntStore.counter * renderW / regionWidth;
      int overlayH = -1636945487 * ModelBuffer.instanceCount * renderH / regionHeight;
      int overlayX = renderX + -1123259153 * WidgetOpcodes.callCounter * renderW / regionWidth;
      int overlayY = renderY + renderH - -1907370575 * panelBottom * renderH / regionHeight - overlayH;
      int colorFill = -1996554240;
      if(client.theme == ClientFlags.whiteOverlay) {
         colorFill = -1996488705;
      }

      renderer.fillRect(overlayX, overlayY, overlayW, overlayH, colorFill, 1);
      renderer.drawRect(overlayX, overlayY, overlayW, overlayH, colorFill, 0);

      for(Dimensions m = (Dimensions)handleHolder.first(-1684495182); null != m; m = (Dimensions)handleHolder.next((byte)82)) {
         ParamDecoderModel s = (ParamDecoderModel)clientInstance.lookup(m.capacity * -933042801, -60133273);
         if(isIconVisible(s)) {
            ConfigUpdate fade = (ConfigUpdate)primaryLabelCache.get(-933042801 * m.capacity);
            if(null == fade) {
               fade = (ConfigUpdate)minimapLabelCache.get(1128428577 * s.offset);
            }

            if(null != fade) {
               int alpha;
               if(1916765841 * fade.scratchValue > 1534838451 * labelFadeTicks / 2) {
                  alpha = (541781069 * labelFadeTicks - -850982289 * fade.scratchValue) / (1534838451 * labelFadeTicks);
               } else {
                  alpha = -850982289 * fade.scratchValue / (1534838451 * labelFadeTicks);
               }

               renderer.fillArea(renderW * (676524587 * m.height) / regionWidth + renderX - 2, (regionHeight - -1189619127 * m.depth) * renderH / regionHeight + renderY - 2, 4, 4, alpha << 24 | 0xffff00, (byte)-43);
            }
         }
      }

      largeCache.prune(5, 257804476);
   }

   // Eases the zoom toward its target, scrolls toward the camera target, ages highlighted labels
   // and updates hover state and menu options for the marker regions under the mouse.
   static final void tickMap(int mouseX, int mouseY) {
      // Each tick moves zoomX by a thirtieth of its own value, and it is clamped so it never
      // passes the target. For example, going from 4 toward 8 gives 4.133 and then 4.271. The
      // scroll clamp runs again because the visible extent changed, and zoomShift and scaleOffset
      // follow the target, not zoomX.
      if(zoomX < targetZoom) {
         zoomX = (float)(zoomX + zoomX / 30.0);
         if(zoomX > targetZoom) {
            zoomX = targetZoom;
         }

         ClientState.clampScrollValues(-1173152037);
         zoomShift = (int)targetZoom >> 1;
         scaleOffset = ScriptDispatcher2.computeScale(zoomShift, 1896605223);
      } else if(zoomX > targetZoom) {
         zoomX = (float)(zoomX - zoomX / 30.0);
         if(zoomX < targetZoom) {
            zoomX = targetZoom;
         }

         ClientState.clampScrollValues(-1173152037);
         zoomShift = (int)targetZoom >> 1;
         scaleOffset = ScriptDispatcher2.computeScale(zoomShift, -1677279057);
      }

      // Only acts while both target halves are set. setCameraYOnly and the zoom setters clear only
      // the second half, which is enough to stop this.
      if(1329984657 * targetCameraX != -1 && targetCameraY * -225333399 != -1) {
         int stepX = 1329984657 * targetCameraX - LinkedNode.chainCount * 184894839;
         if(stepX != 0) {
            // Dividing by min(scrollSpeed, |distance|) moves 1/scrollSpeed of the remaining
            // distance while it is at least scrollSpeed, and a single unit, with sign kept, once
            // it is closer. With a speed of 10, a distance of 250 steps 25 and a distance of 7
            // steps 1.
            stepX /= Math.min(scrollSpeed * -1646130919, Math.abs(stepX));
         }

         int stepY = targetCameraY * -225333399 - 963362179 * spareCounter;
         if(stepY != 0) {
            stepY /= Math.min(scrollSpeed * -1646130919, Math.abs(stepY));
         }

         LinkedNode.chainCount = 262349895 * (stepX + LinkedNode.chainCount * 184894839);
         spareCounter = 174537003 * (963362179 * spareCounter + stepY);
         // The target is dropped only when both steps are 0, meaning the camera has arrived on
         // both axes.
         if(stepX == 0 && stepY == 0) {
            targetCameraX = -1464093809;
            targetCameraY = 243937063;
         }

         ClientState.clampScrollValues(-1173152037);
      }

      // Each highlight counts its ticks down. At zero, the last cycle is removed, unless
      // keepLabels is set, and any other cycle is restarted with one fewer remaining.
      // Iterator.remove lets entries leave the HashMap during the walk.
      Iterator iterator = primaryLabelCache.entrySet().iterator();
      while(iterator.hasNext()) {
         ConfigUpdate value = (ConfigUpdate)((Map.Entry)iterator.next()).getValue();
         value.scratchValue -= -36898191;
         if(0 == 1916765841 * value.scratchValue) {
            if(value.scratchIndex * 1115237047 <= 1 && !keepLabels) {
               iterator.remove();
               continue;
            }

            value.scratchIndex -= -1805790457;
            value.scratchValue = 2136048387 * labelFadeTicks;
         }
      }

      Iterator minimapIterator = minimapLabelCache.entrySet().iterator();
      while(minimapIterator.hasNext()) {
         ConfigUpdate value = (ConfigUpdate)((Map.Entry)minimapIterator.next()).getValue();
         value.scratchValue -= -36898191;
         if(value.scratchValue * 1916765841 == 0) {
            if(1115237047 * value.scratchIndex <= 1 && !keepLabels) {
               minimapIterator.remove();
               continue;
            }

            value.scratchIndex -= -1805790457;
            value.scratchValue = 2136048387 * labelFadeTicks;
         }
      }

      // Hover handling uses the regions that the last marker draws recorded, so it follows what
      // was drawn in the previous frame.
      if(showMarkers && ClientStateSync.sharedSyncState != null) {
         for(ClipRegion region = (ClipRegion)ClientStateSync.sharedSyncState.first(-2010627829); region != null; region = (ClipRegion)ClientStateSync.sharedSyncState.next((byte)13)) {
            ParamDecoderModel s = (ParamDecoderModel)clientInstance.lookup(region.element.capacity * -933042801, -2130149105);
            // Queued from option 4 down to option 0, so option i gets menu opcode 1008 + i and
            // option 0 is added last. The element id is passed both as an argument and as the key,
            // along with the definition's offset.
            if(region.contains(mouseX, mouseY, -1342753525)) {
               if(s.options != null) {
                  if(null != s.options[4]) {
                     BaseRegistry.queueRequest(s.options[4], s.name, -1, 1012, -1, -933042801 * region.element.capacity, s.offset * 1128428577, 0, true, false, -933042801 * region.element.capacity, false, 142139813);
                  }

                  if(null != s.options[3]) {
                     BaseRegistry.queueRequest(s.options[3], s.name, -1, 1011, -1, -933042801 * region.element.capacity, 1128428577 * s.offset, 0, true, false, -933042801 * region.element.capacity, false, 142139813);
                  }

                  if(null != s.options[2]) {
                     BaseRegistry.queueRequest(s.options[2], s.name, -1, 1010, -1, -933042801 * region.element.capacity, 1128428577 * s.offset, 0, true, false, -933042801 * region.element.capacity, false, 142139813);
                  }

                  if(s.options[1] != null) {
                     BaseRegistry.queueRequest(s.options[1], s.name, -1, 1009, -1, -933042801 * region.element.capacity, s.offset * 1128428577, 0, true, false, -933042801 * region.element.capacity, false, 142139813);
                  }

                  if(null != s.options[0]) {
                     BaseRegistry.queueRequest(s.options[0], s.name, -1, 1008, -1, -933042801 * region.element.capacity, s.offset * 1128428577, 0, true, false, -933042801 * region.element.capacity, false, 142139813);
                  }
               }

               // The dirty flag makes enter fire once when the mouse arrives, and exit fires once
               // when it leaves. Hover fires on every tick the mouse is inside, including the
               // entering tick. drawMapLabel reads the same flag to choose the hover icon and text
               // colour.
               if(!region.element.dirty) {
                  region.element.dirty = true;
                  MapEvents.fire(MapEventType.enter, -933042801 * region.element.capacity, 1128428577 * s.offset, -353693396);
               }

               if(region.element.dirty) {
                  MapEvents.fire(MapEventType.hover, -933042801 * region.element.capacity, 1128428577 * s.offset, -27232181);
               }
            } else if(region.element.dirty) {
               region.element.dirty = false;
               MapEvents.fire(MapEventType.exit, -933042801 * region.element.capacity, 1128428577 * s.offset, -1485695235);
            }
         }
      }

   }

   /**
    * Same as tickMap; only the computeScale arguments differ.
    */
   static final void tickMapAlt(int mouseX, int mouseY) {
      if(zoomX < targetZoom) {
         zoomX = (float)(zoomX + zoomX / 30.0);
         if(zoomX > targetZoom) {
            zoomX = targetZoom;
         }

         ClientState.clampScrollValues(-1173152037);
         zoomShift = (int)targetZoom >> 1;
         scaleOffset = ScriptDispatcher2.computeScale(zoomShift, 594597820);
      } else if(zoomX > targetZoom) {
         zoomX = (float)(zoomX - zoomX / 30.0);
         if(zoomX < targetZoom) {
            zoomX = targetZoom;
         }

         ClientState.clampScrollValues(-1173152037);
         zoomShift = (int)targetZoom >> 1;
         scaleOffset = ScriptDispatcher2.computeScale(zoomShift, -13252398);
      }

      if(1329984657 * targetCameraX != -1 && targetCameraY * -225333399 != -1) {
         int stepX = 1329984657 * targetCameraX - LinkedNode.chainCount * 184894839;
         if(stepX != 0) {
            stepX /= Math.min(scrollSpeed * -1646130919, Math.abs(stepX));
         }

         int stepY = targetCameraY * -225333399 - 963362179 * spareCounter;
         if(stepY != 0) {
            stepY /= Math.min(scrollSpeed * -1646130919, Math.abs(stepY));
         }

         LinkedNode.chainCount = 262349895 * (stepX + LinkedNode.chainCount * 184894839);
         spareCounter = 174537003 * (963362179 * spareCounter + stepY);
         if(stepX == 0 && stepY == 0) {
            targetCameraX = -1464093809;
            targetCameraY = 243937063;
         }

         ClientState.clampScrollValues(-1173152037);
      }

      Iterator iterator = primaryLabelCache.entrySet().iterator();
      while(iterator.hasNext()) {
         ConfigUpdate value = (ConfigUpdate)((Map.Entry)iterator.next()).getValue();
         value.scratchValue -= -36898191;
         if(0 == 1916765841 * value.scratchValue) {
            if(value.scratchIndex * 1115237047 <= 1 && !keepLabels) {
               iterator.remove();
               continue;
            }

            value.scratchIndex -= -1805790457;
            value.scratchValue = 2136048387 * labelFadeTicks;
         }
      }

      Iterator minimapIterator = minimapLabelCache.entrySet().iterator();
      while(minimapIterator.hasNext()) {
         ConfigUpdate value = (ConfigUpdate)((Map.Entry)minimapIterator.next()).getValue();
         value.scratchValue -= -36898191;
         if(value.scratchValue * 1916765841 == 0) {
            if(1115237047 * value.scratchIndex <= 1 && !keepLabels) {
               minimapIterator.remove();
               continue;
            }

            value.scratchIndex -= -1805790457;
            value.scratchValue = 2136048387 * labelFadeTicks;
         }
      }

      if(showMarkers && ClientStateSync.sharedSyncState != null) {
         for(ClipRegion region = (ClipRegion)ClientStateSync.sharedSyncState.first(-1049884518); region != null; region = (ClipRegion)ClientStateSync.sharedSyncState.next((byte)124)) {
            ParamDecoderModel s = (ParamDecoderModel)clientInstance.lookup(region.element.capacity * -933042801, -1616593263);
            if(region.contains(mouseX, mouseY, -1342753525)) {
               if(s.options != null) {
                  if(null != s.options[4]) {
                     BaseRegistry.queueRequest(s.options[4], s.name, -1, 1012, -1, -933042801 * region.element.capacity, s.offset * 1128428577, 0, true, false, -933042801 * region.element.capacity, false, 142139813);
                  }

                  if(null != s.options[3]) {
                     BaseRegistry.queueRequest(s.options[3], s.name, -1, 1011, -1, -933042801 * region.element.capacity, 1128428577 * s.offset, 0, true, false, -933042801 * region.element.capacity, false, 142139813);
                  }

                  if(null != s.options[2]) {
                     BaseRegistry.queueRequest(s.options[2], s.name, -1, 1010, -1, -933042801 * region.element.capacity, 1128428577 * s.offset, 0, true, false, -933042801 * region.element.capacity, false, 142139813);
                  }

                  if(s.options[1] != null) {
                     BaseRegistry.queueRequest(s.options[1], s.name, -1, 1009, -1, -933042801 * region.element.capacity, s.offset * 1128428577, 0, true, false, -933042801 * region.element.capacity, false, 142139813);
                  }

                  if(null != s.options[0]) {
                     BaseRegistry.queueRequest(s.options[0], s.name, -1, 1008, -1, -933042801 * region.element.capacity, s.offset * 1128428577, 0, true, false, -933042801 * region.element.capacity, false, 142139813);
                  }
               }

               if(!region.element.dirty) {
                  region.element.dirty = true;
                  MapEvents.fire(MapEventType.enter, -933042801 * region.element.capacity, 1128428577 * s.offset, -341088958);
               }

               if(region.element.dirty) {
                  MapEvents.fire(MapEventType.hover, -933042801 * region.element.capacity, 1128428577 * s.offset, -1911102351);
               }
            } else if(region.element.dirty) {
               region.element.dirty = false;
               MapEvents.fire(MapEventType.exit, -933042801 * region.element.capacity, 1128428577 * s.offset, -1386662427);
            }
         }
      }

   }

   // Switches to the map under the local player, or the home map when none contains it.
   static void updateCurrentArea(boolean force) {
      LocationInfo position = GameHolder.manager.getTileLocationAt(1813462237);
      // The area is chosen from the local player's tile.
      Entity area = findMap(-304916251 * position.baseX, position.baseY * -487893351);
      if(area == null) {
         area = getMap(883345493 * player.levelCount);
      }

      // ModeKind.dispatcher remembers the last area chosen here, so without force nothing happens
      // while the player stays in the same area. changeMap also refuses the already-selected area,
      // so the game state is reset and lightingOn set only on a real switch.
      if(area != ModeKind.dispatcher || force) {
         ModeKind.dispatcher = area;
         if(changeMap(area)) {
            lightingOn = true;
            ComponentFactory.resetGameState(-1905114460);
         }
      }

   }

   /**
    * Same as updateCurrentArea; only the trailing int arguments differ.
    */
   static void updateCurrentAreaAlt(boolean force) {
      LocationInfo position = GameHolder.manager.getTileLocationAt(938036414);
      Entity area = findMap(-304916251 * position.baseX, position.baseY * -487893351);
      if(area == null) {
         area = getMap(883345493 * player.levelCount);
      }

      if(area != ModeKind.dispatcher || force) {
         ModeKind.dispatcher = area;
         if(changeMap(area)) {
            lightingOn = true;
            ComponentFactory.resetGameState(-2132572109);
         }
      }

   }

   /**
    * Same as updateCurrentArea; only the trailing int arguments differ.
    */
   static void updateCurrentAreaThird(boolean force) {
      LocationInfo position = GameHolder.manager.getTileLocationAt(1888350571);
      Entity area = findMap(-304916251 * position.baseX, position.baseY * -487893351);
      if(area == null) {
         area = getMap(883345493 * player.levelCount);
      }

      if(area != ModeKind.dispatcher || force) {
         ModeKind.dispatcher = area;
         if(changeMap(area)) {
            lightingOn = true;
            ComponentFactory.resetGameState(-2088355589);
         }
      }

   }

   /**
    * Drops every highlight at once, including those kept alive by keepLabels.
    */
   public static void clearLabelCaches() {
      primaryLabelCache.clear();
      minimapLabelCache.clear();
   }

   public static void clearLabelCachesAlt() {
      primaryLabelCache.clear();
      minimapLabelCache.clear();
   }

   public static void clearLabelCachesThird() {
      primaryLabelCache.clear();
      minimapLabelCache.clear();
   }

   /**
    * Starts or restarts the highlight for an element id with a full cycle count (zoomLevel) and a
    * full cycle of ticks. An existing entry is reused, so a second call refreshes it instead of
    * adding another.
    */
   public static void putPrimaryLabel(int key) {
      ConfigUpdate s = (ConfigUpdate)primaryLabelCache.get(key);
      if(s == null) {
         s = new ConfigUpdate();
      }

      s.scratchIndex = 1650933699 * zoomLevel;
      s.scratchValue = 2136048387 * labelFadeTicks;
      primaryLabelCache.put(key, s);
   }

   /**
    * Same as putPrimaryLabel, but for minimapLabelCache, whose key the draws match against a
    * definition's offset.
    */
   public static void putLabelA(int key) {
      ConfigUpdate s = (ConfigUpdate)minimapLabelCache.get(key);
      if(s == null) {
         s = new ConfigUpdate();
      }

      s.scratchIndex = 1650933699 * zoomLevel;
      s.scratchValue = 2136048387 * labelFadeTicks;
      minimapLabelCache.put(key, s);
   }

   /**
    * Same as putLabelA, line for line.
    */
   public static void putLabelB(int key) {
      ConfigUpdate s = (ConfigUpdate)minimapLabelCache.get(key);
      if(s == null) {
         s = new ConfigUpdate();
      }

      s.scratchIndex = 1650933699 * zoomLevel;
      s.scratchValue = 2136048387 * labelFadeTicks;
      minimapLabelCache.put(key, s);
   }

   /**
    * Returns -2 while loading or when no marker has this element id. Otherwise it returns the
    * packed absolute tile of the matching marker nearest the given point. The point is taken in
    * absolute map units, since the region origin is subtracted from it.
    */
   public static int findNearestMarker(int id, int screenX, int screenY) {
      if(-477658231 * loadProgress < 100) {
         return -2;
      } else {
         int bestReturn = -2;
         int bestDistSqr = Integer.MAX_VALUE;
         int cx = screenX - regionX;
         int cy = screenY - regionY;

         for(Dimensions m = (Dimensions)handleHolder.first(-1393391682); null != m; m = (Dimensions)handleHolder.next((byte)23)) {
            if(id == -933042801 * m.capacity) {
               int x = 676524587 * m.height;
               int y = m.depth * -1189619127;
               // Packed as x << 14 | y in absolute world coordinates.
               int mapEncodedPos = regionX + x << 14 | y + regionY;
               int distSqr = (cy - y) * (cy - y) + (cx - x) * (cx - x);
               // The first match is always taken. A later one replaces it only when strictly
               // closer, so on a tie the earlier marker in handleHolder wins.
               if(bestReturn < 0 || distSqr < bestDistSqr) {
                  bestReturn = mapEncodedPos;
                  bestDistSqr = distSqr;
               }
            }
         }

         return bestReturn;
      }
   }

   /**
    * Same as findNearestMarker, line for line.
    */
   public static int findNearestMarkerAlt(int id, int screenX, int screenY) {
      if(-477658231 * loadProgress < 100) {
         return -2;
      } else {
         int bestReturn = -2;
         int bestDistSqr = Integer.MAX_VALUE;
         int cx = screenX - regionX;
         int cy = screenY - regionY;

         for(Dimensions m = (Dimensions)handleHolder.first(-1851910369); null != m; m = (Dimensions)handleHolder.next((byte)99)) {
            if(id == -933042801 * m.capacity) {
               int x = 676524587 * m.height;
               int y = m.depth * -1189619127;
               int mapEncodedPos = regionX + x << 14 | y + regionY;
               int distSqr = (cy - y) * (cy - y) + (cx - x) * (cx - x);
               if(bestReturn < 0 || distSqr < bestDistSqr) {
                  bestReturn = mapEncodedPos;
                  bestDistSqr = distSqr;
               }
            }
         }

         return bestReturn;
      }
   }

   /**
    * Turns a panel-relative point into a camera position, using the same letterboxing as
    * drawMinimapPanel and flipping y. For example, a 640 by 320 region in a 200 by 200 panel is
    * drawn 200 by 100 at (0, 50), and a point (100, 75) gives camera (320, 240).
    */
   static void setCameraFromMinimap(int mouseX, int mouseY, int minimapW, int minimapH) {
      float scale = (float)regionHeight / (float)regionWidth;
      int renderW = minimapW;
      int renderH = minimapH;
      if(scale < 1.0F) {
         renderH = (int)((float)minimapW * scale);
      } else {
         renderW = (int)((float)minimapH / scale);
      }

      int renderX = (minimapW - renderW) / 2;
      int renderY = (minimapH - renderH) / 2;
      int camX = regionWidth * (mouseX - renderX) / renderW;
      int camY = regionHeight - (mouseY - renderY) * regionHeight / renderH;
      LinkedNode.chainCount = camX * 262349895;
      spareCounter = camY * 174537003;
      targetCameraX = -1464093809;
      targetCameraY = 243937063;
      ClientState.clampScrollValues(-1173152037);
   }

   /**
    * Sets the first-axis position directly, already relative to the region origin, unlike
    * setCameraPosition. Any target is dropped and the scroll clamp runs.
    */
   static void setCameraXOnly(int x) {
      LinkedNode.chainCount = x * 262349895;
      targetCameraX = -1464093809;
      targetCameraY = 243937063;
      ClientState.clampScrollValues(-1173152037);
   }

   /**
    * Sets the second-axis position directly, already relative to the region origin, and then runs
    * the scroll clamp.
    */
   static void setCameraYOnly(int y) {
      spareCounter = y * 174537003;
      targetCameraY = 243937063;
      targetCameraY = 243937063;
      ClientState.clampScrollValues(-1173152037);
   }

   /**
    * Sets how many fade cycles new highlights last. Any value below 1 falls back to
    * defaultZoomIndex, so 0 restores the default and 3 gives three cycles.
    */
   public static void setZoomLevel(int zoom) {
      if(zoom < 1) {
         zoomLevel = defaultZoomIndex * -608064535;
      } else {
         zoomLevel = zoom * -1439445139;
      }

   }

   /**
    * Same as setZoomLevel, line for line.
    */
   public static void setZoomLevelAlt(int zoom) {
      if(zoom < 1) {
         zoomLevel = defaultZoomIndex * -608064535;
      } else {
         zoomLevel = zoom * -1439445139;
      }

   }

   /**
    * setFlagA and setFlagB both write keepLabels.
    */
   public static void setFlagA(boolean set) {
      keepLabels = set;
   }

   public static void setFlagB(boolean set) {
      keepLabels = set;
   }

   /**
    * Same as setZoomLevel, line for line.
    */
   public static void setZoomIndex(int zoom) {
      if(zoom < 1) {
         zoomLevel = defaultZoomIndex * -608064535;
      } else {
         zoomLevel = zoom * -1439445139;
      }

   }

   /**
    * Any target other than 2, 3, 4, 6 or 8 reports 200, including 16 and values that
    * setZoomFromPercent never sets.
    */
   public static int getZoomPercent() {
      return targetZoom == 2.0D?25:(targetZoom == 3.0D?37:(targetZoom == 4.0D?50:(targetZoom == 6.0D?75:(targetZoom == 8.0D?100:200))));
   }

   /**
    * Selects the font row from the label size (0 to 2) and the column from the target zoom: 2, 3,
    * 4 and 6 give 0 to 3, and 8 or above gives 4. Any other size or zoom, such as 5.0, returns
    * early and keeps labelFont and labelMetrics from the last selection. The target is used, so
    * fonts switch as soon as a zoom is requested.
    */
   static void applyZoomTiles(int zoom) {
      byte zoomIdx;
      if(0 == zoom) {
         zoomIdx = 0;
      } else if(1 == zoom) {
         zoomIdx = 1;
      } else {
         if(2 != zoom) {
            return;
         }

         zoomIdx = 2;
      }

      byte roundedZoom;
      if(2.0D == targetZoom) {
         roundedZoom = 0;
      } else if(targetZoom == 3.0D) {
         roundedZoom = 1;
      } else if(targetZoom == 4.0D) {
         roundedZoom = 2;
      } else if(6.0D == targetZoom) {
         roundedZoom = 3;
      } else {
         if(!(targetZoom >= 8.0D)) {
            return;
         }

         roundedZoom = 4;
      }

      labelFont = minimapSprites[zoomIdx][roundedZoom];
      labelMetrics = tileCaches[zoomIdx][roundedZoom];
   }

   /**
    * Same as applyZoomTiles, line for line.
    */
   static void applyZoomTilesAlt(int zoom) {
      byte zoomIdx;
      if(0 == zoom) {
         zoomIdx = 0;
      } else if(1 == zoom) {
         zoomIdx = 1;
      } else {
         if(2 != zoom) {
            return;
         }

         zoomIdx = 2;
      }

      byte roundedZoom;
      if(2.0D == targetZoom) {
         roundedZoom = 0;
      } else if(targetZoom == 3.0D) {
         roundedZoom = 1;
      } else if(targetZoom == 4.0D) {
         roundedZoom = 2;
      } else if(6.0D == targetZoom) {
         roundedZoom = 3;
      } else {
         if(!(targetZoom >= 8.0D)) {
            return;
         }

         roundedZoom = 4;
      }

      labelFont = minimapSprites[zoomIdx][roundedZoom];
      labelMetrics = tileCaches[zoomIdx][roundedZoom];
   }

   /**
    * The codes are tried in the order B, A, C, so if two codes match the same key, the first wins.
    * An unknown key returns false and changes nothing.
    */
   public static boolean setKeyFlag(int key, boolean flag) {
      if(822541677 * keyCodeB == key) {
         keyFlagB = flag;
      } else if(key == -1750042161 * keyCodeA) {
         keyFlagA = flag;
      } else {
         if(keyCodeC * -869857361 != key) {
            return false;
         }

         keyFlagC = flag;
      }

      return true;
   }

   /**
    * Same as setKeyFlag, line for line.
    */
   public static boolean setKeyFlagAlt(int key, boolean flag) {
      if(822541677 * keyCodeB == key) {
         keyFlagB = flag;
      } else if(key == -1750042161 * keyCodeA) {
         keyFlagA = flag;
      } else {
         if(keyCodeC * -869857361 != key) {
            return false;
         }

         keyFlagC = flag;
      }

      return true;
   }

   /**
    * Returns 1 or 0 for a known key and -1 for an unknown one, checking the codes in the same
    * order as setKeyFlag.
    */
   public static int getKeyFlag(int key) {
      if(key == 822541677 * keyCodeB) {
         return keyFlagB?1:0;
      } else if(-1750042161 * keyCodeA == key) {
         return keyFlagA?1:0;
      } else {
         return key == -869857361 * keyCodeC?(keyFlagC?1:0):-1;
      }
   }

   /**
    * Same as getKeyFlag, line for line.
    */
   public static int getKeyFlagAlt(int key) {
      if(key == 822541677 * keyCodeB) {
         return keyFlagB?1:0;
      } else if(-1750042161 * keyCodeA == key) {
         return keyFlagA?1:0;
      } else {
         return key == -869857361 * keyCodeC?(keyFlagC?1:0):-1;
      }
   }

   /**
    * Reattaches the shared cursor to handleHolder and returns the first marker whose definition
    * exists, has flagA set and passes checkVisibility. Otherwise it continues through
    * findNextActiveMarker. Unlike isIconVisible, it neither resolves mappings nor consults the
    * hide tables.
    */
   public static Dimensions findActiveMarker() {
      if(null != handleHolder) {
         if(null == markerIterator) {
            return null;
         } else {
            markerIterator.attach(handleHolder, -1476378837);
            Dimensions m = (Dimensions)markerIterator.first((byte)2);
            if(m == null) {
               return null;
            } else {
               ParamDecoderModel s = (ParamDecoderModel)clientInstance.lookup(m.capacity * -933042801, 368344025);
               return null != s && s.flagA && s.checkVisibility(mappingSource, mappingState, 1836416097)?m:findNextActiveMarker();
            }
         }
      } else {
         return null;
      }
   }

   /**
    * Continues from the cursor's current position, so it is meant to follow findActiveMarker.
    * Returns null once the list is exhausted.
    */
   public static Dimensions findNextActiveMarker() {
      if(null != handleHolder) {
         if(null == markerIterator) {
            return null;
         } else {
            for(Dimensions m = (Dimensions)markerIterator.next(); null != m; m = (Dimensions)markerIterator.next()) {
               ParamDecoderModel s = (ParamDecoderModel)clientInstance.lookup(m.capacity * -933042801, -1683975234);
               if(s != null && s.flagA && s.checkVisibility(mappingSource, mappingState, 1836416097)) {
                  return m;
               }
            }

            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Sets the world box the next drawMap shows and the screen box it is drawn into. The world box
    * comes as left, top, right, bottom: world y grows upward, so the callers pass the larger y
    * (top) second and the smaller (bottom) fourth, and the projection of drawMapLabel maps
    * worldMinY to screenMaxY.
    */
   static void setViewport(int left, int top, int right, int bottom, int screenLeft, int screenTop, int screenRight, int screenBottom) {
      worldMinX = left;
      worldMaxY = top;
      worldMaxX = right;
      worldMinY = bottom;
      screenMinX = screenLeft;
      screenMinY = screenTop;
      screenMaxX = screenRight;
      screenMaxY = screenBottom;
   }

   /**
    * The world-map areas by index (Entity.index * 10944403), as ItemLookup.loadTexture decodes them from the
    * area archive; getMap and findMap look areas up here. The world-map setup fills it
    * (SlotTable2.setup, which GameLoader runs at loading step TYPE_12).
    */
   static HashMap areas = new HashMap();

   /** The area whose map data the view holds: selectedObject when its map was last applied; every map reset nulls it. */
   static Entity loadedRegion;

   /**
    * The random colour offsets of the map being loaded (Registry's stage 10: hue step << 10,
    * lightness / 2) and the colour source they apply to; the map tile renderer that reads them is
    * absent (see drawMap).
    */
   static int hueOffset;

   static int lightnessOffset;

   static ConfigSource colourSource;

   /** Keeps the loaded map's colour source and random colour offsets for its tile draw. */
   static void panView(ConfigSource source, int hue, int lightness) {
      colourSource = source;
      hueOffset = hue;
      lightnessOffset = lightness;
   }

   /**
    * The view changed its area or zoom (Registry's stage 10, after the zoom and the clamp): the
    * whole-region panel image is dropped so the panel draws it again.
    */
   static void updateView() {
      panelImage = null;
   }

   /** The area with that index, or null when none is known. */
   static Entity getMap(int index) {
      return (Entity)areas.get(Integer.valueOf(index));
   }

   /** The first area one of whose sections holds the world tile (x, y), or null. */
   static Entity findMap(int x, int y) {
      // HashMap iteration order is unspecified, so when several areas hold the tile, which one is
      // returned is not fixed.
      Iterator iterator = areas.values().iterator();
      while(iterator.hasNext()) {
         Entity area = (Entity)iterator.next();
         for(Object node : area.entries) {
            if(((FlagSource)node).containsWorld(x, y)) {
               return area;
            }
         }
      }

      return null;
   }

   /**
    * Every area one of whose sections holds the world tile (x, y), in a new list (an area is in one
    * such list at a time: a later call relinks it).
    */
   static ModeHandlerA findMaps(int x, int y) {
      // The break appends an area once even when several of its sections hold the tile.
      ModeHandlerA list = new ModeHandlerA();
      Iterator iterator = areas.values().iterator();
      while(iterator.hasNext()) {
         Entity area = (Entity)iterator.next();
         for(Object node : area.entries) {
            if(((FlagSource)node).containsWorld(x, y)) {
               list.appendNode(area);
               break;
            }
         }
      }

      return list;
   }

   /**
    * Makes area the selected one and marks its map data as waiting to load; false (and nothing
    * changed) when area is null or already selected. The callers reset the game state on true.
    */
   static boolean changeMap(Entity area) {
      if(area == null || area == selectedObject) {
         return false;
      }

      selectedObject = area;
      AreaLoader.pending = area;
      return true;
   }

   /** Selects the area with that index (changeMap); an unknown index leaves the selection as it is. */
   static void selectMap(int index) {
      changeMap(getMap(index));
   }

   /** Drops the map data of the loaded area: its metadata table (Registry's loader reads it again). */
   static void resetRegions() {
      activeMap = null;
   }

   /**
    * Whether the map point (x, y) lies in one of the selected area's sections (their map
    * rectangles); with area restriction on, markers elsewhere are not drawn.
    */
   static boolean isBlocked(int x, int y) {
      // Every section bound is inclusive, so a section spanning 0 to 63 holds x 63. With no
      // selected area, nothing counts as inside, so area restriction hides every marker.
      if(selectedObject == null) {
         return false;
      }

      for(Object node : selectedObject.entries) {
         FlagSource section = (FlagSource)node;
         if(x >= section.mapWest && x <= section.mapEast && y >= section.mapSouth && y <= section.mapNorth) {
            return true;
         }
      }

      return false;
   }

   /**
    * Draws the map under the markers into the screen box of the last setViewport. The map tile
    * renderer (the chunk images of activeCache built from activeMap) is not in this tree: this
    * plain stand-in fills the box with the map's black background, and the markers are drawn over
    * it by the callers.
    */
   static void drawMap(BaseRenderer renderer, boolean showLabels, boolean showIcons, boolean unrestricted, boolean wholeRegion) {
      renderer.fillRect(screenMinX, screenMinY, screenMaxX - screenMinX, screenMaxY - screenMinY, -16777216, 0);
   }

   /**
    * Builds the chunk images of the detailed map for the render target, with the loader's
    * jitter (panX, jitterY); true once every chunk is built. Part of the absent map tile renderer
    * (see drawMap): this stand-in has no chunk images to build and reports them all built.
    */
   static boolean refreshTiles(RenderTarget target, int panX, int jitterY, boolean ready) {
      return true;
   }

   /**
    * The markers of the current map (handleHolder), for ScriptUtil3.processEntityList to draw;
    * each marker's own draw skips it when its bounds miss the screen box.
    */
   static PacketSink getVisibleElements(BaseRenderer renderer) {
      // Each marker's screen point (width, limit), where its icon and name are drawn and its hit region lies: its map
      // tile projected from the world box of the last setViewport onto its screen box (y grows down the screen).
      if(worldMaxX != worldMinX && worldMaxY != worldMinY) {
         // Each point is stored with the write multipliers of width and limit. An empty world box
         // skips the projection entirely, leaving the points from the previous pass.
         for(Dimensions m = (Dimensions)handleHolder.first(0); null != m; m = (Dimensions)handleHolder.next((byte)0)) {
            m.width = (screenMinX + (m.height * 676524587 - worldMinX) * (screenMaxX - screenMinX) / (worldMaxX - worldMinX)) * -259059573;
            m.limit = (screenMaxY - (m.depth * -1189619127 - worldMinY) * (screenMaxY - screenMinY) / (worldMaxY - worldMinY)) * 1217375127;
         }
      }
      return handleHolder;
   }

   /**
    * Builds the markers of the selected area's map from its metadata table (activeMap, read by
    * Registry's loader): one Dimensions per entry, the element id its value and its map tile its
    * key, packed as Entity.rotation packs a tile (x in bits 14 to 27, y in bits 0 to 13). The
    * marker keeps the map tile itself, as drawMapLabel and isBlocked read it. Then the area counts
    * as loaded.
    */
   static void rebuild() {
      // handleHolder is cleared even when there is no table, so such an area ends with no markers
      // but still counts as loaded. For example, key (100 << 14) | 50 gives a marker at map tile
      // (100, 50).
      handleHolder.clear((byte)0);
      if(activeMap != null) {
         for(int i = 0; i < activeMap.size * -276103455; ++i) {
            Dimensions marker = new Dimensions(activeMap.values[i]);
            marker.height = (activeMap.keys[i] >> 14 & 0x3fff) * -60539773;
            marker.depth = (activeMap.keys[i] & 0x3fff) * -1599129607;
            handleHolder.add(marker, 0);
         }
      }

      loadedRegion = selectedObject;
      defaultEntry = selectedObject;
   }

   /**
    * The pixel size of a map tile the detailed map is built with for a zoom shift (targetZoom >> 1):
    * twice the shift, the target zoom rounded down to an even size.
    */
   static int computeScale(int zoomShift, int dummy) {
      // For example, a zoom shift of 3 gives a 6-pixel tile. The second argument is ignored.
      return zoomShift << 1;
   }

   /**
    * Draws a shown component's view by its content type (ColorTable.kind, Widget's KIND_ constants) at its canvas
    * position, where client.drawInterface draws components: the minimap (GameOverlay.drawMinimapTile), the world map's
    * view (ConditionSpec.drawOverlay: the loading bar, else the map with its elements, their screen points and hit
    * regions) and its overview panel (drawMinimapPanel). Other content types draw nothing here; the clip is given back.
    */
   static void drawContent(BaseRenderer renderer, ColorTable component, int x, int y) {
      // Kind 0, the camera kind and a null renderer return before the clip is saved. Any other
      // kind has its clip saved and restored around the draw, so the setClip inside the views does
      // not leak into later components.
      int kind = component.kind * 1740125803;
      if(renderer == null || kind == 0 || kind == Widget.KIND_CAMERA * 1140366233) {
         return;
      }

      int width = component.width * 471256771;
      int height = component.height * -1015179909;
      int[] clip = new int[4];
      renderer.saveClip(clip);
      if(kind == Widget.KIND_MINIMAP) {
         GameOverlay.drawMinimapTile(renderer, component, x, y);
      } else if(kind == Widget.KIND_WORLD_MAP) {
         ConditionSpec.drawOverlay(renderer, x, y, width, height, 0);
      } else if(kind == Widget.KIND_WORLD_MAP_PANEL) {
         drawMinimapPanel(renderer, x, y, width, height);
      }

      renderer.restoreClip(clip[0], clip[1], clip[2], clip[3]);
   }

   /**
    * Once a tick in game, from client.updateMenu after the scene's menu options, with the mouse. The shown components
    * of the open interfaces with a map content type take the mouse from the scene: while it is over one, the menu
    * holds only their options (BaseRegistry.resetPendingRequests leaves Cancel). Over the minimap the walk to the tile
    * under the mouse is offered (menu opcode 23 with key 1: SceneRegion.handleMenuAction's walk with the minimap's zoom
    * and rotation); a press on the overview panel moves the view there (setCameraFromMinimap). The world map's view
    * shown and loaded lets tickMap offer the options of the element under the mouse (showMarkers); shown with no area
    * selected, it selects the area under the local player (updateCurrentArea). Then tickMap.
    */
   static void tickViews(int mouseX, int mouseY) {
      boolean shown = false;
      boolean overView = false;
      int root = client.pendingRegion * 1163530439;
      // The root index is bounds- and null-checked before ColorTable.sections is used, so a stale
      // pendingRegion is skipped.
      if(root != -1 && ColorTable.sections != null && root < ColorTable.sections.length && ColorTable.sections[root] != null) {
         for(ColorTable component : InterfaceInput.shown(root)) {
            int kind = component.kind * 1740125803;
            if(kind != Widget.KIND_MINIMAP && kind != Widget.KIND_WORLD_MAP && kind != Widget.KIND_WORLD_MAP_PANEL) {
               continue;
            }

            int x = InterfaceInput.absoluteX(component);
            int y = InterfaceInput.absoluteY(component);
            int width = component.width * 471256771;
            int height = component.height * -1015179909;
            // shown is set for any world-map view on screen, wherever the mouse is. overView is
            // set only when the mouse lies inside one.
            shown |= kind == Widget.KIND_WORLD_MAP;
            if(mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
               continue;
            }

            // The menu is reset for every map component under the mouse, so the scene's options
            // give way to the component's.
            BaseRegistry.resetPendingRequests(0);
            overView |= kind == Widget.KIND_WORLD_MAP;
            if(kind == Widget.KIND_MINIMAP) {
               int[] tile = GameOverlay.minimapTile(component, x, y, mouseX, mouseY);
               if(tile != null) {
                  // The walk entry carries the tile both as separate arguments and packed into a
                  // long key, tile[0] << 32 | tile[1].
                  BaseRegistry.queueRequest(ScriptHelpers.cachedLabel, "", 1450465609 * client.loadingIconId, 23, -1, 1L, tile[0], tile[1], true, false, (long)tile[0] << 32 | tile[1], true, 142139813);
               }
            } else if(kind == Widget.KIND_WORLD_MAP_PANEL && client.canvasHandle instanceof MouseInput) {
               MouseInput mouse = (MouseInput)client.canvasHandle;
               // Every queued press of type 0 inside the panel moves the camera once loading is
               // done. When a frame holds several presses, the last one wins.
               for(Node2 node = mouse.frontBuffer.sentinel.next; node != null && node != mouse.frontBuffer.sentinel; node = node.next) {
                  PooledEntry event = (PooledEntry)node;
                  int pressX = event.length * -493363225 - x;
                  int pressY = event.mask * -327739423 - y;
                  if(event.type * 220482657 == 0 && loadProgress * -477658231 == 100 && pressX >= 0 && pressY >= 0 && pressX < width && pressY < height) {
                     setCameraFromMinimap(pressX, pressY, width, height);
                  }
               }
            }
         }
      }

      // Hit regions turn into options only while a world-map view is shown and the map has
      // finished loading.
      showMarkers = shown && loadProgress * -477658231 == 100;
      if(shown && selectedObject == null) {
         updateCurrentArea(false);
      }

      tickMap(mouseX, mouseY);
      // For example, [Cancel, A, B, C] becomes [A, Cancel, B, C], then [B, A, Cancel, C], then [C,
      // B, A, Cancel]. Cancel is then linked at the tail again.
      if(overView && client.menuCancelEntry != null && client.menuCancelEntry == client.menuEntries.sentinel.next) {
         // The element options (menu opcodes 1008 to 1012) are of the kinds the menu's re-sort leaves in place
         // (RenderableEntity.handleInput), behind Cancel: they take the order it gives the others, the last added
         // first (the default, the top row) and Cancel last.
         for(ChainNode node = client.menuCancelEntry.next; node != client.menuEntries.sentinel; node = client.menuCancelEntry.next) {
            client.menuEntries.prependNode(node);
         }

         client.menuEntries.linkAtTail(client.menuCancelEntry, 0);
      }
   }

   /**
    * The script op that sets a flag of the map's view by its key code (0, 1 or 2: keyFlagB, keyFlagA, keyFlagC, read by
    * op 539 through ThreadedResourceLoader.getBooleanSetting): pops the code and the value (1 sets it); an unknown code
    * is a script error, as the getter's.
    */
   static final void setKeyFlagOp(ScriptFrame frame, int dummy) {
      // The key sits below the value on the int stack, and the value counts as set only when it is
      // exactly 1. An unknown key throws instead of returning quietly.
      frame.intStackSize -= -1210124010;
      int key = frame.intStack[frame.intStackSize * -524809437];
      boolean flag = frame.intStack[frame.intStackSize * -524809437 + 1] == 1;
      if(!setKeyFlag(key, flag)) {
         throw new RuntimeException();
      }
   }
}
