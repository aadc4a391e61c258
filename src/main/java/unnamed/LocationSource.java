package unnamed;

/**
 * Read-only view; every value is addressed by an ObjectKey or a LocationKey.
 */
public interface LocationSource {
	
	int readIntFromStream(final ObjectKey location, final int offset);
	
	int readIntFromBuffer(final LocationKey location, final int offset);
	
	int getRecordLength(final ObjectKey key);
	
	int getRecordCount(final ObjectKey location);
	
	int readAltValue(final LocationKey location);
	
	int readUnsignedValue(final LocationKey location);
	
	int readSignedValue(final LocationKey location);

}
