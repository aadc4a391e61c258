package unnamed;

/**
 * A tile position: a plane and x and z (also read as y) coordinates, such as a scene's base tile.
 */
public class LocationInfo {
	/**
	 * All four fields hold the scaled form the constructors write, not plain tile numbers.
	 */
	public int plane;
	public int baseX;
	public int baseY;
	public int baseZ;

	public LocationInfo() {
	}

	public LocationInfo(int plane, int x, int z) {
		// Stored scaled like the coordinates: plane is read back as plane * 846365825 (ObjectLocator,
		// TileProbe), written * -385762431.
		this.plane = plane * -385762431;
		// Stored scaled: read back as baseX * -304916251 and baseY (baseZ) * -487893351.
		this.baseX = x * 1117037805;
		this.baseY = z * 1338547625;
		// baseZ always gets the same value as baseY.
		this.baseZ = z * 1338547625;
	}

	/** The tile of a packed coordinate plane << 28 | x << 14 | z, the inverse of toPacked. */
	public LocationInfo(int packed) {
		// Only 2 bits of plane and 14 bits each of x and z are kept (0 to 16383). For example,
		// 320867456 gives plane 1, x 3200, z 3200.
		this(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383);
	}

	/**
	 * Sets this tile position from a fine-coordinate Location (512 units per tile): its level, and
	 * its x and z coordinates shifted down to tiles.
	 */
	public void copyFrom(Location location, byte unused) {
		this.plane = location.level * 2074858379 * -385762431;
		// Shifting right by 9 turns 512-unit fine coordinates into tiles, rounding down. For
		// example, 1600 gives 3, and negatives round toward minus infinity.
		this.baseX = (location.coordX * -1594947919 >> 9) * 1117037805;
		this.baseY = (location.coordZ * -1271720919 >> 9) * 1338547625;
		this.baseZ = this.baseY;
	}

	/** The packed coordinate plane << 28 | x << 14 | z, the form Location.setPacked reads back. */
	public int toPacked(int unused) {
		// Nothing is masked here, so an x or z above 16383 spills into the neighbouring field.
		return this.plane * 846365825 << 28 | (this.baseX * -304916251) << 14 | this.baseY * -487893351;
	}

	/**
	 * Resizes the root components of an interface (its components with no parent) to the game
	 * screen after the interface is opened, moved or refreshed (PageFetcher.processGroup), as
	 * RenderMode.resizeInterface does with LandscapeFactory's sizes; the flag argument is
	 * processGroup's 0/1 (1 after a move or open, 0 on a plain refresh).
	 */
	static void applyGroup(ColorTable[] components, int flag, int dummy) {
		// Only a flag of exactly 1 counts as true.
		SessionManager.updateEntitiesByIndex(components, -1, 893721729 * ScreenSettings.pingStatus, client.clientHeight * 599347441, flag == 1, (byte) dummy);
	}
}
