/*
 * Represents one placed scene object whose definition is looked up from locSource with the key
 * derived from typeIndex. The constructor loads the model and an optional effect through
 * loadModel, then may re-derive the model with highlight or tint flag bits. Render, shadow and
 * hit-test methods submit or test that model with the attachment matrix, or use the definition's
 * customShape when it has one. The effect methods hand out the stored pendingEffect once, or load
 * a fresh effect when animated, and place or remove it on the context layers at the object's x and
 * z. Static script operations at the end work only on script stacks and global UI state.
 */
package unnamed;

/**
 * Many overrides below are near-identical copies (effect placement, highlight clearing, model
 * merging, idle checks, hit testing), so changing one behaviour usually means repeating the change
 * in each copy.
 */
public class SceneLocation3 extends MoveStrategy implements Interactable {
    /**
     * Built lazily by the first of getRenderable, getRenderModel, getRenderModelAlt or
     * getRenderModelB, and then shared by all of them; nothing here resets it.
     */
    Sprite2 cachedModel;
    /**
     * Set only in the constructor; stays null when loadModel returns null, and every
     * model-dependent method then falls back to a default.
     */
    FrameSequence model;
    /**
     * Second element of the constructor's load; the first effect method to run takes it and clears
     * the field, so it is handed out once.
     */
    AbstractMarker pendingEffect;
    /**
     * Holds locDef.id times a constant; every read multiplies it by another constant before using
     * it as the definition key or type id.
     */
    final int typeIndex;
    /**
     * Narrowed from the constructor's int, so values outside -128..127 wrap.
     */
    final byte footprint;
    /**
     * True only when the renderer and definition both support streaming, the object is not
     * mirrored and the UI animation option is nonzero.
     */
    boolean animated;
    /**
     * Selects overlay layers instead of base layers in loadModel and createRenderData, and
     * disables shadows and animation.
     */
    final boolean mirrored;
    boolean castsShadow;
    /**
     * While set, the constructor adds flag bit 65536 to the model; the clear methods drop both
     * this field and that bit.
     */
    boolean highlighted;
    CacheOwner locSource;
    public static CubicBezierCurve sharedCache;
    public static GameHolder sharedConfig;


