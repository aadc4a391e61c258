// A server-set pair of component values queued as a delayed component update (Packet kind 9, applied by CameraX.processMessages); written from SceneLoader's callers.
package unnamed;

/**
 * Tie: kind 9 and kind 11 are the two-value component updates; 11 (position) has its own handler
 * (InterfaceOps.setPosition), so this takes 9 (Packet.setSlot9).
 */
public class ComponentSizes {

	/** Queues the two values for the component. */
	static void set(int componentId, int first, int second, byte dummy) {
		// Only queued; both values are applied together when CameraX.processMessages takes kind 9.
		Packet.setSlot9(componentId, first, second);
	}

	ComponentSizes() {
	}
}
