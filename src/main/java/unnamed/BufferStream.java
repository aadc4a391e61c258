/*
 * Declares accessors for long, int, short and unsigned-byte values, size and position, plus two
 * positioned byte-range writes.
 */
package unnamed;

public interface BufferStream {
	
	long getLongValue();
	
	int getIntValue();
	
	void putBytes(final int position, final byte[] data, final int length);
	
	int getUnsignedByte();
	
	int getShortValue();
	
	int getSize();
	
	void putBytesAt(final int position, final byte[] data, final int length);
	
	long getLongOffset();
	
	long getLongCount();
	
	int getPosition();

}
