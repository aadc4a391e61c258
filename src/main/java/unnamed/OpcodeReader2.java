// The zone base the zone-update packets are read against, reset when the scene is shifted or dropped.
package unnamed;

/**
 * The reset of the zone base (SceneLoader.zoneOriginX/zoneOriginY/zonePlane, set by the ZONE_BASE
 * family of packets): MapRegion calls it after an origin shift and GameStateReset when the scene
 * is dropped, since a base read against the old origin no longer names the same tiles.
 */
final class OpcodeReader2 {

	/** Clears the zone base to tile 0, 0 on plane 0 (every zone packet sets its own base first). */
	static void reset(int dummy) {
		// All three are cleared together so no part of the old base survives. Every zone packet
		// sets its own base before use.
		SceneLoader.zoneOriginX = 0;
		SceneLoader.zoneOriginY = 0;
		SceneLoader.zonePlane = 0;
	}

	/** reset under the name GameStateReset.clearGameState calls it by. */
	static void resetGlobals(int dummy) {
		// This name and reset run one body.
		reset(dummy);
	}

	private OpcodeReader2() {
	}
}
