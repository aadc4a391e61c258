/*
 * Immutable record of one placed object. Sizes are narrowed to short and rotation to byte when
 * stored.
 */
package unnamed;

/**
 * Plain-data record carrying one placed-object slot.
 */
public class ObjectSpawn {
	final byte rotation;
	final int x;
	final int y;
	final int plane;
	final short sizeX;
	final short sizeZ;
	final boolean blocking;
	final short sizeY;
	final int id;
	final int variant;

	ObjectSpawn(int plane, int id, int x, int y, int sizeX, int sizeY, int sizeZ, int unusedValue, int rotation, boolean unusedFlag, boolean blocking, int variant) {
		this.plane = plane;
		this.id = id;
		this.x = x;
		this.y = y;
		this.sizeX = (short)sizeX;
		this.sizeY = (short)sizeY;
		this.sizeZ = (short)sizeZ;
		// The byte cast keeps the low 8 bits, so rotation 260 is stored as 4.
		this.rotation = (byte)rotation;
		this.blocking = blocking;
		this.variant = variant;
	}
}
