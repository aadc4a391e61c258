/*
 * Holds a target point and a current point for a line drawn from the world's forward vector.
 * startPoint takes each new target, either from a Location through the setTarget methods or from a
 * buffer through read and the loadTransform variants. Every frame hook hands both points and
 * lineDirection to worldInfo.drawLayer along with the world orientation. Both points start as NaN,
 * the first setTarget call alone seeds currentPoint, and every readiness check tests
 * currentPoint.x for NaN. Getters return pooled Handlers built from one of the two points.
 */
package unnamed;

public class LineEntity extends ActorBehavior {

	/**
	 * The point the line is drawn to, and the one that getPosition, getAnimPosition and the
	 * readiness checks use; it is NaN on every axis until a setTarget method seeds it.
	 */
	final Handler currentPoint;
	/**
	 * Holds the latest target; every setTarget method sets it, and each read and loadTransform
	 * variant overwrites it in place, but those readers never seed currentPoint.
	 */
	final Handler startPoint;
	/**
	 * Passed to drawLayer with the two points on every frame; the setters zero it only when they
	 * first seed currentPoint.
	 */
	final Handler lineDirection;

	/**
	 * The same drawLayer call as advanceFrameB, advanceFrameC and update, differing only in the
	 * byte arguments; the three Handlers are passed as objects, so drawLayer works on the fields
	 * themselves.
	 */
	@Override
	public void advanceFrame(float delta) {
		this.worldInfo.drawLayer(false, delta, this.currentPoint, this.worldInfo.getOrientation((byte) -38), this.startPoint,
				this.lineDirection, (byte) -124);
	}

