/*
 * Smooths a 3D point toward positions pushed in from outside. The applyLocation variants and the
 * ByteReader methods write position, while every reader (isReady, drawTile, getBoundsAt,
 * targetArray and their twins) reads target. target starts as NaN and is seeded from the first
 * position given, with velocity zeroed; after that the shown code changes it only through
 * context.stepTowards. Each advance method calls stepTowards once per tick with deltaTime, target,
 * position and velocity. When moving is set, the advance methods first clamp position so it does
 * not sink below the height map's interpolated terrain; pushState is a separate static script
 * helper over three static fields.
 */
package unnamed;

/**
 * Point that follows a set position with interpolated movement, optionally kept above the
 * terrain height.
 */
public class PathingActor extends BaseActor {

	/**
	 * Goal point in world units, written by the applyLocation variants and the reader methods;
	 * clampToMap compares its y against the negated terrain height.
	 */
	final Handler position;
	/**
	 * Point that every getter reports; NaN in x means no location has arrived yet, which isReady,
	 * isTargeting and their twins test.
	 */
	final Handler target;
	/**
	 * Holds the location's level, read back as the height map plane index and as the level of the
	 * Location that getBoundsAt builds.
	 */
	int speed;
	final Handler velocity;
	/**
	 * When true, each advance method clamps position to the terrain before stepping.
	 */
	boolean moving;

	public PathingActor(ActorBase actorBase) {
		super(actorBase);
		target = new Handler(Float.NaN, Float.NaN, Float.NaN);
		position = new Handler(Float.NaN, Float.NaN, Float.NaN);
		velocity = new Handler();
		moving = false;
	}

