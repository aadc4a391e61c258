package unnamed;

/**
 * A texture whose levels can be attached to a framebuffer: its GL target, its texture id and its size.
 */
public abstract class TextureSource {

    /** The GL target of the texture (GL_TEXTURE_2D, GL_TEXTURE_RECTANGLE, GL_TEXTURE_3D or GL_TEXTURE_CUBE_MAP). */
    final int target;

    /** The GL name of the texture, given when the renderer creates it. */
    int textureId;

    TextureSource(int target) {
        // textureId stays 0 until the renderer assigns one, and dispose treats 0 as nothing to
        // delete.
        this.target = target;
    }

    /** Width of level 0 in texels. */
    abstract int getWidth();

    /** Height of level 0 in texels. */
    abstract int getHeight();
}
