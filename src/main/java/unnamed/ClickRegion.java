/*
 * Tests whether a screen point lies inside a capsule: the 2D segment from (x1,y1) to (x2,y2)
 * widened by radius. projectBounds and updateBounds fill those five fields. They project the
 * vertical centre line of a BoundingBox through a 4x4 matrix onto a canvas, and they clear enabled
 * when both ends fail the near-plane test. contains and containsPoint then run the same distance
 * test. Until a projection runs, or the public fields are set directly, every hit test answers
 * false.
 */
package unnamed;

public class ClickRegion {
	/**
	 * Starts false, so hit tests fail until a projection sets it or it is set directly.
	 */
	public boolean enabled = false;
	public int x1;
	public int y1;
	public int x2;
	public int y2;
	/**
	 * Capsule half-width in pixels. Tests compare squared distance with radius squared using
	 * strict less-than, so a point at exactly radius distance is outside.
	 */
	public int radius;
	
	public boolean contains(int x, int y) {
		if (!enabled) return false;
		// Squared segment length. When both ends coincide it is 0 and dot is 0 too, so the dot <=
		// 0 branch runs and the later division never divides by 0.
		int lengthSq = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
		// dot is (P - A) · (B - A), computed as P·d minus A·d. It measures how far along the
		// segment the point projects, in units of lengthSq.
		int dot = (x) * (x2 - x1) + (y) * (y2 - y1);
		dot -= (x1 * (x2 - x1) + y1 * (y2 - y1));
		// The projection falls before the start, so the nearest segment point is (x1, y1).
		if (dot <= 0) {
			int lengthStartSq = ((x - x1) * (x - x1) + (y - y1) * (y - y1));
			return lengthStartSq < radius * radius;
		}
		// The projection falls past the end, so the nearest segment point is (x2, y2).
		if (dot > lengthSq) {
			int lengthEndSq = ((x2 - x) * (x2 - x) + (y2 - y) * (y2 - y));
			return lengthEndSq < radius * radius;
		}
		int xOnLine;
		int yOnLine;
		// Number of fractional bits in the fixed-point ratio f.
		int k = 5;
		// use more fixed-point precision when the shift cannot overflow
		if ((dot & 0x1FFFFF) == dot) {
			k = 10;
		}
		// f is dot / lengthSq scaled by 2^k. Example: A=(0,0), B=(10,0), point (4,2), radius 3
		// gives lengthSq 100, dot 40, k 10, and f = 40960 / 100 = 409.
		int f = (dot << k) / lengthSq;
		// Offset from the point to its projection on the segment. Continuing the example, 409*10
		// >> 10 = 3, so xOnLine = 3 - 4 = -1 and yOnLine = -2. Then distSq = 5 < 9, so the point
		// is inside. The shift floors, which is why the projected x is 3 rather than 4.
		xOnLine = x1 + (f * (x2 - x1) >> k) - x;
		yOnLine = y1 + (f * (y2 - y1) >> k) - y;
		int distSq = xOnLine * xOnLine + yOnLine * yOnLine;
		return distSq < radius * radius;
	}
	
