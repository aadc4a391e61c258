// Reads the part that opens the login reply block (StreamLoader, both reply forms): the remembered code.
package unnamed;

/**
 * Data: the reply block starts with one unsigned byte before the rights byte: 1 when a remembered
 * code follows (an int), anything else when none does. The server sends one after a login that
 * asked to be remembered (ModeSelector2.encodeNameOrLong's HIGH level: a six-character input code
 * with the broadcast flag); the client stores it under the login's key (OpSequence.createSaveBuffer
 * keeps it in StreamLoader.lastTimestamp) with PageCache2.putPage, which saves preferences file
 * "3", and later logins of the account send it back (the NORMAL level, PageCache2.encodeLong).
 */
public final class BaseRecord {

	/** The flag byte of the last login reply. */
	static int settings;

	private BaseRecord() {
	}

	static void readSettings(ByteReader input, int dummy) {
		// Any value other than 1 means no code follows. Reading the int anyway would misread the
		// rights byte after it.
		settings = input.getUnsignedByte((short) dummy);
		if (settings == 1) {
			int code = input.getIntBigEndian(dummy);
			// Stored under this login's key, so a later login of the same account can send it
			// back.
			ModelBuffer.currentContext.putPage(StreamLoader.lastTimestamp * 8690272826544539039L, code);
		}
	}
}
