package unnamed;

import jaggl.OpenGL;

/**
 * An OpenGL texture object of one target (2D, rectangle, 3D or cube map): its format, component
 * type and the renderer that binds it. Mipmap levels are built here on the CPU by halving.
 */
public abstract class TextureBase extends TextureSource {

    /** The renderer the texture belongs to. */
    final GlRenderer renderer;

    /** The texel format. */
    final TextureFormat format;

    /** The component type. */
    final VolumeUsage type;

    /** Number of texels of level 0. */
    final int texelCount;

    /** Whether the texture has mipmap levels, and whether it is sampled with them. */
    boolean mipmapped;
    /**
     * mipmapped says levels exist and mipmapping says sampling may use them. A mipmap min filter
     * needs both, because GL treats a texture as incomplete if it samples levels that were never
     * uploaded.
     */
    boolean mipmapping;

    TextureBase(GlRenderer renderer, int target, TextureFormat format, VolumeUsage type, int texelCount, boolean mipmaps) {
        super(target);
        this.renderer = renderer;
        this.format = format;
        this.type = type;
        this.texelCount = texelCount;
        this.mipmapping = mipmaps;
    }

    /** Binds the texture on the renderer's active texture unit. */
    public void bind() {
        renderer.bindTexture(this);
    }

    /** Binds the texture for a render state. */
    public void bind(RenderState2 state) {
        renderer.bindTexture(this);
    }

    /** The same as bind(state). */
    public void attach(RenderState2 state) {
        bind(state);
    }

    /** Leaves the active texture unit with no texture. */
    public void unbind() {
        renderer.bindTexture(null);
    }

    /** Binds the texture so that following uploads go to it. */
    public void upload() {
        renderer.bindTexture(this);
    }

    /** Sets linear filtering, with mipmaps when the texture has them and uses them. */
    void setFiltering(boolean linear) {
        renderer.bindTexture(this);
        // 10241 is GL_TEXTURE_MIN_FILTER. The values are 9987 GL_LINEAR_MIPMAP_LINEAR, 9729
        // GL_LINEAR, 9984 GL_NEAREST_MIPMAP_NEAREST and 9728 GL_NEAREST.
        int min = linear ? (mipmapped && mipmapping ? 9987 : 9729) : (mipmapped && mipmapping ? 9984 : 9728);
        OpenGL.glTexParameteri(target, 10241, min);
        // 10240 is GL_TEXTURE_MAG_FILTER, which takes no mipmap modes, so it is only linear or
        // nearest.
        OpenGL.glTexParameteri(target, 10240, linear ? 9729 : 9728);
    }

    /** Records whether mipmap levels were uploaded, and updates the filter. */
    void setMipmapped(boolean mipmapped) {
        this.mipmapped = mipmapped;
        // setMipmapped and setMipmapping always leave linear filtering set, whatever was set
        // before.
        setFiltering(true);
    }

    /** Turns sampling with mipmaps on or off. */
    void setMipmapping(boolean enabled) {
        this.mipmapping = enabled;
        setFiltering(true);
    }

    /** setMipmapping under the other names the texture kinds override it by. */
    void changeMipmapping(boolean enabled) {
        setMipmapping(enabled);
    }

    void toggleMipmapping(boolean enabled) {
        setMipmapping(enabled);
    }

    void updateMipmapping(boolean enabled) {
        setMipmapping(enabled);
    }

    /** Sets repeat or clamp-to-edge wrapping in s and t. */
    void setRepeat(boolean repeatS, boolean repeatT) {
        renderer.bindTexture(this);
        // 10242 and 10243 are GL_TEXTURE_WRAP_S and _T; 10497 is GL_REPEAT and 33071 is
        // GL_CLAMP_TO_EDGE.
        OpenGL.glTexParameteri(target, 10242, repeatS ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, repeatT ? 10497 : 33071);
    }

    /** Asks GL to generate the mipmap levels of the bound texture. */
    void buildMipmaps() {
        renderer.bindTexture(this);
        // GL_GENERATE_MIPMAP
        OpenGL.glTexParameteri(target, 33169, 1);
        // Marking the levels present lets setFiltering pick a mipmap min filter.
        setMipmapped(true);
    }

