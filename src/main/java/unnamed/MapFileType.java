// The kinds of file a map square's group holds in the map archive, each with its file id.
package unnamed;

/**
 * One kind of map file: MapRegion reads each square's files from the map archive (OpcodeMode.pendingOp)
 * by the square's group and this file id. The tree holds no ids for them; they are numbered 0 to 4
 * in the order MapRegion reads a square's files.
 */
public class MapFileType {

	/** The file id within a square's group (read as {@code fileId * 1992277319}). */
	final int fileId;

	MapFileType(int fileId) {
		// The id is stored scaled. Read it only through the factor named on fileId.
		this.fileId = fileId * 1260051575;
	}

	/** The terrain (tile heights, underlays and overlays). */
	static final MapFileType TERRAIN = new MapFileType(0);

	/** The locations placed on the square. */
	static final MapFileType OBJECTS = new MapFileType(1);

	/** The terrain of the overlay layer. */
	static final MapFileType OVERLAY_TERRAIN = new MapFileType(2);

	/** The locations of the overlay layer. */
	static final MapFileType OVERLAY_OBJECTS = new MapFileType(3);

	/** The spawns of the square. */
	static final MapFileType SPAWNS = new MapFileType(4);
}
