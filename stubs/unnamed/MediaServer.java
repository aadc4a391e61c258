// Stand-in for the media-server address setting (the media streaming service is not in the tree).
package unnamed;

/**
 * Keeps the media server's address the console's setmediastream command gives (GameProperties.config),
 * which the media stream then connects to.
 */
public class MediaServer {

	static void setAddress(String host, int port, int dummy) {
		GameProperties.config = new GameProperties.Address(host, port);
	}
}
