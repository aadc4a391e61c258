package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file on disk opened with a RandomAccessFile, read and written at positions by BufferedFile.
 */
public class BackingStore {

	/**
	 * Null after close. close checks it, so a second close does nothing, but seek, read, write and
	 * length then throw NullPointerException.
	 */
	RandomAccessFile file;

	/** The size limit the caller gives for the file (25 for random.dat). */
	final long maxLength;

	BackingStore(File file, String mode, long maxLength) throws IOException {
		this.file = new RandomAccessFile(file, mode);
		this.maxLength = maxLength;
	}

	void seek(long position) throws IOException {
		this.file.seek(position);
	}

	int read(byte[] data, int offset, int length, int unused) throws IOException {
		// Returns the count actually read, which can be fewer than length near the end, and -1 at
		// end of file.
		return this.file.read(data, offset, length);
	}

	void write(byte[] data, int offset, int length, int unused) throws IOException {
		this.file.write(data, offset, length);
	}

	void close(int unused) throws IOException {
		if (this.file != null) {
			this.file.close();
			this.file = null;
		}
	}

	/** Current length of the file. */
	long length(int unused) throws IOException {
		return this.file.length();
	}
}
