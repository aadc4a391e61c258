package unnamed;

/**
 * A 4x4 float matrix (projection, view or texture matrix) stored column-major in sixteen values, so
 * values[12], values[13] and values[14] hold the translation.
 */
public class Canvas2 {
	/** The identity matrix. Callers pass it where no transform is wanted; nothing may change it. */
	public static final Canvas2 DEFAULT = new Canvas2();

	public final float[] values = new float[16];

	/** The same array as values; some callers read the elements under this name. */
	public final float[] matrix = values;

	/**
	 * A new matrix starts as the identity.
	 */
	public Canvas2() {
		setIdentity();
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++) {
			values[i] = 0.0F;
		}
		values[0] = 1.0F;
		values[5] = 1.0F;
		values[10] = 1.0F;
		values[15] = 1.0F;
	}

	/**
	 * Copies an affine 3x4 transform; the bottom row becomes 0, 0, 0, 1.
	 */
	public void setFrom(Matrix other) {
		values[0] = other.m00;
		values[1] = other.m10;
		values[2] = other.m20;
		values[3] = 0.0F;
		values[4] = other.m01;
		values[5] = other.m11;
		values[6] = other.m21;
		values[7] = 0.0F;
		values[8] = other.m02;
		values[9] = other.m12;
		values[10] = other.m22;
		values[11] = 0.0F;
		values[12] = other.m03;
		values[13] = other.m13;
		values[14] = other.m23;
		values[15] = 1.0F;
	}

	/**
	 * Sets this to first followed by second (second * first), e.g. model then view gives the
	 * model-view matrix. Either argument may be this matrix.
	 */
	public void multiply(Canvas2 first, Canvas2 second) {
		float[] a = first.values;
		float[] b = second.values;
		// The temporary lets first or second be this matrix; writing straight into values would
		// corrupt later terms.
		float[] result = new float[16];
		for (int column = 0; column < 4; column++) {
			for (int row = 0; row < 4; row++) {
				// Column-major: (row, column) sits at column * 4 + row, and each result column is
				// b applied to a's column.
				result[column * 4 + row] = b[row] * a[column * 4] + b[4 + row] * a[column * 4 + 1] + b[8 + row] * a[column * 4 + 2] + b[12 + row] * a[column * 4 + 3];
			}
		}
		System.arraycopy(result, 0, values, 0, 16);
	}

	/**
	 * Replaces the translation column with translation[0..2].
	 */
	public void setTranslation(float[] translation) {
		values[12] = translation[0];
		values[13] = translation[1];
		values[14] = translation[2];
	}

	/**
	 * A perspective projection for a width by height target: a point (x, y, z) in view space lands
	 * on screen at centerX + focalX * x / z, centerY + focalY * y / z, and z from near to far maps
	 * to depth -1 to 1. Clip w is z.
	 */
	public void setPerspective(float centerX, float centerY, float focalX, float focalY, float near, float far, float width, float height) {
		setIdentity();
		values[0] = 2.0F * focalX / width;
		values[5] = 2.0F * focalY / height;
		// Shifts the centre into clip space: centerX = width / 2 gives 0 here.
		values[8] = 2.0F * centerX / width - 1.0F;
		values[9] = 2.0F * centerY / height - 1.0F;
		values[10] = (far + near) / (far - near);
		// This puts z into clip w, so the divide by w gives x / z.
		values[11] = 1.0F;
		// With near 1 and far 3, clip z is 2z - 3. After dividing by z, z = 1 gives -1 and z = 3
		// gives 1.
		values[14] = -2.0F * far * near / (far - near);
		values[15] = 0.0F;
	}

	/**
	 * setPerspective under the name ImageOverlay.drawPolygon (the scene projection) calls it by: it
	 * passes the centre and focal lengths, then the near plane (the value BitLayout reads as the
	 * near plane with the same getter dummy) and the far plane, then the view size.
	 */
	public void drawShape(float centerX, float centerY, float focalX, float focalY, float near, float far, float width, float height) {
		setPerspective(centerX, centerY, focalX, focalY, near, far, width, height);
	}

	/**
	 * Sets a scale matrix: the diagonal gets x, y, z and w, everything else is cleared.
	 */
	public void setScale(float x, float y, float z, float w) {
		setIdentity();
		values[0] = x;
		values[5] = y;
		values[10] = z;
		values[15] = w;
	}

	public void copyFrom(Canvas2 other) {
		System.arraycopy(other.values, 0, values, 0, 16);
	}

	/**
	 * Applies the matrix to a direction (no translation); out gets x, y and z.
	 */
	void transformVector(float x, float y, float z, float[] out) {
		// Leaves values[12..14] out, so a direction is not moved by the translation; the w row is
		// ignored too.
		out[0] = values[0] * x + values[4] * y + values[8] * z;
		out[1] = values[1] * x + values[5] * y + values[9] * z;
		out[2] = values[2] * x + values[6] * y + values[10] * z;
	}

	/**
	 * Applies the matrix to a point (with translation); out gets x, y and z.
	 */
	void transformPoint(float x, float y, float z, float[] out) {
		// Assumes w = 1 and does no divide, so for a projection matrix out holds clip x, y, z
		// before the divide.
		out[0] = values[0] * x + values[4] * y + values[8] * z + values[12];
		out[1] = values[1] * x + values[5] * y + values[9] * z + values[13];
		out[2] = values[2] * x + values[6] * y + values[10] * z + values[14];
	}

	/**
	 * A symmetric perspective projection from horizontal and vertical fields of view (radians);
	 * z from near to far maps to depth -1 to 1 and clip w is z.
	 */
	void setPerspective(float near, float far, float fovX, float fovY) {
		setIdentity();
		// A fovX of pi/2 gives 1 / tan(pi/4) = 1, so a point with x = z lands on the clip edge.
		values[0] = (float) (1.0 / Math.tan(fovX / 2.0));
		values[5] = (float) (1.0 / Math.tan(fovY / 2.0));
		values[10] = (far + near) / (far - near);
		values[11] = 1.0F;
		values[14] = -2.0F * far * near / (far - near);
		values[15] = 0.0F;
	}

	/**
	 * An orthographic projection: scale world units span the screen, z from near to far maps to
	 * depth -1 to 1.
	 */
	void setOrthographic(float near, float far, int scale) {
		setIdentity();
		// Scale 100 gives 0.02, so x from -50 to 50 spans clip -1 to 1.
		values[0] = 2.0F / scale;
		values[5] = 2.0F / scale;
		// Clip w stays 1, so there is no perspective divide. With near 0 and far 10, z = 0 maps to
		// -1 and z = 10 maps to 1.
		values[10] = 2.0F / (far - near);
		values[14] = -(far + near) / (far - near);
	}

	/** Copies the 16 matrix values into out (for glLoadMatrixf) and returns out. */
	public float[] copyTo(float[] out) {
		System.arraycopy(this.values, 0, out, 0, 16);
		return out;
	}
}
