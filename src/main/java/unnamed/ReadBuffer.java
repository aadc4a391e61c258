// A byte buffer read front to back (PlayerInfo.buffer): ModelDefinition's op pushes its next byte.
package unnamed;

public class ReadBuffer {

	/** The bytes. */
	byte[] data;

	/** The next byte to read. */
	int position;

	ReadBuffer(byte[] data) {
		this.data = data;
	}

	/** The next byte, unsigned; the position advances. */
	int readByte(byte dummy) {
		// Masks to 0..255. Reading past the end of data throws ArrayIndexOutOfBoundsException.
		return this.data[this.position++] & 0xff;
	}
}