	public void setTargetFromTrack(Location target, int unused) {
		try {
			// Each Location coordinate is multiplied by its own fixed constant in int arithmetic,
			// where overflow wraps, before the float conversion; all five setTarget methods use
			// the same constants, so a change must be made in each of them.
			this.startPoint.x = (float) (-1594947919 * target.coordX);
			this.startPoint.y = (float) (1507489003 * target.coordY);
			this.startPoint.z = (float) (-1271720919 * target.coordZ);
			// the first target also becomes the current point
			if (Float.isNaN(this.currentPoint.x)) {
				this.currentPoint.copyFrom(this.startPoint);
				// Zeroing happens only on this first seeding; later calls leave currentPoint and
				// lineDirection alone, so only startPoint changes.
				this.lineDirection.zero();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alr.a(" + ')');
		}
	}

	/**
	 * Draws from worldInfo's forward vector to currentPoint in coordinates relative to (originX,
	 * originZ), with y negated and a fixed up vector of (0, 1, 0); angle is unused. Example:
	 * origin (100, 200) and currentPoint (130, 40, 260) give an end point of (30, -40, 60).
	 */
	@Override
	public void drawAttached(ModelBounds sender, Matrix matrix, int originX, int originZ, float angle) {
		Handler from = Handler.obtainCopyPooled(this.worldInfo.getForwardVector(-1258340481));
		from.x -= (float) originX;
		from.z -= (float) originZ;
		// Only x and z are made relative to the origin; y is negated instead of offset.
		from.y *= -1.0F;
		Handler to = Handler.obtainCopyPooled(this.currentPoint);
		to.x -= (float) originX;
		to.z -= (float) originZ;
		to.y *= -1.0F;
		matrix.drawLine(from.x, from.y, from.z, to.x, to.y, to.z, 0.0F, 1.0F, 0.0F);
		// Both Handlers came from the pool and are returned once drawLine has read their fields,
		// so they must not be touched after release2; render and drawAttachedB follow the same
		// steps.
		from.release2();
		to.release2();
	}

	/**
	 * canRender, isValid, hasGeometry, isLoaded and isReady give the same answer: true once a
	 * setTarget method has run, and false before that even if read has already filled startPoint.
	 */
	@Override
	public boolean canRender() {
		return !Float.isNaN(this.currentPoint.x);
	}

	@Override
	public void render(ModelBounds sender, Matrix matrix, int originX, int originZ, float angle, int unused) {
		try {
			Handler from = Handler.obtainCopyPooled(this.worldInfo.getForwardVector(-172888595));
			from.x -= (float) originX;
			from.z -= (float) originZ;
			from.y *= -1.0F;
			Handler to = Handler.obtainCopyPooled(this.currentPoint);
			to.x -= (float) originX;
			to.z -= (float) originZ;
			to.y *= -1.0F;
			matrix.drawLine(from.x, from.y, from.z, to.x, to.y, to.z, 0.0F, 1.0F, 0.0F);
			from.release2();
			to.release2();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alr.f(" + ')');
		}
	}

	/**
	 * getAnimPosition gives the same result as this method; getTarget, getCurrentPosition,
	 * getBasePosition, getOrigin and getCenterPoint build their Handler from startPoint instead.
	 */
	@Override
	public Handler getPosition(int unused) {
		try {
			return Handler.obtainCopyPooled(this.currentPoint);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alr.t(" + ')');
		}
	}

	@Override
	public Handler getTarget(int unused) {
		try {
			return Handler.obtainCopyPooled(this.startPoint);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alr.j(" + ')');
		}
	}

	/**
	 * Fills only startPoint, so an entity loaded this way still reports not ready until a
	 * setTarget call seeds currentPoint; loadTransform and its B, C and D variants behave the
	 * same.
	 */
	@Override
	public void read(ByteReader reader, int unused) {
		try {
			this.startPoint.readFromBuffer(reader);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alr.g(" + ')');
		}
	}

	public LineEntity(ActorBase world) {
		super(world);
		try {
			// All three axes start as NaN so that the x test in the readiness checks can tell that
			// no point is set yet; lineDirection uses Handler's no-argument constructor.
			this.currentPoint = new Handler(Float.NaN, Float.NaN, Float.NaN);
			this.startPoint = new Handler(Float.NaN, Float.NaN, Float.NaN);
			this.lineDirection = new Handler();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alr.<init>(" + ')');
		}
	}

	public void setTargetFromPacket(Location target) {
		this.startPoint.x = (float) (-1594947919 * target.coordX);
		this.startPoint.y = (float) (1507489003 * target.coordY);
		this.startPoint.z = (float) (-1271720919 * target.coordZ);
		if (Float.isNaN(this.currentPoint.x)) {
			this.currentPoint.copyFrom(this.startPoint);
			this.lineDirection.zero();
		}

	}

	public void setTargetFromSample(Location target) {
		this.startPoint.x = (float) (-1594947919 * target.coordX);
		this.startPoint.y = (float) (1507489003 * target.coordY);
		this.startPoint.z = (float) (-1271720919 * target.coordZ);
		if (Float.isNaN(this.currentPoint.x)) {
			this.currentPoint.copyFrom(this.startPoint);
			this.lineDirection.zero();
		}

	}

	public void setTargetFromPoint(Location target) {
		this.startPoint.x = (float) (-1594947919 * target.coordX);
		this.startPoint.y = (float) (1507489003 * target.coordY);
		this.startPoint.z = (float) (-1271720919 * target.coordZ);
		if (Float.isNaN(this.currentPoint.x)) {
			this.currentPoint.copyFrom(this.startPoint);
			this.lineDirection.zero();
		}

	}

	@Override
	public void advanceFrameC(float delta) {
		this.worldInfo.drawLayer(false, delta, this.currentPoint, this.worldInfo.getOrientation((byte) -18), this.startPoint,
				this.lineDirection, (byte) -85);
	}

	@Override
	public boolean isValid() {
		return !Float.isNaN(this.currentPoint.x);
	}

	@Override
	public Handler getCurrentPosition() {
		return Handler.obtainCopyPooled(this.startPoint);
	}

	@Override
	public void update(float delta, int unused) {
		// The only frame hook that wraps failures with ErrorWrapper; its drawLayer call otherwise
		// matches advanceFrame.
		try {
			this.worldInfo.drawLayer(false, delta, this.currentPoint, this.worldInfo.getOrientation((byte) -104),
					this.startPoint, this.lineDirection, (byte) -96);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alr.z(" + ')');
		}
	}

	@Override
	public boolean hasGeometry() {
		return !Float.isNaN(this.currentPoint.x);
	}

	@Override
	public boolean isLoaded() {
		return !Float.isNaN(this.currentPoint.x);
	}

	public void setTargetFromCoords(Location target) {
		this.startPoint.x = (float) (-1594947919 * target.coordX);
		this.startPoint.y = (float) (1507489003 * target.coordY);
		this.startPoint.z = (float) (-1271720919 * target.coordZ);
		if (Float.isNaN(this.currentPoint.x)) {
			this.currentPoint.copyFrom(this.startPoint);
			this.lineDirection.zero();
		}

	}

	@Override
	public void drawAttachedB(ModelBounds sender, Matrix matrix, int originX, int originZ, float angle) {
		Handler from = Handler.obtainCopyPooled(this.worldInfo.getForwardVector(130570810));
		from.x -= (float) originX;
		from.z -= (float) originZ;
		from.y *= -1.0F;
		Handler to = Handler.obtainCopyPooled(this.currentPoint);
		to.x -= (float) originX;
		to.z -= (float) originZ;
		to.y *= -1.0F;
		matrix.drawLine(from.x, from.y, from.z, to.x, to.y, to.z, 0.0F, 1.0F, 0.0F);
		from.release2();
		to.release2();
	}

	@Override
	public void loadTransformB(ByteReader reader) {
		this.startPoint.readFromBuffer(reader);
	}

	@Override
	public Handler getAnimPosition() {
		return Handler.obtainCopyPooled(this.currentPoint);
	}

	@Override
	public Handler getBasePosition() {
		return Handler.obtainCopyPooled(this.startPoint);
	}

	@Override
	public Handler getOrigin() {
		return Handler.obtainCopyPooled(this.startPoint);
	}

	@Override
	public boolean isReady(int unused) {
		try {
			return !Float.isNaN(this.currentPoint.x);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alr.i(" + ')');
		}
	}

	@Override
	public Handler getCenterPoint() {
		return Handler.obtainCopyPooled(this.startPoint);
	}

	@Override
	public void advanceFrameB(float delta) {
		this.worldInfo.drawLayer(false, delta, this.currentPoint, this.worldInfo.getOrientation((byte) -30), this.startPoint,
				this.lineDirection, (byte) -82);
	}

	@Override
	public void loadTransformC(ByteReader reader) {
		this.startPoint.readFromBuffer(reader);
	}

	@Override
	public void loadTransformD(ByteReader reader) {
		this.startPoint.readFromBuffer(reader);
	}

	@Override
	public void loadTransform(ByteReader reader) {
		this.startPoint.readFromBuffer(reader);
	}
}
