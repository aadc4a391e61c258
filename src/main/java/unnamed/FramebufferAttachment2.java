/*
 * Wraps one cube-map texture as a framebuffer attachment target. Every size query reports the
 * texture's single edge length, and the lifecycle hooks do nothing. Each attach call binds the
 * texture to the currently bound framebuffer at the attachment point it is given.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment2 implements FramebufferTarget {

    final int bufferId;

    final CubeMapTexture texture;

    final int attachment;

    /**
     * The attach argument is stored as attachment and target as bufferId, so callers must pass
     * them in that order.
     */
    FramebufferAttachment2(CubeMapTexture texture, int attach, int target) {
        bufferId = target;
        this.texture = texture;
        attachment = attach;
    }

    @Override
    public void start() {
        /* empty */
    }

    @Override
    public int getX() {
        return texture.size;
    }

    @Override
    public void reset() {
        /* empty */
    }

    @Override
    public void stop() {
        /* empty */
    }

    /**
     * In glFramebufferTexture2DEXT's parameter order, i is the attachment point and the attachment
     * field fills the texture-target slot. texture.target fills the texture-name slot and bufferId
     * the mip-level slot.
     */
    @Override
    public void attachColor(int i) {
        // 36160: GL_FRAMEBUFFER_EXT
        OpenGL.glFramebufferTexture2DEXT(36160, i,
                attachment,
                texture.target, bufferId);
    }

    /**
     * Identical to attachColor: the attachment point comes entirely from i.
     */
    @Override
    public void attachDepth(int i) {
        // 36160: GL_FRAMEBUFFER_EXT
        OpenGL.glFramebufferTexture2DEXT(36160, i,
                attachment,
                texture.target, bufferId);
    }

    @Override
    public void finish() {
        /* empty */
    }

    @Override
    public int getY() {
        return texture.size;
    }

    @Override
    public int getWidth() {
        return texture.size;
    }

    @Override
    public int getHeight() {
        return texture.size;
    }

    @Override
    public int getDepth() {
        return texture.size;
    }

    @Override
    public int getZone() {
        return texture.size;
    }

    @Override
    public int getTag() {
        return texture.size;
    }


    /** The same framebuffer call at a stencil attachment point. */
    @Override
    public void attachStencil(int i) {
        attachColor(i);
    }

    /** The same framebuffer call at an auxiliary attachment point. */
    @Override
    public void attachAux(int i) {
        attachColor(i);
    }
}
