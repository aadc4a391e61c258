/*
 * Creates a three-dimensional texture from a byte array and forwards every Drawable binding and
 * attachment method to the base bind, attach or unbind. The constructor binds the new texture,
 * uploads level 0 with one-byte row alignment and optionally builds mipmaps.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture3D2 extends TextureBase implements Drawable {

    final int height;
    final int width;
    final int depth;


    /**
     * bindDefault, activate, bind and select all forward to the base bind.
     */
    @Override
    public void bindDefault() {
        super.bind();
    }

    /**
     * Every attach variant here passes the state unchanged to the base attach.
     */
    @Override
    public void attachTo(RenderState2 state) {
        super.attach(state);
    }

    @Override
    public void activate() {
        super.bind();
    }

    @Override
    public void bind() {
        super.bind();
    }

    @Override
    public void select() {
        super.bind();
    }

    @Override
    public void attach(RenderState2 state) {
        super.attach(state);
    }

    @Override
    public void attachAsInput(RenderState2 state) {
        super.attach(state);
    }

    /**
     * deactivate, detach and unbind all forward to the base unbind.
     */
    @Override
    public void deactivate() {
        super.unbind();
    }

    @Override
    public void detach() {
        super.unbind();
    }

    @Override
    public void attachAsOutput(RenderState2 state) {
        super.attach(state);
    }

    @Override
    public void use(RenderState2 state) {
        super.attach(state);
    }

    @Override
    public void unbind() {
        super.unbind();
    }

    @Override
    public void applyTo(RenderState2 state) {
        super.attach(state);
    }

    /**
     * The size given to the base is the texel count in int arithmetic, for example 16 x 16 x 4
     * gives 1024.
     */
    Texture3D2(GlFormats owner, TextureFormat textureFormat, int width, int height, int depth, boolean mipmaps, byte[] data) {
        super(owner, 32879, textureFormat, VolumeUsage.CLOSED, width * height * depth, mipmaps);
        this.width = width;
        this.height = height;
        this.depth = depth;
        // Binding first makes the upload below target this texture.
        renderer.bindTexture(this);
        // upload with byte-aligned rows, then restore the default alignment
        OpenGL.glPixelStorei(3317, 1);
        // Uploads level 0 with no border, reading data from offset 0 in the formats derived from
        // format and type.
        OpenGL.glTexImage3Dub(target, 0, GlFormats.getInternalFormat(format, type), this.width, this.height, this.depth, 0, GlFormats.getPixelFormat(format), 5121, data, 0);
        OpenGL.glPixelStorei(3317, 4);
        if (mipmaps) {
            buildMipmaps();
        }
    }

    /** Width of level 0. */
    @Override
    int getWidth() {
        return width;
    }

    /** Height of level 0. */
    @Override
    int getHeight() {
        return height;
    }
}
