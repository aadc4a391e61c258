// Stand-in for the media stream connection (the media streaming service is not in the tree).
package unnamed;

/**
 * The media stream (SpawnQueue.mediaStream). The stand-in opens no connection: connect only
 * records the address it was given.
 */
public class MediaStream {

	String host;

	int port;

	void connect(String host, int port, int dummy) {
		this.host = host;
		this.port = port;
	}
}
