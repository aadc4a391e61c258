package unnamed;

/**
 * The variables of one domain (a Constants2) kept in an int-keyed store: TextRenderer hands one out
 * over its styles pool for Constants2.defaultStore (newCache and its twins), and CommandType
 * registers it in the frame's properties under that domain. Each ObjectKey addresses the store
 * slot of its index; a LocationKey is a bit field of the int slot of its target, read and written
 * whole so the other fields packed into the slot survive. The same layout as SlotAccessor's over
 * an actor's variables.
 */
public class StoreAdapter implements PropertyAccessor {

	/** The domain whose variables this adapter serves. */
	final Constants2 domain;

	/** The store the values live in, one slot per key index. */
	final PacketPool store;

	StoreAdapter(Constants2 domain, PacketPool store) {
		this.domain = domain;
		this.store = store;
	}

	@Override
	public long getLongAt(ObjectKey objKey, int unused) {
		// The key's index is read through its factor, as ObjectKey stores it; getLong reads the
		// same slot the same way.
		return this.store.readLong(objKey.index * 366288371, 65280);
	}

	@Override
	public void writeIntPair(LocationKey locKey, int value, int unused) throws Settings {
		// Read, change one field, write the slot back whole: nothing else may write the slot
		// between the read and the write, or that change is lost. The other LocationKey writes
		// follow the same steps.
		setIntPair(locKey.target, locKey.writeField(this.readIntFromStream(locKey.target, -48949682), value, (short) 255), -1938031152);
	}

	@Override
	public Object getObjectValue(ObjectKey objKey) {
		// getObjectValue, getObject and getObjectAt read the same slot with the same call.
		return this.store.readObject(objKey.index * 366288371, (byte) 0);
	}

	@Override
	public int readUnsignedValue(LocationKey locKey) {
		// readUnsignedValue, readIntFromBuffer, readSignedValue and readAltValue all take the same
		// field of the target slot; whether a value is signed is up to readFieldAt, not to this
		// adapter.
		return locKey.readFieldAt(this.readIntFromStream(locKey.target, 412923567), -1278688726);
	}

	@Override
	public int readIntFromBuffer(LocationKey locKey, int unused) {
		return locKey.readFieldAt(this.readIntFromStream(locKey.target, -779501096), -1217730728);
	}

	@Override
	public void setIntPair(ObjectKey objKey, int value, int unused) {
		// setIntPair, setInt, setFlag and setIntValue all write the same int slot; the last write
		// wins.
		this.store.writeInt(objKey.index * 366288371, value, 65535);
	}

	@Override
	public void setLong(ObjectKey objKey, long value) {
		// setLong, setLongField and setLongValue write the same long slot.
		this.store.writeLong(objKey.index * 366288371, value);
	}

	@Override
	public Object getObject(ObjectKey objKey, int unused) {
		return this.store.readObject(objKey.index * 366288371, (byte) 0);
	}

	@Override
	public int readIntFromStream(ObjectKey objKey, int unused) {
		// getRecordLength and getRecordCount read this very slot too, so length and count are the
		// stored int, not sizes of anything.
		return this.store.readInt(objKey.index * 366288371, 1629743534);
	}

	@Override
	public int getRecordLength(ObjectKey objKey) {
		return this.store.readInt(objKey.index * 366288371, 2142079795);
	}

	@Override
	public int getRecordCount(ObjectKey objKey) {
		return this.store.readInt(objKey.index * 366288371, -498592955);
	}

	@Override
	public int readSignedValue(LocationKey locKey) {
		return locKey.readFieldAt(this.readIntFromStream(locKey.target, 1029610138), -609090113);
	}

	@Override
	public int readAltValue(LocationKey locKey) {
		return locKey.readFieldAt(this.readIntFromStream(locKey.target, 1171891534), -11385283);
	}

	@Override
	public void writeSingle(LocationKey locKey, int value) throws Settings {
		setIntPair(locKey.target, locKey.writeField(this.readIntFromStream(locKey.target, 225152023), value, (short) 255), 494890348);
	}

	@Override
	public void setInt(ObjectKey objKey, int value) {
		this.store.writeInt(objKey.index * 366288371, value, 65535);
	}

	@Override
	public void writeInt(LocationKey locKey, int value) throws Settings {
		setIntPair(locKey.target, locKey.writeField(this.readIntFromStream(locKey.target, -120435614), value, (short) 255), -198566129);
	}

	@Override
	public long getLong(ObjectKey objKey) {
		return this.store.readLong(objKey.index * 366288371, 65280);
	}

	@Override
	public void setObjectWithFlag(ObjectKey objKey, Object obj, byte n) {
		// n is ignored; the only difference from setObject is the fixed byte passed to
		// writeObject.
		this.store.writeObject(objKey.index * 366288371, obj, (byte) 110);
	}

	@Override
	public void setLongField(ObjectKey objKey, long value) {
		this.store.writeLong(objKey.index * 366288371, value);
	}

	@Override
	public void setLongValue(ObjectKey objKey, long value) {
		this.store.writeLong(objKey.index * 366288371, value);
	}

	@Override
	public Object getObjectAt(ObjectKey objKey) {
		return this.store.readObject(objKey.index * 366288371, (byte) 0);
	}

	@Override
	public void setObject(ObjectKey objKey, Object obj) {
		this.store.writeObject(objKey.index * 366288371, obj, (byte) 79);
	}

	@Override
	public void setFlag(ObjectKey objKey, int flag) {
		this.store.writeInt(objKey.index * 366288371, flag, 65535);
	}

	@Override
	public void writeByteValue(LocationKey locKey, int value) throws Settings {
		setIntPair(locKey.target, locKey.writeField(this.readIntFromStream(locKey.target, 549443460), value, (short) 255), 262622597);
	}

	@Override
	public void setIntValue(ObjectKey objKey, int value) {
		this.store.writeInt(objKey.index * 366288371, value, 65535);
	}

	/**
	 * Projects the point heightOffset above the ground under actor (the middle of a multi-tile
	 * actor's area) onto the screen, into the client's projected point, relative to the viewport; a
	 * point that is rejected (outside the map unless unbounded) gives -1, -1. NodeIterator's entity
	 * labels read the result right after the call; it is TextTable.applyCamera with the point kept
	 * viewport-relative, as those callers add the draw area's origin themselves.
	 */
	static void invokeIdUpdate(Actor actor, int heightOffset, boolean unbounded, int dummy) {
		TextTable.applyCamera(actor, heightOffset, unbounded, false, dummy);
	}

	/** StateProvider.current under the name UiState, MapSpawn and MapRegion call (one method, same dummy; requested by H8). */
	static int pickBufferSize(int dummy) {
		return StateProvider.current(dummy);
	}
}
