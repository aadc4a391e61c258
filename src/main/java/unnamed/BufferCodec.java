package unnamed;

/**
 * A record that reads itself from and writes itself to a ByteReader and reports its kind and version (Location
 * implements it). The read, write and kind methods each stand under several names, all declared here as Location
 * overrides them.
 */
public interface BufferCodec {

	/**
	 * Location implements every name here. Keep each read name and each write name doing the same
	 * in Location, so that every caller gets one format.
	 */
	void readStrings(ByteReader buffer);

	void readBody(ByteReader buffer);

	void readFrom(ByteReader buffer);

	void writeShort(ByteReader buffer, short unused);

	void writeNames(ByteReader buffer);

	void writeValue(ByteReader buffer, int unused);

	void writeBody(ByteReader buffer);

	void writeTo(ByteReader buffer);

	void writeDates(ByteReader buffer);

	int readTag(byte unused);

	int getKind();

	int getVersion();
}
