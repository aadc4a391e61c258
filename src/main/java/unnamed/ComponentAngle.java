// A server-set component value queued as a delayed component update (Packet kind 13, applied by CameraX.processMessages); written from SceneLoader's callers.
package unnamed;

/**
 * Tie: of the single-value component update kinds that no server packet handler queued yet (6, 7
 * and 13), the colour went to ComponentAlpha and the flag to ComponentVisibility; this takes 13.
 */
public class ComponentAngle {

	/** Queues value for the component (Packet.setSlot13). */
	static void set(int componentId, int value, int dummy) {
		// Only queued; the value takes effect when CameraX.processMessages applies kind 13.
		Packet.setSlot13(componentId, value);
	}

	ComponentAngle() {
	}
}
