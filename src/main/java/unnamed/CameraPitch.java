// Whether the console is kept out of a running stream (SceneHelper.renderOverlay).
package unnamed;

/**
 * While a stream runs (Permissions.isStreaming) and this is set, the console's area is queued as a
 * black rectangle over the streamed frame (Opcode.queueRect). Nothing in the tree sets it, so it
 * starts off.
 */
final class CameraPitch {

	/** Hide the console from the stream. */
	static boolean enabled;

	static boolean isEnabled(byte dummy) {
		// The flag matters only while a stream runs; dummy is ignored.
		return enabled;
	}

	private CameraPitch() {
	}
}
