// The client's figures that scripts read: its build number.
package unnamed;

public class ClientStats {
	/** The client build (client.clientBuild), which the version script op (LibraryLoader.pushVersion) pushes. */
	static int readBuildCount(short dummy) {
		// The field is kept in its written form; this multiplier gives the build back.
		return -1766548097 * client.clientBuild;
	}
}
