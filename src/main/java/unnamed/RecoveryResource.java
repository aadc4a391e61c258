// The state of one download of the HTTP archive source, which StreamLoader fills and ResourceNetwork hands on.
package unnamed;

/**
 * One download of the HTTP archive source (ResourceNetwork): the number of zero bytes StreamLoader
 * appends to the downloaded data (a group gets 2, the room ArchiveLoader writes its version
 * trailer into; the index of archives gets none) and whether the download is still running.
 */
public class RecoveryResource {

	/** The zero bytes appended to the data (read * 404691963). */
	int count;

	/** True until StreamLoader has read the whole response (or failed to connect). */
	volatile boolean loading = true;

	/**
	 * loading starts true, so a new download counts as running until StreamLoader clears it. It is
	 * volatile so a polling thread sees that write.
	 */
	RecoveryResource(int padding) {
		// Stored times a constant. Readers undo it with 404691963.
		this.count = padding * 1339537203;
	}
}