    /** Uploads level 0 and every halved level of int pixels, each level a 2x2 box filter of the one before. */
    void buildIntMipmaps(int imageTarget, int internalFormat, int width, int height, int format, int type, int[] pixels) {
        int level = 0;
        for (;;) {
            // The level is uploaded before the stop test, so the final 1x1 level is uploaded too.
            OpenGL.glTexImage2Di(imageTarget, level, internalFormat, width, height, 0, format, type, pixels, 0);
            if (width <= 1 && height <= 1) {
                return;
            }
            // Halving clamps at 1, so the long side keeps shrinking. For example 8x2 gives 4x1,
            // then 2x1, then 1x1: four levels after level 0.
            int newWidth = Math.max(1, width >> 1);
            int newHeight = Math.max(1, height >> 1);
            int[] next = new int[newWidth * newHeight];
            for (int y = 0; y < newHeight; y++) {
                for (int x = 0; x < newWidth; x++) {
                    // Clamping repeats the edge texel when a side is 1. An odd side drops its last
                    // column or row: width 5 halves to 2 and reads columns 0 to 3.
                    int x0 = Math.min(x * 2, width - 1);
                    int x1 = Math.min(x * 2 + 1, width - 1);
                    int y0 = Math.min(y * 2, height - 1);
                    int y1 = Math.min(y * 2 + 1, height - 1);
                    int a = pixels[x0 + y0 * width];
                    int b = pixels[x1 + y0 * width];
                    int c = pixels[x0 + y1 * width];
                    int d = pixels[x1 + y1 * width];
                    int result = 0;
                    // This averages each byte channel separately. The maximum sum is 1020, and
                    // 1020>>2 = 255, so nothing carries into the next channel. The result
                    // truncates: 10+20+30+41 = 101 gives 25. The >>> keeps the top byte from
                    // sign-extending.
                    for (int shift = 0; shift < 32; shift += 8) {
                        int sum = (a >>> shift & 0xff) + (b >>> shift & 0xff) + (c >>> shift & 0xff) + (d >>> shift & 0xff);
                        result |= (sum >> 2) << shift;
                    }
                    next[x + y * newWidth] = result;
                }
            }
            pixels = next;
            width = newWidth;
            height = newHeight;
            level++;
        }
    }

    /** The same as buildIntMipmaps, under the name the cube maps use. */
    void uploadMipmapped(int imageTarget, int internalFormat, int width, int height, int format, int type, int[] pixels) {
        buildIntMipmaps(imageTarget, internalFormat, width, height, format, type, pixels);
    }

    /** Uploads byte data of the given format at level 0, then has GL build the other levels. */
    void buildByteMipmaps(int imageTarget, int internalFormat, int width, int height, TextureFormat dataFormat, byte[] data) {
        // GL_GENERATE_MIPMAP must be on before the level-0 upload, because GL builds the levels
        // when level 0 changes. 5121 is GL_UNSIGNED_BYTE. Neither byte nor float upload calls
        // setMipmapped, so the filter is left as it was.
        OpenGL.glTexParameteri(imageTarget, 33169, 1);
        OpenGL.glTexImage2Dub(imageTarget, 0, internalFormat, width, height, 0, GlFormats.getFormat(dataFormat), 5121, data, 0);
    }

    /** Uploads float data of the given format at level 0, then has GL build the other levels. */
    void buildFloatMipmaps(int imageTarget, int internalFormat, int width, int height, TextureFormat dataFormat, float[] data) {
        OpenGL.glTexParameteri(imageTarget, 33169, 1);
        // 5126 is GL_FLOAT.
        OpenGL.glTexImage2Df(imageTarget, 0, internalFormat, width, height, 0, GlFormats.getFormat(dataFormat), 5126, data, 0);
    }


    /** Deletes the GL texture through the renderer, which also accounts its storage; the id then is 0, so a second call does nothing. */
    public void dispose() {
        if (textureId != 0) {
            renderer.deleteTexture(textureId, texelCount);
            textureId = 0;
        }
    }
}
