/*
 * Draws one indexed triangle batch with a base texture on unit 0, and in onStart and onStop with
 * an overlay texture on unit 1 as well. drawFrame opens a batch, has initPrograms set the
 * transform, base texture, combine modes and texture matrix, then binds the vertices and issues
 * the draw. onPause and onResume draw with the base setup alone. The offset callbacks forward
 * their two ints to the renderer, whose selected texture unit is state shared between these calls.
 */
package unnamed;

public final class StageRenderer extends AbstractViewport {

    /** The transform the batch is drawn with. */
    Matrix transform;

    /** The base texture on unit 0 and its texture matrix. */
    Stream2 baseTexture;
    Canvas2 baseTextureMatrix;

    /** The overlay texture on unit 1 and its texture matrix. */
    Stream2 overlayTexture;
    Canvas2 overlayTextureMatrix;

    /** The vertices, their layout and the indices of the batch. */
    VertexBuffer vertexBuffer;
    VertexDeclaration vertexLayout;
    VertexBuffer2 indexBuffer;

    public StageRenderer(RenderContext context) {
        super(context);
    }

    /**
     * Repeats initPrograms step for step; drawFrame calls initPrograms, not this method.
     */
    void initBuffers() {
        renderer.setTransform(transform);
        renderer.applyTransform(Canvas2.DEFAULT, Canvas2.DEFAULT, transform);
        renderer.selectTextureUnit(0);
        renderer.bindTexture(baseTexture);
        renderer.setColorCombine(0, BlendMode.SECONDARY);
        renderer.setAlphaCombine(0, BlendMode.SECONDARY);

        renderer.setColorCombine(1, BlendMode.NONE);
        renderer.setAlphaCombine(1, BlendMode.NONE);

        renderer.getTextureMatrix().copyFrom(baseTextureMatrix);
        renderer.updateTextureState(Facing.NORMAL);
    }

    /**
     * Same steps as initPrograms.
     */
    void initTextures() {
        renderer.setTransform(transform);
        renderer.applyTransform(Canvas2.DEFAULT, Canvas2.DEFAULT, transform);
        renderer.selectTextureUnit(0);
        renderer.bindTexture(baseTexture);
        renderer.setColorCombine(0, BlendMode.SECONDARY);
        renderer.setAlphaCombine(0, BlendMode.SECONDARY);

        renderer.setColorCombine(1, BlendMode.NONE);
        renderer.setAlphaCombine(1, BlendMode.NONE);

        renderer.getTextureMatrix().copyFrom(baseTextureMatrix);
        renderer.updateTextureState(Facing.NORMAL);
    }

    /**
     * The first argument becomes the x offset and the second the y offset; onMove and onScroll do
     * the same.
     */
    @Override
    public void onResize(int first, int second) {
        renderer.setOffsetX(first);
        renderer.setOffsetY(second);
    }

    /**
     * Redraws with only the base-texture state; onResume does the same.
     */
    @Override
    public void onPause() {
        drawFrame();
    }

    /**
     * Before drawing, binds the overlay texture on unit 1, loads its texture matrix, sets the
     * layer pair and switches unit 0's color combine to PRIMARY.
     */
    @Override
    public void onStart() {
        renderer.selectTextureUnit(1);
        renderer.bindTexture(overlayTexture);
        renderer.getTextureMatrix().copyFrom(overlayTextureMatrix);
        renderer.updateTextureState(Facing.NORMAL);
        renderer.setTextureLayers(TextureFormat2.LAYER_NONE, TextureFormat2.LAYER_OVERLAY);
        renderer.setColorCombine(0, BlendMode.PRIMARY);
        drawFrame();
        // initPrograms inside drawFrame leaves unit 0 selected, so unit 1 is selected again before
        // its texture state is reset.
        renderer.selectTextureUnit(1);
        renderer.resetTextureState();
    }

