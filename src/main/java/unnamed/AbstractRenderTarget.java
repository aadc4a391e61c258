/*
 * Base for render targets that belong to a GlRenderer. Subclasses supply the draw calls
 * (triangles, indexed, lines and points, each given two textures and a start and a limit), the
 * viewport, scissor, blend and alpha-test state, and most status queries. The class itself keeps
 * only the host renderer and an active flag, which isActive, isFocused and isHovered all report.
 * The defaults give one layer and one sample, VolumeUsage.CLOSED for every format query, and no
 * alpha, depth or antialiasing, so a subclass overrides only what differs.
 */
package unnamed;

public abstract class AbstractRenderTarget extends Node2
{
    /**
     * Renderer given to the constructor; it is final, so a target stays with that one renderer for
     * its whole life.
     */
    final GlRenderer host;
    /**
     * Read by isActive, isFocused and isHovered; nothing in this class sets it, so it stays false
     * until a subclass or caller writes it.
     */
    boolean active;

    abstract void setViewport(int width, int height);

    boolean isActive() {
        return this.active;
    }

    abstract void setScissor(int width, int height);

    abstract void flush();

    abstract void setOffset(int baseX, int baseY);

    abstract void drawTriangles(int primitive, Texture f, Texture v, int start, int limit);

    abstract void setBlendMode(int m);

    /**
     * One layer unless a subclass overrides this; getSampleCount likewise defaults to one sample.
     */
    int getLayerCount() {
        return 1;
    }

    abstract boolean hasStencil();

    /**
     * The four format queries (default, sample, depth, blend) all default to CLOSED.
     */
    VolumeUsage getDefaultFormat() {
        return VolumeUsage.CLOSED;
    }

    VolumeUsage getSampleFormat() {
        return VolumeUsage.CLOSED;
    }

    abstract boolean isLocked();

    abstract boolean isEnabled();

    abstract boolean isOpaque();

    abstract boolean isVisible();

    abstract boolean isDirty();

    abstract boolean isReady();

    abstract boolean isBlending();

    abstract void clearBuffers();

    abstract void drawIndexed(int primitive, Texture f, Texture v, int start, int limit);

    abstract void resetState();

    VolumeUsage getDepthFormat() {
        return VolumeUsage.CLOSED;
    }

    abstract boolean isFiltered();

    abstract void setAlphaTest(int fn);

    abstract void setClipRect(int x, int y);

    AbstractRenderTarget(final GlRenderer rendererBase) {
        this.host = rendererBase;
    }

    abstract void drawLines(int primitive, Texture f, Texture v, int start, int limit);

    abstract void drawPoints(int primitive, Texture f, Texture v, int start, int limit);

    abstract int getMode();

    abstract boolean isTextured();

    abstract void endFrame();

    int getSampleCount() {
        return 1;
    }

    abstract int getStride();

    boolean usesAlpha() {
        return false;
    }

    boolean usesDepth() {
        return false;
    }

    abstract int getIndexCount();

    VolumeUsage getBlendFormat() {
        return VolumeUsage.CLOSED;
    }

    abstract boolean isAnimated();

    boolean isFocused() {
        return this.active;
    }

    boolean isHovered() {
        return this.active;
    }

    abstract boolean isCompressed();

    abstract boolean isMipmapped();

    boolean isAntialiased() {
        return false;
    }

    /** Takes the target out of the layer list (Node2.unlink), as LayerManager.discardEntry calls it. */
    void discard(byte dummy) {
        this.unlink(dummy);
    }
}
