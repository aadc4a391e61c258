// The media-stream link the world switch packet (SET_GAME_WORLD) reconnects to the new world's host.
package unnamed;

/**
 * The same reconnect the console's setmediastream command makes (SpawnQueue.mediaStream.connect with
 * a host and port); here the host and port of the world the server names.
 */
public final class ServerLink {

	static final ServerLink instance = new ServerLink();

	/**
	 * The constructor is private, so instance is the only link object.
	 */
	private ServerLink() {
	}

	void connect(String host, int port, int dummy) {
		// Host, port and dummy pass through unchanged to the shared media stream, so this link
		// keeps no connection of its own.
		SpawnQueue.mediaStream.connect(host, port, dummy);
	}
}
