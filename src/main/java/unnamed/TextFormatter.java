// The client packet kind of the reply to the server's PING (SceneLoader), under the name the reply reads it by.
package unnamed;

public final class TextFormatter {

	/** PacketType.PONG: the two ints of the ping echoed and the frame rate, 12 bytes. */
	static final PacketType pongOpcode = PacketType.PONG;

	/**
	 * Holds a constant only, so it is never instantiated.
	 */
	private TextFormatter() {
	}
}
