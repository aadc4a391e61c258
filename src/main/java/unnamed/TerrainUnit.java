/*
 * Keeps a unit attached to a record on a level through a local offset, a base rotation and an
 * optional turn toward the direction of travel, and each frame tilts that rotation to follow a
 * terrain height grid. Each fill method runs the per-frame path: alignToSlope bisects a tilt using
 * sampleHeight, buildRotation adds the yaw, displayTransform is blended toward the result, pivot
 * is refreshed from the record and the context draws. getPlane turns offset, displayTransform and
 * origin into the world point used for bounds and tile offsets. The setup-style methods and the
 * ByteReader readers fill the same fields, and the fill methods return early until level has been
 * assigned.
 */
package unnamed;

public class TerrainUnit extends BaseActor {
	/**
	 * Record source this unit follows; null until a setup or reader method assigns it, and every
	 * fill method returns early while it is null.
	 */
	PageSource level;
	/**
	 * When true, buildRotation appends a yaw about the vertical axis toward the level's movement
	 * vector.
	 */
	boolean faceMovement;
	/**
	 * Stored as the input speed times a constant; buildRotation multiplies it by a second constant
	 * before comparing it with the movement vector's length. The constructor's value is a preset
	 * in the same stored form.
	 */
	int threshold;
	/**
	 * Base orientation; alignToSlope multiplies tilt steps into it in place, so the tilt carries
	 * over from frame to frame instead of being rebuilt.
	 */
	public final Quaternion rotation;
	/**
	 * Record level times a constant; readers multiply it by a second constant to get the index
	 * used for levels and Location.
	 */
	int stepIndex;
	/**
	 * Starts as NaN; the readiness checks report true only once its x holds a number. It is handed
	 * to drawLayer and is the base of getPlane's world point.
	 */
	final Handler origin;
	/**
	 * Offset that is rotated by a quaternion and added to pivot or origin to give a world point;
	 * the getters return this instance itself, so a caller that changes it moves the unit.
	 */
	final Handler localOffset;
	/**
	 * Anchor for sampleHeight positions; it is copied from the record's coordinates after each
	 * slope pass, so alignToSlope within a frame samples around the previous frame's pivot.
	 */
	final Handler pivot;
	/**
	 * Handed to drawLayer each frame alongside origin and pivot.
	 */
	final Handler velocity;
	/**
	 * Smoothed orientation used for drawing and getPlane: each fill blends it toward
	 * buildRotation's result and falls back to that target if the blend yields NaN.
	 */
	final Quaternion displayTransform;
	
	@Override
	public boolean isEnabled() {
		// Readiness is tied to origin: the NaN x set by the constructor means the unit has not
		// been placed yet.
		return !Float.isNaN(this.origin.x);
	}
	
