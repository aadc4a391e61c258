package unnamed;

/**
 * An affine 3x4 float transform: a 3x3 rotation/scale part (m00..m22) and a translation column (m03, m13, m23).
 */
public class Matrix {
	/**
	 * This is one shared, mutable instance. Changing its fields changes the identity for every
	 * user, so modify a copy instead.
	 */
	public static final Matrix IDENTITY = new Matrix();

	public float m00;
	public float m01;
	public float m02;
	public float m03;
	public float m10;
	public float m11;
	public float m12;
	public float m13;
	public float m20;
	public float m21;
	public float m22;
	public float m23;

	/**
	 * A new matrix starts as the identity.
	 */
	public Matrix() {
		identity();
	}

	public void identity() {
		m00 = 1.0F;
		m01 = 0.0F;
		m02 = 0.0F;
		m03 = 0.0F;
		m10 = 0.0F;
		m11 = 1.0F;
		m12 = 0.0F;
		m13 = 0.0F;
		m20 = 0.0F;
		m21 = 0.0F;
		m22 = 1.0F;
		m23 = 0.0F;
	}

	/**
	 * All twelve fields are copied. other is left unchanged, and set(this) leaves this as it is.
	 */
	public void set(Matrix other) {
		m00 = other.m00;
		m01 = other.m01;
		m02 = other.m02;
		m03 = other.m03;
		m10 = other.m10;
		m11 = other.m11;
		m12 = other.m12;
		m13 = other.m13;
		m20 = other.m20;
		m21 = other.m21;
		m22 = other.m22;
		m23 = other.m23;
	}

	/**
	 * copy, copyFrom(Matrix) and setFrom(Matrix) are all just set.
	 */
	public void copy(Matrix other) {
		set(other);
	}

	public void copyFrom(Matrix other) {
		set(other);
	}

	public void setFrom(Matrix other) {
		set(other);
	}

	/**
	 * Applies other after this transform: this becomes other * this.
	 */
	public void multiply(Matrix other) {
		// The products go to locals first because every sum reads the old fields. Writing m00
		// before a01 is computed would mix old and new values.
		float a00 = other.m00 * m00 + other.m01 * m10 + other.m02 * m20;
		float a01 = other.m00 * m01 + other.m01 * m11 + other.m02 * m21;
		float a02 = other.m00 * m02 + other.m01 * m12 + other.m02 * m22;
		// The new translation is other's 3x3 part applied to the old translation, plus other's own
		// translation.
		float a03 = other.m00 * m03 + other.m01 * m13 + other.m02 * m23 + other.m03;
		float a10 = other.m10 * m00 + other.m11 * m10 + other.m12 * m20;
		float a11 = other.m10 * m01 + other.m11 * m11 + other.m12 * m21;
		float a12 = other.m10 * m02 + other.m11 * m12 + other.m12 * m22;
		float a13 = other.m10 * m03 + other.m11 * m13 + other.m12 * m23 + other.m13;
		float a20 = other.m20 * m00 + other.m21 * m10 + other.m22 * m20;
		float a21 = other.m20 * m01 + other.m21 * m11 + other.m22 * m21;
		float a22 = other.m20 * m02 + other.m21 * m12 + other.m22 * m22;
		float a23 = other.m20 * m03 + other.m21 * m13 + other.m22 * m23 + other.m23;
		m00 = a00;
		m01 = a01;
		m02 = a02;
		m03 = a03;
		m10 = a10;
		m11 = a11;
		m12 = a12;
		m13 = a13;
		m20 = a20;
		m21 = a21;
		m22 = a22;
		m23 = a23;
	}

	/**
	 * Sets this to a pure rotation of angle radians about the axis (x, y, z), which should be of unit length.
	 */
	public void setRotation(float x, float y, float z, float angle) {
		// For example, axis (0, 0, 1) at pi/2 gives m00 = 0, m01 = -1, m10 = 1, m11 = 0, which
		// maps the point (1, 0, 0) to (0, 1, 0). A non-unit axis also scales.
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float t = 1.0F - cos;
		m00 = t * x * x + cos;
		m01 = t * x * y - sin * z;
		m02 = t * x * z + sin * y;
		m03 = 0.0F;
		m10 = t * x * y + sin * z;
		m11 = t * y * y + cos;
		m12 = t * y * z - sin * x;
		m13 = 0.0F;
		m20 = t * x * z - sin * y;
		m21 = t * y * z + sin * x;
		m22 = t * z * z + cos;
		m23 = 0.0F;
	}

	public void setAxisRotation(float x, float y, float z, float angle) {
		setRotation(x, y, z, angle);
	}

