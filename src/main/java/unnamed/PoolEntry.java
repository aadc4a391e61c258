// One entry of a cutscene's first table (SceneManager.loadArchive): the map square it shows.
package unnamed;

/**
 * The first table of a cutscene file (a byte count of entries after the extents) lists the map
 * squares the cutscene uses; each entry is one unsigned short, the square id. Kept in
 * GameRegistry.nodeList.
 */
class PoolEntry extends Node2 {

	/** The map square id. */
	final int squareId;

	PoolEntry(ByteReader reader) {
		// Reads two bytes, big-endian, so entries must be read in file order.
		this.squareId = reader.getUnsignedShortBE(1780791789);
	}
}
