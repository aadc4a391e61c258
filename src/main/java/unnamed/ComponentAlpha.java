// A server-set component colour queued as a delayed component update (Packet kind 6, applied by CameraX.processMessages); written from SceneLoader's callers.
package unnamed;

/**
 * Tie: one of its two callers hands it a colour (SET_COMPONENT_COLOUR_ALT), so it takes kind 6,
 * the 15-bit colour update that no server packet handler queued yet.
 */
public class ComponentAlpha {

	/** Queues value for the component (Packet.setSlot6). */
	static void set(int componentId, int value, int dummy) {
		// Only queued here; the component changes when CameraX.processMessages applies kind 6.
		Packet.setSlot6(componentId, value);
	}

	ComponentAlpha() {
	}
}
