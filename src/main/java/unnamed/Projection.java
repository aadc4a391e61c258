package unnamed;

/**
 * Picking helper of a renderer: it takes the projection and view matrices of the last rendered view,
 * and update computes the inverse of projection * view. unproject then maps a point in normalized
 * device coordinates (x and y in -1..1, depth -1 at the near plane and 1 at the far plane) back to
 * homogeneous world coordinates (divide by out[3]).
 */
public class Projection {

	/**
	 * Without a later setProjectionMatrix, setViewMatrix and update, unproject keeps using the
	 * last inverse.
	 */
	final Canvas2 projectionMatrix = new Canvas2();

	final Canvas2 viewMatrix = new Canvas2();

	final Canvas2 combined = new Canvas2();

	/** Inverse of combined, column-major like Canvas2. */
	final float[] inverse = new float[16];

	void setProjectionMatrix(Canvas2 matrix) {
		projectionMatrix.copyFrom(matrix);
	}

	void setViewMatrix(Canvas2 matrix) {
		viewMatrix.copyFrom(matrix);
	}

	/** Recomputes projection * view and its inverse; a singular product leaves the identity. */
	void update() {
		// combined must be rebuilt from both matrices first, since the cofactors below read only
		// combined.
		combined.multiply(viewMatrix, projectionMatrix);
		float[] m = combined.values;
		// Cofactors go to a scratch array first, because det needs four of them before any entry
		// can be divided.
		float[] inv = new float[16];
		// Cofactors of the column-major 4x4 matrix, laid out so that inv / det is the inverse.
		inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
		inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
		inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
		inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
		inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
		inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
		inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
		inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
		inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
		inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
		inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
		inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
		inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
		inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
		inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
		inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
		// Expansion of the determinant along m[0..3] with the matching cofactors inv[0], inv[4],
		// inv[8] and inv[12].
		float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
		for (int i = 0; i < 16; i++) {
			// i % 5 == 0 selects 0, 5, 10 and 15, the diagonal. Only an exact zero falls back to
			// the identity, and unproject then returns (x, y, depth, 1).
			inverse[i] = det == 0.0F ? (i % 5 == 0 ? 1.0F : 0.0F) : inv[i] / det;
		}
	}

	/** Writes inverse * (x, y, depth, 1) into out[0..3]. */
	void unproject(float x, float y, float depth, float[] out) {
		float[] m = inverse;
		// Column j is m[4j..4j+3], and w is taken as 1, so column 3 is added as is. With the
		// identity, (0.5, -0.5, 1) gives (0.5, -0.5, 1, 1).
		out[0] = m[0] * x + m[4] * y + m[8] * depth + m[12];
		out[1] = m[1] * x + m[5] * y + m[9] * depth + m[13];
		out[2] = m[2] * x + m[6] * y + m[10] * depth + m[14];
		out[3] = m[3] * x + m[7] * y + m[11] * depth + m[15];
	}
}
