/*
 * Moves a point along a chain of cubic Bezier segments by distance and exposes where it is for
 * drawing and queries. Each advance first uses up the current segment's entry in segmentLengths as
 * a hold before any movement. It then steps elapsed along the current segment in chunks of
 * 1/SpawnQueue.computeInterval, and the subclass's computeSpeed decides how much elapsed grows per
 * chunk. When elapsed reaches the segment's getLength, the walk moves to the next segment, spends
 * that segment's hold and calls onSegmentAdvanced. The read methods rebuild the chain from a
 * reader and hand the rest of the stream to readSegments, and every sampling method reads segments
 * at the current index and elapsed.
 */
package unnamed;

public abstract class Curve extends ActorBehavior {

    /**
     * Per-segment distance that an advance uses up before any movement, parallel to segments; an
     * entry is decremented and, once used up, set to 0, so each hold is spent only once per load.
     */
    float[] segmentLengths;
    /**
     * Ids passed to the add methods, parallel to segments; the read methods neither allocate nor
     * fill it.
     */
    int[] segmentIds;
    // stored encoded; the real index is segmentIndex * -1475719377
    int segmentIndex;
    /**
     * Progress along the current segment in the units of its getLength; accumulateProgress keeps
     * it at or below that length, and it goes back to 0 on every segment change.
     */
    float elapsed;
    /**
     * Last result of computeSpeed, fed back into the next call; reset to 0 on load and on every
     * segment change.
     */
    float speed;
    /**
     * The chain in travel order; null until a read or the first add, which is the condition the
     * isLoaded, isValid, isBuilt and isReady checks test.
     */
    CubicBezierCurve[] segments;

    /**
     * Calls the subclass hook with 0; onStart, onUpdate and onFinish do exactly the same.
     */
    void onReset() {
        onSegmentAdvanced(0);
    }

