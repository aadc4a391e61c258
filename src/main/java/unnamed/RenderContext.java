package unnamed;

import java.nio.ByteBuffer;

/**
 * Common base of the hardware back ends (Direct3D and programmable OpenGL): matrices, lighting,
 * texture stages, vertex streams and the effects drawn with them.
 */
public abstract class RenderContext extends BaseRenderer {

    /** Order of the colour channels in uploaded texels: 0 for RGBA, otherwise BGRA. */
    int channelOrder;

    /** Whether volume textures are uploaded directly as 3D textures. */
    boolean useDirectUpload;

    /** Whether fixed-function lighting is on. */
    boolean lightingEnabled;

    /** A scratch matrix for callers that need one for the length of a call. */
    final Canvas2 tempMatrix = new Canvas2();

    /** Direction towards the sun, in world space. */
    final float[] sunDirection = new float[3];

    /** Sun colour, each channel in 0..1. */
    float sunRed = 1.0F;
    /**
     * The sun defaults to white (1, 1, 1) until a back end sets the colour.
     */
    float sunGreen = 1.0F;
    float sunBlue = 1.0F;

    /** Intensity of the ambient light, of the sun and of the light opposite the sun. */
    float ambientIntensity;
    /**
     * The three intensities start at the Java default of 0, so lit geometry gets no light until
     * they are set.
     */
    float sunIntensity;
    float antiSunIntensity;

    /** Number of texture units the device has. */
    int textureUnitCount;

    /** Size of a map tile in the terrain's vertex units, and the shift from map to vertex resolution. */
    int tileScale;
    /**
     * The tile scale and the shift describe one terrain resolution, so they must change together.
     */
    int resolutionShift;

    /** Scratch memory for index data, and its native address. */
    ByteBuffer indexBytes;
    /**
     * The address belongs to indexBytes; whenever that buffer is replaced, this value must be set
     * again.
     */
    long indexSource;

    /** Texture stage state: the position of the drawing canvas. */
    int canvasX;
    /**
     * The X and Y positions are set as a pair.
     */
    int canvasY;

    /**
     * The context only forwards its dependencies; the base renderer keeps them.
     */
    RenderContext(SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options) {
        super(settings, surfaceInfo, resources, renderContext, options);
    }

    /** Loads the native library of the back end before a context is made; nothing to do for the base. */
    static void prepare() {
    }

    /**
     * With mipmaps false, only the base level is expected to be made.
     */
    abstract StateListener createTexture2D(int width, int height, boolean mipmaps, int[] pixels);

    abstract StateListener createTexture3D(TextureFormat format, int width, int height, int depth, boolean mipmaps, byte[] data);

    /**
     * A cube map of six square faces of size x size ARGB pixels, as ModelLoader builds one from six
     * textures (faces in the order of the definition's six ids); the GL side of that shape is
     * CubeMapTexture2(renderer, size, upload, faces). The renderers' bodies are not in this tree.
     */
    abstract Model2 createModel(int size, boolean mipmaps, int[][] faces);

    /** The layer that has the input focus, or null. */
    abstract BaseLayer getFocusedLayer(int unused);

    abstract void refreshLayer();

    abstract void releaseFocus();

    abstract void bindTexture(Stream2 texture);

    abstract void setColorSource(int stage, BlendMode mode);

    abstract void setAlphaSource(int stage, BlendMode mode);

    abstract void setBlendModes(TextureFormat2 colour, TextureFormat2 alpha);

    abstract void setTextureLayers(TextureFormat2 colour, TextureFormat2 alpha);

    abstract void setSamplerModes(TextureFormat2 colour, TextureFormat2 alpha);

    abstract void setColorCombine(int stage, BlendMode mode);

    abstract void setAlphaCombine(int stage, BlendMode mode);

    abstract void setColorOperation(int stage, BlendMode mode);

    abstract void setAlphaOperation(int stage, BlendMode mode);

    /** Sets the three combine operations of the texture stages (RenderStateInit resets all three to DEFAULT). */
    abstract void setCombineOps(CombineOp first, CombineOp second, CombineOp third);

    abstract Canvas2 getTextureMatrix();

    abstract Canvas2 getViewMatrix();

    abstract Canvas2 getViewProjectionMatrix();

    /** The GL/D3D 4x4 form of the camera transform. */
    abstract Canvas2 getCameraTransform();

    abstract Canvas2 getCamera();

    /** The 4x4 form of the model transform in force. */
    abstract Canvas2 getModelTransform();

    abstract Canvas2 getModelViewMatrix();

    abstract Canvas2 getProjectionMatrix();

    abstract Matrix getTransform();

    abstract int getActiveTextureUnit();

    abstract WidgetContainer getShaderProgram(String name);

    abstract void setRenderState(boolean enabled);

    abstract VertexBuffer2 createIndexBuffer(int size);

    abstract void selectTextureUnit(int unit);

    abstract void setActiveStage(int stage);

    abstract void updateTextureState(Facing source);

    abstract void setFacing(Facing facing);

    abstract void resetTextureState();



    /**
     * Applies a whole state object at once, rather than the single setters above.
     */
    abstract void applyState(Handler state);

    abstract void drawCanvas(Matrix canvas, int x, int y);

    /**
     * This form draws from explicit vertex and index ranges; the overload below takes its indices
     * from a buffer.
     */
    abstract void drawIndexed(DrawMode mode, int firstVertex, int vertexCount, int firstIndex, int primitiveCount);

    abstract void setTransform(Matrix transform);

    /** Sets the model transform from a world and a view matrix and a local transform. */
    abstract void applyTransform(Canvas2 world, Canvas2 view, Matrix transform);

    abstract void setVertexStream(int stream, VertexBuffer buffer);

    abstract void setVertexFormat(VertexDeclaration layout);

    abstract void drawIndexed(DrawMode mode, VertexBuffer2 indices, int primitiveCount);

    /**
     * Binds the texture as the one-argument form does; the extra argument is not part of the
     * binding.
     */
    abstract void bindTexture(Stream2 texture, int unused);

    abstract void setOffsetX(int offset);

    abstract void setOffsetY(int offset);


    /** Whether post-processing effects are switched on for this context (the effects option). */
    boolean effectsEnabled;

    /** The bound render target, as the post filters call it: getTarget. */
    Surface getRenderTarget(int unused) {
        // The argument is handed to getTarget unchanged, so both names always see the same target.
        return getTarget(unused);
    }

    /** Whether the back end can run effects (shader techniques) at all. */
    abstract boolean isEffectSupported();

    /** Loads the effect of the given name; null when it cannot be loaded. */
    abstract WidgetContainer loadEffect(String name);

    /** The half-texel offset of the back end's pixel centres: 0.5 for Direct3D 9, 0 for GL. */
    abstract float getPixelOffset();

    /** Draws the current effect pass over the rectangle x, y, width, height of the bound target. */
    abstract void renderQuad(int x, int y, int width, int height);
}