    @Override
    public void playEffect(BaseRenderer renderer, int index) {
        try {
            AbstractMarker effect = null;
            // Without a stored effect and when animated, loads a fresh effect with flag 262144;
            // otherwise takes the stored one (possibly null) and clears the field so it is not
            // reused.
            if (null == this.pendingEffect && this.animated) {
                Pair data = this.loadModel(renderer, 262144, true, (byte) 113);
                effect = data != null ? (AbstractMarker) data.second : null;
            } else {
                effect = this.pendingEffect;
                this.pendingEffect = null;
            }

            Handler pos = this.getTransform().position;
            if (effect != null) {
                // Uses the position truncated to int; when no effect was found nothing is placed.
                context.placeObjectOnLayers(effect, this.plane, (int) pos.x, (int) pos.z, null, (byte) -41);
            }

        } catch (RuntimeException exception) {
            // Re-throws any runtime failure wrapped with a short location tag for this method.
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.w(").append(')').toString());
        }
    }


    @Override
    public boolean isAnimatedFlag(int index) {
        try {
            return this.animated;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.f(").append(')').toString());
        }
    }

    @Override
    public void playQueuedEffect(BaseRenderer renderer, byte phase) {
        try {
            AbstractMarker effect = null;
            // Same selection as playEffect, so a stored effect taken here is no longer available
            // to any other effect method.
            if (this.pendingEffect == null && this.animated) {
                Pair data = this.loadModel(renderer, 262144, true, (byte) 53);
                effect = data != null ? (AbstractMarker) data.second : null;
            } else {
                effect = this.pendingEffect;
                this.pendingEffect = null;
            }

            Handler pos = this.getTransform().position;
            if (effect != null) {
                // Removes rather than places the effect, mirroring playEffect at the same x and z.
                context.removeObjectFromLayers(effect, this.plane, (int) pos.x, (int) pos.z, null, -1837519758);
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.m(").append(')').toString());
        }
    }


    @Override
    public int getHeightOffset(int index) {
        try {
            // Zero when no model was loaded.
            return this.model != null ? this.model.getHeight() : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.bk(").append(')').toString());
        }
    }


    // Reuses the current model when it already satisfies the requested flags.
    FrameSequence getModel(BaseRenderer renderer, int modelFlags, int extraFlags) {
        try {
            // A zero result from compareFlags is taken to mean the current model already satisfies
            // the flags.
            if (null != this.model && renderer.compareFlags(this.model.getFlags(), modelFlags) == 0) {
                return this.model;
            }
            // The freshly loaded model is returned but not stored, so each call with non-matching
            // flags loads again.
            Pair data = this.loadModel(renderer, modelFlags, false, (byte) 53);
            return null != data ? (FrameSequence) data.first : null;

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.bi(").append(')').toString());
        }
    }

    Pair loadModel(BaseRenderer renderer, int modelFlags, boolean animated, byte phase) {
        try {
            // Fetches the definition with the same key that getTypeId returns.
            EffectDefinition objectDef = (EffectDefinition) this.locSource.get(this.typeIndex * -2127920945, -181434315);
            Rotation primaryTransform;
            Rotation secondaryTransform;
            // Mirrored objects pair the overlay layer of their plane with base layer 0; others
            // pair their base layer with the one above, for example plane 1 uses baseLayers[1] and
            // baseLayers[2] while plane 3 has no layer above and gets null; plane must index the
            // layer arrays.
            if (this.mirrored) {
                primaryTransform = context.overlayLayers[this.plane];
                secondaryTransform = context.baseLayers[0];
            } else {
                primaryTransform = context.baseLayers[this.plane];
                if (this.plane < 3) {
                    secondaryTransform = context.baseLayers[1 + this.plane];
                } else {
                    secondaryTransform = null;
                }
            }

            Handler pos = this.getTransform().position;
            // The pair holds the model first and an effect second, built at the integer position
            // with this footprint and the requested animation.
            return objectDef.getModelEntry(renderer, modelFlags, SlotKind.TWENTY_TWO.code * 1048069175, this.footprint, primaryTransform, secondaryTransform, (int) pos.x, (int) pos.y, (int) pos.z, animated, null, 1474526431);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.bd(").append(')').toString());
        }
    }


    @Override
    public Sprite2 getRenderable(BaseRenderer renderer, int index) {
        try {
            Handler pos = this.getTransform().position;
            // Built once at the position current on the first call from a model requested with
            // flags 0; later moves do not rebuild it.
            if (null == this.cachedModel) {
                this.cachedModel = PlaybackTask.createSnapshot((int) pos.x, (int) pos.y, (int) pos.z, this.getModel(renderer, 0, 145922815), 1344986897);
            }

            return this.cachedModel;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.eq(").append(')').toString());
        }
    }


    @Override
    Result prepareRender(BaseRenderer renderer, byte phase) {
        try {
            // Without a model nothing is drawn and callers receive null instead of a Result.
            if (this.model == null) {
                return null;
            }
            Matrix state = this.getAttachment();
            // The shadow setting chosen in the constructor is carried on the returned holder.
            Result holder = Result.acquire(this.castsShadow, (byte) -57);
            // A custom shape on the definition switches between the two submission paths.
            BoundingBox effect = ((EffectDefinition) this.locSource.get(this.typeIndex * -2127920945, -423313477)).customShape;
            if (effect != null) {
                // With a custom shape the model is submitted without a buffer and the renderer
                // writes the shape effect into buffer slot 0; otherwise the model writes into slot
                // 0 itself; the constructor calls ensureModels with 1 before either runs.
                this.model.submit(state, null, 0);
                renderer.applyParticleEffect(state, this.modelBuffers[0], effect);
            } else {
                this.model.submit(state, this.modelBuffers[0], 0);
            }

            return holder;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.er(").append(')').toString());
        }
    }

    @Override
    boolean isModelIdle() {
        // Reports idle (true) both when there is no model and when the model is not active.
        if (null != this.model) {
            return !this.model.isActive();
        }
        return true;
    }


    @Override
    boolean hitTest(BaseRenderer renderer, int x, int y, int unused) {
        try {
            BoundingBox effect = ((EffectDefinition) this.locSource.get(this.typeIndex * -2127920945, -854862003)).customShape;
            // A custom shape is tested by the renderer with mask 16777215 instead of testing the
            // model geometry.
            if (effect != null) {
                return renderer.testCanvasWithFlag(x, y, this.getAttachment(), effect, 16777215);
            } else {
                // Requests flag 131072, which can trigger a fresh load through getModel when the
                // stored model's flags do not match.
                FrameSequence model = this.getModel(renderer, 131072, 1412433802);
                if (null != model) {
                    return model.containsPoint(x, y, this.getAttachment(), false, 0);
                }

                // No model means the point never hits.
                return false;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.fl(").append(')').toString());
        }
    }

    @Override
    boolean isHighlighted(int index) {
        try {
            return this.highlighted;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.fc(").append(')').toString());
        }
    }


    @Override
    void addWallDecor(BaseRenderer renderer, RenderTarget actor, int offsetX, int offsetY, int offsetZ, boolean blend, int unused) {
        try {
            // Only another SceneLocation3 can be merged; other targets, or either side lacking a
            // model, are ignored.
            if (actor instanceof SceneLocation3) {
                SceneLocation3 other = (SceneLocation3) actor;
                if (null != this.model && null != other.model) {
                    this.model.mergeWith(other.model, offsetX, offsetY, offsetZ, blend);
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.fb(").append(')').toString());
        }
    }


    @Override
    void clearHighlight(int index) {
        try {
            this.highlighted = false;
            if (this.model != null) {
                // Clears bit 65536, the bit the constructor adds for highlighted objects; for
                // example flags 67584 (65536 plus 2048) become 2048.
                this.model.setFlags(this.model.getFlags() & -65537);
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.fr(").append(')').toString());
        }
    }

    @Override
    public int getTypeId(byte unused) {
        try {
            // Returns the decoded definition key, the same value used for every locSource lookup.
            return this.typeIndex * -2127920945;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.z(").append(')').toString());
        }
    }


    @Override
    public int getDefaultSize(int unused) {
        try {
            // Same size value that loadModel passes to getModelEntry.
            return SlotKind.TWENTY_TWO.code * 1048069175;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.i(").append(')').toString());
        }
    }


    @Override
    public int getModelHeightOrZero() {
        return this.model != null ? this.model.getHeight() : 0;
    }


    @Override
    public void stepModel(int unused) {
        try {
            if (this.model != null) {
                // Releases the model but keeps the reference, so later checks still see a non-null
                // model.
                this.model.release();
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.j(").append(')').toString());
        }
    }


    @Override
    public boolean isTouchable(int unused) {
        try {
            // Returns true for every instance.
            return true;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.g(").append(')').toString());
        }
    }

    @Override
    public int getFootprint() {
        return this.footprint;
    }


    @Override
    public Sprite2 getRenderModel(BaseRenderer renderer) {
        Handler pos = this.getTransform().position;
        // Shares cachedModel with getRenderable, so whichever runs first decides the snapshot.
        if (null == this.cachedModel) {
            this.cachedModel = PlaybackTask.createSnapshot((int) pos.x, (int) pos.y, (int) pos.z, this.getModel(renderer, 0, 631110141), 403116846);
        }

        return this.cachedModel;
    }


    @Override
    public void playSpawnEffect(BaseRenderer renderer) {
        AbstractMarker effect = null;
        // Same one-time hand-out of the stored effect as the other effect methods.
        if (this.pendingEffect == null && this.animated) {
            Pair data = this.loadModel(renderer, 262144, true, (byte) 119);
            effect = data != null ? (AbstractMarker) data.second : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Handler pos = this.getTransform().position;
        if (effect != null) {
            // Removes the effect from the layers, like playQueuedEffect.
            context.removeObjectFromLayers(effect, this.plane, (int) pos.x, (int) pos.z, null, -2037516398);
        }

    }

    @Override
    void refreshBounds(BaseRenderer renderer, byte phase) {
        try {
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.eg(").append(')').toString());
        }
    }

    @Override
    public int getSubId() {
        return this.typeIndex * -2127920945;
    }

    @Override
    public int getDefaultWidth() {
        // Width and height both return the same size value as getDefaultSize.
        return SlotKind.TWENTY_TWO.code * 1048069175;
    }

    @Override
    public int getDefaultHeight() {
        return SlotKind.TWENTY_TWO.code * 1048069175;
    }

    @Override
    public int getHeight(byte unused) {
        try {
            // Returns the footprint byte, the same value as getWidth.
            return this.footprint;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.t(").append(')').toString());
        }
    }

    @Override
    public int getWidth() {
        return this.footprint;
    }

    @Override
    boolean isBusy(int index) {
        try {
            // Same rule as isModelIdle: true without a model.
            if (null != this.model) {
                return !this.model.isActive();
            }
            return true;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.bp(").append(')').toString());
        }
    }


    @Override
    void copyOffsetFrom(BaseRenderer renderer, RenderTarget actor, int offsetX, int offsetY, int offsetZ, boolean blend) {
        // Same merge rule as addWallDecor, without the exception wrapping.
        if (actor instanceof SceneLocation3) {
            SceneLocation3 other = (SceneLocation3) actor;
            if (null != this.model && null != other.model) {
                this.model.mergeWith(other.model, offsetX, offsetY, offsetZ, blend);
            }
        }
    }

    @Override
    public void resetModel() {
        if (this.model != null) {
            this.model.release();
        }
    }

    @Override
    public boolean isAnimatedState() {
        return this.animated;
    }

    @Override
    public boolean isAnimatedCopy() {
        return this.animated;
    }

    @Override
    public boolean isAnimatedValue() {
        return this.animated;
    }

    @Override
    public boolean isSolid() {
        // Returns true for every instance, as does isInteractable.
        return true;
    }

    @Override
    public boolean isInteractable() {
        return true;
    }

    @Override
    public void playHitEffect(BaseRenderer renderer) {
        AbstractMarker effect = null;
        // Whichever effect method runs first consumes the constructor's effect; later calls get a
        // fresh load only when animated, otherwise null.
        if (null == this.pendingEffect && this.animated) {
            Pair data = this.loadModel(renderer, 262144, true, (byte) 79);
            effect = data != null ? (AbstractMarker) data.second : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Handler pos = this.getTransform().position;
        if (effect != null) {
            // Places the effect on the layers, like playEffect.
            context.placeObjectOnLayers(effect, this.plane, (int) pos.x, (int) pos.z, null, (byte) -79);
        }

    }

    @Override
    boolean hasFinishedModel() {
        // Unlike the idle checks, a missing model yields false here.
        if (this.model != null) {
            return this.model.isFinished();
        }
        return false;
    }

    @Override
    public void playDeathEffect(BaseRenderer renderer) {
        AbstractMarker effect = null;
        if (null == this.pendingEffect && this.animated) {
            Pair data = this.loadModel(renderer, 262144, true, (byte) 23);
            effect = data != null ? (AbstractMarker) data.second : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Handler pos = this.getTransform().position;
        if (effect != null) {
            // Places the effect on the layers at the truncated x and z.
            context.placeObjectOnLayers(effect, this.plane, (int) pos.x, (int) pos.z, null, (byte) -121);
        }

    }

    @Override
    public void playIdleEffect(BaseRenderer renderer) {
        AbstractMarker effect = null;
        if (null == this.pendingEffect && this.animated) {
            Pair data = this.loadModel(renderer, 262144, true, (byte) 79);
            effect = data != null ? (AbstractMarker) data.second : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Handler pos = this.getTransform().position;
        if (effect != null) {
            // Places the effect, like playHitEffect.
            context.placeObjectOnLayers(effect, this.plane, (int) pos.x, (int) pos.z, null, (byte) -111);
        }

    }

    @Override
    boolean isModelDone() {
        if (this.model != null) {
            return this.model.isFinished();
        }
        return false;
    }

    @Override
    public void playAltEffect(BaseRenderer renderer) {
        AbstractMarker effect = null;
        if (this.pendingEffect == null && this.animated) {
            Pair data = this.loadModel(renderer, 262144, true, (byte) 90);
            effect = data != null ? (AbstractMarker) data.second : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Handler pos = this.getTransform().position;
        if (effect != null) {
            // Removes the effect from the layers.
            context.removeObjectFromLayers(effect, this.plane, (int) pos.x, (int) pos.z, null, -2080660472);
        }

    }

    @Override
    public void playSoundEffect(BaseRenderer renderer) {
        AbstractMarker effect = null;
        if (this.pendingEffect == null && this.animated) {
            Pair data = this.loadModel(renderer, 262144, true, (byte) 78);
            effect = data != null ? (AbstractMarker) data.second : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Handler pos = this.getTransform().position;
        if (effect != null) {
            // Removes the effect from the layers.
            context.removeObjectFromLayers(effect, this.plane, (int) pos.x, (int) pos.z, null, -1809404957);
        }

    }

    @Override
    boolean isModelRunning() {
        if (null != this.model) {
            // Same rule as isModelIdle.
            return !this.model.isActive();
        }
        return true;
    }

    @Override
    Result buildShadow(BaseRenderer renderer) {
        // Same submission as prepareRender, without the exception wrapping.
        if (this.model == null) {
            return null;
        }
        Matrix state = this.getAttachment();
        Result holder = Result.acquire(this.castsShadow, (byte) -25);
        // The custom shape again decides whether the model or the renderer fills buffer slot 0.
        BoundingBox effect = ((EffectDefinition) this.locSource.get(this.typeIndex * -2127920945, -1833924346)).customShape;
        if (effect != null) {
            this.model.submit(state, null, 0);
            renderer.applyParticleEffect(state, this.modelBuffers[0], effect);
        } else {
            this.model.submit(state, this.modelBuffers[0], 0);
        }

        return holder;
    }

    @Override
    boolean isFinishing() {
        // True when the model is absent or inactive.
        if (null != this.model) {
            return !this.model.isActive();
        }
        return true;
    }

    @Override
    public int getTypeKey() {
        // Same key as getTypeId.
        return this.typeIndex * -2127920945;
    }

    @Override
    boolean isReady() {
        // True when the model is absent or inactive.
        if (null != this.model) {
            return !this.model.isActive();
        }
        return true;
    }


    @Override
    boolean hasModel(int unused) {
        try {
            // Returns the model's finished state rather than mere presence; false without a model.
            if (this.model != null) {
                return this.model.isFinished();
            }
            return false;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.bs(").append(')').toString());
        }
    }

    @Override
    public int getModelHeightAlt() {
        // Zero when no model was loaded.
        return this.model != null ? this.model.getHeight() : 0;
    }


    @Override
    public Sprite2 getRenderModelAlt(BaseRenderer renderer) {
        Handler pos = this.getTransform().position;
        // Shares the lazily built cachedModel with the other snapshot getters.
        if (null == this.cachedModel) {
            this.cachedModel = PlaybackTask.createSnapshot((int) pos.x, (int) pos.y, (int) pos.z, this.getModel(renderer, 0, 618505892), -592661343);
        }

        return this.cachedModel;
    }

    @Override
    public void playAmbientEffect(BaseRenderer renderer) {
        AbstractMarker effect = null;
        // Same one-time hand-out of the stored effect.
        if (null == this.pendingEffect && this.animated) {
            Pair data = this.loadModel(renderer, 262144, true, (byte) 96);
            effect = data != null ? (AbstractMarker) data.second : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Handler pos = this.getTransform().position;
        if (effect != null) {
            // Places the effect on the layers.
            context.placeObjectOnLayers(effect, this.plane, (int) pos.x, (int) pos.z, null, (byte) -126);
        }

    }

    @Override
    public Sprite2 getRenderModelB(BaseRenderer renderer) {
        Handler pos = this.getTransform().position;
        // Shares the lazily built cachedModel with the other snapshot getters.
        if (null == this.cachedModel) {
            this.cachedModel = PlaybackTask.createSnapshot((int) pos.x, (int) pos.y, (int) pos.z, this.getModel(renderer, 0, -1435693775), -797125634);
        }

        return this.cachedModel;
    }

    @Override
    Result buildShadowAlt(BaseRenderer renderer) {
        // Identical to buildShadow and prepareRender.
        if (this.model == null) {
            return null;
        }
        Matrix state = this.getAttachment();
        Result holder = Result.acquire(this.castsShadow, (byte) -64);
        BoundingBox effect = ((EffectDefinition) this.locSource.get(this.typeIndex * -2127920945, -577098898)).customShape;
        if (effect != null) {
            this.model.submit(state, null, 0);
            renderer.applyParticleEffect(state, this.modelBuffers[0], effect);
        } else {
            this.model.submit(state, this.modelBuffers[0], 0);
        }

        return holder;
    }

    public SceneLocation3(Context2 args, BaseRenderer renderer, CacheOwner source, EffectDefinition locDef, int planeIndex, int layer, int regionX, int regionY, int rotation, boolean mirrored, int footprint, boolean highlighted) {
        // The superclass receives region position, rotation, plane and layer plus the definition's
        // base size scaled by a constant.
        super(args, regionX, regionY, rotation, planeIndex, layer, locDef.baseSize * 890028757);
        try {
            this.locSource = source;
            // Stored in its multiplied form; every getter multiplies by another constant to
            // recover the key.
            this.typeIndex = locDef.id * -929833521;
            this.mirrored = mirrored;
            this.footprint = (byte) footprint;
            // Requires a nonzero interact value from the definition and a non-mirrored object.
            this.castsShadow = locDef.interactType * 1596086597 != 0 && !this.mirrored;
            this.highlighted = highlighted;
            // All four conditions must hold; mirrored objects are never animated.
            this.animated = renderer.supportsStreaming() && locDef.supportsStreaming && !this.mirrored && Display.uiState.animationOption.getValue(-2073944154) != 0;
            // Extra model flag bits requested for highlighted and tinted locations.
            int modelFlags = 2048;
            // Example: a highlighted, tinted object requests 2048 | 65536 | 524288 = 591872, while
            // a plain one requests only 2048.
            if (this.highlighted) {
                modelFlags |= 65536;
            }

            if (locDef.tinted) {
                modelFlags |= 524288;
            }

            // Loads with the combined flags and the animation choice; the model becomes the first
            // element and the pending effect the second.
            Pair data = this.loadModel(renderer, modelFlags, this.animated, (byte) 125);
            if (data != null) {
                this.model = (FrameSequence) data.first;
                this.pendingEffect = (AbstractMarker) data.second;
                // Replaces the model with copy() of itself under the same flags, and only then
                // tints it, so the tint applies to the replacement.
                if (this.highlighted || locDef.tinted) {
                    this.model = this.model.copy((byte) 0, modelFlags, false);
                    if (locDef.tinted) {
                        // The four tint values come from the world's flag data, each multiplied by
                        // its own constant.
                        ComponentFactory factory = client.world.getFlagData(742429676);
                        this.model.tint(factory.seedA * 909152789, factory.seedB * -1553961671, factory.seedC * 1423804361, factory.seedD * 675835911);
                    }
                }
            }

            // Runs whether or not loading succeeded, so the buffer slot exists even for objects
            // without a model.
            this.ensureModels(1, -418816003);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.<init>(").append(')').toString());
        }
    }


    @Override
    void onExit(BaseRenderer renderer) {
    }


    FrameSequence getModelAlt(BaseRenderer renderer, int modelFlags) {
        // Same reuse rule as getModel, without the exception wrapping.
        if (null != this.model && renderer.compareFlags(this.model.getFlags(), modelFlags) == 0) {
            return this.model;
        }
        Pair data = this.loadModel(renderer, modelFlags, false, (byte) 105);
        return null != data ? (FrameSequence) data.first : null;
    }

    @Override
    boolean isFlagged() {
        // Returns the highlight state, the same value as isHighlighted.
        return this.highlighted;
    }


    @Override
    void shiftFrom(BaseRenderer renderer, RenderTarget actor, int offsetX, int offsetY, int offsetZ, boolean blend) {
        // Same merge rule as addWallDecor.
        if (actor instanceof SceneLocation3) {
            SceneLocation3 other = (SceneLocation3) actor;
            if (null != this.model && null != other.model) {
                this.model.mergeWith(other.model, offsetX, offsetY, offsetZ, blend);
            }
        }
    }


    @Override
    void linkFrom(BaseRenderer renderer, RenderTarget actor, int offsetX, int offsetY, int offsetZ, boolean blend) {
        // Same merge rule as addWallDecor.
        if (actor instanceof SceneLocation3) {
            SceneLocation3 other = (SceneLocation3) actor;
            if (null != this.model && null != other.model) {
                this.model.mergeWith(other.model, offsetX, offsetY, offsetZ, blend);
            }
        }
    }


    @Override
    void copyFlagsFrom(BaseRenderer renderer, RenderTarget actor, int offsetX, int offsetY, int offsetZ, boolean blend) {
        // Same merge rule as addWallDecor.
        if (actor instanceof SceneLocation3) {
            SceneLocation3 other = (SceneLocation3) actor;
            if (null != this.model && null != other.model) {
                this.model.mergeWith(other.model, offsetX, offsetY, offsetZ, blend);
            }
        }
    }


    FrameSequence getModelB(BaseRenderer renderer, int modelFlags) {
        // Same reuse rule as getModel; a mismatch loads a model that is not stored.
        if (null != this.model && renderer.compareFlags(this.model.getFlags(), modelFlags) == 0) {
            return this.model;
        }
        Pair data = this.loadModel(renderer, modelFlags, false, (byte) 103);
        return null != data ? (FrameSequence) data.first : null;
    }

    @Override
    void resetHighlight() {
        // Same as clearHighlight: drops the field and bit 65536.
        this.highlighted = false;
        if (this.model != null) {
            this.model.setFlags(this.model.getFlags() & -65537);
        }
    }

    @Override
    void clearFlag() {
        // Same as clearHighlight.
        this.highlighted = false;
        if (this.model != null) {
            this.model.setFlags(this.model.getFlags() & -65537);
        }
    }


    @Override
    boolean hitTestAt(BaseRenderer renderer, int x, int y) {
        // Same logic as hitTest, without the exception wrapping.
        BoundingBox effect = ((EffectDefinition) this.locSource.get(this.typeIndex * -2127920945, -2057323644)).customShape;
        if (effect != null) {
            return renderer.testCanvasWithFlag(x, y, this.getAttachment(), effect, 16777215);
        } else {
            FrameSequence model = this.getModel(renderer, 131072, -852462473);
            if (null != model) {
                return model.containsPoint(x, y, this.getAttachment(), false, 0);
            }

            return false;
        }
    }

    @Override
    void unmark() {
        // Same as clearHighlight.
        this.highlighted = false;
        if (this.model != null) {
            this.model.setFlags(this.model.getFlags() & -65537);
        }
    }

    @Override
    boolean isIdleAlt() {
        // True when the model is absent or inactive.
        if (null != this.model) {
            return !this.model.isActive();
        }
        return true;
    }


    FrameSequence getModelC(BaseRenderer renderer, int modelFlags) {
        // Same reuse rule as getModel.
        if (null != this.model && renderer.compareFlags(this.model.getFlags(), modelFlags) == 0) {
            return this.model;
        }
        Pair data = this.loadModel(renderer, modelFlags, false, (byte) 32);
        return null != data ? (FrameSequence) data.first : null;
    }

    @Override
    public void releaseModel() {
        // Releases without clearing the reference, like stepModel.
        if (this.model != null) {
            this.model.release();
        }
    }


    @Override
    public int getSizeFootprint() {
        return this.footprint;
    }


    Pair createRenderData(BaseRenderer renderer, int modelFlags, boolean animated) {
        // Same layer and definition selection as loadModel, without the exception wrapping.
        EffectDefinition objectDef = (EffectDefinition) this.locSource.get(this.typeIndex * -2127920945, -2109506779);
        Rotation primaryTransform;
        Rotation secondaryTransform;
        if (this.mirrored) {
            primaryTransform = context.overlayLayers[this.plane];
            secondaryTransform = context.baseLayers[0];
        } else {
            primaryTransform = context.baseLayers[this.plane];
            // Plane 3 has no base layer above it, so the secondary transform is null.
            if (this.plane < 3) {
                secondaryTransform = context.baseLayers[1 + this.plane];
            } else {
                secondaryTransform = null;
            }
        }

        Handler pos = this.getTransform().position;
        return objectDef.getModelEntry(renderer, modelFlags, SlotKind.TWENTY_TWO.code * 1048069175, this.footprint, primaryTransform, secondaryTransform, (int) pos.x, (int) pos.y, (int) pos.z, animated, null, 223561410);
    }


    // Pops a string from the script stack, drops its last character when the lookup matches, and stores the converted result.
    static final void opSetText(ColorTable node, ScriptContext context, ScriptFrame stack, short dummy) {
        try {
            // The counter is lowered first and the lowered value scaled into the index, so the
            // read takes the string just popped.
            String text = (String) stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
            // A non-null lookup drops the final character; the text must then be non-empty,
            // because an empty string makes substring throw, which the catch wraps.
            if (ScriptLookup.readIntArrayIfY(text, stack, 212298313) != null) {
                text = text.substring(0, text.length() - 1);
            }

            // The parsed result is stored before dataReady is set, so anything checking the flag
            // already finds the result.
            node.onTargetEnter = StringUtils.parseArguments(text, stack, (byte) -19);
            node.dataReady = true;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.ma(").append(')').toString());
        }
    }


    static final void opSetFlag(ScriptFrame stack, int modifier) {
        try {
            // The int is popped before the panel check, so the stack stays balanced even when
            // there is no panel.
            boolean flag = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] != 0;
            if (GameHolder.manager.panel == null) {
                return;
            }

            GameHolder.manager.panel.setEnabled(flag, -1914597802);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.bf(").append(')').toString());
        }
    }


    static final void opPushFlag(ScriptFrame stack, int modifier) {
        try {
            // The counter is raised first, so subtracting 1 from the scaled value addresses the
            // new top slot, which receives 1 or 0.
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.toggleOption.isEnabled(763991111) ? 1 : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("ahb.auz(").append(')').toString());
        }

    }

    // RenderTarget slots (bp/bs/br/eq/fc/fl/fr), served by this class's own methods of the same tags.
    @Override
    boolean isFlagged(int unused) { return isBusy(unused); }

    @Override
    boolean hasStage(int unused) { return hasModel(unused); }

    @Override
    Sprite2 getSprite(BaseRenderer renderer, int unused) { return getRenderable(renderer, unused); }

    /**
     * Reports the highlight state.
     */
    @Override
    boolean isBlocked(int unused) { return isHighlighted(unused); }

    @Override
    boolean acceptsHit(BaseRenderer renderer, int x, int y, int unused) { return hitTest(renderer, x, y, unused); }

    /**
     * Clears the highlight field and bit 65536.
     */
    @Override
    void validateRange(int unused) { clearHighlight(unused); }

    // Interactable slots (z/i/t/f/g/j/w/m), served by this class's own methods of the same tags.
    @Override
    public int getId(byte unused) { return getTypeId(unused); }

    @Override
    public int getShape(int unused) { return getDefaultSize(unused); }

    /**
     * Returns the footprint byte, not a rotation value.
     */
    @Override
    public int getRotation(byte unused) { return getHeight(unused); }

    @Override
    public boolean hasParticles(int unused) { return isAnimatedFlag(unused); }

    @Override
    public boolean isRenderable(int unused) { return isTouchable(unused); }

    @Override
    public void reset(int unused) { stepModel(unused); }

    /**
     * Places the stored or freshly loaded effect.
     */
    @Override
    public void addParticles(BaseRenderer renderer, int unused) { playEffect(renderer, unused); }

    /**
     * Removes the stored or freshly loaded effect.
     */
    @Override
    public void removeParticles(BaseRenderer renderer, byte unused) { playQueuedEffect(renderer, unused); }

    /** The world matrix of this entity (SceneNode3.getShade, rebuilt from the world transform when it moved). */
    Matrix getAttachment() {
        return getShade();
    }
}
