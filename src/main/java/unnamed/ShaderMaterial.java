/*
 * Base for shader-backed materials. It loads a named program from the render context, looks up its
 * matrix and lighting uniforms, and keeps a per-cursor array of dirty bits that decides which
 * matrices are uploaded. Binding sets every bit for the current cursor, marks the unit-0 texture
 * matrix dirty and runs renderFrame. renderFrame uploads lighting, then the texture matrix, then
 * whatever is still dirty, and clears the bits. uploadTransform pushes a per-object model matrix,
 * its derived model-view and model-view-projection products, and object-space eye and sun vectors,
 * and clears those bits so a later flush does not replace them. Subclasses decide through
 * checkUniforms whether a loaded program is usable.
 */
package unnamed;

/**
 * Subclasses must supply checkUniforms and checkUniformsSeventh. A loadProgram call must return
 * true before any bind or upload, because uniformDirtyFlags stays null until then and several
 * paths index it without a check.
 */
public abstract class ShaderMaterial extends RenderMaterial {
    /**
     * Matrix uniform handles, filled by getUniform in loadProgram and set back to null when
     * checkUniforms rejects the program. Every use in this file tests for null first, so a program
     * may lack any of them.
     */
    AbstractMenuItem modelMatrix;
    AbstractMenuItem viewMatrix;
    AbstractMenuItem projectionMatrix;
    AbstractMenuItem worldMatrix;
    AbstractMenuItem modelViewMatrix;
    AbstractMenuItem modelViewProjectionMatrix;
    AbstractMenuItem viewProjectionMatrix;
    AbstractMenuItem textureMatrix;

    /**
     * Lighting and eye uniform handles. They follow the same null rule as the matrix handles
     * above; uploadLighting, flushUniforms and the object-space upload methods skip each one that
     * is null.
     */
    AbstractMenuItem eyePosition;
    AbstractMenuItem eyePositionOS;
    AbstractMenuItem sunDirection;
    AbstractMenuItem sunDirectionOS;
    AbstractMenuItem ambientColour;
    AbstractMenuItem sunColour;
    AbstractMenuItem antiSunColour;
    AbstractMenuItem sunExponent;

    /**
     * Null before the first load and after checkUniforms rejects a program. The release methods
     * and the isVisible-guarded uploads test for null, but bindProgram, bindAndReset and
     * uploadTransform dereference it directly and so need a successful load first.
     */
    protected WidgetContainer shaderProgram;
    Canvas2[] matrixStack;           // one matrix per texture unit
    /**
     * One bit mask per cursor, indexed by getCursor and built from the FLAG_ constants. A set bit
     * means that uniform must be re-sent on the next flush. It is allocated all zero by
     * loadProgram, so nothing uploads until a bind or markSlotDirty sets bits.
     */
    int[] uniformDirtyFlags;
    /**
     * Length of uniformDirtyFlags, taken from getCursorCount; markSlotDirty loops up to it.
     */
    int uniformCount;

    /**
     * Each flag occupies its own bit, so one int holds the dirty state of all eight matrix groups
     * at once.
     */
    static final int FLAG_MODEL = 1;
    static final int FLAG_VIEW = 2;
    static final int FLAG_PROJECTION = 4;
    static final int FLAG_WORLD = 8;
    static final int FLAG_MODEL_VIEW = 0x10;
    static final int FLAG_MODEL_VIEW_PROJECTION = 0x20;
    static final int FLAG_VIEW_PROJECTION = 0x40;
    /**
     * markSlotDirty shifts this bit left by the texture unit number, so unit 0 sets 0x80 and unit
     * 1 sets 0x100. The texture checks in this file test only 0x80.
     */
    static final int FLAG_TEXTURE = 0x80;

    /**
     * Static, so every instance shares this one matrix. Its contents are valid only until the next
     * multiply into it, and each use here multiplies and uploads in consecutive statements.
     */
    static final Canvas2 SCRATCH_MATRIX = new Canvas2();
    /**
     * Reused by flushUniforms for the eye position so that no array is allocated per flush.
     */
    float[] scratchVector = new float[3];

    @Override
    void reset() {}

    @Override
    void releaseResources() {
        if (shaderProgram != null) {
            shaderProgram.isActive();
        }
    }

    @Override
    void bindProgram() {
        shaderProgram.resetState();
        uniformDirtyFlags[shaderProgram.getCursor((byte) -47)] = -1;

        // prepareFrame must come after the mask assignment. It ORs the texture bit into every
        // cursor, and for the current cursor that bit is already set by the -1.
        prepareFrame(0);
        renderFrame();
    }

    @Override
    void unbindProgram() {}

    @Override
    void onFrameEnd() {}

    @Override
    void releaseResourcesLocal() {
        // Same null guard as releaseResources, for the same reason.
        if (shaderProgram != null) {
            shaderProgram.isActive();
        }
    }

    @Override
    void bindAndReset() {
        shaderProgram.resetState();
        uniformDirtyFlags[shaderProgram.getCursor((byte) -92)] = -1;
        prepareFrame(0);
        renderFrame();
    }

    @Override
    void onPause() {}

    @Override
    void releaseProgram() {
        // Guarded because a rejected load leaves shaderProgram null.
        if (shaderProgram != null) {
            shaderProgram.isActive();
        }
    }

    @Override
    void freeResources() {
        // Guarded because a rejected load leaves shaderProgram null.
        if (shaderProgram != null) {
            shaderProgram.isActive();
        }
    }

    @Override
    void uploadDefaultTransform() {
        uploadTransform(Matrix.IDENTITY);
    }

    @Override
    void resetModelTransform() {
        uploadTransform(Matrix.IDENTITY);
    }

    @Override
    void clearModelTransform() {
        uploadTransform(Matrix.IDENTITY);
    }

    // ---- Core rendering operations ----

    /**
     * Uploads lighting, the texture matrix and all dirty uniforms, then ends the frame.
     */
    void renderFrame() {
        uploadLighting(renderContext.lightingEnabled);
        // This runs before flushUniforms and clears the unit-0 texture bit when it uploads, so the
        // flush finds the bit clear and does not send the same texture matrix a second time.
        applyTextureMatrix(renderContext.getTextureMatrix());
        // The flush ends by zeroing the cursor's whole mask, so onFrameEnd runs with nothing left
        // dirty for this cursor.
        flushUniforms();
        onFrameEnd();
    }