	@Override
	public boolean isReady(byte unused) {
		try {
			return !Float.isNaN(target.x);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.i(").append(')').toString());
		}
	}

	public void setMoving(boolean mode, int unused) {
		try {
			moving = mode;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.az(").append(')').toString());
		}
	}

	/**
	 * The NaN check makes only the first call seed target and zero velocity, so the first location
	 * is taken as it is instead of being approached from NaN; later calls move only position and
	 * leave the approach to stepTowards.
	 */
	public void applyLocation(Location location) {
		position.x = -1594947919 * location.coordX;
		position.y = 1507489003 * location.coordY;
		position.z = -1271720919 * location.coordZ;
		if (Float.isNaN(target.x)) {
			target.copyFrom(position);
			velocity.setZero();
		}
		speed = 870460143 * location.level;
	}

	public void applyLocationTimed(Location location, int unused) {
		try {
			position.x = -1594947919 * location.coordX;
			position.y = 1507489003 * location.coordY;
			position.z = -1271720919 * location.coordZ;
			if (Float.isNaN(target.x)) {
				target.copyFrom(position);
				velocity.setZero();
			}
			speed = 870460143 * location.level;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.as(").append(')').toString());
		}
	}

	@Override
	public float getYaw() {
		return 0.0F;
	}

	@Override
	public void setTarget(ByteReader byteReader, int unused) {
		try {
			position.read(byteReader);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.m(").append(')').toString());
		}
	}

	@Override
	public Handler getPlane(byte unused) {
		try {
			return Handler.obtainCopy(target);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.t(").append(')').toString());
		}
	}

	@Override
	public float getScale(int unused) {
		try {
			return 0.0F;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.g(").append(')').toString());
		}
	}

	@Override
	public void drawTile(ModelBounds modelBounds, int worldOriginX, int worldOriginZ, int unused) {
		try {
			// Offsets are taken relative to the given world origin on x and z, and y is negated;
			// target is truncated to int before the origin is subtracted.
			modelBounds.offsetX = ((int) target.x - worldOriginX) * 1135490041;
			modelBounds.offsetY = (int) -target.y * 1765589709;
			modelBounds.offsetZ = ((int) target.z - worldOriginZ) * -1232200513;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.w(").append(')').toString());
		}
	}

	@Override
	public boolean isTargeting() {
		return !Float.isNaN(target.x);
	}

	@Override
	public Location getBoundsAt(byte unused) {
		try {
			// Built from target truncated to int, so any fractional part of the current step is
			// dropped.
			return new Location(1912230181 * speed, (int) target.x, (int) target.y, (int) target.z);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.f(").append(')').toString());
		}
	}

	@Override
	public float getPitch() {
		return 0.0F;
	}

	/**
	 * Does nothing unless a target exists, the context reports terrain support and heightMap is
	 * non-null.
	 */
	void clampToMap(int[][][] heightMap, CollisionMap collisionMap, int originX, int originZ, int unused) {
		try {
			if (hasTarget((byte) 0) && (context.canClampToTerrain((byte) 34) || context.isTerrainReady(903456610)) && context.isTerrainReady(-673819464)
					&& null != heightMap) {
				// Each tile spans 512 units (a shift by 9), e.g. position.x 1300 with originX 0
				// gives tileX 2; the +1 bounds checks keep all four corner reads inside the map.
				int tileX = (int) position.x - originX >> 9;
				int tileZ = (int) position.z - originZ >> 9;
				if (tileX >= 0 && tileZ >= 0 && tileX + 1 < heightMap[0].length && tileZ + 1 < heightMap[0][0].length) {
					int level = 1912230181 * speed;
					// When the collision map reports true for this tile, the plane one above the
					// stored level is sampled instead.
					if (collisionMap.isWalkableChecked(tileX, tileZ, (short) -25158)) {
						level = 1912230181 * speed + 1;
					}
					// Bilinear interpolation of the tile corner heights
					long fx = (long) position.x % 512L;
					// The fractions come from the absolute position, not from position minus
					// origin; for position.x 1300, fx is 276, so the x+1 corners weigh 276/512.
					long fz = (long) position.z % 512L;
					// Dividing by 262144 (512 times 512) normalises the four corner weights, then
					// 512 is subtracted; with all four corners at 1000 the result is 488.
					long interpolatedHeight = (heightMap[level][tileX][tileZ] * (512L - fx) * (512L - fz)
							+ heightMap[level][tileX + 1][tileZ] * fx * (512L - fz) + (512L - fx) * heightMap[level][tileX][tileZ + 1] * fz
							+ heightMap[level][tileX + 1][tileZ + 1] * fx * fz) / 262144L - 512L;
					// position.y is only ever raised to the negated height, never lowered: with
					// interpolatedHeight 488 and position.y -600, it becomes -488.
					if (-interpolatedHeight - position.y > 0.0F) {
						position.y = -interpolatedHeight;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.at(").append(')').toString());
		}
	}

	@Override
	public float getRoll() {
		return 0.0F;
	}

	public void applyLocationTwo(Location location) {
		position.x = -1594947919 * location.coordX;
		position.y = 1507489003 * location.coordY;
		position.z = -1271720919 * location.coordZ;
		if (Float.isNaN(target.x)) {
			target.copyFrom(position);
			velocity.setZero();
		}
		speed = 870460143 * location.level;
	}

	@Override
	public void advanceMoving(float deltaTime, int[][][] heightMap, CollisionMap collisionMap, int originX, int originZ) {
		if (moving) {
			clampToMap(heightMap, collisionMap, originX, originZ, 936200312);
		}
		context.stepTowards(true, deltaTime, target, context.getMoveSettings((byte) -2), position, velocity, (byte) -68);
	}

	@Override
	public void advanceIdle(float deltaTime, int[][][] heightMap, CollisionMap collisionMap, int originX, int originZ) {
		if (moving) {
			clampToMap(heightMap, collisionMap, originX, originZ, 936200312);
		}
		context.stepTowards(true, deltaTime, target, context.getMoveSettings((byte) -102), position, velocity, (byte) -58);
	}

	@Override
	public void fillAmbient(float deltaTime, int[][][] heightMap, CollisionMap collisionMap, int originX, int originZ, int unused) {
		try {
			if (moving) {
				clampToMap(heightMap, collisionMap, originX, originZ, 936200312);
			}
			context.stepTowards(true, deltaTime, target, context.getMoveSettings((byte) -14), position, velocity, (byte) -111);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.z(").append(')').toString());
		}
	}

	/**
	 * Same clamp as clampToMap without the exception wrapping; the two bodies must be changed
	 * together.
	 */
	void clampToMapQuiet(int[][][] heightMap, CollisionMap collisionMap, int originX, int originZ) {
		if (hasTarget((byte) 0) && (context.canClampToTerrain((byte) 54) || context.isTerrainReady(-640049868)) && context.isTerrainReady(-1757993995)
				&& null != heightMap) {
			int tileX = (int) position.x - originX >> 9;
			int tileZ = (int) position.z - originZ >> 9;
			if (tileX >= 0 && tileZ >= 0 && tileX + 1 < heightMap[0].length && tileZ + 1 < heightMap[0][0].length) {
				int level = 1912230181 * speed;
				if (collisionMap.isWalkableChecked(tileX, tileZ, (short) -22624)) {
					level = 1912230181 * speed + 1;
				}
				long fx = (long) position.x % 512L;
				long fz = (long) position.z % 512L;
				long interpolatedHeight = (heightMap[level][tileX][tileZ] * (512L - fx) * (512L - fz)
						+ heightMap[level][tileX + 1][tileZ] * fx * (512L - fz) + (512L - fx) * heightMap[level][tileX][tileZ + 1] * fz
						+ heightMap[level][tileX + 1][tileZ + 1] * fx * fz) / 262144L - 512L;
				if (-interpolatedHeight - position.y > 0.0F) {
					position.y = -interpolatedHeight;
				}
			}
		}
	}

	@Override
	public boolean isTargetingAlt() {
		return !Float.isNaN(target.x);
	}

	@Override
	public void fillOffsetAlt(ModelBounds modelBounds, int worldOriginX, int worldOriginZ) {
		modelBounds.offsetX = ((int) target.x - worldOriginX) * 1135490041;
		modelBounds.offsetY = (int) -target.y * 1765589709;
		modelBounds.offsetZ = ((int) target.z - worldOriginZ) * -1232200513;
	}

	@Override
	public boolean isTargetingSecond() {
		return !Float.isNaN(target.x);
	}

	@Override
	public void advanceStill(float deltaTime, int[][][] heightMap, CollisionMap collisionMap, int originX, int originZ) {
		if (moving) {
			clampToMap(heightMap, collisionMap, originX, originZ, 936200312);
		}
		context.stepTowards(true, deltaTime, target, context.getMoveSettings((byte) -19), position, velocity, (byte) -51);
	}

	@Override
	public Handler getTargetVector() {
		return Handler.obtainCopy(target);
	}

	@Override
	public double[] targetArray() {
		double[] coords = new double[3];
		// Reads target through getTarget and getPlane and widens its floats to doubles in x, y, z
		// order.
		Handler vector = getTarget((byte) -58);
		coords[0] = vector.x;
		coords[1] = vector.y;
		coords[2] = vector.z;
		return coords;
	}

	@Override
	public double[] targetArrayAlt() {
		double[] coords = new double[3];
		Handler vector = getTarget((byte) -43);
		coords[0] = vector.x;
		coords[1] = vector.y;
		coords[2] = vector.z;
		return coords;
	}

	public void applyLocationThree(Location location) {
		position.x = -1594947919 * location.coordX;
		position.y = 1507489003 * location.coordY;
		position.z = -1271720919 * location.coordZ;
		if (Float.isNaN(target.x)) {
			target.copyFrom(position);
			velocity.setZero();
		}
		speed = 870460143 * location.level;
	}

	@Override
	public double[] targetArrayThird() {
		double[] coords = new double[3];
		Handler vector = getTarget((byte) -93);
		coords[0] = vector.x;
		coords[1] = vector.y;
		coords[2] = vector.z;
		return coords;
	}

	@Override
	public double[] targetArrayFourth() {
		double[] coords = new double[3];
		Handler vector = getTarget((byte) -8);
		coords[0] = vector.x;
		coords[1] = vector.y;
		coords[2] = vector.z;
		return coords;
	}

	@Override
	public Location snapshotAlt() {
		return new Location(1912230181 * speed, (int) target.x, (int) target.y, (int) target.z);
	}

	@Override
	public void sendPacketAlt(ByteReader byteReader) {
		position.read(byteReader);
	}

	@Override
	public double[] getColors(int unused) {
		try {
			double[] coords = new double[3];
			Handler vector = getTarget((byte) -82);
			coords[0] = vector.x;
			coords[1] = vector.y;
			coords[2] = vector.z;
			return coords;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.j(").append(')').toString());
		}
	}

	@Override
	public void sendPacketThird(ByteReader byteReader) {
		position.read(byteReader);
	}

	@Override
	public void sendPacketFourth(ByteReader byteReader) {
		position.read(byteReader);
	}

	public void setMovingAlt(boolean mode) {
		moving = mode;
	}

	/**
	 * The three values pushState hands to the script once and then resets (x to -2, y and z to -1; read {@code lastX * 916791721},
	 * {@code lastY * -328514773}, {@code lastZ * -2073762989}); held nowhere else in the tree.
	 */
	static int lastX;

	static int lastY;

	static int lastZ;

	/**
	 * Each push grows frame.intStackSize before writing, so x, y and z land in successive slots
	 * with z on top.
	 */
	static final void pushState(ScriptFrame frame, byte unused) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = lastX * 916791721;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = lastY * -328514773;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = lastZ * -2073762989;
			lastX = -1477584178;
			lastY = -954819459;
			lastZ = 979412773;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afk.anz(").append(')').toString());
		}
	}

	/**
	 * hasTarget and getTarget route through the overridable isReady and getPlane, so a subclass
	 * that changes those also changes clampToMap and the targetArray methods.
	 */
	boolean hasTarget(byte unused) {
		return isReady(unused);
	}

	Handler getTarget(byte unused) {
		return getPlane(unused);
	}
}
