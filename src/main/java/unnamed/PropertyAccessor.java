/*
 * Extends LocationSource with writers. ObjectKey entries take ints, longs, int pairs, objects and
 * flags, and can be read back as longs or objects. LocationKey positions take int, pair, single
 * and byte writes that declare they may throw Settings. Several reads are redeclared here with the
 * same signatures.
 */
package unnamed;

public interface PropertyAccessor extends LocationSource {
	
	void setObject(final ObjectKey key, final Object value);
	
	void setIntPair(final ObjectKey key, final int first, final int second);
	
	@Override
	int getRecordCount(final ObjectKey key);
	
	void setLong(final ObjectKey key, final long longValue);
	
	Object getObject(final ObjectKey key, final int i);
	
	void setInt(final ObjectKey key, final int intValue);
	
	/**
	 * writeInt, writeSingle and writeByteValue declare Settings as well, while the setters keyed
	 * by ObjectKey declare nothing.
	 */
	void writeIntPair(final LocationKey position, final int value1, final int value2) throws Settings;
	
	void setLongValue(final ObjectKey key, final long longValue);
	
	@Override
	int getRecordLength(final ObjectKey key);
	
	void writeInt(final LocationKey position, final int intValue) throws Settings;
	
	@Override
	int readSignedValue(final LocationKey srcPosition);
	
	@Override
	int readUnsignedValue(final LocationKey srcPosition);
	
	@Override
	int readAltValue(final LocationKey srcPosition);
	
	@Override
	int readIntFromStream(final ObjectKey key, final int offset);
	
	void setIntValue(final ObjectKey key, final int intValue);
	
	void setFlag(final ObjectKey key, final int flag);
	
	long getLong(final ObjectKey arg);
	
	@Override
	int readIntFromBuffer(final LocationKey location, final int offset);
	
	void setLongField(final ObjectKey key, final long longValue);
	
	Object getObjectValue(final ObjectKey location);
	
	void writeSingle(final LocationKey position, final int value) throws Settings;
	
	long getLongAt(final ObjectKey key, final int index);

	Object getObjectAt(final ObjectKey location);
	
	void writeByteValue(final LocationKey position, final int intValue) throws Settings;
	
	void setObjectWithFlag(final ObjectKey key, final Object value, final byte flag);
	

	/** setInt with the check argument (the form CachedResource calls). */
	default void setInt(final ObjectKey key, final int intValue, final int dummy) {
		// The third argument is ignored, so this call is the same as setInt(key, intValue).
		setInt(key, intValue);
	}
}
