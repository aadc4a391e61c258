/*
 * A three-float vector (x, y, z) with a shared free list of spare instances. The obtain methods
 * take the last spare from pool under a lock on it and reinitialise it, or allocate a new vector
 * when poolSize is 0. Release and release2 push a vector back only while poolSize is below
 * poolCapacity - 1. The pool starts empty with capacity 0, so until initPool, initPoolAlt or
 * createPool sizes it, every obtain allocates and every release keeps nothing. The static
 * arithmetic helpers start from a pooled copy of their first argument and apply the matching
 * in-place operation to that copy.
 */
package unnamed;

public class Handler {

    /**
     * Upper bound used by release: at most poolCapacity - 1 spares are kept.
     */
    static int poolCapacity;
    /**
     * Number of spares held in pool[0 .. poolSize - 1]; obtain takes from the top and release adds
     * there.
     */
    static int poolSize;
    /**
     * Also the lock object for every pool operation.
     */
    static Handler[] pool;

    static {
        new Handler(0.0F, 0.0F, 0.0F);
        // Length 0 with poolCapacity 0: release's test 0 < -1 fails, so nothing is kept until a
        // pool is sized.
        pool = new Handler[0];
    }
    public float x;
    public float y;
    public float z;

    /**
     * Reads three floats in x, y, z order from the reader into a spare or a new vector;
     * obtainFromStream and obtainFromBuffer are the same.
     */
    public static Handler obtainFromReader(final ByteReader reader) {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler(reader);
            }
            // --poolSize runs before the index, so the slot refilled and the slot returned are the
            // same one. It is left in the array and is overwritten by the next release.
            pool[--poolSize].readVector(reader);
            return pool[poolSize];
        }
    }

    /**
     * Returns a spare set to the given components, or a new vector. obtainFromValues,
     * obtainFromComponents and obtainFromCoordinates are the same.
     */
    public static Handler obtain(final float x, final float y, final float z) {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler(x, y, z);
            }
            pool[--poolSize].set(x, y, z);
            return pool[poolSize];
        }
    }

    /**
     * Returns a spare zeroed by clear, or a new vector whose fields start at 0. obtainDefault and
     * obtainEmpty are the same.
     */
    public static Handler obtainZero() {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler();
            }
            pool[--poolSize].clear();
            return pool[poolSize];
        }
    }

    public static Handler obtainFromStream(final ByteReader reader) {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler(reader);
            }
            pool[--poolSize].readVector(reader);
            return pool[poolSize];
        }
    }

    public static Handler obtainFromBuffer(final ByteReader reader) {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler(reader);
            }
            pool[--poolSize].readVector(reader);
            return pool[poolSize];
        }
    }

    public static Handler obtainFromValues(final float x, final float y, final float z) {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler(x, y, z);
            }
            pool[--poolSize].set(x, y, z);
            return pool[poolSize];
        }
    }

    public static Handler obtainFromComponents(final float x, final float y, final float z) {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler(x, y, z);
            }
            pool[--poolSize].set(x, y, z);
            return pool[poolSize];
        }
    }

    public static Handler obtainFromCoordinates(final float x, final float y, final float z) {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler(x, y, z);
            }
            pool[--poolSize].set(x, y, z);
            return pool[poolSize];
        }
    }

    /**
     * Copies source's components; source itself is not handed out or changed.
     */
    public static Handler obtainCopy(final Handler source) {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler(source);
            }
            pool[--poolSize].copyFrom(source);
            return pool[poolSize];
        }
    }

    /**
     * Same as obtainCopy; the static arithmetic helpers use this one.
     */
    public static Handler obtainCopyPooled(final Handler source) {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler(source);
            }
            pool[--poolSize].copyFrom(source);
            return pool[poolSize];
        }
    }

    /**
     * Returns a + b component-wise in a separate vector, for example (1, 2, 3) + (4, 5, 6) = (5,
     * 7, 9). sumPooled and sumStatic are the same.
     */
    public static final Handler sum(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.add(b);
        return result;
    }

    public static final Handler sumPooled(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.add(b);
        return result;
    }

    /**
     * Returns a - b, for example (5, 7, 9) - (4, 5, 6) = (1, 2, 3). differenceStatic is the same.
     */
    public static final Handler difference(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.subtract(b);
        return result;
    }

    public static final Handler differenceStatic(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.subtract(b);
        return result;
    }

    /**
     * Component-wise product, not a dot product: (1, 2, 3) and (4, 5, 6) give (4, 10, 18).
     * productStatic is the same.
     */
    public static final Handler product(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.multiplyBy(b);
        return result;
    }

    /**
     * Component-wise division. A zero component in b yields an infinite or NaN component under
     * float rules, with no exception. quotientStatic is the same.
     */
    public static final Handler quotient(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.divideBy(b);
        return result;
    }

    /**
     * Reads x, y and z in that order, the same layout readVector uses.
     */
    Handler(final ByteReader reader) {
        this.x = reader.getFloat(-808090585);
        this.y = reader.getFloat(-808090585);
        this.z = reader.getFloat(-808090585);
    }

    public static Handler obtainDefault() {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler();
            }
            pool[--poolSize].clear();
            return pool[poolSize];
        }
    }

    public static Handler obtainEmpty() {
        synchronized (pool) {
            if (poolSize == 0) {
                return new Handler();
            }
            pool[--poolSize].clear();
            return pool[poolSize];
        }
    }

    /**
     * Replaces the pool with an empty array of n slots and drops any spares held before;
     * initPoolAlt and createPool do the same. With n = 1 nothing is ever kept, since release would
     * need poolSize < 0.
     */
    public static void initPool(final int n) {
        Handler.poolCapacity = n;
        Handler.pool = new Handler[n];
        Handler.poolSize = 0;
    }

    /**
     * Computes a × b via crossAssign, for example (1, 0, 0) × (0, 1, 0) = (0, 0, 1). cross and
     * crossProduct are the same.
     */
    public static final Handler crossStatic(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.crossAssign(b);
        return result;
    }

    public static final Handler sumStatic(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.add(b);
        return result;
    }

    /**
     * Returns a plain float and takes nothing from the pool; same as dotStatic.
     */
    public static final float dotStaticAlt(final Handler a, final Handler b) {
        return a.dotProduct(b);
    }

    public static final Handler cross(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.crossAssign(b);
        return result;
    }

    /**
     * Returns source multiplied by scalar in a pooled vector; source is unchanged.
     */
    public static final Handler scaledCopy(final Handler source, final float scalar) {
        final Handler copy = obtainCopyPooled(source);
        copy.scaleBy(scalar);
        return copy;
    }

    public static final Handler crossProduct(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.crossAssign(b);
        return result;
    }

    public static final float dotStatic(final Handler a, final Handler b) {
        return a.dotProduct(b);
    }

    public static final Handler productStatic(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.multiplyBy(b);
        return result;
    }

    public static final Handler quotientStatic(final Handler a, final Handler b) {
        final Handler result = obtainCopyPooled(a);
        result.divideBy(b);
        return result;
    }

    public Handler() {
    }

    public Handler(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Handler(final Handler handler) {
        this.x = handler.x;
        this.y = handler.y;
        this.z = handler.z;
    }

    @Override
    public String toString() {
        // Formats as x, y, z joined by comma and space using Java's float text, for example 1.0,
        // 2.0, 3.0; describe is the same.
        return this.x + ", " + this.y + ", " + this.z;
    }

    public void set(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Exact float comparison: 0.0 equals -0.0, while a NaN component makes the result false even
     * against itself. equalsCheck and sameAs behave the same.
     */
    public boolean equalsVector(final Handler other) {
        return this.x == other.x && this.y == other.y && this.z == other.z;
    }

    /**
     * Same as clear.
     */
    public final void clearVector() {
        this.x = 0.0f;
        this.y = 0.0f;
        this.z = 0.0f;
    }

    public final void add(final Handler handler) {
        this.x += handler.x;
        this.y += handler.y;
        this.z += handler.z;
    }

    public final void clear() {
        this.x = 0.0f;
        this.y = 0.0f;
        this.z = 0.0f;
    }

    /**
     * Component-wise multiplication; multiplyInPlace is the same.
     */
    final void multiplyBy(final Handler handler) {
        this.x *= handler.x;
        this.y *= handler.y;
        this.z *= handler.z;
    }

    public void readVector(final ByteReader byteBuffer) {
        this.x = byteBuffer.getFloat(-808090585);
        this.y = byteBuffer.getFloat(-808090585);
        this.z = byteBuffer.getFloat(-808090585);
    }

    /**
     * copyFromAlt is the same.
     */
    public void copyFrom(final Handler handler) {
        this.set(handler.x, handler.y, handler.z);
    }

    /**
     * Euclidean length, for example (3, 4, 0) gives 5; magnitude and magnitudeAlt are the same.
     */
    public final float length() {
        return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    public String describe() {
        return this.x + ", " + this.y + ", " + this.z;
    }

    /**
     * Returns this vector to the pool; one slot always stays unused.
     */
    public void release() {
        // With poolCapacity 4, releases are kept while poolSize is 0, 1 or 2, so at most 3 spares
        // are held; further ones are simply not stored.
        synchronized (pool) {
            if (poolSize < poolCapacity - 1) {
                pool[poolSize++] = this;
            }
        }
    }

    public boolean equalsCheck(final Handler other) {
        return this.x == other.x && this.y == other.y && this.z == other.z;
    }

    public final void subtract(final Handler handler) {
        this.x -= handler.x;
        this.y -= handler.y;
        this.z -= handler.z;
    }

    /**
     * negateSelf and negateAlt are the same.
     */
    public final void negate() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
    }

    /**
     * scaleBy and scaleInPlace are the same.
     */
    public final void scale(final float scalar) {
        this.x *= scalar;
        this.y *= scalar;
        this.z *= scalar;
    }

    public void readFromBuffer(final ByteReader byteBuffer) {
        this.x = byteBuffer.getFloat(-808090585);
        this.y = byteBuffer.getFloat(-808090585);
        this.z = byteBuffer.getFloat(-808090585);
    }

    /**
     * divideAssign and divideInto are the same. As in quotient, zero divisors give infinite or NaN
     * components.
     */
    final void divideBy(final Handler handler) {
        this.x /= handler.x;
        this.y /= handler.y;
        this.z /= handler.z;
    }

    /**
     * Dividing by 0 gives infinite components, or NaN for components that are also 0.
     */
    public final void divideScalar(final float scalar) {
        this.x /= scalar;
        this.y /= scalar;
        this.z /= scalar;
    }

    /**
     * Only strictly negative components flip, so -0.0 stays -0.0. absoluteInPlace is the same.
     */
    public final void absolute() {
        if (this.x < 0.0f) {
            this.x *= -1.0f;
        }
        if (this.y < 0.0f) {
            this.y *= -1.0f;
        }
        if (this.z < 0.0f) {
            this.z *= -1.0f;
        }
    }

    /**
     * Multiplies by the reciprocal of the length, so (3, 4, 0) becomes (0.6, 0.8, 0). A zero
     * vector gets length 0, reciprocal infinity, and NaN components.
     */
    public final void normalize() {
        final float len = 1.0f / this.length();
        this.x *= len;
        this.y *= len;
        this.z *= len;
    }

    /**
     * Computes this*(1 - alpha) + target*alpha: going from (0, 0, 0) toward (10, 0, 0) with alpha
     * 0.25 gives (2.5, 0, 0). lerpInPlace and lerpAlt are the same.
     */
    public final void lerp(final Handler target, final float alpha) {
        this.scaleBy(1.0f - alpha);
        this.add(scaledCopy(target, alpha));
    }

    /**
     * Wraps this vector as a quaternion with w 0, multiplies copyNegatedVector(rotation) by it and
     * then by rotation, and keeps the x, y, z of the product. The three temporary quaternions go
     * back to their pool after the result is copied out. rotateInPlace, rotateAlt and rotateCopy
     * are the same.
     */
    public final void rotate(final Quaternion rotation) {
        final Quaternion myQuaternion = Quaternion.obtainWith(this.x, this.y, this.z, 0.0f);
        final Quaternion rotationCopy = Quaternion.copyNegatedVector(rotation);
        final Quaternion vectorClone = Quaternion.multiplyCopy(rotationCopy, myQuaternion);
        vectorClone.multiply(rotation);
        this.set(vectorClone.x, vectorClone.y, vectorClone.z);
        myQuaternion.release();
        rotationCopy.release();
        vectorClone.release();
    }

    public final void rotateInPlace(final Quaternion rotation) {
        final Quaternion myQuaternion = Quaternion.obtainWith(this.x, this.y, this.z, 0.0f);
        final Quaternion rotationCopy = Quaternion.copyNegatedVector(rotation);
        final Quaternion vectorClone = Quaternion.multiplyCopy(rotationCopy, myQuaternion);
        vectorClone.multiply(rotation);
        this.set(vectorClone.x, vectorClone.y, vectorClone.z);
        myQuaternion.release();
        rotationCopy.release();
        vectorClone.release();
    }

    public final void rotateAlt(final Quaternion rotation) {
        final Quaternion myQuaternion = Quaternion.obtainWith(this.x, this.y, this.z, 0.0f);
        final Quaternion rotationCopy = Quaternion.copyNegatedVector(rotation);
        final Quaternion vectorClone = Quaternion.multiplyCopy(rotationCopy, myQuaternion);
        vectorClone.multiply(rotation);
        this.set(vectorClone.x, vectorClone.y, vectorClone.z);
        myQuaternion.release();
        rotationCopy.release();
        vectorClone.release();
    }

    /**
     * dotProduct is the same; for example (1, 2, 3)·(4, 5, 6) = 4 + 10 + 18 = 32.
     */
    public final float dot(final Handler other) {
        return this.x * other.x + this.y * other.y + this.z * other.z;
    }

    /**
     * All three arguments to set are computed before any field changes, so each uses the old
     * components; crossInto does the same through locals.
     */
    final void crossAssign(final Handler other) {
        this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
    }

    final void crossInto(final Handler other) {
        final float newX = this.y * other.z - this.z * other.y;
        final float newY = this.z * other.x - this.x * other.z;
        final float newZ = this.x * other.y - this.y * other.x;
        this.set(newX, newY, newZ);
    }

    /**
     * Same as set, as are setValues, setComponents and assign.
     */
    public void setXYZ(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setValues(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setComponents(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    final void divideAssign(final Handler handler) {
        this.x /= handler.x;
        this.y /= handler.y;
        this.z /= handler.z;
    }

    /**
     * Same as readVector; readFromBuffer and readVectorOther are the same too.
     */
    public void readVectorAlt(final ByteReader byteBuffer) {
        this.x = byteBuffer.getFloat(-808090585);
        this.y = byteBuffer.getFloat(-808090585);
        this.z = byteBuffer.getFloat(-808090585);
    }

    public final void subtractInPlace(final Handler handler) {
        this.x -= handler.x;
        this.y -= handler.y;
        this.z -= handler.z;
    }

    public final void negateSelf() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
    }

    final void multiplyInPlace(final Handler handler) {
        this.x *= handler.x;
        this.y *= handler.y;
        this.z *= handler.z;
    }

    public static void initPoolAlt(final int n) {
        Handler.poolCapacity = n;
        Handler.pool = new Handler[n];
        Handler.poolSize = 0;
    }

    public static void createPool(final int n) {
        Handler.poolCapacity = n;
        Handler.pool = new Handler[n];
        Handler.poolSize = 0;
    }

    /**
     * Multiplies by the upper-left 3×3 of the matrix, ignoring m03, m13 and m23. oldX and oldY
     * keep the values the later rows need after x and y are overwritten; z needs no copy because
     * it is written last. transform3x3InPlace is the same.
     */
    public final void transform3x3(final Matrix matrix) {
        final float oldX = this.x;
        final float oldY = this.y;
        this.x = matrix.m00 * oldX + matrix.m01 * oldY + matrix.m02 * this.z;
        this.y = matrix.m10 * oldX + matrix.m11 * oldY + matrix.m12 * this.z;
        this.z = matrix.m20 * oldX + matrix.m21 * oldY + matrix.m22 * this.z;
    }

    public void copyFromAlt(final Handler handler) {
        this.set(handler.x, handler.y, handler.z);
    }

    /**
     * As transform3x3 plus the translation terms m03, m13 and m23; transformAffineInPlace is the
     * same.
     */
    public final void transformAffine(final Matrix matrix) {
        final float oldX = this.x;
        final float oldY = this.y;
        this.x = matrix.m00 * oldX + matrix.m01 * oldY + matrix.m02 * this.z + matrix.m03;
        this.y = matrix.m10 * oldX + matrix.m11 * oldY + matrix.m12 * this.z + matrix.m13;
        this.z = matrix.m20 * oldX + matrix.m21 * oldY + matrix.m22 * this.z + matrix.m23;
    }

    /**
     * Same result as clear; the order of the writes does not matter.
     */
    public final void zero() {
        this.z = 0.0f;
        this.y = 0.0f;
        this.x = 0.0f;
    }

    public final float magnitude() {
        return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    /**
     * Computes this += other*scalar: (1, 1, 1) plus (2, 0, 0) scaled by 3 gives (7, 1, 1). other
     * is unchanged, and addScaledAlt is the same.
     */
    public final void addScaled(final Handler other, final float scalar) {
        this.x += other.x * scalar;
        this.y += other.y * scalar;
        this.z += other.z * scalar;
    }

    /**
     * Copies from the argument into this vector, like copyFrom; the argument is not changed.
     */
    public void copyTo(final Handler handler) {
        this.set(handler.x, handler.y, handler.z);
    }

    /**
     * Same as add.
     */
    public final void addInPlace(final Handler handler) {
        this.x += handler.x;
        this.y += handler.y;
        this.z += handler.z;
    }

    public final void scaleBy(final float scalar) {
        this.x *= scalar;
        this.y *= scalar;
        this.z *= scalar;
    }

    public void assign(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void lerpInPlace(final Handler target, final float alpha) {
        this.scaleBy(1.0f - alpha);
        this.add(scaledCopy(target, alpha));
    }

    public final void scaleInPlace(final float scalar) {
        this.x *= scalar;
        this.y *= scalar;
        this.z *= scalar;
    }

    public final void negateAlt() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
    }

    public final void absoluteInPlace() {
        if (this.x < 0.0f) {
            this.x *= -1.0f;
        }
        if (this.y < 0.0f) {
            this.y *= -1.0f;
        }
        if (this.z < 0.0f) {
            this.z *= -1.0f;
        }
    }

    /**
     * Same as subtract, as is subtractInPlace.
     */
    public final void subtractAlt(final Handler handler) {
        this.x -= handler.x;
        this.y -= handler.y;
        this.z -= handler.z;
    }

    public final void transformAffineInPlace(final Matrix matrix) {
        final float oldX = this.x;
        final float oldY = this.y;
        this.x = matrix.m00 * oldX + matrix.m01 * oldY + matrix.m02 * this.z + matrix.m03;
        this.y = matrix.m10 * oldX + matrix.m11 * oldY + matrix.m12 * this.z + matrix.m13;
        this.z = matrix.m20 * oldX + matrix.m21 * oldY + matrix.m22 * this.z + matrix.m23;
    }

    public final void transform3x3InPlace(final Matrix matrix) {
        final float oldX = this.x;
        final float oldY = this.y;
        this.x = matrix.m00 * oldX + matrix.m01 * oldY + matrix.m02 * this.z;
        this.y = matrix.m10 * oldX + matrix.m11 * oldY + matrix.m12 * this.z;
        this.z = matrix.m20 * oldX + matrix.m21 * oldY + matrix.m22 * this.z;
    }

    public final void lerpAlt(final Handler target, final float alpha) {
        this.scaleBy(1.0f - alpha);
        this.add(scaledCopy(target, alpha));
    }

    public void readVectorOther(final ByteReader byteBuffer) {
        this.x = byteBuffer.getFloat(-808090585);
        this.y = byteBuffer.getFloat(-808090585);
        this.z = byteBuffer.getFloat(-808090585);
    }

    /**
     * Same as release.
     */
    public void release2() {
        synchronized (pool) {
            if (poolSize < poolCapacity - 1) {
                pool[poolSize++] = this;
            }
        }
    }

    public final void rotateCopy(final Quaternion rotation) {
        final Quaternion myQuaternion = Quaternion.obtainWith(this.x, this.y, this.z, 0.0f);
        final Quaternion rotationCopy = Quaternion.copyNegatedVector(rotation);
        final Quaternion vectorClone = Quaternion.multiplyCopy(rotationCopy, myQuaternion);
        vectorClone.multiply(rotation);
        this.set(vectorClone.x, vectorClone.y, vectorClone.z);
        myQuaternion.release();
        rotationCopy.release();
        vectorClone.release();
    }

    public final float dotProduct(final Handler other) {
        return this.x * other.x + this.y * other.y + this.z * other.z;
    }

    public final void addScaledAlt(final Handler other, final float scalar) {
        this.x += other.x * scalar;
        this.y += other.y * scalar;
        this.z += other.z * scalar;
    }

    public final float magnitudeAlt() {
        return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    final void divideInto(final Handler other) {
        this.x /= other.x;
        this.y /= other.y;
        this.z /= other.z;
    }

    /** Thin forms under the names the path and camera code call. */
    public final void setZero() {
        set(0.0F, 0.0F, 0.0F);
    }

    /**
     * Same as readVector.
     */
    public void read(final ByteReader reader) {
        readVector(reader);
    }

    /**
     * Same as obtain(float, float, float).
     */
    public static Handler create(final float x, final float y, final float z) {
        return obtain(x, y, z);
    }

    /**
     * The ints are converted to float, which is exact only up to magnitude 2^24 (16777216); of is
     * the same.
     */
    public static Handler create(final int x, final int y, final int z) {
        return obtain((float) x, (float) y, (float) z);
    }

    public static Handler of(final int x, final int y, final int z) {
        return obtain((float) x, (float) y, (float) z);
    }

    /**
     * copyOf, copy and obtain(Handler) all reach obtainCopy.
     */
    public static Handler copyOf(final Handler source) {
        return obtainCopy(source);
    }

    public static Handler copy(final Handler source) {
        return obtainCopy(source);
    }

    public boolean sameAs(final Handler other) {
        return equalsVector(other);
    }

    /** A pooled copy of another vector (obtainCopy). */
    public static Handler obtain(final Handler source) {
        return obtainCopy(source);
    }
	/** difference(a, b) under the two-argument static name EffectManager calls (the instance subtract(Handler) is another form). */
	public static final Handler subtract(Handler a, Handler b) {
		return difference(a, b);
	}
}
