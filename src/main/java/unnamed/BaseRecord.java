// Reads the settings byte that opens the login reply block (StreamLoader, both reply forms).
package unnamed;

/**
 * Data: the reply block starts with one unsigned byte of account settings before the rights byte;
 * it is kept here, nothing in the tree reads it yet.
 */
public final class BaseRecord {

	/** The settings byte of the last login reply. */
	static int settings;

	private BaseRecord() {
	}

	static void readSettings(ByteReader input, int dummy) {
		settings = input.getUnsignedByte((short) dummy);
	}
}
