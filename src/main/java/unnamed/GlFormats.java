package unnamed;

/**
 * The fixed-function OpenGL toolkit: the GL context made on a canvas, with the static tables that
 * turn texture formats and component types into GL enums.
 */
public abstract class GlFormats extends GlRenderer {

    GlFormats(SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options) {
        super(settings, surfaceInfo, resources, renderContext, options);
    }

    /** Reads the capabilities of the context and sets the default state. */
    abstract void initialize();

    /**
     * The GL pixel format of a texture format, by its component count: GL_ALPHA, GL_LUMINANCE_ALPHA,
     * GL_RGB or GL_RGBA.
     */
    static int getFormat(TextureFormat format) {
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
        int size = type == null ? 1 : type.mask * -585041629;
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

    static int glFormatForType(TextureFormat format, VolumeUsage type) {
        return getInternalFormat(format, type);
    }
}