    /**
     * Adds amount to elapsed and clamps it to limit, so the walk can't overshoot the segment end;
     * for example elapsed 9.5, amount 1 and limit 10 gives 10. Nothing clamps a negative result
     * from below.
     */
    void accumulateProgress(float amount, float limit, byte check) {
        try {
            this.elapsed += amount;
            if (this.elapsed > limit) {
                this.elapsed = limit;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alb.u(" + ')');
        }
    }

    void onStart() {
        onSegmentAdvanced(0);
    }

    /**
     * Delegates to readSegments with 0 as the last argument; writeSegment, writeState and
     * decodeSegment are identical to it.
     */
    void loadSegmentData(ByteReader reader, int check) {
        readSegments(reader, check, 0);
    }

    /**
     * Same clamp as accumulateProgress, without the exception wrapper; advanceElapsedBounded and
     * advanceElapsed repeat it.
     */
    void advanceElapsedCapped(float amount, float limit) {
        this.elapsed += amount;
        if (this.elapsed > limit) {
            this.elapsed = limit;
        }

    }

    /**
     * Draws a line from the world position to the current curve point. Both ends are shifted by x
     * on axis 0 and by mapX on axis 2, and Y is negated. An up vector derived from the direction
     * orients the line. render and drawOutline follow the same steps.
     */
    @Override
    public void drawGizmo(ModelBounds bounds, Matrix matrix, int x, int mapX, float partialTicks) {
        double[] source = worldInfo.getPositionArray((byte) 65);
        source[0] -= (double) x;
        source[2] -= (double) mapX;
        double[] target = samplePoint((byte) 4);
        target[0] -= (double) x;
        target[2] -= (double) mapX;
        // Both ends get the Y flip, so the direction computed below lives in the same flipped
        // space as the line that is drawn.
        source[1] *= -1.0D;
        target[1] *= -1.0D;
        Handler direction = Handler.obtainDefault();
        direction.x = (float) (target[0] - source[0]);
        direction.y = (float) (target[1] - source[1]);
        direction.z = (float) (target[2] - source[2]);
        // Normalized so the quaternion and the cross products below get a unit direction.
        direction.normalize();
        Quaternion rotation = new Quaternion();
        rotation.setFromVector(direction, partialTicks);
        // Crossing direction with world up, then crossing that result with direction, gives a
        // vector perpendicular to direction that lies in the plane of direction and world up. It
        // becomes zero when direction is vertical.
        Handler up = Handler.cross(Handler.cross(direction, Handler.obtain(0.0F, 1.0F, 0.0F)), direction);
        up.rotateCopy(rotation);
        matrix.drawLine((float) source[0], (float) source[1], (float) source[2], (float) target[0], (float) target[1], (float) target[2], up.x, up.y, up.z);
        // Returns up to its pool after drawLine has read its components.
        up.release2();
    }

    /**
     * Walks the point forward by distance, spending the current hold first. With a hold of 5, a
     * distance of 3 leaves the hold at 2 and nothing moves. A distance of 8 zeroes the hold and
     * moves the point by the remaining 3. advanceDistanceAlt, update and advanceBy repeat this
     * walk.
     */
    @Override
    public void advanceDistance(float distance) {
        // Needs at least one segment: a null or empty segments array fails here.
        CubicBezierCurve segment = this.segments[this.segmentIndex * -1475719377];
        if (this.segmentLengths[this.segmentIndex * -1475719377] > 0.0F) {
            if (this.segmentLengths[this.segmentIndex * -1475719377] >= distance) {
                this.segmentLengths[this.segmentIndex * -1475719377] -= distance;
                return;
            }

            distance -= this.segmentLengths[this.segmentIndex * -1475719377];
            this.segmentLengths[this.segmentIndex * -1475719377] = 0.0F;
        }

        // Remaining distance is consumed in chunks of this size; an interval of 20 gives 0.05 per
        // pass.
        float step = 1.0F / SpawnQueue.computeInterval((short) -14611);

        while (distance > 0.0F) {
            float length = segment.getLength();
            // The point is at or past the end of this segment. If the next segment's hold can't be
            // spent yet, the point rests at this end.
            if (this.elapsed >= length) {
                // current segment is finished, move on to the next one
                if (this.segments.length == this.segmentIndex * -1475719377 + 1) {
                    return;
                }

                // If the next hold covers all the remaining distance, the hold absorbs it and the
                // index stays unchanged, so the point waits at the current segment's end.
                if (this.segmentLengths[this.segmentIndex * -1475719377 + 1] >= distance) {
                    this.segmentLengths[1 + this.segmentIndex * -1475719377] -= distance;
                    return;
                }

                // Reached only when a later segment exists and its hold is smaller than distance;
                // from here on, the lengths entry and the segment read are those of the new index.
                this.segmentIndex -= 183543857;
                distance -= this.segmentLengths[this.segmentIndex * -1475719377];
                this.segmentLengths[this.segmentIndex * -1475719377] = 0.0F;
                // The subclass is told of the change before elapsed and speed are cleared.
                this.onSegmentAdvanced(1064801697);
                this.elapsed = 0.0F;
                this.speed = 0.0F;
                segment = this.segments[this.segmentIndex * -1475719377];
                length = segment.getLength();
            }

            // Each pass subtracts a whole step, so distance can end slightly below zero, which
            // ends both loops. When elapsed reaches length, control goes back to the
            // segment-change check above.
            while (distance > 0.0F && this.elapsed < length) {
                // computeSpeed gets the previous speed and the smaller of the remaining distance
                // and the step; its result is then added to elapsed.
                this.speed = this.computeSpeed(length, this.speed, Math.min(distance, step), (byte) -63);
                distance -= step;
                this.accumulateProgress(this.speed, length, (byte) -118);
            }
        }

    }

    void advanceElapsedBounded(float amount, float limit) {
        this.elapsed += amount;
        if (this.elapsed > limit) {
            this.elapsed = limit;
        }

    }

    /**
     * Appends a segment, its hold and its id by allocating arrays one larger and copying the old
     * ones, so building n segments copies O(n²) entries; ids are not checked for duplicates.
     * appendSegment and addTimedSegment do the same.
     */
    public void addSegment(CubicBezierCurve segment, int id, float length) {
        // The first add creates one-element arrays. Later adds expect segmentLengths and
        // segmentIds to be as long as segments.
        if (this.segments == null) {
            this.segments = new CubicBezierCurve[]{segment};
            this.segmentLengths = new float[]{length};
            this.segmentIds = new int[]{id};
        } else {
            CubicBezierCurve[] newSegments = new CubicBezierCurve[1 + this.segments.length];
            float[] newLengths = new float[1 + this.segments.length];
            int[] newIds = new int[this.segments.length + 1];
            System.arraycopy(this.segments, 0, newSegments, 0, this.segments.length);
            System.arraycopy(this.segmentLengths, 0, newLengths, 0, this.segments.length);
            System.arraycopy(this.segmentIds, 0, newIds, 0, this.segments.length);
            this.segments = newSegments;
            this.segmentLengths = newLengths;
            this.segmentIds = newIds;
            // New entries go in the last slot of each grown array, which keeps the three arrays
            // parallel.
            this.segments[this.segments.length - 1] = segment;
            this.segmentLengths[this.segmentLengths.length - 1] = length;
            this.segmentIds[this.segmentIds.length - 1] = id;
        }

    }

    /**
     * Same walk as advanceDistance; only the arguments passed to computeInterval,
     * onSegmentAdvanced and the last argument of computeSpeed differ.
     */
    @Override
    public void advanceDistanceAlt(float distance) {
        CubicBezierCurve segment = this.segments[this.segmentIndex * -1475719377];
        if (this.segmentLengths[this.segmentIndex * -1475719377] > 0.0F) {
            if (this.segmentLengths[this.segmentIndex * -1475719377] >= distance) {
                this.segmentLengths[this.segmentIndex * -1475719377] -= distance;
                return;
            }

            distance -= this.segmentLengths[this.segmentIndex * -1475719377];
            this.segmentLengths[this.segmentIndex * -1475719377] = 0.0F;
        }

        float step = 1.0F / SpawnQueue.computeInterval((short) -31886);

        while (distance > 0.0F) {
            float length = segment.getLength();
            if (this.elapsed >= length) {
                if (this.segments.length == this.segmentIndex * -1475719377 + 1) {
                    return;
                }

                if (this.segmentLengths[this.segmentIndex * -1475719377 + 1] >= distance) {
                    this.segmentLengths[1 + this.segmentIndex * -1475719377] -= distance;
                    return;
                }

                this.segmentIndex -= 183543857;
                distance -= this.segmentLengths[this.segmentIndex * -1475719377];
                this.segmentLengths[this.segmentIndex * -1475719377] = 0.0F;
                this.onSegmentAdvanced(2096608895);
                this.elapsed = 0.0F;
                this.speed = 0.0F;
                segment = this.segments[this.segmentIndex * -1475719377];
                length = segment.getLength();
            }

            while (distance > 0.0F && this.elapsed < length) {
                this.speed = this.computeSpeed(length, this.speed, Math.min(distance, step), (byte) -92);
                distance -= step;
                this.accumulateProgress(this.speed, length, (byte) -36);
            }
        }

    }

    /**
     * Returns the current curve point as a pooled Handler; getStartPoint, getMidPoint,
     * getEndPoint, getTarget and currentPosition all give this same point.
     */
    @Override
    public Handler getTargetPoint() {
        return this.getPosition(1834285332);
    }

    /**
     * Raw sample of the current segment at elapsed; sampleCurrent, sampleTarget and samplePoint
     * return the same thing.
     */
    double[] sampleStart() {
        return this.segments[this.segmentIndex * -1475719377].sampleAt(this.elapsed);
    }

    /**
     * Reloads the chain. Progress is reset first. The reader then supplies an unsigned-byte count
     * from 0 to 255, then a CubicBezierCurve followed by its float hold for each segment, then the
     * subclass data read by readSegments. readConfig, read, readBody and readHeader use the same
     * layout.
     */
    @Override
    public void readData(ByteReader reader) {
        this.elapsed = 0.0F;
        this.speed = 0.0F;
        this.segmentIndex = 0;
        // A count of 0 leaves an empty array. That passes the loaded checks, yet the advance and
        // sampling methods then fail on index 0.
        int count = reader.getUnsignedByte((short) 3541);
        this.segments = new CubicBezierCurve[count];
        this.segmentLengths = new float[count];

        for (int index = 0; index < count; ++index) {
            // Curve data and its hold are interleaved in the stream, so these two reads must stay
            // in this order.
            this.segments[index] = new CubicBezierCurve(reader);
            this.segmentLengths[index] = reader.getFloat(-808090585);
        }

        // Runs after the loop, so the subclass sees every segment already built, and it gets the
        // count.
        this.readSegments(reader, count, -1159165965);
    }

    @Override
    public Handler getStartPoint() {
        return this.getPosition(2048831647);
    }

    /**
     * Same walk as advanceDistance, with any RuntimeException wrapped with a tag by
     * ExceptionWrapper.
     */
    @Override
    public void update(float distance, int check) {
        try {
            CubicBezierCurve segment = this.segments[this.segmentIndex * -1475719377];
            if (this.segmentLengths[this.segmentIndex * -1475719377] > 0.0F) {
                if (this.segmentLengths[this.segmentIndex * -1475719377] >= distance) {
                    this.segmentLengths[this.segmentIndex * -1475719377] -= distance;
                    return;
                }

                distance -= this.segmentLengths[this.segmentIndex * -1475719377];
                this.segmentLengths[this.segmentIndex * -1475719377] = 0.0F;
            }

            float step = 1.0F / SpawnQueue.computeInterval((short) -30230);

            while (distance > 0.0F) {
                float length = segment.getLength();
                if (this.elapsed >= length) {
                    if (this.segments.length == this.segmentIndex * -1475719377 + 1) {
                        return;
                    }

                    if (this.segmentLengths[this.segmentIndex * -1475719377 + 1] >= distance) {
                        this.segmentLengths[1 + this.segmentIndex * -1475719377] -= distance;
                        return;
                    }

                    this.segmentIndex -= 183543857;
                    distance -= this.segmentLengths[this.segmentIndex * -1475719377];
                    this.segmentLengths[-1475719377 * this.segmentIndex] = 0.0F;
                    this.onSegmentAdvanced(414196257);
                    this.elapsed = 0.0F;
                    this.speed = 0.0F;
                    segment = this.segments[this.segmentIndex * -1475719377];
                    length = segment.getLength();
                }

                while (distance > 0.0F && this.elapsed < length) {
                    this.speed = this.computeSpeed(length, this.speed, Math.min(distance, step), (byte) -56);
                    distance -= step;
                    this.accumulateProgress(this.speed, length, (byte) -26);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alb.z(" + ')');
        }
    }

    /**
     * True as soon as segments exists, even if it is empty; isValid, isBuilt and both isReady
     * overloads test the same thing.
     */
    @Override
    public boolean isLoaded() {
        return this.segments != null;
    }

    void writeSegment(ByteReader reader, int check) {
        readSegments(reader, check, 0);
    }

    void onUpdate() {
        onSegmentAdvanced(0);
    }

    public void appendSegment(CubicBezierCurve segment, int id, float length) {
        if (this.segments == null) {
            this.segments = new CubicBezierCurve[]{segment};
            this.segmentLengths = new float[]{length};
            this.segmentIds = new int[]{id};
        } else {
            CubicBezierCurve[] newSegments = new CubicBezierCurve[1 + this.segments.length];
            float[] newLengths = new float[1 + this.segments.length];
            int[] newIds = new int[this.segments.length + 1];
            System.arraycopy(this.segments, 0, newSegments, 0, this.segments.length);
            System.arraycopy(this.segmentLengths, 0, newLengths, 0, this.segments.length);
            System.arraycopy(this.segmentIds, 0, newIds, 0, this.segments.length);
            this.segments = newSegments;
            this.segmentLengths = newLengths;
            this.segmentIds = newIds;
            this.segments[this.segments.length - 1] = segment;
            this.segmentLengths[this.segmentLengths.length - 1] = length;
            this.segmentIds[this.segmentIds.length - 1] = id;
        }

    }

    @Override
    public boolean isValid() {
        return this.segments != null;
    }

    /**
     * Wrapped version of sampleCurrent. The draw methods use its result as the line target and
     * change that array in place.
     */
    double[] samplePoint(byte check) {
        try {
            return this.segments[this.segmentIndex * -1475719377].sampleAt(this.elapsed);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alb.az(" + ')');
        }
    }

    /**
     * Subclass rule for the next increment of elapsed, given the segment length, the previous
     * speed and the slice of distance for this pass; the walk stores the result in speed and adds
     * it to elapsed.
     */
    abstract float computeSpeed(float length, float speed, float step, byte check);

    /**
     * Copies the first three components of the sample into a Handler from obtainDefault, narrowing
     * each one to float.
     */
    @Override
    public Handler getPosition(int check) {
        try {
            Handler result = Handler.obtainDefault();
            double[] point = this.segments[this.segmentIndex * -1475719377].sampleAt(this.elapsed);
            result.x = (float) point[0];
            result.y = (float) point[1];
            result.z = (float) point[2];
            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alb.t(" + ')');
        }
    }

    @Override
    public void advanceBy(float distance) {
        CubicBezierCurve segment = this.segments[this.segmentIndex * -1475719377];
        if (this.segmentLengths[this.segmentIndex * -1475719377] > 0.0F) {
            if (this.segmentLengths[this.segmentIndex * -1475719377] >= distance) {
                this.segmentLengths[this.segmentIndex * -1475719377] -= distance;
                return;
            }

            distance -= this.segmentLengths[this.segmentIndex * -1475719377];
            this.segmentLengths[this.segmentIndex * -1475719377] = 0.0F;
        }

        float step = 1.0F / SpawnQueue.computeInterval((short) -27780);

        while (distance > 0.0F) {
            float length = segment.getLength();
            if (this.elapsed >= length) {
                if (this.segments.length == this.segmentIndex * -1475719377 + 1) {
                    return;
                }

                if (this.segmentLengths[this.segmentIndex * -1475719377 + 1] >= distance) {
                    this.segmentLengths[1 + this.segmentIndex * -1475719377] -= distance;
                    return;
                }

                this.segmentIndex -= 183543857;
                distance -= this.segmentLengths[this.segmentIndex * -1475719377];
                this.segmentLengths[this.segmentIndex * -1475719377] = 0.0F;
                this.onSegmentAdvanced(991239181);
                this.elapsed = 0.0F;
                this.speed = 0.0F;
                segment = this.segments[this.segmentIndex * -1475719377];
                length = segment.getLength();
            }

            while (distance > 0.0F && this.elapsed < length) {
                this.speed = this.computeSpeed(length, this.speed, Math.min(distance, step), (byte) -119);
                distance -= step;
                this.accumulateProgress(this.speed, length, (byte) -31);
            }
        }

    }

    /**
     * Hook called each time the walk moves to a new segment, after the index changes and before
     * elapsed and speed are reset; the no-argument lifecycle methods call it with 0.
     */
    abstract void onSegmentAdvanced(int check);

    @Override
    public Handler getMidPoint() {
        return this.getPosition(1877883828);
    }

    void advanceElapsed(float amount, float limit) {
        this.elapsed += amount;
        if (this.elapsed > limit) {
            this.elapsed = limit;
        }

    }

    @Override
    public boolean isBuilt() {
        return this.segments != null;
    }

    /**
     * Same growth as addSegment, with failures wrapped by ExceptionWrapper.
     */
    public void addTimedSegment(CubicBezierCurve segment, int id, float length, int check) {
        try {
            if (this.segments == null) {
                this.segments = new CubicBezierCurve[]{segment};
                this.segmentLengths = new float[]{length};
                this.segmentIds = new int[]{id};
            } else {
                CubicBezierCurve[] newSegments = new CubicBezierCurve[1 + this.segments.length];
                float[] newLengths = new float[1 + this.segments.length];
                int[] newIds = new int[this.segments.length + 1];
                System.arraycopy(this.segments, 0, newSegments, 0, this.segments.length);
                System.arraycopy(this.segmentLengths, 0, newLengths, 0, this.segments.length);
                System.arraycopy(this.segmentIds, 0, newIds, 0, this.segments.length);
                this.segments = newSegments;
                this.segmentLengths = newLengths;
                this.segmentIds = newIds;
                this.segments[this.segments.length - 1] = segment;
                this.segmentLengths[this.segmentLengths.length - 1] = length;
                this.segmentIds[this.segmentIds.length - 1] = id;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alb.a(" + ')');
        }
    }

    double[] sampleCurrent() {
        return this.segments[this.segmentIndex * -1475719377].sampleAt(this.elapsed);
    }

    @Override
    public void readConfig(ByteReader reader) {
        this.elapsed = 0.0F;
        this.speed = 0.0F;
        this.segmentIndex = 0;
        int count = reader.getUnsignedByte((short) -8628);
        this.segments = new CubicBezierCurve[count];
        this.segmentLengths = new float[count];

        for (int index = 0; index < count; ++index) {
            this.segments[index] = new CubicBezierCurve(reader);
            this.segmentLengths[index] = reader.getFloat(-808090585);
        }

        this.readSegments(reader, count, 981851635);
    }

    @Override
    public void render(ModelBounds bounds, Matrix matrix, int x, int mapX, float partialTicks, int color) {
        try {
            double[] source = worldInfo.getPositionArray((byte) 56);
            source[0] -= (double) x;
            source[2] -= (double) mapX;
            double[] target = samplePoint((byte) 4);
            target[0] -= (double) x;
            target[2] -= (double) mapX;
            source[1] *= -1.0D;
            target[1] *= -1.0D;
            Handler direction = Handler.obtainDefault();
            direction.x = (float) (target[0] - source[0]);
            direction.y = (float) (target[1] - source[1]);
            direction.z = (float) (target[2] - source[2]);
            direction.normalize();
            Quaternion rotation = new Quaternion();
            rotation.setFromVector(direction, partialTicks);
            Handler up = Handler.cross(Handler.cross(direction, Handler.obtain(0.0F, 1.0F, 0.0F)), direction);
            up.rotateCopy(rotation);
            matrix.drawLine((float) source[0], (float) source[1], (float) source[2], (float) target[0], (float) target[1], (float) target[2], up.x, up.y, up.z);
            up.release2();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alb.f(" + ')');
        }
    }

    /**
     * Starts at index 0 with no progress; segments stays null until a read or an add.
     */
    Curve(ActorBase context) {
        super(context);
        try {
            this.segmentIndex = 0;
            this.elapsed = 0.0F;
            this.speed = 0.0F;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alb.<init>(" + ')');
        }
    }

    void writeState(ByteReader reader, int check) {
        readSegments(reader, check, 0);
    }

    void decodeSegment(ByteReader reader, int check) {
        readSegments(reader, check, 0);
    }

    @Override
    public boolean isReady(int check) {
        try {
            return this.segments != null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alb.i(" + ')');
        }
    }

    @Override
    public Handler getTarget(int check) {
        try {
            return this.getPosition(1993462680);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alb.j(" + ')');
        }
    }

    @Override
    public void read(ByteReader reader, int check) {
        try {
            this.elapsed = 0.0F;
            this.speed = 0.0F;
            this.segmentIndex = 0;
            int count = reader.getUnsignedByte((short) -11084);
            this.segments = new CubicBezierCurve[count];
            this.segmentLengths = new float[count];

            for (int index = 0; index < count; ++index) {
                this.segments[index] = new CubicBezierCurve(reader);
                this.segmentLengths[index] = reader.getFloat(-808090585);
            }

            this.readSegments(reader, count, 665279598);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alb.g(" + ')');
        }
    }

    double[] sampleTarget() {
        return this.segments[this.segmentIndex * -1475719377].sampleAt(this.elapsed);
    }

    void onFinish() {
        onSegmentAdvanced(0);
    }

    @Override
    public Handler getEndPoint() {
        return this.getPosition(1979892739);
    }

    @Override
    public Handler currentPosition() {
        Handler result = Handler.obtainDefault();
        double[] point = this.segments[this.segmentIndex * -1475719377].sampleAt(this.elapsed);
        result.x = (float) point[0];
        result.y = (float) point[1];
        result.z = (float) point[2];
        return result;
    }

    /**
     * Calls computeSpeed with 0 as its last argument.
     */
    float computeAcceleration(float length, float speed, float step) {
        return computeSpeed(length, speed, step, (byte) 0);
    }

    @Override
    public void readBody(ByteReader reader) {
        this.elapsed = 0.0F;
        this.speed = 0.0F;
        this.segmentIndex = 0;
        int count = reader.getUnsignedByte((short) -10904);
        this.segments = new CubicBezierCurve[count];
        this.segmentLengths = new float[count];

        for (int index = 0; index < count; ++index) {
            this.segments[index] = new CubicBezierCurve(reader);
            this.segmentLengths[index] = reader.getFloat(-808090585);
        }

        this.readSegments(reader, count, -533466630);
    }

    @Override
    public boolean isReady() {
        return this.segments != null;
    }

    /**
     * Subclass reader for the data after the segment list; each read method calls it with the
     * segment count once all segments are built.
     */
    abstract void readSegments(ByteReader reader, int count, int check);

    @Override
    public void drawOutline(ModelBounds bounds, Matrix matrix, int x, int mapX, float partialTicks) {
        double[] source = worldInfo.getPositionArray((byte) 24);
        source[0] -= (double) x;
        source[2] -= (double) mapX;
        double[] target = samplePoint((byte) 4);
        target[0] -= (double) x;
        target[2] -= (double) mapX;
        source[1] *= -1.0D;
        target[1] *= -1.0D;
        Handler direction = Handler.obtainDefault();
        direction.x = (float) (target[0] - source[0]);
        direction.y = (float) (target[1] - source[1]);
        direction.z = (float) (target[2] - source[2]);
        direction.normalize();
        Quaternion rotation = new Quaternion();
        rotation.setFromVector(direction, partialTicks);
        Handler up = Handler.cross(Handler.cross(direction, Handler.obtain(0.0F, 1.0F, 0.0F)), direction);
        up.rotateCopy(rotation);
        matrix.drawLine((float) source[0], (float) source[1], (float) source[2], (float) target[0], (float) target[1], (float) target[2], up.x, up.y, up.z);
        up.release2();
    }

    @Override
    public void readHeader(ByteReader reader) {
        this.elapsed = 0.0F;
        this.speed = 0.0F;
        this.segmentIndex = 0;
        int count = reader.getUnsignedByte((short) -1112);
        this.segments = new CubicBezierCurve[count];
        this.segmentLengths = new float[count];

        for (int index = 0; index < count; ++index) {
            this.segments[index] = new CubicBezierCurve(reader);
            this.segmentLengths[index] = reader.getFloat(-808090585);
        }

        this.readSegments(reader, count, 1975319173);
    }

}
