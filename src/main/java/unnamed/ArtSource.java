/*
 * Moves a modelled, animated scene object from a source actor toward a target point, and renders
 * it. Before launch, prepare calls updateAttachmentTimed, which places the object over the actor
 * chosen by targetIndex, shifted by a rotated model-part offset when partIndex is set. setTarget
 * or moveTo turn the target and the cycles left into per-cycle x and z velocities, plus either a
 * constant vertical velocity or a launch velocity and acceleration. advance calls step, which
 * integrates these, sets pitch and yaw and ticks the animator; the first step sets locked, which
 * ends attachment and the launch nudge. The render paths load the model by modelId, transform it
 * with getMatrix and sync its parts into a pooled ObjectPostLoader.
 */
package unnamed;

public class ArtSource extends TileSelector {

    /**
     * Set by step and advanceOnce and never cleared here. Once true, the attachment updates return
     * at once, and setTarget/moveTo neither nudge the position nor reset verticalVelocity.
     */
    boolean locked;
    /**
     * Subtracted from the tile height wherever y is placed on the terrain: in the constructor, the
     * attachment updates, terrain-following steps and the launch nudge.
     */
    final int heightOffset;
    /**
     * How far setTarget/moveTo move the object straight toward the target before the first step.
     */
    final int speed;
    /**
     * Horizontal speed per cycle, the length of (velocityX, velocityY). It is the adjacent side of
     * the pitch angle and the base of the launch vertical velocity.
     */
    double distance;
    /**
     * Flight length in cycles; setTarget/moveTo count the remaining cycles as duration + 1 - calc.
     */
    public final int duration;
    /**
     * Per-cycle change of the z coordinate, not of y.
     */
    double velocityY;
    /**
     * Key into Registry2.modelDefs for both the model and its animation sequence.
     */
    final int modelId;
    /** Cycle at which the projectile appears and starts moving (client.cycle + delay), read * -562613129. */
    public final int startCycle;
    /**
     * Source to follow before launch; 0 means none. While client.loadState is 3 it is a 1-based
     * index into GameRegistry.sceneObjects; otherwise a negative value is a player -(slot + 1) and
     * a positive one an entity key + 1.
     */
    final int targetIndex;

    /** The projectile's target: above 0 an npc slot + 1, below 0 a player -(slot + 1); read * -372431585. */
    public final int targetEntity;

    /** Height above the target's tile at which the projectile ends (the endHeight argument), read * -1907813431. */
    public final int targetHeightOffset;

    /**
     * Per-cycle change of the x coordinate.
     */
    double velocityX;
    /**
     * Whether the last rendered model had transparency; hasStage, isReady and isReadyB return it,
     * and it stays false until the first render.
     */
    boolean ready;
    /**
     * When true, each move sets y to the tile height minus heightOffset instead of integrating a
     * vertical velocity.
     */
    final boolean followsTerrain;
    /**
     * Per-cycle change of y; in arc mode it grows by acceleration on each step.
     */
    double verticalVelocity;
    /**
     * Per-cycle-squared change of verticalVelocity, solved by setTarget/moveTo so that the arc
     * ends at the target height.
     */
    double acceleration;
    /**
     * -1 selects straight vertical motion; any other value, times 0.02454369, is the launch angle
     * given to tan.
     */
    final int turnRate;
    /**
     * Created in the constructor on the model's sequence; ticked once per step and restarted when
     * it stops.
     */
    final Animator animator;
    /**
     * Frame count of the last loaded model, stored by the render and refresh paths; the three
     * height getters return it.
     */
    int cachedHeight;
    /**
     * A negative value skips the part offset; otherwise it is the row used in transformMatrices,
     * boneTransforms and slotTargets.
     */
    final int partIndex;
    /**
     * Obtained lazily by the applyModel variants and replaced only when null or disposed;
     * releaseModel and releaseRenderer freeze it.
     */
    ObjectPostLoader modelRenderer;
    /**
     * Returned unchanged by getSlot and the getSlotId variants.
     */
    int slot;

