/*
 * Places a point on a cubic Bézier curve read from a buffer, at the parameter given by an
 * AnimationTrack's current value. It draws a line from the world position to that point, with an
 * up vector rolled by an angle. segment and modelSource both start null, and the readiness checks
 * require both to be non-null and the track to be ready; the evaluate paths dereference both
 * without checking. Read and every loadTransform variant replace segment with a new curve, while
 * the frame-advance and update hooks do nothing.
 */
package unnamed;

public class ModelEntity4 extends ActorBehavior {

	/**
	 * Replaced as a whole by read and by every loadTransform variant; null until one of them runs.
	 */
	CubicBezierCurve segment;
	/**
	 * Supplies the curve parameter through currentValueAt; null after construction, and the
	 * readiness checks need it non-null.
	 */
	AnimationTrack modelSource;
	protected static RenderState3 sharedContext;

	@Override
	public Handler getCurrentPosition() {
		return this.getPosition(2005242986);
	}

	/**
	 * sampleTrack, evaluateTrack, trackPosition and endPoint all evaluate the curve at the track's
	 * current value and differ only in the byte passed to currentValueAt.
	 */
	double[] sampleTrack() {
		return this.segment.evaluate(this.modelSource.currentValueAt((byte) 92));
	}

	@Override
	public boolean isReady(int unused) {
		try {
			// Short-circuits, so isReady is never called on the track while either field is null;
			// isLoaded, canRender, hasGeometry and isValid use the same test.
			return null != this.segment && null != this.modelSource && this.modelSource.isReady((byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alo.i(" + ')');
		}
	}

	@Override
	public Handler getPosition(int unused) {
		try {
			// Uses only the first three entries of the evaluated array, narrowed to float; callers
			// should check isReady first, since both fields are dereferenced without a null test.
			Handler position = Handler.obtainDefault();
			double[] coords = this.segment.evaluate(this.modelSource.currentValueAt((byte) 78));
			position.x = (float) coords[0];
			position.y = (float) coords[1];
			position.z = (float) coords[2];
			return position;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alo.t(" + ')');
		}
	}

	double[] endPoint(int unused) {
		try {
			return this.segment.evaluate(this.modelSource.currentValueAt((byte) 106));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alo.a(" + ')');
		}
	}

	@Override
	public Handler getTarget(int unused) {
		try {
			return this.getPosition(1881552518);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alo.j(" + ')');
		}
	}

	/**
	 * Shifts the world position and the curve point by (originX, originZ) on x and z and negates
	 * y, then passes drawLine an up vector rolled about the line by angle. Example: origin (100,
	 * 200), world position (110, 5, 230) and curve point (140, 5, 230) become (10, -5, 30) and
	 * (40, -5, 30), so direction is (30, 0, 0) before normalizing.
	 */
	@Override
	public void render(ModelBounds sender, Matrix matrix, int originX, int originZ, float angle, int unused) {
		try {
			double[] from = this.worldInfo.getPositionArray((byte) 7);
			from[0] -= (double) originX;
			from[2] -= (double) originZ;
			double[] to = this.endPoint(178814695);
			to[0] -= (double) originX;
			to[2] -= (double) originZ;
			from[1] *= -1.0D;
			to[1] *= -1.0D;
			Handler direction = Handler.obtainDefault();
			direction.x = (float) (to[0] - from[0]);
			direction.y = (float) (to[1] - from[1]);
			direction.z = (float) (to[2] - from[2]);
			direction.normalize();
			Quaternion rotation = new Quaternion();
			rotation.setFromVector(direction, angle);
			// up vector perpendicular to the line, rolled by the given angle
			Handler up = Handler.cross(Handler.cross(direction, Handler.obtain(0.0F, 1.0F, 0.0F)), direction);
			up.rotateCopy(rotation);
			matrix.drawLine(from[0], from[1], from[2], to[0], to[1], to[2], up.x, up.y, up.z);
			up.release2();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alo.f(" + ')');
		}
	}

	@Override
	public boolean isLoaded() {
		return null != this.segment && null != this.modelSource && this.modelSource.isReady((byte) 0);
	}

	double[] evaluateTrack() {
		return this.segment.evaluate(this.modelSource.currentValueAt((byte) 113));
	}

	/**
	 * There is no per-frame state, since the position comes straight from the track's current
	 * value, so advanceFrame, advanceFrameB, advanceFrameC and update do nothing.
	 */
	@Override
	public void advanceFrame(float delta) {
	}

	@Override
	public void advanceFrameB(float delta) {
	}

	@Override
	public boolean canRender() {
		return null != this.segment && null != this.modelSource && this.modelSource.isReady((byte) 0);
	}

	@Override
	public boolean hasGeometry() {
		return null != this.segment && null != this.modelSource && this.modelSource.isReady((byte) 0);
	}

	@Override
	public Handler getOrigin() {
		return this.getPosition(2070454446);
	}

	@Override
	public boolean isValid() {
		return null != this.segment && null != this.modelSource && this.modelSource.isReady((byte) 0);
	}

	@Override
	public void loadTransform(ByteReader reader) {
		// Replaces the curve with a new one parsed from the reader and leaves modelSource as it
		// is.
		this.segment = new CubicBezierCurve(reader);
	}

	/**
	 * Follows the same drawing steps as render but without the error wrapping; drawAttachedB
	 * repeats them again.
	 */
	@Override
	public void drawAttached(ModelBounds sender, Matrix matrix, int originX, int originZ, float angle) {
		double[] from = this.worldInfo.getPositionArray((byte) 106);
		from[0] -= (double) originX;
		from[2] -= (double) originZ;
		double[] to = this.endPoint(1909322484);
		to[0] -= (double) originX;
		to[2] -= (double) originZ;
		from[1] *= -1.0D;
		to[1] *= -1.0D;
		Handler direction = Handler.obtainDefault();
		direction.x = (float) (to[0] - from[0]);
		direction.y = (float) (to[1] - from[1]);
		direction.z = (float) (to[2] - from[2]);
		direction.normalize();
		Quaternion rotation = new Quaternion();
		rotation.setFromVector(direction, angle);
		Handler up = Handler.cross(Handler.cross(direction, Handler.obtain(0.0F, 1.0F, 0.0F)), direction);
		up.rotateCopy(rotation);
		matrix.drawLine(from[0], from[1], from[2], to[0], to[1], to[2], up.x, up.y, up.z);
		up.release2();
	}

	@Override
	public void loadTransformB(ByteReader reader) {
		this.segment = new CubicBezierCurve(reader);
	}

	@Override
	public Handler getBasePosition() {
		return this.getPosition(1823237544);
	}

	@Override
	public void advanceFrameC(float delta) {
	}

	@Override
	public Handler getCenterPoint() {
		return this.getPosition(1883245451);
	}

	@Override
	public void drawAttachedB(ModelBounds sender, Matrix matrix, int originX, int originZ, float angle) {
		double[] from = this.worldInfo.getPositionArray((byte) 118);
		from[0] -= (double) originX;
		from[2] -= (double) originZ;
		double[] to = this.endPoint(1302604121);
		to[0] -= (double) originX;
		to[2] -= (double) originZ;
		from[1] *= -1.0D;
		to[1] *= -1.0D;
		Handler direction = Handler.obtainDefault();
		direction.x = (float) (to[0] - from[0]);
		direction.y = (float) (to[1] - from[1]);
		direction.z = (float) (to[2] - from[2]);
		direction.normalize();
		Quaternion rotation = new Quaternion();
		rotation.setFromVector(direction, angle);
		Handler up = Handler.cross(Handler.cross(direction, Handler.obtain(0.0F, 1.0F, 0.0F)), direction);
		up.rotateCopy(rotation);
		matrix.drawLine(from[0], from[1], from[2], to[0], to[1], to[2], up.x, up.y, up.z);
		up.release2();
	}

	@Override
	public Handler getAnimPosition() {
		Handler position = Handler.obtainDefault();
		double[] coords = this.segment.evaluate(this.modelSource.currentValueAt((byte) 17));
		position.x = (float) coords[0];
		position.y = (float) coords[1];
		position.z = (float) coords[2];
		return position;
	}

	@Override
	public void loadTransformC(ByteReader reader) {
		this.segment = new CubicBezierCurve(reader);
	}

	@Override
	public void loadTransformD(ByteReader reader) {
		this.segment = new CubicBezierCurve(reader);
	}

	public ModelEntity4(ActorBase world) {
		super(world);
		try {
			// Both fields start null, so every readiness check reports false until a curve and a
			// track are present.
			this.segment = null;
			this.modelSource = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alo.<init>(" + ')');
		}
	}

	@Override
	public void read(ByteReader reader, int unused) {
		try {
			this.segment = new CubicBezierCurve(reader);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alo.g(" + ')');
		}
	}

	double[] trackPosition() {
		return this.segment.evaluate(this.modelSource.currentValueAt((byte) 104));
	}

	@Override
	public void update(float delta, int unused) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alo.z(" + ')');
		}
	}
}
