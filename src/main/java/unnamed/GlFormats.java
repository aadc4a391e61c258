package unnamed;

import java.awt.Canvas;

import jaggl.OpenGL;

/**
 * The fixed-function OpenGL toolkit: the GL context made on a canvas, with the static tables that
 * turn texture formats and component types into GL enums.
 */
public class GlFormats extends GlToolkitStandIn {

    /** The GL binding the context was made with. */
    final OpenGL gl;

    /** The canvas the context draws on. */
    final Canvas canvas;

    /** The native context handle OpenGL.init returned (0 when the toolkit was built without one). */
    final long context;

    GlFormats(SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options) {
        // This is the form without a context: null binding and canvas, and a handle of 0.
        this(null, null, 0L, settings, surfaceInfo, resources, renderContext, options, null, 0);
    }

    /**
     * The toolkit on a context GlRendererFactory made: the binding, the canvas and the context handle
     * of OpenGL.init, then the toolkit arguments (the archive and the multisample count the context
     * was requested with are not kept). initialize, which the factory calls next, reads the context's
     * capabilities; the drawing operations are the stand-in's (stubs/unnamed/GlToolkitStandIn).
     */
    GlFormats(OpenGL gl, Canvas canvas, long context, SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources,
            ModelSource2 renderContext, TileSource options, Buffer archive, int multisample) {
        super(settings, surfaceInfo, resources, renderContext, options);
        this.gl = gl;
        this.canvas = canvas;
        this.context = context;
    }

    /**
     * The GL pixel format of a texture format, by its component count: GL_ALPHA, GL_LUMINANCE_ALPHA,
     * GL_RGB or GL_RGBA.
     */
    static int getFormat(TextureFormat format) {
        // The product is the component count. 1 gives GL_ALPHA, 2 GL_LUMINANCE_ALPHA and 3 GL_RGB;
        // any other value gives GL_RGBA.
        switch (format.priority * 85057111) {
            case 1:
                return 6406;
            case 2:
                return 6410;
            case 3:
                return 6407;
            default:
                return 6408;
        }
    }

    /**
     * The GL internal format of a texture format stored with the given component type: the pixel
     * format for byte components, otherwise the 16- or 32-bit float format of the same components.
     */
    static int getInternalFormat(TextureFormat format, VolumeUsage type) {
        int components = format.priority * 85057111;
        // A null type counts as byte components, size 1.
        int size = type == null ? 1 : type.mask * -585041629;
        // Size 2 picks ALPHA16F, LUMINANCE_ALPHA16F, RGB16F or RGBA16F by component count, and
        // size 4 the matching 32F formats. Any other size falls back to the pixel format.
        if (size == 2) {
            return components == 1 ? 34844 : components == 2 ? 34847 : components == 3 ? 34843 : 34842;
        }
        if (size == 4) {
            return components == 1 ? 34838 : components == 2 ? 34841 : components == 3 ? 34837 : 34836;
        }
        return getFormat(format);
    }

    /** Other names of getFormat. */
    static int glInternalFormat(TextureFormat format) {
        return getFormat(format);
    }

    static int pixelFormat(TextureFormat format) {
        return getFormat(format);
    }

    static int getPixelFormat(TextureFormat format) {
        return getFormat(format);
    }

    /** Other names of getInternalFormat. */
    static int internalFormat(TextureFormat format, VolumeUsage type) {
        return getInternalFormat(format, type);
    }

    /**
     * Every name here returns the same value as getInternalFormat, so changing one changes all.
     */
    static int glFormatForType(TextureFormat format, VolumeUsage type) {
        return getInternalFormat(format, type);
    }
}
