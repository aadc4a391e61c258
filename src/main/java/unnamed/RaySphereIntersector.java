/*
 * Finds where a ray meets a sphere and writes up to two hit points into a caller's array of at
 * least two slots. With oc = origin - sphereCenter, the code takes b = direction · oc and c = oc ·
 * oc - r², held in the variable named a, and solves s = -b ± sqrt(b² - c) for the distance s along
 * the ray. That form holds only when direction has unit length. The four public methods share one
 * body, and each hit point is a Handler from obtainDefault set to origin plus direction times s.
 */
package unnamed;

public class RaySphereIntersector {
	/**
	 * Constructing throws an Error; every method is static.
	 */
	RaySphereIntersector() throws Throwable {
		throw new Error();
	}

	/**
	 * Both slots are written in each case. A negative discriminant leaves both null. A
	 * discriminant of at least 2^-10 gives two points, with the nearer (smaller s) in slot 0.
	 * Anything between counts as a tangent, with one point in slot 0. s is not checked for sign,
	 * so points behind origin come back too. Example: origin (0, 0, -5), direction (0, 0, 1),
	 * center (0, 0, 0) and radius 1 give b = -5, c = 24, discriminant 1 and s = 4 and 6, so the
	 * hits are (0, 0, -1) and (0, 0, 1).
	 */
	public static void raySphereHits(Handler origin, Handler direction, Handler sphereCenter, float sphereRadius, Handler[] outHitPoints) {
		Handler fromCenterToOrigin = Handler.difference(origin, sphereCenter);
		float a = Handler.dotStatic(fromCenterToOrigin, fromCenterToOrigin) - sphereRadius * sphereRadius;
		float b = Handler.dotStatic(direction, fromCenterToOrigin);
		float discriminant = b * b - a;
		if(discriminant < 0.0F) {
			outHitPoints[1] = null;
			outHitPoints[0] = null;
		} else if(discriminant >= 9.765625E-4F) {
			float root = (float)Math.sqrt((double)discriminant);
			outHitPoints[0] = Handler.obtainDefault();
			outHitPoints[0].copyFrom(origin);
			// origin + direction * (-b - root), the nearer root.
			outHitPoints[0].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b - root));
			outHitPoints[1] = Handler.obtainDefault();
			outHitPoints[1].copyFrom(origin);
			// origin + direction * (-b + root), the farther root.
			outHitPoints[1].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b + root));
		} else {
			// Near-zero discriminant: the ray only touches the sphere.
			outHitPoints[0] = Handler.obtainDefault();
			outHitPoints[0].copyFrom(origin);
			// At a tangent both roots meet at s = -b.
			outHitPoints[0].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b));
			outHitPoints[1] = null;
		}

	}

	/**
	 * Same computation and output as raySphereHits.
	 */
	public static void raySphereEntries(Handler origin, Handler direction, Handler sphereCenter, float sphereRadius, Handler[] outHitPoints) {
		Handler fromCenterToOrigin = Handler.difference(origin, sphereCenter);
		float a = Handler.dotStatic(fromCenterToOrigin, fromCenterToOrigin) - sphereRadius * sphereRadius;
		float b = Handler.dotStatic(direction, fromCenterToOrigin);
		float discriminant = b * b - a;
		if(discriminant < 0.0F) {
			outHitPoints[1] = null;
			outHitPoints[0] = null;
		} else if(discriminant >= 9.765625E-4F) {
			float root = (float)Math.sqrt((double)discriminant);
			outHitPoints[0] = Handler.obtainDefault();
			outHitPoints[0].copyFrom(origin);
			outHitPoints[0].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b - root));
			outHitPoints[1] = Handler.obtainDefault();
			outHitPoints[1].copyFrom(origin);
			outHitPoints[1].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b + root));
		} else {
			outHitPoints[0] = Handler.obtainDefault();
			outHitPoints[0].copyFrom(origin);
			outHitPoints[0].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b));
			outHitPoints[1] = null;
		}

	}

	/**
	 * Same computation and output as raySphereHits.
	 */
	public static void raySphereExits(Handler origin, Handler direction, Handler sphereCenter, float sphereRadius, Handler[] outHitPoints) {
		Handler fromCenterToOrigin = Handler.difference(origin, sphereCenter);
		float a = Handler.dotStatic(fromCenterToOrigin, fromCenterToOrigin) - sphereRadius * sphereRadius;
		float b = Handler.dotStatic(direction, fromCenterToOrigin);
		float discriminant = b * b - a;
		if(discriminant < 0.0F) {
			outHitPoints[1] = null;
			outHitPoints[0] = null;
		} else if(discriminant >= 9.765625E-4F) {
			float root = (float)Math.sqrt((double)discriminant);
			outHitPoints[0] = Handler.obtainDefault();
			outHitPoints[0].copyFrom(origin);
			outHitPoints[0].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b - root));
			outHitPoints[1] = Handler.obtainDefault();
			outHitPoints[1].copyFrom(origin);
			outHitPoints[1].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b + root));
		} else {
			outHitPoints[0] = Handler.obtainDefault();
			outHitPoints[0].copyFrom(origin);
			outHitPoints[0].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b));
			outHitPoints[1] = null;
		}

	}

	/**
	 * Same computation and output as raySphereHits.
	 */
	public static void raySphereSolve(Handler origin, Handler direction, Handler sphereCenter, float sphereRadius, Handler[] outHitPoints) {
		Handler fromCenterToOrigin = Handler.difference(origin, sphereCenter);
		float a = Handler.dotStatic(fromCenterToOrigin, fromCenterToOrigin) - sphereRadius * sphereRadius;
		float b = Handler.dotStatic(direction, fromCenterToOrigin);
		float discriminant = b * b - a;
		if(discriminant < 0.0F) {
			outHitPoints[1] = null;
			outHitPoints[0] = null;
		} else if(discriminant >= 9.765625E-4F) {
			float root = (float)Math.sqrt((double)discriminant);
			outHitPoints[0] = Handler.obtainDefault();
			outHitPoints[0].copyFrom(origin);
			outHitPoints[0].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b - root));
			outHitPoints[1] = Handler.obtainDefault();
			outHitPoints[1].copyFrom(origin);
			outHitPoints[1].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b + root));
		} else {
			outHitPoints[0] = Handler.obtainDefault();
			outHitPoints[0].copyFrom(origin);
			outHitPoints[0].add(Handler.scaledCopy(Handler.obtainCopyPooled(direction), -b));
			outHitPoints[1] = null;
		}

	}
}
