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

	/*
	 * The forms under which definitions ask for a varp value (ObjectKey) or a varbit value
	 * (LocationKey).
	 */
	default int resolveValue(ObjectKey key, int d) {
		return readIntFromStream(key, d);
	}

	default int getVarValue(ObjectKey key, int d) {
		return readIntFromStream(key, d);
	}

	default int resolveKey(ObjectKey key, int d) {
		return readIntFromStream(key, d);
	}

	default int resolveValueAlt(LocationKey key, int d) {
		return readIntFromBuffer(key, d);
	}

	default int getVarbitValue(LocationKey key, int d) {
		return readIntFromBuffer(key, d);
	}

	default int resolve(LocationKey key, int d) {
		return readIntFromBuffer(key, d);
	}

	/** readIntFromBuffer under the name ItemLookup's fallback calls it. */
	default int valueAtLocation(LocationKey key, int d) {
		return readIntFromBuffer(key, d);
	}

	/** readIntFromStream under the name ItemLookup's fallback calls it. */
	default int valueOfObject(ObjectKey key, int d) {
		return readIntFromStream(key, d);
	}
}