	public void projectBounds(BoundingBox model, Canvas2 transform, Canvas2 proj, float canvasXOffset, float canvasYOffset, float canvasWidth, float canvasHeight) {
		int isBehindCamera = 0;
		enabled = true;
		// Box centre on x and z. The cast applies to the sum before the shift, so minX -3 and maxX
		// 0 give -3 >> 1 = -2, rounding toward negative.
		int px = (int)(model.minX + model.maxX) >> 1;
		int pz = (int)(model.minZ + model.maxZ) >> 1;
		int py1 = (int)model.minY;
		// Clip-space coordinates of the bottom end (y = minY). The matrix values are read
		// column-major, element [row + 4*column].
		float tx1 = px * proj.values[0] + py1 * proj.values[4] + pz * proj.values[8] + proj.values[12];
		float ty1 = px * proj.values[1] + py1 * proj.values[5] + pz * proj.values[9] + proj.values[13];
		float tz1 = px * proj.values[2] + py1 * proj.values[6] + pz * proj.values[10] + proj.values[14];
		float tw1 = px * proj.values[3] + py1 * proj.values[7] + pz * proj.values[11] + proj.values[15];
		// Only an end with z >= -w gets screen coordinates here. Otherwise x1 and y1 keep their
		// old values until the clipping step below replaces them or disables the region.
		if (tz1 >= -tw1) {
			// Screen x is the offset plus clip x times width, divided by w. No centring or halving
			// is applied.
			x1 = (int)(canvasXOffset + (tx1 * canvasWidth) / tw1);
			y1 = (int)(canvasYOffset + (ty1 * canvasHeight) / tw1);
		}
		else {
			isBehindCamera = 1;
		}
		// The same transform for the top end, at maxY.
		int py2 = (int)model.maxY;
		float tx2 = px * proj.values[0] + py2 * proj.values[4] + pz * proj.values[8] + proj.values[12];
		float ty2 = px * proj.values[1] + py2 * proj.values[5] + pz * proj.values[9] + proj.values[13];
		float tz2 = px * proj.values[2] + py2 * proj.values[6] + pz * proj.values[10] + proj.values[14];
		float tw2 = px * proj.values[3] + py2 * proj.values[7] + pz * proj.values[11] + proj.values[15];
		if (tz2 >= -tw2) {
			x2 = (int)(canvasXOffset + (tx2 * canvasWidth) / tw2);
			y2 = (int)(canvasYOffset + (ty2 * canvasHeight) / tw2);
		}
		else {
			isBehindCamera = 1;
		}
		if (isBehindCamera != 0) {
			// Both ends fail, so there is no region this frame, and x1..y2 may hold stale values.
			if (tz1 < -tw1 && tz2 < -tw2) {
				enabled = false;
			}
			else if (tz1 < -tw1) {
				// Only the bottom end fails. Its screen point is recomputed from clip values
				// blended from that end toward the top end by the factor nz.
				float nz = (tz1 + tw1) / (tz2 + tw2) - 1;
				float nx = tx1 + nz * (tx2 - tx1);
				float ny = ty1 + nz * (ty2 - ty1);
				float nw = tw1 + nz * (tw2 - tw1);
				x1 = (int)(canvasXOffset + (nx * canvasWidth) / nw);
				y1 = (int)(canvasYOffset + (ny * canvasHeight) / nw);
			}
			else if (tz2 < -tw2) {
				// The mirror case, when only the top end fails.
				float nz = (tz2 + tw2) / (tz1 + tw1) - 1;
				float nx = tx2 + nz * (tx1 - tx2);
				float ny = ty2 + nz * (ty1 - ty2);
				float nw = tw2 + nz * (tw1 - tw2);
				x2 = (int)(canvasXOffset + (nx * canvasWidth) / nw);
				y2= (int)(canvasYOffset + (ny * canvasHeight) / nw);
			}
		}
		if (enabled) {
			// The world radius is half the x-z diagonal of the box. For example, width 6 and depth
			// 8 give sqrt(36 + 64) / 2 = 5.
			float radius = (float) Math.sqrt(Math.pow(model.maxX - model.minX, 2) + Math.pow(model.maxZ - model.minZ, 2)) / 2;
			// The radius is measured at whichever end has the larger z / w. That end's clip x and
			// w are shifted by radius times transform entries 0 and 3, plus entries 12 and 15. The
			// shifted point is projected, and its screen x minus that end's screen x becomes the
			// pixel radius.
			if (tz1 / tw1 > tz2 / tw2) {
				float nx = tx1 + radius * transform.values[0] + transform.values[12];
				float nw = tw1 + radius * transform.values[3] + transform.values[15];
				this.radius = (int)(canvasXOffset - x1 + (nx * canvasWidth) / nw);
			}
			else {
				float nx = tx2 + radius * transform.values[0] + transform.values[12];
				float nw = tw2 + radius * transform.values[3] + transform.values[15];
				this.radius = (int)(canvasXOffset - x2 + (nx * canvasWidth) / nw);
			}
			enabled = true;
		}
	}

	/**
	 * Performs the same capsule test as contains, step for step.
	 */
	public boolean containsPoint(int x, int y) {
		if (!enabled) return false;
		int lengthSq = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
		int dot = x * (x2 - x1) + y * (y2 - y1);
		dot -= (x1 * (x2 - x1) + y1 * (y2 - y1));
		if (dot <= 0) {
			int lengthStartSq = ((x - x1) * (x - x1) + (y - y1) * (y - y1));
			return lengthStartSq < radius * radius;
		}
		if (dot > lengthSq) {
			int lengthEndSq = ((x2 - x) * (x2 - x) + (y2 - y) * (y2 - y));
			return lengthEndSq < radius * radius;
		}
		int xOnLine;
		int yOnLine;
		int k = 5;
		// use more fixed-point precision when the shift cannot overflow
		if ((dot & 0x1FFFFF) == dot) {
			k = 10;
		}
		int f = (dot << k) / lengthSq;
		xOnLine = x1 + (f * (x2 - x1) >> k) - x;
		yOnLine = y1 + (f * (y2 - y1) >> k) - y;
		int distSq = xOnLine * xOnLine + yOnLine * yOnLine;
		return distSq < radius * radius;
	}
	
