/*
 * Holds a quaternion (x, y, z, w), used as a rotation when of unit length, with in-place
 * arithmetic, angle-based setters and readers that fill it from a ByteReader. A static free-list
 * pool lets code reuse instances. The obtain family pops a pooled object or allocates one, release
 * and its same-bodied variants push it back, and copy-returning helpers such as scaledCopy and
 * multiplyCopy draw their results from the pool. setFromEuler and slerp borrow a pooled temporary
 * and return it before they finish. Until initPool runs the capacity is 0, so release stores
 * nothing and every obtain allocates.
 */
package unnamed;

public final class Quaternion {
	/**
	 * Set by initPool; release stores at most poolCapacity - 1 objects, so a capacity of 8 keeps
	 * up to 7.
	 */
	static int poolCapacity;
	/**
	 * Number of stored objects; pool[0] through pool[poolCount - 1] are ready to hand out.
	 */
	static int poolCount;
	public float z;
	public float x;
	public float y;
	/**
	 * Zero-length until initPool; the obtain and release methods lock on this array.
	 */
	static Quaternion[] pool = new Quaternion[0];
	public float w;

	static {
		// Builds one instance at class load and discards it.
		new Quaternion();
	}

	/**
	 * q and -q stand for the same rotation, so flipping all four signs changes the representation
	 * only.
	 */
	final void negate() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
		this.w = -this.w;
	}

	/** Same as obtain (the name PlayerInfo and ScrollPosition call it by). */
	public static Quaternion create() {
		return obtain();
	}

	/**
	 * Hands out the most recently released object reset to identity, or a new identity quaternion
	 * when the pool is empty; the caller owns it until it is released.
	 */
	public static Quaternion obtain() {
		synchronized(pool) {
			if(poolCount == 0) {
				return new Quaternion();
			}
			// The pre-decrement makes poolCount the index of the top stored object. Its array slot
			// keeps the reference and is overwritten by the next release.
			pool[--poolCount].setIdentity();
			return pool[poolCount];
		}
	}

	/**
	 * Same pop-or-allocate as obtain, then sets the four given components.
	 */
	static Quaternion obtainWith(float x, float y, float z, float w) {
		synchronized(pool) {
			if(poolCount == 0) {
				return new Quaternion(x, y, z, w);
			}
			pool[--poolCount].setComponents(x, y, z, w);
			return pool[poolCount];
		}
	}

	/**
	 * Same pop-or-allocate, then copies source's components; source is not changed.
	 */
	public static Quaternion obtainCopy(Quaternion source) {
		synchronized(pool) {
			if(poolCount == 0) {
				return new Quaternion(source);
			}
			pool[--poolCount].set(source);
			return pool[poolCount];
		}
	}

	/**
	 * Pushes this onto the pool when there is room, otherwise keeps nothing. The object must not
	 * be used afterwards, since the next obtain may hand it out and overwrite it.
	 */
	public void release() {
		synchronized(pool) {
			if(poolCount < poolCapacity - 1) {
				pool[poolCount++] = this;
			}

		}
	}

	/**
	 * New quaternions start as identity (0, 0, 0, 1).
	 */
	public Quaternion() {
		this.setIdentity();
	}

	/**
	 * Stores the components as given, without normalizing.
	 */
	public Quaternion(float x, float y, float z, float w) {
		this.setComponents(x, y, z, w);
	}

	/**
	 * Same push as release.
	 */
	public void returnToPool() {
		synchronized(pool) {
			if(poolCount < poolCapacity - 1) {
				pool[poolCount++] = this;
			}

		}
	}

	/**
	 * Returns a pooled copy with x, y and z negated, the conjugate, which for a unit quaternion is
	 * the inverse rotation; source keeps its values.
	 */
	public static final Quaternion copyNegatedImag(Quaternion source) {
		Quaternion copy = obtainCopy(source);
		copy.negateImag();
		return copy;
	}

	/**
	 * Half-angle form: angle is in radians, and the axis should be unit length for a unit result.
	 * Example: axis (0, 0, 1) and angle pi/2 give (0, 0, 0.7071, 0.7071).
	 */
	public void setFromAxisAngle(float axisX, float axisY, float axisZ, float angle) {
		float sinHalf = (float)Math.sin((double)(angle * 0.5F));
		float cosHalf = (float)Math.cos((double)(angle * 0.5F));
		this.x = axisX * sinHalf;
		this.y = axisY * sinHalf;
		this.z = axisZ * sinHalf;
		this.w = cosHalf;
	}

	/** setFromAxisAngle under the name ScrollPosition.updateCamera calls it by. */
	public void fromAxisAngle(float axisX, float axisY, float axisZ, float angle) {
		setFromAxisAngle(axisX, axisY, axisZ, angle);
	}

	/** setFromVector under the name ScrollPosition.updateCamera calls it by. */
	public void fromAxisVector(Handler axis, float angle) {
		setFromVector(axis, angle);
	}

	/**
	 * Same push as release.
	 */
	public void recycleToPool() {
		synchronized(pool) {
			if(poolCount < poolCapacity - 1) {
				pool[poolCount++] = this;
			}

		}
	}

	/**
	 * Copies all four components; source may be this object itself.
	 */
	public void set(Quaternion source) {
		this.x = source.x;
		this.y = source.y;
		this.z = source.z;
		this.w = source.w;
	}

	/**
	 * Takes the axis from the Handler's x, y, z and delegates to setAxisAngle.
	 */
	public void setFromVector(Handler axis, float angle) {
		this.setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	public void setAxisAngle(float axisX, float axisY, float axisZ, float angle) {
		float sinHalf = (float)Math.sin((double)(angle * 0.5F));
		float cosHalf = (float)Math.cos((double)(angle * 0.5F));
		this.x = axisX * sinHalf;
		this.y = axisY * sinHalf;
		this.z = axisZ * sinHalf;
		this.w = cosHalf;
	}

	/**
	 * Sets this to Y(ax), then left-multiplies by X(ay) and then by Z(az), since multiply computes
	 * other * this. The result is Z(az) * X(ay) * Y(ax), which rotates a vector about Y first,
	 * then X, then Z.
	 */
	public void setFromEuler(float ax, float ay, float az) {
		this.setAxisAngle(0.0F, 1.0F, 0.0F, ax);
		Quaternion temp = obtain();
		temp.setAxisAngle(1.0F, 0.0F, 0.0F, ay);
		this.multiply(temp);
		temp.setAxisAngle(0.0F, 0.0F, 1.0F, az);
		this.multiply(temp);
		// Returns the temporary to the pool; it must not be touched after this.
		temp.release();
	}

	/**
	 * Identity, meaning no rotation.
	 */
	final void setIdentity() {
		this.z = 0.0F;
		this.y = 0.0F;
		this.x = 0.0F;
		this.w = 1.0F;
	}

	/**
	 * Same as negate.
	 */
	final void negateAll() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
		this.w = -this.w;
	}

	/**
	 * Replaces the pool with an empty array of the given size and sets the count to 0; objects
	 * pooled earlier are dropped.
	 */
	public static void initPool(int size) {
		poolCapacity = size;
		pool = new Quaternion[size];
		poolCount = 0;
	}

	/**
	 * Same as copyNegatedImag.
	 */
	public static final Quaternion copyNegatedVector(Quaternion source) {
		Quaternion copy = obtainCopy(source);
		copy.negateImag();
		return copy;
	}

	/**
	 * Divides each component by length(this): (0, 0, 0, 2) becomes (0, 0, 0, 1). A zero quaternion
	 * makes the factor infinite and each component NaN.
	 */
	public final void normalize() {
		float mag = (float)(1.0D / (double)length(this));
		this.x *= mag;
		this.y *= mag;
		this.z *= mag;
		this.w *= mag;
	}

	/**
	 * Four-component dot product; slerp negates this when it is negative so the blend takes the
	 * shorter way round.
	 */
	final float dot(Quaternion other) {
		return this.x * other.x + this.y * other.y + this.z * other.z + this.w * other.w;
	}

	final void scaleInPlace(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
		this.z *= scalar;
		this.w *= scalar;
	}

	static final float dotOf(Quaternion a, Quaternion b) {
		return a.dot(b);
	}

	/**
	 * Euclidean length over all four components.
	 */
	static final float length(Quaternion quaternion) {
		return (float)Math.sqrt((double)dotOf(quaternion, quaternion));
	}

	/**
	 * Same as normalize.
	 */
	public final void normalizeInPlace() {
		float mag = (float)(1.0D / (double)length(this));
		this.x *= mag;
		this.y *= mag;
		this.z *= mag;
		this.w *= mag;
	}

	/**
	 * Returns a pooled b * a, because multiply puts its argument on the left; a and b are
	 * unchanged.
	 */
	static final Quaternion multiplyCopy(Quaternion a, Quaternion b) {
		Quaternion result = obtainCopy(a);
		result.multiply(b);
		return result;
	}

	/**
	 * Same as scaleInPlace.
	 */
	final void scale(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
		this.z *= scalar;
		this.w *= scalar;
	}

	/**
	 * Returns a pooled copy of quaternion times scalar; the argument is unchanged.
	 */
	static final Quaternion scaledCopy(Quaternion quaternion, float scalar) {
		Quaternion result = obtainCopy(quaternion);
		result.scale(scalar);
		return result;
	}

	/**
	 * Same as obtainCopy.
	 */
	public static Quaternion obtainCopyAlt(Quaternion source) {
		synchronized(pool) {
			if(poolCount == 0) {
				return new Quaternion(source);
			}
			pool[--poolCount].set(source);
			return pool[poolCount];
		}
	}

	@Override
	public String toString() {
		// Comma-separated in x, y, z, w order, for example "0.0,0.0,0.0,1.0" for identity.
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}

	public Quaternion(Quaternion source) {
		this.set(source);
	}

	/**
	 * Same text as toString.
	 */
	public String toText() {
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}

	/**
	 * Same as obtain.
	 */
	public static Quaternion obtainIdentity() {
		synchronized(pool) {
			if(poolCount == 0) {
				return new Quaternion();
			}
			pool[--poolCount].setIdentity();
			return pool[poolCount];
		}
	}

	/**
	 * Same as obtainWith.
	 */
	static Quaternion obtainWithAlt(float x, float y, float z, float w) {
		synchronized(pool) {
			if(poolCount == 0) {
				return new Quaternion(x, y, z, w);
			}
			pool[--poolCount].setComponents(x, y, z, w);
			return pool[poolCount];
		}
	}

	/**
	 * Same as obtainCopy.
	 */
	public static Quaternion obtainCopyB(Quaternion source) {
		synchronized(pool) {
			if(poolCount == 0) {
				return new Quaternion(source);
			}
			pool[--poolCount].set(source);
			return pool[poolCount];
		}
	}

	/**
	 * Blends this toward target in place. this is weighted by 1 - t and target by t, the two are
	 * added, and the sum is normalized. t = 0 gives this normalized and t = 1 gives target
	 * normalized.
	 */
	public final void slerp(Quaternion target, float t) {
		if(this.dot(target) < 0.0F) {
			this.negateAll();
		}

		this.scale(1.0F - t);
		// A pooled copy holds target * t so target stays unchanged; the copy goes back to the pool
		// once added.
		Quaternion temp = scaledCopy(target, t);
		this.add(temp);
		temp.release();
		this.normalize();
	}

	/**
	 * Same as obtainCopy.
	 */
	public static Quaternion duplicate(Quaternion source) {
		synchronized(pool) {
			if(poolCount == 0) {
				return new Quaternion(source);
			}
			pool[--poolCount].set(source);
			return pool[poolCount];
		}
	}

	/**
	 * Unlike the four-float constructor, these three values are angles passed to setFromEuler.
	 */
	public Quaternion(float x, float y, float z) {
		this.setFromEuler(x, y, z);
	}

	/**
	 * Fills x, y, z, w in that order from four successive getFloat calls on reader.
	 */
	public void readFromStreamA(ByteReader reader) {
		this.x = reader.getFloat(-808090585);
		this.y = reader.getFloat(-808090585);
		this.z = reader.getFloat(-808090585);
		this.w = reader.getFloat(-808090585);
	}

	/**
	 * Same reads as readFromStreamA.
	 */
	public void readQuaternion(ByteReader reader) {
		this.x = reader.getFloat(-808090585);
		this.y = reader.getFloat(-808090585);
		this.z = reader.getFloat(-808090585);
		this.w = reader.getFloat(-808090585);
	}

	/**
	 * Same as multiplyCopy.
	 */
	static final Quaternion multiplyCopyB(Quaternion a, Quaternion b) {
		Quaternion result = obtainCopy(a);
		result.multiply(b);
		return result;
	}

	/**
	 * Raw assignment; nothing is normalized.
	 */
	void setComponents(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * Same reads as readFromStreamA.
	 */
	public void readFromStreamB(ByteReader reader) {
		this.x = reader.getFloat(-808090585);
		this.y = reader.getFloat(-808090585);
		this.z = reader.getFloat(-808090585);
		this.w = reader.getFloat(-808090585);
	}

	/**
	 * Same push as release.
	 */
	public void freeToPool() {
		synchronized(pool) {
			if(poolCount < poolCapacity - 1) {
				pool[poolCount++] = this;
			}

		}
	}

	/**
	 * Same as setComponents.
	 */
	void assignComponents(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * Conjugates in place; w keeps its sign.
	 */
	public final void negateImag() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	/**
	 * Same as setFromVector.
	 */
	public void setAxisVector(Handler axis, float angle) {
		this.setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	/**
	 * Same as setAxisAngle.
	 */
	public void setAxisAngleAlt(float axisX, float axisY, float axisZ, float angle) {
		float sinHalf = (float)Math.sin((double)(angle * 0.5F));
		float cosHalf = (float)Math.cos((double)(angle * 0.5F));
		this.x = axisX * sinHalf;
		this.y = axisY * sinHalf;
		this.z = axisZ * sinHalf;
		this.w = cosHalf;
	}

	/**
	 * Same as setFromVector.
	 */
	public void setFromVectorAlt(Handler axis, float angle) {
		this.setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	/**
	 * Componentwise sum; the result is generally not unit length, which is why slerp normalizes
	 * after it.
	 */
	final void add(Quaternion other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
		this.w += other.w;
	}

	/**
	 * Same as negate.
	 */
	final void flip() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
		this.w = -this.w;
	}

	/**
	 * Same as negate.
	 */
	final void flipAlt() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
		this.w = -this.w;
	}

	/**
	 * Same as negateImag.
	 */
	public final void negateImagAlt() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	// Replaces this with the product other * this.
	public final void multiply(Quaternion other) {
		// All products read the old components before setComponents writes, so other may be this
		// object itself. Example: other = identity leaves this unchanged.
		this.setComponents(other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y, other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x, other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w, other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z);
	}

	/**
	 * Same as copyNegatedImag.
	 */
	public static final Quaternion copyNegatedImagAlt(Quaternion source) {
		Quaternion copy = obtainCopy(source);
		copy.negateImag();
		return copy;
	}

	/**
	 * Same as negateImag.
	 */
	public final void negateImagAlt2() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	/**
	 * Same as normalize.
	 */
	public final void normalizeAlt() {
		float mag = (float)(1.0D / (double)length(this));
		this.x *= mag;
		this.y *= mag;
		this.z *= mag;
		this.w *= mag;
	}

	/**
	 * Same as normalize.
	 */
	public final void normalizeAlt2() {
		float mag = (float)(1.0D / (double)length(this));
		this.x *= mag;
		this.y *= mag;
		this.z *= mag;
		this.w *= mag;
	}

	/**
	 * Same as normalize.
	 */
	public final void normalizeAlt3() {
		float mag = (float)(1.0D / (double)length(this));
		this.x *= mag;
		this.y *= mag;
		this.z *= mag;
		this.w *= mag;
	}

	/**
	 * Same as obtainCopy.
	 */
	public static Quaternion obtainCopyC(Quaternion source) {
		synchronized(pool) {
			if(poolCount == 0) {
				return new Quaternion(source);
			}
			pool[--poolCount].set(source);
			return pool[poolCount];
		}
	}

	/**
	 * Same as add.
	 */
	final void addAlt(Quaternion other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
		this.w += other.w;
	}

	/**
	 * Same as add.
	 */
	final void addAlt2(Quaternion other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
		this.w += other.w;
	}

	/**
	 * Same as dot.
	 */
	final float dotAlt(Quaternion other) {
		return this.x * other.x + this.y * other.y + this.z * other.z + this.w * other.w;
	}

	/**
	 * Same as length.
	 */
	static final float lengthAlt(Quaternion quaternion) {
		return (float)Math.sqrt((double)dotOf(quaternion, quaternion));
	}

	/**
	 * Same as multiply.
	 */
	public final void multiplyAlt(Quaternion other) {
		this.setComponents(other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y, other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x, other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w, other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z);
	}

	/**
	 * Same as multiply.
	 */
	public final void multiplyAlt2(Quaternion other) {
		this.setComponents(other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y, other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x, other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w, other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z);
	}

	/**
	 * Same as multiplyCopy.
	 */
	static final Quaternion multiplyCopyC(Quaternion a, Quaternion b) {
		Quaternion result = obtainCopy(a);
		result.multiply(b);
		return result;
	}

	/**
	 * Same as slerp.
	 */
	public final void slerpAlt(Quaternion target, float t) {
		if(this.dot(target) < 0.0F) {
			this.negateAll();
		}

		this.scale(1.0F - t);
		Quaternion temp = scaledCopy(target, t);
		this.add(temp);
		temp.release();
		this.normalize();
	}

	/**
	 * Same as multiplyCopy.
	 */
	static final Quaternion multiplyCopyD(Quaternion a, Quaternion b) {
		Quaternion result = obtainCopy(a);
		result.multiply(b);
		return result;
	}

	/**
	 * Same reads as readFromStreamA.
	 */
	public void readQuaternionAlt(ByteReader reader) {
		this.x = reader.getFloat(-808090585);
		this.y = reader.getFloat(-808090585);
		this.z = reader.getFloat(-808090585);
		this.w = reader.getFloat(-808090585);
	}

	/**
	 * Same as scaledCopy.
	 */
	static final Quaternion scaledCopyAlt(Quaternion quaternion, float scalar) {
		Quaternion result = obtainCopy(quaternion);
		result.scale(scalar);
		return result;
	}

	/**
	 * Same as slerp.
	 */
	public final void slerpAlt2(Quaternion target, float t) {
		if(this.dot(target) < 0.0F) {
			this.negateAll();
		}

		this.scale(1.0F - t);
		Quaternion temp = scaledCopy(target, t);
		this.add(temp);
		temp.release();
		this.normalize();
	}

	/**
	 * Same push as release.
	 */
	public void releaseToPool() {
		synchronized(pool) {
			if(poolCount < poolCapacity - 1) {
				pool[poolCount++] = this;
			}

		}
	}
}
