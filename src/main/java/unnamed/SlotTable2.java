// The world-map setup GameLoader runs at loading step TYPE_12: the area table and the map's chunk caches.
package unnamed;

/**
 * Fills WorldMapView.areas from the area archive (Tier.archive, archive 41): every entry of its
 * group 0 is one area, decoded by ItemLookup.loadTexture and keyed by its entry id (the area's
 * index). Builds the map's two chunk caches (main view and panel) the map draws work in, and
 * hands the map its element definition caches. The map data itself (MoveState.currentOp,
 * archive 37) is read later, per area, by Registry's loader; the underlay/overlay definitions,
 * the canvas and the location textures are taken by the map tile renderer, which is absent.
 */
final class SlotTable2 {

	/** The size of each chunk cache; the map prunes each to 5 after every draw of its view. */
	static final int CHUNK_CACHE_SIZE = 64;

	static void setup(Buffer areaArchive, Buffer mapArchive, LevelDefinition levelDefinitions, GameCanvas canvas, ModeWidget textures,
			FillBuffer elements, TextureWidget icons, SceneMap varbits, LocationSource varps) {
		WorldMapView.clientInstance = elements;
		WorldMapView.iconCache = icons;
		WorldMapView.mappingSource = varbits;
		WorldMapView.mappingState = varps;
		// The caches are made only once, so running setup again keeps them and their contents.
		if (WorldMapView.smallCache == null) {
			WorldMapView.smallCache = new LruCache(CHUNK_CACHE_SIZE);
		}
		if (WorldMapView.largeCache == null) {
			WorldMapView.largeCache = new LruCache(CHUNK_CACHE_SIZE);
		}
		// Every setup starts on the main-view cache.
		WorldMapView.activeCache = WorldMapView.smallCache;
		// Cleared first so no area from an earlier run survives the refill.
		WorldMapView.areas.clear();
		int count = areaArchive.getEntryCount(0);
		for (int id = 0; id < count; id++) {
			// Entry ids may have gaps; ids with no file are skipped, so areas can lack keys below
			// count.
			if (areaArchive.getFile(0, id, (byte) 0) != null) {
				WorldMapView.areas.put(Integer.valueOf(id), ItemLookup.loadTexture(areaArchive, id, (byte) 0));
			}
		}
	}

	private SlotTable2() {
	}
}
