/*
 * Models one cubic Bézier segment in 3D from four control points and turns a distance along it
 * into a point on it. evaluate gives the point at a curve parameter t in 0..1. computeLengthTable
 * samples the curve into straight chords, storing each chord's length in lengthTable and their sum
 * in arcLength. paramAtDistance walks that table to map a distance to t. The table is built
 * lazily: arcLength == -1 marks it stale, each method here that copies into a control point or
 * resets the cache writes that marker, and each length or distance query rebuilds the table on its
 * next call.
 */
package unnamed;

public class CubicBezierCurve {
	/**
	 * Slots 0 and 3 are the curve's end points and 1 and 2 pull its shape; each slot keeps its own
	 * Handler, which setPoint and assignPoint overwrite in place rather than replace.
	 */
	final Handler[] controlPoints = new Handler[4];
	/**
	 * Total chord length of the curve, or -1 while lengthTable has to be rebuilt.
	 */
	float arcLength;
	/**
	 * Entry i is the chord length from t = i/n to t = (i+1)/n, where n is the table's length; null
	 * while stale.
	 */
	float[] lengthTable;

	CubicBezierCurve() {
		for(int i = 0; i < 4; ++i) {
			this.controlPoints[i] = new Handler();
		}

		// Starts stale so the first length or distance query builds the table.
		this.invalidate();
	}

	/**
	 * Only marks the cache stale; nothing is recomputed until a query needs it.
	 */
	void invalidate() {
		this.arcLength = -1.0F;
		this.lengthTable = null;
	}

	/**
	 * Hands point to the slot's copyFrom, so the slot object stays the same one, then marks the
	 * cache stale because the shape may have changed.
	 */
	void setPoint(int index, Handler point) {
		this.controlPoints[index].copyFrom(point);
		this.invalidate();
	}

	/**
	 * Same steps as setPoint.
	 */
	void assignPoint(int index, Handler point) {
		this.controlPoints[index].copyFrom(point);
		this.invalidate();
	}

	// Evaluates the curve in polynomial form: (p3 - p0 - c - b) * t^3 + b * t^2 + c * t + p0.
	double[] evaluate(float t) {
		// Worked x case: p0 = 0, p1 = 1, p2 = 2, p3 = 3 gives linear 3, quadratic 3*1 - 3 = 0 and
		// cubic 3 - 0 - 3 - 0 = 0, so x = 3t, a straight line. t = 0 always gives p0, and t = 1
		// gives p3 because the four coefficients sum to p3.
		double[] result = new double[3];
		float tSquared = t * t;
		float tCubed = tSquared * t;
		// linear is 3(p1 - p0) and quadratic is 3(p2 - p1) - linear, that is 3(p2 - 2p1 + p0); the
		// t^3 coefficient then expands to p3 - 3p2 + 3p1 - p0.
		double linear = (double)(3.0F * (this.controlPoints[1].x - this.controlPoints[0].x));
		double quadratic = (double)(3.0F * (this.controlPoints[2].x - this.controlPoints[1].x)) - linear;
		result[0] = ((double)(this.controlPoints[3].x - this.controlPoints[0].x) - linear - quadratic) * (double)tCubed + quadratic * (double)tSquared + linear * (double)t + (double)this.controlPoints[0].x;
		// The y and z axes reuse the same two locals with their own coordinates.
		linear = (double)(3.0F * (this.controlPoints[1].y - this.controlPoints[0].y));
		quadratic = (double)(3.0F * (this.controlPoints[2].y - this.controlPoints[1].y)) - linear;
		result[1] = ((double)(this.controlPoints[3].y - this.controlPoints[0].y) - linear - quadratic) * (double)tCubed + quadratic * (double)tSquared + linear * (double)t + (double)this.controlPoints[0].y;
		linear = (double)(3.0F * (this.controlPoints[1].z - this.controlPoints[0].z));
		quadratic = (double)(3.0F * (this.controlPoints[2].z - this.controlPoints[1].z)) - linear;
		result[2] = ((double)(this.controlPoints[3].z - this.controlPoints[0].z) - linear - quadratic) * (double)tCubed + quadratic * (double)tSquared + linear * (double)t + (double)this.controlPoints[0].z;
		return result;
	}

