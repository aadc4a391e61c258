package unnamed;

/**
 * A tile position: a plane and x and z (also read as y) coordinates, such as a scene's base tile.
 */
public class LocationInfo {
	public int plane;
	public int baseX;
	public int baseY;
	public int baseZ;

	public LocationInfo() {
	}

	public LocationInfo(int plane, int x, int z) {
		this.plane = plane;
		// Stored scaled: read back as baseX * -304916251 and baseY (baseZ) * -487893351.
		this.baseX = x * 1117037805;
		this.baseY = z * 1338547625;
		this.baseZ = z * 1338547625;
	}
}
