// The checksum of the loading-screen archive in the login block's archive checksum list (ResourceLoader.writeAll).
package unnamed;

public final class LibraryData {

	/**
	 * GameLoader opens one of two archives (32 or 34) into ScriptStackOps.pendingOp, which is why
	 * the list asks for this checksum through a method; 0 once GameLoader has released it.
	 */
	static int checksum(byte dummy) {
		Buffer archive = ScriptStackOps.pendingOp;
		// While no archive is open the list gets 0 instead of failing on null.
		return archive == null ? 0 : archive.getChecksum(dummy);
	}

	private LibraryData() {
	}
}
