// The logout and ground-picking helpers the console and the ground menu call (ZoneTable).
package unnamed;

/** Logs the session out and finds where a view ray meets the ground. */
public class ZoneTable {

	/** Logs out of the current session, as the logout request does (GameRegistry.sendLogoutPacket, not immediate). */
	static void logout(byte dummy) {
		// false selects the non-immediate logout request; the dummy is not passed on.
		GameRegistry.sendLogoutPacket(false);
	}

	/**
	 * The fraction (0 to 1) along the ray from the near point to the far point where it first
	 * reaches the ground of the local player's plane, or -1 when it stays above the ground inside the
	 * map. The ray is sampled samplesPerTile times per tile (512 units) of horizontal travel; y grows
	 * downward, as the heights of SceneLoader.getTileHeight do.
	 */
	static float intersectGround(float nearX, float nearY, float nearZ, float farX, float farY, float farZ, int samplesPerTile, int dummy) {
		float deltaX = farX - nearX;
		float deltaY = farY - nearY;
		float deltaZ = farZ - nearZ;
		// Only horizontal distance sets the sample count. Example: 1024 units of travel at 4
		// samples per tile gives ceil(1024 * 4 / 512) = 8 steps, which is 9 samples including both
		// ends.
		int steps = (int) Math.ceil(Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) * samplesPerTile / 512.0);
		// A purely vertical ray has 0 horizontal distance; one step still samples the near and far
		// points.
		if (steps < 1) {
			steps = 1;
		}
		int plane = GameHolder.manager.plane;
		// Tile counts shifted by 9 become world units, at 512 per tile.
		int limitX = client.world.getWidth(0) << 9;
		int limitZ = client.world.getLength(0) << 9;
		for (int step = 0; step <= steps; step++) {
			float fraction = (float) step / steps;
			int x = (int) (nearX + deltaX * fraction);
			int z = (int) (nearZ + deltaZ * fraction);
			// Samples outside the map are skipped, not ended on. A ray that leaves the map and
			// comes back can still hit, and a ray that never lands inside returns -1.
			if (x < 0 || z < 0 || x >= limitX || z >= limitZ) {
				continue;
			}
			// Uses >= because y grows downward: reaching or passing the ground height counts as a
			// hit. The first such sample wins, so the fraction is at most one step late.
			if (nearY + deltaY * fraction >= SceneLoader.getTileHeight(x, z, plane, dummy)) {
				return fraction;
			}
		}
		return -1.0F;
	}
}
