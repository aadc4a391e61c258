/*
 * Wraps a RenderableEntity, built in the constructor and held in context, as a scene tile that can
 * be drawn, hit-tested and turned into a Result. context.buildModel yields a FrameSequence at
 * three flag values: 262144 for plain drawing, 131072 for hit tests and 2048 for building a
 * Result. The three Result builders (prepareRender, buildModel, buildMesh) share one body: they
 * render into modelBuffers[0], set ready, and create or update the Sprite2 kept in model. The
 * Sprite2 getters return that shared field, and most other overrides forward straight to a single
 * context accessor.
 */
package unnamed;

public class ModelEntity2 extends AbstractTile implements Interactable {
    /**
     * In this class, written only by the three Result builders: created on the first build that
     * finds it null and updated in place on later builds. getModel, getSprite, getRenderable and
     * getCachedModel all return it as it stands.
     */
    Sprite2 model;
    /**
     * Passed to Result.acquire by every Result builder; fixed in the constructor.
     */
    boolean hasAlpha;
    /**
     * Built in the constructor with this entity passed in, and never reassigned there.
     */
    public RenderableEntity context;
    /**
     * Starts true in the constructor; each Result build recomputes it, so hasStage, isLoaded and
     * isFinished turn false once a build finds no animation and no effect.
     */
    boolean ready;
    static Sprite cache;