	/**
	 * Builds the table first whenever the -1 marker shows it stale.
	 */
	float getArcLength() {
		if(this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		return this.arcLength;
	}

	/**
	 * Returns the live slot object; edits made through it leave arcLength and lengthTable as they
	 * were until invalidate, invalidateCache or reset runs.
	 */
	Handler getPoint(int index) {
		return this.controlPoints[index];
	}

	/**
	 * Measures the curve in two passes. The first pass sums 20 equal-parameter chords only to
	 * choose the table size. The second pass cuts the curve into that many chords and stores each
	 * one. A chord is never longer than the curve between its ends, so arcLength can sit slightly
	 * below the true length, closer with more segments.
	 */
	void computeLengthTable() {
		int sampleCount = 20;
		double[] previous = this.evaluate(0.0F);
		float total = 0.0F;
		// One scratch Handler holds each chord's x, y, z difference in both passes.
		Handler delta = Handler.obtainDefault();

		for(int step = 1; step <= sampleCount; ++step) {
			double[] current = this.evaluate((float)step / (float)sampleCount);
			delta.x = (float)(current[0] - previous[0]);
			delta.y = (float)(current[1] - previous[1]);
			delta.z = (float)(current[2] - previous[2]);
			total += delta.length();
			// Each chord's end point becomes the next chord's start, so each point is evaluated
			// once per pass.
			previous = current;
		}

		// About one segment per 20 units of estimated length, never fewer than 20: an estimate of
		// 1000 gives 50 segments, while 150 gives 7, which is raised to 20.
		int segmentCount = (int)(total / 20.0F);
		if(segmentCount < sampleCount) {
			segmentCount = sampleCount;
		}

		this.lengthTable = new float[segmentCount];
		// The second pass starts over at t = 0 with a zeroed total.
		previous = this.evaluate(0.0F);
		total = 0.0F;

		for(int segment = 1; segment <= segmentCount; ++segment) {
			double[] current = this.evaluate((float)segment / (float)segmentCount);
			delta.x = (float)(current[0] - previous[0]);
			delta.y = (float)(current[1] - previous[1]);
			delta.z = (float)(current[2] - previous[2]);
			float segmentLength = delta.length();
			total += segmentLength;
			// Index segment - 1 because the loop counts from 1, so that segment / segmentCount is
			// the chord's end parameter.
			this.lengthTable[segment - 1] = segmentLength;
			previous = current;
		}

		// Summed in the same order paramAtDistance adds the entries, so walking the whole table
		// ends exactly at this value.
		this.arcLength = total;
	}

	/**
	 * Same reset as invalidate.
	 */
	void invalidateCache() {
		this.arcLength = -1.0F;
		this.lengthTable = null;
	}

	/**
	 * Same polynomial evaluation as evaluate.
	 */
	double[] evaluateCopy(float t) {
		double[] result = new double[3];
		float tSquared = t * t;
		float tCubed = tSquared * t;
		double linear = (double)(3.0F * (this.controlPoints[1].x - this.controlPoints[0].x));
		double quadratic = (double)(3.0F * (this.controlPoints[2].x - this.controlPoints[1].x)) - linear;
		result[0] = ((double)(this.controlPoints[3].x - this.controlPoints[0].x) - linear - quadratic) * (double)tCubed + quadratic * (double)tSquared + linear * (double)t + (double)this.controlPoints[0].x;
		linear = (double)(3.0F * (this.controlPoints[1].y - this.controlPoints[0].y));
		quadratic = (double)(3.0F * (this.controlPoints[2].y - this.controlPoints[1].y)) - linear;
		result[1] = ((double)(this.controlPoints[3].y - this.controlPoints[0].y) - linear - quadratic) * (double)tCubed + quadratic * (double)tSquared + linear * (double)t + (double)this.controlPoints[0].y;
		linear = (double)(3.0F * (this.controlPoints[1].z - this.controlPoints[0].z));
		quadratic = (double)(3.0F * (this.controlPoints[2].z - this.controlPoints[1].z)) - linear;
		result[2] = ((double)(this.controlPoints[3].z - this.controlPoints[0].z) - linear - quadratic) * (double)tCubed + quadratic * (double)tSquared + linear * (double)t + (double)this.controlPoints[0].z;
		return result;
	}

	/**
	 * Same reset as invalidate.
	 */
	void reset() {
		this.arcLength = -1.0F;
		this.lengthTable = null;
	}

	Handler getPointRef(int index) {
		return this.controlPoints[index];
	}

	Handler getPointCopy(int index) {
		return this.controlPoints[index];
	}

	/**
	 * Distances at or below 0 give t = 0, and distances at or beyond arcLength give t = 1. Between
	 * them the loop keeps a running sum of entries, stops in the first segment whose end passes
	 * distance, and interpolates t linearly across that segment's parameter range. Example with 20
	 * entries of 10: distance 25 stops at index 3 with segmentStart 20 and segmentEnd 30, so a
	 * fraction of 0.5 between t = 0.10 and 0.15 gives 0.125.
	 */
	float paramAtDistance(float distance) {
		if(this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		if(distance <= 0.0F) {
			return 0.0F;
		} else if(distance >= this.arcLength) {
			return 1.0F;
		} else {
			float segmentStart = 0.0F;
			float segmentEnd = this.lengthTable[0];

			for(int index = 1; index < this.lengthTable.length; ++index) {
				// Strict less-than: a distance equal to a segment's end falls into the next
				// segment, at its start.
				if(distance < segmentEnd) {
					float fraction = (distance - segmentStart) / (segmentEnd - segmentStart);
					float startParam = (float)(index - 1) / (float)this.lengthTable.length;
					float endParam = (float)index / (float)this.lengthTable.length;
					return startParam + (endParam - startParam) * fraction;
				}

				segmentStart = segmentEnd;
				segmentEnd += this.lengthTable[index];
			}

			// Reached only for the last segment, which the loop never tests; its end parameter is
			// 1. Because distance is below arcLength, which equals the summed entries, segmentEnd
			// is larger than segmentStart here.
			float fraction = (distance - segmentStart) / (segmentEnd - segmentStart);
			float startParam = (float)(this.lengthTable.length - 1) / (float)this.lengthTable.length;
			return startParam + (1.0F - startParam) * fraction;
		}
	}

	/**
	 * Same polynomial evaluation as evaluate.
	 */
	double[] evaluateCopy2(float t) {
		double[] result = new double[3];
		float tSquared = t * t;
		float tCubed = tSquared * t;
		double linear = (double)(3.0F * (this.controlPoints[1].x - this.controlPoints[0].x));
		double quadratic = (double)(3.0F * (this.controlPoints[2].x - this.controlPoints[1].x)) - linear;
		result[0] = ((double)(this.controlPoints[3].x - this.controlPoints[0].x) - linear - quadratic) * (double)tCubed + quadratic * (double)tSquared + linear * (double)t + (double)this.controlPoints[0].x;
		linear = (double)(3.0F * (this.controlPoints[1].y - this.controlPoints[0].y));
		quadratic = (double)(3.0F * (this.controlPoints[2].y - this.controlPoints[1].y)) - linear;
		result[1] = ((double)(this.controlPoints[3].y - this.controlPoints[0].y) - linear - quadratic) * (double)tCubed + quadratic * (double)tSquared + linear * (double)t + (double)this.controlPoints[0].y;
		linear = (double)(3.0F * (this.controlPoints[1].z - this.controlPoints[0].z));
		quadratic = (double)(3.0F * (this.controlPoints[2].z - this.controlPoints[1].z)) - linear;
		result[2] = ((double)(this.controlPoints[3].z - this.controlPoints[0].z) - linear - quadratic) * (double)tCubed + quadratic * (double)tSquared + linear * (double)t + (double)this.controlPoints[0].z;
		return result;
	}

	/**
	 * Same lazy rebuild and result as getArcLength.
	 */
	float getArcLengthCached() {
		if(this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		return this.arcLength;
	}

	/**
	 * Same lazy rebuild and result as getArcLength.
	 */
	float getArcLengthTotal() {
		if(this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		return this.arcLength;
	}

	/**
	 * Same lookup as paramAtDistance, step for step.
	 */
	float paramAtDistanceAlt(float distance) {
		if(this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		if(distance <= 0.0F) {
			return 0.0F;
		} else if(distance >= this.arcLength) {
			return 1.0F;
		} else {
			float segmentStart = 0.0F;
			float segmentEnd = this.lengthTable[0];

			for(int index = 1; index < this.lengthTable.length; ++index) {
				if(distance < segmentEnd) {
					float fraction = (distance - segmentStart) / (segmentEnd - segmentStart);
					float startParam = (float)(index - 1) / (float)this.lengthTable.length;
					float endParam = (float)index / (float)this.lengthTable.length;
					return startParam + (endParam - startParam) * fraction;
				}

				segmentStart = segmentEnd;
				segmentEnd += this.lengthTable[index];
			}

			float fraction = (distance - segmentStart) / (segmentEnd - segmentStart);
			float startParam = (float)(this.lengthTable.length - 1) / (float)this.lengthTable.length;
			return startParam + (1.0F - startParam) * fraction;
		}
	}

	/**
	 * Same lookup as paramAtDistance, step for step.
	 */
	float paramAtDistanceAlt2(float distance) {
		if(this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		if(distance <= 0.0F) {
			return 0.0F;
		} else if(distance >= this.arcLength) {
			return 1.0F;
		} else {
			float segmentStart = 0.0F;
			float segmentEnd = this.lengthTable[0];

			for(int index = 1; index < this.lengthTable.length; ++index) {
				if(distance < segmentEnd) {
					float fraction = (distance - segmentStart) / (segmentEnd - segmentStart);
					float startParam = (float)(index - 1) / (float)this.lengthTable.length;
					float endParam = (float)index / (float)this.lengthTable.length;
					return startParam + (endParam - startParam) * fraction;
				}

				segmentStart = segmentEnd;
				segmentEnd += this.lengthTable[index];
			}

			float fraction = (distance - segmentStart) / (segmentEnd - segmentStart);
			float startParam = (float)(this.lengthTable.length - 1) / (float)this.lengthTable.length;
			return startParam + (1.0F - startParam) * fraction;
		}
	}

	/** Reads the four control points, each three floats (x, y, z), in order. */
	CubicBezierCurve(ByteReader reader) {
		for(int i = 0; i < 4; ++i) {
			this.controlPoints[i] = new Handler(reader);
		}

		// Marks the cache stale so lengths come from the points just read.
		this.invalidate();
	}

	/** Total length along the curve (getArcLength), under the names the tracks call. */
	float getLength() {
		return this.getArcLength();
	}

	/**
	 * Returns the same arc length as getLength.
	 */
	float getDuration() {
		return this.getArcLength();
	}

	/** The point at a distance along the curve. */
	double[] sampleAt(float distance) {
		// Distances outside 0..arcLength land on p0 or p3, since paramAtDistance clamps t to 0 or
		// 1 there.
		return this.evaluate(this.paramAtDistance(distance));
	}

	/**
	 * Same as sampleAt.
	 */
	double[] samplePosition(float distance) {
		return this.evaluate(this.paramAtDistance(distance));
	}

	/**
	 * Same as sampleAt.
	 */
	double[] sample(float distance) {
		return this.evaluate(this.paramAtDistance(distance));
	}

	/** The curve parameter (0..1) at a distance along it. */
	float sampleValue(float distance) {
		return this.paramAtDistance(distance);
	}

	/** Roll at a distance along the curve: the segment stores none, so it is 0. */
	float sampleScale(float distance) {
		return 0.0F;
	}
}