    @Override
    void init(int plane) {
        try {
            Handler position = getTransform().position;
            this.minX = maxX = (short) (int) (position.x / 512.0F);
            minY = maxY = (short) (int) (position.z / 512.0F);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.bi(" + ')');
        }
    }

    @Override
    boolean checkVisible(BaseRenderer gl, int height, int layer) {
        return false;
    }

    @Override
    boolean hasStage(int height) {
        try {
            return ready;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.bs(" + ')');
        }
    }

    @Override
    public int getHeightOffset(int flag) {
        try {
            return cachedHeight * 470858949;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.bk(" + ')');
        }
    }

    /** getSlot as EffectManager calls it (the sound owner id, slot z like ModelEntity3.getStateValue). */
    public int getValue(byte flag) {
        return getSlot(flag);
    }

    public int getSlot(byte flag) {
        try {
            return -1246528567 * slot;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.z(" + ')');
        }
    }

    @Override
    public Sprite2 getSprite(BaseRenderer gl, int flag) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.eq(" + ')');
        }
    }

    /**
     * Keeps the object over its source actor until launch, optionally shifted by a model part's
     * offset rotated into the actor's facing.
     */
    public void updateAttachment() {
        // After the first step the flight sets the position, so attachment stops.
        if (locked) {
            return;
        }

        if (targetIndex * 1329551247 != 0) {
            Actor actor = null;

            // In this load state the index is used as 1-based into sceneObjects, whatever its
            // sign.
            if (client.loadState * -491296363 == 3) {
                actor = GameRegistry.sceneObjects[targetIndex * 1329551247 - 1].getActor(-2092361337);
            } else if (1329551247 * targetIndex < 0) {
                // For example, targetIndex -1 gives player slot 0 and -5 gives slot 4.
                int i = -(1329551247 * targetIndex) - 1;

                // The local player comes from GameHolder.manager, not from the players array.
                if (1372726637 * client.localPlayerIndex == i) {
                    actor = GameHolder.manager;
                } else {
                    actor = client.players[i];
                }
            } else {
                // A missing entity leaves actor null, so the object does not move on this call.
                int i = targetIndex * 1329551247 - 1;
                CacheEntry3 object = (CacheEntry3) client.entities.getEntry(i);

                if (null != object) {
                    actor = (Actor) object.value;
                }
            }

            if (null != actor) {
                Handler position = actor.getTransform().position;

                // Only x and z come from the actor; y is the terrain height at that point minus
                // heightOffset.
                placeAt(position.x, SceneLoader.getTileHeight((int) position.x, (int) position.z, plane, -1687573520) - -1635633485 * heightOffset, position.z);

                if (partIndex * -456859843 >= 0) {
                    ModelDefinition definition = actor.getActiveDefinition((short) 615);

                    int dx = 0;
                    int dz = 0;

                    // Adds the x and z terms of the part's entries in transformMatrices and
                    // boneTransforms; when an array or row is absent it adds nothing.
                    if (definition.transformMatrices != null && null != definition.transformMatrices[-456859843 * partIndex]) {
                        dx += definition.transformMatrices[-456859843 * partIndex][0];
                        dz += definition.transformMatrices[-456859843 * partIndex][2];
                    }

                    if (definition.boneTransforms != null && definition.boneTransforms[-456859843 * partIndex] != null) {
                        dx += definition.boneTransforms[partIndex * -456859843][0];
                        dz += definition.boneTransforms[partIndex * -456859843][2];
                    }

                    // A zero offset needs no rotation or move.
                    if (0 != dx || dz != 0) {
                        int baseAngle = actor.turnState.getTurnAngle((byte) -114);
                        int targetAngle = baseAngle;

                        // A slotTargets entry of -1 keeps targetAngle equal to baseAngle, so the
                        // angle below is 0.
                        if (null != actor.slotTargets && -1 != actor.slotTargets[partIndex * -456859843]) {
                            targetAngle = actor.slotTargets[-456859843 * partIndex];
                        }

                        // rotate the part offset by the angle difference (14-bit fixed point)
                        int angle = targetAngle - baseAngle & 0x3fff;
                        // The masked angle is always 0..16383, so a negative difference wraps: -1
                        // & 0x3fff is 16383, still a valid table index.
                        int sin = AngleTable.sinTable[angle];
                        int cos = AngleTable.cosTable[angle];
                        // Shifting right by 14 removes the fixed-point scale from the products.
                        int rotatedX = cos * dx + dz * sin >> 14;
                        int rotatedZ = cos * dz - dx * sin >> 14;
                        int shiftX = rotatedX;
                        // Pooled vector; it must be released after setPosition, as the last line
                        // of this block does.
                        Handler offset = Handler.obtainCopyPooled(getTransform().position);

                        offset.x += shiftX;
                        offset.z += rotatedZ;

                        setPosition(offset);

                        offset.release2();
                    }
                }
            }
        }
    }

    /**
     * Same attachment update as updateAttachment, with failures wrapped by ExceptionWrapper;
     * prepare calls this one.
     */
    public void updateAttachmentTimed(int flag) {
        try {
            if (locked) {
                return;
            }

            if (targetIndex * 1329551247 != 0) {
                Actor actor = null;

                if (client.loadState * -491296363 == 3) {
                    actor = GameRegistry.sceneObjects[targetIndex * 1329551247 - 1].getActor(-2036396777);
                } else if (1329551247 * targetIndex < 0) {
                    int i = -(1329551247 * targetIndex) - 1;

                    if (1372726637 * client.localPlayerIndex == i) {
                        actor = GameHolder.manager;
                    } else {
                        actor = client.players[i];
                    }
                } else {
                    int i = targetIndex * 1329551247 - 1;
                    CacheEntry3 object = (CacheEntry3) client.entities.getEntry(i);

                    if (null != object) {
                        actor = (Actor) object.value;
                    }
                }

                if (null != actor) {
                    Handler position = actor.getTransform().position;

                    // As in updateAttachment, y comes from the terrain, not from the actor.
                    placeAt(position.x, SceneLoader.getTileHeight((int) position.x, (int) position.z, plane, -1342513951) - -1635633485 * heightOffset, position.z);

                    if (partIndex * -456859843 >= 0) {
                        ModelDefinition definition = actor.getActiveDefinition((short) 615);

                        int dx = 0;
                        int dz = 0;

                        if (definition.transformMatrices != null && null != definition.transformMatrices[-456859843 * partIndex]) {
                            dx += definition.transformMatrices[-456859843 * partIndex][0];
                            dz += definition.transformMatrices[-456859843 * partIndex][2];
                        }

                        if (definition.boneTransforms != null && definition.boneTransforms[-456859843 * partIndex] != null) {
                            dx += definition.boneTransforms[partIndex * -456859843][0];
                            dz += definition.boneTransforms[partIndex * -456859843][2];
                        }

                        if (0 != dx || dz != 0) {
                            int baseAngle = actor.turnState.getTurnAngle((byte) -87);
                            int targetAngle = baseAngle;

                            if (null != actor.slotTargets && -1 != actor.slotTargets[partIndex * -456859843]) {
                                targetAngle = actor.slotTargets[-456859843 * partIndex];
                            }

                            // Wraps negative angle differences into 0..16383.
                            int angle = targetAngle - baseAngle & 0x3fff;
                            int sin = AngleTable.sinTable[angle];
                            int cos = AngleTable.cosTable[angle];
                            int rotatedX = cos * dx + dz * sin >> 14;
                            int rotatedZ = cos * dz - dx * sin >> 14;
                            int shiftX = rotatedX;
                            Handler offset = Handler.obtainCopyPooled(getTransform().position);

                            offset.x += shiftX;
                            offset.z += rotatedZ;

                            setPosition(offset);

                            offset.release2();
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.t(" + ')');
        }
    }

    /**
     * Advances the flight by delta cycles; advance calls it. It builds the new transform in a
     * separate SceneState and applies it once, at the end.
     */
    public final void step(int delta, int flag) {
        try {
            // Set first, so any later attachment call leaves the flying object alone.
            locked = true;

            SceneState loc = new SceneState(getTransform());
            Handler p1 = loc.position;

            // x and z move linearly: velocityX 2 over delta 3 adds 6.
            p1.x = (float) (p1.x + delta * velocityX);

            Handler p2 = loc.position;

            p2.z = (float) (p2.z + velocityY * delta);

            // Exactly one vertical rule applies: terrain snap, arc, or constant velocity.
            if (followsTerrain) {
                loc.position.y = SceneLoader.getTileHeight((int) loc.position.x, (int) loc.position.z, plane, 1226297156) - heightOffset * -1635633485;
            } else if (turnRate * -1335663125 != -1) {
                Handler p3 = loc.position;

                // The position uses the old verticalVelocity before the velocity update below, and
                // swapping the two lines changes the path. For example, v -4, acceleration 1 and
                // delta 2 move y by -8 + 2 = -6, then v becomes -2.
                p3.y = (float) (p3.y + (verticalVelocity * delta + delta * (acceleration * 0.5 * delta)));

                verticalVelocity += acceleration * delta;
            } else {
                Handler p3 = loc.position;

                p3.y = (float) (p3.y + verticalVelocity * delta);
            }
            // Pitch about x comes from the vertical speed against the horizontal speed; in terrain
            // mode verticalVelocity keeps its setTarget value.
            loc.rotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) Math.atan2(verticalVelocity, distance));

            Quaternion yawRotation = Quaternion.obtain();

            // Yaw about y comes from the horizontal direction, turned by pi, and is combined after
            // the pitch.
            yawRotation.setAxisAngle(0.0F, 1.0F, 0.0F, (float) Math.atan2(velocityX, velocityY) - 3.1415927F);
            loc.rotation.multiply(yawRotation);
            // The pooled quaternion is returned once multiply has used it.
            yawRotation.release();
            applyLocation(loc);

            // The animator ticks by 1 per call, whatever delta is, and restarts when it reports
            // stopped.
            if (animator.advanceTimed(1, -429566003) && animator.isStopped((byte) 0)) {
                animator.restartWithTag(-621968866);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.j(" + ')');
        }
    }

    /**
     * Returns the current animated model for modelId, posed by animator; callers treat null as not
     * yet available and skip their work.
     */
    FrameSequence loadModel(BaseRenderer base, int retriesLeft, int salt) {
        try {
            return ((ModelDef) Registry2.modelDefs.getPooledObject(-1513176777 * modelId, 12733010)).getModel(base, retriesLeft, animator, (byte) 2, -1739187493);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.f(" + ')');
        }
    }

    @Override
    Result prepareRender(BaseRenderer base, byte clipY) {
        try {
            FrameSequence frames = loadModel(base, 2048, 109779525);

            if (frames == null) {
                return null;
            }

            Matrix matrix = getMatrix();

            // Runs before render so that modelRenderer exists for the setContext call below.
            applyModel(base, frames, matrix, (short) -18454);

            Result result = Result.acquire(false, (byte) -104);

            frames.render(matrix, this.modelBuffers[0], 0);

            if (null != modelRenderer) {
                base.setContext(modelRenderer.getBaseContext());
            }

            ready = frames.hasTransparency();

            // Reset only after hasTransparency has been read.
            frames.resetState();

            cachedHeight = frames.getFrameCount() * 327639565;

            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.er(" + ')');
        }
    }

    @Override
    void refreshBounds(BaseRenderer base, byte resolution) {
        try {
            FrameSequence frames = loadModel(base, 0, 1859191527);

            if (frames == null) {
                return;
            }

            Matrix matrix = getMatrix();

            cachedHeight = frames.getFrameCount() * 327639565;

            frames.resetState();

            applyModel(base, frames, matrix, (short) -14970);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.eg(" + ')');
        }
    }

    public int getSlotIdA() {
        return -1246528567 * slot;
    }

    /**
     * Transforms the frames into place, then hands their faces and vertices to modelRenderer with
     * client.cycle and sets its priority from plane and the tile bounds. A new renderer is
     * obtained only when there is none, or it is disposed, and at least one part array is
     * non-null; if neither exists, no renderer is made and the sync is skipped.
     */
    void applyModel(BaseRenderer base, FrameSequence frames, Matrix matrix, short flag) {
        try {
            frames.applyTransform(matrix);

            ModelFace[] faces = frames.getPartsA();
            SceneVertex[] vertices = frames.getPartsB();

            if ((null == modelRenderer || modelRenderer.disposed) && (null != faces || null != vertices)) {
                modelRenderer = ObjectPostLoader.obtain(client.cycle, true);
            }

            if (null != modelRenderer) {
                modelRenderer.syncAll(base, client.cycle, faces, vertices, false);
                modelRenderer.setPriority(plane, minX, maxX, minY, maxY);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.g(" + ')');
        }
    }

    /**
     * Freezes the renderer but keeps the reference; applyModel replaces it only once it is
     * disposed.
     */
    public void releaseModel(byte flag) {
        try {
            if (null != modelRenderer) {
                modelRenderer.freeze();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.w(" + ')');
        }
    }

    @Override
    boolean acceptsHit(BaseRenderer gl, int height, int layer, int flag) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.fl(" + ')');
        }
    }

    /**
     * Same motion as step, without the error wrapping.
     */
    public final void advanceOnce(int delta) {
        locked = true;

        SceneState loc = new SceneState(getTransform());
        Handler p1 = loc.position;

        p1.x = (float) (p1.x + delta * velocityX);

        Handler p2 = loc.position;

        p2.z = (float) (p2.z + velocityY * delta);

        if (followsTerrain) {
            loc.position.y = SceneLoader.getTileHeight((int) loc.position.x, (int) loc.position.z, plane, -1944511412) - heightOffset * -1635633485;
        } else if (turnRate * -1335663125 != -1) {
            Handler p3 = loc.position;

            // Same kinematics as step: the position moves by the old velocity, then the velocity
            // updates.
            p3.y = (float) (p3.y + (verticalVelocity * delta + delta * (acceleration * 0.5 * delta)));

            verticalVelocity += acceleration * delta;
        } else {
            Handler p3 = loc.position;

            p3.y = (float) (p3.y + verticalVelocity * delta);
        }
        loc.rotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) Math.atan2(verticalVelocity, distance));

        Quaternion yawRotation = Quaternion.obtain();

        yawRotation.setAxisAngle(0.0F, 1.0F, 0.0F, (float) Math.atan2(velocityX, velocityY) - 3.1415927F);
        loc.rotation.multiply(yawRotation);
        yawRotation.release();
        applyLocation(loc);

        if (animator.advanceTimed(1, -429566003) && animator.isStopped((byte) 0)) {
            animator.restartWithTag(-1401011154);
        }
    }

    @Override
    final void addWallDecor(BaseRenderer gl, RenderTarget engine, int height, int layer, int plane, boolean flag, int retries) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.fb(" + ')');
        }
    }

    @Override
    final void validateRange(int flag) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.fr(" + ')');
        }
    }

    @Override
    boolean isEmpty() {
        return false;
    }

    @Override
    boolean isDead() {
        return false;
    }

    @Override
    public Sprite2 getModelA(BaseRenderer gl) {
        return null;
    }

    @Override
    boolean isHiddenA() {
        return false;
    }

    @Override
    boolean isReady() {
        return ready;
    }

    @Override
    boolean isLocked() {
        return false;
    }

    /**
     * Returns the cached frame count.
     */
    @Override
    public int getHeightCached() {
        return cachedHeight * 470858949;
    }

    @Override
    public Sprite2 getModelB(BaseRenderer gl) {
        return null;
    }

    @Override
    public Sprite2 getModelC(BaseRenderer gl) {
        return null;
    }

    @Override
    boolean isFlagged(int flag) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.bp(" + ')');
        }
    }

    @Override
    Result createResultB(BaseRenderer base) {
        FrameSequence frames = loadModel(base, 2048, 1278951589);

        if (frames == null) {
            return null;
        }

        Matrix matrix = getMatrix();

        applyModel(base, frames, matrix, (short) -16762);

        Result result = Result.acquire(false, (byte) -95);

        frames.render(matrix, this.modelBuffers[0], 0);

        if (null != modelRenderer) {
            base.setContext(modelRenderer.getBaseContext());
        }

        ready = frames.hasTransparency();

        frames.resetState();
        cachedHeight = frames.getFrameCount() * 327639565;
        return result;
    }

    @Override
    Result createResultC(BaseRenderer base) {
        FrameSequence frames = loadModel(base, 2048, 1477100800);

        if (frames == null) {
            return null;
        }

        Matrix matrix = getMatrix();

        applyModel(base, frames, matrix, (short) -10104);

        Result result = Result.acquire(false, (byte) -10);

        frames.render(matrix, this.modelBuffers[0], 0);

        if (null != modelRenderer) {
            base.setContext(modelRenderer.getBaseContext());
        }

        ready = frames.hasTransparency();

        frames.resetState();
        cachedHeight = frames.getFrameCount() * 327639565;
        return result;
    }

    @Override
    void rebuildB(BaseRenderer base) {
        FrameSequence frames = loadModel(base, 0, 823149609);

        if (frames == null) {
            return;
        }

        Matrix matrix = getMatrix();

        cachedHeight = frames.getFrameCount() * 327639565;

        frames.resetState();

        applyModel(base, frames, matrix, (short) -15781);
    }

    @Override
    void onExit() {
        Handler position = getTransform().position;

        this.minX = maxX = (short) (int) (position.x / 512.0F);
        minY = maxY = (short) (int) (position.z / 512.0F);
    }

    @Override
    final boolean isSolidA() {
        return false;
    }

    @Override
    final void addEntity(BaseRenderer gl, RenderTarget engine, int height, int layer, int plane, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final void addLocation(BaseRenderer gl, RenderTarget engine, int height, int layer, int plane, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final void addObject(BaseRenderer gl, RenderTarget engine, int height, int layer, int plane, boolean flag) {
        throw new IllegalStateException();
    }

    /**
     * Same renderer handling as applyModel.
     */
    void applyModelB(BaseRenderer gl, FrameSequence sequence, Matrix matrix) {
        sequence.applyTransform(matrix);

        ModelFace[] faces = sequence.getPartsA();
        SceneVertex[] vertices = sequence.getPartsB();

        if ((null == modelRenderer || modelRenderer.disposed) && (null != faces || null != vertices)) {
            modelRenderer = ObjectPostLoader.obtain(client.cycle, true);
        }

        if (null != modelRenderer) {
            modelRenderer.syncAll(gl, client.cycle, faces, vertices, false);
            modelRenderer.setPriority(plane, minX, maxX, minY, maxY);
        }
    }

    @Override
    final void clearScene() {
        throw new IllegalStateException();
    }

    @Override
    public int getCachedHeightB() {
        return cachedHeight * 470858949;
    }

    @Override
    final void flush() {
        throw new IllegalStateException();
    }

    @Override
    boolean isReadyB() {
        return ready;
    }

    @Override
    final boolean isBlocked(int flag) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.fc(" + ')');
        }
    }

    @Override
    void reset() {
        Handler position = getTransform().position;

        minX = maxX = (short) (int) (position.x / 512.0F);
        minY = maxY = (short) (int) (position.z / 512.0F);
    }

    @Override
    final void resetLayer() {
        throw new IllegalStateException();
    }

    public int getSlotIdB() {
        return -1246528567 * slot;
    }

    public int getSlotIdC() {
        return -1246528567 * slot;
    }

    /** setTarget as GraphicSpawn calls it, with the dummy byte. */
    public final void setTarget(int x, int y, int offsetY, int calc, byte unused) {
        setTarget(x, y, offsetY, calc);
    }

    /**
     * Aims the object at the horizontal point (x, y), where y is a z coordinate, and at height
     * offsetY, so that it arrives after duration + 1 - calc cycles.
     */
    public final void setTarget(int x, int y, int offsetY, int calc) {
        Handler position = Handler.obtainCopyPooled(getTransform().position);

        // Before launch it first jumps speed units straight toward the target; the dist check
        // avoids dividing by zero when the object is already there.
        if (!locked) {
            float dx = x - position.x;
            float dz = y - position.z;
            float dist = (float) Math.sqrt(dx * dx + dz * dz);

            if (dist != 0.0F) {
                position.x += dx * (-111777247 * speed) / dist;

                position.z += dz * (-111777247 * speed) / dist;
            }

            // A terrain-following object is also dropped onto the ground at the point it jumped
            // to.
            if (followsTerrain) {
                position.y = SceneLoader.getTileHeight((int) position.x, (int) position.z, plane, 1324881594) - -1635633485 * heightOffset;
            }

            setPosition(position);
        }

        // For example, duration 30 and calc 10 leave 21 cycles. The divisions below need calc to
        // differ from duration + 1.
        double remaining = duration * -957386523 + 1 - calc;

        // The velocities cover what is left after the jump: 1050 units away with 21 cycles left
        // gives 50 per cycle.
        velocityX = (x - position.x) / remaining;
        velocityY = (y - position.z) / remaining;
        distance = Math.sqrt(velocityY * velocityY + velocityX * velocityX);

        if (-1335663125 * turnRate != -1) {
            if (!locked) {
                // Launch speed comes from the horizontal speed and the launch angle. It is set
                // only before launch, so re-aiming in flight keeps the current vertical speed.
                verticalVelocity = -distance * Math.tan(0.02454369 * (-1335663125 * turnRate));
            }

            // Solves offsetY = y + v*T + a*T*T/2 for a. For example, y 0, offsetY 100, v -10 and T
            // 10 give a = 2 * 200 / 100 = 4, and the check 0 - 100 + 4 * 100 / 2 = 100 holds.
            acceleration = (offsetY - position.y - remaining * verticalVelocity) * 2.0 / (remaining * remaining);
        } else {
            // Straight mode: a constant vertical speed that reaches offsetY in the remaining
            // cycles.
            verticalVelocity = (offsetY - position.y) / remaining;
        }

        // Releases the pooled vector on both branches of the locked check.
        position.release2();
    }

    /**
     * Same renderer handling as applyModel.
     */
    void applyModelC(BaseRenderer gl, FrameSequence sequence, Matrix matrix) {
        sequence.applyTransform(matrix);

        ModelFace[] faces = sequence.getPartsA();
        SceneVertex[] vertices = sequence.getPartsB();

        if ((null == modelRenderer || modelRenderer.disposed) && (null != faces || null != vertices)) {
            modelRenderer = ObjectPostLoader.obtain(client.cycle, true);
        }

        if (null != modelRenderer) {
            modelRenderer.syncAll(gl, client.cycle, faces, vertices, false);
            modelRenderer.setPriority(plane, minX, maxX, minY, maxY);
        }
    }

    @Override
    boolean isAnimating() {
        return false;
    }

    @Override
    final void placeEntity(BaseRenderer gl, RenderTarget engine, int height, int layer, int plane, boolean flag) {
        throw new IllegalStateException();
    }

    public ArtSource(Context2 context, int modelId, int plane, int level, int x, int y, int height, int sizeX, int duration, int turnRate, int speed, int targetIndex, int subType, int variant, boolean followsTerrain, int attachment, int slot) {
        // Starts on the terrain below (x, y) minus height, with bounds on the tile x >> 9, y >> 9,
        // the same 512-unit tiles as init.
        super(context, plane, level, x, SceneLoader.getTileHeight(x, y, plane, -168951657) - height, y, x >> 9, x >> 9, y >> 9, y >> 9, false, (byte) 0);
        try {
            this.locked = false;
            this.cachedHeight = 0;
            this.ready = false;
            this.slot = 0;
            this.modelId = -1991850873 * modelId;
            this.startCycle = sizeX * 932111687;
            this.duration = -855192339 * duration;
            this.turnRate = turnRate * -1435591997;
            this.speed = speed * 666868193;
            this.targetIndex = 1619650415 * targetIndex;
            this.targetEntity = subType * 727979743;
            this.heightOffset = height * 1030580347;
            this.targetHeightOffset = -752912775 * variant;
            this.followsTerrain = followsTerrain;
            this.locked = false;
            this.partIndex = -1243910123 * attachment;
            this.slot = 1643744889 * slot;

            // The animator plays the sequence named by the model definition.
            int sequenceCount = ((ModelDef) Registry2.modelDefs.getPooledObject(this.modelId * -1513176777, 116242884)).sequenceId * 67067601;

            this.animator = new AnimationController(this, false);
            this.animator.playSequenceCount(sequenceCount, 109451433);
            ensureModels(1, 610832100);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.<init>(" + ')');
        }
    }

    /**
     * Like loadModel, with flag passed as the retry count.
     */
    FrameSequence fetchModel(BaseRenderer base, int flag) {
        return ((ModelDef) Registry2.modelDefs.getPooledObject(-1513176777 * modelId, -1199433033)).getModel(base, flag, animator, (byte) 2, -1533076840);
    }

    /**
     * Same aiming as setTarget, with failures wrapped.
     */
    public final void moveTo(int x, int y, int offsetY, int calc, byte flag) {
        try {
            Handler position = Handler.obtainCopyPooled(getTransform().position);

            if (!locked) {
                float dx = x - position.x;
                float dz = y - position.z;
                float dist = (float) Math.sqrt(dx * dx + dz * dz);

                if (dist != 0.0F) {
                    position.x += dx * (-111777247 * speed) / dist;

                    position.z += dz * (-111777247 * speed) / dist;
                }

                if (followsTerrain) {
                    position.y = SceneLoader.getTileHeight((int) position.x, (int) position.z, plane, -1043211604) - -1635633485 * heightOffset;
                }

                setPosition(position);
            }

            double remaining = duration * -957386523 + 1 - calc;

            velocityX = (x - position.x) / remaining;
            velocityY = (y - position.z) / remaining;
            distance = Math.sqrt(velocityY * velocityY + velocityX * velocityX);

            if (-1335663125 * turnRate != -1) {
                if (!locked) {
                    verticalVelocity = -distance * Math.tan(0.02454369 * (-1335663125 * turnRate));
                }

                acceleration = (offsetY - position.y - remaining * verticalVelocity) * 2.0 / (remaining * remaining);
            } else {
                verticalVelocity = (offsetY - position.y) / remaining;
            }

            position.release2();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "art.i(" + ')');
        }
    }

    public int getSlotIdD() {
        return -1246528567 * slot;
    }

    /**
     * Same renderer handling as applyModel.
     */
    void applyModelD(BaseRenderer gl, FrameSequence sequence, Matrix matrix) {
        sequence.applyTransform(matrix);

        ModelFace[] faces = sequence.getPartsA();
        SceneVertex[] vertices = sequence.getPartsB();

        if ((null == modelRenderer || modelRenderer.disposed) && (null != faces || null != vertices)) {
            modelRenderer = ObjectPostLoader.obtain(client.cycle, true);
        }

        if (null != modelRenderer) {
            modelRenderer.syncAll(gl, client.cycle, faces, vertices, false);
            modelRenderer.setPriority(plane, minX, maxX, minY, maxY);
        }
    }

    @Override
    boolean isValidAlt() {
        return false;
    }

    /**
     * Same as releaseModel, without the error wrapping.
     */
    public void releaseRenderer() {
        if (null != modelRenderer) {
            modelRenderer.freeze();
        }
    }

    /** Sets the whole transform (rotation and position) of the object. */
    void applyLocation(SceneState loc) {
        // Rotation and position are taken together, and the position also goes to setPoint.
        getTransform().setFrom(loc);
        setPoint(loc.position);
    }

    /** The object's transform as an affine matrix: the rotation of its quaternion, then its position. */
    Matrix getMatrix() {
        SceneState state = getTransform();
        Quaternion q = state.rotation;
        Matrix m = new Matrix();
        float xx = q.x * q.x, yy = q.y * q.y, zz = q.z * q.z;
        float xy = q.x * q.y, xz = q.x * q.z, yz = q.y * q.z;
        float wx = q.w * q.x, wy = q.w * q.y, wz = q.w * q.z;
        // Standard unit-quaternion rotation matrix; a non-unit quaternion would also scale the
        // model.
        m.m00 = 1.0F - 2.0F * (yy + zz);
        m.m01 = 2.0F * (xy - wz);
        m.m02 = 2.0F * (xz + wy);
        m.m10 = 2.0F * (xy + wz);
        m.m11 = 1.0F - 2.0F * (xx + zz);
        m.m12 = 2.0F * (yz - wx);
        m.m20 = 2.0F * (xz - wy);
        m.m21 = 2.0F * (yz + wx);
        m.m22 = 1.0F - 2.0F * (xx + yy);
        // The last column carries the translation, so the rotation is applied before it.
        m.m03 = state.position.x;
        m.m13 = state.position.y;
        m.m23 = state.position.z;
        return m;
    }

    /** Before launch, keeps the projectile at its source (updateAttachmentTimed), as the projectile loop (ResourceSource) calls it. */
    public void prepare(int flag) {
        updateAttachmentTimed(flag);
    }

    /** Moves the projectile on by delta cycles (step), as the projectile loop calls it. */
    public void advance(int delta, int flag) {
        step(delta, flag);
    }

    /** Moves the projectile to (x, y, z) in the scene: the attachment step places it over its source actor. */
    void placeAt(float x, int y, float z) {
        // Allocates a fresh Handler on each call, unlike the pooled vectors used elsewhere.
        setPosition(new Handler(x, (float) y, z));
    }
}