	public void setup(PageSource group, Handler pos, Quaternion rot, boolean flag, int speed, int[][][] levels, CollisionMap map, int x, int y, byte quality) {
		// Assigns level, offset, rotation and flag, derives threshold and stepIndex, then aligns
		// to the slope at once; the alignment does nothing until origin holds a number. Any
		// RuntimeException is rethrown wrapped with a method tag by ErrorTrace.wrap, the pattern
		// every try block here follows.
		try {
			this.level = group;
			this.localOffset.copyFrom(pos);
			this.rotation.set(rot);
			this.faceMovement = flag;
			this.threshold = speed * -369320163;
			// stepIndex follows the record's current level; alignToSlope refreshes it on every
			// pass.
			this.stepIndex = this.level.getRecord(-1690412616).level * 92289613;
			this.alignToSlope(levels, map, x, y, -1267374197);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.as(").append(')').toString());
		}
	}
	
	public void attach(PageSource group, Handler pos, Quaternion rot, boolean flag, int speed, int[][][] levels, CollisionMap map, int x, int y) {
		// attach, place and position repeat setup without the exception wrapper, so a change to
		// one has to be carried to all four.
		this.level = group;
		this.localOffset.copyFrom(pos);
		this.rotation.set(rot);
		this.faceMovement = flag;
		this.threshold = speed * -369320163;
		this.stepIndex = this.level.getRecord(-1770498682).level * 92289613;
		this.alignToSlope(levels, map, x, y, 102439079);
	}
	
	public void place(PageSource group, Handler pos, Quaternion rot, boolean flag, int speed, int[][][] levels, CollisionMap map, int x, int y) {
		this.level = group;
		this.localOffset.copyFrom(pos);
		this.rotation.set(rot);
		this.faceMovement = flag;
		this.threshold = speed * -369320163;
		this.stepIndex = this.level.getRecord(-498082861).level * 92289613;
		this.alignToSlope(levels, map, x, y, 1360436418);
	}
	
	public void position(PageSource group, Handler pos, Quaternion rot, boolean flag, int speed, int[][][] levels, CollisionMap map, int x, int y) {
		this.level = group;
		this.localOffset.copyFrom(pos);
		this.rotation.set(rot);
		this.faceMovement = flag;
		this.threshold = speed * -369320163;
		this.stepIndex = this.level.getRecord(-2022917760).level * 92289613;
		this.alignToSlope(levels, map, x, y, -56080494);
	}
	
	public Handler getLocalOffset() {
		return this.localOffset;
	}
	
	public Handler getOffset() {
		return this.localOffset;
	}
	
	public Handler getOffsetVector() {
		return this.localOffset;
	}
	
	@Override
	public void fillAmbient(float dt, int[][][] levels, CollisionMap map, int x, int y, int rq) {
		try {
			// Nothing is aligned or drawn until a level has been assigned.
			if (level == null) {
				return;
			}
			// Tilt is updated before the target is built, so buildRotation starts from the
			// adjusted rotation.
			this.alignToSlope(levels, map, x, y, -373878152);
			Quaternion target = this.buildRotation(-1959954780);
			// Blends displayTransform toward target by the context's rotation speed factor.
			this.displayTransform.slerp(target, context.getRotationSpeed(-1967096196));
			// A NaN component after the blend is replaced by the target outright.
			if (Float.isNaN(this.displayTransform.x)) {
				this.displayTransform.set(target);
			}
			// target is buildRotation's pooled result and is returned here once displayTransform
			// holds its own values.
			target.release();
			// pivot is refreshed only after alignment, so the next frame's sampling uses this
			// position.
			pivot.copyFrom(this.level.getRecord(-1323793790).toCoords((byte) 81));
			context.drawLayer(true, dt, this.origin, context.getOrientation((byte) -19), this.pivot, this.velocity, (byte) -72);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.z(").append(')').toString());
		}
	}
	
	/**
	 * Returns a pooled copy of rotation, optionally turned by a yaw; the caller releases it, as
	 * the fill methods and sampleHeight do.
	 */
	Quaternion buildRotation(int rq) {
		try {
			Quaternion matr = Quaternion.obtainCopy(this.rotation);
			if (this.faceMovement) {
				Handler vel = this.level.getSlot(-2137214020);
				// Below the speed threshold the movement vector is too short for a steady heading,
				// so the level layout's local +z axis is used instead.
				if (vel.length() < this.threshold * 916921141) {
					vel = Handler.obtain(0.0F, 0.0F, 1.0F);
					vel.rotateCopy(level.getLayout(515741733));
				}
				
				// Dropping y keeps the turn horizontal; atan2(x, z) measures the heading from +z
				// toward +x, so a vector (1, 0, 1) gives a yaw of pi/4.
				vel.y = 0.0F;
				float yaw = (float) Math.atan2(vel.x, vel.z);
				vel.release2();
				Quaternion diff = new Quaternion();
				diff.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
				matr.multiply(diff);
			}
			return matr;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.at(").append(')').toString());
		}
	}
	
	Quaternion buildRotationAlt() {
		// Same computation as buildRotation without the exception wrapper.
		Quaternion matr = Quaternion.obtainCopy(this.rotation);
		if (this.faceMovement) {
			Handler vel = this.level.getSlot(-1860071956);
			if (vel.length() < this.threshold * 916921141) {
				vel = Handler.obtain(0.0F, 0.0F, 1.0F);
				vel.rotateCopy(level.getLayout(515741733));
			}
			
			vel.y = 0.0F;
			float yaw = (float) Math.atan2(vel.x, vel.z);
			vel.release2();
			Quaternion diff = new Quaternion();
			diff.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
			matr.multiply(diff);
		}
		return matr;
	}
	
	void alignToSlope(int[][][] levels, CollisionMap map, int x, int y, int rq) {
		// Tilts rotation about its local x axis from sampled terrain heights, only when the unit
		// is ready and the context allows it. A positive first sample starts the search; zero or
		// negative leaves rotation untouched, and NaN, meaning the offset point is off the grid,
		// stops at once.
		try {
			if (this.isReady((byte) 0)) {
				if (context.isActive((byte) 12) || context.isEnabledFlag(949807715)) {
					Location loc = this.level.getRecord(-1312163814);
					// stepIndex is refreshed from the record's level on every pass, so a record
					// that changes level is picked up here.
					this.stepIndex = 92289613 * loc.level;
					int index = 2029584695 * this.stepIndex;
					boolean flag = true;
					// A derived index of 3 turns off the per-sample level bump; otherwise, if the
					// record's own tile is walkable in map, sampling uses index + 1 and also skips
					// the bump, so at most one increment applies.
					if (3 == (this.stepIndex * 2029584695)) {
						flag = false;
					} else if (null != map && map.isWalkableChecked((-1594947919 * loc.coordX) - (x) >> 9, (-1271720919 * loc.coordZ) - (y) >> 9, (short) -17835)) {
						index = (2029584695 * this.stepIndex) + 1;
						flag = false;
					}
					// Slope work also needs a context flag and a height grid; with either missing,
					// rotation stays as set.
					if (context.isEnabledFlag(-1385709161) && null != levels) {
						float delta = this.sampleHeight(levels, map, x, y, index, flag, -1897020103);
						if (Float.isNaN(delta)) {
							return;
						}
						// min starts at pi, and max starts as the dot product of forward with its
						// normalized horizontal projection, the cosine of forward's elevation when
						// forward has unit length.
						if (delta > 0.0F) {
							float min = 3.1415927F;
							float angle;
							Handler forward = Handler.obtain(0.0F, 0.0F, 1.0F);
							forward.rotateCopy(this.rotation);
							Handler flat = Handler.obtain(forward.x, 0.0F, forward.z);
							flat.normalize();
							float max = Handler.dotStatic(forward, flat);
							// Bisect the tilt around the local x axis until the height difference changes sign
							for (int step = 0; step < 10; step++) {
								// Each step is half the gap between the bounds: with min pi and
								// max 1 the first step is about 1.07 radians, negated while the
								// last sample was positive.
								float mid = (min + max) / 2.0F - max;
								angle = mid;
								if (delta > 0.0F) {
									angle *= -1.0F;
								}
								// The axis is recomputed from the current rotation on each step,
								// so successive tilts act about the unit's own x axis as it turns.
								Handler axis = Handler.obtain(1.0F, 0.0F, 0.0F);
								axis.rotateCopy(this.rotation);
								Quaternion rotation = Quaternion.obtain();
								rotation.setFromVector(axis, angle);
								// Composing into this.rotation makes each tilt cumulative;
								// normalizing keeps its length from drifting over the ten steps.
								this.rotation.multiply(rotation);
								this.rotation.normalize();
								axis.release2();
								rotation.release();
								// The point is resampled after every step; an off-grid result ends
								// the search and keeps the tilt applied so far.
								delta = this.sampleHeight(levels, map, x, y, index, flag, 384439149);
								if (Float.isNaN(delta)) {
									return;
								}
								// A positive sample grows max by mid and any other shrinks min by
								// mid, which sets the size of the next step.
								if (delta > 0.0F) {
									max += mid;
								} else {
									min -= mid;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.aq(").append(')').toString());
		}
	}
	
	void realignToSlope(int[][][] levels, CollisionMap map, int x, int y) {
		// Same steps as alignToSlope without the exception wrapper; the fill methods in this class
		// call alignToSlope, not this one.
		if (this.isReady((byte) 0)) {
			if (context.isActive((byte) -50) || context.isEnabledFlag(-1019417211)) {
				Location loc = this.level.getRecord(-541829067);
				this.stepIndex = 92289613 * loc.level;
				int index = 2029584695 * this.stepIndex;
				boolean flag = true;
				if (3 == (this.stepIndex * 2029584695)) {
					flag = false;
				} else if (null != map && map.isWalkableChecked((-1594947919 * loc.coordX) - (x) >> 9, (-1271720919 * loc.coordZ) - (y) >> 9, (short) -20923)) {
					index = (2029584695 * this.stepIndex) + 1;
					flag = false;
				}
				if (context.isEnabledFlag(-517660880) && null != levels) {
					float delta = this.sampleHeight(levels, map, x, y, index, flag, -1150574559);
					if (Float.isNaN(delta)) {
						return;
					}
					if (delta > 0.0F) {
						float min = 3.1415927F;
						float angle;
						Handler forward = Handler.obtain(0.0F, 0.0F, 1.0F);
						forward.rotateCopy(this.rotation);
						Handler flat = Handler.obtain(forward.x, 0.0F, forward.z);
						flat.normalize();
						float max = Handler.dotStatic(forward, flat);
						for (int step = 0; step < 10; step++) {
							float mid = (min + max) / 2.0F - max;
							angle = mid;
							if (delta > 0.0F) {
								angle *= -1.0F;
							}
							Handler axis = Handler.obtain(1.0F, 0.0F, 0.0F);
							axis.rotateCopy(this.rotation);
							Quaternion rotation = Quaternion.obtain();
							rotation.setFromVector(axis, angle);
							this.rotation.multiply(rotation);
							this.rotation.normalize();
							axis.release2();
							rotation.release();
							delta = this.sampleHeight(levels, map, x, y, index, flag, 1169572397);
							if (Float.isNaN(delta)) {
								return;
							}
							if (delta > 0.0F) {
								max += mid;
							} else {
								min -= mid;
							}
						}
					}
				}
			}
		}
	}
	
	float sampleHeight(int[][][] levels, CollisionMap map, int x, int y, int i, boolean flag, int rq) {
		// Returns the signed gap between the interpolated terrain height and the y of the world
		// point that localOffset reaches under buildRotation, or NaN when that point's tile or its
		// +1 neighbours fall outside levels.
		try {
			Quaternion matr = this.buildRotation(-1880999777);
			Handler pos = this.toWorldPoint(matr, -1180786028);
			matr.release();
			// Tiles are 512 units wide, so world x 1300 with base x 0 lands in tile 2.
			int ax = ((int) pos.x) - (x) >> 9;
			int ay = ((int) pos.z) - (y) >> 9;
			// Both ax + 1 and ay + 1 must be in range because interpolation reads the next tile in
			// each direction; bounds come from levels[0], so the other levels must be at least as
			// large.
			if (ax < 0 || ay < 0 || (1 + ax) >= levels[0].length || (1 + ay) >= levels[0][0].length) {
				pos.release2();
				return Float.NaN;
			}
			int level = i;
			// The level is bumped when the caller allowed it and the sampled tile is walkable in
			// map; with a null map no bump occurs.
			if (flag && null != map && map.isWalkableChecked(ax, ay, (short) -18046)) {
				level += 1;
			}
			// fx and fz are the offsets inside the tile, 0 to 511 for non-negative positions.
			long fx = ((long) pos.x) % 512L;
			long fz = ((long) pos.z) % 512L;
			// Bilinear interpolation of the four surrounding tile heights
			float diff = -(((512L - fz) * (levels[level][ax][ay] * (512L - fx)) + (512L - fz) * (fx * levels[level][1 + ax][ay]) + fz * (levels[level][ax][ay + 1] * (512L - fx)) + fz * (levels[level][ax + 1][ay + 1] * fx)) / 262144L - 1024L) - pos.y;
			pos.release2();
			return diff;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.ak(").append(')').toString());
		}
	}
	
	float sampleHeightAlt(int[][][] levels, CollisionMap map, int x, int y, int i, boolean flag) {
		// Same computation as sampleHeight without the exception wrapper.
		Quaternion matr = this.buildRotation(-1906990768);
		Handler pos = this.toWorldPoint(matr, 1534915018);
		matr.release();
		int ax = ((int) pos.x) - (x) >> 9;
		int ay = ((int) pos.z) - (y) >> 9;
		if (ax < 0 || ay < 0 || (1 + ax) >= levels[0].length || (1 + ay) >= levels[0][0].length) {
			pos.release2();
			return Float.NaN;
		}
		int level = i;
		if (flag && null != map && map.isWalkableChecked(ax, ay, (short) -4132)) {
			level += 1;
		}
		long fx = ((long) pos.x) % 512L;
		long fz = ((long) pos.z) % 512L;
		float diff = -(((512L - fz) * (levels[level][ax][ay] * (512L - fx)) + (512L - fz) * (fx * levels[level][1 + ax][ay]) + fz * (levels[level][ax][ay + 1] * (512L - fx)) + fz * (levels[level][ax + 1][ay + 1] * fx)) / 262144L - 1024L) - pos.y;
		pos.release2();
		return diff;
	}
	
	float sampleHeightRaw(int[][][] levels, CollisionMap map, int x, int y, int i, boolean flag) {
		// Same computation as sampleHeight without the exception wrapper.
		Quaternion matr = this.buildRotation(-1916511914);
		Handler pos = this.toWorldPoint(matr, -1704218782);
		matr.release();
		int ax = ((int) pos.x) - (x) >> 9;
		int ay = ((int) pos.z) - (y) >> 9;
		if (ax < 0 || ay < 0 || (1 + ax) >= levels[0].length || (1 + ay) >= levels[0][0].length) {
			pos.release2();
			return Float.NaN;
		}
		int level = i;
		if (flag && null != map && map.isWalkableChecked(ax, ay, (short) -26338)) {
			level += 1;
		}
		long fx = ((long) pos.x) % 512L;
		long fz = ((long) pos.z) % 512L;
		float diff = -(((512L - fz) * (levels[level][ax][ay] * (512L - fx)) + (512L - fz) * (fx * levels[level][1 + ax][ay]) + fz * (levels[level][ax][ay + 1] * (512L - fx)) + fz * (levels[level][ax + 1][ay + 1] * fx)) / 262144L - 1024L) - pos.y;
		pos.release2();
		return diff;
	}
	
	Handler toWorldPoint(Quaternion matr, int rq) {
		// Rotates a pooled copy of localOffset by matr and adds pivot; sampleHeight releases the
		// returned sum.
		try {
			Handler dir = Handler.obtainCopyPooled(this.localOffset);
			dir.rotateCopy(matr);
			Handler result = Handler.sum(pivot, dir);
			// Only the temporary rotated offset is released here; matr stays with the caller.
			dir.release2();
			return result;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.av(").append(')').toString());
		}
	}
	
	Handler toWorldPointAlt(Quaternion matr) {
		// Same computation as toWorldPoint without the exception wrapper.
		Handler dir = Handler.obtainCopyPooled(this.localOffset);
		dir.rotateCopy(matr);
		Handler result = Handler.sum(pivot, dir);
		dir.release2();
		return result;
	}
	
	@Override
	public Location getBoundsAt(byte b) {
		try {
			// Builds a Location from the drawn world point truncated to ints, tagged with the
			// level index derived from stepIndex; the point is released once its values are read.
			Handler pos = this.getPlane((byte) -19);
			Location result = new Location(2029584695 * this.stepIndex, (int) pos.x, (int) pos.y, (int) pos.z);
			pos.release2();
			return result;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.f(").append(')').toString());
		}
	}
	
	public TerrainUnit(ActorBase base) {
		super(base);
		// origin and pivot start as NaN so the readiness checks fail and no alignment runs until
		// origin holds a value; threshold starts from a preset stored value.
		try {
			this.localOffset = new Handler();
			this.rotation = new Quaternion();
			this.threshold = -849588568;
			this.origin = new Handler(Float.NaN, Float.NaN, Float.NaN);
			this.pivot = new Handler(Float.NaN, Float.NaN, Float.NaN);
			this.velocity = new Handler();
			this.displayTransform = new Quaternion();
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.<init>(").append(')').toString());
		}
	}
	
	@Override
	public void drawTile(ModelBounds sender, int x, int y, int rq) {
		// Writes the drawn point into sender relative to x and y, with its y negated, each scaled
		// by its own constant.
		try {
			Handler dir = this.getPlane((byte) -29);
			sender.plane = 1135490041 * (((int) dir.x) - (x));
			sender.offsetX = 1765589709 * ((int) -dir.y);
			sender.offsetY = -1232200513 * ((int) dir.z - (y));
			dir.release2();
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.w(").append(')').toString());
		}
	}
	
	public Handler getLocalOffsetAlt(int i) {
		try {
			return this.localOffset;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.ai(").append(')').toString());
		}
	}
	
	public Handler getOriginAlt(int i) {
		// Returns the live origin; writing to it changes what the readiness checks report.
		try {
			return this.origin;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.aj(").append(')').toString());
		}
	}
	
	public Handler getOrigin() {
		return this.origin;
	}
	
	void alignToSlopeAlt(int[][][] levels, CollisionMap map, int x, int y) {
		if (this.isReady((byte) 0)) {
			if (context.isActive((byte) -44) || context.isEnabledFlag(-1003516446)) {
				Location loc = this.level.getRecord(-503176946);
				this.stepIndex = 92289613 * loc.level;
				int index = 2029584695 * this.stepIndex;
				boolean flag = true;
				if (3 == (this.stepIndex * 2029584695)) {
					flag = false;
				} else if (null != map && map.isWalkableChecked((-1594947919 * loc.coordX) - (x) >> 9, (-1271720919 * loc.coordZ) - (y) >> 9, (short) -28490)) {
					index = (2029584695 * this.stepIndex) + 1;
					flag = false;
				}
				if (context.isEnabledFlag(317134193) && null != levels) {
					float delta = this.sampleHeight(levels, map, x, y, index, flag, 1338659496);
					if (Float.isNaN(delta)) {
						return;
					}
					if (delta > 0.0F) {
						float min = 3.1415927F;
						float angle;
						Handler forward = Handler.obtain(0.0F, 0.0F, 1.0F);
						forward.rotateCopy(this.rotation);
						Handler flat = Handler.obtain(forward.x, 0.0F, forward.z);
						flat.normalize();
						float max = Handler.dotStatic(forward, flat);
						for (int step = 0; step < 10; step++) {
							float mid = (min + max) / 2.0F - max;
							angle = mid;
							if (delta > 0.0F) {
								angle *= -1.0F;
							}
							Handler axis = Handler.obtain(1.0F, 0.0F, 0.0F);
							axis.rotateCopy(this.rotation);
							Quaternion rotation = Quaternion.obtain();
							rotation.setFromVector(axis, angle);
							this.rotation.multiply(rotation);
							this.rotation.normalize();
							axis.release2();
							rotation.release();
							delta = this.sampleHeight(levels, map, x, y, index, flag, 119403961);
							if (Float.isNaN(delta)) {
								return;
							}
							if (delta > 0.0F) {
								max += mid;
							} else {
								min -= mid;
							}
						}
					}
				}
			}
		}
	}
	
	public float getTiltAt(int i) {
		// Reads an angle from the base rotation, not displayTransform, so it reflects the slope
		// tilt without the yaw or the smoothing.
		try {
			return AngleMath.readAngle(this.rotation, 330629814);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.aw(").append(')').toString());
		}
	}
	
	@Override
	public boolean isReady(byte i) {
		// Same NaN test on origin as isEnabled; alignToSlope and its duplicates use it as their
		// first gate.
		try {
			return !Float.isNaN(this.origin.x);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.i(").append(')').toString());
		}
	}
	
	public void reloadLevelChecked(byte reg) {
		// Re-resolves level through the owner from the current level's item and count and replaces
		// the reference; a null level stays null.
		try {
			if (this.level != null) {
				this.level = context.getOwner(-993163778).lookupAt(this.level.getItem((byte) -30), this.level.getCount(1911631650), -1256078803);
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.az(").append(')').toString());
		}
	}
	
	@Override
	public double[] getColors(int i) {
		// Returns the drawn world point as x, y, z; getCenter, getSamples, getMinValues and
		// getMaxValues return the same triple, so the bounds shrink to one point.
		try {
			Handler pos = this.getPlane((byte) -67);
			double[] result = new double[] { pos.x, pos.y, pos.z };
			return result;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.j(").append(')').toString());
		}
	}
	
	@Override
	public float getDepth() {
		// Depth, angle, height and scale all report 0 for this unit.
		return 0.0F;
	}
	
	@Override
	public double[] getCenter() {
		Handler pos = this.getPlane((byte) -19);
		double[] result = new double[] { pos.x, pos.y, pos.z };
		return result;
	}
	
	@Override
	public double[] getSamples() {
		Handler pos = this.getPlane((byte) -21);
		double[] result = new double[] { pos.x, pos.y, pos.z };
		return result;
	}
	
	@Override
	public float getAngle() {
		return 0.0F;
	}
	
	public float getPitch(int i) {
		try {
			return AngleMath.extract(this.rotation, -1657263984);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.aa(").append(')').toString());
		}
	}
	
	public float getRollAlt() {
		return AngleMath.extract(this.rotation, -1921190175);
	}
	
	@Override
	public float getHeight() {
		return 0.0F;
	}
	
	public float getRoll() {
		return AngleMath.extract(this.rotation, -1312915365);
	}
	
	@Override
	public float getScale(int i) {
		try {
			return 0.0F;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.g(").append(')').toString());
		}
	}
	
	@Override
	public boolean isDirty() {
		return !Float.isNaN(this.origin.x);
	}
	
	@Override
	public double[] getMinValues() {
		Handler pos = this.getPlane((byte) -39);
		double[] result = new double[] { pos.x, pos.y, pos.z };
		return result;
	}
	
	public void reloadLevel() {
		// Same steps as reloadLevelChecked without the exception wrapper.
		if (this.level != null) {
			this.level = context.getOwner(-2014177909).lookupAt(this.level.getItem((byte) -69), this.level.getCount(1911631650), -993112108);
		}
	}
	
	@Override
	public void setTarget(ByteReader reader, int index) {
		// Reads in a fixed order: kind byte, big-endian unsigned short id, offset, quaternion,
		// face-movement byte, speed short; the writer must use the same order, and level is
		// resolved last from kind and id.
		try {
			LevelKind2 src = DefaultProvider.findByValue(reader.getUnsignedByte((short) -22238), (byte) 12);
			int id = reader.getUnsignedShortBE(1780791789);
			this.localOffset.readFromBuffer(reader);
			this.rotation.readQuaternion(reader);
			// Only a byte of exactly 1 enables face movement; any other value clears it.
			if (reader.getUnsignedByte((short) -14428) == 1) {
				this.faceMovement = true;
			} else {
				this.faceMovement = false;
			}
			// The speed is stored in the same scaled form that setup uses.
			this.threshold = -369320163 * reader.getUnsignedShortBE(1780791789);
			// The lookup replaces any previous level, and the next fill aligns against the new
			// record.
			this.level = context.getOwner(-1307813717).lookupAt(src, id, -1671217688);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.m(").append(')').toString());
		}
	}
	
	@Override
	public void fillShadow(float dt, int[][][] levels, CollisionMap map, int x, int y) {
		// Same per-frame path as fillAmbient: align, build the target, blend, refresh pivot, draw.
		if (level == null) {
			return;
		}
		this.alignToSlope(levels, map, x, y, -1498731431);
		Quaternion target = this.buildRotation(-2104202177);
		this.displayTransform.slerp(target, context.getRotationSpeed(1121836026));
		if (Float.isNaN(this.displayTransform.x)) {
			this.displayTransform.set(target);
		}
		target.release();
		pivot.copyFrom(this.level.getRecord(-1553452837).toCoords((byte) 29));
		context.drawLayer(true, dt, this.origin, context.getOrientation((byte) -7), this.pivot, this.velocity, (byte) -8);
	}
	
	@Override
	public void fillHighlight(float dt, int[][][] levels, CollisionMap map, int x, int y) {
		// Same per-frame path as fillAmbient without the exception wrapper.
		if (level == null) {
			return;
		}
		this.alignToSlope(levels, map, x, y, -2099327980);
		Quaternion target = this.buildRotation(-2071635995);
		this.displayTransform.slerp(target, context.getRotationSpeed(1618092313));
		if (Float.isNaN(this.displayTransform.x)) {
			this.displayTransform.set(target);
		}
		target.release();
		pivot.copyFrom(this.level.getRecord(-1891715071).toCoords((byte) -60));
		context.drawLayer(true, dt, this.origin, context.getOrientation((byte) -123), this.pivot, this.velocity, (byte) -72);
	}
	
	@Override
	public Location getBoundsAlt() {
		Handler pos = this.getPlane((byte) -10);
		Location result = new Location(2029584695 * this.stepIndex, (int) pos.x, (int) pos.y, (int) pos.z);
		pos.release2();
		return result;
	}
	
	@Override
	public void bindTarget(ByteReader reader) {
		// Same field order as setTarget, without the exception wrapper.
		LevelKind2 src = DefaultProvider.findByValue(reader.getUnsignedByte((short) -14794), (byte) -49);
		int id = reader.getUnsignedShortBE(1780791789);
		this.localOffset.readFromBuffer(reader);
		this.rotation.readQuaternion(reader);
		if (reader.getUnsignedByte((short) -18226) == 1) {
			this.faceMovement = true;
		} else {
			this.faceMovement = false;
		}
		this.threshold = -369320163 * reader.getUnsignedShortBE(1780791789);
		this.level = context.getOwner(-1922080407).lookupAt(src, id, -1937756509);
	}
	
	@Override
	public void releaseTarget(ByteReader reader) {
		// Same field order as setTarget, without the exception wrapper.
		LevelKind2 src = DefaultProvider.findByValue(reader.getUnsignedByte((short) -31623), (byte) -51);
		int id = reader.getUnsignedShortBE(1780791789);
		this.localOffset.readFromBuffer(reader);
		this.rotation.readQuaternion(reader);
		if (reader.getUnsignedByte((short) -6575) == 1) {
			this.faceMovement = true;
		} else {
			this.faceMovement = false;
		}
		this.threshold = -369320163 * reader.getUnsignedShortBE(1780791789);
		this.level = context.getOwner(-1313737287).lookupAt(src, id, 281804181);
	}
	
	@Override
	public void fillLight(float dt, int[][][] levels, CollisionMap map, int x, int y) {
		// Same per-frame path as fillAmbient without the exception wrapper.
		if (level == null) {
			return;
		}
		this.alignToSlope(levels, map, x, y, 91052507);
		Quaternion target = this.buildRotation(-1909741310);
		this.displayTransform.slerp(target, context.getRotationSpeed(-926488971));
		if (Float.isNaN(this.displayTransform.x)) {
			this.displayTransform.set(target);
		}
		target.release();
		pivot.copyFrom(this.level.getRecord(-864426048).toCoords((byte) -32));
		context.drawLayer(true, dt, this.origin, context.getOrientation((byte) -111), this.pivot, this.velocity, (byte) -121);
	}
	
	@Override
	public boolean isLoaded() {
		return !Float.isNaN(this.origin.x);
	}
	
	@Override
	public Handler getOverlay() {
		// Same computation as getPlane without the exception wrapper.
		Handler dir = Handler.obtainCopyPooled(this.localOffset);
		dir.rotateCopy(this.displayTransform);
		Handler result = Handler.sum(origin, dir);
		dir.release2();
		return result;
	}
	
	public float getPitchAlt() {
		return AngleMath.extract(this.rotation, -1455564528);
	}
	
	public float getTilt() {
		return AngleMath.readAngle(this.rotation, 1585424879);
	}
	
	@Override
	public double[] getMaxValues() {
		Handler pos = this.getPlane((byte) -90);
		double[] result = new double[] { pos.x, pos.y, pos.z };
		return result;
	}
	
	@Override
	public void drawOverlay(ModelBounds sender, int x, int y) {
		// Same writes as drawTile without the exception wrapper.
		Handler dir = this.getPlane((byte) -2);
		sender.plane = 1135490041 * (((int) dir.x) - (x));
		sender.offsetX = 1765589709 * ((int) -dir.y);
		sender.offsetY = -1232200513 * ((int) dir.z - (y));
		dir.release2();
	}
	
	@Override
	public Handler getPlane(byte i) {
		// World point used for drawing and bounds: localOffset turned by the smoothed
		// displayTransform and added to origin, unlike toWorldPoint, which uses pivot and a
		// rotation built fresh. The rotated offset is released and the sum goes to the caller.
		try {
			Handler dir = Handler.obtainCopyPooled(this.localOffset);
			dir.rotateCopy(this.displayTransform);
			Handler result = Handler.sum(origin, dir);
			dir.release2();
			return result;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.t(").append(')').toString());
		}
	}
	
	@Override
	public void loadTarget(ByteReader reader) {
		// Same field order as setTarget, without the exception wrapper.
		LevelKind2 src = DefaultProvider.findByValue(reader.getUnsignedByte((short) -21164), (byte) 12);
		int id = reader.getUnsignedShortBE(1780791789);
		this.localOffset.readFromBuffer(reader);
		this.rotation.readQuaternion(reader);
		if (reader.getUnsignedByte((short) -9662) == 1) {
			this.faceMovement = true;
		} else {
			this.faceMovement = false;
		}
		this.threshold = -369320163 * reader.getUnsignedShortBE(1780791789);
		this.level = context.getOwner(-1141540514).lookupAt(src, id, -254293799);
	}
	
	public static int sumSpriteValues(int id, int paramId, boolean flag2, boolean isObject, int flag3) {
		// Sums an int parameter over the definitions an updater lists, returning 0 when no updater
		// is found.
		try {
			ClientUpdater item = ClientUpdater.findUpdater(id, isObject, 2023944069);
			if (item == null) {
				return 0;
			}
			int value = 0;
			for (int i = 0; i < item.ids.length; i++) {
				// Ids outside the range from 0 up to the definition cache's derived size are
				// skipped, not counted.
				if (item.ids[i] >= 0 && item.ids[i] < BoostableStat.definitionCache.keyHash * -1355429743) {
					ObjectDefinition2 type = (ObjectDefinition2) BoostableStat.definitionCache.getDefinition(item.ids[i], -1886986364);
					// The second argument is derived from the param type's defaultValue and serves
					// as the fallback value.
					int paramValue = type.getIntParam(paramId, (-86227553 * ((ParamType) StreamLoader.sharedHolder.get(paramId, -1565032496)).defaultValue), 1103899313);
					// With flag2 each value is weighted by its count: ids with counts 2 and 3 and
					// values 10 and 4 give 32, and without flag2 the same ids give 14.
					if (flag2) {
						value += item.counts[i] * paramValue;
					} else {
						value += paramValue;
					}
				}
			}
			return value;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.f(").append(')').toString());
		}
	}
	
	public static void sortPairs(long[] keys, Object[] values, int rq) {
		// Passes the whole keys range, 0 through keys.length - 1, to PlayerEquipment.sortByKey
		// together with values.
		try {
			PlayerEquipment.sortByKey(keys, values, 0, keys.length - 1, (byte) 6);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("aff.o(").append(')').toString());
		}
	}
	

	/** getTiltAt (the second angle of the target rotation), as the camera script pushes it after getPitch. */
	public float getLocalOffsetAt(int i) {
		return getTiltAt(i);
	}
}
