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
		this.baseX = x;
		this.baseZ = z;
	}
}
