/*
 * Exposes one mip level of a TextureSource as a framebuffer attachment. Every attach method,
 * whatever kind its name gives, calls glFramebufferTexture2DEXT with target 36160 (the EXT
 * framebuffer target). It passes the attachment point given, the source's texture target and id,
 * and the stored level, so the framebuffer must already be bound. The size getters read the
 * source's width or height. The start, stop, finish and reset hooks do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment implements FramebufferTarget {
    final int level;
    final TextureSource target;

    @Override
    public void attachAux(int idx) {
        OpenGL.glFramebufferTexture2DEXT(
                36160,
                idx,
                target.target,
                target.textureId,
                level
        );
    }

    @Override
    public int getDepth() {
        return target.getWidth();
    }

    @Override
    public int getWidth() {
        return target.getWidth();
    }

    @Override
    public void attachDepth(int idx) {
        OpenGL.glFramebufferTexture2DEXT(
                36160,
                idx,
                target.target,
                target.textureId,
                level
        );
    }

    @Override
    public void start() {
        /* no-op */
    }

    @Override
    public int getHeight() {
        return target.getHeight();
    }

    @Override
    public int getZone() {
        return target.getWidth();
    }

    @Override
    public int getTag() {
        return target.getWidth();
    }

    /**
     * The level is fixed for the life of the object, so attaching another mip level needs a new
     * instance.
     */
    FramebufferAttachment(TextureSource texSource, int mipLevel) {
        this.level = mipLevel;
        this.target = texSource;
    }

    @Override
    public void stop() {
        /* no-op */
    }

    @Override
    public void finish() {
        /* no-op */
    }

    @Override
    public void reset() {
        /* no-op */
    }

    @Override
    public void attachStencil(int idx) {
        OpenGL.glFramebufferTexture2DEXT(
                36160,
                idx,
                target.target,
                target.textureId,
                level
        );
    }

    @Override
    public void attachColor(int idx) {
        OpenGL.glFramebufferTexture2DEXT(
                36160,
                idx,
                target.target,
                target.textureId,
                level
        );
    }

    @Override
    public int getX() {
        return target.getHeight();
    }

    @Override
    public int getY() {
        return target.getHeight();
    }
}
