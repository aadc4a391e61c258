/*
 * Plain holder for one tile record; the constructor narrows four codes to bytes and keeps the
 * values and data arrays by reference.
 */
package unnamed;

public class TileData2 {

	int count;
	byte slot;
	byte groupId;
	byte flagBits;
	byte typeCode;
	int[] values;
	byte[] data;

	TileData2(int typeCode, int flagBits, int count, int groupId, int slot, int[] values, byte[] data) {
		this.typeCode = (byte) typeCode;
		this.flagBits = (byte) flagBits;
		this.count = count;
		this.groupId = (byte) groupId;
		this.slot = (byte) slot;
		this.values = values;
		this.data = data;
	}
}