	/**
	 * Applies a rotation of angle radians about the axis (x, y, z) after this transform.
	 */
	public void rotate(float x, float y, float z, float angle) {
		// A new Matrix is allocated on every call.
		Matrix rotation = new Matrix();
		rotation.setRotation(x, y, z, angle);
		multiply(rotation);
	}

	/**
	 * Applies a translation after this transform.
	 */
	public void translate(float x, float y, float z) {
		// This adds in the outer frame, after everything else. On the identity, translating by (2,
		// 0, 0) maps (1, 1, 1) to (3, 1, 1).
		m03 += x;
		m13 += y;
		m23 += z;
	}

	/**
	 * The 3x3 part is kept and only the translation is replaced.
	 */
	public void setTranslation(float x, float y, float z) {
		m03 = x;
		m13 = y;
		m23 = z;
	}

	/**
	 * Copies the 3x3 part into a row-major array of nine floats.
	 */
	public void setRotation(float[] out) {
		// out must hold at least nine floats. The translation column is not written.
		out[0] = m00;
		out[1] = m01;
		out[2] = m02;
		out[3] = m10;
		out[4] = m11;
		out[5] = m12;
		out[6] = m20;
		out[7] = m21;
		out[8] = m22;
	}

	/**
	 * Transforms the point held in the first three elements, translation included.
	 */
	public void transformPoint(float[] point) {
		float x = point[0];
		float y = point[1];
		float z = point[2];
		// The original x, y and z were saved first, so each row reads the unchanged input.
		point[0] = m00 * x + m01 * y + m02 * z + m03;
		point[1] = m10 * x + m11 * y + m12 * z + m13;
		point[2] = m20 * x + m21 * y + m22 * z + m23;
	}

	/**
	 * Transforms the direction held in the first three elements by the 3x3 part only.
	 */
	public void transformDirection(float[] direction) {
		float x = direction[0];
		float y = direction[1];
		float z = direction[2];
		// The translation is left out, so a direction is only turned and scaled.
		direction[0] = m00 * x + m01 * y + m02 * z;
		direction[1] = m10 * x + m11 * y + m12 * z;
		direction[2] = m20 * x + m21 * y + m22 * z;
	}

	/**
	 * Applies rotations of x, y and z radians about the X, Y and Z axes, in that order, after this
	 * transform.
	 */
	public void rotate(float x, float y, float z) {
		// A zero angle skips its rotation and its allocation. Because rotations do not commute,
		// changing the X, Y, Z order changes the result.
		if (x != 0.0F) {
			rotate(1.0F, 0.0F, 0.0F, x);
		}
		if (y != 0.0F) {
			rotate(0.0F, 1.0F, 0.0F, y);
		}
		if (z != 0.0F) {
			rotate(0.0F, 0.0F, 1.0F, z);
		}
	}

	/**
	 * Sets this to the transform of a scene node: its rotation, then its translation, so a point p
	 * maps to rotation(p) + translation as in SceneState.
	 */
	public void copyFrom(SceneState transform) {
		// Each column of the 3x3 part is the rotated unit axis, so m00, m10 and m20 hold the image
		// of X.
		Handler axisX = new Handler(1.0F, 0.0F, 0.0F);
		Handler axisY = new Handler(0.0F, 1.0F, 0.0F);
		Handler axisZ = new Handler(0.0F, 0.0F, 1.0F);
		axisX.rotate(transform.rotation);
		axisY.rotate(transform.rotation);
		axisZ.rotate(transform.rotation);
		m00 = axisX.x;
		m10 = axisX.y;
		m20 = axisX.z;
		m01 = axisY.x;
		m11 = axisY.y;
		m21 = axisY.z;
		m02 = axisZ.x;
		m12 = axisZ.y;
		m22 = axisZ.z;
		m03 = transform.translation.x;
		m13 = transform.translation.y;
		m23 = transform.translation.z;
	}

	/** The entity transform's matrix (copyFrom), under the names the scene entities call. */
	public void setFrom(SceneState transform) {
		copyFrom(transform);
	}

	public void copy(SceneState transform) {
		copyFrom(transform);
	}

	public void setTransform(SceneState transform) {
		copyFrom(transform);
	}

	public void update(SceneState transform) {
		copyFrom(transform);
	}

	/** The look-at from double coordinates, as the curves hold them. */
	public void drawLine(double fromX, double fromY, double fromZ, double toX, double toY, double toZ, float upX, float upY, float upZ) {
		// Narrowing to float loses precision on large coordinates.
		drawLine((float) fromX, (float) fromY, (float) fromZ, (float) toX, (float) toY, (float) toZ, upX, upY, upZ);
	}