	/**
	 * Performs the same projection as projectBounds, step for step, and leaves the fields in the
	 * same state.
	 */
	public void updateBounds(BoundingBox model, Canvas2 transform, Canvas2 proj, float canvasXOffset, float canvasYOffset, float canvasWidth, float canvasHeight) {
		int isBehaviourCamera = 0;
		enabled = true;
		int px = (int)(model.minX + model.maxX) >> 1;
		int pz = (int)(model.minZ + model.maxZ) >> 1;
		int py1 = (int)model.minY;
		float tx1 = px * proj.values[0] + py1 * proj.values[4] + pz * proj.values[8] + proj.values[12];
		float ty1 = px * proj.values[1] + py1 * proj.values[5] + pz * proj.values[9] + proj.values[13];
		float tz1 = px * proj.values[2] + py1 * proj.values[6] + pz * proj.values[10] + proj.values[14];
		float tw1 = px * proj.values[3] + py1 * proj.values[7] + pz * proj.values[11] + proj.values[15];
		if (tz1 >= -tw1) {
			x1 = (int)(canvasXOffset + (tx1 * canvasWidth) / tw1);
			y1 = (int)(canvasYOffset + (ty1 * canvasHeight) / tw1);
		}
		else {
			isBehaviourCamera = 1;
		}
		int py2 = (int)model.maxY;
		float tx2 = px * proj.values[0] + py2 * proj.values[4] + pz * proj.values[8] + proj.values[12];
		float ty2 = px * proj.values[1] + py2 * proj.values[5] + pz * proj.values[9] + proj.values[13];
		float tz2 = px * proj.values[2] + py2 * proj.values[6] + pz * proj.values[10] + proj.values[14];
		float tw2 = px * proj.values[3] + py2 * proj.values[7] + pz * proj.values[11] + proj.values[15];
		if (tz2 >= -tw2) {
			x2 = (int)(canvasXOffset + (tx2 * canvasWidth) / tw2);
			y2 = (int)(canvasYOffset + (ty2 * canvasHeight) / tw2);
		}
		else {
			isBehaviourCamera = 1;
		}
		if (isBehaviourCamera != 0) {
			if (tz1 < -tw1 && tz2 < -tw2) {
				enabled = false;
			}
			else if (tz1 < -tw1) {
				float nz = (tz1 + tw1) / (tz2 + tw2) - 1;
				float nx = tx1 + nz * (tx2 - tx1);
				float ny = ty1 + nz * (ty2 - ty1);
				float nw = tw1 + nz * (tw2 - tw1);
				x1 = (int)(canvasXOffset + (nx * canvasWidth) / nw);
				y1 = (int)(canvasYOffset + (ny * canvasHeight) / nw);
			}
			else if (tz2 < -tw2) {
				float nz = (tz2 + tw2) / (tz1 + tw1) - 1;
				float nx = tx2 + nz * (tx1 - tx2);
				float ny = ty2 + nz * (ty1 - ty2);
				float nw = tw2 + nz * (tw1 - tw2);
				x2 = (int)(canvasXOffset + (nx * canvasWidth) / nw);
				y2 = (int)(canvasYOffset + (ny * canvasHeight) / nw);
			}
		}
		if (enabled) {
			float radius = (float) Math.sqrt(Math.pow(model.maxX - model.minX, 2) + Math.pow(model.maxZ - model.minZ, 2)) / 2;
			if (tz1 / tw1 > tz2 / tw2) {
				float nx = tx1 + radius * transform.values[0] + transform.values[12];
				float nw = tw1 + radius * transform.values[3] + transform.values[15];
				this.radius = (int)(canvasXOffset - x1 + (nx * canvasWidth) / nw);
			}
			else {
				float nx = tx2 + radius * transform.values[0] + transform.values[12];
				float nw = tw2 + radius * transform.values[3] + transform.values[15];
				this.radius = (int)(canvasXOffset - x2 + (nx * canvasWidth) / nw);
			}
			enabled = true;
		}
	}
}
