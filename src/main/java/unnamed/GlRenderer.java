package unnamed;

import java.nio.ByteBuffer;

/**
 * The OpenGL back end of the toolkit: fixed-function state, texture and framebuffer binding, and
 * the capabilities found when the context was created.
 */
public abstract class GlRenderer extends ToolkitStandIn {

    /** Capabilities of the context. */
    boolean hasFramebufferObject;
    boolean hasCubeMap;
    boolean hasNonPowerOfTwoTexture;
    boolean stencilEnabled;
    boolean depthTestEnabled2;
    boolean dithering;
    boolean fogEnabled2;
    /**
     * These flags describe the context; the abstract operations below are the per-context
     * implementations that rely on them.
     */
    boolean vboSupported;

    /** Multisample mode of the framebuffers (0 or 1 = none). */
    int alphaTestMode;

    /** Bytes of GPU buffer memory in use. */
    int bufferBytes;

    /** GL type of uploaded int pixels (GL_UNSIGNED_INT_8_8_8_8_REV or GL_UNSIGNED_BYTE). */
    int pixelType = 33639;

    /** The current view matrix, and a buffer to hand matrices to GL. */
    Canvas2 viewMatrix = new Canvas2();
    /**
     * Sixteen floats hold one 4x4 matrix handed to GL.
     */
    float[] matrixBuffer = new float[16];

    GlRenderer(SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options) {
        super(settings, surfaceInfo, resources, renderContext, options);
    }

    abstract void setupProjection();

    abstract void setupOrthoProjection();

    /** The framebuffer bound for drawing, or null for the window. */
    abstract FramebufferObject getBoundTarget(int unused);

    abstract Surface getCurrentTarget(int unused);


    /**
     * bindSurface and releaseSurface take the same target, so the abstract pair must be
     * implemented consistently.
     */
    abstract void bindSurface(FramebufferObject target, int unused);

    abstract void releaseSurface(FramebufferObject target, int unused);

    /** Queues a GL object for deletion on the GL thread. */
    abstract void addFramebufferResource(int id);

    abstract void addProgramResource(int id);

    abstract void queueSample(int bufferId, int size);

    abstract void resetIfDirty();

    abstract void setBlendFunc(int mode);

    abstract void applyTexEnv(int mode);

    public abstract void resetScissor();

    abstract void setViewOrigin(int x, int y);

    abstract void setBlendFactors(int source, int dest);

    abstract boolean isReady2();

    abstract void setTexCombine(int colour, int alpha);

    abstract CubeMapTexture currentCubeMap();

    abstract void setColorSource(int stage, int source, int operand);

    abstract void setAlphaSource(int stage, int source, int operand);

    abstract void setActiveTextureUnit(int unit);

    abstract void bindTextureObject(TextureBase texture);

    abstract void bindTexture(TextureBase texture);

    abstract void register(TextureBase texture);

    /** A block of native heap memory of size bytes: the store of a buffer when VBOs are not supported. */
    abstract jaclib.memory.heap.NativeHeapBuffer allocateNative(int size, boolean direct);

    /**
     * deleteBuffer and freeStorage both take the id and the byte size of the storage they remove.
     */
    abstract void deleteBuffer(int id, int size);

    abstract void freeStorage(int id, int size);

    /** Deletes texture id and takes size off the texture memory count. */
    abstract void deleteTexture(int id, int size);
}
