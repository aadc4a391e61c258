package unnamed;

/**
 * The angles of a rotation in radians. The unit z vector is turned by the rotation, the same way
 * PageCache2.computeAngle and Rotation2.computeAngle read a TerrainUnit rotation for the 0-16383
 * forms the position packet sends. Multiplying by 2607.5945876176133 (16384 / 2 pi) and masking
 * with 16383 gives those values again, as the camera script ops do.
 */
public final class AngleMath {

	/**
	 * The elevation of the turned unit z vector: pi/2 - acos(y). y = 1 gives pi/2, y = 0 gives 0
	 * and y = -1 gives -pi/2 (PageCache2.computeAngle in radians).
	 */
	public static float extract(Quaternion rotation, int unused) {
		// The vector comes from a pool, so it is released exactly once and not used afterwards.
		Handler vector = Handler.obtain(0.0F, 0.0F, 1.0F);
		vector.rotateCopy(rotation);
		// acos(y) is the angle from +y; taking it from pi/2 turns it into elevation above the
		// horizontal plane.
		double theta = 1.5707963267948966D - Math.acos(vector.y);
		// y has been read, so the pooled vector can go back before the result is returned.
		vector.release2();
		return (float) theta;
	}

	/**
	 * The heading of the turned unit z vector: atan2(x, z). A vector along +x gives pi/2
	 * (Rotation2.computeAngle in radians).
	 */
	public static float readAngle(Quaternion rotation, int unused) {
		Handler vector = Handler.obtain(0.0F, 0.0F, 1.0F);
		vector.rotateCopy(rotation);
		// atan2(x, z) measures from +z: +z gives 0, +x gives pi/2, -x gives -pi/2 and -z gives pi.
		double angle = Math.atan2(vector.x, vector.z);
		// Release only after x and z have been read.
		vector.release2();
		return (float) angle;
	}
}
