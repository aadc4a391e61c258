// Reads the language entry (opcode 1) of the defaults settings group into an Archive (a client language).
package unnamed;

/** The entry is one unsigned byte, the language id (Archive.id); an id no language has gives null. */
public final class ArchiveParser {

	private ArchiveParser() {
	}

	static Archive parse(ByteReader reader, int dummy) {
		int id = reader.readUnsignedByte((short) -14720);
		// An unknown byte matches no language and falls through to null, so callers must handle a
		// missing language.
		for (Archive language : Archive.getAllValues(dummy)) {
			if (language.id == id) {
				return language;
			}
		}
		return null;
	}
}
