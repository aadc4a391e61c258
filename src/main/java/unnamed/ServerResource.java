// One archive group (or the index of archives) requested from the HTTP archive source, filled when its download ends.
package unnamed;

/**
 * The request ResourceNetwork.fetchRemote and requestIndex hand out. ready stays true while the
 * download runs; once it ends the data is the response (null and dirty when the download
 * failed, so ArchiveLoader asks again). Sizes and progress report 0 while running and 100 after,
 * like the disk requests (CrcCheckedResource).
 */
public class ServerResource extends ByteSource {

	/** The download StreamLoader fills. */
	final RecoveryResource download;

	/** The downloaded bytes, null until the download ends or when it failed. */
	byte[] data;

	ServerResource(RecoveryResource download) {
		this.download = download;
	}

	/** Called by ResourceNetwork when the download has ended, with its data (null: failed). */
	void complete(byte[] data) {
		// data and dirty are set before ready is cleared, so ready false always comes with the
		// result already in place.
		this.data = data;
		this.dirty = data == null;
		this.ready = false;
	}

	@Override
	byte[] toByteArray() {
		if (ready) {
			// An exception, not null, while running: null is reserved for a failed download.
			throw new RuntimeException();
		}
		return data;
	}

	@Override
	int byteAt(int index) {
		// No partial progress is reported: 0 until the download ends, then 100, even when it
		// failed.
		return ready ? 0 : 100;
	}

	@Override
	byte[] encodeWith(byte mode) {
		if (ready) {
			throw new RuntimeException();
		}
		return data;
	}

	@Override
	byte[] readBytes() {
		if (ready) {
			throw new RuntimeException();
		}
		return data;
	}

	@Override
	byte[] copyData() {
		if (ready) {
			throw new RuntimeException();
		}
		return data;
	}

	@Override
	int size() {
		return ready ? 0 : 100;
	}

	@Override
	int capacity() {
		return ready ? 0 : 100;
	}
}
