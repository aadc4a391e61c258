package unnamed;

import jaggl.OpenGL;

/**
 * Every size getter returns texture.size, because GL requires cube map faces to be square.
 */
public class FramebufferAttachment2 implements FramebufferTarget {

    final int bufferId;

    final CubeMapTexture texture;

    final int attachment;

    FramebufferAttachment2(CubeMapTexture texture, int attach, int target) {
        bufferId = target;
        this.texture = texture;
        attachment = attach;
    }

    @Override
    public void release() {
        /* empty */
    }

    @Override
    public int getPixelHeight() {
        return texture.size;
    }

    @Override
    public void reset() {
        /* empty */
    }

    @Override
    public void dispose() {
        /* empty */
    }

    /**
     * Arguments follow glFramebufferTexture2DEXT order: target, attachment point, texture target,
     * texture name, level. So i is the attachment point, attachment the texture target,
     * texture.target the name and bufferId the level.
     */
    @Override
    public void bindAttachment(int i) {
        // 36160: GL_FRAMEBUFFER_EXT
        OpenGL.glFramebufferTexture2DEXT(36160, i,
                attachment,
                texture.target, bufferId);
    }

    /**
     * Identical to bindAttachment.
     */
    @Override
    public void attachTo(int i) {
        // 36160: GL_FRAMEBUFFER_EXT
        OpenGL.glFramebufferTexture2DEXT(36160, i,
                attachment,
                texture.target, bufferId);
    }

    @Override
    public void clear() {
        /* empty */
    }

    @Override
    public int getRows() {
        return texture.size;
    }

    @Override
    public int getTextureHeight() {
        return texture.size;
    }

    @Override
    public int getHeight() {
        return texture.size;
    }

    @Override
    public int getSlotHeight() {
        return texture.size;
    }

    @Override
    public int getSize() {
        return texture.size;
    }

    @Override
    public int getLevel() {
        return texture.size;
    }

}