	/**
	 * Sets this to the view transform of an eye at from looking toward to, with up giving the
	 * upward direction: the eye lands on the origin and the view direction on +z.
	 */
	public void drawLine(float fromX, float fromY, float fromZ, float toX, float toY, float toZ, float upX, float upY, float upZ) {
		// For example, an eye at (0, 0, 0) looking to (0, 0, 5) with up (0, 1, 0) gives forward
		// (0, 0, 1), right (1, 0, 0) and the identity matrix.
		float forwardX = toX - fromX;
		float forwardY = toY - fromY;
		float forwardZ = toZ - fromZ;
		float length = (float) Math.sqrt(forwardX * forwardX + forwardY * forwardY + forwardZ * forwardZ);
		// If from equals to, forward stays zero and the third row comes out zero.
		if (length != 0.0F) {
			forwardX /= length;
			forwardY /= length;
			forwardZ /= length;
		}
		// right = up x forward, then the true up = forward x right
		float rightX = upY * forwardZ - upZ * forwardY;
		float rightY = upZ * forwardX - upX * forwardZ;
		float rightZ = upX * forwardY - upY * forwardX;
		length = (float) Math.sqrt(rightX * rightX + rightY * rightY + rightZ * rightZ);
		// If up is parallel to forward, right is zero and stays zero, so the first two rows come
		// out zero.
		if (length != 0.0F) {
			rightX /= length;
			rightY /= length;
			rightZ /= length;
		}
		float trueUpX = forwardY * rightZ - forwardZ * rightY;
		float trueUpY = forwardZ * rightX - forwardX * rightZ;
		float trueUpZ = forwardX * rightY - forwardY * rightX;
		m00 = rightX;
		m01 = rightY;
		m02 = rightZ;
		m10 = trueUpX;
		m11 = trueUpY;
		m12 = trueUpZ;
		m20 = forwardX;
		m21 = forwardY;
		m22 = forwardZ;
		// The translation is minus each axis dotted with the eye, which moves the eye onto the
		// origin.
		m03 = -(rightX * fromX + rightY * fromY + rightZ * fromZ);
		m13 = -(trueUpX * fromX + trueUpY * fromY + trueUpZ * fromZ);
		m23 = -(forwardX * fromX + forwardY * fromY + forwardZ * fromZ);
	}

	/** The look-at under the name the camera controller calls it by. */
	public void setFromParts(double fromX, double fromY, double fromZ, double toX, double toY, double toZ, float upX, float upY, float upZ) {
		drawLine(fromX, fromY, fromZ, toX, toY, toZ, upX, upY, upZ);
	}

	/**
	 * Applies the rotation q before this transform: this becomes this * R(q), so a point is rotated
	 * first and then mapped by the old transform.
	 */
	public void multiplyRotation(Quaternion q) {
		Handler axisX = new Handler(1.0F, 0.0F, 0.0F);
		Handler axisY = new Handler(0.0F, 1.0F, 0.0F);
		Handler axisZ = new Handler(0.0F, 0.0F, 1.0F);
		axisX.rotate(q);
		axisY.rotate(q);
		axisZ.rotate(q);
		// Only the 3x3 part changes. A rotation applied first keeps the origin in place, so the
		// translation column stays as it is.
		float a00 = m00 * axisX.x + m01 * axisX.y + m02 * axisX.z;
		float a01 = m00 * axisY.x + m01 * axisY.y + m02 * axisY.z;
		float a02 = m00 * axisZ.x + m01 * axisZ.y + m02 * axisZ.z;
		float a10 = m10 * axisX.x + m11 * axisX.y + m12 * axisX.z;
		float a11 = m10 * axisY.x + m11 * axisY.y + m12 * axisY.z;
		float a12 = m10 * axisZ.x + m11 * axisZ.y + m12 * axisZ.z;
		float a20 = m20 * axisX.x + m21 * axisX.y + m22 * axisX.z;
		float a21 = m20 * axisY.x + m21 * axisY.y + m22 * axisY.z;
		float a22 = m20 * axisZ.x + m21 * axisZ.y + m22 * axisZ.z;
		m00 = a00;
		m01 = a01;
		m02 = a02;
		m10 = a10;
		m11 = a11;
		m12 = a12;
		m20 = a20;
		m21 = a21;
		m22 = a22;
	}

	/** Applies the translation t before this transform: this becomes this * T(t). */
	public void multiplyTranslation(Handler t) {
		// The translation t is mapped through the current 3x3 part before it is added.
		m03 += m00 * t.x + m01 * t.y + m02 * t.z;
		m13 += m10 * t.x + m11 * t.y + m12 * t.z;
		m23 += m20 * t.x + m21 * t.y + m22 * t.z;
	}

	/**
	 * Ends a run of multiplyRotation/multiplyTranslation calls. Each of them writes its product into
	 * m00..m23 at once, so there is nothing left to apply: the matrix is final when this returns.
	 */
	public void commit() {
	}
}