    /**
     * Same sequence as drawFrame.
     */
    void renderPass() {
        renderer.beginBatch();
        initPrograms();
        renderer.setVertexStream(0, vertexBuffer);
        renderer.setVertexFormat(vertexLayout);
        renderer.drawIndexed(DrawMode.TRIANGLES, indexBuffer, 2);
    }

    /**
     * Same steps as initPrograms.
     */
    void initSamplers() {
        renderer.setTransform(transform);
        renderer.applyTransform(Canvas2.DEFAULT, Canvas2.DEFAULT, transform);
        renderer.selectTextureUnit(0);
        renderer.bindTexture(baseTexture);
        renderer.setColorCombine(0, BlendMode.SECONDARY);
        renderer.setAlphaCombine(0, BlendMode.SECONDARY);

        renderer.setColorCombine(1, BlendMode.NONE);
        renderer.setAlphaCombine(1, BlendMode.NONE);

        renderer.getTextureMatrix().copyFrom(baseTextureMatrix);
        renderer.updateTextureState(Facing.NORMAL);
    }

    @Override
    public void onMove(int first, int second) {
        renderer.setOffsetX(first);
        renderer.setOffsetY(second);
    }

    /**
     * The stream goes to slot 0 and its layout is set before drawIndexed, so the triangles read
     * vertexBuffer through vertexLayout with indices from indexBuffer.
     */
    void drawFrame() {
        renderer.beginBatch();
        // Runs after beginBatch, so the transform and texture state belong to the new batch.
        initPrograms();
        renderer.setVertexStream(0, vertexBuffer);
        renderer.setVertexFormat(vertexLayout);
        renderer.drawIndexed(DrawMode.TRIANGLES, indexBuffer, 2);
    }

    /**
     * Same steps as initPrograms.
     */
    void initStates() {
        renderer.setTransform(transform);
        renderer.applyTransform(Canvas2.DEFAULT, Canvas2.DEFAULT, transform);
        renderer.selectTextureUnit(0);
        renderer.bindTexture(baseTexture);
        renderer.setColorCombine(0, BlendMode.SECONDARY);
        renderer.setAlphaCombine(0, BlendMode.SECONDARY);

        renderer.setColorCombine(1, BlendMode.NONE);
        renderer.setAlphaCombine(1, BlendMode.NONE);

        renderer.getTextureMatrix().copyFrom(baseTextureMatrix);
        renderer.updateTextureState(Facing.NORMAL);
    }

    @Override
    public void onResume() {
        drawFrame();
    }

    void initPrograms() {
        renderer.setTransform(transform);
        renderer.applyTransform(Canvas2.DEFAULT, Canvas2.DEFAULT, transform);
        renderer.selectTextureUnit(0);
        renderer.bindTexture(baseTexture);
        renderer.setColorCombine(0, BlendMode.SECONDARY);
        renderer.setAlphaCombine(0, BlendMode.SECONDARY);

        renderer.setColorCombine(1, BlendMode.NONE);
        renderer.setAlphaCombine(1, BlendMode.NONE);

        // Loaded while unit 0 is selected, the same order onStart uses for unit 1 and the overlay
        // matrix.
        renderer.getTextureMatrix().copyFrom(baseTextureMatrix);
        renderer.updateTextureState(Facing.NORMAL);
    }

    /**
     * Same steps as onStart: overlay on unit 1, draw, then reset unit 1.
     */
    @Override
    public void onStop() {
        renderer.selectTextureUnit(1);
        renderer.bindTexture(overlayTexture);
        renderer.getTextureMatrix().copyFrom(overlayTextureMatrix);
        renderer.updateTextureState(Facing.NORMAL);
        renderer.setTextureLayers(TextureFormat2.LAYER_NONE, TextureFormat2.LAYER_OVERLAY);
        renderer.setColorCombine(0, BlendMode.PRIMARY);
        drawFrame();
        renderer.selectTextureUnit(1);
        renderer.resetTextureState();
    }

    @Override
    public void onScroll(int first, int second) {
        renderer.setOffsetX(first);
        renderer.setOffsetY(second);
    }

}
