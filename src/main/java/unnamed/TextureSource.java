package unnamed;

/**
 * A texture whose levels can be attached to a framebuffer: its GL target, its texture id and its size.
 */
public abstract class TextureSource {

    /** The GL target of the texture. */
    int textureTarget;

    /** The GL name of the texture, given when the renderer creates it. */
    int textureId;

    /** Width of level 0 in texels. */
    abstract int getWidth();

    /** Height of level 0 in texels. */
    abstract int getHeight();
}