    @Override
    void refreshBounds(BaseRenderer target, byte b) {
        try {
            // A null sequence means nothing is drawn, and the method returns quietly.
            FrameSequence build = this.context.buildModel(target, 262144, false, true, -1790931852);
            if (null != build) {
                Matrix cursorModel = this.getMatrix();
                SceneState state = this.getSceneState();
                // The float is cast to int before the shift, so the position is truncated and then
                // divided by 512, rounding toward negative infinity: x = 2600.7 gives 2600 >> 9 =
                // 5, and -1 gives -1.
                int x = (int) state.position.x >> 9;
                int y = (int) state.position.z >> 9;
                // Each tile coordinate fills both of its slots, x twice and z twice.
                this.context.drawModel(target, build, cursorModel, x, x, y, y, false, 1702885559);
            }
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException is rethrown through ExceptionWrapper.wrap with a tag naming
            // this method; every try block in the class does the same.
            throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("ahy.eg(").append(')').toString());
        }
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    boolean hasStage(int level) {
        try {
            return this.ready;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("ahy.bs(").append(')').toString());
        }
    }

    @Override
    public Sprite2 getModel(BaseRenderer client) {
        return this.model;
    }

    @Override
    public int getHeightOffset(int i) {
        try {
            return this.context.getLastHeight((byte) 0);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ahy.bk(").append(')').toString());
        }
    }

    @Override
    public int getShift(int i) {
        try {
            return this.context.getNegatedHeightChecked((byte) 105);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ahy.br(").append(')').toString());
        }
    }

    @Override
    boolean isFlipped() {
        return false;
    }

    @Override
    boolean isFlagged(int i) {
        try {
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ahy.bp(").append(')').toString());
        }
    }

    @Override
    public int getTileY() {
        return this.context.getNegatedHeightChecked((byte) 69);
    }

    @Override
    boolean acceptsHit(BaseRenderer client, int x, int y, int flags) {
        try {
            EffectDefinition locType = this.context.getConfig((byte) 83);
            if (null != locType.customShape) {
                return client.testCanvasWithFlag(x, y, this.getTransform(), locType.customShape, 16777215);
            }
            FrameSequence frames = this.context.buildModel(client, 131072, false, false, -1990938310);
            // No sequence counts as a miss rather than an error.
            if (null == frames) {
                return false;
            }
            return frames.intersects(x, y, this.getMatrix(), false, 0);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ahy.fl(").append(')').toString());
        }
    }

    @Override
    public int getId(byte b) {
        try {
            return 1832964949 * this.context.configKey;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ahy.z(").append(')').toString());
        }
    }

    @Override
    public void updateFrame(BaseRenderer client) {
        this.context.releaseModel(client, 2040827303);
    }

    @Override
    boolean isSelectable() {
        return false;
    }

    /**
     * Position, sizes, brightness and offsets go to AbstractTile; the loc type, animation, speed,
     * loop count and opaque flag go to the RenderableEntity.
     */
    public ModelEntity2(Context2 entityTypeInstance, BaseRenderer client, CacheOwner spriteSource, EffectDefinition locType, int x, int y, int sizeXY, int sizeYY, int brightness, boolean opaque, int yOfs,
                   int xOfs, int height, int animID, int speed, int loopCount) {
        super(entityTypeInstance, sizeXY, sizeYY, brightness, x, y, yOfs, xOfs);
        try {
            // Set before any build, so the entity counts as loaded until a Result build says
            // otherwise.
            this.ready = true;
            this.context = new RenderableEntity(client, spriteSource, locType, height, animID, y, this, opaque, speed,
                    loopCount);
            // True only when the loc type's scaled interact type is non-zero and the entity is not
            // opaque; an opaque entity never gets alpha, whatever its type.
            this.hasAlpha = 0 != locType.interactType * 1596086597 && !opaque;
            // Called last, once context and hasAlpha have been assigned.
            this.ensureModels(1, -792998562);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("ahy.<init>(").append(')').toString());
        }
    }

    @Override
    public boolean isRenderable(int i) {
        try {
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("ahy.g(").append(')').toString());
        }
    }

    @Override
    void drawSelf(BaseRenderer client) {
        FrameSequence frames = this.context.buildModel(client, 262144, false, true, -788436514);
        if (null != frames) {
            Matrix cursorModel = this.getMatrix();
            SceneState state = this.getSceneState();
            int tileX = (int) state.position.x >> 9;
            int tileZ = (int) state.position.z >> 9;
            this.context.drawModel(client, frames, cursorModel, tileX, tileX, tileZ, tileZ, false, 1066755284);
        }
    }

    @Override
    public void addParticles(BaseRenderer client, int i) {
        try {
            this.context.rebuild(client, (byte) -1);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("ahy.w(").append(')').toString());
        }
    }

    @Override
    public void removeParticles(BaseRenderer client, byte b) {
        try {
            this.context.releaseModel(client, -756624579);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("ahy.m(").append(')').toString());
        }
    }

    @Override
    public int getWorldX() {
        return 1832964949 * this.context.configKey;
    }

    @Override
    public int getWorldY() {
        return 1832964949 * this.context.configKey;
    }

    @Override
    public int getWidth() {
        return 1699221677 * this.context.sizeIndex;
    }

    @Override
    public int getHeight() {
        return 1699221677 * this.context.sizeIndex;
    }

    @Override
    public int getFloor() {
        return this.context.offset * -127454561;
    }

    @Override
    public int getPlane() {
        return this.context.offset * -127454561;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onExit() {

    }

    @Override
    public int getRotation() {
        return this.context.offset * -127454561;
    }

    @Override
    public boolean isMoving() {
        return this.context.isVisibleChecked(1071634974);
    }

    /**
     * applyAction, performAction, queueAction and setCommand all forward the helper to
     * context.setViewportChecked.
     */
    public void applyAction(ModelHelper newActor) {
        this.context.setViewportChecked(newActor, 745481781);
    }

    @Override
    public void reset(int level) {
        try {

        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("ahy.j(").append(')').toString());
        }
    }

    @Override
    public boolean isRunning() {
        return this.context.isVisibleChecked(1071634974);
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public void resetState(BaseRenderer client) {
        this.context.rebuild(client, (byte) -1);
    }

    @Override
    public void clearState(BaseRenderer client) {
        this.context.rebuild(client, (byte) -1);
    }

    @Override
    public void pauseState(BaseRenderer client) {
        this.context.rebuild(client, (byte) -1);
    }

    @Override
    public void resumeState(BaseRenderer client) {
        this.context.rebuild(client, (byte) -1);
    }

    @Override
    public void playSound(BaseRenderer client) {
        this.context.releaseModel(client, 1128102759);
    }

    @Override
    public void refreshAll(BaseRenderer client) {
        this.context.releaseModel(client, 1113318782);
    }

    @Override
    public int getRotation(byte b) {
        try {
            return this.context.offset * -127454561;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("ahy.t(").append(')').toString());
        }
    }

    @Override
    boolean isHidden() {
        return false;
    }

    @Override
    boolean isSolid() {
        return false;
    }

    @Override
    boolean isLoaded() {
        return this.ready;
    }

    @Override
    public Sprite2 getSprite(BaseRenderer client, int i) {
        try {
            return this.model;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("ahy.eq(").append(')').toString());
        }
    }

    @Override
    boolean isPickable() {
        return false;
    }

    @Override
    public int getOffsetX() {
        return this.context.getLastHeight((byte) 0);
    }

    @Override
    public int getOffsetY() {
        return this.context.getLastHeight((byte) 0);
    }

    @Override
    Result prepareRender(BaseRenderer client, byte b) {
        try {
            FrameSequence build = this.context.buildModel(client, 2048, false, true, -561023266);
            if (build == null) {
                return null;
            }
            // A fresh matrix gets a copy of the transform and is then shifted by the tile's
            // offsets in X and Z. The shared transform is left untouched, while the model is drawn
            // at the offset spot.
            Matrix matrix = client.createMatrix();
            matrix.copy(this.getTransform());
            matrix.translate(super.offsetX, 0.0F, super.offsetY);
            SceneState state = this.getSceneState();
            Result cacheEntry = Result.acquire(this.hasAlpha, (byte) -43);
            // Tile coordinates come from the untranslated position, so the offset shift above does
            // not change which tile the draw uses.
            int x = (int) state.position.x >> 9;
            int y = (int) state.position.z >> 9;
            // Unlike the drawing path, this call passes true as its flag and uses the offset
            // matrix, not getMatrix.
            this.context.drawModel(client, build, matrix, x, x, y, y, true, 1626339226);
            EffectDefinition locType = this.context.getConfig((byte) 86);
            // With a customShape, the sequence renders with no buffer and the client then draws
            // modelBuffers[0] clipped to that shape. Without one, the sequence renders straight
            // into modelBuffers[0].
            if (null != locType.customShape) {
                build.render(matrix, null, 0);
                client.drawModel(matrix, super.modelBuffers[0], locType.customShape);
            } else {
                build.render(matrix, super.modelBuffers[0], 0);
            }
            // An attached effect pushes its base height to the client before the sprite is
            // touched.
            if (this.context.effect != null) {
                client.applyEffectHeight(this.context.effect.getBaseHeight());
            }

            // The entity stays ready only while the sequence animates or an effect exists. A
            // static model with no effect flips it to false after one build.
            this.ready = build.isAnimating() || this.context.effect != null;
            // The first successful build creates the sprite from the untruncated position; later
            // builds update that object in place, so references from the getters stay valid.
            if (this.model == null) {
                this.model =
                        PlaybackTask.createModel((int) state.position.x, (int) state.position.y, (int) state.position.z, build, -2130000612);
            } else {
                ResultFactory.updateModel(this.model, (int) state.position.x, (int) state.position.y, (int) state.position.z, build,
                        127279109);
            }
            return cacheEntry;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("ahy.er(").append(')').toString());
        }
    }

    @Override
    public Sprite2 getRenderable(BaseRenderer client) {
        return this.model;
    }

    public void performAction(ModelHelper newActor, int i) {
        try {
            this.context.setViewportChecked(newActor, 345562895);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ahy.bi(").append(')').toString());
        }
    }

    @Override
    public boolean isOccupied() {
        return this.context.isVisibleChecked(1071634974);
    }

    @Override
    public int getShape(int i) {
        try {
            return 1699221677 * this.context.sizeIndex;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ahy.i(").append(')').toString());
        }
    }

    @Override
    Result buildModel(BaseRenderer client) {
        FrameSequence build = this.context.buildModel(client, 2048, false, true, -910342007);
        if (build == null) {
            return null;
        }
        Matrix matrix = client.createMatrix();
        matrix.copy(this.getTransform());
        matrix.translate(super.offsetX, 0.0F, super.offsetY);
        SceneState state = this.getSceneState();
        Result result = Result.acquire(this.hasAlpha, (byte) -72);
        int x = (int) state.position.x >> 9;
        int y = (int) state.position.z >> 9;
        this.context.drawModel(client, build, matrix, x, x, y, y, true, 1740455090);
        EffectDefinition locType = this.context.getConfig((byte) 72);
        if (null != locType.customShape) {
            build.render(matrix, null, 0);
            client.drawModel(matrix, super.modelBuffers[0], locType.customShape);
        } else {
            build.render(matrix, super.modelBuffers[0], 0);
        }
        if (this.context.effect != null) {
            client.applyEffectHeight(this.context.effect.getBaseHeight());
        }
        // Same rule as prepareRender: an entity with no animation and no effect stops being ready
        // after this build.
        this.ready = build.isAnimating() || this.context.effect != null;
        if (this.model == null) {
            this.model = PlaybackTask.createModel((int) state.position.x, (int) state.position.y, (int) state.position.z, build, 47996037);
        } else {
            ResultFactory.updateModel(this.model, (int) state.position.x, (int) state.position.y, (int) state.position.z, build, 127279109);
        }
        return result;
    }

    @Override
    public Sprite2 getCachedModel(BaseRenderer client) {
        return this.model;
    }

    @Override
    boolean containsPoint(BaseRenderer client, int x, int y) {
        EffectDefinition locType = this.context.getConfig((byte) 97);
        if (null != locType.customShape) {
            return client.testCanvasWithFlag(x, y, this.getTransform(), locType.customShape, 16777215);
        }
        FrameSequence frames = this.context.buildModel(client, 131072, false, false, -1148308234);
        if (null == frames) {
            return false;
        }
        return frames.intersects(x, y, this.getMatrix(), false, 0);
    }

    @Override
    Result buildMesh(BaseRenderer client) {
        FrameSequence build = this.context.buildModel(client, 2048, false, true, -1211963240);
        if (build == null) {
            return null;
        }
        Matrix matrix = client.createMatrix();
        matrix.copy(this.getTransform());
        matrix.translate(super.offsetX, 0.0F, super.offsetY);
        SceneState state = this.getSceneState();
        Result cacheEntry = Result.acquire(this.hasAlpha, (byte) -39);
        int x = (int) state.position.x >> 9;
        int y = (int) state.position.z >> 9;
        this.context.drawModel(client, build, matrix, x, x, y, y, true, 2095750546);
        EffectDefinition locType = this.context.getConfig((byte) 103);
        if (null != locType.customShape) {
            build.render(matrix, null, 0);
            client.drawModel(matrix, super.modelBuffers[0], locType.customShape);
        } else {
            build.render(matrix, super.modelBuffers[0], 0);
        }
        if (this.context.effect != null) {
            client.applyEffectHeight(this.context.effect.getBaseHeight());
        }
        this.ready = build.isAnimating() || this.context.effect != null;
        if (this.model == null) {
            this.model =
                    PlaybackTask.createModel((int) state.position.x, (int) state.position.y, (int) state.position.z, build, -208024766);
        } else {
            ResultFactory.updateModel(this.model, (int) state.position.x, (int) state.position.y, (int) state.position.z, build,
                    127279109);
        }
        return cacheEntry;
    }

    @Override
    boolean isFinished() {
        return this.ready;
    }

    public void queueAction(ModelHelper newActor) {
        this.context.setViewportChecked(newActor, 1890351372);
    }

    @Override
    public boolean hasParticles(int i) {
        try {
            return this.context.isVisibleChecked(1071634974);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ahy.f(").append(')').toString());
        }
    }

    /**
     * Reads a slot key and a value from the script frame and passes the value to the game
     * controller under the index where the key appears.
     */
    static final void handleScriptEvent(ScriptFrame frame, int i) {
        try {
            // pops two ints from the script's int stack
            frame.intStackSize -= -1210124010;
            // The key comes from the lower popped slot and the value from the one above it.
            int key = frame.intStack[-524809437 * frame.intStackSize];
            int value = frame.intStack[frame.intStackSize * -524809437 + 1];
            // The operands are already popped before this check, so with no controller they are
            // consumed and nothing else happens.
            if (GameHolder.manager.controller == null) {
                return;
            }
            // Primary slots are searched first, so a key present in both arrays resolves to its
            // primary index. The first match returns at once.
            for (int index = 0; index < PlayerEquipment.primarySlots.length; index++) {
                if (key == PlayerEquipment.primarySlots[index]) {
                    GameHolder.manager.controller.assign(index, value, UrlIterator.active, -838099863);
                    return;
                }
            }
            // A secondary match passes its own array position, with no mark of which array
            // matched, so primary index 2 and secondary index 2 reach the controller the same way.
            // A key in neither array is ignored.
            for (int index = 0; index < PlayerEquipment.secondarySlots.length; index++) {
                if (key == PlayerEquipment.secondarySlots[index]) {
                    GameHolder.manager.controller.assign(index, value, UrlIterator.active, -838099863);
                    return;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("ahy.bi(").append(')').toString());
        }
    }

	/** The server-override setter under the name SceneLocation2 calls it by. */
	public void setCommand(ModelHelper helper, int dummy) {
		// The int is passed on unchanged, so failures come back wrapped the way performAction
		// wraps them.
		performAction(helper, dummy);
	}

    /** The world transform (getTransform), as the shadow and hit code name it; Actor has the same delegate. */
    SceneState getSceneState() {
        return getTransform();
    }
}
