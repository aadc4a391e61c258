/*
 * Models one placed scene entity whose look comes from an EffectDefinition, fetched by id through
 * a CacheOwner. The constructor works out render flags, loads a model and a companion effect
 * through loadModel, and may copy the model with those flags and tint offsets. The flag-mask model
 * lookups reuse the stored model when the renderer reports no requested flags missing, and
 * otherwise load a fresh model that is returned but not stored. The effect methods hand out the
 * effect loaded in the constructor once and then clear it, falling back to a streaming load.
 * Drawing, hit testing and sprite building all go through the stored model and the definition's
 * customShape.
 */
package unnamed;

/**
 * The TileSelector constructor receives the move type from getMoveType(size, radius) and a clip
 * flag taken from the definition.
 */
public class ModelEntity extends TileSelector implements Interactable {

    /**
     * When this equals SlotKind.ELEVEN's code times 1048069175, model loading sends TEN's code
     * instead and adds 4 to the radius; size, getShape and getSizeAlt return it widened from a
     * byte, so the range is -128..127.
     */
    final byte size;

    /**
     * Narrowed to a byte in the constructor, so values outside -128..127 wrap; getMoveType only
     * looks at its lowest bit.
     */
    final byte radius;

    // Encoded definition id
    final int slot;

    /**
     * Set once from the constructor argument and only read back, by isLocked, locked and
     * isRenderable.
     */
    final boolean locked;

    /**
     * When true, model loading pairs the overlay layer at level with base layer 0, and hasOverlay
     * and streaming are both forced to false.
     */
    final boolean mirrored;

    /**
     * Passed to Result.acquire on every draw; it is true only when def.interactType times
     * 1596086597 is non-zero and the entity is not mirrored.
     */
    boolean hasOverlay;
    /**
     * Fixed at construction; it is passed to the constructor's loadModel and gates the fallback
     * effect load in every effect method.
     */
    boolean streaming;

    /**
     * Starts from the constructor argument and adds flag 65536 to the render flags; the clear
     * methods reset it together with that bit in the model's flags.
     */
    boolean animated;

    // Effect loaded together with the model, used once by the effect methods
    AbstractMarker pendingEffect;

    // Source of entity definitions
    CacheOwner definitions;

    // Rendered model
    FrameSequence model;

    // Lazily created sprite
    Sprite2 sprite;