    /**
     * Uploads the model, model-view and model-view-projection matrices for the given
     * model transform, followed by the object-space eye position and sun direction.
     */
    void uploadTransform(Matrix matrix) {
        // This is the context's shared temporary matrix, so each call overwrites it. The
        // model-view and model-view-projection products below are built from this copy.
        Canvas2 localMatrix = renderContext.tempMatrix;
        localMatrix.setFrom(matrix);

        // The cursor index selects which mask in uniformDirtyFlags these uploads mark as done.
        int index = shaderProgram.getCursor((byte) -118);
        if (modelMatrix != null) {
            shaderProgram.drawObAtCursor(modelMatrix, localMatrix, 1096396430);
            // Clearing the bit keeps a later flushUniforms from replacing this per-object matrix
            // with the context's own model transform.
            uniformDirtyFlags[index] &= ~FLAG_MODEL;
        }
        if (modelViewMatrix != null) {
            // The product is taken as local times view; the model-view-projection below multiplies
            // local by the combined view-projection in the same order.
            SCRATCH_MATRIX.multiply(localMatrix, renderContext.getViewMatrix());
            shaderProgram.drawObAtCursor(modelViewMatrix, SCRATCH_MATRIX, 1096396430);
            uniformDirtyFlags[index] &= ~FLAG_MODEL_VIEW;
        }
        if (modelViewProjectionMatrix != null) {
            SCRATCH_MATRIX.multiply(localMatrix, renderContext.getViewProjectionMatrix());
            shaderProgram.drawObAtCursor(modelViewProjectionMatrix, SCRATCH_MATRIX, 1096396430);
            uniformDirtyFlags[index] &= ~FLAG_MODEL_VIEW_PROJECTION;
        }
        // These two upload the camera position and sun direction expressed in the object's space,
        // using the same model matrix.
        uploadEyePositionOS(index, matrix);
        uploadSunDirectionOS(index, matrix);
    }

    /**
     * Same four steps in the same order as renderFrame, so the same ordering rules apply.
     */
    void renderFrameSecond() {
        uploadLighting(renderContext.lightingEnabled);
        applyTextureMatrix(renderContext.getTextureMatrix());
        flushUniforms();
        onFrameEnd();
    }

    /**
     * Same sequence as renderFrame.
     */
    void renderFrameThird() {
        uploadLighting(renderContext.lightingEnabled);
        applyTextureMatrix(renderContext.getTextureMatrix());
        flushUniforms();
        onFrameEnd();
    }

    /**
     * Same sequence as renderFrame.
     */
    void renderFrameFourth() {
        uploadLighting(renderContext.lightingEnabled);
        applyTextureMatrix(renderContext.getTextureMatrix());
        flushUniforms();
        onFrameEnd();
    }

    /**
     * Same sequence as renderFrame.
     */
    void renderFrameFifth() {
        uploadLighting(renderContext.lightingEnabled);
        applyTextureMatrix(renderContext.getTextureMatrix());
        flushUniforms();
        onFrameEnd();
    }

    /**
     * Same sequence as renderFrame.
     */
    void renderFrameSixth() {
        uploadLighting(renderContext.lightingEnabled);
        applyTextureMatrix(renderContext.getTextureMatrix());
        flushUniforms();
        onFrameEnd();
    }

    /**
     * Same uploads and bit clearing as uploadTransform; only the byte passed to getCursor differs.
     */
    void uploadTransformLocal(Matrix matrix) {
        Canvas2 localMatrix = renderContext.tempMatrix;
        localMatrix.setFrom(matrix);
        int index = shaderProgram.getCursor((byte)3);
        if (modelMatrix != null) {
            shaderProgram.drawObAtCursor(modelMatrix, localMatrix, 1096396430);
            uniformDirtyFlags[index] &= ~FLAG_MODEL;
        }
        if (modelViewMatrix != null) {
            SCRATCH_MATRIX.multiply(localMatrix, renderContext.getViewMatrix());
            shaderProgram.drawObAtCursor(modelViewMatrix, SCRATCH_MATRIX, 1096396430);
            uniformDirtyFlags[index] &= ~FLAG_MODEL_VIEW;
        }
        if (modelViewProjectionMatrix != null) {
            SCRATCH_MATRIX.multiply(localMatrix, renderContext.getViewProjectionMatrix());
            shaderProgram.drawObAtCursor(modelViewProjectionMatrix, SCRATCH_MATRIX, 1096396430);
            uniformDirtyFlags[index] &= ~FLAG_MODEL_VIEW_PROJECTION;
        }
        uploadEyePositionOS(index, matrix);
        uploadSunDirectionOS(index, matrix);
    }

    /**
     * Takes the camera translation, clears it from the camera matrix, puts it back and uploads it
     * transformed by the given model matrix.
     */
    void uploadEyePositionOS(int slot, Matrix matrix) {
        // The whole body runs only when the program has an eyePositionOS uniform.
        if (eyePositionOS != null) {
            Canvas2 localCanvas = renderContext.getCameraTransform();
            // Elements 12, 13 and 14 of the camera transform's values array are read here as its
            // translation and copied out before that translation is zeroed.
            float[] eyePosition = { localCanvas.values[12], localCanvas.values[13], localCanvas.values[14] };
            localCanvas.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
            float[] sunDirection = { 0.0F, 0.0F, 0.0F };
            renderContext.getCamera().transformVector(0.0F, 0.0F, 0.0F, sunDirection);
            // Putting the saved translation back leaves the camera transform as it was found, so
            // later users of getCameraTransform see no change.
            localCanvas.setTranslation(new float[]{eyePosition[0], eyePosition[1], eyePosition[2]});
            // The saved translation is mapped as a point through the model matrix. With the
            // identity matrix, a translation of (1, 2, 3) is uploaded unchanged as (1, 2, 3).
            matrix.transformPoint(eyePosition);
            shaderProgram.drawAoiScaled(eyePositionOS, eyePosition[0], eyePosition[1], eyePosition[2], 1125863814);
        }
    }

