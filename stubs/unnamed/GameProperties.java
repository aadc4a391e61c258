// Stand-in holder of the media server's address (the media streaming service is not in the tree).
package unnamed;

/** The media server's address, set by MediaServer.setAddress (null until then). */
public class GameProperties {

	static Address config;

	/** A host and port. */
	static final class Address {

		final String host;

		final int port;

		Address(String host, int port) {
			this.host = host;
			this.port = port;
		}

		int getPort(int dummy) {
			return port;
		}
	}
}
