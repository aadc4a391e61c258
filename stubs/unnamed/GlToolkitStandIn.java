// Stand-in for the OpenGL toolkit's drawing operations (the GL renderer is not in the tree; see stubs/jaggl).
package unnamed;

/**
 * Stand-in, not the real renderer: the abstract operations of GlRenderer that the OpenGL toolkit
 * (GlFormats) implements, done as a toolkit without a GL context would do it; BaseRenderer's
 * operations are the shared do-nothing bodies of ToolkitStandIn, which GlRenderer extends.
 * GlRendererFactory builds a GlFormats only after OpenGL.init returned a context, which the jaggl
 * stand-in never does, so the factory gives up on OpenGL and the client falls back to the software
 * toolkit before any of these runs. They only let the toolkit class link:
 * <ul>
 * <li>drawing, state and resource-release operations do nothing, as does initialize;</li>
 * <li>queries answer false, 0 or null (no capability, nothing pending, no object made).</li>
 * </ul>
 */
abstract class GlToolkitStandIn extends GlRenderer {

    GlToolkitStandIn(SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext,
            TileSource options) {
        super(settings, surfaceInfo, resources, renderContext, options);
    }

    @Override
    public void resetScissor() {
    }

    /** Reads the capabilities of the context and sets the default state: there is no context here. */
    void initialize() {
    }

    @Override
    void setupProjection() {
    }

    @Override
    void setupOrthoProjection() {
    }

    @Override
    FramebufferObject getBoundTarget(int unused) {
        return null;
    }

    @Override
    Surface getCurrentTarget(int unused) {
        return null;
    }

    @Override
    void bindSurface(FramebufferObject target, int unused) {
    }

    @Override
    void releaseSurface(FramebufferObject target, int unused) {
    }

    @Override
    void addFramebufferResource(int id) {
    }

    @Override
    void addProgramResource(int id) {
    }

    @Override
    void queueSample(int bufferId, int size) {
    }

    @Override
    void resetIfDirty() {
    }

    @Override
    void setBlendFunc(int mode) {
    }

    @Override
    void applyTexEnv(int mode) {
    }

    @Override
    void setViewOrigin(int x, int y) {
    }

    @Override
    void setBlendFactors(int source, int dest) {
    }

    @Override
    boolean isReady2() {
        return false;
    }

    @Override
    void setTexCombine(int colour, int alpha) {
    }

    @Override
    CubeMapTexture currentCubeMap() {
        return null;
    }

    @Override
    void setColorSource(int stage, int source, int operand) {
    }

    @Override
    void setAlphaSource(int stage, int source, int operand) {
    }

    @Override
    void setActiveTextureUnit(int unit) {
    }

    @Override
    void bindTextureObject(TextureBase texture) {
    }

    @Override
    void bindTexture(TextureBase texture) {
    }

    @Override
    void register(TextureBase texture) {
    }

    @Override
    jaclib.memory.heap.NativeHeapBuffer allocateNative(int size, boolean direct) {
        return null;
    }

    @Override
    void deleteBuffer(int id, int size) {
    }

    @Override
    void freeStorage(int id, int size) {
    }

    @Override
    void deleteTexture(int id, int size) {
    }
}