    /**
     * The byte casts of orientation, size and radius keep only the low 8 bits. Any
     * RuntimeException is rethrown through ExceptionWrapper with a label for the method, the same
     * pattern the other try blocks in this class use.
     */
    public ModelEntity(Context2 region, BaseRenderer renderer, CacheOwner definitions, EffectDefinition def, int localSlot, int orientation, int localX, int localZ, int localY, boolean mirrored, int padX, int padZ, int x, int y, int size, int radius, boolean animated, boolean locked) {
        // The clip flag is true only when def.clipMode times 1288735311 equals exactly 1;
        // getMoveType receives size first and radius second.
        super(region, localSlot, orientation, localX, localZ, localY, padX, padZ, x, y, 1 == def.clipMode * 1288735311, getMoveType(size, radius));
        try {
            this.definitions = definitions;
            // The id is stored multiplied by 416651023, and every reader multiplies slot by
            // -726534257 before using it as an id.
            this.slot = def.id * 416651023;
            // level later indexes the context's layer arrays, and loadModel reads baseLayers[level
            // + 1] only when level is below 3.
            this.level = (byte) orientation;
            this.mirrored = mirrored;
            this.size = (byte) size;
            this.radius = (byte) radius;
            this.hasOverlay = 0 != def.interactType * 1596086597 && !mirrored;
            this.animated = animated;
            // Streaming needs all four conditions: a ready renderer, a definition that supports
            // it, no mirroring, and a non-zero quality value in the UI state.
            this.streaming = renderer.isReady() && def.supportsStreaming && !this.mirrored && 0 != Display.uiState.quality.getValue(-1218743718);
            this.locked = locked;
            // The base flag is 2048; an animated, tinted definition gives 2048 | 65536 | 524288 =
            // 591872.
            int flags = 2048;
            if (this.animated) {
                flags |= 65536;
            }
            if (def.tinted) {
                flags |= 524288;
            }
            // If this load returns null, model and pendingEffect stay null, so the draw methods
            // return null, the done checks report true and the effect methods find nothing
            // pending.
            Pair entry = this.loadModel(renderer, flags, this.streaming, (byte) 10);
            if (null != entry) {
                this.model = (FrameSequence) entry.first;
                this.pendingEffect = (AbstractMarker) entry.second;
                // Only animated or tinted entities replace the loaded model with the result of
                // copyWith using the computed flags, and this happens before any offset is set on
                // it.
                if (this.animated || def.tinted) {
                    this.model = this.model.copyWith((byte) 0, flags, false);
                    if (def.tinted) {
                        ComponentFactory transform = client.world.getFlagData(144404780);
                        // Each of the world flag data's four seeds is multiplied by its own
                        // constant, and the four results become the model's offset.
                        this.model.setOffset(909152789 * transform.seedA, transform.seedB * -1553961671, transform.seedC * 1423804361, 675835911 * transform.seedD);
                    }
                }
            }
            // Called with 1 after the model is in place; the draw methods later read
            // modelBuffers[0].
            this.ensureModels(1, 1180197002);
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "ahd.<init>(" + ')');
        }
    }

    /**
     * Returns the definition id taken from slot; getSlotId and getId(byte) return the same value.
     */
    @Override
    public int slot() {
        return -726534257 * this.slot;
    }

    @Override
    public int getSlotId() {
        return -726534257 * this.slot;
    }

    @Override
    public int size() {
        return this.size;
    }

    /**
     * getRadiusValue, radius, currentRadius and getRotation all return the stored radius byte
     * widened to int.
     */
    @Override
    public int getRadiusValue() {
        return this.radius;
    }

    @Override
    public int radius() {
        return this.radius;
    }

    /**
     * Does nothing while no model has loaded; rewind and reset(int) behave the same way.
     */
    @Override
    public void resetModel() {
        if (null != this.model) {
            this.model.reset();
        }
    }

    @Override
    public void rewind() {
        if (null != this.model) {
            this.model.reset();
        }
    }

    /**
     * isStreaming, streams, isStreamed and hasParticles all return the flag fixed at construction.
     */
    @Override
    public boolean isStreaming() {
        return this.streaming;
    }

    @Override
    public boolean streams() {
        return this.streaming;
    }

    @Override
    public boolean isStreamed() {
        return this.streaming;
    }

    @Override
    public boolean isLocked() {
        return this.locked;
    }

    /**
     * The first call takes the effect loaded with the model and clears the field. Later calls
     * place nothing unless the entity is streaming; in that case each call loads a new effect with
     * flags 262144. The effect is placed at the entity's x and z on its level.
     */
    @Override
    public void playEffect(BaseRenderer renderer) {
        AbstractMarker effect = null;

        // Without a pending effect, load one when streaming
        if (null == this.pendingEffect && this.streaming) {
            // Only the effect half of the pair is kept; its model half is dropped.
            Pair entry = this.loadModel(renderer, 262144, true, (byte) 69);
            if (null != entry) {
                effect = (AbstractMarker) entry.second;
            }
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        // Apply effect (if any)
        Handler point = this.getTransform().position;
        // The position's x and z are truncated to ints by the casts, and y is not used for
        // placement.
        if (null != effect) {
            this.context.placeObjectOnLayers(effect, this.level, (int) point.x, (int) point.z, null, (byte) -112);
        }
    }

    // Clears the animated state and its model flag
    @Override
    void clearAnimation() {
        this.animated = false;
        if (null != this.model) {
            // -65537 has every bit set except 65536, so flags 591872 become 526336 and the other
            // flags such as 2048 stay.
            this.model.setFlags(this.model.getFlags() & -65537);
        }
    }

    /**
     * Works like playEffect: it consumes the pending effect or, when none is left and the entity
     * is streaming, loads one and places it on the layers.
     */
    @Override
    public void startEffect(BaseRenderer renderer) {
        AbstractMarker effect = null;

        // Without a pending effect, load one when streaming
        if (null == this.pendingEffect && this.streaming) {
            Pair entry = this.loadModel(renderer, 262144, true, (byte) -38);
            if (null != entry) {
                effect = (AbstractMarker) entry.second;
            }
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        // Apply effect (if any)
        Handler point = this.getTransform().position;
        if (null != effect) {
            this.context.placeObjectOnLayers(effect, this.level, (int) point.x, (int) point.z, null, (byte) -127);
        }
    }

    /**
     * Reports 0 before a model exists; currentFrame and getHeightOffset return the same value.
     */
    @Override
    public int frame() {
        return null != this.model ? this.model.getFrame() : 0;
    }

    @Override
    public int currentFrame() {
        return null != this.model ? this.model.getFrame() : 0;
    }

    /**
     * A missing model counts as not done, so this returns true until a model has loaded; isBusy,
     * isPlaying, isUnfinished, isActive and isFlagged follow the same rule.
     */
    @Override
    boolean isPending() {
        if (null != this.model) {
            return !this.model.isDone();
        } else {
            return true;
        }
    }

    @Override
    boolean isBusy() {
        if (null != this.model) {
            return !this.model.isDone();
        } else {
            return true;
        }
    }

    @Override
    boolean isPlaying() {
        if (null != this.model) {
            return !this.model.isDone();
        } else {
            return true;
        }
    }

    /**
     * Unlike the done checks, a missing model gives false here; isActiveAlt and hasStage match
     * this.
     */
    @Override
    boolean running() {
        if (null != this.model) {
            return this.model.isRunning();
        } else {
            return false;
        }
    }

    /**
     * Links this model to the other target's model at the given offset. Targets of any other type,
     * or a null model on either side, are silently ignored. addWallDecor, connect, link and join
     * do the same.
     */
    @Override
    void attach(BaseRenderer renderer, RenderTarget source, int x, int y, int z, boolean translucent) {
        // A SceneLocation supplies its renderable field, while another ModelEntity supplies its
        // model field.
        if (source instanceof SceneLocation) {
            SceneLocation renderable = (SceneLocation) source;
            if (null != this.model && null != renderable.renderable) {
                this.model.linkTo(renderable.renderable, x, y, z, translucent);
            }
        } else if (source instanceof ModelEntity) {
            ModelEntity wrapper = (ModelEntity) source;
            if (null != this.model && null != wrapper.model) {
                this.model.linkTo(wrapper.model, x, y, z, translucent);
            }
        }
    }

    /**
     * Reports the animated flag, which the constructor sets and the clear methods reset; isBlocked
     * returns the same.
     */
    @Override
    boolean animating() {
        return this.animated;
    }

    /**
     * Mirrors playEffect but removes the effect from the layers instead of placing it. It still
     * clears the pending effect, so a following place call on a non-streaming entity finds
     * nothing.
     */
    @Override
    public void playLateEffect(BaseRenderer renderer) {
        AbstractMarker effect = null;

        // Without a pending effect, load one when streaming
        if (null == this.pendingEffect && this.streaming) {
            Pair entry = this.loadModel(renderer, 262144, true, (byte) -77);
            if (null != entry) {
                effect = (AbstractMarker) entry.second;
            }
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        // Apply effect (if any)
        Handler point = this.getTransform().position;
        if (null != effect) {
            this.context.removeObjectFromLayers(effect, this.level, (int) point.x, (int) point.z, null, -2128953297);
        }
    }

    /**
     * Returns the stored model when the renderer reports none of the requested flags missing from
     * it. Otherwise it loads a non-streaming model that is returned but not stored, so repeated
     * calls with extra flags load again each time, and it returns null if that load fails.
     */
    FrameSequence fetchModel(BaseRenderer renderer, int flags) {
        if (null != this.model && renderer.missingFlags(this.model.getFlags(), flags) == 0) {
            return this.model;
        }
        Pair cache = this.loadModel(renderer, flags, false, (byte) 39);
        return null != cache ? (FrameSequence) cache.first : null;
    }

    /**
     * When the definition has a customShape, the renderer tests it with 16777215 and that result
     * alone decides the hit; the model is not consulted.
     */
    @Override
    boolean hitTest(BaseRenderer renderer, int canvasX, int canvasY) {
        BoundingBox bounds = ((EffectDefinition) this.definitions.get(-726534257 * this.slot, -655091135)).customShape;

        // Check if we have bounding box
        if (null != bounds) {
            Matrix transform = this.getMatrix();
            return renderer.testCanvasWithFlag(canvasX, canvasY, transform, bounds, 16777215);
        }
        
        // Flags 131072 are requested; if the stored model lacks them, a temporary model is loaded
        // for this test only.
        FrameSequence model = this.getModel(renderer, 131072, (byte) -80);
        
        // Otherwise test the model
        if (null != model) {
            Matrix transform = this.getMatrix();
            return model.hitTest(canvasX, canvasY, transform, false, 0);
        } else {
            return false;
        }
    }

    /**
     * Performs the same computation as loadModel, but without the exception wrapping.
     */
    Pair buildModel(BaseRenderer renderer, int flags, boolean streaming) {
        EffectDefinition def = (EffectDefinition) this.definitions.get(-726534257 * this.slot, -1121937377);

        // Determine matrix orientation
        Rotation front;
        Rotation back;

        // Mirrored entities pair the overlay layer at their level with base layer 0. Other
        // entities pair their base layer with the one above it, and level 3 has none above, so
        // back is null there.
        if (this.mirrored) {
            front = this.context.overlayLayers[this.level];
            back = this.context.baseLayers[0];
        } else {
            front = this.context.baseLayers[this.level];
            back = this.level < 3 ? this.context.baseLayers[this.level + 1] : null;
        }

        // Load model
        Handler point = this.getTransform().position;
        // When size equals ELEVEN's code, TEN's code is sent as the size and the radius grows by
        // 4, so radius 2 becomes 6; any other size passes size and radius unchanged.
        return def.loadModel(renderer, flags, 1048069175 * SlotKind.ELEVEN.code != this.size ? this.size : 1048069175 * SlotKind.TEN.code, this.size == 1048069175 * SlotKind.ELEVEN.code ? this.radius + 4 : this.radius, front, back, (int) point.x, (int) point.y, (int) point.z, streaming, null, 1077824119);
    }

    @Override
    void addWallDecor(BaseRenderer renderer, RenderTarget source, int x, int y, int z, boolean translucent, int flags) {
        try {
            if (source instanceof SceneLocation) {
                SceneLocation renderable = (SceneLocation) source;
                if (null != this.model && null != renderable.renderable) {
                    this.model.linkTo(renderable.renderable, x, y, z, translucent);
                }
            } else if (source instanceof ModelEntity) {
                ModelEntity wrapper = (ModelEntity) source;
                if (null != this.model && null != wrapper.model) {
                    this.model.linkTo(wrapper.model, x, y, z, translucent);
                }
            }
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "ahd.fb(" + ')');
        }
    }

    /**
     * Returns null without a model. With a customShape, the model draws without a buffer and the
     * renderer draws the shape into modelBuffers[0]; otherwise the model draws into that buffer
     * itself. drawEntity and prepareRender do the same.
     */
    @Override
    Result renderModel(BaseRenderer renderer) {
        if (null == this.model) {
            return null;
        }

        // Draw model
        Matrix transform = this.getMatrix();
        // The Result is acquired with hasOverlay before drawing and returned unchanged by this
        // method.
        Result indices = Result.acquire(this.hasOverlay, (byte) -76);
        BoundingBox bounds = ((EffectDefinition) this.definitions.get(-726534257 * this.slot, 237653948)).customShape;
        if (null != bounds) {
            this.model.draw(transform, null, 0);
            renderer.drawModel(transform, this.modelBuffers[0], bounds);
        } else {
            this.model.draw(transform, this.modelBuffers[0], 0);
        }

        return indices;
    }

    FrameSequence lookupModel(BaseRenderer renderer, int mask) {
        if (null != this.model && renderer.missingFlags(this.model.getFlags(), mask) == 0) {
            return this.model;
        }
        else {
            Pair map = this.loadModel(renderer, mask, false, (byte) -78);
            return null != map ? (FrameSequence) map.first : null;
        }
    }

    @Override
    public int currentRadius() {
        return this.radius;
    }

    /**
     * Returns 0 unless the first argument equals SEVEN's code; in that case it returns 1 for an
     * even second argument and 2 for an odd one, so 4 gives 1 and 5 gives 2. getMoveTypeAlt
     * computes the same.
     */
    static byte getMoveType(int orientation, int value) {
        if (orientation != 1048069175 * SlotKind.SEVEN.code) {
            return (byte) 0;
        }
        else if ((value & 1) == 0) {
            return (byte) 1;
        }
        else {
            return (byte) 2;
        }
    }

    /**
     * Does what clearAnimation does; cancelAnimation and validateRange also clear the same flag
     * and bit.
     */
    @Override
    void endAnimation() {
        this.animated = false;
        if(null != this.model)
            this.model.setFlags(this.model.getFlags() & -65537);
    }

    @Override
    public int getShape(int i) {
        try {
            return (int) this.size;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.i(" + ')');
        }
    }

    /**
     * Follows the playEffect pattern of consuming the pending effect or loading one when
     * streaming, and wraps any RuntimeException.
     */
    @Override
    public void addParticles(BaseRenderer renderer, int i) {
        try {
            AbstractMarker animation = null;
            if (null == this.pendingEffect && this.streaming) {
                Pair entry = this.loadModel(renderer, 262144, true, (byte) 67);
                if (null != entry)
                    animation = (AbstractMarker) entry.second;
            } else {
                animation = this.pendingEffect;
                this.pendingEffect = null;
            }
            Handler point = this.getTransform().position;
            if (null != animation)
                this.context.placeObjectOnLayers(animation, this.level, (int) point.x, (int) point.z, null, (byte) -41);
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.w(" + ')');
        }
    }

    /**
     * Builds the sprite on the first call from the current position and a flags-0 model, and
     * returns the same object after that, even if the entity has moved. spriteFor, loadSprite and
     * getSprite share this field, so whichever runs first fixes the sprite.
     */
    @Override
    public Sprite2 buildSprite(BaseRenderer renderer) {
        Handler point = this.getTransform().position;

        // Lazily create the sprite
        if (null == this.sprite) {
            this.sprite = PlaybackTask.createSprite((int) point.x, (int) point.y, (int) point.z, this.getModel(renderer, 0, (byte) -85), 292224863);
        }

        return this.sprite;
    }

    @Override
    public Sprite2 spriteFor(BaseRenderer renderer) {
        Handler point = this.getTransform().position;
        if(null == this.sprite)
            this.sprite = PlaybackTask.createSprite((int) point.x, (int) point.y, (int) point.z, this.getModel(renderer, 0, (byte) -31), 1068321929);
        return this.sprite;
    }

    @Override
    public int getId(byte b) {
        try {
            return -726534257*this.slot;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.z(" + ')');
        }
    }

    @Override
    public Sprite2 loadSprite(BaseRenderer renderer) {
        Handler point = this.getTransform().position;
        if(null == this.sprite)
            this.sprite = PlaybackTask.createSprite((int) point.x, (int) point.y, (int) point.z, this.getModel(renderer, 0, (byte) -38), 690831291);
        return this.sprite;
    }

    @Override
    void connect(BaseRenderer renderer, RenderTarget source, int x, int y, int z, boolean translucent) {
        if(source instanceof SceneLocation) {
            SceneLocation renderable = (SceneLocation) source;
            if(null != this.model && null != renderable.renderable)
                this.model.linkTo(renderable.renderable, x, y, z, translucent);
        } else if(source instanceof ModelEntity) {
            ModelEntity wrapper = (ModelEntity) source;
            if(null != this.model && null != wrapper.model)
                this.model.linkTo(wrapper.model, x, y, z, translucent);
        }
    }

    /**
     * Removes rather than places, like playLateEffect, and likewise consumes the pending effect.
     */
    @Override
    public void startLateEffect(BaseRenderer renderer) {
        AbstractMarker animation = null;
        if(null == this.pendingEffect && this.streaming) {
            Pair entry = this.loadModel(renderer, 262144, true, (byte) -82);
            if(null != entry)
                animation = (AbstractMarker) entry.second;
        } else {
            animation = this.pendingEffect;
            this.pendingEffect = null;
        }
        Handler point = this.getTransform().position;
        if(null != animation)
            this.context.removeObjectFromLayers(animation, this.level, (int) point.x, (int) point.z, null, -2124970222);
    }

    @Override
    void cancelAnimation() {
        this.animated = false;
        if(null != this.model)
            this.model.setFlags(this.model.getFlags() & -65537);
    }

    /**
     * Places the effect like playEffect; only one of the place or remove methods can receive the
     * pending effect.
     */
    @Override
    public void triggerEffect(BaseRenderer renderer) {
        AbstractMarker animation = null;
        if(null == this.pendingEffect && this.streaming) {
            Pair entry = this.loadModel(renderer, 262144, true, (byte) -29);
            if(null != entry)
                animation = (AbstractMarker) entry.second;
        } else {
            animation = this.pendingEffect;
            this.pendingEffect = null;
        }
        Handler point = this.getTransform().position;
        if(null != animation)
            this.context.placeObjectOnLayers(animation, this.level, (int) point.x, (int) point.z, null, (byte) -14);
    }

    FrameSequence obtainModel(BaseRenderer renderer, int mask) {
        if(null != this.model && renderer.missingFlags(this.model.getFlags(), mask) == 0)
            return this.model;
        Pair model_cache = this.loadModel(renderer, mask, false, (byte) -41);
        return null != model_cache ? (FrameSequence) model_cache.first : null;
    }

    @Override
    public boolean locked() {
        return this.locked;
    }

    @Override
    boolean isUnfinished() {
        if (null != this.model) {
            return !this.model.isDone();
        } else {
            return true;
        }
    }

    static byte getMoveTypeAlt(int orientation, int value) {
        if (orientation != 1048069175 * SlotKind.SEVEN.code) {
            return (byte) 0;
        }
        else if ((value & 1) == 0) {
            return (byte) 1;
        }
        else {
            return (byte) 2;
        }
    }

    /**
     * Looks up the definition by id on every call and asks it for a pair of model and effect for
     * the given flags, layers, position and streaming choice.
     */
    Pair loadModel(BaseRenderer renderer, int flags, boolean streaming, byte b) {
        try {
            // Load definition
            EffectDefinition def = (EffectDefinition) this.definitions.get(-726534257 * this.slot, -2119707273);
            
            // Determine matrix orientation
            Rotation front;
            Rotation back;
            // Uses the same layer choice as buildModel, so level 3 leaves back null.
            if (this.mirrored) {
                front = this.context.overlayLayers[this.level];
                back = this.context.baseLayers[0];
            } else {
                front = this.context.baseLayers[this.level];
                back = this.level < 3 ? this.context.baseLayers[this.level + 1] : null;
            }

            // Load model
            Handler point = this.getTransform().position;
            // An ELEVEN-sized entity loads as TEN with radius + 4, matching buildModel.
            return def.loadModel(renderer, flags, SlotKind.ELEVEN.code * 1048069175 != this.size?this.size:1048069175 * SlotKind.TEN.code, this.size == 1048069175 * SlotKind.ELEVEN.code ? this.radius + 4 : this.radius, front, back, (int) point.x, (int) point.y, (int) point.z, streaming, null, 848807250);

        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.bx(" + ')');
        }
    }

    /**
     * Draws the same way as renderModel: customShape entities have the renderer fill
     * modelBuffers[0], and other entities have the model fill it.
     */
    @Override
    Result drawEntity(BaseRenderer renderer) {
        if(null == this.model)
            return null;
        Matrix matrix = this.getMatrix();
        Result map = Result.acquire(this.hasOverlay, (byte) -95);
        BoundingBox box = ((EffectDefinition) this.definitions.get(-726534257 * this.slot, 371326748)).customShape;
        if(null != box) {
            this.model.draw(matrix, null, 0);
            renderer.drawModel(matrix, this.modelBuffers[0], box);
        } else
            this.model.draw(matrix, this.modelBuffers[0], 0);
        return map;
    }

    /**
     * Removes the effect from the layers like playLateEffect, with exception wrapping.
     */
    @Override
    public void removeParticles(BaseRenderer renderer, byte signed_byte) {
        try {
            AbstractMarker animation = null;
            if(null == this.pendingEffect && this.streaming) {
                Pair entry = this.loadModel(renderer, 262144, true, (byte) 96);
                if(null != entry)
                    animation = (AbstractMarker) entry.second;
            } else {
                animation = this.pendingEffect;
                this.pendingEffect = null;
            }
            Handler point = this.getTransform().position;
            if(null != animation)
                this.context.removeObjectFromLayers(animation, this.level, (int) point.x, (int) point.z, null, -1585180041);
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.m(" + ')');
        }
    }

    // Quarter of the model length, or 15 without a model
    public int getFrameQuarter(int signed_byte) {
        try {
            // Integer division truncates, so a length of 10 gives 2 and a length of 3 gives 0.
            return this.model != null ? this.model.getLength() / 4 : 15;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.bm(" + ')');
        }
    }

    @Override
    public void reset(int i) {
        try {
            if(null != this.model)
                this.model.reset();
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.j(" + ')');
        }
    }

    @Override
    public Sprite2 getSprite(BaseRenderer renderer, int signed_byte) {
        try {
            Handler point = this.getTransform().position;
            if(null == this.sprite)
                this.sprite = PlaybackTask.createSprite((int) point.x, (int) point.y, (int) point.z, this.getModel(renderer, 0, (byte) -20), -989666128);
            return this.sprite;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.eq(" + ')');
        }
    }

    /**
     * Used by hit tests with flags 131072 and by sprite building with flags 0; it follows the same
     * reuse-or-load rule as fetchModel.
     */
    FrameSequence getModel(BaseRenderer renderer, int flags, byte b) {
        try {
            if (null != this.model && renderer.missingFlags(this.model.getFlags(), flags) == 0) {
                return this.model;
            }
            else {
                Pair cache = this.loadModel(renderer, flags, false, (byte) 36);
                return null != cache ? (FrameSequence) cache.first : null;
            }
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.bf(" + ')');
        }
    }

    FrameSequence getCachedModel(BaseRenderer renderer, int flags) {
        if (null != this.model && renderer.missingFlags(this.model.getFlags(), flags) == 0) {
            return this.model;
        }
        else {
            Pair cache = this.loadModel(renderer, flags, false, (byte) 78);
            return null != cache ? (FrameSequence) cache.first : null;
        }
    }

    @Override
    boolean isActive() {
        if(null != this.model)
            return !this.model.isDone();
        return true;
    }

    FrameSequence resolveModel(BaseRenderer renderer, int mask) {
        if(null != this.model && renderer.missingFlags(this.model.getFlags(), mask) == 0)
            return this.model;
        Pair model_cache = this.loadModel(renderer, mask, false, (byte) 0);
        return null != model_cache ? (FrameSequence) model_cache.first : null;
    }

    @Override
    void validateRange(int i) {
        try {
            this.animated = false;
            if(null != this.model)
                this.model.setFlags(this.model.getFlags() & -65537);
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.fr(" + ')');
        }
    }

    @Override
    void onLoad(BaseRenderer renderer) {
    }

    @Override
    void refreshBounds(BaseRenderer renderer, byte b) {
        try {
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.eg(" + ')');
        }
    }

    /**
     * Repeats the renderModel drawing steps inside the exception wrapper.
     */
    @Override
    Result prepareRender(BaseRenderer renderer, byte b) {
        try {
            if(null == this.model)
                return null;
            Matrix matrix = this.getMatrix();
            Result map = Result.acquire(this.hasOverlay, (byte) -48);
            BoundingBox box = ((EffectDefinition) this.definitions.get(-726534257 * this.slot, -1426326834)).customShape;
            if(null != box) {
                this.model.draw(matrix, null, 0);
                renderer.drawModel(matrix, this.modelBuffers[0], box);
            } else
                this.model.draw(matrix, this.modelBuffers[0], 0);
            return map;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.er(" + ')');
        }
    }

    @Override
    public int getRotation(byte signed_byte) {
        try {
            return (int) this.radius;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.t(" + ')');
        }
    }

    /**
     * Removes the effect like playLateEffect, consuming the pending effect.
     */
    @Override
    public void triggerLateEffect(BaseRenderer renderer) {
        AbstractMarker animation = null;
        if(null == this.pendingEffect && this.streaming) {
            Pair entry = this.loadModel(renderer, 262144, true, (byte) 22);
            if(null != entry)
                animation = (AbstractMarker) entry.second;
        } else {
            animation = this.pendingEffect;
            this.pendingEffect = null;
        }
        Handler point = this.getTransform().position;
        if(null != animation)
            this.context.removeObjectFromLayers(animation, this.level, (int) point.x, (int) point.z, null, -1921276276);
    }

    @Override
    public int getHeightOffset(int i) {
        try {
            return null != this.model?this.model.getFrame():0;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.bk(" + ')');
        }
    }

    @Override
    public int getSizeAlt() {
        return this.size;
    }

    @Override
    boolean isFlagged(int i) {
        try {
            if(null != this.model)
                return !this.model.isDone();
            return true;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.bp(" + ')');
        }
    }

    FrameSequence findModel(BaseRenderer renderer, int flags) {
        if (null != this.model && renderer.missingFlags(this.model.getFlags(), flags) == 0) {
            return this.model;
        } else {
            Pair map = this.loadModel(renderer, flags, false, (byte) -83);
            return null != map ? (FrameSequence) map.first : null;
        }
    }

    FrameSequence modelFor(BaseRenderer renderer, int mask) {
        if (null != this.model && renderer.missingFlags(this.model.getFlags(), mask) == 0) {
            return this.model;
        } else {
            Pair map = this.loadModel(renderer, mask, false, (byte) -26);
            return null != map ? (FrameSequence) map.first : null;
        }
    }

    /**
     * Repeats hitTest's logic: customShape first, then a model that carries flags 131072; the
     * flags argument plays no part in the result.
     */
    @Override
    boolean acceptsHit(BaseRenderer renderer, int canvasX, int canvasY, int flags) {
        try {
            BoundingBox bounds = ((EffectDefinition) this.definitions.get(-726534257 * this.slot, -1434425779)).customShape;
            if(null != bounds) {
                Matrix transform = this.getMatrix();
                return renderer.testCanvasWithFlag(canvasX, canvasY, transform, bounds, 16777215);
            }
            FrameSequence model = this.getModel(renderer, 131072, (byte) -38);
            if(null != model) {
                Matrix transform = this.getMatrix();
                return model.hitTest(canvasX, canvasY, transform, false, 0);
            }
            return false;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.fl(" + ')');
        }
    }

    @Override
    boolean isActiveAlt() {
        if(null != this.model)
            return this.model.isRunning();
        return false;
    }

    /**
     * Returns the locked flag set at construction.
     */
    @Override
    public boolean isRenderable(int i) {
        try {
            return this.locked;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.g(" + ')');
        }
    }

    @Override
    public boolean hasParticles(int signed_byte) {
        try {
            return this.streaming;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.f(" + ')');
        }
    }

    /**
     * Places the effect like playEffect, consuming the pending effect.
     */
    @Override
    public void applyEffect(BaseRenderer renderer) {
        AbstractMarker animation = null;
        if(null == this.pendingEffect && this.streaming) {
            Pair entry = this.loadModel(renderer, 262144, true, (byte) 46);
            if(null != entry)
                animation = (AbstractMarker) entry.second;
        } else {
            animation = this.pendingEffect;
            this.pendingEffect = null;
        }
        Handler point = this.getTransform().position;
        if(null != animation)
            this.context.placeObjectOnLayers(animation, this.level, (int) point.x, (int) point.z, null, (byte) -17);
    }

    @Override
    boolean hasStage(int i) {
        try {
            if(null != this.model)
                return this.model.isRunning();
            return false;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.bs(" + ')');
        }
    }

    @Override
    boolean isBlocked(int i) {
        try {
            return this.animated;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception,"ahd.fc(" + ')');
        }
    }

    @Override
    void link(BaseRenderer renderer, RenderTarget source, int x, int y, int z, boolean translucent) {
        if(source instanceof SceneLocation) {
            SceneLocation renderable = (SceneLocation) source;
            if(null != this.model && null != renderable.renderable)
                this.model.linkTo(renderable.renderable, x, y, z, translucent);
        } else if(source instanceof ModelEntity) {
            ModelEntity wrapper = (ModelEntity) source;
            if(null != this.model && null != wrapper.model)
                this.model.linkTo(wrapper.model, x, y, z, translucent);
        }
    }

    @Override
    void join(BaseRenderer renderer, RenderTarget source, int x, int y, int z, boolean translucent) {
        if(source instanceof SceneLocation) {
            SceneLocation renderable = (SceneLocation) source;
            if(null != this.model && null != renderable.renderable)
                this.model.linkTo(renderable.renderable, x, y, z, translucent);
        } else if(source instanceof ModelEntity) {
            ModelEntity wrapper = (ModelEntity) source;
            if(null != this.model && null != wrapper.model)
                this.model.linkTo(wrapper.model, x, y, z, translucent);
        }
    }


    /** The shadow strength SceneRegion gives the tile (capped at 30 there): getFrameQuarter, 15 without a model as for animated nodes. */
    public int getShadowStrength(int dummy) {
        // Delegates to getFrameQuarter, so a model of length 100 gives 25 and an entity without a
        // model gives 15.
        return getFrameQuarter(dummy);
    }
}