    void uploadSunDirectionOS(int slot, Matrix matrix) {
        if (sunDirectionOS != null) {
            // Copying into a local array keeps renderContext.sunDirection unchanged when the
            // transform below writes its result in place.
            float[] sunDirection = { renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2] };
            // Mapped with transformDirection rather than transformPoint. With the identity matrix,
            // a direction of (0, 1, 0) is uploaded as (0, 1, 0).
            matrix.transformDirection(sunDirection);
            shaderProgram.drawAoiScaled(sunDirectionOS, sunDirection[0], sunDirection[1], sunDirection[2], 1441369319);
        }
    }

    /**
     * Same as uploadSunDirectionOS apart from the trailing integer argument.
     */
    void uploadSunDirectionOSSecond(int slot, Matrix matrix) {
        if (sunDirectionOS != null) {
            float[] sunDirection = { renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2] };
            matrix.transformDirection(sunDirection);
            shaderProgram.drawAoiScaled(sunDirectionOS, sunDirection[0], sunDirection[1], sunDirection[2], 2146970746);
        }
    }

    // ---- Lighting and texture matrix ----

    void uploadLighting(boolean flag) {
        // This returns before any upload when no program is loaded or the program reports itself
        // not visible.
        if (shaderProgram == null || !shaderProgram.isVisible()) return;

        if (ambientColour != null) {
            // Ambient is the sun colour scaled by ambientIntensity. For example, a sun colour of
            // (1.0, 0.8, 0.6) with intensity 0.5 uploads (0.5, 0.4, 0.3).
            shaderProgram.drawAoiScaled(ambientColour, this.renderContext.sunRed * this.renderContext.ambientIntensity,
                                        this.renderContext.sunGreen * this.renderContext.ambientIntensity,
                                        this.renderContext.sunBlue * this.renderContext.ambientIntensity, 1689501200);
        }
        if (sunDirection != null) {
            // The world-space sun direction is uploaded as stored in the context, with no
            // transform applied.
            shaderProgram.drawAoiScaled(sunDirection, this.renderContext.sunDirection[0], this.renderContext.sunDirection[1],
                                        this.renderContext.sunDirection[2], 829235537);
        }
        if (sunColour != null) {
            // The sun colour is scaled by sunIntensity. A red of 1.0 at intensity 2.0 uploads 2.0.
            shaderProgram.drawAoiScaled(sunColour, this.renderContext.sunRed * this.renderContext.sunIntensity,
                                        this.renderContext.sunGreen * this.renderContext.sunIntensity,
                                        this.renderContext.sunBlue * this.renderContext.sunIntensity, 1595658459);
        }
        if (antiSunColour != null) {
            // The sun colour is negated, then scaled by antiSunIntensity. A red of 1.0 at
            // intensity 0.25 uploads -0.25, so these components are zero or negative whenever
            // colour and intensity are non-negative.
            shaderProgram.drawAoiScaled(antiSunColour, -this.renderContext.sunRed * this.renderContext.antiSunIntensity,
                                        -this.renderContext.sunGreen * this.renderContext.antiSunIntensity,
                                        -this.renderContext.sunBlue * this.renderContext.antiSunIntensity, 1160272071);
        }
        if (sunExponent != null) {
            // Grows with the absolute vertical component of the sun direction. A value of 0 gives
            // 0x40 = 64, a value of 0.5 gives 464 + 64 = 528, and a value of 1 gives 928 + 64 =
            // 992.
            float alpha = Math.abs(this.renderContext.sunDirection[1]) * 0x3a0 + 0x40;
            shaderProgram.setAoiAlphaAtCursor(sunExponent, alpha, -1835480178);
        }
    }

    /**
     * Same uploads and formulas as uploadLighting; only the trailing integer arguments differ.
     */
    void uploadLightingThird(boolean flag) {
        if (shaderProgram == null || !shaderProgram.isVisible()) return;
        if (ambientColour != null) {
            shaderProgram.drawAoiScaled(ambientColour, this.renderContext.sunRed * this.renderContext.ambientIntensity,
                                        this.renderContext.sunGreen * this.renderContext.ambientIntensity,
                                        this.renderContext.sunBlue * this.renderContext.ambientIntensity, 1718760892);
        }
        if (sunDirection != null) {
            shaderProgram.drawAoiScaled(sunDirection, this.renderContext.sunDirection[0], this.renderContext.sunDirection[1],
                                        this.renderContext.sunDirection[2], 829885966);
        }
        if (sunColour != null) {
            shaderProgram.drawAoiScaled(sunColour, this.renderContext.sunRed * this.renderContext.sunIntensity,
                                        this.renderContext.sunGreen * this.renderContext.sunIntensity,
                                        this.renderContext.sunBlue * this.renderContext.sunIntensity, 1982920622);
        }
        if (antiSunColour != null) {
            shaderProgram.drawAoiScaled(antiSunColour, -this.renderContext.sunRed * this.renderContext.antiSunIntensity,
                                        -this.renderContext.sunGreen * this.renderContext.antiSunIntensity,
                                        -this.renderContext.sunBlue * this.renderContext.antiSunIntensity, 1303317359);
        }
        if (sunExponent != null) {
            float alpha = Math.abs(this.renderContext.sunDirection[1]) * 0x3a0 + 0x40;
            shaderProgram.setAoiAlphaAtCursor(sunExponent, alpha, -2031733225);
        }
    }

    /**
     * Same uploads and formulas as uploadLighting; only the trailing integer arguments differ.
     */
    void uploadLightingFourth(boolean flag) {
        if (shaderProgram == null || !shaderProgram.isVisible()) return;
        if (ambientColour != null) {
            shaderProgram.drawAoiScaled(ambientColour, this.renderContext.sunRed * this.renderContext.ambientIntensity,
                                        this.renderContext.sunGreen * this.renderContext.ambientIntensity,
                                        this.renderContext.sunBlue * this.renderContext.ambientIntensity, 1360853283);
        }
        if (sunDirection != null) {
            shaderProgram.drawAoiScaled(sunDirection, this.renderContext.sunDirection[0], this.renderContext.sunDirection[1],
                                        this.renderContext.sunDirection[2], 2064003086);
        }
        if (sunColour != null) {
            shaderProgram.drawAoiScaled(sunColour, this.renderContext.sunRed * this.renderContext.sunIntensity,
                                        this.renderContext.sunGreen * this.renderContext.sunIntensity,
                                        this.renderContext.sunBlue * this.renderContext.sunIntensity, 1965566517);
        }
        if (antiSunColour != null) {
            shaderProgram.drawAoiScaled(antiSunColour, -this.renderContext.sunRed * this.renderContext.antiSunIntensity,
                                        -this.renderContext.sunGreen * this.renderContext.antiSunIntensity,
                                        -this.renderContext.sunBlue * this.renderContext.antiSunIntensity, 1034688687);
        }
        if (sunExponent != null) {
            float alpha = Math.abs(this.renderContext.sunDirection[1]) * 0x3a0 + 0x40;
            shaderProgram.setAoiAlphaAtCursor(sunExponent, alpha, -803674017);
        }
    }

    /**
     * Same uploads and formulas as uploadLighting; only the trailing integer arguments differ.
     */
    void uploadLightingFifth(boolean flag) {
        if (shaderProgram == null || !shaderProgram.isVisible()) return;
        if (ambientColour != null) {
            shaderProgram.drawAoiScaled(ambientColour, this.renderContext.sunRed * this.renderContext.ambientIntensity,
                                        this.renderContext.sunGreen * this.renderContext.ambientIntensity,
                                        this.renderContext.sunBlue * this.renderContext.ambientIntensity, 1889128391);
        }
        if (sunDirection != null) {
            shaderProgram.drawAoiScaled(sunDirection, this.renderContext.sunDirection[0], this.renderContext.sunDirection[1],
                                        this.renderContext.sunDirection[2], 2045719282);
        }
        if (sunColour != null) {
            shaderProgram.drawAoiScaled(sunColour, this.renderContext.sunRed * this.renderContext.sunIntensity,
                                        this.renderContext.sunGreen * this.renderContext.sunIntensity,
                                        this.renderContext.sunBlue * this.renderContext.sunIntensity, 1521115160);
        }
        if (antiSunColour != null) {
            shaderProgram.drawAoiScaled(antiSunColour, -this.renderContext.sunRed * this.renderContext.antiSunIntensity,
                                        -this.renderContext.sunGreen * this.renderContext.antiSunIntensity,
                                        -this.renderContext.sunBlue * this.renderContext.antiSunIntensity, 1982052292);
        }
        if (sunExponent != null) {
            float alpha = Math.abs(this.renderContext.sunDirection[1]) * 0x3a0 + 0x40;
            shaderProgram.setAoiAlphaAtCursor(sunExponent, alpha, -806618277);
        }
    }

    /** Uploads the texture matrix only on texture unit 0 and only while it is marked dirty. */
    void applyTextureMatrix(Canvas2 matrix) {
        if (shaderProgram == null || !shaderProgram.isVisible()) return;
        // Texture units other than 0 return here, so their shifted dirty bits set by markSlotDirty
        // are never consumed by this method.
        if (renderContext.getActiveTextureUnit() != 0) return;

        int index = shaderProgram.getCursor((byte) -95);
        // Both conditions must hold. A missing textureMatrix uniform leaves the bit set until
        // flushUniforms zeroes the mask.
        if ((uniformDirtyFlags[index] & FLAG_TEXTURE) != 0 && textureMatrix != null) {
            shaderProgram.drawObjectTo(textureMatrix, matrix, 1573681381);
            uniformDirtyFlags[index] &= ~FLAG_TEXTURE;
        }
    }

    // ---- Core uniform flush ----

    /**
     * Uploads every uniform whose dirty bit is set for the current cursor,
     * then clears all of its dirty bits.
     */
    void flushUniforms() {
        if (this.shaderProgram == null || !this.shaderProgram.isVisible()) return;

        // The mask is read once into flags, so every check below except the texture one sees the
        // state as it was on entry.
        int index = this.shaderProgram.getCursor((byte) -98);
        int flags = uniformDirtyFlags[index];

        // The model matrix sent here is the context's model transform. uploadTransform clears this
        // bit after sending its own matrix, so a per-object matrix is not replaced.
        if ((flags & FLAG_MODEL) != 0 && modelMatrix != null) {
            this.shaderProgram.drawObAtCursor(modelMatrix, renderContext.getModelTransform(), 1096396430);
        }
        // View matrix and eye position share the view flag
        if ((flags & FLAG_VIEW) != 0) {
            if (viewMatrix != null) {
                this.shaderProgram.drawObAtCursor(viewMatrix, renderContext.getViewMatrix(), 1096396430);
            }
            if (eyePosition != null) {
                // The vector is zeroed first because transformPoint writes into the same array it
                // reads from. The uploaded eye position is therefore the origin mapped through the
                // camera.
                scratchVector[0] = 0.0F;
                scratchVector[1] = 0.0F;
                scratchVector[2] = 0.0F;
                renderContext.getCamera().transformPoint(scratchVector[0], scratchVector[1], scratchVector[2], scratchVector);
                this.shaderProgram.drawAoiScaled(eyePosition, scratchVector[0], scratchVector[1],
                    scratchVector[2], 1654864564);
            }
        }
        if ((flags & FLAG_MODEL_VIEW) != 0 && modelViewMatrix != null) {
            this.shaderProgram.drawObAtCursor(modelViewMatrix, renderContext.getModelViewMatrix(), 1096396430);
        }
        if ((flags & FLAG_WORLD) != 0 && worldMatrix != null) {
            // The world matrix uniform is loaded from the camera transform.
            this.shaderProgram.drawObAtCursor(worldMatrix, renderContext.getCameraTransform(), 1096396430);
        }
        if ((flags & FLAG_PROJECTION) != 0 && projectionMatrix != null) {
            this.shaderProgram.drawObAtCursor(projectionMatrix, renderContext.getProjectionMatrix(), 1096396430);
        }
        if ((flags & FLAG_MODEL_VIEW_PROJECTION) != 0 && modelViewProjectionMatrix != null) {
            // Here the model-view-projection is built as model-view times projection, while
            // uploadTransform builds it as model times view-projection.
            SCRATCH_MATRIX.multiply(renderContext.getModelViewMatrix(), renderContext.getProjectionMatrix());
            this.shaderProgram.drawObAtCursor(modelViewProjectionMatrix, SCRATCH_MATRIX, 1096396430);
        }
        if ((flags & FLAG_VIEW_PROJECTION) != 0 && viewProjectionMatrix != null) {
            SCRATCH_MATRIX.multiply(renderContext.getViewMatrix(), renderContext.getProjectionMatrix());
            this.shaderProgram.drawObAtCursor(viewProjectionMatrix, SCRATCH_MATRIX, 1096396430);
        }
        // Texture matrix only on texture unit 0
        if (renderContext.getActiveTextureUnit() == 0) {
            // Reads the array again rather than the snapshot, so a bit already cleared by
            // applyTextureMatrix earlier in the frame skips this upload.
            if ((uniformDirtyFlags[index] & FLAG_TEXTURE) != 0 && textureMatrix != null) {
                this.shaderProgram.drawObjectTo(textureMatrix, renderContext.getTextureMatrix(), 476735169);
                uniformDirtyFlags[index] &= ~FLAG_TEXTURE;
            }
        }
        // Zeroing the whole mask also drops bits whose uniform was null and bits shifted for
        // texture units above 0.
        uniformDirtyFlags[index] = 0;
    }

    @Override
    void onStart() {}

    @Override
    void onAttach() {}

    /**
     * The context is handed to the superclass first, because the loop below reads textureUnitCount
     * through the inherited renderContext field.
     */
    ShaderMaterial(RenderContext renderContext) {
        super(renderContext);
        new Matrix();
        // prepareFrame always resets matrixStack[0], so textureUnitCount must be at least one for
        // the binding paths to work.
        matrixStack = new Canvas2[this.renderContext.textureUnitCount];
        for (int i = 0; i < this.renderContext.textureUnitCount; i++) {
            matrixStack[i] = new Canvas2();
        }
    }

    @Override
    void onDetach() {}

    /**
     * Loads the named shader program and looks up its uniforms. Returns false and
     * clears all uniforms if the subclass rejects them.
     */
    boolean loadProgram(String name) throws ShaderException {
        // A name the context cannot resolve ends in a ShaderException instead of a false return;
        // false is reserved for a checkUniforms rejection.
        shaderProgram = renderContext.getShaderProgram(name);
        if (shaderProgram == null) {
            throw new ShaderException("");
        }
        // Sixteen uniforms are looked up by name, and all of them are stored before checkUniforms
        // runs, so the subclass can inspect every handle to decide.
        textureMatrix = shaderProgram.getUniform("textureMatrix", 366288371);
        modelMatrix = shaderProgram.getUniform("modelMatrix", 366288371);
        viewMatrix = shaderProgram.getUniform("viewMatrix", 366288371);
        worldMatrix = shaderProgram.getUniform("worldMatrix", 366288371);
        projectionMatrix = shaderProgram.getUniform("projectionMatrix", 366288371);
        modelViewMatrix = shaderProgram.getUniform("modelViewMatrix", 366288371);
        modelViewProjectionMatrix = shaderProgram.getUniform("modelViewProjectionMatrix", 366288371);
        viewProjectionMatrix = shaderProgram.getUniform("viewProjectionMatrix", 366288371);
        ambientColour = shaderProgram.getUniform("ambientColour", 366288371);
        sunDirection = shaderProgram.getUniform("sunDirection", 366288371);
        sunColour = shaderProgram.getUniform("sunColour", 366288371);
        antiSunColour = shaderProgram.getUniform("antiSunColour", 366288371);
        sunExponent = shaderProgram.getUniform("sunExponent", 366288371);
        eyePosition = shaderProgram.getUniform("eyePosition", 366288371);
        eyePositionOS = shaderProgram.getUniform("eyePositionOS", 366288371);
        sunDirectionOS = shaderProgram.getUniform("sunDirectionOS", 366288371);
        // On rejection every handle and the program are reset to null. uniformCount and
        // uniformDirtyFlags keep their earlier values because the method returns before
        // reallocating them.
        if (!checkUniforms()) {
            shaderProgram = null;
            textureMatrix = null;
            modelMatrix = null;
            viewMatrix = null;
            worldMatrix = null;
            projectionMatrix = null;
            modelViewMatrix = null;
            modelViewProjectionMatrix = null;
            viewProjectionMatrix = null;
            ambientColour = null;
            sunDirection = null;
            sunColour = null;
            antiSunColour = null;
            sunExponent = null;
            eyePosition = null;
            eyePositionOS = null;
            sunDirectionOS = null;
            return false;
        }
        // Fall back to a supported pass when none is selected
        if (shaderProgram.getCurrentPass((byte) 1) == null) {
            // If the program has no supported pass either, the exception carries the program's
            // name.
            GraphicsBase pass = shaderProgram.findSupportedPass(-406841559);
            if (pass == null) {
                throw new ShaderException(shaderProgram.getName(1011990584) + "");
            }
            shaderProgram.setCurrentPass(pass);
        }
        uniformCount = shaderProgram.getCursorCount(-582554749);
        // A fresh all-zero mask per cursor discards any dirty state left from a previously loaded
        // program.
        uniformDirtyFlags = new int[uniformCount];
        return true;
    }

    /**
     * Subclass hook run after all uniform lookups. Returning false makes loadProgram clear the
     * handles and return false.
     */
    abstract boolean checkUniforms() throws ShaderException;

    /**
     * matrixStack[0] is reset to the identity whichever unit is passed. Only the dirty bit is
     * shifted by textureUnit.
     */
    void prepareFrame(int textureUnit) {
        matrixStack[0].setIdentity();
        markSlotDirty(textureUnit);
    }

    /** Marks the texture matrix of the given texture unit dirty on every cursor. */
    void markSlotDirty(int slotOffset) {
        for (int i = 0; i < uniformCount; i++) {
            // With slotOffset 0 each mask gains 0x80; with 2 it gains 0x200. An offset of 25 or
            // more shifts the bit past bit 31, and Java masks shift counts to five bits, so large
            // offsets wrap around.
            uniformDirtyFlags[i] |= (FLAG_TEXTURE << slotOffset);
        }
    }

    /**
     * Identical to loadProgram except for the argument passed to getCursorCount.
     */
    boolean loadProgramSecond(String name) throws ShaderException {
        shaderProgram = renderContext.getShaderProgram(name);
        if (shaderProgram == null) {
            throw new ShaderException("");
        }
        textureMatrix = shaderProgram.getUniform("textureMatrix", 366288371);
        modelMatrix = shaderProgram.getUniform("modelMatrix", 366288371);
        viewMatrix = shaderProgram.getUniform("viewMatrix", 366288371);
        worldMatrix = shaderProgram.getUniform("worldMatrix", 366288371);
        projectionMatrix = shaderProgram.getUniform("projectionMatrix", 366288371);
        modelViewMatrix = shaderProgram.getUniform("modelViewMatrix", 366288371);
        modelViewProjectionMatrix = shaderProgram.getUniform("modelViewProjectionMatrix", 366288371);
        viewProjectionMatrix = shaderProgram.getUniform("viewProjectionMatrix", 366288371);
        ambientColour = shaderProgram.getUniform("ambientColour", 366288371);
        sunDirection = shaderProgram.getUniform("sunDirection", 366288371);
        sunColour = shaderProgram.getUniform("sunColour", 366288371);
        antiSunColour = shaderProgram.getUniform("antiSunColour", 366288371);
        sunExponent = shaderProgram.getUniform("sunExponent", 366288371);
        eyePosition = shaderProgram.getUniform("eyePosition", 366288371);
        eyePositionOS = shaderProgram.getUniform("eyePositionOS", 366288371);
        sunDirectionOS = shaderProgram.getUniform("sunDirectionOS", 366288371);
        if (!checkUniforms()) {
            shaderProgram = null;
            textureMatrix = null;
            modelMatrix = null;
            viewMatrix = null;
            worldMatrix = null;
            projectionMatrix = null;
            modelViewMatrix = null;
            modelViewProjectionMatrix = null;
            viewProjectionMatrix = null;
            ambientColour = null;
            sunDirection = null;
            sunColour = null;
            antiSunColour = null;
            sunExponent = null;
            eyePosition = null;
            eyePositionOS = null;
            sunDirectionOS = null;
            return false;
        }
        if (shaderProgram.getCurrentPass((byte) 1) == null) {
            GraphicsBase pass = shaderProgram.findSupportedPass(-406841559);
            if (pass == null) {
                throw new ShaderException(shaderProgram.getName(1011990584) + "");
            }
            shaderProgram.setCurrentPass(pass);
        }
        uniformCount = shaderProgram.getCursorCount(-1067693842);
        uniformDirtyFlags = new int[uniformCount];
        return true;
    }

    /**
     * Same as uploadSunDirectionOS apart from the trailing integer argument.
     */
    void uploadSunDirectionOSThird(int slot, Matrix matrix) {
        if (sunDirectionOS != null) {
            float[] sunDirection = { renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2] };
            matrix.transformDirection(sunDirection);
            shaderProgram.drawAoiScaled(sunDirectionOS, sunDirection[0], sunDirection[1], sunDirection[2], 801102160);
        }
    }

    /**
     * Identical to loadProgram except for the argument passed to getCursorCount.
     */
    boolean loadProgramThird(String name) throws ShaderException {
        shaderProgram = renderContext.getShaderProgram(name);
        if (shaderProgram == null) {
            throw new ShaderException("");
        }
        textureMatrix = shaderProgram.getUniform("textureMatrix", 366288371);
        modelMatrix = shaderProgram.getUniform("modelMatrix", 366288371);
        viewMatrix = shaderProgram.getUniform("viewMatrix", 366288371);
        worldMatrix = shaderProgram.getUniform("worldMatrix", 366288371);
        projectionMatrix = shaderProgram.getUniform("projectionMatrix", 366288371);
        modelViewMatrix = shaderProgram.getUniform("modelViewMatrix", 366288371);
        modelViewProjectionMatrix = shaderProgram.getUniform("modelViewProjectionMatrix", 366288371);
        viewProjectionMatrix = shaderProgram.getUniform("viewProjectionMatrix", 366288371);
        ambientColour = shaderProgram.getUniform("ambientColour", 366288371);
        sunDirection = shaderProgram.getUniform("sunDirection", 366288371);
        sunColour = shaderProgram.getUniform("sunColour", 366288371);
        antiSunColour = shaderProgram.getUniform("antiSunColour", 366288371);
        sunExponent = shaderProgram.getUniform("sunExponent", 366288371);
        eyePosition = shaderProgram.getUniform("eyePosition", 366288371);
        eyePositionOS = shaderProgram.getUniform("eyePositionOS", 366288371);
        sunDirectionOS = shaderProgram.getUniform("sunDirectionOS", 366288371);
        if (!checkUniforms()) {
            shaderProgram = null;
            textureMatrix = null;
            modelMatrix = null;
            viewMatrix = null;
            worldMatrix = null;
            projectionMatrix = null;
            modelViewMatrix = null;
            modelViewProjectionMatrix = null;
            viewProjectionMatrix = null;
            ambientColour = null;
            sunDirection = null;
            sunColour = null;
            antiSunColour = null;
            sunExponent = null;
            eyePosition = null;
            eyePositionOS = null;
            sunDirectionOS = null;
            return false;
        }
        if (shaderProgram.getCurrentPass((byte) 1) == null) {
            GraphicsBase pass = shaderProgram.findSupportedPass(-406841559);
            if (pass == null) {
                throw new ShaderException(shaderProgram.getName(1011990584) + "");
            }
            shaderProgram.setCurrentPass(pass);
        }
        uniformCount = shaderProgram.getCursorCount(-1333208110);
        uniformDirtyFlags = new int[uniformCount];
        return true;
    }

    /**
     * Identical to loadProgram except for the argument passed to getCursorCount.
     */
    boolean loadProgramFourth(String name) throws ShaderException {
        shaderProgram = renderContext.getShaderProgram(name);
        if (shaderProgram == null) {
            throw new ShaderException("");
        }
        textureMatrix = shaderProgram.getUniform("textureMatrix", 366288371);
        modelMatrix = shaderProgram.getUniform("modelMatrix", 366288371);
        viewMatrix = shaderProgram.getUniform("viewMatrix", 366288371);
        worldMatrix = shaderProgram.getUniform("worldMatrix", 366288371);
        projectionMatrix = shaderProgram.getUniform("projectionMatrix", 366288371);
        modelViewMatrix = shaderProgram.getUniform("modelViewMatrix", 366288371);
        modelViewProjectionMatrix = shaderProgram.getUniform("modelViewProjectionMatrix", 366288371);
        viewProjectionMatrix = shaderProgram.getUniform("viewProjectionMatrix", 366288371);
        ambientColour = shaderProgram.getUniform("ambientColour", 366288371);
        sunDirection = shaderProgram.getUniform("sunDirection", 366288371);
        sunColour = shaderProgram.getUniform("sunColour", 366288371);
        antiSunColour = shaderProgram.getUniform("antiSunColour", 366288371);
        sunExponent = shaderProgram.getUniform("sunExponent", 366288371);
        eyePosition = shaderProgram.getUniform("eyePosition", 366288371);
        eyePositionOS = shaderProgram.getUniform("eyePositionOS", 366288371);
        sunDirectionOS = shaderProgram.getUniform("sunDirectionOS", 366288371);
        if (!checkUniforms()) {
            shaderProgram = null;
            textureMatrix = null;
            modelMatrix = null;
            viewMatrix = null;
            worldMatrix = null;
            projectionMatrix = null;
            modelViewMatrix = null;
            modelViewProjectionMatrix = null;
            viewProjectionMatrix = null;
            ambientColour = null;
            sunDirection = null;
            sunColour = null;
            antiSunColour = null;
            sunExponent = null;
            eyePosition = null;
            eyePositionOS = null;
            sunDirectionOS = null;
            return false;
        }
        if (shaderProgram.getCurrentPass((byte) 1) == null) {
            GraphicsBase pass = shaderProgram.findSupportedPass(-406841559);
            if (pass == null) {
                throw new ShaderException(shaderProgram.getName(1011990584) + "");
            }
            shaderProgram.setCurrentPass(pass);
        }
        uniformCount = shaderProgram.getCursorCount(-1211268521);
        uniformDirtyFlags = new int[uniformCount];
        return true;
    }

    /**
     * Same uploads and formulas as uploadLighting; only the trailing integer arguments differ.
     */
    void uploadLightingSecond(boolean flag) {
        if (shaderProgram == null || !shaderProgram.isVisible()) return;
        if (ambientColour != null) {
            shaderProgram.drawAoiScaled(ambientColour, this.renderContext.sunRed * this.renderContext.ambientIntensity,
                                        this.renderContext.sunGreen * this.renderContext.ambientIntensity,
                                        this.renderContext.sunBlue * this.renderContext.ambientIntensity, 1455792336);
        }
        if (sunDirection != null) {
            shaderProgram.drawAoiScaled(sunDirection, this.renderContext.sunDirection[0], this.renderContext.sunDirection[1],
                                        this.renderContext.sunDirection[2], 2028697356);
        }
        if (sunColour != null) {
            shaderProgram.drawAoiScaled(sunColour, this.renderContext.sunRed * this.renderContext.sunIntensity,
                                        this.renderContext.sunGreen * this.renderContext.sunIntensity,
                                        this.renderContext.sunBlue * this.renderContext.sunIntensity, 1177283808);
        }
        if (antiSunColour != null) {
            shaderProgram.drawAoiScaled(antiSunColour, -this.renderContext.sunRed * this.renderContext.antiSunIntensity,
                                        -this.renderContext.sunGreen * this.renderContext.antiSunIntensity,
                                        -this.renderContext.sunBlue * this.renderContext.antiSunIntensity, 1768237018);
        }
        if (sunExponent != null) {
            float alpha = Math.abs(this.renderContext.sunDirection[1]) * 0x3a0 + 0x40;
            shaderProgram.setAoiAlphaAtCursor(sunExponent, alpha, -2075640007);
        }
    }

    void applyTextureMatrix2(Canvas2 matrix) {
        // The three early-exit conditions of applyTextureMatrix are folded into one test, with the
        // same effect.
        if (shaderProgram == null || !shaderProgram.isVisible() || renderContext.getActiveTextureUnit() != 0) return;
        int index = shaderProgram.getCursor((byte)(-29));
        if ((uniformDirtyFlags[index] & FLAG_TEXTURE) != 0 && textureMatrix != null) {
            shaderProgram.drawObjectTo(textureMatrix, matrix, -423575328);
            uniformDirtyFlags[index] &= ~FLAG_TEXTURE;
        }
    }

    /**
     * Same steps as uploadEyePositionOS, including restoring the camera translation; only the
     * trailing integer argument differs.
     */
    void uploadEyePositionOSSecond(int slot, Matrix matrix) {
        if (eyePositionOS != null) {
            Canvas2 localCanvas = renderContext.getCameraTransform();
            float[] eyePosition = { localCanvas.values[12], localCanvas.values[13], localCanvas.values[14] };
            localCanvas.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
            float[] sunDirection = { 0.0F, 0.0F, 0.0F };
            renderContext.getCamera().transformVector(0.0F, 0.0F, 0.0F, sunDirection);
            localCanvas.setTranslation(new float[]{eyePosition[0], eyePosition[1], eyePosition[2]});
            matrix.transformPoint(eyePosition);
            shaderProgram.drawAoiScaled(eyePositionOS, eyePosition[0], eyePosition[1], eyePosition[2], 1907695220);
        }
    }

    /**
     * Same uploads and the same final zeroing as flushUniforms; only the getCursor byte and the
     * texture upload's trailing integer differ.
     */
    void flushUniformsLocal() {
        if (this.shaderProgram == null || !this.shaderProgram.isVisible()) return;

        int index = this.shaderProgram.getCursor((byte)(-7));
        int flags = uniformDirtyFlags[index];

        if ((flags & FLAG_MODEL) != 0 && modelMatrix != null) {
            this.shaderProgram.drawObAtCursor(modelMatrix, renderContext.getModelTransform(), 1096396430);
        }
        // View matrix and eye position share the view flag
        if ((flags & FLAG_VIEW) != 0) {
            if (viewMatrix != null) {
                this.shaderProgram.drawObAtCursor(viewMatrix, renderContext.getViewMatrix(), 1096396430);
            }
            if (eyePosition != null) {
                scratchVector[0] = 0.0F;
                scratchVector[1] = 0.0F;
                scratchVector[2] = 0.0F;
                renderContext.getCamera().transformPoint(scratchVector[0], scratchVector[1], scratchVector[2], scratchVector);
                this.shaderProgram.drawAoiScaled(eyePosition, scratchVector[0], scratchVector[1],
                    scratchVector[2], 1059393468);
            }
        }
        if ((flags & FLAG_MODEL_VIEW) != 0 && modelViewMatrix != null) {
            this.shaderProgram.drawObAtCursor(modelViewMatrix, renderContext.getModelViewMatrix(), 1096396430);
        }
        if ((flags & FLAG_WORLD) != 0 && worldMatrix != null) {
            this.shaderProgram.drawObAtCursor(worldMatrix, renderContext.getCameraTransform(), 1096396430);
        }
        if ((flags & FLAG_PROJECTION) != 0 && projectionMatrix != null) {
            this.shaderProgram.drawObAtCursor(projectionMatrix, renderContext.getProjectionMatrix(), 1096396430);
        }
        if ((flags & FLAG_MODEL_VIEW_PROJECTION) != 0 && modelViewProjectionMatrix != null) {
            SCRATCH_MATRIX.multiply(renderContext.getModelViewMatrix(), renderContext.getProjectionMatrix());
            this.shaderProgram.drawObAtCursor(modelViewProjectionMatrix, SCRATCH_MATRIX, 1096396430);
        }
        if ((flags & FLAG_VIEW_PROJECTION) != 0 && viewProjectionMatrix != null) {
            SCRATCH_MATRIX.multiply(renderContext.getViewMatrix(), renderContext.getProjectionMatrix());
            this.shaderProgram.drawObAtCursor(viewProjectionMatrix, SCRATCH_MATRIX, 1096396430);
        }
        // Texture matrix only on texture unit 0
        if (renderContext.getActiveTextureUnit() == 0) {
            if ((uniformDirtyFlags[index] & FLAG_TEXTURE) != 0 && textureMatrix != null) {
                this.shaderProgram.drawObjectTo(textureMatrix, renderContext.getTextureMatrix(), -1539669294);
                uniformDirtyFlags[index] &= ~FLAG_TEXTURE;
            }
        }
        uniformDirtyFlags[index] = 0;
    }

    /**
     * Same loop as markSlotDirty; unit n sets bit 0x80 shifted left by n on every cursor.
     */
    void markSlotDirtyThird(int slotOffset) {
        for (int i = 0; i < uniformCount; i++) {
            uniformDirtyFlags[i] |= (FLAG_TEXTURE << slotOffset);
        }
    }

    /**
     * Identical to loadProgram except for the argument passed to getCursorCount.
     */
    boolean loadProgramFifth(String name) throws ShaderException {
        shaderProgram = renderContext.getShaderProgram(name);
        if (shaderProgram == null) {
            throw new ShaderException("");
        }
        textureMatrix = shaderProgram.getUniform("textureMatrix", 366288371);
        modelMatrix = shaderProgram.getUniform("modelMatrix", 366288371);
        viewMatrix = shaderProgram.getUniform("viewMatrix", 366288371);
        worldMatrix = shaderProgram.getUniform("worldMatrix", 366288371);
        projectionMatrix = shaderProgram.getUniform("projectionMatrix", 366288371);
        modelViewMatrix = shaderProgram.getUniform("modelViewMatrix", 366288371);
        modelViewProjectionMatrix = shaderProgram.getUniform("modelViewProjectionMatrix", 366288371);
        viewProjectionMatrix = shaderProgram.getUniform("viewProjectionMatrix", 366288371);
        ambientColour = shaderProgram.getUniform("ambientColour", 366288371);
        sunDirection = shaderProgram.getUniform("sunDirection", 366288371);
        sunColour = shaderProgram.getUniform("sunColour", 366288371);
        antiSunColour = shaderProgram.getUniform("antiSunColour", 366288371);
        sunExponent = shaderProgram.getUniform("sunExponent", 366288371);
        eyePosition = shaderProgram.getUniform("eyePosition", 366288371);
        eyePositionOS = shaderProgram.getUniform("eyePositionOS", 366288371);
        sunDirectionOS = shaderProgram.getUniform("sunDirectionOS", 366288371);
        if (!checkUniforms()) {
            shaderProgram = null;
            textureMatrix = null;
            modelMatrix = null;
            viewMatrix = null;
            worldMatrix = null;
            projectionMatrix = null;
            modelViewMatrix = null;
            modelViewProjectionMatrix = null;
            viewProjectionMatrix = null;
            ambientColour = null;
            sunDirection = null;
            sunColour = null;
            antiSunColour = null;
            sunExponent = null;
            eyePosition = null;
            eyePositionOS = null;
            sunDirectionOS = null;
            return false;
        }
        if (shaderProgram.getCurrentPass((byte) 1) == null) {
            GraphicsBase pass = shaderProgram.findSupportedPass(-406841559);
            if (pass == null) {
                throw new ShaderException(shaderProgram.getName(1011990584) + "");
            }
            shaderProgram.setCurrentPass(pass);
        }
        uniformCount = shaderProgram.getCursorCount(-1251846611);
        uniformDirtyFlags = new int[uniformCount];
        return true;
    }

    /**
     * Same steps as uploadEyePositionOS; only the trailing integer argument differs.
     */
    void uploadEyePositionOSThird(int slot, Matrix matrix) {
        if (eyePositionOS != null) {
            Canvas2 localCanvas = renderContext.getCameraTransform();
            float[] eyePosition = { localCanvas.values[12], localCanvas.values[13], localCanvas.values[14] };
            localCanvas.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
            float[] sunDirection = { 0.0F, 0.0F, 0.0F };
            renderContext.getCamera().transformVector(0.0F, 0.0F, 0.0F, sunDirection);
            localCanvas.setTranslation(new float[]{eyePosition[0], eyePosition[1], eyePosition[2]});
            matrix.transformPoint(eyePosition);
            shaderProgram.drawAoiScaled(eyePositionOS, eyePosition[0], eyePosition[1], eyePosition[2], 1442109787);
        }
    }

    /**
     * Same steps as uploadEyePositionOS; only the trailing integer argument differs.
     */
    void uploadEyePositionOSFourth(int slot, Matrix matrix) {
        if (eyePositionOS != null) {
            Canvas2 localCanvas = renderContext.getCameraTransform();
            float[] eyePosition = { localCanvas.values[12], localCanvas.values[13], localCanvas.values[14] };
            localCanvas.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
            float[] sunDirection = { 0.0F, 0.0F, 0.0F };
            renderContext.getCamera().transformVector(0.0F, 0.0F, 0.0F, sunDirection);
            localCanvas.setTranslation(new float[]{eyePosition[0], eyePosition[1], eyePosition[2]});
            matrix.transformPoint(eyePosition);
            shaderProgram.drawAoiScaled(eyePositionOS, eyePosition[0], eyePosition[1], eyePosition[2], 1202757983);
        }
    }

    /**
     * Same steps as uploadEyePositionOS; only the trailing integer argument differs.
     */
    void uploadEyePositionOSFifth(int slot, Matrix matrix) {
        if (eyePositionOS != null) {
            Canvas2 localCanvas = renderContext.getCameraTransform();
            float[] eyePosition = { localCanvas.values[12], localCanvas.values[13], localCanvas.values[14] };
            localCanvas.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
            float[] sunDirection = { 0.0F, 0.0F, 0.0F };
            renderContext.getCamera().transformVector(0.0F, 0.0F, 0.0F, sunDirection);
            localCanvas.setTranslation(new float[]{eyePosition[0], eyePosition[1], eyePosition[2]});
            matrix.transformPoint(eyePosition);
            shaderProgram.drawAoiScaled(eyePositionOS, eyePosition[0], eyePosition[1], eyePosition[2], 1716722825);
        }
    }

    /**
     * Same loop as markSlotDirty; it does nothing while uniformCount is zero.
     */
    void markSlotDirty2(int slotOffset) {
        for (int i = 0; i < uniformCount; i++) {
            uniformDirtyFlags[i] |= (FLAG_TEXTURE << slotOffset);
        }
    }

    /**
     * Same loop as markSlotDirty, setting the shifted texture bit on every cursor.
     */
    void markSlotDirtyFourth(int slotOffset) {
        for (int i = 0; i < uniformCount; i++) {
            uniformDirtyFlags[i] |= (FLAG_TEXTURE << slotOffset);
        }
    }

    /**
     * A second abstract hook with the same signature as checkUniforms. No method in this class
     * calls it.
     */
    abstract boolean checkUniformsSeventh() throws ShaderException;
}
