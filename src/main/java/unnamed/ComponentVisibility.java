// A server-set component flag queued as a delayed component update (Packet kind 7, applied by CameraX.processMessages); written from SceneLoader's callers.
package unnamed;

/**
 * Tie: kind 23 (hidden) is already queued by ClientSettingsManager.setSpotAnimationFlag; kind 7 is
 * the int-valued flag update (value 1 = set) that no server packet handler queued yet.
 */
public class ComponentVisibility {

	/** Queues value for the component (Packet.setSlot7). */
	static void set(int componentId, int value, int dummy) {
		// Only queued; the flag takes effect when CameraX.processMessages applies kind 7.
		Packet.setSlot7(componentId, value);
	}

	ComponentVisibility() {
	}
}
